/*
 * Looks up six views by id under a root view and stores them in fields of an EbBillReport object
 * for its list, empty-state text, filter and export rows, and amount labels. unbind clears each of
 * those fields and the held target. A second unbind on the same instance throws.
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

public class EbBillReport_ViewBinding implements Unbinder {
    private EbBillReport target;

    @UiThread
    public EbBillReport_ViewBinding(EbBillReport target, View source) {
        this.target = target;

        // If the layout lacks this id or the view is not a RecyclerView, the call throws
        // IllegalStateException, and the quoted text identifies the field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    }

    /**
     * Subclasses overriding this must call it, as marked by CallSuper, or the six fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        EbBillReport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.no_data = null;
        target.filter = null;
        target.export = null;
        target.success_amount = null;
        target.failed_amount = null;
    }
}
