/*
 * Lists health insurance premium quotes. onCreate reads the PremiumListBean list from the
 * "premium_list" extra and the "plan_amt" string, and passes both to HealthInsurancePremiumAdapter
 * inside a vertical RecyclerView. Up navigation behaves like back.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.adapter.HealthInsurancePremiumAdapter;

public class HealthinsurancePremiumlist extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    LinearLayoutManager layoutManager;
    HealthInsurancePremiumAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthinsurance_premiumlist);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean> premium_list = new ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean>();
        // Replaces the empty list created just above. The extra must be present, because the size
        // is read next and a null list would throw there.
        premium_list = (ArrayList<HealthInsurancerPremiumListResponse.PremiumListBean>) getIntent().getSerializableExtra("premium_list");
        Log.e("sizee", String.valueOf(premium_list.size()));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // plan_amt is passed through unchanged as a string, and it is null when the intent lacks
        // it.
        adapter = new HealthInsurancePremiumAdapter(this, premium_list, getIntent().getStringExtra("plan_amt"));
        recycler_view.setAdapter(adapter);
    }

    /**
     * Returning true marks the toolbar's up press as handled once it has been treated as a back
     * press.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
