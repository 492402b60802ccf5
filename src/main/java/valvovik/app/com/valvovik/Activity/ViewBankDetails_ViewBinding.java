/*
 * Binds the seven TextView fields of a ViewBankDetails activity to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view. Unbind may run only once, after which this binder drops its reference to the target.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ViewBankDetails_ViewBinding implements Unbinder {
  private ViewBankDetails target;

  @UiThread
  public ViewBankDetails_ViewBinding(ViewBankDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewBankDetails_ViewBinding(ViewBankDetails target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or its view is not a
    // TextView, so binding stops at the first missing view.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.branch_name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branch_name'", TextView.class);
    target.ifsc_code = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifsc_code'", TextView.class);
    target.acc_type = Utils.findRequiredViewAsType(source, R.id.acc_type, "field 'acc_type'", TextView.class);
    target.mop = Utils.findRequiredViewAsType(source, R.id.mop, "field 'mop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewBankDetails target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.acc_no = null;
    target.bank_name = null;
    target.branch_name = null;
    target.ifsc_code = null;
    target.acc_type = null;
    target.mop = null;
  }
}
