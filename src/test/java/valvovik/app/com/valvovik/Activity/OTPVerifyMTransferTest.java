/*
 * Checks the sender OTP screen of money transfer. Setup stores the remitter id, request id and
 * remitter mobile in sharedBenefitlist, plus the user's own mobile. The tests check how these
 * values fill the verify and resend requests. A good reply saves the beneficiary list and opens
 * the transfer choice with the limit, while server errors, refusals and bad input keep the user on
 * the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OTPVerifyMTransferTest extends JobTest {

    private OTPVerifyMTransfer screen;

    @Before
    public void openAfterTheLookUp() {
        signedIn("4");
        // The user's own mobile is what the resend request carries; verify uses the remitter
        // mobile from sharedBenefitlist instead.
        pref("userMobile", "9000000001");
        context().getSharedPreferences("sharedBenefitlist", 0).edit()
                .putString("remetterId", "51").putString("requestId", "R-9").putString("mobile", "9876543210").commit();
        screen = start(OTPVerifyMTransfer.class);
    }

    /**
     * Sets both fields before tapping submit, so each call tries exactly one combination of OTP
     * and name.
     */
    private void submit(String otp, String name) {
        ((EditText) screen.findViewById(R.id.pinView)).setText(otp);
        ((EditText) screen.findViewById(R.id.nameView)).setText(name);
        screen.findViewById(R.id.btnSubmitOtp).performClick();
    }

    @Test
    public void verifiesTheSenderAndOpensTheChoice() {
        reply("moneytransferverifyotp", "{\"status\":1,\"server\":7,\"maxlimit\":\"25000\",\"msg\":\"Verified\","
                + "\"beneficiarylist\":[{\"id\":\"7\",\"name\":\"Ravi Kumar\",\"account\":\"1234\"}]}");
        submit("4321", "Rajesh");
        Backend.Call sent = call("moneytransferverifyotp");

        assertEquals("R-9", sent.field("requestid"));
        assertEquals("9876543210", sent.field("mobile"));
        assertEquals("4321", sent.field("otp"));
        assertEquals("51", sent.field("remitterid"));
        assertEquals("Rajesh", sent.field("name"));
        assertTrue(context().getSharedPreferences("sharedBenefitlist", 0).getString("BeneList", "").contains("Ravi Kumar"));
        Intent next = nextStarted();
        assertEquals(AddSelectMoneyTransfer.class.getName(), next.getComponent().getClassName());
        // maxlimit from the reply is handed on as the max_limit extra.
        assertEquals("25000", next.getStringExtra("max_limit"));
        assertEquals("Verified", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsAServerErrorOnTheVerification() {
        // No reply is registered for this path, and the failed request shows up as the toast Error
        // 404.
        submit("4321", "Rajesh");
        call("moneytransferverifyotp");
        assertEquals("Error 404", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void resendsTheOtpOfThisRequest() {
        reply("moneytransferresendotp", "{\"status\":1,\"msg\":\"OTP sent\"}");
        screen.findViewById(R.id.btnResendOtp).performClick();
        Backend.Call sent = call("moneytransferresendotp");

        assertEquals("R-9", sent.field("requestid"));
        // Resend sends the user's mobile 9000000001, not the remitter's 9876543210 that verify
        // sends.
        assertEquals("9000000001", sent.field("mobile"));
        assertEquals("OTP sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksForTheOtpAndALettersOnlyNameAndStaysOnARefusal() {
        submit("", "Rajesh");
        assertEquals("OTP / Please enter OTP", Dashboard.dialogText());
        // Checks run in order: OTP first, then name length, then letters only. "Raj" has 3
        // characters, under the minimum of 5; "Raj Kumar" is long enough but its space is not a
        // letter.
        submit("4321", "Raj");
        assertEquals("Name / Enter name minimum 5 characters", Dashboard.dialogText());
        submit("4321", "Raj Kumar");
        assertEquals("Name / Name Allow Only Characters", Dashboard.dialogText());
        // None of the three refused submits reached the backend.
        assertFalse(Dashboard.sent(backend, "moneytransferverifyotp"));

        reply("moneytransferverifyotp", "{\"status\":0,\"msg\":\"Wrong OTP\"}");
        submit("4321", "Rajesh");
        call("moneytransferverifyotp");
        // A status 0 reply shows its msg as a toast and opens nothing.
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
