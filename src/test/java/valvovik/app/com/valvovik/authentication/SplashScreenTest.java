/*
 * Robolectric tests of the launch screen. Each test sets a canned checkversion reply, starts
 * SplashScreen and lets the check go through. It then reads the next activity started, its extras
 * and the preferences written. A user with no token is sent to login and no request is made. For a
 * signed-in user, the reply's status and pattern fields choose between the pattern lock, the
 * dashboard, the KYC form and login.
 */
package valvovik.app.com.valvovik.authentication;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Activity.KycUpdateActivity;
import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1: the launcher checks the version and opens the screen that the session calls for. */
public class SplashScreenTest extends JobTest {

    /**
     * The two %s slots fill login_pattern, then pattern_status. The fixed fields give username
     * Asha and pole_status 1, which the routing test expects to be stored as username and
     * poll_question.
     */
    private static final String OK = "{\"status\":1,\"kyc_status\":\"1\",\"username\":\"Asha\",\"pole_status\":\"1\","
            + "\"fingerprint_status\":\"0\",\"login_pattern\":\"%s\",\"pattern_status\":\"%s\"}";

    /**
     * The reply is set before the screen starts and call is made after it, so the Intent read is
     * the one that this reply caused.
     */
    private static Intent route(String json) {
        reply("checkversion", json);
        start(SplashScreen.class);
        call("checkversion");
        return nextStarted();
    }

    @Test
    public void withoutTokenOpensLogin() {
        start(SplashScreen.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Without a token there is no version check at all: the backend records no request.
        assertTrue(backend.calls().isEmpty());
    }

    @Test
    public void signedInUserIsRoutedByTheReply() {
        signedIn("4");
        // Pattern 0148 with pattern_status 1 sends the saved pattern on to PatternLock as
        // screen_lock, with type slide.
        Intent next = route(String.format(OK, "0148", "1"));
        assertEquals("token-1", backend.calls().get(0).field("token"));
        assertEquals("1.0", backend.calls().get(0).field("version"));
        assertEquals(PatternLock.class.getName(), next.getComponent().getClassName());
        assertEquals("slide", next.getStringExtra("type"));
        assertEquals("0148", next.getStringExtra("screen_lock"));
        assertEquals("Asha", pref("username"));
        assertEquals("1", pref("poll_question"));

        // An empty pattern with status 0 still leads to setting one (type set_pass), while a saved
        // pattern with status 0 opens the dashboard marked skip.
        assertEquals("set_pass", route(String.format(OK, "", "0")).getStringExtra("type"));
        Intent open = route(String.format(OK, "0148", "0"));
        assertEquals(Slidemenu.class.getName(), open.getComponent().getClassName());
        assertEquals("skip", open.getStringExtra("pattern"));

        // A remembered skip wins over pattern_status 1, and the dashboard opens with no lock.
        pref("check_pattern_skip", "true");
        assertEquals(Slidemenu.class.getName(), route(String.format(OK, "0148", "1")).getComponent().getClassName());
    }

    @Test
    public void expiredSessionGoesBackToLogin() {
        signedIn("4");
        // Status -1 empties the stored token and returns to login.
        Intent next = route("{\"status\":-1,\"msg\":\"Session expired\"}");
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", pref("token"));
    }

    @Test
    public void kycGateOpensTheKycFormAndChecksAgainAfterIt() {
        signedIn("4");
        // Status -3 is the KYC gate: a dialog titled Update KYC, whose OK starts the form for a
        // result, with the reject reason and skip flag as extras.
        reply("checkversion", "{\"status\":-3,\"kyc_skipstatus\":\"1\",\"user_refid\":\"77\",\"kyc_rejectreason\":\"Blurred photo\","
                + "\"login_pattern\":\"\",\"pattern_status\":\"0\"}");
        SplashScreen splash = start(SplashScreen.class);
        call("checkversion");
        assertEquals("Update KYC", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_txt)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Intent kyc = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(KycUpdateActivity.class.getName(), kyc.getComponent().getClassName());
        assertEquals("Blurred photo", kyc.getStringExtra("kyc_reject"));
        assertEquals("1", kyc.getStringExtra("kyc_skipstatus"));

        // The form skipped: with the skip remembered, the same reply lets the user in.
        pref("kyc_skipstatus", "1");
        // Clearing the recorded calls leaves only the check made once the form's result comes
        // back.
        backend.clearCalls();
        shadowOf(splash).receiveResult(kyc, Activity.RESULT_OK, null);
        call("checkversion");
        Intent next = nextStarted();
        assertEquals(PatternLock.class.getName(), next.getComponent().getClassName());
        assertEquals("set_pass", next.getStringExtra("type"));
    }

    @Test
    public void failedVersionCheckShowsItsStatus() {
        // No checkversion reply is set, so the check fails: a progress dialog was shown, the
        // Client Error toast appears and no screen follows.
        signedIn("4");
        start(SplashScreen.class);
        call("checkversion");
        assertNotNull("progress shown while checking", ShadowDialog.getLatestDialog());
        assertEquals("Client Error", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
