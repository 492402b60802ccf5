/*
 * Binds seven views from a report layout onto a DthRefreshReports object: the filter and export
 * rows, the list, the empty-state text, the swipe-refresh container and two amount labels. The
 * target is kept only so unbind can null those fields later. After unbind the target reference is
 * null, and that is how a repeated call is detected.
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

public class DthRefreshReports_ViewBinding implements Unbinder {
    private DthRefreshReports target;

    @UiThread
    public DthRefreshReports_ViewBinding(DthRefreshReports target, View source) {
        this.target = target;

        // If R.id.filter is not in the hierarchy below source, or is not a LinearLayout, this
        // throws IllegalStateException at bind time with the quoted field named in the message.
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DthRefreshReports target = this.target;
        // The local copy keeps the target reachable for the clearing below, even though the field
        // is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter = null;
        target.export = null;
        target.mRecyclerView = null;
        target.no_data = null;
        target.swipeRefreshLayout = null;
        target.success_amount = null;
        target.failed_amount = null;
    }
}
