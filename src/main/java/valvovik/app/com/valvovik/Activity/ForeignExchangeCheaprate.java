/*
 * Shows the cost breakdown of one foreign-exchange deal passed in the launching Intent and books
 * it on the server. onCreate reads the deal bean and the debit note from the Intent and fills the
 * text views. It then sets deliveryOption from the two radio buttons, or forces store pick when
 * delivery is hidden. The buy button calls callBooknowservice, which sends the token, deal fields,
 * chosen option and two more Intent extras through Myfunctions.getApi(). A status-1 reply opens
 * ForeignExchangeSummary, which later closes this screen through the static
 * foreignExchangeCheaprate field.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ForeignExchangeBooknowResponse;
import valvovik.app.com.valvovik.Response.ForeignExchangeSearchResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForeignExchangeCheaprate extends AppCompatActivity {
    @BindView(R.id.currency_rate)
    TextView currency_rate;
    @BindView(R.id.deal_value)
    TextView deal_value;
    @BindView(R.id.tax_value)
    TextView tax_value;
    @BindView(R.id.delivery_charge)
    TextView delivery_charge;
    @BindView(R.id.service_fees)
    TextView service_fees;
    @BindView(R.id.pay_amount)
    TextView pay_amount;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.total_currency)
    TextView total_currency;
    @BindView(R.id.debit_message)
    TextView debit_message;
    @BindView(R.id.store_pick)
    RadioButton store_pick;
    @BindView(R.id.delivery)
    RadioButton delivery;
    @BindView(R.id.buy_now)
    TextView buy_now;
    /**
     * Session token read from shared preferences in onCreate; it is empty when none is saved and
     * is sent unchanged with the booking call.
     */
    String token = "";
    Dialog progressDialog;
    /**
     * Empty until a choice is made; it becomes "0" after tapping delivery and "1" after tapping
     * store pick or when delivery is hidden. The buy button refuses to book while it is empty.
     */
    String deliveryOption = "";
    /**
     * Deal read from the "beanObject" extra; every shown amount and most booking parameters come
     * from it.
     */
    ForeignExchangeSearchResponse.DealDetailsBean dealDetails;
    /**
     * Points at the live instance so ForeignExchangeSummary can finish it; onDestroy clears it.
     */
    public static ForeignExchangeCheaprate foreignExchangeCheaprate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreign_exchange_cheaprate);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        foreignExchangeCheaprate = ForeignExchangeCheaprate.this;
        // The dialog has to exist before callBooknowservice shows it, so it is built here once.
        progress_alert();
        token = Myfunctions.getSharedpreference(ForeignExchangeCheaprate.this, "token", "");
        // Precondition: the launching Intent carries a
        // ForeignExchangeSearchResponse.DealDetailsBean under "beanObject", because every
        // following line reads it without a check.
        dealDetails = (ForeignExchangeSearchResponse.DealDetailsBean) getIntent().getSerializableExtra("beanObject");
        currency_rate.setText("₹ "+dealDetails.getPrerate());
        deal_value.setText("₹ "+dealDetails.getDealvalue());
        tax_value.setText("₹ "+dealDetails.getTax());
        delivery_charge.setText("₹ "+dealDetails.getDeliveryCharges());
        service_fees.setText("₹ "+dealDetails.getFees());
        pay_amount.setText("₹ "+dealDetails.getNetAmount());
        distance.setText(dealDetails.getDist());
        total_currency.setText(dealDetails.getLblLiveamt()+" "+dealDetails.getLblLivecur());
        debit_message.setText(getIntent().getStringExtra("forexdebitnote"));

        // Only the exact string "1" shows the delivery option, and then nothing is preselected, so
        // deliveryOption stays empty until a tap. Any other value hides delivery and preselects
        // store pick with "1", so the user can book without choosing.
        if (dealDetails.getIsDeliveryVisible().equals("1")){
            delivery.setVisibility(View.VISIBLE);
        }else {
            deliveryOption="1";
            delivery.setVisibility(View.GONE);
            store_pick.setChecked(true);
        }

        // The buttons are checked and unchecked by hand so that only one is checked and
        // deliveryOption always matches the checked one.
        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryOption = "0";
                delivery.setChecked(true);
                store_pick.setChecked(false);

            }
        });
        store_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliveryOption = "1";
                delivery.setChecked(false);
                store_pick.setChecked(true);
            }
        });

        buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network this method does nothing on the tap; with network, an empty
                // deliveryOption gives a toast instead of a request.
                if (Myfunctions.isNetworkpresent(ForeignExchangeCheaprate.this)) {
                    if (!deliveryOption.equals("")){
                        callBooknowservice();
                    }else {
                        Toast.makeText(ForeignExchangeCheaprate.this, "Select Delivery or Store pick", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }

    /**
     * Shows the blocking dialog, then posts the booking asynchronously; both callbacks dismiss the
     * dialog before doing anything else. The deal id and mobile number come from the "deal_id" and
     * "mobile_no" Intent extras, not from dealDetails.
     */
    private void callBooknowservice() {
        progressDialog.show();
        Myfunctions.getApi().foreignexchangebooknow(
                token,
                dealDetails.getDID(),
                dealDetails.getIsEligible(),
                deliveryOption,
                getIntent().getStringExtra("deal_id"),
                getIntent().getStringExtra("mobile_no")).enqueue(new Callback<ForeignExchangeBooknowResponse>() {
            @Override
            public void onResponse(Call<ForeignExchangeBooknowResponse> call, Response<ForeignExchangeBooknowResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 opens the summary and passes the reply message, the debit note this
                    // screen received and the summary bean; this screen stays open beneath it.
                    // Status 0 and any other value only show the reply message.
                    if (response.body().getStatus() == 1) {
                        startActivity(new Intent(ForeignExchangeCheaprate.this, ForeignExchangeSummary.class).
                                putExtra("message", response.body().getMsg()).
                                putExtra("forexdebitnote", getIntent().getStringExtra("forexdebitnote")).
                                putExtra("summary_detail", response.body().getSummaryData()));

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ForeignExchangeCheaprate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 clears the saved token and restarts at LoginActivity in a new,
                        // cleared task; the message toast still follows if that start throws.
                        try {
                            Myfunctions.setSharedpreference(ForeignExchangeCheaprate.this, "token", "");
                            startActivity(new Intent(ForeignExchangeCheaprate.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ex) {
                        }
                        Toast.makeText(ForeignExchangeCheaprate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ForeignExchangeCheaprate.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    // Any exception while reading the reply ends here with a generic retry
                    // message; this includes the null body Retrofit gives for a non-2xx response.
                    System.out.println("MainActivity" + ex);
                    Toast.makeText(ForeignExchangeCheaprate.this, "Booking failed. Please try again", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<ForeignExchangeBooknowResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                // The request may still have reached the server, so the message sends the user to
                // the reports instead of suggesting a retry.
                Toast.makeText(ForeignExchangeCheaprate.this, "Booking status unknown. Please check your reports before trying again", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only when this exact instance is finishing. A newer instance's
        // reference is kept, and so is the reference during a configuration-change recreation.
        if (foreignExchangeCheaprate == this && isFinishing()) {
            foreignExchangeCheaprate = null;
        }
    }

    /**
     * Builds the progress dialog from progress_alert_dialog with the bottomSheet style. Back and
     * outside touches cannot dismiss it, so only the booking callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
