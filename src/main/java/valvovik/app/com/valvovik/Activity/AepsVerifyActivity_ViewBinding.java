/*
 * Connects AepsVerifyActivity's eight annotated fields to the views of its layout and nulls them
 * on unbind. The one-argument constructor searches from the activity window's decor view, so
 * setContentView must already have run.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AepsVerifyActivity_ViewBinding implements Unbinder {
  private AepsVerifyActivity target;

  @UiThread
  public AepsVerifyActivity_ViewBinding(AepsVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AepsVerifyActivity_ViewBinding(AepsVerifyActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // the expected type.
    target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", EditText.class);
    target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
    // The layout ids state and city feed the fields named states and citys, so renaming either
    // side means changing this mapping.
    target.states = Utils.findRequiredViewAsType(source, R.id.state, "field 'states'", EditText.class);
    target.citys = Utils.findRequiredViewAsType(source, R.id.city, "field 'citys'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AepsVerifyActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.full_name = null;
    target.company_name = null;
    target.mobile_no = null;
    target.states = null;
    target.citys = null;
    target.pincode = null;
    target.address = null;
    target.register = null;
  }
}
