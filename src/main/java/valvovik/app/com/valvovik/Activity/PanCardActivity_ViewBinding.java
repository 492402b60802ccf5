/*
 * Binds PanCardActivity's fourteen annotated view fields to their layout views by id, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's window decor
 * view; the two-argument one accepts any root view. Each lookup goes through
 * findRequiredViewAsType, whose description string names the field in the error raised when the
 * view is missing or has another type.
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

public class PanCardActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); null afterwards marks the binding as cleared.
   */
  private PanCardActivity target;

  @UiThread
  public PanCardActivity_ViewBinding(PanCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanCardActivity_ViewBinding(PanCardActivity target, View source) {
    this.target = target;

    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", EditText.class);
    target.dateof_birth = Utils.findRequiredViewAsType(source, R.id.dateof_birth, "field 'dateof_birth'", EditText.class);
    target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", EditText.class);
    target.phone1 = Utils.findRequiredViewAsType(source, R.id.phone1, "field 'phone1'", EditText.class);
    target.phone2 = Utils.findRequiredViewAsType(source, R.id.phone2, "field 'phone2'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.aadhar_number = Utils.findRequiredViewAsType(source, R.id.aadhar_number, "field 'aadhar_number'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.approve_date = Utils.findRequiredViewAsType(source, R.id.approve_date, "field 'approve_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanCardActivity target = this.target;
    // A second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() hits the check above.
    this.target = null;

    target.full_name = null;
    target.contact_name = null;
    target.dateof_birth = null;
    target.email_id = null;
    target.phone1 = null;
    target.phone2 = null;
    target.pan_number = null;
    target.aadhar_number = null;
    target.pincode = null;
    target.state = null;
    target.city = null;
    target.address = null;
    target.register = null;
    target.approve_date = null;
  }
}
