/*
 * Fills each @BindView field of ForeginExchange with the view found by that id under a root view,
 * and fails if a required view is missing or has another type. unbind sets every one of these
 * fields back to null and may run only once.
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

public class ForeginExchange_ViewBinding implements Unbinder {
  private ForeginExchange target;

  @UiThread
  public ForeginExchange_ViewBinding(ForeginExchange target) {
    // With no root given, lookups start at the window's decor view, which holds the whole layout
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeginExchange_ViewBinding(ForeginExchange target, View source) {
    this.target = target;

    // Each id must exist in the layout with the stated class; the quoted field name is what
    // appears in the error when a view is missing.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.deal_type = Utils.findRequiredViewAsType(source, R.id.deal_type, "field 'deal_type'", Spinner.class);
    target.exchange_type = Utils.findRequiredViewAsType(source, R.id.exchange_type, "field 'exchange_type'", Spinner.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", Spinner.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.customer_name = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customer_name'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.currency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'currency'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.deal_customer = Utils.findRequiredViewAsType(source, R.id.deal_customer, "field 'deal_customer'", LinearLayout.class);
    target.deal_me = Utils.findRequiredViewAsType(source, R.id.deal_me, "field 'deal_me'", LinearLayout.class);
    target.debit_message = Utils.findRequiredViewAsType(source, R.id.debit_message, "field 'debit_message'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeginExchange target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.recycler_view = null;
    target.deal_type = null;
    target.exchange_type = null;
    target.service = null;
    target.city = null;
    target.customer_name = null;
    target.amount = null;
    target.currency = null;
    target.mobile_no = null;
    target.submit = null;
    target.deal_customer = null;
    target.deal_me = null;
    target.debit_message = null;
    target.paid_label = null;
  }
}
