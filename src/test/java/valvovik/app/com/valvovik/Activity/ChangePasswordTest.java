/*
 * Tests changing the password. fromDrawer() opens the dashboard, lets its startup settle and
 * clears the recorded calls. It then fires the drawer item and returns the intent the dashboard
 * started. fill() types the old, new and repeated passwords and submits. The tests cover a
 * successful change that closes the screen, a mismatch caught before any request, a refusal shown
 * in a dialog and an ended session that clears the token and opens login.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A7: change the password from the dashboard's drawer. */
public class ChangePasswordTest extends JobTest {

    /** Opens a screen through the dashboard drawer's item. */
    static Intent fromDrawer(int item) {
        Slidemenu home = start(Slidemenu.class);
        // Lets the dashboard finish its startup requests, which are then cleared so that only the
        // opened screen's requests remain.
        settle();
        backend.clearCalls();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return nextStarted();
    }

    static void fill(android.app.Activity screen, String old, String fresh, String again) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) screen.findViewById(R.id.retype_password)).setText(again);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void changesThePassword() {
        signedIn("4");
        ChangePassword screen = start(ChangePassword.class, fromDrawer(R.id.nav_change_password));
        reply("changepassword", "{\"status\":1,\"msg\":\"Password changed\"}");
        fill(screen, "Old1!", "New1!", "New1!");
        Backend.Call sent = call("changepassword");
        // The session token is sent along with the old and new passwords.
        assertEquals("token-1", sent.field("token"));
        assertEquals("Old1!", sent.field("oldpassword"));
        assertEquals("New1!", sent.field("newpassword"));
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // Success shows the server message as a toast and closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusalsAndExpiredSession() {
        signedIn("4");
        ChangePassword screen = start(ChangePassword.class);
        fill(screen, "Old1!", "New1!", "New2!");
        // A mismatched retype sets an error on that field, and no request is sent.
        assertEquals("Password does not match", ((EditText) screen.findViewById(R.id.retype_password)).getError().toString());
        screen.findViewById(R.id.retype_pass_visible).performClick();
        // The visibility toggle switches the field to showing plain text.
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((EditText) screen.findViewById(R.id.retype_password)).getTransformationMethod());
        assertTrue(backend.calls().isEmpty());

        reply("changepassword", "{\"status\":0,\"msg\":\"Old password is wrong\"}");
        fill(screen, "Bad1!", "New1!", "New1!");
        call("changepassword");
        // A status 0 reply shows its message in a dialog and leaves the screen open.
        assertEquals("Old password is wrong",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());

        reply("changepassword", "{\"status\":-1,\"msg\":\"Session expired\"}");
        fill(screen, "Old1!", "New1!", "New1!");
        call("changepassword");
        // Status -1 clears the stored token and starts the login screen.
        assertEquals("", pref("token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
