/*
 * ButterKnife binding for PanCardReports: its constructor assigns the seven view fields from the
 * inflated layout by id, and unbind() clears them.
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

public class PanCardReports_ViewBinding implements Unbinder {
  private PanCardReports target;

  @UiThread
  public PanCardReports_ViewBinding(PanCardReports target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // a layout change surfaces on binding.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanCardReports target = this.target;
    // A second unbind() throws rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later calls hit the check above.
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
    target.success_amount = null;
    target.failed_amount = null;
  }
}
