/*
 * Runs an electricity-bill payment screen: the user picks a state, then an operator, then enters a
 * consumer number, a mobile number and an amount, and the app submits the payment through Retrofit
 * calls made via Myfunctions.getApi(). callstateservice loads the states when the screen opens.
 * Choosing a state in SearchViewActivity comes back through onActivityResult, which triggers
 * calloperatorservice. The submit button runs validate and then callrechargedetails, whose preview
 * dialog leads either to a PIN sheet and callcheckpin, or straight to callrecharge. Every network
 * callback shares the one progressDialog, and status -1 in any response clears the stored token
 * and restarts at LoginActivity.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.EBBillResponse;
import valvovik.app.com.valvovik.Response.EbListResponse;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.EbAdapter;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.adapter.SimpleListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the selection state in string fields such as stateId, operatorId, regionCode, startWith
 * and maximumLength. The spinner listeners and onActivityResult fill these fields, validate and
 * validation read them, and the request methods send them.
 */
public class ElectricityBillPayment extends MyBaseActivity {
    /**
     * Region picker, which is only visible when the chosen state's id is "35". Its listener turns
     * the chosen entry into regionCode.
     */
    @BindView(R.id.region)
    Spinner region;
    @BindView(R.id.region_txt)
    TextView region_txt;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Looked up with findViewById in onCreate rather than bound by ButterKnife, so it is null
     * until onCreate has run.
     */
    Spinner operatorsSpinner;
    /**
     * Reassigned to the EditText in the PIN sheet each time callrechargedetails shows that sheet.
     * callcheckpin reads it, so a PIN check must follow the sheet being shown.
     */
    EditText pinInput;
    Button pinOkButton;

    LinearLayoutManager layoutManager;

    EditText stateInput;

    @BindView(R.id.cust_name)
    TextView cust_name;

    @BindView(R.id.get_amount)
    TextView get_amount;

    @BindView(R.id.get_amount_layout)
    LinearLayout get_amount_layout;

    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.bill_date)
    TextView bill_date;
    @BindView(R.id.due_date)
    TextView due_date;

    /**
     * Copy of the "checkpin" preference, read once in onCreate. When it is empty, Proceed in the
     * preview dialog asks for a PIN; otherwise it goes straight to callrecharge.
     * callrechargedetails resets it to "" on status 0.
     */
    String checkPinStatus;
    @BindView(R.id.consumer_no)
    EditText consumer_no;

    @BindView(R.id.mobNo)
    EditText mobNo;

    /**
     * Two-character prefix taken from the region spinner, for example "03", or "" when no region
     * is chosen. It is put in front of the consumer number in both callgetamount and callrecharge.
     */
    String regionCode="";

    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;

    /**
     * Built over the operatorNames list itself, so clearing or refilling that list changes what
     * the spinner shows once the adapter is set again.
     */
    ArrayAdapter<String> operatorAdapter;
    ArrayAdapter<String> regionAdapter;
    @BindView(R.id.region_layout)
    LinearLayout region_layout;

    @BindView(R.id.paid_label)
    CheckBox paid_label;
    String token;
    /**
     * One shared, non-cancellable progress dialog, created by progress_alert. Each request method
     * shows it, and each of its callbacks dismisses it.
     */
    Dialog progressDialog;
    EbAdapter ebAdapter;

    private SimpleArrayListAdapter mSimpleArrayListAdapter;
    private SimpleArrayListAdapter mSimpleArrayListAdaptercity;
    private SimpleListAdapter mSimpleListAdapter;
    private SimpleListAdapter msimpleListAdaptercity;

    /**
     * Empty until a state is chosen in onActivityResult. validate, validation and
     * calloperatorservice all refuse to go on while it is "".
     */
    String stateId ="";
    String operatorId ="";
    /**
     * Allowed first characters of the consumer number, copied from the selected operator. validate
     * checks whether the typed first character appears anywhere in this string.
     */
    String startWith ="";
    /**
     * Comma-separated list of allowed consumer-number lengths from the selected operator, for
     * example "9,12". Every entry must parse as an integer, because validate and the operator
     * listener call Integer.parseInt on each one.
     */
    String maximumLength ="";
    /**
     * Parallel to stateNames: a chosen name is matched back to its StatesBean to obtain the state
     * id.
     */
    ArrayList<StateResponse.StatesBean> states = new ArrayList<>();
    ArrayList<Operators.operators> operators = new ArrayList<>();
    /**
     * Names passed to SearchViewActivity as the "list" extra. The picked entry comes back as the
     * "result" extra in onActivityResult.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    /**
     * Index 0 is always the "Select Operator" placeholder, so operator k sits at spinner position
     * k+1.
     */
    ArrayList<String> operatorNames = new ArrayList<>();
    /**
     * Backing list handed to EbAdapter for recycler_view in onCreate.
     */
    List<EbListResponse.EbreportBean> ebReports = new ArrayList<>();

    /**
     * Entries follow the pattern "code - name". The region listener keeps only the part before "-"
     * with its spaces removed. Entry 0 is the placeholder, which maps to an empty regionCode.
     */
    String regions[]={"Select Region","01 - Chennai north","02 - Viluppuram","03 - Coimbatore","04 - Erode","05 - Madurai","06 - Trichy",
            "07 - Tirunelveli","08 - Vellore","09 - Chennai South"};

    /**
     * Sends the PIN typed into pinInput for checking. On status 1 it stores a "checkpin" marker
     * and goes straight on to callrecharge. On status 0 it clears the marker, restores the submit
     * button and shows the server message. Every failure path re-enables submit, because the PIN
     * sheet disabled it before calling here.
     */
    private void callcheckpin() {
        progressDialog.show();
        try {
            // Reads the token from preferences again instead of using the token field.
            String token = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(token, pinInput.getText().toString());
            call.enqueue(new retrofit2.Callback<MemberListResponse>() {
                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    submit.setEnabled(true);
                }

                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // A null body throws here and is caught below, which re-enables submit.
                        if (response.body().getStatus() == 1) {
                            // Persists the verified state. onCreate reads it into checkPinStatus,
                            // so a later opening of this screen skips the PIN sheet.
                            Myfunctions.setSharedpreference(getApplicationContext(),"checkpin","cheked");
                            // callrecharge shows the progress dialog again, so the dismiss above
                            // does not leave the screen unguarded during the payment request.
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            submit.setEnabled(true);
                            submit.setText("\u20b9 Pay");
                            Myfunctions.setSharedpreference(getApplicationContext(),"checkpin","");
                            Myfunctions.alert(ElectricityBillPayment.this,"Failed",response.body().getMsg());
                        }
                        else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                                Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent22);
                            } catch (Exception b) {

                            }

                        }else {
                            submit.setEnabled(true);
                            Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        submit.setEnabled(true);
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception b) {

        }
    }


    /**
     * Fetches the current bill for regionCode plus the typed consumer number and the selected
     * operator. On status 1 it reveals get_amount_layout and fills the amount field, which
     * callrecharge later sends, along with the customer name and the bill and due dates.
     */
    private void callgetamount() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
            // The consumer number is not trimmed here, unlike in callrecharge. With region "03"
            // and the input "1234567", the value sent is "031234567".
            Call<EBBillResponse> call = Myfunctions.getApi().getebprovider(token,regionCode+ consumer_no.getText().toString(),
                    operatorId);
            call.enqueue(new retrofit2.Callback<EBBillResponse>() {
                @Override
                public void onFailure(Call<EBBillResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<EBBillResponse> call, Response<EBBillResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // The amount is written through String.valueOf, so whatever numeric form
                        // the response holds becomes the editable text that the user can still
                        // change before paying.
                        if (response.body().getStatus()==1){
                            get_amount_layout.setVisibility(View.VISIBLE);
                            amount.setText(String.valueOf(response.body().getBilldetails().getAmount()));
                            cust_name.setText(response.body().getBilldetails().getCustomerName());
                            bill_date.setText("Bill : "+response.body().getBilldetails().getBillDate());
                            due_date.setText("Due : "+response.body().getBilldetails().getDueDate());
                        }else if (response.body().getStatus() == 0) {

                            Myfunctions.alert(ElectricityBillPayment.this,"Failed",response.body().getMsg());

                        }
                        else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                                Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent22);
                            } catch (Exception b) {

                            }

                        }else {
                            Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception b) {

        }
    }


    /**
     * Loads the operators for stateId and rebuilds the operator spinner. It returns early with a
     * toast when no state is set, so no request goes out without a state id.
     */
    private void calloperatorservice() {
        if (stateId.equals("")) {
            Log.e("Please select countr",stateId);
            Toast.makeText(getApplicationContext(), "Please select country", Toast.LENGTH_LONG).show();
            return;
        }
        progressDialog.show();
        // Uses the token field read in onCreate. The literal "3" is passed through as given.
        Call<Operators> call = Myfunctions.getApi().operatorsEb(token,"3",stateId);
        call.enqueue(new retrofit2.Callback<Operators>() {
            @Override
            public void onFailure(Call<Operators> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Operators> call, Response<Operators> response) {
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {

                        // Clears both lists before refilling, so operators from a previously
                        // chosen state do not linger. operatorNames gets the placeholder back
                        // first, which keeps names offset by one from operators.
                        operators.clear();
                        operatorNames.clear();
                        operatorNames.add("Select Operator");
                        for (int i = 0; i < response.body().getOperators().size(); i++) {
                            operatorNames.add(response.body().getOperators().get(i).getName());
                        }
                        operators.addAll(response.body().getOperators());
                        operatorAdapter = new ArrayAdapter<String>(ElectricityBillPayment.this, R.layout.simple_spinner_item, operatorNames);
                        operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        operatorsSpinner.setAdapter(operatorAdapter);
                        // Size 2 means the placeholder plus exactly one operator. Selecting
                        // position 1 fires the spinner listener, which fills operatorId, startWith
                        // and maximumLength without any user tap.
                        if (operatorNames.size()==2){
                            operatorsSpinner.setSelection(1);
                        }

                    }
                    else if (response.body().getStatus() == 0) {
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                            Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent22);
                        } catch (Exception b) {

                        }
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }

    /**
     * Submits the payment with the token field, the consumer number with its region prefix,
     * operatorId, the amount text, the mobile number and the paid flag. Only the non-success paths
     * re-enable submit, so after status 1 the button stays as it was.
     */
    private void callrecharge() {
        progressDialog.show();
        try {
            // Trimmed and prefixed. For example, region "05" and input " 4321 " give "054321".
            String consumer = regionCode+consumer_no.getText().toString().trim();
            String amount2 =amount.getText().toString();
            // The paid checkbox is sent as "1" when checked and "0" otherwise. callrechargedetails
            // shows the same flag as PAID or NOT PAID.
            String check = "0";
            if(paid_label.isChecked()) {
                check = "1";
            } else {
                check = "0";
            }
            Call<Recharge_Prepay_Request> call = Myfunctions.getApi().ebbillpayment(token,consumer,operatorId,amount2,mobNo.getText().toString(),check);
            call.enqueue(new retrofit2.Callback<Recharge_Prepay_Request>() {
                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    progressDialog.dismiss();
                    submit.setEnabled(true);
                    // A transport failure does not show whether the server took the payment, so
                    // the message points the user to reports instead of the screen retrying on its
                    // own.
                    Toast.makeText(ElectricityBillPayment.this, "Payment request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    progressDialog.dismiss();
                    try {
                        // successalertfin receives the activity and the server message, and any
                        // handling after that is up to that helper.
                        if (response.body().getStatus() == 1) {
                            Myfunctions.successalertfin(ElectricityBillPayment.this,response.body().getMsg());

                        }

                        else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(ElectricityBillPayment.this,"Failed",response.body().getMsg());
                            submit.setEnabled(true);
                        }
                        else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                                Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent22);
                            } catch (Exception b) {

                            }
                        }
                        else {
                            submit.setEnabled(true);
                            Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        submit.setEnabled(true);
                        Toast.makeText(ElectricityBillPayment.this, "Payment failed", Toast.LENGTH_LONG).show();
                        System.out.println("MainActivity"+e);                    }
                }
            });
        } catch (Exception b) {

        }

    }

    /**
     * Requests a preview of the charge for operatorId and the entered amount. On status 1 it shows
     * a summary dialog whose Proceed button either opens the PIN bottom sheet or calls
     * callrecharge directly, depending on checkPinStatus. Status 0 also clears both the stored and
     * the in-memory PIN marker, so the next Proceed asks for the PIN again.
     */
    private void callrechargedetails() {

        progressDialog.show();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        try {
            String token = Myfunctions.getSharedpreference(this, "token", "");
            String amount2 =amount.getText().toString();

            // Only the operator and the amount go into the preview. The consumer number, region
            // and mobile number are first sent in callrecharge.
            Call<RechargeDetailsResponse> call = Myfunctions.getApi().rechargepreview(token,operatorId,amount2);
            call.enqueue(new retrofit2.Callback<RechargeDetailsResponse>() {
                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    progressDialog.dismiss();
                    try {

                        // The dialog is built only after a successful preview, and it is created
                        // on each call, so the listeners below always capture the values from this
                        // response.
                        if (response.body().getStatus() == 1) {
                            final View popupView = inflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog dialog = new Dialog(ElectricityBillPayment.this);
                            dialog.setContentView(popupView);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            LinearLayout circle_layout = popupView.findViewById(R.id.circle_layout);
                            TextView mobile_num_txt = popupView.findViewById(R.id.mobile_num_txt);
                            ImageView cancel = popupView.findViewById(R.id.close);
                            ImageView operator_image = popupView.findViewById(R.id.operator_image);
                            TextView mobile_number = popupView.findViewById(R.id.mobile_number);
                            TextView operator = popupView.findViewById(R.id.operator);
                            TextView operator_circle = popupView.findViewById(R.id.operator_circle);
                            TextView rech_amt = popupView.findViewById(R.id.rech_amt);
                            TextView debit_amount = popupView.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = popupView.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = popupView.findViewById(R.id.paid_sts);
                            Button modify = popupView.findViewById(R.id.modify);
                            Button proceed = popupView.findViewById(R.id.proceed);

                            View view_operator = popupView.findViewById(R.id.view_operator);
                            // Reuses the mobile-recharge popup layout, so labels are renamed and
                            // the unneeded rows are hidden for the bill case.
                            mobile_num_txt.setText("Consumer No.");
                            view_operator.setVisibility(View.GONE);
                            circle_layout.setVisibility(View.GONE);

                            Picasso.with(ElectricityBillPayment.this).load("https://billpay.example/"+ Constants.OPERATOR_LOGO).into(operator_image);
                            total_rch_amt.setText("Rs. "+response.body().getTotal_amount());
                            debit_amount.setText("Rs. "+response.body().getCommissionAmount());
                            // The entered text is shown with ".00" appended, so "250" appears as
                            // "Rs. 250.00".
                            rech_amt.setText("Rs. "+amount2+".00");
                            // Shows the number as typed, without the region prefix that
                            // callrecharge adds.
                            mobile_number.setText(consumer_no.getText().toString());
                            operator.setText(operatorsSpinner.getSelectedItem().toString());
                            if(paid_label.isChecked()) {
                                paid_sts.setText("PAID");
                            } else {
                                paid_sts.setText("NOT PAID");
                            }
                            cancel.setOnClickListener(new View.OnClickListener() {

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
                                    // Ask for the PIN unless it was already verified
                                    if (checkPinStatus.equals("")){
                                        final View popupView2 = inflater.inflate(R.layout.pin_popup, null);
                                        final BottomSheetDialog bottomSheet = new BottomSheetDialog(ElectricityBillPayment.this,R.style.bottomSheet);
                                        bottomSheet.setContentView(popupView2);
                                        bottomSheet.setCancelable(true);
                                        bottomSheet.setCanceledOnTouchOutside(true);
                                        bottomSheet.show();
                                        // pinInput and pinOkButton are fields, so they now point
                                        // into this freshly inflated sheet, which is the one that
                                        // callcheckpin reads from.
                                        pinInput = popupView2.findViewById(R.id.etPinNo);

                                        ImageView cancel = popupView2.findViewById(R.id.close);
                                        pinOkButton = popupView2.findViewById(R.id.btn_pop_ok);

                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if(pinInput.getText().toString().isEmpty()){
                                                    Toast.makeText(getApplicationContext(),"Please enter your pin",Toast.LENGTH_LONG).show();
                                                }else {
                                                    // Disabling submit before the asynchronous check
                                                    // blocks a second submission. Every non-success path
                                                    // in callcheckpin turns it back on.
                                                    submit.setEnabled(false);
                                                    callcheckpin();
                                                    bottomSheet.dismiss();
                                                }
                                            }
                                        });

                                        cancel.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                bottomSheet.dismiss();
                                            }
                                        });
                                    }else {
                                        // With a stored PIN marker the payment goes out
                                        // immediately, with no extra confirmation after Proceed.
                                        callrecharge();
                                    }

                                }
                            });
                        }

                        else if (response.body().getStatus() == 0) {
                            // Resetting both the preference and the field makes later previews in
                            // this session, and later openings of the screen, ask for the PIN
                            // again.
                            Myfunctions.setSharedpreference(getApplicationContext(),"checkpin","");
                            checkPinStatus = "";
                            Myfunctions.alert(ElectricityBillPayment.this,"Failed",response.body().getMsg());
                        }

                        else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                                Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent22);
                            } catch (Exception b) {

                            }

                        }else {
                            Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception b) {

        }

    }

    /**
     * Loads all states once, when the screen opens. stateNames and states are appended to without
     * being cleared, which relies on this running only from onCreate.
     */
    private void callstateservice() {
        progressDialog.show();
        Call<StateResponse> call = Myfunctions.getApi().getstates(token);
        call.enqueue(new retrofit2.Callback<StateResponse>() {
            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {

                        // Names and beans are added in the same order, so index i in stateNames
                        // refers to the same state as index i in states.
                        for (int i = 0; i < response.body().getStates().size(); i++) {
                            stateNames.add(response.body().getStates().get(i).getState_name());
                        }
                        states.addAll(response.body().getStates());

                        // The click listener is attached only after a successful load, so tapping
                        // the state field does nothing until the states list exists. Request code
                        // 1 is what onActivityResult checks for.
                        stateInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(ElectricityBillPayment.this,SearchViewActivity.class).putStringArrayListExtra("list",stateNames).putExtra("title","Select state"),1);
                            }
                        });

                    }else if (response.body().getStatus() == 0) {
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ElectricityBillPayment.this, "token", "");
                            Intent intent22 = new Intent(ElectricityBillPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent22);
                        } catch (Exception b) {

                        }
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else {
                        Toast.makeText(ElectricityBillPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }

    /**
     * Full check before submitting, run in order, and it stops at the first failure with an alert
     * or a field error. The checks are state, operator, the region when operatorId is "46",
     * consumer-number presence, first character and allowed lengths, the mobile number, and
     * finally the amount through Myfunctions.isInvalidAmount.
     */
    private boolean validate() {
        if (stateId.isEmpty()){
            Myfunctions.alert(ElectricityBillPayment.this,"State","Please select state");
            return false;
        }
        else if (operatorId.isEmpty()){
            Myfunctions.alert(ElectricityBillPayment.this,"Operator","Please select operator");
            return false;
        }else if (operatorId.equals("46") && regionCode.equals("")){
            Myfunctions.alert(ElectricityBillPayment.this,"Region","Select Region");
            return false;
        }
        else if (consumer_no.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(consumer_no,"Consumer Number");
            return false;
        }
        else if (!startWith.isEmpty() && !startWith.contains(String.valueOf(consumer_no.getText().toString().charAt(0)))){
            consumer_no.setError("Start with "+startWith);
            return false;
        }
        else if (!maximumLength.isEmpty()){
            // Passes when the length matches any listed value. With maximumLength "9,12", a
            // 12-digit entry passes, while a 10-digit one fails with "Enter 9,12 digit Consumer
            // Number".
            String lengthNeeded[] = maximumLength.split(",");
            boolean consumerIdLengthOk = false;
            for (String lengthNeed:lengthNeeded){
                if (Integer.parseInt(lengthNeed.trim()) == consumer_no.getText().toString().length()){
                    consumerIdLengthOk=true;
                }
            }
            if (!consumerIdLengthOk) {
                consumer_no.setError("Enter " + maximumLength + " digit Consumer Number");
                return false;
            }
        }
        // This check sits outside the else-if chain above, so it runs after the consumer checks
        // whenever none of them returned.
        if (mobNo.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(mobNo,"Customer Mobile No");
            return false;
        }
        else if (!"6,7,8,9".contains(String.valueOf(mobNo.getText().toString().charAt(0)))){
            mobNo.setError("Start with 6,7,8,9");
            return false;
        }
        else if (mobNo.getText().toString().length()!=10){
            mobNo.setError("Enter 10 digit Mobile number");
            return false;
        }
        else if (amount.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(amount,"Amount");
            return  false;
        }else if (Myfunctions.isInvalidAmount(amount.getText().toString())){
            Myfunctions.alert(ElectricityBillPayment.this,"Amount","Invalid Amount");
            return false;
        }
        return true;
    }

    /**
     * Subset of validate used before fetching the bill: the same state, operator, region and
     * consumer-number checks, without the mobile and amount checks, because the bill fetch fills
     * in the amount.
     */
    private boolean validation() {
        if (stateId.isEmpty()){
            Myfunctions.alert(ElectricityBillPayment.this,"State","Please select state");
            return false;
        }
        else if (operatorId.isEmpty()){
            Myfunctions.alert(ElectricityBillPayment.this,"Operator","Please select operator");
            return false;
        }else if (operatorId.equals("46") && regionCode.equals("")){
            Myfunctions.alert(ElectricityBillPayment.this,"Region","Select Region");
            return false;
        }
        else if (consumer_no.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(consumer_no,"Consumer Number");
            return false;
        }
        else if (!startWith.isEmpty() && !startWith.contains(String.valueOf(consumer_no.getText().toString().charAt(0)))){
            consumer_no.setError("Start with "+startWith);
            return false;
        }
        else if (!maximumLength.isEmpty()){
            String lengthNeeded[] = maximumLength.split(",");
            boolean consumerIdLengthOk = false;
            for (String lengthNeed:lengthNeeded){
                if (Integer.parseInt(lengthNeed.trim()) == consumer_no.getText().toString().length()){
                    consumerIdLengthOk=true;
                }
            }
            if (!consumerIdLengthOk) {
                consumer_no.setError("Enter " + maximumLength + " digit Consumer Number");
                return false;
            }
            return consumerIdLengthOk;
        }
        return true;
    }
    /**
     * Handles the state chosen in SearchViewActivity. It clears everything that depended on the
     * previous operator and region, works out the new stateId by matching the name, switches the
     * region and get-amount views on state id "35", and then loads that state's operators.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other request code, leaves the current selection untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String theStateName = data.getStringExtra("result");
            stateInput.setText(theStateName);

            // Reset before the lookup, so a stale operatorId, prefix or length rule from the
            // previous state cannot pass validate.
            operators.clear();
            operatorId = "";
            startWith = "";
            maximumLength = "";
            regionCode = "";
            region.setSelection(0);
            operatorNames.clear();
            operatorNames.add("Select Operator");
            // Setting the adapter again with only the placeholder left in operatorNames shows an
            // empty choice until calloperatorservice replaces it.
            operatorsSpinner.setAdapter(operatorAdapter);
            // Matching is by display name, and the loop does not break, so a duplicated name would
            // select the last matching state and request operators once for each match.
            for (int ii=0;ii<states.size();ii++){
                if (theStateName.equals(states.get(ii).getState_name())){
                    stateId=states.get(ii).getState_id();
                    // For any other state id, get_amount_layout is hidden too, so a bill fetched
                    // for a previous state no longer shows.
                    if (stateId.equals("35")){
                        get_amount.setVisibility(View.VISIBLE);
                        region_txt.setVisibility(View.VISIBLE);
                        region_layout.setVisibility(View.VISIBLE);
                    }else {
                        get_amount.setVisibility(View.GONE);
                        get_amount_layout.setVisibility(View.GONE);
                        region_txt.setVisibility(View.GONE);
                        region_layout.setVisibility(View.GONE);
                    }

                    calloperatorservice();
                }
            }
        }
    }
    /**
     * Sets up the views, adapters and listeners, and then starts the state load. progress_alert
     * runs before any request method, because each of them shows progressDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_bill_payment);

        // Binds the @BindView fields, and must come before any of them is used below.
        ButterKnife.bind(this);
        // Read once, and later used by calloperatorservice, callrecharge and callstateservice. The
        // other request methods read the token from preferences again on each call.
        token=Myfunctions.getSharedpreference(this,"token","");
        progress_alert();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String walletBalance = Myfunctions.getSharedpreference(getApplicationContext(), "wallet_balance", "");

        TextView tvBalance = findViewById(R.id.tvBalance);
        tvBalance.setText("Bal: \u20b9 "+walletBalance);

        // These two views have no @BindView, so they are looked up here before the listeners that
        // use them are attached.
        operatorsSpinner = findViewById(R.id.operators);
        stateInput = findViewById(R.id.states);
        // The checkbox caption comes from the "amountpaid_label" preference.
        paid_label.setText(Myfunctions.getSharedpreference(this,"amountpaid_label",""));
        regionAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, regions);
        regionAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        region.setAdapter(regionAdapter);


        // The PIN marker is loaded only here, so a PIN verified during this session changes the
        // stored preference but not this field.
        checkPinStatus = Myfunctions.getSharedpreference(this,"checkpin","");
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        ebAdapter = new EbAdapter(this,ebReports);
        recycler_view.setAdapter(ebAdapter);
        getSupportActionBar().setTitle("EB Bill");
        // Starts the list with the placeholder, so the spinner shows a prompt before any operators
        // load.
        operatorNames.add("Select Operator");
        operatorAdapter = new ArrayAdapter<String>(ElectricityBillPayment.this, R.layout.simple_spinner_item, operatorNames);
        operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        operatorsSpinner.setAdapter(operatorAdapter);

        // Fires on user picks, on programmatic selection (such as the single-operator case), and
        // whenever the spinner gets a new adapter. It matches the shown name against operators and
        // copies that operator's id, logo path, start rule and length rule.
        operatorsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The placeholder matches no operator name, so picking it runs no branch and
                // leaves the fields as they were.
                for (int id = 0; id<operators.size(); id++) {
                    if (adapterView.getSelectedItem().toString().equals(operators.get(id).getName())){
                        operatorId = operators.get(id).getOperator_id();
                        // Stored in a shared constant, which the preview dialog reads to load the
                        // operator image.
                        Constants.OPERATOR_LOGO = operators.get(id).getImg_path();
                        startWith = operators.get(id).getStart_with();
                        maximumLength = operators.get(id).getMaximum_length();
                        // The hint text depends on which rules the operator has: both, length
                        // only, start only, or neither, in which case the hint is hidden.
                        if (!operators.get(id).getStart_with().equals("") && !operators.get(id).getMaximum_length().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            TextView tvCheckBox = start_length_no;
                            consumer_no.setError("Start with "+startWith);
                            tvCheckBox.setText("Consumer ID starts with "+operators.get(id).getStart_with()+" and is "+operators.get(id).getMaximum_length()+" digits long.");
                        } else if (!operators.get(id).getMaximum_length().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Consumer ID is "+maximumLength+" digits long.");

                        }
                        else if (operators.get(id).getStart_with().equals("")) {
                            start_length_no.setVisibility(View.GONE);
                        }
                        else {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Consumer ID starts with "+startWith);
                        }


                        // The consumer number is cleared on every operator match, so a number
                        // typed for one operator is not validated against another's rules.
                        consumer_no.setText("");
                        // Limit input to the only allowed length, or 15 when several lengths are allowed
                        if (maximumLength.equals("")){
                            consumer_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        }else{
                            // For example, "12" gives a 12-character limit, while "9,12" keeps the
                            // 15-character cap and leaves the exact check to validate.
                            String[] perNumArray = maximumLength.split(",");
                            Arrays.sort(perNumArray);
                            if (perNumArray.length == 1){
                                int perNumInt = Integer.parseInt(perNumArray[perNumArray.length-1].trim());
                                consumer_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(perNumInt)});
                            }else{
                                consumer_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Opens the reports screen with type "3".
        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ElectricityBillPayment.this,ReportsActivity.class).putExtra("type","3"));
            }
        });

        // Fetching the bill needs only the fields checked by validation, not the mobile number or
        // the amount.
        get_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validation()){
                    callgetamount();
                }
            }
        });

        // Turns the chosen region text into regionCode, or "" for the placeholder.
        region.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedRegion = adapterView.getSelectedItem().toString();
                if (selectedRegion.equals("Select Region")){
                   regionCode ="";
                }else {
                    // Splitting "05 - Madurai" on "-" gives "05 " and " Madurai". Removing the
                    // spaces from the first part leaves "05".
                    String[] splited = selectedRegion.split("-");
                    regionCode =splited[0].replace(" ","");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Runs only while a network is present, then validate, then the preview request. The
        // payment itself starts from the preview dialog.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Myfunctions.isNetworkpresent(ElectricityBillPayment.this)){
                    boolean result = validate();
                    if (result) {
                        callrechargedetails();
                    }
                }

            }
        });

        // Runs last, so every listener is in place before the states arrive.
        callstateservice();
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared progress dialog from progress_alert_dialog without showing it. It must run
     * before any request method, because they call progressDialog.show().
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        // Not cancellable by back or by outside taps, so only a request callback's dismiss()
        // removes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
