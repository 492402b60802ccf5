/*
 * Displays one bank account's details. Each bound TextView is filled directly from an intent
 * extra, and the screen offers only back navigation.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;

/**
 * Read-only screen for one of the company's bank accounts; BankAdapter passes the details as
 * extras.
 */
public class ViewBankDetails extends MyBaseActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_my_details_view);
        // Binding must follow setContentView, because each @BindView field is looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A missing extra gives setText(null), which shows an empty field.
        name.setText(getIntent().getStringExtra("name"));
        acc_no.setText(getIntent().getStringExtra("accno"));
        bank_name.setText(getIntent().getStringExtra("bankname"));
        branch_name.setText(getIntent().getStringExtra("branchname"));
        ifsc_code.setText(getIntent().getStringExtra("ifsc"));
        acc_type.setText(getIntent().getStringExtra("acctype"));
        mop.setText(getIntent().getStringExtra("mop"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
