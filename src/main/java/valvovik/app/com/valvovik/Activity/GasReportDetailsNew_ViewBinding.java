/*
 * Connects GasReportDetailsNew's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor searches the activity's whole window. The two-argument
 * constructor searches the given root and fills each field, failing when an id is absent or the
 * view has another type. unbind sets every field back to null and may run only once for each
 * binding.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class GasReportDetailsNew_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private GasReportDetailsNew target;

  @UiThread
  public GasReportDetailsNew_ViewBinding(GasReportDetailsNew target) {
    // Searches from the window's decor view, so every view in the activity's layout, the toolbar
    // included, can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasReportDetailsNew_ViewBinding(GasReportDetailsNew target, View source) {
    this.target = target;

    // Each lookup carries its field name, such as "field 'user_name'", into the error it raises
    // when the view is missing or has another type.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.booking_from = Utils.findRequiredViewAsType(source, R.id.booking_from, "field 'booking_from'", TextView.class);
    target.booking_status = Utils.findRequiredViewAsType(source, R.id.booking_status, "field 'booking_status'", TextView.class);
    target.ref_no = Utils.findRequiredViewAsType(source, R.id.ref_no, "field 'ref_no'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.booking_date = Utils.findRequiredViewAsType(source, R.id.booking_date, "field 'booking_date'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.category, "field 'category'", TextView.class);
    target.consumer_name = Utils.findRequiredViewAsType(source, R.id.consumer_name, "field 'consumer_name'", TextView.class);
    target.con_mobile_number = Utils.findRequiredViewAsType(source, R.id.con_mobile_number, "field 'con_mobile_number'", TextView.class);
    target.con_address = Utils.findRequiredViewAsType(source, R.id.con_address, "field 'con_address'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", TextView.class);
    target.cylinder_name = Utils.findRequiredViewAsType(source, R.id.cylinder_name, "field 'cylinder_name'", TextView.class);
    target.aadhar_number = Utils.findRequiredViewAsType(source, R.id.aadhar_number, "field 'aadhar_number'", TextView.class);
    target.cylinder_image = Utils.findRequiredViewAsType(source, R.id.cylinder_image, "field 'cylinder_image'", ImageView.class);
    target.aadhar_image = Utils.findRequiredViewAsType(source, R.id.aadhar_image, "field 'aadhar_image'", ImageView.class);
    // Only the view is bound here; the activity sets its layout manager and adapter afterwards.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.product_title = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'product_title'", TextView.class);
    target.consumer_number = Utils.findRequiredViewAsType(source, R.id.consumer_number, "field 'consumer_number'", TextView.class);
    // The three layouts that follow are the sections that the activity's callback shows or hides.
    target.product_list = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'product_list'", LinearLayout.class);
    target.consumer_layout = Utils.findRequiredViewAsType(source, R.id.consumer_layout, "field 'consumer_layout'", LinearLayout.class);
    target.aadhar_layout = Utils.findRequiredViewAsType(source, R.id.aadhar_layout, "field 'aadhar_layout'", LinearLayout.class);
    target.accessories_layout = Utils.findRequiredViewAsType(source, R.id.accessories_layout, "field 'accessories_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasReportDetailsNew target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any code in the activity that reads these fields, such as a reply that arrives
    // late, gets null.
    target.user_name = null;
    target.type = null;
    target.booking_from = null;
    target.booking_status = null;
    target.ref_no = null;
    target.amount = null;
    target.booking_date = null;
    target.category = null;
    target.consumer_name = null;
    target.con_mobile_number = null;
    target.con_address = null;
    target.state = null;
    target.city = null;
    target.operator = null;
    target.cylinder_name = null;
    target.aadhar_number = null;
    target.cylinder_image = null;
    target.aadhar_image = null;
    target.recycler_view = null;
    target.product_title = null;
    target.consumer_number = null;
    target.product_list = null;
    target.consumer_layout = null;
    target.aadhar_layout = null;
    target.accessories_layout = null;
  }
}
