/*
 * Tests the purchase and sales history screens opened from dashboard entries: the first-page load,
 * totals and row text, the from/to member filter, paging on scroll, a failed page asked for again,
 * and reloading on restart. ROW is one history record whose name and type keys are filled per
 * screen. salesPage builds a ten-row page of a two-page result, so scrolling to row 9 asks for
 * page 2. Replies keyed with .pagenumber=N answer only that page.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SalesHistoryActivityTest extends StoreJobs {

    /**
     * The first key is the counterpart's name and the second the type; purchase uses from_user and
     * stock_type, sales uses to_user and type. Paid 100 of 500 leaves a balance of 400.
     */
    private static final String ROW = "{\"%s\":\"shop one\",\"date_time\":\"2026-12-01 10:00:00\",\"user_type\":\"Retailer\",\"paid_amount\":\"100\","
            + "\"balance_amount\":\"400\",\"payment_status\":\"1\",\"retailer_reversal_amount\":\"0\",\"%s\":\"1\",\"amount\":\"500\"}";

    @Test
    public void purchaseHistory() {
        signedIn("5");
        Intent intent = Dashboard.open("Purchase Reports");
        reply("purchasehistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_amount\":\"500\",\"purchase\":["
                + String.format(ROW, "from_user", "stock_type") + "]}");
        PurchaseHistroyActivity screen = start(PurchaseHistroyActivity.class, intent);
        backend.Backend.Call sent = call("purchasehistory");
        assertEquals("1", sent.field("pagenumber"));
        // Unfiltered, user_id goes out empty.
        assertEquals("", sent.field("user_id"));
        assertEquals("Total Purchase Amount : \u20B9 500", text(screen.getWindow().getDecorView(), R.id.total_purchase));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        // The name is capitalised and followed by the user type in brackets.
        assertEquals("Shop one (Retailer)", text(row, R.id.mvName));
        assertEquals("SUCCESS", text(row, R.id.tvSuccessStatus));
        assertEquals("YetToPay : \u20B9 400", text(row, R.id.yet_to_pay));
    }

    @Test
    public void salesHistoryBetweenThePickedMembers() {
        signedIn("3");
        Intent intent = Dashboard.open("Sales Reports");
        reply("saleshistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_amount\":\"500\",\"sales\":["
                + String.format(ROW, "to_user", "type") + "]}");
        SalesHistoryActivity screen = start(SalesHistoryActivity.class, intent);
        assertEquals("1", call("saleshistory").field("pagenumber"));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        // With type and payment_status both 1 the sales row shows CREDIT and the full 500 amount.
        assertEquals("CREDIT", text(row, R.id.pay_mode));
        assertEquals("\u20B9 500", text(row, R.id.tvAmount));

        // The filter asks for the from-members when it opens; choosing Dse One (userid 55) makes
        // it ask for the to-members of 55.
        reply("salesfromuser", "{\"status\":1,\"memberslist\":[{\"userid\":\"55\",\"usertype\":\"5\",\"name\":\"Dse One\"}]}");
        reply("salestouser", "{\"status\":1,\"memberslist\":[{\"userid\":\"88\",\"usertype\":\"4\",\"name\":\"Shop One\"}]}");
        screen.findViewById(R.id.filter).performClick();
        call("salesfromuser");
        View sheet = dialogWith(R.id.spinner_operator).getWindow().getDecorView();
        sheet.findViewById(R.id.spinner_operator).performClick();
        // Each spinner opens a search screen for a result, and answering with a name selects the
        // member of that name.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "Dse One"));
        assertEquals("55", call("salestouser").field("from"));
        sheet.findViewById(R.id.spinner_recharge_type).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "Shop One"));
        // Go sends the history with user_id from the from-member and receiver_id from the
        // to-member.
        sheet.findViewById(R.id.go).performClick();
        backend.Backend.Call sent = call("saleshistory");
        assertEquals("55", sent.field("user_id"));
        assertEquals("88", sent.field("receiver_id"));
    }

    private static String salesPage(int page) {
        StringBuilder rows = new StringBuilder();
        // Ten rows make a full page; only the first row has no leading comma.
        for (int i = 0; i < 10; i++) {
            rows.append(i == 0 ? "" : ",").append(String.format(ROW, "to_user", "type"));
        }
        return "{\"status\":1,\"currentpageno\":" + page + ",\"totalpages\":2,\"total_amount\":\"500\",\"sales\":[" + rows + "]}";
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        signedIn("3");
        reply("saleshistory.pagenumber=1", salesPage(1));
        SalesHistoryActivity screen = start(SalesHistoryActivity.class, Dashboard.open("Sales Reports"));
        call("saleshistory");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Layout runs before and after each scroll so the scroll takes effect before requests are
        // checked.
        layout(list);
        list.scrollToPosition(9);
        layout(list);
        // Page 2 has no reply yet, so the backend answers it with an HTTP error.
        assertEquals("2", call("saleshistory").field("pagenumber"));

        // Once page 2 has a reply, scrolling away and back to row 9 asks for page 2 again and
        // appends its ten rows, giving 20.
        reply("saleshistory.pagenumber=2", salesPage(2));
        backend.clearCalls();
        list.scrollToPosition(0);
        layout(list);
        list.scrollToPosition(9);
        layout(list);
        assertEquals("2", call("saleshistory").field("pagenumber"));
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void theListScrollsWhileAFilterLoads() {
        signedIn("3");
        reply("saleshistory", salesPage(1));
        SalesHistoryActivity screen = start(SalesHistoryActivity.class, Dashboard.open("Sales Reports"));
        call("saleshistory");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layout(list);
        // An empty member list still lets Go run the filtered load.
        reply("salesfromuser", "{\"status\":1,\"memberslist\":[]}");
        screen.findViewById(R.id.filter).performClick();
        call("salesfromuser");
        dialogWith(R.id.go).findViewById(R.id.go).performClick();
        // Scrolling while the filtered load is pending still ends with only the ten rows of that
        // load.
        list.scrollBy(0, 300);
        layout(list);
        call("saleshistory");
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void comingBackReloadsFromTheFirstPage() {
        signedIn("3");
        reply("saleshistory.pagenumber=1", salesPage(1));
        reply("saleshistory.pagenumber=2", salesPage(2));
        SalesHistoryActivity screen = start(SalesHistoryActivity.class, Dashboard.open("Sales Reports"));
        call("saleshistory");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        layout(list);
        list.scrollToPosition(9);
        layout(list);
        assertEquals("2", call("saleshistory").field("pagenumber"));

        backend.clearCalls();
        // A restart after page 2 loaded reloads page 1 and replaces the twenty rows with ten.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(screen);
        assertEquals("1", call("saleshistory").field("pagenumber"));
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
