/*
 * Connects the views of a FourMotorInsuranceReports layout to its fields. The constructor looks up
 * each required view by id and assigns it to the fragment. unbind() sets the same fields back to
 * null.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class FourMotorInsuranceReports_ViewBinding implements Unbinder {
  private FourMotorInsuranceReports target;

  @UiThread
  public FourMotorInsuranceReports_ViewBinding(FourMotorInsuranceReports target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type; the quoted field name
    // appears in the error if it does not.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourMotorInsuranceReports target = this.target;
    // Clearing the target first makes a second unbind() call throw, and nulling the fields lets
    // the fragment drop its views after its view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
