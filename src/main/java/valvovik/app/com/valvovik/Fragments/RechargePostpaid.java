/*
 * Runs a postpaid mobile recharge screen: the user picks an operator in SelectOperator, enters or
 * picks a mobile number and an amount, and taps the main button to check the form. After local
 * validation, callrechargedetails fetches a preview from the API and shows it in a dialog.
 * Proceeding goes straight to callrecharge if a PIN check is already stored in shared preferences;
 * otherwise a PIN popup runs callcheckpin first, and callcheckpin calls callrecharge on success.
 * Every network call shows the shared progressDialog and dismisses it in both callbacks, and every
 * response is branched on the same status codes 1, 0, -1 and other.
 */
package valvovik.app.com.valvovik.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.AccessPermissions;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment holding the postpaid recharge form. State is shared between the view callbacks, the
 * Retrofit callbacks and onActivityResult through the fields below.
 */
public class RechargePostpaid extends Fragment {
    View fragmentView;
    /**
     * Holds the application context, set in onCreateView; used for toasts, preferences and
     * building intents.
     */
    Context context;
    public static int Maximum_Limit = 10;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.pick_contact)
    ImageView pick_contact;
    @BindView(R.id.etEnterAmount)
    EditText etEnterAmountPrepay;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.etSelectOperatorPost)
    EditText etSelectOperatorPost;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.tvSelOperPost)
    TextView tvSelectOperator;
    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;
    @BindView(R.id.start_length_no)
    TextView start_length_no_Post;
    /**
     * Built once by progress_alert in onCreateView, so it must exist before any of the call
     * methods run, since each one calls show() first.
     */
    Dialog progressDialog;
    /**
     * savedCheckPin caches the "checkpin" preference and decides whether the PIN popup is shown.
     * startWithPrefix and totalLength come from the operator picker result and drive validate();
     * an empty string disables the matching check.
     */
    String savedCheckPin, startWithPrefix = "", totalLength = "";
    /**
     * Both are assigned only when the PIN popup is built in the proceed handler, and callcheckpin
     * reads pinEditText, so callcheckpin can only run after that popup exists.
     */
    EditText pinEditText;
    Button pinOkButton;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;

    public RechargePostpaid() {
    }

    boolean requestInFlight;

    /**
     * Sends the typed PIN with the stored token. On status 1 it records "cheked" under "checkpin"
     * so later proceeds skip the popup, then starts the recharge using the fragment's root view as
     * the view to disable; on 0 it clears that flag and shows the server message.
     */
    private void callcheckpin() {
            progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // The call is asynchronous; the progress dialog stays up until onResponse or onFailure
            // dismisses it.
            Myfunctions.getApi().checkpin(token, pinEditText.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        // A null body, such as on an HTTP error response, throws here and is
                        // caught by the outer catch, which only prints it; the dialog was already
                        // dismissed above.
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "checkpin", "cheked");
                            callrecharge(fragmentView);
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }

                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Submits the recharge. The passed view is disabled at once and re-enabled in both callbacks,
     * which blocks repeated taps while the request is pending; it is the proceed button or the
     * fragment root, depending on the caller.
     */
    private void callrecharge(View view) {
        view.setEnabled(false);
        progressDialog.show();

        try {
            String mobileno = etMobNo.getText().toString().trim();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // The operator id is read from the "operators_id_post" preference and sent as
            // circle_id; it is the same key callrechargedetails sends as the operator id.
            String circle_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_post", "");
            String amount = etEnterAmountPrepay.getText().toString();
            // Fixed values sent with every request from this screen; the server defines their
            // meaning.
            String type = "2";
            String mtype = "1";
            String isAmountPaid;
            // The checkbox maps to "1" when checked and "0" otherwise, and the preview dialog
            // shows the same state as PAID or NOT PAID.
            if (paid_label.isChecked())
                isAmountPaid = "1";
            else
                isAmountPaid = "0";

            Myfunctions.getApi().rechargerequest(token, mobileno, circle_id, amount, mtype, type, isAmountPaid).enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    requestInFlight = false;
                    view.setEnabled(true);
                    progressDialog.dismiss();
                    try {
                        // On success the form and the stored operator id are cleared, so the next
                        // recharge must pick an operator again, and
                        // "update_wallet_balance_recharge" is set to "1" for other screens to
                        // read.
                        if (response.body().getStatus() == 1) {
                            etSelectOperatorPost.setText("");
                            etEnterAmountPrepay.setText("");
                            etMobNo.setText("");
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_post", "");
                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                            Myfunctions.setSharedpreference(getActivity(), "update_wallet_balance_recharge", "1");
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id_post", "");
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Could not confirm recharge status. Please check recent transactions.",
                                Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                    view.setEnabled(true);
                    Toast.makeText(context, "Could not confirm recharge status. Please check recent transactions.",
                            Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Asks the server for a preview of the recharge (total and commission for the chosen operator
     * and amount) and, on status 1, shows it in a dialog whose proceed button leads to the PIN
     * step or straight to callrecharge. The inflater is the one passed to onCreateView, kept by
     * the button listener.
     */
    private void callrechargedetails(LayoutInflater layoutInflater) {

        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            String Operator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_post", "");
            String amount = etEnterAmountPrepay.getText().toString();

            Myfunctions.getApi().rechargepreview(token, Operator_id, amount).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    requestInFlight = false;
                    progressDialog.dismiss();
                    try {
                        // The preview dialog is built fresh on each successful response and can be
                        // dismissed by touching outside it, by close or by modify; modify only
                        // closes it so the form can be edited.
                        if (response.body().getStatus() == 1) {
                            View customView = layoutInflater.inflate(R.layout.recharge_details_popup, null);

                            final Dialog dialog = new Dialog(getActivity());
                            dialog.setContentView(customView);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            final ImageView close = (ImageView) customView.findViewById(R.id.close);
                            final ImageView operator_image = (ImageView) customView.findViewById(R.id.operator_image);
                            final TextView mobile_number = (TextView) customView.findViewById(R.id.mobile_number);
                            final TextView operator = (TextView) customView.findViewById(R.id.operator);
                            final TextView operator_circle = (TextView) customView.findViewById(R.id.operator_circle);
                            final TextView rech_amt = (TextView) customView.findViewById(R.id.rech_amt);
                            final TextView debit_amount = (TextView) customView.findViewById(R.id.debit_amount);
                            final TextView total_rch_amt = (TextView) customView.findViewById(R.id.total_rch_amt);
                            final TextView paid_sts = (TextView) customView.findViewById(R.id.paid_sts);
                            final Button modify = (Button) customView.findViewById(R.id.modify);
                            final Button proceed = (Button) customView.findViewById(R.id.proceed);
                            Picasso.with(getActivity())
                                    .load("https://recharge-portal.example/" + Constants.OPERATOR_LOGO)
                                    .into(operator_image);
                            total_rch_amt.setText("Rs. " + response.body().getTotal_amount());
                            debit_amount.setText("Rs. " + response.body().getCommissionAmount());
                            // The amount is shown as typed with ".00" appended, for example "499"
                            // becomes "Rs. 499.00", while the totals come from the server
                            // response.
                            rech_amt.setText("Rs. " + amount + ".00");
                            mobile_number.setText(etMobNo.getText().toString());
                            // Operator and circle names are read from preferences and are not
                            // validated here.
                            operator.setText(Myfunctions.getSharedpreference(getActivity(), "operator_name", ""));
                            operator_circle.setText(Myfunctions.getSharedpreference(getActivity(), "circle_name", ""));
                            if (paid_label.isChecked())
                                paid_sts.setText("PAID");
                            else
                                paid_sts.setText("NOT PAID");
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // savedCheckPin was refreshed from preferences when the main
                                    // button was tapped, so a PIN verified earlier in this session
                                    // skips the popup.
                                    if (savedCheckPin.equals("")) {
                                        View popupView = layoutInflater.inflate(R.layout.pin_popup, null);
                                        ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
                                        // The activity root is dimmed while the popup is open;
                                        // every path that closes the popup clears the dim again,
                                        // including the dismiss listener, which also covers
                                        // outside touches.
                                        Myfunctions.applyDim(root, 0.5f);
                                        final PopupWindow window = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        window.setOutsideTouchable(true);
                                        window.setFocusable(true);
                                        window.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                                        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Myfunctions.clearDim(root);
                                            }
                                        });
                                        pinEditText = (EditText) popupView.findViewById(R.id.etPinNo);
                                        final ImageView close = (ImageView) popupView.findViewById(R.id.close);
                                        pinOkButton = (Button) popupView.findViewById(R.id.btn_pop_ok);
                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // An empty PIN keeps the popup open with a toast;
                                                // otherwise the check is sent, and the popup closes
                                                // without waiting for the answer.
                                                if (pinEditText.getText().toString().isEmpty()) {
                                                    Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    callcheckpin();
                                                    window.dismiss();
                                                    Myfunctions.clearDim(root);
                                                }
                                            }
                                        });
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                window.dismiss();
                                                Myfunctions.clearDim(root);
                                            }
                                        });
                                    } else {
                                        // Here v is the proceed button, which callrecharge
                                        // disables until the response arrives.
                                        callrecharge(v);
                                    }
                                }
                            });


                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }

                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    requestInFlight = false;
                }
            });

        } catch (Exception e) {
            progressDialog.dismiss();
        }

    }

    /**
     * Creates the fragment with an empty arguments bundle; neither parameter is stored in it.
     */
    public static RechargePostpaid newInstance(int columnCount, String status) {
        RechargePostpaid fragment = new RechargePostpaid();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the form in order and stops at the first failure, showing an alert or a field error.
     * The first-digit check is safe from an empty string because the empty case returns earlier.
     * Example: startWithPrefix "6789" and totalLength "10" accept "9876543210" (first digit '9' is
     * in the prefix string, length is 10) but reject "5876543210" with "Start with 6789".
     */
    private boolean validate() {
        if (etSelectOperatorPost.getText().toString().equals("")) {
            Myfunctions.alert(getActivity(), "Operator", "Please select operator");
            return false;
        }
        if (etMobNo.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etMobNo, "Mobile Number");
            return false;
        }
        if (!startWithPrefix.isEmpty()) {
            char mobileNoStartWith = etMobNo.getText().toString().charAt(0);
            if (!startWithPrefix.contains(String.valueOf(mobileNoStartWith))) {
                etMobNo.setError("Start with " + startWithPrefix);
                return false;
            }
        }

        // totalLength is parsed on every check; it only ever comes from the operator picker
        // result, where a non-numeric value would already have thrown in the filter setup.
        if (!totalLength.isEmpty() && (Integer.parseInt(totalLength) != etMobNo.getText().toString().length())) {
            etMobNo.setError("Enter " + totalLength + " digit mobile number");
            return false;
        }


        if (etEnterAmountPrepay.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etEnterAmountPrepay, "Amount");
            return false;
        }
        // Runs before the parseInt calls below, which need the amount to be a whole number.
        if (Myfunctions.isInvalidAmount(etEnterAmountPrepay.getText().toString())) {
            etEnterAmountPrepay.setError("Invalid Amount");
            return false;
        }
        // A limit of 0 or less disables that bound; for example, with Min_amount 10 and Max_amount
        // 0, "5" is rejected and any amount of 10 or more passes.
        if (Constants.Min_amount > 0) {
            if (Integer.parseInt(etEnterAmountPrepay.getText().toString()) < Constants.Min_amount) {
                etEnterAmountPrepay.setError("Minimum Amount is " + Constants.Min_amount);
                return false;
            }
        }
        if (Constants.Max_amount > 0) {
            if (Integer.parseInt(etEnterAmountPrepay.getText().toString()) > Constants.Max_amount) {
                etEnterAmountPrepay.setError("Maximum Amount is " + Constants.Max_amount);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is shared with the runtime permission request; the two come back
            // through different callbacks, so they do not collide.
            case PERMISSION_REQUEST_CODE:
                try {
                    if (resultCode == Activity.RESULT_OK) {

                        Cursor cursor = context.getContentResolver().query(data.getData(), null, null, null, null);

                        // Every row with a phone number overwrites the field, so when several rows
                        // come back the last one wins.
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                                if (hasPhoneNumber > 0) {
                                    //This is to read multiple phone numbers associated with the same contact
                                    String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\s", "").replaceAll("\\(", "").replaceAll("\\)", "").replaceAll("\\-", "").replaceAll("\\+91", "");
                                    Log.e("Number", phoneNumber);
                                    etMobNo.setText(phoneNumber);
                                }
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        etSelectOperatorPost.setText(data.getStringExtra("result"));
                        // Both extras are used with equals() below, so a missing extra throws and
                        // is logged by the catch, after the operator name has already been set.
                        startWithPrefix = data.getStringExtra("start_with_no");
                        totalLength = data.getStringExtra("total_length");
                        // Chooses the hint text. Both values set gives the full sentence; only the
                        // prefix gives the prefix sentence; neither hides the hint; only the
                        // length, for example "10", gives "Mobile number is 10 digits long.".
                        if (!startWithPrefix.equals("") && !totalLength.equals("")) {
                            start_length_no_Post.setVisibility(View.VISIBLE);
                            start_length_no_Post.setText("Mobile number starts with " + startWithPrefix + " and is " + totalLength + " digits long.");
                        } else if (!startWithPrefix.equals("")) {
                            start_length_no_Post.setVisibility(View.VISIBLE);
                            start_length_no_Post.setText("Mobile number start with" + startWithPrefix);
                        } else if (totalLength.equals("")) {
                            start_length_no_Post.setVisibility(View.GONE);
                        } else {
                            start_length_no_Post.setVisibility(View.VISIBLE);
                            start_length_no_Post.setText("Mobile number is " + totalLength + " digits long.");
                        }
                        // The number is cleared because it may not fit the new operator's rules.
                        etMobNo.setText("");
                        // When no length is given, the filter from an earlier selection is
                        // removed.
                        if (!totalLength.equals("")) {
                            InputFilter[] filterArray = new InputFilter[1];
                            // For totalLength "10" the field accepts at most 10 characters; a
                            // non-numeric value throws here and the catch leaves the old filter in
                            // place.
                            filterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(totalLength));
                            etMobNo.setFilters(filterArray);
                        } else {
                            etMobNo.setFilters(new InputFilter[0]);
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
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the application context rather than the activity, so toasts and intents built from
        // it do not hold onto the activity.
        context = getActivity().getApplicationContext();
        fragmentView = inflater.inflate(R.layout.recharge_postpaid, container, false);
        ButterKnife.bind(this, fragmentView);
        // The progress dialog and the cached PIN flag must be ready before any listener below can
        // trigger a network call.
        progress_alert();
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(), "amountpaid_label", ""));
        savedCheckPin = Myfunctions.getSharedpreference(context, "checkpin", "");

        // The operator field and its label open the same picker with the same extras; its result
        // returns under request code 113.
        etSelectOperatorPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "2");
                intent.putExtra("selected", "postpaid");
                startActivityForResult(intent, 113);
            }
        });
        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "2");
                intent.putExtra("selected", "postpaid");
                startActivityForResult(intent, 113);
            }
        });
        pick_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact picker only opens once an operator is chosen, so the number entered
                // afterwards meets that operator's length filter.
                if (!etSelectOperatorPost.getText().toString().isEmpty()) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(contactPickerIntent, PERMISSION_REQUEST_CODE);
                } else {
                    Toast.makeText(context, "Please Select operator", Toast.LENGTH_SHORT).show();
                }
            }
        });


        etMobNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no operator chosen, tapping the number field hides the keyboard and opens
                // the operator picker instead of allowing typing.
                if (etSelectOperatorPost.getText().toString().equals("")) {
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Intent intent = new Intent(context, SelectOperator.class);
                    intent.putExtra("serviceid", "1");
                    intent.putExtra("mobile_sub_type", "2");
                    intent.putExtra("selected", "postpaid");
                    startActivityForResult(intent, 113);

                    Toast.makeText(context, "Select operator first", Toast.LENGTH_LONG).show();
                } else {
                    etMobNo.setFocusable(true);
                    etMobNo.setFocusableInTouchMode(true);

                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    v.requestFocus();
                    imm.showSoftInput(v, 0);
                }
            }
        });

        // Does nothing when no network is present. The PIN flag is re-read on each tap because
        // callcheckpin and the failure paths change it in preferences while the screen is open.
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    savedCheckPin = Myfunctions.getSharedpreference(context, "checkpin", "");
                    if (validate()) {
                        callrechargedetails(inflater);
                    }
                }
            }
        });

        // On Android 6.0 and later the contacts permission is requested when the view is built,
        // ahead of any use of the contact picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!AccessPermissions.isReadStorageAllowed(getActivity(), Manifest.permission.READ_CONTACTS)) {
                AccessPermissions.requestStoragePermission(getActivity(), Manifest.permission.READ_CONTACTS, PERMISSION_REQUEST_CODE);
            }
        }

        // Opens the reports screen with type "2", the same value this screen sends as the recharge
        // type.
        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type", "2"));
            }
        });


        return fragmentView;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    int permissionResult = grantResults[0];
                }
                break;
        }
    }

    /**
     * Builds the non-cancelable progress dialog that the network calls show; since the user cannot
     * dismiss it, only the Retrofit callbacks or the catch blocks close it.
     */
    public void progress_alert() {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = mInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(),
                R.style.bottomSheet);
        progressDialog.setContentView(customView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RechargeActivity.recharge_toolbar.setTitle("PostPay");
        }
    }

}
