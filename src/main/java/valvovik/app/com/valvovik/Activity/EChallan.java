/*
 * Runs the e-challan payment screen, from choosing a number type through preview, optional pin
 * check and the final request. A submit click checks the network, then runs validate, then
 * callrechargedetails, which asks the server for a preview of the charges and shows it in a
 * dialog. Proceeding either opens a pin dialog that leads through callcheckpin to callrecharge,
 * or, when the stored checkpin flag is non-empty, calls callrecharge directly. All three requests
 * share authToken, checkPinStatus and one progressDialog. Each response branches on status: 1
 * continues, 0 shows a failure alert, -1 clears the token and restarts at LoginActivity, and any
 * other value shows the server message.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.EchallanPreviewResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EChallan extends AppCompatActivity {

    /**
     * callrecharge sends the selected position (0 to 3) as the type, so the order of challanTypes
     * is part of the request; for example, "Vehicle Number" is sent as "2".
     */
    @BindView(R.id.number_type)
    Spinner number_type;
    @BindView(R.id.title_challan_type)
    TextView title_challan_type;
    @BindView(R.id.challan_no)
    EditText challan_no;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.submit)
    Button submit;
    /**
     * One dialog is built by progress_alert in onCreate, shown before each request and dismissed
     * in each request's callbacks.
     */
    Dialog progressDialog;
    ArrayAdapter<String> typeAdapter;

    /**
     * Index 0 is a placeholder; the listener and validate match the literal "Select Type", so
     * renaming it means changing those checks too.
     */
    String challanTypes[]={"Select Type","Challan Number","Vehicle Number","DL Number"};
    /**
     * Both are read once from shared preferences in onCreate. An empty checkPinStatus means
     * proceed must ask for the pin. A successful pin check only writes the preference, so in this
     * instance the field changes only on a preview failure, and a new value is picked up the next
     * time onCreate runs.
     */
    String authToken="",checkPinStatus="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_echallan);
        // Binding must follow setContentView, because the generated binding searches the window's
        // decor view for the ids.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Built before any listener can fire, because every request callback dismisses this
        // dialog.
        progress_alert();

        typeAdapter = new ArrayAdapter<String>(EChallan.this,R.layout.simple_spinner_item , challanTypes);
        typeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        number_type.setAdapter(typeAdapter);

        authToken = Myfunctions.getSharedpreference(this, "token", "");
        // The checkbox label comes from the stored "amountpaid_label" value; its checked state
        // later decides paid or not paid.
        paid_label.setText(Myfunctions.getSharedpreference(this,"amountpaid_label",""));
        checkPinStatus = Myfunctions.getSharedpreference(this,"checkpin","");

        number_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the placeholder leaves the title, hint and text as they are. Any real
                // type sets the title with a " *" suffix, which the preview dialog strips off
                // again.
                if(!parent.getSelectedItem().toString().equals("Select Type")){
                    if(parent.getSelectedItem().toString().equals("Vehicle Number")){
                        title_challan_type.setText(parent.getSelectedItem().toString()+" *");
                        challan_no.setHint("Ex: TN 12 AA 3456");
                    }else{
                        title_challan_type.setText(parent.getSelectedItem().toString()+" *");
                        challan_no.setHint("Enter "+parent.getSelectedItem().toString());
                    }
                    // The number box is emptied on every real type change, so a number typed for
                    // one type is not sent as another.
                    challan_no.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isNetworkpresent returns false, the click does nothing further here.
                if (Myfunctions.isNetworkpresent(EChallan.this)) {
                    if (validate()) {
                        callrechargedetails();
                    }
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Checks run in order and stop at the first failure: a type is chosen, a number is entered,
     * the mobile number is either empty or exactly 10 characters long ("" passes, "98765" fails;
     * only the length is checked), the amount is non-empty and isInvalidAmount accepts it.
     */
    private boolean validate() {
        if (number_type.getSelectedItem().toString().equals("Select Type")) {
            Toast.makeText(this, "Select Type", Toast.LENGTH_LONG).show();
            return false;
        }
        if (challan_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(challan_no, "Field");
            return false;
        }
        if (!mobile_no.getText().toString().isEmpty() &&
                10 != mobile_no.getText().toString().length()) {
            mobile_no.setError("Invalid mobile number!");
            return false;
        }
        if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        }
        if (Myfunctions.isInvalidAmount(amount.getText().toString())) {
            Toast.makeText(this, "Invalid Amount", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Reads the token fresh from preferences and the pin text right away, so the pin dialog can be
     * dismissed right after this call returns.
     */
    private void callcheckpin(final EditText pin_no) {
        progressDialog.show();
        try {
            String auth_token = Myfunctions.getSharedpreference(EChallan.this, "token", "");
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(auth_token, pin_no.getText().toString());
            call.enqueue(new Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        // On status 1 the flag is stored and the payment goes out at once;
                        // callrecharge reads the form fields as they are at this moment.
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(EChallan.this,"checkpin","cheked");
                            callrecharge();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(EChallan.this,"checkpin","");
                            Myfunctions.alert(EChallan.this, "Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(EChallan.this, "token", "");
                                // clear all activities and start new task
                                startActivity(new Intent(EChallan.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(EChallan.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception in the handler, including a null body (Retrofit returns
                        // null for non-2xx responses), ends here with a generic message.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(EChallan.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    // A network failure only hides the progress dialog and shows no message.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Only the amount goes to the preview request; the dialog mixes the server's charge figures
     * with the number, mobile and paid state taken from the form.
     */
    private void callrechargedetails() {
        progressDialog.show();
        // Captured by the callback below, which inflates the popup with it after the response
        // arrives.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        try {
            String amt=amount.getText().toString();
            Call<EchallanPreviewResponse> call = Myfunctions.getApi().echallanpreview(authToken,amt);
            call.enqueue(new Callback<EchallanPreviewResponse>() {
                @Override
                public void onResponse(Call<EchallanPreviewResponse> call, Response<EchallanPreviewResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            View viewInflated = layoutInflater.inflate(R.layout.echallan_details_popup, (ViewGroup)null);

                            final Dialog dialog = new Dialog(EChallan.this);
                            dialog.setContentView(viewInflated);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();

                            ImageView close = (ImageView) viewInflated.findViewById(R.id.close);
                            TextView title_txt = (TextView) viewInflated.findViewById(R.id.title_txt);
                            TextView challan_no_txt = (TextView) viewInflated.findViewById(R.id.challan_no);
                            TextView mob_no_txt = (TextView) viewInflated.findViewById(R.id.mobile_number);
                            TextView amt_txt = (TextView) viewInflated.findViewById(R.id.challan_amt);
                            TextView service_charge_txt = (TextView) viewInflated.findViewById(R.id.service_chrg);
                            TextView extra_debit_txt = (TextView) viewInflated.findViewById(R.id.debit_amount);
                            TextView total_amt_txt = (TextView) viewInflated.findViewById(R.id.total_amt);
                            TextView paid_txt = (TextView) viewInflated.findViewById(R.id.paid_sts);
                            Button modify = (Button) viewInflated.findViewById(R.id.modify);
                            Button proceed = (Button) viewInflated.findViewById(R.id.proceed);

                            // Reuses the heading set by the type listener, with the " *" suffix
                            // removed, so the popup title names the chosen type.
                            title_txt.setText(title_challan_type.getText().toString().replace(" *", ""));
                            challan_no_txt.setText(challan_no.getText().toString());
                            mob_no_txt.setText(mobile_no.getText().toString());

                            // Server values are shown as returned, with only a "Rs. " prefix;
                            // nothing is computed on the device.
                            amt_txt.setText("Rs. " + response.body().getPreviewDetails().getAmount());
                            extra_debit_txt.setText("Rs. " + response.body().getPreviewDetails().getExtraDebitAmount());
                            service_charge_txt.setText("Rs. " + response.body().getPreviewDetails().getServiceCharge());
                            total_amt_txt.setText("Rs. " + response.body().getPreviewDetails().getTotalAmount());
                            // The checkbox is read when the popup opens; callrecharge reads it
                            // again when sending, so a change in between affects only the request.
                            if(paid_label.isChecked()){
                                paid_txt.setText("PAID");
                            }else{
                                paid_txt.setText("NOT PAID");
                            }

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            // Modify only closes the popup; the form keeps its values for editing
                            // and a new submit.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // With no stored pin flag, the user must enter a pin first;
                                    // otherwise the payment is sent without a pin check.
                                    if (checkPinStatus.equals("")) {
                                        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View dialogView = inflater1.inflate(R.layout.pin_popup, null);
                                        // This local dialog hides the preview dialog's name, so
                                        // the OK and close handlers below act on the pin popup.
                                        Dialog dialog = new Dialog(EChallan.this, R.style.bottomSheet);
                                        dialog.setContentView(dialogView);
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                        final EditText pin_no = (EditText) dialogView.findViewById(R.id.etPinNo);
                                        ImageView close = (ImageView) dialogView.findViewById(R.id.close);

                                        Button btn_pop_ok = (Button) dialogView.findViewById(R.id.btn_pop_ok);
                                        btn_pop_ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty pin shows a toast and leaves the pin
                                                // popup open.
                                                if (pin_no.getText().toString().isEmpty()) {
                                                    Toast.makeText(EChallan.this, "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {
                                                    callcheckpin(pin_no);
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
                            // A failed preview also clears the stored pin flag, so the next
                            // proceed asks for the pin again.
                            Myfunctions.setSharedpreference(EChallan.this,"checkpin","");
                            checkPinStatus = "";
                            Myfunctions.alert(EChallan.this, "Failed", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(EChallan.this, "token", "");
                                // clear all activities and start new task
                                startActivity(new Intent(EChallan.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(EChallan.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(EChallan.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<EchallanPreviewResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Sends the type position, the amount, the trimmed mobile number, the untrimmed number text
     * and a paid flag. For example, "DL Number" with the box ticked sends type "3" and paid status
     * "1".
     */
    private void callrecharge() {
        progressDialog.show();
        try {
            String paidStatus="0";
            String mobileNo = mobile_no.getText().toString().trim();
            String amt = amount.getText().toString();
            if(paid_label.isChecked()){
                paidStatus="1";
            }
            Call<General_Response> Call = Myfunctions.getApi().echallanrequest(authToken,
                    String.valueOf(number_type.getSelectedItemPosition()), amt,mobileNo,
                    challan_no.getText().toString(), paidStatus);
            Call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> Call,Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // On success only the amount is cleared; the type, number and mobile
                            // fields keep their values.
                            amount.setText("");
                            Myfunctions.successalertfin(EChallan.this ,response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(EChallan.this, "Failed",response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(EChallan.this, "token", "");
                                // clear all activities and start new task
                                startActivity(new Intent(EChallan.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(EChallan.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // This message differs from the other handlers because the payment may
                        // already have gone through when the response cannot be read.
                        Toast.makeText(EChallan.this, "Could not confirm the payment. Please check the report before trying again.", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
            // Here an exception while building the request also hides the progress dialog.
            progressDialog.dismiss();
        }
    }
    /**
     * Builds the progress dialog without showing it. Back presses and outside touches cannot
     * cancel it, so it stays up until a callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
