/*
 * Tests the wishlist screen. Opened from the store's toolbar, it lists products from
 * cart_wishlist_products. Removing a row sends remove_product and updates both the list and the
 * store's shared product list held in Constants. A failed reply shows the no-data view.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;
import valvovik.app.com.valvovik.Utils.Constants;

import static org.junit.Assert.assertEquals;

public class ProductWishlistTest extends StoreJobs {

    /**
     * Two lines, rice and dal, so removing the first leaves dal as the only row.
     */
    static final String LINES = "{\"status\":1,\"result\":["
            + "{\"product_id\":\"9\",\"product_name\":\"rice\",\"selling_price\":\"100\",\"mrp_price\":\"120\",\"selling_point\":\"500\",\"quantity\":\"2\",\"courier_charge\":\"20\",\"images\":\"\"},"
            + "{\"product_id\":\"8\",\"product_name\":\"dal\",\"selling_price\":\"50\",\"mrp_price\":\"60\",\"selling_point\":\"300\",\"quantity\":\"1\",\"courier_charge\":\"10\",\"images\":\"\"}]}";

    @Test
    public void viewAndRemoveFromTheWishlist() {
        signedIn("4");
        reply("products_list", products(1, "1", product("9", "rice", "1", "0")));
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"0\"}");
        Products store = start(Products.class, new Intent(context(), Products.class).putExtra("flag", "1"));
        call("products_list");
        ((Toolbar) store.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.wish_list, 0);
        Intent intent = started(ProductWishlist.class);

        reply("cart_wishlist_products", LINES);
        ProductWishlist screen = start(ProductWishlist.class, intent);
        // Opened from the store, the request carries flag 2 and type 1.
        assertEquals("2", call("cart_wishlist_products").field("flag"));
        assertEquals("1", call("cart_wishlist_products").field("type"));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals("Rice", text(row(list, 0), R.id.product_title));
        assertEquals("₹100", text(row(list, 0), R.id.new_price));
        // Names are capitalised, and the selling and MRP prices are shown with the rupee sign.
        assertEquals("MRP ₹120", text(row(list, 0), R.id.previous_price));

        reply("remove_product", status(1, "Removed"));
        row(list, 0).findViewById(R.id.remove).performClick();
        assertEquals("2", call("remove_product").field("flag"));
        // The removed product's id is sent as product, and the row is dropped locally, leaving
        // one.
        assertEquals("9", call("remove_product").field("product"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Dal", text(row(list, 0), R.id.product_title));
        // Back in the store the product's heart is empty again.
        assertEquals("0", Constants.arrayList.get(0).getIn_wishlist());
    }

    @Test
    public void anEmptyWishlistSaysSo() {
        signedIn("4");
        reply("cart_wishlist_products", status(0, "No products"));
        ProductWishlist screen = start(ProductWishlist.class, new Intent(context(), ProductWishlist.class).putExtra("flag", "2"));
        // Started directly with the flag extra set to 2, the request's type is 2. The status 0
        // reply then shows no-data.
        assertEquals("2", call("cart_wishlist_products").field("type"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
    }
}
