/*
 * Connects the ProposerDetails fragment to its form. The constructor finds every input by id under
 * the given root view and stores it in a field of the fragment, and unbind sets each of those
 * fields back to null. The form holds EditText fields for the proposer and the insured person,
 * Spinner fields for choices, a CheckBox and the next container. Every id must exist in the layout
 * with the stated type, or construction throws.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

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

public class ProposerDetails_ViewBinding implements Unbinder {
  private ProposerDetails target;

  @UiThread
  public ProposerDetails_ViewBinding(ProposerDetails target, View source) {
    this.target = target;

    // Proposer text inputs: names, dob, nominee, nominee_age, pan_number and aadhaar_no.
    target.first_name = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'first_name'", EditText.class);
    target.last_name = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'last_name'", EditText.class);
    target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", EditText.class);
    target.nominee = Utils.findRequiredViewAsType(source, R.id.nominee, "field 'nominee'", EditText.class);
    target.nominee_age = Utils.findRequiredViewAsType(source, R.id.nominee_age, "field 'nominee_age'", EditText.class);
    target.pan_number = Utils.findRequiredViewAsType(source, R.id.pan_number, "field 'pan_number'", EditText.class);
    target.aadhaar_no = Utils.findRequiredViewAsType(source, R.id.aadhaar_no, "field 'aadhaar_no'", EditText.class);
    // From here the text inputs belong to the insured person.
    target.insured_first_name = Utils.findRequiredViewAsType(source, R.id.insured_first_name, "field 'insured_first_name'", EditText.class);
    target.insured_last_name = Utils.findRequiredViewAsType(source, R.id.insured_last_name, "field 'insured_last_name'", EditText.class);
    // These four fields read ids without the insured_ prefix: nominee_height, nominee_weight,
    // nominee_pan_number and nominee_aadhaar_no. Renaming a field therefore does not change which
    // id it reads.
    target.insured_nominee_height = Utils.findRequiredViewAsType(source, R.id.nominee_height, "field 'insured_nominee_height'", EditText.class);
    target.insured_nominee_weight = Utils.findRequiredViewAsType(source, R.id.nominee_weight, "field 'insured_nominee_weight'", EditText.class);
    target.insured_nominee_pan_number = Utils.findRequiredViewAsType(source, R.id.nominee_pan_number, "field 'insured_nominee_pan_number'", EditText.class);
    target.insured_nominee_aadhaar_no = Utils.findRequiredViewAsType(source, R.id.nominee_aadhaar_no, "field 'insured_nominee_aadhaar_no'", EditText.class);
    // Choice inputs are Spinner views: the first five cover the proposer and nominee, and the last
    // four, prefixed insured_, cover the insured person.
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", Spinner.class);
    target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", Spinner.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", Spinner.class);
    target.nominee_relation = Utils.findRequiredViewAsType(source, R.id.nominee_relation, "field 'nominee_relation'", Spinner.class);
    target.martial_status = Utils.findRequiredViewAsType(source, R.id.martial_status, "field 'martial_status'", Spinner.class);
    target.insured_gender = Utils.findRequiredViewAsType(source, R.id.insured_gender, "field 'insured_gender'", Spinner.class);
    target.insured_relation = Utils.findRequiredViewAsType(source, R.id.insured_relation, "field 'insured_relation'", Spinner.class);
    target.insured_occupation = Utils.findRequiredViewAsType(source, R.id.insured_occupation, "field 'insured_occupation'", Spinner.class);
    target.insured_marital_status = Utils.findRequiredViewAsType(source, R.id.insured_marital_status, "field 'insured_marital_status'", Spinner.class);
    // select_same_proposer must be a CheckBox and next a LinearLayout in the layout, or the type
    // check throws.
    target.select_same_proposer = Utils.findRequiredViewAsType(source, R.id.select_same_proposer, "field 'select_same_proposer'", CheckBox.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProposerDetails target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the fragment's references to a view hierarchy that is being
    // torn down, so those views can be garbage collected.
    target.first_name = null;
    target.last_name = null;
    target.dob = null;
    target.nominee = null;
    target.nominee_age = null;
    target.pan_number = null;
    target.aadhaar_no = null;
    target.insured_first_name = null;
    target.insured_last_name = null;
    target.insured_nominee_height = null;
    target.insured_nominee_weight = null;
    target.insured_nominee_pan_number = null;
    target.insured_nominee_aadhaar_no = null;
    target.gender = null;
    target.occupation = null;
    target.relation = null;
    target.nominee_relation = null;
    target.martial_status = null;
    target.insured_gender = null;
    target.insured_relation = null;
    target.insured_occupation = null;
    target.insured_marital_status = null;
    target.select_same_proposer = null;
    target.next = null;
  }
}
