/*
 * Finds the twenty views GasNew uses and stores them into its fields, then nulls every one of them
 * on unbind. They are ten EditText inputs, a Spinner, a CheckBox, four LinearLayout sections, two
 * Buttons, a TextView and a RecyclerView. Each lookup throws if its id is missing or the view has
 * a different type, so the layout has to hold all of them. Two fields read ids whose names differ
 * from the field names, so renaming those ids must be matched here.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class GasNew_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and read then cleared first by unbind.
     */
    private GasNew target;

    @UiThread
    public GasNew_ViewBinding(GasNew target) {
        // Delegates with the window decor view, which holds the content only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GasNew_ViewBinding(GasNew target, View source) {
        this.target = target;

        // Field state reads R.id.states; the description string names the field, not the id, in
        // any lookup error.
        target.state = Utils.findRequiredViewAsType(source, R.id.states, "field 'state'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.consumer_name = Utils.findRequiredViewAsType(source, R.id.consumer_name, "field 'consumer_name'", EditText.class);
        target.mobile_number = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number'", EditText.class);
        target.consumer_address = Utils.findRequiredViewAsType(source, R.id.consumer_address, "field 'consumer_address'", EditText.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", EditText.class);
        target.cylinder = Utils.findRequiredViewAsType(source, R.id.cylinder, "field 'cylinder'", EditText.class);
        target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
        target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", EditText.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", Spinner.class);
        target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
        target.connection_layout = Utils.findRequiredViewAsType(source, R.id.connection_layout, "field 'connection_layout'", LinearLayout.class);
        target.consumer_layout = Utils.findRequiredViewAsType(source, R.id.consumer_layout, "field 'consumer_layout'", LinearLayout.class);
        target.accessories_layout = Utils.findRequiredViewAsType(source, R.id.accessories_layout, "field 'accessories_layout'", LinearLayout.class);
        target.aadhar_layout = Utils.findRequiredViewAsType(source, R.id.aadhar_layout, "field 'aadhar_layout'", LinearLayout.class);
        target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", Button.class);
        target.photo_file_txt = Utils.findRequiredViewAsType(source, R.id.photo_file_txt, "field 'photo_file_txt'", TextView.class);
        // Field childRecycleview reads R.id.child, another id that differs from its field name.
        target.childRecycleview = Utils.findRequiredViewAsType(source, R.id.child, "field 'childRecycleview'", RecyclerView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GasNew target = this.target;
        // Throws on a second call, so a binding is never cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the references are dropped; the views themselves stay in the activity's hierarchy.
        target.state = null;
        target.city = null;
        target.consumer_name = null;
        target.mobile_number = null;
        target.consumer_address = null;
        target.amount = null;
        target.operator = null;
        target.cylinder = null;
        target.aadhaar_no = null;
        target.consumer_no = null;
        target.category = null;
        target.paid_label = null;
        target.connection_layout = null;
        target.consumer_layout = null;
        target.accessories_layout = null;
        target.aadhar_layout = null;
        target.photo = null;
        target.photo_file_txt = null;
        target.childRecycleview = null;
        target.submit = null;
    }
}
