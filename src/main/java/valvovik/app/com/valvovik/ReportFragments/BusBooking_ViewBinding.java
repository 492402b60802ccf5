/*
 * Binds six views from a report layout into fields of a BusBooking object, each found by id under
 * the supplied root view. The constructor is marked to run on the UI thread. unbind reverses it by
 * nulling the same six fields and dropping its own reference to the target.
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

public class BusBooking_ViewBinding implements Unbinder {
    private BusBooking target;

    @UiThread
    public BusBooking_ViewBinding(BusBooking target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this call throw IllegalStateException,
        // whose message names the quoted field.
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
        BusBooking target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first means a second unbind fails the check above rather than
        // repeating the work.
        this.target = null;

        target.mRecyclerView = null;
        target.no_data = null;
        target.export = null;
        target.success_amount = null;
        target.failed_amount = null;
        target.filter = null;
    }
}
