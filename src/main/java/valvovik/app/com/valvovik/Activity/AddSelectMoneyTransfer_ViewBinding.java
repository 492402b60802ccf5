/*
 * Connects AddSelectMoneyTransfer's three annotated view fields to views in its layout and clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AddSelectMoneyTransfer_ViewBinding implements Unbinder {
  private AddSelectMoneyTransfer target;

  @UiThread
  public AddSelectMoneyTransfer_ViewBinding(AddSelectMoneyTransfer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSelectMoneyTransfer_ViewBinding(AddSelectMoneyTransfer target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted field name
    // appears in the exception thrown when the view is absent.
    target.select_beneficiary = Utils.findRequiredViewAsType(source, R.id.select_beneficiary, "field 'select_beneficiary'", Button.class);
    target.add_beneficiary = Utils.findRequiredViewAsType(source, R.id.add_beneficiary, "field 'add_beneficiary'", Button.class);
    target.maximum_limit = Utils.findRequiredViewAsType(source, R.id.maximum_limit, "field 'maximum_limit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSelectMoneyTransfer target = this.target;
    // A second unbind call throws instead of doing nothing, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_beneficiary = null;
    target.add_beneficiary = null;
    target.maximum_limit = null;
  }
}
