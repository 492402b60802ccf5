/*
 * Connects a RechargeAuto instance to the views of an inflated layout. The constructor looks up
 * each view by resource id and stores it in a field of the target. unbind later sets those same
 * fields back to null. The binding holds the target until unbind runs, and it can be unbound only
 * once.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RechargeAuto_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here marks the binding as
   * cleared.
   */
  private RechargeAuto target;

  /**
   * Must run on the UI thread with a source whose hierarchy contains every id below. A lookup
   * throws an exception naming the field from its message string if the id is absent or the view
   * is not of the given class, so one missing view stops binding partway.
   */
  @UiThread
  public RechargeAuto_ViewBinding(RechargeAuto target, View source) {
    this.target = target;

    target.ivSelectOperator = Utils.findRequiredViewAsType(source, R.id.ivSelectOperator, "field 'ivSelectOperator'", ImageView.class);
    target.check_plan = Utils.findRequiredViewAsType(source, R.id.check_plan, "field 'check_plan'", ImageView.class);
    target.tvSelectCicle = Utils.findRequiredViewAsType(source, R.id.tvSelectCicle, "field 'tvSelectCicle'", TextView.class);
    target.tvBrowsePlan = Utils.findRequiredViewAsType(source, R.id.tvBrowsePlan, "field 'tvBrowsePlan'", TextView.class);
    target.btnPrepayRecharge = Utils.findRequiredViewAsType(source, R.id.btnPrepayRecharge, "field 'btnPrepayRecharge'", TextView.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    // The field and id names differ here: the field is filled from etSelectOperatorauto, so
    // renaming either side must keep this line in step.
    target.etSelectOperator = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorauto, "field 'etSelectOperator'", EditText.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.preview_validity = Utils.findRequiredViewAsType(source, R.id.preview_validity, "field 'preview_validity'", TextView.class);
    target.preview_talktime = Utils.findRequiredViewAsType(source, R.id.preview_talktime, "field 'preview_talktime'", TextView.class);
    target.preview_pack = Utils.findRequiredViewAsType(source, R.id.preview_pack, "field 'preview_pack'", TextView.class);
    target.preview_description = Utils.findRequiredViewAsType(source, R.id.preview_description, "field 'preview_description'", TextView.class);
    target.preview_amt = Utils.findRequiredViewAsType(source, R.id.preview_amt, "field 'preview_amt'", TextView.class);
    target.special_offer = Utils.findRequiredViewAsType(source, R.id.special_offer, "field 'special_offer'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.talitime_layout = Utils.findRequiredViewAsType(source, R.id.talitime_layout, "field 'talitime_layout'", LinearLayout.class);
    target.pick_contact = Utils.findRequiredViewAsType(source, R.id.pick_contact, "field 'pick_contact'", ImageView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeAuto target = this.target;
    // A second call finds the field already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing it here is what makes any later call fail the check above.
    this.target = null;

    // Resets the same fields the constructor set, so the target keeps no reference to the views
    // after unbinding; a view added there must also be added here.
    target.ivSelectOperator = null;
    target.check_plan = null;
    target.tvSelectCicle = null;
    target.tvBrowsePlan = null;
    target.btnPrepayRecharge = null;
    target.etMobNo = null;
    target.etSelectOperator = null;
    target.start_length_no = null;
    target.preview_validity = null;
    target.preview_talktime = null;
    target.preview_pack = null;
    target.preview_description = null;
    target.preview_amt = null;
    target.special_offer = null;
    target.layout = null;
    target.talitime_layout = null;
    target.pick_contact = null;
    target.tvRecentTransaction = null;
    target.paid_label = null;
  }
}
