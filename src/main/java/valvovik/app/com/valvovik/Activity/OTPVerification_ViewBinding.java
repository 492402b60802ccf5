/*
 * Connects the OTPVerification activity's resend and submit buttons to their widgets and releases
 * them again. The constructor looks up both required views by id and assigns them to the activity.
 * unbind clears the stored target before nulling the two fields, so a second call throws.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OTPVerification_ViewBinding implements Unbinder {
  private OTPVerification target;

  @UiThread
  public OTPVerification_ViewBinding(OTPVerification target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPVerification_ViewBinding(OTPVerification target, View source) {
    this.target = target;

    target.btnResendOtp = Utils.findRequiredViewAsType(source, R.id.btnResendOtp, "field 'btnResendOtp'", Button.class);
    target.btnSubmitOtp = Utils.findRequiredViewAsType(source, R.id.btnSubmitOtp, "field 'btnSubmitOtp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and clearing the field first makes any repeated unbind fail the null
    // check.
    OTPVerification target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnResendOtp = null;
    target.btnSubmitOtp = null;
  }
}
