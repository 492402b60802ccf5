/*
 * Links each view field of PaymentReqApproveDetails to the view with the matching id and sets them
 * all back to null on unbind. Every lookup is required, so a missing or wrongly typed view fails
 * while binding instead of leaving a null field.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class PaymentReqApproveDetails_ViewBinding implements Unbinder {
  private PaymentReqApproveDetails target;

  @UiThread
  public PaymentReqApproveDetails_ViewBinding(PaymentReqApproveDetails target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentReqApproveDetails_ViewBinding(PaymentReqApproveDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted field name is used in that error.
    target.requester = Utils.findRequiredViewAsType(source, R.id.requester, "field 'requester'", TextView.class);
    target.request_by_dse = Utils.findRequiredViewAsType(source, R.id.request_by_dse, "field 'request_by_dse'", TextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.balance_for = Utils.findRequiredViewAsType(source, R.id.balance_for, "field 'balance_for'", TextView.class);
    target.request_amount = Utils.findRequiredViewAsType(source, R.id.request_amount, "field 'request_amount'", TextView.class);
    target.added_amount = Utils.findRequiredViewAsType(source, R.id.added_amount, "field 'added_amount'", TextView.class);
    target.txn_type = Utils.findRequiredViewAsType(source, R.id.txn_type, "field 'txn_type'", TextView.class);
    target.bank_reference = Utils.findRequiredViewAsType(source, R.id.bank_reference, "field 'bank_reference'", TextView.class);
    target.reference_no = Utils.findRequiredViewAsType(source, R.id.reference_no, "field 'reference_no'", TextView.class);
    target.payee_name = Utils.findRequiredViewAsType(source, R.id.payee_name, "field 'payee_name'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.payment_request_status = Utils.findRequiredViewAsType(source, R.id.payment_request_status, "field 'payment_request_status'", TextView.class);
    target.approved_rejected_date = Utils.findRequiredViewAsType(source, R.id.approved_rejected_date, "field 'approved_rejected_date'", TextView.class);
    target.online_payment_status = Utils.findRequiredViewAsType(source, R.id.online_payment_status, "field 'online_payment_status'", TextView.class);
    target.reject_reason = Utils.findRequiredViewAsType(source, R.id.reject_reason, "field 'reject_reason'", TextView.class);
    target.requested_date = Utils.findRequiredViewAsType(source, R.id.requested_date, "field 'requested_date'", TextView.class);
    target.approved_by = Utils.findRequiredViewAsType(source, R.id.approved_by, "field 'approved_by'", TextView.class);
    target.payment_status = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'payment_status'", TextView.class);
    // Fills the ImageView that the details screen loads the proof image into.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    // These two layouts are the sections the details screen shows or hides by request status and
    // by whether a proof image exists.
    target.approve_layout = Utils.findRequiredViewAsType(source, R.id.approve_layout, "field 'approve_layout'", LinearLayout.class);
    target.proof_img_layout = Utils.findRequiredViewAsType(source, R.id.proof_img_layout, "field 'proof_img_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReqApproveDetails target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field keeps the activity from holding its views after unbind. Code that
    // touches these fields afterwards gets null.
    target.requester = null;
    target.request_by_dse = null;
    target.receiver = null;
    target.balance_for = null;
    target.request_amount = null;
    target.added_amount = null;
    target.txn_type = null;
    target.bank_reference = null;
    target.reference_no = null;
    target.payee_name = null;
    target.remarks = null;
    target.payment_request_status = null;
    target.approved_rejected_date = null;
    target.online_payment_status = null;
    target.reject_reason = null;
    target.requested_date = null;
    target.approved_by = null;
    target.payment_status = null;
    target.image_view = null;
    target.approve_layout = null;
    target.proof_img_layout = null;
  }
}
