/*
 * Binds btnResendOtp, btnSubmitOtp and nameView of OTPVerifyMTransfer from a source view, and sets
 * them back to null on unbind. The one-argument constructor uses the activity's decor view.
 * otpEditText is not bound here because the activity looks it up by id in onCreate.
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

public class OTPVerifyMTransfer_ViewBinding implements Unbinder
{
    private OTPVerifyMTransfer target;

    @UiThread
    public OTPVerifyMTransfer_ViewBinding(OTPVerifyMTransfer target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTPVerifyMTransfer_ViewBinding(OTPVerifyMTransfer target, View source)
    {
        this.target = target;

        // ButterKnife.bind runs this right after setContentView, and each id must be present in
        // that layout with the stated type, or the lookup throws.
        target.btnResendOtp = Utils.findRequiredViewAsType(source, R.id.btnResendOtp, "field 'btnResendOtp'", Button.class);
        target.btnSubmitOtp = Utils.findRequiredViewAsType(source, R.id.btnSubmitOtp, "field 'btnSubmitOtp'", Button.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OTPVerifyMTransfer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw IllegalStateException.
        this.target = null;

        target.btnResendOtp = null;
        target.btnSubmitOtp = null;
        target.nameView = null;
    }
}
