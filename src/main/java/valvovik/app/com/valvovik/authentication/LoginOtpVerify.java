/*
 * Takes an OTP from the user and sends it to one of three server checks, chosen by the "type"
 * intent extra. "pattern" checks the OTP and then opens PatternLock to set a pattern. "add member"
 * verifies a member addition and returns RESULT_OK to the caller. Any other value, or no extra at
 * all, completes a login by saving the session values in shared preferences before moving on.
 * Every request shares one non-cancelable progress dialog, which progress_alert builds in onCreate
 * before any click can show it, and each callback path dismisses it. In each reply a status of 1
 * means success, and an exception while reading the body is caught and shown as the HTTP message.
 */
package valvovik.app.com.valvovik.authentication;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import valvovik.app.com.valvovik.Activity.ChangePassword;
import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginOtpVerify extends AppCompatActivity {
    EditText otpInput;
    TextView resendOtpView;
    Button submitButton;
    /**
     * Built once by progress_alert and reused by every request; it cannot be dismissed by the
     * user, so only the callbacks (dismiss) close it.
     */
    Dialog progressDialog;
    LinearLayout resendLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_otp_verify);
        otpInput = findViewById(R.id.etOtp);
        resendOtpView = findViewById(R.id.resend_otp);
        resendLayout = findViewById(R.id.resend_layout);
        submitButton = findViewById(R.id.submit_otp);
        // Must run before the click listeners can fire, since each request method calls
        // progressDialog.show() and would throw on a null field.
        progress_alert();

        // The null check comes first so equals is never called on a missing extra; the resend row
        // is made visible only for the "add member" flow.
        if (getIntent().getStringExtra("type") != null && getIntent().getStringExtra("type").equals("add member")) {
            resendLayout.setVisibility(View.VISIBLE);
        }

        resendOtpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callResendOTP();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The emptiness test uses the untrimmed text, so an input of "  " passes here but
                // is trimmed to "" before being sent by callservice and callVerifyAddMember.
                if (otpInput.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(otpInput, "OTP");
                } else {
                    // Calling equals on the constant keeps a null type from throwing; a null type
                    // falls through to the login path in callservice.
                    if ("pattern".equals(getIntent().getStringExtra("type"))) {
                        callupdatepattern();
                    } else if ("add member".equals(getIntent().getStringExtra("type"))) {
                        callVerifyAddMember();
                    } else {
                        callservice();
                    }
                }
            }
        });


    }


    /**
     * Resends the OTP using the stored token. A status of -1 clears the token and restarts at
     * LoginActivity with the task cleared, so Back cannot return here. Any exception while reading
     * the body, including a null body, is caught and printed, and the reply's status message is
     * shown.
     */
    private void callResendOTP() {
        progressDialog.show();
        String token = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
        Call<General_Response> res = Myfunctions.getApi().resendmemberotp(token);
        res.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                try {
                    // Dismissing comes first inside the try so the dialog closes even when reading
                    // the body throws below.
                    progressDialog.dismiss();
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "token", "");
                            // NEW_TASK together with CLEAR_TASK empties the whole task, so
                            // LoginActivity becomes the only screen and Back cannot return here.
                            startActivity(new Intent(LoginOtpVerify.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // response.message() is the HTTP status text, used because the body could not
                    // be read.
                    Toast.makeText(LoginOtpVerify.this, response.message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Verifies an added member. It sends the user_id extra, the trimmed OTP, the device ID from
     * getIMEI, ANDROID_ID and the FCM token stored under "regId" in the "ah_firebase" preferences,
     * which is null if none was saved. getIMEI may return "" while it asks for phone permission,
     * and the request is still sent with that empty value.
     */
    private void callVerifyAddMember() {
        String otp = otpInput.getText().toString().trim();
        String unique_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences sh = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String fcm_token = sh.getString("regId", null);
        progressDialog.show();
        Call<Register_Account_Response> res = Myfunctions.getApi()
                .addMemberotpverify(getIntent().getStringExtra("user_id"),
                        otp, "1", getIMEI(), unique_id, fcm_token, "1");
        res.enqueue(new Callback<Register_Account_Response>() {
            @Override
            public void onResponse(Call<Register_Account_Response> call, Response<Register_Account_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // The result is set before finish so the launching activity receives
                        // RESULT_OK; on any other status the screen stays open so the user can
                        // retry.
                        setResult(RESULT_OK, new Intent());
                        finish();
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(LoginOtpVerify.this, response.message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Completes the login. Unlike callVerifyAddMember, the device ID comes from the "imei" intent
     * extra instead of getIMEI, so this path never prompts for phone permission.
     */
    private void callservice() {
        String otp = otpInput.getText().toString().trim();
        String unique_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferences sh = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String fcm_token = sh.getString("regId", null);
        progressDialog.show();

        Call<Register_Account_Response> res = Myfunctions.getApi()
                .loginotpverify(getIntent().getStringExtra("user_id"),
                        otp, "1", getIntent().getStringExtra("imei"),
                        unique_id, fcm_token);
        res.enqueue(new Callback<Register_Account_Response>() {
            @Override
            public void onResponse(Call<Register_Account_Response> call, Response<Register_Account_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Each key overwrites the previous session's value; these writes finish
                        // before the JSON parsing below, so they stay saved even if parsing
                        // throws.
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "token", response.body().getToken());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "username", response.body().getName());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "moderntrade", response.body().getModerntrade());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "userid", response.body().getUserid());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "smsnum", response.body().getSms_no());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "payment_request", response.body().getPayment_request());
                        Myfunctions.setSharedpreference(LoginOtpVerify.this, "usertype", response.body().getUser_type());
                        // getMobile_no holds a JSON array string in a fixed order: index 0 has
                        // super_distributor, 1 has distributor and 2 has marketing_person. An
                        // array with fewer than three objects, or a missing key, throws a
                        // JSONException that reaches the outer catch, after the token and other
                        // values above are already stored.
                        JSONArray arr = new JSONArray(response.body().getMobile_no());

                        String superdist = arr.getJSONObject(0).getString("super_distributor");
                        String dist = arr.getJSONObject(1).getString("distributor");
                        String markt = arr.getJSONObject(2).getString("marketing_person");
                        Log.e("object",superdist+dist+markt);
                        if (superdist != null) {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "super_distributor", superdist);
                        } else {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "super_distributor", "");
                        }
                        if (dist != null) {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "distributor", dist);
                            Log.e("dist11",dist);
                        } else {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "distributor", "");
                            Log.e("dist11",dist);
                        }
                        if (markt != null) {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "marketing_person", markt);
                        } else {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "marketing_person", "");
                        }
                        // A changepassword flag of 1 sends the user to ChangePassword, tagged with
                        // from = "otp_verify". Any other value restarts LoginActivity in a cleared
                        // task.
                        if (response.body().getChangepassword() == 1) {
                            Intent intent = new Intent(LoginOtpVerify.this, ChangePassword.class);
                            intent.putExtra("from", "otp_verify");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(LoginOtpVerify.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(LoginOtpVerify.this, response.message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Checks the OTP for the pattern-reset flow by sending the raw, untrimmed input. On status 1
     * it opens PatternLock with type "set_pass" and finishes this screen so Back skips it. On -1
     * it clears the token and restarts login in a fresh task.
     */
    private void callupdatepattern() {


        Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
        progressDialog.show();
        Call<General_Response> res = Myfunctions.getApi().mobileotpcheck(otpInput.getText().toString());
        res.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body().getStatus() == 1) {
                        Intent i = new Intent(LoginOtpVerify.this, PatternLock.class).putExtra("type", "set_pass");
                        startActivity(i);
                        finish();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(LoginOtpVerify.this, "token", "");
                            startActivity(new Intent(LoginOtpVerify.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(LoginOtpVerify.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(LoginOtpVerify.this, response.message(), Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Picks a device identifier by API level. From Q onward it returns ANDROID_ID, the same value
     * callVerifyAddMember sends as unique_id. On O to P it calls getImei, on M to N getDeviceId,
     * and below M getDeviceId with no runtime check. On M and above without READ_PHONE_STATE, it
     * asks for the permission and returns "" at once without waiting for the user's answer. Every
     * path that reads an ID also shows the progress dialog.
     */
    private String getIMEI() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = tm.getImei();
                } else {
                    deviceId = tm.getDeviceId();
                }
                progressDialog.show();
            } else {
                String[] permission = {Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(this, permission)) {
                    // The request code 112 identifies this permission request in the activity's
                    // results.
                    ActivityCompat.requestPermissions(this, permission, 112);
                }
                return "";
            }
        } else {
            deviceId = tm.getDeviceId();
            progressDialog.show();
        }
        Log.e("check", String.valueOf(deviceId));
        return deviceId;
    }

    /**
     * Returns true below M, when context or permissions is null, or when the array is empty.
     * Otherwise it stops at the first permission not granted and returns false; for example, with
     * READ_PHONE_STATE denied it returns false on the first check.
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {

            for (String permission : permissions) {

                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Builds the shared progress dialog from progress_alert_dialog with the bottomSheet style.
     * Back and outside touches are both disabled, so a request's callback is the only thing that
     * closes it.
     */
    public void progress_alert(){
        LayoutInflater li = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        // The null root means the layout's root view is created without parent layout params; the
        // dialog supplies its own window when setContentView is called.
        View promptsView = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(promptsView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

}
