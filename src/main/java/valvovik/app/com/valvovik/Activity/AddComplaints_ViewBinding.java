/*
 * Binds the views for AddComplaints with ButterKnife. The constructor finds each view by id under
 * source, checks its type and stores it in the matching activity field, failing when a view is
 * missing or of the wrong type. unbind later clears the same fields and can run only once.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class AddComplaints_ViewBinding implements Unbinder {
  private AddComplaints target;

  @UiThread
  public AddComplaints_ViewBinding(AddComplaints target) {
    // Uses the window's decor view as the root, so it only finds views after setContentView;
    // onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddComplaints_ViewBinding(AddComplaints target, View source) {
    this.target = target;

    target.ben_name = Utils.findRequiredViewAsType(source, R.id.ben_name, "field 'ben_name'", EditText.class);
    target.spinner_transaction = Utils.findRequiredViewAsType(source, R.id.spinner_transaction, "field 'spinner_transaction'", Spinner.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.lltransComplaints = Utils.findRequiredViewAsType(source, R.id.lltransComplaints, "field 'lltransComplaints'", LinearLayout.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.btngetlist = Utils.findRequiredViewAsType(source, R.id.btngetlist, "field 'btngetlist'", Button.class);
    // The field spinner_reason binds to the id R.id.reason, so the field name and id differ here.
    target.spinner_reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'spinner_reason'", Spinner.class);
    target.mobile_txt = Utils.findRequiredViewAsType(source, R.id.mobile_txt, "field 'mobile_txt'", TextView.class);
    target.message_txt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'message_txt'", TextView.class);
    target.correct_mobile_num = Utils.findRequiredViewAsType(source, R.id.correct_mobile_num, "field 'correct_mobile_num'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddComplaints target = this.target;
    // target is set to null at once, so a second unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.ben_name = null;
    target.spinner_transaction = null;
    target.message = null;
    target.lltransComplaints = null;
    target.cancel = null;
    target.submit = null;
    target.btngetlist = null;
    target.spinner_reason = null;
    target.mobile_txt = null;
    target.message_txt = null;
    target.correct_mobile_num = null;
  }
}
