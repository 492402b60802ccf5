/*
 * Shows the list returned by the bank-details service in a two-column grid. onCreate sets up the
 * toolbar, the loading dialog, the stored auth token and the grid, then starts the single request.
 * The reply either fills the grid through BankAdapter or shows the server's message. A status of
 * -1 blanks the stored token and restarts the app at the login screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BankDetailsResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.BankAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankDetails extends MyBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    String authToken;
    /**
     * Created by progress_alert before the request shows it, and dismissed on every callback path.
     */
    Dialog progressDialog;

    /**
     * Builds the loading dialog from progress_alert_dialog. It ignores the back key and outside
     * taps, so only the request callbacks close it.
     */
    public void progress_alert()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(dialogLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Sends one request carrying the auth token. On Android, Retrofit runs both callbacks on the
     * main thread, so they update the grid directly.
     */
    private void calloperatorservice() {
        progressDialog.show();
        Myfunctions.getApi().getbankdetails(authToken)
                .enqueue(new Callback<BankDetailsResponse>() {
                    @Override
                    public void onFailure(Call<BankDetailsResponse> call, Throwable t) {
                        // A network failure leaves the grid empty and shows a retry hint.
                        progressDialog.dismiss();
                        t.printStackTrace();
                        Toast.makeText(BankDetails.this,"Unable to load bank details. Please try again.",Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BankDetailsResponse> call, Response<BankDetailsResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Status 1 sets a new BankAdapter over the reply's bank list. Status
                            // 0, and any status other than 1 and -1, only shows the server
                            // message.
                            if (response.body().getStatus()==1) {
                                BankAdapter bankAdapterAdapter = new BankAdapter(BankDetails.this,response.body().getBankdetails());
                                recycler_view.setAdapter(bankAdapterAdapter);
                            }else if(response.body().getStatus()==0)
                            {
                                Toast.makeText(BankDetails.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                            }
                            else if (response.body().getStatus()==-1)
                            {
                                try {
                                    // Blanks the stored token and opens login as a fresh task with
                                    // the back stack cleared. Any exception here is swallowed, and
                                    // the message toast still appears.
                                    Myfunctions.setSharedpreference(BankDetails.this,"token","");
                                    startActivity(new Intent(BankDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }catch (Exception ex){}
                                Toast.makeText(BankDetails.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(BankDetails.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            // A null body, as on an HTTP error response, or any other failure
                            // while reading the reply ends here. Dismissing a dialog that is
                            // already closed has no effect.
                            progressDialog.dismiss();
                            System.out.println("MainActivity"+e);
                            Toast.makeText(BankDetails.this,"Unable to load bank details. Please try again.",Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_details);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        authToken = Myfunctions.getSharedpreference(BankDetails.this, "token","");
        // Two columns, so bank entries are laid out two per row.
        GridLayoutManager verticalManager = new GridLayoutManager(BankDetails.this, 2);
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // a full relayout on updates.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(verticalManager);

        calloperatorservice();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }
}
