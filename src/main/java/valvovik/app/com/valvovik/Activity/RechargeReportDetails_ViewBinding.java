/*
 * Binds the views of the recharge report details screen into the fields of RechargeReportDetails
 * and clears them again. The two-argument constructor looks up every view by id under a root view,
 * and unbind nulls the same fields so the activity no longer holds those views. Construction must
 * come first, and unbind may run only once per binding; a second call throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as spent.
 */
public class RechargeReportDetails_ViewBinding implements Unbinder {
  private RechargeReportDetails target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the lookups below fail.
   */
  @UiThread
  public RechargeReportDetails_ViewBinding(RechargeReportDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the views can be found under any view, not only the activity window.
   */
  @UiThread
  public RechargeReportDetails_ViewBinding(RechargeReportDetails target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing under source or the view
    // is not of the given class, so the layout must contain every one of these ids, including the
    // four bound as LinearLayout.
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.rch_operator = Utils.findRequiredViewAsType(source, R.id.rch_operator, "field 'rch_operator'", TextView.class);
    target.status_type = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'status_type'", TextView.class);
    target.rech_refno = Utils.findRequiredViewAsType(source, R.id.rech_refno, "field 'rech_refno'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    target.debit = Utils.findRequiredViewAsType(source, R.id.debit, "field 'debit'", TextView.class);
    target.old_bal = Utils.findRequiredViewAsType(source, R.id.old_bal, "field 'old_bal'", TextView.class);
    target.new_bal = Utils.findRequiredViewAsType(source, R.id.new_bal, "field 'new_bal'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.complaint_date = Utils.findRequiredViewAsType(source, R.id.complaint_date, "field 'complaint_date'", TextView.class);
    target.refund_date = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'refund_date'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.admin_reason = Utils.findRequiredViewAsType(source, R.id.admin_reason, "field 'admin_reason'", TextView.class);
    target.operator_reason = Utils.findRequiredViewAsType(source, R.id.operator_reason, "field 'operator_reason'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.refund_status = Utils.findRequiredViewAsType(source, R.id.refund_status, "field 'refund_status'", TextView.class);
    target.complaint_details = Utils.findRequiredViewAsType(source, R.id.complaint_details, "field 'complaint_details'", LinearLayout.class);
    target.admin_reason_layout = Utils.findRequiredViewAsType(source, R.id.admin_reason_layout, "field 'admin_reason_layout'", LinearLayout.class);
    target.system_reason_layout = Utils.findRequiredViewAsType(source, R.id.system_reason_layout, "field 'system_reason_layout'", LinearLayout.class);
    target.transaction_id = Utils.findRequiredViewAsType(source, R.id.transaction_id, "field 'transaction_id'", TextView.class);
    target.complaint = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaint'", TextView.class);
    target.correct_mobile = Utils.findRequiredViewAsType(source, R.id.correct_mobile, "field 'correct_mobile'", TextView.class);
    target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", TextView.class);
    target.consumer_layout = Utils.findRequiredViewAsType(source, R.id.consumer_layout, "field 'consumer_layout'", LinearLayout.class);
  }

  /**
   * Drops the view references so the activity no longer keeps its old views alive; CallSuper
   * requires an overriding subclass to call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeReportDetails target = this.target;
    // A second call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the target reachable for the field resets after the stored reference is
    // dropped.
    this.target = null;

    // Every field set in the constructor is reset here; a field added there must also be added to
    // this list.
    target.subject = null;
    target.name = null;
    target.date = null;
    target.amount = null;
    target.phone = null;
    target.rch_operator = null;
    target.status_type = null;
    target.rech_refno = null;
    target.credit = null;
    target.debit = null;
    target.old_bal = null;
    target.new_bal = null;
    target.status = null;
    target.complaint_date = null;
    target.refund_date = null;
    target.message = null;
    target.admin_reason = null;
    target.operator_reason = null;
    target.reason = null;
    target.refund_status = null;
    target.complaint_details = null;
    target.admin_reason_layout = null;
    target.system_reason_layout = null;
    target.transaction_id = null;
    target.complaint = null;
    target.correct_mobile = null;
    target.consumer_no = null;
    target.consumer_layout = null;
  }
}
