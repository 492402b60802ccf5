/*
 * Shows the add-on plans for a DTH operator in a list, fetched from the server each time the
 * fragment's view is built. onCreateView builds the RecyclerView and an adapter that shares
 * offerList, then callserviceList asks for "add-on" offers using the saved token and operator id
 * plus the validity and channel search values held on DTHBrowsePlan. The callback fills offerList,
 * replays the list animation and hides the spinner, or shows the empty label, an alert, a toast or
 * the login screen depending on the status. Tapping a row opens a bottom sheet of plan details,
 * and Proceed copies the cost into Constants.etEnterAmountDTH and closes the browse activity.
 * Tapping the channel area opens a second sheet listing that plan's channels.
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
import android.text.Spannable;
import android.text.SpannableString;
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
import valvovik.app.com.valvovik.Response.DTH_OFFER.D2hofferBean;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHBrowsePlan;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOnPack extends Fragment {

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Vertical single-column manager, created fresh in onCreateView.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    View rootView;
    DTHBrowsePlanAdapter adapter;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so one value is shared by every AddOnPack instance and the last newInstance or
     * onCreate to run sets it.
     */
    private static int mColumnCount = 1;
    /**
     * Application context kept statically; it is set in onCreateView before callserviceList runs,
     * and the callback reads it for preferences, toasts and starting LoginActivity.
     */
    static Context appContext;
    /**
     * The same list object is handed to the adapter, so clearing or refilling it here changes what
     * the adapter shows once it is notified.
     */
    List<D2hofferBean> offerList = new ArrayList<>();


    private void callserviceList() {
        try {
            offerList.clear();
            // Both preference reads fall back to an empty string when the key was never saved, and
            // the request is still sent.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operators_id=Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operators_id_dth", "");
            Myfunctions
                    .getApi()
                    .getd2hoffer(token,operators_id,"add-on", DTHBrowsePlan.year_validity,DTHBrowsePlan.channel_search)
                    .enqueue(new Callback<DTH_OFFER>() {
                        @Override
                        public void onResponse(Call<DTH_OFFER> call, Response<DTH_OFFER> response) {

                            try {
                                if (response.body().getStatus() == 1) {
                                    if (response.body().getD2hoffer()!=null){
                                        no_data.setVisibility(View.GONE);
                                        // Cleared again in case the list changed while the request
                                        // was in flight, so the result replaces rather than adds
                                        // to earlier offers.
                                        offerList.clear();
                                        offerList.addAll(response.body().getD2hoffer());
                                        // animation() already notifies the adapter; the
                                        // setDataList call below passes the same list back, so the
                                        // adapter keeps pointing at offerList.
                                        animation();
                                        adapter.setDataList(offerList);
                                        adapter.notifyDataSetChanged();
                                        loading.setVisibility(View.GONE);
                                    } else {
                                        no_data.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (response.body().getStatus() == 0) {
                                        offerList.clear();
                                        no_data.setVisibility(View.VISIBLE);
                                        loading.setVisibility(View.GONE);
                                        // The alert is shown only when the fragment is marked
                                        // visible to the user, so a fragment that is loaded but
                                        // not on screen does not pop a dialog.
                                        if(getUserVisibleHint()) {
                                            CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                            customizeDialog.setTitle("Alert");
                                            customizeDialog.setMessage(response.body().getMsg());
                                            customizeDialog.show();
                                        }

                                        // The comparison ignores case but needs the whole message
                                        // to match; other status-0 messages only get the alert.
                                        if(response.body().getMsg().equalsIgnoreCase("Access Token Invalid")){
                                            Myfunctions.setSharedpreference(appContext.getApplicationContext(),"token","");
                                            Intent intent=new Intent(appContext.getApplicationContext(),LoginActivity.class);
                                            // NEW_TASK is needed because the intent is started
                                            // from the application context rather than an
                                            // Activity.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            appContext.startActivity(intent);
                                        }

                                    } else if (response.body().getStatus() == -1) {
                                        // session expired: clear the token and restart at the login screen
                                        try {

                                            Myfunctions.setSharedpreference(appContext, "token", "");
                                            appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        } catch (Exception e) {
                                        }
                                    } else {
                                        // Any status other than 1, 0 or -1 shows the server's
                                        // message as a long toast and leaves the spinner as it
                                        // was.
                                        Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) {
                                // A non-2xx response has a null body, so the resulting exception
                                // lands here; the spinner is hidden and the empty label shown.
                                System.out.println("MainActivity" + e);
                                loading.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<DTH_OFFER> call, Throwable t) {
                            // A network failure gets no retry; the spinner is hidden and the empty
                            // label shown, the same end state as a status-1 response with no
                            // offers.
                            loading.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    });
        } catch (Exception e) {

        }
    }


    @SuppressWarnings("unused")
    public static AddOnPack newInstance(int columnCount, String status, String msg) {
        AddOnPack fragment = new AddOnPack();
        Bundle args = new Bundle();
        // The column count goes into the static field rather than into args, so the bundle
        // attached below is empty.
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inner (non-static) class, so its click handlers can call the fragment's getActivity().
     */
    public class DTHBrowsePlanAdapter extends RecyclerView.Adapter<DTHBrowsePlanAdapter.ViewHolder> {

        private Context context;
        List<D2hofferBean> offers;
        RecyclerView recyclerView;
        /**
         * Runs posted work on the main thread.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public Activity activity_po;

        /**
         * Keeps a reference to the caller's list rather than a copy, so the fragment's offerList
         * and this adapter see the same items.
         */
        public DTHBrowsePlanAdapter(Context context, List<D2hofferBean> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged for the RecyclerView
         * to redraw.
         */
        public void setDataList(List<D2hofferBean> data) {
            this.offers = data;
        }

        @Override
        public void onBindViewHolder(final DTHBrowsePlanAdapter.ViewHolder holder, final int position) {


            final D2hofferBean offer = offers.get(position);
            holder.planName.setText(offer.getPlanName());
            // A validity of "N.A" in any letter case hides the row's validity line; every other
            // value shows it.
            if(offer.getValidityHuman().equalsIgnoreCase("N.A")) {
                holder.validity.setVisibility(View.GONE);
            }else{
                holder.validity.setVisibility(View.VISIBLE);
                // The label keeps the TextView's default colour and only the appended value is
                // tinted light gray, because the span covers the value string from 0 to its
                // length.
                SpannableString id = new SpannableString("Validity : ");
                holder.validity.setText(id);
                Spannable validityValue = new SpannableString(offer.getValidityHuman());
                validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validity.append(validityValue);
            }
            if(!offer.getChannelsListSimple().equals("")) {
                // The count is the number of comma-separated parts: "A,B,C" gives "3 Channels".
                // Because String.split drops trailing empty parts, "A,B," gives 2.
                holder.channelCount.setText(offer.getChannelsListSimple().split(",").length + " Channels ");
            }else{
                holder.channelCount.setText("0 Channels ");
            }
            holder.description.setText(offer.getPlanName());
            // Prefixes the raw cost string with the rupee sign, with no space, unlike the detail
            // sheet below.
            holder.amount.setText("\u20B9"+offer.getCost());
            holder.channelListLayout.setVisibility(View.VISIBLE);
            holder.channelListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter's context, which onCreateView passes in as the activity, so
                    // the sheet gets an activity-themed window.
                    LayoutInflater layoutInflaterAndroid = (LayoutInflater) context
                            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    final View mView = layoutInflaterAndroid.inflate(R.layout.addons_list_alert_dialog, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(context, R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(mView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
                    ImageView close=(ImageView)mView.findViewById(R.id.close);
                    final TextView tvFilterTitle=(TextView)mView.findViewById(R.id.tvFilterTitle);
                    final TextView no_data=(TextView)mView.findViewById(R.id.no_data);
                    // The empty label is shown when there are no channel details, but the adapter
                    // is still attached with the empty list.
                    if(offer.getChannelsListDetail().isEmpty()){
                        no_data.setVisibility(View.VISIBLE);
                    }
                    tvFilterTitle.setText("Channel List");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomSheetDialog.dismiss();
                        }
                    });

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(layoutManager);
                    // The channel sheet gets its own adapter over this plan's channel detail list;
                    // the third argument is passed through unchanged.
                    ChannelAdapter mViewPlanAdapter = new ChannelAdapter(context,offer.getChannelsListDetail(),"1");
                    recyclerView.setAdapter(mViewPlanAdapter);

                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail sheet is built from the fragment's activity, so it depends on the
                    // fragment still being attached when the row is tapped.
                    LayoutInflater layoutInflaterAndroid = getActivity().getLayoutInflater();
                    final View mView = layoutInflaterAndroid.inflate(R.layout.view_plan_details, null);

                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(mView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    final  TextView amount=(TextView)mView.findViewById(R.id.amount);
                    final TextView plan=(TextView)mView.findViewById(R.id.plan);
                    final TextView validity=(TextView)mView.findViewById(R.id.validity);
                    final Button proceed=(Button)mView.findViewById(R.id.proceed);
                    final ImageView close=(ImageView)mView.findViewById(R.id.close);
                    // Unlike the row, the detail sheet always shows the validity line, including
                    // when it reads "N.A".
                    amount.setText("\u20B9 "+offer.getCost());
                    plan.setText(offer.getPlanName());
                    SpannableString id = new SpannableString("Validity : ");
                    validity.setText(id);
                    Spannable validityValue = new SpannableString(offer.getValidityHuman());
                    validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validityValue);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saves the cost string exactly as received under "offer_amount"
                            // before the amount field is updated.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),"offer_amount",offer.getCost());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The cost is parsed as a float and rounded to the nearest
                                    // whole number: "199.50" becomes 200 and "149.40" becomes 149.
                                    // The update is posted to the main looper so the text is set
                                    // on the UI thread.
                                    Constants.etEnterAmountDTH.setText(String.valueOf(Math.round(Float.parseFloat(offer.getCost()))));
                                    // Clears any validation error already shown on the amount
                                    // field, since it now holds a chosen plan's amount.
                                    Constants.etEnterAmountDTH.setError(null);
                                }
                            });

                            mBottomSheetDialog.dismiss();
                            // The activity is finished only if its static reference is set;
                            // otherwise the user stays on the plan list with the amount already
                            // filled in.
                            if (DTHBrowsePlan.browseDTHplanActivity != null) {
                                DTHBrowsePlan.browseDTHplanActivity.finish();
                            }
                        }
                    });


                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public DTHBrowsePlanAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            recyclerView = (RecyclerView) viewGroup.findViewById(R.id.listPrepaytopup);
            // Inflates with the parent but without attaching, so the RecyclerView adds the row
            // itself and the parent's layout params apply.
            View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, viewGroup, false);
            return new DTHBrowsePlanAdapter.ViewHolder(v);
        }

        /**
         * Looks up each row's child views once, when the holder is created, so binding does not
         * repeat the lookups.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView planName, description, statusText, amount, validity,channelCount;
            ImageView logoImage;
            LinearLayout channelListLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                logoImage = (ImageView) itemView.findViewById(R.id.mvImage);
                planName = (TextView) itemView.findViewById(R.id.mvName);
                description = (TextView) itemView.findViewById(R.id.tvDiscription);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) itemView.findViewById(R.id.tvAmount);
                validity = (TextView) itemView.findViewById(R.id.tvDate);
                channelCount = (TextView) itemView.findViewById(R.id.total_channels);
                channelListLayout = (LinearLayout) itemView.findViewById(R.id.channel_list);
            }
        }
    }


    /**
     * Loads the top-to-bottom layout animation, notifies the adapter, then schedules the animation
     * so the rows animate on the next layout pass.
     */
    public void animation() {

        final Context context = getActivity();
        int resId = R.anim.layout_up_to_down;
        // Needs an attached activity for the context; it runs from the network callback, after
        // onCreateView.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(context, resId);
        mRecyclerView.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the column count only when arguments were supplied; getInt returns 0 when the key
        // is absent.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Sets the static appContext that callserviceList and its callback depend on, so this must
        // run before the request below.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // ButterKnife fills loading, no_data and mRecyclerView from the inflated layout; the
        // lookup that follows assigns the same RecyclerView again.
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // offerList belongs to the fragment instance and outlives its view, so it is cleared here
        // so a rebuilt view does not show stale offers before the new response arrives.
        offerList.clear();
        // The activity is passed as the adapter context so the channel bottom sheet can be built
        // from it.
        adapter = new DTHBrowsePlanAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(adapter);
        // Called last because the callback uses the adapter, spinner and empty label, which must
        // already be bound and set up.
        callserviceList();
        return rootView;
    }
}
