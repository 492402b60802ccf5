/*
 * Files a complaint against a past recharge in stages. The user enters ben_name and a date, then
 * taps the get-list button, which fetches matching recharges into a spinner and on success fetches
 * the complaint reasons. Picking spinner items fills rechargeId, amount, messageFlag and reasonId
 * by matching label text. Submit validates these and posts them, then shows a confirmation dialog
 * that finishes with RESULT_OK. Every call shows the one shared progress dialog, which
 * progress_alert builds in onCreate. A status of -1 clears the stored token and sends the user to
 * login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ComplaintReasonResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.RechargelistResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddComplaints extends MyBaseActivity {
    /**
     * Rebuilt each time a recharge list loads successfully.
     */
    private ArrayAdapter<String> dataAdapterOperator;
    @BindView(R.id.ben_name)
    EditText ben_name;
    @BindView(R.id.spinner_transaction)
    Spinner spinner_transaction;
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.lltransComplaints)
    LinearLayout lltransComplaints;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.btngetlist)
    Button btngetlist;
    @BindView(R.id.reason)
    Spinner spinner_reason;
    @BindView(R.id.mobile_txt)
    TextView mobile_txt;
    @BindView(R.id.correct_mobile_num)
    EditText correct_mobile_num;
    @BindView(R.id.message_txt)
    TextView message_txt;
    Dialog progressDialog;
    String token;
    /**
     * Index 0 holds the "Select Recharge" placeholder. Selection is resolved by comparing label
     * text against rechargeList, not by index.
     */
    ArrayList<String> rechargeLabels = new ArrayList<String>();
    ArrayList<String> reasonLabels = new ArrayList<String>();
    ArrayList<RechargelistResponse.rechargelist> rechargeList = new ArrayList<>();
    final ArrayList<ComplaintReasonResponse.ComplaintreasonListBean> reasonList = new ArrayList<>();
    /**
     * An empty string means no recharge is chosen, and validate rejects that.
     */
    String rechargeId = "";
    String amount = "";
    /**
     * "1" makes the confirmation dialog show the money-transfer text; any other value shows the
     * recharge text.
     */
    String messageFlag = "";
    String reasonId = "";
    private EditText etdate;

    /**
     * Runs only after a recharge list loads with status 1. It reads the token from preferences
     * again instead of using the field.
     */
    private void callcancelreason() {
        try {
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(AddComplaints.this,"token","");
            Myfunctions.getApi().complaintcancelreasonslist(token).enqueue(new Callback<ComplaintReasonResponse>() {
                @Override
                public void onResponse(Call<ComplaintReasonResponse> call, Response<ComplaintReasonResponse> response) {
                    // Both lists are cleared before rebuilding, so repeated calls do not stack
                    // duplicate reasons.
                    reasonLabels.clear();
                    reasonList.clear();
                    progressDialog.dismiss();
                    try {
                        // If Retrofit returns a null body for an unsuccessful response, getStatus
                        // throws, and the catch below only prints the error.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getComplaintreasonList() != null) {
                                // The placeholder goes first so that choosing index 0 clears
                                // reasonId in the spinner listener.
                                reasonLabels.add("Select Reason");
                                reasonList.addAll(response.body().getComplaintreasonList());
                                for (int i = 0; i < reasonList.size(); i++) {
                                    reasonLabels.add(reasonList.get(i).getReason());
                                }

                                final ArrayAdapter<String> dataReasonOperator = new ArrayAdapter<>(AddComplaints.this, android.R.layout.simple_spinner_item, reasonLabels);
                                // Drop down layout style - list view with radio button
                                dataReasonOperator.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // attaching data adapter to spinner
                                spinner_reason.setAdapter(dataReasonOperator);
                            }

                        } else if (response.body().getStatus() == 0) {
                            // On status 0, the user is sent to login only when the message equals
                            // "Access Token Invalid", ignoring case; any other status-0 message
                            // shows nothing.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                              Myfunctions.setSharedpreference(getApplicationContext(),"token","");
                                Intent i = new Intent(AddComplaints.this,LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        } else if (response.body().getStatus() == -1) {

                           try
                            {
                              Myfunctions.setSharedpreference(AddComplaints.this,"token","");
                                Intent loginIntent = new Intent(AddComplaints.this,LoginActivity.class);
                                // These flags start login as a fresh task, so pressing back from
                                // login cannot return to this screen.
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(loginIntent);

                            }
                            catch (Exception e){

                            }

                        } else {
                           Toast.makeText(AddComplaints.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
                @Override
                public void onFailure(Call<ComplaintReasonResponse> call, Throwable t) {
                    // On failure the reason spinner keeps whatever adapter it had before.
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Sends the stored token, the ben_name text and the yyyy-MM-dd date text. The caller disables
     * btngetlist first. The button is enabled again on status 0, on a parse exception and on a
     * network failure, and hidden on success.
     */
    private void callgetrechargelist() {
        progressDialog.show();
        Myfunctions.getApi().getrechargelist(token, ben_name.getText().toString(), etdate.getText().toString()).enqueue(new Callback<RechargelistResponse>() {
            @Override
            public void onResponse(Call<RechargelistResponse> call, Response<RechargelistResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // On success the complaint section appears and the get-list button is
                        // hidden.
                        lltransComplaints.setVisibility(View.VISIBLE);
                        rechargeLabels.clear();
                        btngetlist.setVisibility(View.GONE);
                        rechargeLabels.add("Select Recharge");
                        for (int i = 0; i < response.body().getRechargelist().size(); i++) {
                            // Each label joins mobile, amount, txnid and date_time. For example,
                            // "98", "50", "7", "d" gives "98 - ₹ 50 - 7 - d". The selection
                            // listener rebuilds this exact string to find the entry, so both
                            // formats must stay identical.
                            rechargeLabels.add(response.body().getRechargelist().get(i).getMobileno() +
                                    " - \u20B9 " + response.body().getRechargelist().get(i).getAmount() + " - " + response.body().getRechargelist().get(i).getTxnid() + " - " + response.body().getRechargelist().get(i).getDate_time());
                        }
                        // Kept for the selection listener, which searches it for the chosen label.
                        rechargeList.addAll(response.body().getRechargelist());
                        dataAdapterOperator = new ArrayAdapter<String>(AddComplaints.this, R.layout.simple_spinner_item, rechargeLabels);

                        // Drop down layout style - list view with radio button
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);

                        // attaching data adapter to spinner
                        spinner_transaction.setAdapter(dataAdapterOperator);
                        // Reasons are fetched only here, after recharges arrive, and this shows
                        // the progress dialog again.
                        callcancelreason();

                    } else if (response.body().getStatus() == 0) {
                        rechargeLabels.clear();
                        btngetlist.setEnabled(true);
                        Myfunctions.alert(AddComplaints.this, "Failure", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                      Myfunctions.setSharedpreference(AddComplaints.this,"token","");
                        Intent loginIntent = new Intent(AddComplaints.this,LoginActivity.class);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(loginIntent);
                        // The toast is shown after login has been started.
                        Toast.makeText(AddComplaints.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                         Toast.makeText(AddComplaints.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    btngetlist.setEnabled(true);
                    Toast.makeText(AddComplaints.this, "Unable to load recharges, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RechargelistResponse> call, Throwable t) {
                progressDialog.dismiss();
                btngetlist.setEnabled(true);
                t.printStackTrace();

            }
        });
    }

    /**
     * Sends the complaint. The correct-mobile text is emptied whenever a reason other than 1 is
     * picked, so it goes out only with reason 1.
     */
    private void callupdateeservice() {
        // Message text stays empty unless reason "9" was picked, because the reason listener
        // clears it for every other reason. The caller has already disabled submit.
        progressDialog.show();

        Myfunctions.getApi().getaddcomplaints(token, ben_name.getText().toString(), rechargeId, amount, message.getText().toString(), reasonId,correct_mobile_num.getText().toString()).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View vl = inflater.inflate(R.layout.complaints_response_preview_popup, null);
                        // The dialog cannot be cancelled, so the button wired below is the only
                        // way out of it.
                        final Dialog dialog = new Dialog(AddComplaints.this, R.style.bottomSheet);
                        dialog.setContentView(vl);
                        dialog.setCancelable(false);
                        dialog.show();

                        Button book = (Button) vl.findViewById(R.id.submit);
                        TextView recharge_details = (TextView) vl.findViewById(R.id.recharge_details);
                        TextView money_details = (TextView) vl.findViewById(R.id.money_transfer_details);
                        if (messageFlag.equals("1")) {
                            money_details.setVisibility(View.VISIBLE);
                            recharge_details.setVisibility(View.GONE);
                        } else {
                            money_details.setVisibility(View.GONE);
                            recharge_details.setVisibility(View.VISIBLE);
                        }
                        book.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Reports RESULT_OK with an empty Intent to whichever activity
                                // started this one, then closes.
                                AddComplaints.this.setResult(RESULT_OK, new Intent());
                                AddComplaints.this.finish();
                            }
                        });


                    } else if (response.body().getStatus() == 0) {
                        // Submit is enabled again so the user can retry after a server refusal.
                        submit.setEnabled(true);
                        Myfunctions.alert(AddComplaints.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {

                        try
                        {
                            Myfunctions.setSharedpreference(AddComplaints.this,"token","");
                            Intent loginIntent = new Intent(AddComplaints.this,LoginActivity.class);
                            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(loginIntent);

                        }
                        catch (Exception e){

                        }
                        Toast.makeText(AddComplaints.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddComplaints.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    submit.setEnabled(true);
                    Toast.makeText(AddComplaints.this, "Unable to send the complaint, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                t.printStackTrace();

            }
        });

    }

    /**
     * Checks run in this order: ben_name is not empty, then a recharge is chosen, then a reason is
     * chosen. The first failure shows its own message and returns false. The message and
     * correct-mobile fields are not checked here.
     */
    private boolean validate() {
        if (ben_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(ben_name, "Title");
            return false;
        }
        if (rechargeId.equals("")) {
            Toast.makeText(getApplicationContext(), "Please select recharge list", Toast.LENGTH_LONG).show();
            return false;
        }
        if (reasonId.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please select reason", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaints);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        etdate = findViewById(R.id.date);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The message input stays hidden until reason "9" is picked.
        message_txt.setVisibility(View.GONE);
        message.setVisibility(View.GONE);
        // This must run before any network call, because every call and callback uses
        // progressDialog.
        progress_alert();
        // The token is read once here and used by the recharge-list call and the submit call.
        token = Myfunctions.getSharedpreference(AddComplaints.this,"token","");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
                // Because of the short-circuit &&, validate runs only when a network is present.
                // Submit is disabled until a response or failure arrives, which blocks double
                // sending.
                if (Myfunctions.isNetworkpresent(AddComplaints.this) && validate()) {
                    submit.setEnabled(false);
                    callupdateeservice();
                }

            }
        });

        btngetlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(message.getWindowToken(), 0);
                // The tap does nothing, with no message, unless ben_name and the date are both
                // filled.
                if (Myfunctions.isNetworkpresent(AddComplaints.this) && !ben_name.getText().toString().isEmpty() && !etdate.getText().toString().isEmpty()) {
                    btngetlist.setEnabled(false);
                    callgetrechargelist();
                }

            }
        });

        spinner_transaction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The placeholder clears only rechargeId; amount and messageFlag keep their last
                // values. Otherwise every entry is compared, so if two labels are the same, the
                // last match wins.
                String label = parent.getItemAtPosition(position).toString();
                if (label.equals("Select Recharge"))
                    rechargeId = "";
                else {
                    for (int i = 0; i < rechargeList.size(); i++) {
                        if (label.equals(rechargeList.get(i).getMobileno() +
                                " - \u20B9 " + rechargeList.get(i).getAmount() + " - " + rechargeList.get(i).getTxnid() + " - " + rechargeList.get(i).getDate_time())) {
                            rechargeId = rechargeList.get(i).getId();
                            amount = rechargeList.get(i).getAmount();
                            messageFlag = rechargeList.get(i).getMessage_flag();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                rechargeId = "";
            }
        });

        spinner_reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reason "1" shows the correct-mobile input; any other reason clears and hides it.
                // Reason "9" shows the message input; any other reason clears and hides that one.
                // For example, picking "9" hides and empties the mobile field and shows the
                // message field.
                String label = parent.getItemAtPosition(position).toString();
                if (label.equals("Select Reason"))
                    reasonId = "";
                else {
                    for (int i = 0; i < reasonList.size(); i++) {
                        // An exception on one entry, such as a null id reaching equals, is
                        // swallowed and the loop goes on.
                        try {
                            if (label.equals(reasonList.get(i).getReason())) {
                                reasonId = reasonList.get(i).getId();
                                if(reasonId.equals("1"))
                                {
                                    mobile_txt.setVisibility(View.VISIBLE);
                                    correct_mobile_num.setVisibility(View.VISIBLE);
                                }else{
                                    correct_mobile_num.setText("");
                                    mobile_txt.setVisibility(View.GONE);
                                    correct_mobile_num.setVisibility(View.GONE);
                                }
                                if (reasonId.equals("9")) {
                                    message_txt.setVisibility(View.VISIBLE);
                                    message.setVisibility(View.VISIBLE);
                                } else {
                                    message.setText("");
                                    message_txt.setVisibility(View.GONE);
                                    message.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(AddComplaints.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                reasonId = "";
            }
        });


        // The Calendar is shared across taps, so the picker opens on today the first time and on
        // the last picked date after that.
        final Calendar calendar = Calendar.getInstance();

        etdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog.OnDateSetListener datePickerDialog = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

                        calendar.set(Calendar.YEAR, year);
                        // DatePicker months are zero-based, the same as Calendar.MONTH, so the
                        // value is stored as it comes.
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String dateToStr = "yyyy-MM-dd";
                        // Locale.US keeps ASCII digits in the date text sent to the server.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(dateToStr, Locale.US);
                        etdate.setText(dateFormat.format(calendar.getTime()));
                    }
                };

                new DatePickerDialog(AddComplaints.this, datePickerDialog, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;

    }

    /**
     * Builds one reusable dialog that cannot be cancelled by back or by touching outside it. Only
     * the network callbacks dismiss it.
     */
    public void progress_alert() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View vl = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(AddComplaints.this, R.style.bottomSheet);
        progressDialog.setContentView(vl);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
