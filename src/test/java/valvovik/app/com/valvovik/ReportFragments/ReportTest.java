package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

/**
 * Base of the report screens' tests: opens a report as its callers do and reads its rows.
 */
public abstract class ReportTest extends JobTest {

    /** ReportsActivity with the "type" extra that the report menu passes. */
    protected static ReportsActivity report(String type) {
        return start(ReportsActivity.class, new Intent(context(), ReportsActivity.class).putExtra("type", type));
    }

    /** The view with this id in the given report fragment of the screen. */
    protected static <T extends View> T view(FragmentActivity screen, Class<? extends Fragment> report, int id) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (report.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(report.getSimpleName() + " is not shown");
    }

    /** The report list of the given report fragment of the screen. */
    protected static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> report) {
        return view(screen, report, R.id.recycler_view);
    }

    /** Lays the list out and returns the row at position. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view of the given report fragment. */
    protected static String text(FragmentActivity screen, Class<? extends Fragment> report, int id) {
        return ((TextView) view(screen, report, id)).getText().toString();
    }

    /** Pulls the report's list down, as a swipe to refresh does. */
    protected static void pullToRefresh(FragmentActivity screen, Class<? extends Fragment> report) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(screen, report, R.id.chatSwipeRefreshLayout))).onRefresh();
    }

    /** The view with this id in the dialog shown last. */
    protected static <T extends View> T inDialog(int id) {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** Clicks the view with this id in the dialog shown last. */
    protected static void clickInDialog(int id) {
        inDialog(id).performClick();
        idle();
    }

    /** Picks the item with this text in a spinner, as a user's choice does. */
    protected static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    protected static void type(int dialogViewId, String text) {
        ((TextView) inDialog(dialogViewId)).setText(text);
    }

    /** Answers yes in the alert dialog shown last. */
    protected static void confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idle();
    }

    /** The screen that the app started next, checked to be of this class. */
    protected static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** A finger tap on a row, for lists that take taps through a gesture detector. */
    protected static void tap(RecyclerView list, int position) {
        View child = row(list, position);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        idle();
    }

    /** One row view bound to the row at first, then taken again for the row at then, as scrolling does. */
    @SuppressWarnings("unchecked")
    protected static View rebound(RecyclerView list, int first, int then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(first));
        adapter.bindViewHolder(row, first);
        adapter.bindViewHolder(row, then);
        return row.itemView;
    }
}
