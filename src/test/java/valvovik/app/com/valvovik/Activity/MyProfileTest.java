package valvovik.app.com.valvovik.Activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import android.os.Looper;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A11: view and update the profile, and choose the quick-access services. */
public class MyProfileTest extends JobTest {

    private static final String PROFILE = "{\"status\":1,\"msg\":\"%s\",\"profile\":{\"profile_id\":\"p1\",\"name\":\"Asha\","
            + "\"email\":\"asha@mail.test\",\"mobile\":\"9000000001\",\"address\":\"1 Main Rd\",\"pincode\":\"600001\","
            + "\"state_id\":\"31\",\"city_id\":\"402\",\"gender\":\"Female\",\"pattern_status\":\"1\",\"fingerprint_status\":\"0\"}}";

    @Test
    public void showsAndUpdatesTheProfile() {
        signedIn("4");
        reply("getmyprofile", String.format(PROFILE, "ok"));
        MyProfile profile = start(MyProfile.class, ChangePasswordTest.fromDrawer(R.id.nav_profile));
        call("getmyprofile");
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.etUsername)).getText().toString());
        assertEquals("asha@mail.test", pref("usermail"));
        assertEquals("9000000001", pref("userMobile"));
        assertEquals("31", pref("user_state_id"));

        ((EditText) profile.findViewById(R.id.shop_name)).setText("Asha Stores");
        ((Switch) profile.findViewById(R.id.pattern_on_off)).setChecked(false);
        reply("updatemyprofile", String.format(PROFILE, "Profile updated"));
        profile.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("updatemyprofile");
        assertEquals("p1", sent.field("profile_id"));
        assertEquals("Asha Stores", sent.field("shop_name"));
        assertEquals("Female", sent.field("gender"));
        assertEquals("0", sent.field("pattern_status"));
        assertEquals("true", pref("check_pattern_skip"));
    }

    @Test
    public void quickAccessKeepsAtMostFiveServices() {
        signedIn("4");
        MyProfile profile = start(MyProfile.class);
        ((Switch) profile.findViewById(R.id.quick_panel)).setChecked(true);
        assertEquals("1", pref("quick_access_status"));
        profile.findViewById(R.id.quick_panel_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        for (int i = 0; i < 6; i++) {
            list.getChildAt(i).findViewById(R.id.select).performClick();
            idle();
        }
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.response_msg);
        assertEquals("Maximum five access only allowed.", alert.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).findViewById(R.id.submit).performClick();
        assertEquals("1,2,3,4,5", pref("quick_access_list"));
    }
}
