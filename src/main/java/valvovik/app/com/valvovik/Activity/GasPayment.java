/*
 * Lets the user pay a gas bill in steps: pick an operator on a separate screen, enter a consumer
 * number and amount, review a server preview, confirm a PIN when required, then submit the
 * payment. The operator screen's result sets operatorId, startWith and totalLength. These values
 * narrow the consumer-number field and drive validate. Submit runs validate, then
 * callrechargedetails. The preview dialog's proceed button either calls callrecharge directly or,
 * when no PIN check is stored, goes through callcheckpin first, which calls callrecharge on
 * success. Each server reply branches on status 1, 0, -1 or other, and the dialog from
 * progress_alert covers every request.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.Arrays;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GasPayment extends MyBaseActivity {
    @BindView(R.id.consumer_no)
    EditText consumer_no;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.state_text_title)
    TextView state_text_title;
    @BindView(R.id.tvRecentTransaction)
    TextView tvRecentTransaction;
    @BindView(R.id.tvSelectOperator)
    TextView tvSelectOperator;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    /**
     * Looked up by id in onCreate rather than bound; operatorInput holds the operator name
     * returned by the selection screen, and the preview dialog copies that name.
     */
    EditText operatorInput;
    EditText stateInput;


    /**
     * Empty until an operator is chosen; validate refuses to go on while it is empty, and both the
     * preview and the payment requests send it.
     */
    String operatorId = "";

    /**
     * Read from preferences once in onCreate and sent by callrecharge; the preview and PIN
     * requests read the token from preferences again instead of using this field.
     */
    String token;

    LinearLayout stateSpinLayout;
    /**
     * Built once by progress_alert; the user cannot cancel it, so each request callback dismisses
     * it on both the response and the failure path.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * startWith is a set of allowed first characters and totalLength a comma-separated list of
     * allowed lengths; an empty value means no rule of that kind. Both are replaced on every
     * operator selection.
     */
    String startWith = "";
    String totalLength = "";
    /**
     * An empty value means the PIN must be entered before paying; it is loaded from the "checkpin"
     * preference in onCreate and emptied again when the preview returns status 0.
     */
    String checkPin;
    /**
     * Both are reassigned each time the PIN sheet is built; callcheckpin reads pinInput, so it may
     * only run after the sheet has been shown.
     */
    EditText pinInput;
    Button popOkButton;

    /**
     * Runs the checks in a fixed order and stops at the first failure, with either an alert or an
     * error on the offending field; it returns true only when every check passes.
     */
    private boolean validate() {

        if (operatorId.isEmpty()) {
            Myfunctions.alert(GasPayment.this, "Operator", "Select Operator");
            return false;
        }
        if (consumer_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(consumer_no, "Consumer Number");
            return false;
        }
        // The first typed character only has to appear somewhere in startWith, e.g. startWith "78"
        // accepts "7123" and "8123" but rejects "9123". The emptiness check above guarantees
        // charAt(0) exists.
        if (!startWith.isEmpty() && !startWith.contains(String.valueOf(consumer_no.getText().toString().charAt(0)))) {
            consumer_no.setError("Start with " + startWith);
            return false;
        }
        // Example: totalLength "10,12" accepts a 10 or 12 character number and rejects 11. Each
        // entry must parse as an integer after trimming, or parseInt throws.
        if (!totalLength.isEmpty()) {
            // totalLength is a comma-separated list of allowed lengths
            boolean lengthCheck = false;
            String[] lengths = totalLength.split(",");
            for (String len : lengths) {
                if (Integer.parseInt(len.trim()) == consumer_no.getText().toString().length()) {
                    lengthCheck = true;
                }
            }
            if (!lengthCheck) {
                consumer_no.setError("Enter " + totalLength + " digit consumer number");
                return false;
            }
        }
        if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        }
        // This parses as a whole number, so "0", negative values and any other text are rejected
        // here. The preview later shows the amount as a rupee figure by appending ".00".
        if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Myfunctions.alert(GasPayment.this, "Amount", "Invalid Amount");
            return false;
        }
        return true;
    }


    /**
     * Only request code 117, the code used when opening operator selection, with a RESULT_OK
     * result is handled; a cancelled selection leaves the previous operator and rules in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 117 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            operatorInput.setText(data.getStringExtra("result"));
            operatorId = data.getStringExtra("gas_operator_id");
            Constants.OPERATOR_LOGO = data.getStringExtra("gas_operator_logo");
            // Both extras must be non-null, because equals and split are called on them below.
            startWith = data.getStringExtra("start_with_no");
            totalLength = data.getStringExtra("total_length");
            Log.e("opera", String.valueOf(result.length()));
            // Operator names longer than 15 characters make the button label wrap onto two lines.
            if (result.length() > 15) {
                tvSelectOperator.setText("Select \n Operator");
            } else {
                tvSelectOperator.setText("Select Operator");
            }
            // The hint shows whichever of the two rules exist and is hidden when neither does.
            if (!startWith.equals("") && !totalLength.equals("")) {
                start_length_no.setVisibility(View.VISIBLE);
                start_length_no.setText("Consumer ID starts with " + startWith + " and is " + totalLength + " digits long.");
            } else if (!totalLength.equals("")) {
                start_length_no.setVisibility(View.VISIBLE);
                start_length_no.setText("Consumer ID is " + totalLength + " digits long.");
            } else if (!startWith.equals("")) {
                start_length_no.setVisibility(View.VISIBLE);
                start_length_no.setText("Consumer ID starts with " + startWith);
            } else {
                start_length_no.setVisibility(View.GONE);
            }

            // Clearing the number makes anything typed for the previous operator go through the
            // new rules from scratch.
            consumer_no.setText("");
            // No length rule caps input at 15 characters. A single allowed length caps it at that
            // value, e.g. "10" caps at 10. Several lengths also cap at 15, leaving validate to
            // reject the lengths that are not in the list.
            if (totalLength.equals("")) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(15);
                consumer_no.setFilters(FilterArray);
            } else {
                String[] lengths = totalLength.split(",");
                Arrays.sort(lengths);
                if (lengths.length == 1) {

                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(Integer.parseInt(lengths[lengths.length - 1].trim()));
                    consumer_no.setFilters(FilterArray);
                } else {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(15);
                    consumer_no.setFilters(FilterArray);
                }
            }
        }
    }

    /**
     * Views are bound and progress_alert runs before any listener is set, so progressDialog exists
     * before a request can start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_bill_payment);
        ButterKnife.bind(this);
        token = Myfunctions.getSharedpreference(GasPayment.this, "token", "");
        // The paid checkbox takes its label text from the "amountpaid_label" preference.
        paid_label.setText(Myfunctions.getSharedpreference(GasPayment.this, "amountpaid_label", ""));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Gas");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Shows the wallet balance stored in preferences after a rupee sign; it is not refreshed
        // while this screen is open.
        String wallet_amt = Myfunctions.getSharedpreference(getApplicationContext(), "wallet_balance", "");
        TextView tvBal = (TextView) findViewById(R.id.tvBalance);
        tvBal.setText("Bal: \u20b9 " + wallet_amt);
        progress_alert();

        stateSpinLayout = (LinearLayout) findViewById(R.id.select_state_spin);
        operatorInput = (EditText) findViewById(R.id.operators);
        stateInput = (EditText) findViewById(R.id.states);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The state selector, its title and its input are hidden for gas payments.
        stateSpinLayout.setVisibility(View.GONE);
        state_text_title.setVisibility(View.GONE);
        stateInput.setVisibility(View.GONE);

        checkPin = Myfunctions.getSharedpreference(GasPayment.this, "checkpin", "");

        // Opens the reports screen with type "4".
        tvRecentTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GasPayment.this, ReportsActivity.class).putExtra("type", "4"));
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first, and because of short-circuiting validate runs
                // only when a network is present.
                if (Myfunctions.isNetworkpresent(GasPayment.this) &&

                        validate()) {
                    callrechargedetails();
                }
            }
        });

        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens operator selection for service id "5" and selection "gas"; the result
                // comes back through onActivityResult under code 117.
                Intent intent = new Intent(GasPayment.this, DTHSelectOperator.class);
                intent.putExtra("serviceid", "5");
                intent.putExtra("mobile_sub_type", "");
                intent.putExtra("selected", "gas");
                startActivityForResult(intent, 117);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests a preview for the chosen operator and amount; on status 1 it builds a dialog
     * showing the consumer number, operator name and logo, entered amount, server total and
     * commission.
     */
    private void callrechargedetails() {
        progressDialog.show();

        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        try {
            final String token = Myfunctions.getSharedpreference(this, "token", "");
            // The amount is captured when the request starts, so the preview shows the amount as
            // it was when submit was pressed.
            final String amounts = amount.getText().toString();
            Myfunctions.getApi().rechargepreview(token, operatorId, amounts).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // A response without a body makes getStatus throw; the catch below turns
                        // that into a generic toast.
                        if (response.body().getStatus() == 1) {
                            final View view1 = inflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog dialog = new Dialog(GasPayment.this);
                            dialog.setContentView(view1);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();

                            LinearLayout layout = (LinearLayout) view1.findViewById(R.id.circle_layout);
                            TextView mobile_num_txt = (TextView) view1.findViewById(R.id.mobile_num_txt);
                            ImageView close = (ImageView) view1.findViewById(R.id.close);
                            ImageView operator_image = (ImageView) view1.findViewById(R.id.operator_image);
                            TextView mobile_number = (TextView) view1.findViewById(R.id.mobile_number);
                            TextView operator = (TextView) view1.findViewById(R.id.operator);
                            TextView operator_circle = (TextView) view1.findViewById(R.id.operator_circle);
                            TextView rech_amt = (TextView) view1.findViewById(R.id.rech_amt);
                            TextView debit_amount = (TextView) view1.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = (TextView) view1.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = (TextView) view1.findViewById(R.id.paid_sts);
                            Button modify = (Button) view1.findViewById(R.id.modify);
                            Button proceed = (Button) view1.findViewById(R.id.proceed);
                            View view_operator = view1.findViewById(R.id.view_operator);

                            // The popup's number label is renamed, and its circle row and operator
                            // separator are hidden for a gas bill.
                            mobile_num_txt.setText("Consumer Number");
                            view_operator.setVisibility(View.GONE);
                            layout.setVisibility(View.GONE);

                            // Shows the same checkbox state that callrecharge later sends as the
                            // paid flag "1" or "0".
                            if (paid_label.isChecked()) {
                                paid_sts.setText("PAID");
                            } else {
                                paid_sts.setText("NOT PAID");
                            }

                            Picasso.with(GasPayment.this).load("https://payments.example/" + Constants.OPERATOR_LOGO).into(operator_image);
                            // Total and commission come from the server as strings, while the
                            // entered amount is shown with ".00" appended, e.g. "500" shows as
                            // "Rs. 500.00".
                            String charges = response.body().getTotal_amount();
                            total_rch_amt.setText("Rs. " + charges);
                            String charges1 = response.body().getCommissionAmount();
                            debit_amount.setText("Rs. " + charges1);
                            rech_amt.setText("Rs. " + amounts + ".00");

                            mobile_number.setText(consumer_no.getText().toString());
                            operator.setText(operatorInput.getText().toString());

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

                            // Dismisses the preview first; an empty checkPin opens the PIN sheet,
                            // and any other value pays at once.
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    if (checkPin.equals("")) {

                                        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                        final View view = inflater.inflate(R.layout.pin_popup, null);
                                        final BottomSheetDialog dialog = new BottomSheetDialog(GasPayment.this, R.style.bottomSheet);
                                        dialog.setContentView(view);
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();

                                        pinInput = (EditText) view.findViewById(R.id.etPinNo);
                                        ImageView close = (ImageView) view.findViewById(R.id.close);
                                        popOkButton = (Button) view.findViewById(R.id.btn_pop_ok);
                                        popOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (pinInput.getText().toString().isEmpty()) {
                                                    Toast.makeText(getApplicationContext(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Submit stays disabled until a failure re-enables
                                                    // it, so the payment cannot be started
                                                    // twice from the form while the PIN check and
                                                    // payment are running.
                                                    submit.setEnabled(false);
                                                    callcheckpin();
                                                    // callcheckpin reads the PIN text while building its
                                                    // request, so dismissing the sheet afterwards does
                                                    // not lose the value.
                                                    dialog.dismiss();
                                                }
                                            }
                                        });

                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                    } else {
                                        callrecharge();
                                    }

                                }
                            });

                        } else if (response.body().getStatus() == 0) {
                            // Clears the PIN check in both the preference and the field, so the
                            // next proceed in this screen asks for the PIN again.
                            Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "");
                            checkPin = "";
                            Myfunctions.alert(GasPayment.this, "Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 drops the stored token and opens login in a new task
                                // with the old one cleared, so back navigation cannot return here.
                                Myfunctions.setSharedpreference(GasPayment.this, "token", "");
                                startActivity(new Intent(GasPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(GasPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // This catch also covers failures inside the dialog setup, not only a
                        // missing body.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(GasPayment.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the payment with the login token field, the trimmed consumer number, operatorId, the
     * amount as typed and the paid flag.
     */
    private void callrecharge() {
        progressDialog.show();

        try {
            // Only the consumer number is trimmed; the amount has already been accepted by
            // validate.
            String consumerNumber = consumer_no.getText().toString().trim();
            String amt = amount.getText().toString();
            String paid;
            if (paid_label.isChecked()) {
                paid = "1";
            } else {
                paid = "0";
            }
            Myfunctions.getApi().gasbillpayment(token, consumerNumber, operatorId, amt, paid).enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    // A transport failure does not tell whether the payment reached the server, so
                    // the user is sent to the reports before retrying.
                    progressDialog.dismiss();
                    submit.setEnabled(true);
                    Toast.makeText(GasPayment.this, "Payment request could not be completed. Please check your reports before retrying.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.successalertfin(GasPayment.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            // Submit is re-enabled and relabelled on a failure status,
                            // undoing the disable done when the PIN was accepted.
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            // Sets this preference flag to "1" on a failure status.
                            Myfunctions.setSharedpreference(getApplicationContext(), "update_wallet_balance_recharge", "1");
                            Myfunctions.alert(GasPayment.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(GasPayment.this, "token", "");
                                startActivity(new Intent(GasPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(GasPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // Any exception, including a response without a body, re-enables submit so
                        // the user can try again.
                        submit.setEnabled(true);
                        Toast.makeText(GasPayment.this, "Payment failed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Must run before callrechargedetails, callrecharge or callcheckpin, because each calls show
     * on progressDialog; onCreate calls it early for that reason.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(GasPayment.this, R.style.bottomSheet);
        progressDialog.setContentView(view1);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Verifies the PIN typed in the sheet. Status 1 stores "cheked" under "checkpin" and chains
     * straight into callrecharge, which shows the progress dialog again for the payment.
     */
    private void callcheckpin() {
        progressDialog.show();
        try {
            String token = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
            Myfunctions.getApi().checkpin(token, pinInput.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    submit.setEnabled(true);
                }

                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "cheked");
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            // On a rejected PIN, submit is enabled again and the stored check is
                            // cleared, so the next proceed shows the sheet again.
                            submit.setEnabled(true);
                            submit.setEnabled(true);
                            Myfunctions.setSharedpreference(getApplicationContext(), "checkpin", "");
                            Myfunctions.alert(GasPayment.this, "Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(GasPayment.this, "token", "");
                                // Status -1 clears the token and restarts at login in a new task,
                                // as in the other two request handlers.
                                startActivity(new Intent(GasPayment.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(GasPayment.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

}
