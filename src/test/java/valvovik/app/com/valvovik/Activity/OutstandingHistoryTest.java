/*
 * Tests the outstanding-history list reached from the drawer, using the StoreJobs helpers. history
 * signs in, serves one page holding a single row, and checks the first-page request. The tests
 * then read that row, open its receipts, and re-query the list through the filter sheet.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;

public class OutstandingHistoryTest extends StoreJobs {

    /**
     * Every test starts here, so the pagenumber 1 check runs each time.
     */
    private OutstandingHistory history() {
        signedIn("3");
        Intent intent = Dashboard.openMenu(R.id.nav_yettopay_history);
        reply("outstandinghistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"outstandhistory\":[{\"From_user\":\"Dse One\","
                + "\"To_user\":\"Shop One\",\"Amount\":\"3000\",\"Paid_Amount\":\"1000\",\"Outstanding\":\"2000\",\"status\":\"Pending\","
                + "\"DateTime\":\"01-12-2026\",\"stock_id\":\"71\"}]}");
        OutstandingHistory screen = start(OutstandingHistory.class, intent);
        assertEquals("1", call("outstandinghistory").field("pagenumber"));
        return screen;
    }

    @Test
    public void showsTheReceiptsOfAnOutstandingTransfer() {
        View row = row((RecyclerView) history().findViewById(R.id.recycler_view), 0);
        // From and to users are joined with an arrow, with two spaces on each side.
        assertEquals("Dse One  >  Shop One", text(row, R.id.from_user));
        // The outstanding amount gets two decimals, so 2000 shows as 2000.00.
        assertEquals("₹ 2000.00", text(row, R.id.out_standing));
        row.performClick();
        // The row click starts the receipt details screen; that intent is then used to start it
        // here.
        Intent intent = started(OutstandingReceiptDetails.class);
        reply("stockbillpaid", "{\"status\":1,\"data\":[{\"amount\":\"1000\",\"bill_no\":\"B9\",\"date_time\":\"02-12-2026\",\"desc\":\"\"}]}");
        OutstandingReceiptDetails receipts = start(OutstandingReceiptDetails.class, intent);
        // The receipts request is keyed by the row's stock_id.
        assertEquals("71", call("stockbillpaid").field("stockid"));
        View bill = row((RecyclerView) receipts.findViewById(R.id.recycler_view), 0);
        assertEquals("Bill No : B9", text(bill, R.id.bill_no));
        // An empty desc is shown as N/A.
        assertEquals("N/A", text(bill, R.id.desc));
    }

    @Test
    public void memberTypeFilterSetsAndClears() {
        OutstandingHistory screen = history();
        screen.findViewById(R.id.filter).performClick();
        View sheet = dialogWith(R.id.spinner_status).getWindow().getDecorView();
        // Spinner position 2 sends member_id 5; position 0 sends an empty member_id, which clears
        // the filter.
        select(sheet, 2);
        sheet.findViewById(R.id.go).performClick();
        assertEquals("5", call("outstandinghistory").field("member_id"));

        select(sheet, 0);
        sheet.findViewById(R.id.go).performClick();
        assertEquals("", call("outstandinghistory").field("member_id"));
    }

    @Test
    public void aRowWithoutAPaidAmountShowsNoneLeftFromAnEarlierRow() {
        OutstandingHistory screen = history();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals("Paid : ₹ 1000", text(row(list, 0), R.id.paid));
        screen.findViewById(R.id.filter).performClick();
        // This second page's row has no Paid_Amount key.
        reply("outstandinghistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"outstandhistory\":[{\"From_user\":\"Dse One\","
                + "\"To_user\":\"Shop Two\",\"Amount\":\"500\",\"Outstanding\":\"500\",\"status\":\"Pending\","
                + "\"DateTime\":\"03-12-2026\",\"stock_id\":\"72\"}]}");
        dialogWith(R.id.go).findViewById(R.id.go).performClick();
        call("outstandinghistory");
        View row = row(list, 0);
        assertEquals("Dse One  >  Shop Two", text(row, R.id.from_user));
        // The reused row shows an empty paid label rather than keeping Paid : ₹ 1000 from the
        // first load.
        assertEquals("", text(row, R.id.paid));
    }

    /**
     * Sets the spinner and then lays the sheet out, so the new selection is in place before Go is
     * tapped.
     */
    private static void select(View sheet, int position) {
        ((Spinner) sheet.findViewById(R.id.spinner_status)).setSelection(position);
        layout(sheet);
    }
}
