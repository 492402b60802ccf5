package valvovik.app.com.valvovik.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.authentication.SplashScreen;

/**
 * The quick-access panel: a foreground notification with a button per service saved in
 * quick_access_list (up to five, with the icons of quick_access_logo), one that opens the app and
 * one that closes the panel. MyProfile starts it when its switch goes on (STARTFOREGROUND_ACTION)
 * or the list is saved (UPDATE_ACTION), and stops it when the switch goes off.
 */
public class QuickAccessService extends Service {

    private static final String CHANNEL = "quick_access";
    private static final int[] BUTTONS = {R.id.quick_first, R.id.quick_second, R.id.quick_third, R.id.quick_fourth, R.id.quick_fifth};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Constants.CANCEL_ACTION.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // Both the start and the update draw the panel again from the saved list.
        startForeground(Constants.FOREGROUND_SERVICE, panel());
        return START_STICKY;
    }

    private Notification panel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Quick Access", NotificationManager.IMPORTANCE_LOW));
        }
        String[] types = Myfunctions.getSharedpreference(this, Constants.QUICK_ACCESS_LIST, "").split(",");
        String[] logos = Myfunctions.getSharedpreference(this, Constants.QUICK_ACCESS_LOGOS, "").split(",");
        String[] actions = {Constants.FIRST_ACTION, Constants.SECOND_ACTION, Constants.THIRD_ACTION,
                Constants.FOURTH_ACTION, Constants.FIFTH_ACTION};
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.quick_access_notification);
        for (int i = 0; i < BUTTONS.length; i++) {
            if (i < types.length && !types[i].equals("")) {
                views.setImageViewResource(BUTTONS[i], Integer.parseInt(logos[i]));
                views.setOnClickPendingIntent(BUTTONS[i], open(actions[i], types[i]));
            } else {
                views.setViewVisibility(BUTTONS[i], View.GONE);
            }
        }
        views.setOnClickPendingIntent(R.id.quick_open, open(Constants.APP_OPEN_ACTION, null));
        views.setOnClickPendingIntent(R.id.quick_close, PendingIntent.getService(this, 0,
                new Intent(this, QuickAccessService.class).setAction(Constants.CANCEL_ACTION), 0));
        return new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.kansas_final_logo)
                .setCustomContentView(views)
                .setContentIntent(open(Constants.MAIN_ACTION, null))
                .setOngoing(true)
                .build();
    }

    /**
     * Opens SplashScreen; a service's button passes its quick_access_type number as "quick_access",
     * so that the service's screen opens after the usual unlock.
     */
    private PendingIntent open(String action, String quickAccess) {
        Intent intent = new Intent(this, SplashScreen.class).setAction(action).putExtra("quick_access", quickAccess)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
