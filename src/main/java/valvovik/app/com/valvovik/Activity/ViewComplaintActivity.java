/*
 * Shows one complaint's details. On create it builds a modal progress dialog, reads the saved
 * token and requests the complaint whose id came in the launching intent's "id" extra. The
 * Retrofit callback either fills the bound views from the response or handles failure and
 * session-expiry codes; when filling, it picks status text and colors and hides sections whose
 * values are "NA", "N/A" or empty. The pending call and the dialog are shared fields so onDestroy
 * can cancel and dismiss them. progress_alert must run before callstateservice, because the
 * request shows the dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ComplaintDetailResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewComplaintActivity extends MyBaseActivity {
    /**
     * Session token read from shared preferences under "token"; it is an empty string when none is
     * stored, and it is sent as is.
     */
    String authToken;
    /**
     * Created once by progress_alert and shown for the single request; if it were still null,
     * callstateservice would throw.
     */
    Dialog progressDialog;
    /**
     * Kept so onDestroy can cancel the request if the screen closes before it answers.
     */
    Call<ComplaintDetailResponse> call1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.complaint)
    TextView complaint;
    @BindView(R.id.rch_operator)
    TextView rch_operator;
    @BindView(R.id.status_type)
    TextView status_type;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.txn_id)
    TextView txn_id;
    @BindView(R.id.rech_refno)
    TextView rech_refno;
    @BindView(R.id.complain_by)
    TextView complain_by;
    @BindView(R.id.complaint_date)
    TextView complaint_date;
    @BindView(R.id.admin_reason)
    TextView admin_reason;
    @BindView(R.id.operator_reason)
    TextView operator_reason;
    @BindView(R.id.refund_date)
    TextView refund_date;
    @BindView(R.id.correct_mobile)
    TextView correct_mobile;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.topic)
    LinearLayout topic;
    @BindView(R.id.admin_reason_layout)
    LinearLayout admin_reason_layout;
    @BindView(R.id.system_reason_layout)
    LinearLayout system_reason_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up every bound id in
        // this layout and throws if one is absent.
        setContentView(R.layout.activity_view_complaint);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The dialog has to exist before callstateservice calls show on it.
        progress_alert();
        authToken = Myfunctions.getSharedpreference(ViewComplaintActivity.this, "token", "");
        callstateservice();
    }

    @Override
    protected void onDestroy() {
        if (call1 != null) {
            // Retrofit reports a cancelled call through onFailure, which sees isCanceled and
            // returns without a toast.
            call1.cancel();
        }
        if (progressDialog != null) {
            // Dismissing here keeps the dialog from outliving the activity's window.
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button and finishes this screen.
        onBackPressed();
        return true;
    }

    private void callstateservice() {
        progressDialog.show();
        // The id extra is passed as is; getStringExtra gives null if the intent carries none.
        call1 = Myfunctions.getApi().complaintview(authToken, getIntent().getStringExtra("id"));
        call1.enqueue(new Callback<ComplaintDetailResponse>() {
            @Override
            public void onResponse(Call<ComplaintDetailResponse> call, Response<ComplaintDetailResponse> response1) {
                progressDialog.dismiss();
                // Any exception while filling views, including a null body or field, is caught,
                // printed and reported to the user. Views set before it keep their values.
                try {
                    // Status 1 fills the views, 0 shows the server message in an alert, -1 ends
                    // the session, and any other value only toasts the message.
                    if (response1.body().getStatus() == 1) {
                        // Upper-cases only the first character, so "abc" shows as "Abc"; an empty
                        // name makes charAt throw into the catch below.
                        name.setText(Character.toUpperCase(response1.body().getComplaintdetails().getUserName().charAt(0)) + response1.body().getComplaintdetails().getUserName().substring(1));
                        subject.setText("Ticket No : " + response1.body().getComplaintdetails().getTicketNo());
                        complaint.setText("Complaint : " + response1.body().getComplaintdetails().getComplaint_reason());
                        // First pass: OPEN and Under Process get blue, and any other status is
                        // shown as sent, in dark green.
                        if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("OPEN")) {
                            status.setText(response1.body().getComplaintdetails().getComplaintStatus());
                            status.setTextColor(getResources().getColor(R.color.blue_text));
                        } else if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Under Process")) {
                            status.setText(response1.body().getComplaintdetails().getComplaintStatus());
                            status.setTextColor(getResources().getColor(R.color.blue_text));
                        } else {
                            status.setText(response1.body().getComplaintdetails().getComplaintStatus());
                            status.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                        }
                        // The second pass overrides the first for the five statuses it knows. For
                        // example, "Under Process" ends as "Under process" in orange, and "OPEN"
                        // ends as "open" in black. A status outside both lists keeps the first
                        // pass's text and green.
                        if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Open")) {
                            status.setText("open");
                            status.setTextColor(getResources().getColor(R.color.colorBlack));
                        } else if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Completed")) {
                            status.setText("completed");
                            status.setTextColor(getResources().getColor(R.color.blue_text));
                            // A completion value of exactly "N/A" hides the date line. Any other
                            // value goes through get_date, which throws into the catch if it does
                            // not match the expected pattern.
                            if (!response1.body().getComplaintdetails().getComplaint_completed().equals("N/A")) {
                                refund_date.setText("Completed Date : " + get_date(response1.body().getComplaintdetails().getComplaint_completed()));
                                refund_date.setVisibility(View.VISIBLE);
                            } else {
                                refund_date.setText("Completed Date : N/A");
                                refund_date.setVisibility(View.GONE);
                            }
                        } else if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Verified")) {
                            status.setText("verified");
                            status.setTextColor(getResources().getColor(R.color.dark_pink));
                        } else if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Refunded")) {
                            status.setText("refunded");
                            status.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                            if (!response1.body().getComplaintdetails().getComplaint_completed().equals("N/A")) {
                                refund_date.setText("Refunded Date : " + get_date(response1.body().getComplaintdetails().getComplaint_completed()));
                                refund_date.setVisibility(View.VISIBLE);
                            } else {
                                refund_date.setText("Refunded Date : N/A");
                                refund_date.setVisibility(View.GONE);
                            }
                        } else if (response1.body().getComplaintdetails().getComplaintStatus().equalsIgnoreCase("Under Process")) {
                            status.setText("Under process");
                            status.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
                        }
                        // With a missing or "NA" recharge date, the date view keeps its layout
                        // text.
                        if (response1.body().getComplaintdetails().getRechargeDate() != null && !response1.body().getComplaintdetails().getRechargeDate().equals("NA"))
                            date.setText("Date : " + get_date(response1.body().getComplaintdetails().getRechargeDate()));
                        // An empty message only hides the view; its text is still set on the next
                        // line.
                        if (response1.body().getComplaintdetails().getMessage().equals(""))
                            message.setVisibility(View.GONE);
                        message.setText("Reason : " + response1.body().getComplaintdetails().getMessage());
                        phone.setText("MOB/DTH/EB : " + response1.body().getComplaintdetails().getMobileNumber());
                        amount.setText("\u20b9 " + response1.body().getComplaintdetails().getAmount());
                        rch_operator.setText("Operator : " + response1.body().getComplaintdetails().getRechargeOperator());
                        // Recharge status is compared case-sensitively: "Success" is green,
                        // "Failed" is red, and anything else, such as "success", is blue.
                        if (response1.body().getComplaintdetails().getRechargeStatus().equals("Success")) {
                            status_type.setText(response1.body().getComplaintdetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(R.color.colorGreen));
                        } else if (response1.body().getComplaintdetails().getRechargeStatus().equals("Failed")) {
                            status_type.setText(response1.body().getComplaintdetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                        } else {
                            status_type.setText(response1.body().getComplaintdetails().getRechargeStatus());
                            status_type.setTextColor(getResources().getColor(R.color.blue_text));
                        }
                        txn_id.setText("TXN ID : " + response1.body().getComplaintdetails().getTransactionId());
                        rech_refno.setText("REF NO : " + response1.body().getComplaintdetails().getRechargeRefno());
                        complain_by.setText("Complaint By : " + Character.toUpperCase(response1.body().getComplaintdetails().getComplaintRaisedby().charAt(0)) + response1.body().getComplaintdetails().getComplaintRaisedby().substring(1));
                        complaint_date.setText(get_date(response1.body().getComplaintdetails().getComplaintDate()));
                        // The reason layouts are only hidden here, never shown, so otherwise their
                        // visibility comes from the layout; text is still set below for both.
                        if (response1.body().getComplaintdetails().getAdminReason().equalsIgnoreCase("NA")) {
                            admin_reason_layout.setVisibility(View.GONE);
                        }
                        if (response1.body().getComplaintdetails().getSystemoperatorReason().equalsIgnoreCase("NA")) {
                            system_reason_layout.setVisibility(View.GONE);
                        }

                        // The correct-number line is shown only when the field is present and
                        // non-empty.
                        if (response1.body().getComplaintdetails().getCorrect_number() != null && !response1.body().getComplaintdetails().getCorrect_number().equals("")) {
                            correct_mobile.setVisibility(View.VISIBLE);
                            correct_mobile.setText("Correct Number : " + response1.body().getComplaintdetails().getCorrect_number());
                        }
                        // Leading spaces indent the reason text inside its layout.
                        admin_reason.setText("      " + response1.body().getComplaintdetails().getAdminReason());
                        operator_reason.setText("       " + response1.body().getComplaintdetails().getSystemoperatorReason());

                    } else if (response1.body().getStatus() == 0) {
                        Myfunctions.alert(ViewComplaintActivity.this, "Failed", response1.body().getMsg());
                    } else if (response1.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ViewComplaintActivity.this, "token", "");
                            // NEW_TASK with CLEAR_TASK drops this task's activities so login
                            // becomes the only screen; the token is cleared first so it is not
                            // sent again.
                            Intent intent = new Intent(ViewComplaintActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception ex) {
                        }
                        // The message toast shows even if starting login failed.
                        Toast.makeText(ViewComplaintActivity.this, response1.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(ViewComplaintActivity.this, response1.body().getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(ViewComplaintActivity.this, "Unable to load complaint details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ComplaintDetailResponse> call, Throwable t) {
                // A network or conversion failure closes the dialog and is reported to the user,
                // and the views keep their layout defaults.
                progressDialog.dismiss();
                t.printStackTrace();
                // A cancel from onDestroy lands here; returning skips the toast for a screen that
                // is closing.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(ViewComplaintActivity.this, "Unable to load complaint, please check your connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and returns "dd-MM-yyyy hh:mma": day and year swap places, the
     * seconds are dropped and an AM/PM marker is added. If parsing fails, d stays null, format
     * throws, and the response handler's catch takes it.
     */
    private String get_date(String created_date) {
        // Both formats use the device's default locale and time zone, so the clock time is not
        // shifted between parse and format.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            d = input.parse(created_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hh and a pattern letters give 12-hour time, so 14:05:30 becomes 02:05PM.
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy hh:mma");
        return output.format(d);
    }

    /**
     * Builds the loading dialog from its own layout in the bottomSheet style; nothing shows it
     * until callstateservice.
     */
    public void progress_alert() {
        LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        // Back presses and outside touches cannot close it, so only the request callbacks or
        // onDestroy dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
