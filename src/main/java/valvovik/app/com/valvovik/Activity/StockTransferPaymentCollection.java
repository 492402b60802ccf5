/*
 * Records a payment collected against a stock transfer. onCreate shows the total, paid and balance
 * amounts passed in the intent and checks the entered amount when Submit is tapped.
 * callPaymentcollection then posts the amount, bill number and description with the saved token
 * and the intent's "id". On status 1 the activity returns RESULT_OK to its caller and closes;
 * other outcomes show a message, and all but status -1 turn the Submit button back on.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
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

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StockTransferPaymentCollection extends AppCompatActivity {

    TextView totalStockText, paidAmountText, balanceAmountText;
    EditText billNoInput, amountInput, descriptionInput;
    Button submitButton;
    /**
     * Read from preferences once in onCreate and reused for the request.
     */
    String token;

    /**
     * Built by progress_alert in onCreate. The user cannot dismiss it, so only the request
     * callbacks close it.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_payment_collection);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

        token = Myfunctions.getSharedpreference(StockTransferPaymentCollection.this, "token", "");

        totalStockText = (TextView) findViewById(R.id.total_stock);
        paidAmountText = (TextView) findViewById(R.id.paid_amount);
        balanceAmountText = (TextView) findViewById(R.id.balance_amount);

        billNoInput = (EditText) findViewById(R.id.bill_no);
        amountInput = (EditText) findViewById(R.id.amount);
        descriptionInput = (EditText) findViewById(R.id.description);

        submitButton = (Button) findViewById(R.id.submit);

        // Each label is "Rs. " plus the raw intent extra. A missing extra shows as "Rs. null",
        // because string concatenation turns null into "null".
        totalStockText.setText("Rs. " + getIntent().getStringExtra("amount"));
        paidAmountText.setText("Rs. " + getIntent().getStringExtra("paid_amount"));
        balanceAmountText.setText("Rs. " + getIntent().getStringExtra("balance_payment_amount"));


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short-circuit || means parseInt only runs on non-empty text. "0" and values
                // beyond int range get the same error.
                if (amountInput.getText().toString().equals("") || Myfunctions.isInvalidAmount(amountInput.getText().toString())) {
                    amountInput.setError("Amount cannot be empty");
                } else {
                    // The button is disabled so repeated taps cannot send the payment twice. Status
                    // 0, an unknown status, an unreadable response or a failed request turns it
                    // back on.
                    submitButton.setEnabled(false);
                    submitButton.setText("Processing...");
                    callPaymentcollection();
                }
            }
        });
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(StockTransferPaymentCollection.this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Reads the form when the request is made, so the text entered up to the tap is what gets
     * sent; bill number and description may be empty. The button has already been disabled by the
     * click handler before this runs.
     */
    private void callPaymentcollection() {
        progressDialog.show();
        String dseId = getIntent().getStringExtra("id");
        String amount = amountInput.getText().toString();
        String billNo = billNoInput.getText().toString();
        String description = descriptionInput.getText().toString();

        Call<General_Response> dataregister = Myfunctions.getApi().dscpaymentcollectionadd(token, dseId, amount, billNo, description);
        dataregister.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();

                try {
                    // A null body throws NullPointerException here. The catch below turns it into
                    // a "Something went wrong" toast and re-enables the button.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(StockTransferPaymentCollection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        // The empty result intent carries only RESULT_OK, which tells the caller
                        // that a payment was added.
                        Intent resultIntent = new Intent();
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows the server message in the shared alert and re-enables
                        // Submit, so the user can correct the form and send again.
                        Myfunctions.alert(StockTransferPaymentCollection.this, "Failed", response.body().getMsg());

                        submitButton.setEnabled(true);
                        submitButton.setText("Submit");
                    } else if (response.body().getStatus() == -1) {
                        // Token expired: clear it and go back to login
                        try {
                            // After the token is cleared and login opens in a fresh task, the
                            // button here is left disabled; the toast below still shows the
                            // server's message.
                            Myfunctions.setSharedpreference(StockTransferPaymentCollection.this, "token", "");
                            startActivity(new Intent(StockTransferPaymentCollection.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception e){
                        }

                        Toast.makeText(StockTransferPaymentCollection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        // An unknown status is treated as retryable: the button comes back and the
                        // server message is shown.
                        submitButton.setEnabled(true);
                        submitButton.setText("Submit");
                        Toast.makeText(StockTransferPaymentCollection.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    // The exception is only printed; the user sees a generic toast and can submit
                    // again.
                    System.out.println("MainActivity" + e);
                    submitButton.setEnabled(true);
                    submitButton.setText("Submit");
                    Toast.makeText(StockTransferPaymentCollection.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // A failure closes the progress dialog and turns the button back on for a retry.
                progressDialog.dismiss();
                t.printStackTrace();
                submitButton.setEnabled(true);
                submitButton.setText("Submit");
            }
        });
    }
}
