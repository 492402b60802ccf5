/*
 * Wires PremiumInsurance's six @BindView fields to views in the inflated layout and clears them
 * again on unbind. ButterKnife.bind in onCreateView creates an instance, and unbind may run only
 * once.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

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

public class PremiumInsurance_ViewBinding implements Unbinder {
  private PremiumInsurance target;

  @UiThread
  public PremiumInsurance_ViewBinding(PremiumInsurance target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view, failing with the quoted field
    // name when the view is missing or of the wrong type.
    target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.operators = Utils.findRequiredViewAsType(source, R.id.operators, "field 'operators'", Spinner.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumInsurance target = this.target;
    // A second unbind finds target already null and throws, so the method can succeed only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind fails fast instead of
    // touching the fragment again.
    this.target = null;

    target.consumer_no = null;
    target.amount = null;
    target.submit = null;
    target.operators = null;
    target.start_length_no = null;
    target.paid_label = null;
  }
}
