/*
 * Puts each view with a bound id from the OnlinePayment layout into the matching OnlinePayment
 * field, and clears them all again on unbind. The one-argument constructor searches the activity's
 * whole window, while the other searches the given view. findRequiredViewAsType throws if an id is
 * missing or holds the wrong view type, so the layout must contain all seven views.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OnlinePayment_ViewBinding implements Unbinder {
  private OnlinePayment target;

  @UiThread
  public OnlinePayment_ViewBinding(OnlinePayment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlinePayment_ViewBinding(OnlinePayment target, View source) {
    this.target = target;

    target.etamount = Utils.findRequiredViewAsType(source, R.id.etamount, "field 'etamount'", EditText.class);
    target.paymentmode = Utils.findRequiredViewAsType(source, R.id.paymentmode, "field 'paymentmode'", TextView.class);
    target.payee_name = Utils.findRequiredViewAsType(source, R.id.payee_name, "field 'payee_name'", EditText.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePayment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etamount = null;
    target.paymentmode = null;
    target.payee_name = null;
    target.remarks = null;
    target.tvDisclaimer = null;
    target.cancel = null;
    target.submit = null;
  }
}
