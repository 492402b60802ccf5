/*
 * Connects an InsuranceExpired screen to its layout: the constructor looks up seventeen views by
 * id, including three spinners, eight text inputs, two buttons with their caption labels, an image
 * list and the submit button, and stores each in the matching field of the target. unbind sets
 * every one of those fields back to null and drops the reference to the target. Each lookup goes
 * through Utils.findRequiredViewAsType, which expects the id to be present with the named view
 * type.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InsuranceExpired_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; null afterwards means the bindings were already cleared.
   */
  private InsuranceExpired target;

  @UiThread
  public InsuranceExpired_ViewBinding(InsuranceExpired target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceExpired_ViewBinding(InsuranceExpired target, View source) {
    // The target is stored first so that unbind can later reach it and clear the same fields set
    // below.
    this.target = target;

    // Each quoted field name is passed so that a missing view or a wrong type can be reported
    // against the field it was meant for.
    target.insurance_type = Utils.findRequiredViewAsType(source, R.id.insurance_type, "field 'insurance_type'", Spinner.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.nominee_relation = Utils.findRequiredViewAsType(source, R.id.nominee_relation, "field 'nominee_relation'", Spinner.class);
    target.chassis_number = Utils.findRequiredViewAsType(source, R.id.chassis_number, "field 'chassis_number'", EditText.class);
    target.engin_no = Utils.findRequiredViewAsType(source, R.id.engin_no, "field 'engin_no'", EditText.class);
    target.owner_name = Utils.findRequiredViewAsType(source, R.id.owner_name, "field 'owner_name'", EditText.class);
    target.owner_mobile = Utils.findRequiredViewAsType(source, R.id.owner_mobile, "field 'owner_mobile'", EditText.class);
    target.nominee_name = Utils.findRequiredViewAsType(source, R.id.nominee_name, "field 'nominee_name'", EditText.class);
    target.nominee_age = Utils.findRequiredViewAsType(source, R.id.nominee_age, "field 'nominee_age'", EditText.class);
    target.registration_no = Utils.findRequiredViewAsType(source, R.id.registration_no, "field 'registration_no'", EditText.class);
    target.nominee_address = Utils.findRequiredViewAsType(source, R.id.nominee_address, "field 'nominee_address'", EditText.class);
    target.rc_book = Utils.findRequiredViewAsType(source, R.id.rc_book, "field 'rc_book'", Button.class);
    target.rc_book_name_txt = Utils.findRequiredViewAsType(source, R.id.rc_book_name_txt, "field 'rc_book_name_txt'", TextView.class);
    target.insurance = Utils.findRequiredViewAsType(source, R.id.insurance, "field 'insurance'", Button.class);
    target.insurance_txt = Utils.findRequiredViewAsType(source, R.id.insurance_txt, "field 'insurance_txt'", TextView.class);
    target.vehicle_image_list = Utils.findRequiredViewAsType(source, R.id.vehicle_image_list, "field 'vehicle_image_list'", RecyclerView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceExpired target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the target was released
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated call fails at the
    // check above instead of touching the views again.
    this.target = null;

    target.insurance_type = null;
    target.gender = null;
    target.nominee_relation = null;
    target.chassis_number = null;
    target.engin_no = null;
    target.owner_name = null;
    target.owner_mobile = null;
    target.nominee_name = null;
    target.nominee_age = null;
    target.registration_no = null;
    target.nominee_address = null;
    target.rc_book = null;
    target.rc_book_name_txt = null;
    target.insurance = null;
    target.insurance_txt = null;
    target.vehicle_image_list = null;
    target.submit = null;
  }
}
