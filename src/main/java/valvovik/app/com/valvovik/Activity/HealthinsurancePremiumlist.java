/*
 * Shows the premium entries that the calling screen passes as the serializable extra
 * "premium_list" in a vertical list. It hands them, together with the "plan_amt" string extra, to
 * HealthInsurancePremiumAdapter. ButterKnife fills the view fields during onCreate, and the
 * toolbar's up arrow behaves like the back button.
 */
package valvovik.app.com.valvovik.Activity;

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
        // Must come after setContentView, because binding looks the views up in the layout that
        // was just inflated; recycler_view is used further down.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ArrayList arraylist = new ArrayList<>();
        // The empty list created on the line above is replaced by whatever the intent carries
        // under "premium_list".
        arraylist=(ArrayList) getIntent().getSerializableExtra("premium_list");
        Log.e("sizee",String.valueOf(arraylist.size()));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        adapter = new HealthInsurancePremiumAdapter(this, arraylist,getIntent().getStringExtra("plan_amt"));
        recycler_view.setAdapter(adapter);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the normal back handling rather than building a
        // parent-activity intent, and returning true marks the event handled.
        onBackPressed();
        return true;
    }
}
