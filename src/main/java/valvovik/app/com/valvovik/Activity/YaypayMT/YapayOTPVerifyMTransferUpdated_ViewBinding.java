/*
 * Wires six view fields of the activity to layout views by id, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. findRequiredViewAsType
 * looks up each id, casts it to the given class and uses the quoted field name in its error
 * message. otpEntry is not among these fields, so the activity looks it up itself.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class YapayOTPVerifyMTransferUpdated_ViewBinding implements Unbinder {
  private YapayOTPVerifyMTransferUpdated target;

  @UiThread
  public YapayOTPVerifyMTransferUpdated_ViewBinding(YapayOTPVerifyMTransferUpdated target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YapayOTPVerifyMTransferUpdated_ViewBinding(YapayOTPVerifyMTransferUpdated target,
      View source) {
    this.target = target;

    target.btnResendOtp = Utils.findRequiredViewAsType(source, R.id.btnResendOtp, "field 'btnResendOtp'", Button.class);
    target.btnSubmitOtp = Utils.findRequiredViewAsType(source, R.id.btnSubmitOtp, "field 'btnSubmitOtp'", Button.class);
    target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.count_remain = Utils.findRequiredViewAsType(source, R.id.count_remain, "field 'count_remain'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YapayOTPVerifyMTransferUpdated target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnResendOtp = null;
    target.btnSubmitOtp = null;
    target.start_length_no = null;
    target.textView6 = null;
    target.count_remain = null;
    target.nameView = null;
  }
}
