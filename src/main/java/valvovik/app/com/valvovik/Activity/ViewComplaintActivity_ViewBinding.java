/*
 * Binds the twenty-one fields of ViewComplaintActivity, eighteen TextViews and three
 * LinearLayouts, to views found by id under a root view, and nulls them all on unbind. The
 * activity's onCreate calls ButterKnife.bind after setContentView, which reaches the one-argument
 * constructor here. Every id must therefore exist in the content view set before binding.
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

public class ViewComplaintActivity_ViewBinding implements Unbinder {
  private ViewComplaintActivity target;

  @UiThread
  public ViewComplaintActivity_ViewBinding(ViewComplaintActivity target) {
    // Searching the window's decor view covers the whole view hierarchy, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewComplaintActivity_ViewBinding(ViewComplaintActivity target, View source) {
    this.target = target;

    // Lookups run in this order. The first id that is missing, or whose view has another type,
    // throws an exception naming the field and leaves later fields unset.
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.complaint = Utils.findRequiredViewAsType(source, R.id.complaint, "field 'complaint'", TextView.class);
    target.rch_operator = Utils.findRequiredViewAsType(source, R.id.rch_operator, "field 'rch_operator'", TextView.class);
    target.status_type = Utils.findRequiredViewAsType(source, R.id.status_type, "field 'status_type'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.txn_id = Utils.findRequiredViewAsType(source, R.id.txn_id, "field 'txn_id'", TextView.class);
    target.rech_refno = Utils.findRequiredViewAsType(source, R.id.rech_refno, "field 'rech_refno'", TextView.class);
    target.complain_by = Utils.findRequiredViewAsType(source, R.id.complain_by, "field 'complain_by'", TextView.class);
    target.complaint_date = Utils.findRequiredViewAsType(source, R.id.complaint_date, "field 'complaint_date'", TextView.class);
    target.admin_reason = Utils.findRequiredViewAsType(source, R.id.admin_reason, "field 'admin_reason'", TextView.class);
    target.operator_reason = Utils.findRequiredViewAsType(source, R.id.operator_reason, "field 'operator_reason'", TextView.class);
    target.refund_date = Utils.findRequiredViewAsType(source, R.id.refund_date, "field 'refund_date'", TextView.class);
    target.correct_mobile = Utils.findRequiredViewAsType(source, R.id.correct_mobile, "field 'correct_mobile'", TextView.class);
    // These three are checked as LinearLayout, so changing their layout tag to another view group
    // breaks binding at this line.
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", LinearLayout.class);
    target.admin_reason_layout = Utils.findRequiredViewAsType(source, R.id.admin_reason_layout, "field 'admin_reason_layout'", LinearLayout.class);
    target.system_reason_layout = Utils.findRequiredViewAsType(source, R.id.system_reason_layout, "field 'system_reason_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewComplaintActivity target = this.target;
    // A binder can be cleared only once; a second unbind throws instead of touching a target it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means the binder no longer keeps the activity reachable.
    this.target = null;

    target.subject = null;
    target.name = null;
    target.date = null;
    target.amount = null;
    target.phone = null;
    target.complaint = null;
    target.rch_operator = null;
    target.status_type = null;
    target.message = null;
    target.status = null;
    target.txn_id = null;
    target.rech_refno = null;
    target.complain_by = null;
    target.complaint_date = null;
    target.admin_reason = null;
    target.operator_reason = null;
    target.refund_date = null;
    target.correct_mobile = null;
    target.topic = null;
    target.admin_reason_layout = null;
    // After this, any use of these fields by the activity, such as a late callback setting text,
    // meets null.
    target.system_reason_layout = null;
  }
}
