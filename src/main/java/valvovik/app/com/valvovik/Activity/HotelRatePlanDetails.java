/*
 * Screen with a toolbar, a list, an empty-state text and a progress bar bound by ButterKnife.
 * onCreate binds the views, enables the up arrow and gives the list a vertical
 * LinearLayoutManager.
 */
package valvovik.app.com.valvovik.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class HotelRatePlanDetails extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;
    LinearLayoutManager layoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hotel_rate_plan_details);
        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Myfunctions.getSharedpreference(this, "token", "");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that adapter changes never resize the view itself.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

    }



    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave exactly like Back.
        onBackPressed();
        return true;
    }


}
