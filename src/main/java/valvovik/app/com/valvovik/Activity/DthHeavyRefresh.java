/*
 * Sends a heavy-refresh request for a DTH customer id. The user picks an operator in
 * DTHSelectOperator under request code 120. onActivityResult then stores that operator's prefix
 * and length rules in startsWith and totalLength, shows them as a hint, clears the id field and
 * caps its length. Tapping the button passes a network check and validate(), which gate
 * callRefresh. callRefresh sends the token, the id, the stored operator id and a paid flag, then
 * reports the result by status code.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthHeavyRefresh extends AppCompatActivity {

    @BindView(R.id.tvDthOperator)
    TextView tvSelectOperator;
    @BindView(R.id.etSelectOperatorDTH)
    EditText etSelectOperatorDTH;
    @BindView(R.id.etCustomerId)
    EditText etCustomerId;
    @BindView(R.id.btnSignIn)
    Button btnSignIn;
    @BindView(R.id.start_length_no)
    TextView start_length_no_DTH;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    /**
     * Rules from the operator picker, where empty means no rule applies. startsWith is treated as
     * a set of allowed first characters.
     */
    String startsWith = "", totalLength = "";
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_heavy_refresh);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        // The checkbox text comes from shared preferences rather than from the layout.
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));

        // The label and the field both open the picker with the same extras, so a tap on either
        // works.
        tvSelectOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(DthHeavyRefresh.this, DTHSelectOperator.class);
                ii.putExtra("serviceid", "2");
                ii.putExtra("mobile_sub_type", "");
                ii.putExtra("selected", "dth");
                // Code 120 is the one onActivityResult checks before reading the picker's extras.
                startActivityForResult(ii, 120);
            }
        });

        etSelectOperatorDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ii = new Intent(DthHeavyRefresh.this, DTHSelectOperator.class);
                ii.putExtra("serviceid", "2");
                ii.putExtra("mobile_sub_type", "");
                ii.putExtra("selected", "dth");
                startActivityForResult(ii, 120);
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isNetworkpresent returns false, nothing is validated or sent.
                if(Myfunctions.isNetworkpresent(DthHeavyRefresh.this)) {
                    if (validate())
                        callRefresh();

                }
            }
        });
    }

    private void callRefresh() {
        progressDialog.show();
        try {
            // The paid flag is sent as text: "1" when the box is checked, otherwise "0".
            String pay = "0";
            if (paid_label.isChecked())
                pay = "1";
            String apiToken = Myfunctions.getSharedpreference(getApplicationContext(), "token", "");
            // The operator id is read from shared preferences, not from the picker's result
            // extras.
            String operatorid = Myfunctions.getSharedpreference(this, "operators_id_dth", "");
            Myfunctions.getApi().dthrefresh(apiToken, etCustomerId.getText().toString(), operatorid, pay).enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    Myfunctions.alert(DthHeavyRefresh.this, "Oops !!!", "Unable to reach the server. Please try again.");
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        // A missing body gets a generic alert before any status is read.
                        if (response.body() == null) {
                            Myfunctions.alert(DthHeavyRefresh.this, "Oops !!!", "Something went wrong. Please try again.");
                        } else if (response.body().getStatus() == 1) {
                            Myfunctions.successalertfin(DthHeavyRefresh.this, response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(DthHeavyRefresh.this, "Oops !!!", response.body().getMsg());
                        }

                        else if (response.body().getStatus() == -1) {
                            // Status -1 clears the token and opens login with task-clearing flags,
                            // so back can't return here.
                            Myfunctions.setSharedpreference(DthHeavyRefresh.this, "token", "");
                            Intent b = new Intent(DthHeavyRefresh.this, LoginActivity.class);
                            b.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(b);
                        }

                        else {
                            Toast.makeText(DthHeavyRefresh.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Checks run in order and the first failure returns false. For example, with startsWith "7"
     * and totalLength "10", the id "712345678" passes the prefix check but fails the length check
     * with "Enter 10 digit consumer number".
     */
    private boolean validate() {
        if (etSelectOperatorDTH.getText().toString().equals("")) {
            Myfunctions.alert(this, "Operator", "Please select operator");
            return false;
        } else if (etCustomerId.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(etCustomerId, "DTH Number");
            return false;
        }
        else if (!startsWith.isEmpty() && !startsWith.contains(String.valueOf(etCustomerId.getText().toString().charAt(0)))) {
            etCustomerId.setError("Start with " + startsWith);
            return false;
        }

        else if (Myfunctions.getSharedpreference(this, "operators_id_dth", "").equals("44") ) {

            if(8 != etCustomerId.getText().toString().length() && 9 != etCustomerId.getText().toString().length()){
                etCustomerId.setError("Enter 8 or 9 digit consumer number");
                return false;
            }
        }

        else if (!totalLength.isEmpty() && Integer.parseInt(totalLength) != etCustomerId.getText().toString().length()) {
            etCustomerId.setError("Enter " + totalLength + " digit consumer number");
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 120) {
            // A cancelled picker leaves the previous operator and rules in place.
            if (resultCode == RESULT_OK) {
                etSelectOperatorDTH.setText(data.getStringExtra("result"));
                startsWith = data.getStringExtra("start_with_no");
                totalLength = data.getStringExtra("total_length");

                String opid = Myfunctions.getSharedpreference(this, "operators_id_dth", "");

                // The hint names whichever rules are set, and is hidden when neither is.
                if (!startsWith.equals("") && !totalLength.equals("")) {
                    start_length_no_DTH.setVisibility(View.VISIBLE);
                    start_length_no_DTH.setText("DTH Number starts with " + startsWith + " and is " + totalLength + " digits long.");
                } else if (!startsWith.equals(""))
                {
                    start_length_no_DTH.setText("DTH Number starts with " + startsWith);
                    start_length_no_DTH.setVisibility(View.VISIBLE);
                } else if (!totalLength.equals("")) {
                    start_length_no_DTH.setText("DTH Number is " + totalLength + " digits long.");
                    start_length_no_DTH.setVisibility(View.VISIBLE);
                } else {
                    start_length_no_DTH.setVisibility(View.GONE);
                }
                // The id is cleared so a value typed under the previous operator's rules isn't
                // carried over.
                etCustomerId.setText("");
                // With a length rule, operator "44" gets a cap of 9 to allow its 9-character ids
                // and other operators get exactly totalLength; with no rule the cap is 15. For
                // example, totalLength "11" caps the field at 11, and validate also demands
                // exactly 11.
                if (!totalLength.equals("")) {
                    if (opid.equals("44"))
                        etCustomerId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    else
                        etCustomerId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(totalLength))});
                } else
                    etCustomerId.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }
        }


    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Non-cancelable, so the user can't dismiss it while the refresh request is pending.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
