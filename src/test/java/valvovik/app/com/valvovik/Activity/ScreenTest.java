package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of the member, message, complaint, support, note, news and map screens: opens
 * them as the program does and reads their lists.
 */
public abstract class ScreenTest extends JobTest {

    /** Signs in a user of this type and opens the screen through its dashboard entry. */
    protected static <T extends Activity> T fromDashboard(String usertype, Class<T> screen) {
        signedIn(usertype);
        reply("kansasservicelist", "{\"status\":1,\"service\":{}}");
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            tap(grid, i);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                backend.clearCalls();
                return start(screen, next);
            }
        }
        fail("no dashboard entry for " + screen.getSimpleName());
        return null;
    }

    /** The screen that from started last, started with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The item of the screen's toolbar menu. */
    protected static MenuItem menuItem(Activity screen, int id) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Lays the list out and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger tap on a row, for lists that take taps through a gesture detector. */
    protected static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
