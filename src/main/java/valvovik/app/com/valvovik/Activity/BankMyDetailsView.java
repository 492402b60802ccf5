/*
 * Read-only screen for one bank record. onCreate shows the progress dialog and requests the record
 * named by the "bank_id" extra. A status 1 answer fills eight text views; other statuses show the
 * server message, and -1 also clears the token and restarts at login. The up arrow behaves like
 * back.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BankDetailsViewResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field is a TextView, and nothing here reads input or sends changes.
 */
public class BankMyDetailsView extends AppCompatActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.acc_no)
    TextView acc_no;
    @BindView(R.id.bank_name)
    TextView bank_name;
    @BindView(R.id.branch_name)
    TextView branch_name;
    @BindView(R.id.ifsc_code)
    TextView ifsc_code;
    @BindView(R.id.acc_type)
    TextView acc_type;
    @BindView(R.id.mop)
    TextView mop;
    @BindView(R.id.status)
    TextView status;
    String token;
    Dialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_my_details_view);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The token may be empty; the server's -1 answer then sends the user to login.
        token=Myfunctions.getSharedpreference(this,"token","");
        // Must come before callBankDetailsservice, which shows this dialog.
        progress_alert();
        callBankDetailsservice();
    }

    /**
     * Only onCreate calls this, so the data loads once per activity instance.
     */
    private void callBankDetailsservice() {
        progressDialog.show();
        // The same "bank_id" extra the update screen uses as the record key.
        Myfunctions.getApi().viewmybank(token,getIntent().getStringExtra("bank_id")).enqueue(new Callback<BankDetailsViewResponse>() {
            @Override
            public void onResponse(Call<BankDetailsViewResponse> call, Response<BankDetailsViewResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus()==1)
                    {
                        // The heading shows the bank name after Myfunctions.capitalize; bank_name
                        // below shows the same value unchanged.
                        name.setText(Myfunctions.capitalize(response.body().getBankDetails().getBankName()));
                        acc_no.setText(response.body().getBankDetails().getAccountNumber());
                        bank_name.setText(response.body().getBankDetails().getBankName());
                        branch_name.setText(response.body().getBankDetails().getBranchName());
                        ifsc_code.setText(response.body().getBankDetails().getIfscCode());
                        // Account type and payment mode are shown as received, with no lookup
                        // against an id list as on the update screen.
                        acc_type.setText(response.body().getBankDetails().getAccountType());
                        mop.setText(response.body().getBankDetails().getPaymentMode());
                        status.setText(response.body().getBankDetails().getStatusName());
                    }else if (response.body().getStatus() == 0){
                        Toast.makeText(BankMyDetailsView.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else if (response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(BankMyDetailsView.this,"token","");
                            startActivity(new Intent(BankMyDetailsView.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }catch (Exception e){}
                        Toast.makeText(BankMyDetailsView.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(BankMyDetailsView.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<BankDetailsViewResponse> call, Throwable e) {
                // On a transport failure the dialog closes and the stack trace is printed; the
                // user gets no message.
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
     * Builds the non-cancelable progress dialog with the same layout and style as the update
     * screen.
     */
    public void progress_alert(){
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = layoutinflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(dialoglayout);
        progressDialog.setCancelable(false);progressDialog.setCanceledOnTouchOutside(false);
    }
}
