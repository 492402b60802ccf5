/*
 * Binds eleven views of a prepaid recharge screen onto a RechargePrepaid object and clears them on
 * unbind. Construction must find every id with the right class, or it throws. The target's fields
 * then stay set until unbind nulls them together with the stored target, after which a further
 * unbind throws.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RechargePrepaid_ViewBinding implements Unbinder {
  private RechargePrepaid target;

  @UiThread
  public RechargePrepaid_ViewBinding(RechargePrepaid target, View source) {
    this.target = target;

    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvSelectOperator, "field 'tvSelectOperator'", TextView.class);
    target.tvBrowsePlan = Utils.findRequiredViewAsType(source, R.id.tvBrowsePlan, "field 'tvBrowsePlan'", TextView.class);
    // btnPrepayRecharge is checked only as a TextView, so the layout may supply any TextView
    // subclass, a Button included.
    target.btnPrepayRecharge = Utils.findRequiredViewAsType(source, R.id.btnPrepayRecharge, "field 'btnPrepayRecharge'", TextView.class);
    target.special_offer = Utils.findRequiredViewAsType(source, R.id.special_offer, "field 'special_offer'", TextView.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    // The etSelectOperator field is filled from the etSelectOperatorPrepay id, and the description
    // string carries the field name for error messages.
    target.etSelectOperator = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorPrepay, "field 'etSelectOperator'", EditText.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    target.pick_contact = Utils.findRequiredViewAsType(source, R.id.pick_contact, "field 'pick_contact'", ImageView.class);
    // offer_view uses the untyped lookup and receives a plain View with no class check.
    target.offer_view = Utils.findRequiredView(source, R.id.offer_view, "field 'offer_view'");
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets the field clears below still use it after
    // this.target is set to null.
    RechargePrepaid target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecentTransaction = null;
    target.tvSelectOperator = null;
    target.tvBrowsePlan = null;
    target.btnPrepayRecharge = null;
    target.special_offer = null;
    target.start_length_no = null;
    target.etSelectOperator = null;
    target.etMobNo = null;
    target.pick_contact = null;
    target.offer_view = null;
    target.paid_label = null;
  }
}
