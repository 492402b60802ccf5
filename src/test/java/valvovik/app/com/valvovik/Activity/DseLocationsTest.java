/*
 * Tests the DSE location map opened from the dashboard drawer. The map helper waits for the map
 * fragment's asynchronous map so tests can read its markers, camera target and zoom. One test
 * loads two locations with location access granted, then filters through the disty and DSE
 * spinners and a date; the other denies access to a screen whose load fails and checks the empty
 * map's default view.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DseLocationsTest extends ScreenTest {

    static final String LOCATIONS = "{\"status\":1,\"member_list\":["
            + "{\"user_name\":\"Asha\",\"latitude\":\"9.93\",\"longitude\":\"76.26\",\"date_time\":\"2026-05-01 09:00:00\"},"
            + "{\"user_name\":\"Ravi\",\"latitude\":\"10.85\",\"longitude\":\"76.27\",\"date_time\":\"2026-05-01 10:00:00\"}]}";

    /** The map that the screen's map fragment draws on. */
    private static GoogleMap map(DseLocations screen) {
        // A one-slot array holds the map because the anonymous callback may only write through an
        // effectively final local.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // idle is called so the callback has run before map[0] is read.
        idle();
        return map[0];
    }

    @Test
    public void dsesOnTheMapFilteredByDistyAndDse() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        reply("dselocationlist", LOCATIONS);
        DseLocations screen = fromDrawer("2", R.id.nav_dse_locations, DseLocations.class);
        Backend.Call first = call("dselocationlist");
        assertEquals("", first.field("member_id"));
        List<MarkerOptions> markers = map(screen).getMarkers();
        assertEquals(2, markers.size());
        // Each marker gets "User : " plus the name as title and "Date & Time: " plus the time
        // stamp as snippet, in reply order.
        assertEquals("User : Asha", markers.get(0).getTitle());
        assertEquals("Date & Time: 2026-05-01 10:00:00", markers.get(1).getSnippet());
        // The camera ends on the last location, Ravi at 10.85, at zoom 13.
        assertEquals(10.85, map(screen).getCameraTarget().latitude, 0.0001);
        assertEquals(13f, map(screen).getCameraZoom(), 0.0001);

        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"8\",\"email\":\"dist@x.in\",\"usertype\":\"3\"},"
                + "{\"userid\":\"12\",\"email\":\"dse@x.in\",\"usertype\":\"5\"}]}");
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("listallmembers");
        // The two members in the reply give three entries, one ahead of them; position 1 is user
        // 8, whose id and type 3 are sent to fetch its DSEs.
        assertEquals(3, screen.distySpinner.getCount());
        backend.clearCalls();
        screen.distySpinner.setSelection(1);
        Backend.Call dses = call("listallmembers");
        assertEquals("8", dses.field("refuserid"));
        assertEquals("3", dses.field("refusertype"));
        // The DSE spinner is filled from the same reply, so position 2 is user 12, the member_id
        // of the filtered load.
        screen.dseSpinner.setSelection(2);
        ((EditText) shown(R.id.from_date)).setText("2026-05-01");

        reply("dselocationlist", "{\"status\":1,\"member_list\":[{\"user_name\":\"Dse One\",\"latitude\":\"11.0\","
                + "\"longitude\":\"77.0\",\"date_time\":\"2026-05-01 12:00:00\"}]}");
        backend.clearCalls();
        shown(R.id.go).performClick();
        Backend.Call filtered = call("dselocationlist");
        assertEquals("12", filtered.field("member_id"));
        assertEquals("2026-05-01", filtered.field("from_date"));
        // The filtered reply replaces the earlier markers, leaving only the new location.
        assertEquals(1, map(screen).getMarkers().size());
        assertEquals("User : Dse One", map(screen).getMarkers().get(0).getTitle());
    }

    @Test
    public void withoutLocationAccessTheMapStillLoads() {
        reply("dselocationlist", "{\"status\":0,\"msg\":\"No locations\"}");
        DseLocations screen = fromDrawer("3", R.id.nav_dse_locations, DseLocations.class);
        // The denial is delivered by hand; the map still loads, with no markers, a target latitude
        // of 11.1271 and zoom 7.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        call("dselocationlist");
        assertEquals(0, map(screen).getMarkers().size());
        assertEquals(11.1271, map(screen).getCameraTarget().latitude, 0.0001);
        assertEquals(7f, map(screen).getCameraZoom(), 0.0001);
    }
}
