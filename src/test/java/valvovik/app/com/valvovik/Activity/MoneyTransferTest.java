/*
 * Tests the first money-transfer screen, which loads the debit slabs on start and then looks up
 * the sender by mobile. For a known sender (nextscreen 5), it stores the remitter id, mobile and
 * beneficiary list in sharedBenefitlist and opens the choice screen with the max limit. Status 2
 * with nextscreen 2 instead reveals the Aadhaar and pincode fields for registering the sender.
 * Malformed numbers are rejected before any request, and refusals or failures leave search usable.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class MoneyTransferTest extends JobTest {

    private MoneyTransfer screen;

    @Before
    public void openFromDashboard() {
        signedIn("4");
        // One debit slab, 10 percent on amounts from 100 to 1000, shown as a single row.
        reply("moneytransferdebits", "{\"status\":1,\"debits\":[{\"from_amount\":\"100\",\"to_amount\":\"1000\",\"debit\":\"10\",\"type\":\"%\"}]}");
        Intent intent = Dashboard.open("Money Transfer");
        assertEquals(MoneyTransfer.class.getName(), intent.getComponent().getClassName());
        screen = start(MoneyTransfer.class, intent);
        call("moneytransferdebits");
    }

    /**
     * The preferences file that the search writes to; the tests read it to see what was stored.
     */
    private static SharedPreferences scratch() {
        return context().getSharedPreferences("sharedBenefitlist", 0);
    }

    private void search(String mobile) {
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        screen.findViewById(R.id.search).performClick();
    }

    @Test
    public void findsTheSenderAndOpensTheChoiceWithTheLimit() {
        RecyclerView debits = screen.findViewById(R.id.money_transfer_list);
        assertEquals(1, debits.getAdapter().getItemCount());

        // remitterid arrives as a number and is stored as the string 42.
        reply("moneytransfercheckmobileno", "{\"status\":1,\"server\":8,\"nextscreen\":5,\"maxlimit\":\"25000\",\"remitterid\":42,"
                + "\"mobile_no\":\"9876543210\",\"beneficiarylist\":[{\"id\":\"7\",\"name\":\"Ravi Kumar\",\"account\":\"1234\"}]}");
        search("9876543210");
        Backend.Call sent = call("moneytransfercheckmobileno");

        assertEquals("9876543210", sent.field("mobile_no"));
        assertEquals("token-1", sent.field("token"));
        assertEquals("42", scratch().getString("remetterId", null));
        assertEquals("9876543210", scratch().getString("remetterMobileNo", null));
        assertTrue(scratch().getString("BeneList", "").contains("Ravi Kumar"));
        Intent next = nextStarted();
        assertEquals(AddSelectMoneyTransfer.class.getName(), next.getComponent().getClassName());
        assertEquals("25000", next.getStringExtra("max_limit"));
        // The search screen finishes after handing over to the choice screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registersANewSenderWhenTheServerAsksForKyc() {
        reply("moneytransfercheckmobileno", "{\"status\":2,\"nextscreen\":2}");
        search("9876543210");
        call("moneytransfercheckmobileno");
        // Registration needs Aadhaar and pincode, so their rows become visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llaadhar).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llpincode).getVisibility());

        screen.findViewById(R.id.submit).performClick();
        // Submitting the empty registration form is refused with a dialog.
        assertEquals("Beneficiary Name / Enter Beneficiary Name", Dashboard.dialogText());

        ((EditText) screen.findViewById(R.id.name)).setText("Rajeshkumar");
        ((EditText) screen.findViewById(R.id.aadhaar_no)).setText("123412341234");
        ((EditText) screen.findViewById(R.id.pincode)).setText("600001");
        reply("moneytransfercreateuser", "{\"status\":1,\"nextscreen\":5,\"maxlimit\":\"25000\",\"remitterid\":51,\"requestid\":\"R-9\"}");
        screen.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("moneytransfercreateuser");

        assertEquals("Rajeshkumar", sent.field("username"));
        // The mobile searched earlier is reused as the new user's mobile.
        assertEquals("9876543210", sent.field("user_mobile_no"));
        assertEquals("123412341234", sent.field("aadhaar_no"));
        assertEquals("600001", sent.field("pincode"));
        // The create reply's requestid is kept in the shared preferences.
        assertEquals("R-9", scratch().getString("requestId", null));
        Intent next = nextStarted();
        assertEquals(AddSelectMoneyTransfer.class.getName(), next.getComponent().getClassName());
        assertEquals("25000", next.getStringExtra("max_limit"));
    }

    @Test
    public void rejectsAnEmptyOrWrongMobileAndShowsTheServersRefusal() {
        search("");
        assertEquals("Please enter mobile number", ((EditText) screen.findViewById(R.id.mobile)).getError().toString());
        search("5876543210");
        assertEquals("Start with 6,7,8,9", ((EditText) screen.findViewById(R.id.mobile)).getError().toString());
        // Neither the empty number nor the one starting with 5 is sent.
        assertFalse(Dashboard.sent(backend, "moneytransfercheckmobileno"));

        reply("moneytransfercheckmobileno", "{\"status\":0,\"msg\":\"Service down\"}");
        search("9876543210");
        call("moneytransfercheckmobileno");
        // The dialog title is replaced before comparing, so only the server message is checked.
        assertEquals("Oops !!! / Service down", Dashboard.dialogText().replaceFirst("^.* / ", "Oops !!! / "));
        // The button label is restored to SEARCH after the refusal.
        assertEquals("SEARCH", ((TextView) screen.findViewById(R.id.search)).getText().toString());
        assertNull(nextStarted());
    }

    @Test
    public void anErrorReplyLetsTheUserSearchAgain() {
        // No reply is registered for the search, so the screen gets no usable reply and shows its
        // generic message.
        search("9876543210");
        call("moneytransfercheckmobileno");
        assertEquals("Something went wrong. Please try again.", Dashboard.dialogText().replaceFirst("^.* / ", ""));
        // The button is enabled again so the user can retry.
        assertTrue(screen.findViewById(R.id.search).isEnabled());
    }
}
