/*
 * Binds seven views from a report layout, including a SwipeRefreshLayout and a RecyclerView, into
 * fields of a ForeignExchangeReports object. The constructor resolves each by id under the given
 * root and checks its class. unbind reverses the binding by nulling every one of those fields and
 * the stored target. Because the target is then null, unbind works once per instance.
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

public class ForeignExchangeReports_ViewBinding implements Unbinder {
    private ForeignExchangeReports target;

    @UiThread
    public ForeignExchangeReports_ViewBinding(ForeignExchangeReports target, View source) {
        this.target = target;

        // If an id is absent under source or its view has the wrong class, the lookup throws
        // IllegalStateException whose message names the quoted field, so binding stops at the
        // first mismatch.
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * Callers and any overriding subclass, which must call this through CallSuper, rely on the
     * seven fields being null afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        ForeignExchangeReports target = this.target;
        // Reaching here with a null target means bindings were already cleared, so an
        // IllegalStateException is raised.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filter = null;
        target.export = null;
        target.mRecyclerView = null;
        target.no_data = null;
        target.success_amount = null;
        target.failed_amount = null;
        target.swipeRefreshLayout = null;
    }
}
