/*
 * Runs a prepaid mobile recharge screen: the user chooses an operator in a separate activity,
 * enters or picks a mobile number and an amount, checks a server-side preview and then sends the
 * recharge. A tap on the recharge button runs validate and then callrechargedetails, whose proceed
 * button either opens a PIN popup that leads through callcheckpin to callrecharge, or calls
 * callrecharge directly when the checkpin preference is non-empty. The operator result sets prefix
 * and length rules, which validate and an input filter apply, and any edit that leaves ten
 * characters in the number starts a special offer lookup. State passes through fields, the static
 * Constants.etEnterAmountPrepay field and shared preference keys such as token, operators_id and
 * checkpin. Every server reply branches on status 1, 0, -1 or other, and -1 clears the token and
 * restarts at LoginActivity.
 */
package valvovik.app.com.valvovik.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.Activity.SpicialOfferCheck;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.AccessPermissions;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle order matters here: onCreate reads arguments, then onCreateView binds the views,
 * builds progressDialog and wires every listener, so all network methods can be reached only after
 * onCreateView has run. The class also carries Gson-mapped status, msg and data fields with a
 * nested DataBean, filled only through objectFromData or the setters.
 */
public class RechargePrepaid extends Fragment {
/**
 * Application context set in onCreateView; it serves intents, toasts, preferences and the content
 * resolver, and it is null until onCreateView runs.
 */
Context appContext;
    /**
     * Root of the inflated layout; callcheckpin passes it to callrecharge as the view to disable
     * and re-enable around the request.
     */
    View rootView;


    /* Response data fields */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    /**
     * Shared non-cancelable progress dialog built by progress_alert; each of the four network
     * calls shows it before enqueueing and dismisses it in both callbacks.
     */
    Dialog progressDialog;
    //Widgets from Prepay
    @BindView(R.id.tvSelectOperator)
    TextView tvSelectOperator;
    /**
     * Holds the operator text returned by SelectOperator under "result". Empty text means no
     * operator is chosen, which the number field, the contact picker, browse plan and validate
     * each check; browse plan splits the text at its first slash.
     */
    @BindView(R.id.etSelectOperatorPrepay)
    EditText etSelectOperator;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.tvBrowsePlan)
    TextView tvBrowsePlan;
    @BindView(R.id.btnPrepayRecharge)
    TextView btnPrepayRecharge;
    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;
    @BindView(R.id.special_offer)
    TextView special_offer;
    @BindView(R.id.pick_contact)
    ImageView pick_contact;
   @BindView(R.id.offer_view)
   View offer_view;

    /**
     * OK button of the PIN popup, reassigned each time the proceed handler inflates a new popup.
     */
    Button pinOkButton;
    //String for SelectOperator Activity
    String startsWithPrefix = "", totalDigitLength = "";
    /**
     * Hint label that shows the prefix and length rules from the last operator selection, hidden
     * when neither rule is set.
     */
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    /**
     * Paid checkbox whose label comes from the amountpaid_label preference; its checked state
     * becomes paidstatus "1" or "0" in callrecharge and PAID or NOT PAID in the preview dialog.
     */
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    public static int Maximum_Limit=10;
    /**
     * Request code for the runtime READ_CONTACTS request; it equals the contact picker's activity
     * request code, but the two arrive through different callbacks, onRequestPermissionsResult and
     * onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * The default of 1 survives only when the fragment has no arguments bundle at all; see
     * onCreate.
     */
    private int mColumnCount = 1;
    private static final String ARG_COLUMN_COUNT = "column-count";


    /**
     * Empty public constructor, needed by the framework to recreate the fragment.
     */
    public RechargePrepaid() {
    }
    /**
     * Returns a fragment whose arguments are an empty Bundle; neither parameter is stored in it.
     */
    public static RechargePrepaid newInstance(int columnCount, String column_type) {
        RechargePrepaid fragment = new RechargePrepaid();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the empty bundle from newInstance, getArguments() is non-null but holds no
        // "column-count" key, so getInt returns 0 and replaces the default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);

        }
    }
    /**
     * Inflates the layout, binds views with ButterKnife and publishes the amount field into
     * Constants.etEnterAmountPrepay, which validate, the preview and callrecharge all read. It
     * then builds the progress dialog, loads the cached PIN state, wires every listener and, on
     * Marshmallow and later, requests READ_CONTACTS if it is not yet granted.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid, container, false);
        ButterKnife.bind(this, rootView);
        //noinspection ConstantConditions
        Constants.etEnterAmountPrepay = rootView.findViewById(R.id.etEnterAmountPrepay);
        // Must run before any listener can fire, because every network method calls
        // progressDialog.show() first.
        progress_alert();
        tvBrowsePlan.setVisibility(View.GONE);
        // Cached checkpin preference: when it is non-empty, the preview's proceed button skips the
        // PIN popup. The recharge button reloads it before each preview.
        savedCheckPin = Myfunctions.getSharedpreference(appContext,"checkpin","");
        // The checkbox label is configurable through the amountpaid_label preference and is empty
        // when that preference is unset.
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(),"amountpaid_label",""));
       // The label and the operator field both open SelectOperator with the same extras and
       // request code 112; onActivityResult handles the result.
       tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Open Select Operator Activity
                Intent openSelectOperator = new Intent(appContext, SelectOperator.class);
                openSelectOperator.putExtra("serviceid", "1");
                openSelectOperator.putExtra("mobile_sub_type", "1");
                openSelectOperator.putExtra("selected", "prepaid");
                startActivityForResult(openSelectOperator, 112);
            }
        });
        etSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Open Select Operator Activity
                Intent openSelectOperator = new Intent(appContext, SelectOperator.class);
                openSelectOperator.putExtra("serviceid", "1");
                openSelectOperator.putExtra("mobile_sub_type", "1");
                openSelectOperator.putExtra("selected", "prepaid");
                startActivityForResult(openSelectOperator, 112);
            }
        });
        // Tapping the number field before an operator is chosen hides the keyboard, reopens
        // operator selection and shows a toast; once an operator is set it makes the field
        // focusable and shows the keyboard.
        etMobNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSelectOperator.getText().toString().equals("")) {
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //Hiding Keyboard
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    //Open Select Operator Activity
                    Intent openSelectOperator = new Intent(appContext, SelectOperator.class);
                    openSelectOperator.putExtra("serviceid", "1");
                    openSelectOperator.putExtra("mobile_sub_type", "1");
                    openSelectOperator.putExtra("selected", "prepaid");
                    startActivityForResult(openSelectOperator, 112);
                    Toast.makeText(appContext, "Select operator first", Toast.LENGTH_LONG).show();
                } else {
                    etMobNo.setFocusable(true);
                    etMobNo.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    v.requestFocus();
                    imm.showSoftInput(v, 0);
                }
            }
        });
        // Runs on every edit to the number, whether typed, set from a contact or cleared by code.
        etMobNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // The check uses a fixed 10 characters, not totalDigitLength. Any edit that
                 // leaves exactly 10 characters, such as replacing one digit, shows browse plan
                 // again and starts another special offer request.
                 if (etMobNo.getText().toString().length() == 10) {
                     tvBrowsePlan.setVisibility(View.VISIBLE);
                     callcheckspecialoffer();
                }
                // Going below 10 characters hides the special offer link, offer_view and the
                // browse plan link; lengths above 10 change nothing here.
                if (etMobNo.getText().toString().length() < 10) {
                    special_offer.setVisibility(View.GONE);
                    offer_view.setVisibility(View.GONE);
                    tvBrowsePlan.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Browse plan needs an operator because the operator and circle both come from the
                // operator text.
                if (etSelectOperator.getText().toString().isEmpty()) {
                    Toast.makeText(appContext, "Please Select operator", Toast.LENGTH_SHORT).show();
                } else {
                    String str=etSelectOperator.getText().toString();
                    // Splits at the first slash: "Alpha/North" gives operator "Alpha" and circle
                    // "/North", and removing the slashes gives "North". Text with no slash makes
                    // indexOf return -1, and substring(0, -1) then throws.
                    String operator = str.substring(0, str.indexOf("/"));
                    String circle = str.substring(str.indexOf("/"));
                    Log.e("operator-circle",operator+"++++"+circle.replaceAll("/",""));
                    Intent moveToBrowsePlan = new Intent(appContext, BrowsePlanPrepaid.class);
                    moveToBrowsePlan.putExtra("operator", operator);
                    moveToBrowsePlan.putExtra("type", "prepaid");
                    moveToBrowsePlan.putExtra("circle",circle.replaceAll("/",""));
                    startActivity(moveToBrowsePlan);
                }
            }
        });
        // Picking a contact requires an operator; the picker is narrowed to phone entries by the
        // content type and returns through request code 1.
        pick_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!etSelectOperator.getText().toString().isEmpty()) {
                    Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    getContacts.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(getContacts, 1);
                }else{
                    Toast.makeText(appContext, "Please Select operator", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // The recharge button only reaches the preview. When the network check passes, it reloads
        // savedCheckPin, runs validate and on success calls callrechargedetails with this
        // inflater, which later inflates the preview and PIN layouts. When the check fails, this
        // handler does nothing more.
        btnPrepayRecharge.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                Log.e("amt",Myfunctions.getSharedpreference(getActivity(),"operators_id","")+etSelectOperator.getText().toString());
                if (Myfunctions.isNetworkpresent(getActivity())) {
                     // Reloading here picks up the checkpin value that callcheckpin writes after a
                     // verified PIN, so the next preview goes straight to callrecharge.
                     savedCheckPin = Myfunctions.getSharedpreference(appContext,"checkpin","");
                    Log.e("check_pin",savedCheckPin);
                    if (validate()) {
                        callrechargedetails(inflater);
                    }
                }
            }
        });
       tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reports screen with the "type" extra set to "2".
                startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type", "2"));
            }
        });
        special_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the number as it is typed now to the offer screen.
                startActivity(new Intent(getActivity(), SpicialOfferCheck.class).putExtra("mobile",etMobNo.getText().toString()));
            }
        });
        // The runtime permission check applies only on API 23 and later; the answer comes back to
        // onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AccessPermissions.isReadStorageAllowed(getActivity(),android.Manifest.permission.READ_CONTACTS)) {
            } else {
                AccessPermissions.requestStoragePermission(getActivity(),android.Manifest.permission.READ_CONTACTS,PERMISSION_REQUEST_CODE);
            }
        }

        return rootView;
    }
    //Handles results of the contact picker and the SelectOperator Activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code: 1 is the contact picker and 112 is SelectOperator; any
        // other code is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
            try {
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // Queries the picked contact's URI for all columns; the finally block closes
                    // the cursor whether or not reading the rows succeeds.
                    Cursor c = appContext.getContentResolver().query(contactData, null, null, null, null);
                    try {
                    if (c.getCount() > 0) {
                        while (c.moveToNext()) {
                            // Uses only rows whose HAS_PHONE_NUMBER is above 0. Each such row
                            // overwrites etMobNo, so the last matching row wins.
                            if (Integer.parseInt(c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                                // Strips whitespace, parentheses, hyphens and every "+91"
                                // sequence: "+91 98765-43210" becomes "9876543210".
                                String contactNumber1 = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA1)).replaceAll("\\s", "").replaceAll("\\(","").replaceAll("\\)","").replaceAll("\\-","").replaceAll("\\+91","");
                                    Log.e("Number",contactNumber1);
                                    // Setting the text fires the TextWatcher, so a 10-character
                                    // result at once shows browse plan and starts the offer check.
                                    etMobNo.setText(contactNumber1);
                            }
                        }
                    }
                    } finally {
                        if (c != null) c.close();
                    }
                }
            }catch (Exception e){
                // Any exception, such as a null intent, a null cursor or an unparsable column, is
                // only printed, and the number field keeps its last value.
                e.printStackTrace();
            }
            break;
            case 112:
                // -1 is Activity.RESULT_OK; a cancelled selection keeps the previous operator text
                // and rules.
                if (resultCode == -1)
                    try {
                       etSelectOperator.setText(data.getStringExtra("result"));
                        // The prefix and length arrive as strings and may be empty. A missing
                        // extra gives null, and the equals calls below then throw into the catch.
                        startsWithPrefix = data.getStringExtra("start_with_no");
                        totalDigitLength = data.getStringExtra("total_length");
                        // Chooses the hint: both rules, prefix only, length only, or hidden when
                        // both strings are empty.
                        if (!startsWithPrefix.equals("") && !totalDigitLength.equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Mobile number starts with " + startsWithPrefix + " and is " + totalDigitLength + " digits long.");
                        } else if (!startsWithPrefix.equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Mobile number start with" + startsWithPrefix);
                        } else if(!totalDigitLength.equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Mobile number is " + totalDigitLength + " digits long.");
                        }else{
                            start_length_no.setVisibility(View.GONE);
                        }
                        // Clears the previous number. The watcher then sees length 0 and hides the
                        // offer and browse plan links.
                        etMobNo.setText("");
                        if(!totalDigitLength.equals("")){
                            // A length of "10" installs a LengthFilter that stops input after 10
                            // characters, and an empty length removes all filters. A non-numeric
                            // length makes parseInt throw into the catch before any filter
                            // changes.
                            etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(totalDigitLength))});
                        }else{
                            etMobNo.setFilters(new InputFilter[0]);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RechargeActivity.recharge_toolbar.setTitle("Prepay");
        }
    }
    /**
     * Runs the checks in order and stops at the first failure, showing an alert or a field error
     * for that one problem only; returns true only when every check passes.
     */
    private boolean validate() {
        boolean valid = true;
        if (etSelectOperator.getText().toString().equals("")) {
            valid = false;
            Myfunctions.alert(getActivity(), "Operator", "Please select operator");
        } else if (etMobNo.getText().toString().equals("")) {
            valid = false;
            Myfunctions.isEditTextEmpty(etMobNo, "Mobile Number");
        } else if (!startsWithPrefix.isEmpty() && !startsWithPrefix.contains(String.valueOf(etMobNo.getText().toString().charAt(0)))) {
            valid = false;
            etMobNo.setError("Start with " + startsWithPrefix);
        } else if (!totalDigitLength.isEmpty() && Integer.parseInt(totalDigitLength) != etMobNo.getText().toString().length()) {
            valid = false;
            etMobNo.setError("Enter " + totalDigitLength + " digit mobile number");
        } else if (Constants.etEnterAmountPrepay.getText().toString().equals("")) {
            valid = false;
            Myfunctions.isEditTextEmpty(Constants.etEnterAmountPrepay, "Amount");
        }else if (Myfunctions.isInvalidAmount(Constants.etEnterAmountPrepay.getText().toString())) {
            Constants.etEnterAmountPrepay.setError("Invalid Amount");
            valid = false;
        } else if (Constants.Min_amount > 0 && Integer.parseInt(Constants.etEnterAmountPrepay.getText().toString()) < Constants.Min_amount) {
            Constants.etEnterAmountPrepay.setError("Minimum Recharge Amount is " + Constants.Min_amount);
            valid = false;
        }else if (Constants.Max_amount > 0 && Integer.parseInt(Constants.etEnterAmountPrepay.getText().toString()) > Constants.Max_amount) {
            Constants.etEnterAmountPrepay.setError("Maximum Recharge Amount is " + Constants.Max_amount);

            valid = false;
        }
        return valid;
    }
    /**
     * Written in onCreateView and by the recharge button; read by the preview's proceed handler.
     */
    String savedCheckPin;
    /**
     * PIN field of the most recently shown popup; callcheckpin reads its text, so the popup must
     * be inflated before that call.
     */
    EditText pinEditText;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        // Only PERMISSION_REQUEST_CODE is handled, and only the first grant result is examined.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean accepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                }
                break;
        }
    }
    /**
     * Sends the recharge itself. v stays disabled from this call until either callback runs, so it
     * cannot start a second request in the meantime.
     */
    private void callrecharge(View v) {
        v.setEnabled(false);
        progressDialog.show();

        try {
            String mobileno = etMobNo.getText().toString().trim();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            final String operator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id", "");
            String amount = Constants.etEnterAmountPrepay.getText().toString();
            String paidstatus="";
            // A checked paid box sends paidstatus "1", an unchecked one "0".
            if (paid_label.isChecked())
                paidstatus="1";
            else
                paidstatus="0";
            String merchantid="1";
            // Sends the token, the trimmed number, the operators_id preference and the amount
            // text, plus two fixed "1" values as the fifth argument and merchantid.
            Myfunctions.getApi().rechargerequest(token,mobileno, operator_id,amount,"1",merchantid,paidstatus)
                    .enqueue(new Callback<Recharge_Prepay_Request>() {
                        @Override
                        public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                            // Every outcome re-enables v and dismisses the progress dialog before
                            // the reply is read.
                            requestInProgress = false;
                            v.setEnabled(true);
                            progressDialog.dismiss();
                                    try {
                                        // Status 1 clears the operator, amount and number fields
                                        // and the operators_id preference, shows the server
                                        // message and sets the update_wallet_balance_recharge
                                        // preference to "1". Clearing the number also fires the
                                        // watcher, which hides the offer links.
                                        if (response.body().getStatus() == 1) {
                                            etSelectOperator.setText("");
                                            Constants.etEnterAmountPrepay.setText("");
                                            etMobNo.setText("");
                                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id", "");
                                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                                            Myfunctions.setSharedpreference(appContext.getApplicationContext(),"update_wallet_balance_recharge","1");
                                        } else if (response.body().getStatus() == 0) {
                                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                                        } else if (response.body().getStatus() == -1) {
                                            // Status -1 clears operators_id and the token, then
                                            // starts LoginActivity with NEW_TASK, CLEAR_TOP and
                                            // CLEAR_TASK, which replaces the whole task.
                                            try {
                                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id", "");
                                                Myfunctions.setSharedpreference(appContext,"token", "");
                                                Intent a_activity_intent = new Intent(appContext, LoginActivity.class);
                                                a_activity_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(a_activity_intent);
                                            } catch (Exception e) {

                                            }
                                        } else {
                                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        // A null body or any other exception here leaves the
                                        // recharge result unknown, so the message tells the user
                                        // to check reports rather than retry.
                                        System.out.println("MainActivity" + e);
                                        Toast.makeText(appContext, "Recharge status unknown. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                                    }
                            }

                        @Override
                        public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                            progressDialog.dismiss();
                            requestInProgress = false;
                            v.setEnabled(true);
                            // A transport failure can also leave the recharge result unknown, so
                            // the same advice about checking reports is shown.
                            Toast.makeText(appContext, "Recharge request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                        }
                    });
        } catch (Exception e) {

        }

    }
    /**
     * Sends the PIN from pinEditText to the server. Status 1 sends the recharge with rootView as
     * the view to toggle, then stores a non-empty checkpin preference so later previews skip the
     * popup once the recharge button reloads it. Status 0 clears checkpin and shows an alert.
     */
    private void callcheckpin() {

        progressDialog.show();

        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Read at once, while the popup is still showing; the OK handler dismisses the popup
            // only after this method returns.
            String pin = pinEditText.getText().toString();
            Myfunctions.getApi().checkpin(token,pin)
                    .enqueue(new Callback<MemberListResponse>() {
                        @Override
                        public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                            requestInProgress = false;
                            progressDialog.dismiss();
                            try {
                                if (response.body().getStatus() == 1) {
                                        callrecharge(rootView);

                                    Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "cheked");

                                } else if (response.body().getStatus() == 0) {
                                    // A rejected PIN clears checkpin, so the next proceed asks for
                                    // the PIN again.
                                    Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                                    Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                                } else if (response.body().getStatus() == -1) {
                                    try {
                                        // Status -1 clears only the token here before starting
                                        // LoginActivity with a cleared task.
                                        Myfunctions.setSharedpreference(appContext,"token", "");
                                        Intent a_activity_intent = new Intent(appContext, LoginActivity.class);
                                        a_activity_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(a_activity_intent);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                System.out.println("MainActivity" + e);
                            }
                        }
                        @Override
                        public void onFailure(Call<MemberListResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            requestInProgress = false;
                        }
                    });
        } catch (Exception e) {

        }
    }
    /**
     * Asks the server to preview a recharge of the typed amount for the operators_id preference.
     * Status 1 opens a dialog showing the number, the operator and circle names from preferences,
     * the recharge, commission and total amounts and the paid state; its proceed button leads to
     * the PIN popup or straight to callrecharge. inflater is final because those later handlers
     * inflate layouts with it.
     */
    private void callrechargedetails(final LayoutInflater inflater) {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            final String operator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id", "");
            String amount = Constants.etEnterAmountPrepay.getText().toString();
            Myfunctions.getApi().rechargepreview(token,operator_id,amount)
                    .enqueue(new Callback<RechargeDetailsResponse>() {
                        @Override
                        public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                            requestInProgress = false;
                            progressDialog.dismiss();
                            try {
                                if (response.body().getStatus() == 1) {
                                    View popupView = inflater.inflate(R.layout.recharge_details_popup, null);
                                    final Dialog mBottomSheetDialog = new Dialog (getActivity());
                                    mBottomSheetDialog.setContentView(popupView);
                                    mBottomSheetDialog.setCancelable(true);
                                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                                    mBottomSheetDialog.show();
                                    final ImageView close=(ImageView)popupView.findViewById(R.id.close);
                                    final ImageView operator_image=(ImageView)popupView.findViewById(R.id.operator_image);
                                    TextView mobile_number=(TextView)popupView.findViewById(R.id.mobile_number);
                                    TextView operator=(TextView)popupView.findViewById(R.id.operator);
                                    TextView operator_circle=(TextView)popupView.findViewById(R.id.operator_circle);
                                    TextView rech_amt=(TextView)popupView.findViewById(R.id.rech_amt);
                                    TextView debit_amt=(TextView)popupView.findViewById(R.id.debit_amount);
                                    TextView total_amt=(TextView)popupView.findViewById(R.id.total_rch_amt);
                                    TextView paid_sts=(TextView)popupView.findViewById(R.id.paid_sts);

                                    final Button modify=(Button)popupView.findViewById(R.id.modify);
                                    final Button proceed=(Button)popupView.findViewById(R.id.proceed);
                                    // Loads the operator logo named by Constants.OPERATOR_LOGO
                                    // into the dialog header through Picasso.
                                    Picasso.with(appContext).load("https://recharge-portal.example/" + Constants.OPERATOR_LOGO).into(operator_image);
                                    // The total and commission values are shown as the response
                                    // returns them, each prefixed with "Rs. ".
                                    total_amt.setText("Rs. " +response.body().getTotal_amount());
                                    debit_amt.setText("Rs. " +response.body().getCommissionAmount());
                                    // The recharge amount is the typed text with ".00" added, so
                                    // "199" shows "Rs. 199.00".
                                    rech_amt.setText("Rs. " +amount+".00");
                                    mobile_number.setText(etMobNo.getText().toString());
                                    operator.setText("( " +Myfunctions.getSharedpreference(getActivity(), "operator_name", "")+" )");
                                    operator_circle.setText(Myfunctions.getSharedpreference(getActivity(), "circle_name", ""));
                                    if (paid_label.isChecked())
                                            paid_sts.setText("PAID");
                                    else
                                        paid_sts.setText("NOT PAID");


                                    // Close and modify both only dismiss the preview and leave the
                                    // form unchanged for editing.
                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mBottomSheetDialog.dismiss();
                                        }
                                    });

                                    modify.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mBottomSheetDialog.dismiss();
                                        }
                                    });

                                    // Proceed dismisses the preview first; v is the proceed
                                    // button, which callrecharge disables and later re-enables.
                                    proceed.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            mBottomSheetDialog.dismiss();
                                            // Ask for the PIN unless it was already verified
                                            if (savedCheckPin.equals("")) {
                                                // Builds the PIN popup over the activity's root
                                                // view, dimmed to 0.5; the dismiss listener clears
                                                // the dim, and so do the OK and close handlers.
                                                View ViewWindow  = inflater.inflate(R.layout.pin_popup, null);
                                                ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
                                                Myfunctions.applyDim(root, 0.5f);
                                                final PopupWindow popupWindow = new PopupWindow(ViewWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                                popupWindow.setOutsideTouchable(true);
                                                popupWindow.setFocusable(true);
                                                // The listener also covers taps outside the popup,
                                                // which dismiss it because it is outside-touchable
                                                // and focusable.
                                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss() {
                                                        Myfunctions.clearDim(root);
                                                    }
                                                });
                                                popupWindow.showAtLocation(ViewWindow, Gravity.CENTER, 0, 0);
                                                // Stores the popup's PIN field in the shared field
                                                // so that callcheckpin can read it.
                                                pinEditText = ViewWindow.findViewById(R.id.etPinNo);
                                                ImageView close = ViewWindow.findViewById(R.id.close);
                                                pinOkButton = ViewWindow.findViewById(R.id.btn_pop_ok);
                                                pinOkButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // An empty PIN keeps the popup open and shows a
                                                        // toast.
                                                        if (pinEditText.getText().toString().isEmpty()) {
                                                            Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                        } else {
                                                                    // Starts verification before dismissing;
                                                                    // callcheckpin reads pinEditText synchronously, so
                                                                    // the order keeps the typed text available.
                                                                    callcheckpin();
                                                            popupWindow.dismiss();
                                                            Myfunctions.clearDim(root);
                                                        }
                                                    }
                                                });
                                                close.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        popupWindow.dismiss();
                                                        Myfunctions.clearDim(root);
                                                    }
                                                });
                                            }else {
                                               // Reached when savedCheckPin is non-empty, meaning
                                               // an earlier PIN was verified and stored in the
                                               // checkpin preference.
                                               callrecharge(v);
                                            }
                                        }
                                    });
                                } else if (response.body().getStatus() == 0) {
                                    // A failed preview also clears checkpin, so the next proceed
                                    // asks for the PIN again.
                                    Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                                    Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                                } else if (response.body().getStatus() == -1) {
                                    try {
                                        Myfunctions.setSharedpreference(appContext,"token", "");
                                        Intent a_activity_intent = new Intent(appContext, LoginActivity.class);
                                        a_activity_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(a_activity_intent);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                // Exceptions, including a null body, are only printed, and no
                                // preview dialog appears.
                                System.out.println("MainActivity" + e);
                            }
                        }
                        @Override
                        public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                            progressDialog.dismiss();
                            requestInProgress = false;
                        }
                    });
        } catch (Exception e) {
            // An exception thrown before the call is enqueued would leave the dialog showing, so
            // it is dismissed here.
            progressDialog.dismiss();
        }
    }
    /**
     * Cleared to false in both callbacks of each of the four network calls.
     */
    boolean requestInProgress;

    /**
     * Asks whether the operator in the operators_id preference has special offers. Status 1 stores
     * the offer count in the prepaidoffer_count preference and shows the link, and status 0 hides
     * it. The TextWatcher triggers this each time the number reaches 10 characters.
     */
    private void callcheckspecialoffer() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String operators_id = Myfunctions.getSharedpreference(getActivity(), "operators_id", "");
            Myfunctions.getApi().specialoffer_availablity(token,operators_id)
                    .enqueue(new Callback<General_Response>() {
                        @Override
                        public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                            requestInProgress = false;
                            progressDialog.dismiss();
                            try {
                                if (response.body().getStatus() == 1) {
                                    Myfunctions.setSharedpreference(getActivity(),"prepaidoffer_count",response.body().getData().getOfferCount());
                                    special_offer.setText("Special Offer");
                                    special_offer.setVisibility(View.VISIBLE);
                                } else if (response.body().getStatus() == 0) {
                                    special_offer.setVisibility(View.GONE);
                                } else if (response.body().getStatus() == -1) {
                                    try {
                                        Myfunctions.setSharedpreference(appContext,"token", "");
                                        Intent a_activity_intent = new Intent(appContext, LoginActivity.class);
                                        a_activity_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(a_activity_intent);
                                    } catch (Exception e) {

                                    }
                                } else {
                                    Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                System.out.println("MainActivity" + e);
                            }
                        }
                        @Override
                        public void onFailure(Call<General_Response> call, Throwable t) {
                            progressDialog.dismiss();
                            requestInProgress = false;
                        }
                    });
        }catch (Exception e){
            progressDialog.dismiss();
        }
    }

    /**
     * Builds a new instance from a JSON string with Gson, filling status, msg and data from the
     * "status", "msg" and "data" keys.
     */
    public static RechargePrepaid objectFromData(String str) {

        return new Gson().fromJson(str, RechargePrepaid.class);
    }
    public DataBean getData() {
        return data;
    }
    public String getMsg() {
        return msg;
    }
    public int getStatus() {
        return status;
    }

    /**
     * Builds the progress dialog but does not show it, using the bottomSheet style; it calls
     * getActivity, so it must run while the fragment is attached.
     */
    public void progress_alert(){
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog =new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(view);
        // Back presses and outside touches cannot close it, so only the dismiss calls in this
        // class remove it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    public void setData(DataBean dataBean) {
        this.data = dataBean;
    }
    public void setMsg(String str) {
        this.msg = str;
    }
    public void setStatus(int i) {
        this.status = i;
    }
    /**
     * Holds the "offer_count" value of a response's data object, kept as a string.
     */
    public static class DataBean {
        @SerializedName("offer_count")
        private String offerCount;


        /**
         * Parses a JSON object string into a new DataBean with Gson.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }
        public String getOfferCount() {
            return offerCount;
        }

        public void setOfferCount(String str) {
            this.offerCount = str;
        }


    }
}
