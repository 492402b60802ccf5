package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class PinConfirmClick implements View.OnClickListener {
    final EditText pin;
    final Dialog dailog2;
    final ProceedClick proceedClick;

    PinConfirmClick(ProceedClick proceedClick, EditText pin, Dialog dailog2) {
        this.proceedClick = proceedClick;
        this.pin = pin;
        this.dailog2 = dailog2;
    }

    @Override
    public void onClick(View view) {
        if (pin.getText().toString().isEmpty()) {
            Toast.makeText(proceedClick.previewCallback.activity.getApplicationContext(), "Please enter your pin", Toast.LENGTH_LONG).show();
        }
        else {
            proceedClick.previewCallback.activity.request_Coupon(Integer.parseInt(proceedClick.previewCallback.couponName));
            dailog2.dismiss();
        }

    }
}
