/*
 * Loads "a-la-carte" DTH offers for the operator id and token saved in shared preferences, passing
 * the validity and channel search held in static fields of DTHBrowsePlan, and lists them in a
 * RecyclerView through the inner adapter. onCreateView binds the views, creates the adapter over
 * planList and only then starts the request, because the Retrofit callback writes to the adapter,
 * the loading bar and the no-data text. planList is the same list instance the adapter reads, so
 * refilling it and notifying is how new offers reach the screen. Tapping a row opens a bottom
 * sheet whose proceed button copies the rounded cost into Constants.etEnterAmountDTH and finishes
 * the browse activity. Tapping the channel count opens a second sheet that lists the channels
 * through ChannelAdapter.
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

public class ChannelPack extends Fragment {

    /**
     * onCreate reads the column count under this key when arguments exist; Bundle.getInt gives 0
     * if the key is absent, so the empty bundle set by newInstance makes onCreate store 0 over the
     * value newInstance wrote.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so one value is shared by every ChannelPack instance and is written both by
     * newInstance and by onCreate.
     */
    private static int mColumnCount = 1;
    /**
     * Static application context set in onCreateView; the network callback uses it for
     * preferences, toasts and starting LoginActivity.
     */
    static Context appContext;
    /**
     * Bound by ButterKnife and then assigned again by findViewById in onCreateView; both lookups
     * use the same id.
     */
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Created in onCreateView before the request is sent, since both the callback and animation()
     * call it.
     */
    DTHBrowsePlanAdapter adapter;

    View rootView;
    /**
     * Handed to the adapter by reference, so clear and addAll on this list change the rows the
     * adapter reports.
     */
    List<DTH_OFFER.D2hofferBean> planList = new ArrayList<>();

    /**
     * Clears the current offers, then sends an asynchronous request; until a callback arrives the
     * loading bar stays as the layout left it.
     */
    private void callserviceList(final String search_cat) {
        try {
            planList.clear();
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operatorId = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operators_id_dth", "");
            // Retrofit on Android runs these callbacks on the main thread, which is why they can
            // touch views directly.
            Myfunctions.getApi().getd2hoffer(token, operatorId, "a-la-carte", DTHBrowsePlan.year_validity, DTHBrowsePlan.channel_search).enqueue(new Callback<DTH_OFFER>() {
                @Override
                public void onResponse(Call<DTH_OFFER> call, Response<DTH_OFFER> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so the status
                    // calls below would throw. That exception, and any other here, is caught and
                    // printed, and the no-data view is shown.
                    try {
                        // Status 1 shows offers, 0 shows the server message in a dialog, -1 clears
                        // the token and restarts at login, and any other value is shown as a
                        // toast.
                        if (response.body().getStatus() == 1) {
                            // With status 1 and a null offer list, the list stays empty and the
                            // no-data view is shown.
                            if (response.body().getD2hoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                // Clears again so the list holds only this response's offers even
                                // if another response filled it after the clear in
                                // callserviceList.
                                planList.clear();
                                planList.addAll(response.body().getD2hoffer());
                                // Sets the drop-in layout animation before the adapter is
                                // notified, so the new rows animate as they are laid out.
                                animation();
                                // planList is already the adapter's list, so this keeps the same
                                // instance; the notify after it is still needed for the
                                // RecyclerView to redraw.
                                adapter.setDataList(planList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }

                        } else if (response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                            customizeDialog.setTitle("Alert");
                            customizeDialog.setMessage(response.body().getMsg());
                            customizeDialog.show();
                            // The token is reset and login opened only when the message text
                            // matches this phrase, ignoring case; other status-0 messages just
                            // show the dialog.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")){
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(),"token","");
                                Intent intent=new Intent(appContext.getApplicationContext(),LoginActivity.class);
                                // started from the application context, so a new task is required
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 clears the token and starts LoginActivity with
                                // CLEAR_TASK, which removes the current task's activities; any
                                // exception while doing so is dropped.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            // Unknown status: the message is only toasted, and the loading bar and
                            // no-data text keep their current visibility.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<DTH_OFFER> call, Throwable t) {
                    // A network or conversion failure shows the no-data text and hides the loading
                    // bar, with no message to the user.
                    no_data.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Only columnCount is kept, in the static field; key and value are not stored, and the
     * fragment gets an empty argument bundle.
     */
    public static ChannelPack newInstance(int columnCount, String key, String value) {
        ChannelPack fragment = new ChannelPack();
        Bundle args = new Bundle();
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Loads the layout animation, attaches it, notifies the adapter and schedules the animation so
     * it plays on the next layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    public ChannelPack() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Taken from the activity, so the fragment must be attached when the view is created.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // Fills the @BindView fields; it has to run before callserviceList, whose callback uses
        // loading and no_data.
        ButterKnife.bind(this, rootView);
        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The fragment's fields outlive its view, so a recreated view would otherwise start with
        // the previous offers.
        planList.clear();
        adapter = new DTHBrowsePlanAdapter(getActivity(), planList);
        mRecyclerView.setAdapter(adapter);
        // The request does not depend on this text; it is built from the preferences and the
        // DTHBrowsePlan fields.
        callserviceList("Monthly Pack");
        return rootView;
    }

    /**
     * Inner, not static, so its click handlers can call getActivity() on the enclosing fragment.
     */
    public class DTHBrowsePlanAdapter extends RecyclerView.Adapter<DTHBrowsePlanAdapter.ViewHolder> {
        /**
         * Main-thread handler used by the proceed button to post the update of the shared amount
         * field.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public Activity activity_po;
        RecyclerView recyclerView;
        List<DTH_OFFER.D2hofferBean> dataList;
        private Context context;

        /**
         * Keeps the caller's list itself, so later changes to that list show up after a notify.
         */
        public DTHBrowsePlanAdapter(Context context, List<DTH_OFFER.D2hofferBean> dataList) {
            this.context = context;
            this.dataList = new ArrayList<>();
            this.dataList = dataList;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Only swaps the reference; the caller must notify the adapter afterwards.
         */
        public void setDataList(List<DTH_OFFER.D2hofferBean> data) {
            this.dataList = data;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final DTH_OFFER.D2hofferBean offer_data = dataList.get(position);

            // A validity of "N.A" hides the validity line; any other value is shown.
            if (offer_data.getValidityHuman().equalsIgnoreCase("N.A")) {
                holder.dateView.setVisibility(View.GONE);
            } else {
                holder.dateView.setVisibility(View.VISIBLE);
                // Builds the line in two parts so only the value is grey, for example "Validity :
                // " followed by a grey "30 Days".
                SpannableString substring = new SpannableString("Validity : ");
                holder.dateView.setText(substring);

                Spannable spannable = new SpannableString(offer_data.getValidityHuman());
                spannable.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dateView.append(spannable);
            }
            // Prefixes the cost with the rupee sign, for example "₹ 299".
            holder.amountView.setText("\u20b9 " + offer_data.getCost());


            holder.descriptionView.setText(offer_data.getPlanName());

            // Counts channels by splitting the comma-separated text: "A,B,C" gives "3 Channels ",
            // and String.split drops trailing empty parts, so "A,B," gives 2; an empty string
            // gives "0 Channels ".
            if (!offer_data.getChannelsListSimple().equals("")) {
                int size = offer_data.getChannelsListSimple().split(",").length;
                holder.totalChannelsView.setText(size + " Channels ");
            }else {
                holder.totalChannelsView.setText("0" + " Channels ");
            }

            // Set on every bind, because a recycled holder keeps whatever visibility an earlier
            // bind set.
            holder.channelListLayout.setVisibility(View.VISIBLE);

            holder.channelListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Channel sheet: inflated with no parent, then filled from the offer's
                    // detailed channel list through ChannelAdapter.
                    LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View view = factory.inflate(R.layout.addons_list_alert_dialog, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    final RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
                    final ImageView close = view.findViewById(R.id.close);
                    final TextView title = view.findViewById(R.id.tvFilterTitle);
                    final TextView no_data = view.findViewById(R.id.no_data);

                    // This no_data is the sheet's own view; it hides the fragment field of the
                    // same name within this handler.
                    if (offer_data.getChannelsListDetail().isEmpty()) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                    title.setText("Channel List");

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // New layout manager and adapter for each tap, because each sheet has its own
                    // RecyclerView.
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recycler_view.setHasFixedSize(true);
                    recycler_view.setLayoutManager(layoutManager);
                    final ChannelAdapter adapter = new ChannelAdapter(context, offer_data.getChannelsListDetail(), "1");
                    recycler_view.setAdapter(adapter);
                }
            });

            // Row tap opens a details sheet with the cost, plan name and validity, and a proceed
            // button that selects the plan.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater factory = getActivity().getLayoutInflater();
                    final View view = factory.inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    final TextView amount = view.findViewById(R.id.amount);
                    final TextView plan = view.findViewById(R.id.plan);
                    final TextView validity = view.findViewById(R.id.validity);
                    final Button proceed = view.findViewById(R.id.proceed);
                    final ImageView close = view.findViewById(R.id.close);


                    amount.setText("\u20b9 " + offer_data.getCost());
                    plan.setText(offer_data.getPlanName());

                    // Unlike the row, the sheet shows the validity even when it is "N.A".
                    SpannableString substring = new SpannableString("Validity : ");
                    validity.setText(substring);

                    final Spannable spannable = new SpannableString(offer_data.getValidityHuman());
                    spannable.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(spannable);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the raw cost text under "offer_amount" before the rounded
                            // value is written to the amount field.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer_data.getCost());
                            // Posted, so the amount field is updated after this click handler
                            // returns, which is after dismiss and finish have been called.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Parses the cost as a float and rounds half up: "299.50"
                                    // becomes 300 and "299.40" becomes 299.
                                    int rounded = Math.round(Float.parseFloat(offer_data.getCost()));

                                    Constants.etEnterAmountDTH.setText(String.valueOf(rounded));
                                    // Clears any error message the amount field was already
                                    // showing.
                                    Constants.etEnterAmountDTH.setError(null);

                                }
                            });
                            dialog.dismiss();
                            // Static reference to the browse activity; finishing it returns the
                            // user to the screen that holds the amount field.
                            if (DTHBrowsePlan.browseDTHplanActivity != null) {
                                DTHBrowsePlan.browseDTHplanActivity.finish();
                            }

                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public DTHBrowsePlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = parent.findViewById(R.id.listPrepaytopup);
            View itemView = LayoutInflater.
                    from(context).
                    inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Looks up each row's views once when the row is inflated, so binding does not search the
         * layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView amountView, statusView;
            ImageView imageView;
            TextView nameView;
            TextView dateView;
            TextView descriptionView, totalChannelsView;
            LinearLayout channelListLayout;

            public ViewHolder(View v) {
                super(v);

                imageView = v.findViewById(R.id.mvImage);
                nameView = v.findViewById(R.id.mvName);
                descriptionView = v.findViewById(R.id.tvDiscription);
                statusView = v.findViewById(R.id.tvSuccessStatus);
                amountView = v.findViewById(R.id.tvAmount);
                dateView = v.findViewById(R.id.tvDate);

                totalChannelsView = v.findViewById(R.id.total_channels);
                channelListLayout = v.findViewById(R.id.channel_list);

            }
        }
    }
}
