/*
 * Drives the complaint form opened from the complaints list's floating button, answering its
 * backend requests with canned JSON and checking the fields each request carries. Setup starts the
 * form with the intent the list launched and queues replies for the recharge list and the reasons
 * list, which the getList helper then fetches by entering a mobile number and date. The tests
 * cover a full submission confirmed through a dialog, the order in which missing inputs are
 * reported, and that a corrected number typed for one reason is dropped when another reason is
 * picked.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddComplaintsTest extends ScreenTest {

    private AddComplaints screen;

    /**
     * The form is started with the exact intent the list's button produced, so any extras the list
     * passes reach it; both replies are queued before getList triggers the requests.
     */
    @Before
    public void openFromTheComplaints() {
        ComplaintsActivity list = ComplaintsActivityTest.complaints("4");
        list.findViewById(R.id.fab).performClick();
        screen = start(AddComplaints.class, shadowOf(list).peekNextStartedActivityForResult().intent);
        // The single recharge, id 91 for 199, is what position 1 of the transaction spinner yields
        // at submit, as the recharge_id and amount checks show; position 0 counts as no choice and
        // is refused.
        reply("getrechargelist", "{\"status\":1,\"rechargelist\":[{\"id\":\"91\",\"mobileno\":\"9000000001\","
                + "\"amount\":\"199\",\"txnid\":\"TX91\",\"date_time\":\"2026-04-09 10:00:00\",\"message_flag\":\"0\"}]}");
        // Reason 1 at spinner position 1 reveals the corrected-number field, and reason 9 at
        // position 2 reveals the free-text message, as the visibility checks below show.
        reply("complaintcancelreasonslist", "{\"status\":1,\"complaintreason_list\":[{\"id\":\"1\",\"reason\":\"Wrong number\"},"
                + "{\"id\":\"9\",\"reason\":\"Other\"}]}");
    }

    /**
     * Fetching sends the typed number and date as mobile_no and rdate and is followed by a reasons
     * request; both calls are checked here so each test starts from the loaded list.
     */
    private void getList() {
        screen.ben_name.setText("9000000001");
        ((TextView) screen.findViewById(R.id.date)).setText("2026-04-09");
        screen.btngetlist.performClick();
        Backend.Call list = call("getrechargelist");
        assertEquals("9000000001", list.field("mobile_no"));
        assertEquals("2026-04-09", list.field("rdate"));
        call("complaintcancelreasonslist");
    }

    @Test
    public void aComplaintAboutARecharge() {
        getList();
        // Once the list arrives the transaction panel appears and the fetch button is hidden.
        assertEquals(View.VISIBLE, screen.lltransComplaints.getVisibility());
        assertEquals(View.GONE, screen.btngetlist.getVisibility());
        screen.spinner_transaction.setSelection(1);
        screen.spinner_reason.setSelection(1);
        assertEquals(View.VISIBLE, screen.correct_mobile_num.getVisibility());
        screen.correct_mobile_num.setText("9000000009");

        reply("addcomplaints", "{\"status\":1,\"msg\":\"Complaint registered\"}");
        screen.submit.performClick();
        Backend.Call sent = call("addcomplaints");
        assertEquals("91", sent.field("recharge_id"));
        assertEquals("199", sent.field("amount"));
        assertEquals("1", sent.field("reason_id"));
        assertEquals("9000000009", sent.field("correct_number"));
        // The success reply opens a dialog, and the form finishes with RESULT_OK only after that
        // dialog's submit button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aComplaintNeedsARechargeAndAReason() {
        // Checks run in a fixed order (the number field first, whose error reads as a title, then
        // the recharge pick, then the reason), and each one stops the submit until it is
        // satisfied.
        screen.submit.performClick();
        assertEquals("Title cannot be Empty", screen.ben_name.getError().toString());
        getList();
        screen.submit.performClick();
        assertEquals("Please select recharge list", ShadowToast.getTextOfLatestToast());
        screen.spinner_transaction.setSelection(1);
        screen.submit.performClick();
        assertEquals("Please select reason", ShadowToast.getTextOfLatestToast());

        screen.spinner_reason.setSelection(2);
        assertEquals(View.VISIBLE, screen.message.getVisibility());
        screen.message.setText("Charged twice");
        // A status 0 reply keeps the form open with submit still enabled, and the message typed
        // for reason 9 is still sent.
        reply("addcomplaints", "{\"status\":0,\"msg\":\"Complaint exists\"}");
        screen.submit.performClick();
        assertEquals("Charged twice", call("addcomplaints").field("message"));
        assertTrue(!screen.isFinishing());
        assertTrue(screen.submit.isEnabled());
    }

    @Test
    public void aNumberTypedForTheWrongNumberReasonIsNotSentWithAnother() {
        getList();
        screen.spinner_transaction.setSelection(1);
        screen.spinner_reason.setSelection(1);
        screen.correct_mobile_num.setText("9000000009");
        // Switching from reason 1 to reason 9 after typing a number must send correct_number as an
        // empty string instead of the earlier 9000000009.
        screen.spinner_reason.setSelection(2);

        reply("addcomplaints", "{\"status\":0,\"msg\":\"Complaint exists\"}");
        screen.submit.performClick();
        Backend.Call sent = call("addcomplaints");
        assertEquals("9", sent.field("reason_id"));
        assertEquals("", sent.field("correct_number"));
    }
}
