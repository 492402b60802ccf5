/*
 * Finds each of FastTag's bound view fields by id in a view tree and assigns it, then sets them
 * back to null on unbind. The one-argument constructor uses the activity's whole window as that
 * tree, so the content view must already be set.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class FastTag_ViewBinding implements Unbinder {
  private FastTag target;

  @UiThread
  public FastTag_ViewBinding(FastTag target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastTag_ViewBinding(FastTag target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and of this type. The quoted field name is what
    // appears in the error raised when one is missing.
    target.bank = Utils.findRequiredViewAsType(source, R.id.bank, "field 'bank'", EditText.class);
    target.title_challan_type = Utils.findRequiredViewAsType(source, R.id.title_challan_type, "field 'title_challan_type'", TextView.class);
    target.challan_no = Utils.findRequiredViewAsType(source, R.id.challan_no, "field 'challan_no'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastTag target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bank = null;
    target.title_challan_type = null;
    target.challan_no = null;
    target.mobile_no = null;
    target.start_length_no = null;
    target.amount = null;
    target.paid_label = null;
    target.submit = null;
  }
}
