/*
 * Robolectric tests for the yet-to-pay report and its drill-down into paying outstanding stock
 * amounts. report opens the report from the side menu with one canned page and checks the page
 * number and the total. From a report row, the tests open a member's history, select an entry, pay
 * part of it, and check the posted collection_data JSON. thirtyRows builds a long payment list
 * directly, to check that edited values stay bound to their own rows after scrolling.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.YettopayAddAmountResponse;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class YettopayHistoryTest extends StoreJobs {

    /**
     * One page for one member: 3000 total, 1000 paid and 2000 outstanding. receiver_userid 88 is
     * what a row tap passes on.
     */
    private static final String REPORT = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_yettopay\":\"2000\",\"yettopayreport\":["
            + "{\"sender_name\":\"Dse One\",\"receiver_name\":\"Shop One\",\"receiver_userid\":\"88\",\"total_amount\":\"3000\","
            + "\"total_paidamount\":\"1000\",\"yettopay_amount\":\"2000\"}]}";

    private YettopayHistory report() {
        signedIn("3");
        // The side menu only records the launch. started returns that intent, so the screen can be
        // started once the reply is queued.
        start(Slidemenu.class).findViewById(R.id.yet_to_pay_layout).performClick();
        Intent intent = started(YettopayHistory.class);
        reply("yettopayreport", REPORT);
        YettopayHistory screen = start(YettopayHistory.class, intent);
        // The first request asks for page 1.
        assertEquals("1", call("yettopayreport").field("pagenumber"));
        assertEquals("Total YetToPay Amount : ₹ 2000", text(screen.getWindow().getDecorView(), R.id.total_yettopay));
        return screen;
    }

    @Test
    public void filtersByTheMembersPicked() {
        YettopayHistory screen = report();
        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"55\",\"usertype\":\"5\",\"name\":\"Dse One\",\"email\":\"dse@one.in\"}]}");
        screen.findViewById(R.id.filter).performClick();
        call("listallmembers");
        // The filter sheet is a dialog, and its decor view gives access to its buttons.
        View sheet = dialogWith(R.id.send_user).getWindow().getDecorView();
        sheet.findViewById(R.id.send_user).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SearchViewActivity.class.getName(), picker.getComponent().getClassName());
        backend.clearCalls();
        // The picker returns a member's email. The screen maps it to that member's userid, 55, and
        // requests the member list again with it as refuserid.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "dse@one.in"));
        assertEquals("55", call("listallmembers").field("refuserid"));

        sheet.findViewById(R.id.go).performClick();
        // Go sends the picked member as user_id and an empty receiver_id, since no receiver was
        // picked.
        backend.Backend.Call sent = call("yettopayreport");
        assertEquals("55", sent.field("user_id"));
        assertEquals("", sent.field("receiver_id"));
    }

    @Test
    public void paysTheTicketedTransfersOfAMember() throws Exception {
        YettopayHistory screen = report();
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        // The outstanding amount is shown with two decimals.
        assertEquals("₹ 2000.00", text(row, R.id.out_standing));
        row.performClick();
        Intent intent = started(YettopayUsersHistory.class);
        assertEquals("88", intent.getStringExtra("user_id"));

        reply("yettopaydetails", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_yettopay\":\"2000\",\"yettopaydetails\":["
                + "{\"id\":\"71\",\"sender_name\":\"Dse One\",\"receiver_name\":\"Shop One\",\"total_amount\":\"3000\","
                + "\"total_paidamount\":\"1000\",\"yettopay_amount\":\"2000\",\"remarks\":\"\",\"date_time\":\"2026-12-01 10:00:00\"}]}");
        YettopayUsersHistory history = start(YettopayUsersHistory.class, intent);
        assertEquals("88", call("yettopaydetails").field("receiver_userid"));
        ((CheckBox) row((RecyclerView) history.findViewById(R.id.recycler_view), 0).findViewById(R.id.select)).setChecked(true);
        history.findViewById(R.id.submit).performClick();
        Intent pay = shadowOf(history).getNextStartedActivityForResult().intent;

        YettopayPayAmount payment = start(YettopayPayAmount.class, pay);
        // The total shown is the entry's outstanding 2000.
        assertEquals("2000", text(payment.getWindow().getDecorView(), R.id.pay_total_amount));
        View line = row((RecyclerView) payment.findViewById(R.id.recycler_view), 0);
        ((EditText) line.findViewById(R.id.pay_amount)).setText("2500");
        payment.findViewById(R.id.submit).performClick();
        assertEquals("Stock Amount of ₹ 3000 YETTOPAY balance must be less the or equal to ₹ 2000", dialogText(R.id.response_msg));

        ((EditText) line.findViewById(R.id.pay_amount)).setText("1500");
        ((EditText) line.findViewById(R.id.bill_no)).setText("B7");
        // A valid 1500 with a bill number posts one collection_data entry, with the entry's id 71
        // as stock_id.
        reply("addyettopaycollection", status(1, "Paid"));
        payment.findViewById(R.id.submit).performClick();
        JSONArray rows = new JSONArray(call("addyettopaycollection").field("collection_data"));
        assertEquals("71", rows.getJSONObject(0).getString("stock_id"));
        assertEquals("1500", rows.getJSONObject(0).getString("amount"));
        assertEquals("B7", rows.getJSONObject(0).getString("bill_no"));
        // Confirming the success dialog finishes the payment with RESULT_OK.
        dialogWith(R.id.button_ok).findViewById(R.id.button_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        backend.clearCalls();
        // Returning RESULT_OK to the history screen reloads it from page 1.
        shadowOf(history).receiveResult(pay, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("yettopaydetails").field("pagenumber"));
    }

    @Test
    public void eachRowKeepsItsOwnAmountWhenTheListScrolls() throws Exception {
        signedIn("3");
        YettopayPayAmount payment = thirtyRows();
        RecyclerView list = payment.findViewById(R.id.recycler_view);
        layout(list);
        // After layout, scrolling 10000 pixels moves the list past its first rows, so their views
        // are recycled for later positions.
        list.scrollBy(0, 10000);

        reply("addyettopaycollection", status(1, "Paid"));
        // Submit takes each amount from its own row, so after scrolling all 30 rows still post
        // 3000 - 100 * i; for example, row 29 posts 100.
        payment.findViewById(R.id.submit).performClick();
        JSONArray rows = new JSONArray(call("addyettopaycollection").field("collection_data"));
        for (int i = 0; i < 30; i++) {
            assertEquals(String.valueOf(3000 - 100 * i), rows.getJSONObject(i).getString("amount"));
        }
    }

    @Test
    public void eachRowShowsItsOwnBillNumberWhenTheListScrolls() {
        signedIn("3");
        RecyclerView list = thirtyRows().findViewById(R.id.recycler_view);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.bill_no)).setText("B" + i);
        }
        list.scrollBy(0, 10000);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Recycled views shown for later rows must hold those rows' empty bill numbers, not
            // text typed into earlier rows.
            assertEquals("", ((EditText) list.getChildAt(i).findViewById(R.id.bill_no)).getText().toString());
        }
    }

    /** The payment screen for 30 picked rows, row i with an amount of 3000 - 100 * i. */
    private static YettopayPayAmount thirtyRows() {
        ArrayList<YettopayAddAmountResponse> selected = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            YettopayAddAmountResponse row = new YettopayAddAmountResponse();
            row.setStockId(String.valueOf(i));
            row.setStock_amount("5000");
            row.setPrevious_amount(String.valueOf(3000 - 100 * i));
            // Each row's previous amount equals its amount, falling from 3000 to 100 in steps of
            // 100, under a stock amount of 5000 with an empty bill number.
            row.setAmount(String.valueOf(3000 - 100 * i));
            row.setBillNo("");
            selected.add(row);
        }
        // The 30 rows reach the screen as the selectedUserList extra of the starting intent.
        return start(YettopayPayAmount.class,
                new Intent(context(), YettopayPayAmount.class).putExtra("selectedUserList", selected));
    }
}
