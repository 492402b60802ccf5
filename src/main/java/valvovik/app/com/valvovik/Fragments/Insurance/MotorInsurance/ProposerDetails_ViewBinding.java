/*
 * Connects ProposerDetails to its layout and later releases it: the constructor looks up each
 * annotated view by id in the given root and assigns it to the matching fragment field.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has another type. unbind
 * clears those fields and its own target reference, so it works once per binding.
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

public class ProposerDetails_ViewBinding implements Unbinder {
  private ProposerDetails target;

  @UiThread
  public ProposerDetails_ViewBinding(ProposerDetails target, View source) {
    // Kept only so unbind can reach the fragment later.
    this.target = target;

    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.nominee = Utils.findRequiredViewAsType(source, R.id.nominee, "field 'nominee'", EditText.class);
    target.nominee_age = Utils.findRequiredViewAsType(source, R.id.nominee_age, "field 'nominee_age'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.nominee_relation = Utils.findRequiredViewAsType(source, R.id.nominee_relation, "field 'nominee_relation'", Spinner.class);
    target.martial_status = Utils.findRequiredViewAsType(source, R.id.martial_status, "field 'martial_status'", Spinner.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposerDetails target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to views of the old layout; the static strings and
    // selectedPlan are not touched.
    target.first_name = null;
    target.last_name = null;
    target.nominee = null;
    target.nominee_age = null;
    target.pan_number = null;
    target.aadhaar_no = null;
    target.gender = null;
    target.nominee_relation = null;
    target.martial_status = null;
    target.next = null;
  }
}
