/*
 * Tests the screen that sends money to one beneficiary. The beneficiary comes from intent extras,
 * and the sender's mobile from the sharedBenefitlist preferences. Sending runs in a fixed order:
 * an OTP request, the OTP screen's verify call, that screen's result handed back here, a charge
 * preview dialog, then a PIN check and the transfer. Each step carries the request id from the
 * previous reply. On success, the earlier choice and list screens finish along with this one, and
 * the money transfer screen opens.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoneyTransactionPageTest extends JobTest {

    private AddSelectMoneyTransfer choice;
    private BeneficiaryList list;
    private MoneyTransactionPage screen;

    /**
     * The choice and list screens are started first so the success path can be seen finishing them
     * too. The remitter mobile written here is the one the OTP request sends.
     */
    @Before
    public void openFromTheBeneficiaryList() {
        signedIn("4");
        context().getSharedPreferences("sharedBenefitlist", 0).edit().putString("remetterMobileNo", "9876543210").commit();
        choice = start(AddSelectMoneyTransfer.class);
        list = start(BeneficiaryList.class);
        screen = start(MoneyTransactionPage.class, new Intent(context(), MoneyTransactionPage.class)
                .putExtra("beneficiary_code", "8").putExtra("account_no", "5678").putExtra("ifsc", "HDFC0002")
                .putExtra("max_limit", "25000").putExtra("ben_name", "Anita Rao"));
        // Drops the calls made while starting the screens, so each test reads only its own
        // requests.
        backend.clearCalls();
    }

    /**
     * Fills mobile and amount and presses transfer. The transfer type has to be picked beforehand
     * by clicking IMPS or NEFT.
     */
    private void fill(String mobile, String amount) {
        ((EditText) screen.findViewById(R.id.mobile_no)).setText(mobile);
        ((EditText) screen.findViewById(R.id.amount)).setText(amount);
        screen.findViewById(R.id.transfer).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsMoneyAfterTheOtpThePreviewAndThePin() {
        assertEquals("Anita Rao - 5678", ((EditText) screen.findViewById(R.id.ben_name)).getText().toString());
        assertEquals("Maximum Limit : ₹ 25000", ((TextView) screen.findViewById(R.id.maximum_limit)).getText().toString());
        screen.findViewById(R.id.imps).performClick();
        reply("moneytransferotpsend", "{\"status\":1,\"reqid\":\"T-1\"}");
        fill("9123456780", "500");
        Backend.Call otpSend = call("moneytransferotpsend");
        assertEquals("8", otpSend.field("beneficiary_code"));
        assertEquals("5678", otpSend.field("account_no"));
        assertEquals("500", otpSend.field("amount"));
        assertEquals("9123456780", otpSend.field("mobile_no"));
        // IMPS is sent as transfer_type 1; the NEFT case below sends 2.
        assertEquals("1", otpSend.field("transfer_type"));
        assertEquals("9876543210", otpSend.field("remitter_mobile_no"));

        Intent otp = nextStarted();
        assertEquals("transfer", otp.getStringExtra("from"));
        OTPVerifyMTransferUpdated otpScreen = start(OTPVerifyMTransferUpdated.class, otp);
        ((EditText) otpScreen.findViewById(R.id.pinView)).setText("1357");
        ((EditText) otpScreen.findViewById(R.id.nameView)).setText("Rajesh");
        reply("moneytransferverifyotp", "{\"status\":1,\"requestid\":\"V-2\",\"msg\":\"ok\"}");
        otpScreen.findViewById(R.id.btnSubmitOtp).performClick();
        Backend.Call verify = call("moneytransferverifyotp");
        // The OTP screen verifies under the reqid T-1 that the send reply returned.
        assertEquals("T-1", verify.field("requestid"));
        assertEquals("1357", verify.field("otp"));
        assertEquals("Rajesh", verify.field("name"));

        reply("moneytransferpreview", "{\"status\":1,\"debit\":\"5\"}");
        // The OTP screen's result intent is fed back to this screen, which then asks for the
        // preview.
        shadowOf(screen).receiveResult(otp, Activity.RESULT_OK, shadowOf(otpScreen).getResultIntent());
        assertEquals("500", call("moneytransferpreview").field("amount"));
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals("IMPS", text(preview, R.id.type));
        // The total is the amount plus the debit: 500 + 5 = 505.0.
        assertEquals("505.0", text(preview, R.id.total_rch_amt));
        assertEquals("NOT PAID", text(preview, R.id.paid_sts));

        preview.findViewById(R.id.proceed).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.etPinNo)).setText("1234");
        reply("checkpin", "{\"status\":1}");
        reply("moneytransfer", "{\"status\":1,\"msg\":\"Transferred\"}");
        pin.findViewById(R.id.btn_pop_ok).performClick();
        assertEquals("1234", call("checkpin").field("pin"));
        Backend.Call transfer = call("moneytransfer");
        // The transfer carries V-2, the id from the verify reply, not the send's T-1.
        assertEquals("V-2", transfer.field("requestid"));
        assertEquals("9123456780", transfer.field("mobile_no"));
        assertEquals("500", transfer.field("amount"));
        // paid_status 0 matches the NOT PAID shown in the preview.
        assertEquals("0", transfer.field("paid_status"));
        assertEquals("Success / Transferred", Dashboard.dialogText());

        Dashboard.dialogOk();
        assertEquals(MoneyTransfer.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing() && list.isFinishing() && choice.isFinishing());
    }

    @Test
    public void checksTheTypeTheMobileAndTheAmount() {
        fill("9123456780", "500");
        // With no transfer type picked, the transfer is refused with this dialog.
        assertEquals("Transaction Type / Select Transaction Type", Dashboard.dialogText());
        screen.findViewById(R.id.neft).performClick();
        fill("5123456780", "500");
        assertEquals("Start with 6,7,8,9", ((EditText) screen.findViewById(R.id.mobile_no)).getError().toString());
        // 100001 is above the 25000 limit given in the intent extras.
        fill("9123456780", "100001");
        assertEquals("Amount / Amount should not be greater than 25000", Dashboard.dialogText());
        // 99 is below the minimum of 100, while 100 itself passes further down.
        fill("9123456780", "99");
        assertEquals("Amount / Minimum amount should be 100", Dashboard.dialogText());
        assertFalse(Dashboard.sent(backend, "moneytransferotpsend"));

        reply("moneytransferotpsend", "{\"status\":0,\"msg\":\"Low balance\"}");
        fill("9123456780", "100");
        assertEquals("2", call("moneytransferotpsend").field("transfer_type"));
        assertTrue(Dashboard.dialogText().endsWith("Low balance"));
        // A refused OTP send opens no OTP screen.
        assertNull(nextStarted());
    }

    @Test
    public void anAmountBeyondIntRangeIsRefused() {
        screen.findViewById(R.id.imps).performClick();
        // 9999999999 exceeds Integer.MAX_VALUE (2147483647), so it gets the invalid-amount message
        // instead of the limit one.
        fill("9123456780", "9999999999");
        assertEquals("Amount / Enter valid Amount", Dashboard.dialogText());
        assertFalse(Dashboard.sent(backend, "moneytransferotpsend"));
    }
}
