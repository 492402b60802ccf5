/*
 * Binds eight TextView fields of a BankMyDetailsView screen (name, account details, mode of
 * payment and status) to views found by id, and sets them back to null on unbind. The one-argument
 * constructor uses the window's decor view as the source, so the layout must already be set.
 * unbind works once: it drops its own reference to the target first and throws if called again.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BankMyDetailsView_ViewBinding implements Unbinder {
  private BankMyDetailsView target;

  @UiThread
  public BankMyDetailsView_ViewBinding(BankMyDetailsView target) {
    // Delegates to the two-argument constructor with the decor view, so setContentView must
    // already have run, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankMyDetailsView_ViewBinding(BankMyDetailsView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view that is not a TextView, makes
    // findRequiredViewAsType throw with the quoted field name in its message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.branch_name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branch_name'", TextView.class);
    target.ifsc_code = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifsc_code'", TextView.class);
    target.acc_type = Utils.findRequiredViewAsType(source, R.id.acc_type, "field 'acc_type'", TextView.class);
    target.mop = Utils.findRequiredViewAsType(source, R.id.mop, "field 'mop'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankMyDetailsView target = this.target;
    // A second unbind finds target already null and throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.acc_no = null;
    target.bank_name = null;
    target.branch_name = null;
    target.ifsc_code = null;
    target.acc_type = null;
    target.mop = null;
    target.status = null;
  }
}
