/*
 * Checks the COVID-19 insurance report (type 22): the first page request, a row's contents, and
 * opening a policy's detail screen. It also checks how the filter dialog maps its choices and
 * keeps them for the export, and the detail screen's toast when no details load. Each test signs
 * in, opens the report and consumes the first report call, then acts on the fragment's views and
 * asserts the recorded request fields.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.Covid19InsuranceDetail;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F17: the COVID-19 insurance report (type 22) and a policy's details. */
public class CovidInsuranceTest extends ReportTest {

    @Test
    public void policyRowOpensItsDetails() {
        signedIn("4");
        // The amount 300 is shown with a rupee prefix as "₹ 300", and the row id 31 is what the
        // detail screen later receives as booking_id.
        reply("covid19insurancereport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"300\",\"failed_amount\":\"0\","
                + "\"covid19insurancereport\":[{\"id\":\"31\",\"mobile_no\":\"9876543210\",\"amount\":\"300\",\"user_name\":\"ravi\","
                + "\"reference_no\":\"CV31\",\"insurance_status\":\"2\",\"paid_status\":\"0\",\"policy_document\":\"\",\"commission_type\":\"2\",\"commision_amount\":\"3\",\"date_time\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("22");
        assertEquals("1", call("covid19insurancereport").field("pagenumber"));
        View row = row(list(screen, CovidInsurance.class), 0);
        assertEquals("9876543210", text(row, R.id.mvName));
        assertEquals("₹ 300", text(row, R.id.tvAmount));

        // Tapping a row starts Covid19InsuranceDetail with the row's id as booking_id.
        row.performClick();
        Intent next = started(Covid19InsuranceDetail.class);
        assertEquals("31", next.getStringExtra("booking_id"));
        // An empty failed_reason is expected to hide the failed-reason layout, and the single
        // insurer_list entry becomes the one member row.
        reply("covid19insuranceview", "{\"status\":1,\"covid19insurance_details\":{\"user\":\"ravi\",\"operator\":\"Star Health\","
                + "\"mobile_no\":\"9876543210\",\"sum_insured\":\"50000\",\"premium\":\"300\",\"failed_reason\":\"\",\"reference_no\":\"CV31\","
                + "\"insurer_list\":[{\"member_name\":\"Devi\",\"member_type\":\"Spouse\",\"member_dob\":\"1990-01-01\",\"member_gender\":\"F\"}]}}");
        Covid19InsuranceDetail details = start(Covid19InsuranceDetail.class, next);
        assertEquals("31", call("covid19insuranceview").field("booking_id"));
        assertEquals("₹ 50000", text(details.findViewById(R.id.insured_sum), R.id.insured_sum));
        assertEquals(View.GONE, details.findViewById(R.id.failedReasonLay).getVisibility());
        RecyclerView members = details.findViewById(R.id.insurerList);
        assertEquals("Devi", text(row(members, 0), R.id.name));
    }

    /** Opening the filter again and closing it keeps the filters searched last; the export sends them. */
    @Test
    public void closingTheFilterKeepsTheSearchedFilters() {
        signedIn("4");
        ReportsActivity screen = report("22");
        call("covid19insurancereport");
        view(screen, CovidInsurance.class, R.id.filter).performClick();
        idle();
        // Both spinners are set before Search. The report call here checks only the booking
        // status; the paid status is checked later through the export.
        pick((Spinner) inDialog(R.id.spinner_booking_status), "Success");
        pick((Spinner) inDialog(R.id.spinner_paid_status), "Paid");
        clickInDialog(R.id.search);
        assertEquals("2", call("covid19insurancereport").field("recharge_status"));

        // The dialog is reopened and dismissed with Close rather than Search, so the export must
        // still carry recharge_status "2" and paid_status "1" from the earlier search.
        view(screen, CovidInsurance.class, R.id.filter).performClick();
        idle();
        clickInDialog(R.id.close);
        view(screen, CovidInsurance.class, R.id.export).performClick();
        Backend.Call export = call("exportcovid19insurancereport");
        assertEquals("2", export.field("recharge_status"));
        assertEquals("1", export.field("paid_status"));
    }

    @Test
    public void cancelledPoliciesAreSearchedByTheirStatus() {
        signedIn("4");
        ReportsActivity screen = report("22");
        call("covid19insurancereport");
        view(screen, CovidInsurance.class, R.id.filter).performClick();
        idle();
        // The Cancelled choice maps to recharge_status "4", distinct from the "2" that Success
        // sends in the previous test.
        pick((Spinner) inDialog(R.id.spinner_booking_status), "Cancelled");
        clickInDialog(R.id.search);
        assertEquals("4", call("covid19insurancereport").field("recharge_status"));
    }

    @Test
    public void detailsSayWhenTheServerAnswersAnError() {
        signedIn("4");
        // No canned reply is registered for covid19insuranceview in this test, and the screen is
        // expected to show the error toast instead of details.
        start(Covid19InsuranceDetail.class, new Intent(context(), Covid19InsuranceDetail.class).putExtra("booking_id", "31"));
        call("covid19insuranceview");
        assertEquals("Unable to load details", ShadowToast.getTextOfLatestToast());
    }
}
