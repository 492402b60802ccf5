/*
 * Binds the origin, destination, date and submit views of the BusBooking layout to its fields by
 * id, using the window's decor view when only the activity is given. unbind nulls those four
 * fields once and throws if it is called again.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class BusBooking_ViewBinding implements Unbinder {
  private BusBooking target;

  @UiThread
  public BusBooking_ViewBinding(BusBooking target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusBooking_ViewBinding(BusBooking target, View source) {
    this.target = target;

    // Each id must exist in the layout with the stated class, or the lookup throws an error naming
    // the field.
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", EditText.class);
    target.destination = Utils.findRequiredViewAsType(source, R.id.destination, "field 'destination'", EditText.class);
    target.journy_date = Utils.findRequiredViewAsType(source, R.id.journy_date, "field 'journy_date'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusBooking target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.origin = null;
    target.destination = null;
    target.journy_date = null;
    target.submit = null;
  }
}
