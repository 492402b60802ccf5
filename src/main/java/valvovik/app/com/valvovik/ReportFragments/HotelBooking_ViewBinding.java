/*
 * Binds a HotelBooking object to its layout by finding four views under source by resource id and
 * storing them in the target's fields; unbind reverses this by nulling the same fields.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class HotelBooking_ViewBinding implements Unbinder {
  private HotelBooking target;

  /**
   * Annotated for the UI thread; if any id is missing or has the wrong view type, the constructor
   * throws and no binding is returned.
   */
  @UiThread
  public HotelBooking_ViewBinding(HotelBooking target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a repeated unbind throws at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.export = null;
    target.filter = null;
  }
}
