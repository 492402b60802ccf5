/*
 * Assigns StockTransferPaymentHistory's three annotated view fields from its layout and clears
 * them on unbind. The one-argument constructor searches the activity's window decor view, and each
 * lookup requires the view to exist with the stated type. unbind nulls the fields and rejects a
 * second call with an exception.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class StockTransferPaymentHistory_ViewBinding implements Unbinder {
  private StockTransferPaymentHistory target;

  @UiThread
  public StockTransferPaymentHistory_ViewBinding(StockTransferPaymentHistory target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockTransferPaymentHistory_ViewBinding(StockTransferPaymentHistory target, View source) {
    this.target = target;

    // Each lookup is independent and fails with the field's name if its id is absent from the
    // layout.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_stock = Utils.findRequiredViewAsType(source, R.id.total_stock, "field 'total_stock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockTransferPaymentHistory target = this.target;
    // target is cleared on the first unbind, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.total_stock = null;
  }
}
