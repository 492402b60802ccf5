/*
 * Shows the result of a successful booking from the extras ForeignExchangeCheaprate passes: the
 * reply message, the debit note and a summary bean. The home button and the toolbar up arrow both
 * close this screen together with the earlier flow screens that ForeginExchange.foreginExchange
 * and ForeignExchangeCheaprate.foreignExchangeCheaprate still reference. The home button then
 * opens ReportsActivity. The up arrow opens nothing and instead sets the
 * "update_wallet_balance_recharge" preference to "1".
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ForeignExchangeBooknowResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class ForeignExchangeSummary extends AppCompatActivity {
    @BindView(R.id.response_message)
    TextView response_message;
    @BindView(R.id.ucode)
    TextView ucode;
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
    @BindView(R.id.debit_message)
    TextView debit_message;
    @BindView(R.id.back_to_home)
    Button back_to_home;
    /**
     * Read from the "summary_detail" extra; the UCode and all amount fields come from it.
     */
    ForeignExchangeBooknowResponse.SummaryDataBean summaryData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foreign_exchange_summary_date);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Precondition: the Intent carries this bean, because each following line reads it without
        // a check.
        summaryData= (ForeignExchangeBooknowResponse.SummaryDataBean) getIntent().getSerializableExtra("summary_detail");
        response_message.setText(getIntent().getStringExtra("message"));
        ucode.setText("UCode : "+summaryData.getDealID());
        deal_value.setText("₹ "+summaryData.getDealValue());
        tax_value.setText("₹ "+summaryData.getTax());
        delivery_charge.setText("₹ "+summaryData.getCharge());
        service_fees.setText("₹ "+summaryData.getFees());
        pay_amount.setText("₹ "+summaryData.getNetAmount());
        debit_message.setText(getIntent().getStringExtra("forexdebitnote"));

        back_to_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole flow through the static references of the earlier screens that
                // are still open. It then opens reports with type "11".
                if (ForeginExchange.foreginExchange != null) {
                    ForeginExchange.foreginExchange.finish();
                }
                if (ForeignExchangeCheaprate.foreignExchangeCheaprate != null) {
                    ForeignExchangeCheaprate.foreignExchangeCheaprate.finish();
                }
                finish();
                // finish() only schedules teardown, so this activity can still start
                // ReportsActivity right after calling it.
                startActivity(new Intent(ForeignExchangeSummary.this, ReportsActivity.class).putExtra("type","11"));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Either static reference can be null once its screen has been destroyed, so each one is
        // checked before finishing.
        if (ForeginExchange.foreginExchange != null) {
            ForeginExchange.foreginExchange.finish();
        }
        if (ForeignExchangeCheaprate.foreignExchangeCheaprate != null) {
            ForeignExchangeCheaprate.foreignExchangeCheaprate.finish();
        }
        finish();
        Myfunctions.setSharedpreference(getApplicationContext(), "update_wallet_balance_recharge", "1");
        // Returning true marks the up navigation as handled, so the default parent navigation does
        // not run as well.
        return true;
    }
}
