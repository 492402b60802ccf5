/*
 * Wires the views of a four-wheeler insurance form into fields of a FourWheelerInsurance object
 * and later releases them. The constructor looks up each view by id inside the given root view and
 * stores it on the target. unbind clears those same fields and the held target, so construction
 * must come first and unbind can succeed only once.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class FourWheelerInsurance_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private FourWheelerInsurance target;

  @UiThread
  public FourWheelerInsurance_ViewBinding(FourWheelerInsurance target, View source) {
    this.target = target;

    // Each lookup searches the subtree of source by id. If the id is absent, or the view is not of
    // the requested class, ButterKnife throws IllegalStateException with the quoted field
    // description in its message, so a layout missing any one of these views makes construction
    // fail.
    target.vehicle_no = Utils.findRequiredViewAsType(source, R.id.vehicle_no, "field 'vehicle_no'", EditText.class);
    // The untyped lookup is used here, so viewww receives a plain View with no class check.
    target.viewww = Utils.findRequiredView(source, R.id.viewww, "field 'viewww'");
    target.registration_no = Utils.findRequiredViewAsType(source, R.id.registration_no, "field 'registration_no'", EditText.class);
    target.reg_date = Utils.findRequiredViewAsType(source, R.id.reg_date, "field 'reg_date'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.states = Utils.findRequiredViewAsType(source, R.id.states, "field 'states'", EditText.class);
    target.rto_code = Utils.findRequiredViewAsType(source, R.id.rto_code, "field 'rto_code'", EditText.class);
    target.vehicle_model = Utils.findRequiredViewAsType(source, R.id.vehicle_model, "field 'vehicle_model'", AutoCompleteTextView.class);
    target.insurer_type = Utils.findRequiredViewAsType(source, R.id.insurer_type, "field 'insurer_type'", Spinner.class);
    target.claim_made_last_year = Utils.findRequiredViewAsType(source, R.id.claim_made_last_year, "field 'claim_made_last_year'", Spinner.class);
    target.claim_bonus = Utils.findRequiredViewAsType(source, R.id.claim_bonus, "field 'claim_bonus'", Spinner.class);
    target.previous_policy_expiry = Utils.findRequiredViewAsType(source, R.id.previous_policy_expiry, "field 'previous_policy_expiry'", EditText.class);
    target.prevous_insurer = Utils.findRequiredViewAsType(source, R.id.prevous_insurer, "field 'prevous_insurer'", Spinner.class);
    // Four LinearLayout containers are bound here next to the input widgets, and the same type
    // check applies to them.
    target.last_yr_plcy = Utils.findRequiredViewAsType(source, R.id.last_yr_plcy, "field 'last_yr_plcy'", LinearLayout.class);
    target.last_yr_claim_bonus = Utils.findRequiredViewAsType(source, R.id.last_yr_claim_bonus, "field 'last_yr_claim_bonus'", LinearLayout.class);
    target.last_yr_plcy_expiry = Utils.findRequiredViewAsType(source, R.id.last_yr_plcy_expiry, "field 'last_yr_plcy_expiry'", LinearLayout.class);
    target.prevous_insurer_layout = Utils.findRequiredViewAsType(source, R.id.prevous_insurer_layout, "field 'prevous_insurer_layout'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the assignments below can
    // still reach it after this.target becomes null.
    FourWheelerInsurance target = this.target;
    // A second call lands here, because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the target's references to these views once unbind
    // returns.
    target.vehicle_no = null;
    target.viewww = null;
    target.registration_no = null;
    target.reg_date = null;
    target.mobile_no = null;
    target.states = null;
    target.rto_code = null;
    target.vehicle_model = null;
    target.insurer_type = null;
    target.claim_made_last_year = null;
    target.claim_bonus = null;
    target.previous_policy_expiry = null;
    target.prevous_insurer = null;
    target.last_yr_plcy = null;
    target.last_yr_claim_bonus = null;
    target.last_yr_plcy_expiry = null;
    target.prevous_insurer_layout = null;
    target.submit = null;
  }
}
