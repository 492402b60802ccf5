/*
 * Checks the purchase order detail screen, which loads one order by id through order_view and
 * shows its billing, shipping, amount, status and product lines. The open helper starts the screen
 * with a cancel extra; across the two tests, 0 leaves the toolbar's cancel item hidden and 1 shows
 * it. The second test walks the cancel flow from the confirmation dialog, through the reason
 * dialog, to the cancel_order request.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProductViewPurchaseorderTest extends StoreJobs {

    /**
     * One order with a single product line. In open, IMAGE is replaced with a URL on the fake
     * backend so the product image loads from it.
     */
    static final String ORDER = "{\"status\":1,\"order_details\":{\"order_id\":\"101\",\"reference_no\":\"REF77\",\"mobile\":\"9876543210\","
            + "\"total_amount\":\"500\",\"billing_name\":\"ravi kumar\",\"billing_address\":\"12 Main Road\",\"billing_location\":\"Fort\","
            + "\"billing_city\":\"Kochi\",\"billing_state\":\"Kerala\",\"shipping_name\":\"anu\",\"shipping_address\":\"4 Beach Road\","
            + "\"shipping_location\":\"Miramar\",\"shipping_city\":\"Panaji\",\"shipping_state\":\"Goa\",\"shipping_mobile\":\"9876500000\","
            + "\"tracking_id\":\"TRK1\",\"reason\":\"N/A\",\"date_time\":\"2026-12-01 10:00:00\"},"
            + "\"product_details\":[{\"product_id\":\"9\",\"product_image\":\"IMAGE\",\"product_name\":\"rice\",\"price\":\"250\",\"qty\":\"2\","
            + "\"sub_total\":\"500\",\"product_status\":\"Shipped\"}]}";

    /**
     * Every test needs the order loaded, so this helper signs in, stubs order_view, starts the
     * screen and checks that the request carried order_id 101.
     */
    private ProductViewPurchaseorder open(String cancel) {
        signedIn("4");
        reply("order_view", ORDER.replace("IMAGE", backend.url() + "rice.jpg"));
        ProductViewPurchaseorder screen = start(ProductViewPurchaseorder.class, new Intent(context(), ProductViewPurchaseorder.class)
                .putExtra("order_id", "101").putExtra("cancel", cancel).putExtra("order_status", "2").putExtra("type", "ord"));
        assertEquals("101", call("order_view").field("order_id"));
        return screen;
    }

    @Test
    public void orderDetailsAndTracking() {
        ProductViewPurchaseorder screen = open("0");
        View page = screen.getWindow().getDecorView();
        assertEquals("REF77", text(page, R.id.ref_no));
        // Names are shown with each word capitalised: ravi kumar becomes Ravi Kumar, and rice
        // becomes Rice.
        assertEquals("Ravi Kumar", text(page, R.id.bill_addresss_name));
        assertEquals("4 Beach Road", text(page, R.id.ship_address));
        assertEquals("Amount", text(page, R.id.amount_type));
        assertEquals("₹500", text(page, R.id.order_amount));
        assertEquals("In Transient", text(page, R.id.status));
        // The reason view stays hidden, even though the reply carries a reason of N/A.
        assertEquals(View.GONE, page.findViewById(R.id.reason).getVisibility());
        View product = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        assertEquals("Rice", text(product, R.id.product_title));
        assertEquals("Qty : 2", text(product, R.id.quantityView_default));
        assertFalse(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.cancel).isVisible());

        screen.findViewById(R.id.track).performClick();
        // Track opens TrackOrder and passes the order's tracking_id, not its order_id, under the
        // order_id extra.
        Intent track = started(TrackOrder.class);
        assertEquals("TRK1", track.getStringExtra("order_id"));
    }

    @Test
    public void cancelAnOrderWithAReason() {
        ProductViewPurchaseorder screen = open("1");
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.cancel).isVisible());
        // Cancel first asks for confirmation. After the positive button is pressed, idle lets the
        // posted work run so the reason dialog is showing.
        toolbar.getMenu().performIdentifierAction(R.id.cancel, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        android.app.Dialog reasonDialog = dialogWith(R.id.cancel_order);
        reasonDialog.findViewById(R.id.cancel_order).performClick();
        // An empty reason is refused with a toast.
        assertEquals("Reason can't be empty", ShadowToast.getTextOfLatestToast());

        reply("cancel_order", status(1, "Order cancelled"));
        ((EditText) reasonDialog.findViewById(R.id.reason)).setText("Ordered twice");
        reasonDialog.findViewById(R.id.cancel_order).performClick();
        Backend.Call cancel = call("cancel_order");
        assertEquals("101", cancel.field("order_id"));
        assertEquals("Ordered twice", cancel.field("reason"));
        // The request carries flag 1 alongside the order id and the reason. On success the screen
        // shows a Cancel Success dialog with the server message.
        assertEquals("1", cancel.field("flag"));
        assertEquals("Cancel Success", dialogText(R.id.title_txt));
        assertEquals("Order cancelled", dialogText(R.id.response_msg));
    }
}
