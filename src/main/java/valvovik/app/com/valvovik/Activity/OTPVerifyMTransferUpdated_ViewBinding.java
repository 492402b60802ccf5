/*
 * Attaches the views of OTPVerifyMTransferUpdated for ButterKnife. The constructor looks up each
 * @BindView id in the source view and stores it in the matching field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the source.
 * otpEditText is absent because the activity looks it up itself.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import valvovik.app.com.valvovik.R;

public class OTPVerifyMTransferUpdated_ViewBinding implements Unbinder
{
    private OTPVerifyMTransferUpdated target;

    @UiThread
    public OTPVerifyMTransferUpdated_ViewBinding(OTPVerifyMTransferUpdated target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTPVerifyMTransferUpdated_ViewBinding(OTPVerifyMTransferUpdated target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, so all five
        // ids must exist in activity_otpverify_mtransfer.
        target.btnResendOtp = Utils.findRequiredViewAsType(source, R.id.btnResendOtp, "field 'btnResendOtp'", Button.class);
        target.btnSubmitOtp = Utils.findRequiredViewAsType(source, R.id.btnSubmitOtp, "field 'btnSubmitOtp'", Button.class);
        target.start_length_no = Utils.findRequiredViewAsType(source, R.id.start_length_no, "field 'start_length_no'", TextView.class);
        target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OTPVerifyMTransferUpdated target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnResendOtp = null;
        target.btnSubmitOtp = null;
        target.start_length_no = null;
        target.textView6 = null;
        target.nameView = null;
    }
}
