/*
 * Binds the views of a postpaid recharge screen onto a RechargePostpaid object and releases them
 * again. The constructor resolves each id inside the source view and assigns the result to a
 * target field. unbind nulls those fields and the stored target, and throws if called a second
 * time.
 */
package valvovik.app.com.valvovik.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RechargePostpaid_ViewBinding implements Unbinder {
  private RechargePostpaid target;

  @UiThread
  public RechargePostpaid_ViewBinding(RechargePostpaid target, View source) {
    this.target = target;

    // Field names and ids differ here. tvSelectOperator comes from tvSelOperPost,
    // start_length_no_Post from start_length_no, and etEnterAmountPrepay from etEnterAmount. The
    // quoted description names the field, so a failed lookup reports the field name rather than
    // the id.
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvSelOperPost, "field 'tvSelectOperator'", TextView.class);
    target.start_length_no_Post = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no_Post'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.pick_contact = Utils.findRequiredViewAsType(source, R.id.pick_contact, "field 'pick_contact'", ImageView.class);
    target.etMobNo = Utils.findRequiredViewAsType(source, R.id.etMobNo, "field 'etMobNo'", EditText.class);
    target.etEnterAmountPrepay = Utils.findRequiredViewAsType(source, R.id.etEnterAmount, "field 'etEnterAmountPrepay'", EditText.class);
    target.etSelectOperatorPost = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorPost, "field 'etSelectOperatorPost'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    // paid_label must be a CheckBox in the layout, or the typed lookup throws.
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargePostpaid target = this.target;
    // this.target is null only after an earlier unbind, so a repeated call fails at once instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectOperator = null;
    target.start_length_no_Post = null;
    target.tvRecentTransaction = null;
    target.pick_contact = null;
    target.etMobNo = null;
    target.etEnterAmountPrepay = null;
    target.etSelectOperatorPost = null;
    target.btnSignIn = null;
    target.paid_label = null;
  }
}
