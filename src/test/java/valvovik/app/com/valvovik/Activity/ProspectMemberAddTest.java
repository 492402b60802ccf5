/*
 * Drives the prospect form in add and update modes, reached from the prospects list, with the
 * backend's state and city replies queued before each test. The add test grants fine location and
 * simulates a GPS fix, so the fix's coordinates go out with the new prospect. It also checks the
 * validation messages before a complete submit, then hands RESULT_OK back to the list, which
 * reloads page 1. The update test opens the form from a row's popup and checks that it is filled
 * from getprospect. It also checks that a status 0 reply leaves the form open with submit enabled.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProspectMemberAddTest extends ScreenTest {

    /**
     * Each lookup answers with one entry, Kerala with id 12 and Kochi with id 301, which is why
     * the sent state and city fields are 12 and 301 rather than the names.
     */
    @Before
    public void setUp() {
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"12\",\"state_name\":\"Kerala\"}]}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"301\",\"cite_name\":\"Kochi\"}]}");
    }

    @Test
    public void aNewProspectIsSentWithWhereTheDeviceIs() {
        // Permission, provider and fix are set up before any screen starts, so the form's location
        // lookup sees latitude 10.5 and longitude 76.25, the values asserted later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(10.5);
        here.setLongitude(76.25);
        here.setTime(1000);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        ProspectMembers list = ProspectMembersTest.prospects();
        // The list's action_settings entry is the add action; the form learns its mode from the
        // status extra, here add.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("add", add.getStringExtra("status"));
        ProspectMemberAdd screen = start(ProspectMemberAdd.class, add);
        // Starting the form in add mode requests the state list, so that request is taken here.
        call("states");

        // An empty form fails on the name as a field error; once name and phone are set, the next
        // failure is the missing user type, shown as a toast instead.
        screen.submit.performClick();
        assertEquals("Name cannot be Empty", screen.etUsername.getError().toString());
        screen.etUsername.setText("Meena");
        screen.phone_number.setText("9000000005");
        screen.submit.performClick();
        assertEquals("Please select user type", ShadowToast.getTextOfLatestToast());

        screen.email.setText("meena@x.in");
        // Spinner positions go out as they are: position 3 becomes user_type 3 and position 2
        // becomes gender 2.
        screen.user_type.setSelection(3);
        screen.gender.setSelection(2);
        pick(screen, screen.findViewById(R.id.state), "Kerala");
        pick(screen, screen.findViewById(R.id.city), "Kochi");
        reply("addnewprospect", "{\"status\":1,\"msg\":\"Prospect added\"}");
        screen.submit.performClick();
        Backend.Call sent = call("addnewprospect");
        assertEquals("Meena", sent.field("full_name"));
        assertEquals("3", sent.field("user_type"));
        assertEquals("2", sent.field("gender"));
        assertEquals("12", sent.field("state"));
        assertEquals("301", sent.field("city"));
        assertEquals("10.5", sent.field("latitude"));
        assertEquals("76.25", sent.field("longitude"));
        assertTrue(screen.isFinishing());

        // Clearing calls isolates the reload: passing RESULT_OK back to the list for the add
        // intent makes it fetch prospect_list again from page 1.
        backend.clearCalls();
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("prospect_list").field("pagenumber"));
    }

    @Test
    public void anUpdateStartsFromTheProspectsDetails() {
        ProspectMembers list = ProspectMembersTest.prospects();
        reply("getprospect", ProspectMembersTest.PROSPECT);
        // Update on row 0 (id 61) starts the form, which loads that prospect by id and then
        // requests the cities of its state.
        popup(list.recycler_view, 0, R.id.update);
        Intent update = shadowOf(list).peekNextStartedActivityForResult().intent;
        ProspectMemberAdd screen = start(ProspectMemberAdd.class, update);
        assertEquals("61", call("getprospect").field("prospect_id"));
        call("statecities");
        assertEquals("Meena", screen.etUsername.getText().toString());
        assertEquals(3, screen.user_type.getSelectedItemPosition());

        screen.description.setText("Opened a second shop");
        // A status 0 reply is a failure, so the form stays open and submit is usable again; the
        // state and city still go out as ids 12 and 301, although the prospect data holds only the
        // names.
        reply("updateprospect", "{\"status\":0,\"msg\":\"Mobile number exists\"}");
        screen.submit.performClick();
        Backend.Call sent = call("updateprospect");
        assertEquals("61", sent.field("prospect_id"));
        assertEquals("Opened a second shop", sent.field("description"));
        assertEquals("12", sent.field("state"));
        assertEquals("301", sent.field("city"));
        assertTrue(!screen.isFinishing());
        assertTrue(screen.submit.isEnabled());
    }
}
