/*
 * Resolves six views under a root view and writes them into fields of a FlightBookingReport
 * object: a RecyclerView, an empty-state label, export and filter rows, and two amount labels. The
 * constructor does all binding on the UI thread. unbind undoes it, nulling each field and the
 * stored target, and throws if called again.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class FlightBookingReport_ViewBinding implements Unbinder {
    private FlightBookingReport target;

    @UiThread
    public FlightBookingReport_ViewBinding(FlightBookingReport target, View source) {
        this.target = target;

        // Fails with IllegalStateException, naming the quoted field, when R.id.recycler_view is
        // missing under source or cannot be cast to RecyclerView. The same applies to each lookup
        // that follows.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlightBookingReport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views so any second unbind is caught by the null check.
        this.target = null;

        target.mRecyclerView = null;
        target.no_data = null;
        target.export = null;
        target.success_amount = null;
        target.failed_amount = null;
        target.filter = null;
    }
}
