/*
 * Shows the buses for a trip whose origin id, destination id and travel date arrive as intent
 * extras, fetched by a search request sent from onCreate. A successful response fills busList,
 * builds a list of distinct operator names for the filter spinner and hands the buses to a new
 * BusListAdapter. Other statuses show the server message, show the empty-state text, or clear the
 * stored token and send the user to login. The options menu opens a bottom sheet whose toggles set
 * acFilter and timeFilter, and its apply button passes a "travels--type" string to the adapter's
 * filter. progressDialog must be built by progress_alert before callstateservice shows it, which
 * is why onCreate calls them in that order.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AvailableBusListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.BusListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Response;

public class BusList extends AppCompatActivity{
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Session token read from shared preferences under "token" and sent with every search; status
     * -1 clears the stored copy.
     */
    String token;
    BusListAdapter busAdapter;
    boolean loading;
    /**
     * Backing list of the spinner adapter; after a successful search it holds each distinct
     * operator name once, with the placeholder "Select Travels" at index 0.
     */
    ArrayList<String> travelNames = new ArrayList<>();
    Dialog progressDialog;
    /**
     * The latest search request, kept so onDestroy can cancel it while it is still running.
     */
    Call<AvailableBusListResponse> searchCall;
    /**
     * Holds "1" to "4" for the selected time-slot toggle, or "" once a selected toggle is tapped
     * again; it stays null until a slot is first tapped and is not reset when the sheet reopens.
     */
    String timeFilter;
    ArrayAdapter<String> travelsAdapter;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout chatSwipeRefreshLayout;
    /**
     * Every bus from successful responses; each BusListAdapter built here wraps this list.
     */
    ArrayList<AvailableBusListResponse.BuslistBean> busList = new ArrayList<>();
    /**
     * "AC", "Non-AC", or "" when neither type is chosen.
     */
    String acFilter = "";
    /**
     * Id returned by the latest successful search and passed to each adapter that is built.
     */
    String userTrackId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        // Fills the @BindView fields, so it must run before recycler_view and
        // chatSwipeRefreshLayout are used below.
        ButterKnife.bind(this);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        // Falls back to "" when no token is stored; the search is still sent with that value.
        token = Myfunctions.getSharedpreference(BusList.this, "token", "");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        chatSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Until a search has succeeded, refreshing runs the search again. Otherwise it
                // rebuilds the adapter over the already loaded busList, replacing the adapter any
                // filter was applied to.
                if (busAdapter == null) {
                    // The swipe indicator is cleared before the new search starts;
                    // callstateservice shows progressDialog while the search runs.
                    chatSwipeRefreshLayout.setRefreshing(false);
                    callstateservice();
                    return;
                }
                busAdapter = new BusListAdapter(BusList.this, busList, userTrackId, getIntent().getStringExtra("travel_date"));
                recycler_view.setAdapter(busAdapter);
                chatSwipeRefreshLayout.setRefreshing(false);
            }
        });

        callstateservice();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the R.id.filter item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each tap inflates a new sheet with new listeners, so a toggle's selection lives only in
        // its view's background for that sheet.
        if (item.getItemId() == R.id.filter) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view2 = inflater.inflate(R.layout.bus_booking_filter, null);
            final BottomSheetDialog dialog = new BottomSheetDialog(BusList.this, R.style.bottomSheet);
            dialog.setContentView(view2);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // acFilter is cleared on every opening, while timeFilter keeps whatever value it had.
            acFilter = "";
            ImageView closeIcon = view2.findViewById(R.id.close);
            Spinner spinner = view2.findViewById(R.id.travels_name);
            final TextView acView = view2.findViewById(R.id.bus_ac);
            final TextView nonAcView = view2.findViewById(R.id.bus_non_ac);
            final TextView morningView = view2.findViewById(R.id.morng);
            final TextView afternoonView = view2.findViewById(R.id.aft_noon);
            final TextView eveningView = view2.findViewById(R.id.evng);
            final TextView nightView = view2.findViewById(R.id.night);
            Button applyButton = view2.findViewById(R.id.apply);

            closeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            acView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A lightgray background means selected: tapping a selected view whitens it
                    // and clears acFilter; otherwise AC is chosen and the Non-AC view is whitened,
                    // so at most one type is selected. The cast requires the background to be a
                    // ColorDrawable, or it throws ClassCastException.
                    if(((ColorDrawable)acView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        acView.setBackgroundColor(getResources().getColor(R.color.white));
                        acFilter = "";
                    } else{
                        acFilter = "AC";
                        acView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        nonAcView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            nonAcView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as AC, with the roles of the two views swapped.
                    if(((ColorDrawable)nonAcView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        nonAcView.setBackgroundColor(getResources().getColor(R.color.white));
                        acFilter = "";
                    } else{
                        acFilter = "Non-AC";
                        nonAcView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        acView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            morningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The four time views act as a radio group: selecting one stores its code in
                    // timeFilter and whitens the other three; tapping the selected one again
                    // clears timeFilter to "".
                    if(((ColorDrawable)morningView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        morningView.setBackgroundColor(getResources().getColor(R.color.white));
                        timeFilter = "";
                    } else{
                        timeFilter = "1";
                        morningView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        afternoonView.setBackgroundColor(getResources().getColor(R.color.white));
                        eveningView.setBackgroundColor(getResources().getColor(R.color.white));
                        nightView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            afternoonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern as morning, with code "2".
                    if(((ColorDrawable)afternoonView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        afternoonView.setBackgroundColor(getResources().getColor(R.color.white));
                        timeFilter = "";
                    } else{
                        timeFilter = "2";
                        afternoonView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        morningView.setBackgroundColor(getResources().getColor(R.color.white));
                        eveningView.setBackgroundColor(getResources().getColor(R.color.white));
                        nightView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            eveningView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern, with code "3".
                    if(((ColorDrawable)eveningView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        eveningView.setBackgroundColor(getResources().getColor(R.color.white));
                        timeFilter = "";
                    } else{
                        timeFilter = "3";
                        eveningView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        morningView.setBackgroundColor(getResources().getColor(R.color.white));
                        afternoonView.setBackgroundColor(getResources().getColor(R.color.white));
                        nightView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            nightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same pattern, with code "4".
                    if(((ColorDrawable)nightView.getBackground()).getColor() == getResources().getColor(R.color.lightgray)){
                        nightView.setBackgroundColor(getResources().getColor(R.color.white));
                        timeFilter = "";
                    } else{
                        timeFilter = "4";
                        nightView.setBackgroundColor(getResources().getColor(R.color.lightgray));
                        morningView.setBackgroundColor(getResources().getColor(R.color.white));
                        afternoonView.setBackgroundColor(getResources().getColor(R.color.white));
                        eveningView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            });
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until a search has succeeded busAdapter is null, so apply does nothing and
                    // the sheet stays open.
                    if(busAdapter != null){
                        // The filter key is "<travels>--<type>" with "0" for an unset half:
                        // operator "Alpha" with AC gives "Alpha--AC", only "Alpha" gives
                        // "Alpha--0", only Non-AC gives "0--Non-AC". The placeholder entry counts
                        // as no operator chosen.
                        if(!spinner.getSelectedItem().toString().equals("Select Travels") && !acFilter.equals("")){
                            busAdapter.getFilter().filter(spinner.getSelectedItem().toString() + "--" + acFilter);
                        } else if(!spinner.getSelectedItem().toString().equals("Select Travels")){
                            busAdapter.getFilter().filter(spinner.getSelectedItem().toString() + "--0");
                        } else if(!acFilter.equals("")){
                            busAdapter.getFilter().filter("0--" + acFilter);
                        } else{
                            // With neither half chosen no filter runs, but the sheet still closes
                            // below.
                            Toast.makeText(BusList.this, "No filter selected!", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }
            });

            // The spinner wraps travelNames itself. Apply reads the selection only once busAdapter
            // exists, and by then travelNames holds at least the placeholder, so getSelectedItem
            // has an item to return.
            travelsAdapter = new ArrayAdapter<String>(BusList.this, R.layout.simple_spinner_item, travelNames);
            travelsAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            spinner.setAdapter(travelsAdapter);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // A cancelled call reaches onFailure, which returns early on isCanceled, so no views are
        // touched after destruction.
        if (searchCall != null) {
            searchCall.cancel();
        }
        // progress_alert runs in onCreate, so progressDialog is set by the time this runs.
        progressDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Shows the non-cancelable progress dialog, sends the search with the token and the three
     * intent extras, and replaces searchCall. Retrofit on Android runs the callbacks on the main
     * thread, so they update views directly.
     */
    private void callstateservice() {
        progressDialog.show();
        searchCall = Myfunctions.getApi().searchbus(token, getIntent().getStringExtra("origin_id"),
                getIntent().getStringExtra("destination_id"), getIntent().getStringExtra("travel_date"));
        searchCall.enqueue(new retrofit2.Callback<AvailableBusListResponse>() {
            @Override
            public void onResponse(Call<AvailableBusListResponse> call, Response<AvailableBusListResponse> response) {
                loading = false;
                progressDialog.dismiss();
                try {
                    // A null body makes this throw. The catch below then dismisses the dialog, logs
                    // it and asks the user to pull down to retry.
                    if (response.body().getStatus() == 1) {
                        if (busList == null) {
                            busList = new ArrayList<>();
                        }
                        // New results are appended, so a second successful search adds its buses
                        // to those already loaded.
                        busList.addAll(response.body().getBuslist());
                        // The names are read from all of busList, not only from the new response.
                        for(int i=0; i<busList.size(); i++){
                            travelNames.add(busList.get(i).getTransportName());
                        }
                        // The HashSet drops duplicates but not in a fixed order; the placeholder
                        // is inserted afterwards so it stays first. For names [Alpha, Beta, Alpha]
                        // this gives "Select Travels" followed by Alpha and Beta, in either order.
                        Set<String> trvlNames = new HashSet<>(travelNames);
                        travelNames.clear();
                        travelNames.addAll(trvlNames);
                        travelNames.add(0, "Select Travels");

                        // Stored before the adapter is built, because the adapter takes it as an
                        // argument.
                        userTrackId = response.body().getUsertrackid();
                        busAdapter = new BusListAdapter(BusList.this, busList, userTrackId, getIntent().getStringExtra("travel_date"));
                        recycler_view.setAdapter(busAdapter);
                        animation();
                        busAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(BusList.this, "token", "");
                            startActivity(new Intent(BusList.this, LoginActivity.class).addFlags(
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ignored) {

                        }
                        Toast.makeText(BusList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BusList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    Toast.makeText(BusList.this, "Unable to load buses. Pull down to retry.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<AvailableBusListResponse> call, Throwable t) {
                // Cancellation comes only from onDestroy, and the method returns before touching
                // the dialog or showing a toast.
                if (call.isCanceled()) {
                    return;
                }
                loading = false;
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(BusList.this, "Unable to load buses. Pull down to retry.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Loads the top-to-bottom layout animation and schedules it for the next layout pass, so the
     * items animate in. It dereferences busAdapter, so it must run after the adapter is set.
     */
    public void animation() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        busAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }
    /**
     * Builds the dialog once; it is non-cancelable, so back presses and outside taps leave it up
     * and only the code's dismiss calls close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) BusList.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(BusList.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

}
