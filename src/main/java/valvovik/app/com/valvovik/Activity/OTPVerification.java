/*
 * Screen where the user types a one-time code and sends it to the server, either to verify a
 * remitter or to verify a newly added beneficiary. onCreate loads the saved remitter and
 * beneficiary details, builds a shared progress dialog and picks the mode from the launching
 * intent's beneficiaryid extra: an empty value means remitter mode with a resend button, any other
 * value means beneficiary mode. Each request disables the clicked button and shows the progress
 * dialog, and both the failure and the response callbacks undo this. On success, remitter mode
 * opens AddSelectMoneyTransfer, while beneficiary mode stores the returned beneficiary list as
 * JSON and, after an alert, opens BeneficiaryList.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerification extends MyBaseActivity {
    EditText otpField;
    @BindView(R.id.btnResendOtp)
    Button btnResendOtp;
    @BindView(R.id.btnSubmitOtp)
    Button btnSubmitOtp;
    Context activityContext;
    String token;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor preferencesEditor;

    String remitterId;
    String beneficiaryName;
    String beneficiaryId;
    String mobile;

    /**
     * Filled only from a successful beneficiary verification response and then written to
     * preferences as JSON.
     */
    List<General_Response.BenefiListBean> beneficiaryList = new ArrayList<>();
    /**
     * Created once in progress_alert and reused by every request on this screen.
     */
    Dialog progressDialog;
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_otp);
  ButterKnife.bind(this);
    activityContext = this;
// Remitter and beneficiary details come from this private preferences file; each missing key
// yields an empty string, which is then sent to the server unchanged.
sharedPreferences = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
preferencesEditor = sharedPreferences.edit();
    remitterId = sharedPreferences.getString("remetterId", "");
    beneficiaryName = sharedPreferences.getString("Beneficiary", "");
    beneficiaryId = sharedPreferences.getString("beneficiaryid", "");
    mobile = sharedPreferences.getString("mobile", "");
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
   getSupportActionBar().setDisplayHomeAsUpEnabled(true); //show back button
   getSupportActionBar().setDisplayShowHomeEnabled(true);
  // Must run before the click listeners are attached, since every request handler shows and
  // dismisses this dialog.
  progress_alert();
    // The code field is looked up by hand rather than through the view binding.
    otpField=(EditText) findViewById(R.id.pinView);
    // resending is only offered for remitter verification, not when adding a beneficiary
    if(getIntent().getStringExtra("beneficiaryid").equals("")){
        // The launching intent must carry a beneficiaryid extra; an empty string selects remitter
        // verification, where resending the code is offered.
        btnResendOtp.setVisibility(View.VISIBLE);
    }
    else
    {
        btnResendOtp.setVisibility(View.GONE);
    }
   // token is sent as the first argument of every request made here.
   token = Myfunctions.getSharedpreference(OTPVerification.this, "token", "");
    // The same beneficiaryid extra is checked again on each click to route the code to the
    // remitter or the beneficiary verification request.
    btnSubmitOtp.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        if(validate()){
            if(getIntent().getStringExtra("beneficiaryid").equals("")){
                callresendotpverify(view);
            }
            else {
                callresendotpverifyAddBen(view);
            }
        }
    }
});
    btnResendOtp.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Without a network connection the click does nothing and shows no message.
            if(Myfunctions.isNetworkpresent(getApplicationContext())){
                callotpResend(view);
            }

        }
    });
}
    /**
     * Asks the server to send a new code, using the request id from the launching intent and the
     * mobile number stored under userMobile.
     */
    private void callotpResend(final View view) {
        String requestid = getIntent().getStringExtra("requestid");
        String mobileNumber = Myfunctions.getSharedpreference(this, "userMobile", "");
        // Disabling the button stops a second resend while this one is pending; both callbacks
        // enable it again.
        view.setEnabled(false);
        progressDialog.show();
        Myfunctions.getApi().getmoneytransferresendotp(token, requestid, mobileNumber)
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        // Retrofit gives a null body for unsuccessful HTTP responses, so such a
                        // response ends here with no message shown.
                        if (response.body() == null) {
                            return;
                        }
                        // Both outcomes show the server's message; only the context passed to the
                        // toast differs.
                        if (response.body().getStatus() == 1) {
                            Toast.makeText(activityContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Verifies the remitter's code; unlike the other two requests, the request id is read from
     * preferences (requestId) instead of the intent, and the last argument is always an empty
     * string.
     */
    private void callresendotpverify(final View view) {
        view.setEnabled(false);
        String mobileNumber = Myfunctions.getSharedpreference(this, "userMobile", "");
        String remitter=sharedPreferences.getString("remetterId","");
        String requestid=sharedPreferences.getString("requestId","");

        progressDialog.show();
        Myfunctions.getApi().getmoneytransferverifyotp(token, requestid, mobileNumber,
                otpField.getText().toString(),remitter,"")
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        if (response.body() == null) {
                            return;
                        }
                        // A status of 1 counts as verified and moves on to AddSelectMoneyTransfer,
                        // finishing this screen so Back does not return to it.
                        if (response.body().getStatus() == 1) {
                            startActivity(new Intent(OTPVerification.this, AddSelectMoneyTransfer.class));
                              finish();
                            Toast.makeText(activityContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }
    /**
     * Verifies a beneficiary's code, sending the request id from the intent together with the
     * beneficiary and remitter values loaded in onCreate.
     */
    private void callresendotpverifyAddBen(final View view) {

        view.setEnabled(false);
        String requestid = getIntent().getStringExtra("requestid");
        progressDialog.show();
        Myfunctions.getApi().getmoneytransferbeneficiaryverifyotp(token, requestid, beneficiaryId,
                otpField.getText().toString(),beneficiaryName,remitterId,mobile)
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        view.setEnabled(true);
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getStatus() == 1) {
                            // The cached list under BeneList is replaced only when the server
                            // returns a list; a null list leaves the earlier cached value in
                            // place.
                            if (response.body().getBeneficiaryList() != null) {
                                beneficiaryList.clear();
                                beneficiaryList.addAll(response.body().getBeneficiaryList());
                                Gson gson = new Gson();
                                String json = gson.toJson(beneficiaryList);
                                preferencesEditor.putString("BeneList", json);
                                // commit writes synchronously, so the JSON is stored before
                                // BeneficiaryList can be opened from the dialog.
                                preferencesEditor.commit();
                            }
                            // The user must press OK before navigation happens; the max_limit
                            // extra received by this screen is passed on to BeneficiaryList.
                            AlertDialog.Builder builder = new AlertDialog.Builder(OTPVerification.this);
                            builder.setTitle("Alert");

                            builder.setMessage(response.body().getMsg());

                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(OTPVerification.this, BeneficiaryList.class);
                                            intent.putExtra("max_limit", getIntent().getStringExtra("max_limit"));
                                            startActivity(intent);
                                            finish();
                                            dialog.dismiss();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.show();

                        } else {
                            // A failed verification is reported twice, as an alert dialog and as a
                            // toast, and the screen stays open for another try.
                            Myfunctions.alert(OTPVerification.this, "Failed", response.body().getMsg());
                            Toast.makeText(getApplicationContext(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }
                });
    }
    /**
     * Only rejects an empty code; any non-empty text is sent without checks on length or digits.
     */
    private boolean validate() {

        if (otpField.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "OTP", "Please enter OTP");
            return false;
        }

        return true;
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the Back button.
        onBackPressed();
        return true;
    }
    /**
     * Builds the progress dialog from its own layout; because it cannot be cancelled by Back or an
     * outside touch, only the request callbacks close it.
     */
    public void progress_alert() {

        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(OTPVerification.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
