/*
 * Walks through the app's screens under Robolectric. It starts the Backend over a replies folder
 * and passes that Backend's URL to the app through the base_url system property. It then resolves
 * the launcher activity from the manifest and, in a loop, builds each started activity, waits for
 * backend traffic to stop, and prints and saves the screen. The next screen is whatever that
 * activity started.
 */
package valvovik.app.com.valvovik;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host, Robolectric: the backend stand-in serves the replies in
 * stubs/replies/ (or the folder named by -Dreplies), the launcher activity that the manifest names
 * starts, and each activity that one starts is started in turn. Each screen is printed with its
 * title, and a picture of it is saved under target/screens/.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Caps the chain, so screens that keep starting one another stop after 20.
     */
    private static final int MAX_SCREENS = 20;

    @Test
    public void run() throws Exception {
        File replies = new File(System.getProperty("replies", "stubs/replies"));
        replies.mkdirs();
        Backend backend = new Backend(replies);
        backend.start();
        System.setProperty("base_url", backend.url());
        System.setProperty("java.vm.name", "Dalvik");
        File screens = new File("target/screens");
        screens.mkdirs();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match; an app with no launcher activity fails here.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        Intent next = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The loop ends when a screen starts nothing or the cap is reached.
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, so its views exist
            // before settling.
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            settle(backend);
            System.out.println("screen " + n + ": " + screen.getName() + " - " + activity.getTitle());
            save(activity.getWindow().getDecorView(), new File(screens, n + "-" + screen.getSimpleName() + ".png"));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        backend.shutdown();
    }

    /**
     * Returns once the backend's call count stays the same for 25 rounds of about 20 ms each,
     * roughly half a second of quiet. Any new call resets the count. seen starts at -1, so the
     * first round never counts as quiet.
     */
    private static void settle(Backend backend) throws InterruptedException {
        int quiet = 0;
        int seen = -1;
        while (quiet < 25) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
            int now = backend.calls().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    private static void save(View view, File file) throws IOException {
        // Bitmap.createBitmap rejects zero sizes, so a screen that was never laid out is left
        // without a picture.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
