/*
 * Binds the fourteen views of the ProspectMemberAdd form to that activity's fields: ten text
 * inputs, two spinners and two buttons, each found by id under the given root and checked for its
 * type. unbind clears the same fields, so the activity must not use them afterwards, and a second
 * unbind throws.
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

public class ProspectMemberAdd_ViewBinding implements Unbinder {
  private ProspectMemberAdd target;

  @UiThread
  public ProspectMemberAdd_ViewBinding(ProspectMemberAdd target) {
    // Uses the window's decor view as the root, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProspectMemberAdd_ViewBinding(ProspectMemberAdd target, View source) {
    // The target is kept only so unbind can reach it later.
    this.target = target;

    // A missing id or a view of another type fails with an exception naming the quoted field,
    // instead of leaving the field null.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.user_type = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'user_type'", Spinner.class);
    target.image_name = Utils.findRequiredViewAsType(source, R.id.image_name, "field 'image_name'", EditText.class);
    target.upload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'upload'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProspectMemberAdd target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means a repeated call hits the check
    // above.
    this.target = null;

    target.etUsername = null;
    target.email = null;
    target.phone_number = null;
    target.address = null;
    target.description = null;
    target.state = null;
    target.city = null;
    target.pincode = null;
    target.dob = null;
    target.gender = null;
    target.user_type = null;
    target.image_name = null;
    target.upload = null;
    target.submit = null;
  }
}
