/*
 * Binds the views of an inflated layout to the fields of an AutoMT instance and later releases
 * them. The constructor looks up each view by id in the source view, casts it to the field's type
 * and stores it on the target. unbind must run at most once, after the constructor, when that view
 * hierarchy is done with. A second call throws.
 */
package valvovik.app.com.valvovik.Fragments.MTAutoManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AutoMT_ViewBinding implements Unbinder {
  /**
   * Holds the bound AutoMT until unbind runs. A null value here means the bindings were already
   * cleared.
   */
  private AutoMT target;

  @UiThread
  public AutoMT_ViewBinding(AutoMT target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class. The quoted field name is used in that error message.
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.ben_name = Utils.findRequiredViewAsType(source, R.id.ben_name, "field 'ben_name'", EditText.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
    target.ifsc_no = Utils.findRequiredViewAsType(source, R.id.ifsc_no, "field 'ifsc_no'", EditText.class);
    target.add_beneficiary = Utils.findRequiredViewAsType(source, R.id.add_beneficiary, "field 'add_beneficiary'", Button.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.mobNo = Utils.findRequiredViewAsType(source, R.id.mobNo, "field 'mobNo'", EditText.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.ben_name_txt = Utils.findRequiredViewAsType(source, R.id.ben_name_txt, "field 'ben_name_txt'", TextView.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.ben_validate = Utils.findRequiredViewAsType(source, R.id.ben_validate, "field 'ben_validate'", TextView.class);
    target.mobile_val_alert = Utils.findRequiredViewAsType(source, R.id.mobile_val_alert, "field 'mobile_val_alert'", TextView.class);
    target.ben_validate_layout = Utils.findRequiredViewAsType(source, R.id.ben_validate_layout, "field 'ben_validate_layout'", LinearLayout.class);
    target.check_ifsc = Utils.findRequiredViewAsType(source, R.id.check_ifsc, "field 'check_ifsc'", ImageView.class);
    target.bank_details = Utils.findRequiredViewAsType(source, R.id.bank_details, "field 'bank_details'", TextView.class);
    target.bank_address = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'bank_address'", TextView.class);
    target.ifsc_layout = Utils.findRequiredViewAsType(source, R.id.ifsc_layout, "field 'ifsc_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoMT target = this.target;
    // This guard makes a repeated unbind fail loudly instead of silently clearing fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling each field drops the fragment's references to views of a layout that is being torn
    // down.
    target.bank_name = null;
    target.ben_name = null;
    target.acc_no = null;
    target.ifsc_no = null;
    target.add_beneficiary = null;
    target.address = null;
    target.mobNo = null;
    target.start_length_no = null;
    target.ben_name_txt = null;
    target.mobile_txt = null;
    target.ben_validate = null;
    target.mobile_val_alert = null;
    target.ben_validate_layout = null;
    target.check_ifsc = null;
    target.bank_details = null;
    target.bank_address = null;
    target.ifsc_layout = null;
  }
}
