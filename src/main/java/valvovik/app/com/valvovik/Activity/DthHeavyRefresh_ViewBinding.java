/*
 * Looks up six views of a DthHeavyRefresh screen by id inside a given root view, assigns them to
 * that screen's fields with a type check, and clears them again in unbind. The one-argument
 * constructor uses the window's decor view as the root, so it needs the content view to be set
 * first. unbind may run only once, because the target reference is nulled on the first call.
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

public class DthHeavyRefresh_ViewBinding implements Unbinder {
  private DthHeavyRefresh target;

  @UiThread
  public DthHeavyRefresh_ViewBinding(DthHeavyRefresh target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DthHeavyRefresh_ViewBinding(DthHeavyRefresh target, View source) {
    this.target = target;

    // Field names and ids do not always match: tvSelectOperator comes from R.id.tvDthOperator and
    // start_length_no_DTH from R.id.start_length_no. A missing view or wrong widget type throws
    // here, and the quoted field name appears in the message.
    target.tvSelectOperator = Utils.findRequiredViewAsType(source, R.id.tvDthOperator, "field 'tvSelectOperator'", TextView.class);
    target.etSelectOperatorDTH = Utils.findRequiredViewAsType(source, R.id.etSelectOperatorDTH, "field 'etSelectOperatorDTH'", EditText.class);
    target.etCustomerId = Utils.findRequiredViewAsType(source, R.id.etCustomerId, "field 'etCustomerId'", EditText.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btnSignIn, "field 'btnSignIn'", Button.class);
    target.start_length_no_DTH = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no_DTH'", TextView.class);
    target.paid_label = Utils.findRequiredViewAsType(source, R.id.paid_label, "field 'paid_label'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DthHeavyRefresh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectOperator = null;
    target.etSelectOperatorDTH = null;
    target.etCustomerId = null;
    target.btnSignIn = null;
    target.start_length_no_DTH = null;
    target.paid_label = null;
  }
}
