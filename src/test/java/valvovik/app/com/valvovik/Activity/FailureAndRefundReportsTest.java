/*
 * Checks two paged report screens. Each loads page 1 when it opens, shows one row from the canned
 * list, and sends the filter dialog's fields as request parameters when searched. In the failure
 * report, clicking a row also opens a dialog with the failure reason.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.ReportTest;

import static org.junit.Assert.assertEquals;

/** F18 failure report and F19 complaint refund report, opened from the report menu. */
public class FailureAndRefundReportsTest extends ReportTest {

    @Test
    public void failureReportShowsTheReasonAndFilters() {
        signedIn("4");
        reply("failurereport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"failurereport\":[{\"user_name\":\"ravi\",\"operator\":\"\","
                + "\"mobile_no\":\"9876543210\",\"reference_no\":\"R1\",\"amount\":\"10\",\"refund_date\":\"\",\"recharge_type\":\"Mobile\","
                + "\"recharge_date\":\"2026-01-02 10:00:00\",\"reason\":\"Operator down\"}]}");
        FailureReport screen = start(FailureReport.class);
        assertEquals("1", call("failurereport").field("pagenumber"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View row = row(list, 0);
        assertEquals("Ref : R1", text(row, R.id.refNo));
        // The failure entry carries no ticket number, so the ticket field falls back to N/A.
        assertEquals("N/A", text(row, R.id.ticket_no));
        // Clicking the row opens a dialog titled Failure Reason that shows the entry's reason
        // field.
        row.performClick();
        idle();
        assertEquals("Failure Reason", text(inDialog(R.id.title_txt), R.id.title_txt));
        assertEquals("Operator down", text(inDialog(R.id.response_msg), R.id.response_msg));
        clickInDialog(R.id.button_ok);

        screen.findViewById(R.id.filter).performClick();
        idle();
        // The failure filter hides the transaction field, so only the mobile number and reference
        // are filled.
        assertEquals(View.GONE, inDialog(R.id.txn_layout).getVisibility());
        type(R.id.etMobileNo, "9876543210");
        type(R.id.panref_no, "R1");
        // Clearing the recorded calls drops the page-1 load, so the failurereport request checked
        // next is the one the search sends.
        backend.clearCalls();
        clickInDialog(R.id.search);
        Backend.Call sent = call("failurereport");
        assertEquals("9876543210", sent.field("mobile_no"));
        // The reference typed in panref_no is sent as recharge_refno.
        assertEquals("R1", sent.field("recharge_refno"));
    }

    @Test
    public void complaintRefundReport() {
        signedIn("4");
        reply("complaintrefundhistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"complaintrefundhistory\":[{\"user_name\":\"ravi\","
                + "\"ticket_no\":\"CT7\",\"mobile_no\":\"9876543210\",\"recharge_refno\":\"R7\",\"recharge_operator\":\"Airtel\",\"recharge_type\":\"Mobile\","
                + "\"amount\":\"10\",\"complaint_date\":\"2026-01-02 10:00:00\"}]}");
        ComplaintRefundReport screen = start(ComplaintRefundReport.class);
        assertEquals("1", call("complaintrefundhistory").field("pagenumber"));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        // Unlike the failure report, this row shows the ticket number from the reply.
        assertEquals("CT7", text(row, R.id.ticket_no));
        assertEquals("Ref : R7", text(row, R.id.refNo));

        screen.findViewById(R.id.filter).performClick();
        idle();
        type(R.id.txn_id, "T7");
        type(R.id.recharge_date, "2026-01-02");
        backend.clearCalls();
        clickInDialog(R.id.search);
        Backend.Call sent = call("complaintrefundhistory");
        // This filter does show the transaction field, which is sent as transaction_id along with
        // recharge_date.
        assertEquals("T7", sent.field("transaction_id"));
        assertEquals("2026-01-02", sent.field("recharge_date"));
    }
}
