/*
 * Tests the OTP screen shown to a new device. open() starts it with user_id, imei and type
 * "login", and submit types a code and presses submit. Type "login" sends the code to
 * loginotpverify and type "pattern" sends it to mobileotpcheck. A verified reply stores the token
 * and user type and returns to LoginActivity; an empty code, a refused code or a failed request
 * only produces feedback on this screen.
 */
package valvovik.app.com.valvovik.authentication;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A3: verify the login OTP sent to a new device. */
public class LoginOtpVerifyTest extends JobTest {

    private LoginOtpVerify open() {
        return start(LoginOtpVerify.class, new Intent(context(), LoginOtpVerify.class)
                .putExtra("user_id", "77").putExtra("imei", "dev1").putExtra("type", "login"));
    }

    private static void submit(LoginOtpVerify screen, String otp) {
        ((EditText) screen.findViewById(R.id.etOtp)).setText(otp);
        screen.findViewById(R.id.submit_otp).performClick();
    }

    @Test
    public void verifiedOtpSignsInAndReturnsToLogin() {
        reply("loginotpverify", "{\"status\":1,\"token\":\"t9\",\"name\":\"Asha\",\"user_type\":\"3\",\"changepassword\":0,"
                + "\"mobile_no\":[{\"super_distributor\":\"1\"},{\"distributor\":\"2\"},{\"marketing_person\":\"3\"}]}");
        submit(open(), "4321");
        Backend.Call sent = call("loginotpverify");
        assertEquals("77", sent.field("user_id"));
        assertEquals("4321", sent.field("otp_code"));
        // The imei extra must be sent under the field name imei_number.
        assertEquals("dev1", sent.field("imei_number"));
        assertEquals("t9", pref("token"));
        assertEquals("3", pref("usertype"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongOtpKeepsTheUserHere() {
        LoginOtpVerify screen = open();
        submit(screen, "");
        // An empty code sets an error on the field and sends nothing; a status 0 reply's msg then
        // shows as a toast, and no screen starts.
        assertEquals("OTP cannot be Empty", ((EditText) screen.findViewById(R.id.etOtp)).getError().toString());
        assertTrue(backend.calls().isEmpty());

        reply("loginotpverify", "{\"status\":0,\"msg\":\"Wrong OTP\"}");
        submit(screen, "1111");
        call("loginotpverify");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    @Test
    public void failedReplyShowsItsStatus() {
        LoginOtpVerify pattern = start(LoginOtpVerify.class, new Intent(context(), LoginOtpVerify.class).putExtra("type", "pattern"));
        submit(pattern, "4321");
        call("mobileotpcheck");
        assertEquals("Client Error", ShadowToast.getTextOfLatestToast());

        // Toasts are reset between the two cases so the second assertion sees only the toast from
        // the login request.
        ShadowToast.reset();
        submit(open(), "4321");
        call("loginotpverify");
        assertEquals("Client Error", ShadowToast.getTextOfLatestToast());
    }
}
