/*
 * Collects an OTP, and in one mode a name, with the behaviour chosen by the "from" intent extra.
 * When "from" is "transfer", it validates the name and calls the verify API with the token and the
 * "reqid" extra, then returns the server's request id to the caller on success. In every other
 * mode it makes no network call and returns the typed OTP with the "bid", "mtid" and "req_id"
 * extras through setResult. The resend button and textView6 are always hidden, and the name field
 * is hidden outside transfer mode.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerifyMTransferUpdated extends AppCompatActivity {

    @BindView(R.id.btnResendOtp)
    Button btnResendOtp;
    @BindView(R.id.btnSubmitOtp)
    Button btnSubmitOtp;

    EditText otpEditText;
    Context activityContext;
    String token;
    String otp;

    String enteredName;
    Dialog progressDialog;
    List<General_Response.BenefiListBean> beneficiaryList = new ArrayList<>();

    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.textView6)
    TextView textView6;

    @BindView(R.id.nameView)
    EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpverify_mtransfer);
        ButterKnife.bind(this);
        activityContext = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();

        otpEditText = (EditText) findViewById(R.id.pinView);

        token = Myfunctions.getSharedpreference(this, "token", "");

        btnSubmitOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validate()) {
                    // The activity must be started with a "from" extra, because equals is called
                    // on it directly here, in onCreate and in validate.
                    if(getIntent().getStringExtra("from").equals("transfer")){
                        callresendotpverify(view);
                    }
                    else{
                        // In this mode the screen only relays data: the caller gets the OTP plus
                        // the bid, mtid and req_id extras it passed in.
                        Intent intent = new Intent();
                        intent.putExtra("otp",otpEditText.getText().toString());
                        intent.putExtra("bid",getIntent().getStringExtra("bid"));
                        intent.putExtra("mtid",getIntent().getStringExtra("mtid"));
                        intent.putExtra("req_id",getIntent().getStringExtra("req_id"));
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                }

            }
        });

        // Resend is offered in neither mode.
        btnResendOtp.setVisibility(View.GONE);
        textView6.setVisibility(View.GONE);


        // Hiding the name here matches validate, which checks the name only in transfer mode.
        if(!getIntent().getStringExtra("from").equals("transfer")){
            nameView.setVisibility(View.GONE);
            start_length_no.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



    /**
     * Used only in transfer mode. The button stays disabled and the dialog stays shown until one
     * of the callbacks runs.
     */
    private void callresendotpverify(final View view) {
        view.setEnabled(false);

        otp = otpEditText.getText().toString();
        enteredName = nameView.getText().toString();

        String transId = getIntent().getStringExtra("reqid");

        progressDialog.show();

        Call<General_Response> call = Myfunctions.getApi().moneytransferverifyotp(token, otp,enteredName,transId);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> Response) {
                progressDialog.dismiss();
                view.setEnabled(true);

                // A null body and a network failure each show a fixed message rather than the HTTP
                // code.
                if (Response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }

                // On any status other than 1 the screen stays open with the server message, so the
                // user can try again.
                if (Response.body().getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("requestid",Response.body().getRequestid());
                    // The caller receives the server's requestid.
                    setResult(RESULT_OK,intent);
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
                Toast.makeText(getApplicationContext(), "Network error, please try again", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * The OTP must be non-empty in both modes. In transfer mode the name must also be non-empty,
     * at least 5 characters and letters only, so "Abcde" passes and "Abc12" fails. In any other
     * mode, any non-empty OTP is accepted.
     */
    private boolean validate() {
        if (otpEditText.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "OTP", "Please enter OTP");
            return false;
        }

       else if (getIntent().getStringExtra("from").equals("transfer")) {
           if(nameView.getText().toString().isEmpty()){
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


        return true;
    }

    /**
     * onCreate builds this dialog before any click can show it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(OTPVerifyMTransferUpdated.this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
