/*
 * Lets a user look up a money-transfer customer by mobile and name, or register one, and lists
 * debit entries fetched from the server. onCreate binds the views, builds the progress dialog,
 * reads the session token and starts the debit-list request. The search button runs validate()
 * then callsearchMobile(); the submit button runs validation() then callsubmitservice(). A
 * successful search or registration stores values in shared preferences, opens
 * YapayAddSelectMoneyTransfer or OTPVerifyMTransfer and finishes this screen. Each of the three
 * requests treats status -1 as a lost session: it blanks the stored token and restarts at
 * LoginActivity with the task cleared.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Activity.OTPVerifyMTransfer;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DebitListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YapayMoneyTransfer extends MyBaseActivity {

    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvaadhar)
    TextView tvaadhar;

    @BindView(R.id.llname)
    LinearLayout llname;

    @BindView(R.id.llaadhar)
    LinearLayout llaadhar;

    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.search)
    Button search;

    @BindView(R.id.tvpincode)
    TextView tvpincode;

    /**
     * Private "sharedBenefitlist" file holding mobile, remetterMobileNo, remetterId and requestId;
     * the one editor below is reused and each write is followed by commit(), which writes
     * synchronously.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Built once in progress_alert() and shown by both callsearchMobile() and callsubmitservice(),
     * so it must exist before either button can be tapped.
     */
    Dialog progressDialog;

    @BindView(R.id.web_view)
    WebView web_view;

    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.pincode)
    EditText pincode;

    @BindView(R.id.llpincode)
    LinearLayout llpincode;

    @BindView(R.id.money_transfer_list)
    RecyclerView money_transfer_list;

    /**
     * Backing list handed to DebitListAdapter; callDebitMoneyTransfer() clears and refills this
     * same instance instead of replacing it.
     */
    List<General_Response.DebtListBean> debitList = new ArrayList<>();
    DebitListAdapter debitAdapter;

    @BindView(R.id.lay_debt_list)
    LinearLayout lay_debt_list;
    /**
     * Session token read once in onCreate and sent with all three requests; it is an empty string
     * when nothing is stored under "token".
     */
    String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        ButterKnife.bind(this);

        // Opened before the listeners are wired because the search click writes to
        // preferencesEditor straight away.
        preferences = getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        llname.setVisibility(View.VISIBLE);
        tvname.setVisibility(View.VISIBLE);
        tvaadhar.setVisibility(View.GONE);
        llaadhar.setVisibility(View.GONE);

        // Must run before any request: both network calls call progressDialog.show() without a
        // null check.
        progress_alert();
        tvname.setText("Customer Name *");

        token = Myfunctions.getSharedpreference(this, "token", "");

        // getStringExtra returns null when no "error" extra was passed; TextView shows null as
        // empty text, so the equals("") check then hides the label.
        error_msg.setText(getIntent().getStringExtra("error"));
        if (!error_msg.getText().toString().equals("")) {
            error_msg.setVisibility(View.VISIBLE);
        } else {
            error_msg.setVisibility(View.GONE);
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network this listener does nothing further and the button stays
                // enabled.
                if (Myfunctions.isNetworkpresent(YapayMoneyTransfer.this)) {
                    if (validation() == true) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Both callbacks of callsubmitservice() enable the button again, so a
                        // reply or a failure allows another tap.
                        submit.setEnabled(false);
                        submit.setText("Processing.");
                        callsubmitservice();
                    }
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored on every tap, before the network check and validate(), so the saved value
                // is whatever was typed, valid or not.
                preferencesEditor.putString("mobile", mobile.getText().toString());
                preferencesEditor.commit();
                Log.d("money_tr_mob", mobile.getText().toString());

                if (Myfunctions.isNetworkpresent(YapayMoneyTransfer.this)) {
                    if (validate() == true) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Disabled to block repeat taps while the call runs. The final else
                        // branch, an unreadable reply or a failed call in callsearchMobile()
                        // enables it again; on status 1 the screen finishes.
                        search.setEnabled(false);
                        search.setText("Processing.");
                        callsearchMobile();
                    }
                }
            }
        });

        web_view.getSettings().setJavaScriptEnabled(true);

        // The filter receives each inserted chunk as source; returning source keeps it and
        // returning "" drops it. Typing "A" is kept, while pasting "Ab1" is dropped whole because
        // the entire chunk must match the pattern.
        name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source,
                                       int start, int end, Spanned dest, int dstart,
                                       int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                // Letters and spaces pass this filter, as they pass validate() and validation().
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }

                if (blockCharacterSet.contains(("" + source))) {

                }
                return "";
            }
        }
        });
        // Runs once per creation and in the background; the list stays empty until the reply
        // arrives.
        callDebitMoneyTransfer();
    }

    /**
     * On status 1 with a non-null list, refills debitList, attaches a new vertical
     * LinearLayoutManager and a new DebitListAdapter, then plays the entry animation. Status 0
     * only logs the server message. A null body, which Retrofit gives for non-2xx replies, throws
     * inside the try and is only printed; a network failure leaves the list unchanged.
     */
    private void callDebitMoneyTransfer() {
        Myfunctions.getApi().moneytransferdebit(token).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        if (response.body().getDebitList() != null) {
                            // Clearing then adding keeps the list instance the adapter holds, so
                            // any earlier adapter would still see current data.
                            debitList.clear();
                            debitList.addAll(response.body().getDebitList());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            money_transfer_list.setLayoutManager(linearLayoutManager);
                            debitAdapter = new DebitListAdapter(getApplicationContext(), debitList);
                            money_transfer_list.setAdapter(debitAdapter);
                            animation();
                            debitAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == -1) {
                        // The blank token makes later reads see no session, and the clear-task
                        // flags empty the back stack so Back cannot return to this screen.
                        Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "token", "");
                        Intent intent = new Intent(YapayMoneyTransfer.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else if (response.body().getStatus() == 0) {
                        Log.d("Debit list error", response.body().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the blocking dialog and hides submit while the request for token, mobile and name is
     * in flight.
     */
    private void callsearchMobile() {
        progressDialog.show();
        submit.setVisibility(View.GONE);

        Myfunctions.getApi().fundtransfercheckcustomer(token, mobile.getText().toString(), name.getText().toString()).
                enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        // Dialog and submit are restored before the body is read, so they come
                        // back even if reading the reply throws.
                        progressDialog.dismiss();
                        submit.setVisibility(View.VISIBLE);
                        try {
                            // Saved for any reply that reaches this point, before the status is
                            // checked.
                            preferencesEditor.putString("remetterMobileNo", mobile.getText().toString());
                            preferencesEditor.commit();

                            if (response.body().getStatus() == 1) {

                                // Status 1: keeps the returned mobile and customer token for later
                                // screens, passes the maximum limit as the "max_limit" extra and
                                // finishes so Back skips this screen.
                                Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "mobilepark", response.body().getMobile_no());
                                Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "mt_token", response.body().getCustomertoken());

                                Intent intent = new Intent(getApplicationContext(), YapayAddSelectMoneyTransfer.class);
                                intent.putExtra("max_limit",response.body().getMaxlimit());
                                startActivity(intent);
                                finish();

                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "token", "");
                                    Intent intent = new Intent(YapayMoneyTransfer.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } catch (Exception e) {

                                }
                            } else {
                                // Any status other than 1 or -1 hides submit again, undoing the
                                // earlier setVisibility(VISIBLE), restores the search button for a
                                // retry and shows the server message.
                                submit.setVisibility(View.GONE);
                                search.setText("SEARCH");
                                search.setEnabled(true);
                                search.setVisibility(View.VISIBLE);
                                Myfunctions.alert(YapayMoneyTransfer.this, "Oops !!!", response.body().getMsg());

                            }
                        } catch (Exception e) {

                            // Covers a null body or any throw above; the search button is restored
                            // so the user can retry.
                            System.out.println("MainActivity" + e);
                            search.setText("SEARCH");
                            search.setEnabled(true);
                            Myfunctions.alert(YapayMoneyTransfer.this, "Oops !!!", "Something went wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        // Guarded dismiss, then the same restore of submit and search as the error
                        // branches.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        submit.setVisibility(View.VISIBLE);
                        search.setText("SEARCH");
                        search.setEnabled(true);
                        t.printStackTrace();
                    }
                });
    }

    private String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?\u00d7\u00f7<>{}\u20ac\u00a3\u00a5\u20a9%~`\u00a4\u2661\u2665_|\u300a\u300b\u00a1\u00bf\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u25c7\u25c6\u2667\u2663\u25b2\u25bc\u25b6\u25c0\u2191\u2193\u2190\u2192\u2606\u2605\u25aa:-);-):-D:-(:'(:O 1234567890";

    /**
     * Used by submit only. Checks stop at the first failure: name non-empty, at least five
     * characters, letters and spaces only; then aadhaar_no non-empty and exactly twelve characters
     * long. The mobile field is not checked here.
     */
    private boolean validation() {
        if (name.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Beneficiary Name", "Enter Beneficiary Name");
            return false;
        } else if (name.getText().toString().length() < 5) {
            Myfunctions.alert(this, "Beneficiary Name", "Beneficiary Name Above 5 Characters");
            return false;
        } else if (!Pattern.matches("[a-zA-Z ]+", name.getText().toString())) {
            Myfunctions.alert(this, "Beneficiary Name", "Beneficiary Name Only Characters");
            return false;
        } else if (aadhaar_no.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Aadhar Number", "Enter Aadhar Number");
            return false;
        } else if (aadhaar_no.getText().toString().length() != 12) {
            Myfunctions.alert(this, "Aadhar Number", "Incorrect Aadhar Number");
            return false;
        }

        return true;
    }

    /**
     * Checks run in order and stop at the first failure. The mobile must be exactly 10 digits
     * starting with 6, 7, 8 or 9: "9876543210" passes and "5876543210" fails. The name must then
     * be at least 5 characters, letters and spaces only.
     */
    private boolean validate() {
        String phoneNo = mobile.getText().toString();
        // Checked with contains() on the first character; the commas can never match because the
        // "[0-9]{10}" test has already required digits only.
        String numbers = "6,7,8,9";

        if (mobile.getText().toString().isEmpty()) {
            mobile.setError("Please enter mobile number");
            return false;
        } else if (!phoneNo.matches("[0-9]{10}")) {
            mobile.setError("Please enter valid mobile number");
            return false;
        } else {
            // charAt(0) cannot fail here because the number is known to be ten characters long.
            char firstCharCon = mobile.getText().toString().charAt(0);

            boolean flagCon = numbers.contains(String.valueOf(firstCharCon));
            if (flagCon == false) {
                mobile.setError("Start with " + numbers);
                return false;
            }
        }

        if (name.getText().toString().isEmpty()) {
            Myfunctions.alert(this, "Customer Name", "Enter Customer Name");
            return false;
        } else if (name.getText().toString().length() < 5) {
            Myfunctions.alert(this, "Customer Name", "Customer Name Above 5 Characters");
            return false;
        } else if (!Pattern.matches("[a-zA-Z ]+", name.getText().toString())) {
            Myfunctions.alert(this, "Customer Name", "Customer Name Only Characters");
            return false;
        }


        return true;
    }

    /**
     * Registers the customer with the trimmed name, the mobile, aadhaar_no and pincode; only the
     * name is trimmed, and validation() ran on the untrimmed text.
     */
    private void callsubmitservice() {

        progressDialog.show();
        submit.setVisibility(View.GONE);
        Myfunctions.getApi().getmoneytransfercreateuser(token, name.getText().toString().trim(), mobile.getText().toString(), aadhaar_no.getText().toString(), pincode.getText().toString()).
                enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        // Submit is shown and enabled again before the body is read, so every
                        // reply path leaves it usable.
                        progressDialog.dismiss();
                        submit.setVisibility(View.VISIBLE);
                        submit.setEnabled(true);

                        try {
                            if (response.body().getStatus() == 1) {
                                // The remitter id is stored as text through String.valueOf
                                // alongside the request id, for the screens opened next.
                                preferencesEditor.putString("remetterId", String.valueOf(response.body().getRemitterId()));
                                preferencesEditor.putString("requestId", response.body().getRequestid());
                                preferencesEditor.commit();

                                // Next screen 5 goes straight to YapayAddSelectMoneyTransfer; any
                                // other value, such as 3, goes to OTPVerifyMTransfer and first
                                // clears "kycflag".
                                if (response.body().getNextScreen() == 5) {
                                    startActivity(new Intent(YapayMoneyTransfer.this, YapayAddSelectMoneyTransfer.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(YapayMoneyTransfer.this, OTPVerifyMTransfer.class));
                                    Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "kycflag", "");
                                    finish();
                                }

                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "token", "");
                                    Intent intent = new Intent(YapayMoneyTransfer.this, LoginActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                } catch (Exception e) {

                                }
                            } else {
                                // Server-side refusal: the message is shown as a toast, "kycflag"
                                // is cleared and this screen stays open for another attempt.
                                Toast.makeText(YapayMoneyTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                Myfunctions.setSharedpreference(YapayMoneyTransfer.this, "kycflag", "");
                            }
                        } catch (Exception e) {

                            // Only printed; submit was already restored above, so the user can
                            // resubmit.
                            System.out.println("MainActivity" + e);
                        }

                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        // Unlike callsearchMobile(), this dismiss is not guarded by a null or
                        // isShowing check.
                        progressDialog.dismiss();
                        submit.setVisibility(View.VISIBLE);
                        submit.setEnabled(true);
                        t.printStackTrace();
                    }
                });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the system Back button.
        onBackPressed();
        return true;
    }


    /**
     * Inflates progress_alert_dialog with no parent into a dialog using the bottomSheet style.
     */
    public void progress_alert() {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        // Back and outside touches cannot close it, so only the request callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Must run after debitAdapter is set, since it calls notifyDataSetChanged on it;
     * callDebitMoneyTransfer() calls it right after creating the adapter.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        money_transfer_list.setLayoutAnimation(controller);
        debitAdapter.notifyDataSetChanged();
        // Queues the top-to-bottom animation for the next layout pass rather than playing it at
        // once.
        money_transfer_list.scheduleLayoutAnimation();
    }
}
