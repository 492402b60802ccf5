/*
 * Exercises the product store screen from more than one entry point. openStore reaches it the way
 * a retailer does, from the dashboard's service grid, where a kansasservicelist reply enabling
 * products makes the e-STORE tile appear. The other tests start the store directly. Together they
 * cover listing, sorting, search and paging, the delivery city dialog whose cities follow the
 * picked state, removing a wished product from its row, and sign-out on an expired session.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ProductsTest extends StoreJobs {

    /**
     * Service keys that are sent with the value 0, leaving products as the enabled service.
     */
    private static final String SERVICES_KEYS = "sms_recharge mobile dthrefresh dthconnection mobile_report dthrefresh_report "
            + "dthconnection_report moneytransfer moneytransfer_report online_payment aeps aeps_report pancard pancard_report "
            + "insurance insurance_report eb eb_report gas gas_report fastag fastag_report echallan echallan_report airline "
            + "airline_report train train_report bus bus_report hotel hotel_report foreign_exchange foreign_exchange_report "
            + "covid19_insurance car_insurance car_insurance_report bike_insurance bike_insurance_report travel_insurance "
            + "travel_insurance_report medical_insurance medical_insurance_report products_report rewardpoint";

    /** The e-STORE entry of a retailer's dashboard opens the money store. */
    private Products openStore(String productsReply) {
        signedIn("4");
        StringBuilder services = new StringBuilder("{\"status\":1,\"service\":{\"products\":\"1\"");
        for (String key : SERVICES_KEYS.split(" ")) {
            services.append(",\"").append(key).append("\":\"0\"");
        }
        reply("kansasservicelist", services.append("}}").toString());
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        RecyclerView services_ = dashboard.findViewById(R.id.recycler_view);
        // The grid must be laid out before its children exist to be searched for the tile labelled
        // e-STORE.
        layout(services_);
        View store = null;
        // Children are matched by label rather than by position, so the tile order in the grid
        // does not matter.
        for (int i = 0; i < services_.getChildCount(); i++) {
            if (text(services_.getChildAt(i), R.id.txtData).equals("e-STORE")) {
                store = services_.getChildAt(i);
            }
        }
        tap(services_, store);
        Intent intent = started(Products.class);
        // The store's replies are stubbed only after the dashboard's request has been made. The
        // captured intent then starts the store.
        reply("products_list", productsReply);
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"2\"}");
        return start(Products.class, intent);
    }

    /**
     * Builds page n of 2 with ten products. Ids and names join n and i: page(1) gives ids 11
     * through 110 named rice bag 11 through rice bag 110.
     */
    private static String page(int n) {
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            items.add(product(n + "" + i, "rice bag " + n + i, "0", "0"));
        }
        return products(2, "1", items.toArray(new String[0]));
    }

    @Test
    public void browseSortSearchAndPage() {
        Products screen = openStore(page(1));
        assertEquals("1", call("products_list").field("selling_flag"));
        assertEquals("1", call("products_list").field("pagenumber"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View first = row(list, 0);
        // The title is capitalised, so rice bag 11 shows as Rice bag 11. The cart badge shows the
        // cart_count of 2.
        assertEquals("Rice bag 11", text(first, R.id.title));
        assertEquals("₹ 40", text(first, R.id.new_price));
        assertEquals("MRP ₹ 50", text(first, R.id.previous_price));
        assertEquals("2", text(screen.findViewById(R.id.click_cart), R.id.cart_badge));

        backend.clearCalls();
        screen.findViewById(R.id.sort_by).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.price_low_to_high).performClick();
        // The price low to high option sends sort_by 4.
        assertEquals("4", call("products_list").field("sort_by"));

        backend.clearCalls();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("rice", true);
        // A submitted search restarts at page 1.
        assertEquals("rice", call("products_list").field("search_product"));
        assertEquals("1", call("products_list").field("pagenumber"));

        // Scrolling to the end of page 1 asks for page 2 of the same search.
        backend.clearCalls();
        list.scrollToPosition(9);
        layout(list);
        assertEquals("2", call("products_list").field("pagenumber"));
        assertEquals("rice", call("products_list").field("search_product"));
        // Page 2 is appended after page 1, so the adapter holds 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());

        screen.findViewById(R.id.click_cart).performClick();
        Intent cart = started(ProductCheckout.class);
        // The cart opens checkout with checkout_type 1.
        assertEquals("1", cart.getStringExtra("checkout_type"));
    }

    @Test
    public void deliveryCityFollowsThePickedState() {
        signedIn("4");
        // With this products reply, the store asks for states and shows the delivery city dialog.
        reply("products_list", products(1, "0", product("1", "rice", "0", "0")));
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"5\",\"state_name\":\"Kerala\"},"
                + "{\"state_id\":\"6\",\"state_name\":\"Goa\"}]}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"51\",\"cite_name\":\"Kochi\"}]}");
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"0\"}");
        Products screen = start(Products.class, new Intent(context(), Products.class).putExtra("flag", "1"));
        call("states");
        Dialog cityDialog = dialogWith(R.id.city_submit);

        // Submitting with nothing picked is refused; both a state and then a city must be chosen.
        cityDialog.findViewById(R.id.city_submit).performClick();
        assertEquals("Please select state", dialogText(R.id.response_msg));

        cityDialog.findViewById(R.id.state).performClick();
        // State names go to a SearchViewActivity picker as a list, and the picked name comes back
        // as result. The store maps Kerala back to state_id 5 for the statecities request.
        Intent statePicker = started(SearchViewActivity.class);
        assertEquals(Arrays.asList("Kerala", "Goa"), statePicker.getStringArrayListExtra("list"));
        shadowOf(screen).receiveResult(statePicker, Activity.RESULT_OK, new Intent().putExtra("result", "Kerala"));
        assertEquals("5", call("statecities").field("state_id"));
        cityDialog.findViewById(R.id.city_submit).performClick();
        assertEquals("Please select city", dialogText(R.id.response_msg));

        // Another state brings its own cities.
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"61\",\"cite_name\":\"Panaji\"}]}");
        // Clearing calls ensures the statecities call read next is the one made for Goa.
        backend.clearCalls();
        shadowOf(screen).receiveResult(statePicker, Activity.RESULT_OK, new Intent().putExtra("result", "Goa"));
        assertEquals("6", call("statecities").field("state_id"));
        cityDialog.findViewById(R.id.city).performClick();
        Intent cityPicker = started(SearchViewActivity.class);
        // Only Goa's city is offered, so Kochi from the earlier state has been replaced.
        assertEquals(Arrays.asList("Panaji"), cityPicker.getStringArrayListExtra("list"));
        shadowOf(screen).receiveResult(cityPicker, Activity.RESULT_OK, new Intent().putExtra("result", "Panaji"));

        reply("updatedeliverycity", status(1, "Delivery city updated"));
        reply("products_list", products(1, "1", product("1", "rice", "0", "0")));
        backend.clearCalls();
        // A successful update sends Goa's ids 6 and 61, reloads products from page 1, closes the
        // dialog and shows the message in a toast.
        cityDialog.findViewById(R.id.city_submit).performClick();
        Backend.Call update = call("updatedeliverycity");
        assertEquals("6", update.field("state_id"));
        assertEquals("61", update.field("city_id"));
        assertEquals("1", call("products_list").field("pagenumber"));
        assertFalse(cityDialog.isShowing());
        assertEquals("Delivery city updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWishedRowIsRemovedFromTheWishlist() {
        signedIn("4");
        reply("products_list", products(1, "1", product("7", "rice", "1", "0")));
        Products screen = start(Products.class, new Intent(context(), Products.class).putExtra("flag", "1"));
        call("products_list");
        reply("remove_product", status(1, "Removed"));
        // The row's product is already in the wishlist, so tapping its heart removes it by id.
        row((RecyclerView) screen.findViewById(R.id.recycler_view), 0).findViewById(R.id.wish_list).performClick();
        assertEquals("7", call("remove_product").field("product"));
    }

    @Test
    public void anExpiredSessionSignsOut() {
        signedIn("4");
        // A status of -1 clears the stored token, starts LoginActivity with
        // FLAG_ACTIVITY_CLEAR_TASK set and shows the message in a toast.
        reply("products_list", status(-1, "Session expired"));
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"0\"}");
        start(Products.class, new Intent(context(), Products.class).putExtra("flag", "1"));
        call("products_list");
        assertEquals("", pref("token"));
        Intent login = started(LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());
    }
}
