/*
 * Connects the five @BindView fields of ForgotResetPwd to its layout views and releases them. The
 * one-argument constructor uses the activity's decor view as the search root. unbind clears its
 * target reference first, so a repeat call throws IllegalStateException, and then nulls each
 * field.
 */
package valvovik.app.com.valvovik.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ForgotResetPwd_ViewBinding implements Unbinder {
  private ForgotResetPwd target;

  @UiThread
  public ForgotResetPwd_ViewBinding(ForgotResetPwd target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotResetPwd_ViewBinding(ForgotResetPwd target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, and names the
    // field in the message. The ids btnForgotSubmit and tvLogin are shared with ForgotPassword but
    // are looked up only within this activity's own layout.
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.etOtp, "field 'etOtp'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    target.btnForgotSubmit = Utils.findRequiredViewAsType(source, R.id.btnForgotSubmit, "field 'btnForgotSubmit'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotResetPwd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOtp = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;
    target.btnForgotSubmit = null;
    target.tvLogin = null;
  }
}
