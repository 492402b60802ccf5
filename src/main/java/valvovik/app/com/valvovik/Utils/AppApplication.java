/*
 * Runs at process start: keeps the application context in a static field for getContext and sets
 * up Firebase with disk persistence; also checks whether a package owns the top activity.
 */
package valvovik.app.com.valvovik.Utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;

/**
 * {@link Application} wrapper
 */

public class AppApplication extends Application {

	public static Context appContext;

	public static Context getContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();

		FirebaseApp.initializeApp(this);
		// Must precede any other FirebaseDatabase use, hence its place at startup.
		FirebaseDatabase.getInstance().setPersistenceEnabled(true);

	}

	public static boolean isForeground(Context context ,String myPackage){
		ActivityManager manager = (ActivityManager)context.getSystemService(ACTIVITY_SERVICE);
		// An empty task list makes get(0) throw.
		ComponentName componentInfo = manager.getRunningTasks(1).get(0).topActivity;
		if(componentInfo.getPackageName().equals(myPackage)) return true;
		return false;
	}



}
