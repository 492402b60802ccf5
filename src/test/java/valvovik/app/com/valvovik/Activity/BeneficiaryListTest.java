/*
 * Tests the list of money-transfer beneficiaries. The screen reads the sender's mobile from shared
 * preferences and sends it with the list request, then shows one row per beneficiary. A tap opens
 * the payment screen with that row's details. Delete first asks for confirmation, then sends a
 * delete request; the reply's status picks the path. Status 2 goes through an OTP screen whose
 * result triggers the final delete, 1 deletes at once, and 0 shows the refusal.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BeneficiaryListTest extends JobTest {

    /**
     * Two beneficiaries. Row 0 (id 7) has delete "1" and row 1 (id 8) has an empty delete; tests
     * below see deleteflag "1" and "0" sent for them.
     */
    private static final String LIST = "{\"status\":1,\"server\":8,\"beneficiarylist\":["
            + "{\"id\":\"7\",\"name\":\"Ravi Kumar\",\"account\":\"1234\",\"ifsc\":\"SBIN0001\",\"delete\":\"1\",\"mtid\":\"M7\"},"
            + "{\"id\":\"8\",\"name\":\"Anita Rao\",\"account\":\"5678\",\"ifsc\":\"HDFC0002\",\"delete\":\"\",\"mtid\":\"M8\"}]}";

    private BeneficiaryList screen;
    private RecyclerView rows;

    @Before
    public void openWithTheSendersList() {
        signedIn("4");
        // The list screen takes the sender's mobile from this preference, so it must be stored
        // before start.
        context().getSharedPreferences("sharedBenefitlist", 0).edit().putString("remetterMobileNo", "9876543210").commit();
        reply("moneytransfercheckmobileno", LIST);
        // max_limit is only passed through; it reaches the payment screen unchanged.
        screen = start(BeneficiaryList.class, new Intent(context(), BeneficiaryList.class).putExtra("max_limit", "25000"));
        assertEquals("9876543210", call("moneytransfercheckmobileno").field("mobile_no"));
        rows = screen.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        // Layout binds both rows so row(position) can find their holders.
        rows.layout(0, 0, 1000, 2000);
    }

    private View row(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private void delete(int position) {
        row(position).findViewById(R.id.delete).performClick();
        // Every delete goes through this confirmation; dialogOk() sends the request.
        assertEquals("Delete / Are you sure you want to Delete this Beneficiary?", Dashboard.dialogText());
        Dashboard.dialogOk();
    }

    @Test
    public void listsTheBeneficiariesAndPaysTheOneTapped() {
        assertEquals(2, rows.getAdapter().getItemCount());
        // The account number is shown in mvName and the name in tvDate.
        assertEquals("1234", ((TextView) row(0).findViewById(R.id.mvName)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) row(0).findViewById(R.id.tvDate)).getText().toString());

        row(1).performClick();
        Intent next = nextStarted();
        assertEquals(MoneyTransactionPage.class.getName(), next.getComponent().getClassName());
        // The payment screen gets the row's id, account, IFSC and name, plus the max_limit given
        // to the list.
        assertEquals("8", next.getStringExtra("beneficiary_code"));
        assertEquals("5678", next.getStringExtra("account_no"));
        assertEquals("HDFC0002", next.getStringExtra("ifsc"));
        assertEquals("Anita Rao", next.getStringExtra("ben_name"));
        assertEquals("25000", next.getStringExtra("max_limit"));
    }

    @Test
    public void deletesABeneficiaryAfterTheOtpStep() {
        // Status 2 with a request id means an OTP must be confirmed before the delete is done.
        reply("moneytransferdeletebeneficiaryrequest", "{\"status\":2,\"requestid\":\"D-1\"}");
        delete(1);
        Backend.Call request = call("moneytransferdeletebeneficiaryrequest");
        assertEquals("8", request.field("bid"));
        // Row 1's empty delete field is sent as deleteflag "0".
        assertEquals("0", request.field("deleteflag"));

        Intent otp = nextStarted();
        assertEquals(OTPVerifyMTransferUpdated.class.getName(), otp.getComponent().getClassName());
        OTPVerifyMTransferUpdated otpScreen = start(OTPVerifyMTransferUpdated.class, otp);
        // For a delete the OTP screen hides the name field.
        assertEquals(View.GONE, otpScreen.findViewById(R.id.nameView).getVisibility());
        ((EditText) otpScreen.findViewById(R.id.pinView)).setText("1111");
        otpScreen.findViewById(R.id.btnSubmitOtp).performClick();
        // Submitting the OTP finishes that screen and leaves its result for the list.
        assertTrue(otpScreen.isFinishing());

        reply("moneytransferdeletebeneficiary", "{\"status\":1,\"msg\":\"Deleted\",\"beneficiarylist\":[]}");
        // Handing the OTP result back makes the list send the final delete.
        shadowOf(screen).receiveResult(otp, Activity.RESULT_OK, shadowOf(otpScreen).getResultIntent());
        Backend.Call sent = call("moneytransferdeletebeneficiary");
        assertEquals("9876543210", sent.field("mobile"));
        assertEquals("8", sent.field("bid"));
        assertEquals("1111", sent.field("otp"));
        assertEquals("D-1", sent.field("requestid"));
        // The final request combines the stored mobile, the row's id and mtid, the entered OTP and
        // the request id from the first reply.
        assertEquals("M8", sent.field("mtid"));
        // The count drops from two to one even though the reply's beneficiarylist is empty.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Dashboard.dialogText().endsWith("Deleted"));
    }

    @Test
    public void anOtpDeleteConfirmedWithoutAListDropsTheRow() {
        reply("moneytransferdeletebeneficiaryrequest", "{\"status\":2,\"requestid\":\"D-2\"}");
        delete(0);
        call("moneytransferdeletebeneficiaryrequest");
        reply("moneytransferdeletebeneficiary", "{\"status\":1,\"msg\":\"Deleted\"}");
        // A hand-built result with the otp, bid, mtid and req_id extras drives the list the same
        // way the OTP screen's result does.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("otp", "1111")
                .putExtra("bid", "7").putExtra("mtid", "M7").putExtra("req_id", "D-2"));
        call("moneytransferdeletebeneficiary");
        // A reply with no beneficiarylist at all still drops the row.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Dashboard.dialogText().endsWith("Deleted"));
    }

    @Test
    public void deletesAtOnceOrShowsTheRefusal() {
        reply("moneytransferdeletebeneficiaryrequest", "{\"status\":0,\"msg\":\"Not allowed\"}");
        delete(0);
        // Row 0's delete field "1" is sent as deleteflag "1".
        assertEquals("1", call("moneytransferdeletebeneficiaryrequest").field("deleteflag"));
        assertTrue(Dashboard.dialogText().endsWith("Not allowed"));
        // A status 0 reply shows its message and leaves both rows in place.
        assertEquals(2, rows.getAdapter().getItemCount());

        // Closes the refusal dialog and clears calls so the next check reads only the second
        // attempt.
        ShadowDialog.getLatestDialog().dismiss();
        backend.clearCalls();
        reply("moneytransferdeletebeneficiaryrequest", "{\"status\":1,\"msg\":\"Deleted\"}");
        delete(0);
        call("moneytransferdeletebeneficiaryrequest");
        assertEquals(1, rows.getAdapter().getItemCount());
        // After a direct delete, the remaining list is saved under BeneList in the same
        // preferences.
        assertTrue(context().getSharedPreferences("sharedBenefitlist", 0).getString("BeneList", "").contains("Anita Rao"));
    }
}
