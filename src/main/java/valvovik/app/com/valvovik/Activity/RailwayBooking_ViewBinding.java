/*
 * Attaches the railway booking screen's nine views to its fields and detaches them. The
 * constructor looks up each id under a root view and stores the typed view. unbind() may run only
 * once; it clears the target and nulls each field.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class RailwayBooking_ViewBinding implements Unbinder {
  private RailwayBooking target;

  @UiThread
  public RailwayBooking_ViewBinding(RailwayBooking target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailwayBooking_ViewBinding(RailwayBooking target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given class. The quoted field
    // text identifies which binding failed.
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.source_name = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'source_name'", TextView.class);
    target.to = Utils.findRequiredViewAsType(source, R.id.to, "field 'to'", TextView.class);
    target.destination_name = Utils.findRequiredViewAsType(source, R.id.destination_name, "field 'destination_name'", TextView.class);
    target.journy_date = Utils.findRequiredViewAsType(source, R.id.journy_date, "field 'journy_date'", EditText.class);
    target.reverse = Utils.findRequiredViewAsType(source, R.id.reverse, "field 'reverse'", ImageView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.from_station = Utils.findRequiredViewAsType(source, R.id.from_station, "field 'from_station'", LinearLayout.class);
    target.to_station = Utils.findRequiredViewAsType(source, R.id.to_station, "field 'to_station'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RailwayBooking target = this.target;
    // A repeat call throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.from = null;
    target.source_name = null;
    target.to = null;
    target.destination_name = null;
    target.journy_date = null;
    target.reverse = null;
    target.submit = null;
    target.from_station = null;
    target.to_station = null;
  }
}
