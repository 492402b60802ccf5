/*
 * Checks the premium insurance report (type 5) and the money transfer report (type 6). The tests
 * cover the first request's token and page number, each row's title, status text and amount, and a
 * user picked in the filter reaching the insurance request as user_id.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F6 premium insurance report (type 5) and F7 money transfer report (type 6). */
public class InsuranceAndTransferReportsTest extends ReportTest {

    @Test
    public void premiumInsuranceReport() {
        signedIn("4");
        // insurance_status "0" is expected to read PENDING, and amount 1200 to read "₹ 1200".
        reply("insurancereport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"0\",\"failed_amount\":\"0\","
                + "\"insurancereport\":[{\"mobile_number\":\"POL-5\",\"service_name\":\"LIC\",\"user_name\":\"ravi\",\"insurance_status\":\"0\","
                + "\"transaction_id\":\"I5\",\"amount\":\"1200\",\"insurance_date\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("5");
        // The request carries the token "token-1" expected from the signed-in session.
        assertEquals("token-1", call("insurancereport").field("token"));
        View row = row(list(screen, InsuranceReport.class), 0);
        assertEquals("POL-5", text(row, R.id.mvName));
        assertEquals("PENDING", text(row, R.id.tvSuccessStatus));
        assertEquals("₹ 1200", text(row, R.id.tvAmount));
    }

    @Test
    public void premiumInsuranceReportOfThePickedUser() {
        // Signed in as "3", opening the filter sends getuserlist, whose reply is set before the
        // report opens.
        signedIn("3");
        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"U7\",\"user_name\":\"ravi\"}]}");
        ReportsActivity screen = report("5");
        call("insurancereport");
        view(screen, InsuranceReport.class, R.id.filter).performClick();
        call("getuserlist");
        pick((Spinner) inDialog(R.id.spinner_username), "ravi");
        clickInDialog(R.id.go);
        assertEquals("U7", call("insurancereport").field("user_id"));
    }

    @Test
    public void moneyTransferReport() {
        signedIn("4");
        // transfer_status "2" is expected to read SUCCESS, and an empty fundtransfer_bill hides
        // the download button.
        reply("mtransferreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"2000\",\"failed_amount\":\"0\","
                + "\"mtransferreport\":[{\"account_number\":\"001122\",\"beneficiary_name\":\"Kumar\",\"user_name\":\"ravi\",\"transfer_status\":\"2\","
                + "\"transaction_id\":\"M1\",\"amount\":\"2000\",\"fundtransfer_bill\":\"\",\"transfer_date\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("6");
        assertEquals("1", call("mtransferreport").field("pagenumber"));
        View row = row(list(screen, MoneyTransferReport.class), 0);
        assertEquals("001122", text(row, R.id.mvName));
        assertEquals("SUCCESS", text(row, R.id.tvSuccessStatus));
        assertEquals(View.GONE, row.findViewById(R.id.pdf_download).getVisibility());
    }
}
