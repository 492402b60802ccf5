/*
 * Lets the user add a bank-account beneficiary in two rounds, with the action button's label
 * deciding which round runs. On creation the fragment loads the bank list and the transfer types.
 * Picking a bank on a search screen copies that bank's code, IFSC and account-number rules into
 * fields. In "Validate" mode the form is checked locally, a paid name check is confirmed and sent,
 * and success switches the button to "Add Beneficiary" and shows the name and mobile fields; any
 * edit to the account number switches it back. In "Add Beneficiary" mode the IFSC is checked with
 * the server and, if valid, the add request is sent, after which a success dialog opens the
 * beneficiary list. Every request shows and dismisses one shared progress dialog, built before the
 * first call.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT.YapayMTAutoManual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Activity.YaypayMT.YapayBeneficiaryList;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BeneficiaryDetails;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.YapayBanklistResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YapayAutoMT extends Fragment {

    @BindView(R.id.ben_name)
    EditText ben_name;

    @BindView(R.id.ben_name_txt)
    TextView ben_name_txt;

    @BindView(R.id.bank_name)
    EditText bank_name;

    @BindView(R.id.acc_no)
    EditText acc_no;

    @BindView(R.id.ifsc_no)
    EditText ifsc_no;

    @BindView(R.id.mobNo)
    EditText mobNo;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.add_beneficiary)
    Button add_beneficiary;

    @BindView(R.id.check_ifsc)
    ImageView check_ifsc;

    @BindView(R.id.start_length_no)
    TextView start_length_no;

    @BindView(R.id.bank_details)
    TextView bank_details;

    @BindView(R.id.bank_address)
    TextView bank_address;

    /**
     * Filled from the chosen bank in onActivityResult and empty until a bank is picked. bankCode
     * and selectedBankName go to the name check; bankId goes to the add request.
     */
    String bankCode = "", bankId = "", selectedBankName;
    /**
     * Remitter mobile read from the "sharedBenefitlist" preferences and sent with the name check;
     * it is an empty string when nothing is stored.
     */
    String remitterMobile;
    @BindView(R.id.mobile_val_alert)
    TextView mobile_val_alert;

    @BindView(R.id.mobile_txt)
    TextView mobile_txt;

    @BindView(R.id.ifsc_layout)
    LinearLayout ifsc_layout;
    SharedPreferences sharedPreferences;
    /**
     * Login token passed as the first argument of every API call here; a -1 status clears the
     * stored copy and sends the user to login.
     */
    String authToken;
    String beneListJson;

    @BindView(R.id.ben_validate)
    TextView ben_validate;

    @BindView(R.id.ben_validate_layout)
    LinearLayout ben_validate_layout;
    Gson gson;

    @BindView(R.id.transfer_type)
    Spinner transfer_type;

    @BindView(R.id.transfer_type_txt)
    TextView transfer_type_txt;

    @BindView(R.id.transfer_type_layout)
    LinearLayout transfer_type_layout;
    ArrayAdapter<String> transferTypeAdapter;

    /**
     * Fee shown in the confirm dialog and in the success text. It is set from the bank-list reply,
     * so it stays empty until that reply arrives.
     */
    String apiCharge = "";
    /**
     * Id of the type chosen in the spinner, or empty for the placeholder; only the spinner
     * listener sets it.
     */
    String transferTypeId;
    /**
     * Account rules of the chosen bank, read by validate(). accountStartWith is a set of allowed
     * first characters, and accountTotalDigits is a comma-separated list of allowed lengths; empty
     * means no rule.
     */
    String accountStartWith = "", accountTotalDigits = "";
    /**
     * Single dialog built by progress_alert() and shown and dismissed by each request method; it
     * has to exist before the first call.
     */
    Dialog progressDialog;
    ArrayList<String> transferTypeNames = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView;
        rootView = inflater.inflate(R.layout.activity_add_beneficiary, container, false);
        // Keeps this fragment instance across configuration changes, so loaded lists and bank
        // fields survive while the views are inflated and bound again here.
        setRetainInstance(true);
        ButterKnife.bind(YapayAutoMT.this, rootView);

        // The transfer-type widgets start hidden, but callBankservice("2") still fills the spinner
        // behind them.
        transfer_type_txt.setVisibility(View.GONE);
        transfer_type_layout.setVisibility(View.GONE);
        sharedPreferences = getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // Has to run before the callBankservice calls at the end of this method, since each of
        // them shows progressDialog.
        progress_alert();

        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        sharedPreferences = getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        check_ifsc.setVisibility(View.VISIBLE);
        remitterMobile = sharedPreferences.getString("mobile", "");
        sharedPreferences.getString("remetterId", "");
        beneListJson = sharedPreferences.getString("BeneList", "");

        // The name and mobile fields stay hidden until the paid name check succeeds; that reply
        // shows them and fills the name.
        ben_name_txt.setVisibility(View.GONE);
        ben_name.setVisibility(View.GONE);
        mobile_txt.setVisibility(View.GONE);
        mobNo.setVisibility(View.GONE);
        mobile_val_alert.setVisibility(View.GONE);


        // The label is the form's mode: "Validate" runs the paid name check and "Add Beneficiary"
        // saves. The click handler compares this exact text, so any label change has to match it.
        add_beneficiary.setText("Validate");
        add_beneficiary.setBackground(getResources().getDrawable(R.color.blue_text));


        if (!beneListJson.isEmpty()) {
            gson = new Gson();
            List<General_Response.BenefiListBean> details = gson.fromJson(beneListJson, new TypeToken<List<General_Response.BenefiListBean>>() {
            }.getType());
        }


        check_ifsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View checkIfsc) {
                // Mode 2 of callValidateIfscservice only shows the branch and address for the
                // typed code and never adds anything.
                if (!ifsc_no.getText().toString().equals("")) {
                    callValidateIfscservice(checkIfsc, 2);
                } else {
                    ifsc_no.setError("Enter IFSC Code!");
                }
            }
        });

        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isNetworkpresent returns false, this handler does nothing further;
                // otherwise validate() must pass before either mode runs.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        if (add_beneficiary.getText().toString().equals("Add Beneficiary")) {
                            // Disabled here and enabled again when the IFSC reply arrives. With a
                            // valid code the chain goes on into callrecharge, which disables the
                            // button again until the add reply.
                            add_beneficiary.setEnabled(false);
                            callValidateIfscservice(rootView, 1);
                        } else {

                            // Asks before the name check because the check costs apiCharge; Cancel
                            // only closes the dialog and leaves the mode as "Validate".
                            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View customView = layoutInflater.inflate(R.layout.logout_alert, null);
                            final Dialog dialog = new Dialog(getActivity(), R.style.bottomSheet);
                            dialog.setContentView(customView);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                            GifImageView gif_img = (GifImageView) customView.findViewById(R.id.gif_img);
                            TextView title_txt = (TextView) customView.findViewById(R.id.title_txt);
                            final TextView response_msg = (TextView) customView.findViewById(R.id.response_msg);
                            final Button cancel = (Button) customView.findViewById(R.id.cancel);
                            final Button button_ok = (Button) customView.findViewById(R.id.button_ok);

                            gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
                            title_txt.setText("Apply this service?");
                            response_msg.setText("For checking beneficiary Name will charge ₹ " + apiCharge);
                            cancel.setText("Cancel");
                            button_ok.setText("Yes, Apply!");

                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });

                            button_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View okButton) {
                                    dialog.dismiss();

                                    // Blocks repeated taps while the paid check is pending;
                                    // callBenificiaryValidate's reply or failure enables the
                                    // button again.
                                    add_beneficiary.setEnabled(false);
                                    callBenificiaryValidate(okButton);
                                }
                            });
                        }
                    }
                }
            }
        });
        // A changed account number (a new bank clears it) has to pass the name check again.
        acc_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                add_beneficiary.setText("Validate");
            }
        });
        transfer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Matches the chosen label against each loaded type by name; if two types share a
                // name, the later one's id is kept.
                for (int j = 0; j < transferTypeList.size(); j++) {
                    if (adapterView.getSelectedItem().equals(transferTypeList.get(j).getType())) {
                        transferTypeId = transferTypeList.get(j).getId();
                    }
                }
                // The placeholder at spinner position 0 has no entry in transferTypeList, so
                // selecting it clears the id.
                if (adapterView.getSelectedItem().equals("Select Transfer Type")) {
                    transferTypeId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Two separate requests, "1" for banks and "2" for transfer types, both using the shared
        // progress dialog.
        callBankservice("1");
        callBankservice("2");
        return rootView;

    }

    /**
     * Builds the shared non-cancelable progress dialog without showing it; the request methods
     * show it before each call and dismiss it in their callbacks.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dia = new Dialog(getActivity(), R.style.bottomSheet);
        dia.setContentView(customView);
        dia.setCancelable(false);
        dia.setCanceledOnTouchOutside(false);
        progressDialog = dia;
    }

    /**
     * Reuses the progress layout as a cancelable success dialog carrying the server message. OK
     * opens the beneficiary list, passes on the host activity's "max_limit" extra, and finishes
     * the host so Back does not return to this form.
     */
    public void successalertfin(String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dia = new Dialog(getActivity(), R.style.bottomSheet);
        dia.setContentView(customView);
        dia.setCancelable(true);
        dia.setCanceledOnTouchOutside(false);
        dia.show();

        TextView title_txt = (TextView) customView.findViewById(R.id.title_txt);
        TextView response_msg = (TextView) customView.findViewById(R.id.response_msg);
        Button button_ok = (Button) customView.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) customView.findViewById(R.id.gif_img);

        title_txt.setTextColor(getActivity().getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);

        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
                Intent i = new Intent(getActivity(), YapayBeneficiaryList.class);
                i.putExtra("max_limit", getActivity().getIntent().getStringExtra("max_limit"));
                startActivity(i);
                getActivity().finish();
            }
        });
    }


    /**
     * bankNames holds the same names in the same order as bankList, and onActivityResult maps the
     * picked name back to its entry.
     */
    ArrayList<YapayBanklistResponse.BankListBean> bankList = new ArrayList<>();
    ArrayList<YapayBanklistResponse.TypeListBean> transferTypeList = new ArrayList<>();
    ArrayList<String> bankNames = new ArrayList<>();

    // "1" loads the bank list, any other value loads the transfer types
    private void callBankservice(final String type) {
        // d1 is the shared progressDialog, not a new dialog.
        final Dialog d1 = progressDialog;
        d1.show();
        Call<YapayBanklistResponse> call = Myfunctions.getApi().fundtransferotherlist(authToken, type);
        call.enqueue(new Callback<YapayBanklistResponse>() {
            @Override
            public void onResponse(Call<YapayBanklistResponse> call, final Response<YapayBanklistResponse> response) {
                d1.dismiss();
                try {

                    // Status 1 fills either the bank list or the transfer types depending on
                    // type. Other statuses only show the server message.
                    if (response.body().getStatus() == 1) {
                        if (type.equals("1")) {
                            bankNames.clear();
                            bankList.clear();
                            // Copies only the names for the picker; the full entries are kept in
                            // bankList right after.
                            for (int i = 0; i < response.body().getBankList().size(); i++) {
                                bankNames.add(response.body().getBankList().get(i).getBankName());
                            }
                            bankList.addAll(response.body().getBankList());

                            // This code wires the bank picker only after the list has loaded;
                            // request code 101 is the one onActivityResult checks for.
                            bank_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivityForResult(new Intent(getActivity(), SearchViewActivity.class)
                                            .putStringArrayListExtra("list", bankNames)
                                            .putExtra("title", "Select Bank"), 101);
                                }
                            });

                            // The charge arrives with the bank list, so before this reply the
                            // confirm dialog shows an empty amount.
                            apiCharge = response.body().getApi_charge();
                        } else {
                            transferTypeNames.clear();
                            transferTypeList.clear();
                            // The placeholder goes first, so spinner position p matches
                            // transferTypeList index p - 1.
                            transferTypeNames.add("Select Transfer Type");
                            for (int i = 0; i < response.body().getType_list().size(); i++) {
                                transferTypeNames.add(response.body().getType_list().get(i).getType());
                            }
                            transferTypeList.addAll(response.body().getType_list());

                            transferTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, transferTypeNames);
                            transferTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            transfer_type.setAdapter(transferTypeAdapter);
                        }
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body throws at getStatus() and ends up here, where it is only
                    // printed.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<YapayBanklistResponse> call, Throwable t) {
                // Failure is only logged, so the lists keep their earlier contents, which are
                // empty on the first load.
                d1.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the paid name check for the typed account and IFSC, the chosen bank's code and name,
     * and the remitter's mobile. On status 1 it switches the form to "Add Beneficiary" mode and
     * fills ben_name with the returned holder name.
     */
    private void callBenificiaryValidate(final View button) {
        final Dialog d1 = progressDialog;
        // button is the confirm dialog's OK view, disabled while the request runs.
        button.setEnabled(false);
        d1.show();
        try {
            String accno = acc_no.getText().toString();
            String ifscno = ifsc_no.getText().toString();

            Call<General_Response> call = Myfunctions.getApi().beneficiaryvalidate(authToken, ifscno, bankCode, selectedBankName, accno, remitterMobile);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    button.setEnabled(true);
                    d1.dismiss();
                    add_beneficiary.setEnabled(true);
                    // Retrofit gives a null body for a non-2xx reply; this reports it and leaves
                    // the mode as "Validate".
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Could not confirm the account validation.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (response.body().getStatus() == 1) {
                        // From here the next tap takes the add path; editing acc_no puts this
                        // label back through the text watcher.
                        add_beneficiary.setText("Add Beneficiary");
                        ben_validate.setText("It is valid Account. The Beneficiary name of this account is : "
                                + response.body().getBeneficiary_name()
                                + ". This service charged Rs. " + apiCharge + " from your wallet. Thank you.");
                        ben_validate_layout.setVisibility(View.VISIBLE);
                        ben_name_txt.setVisibility(View.VISIBLE);
                        ben_name.setVisibility(View.VISIBLE);
                        mobile_txt.setVisibility(View.VISIBLE);
                        mobNo.setVisibility(View.VISIBLE);
                        add_beneficiary.setBackground(getResources().getDrawable(R.drawable.recharge_btn));
                        // ben_name gets the server's name, which callrecharge later sends trimmed;
                        // the user can still edit it before saving.
                        ben_name.setText(response.body().getBeneficiary_name());
                    } else if (response.body().getStatus() == 0) {
                        add_beneficiary.setEnabled(true);
                        // Status 0 shows an alert using both the msg and response_msg fields of
                        // the reply.
                        Myfunctions.alert(getActivity(), response.body().getMsg(), response.body().getResponse_msg());
                    } else if (response.body().getStatus() == -1) {
                        // -1 clears the stored token and restarts at login in a fresh task, which
                        // drops this screen from the back stack.
                        Myfunctions.setSharedpreference(getActivity(), "token", "");
                        startActivity(new Intent(getActivity(), LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    // On network failure only the main button is enabled again, and the mode stays
                    // "Validate".
                    d1.dismiss();
                    add_beneficiary.setEnabled(true);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            try {
                String result = data.getStringExtra("result");
                bank_name.setText(result);

                for (int i = 0; i < bankList.size(); i++) {
                    // Matches by name; if names repeat, the data of the last match is what stays.
                    if (result.equals(bankList.get(i).getBankName())) {
                        bankId = bankList.get(i).getId();
                        bankCode = bankList.get(i).getBankCode();
                        selectedBankName = bankList.get(i).getBankName();
                        accountStartWith = bankList.get(i).getStartWith();
                        accountTotalDigits = bankList.get(i).getTotalDigits();


                        try {
                            // ifsc_status "1" means the bank's main-branch IFSC is used and the
                            // field is hidden; otherwise the user types it. A null status throws
                            // here and is swallowed, and the IFSC field keeps its old state.
                            if (bankList.get(i).getIfsc_status().equals("1")) {
                                ifsc_layout.setVisibility(View.GONE);
                                ifsc_no.setText(bankList.get(i).getMainbranch_ifsc());
                            } else {
                                ifsc_layout.setVisibility(View.VISIBLE);
                                ifsc_no.setText("");
                            }
                        } catch (Exception e) {
                        }
                        // Builds the hint from whichever rules exist. For example, startWith "3"
                        // with totalDigits "11" gives "Account number starts with 3 and is 11
                        // digits long.", and when both are empty the hint is hidden.
                        if (!bankList.get(i).getStartWith().equals("") && !bankList.get(i).getTotalDigits().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with " + bankList.get(i).getStartWith() + " and is " + bankList.get(i).getTotalDigits() + " digits long.");
                        } else if (!bankList.get(i).getStartWith().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with " + bankList.get(i).getStartWith());
                        } else if (!bankList.get(i).getTotalDigits().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number is " + bankList.get(i).getTotalDigits() + " digits long.");
                        } else {
                            start_length_no.setVisibility(View.GONE);
                        }

                        // Clearing the number fires the acc_no watcher, which puts the button back
                        // to "Validate" for the new bank.
                        acc_no.setText("");
                        // Drops the previous bank's length cap before the new one is applied, so a
                        // bank with no digit count gets an uncapped field.
                        acc_no.setFilters(new InputFilter[0]);
                        if (!bankList.get(i).getTotalDigits().equals("")) {
                            // Caps typing at the bank's digit count; for example, "12" limits
                            // input to 12 characters.
                            acc_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(bankList.get(i).getTotalDigits()))});
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks the typed IFSC with the server. validationused 1, from the add path, goes on into
     * callrecharge on success; any other value, 2 from the check icon, shows the returned branch
     * and address. v stays disabled while the request is pending.
     */
    private void callValidateIfscservice(final View v, final int validationused) {
        final Dialog d1 = progressDialog;
        d1.show();
        v.setEnabled(false);
        Call<BeneficiaryDetails> call = Myfunctions.getApi().beneficiaryifsccodevalidate(authToken, ifsc_no.getText().toString());
        call.enqueue(new Callback<BeneficiaryDetails>() {
            @Override
            public void onResponse(Call<BeneficiaryDetails> call, final Response<BeneficiaryDetails> response) {
                d1.dismiss();
                v.setEnabled(true);
                // Enables the main button again in both modes; in mode 1, callrecharge disables it
                // again at once.
                add_beneficiary.setEnabled(true);
                try {

                    if (response.body().getStatus() == 1) {
                        if (validationused == 1) {
                            callrecharge(add_beneficiary);
                        } else {
                            bank_address.setVisibility(View.VISIBLE);
                            bank_details.setVisibility(View.VISIBLE);
                            bank_details.setText(response.body().getBankDetails().getBRANCH());
                            bank_address.setText(response.body().getBankDetails().getADDRESS());
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 means the code was rejected; in mode 1 the add request is then
                        // not sent.
                        Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body or null bank details land here and are only printed.
                    d1.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryDetails> call, Throwable t) {
                d1.dismiss();
                v.setEnabled(true);
                add_beneficiary.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, marking that field or
     * showing an alert. The mobile number is optional but is checked when filled in.
     */
    private boolean validate() {

        if (bank_name.getText().toString().isEmpty()) {
            Myfunctions.alert(getActivity(), "Bank Name", "Select Bank Name");
            return false;
        }

        if (acc_no.getText().toString().isEmpty()) {
            acc_no.setError("Enter Account Number");
            return false;
        }

        if (!accountStartWith.isEmpty()) {
            // The first character only has to occur somewhere in accountStartWith. For example,
            // "1,3" accepts a number starting with 3 and rejects one starting with 2.
            if (!accountStartWith.contains(String.valueOf(acc_no.getText().toString().charAt(0)))) {
                acc_no.setError("Start with " + accountStartWith);
                return false;
            }
        }

        if (!accountTotalDigits.isEmpty()) {
            // Each comma-separated entry is an allowed length. For example, "11,12" with a
            // 12-digit number sets lengthCheck, and a 10-digit number fails.
            String[] splitDigits = accountTotalDigits.split(",");
            boolean lengthCheck = false;
            for (String digit : splitDigits) {
                if (Integer.parseInt(digit.trim()) == acc_no.getText().toString().length()) {
                    lengthCheck = true;
                }
            }
            if (!lengthCheck) {
                acc_no.setError("Enter " + accountTotalDigits + " digit account number");
                return false;
            }
        }

        // Checked after the account rules. When the bank supplies a main-branch IFSC, the field is
        // hidden but already filled, so this passes.
        if (ifsc_no.getText().toString().isEmpty()) {
            ifsc_no.setError("Enter IFSC Code");
            return false;
        }

        // An empty mobile passes; a filled one has to be exactly 10 digits.
        if (!mobNo.getText().toString().isEmpty()) {
            if (!mobNo.getText().toString().matches("[0-9]{10}")) {
                mobNo.setError("Please enter valid mobile number");
                return false;
            }
        }

        if (!mobNo.getText().toString().isEmpty()) {
            // After the regex the first character is a digit, so it only has to occur in
            // "6,7,8,9": "9876543210" passes, "5876543210" fails.
            if (!"6,7,8,9".contains(String.valueOf(mobNo.getText().toString().charAt(0)))) {
                mobNo.setError("Start with " + "6,7,8,9");
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the add request with the form values, an account type fixed at "1", the chosen bankId,
     * and the separate "mt_token" preference next to authToken. Success opens successalertfin. It
     * is reached through callValidateIfscservice mode 1, where button is add_beneficiary.
     */
    private void callrecharge(final View button) {
        final Dialog d1 = progressDialog;
        button.setEnabled(false);
        d1.show();
        try {
            String benname = ben_name.getText().toString().trim();
            String accno = acc_no.getText().toString();
            String ifscno = ifsc_no.getText().toString();
            // An empty mobile is sent as an empty string, since validate() allows it.
            String mobno = mobNo.getText().toString();
            String acc_type = "1";
            String token = Myfunctions.getSharedpreference(getActivity(), "mt_token", "");


            Call<General_Response> call = Myfunctions.getApi().fundtransferaddbeneficiary(authToken, token, benname, accno, acc_type, ifscno, bankId, mobno);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    button.setEnabled(true);
                    d1.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            successalertfin(response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                public void onFailure(Call<General_Response> call, Throwable t) {
                    // Network failure leaves the form as it is, with the button enabled again, so
                    // the user can retry the add path.
                    d1.dismiss();
                    button.setEnabled(true);
                    Toast.makeText(getActivity(), "Unable to add beneficiary. Please try again.", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
        }
    }
}
