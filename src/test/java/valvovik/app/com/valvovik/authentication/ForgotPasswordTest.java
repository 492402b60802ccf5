/*
 * Covers the two-screen password reset. ForgotPassword sends the user name to forgotpassword; on
 * success it shows the reply's message and moves on to ForgotResetPwd. ForgotResetPwd sends the
 * OTP, the new password and the key from the first reply to forgotpasswordreset. Empty or
 * mismatched input must be refused before any request is made, and requests left without a reply
 * must end in each screen's failure message.
 */
package valvovik.app.com.valvovik.authentication;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A4: a forgotten password is reset with an OTP. */
public class ForgotPasswordTest extends JobTest {

    @Test
    public void resetsThePasswordWithTheKeyAndOtp() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tvForgotPwd).performClick();
        // The login screen's forgot link starts ForgotPassword; its intent is used to start that
        // screen.
        ForgotPassword forgot = start(ForgotPassword.class, nextStarted());
        reply("forgotpassword", "{\"status\":1,\"msg\":\"OTP sent to your mobile\",\"key\":\"k42\"}");
        ((EditText) forgot.findViewById(R.id.etmail)).setText("asha");
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        assertEquals("asha", call("forgotpassword").field("username"));
        assertEquals("OTP sent to your mobile",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
        // Pressing OK on the response dialog starts the reset screen; the key "k42" from the first
        // reply must reach it, since it is sent back together with the OTP.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();

        ForgotResetPwd reset = start(ForgotResetPwd.class, nextStarted());
        reply("forgotpasswordreset", "{\"status\":1,\"msg\":\"Password changed\"}");
        ((EditText) reset.findViewById(R.id.etOtp)).setText("9999");
        ((EditText) reset.findViewById(R.id.etNewPwd)).setText("new1");
        ((EditText) reset.findViewById(R.id.etConfirmPwd)).setText("new1");
        reset.findViewById(R.id.btnForgotSubmit).performClick();
        Backend.Call sent = call("forgotpasswordreset");
        assertEquals("k42", sent.field("key"));
        assertEquals("9999", sent.field("otp_code"));
        assertEquals("new1", sent.field("new_password"));
        assertEquals("Password changed",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }

    @Test
    public void emptyNameAndMismatchedPasswordsSendNothing() {
        ForgotPassword forgot = start(ForgotPassword.class);
        // An empty name is refused with a toast; the reset screen, started here without any key,
        // refuses differing passwords with a dialog titled "Password not match".
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        assertEquals("Field should not be empty", ShadowToast.getTextOfLatestToast());

        ForgotResetPwd reset = start(ForgotResetPwd.class);
        ((EditText) reset.findViewById(R.id.etOtp)).setText("9999");
        ((EditText) reset.findViewById(R.id.etNewPwd)).setText("new1");
        ((EditText) reset.findViewById(R.id.etConfirmPwd)).setText("new2");
        reset.findViewById(R.id.btnForgotSubmit).performClick();
        assertEquals("Password not match",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_txt)).getText().toString());
        // Neither refusal may record any request.
        assertTrue(backend.calls().isEmpty());
    }

    @Test
    public void failedRequestsSayTheResetDidNotGoThrough() {
        // No reply is registered, so both requests fail; the name screen reports this in a toast
        // and the reset screen in its response dialog, with slightly different wording.
        ForgotPassword forgot = start(ForgotPassword.class);
        ((EditText) forgot.findViewById(R.id.etmail)).setText("asha");
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        call("forgotpassword");
        assertEquals("Unable to reset password, please try again", ShadowToast.getTextOfLatestToast());

        ForgotResetPwd reset = start(ForgotResetPwd.class);
        ((EditText) reset.findViewById(R.id.etOtp)).setText("9999");
        ((EditText) reset.findViewById(R.id.etNewPwd)).setText("new1");
        ((EditText) reset.findViewById(R.id.etConfirmPwd)).setText("new1");
        reset.findViewById(R.id.btnForgotSubmit).performClick();
        call("forgotpasswordreset");
        assertEquals("Unable to reset password. Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }
}
