/*
 * Covers the electricity bill report (type 3) and, through it, the reply handling the report lists
 * share. The tests check row text and totals, the bill download toast, and the filter dialog's
 * fields. They also check that the user picked in the filter reaches both report and export, and
 * that a pull to refresh drops the consumer number. An empty reply shows the server message, and a
 * status -1 reply clears the token and opens login. The test signed in as "3" loads a user list
 * when the filter opens.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import static org.junit.Assert.assertEquals;

/** F4: the electricity bill report (type 3), and the reply rules that every report list follows. */
public class EbBillReportTest extends ReportTest {

    /**
     * One paid bill row. Its number shows as the row title, its transaction id gets the "TXN ID :
     * " prefix, and its bill_pdf link gives the row a download button.
     */
    static final String ROWS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"500\",\"failed_amount\":\"0\","
            + "\"ebreport\":[{\"mobile_number\":\"EB-1001\",\"customer_mobile\":\"TNEB\",\"user_name\":\"ravi\",\"payment_status\":\"2\","
            + "\"transaction_id\":\"T9\",\"amount\":\"500\",\"bill_pdf\":\"https://bills.example/b/1001.pdf\",\"payment_date\":\"2026-01-02 10:00:00\"}]}";

    @Test
    public void billRowsFilterAndBillDownload() {
        signedIn("4");
        reply("ebreport", ROWS);
        ReportsActivity screen = report("3");
        assertEquals("1", call("ebreport").field("pagenumber"));
        View row = row(list(screen, EbBillReport.class), 0);
        assertEquals("EB-1001", text(row, R.id.mvName));
        assertEquals("TXN ID : T9", text(row, R.id.mvtransactionId));
        assertEquals("₹ 500", text(screen, EbBillReport.class, R.id.success_amount));
        // Download is checked only by its toast, not by any file.
        row.findViewById(R.id.pdf_download).performClick();
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());

        view(screen, EbBillReport.class, R.id.filter).performClick();
        idle();
        assertEquals("EB Filter", text(inDialog(R.id.tvFilterTitle), R.id.tvFilterTitle));
        // Picking Pending sends transfer_status "0". Calls are cleared first, so the request
        // checked is the one the Go button sends.
        type(R.id.etMobileNo, "EB-1001");
        pick((Spinner) inDialog(R.id.spinner_status), "Pending");
        backend.clearCalls();
        clickInDialog(R.id.go);
        Backend.Call sent = call("ebreport");
        assertEquals("EB-1001", sent.field("mobile_number"));
        assertEquals("0", sent.field("transfer_status"));
    }

    /** The export carries the user picked in the filter, as the shown report does. */
    @Test
    public void exportSendsThePickedUser() {
        // Signed in as "3", opening the filter sends getuserlist, whose reply is set before the
        // dialog opens.
        signedIn("3");
        reply("ebreport", ROWS);
        ReportsActivity screen = report("3");
        call("ebreport");
        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"U7\",\"user_name\":\"ravi\"}]}");
        view(screen, EbBillReport.class, R.id.filter).performClick();
        call("getuserlist");
        // The spinner shows user names, and the chosen name's user_id U7 is what both requests
        // carry.
        pick((Spinner) inDialog(R.id.spinner_username), "ravi");
        clickInDialog(R.id.go);
        assertEquals("U7", call("ebreport").field("user_id"));
        view(screen, EbBillReport.class, R.id.export).performClick();
        assertEquals("U7", call("exportelectricity").field("user_id"));
    }

    /** A pull to refresh after a consumer number search reloads the report without the number. */
    @Test
    public void refreshDropsTheConsumerNumber() throws Exception {
        signedIn("4");
        reply("ebreport", ROWS);
        ReportsActivity screen = report("3");
        call("ebreport");
        view(screen, EbBillReport.class, R.id.filter).performClick();
        idle();
        type(R.id.etMobileNo, "EB-1001");
        backend.clearCalls();
        clickInDialog(R.id.go);
        assertEquals("EB-1001", call("ebreport").field("mobile_number"));

        // After the refresh, mobile_number is sent empty rather than kept from the search.
        backend.clearCalls();
        pullToRefresh(screen, EbBillReport.class);
        assertEquals("", call("ebreport").field("mobile_number"));
    }

    @Test
    public void noRowsShowsTheServerMessage() {
        signedIn("4");
        // Status 0 with a message hides the list, shows the message in no_data, and leaves the
        // success total at "₹ 0".
        reply("ebreport", "{\"status\":0,\"msg\":\"No records found\"}");
        ReportsActivity screen = report("3");
        call("ebreport");
        assertEquals("No records found", text(screen, EbBillReport.class, R.id.no_data));
        assertEquals(View.GONE, list(screen, EbBillReport.class).getVisibility());
        assertEquals("₹ 0", text(screen, EbBillReport.class, R.id.success_amount));
    }

    @Test
    public void expiredSessionOpensLogin() {
        signedIn("4");
        // Status -1 ends the session: the stored token is emptied and the next started screen is
        // LoginActivity.
        reply("ebreport", "{\"status\":-1,\"msg\":\"Session expired\"}");
        report("3");
        call("ebreport");
        assertEquals("", pref("token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
