/*
 * Connects GenPaymentLinkActivity's five view fields to its layout and clears them on unbind. The
 * one-argument constructor searches the activity's decor view. Each lookup fails if its id is
 * missing or the view has another type, and a second unbind throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class GenPaymentLinkActivity_ViewBinding implements Unbinder {
  private GenPaymentLinkActivity target;

  @UiThread
  public GenPaymentLinkActivity_ViewBinding(GenPaymentLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GenPaymentLinkActivity_ViewBinding(GenPaymentLinkActivity target, View source) {
    this.target = target;

    target.payee_name = Utils.findRequiredViewAsType(source, R.id.payee_name, "field 'payee_name'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    // Only the button is bound here; the activity attaches its click listener after binding.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenPaymentLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payee_name = null;
    target.mobile_no = null;
    target.amount = null;
    target.remarks = null;
    target.submit = null;
  }
}
