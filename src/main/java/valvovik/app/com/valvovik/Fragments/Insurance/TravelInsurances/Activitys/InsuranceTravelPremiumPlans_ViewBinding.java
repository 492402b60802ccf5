/*
 * Wires InsuranceTravelPremiumPlans' four @BindView fields to their views by id and nulls them on
 * unbind. The one-argument constructor searches the activity's decor view; findRequiredViewAsType
 * fails if an id is absent or of the wrong view type.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class InsuranceTravelPremiumPlans_ViewBinding implements Unbinder {
  private InsuranceTravelPremiumPlans target;

  @UiThread
  public InsuranceTravelPremiumPlans_ViewBinding(InsuranceTravelPremiumPlans target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceTravelPremiumPlans_ViewBinding(InsuranceTravelPremiumPlans target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.plan_supplier_details = Utils.findRequiredViewAsType(source, R.id.plan_supplier_details, "field 'plan_supplier_details'", TextView.class);
    target.vehicle_details = Utils.findRequiredViewAsType(source, R.id.vehicle_details, "field 'vehicle_details'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceTravelPremiumPlans target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.plan_supplier_details = null;
    target.vehicle_details = null;
  }
}
