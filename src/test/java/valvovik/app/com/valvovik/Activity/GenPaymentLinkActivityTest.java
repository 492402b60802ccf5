/*
 * Drives the payment-link screen the way a signed-in user would. The setup opens the screen from
 * the dashboard drawer. The send helper fills all four fields and taps submit. Each test then
 * checks one of three outcomes: the fields of the request that was sent, the inline field errors,
 * or the text of the result dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GenPaymentLinkActivityTest extends JobTest {

    private GenPaymentLinkActivity screen;

    @Before
    public void openFromTheDrawer() {
        signedIn("4");
        Intent intent = Dashboard.openMenu(R.id.nav_payment_link);
        // The drawer must resolve to this activity before the screen is started with the same
        // intent, so a wrong menu wiring fails here rather than in every test.
        assertEquals(GenPaymentLinkActivity.class.getName(), intent.getComponent().getClassName());
        // Calls recorded while signing in and opening the menu are dropped, so later lookups of
        // onlinepaymentlink only see what the screen itself sends.
        backend.clearCalls();
        screen = start(GenPaymentLinkActivity.class, intent);
    }

    private void send(String payee, String mobile, String amount, String remarks) {
        ((EditText) screen.findViewById(R.id.payee_name)).setText(payee);
        ((EditText) screen.findViewById(R.id.mobile_no)).setText(mobile);
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.remarks)).setText(remarks);
        // Every call overwrites all four fields, so a second send within one test replaces the
        // first one's values instead of mixing with them.
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void sendsTheLinkAndClosesOnOk() {
        // The reply is registered before submitting, because the tap on submit is what sends the
        // request.
        reply("onlinepaymentlink", "{\"status\":1,\"msg\":\"Link sent\"}");
        send("Anita Rao", "9123456780", "1500", "Invoice 12");
        Backend.Call sent = call("onlinepaymentlink");
        assertEquals("1500", sent.field("amount"));
        assertEquals("9123456780", sent.field("mobile_no"));
        assertEquals("Anita Rao", sent.field("name"));
        assertEquals("Invoice 12", sent.field("remarks"));
        assertTrue(Dashboard.dialogText().endsWith("Link sent"));
        Dashboard.dialogOk();
        // Dismissing the success dialog with OK is what finishes the activity.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checksTheFieldsAndShowsARefusal() {
        send("", "9123456780", "1500", "Invoice 12");
        assertEquals("Payee name cannot be Empty", ((EditText) screen.findViewById(R.id.payee_name)).getError().toString());
        send("Anita Rao", "5123456780", "1500", "Invoice 12");
        assertEquals("Start with 6,7,8,9", ((EditText) screen.findViewById(R.id.mobile_no)).getError().toString());
        assertFalse(Dashboard.sent(backend, "onlinepaymentlink"));

        pref("checkpin", "cheked");
        reply("onlinepaymentlink", "{\"status\":0,\"msg\":\"Limit exceeded\"}");
        send("Anita Rao", "9123456780", "1500", "Invoice 12");
        call("onlinepaymentlink");
        assertTrue(Dashboard.dialogText().endsWith("Limit exceeded"));
        assertEquals("", pref("checkpin"));
    }
}
