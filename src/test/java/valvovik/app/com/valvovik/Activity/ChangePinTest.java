/*
 * Drives the PIN-change screen opened from the dashboard drawer, using ChangePasswordTest's
 * helpers to reach it and to fill and submit the form. An empty old PIN is rejected on the field
 * without any backend request, and the eye toggle shows the new PIN as plain text. A valid form
 * then sends all three PINs, shows the server's message as a toast and closes the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A8: change the transaction PIN from the dashboard's drawer. */
public class ChangePinTest extends JobTest {

    @Test
    public void changesThePin() {
        signedIn("4");
        ChangePin screen = start(ChangePin.class, ChangePasswordTest.fromDrawer(R.id.nav_change_pin));
        ChangePasswordTest.fill(screen, "", "2222", "2222");
        assertEquals("Old pin cannot be Empty", ((EditText) screen.findViewById(R.id.old_password)).getError().toString());
        screen.findViewById(R.id.new_pass_visible).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((EditText) screen.findViewById(R.id.new_password)).getTransformationMethod());
        assertTrue(backend.calls().isEmpty());

        // The reply is queued before the second fill because fill submits the form, and the
        // request goes out then.
        reply("changepin", "{\"status\":1,\"msg\":\"PIN changed\"}");
        ChangePasswordTest.fill(screen, "1111", "2222", "2222");
        Backend.Call sent = call("changepin");
        assertEquals("1111", sent.field("oldpin"));
        assertEquals("2222", sent.field("newpin"));
        assertEquals("2222", sent.field("confirmpin"));
        assertEquals("PIN changed", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
