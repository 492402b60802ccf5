/*
 * Fills every view field of StockTransferRequest from the layout by id and clears those fields
 * again on unbind. Each lookup is required, so a missing view or one of the wrong type fails with
 * the field name given in the message.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class StockTransferRequest_ViewBinding implements Unbinder {
  private StockTransferRequest target;

  /**
   * Uses the activity window's decor view as the root, so the lookups search the whole content of
   * the window.
   */
  @UiThread
  public StockTransferRequest_ViewBinding(StockTransferRequest target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns each field from source. The quoted field name is used only in the error raised when
   * the view is missing or has the wrong class.
   */
  @UiThread
  public StockTransferRequest_ViewBinding(StockTransferRequest target, View source) {
    this.target = target;

    target.tvdisty = Utils.findRequiredViewAsType(source, R.id.tvdisty, "field 'tvdisty'", TextView.class);
    target.tvdse = Utils.findRequiredViewAsType(source, R.id.tvdse, "field 'tvdse'", TextView.class);
    target.tvretailer = Utils.findRequiredViewAsType(source, R.id.tvretailer, "field 'tvretailer'", TextView.class);
    target.lldisty = Utils.findRequiredViewAsType(source, R.id.lldisty, "field 'lldisty'", LinearLayout.class);
    target.lldse = Utils.findRequiredViewAsType(source, R.id.lldse, "field 'lldse'", LinearLayout.class);
    target.llretailer = Utils.findRequiredViewAsType(source, R.id.llretailer, "field 'llretailer'", LinearLayout.class);
    target.disty = Utils.findRequiredViewAsType(source, R.id.disty, "field 'disty'", EditText.class);
    target.dse = Utils.findRequiredViewAsType(source, R.id.dse, "field 'dse'", EditText.class);
    target.retailer = Utils.findRequiredViewAsType(source, R.id.retailer, "field 'retailer'", EditText.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", Spinner.class);
    target.available_stock = Utils.findRequiredViewAsType(source, R.id.available_stock, "field 'available_stock'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", EditText.class);
    target.number_to_text = Utils.findRequiredViewAsType(source, R.id.number_to_text, "field 'number_to_text'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_balance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'user_balance'", TextView.class);
    target.user_yetopay_balance = Utils.findRequiredViewAsType(source, R.id.user_yetopay_balance, "field 'user_yetopay_balance'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    // These two fields are declared as plain View, so they are looked up without a type check.
    target.yet_to_pay_border = Utils.findRequiredView(source, R.id.yet_to_pay_border, "field 'yet_to_pay_border'");
    target.user_bal_history_layout = Utils.findRequiredView(source, R.id.user_bal_history_layout, "field 'user_bal_history_layout'");
  }

  /**
   * The first call forgets the activity and nulls every bound field, so the views are no longer
   * referenced from here. A second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    StockTransferRequest target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvdisty = null;
    target.tvdse = null;
    target.tvretailer = null;
    target.lldisty = null;
    target.lldse = null;
    target.llretailer = null;
    target.disty = null;
    target.dse = null;
    target.retailer = null;
    target.type = null;
    target.available_stock = null;
    target.stock = null;
    target.number_to_text = null;
    target.remarks = null;
    target.user_name = null;
    target.user_balance = null;
    target.user_yetopay_balance = null;
    target.cancel = null;
    target.submit = null;
    target.yet_to_pay_border = null;
    target.user_bal_history_layout = null;
  }
}
