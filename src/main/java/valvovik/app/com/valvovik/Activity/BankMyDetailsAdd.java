/*
 * Lets a signed-in user add a bank account. On creation it fetches three lookup lists from the
 * server (banks, account types and payment modes). It fills a searchable bank picker and two
 * spinners from them, and turns each choice back into an id by matching the displayed name. Submit
 * checks for a network and runs validate() before callAddBank() posts the ids and text fields.
 * Both request paths share one progress dialog and read status 1 as success, 0 as a server message
 * and -1 as an ended session, which clears the stored token and restarts at login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BankResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankMyDetailsAdd extends AppCompatActivity {
    @BindView(R.id.acc_holder_name)
    EditText acc_holder_name;
    @BindView(R.id.acc_no)
    EditText acc_no;
    @BindView(R.id.account_type)
    Spinner account_type;
    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.branch_name)
    EditText branch_name;
    @BindView(R.id.ifsc_no)
    EditText ifsc_no;
    @BindView(R.id.pay_mode)
    Spinner pay_mode;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Read from shared preferences in onCreate, with "" when absent, and sent as the first
     * argument of every request.
     */
    String token;
    /**
     * Built once by progress_alert() and shown and dismissed by both request methods, so it must
     * exist before any request starts.
     */
    Dialog progressDialog;
    /**
     * Empty string means nothing has been chosen; validate() rejects any of these three ids while
     * it is empty.
     */
    String bankId = "";
    String accountTypeId = "";
    String paymentModeId = "";
    /**
     * Display names in server order; bankNames goes to the search screen, and the other two back
     * the spinners, each starting with a placeholder.
     */
    ArrayList<String> bankNames = new ArrayList<>();
    ArrayList<String> accountTypeNames = new ArrayList<>();
    ArrayList<String> paymentModeNames = new ArrayList<>();
    /**
     * Server entries kept so that a chosen display name can be matched back to its id.
     */
    ArrayList<BankResponse.ListBean> banks = new ArrayList<>();
    ArrayList<BankResponse.ListBean> accountTypes = new ArrayList<>();
    ArrayList<BankResponse.ListBean> paymentModes = new ArrayList<>();
    /**
     * Recreated after every successful lookup response, so each spinner shows its list as it stood
     * at that moment.
     */
    ArrayAdapter<String> accountTypeAdapter;
    ArrayAdapter<String> payModeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_my_details_add);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Any request made with an empty token depends on how the server answers; a -1 status
        // sends the user to login.
        token = Myfunctions.getSharedpreference(BankMyDetailsAdd.this, "token", "");

        // Must run before the lookups below, because getCommonService() calls
        // progressDialog.show() at once.
        progress_alert();
        // Types 1, 2 and 3 ask for banks, account types and payment modes; the three calls run
        // side by side on one shared dialog, so the first response to arrive dismisses it.
        getCommonService(1);
        getCommonService(2);
        getCommonService(3);

        account_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: the placeholder "Select Account Type" at index 0 matches no server
                // name, so accountTypeId stays "" and validate() stops with an alert.
                String selectType = parent.getSelectedItem().toString();
                accountTypeId = "";
                // There is no break, so if two entries share a name the last one's id wins; an
                // exception on one entry is ignored and the scan goes on.
                for (int i = 0; i < accountTypes.size(); i++) {
                    try {
                        if (selectType.equals(accountTypes.get(i).getName())) {
                            accountTypeId = accountTypes.get(i).getId();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        pay_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same name-to-id lookup as the account type spinner; the payment mode placeholder
                // likewise leaves paymentModeId empty.
                String selectType = parent.getSelectedItem().toString();
                paymentModeId = "";
                for (int i = 0; i < paymentModes.size(); i++) {
                    try {
                        if (selectType.equals(paymentModes.get(i).getName())) {
                            paymentModeId = paymentModes.get(i).getId();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Myfunctions.isNetworkpresent(BankMyDetailsAdd.this)) {
                    if (validate())
                        callAddBank();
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
     * Checks run in a fixed order and stop at the first failure, so only one message appears at a
     * time. Text fields are checked only for emptiness, so a field holding just spaces passes.
     */
    private boolean validate() {

        if (bankId.isEmpty()) {
            Myfunctions.alert(BankMyDetailsAdd.this, "Bank", "Select Bank");
            return false;
        } else if (branch_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(branch_name, "Branch Name");
            return false;
        } else if (acc_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(acc_no, "Account Number");
            return false;
        } else if (ifsc_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(ifsc_no, "IFSC Code");
            return false;
        } else if (acc_holder_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(acc_holder_name, "Account Holder Name");
            return false;
        } else if (accountTypeId.isEmpty()) {
            Myfunctions.alert(BankMyDetailsAdd.this, "Account Type", "Select Account Type");
            return false;
        } else if (paymentModeId.isEmpty()) {
            Myfunctions.alert(BankMyDetailsAdd.this, "Payment Mode", "Select Payment Mode");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the bank picker started from the bank_name field, and its "result"
        // extra carries the chosen name. bankId is not cleared first, so a name that matches no
        // bank leaves any earlier id in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String selectType = data.getStringExtra("result");
            bank_name.setText(selectType);
            for (int i = 0; i < banks.size(); i++) {
                try {
                    if (selectType.equals(banks.get(i).getBankName())) {
                        bankId = banks.get(i).getBankId();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Type 1 fills the bank lists, 2 the account type lists and any other value the payment mode
     * lists. Entries are appended and never cleared, so calling this again for the same type would
     * duplicate them.
     */
    private void getCommonService(Integer type) {
        progressDialog.show();
        Myfunctions.getApi().getbankcommonlist(token, type).enqueue(new Callback<BankResponse>() {
            @Override
            public void onResponse(Call<BankResponse> call, final Response<BankResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        if (type == 1) {
                            // Banks get no placeholder, because they are chosen through the search
                            // screen and not through a spinner.
                            banks.addAll(response.body().getList());
                            for (int i = 0; i < banks.size(); i++) {
                                bankNames.add(banks.get(i).getBankName());
                            }
                        } else if (type == 2) {
                            // The placeholder goes in first so that the spinner's first selection
                            // yields an empty id.
                            accountTypeNames.add("Select Account Type");
                            accountTypes.addAll(response.body().getList());
                            for (int i = 0; i < accountTypes.size(); i++) {
                                accountTypeNames.add(accountTypes.get(i).getName());
                            }
                        } else {
                            paymentModeNames.add("Select Payment Mode");
                            paymentModes.addAll(response.body().getList());
                            for (int i = 0; i < paymentModes.size(); i++) {
                                paymentModeNames.add(paymentModes.get(i).getName());
                            }
                        }

                        // Only after some lookup succeeds does a tap on bank_name open the picker;
                        // it passes bankNames as they stand at the time of the tap.
                        bank_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(BankMyDetailsAdd.this, SearchViewActivity.class).putStringArrayListExtra("list", bankNames).putExtra("title", "Select Bank"), 1);
                            }
                        });
                        // Setting a new adapter fires the selection listener again for the first
                        // row, which resets that spinner's id to "".
                        accountTypeAdapter = new ArrayAdapter<String>(BankMyDetailsAdd.this, R.layout.simple_spinner_item, accountTypeNames);
                        accountTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        account_type.setAdapter(accountTypeAdapter);

                        payModeAdapter = new ArrayAdapter<String>(BankMyDetailsAdd.this, R.layout.simple_spinner_item, paymentModeNames);
                        payModeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        pay_mode.setAdapter(payModeAdapter);
                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(BankMyDetailsAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {

                        // Clearing the token forces a new login, and the task flags remove this
                        // screen so Back cannot return to it.
                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsAdd.this, "token", "");
                            startActivity(new Intent(BankMyDetailsAdd.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(BankMyDetailsAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BankMyDetailsAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception dd) {
                    System.out.println("MainActivity" + dd);
                }
            }

            @Override
            public void onFailure(Call<BankResponse> call, Throwable t) {
                // A network failure is only logged; the lists stay as they were.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * The argument order must match the addmybank API method: token, bank id, branch, holder name,
     * account number, IFSC, account type id, payment mode id.
     */
    private void callAddBank() {
        progressDialog.show();
        Myfunctions.getApi().addmybank(token, bankId, branch_name.getText().toString(), acc_holder_name.getText().toString(), acc_no.getText().toString(), ifsc_no.getText().toString(), accountTypeId, paymentModeId).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, final Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    submit.setEnabled(true);
                    if (response.body().getStatus() == 1) {

                        // The success dialog reuses the progress layout with a title, message,
                        // image and OK button. It cannot be cancelled, so only OK closes it.
                        LayoutInflater factory = LayoutInflater.from(BankMyDetailsAdd.this);
                        View view = factory.inflate(R.layout.progress_alert_dialog, null);
                        final Dialog dialog = new Dialog(BankMyDetailsAdd.this, R.style.bottomSheet);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        TextView title_text = view.findViewById(R.id.title_txt);
                        TextView response_msg = view.findViewById(R.id.response_msg);
                        Button button_ok = view.findViewById(R.id.button_ok);
                        GifImageView gif_img = view.findViewById(R.id.gif_img);
                        title_text.setTextColor(getResources().getColor(R.color.colorGreen));
                        title_text.setText("Success");
                        response_msg.setText(response.body().getMsg());
                        gif_img.setImageResource(R.drawable.marks);
                        button_ok.setVisibility(View.VISIBLE);
                        button_ok.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // RESULT_OK tells a caller that started this screen for a result
                                // that a bank was added.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        });
                    } else if (response.body().getStatus() == 0) {

                        Myfunctions.alert(BankMyDetailsAdd.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {

                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsAdd.this, "token", "");
                            startActivity(new Intent(BankMyDetailsAdd.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(BankMyDetailsAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BankMyDetailsAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception dd) {
                    System.out.println("MainActivity" + dd);
                    Toast.makeText(BankMyDetailsAdd.this, "Unable to add bank, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // A network failure only dismisses the dialog and logs the error; the form keeps
                // its values for another try.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Only builds the dialog without showing it. It cannot be cancelled, so the user cannot
     * dismiss it while a request is running.
     */
    public void progress_alert() {

        LayoutInflater factory = LayoutInflater.from(BankMyDetailsAdd.this);
        View view = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(BankMyDetailsAdd.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
