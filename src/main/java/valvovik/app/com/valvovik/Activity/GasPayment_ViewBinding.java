/*
 * Assigns GasPayment's nine annotated view fields from views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Lookups use the required form, so a missing id or a view of the wrong type
 * fails during binding instead of leaving a null field.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class GasPayment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private GasPayment target;

  @UiThread
  public GasPayment_ViewBinding(GasPayment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasPayment_ViewBinding(GasPayment target, View source) {
    this.target = target;

    target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.state_text_title = Utils.findRequiredViewAsType(source, R.id.state_text_title, "field 'state_text_title'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvSelectOperator, "field 'tvSelectOperator'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  /**
   * A second call throws IllegalStateException, because target is nulled before the view fields
   * are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GasPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumer_no = null;
    target.amount = null;
    target.submit = null;
    target.start_length_no = null;
    target.state_text_title = null;
    target.tvRecentTransaction = null;
    target.tvSelectOperator = null;
    target.recycler_view = null;
    target.paid_label = null;
  }
}
