/*
 * Looks up twenty views by id under a given root view and stores them into the matching fields of
 * a YapayAutoMT, then clears those fields again on request. The constructor does all lookups at
 * once, so the fields are usable as soon as it returns. unbind is the only way back: it drops the
 * target and nulls every field it set. The order of calls is one construction followed by at most
 * one unbind, since a second unbind throws.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT.YapayMTAutoManual;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class YapayAutoMT_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled in; it is set to null by unbind, and that null is what
   * marks the bindings as already cleared.
   */
  private YapayAutoMT target;

  /**
   * Must be called on the UI thread, after the layout holding all twenty ids has been inflated
   * under source.
   */
  @UiThread
  public YapayAutoMT_ViewBinding(YapayAutoMT target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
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
    target.transfer_type_txt = Utils.findRequiredViewAsType(source, R.id.transfer_type_txt, "field 'transfer_type_txt'", TextView.class);
    target.transfer_type = Utils.findRequiredViewAsType(source, R.id.transfer_type, "field 'transfer_type'", Spinner.class);
    target.transfer_type_layout = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout, "field 'transfer_type_layout'", LinearLayout.class);
    target.ben_validate_layout = Utils.findRequiredViewAsType(source, R.id.ben_validate_layout, "field 'ben_validate_layout'", LinearLayout.class);
    target.check_ifsc = Utils.findRequiredViewAsType(source, R.id.check_ifsc, "field 'check_ifsc'", ImageView.class);
    target.bank_details = Utils.findRequiredViewAsType(source, R.id.bank_details, "field 'bank_details'", TextView.class);
    target.bank_address = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'bank_address'", TextView.class);
    target.ifsc_layout = Utils.findRequiredViewAsType(source, R.id.ifsc_layout, "field 'ifsc_layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    YapayAutoMT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees null at the check above and throws.
    this.target = null;

    // After this the target no longer holds references to the views.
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
    target.transfer_type_txt = null;
    target.transfer_type = null;
    target.transfer_type_layout = null;
    target.ben_validate_layout = null;
    target.check_ifsc = null;
    target.bank_details = null;
    target.bank_address = null;
    target.ifsc_layout = null;
  }
}
