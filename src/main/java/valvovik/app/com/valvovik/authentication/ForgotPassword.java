/*
 * First step of a password reset. The user enters an email or username, which is posted to the
 * forgotpassword endpoint with the device's ANDROID_ID while a blocking progress dialog is shown.
 * On status 1 a dialog shows the server message, and its Ok button stores the returned key under
 * KEY_FORGOT_RESET_PWD before opening ForgotResetPwd, which reads that key back. Other statuses
 * show the server message in an alert, and failed or unreadable responses show a toast.
 * progress_alert must run in onCreate before any submit, because callforgotPwd shows the dialog it
 * builds.
 */
package valvovik.app.com.valvovik.authentication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPassword extends AppCompatActivity {


    /**
     * Built once by progress_alert, shown during each request and dismissed in both callbacks.
     */
    Dialog progressDialog;
    @BindView(R.id.etmail)
    EditText etmail;
    @BindView(R.id.btnForgotSubmit)
    Button btnForgotSubmit;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_pwd);
        // Binding has to follow setContentView because the views are looked up in the layout just
        // set; the listeners below rely on these fields being filled.
        ButterKnife.bind(this);
        progress_alert();
        btnForgotSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is only an empty check, so text made only of spaces passes. When the
                // network check fails, this listener itself shows nothing.
                if (!etmail.getText().toString().isEmpty()) {
                    if (Myfunctions.isNetworkpresent(ForgotPassword.this)) {
                        callforgotPwd(etmail.getText().toString());
                    }
                } else {
                    Toast.makeText(ForgotPassword.this, "Field should not be empty", Toast.LENGTH_SHORT).show();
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
     * The parameter holds the raw text of etmail and is sent as the second argument of
     * forgotpassword, after the device id.
     */
    private void callforgotPwd(String username) {
        progressDialog.show();

        // ForgotResetPwd reads ANDROID_ID the same way, so both steps of the reset send the same
        // device id.
        String mobile_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Call<Register_Account_Response> call = Myfunctions.getApi().forgotpassword(mobile_id, username);
        call.enqueue(new Callback<Register_Account_Response>() {

            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(ForgotPassword.this, "Unable to reset password, please try again", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<Register_Account_Response> call, final Response<Register_Account_Response> response) {
                progressDialog.dismiss();

                try {
                    // A missing body throws a NullPointerException here, which lands in the catch
                    // below and shows the retry toast instead of crashing.
                    if (response.body().getStatus() == 1) {
                        LayoutInflater inflater;
                        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View v = inflater.inflate(R.layout.logout_alert, null);
                        // Back can close this dialog but an outside touch cannot. Closing it
                        // without pressing Ok stores no key for the next screen.
                        final Dialog myDialog = new Dialog(ForgotPassword.this, R.style.bottomSheet);
                        myDialog.setContentView(v);
                        myDialog.setCancelable(true);
                        myDialog.setCanceledOnTouchOutside(false);
                        myDialog.show();
                        GifImageView gif_img = v.findViewById(R.id.gif_img);
                        TextView title_txt = v.findViewById(R.id.title_txt);
                        TextView response_msg = v.findViewById(R.id.response_msg);
                        Button button_cancel = v.findViewById(R.id.cancel);
                        Button button_bg = v.findViewById(R.id.button_ok);
                        gif_img.setImageResource(R.drawable.kansas_full_logo);
                        gif_img.setColorFilter(ContextCompat.getColor(ForgotPassword.this, R.color.kansasThemeOrange), PorterDuff.Mode.SRC_IN);
                        button_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                myDialog.dismiss();
                            }
                        });
                        button_bg.setText("Ok");
                        button_cancel.setText("Cancel");
                        title_txt.setText("Reset Password");
                        response_msg.setText(response.body().getMsg());
                        button_bg.setTextColor(getResources().getColor(R.color.colorGreen));
                        // Cancel is hidden, so Ok is the only button shown.
                        button_cancel.setVisibility(View.GONE);
                        button_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Ok proceeds only when the network is present; otherwise the tap
                                // does nothing and the dialog stays open. The stored key is what
                                // ForgotResetPwd later sends as resetKey, and finish removes this
                                // screen so Back from the next screen skips it.
                                if (Myfunctions.isNetworkpresent(ForgotPassword.this)) {
                                    Myfunctions.setSharedpreference(getApplicationContext(), "KEY_FORGOT_RESET_PWD", response.body().getKey());
                                    Intent intent = new Intent(ForgotPassword.this, ForgotResetPwd.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    } else {
                        Myfunctions.alert(ForgotPassword.this, "Reset Password", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(ForgotPassword.this, "Unable to reset password, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the progress dialog but does not show it. setCancelable(false) stops Back from
     * closing it, so only the request callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(ForgotPassword.this, R.style.bottomSheet);
        progressDialog.setContentView(v);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
