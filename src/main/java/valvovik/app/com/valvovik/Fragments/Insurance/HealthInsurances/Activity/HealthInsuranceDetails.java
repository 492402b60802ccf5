/*
 * Shows a plan's benefits as a vertical list. onCreate takes the BENEFITSBean list from the intent
 * extra "premiumBenefitsListBean" and hands it to HealthInsuranceDetailsAdapter inside a
 * RecyclerView. progress_alert builds a progress dialog into progressDialog, and onCreate does not
 * show it.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.adapter.HealthInsuranceDetailsAdapter;

public class HealthInsuranceDetails extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    LinearLayoutManager layoutManager;
    HealthInsuranceDetailsAdapter adapter;
    ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean.BENEFITSBean> benefitsList;
    Dialog progressDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_insurance_details);
        // Binding must follow setContentView, because recycler_view and no_data are looked up in
        // the layout just inflated, and a missing view makes binding throw.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // This is an unchecked cast of the serialized extra. If the extra is absent, the adapter
        // receives null.
        benefitsList = (ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean.BENEFITSBean>) getIntent().getSerializableExtra("premiumBenefitsListBean");
        adapter = new HealthInsuranceDetailsAdapter(this, benefitsList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(promptView);
        // Both cancel options are off, so neither the back key nor a touch outside closes the
        // dialog, and only a dismiss call in code can.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
