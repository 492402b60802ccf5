/*
 * Fetches DTH plan offers for the chosen operator and lists them, with bottom sheets for a plan's
 * channels and details. onCreateView builds the list and adapter, saves the application context in
 * a static field, then calls callserviceList. That call sends an async Retrofit request and fills
 * planList, the list the adapter reads, when the reply comes back. The reply's status decides what
 * is shown: the plan list, a no-data text, an alert, or a jump to login. Choosing a plan writes
 * its rounded cost into the shared amount field held in Constants and closes the browse screen.
 */
package valvovik.app.com.valvovik.DTHBPlanFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.DTHBPlanFragments.adapter.ChannelAdapter;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DTH_OFFER;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHBrowsePlan;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanPack extends Fragment {


    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    View rootView;
    /**
     * The adapter is built on this same list object, so any clear or add here changes what the
     * adapter shows.
     */
    List<DTH_OFFER.D2hofferBean> planList = new ArrayList<>();
    DTHBrowsePlanAdapter adapter;
    /**
     * Static, so one value is shared by every instance. It is set in onCreateView, and the network
     * callbacks need it, so callserviceList must run only after that.
     */
    static Context appContext;
    LinearLayoutManager layoutManager;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so the last value set by newInstance or onCreate is seen by every instance.
     */
    private static int mColumnCount = 1;

    private void callserviceList() {
        try {
            // Empties the shared list before the request, so old offers are gone by the time the
            // reply arrives.
            planList.clear();
            // Both values come from shared preferences with an empty-string default, so a missing
            // token or operator id is still sent as an empty value.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String op_id = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operators_id_dth", "");
            // The request takes the token, the operator id, the literal "plan" type, and the
            // validity and channel-search filters held in static fields of DTHBrowsePlan.
            Call<DTH_OFFER> call = Myfunctions.getApi().getd2hoffer(token, op_id, "plan", DTHBrowsePlan.year_validity, DTHBrowsePlan.channel_search);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers the
            // callbacks on the main thread, so they can update views directly.
            call.enqueue(new Callback<DTH_OFFER>() {
                @Override
                public void onResponse(Call<DTH_OFFER> call, Response<DTH_OFFER> response) {
                    try {

                        // Retrofit gives a null body for non-2xx responses. The call below then
                        // throws, and the outer catch prints it and shows the no-data text.
                        int status = response.body().getStatus();
                        if (status == 1) {
                            // When status is 1 but the offer list is null, the no-data text is
                            // shown and the spinner hidden.
                            if (response.body().getD2hoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                planList.clear();
                                planList.addAll(response.body().getD2hoffer());
                                // animation() only schedules the layout animation, so it runs on
                                // the next layout pass that the notify below starts.
                                animation();
                                // setDataList receives the same planList object the adapter
                                // already holds, so the notify is what refreshes the rows.
                                adapter.setDataList(planList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        } else if (status == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The alert appears only while the fragment reports itself visible to
                            // the user, but no-data is shown in every case.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }
                            // An invalid-token message clears the saved token and opens login. A
                            // message that is null throws here and falls into the outer catch.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so it needs a new task
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        } else if (status == -1) {
                            // session expired: clear the token and go back to login
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent j = new Intent(appContext, LoginActivity.class);
                                // Together, CLEAR_TASK and NEW_TASK replace the current task stack
                                // with the login screen, so back does not return here.
                                appContext.startActivity(j.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            // Any status other than 1, 0 or -1 only shows the server message as a
                            // toast, and the spinner stays as it was.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        loading.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<DTH_OFFER> call, Throwable t) {
                    // Network or parse failure hides the spinner and shows no-data, and the error
                    // itself is dropped.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Stores the column count in the static field rather than in the arguments, and args1 and
     * args2 are not read. The Bundle attached here is empty.
     */
    public static PlanPack newInstance(int columnCount, String args1, String args2) {
        PlanPack fragment = new PlanPack();
        Bundle args = new Bundle();
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    public PlanPack() {
    }

    public void animation() {
        // Loads the top-down layout animation from resources and binds it to the list.
        // scheduleLayoutAnimation makes the next layout pass play it.
        Context context = getActivity();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, and that value replaces mColumnCount.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context outlives this fragment, which is why it is kept for the async
        // callbacks and for starting login.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        LayoutInflater inflater2 = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // ButterKnife fills the @BindView fields from rootView. It must run before anything
        // touches loading or no_data, which the callbacks do.
        ButterKnife.bind(this, rootView);

        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        planList.clear();
        // The adapter takes the activity context for inflating rows and opening dialogs, and
        // planList as its data.
        adapter = new DTHBrowsePlanAdapter(getActivity(), planList);
        mRecyclerView.setAdapter(adapter);

        // The request starts every time the view is created, so recreating the view fetches again.
        callserviceList();

        return rootView;
    }


    /**
     * Inner, not static, so it can reach the fragment's getActivity() when a row is clicked.
     */
    public class DTHBrowsePlanAdapter extends RecyclerView.Adapter<DTHBrowsePlanAdapter.ViewHolder> {

        private Context context;
        List<DTH_OFFER.D2hofferBean> dataList;
        RecyclerView listView;
        public Activity activity_po;
        /**
         * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        public DTHBrowsePlanAdapter(Context context, List<DTH_OFFER.D2hofferBean> dataList) {
            this.context = context;
            this.dataList = new ArrayList<>();
            this.dataList = dataList;

        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public void setDataList(List<DTH_OFFER.D2hofferBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final DTH_OFFER.D2hofferBean listData = dataList.get(position);
            // "N.A", in any letter case, hides the validity line. A null validity would throw
            // here.
            if (listData.getValidityHuman().equalsIgnoreCase("N.A")) {
                holder.validityText.setVisibility(View.GONE);

            } else {
                holder.validityText.setVisibility(View.VISIBLE);

                // The label is set first and the value appended as a light-gray span. For example,
                // "30 Days" shows as "Validity : 30 Days" with only "30 Days" in gray.
                SpannableString content = new SpannableString("Validity : ");
                holder.validityText.setText(content);
                SpannableString validity = new SpannableString(listData.getValidityHuman());
                validity.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validityText.append(validity);

            }
            // The count is the number of comma-separated parts. "A,B,C" gives 3 Channels, and
            // String.split drops trailing empty parts, so "A,B," gives 2.
            if (!listData.getChannelsListSimple().equals("")) {
                String[] myData = listData.getChannelsListSimple().split(",");
                holder.channelsText.setText(myData.length + " " + "Channels ");

            } else {
                holder.channelsText.setText("0" + " " + "Channels ");

            }


            // The cost string is shown unchanged after the rupee sign.
            holder.amountText.setText("\u20B9" + listData.getCost());
            holder.descriptionText.setText(listData.getPlanName());
            holder.channelListLayout.setVisibility(View.VISIBLE);

            // Each bind sets a new listener, so a reused row always opens the channels of the plan
            // now bound to it.
            holder.channelListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View alertLayout = inflater2.inflate(R.layout.addons_list_alert_dialog, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheet);

                    dialog.setContentView(alertLayout);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    final RecyclerView recyclerView = alertLayout.findViewById(R.id.recycler_view);
                    ImageView close = alertLayout.findViewById(R.id.close);
                    TextView emptyText = alertLayout.findViewById(R.id.no_data);
                    TextView tvFilterTitle = alertLayout.findViewById(R.id.tvFilterTitle);
                    // An empty detail list only shows the empty text, and the list is still given
                    // an empty adapter.
                    if (listData.getChannelsListDetail().isEmpty()) {
                        emptyText.setVisibility(View.VISIBLE);

                    }


                    tvFilterTitle.setText("Channel List");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // Fixed size lets RecyclerView skip measuring itself again when the channel
                    // adapter's contents change.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    ChannelAdapter mAdapter = new ChannelAdapter(context, listData.getChannelsListDetail(), "1");
                    recyclerView.setAdapter(mAdapter);


                }
            });


            // Tapping the row opens a details sheet for the plan bound to it, built from the
            // fragment's activity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    final View alertLayout = inflater.inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(alertLayout);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView tv_amount_hint_pre = alertLayout.findViewById(R.id.amount);
                    TextView tv_plan_hint_pre = alertLayout.findViewById(R.id.plan);
                    TextView tv_validity_hint = alertLayout.findViewById(R.id.validity);
                    Button proceed = alertLayout.findViewById(R.id.proceed);
                    ImageView close = alertLayout.findViewById(R.id.close);

                    tv_amount_hint_pre.setText("\u20B9" + " " + listData.getCost());
                    tv_plan_hint_pre.setText(listData.getPlanName());
                    SpannableString content = new SpannableString("Validity : ");
                    tv_validity_hint.setText(content);
                    // Unlike the row, this sheet shows validity even when it is "N.A".
                    SpannableString validity = new SpannableString(listData.getValidityHuman());
                    validity.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_validity_hint.append(validity);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The raw cost string is saved as offer_amount before any rounding.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", listData.getCost());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The cost is parsed and rounded to a whole number, so "299.5"
                                    // becomes 300 and "299.4" becomes 299. A non-numeric cost
                                    // makes parseFloat throw NumberFormatException.
                                    Constants.etEnterAmountDTH.setText(""+Math.round(Float.parseFloat(listData.getCost())));
                                    Constants.etEnterAmountDTH.setError(null);
                                }
                            });
                            dialog.dismiss();
                            // The static activity reference may be null, so it is checked before
                            // finish() closes the browse screen.
                            if (DTHBrowsePlan.browseDTHplanActivity != null) {
                                DTHBrowsePlan.browseDTHplanActivity.finish();
                            }


                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View.findViewById also matches the view itself, so this yields the parent
            // RecyclerView when the parent has that id.
            listView = parent.findViewById(R.id.listPrepaytopup);
            // The row is inflated against parent with attachToRoot false, so RecyclerView attaches
            // it later while the parent's layout params still apply.
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new DTHBrowsePlanAdapter.ViewHolder(v);

        }


        /**
         * Each view lookup runs once per inflated row, and onBindViewHolder then reuses these
         * references for every position the row shows.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView logoImage;
            TextView nameText, descriptionText, statusText, amountText, validityText, channelsText;
            LinearLayout channelListLayout;


            public ViewHolder(View itemView) {
                super(itemView);
                logoImage = itemView.findViewById(R.id.mvImage);
                nameText = itemView.findViewById(R.id.mvName);
                descriptionText = itemView.findViewById(R.id.tvDiscription);
                statusText = itemView.findViewById(R.id.tvSuccessStatus);
                amountText = itemView.findViewById(R.id.tvAmount);
                validityText = itemView.findViewById(R.id.tvDate);
                channelsText = itemView.findViewById(R.id.total_channels);
                channelListLayout = itemView.findViewById(R.id.channel_list);
            }

        }
    }
}
