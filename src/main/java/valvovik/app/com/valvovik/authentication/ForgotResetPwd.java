/*
 * Second step of a password reset. The user types the OTP and the new password twice.
 * callforgotPwd posts these to forgotResetPwd together with the device's ANDROID_ID and the key
 * ForgotPassword stored under KEY_FORGOT_RESET_PWD. validate gates each submit, so nothing is sent
 * until all three fields are filled and the passwords match. Status 1 leads to successalertfin
 * with the server message; other statuses, failures and unreadable responses show an alert.
 */
package valvovik.app.com.valvovik.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotResetPwd extends AppCompatActivity {

    /**
     * Reloaded from shared preferences on every submit rather than once in onCreate.
     */
    String resetKey;
    @BindView(R.id.etOtp)
    EditText etOtp;
    @BindView(R.id.etNewPwd)
    EditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    EditText etConfirmPwd;
    @BindView(R.id.btnForgotSubmit)
    Button btnForgotSubmit;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_reset_pwd);
        ButterKnife.bind(this);
        progress_alert();
        btnForgotSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {

                    callforgotPwd();
                }
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The checks run in order and stop at the first problem, so only one field is flagged per tap.
     * The match test trims both passwords, so "abc " and "abc" pass, but the untrimmed texts are
     * what get sent.
     */
    private boolean validate() {

        if (etOtp.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(etOtp, "OTP");
            return false;
        } else if (etNewPwd.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(etNewPwd, "New Password");
            return false;
        } else if (etConfirmPwd.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(etConfirmPwd, "Confirm Password");
            return false;
        } else if (!etNewPwd.getText().toString().trim().equals(etConfirmPwd.getText().toString().trim())) {
            Myfunctions.alert(this, "Password not match", "New Password and confirm password should be same");
            return false;
        }
        return true;
    }

    private void callforgotPwd() {
        progressDialog.show();

        String mobile_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Read at submit time, so it holds whatever key the most recent successful ForgotPassword
        // request stored.
        resetKey = Myfunctions.getSharedpreference(getApplicationContext(), "KEY_FORGOT_RESET_PWD", "");

        // Arguments are sent in this order: device id, reset key, OTP, new password, confirm
        // password.
        Call<Register_Account_Response> call = Myfunctions.getApi().forgotResetPwd(mobile_id, resetKey, etOtp.getText().toString(), etNewPwd.getText().toString(), etConfirmPwd.getText().toString());
        call.enqueue(new Callback<Register_Account_Response>() {

            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(ForgotResetPwd.this, "Reset Password", "Unable to reset password. Please try again.");
            }

            @Override
            public void onResponse(Call<Register_Account_Response> call, Response<Register_Account_Response> response) {
                progressDialog.dismiss();

                try {
                    // A null body throws here and lands in the catch, which shows the same retry
                    // alert as onFailure.
                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalertfin(ForgotResetPwd.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(ForgotResetPwd.this, "Reset Password", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Myfunctions.alert(ForgotResetPwd.this, "Reset Password", "Unable to reset password. Please try again.");
                }
            }
        });
    }

    /**
     * Builds the same blocking dialog as ForgotPassword. Neither Back nor an outside touch closes
     * it, so only the request callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(ForgotResetPwd.this, R.style.bottomSheet);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

}
