/*
 * Runs the money-transfer screen: on start it loads the user's debit list, and when a mobile
 * number is searched it asks the server about that remitter. The search reply's status and
 * next-screen codes decide what happens next: the screen may restart, show the registration fields
 * (name, Aadhaar, pincode), open OTP verification, open the add/select screen with a limit, or
 * send the user to login. Submitting the registration fields calls a create-user endpoint that
 * routes the user the same way. Both calls send the token read in onCreate. Remitter mobile,
 * beneficiary list JSON, remitter id and request id are stored in the "sharedBenefitlist"
 * preferences.
 */
package valvovik.app.com.valvovik.Activity;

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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DebitListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The annotated view fields are filled by ButterKnife.bind in onCreate, so they are null until
 * that call has run.
 */
public class MoneyTransfer extends MyBaseActivity {
    @BindView(R.id.money_transfer_list)
    RecyclerView money_transfer_list;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.lay_debt_list)
    LinearLayout lay_debt_list;
    DebitListAdapter debitAdapter;
    /**
     * One list instance backs the adapter; each successful load clears it and refills it in place.
     */
    List<General_Response.DebtListBean> debtList = new ArrayList<>();
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.llname)
    LinearLayout llname;
    @BindView(R.id.llaadhar)
    LinearLayout llaadhar;
    @BindView(R.id.tvname)
    TextView tvname;
    @BindView(R.id.tvaadhar)
    TextView tvaadhar;
    @BindView(R.id.tvpincode)
    TextView tvpincode;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.web_view)
    WebView web_view;
    Dialog progressDialog;
    @BindView(R.id.llpincode)
    LinearLayout llpincode;
    @BindView(R.id.linear)
    LinearLayout linear;
    private String blockCharacterSet = "~#^|$%*!@/()-'\":;,?{}=!$^';,?\u00d7\u00f7<>{}\u20ac\u00a3\u00a5\u20a9%~`\u00a4\u2661\u2665_|\u300a\u300b\u00a1\u00bf\u00b0\u2022\u25cb\u25cf\u25a1\u25a0\u25c7\u25c6\u2667\u2663\u25b2\u25bc\u25b6\u25c0\u2191\u2193\u2190\u2192\u2606\u2605\u25aa:-);-):-D:-(:'(:O 1234567890";
    /**
     * Filled from the search reply for servers 3, 7 and 8, then stored as Gson JSON under
     * "BeneList" in the "sharedBenefitlist" preferences.
     */
    List<General_Response.BenefiListBean> beneficiaryList = new ArrayList<>();
    SharedPreferences preferences;
    /**
     * A single editor is created in onCreate and reused; every put is followed by commit(), which
     * writes to disk synchronously before returning.
     */
    SharedPreferences.Editor preferencesEditor;
    /**
     * Read once in onCreate and passed to every API call; status -1 replies overwrite the stored
     * copy with an empty string.
     */
    String token;

    /**
     * Loads the debit list. The list is shown only when status is 1 and the list is non-null;
     * status -1 goes to login, and other outcomes leave the RecyclerView as it was.
     */
    private void callDebitMoneyTransfer() {
        Call<General_Response> call = Myfunctions.getApi().moneytransferdebit(token);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                try {
                    Log.d("MoneyTransferDebit", response.toString());
                    // Retrofit gives a null body for non-2xx replies, so this dereference then
                    // throws and lands in the catch below, leaving the list unchanged.
                    if (response.body().getStatus() == 1) {
                        Log.d("status", "1");
                        if (response.body().getDebitList() != null) {
                            debtList.clear();
                            debtList.addAll(response.body().getDebitList());
                            Log.d("MoneyTraDebitList", debtList.toString());
                            // A new layout manager and adapter are installed on each successful
                            // load, so calling this again replaces the adapter rather than adding
                            // another.
                            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
                            llm.setOrientation(LinearLayoutManager.VERTICAL);
                            money_transfer_list.setLayoutManager(llm);
                            debitAdapter = new DebitListAdapter(getApplicationContext(), debtList);
                            money_transfer_list.setAdapter(debitAdapter);
                            // animation() reads debitAdapter, so it has to run after the adapter
                            // is created and set.
                            animation();
                            debitAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == -1) {
                        // The cleared token and the clear-task flags mean back navigation cannot
                        // return to this screen, and the next login starts a new task.
                        Myfunctions.setSharedpreference(MoneyTransfer.this, "token", "");
                        startActivity(new Intent(MoneyTransfer.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else if (response.body().getStatus() == 0) {
                        Log.d("Debit list error", response.body().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure does nothing: the list stays as it was and no message is shown.
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
            }
        });
    }

    /**
     * Sends the raw mobile text with the token. The click handler has already disabled and
     * relabelled the search button, and both callbacks restore it. The reply is handled first by
     * status and then by the next-screen code.
     */
    private void callsearchMobile() {
        progressDialog.show();
        submit.setVisibility(View.GONE);
        Call<General_Response> call = Myfunctions.getApi().moneytransfercheckmobileno(token, mobile.getText().toString());
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // Submit stays hidden after a network failure, because only onResponse makes it
                // visible again.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                search.setText("SEARCH");
                search.setEnabled(true);
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                // Submit is made visible before the status is read. The generic error branch hides
                // it again, so the user has to search once more.
                progressDialog.dismiss();
                submit.setVisibility(View.VISIBLE);
                search.setText("SEARCH");
                search.setEnabled(true);
                try {
                    // Runs before any status check, so the typed mobile is saved for every reply,
                    // even one whose body is null and throws on the next line.
                    preferencesEditor.putString("remetterMobileNo", mobile.getText().toString());
                    preferencesEditor.commit();
                    // Inside status 1, the server code chooses what is stored and nextScreen
                    // chooses the navigation. nextScreen is a single value, so at most one
                    // navigation branch runs.
                    if (response.body().getStatus() == 1) {
                        Myfunctions.setSharedpreference(MoneyTransfer.this, "mobilepark", response.body().getMobile_no());
                        // Servers 3 and 8 only check for null, so an empty list is written as
                        // "[]". Server 7 also requires a non-empty list, so an empty reply leaves
                        // any earlier "BeneList" in place.
                        if (response.body().getServer() == 3 || response.body().getServer() == 8) {
                            if (response.body().getBeneficiaryList() != null) {
                                beneficiaryList.clear();
                                beneficiaryList.addAll(response.body().getBeneficiaryList());
                                String beneListCP = new Gson().toJson(beneficiaryList);
                                preferencesEditor.putString("BeneList", beneListCP);
                                preferencesEditor.commit();
                            }
                        }
                        // Server 8 gets both a beneficiary list and a stored remitter id.
                        if (response.body().getServer() == 8) {
                            preferencesEditor.putString("remetterId", String.valueOf(response.body().getRemitterId()));
                            preferencesEditor.commit();
                        }
                        if (response.body().getServer() == 7) {
                            if (response.body().getBeneficiaryList() != null && !response.body().getBeneficiaryList().isEmpty()) {
                                beneficiaryList.clear();
                                beneficiaryList.addAll(response.body().getBeneficiaryList());
                                String beneListHRS = new Gson().toJson(beneficiaryList);
                                preferencesEditor.putString("BeneList", beneListHRS);
                                preferencesEditor.commit();
                                Log.d("benelist_7", beneListHRS);
                            }
                            // For server 7 the request id is saved whether or not a beneficiary
                            // list came back.
                            preferencesEditor.putString("requestId", response.body().getRequestid());
                            preferencesEditor.commit();
                            Log.d("requestid", response.body().getRequestid().toString());
                        }
                        // Starts a new instance of this screen and finishes the current one. Its
                        // onCreate clears the fields and reloads the debit list.
                        if (response.body().getNextScreen() == 1) {
                            Intent i = new Intent(getApplicationContext(), MoneyTransfer.class);
                            startActivity(i);
                            MoneyTransfer.this.finish();
                        }
                        // The registration fields appear only when the "kycflag" preference equals
                        // "1", ignoring case; otherwise only the debit list is hidden. The pincode
                        // fields are not revealed in this branch.
                        if (response.body().getNextScreen() == 2) {
                            Log.d("status", "2");
                            if (Myfunctions.getSharedpreference(MoneyTransfer.this, "kycflag", "").equalsIgnoreCase("1")) {
                                search.setVisibility(View.GONE);
                                submit.setVisibility(View.VISIBLE);
                                llname.setVisibility(View.VISIBLE);
                                tvname.setVisibility(View.VISIBLE);
                                tvaadhar.setVisibility(View.VISIBLE);
                                llaadhar.setVisibility(View.VISIBLE);
                            }
                            lay_debt_list.setVisibility(View.GONE);
                        }
                        if (response.body().getNextScreen() == 3) {
                            Log.d("status", "3");
                        }
                        // Opens OTP verification and closes this screen, so back from OTP does not
                        // return here.
                        if (response.body().getNextScreen() == 4) {
                            Log.d("status", "4");
                            Intent i = new Intent(getApplicationContext(), OTPVerifyMTransfer.class);
                            startActivity(i);
                            MoneyTransfer.this.finish();
                        }
                        // Passes the server's max limit as the "max_limit" extra to the add/select
                        // screen, then closes this screen.
                        if (response.body().getNextScreen() == 5) {
                            Log.d("status", "6");
                            Intent i = new Intent(getApplicationContext(), AddSelectMoneyTransfer.class);
                            i.putExtra("max_limit", response.body().getMaxlimit());
                            startActivity(i);
                            MoneyTransfer.this.finish();
                        }
                    } else if (response.body().getStatus() == 2) {
                        if (response.body().getNextScreen() == 1) {
                            Intent i = new Intent(getApplicationContext(), MoneyTransfer.class);
                            startActivity(i);
                        }
                        // Unlike statuses 1, 3 and 4, this reveals every registration field
                        // including pincode, skips the kycflag check, and keeps search visible.
                        if (response.body().getNextScreen() == 2) {
                            lay_debt_list.setVisibility(View.GONE);
                            submit.setVisibility(View.VISIBLE);
                            llname.setVisibility(View.VISIBLE);
                            tvname.setVisibility(View.VISIBLE);
                            tvaadhar.setVisibility(View.VISIBLE);
                            llaadhar.setVisibility(View.VISIBLE);
                            search.setVisibility(View.VISIBLE);
                            pincode.setVisibility(View.VISIBLE);
                            llpincode.setVisibility(View.VISIBLE);
                            tvpincode.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getNextScreen() == 3) {

                        }
                        if (response.body().getNextScreen() == 4) {
                            Intent i = new Intent(getApplicationContext(), OTPVerifyMTransfer.class);
                            startActivity(i);
                        }
                        if (response.body().getNextScreen() == 5) {
                            Intent i = new Intent(getApplicationContext(), AddSelectMoneyTransfer.class);
                            i.putExtra("max_limit", response.body().getMaxlimit());
                            startActivity(i);
                        }
                    } else if (response.body().getStatus() == 3) {
                        if (response.body().getNextScreen() == 1) {
                            Intent i = new Intent(getApplicationContext(), MoneyTransfer.class);
                            startActivity(i);
                        }
                        if (response.body().getNextScreen() == 2) {
                            lay_debt_list.setVisibility(View.GONE);
                            if (Myfunctions.getSharedpreference(MoneyTransfer.this, "kycflag", "").equalsIgnoreCase("1")) {
                                search.setVisibility(View.GONE);
                                submit.setVisibility(View.VISIBLE);
                                llname.setVisibility(View.VISIBLE);
                                tvname.setVisibility(View.VISIBLE);
                                tvaadhar.setVisibility(View.VISIBLE);
                                llaadhar.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getNextScreen() == 3) {

                        }
                        if (response.body().getNextScreen() == 4) {
                            Intent i = new Intent(getApplicationContext(), OTPVerifyMTransfer.class);
                            startActivity(i);
                        }
                        if (response.body().getNextScreen() == 5) {
                            Intent i = new Intent(getApplicationContext(), AddSelectMoneyTransfer.class);
                            i.putExtra("max_limit", response.body().getMaxlimit());
                            startActivity(i);
                        }
                    } else if (response.body().getStatus() == 4) {
                        // Status 4 saves the request id before looking at nextScreen, so it is
                        // stored whichever screen follows.
                        preferencesEditor.putString("requestId", response.body().getRequestid());
                        preferencesEditor.commit();
                        if (response.body().getNextScreen() == 1) {
                            Intent i = new Intent(getApplicationContext(), MoneyTransfer.class);
                            startActivity(i);
                        }
                        if (response.body().getNextScreen() == 2) {
                            lay_debt_list.setVisibility(View.GONE);
                            if (Myfunctions.getSharedpreference(MoneyTransfer.this, "kycflag", "").equalsIgnoreCase("1")) {
                                search.setVisibility(View.GONE);
                                submit.setVisibility(View.VISIBLE);
                                llname.setVisibility(View.VISIBLE);
                                tvname.setVisibility(View.VISIBLE);
                                tvaadhar.setVisibility(View.VISIBLE);
                                llaadhar.setVisibility(View.VISIBLE);
                            }
                        }
                        if (response.body().getNextScreen() == 3) {

                        }
                        if (response.body().getNextScreen() == 4) {
                            Intent i = new Intent(getApplicationContext(), OTPVerifyMTransfer.class);
                            startActivity(i);
                        }
                        if (response.body().getNextScreen() == 5) {
                            Intent i = new Intent(getApplicationContext(), AddSelectMoneyTransfer.class);
                            i.putExtra("max_limit", response.body().getMaxlimit());
                            startActivity(i);
                        }
                        // Reached for every nextScreen value, so any status-4 reply closes this
                        // screen, including when it has just revealed the registration fields.
                        MoneyTransfer.this.finish();
                    } else {
                        // Any status other than 1 to 4 ends here: -1 means login, and every other
                        // value, such as 0, shows the server message.
                        if (response.body().getStatus() == -1) {
                            // Session expired: clear the token and go back to login
                            try {
                                Myfunctions.setSharedpreference(MoneyTransfer.this, "token", "");
                                startActivity(new Intent(MoneyTransfer.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ignored) {

                            }
                        } else {
                            // Hides the submit button that was made visible at the top of
                            // onResponse, and puts search back in its ready state.
                            submit.setVisibility(View.GONE);
                            search.setText("SEARCH");
                            search.setEnabled(true);
                            search.setVisibility(View.VISIBLE);
                            Myfunctions.alert(MoneyTransfer.this, "Oops !!!", response.body().getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Any exception thrown in the handling above lands here. The generic alert is
                    // shown only when the body is null; other exceptions are just printed.
                    System.out.println("MainActivity" + e);
                    if (response.body() == null) {
                        Myfunctions.alert(MoneyTransfer.this, "Oops !!!", "Something went wrong. Please try again.");
                    }
                }
            }
        });
    }

    /**
     * Call only after validation() passes. The name is trimmed but the mobile, Aadhaar and pincode
     * text are sent as typed; pincode is sent as empty text if the user never saw that field.
     */
    private void callsubmitservice() {
        progressDialog.show();
        // Submit is hidden while the request runs, and both callbacks show and re-enable it.
        submit.setVisibility(View.GONE);
        Call<General_Response> call = Myfunctions.getApi().getmoneytransfercreateuser(token, name.getText().toString().
                        trim(), mobile.getText().toString(),
                aadhaar_no.getText().toString(), pincode.getText().toString());
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submit.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                submit.setVisibility(View.VISIBLE);
                submit.setEnabled(true);
                try {
                    // Remitter id and request id are written in one commit before navigating, so
                    // the next screen can read both from the "sharedBenefitlist" preferences.
                    if (response.body().getStatus() == 1) {
                        preferencesEditor.putString("remetterId", String.valueOf(response.body().getRemitterId()));
                        preferencesEditor.putString("requestId", response.body().getRequestid());
                        preferencesEditor.commit();
                        // nextScreen 5 opens the add/select screen with the limit. Any other value
                        // opens OTP verification.
                        if (response.body().getNextScreen() == 5) {
                            startActivity(new Intent(MoneyTransfer.this, AddSelectMoneyTransfer.class).putExtra("max_limit", response.body().getMaxlimit()));
                            finish();
                        } else {
                            startActivity(new Intent(MoneyTransfer.this, OTPVerifyMTransfer.class));
                            // Clearing kycflag means a later search whose reply has nextScreen 2
                            // under status 1, 3 or 4 no longer reveals the registration fields.
                            Myfunctions.setSharedpreference(MoneyTransfer.this, "kycflag", "");
                            finish();
                        }
                    } else {
                        if (response.body().getStatus() == -1) {
                            // Session expired: clear the token and go back to login
                            try {
                                Myfunctions.setSharedpreference(MoneyTransfer.this, "token", "");
                                startActivity(new Intent(MoneyTransfer.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ignored) {

                            }
                        } else {
                            Toast.makeText(MoneyTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            // kycflag is also cleared after a rejected submit, with the same
                            // effect on later searches.
                            Myfunctions.setSharedpreference(MoneyTransfer.this, "kycflag", "");
                        }
                    }
                } catch (Exception e) {
                    // A null body also ends up here; unlike the search path, no alert is shown.
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure. For example, "" fails the emptiness
     * check, "98765" fails the 10-digit regex, and "5123456789" passes the regex but fails the
     * leading-digit check.
     */
    private boolean validate() {
        if (mobile.getText().toString().isEmpty()) {
            mobile.setError("Please enter mobile number");
            return false;
        }
        if (!mobile.getText().toString().matches("[0-9]{10}")) {
            mobile.setError("Please enter valid mobile number");
            return false;
        }
        String startNumber = "6,7,8,9";
        // The regex has already guaranteed ten digits, so charAt(0) exists and is a digit. Only
        // the digits 6 to 9 in this string can match it, never the commas.
        if (!startNumber.contains(String.valueOf(mobile.getText().toString().charAt(0)))) {
            mobile.setError("Start with " + startNumber);
            return false;
        }
        return true;
    }

    /**
     * Checks run in order and stop at the first alert. The name must be at least 7 characters and
     * made only of letters and spaces, so "Ram Lal" passes and "Ramesh" fails. Spaces count toward
     * the length even though submit trims them. For Aadhaar only the length of 12 is checked here.
     */
    private boolean validation() {
        if (name.getText().toString().isEmpty()) {
            Myfunctions.alert(MoneyTransfer.this, "Beneficiary Name", "Enter Beneficiary Name");
            return false;
        }
        if (name.getText().toString().length() < 7) {
            Myfunctions.alert(MoneyTransfer.this, "Beneficiary Name", "Beneficiary Name Above 6 Characters");
            return false;
        }
        // Letters and spaces only, matching what the input filter allows.
        if (!Pattern.matches("[a-zA-Z ]+", name.getText().toString())) {
            Myfunctions.alert(MoneyTransfer.this, "Beneficiary Name", "Beneficiary Name Only Characters");
            return false;
        }
        if (aadhaar_no.getText().toString().isEmpty()) {
            Myfunctions.alert(MoneyTransfer.this, "Aadhar Number", "Enter Aadhar Number");
            return false;
        }
        if (aadhaar_no.getText().toString().length() != 12) {
            Myfunctions.alert(MoneyTransfer.this, "Aadhar Number", "Incorrect Aadhar Number");
            return false;
        }
        return true;
    }

    /**
     * Loads the top-down layout animation, sets it on the list and schedules it so the items
     * animate on the next layout pass. debitAdapter must already be set, or the notify call
     * throws.
     */
    public void animation() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        money_transfer_list.setLayoutAnimation(layoutAnimationController);
        debitAdapter.notifyDataSetChanged();
        money_transfer_list.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before they are used, preferences are opened before
        // the listeners can write to them, the dialog is built before any call can show it, and
        // the token is read before the debit list is requested.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        ButterKnife.bind(this);
        preferences = getSharedPreferences("sharedBenefitlist", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The name and Aadhaar rows start hidden until a search reply reveals them. The pincode
        // views keep whatever visibility the layout gives them.
        llname.setVisibility(View.GONE);
        tvname.setVisibility(View.GONE);
        tvaadhar.setVisibility(View.GONE);
        llaadhar.setVisibility(View.GONE);
        progress_alert();
        token = Myfunctions.getSharedpreference(MoneyTransfer.this, "token", "");
        // With no "error" extra, getStringExtra returns null; TextView shows that as empty text,
        // so the equals check hides the label.
        error_msg.setText(getIntent().getStringExtra("error"));
        if (!error_msg.getText().toString().equals("")) {
            error_msg.setVisibility(View.VISIBLE);
        } else {
            error_msg.setVisibility(View.GONE);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNetworkpresent returns false, or validation fails, this handler does
                // nothing more, and submit stays enabled.
                if (Myfunctions.isNetworkpresent(MoneyTransfer.this)) {
                    if (validation()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Disabling submit prevents a second tap from sending another request;
                        // callsubmitservice's callbacks enable it again.
                        submit.setEnabled(false);
                        submit.setText("Processing.");
                        callsubmitservice();
                    }
                }
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed mobile is stored under "mobile" before the network and validation
                // checks, so even rejected input is saved.
                preferencesEditor.putString("mobile", mobile.getText().toString());
                preferencesEditor.commit();
                Log.d("money_tr_mob", mobile.getText().toString());
                if (Myfunctions.isNetworkpresent(MoneyTransfer.this)) {
                    if (validate()) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        search.setEnabled(false);
                        search.setText("Processing.");
                        callsearchMobile();
                    }
                }
            }
        });

        web_view.getSettings().setJavaScriptEnabled(true);
        // The filter decides per inserted chunk: returning source keeps it and returning "" drops
        // it. An empty source, as in a deletion, passes. A chunk is kept only if every character
        // is a letter or space, so pasting "Ravi1" drops the whole paste, not just the "1".
        name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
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
        }});
        // Requested last, once the views, the token and the dialog are ready.
        callDebitMoneyTransfer();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    /**
     * Builds the progress dialog but does not show it; the two request methods show it and their
     * callbacks dismiss it. It cannot be cancelled with back or an outside touch, so it stays up
     * until a callback runs.
     */
    public void progress_alert() {
        View alertLayout = null;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        alertLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(MoneyTransfer.this, R.style.bottomSheet);
        progressDialog.setContentView(alertLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
