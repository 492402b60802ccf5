/*
 * Assigns five of FlightListActivity's view fields by id from a view tree (a RecyclerView, three
 * TextViews and a Button) and sets the same five to null on unbind.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class FlightListActivity_ViewBinding implements Unbinder {
  private FlightListActivity target;

  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target) {
    // Uses the activity's decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlightListActivity_ViewBinding(FlightListActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here rather than later, with the quoted field
    // name in the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.from_to_loc = Utils.findRequiredViewAsType(source, R.id.from_to_loc, "field 'from_to_loc'", TextView.class);
    target.traval_date = Utils.findRequiredViewAsType(source, R.id.traval_date, "field 'traval_date'", TextView.class);
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.from_to_loc = null;
    target.traval_date = null;
    target.select = null;
  }
}
