/*
 * Opens one member's detail screen from the member list's row popup. It checks how the detail
 * reply is displayed and that the whatsapp_call icon dials its number. The member id sent with the
 * request comes from the list row.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberDetailsActivityTest extends ScreenTest {

    /**
     * The alternate number and profile image are empty, which lets the test check that the
     * matching call icon and picture are hidden. Gender "2" and the lowercase name exercise the
     * display mapping.
     */
    static final String DETAIL = "{\"status\":1,\"getmemberdetail\":{\"name\":\"ravi kumar\",\"email\":\"ravi@x.in\","
            + "\"email_new\":\"ravi@mail.in\",\"mobile\":\"9000000001\",\"alt_mobile\":\"\",\"whatsapp_number\":\"9000000002\","
            + "\"dob\":\"1990-02-03\",\"gender\":\"2\",\"address\":\"MG Road\",\"city\":\"Kochi\",\"state\":\"Kerala\","
            + "\"pincode\":\"682001\",\"shop_name\":\"Ravi Stores\",\"pan_no\":\"ABCDE1234F\",\"aadhaar_no\":\"1234\","
            + "\"gst_no\":\"GST1\",\"shop_type_text\":\"Grocery\",\"profile_image\":\"\",\"ref_id_level_1\":\"KM1\","
            + "\"ref_id_level_2\":\"\",\"ref_id_level_3\":\"\",\"ref_id_level_4\":\"\"}}";

    @Test
    public void aMembersDetailsFromTheList() {
        MemberListActivity list = MemberListActivityTest.memberList("3");
        reply("getmemberdetail", DETAIL);
        popup(list.recycler_view, 0, R.id.view);
        MemberDetailsActivity screen = opened(list, MemberDetailsActivity.class);
        Backend.Call sent = call("getmemberdetail");
        assertEquals("41", sent.field("member_id"));
        assertEquals("token-1", sent.field("token"));

        // The code comes from the list's member_code, since the detail reply has no such field.
        assertEquals("KM41", screen.member_code.getText().toString());
        // Only the first letter of the name is capitalised.
        assertEquals("Ravi kumar", screen.user_name.getText().toString());
        // Gender "2" is shown as Female.
        assertEquals("Female", screen.gender.getText().toString());
        assertEquals("Kochi", screen.city.getText().toString());
        assertEquals("Grocery", screen.shop_type.getText().toString());
        // no second number: no dial icon for it; no picture: the name shows
        assertEquals(View.GONE, screen.alt_mobile_no_call.getVisibility());
        assertEquals(View.VISIBLE, screen.whatsapp_call.getVisibility());
        assertEquals(View.GONE, screen.img.getVisibility());

        screen.whatsapp_call.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000002", dial.getDataString());
    }
}
