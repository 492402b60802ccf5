/*
 * Runs a premium insurance payment form. On creation it loads an operator list into a spinner, and
 * choosing an operator sets the operator id plus optional prefix and length rules for the consumer
 * number. Submit runs validate and then a preview request, whose reply fills a confirmation
 * dialog. Proceeding either asks for a PIN that callcheckpin verifies before callrecharge, or goes
 * straight to callrecharge. Every reply follows one status scheme: 1 succeeds, 0 shows the server
 * message, -1 clears the stored token and restarts at login, and any other status is toasted; one
 * progress dialog and the submit button's enabled state are shared across these calls.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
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

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Insurance extends MyBaseActivity {

    @BindView(R.id.operators)
    Spinner operators;
    @BindView(R.id.consumer_no)
    EditText consumer_no;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Read once in onCreate and sent with the operator, preview and payment requests.
     */
    String token;
    /**
     * Built by progress_alert and reused by every request; it must exist before any request calls
     * show, which is why onCreate calls progress_alert before calloperatorservice.
     */
    Dialog progressDialog;
    /**
     * Holds only server entries, while operatorNames also carries the placeholder at index 0, so
     * spinner positions are one ahead of this list; selection is therefore matched by name, not
     * position.
     */
    ArrayList<Operators.operators> operatorList = new ArrayList<>();
    ArrayList<String> operatorNames = new ArrayList<String>();
    ArrayAdapter<String> operatorAdapter;
    /**
     * An empty string means unset: validate refuses an empty operatorId and skips the prefix or
     * length check when startWith or maximumLength is empty.
     */
    String operatorId = "";
    String startWith = "", maximumLength = "";
    //Pin Ids
    Button pinOkButton;
    /**
     * Assigned only when the PIN sheet is built; callcheckpin reads it, so it may run only after
     * that sheet has been shown.
     */
    EditText pinInput;
    /**
     * Read once in onCreate; an empty value makes the proceed button show the PIN sheet, and
     * preference writes made later by callcheckpin or the preview reply are not seen until the
     * screen is created again.
     */
    String checkPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_insurance);
        ButterKnife.bind(this);

        token = Myfunctions.getSharedpreference(this, "token", "");
        // The checkbox caption comes from a stored preference rather than from the layout.
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Premium Insurance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Must precede calloperatorservice, which shows progressDialog at once.
        progress_alert();

        String bal = Myfunctions.getSharedpreference(getApplicationContext(), "wallet_balance", "");
        TextView tvBalance = findViewById(R.id.tvBalance);
        tvBalance.setText("Bal: \u20B9 " + bal);

        // Check PIN
        checkPin = Myfunctions.getSharedpreference(Insurance.this, "checkpin", "");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only with a network and fields that pass validate does the preview request go
                // out; otherwise the click does nothing more here.
                if (Myfunctions.isNetworkpresent(Insurance.this)) {
                    if (validate()) {
                        callrechargedetails();
                    }
                }
            }
        });

        // The placeholder comes first so the spinner starts on it and operatorId stays empty until
        // a real operator is picked.
        operatorNames.add("Select Operator");
        operatorAdapter = new ArrayAdapter<String>(Insurance.this, R.layout.simple_spinner_item, operatorNames);
        operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        operators.setAdapter(operatorAdapter);
        operators.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Everything is reset before the search, so picking the placeholder or an
                // unmatched name leaves no rules from the previous operator; the empty filter
                // array removes its length cap.
                operatorId = "";
                startWith = "";
                maximumLength = "";
                start_length_no.setVisibility(View.GONE);
                consumer_no.setFilters(new InputFilter[0]);
                // The loop does not stop at a match, so if two operators share a name the last
                // one's id and rules remain.
                for (int j = 0; j < operatorList.size(); j++) {
                    try {
                        if (operators.getSelectedItem().equals(operatorList.get(j).getName())) {
                            operatorId = operatorList.get(j).getOperator_id();
                            // Shared static value that the preview popup later appends to its
                            // image address to load the operator logo.
                            Constants.OPERATOR_LOGO = operatorList.get(j).getImg_path();

                            startWith = operatorList.get(j).getStart_with();
                            maximumLength = operatorList.get(j).getMaximum_length();
                            Log.e("operator Id", operatorId);

                            // Picks the hint text from which rules are present; for example
                            // start_with "9" and maximum_length "10" show "Consumer ID starts with
                            // 9 and is 10 digits long.", and neither present hides the hint.
                            if (!operatorList.get(j).getStart_with().equals("") && !operatorList.get(j).getMaximum_length().equals("")) {
                                start_length_no.setVisibility(View.VISIBLE);
                                start_length_no.setText("Consumer ID starts with " + operatorList.get(j).getStart_with() + " and is " + operatorList.get(j).getMaximum_length() + " digits long.");
                            } else if (!operatorList.get(j).getMaximum_length().equals("")) {
                                start_length_no.setVisibility(View.VISIBLE);
                                start_length_no.setText("Consumer ID is " + maximumLength + " digits long.");
                            } else if (!operatorList.get(j).getStart_with().equals("")) {
                                start_length_no.setVisibility(View.VISIBLE);
                                start_length_no.setText("Consumer ID starts with " + startWith);
                            } else {
                                start_length_no.setVisibility(View.GONE);
                            }

                            // Caps typing at the operator's length; a value that is not one
                            // integer, such as "10,12", makes parseInt throw, and the catch below
                            // leaves the field without a cap while validate still checks each
                            // listed length.
                            if (!maximumLength.equals("")) {
                                consumer_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maximumLength))});
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only operatorId is cleared here; the prefix, length and hint keep their values.
                operatorId = "";
            }
        });


        calloperatorservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fetches the operator list and rebuilds the spinner from it; on a failed call the spinner
     * keeps only the placeholder.
     */
    private void calloperatorservice() {
        progressDialog.show();
        Myfunctions.getApi().operatorsMobile(token, "4", "").enqueue(new Callback<Operators>() {
            @Override
            public void onResponse(Call<Operators> call, Response<Operators> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Both lists are emptied and the placeholder re-added first, so a repeated
                        // call neither duplicates entries nor breaks the one-position offset
                        // between names and operatorList.
                        operatorList.clear();
                        operatorNames.clear();
                        operatorNames.add("Select Operator");
                        for (int i = 0; i < response.body().getOperators().size(); i++) {
                            operatorNames.add(response.body().getOperators().get(i).getName());
                        }
                        operatorList.addAll(response.body().getOperators());
                        // The adapter wraps operatorNames directly, so it only needs to be told
                        // that the list changed.
                        operatorAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(Insurance.this, "token", "");
                            Intent login_activity = new Intent(Insurance.this, LoginActivity.class);
                            // These flags clear the back stack, so login becomes the only screen
                            // and back cannot return here without a new token.
                            startActivity(login_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception k) {

                        }
                        Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception k) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + k);
                }
            }

            @Override
            public void onFailure(Call<Operators> call, Throwable t) {
                progressDialog.dismiss();
                // A network failure only closes the progress dialog; the user sees no message.
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends operator and amount for a preview and, on status 1, shows a confirmation dialog whose
     * proceed button leads on to payment.
     */
    private void callrechargedetails() {

        progressDialog.show();
        LayoutInflater layoutInflater
                = (LayoutInflater) Insurance.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        try {
            // The amount is captured now for the request and the popup, while the consumer number
            // and operator name are read again when the reply arrives.
            String amountInp = amount.getText().toString();
            Myfunctions.getApi().rechargepreview(token, operatorId, amountInp).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // The confirmation popup is built only for status 1; other statuses
                            // show an alert, toast or the login screen instead.
                            View popupView = layoutInflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog dialog = new Dialog(Insurance.this);
                            dialog.setContentView(popupView);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();

                            LinearLayout circle_layout = popupView.findViewById(R.id.circle_layout);
                            TextView mobile_num_txt = popupView.findViewById(R.id.mobile_num_txt);
                            ImageView cancel_dialog = popupView.findViewById(R.id.close);
                            ImageView operator_image = popupView.findViewById(R.id.operator_image);
                            TextView mobile_no_details = popupView.findViewById(R.id.mobile_number);
                            TextView operator_details = popupView.findViewById(R.id.operator);
                            TextView operator_circle_details = popupView.findViewById(R.id.operator_circle);
                            TextView rech_amt = popupView.findViewById(R.id.rech_amt);
                            TextView debit_amount = popupView.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = popupView.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = popupView.findViewById(R.id.paid_sts);
                            Button modify_btn = popupView.findViewById(R.id.modify);
                            Button proceed_btn = popupView.findViewById(R.id.proceed);
                            View view_operator = popupView.findViewById(R.id.view_operator);

                            // The shared recharge popup layout is relabelled for a consumer
                            // number, and its operator divider and circle rows are hidden.
                            mobile_num_txt.setText("Consumer No.");
                            view_operator.setVisibility(View.GONE);
                            circle_layout.setVisibility(View.GONE);

                            // Shows the checkbox state at the time of the reply, which is also
                            // what callrecharge sends as the paid flag.
                            if (paid_label.isChecked()) {
                                paid_sts.setText("PAID");
                            } else {
                                paid_sts.setText("NOT PAID");
                            }

                            Picasso.with(Insurance.this)
                                    .load("https://rechargeportal.example/" + Constants.OPERATOR_LOGO)
                                    .into(operator_image);
                            total_rch_amt.setText("Rs. " + response.body().getTotal_amount());
                            debit_amount.setText("Rs. " + response.body().getCommissionAmount());
                            // The typed amount is shown with a fixed suffix: an input of "500"
                            // appears as "Rs. 500.00".
                            rech_amt.setText("Rs. " + amountInp + ".00");
                            mobile_no_details.setText(consumer_no.getText().toString());
                            operator_details.setText(operators.getSelectedItem().toString());

                            cancel_dialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            // Modify only closes the popup, leaving the form filled so the user
                            // can edit and submit again.
                            modify_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            proceed_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The confirmation popup closes before either path starts.
                                    dialog.dismiss();
                                    // show popup
                                    if (checkPin.equals("")) {
                                        LayoutInflater loginLayoutInflater
                                                = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View popupView = loginLayoutInflater.inflate(R.layout.pin_popup, null);

                                        // This sheet is a separate dialog from the confirmation
                                        // popup named dialog in the enclosing scope.
                                        final BottomSheetDialog dialog = new BottomSheetDialog(Insurance.this, R.style.bottomSheet);
                                        dialog.setContentView(popupView);
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                        pinInput = (EditText) popupView.findViewById(R.id.etPinNo);
                                        ImageView close = popupView.findViewById(R.id.close);
                                        pinOkButton = (Button) popupView.findViewById(R.id.btn_pop_ok);

                                        pinOkButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty PIN only shows a toast and keeps the
                                                // sheet open.
                                                if (pinInput.getText().toString().isEmpty()) {
                                                    Toast.makeText(Insurance.this, "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Submit is disabled with a processing label while
                                                    // the PIN check and payment run. It is re-enabled when
                                                    // either call ends without going on to payment.
                                                    submit.setEnabled(false);
                                                    submit.setText(":Processing.");
                                                    // callcheckpin reads pinInput synchronously before
                                                    // the sheet is dismissed on the next line.
                                                    callcheckpin();
                                                    dialog.dismiss();
                                                }

                                            }
                                        });

                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        callrecharge();
                                    }

                                }
                            });


                        } else if (response.body().getStatus() == 0) {
                            // A failed preview clears the stored PIN marker, so the PIN is asked
                            // for again once the screen is recreated.
                            Myfunctions.setSharedpreference(Insurance.this, "checkpin", "");
                            Myfunctions.alert(Insurance.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(Insurance.this, "token", "");
                                Intent login_activity = new Intent(Insurance.this, LoginActivity.class);
                                startActivity(login_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception k) {

                            }
                        } else
                            Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } catch (Exception k) {
                        // Exceptions, for example from a null body, are printed only; the progress
                        // dialog was already dismissed at the top of the reply.
                        System.out.println("MainActivity" + k);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    // Failure only closes the progress dialog, with no message to the user.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception a) {

        }
    }

    /**
     * Sends the payment with the trimmed consumer number, operator, amount and paid flag, and
     * always re-enables submit when the request ends.
     */
    private void callrecharge() {
        progressDialog.show();
        try {
            String consumer_numb = consumer_no.getText().toString().trim();
            String am = amount.getText().toString();
            // The checkbox becomes "1" when checked and "0" otherwise.
            String paid_status_int = (paid_label.isChecked()) ? "1" : "0";
            Myfunctions.getApi().insurancebillpayment(token, consumer_numb, operatorId, am, paid_status_int).enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    progressDialog.dismiss();
                    // Runs before the status checks, so submit is usable again whatever the reply
                    // says.
                    enableSubmit();
                    try {
                        if (response.body().getStatus() == 1) {
                            // On success both inputs are cleared, but the selected operator stays,
                            // so a new payment needs a fresh number and amount.
                            consumer_no.setText("");
                            amount.setText("");
                            Myfunctions.successalert(Insurance.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            Myfunctions.alert(Insurance.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(Insurance.this, "token", "");
                                Intent login_activity = new Intent(Insurance.this, LoginActivity.class);
                                startActivity(login_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception k) {

                            }
                        } else
                            Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } catch (Exception k) {
                        System.out.println("MainActivity" + k);
                    }
                }

                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    progressDialog.dismiss();
                    enableSubmit();
                }
            });
        } catch (Exception a) {
            // Reached if building or queuing the request throws; the dialog and button are
            // restored because no callback will run.
            progressDialog.dismiss();
            enableSubmit();
        }
    }

    /**
     * Verifies the entered PIN; on success it stores a marker and goes on to callrecharge,
     * otherwise it restores submit.
     */
    private void callcheckpin() {
        progressDialog.show();
        try {
            // The token is read from preferences here instead of using the token field.
            String token = Myfunctions.getSharedpreference(Insurance.this, "token", "");
            Myfunctions.getApi().checkpin(token, pinInput.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Submit stays disabled here because callrecharge re-enables it when
                            // the payment reply arrives.
                            Myfunctions.setSharedpreference(Insurance.this, "checkpin", "cheked");
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            // A wrong PIN clears the marker, so the PIN is asked for again next
                            // time the screen is created.
                            Myfunctions.setSharedpreference(Insurance.this, "checkpin", "");
                            Myfunctions.alert(Insurance.this, "Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            enableSubmit();
                            try {
                                Myfunctions.setSharedpreference(Insurance.this, "token", "");
                                Intent login_activity = new Intent(Insurance.this, LoginActivity.class);
                                startActivity(login_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception k) {

                            }
                        } else {
                            enableSubmit();
                            Toast.makeText(Insurance.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception k) {
                        enableSubmit();
                        System.out.println("MainActivity" + k);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    enableSubmit();
                }
            });
        } catch (Exception e) {
            enableSubmit();
        }
    }

    /**
     * Undoes the processing state set when the PIN is submitted, restoring both the enabled flag
     * and the pay label.
     */
    private void enableSubmit() {
        submit.setEnabled(true);
        submit.setText("\u20B9 Pay");
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false:
     * operator, consumer number present, prefix, length, amount present, then amount value.
     */
    private boolean validate() {
        if (operatorId.isEmpty()) {
            Toast.makeText(Insurance.this, "Select Operator", Toast.LENGTH_LONG).show();
            return false;
        }
        if (consumer_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(consumer_no, "Consumer Number");
            return false;
        }
        if (!startWith.isEmpty()) {
            // charAt(0) is reached only with a non-empty number because of the check above;
            // startWith acts as a set of allowed first characters, so "67" accepts "7123" and
            // refuses "5123".
            if (!startWith.contains(String.valueOf(consumer_no.getText().toString().charAt(0)))) {
                consumer_no.setError("Start with " + startWith);
                return false;
            }
        }
        if (!maximumLength.isEmpty()) {
            // maximumLength may list several lengths; with "10,12" a 12-character number passes
            // and an 11-character one is refused.
            String[] temp = maximumLength.split(",");
            boolean isValMatchable = false;
            for (String element : temp) {
                if (Integer.parseInt(element.trim()) == consumer_no.getText().toString().length()) {
                    isValMatchable = true;
                }
            }

            if (!isValMatchable) {
                consumer_no.setError("Enter " + maximumLength + " digit consumer number");
                return false;
            }
        }
        if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        }
        // Zero, negative and non-numeric amounts are refused. The field is known to be non-empty
        // here because of the check above.
        if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Toast.makeText(Insurance.this, "Invalid Amount", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the shared progress dialog without showing it; it cannot be dismissed by back or an
     * outside touch, so only the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater
                = (LayoutInflater) Insurance.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(Insurance.this, R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
