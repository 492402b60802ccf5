/*
 * A fragment form that adds a money-transfer beneficiary in three network steps. onCreateView
 * binds the views, reads the session token, remitter data and cached beneficiary list from the
 * "sharedBenefitlist" preferences, wires the listeners and then loads the bank list. Picking a
 * bank from SearchViewActivity sets the bank code and the account-number rules that validate()
 * enforces. The add button first validates the account, which relabels it "Add Beneficiary". The
 * next press checks the IFSC code and then adds the beneficiary, leading to OTPVerification or to
 * a success dialog. Editing the account number restores the original label, and every request
 * shares one progress dialog.
 */
package valvovik.app.com.valvovik.Fragments.MTAutoManual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Activity.BeneficiaryList;
import valvovik.app.com.valvovik.Activity.OTPVerification;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BanklistResponse;
import valvovik.app.com.valvovik.Response.BeneficiaryDetails;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManualMT extends Fragment {
    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.ben_name)
    EditText ben_name;
    @BindView(R.id.ifsc_no)
    EditText ifsc_no;
    @BindView(R.id.mobNo)
    EditText mobNo;
    @BindView(R.id.acc_no)
    EditText acc_no;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.add_beneficiary)
    Button add_beneficiary;
    /**
     * Filled by callBankservice and searched by name in onActivityResult to find the code and
     * rules of the chosen bank.
     */
    ArrayList<BanklistResponse.BankListBean> bankList = new ArrayList<>();
    /**
     * Stays empty until a bank is picked. It is sent with the account validation request.
     */
    String bankCode = "";
    String bankName, senderMobile;
    /**
     * Starts as the list cached under "BeneList". A server-7 add response appends to it before the
     * list is saved back.
     */
    List<General_Response.BenefiListBean> beneficiaries = new ArrayList<>();
    /**
     * Scratch list that holds only the entries returned by the latest add response.
     */
    List<General_Response.BenefiListBean> newBeneficiaries = new ArrayList<>();
    /**
     * Editor for the "sharedBenefitlist" file. Its commit calls write synchronously before the
     * next step runs.
     */
    SharedPreferences.Editor sharedPreferencesEditor;
    SharedPreferences sharedPreferences;
    Gson gson;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
    /**
     * Kept in the same order as bankList and passed to the search screen as its "list" extra.
     */
    ArrayList<String> bankNames = new ArrayList<>();
    /**
     * apiCharge comes from the bank list response and is only shown in the account validation
     * message.
     */
    String token, mobileNumber, beneListJson, remitterId,apiCharge;
    /**
     * One dialog reused by every request. It is created in progress_alert, shown before each call
     * and dismissed in the callbacks.
     */
    Dialog progressDialog;
    @BindView(R.id.bank_address)
    TextView bank_address;
    @BindView(R.id.bank_details)
    TextView bank_details;
    @BindView(R.id.check_ifsc)
    ImageView check_ifsc;
    @BindView(R.id.ben_validate)
    TextView ben_validate;
    @BindView(R.id.ben_validate_layout)
    LinearLayout ben_validate_layout;
    @BindView(R.id.ifsc_layout)
    LinearLayout ifsc_layout;
    /**
     * Characters an account number may start with for the chosen bank. Empty means there is no
     * rule.
     */
    String startWith = "";
    /**
     * Comma-separated allowed account lengths, for example "11,14". Empty means there is no rule.
     */
    String totalDigits = "";

    /**
     * Loads the banks. Only after a status-1 reply does bank_name become clickable, so the search
     * screen never opens before the list is filled.
     */
    private void callBankservice() {
        progressDialog.show();
        Myfunctions.getApi().banklist(token).enqueue(new Callback<BanklistResponse>() {
            @Override
            public void onResponse(Call<BanklistResponse> call, Response<BanklistResponse> response) {
                progressDialog.dismiss();
                try {
                    // A null body throws here and is caught below. The dialog is already dismissed
                    // by then.
                    if (response.body().getStatus() == 1) {
                        // Both lists are cleared before refilling, so a repeated call does not
                        // duplicate entries and their indexes stay aligned.
                        bankNames.clear();
                        bankList.clear();
                        for (int i = 0; i < response.body().getBankList().size(); i++) {
                            bankNames.add(response.body().getBankList().get(i).getBankName());
                        }
                        bankList.addAll(response.body().getBankList());
                        bank_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 is the one onActivityResult checks for a bank
                                // choice.
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", bankNames).putExtra("title", "Select Bank"), 1);
                            }
                        });
                        apiCharge= response.body().getApiCharge();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BanklistResponse> call, Throwable t) {
                // On failure bank_name gets no click listener, so no bank can be chosen until this
                // call succeeds.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks the server to verify the account number against the IFSC code, bank code, bank name and
     * mobile number. On success the button is relabelled, so the next press takes the add path
     * instead of validating again.
     */
    private void callBenificiaryValidate(final View view) {
        view.setEnabled(false);
        progressDialog.show();
        try {
            String bankAccNo = acc_no.getText().toString();
            String ifsc_no_bank = ifsc_no.getText().toString();
            mobileNumber = mobNo.getText().toString();
            Myfunctions.getApi().beneficiaryvalidate(token, ifsc_no_bank,bankCode, bankName, bankAccNo,mobileNumber).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    view.setEnabled(true);
                    progressDialog.dismiss();
                    add_beneficiary.setEnabled(true);
                    // A null body shows a message and returns before any status is read.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Could not confirm the account validation.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (response.body().getStatus() == 1) {
                        // This label is the state the add button listener checks when choosing
                        // which request to send next.
                        add_beneficiary.setText("Add Beneficiary");
                        ben_validate.setText("It is valid Account. The Beneficiary name of this account is : "+response.body().getBeneficiary_name()+". This service charged Rs. "+apiCharge+" from your wallet. Thank you.");
                        ben_validate_layout.setVisibility(View.VISIBLE);
                    } else if (response.body().getStatus() == 0) {
                        add_beneficiary.setEnabled(true);
                        Myfunctions.alert(getActivity(), response.body().getMsg(), response.body().getResponse_msg());
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 clears the stored token and opens LoginActivity on a cleared
                        // task, so the user must sign in again.
                        Myfunctions.setSharedpreference(getActivity(), "token", "");
                        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }


                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    // In the add button path the clicked view is add_beneficiary itself, so this
                    // line re-enables it for a retry.
                    add_beneficiary.setEnabled(true);
                }
            });
        } catch (Exception e) {

        }
    }
    // type 1 adds the beneficiary after a valid IFSC, any other type only shows the branch details
    private void callValidateIfscservice(final View view, final int type) {
        // Validates the entered IFSC code. Type 1 comes from the add button and chains into
        // callrecharge; type 2 comes from check_ifsc.
        progressDialog.show();
        view.setEnabled(false);
        Myfunctions.getApi().beneficiaryifsccodevalidate(token, ifsc_no.getText().toString()).enqueue(new Callback<BeneficiaryDetails>() {
            @Override
            public void onResponse(Call<BeneficiaryDetails> call, Response<BeneficiaryDetails> response) {
                progressDialog.dismiss();
                view.setEnabled(true);
                add_beneficiary.setEnabled(true);
                try {
                    // A null body throws and lands in the catch block, which dismisses the dialog
                    // and logs the error.
                    if (response.body().getStatus() == 1) {
                        if(type==1)
                            callrecharge(view);
                        else {
                            bank_address.setVisibility(View.VISIBLE);
                            bank_details.setVisibility(View.VISIBLE);
                            // Fills the branch and address texts and makes them visible only for a
                            // type-2 check.
                            bank_details.setText(response.body().getBankDetails().getBRANCH());
                            bank_address.setText(response.body().getBankDetails().getADDRESS());
                        }
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryDetails> call, Throwable t) {
                progressDialog.dismiss();
                view.setEnabled(true);
                add_beneficiary.setEnabled(true);
                t.printStackTrace();
            }
        });
    }
    /**
     * Sends the beneficiary: the trimmed holder name, account number, IFSC code and mobile number,
     * along with remitterId and senderMobile from preferences. On status 1, getServer() selects
     * the outcome. Value 7 saves the list and shows the success dialog. Values 3 and 8 store ids
     * and move on to OTPVerification.
     */
    private void callrecharge(final View view) {
        view.setEnabled(false);
        progressDialog.show();
        try {
            String holderName = ben_name.getText().toString().trim();
            String bankAccNo = acc_no.getText().toString();
            String ifsc_no_bank = ifsc_no.getText().toString();
            // Also refreshes the mobileNumber field that callBenificiaryValidate sets.
            mobileNumber = mobNo.getText().toString();
            Myfunctions.getApi().getmoneytransferaddbeneficiary(token, holderName, "1", bankAccNo, "1", ifsc_no_bank, mobileNumber, "India", remitterId, senderMobile).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    view.setEnabled(true);
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getServer() == 7) {
                                newBeneficiaries.clear();
                                // Keeps only the entries from this response before they are
                                // appended to the cached list.
                                newBeneficiaries.addAll(response.body().getBeneficiaryList());
                                beneficiaries.addAll(newBeneficiaries);
                                // The whole list is serialized, so the next onCreateView restores
                                // it from "BeneList".
                                String json = new Gson().toJson(beneficiaries);
                                sharedPreferencesEditor.putString("BeneList", json);
                                sharedPreferencesEditor.commit();
                                successalertfin(response.body().getMsg());
                            }
                            if (response.body().getServer() == 8) {
                                // Server 8 also stores the returned beneficiary value. Both 3 and
                                // 8 save beneficiaryid for the OTP step.
                                sharedPreferencesEditor.putString("Beneficiary", response.body().getBeneficiary());
                                sharedPreferencesEditor.putString("beneficiaryid", response.body().getBeneficiaryid());
                                sharedPreferencesEditor.commit();
                            }

                            if (response.body().getServer() == 3) {
                                sharedPreferencesEditor.putString("beneficiaryid", response.body().getBeneficiaryid());
                                sharedPreferencesEditor.putString("requestId", response.body().getRequestid());
                                sharedPreferencesEditor.commit();
                            }


                            if (response.body().getServer() == 3 || response.body().getServer() == 8) {
                                // Passes on the host activity's "max_limit" extra, then finishes
                                // the host, so back does not return to this form.
                                startActivity(new Intent(getActivity(), OTPVerification.class).putExtra("requestid", response.body().getRequestid()).putExtra("beneficiaryid", response.body().getBeneficiaryid()).putExtra("max_limit", getActivity().getIntent().getStringExtra("max_limit")));
                                getActivity().finish();
                            }

                        } else if (response.body().getStatus() == 0) {
                            add_beneficiary.setEnabled(true);
                            Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                        } else if (response.body().getStatus() != -1) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e) {

                            }
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    view.setEnabled(true);
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Checks the fields in order and stops at the first failure, marking that field or showing an
     * alert. It returns true only when all checks pass.
     */
    private boolean validate(){
        if(bank_name.getText().toString().isEmpty()) {
            Myfunctions.alert(getActivity(),"Bank Name","Select Bank Name");
            return false;
        }else if(acc_no.getText().toString().isEmpty()) {
            acc_no.setError("Enter Account Number");
            return false;
        }else if(!startWith.isEmpty() && !startWith.contains(String.valueOf(acc_no.getText().toString().charAt(0)))) {
            acc_no.setError("Start with " + startWith);
            return false;
        }else if(!totalDigits.isEmpty()){
            // With totalDigits "11,14", a 12-digit number matches neither entry, so flag stays
            // false and the error reads "Enter 11,14 digit account number".
            String[] splitDigits=totalDigits.split(",");
            boolean flag=false;
            for(String digit:splitDigits){

                if(Integer.parseInt(digit.trim())==acc_no.getText().toString().length())
                    flag=true;
            }
            if(!flag) {
                acc_no.setError("Enter " + totalDigits+ " digit account number");
                return false;
            }
        }
        if(ifsc_no.getText().toString().isEmpty()) {
            ifsc_no.setError("Enter IFSC Code");
            return false;
        }else if(ben_name.getText().toString().isEmpty()){
            ben_name.setError("Enter Beneficiary Name");
            return false;
        }else if(ben_name.getText().toString().length()<7){
            ben_name.setError("Beneficiary Name Above 6 Characters");
            return false;
        }else if(!Pattern.matches("[a-zA-Z ]+", ben_name.getText().toString())){
            ben_name.setError("Beneficiary Name Only Characters");
            return false;
        }else if(mobNo.getText().toString().isEmpty()){
            mobNo.setError("Enter Mobile Number");
            return false;
        }else if(mobNo.getText().toString().length() !=10) {
            Myfunctions.alert(getActivity(),"Mobile Number","Incorrect Mobile Number");
            return false;
        }
        return true;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the bank search result with RESULT_OK. Any other result leaves the current
        // bank and rules unchanged.
        if(requestCode == 1 && resultCode==Activity.RESULT_OK){
            try {
                // A null data intent or a null result makes the following lines throw, and the
                // catch below only logs it.
                String result = data.getStringExtra("result");
                bank_name.setText(result);
                for (int j = 0; j < bankList.size(); j++) {
                    // The chosen name is matched against bankList. If nothing matches, the
                    // previous bankCode and rules stay, although bank_name shows the new text.
                    if (result.equals(bankList.get(j).getBankName())) {
                        bankCode = bankList.get(j).getBankCode();
                        bankName=bankList.get(j).getBankName();
                        startWith = bankList.get(j).getStartWith();
                        totalDigits = bankList.get(j).getTotalDigits();
                        // The hint covers four cases: both rules, only a start rule, only a length
                        // rule, or neither, in which case it is hidden.
                        if (!bankList.get(j).getStartWith().equals("") && !bankList.get(j).getTotalDigits().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with " + bankList.get(j).getStartWith() + " and is " + bankList.get(j).getTotalDigits() + " digits long.");
                        } else if (!bankList.get(j).getStartWith().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with " + bankList.get(j).getStartWith());
                        } else if (!bankList.get(j).getTotalDigits().equals("")) {
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number is " + bankList.get(j).getTotalDigits() + " digits long.");
                        } else {
                            start_length_no.setVisibility(View.GONE);
                        }
                        // The old number may break the new bank's rules. The filter stops typing
                        // past the longest of the totalDigits lengths.
                        acc_no.setText("");
                        // Clearing the filters first ensures the previous bank's length limit is
                        // dropped when the new bank has no length rule.
                        acc_no.setFilters(new InputFilter[0]);
                        if (!bankList.get(j).getTotalDigits().equals("")) {
                            int maxLength = 0;
                            for (String digit : bankList.get(j).getTotalDigits().split(",")) {
                                // For "11,14" the loop gives maxLength 14, so input up to 14
                                // characters is allowed and validate() then enforces the exact
                                // lengths.
                                maxLength = Math.max(maxLength, Integer.parseInt(digit.trim()));
                            }
                            acc_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_add_beneficiary, container, false);
        // A retained instance keeps fields such as bankList and the rules across configuration
        // changes, while the views are inflated and bound again.
        setRetainInstance(true);

        // Binding must come before anything below touches the annotated view fields.
        ButterKnife.bind(this,rootView);
        sharedPreferences=getActivity().getSharedPreferences("sharedBenefitlist",Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();
        // The progress dialog must exist before callBankservice shows it at the end of this
        // method.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // This reopens the same preferences file the editor above writes to.
        sharedPreferences = getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        senderMobile=     sharedPreferences.getString("mobile","");
        // The key spelling "remetterId" is used exactly as written.
        remitterId =sharedPreferences.getString("remetterId","");
        beneListJson=sharedPreferences.getString("BeneList","");
        // An empty string leaves the initially empty list, so a first add starts a new cache.
        if(!beneListJson.isEmpty()){
            gson = new Gson();
            beneficiaries= gson.fromJson(beneListJson,new TypeToken<List<General_Response.BenefiListBean>>(){}.getType());
            Log.d("beneficiarylist",beneficiaries.toString());
        }
        check_ifsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ifsc_no.getText().toString().equals("")){
                    // Type 2 only displays the branch details and never adds a beneficiary.
                    callValidateIfscservice(view,2);
                }else{
                    ifsc_no.setError("Enter IFSC Code!");
                }
            }
        });
        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when no network is present or when validate() fails.
                if(Myfunctions.isNetworkpresent(getActivity()))
                if (validate()) {
                    // The "Add Beneficiary" label appears only after a successful account
                    // validation. Any other label sends the validation request first.
                    if (add_beneficiary.getText().toString().equals("Add Beneficiary")) {
                        add_beneficiary.setEnabled(false);
                        callValidateIfscservice(view,1);
                    } else {
                        add_beneficiary.setEnabled(false);
                        callBenificiaryValidate(view);
                    }
                }
            }
        });
        // A changed account number (a new bank clears it) has to be validated again.
        final CharSequence validateLabel = add_beneficiary.getText();
        acc_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when onActivityResult clears the field, so switching banks forces
                // validation again.
                add_beneficiary.setText(validateLabel);
            }
        });
        callBankservice();

        return rootView;
    }

    /**
     * Builds the shared progress dialog. It cannot be dismissed by back or by outside touches, so
     * only the request callbacks close it.
     */
    public void progress_alert (){
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View promptsView = li.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(promptsView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Reuses the progress layout as a success message with a check image and an OK button. OK
     * opens BeneficiaryList with the host's "max_limit" extra and finishes the host. Because the
     * dialog is cancelable, back closes it without navigating.
     */
    public void successalertfin (String msg){

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View promptsView = li.inflate(R.layout.progress_alert_dialog, null);
        final Dialog   dialog = new Dialog(getActivity(),R.style.bottomSheet);
        dialog.setContentView(promptsView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView header, mss;
        final Button  ok_btn;

        GifImageView loadinggif;
        header = (TextView) promptsView.findViewById(R.id.title_txt);
        mss = (TextView) promptsView.findViewById(R.id.response_msg);
        ok_btn = (Button) promptsView.findViewById(R.id.button_ok);
        loadinggif = (GifImageView) promptsView.findViewById(R.id.gif_img);
        // The title is recoloured green and retitled, because the layout is shared with the
        // progress dialog.
        header.setTextColor(getActivity().getResources().getColor(R.color.colorGreen));
        header.setText("Success");
        mss.setText(msg);
        loadinggif.setImageResource(R.drawable.marks);
        ok_btn.setVisibility(View.VISIBLE);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(getActivity(), BeneficiaryList.class);
                i.putExtra("max_limit", getActivity().getIntent().getStringExtra("max_limit"));
                startActivity(i);
                getActivity().finish();
            }
        });
    }

}
