/*
 * Follows an online top-up from the dashboard, through the payment gateway screen, and back. Setup
 * opens the screen and loads its notes. pay fills and submits the form and returns the gateway
 * intent. The tests feed gateway results back through receiveResult and check the status request
 * and the dialog it leads to; a cancelled result with no data sends no status request.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.talnora.in.ipg.PaymentStandard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OnlinePaymentTest extends JobTest {

    private OnlinePayment screen;

    @Before
    public void openFromDashboard() {
        signedIn("3");
        // The notes reply is HTML, and the disclaimer shows it rendered, without the tags.
        reply("notes", "{\"status\":1,\"online_payment\":\"<b>Charges apply</b>\"}");
        Intent intent = Dashboard.open("Online Payment");
        assertEquals(OnlinePayment.class.getName(), intent.getComponent().getClassName());
        screen = start(OnlinePayment.class, intent);
        call("notes");
    }

    /** Fills the form and submits it; returns the gateway screen that the app starts. */
    private Intent pay(String amount) {
        ((EditText) screen.findViewById(R.id.etamount)).setText(amount);
        ((EditText) screen.findViewById(R.id.payee_name)).setText("Test User");
        ((EditText) screen.findViewById(R.id.remarks)).setText("Top up");
        // Registered inside pay, so every caller gets request_id P-4 back from the submit.
        reply("onlinepayment", "{\"status\":1,\"request_id\":\"P-4\"}");
        screen.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("onlinepayment");
        assertEquals(amount, sent.field("amount"));
        assertEquals("Test User", sent.field("payee_name"));
        assertEquals("Top up", sent.field("remarks"));
        Intent gateway = nextStarted();
        assertEquals(PaymentStandard.class.getName(), gateway.getComponent().getClassName());
        // The ref_id that the app sends is the same value handed to the gateway as orderId, which
        // ties the later status report to this request.
        assertEquals(sent.field("ref_id"), gateway.getStringExtra("orderId"));
        return gateway;
    }

    @Test
    public void paysThroughTheGatewayAndReportsItsResult() {
        assertEquals("Charges apply", ((TextView) screen.findViewById(R.id.tvDisclaimer)).getText().toString());
        Intent gateway = pay("250");
        // The gateway receives the amount in hundredths: 250 becomes 25000.
        assertEquals("25000", gateway.getStringExtra("transactionAmount"));
        assertEquals("INR", gateway.getStringExtra("transactionCurrency"));
        assertEquals("S", gateway.getStringExtra("transactionType"));

        reply("onlinepaymentstatus", "{\"status\":1,\"msg\":\"Payment received\"}");
        // Delivers the gateway's answer as if it had finished. PgMeTrnRefNo becomes
        // transaction_id, and statusCode S becomes status "1".
        shadowOf(screen).receiveResult(gateway, Activity.RESULT_OK, new Intent().putExtra("orderId", gateway.getStringExtra("orderId"))
                .putExtra("PgMeTrnRefNo", "PG-77").putExtra("statusCode", "S"));
        Backend.Call status = call("onlinepaymentstatus");
        // request_id comes from the onlinepayment reply, not from the gateway result.
        assertEquals("P-4", status.field("request_id"));
        assertEquals(gateway.getStringExtra("orderId"), status.field("ref_id"));
        assertEquals("PG-77", status.field("transaction_id"));
        assertEquals("1", status.field("status"));
        assertEquals("Payment Response / Payment received", Dashboard.dialogText());
        Dashboard.dialogOk();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theGatewayAnswersUnpaidAndReturnsNothing() {
        // Starting the gateway screen itself logs an error under its own tag, and the screen
        // neither finishes nor sets a result.
        PaymentStandard gatewayScreen = start(PaymentStandard.class, pay("250"));
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PaymentStandard")) {
            refused |= item.type == Log.ERROR && item.msg.equals("Transaction request could not be built");
        }
        assertTrue(refused);
        assertFalse(gatewayScreen.isFinishing());
        assertNull(shadowOf(gatewayScreen).getResultIntent());

        // Drops the calls recorded so far, so the check below sees only what the cancelled result
        // triggers.
        backend.clearCalls();
        shadowOf(screen).receiveResult(new Intent(context(), PaymentStandard.class), Activity.RESULT_CANCELED, null);
        // Lets pending work run first, so the absence of a status request is checked only after
        // any would have been sent.
        settle();
        assertFalse(Dashboard.sent(backend, "onlinepaymentstatus"));
    }

    @Test
    public void aFailedPaymentIsReportedAsFailedAndAnEmptyAmountIsRefused() {
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Amount / Enter Amount", Dashboard.dialogText());
        Intent gateway = pay("100");
        reply("onlinepaymentstatus", "{\"status\":0,\"msg\":\"Payment failed\"}");
        // statusCode F maps to status "0" in the status request.
        shadowOf(screen).receiveResult(gateway, Activity.RESULT_OK, new Intent().putExtra("orderId", "1")
                .putExtra("PgMeTrnRefNo", "PG-78").putExtra("statusCode", "F"));
        assertEquals("0", call("onlinepaymentstatus").field("status"));
        assertTrue(Dashboard.dialogText().endsWith("Payment failed"));
    }
}
