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

public class Insurance_ViewBinding implements Unbinder {
  private Insurance target;

  @UiThread
  public Insurance_ViewBinding(Insurance target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Insurance_ViewBinding(Insurance target, View source) {
    this.target = target;

    target.operators = Utils.findRequiredViewAsType(source, R.id.operators, "field 'operators'", Spinner.class);
    target.consumer_no = Utils.findRequiredViewAsType(source, R.id.consumer_no, "field 'consumer_no'", EditText.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Insurance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operators = null;
    target.consumer_no = null;
    target.start_length_no = null;
    target.amount = null;
    target.paid_label = null;
    target.submit = null;
  }
}
