/*
 * Screen where the user enters an amount, payee name and remarks and pays online through the
 * PaymentStandard gateway activity. On submit the form is validated, a random order id and the
 * amount in paise are prepared, and the server is asked to register the payment. A success reply
 * stores the server's request id and launches the gateway. The gateway's result comes back through
 * onActivityResult and is reported to the server with that request id. Every server call shares
 * the stored session token and one blocking progress dialog, and any status of -1 clears the token
 * and sends the user back to login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnora.in.ipg.PaymentStandard;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.NotesResponse;
import valvovik.app.com.valvovik.Response.OnlinePaymentResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlinePayment extends MyBaseActivity {
    @BindView(R.id.etamount)
    EditText etamount;
    @BindView(R.id.paymentmode)
    TextView paymentmode;
    @BindView(R.id.payee_name)
    EditText payee_name;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.tvDisclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Amount times 100 as text, set on each submit and passed to the gateway as the transaction
     * amount.
     */
    String amountInPaise;
    /**
     * Session token read from shared preferences in onCreate and sent with every server call here.
     */
    String token14;
    Dialog progressDialog;

    /**
     * Server's id for the current payment, set only when the start call returns status 1; a
     * gateway result is ignored while this is still null.
     */
    String requestId;
    /**
     * Random id drawn on each submit and sent both to the server and to the gateway.
     */
    int orderId;

    public OnlinePayment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Registers the payment with the server before any money moves, sending the typed fields and
     * the order id; only a status of 1 goes on to open the gateway.
     */
    private void callonlinepayment() {
        progressDialog.show();
        Call<OnlinePaymentResponse> response = Myfunctions.getApi().onlinepayment(token14, etamount.getText().toString(), payee_name.getText().toString(), remarks.getText().toString(), "" + orderId);
        response.enqueue(new Callback<OnlinePaymentResponse>() {
            @Override
            public void onResponse(Call<OnlinePaymentResponse> call, Response<OnlinePaymentResponse> response) {
                progressDialog.dismiss();
                try {
                    // Submit was disabled on click, so it is enabled again on every server reply
                    // to allow a retry.
                    submit.setEnabled(true);
                    // Status 1 is success, 0 is a refusal with a message, -1 means the session is
                    // no longer valid, and any other value only shows the message.
                    if (response.body().getStatus() == 1) {

                        requestId = response.body().getRequest_id();
                        requestPayment();
                    } else if (response.body().getStatus() == 0) {


                        Myfunctions.alert(OnlinePayment.this, "Failed", response.body().getMsg());

                    } else if (response.body().getStatus() == -1) {

                        try {
                            // Blank token ends the session; the flags clear the task so the user
                            // cannot go back into this screen from login.
                            Myfunctions.setSharedpreference(OnlinePayment.this, "token", "");
                            Intent intent = new Intent(OnlinePayment.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        Toast.makeText(OnlinePayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OnlinePayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(OnlinePayment.this, "Unable to start payment. Please try again.", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<OnlinePaymentResponse> call, Throwable t) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                t.printStackTrace();
                Toast.makeText(OnlinePayment.this, "Unable to start payment. Please check your connection and try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports the gateway outcome to the server so it can record the payment; paying cannot be
     * undone here, so both failure paths tell the user to contact support instead of paying again.
     */
    private void callonlinepaymentstatus(String requestId, String orderId, String pgMeTrnRefNo, String status) {
        progressDialog.show();
        Call<OnlinePaymentResponse> response = Myfunctions.getApi().onlinepaymentstatus(token14, requestId, orderId, pgMeTrnRefNo, status);
        response.enqueue(new Callback<OnlinePaymentResponse>() {
            @Override
            public void onResponse(Call<OnlinePaymentResponse> call, Response<OnlinePaymentResponse> response) {
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {

                        Myfunctions.showAlertDialog(OnlinePayment.this,response.body().getMsg());

                    } else if (response.body().getStatus() == 0) {


                        Myfunctions.alert(OnlinePayment.this, "Failed", response.body().getMsg());

                    } else if (response.body().getStatus() == -1) {

                        try {
                            Myfunctions.setSharedpreference(OnlinePayment.this, "token", "");
                            Intent intent = new Intent(OnlinePayment.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                        Toast.makeText(OnlinePayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OnlinePayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Myfunctions.alert(OnlinePayment.this, "Failed", "Unable to confirm payment status. Please contact support before paying again.");
                }

            }

            @Override
            public void onFailure(Call<OnlinePaymentResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(OnlinePayment.this, "Failed", "Unable to confirm payment status. Please contact support before paying again.");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds progressDialog, which must exist before callservice and the payment calls show
        // it.
        progress_alert();
        token14 = Myfunctions.getSharedpreference(OnlinePayment.this, "token", "");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click does nothing.
                if (Myfunctions.isNetworkpresent(OnlinePayment.this)) {

                    if (validate()) {
                        // A fresh order id is drawn on each submit, so a retry is sent with a
                        // different id.
                        orderId = Myfunctions.getRandomOrderId();
                        int amount = Integer.valueOf(etamount.getText().toString());
                        // The gateway takes the smallest currency unit, for example 250 typed
                        // becomes "25000".
                        amountInPaise = String.valueOf(amount * 100);
                        Log.e("orderid", String.valueOf(orderId) + "-----" + amountInPaise);
                        // Blocks a second start request until a reply or failure enables the
                        // button again.
                        submit.setEnabled(false);
                        callonlinepayment();
                    }

                }
            }

        });
        // Loads the disclaimer text as soon as the screen opens.
        callservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        // Not cancelable and not closed by an outside touch, so the user waits until each callback
        // dismisses it.
        progressDialog = new Dialog(OnlinePayment.this, R.style.bottomSheet);
        progressDialog.setContentView(promptView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Fetches server notes and shows their online payment part, given as HTML, in the disclaimer;
     * status 0 leaves the text as it is.
     */
    private void callservice() {
        progressDialog.show();
        Call<NotesResponse> call = Myfunctions.getApi().notes(token14);
        call.enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        // From Android N onward fromHtml takes a mode flag; older versions only
                        // have the one-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            tvDisclaimer.setText(Html.fromHtml(response.body().getOnline_payment(), Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            tvDisclaimer.setText(Html.fromHtml(response.body().getOnline_payment()));
                        }
                    } else if (response.body().getStatus() == 0) {
                        // nothing to show
                    } else if (response.body().getStatus() == -1) {

                        try {
                            Myfunctions.setSharedpreference(OnlinePayment.this, "token", "");
                            Intent intent = new Intent(OnlinePayment.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(OnlinePayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Opens the gateway with the order id, paise amount, INR currency, remarks as description and
     * type "S".
     */
    private void requestPayment() {
        Intent intent = new Intent(this, PaymentStandard.class);
        intent.putExtra("orderId", orderId + "");
        intent.putExtra("transactionAmount", amountInPaise);
        intent.putExtra("transactionCurrency", "INR");
        intent.putExtra("transactionDescription", remarks.getText().toString());
        intent.putExtra("transactionType", "S");
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);

    }

    /**
     * Checks run in order and stop at the first problem, which shows its own message: empty
     * amount, non-numeric amount, empty payee name, then empty remarks.
     */
    private boolean validate() {

        if (etamount.getText().toString().isEmpty()) {
            Myfunctions.alert(OnlinePayment.this, "Amount", "Enter Amount");
            return false;
        }
        if (isInvalidAmount(etamount.getText().toString())) {
            Myfunctions.alert(OnlinePayment.this, "Amount", "Enter valid Amount");
            return false;
        }
        if (payee_name.getText().toString().isEmpty()) {
            Myfunctions.alert(OnlinePayment.this, "Payee name", "Enter Payee name");
            return false;
        }
        if (remarks.getText().toString().isEmpty()) {
            // Remarks are flagged on the field itself rather than through an alert.
            Myfunctions.isEditTextEmpty(remarks, "Remarks");
            return false;
        }
        return true;
    }

    /**
     * Only text that parses as an int passes, so "12.5", "abc" or a number too large for an int
     * count as invalid.
     */
    private boolean isInvalidAmount(String value) {
        try {
            Integer.parseInt(value);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 1 is reported; a cancelled gateway screen sends
        // nothing to the server.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Log.e("result", "in");

                // The order id from the gateway's reply is used here instead of the field.
                String orderId = data.getStringExtra("orderId");
                String pgMeTrnRefNo = data.getStringExtra("PgMeTrnRefNo");
                String status = data.getStringExtra("statusCode");
                if (requestId != null) {
                    String paymentstatus = "";
                    // "S" maps to "1" and "F" to "0"; any other code is sent as an empty status.
                    if (status.equalsIgnoreCase("S")) {
                        paymentstatus = "1";
                    } else if (status.equalsIgnoreCase("F"))
                        paymentstatus = "0";
                    callonlinepaymentstatus(requestId, orderId, pgMeTrnRefNo, paymentstatus);
                }
            }
        }
    }
}
