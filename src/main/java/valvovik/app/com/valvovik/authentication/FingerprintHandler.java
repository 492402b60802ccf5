/*
 * Receives fingerprint-scan callbacks for a host activity. startAuth asks the FingerprintManager
 * to scan, with this object as the callback. On success it opens Slidemenu in a fresh task,
 * passing the quick_access string and a "pattern" marker, then finishes the host. Failed and help
 * events only show short toasts.
 */
package valvovik.app.com.valvovik.authentication;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import valvovik.app.com.valvovik.Slidemenu;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    private Activity appContext;
    private CancellationSignal cancellationSignal;
/**
 * Passed on unchanged as the "quick_access" extra to Slidemenu after a successful scan.
 */
private String quick_access;
    public FingerprintHandler(Activity appContext,String quick_access) {
        this.appContext = appContext;
        this.quick_access=quick_access;
    }
    public void onAuthenticationError(int errMsgId, CharSequence errString) {

    }


    public void onAuthenticationFailed() {
        Toast.makeText(appContext, "Authentication failed.", Toast.LENGTH_SHORT).show();
    }


    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Toast.makeText(appContext, "Authentication help\n" + helpString,
                Toast.LENGTH_SHORT).show();
    }


    public void onAuthenticationSucceeded(
            FingerprintManager.AuthenticationResult result) {
        Intent i=new Intent(appContext, Slidemenu.class).putExtra("pattern", "done");
        i.putExtra("quick_access",quick_access);
        // These three flags make Slidemenu the root of a new task and clear the back stack, so
        // Back cannot return to the unlock screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);        appContext.startActivity(i);
        appContext.finish();
    }
    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {

        cancellationSignal = new CancellationSignal();

        // Without the USE_FINGERPRINT grant the method returns before scanning starts, so none of
        // the callbacks above ever fire.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Passing this object as the callback routes every scan outcome to the overrides above;
        // the flags argument is 0 and no handler is given.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

}
