/*
 * Lets the user submit a one-time code for a fund transfer and ask for a new one. On create it
 * binds views, hides two inputs, reads the "token" preference and starts a 60-second countdown
 * that keeps the resend button disabled. Submitting a non-empty code sends the token, the
 * "mt_token" preference and the code to fundtransferotpverify. On status 1 the activity returns
 * RESULT_OK with the response's request id under "requestid" and closes. Resend calls
 * fundtransferotpsend with the same tokens plus the "transfer_amount" and "account_number" intent
 * extras, and restarts the countdown on success; a non-cancelable dialog covers the screen during
 * each call.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YapayOTPVerifyMTransferUpdated extends AppCompatActivity {

    @BindView(R.id.btnResendOtp)
    Button btnResendOtp;
    @BindView(R.id.btnSubmitOtp)
    Button btnSubmitOtp;
    @BindView(R.id.count_remain)
    TextView count_remain;
    @BindView(R.id.nameView)
    EditText nameView;
    /**
     * Not annotated, so ButterKnife leaves it unset; onCreate assigns it from R.id.pinView, and
     * validate and both calls depend on that having happened.
     */
    EditText otpEntry;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.textView6)
    TextView textView6;
    ArrayList payList = new ArrayList();
    Dialog progressDialog;
    /**
     * Keeps the latest countdown so onDestroy can cancel it; each otp_time call replaces the
     * reference.
     */
    CountDownTimer otpTimer;
    String token, otpValue;
    final Context activityContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverify_mtransfer);
        // Must run before the visibility and listener setup below, because the bound fields are
        // null until then.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Builds the dialog here so it exists before any click reaches show() in the network
        // calls.
        progress_alert();
        nameView.setVisibility(View.GONE);
        start_length_no.setVisibility(View.GONE);
        otpEntry = findViewById(R.id.pinView);

        // Falls back to an empty string when nothing is stored, and that value is sent as-is.
        token = Myfunctions.getSharedpreference(this, "token", "");

        btnSubmitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()) {
                    callotpverify(v);
                }
            }
        });
        textView6.setVisibility(View.VISIBLE);


        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callotpResend(v);
            }
        });
        // Resend stays disabled for the first 60 seconds after the screen opens.
        otp_time();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        if (otpTimer != null) {
            otpTimer.cancel();
        }
        super.onDestroy();
    }

    private void callotpverify(View v) {
        // The clicked button stays disabled until a callback runs, which blocks a second request
        // while one is in flight; both callbacks enable it again.
        v.setEnabled(false);
        otpValue = otpEntry.getText().toString();
        String mttoken =Myfunctions.getSharedpreference(YapayOTPVerifyMTransferUpdated.this, "mt_token","");
        progressDialog.show();
        Call<General_Response> call = Myfunctions.getApi().fundtransferotpverify(token,mttoken, otpValue);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                v.setEnabled(true);
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The server's remaining-attempt count is shown on every non-null response,
                // whether the code was accepted or not.
                count_remain.setVisibility(View.VISIBLE);
                count_remain.setText("REMAINING " + response.body().getLimit() + " ATTEMPTS.");
                if (response.body().getStatus() == 1) {
                    Intent returnIntent = new Intent();
                    // The caller gets the request id with RESULT_OK; leaving any other way keeps
                    // the default result.
                    returnIntent.putExtra("requestid",response.body().getRequestid());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                    Toast.makeText(activityContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                v.setEnabled(true);
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void callotpResend(View v) {
        v.setEnabled(false);
        otpValue = otpEntry.getText().toString();

        String mttoken =Myfunctions.getSharedpreference(YapayOTPVerifyMTransferUpdated.this, "mt_token","");
        progressDialog.show();
        // Amount and account number come from the launching intent; getStringExtra yields null for
        // a missing extra.
        Call<General_Response> call = Myfunctions.getApi().fundtransferotpsend(
                token, mttoken, getIntent().getStringExtra("transfer_amount"), getIntent().getStringExtra("account_number")
        );
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                v.setEnabled(true);
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                if (response.body().getStatus() == 1) {
                    // Only a successful resend restarts the countdown, so after a rejected or
                    // failed resend the button is enabled again at once.
                    otp_time();
                    Toast.makeText(activityContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                v.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    private void otp_time() {
        btnResendOtp.setEnabled(false);
        // Runs 60000 ms in 1000 ms ticks; integer division shows whole seconds, so 59400 ms left
        // displays "59 Secs".
        otpTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                btnResendOtp.setText(millisUntilFinished / 1000 + " Secs");

            }

            public void onFinish() {
                btnResendOtp.setText("Resend OTP");
                btnResendOtp.setEnabled(true);

            }
        }.start();
    }

    private boolean validate() {

        // Only emptiness is checked here; length and content are left to the server's
        // verification.
        if (otpEntry.getText().toString().isEmpty()) {
            Myfunctions.alert(YapayOTPVerifyMTransferUpdated.this, "OTP", "Please enter OTP");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cancelable and touch-outside are both off, so the user can't dismiss the dialog during a
     * request; only the network callbacks dismiss it.
     */
    public void progress_alert() {
        final View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
