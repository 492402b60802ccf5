/*
 * Connects the four view fields of TravelQustions to the views with matching ids in the inflated
 * layout. ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong type,
 * naming the field in the message. unbind nulls those fields and the kept target, so a second
 * unbind throws because the target is already gone.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class TravelQustions_ViewBinding implements Unbinder {
  private TravelQustions target;

  @UiThread
  public TravelQustions_ViewBinding(TravelQustions target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.previous, "field 'previous'", LinearLayout.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelQustions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.previous = null;
    target.submit = null;
  }
}
