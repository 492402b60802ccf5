/*
 * Connects YettopayPayAmount's annotated view fields to the views in its layout by id, and clears
 * them again on unbind.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class YettopayPayAmount_ViewBinding implements Unbinder {
  private YettopayPayAmount target;

  @UiThread
  public YettopayPayAmount_ViewBinding(YettopayPayAmount target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YettopayPayAmount_ViewBinding(YettopayPayAmount target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and the expected type; the quoted field name labels
    // the error when one is missing.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.pay_total_amount = Utils.findRequiredViewAsType(source, R.id.pay_total_amount, "field 'pay_total_amount'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YettopayPayAmount target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.no_data = null;
    target.pay_total_amount = null;
    target.message = null;
    target.submit = null;
  }
}
