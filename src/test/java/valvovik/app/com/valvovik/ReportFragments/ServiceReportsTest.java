/*
 * Covers six service reports, each opened by its type through report: forex, DTH heavy refresh,
 * DTH new connection, AEPS, traffic fine and FASTag. firstRow builds a one-row reply from the
 * shared PAGE totals, the shared ROW fields and the report's own fields, then checks that the
 * first request asks for page 1 with the session token. It returns the laid-out row for each
 * report's own text checks. Other tests cover what a pull to refresh or a repeated search drops
 * from the request, a scroll during a search, and row views reused through recycledRow and
 * rebound.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * F11 forex (type 11), F13 DTH heavy refresh (13) and new connection (14), F14 AEPS (15) and F16
 * traffic fine (20) and FASTag (21) reports: each asks for page 1 and shows the rows it gets.
 */
public class ServiceReportsTest extends ReportTest {

    /**
     * Holds the page fields without braces or a list key, so callers put them in front of their
     * list; it ends with a comma for that reason.
     */
    static final String PAGE = "\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"100\",\"failed_amount\":\"0\",";
    /**
     * Carries both payment_status and recharge_status and both date keys. It ends with a comma so
     * each report's own fields can follow directly.
     */
    static final String ROW = "\"user_name\":\"ravi\",\"amount\":\"100\",\"payment_status\":\"2\",\"recharge_status\":\"2\","
            + "\"date_time\":\"2026-01-02 10:00:00\",\"recharge_date\":\"2026-01-02 10:00:00\",";

    /**
     * list is the JSON key that holds the rows, and it equals path in every call here. For forex
     * the body is {PAGE "foreignexchangereport":[{ROW plus the forex fields}]}.
     */
    View firstRow(String type, String path, String list, String row, Class<? extends Fragment> report) {
        signedIn("4");
        reply(path, "{" + PAGE + "\"" + list + "\":[{" + ROW + row + "}]}");
        ReportsActivity screen = report(type);
        Backend.Call sent = call(path);
        assertEquals("1", sent.field("pagenumber"));
        assertEquals("token-1", sent.field("token"));
        return row(list(screen, report), 0);
    }

    @Test
    public void forex() {
        View row = firstRow("11", "foreignexchangereport", "foreignexchangereport",
                "\"mobile_no\":\"9876543210\",\"transaction_no\":\"X1\",\"deal_type\":\"Buy\",\"currency\":\"USD\",\"commision_type\":\"2\",\"commision_amount\":\"1\",\"exchange_type\":\"USD\",\"reference_no\":\"F1\"", ForeignExchangeReports.class);
        assertEquals("9876543210", text(row, R.id.contact_no));
    }

    /** A pull to refresh after a transaction search reloads the report without the transaction. */
    @Test
    public void forexRefreshDropsTheTransaction() throws Exception {
        signedIn("4");
        // A status 0 reply is enough because only the requests are checked, not rows.
        reply("foreignexchangereport", "{\"status\":0,\"msg\":\"No records found\"}");
        ReportsActivity screen = report("11");
        call("foreignexchangereport");
        view(screen, ForeignExchangeReports.class, R.id.filter).performClick();
        idle();
        // The transaction id typed in the sheet is sent by search as transaction_id.
        type(R.id.txn_id, "X1");
        backend.clearCalls();
        clickInDialog(R.id.search);
        assertEquals("X1", call("foreignexchangereport").field("transaction_id"));

        backend.clearCalls();
        // pullToRefresh calls the refresh listener directly; the reload it triggers must send an
        // empty transaction_id.
        pullToRefresh(screen, ForeignExchangeReports.class);
        assertEquals("", call("foreignexchangereport").field("transaction_id"));
    }

    @Test
    public void dthHeavyRefresh() {
        View row = firstRow("13", "dthrefreshreport", "dthrefreshreport",
                "\"dth_no\":\"3001\",\"recharge_type\":\"1\",\"operator_name\":\"Tata Sky\",\"reference_no\":\"R1\"", DthRefreshReports.class);
        // The DTH number gains a "DTH No: " prefix, while the operator name is shown as given.
        assertEquals("DTH No: 3001", text(row, R.id.dth_no));
        assertEquals("Tata Sky", text(row, R.id.operator));
    }

    @Test
    public void dthNewConnection() {
        View row = firstRow("14", "dthconnectionreport", "dthconnectionreport",
                "\"operator_name\":\"Dish TV\",\"recharge_type\":\"1\",\"package_name\":\"Gold\",\"reference_no\":\"N1\"", DthConnectionReports.class);
        // A new connection row shows reference_no in refNo and the package name in the operator
        // view.
        assertEquals("N1", text(row, R.id.refNo));
        assertEquals("Gold", text(row, R.id.operator));
    }

    /** Search empties the shown rows before its reply: a scroll meanwhile binds none of them. */
    @Test
    public void dthHeavyRefreshSearchWhileRowsAreShown() {
        signedIn("4");
        StringBuilder rows = new StringBuilder();
        // Builds twenty rows with dth_no "300" followed by i, from 3000 to 30019, and reference
        // numbers R0 to R19, joined by commas.
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{" + ROW + "\"dth_no\":\"300" + i + "\",\"recharge_type\":\"1\",\"operator_name\":\"Tata Sky\",\"reference_no\":\"R" + i + "\"}");
        }
        reply("dthrefreshreport", "{" + PAGE + "\"dthrefreshreport\":[" + rows + "]}");
        ReportsActivity screen = report("13");
        call("dthrefreshreport");
        RecyclerView list = list(screen, DthRefreshReports.class);
        // A 400 pixel high layout, instead of the 4000 used by row, leaves most of the twenty rows
        // below the visible area for the scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        view(screen, DthRefreshReports.class, R.id.filter).performClick();
        idle();
        // There is no idle after this click, so the 3000 pixel scroll runs while the search
        // request is pending. It must bind no earlier row, and the request must ask for page 1.
        inDialog(R.id.search).performClick();
        list.scrollBy(0, 3000);
        assertEquals("1", call("dthrefreshreport").field("pagenumber"));
    }

    /** A user searched once is not sent again when the sheet is searched with its user field empty. */
    @Test
    public void dthNewConnectionSendsNoUserThatTheSheetDoesNotShow() {
        // Usertype "3" is used because its filter sheet loads a user list from getuserlist.
        signedIn("3");
        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"U7\",\"user_name\":\"ravi\"}]}");
        ReportsActivity screen = report("14");
        call("dthconnectionreport");
        view(screen, DthConnectionReports.class, R.id.filter).performClick();
        call("getuserlist");
        inDialog(R.id.spinner_username).performClick();
        // Tapping the user field starts another screen; receiveResult hands back "ravi" as its
        // result, which the search then sends as user id U7.
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("result", "ravi"));
        idle();
        clickInDialog(R.id.search);
        assertEquals("U7", call("dthconnectionreport").field("user_id"));

        // The sheet is opened again and searched without choosing a user, so user_id must be empty
        // rather than the U7 sent before.
        view(screen, DthConnectionReports.class, R.id.filter).performClick();
        call("getuserlist");
        backend.clearCalls();
        clickInDialog(R.id.search);
        assertEquals("", call("dthconnectionreport").field("user_id"));
    }

    @Test
    public void aeps() {
        View row = firstRow("15", "aepsreport", "aepsreport",
                "\"customer_no\":\"9876543210\",\"bank_name\":\"SBI\",\"aadhar_no\":\"XXXX1234\",\"reference_no\":\"AE1\"", AespReport.class);
        // AEPS rows show customer_no and bank_name as given.
        assertEquals("9876543210", text(row, R.id.customer_no));
        assertEquals("SBI", text(row, R.id.bank_name));
    }

    @Test
    public void trafficFine() {
        View row = firstRow("20", "echallanreport", "echallanreport",
                "\"challan_no\":\"CH-9\",\"mobile_no\":\"9876543210\",\"challan_document\":\"\",\"transaction_no\":\"E9\"", EChallanReport.class);
        // challan_no fills the title view mvName.
        assertEquals("CH-9", text(row, R.id.mvName));
    }

    @Test
    public void fastag() {
        View row = firstRow("21", "fastagreport", "fastagreport",
                "\"vehicle_no\":\"TN01AB1234\",\"bank\":\"ICICI\",\"fastag_document\":\"\",\"transaction_no\":\"FT1\"", FastagReport.class);
        assertEquals("TN01AB1234", text(row, R.id.mvName));
        // The FASTag issuing bank is shown in rech_flag.
        assertEquals("ICICI", text(row, R.id.rech_flag));
    }

    /** The row view of a report's first row (no transaction id), bound again for its second (T5). */
    View recycledRow(String type, String path, String fields, Class<? extends Fragment> report) {
        signedIn("4");
        // fields must end with a comma, as each caller's string does, because the transaction_no
        // key is appended right after them.
        String row = ROW + fields + "\"transaction_no\":";
        // The list key is the path itself; the first row's transaction_no is empty and the
        // second's is T5.
        reply(path, "{" + PAGE + "\"" + path + "\":[{" + row + "\"\"},{" + row + "\"T5\"}]}");
        ReportsActivity screen = report(type);
        call(path);
        // The view returned has been bound to both rows in turn, so it shows the second row's
        // state.
        return rebound(list(screen, report), 0, 1);
    }

    @Test
    public void recycledRowsShowTheTransactionId() {
        View fine = recycledRow("20", "echallanreport", "\"challan_no\":\"CH-9\",\"mobile_no\":\"9876543210\",\"challan_document\":\"\",", EChallanReport.class);
        // Both reports must show the transaction id view again after binding a row without one.
        assertEquals(View.VISIBLE, fine.findViewById(R.id.mvtransactionId).getVisibility());
        View fastag = recycledRow("21", "fastagreport", "\"vehicle_no\":\"TN01AB1234\",\"bank\":\"ICICI\",\"fastag_document\":\"\",", FastagReport.class);
        assertEquals(View.VISIBLE, fastag.findViewById(R.id.mvtransactionId).getVisibility());
    }
}
