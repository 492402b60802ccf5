/*
 * Robolectric tests for the transfer page reached from a beneficiary list. Setup starts the choice
 * and list screens first, so a successful transfer can be seen finishing all three, then opens the
 * page with the beneficiary's extras. A transfer runs in a fixed order: pick a type, send the OTP,
 * get a request id back from the OTP screen, fetch and show the preview, check the PIN, request
 * the transfer, and open a fresh YapayMoneyTransfer on confirmation. The other tests cover a
 * missing type and failures at the PIN check and transfer steps.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YapayMoneyTransactionPageTest extends JobTest {

    /**
     * Earlier screens in the flow, held so the success test can check that they finish too.
     */
    private YapayAddSelectMoneyTransfer choice;
    private YapayBeneficiaryList list;
    private YapayMoneyTransactionPage screen;

    @Before
    public void openFromTheBeneficiaryList() {
        signedIn("4");
        pref("mt_token", "CT-7");
        pref("checkpin", "");
        choice = start(YapayAddSelectMoneyTransfer.class);
        list = start(YapayBeneficiaryList.class);
        reply("fundtransferotherlist", "{\"status\":1,\"type_list\":[{\"id\":\"1\",\"type\":\"IMPS\"},{\"id\":\"2\",\"type\":\"NEFT\"}]}");
        screen = start(YapayMoneyTransactionPage.class, new Intent(context(), YapayMoneyTransactionPage.class)
                .putExtra("beneficiary_code", "11").putExtra("account_no", "5678").putExtra("ifsc", "HDFC0002")
                .putExtra("max_limit", "50000").putExtra("ben_name", "Anita Rao"));
        // The page asks for the type list with list_type 2.
        assertEquals("2", call("fundtransferotherlist").field("list_type"));
        // Dropping the setup calls leaves later lookups to the calls each test triggers.
        backend.clearCalls();
    }

    /**
     * Types the mobile number and amount, then presses transfer.
     */
    private void fill(String mobile, String amount) {
        ((EditText) screen.findViewById(R.id.mobile_no)).setText(mobile);
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        screen.findViewById(R.id.transfer).performClick();
    }

    @Test
    public void sendsMoneyAfterTheOtpThePreviewAndThePin() {
        ((Spinner) screen.findViewById(R.id.transfer_type)).setSelection(2);
        // Spinner position 2 is NEFT, the second listed type, so position 0 holds an entry before
        // the listed types. idle lets the selection callback run before the form is used.
        idle();
        reply("fundtransferotpsend", "{\"status\":1,\"reqid\":\"T-1\"}");
        // The OTP send carries the token, the amount and the account number. Its reqid travels on
        // through the OTP screen.
        fill("9123456780", "700");
        Backend.Call otpSend = call("fundtransferotpsend");
        assertEquals("CT-7", otpSend.field("customer_token"));
        assertEquals("700", otpSend.field("transfer_amount"));
        assertEquals("5678", otpSend.field("account_number"));

        Intent otp = nextStarted();
        // The OTP screen is started from the captured intent so that its result can be replayed
        // into the page.
        YapayOTPVerifyMTransferUpdated otpScreen = start(YapayOTPVerifyMTransferUpdated.class, otp);
        ((EditText) otpScreen.findViewById(R.id.pinView)).setText("8642");
        reply("fundtransferotpverify", "{\"status\":1,\"limit\":\"2\",\"msg\":\"ok\"}");
        otpScreen.findViewById(R.id.btnSubmitOtp).performClick();
        assertEquals("8642", call("fundtransferotpverify").field("otp_code"));
        // The verify reply's limit of 2 is shown as the remaining attempts.
        assertEquals("REMAINING 2 ATTEMPTS.", ((TextView) otpScreen.findViewById(R.id.count_remain)).getText().toString());

        reply("moneytransferpreview", "{\"status\":1,\"debit\":\"7\"}");
        // Replaying the OTP screen's result into the page triggers the preview request.
        shadowOf(screen).receiveResult(otp, Activity.RESULT_OK, shadowOf(otpScreen).getResultIntent());
        call("moneytransferpreview");
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("NEFT", ((TextView) preview.findViewById(R.id.type)).getText().toString());
        // The total is amount plus debit, 700 + 7 = 707.0, shown as a double.
        assertEquals("707.0", ((TextView) preview.findViewById(R.id.total_rch_amt)).getText().toString());
        // Proceeding from the preview opens the PIN dialog.
        preview.findViewById(R.id.proceed).performClick();

        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.etPinNo)).setText("1234");
        reply("checkpin", "{\"status\":1}");
        reply("fundtransferrequest", "{\"status\":1,\"msg\":\"Transferred\"}");
        // OK checks the PIN first, and only status 1 leads on to the transfer request, so both
        // replies are queued beforehand.
        pin.findViewById(R.id.btn_pop_ok).performClick();
        assertEquals("1234", call("checkpin").field("pin"));
        Backend.Call transfer = call("fundtransferrequest");
        assertEquals("CT-7", transfer.field("customer_token"));
        assertEquals("9123456780", transfer.field("mobile_no"));
        assertEquals("700", transfer.field("amount"));
        assertEquals("11", transfer.field("beneficiary_id"));
        // transfer_type is the id of the picked type, 2 for NEFT, and paid_status is sent as 0.
        assertEquals("2", transfer.field("transfer_type"));
        assertEquals("0", transfer.field("paid_status"));
        assertTrue(Dashboard.dialogText().endsWith("Transferred"));

        // Confirming success opens a new search screen and finishes the page, the list and the
        // choice screens.
        Dashboard.dialogOk();
        assertEquals(YapayMoneyTransfer.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing() && list.isFinishing() && choice.isFinishing());
    }

    @Test
    public void asksForTheTransferTypeFirst() {
        // With no type picked, pressing transfer shows a prompt and no OTP is sent.
        fill("9123456780", "700");
        assertEquals("Transaction Type / Select Transaction Type", Dashboard.dialogText());
        assertFalse(Dashboard.sent(backend, "fundtransferotpsend"));
    }

    @Test
    public void aFailedPinCheckOrTransferLetsTheUserTryAgain() {
        ((Spinner) screen.findViewById(R.id.transfer_type)).setSelection(2);
        idle();
        reply("fundtransferotpsend", "{\"status\":1,\"reqid\":\"T-1\"}");
        fill("9123456780", "700");
        call("fundtransferotpsend");
        reply("moneytransferpreview", "{\"status\":1,\"debit\":\"7\"}");
        // The page's result is given a requestid directly, without running the OTP screen.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("requestid", "T-1"));
        call("moneytransferpreview");
        ShadowDialog.getLatestDialog().findViewById(R.id.proceed).performClick();

        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.etPinNo)).setText("1234");
        // No checkpin reply is queued here, so the check fails. Both the PIN OK button and the
        // transfer button must be enabled again afterwards.
        pin.findViewById(R.id.btn_pop_ok).performClick();
        call("checkpin");
        Button transfer = screen.findViewById(R.id.transfer);
        assertTrue(pin.findViewById(R.id.btn_pop_ok).isEnabled());
        assertTrue(transfer.isEnabled());

        reply("checkpin", "{\"status\":1}");
        // An unparsable transfer reply must restore the button's Transfer Now label and re-enable
        // it.
        reply("fundtransferrequest", "not json");
        pin.findViewById(R.id.btn_pop_ok).performClick();
        call("fundtransferrequest");
        assertEquals("Transfer Now", transfer.getText().toString());
        assertTrue(transfer.isEnabled());
    }
}
