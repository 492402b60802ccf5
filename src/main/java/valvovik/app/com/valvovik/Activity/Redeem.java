/*
 * Shows the operator's reward points as a list and a rounded points total, with a button to redeem
 * them. onCreate binds the views, sets up the list and decides whether the redeem button shows,
 * then starts one asynchronous points request through initAdapter. The callback fills the shared
 * points list, which the adapter holds by reference, and creates the adapter on the first data;
 * animation replays the row entrance on each refresh. The total comes from a stored preference,
 * not from the request.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.RedeemPointsResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Redeem extends MyBaseActivity {

    /**
     * Session token read from preferences in onCreate and sent with the points request.
     */
    String token;
    RedeemAdapter adapter;
    boolean isLoading;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.totalpoints)
    TextView totalpoints;
    @BindView(R.id.redeem_btn)
    TextView redeem_btn;
    /**
     * Backing list shared with the adapter: clearing or adding here changes what the adapter shows
     * after a notify.
     */
    List<RedeemPointsResponse.PointsBean> points = new ArrayList<>();
    /**
     * Paging values copied from the last successful reply; totalPages stays null until then.
     */
    Integer currentPage = 1, totalPages;
    LinearLayoutManager layoutManager;
    public static int pages;

    private void initAdapter() {
        // Sends the token with three empty strings as the remaining arguments; no page number is
        // passed, so the reply decides which page arrives.
        Myfunctions.getApi().operator_rewardpoints(token,"","","").enqueue(new Callback<RedeemPointsResponse>() {
            @Override
            public void onResponse(Call<RedeemPointsResponse> call, final Response<RedeemPointsResponse> response) {

                isLoading = false;
                loading.setVisibility(View.GONE);
                try {
                    // Status 1 with points fills the list. Status 0 shows the server message in
                    // no_data and empties the list. Any other status only hides the progress bar.
                    // Exceptions here are printed; a reply without a body shows a message in no_data.
                    if (response.body().getStatus() == 1) {
                        if (response.body().getPoints() != null){
                            no_data.setVisibility(View.GONE);
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                            if (points == null) {
                                points = new ArrayList<>();
                            }

                            // A reply for page 1 replaces earlier rows, and any later page appends
                            // to them; for example, a page 2 reply with 5 entries after 10
                            // existing rows would leave 15 rows.
                            if (currentPage==1){
                                points.clear();
                            }
                            points.addAll(response.body().getPoints());

                            // The first reply with points creates the adapter over the same list
                            // and attaches it; later replies only rebind and refresh.
                            if (adapter == null) {
                                LayoutAnimationController controller= AnimationUtils.loadLayoutAnimation(Redeem.this,R.anim.layout_up_to_down);
                                recycler_view.setLayoutAnimation(controller);
                                recycler_view.scheduleLayoutAnimation();
                                adapter = new RedeemAdapter(Redeem.this, points);
                                recycler_view.setAdapter(adapter);
                                animation();
                                adapter.setDataList(points);
                                adapter.notifyDataSetChanged();
                            }
                            else {
                                animation();
                                adapter.setDataList(points);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (response.body().getStatus() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());

                        loading.setVisibility(View.GONE);
                        // Clearing the shared list also empties the adapter, since both refer to
                        // the same list.
                        points.clear();
                        adapter.notifyDataSetChanged();
                    } else
                        loading.setVisibility(View.GONE);
                } catch (Exception e)
                {
                    System.out.println("MainActivity"+e);
                    if (response.body() == null) {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("Unable to load points");
                    }
                }

            }

            @Override
            public void onFailure(Call<RedeemPointsResponse> call, Throwable t) {
                // A transport failure, as opposed to a reply with a bad status, always ends in the
                // same message.
                t.printStackTrace();
                isLoading = false;
                loading.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);
                no_data.setText("Unable to load points");

            }
        });
    }

    /**
     * Reloads the up-to-down layout animation and schedules it after notifying, so each data
     * refresh replays the row entrance; it needs recycler_view bound and the adapter already
     * created.
     */
    public void animation(){
        LayoutAnimationController controller= AnimationUtils.loadLayoutAnimation(this,R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Renders each points entry in the shared recharge row layout, showing the operator name, the
     * type with its subtype, and the points.
     */
    private class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {

        List<RedeemPointsResponse.PointsBean> items = new ArrayList<>();

        /**
         * Keeps the given list by reference, not a copy.
         */
        public RedeemAdapter(Context context, List<RedeemPointsResponse.PointsBean> items){
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setDataList(List<RedeemPointsResponse.PointsBean> items) {
            this.items = items;
        }
        @Override
        public void onBindViewHolder(@NonNull RedeemAdapter.ViewHolder holder, int position) {

            final RedeemPointsResponse.PointsBean item = items.get(position);

            holder.operatorName.setText(item.getOperatorName());
            holder.description.setTextColor(Color.GRAY);
            // An empty subtype is shown as N.A; for example, type Prepaid with an empty subtype
            // reads "Prepaid | N.A".
            if (item.getMobileSubType().equals("")) {
                holder.description.setText(item.getType() + " | " + "N.A");
            } else {
                holder.description.setText(item.getType() + " | " + item.getMobileSubType());
            }
            holder.amount.setText(item.getPoints());
        }

        @NonNull
        @Override
        public RedeemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the recharge row layout instead of a layout of its own, so the holder hides
            // or shows parts of it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_prepay_topup_adapter, parent,false);
            return new RedeemAdapter.ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView operatorName, description, amount, successStatus, date;
            ImageView imageView;
            LinearLayout constraintLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.mvImage);
                operatorName = itemView.findViewById(R.id.mvName);
                // The name row is forced visible and the date row hidden, since this list shows no
                // date.
                operatorName.setVisibility(View.VISIBLE);
                description = itemView.findViewById(R.id.tvDiscription);
                successStatus = itemView.findViewById(R.id.tvSuccessStatus);
                amount = itemView.findViewById(R.id.tvAmount);
                date = itemView.findViewById(R.id.tvDate);
                date.setVisibility(View.GONE);
                constraintLayout = itemView.findViewById(R.id.constrain_layout);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redeem_activity);
        // Binding must follow setContentView so that the annotated views exist to be found.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // If no token was stored, the empty default is sent as is.
        token = Myfunctions.getSharedpreference(Redeem.this, "token", "");
        layoutManager =new LinearLayoutManager (this);
        layoutManager .setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view .setLayoutManager( layoutManager);

        // The redeem button shows only when the stored product_visible_type is "1".
        if (Myfunctions.getSharedpreference(AppApplication.appContext,"product_visible_type","").equals("1")) {
            redeem_btn.setVisibility(View.VISIBLE);
        }
        else {
            redeem_btn.setVisibility(View.GONE);
        }

        // A cal_points extra of "true" hides the button after the check above, overriding it.
        if (getIntent().getStringExtra("cal_points") !=null) {
            if (getIntent().getStringExtra("cal_points").equals("true")) {
                redeem_btn.setVisibility(View.GONE);
            }
        }

        // The request is asynchronous, so the list fills after onCreate returns, while the total
        // below is set at once.
        initAdapter();
        // Expects a number stored under total_points and rounds it to the nearest whole number, so
        // "123.6" shows 124; Float.parseFloat throws on any non-numeric value, including the empty
        // default.
        totalpoints.setText(String.valueOf(Math.round(Float.parseFloat(Myfunctions.getSharedpreference(Redeem.this, "total_points", "")))));

        redeem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the products screen with flag "2".
                Intent intent = new Intent(Redeem.this, Products.class).putExtra("flag", "2");
                startActivity(intent);
            }
        });

    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
