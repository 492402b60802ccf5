/*
 * ButterKnife binder for BankMyDetailsUpdate. It assigns each @BindView field from the view with
 * the same id, and unbind sets the fields back to null.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BankMyDetailsUpdate_ViewBinding implements Unbinder {
  private BankMyDetailsUpdate target;

  @UiThread
  public BankMyDetailsUpdate_ViewBinding(BankMyDetailsUpdate target) {
    // Looks up views under the window's decor view, so setContentView must already have run, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankMyDetailsUpdate_ViewBinding(BankMyDetailsUpdate target, View source) {
    this.target = target;

    // Fails when no view with this id exists or the view is not an EditText.
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.branch_name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branch_name'", EditText.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
    target.ifsc_no = Utils.findRequiredViewAsType(source, R.id.ifsc_no, "field 'ifsc_no'", EditText.class);
    target.acc_holder_name = Utils.findRequiredViewAsType(source, R.id.acc_holder_name, "field 'acc_holder_name'", EditText.class);
    target.account_type = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'account_type'", Spinner.class);
    target.pay_mode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'pay_mode'", Spinner.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankMyDetailsUpdate target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank_name = null;
    target.branch_name = null;
    target.acc_no = null;
    target.ifsc_no = null;
    target.acc_holder_name = null;
    target.account_type = null;
    target.pay_mode = null;
    target.submit = null;
  }
}
