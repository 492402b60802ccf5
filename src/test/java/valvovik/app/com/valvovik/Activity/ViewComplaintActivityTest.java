/*
 * Robolectric tests that open a complaint's detail screen from the complaints list. The canned
 * reply is queued before the row click so the detail request finds it. One case checks how a
 * successful reply is laid out: fields are reformatted, and rows with blank or NA values are
 * hidden. The other case checks that a status of 0 leads to the error dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;

import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

public class ViewComplaintActivityTest extends ScreenTest {

    @Test
    public void aComplaintFromTheList() {
        ComplaintsActivity list = ComplaintsActivityTest.complaints("3");
        // The reply is queued before the click because the detail screen sends its request as it
        // opens. Status 1 selects the success path.
        reply("complaintview", "{\"status\":1,\"complaintdetails\":{\"user_name\":\"ravi\",\"ticket_no\":\"T71\","
                + "\"complaint_reason\":\"Recharge not received\",\"complaint_status\":\"Refunded\","
                + "\"complaint_completed\":\"2026-04-10 03:30:00\",\"recharge_date\":\"2026-04-09 10:00:00\","
                + "\"message\":\"\",\"mobile_number\":\"9000000001\",\"amount\":\"199\",\"recharge_operator\":\"Jio\","
                + "\"recharge_status\":\"Failed\",\"transaction_id\":\"TX91\",\"recharge_refno\":\"R91\","
                + "\"complaint_raisedby\":\"ravi\",\"complaint_date\":\"2026-04-09 11:00:00\",\"admin_reason\":\"NA\","
                + "\"systemoperator_reason\":\"Operator refunded\",\"correct_number\":\"\"}}");
        row(list.recycler_view, 0).performClick();
        ViewComplaintActivity screen = opened(list, ViewComplaintActivity.class);
        // The first list row supplies the complaint id that is sent with the detail request.
        assertEquals("71", call("complaintview").field("complaint_id"));

        assertEquals("Ticket No : T71", screen.subject.getText().toString());
        // The status is shown lower-cased: the reply's Refunded becomes refunded.
        assertEquals("refunded", screen.status.getText().toString());
        // The completion time is rewritten from year-first 24-hour form into day-first form with a
        // 12-hour clock and AM/PM, under a Refunded Date label.
        assertEquals("Refunded Date : 10-04-2026 03:30AM", screen.refund_date.getText().toString());
        // An empty message, an NA admin reason and an empty correct number each hide their views.
        // The operator reason is not NA, so its layout stays visible.
        assertEquals(View.GONE, screen.message.getVisibility());
        assertEquals(View.GONE, screen.admin_reason_layout.getVisibility());
        assertEquals(View.VISIBLE, screen.system_reason_layout.getVisibility());
        assertEquals(View.GONE, screen.correct_mobile.getVisibility());
        // The lower-case raised-by name is capitalised before display.
        assertEquals("Complaint By : Ravi", screen.complain_by.getText().toString());
    }

    @Test
    public void aComplaintTheServerRefuses() {
        ComplaintsActivity list = ComplaintsActivityTest.complaints("3");
        // Status 0 with a msg takes the failure path.
        reply("complaintview", "{\"status\":0,\"msg\":\"No such complaint\"}");
        row(list.recycler_view, 0).performClick();
        opened(list, ViewComplaintActivity.class);
        call("complaintview");
        // The failure dialog's title is read from the root of the view holding title_txt.
        assertEquals("Oops !!!", text(shown(R.id.title_txt).getRootView(), R.id.title_txt));
    }
}
