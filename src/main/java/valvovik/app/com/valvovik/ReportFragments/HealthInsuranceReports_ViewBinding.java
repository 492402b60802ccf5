/*
 * Binds a HealthInsuranceReports object to its layout: the constructor looks up seven views under
 * source by resource id, including a SwipeRefreshLayout and two amount labels, and stores them in
 * the target's fields. A single unbind call afterwards nulls the same seven fields, so the target
 * no longer references those views.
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

public class HealthInsuranceReports_ViewBinding implements Unbinder {
  private HealthInsuranceReports target;

  @UiThread
  public HealthInsuranceReports_ViewBinding(HealthInsuranceReports target, View source) {
    this.target = target;

    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
    // The field is swipeRefreshLayout but the id looked up is chatSwipeRefreshLayout, so the
    // layout must define that id or construction throws.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthInsuranceReports target = this.target;
    // A null target means unbind already ran; repeating it throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.export = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.success_amount = null;
    target.failed_amount = null;
    target.swipeRefreshLayout = null;
  }
}
