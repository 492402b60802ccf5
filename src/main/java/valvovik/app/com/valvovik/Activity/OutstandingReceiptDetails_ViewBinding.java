/*
 * Fills the two annotated view fields of OutstandingReceiptDetails by id and clears them again on
 * unbind. ButterKnife.bind in the activity creates it.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OutstandingReceiptDetails_ViewBinding implements Unbinder {
    private OutstandingReceiptDetails target;

    @UiThread
    public OutstandingReceiptDetails_ViewBinding(OutstandingReceiptDetails target) {
        // This constructor searches the activity's whole decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutstandingReceiptDetails_ViewBinding(OutstandingReceiptDetails target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
        // the quoted field name goes into that error.
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutstandingReceiptDetails target = this.target;
        // Target is set to null below, so a second unbind fails this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.no_data = null;
    }
}
