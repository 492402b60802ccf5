/*
 * Fills the ProductCheckout activity's view fields from its layout: the item list, empty-state
 * image and text, price and courier summaries, the address block, the continue button and the
 * scroll container. A binding is created once the layout is in place, and unbind later clears
 * every field it filled and marks the binding as spent. Lookups throw on a missing or mistyped
 * view, so the layout must contain every id listed here.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class ProductCheckout_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here means the bindings were already cleared.
   */
  private ProductCheckout target;

  /**
   * Uses the activity window's decor view as the search root, so this only succeeds after the
   * checkout layout has been inflated into that window.
   */
  @UiThread
  public ProductCheckout_ViewBinding(ProductCheckout target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, which lets a caller pass in a view tree other than the
   * window.
   */
  @UiThread
  public ProductCheckout_ViewBinding(ProductCheckout target, View source) {
    this.target = target;

    // Fields are looked up in the order written. If, for example, no_result_image is missing,
    // recycler_view has already been assigned when the exception leaves the constructor, and the
    // remaining fields stay unassigned.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.no_result_image = Utils.findRequiredViewAsType(source, R.id.no_result_image, "field 'no_result_image'", ImageView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", TextView.class);
    target.total_items = Utils.findRequiredViewAsType(source, R.id.total_items, "field 'total_items'", TextView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.discount_price = Utils.findRequiredViewAsType(source, R.id.discount_price, "field 'discount_price'", TextView.class);
    target.courier_items = Utils.findRequiredViewAsType(source, R.id.courier_items, "field 'courier_items'", TextView.class);
    target.courier_price = Utils.findRequiredViewAsType(source, R.id.courier_price, "field 'courier_price'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.add_address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'add_address'", TextView.class);
    target.addresss_name = Utils.findRequiredViewAsType(source, R.id.addresss_name, "field 'addresss_name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address_mobile = Utils.findRequiredViewAsType(source, R.id.address_mobile, "field 'address_mobile'", TextView.class);
    target.address_layout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'address_layout'", LinearLayout.class);
    target.continue_button = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continue_button'", Button.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.apply_lay = Utils.findRequiredViewAsType(source, R.id.apply_lay, "field 'apply_lay'", LinearLayout.class);
    target.price_details_layout = Utils.findRequiredViewAsType(source, R.id.price_details_layout, "field 'price_details_layout'", LinearLayout.class);
    target.courier_layout = Utils.findRequiredViewAsType(source, R.id.courier_layout, "field 'courier_layout'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // The last lookup in the chain; it is reached only after all earlier ids have resolved to
    // views of their expected types.
    target.tot_pts_text = Utils.findRequiredViewAsType(source, R.id.tot_pts_text, "field 'tot_pts_text'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called a second time. The first call nulls target, then every
   * field it bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductCheckout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so each view reference filled by
    // the constructor is nulled here and none is left pointing at the detached layout.
    target.recycler_view = null;
    target.no_result_image = null;
    target.no_data = null;
    target.total_items = null;
    target.item_price = null;
    target.total_price = null;
    target.discount_price = null;
    target.courier_items = null;
    target.courier_price = null;
    target.total_amount = null;
    target.add_address = null;
    target.addresss_name = null;
    target.address = null;
    target.address_mobile = null;
    target.address_layout = null;
    target.continue_button = null;
    target.relative = null;
    target.apply_lay = null;
    target.price_details_layout = null;
    target.courier_layout = null;
    target.scroll = null;
    target.tot_pts_text = null;
  }
}
