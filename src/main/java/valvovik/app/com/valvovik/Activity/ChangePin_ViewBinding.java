/*
 * Assigns each ChangePin view field from the layout and clears the fields again. The PIN fields
 * are looked up under the old_password, new_password and retype_password ids, while the quoted
 * names in missing-view errors are the Java field names. The one-argument constructor searches the
 * activity's decor view. unbind() nulls every field and may run only once; a second call throws
 * IllegalStateException.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ChangePin_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind() sets it to null.
   */
  private ChangePin target;

  @UiThread
  public ChangePin_ViewBinding(ChangePin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePin_ViewBinding(ChangePin target, View source) {
    this.target = target;

    // The id and the quoted name differ here: the view comes from old_password, but an error
    // reports field 'old_pin'.
    target.old_pin = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_pin'", EditText.class);
    target.new_pin = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_pin'", EditText.class);
    target.retype_pin = Utils.findRequiredViewAsType(source, R.id.retype_password, "field 'retype_pin'", EditText.class);
    target.old_pass_visible = Utils.findRequiredViewAsType(source, R.id.old_pass_visible, "field 'old_pass_visible'", ImageView.class);
    target.new_pass_visible = Utils.findRequiredViewAsType(source, R.id.new_pass_visible, "field 'new_pass_visible'", ImageView.class);
    target.retype_pass_visible = Utils.findRequiredViewAsType(source, R.id.retype_pass_visible, "field 'retype_pass_visible'", ImageView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pin = null;
    target.new_pin = null;
    target.retype_pin = null;
    target.old_pass_visible = null;
    target.new_pass_visible = null;
    target.retype_pass_visible = null;
    target.cancel = null;
    target.submit = null;
  }
}
