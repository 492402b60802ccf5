/*
 * Runs the money-transfer screen for one beneficiary, whose name, account number, IFSC, code and
 * limit arrive as intent extras. On start it loads the transfer types into a spinner. Pressing
 * transfer validates the form, then asks the server to send an OTP and opens the OTP screen with
 * request code 234. When that screen returns OK, a preview popup shows the charges. Proceeding
 * checks the PIN once per stored "checkpin" flag and then posts the transfer request. Every
 * network step shows the shared progressDialog, so progress_alert must run before any call is
 * made.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.YapayBanklistResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every server reply is handled the same way: status 1 moves on to the next step, 0 shows a
 * failure alert and re-enables the transfer button, -1 clears the stored token and restarts at
 * LoginActivity in a cleared task, and any other status shows the server message as a toast.
 */
public class YapayMoneyTransactionPage extends MyBaseActivity {

    /**
     * Built only after the type list arrives, over typeNames, whose first entry is the placeholder
     * text.
     */
    ArrayAdapter<String> transferTypeAdapter;
    @BindView(R.id.PayThird)
    Button PayThird;
    @BindView(R.id.Payfirst)
    Button Payfirst;
    @BindView(R.id.Payfour)
    Button Payfour;
    @BindView(R.id.Paysecond)
    Button Paysecond;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.llamounts)
    LinearLayout llamounts;
    @BindView(R.id.llfirst)
    LinearLayout llfirst;
    @BindView(R.id.llThird)
    LinearLayout llThird;
    @BindView(R.id.llfour)
    LinearLayout llfour;
    @BindView(R.id.lltransdetails)
    LinearLayout lltransdetails;
    @BindView(R.id.llsecond)
    LinearLayout llsecond;
    @BindView(R.id.loadingtext)
    TextView loadingtext;
    @BindView(R.id.maximum_limit)
    TextView maximum_limit;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.ben_name)
    EditText ben_name;
    @BindView(R.id.tvfouramount)
    TextView tvfouramount;
    @BindView(R.id.tvThirdamount)
    TextView tvThirdamount;
    @BindView(R.id.tvsecondamount)
    TextView tvsecondamount;
    @BindView(R.id.tvFirstamount)
    TextView tvFirstamount;
    @BindView(R.id.tvamount)
    TextView tvamount;
    @BindView(R.id.waitingtext)
    TextView waitingtext;
    @BindView(R.id.transfer)
    Button transfer;
    @BindView(R.id.transfer_type)
    Spinner transfer_type;
    /**
     * Opened in onCreate on the "sharedBenefitlist" file; its values are read into locals there.
     */
    SharedPreferences benefitPrefs;
    /**
     * Id of the chosen transfer type, sent with the transfer request; it is empty until a real
     * type is picked, and validate rejects the form while it is empty.
     */
    String selectedTypeId = "";
    /**
     * Server type entries, kept so the spinner's selected text can be mapped back to an id; unlike
     * typeNames it has no placeholder, so positions differ by one and lookup goes by text.
     */
    ArrayList<YapayBanklistResponse.TypeListBean> typeList = new ArrayList<>();
    /**
     * Spinner labels: "Select Transfer Type" at index 0, then each type's name in server order.
     */
    ArrayList<String> typeNames = new ArrayList<>();
    /**
     * Both point at views in the most recent PIN popup; callcheckpin reads pinField's text, so
     * they must be set before it runs.
     */
    Button pinOkButton;
    EditText pinField;

    /**
     * Public static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static YapayMoneyTransactionPage yapayMoneyTransactionPage;
    /**
     * One non-cancelable dialog shared by every network call; each call shows it first and
     * dismisses it in both onResponse and onFailure.
     */
    Dialog progressDialog;
    /**
     * Posts a 15000 ms delayed task on a Handler bound to the current (main) looper, so the views
     * are updated on the UI thread.
     */
    private void btnTime(final Button btnbook) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Re-enable the button after 15 seconds
                btnbook.setEnabled(true);
                waitingtext.setVisibility(View.INVISIBLE);
                // Repaints all four Pay buttons so their backgrounds match their enabled state
                // again.
                changebtncolor();
            }
        }, 15000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because the @BindView fields are looked up
        // in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yapay_money_transaction_page);
        ButterKnife.bind(this);

        // Replaces any earlier instance in the static handle; onDestroy clears it only if it still
        // points here.
        yapayMoneyTransactionPage = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Creates progressDialog; it has to exist before callBankservice below calls show() on it.
        progress_alert();

        // Shown as "name - account", for example "Asha - 1234"; a missing extra makes that part
        // read "null".
        ben_name.setText(getIntent().getStringExtra("ben_name") + " - " + getIntent().getStringExtra("account_no"));

        // Label text for the paid checkbox comes from the "amountpaid_label" preference, empty
        // when it is unset.
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));

        benefitPrefs = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
         String remitterMobileNo=benefitPrefs.getString("remetterMobileNo","");
        String mtrequestid=benefitPrefs.getString("requestId","");

        maximum_limit.setText("Maximum Limit : ₹ " + getIntent().getStringExtra("max_limit"));

        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens on the tap when there is no network; there is no message for
                // that case.
                if (Myfunctions.isNetworkpresent(YapayMoneyTransactionPage.this)) {
                    if (validate()) {
                        // Hides the soft keyboard before the OTP call starts.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(amount.getWindowToken(), 0);
                                        // validate has already checked that the amount is
                                        // non-empty and between 100 and 100000, so the parse here
                                        // gets a checked value.
                                        callMTotpsend(Integer.valueOf(amount.getText().toString()));

                    }

                }
            }
        });

        transfer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the selected label to its id by comparing text; with duplicate names the
                // last matching entry wins.
                for (int m = 0; m < typeList.size(); m++) {
                    if (adapterView.getSelectedItem().equals(typeList.get(m).getType())) {
                        selectedTypeId = typeList.get(m).getId();
                    }

                }
                // The placeholder clears the id even if an earlier loop step set one, so choosing
                // the placeholder always makes validate fail on the type.
                if (adapterView.getSelectedItem().equals("Select Transfer Type")) {
                    selectedTypeId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Runs only once per screen, so typeNames and typeList are filled a single time and are
        // not duplicated.
        callBankservice();


    }

    @Override
    protected void onDestroy() {
        if (yapayMoneyTransactionPage == this) {
            yapayMoneyTransactionPage = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fetches the transfer types and fills the spinner; until this succeeds the spinner has no
     * adapter and no type can be chosen.
     */
    private void callBankservice() {
        progressDialog.show();
        String token = Myfunctions.getSharedpreference(YapayMoneyTransactionPage.this, "token", "");
        Call<YapayBanklistResponse> call = Myfunctions.getApi().fundtransferotherlist(token,"2");
        call.enqueue(new Callback<YapayBanklistResponse>() {
            @Override
            public void onResponse(Call<YapayBanklistResponse> call, Response<YapayBanklistResponse> response) {
                progressDialog.dismiss();
                try {
                    // A missing body throws inside this try; the exception is only printed and the
                    // spinner stays empty.
                    if (response.body().getStatus() == 1) {

                        // The placeholder goes first so the spinner opens on it and selectedTypeId
                        // stays empty until the user picks a type.
                        typeNames.add("Select Transfer Type");
                        for (int j = 0; j < response.body().getType_list().size(); j++) {
                            typeNames.add(response.body().getType_list().get(j).getType());
                        }
                        // Added after typeNames, so typeNames[i + 1] is the label of typeList[i].
                        typeList.addAll(response.body().getType_list());

                        transferTypeAdapter = new ArrayAdapter<>(YapayMoneyTransactionPage.this, R.layout.simple_spinner_item,
                                typeNames);
                        transferTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        transfer_type.setAdapter(transferTypeAdapter);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<YapayBanklistResponse> call, Throwable t) {
                // On a network failure the dialog closes with no message, and the spinner stays
                // without types.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * First step of a transfer: asks the server to send an OTP for this amount and account, then
     * hands over to the OTP screen.
     */
    private void callMTotpsend(final int trnsamt) {
        progressDialog.show();

        try {
            String mttoken = Myfunctions.getSharedpreference(this, "mt_token", "");


            // Sends the login token, the stored "mt_token", the amount as text and the account
            // number from the intent.
            Call<General_Response> call = Myfunctions.getApi().fundtransferotpsend(Myfunctions.getSharedpreference(this, "token", ""), mttoken,String.valueOf(trnsamt),getIntent().getStringExtra("account_no"));
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            // The OTP screen gets the server's reqid, the "transfer" source tag,
                            // the amount and the account number.
                            Intent otpverify = new Intent(YapayMoneyTransactionPage.this, YapayOTPVerifyMTransferUpdated.class);
                            otpverify.putExtra("reqid", response.body().getReqid());
                            otpverify.putExtra("from","transfer");
                            otpverify.putExtra("transfer_amount",String.valueOf(trnsamt));
                            otpverify.putExtra("account_number",getIntent().getStringExtra("account_no"));
                            // Request code 234 is the one onActivityResult waits for before it
                            // opens the preview.
                            startActivityForResult(otpverify, 234);

                        } else if (response.body().getStatus() == 0) {
                            // Resets the transfer button's label and enabled state.
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(YapayMoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1: the stored token is emptied first so LoginActivity
                                // starts without the old session; the flags clear the whole task
                                // so Back cannot return here.
                                Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "token", "");
                                YapayMoneyTransactionPage.this.startActivity(new Intent(YapayMoneyTransactionPage.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity"+e);
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }

    }

    /**
     * Runs after OTP verification and asks the server for the debit on this amount, then shows a
     * confirmation popup; only its Proceed button leads on to the PIN check and the transfer.
     */
    private void callMTpreviewdetails() {
        progressDialog.show();


        try {

            String bencode=getIntent().getStringExtra("beneficiary_code");

            // The second argument is sent as an empty string; the amount is read again from the
            // field, which holds the text validate checked.
            Call<RechargeDetailsResponse> call = Myfunctions.getApi().moneytransferpreview(Myfunctions.getSharedpreference(this, "token", ""), "",amount.getText().toString());
            call.enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {
                            // The popup is built fresh on each successful preview, and its views
                            // are found inside its own inflated layout.
                            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                            View popupView = inflater.inflate(R.layout.moneytransfer_details_popup, null);
                            final Dialog popupDialog = new Dialog(YapayMoneyTransactionPage.this);
                            popupDialog.setContentView(popupView);
                            popupDialog.setCancelable(true);
                            popupDialog.setCanceledOnTouchOutside(true);
                            popupDialog.show();
                            ImageView close = popupView.findViewById(R.id.close);
                            TextView name = popupView.findViewById(R.id.name);
                            TextView acc_no = popupView.findViewById(R.id.acc_no);
                            TextView ifsc = popupView.findViewById(R.id.ifsc);
                            TextView type = popupView.findViewById(R.id.type);
                            TextView transfer_amount = popupView.findViewById(R.id.transfer_amount);
                            TextView debit_amount = popupView.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = popupView.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = popupView.findViewById(R.id.paid_sts);

                            Button modify = popupView.findViewById(R.id.modify);
                            Button proceed = popupView.findViewById(R.id.proceed);

                            // Shows the spinner's current label, which after validation is a real
                            // type and not the placeholder.
                            type.setText(transfer_type.getSelectedItem().toString());
                            name.setText(getIntent().getStringExtra("ben_name"));
                            acc_no.setText(getIntent().getStringExtra("account_no"));
                            ifsc.setText(getIntent().getStringExtra("ifsc"));
                            transfer_amount.setText("₹ "+amount.getText().toString());
                            debit_amount.setText("₹ "+ response.body().getDebit());

                            // The total is amount plus debit as doubles: amount "500" with debit
                            // "5.00" gives 505.0, shown as "505.0"; a debit that does not parse as
                            // a number throws and lands in the catch below.
                            double total=Double.parseDouble(amount.getText().toString())+Double.parseDouble(response.body().getDebit());
                            total_rch_amt.setText(String.valueOf(total));
                            // Only reflects the checkbox here; callrecharge turns the same state
                            // into "1" or "0".
                            if (paid_label.isChecked()){
                                paid_sts.setText("PAID");
                            }else {
                                paid_sts.setText("NOT PAID");
                            }



                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupDialog.dismiss();
                                }
                            });

                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupDialog.dismiss();

                                }
                            });
                            // Proceed closes the preview, then either asks for the PIN or goes
                            // straight to the transfer when the "checkpin" preference is already
                            // set.
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popupDialog.dismiss();

                                    // An empty "checkpin" preference means no PIN has been
                                    // confirmed yet; callcheckpin sets it after a good PIN and
                                    // clears it after a rejected one.
                                    if (Myfunctions.getSharedpreference(YapayMoneyTransactionPage.this, "checkpin", "").equals("")) {
                                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                        View popupView = inflater.inflate(R.layout.pin_popup, null);

                                        // This PIN dialog can only be left by its close icon or by
                                        // a correct PIN, because back presses and outside taps are
                                        // disabled.
                                        final Dialog popupDialog = new Dialog(YapayMoneyTransactionPage.this, R.style.bottomSheet);
                                        popupDialog.setContentView(popupView);
                                        popupDialog.setCancelable(false);
                                        popupDialog.setCanceledOnTouchOutside(false);
                                        popupDialog.show();

                                        // Stored in fields so callcheckpin can read the PIN that
                                        // was typed.
                                        pinField = popupView.findViewById(R.id.etPinNo);
                                        ImageView Close = popupView.findViewById(R.id.close);
                                        pinOkButton = popupView.findViewById(R.id.btn_pop_ok);

                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // An empty PIN is rejected on the device and no
                                                // server call is made.
                                                if (pinField.getText().toString().isEmpty()) {
                                                    Toast.makeText(getApplicationContext(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Both buttons are disabled while the PIN is
                                                    // checked, so repeated taps cannot send more
                                                    // requests; callcheckpin re-enables them on failure.
                                                    transfer.setEnabled(false);
                                                    pinOkButton.setEnabled(false);
                                                    // Passes the OK button as view; callrecharge
                                                    // disables it and re-enables it if the transfer
                                                    // fails.
                                                    callcheckpin(view, popupDialog, pinOkButton);
                                                }
                                            }
                                        });

                                        Close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                popupDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        // With a PIN already confirmed, the button is locked and
                                        // relabelled before the request so it cannot be sent
                                        // twice.
                                        transfer.setEnabled(false);
                                        transfer.setText("PROCESSING...");
                                        // Stores the entered mobile number under
                                        // "money_transfer_mobile" before the request is made.
                                        Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "money_transfer_mobile", mobile_no.getText().toString());
                                        callrecharge(view, Integer.valueOf(amount.getText().toString()));
                                    }

                                }
                            });



                        } else if (response.body().getStatus() == 0) {
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(YapayMoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "token", "");
                                YapayMoneyTransactionPage.this.startActivity(new Intent(YapayMoneyTransactionPage.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity"+e);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();

                }
            });

        } catch (Exception e) {
            Log.e("error", String.valueOf(e));

        }

    }
    /**
     * Sends the typed PIN to the server; a good PIN closes the PIN popup, marks "checkpin" and
     * starts the transfer at once.
     */
    private void callcheckpin(final View view, final Dialog pinpopupDialog, final Button okbutton) {
        progressDialog.show();
        try {
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(Myfunctions.getSharedpreference(getApplicationContext(), "token", ""), pinField.getText().toString());
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // On success the flag is set to a non-empty value, so later previews in
                        // this app skip the PIN popup for as long as the preference keeps it.
                        if (response.body().getStatus() == 1) {
                            pinpopupDialog.dismiss();
                            Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "cheked");
                            transfer.setText("PROCESSING...");
                            Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "money_transfer_mobile", mobile_no.getText().toString());
                            callrecharge(view, Integer.valueOf(amount.getText().toString()));

                        } else if (response.body().getStatus() == 0) {
                            // A rejected PIN re-enables both buttons so the user can try again,
                            // and clears the flag so the PIN is asked for next time.
                            okbutton.setEnabled(true);
                            transfer.setEnabled(true);
                            Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(YapayMoneyTransactionPage.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            // Session expired: the token is cleared and the app returns to login
                            // with a cleared task.
                            Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "token", "");
                            YapayMoneyTransactionPage.this.startActivity(new Intent(YapayMoneyTransactionPage.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } else {
                            Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any error while reading the reply, including a missing body, frees both
                        // buttons and shows a retry message.
                        okbutton.setEnabled(true);
                        transfer.setEnabled(true);
                        Toast.makeText(YapayMoneyTransactionPage.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    // A network failure frees both buttons again but shows no message.
                    okbutton.setEnabled(true);
                    transfer.setEnabled(true);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Final step: posts the transfer with the stored tokens, mobile number, amount, beneficiary
     * code, type id and paid flag, and shows the success dialog when the server accepts it.
     */
    private void callrecharge(final View view, int trnsamt) {
        // view is whichever button started the transfer (Proceed or the PIN OK button); it stays
        // disabled unless the request fails.
        view.setEnabled(false);
        progressDialog.show();
        loadingtext.setVisibility(View.VISIBLE);
        String paid_status;

        // The paid checkbox becomes "1" when checked and "0" when not.
        if (paid_label.isChecked()) {
            paid_status = "1";
        } else {
            paid_status = "0";
        }


        try {


            String mttoken = Myfunctions.getSharedpreference(this, "mt_token", "");
            String bencode=getIntent().getStringExtra("beneficiary_code");


            // selectedTypeId is passed as stored; validate has already rejected an empty one.
            Call<General_Response> call = Myfunctions.getApi().fundtransferrequest(Myfunctions.getSharedpreference(this, "token", ""), mttoken,mobile_no.getText().toString(),trnsamt,bencode,selectedTypeId,paid_status);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Success leaves the transfer button locked; the success dialog's OK
                            // button moves on and closes this screen.
                            successalertmoney(YapayMoneyTransactionPage.this, response.body().getMsg());

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 re-enables the starting button, hides the loading text and
                            // restores the transfer button so the transfer can be tried again.
                            view.setEnabled(true);
                            Log.e("fail","fail");
                            loadingtext.setVisibility(View.GONE);
                            transfer.setText("Transfer Now");
                            transfer.setEnabled(true);
                            Myfunctions.alert(YapayMoneyTransactionPage.this, "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {

                            // Status -1 hides the loading text and sends the user back to login.
                            loadingtext.setVisibility(View.GONE);
                            try {
                                Myfunctions.setSharedpreference(YapayMoneyTransactionPage.this, "token", "");
                                YapayMoneyTransactionPage.this.startActivity(new Intent(YapayMoneyTransactionPage.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(YapayMoneyTransactionPage.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity"+e);
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    // A network failure undoes the same UI locks as status 0, so the transfer can
                    // be sent again.
                    progressDialog.dismiss();
                    loadingtext.setVisibility(View.GONE);
                    view.setEnabled(true);
                    transfer.setText("Transfer Now");
                    transfer.setEnabled(true);
                    Toast.makeText(YapayMoneyTransactionPage.this, "sdfckjmvn", Toast.LENGTH_LONG).show();

                }
            });
        } catch (Exception e) {
            Log.e("error", String.valueOf(e));
        }
    }

    /**
     * Gives each of the four Pay buttons the disabled drawable when it is disabled and the enabled
     * drawable otherwise.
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

    //This function is to validate the form fields
    private boolean validate() {
        // Checks run in a fixed order and stop at the first failure, so only one message shows at
        // a time.
        if (selectedTypeId.isEmpty()) {
            Myfunctions.alert(this, "Transaction Type", "Select Transaction Type");
            return false;
        } else if (ben_name.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Beneficiary", "Select Beneficiary");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Mobile Number", "Enter Mobile Number");
            return false;
        } else if (!mobile_no.getText().toString().matches("[0-9]{10}")) {
            mobile_no.setError("Please enter valid mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with " + "6,7,8,9");
            return false;
        } else if (amount.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Amount", "Enter Amount");
            return false;
        } else if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Myfunctions.alert(this, "Amount", "Enter valid Amount");
            return false;
        } else if (Integer.valueOf(amount.getText().toString()) > 100000) {
            Toast.makeText(getApplicationContext(), "Amount should not be greater than 100000", Toast.LENGTH_SHORT).show();
            Myfunctions.alert(this, "Amount", "Amount should not be greater than " + getIntent().getStringExtra("max_limit"));
            return false;
        } else if (Integer.valueOf(amount.getText().toString()) < 100) {
            Myfunctions.alert(this, "Amount", "Minimum amount should be 100");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 234 with RESULT_OK, coming back from the OTP screen, leads to the
        // preview; any other result is ignored.
        if (requestCode == 234 && resultCode == Activity.RESULT_OK) {
            String request_id = data.getStringExtra("requestid");
            callMTpreviewdetails();
        }

    }


    /**
     * Builds the shared progressDialog from the progress layout, with back presses and outside
     * taps disabled, without showing it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(YapayMoneyTransactionPage.this, R.style.bottomSheet);
        progressDialog.setContentView(popup);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }
    @Override
    public void onBackPressed() {
        // While the amounts block is visible, Back asks for confirmation first and the screen
        // finishes only if the user taps ok.
        if (llamounts.getVisibility() == View.VISIBLE) {
            // The button is recoloured after show(), because AlertDialog only creates its buttons
            // once it is shown.
            new AlertDialog.Builder(YapayMoneyTransactionPage.this)
                    .setIcon(R.drawable.information)
                    .setMessage("If you leave this page you cant continue your transaction. Are you sure want to go back ? . ")
                    .setTitle("Northwind")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            YapayMoneyTransactionPage.this.finish();

                        }
                    })
                    .show().getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reuses the progress layout as a success popup: green "Success" title, the server message,
     * the marks image and a visible OK button; the dialog can only be closed with OK.
     */
    public void successalertmoney(final Activity act, String msg) {

        LayoutInflater inflater = (LayoutInflater) act.getSystemService(LAYOUT_INFLATER_SERVICE);
        View popup = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog successdailog = new Dialog(act, R.style.bottomSheet);
        successdailog.setContentView(popup);
        successdailog.setCancelable(false);
        successdailog.setCanceledOnTouchOutside(false);
        successdailog.show();
        TextView title = popup.findViewById(R.id.title_txt);
        TextView response_msg = popup.findViewById(R.id.response_msg);
        Button ok = popup.findViewById(R.id.button_ok);
        GifImageView gif_img = popup.findViewById(R.id.gif_img);
        title.setTextColor(act.getResources().getColor(R.color.colorGreen));
        title.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successdailog.dismiss();
                // OK opens YapayMoneyTransfer, then finishes the earlier flow screens through
                // their static references when those are non-null.
                startActivity(new Intent(YapayMoneyTransactionPage.this, YapayMoneyTransfer.class));
                if (YapayAddSelectMoneyTransfer.yapay_addSelectMoneyTransfer != null) {
                    YapayAddSelectMoneyTransfer.yapay_addSelectMoneyTransfer.finish();
                }
                if (YapayBeneficiaryList.yapay_beneficiaryList != null) {
                    YapayBeneficiaryList.yapay_beneficiaryList.finish();
                }
                // Finishes this screen last, after the next screen has been started.
                YapayMoneyTransactionPage.this.finish();

            }
        });

    }
}
