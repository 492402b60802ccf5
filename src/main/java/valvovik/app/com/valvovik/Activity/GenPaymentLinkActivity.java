/*
 * Takes a payee name, mobile number, amount and remarks, and asks the server to create an online
 * payment link. onCreate reads the saved token once, binds the views, builds the progress dialog
 * and sets up the submit button. A click goes on only when Myfunctions reports a network and
 * validate passes; callrechargedetails then sends the four fields with the token. The reply shows
 * a success alert, a failure alert or a toast, or sends the user to LoginActivity when the server
 * answers -1.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenPaymentLinkActivity extends AppCompatActivity {

    /**
     * Read once in onCreate. It is an empty string when no token is stored, and it is sent as it
     * is.
     */
    String token = "";

    @BindView(R.id.payee_name)
    EditText payee_name;

    @BindView(R.id.mobile_no)
    EditText mobile_no;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.remarks)
    EditText remarks;

    Dialog progressDialog;

    @BindView(R.id.submit)
    Button submit;


    /**
     * Sends the fields exactly as typed, without trimming. The amount goes as a string, so the
     * only check on it is validate's non-empty test.
     */
    private void callrechargedetails() {

        progressDialog.show();

        try {

            String payeeName = payee_name.getText().toString();
            String mobileNo = mobile_no.getText().toString();
            String mamount = amount.getText().toString();
            String payableRemarks = remarks.getText().toString();

            // The arguments go in the order token, amount, mobile, payee name, remarks, which
            // differs from the order of the fields on the form.
            Call<General_Response> call = Myfunctions.getApi().onlinepaymentlink(token, mamount, mobileNo, payeeName, payableRemarks);

            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                    progressDialog.dismiss();

                    try {

                        // A null body, as Retrofit gives for an unsuccessful HTTP reply, shows a
                        // fixed alert instead of any text from the server.
                        if (response.body() == null) {

                            Myfunctions.alert(GenPaymentLinkActivity.this, "Failed", "Request failed");

                            return;
                        }

                        if (response.body().getStatus() == 1) {

                            Myfunctions.successalertfin(GenPaymentLinkActivity.this, response.body().getMsg());

                        } else {

                            if (response.body().getStatus() == 0) {

                                // Status 0 also clears the value stored under "checkpin" before
                                // showing the server's message in an alert.
                                Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "");

                                Myfunctions.alert(GenPaymentLinkActivity.this, "Failed", response.body().getMsg());

                                progressDialog.dismiss();

                            } else {

                                if (response.body().getStatus() == -1) {

                                    try {

                                        // Unlike status 0, no message is shown here. The stored
                                        // token is cleared and LoginActivity starts in a fresh
                                        // task.
                                        Myfunctions.setSharedpreference(GenPaymentLinkActivity.this, "token", "");

                                        startActivity(new Intent(GenPaymentLinkActivity.this, LoginActivity.class).
                                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                    } catch (Exception e) {

                                    }

                                } else {

                                    // Any other status only shows the server's message as a toast.
                                    Toast.makeText(GenPaymentLinkActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                                }
                            }
                        }

                    } catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }


                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {

                    // A network failure only closes the dialog; the user sees no message.
                    progressDialog.dismiss();

                }
            });


        } catch (Exception e) {

        }

    }

    /**
     * Checks the fields in form order and stops at the first failure, so only one error shows at a
     * time.
     */
    private boolean validate() {

        if (payee_name.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(payee_name, "Payee name");

            return false;
        }

        if (mobile_no.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");

            return false;
        }

        // Requires exactly ten digits: "9876543210" passes, while "98765 43210" and
        // "+919876543210" fail.
        if (!mobile_no.getText().toString().matches("[0-9]{10}")) {

            mobile_no.setError("Please enter valid mobile number");

            return false;

        }

        // By this point the number is ten digits, so its first character is a digit, and the test
        // only asks whether that digit is 6, 7, 8 or 9. "9876543210" passes and "5123456789"
        // fails.
        if (!"6,7,8,9".contains(String.valueOf((mobile_no.getText().toString()).charAt(0)))) {

            mobile_no.setError("Start with " + "6,7,8,9");

            return false;
        }

        // Only emptiness is checked, so an amount such as "0" passes.
        if (amount.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(amount, "Amount");

            return false;
        }

        if (remarks.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(remarks, "Remarks");

            return false;
        }

        return true;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_payment_link);
        ButterKnife.bind(this);

        token = Myfunctions.getSharedpreference(GenPaymentLinkActivity.this, "token", "");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // progress
        progress_alert();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation, and then the request, run only after the network check passes.
                if (Myfunctions.isNetworkpresent(GenPaymentLinkActivity.this)) {
                    if (validate()) {
                        callrechargedetails();
                    }
                }
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the dialog but does not show it. Back and outside touches cannot close it, so the
     * callbacks have to dismiss it.
     */
    public void progress_alert() {

        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(promptsView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
