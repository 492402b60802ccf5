/*
 * Connects SpicialOfferCheck's two annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the activity's whole window. unbind sets both
 * fields to null and can run only once.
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

public class SpicialOfferCheck_ViewBinding implements Unbinder {
  private SpicialOfferCheck target;

  @UiThread
  public SpicialOfferCheck_ViewBinding(SpicialOfferCheck target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpicialOfferCheck_ViewBinding(SpicialOfferCheck target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpicialOfferCheck target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
  }
}
