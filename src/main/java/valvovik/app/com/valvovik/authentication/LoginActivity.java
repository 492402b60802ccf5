/*
 * Runs the sign-in screen: it checks that username and password are filled in, gets a device
 * identifier (after asking for phone-state permission when needed), and posts a login request
 * signed with a SHA-1 code built from a fixed prefix, the ANDROID_ID and the username. A
 * successful login saves session values in shared preferences and then calls the version check.
 * The version check reads the saved token and, by its status, sends the user to change-password,
 * fingerprint, pattern-lock or main-menu screens, or shows an update or KYC dialog. The same
 * version check also runs from onCreate when a token is already stored. changePasswordFlag and
 * progressDialog are shared by both request paths.
 */
package valvovik.app.com.valvovik.authentication;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import valvovik.app.com.valvovik.Activity.ChangePassword;
import valvovik.app.com.valvovik.Activity.KycUpdateActivity;
import valvovik.app.com.valvovik.Activity.PatternLock;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Api.Encryption;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.NotificationUtils;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launched either fresh or with a "logoutfromall" extra. It routes onward by replacing the task,
 * so after a successful route the user can't go back to it.
 */
public class LoginActivity extends AppCompatActivity {
    @BindView(R.id.btnSignIn)
    Button btnSignIn;

    @BindView(R.id.etUsername)
    EditText etUsername;

    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.tvForgotPwd)
    TextView tvForgotPwd;

    @BindView(R.id.version_no)
    TextView version_no;

    @BindView(R.id.pass_visible)
    ImageView pass_visible;

    @BindView(R.id.check_lock)
    CheckBox check_lock ;
    /**
     * Only assigned inside showalertDialog; it stays null on launches that never show that alert.
     */
    AlertDialog.Builder alertBuilder;

    /**
     * Written from the login response's change-password value and read by callcheckversion; when
     * the version check runs straight from onCreate with a saved token it is still 0, so that path
     * never opens ChangePassword.
     */
    int changePasswordFlag=0;
    /**
     * Request code for the READ_PHONE_STATE permission prompt; onRequestPermissionsResult compares
     * against it before retrying the login.
     */
    private static final int REQUEST = 112;

    /**
     * Built once by progress_alert in onCreate, before any request can call show(); each callback
     * dismisses it on both success and failure.
     */
    Dialog progressDialog;
    /**
     * Sent to the server by callcheckversion and also saved under the "version" preference key on
     * each creation.
     */
    String versionName;
    /**
     * Created in onCreate, registered in onResume for two actions and unregistered in onPause, so
     * it only receives broadcasts while the screen is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Takes Slidemenu's simple name, so this class's Firebase log lines appear under that tag.
     */
    private static final String TAG = Slidemenu.class.getSimpleName();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must come before callcheckversion below, because that method shows progressDialog
        // straight away.
        progress_alert();

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            // Reads this app's own package entry; flag 0 asks for no extra data beyond fields such
            // as versionName.
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = info.versionName;
        // Shown as for example "V : 2.1" when versionName is "2.1".
        version_no.setText("V : "+versionName);
        // Shows the login alert only when the extra exists and holds a value other than "yes"; for
        // example "no" shows it, while "yes" or a missing extra does not.
        if (null!=getIntent().getExtras()&&null!=getIntent().getExtras().getString("logoutfromall")&&
                !getIntent().getExtras().getString("logoutfromall").equals("yes")){
            showalertDialog();
        }
        // Resets the poll flag on each creation; a successful version check writes the server
        // value again at the pattern-routing step.
        Myfunctions.setSharedpreference(LoginActivity.this,"poll_question","");

        // Handles the two local broadcast actions registered in onResume; any other action falls
        // through both checks and is ignored.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // gcm successfully registered
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                    // Logs the reg id the Firebase code has saved by now in the "ah_firebase"
                    // preferences.
                    displayFirebaseRegId();

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");

                    // Shows the pushed text only while this screen is resumed, since the receiver
                    // is unregistered in onPause.
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // Logs whatever reg id is stored when the screen is created, before any broadcast arrives.
        displayFirebaseRegId();


        // Prefills the username field from the saved "usermail" value and moves focus to the
        // password, so a returning user only types the password.
        if(!Myfunctions.getSharedpreference(LoginActivity.this,"usermail","").equals("")){

            Log.e("email",Myfunctions.getSharedpreference(LoginActivity.this,"usermail",""));

            etUsername.setText(Myfunctions.getSharedpreference(LoginActivity.this,"usermail",""));

            etPwd.requestFocus();
        }



        // Skips the login form when a token is already stored and the network is up; the version
        // check then decides where to go. With no token the user has to sign in.
        if (!Myfunctions.getSharedpreference(LoginActivity.this,"token","").equals("")) {
            if (Myfunctions.isNetworkpresent(LoginActivity.this)) {
                callcheckversion();
            }
        }

        // Saved under "version" on each creation, even when the package lookup above failed.
        Myfunctions.setSharedpreference(getApplicationContext(),"version",versionName);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is attempted only when both fields are non-empty and a network is present;
                // permission handling happens inside callservice.
                if(validate()) {
                    if (Myfunctions.isNetworkpresent(LoginActivity.this)) {
                        callservice();
                    }
                }
            }
        });

        // Toggles visibility by comparing against the shared singleton transformation instances;
        // if the field has neither of them, neither branch runs and nothing changes.
        pass_visible.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // if password currently hidden then show it on button click
                if (etPwd.getTransformationMethod() == PasswordTransformationMethod.
                        getInstance()) {

                    // so that password will be shown
                    etPwd.setTransformationMethod
                            (HideReturnsTransformationMethod.getInstance());

                    // change icon for hide or show
                    pass_visible.setImageDrawable(getResources().
                            getDrawable(R.drawable.show_pass));

                    // else hide the password
                } else if (etPwd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {

                    // ser transformation to password
                    // so that password will be hide
                    etPwd
                            .setTransformationMethod(PasswordTransformationMethod.getInstance());

                    // change icon form show to hide
                    pass_visible.setImageDrawable(getResources().
                            getDrawable(R.drawable.hide_pass));
                }
            }
        });

        // Opens the password-recovery screen without finishing this one, so Back returns here.
        tvForgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPassword.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Posts the stored token and versionName. Status 1 marks the user logged in and routes onward,
     * 0 forces an update dialog, -3 asks for KYC, -1 clears the token and restarts this screen,
     * and any other status shows the server message. It reads the token from preferences, so after
     * a login it must run only once callservice has saved the new token.
     */
    private void callcheckversion(){
        progressDialog.show();

        String token = Myfunctions.getSharedpreference(getApplicationContext(),"token","");
        Call<General_Response> call = Myfunctions.getApi().checkversion(token,versionName);
        call.enqueue(new Callback<General_Response>() {

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                // An empty body, for example from an HTTP error, just returns after the progress
                // dialog is dismissed, with no message to the user.
                if (response.body() == null) return;
                // Saved before the status branches, so the KYC status is kept whatever status
                // comes back.
                Myfunctions.setSharedpreference(LoginActivity.this,"kyc_status",response.body().getKyc_status());

                if(response.body().getStatus()==1)
                {
                    Constants.userLoggedin =true;
                    // A pending password change takes priority over pattern and fingerprint
                    // routing. This screen is not finished, and the password field is cleared so
                    // it isn't left filled in when the user comes back.
                    if (changePasswordFlag==1){
                        etPwd.setText("");
                        Intent intent = new Intent(LoginActivity.this, ChangePassword.class);
                        intent.putExtra("from","login");
                        startActivity(intent);
                    }else {

                        // These server values are saved before routing so the next screens can
                        // read them from preferences.
                        Myfunctions.setSharedpreference(LoginActivity.this,"pattern_lock",response.body().getLogin_pattern());

                        Myfunctions.setSharedpreference(LoginActivity.this,"username",response.body().getUsername());
                        Myfunctions.setSharedpreference(LoginActivity.this,"amountpaid_label",response.body().getAmountpaid_label());
                        Myfunctions.setSharedpreference(LoginActivity.this,"whatsapp_no_update",response.body().getWhatsappno_updatestatus());
                        Myfunctions.setSharedpreference(LoginActivity.this,"poll_question",response.body().getPole_status());
                        Myfunctions.setSharedpreference(LoginActivity.this,"spin_wheel",response.body().getSpinwheel_status());

                        try {
                            Intent intent = null;
                            // Routing table. A local "check_pattern_skip" of "true" always goes to
                            // Slidemenu with pattern "skip". Otherwise, when fingerprint is
                            // usable, a fingerprint status of "1" together with a non-empty
                            // pattern opens FingerPrintActivity. An empty pattern opens
                            // PatternLock to set one, a pattern status of "1" opens PatternLock in
                            // "slide" mode, and anything else goes to Slidemenu. For example,
                            // fingerprint status "1" with pattern "" gives set_pass.
                            if(Myfunctions.getSharedpreference(LoginActivity.this,"check_pattern_skip","").equals("true"))
                            {
                                intent = new Intent(LoginActivity.this, Slidemenu.class)
                                        .putExtra("pattern", "skip");

                            }else {
                                if (canUseFingerprint()) {

                                    if(response.body().getFingerprint_status().equals("1") && !response.body().getLogin_pattern().equals(""))
                                    {
                                        intent = new Intent(LoginActivity.this,FingerPrintActivity.class).putExtra("screen_lock",response.body().getLogin_pattern())
                                                .putExtra("pattern_sts",response.body().getPattern_status());

                                    }
                                    else if (response.body().getLogin_pattern().equals("")) {
                                        intent = new Intent(LoginActivity.this, PatternLock.class)
                                                .putExtra("type", "set_pass");
                                    }
                                    else if (response.body().getPattern_status().equals("1")) {
                                        intent = new Intent(LoginActivity.this, PatternLock.class)
                                                .putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                    }
                                    else {
                                        intent = new Intent(LoginActivity.this, Slidemenu.class)
                                                .putExtra("pattern", "skip");
                                    }


                                } else {
                                    // Without usable fingerprint the same three-way choice
                                    // applies, minus the fingerprint screen.
                                    if (response.body().getLogin_pattern().equals("")) {
                                        intent = new Intent(LoginActivity.this, PatternLock.class)
                                                .putExtra("type", "set_pass");
                                    }
                                    else if (response.body().getPattern_status().equals("1")) {
                                        intent = new Intent(LoginActivity.this, PatternLock.class)
                                                .putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                                    }
                                    else {
                                        intent = new Intent(LoginActivity.this, Slidemenu.class)
                                                .putExtra("pattern", "skip");
                                    }

                                }
                            }
                            // Clearing the task and finishing means Back from the next screen
                            // leaves the app instead of returning to login.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();

                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                            Intent intent = null;
                            if (response.body().getLogin_pattern().equals("")) {
                                intent = new Intent(LoginActivity.this, PatternLock.class)
                                        .putExtra("type", "set_pass");
                            }
                            else if (response.body().getPattern_status().equals("1")) {
                                intent = new Intent(LoginActivity.this, PatternLock.class)
                                        .putExtra("type", "slide").putExtra("screen_lock", response.body().getLogin_pattern());
                            }
                            else {
                                intent = new Intent(LoginActivity.this, Slidemenu.class)
                                        .putExtra("pattern", "skip");
                            }

                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK); startActivity(intent);
                            finish();

                        }

                    }

                }else if(response.body().getStatus()==0){
                    // A status of 0 blocks the user: the dialog can't be cancelled, the Cancel
                    // button is hidden, and UPDATE opens the store only when the network is
                    // present, otherwise the dialog stays open.
                    Constants.userLoggedin=false;
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.logout_alert, null);
                    final Dialog dialog = new Dialog(LoginActivity.this, R.style.bottomSheet);
                    dialog.setContentView(layout);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    final GifImageView gif_image = layout.findViewById(R.id.gif_img);
                    final TextView title_txt = layout.findViewById(R.id.title_txt);
                    final TextView response_msg = layout.findViewById(R.id.response_msg);
                    Button button_cancel = layout.findViewById(R.id.cancel);
                    Button button_yes = layout.findViewById(R.id.button_ok);
                    gif_image.setImageResource(R.drawable.kansas_full_logo);
                    gif_image.setColorFilter(ContextCompat.getColor(LoginActivity.this, R.color.kansasThemeOrange), PorterDuff.Mode.SRC_IN);
                    button_yes.setText("UPDATE");
                    button_cancel.setText("Cancel");
                    title_txt.setText("New version available");
                    response_msg.setText("Please update the app to new version");
                    button_yes.setTextColor(getResources().getColor(R.color.colorGreen));
                    button_cancel.setVisibility(View.GONE);
                    button_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                    button_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Myfunctions.isNetworkpresent(LoginActivity.this)) {
                                launchMarket();
                            }

                        }
                    });

                }else if(response.body().getStatus()==-3){
                    // Unlike the update dialog this one can be dismissed with Back. Its button
                    // starts KycUpdateActivity for result with code 231, passing the skip status,
                    // the user reference id and the reject reason from this response.
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layout = inflater.inflate(R.layout.progress_failed_alert_dialog, null);
                    final Dialog dialog = new Dialog(LoginActivity.this, R.style.bottomSheet);
                    dialog.setContentView(layout);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    final TextView title_txt = layout.findViewById(R.id.title_txt);
                    final TextView response_msg = layout.findViewById(R.id.response_msg);
                    Button button_yes = layout.findViewById(R.id.button_ok);
                    GifImageView gif_image = layout.findViewById(R.id.gif_img);
                    title_txt.setTextColor(getResources().getColor(R.color.colorRed));
                    title_txt.setText("Update KYC");
                    response_msg.setText("Please Update KYC details..");
                    gif_image.setImageResource(R.drawable.cancel);
                    button_yes.setVisibility(View.VISIBLE);
                    button_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivityForResult(new Intent(LoginActivity.this, KycUpdateActivity.class).putExtra("kyc_skipstatus",response.body().getKyc_skipstatus()).
                                    putExtra("user_ref_id",response.body().getUser_refid()).
                                    putExtra("kyc_reject",response.body().getKycreject_reason()),231);

                        }
                    });
                } else if(response.body().getStatus()==-1){
                    // Clearing the token first means the restarted screen won't run the version
                    // check again in onCreate; any exception here is dropped.
                    try {
                        Myfunctions.setSharedpreference(LoginActivity.this, "token", "");
                        startActivity(new Intent(LoginActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }catch (Exception e){}
                }else {
                    // Covers every status not handled above, for example -2, by showing the
                    // server's message.
                    Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                }


            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 231 (KYC update) with RESULT_OK reruns the version check so routing can
        // continue; other results leave the screen as it is.
        if (requestCode == 231) {
            if (resultCode == RESULT_OK) {
                callcheckversion();

            }
        }

    }


    /**
     * Sends the login request. If READ_PHONE_STATE is missing on Android 6 or later it asks for
     * the permission and returns without sending; onRequestPermissionsResult calls this method
     * again once the permission is granted.
     */
    private void callservice() {
        String imei;
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        //for permission handling after Android - Marsh Mellow
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // The early return means no progress dialog is shown and no request is sent until the
            // permission prompt is answered.
            if (ContextCompat.checkSelfPermission(this,
                    android.Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSIONS = {android.Manifest.permission.READ_PHONE_STATE};
                if (!hasPermissions(this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST );
                }

                return;
            }
            // Android 10 and above use ANDROID_ID in place of the IMEI
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                imei = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
            }else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                imei = telephonyManager.getImei();
            else
                imei = telephonyManager.getDeviceId();

            // Shown only after the permission check passes, so an early return never leaves the
            // dialog on screen.
            progressDialog.show();

        } else {//if below Android - Marsh Mello version
            imei = telephonyManager.getDeviceId();
            progressDialog.show();
        }

        Log.e("check",String.valueOf(imei));
        // Both fields are trimmed here, so surrounding spaces are never sent, even though validate
        // checks the untrimmed text.
        String username = etUsername.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String device_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Stays null if hashing throws; the request is still sent with a null auth code.
        String auth_code = null;

        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        // Null until Firebase has stored a registration id; it is passed through to the login call
        // as it is.
        String regId = pref.getString("regId", null);

        // The hash input joins a fixed prefix, the ANDROID_ID and the trimmed username, so the
        // code changes whenever the device or the username changes.
        String text = "AUTH_SALT_PLACEHOLDER"+device_id+username;
        try {
            auth_code =Encryption.SHA1(text);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Copy of the identifier for the callback, which forwards it to the OTP screen.
        String finalImei = imei;
        // Sends the auth code, credentials, a literal 1, the phone identifier, ANDROID_ID and
        // Firebase reg id in that order.
        Call<Register_Account_Response> call = Myfunctions.getApi().login(auth_code,username,password,1,imei,device_id,regId);
        call.enqueue(new Callback<Register_Account_Response>() {

            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<Register_Account_Response> call, Response<Register_Account_Response> response) {
                // Dismissed first so that the dialog closes even when parsing below throws.
                progressDialog.dismiss();

                // The whole response is handled inside one try, so a null body, bad JSON or
                // missing array entries all end in the alert with the HTTP status message.
                try {

                    if(response.body().getStatus()==1)
                    {
                        // Saved for the version check that follows; a value of 1 sends the user to
                        // ChangePassword instead of pattern routing.
                        changePasswordFlag=response.body().getChangepassword();
                        Myfunctions.setSharedpreference(LoginActivity.this,"token",response.body().getToken());
                        Myfunctions.setSharedpreference(LoginActivity.this,"username",response.body().getName());
                        Myfunctions.setSharedpreference(LoginActivity.this,"moderntrade",response.body().getModerntrade());
                        Myfunctions.setSharedpreference(LoginActivity.this,"userid",response.body().getUserid());
                        Myfunctions.setSharedpreference(LoginActivity.this,"smsnum",response.body().getSms_no());
                        Myfunctions.setSharedpreference(LoginActivity.this,"payment_request",response.body().getPayment_request());
                        Myfunctions.setSharedpreference(LoginActivity.this,"usertype",response.body().getUser_type());
                        // The mobile-number field must be JSON array text with at least three
                        // objects: index 0 holding super_distributor, 1 distributor and 2
                        // marketing_person. Fewer entries or a missing key throw JSONException,
                        // which lands in the catch below.
                        JSONArray phone_number = new JSONArray(response.body().getMobile_no());

                        String super_distributor = phone_number.getJSONObject(0).getString("super_distributor");
                        String distributor = phone_number.getJSONObject(1).getString("distributor");
                        String marketing_person = phone_number.getJSONObject(2).getString("marketing_person");

                        Log.e("object",super_distributor+distributor+marketing_person);
                        if(super_distributor!=null)
                            Myfunctions.setSharedpreference(LoginActivity.this,"super_distributor",super_distributor);
                        else
                            Myfunctions.setSharedpreference(LoginActivity.this,"super_distributor","");

                        if(distributor!=null) {
                            Myfunctions.setSharedpreference(LoginActivity.this, "distributor", distributor);
                            Log.e("dist11", distributor);
                        }
                        else {
                            Myfunctions.setSharedpreference(LoginActivity.this, "distributor", "");
                            Log.e("dist11", distributor);
                        }
                        if(marketing_person!=null)
                            Myfunctions.setSharedpreference(LoginActivity.this,"marketing_person",marketing_person);
                        else
                            Myfunctions.setSharedpreference(LoginActivity.this,"marketing_person","");

                        // Runs only after the token is saved above, because callcheckversion reads
                        // the token from preferences rather than from this response.
                        callcheckversion();


                    }
                    else
                    if(response.body().getStatus()==-2)
                    {
                        // Status -2 needs OTP verification. This screen is not finished, and the
                        // user reference id, device identifier and type "login" go to the OTP
                        // screen.
                        Intent intent = new Intent(LoginActivity.this, LoginOtpVerify.class);
                        intent.putExtra("user_id",response.body().getUser_refid()).putExtra("imei",finalImei)
                                .putExtra("type","login");
                        startActivity(intent);

                    }
                    else if(response.body().getStatus()==0)
                    {
                        // Status 0 and any other unhandled status both show the server message in
                        // a "Failed" alert.
                        Myfunctions.alert(LoginActivity.this,"Failed",response.body().getMsg());

                    }

                    else
                    {
                        Myfunctions.alert(LoginActivity.this,"Failed",response.body().getMsg());

                    }
                }
                catch (Exception e)
                {
                    // Falls back to the HTTP message because the body may be missing or only
                    // partly parsed.
                    System.out.println("MainActivity"+e);
                    Myfunctions.alert(LoginActivity.this,"Failed",response.message());

                }


            }
        });
    }

    /**
     * Returns true only on Android 6 or later when the lock screen is secured, USE_FINGERPRINT is
     * granted, and the device has sensor hardware with at least one enrolled fingerprint; any
     * failed check returns false.
     */
    private  boolean canUseFingerprint()
    {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);

            if (!keyguardManager.isKeyguardSecure()) {
                return false;
            }
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.USE_FINGERPRINT ) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }

            if(fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    @Override
    protected void onPause() {
        // Pairs with the two registrations in onResume, so broadcasts are not delivered while the
        // screen is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }


    // Fetches reg id from shared preferences
// and logs it
    private void displayFirebaseRegId() {
        // Uses the same "ah_firebase" store and "regId" key that callservice reads for the login
        // request.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        Log.e(TAG, "Firebase reg id: " + regId);

        // An empty or null id logs the "not received yet" line instead of the id.
        if (!TextUtils.isEmpty(regId))
            Log.e("Firebase Reg Id: ", regId);
        else
            Log.e("Firebase Reg Id ", "is not received yet!"+ regId);
    }

    /**
     * Returns true below Android 6, when context or permissions is null, or when the array is
     * empty. Otherwise it returns false at the first permission that is not granted.
     */
    private static boolean hasPermissions(Context context, String... permissions){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null){
            for (String permission: permissions){
                if (ContextCompat.checkSelfPermission(context,permission)
                        != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone-state request is handled. A grant retries the login, while a denial or an
        // empty result (a cancelled prompt) leaves the screen idle with no message.
        switch(requestCode){
            case REQUEST:
                if (grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    callservice();
                break;

        }
    }

    @Override
    public void onResume() {
        // Registers one receiver for both actions on every resume; onPause removes it again each
        // time.
        super.onResume();

        // register GCM registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());

    }

    /**
     * Builds the shared progress dialog that Back and outside taps can't dismiss; it is shown
     * later by callers, never here.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(LoginActivity.this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    private void launchMarket() {
        // The market scheme hands the request to whatever installed store app can open this
        // package's details page.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market URI; the update dialog stays open.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shown for a logout-from-all launch. Pressing OK clears stored values through
     * Myfunctions.clearValues, while closing it with Back skips that clearing because the dialog
     * is cancelable.
     */
    private void showalertDialog(){

        alertBuilder = new AlertDialog.Builder(new ContextThemeWrapper(LoginActivity.this, R.style.myDialog));

        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("Alert");
        alertBuilder.setMessage("Please Login to continue.");

        alertBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {


                dialog.dismiss();

                Myfunctions.clearValues(LoginActivity.this);

            }
        });
        if (alertBuilder != null) {
            alertBuilder.show();
        }
    }

    /**
     * Checks the raw text, so whitespace-only input passes here even though callservice sends the
     * trimmed, empty value. The username is checked first, so only one alert appears at a time.
     */
    private boolean validate(){

        if(etUsername.getText().toString().isEmpty()){
            Myfunctions.alert(LoginActivity.this,"User Name","Username should not be empty");

            return false;
        }else if(etPwd.getText().toString().isEmpty()){
            Myfunctions.alert(LoginActivity.this,"Password","Password should not be empty");
            return false;
        }

        return true;
    }

}
