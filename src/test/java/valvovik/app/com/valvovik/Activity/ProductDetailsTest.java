/*
 * Tests the product details screen: name, prices, description, image pager and gallery, the
 * full-screen viewer, the wishlist and cart buttons, and buy now. open puts the product as the
 * only entry of Constants.arrayList and passes the same bean in the intent. Flags the screen
 * changes on that bean can therefore be read back from index 0. The product JSON comes from
 * product(...), with the images field replaced where a test needs pictures.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ProductListResponse;
import valvovik.app.com.valvovik.StoreJobs;
import valvovik.app.com.valvovik.Utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends StoreJobs {

    /** A product of the store's list, opened as its row does. */
    private ProductDetails open(String productJson) {
        signedIn("4");
        ProductListResponse.ProductsBean product = bean(productJson);
        // Clearing first keeps index 0 on this product, whatever earlier tests left in the shared
        // list.
        Constants.arrayList.clear();
        Constants.arrayList.add(product);
        return start(ProductDetails.class, new Intent(context(), ProductDetails.class)
                .putExtra("beanObject", product).putExtra("status", 1).putExtra("flag", "1"));
    }

    @Test
    public void detailsAndImages() {
        // Two comma-separated image URLs from the test backend give two pager pages.
        ProductDetails screen = open(product("9", "rice bag", "0", "0")
                .replace("\"images\":\"\"", "\"images\":\"" + backend.url() + "a.jpg, " + backend.url() + "b.jpg\""));
        // The name is shown capitalised, and the prices have a space after the rupee sign.
        assertEquals("Rice bag", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("₹ 40", ((TextView) screen.findViewById(R.id.new_price)).getText().toString());
        assertEquals("MRP ₹ 50", ((TextView) screen.findViewById(R.id.previous_price)).getText().toString());
        assertEquals("Long grain", ((TextView) screen.findViewById(R.id.description)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView gallery = screen.findViewById(R.id.image_gallery_view);
        // Clicking a gallery thumbnail moves the pager to that thumbnail's position.
        row(gallery, 1).performClick();
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // A tap on the picture opens it full screen, on the same image.
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 20 ms apart, make a tap rather than a swipe.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent full = started(ProductImageFullview.class);
        // The viewer gets the current page as the string pos and opens on the same page, 1.
        assertEquals("1", full.getStringExtra("pos"));
        ProductImageFullview fullview = start(ProductImageFullview.class, full);
        assertEquals(2, ((ViewPager) fullview.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) fullview.findViewById(R.id.pager)).getCurrentItem());
        fullview.findViewById(R.id.close).performClick();
        assertTrue(fullview.isFinishing());
    }

    @Test
    public void aProductWithNoImagesShowsThePlaceholder() {
        ProductDetails screen = open(product("9", "rice", "0", "0"));
        View thumbnail = row((RecyclerView) screen.findViewById(R.id.image_gallery_view), 0);
        // With no images the gallery still has one row, and the test waits until its placeholder
        // has a drawable.
        idleUntil(() -> ((ImageView) thumbnail.findViewById(R.id.product_image)).getDrawable() != null);
        assertNotNull(((ImageView) thumbnail.findViewById(R.id.product_image)).getDrawable());
    }

    @Test
    public void wishlistAndCart() {
        ProductDetails screen = open(product("9", "rice", "0", "0"));
        reply("addcart_wishlist", status(1, "Added"));
        screen.findViewById(R.id.wish_list).performClick();
        // Wishlist requests go with flag 2. Adding sets in_wishlist to 1 on the shared bean.
        assertEquals("2", call("addcart_wishlist").field("flag"));
        assertEquals("9", call("addcart_wishlist").field("product"));
        assertEquals("1", Constants.arrayList.get(0).getIn_wishlist());

        reply("remove_product", status(1, "Removed"));
        // A second tap on the now-wished product removes it, again with flag 2, and resets
        // in_wishlist to 0.
        screen.findViewById(R.id.wish_list).performClick();
        assertEquals("2", call("remove_product").field("flag"));
        assertEquals("0", Constants.arrayList.get(0).getIn_wishlist());

        // Calls are cleared so that the cart request found next is the new one.
        backend.clearCalls();
        TextView addToCart = screen.findViewById(R.id.add_to_cart);
        addToCart.performClick();
        assertEquals("1", call("addcart_wishlist").field("flag"));
        // Adding to cart uses flag 1, relabels the button and sets in_cart to 1. A second tap then
        // opens the cart review (checkout_type 1).
        assertEquals("GO TO CART", addToCart.getText().toString());
        assertEquals("1", Constants.arrayList.get(0).getIn_cart());
        addToCart.performClick();
        Intent cart = started(ProductCheckout.class);
        assertEquals("1", cart.getStringExtra("checkout_type"));
    }

    @Test
    public void aWishedProductIsRemovedFromTheWishlist() {
        // A product opened as already wished goes straight to removal on the first tap.
        ProductDetails screen = open(product("9", "rice", "1", "0"));
        reply("remove_product", status(1, "Removed"));
        screen.findViewById(R.id.wish_list).performClick();
        assertEquals("9", call("remove_product").field("product"));
        assertEquals("0", Constants.arrayList.get(0).getIn_wishlist());
    }

    @Test
    public void buyNowChecksOutTheOneProductOrReviewsTheCart() {
        ProductDetails screen = open(product("9", "rice", "0", "0"));
        reply("addcart_wishlist", status(1, "Added"));
        // Buy now first adds the product to the cart. On success it checks out this product alone
        // (checkout_type 0).
        screen.findViewById(R.id.buy_now).performClick();
        assertEquals("1", call("addcart_wishlist").field("flag"));
        assertEquals("0", started(ProductCheckout.class).getStringExtra("checkout_type"));

        reply("addcart_wishlist", status(0, "Already in cart"));
        backend.clearCalls();
        // A refused add, here Already in cart, sends the user to the whole cart review instead
        // (checkout_type 1).
        screen.findViewById(R.id.buy_now).performClick();
        call("addcart_wishlist");
        assertEquals("1", started(ProductCheckout.class).getStringExtra("checkout_type"));
    }
}
