/*
 * Checks the user-name login screen: what the login request carries, what a successful reply
 * stores and opens, and how empty fields, refused logins, new-device replies and failed requests
 * are handled. Before each test the phone-state permission is granted, the Android ID is set to
 * "dev1" so the device fields are predictable, and LoginActivity is started. signIn fills both
 * fields and presses sign-in; dialogText reads one view of the most recent dialog.
 */
package valvovik.app.com.valvovik.authentication;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A2: log in with user name and password. */
public class LoginActivityTest extends JobTest {

    private LoginActivity login;

    @Before
    public void open() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The Android ID is expected as deviceid, feeds the authcode hash, and is passed on as
        // imei when an OTP is needed.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        login = start(LoginActivity.class);
    }

    private void signIn(String user, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(user);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void logsInAndOpensTheDashboard() {
        // The reply's token must be sent with the following checkversion; its user type, the
        // distributor's number from the mobile_no list and sms_no must be stored in preferences.
        reply("login", "{\"status\":1,\"token\":\"t9\",\"name\":\"Asha\",\"user_type\":\"4\",\"user_id\":\"7\",\"sms_no\":\"5656\","
                + "\"mobile_no\":[{\"super_distributor\":\"111\"},{\"distributor\":\"222\"},{\"marketing_person\":\"333\"}]}");
        // Pattern and fingerprint are both off, so after checkversion the app is expected to go
        // straight to Slidemenu.
        reply("checkversion", "{\"status\":1,\"msg\":\"ok\",\"login_pattern\":\"012\",\"pattern_status\":\"0\",\"fingerprint_status\":\"0\"}");
        signIn("asha", "secret");

        Backend.Call sent = call("login");
        assertEquals("asha", sent.field("email"));
        assertEquals("secret", sent.field("password"));
        assertEquals("1", sent.field("devicetype"));
        assertEquals("dev1", sent.field("deviceid"));
        // hex SHA-1 of the salt, the device id and the user name
        assertEquals("81e208acd5dc99d9965bff05245ed2bd586a2400", sent.field("authcode"));
        assertEquals("t9", call("checkversion").field("token"));
        Intent next = nextStarted();
        assertEquals(Slidemenu.class.getName(), next.getComponent().getClassName());
        assertEquals("4", pref("usertype"));
        assertEquals("222", pref("distributor"));
        assertEquals("5656", pref("smsnum"));
    }

    @Test
    public void emptyFieldsAreRefused() {
        signIn("", "secret");
        assertEquals("User Name", dialogText(R.id.title_txt));
        assertEquals("Username should not be empty", dialogText(R.id.response_msg));
        signIn("asha", "");
        assertEquals("Password should not be empty", dialogText(R.id.response_msg));
        // The eye toggle must switch the password field to plain text; after both empty-field
        // refusals, nothing may have reached the backend.
        login.findViewById(R.id.pass_visible).performClick();
        assertEquals(HideReturnsTransformationMethod.getInstance(), ((EditText) login.findViewById(R.id.etPwd)).getTransformationMethod());
        assertTrue(backend.calls().isEmpty());
    }

    @Test
    public void refusedLoginShowsTheMessageAndNewDeviceAsksForOtp() {
        reply("login", "{\"status\":0,\"msg\":\"Invalid password\"}");
        signIn("asha", "wrong");
        call("login");
        assertEquals("Oops !!!", dialogText(R.id.title_txt));
        assertEquals("Invalid password", dialogText(R.id.response_msg));
        // A refused login must not store a token.
        assertNull(pref("token"));

        // Status -2 marks a new device: LoginOtpVerify must start with the reply's user_refid as
        // user_id, type "login" and the device id as imei.
        reply("login", "{\"status\":-2,\"user_refid\":\"77\"}");
        signIn("asha", "secret");
        call("login");
        Intent otp = nextStarted();
        assertEquals(LoginOtpVerify.class.getName(), otp.getComponent().getClassName());
        assertEquals("77", otp.getStringExtra("user_id"));
        assertEquals("login", otp.getStringExtra("type"));
        assertEquals("dev1", otp.getStringExtra("imei"));
    }

    @Test
    public void failedSignInShowsItsStatus() {
        // With no reply registered the request fails; the dialog shows "Client Error" and no
        // screen is started.
        signIn("asha", "secret");
        call("login");
        assertEquals("Client Error", dialogText(R.id.response_msg));
        assertNull(nextStarted());
    }
}
