/*
 * Tests the product order reports under a usertype "3" sign-in. It covers the ordinary orders list
 * with its filter, CSV export and detail screen, the redeem orders list with approve and reject,
 * and both tabs after the screen is recreated. orders builds a one-order reply, and the redeem
 * test passes approve_cancel "1" and expects the accept and reject buttons to be visible. Both
 * tabs request orders_list, so lists separates their requests by the flag field after settle, and
 * page finds a tab's fragment view by its class.
 */
package valvovik.app.com.valvovik.ReportFragments.productreport;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.ProductPurchaseReport;
import valvovik.app.com.valvovik.Activity.ProductViewPurchaseorder;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductOrdersTest extends StoreJobs {

    /**
     * One order, id 101, with order_status "2", which the ordinary row shows as "In Transient".
     * Its cancel_flag "1" reaches the detail intent as cancel. The total of 500 shows as "₹ 500"
     * in the ordinary tab and "500Pts" in the redeem tab.
     */
    static String orders(String approveCancel) {
        return "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"500\",\"failed_amount\":\"40\","
                + "\"orders\":[{\"order_id\":\"101\",\"name\":\"ravi kumar\",\"mobile\":\"9876543210\",\"total_qty\":\"2\","
                + "\"total_amount\":\"500\",\"order_status\":\"2\",\"date_time\":\"2026-12-01 10:00:00\",\"cancel_flag\":\"1\","
                + "\"approve_cancel\":\"" + approveCancel + "\"}]}";
    }

    /** The orders_list requests of one list (flag "1" ordinary, "2" redeem). */
    private static List<Backend.Call> lists(String flag) {
        // settle runs first so that pending requests are recorded before the filter picks out
        // orders_list calls with the given flag.
        settle();
        return backend.calls().stream().filter(c -> c.path.equals("orders_list") && flag.equals(c.field("flag")))
                .collect(Collectors.toList());
    }

    /**
     * Returns the whole root view of the first fragment that is an instance of tab, and fails the
     * test when none is attached.
     */
    private static View page(AppCompatActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void ordinaryOrdersFilterExportAndOpen() {
        signedIn("3");
        // The screen is started with the intent returned for the product orders drawer entry.
        Intent intent = drawerItem(R.id.nav_product_orders, ProductPurchaseReport.class);

        reply("orders_list", orders("0"));
        ProductPurchaseReport screen = start(ProductPurchaseReport.class, intent);
        // The ordinary tab sends flag "1" and asks for page 1.
        assertEquals("1", lists("1").get(0).field("pagenumber"));
        View ordinary = page(screen, OrdinaryOrders.class);
        assertEquals("₹ 500", text(ordinary, R.id.success_amount));
        View order = row((RecyclerView) ordinary.findViewById(R.id.recycler_view), 0);
        // The lower-case name is shown with each word capitalised.
        assertEquals("Ravi Kumar", text(order, R.id.name));
        assertEquals("₹ 500", text(order, R.id.amount));
        assertEquals("In Transient", text(order, R.id.status));

        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"77\",\"user_name\":\"Asha\"}]}");
        ordinary.findViewById(R.id.filter).performClick();
        call("getuserlist");
        android.app.Dialog sheet = dialogWith(R.id.go);
        ((EditText) sheet.findViewById(R.id.etMobileNo)).setText("9876543210");
        Spinner status = sheet.findViewById(R.id.spinner_status);
        // The listeners are called directly with positions. Status position 4 is sent as
        // order_status "3", and user position 1 is sent as user_id 77, the only user returned.
        status.getOnItemSelectedListener().onItemSelected(status, null, 4, 4);
        Spinner users = sheet.findViewById(R.id.spinner_username);
        users.getOnItemSelectedListener().onItemSelected(users, null, 1, 1);
        backend.clearCalls();
        sheet.findViewById(R.id.go).performClick();
        Backend.Call filtered = lists("1").get(0);
        assertEquals("9876543210", filtered.field("mobile_no"));
        assertEquals("3", filtered.field("order_status"));
        assertEquals("77", filtered.field("user_id"));

        reply("exportproductorder", "{\"status\":1,\"csv_url\":\"/files/orders.csv\"}");
        // Export reuses the current filter, so order_status "3" is sent again; it shows a toast
        // and hands exactly one request to the DownloadManager.
        ordinary.findViewById(R.id.export).performClick();
        assertEquals("3", call("exportproductorder").field("order_status"));
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());

        // The detail intent carries order_id, cancel_flag as cancel, order_status, and type "ord"
        // for the ordinary tab.
        row((RecyclerView) ordinary.findViewById(R.id.recycler_view), 0).performClick();
        Intent details = started(ProductViewPurchaseorder.class);
        assertEquals("101", details.getStringExtra("order_id"));
        assertEquals("1", details.getStringExtra("cancel"));
        assertEquals("2", details.getStringExtra("order_status"));
        assertEquals("ord", details.getStringExtra("type"));
    }

    @Test
    public void redeemOrdersApproveAndReject() {
        signedIn("3");
        reply("orders_list", orders("1"));
        // Type "9" opens ReportsActivity on the order tabs, and exactly one flag "2" redeem
        // request is sent on opening.
        ReportsActivity screen = start(ReportsActivity.class, new Intent(context(), ReportsActivity.class).putExtra("type", "9"));
        View redeem = page(screen, RedeemOrders.class);
        assertEquals(1, lists("2").size());
        View order = row((RecyclerView) redeem.findViewById(R.id.recycler_view), 0);
        assertEquals("500Pts", text(order, R.id.amount));
        assertEquals(View.VISIBLE, ((LinearLayout) order.findViewById(R.id.accept_delete)).getVisibility());

        reply("orderapprove_reject", status(1, "Order approved"));
        // Approve asks for confirmation first; the positive button then sends type "1" with order
        // id 101.
        order.findViewById(R.id.accept).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.Call approve = call("orderapprove_reject");
        assertEquals("101", approve.field("order_id"));
        assertEquals("1", approve.field("type"));
        // The server's msg is shown in a response dialog, and the redeem list is requested again,
        // which makes two flag "2" requests.
        assertEquals("Order approved", dialogText(R.id.response_msg));
        assertEquals(2, lists("2").size());

        backend.clearCalls();
        // The row is fetched again because the list was reloaded after the approval.
        order = row((RecyclerView) redeem.findViewById(R.id.recycler_view), 0);
        order.findViewById(R.id.cancel).performClick();
        AlertDialog reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming a reject with no reason only shows a toast and sends no request.
        reject.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Enter Reason to Reject", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls().isEmpty());

        order.findViewById(R.id.cancel).performClick();
        reject = (AlertDialog) ShadowDialog.getLatestDialog();
        // editText walks the dialog's view tree and returns the first EditText it finds, which is
        // where the reason is typed.
        editText(reject.getWindow().getDecorView()).setText("Wrong address");
        reject.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With a reason typed, the request sends type "2" and the text as reason.
        Backend.Call rejection = call("orderapprove_reject");
        assertEquals("2", rejection.field("type"));
        assertEquals("Wrong address", rejection.field("reason"));
    }

    /**
     * Searches depth-first: returns the view itself if it is an EditText, otherwise the first
     * match among its children in order, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Both tabs keep their fragments through a rotation; their new lists show the orders again. */
    @Test
    public void ordersShownAgainAfterRotation() {
        signedIn("3");
        reply("orders_list", orders("0"));
        // The ActivityController is kept so that recreate can rebuild the activity as a rotation
        // does; settle after each step lets the orders_list requests finish.
        org.robolectric.android.controller.ActivityController<ReportsActivity> rotated = org.robolectric.Robolectric.buildActivity(
                ReportsActivity.class, new Intent(context(), ReportsActivity.class).putExtra("type", "9")).setup();
        settle();
        rotated.recreate();
        settle();
        // Each tab's list, not only the visible one, must hold the single order again after
        // recreation.
        for (Class<? extends Fragment> tab : java.util.Arrays.asList(OrdinaryOrders.class, RedeemOrders.class)) {
            RecyclerView list = page(rotated.get(), tab).findViewById(R.id.recycler_view);
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("Ravi Kumar", text(row(list, 0), R.id.name));
        }
        // Takes the controller's activity through pause, stop and destroy before the test ends.
        rotated.pause().stop().destroy();
    }
}
