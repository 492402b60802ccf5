/*
 * Connects each view field of OtherDetails to its view in an inflated layout, and later releases
 * those references. The constructor looks up every id in source, requiring the view to exist and
 * to have the given type; the quoted field name is used in the error. unbind sets every field back
 * to null and can run only once, because a second call throws IllegalStateException.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OtherDetails_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private OtherDetails target;

  @UiThread
  public OtherDetails_ViewBinding(OtherDetails target, View source) {
    this.target = target;

    // Throws if the id is missing from source or has a different view type, naming the field in
    // the message. A layout change that drops any of these ids fails at bind time.
    target.policy_no = Utils.findRequiredViewAsType(source, R.id.policy_no, "field 'policy_no'", EditText.class);
    target.insure_expiry = Utils.findRequiredViewAsType(source, R.id.insure_expiry, "field 'insure_expiry'", EditText.class);
    target.insurer_address = Utils.findRequiredViewAsType(source, R.id.insurer_address, "field 'insurer_address'", EditText.class);
    target.engin_no = Utils.findRequiredViewAsType(source, R.id.engin_no, "field 'engin_no'", EditText.class);
    target.chassis_number = Utils.findRequiredViewAsType(source, R.id.chassis_number, "field 'chassis_number'", EditText.class);
    target.lpg_cng = Utils.findRequiredViewAsType(source, R.id.lpg_cng, "field 'lpg_cng'", EditText.class);
    target.electrical_accessories = Utils.findRequiredViewAsType(source, R.id.electrical_accessories, "field 'electrical_accessories'", EditText.class);
    target.dob_owner_driver = Utils.findRequiredViewAsType(source, R.id.dob_owner_driver, "field 'dob_owner_driver'", EditText.class);
    target.insurer_name = Utils.findRequiredViewAsType(source, R.id.insurer_name, "field 'insurer_name'", Spinner.class);
    target.ani_theft_device = Utils.findRequiredViewAsType(source, R.id.ani_theft_device, "field 'ani_theft_device'", Spinner.class);
    target.register_year = Utils.findRequiredViewAsType(source, R.id.register_year, "field 'register_year'", Spinner.class);
    target.financed = Utils.findRequiredViewAsType(source, R.id.financed, "field 'financed'", Spinner.class);
    target.deductable_per_claim = Utils.findRequiredViewAsType(source, R.id.deductable_per_claim, "field 'deductable_per_claim'", Spinner.class);
    target.ownership_charge = Utils.findRequiredViewAsType(source, R.id.ownership_charge, "field 'ownership_charge'", Spinner.class);
    target.member_aai = Utils.findRequiredViewAsType(source, R.id.member_aai, "field 'member_aai'", Spinner.class);
    target.liability = Utils.findRequiredViewAsType(source, R.id.liability, "field 'liability'", Spinner.class);
    target.personal_accident = Utils.findRequiredViewAsType(source, R.id.personal_accident, "field 'personal_accident'", Spinner.class);
    // previous and submit are bound as LinearLayout, so the layout must use that type, or a
    // subclass, for these ids.
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a second unbind hits the check above
    // instead of running again.
    this.target = null;

    // Once this has run, any code in OtherDetails that touches these fields, such as a late
    // network callback reading a spinner, gets null.
    target.policy_no = null;
    target.insure_expiry = null;
    target.insurer_address = null;
    target.engin_no = null;
    target.chassis_number = null;
    target.lpg_cng = null;
    target.electrical_accessories = null;
    target.dob_owner_driver = null;
    target.insurer_name = null;
    target.ani_theft_device = null;
    target.register_year = null;
    target.financed = null;
    target.deductable_per_claim = null;
    target.ownership_charge = null;
    target.member_aai = null;
    target.liability = null;
    target.personal_accident = null;
    target.previous = null;
    target.submit = null;
  }
}
