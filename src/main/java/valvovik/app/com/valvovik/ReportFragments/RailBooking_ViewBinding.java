/*
 * Connects a RailBooking fragment's view fields to the views of its inflated layout. The
 * constructor looks up six views by id with ButterKnife's Utils.findRequiredViewAsType, which
 * fails when a view is missing or has the wrong type, and writes each one into a field of the
 * fragment. unbind() sets those fields back to null and can run only once.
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

public class RailBooking_ViewBinding implements Unbinder {
  private RailBooking target;

  @UiThread
  public RailBooking_ViewBinding(RailBooking target, View source) {
    this.target = target;

    // The quoted field description is what the error names if the id is not found under source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RailBooking target = this.target;
    // Clearing target before nulling the fields makes a second unbind() throw
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.export = null;
    target.success_amount = null;
    target.failed_amount = null;
    target.filter = null;
  }
}
