/*
 * Butter Knife view binding for InsuranceMotorPremiumPlans. It finds four required views by id
 * under a root view and assigns them to the activity's fields, and unbind sets those fields back
 * to null.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InsuranceMotorPremiumPlans_ViewBinding implements Unbinder {
  private InsuranceMotorPremiumPlans target;

  @UiThread
  public InsuranceMotorPremiumPlans_ViewBinding(InsuranceMotorPremiumPlans target) {
    // Uses the window's decor view as the root, so lookups cover the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceMotorPremiumPlans_ViewBinding(InsuranceMotorPremiumPlans target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The text
    // names the field for that error message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.plan_supplier_details = Utils.findRequiredViewAsType(source, R.id.plan_supplier_details, "field 'plan_supplier_details'", TextView.class);
    target.vehicle_details = Utils.findRequiredViewAsType(source, R.id.vehicle_details, "field 'vehicle_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceMotorPremiumPlans target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.plan_supplier_details = null;
    target.vehicle_details = null;
  }
}
