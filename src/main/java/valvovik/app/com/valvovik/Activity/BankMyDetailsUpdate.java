/*
 * Edits one saved bank record. onCreate asks for three lookup lists (banks, account types, payment
 * modes), and each answer, good or failed, calls listDone. When the third has answered, the saved
 * record is fetched and shown in the fields and spinners. The bank is picked on SearchViewActivity
 * and the two spinners map the shown name back to an id, so the three id fields hold the choice
 * that submit checks in validate and sends in callUpdateBank. Tapping OK on the success dialog
 * returns RESULT_OK and closes the screen.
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
import valvovik.app.com.valvovik.Response.BankDetailsGetResponse;
import valvovik.app.com.valvovik.Response.BankResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares its layout, activity_bank_my_details_add, with the add screen; onCreate changes the title
 * and button text to make it an update form.
 */
public class BankMyDetailsUpdate extends AppCompatActivity {
    @BindView(R.id.bank_name)
    EditText bank_name;
    @BindView(R.id.branch_name)
    EditText branch_name;
    @BindView(R.id.acc_no)
    EditText acc_no;
    @BindView(R.id.ifsc_no)
    EditText ifsc_no;
    @BindView(R.id.acc_holder_name)
    EditText acc_holder_name;
    @BindView(R.id.account_type)
    Spinner account_type;
    @BindView(R.id.pay_mode)
    Spinner pay_mode;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Session token read from shared preferences and sent with every request here.
     */
    String token;
    /**
     * A single non-cancelable progress dialog, built once by progress_alert and shown by every
     * request.
     */
    Dialog progressDialog;
    ArrayAdapter<String> accountTypeAdapter, payModeAdapter;
    /**
     * Server ids of the chosen bank, account type and payment mode. An empty string means nothing
     * is chosen, and validate rejects it.
     */
    String bankId = "", accountTypeId="", paymentModeId="";
    /**
     * Bank names in server order, handed to the search screen. Unlike the two spinner lists below,
     * it has no placeholder row.
     */
    ArrayList<String> bankNames = new ArrayList<>();
    /**
     * Spinner rows for account types: the placeholder at index 0, then one name per entry of
     * accountTypes, so row i+1 is entry i.
     */
    ArrayList<String> accountTypeNames = new ArrayList<>();
    ArrayList<String> paymentModeNames = new ArrayList<>();
    /**
     * Beans as sent by the server for each list, kept to translate between a shown name and its
     * id.
     */
    ArrayList<BankResponse.ListBean> banks = new ArrayList<>();
    ArrayList<BankResponse.ListBean>  accountTypes = new ArrayList<>();
    ArrayList<BankResponse.ListBean>  paymentModes = new ArrayList<>();
    /**
     * Counts answered list calls, successes and failures alike, so listDone can tell when all
     * three are in.
     */
    int loadedListCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_my_details_add);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle("Update Bank Detail");
        submit.setText("Update");
        // An empty token is still sent; a -1 status from the server then leads to the login
        // screen.
        token=Myfunctions.getSharedpreference(this,"token","");
        // Must run before the first request, because every request calls progressDialog.show().
        progress_alert();
        // The argument selects both the server list and the branch in getCommonService: 1 for
        // banks, 2 for account types, anything else for payment modes.
        getCommonService(1);
        getCommonService(2);
        getCommonService(3);
        // The listener also runs when setSelection changes the row in code, so accountTypeId
        // follows whatever row is shown.
        account_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Maps the shown name back to its id by exact name match. With duplicate names the
                // last match wins. The "Select Account Type" row matches no entry, so choosing it
                // clears accountTypeId.
                String get_selected = parent.getSelectedItem().toString();
                accountTypeId = "";
                for (int i=0;i<accountTypes.size();i++)
                {
                    try {
                        if (get_selected.equals(accountTypes.get(i).getName())) {
                            accountTypeId = accountTypes.get(i).getId();
                        }
                    }catch (Exception e){}
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        pay_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Same name-to-id lookup as for account type. The "Select Payment Mode" row clears
                // paymentModeId.
                String get_selected = parent.getSelectedItem().toString();
                paymentModeId = "";
                for (int i=0;i<paymentModes.size();i++)
                {
                    try {
                        if (get_selected.equals(paymentModes.get(i).getName())) {
                            paymentModeId = paymentModes.get(i).getId();
                        }
                    }catch (Exception e){}
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Nothing happens on a tap without a network connection. With one, the request goes out
        // only after every check in validate passes.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Myfunctions.isNetworkpresent(BankMyDetailsUpdate.this))
                {
                    if (validate()){
                        callUpdateBank();
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one message shows at a time.
     * The bank and spinner checks show an alert; the text checks go through
     * Myfunctions.isEditTextEmpty.
     */
    private boolean validate() {
        if (bankId.isEmpty()){
            Myfunctions.alert(this,"Bank","Select Bank");
            return false;
        }else if (branch_name.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(branch_name,"Branch Name");
            return false;
        }else if (acc_no.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(acc_no,"Account Number");
            return false;
        }else if (ifsc_no.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(ifsc_no,"IFSC Code");
            return false;
        }else if (acc_holder_name.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(acc_holder_name,"Account Holder Name");
            return false;
        }else if (accountTypeId.isEmpty()){
            Myfunctions.alert(this,"Account Type","Select Account Type");
            return false;
        }else if (paymentModeId.isEmpty()){
            Myfunctions.alert(this,"Payment Mode","Select Payment Mode");
            return false;
        }else {
            return true;
        }
    }

    /**
     * Finds the row whose text equals the value, checking every row so the last match wins. It
     * returns 0 when nothing matches, which on these spinners is the placeholder row. Example:
     * with rows ["Select Account Type", "Savings", "Current"], "Current" gives 2.
     */
    private int getIndex(Spinner spinner, String valueToBeSelected) {
        int index = 0;
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(valueToBeSelected)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Called only from listDone, after all three lists, so the saved ids can be looked up in them.
     */
    private void callGetDetailsservice() {
        progressDialog.show();
        // The "bank_id" extra identifies the record. It is used again as the record key in
        // callUpdateBank.
        Myfunctions.getApi().getmybank(token,getIntent().getStringExtra("bank_id")).enqueue(new Callback<BankDetailsGetResponse>() {
            @Override
            public void onResponse(Call<BankDetailsGetResponse> call, Response<BankDetailsGetResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 fills the form. 0 and unknown codes show the server message. -1
                    // clears the stored token and restarts at login with a cleared task. A null
                    // body or any other exception is caught, printed and shown as a toast.
                    if (response.body().getStatus()==1)
                    {
                        acc_no.setText(response.body().getBankDetails().getAccountNumber());
                        branch_name.setText(response.body().getBankDetails().getBranchName());
                        ifsc_no.setText(response.body().getBankDetails().getIfscCode());
                        acc_holder_name.setText(response.body().getBankDetails().getAccountHolderName());
                        // The bank id comes from the "bank_id_list" extra, not from the response,
                        // and it is the id matched against the bank list.
                        bankId=getIntent().getStringExtra("bank_id_list");
                        accountTypeId = response.body().getBankDetails().getAccountType();
                        paymentModeId = response.body().getBankDetails().getModeOfPayment();
                        // If no bank in the list has this id, bank_name stays empty while bankId
                        // is still set, so validate lets the form through.
                        for (int i =0;i<banks.size();i++){
                            if (bankId.equals(banks.get(i).getBankId())){
                                bank_name.setText(banks.get(i).getBankName());
                            }
                        }
                        // Turns the saved account type id into its name and selects the row with
                        // that name. Selecting fires the listener, which sets accountTypeId again
                        // from the name.
                        for (int i = 0; i <accountTypes.size() ; i++) {
                            if (response.body().getBankDetails().getAccountType().equals(accountTypes.get(i).getId())){
                                account_type.setSelection(getIndex(account_type,accountTypes.get(i).getName()));
                            }
                        }
                        for (int i = 0; i <paymentModes.size() ; i++) {
                            if (response.body().getBankDetails().getModeOfPayment().equals(paymentModes.get(i).getId())){
                                pay_mode.setSelection(getIndex(pay_mode,paymentModes.get(i).getName()));
                            }
                        }
                    }else if (response.body().getStatus() == 0){
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else if (response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsUpdate.this,"token","");
                            startActivity(new Intent(BankMyDetailsUpdate.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                    Toast.makeText(BankMyDetailsUpdate.this, "Unable to load bank details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BankDetailsGetResponse> call, Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }
        });

    }
    /**
     * The three calls can answer in any order. The branches only append to their own lists, so the
     * order does not change what ends up in them.
     */
    private void getCommonService(final Integer listType) {
        progressDialog.show();
        Myfunctions.getApi().getbankcommonlist(token,listType).enqueue(new Callback<BankResponse>() {
            @Override
            public void onResponse(Call<BankResponse> call, Response<BankResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus()==1)
                    {
                        // Bank names get no placeholder row, because they feed the search screen
                        // and not a spinner.
                        if (listType==1)
                        {
                            banks.addAll(response.body().getList());
                            for (int i =0;i<banks.size();i++){
                                bankNames.add(banks.get(i).getBankName());

                            }
                        }else if (listType==2){
                                // The placeholder goes in first so that the listener's name lookup
                                // finds no match for it and clears accountTypeId.
                                accountTypeNames.add("Select Account Type");
                                accountTypes.addAll(response.body().getList());
                                for (int i =0;i<accountTypes.size();i++){
                                    accountTypeNames.add(accountTypes.get(i).getName());
                                }

                        }else {
                            paymentModeNames.add("Select Payment Mode");
                            paymentModes.addAll(response.body().getList());
                            for (int i =0;i<paymentModes.size();i++){
                                paymentModeNames.add(paymentModes.get(i).getName());
                            }
                        }
                        // Set again on each successful list answer. The search screen gets
                        // bankNames as it is when tapped, empty if the bank list has not loaded.
                        bank_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 1 is the one onActivityResult checks for.
                                startActivityForResult(new Intent(BankMyDetailsUpdate.this,SearchViewActivity.class).putStringArrayListExtra("list",bankNames).putExtra("title","Select Bank"),1);
                            }
                        });
                        // Both spinner adapters are rebuilt on every successful answer from the
                        // names received so far. The saved values are applied only after all three
                        // answers, in callGetDetailsservice, so these rebuilds come first.
                        accountTypeAdapter=new ArrayAdapter<String>(BankMyDetailsUpdate.this,R.layout.simple_spinner_item,accountTypeNames);
                        accountTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        account_type.setAdapter(accountTypeAdapter);

                        payModeAdapter=new ArrayAdapter<String>(BankMyDetailsUpdate.this,R.layout.simple_spinner_item,paymentModeNames);
                        payModeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        pay_mode.setAdapter(payModeAdapter);
                    }else if (response.body().getStatus() == 0){
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else if (response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsUpdate.this,"token","");
                            startActivity(new Intent(BankMyDetailsUpdate.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                }
                // Runs after the status handling on every response, including a null body caught
                // above, so the count reaches 3 even when a list fails.
                listDone();
            }

            @Override
            public void onFailure(Call<BankResponse> call, Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
                listDone();
            }
        });


    }

    /**
     * The saved details are requested once all three list calls have answered, so they are matched
     * against every list that loaded.
     */
    private void listDone() {
        if (++loadedListCount==3){
            callGetDetailsservice();
        }
    }

    /**
     * Handles the bank picked on the search screen. The name goes into bank_name even when no bank
     * matches it; in that case bankId keeps its previous value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode==1&&resultCode==RESULT_OK){
            String result = intent.getStringExtra("result");
            bank_name.setText(result);
            for (int i=0;i<banks.size();i++){
                try {
                    // A null result throws here on every pass and is caught each time, which also
                    // leaves bankId unchanged.
                    if (result.equals(banks.get(i).getBankName())) {
                        bankId = banks.get(i).getBankId();
                    }
                }catch (Exception e){}
            }

        }
    }

    private void callUpdateBank() {
        progressDialog.show();
        // Sends the record key from the "bank_id" extra, the chosen ids and the raw text of the
        // four fields, without trimming.
        Myfunctions.getApi().updatemybank(token,getIntent().getStringExtra("bank_id"),bankId,branch_name.getText().toString(),acc_holder_name.getText().toString(),acc_no.getText().toString(),ifsc_no.getText().toString(),accountTypeId,paymentModeId).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    submit.setEnabled(true);
                    if (response.body().getStatus()==1)
                    {
                        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View dialoglayout = layoutinflater.inflate(R.layout.progress_alert_dialog, null);
                        // The success dialog reuses the progress layout and cannot be cancelled,
                        // so only the OK button closes it.
                        final Dialog alertDialog = new Dialog(BankMyDetailsUpdate.this,R.style.bottomSheet);
                        alertDialog.setContentView(dialoglayout);
                        alertDialog.setCancelable(false);alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        TextView title = (TextView) dialoglayout.findViewById(R.id.title_txt);
                        TextView response_msg = (TextView) dialoglayout.findViewById(R.id.response_msg);
                        Button ok = (Button) dialoglayout.findViewById(R.id.button_ok);
                        GifImageView gifImageView = (GifImageView) dialoglayout.findViewById(R.id.gif_img);
                        title.setTextColor(getResources().getColor(R.color.colorGreen));
                        title.setText("Success");
                        response_msg.setText(response.body().getMsg());
                        gifImageView.setImageResource(R.drawable.marks);
                        ok.setVisibility(View.VISIBLE);
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // RESULT_OK tells the launching screen the update succeeded before
                                // this screen finishes.
                                setResult(RESULT_OK,new Intent());
                                finish();
                            }
                        });
                    }else if (response.body().getStatus() == 0){
                        // Status 0 shows a blocking alert here, where the other calls use a toast.
                        Myfunctions.alert(BankMyDetailsUpdate.this,"Failed",response.body().getMsg());
                    }else if (response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsUpdate.this,"token","");
                            startActivity(new Intent(BankMyDetailsUpdate.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(BankMyDetailsUpdate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                    Toast.makeText(BankMyDetailsUpdate.this, "Unable to update bank details", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable e) {
                progressDialog.dismiss();
                e.printStackTrace();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Only builds the dialog; the request methods show and dismiss it. Because it cannot be
     * cancelled, back and outside taps do not close it while a request is running.
     */
    public void progress_alert(){
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = layoutinflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(dialoglayout);
        progressDialog.setCancelable(false);progressDialog.setCanceledOnTouchOutside(false);
    }
}
