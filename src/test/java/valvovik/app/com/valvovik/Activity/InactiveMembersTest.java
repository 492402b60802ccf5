/*
 * Tests the blocked-member list. inactiveMembers opens it from the dashboard with two blocked
 * members and checks the first page request. activate sets a row's status spinner to its second
 * entry and confirms the dialog that appears. One test filters the list and reactivates a member.
 * The other shows that a refused reactivation leaves both rows and an error title.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InactiveMembersTest extends ScreenTest {

    /**
     * Two members let a successful reactivation show up as the row count falling from 2 to 1.
     */
    static final String BLOCKED = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"blocked_memberlist\":["
            + "{\"user_id\":\"51\",\"user_name\":\"ravi\",\"mobile\":\"9000000001\",\"blocked_for\":\"No sales\","
            + "\"blocked_from\":\"2026-01-02\"},"
            + "{\"user_id\":\"52\",\"user_name\":\"asha\",\"mobile\":\"9000000002\",\"blocked_for\":\"Dues\","
            + "\"blocked_from\":\"2026-02-03\"}]}";

    private static InactiveMembers inactiveMembers() {
        reply("blockedmember_list", BLOCKED);
        InactiveMembers screen = fromDashboard("3", InactiveMembers.class);
        Backend.Call first = call("blockedmember_list");
        assertEquals("1", first.field("pagenumber"));
        // The first load asks for page 1 with user_type empty.
        assertEquals("", first.field("user_type"));
        return screen;
    }

    private static void activate(InactiveMembers screen, int position) {
        ((Spinner) row(screen.recycler_view, position).findViewById(R.id.status)).setSelection(1);
        // Idling lets the confirmation dialog open before it is fetched as the latest dialog.
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void blockedMembersFilterAndReactivate() {
        InactiveMembers screen = inactiveMembers();
        View row = row(screen.recycler_view, 0);
        assertEquals("Ravi", text(row, R.id.name));
        assertEquals("No sales", text(row, R.id.message));

        shadowOf(screen).clickMenuItem(R.id.filter);
        ((EditText) shown(R.id.mobile_number)).setText("9000000002");
        // a distributor filters retailers and DSEs
        Spinner types = (Spinner) shown(R.id.spinner_operator);
        assertEquals(3, types.getCount());
        types.setSelection(2);
        // The first load's call is cleared, so call() returns the filtered request and not the
        // original page.
        backend.clearCalls();
        shown(R.id.search).performClick();
        Backend.Call filtered = call("blockedmember_list");
        assertEquals("9000000002", filtered.field("mobile"));
        assertEquals("5", filtered.field("user_type"));

        reply("unblock_user", "{\"status\":1,\"msg\":\"Member activated\"}");
        // Row 1 is asha, id 52. A status 1 reply removes her from the adapter and shows the
        // server's msg.
        activate(screen, 1);
        assertEquals("52", call("unblock_user").field("user_id"));
        assertEquals(1, screen.recycler_view.getAdapter().getItemCount());
        assertEquals("Member activated", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }

    @Test
    public void aRefusedReactivationKeepsTheMember() {
        InactiveMembers screen = inactiveMembers();
        reply("unblock_user", "{\"status\":0,\"msg\":\"Dues pending\"}");
        activate(screen, 0);
        call("unblock_user");
        // A status 0 reply keeps both rows and titles the dialog "Oops !!!".
        assertEquals(2, screen.recycler_view.getAdapter().getItemCount());
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_txt);
        assertEquals("Oops !!!", title.getText().toString());
    }
}
