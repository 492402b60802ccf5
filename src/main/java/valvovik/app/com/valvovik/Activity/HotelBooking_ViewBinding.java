/*
 * Binds the HotelBooking screen's city and date inputs, its two buttons and its list to views
 * found by id, and clears them again on unbind. Each lookup is required, so a missing id or wrong
 * view type fails at binding.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class HotelBooking_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HotelBooking target;

  @UiThread
  public HotelBooking_ViewBinding(HotelBooking target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelBooking_ViewBinding(HotelBooking target, View source) {
    this.target = target;

    // Each string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.checkin_date = Utils.findRequiredViewAsType(source, R.id.checkin_date, "field 'checkin_date'", EditText.class);
    target.checkout_date = Utils.findRequiredViewAsType(source, R.id.checkout_date, "field 'checkout_date'", EditText.class);
    target.add_room = Utils.findRequiredViewAsType(source, R.id.add_room, "field 'add_room'", Button.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", Button.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBooking target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the activity no longer holds these views after unbinding.
    target.city = null;
    target.checkin_date = null;
    target.checkout_date = null;
    target.add_room = null;
    target.search = null;
    target.recycler_view = null;
  }
}
