/*
 * Connects fourteen views of the Landline fragment's layout to its fields through ButterKnife. The
 * constructor finds each id in source and casts the view to the field's type, failing at once if a
 * view is missing or has another type. unbind nulls those fields and its own target reference, and
 * it may run only once.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class Landline_ViewBinding implements Unbinder {
  private Landline target;

  @UiThread
  public Landline_ViewBinding(Landline target, View source) {
    this.target = target;

    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvSelectOperator, "field 'tvSelectOperator'", TextView.class);
    target.tvBrowsePlan = Utils.findRequiredViewAsType(source, R.id.tvBrowsePlan, "field 'tvBrowsePlan'", TextView.class);
    target.btnPrepayRecharge = Utils.findRequiredViewAsType(source, R.id.btnPrepayRecharge, "field 'btnPrepayRecharge'", TextView.class);
    // start_length_no_Landline is read from R.id.start_length_no, the same id the datacard binding
    // uses, so both layouts must define it.
    target.start_length_no_Landline = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no_Landline'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    target.std_code = Utils.findRequiredViewAsType(source, R.id.std_code, "field 'std_code'", EditText.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
    // The operator field is bound to R.id.etSelectOperatorPrepay, not to an id named after
    // landline.
    target.etSelectOperatorLandline = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorPrepay, "field 'etSelectOperatorLandline'", EditText.class);
    // select_acc_type must be a Spinner in the layout, or the type check in the lookup throws.
    target.select_acc_type = Utils.findRequiredViewAsType(source, R.id.select_acc_type, "field 'select_acc_type'", Spinner.class);
    target.pick_contact = Utils.findRequiredViewAsType(source, R.id.pick_contact, "field 'pick_contact'", ImageView.class);
    target.etEnterAmountPrepay = Utils.findRequiredViewAsType(source, R.id.etEnterAmountPrepay, "field 'etEnterAmountPrepay'", EditText.class);
    // landline_layout is looked up as a LinearLayout; a view of any other type under this id makes
    // the lookup fail.
    target.landline_layout = Utils.findRequiredViewAsType(source, R.id.landline_layout, "field 'landline_layout'", LinearLayout.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Landline target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; a field added to the constructor must also
    // be cleared here, or the fragment keeps that view after unbind.
    target.tvSelectOperator = null;
    target.tvBrowsePlan = null;
    target.btnPrepayRecharge = null;
    target.start_length_no_Landline = null;
    target.tvRecentTransaction = null;
    target.etMobNo = null;
    target.std_code = null;
    target.acc_no = null;
    target.etSelectOperatorLandline = null;
    target.select_acc_type = null;
    target.pick_contact = null;
    target.etEnterAmountPrepay = null;
    target.landline_layout = null;
    target.paid_label = null;
  }
}
