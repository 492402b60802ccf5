/*
 * Binds five views of a StockTransfer screen to that activity's fields by id, and later sets them
 * back to null. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any root it is given. Call unbind at most once: the first call drops
 * the target, so a second call throws.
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

public class StockTransfer_ViewBinding implements Unbinder {
  private StockTransfer target;

  @UiThread
  public StockTransfer_ViewBinding(StockTransfer target) {
    // The decor view is the root of the window, so every id in the activity's content layout can
    // be reached from it. The content view must therefore be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransfer_ViewBinding(StockTransfer target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that carries the quoted field text when the id
    // is not found under source. A layout missing any of these five views therefore fails at bind
    // time.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.SwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'SwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_stock = Utils.findRequiredViewAsType(source, R.id.total_stock, "field 'total_stock'", TextView.class);
    target.total_yet_to_pay = Utils.findRequiredViewAsType(source, R.id.total_yet_to_pay, "field 'total_yet_to_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransfer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer holds the
    // activity.
    this.target = null;

    target.recycler_view = null;
    target.SwipeRefreshLayout = null;
    target.no_data = null;
    target.total_stock = null;
    target.total_yet_to_pay = null;
  }
}
