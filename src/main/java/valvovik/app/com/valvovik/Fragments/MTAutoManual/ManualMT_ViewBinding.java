/*
 * Connects fourteen widgets of an inflated layout to fields of a ManualMT instance and later
 * releases them. The constructor looks up each view by id under the given source view and stores
 * it, cast to the expected widget class, in the matching field. unbind sets the same fields to
 * null and drops the stored target. The two must run in that order, and unbind works only once: a
 * second call finds the target already null and throws.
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

public class ManualMT_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value here is how unbind detects a
   * repeated call.
   */
  private ManualMT target;

  @UiThread
  public ManualMT_ViewBinding(ManualMT target, View source) {
    this.target = target;

    // Throws an exception naming the field from the given text if the id is absent under source or
    // the view is not of the stated class, so a layout missing any of these ids cannot bind.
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
    target.bank_address = Utils.findRequiredViewAsType(source, R.id.bank_address, "field 'bank_address'", TextView.class);
    target.ben_validate_layout = Utils.findRequiredViewAsType(source, R.id.ben_validate_layout, "field 'ben_validate_layout'", LinearLayout.class);
    target.ifsc_layout = Utils.findRequiredViewAsType(source, R.id.ifsc_layout, "field 'ifsc_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the nulling of the widget
    // fields below still has a reference to work through.
    ManualMT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.bank_address = null;
    target.ben_validate_layout = null;
    target.ifsc_layout = null;
  }
}
