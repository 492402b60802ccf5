/*
 * Verifies a money-transfer OTP together with a typed name, then opens AddSelectMoneyTransfer with
 * the limit the server returns. onCreate reads the remitter id, request id and mobile from the
 * "sharedBenefitlist" preferences and the token from Myfunctions preferences, and both network
 * calls use these fields. Submit runs validate and then callresendotpverify. Resend runs
 * callotpResend only when a network is present. Each call disables the tapped button and shows the
 * shared progress dialog, and both Retrofit callbacks dismiss the dialog and re-enable the button.
 * A successful verify may cache the returned beneficiary list as JSON in the same preferences.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerifyMTransfer extends AppCompatActivity
{

    @BindView(R.id.btnResendOtp)
    Button btnResendOtp;
    @BindView(R.id.btnSubmitOtp)
    Button btnSubmitOtp;


    /**
     * Looked up by id in onCreate rather than bound by ButterKnife, so it stays null until then;
     * validate and callresendotpverify both read it.
     */
    EditText otpEditText;
    Context activityContext;
    String token;
    String  otp;

    SharedPreferences benefitPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * remitterId, requestId and mobile are set once from preferences in onCreate; enteredName is
     * set from nameView each time verify runs.
     */
    String  remitterId, requestId, mobile, enteredName;
    Dialog progressDialog;
    /**
     * Cleared before each refill, so it holds only the list from the latest response that carried
     * one.
     */
    List<General_Response.BenefiListBean> beneficiaryList = new ArrayList<>();

    @BindView(R.id.nameView)
    EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverify_mtransfer);
        ButterKnife.bind(this);
        activityContext=this;
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();


        benefitPrefs = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        prefsEditor = benefitPrefs.edit();

        benefitPrefs.getString("Beneficiary", "");
        remitterId =benefitPrefs.getString("remetterId", "");
        requestId =benefitPrefs.getString("requestId", "");
        mobile =benefitPrefs.getString("mobile", "");
        benefitPrefs.getString("beneficiaryid", "");
        Log.d("rem_req",remitterId+" "+requestId);

        otpEditText = (EditText) findViewById(R.id.pinView);

        token = Myfunctions.getSharedpreference(this, "token", "");



        btnSubmitOtp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // Verification starts only when validate passes; unlike resend there is no network
                // check, so an offline tap ends in onFailure.
                if (validate())
                {
                    callresendotpverify(view);
                }
            }
        });

        btnResendOtp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

                // Without a network the tap does nothing and shows no message.
                if (Myfunctions.isNetworkpresent(getApplicationContext())) {
                    callotpResend(view);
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
     * Resend takes the request id read in onCreate and the mobile from "userMobile".
     */
    private void callotpResend(final View view) {
        String requestid=requestId;
        String Mobile=Myfunctions.getSharedpreference(getApplicationContext(),"userMobile","");

            // The button stays disabled until one of the callbacks runs, which blocks repeat taps
            // while a request is pending.
            view.setEnabled(false);
            progressDialog.show();

        Call<General_Response> call = Myfunctions.getApi().getmoneytransferresendotp(token,requestid,Mobile);
        call.enqueue(new Callback<General_Response>()
        {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> Response) {
                progressDialog.dismiss();
                view.setEnabled(true);
                // Retrofit gives a null body for non-2xx replies, so the HTTP code is shown
                // instead of a server message.
                if (Response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error " + Response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Both outcomes only show the server message, so a resend changes no local state.
                if (Response.body().getStatus() == 1) {
                    Toast.makeText(activityContext, Response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), Response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                view.setEnabled(true);
                t.printStackTrace();
            }
        });

    }

    /**
     * Sends the typed OTP and name with the stored token, request id, mobile and remitter id. On
     * status 1 it moves on and closes this screen; otherwise it stays open so the user can retry.
     */
    private void callresendotpverify(final View view) {
        view.setEnabled(false);

        otp=otpEditText.getText().toString();
        enteredName=nameView.getText().toString();
        Log.d("pinView _nameView1",enteredName);
            progressDialog.show();

        Call<General_Response> call = Myfunctions.getApi().getmoneytransferverifyotp(token,requestId,mobile,otp,remitterId,enteredName);
        call.enqueue(new Callback<General_Response>()
        {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> Response) {
                progressDialog.dismiss();
                view.setEnabled(true);
                if (Response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Error " + Response.code(), Toast.LENGTH_LONG).show();
                    return;
                }
                if (Response.body().getStatus() == 1) {
                    // The list is cached only when the server field equals 7 and the list is
                    // non-empty; in every other case any earlier "BeneList" value is left as it
                    // was.
                    if(Response.body().getServer()==7){
                        if(!Response.body().getBeneficiaryList().isEmpty()){
                            beneficiaryList.clear();
                            beneficiaryList.addAll(Response.body().getBeneficiaryList());

                            // Gson writes the list as a JSON array string, and commit stores it
                            // synchronously before the next activity is started.
                            Gson gson = new Gson();
                            String str_beneficiaryList = gson.toJson(beneficiaryList);
                            prefsEditor.putString("BeneList",str_beneficiaryList);
                            prefsEditor.commit();
                            Log.d("benelist_7",str_beneficiaryList);
                        }
                    }

                    // The max limit goes to the next screen as the "max_limit" extra; finish
                    // removes this screen, so pressing back does not return to OTP entry.
                    startActivity(new Intent(getApplication(), AddSelectMoneyTransfer.class).putExtra("max_limit",Response.body().getMaxlimit()));
                    finish();
                    Toast.makeText(activityContext, Response.body().getMsg(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), Response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                view.setEnabled(true);
                t.printStackTrace();
            }
        });

    }

    /**
     * Checks fields in order and stops at the first failure with an alert: OTP non-empty, name
     * non-empty, name at least 5 characters, then only ASCII letters. Pattern.matches must match
     * the whole string, so "Abcd" fails on length, "Abc de" fails on the space, and "Abcdef"
     * passes.
     */
    private boolean validate()
    {
        if (otpEditText.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "OTP", "Please enter OTP");
            return false;
        }

        else if (nameView.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Name", "Please enter name");
            return false;
        }

        else if (nameView.getText().toString().length() < 5) {
            Myfunctions.alert(this, "Name", "Enter name minimum 5 characters");
            return false;
        }

        else if (!( Pattern.matches( "[a-zA-Z]+", nameView.getText().toString() ) ) ) {
            Myfunctions.alert(this, "Name", "Name Allow Only Characters");
            return false;
        }


        return true;
    }

    /**
     * Builds the progress dialog from progress_alert_dialog in the bottomSheet style. Neither back
     * nor an outside touch can close it, so only the callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(OTPVerifyMTransfer.this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
