/*
 * Fetches data-card operators from operatorsMobile with the fixed service id "1" and sub type "4",
 * and shows them in a three-column grid through DatacardOperatorAdapter. onCreate binds the views,
 * sets the static dataoperatorActivity handle, wires the adapter to operatorList and starts the
 * request. The callback appends the results to operatorList and refreshes the adapter. A status-0
 * "Access Token Invalid" reply clears the token and opens login. Any RESULT_OK activity result
 * this screen receives is copied into a new intent and returned to its own caller, which finishes
 * this screen.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDatacard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DatacardOperatorAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataCardOperator extends MyBaseActivity {
    private static final String ARG_COLUMN_COUNT = "column-count";
    public static int Maximum_Limit = 10;
    /**
     * Static handle to the live instance. onDestroy clears it only while it still points at this
     * instance.
     */
    public static Activity dataoperatorActivity;

    DatacardOperatorAdapter adapter;


    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.listOperator)
    RecyclerView mRecyclerView;

    boolean isLoading;
    Integer pageCount;
    /**
     * Given to the adapter at construction and appended to in place on each successful response.
     */
    List<Operators.operators> operatorList = new ArrayList<>();
    private int mColumnCount = 1;
    Integer currentPage = 1;


    /**
     * Enqueues one request with the stored token. The only progress feedback is the loading bar.
     * The list is not cleared first, so repeat calls append.
     */
    private void callserviceList() {


        try {
            Log.e("CurrentPageno", "" + currentPage);

            String token = Myfunctions.getSharedpreference(DataCardOperator.this,
                    "token", "");


            Myfunctions
                    .getApi().operatorsMobile(token, "1", "4").enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    isLoading = false;
                    try {
                        // A null body throws here and is caught below, which hides the bar and
                        // shows "Unable to load operators".
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                Log.e("CurrentPagenoo", pageCount + "  " + currentPage);
                                operatorList.addAll(response.body().getOperators());

                                adapter.setDataList(operatorList);
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == 0) {
                            loading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);
                            // Only this message, compared ignoring case, triggers logout. Other
                            // status-0 replies just hide the bar.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                                Intent intent = new Intent(DataCardOperator.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // Any status other than 1 or 0 only hides the bar, with no toast and
                            // no logout.
                            loading.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                        loading.setVisibility(View.GONE);
                        Toast.makeText(DataCardOperator.this, "Unable to load operators", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    // On a network failure the bar is hidden and the grid is left unchanged, with
                    // no message shown.
                    loading.setVisibility(View.GONE);
                    isLoading = false;
                }
            });

        } catch (Exception ex) {

        }

    }


    /**
     * Applies the top-to-bottom layout animation and schedules it, so rows animate in on the next
     * layout pass.
     */
    public void animation() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(DataCardOperator.this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored and this screen stays open. A RESULT_OK reply
        // must carry an intent. Only result, start_with_no and total_length are forwarded, and any
        // other extras are dropped.
        if (resultCode == RESULT_OK) {
            Intent k = new Intent();
            k.putExtra("result", data.getStringExtra("result"));
            k.putExtra("start_with_no", data.getStringExtra("start_with_no"));
            k.putExtra("total_length", data.getStringExtra("total_length"));
            setResult(RESULT_OK, k);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_operator);
        ButterKnife.bind(this);
        // Set before the adapter is created, so the adapter can use the handle from its first
        // bind.
        dataoperatorActivity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final GridLayoutManager mLayout = new GridLayoutManager(this, 3);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(mLayout);
        // This activity is passed as the context, the owning screen and the activity. The adapter
        // receives operatorList itself, so later appends reach it.
        adapter = new DatacardOperatorAdapter(this, operatorList, this, this);

        mRecyclerView.setAdapter(adapter);
        callserviceList();
    }

    @Override
    protected void onDestroy() {
        // Clearing only a matching handle keeps a newer instance's reference in place.
        if (dataoperatorActivity == this) {
            dataoperatorActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


}
