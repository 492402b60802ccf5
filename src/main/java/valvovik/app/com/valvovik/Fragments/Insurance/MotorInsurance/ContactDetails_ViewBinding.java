/*
 * Wires the views of an inflated layout into the fields of a ContactDetails fragment and later
 * clears them. The constructor looks up each view by id and assigns it to the matching field.
 * unbind detaches the fragment and sets all fifteen fields back to null, so each binding can be
 * unbound once.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ContactDetails_ViewBinding implements Unbinder {
  private ContactDetails target;

  /**
   * Every lookup is required: findRequiredViewAsType throws when the id is not found in source or
   * the view is not of the requested class, so the layout must contain all fifteen ids. Runs on
   * the UI thread.
   */
  @UiThread
  public ContactDetails_ViewBinding(ContactDetails target, View source) {
    this.target = target;

    target.contact_no = Utils.findRequiredViewAsType(source, R.id.contact_no, "field 'contact_no'", EditText.class);
    target.contact_email = Utils.findRequiredViewAsType(source, R.id.contact_email, "field 'contact_email'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", Spinner.class);
    target.reg_address = Utils.findRequiredViewAsType(source, R.id.reg_address, "field 'reg_address'", EditText.class);
    target.reg_pincode = Utils.findRequiredViewAsType(source, R.id.reg_pincode, "field 'reg_pincode'", EditText.class);
    target.reg_state = Utils.findRequiredViewAsType(source, R.id.reg_state, "field 'reg_state'", EditText.class);
    target.reg_city = Utils.findRequiredViewAsType(source, R.id.reg_city, "field 'reg_city'", EditText.class);
    target.reg_area = Utils.findRequiredViewAsType(source, R.id.reg_area, "field 'reg_area'", Spinner.class);
    target.select_same_address = Utils.findRequiredViewAsType(source, R.id.select_same_address, "field 'select_same_address'", CheckBox.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDetails target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops holding the fragment.
    this.target = null;

    // After this, any code in the fragment that reads these fields, including its listeners, sees
    // null.
    target.contact_no = null;
    target.contact_email = null;
    target.address = null;
    target.pincode = null;
    target.state = null;
    target.city = null;
    target.area = null;
    target.reg_address = null;
    target.reg_pincode = null;
    target.reg_state = null;
    target.reg_city = null;
    target.reg_area = null;
    target.select_same_address = null;
    target.previous = null;
    target.next = null;
  }
}
