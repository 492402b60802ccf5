/*
 * Connects EChallan's fields to views by id and clears them again. The one-argument constructor
 * searches the window's decor view; the two-argument constructor fills eight fields through
 * Utils.findRequiredViewAsType, which reports the quoted field name when an id is missing or has
 * another type. unbind nulls the same fields and refuses a second call.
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

public class EChallan_ViewBinding implements Unbinder {
  private EChallan target;

  @UiThread
  public EChallan_ViewBinding(EChallan target) {
    // The decor view holds the content only after setContentView, which is why EChallan binds
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EChallan_ViewBinding(EChallan target, View source) {
    this.target = target;

    target.number_type = Utils.findRequiredViewAsType(source, R.id.number_type, "field 'number_type'", Spinner.class);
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
    EChallan target = this.target;
    // Clearing target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number_type = null;
    target.title_challan_type = null;
    target.challan_no = null;
    target.mobile_no = null;
    target.start_length_no = null;
    target.amount = null;
    target.paid_label = null;
    target.submit = null;
  }
}
