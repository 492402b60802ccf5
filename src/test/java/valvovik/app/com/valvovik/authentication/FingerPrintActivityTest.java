/*
 * Walks the fingerprint unlock path from the splash screen: a checkversion reply with
 * fingerprint_status "1" sends a signed-in user to FingerPrintActivity, and the authentication
 * result or the pattern link decides the next screen. Before each test, secureDevice grants the
 * fingerprint permission, marks the device as having the feature and a secure keyguard, reports
 * detected hardware with one enrolled fingerprint, and signs in as user type 4. Tests then change
 * only what they need, such as the enrolled count.
 */
package valvovik.app.com.valvovik.authentication;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A6: a device with a fingerprint unlocks with it, up to the dashboard. */
public class FingerPrintActivityTest extends JobTest {

    /**
     * Fetched in secureDevice so that each test can reach its Robolectric shadow through
     * fingerprintShadow().
     */
    private FingerprintManager fingerprints;

    /**
     * The shadow is what lets tests set hardware and enrolment and fire authentication failures or
     * successes.
     */
    private ShadowFingerprintManager fingerprintShadow() {
        return Shadow.extract(fingerprints);
    }

    @Before
    public void secureDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(context().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf((KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        fingerprints = (FingerprintManager) context().getSystemService(Context.FINGERPRINT_SERVICE);
        fingerprintShadow().setIsHardwareDetected(true);
        fingerprintShadow().setDefaultFingerprints(1);
        signedIn("4");
    }

    private Intent fromSplash() {
        // The reply turns fingerprint and pattern on and gives the pattern "0125"; quick_access
        // "2" on the splash intent must travel through to the dashboard.
        reply("checkversion", "{\"status\":1,\"msg\":\"ok\",\"fingerprint_status\":\"1\",\"login_pattern\":\"0125\",\"pattern_status\":\"1\"}");
        start(SplashScreen.class, new Intent().putExtra("quick_access", "2").setClass(context(), SplashScreen.class));
        call("checkversion");
        // The splash must start FingerPrintActivity; the returned intent is used to start that
        // screen so its extras arrive as the app built them.
        Intent next = nextStarted();
        assertEquals(FingerPrintActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void fingerprintOpensTheDashboard() {
        start(FingerPrintActivity.class, fromSplash());
        // A failure only shows a toast; the success that follows must open Slidemenu with pattern
        // "done" and the quick_access value passed down from the splash.
        fingerprintShadow().authenticationFails();
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        fingerprintShadow().authenticationSucceeds();
        Intent home = nextStarted();
        assertEquals(Slidemenu.class.getName(), home.getComponent().getClassName());
        assertEquals("done", home.getStringExtra("pattern"));
        assertEquals("2", home.getStringExtra("quick_access"));
    }

    @Test
    public void usePatternFallsBackToThePatternScreen() {
        FingerPrintActivity screen = start(FingerPrintActivity.class, fromSplash());
        // The pattern link must hand the pattern from the checkversion reply to PatternLock as
        // screen_lock.
        screen.findViewById(R.id.use_pattern).performClick();
        Intent next = nextStarted();
        assertEquals(PatternLock.class.getName(), next.getComponent().getClassName());
        assertEquals("0125", next.getStringExtra("screen_lock"));
    }

    @Test
    public void sensorWithoutFingerprintsOpensThePattern() {
        // With the sensor present but no fingerprint enrolled, the splash must go to PatternLock;
        // the same must hold after a fresh login, whose success leads to another checkversion
        // request.
        fingerprintShadow().setDefaultFingerprints(0);
        reply("checkversion", "{\"status\":1,\"fingerprint_status\":\"1\",\"login_pattern\":\"0125\",\"pattern_status\":\"1\"}");
        start(SplashScreen.class);
        call("checkversion");
        assertEquals(PatternLock.class.getName(), nextStarted().getComponent().getClassName());

        // Login needs the phone-state permission; clearing calls makes call("checkversion") return
        // the request made after login, not the splash's.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        reply("login", "{\"status\":1,\"token\":\"t9\",\"mobile_no\":[{\"super_distributor\":\"1\"},{\"distributor\":\"2\"},"
                + "{\"marketing_person\":\"3\"}]}");
        backend.clearCalls();
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUsername)).setText("asha");
        ((EditText) login.findViewById(R.id.etPwd)).setText("secret");
        login.findViewById(R.id.btnSignIn).performClick();
        call("checkversion");
        assertEquals(PatternLock.class.getName(), nextStarted().getComponent().getClassName());
    }
}
