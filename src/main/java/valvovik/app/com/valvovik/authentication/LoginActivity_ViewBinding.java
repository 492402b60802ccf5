/*
 * Connects the login screen's views to fields of a LoginActivity and later releases them. The
 * one-argument constructor uses the activity window's decor view as the search root and hands it
 * to the two-argument constructor, which fills each field by id and expected type. unbind then
 * clears the target and every field, and may run only once per binding.
 */
package valvovik.app.com.valvovik.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's top-level view, so views from the activity's content layout
    // lie beneath it and can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.tvForgotPwd = Utils.findRequiredViewAsType(source, R.id.tvForgotPwd, "field 'tvForgotPwd'", TextView.class);
    target.check_lock = Utils.findRequiredViewAsType(source, R.id.check_lock, "field 'check_lock'", CheckBox.class);
    target.version_no = Utils.findRequiredViewAsType(source, R.id.version_no, "field 'version_no'", TextView.class);
    target.pass_visible = Utils.findRequiredViewAsType(source, R.id.pass_visible, "field 'pass_visible'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is nulled before the fields, a second unbind fails here instead of silently
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPwd = null;
    target.btnSignIn = null;
    target.tvForgotPwd = null;
    target.check_lock = null;
    target.version_no = null;
    target.pass_visible = null;
  }
}
