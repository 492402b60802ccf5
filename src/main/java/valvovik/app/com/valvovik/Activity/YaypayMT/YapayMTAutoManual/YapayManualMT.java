/*
 * Lets the user add a bank account as a money-transfer beneficiary in two steps on one button. On
 * creation it reads the session token, builds the shared wait dialog and loads the bank list and
 * the transfer types. Picking a bank through the search screen (request code 1) stores the bank
 * id, code, name and the account-number rules that validate() enforces. The first click of
 * add_beneficiary checks the account with the server, and on success the button is relabelled "Add
 * Beneficiary"; the next click checks the IFSC code and then submits, and any edit to the account
 * number restores the first label. Server replies use status 1 for success, 0 for an alert and -1
 * for an ended session that sends the user back to login.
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
import android.util.Log;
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
import java.util.regex.Pattern;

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

public class YapayManualMT extends Fragment {
    @BindView(R.id.bank_name)EditText bank_name;
    @BindView(R.id.ifsc_no)EditText ifsc_no;
    @BindView(R.id.acc_no)EditText acc_no;
    @BindView(R.id.ben_name)EditText ben_name;
    @BindView(R.id.mobNo)EditText mobNo;
    @BindView(R.id.add_beneficiary)Button add_beneficiary;
    @BindView(R.id.check_ifsc)ImageView check_ifsc;
    @BindView(R.id.bank_address)TextView bank_address;
    @BindView(R.id.bank_details)TextView bank_details;
    @BindView(R.id.ifsc_layout)LinearLayout ifsc_layout;
    @BindView(R.id.ben_validate)TextView ben_validate;
    @BindView(R.id.ben_validate_layout)LinearLayout ben_validate_layout;
    @BindView(R.id.start_length_no)TextView start_length_no;
    @BindView(R.id.address)EditText address;
    @BindView(R.id.transfer_type)Spinner transfer_type;
    @BindView(R.id.transfer_type_layout)LinearLayout transfer_type_layout;
    @BindView(R.id.transfer_type_txt)TextView transfer_type_txt;
    /**
     * One non-cancelable dialog built by progress_alert() and shown by every server call here, so
     * it must exist before the first call; onCreateView builds it before the list loads start.
     */
    Dialog progressDialog;
    /**
     * bankId, bankCode and bankName come from the bank picked in onActivityResult and go out with
     * the validate and add calls; apiCharge comes from the bank-list reply and is only quoted in
     * the validation message.
     */
    String mobileNumber,bankCode,bankName,token,beneficiaryListJson,bankId,apiCharge;
    SharedPreferences benefitPrefs;
    /**
     * Filled from the "BeneList" JSON in the beneficiary preferences when that string is not
     * empty; otherwise it stays an empty list.
     */
    List<General_Response.BenefiListBean> beneficiaryList=new ArrayList<>();
    Gson gson;
    ArrayList<YapayBanklistResponse.BankListBean> bankList=new ArrayList<>();
    ArrayList<YapayBanklistResponse.TypeListBean> typeList=new ArrayList<>();
    /**
     * Display names in the same order as bankList; the picker returns a name, and the matching
     * bean is found by name, not by position.
     */
    ArrayList<String> bankNames=new ArrayList<>();
    /**
     * Digits the selected bank's account numbers may start with, as a string such as "5,6"; empty
     * means no start rule.
     */
    String startWith="";
    ArrayAdapter<String> transferTypeAdapter;
    /**
     * Allowed account-number lengths for the selected bank, one number or a comma list such as
     * "11,14"; empty means any length.
     */
    String totalDigits="";
    ArrayList<String>transferTypeNames=new ArrayList<>();
    /**
     * Id of the chosen transfer type, or empty while the placeholder entry is selected.
     */
    String transferTypeId;

    /**
     * Starts bankId and bankCode as empty strings, so the server calls send an empty value rather
     * than null until a bank is chosen.
     */
    public YapayManualMT() {
        bankId="";
        bankCode="";
    }

    // type "1" loads the bank list, any other value loads the transfer types
    private void callBankservice(String type) {
        // The two loads that onCreateView starts together share this dialog, so whichever reply
        // arrives first dismisses it for both.
        progressDialog.show();
        Myfunctions.getApi().fundtransferotherlist(token,type).enqueue(new Callback<YapayBanklistResponse>() {
            @Override
            public void onFailure(Call<YapayBanklistResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<YapayBanklistResponse> call, Response<YapayBanklistResponse> response) {

                // A missing body throws inside the try below and is only printed, so the lists
                // keep their previous contents.
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                       // Bank names and beans are replaced on each load, so a repeated load does
                       // not add duplicate entries.
                       if(type.equals("1")) {
                           bankNames.clear();
                           bankList.clear();
                           for (int i = 0; i < response.body().getBankList().size(); i++) {
                               bankNames.add(response.body().getBankList().get(i).getBankName());
                           }
                           bankList.addAll(response.body().getBankList());
                           apiCharge = response.body().getApi_charge();


                           // The bank field only opens the picker once banks have loaded: it
                           // passes the names to SearchViewActivity, and the choice comes back to
                           // onActivityResult under request code 1.
                           bank_name.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", bankNames).putExtra("title", "Select Bank"), 1);
                               }
                           });
                       }else {
                           transferTypeNames.clear();
                           typeList.clear();
                           // Position 0 is a placeholder, so the bean at typeList index i sits at
                           // spinner position i+1; the selection listener matches by name instead
                           // of position.
                           transferTypeNames.add("Select Transfer Type");
                           for (int i = 0; i < response.body().getType_list().size(); i++) {
                               transferTypeNames.add(response.body().getType_list().get(i).getType());
                           }
                           typeList.addAll(response.body().getType_list());
                           transferTypeAdapter=new ArrayAdapter<String>(getActivity(),R.layout.simple_spinner_item, transferTypeNames);
                           transferTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                           transfer_type.setAdapter(transferTypeAdapter);
                       }

                    }else if(response.body().getStatus()==0) {
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity"+e);
                }
            }

        });
    }
    /**
     * Checks the entered account with the server, step one of the button. It reads the IFSC,
     * account and mobile fields and sends them with the chosen bank's code and name; on status 1
     * the button is relabelled "Add Beneficiary", which routes the next click to the IFSC check
     * and submit.
     */
    private void callBenificiaryValidate(final View view) {
        // The caller has already disabled add_beneficiary; onResponse re-enables both the view and
        // the button, while onFailure re-enables only add_beneficiary.
        view.setEnabled(false);
        progressDialog.show();
        try {
            String accno = acc_no.getText().toString();
            String ifsc = ifsc_no.getText().toString();
            mobileNumber = mobNo.getText().toString();

            Myfunctions.getApi().beneficiaryvalidate(token,ifsc, bankCode, bankName, accno, mobileNumber).enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    add_beneficiary.setEnabled(true);
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    view.setEnabled(true);
                    progressDialog.dismiss();
                   add_beneficiary.setEnabled(true);
                    // A missing body, as Retrofit gives for an HTTP error, ends here with a toast
                    // and leaves the label unchanged, so the next click runs the account check
                    // again.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Could not confirm the account validation.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (response.body().getStatus() == 1) {

                        add_beneficiary.setText("Add Beneficiary");
                        // The message quotes apiCharge from the bank-list reply as the fee taken
                        // from the wallet for this check.
                        ben_validate.setText("It is valid Account. The Beneficiary name of this account is : "+response.body().getBeneficiary_name() + ". This service charged Rs. " + apiCharge + " from your wallet. Thank you.");
                        ben_validate_layout.setVisibility(View.VISIBLE);

                    } else if(response.body().getStatus()==0) {
                        add_beneficiary.setEnabled(true);
                        Myfunctions.alert(getActivity(), response.body().getMsg(), response.body().getResponse_msg());
                    }else if(response.body().getStatus()==-1){
                        // Status -1 ends the session: the stored token is cleared and the login
                        // screen starts with the whole task cleared, so back cannot return to this
                        // form.
                        Myfunctions.setSharedpreference(getActivity(),"token","");
                        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }
                    else {
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                }
            });


        } catch (Exception e) {
        }
    }
    /**
     * Checks the IFSC code typed in ifsc_no. Mode i==1 is the submit path from add_beneficiary and
     * continues to callrecharge on success; any other value (check_ifsc passes 2) only shows the
     * branch and address below the field.
     */
    private void callValidateIfscservice(final View view, final int i) {
        progressDialog.show();

        view.setEnabled(false);
        Myfunctions.getApi().beneficiaryifsccodevalidate(token,ifsc_no.getText().toString()).enqueue(new Callback<BeneficiaryDetails>() {
            @Override
            public void onFailure(Call<BeneficiaryDetails> call, Throwable t) {
                progressDialog.dismiss();
                view.setEnabled(true);
                add_beneficiary.setEnabled(true);
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<BeneficiaryDetails> call, Response<BeneficiaryDetails> response) {
                // The button is re-enabled before a possible callrecharge, which disables the view
                // again and reshows the dialog for the add request.
                progressDialog.dismiss();
                view.setEnabled(true);
                add_beneficiary.setEnabled(true);
                try {
                    if (response.body().getStatus() == 1) {
                    if(i==1){
                        callrecharge(view);
                    }else {
                        bank_address.setVisibility(View.VISIBLE);

                        bank_details.setVisibility(View.VISIBLE);
                        bank_details.setText(response.body().getBankDetails().getBRANCH());
                        bank_address.setText(response.body().getBankDetails().getADDRESS());
                    }
                    } else if(response.body().getStatus()==0) {
                        Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                    }else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                } catch (Exception e) {
                    // A missing body or missing bank details lands here; the dialog is dismissed
                    // again and the user sees no message.
                    progressDialog.dismiss();
                    System.out.println("MainActivity"+e);
                }
            }
        });
    }
    /**
     * Submits the beneficiary, step two. Besides the session token it sends the separate
     * "mt_token" from preferences, the trimmed beneficiary name, the account, IFSC and mobile
     * fields, the bankId set in onActivityResult and a fixed "1".
     */
    private void callrecharge(final View view) {
        view.setEnabled(false);
        progressDialog.show();
        try {

            String benName = ben_name.getText().toString().trim();
            String accno=acc_no.getText().toString();
            String ifscno=ifsc_no.getText().toString();
            String mob=mobNo.getText().toString();
            String
                    mtToken = Myfunctions.getSharedpreference(getActivity(),"mt_token","");

            Myfunctions.getApi().fundtransferaddbeneficiary(token,  mtToken,benName, accno, "1", ifscno, bankId, mob).enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    view.setEnabled(true);
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    view.setEnabled(true);
                    progressDialog.dismiss();

                    try {

                        if (response.body().getStatus() == 1) {
                            // Success opens a dialog whose OK button moves on to the beneficiary
                            // list and closes the host activity.
                            successalertfin(response.body().getMsg());

                        }else if(response.body().getStatus()==0) {
                            Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                        }else if(response.body().getStatus()==-1){
                            try {
                                Myfunctions.setSharedpreference(getActivity(),"token","");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}
                        }else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                        System.out.println("MainActivity"+e);
                    }
                }
            });
        } catch (Exception e) {
        }
    }



    /**
     * Checks the form from top to bottom and stops at the first problem, marking that field with
     * setError, or with an alert for a missing bank. The account rules come from the selected
     * bank: with startWith "5,6", "612345" passes and "412345" fails; with totalDigits "11,14",
     * lengths 11 and 14 pass and 12 fails.
     */
    private boolean validate() {
        if(bank_name.getText().toString().isEmpty()){
            Myfunctions.alert(getActivity(),"Bank Name","Select Bank Name");
            return false;
        }
        else if(acc_no.getText().toString().isEmpty()){
            acc_no.setError("Enter Account Number");
            return false;
        }
        else if (!startWith.isEmpty()&&!startWith.contains(String.valueOf(acc_no.getText().toString().charAt(0)))) {
            acc_no.setError("Start with " + startWith);
            return false;
        }else if (!totalDigits.isEmpty()) {
            // Each comma part is trimmed and parsed to a number, and a match on any one allowed
            // length is enough.
            boolean lengthCheck=false;
            String[] splitDigits=totalDigits.split(",");
            for(String digit:splitDigits)
            {
                if(Integer.parseInt(digit.trim())==acc_no.getText().toString().length())
                {
                    lengthCheck=true;
                }
            }
            if(!lengthCheck){
                acc_no.setError("Enter " + totalDigits + " digit account number");
                return false;
            }

        }
        // A separate if chain that runs only after every account check above has passed.
        if(ifsc_no.getText().toString().isEmpty()){
            ifsc_no.setError("Enter IFSC Code");
            return false;
        }else if(ben_name.getText().toString().isEmpty()){
            ben_name.setError("Enter Beneficiary Name");
            return false;
        }else if(ben_name.getText().toString().length()<7){
            ben_name.setError("Beneficiary Name Above 6 Characters");
            return false;
        } else if (!Pattern.matches("[a-zA-Z ]+", ben_name.getText().toString())) {
            ben_name.setError("Beneficiary Name Only Characters");
            return false;
        }
       else if (mobNo.getText().toString().isEmpty()) {
            mobNo.setError("Enter Mobile Number");
            return false;
        }
       else if(!mobNo.getText().toString().matches("[0-9]{10}")){
            mobNo.setError("Please enter valid mobile number");
            return false;
        }
       else if (!"6,7,8,9".contains(String.valueOf(mobNo.getText().toString().charAt(0)))) {
            mobNo.setError("Start with " + "6,7,8,9");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the bank picker, request code 1, is handled; a cancelled pick leaves the form
        // unchanged.
        if(requestCode==1&&resultCode==Activity.RESULT_OK) {
            try {
                String bname = data.getStringExtra("result");
                bank_name.setText(bname);
                // The returned name is compared with every loaded bank, so if two banks share a
                // name the values of the later one win.
                for (int i = 0; i < bankList.size(); i++) {
                    if (bname.equals(bankList.get(i).getBankName())) {
                        bankId = bankList.get(i).getId();
                        bankCode = bankList.get(i).getBankCode();
                        bankName = bankList.get(i).getBankName();
                        startWith = bankList.get(i).getStartWith();
                        totalDigits = bankList.get(i).getTotalDigits();
                        // The hint below the field shows whichever rules the bank has; for example
                        // startWith "5" with totalDigits "11" reads "Account number starts with 5
                        // and is 11 digits long."
                        if(!bankList.get(i).getStartWith().equals("")&&!bankList.get(i).getTotalDigits().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with "+bankList.get(i).getStartWith()+" and is "+bankList.get(i).getTotalDigits()+" digits long.");
                        }else if(!bankList.get(i).getStartWith().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with "+bankList.get(i).getStartWith());
                        }else if(!bankList.get(i).getTotalDigits().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number is "+bankList.get(i).getTotalDigits()+" digits long.");
                        }else{
                            start_length_no.setVisibility(View.GONE);
                        }
                        // Clearing drops any number typed under the previous bank's rules, and as
                        // the acc_no watcher fires, the button also returns to the validation
                        // step.
                        acc_no.setText("");
                        // The input is capped at the bank's digit count, e.g. "11" allows at most
                        // 11 characters; a bank with no count or a comma list of counts gets no
                        // cap.
                        acc_no.setFilters(new InputFilter[0]);
                        if(!bankList.get(i).getTotalDigits().equals("") && !bankList.get(i).getTotalDigits().contains(","))  acc_no.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(bankList.get(i).getTotalDigits()))});
                    }
                }
            }catch (Exception e){
                // Any exception is only printed; fields already set before it keep their new
                // values.
                e.printStackTrace();
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the form, wires the listeners and then starts both list loads; progress_alert()
        // has to run before those loads because callBankservice shows the dialog it builds.
        View root =inflater.inflate(R.layout.activity_add_beneficiary, container, false);
        // The fragment instance, and so the loaded lists and the selected bank, is kept when the
        // host activity is recreated.
        setRetainInstance(true);
        ButterKnife.bind(this,root);
        transfer_type_txt.setVisibility(View.GONE);
        transfer_type_layout.setVisibility(View.GONE);
        // Beneficiary data stored elsewhere is read from "sharedBenefitlist"; an empty "BeneList"
        // value skips the JSON parse.
        benefitPrefs=getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        benefitPrefs.edit();
        progress_alert();
        // Session token sent with every server call in this fragment; empty when none is stored.
        token=Myfunctions.getSharedpreference(getActivity(),"token","");
        benefitPrefs.getString("mobile","");
        benefitPrefs.getString("remetterId","");
        beneficiaryListJson = benefitPrefs.getString("BeneList", "");
        if(!beneficiaryListJson.isEmpty()){
            gson=new Gson();
            beneficiaryList = gson.fromJson(beneficiaryListJson, new TypeToken<List<General_Response.BenefiListBean>>(){}.getType());
            Log.d("beneficiarylist",beneficiaryList.toString());
        }
        check_ifsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty IFSC only marks the field; mode 2 shows the branch details without
                // submitting anything.
                if(!ifsc_no.getText().toString().equals("")){
                    callValidateIfscservice(v,2);
                }else{
                    ifsc_no.setError("Enter IFSC Code!");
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
                // The label captured at creation belongs to the validation step, so any edit, even
                // retyping the same number, sends the button back to step one.
                add_beneficiary.setText(validateLabel);
            }
        });
        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested checks run only when a network is present and validate() passes;
                // otherwise the click does nothing here.
                if(Myfunctions.isNetworkpresent(getActivity()))
                if (validate()) {
                    // The label holds the step: "Add Beneficiary" is set only after a successful
                    // account check, so it routes to the IFSC check and submit, and any other
                    // label runs the account check.
                    if (add_beneficiary.getText().toString().equals("Add Beneficiary")) {
                        add_beneficiary.setEnabled(false);
                        callValidateIfscservice(v, 1);
                    } else {
                        add_beneficiary.setEnabled(false);
                        callBenificiaryValidate(v);
                    }
                }
            }
        });

        transfer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the shown name back to its id with equals; the placeholder matches no bean
                // and is reset to an empty id just below.
                for (int i=0;i<typeList.size();i++) {
                   if(parent.getSelectedItem().equals(typeList.get(i).getType()))
                       transferTypeId=typeList.get(i).getId();
                }
                if(parent.getSelectedItem().equals("Select Transfer Type")){
                   transferTypeId="";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Type "1" fills the banks and "2" the transfer types; both requests run at the same time
        // and share the dialog.
        callBankservice("1");
        callBankservice("2");

        return root;
    }
    /**
     * Builds the shared wait dialog; since it cannot be cancelled by back or an outside touch,
     * only the server callbacks close it.
     */
    public  void progress_alert(){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }
    /**
     * Reuses the wait-dialog layout as a success box with a green title, the server message, an
     * image and a visible OK button; unlike the wait dialog, back can close it.
     */
    public  void successalertfin(String msg){
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.bottomSheet);
        dialog.setContentView(popupView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title_txt=(TextView)popupView.findViewById(R.id.title_txt);
        TextView response_msg=(TextView)popupView.findViewById(R.id.response_msg);
        Button button_ok=(Button) popupView.findViewById(R.id.button_ok);
        GifImageView gif_img=(GifImageView) popupView.findViewById(R.id.gif_img);
        title_txt.setTextColor(getActivity().getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent bene = new Intent(getActivity(), YapayBeneficiaryList.class);
                // The list screen gets the "max_limit" extra that started the host activity,
                // passed along unchanged.
                bene.putExtra("max_limit",getActivity().getIntent().getStringExtra("max_limit"));
                startActivity(bene);
                // Finishing the host means that back from the beneficiary list does not return to
                // this form.
                getActivity().finish();
            }
        });


    }
}
