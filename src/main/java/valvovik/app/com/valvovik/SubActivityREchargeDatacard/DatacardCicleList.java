/*
 * Lists data card circles fetched from the server. onCreate binds the views, sets a vertical
 * RecyclerView over dataList, and fires one Retrofit request with the stored token. The callback
 * appends the returned items to dataList, which the adapter shares, replays the layout animation
 * and hides the spinner. A reply reporting an invalid token clears the token and moves to login. A
 * static field exposes the live instance to other code.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDatacard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import valvovik.app.com.valvovik.Response.Circle_Datacard;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DatacardCircleAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DatacardCicleList extends MyBaseActivity {

    @BindView(R.id.listcirclePrepaid)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    private static final String ARG_COLUMN_COUNT = "column-count";
    private int mColumnCount = 1;
    public static Activity circledataActivity;

    DatacardCircleAdapter adapter;
    public static int Maximum_Limit = 10;
    boolean isLoading;
    /**
     * Shared with the adapter; replies are appended, not replaced, so a repeated request would
     * duplicate rows.
     */
    List<String> dataList = new ArrayList<>();
    LinearLayoutManager layoutManager;

    private void callserviceList() {
        try {
            String token = Myfunctions.getSharedpreference(DatacardCicleList.this, "token", "");
            Call<Circle_Datacard> responseCall = Myfunctions.getApi().datacardcircle(token);
            // Retrofit on Android delivers both callbacks on the main thread, so the views can be
            // touched inside them.
            responseCall.enqueue(new Callback<Circle_Datacard>() {
                @Override
                public void onResponse(Call<Circle_Datacard> call, Response<Circle_Datacard> response) {
                    isLoading = false;
                    try {
                        // body() is null for a non-success HTTP code; the resulting
                        // NullPointerException falls to the catch below, which hides the spinner
                        // and shows the toast.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getDatacard() != null) {
                                dataList.addAll(response.body().getDatacard());
                                adapter.setDataList(dataList);
                                animation();
                                adapter.notifyDataSetChanged();
                            }
                            loading.setVisibility(View.GONE);

                        } else if (response.body().getStatus() == 0) {

                            loading.setVisibility(View.GONE);
                            loading.setVisibility(View.GONE);

                            // an expired token sends the user back to login
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                // Clears the same key read before the request, so the next call
                                // starts without the rejected token.
                                Myfunctions.setSharedpreference(getApplicationContext(), "token", "");

                                Intent i = new Intent(DatacardCicleList.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }

                        } else {

                            loading.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity"+e);
                        loading.setVisibility(View.GONE);
                        Toast.makeText(DatacardCicleList.this, "Unable to load circles", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<Circle_Datacard> call, Throwable t) {

                    // Transport failures end here: the spinner hides, but no message is shown and
                    // the list stays as it was.
                    loading.setVisibility(View.GONE);
                    isLoading = false;
                }
            });

        } catch (Exception e) {
        }
    }

    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        // Runs the animation on the next layout pass, which the preceding notifyDataSetChanged
        // requests.
        mRecyclerView.scheduleLayoutAnimation();
    }


    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid_circle_list);

        // Must follow setContentView, since the binding finds the ids in the window's decor view.
        ButterKnife.bind(this);

        // Static handle to this screen. It is replaced each time the screen is created and
        // cleared in onDestroy.
        circledataActivity = this;

        // getExtras() is null when the launching intent carries no extras, so callers must supply
        // them or this line throws.
        String operatorName = getIntent().getExtras().getString("name");
        String oId = getIntent().getExtras().getString("id");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        adapter = new DatacardCircleAdapter(this, dataList, this, this);
        mRecyclerView.setAdapter(adapter);
        callserviceList();
    }

    @Override
    protected void onDestroy() {
        // Clears only while this instance still holds the handle, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (circledataActivity == this) {
            circledataActivity = null;
        }
        super.onDestroy();
    }
}
