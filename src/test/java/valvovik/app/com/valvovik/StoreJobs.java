package valvovik.app.com.valvovik;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import valvovik.app.com.valvovik.Response.ProductListResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the store's tests share: replies with products, and reaching rows and dialogs.
 */
public abstract class StoreJobs extends JobTest {

    /** A product of 40 rupees (MRP 50) or 200 points, with no images. */
    protected static String product(String id, String name, String inWishlist, String inCart) {
        return "{\"id\":\"" + id + "\",\"product_name\":\"" + name + "\",\"product_selling_price\":\"40\","
                + "\"product_bought_price\":\"50\",\"product_selling_point\":\"200\",\"images\":\"\","
                + "\"product_discription\":\"Long grain\",\"in_wishlist\":\"" + inWishlist + "\",\"in_cart\":\"" + inCart + "\"}";
    }

    protected static String products(int totalPages, String showUpdateCity, String... products) {
        return "{\"status\":1,\"currentpageno\":1,\"totalpages\":" + totalPages + ",\"show_updatecity\":\""
                + showUpdateCity + "\",\"Products\":[" + String.join(",", products) + "]}";
    }

    protected static String status(int status, String msg) {
        return "{\"status\":" + status + ",\"msg\":\"" + msg + "\"}";
    }

    protected static ProductListResponse.ProductsBean bean(String productJson) {
        return new Gson().fromJson(productJson, ProductListResponse.ProductsBean.class);
    }

    /** The next screen the app started, which must be this one. */
    protected static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What an item of the dashboard's drawer starts. */
    protected static Intent drawerItem(int item, Class<?> screen) {
        Slidemenu dashboard = start(Slidemenu.class);
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return started(screen);
    }

    /** The view of a list's row, laid out. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** A tap on a row of a list that reads its taps by touch. */
    protected static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The dialog shown last that holds a view of this id. */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    /** A text of the dialog on screen shown last (the app's alerts: title_txt, response_msg). */
    protected static String dialogText(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return ((TextView) shown.get(i).findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no dialog on screen shows view " + id);
    }
}
