/*
 * Binds each view of the insured form to the matching field of an InsuredDetails instance and
 * later clears those fields, in the form ButterKnife uses for @BindView fields. The constructor
 * looks up all fourteen views by id in the given root view. unbind() drops the target and sets the
 * same fourteen fields to null.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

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

public class InsuredDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which marks the binding as cleared.
   */
  private InsuredDetails target;

  /**
   * Each lookup throws when the id is missing from source or the view has another type, and the
   * message names the field. It must run on the UI thread.
   */
  @UiThread
  public InsuredDetails_ViewBinding(InsuredDetails target, View source) {
    this.target = target;

    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.passport_number = Utils.findRequiredViewAsType(source, R.id.passport_number, "field 'passport_number'", EditText.class);
    target.passport_expiry = Utils.findRequiredViewAsType(source, R.id.passport_expiry, "field 'passport_expiry'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.visa_type = Utils.findRequiredViewAsType(source, R.id.visa_type, "field 'visa_type'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", Spinner.class);
    target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", Spinner.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
    target.select_same_address = Utils.findRequiredViewAsType(source, R.id.select_same_address, "field 'select_same_address'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuredDetails target = this.target;
    // A second unbind() call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after they are released.
    target.first_name = null;
    target.last_name = null;
    target.dob = null;
    target.passport_number = null;
    target.passport_expiry = null;
    target.pan_number = null;
    target.visa_type = null;
    target.aadhaar_no = null;
    target.gender = null;
    target.relation = null;
    target.occupation = null;
    target.previous = null;
    target.next = null;
    target.select_same_address = null;
  }
}
