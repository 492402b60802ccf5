/*
 * Connects the DthNewConnection screen's fields to views in its layout, and later disconnects
 * them. The one-argument constructor passes the window's decor view to the two-argument one, which
 * fills fifteen fields through Utils.findRequiredViewAsType. The quoted "field '...'" text is what
 * the lookup puts in its error when an id is missing or has another view type. unbind nulls the
 * same fields, so it must be called after construction and only once.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class DthNewConnection_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; a null here means the bindings are already cleared.
   */
  private DthNewConnection target;

  @UiThread
  public DthNewConnection_ViewBinding(DthNewConnection target) {
    // The decor view is the root of the whole window, so this constructor only finds the views
    // after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DthNewConnection_ViewBinding(DthNewConnection target, View source) {
    this.target = target;

    // The id tvDthOperator differs from the field name, so renaming either one means editing this
    // line.
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvDthOperator, "field 'tvSelectOperator'", TextView.class);
    target.etSelectOperatorDTH = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorDTH, "field 'etSelectOperatorDTH'", EditText.class);
    target.select_package = Utils.findRequiredViewAsType(source, R.id.select_package, "field 'select_package'", EditText.class);
    target.mobile_number = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobile_number'", EditText.class);
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.land_mark = Utils.findRequiredViewAsType(source, R.id.land_mark, "field 'land_mark'", EditText.class);
    target.pin_code = Utils.findRequiredViewAsType(source, R.id.pin_code, "field 'pin_code'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    target.installation_address = Utils.findRequiredViewAsType(source, R.id.installation_address, "field 'installation_address'", EditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.set_top_box = Utils.findRequiredViewAsType(source, R.id.set_top_box, "field 'set_top_box'", Spinner.class);
    target.set_top_box_region = Utils.findRequiredViewAsType(source, R.id.set_top_box_region, "field 'set_top_box_region'", Spinner.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DthNewConnection target = this.target;
    // A second call to unbind fails here instead of clearing an already cleared target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a repeated unbind hits the check
    // above even if it comes from the same instance.
    this.target = null;

    target.tvSelectOperator = null;
    target.etSelectOperatorDTH = null;
    target.select_package = null;
    target.mobile_number = null;
    target.full_name = null;
    target.land_mark = null;
    target.pin_code = null;
    target.city = null;
    target.installation_address = null;
    target.state = null;
    target.amount = null;
    target.set_top_box = null;
    target.set_top_box_region = null;
    target.submit = null;
    target.paid_label = null;
  }
}
