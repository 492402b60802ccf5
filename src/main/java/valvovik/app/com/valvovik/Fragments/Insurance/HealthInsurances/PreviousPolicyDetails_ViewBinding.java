/*
 * Connects the eight view fields of PreviousPolicyDetails, from the form inputs to the next
 * button's label and arrow, to the views in its inflated layout, and sets them back to null on
 * unbind. ButterKnife.bind in onCreateView constructs it by its class name. findRequiredViewAsType
 * throws when an id is missing from the layout or the view found has a different type.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class PreviousPolicyDetails_ViewBinding implements Unbinder {
    private PreviousPolicyDetails target;

    @UiThread
    public PreviousPolicyDetails_ViewBinding(PreviousPolicyDetails target, View source) {
        this.target = target;

        // Every lookup is required, so the form layout must contain all eight ids with these view
        // types.
        target.policy_no = Utils.findRequiredViewAsType(source, R.id.policy_no, "field 'policy_no'", EditText.class);
        target.insure_expiry = Utils.findRequiredViewAsType(source, R.id.insure_expiry, "field 'insure_expiry'", EditText.class);
        target.gst_no = Utils.findRequiredViewAsType(source, R.id.gst_no, "field 'gst_no'", EditText.class);
        target.insurer_name = Utils.findRequiredViewAsType(source, R.id.insurer_name, "field 'insurer_name'", Spinner.class);
        target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
        target.next_txt = Utils.findRequiredViewAsType(source, R.id.next_txt, "field 'next_txt'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreviousPolicyDetails target = this.target;
        // A second unbind throws, because the target was cleared by the first. Fields are nulled
        // only after the check passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.policy_no = null;
        target.insure_expiry = null;
        target.gst_no = null;
        target.insurer_name = null;
        target.previous = null;
        target.next = null;
        target.next_txt = null;
        target.arrow = null;
    }
}
