/*
 * Shows one payment request in detail. The "status" extra first sets a coloured status label and
 * decides whether the approval section is visible. callOrderDetails then fetches the record for
 * the "req_id" extra using the stored token and fills every text view from it. The proof image is
 * loaded with Picasso, or its section is hidden when the server sends an empty image string.
 * Server status 0 and other codes show the message, and -1 clears the token and opens login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.PaymentReqApproveResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentReqApproveDetails extends AppCompatActivity {

    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate. After that, each holds
     * the view with the matching id.
     */
    @BindView(R.id.requester)
    TextView requester;
    @BindView(R.id.request_by_dse)
    TextView request_by_dse;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.balance_for)
    TextView balance_for;
    @BindView(R.id.request_amount)
    TextView request_amount;
    @BindView(R.id.added_amount)
    TextView added_amount;
    @BindView(R.id.txn_type)
    TextView txn_type;
    @BindView(R.id.bank_reference)
    TextView bank_reference;
    @BindView(R.id.reference_no)
    TextView reference_no;
    @BindView(R.id.payee_name)
    TextView payee_name;
    @BindView(R.id.remarks)
    TextView remarks;
    @BindView(R.id.payment_request_status)
    TextView payment_request_status;
    @BindView(R.id.approved_rejected_date)
    TextView approved_rejected_date;
    @BindView(R.id.online_payment_status)
    TextView online_payment_status;
    @BindView(R.id.reject_reason)
    TextView reject_reason;
    @BindView(R.id.requested_date)
    TextView requested_date;
    @BindView(R.id.approved_by)
    TextView approved_by;
    @BindView(R.id.payment_status)
    TextView payment_status;
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.approve_layout)
    LinearLayout approve_layout;
    @BindView(R.id.proof_img_layout)
    LinearLayout proof_img_layout;

    /**
     * Built by progress_alert, shown when the details request starts and dismissed when it ends.
     */
    Dialog progressDialog;
    /**
     * Read once in onCreate and sent with the details request.
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_req_approve_details);
        // Must follow setContentView, because binding looks the views up in the activity's window.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must run before callOrderDetails, which calls show() on the dialog this creates.
        progress_alert();
        token = Myfunctions.getSharedpreference(this,"token","");

        // Status codes map to labels: "0" WAITING, "1" APPROVED, "2" REJECTED, "3" CANCELLED, "4"
        // REVERSED. Any other value leaves the label as the layout defines it.
        String status = getIntent().getStringExtra("status");
        if (status.equals("0")){
            payment_status.setTextColor(getResources().getColor(R.color.colorGreen));
            payment_status.setText("WAITING");
        }else if (status.equals("1")){
            payment_status.setText("APPROVED");
            payment_status.setTextColor(getResources().getColor(R.color.colorGreen));
        }else if (status.equals("2")){
            payment_status.setText("REJECTED");
            payment_status.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        }else if (status.equals("3")){
            payment_status.setText("CANCELLED");
            payment_status.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        }else if (status.equals("4")){
            payment_status.setText("REVERSED");
            payment_status.setTextColor(getResources().getColor(R.color.blue_text));
        }

        // The approval section is shown only for status "1" and hidden for every other value.
        if (status.equals("1")){
            approve_layout.setVisibility(View.VISIBLE);
        }else{
            approve_layout.setVisibility(View.GONE);
        }

        callOrderDetails();
    }

    private void callOrderDetails() {
        progressDialog.show();
        // The "req_id" extra is passed to the API unchanged.
        Myfunctions.getApi().paymentrequestandapproveview(
                token,getIntent().getStringExtra("req_id"))
                .enqueue(new Callback<PaymentReqApproveResponse>() {
                    @Override
                    public void onResponse(Call<PaymentReqApproveResponse> call, Response<PaymentReqApproveResponse> response) {
                        // Dismissed before the body is read, so the dialog closes even if reading
                        // the body throws.
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {
                                PaymentReqApproveResponse.PaymentRequestDetailsBean e =
                                        response.body().getPaymentRequestDetails();

                                requester.setText(e.getRequester());
                                request_by_dse.setText(e.getRequestByDse());
                                receiver.setText(e.getReceiver());
                                balance_for.setText(e.getBalanceFor());
                                request_amount.setText(e.getRequestAmount());
                                added_amount.setText(e.getAddedAmount());
                                txn_type.setText(e.getPaymentMode());
                                bank_reference.setText(e.getBankReference());
                                reference_no.setText(e.getReferenceNo());
                                payee_name.setText(e.getPayeeName());
                                remarks.setText(e.getRemarks());
                                payment_request_status.setText(e.getPaymentRequestStatus());
                                approved_rejected_date.setText(e.getApprovedRejectedDate());
                                online_payment_status.setText(e.getOnlinePaymentStatus());
                                reject_reason.setText(e.getRejectReason());
                                requested_date.setText(e.getRequestedDate());
                                approved_by.setText(e.getApproved_by());

                                // An empty proof-image string hides the proof section. Any other
                                // value is treated as an image location and loaded by Picasso in
                                // the background.
                                if (e.getProofImage().equals("")){
                                    proof_img_layout.setVisibility(View.GONE);
                                }else{
                                    Picasso.with(PaymentReqApproveDetails.this).load(e.getProofImage()).into(image_view);
                                    proof_img_layout.setVisibility(View.VISIBLE);
                                }

                            } else if (response.body().getStatus() == 0) {
                                Toast.makeText(PaymentReqApproveDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }else if (response.body().getStatus() == -1){
                                // session expired: clear the token and go back to login
                                try {
                                    // Clears the saved token and opens LoginActivity in a fresh
                                    // task. Any exception here is ignored, and the server message
                                    // is still shown after it.
                                    Myfunctions.setSharedpreference(PaymentReqApproveDetails.this,"token","");
                                    startActivity(new Intent(PaymentReqApproveDetails.this,LoginActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                                catch (Exception e){
                                }
                                Toast.makeText(PaymentReqApproveDetails.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(PaymentReqApproveDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Reached when the body is null or a field read fails. The dialog was
                            // already dismissed when the response arrived.
                            progressDialog.dismiss();
                            System.out.println("MainActivity" + e);
                            Toast.makeText(PaymentReqApproveDetails.this, "Unable to load payment request details", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentReqApproveResponse> call, Throwable t) {
                        // A network failure closes the dialog and logs the error, but shows no
                        // message.
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }
                });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The dialog cannot be cancelled by back or by an outside tap, so only dismiss() in the
     * response handlers closes it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PaymentReqApproveDetails.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
