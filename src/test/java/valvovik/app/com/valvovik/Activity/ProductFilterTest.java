/*
 * Drives the product filter screen under Robolectric. Each test stubs endpoint replies with reply,
 * starts an activity, acts on its views, then reads back the request the screen sent with call and
 * checks the views and the result intent. The first test makes a full round trip: the store's
 * filter button opens the filter screen, and the result it returns shapes the store's next
 * products_list request with the chosen categories and price bounds. The other tests cover the
 * clear menu item, what happens when the two price thumbs meet, and a reply with no categories.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductFilterTest extends StoreJobs {

    /**
     * Two categories: grocery, with one subcategory whose id is 31, and toys, with an empty
     * subcategory list. This lets the first row be expanded and picked at both levels.
     */
    private static final String CATEGORIES = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"Categories\":["
            + "{\"id\":\"3\",\"category_name\":\"grocery\",\"subcategories\":[{\"subcat_id\":\"31\",\"subcat_name\":\"rice\"}]},"
            + "{\"id\":\"7\",\"category_name\":\"toys\",\"subcategories\":[]}]}";

    /**
     * Sends a down, a move and an up event 10 ms apart at the bar's vertical middle, so the range
     * bar sees one complete drag from fromX to toX. Where fromX lands decides which thumb moves.
     */
    private static void drag(View bar, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void priceAndCategoriesFilterTheStore() {
        signedIn("4");
        reply("products_list", products(1, "1", product("1", "rice", "0", "0")));
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"0\"}");
        Products store = start(Products.class, new Intent(context(), Products.class).putExtra("flag", "1"));
        call("products_list");
        store.findViewById(R.id.filter).performClick();
        // The store opens the filter for a result. The request is captured here so it can be
        // replayed through receiveResult later, which feeds the filter's answer back to the store.
        ShadowActivity.IntentForResult request = shadowOf(store).getNextStartedActivityForResult();

        reply("productcategories_list", CATEGORIES);
        ProductFilter filter = start(ProductFilter.class, request.intent);
        // The category list is requested from page 1.
        assertEquals("1", call("productcategories_list").field("pagenumber"));
        RecyclerView categories = filter.findViewById(R.id.recycler_view);
        View grocery = row(categories, 0);
        assertEquals("Grocery", text(grocery, R.id.category));
        // Apply stays hidden until a category is chosen. Picking the grocery subcategory below is
        // what makes it visible.
        assertEquals(View.GONE, filter.findViewById(R.id.apply_lay).getVisibility());
        grocery.findViewById(R.id.category).performClick();
        // The subcategory list sits inside the grocery row, so it is looked up through that row
        // rather than through the activity.
        RecyclerView subcategories = grocery.findViewById(R.id.recycler_view);
        row(subcategories, 0).findViewById(R.id.category).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.apply_lay).getVisibility());

        // The upper thumb, dragged from the right end to the middle.
        View bar = filter.findViewById(R.id.price_range);
        // Starting one pixel inside the right end grabs the upper thumb. Moving it to half the
        // width puts the maximum near half the range, which with flag 1 ends at 100000.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2f);
        filter.findViewById(R.id.apply_button).performClick();
        assertTrue(filter.isFinishing());
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("0", result.getStringExtra("price_min"));
        int max = Integer.parseInt(result.getStringExtra("price_max"));
        // The check accepts a band from 40000 to 60000 rather than one value, so it does not
        // depend on the exact pixel width the bar gets in the test layout.
        assertTrue("max " + max, max > 40000 && max < 60000);

        // Earlier calls are cleared so that the products_list call read below is the one triggered
        // by the returned result, not the first page load.
        backend.clearCalls();
        shadowOf(store).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The ids from CATEGORIES, 3 for grocery and 31 for rice, arrive as bracketed lists. The
        // price bounds match what the filter returned.
        assertEquals("[3]", call("products_list").field("categories"));
        assertEquals("[31]", call("products_list").field("subcategories"));
        assertEquals(String.valueOf(max), call("products_list").field("max_price"));
        assertEquals("0", call("products_list").field("min_price"));
    }

    @Test
    public void clearRestoresThePointsRangeAndNoCategories() {
        signedIn("4");
        reply("productcategories_list", CATEGORIES);
        // With flag 2 the default upper bound is 5000 rather than the 100000 seen with flag 1, as
        // the assertions below show.
        ProductFilter filter = start(ProductFilter.class, new Intent(context(), ProductFilter.class).putExtra("flag", "2"));
        call("productcategories_list");
        View grocery = row((RecyclerView) filter.findViewById(R.id.recycler_view), 0);
        grocery.findViewById(R.id.category).performClick();
        View bar = filter.findViewById(R.id.price_range);
        // Drags the lower thumb from the left end to the middle, so clear has a moved range to
        // undo.
        drag(bar, 1, bar.getWidth() / 2f);

        // Clear hides apply again, but apply still returns the defaults: 0 to 5000 and an empty
        // price_filter_prud_id.
        shadowOf(filter).clickMenuItem(R.id.clear);
        assertEquals(View.GONE, filter.findViewById(R.id.apply_lay).getVisibility());
        filter.findViewById(R.id.apply_button).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        assertEquals("0", result.getStringExtra("price_min"));
        assertEquals("5000", result.getStringExtra("price_max"));
        assertEquals("", result.getStringExtra("price_filter_prud_id"));
    }

    @Test
    public void thumbsThatMetWidenTheRangeToTheRight() {
        signedIn("4");
        reply("productcategories_list", CATEGORIES);
        ProductFilter filter = start(ProductFilter.class, new Intent(context(), ProductFilter.class).putExtra("flag", "1"));
        call("productcategories_list");
        View bar = filter.findViewById(R.id.price_range);
        // First the upper thumb is brought to the middle.
        drag(bar, bar.getWidth() - 1, bar.getWidth() / 2f);
        // The lower thumb stops on the upper one; a drag from just right of them moves the upper.
        drag(bar, 1, bar.getWidth() - 1);
        // A drag starting 20 pixels right of the middle lands past both thumbs, so the upper one
        // is picked and moved back to the right end. The lower thumb stays near the middle, which
        // gives a minimum inside the 40000 to 60000 band and a maximum of 100000.
        drag(bar, bar.getWidth() / 2f + 20, bar.getWidth() - 1);
        filter.findViewById(R.id.apply_button).performClick();
        Intent result = shadowOf(filter).getResultIntent();
        int min = Integer.parseInt(result.getStringExtra("price_min"));
        assertTrue("min " + min, min > 40000 && min < 60000);
        assertEquals("100000", result.getStringExtra("price_max"));
    }

    @Test
    public void noCategoriesShowsTheServerMessage() {
        signedIn("4");
        // A status 0 reply carries no categories. The screen shows its no-data view and puts the
        // server's message in a dialog.
        reply("productcategories_list", status(0, "No categories"));
        ProductFilter filter = start(ProductFilter.class, new Intent(context(), ProductFilter.class).putExtra("flag", "1"));
        call("productcategories_list");
        assertEquals(View.VISIBLE, filter.findViewById(R.id.no_data).getVisibility());
        assertEquals("No categories", dialogText(R.id.response_msg));
    }
}
