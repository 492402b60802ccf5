/*
 * Drives the pattern lock screen through three flows: setting a new pattern by drawing it twice,
 * unlocking with a stored pattern, and recovering a forgotten one through an OTP screen. Each test
 * opens the screen with an intent whose "type" extra picks the flow. It then draws with synthetic
 * touch events and checks the started intents, toasts and requests recorded by the backend. The
 * pattern travels as the string of touched cell indices, so cells 0, 1, 2, 5 become "0125".
 */
package valvovik.app.com.valvovik.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.authentication.LoginOtpVerify;

import static org.junit.Assert.assertEquals;

/** A5: set a pattern, unlock with it, recover a forgotten one. */
public class PatternLockTest extends JobTest {

    /** Draws a pattern through the given cells (row * 3 + column) with one touch. */
    private static void draw(PatternLock screen, int... cells) {
        // All events go to the pattern view itself, with coordinates relative to its own size.
        View view = screen.findViewById(R.id.patternView);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // The first cell starts the touch and the last ends it. A one-cell pattern therefore
            // only sends ACTION_DOWN and never lifts.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each point is the centre of its cell. For cell 5, column 5 % 3 = 2 gives x = width *
            // 2.5 / 3, and row 5 / 3 = 1 gives y = height * 1.5 / 3.
            float x = view.getWidth() * (cells[i] % 3 + 0.5f) / 3;
            float y = view.getHeight() * (cells[i] / 3 + 0.5f) / 3;
            // Every event shares the down time t and is stamped one millisecond after the previous
            // one, so the view sees one continuous gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
        }
        idle();
    }

    private static PatternLock open(Intent intent) {
        // setClass keeps the caller's extras while pointing the intent at PatternLock, so an
        // intent taken from nextStarted can be reopened as it is.
        return start(PatternLock.class, intent.setClass(context(), PatternLock.class));
    }

    @Test
    public void setsAPatternDrawnTwice() {
        signedIn("4");
        draw(open(new Intent().putExtra("type", "set_pass")), 0, 1, 2, 5);
        // The first draw only hands over to a second PatternLock for confirmation, carrying the
        // drawn pattern in new_pass.
        Intent again = nextStarted();
        assertEquals("set_pass_again", again.getStringExtra("type"));
        assertEquals("0125", again.getStringExtra("new_pass"));

        PatternLock confirm = open(again);
        // A confirmation that differs from new_pass only gives a toast; no reply for the update
        // has been set up yet.
        draw(confirm, 0, 1, 2);
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast());
        // The update reply is set up before the matching draw that sends it.
        reply("updateloginpattern", "{\"status\":1,\"msg\":\"Pattern updated\"}");
        draw(confirm, 0, 1, 2, 5);
        assertEquals("0125", call("updateloginpattern").field("pattern"));
        Intent home = nextStarted();
        assertEquals(Slidemenu.class.getName(), home.getComponent().getClassName());
        // A confirmed pattern leads to the slide menu with the pattern extra set to done.
        assertEquals("done", home.getStringExtra("pattern"));
    }

    @Test
    public void unlocksWithTheRightPatternOnly() {
        // In slide mode the stored pattern comes in screen_lock, and quick_access is passed on to
        // the menu on success.
        PatternLock lock = open(new Intent().putExtra("type", "slide").putExtra("screen_lock", "0125").putExtra("quick_access", "3"));
        draw(lock, 0, 4, 8);
        assertEquals("Incorrect pattern", ShadowToast.getTextOfLatestToast());
        // A wrong pattern starts no activity.
        assertEquals(null, nextStarted());
        draw(lock, 0, 1, 2, 5);
        Intent home = nextStarted();
        assertEquals(Slidemenu.class.getName(), home.getComponent().getClassName());
        assertEquals("3", home.getStringExtra("quick_access"));
    }

    @Test
    public void forgottenPatternIsSetAgainAfterAnOtp() {
        signedIn("4");
        PatternLock lock = open(new Intent().putExtra("type", "slide").putExtra("screen_lock", "0125"));
        reply("forgotpassword", "{\"status\":1,\"msg\":\"OTP sent\"}");
        // The forgot link sends forgotpassword with the signed-in user's name, then waits for the
        // dialog's confirmation before moving to OTP verification.
        lock.findViewById(R.id.forgot_pattern).performClick();
        assertEquals("Test User", call("forgotpassword").field("username"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent otp = nextStarted();
        assertEquals(LoginOtpVerify.class.getName(), otp.getComponent().getClassName());

        // The OTP screen is started from the very intent PatternLock sent.
        LoginOtpVerify verify = start(LoginOtpVerify.class, otp);
        reply("mobileotpcheck", "{\"status\":1}");
        ((EditText) verify.findViewById(R.id.etOtp)).setText("5555");
        verify.findViewById(R.id.submit_otp).performClick();
        assertEquals("5555", call("mobileotpcheck").field("otp_code"));
        // A correct OTP leads back to setting a new pattern.
        assertEquals("set_pass", nextStarted().getStringExtra("type"));
    }
}
