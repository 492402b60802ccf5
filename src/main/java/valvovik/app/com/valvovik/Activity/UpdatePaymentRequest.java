/*
 * Edits a stored payment request using the inherited payment request form. onCreate reads the
 * request id and calls callDetails, which fetches the request and fills the amount, payee,
 * reference, remarks and payment-mode fields, and also keeps balanceFor. submitCall returns an
 * update call built from the current field values together with the request id and balanceFor.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.PaymentRequestDetail;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

/**
 * The payment request form for a waiting request (extra "req_id"): filled from getpaymentrequest
 * and saved with paymentrequestupdate, which also sends the request's balance_for back.
 */
public class UpdatePaymentRequest extends PaymentRequestActivity {

    /**
     * balanceFor starts as "", so a submit made before the details arrive sends an empty value.
     */
    String requestId, balanceFor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra("req_id");
        // Runs after super.onCreate, because callDetails writes into the form's inputs and uses
        // progressDialog and token.
        callDetails();
    }

    @Override
    Call<General_Response> submitCall() {
        // The parts are positional and must stay in the order of paymentrequestupdate's
        // parameters.
        return Myfunctions.getApi().paymentrequestupdate(FormParts.text(token), FormParts.text(requestId),
                FormParts.text(balanceFor), FormParts.text(amountInput.getText().toString()),
                FormParts.text(paymentMode()), FormParts.text(payeeNameInput.getText().toString()), imagePart(),
                FormParts.text(bankReferenceInput.getText().toString()),
                FormParts.text(remarksInput.getText().toString()));
    }

    private void callDetails() {
        progressDialog.show();
        Myfunctions.getApi().getpaymentrequest(token, requestId).enqueue(new Callback<PaymentRequestDetail>() {
            @Override
            public void onResponse(Call<PaymentRequestDetail> call, Response<PaymentRequestDetail> response) {
                progressDialog.dismiss();
                try {
                    // A null body throws here, and the catch below only logs it.
                    if (response.body().getStatus() == 1) {
                        PaymentRequestDetail.PaymentrequestBean request = response.body().getPaymentrequest();
                        amountInput.setText(request.getAmount());
                        payeeNameInput.setText(request.getPayee_name());
                        bankReferenceInput.setText(request.getBank_reference_id());
                        remarksInput.setText(request.getRemarks());
                        balanceFor = request.getBalance_for();
                        // The server's payment_mode starts at 1 and the spinner index starts at 0,
                        // so "2" selects index 1. An out-of-range value leaves the spinner as it
                        // was. A non-numeric value throws and is caught, after the text fields are
                        // already filled.
                        int mode = Integer.parseInt(request.getPayment_mode()) - 1;
                        if (mode >= 0 && mode < PAYMENT_MODES.length) {
                            paymentModeSpinner.setSelection(mode);
                        }
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 clears the stored token and opens the login screen on a fresh
                        // task, which removes this screen from the back stack.
                        Myfunctions.setSharedpreference(UpdatePaymentRequest.this, "token", "");
                        startActivity(new Intent(UpdatePaymentRequest.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        Toast.makeText(UpdatePaymentRequest.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(UpdatePaymentRequest.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("UpdatePaymentRequest" + e);
                }
            }

            @Override
            public void onFailure(Call<PaymentRequestDetail> call, Throwable t) {
                // On a network failure the form stays empty apart from any values already in it,
                // and only a stack trace is printed.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
}
