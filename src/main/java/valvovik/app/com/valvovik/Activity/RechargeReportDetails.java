/*
 * Displays the details of one recharge, fetched from the server by the reference number the
 * activity was started with. onCreate binds the views, enables Up navigation, builds a progress
 * dialog, reads the saved token and starts the request. When the reply's status is 1, the callback
 * fills labels, colours and section visibility. A status of 0 shows an alert. A status of -1
 * clears the token and opens LoginActivity in a fresh task. Any other status shows a toast with
 * the message. progress_alert must run before callstateservice, because the request shows the
 * dialog it creates. An exception thrown while filling the views is caught and printed, leaving
 * the views as far as they were filled.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.RechargeDetatilsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeReportDetails extends AppCompatActivity {
    @BindView(R.id.subject) TextView subject;
    @BindView(R.id.amount) TextView amount;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.rch_operator) TextView rch_operator;
    @BindView(R.id.status_type) TextView status_type;
    @BindView(R.id.refund_status) TextView refund_status;
    @BindView(R.id.credit) TextView credit;
    @BindView(R.id.debit) TextView debit;
    @BindView(R.id.reason) TextView reason;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.rech_refno) TextView rech_refno;
    @BindView(R.id.transaction_id) TextView transaction_id;
    @BindView(R.id.old_bal) TextView old_bal;
    @BindView(R.id.new_bal) TextView new_bal;
    @BindView(R.id.consumer_no) TextView consumer_no;
    @BindView(R.id.complaint) TextView complaint;
    @BindView(R.id.message) TextView message;
    @BindView(R.id.complaint_date) TextView complaint_date;
    @BindView(R.id.refund_date) TextView refund_date;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.admin_reason) TextView admin_reason;
    @BindView(R.id.operator_reason) TextView operator_reason;
    @BindView(R.id.correct_mobile) TextView correct_mobile;

    @BindView(R.id.admin_reason_layout) LinearLayout admin_reason_layout;
    @BindView(R.id.system_reason_layout) LinearLayout system_reason_layout;
    @BindView(R.id.consumer_layout) LinearLayout consumer_layout;
    @BindView(R.id.complaint_details) LinearLayout complaint_details;


    /**
     * Created by progress_alert, shown while the request runs, and dismissed in both callbacks.
     */
    Dialog progressDialog;
    /**
     * Session token from shared preferences, sent with every details request.
     */
    String token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_report_details);
        // Must come after setContentView, since binding finds views in the content set there.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Show the Up button in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds the dialog before callstateservice calls show on it.
        progress_alert();
        // Falls back to an empty token when none is saved. The request is still sent, and the
        // server's status decides what happens.
        token=Myfunctions.getSharedpreference(this,"token","");
        callstateservice();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow acts like Back. Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    private void callstateservice() {
        progressDialog.show();
        // If the intent has no "reference_no" extra, getStringExtra yields null, and that null is
        // passed to the API call.
        Call<RechargeDetatilsResponse> rechargeRecordCall = Myfunctions.getApi().rechargedetails(token,getIntent().getStringExtra("reference_no"));
        rechargeRecordCall.enqueue(new Callback<RechargeDetatilsResponse>() {
            @Override
            public void onResponse(Call<RechargeDetatilsResponse> call, Response<RechargeDetatilsResponse> response) {
                // Dismissed before any parsing, so the dialog closes whether the branches below
                // succeed or throw.
                progressDialog.dismiss();
                // Retrofit's body() is null for an unsuccessful HTTP reply. Such a reply ends up
                // in the catch below.
                try {
                    if(response.body().getStatus()==1) {
                        complaint.setText("Complaint : "+response.body().getRechargedetails().getComplaint_reason());
                        subject.setText(response.body().getRechargedetails().getRechargeType());
                        amount.setText("\u20B9 "+response.body().getRechargedetails().getAmount());
                        // Upper-cases only the first character and keeps the rest, so "abc"
                        // becomes "Abc".
                        name.setText(Character.toUpperCase(response.body().getRechargedetails().getUserName().charAt(0)) + response.body().getRechargedetails().getUserName().substring(1));
                        phone.setText("MOB : "+response.body().getRechargedetails().getMobileNumber());
                        rch_operator.setText("Operator : "+response.body().getRechargedetails().getOperator());
                        // These are exact, case-sensitive comparisons: "Success" shows green,
                        // "Failed" shows red, and any other text shows in blue.
                        if(response.body().getRechargedetails().getRechargeStatus().equals("Success")) {
                            status_type.setText(response.body().getRechargedetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(R.color.colorGreen));
                        }else if(response.body().getRechargedetails().getRechargeStatus().equals("Failed")){
                            status_type.setText(response.body().getRechargedetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        }
                        else{
                            status_type.setText(response.body().getRechargedetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(R.color.blue_text));
                        }
                        // The refund label is shown only when refund_status is exactly the string
                        // "1", and hidden otherwise.
                        if(response.body().getRechargedetails().getRefund_status().equals("1"))
                            refund_status.setVisibility(View.VISIBLE);
                        else
                            refund_status.setVisibility(View.GONE);
                        // Html.fromHtml lets one TextView show the label in its default colour and
                        // the amount in green (red for debit).
                        credit.setText(Html.fromHtml("Credit : <font color='#008000'>" + "\u20B9 " +response.body().getRechargedetails().getCredit()+"</font>"));
                        debit.setText(Html.fromHtml("Debit : <font color='#ff0000'>" + "\u20B9 " +response.body().getRechargedetails().getDebit()+"</font>"));
                        reason.setText("Reason : "+response.body().getRechargedetails().getReason());
                        date.setText("Date : "+response.body().getRechargedetails().getTxnDate());
                        rech_refno.setText("REF NO : "+response.body().getRechargedetails().getReferenceNumber());
                        transaction_id.setText("TXN ID : "+response.body().getRechargedetails().getTransactionId());
                        old_bal.setText("Old Bal : "+"\u20B9 "+response.body().getRechargedetails().getOldBalance());
                        new_bal.setText("New Bal : "+"\u20B9 "+response.body().getRechargedetails().getNewBalance());

                     // A consumer number takes priority over an account number. For example, an
                     // empty consumer number with account number 123 shows "Account No : 123".
                     // When both are empty, the whole row is hidden.
                     if(!response.body().getRechargedetails().getConsumer_number().equals("")){
                            consumer_layout.setVisibility(View.VISIBLE);
                            consumer_no.setText("Consumer No : "+response.body().getRechargedetails().getConsumer_number());
                      }else if(!response.body().getRechargedetails().getAccount_number().equals("")){
                          consumer_layout.setVisibility(View.VISIBLE);
                          consumer_no.setText("Account No : "+response.body().getRechargedetails().getAccount_number());
                      } else {
                         consumer_layout.setVisibility(View.GONE);
                    }
                       // The complaint section appears only when at least one complaint exists,
                       // and its fields are filled only in that case.
                       if(response.body().getRechargedetails().getComplaintCount()>0) {
                           complaint_details.setVisibility(View.VISIBLE);
                           // These are case-insensitive matches. A status that matches none of the
                           // five branches leaves the status label's text and colour as the layout
                           // set them.
                           if (response.body().getRechargedetails().getComplaintStatus().equalsIgnoreCase("Open")) {
                               status.setText("open");
                               status.setTextColor(getResources().getColor(R.color.colorBlack));
                           } else if (response.body().getRechargedetails().getComplaintStatus().equalsIgnoreCase("Completed")) {
                               status.setText("completed");
                               status.setTextColor(getResources().getColor(R.color.blue_text));
                           } else if (response.body().getRechargedetails().getComplaintStatus().equalsIgnoreCase("Verified")) {
                               status.setText("verified");
                               status.setTextColor(getResources().getColor(R.color.dark_pink));
                           } else if (response.body().getRechargedetails().getComplaintStatus().equalsIgnoreCase("Refunded")) {
                               status.setText("refunded");
                               status.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                           } else if (response.body().getRechargedetails().getComplaintStatus().equalsIgnoreCase("Under Process")) {
                               status.setText("Under process");
                               status.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
                           }
                           // The correct number is shown only when it is neither null nor empty.
                           // Otherwise the label keeps the visibility the layout gives it.
                           if (response.body().getRechargedetails().getCorrect_number() != null) {
                               if (!response.body().getRechargedetails().getCorrect_number().equals("")) {
                                   correct_mobile.setVisibility(View.VISIBLE);
                                   correct_mobile.setText("Correct Number : " + response.body().getRechargedetails().getCorrect_number());
                               }
                           }
                           // An empty complaint message hides the label. Its text is still set
                           // below, to "Reason : " followed by nothing.
                           if(response.body().getRechargedetails().getComplaintMessage().equals("")){
                               message.setVisibility(View.GONE);
                           }
                           message.setText("Reason : "+response.body().getRechargedetails().getComplaintMessage());
                           // Shows only the day part of the complaint date, dropping the time and
                           // AM/PM marker.
                           complaint_date.setText("Date : "+get_date(response.body().getRechargedetails().getComplaintDate()));
                           // "N/A" in any letter case hides the admin reason row. The text is set
                           // either way.
                           if(response.body().getRechargedetails().getAdminReason().equalsIgnoreCase("N/A")){
                               admin_reason_layout.setVisibility(View.GONE);
                           }
                           if(response.body().getRechargedetails().getSystemoperatorReason().equalsIgnoreCase("N/A")){
                               system_reason_layout.setVisibility(View.GONE);
                           }
                           // The leading spaces indent the reason text inside its row.
                           admin_reason.setText("      "+response.body().getRechargedetails().getAdminReason());
                           operator_reason.setText("       "+response.body().getRechargedetails().getSystemoperatorReason());

                       }
                        else{
                           complaint_details.setVisibility(View.GONE);
                       }
                        }
                    else if(response.body().getStatus() == 0)
                    {
                        // Status 0 shows an alert titled "Failed" containing the server's message.
                        Myfunctions.alert(RechargeReportDetails.this,"Failed",response.body().getMsg());
                    }
                    else if(response.body().getStatus() == -1) {
                        try {
                            // The token is cleared before opening the login screen, so no stale
                            // session stays saved. The flags clear the task, so pressing Back
                            // cannot return here.
                            Myfunctions.setSharedpreference(RechargeReportDetails.this, "token", "");
                            startActivity(new Intent(RechargeReportDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        // Runs after the try block, so the server's message is shown even if
                        // clearing the token or starting the login activity threw.
                        Toast.makeText(RechargeReportDetails.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(RechargeReportDetails.this,response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    progressDialog.dismiss();
                    // Prints any exception from reading the reply. Views filled before the
                    // exception keep their new values.
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<RechargeDetatilsResponse> call, Throwable t) {
                // Called for network errors or replies that cannot be converted. The dialog closes
                // and the details stay unfilled.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    /**
     * Keeps the day part of a "dd-MM-yyyy hh:mm aa" value and drops the time and AM/PM marker. The
     * AM/PM text is parsed in English, as the server sends it.
     */
    private String get_date(String cdate) {

        SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.US);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            // If parsing fails, the stack trace is printed and date remains null.
            date = originalFormat.parse(cdate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String formattedDate = targetFormat.format(date);
        return formattedDate;
    }
    /**
     * Builds the dialog once without showing it. Because it is not cancelable by Back or an
     * outside touch, only the request callbacks close it.
     */
    public void progress_alert()
    {
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated with no parent, because the dialog supplies the container once setContentView
        // runs.
        final View textEntryView = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(textEntryView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
