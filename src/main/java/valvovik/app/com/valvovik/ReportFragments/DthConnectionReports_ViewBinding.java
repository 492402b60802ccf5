/*
 * Finds seven views, among them a SwipeRefreshLayout and a RecyclerView, in the layout under a
 * given root and assigns them to fields of a DthConnectionReports object. Binding happens once, in
 * the constructor, on the UI thread. unbind clears the same fields and the held target, and it
 * refuses a second call.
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

public class DthConnectionReports_ViewBinding implements Unbinder {
    private DthConnectionReports target;

    @UiThread
    public DthConnectionReports_ViewBinding(DthConnectionReports target, View source) {
        this.target = target;

        // Each lookup is by resource id under source. The call throws IllegalStateException naming
        // the quoted field if the id is not found or the view cannot be cast to the given class.
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    }

    /**
     * CallSuper obliges a subclass that overrides unbind to call this version, so the seven fields
     * still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        DthConnectionReports target = this.target;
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
