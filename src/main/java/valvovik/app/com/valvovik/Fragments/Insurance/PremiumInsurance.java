/*
 * Runs a bill-payment form for insurance premiums: the user picks an operator, enters a consumer
 * number and an amount, and can tick a paid checkbox. onCreateView binds the views, builds the
 * shared progress dialog, reads the token and the checkpin flag from shared preferences, and loads
 * the operator spinner through calloperatorservice. Picking an operator fills operatorId,
 * startWith and maximumLength, which validate then checks. Submit runs validate and then
 * callrechargedetails, whose preview dialog leads either to callcheckpin and then callrecharge, or
 * straight to callrecharge. Every network reply is read by status: 1 goes on, 0 shows the message,
 * -1 clears the token and opens LoginActivity.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import valvovik.app.com.valvovik.Activity.RechargeDetailsResponse;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.Recharge_Prepay_Request;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumInsurance extends Fragment {
    @BindView(R.id.consumer_no)
    EditText consumer_no;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.operators)
    Spinner operators;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    /**
     * operatorNames holds the placeholder at index 0, followed by the names in the same order as
     * operatorList. Spinner positions are therefore shifted by one, which is why the selection
     * listener matches by name rather than by index.
     */
    ArrayList<Operators.operators> operatorList = new ArrayList<>();
    ArrayList<String> operatorNames = new ArrayList<>();
    ArrayAdapter<String> operatorAdapter;
    /**
     * operatorId, startWith and maximumLength are filled by the spinner listener, and an empty
     * string means no operator or no rule. validate reads all three, and callrecharge and
     * callrechargedetails send operatorId.
     */
    String operatorId = "";
    String startWith = "";
    String maximumLength = "";
    View rootView;
    /**
     * The progress dialog is built once in progress_alert and shared by all three network calls.
     * Each call shows it before enqueueing, and the callbacks dismiss it.
     */
    Dialog pb;
    String token;
    /**
     * etPinNo and okbtn are assigned only when the PIN sheet opens. callcheckpin reads etPinNo, so
     * it depends on the sheet having been shown first.
     */
    EditText etPinNo;
    Button okbtn;
    /**
     * checkpin is read once in onCreateView. Later writes to the "checkpin" preference by
     * callcheckpin or callrechargedetails do not change this field until the fragment's view is
     * created again.
     */
    String checkpin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_premium_insurance, container, false);
        // Fills the @BindView fields through PremiumInsurance_ViewBinding. Every use of submit,
        // operators and the other bound views below depends on this call.
        ButterKnife.bind(this, rootView);
        // Must run before calloperatorservice, which calls pb.show() straight away.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        checkpin = Myfunctions.getSharedpreference(getActivity(), "checkpin", "");
        // The preview request is sent only when the network check and validate both pass;
        // otherwise the click does nothing beyond what those two calls do.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        callrechargedetails();
                    }
                }
            }
        });

        // The checkbox caption comes from the "amountpaid_label" preference and defaults to an
        // empty string.
        paid_label.setText(Myfunctions.getSharedpreference(getActivity(), "amountpaid_label", ""));

        // The placeholder sits at index 0 and normally matches no operator name, so selecting it
        // leaves operatorId empty and validate refuses to go on.
        operatorNames.add("Select Operator");
        operatorAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, operatorNames);
        operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        operators.setAdapter(operatorAdapter);
        // The spinner also fires this listener for its initial selection, so the placeholder
        // passes through the same reset path.
        operators.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                operatorId = "";
                startWith = "";
                maximumLength = "";
                start_length_no.setVisibility(View.GONE);
                // An empty filter array removes the length cap left by a previously selected
                // operator.
                consumer_no.setFilters(new InputFilter[0]);
                // The previous operator's values are cleared first, so the placeholder leaves
                // none. If two operators share a name, the last match wins.
                for (int j = 0; j < operatorList.size(); j++) {
                    // Any exception in one iteration is dropped, for example from Integer.parseInt
                    // on a non-numeric length. Fields already assigned in that iteration keep
                    // their values.
                    try {
                        if (operators.getSelectedItem().equals(operatorList.get(j).getName())) {
                            operatorId = operatorList.get(j).getOperator_id();
                            // OPERATOR_LOGO is a global that the preview dialog in
                            // callrechargedetails appends to its image URL.
                            Constants.OPERATOR_LOGO = operatorList.get(j).getImg_path();
                            startWith = operatorList.get(j).getStart_with();
                            maximumLength = operatorList.get(j).getMaximum_length();
                            Log.e("operator Id", operatorId);
                            // The hint depends on which rules exist. For example, start "12" with
                            // length "10" gives "Consumer ID starts with 12 and is 10 digits
                            // long."; only a length gives the second text; only a start gives the
                            // third; neither hides the hint.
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
                            if (!maximumLength.equals("")) {
                                // Caps typing at maximumLength characters, for example "10" allows
                                // ten. validate then requires exactly that length.
                                consumer_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(maximumLength))});
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only operatorId is cleared here. validate checks it first, so a stale startWith
                // or maximumLength is never reached.
                operatorId = "";
            }
        });
        calloperatorservice();
        return rootView;
    }


    /**
     * Fetches the operator list with the token and the fixed arguments "4" and "". On status 1 it
     * rebuilds the spinner data; other statuses show the message, and -1 also sends the user to
     * login.
     */
    private void calloperatorservice() {
        pb.show();
        Myfunctions.getApi().operatorsMobile(token, "4", "").enqueue(new Callback<Operators>() {
            @Override
            public void onResponse(Call<Operators> call, final Response<Operators> response) {
                pb.dismiss();
                try {
                    // Retrofit gives a null body for a non-2xx response. The resulting
                    // NullPointerException lands in the catch below, which dismisses the dialog
                    // and prints the error.
                    if (response.body().getStatus() == 1) {
                        // Both lists are rebuilt together, with the placeholder added back first,
                        // so their one-position offset stays intact across reloads.
                        operatorList.clear();
                        operatorNames.clear();
                        operatorNames.add("Select Operator");
                        for (int i = 0; i < response.body().getOperators().size(); i++) {
                            String name = response.body().getOperators().get(i).getName();
                            operatorNames.add(name);
                        }
                        operatorList.addAll(response.body().getOperators());
                        // The adapter wraps operatorNames directly, so this notification alone is
                        // enough to refresh the spinner.
                        operatorAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            // The clear-task flags drop the current back stack, so the user cannot
                            // navigate back to this form without logging in again.
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    pb.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<Operators> call, Throwable t) {
                pb.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Checks the PIN typed in the sheet against the server. Status 1 stores the "checkpin" flag
     * and goes straight on to callrecharge. Status 0 clears the flag and restores the submit
     * button. The local token shadows the field and is re-read from preferences.
     */
    private void callcheckpin() {
        pb.show();
        String token = "";
        try {
            token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Myfunctions.getApi().checkpin(token, etPinNo.getText().toString()).enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, final Response<MemberListResponse> response) {
                    pb.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Any non-empty value counts as checked. The next time onCreateView
                            // reads it, proceed skips the PIN sheet.
                            Myfunctions.setSharedpreference(getActivity(), "checkpin", "cheked");
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            Myfunctions.setSharedpreference(getActivity(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                            pb.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            enableSubmit();
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        enableSubmit();
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    pb.dismiss();
                    enableSubmit();
                }
            });
        } catch (Exception e) {
            enableSubmit();
        }
    }

    /**
     * Undoes the disabled "Processing" state that the PIN sheet's OK handler puts on the submit
     * button.
     */
    private void enableSubmit() {
        submit.setEnabled(true);
        submit.setText("\u20B9 Pay");
    }

    /**
     * Sends the payment with the token, the trimmed consumer number, operatorId, the amount as
     * typed, and the paid flag. On success the two inputs are cleared and a success alert is
     * shown; on failure the button is restored.
     */
    private void callrecharge() {
        pb.show();
        String dialg_consumer_no = "", dialg_amount = "";
        try {
            dialg_consumer_no = consumer_no.getText().toString().trim();
            dialg_amount = amount.getText().toString();
            final String isPaid;
            // The checkbox becomes the string flag the API takes: "1" when ticked, "0" otherwise.
            if (paid_label.isChecked())
                isPaid = "1";
            else
                isPaid = "0";
            Myfunctions.getApi().insurancebillpayment(token, dialg_consumer_no, operatorId, dialg_amount, isPaid).enqueue(new Callback<Recharge_Prepay_Request>() {
                @Override
                public void onResponse(Call<Recharge_Prepay_Request> call, Response<Recharge_Prepay_Request> response) {
                    pb.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Success clears only the two text inputs. The operator selection, and
                            // with it operatorId, stays for the next payment.
                            consumer_no.setText("");
                            amount.setText("");
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            submit.setEnabled(true);
                            submit.setText("\u20B9 Pay");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            enableSubmit();
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        enableSubmit();
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<Recharge_Prepay_Request> call, Throwable t) {
                    pb.dismiss();
                    enableSubmit();
                }
            });
        } catch (Exception e) {
            // pb.show() ran before the try, so this path must dismiss the dialog itself.
            pb.dismiss();
            enableSubmit();
        }
    }

    /**
     * Asks the server for a preview of the charge for operatorId and the amount. On status 1 it
     * shows a dialog with the server's total and commission, the typed amount, the consumer
     * number, the operator name and the paid state. Proceed from that dialog leads to the PIN
     * sheet or directly to callrecharge.
     */
    private void callrechargedetails() {
        pb.show();
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            final String dialg_amount = amount.getText().toString();
            Myfunctions.getApi().rechargepreview(token, operatorId, dialg_amount).enqueue(new Callback<RechargeDetailsResponse>() {
                @Override
                public void onResponse(Call<RechargeDetailsResponse> call, Response<RechargeDetailsResponse> response) {
                    pb.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Inflated without a parent, because setContentView attaches the view
                            // to the dialog.
                            View popupView = layoutInflater.inflate(R.layout.recharge_details_popup, null);
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.setContentView(popupView);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                            LinearLayout circle_layout = (LinearLayout) popupView.findViewById(R.id.circle_layout);
                            TextView mobile_num_txt = (TextView) popupView.findViewById(R.id.mobile_num_txt);
                            ImageView closebtn = (ImageView) popupView.findViewById(R.id.close);
                            ImageView operator_image = (ImageView) popupView.findViewById(R.id.operator_image);
                            TextView mobile_number = (TextView) popupView.findViewById(R.id.mobile_number);
                            TextView operator = (TextView) popupView.findViewById(R.id.operator);
                            TextView operator_circle = (TextView) popupView.findViewById(R.id.operator_circle);
                            TextView rech_amt = (TextView) popupView.findViewById(R.id.rech_amt);
                            TextView debit_amount = (TextView) popupView.findViewById(R.id.debit_amount);
                            TextView total_rch_amt = (TextView) popupView.findViewById(R.id.total_rch_amt);
                            TextView paid_sts = (TextView) popupView.findViewById(R.id.paid_sts);
                            Button modify = (Button) popupView.findViewById(R.id.modify);
                            Button proceed = (Button) popupView.findViewById(R.id.proceed);
                            View view_operator = (View) popupView.findViewById(R.id.view_operator);
                            // The layout is the general recharge preview: its first label is
                            // renamed, and the operator divider and circle row are hidden because
                            // they do not apply here.
                            mobile_num_txt.setText("Consumer Number.");
                            view_operator.setVisibility(View.GONE);
                            circle_layout.setVisibility(View.GONE);
                            Picasso.with(getActivity()).load("https://app-server.example/" + Constants.OPERATOR_LOGO).into(operator_image);
                            total_rch_amt.setText("Rs. " + response.body().getTotal_amount());
                            debit_amount.setText("Rs. " + response.body().getCommissionAmount());
                            // The typed amount gets ".00" appended as text, so "500" shows as "Rs.
                            // 500.00". The total and commission come straight from the response.
                            rech_amt.setText("Rs. " + dialg_amount + ".00");
                            // Shows the consumer number untrimmed; callrecharge trims it before
                            // sending.
                            mobile_number.setText(consumer_no.getText().toString());
                            operator.setText(operators.getSelectedItem().toString());
                            if (paid_label.isChecked())
                                paid_sts.setText("PAID");
                            else
                                paid_sts.setText("NOT PAID");
                            closebtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            // Modify only closes the dialog, which leaves every input as it was
                            // for editing.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            // With an empty checkpin field the PIN sheet opens. Otherwise
                            // callrecharge runs at once, without the PIN step and without
                            // disabling submit.
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    if (checkpin.equals("")) {
                                        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View popupView = layoutInflater.inflate(R.layout.pin_popup, null);
                                        final BottomSheetDialog pin_dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                                        pin_dialog.setContentView(popupView);
                                        pin_dialog.setCancelable(true);
                                        pin_dialog.setCanceledOnTouchOutside(true);
                                        pin_dialog.show();
                                        etPinNo = (EditText) popupView.findViewById(R.id.etPinNo);
                                        ImageView closebtn = (ImageView) popupView.findViewById(R.id.close);
                                        okbtn = (Button) popupView.findViewById(R.id.btn_pop_ok);
                                        okbtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (etPinNo.getText().toString().isEmpty()) {
                                                    Toast.makeText(getActivity(), "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    // Blocks double submission until callcheckpin or
                                                    // callrecharge answers; the button is restored
                                                    // when either call ends without going on to payment.
                                                    submit.setEnabled(false);
                                                    submit.setText(":Processing.");
                                                    callcheckpin();
                                                    // callcheckpin reads etPinNo synchronously before
                                                    // this dismiss runs, so the sheet closing does not
                                                    // lose the entered PIN.
                                                    pin_dialog.dismiss();
                                                }
                                            }
                                        });
                                        closebtn.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                pin_dialog.dismiss();
                                            }
                                        });
                                    } else {
                                        callrecharge();
                                    }
                                }
                            });
                        } else if (response.body().getStatus() == 0) {
                            // Clearing the flag makes the PIN sheet appear again the next time the
                            // fragment's view is created.
                            Myfunctions.setSharedpreference(getActivity(), "checkpin", "");
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<RechargeDetailsResponse> call, Throwable t) {
                    pb.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, returning false: operator,
     * consumer number present, first character, exact length, amount present, amount valid. Each
     * failure is reported by a toast or an error on the field.
     */
    private boolean validate() {
        boolean status = true;
        if (operatorId.isEmpty()) {
            Toast.makeText(getActivity(), "Select Operator", Toast.LENGTH_LONG).show();
            status = false;
            return status;
        }
        if (consumer_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(consumer_no, "Consumer Number");
            status = false;
            return status;
        }
        if (!startWith.isEmpty()) {
            // startWith is used as a set of allowed first characters, not as a prefix. For
            // example, "12" accepts numbers starting with '1' or '2' and rejects '3'. charAt(0) is
            // reached only after the empty check above.
            if (!startWith.contains(String.valueOf(consumer_no.getText().toString().charAt(0)))) {
                consumer_no.setError("Start with " + startWith);
                status = false;
                return status;
            }
        }
        if (!maximumLength.isEmpty()) {
            // The length must match exactly: maximumLength "10" rejects a nine-digit number.
            if (Integer.parseInt(maximumLength) != consumer_no.getText().toString().length()) {
                consumer_no.setError("Enter " + maximumLength + " digit consumer number");
                status = false;
                return status;
            }
        }
        if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            status = false;
            return status;
        }
        // What counts as an invalid amount is decided by Myfunctions.isInvalidAmount.
        if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Toast.makeText(getActivity(), "Invalid Amount", Toast.LENGTH_LONG).show();
            status = false;
            return status;
        }

        return status;
    }

    /**
     * Builds the shared progress dialog once but does not show it; the network methods show and
     * dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        pb = new Dialog(getActivity(), R.style.bottomSheet);

        pb.setContentView(popupView);
        // Neither back nor an outside tap closes it, so it stays up until a callback or catch
        // block dismisses it.
        pb.setCancelable(false);
        pb.setCanceledOnTouchOutside(false);
    }
}
