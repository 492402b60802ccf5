/*
 * Tests the store checkout: reviewing cart lines, changing quantities, removing lines, entering
 * billing and shipping addresses and placing the order, plus the buy-now path for one product. The
 * screen's checkout_type picks the step: 1 reviews the cart, delivery takes the address and places
 * the order, and 0 buys one product passed as beanObject. Each quantity step is checked with
 * balence_check before the totals change, so a refused step leaves quantity and totals as they
 * were. Cart lines come from ProductWishlistTest.LINES.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import me.himanshusoni.quantityview.QuantityView;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvovik.app.com.valvovik.Activity.ProductWishlistTest.LINES;

public class ProductCheckoutTest extends StoreJobs {

    /**
     * Loads the cart for the given step. Whatever the step, the cart request goes out with flag 1
     * and type 1.
     */
    private ProductCheckout open(String type) {
        signedIn("4");
        reply("cart_wishlist_products", LINES);
        ProductCheckout screen = start(ProductCheckout.class, new Intent(context(), ProductCheckout.class)
                .putExtra("checkout_type", type).putExtra("flag", "1"));
        Backend.Call cart = call("cart_wishlist_products");
        assertEquals("1", cart.field("flag"));
        assertEquals("1", cart.field("type"));
        return screen;
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the QuantityView's third child, which raises the line's quantity by one, as 2
     * becoming 3 below shows.
     */
    private static void plus(View line) {
        ((QuantityView) line.findViewById(R.id.quantityView_default)).getChildAt(2).performClick();
    }

    @Test
    public void reviewTheCart() {
        ProductCheckout screen = open("1");
        assertEquals("Price (2 Items)", shown(screen, R.id.total_items));
        assertEquals("₹250.0", shown(screen, R.id.total_amount));
        assertEquals("You will save ₹50.0 on this order", shown(screen, R.id.discount_price));
        RecyclerView lines = screen.findViewById(R.id.recycler_view);
        assertEquals("₹200.0", text(row(lines, 0), R.id.new_price));

        reply("balence_check", status(1, "ok"));
        // The step is checked with the would-be total, 250 + 100 = 350, for product 9 at quantity
        // 3. Only after that check do the total and the line price of 3 * 100 = 300 change.
        plus(row(lines, 0));
        Backend.Call check = call("balence_check");
        assertEquals("350.0", check.field("cart_total"));
        assertEquals("9", check.field("product"));
        assertEquals("3", check.field("quantity"));
        assertEquals("₹350.0", shown(screen, R.id.total_amount));
        assertEquals("₹300.0", text(row(lines, 0), R.id.new_price));

        reply("remove_product", status(1, "Removed"));
        row(lines, 1).findViewById(R.id.remove).performClick();
        assertEquals("1", call("remove_product").field("flag"));
        assertEquals("8", call("remove_product").field("product"));
        assertEquals("₹300.0", shown(screen, R.id.total_amount));
        assertEquals("Price (1 Items)", shown(screen, R.id.total_items));
        assertEquals(1, lines.getAdapter().getItemCount());

        screen.findViewById(R.id.continue_button).performClick();
        // Continue opens the same activity again for the delivery step, keeping flag 1.
        Intent delivery = started(ProductCheckout.class);
        assertEquals("delivery", delivery.getStringExtra("checkout_type"));
        assertEquals("1", delivery.getStringExtra("flag"));
    }

    @Test
    public void aRefusedStepTakesTheQuantityBack() {
        ProductCheckout screen = open("1");
        View line = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        reply("balence_check", status(0, "Insufficient balance"));
        plus(line);
        call("balence_check");
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        // A refused step toasts the message and leaves the quantity at 2, with only one check
        // request sent.
        assertEquals(2, ((QuantityView) line.findViewById(R.id.quantityView_default)).getQuantity());
        assertEquals(1, backend.calls().stream().filter(c -> c.path.equals("balence_check")).count());

        // The next accepted step counts from the right total.
        reply("balence_check", status(1, "ok"));
        backend.clearCalls();
        plus(line);
        // The next step counts from 250 again: 250 + 100 = 350, not 450, so the refused step left
        // the total untouched.
        assertEquals("350.0", call("balence_check").field("cart_total"));
    }

    @Test
    public void anEmptyCartSaysSo() {
        signedIn("4");
        reply("cart_wishlist_products", status(0, "Cart is empty"));
        ProductCheckout screen = start(ProductCheckout.class, new Intent(context(), ProductCheckout.class)
                .putExtra("checkout_type", "1").putExtra("flag", "1"));
        call("cart_wishlist_products");
        // A refused cart load shows the empty view and hides the content.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.scroll).getVisibility());
    }

    @Test
    public void checkOutTheCartToAnotherAddress() {
        // The saved mobile number and full address preload the delivery step's address.
        pref("userMobile", "9876543210");
        pref("full_address", "12 Main Road");
        ProductCheckout screen = open("delivery");
        assertEquals("₹280.0", shown(screen, R.id.total_amount));
        assertEquals("12 Main Road", shown(screen, R.id.address));
        reply("balence_check", status(1, "ok"));
        plus(row((RecyclerView) screen.findViewById(R.id.recycler_view), 1));
        call("balence_check");
        assertEquals("₹330.0", shown(screen, R.id.total_amount));

        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"5\",\"state_name\":\"Kerala\"}]}");
        reply("getmydeliverycity", "{\"status\":1,\"msg\":\"ok\",\"delivery_details\":{\"state_id\":\"6\",\"state_name\":\"Goa\",\"city_id\":\"61\",\"city_name\":\"Panaji\"}}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"51\",\"cite_name\":\"Kochi\"}]}");
        // Adding an address requests the states and the user's delivery city. The delivery city
        // fills the shipping state, here Goa.
        screen.findViewById(R.id.add_address).performClick();
        call("states");
        call("getmydeliverycity");
        Dialog sheet = dialogWith(R.id.save_address);
        assertEquals("Goa", ((EditText) sheet.findViewById(R.id.ship_state)).getText().toString());
        ((EditText) sheet.findViewById(R.id.email)).setText("bill@shop.in");
        ((EditText) sheet.findViewById(R.id.billing_location)).setText("Fort");
        ((EditText) sheet.findViewById(R.id.ship_name)).setText("Anu");
        ((EditText) sheet.findViewById(R.id.ship_email)).setText("anu@shop.in");
        ((EditText) sheet.findViewById(R.id.ship_address)).setText("4 Beach Road");
        ((EditText) sheet.findViewById(R.id.ship_location)).setText("Miramar");
        // The billing state is chosen in SearchViewActivity and comes back by name. Kerala is
        // matched to id 5 from the states list, which then requests that state's cities.
        sheet.findViewById(R.id.state).performClick();
        Intent statePicker = started(SearchViewActivity.class);
        shadowOf(screen).receiveResult(statePicker, Activity.RESULT_OK, new Intent().putExtra("result", "Kerala"));
        assertEquals("5", call("statecities").field("state_id"));
        sheet.findViewById(R.id.city).performClick();
        // The city also comes back by name and is matched to Kochi's id 51.
        shadowOf(screen).receiveResult(started(SearchViewActivity.class), Activity.RESULT_OK, new Intent().putExtra("result", "Kochi"));

        EditText mobile = sheet.findViewById(R.id.mobile);
        mobile.setText("12345");
        sheet.findViewById(R.id.save_address).performClick();
        // Five digits fail the length check.
        assertEquals("Invalid Billing Mobile Number", mobile.getError().toString());
        mobile.setText("5876543210");
        sheet.findViewById(R.id.save_address).performClick();
        // Ten digits starting with 5 fail the leading-digit rule.
        assertEquals("Start with 6,7,8,9", mobile.getError().toString());
        mobile.setText("9876543210");
        sheet.findViewById(R.id.save_address).performClick();
        // A valid number saves the sheet, closes it, and shows the shipping address on the screen.
        assertFalse(sheet.isShowing());
        assertEquals("4 Beach Road", shown(screen, R.id.address));

        reply("checkout", status(1, "Order placed"));
        screen.findViewById(R.id.continue_button).performClick();
        Backend.Call order = call("checkout");
        // The order goes out as cart_type 2. Billing state and city come from the pickers (5, 51),
        // and shipping state and city from the delivery city reply (6, 61).
        assertEquals("2", order.field("cart_type"));
        assertEquals("bill@shop.in", order.field("customer_email"));
        assertEquals("5", order.field("customer_state"));
        assertEquals("51", order.field("customer_city"));
        assertEquals("Anu", order.field("shipping_name"));
        assertEquals("6", order.field("shipping_state"));
        assertEquals("61", order.field("shipping_city"));
        assertEquals("4 Beach Road", order.field("shipping_address"));
        // Success shows the Order Success dialog, whose OK leads to the slide menu.
        assertEquals("Order Success", dialogText(R.id.title_txt));
        assertEquals("Order placed", dialogText(R.id.response_msg));
        dialogWith(R.id.button_ok).findViewById(R.id.button_ok).performClick();
        started(Slidemenu.class);
    }

    @Test
    public void buyNowNeedsAShippingAddressAndShowsARefusal() {
        signedIn("4");
        Intent buyNow = new Intent(context(), ProductCheckout.class).putExtra("checkout_type", "0").putExtra("flag", "1")
                .putExtra("beanObject", bean(product("9", "rice", "0", "1")));
        ProductCheckout screen = start(ProductCheckout.class, buyNow);
        // Buy now shows the one product's price, formatted without a decimal, unlike the cart
        // totals.
        assertEquals("₹40", shown(screen, R.id.total_amount));
        screen.findViewById(R.id.continue_button).performClick();
        assertEquals("Shipping address cannot be empty!", ShadowToast.getTextOfLatestToast());
        // With no saved address nothing reaches the backend, not even a cart load.
        assertTrue(backend.calls().isEmpty());

        pref("full_address", "12 Main Road");
        // The screen is restarted so that it reads the newly saved address.
        screen = start(ProductCheckout.class, buyNow);
        reply("checkout", status(0, "Out of stock"));
        screen.findViewById(R.id.continue_button).performClick();
        assertEquals("2", call("checkout").field("cart_type"));
        // A refused order shows the Oops dialog with the reply's message.
        assertEquals("Oops !!!", dialogText(R.id.title_txt));
        assertEquals("Out of stock", dialogText(R.id.response_msg));
    }
}
