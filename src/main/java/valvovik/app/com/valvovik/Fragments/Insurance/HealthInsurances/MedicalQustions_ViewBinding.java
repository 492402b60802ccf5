/*
 * Connects the four view fields of MedicalQustions to the views in its inflated layout, and sets
 * them back to null on unbind. ButterKnife.bind in onCreateView constructs it by its class name.
 * findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class MedicalQustions_ViewBinding implements Unbinder {
    private MedicalQustions target;

    @UiThread
    public MedicalQustions_ViewBinding(MedicalQustions target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
        target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicalQustions target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.no_data = null;
        target.previous = null;
        target.submit = null;
    }
}
