/*
 * Handles OK in the pin popup. An empty pin only shows a toast; otherwise the pin is checked with
 * the server and the popup closes straight away, before the reply. On status 1, "checkpin" is set
 * so that later Proceed presses skip the popup, and the coupon is requested. Any other status
 * clears the flag and shows the server message, while a null body or a failed call does nothing.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            // The activity is reached through ProceedClick's stored preview callback.
            final PanCardReport activity = proceedClick.previewCallback.activity;
            Myfunctions.getApi().checkpin(activity.token, pin.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    if (response.body() == null) {
                        return;
                    }
                    if (response.body().getStatus() == 1) {
                        Myfunctions.setSharedpreference(activity, "checkpin", "cheked");
                        // The coupon text the user entered is sent as an integer id.
                        activity.request_Coupon(Integer.parseInt(proceedClick.previewCallback.couponName));
                    } else {
                        Myfunctions.setSharedpreference(activity, "checkpin", "");
                        Myfunctions.alert(activity, "Failed", response.body().getMsg());
                    }
                }
            });
            // Runs right after the call is queued, so the popup is gone whatever the reply turns
            // out to be.
            dailog2.dismiss();
        }

    }
}
