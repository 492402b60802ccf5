/*
 * Robolectric tests for the customer search screen opened from the dashboard drawer. search fills
 * in the mobile and name and presses search. A status 1 reply stores the customer token in
 * preferences and opens the choice screen with the maximum limit, and adding or selecting
 * beneficiaries branches off from there. Local checks stop an empty mobile or a short name before
 * any request, and failed or unparsable replies leave the search button usable.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class YapayMoneyTransferTest extends JobTest {

    private YapayMoneyTransfer screen;

    @Before
    public void openFromTheDrawer() {
        signedIn("4");
        // The drawer item only yields an intent. The screen is started from it so the test holds
        // the instance.
        Intent intent = Dashboard.openMenu(R.id.nav_yapay_transfer);
        assertEquals(YapayMoneyTransfer.class.getName(), intent.getComponent().getClassName());
        screen = start(YapayMoneyTransfer.class, intent);
        // Clearing the opening calls leaves each test's lookups to its own search.
        backend.clearCalls();
    }

    private void search(String mobile, String name) {
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.name)).setText(name);
        screen.findViewById(R.id.search).performClick();
    }

    @Test
    public void findsTheCustomerAndOpensTheChoiceWithTheLimit() {
        // The name label carries an asterisk marking it as required.
        assertEquals("Customer Name *", ((TextView) screen.findViewById(R.id.tvname)).getText().toString());
        reply("fundtransfercheckcustomer", "{\"status\":1,\"customertoken\":\"CT-7\",\"maxlimit\":\"50000\",\"mobile_no\":\"9876543210\"}");
        search("9876543210", "Rajesh");
        Backend.Call sent = call("fundtransfercheckcustomer");
        assertEquals("9876543210", sent.field("customer_mobile"));
        assertEquals("Rajesh", sent.field("customer_name"));
        // The reply's customertoken is saved under mt_token. The beneficiary and transfer screens
        // later send it as customer_token.
        assertEquals("CT-7", pref("mt_token"));

        Intent next = nextStarted();
        assertEquals(YapayAddSelectMoneyTransfer.class.getName(), next.getComponent().getClassName());
        YapayAddSelectMoneyTransfer choice = start(YapayAddSelectMoneyTransfer.class, next);
        // The reply's maxlimit reaches the choice screen and is shown with a rupee sign.
        assertEquals("Maximum Limit : ₹ 50000", ((TextView) choice.findViewById(R.id.maximum_limit)).getText().toString());
        choice.findViewById(R.id.add_beneficiary).performClick();
        Intent add = nextStarted();
        assertEquals(YapayAddBeneficiary.class.getName(), add.getComponent().getClassName());
        // Both branches from the choice screen receive the same max_limit.
        assertEquals("50000", add.getStringExtra("max_limit"));
        choice.findViewById(R.id.select_beneficiary).performClick();
        assertEquals(YapayBeneficiaryList.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void searchesAFullNameWithASpace() {
        search("9876543210", "Rajesh Kumar");
        // The name is sent exactly as typed, with its space kept.
        assertEquals("Rajesh Kumar", call("fundtransfercheckcustomer").field("customer_name"));
    }

    @Test
    public void checksTheMobileAndTheNameAndShowsARefusal() {
        search("", "Rajesh");
        // An empty mobile sets an error on the field instead of contacting the server.
        assertEquals("Please enter mobile number", ((EditText) screen.findViewById(R.id.mobile)).getError().toString());
        search("9876543210", "Raj");
        // A 3-letter name is refused by a dialog, while the 6-letter name used later passes, and
        // neither refusal sends a request.
        assertEquals("Customer Name / Customer Name Above 5 Characters", Dashboard.dialogText());
        assertFalse(Dashboard.sent(backend, "fundtransfercheckcustomer"));

        reply("fundtransfercheckcustomer", "{\"status\":0,\"msg\":\"No such customer\"}");
        search("9876543210", "Rajesh");
        call("fundtransfercheckcustomer");
        assertTrue(Dashboard.dialogText().endsWith("No such customer"));
        // A refusal shows the server's message and starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void aSearchThatFailsCanBeTriedAgain() {
        Button button = screen.findViewById(R.id.search);
        // With no reply queued, the generic error dialog appears, and the button returns to its
        // SEARCH label and is enabled.
        search("9876543210", "Rajesh");
        call("fundtransfercheckcustomer");
        assertEquals("Oops !!! / Something went wrong", Dashboard.dialogText());
        assertEquals("SEARCH", button.getText().toString());
        assertTrue(button.isEnabled());

        // An unparsable reply must likewise restore the label and re-enable the button.
        reply("fundtransfercheckcustomer", "not json");
        search("9876543210", "Rajesh");
        call("fundtransfercheckcustomer");
        assertEquals("SEARCH", button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
