/*
 * Looks up the recycler view and the no-data text inside a HealthinsurancePremiumlist's layout and
 * stores them in that activity's fields; unbind sets them back to null. Only the first unbind does
 * any clearing, because it also drops the stored target.
 */
package valvovik.app.com.valvovik.Activity;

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
    // With no view given, views are searched from the activity window's decor view, which contains
    // the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthinsurancePremiumlist_ViewBinding(HealthinsurancePremiumlist target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthinsurancePremiumlist target = this.target;
    // Any later unbind finds target already null and throws, so the fields are released only by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
