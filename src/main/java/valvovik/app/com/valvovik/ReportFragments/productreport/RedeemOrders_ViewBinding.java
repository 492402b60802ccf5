/*
 * Binds seven view fields of a RedeemOrders instance to child views of a source view, and releases
 * them again in unbind. The constructor looks up each field by resource id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if the id is not found or the view is not of the
 * requested type. unbind may run only once per binding: it clears the stored target first, so a
 * second call throws instead of touching the fragment again.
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

public class RedeemOrders_ViewBinding implements Unbinder {
  private RedeemOrders target;

  @UiThread
  public RedeemOrders_ViewBinding(RedeemOrders target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The field swipeRefreshLayout is bound to the layout id chatSwipeRefreshLayout, so renaming
    // either side must keep this pairing.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.export, "field 'export'", LinearLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", LinearLayout.class);
    target.success_amount = Utils.findRequiredViewAsType(source, R.id.success_amount, "field 'success_amount'", TextView.class);
    target.failed_amount = Utils.findRequiredViewAsType(source, R.id.failed_amount, "field 'failed_amount'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call super so that these view fields are set back to
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RedeemOrders target = this.target;
    // Reading target into a local and nulling this.target before clearing the fields makes any
    // repeated unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.swipeRefreshLayout = null;
    target.no_data = null;
    target.export = null;
    target.filter = null;
    target.success_amount = null;
    target.failed_amount = null;
  }
}
