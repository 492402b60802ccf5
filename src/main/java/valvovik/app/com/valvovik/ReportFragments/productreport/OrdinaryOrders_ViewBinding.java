/*
 * Connects OrdinaryOrders to its layout: the constructor finds each bound view by id in the
 * inflated view and stores it in the matching fragment field. unbind nulls those same fields so
 * the fragment stops holding the views. ButterKnife.bind in the fragment's onCreateView creates
 * this object.
 */
package valvovik.app.com.valvovik.ReportFragments.productreport;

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

public class OrdinaryOrders_ViewBinding implements Unbinder {
  private OrdinaryOrders target;

  @UiThread
  public OrdinaryOrders_ViewBinding(OrdinaryOrders target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the quoted field.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryOrders target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.export = null;
    target.filter = null;
    target.swipeRefreshLayout = null;
    target.no_data = null;
    target.success_amount = null;
    target.failed_amount = null;
  }
}
