/*
 * Connects the @BindView fields of a ProposerDetails to the views found by id in the inflated
 * layout, and sets them to null again in unbind. Binding and clearing cover the same ten fields,
 * so a field added to one list must be added to the other.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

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
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ProposerDetails target;

  @UiThread
  public ProposerDetails_ViewBinding(ProposerDetails target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.nominee = Utils.findRequiredViewAsType(source, R.id.nominee, "field 'nominee'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", Spinner.class);
    target.nominee_relation = Utils.findRequiredViewAsType(source, R.id.nominee_relation, "field 'nominee_relation'", Spinner.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposerDetails target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer points at the fragment once unbind has
    // started.
    this.target = null;

    // Nulling each view field lets the old view tree be released while the fragment lives on.
    target.first_name = null;
    target.last_name = null;
    target.dob = null;
    target.nominee = null;
    target.pan_number = null;
    target.aadhaar_no = null;
    target.gender = null;
    target.relation = null;
    target.nominee_relation = null;
    target.next = null;
  }
}
