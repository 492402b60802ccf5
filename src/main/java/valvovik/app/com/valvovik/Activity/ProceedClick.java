/*
 * Runs when Proceed is pressed in the coupon preview popup. It closes the preview, then either
 * asks for the pin or, when a pin was accepted earlier, requests the coupon at once.
 * PinConfirmClick sets the "checkpin" preference after a successful pin check; a rejected pin or a
 * status 0 preview clears it.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

class ProceedClick implements View.OnClickListener {
    final CouponPreviewCallback previewCallback;
    final Dialog previewDialog;

    ProceedClick(CouponPreviewCallback couponPreviewCallback, Dialog dailog) {
        this.previewCallback = couponPreviewCallback;
        this.previewDialog = dailog;
    }

    @Override
    public void onClick(View view) {
        previewDialog.dismiss();
        // An empty flag means no pin has been confirmed, so the pin popup is shown.
        if (Myfunctions.getSharedpreference(previewCallback.activity, "checkpin", "").equals("")) {
            LayoutInflater inflater2 = (LayoutInflater) previewCallback.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogItem2 = inflater2.inflate(R.layout.pin_popup, null);
            final Dialog dailog2 = new Dialog(previewCallback.activity, R.style.bottomSheet);
            dailog2.setContentView(dialogItem2);
            dailog2.setCancelable(true);
            dailog2.setCanceledOnTouchOutside(true);
            dailog2.show();
            EditText pin = dialogItem2.findViewById(R.id.etPinNo);
            ImageView close = dialogItem2.findViewById(R.id.close);
            Button btnok = dialogItem2.findViewById(R.id.btn_pop_ok);
            // PinConfirmClick keeps this object so it can reach the coupon name and the activity.
            btnok.setOnClickListener(new PinConfirmClick(this, pin, dailog2));
            close.setOnClickListener(new PinCloseClick(dailog2));
        } else {
            // The pin was already confirmed, so the coupon is requested by its parsed id.
            previewCallback.activity.request_Coupon(Integer.parseInt(previewCallback.couponName));
        }


    }
}
