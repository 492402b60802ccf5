/*
 * Shows a vertical list of 3G data card offers fetched from the server and lets the user pick one.
 * onCreateView inflates the layout, binds the views, gives the adapter this fragment's own offer
 * list and calls callserviceList with "3g". The asynchronous callback of that call fills the
 * shared list and switches between the progress bar and the no-data text. The token, operator and
 * circle sent with the request come from shared preferences, and some response statuses clear the
 * token and open the login screen. Tapping a row opens a bottom sheet with the plan details; its
 * proceed button stores the amount, writes it into Constants.etEnterAmountData and finishes the
 * DataCardBrowsePlan activity if one is registered.
 */
package valvovik.app.com.valvovik.DatacardBPlanFRagments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DATACARD_OFFER;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardBrowsePlan;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataThreeG extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so a value written by newInstance or onCreate is shared by every instance of this
     * fragment.
     */
    private static int mColumnCount = 1;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    LinearLayoutManager layoutManager;
    View rootView;
    /**
     * Each instance of this fragment keeps its own list. The adapter holds this same list
     * object, so clearing it anywhere also empties what the adapter reports.
     */
    List<DATACARD_OFFER.datacardoffer> offerList = new ArrayList<>();
    /**
     * Static and set in onCreateView to the application context; the network callback uses it for
     * preferences, toasts and starting LoginActivity, so it must be set before callserviceList
     * runs, which the call order in onCreateView ensures.
     */
    static Context appContext;
    ThreeGDatacardBrowsePlanAdapter adapter;

    /**
     * Clears the list, reads the token, operator and circle from preferences and enqueues the
     * offer request for the given service type; all view changes happen later in the callback.
     * Exceptions thrown while building or enqueuing the request are swallowed by the outer catch.
     */
    private void callserviceList(String servicetype) {
        try {
            offerList.clear();
            // A missing preference falls back to the empty string, which is then sent to the
            // server as is.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operatorCode = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circleCode = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

            Myfunctions.getApi().datacardoffer(token, operatorCode, circleCode, servicetype).enqueue(new Callback<DATACARD_OFFER>() {
                @Override
                public void onResponse(Call<DATACARD_OFFER> call, Response<DATACARD_OFFER> response) {

                    try {
                        // Status 1 fills the list. Status 0 shows the server message. Status -1
                        // drops the token and restarts login. Any other status shows a toast. A
                        // null body or any other exception falls to the outer catch, which hides
                        // the progress bar and shows the no-data text.
                        if (response.body().getStatus() == 1) {

                            // When status is 1 but the offer list is null, the no-data text is
                            // shown and the progress bar is hidden.
                            if (response.body().getDatacardoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                // Clearing before addAll means a repeated response replaces the
                                // rows instead of appending to them.
                                offerList.clear();
                                offerList.addAll(response.body().getDatacardoffer());
                                // The list is already filled here, so the layout animation plays
                                // over the new rows.
                                animation();
                                // This passes the same list the adapter already holds. The
                                // notify call is what makes the new rows appear.
                                adapter.setDataList(offerList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The list was cleared when the request started, so this notify shows
                            // an empty list behind the no-data text.
                            adapter.notifyDataSetChanged();
                            // Only the fragment the user is currently looking at shows the alert,
                            // so fragments loaded off screen stay silent.
                            if(getUserVisibleHint()) {
                                CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();
                            }

                            // Only this exact message, compared ignoring case, clears the token
                            // and opens the login screen. FLAG_ACTIVITY_NEW_TASK is needed because
                            // the activity is started from the application context, which has no
                            // task of its own.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {

                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }


                        } else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent intent = new Intent(appContext, LoginActivity.class);
                                // These flags clear the existing task so the login screen becomes
                                // the only activity; any failure to start it is ignored.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        loading.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<DATACARD_OFFER> call, Throwable t) {
                    // A network or parsing failure leaves the list empty, as it was cleared when
                    // the request started.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Stores columnCount in the shared static field and attaches an empty arguments bundle; s is
     * only written to the log.
     */
    public static DataThreeG newInstance(int columnCount, String s) {
        DataThreeG fragment = new DataThreeG();
        Bundle args = new Bundle();
        Log.e("string", s);
        mColumnCount = columnCount;
        fragment.offerList.clear();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires mRecyclerView and adapter, so it may only run after onCreateView. Setting the
     * animation, notifying and then scheduling makes the rows slide in on the next layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instances made by newInstance always have a bundle, so this branch overwrites the static
        // field for every instance.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Set here, before the request below, so the callback can read preferences and start
        // activities.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        // Looks up the same view id that ButterKnife already bound just above.
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.listPrepaytopup);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Emptying the list here means a recreated view starts blank until the new response
        // arrives.
        offerList.clear();
        // The adapter receives this fragment's list itself, which was emptied just above.
        adapter = new ThreeGDatacardBrowsePlanAdapter(getActivity(),offerList);
        mRecyclerView.setAdapter(adapter);
        // Runs each time the view is created, so coming back to this fragment fetches the offers
        // again.
        callserviceList("3g");
        return rootView;
    }

    /**
     * Inner, not static, so the row click handler can reach getActivity of the enclosing fragment
     * to build the bottom sheet.
     */
    public class ThreeGDatacardBrowsePlanAdapter extends RecyclerView.Adapter<ThreeGDatacardBrowsePlanAdapter.ViewHolder> {
        RecyclerView recyclerView;
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public int counter;
        public String chatid;
        public Integer chattype;

        public Activity activity_po;
        public String receiver_id;
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        private Context context;
        List<DATACARD_OFFER.datacardoffer> offers;

        /**
         * The second assignment replaces the new ArrayList, so the adapter holds the caller's list
         * object and sees every change made to it.
         */
        public ThreeGDatacardBrowsePlanAdapter(Context context, List<DATACARD_OFFER.datacardoffer> offers) {
            this.context = context;
            this.offers=new ArrayList<>();
            this.offers = offers;
        }

        @Override
        public ThreeGDatacardBrowsePlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView)parent.findViewById(R.id.listPrepaytopup);
            View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter,parent, false);
            return new ThreeGDatacardBrowsePlanAdapter.ViewHolder(v);
        }
        @Override
        public int getItemCount() {
            // Follows the shared list, so the count changes as soon as offerList is cleared or
            // filled; a notify call is still needed before the view redraws.
            return offers.size();
        }
        public void setDataList(List<DATACARD_OFFER.datacardoffer> offers) {
            this.offers = offers;
        }

        @Override
        public void onBindViewHolder(final ThreeGDatacardBrowsePlanAdapter.ViewHolder holder, int position) {
            final  DATACARD_OFFER.datacardoffer offer=offers.get(position);
            holder.nameText.setText(offer.getLong_desc());
            // An offer whose validity is "N.A", compared ignoring case, hides the validity row.
            // Rows are recycled, so both branches set the visibility explicitly.
            if (offer.getValidity().equalsIgnoreCase("N.A")) {
                holder.validityText.setVisibility(View.GONE);
            } else {
                holder.validityText.setVisibility(View.VISIBLE);
                // The label keeps the default color and only the value is appended in light gray;
                // for example a validity of "28 Days" shows as "Validity : 28 Days" with just "28
                // Days" in gray.
                SpannableString validityln = new SpannableString("Validity : ");
                holder.validityText.setText(validityln);
                Spannable validityDt = new SpannableString(offer.getValidity());
                validityDt.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityDt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validityText.append(validityDt);
            }

            holder.descriptionText.setText(offer.getLong_desc());
            // Prefixes the rupee sign with no space, so an amount of "98" shows as "₹98"; the
            // bottom sheet adds a space.
            holder.amountText.setText("\u20B9" + offer.getAmount());


            // The listener captures the offer from this bind; rebinding a recycled row sets a new
            // listener for its new offer.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inflated without a parent because the dialog provides its own container once
                    // setContentView is called.
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    final TextView amount        = (TextView) sheetView.findViewById(R.id.amount);
                    final TextView plan          = (TextView) sheetView.findViewById(R.id.plan);
                    final TextView validity            = (TextView) sheetView.findViewById(R.id.validity);
                    Button proceed                  = (Button) sheetView.findViewById(R.id.proceed);
                    ImageView close                 = (ImageView)sheetView.findViewById(R.id.close);

                    amount.setText("\u20b9 " + offer.getAmount());
                    // Removes this fixed suffix from the description; when the suffix is absent
                    // the text is shown unchanged.
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));
                    SpannableString spannableString = new SpannableString("Validity : ");
                    validity.setText(spannableString);
                    Spannable Validityvaluespan = new SpannableString(offer.getValidity());
                    Validityvaluespan.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, Validityvaluespan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(Validityvaluespan);


                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Saves the amount under "offer_amount" so other screens can read it
                            // from preferences.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());

                            // Posted to the main looper so the write into the shared text field
                            // runs on the UI thread; Constants.etEnterAmountData must already be
                            // set when proceed is tapped.
                            UIHandler.post(new Runnable() {
                                public void run() {
                                    Constants.etEnterAmountData.setText(offer.getAmount());
                                }
                            });
                            mBottomSheetDialog.dismiss();
                            // Closing the browse screen, when it is registered, returns the user
                            // to the screen that shows the amount field.
                            if (DataCardBrowsePlan.browseDataplanActivity != null) {
                                DataCardBrowsePlan.browseDataplanActivity.finish();
                            }

                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();

                        }
                    });
                }
            });

        }

        /**
         * Looks up the row views once per holder so onBindViewHolder only sets their contents.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameText;
            TextView amountText;
            TextView successStatusText;
            TextView descriptionText;
            TextView validityText;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView               = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText                = (TextView) itemView.findViewById(R.id.mvName);
                descriptionText         = (TextView) itemView.findViewById(R.id.tvDiscription);
                successStatusText       = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText              = (TextView) itemView.findViewById(R.id.tvAmount);
                validityText            = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }
    }
}
