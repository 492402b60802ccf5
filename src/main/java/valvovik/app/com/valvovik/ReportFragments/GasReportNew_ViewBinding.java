/*
 * Connects the views of a GasReportNew layout to its fields, including the success and failed
 * amount labels. The constructor resolves each required view by id and sets it on the target;
 * unbind() clears them again.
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

public class GasReportNew_ViewBinding implements Unbinder {
  private GasReportNew target;

  @UiThread
  public GasReportNew_ViewBinding(GasReportNew target, View source) {
    this.target = target;

    // Every view here is required: a missing id or wrong view type fails during binding, and the
    // quoted field name appears in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasReportNew target = this.target;
    // The target reference is cleared before the fields, so calling unbind() twice throws instead
    // of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.no_data = null;
    target.success_amount = null;
    target.failed_amount = null;
    target.filter = null;
    target.export = null;
  }
}
