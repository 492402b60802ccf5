/*
 * Runs the landline bill payment screen. The user picks an operator in a separate activity, then
 * enters an STD code, a number, optional account details and an amount. validate checks these
 * against the operator's prefix and length rules before the fragment asks the server for a
 * preview. The preview reply opens a summary dialog, and confirming it either sends the recharge
 * request directly or first shows a PIN popup and verifies the PIN on the server. All three
 * requests share one non-cancellable progress dialog and branch on status 1, 0, -1 or any other
 * value. The operator id is read from shared preferences under "operators_id_ll" and cleared there
 * after a successful recharge or an expired session.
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
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.AccessPermissions;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Landline extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Shows the selected operator's prefix and length rules; onActivityResult fills it or hides
     * it.
     */
    @BindView(R.id.start_length_no)
    TextView start_length_no_Landline;
    @BindView(R.id.tvBrowsePlan)
    TextView tvBrowsePlan;
    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;
    @BindView(R.id.etMobNo)
    EditText etMobNo;
    @BindView(R.id.etSelectOperatorPrepay)
    EditText etSelectOperatorLandline;
    @BindView(R.id.tvSelectOperator)
    TextView tvSelectOperator;
    @BindView(R.id.etEnterAmountPrepay)
    EditText etEnterAmountPrepay;
    @BindView(R.id.btnPrepayRecharge)
    TextView btnPrepayRecharge;
    @BindView(R.id.pick_contact)
    ImageView pick_contact;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    /**
     * Holds the account fields, visible only when the stored operator id is "192" or "78".
     */
    @BindView(R.id.landline_layout)
    LinearLayout landline_layout;

    @BindView(R.id.select_acc_type)
    Spinner select_acc_type;

    @BindView(R.id.acc_no)
    EditText acc_no;

    @BindView(R.id.std_code)
    EditText std_code;
    ArrayAdapter<String> accountTypeAdapter;

    ArrayList<String> daysList = new ArrayList<>();
    private int mColumnCount = 1;
    /**
     * Used both as the contacts permission request code and as the request code of the contact
     * picker, which onActivityResult matches on.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    Context appContext;
    View landlineView;
    /**
     * Read once from preferences in onCreateView, so a later change to the "checkpin" preference
     * by callcheckpin does not reach this field until the view is recreated; callrechargedetails
     * clears it on a status 0 preview.
     */
    String checkPinState;
    /**
     * Set each time the PIN popup is built, so callcheckpin reads the PIN from the most recent
     * popup.
     */
    EditText pinInput;
    Button pinOkButton;
    /**
     * Built by progress_alert in onCreateView and shown by every request method, so it must exist
     * before any button can start a request.
     */
    Dialog progressDialog;
    boolean requestPending;
    public static int Maximum_Limit = 10;
    /**
     * Captured from the spinner when the preview is requested, then shown in the summary and sent
     * with the recharge, so both use the same value even if the spinner changes in between.
     */
    String accountType = "";
    /**
     * Operator rules from the picker result: landlinePrefix holds allowed first digits,
     * landlineLengths a comma-separated list of allowed lengths such as "7,8"; an empty string
     * disables that check in validate.
     */
    String landlinePrefix = "", landlineLengths = "";
    public Landline() {
    }

    @SuppressWarnings("unused")
    public static Landline newInstance(int columnCount,String isPrepaid) {
        // The column count and prepaid flag are not put into the bundle, so onCreate later reads a
        // bundle without the key.
        Landline fragment = new Landline();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a bundle from newInstance the key is absent and getInt returns 0, replacing the
        // default of 1.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept for toasts, preferences and intents, so it stays valid
        // in the network callbacks.
        appContext = getActivity().getApplicationContext();
        landlineView = inflater.inflate(R.layout.landline_recharge, container, false);
        ButterKnife.bind(this, landlineView);
        // Creates the shared progress dialog before any listener can trigger a request.
        progress_alert();
        // The checkbox label comes from preferences; its checked state later becomes the paid flag
        // "1" or "0" in callrecharge.
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(), "amountpaid_label", ""));


        // Hiding the contact button means the contact picker branch of onActivityResult is reached
        // only if the button is made visible again.
        pick_contact.setVisibility(View.GONE);

        // Weight 1 with MATCH_PARENT lets the number and amount fields fill their rows now that
        // the contact and browse-plan views are gone.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        etMobNo.setLayoutParams(param1);
        tvBrowsePlan.setVisibility(View.GONE);
        etEnterAmountPrepay.setLayoutParams(param1);
        etMobNo.setHint("Landline Number");

        checkPinState = Myfunctions.getSharedpreference(appContext, "checkpin", "");

        // Opens the operator picker with request code 115; the extras "1" and "3" match the
        // service and sub-type values that callrecharge sends.
        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, DTHSelectOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "3");
                intent.putExtra("selected", "landline");
                startActivityForResult(intent, 115);
            }
        });

        etSelectOperatorLandline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, DTHSelectOperator.class);
                intent.putExtra("serviceid", "1");
                intent.putExtra("mobile_sub_type", "3");
                intent.putExtra("selected", "landline");
                startActivityForResult(intent, 115);
            }
        });
        // The STD code field stays unusable until an operator is chosen. Without one, the keyboard
        // is hidden and the picker opens instead, because the prefix and length rules come from
        // that choice.
        std_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etSelectOperatorLandline.getText().toString().equals("")) {
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(appContext.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Intent intent = new Intent(appContext, DTHSelectOperator.class);
                    intent.putExtra("serviceid", "1");
                    intent.putExtra("mobile_sub_type", "3");
                    intent.putExtra("selected", "landline");
                    startActivityForResult(intent, 115);
                    Toast.makeText(appContext, "Select operator first", Toast.LENGTH_LONG).show();
                } else {
                    // Focus is enabled in code, so the layout presumably keeps the field
                    // non-focusable until an operator exists; the keyboard is then shown
                    // explicitly.
                    std_code.setFocusable(true);
                    std_code.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(appContext.INPUT_METHOD_SERVICE);
                    v.requestFocus();
                    imm.showSoftInput(v, 0);
                }
            }
        });
        // Same gating as the STD code field: a tap before choosing an operator redirects to the
        // picker, so the length filter from onActivityResult is in place before typing.
        etMobNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (etSelectOperatorLandline.getText().toString().equals("")) {
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(appContext.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Intent intent = new Intent(appContext, DTHSelectOperator.class);
                    intent.putExtra("serviceid", "1");
                    intent.putExtra("mobile_sub_type", "3");
                    intent.putExtra("selected", "landline");
                    startActivityForResult(intent, 115);
                    Toast.makeText(appContext, "Select operator first", Toast.LENGTH_LONG).show();
                } else {
                    etMobNo.setFocusable(true);
                    etMobNo.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) appContext.getSystemService(appContext.INPUT_METHOD_SERVICE);
                    v.requestFocus();
                    imm.showSoftInput(v, 0);
                }
            }
        });
        tvBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(appContext, BrowsePlanPrepaid.class);

                startActivity(intent1);
            }
        });

        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reports screen with type "2".
                startActivity(new Intent(getActivity(), ReportsActivity.class).putExtra("type","2"));
            }
        });

        // Nothing is sent when there is no network or validate fails; otherwise the preview
        // request runs and receives the inflater for building its dialogs.
        btnPrepayRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("amt", etEnterAmountPrepay.getText().toString());

                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        callrechargedetails(inflater);
                    }

                }

            }
        });

        pick_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                startActivityForResult(intent, PERMISSION_REQUEST_CODE);

            }
        });
        // The runtime check applies from Android 6.0, where READ_CONTACTS must be granted at run
        // time; earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isReadStorageAllowed = AccessPermissions.isReadStorageAllowed(getActivity(), Manifest.permission.READ_CONTACTS);
            if (!isReadStorageAllowed) {
                // Ask for the contacts permission when it has not been granted yet
                AccessPermissions.requestStoragePermission(getActivity(), Manifest.permission.READ_CONTACTS, PERMISSION_REQUEST_CODE);
            }
        }
        return landlineView;


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean permissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
        }
    }


    private void callrechargedetails(final LayoutInflater inflater) {
        // The dialog is non-cancellable, so both callbacks below must dismiss it or the screen
        // stays blocked.
        progressDialog.show();
        Object selectedType = select_acc_type.getSelectedItem();
        // An empty spinner selection gives an empty account type rather than a null passed to the
        // summary and the request.
        accountType = selectedType != null ? selectedType.toString() : "";
        try {
            final String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            final String opearator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_ll", "");
            final String amount = etEnterAmountPrepay.getText().toString();
            // Asks the server for the charges on this amount before anything is debited; the reply
            // fills the summary dialog.
            Myfunctions.getApi().rechargepreview(token, opearator_id, amount).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    requestPending = false;
                    progressDialog.dismiss();
                    try {

                        // A null body, for example on an HTTP error, throws here and is caught
                        // below, so no dialog or message appears.
                        if (response.body().getStatus() == 1) {
                            // Builds a new summary dialog from the preview, with the landline rows
                            // shown and the circle and operator divider rows hidden.
                            View popupView = inflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog mBottomSheetDialog = new Dialog(getActivity());
                            mBottomSheetDialog.setContentView(popupView);
                            mBottomSheetDialog.setCancelable(true);
                            mBottomSheetDialog.setCanceledOnTouchOutside(true);
                            mBottomSheetDialog.show();
                            LinearLayout layout_acc_no = (LinearLayout) popupView.findViewById(R.id.layout_acc_no);
                            LinearLayout layout_acc_type = (LinearLayout) popupView.findViewById(R.id.layout_acc_type);
                            LinearLayout circle_layout = (LinearLayout) popupView.findViewById(R.id.circle_layout);
                            LinearLayout layout_sdd_no = (LinearLayout) popupView.findViewById(R.id.layout_sdd_no);
                            TextView mobile_num_txt = (TextView) popupView.findViewById(R.id.mobile_num_txt);

                            ImageView close = (ImageView) popupView.findViewById(R.id.close);
                            ImageView operator_image = (ImageView) popupView.findViewById(R.id.operator_image);
                            TextView mobile_number = (TextView) popupView.findViewById(R.id.mobile_number);
                            TextView operator = (TextView) popupView.findViewById(R.id.operator);
                            TextView operator_circle = (TextView) popupView.findViewById(R.id.operator_circle);
                            TextView rech_amt = (TextView) popupView.findViewById(R.id.rech_amt);
                            TextView debit_amount = (TextView) popupView.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = (TextView) popupView.findViewById(R.id.total_rch_amt);

                            TextView sdd_no = (TextView) popupView.findViewById(R.id.sdd_no);
                            TextView accType = (TextView) popupView.findViewById(R.id.acc_type);
                            TextView acc_nos = (TextView) popupView.findViewById(R.id.acc_nos);
                            TextView paidStatus = (TextView) popupView.findViewById(R.id.paid_sts);

                            Button modify = (Button) popupView.findViewById(R.id.modify);
                            Button proceed = (Button) popupView.findViewById(R.id.proceed);
                            View view_operator = popupView.findViewById(R.id.view_operator);
                            View view2 = popupView.findViewById(R.id.view2);
                            View view3 = popupView.findViewById(R.id.view3);
                            View view4 = popupView.findViewById(R.id.view4);

                            layout_acc_no.setVisibility(View.VISIBLE);
                            layout_sdd_no.setVisibility(View.VISIBLE);
                            layout_acc_type.setVisibility(View.VISIBLE);
                            view2.setVisibility(View.VISIBLE);
                            view3.setVisibility(View.VISIBLE);
                            view4.setVisibility(View.VISIBLE);

                            view_operator.setVisibility(View.GONE);
                            circle_layout.setVisibility(View.GONE);
                            mobile_num_txt.setText("Landline No.");
                            Picasso.with(getActivity()).load("https://recharge-portal.example/" + Constants.OPERATOR_LOGO).into(operator_image);
                            // Total and commission come from the server, while the recharge amount
                            // is the typed text plus ".00"; for example "150" shows as "Rs.
                            // 150.00".
                            total_rch_amt.setText("Rs. " + response.body().getTotal_amount());
                            debit_amount.setText("Rs. " + response.body().getCommissionAmount());
                            rech_amt.setText("Rs. " + amount + ".00");
                            sdd_no.setText(std_code.getText().toString());
                            accType.setText(accountType);
                            acc_nos.setText(acc_no.getText().toString());
                            mobile_number.setText(etMobNo.getText().toString());
                            operator.setText("( " + Myfunctions.getSharedpreference(getActivity(), "operator_name", "") + " )");

                            // Shows the paid status the recharge will send, taken from the
                            // checkbox state at preview time.
                            if (paid_label.isChecked()) {
                                paidStatus.setText("PAID");
                            } else {
                                paidStatus.setText("NOT PAID");
                            }

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            // Modify only closes the summary; the form keeps its values so the
                            // user can edit and preview again.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomSheetDialog.dismiss();
                                }
                            });
                            // The summary is closed first. With no stored PIN state a PIN popup is
                            // shown, otherwise the recharge is sent straight away with the Proceed
                            // button as the view to disable.
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    mBottomSheetDialog.dismiss();
                                    if (checkPinState.equals("")) {
                                        View verifyPIN = inflater.inflate(R.layout.pin_popup, null);
                                        final ViewGroup rootBg = (ViewGroup) getActivity().getWindow().getDecorView().getRootView();
                                        // The dim on the activity's root view is cleared whenever
                                        // the popup is dismissed.
                                        Myfunctions.applyDim(rootBg, 0.5f);
                                        // The dismiss listener covers outside touches and back
                                        // presses, which close the popup without passing through
                                        // the button handlers.
                                        final PopupWindow popupWindow = new PopupWindow(verifyPIN, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                Myfunctions.clearDim(rootBg);
                                            }
                                        });
                                        popupWindow.setOutsideTouchable(true);
                                        popupWindow.setFocusable(true);
                                        popupWindow.showAtLocation(verifyPIN, Gravity.CENTER, 0, 0);

                                        pinInput = (EditText) verifyPIN.findViewById(R.id.etPinNo);
                                        ImageView close = (ImageView) verifyPIN.findViewById(R.id.close);
                                        pinOkButton = (Button) verifyPIN.findViewById(R.id.btn_pop_ok);

                                        // An empty PIN keeps the popup open with a toast.
                                        // Otherwise callcheckpin reads the field before the popup
                                        // is dismissed, so the PIN is captured first.
                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (pinInput.getText().toString().isEmpty()) {
                                                    Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else
                                                {
                                                    callcheckpin();
                                                    popupWindow.dismiss();
                                                    Myfunctions.clearDim(rootBg);
                                                }
                                            }
                                        });

                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                popupWindow.dismiss();

                                                Myfunctions.clearDim(rootBg);
                                            }
                                        });
                                    } else {
                                        callrecharge(v);
                                    }
                                }
                            });

                        } else if (response.body().getStatus() == 0) {
                            // A failed preview clears the stored PIN state in preferences and in
                            // the field, so the next Proceed asks for the PIN again.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            checkPinState = "";
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {

                            try {
                                // Status -1 wipes the token and starts the login screen in a new
                                // task with the old back stack cleared.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            // Any other status shows the server message as a toast.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        System.out.println("MainActivit" + ex);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    // On a network failure the progress dialog closes with no message to the user.
                    progressDialog.dismiss();
                    requestPending = false;
                }

            });

        } catch (Exception e) {
            System.out.println("MainActivity" + e);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            RechargeActivity.recharge_toolbar.setTitle("Land Line");
        }
    }

    /**
     * Sends the actual recharge. The passed view is disabled until a response or failure arrives:
     * it is the Proceed button on the direct path and the fragment root after a PIN check.
     */
    private void callrecharge(final View v) {
    v.setEnabled(false);
    progressDialog.show();
    try {
    // The number is trimmed here, while validate checks the untrimmed text.
    final String mobile_number = etMobNo.getText().toString().trim();
    final String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
    final String opearator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_ll", "");
    String amount = etEnterAmountPrepay.getText().toString();

        // The paid checkbox is sent as "1" when checked, "0" otherwise.
        String paidlabelvalue = "0";
        if (paid_label.isChecked()) {
            paidlabelvalue = "1";
        } else {
            paidlabelvalue = "0";
        }

    // The "1" and "3" service and sub-type values match the extras given to the operator picker;
    // accountType is the value captured during the preview.
    Myfunctions.getApi().rechargerequestlandline(token, mobile_number, opearator_id, amount,"1","3",std_code.getText().toString(),acc_no.getText().toString(),accountType,paidlabelvalue).enqueue(new Callback<Recharge_Prepay_Request>() {
        @Override
        public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
            requestPending = false;
            v.setEnabled(true);

            progressDialog.dismiss();
            try {

                // On success the form is reset: fields are emptied, the spinner gets its adapter
                // again, the stored operator id is cleared so validate and the picker start fresh,
                // and a preference flag asks for a wallet balance refresh.
                if (response.body().getStatus() == 1) {
                    etSelectOperatorLandline.setText("");
                    etEnterAmountPrepay.setText("");
                    etMobNo.setText("");
                    std_code.setText("");
                    acc_no.setText("");
                    select_acc_type.setAdapter(accountTypeAdapter);
                    Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id_ll", "");
                    Myfunctions.successalert(getActivity(), response.body().getMsg());
                    Myfunctions.setSharedpreference(appContext.getApplicationContext(),"update_wallet_balance_recharge","1");

                } else if (response.body().getStatus() == 0) {
                    Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

                } else if (response.body().getStatus() == -1) {

                    try {
                        // An expired session also clears the stored operator id along with the
                        // token before going to login.
                        Myfunctions.setSharedpreference(appContext.getApplicationContext(), "operators_id_ll", "");
                        Myfunctions.setSharedpreference(appContext, "token", "");
                        startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {
                // Any exception while reading the reply, such as a null body, leaves the outcome
                // unknown, so the user is told to check reports instead of retrying blindly.
                System.out.println("MainActivity" + ex);
                Toast.makeText(appContext, "Recharge status unknown. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
            // A transport failure re-enables the view and also warns that the request may have
            // reached the server.
            progressDialog.dismiss();
            v.setEnabled(true);
            requestPending = false;
            Toast.makeText(appContext, "Recharge request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
        }

    });

} catch (Exception e) {
        // An exception while building the request closes the progress dialog; the view passed in
        // stays disabled.
        progressDialog.dismiss();
}

}

    public void progress_alert() {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);

        // The dialog uses the bottom-sheet style and ignores back presses and outside touches, so
        // only the request callbacks can close it.
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    private void callcheckpin()
    {
        // Verifies the PIN typed into the current popup; on success it stores "cheked" under
        // "checkpin" and sends the recharge with the fragment's root view as the view to disable.
        progressDialog.show();
        try {
            final String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Myfunctions.getApi().checkpin(token, pinInput.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    requestPending = false;

                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "cheked");
                        // The recharge starts only after the server accepts the PIN, so a rejected
                        // PIN never leads to a debit request.
                        callrecharge(landlineView);
                        } else if (response.body().getStatus() == 0) {
                            // A rejected PIN clears the stored PIN state and shows the server
                            // message; the popup is already closed, so the user must tap Proceed
                            // again.
                            Myfunctions.setSharedpreference(appContext.getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {

                            try {
                                // Status -1 logs the user out as in the other callbacks.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }

                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    // On a network failure the PIN check closes the progress dialog and shows
                    // nothing.
                    progressDialog.dismiss();
                    requestPending = false;
                }

            });

        }
        catch (Exception e)
        {

        }
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure, showing an error on that
     * field or an alert: operator, STD code, number, prefix, length, account number for two
     * operator ids, then the amount.
     */
    private boolean validate() {
        String opearator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_ll", "");
        // The operator label field rather than the stored id decides whether an operator was
        // chosen; callrecharge clears both after a success.
        if (etSelectOperatorLandline.getText().toString().equals("")) {
            Myfunctions.alert(getActivity(), "Operator", "Please select operator");
            return false;
        }

        if (std_code.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(std_code, "STD Code");
            return false;
        }
        if (etMobNo.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etMobNo, "Landline");
            return false;
        }
        // Only the first digit is checked, by substring: with prefix "2,3", "2612345" passes
        // because "2" occurs in the prefix text, and "5612345" fails.
        if(!landlinePrefix.isEmpty()){
            if(!landlinePrefix.contains(String.valueOf(etMobNo.getText().toString().charAt(0)))){
                etMobNo.setError("Start with "+ landlinePrefix);
                return false;
            }
        }
        // The number's length must equal one of the listed values; with "7,8", a 7-digit number
        // passes and a 6-digit one shows "Enter 7,8 digit landline number".
        if(!landlineLengths.isEmpty()){
            String[] items = landlineLengths.split(",");
            boolean flag = false;

            for(String entry : items){
                if(Integer.parseInt(entry.trim()) == etMobNo.getText().toString().length()){
                    flag = true;
                }
            }

            if(!flag){
                etMobNo.setError("Enter "+ landlineLengths +" digit landline number");
                return false;
            }
        }

        // These operators need an account number
        if (opearator_id.equals("192") || opearator_id.equals("78")) {
            // The account number is checked only for operator ids "192" and "78", the same ids for
            // which onActivityResult shows the account fields.
            if (acc_no.getText().toString().equals("")) {
                Myfunctions.isEditTextEmpty(acc_no, "Account Number");
                return false;
            }
        }

        if (etEnterAmountPrepay.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etEnterAmountPrepay, "Amount");
            return false;
        }
        // The format check runs before the parseInt calls below, which would throw on non-numeric
        // text.
        if (Myfunctions.isInvalidAmount(etEnterAmountPrepay.getText().toString())) {
            Myfunctions.alert(getActivity(), "Amount", "Invalid Amount");
            return false;
        }
        // The minimum and maximum checks apply only when their constant is positive, so a value of
        // 0 turns that bound off.
        if (Constants.Min_amount > 0) {
            if (Integer.parseInt(etEnterAmountPrepay.getText().toString()) < Constants.Min_amount) {
                etEnterAmountPrepay.setError("Minimum Amount is " + Constants.Min_amount);
                return false;
            }
        }
        if (Constants.Max_amount > 0) {
            // For example, with a maximum of 10000, an amount of 12000 shows "Maximum Amount is
            // 10000".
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

        try {
            // Request code 1 is the contact picker result; the chosen contact's number is cleaned
            // and put into the number field.
            if (requestCode == PERMISSION_REQUEST_CODE) {
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cur = appContext.getContentResolver().query(contactData, null, null, null, null);
                    // Each row with a phone number overwrites the field, so the last matching row
                    // wins.
                    if (cur.getCount() > 0) {
                        while (cur.moveToNext()) {
                            if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER))) > 0) {
                                String number = (cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                                // Removes spaces, parentheses, hyphens and every "+91": "+91 (80)
                                // 1234-5678" becomes "+91(80)1234-5678", then "+91801234-5678",
                                // then "+918012345678", then "8012345678".
                                number = number.replaceAll("\\s", "");
                                number = number.replaceAll("\\(", "");
                                number = number.replaceAll("\\)", "");
                                number = number.replaceAll("\\-", "");
                                number = number.replaceAll("\\+91", "");

                                Log.e("Number", number);
                                etMobNo.setText(number);


                            }
                        }
                    }
                }
            } else if (requestCode == 115) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Log.e("result", data.getStringExtra("result"));
                        etSelectOperatorLandline.setText( data.getStringExtra("result"));
                        // A missing extra leaves these fields null; the first equals call below
                        // then throws and is caught, so the rest of this UI update is skipped.
                        landlinePrefix = data.getStringExtra("start_with_no");
                        landlineLengths = data.getStringExtra("total_length");
                        final String opearator_id = Myfunctions.getSharedpreference(getActivity(), "operators_id_ll", "");
                        // The account fields appear only for the two operator ids that validate
                        // requires an account number for.
                        if (opearator_id.equals("192") || opearator_id.equals("78")) {
                            landline_layout.setVisibility(View.VISIBLE);
                        } else {
                            landline_layout.setVisibility(View.GONE);
                        }

                        // The hint text depends on which of the two rules is present, and the hint
                        // is hidden when neither is.
                        if (!landlinePrefix.equals("") && !landlineLengths.equals("")) {
                            start_length_no_Landline.setVisibility(View.VISIBLE);
                            start_length_no_Landline.setText("Landline number starts with " + landlinePrefix + " and is " + landlineLengths + " digits long.");
                        }  else if (!landlineLengths.equals("")) {
                            start_length_no_Landline.setVisibility(View.VISIBLE);
                            start_length_no_Landline.setText("Landline number is " + landlineLengths + " digits long.");
                        } else if (!landlinePrefix.equals("")) {
                            start_length_no_Landline.setVisibility(View.VISIBLE);
                            start_length_no_Landline.setText("Landline number starts with " + landlinePrefix);
                        } else
                            start_length_no_Landline.setVisibility(View.GONE);

                        // The number is cleared because a number typed for the previous operator
                        // may break the new rules.
                        etMobNo.setText("");
                        if(landlineLengths.equals("")){
                            // With no length rule, input is capped at 15 characters.
                            etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        }
                        else {
                            Log.e("lahdasd", landlineLengths);
                            String[] items = landlineLengths.split(",");
                            Arrays.sort(items);
                            // A single length becomes the exact cap: "7" gives a 7-character
                            // limit. Several lengths such as "7,8" keep the 15-character cap and
                            // leave the exact check to validate.
                            if(items.length == 1){
                                int maxLength = Integer.parseInt(items[items.length - 1].trim());
                                etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                            }
                            else {
                                etMobNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
