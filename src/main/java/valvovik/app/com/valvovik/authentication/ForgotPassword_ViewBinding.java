/*
 * Connects ForgotPassword's three @BindView fields to views in its layout and clears them again.
 * The one-argument constructor searches the activity's decor view. unbind nulls the fields and may
 * run only once, because a second call finds the target already cleared and throws.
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

public class ForgotPassword_ViewBinding implements Unbinder {
  private ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type, and
    // the quoted field name appears in that error.
    target.etmail = Utils.findRequiredViewAsType(source, R.id.etmail, "field 'etmail'", EditText.class);
    target.btnForgotSubmit = Utils.findRequiredViewAsType(source, R.id.btnForgotSubmit, "field 'btnForgotSubmit'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etmail = null;
    target.btnForgotSubmit = null;
    target.tvLogin = null;
  }
}
