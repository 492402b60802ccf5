package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import okhttp3.MultipartBody;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for a new wallet top-up request: amount, payment mode, payee, bank reference, remarks and
 * an optional proof image, sent as the multipart paymentrequest. A good reply returns RESULT_OK,
 * so the request list reloads.
 */
public class PaymentRequestActivity extends AppCompatActivity {

    // Position i of the mode spinner is payment mode code i + 1.
    static final String[] PAYMENT_MODES = {"IMPS", "NEFT", "RTGS", "ONLINE", "CREDIT"};

    EditText amountInput, payeeNameInput, bankReferenceInput, remarksInput;
    Spinner paymentModeSpinner;
    ImageView proofImage;
    Button submitButton;
    String token, imagePath;

    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

        token = Myfunctions.getSharedpreference(this, "token", "");

        amountInput = (EditText) findViewById(R.id.amount);
        paymentModeSpinner = (Spinner) findViewById(R.id.payment_mode);
        payeeNameInput = (EditText) findViewById(R.id.payee_name);
        bankReferenceInput = (EditText) findViewById(R.id.bank_reference);
        remarksInput = (EditText) findViewById(R.id.remarks);
        proofImage = (ImageView) findViewById(R.id.image_view);
        submitButton = (Button) findViewById(R.id.submit);

        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, PAYMENT_MODES);
        modeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        paymentModeSpinner.setAdapter(modeAdapter);

        proofImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (amountInput.getText().toString().equals("")) {
                    amountInput.setError("Amount cannot be empty");
                } else {
                    submitButton.setEnabled(false);
                    callSubmit();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            imagePath = FormParts.copyToCache(this, data.getData());
            proofImage.setImageURI(data.getData());
        }
    }

    String paymentMode() {
        return String.valueOf(paymentModeSpinner.getSelectedItemPosition() + 1);
    }

    MultipartBody.Part imagePart() {
        return FormParts.file("proof_image", imagePath);
    }

    Call<General_Response> submitCall() {
        return Myfunctions.getApi().paymentrequest(FormParts.text(token),
                FormParts.text(amountInput.getText().toString()), FormParts.text(paymentMode()),
                FormParts.text(payeeNameInput.getText().toString()), imagePart(),
                FormParts.text(bankReferenceInput.getText().toString()),
                FormParts.text(remarksInput.getText().toString()));
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callSubmit() {
        progressDialog.show();
        submitCall().enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                submitButton.setEnabled(true);
                try {
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(PaymentRequestActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.setSharedpreference(PaymentRequestActivity.this, "token", "");
                        startActivity(new Intent(PaymentRequestActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        Toast.makeText(PaymentRequestActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Myfunctions.alert(PaymentRequestActivity.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("PaymentRequestActivity" + e);
                    Toast.makeText(PaymentRequestActivity.this, "Request failed, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submitButton.setEnabled(true);
                t.printStackTrace();
            }
        });
    }
}
