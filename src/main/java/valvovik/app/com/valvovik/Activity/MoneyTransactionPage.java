/*
 * Runs one bank transfer to a beneficiary whose name, account number, IFSC, code and limit arrive
 * as Intent extras. The transfer button checks the network and validate(), then callMTotpsend asks
 * the server for an OTP and opens the verify screen under request code 234. A successful return
 * stores requestId and calls callMTpreviewdetails, whose dialog leads to a PIN dialog, then
 * callcheckpin and finally callrecharge, which sends the transfer. Each call shows and dismisses
 * the shared progressDialog and reads its reply the same way: status 1 moves on, 0 shows the
 * server message, -1 clears the token and restarts at login. transferType, remitterMobile,
 * requestId and pinInput are fields that carry values from one step to the next.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransactionPage extends MyBaseActivity {


    /**
     * Clicking these sets transferType to "1" for imps and "2" for neft; their checked state is
     * never read.
     */
    @BindView(R.id.imps)
    RadioButton imps;
    @BindView(R.id.neft)
    RadioButton neft;
    @BindView(R.id.ben_name)
    EditText ben_name;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.amount)
    EditText amount;
    /**
     * Its label comes from the "amountpaid_label" preference. Its checked state is shown as PAID
     * or NOT PAID in the preview and sent as "1" or "0" in the transfer call.
     */
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.transfer)
    Button transfer;
    /**
     * The four Pay buttons and their amount rows are only touched by changebtncolor in this class.
     */
    @BindView(R.id.Payfirst)
    Button Payfirst;
    @BindView(R.id.Paysecond)
    Button Paysecond;
    @BindView(R.id.PayThird)
    Button PayThird;
    @BindView(R.id.Payfour)
    Button Payfour;
    @BindView(R.id.tvamount)
    TextView tvamount;
    @BindView(R.id.tvFirstamount)
    TextView tvFirstamount;
    @BindView(R.id.tvsecondamount)
    TextView tvsecondamount;
    @BindView(R.id.tvThirdamount)
    TextView tvThirdamount;
    @BindView(R.id.tvfouramount)
    TextView tvfouramount;
    @BindView(R.id.llfirst)
    LinearLayout llfirst;
    @BindView(R.id.llsecond)
    LinearLayout llsecond;
    @BindView(R.id.llThird)
    LinearLayout llThird;
    @BindView(R.id.llfour)
    LinearLayout llfour;
    /**
     * The back handler reads only this layout's visibility. Nothing here changes it, so the
     * layout's starting state picks the branch.
     */
    @BindView(R.id.llamounts)
    LinearLayout llamounts;
    @BindView(R.id.lltransdetails)
    LinearLayout lltransdetails;
    /**
     * Reassigned each time a PIN dialog is built, so callcheckpin always reads the field of the
     * newest dialog.
     */
    EditText pinInput;
    Button pinOkButton;
    /**
     * Built once by progress_alert and shared by every request; it cannot be cancelled, so only
     * the callbacks can close it.
     */
    Dialog progressDialog;
    @BindView(R.id.waitingtext)
    TextView waitingtext;
    /**
     * Shown while the transfer call runs. It is hidden on failure, status 0, status -1 or an
     * exception, and stays up after status 1 until the success dialog's OK finishes the activity.
     */
    @BindView(R.id.loadingtext)
    TextView loadingtext;
    @BindView(R.id.maximum_limit)
    TextView maximum_limit;

    SharedPreferences benefitListPrefs;

    /**
     * transferType stays "" until a radio button is clicked, and validate rejects it while empty.
     * requestId stays "" until the OTP screen returns one, and is then sent with the transfer.
     */
    String transferType = "", remitterMobile, requestId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transaction_page);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

        // String concatenation turns a missing extra into the text "null", so this field is never
        // empty after this line.
        ben_name.setText(getIntent().getStringExtra("ben_name") + " - " + getIntent().getStringExtra("account_no"));

        String lbl = Myfunctions.getSharedpreference(MoneyTransactionPage.this, "amountpaid_label", "");
        paid_label.setText(lbl);

        benefitListPrefs = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);

        // Read once here and sent unchanged with both the OTP request and the transfer request; it
        // is empty if the preference was never written.
        remitterMobile = benefitListPrefs.getString("remetterMobileNo", "");
        benefitListPrefs.getString("requestId", "");

        // The limit is only displayed. validate compares the amount with a fixed 100000.
        maximum_limit.setText("Maximum Limit : \u20B9 " + getIntent().getStringExtra("max_limit"));

        // Nothing further runs here when isNetworkpresent returns false or validate reports a
        // problem.
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myfunctions.isNetworkpresent(MoneyTransactionPage.this)) {
                    if (validate()) {

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Closes the keyboard using the amount field's window token before the
                        // progress dialog appears.
                        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);

                        // validate has already parsed this text with Integer.valueOf, so the parse
                        // succeeds here too.
                        callMTotpsend(Integer.valueOf(amount.getText().toString()));
                    }
                }
            }
        });

        imps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callMTpreviewdetails shows "1" as IMPS and any other value as NEFT.
                transferType = "1";

            }
        });

        neft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferType = "2";

            }
        });
    }

    /**
     * Re-enables the given button after 15000 ms, hides waitingtext and redraws the Pay buttons
     * through changebtncolor. The Handler uses the looper of the thread that calls it.
     */
    private void btnTime(final Button button) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.setEnabled(true);
                waitingtext.setVisibility(View.INVISIBLE);
                changebtncolor();
            }
        }, 15000);
    }

    /**
     * Asks the server to send an OTP for this beneficiary, account, amount, entered mobile and
     * transfer type. On status 1 it hands the returned reqid to OTPVerifyMTransferUpdated. Request
     * code 234 is the value onActivityResult checks for.
     */
    private void callMTotpsend(int amount) {
        progressDialog.show();
        try {

            String benCode = getIntent().getStringExtra("beneficiary_code");

            Call<General_Response> respCall = Myfunctions.getApi().moneytransferotpsend(Myfunctions.getSharedpreference(MoneyTransactionPage.this, "token", ""),
                    benCode, getIntent().getStringExtra("account_no"), amount, mobile_no.getText().toString(), transferType, remitterMobile);
            // Retrofit on Android runs these callbacks on the main thread, so they can touch views
            // directly.
            respCall.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    // A network failure only closes the progress dialog. The user sees no message
                    // and can tap transfer again.
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        // A reply outside 2xx has a null body. The NullPointerException goes to
                        // the catch below and is only printed.
                        if (response.body().getStatus() == 1) {
                            Intent intent = new Intent(MoneyTransactionPage.this, OTPVerifyMTransferUpdated.class);
                            intent.putExtra("reqid", response.body().getReqid());
                            intent.putExtra("from", "transfer");
                            startActivityForResult(intent, 234);
                        } else if (response.body().getStatus() == 0) {
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(MoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(MoneyTransactionPage.this, "token", "");
                                Intent intent = new Intent(MoneyTransactionPage.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(MoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            // The OTP screen's "requestid" extra is kept for callrecharge, which sends it with the
            // transfer.
            requestId = data.getStringExtra("requestid");
            callMTpreviewdetails();
        }

    }

    /**
     * Asks the server for the charge on the typed amount and shows the amount, charge, total and
     * beneficiary details in a dialog. Proceed on that dialog opens the PIN entry that leads to
     * the transfer.
     */
    private void callMTpreviewdetails() {
        progressDialog.show();
        try {

            String benCode = getIntent().getStringExtra("beneficiary_code");

            Call<RechargeDetailsResponse> respCall = Myfunctions.getApi().moneytransferpreview(Myfunctions.getSharedpreference(MoneyTransactionPage.this, "token", ""),
                    "", amount.getText().toString());
            respCall.enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // The popup is built only on status 1. The other statuses are handled the
                        // same way as in callMTotpsend.
                        if (response.body().getStatus() == 1) {
                            LayoutInflater vi = (LayoutInflater) MoneyTransactionPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View bottomSlideView = vi.inflate(R.layout.moneytransfer_details_popup, null, false);
                            final Dialog dialogdetails = new Dialog(MoneyTransactionPage.this);
                            dialogdetails.setContentView(bottomSlideView);
                            dialogdetails.setCancelable(true);
                            dialogdetails.setCanceledOnTouchOutside(true);
                            dialogdetails.show();

                            ImageView close = (ImageView) bottomSlideView.findViewById(R.id.close);
                            TextView ben_name = (TextView) bottomSlideView.findViewById(R.id.name);
                            TextView ben_acc_no = (TextView) bottomSlideView.findViewById(R.id.acc_no);
                            TextView ben_ifsc = (TextView) bottomSlideView.findViewById(R.id.ifsc);
                            TextView transfer_type = (TextView) bottomSlideView.findViewById(R.id.type);
                            TextView transfer_amount = (TextView) bottomSlideView.findViewById(R.id.transfer_amount);
                            TextView debit_amount = (TextView) bottomSlideView.findViewById(R.id.debit_amount);
                            TextView tot_amount = (TextView) bottomSlideView.findViewById(R.id.total_rch_amt);
                            TextView pay_staus = (TextView) bottomSlideView.findViewById(R.id.paid_sts);
                            Button modify = (Button) bottomSlideView.findViewById(R.id.modify);
                            Button proceed = (Button) bottomSlideView.findViewById(R.id.proceed);

                            if (transferType.equals("1")) {
                                transfer_type.setText("IMPS");
                            } else {
                                transfer_type.setText("NEFT");
                            }

                            // The paid checkbox is read when the preview arrives, so a later
                            // change shows up in the transfer call but not in this dialog.
                            if (paid_label.isChecked()) {
                                pay_staus.setText("PAID");
                            } else {
                                pay_staus.setText("NOT PAID");
                            }

                            ben_name.setText(getIntent().getStringExtra("ben_name"));
                            ben_acc_no.setText(getIntent().getStringExtra("account_no"));
                            ben_ifsc.setText(getIntent().getStringExtra("ifsc"));
                            transfer_amount.setText("\u20B9 " + amount.getText().toString());
                            debit_amount.setText("\u20B9 " + response.body().getDebit());
                            // The total is the typed amount plus the server's debit, added as
                            // doubles. For example, "500" and "5.9" give "505.9", and "500" and
                            // "5" give "505.0". A debit that is not a number throws into the catch
                            // after the dialog is already showing.
                            tot_amount.setText(String.valueOf(Double.parseDouble(amount.getText().toString()) + Double.parseDouble(response.body().getDebit())));

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogdetails.dismiss();
                                }
                            });

                            // Modify only closes the dialog. The form keeps its values, and
                            // tapping transfer again starts over with a new OTP.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogdetails.dismiss();
                                }
                            });

                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogdetails.dismiss();

                                    // Ask for the PIN before each transfer
                                    {
                                        LayoutInflater li = (LayoutInflater) MoneyTransactionPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View mview = li.inflate(R.layout.pin_popup, null, false);
                                        // A new PIN dialog is inflated on each Proceed tap, and
                                        // pinInput and pinOkButton are pointed at its views.
                                        final Dialog dialog = new Dialog(MoneyTransactionPage.this, R.style.bottomSheet);
                                        dialog.setContentView(mview);
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();

                                        pinInput = (EditText) mview.findViewById(R.id.etPinNo);
                                        ImageView pin_close = (ImageView) mview.findViewById(R.id.close);
                                        pinOkButton = (Button) mview.findViewById(R.id.btn_pop_ok);
                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The only check is that the PIN is not empty; the
                                                // text is sent exactly as typed.
                                                if (pinInput.getText().toString().isEmpty()) {
                                                    Toast.makeText(MoneyTransactionPage.this.getApplicationContext(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Transfer stays disabled from here on. Only a
                                                    // status 0 reply from checkpin or the transfer call,
                                                    // or a failed PIN check or transfer call, turns it
                                                    // back on.
                                                    transfer.setEnabled(false);
                                                    // The OK button is passed on so callrecharge can
                                                    // disable it and re-enable it on failure. This works
                                                    // even though the dialog closes on the next line.
                                                    callcheckpin(view);
                                                    dialog.dismiss();
                                                }
                                            }
                                        });
                                        pin_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                }
                            });
                        } else if (response.body().getStatus() == 0) {
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(MoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(MoneyTransactionPage.this, "token", "");
                                Intent intent = new Intent(MoneyTransactionPage.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(MoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }
    }

    /**
     * Gives each Pay button the disabled or enabled background that matches its current enabled
     * state.
     */
    private void changebtncolor() {
        if (!Payfirst.isEnabled()) {
            Payfirst.setBackgroundResource(R.drawable.btn_disable);
        } else if (Payfirst.isEnabled()) {
            Payfirst.setBackgroundResource(R.drawable.btn_enable);
        }
        if (!Paysecond.isEnabled()) {
            Paysecond.setBackgroundResource(R.drawable.btn_disable);
        } else if (Paysecond.isEnabled()) {
            Paysecond.setBackgroundResource(R.drawable.btn_enable);
        }
        if (!PayThird.isEnabled()) {
            PayThird.setBackgroundResource(R.drawable.btn_disable);
        } else if (PayThird.isEnabled()) {
            PayThird.setBackgroundResource(R.drawable.btn_enable);
        }
        if (!Payfour.isEnabled()) {
            Payfour.setBackgroundResource(R.drawable.btn_disable);
        } else if (Payfour.isEnabled()) {
            Payfour.setBackgroundResource(R.drawable.btn_enable);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so one message is shown per tap. Fields
     * get an inline setError and the others get an alert.
     */
    private boolean validate() {

        if (transferType.isEmpty()) {
            Myfunctions.alert(MoneyTransactionPage.this, "Transaction Type", "Select Transaction Type");
            return false;
        } else if (ben_name.getText().toString().isEmpty()) {
            Myfunctions.alert(MoneyTransactionPage.this, "Beneficiary", "Select Beneficiary");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.alert(MoneyTransactionPage.this, "Mobile Number", "Enter Mobile Number");
            return false;
        } else if (!mobile_no.getText().toString().matches("[0-9]{10}")) {
            mobile_no.setError("Please enter valid mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with " + "6,7,8,9");
            return false;
        } else if (amount.getText().toString().isEmpty()) {
            Myfunctions.alert(MoneyTransactionPage.this, "Amount", "Enter Amount");
            return false;
        } else if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Myfunctions.alert(MoneyTransactionPage.this, "Amount", "Enter valid Amount");
            return false;
        } else if (Integer.valueOf(amount.getText().toString()) > 100000) {
            Toast.makeText(getApplicationContext(), "Amount should not be greater than 100000", Toast.LENGTH_SHORT).show();
            Myfunctions.alert(MoneyTransactionPage.this, "Amount", "Amount should not be greater than " + getIntent().getStringExtra("max_limit"));
            return false;
        } else if (Integer.valueOf(amount.getText().toString()) < 100) {
            Myfunctions.alert(MoneyTransactionPage.this, "Amount", "Minimum amount should be 100");
            return false;
        }

        return true;
    }

    /**
     * Builds the shared progress dialog without showing it. The request methods call show() and
     * their callbacks call dismiss().
     */
    public void progress_alert() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = li.inflate(R.layout.progress_alert_dialog, null, false);
        progressDialog = new Dialog(MoneyTransactionPage.this, R.style.bottomSheet);
        progressDialog.setContentView(mview);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Verifies the typed PIN with the server. On status 1 it marks "checkpin" in preferences,
     * stores the entered mobile and starts the transfer. On status 0 it clears that mark and
     * re-enables the transfer button.
     */
    private void callcheckpin(final View view) {
        progressDialog.show();
        try {

            // The PIN is read from pinInput, the field of the most recently built PIN dialog.
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(Myfunctions.getSharedpreference(MoneyTransactionPage.this.getApplicationContext(), "token", ""), pinInput.getText().toString());
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    transfer.setEnabled(true);
                }

                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(MoneyTransactionPage.this.getApplicationContext(), "checkpin", "cheked");
                            transfer.setText("PROCESSING...");
                            // Must be written before callrecharge, because the transfer request
                            // reads the mobile number from this preference and not from the field.
                            Myfunctions.setSharedpreference(MoneyTransactionPage.this, "money_transfer_mobile", mobile_no.getText().toString());
                            // The amount is parsed again from the field's current text, not from
                            // the value that was previewed.
                            callrecharge(view, Integer.valueOf(amount.getText().toString()));
                        } else if (response.body().getStatus() == 0) {
                            transfer.setEnabled(true);
                            Myfunctions.setSharedpreference(MoneyTransactionPage.this.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(MoneyTransactionPage.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(MoneyTransactionPage.this, "token", "");
                            Intent intent = new Intent(MoneyTransactionPage.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            Toast.makeText(MoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        transfer.setEnabled(true);
                        Myfunctions.alert(MoneyTransactionPage.this, "Failed", "Unable to verify PIN. Please try again");
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Sends the transfer with the OTP requestId, the paid flag, the remitter mobile and the stored
     * recipient mobile. Status 1 shows the success dialog, and status 0 or a failure restores both
     * buttons and the transfer label.
     */
    private void callrecharge(final View view, int amount) {
        // view is the PIN dialog's OK button. It is disabled to block repeat submits and
        // re-enabled only on a status 0 reply or a failed call.
        view.setEnabled(false);
        progressDialog.show();
        loadingtext.setVisibility(View.VISIBLE);
        try {

            String benCode = getIntent().getStringExtra("beneficiary_code");
            String accNumber = getIntent().getStringExtra("account_no");
            // The checkbox is sent as "1" when checked and "0" otherwise.
            String paid_lbl = paid_label.isChecked() ? "1" : "0";

            Call<General_Response> respCall = Myfunctions.getApi().getmoneytransfer(Myfunctions.getSharedpreference(MoneyTransactionPage.this, "token", ""),
                    benCode, getIntent().getStringExtra("account_no"), amount, Myfunctions.getSharedpreference(MoneyTransactionPage.this, "money_transfer_mobile", ""), transferType, remitterMobile, requestId, paid_lbl);
            respCall.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    loadingtext.setVisibility(View.GONE);
                    view.setEnabled(true);
                    transfer.setText("Transfer Now");
                    transfer.setEnabled(true);
                    Toast.makeText(MoneyTransactionPage.this, "sdfckjmvn", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        // After success, the transfer button stays disabled and labelled
                        // PROCESSING until OK on the success dialog finishes the page.
                        if (response.body().getStatus() == 1) {
                            successalertmoney(MoneyTransactionPage.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            view.setEnabled(true);
                            Log.e("fail", "fail");
                            loadingtext.setVisibility(View.GONE);
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(MoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            loadingtext.setVisibility(View.GONE);
                            try {
                                Myfunctions.setSharedpreference(MoneyTransactionPage.this, "token", "");
                                Intent intent = new Intent(MoneyTransactionPage.this, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);

                            } catch (Exception e) {
                            }

                        } else {
                            Toast.makeText(MoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // The transfer result is unknown here, so the buttons stay disabled and
                        // the user is only told the status could not be confirmed.
                        System.out.println("MainActivity" + e);
                        loadingtext.setVisibility(View.GONE);
                        Toast.makeText(MoneyTransactionPage.this, "Transfer status could not be confirmed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }
    }

    /**
     * Reuses the progress dialog layout as a result screen with a green title, the server message
     * and an image. The local progressDialog hides the field of the same name, so only this dialog
     * is closed by OK.
     */
    public void successalertmoney(final Activity mainactivity, String msg) {
        LayoutInflater li = (LayoutInflater) mainactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mview = li.inflate(R.layout.progress_alert_dialog, null, false);
        final Dialog progressDialog = new Dialog(mainactivity, R.style.bottomSheet);
        progressDialog.setContentView(mview);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        TextView title_txt = (TextView) mview.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) mview.findViewById(R.id.response_msg);
        Button button_ok = (Button) mview.findViewById(R.id.button_ok);

        GifImageView gif_img = (GifImageView) mview.findViewById(R.id.gif_img);
        title_txt.setTextColor(mainactivity.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);
        // OK opens MoneyTransfer and then finishes this activity and the two screens held in
        // static fields, so back does not return into the finished transfer.
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
                startActivity(new Intent(MoneyTransactionPage.this, MoneyTransfer.class));
                // These static fields are null when those screens were never created, so each one
                // is checked before finish().
                if (AddSelectMoneyTransfer.addSelectMoneyTransfer != null) {
                    AddSelectMoneyTransfer.addSelectMoneyTransfer.finish();
                }
                if (BeneficiaryList.beneficiaryList != null) {
                    BeneficiaryList.beneficiaryList.finish();
                }
                finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same leave prompt.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
         // When llamounts is visible, leaving needs confirmation; otherwise back behaves normally.
         if (llamounts.getVisibility() == View.VISIBLE) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.information)
                    .setMessage("If you leave this page you cant continue your transaction. Are you sure want to go back ? . ")
                    .setTitle("Kansas")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));

        } else {
            super.onBackPressed();

        }
    }
}
