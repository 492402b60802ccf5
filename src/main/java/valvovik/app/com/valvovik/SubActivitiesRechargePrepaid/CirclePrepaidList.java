/*
 * Lists prepaid circles fetched from the server in a vertical RecyclerView. onCreate binds the
 * views, sets the context, and builds the adapter over the shared circleList before calling
 * callserviceList. callserviceList sends the stored token. Depending on the reply status, it
 * appends circles and refreshes the adapter, sends the user to login, or shows the server's
 * message. A static field exposes the running instance until it is destroyed.
 */
package valvovik.app.com.valvovik.SubActivitiesRechargePrepaid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import valvovik.app.com.valvovik.Response.Circle_Prepaid;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.CirclePrepaidAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CirclePrepaidList extends MyBaseActivity {

    private static final String ARG_COLUMN_COUNT = "column-count";
    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.listcirclePrepaid)
    RecyclerView mRecyclerView;
    private int mColumnCount = 1;
    Context context;
    CirclePrepaidAdapter adapter;
    boolean isRequesting;
    Integer currentPage;
    Integer pageNumber=1;
    LinearLayoutManager layoutManager;
    List<String> circleList = new ArrayList<>();
    public static int Maximum_Limit = 10;
    public static Activity circleActivity;

    private void callserviceList() {
        try {
            // An absent token is sent as an empty string, and the server's reply then decides
            // whether the user goes to login.
            String token = Myfunctions.getSharedpreference(this, "token", "");
            Call<Circle_Prepaid> call = Myfunctions.getApi().prepaycircle(token);
            // Retrofit on Android runs the request in the background and delivers both callbacks
            // on the main thread, so views are touched directly.
            call.enqueue(new Callback<Circle_Prepaid>() {
                @Override
                public void onResponse(Call<Circle_Prepaid> call, Response<Circle_Prepaid> response) {
                    isRequesting = false;
                    loading.setVisibility(View.GONE);
                    try {
                        // A status of 1 appends circles. A status of 0 with the message "Access
                        // Token Invalid" (case ignored) clears the token and opens login. A status
                        // of -1 clears the token and restarts at login. Any other status shows the
                        // server's message, and a null body throws into the catch below.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getPrepay() != null) {
                                Log.e("CurrentPagenoo", currentPage + "  " + pageNumber);
                                // This appends rather than replaces, so each successful call adds
                                // to what is already listed.
                                circleList.addAll(response.body().getPrepay());
                                adapter.setDataList(circleList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }

                        }


                        else if (response.body().getStatus() == 0) {
                            loading.setVisibility(View.GONE);
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getApplicationContext(), "token", "");
                                Intent intent = new Intent(CirclePrepaidList.this, LoginActivity.class);
                                startActivity(intent);
                                finish();


                            }
                        }


                        else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                // The clear-task flags remove every activity in the task, leaving
                                // login as the only screen.
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                        // Any exception while handling the reply, such as a null body, ends in
                        // this generic toast.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load circles", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<Circle_Prepaid> call, Throwable t) {
                    // On a network failure the spinner is hidden and the list stays as it was,
                    // with no message shown.
                    loading.setVisibility(View.GONE);

                    isRequesting = false;

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Applies the top-to-bottom layout animation and refreshes the adapter, so the rows are laid
     * out again and animated in.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this,
                R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepaid_circle_list);
        // Binding must follow setContentView so the views exist, and must come before any use of
        // mRecyclerView or loading.
        ButterKnife.bind(this);
        // The response callbacks use context, so it must be set before callserviceList runs.
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarrecharge);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        circleActivity = this;
        // getExtras() returns null when the intent carries no extras, in which case these calls
        // throw.
        String circle_name = getIntent().getExtras().getString("name");
        String circle_id = getIntent().getExtras().getString("id");

        layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // set the adapter object to the Recyclerview
        adapter = new CirclePrepaidAdapter(this, circleList,this,this);
        // The adapter holds the same circleList instance that the callback fills, so setDataList
        // and notifyDataSetChanged are enough to show new items.
        mRecyclerView.setAdapter(adapter);
        callserviceList();

    }

    @Override
    protected void onDestroy() {
        // Clearing only when the static still points here keeps a newer instance's reference
        // intact.
        if (circleActivity == this) {
            circleActivity = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
