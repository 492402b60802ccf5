/*
 * Assigns each ChangePassword view field from the layout and clears the fields again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root, setting each field by id and expected type. The quoted field name appears in the
 * error when a view is missing or has another type. unbind() forgets the target and sets every
 * field to null, and a second call throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ChangePassword_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which is how a repeated unbind is detected.
   */
  private ChangePassword target;

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassword_ViewBinding(ChangePassword target, View source) {
    this.target = target;

    target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.retype_password = Utils.findRequiredViewAsType(source, R.id.retype_password, "field 'retype_password'", EditText.class);
    // password_valid is bound as a TextView, matching its declared type in ChangePassword.
    target.password_valid = Utils.findRequiredViewAsType(source, R.id.password_valid, "field 'password_valid'", TextView.class);
    target.old_pass_visible = Utils.findRequiredViewAsType(source, R.id.old_pass_visible, "field 'old_pass_visible'", ImageView.class);
    target.new_pass_visible = Utils.findRequiredViewAsType(source, R.id.new_pass_visible, "field 'new_pass_visible'", ImageView.class);
    target.retype_pass_visible = Utils.findRequiredViewAsType(source, R.id.retype_pass_visible, "field 'retype_pass_visible'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassword target = this.target;
    // Guards against a second unbind once the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_password = null;
    target.new_password = null;
    target.retype_password = null;
    target.password_valid = null;
    target.old_pass_visible = null;
    target.new_pass_visible = null;
    target.retype_pass_visible = null;
    target.cancel = null;
    target.submit = null;
  }
}
