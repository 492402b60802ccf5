/*
 * Links PaymentApprovalList's recycler_view, no_data and swipeRefreshLayout fields to the views
 * with matching ids, and sets them back to null on unbind.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class PaymentApprovalList_ViewBinding implements Unbinder {
  private PaymentApprovalList target;

  @UiThread
  public PaymentApprovalList_ViewBinding(PaymentApprovalList target) {
    // Uses the window's decor view as the root for the lookups, so the activity's layout must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentApprovalList_ViewBinding(PaymentApprovalList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentApprovalList target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
