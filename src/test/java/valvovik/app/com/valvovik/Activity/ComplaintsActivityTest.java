/*
 * Checks the complaints history screen opened from the dashboard: its rows, the filter panel and
 * the add button. The complaints helper queues one complaint, opens the screen for a given user
 * type and checks that the first request asks for page 1 with an empty status; both tests start
 * from it.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintsActivityTest extends ScreenTest {

    static final String COMPLAINTS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"compliants\":["
            + "{\"complaint_id\":\"71\",\"ticket_no\":\"T71\",\"name\":\"ravi\",\"mobile_no\":\"9000000001\","
            + "\"complaint_status\":\"4\",\"complaint_reason\":\"Recharge not received\",\"date_time\":\"2026-04-09 11:00:00\"}]}";

    static ComplaintsActivity complaints(String usertype) {
        reply("complaintshistory", COMPLAINTS);
        ComplaintsActivity screen = fromDashboard(usertype, ComplaintsActivity.class);
        Backend.Call first = call("complaintshistory");
        assertEquals("1", first.field("pagenumber"));
        assertEquals("", first.field("status"));
        return screen;
    }

    @Test
    public void complaintsShowAndFilter() {
        ComplaintsActivity screen = complaints("3");
        // With user type 3 the add button is hidden; the type 4 test below clicks it.
        assertEquals(View.GONE, screen.findViewById(R.id.fab).getVisibility());
        // Rows show formatted data: "ravi" becomes "Ravi", "2026-04-09 11:00:00" becomes "09 Apr",
        // and complaint_status "4" reads "Under process".
        View row = row(screen.recycler_view, 0);
        assertEquals("Ravi", text(row, R.id.name));
        assertEquals("09 Apr", text(row, R.id.date));
        assertEquals("Under process", text(row, R.id.status));

        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"8\",\"user_name\":\"Asha\"}]}");
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("getuserlist");
        ((Spinner) shown(R.id.spinner_status)).setSelection(3);
        ((EditText) shown(R.id.etTicketNo)).setText("T71");
        ((EditText) shown(R.id.from_date)).setText("2026-04-01");
        shown(R.id.spinner_from).performClick();
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals("Select Receiver", picker.getStringExtra("title"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "asha"));

        backend.clearCalls();
        // A status 0 reply to the filtered search must bring up the no_data view.
        reply("complaintshistory", "{\"status\":0,\"msg\":\"No complaints\"}");
        shown(R.id.go).performClick();
        // Status spinner position 3 is sent as status "2", together with the typed ticket and
        // date, and user 8 for the picked "asha" from getuserlist.
        Backend.Call filtered = call("complaintshistory");
        assertEquals("2", filtered.field("status"));
        assertEquals("T71", filtered.field("ticket_no"));
        assertEquals("2026-04-01", filtered.field("from_date"));
        assertEquals("8", filtered.field("user_id"));
        assertEquals(View.VISIBLE, screen.no_data.getVisibility());
    }

    @Test
    public void aRetailerRaisesComplaintsFromTheList() {
        ComplaintsActivity screen = complaints("4");
        screen.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(AddComplaints.class.getName(), add.getComponent().getClassName());
        backend.clearCalls();
        // A RESULT_OK from AddComplaints reloads the list from page 1.
        shadowOf(screen).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("complaintshistory").field("pagenumber"));
    }
}
