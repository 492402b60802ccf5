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

/**
 * Wires the activity's view fields to their layout ids. Each lookup throws if the id is absent or
 * the view has another type, so the layout must contain all three.
 */
public class PaymentRequestList_ViewBinding implements Unbinder {
  private PaymentRequestList target;

  @UiThread
  public PaymentRequestList_ViewBinding(PaymentRequestList target) {
    // Searches the whole window, so this works only after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentRequestList_ViewBinding(PaymentRequestList target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chatSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRequestList target = this.target;
    // The target is cleared first, so a second unbind fails here instead of passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.swipeRefreshLayout = null;
  }
}
