/*
 * Looks up seven child views of a report layout by resource id and stores them in fields of an
 * AllReports object, so that object can use them directly. The constructor binds every field at
 * once from the given root view. unbind later clears those same fields and the stored target. Each
 * instance supports one unbind.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AllReports_ViewBinding implements Unbinder {
    private AllReports target;

    @UiThread
    public AllReports_ViewBinding(AllReports target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field in its
        // message, if the id is absent under source or the view is not of the stated class, so a
        // layout mismatch fails here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllReports target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields makes any repeated unbind hit the null
        // check above.
        this.target = null;

        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.no_data = null;
        target.filter = null;
        target.export = null;
        target.success_amount = null;
        target.failed_amount = null;
    }
}
