/*
 * Checks the screen that confirms a new beneficiary by OTP. Setup seeds the sharedBenefitlist
 * preferences and intent extras, which the screen combines into its verify request. One test
 * covers an accepted OTP, which stores the returned list and leads to the beneficiary list. The
 * other covers an empty or refused OTP, which keeps the user on the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OTPVerificationTest extends JobTest {

    /**
     * Started fresh in setup for each test.
     */
    private OTPVerification screen;

    @Before
    public void openAfterTheNewBeneficiary() {
        signedIn("4");
        // The stored remetterId, Beneficiary and mobile are sent as remitterid, beneficiary and
        // remitter_mobile_no, while the intent supplies requestid, beneficiaryid and max_limit.
        context().getSharedPreferences("sharedBenefitlist", 0).edit().putString("remetterId", "51")
                .putString("beneficiaryid", "B-5").putString("Beneficiary", "Ravi Kumar").putString("mobile", "9876543210").commit();
        screen = start(OTPVerification.class, new Intent(context(), OTPVerification.class)
                .putExtra("requestid", "Q-5").putExtra("beneficiaryid", "B-5").putExtra("max_limit", "25000"));
    }

    private void submit(String otp) {
        ((EditText) screen.findViewById(R.id.pinView)).setText(otp);
        screen.findViewById(R.id.btnSubmitOtp).performClick();
    }

    @Test
    public void confirmsTheBeneficiaryAndOpensTheList() {
        reply("moneytransferbeneficiaryverifyotp", "{\"status\":1,\"msg\":\"Beneficiary added\","
                + "\"beneficiarylist\":[{\"id\":\"B-5\",\"name\":\"Ravi Kumar\",\"account\":\"31234567890\"}]}");
        submit("2468");
        Backend.Call sent = call("moneytransferbeneficiaryverifyotp");
        assertEquals("Q-5", sent.field("requestid"));
        assertEquals("B-5", sent.field("beneficiaryid"));
        assertEquals("2468", sent.field("otp"));
        assertEquals("Ravi Kumar", sent.field("beneficiary"));
        assertEquals("51", sent.field("remitterid"));
        assertEquals("9876543210", sent.field("remitter_mobile_no"));
        // The returned beneficiary list is saved under BeneList, so its account number appears in
        // the stored string.
        assertTrue(context().getSharedPreferences("sharedBenefitlist", 0).getString("BeneList", "").contains("31234567890"));

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent list = nextStarted();
        assertEquals(BeneficiaryList.class.getName(), list.getComponent().getClassName());
        // max_limit passes unchanged from this screen's intent to the list screen.
        assertEquals("25000", list.getStringExtra("max_limit"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForTheOtpAndShowsARefusal() {
        // An empty OTP is refused with a dialog before any request goes out.
        submit("");
        assertEquals("OTP / Please enter OTP", Dashboard.dialogText());
        reply("moneytransferbeneficiaryverifyotp", "{\"status\":0,\"msg\":\"OTP expired\"}");
        submit("2468");
        call("moneytransferbeneficiaryverifyotp");
        assertTrue(Dashboard.dialogText().endsWith("OTP expired"));
        // After a refusal the user stays put, so no activity has been started.
        assertNull(nextStarted());
    }
}
