/*
 * Runs a broadband recharge screen: the user picks an operator in a separate activity, enters a
 * number and an amount, and submits through a chain of server calls. The operator picker's result
 * sets a prefix rule and a length rule, which shape the number field and are checked again by
 * validate(). On submit, callrechargedetails() fetches a preview and shows it in a dialog.
 * Proceeding either asks for a PIN and verifies it with callcheckpin(), which then calls
 * callrecharge(), or calls callrecharge() straight away when a PIN flag is already cached. The
 * three calls share one non-cancelable progress dialog and handle status 1, 0 and -1 alike:
 * success, a failure message, or a session reset to the login screen. The amount field is
 * published through a static in Constants, so onCreateView must run before validation or either
 * request reads it.
 */
package valvovik.app.com.valvovik.Fragments;

import android.Manifest;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardBrowsePlan;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.AccessPermissions;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps per-screen state in fields: the operator's number rules, the cached PIN flag and the views
 * that ButterKnife binds in onCreateView. The bound fields stay null until that bind runs.
 */
public class Datacard extends Fragment {

    /**
     * Bundle key read into mColumnCount in onCreate, but only when arguments are present.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    public static int Maximum_Limit = 10;
    private int mColumnCount = 1;
    Context appContext;
    /**
     * The single blocking dialog built by progress_alert(). It is shown before each request and
     * dismissed in every callback.
     */
    Dialog progressDialog;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.start_length_no)
    TextView start_length_no_Data;
    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    /**
     * Reassigned each time the PIN popup is built, so callcheckpin() reads the PIN from the popup
     * shown last.
     */
    EditText pinEditText;
    Button pinOkButton;

    boolean isRequestInProgress;
    /**
     * Characters allowed as the number's first digit, taken from the picker's start_with_no extra.
     * Empty means no prefix check.
     */
    String requiredPrefix = "";
    /**
     * Allowed number length or lengths, from the total_length extra. validate() splits it on
     * commas, so "8,10" accepts 8 or 10 digits; empty means no length check.
     */
    String requiredLength = "";
    @BindView(R.id.etSelOperatordata)
    EditText etSelectOperatorData;

    @BindView(R.id.tvSelectOperator)
    TextView tvSelectOperator;
    @BindView(R.id.btnPrepayRecharge)
    TextView btnPrepayRecharge;
    private static final int PERMISSION_REQUEST_CODE = 1;
    @BindView(R.id.pick_contact)
    ImageView pick_contact;

    @BindView(R.id.tvBrowsePlan)
    TextView tvBrowsePlan;

    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public static Datacard newInstance(int columnCount, String labelpaid) {
        Datacard fragment = new Datacard();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public Datacard() {
        new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        Uri contactData = data.getData();
                        Cursor c = appContext.getContentResolver().query(contactData, null, null, null, null);
                        try {
                        if (c.getCount() > 0) {
                            // Walks every row of the picked contact. Each row that reports a phone
                            // number overwrites etMobNo, so the last such row decides the value.
                            while (c.moveToNext()) {
                                String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                if (Integer.parseInt(hasNumber) > 0) {
                                    String phn = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                                    // strip spaces, brackets, dashes and the country code
                                    String StrNew = phn.replaceAll("\\s", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\-", "").replaceAll("\\+91", "");

                                    // For example "+91(98765)43-210" becomes "9876543210" after
                                    // the replacements above.
                                    Log.e("Number", StrNew);
                                    etMobNo.setText(StrNew);
                                }

                            }
                        }
                        } finally {
                            // The finally block closes the cursor even when a column lookup or
                            // parseInt throws.
                            c.close();
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

            case 116:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // The picker's display text. The browse-plan button later splits it on
                        // '/', and validate() checks it for emptiness.
                        etSelectOperatorData.setText(data.getStringExtra("result"));
                        requiredPrefix = data.getStringExtra("start_with_no");
                        requiredLength = data.getStringExtra("total_length");


                        // Chooses one of four hints: both rules, length only, prefix only, or no
                        // hint when neither is set. For example, prefix "6" and length "10" give
                        // the first message.
                        if (!requiredPrefix.equals("") && !requiredLength.equals("")) {
                            start_length_no_Data.setVisibility(View.VISIBLE);
                            start_length_no_Data.setText("Broadband number starts with "+ requiredPrefix + " and is " + requiredLength + " digits long.");
                        } else if (!requiredLength.equals("")) {
                            start_length_no_Data.setVisibility(View.VISIBLE);
                            start_length_no_Data.setText("Broadband number is " + requiredLength + " digits long.");
                        } else if (!requiredPrefix.equals("")) {
                            start_length_no_Data.setVisibility(View.VISIBLE);
                            start_length_no_Data.setText("Broadband number starts with " +requiredPrefix );
                        } else {
                            start_length_no_Data.setVisibility(View.GONE);
                        }

                        // The field is cleared before the filter changes because a LengthFilter
                        // only governs later edits. Without clearing, a number typed for the
                        // previous operator could stay longer than the new cap. With no length
                        // rule the cap is 15 characters.
                        if (requiredLength.equals("")) {
                            etMobNo.setText("");
                            etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        } else {
                            etMobNo.setText("");
                            // parseInt here needs requiredLength to be a single number. A comma
                            // list or other non-numeric value throws into the catch below, after
                            // the field has already been cleared, and keeps the 15-character cap.
                            etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                            etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(requiredLength))});
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getInt returns 0 when arguments exist but lack the key.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }


    }

    View contentView;
    String checkPinStatus;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // appContext serves toasts, system services and preferences. Dialogs still use
        // getActivity() because a Dialog needs an activity window.
        appContext = getActivity().getApplicationContext();
        contentView = inflater.inflate(R.layout.recharge_datacard, container, false);
        LayoutInflater inflater1 = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this, contentView);
        // Built once per view creation; later requests only show and dismiss it.
        progress_alert();
        // Published through a static so validate(), the preview request and the recharge request
        // all read the same amount field.
        Constants.etEnterAmountData = (EditText) contentView.findViewById(R.id.etEnterAmountdatacard);
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(), "amountpaid_label", ""));
        // The contact button is hidden here, so the request-code-1 branch of onActivityResult runs
        // only while the button is visible.
        pick_contact.setVisibility(View.GONE);
        // Weight 1 lets the number field take the free space in its row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        etMobNo.setLayoutParams(layoutParams);
        etMobNo.setHint("Broadband Number");
        // Read only once, here. A successful PIN check later updates only the stored preference,
        // so this field changes again only when the view is rebuilt or a failed preview clears it.
        checkPinStatus = Myfunctions.getSharedpreference(appContext, "checkpin", "");

        // Both operator views open the same picker with request code 116, whose result
        // onActivityResult uses to set the number rules. The "1" and "4" extras match the fixed
        // values sent with the recharge request.
        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, DataCardOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "4");
                intent.putExtra("selected", "datacard");
                startActivityForResult(intent, 116);
            }
        });
        etSelectOperatorData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, DataCardOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "4");
                intent.putExtra("selected", "datacard");
                startActivityForResult(intent, 116);
            }
        });

        etMobNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the number before an operator is chosen hides the keyboard and opens the
                // picker instead, so the rules are in place before typing. Otherwise the field
                // gets focus and the keyboard.
                if (etSelectOperatorData.getText().toString().equals("")) {
                    InputMethodManager inputManager = (InputMethodManager)
                            appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    Intent intent = new Intent(appContext, DataCardOperator.class);
                    intent.putExtra("serviceid", "1");
                    intent.putExtra("mobile_sub_type", "4");
                    intent.putExtra("selected", "datacard");
                    startActivityForResult(intent, 116);
                    Toast.makeText(appContext, "Select operator first", Toast.LENGTH_LONG).show();
                } else {
                    etMobNo.setFocusable(true);
                    etMobNo.setFocusableInTouchMode(true);
                    InputMethodManager inputMethodManager = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    v.requestFocus();
                    inputMethodManager.showSoftInput(v, 0);
                }
            }
        });

        tvBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(etSelectOperatorData.getText().toString().isEmpty()){
                    Toast.makeText(appContext, "Please Select operator",Toast.LENGTH_SHORT).show();

                }else{
                    // Expects the operator text in operator/circle form, and it must contain a
                    // slash for these substrings. The part before the first slash is the operator,
                    // and the rest, with every slash removed, is the circle: "ABC/East" gives
                    // "ABC" and "East".
                    String opt_sel = etSelectOperatorData.getText().toString();
                    Log.d("total_datacard",opt_sel);
                    String operator = opt_sel.substring(0,opt_sel.indexOf("/"));
                    String circle = opt_sel.substring(opt_sel.indexOf("/"));
                    Log.e("operator-circle", operator + "++++" + circle.replaceAll("/",""));
                    Intent intent = new Intent(appContext, DataCardBrowsePlan.class);
                    intent.putExtra("operator",operator);
                    intent.putExtra("circle",circle.replaceAll("/",""));
                    startActivity(intent);
                }
            }
        });

        btnPrepayRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("amt", Constants.etEnterAmountPrepay.getText().toString());
                // Submission needs a network connection and a passing validate(); only then does
                // the preview request start. The captured inflater is later used to build the
                // popups inside the response.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        callrechargedetails(inflater);
                    }
                }
            }
        });
        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type", "2"));
            }
        });
        pick_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restricting the pick to phone entries returns a URI whose rows carry the NUMBER
                // column that the request-code-1 branch reads.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, 1);
            }
        });

        // Contacts permission is requested at runtime only on Android 6.0 and later. Earlier
        // versions grant it at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AccessPermissions.isReadStorageAllowed(getActivity(), Manifest.permission.READ_CONTACTS)) {
                AccessPermissions.requestStoragePermission(getActivity(), Manifest.permission.READ_CONTACTS, PERMISSION_REQUEST_CODE);
            }
        }

        return contentView;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // Reads only the first grant result for this request code.
                if (grantResults.length > 0) {
                    boolean permissionGranted = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                }
                break;
        }
    }

    /**
     * Builds the shared progress dialog from an inflated layout. Back presses and outside touches
     * cannot cancel it, so it stays until a request callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myContentView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(myContentView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing an alert or a field error.
     * The order is: operator chosen, number present, first digit allowed, length allowed, then
     * amount present, well-formed and within limits.
     */
    private boolean validate() {
        if (etSelectOperatorData.getText().toString().equals("")) {
            Myfunctions.alert(getActivity(), "Operator", "Please select operator");
            return false;
        } else if (etMobNo.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etMobNo, "Broadband Number");
            return false;
        } else if (!requiredPrefix.isEmpty() && !requiredPrefix.contains(String.valueOf(etMobNo.getText().toString().charAt(0)))) {
            etMobNo.setError("Start with " + requiredPrefix);
            return false;
        } else if (!requiredLength.isEmpty()) {
            // Each comma-separated entry is trimmed and parsed, and any match sets status. With
            // "8,10", a 10-digit number passes, while a 9-digit one fails with an error showing
            // the whole list.
            String array[] = requiredLength.split(",");
            boolean status = false;
            for (String a : array) {
                if (Integer.parseInt(a.trim()) == etMobNo.getText().toString().length()) {
                    status = true;
                }
            }
            if (!status) {
                etMobNo.setError("Enter " +requiredLength + " digit broadband number");
                return false;
            }
        }
        // The amount checks run only after the number checks pass. A limit of zero or below in
        // Constants turns that bound off: Min_amount 10 rejects 5, while Max_amount 0 allows any
        // upper value.
        if (Constants.etEnterAmountData.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(Constants.etEnterAmountData, "Amount");
            return false;
        } else if (Myfunctions.isInvalidAmount(Constants.etEnterAmountData.getText().toString())) {
            Myfunctions.alert(getActivity(), "Amount", "Invalid amount");
            return false;
        } else if (Constants.Min_amount > 0 && (Integer.parseInt(Constants.etEnterAmountData.getText().toString()) < Constants.Min_amount)) {
            Constants.etEnterAmountData.setError("Minimum Amount is " + Constants.Min_amount);
            return false;
        } else if (Constants.Max_amount > 0 && (Integer.parseInt(Constants.etEnterAmountData.getText().toString()) > Constants.Max_amount)) {
            Constants.etEnterAmountData.setError("Maximum Amount is " + Constants.Max_amount);
            return false;
        }

        return true;
    }

    /**
     * Asks the server to preview the charge for the stored operator id and the entered amount. On
     * status 1 it builds a details dialog whose proceed button leads to the PIN check or straight
     * to the recharge. The number is not sent in this call; it is only shown in the dialog.
     */
    private void callrechargedetails(final LayoutInflater inflater) {

        // Shown before the request, so the blocking dialog covers the screen until a callback
        // dismisses it.
        progressDialog.show();
        try {
            String authTocken = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String providerid = Myfunctions.getSharedpreference(getActivity(), "dataoperatorid", "");

            final String amount = Constants.etEnterAmountData.getText().toString();
            Myfunctions.getApi().rechargepreview(authTocken, providerid, amount).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    isRequestInProgress = false;
                    try {


                        // Dismissed before the body is read, so a missing body that throws into
                        // the catch below still leaves the screen usable.
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {
                            View popupView = inflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog rechargeDetailsDialog = new Dialog(getActivity());
                            rechargeDetailsDialog.setContentView(popupView);
                            rechargeDetailsDialog.setCancelable(true);
                            rechargeDetailsDialog.setCanceledOnTouchOutside(true);
                            rechargeDetailsDialog.show();

                            ImageView close = (ImageView) popupView.findViewById(R.id.close);
                            ImageView recharge_logo = (ImageView) popupView.findViewById(R.id.operator_image);
                            TextView textView_mobile_number = (TextView) popupView.findViewById(R.id.mobile_number);
                            TextView textView_operator = (TextView) popupView.findViewById(R.id.operator);
                            TextView textView_opcircle = (TextView) popupView.findViewById(R.id.operator_circle);
                            TextView textView_recamount = (TextView) popupView.findViewById(R.id.rech_amt);
                            TextView textView_debitamount = (TextView) popupView.findViewById(R.id.debit_amount);
                            TextView textView_rchamtnt = (TextView) popupView.findViewById(R.id.total_rch_amt);
                            TextView txt_paid = (TextView) popupView.findViewById(R.id.paid_sts);
                            Button modify_btn = (Button) popupView.findViewById(R.id.modify);
                            Button proceed_btn = (Button) popupView.findViewById(R.id.proceed);

                            Picasso.with(getActivity())
                                    .load("https://recharge-portal.example/" + Constants.OPERATOR_LOGO)
                                    .into(recharge_logo);
                            // Total and commission come from the server. The recharge amount is
                            // the entered text with ".00" appended, so 199 shows as "Rs. 199.00".
                            textView_rchamtnt.setText("Rs. " + response.body().getTotal_amount());
                            textView_debitamount.setText("Rs. " + response.body().getCommissionAmount());
                            textView_recamount.setText("Rs. " + amount + ".00");
                            textView_mobile_number.setText(etMobNo.getText().toString());
                            // Operator and circle names come from preferences, not from the picker
                            // text in etSelectOperatorData.
                            textView_operator.setText(Myfunctions.getSharedpreference(getActivity(), "dataoperator", ""));
                            textView_opcircle.setText(Myfunctions.getSharedpreference(getActivity(), "datacircle", ""));

                            // Shows the checkbox state at preview time. callrecharge() reads the
                            // checkbox again when sending and sends it as "1" or "0".
                            if (paid_label.isChecked()) {
                                txt_paid.setText("PAID");
                            } else {
                                txt_paid.setText("NOT PAID");
                            }
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rechargeDetailsDialog.dismiss();
                                }
                            });
                            // Modify only closes the dialog, so the entered fields stay filled for
                            // editing.
                            modify_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rechargeDetailsDialog.dismiss();
                                }
                            });
                            proceed_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    rechargeDetailsDialog.dismiss();
                                    // An empty flag means no PIN has been verified for this view.
                                    // In that case the PIN popup runs callcheckpin(), which calls
                                    // callrecharge() on success; any other value skips the PIN and
                                    // recharges at once.
                                    if (checkPinStatus.equals("")) {
                                        View pinView = inflater.inflate(R.layout.pin_popup, null);
                                        final ViewGroup rootview = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
                                        Myfunctions.applyDim(rootview, 0.5f);
                                        // Focusable is set so the PIN field in the popup can
                                        // receive keyboard input. The dimmed root is restored
                                        // whenever the popup is dismissed.
                                        final PopupWindow window = new PopupWindow(pinView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        window.setOutsideTouchable(true);
                                        window.setFocusable(true);
                                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Myfunctions.clearDim(rootview);
                                            }
                                        });
                                        // The popup is centred on the window, and its dismiss
                                        // listener undoes the dim applied above.
                                        window.showAtLocation(pinView, Gravity.CENTER, 0, 0);

                                        pinEditText = (EditText) pinView.findViewById(R.id.etPinNo);
                                        ImageView close = (ImageView) pinView.findViewById(R.id.close);
                                        pinOkButton = (Button) pinView.findViewById(R.id.btn_pop_ok);
                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty PIN is refused locally, without a
                                                // request.
                                                if (pinEditText.getText().toString().isEmpty()) {
                                                    Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // The request starts before the window closes.
                                                    // callcheckpin() reads pinEditText synchronously
                                                    // while building the call, so dismissing afterwards
                                                    // does not lose the PIN.
                                                    callcheckpin();
                                                    window.dismiss();
                                                    Myfunctions.clearDim(rootview);
                                                }
                                            }
                                        });
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismiss();
                                                Myfunctions.clearDim(rootview);
                                            }
                                        });

                                    } else if (!checkPinStatus.equals("")) {
                                        callrecharge();
                                    }
                                }
                            });
                        } else if (response.body().getStatus() == 0) {
                            // A failed preview also clears the stored PIN flag, so the next
                            // proceed asks for the PIN again.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            checkPinStatus = "";
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            // Status -1 clears the stored token and opens the login screen as a
                            // new task, clearing the existing back stack. The other two calls
                            // handle -1 the same way.
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent intent = new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        } else {
                            // Any other status only shows the server's message.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    // A transport failure only hides the progress dialog; no message is shown.
                    progressDialog.dismiss();
                    isRequestInProgress = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the actual recharge with the trimmed number, the stored operator id, the amount and
     * the paid flag. It runs from the preview dialog when a PIN flag is cached, or from
     * callcheckpin() after the server accepts the PIN.
     */
    private void callrecharge() {
        try {
            final String mobile_no = etMobNo.getText().toString().trim();
            String authTocken = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String providerid = Myfunctions.getSharedpreference(getActivity(), "dataoperatorid", "");


            String amount = Constants.etEnterAmountData.getText().toString();
            progressDialog.show();
            String ispaid;
            if (paid_label.isChecked()) {
                ispaid = "1";
            } else {
                ispaid = "0";
            }
            // The fixed "1" and "4" match the serviceid and mobile_sub_type extras given to the
            // operator picker.
            Myfunctions.getApi().rechargerequest(authTocken, mobile_no, providerid, amount, "1", "4", ispaid).enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    isRequestInProgress = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Success clears the form and the stored operator id, so validate()
                            // will demand a new operator selection before the next recharge. It
                            // also sets update_wallet_balance_recharge to "1".
                            etSelectOperatorData.setText("");
                            Constants.etEnterAmountData.setText("");
                            etMobNo.setText("");

                            Myfunctions.setSharedpreference(appContext.getApplicationContext(),"dataoperatorid","");
                            Myfunctions.setSharedpreference(getActivity(), "dataoperatorid", "");
                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "update_wallet_balance_recharge", "1");

                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Unlike the preview and PIN calls, session expiry here also
                                // clears the stored operator id.
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(),"dataoperatorid","");
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent intent = new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // An exception here, such as a missing body, leaves it unclear whether the
                        // server processed the recharge. The message therefore points to the
                        // reports instead of suggesting a retry.
                        Toast.makeText(appContext, "Recharge status unknown. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    progressDialog.dismiss();
                    isRequestInProgress = false;
                    // A transport failure also leaves the outcome unknown on this side, so the
                    // same advice is given.
                    Toast.makeText(appContext, "Recharge request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Verifies the entered PIN with the server. Status 1 stores the flag "cheked" and goes on to
     * callrecharge(); status 0 clears the flag and shows the failure.
     */
    private void callcheckpin() {
        progressDialog.show();
        try {

            String authTocken = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Myfunctions.getApi().checkpin(authTocken, pinEditText.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    isRequestInProgress = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Only the preference is updated; the checkPinStatus field keeps its
                            // value.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "cheked");
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent intent = new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception ex) {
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
                    isRequestInProgress = false;
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
           RechargeActivity.recharge_toolbar.setTitle("Broadband");
        }

    }
}
