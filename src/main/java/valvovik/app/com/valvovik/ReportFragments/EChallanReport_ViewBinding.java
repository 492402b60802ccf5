/*
 * Fills six view fields of an EChallanReport object from the layout under a given root, by
 * resource id and expected class, when the constructor runs on the UI thread. The stored target
 * links construction to unbind. unbind nulls the same fields so the object no longer holds these
 * views.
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

public class EChallanReport_ViewBinding implements Unbinder {
    private EChallanReport target;

    @UiThread
    public EChallanReport_ViewBinding(EChallanReport target, View source) {
        this.target = target;

        // Every required lookup below fails fast with IllegalStateException if its id is missing
        // or its view has a different type. The message includes the quoted field description.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
        target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
        target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
        target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EChallanReport target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Resetting the target here turns any later unbind into an IllegalStateException.
        this.target = null;

        target.mRecyclerView = null;
        target.no_data = null;
        target.filter = null;
        target.export = null;
        target.success_amount = null;
        target.failed_amount = null;
    }
}
