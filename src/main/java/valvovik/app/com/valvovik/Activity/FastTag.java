/*
 * Collects a vehicle number, a bank, an optional mobile number, an amount and a paid flag, then
 * sends them to the server's fastagrequest call through a fixed chain of steps.
 * callFastagBankService loads the bank list when the screen opens, and only after that does the
 * bank field become clickable; the chosen name is turned into bankId in onActivityResult. Submit
 * runs validate, then callrechargedetails asks for a server preview shown in a popup, and Proceed
 * either calls callrecharge directly or first checks a PIN through callcheckpin. Every call shares
 * one non-cancelable progressDialog, and each callback branches on status 1, 0 and -1, with
 * anything else shown as a toast.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.EchallanPreviewResponse;
import valvovik.app.com.valvovik.Response.FastagBankResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MemberListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;

public class FastTag extends AppCompatActivity {

    /**
     * The bank EditText is used as a tap target: its text is set from the picker's result, and
     * bankId is derived from that text.
     */
    @BindView(R.id.bank)
    EditText bank;
   @BindView(R.id.title_challan_type)
    TextView title_challan_type;
    @BindView(R.id.challan_no)
    EditText challan_no;
    @BindView(R.id.mobile_no)
    EditText mobile_no;

    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.start_length_no)
    TextView start_length_no;
/**
 * Bank names in server order, handed to SearchViewActivity as the pick list; this is filled only
 * when the bank list call returns status 1.
 */
ArrayList<String>bankNames=new ArrayList<>();
    /**
     * Full bank entries in the same order as bankNames, kept so a picked name can be mapped back
     * to its id in onActivityResult.
     */
    ArrayList<FastagBankResponse.FastagBanklistBean> bankList=new ArrayList<>();

    /**
     * Shared by every server call. It is built once in progress_alert and cannot be cancelled by
     * the user, so each show needs a dismiss on every callback path or the screen stays blocked.
     */
    Dialog progressDialog;
    /**
     * bankId stays "" until a bank is picked, and validate() blocks submit until then. A non-empty
     * checkPin means the "checkpin" preference held a value when the screen opened and no preview
     * has failed since.
     */
    String token="",checkPin="",bankId="";


    /**
     * Order matters here: progress_alert must build progressDialog, and token must be read, before
     * callFastagBankService shows the dialog and sends the token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_tag);
        ButterKnife.bind(this);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        token= Myfunctions.getSharedpreference(FastTag.this,"token","");


        // The checkbox caption comes from a stored preference rather than from the layout, so an
        // unset preference leaves it blank.
        paid_label.setText(Myfunctions.getSharedpreference(FastTag.this,"amountpaid_label",""));

        checkPin=Myfunctions.getSharedpreference(FastTag.this,"checkpin","");



        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the click ends here and no preview is requested.
                if(!Myfunctions.isNetworkpresent(FastTag.this)){
                    return;
                }
                if(validate()){
                    callrechargedetails();

                }
            }
        });
        callFastagBankService();

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callFastagBankService() {
        progressDialog.show();
        Call<FastagBankResponse> call = Myfunctions.getApi().fastagbanklist(token);
        call.enqueue(new retrofit2.Callback<FastagBankResponse>() {
            @Override
            public void onResponse(Call<FastagBankResponse> call, retrofit2.Response<FastagBankResponse> response) {

                progressDialog.dismiss();
                try {
                    // response.body() is null when the HTTP call did not succeed, so getStatus()
                    // throws and the catch below only prints it; in that case the bank field never
                    // gets its click listener.
                    if (response.body().getStatus() == 1) {

                        for (int i=0;i<response.body().getFastagBanklist().size();i++){
                            bankNames.add(response.body().getFastagBanklist().get(i).getBankName());
                        }

                        bankList.addAll(response.body().getFastagBanklist()) ;
                        // The listener is attached only after the list arrives, so taps on the
                        // bank field before then do nothing. The picker is started with request
                        // code 1, which onActivityResult checks for.
                        bank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(FastTag.this, SearchViewActivity.class).putStringArrayListExtra("list",bankNames).putExtra("title","Select Bank"),1);
                            }
                        });
                    }
                    else if (response.body().getStatus() == 0) {

                        Toast.makeText(FastTag.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }
                    else {

                        Toast.makeText(FastTag.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e) {

                    System.out.println("MainActivity" + e);
                }


            }

            @Override
            public void onFailure(Call<FastagBankResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Sends the typed PIN with a freshly read token. Status 1 stores a marker in the checkpin
     * preference and goes straight on to callrecharge; status 0 clears it and shows the server's
     * message. The checkPin field itself is not changed here.
     */
    private void callcheckpin(final EditText pin_number) {
        progressDialog.show();
        try {
            String token= Myfunctions.getSharedpreference(FastTag.this,"token","");
            Call<MemberListResponse> call = Myfunctions.getApi().checkpin(token,pin_number.getText().toString());
            call.enqueue(new retrofit2.Callback<MemberListResponse>() {
                @Override
                public void onResponse(Call<MemberListResponse> call, retrofit2.Response<MemberListResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.setSharedpreference(FastTag.this,"checkpin","cheked");

                            callrecharge();
                        }
                        else if (response.body().getStatus() == 0) {
                            Myfunctions.setSharedpreference(FastTag.this,"checkpin","");
                            Myfunctions.alert(FastTag.this,"Failed", response.body().getMsg());
                            progressDialog.dismiss();
                        }
                        else if (response.body().getStatus() == -1) {

                            // Session expired: clear the token and return to login
                            try {
                                Myfunctions.setSharedpreference(FastTag.this, "token", "");
                                // The clear-task and new-task flags drop this screen and the rest
                                // of its task, so pressing back from login does not return here.
                                startActivity(new Intent(FastTag.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            catch (Exception e) {

                            }
                        }
                        else {

                            Toast.makeText(FastTag.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<MemberListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        catch (Exception e){
        }
    }

    /**
     * Reads every form field again when it runs instead of reusing the preview's values. The paid
     * flag is sent as the string "1" when the box is checked and "0" otherwise.
     */
    private void callrecharge() {
        progressDialog.show();

        try {


            // Only the mobile number is trimmed; the amount and vehicle number are sent exactly as
            // typed.
            String mobile_nobr = mobile_no.getText().toString().trim();
            String amountb = amount.getText().toString();


            String paid_lab =  "0";

            if(paid_label.isChecked() ){
                paid_lab="1";
            }


            Call<General_Response> call = Myfunctions.getApi().fastagrequest(token,bankId,
                    amountb,
                    mobile_nobr,
                    challan_no.getText().toString(),
                    paid_lab);

            call.enqueue(new retrofit2.Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, retrofit2.Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {

                            // Clearing amount means the next submit fails validate until a new
                            // amount is entered.
                            amount.setText("");
                            Myfunctions.successalertfin(FastTag.this, response.body().getMsg());

                        }
                        else if (response.body().getStatus() == 0) {

                            Myfunctions.alert(FastTag.this,"Failed", response.body().getMsg());

                        }
                        else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(FastTag.this, "token", "");
                                startActivity(new Intent(FastTag.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            catch (Exception e) {

                            }
                        }
                        else {

                            Toast.makeText(FastTag.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        catch (Exception e){
            // Dismisses the dialog if building or queueing the request throws, since no callback
            // would run to do it.
            progressDialog.dismiss();
        }
    }

    /**
     * Asks for a preview using only the token and the amount; bank, vehicle and mobile are not
     * sent here. The inflater is fetched before the call so the callback can build the popup with
     * it.
     */
    private void callrechargedetails() {
        progressDialog.show();
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        try {


            String amountb = amount.getText().toString();



            Call<EchallanPreviewResponse> call = Myfunctions.getApi().fastagpreview(token,amountb);

            call.enqueue(new retrofit2.Callback<EchallanPreviewResponse>() {
                @Override
                public void onResponse(Call<EchallanPreviewResponse> call, retrofit2.Response<EchallanPreviewResponse> response) {
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {

                            // The popup mixes sources: vehicle, mobile and paid state come
                            // straight from the form, while the three amounts come from the
                            // server.
                            View popupView = inflater.inflate(R.layout.fasttag_details_popup, null);
                            final Dialog b = new Dialog(FastTag.this);
                            b.setContentView(popupView);
                            b.setCancelable(true);
                            b.setCanceledOnTouchOutside(true);
                            b.show();


                            final ImageView close_icon = popupView.findViewById(R.id.close);
                            final TextView textViewchallan_no = popupView.findViewById(R.id.challan_no);
                            final TextView mobile_number = popupView.findViewById(R.id.mobile_number);
                            final TextView challan_amt = popupView.findViewById(R.id.challan_amt);
                            final TextView debit_amount = popupView.findViewById(R.id.debit_amount);
                            final TextView total_amt = popupView.findViewById(R.id.total_amt);
                            final TextView paid_sts = popupView.findViewById(R.id.paid_sts);
                            final Button modify = popupView.findViewById(R.id.modify);
                            final Button proceed = popupView.findViewById(R.id.proceed);

                            textViewchallan_no.setText(challan_no.getText().toString());

                            mobile_number.setText(mobile_no.getText().toString());

                            // For example, a preview with amount 500, extra debit 10 and total 510
                            // shows "Rs. 500", "Rs. 10" and "Rs. 510".
                            challan_amt.setText("Rs. "+response.body().getPreviewDetails().getAmount());

                            debit_amount.setText("Rs. "+response.body().getPreviewDetails().getExtraDebitAmount());

                            total_amt.setText("Rs. "+response.body().getPreviewDetails().getTotalAmount());


                            if(paid_label.isChecked()){
                                paid_sts.setText("PAID");
                            }else{
                                paid_sts.setText("NOT PAID");
                            }




                            close_icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    b.dismiss();
                                }
                            });

                            // Modify only closes the popup and leaves the form filled, so the user
                            // can edit it and submit again for a new preview.
                            modify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    b.dismiss();
                                }
                            });

                            proceed.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    b.dismiss();
                                    // Ask for the PIN only if it has not been verified yet
                                    if(!checkPin.equals("")) {
                                        callrecharge();
                                    }
                                    else{

                                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                        final View popup = inflater.inflate(R.layout.pin_popup, null);
                                        // This inner b shadows the preview popup's b, so the
                                        // listeners below close the PIN dialog; the preview popup
                                        // was already dismissed above.
                                        final Dialog b = new Dialog(FastTag.this,R.style.bottomSheet);

                                        b.setContentView(popup);
                                        b.setCancelable(true);
                                        b.setCanceledOnTouchOutside(true);
                                        b.show();

                                        final EditText pin_number = popup.findViewById(R.id.etPinNo);
                                        final ImageView close_icon = popup.findViewById(R.id.close);
                                        Button btn_ok = popup.findViewById(R.id.btn_pop_ok);


                                        btn_ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // An empty PIN keeps the dialog open. Otherwise the
                                                // dialog closes while callcheckpin's request runs,
                                                // and that result alone decides whether callrecharge
                                                // follows.
                                                if (pin_number.getText().toString().isEmpty()) {
                                                    Toast.makeText(FastTag.this, "Please enter your pin", Toast.LENGTH_LONG).show();
                                                } else {

                                                    callcheckpin(pin_number);
                                                    b.dismiss();

                                                }
                                            }
                                        });

                                        close_icon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                               b.dismiss();
                                            }
                                        });

                                    }
                                }
                            });

                        }
                        else if (response.body().getStatus() == 0) {
                            // A failed preview clears both the stored marker and the field, so the
                            // next Proceed asks for the PIN again.
                            Myfunctions.setSharedpreference(FastTag.this,"checkpin","");
                            checkPin = "";
                            Myfunctions.alert(FastTag.this,"Failed", response.body().getMsg());

                        }
                        else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(FastTag.this, "token", "");
                                startActivity(new Intent(FastTag.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            catch (Exception e) {

                            }
                        }
                        else {

                            Toast.makeText(FastTag.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e) {

                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<EchallanPreviewResponse> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        }
        catch (Exception e){
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time. The mobile number is optional, but if typed it must be exactly 10 characters: "98765"
     * fails and an empty field passes. Amount is checked for emptiness before
     * Myfunctions.isInvalidAmount sees it.
     */
    private  boolean validate() {


        if (challan_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(challan_no, "Vehicle number");
            return false;
        }
        else if (bankId.equals("")) {
            Myfunctions.alert(FastTag.this, "Bank", "Select Bank");
            return false;
        }
        else if (!mobile_no.getText().toString().isEmpty()&&10!=mobile_no.getText().toString().length()) {
            mobile_no.setError("Invalid mobile number!");
            return false;
        }
        else if (amount.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(amount, "Amount");
            return false;
        }

        else if (Myfunctions.isInvalidAmount(amount.getText().toString())) {

            Toast.makeText(FastTag.this, "Invalid Amount", Toast.LENGTH_LONG).show();
            return false;
        }


        return true;
    }

    /**
     * Only request code 1 with RESULT_OK is handled; a cancelled pick leaves the bank field and
     * bankId as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                String bankName = data.getStringExtra("result");
                bank.setText(bankName);

                // Names are compared ignoring case and the loop never stops early, so if two banks
                // share a name the later one's id wins. A name with no match leaves bankId at any
                // earlier value.
                for (int i = 0; i < bankList.size(); i++) { if (bankName.equalsIgnoreCase(bankList.get(i).getBankName())) { bankId = bankList.get(i).getId(); } }

            }

        }

    }

    /**
     * Builds the dialog without showing it, so this must run before the first
     * progressDialog.show(). The cancel settings stop back presses and outside taps from closing
     * it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
