/*
 * Looks up widgets under a layout root and stores them in the matching fields of a YapayManualMT
 * instance, then clears those fields again. The constructor resolves each id under the source
 * view, casts it to the expected widget class and assigns it. unbind nulls the same fields and
 * drops the target. Build it once with the inflated view and call unbind at most once, since a
 * second call throws.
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

public class YapayManualMT_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect bindings that
   * were already cleared.
   */
  private YapayManualMT target;

  @UiThread
  public YapayManualMT_ViewBinding(YapayManualMT target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent under source or the view
    // has another class. The quoted field name is used in that error message, so a layout mismatch
    // fails here rather than later.
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", EditText.class);
    target.ben_name = Utils.findRequiredViewAsType(source, R.id.ben_name, "field 'ben_name'", EditText.class);
    target.acc_no = Utils.findRequiredViewAsType(source, R.id.acc_no, "field 'acc_no'", EditText.class);
    target.ifsc_no = Utils.findRequiredViewAsType(source, R.id.ifsc_no, "field 'ifsc_no'", EditText.class);
    target.add_beneficiary = Utils.findRequiredViewAsType(source, R.id.add_beneficiary, "field 'add_beneficiary'", Button.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.mobNo = Utils.findRequiredViewAsType(source, R.id.mobNo, "field 'mobNo'", EditText.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.ben_validate = Utils.findRequiredViewAsType(source, R.id.ben_validate, "field 'ben_validate'", TextView.class);
    target.check_ifsc = Utils.findRequiredViewAsType(source, R.id.check_ifsc, "field 'check_ifsc'", ImageView.class);
    target.bank_details = Utils.findRequiredViewAsType(source, R.id.bank_details, "field 'bank_details'", TextView.class);
    target.transfer_type_txt = Utils.findRequiredViewAsType(source, R.id.transfer_type_txt, "field 'transfer_type_txt'", TextView.class);
    target.transfer_type = Utils.findRequiredViewAsType(source, R.id.transfer_type, "field 'transfer_type'", Spinner.class);
    target.transfer_type_layout = Utils.findRequiredViewAsType(source, R.id.transfer_type_layout, "field 'transfer_type_layout'", LinearLayout.class);
    target.bank_address = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'bank_address'", TextView.class);
    target.ben_validate_layout = Utils.findRequiredViewAsType(source, R.id.ben_validate_layout, "field 'ben_validate_layout'", LinearLayout.class);
    target.ifsc_layout = Utils.findRequiredViewAsType(source, R.id.ifsc_layout, "field 'ifsc_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YapayManualMT target = this.target;
    // Makes a repeated unbind fail loudly instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means this binding no longer keeps the target reachable.
    this.target = null;

    // Nulling every field releases the views, so the target no longer holds the layout after
    // unbinding.
    target.bank_name = null;
    target.ben_name = null;
    target.acc_no = null;
    target.ifsc_no = null;
    target.add_beneficiary = null;
    target.address = null;
    target.mobNo = null;
    target.start_length_no = null;
    target.ben_validate = null;
    target.check_ifsc = null;
    target.bank_details = null;
    target.transfer_type_txt = null;
    target.transfer_type = null;
    target.transfer_type_layout = null;
    target.bank_address = null;
    target.ben_validate_layout = null;
    target.ifsc_layout = null;
  }
}
