/*
 * Tests the prospects list that a type 9 user reaches from the dashboard: listing, filtering
 * through a dialog, viewing one prospect and deleting one after confirmation. The helper
 * prospects() and the canned replies PROSPECTS and PROSPECT are shared with ProspectMemberAddTest,
 * which uses them to reach the same list and fill the form.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProspectMembersTest extends ScreenTest {

    /**
     * Two rows, ids 61 and 62; the names are lowercase here but show as Meena, so the list
     * capitalises them for display.
     */
    static final String PROSPECTS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"prospect_list\":["
            + "{\"id\":\"61\",\"full_name\":\"meena\",\"user_type\":\"Retailer\",\"attachment\":\"\"},"
            + "{\"id\":\"62\",\"full_name\":\"arun\",\"user_type\":\"DSE\",\"attachment\":\"\"}]}";
    /**
     * Single-prospect reply; gender 2 and user_type 3 are codes that the detail screen shows as
     * Female and DSE.
     */
    static final String PROSPECT = "{\"status\":1,\"prospect_data\":{\"full_name\":\"Meena\",\"mobile_no\":\"9000000005\","
            + "\"email_id\":\"meena@x.in\",\"dob\":\"1992-05-06\",\"address\":\"Main St\",\"state_name\":\"Kerala\","
            + "\"city_name\":\"Kochi\",\"pincode\":\"682001\",\"description\":\"Runs a shop\",\"gender\":\"2\","
            + "\"user_type\":\"3\",\"attachment\":\"\"}}";

    /**
     * Opens the list for a type 9 user from the dashboard and checks its first load, page 1 with
     * an empty name filter; callers get the list with that request already taken.
     */
    static ProspectMembers prospects() {
        reply("prospect_list", PROSPECTS);
        ProspectMembers screen = fromDashboard("9", ProspectMembers.class);
        Backend.Call first = call("prospect_list");
        assertEquals("1", first.field("pagenumber"));
        assertEquals("", first.field("full_name"));
        return screen;
    }

    @Test
    public void prospectsShowAndFilter() {
        ProspectMembers screen = prospects();
        View row = row(screen.recycler_view, 0);
        assertEquals("Meena", text(row, R.id.name));
        assertEquals("Retailer", text(row, R.id.message));

        // The filter dialog's fields are reached through shown(), which looks only in showing
        // dialogs.
        shadowOf(screen).clickMenuItem(R.id.filter);
        ((EditText) shown(R.id.name)).setText("meena");
        ((EditText) shown(R.id.mobile_number)).setText("9000000005");
        ((EditText) shown(R.id.from_date)).setText("2026-01-01");
        // Clearing first makes the next prospect_list call the filtered one; its status 0 reply
        // empties the list and shows no_data instead of keeping the old rows.
        backend.clearCalls();
        reply("prospect_list", "{\"status\":0,\"msg\":\"No prospects\"}");
        shown(R.id.search).performClick();
        Backend.Call filtered = call("prospect_list");
        assertEquals("meena", filtered.field("full_name"));
        assertEquals("9000000005", filtered.field("mobile_no"));
        assertEquals("2026-01-01", filtered.field("from_date"));
        assertEquals(View.VISIBLE, screen.no_data.getVisibility());
        assertEquals(0, screen.recycler_view.getAdapter().getItemCount());
    }

    @Test
    public void aProspectsDetails() {
        ProspectMembers screen = prospects();
        reply("getprospect", PROSPECT);
        // View on row 0 starts the detail screen, which fetches prospect 61.
        popup(screen.recycler_view, 0, R.id.view);
        ProspectMemberDetail detail = opened(screen, ProspectMemberDetail.class);
        assertEquals("61", call("getprospect").field("prospect_id"));
        assertEquals("Meena", detail.user_name.getText().toString());
        assertEquals("Female", detail.gender.getText().toString());
        assertEquals("DSE", detail.user_type.getText().toString());
        assertEquals("Kochi", detail.city.getText().toString());
    }

    @Test
    public void deletingAProspectAsksAndRemovesIt() {
        ProspectMembers screen = prospects();
        reply("deleteprospect", "{\"status\":1,\"msg\":\"Deleted\"}");
        // Row 1 is arun, id 62; the dialog's positive button sends the delete, and after the
        // status 1 reply the list holds only Meena, although the queued prospect_list reply still
        // lists both.
        popup(screen.recycler_view, 1, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("62", call("deleteprospect").field("prospect_id"));
        assertEquals(1, screen.recycler_view.getAdapter().getItemCount());
        assertEquals("Meena", text(row(screen.recycler_view, 0), R.id.name));
    }
}
