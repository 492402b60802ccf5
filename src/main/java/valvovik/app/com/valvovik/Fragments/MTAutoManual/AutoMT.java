/*
 * Screen for adding a money-transfer beneficiary in two passes over one button. onCreateView reads
 * the remitter's mobile, remitter id and cached beneficiary list from the "sharedBenefitlist"
 * preferences, then loads the bank list so that picking a bank (onActivityResult) can set the
 * account-number rules and the IFSC field. While the button reads "Validate", a confirmation
 * dialog leads to a paid name lookup, and success relabels the button "Add Beneficiary". A second
 * press re-checks the IFSC code and then calls callrecharge, which either saves the returned list
 * and shows a success dialog or hands off to OTPVerification. Any edit to the account number
 * resets the label, so the name lookup must be redone.
 */
package valvovik.app.com.valvovik.Fragments.MTAutoManual;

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

import static android.app.Activity.RESULT_OK;

/**
 * Fragment whose fields carry the state shared by the network callbacks: the selected bank's code
 * and rules, the fee text and the beneficiary list kept in preferences.
 */
public class AutoMT extends Fragment {

    /**
     * Built once in progress_alert and shown and dismissed around every network call. It cannot be
     * cancelled, so it has to be dismissed on every response and failure path.
     */
    Dialog progressDialog;

    @BindView(R.id.bank_name)
    EditText bank_name;

    @BindView(R.id.acc_no)
    EditText acc_no;

    @BindView(R.id.ifsc_no)
    EditText ifsc_no;

    @BindView(R.id.mobNo)
    EditText mobNo;

    @BindView(R.id.mobile_txt)
    TextView mobile_txt;

    @BindView(R.id.ben_name)
    EditText ben_name;

    @BindView(R.id.ben_name_txt)
    TextView ben_name_txt;


    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.add_beneficiary)
    Button add_beneficiary;

    @BindView(R.id.mobile_val_alert)
    TextView mobile_val_alert;

    @BindView(R.id.start_length_no)
    TextView start_length_no;

    @BindView(R.id.bank_details)
    TextView bank_details;

    @BindView(R.id.bank_address)
    TextView bank_address;

    @BindView(R.id.ben_validate)
    TextView ben_validate;

    @BindView(R.id.ben_validate_layout)
    LinearLayout ben_validate_layout;

    /**
     * Editor for the "sharedBenefitlist" preferences. callrecharge writes the updated list and the
     * beneficiary and request ids through it.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    String remitterId;
    String mobile;
    /**
     * JSON text of the cached beneficiaries. An empty string means nothing is cached, and then
     * beneList stays an empty list.
     */
    String beneListJson;

    @BindView(R.id.ifsc_layout)
    LinearLayout ifsc_layout;

    String token;
    /**
     * Parsed from beneListJson at start-up. callrecharge appends new entries to it and writes the
     * whole list back as JSON.
     */
    List<General_Response.BenefiListBean> beneList = new ArrayList<General_Response.BenefiListBean>();
    List<General_Response.BenefiListBean> newBeneList = new ArrayList<General_Response.BenefiListBean>();
    /**
     * Code of the bank picked in onActivityResult. It stays "" until a bank whose name matches is
     * found in bankList, and it is sent with the name lookup.
     */
    String bankCode = "";
    Gson gson;
    /**
     * Full bank records from the last bank-list response. Entries sit at the same indexes as
     * bankNames, because both lists are cleared and filled from the same response.
     */
    ArrayList<BanklistResponse.BankListBean> bankList= new ArrayList<BanklistResponse.BankListBean>();

    /**
     * Names shown in the search screen. Only the chosen name comes back, and onActivityResult
     * matches it against bankList to recover the full record.
     */
    ArrayList<String> bankNames = new ArrayList<String>();

    String bankName;
    @BindView(R.id.check_ifsc)
    ImageView check_ifsc;
    /**
     * Fee text from the bank-list response, shown in the confirmation dialog and in the success
     * message. It stays "" if that response has not succeeded.
     */
    String apiCharge= "";
    /**
     * Set of allowed first characters for the selected bank. "" turns the check in validate off.
     */
    String startWith = "";
    /**
     * Comma-separated allowed account lengths for the selected bank, such as "11,14". "" turns the
     * length check off.
     */
    String totalDigits = "";
    /**
     * The account field's original filters, saved before any bank-specific length filter replaces
     * them, so choosing another bank can restore them first.
     */
    InputFilter[] accNoDefaultFilters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final  View view = inflater.inflate(R.layout.activity_add_beneficiary, container, false);
        // Keeping the instance across configuration changes preserves the bank list, the selected
        // bank rules and the cached beneficiaries held in fields.
        this.setRetainInstance(true);
        ButterKnife.bind(this, view);
        // Captured right after binding, before onActivityResult can install a LengthFilter, so
        // this always holds the layout's own filters.
        accNoDefaultFilters = acc_no.getFilters();

        sharedPreferences = getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);
        editor= sharedPreferences.edit();

        // Must run before callBankservice at the end of this method, which shows progressDialog
        // right away.
        progress_alert();

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        sharedPreferences = getActivity().getSharedPreferences("sharedBenefitlist", Context.MODE_PRIVATE);

        // The IFSC check icon is shown from the start. Tapping it looks up the branch details for
        // whatever code is typed.
        check_ifsc.setVisibility(View.VISIBLE);
        mobile = sharedPreferences.getString("mobile", "");
        remitterId = sharedPreferences.getString("remetterId", "");
        beneListJson = sharedPreferences.getString("BeneList", "");

        // The name and mobile fields stay hidden until a successful name lookup reveals the name
        // field. The mobile sent to the server comes from preferences, not from this field.
        ben_name_txt.setVisibility(View.GONE);
        ben_name.setVisibility(View.GONE);

        mobile_txt.setVisibility(View.GONE);
        mobNo.setVisibility(View.GONE);

        mobile_val_alert.setVisibility(View.GONE);
        // The label is the state flag for the main button: "Validate" means the name lookup is
        // still needed, and "Add Beneficiary" means the lookup passed.
        add_beneficiary.setText("Validate");
        add_beneficiary.setBackground(getResources().getDrawable(R.color.blue_text));

        if (!beneListJson.isEmpty()){
            gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BenefiListBean objects instead of generic maps.
            beneList = gson.fromJson(beneListJson, new TypeToken<List<General_Response.BenefiListBean>>() {
            }.getType());
        }


      check_ifsc.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Type 2 asks only for branch details. Here view is the icon itself, so the icon is
              // disabled until the response arrives.
              if (!ifsc_no.getText().toString().equals("")){
                  callValidateIfscservice(view, 2);
              }else{
                  ifsc_no.setError("Enter IFSC Code!");
              }
          }
      });




        add_beneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both the connection check and the form check must pass before either branch
                // runs. validate reports its own error, so nothing else is shown here.
                if (Myfunctions.isNetworkpresent(getActivity()) && validate()) {

                    // Second press after a successful lookup. The IFSC code is checked again, with
                    // type 1, and only a status of 1 goes on to callrecharge.
                    if (add_beneficiary.getText().toString().equals("Add Beneficiary")) {

                        add_beneficiary.setEnabled(false);
                         callValidateIfscservice(view, 1);
                    }else{

                        // First press: the user must confirm the fee before the name lookup is
                        // sent, because the lookup charges apiCharge from the wallet.
                        View logoutView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logout_alert, null);
                        final Dialog logoutdialog = new Dialog(getActivity(), R.style.bottomSheet);
                        logoutdialog.setContentView(logoutView);
                        logoutdialog.setCancelable(true);
                        // Back can close the dialog, but a tap outside cannot, so a stray touch
                        // does not dismiss the fee prompt.
                        logoutdialog.setCanceledOnTouchOutside(false);
                        logoutdialog.show();

                        GifImageView gif_img = logoutView.findViewById(R.id.gif_img);
                        TextView title_txt = logoutView.findViewById(R.id.title_txt);
                        TextView response_msg = logoutView.findViewById(R.id.response_msg);
                        Button cancel = logoutView.findViewById(R.id.cancel);
                        Button button_ok = logoutView.findViewById(R.id.button_ok);

                        gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
                        title_txt.setText("Apply this service?");

                        response_msg.setText("For checking beneficiary Name will charge \u20b9 "+apiCharge);
                        cancel.setText("Cancel");
                        button_ok.setText("Yes, Apply!");

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logoutdialog.dismiss();
                            }
                        });
                        button_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The main button stays disabled while the lookup runs, and the
                                // response or failure handler enables it again.
                                logoutdialog.dismiss();
                                add_beneficiary.setEnabled(false);
                                callBenificiaryValidate(view);
                            }
                        });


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
                // The relabel happens on every edit, including the clear done in onActivityResult
                // when a bank is picked.
                add_beneficiary.setText("Validate");
            }
        });
        callBankservice();
        return view;
    }

    /**
     * Inflates the shared progress layout into a bottom-sheet style dialog. It only builds the
     * dialog, and callers show it.
     */
    public void progress_alert(){

        View alertDialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(alertDialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Fetches the banks for this token. On success it fills bankNames and bankList, wires the bank
     * field to the search screen and stores the fee.
     */
    private void callBankservice() {
        progressDialog.show();
        Myfunctions.getApi().banklist(token).enqueue(new Callback<BanklistResponse>() {
            @Override
            public void onResponse(Call<BanklistResponse> call, final Response<BanklistResponse> response) {

                progressDialog.dismiss();

                  try {

                      // Status 1 is success. Other statuses only show the server message, and the
                      // bank field then has no click handler, so no bank can be picked.
                      if (response.body().getStatus()==1){

                          bankNames.clear();
                          bankList.clear();
                          // Names are added in the response's order, so index i in bankNames
                          // matches index i in bankList.
                          for (int i=0; i<response.body().getBankList().size(); i++ ){

                              bankNames.add(response.body().getBankList().get(i).getBankName());

                          }

                          bankList.addAll(response.body().getBankList());

                          // The listener is attached only after the list arrives, so a tap before
                          // then opens nothing. It always sends the current contents of bankNames.
                          bank_name.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View view) {

                                  // Request code 101 is the one onActivityResult checks before it
                                  // reads the "result" extra.
                                  startActivityForResult(new Intent(getActivity(), SearchViewActivity.class)
                                          .putStringArrayListExtra("list", bankNames)
                                          .putExtra("title", "Select Bank"), 101);
                              }
                          });
                          apiCharge = response.body().getApiCharge();


                      } else if (response.body().getStatus()==0) {
                          Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                      } else {
                          Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                      }

                  }catch (Exception e) {
                      // Any exception while reading the response, including a missing body, lands
                      // here and is only printed. The screen keeps its previous state.
                      System.out.println("MainActivity"+e);
                  }

            }

            @Override
            public void onFailure(Call<BanklistResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();


            }
        });
    }

    // Validate Beneficiary
    private void callBenificiaryValidate(final View view) {

        // view is the dialog's confirm button, disabled while the request runs.
        view.setEnabled(false);
        progressDialog.show();

        try {

            String beniAcNo = acc_no.getText().toString();
            String ifsc = ifsc_no.getText().toString();
            // Sends the IFSC, the bank code and name from the selected bank, the typed account
            // number and the remitter's mobile. The server returns the registered account holder's
            // name.
            Myfunctions.getApi().beneficiaryvalidate(token, ifsc, bankCode, bankName, beniAcNo, mobile).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, final Response<General_Response> response) {

                    view.setEnabled(true);
                    progressDialog.dismiss();
                    add_beneficiary.setEnabled(true);

                    // A missing body is checked here before any field is read, so the user sees a
                    // message and the button is already enabled again.
                    if (response.body() == null) {
                        Toast.makeText(getActivity(), "Could not confirm the account validation.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // On success, the returned name is both shown in the message and put into
                    // ben_name, which callrecharge later sends as the beneficiary name.
                    if (response.body().getStatus() == 1) { //success
                        add_beneficiary.setText("Add Beneficiary");
                        ben_validate.setText("It is valid Account. The Beneficiary name of this account is : "+response.body().getBeneficiary_name()+". This service charged Rs. "+apiCharge+" from your wallet. Thank you.");
                        ben_validate_layout.setVisibility(View.VISIBLE);
                        ben_name_txt.setVisibility(View.VISIBLE);
                        ben_name.setVisibility(View.VISIBLE);
                        add_beneficiary.setBackground(getResources().getDrawable(R.drawable.recharge_btn));
                        ben_name.setText(response.body().getBeneficiary_name());


                    } else if (response.body().getStatus() == 0) {
                        add_beneficiary.setEnabled(true);

                        Myfunctions.alert(getActivity(), response.body().getMsg(),response.body().getResponse_msg());

                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.setSharedpreference(getActivity(), "token", "");
                        startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    add_beneficiary.setEnabled(true);

                }
            });

        }catch (Exception e){

        }

    }

    //validate IFSC Code
    private void callValidateIfscservice( final View view, final int type) {

        // type 1 comes from the main button and continues to callrecharge, and type 2 comes from
        // the icon and only shows branch details.
        progressDialog.show();
        view.setEnabled(false);
        Myfunctions.getApi().beneficiaryifsccodevalidate(token, ifsc_no.getText().toString()).enqueue(new Callback<BeneficiaryDetails>() {
            @Override
            public void onResponse(Call<BeneficiaryDetails> call, final Response<BeneficiaryDetails> response) {
                progressDialog.dismiss();
                view.setEnabled(true);
                // The main button is enabled again here even for type 2, whatever state it was in
                // before.
                add_beneficiary.setEnabled(true);

                try {

                    if (response.body().getStatus()==1){

                        // For type 1 the IFSC check is only a gate. The add request starts only
                        // after the server reports status 1 for this code.
                        if (type==1){

                            callrecharge(add_beneficiary);

                        }else {

                            bank_address.setVisibility(View.VISIBLE);
                            bank_details.setVisibility(View.VISIBLE);
                            // The branch goes in bank_details and the address in bank_address, and
                            // both stay visible afterwards even if the code is edited.
                            bank_details.setText(response.body().getBankDetails().getBRANCH());
                            bank_address.setText(response.body().getBankDetails().getADDRESS());
                        }

                    }
                    else if (response.body().getStatus()==0) {
                        Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                }catch (Exception e) {
                    // A missing body or bank details object ends here. The dialog is dismissed
                    // again so it does not stay on screen.
                    progressDialog.dismiss();
                    System.out.println("MainActivity"+e);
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
     * Sends the add request with the looked-up name, the account, the IFSC and the remitter data.
     * The server code in the reply chooses between finishing here and going to OTP verification.
     */
    private void callrecharge(final View view) {

        view.setEnabled(false);
        progressDialog.show();

        try {

            // The name is trimmed because it was filled from the lookup response and may have been
            // edited.
            String benificiaryname = ben_name.getText().toString().trim();
            String beniAcNo = acc_no.getText().toString();
            String ifsc = ifsc_no.getText().toString();
            Myfunctions.getApi().getmoneytransferaddbeneficiary(token, benificiaryname ,"1", beniAcNo, "1", ifsc, mobile, "India", remitterId, mobile).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, final Response<General_Response> response) {

                    view.setEnabled(true);
                    progressDialog.dismiss();
                    //Getmoney transfer add beneficiary
                    try {

                        if (response.body().getStatus() == 1) { //success

                            // Server code 7 completes the add directly. The returned beneficiaries
                            // are appended to the cached list and saved back under "BeneList", the
                            // same key read at start-up.
                            if (response.body().getServer() == 7) {


                                // newBeneList is cleared first, so only this response's entries
                                // are appended and earlier responses are not added twice.
                                newBeneList.clear();
                                newBeneList.addAll(response.body().getBeneficiaryList());
                                beneList.addAll(newBeneList);

                                Gson gson = new Gson();
                                String json = gson.toJson(beneList);

                                editor.putString("BeneList", json);
                                // commit writes synchronously, so the list is stored before the
                                // success dialog can start BeneficiaryList.
                                editor.commit();
                                successalertfin(response.body().getMsg());

                            }

                            // Codes 8 and 3 store different ids before the shared OTP step below.
                            // 8 also stores the beneficiary value, and 3 also stores the request
                            // id.
                            if (response.body().getServer() == 8) {
                                editor.putString("Beneficiary", response.body().getBeneficiary());
                                editor.putString("beneficiaryid", response.body().getBeneficiaryid());
                                editor.commit();
                            }
                            if (response.body().getServer() == 3) {
                                editor.putString("beneficiaryid", response.body().getBeneficiaryid());
                                editor.putString("requestId", response.body().getRequestid());
                                editor.commit();
                            }

                            // Both OTP codes start OTPVerification with the request and
                            // beneficiary ids, and pass on max_limit from the intent that started
                            // the hosting activity. The activity then finishes, so Back skips this
                            // form.
                            if (response.body().getServer() == 3 || response.body().getServer() == 8) {
                                startActivity(new Intent(getActivity(), OTPVerification.class).
                                        putExtra("requestid", response.body().getRequestid())
                                        .putExtra("beneficiaryid", response.body().getBeneficiaryid()).putExtra("max_limit", getActivity().getIntent().getStringExtra("max_limit")));

                                getActivity().finish();

                            }

                        } else if (response.body().getStatus() == 0) {
                            add_beneficiary.setEnabled(true);
                            Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());

                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e1) {
                            }
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Exceptions in the response handling, including a missing body, are only
                        // printed, and the progress dialog has already been dismissed.
                        System.out.println("MainActivity"+e);
                    }

                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    view.setEnabled(true);
                    // Network failure re-enables the button so the user can retry. The label stays
                    // "Add Beneficiary", so a retry skips the name lookup.
                    Toast.makeText(getActivity(), "Unable to add beneficiary. Please try again.", Toast.LENGTH_LONG).show();
                }
            });

        }catch (Exception e){

        }

    }

    /**
     * Checks run in order and stop at the first failure, which is reported on that field or as an
     * alert. The empty check comes before the first-character check, so charAt(0) never sees an
     * empty string.
     */
    private boolean validate() {
        if (bank_name.getText().toString().isEmpty()){

            Myfunctions.alert(getActivity(), "Bank Name", "Select Bank Name");
            return false;
        }else   if (acc_no.getText().toString().isEmpty()){
            acc_no.setError("Enter Account Number");
            return false;
        }else if (!startWith.isEmpty() && !startWith.contains(String.valueOf(acc_no.getText().toString().charAt(0)))){
            acc_no.setError("Start with "+startWith);
            return false;
        }else if (!totalDigits.isEmpty()){
            // Each comma-separated entry is trimmed and compared with the typed length. With
            // totalDigits "11, 14", a 14-digit number matches the second entry and passes.
            String[] digits = totalDigits.split(",");
            boolean status = false;
            for (String digit: digits) {
                if (Integer.parseInt(digit.trim())==acc_no.getText().toString().length()){
                    status = true;
                }
            }
            if (!status){
                acc_no.setError("Enter "+totalDigits+" digit account number");
                return false;
            }
        }
        // Checked after the account rules. For banks whose IFSC layout is hidden, onActivityResult
        // has already filled this field with the main-branch code.
        if (ifsc_no.getText().toString().isEmpty()){
            ifsc_no.setError("Enter IFSC Code");
            return false;
        }


        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for the bank picker's request code and a confirmed pick. Cancelling the picker
        // leaves the previous bank and its rules in place.
        if (requestCode==101 && resultCode==RESULT_OK){
            try {
                String result = data.getStringExtra("result");
                bank_name.setText(result);
                // The loop does not stop at the first match, so if two banks share a name, the
                // last one's code and rules win.
                for (int i = 0; i<bankList.size(); i++){
                    if (result.equals(bankList.get(i).getBankName())){
                        bankCode = bankList.get(i).getBankCode();
                        bankName = bankList.get(i).getBankName();
                        startWith = bankList.get(i).getStartWith();
                        totalDigits = bankList.get(i).getTotalDigits();
                        try{
                        // Status "1" hides the IFSC entry and fills in the bank's main-branch IFSC
                        // code. Otherwise the user must type one.
                        if (bankList.get(i).getIfsc_status().equals("1")){
                            ifsc_layout.setVisibility(View.GONE);
                            ifsc_no.setText(bankList.get(i).getMainbranch_ifsc());

                        }else{
                            ifsc_layout.setVisibility(View.VISIBLE);
                            ifsc_no.setText("");

                        }}catch (Exception ex){}
                        // The hint text depends on which rules the bank has: both start and
                        // length, only start, or only length. With neither, the hint is hidden.
                        if(!bankList.get(i).getStartWith().equals("")&& !bankList.get(i).getTotalDigits().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with " +bankList.get(i).getStartWith()+" and is "+bankList.get(i).getTotalDigits()+" digits long.");
                        }else  if(!bankList.get(i).getStartWith().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number starts with "+bankList.get(i).getStartWith());
                        }else if(!bankList.get(i).getTotalDigits().equals("")){
                            start_length_no.setVisibility(View.VISIBLE);
                            start_length_no.setText("Account number is "+bankList.get(i).getTotalDigits()+" digits long.");
                        }else{
                            start_length_no.setVisibility(View.GONE);
                        }
                        // Clearing the account fires the text watcher, which resets the button to
                        // "Validate". The default filters go back before any new length limit is
                        // set.
                        acc_no.setText("");
                        acc_no.setFilters(accNoDefaultFilters);
                        if (!bankList.get(i).getTotalDigits().equals("")){
                            // The LengthFilter caps typing at the bank's digit count. For
                            // totalDigits "11", input stops at 11 characters.
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(Integer.parseInt(bankList.get(i).getTotalDigits()));
                            acc_no.setFilters(fArray);
                        }
                    }
                }
            }catch (Exception e){ e.printStackTrace();

            }
        }
    }

    /**
     * Shows a cancelable success dialog with the server message. Its OK button opens
     * BeneficiaryList, passes on max_limit from the hosting activity's intent and finishes the
     * current activity.
     */
    public void successalertfin(String msg) {


        View alertDialogView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        final Dialog successdailg = new Dialog(getActivity(), R.style.bottomSheet);
        successdailg.setContentView(alertDialogView);
        successdailg.setCancelable(true);
        successdailg.setCanceledOnTouchOutside(false);
        successdailg.show();

        TextView title_txt = alertDialogView.findViewById(R.id.title_txt);
        TextView response_msg = alertDialogView.findViewById(R.id.response_msg);
        Button ok_button = alertDialogView.findViewById(R.id.button_ok);

        GifImageView gif_img = alertDialogView.findViewById(R.id.gif_img);
        // Reuses the progress dialog's layout but sets a green "Success" title, a check-mark image
        // and a visible OK button on the new instance.
        title_txt.setTextColor(getActivity().getResources().getColor(R.color.colorGreen));

        title_txt.setText("Success");
        response_msg.setText(msg);
        gif_img.setImageResource(R.drawable.marks);
        ok_button.setVisibility(View.VISIBLE);

        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successdailg.dismiss();
                startActivity(new Intent(getActivity(), BeneficiaryList.class).putExtra("max_limit", getActivity().getIntent().getStringExtra("max_limit")));

                getActivity().finish();

            }
        });

    }
}
