/*
 * Connects each @BindView field of ProductViewPurchaseorder to its view. The one-argument
 * constructor uses the activity's decor view as the root, and the two-argument one looks up every
 * id under source, checks its type and assigns the field. A missing view or a wrong type raises an
 * exception that names the quoted field. unbind sets the same fields back to null and may run only
 * once.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ProductViewPurchaseorder_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a second unbind is detected.
   */
  private ProductViewPurchaseorder target;

  @UiThread
  public ProductViewPurchaseorder_ViewBinding(ProductViewPurchaseorder target) {
    // The decor view is the window's top view, so every id in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductViewPurchaseorder_ViewBinding(ProductViewPurchaseorder target, View source) {
    this.target = target;

    // Must run after the activity's layout is set, or no required view is found and the lookup
    // throws.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.order_date = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'order_date'", TextView.class);
    target.ref_no = Utils.findRequiredViewAsType(source, R.id.ref_no, "field 'ref_no'", TextView.class);
    target.order_amount = Utils.findRequiredViewAsType(source, R.id.order_amount, "field 'order_amount'", TextView.class);
    target.bill_addresss_name = Utils.findRequiredViewAsType(source, R.id.bill_addresss_name, "field 'bill_addresss_name'", TextView.class);
    target.bill_address = Utils.findRequiredViewAsType(source, R.id.bill_address, "field 'bill_address'", TextView.class);
    target.bill_address_mobile = Utils.findRequiredViewAsType(source, R.id.bill_address_mobile, "field 'bill_address_mobile'", TextView.class);
    target.bill_location = Utils.findRequiredViewAsType(source, R.id.bill_location, "field 'bill_location'", TextView.class);
    target.bill_city = Utils.findRequiredViewAsType(source, R.id.bill_city, "field 'bill_city'", TextView.class);
    target.bill_state = Utils.findRequiredViewAsType(source, R.id.bill_state, "field 'bill_state'", TextView.class);
    target.ship_addresss_name = Utils.findRequiredViewAsType(source, R.id.ship_addresss_name, "field 'ship_addresss_name'", TextView.class);
    target.ship_address = Utils.findRequiredViewAsType(source, R.id.ship_address, "field 'ship_address'", TextView.class);
    target.ship_address_mobile = Utils.findRequiredViewAsType(source, R.id.ship_address_mobile, "field 'ship_address_mobile'", TextView.class);
    target.ship_location = Utils.findRequiredViewAsType(source, R.id.ship_location, "field 'ship_location'", TextView.class);
    target.ship_city = Utils.findRequiredViewAsType(source, R.id.ship_city, "field 'ship_city'", TextView.class);
    target.ship_state = Utils.findRequiredViewAsType(source, R.id.ship_state, "field 'ship_state'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.cgst = Utils.findRequiredViewAsType(source, R.id.cgst, "field 'cgst'", TextView.class);
    target.sgst = Utils.findRequiredViewAsType(source, R.id.sgst, "field 'sgst'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.amount_type = Utils.findRequiredViewAsType(source, R.id.amount_type, "field 'amount_type'", TextView.class);
    target.order_name = Utils.findRequiredViewAsType(source, R.id.order_name, "field 'order_name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.reason_txt = Utils.findRequiredViewAsType(source, R.id.reason_txt, "field 'reason_txt'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    // The two layout containers are cast to LinearLayout. A layout that gives either id another
    // view type fails here.
    target.order_detail_layout = Utils.findRequiredViewAsType(source, R.id.order_detail_layout, "field 'order_detail_layout'", LinearLayout.class);
    target.track = Utils.findRequiredViewAsType(source, R.id.track, "field 'track'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewPurchaseorder target = this.target;
    // A second call throws IllegalStateException, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches a repeat call.
    this.target = null;

    // Nulls every field assigned in the constructor, so the activity no longer holds these views.
    target.recycler_view = null;
    target.order_date = null;
    target.ref_no = null;
    target.order_amount = null;
    target.bill_addresss_name = null;
    target.bill_address = null;
    target.bill_address_mobile = null;
    target.bill_location = null;
    target.bill_city = null;
    target.bill_state = null;
    target.ship_addresss_name = null;
    target.ship_address = null;
    target.ship_address_mobile = null;
    target.ship_location = null;
    target.ship_city = null;
    target.ship_state = null;
    target.item_price = null;
    target.cgst = null;
    target.sgst = null;
    target.total_amount = null;
    target.amount_type = null;
    target.order_name = null;
    target.status = null;
    target.reason_txt = null;
    target.reason = null;
    target.order_detail_layout = null;
    target.track = null;
  }
}
