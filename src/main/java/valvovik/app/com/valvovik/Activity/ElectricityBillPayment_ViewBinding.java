/*
 * Connects ElectricityBillPayment's fields to views by id and releases them later. Construction
 * through the decor view or a given root view fills sixteen fields, covering the inputs, the
 * fetched bill details, the region picker, the recent-transactions list and the paid checkbox.
 * Each lookup goes through Utils.findRequiredViewAsType, which names the quoted field when an id
 * is missing or has another view type. unbind must come after construction and may run only once,
 * since it nulls the stored target before clearing every field.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ElectricityBillPayment_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  private ElectricityBillPayment target;

  @UiThread
  public ElectricityBillPayment_ViewBinding(ElectricityBillPayment target) {
    // The decor view is the root of the whole window, so this only works once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricityBillPayment_ViewBinding(ElectricityBillPayment target, View source) {
    this.target = target;

    // Every lookup here is required, so the layout must contain all sixteen ids with these exact
    // view types, or construction fails.
    target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.mobNo = Utils.findRequiredViewAsType(source, R.id.mobNo, "field 'mobNo'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.get_amount = Utils.findRequiredViewAsType(source, R.id.get_amount, "field 'get_amount'", TextView.class);
    target.get_amount_layout = Utils.findRequiredViewAsType(source, R.id.get_amount_layout, "field 'get_amount_layout'", LinearLayout.class);
    target.cust_name = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'cust_name'", TextView.class);
    target.bill_date = Utils.findRequiredViewAsType(source, R.id.bill_date, "field 'bill_date'", TextView.class);
    target.due_date = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'due_date'", TextView.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.region_txt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'region_txt'", TextView.class);
    target.tvRecentTransaction = Utils.findRequiredViewAsType(source, R.id.tvRecentTransaction, "field 'tvRecentTransaction'", TextView.class);
    // Binding the list only stores the view; its adapter and layout manager have to be set by the
    // activity itself.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.region_layout = Utils.findRequiredViewAsType(source, R.id.region_layout, "field 'region_layout'", LinearLayout.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", Spinner.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricityBillPayment target = this.target;
    // A second unbind throws here instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, which keeps this list easy to check
    // against the constructor when views are added or removed.
    target.consumer_no = null;
    target.amount = null;
    target.mobNo = null;
    target.submit = null;
    target.get_amount = null;
    target.get_amount_layout = null;
    target.cust_name = null;
    target.bill_date = null;
    target.due_date = null;
    target.start_length_no = null;
    target.region_txt = null;
    target.tvRecentTransaction = null;
    target.recycler_view = null;
    target.region_layout = null;
    target.region = null;
    target.paid_label = null;
  }
}
