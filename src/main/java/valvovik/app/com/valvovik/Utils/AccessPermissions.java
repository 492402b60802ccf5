package valvovik.app.com.valvovik.Utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Helper class for checking and requesting runtime permissions
 */
public class AccessPermissions {

    /**
     * Checked is permission Allowed
     *
     * @param activity   the activity to check against
     * @param permission the required permission
     * @return true if the permission is allowed
     */
    public static boolean isReadStorageAllowed(Activity activity, String permission) {
        // get the permission
        int result = ContextCompat.checkSelfPermission(activity, permission);

        // True only for PERMISSION_GRANTED. This works for any permission string passed in, not
        // just storage.
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request the user to give you permission to using specified resources.
     *
     * @param activity    the activity who needs to be updated
     * @param permission  the required permission
     * @param requestCode callback code to return to. This code will help us know which
     *                    request we are talking about.
     */
    public static void requestStoragePermission(Activity activity, String permission, int requestCode) {

        // the rationale result is checked but no explanation is shown
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {

        }

        // Request
        ActivityCompat.requestPermissions(activity,
                new String[]{permission},
                requestCode);
    }}
