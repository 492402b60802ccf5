/*
 * Lists datacard recharge offers fetched from the server for the operator passed to newInstance.
 * onCreateView builds the list and adapter and stores the application context in a static field.
 * It then calls callserviceList, which clears the shared offer list, reads token, operator and
 * circle from shared preferences and enqueues a Retrofit request. The response fills the list and
 * refreshes the adapter; a status of 0 shows an alert and, for an invalid token, clears the stored
 * token and opens the login screen. The list, adapter and context are static, so all instances
 * share them.
 */
package valvovik.app.com.valvovik.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DATACARD_OFFER;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DatacardBrowsePlanAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DatacardBrowsePlanList extends Fragment {
    /**
     * Argument key read in onCreate; newInstance never writes it, so the lookup finds nothing.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static final String ARG_OPERATOR = "operator";
    LinearLayoutManager layoutManager;
    /**
     * Shared by every instance and cleared in newInstance, onCreateView and each fetch; the
     * adapter is given this list at construction and again after each response.
     */
    static List<DATACARD_OFFER.datacardoffer>  datacardOffers = new ArrayList<>();
    static DatacardBrowsePlanAdapter datacardPlanAdapter;
    Activity activity ;
    public static int Maximum_Limit = 10;
    private static int mColumnCount = 1;
    View rootView;

   @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    /**
     * Set in onCreateView; callserviceList needs it for preferences and for starting the login
     * activity, so a fetch must not start before a view has been created.
     */
    static Context appContext;

    private static void callserviceList(String value) {
        try {


            // Clearing first means rows from an earlier request are gone as soon as a new one
            // starts, even if the new one then fails.
            datacardOffers.clear();
            // Each preference falls back to an empty string when missing, and the values are sent
            // as read.
            final String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String username = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "dataoperator", "");
            username = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "dataoperator", "");
            Log.e("operatordth", username);

            String circle1 = Myfunctions.getSharedpreference(appContext.getApplicationContext(),"datacircle","");

            // value is the operator argument from newInstance; token, operator and circle come
            // from preferences saved elsewhere.
            Call<DATACARD_OFFER> callSettingsFetch = Myfunctions.getApi().datacardoffer(token, username, circle1, value);
            // asynchronous call
            callSettingsFetch.enqueue(new Callback<DATACARD_OFFER>() {

                @Override
                public void onResponse(Call<DATACARD_OFFER> call, Response<DATACARD_OFFER> response) {
                    try {
                        // A null body throws here and is caught by the handler below, so such a
                        // response only prints the exception.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getDatacardoffer() != null) {
                                // The list was emptied when the request started, so after this it
                                // holds just this response's offers.
                                datacardOffers.addAll(response.body().getDatacardoffer());
                                // datacardPlanAdapter is null once the view has been destroyed.
                                // This then throws and is caught below.
                                datacardPlanAdapter.setDataList(datacardOffers);
                                datacardPlanAdapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getStatus() == 0) {
                            // The alert is built on the activity held statically by
                            // BrowsePlanPrepaid, not on this fragment's own activity.
                            CustomizeDialog dialog = new CustomizeDialog(BrowsePlanPrepaid.browseActivity);
                            dialog.setTitle("Alert");
                            dialog.setMessage(response.body().getMsg());
                            dialog.show();

                            // Only this message, compared ignoring case, resets the token to empty
                            // and opens LoginActivity; any other status-0 message only shows the
                            // alert.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // NEW_TASK is required because the activity is started from the
                                // application context rather than from an activity.
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }
                        }
                    }catch (Exception e){
                        System.out.println("MainActivity"+e);
                    }
                }

                // Network failures are ignored, leaving the already cleared list empty.
                @Override
                public void onFailure(Call<DATACARD_OFFER> call, Throwable t) {
                }
            });

        }catch (Exception e){
        }
    }

    /**
     * oprator is stored in the arguments and used as the request value when the view is created.
     * columnCount goes only into the static field and is not stored in the Bundle. So onCreate
     * resets it: newInstance(2, ...) ends with mColumnCount at 0.
     */
    public static DatacardBrowsePlanList newInstance(int columnCount, String oprator) {

        DatacardBrowsePlanList fragment = new DatacardBrowsePlanList();
        Bundle args = new Bundle();
        Log.e("string",oprator);
        mColumnCount = columnCount;
        // Clearing here also empties rows still held by an earlier instance's adapter, without
        // notifying it.
        datacardOffers.clear();
        args.putString(ARG_OPERATOR, oprator);


        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DatacardBrowsePlanList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Always true for fragments from newInstance. getInt returns 0 as no column count is stored.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored before the fetch below, which reads preferences through this static field.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        LayoutInflater inflater1 = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this,rootView);
        activity = getActivity();

        // Assigns the same view that ButterKnife.bind has just set.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list is emptied before the fetch below starts. The response then refills it
        // through the new adapter.
        datacardOffers.clear();
        datacardPlanAdapter = new DatacardBrowsePlanAdapter(getActivity(), datacardOffers,this, getActivity());
        mRecyclerView.setAdapter(datacardPlanAdapter);
        // Without the operator argument nothing is fetched and the list stays empty.
        if (getArguments() != null && getArguments().containsKey(ARG_OPERATOR)) {
            callserviceList(getArguments().getString(ARG_OPERATOR));
        }



        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is static, so it is cleared only if it still belongs to this view; a newer
        // instance that already replaced it keeps its own.
        if (mRecyclerView != null && datacardPlanAdapter == mRecyclerView.getAdapter()) {
            datacardPlanAdapter = null;
        }
    }


}
