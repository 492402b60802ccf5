package valvovik.app.com.valvovik.Utils;

/**
 * Counts the activities between onStart and onStop, so that the app can tell whether it is in the
 * foreground (a count above zero) or in the background.
 */
public class AppStatusHelper {

    public static int mNumOfActivitiesInOnStarttoOnStopLifeCycle = 0;

    public static void onStart() {
        mNumOfActivitiesInOnStarttoOnStopLifeCycle++;
    }

    public static void onStop() {
        mNumOfActivitiesInOnStarttoOnStopLifeCycle--;
    }

    public static boolean isAppInForeground() {
        return mNumOfActivitiesInOnStarttoOnStopLifeCycle > 0;
    }
}
