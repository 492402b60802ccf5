/*
 * Binds eleven views of the Datacard fragment's layout to its fields through ButterKnife and
 * clears them again on unbind. The constructor looks up each id in source and casts the view to
 * the field's declared type. unbind nulls the same fields, then drops its target, so a repeated
 * call fails.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class Datacard_ViewBinding implements Unbinder {
  private Datacard target;

  @UiThread
  public Datacard_ViewBinding(Datacard target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all eleven views.
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvSelectOperator, "field 'tvSelectOperator'", TextView.class);
    target.tvBrowsePlan = Utils.findRequiredViewAsType(source, R.id.tvBrowsePlan, "field 'tvBrowsePlan'", TextView.class);
    target.btnPrepayRecharge = Utils.findRequiredViewAsType(source, R.id.btnPrepayRecharge, "field 'btnPrepayRecharge'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    // Field names and ids differ here: start_length_no_Data reads R.id.start_length_no and
    // etSelectOperatorData reads R.id.etSelOperatordata, so renaming an id has to be matched in
    // this class.
    target.start_length_no_Data = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no_Data'", TextView.class);
    target.etSelectOperatorData = Utils.findRequiredViewAsType(source, R.id.etSelOperatordata, "field 'etSelectOperatorData'", EditText.class);
    target.pick_contact = Utils.findRequiredViewAsType(source, R.id.pick_contact, "field 'pick_contact'", ImageView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
    // The refresh layout is found under the id chatSwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Datacard target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the binding keeps no
    // reference to the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the fragment's view references; any later use of these fields
    // throws NullPointerException.
    target.tvSelectOperator = null;
    target.tvBrowsePlan = null;
    target.btnPrepayRecharge = null;
    target.no_data = null;
    target.tvRecentTransaction = null;
    target.etMobNo = null;
    target.start_length_no_Data = null;
    target.etSelectOperatorData = null;
    target.pick_contact = null;
    target.paid_label = null;
    target.swipeRefreshLayout = null;
  }
}
