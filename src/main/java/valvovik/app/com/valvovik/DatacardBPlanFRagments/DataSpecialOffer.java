/*
 * Fetches "Special Recharge" datacard offers for the operator and circle saved in shared
 * preferences and lists them; tapping an offer opens a bottom sheet with its amount, plan text and
 * validity. onCreateView builds the list with an inner adapter that shares the fragment's
 * dataCardOffers list, then callserviceList enqueues the request. The callback refills that list
 * and refreshes the adapter, or shows the empty state. Status 0 and -1 replies can blank the
 * stored token and open the login screen. Proceed in the sheet stores the amount, writes it into
 * the shared amount field in Constants and closes the browse-plan activity when its static
 * reference is set.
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

public class DataSpecialOffer extends Fragment {

    /**
     * ButterKnife fills these three views when onCreateView binds the inflated root. The callback
     * uses loading and no_data, so binding must happen before the request is sent.
     */
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Built in onCreateView around the same list object as dataCardOffers, so filling that list
     * and notifying is enough to show new rows.
     */
    DSplOffDatacardBrowsePlanAdapter adapter;
    View rootView;
    /**
     * Static, so one value is shared by every instance of this fragment and the last write wins.
     */
    private static int mColumnCount = 1;
    /**
     * Static application context, set in onCreateView before the request. The callback uses it for
     * preferences, toasts and launching the login screen.
     */
    static Context appContext;

    /**
     * The argument bundle stays empty. The column count goes straight into the static field, and
     * offerType is only logged.
     */
    public static DataSpecialOffer newInstance(int columnCount, String offerType) {
        DataSpecialOffer fragment = new DataSpecialOffer();
        Bundle args = new Bundle();
        Log.e("string", offerType);
        mColumnCount = columnCount;
        fragment.dataCardOffers.clear();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }

    }

    /**
     * Each instance keeps its own list. It is cleared in newInstance, in onCreateView and before
     * each request, so each fetch starts empty.
     */
    List<DATACARD_OFFER.datacardoffer> dataCardOffers = new ArrayList<>();
    LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must be assigned before callserviceList below, which reads preferences through it.
        appContext = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list is emptied before the adapter is built, so a recreated view starts with no rows
        // until the reply arrives.
        dataCardOffers.clear();
        adapter = new DSplOffDatacardBrowsePlanAdapter(getActivity(), dataCardOffers);
        mRecyclerView.setAdapter(adapter);
        String offerType = "Special Recharge";
        // The literal is sent as the offer type of the request.
        callserviceList(offerType);

        return rootView;
    }

    private void callserviceList(String offerType) {
        try {
            dataCardOffers.clear();
            // Token, operator and circle come from shared preferences with an empty-string
            // default, so a missing key sends an empty parameter.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");

            String operator = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            Log.d("special_off_param", operator + " " + circle + " " + offerType);
            // enqueue sends the request off the main thread. Retrofit on Android runs these
            // callbacks on the main thread, which is why they touch views directly.
            Myfunctions.getApi().datacardoffer(token, operator, circle, offerType).enqueue(new Callback<DATACARD_OFFER>() {
                @Override
                public void onResponse(Call<DATACARD_OFFER> call, Response<DATACARD_OFFER> response) {
                    try {
                        if (response.body().getStatus() == 1) {

                            if (response.body().getDatacardoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                // Clearing before addAll replaces the rows rather than appending,
                                // so a repeated reply shows each offer once.
                                dataCardOffers.clear();
                                dataCardOffers.addAll(response.body().getDatacardoffer());

                                // The animation is set up and notified first. setDataList then
                                // hands over the same list object, and the second notify redraws
                                // with the filled data.
                                animation();
                                adapter.setDataList(dataCardOffers);
                                loading.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();

                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            // On status 0 the empty state replaces the loading indicator. The
                            // refresh shows zero rows, since the list was cleared before the
                            // request.
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            // The alert is shown only while this page is the visible one.
                            if (getUserVisibleHint()) {
                                CustomizeDialog alertDialog = new CustomizeDialog(getActivity());
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage(response.body().getMsg());
                                alertDialog.show();
                            }


                            // The token preference is blanked, then login is started from the
                            // application context. Starting from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }

                        } else if (response.body().getStatus() == -1) {
                            // Status -1 blanks the token and starts login with CLEAR_TASK, which
                            // removes the task's other activities so login becomes its root. Any
                            // exception here is ignored.
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");

                                appContext.startActivity(new Intent(appContext, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            } catch (Exception e) {
                            }
                        } else {
                            // Any other status only shows the message as a toast; the loading
                            // indicator is left as it is.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Any exception in handling, including a null body, is printed and the
                        // empty state is shown.
                        System.out.println("MainActivity" + e);
                        loading.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                // On a network failure the loading indicator is hidden and the empty state shown.
                @Override
                public void onFailure(Call<DATACARD_OFFER> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Loads the top-down layout animation, sets it on the list and schedules it, so the rows
     * animate in on the next layout pass.
     */
    public void animation() {
        int resId = R.anim.layout_up_to_down;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
        mRecyclerView.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Inner, non-static class, so it can call the fragment's getActivity() to build the bottom
     * sheet.
     */
    public class DSplOffDatacardBrowsePlanAdapter extends RecyclerView.Adapter<DSplOffDatacardBrowsePlanAdapter.ViewHolder> {
        public Activity activity_po;
        RecyclerView recyclerView;
        public String chatid;
        public String receiver_id;
        public Handler UIHandler;
        public boolean reqSentSuccess;
        public int counter;
        public Integer chattype;
        public CountDownTimer cTimer;
        private Context context;
        List<DATACARD_OFFER.datacardoffer> offers;

        public DSplOffDatacardBrowsePlanAdapter(Context context, List<DATACARD_OFFER.datacardoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            // The handler is tied to the main looper. Proceed posts the amount-field update
            // through it, so that write runs on the UI thread.
            this.UIHandler = new Handler(Looper.getMainLooper());
            this.reqSentSuccess = false;
            this.cTimer = null;
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }


        /**
         * Swaps the list reference without notifying, so callers must call notifyDataSetChanged
         * afterwards.
         */
        public void setDataList(List<DATACARD_OFFER.datacardoffer> offers) {
            this.offers = offers;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final DATACARD_OFFER.datacardoffer datacardOffer = offers.get(position);

            holder.nameText.setText(datacardOffer.getLong_desc());

            // A validity of "N.A", in any case, hides the date line; otherwise the line reads
            // "Validity : " followed by the value drawn in light gray. Both branches set
            // visibility because a recycled holder may keep the state of another offer.
            if (datacardOffer.getValidity().equalsIgnoreCase("N.A")) {
                holder.dateText.setVisibility(View.GONE);
            } else {
                holder.dateText.setVisibility(View.VISIBLE);
                SpannableString plan = new SpannableString("Validity : ");
                holder.dateText.setText(plan);
                Spannable validtity = new SpannableString(datacardOffer.getValidity());
                validtity.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validtity.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.dateText.append(validtity);
            }

            // The rupee sign is prefixed without a space here, and with one in the detail sheet
            // below.
            holder.amountText.setText("\u20B9" + datacardOffer.getAmount());
            holder.descriptionText.setText(datacardOffer.getLong_desc());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inflated with no parent, because the view becomes the bottom sheet's content
                    // rather than joining a layout here.
                    final View view = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);

                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView amount = (TextView) view.findViewById(R.id.amount);
                    TextView plan = (TextView) view.findViewById(R.id.plan);
                    TextView validity = (TextView) view.findViewById(R.id.validity);
                    Button proceed = (Button) view.findViewById(R.id.proceed);
                    ImageView close = (ImageView) view.findViewById(R.id.close);
                    amount.setText("\u20B9 " + datacardOffer.getAmount());
                    // Removes that exact phrase from the description. If the phrase is absent, the
                    // text is shown unchanged.
                    String planname = datacardOffer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", "");
                    plan.setText(planname);
                    SpannableString plans = new SpannableString("Validity : ");
                    validity.setText(plans);
                    Spannable value = new SpannableString(datacardOffer.getValidity());
                    value.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(value);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The amount is stored under "offer_amount" and copied into the shared
                            // amount field. The sheet is then dismissed, and the browse-plan
                            // activity is finished when its static reference is not null.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", datacardOffer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountData.setText(datacardOffer.getAmount());
                                }
                            });
                            dialog.dismiss();
                            if (DataCardBrowsePlan.browseDataplanActivity != null) {
                                DataCardBrowsePlan.browseDataplanActivity.finish();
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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView amountText, nameText, dateText, descriptionText, statusText;
            ImageView imageView;

            /**
             * Looks up the row's views once per holder. onBindViewHolder fills only the name,
             * date, amount and description texts.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText = (TextView) itemView.findViewById(R.id.mvName);
                descriptionText = (TextView) itemView.findViewById(R.id.tvDiscription);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                dateText = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }

    }
}
