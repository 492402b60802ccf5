/*
 * Connects HealthinsurancePremiumlist to its layout by finding recycler_view and no_data by id,
 * and detaches them again in unbind.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class HealthinsurancePremiumlist_ViewBinding implements Unbinder {
  private HealthinsurancePremiumlist target;

  @UiThread
  public HealthinsurancePremiumlist_ViewBinding(HealthinsurancePremiumlist target) {
    // Searches from the window's decor view, which covers all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthinsurancePremiumlist_ViewBinding(HealthinsurancePremiumlist target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a view of another type, so the layout must declare
    // both.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthinsurancePremiumlist target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
