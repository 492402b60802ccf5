/*
 * Tests the all-transactions report and its details screen as a signed-in retailer. Each test
 * writes a backend reply before the step that makes that request, then uses call to wait for the
 * request and checks its form fields and what the screen shows. Clearing the backend's calls right
 * before a click makes call wait for the request from that click rather than return the one from
 * the screen's opening load.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.RechargeReportDetails;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** F2: all transactions (type 1): filter, paid status, complaint and a transaction's details. */
public class AllReportsTest extends ReportTest {

    /**
     * One page holding a single row with recharge_id 55 and reference R55; paid fills paid_status
     * so a test can choose the row's paid state.
     */
    static String rows(String paid) {
        return "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"10\",\"failed_amount\":\"0\",\"allreports\":[{"
                + "\"recharge_id\":\"55\",\"reference_no\":\"R55\",\"recharge_to\":\"9876543210\",\"recharge_flag\":\"Mobile\","
                + "\"user_name\":\"ravi\",\"paid_status\":\"" + paid + "\",\"raise_complaint_flag\":\"1\",\"recharge_status\":\"2\","
                + "\"transaction_id\":\"T1\",\"amount\":\"10\",\"date_time\":\"2026-01-02 10:00:00\"}]}";
    }

    /**
     * The reply is written before the screen starts because the screen asks for fullreport as it
     * opens; call waits for that load so the row exists before any test looks at it.
     */
    ReportsActivity open() {
        signedIn("4");
        reply("fullreport", rows("0"));
        ReportsActivity screen = report("1");
        call("fullreport");
        return screen;
    }

    @Test
    public void filterSendsTheChosenFilters() {
        ReportsActivity screen = open();
        // The row's amount "10" shows as "₹ 10".
        assertEquals("₹ 10", text(row(list(screen, AllReports.class), 0), R.id.tvAmount));
        assertEquals("SUCCESS", text(row(list(screen, AllReports.class), 0), R.id.tvSuccessStatus));

        view(screen, AllReports.class, R.id.filter).performClick();
        idle();
        assertEquals("All Reports Filter", text(inDialog(R.id.tvFilterTitle), R.id.tvFilterTitle));
        pick((Spinner) inDialog(R.id.spinner_all_recharge_type), "Railway");
        pick((Spinner) inDialog(R.id.spinner_status), "Failed");
        inDialog(R.id.paid).performClick();
        type(R.id.etMobileNo, "9876543210");
        type(R.id.from_date, "2026-01-01");
        // Without this, call could find the opening load's request for fullreport instead of
        // waiting for the one Go makes.
        backend.clearCalls();
        clickInDialog(R.id.go);
        Backend.Call sent = call("fullreport");
        // Worked mapping: the "Railway" type is sent as "10", the "Failed" status as "1" and the
        // paid choice as "1".
        assertEquals("10", sent.field("recharge_type"));
        assertEquals("1", sent.field("recharge_status"));
        assertEquals("1", sent.field("paid_status"));
        assertEquals("9876543210", sent.field("mobile_no"));
        assertEquals("2026-01-01", sent.field("from_date"));
    }

    /** An operator picked under DTH is not sent once the type is switched to Money Transfer. */
    @Test
    public void switchingTheTypeDropsTheOperator() {
        ReportsActivity screen = open();
        view(screen, AllReports.class, R.id.filter).performClick();
        idle();
        // Picking DTH makes the dialog ask for operators, so the reply must exist first; call then
        // waits until Tata Sky is in the operator spinner before it is picked.
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"7\",\"name\":\"Tata Sky\"}]}");
        pick((Spinner) inDialog(R.id.spinner_all_recharge_type), "DTH");
        call("operators");
        pick((Spinner) inDialog(R.id.spinner_operator), "Tata Sky");
        pick((Spinner) inDialog(R.id.spinner_all_recharge_type), "Money Transfer");
        backend.clearCalls();
        clickInDialog(R.id.go);
        Backend.Call sent = call("fullreport");
        // Money Transfer is sent as type "6", and the operator picked earlier goes out as an empty
        // service_name.
        assertEquals("6", sent.field("recharge_type"));
        assertEquals("", sent.field("service_name"));
    }

    @Test
    public void markPaid() {
        ReportsActivity screen = open();
        View row = row(list(screen, AllReports.class), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.paid_status).getVisibility());
        row.findViewById(R.id.paid_status).performClick();
        idle();
        assertEquals("Paid Status", text(inDialog(R.id.title_txt), R.id.title_txt));
        // The reply is written only now because it is the OK click that sends changepaidstatus.
        reply("changepaidstatus", "{\"status\":1,\"msg\":\"Status changed\"}");
        clickInDialog(R.id.button_ok);
        Backend.Call sent = call("changepaidstatus");
        assertEquals("55", sent.field("recharge_id"));
        // The row came from rows("0"), so marking it paid sends paid_status "1" for recharge_id
        // 55.
        assertEquals("1", sent.field("paid_status"));
    }

    @Test
    public void raiseComplaint() {
        ReportsActivity screen = open();
        // Clicking raise complaint loads the reasons list, so its reply is written before the
        // click.
        reply("complaintcancelreasonslist", "{\"status\":1,\"complaintreason_list\":[{\"id\":\"1\",\"reason\":\"Wrong number\"},{\"id\":\"9\",\"reason\":\"Other\"}]}");
        row(list(screen, AllReports.class), 0).findViewById(R.id.raise_complaint).performClick();
        call("complaintcancelreasonslist");
        clickInDialog(R.id.complaint_submit);
        // Submitting with no reason picked gives this toast, and the next line checks that no
        // complaint request went out.
        assertEquals("Select Reason", ShadowToast.getTextOfLatestToast());
        assertNull(backend.calls().stream().filter(c -> c.path.equals("autocomplaintsraise")).findFirst().orElse(null));

        pick((Spinner) inDialog(R.id.reason), "Wrong number");
        // Picking "Wrong number" shows the field for the correct number and hides the complaint
        // text.
        assertEquals(View.VISIBLE, inDialog(R.id.correct_mobile_num).getVisibility());
        assertEquals(View.GONE, inDialog(R.id.complaint).getVisibility());
        type(R.id.correct_mobile_num, "9876500000");
        reply("autocomplaintsraise", "{\"status\":1,\"msg\":\"Raised\"}");
        clickInDialog(R.id.complaint_submit);
        Backend.Call sent = call("autocomplaintsraise");
        // The complaint is sent under the reference R55 rather than recharge_id 55, with reason id
        // "1".
        assertEquals("R55", sent.field("recharge_id"));
        assertEquals("1", sent.field("reason_id"));
        assertEquals("9876500000", sent.field("correct_number"));
        assertEquals(View.VISIBLE, inDialog(R.id.recharge_details).getVisibility());
        backend.clearCalls();
        // After a raised complaint, the submit button in the details part makes the report load
        // again.
        clickInDialog(R.id.submit);
        call("fullreport");
    }

    @Test
    public void transactionDetails() {
        ReportsActivity screen = open();
        row(list(screen, AllReports.class), 0).performClick();
        // Clicking the row only records the intent; the test starts the details screen itself with
        // that intent.
        Intent next = nextStarted();
        assertEquals(RechargeReportDetails.class.getName(), next.getComponent().getClassName());
        reply("rechargedetails", "{\"status\":1,\"rechargedetails\":{\"amount\":\"10\",\"user_name\":\"ravi\",\"mobile_number\":\"9876543210\","
                + "\"operator\":\"Airtel\",\"recharge_status\":\"Success\",\"refund_status\":\"0\",\"credit\":\"0\",\"debit\":\"10\","
                + "\"consumer_number\":\"\",\"account_number\":\"\",\"complaint_count\":1,\"complaint_status\":\"Open\","
                + "\"correct_number\":\"9876500000\",\"complaint_message\":\"late\",\"complaint_date\":\"02-01-2026 10:00 AM\","
                + "\"admin_reason\":\"N/A\",\"systemoperator_reason\":\"N/A\"}}");
        RechargeReportDetails details = start(RechargeReportDetails.class, next);
        // The details screen sends the reference it got from the row, R55, as recharge_ref_id.
        assertEquals("R55", call("rechargedetails").field("recharge_ref_id"));
        // The reply's "ravi" shows as "Ravi" and its "Open" as "open"; a non-empty correct_number
        // shows its row, while the empty consumer number and the "N/A" admin reason hide their
        // layouts.
        assertEquals("Ravi", text(details.findViewById(R.id.name), R.id.name));
        assertEquals("Success", text(details.findViewById(R.id.status_type), R.id.status_type));
        assertEquals("open", text(details.findViewById(R.id.status), R.id.status));
        assertEquals(View.VISIBLE, details.findViewById(R.id.correct_mobile).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.consumer_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.admin_reason_layout).getVisibility());
    }

    @Test
    public void detailsFailure() {
        // Written before start because the screen asks for details as it opens; a status of 0
        // shows the reply's msg in a dialog.
        reply("rechargedetails", "{\"status\":0,\"msg\":\"No such recharge\"}");
        signedIn("4");
        start(RechargeReportDetails.class, new Intent(context(), RechargeReportDetails.class).putExtra("reference_no", "R9"));
        call("rechargedetails");
        assertEquals("No such recharge", text(inDialog(R.id.response_msg), R.id.response_msg));
    }

    /** A complaint date with the server's English AM/PM marker shows its day on a device set to another language. */
    @Test
    public void complaintDateOnANonEnglishDevice() {
        java.util.Locale device = java.util.Locale.getDefault();
        // The default locale is process-wide, so the finally block restores it to keep later tests
        // on the device's locale.
        java.util.Locale.setDefault(java.util.Locale.CHINA);
        try {
            reply("rechargedetails", "{\"status\":1,\"rechargedetails\":{\"amount\":\"10\",\"user_name\":\"ravi\",\"mobile_number\":\"9876543210\","
                    + "\"operator\":\"Airtel\",\"recharge_status\":\"Success\",\"refund_status\":\"0\",\"credit\":\"0\",\"debit\":\"10\","
                    + "\"consumer_number\":\"\",\"account_number\":\"\",\"complaint_count\":1,\"complaint_status\":\"Open\","
                    + "\"correct_number\":\"\",\"complaint_message\":\"late\",\"complaint_date\":\"02-01-2026 10:00 PM\","
                    + "\"admin_reason\":\"Refund sent\",\"systemoperator_reason\":\"N/A\"}}");
            signedIn("4");
            RechargeReportDetails details = start(RechargeReportDetails.class, new Intent(context(), RechargeReportDetails.class).putExtra("reference_no", "R55"));
            call("rechargedetails");
            // "02-01-2026 10:00 PM" still yields its day under the Chinese locale, shown as "Date
            // : 02-01-2026".
            assertEquals("Date : 02-01-2026", text(details.findViewById(R.id.complaint_date), R.id.complaint_date));
            // A real admin reason, unlike "N/A", is shown, with leading spaces before the text.
            assertEquals("      Refund sent", text(details.findViewById(R.id.admin_reason), R.id.admin_reason));
        } finally {
            java.util.Locale.setDefault(device);
        }
    }

    /** A status and paid state picked in the filter and left by closing the sheet are not sent. */
    @Test
    public void closingTheFilterSendsNoPicks() {
        ReportsActivity screen = open();
        view(screen, AllReports.class, R.id.filter).performClick();
        idle();
        pick((Spinner) inDialog(R.id.spinner_status), "Failed");
        inDialog(R.id.paid).performClick();
        backend.clearCalls();
        // Closing the sheet still sends fullreport, but with the status and paid picks left empty.
        clickInDialog(R.id.close);
        Backend.Call sent = call("fullreport");
        assertEquals("", sent.field("recharge_status"));
        assertEquals("", sent.field("paid_status"));
    }
}
