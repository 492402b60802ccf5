/*
 * Fetches the mobile recharge offers in the "Plan" category from the remote API and shows them as
 * a vertical list. The request uses the token, operator and circle saved in shared preferences.
 * onCreateView binds the views and builds the adapter over the fragment's own offers list, then
 * starts the request. The callback fills that list and refreshes the adapter, or shows the no-data
 * view, an alert or the login screen depending on the response status. Tapping a row opens a
 * bottom sheet with the plan's details. Its proceed button saves the amount, writes it into the
 * shared amount field held in Constants, and finishes the browse activity.
 */
package valvovik.app.com.valvovik.PrepaidBrowsePlanFragments;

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
import android.text.Spanned;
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
import valvovik.app.com.valvovik.Response.Get_Mobile_Offer;
import valvovik.app.com.valvovik.Response.Get_Mobile_Offer.mobileoffer;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Plan extends Fragment {

    private static int mColumnCount = 1;
    RechargePrepaidTopUpAdapter adapter;
    View rootView;
    /**
     * Set to the application context in onCreateView. The response callback relies on it for
     * preferences and for starting LoginActivity, so callserviceList must not run before
     * onCreateView.
     */
    static Context appContext;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list instance, through its constructor and swapItems, so
     * clearing or filling it changes what the adapter shows on its next bind.
     */
    List<mobileoffer> offers = new ArrayList<>();
    LinearLayoutManager layoutManager;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Starts an asynchronous Retrofit call with the saved token, operator_name and circle_name
     * (each defaulting to "") plus the given category. All results are handled on the callback.
     */
    private void callserviceList(String catname) {
        try {

            // Cleared first so that the addAll on success leaves only this response's offers, with
            // no duplicates from an earlier load.
            offers.clear();
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", ""), Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", ""), Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", ""), catname);
            call.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is hidden as soon as a response arrives, whatever its status.
                    loading.setVisibility(View.GONE);

                    try {
                        // Status 1 means offers arrived, 0 means an error message, and -1 means
                        // the session expired. Any other value only shows a toast. A null body
                        // throws here and ends in the catch below, which shows the no-data view.
                        if (response.body().getStatus() == 1) {
                            // With status 1 but a null offer list, nothing is added and the
                            // visible views stay as they are.
                            if (!(response.body().getMobileoffer() == null)) {
                                no_data.setVisibility(View.GONE);
                                offers.addAll(response.body().getMobileoffer());
                                // Sets the top-to-bottom layout animation before the data refresh
                                // below, so the new rows animate in on the next layout pass.
                                animation();

                                adapter.setDataList(offers);
                                // Passes the same list reference back to the adapter, so the
                                // adapter keeps pointing at the fragment's offers.
                                adapter.swapItems(offers);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offers.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The alert is shown only while the fragment is marked visible to the
                            // user, so a fragment not on screen stays silent.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }
                            // The match ignores case. A null message throws here and lands in the
                            // outer catch. NEW_TASK is required because the activity is started
                            // from the application context.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            // Session expired: clear the token and restart at the login screen
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                // CLEAR_TASK together with NEW_TASK clears the existing task, so
                                // pressing back after logging in does not return to this screen.
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, such as a null body or
                        // message, ends here and shows the no-data view.
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // Runs on network errors or when the body cannot be converted. The spinner is
                    // hidden and the empty state is shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The column count is written straight into the static field, so it is shared by every
     * instance. The title is only logged, and the arguments bundle is attached with no entries.
     */
    public static Plan newInstance(int columnCount, String title) {
        Plan fragment = new Plan();
        Bundle args = new Bundle();
        Log.e("string",title);
        mColumnCount=columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the layout_up_to_down layout animation, sets it on the list and schedules it, so the
     * rows animate on the next layout. It needs the fragment to be attached, because getActivity
     * is used to load the animation.
     */
    public void animation() {
        int resId = R.anim.layout_up_to_down;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public Plan() {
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Must be set before callserviceList below, because the callback reads it.
        appContext = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);

        // ButterKnife fills mRecyclerView, loading and no_data. The next line then assigns the
        // same list view again by id.
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Emptied so that a re-created view starts with no rows until the new response arrives.
        offers.clear();
        // The two-argument constructor leaves the adapter's activity field null.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);


        // "Plan" is sent as the category, which selects which offers the server returns.
        callserviceList("Plan");
        return rootView;

    }


    /**
     * Declared as an inner, non-static class so its click handlers can call the enclosing
     * fragment's getActivity.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        List<mobileoffer> offers;
        private Context context;
        public Activity activity;
        public Integer chattype;
        public String chatid, receiver_id;
        RecyclerView recyclerView;
        /**
         * Simple Handler to post actions on UI thread.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        public boolean reqSentSuccess = false;

        public CountDownTimer cTimer = null;
        public int counter;

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView imageView;
            TextView nameView;
            TextView descriptionView;
            TextView statusView;
            TextView amountView;
            TextView validityView;

            public ViewHolder(View itemView) {
                super(itemView);


                imageView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameView = (TextView) itemView.findViewById(R.id.mvName);
                descriptionView = (TextView) itemView.findViewById(R.id.tvDiscription);
                statusView = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) itemView.findViewById(R.id.tvAmount);
                validityView = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<mobileoffer> list) {
            new ArrayList<>(list);
        }

        /**
         * Replaces the reference without copying, then notifies. Later changes to the passed list
         * therefore show up in the adapter.
         */
        public void swapItems(List<mobileoffer> items) {
            this.offers = items;
            notifyDataSetChanged();

        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Declared final so the click listeners below capture the offer bound at this
            // position.
            final mobileoffer MOBILEOFFER = offers.get(position);

            holder.nameView.setText(MOBILEOFFER.getShort_desc());

            // A validity of "N.A", in any case, hides the row. Visibility is set again in the else
            // branch because a recycled holder may still be hidden from an earlier row.
            if (MOBILEOFFER.getValidity().equalsIgnoreCase("N.A")) {
                holder.validityView.setVisibility(View.GONE);
            } else {


                    /* Spanning: start */

                holder.validityView.setVisibility(View.VISIBLE);
                SpannableString mSpannableString = new SpannableString("Validity : ");
                holder.validityView.setText(mSpannableString);

                // For example, validity "28 days" is shown as "Validity : 28 days". Only "28 days"
                // is light gray, because the span covers the appended text alone.
                Spannable spannable = new SpannableString(MOBILEOFFER.getValidity());
                spannable.setSpan(
                        new ForegroundColorSpan(Color.LTGRAY), 0, spannable.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.validityView.append(spannable);

                    /* Spanning: end */
            }


            // Prefixes the rupee sign with no space, so an amount of "199" is shown as "₹199".
            holder.amountView.setText("\u20B9" + MOBILEOFFER.getAmount());
            holder.descriptionView.setText(MOBILEOFFER.getLong_desc());


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inflated with no parent because the bottom sheet supplies the container.
                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet);
                    dialog.setContentView(view1);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    
                    final TextView amount = (TextView) view1.findViewById(R.id.amount);
                    final TextView plan = (TextView) view1.findViewById(R.id.plan);
                    final TextView validity = (TextView) view1.findViewById(R.id.validity);
                    final Button proceed = (Button) view1.findViewById(R.id.proceed);
                    final ImageView close = (ImageView) view1.findViewById(R.id.close);

                    amount.setText("₹ "+MOBILEOFFER.getAmount());
                    // Removes only that exact phrase from the long description and leaves the rest
                    // of the text unchanged.
                    String desc = (MOBILEOFFER.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));
                    plan.setText(desc);
                    SpannableString mSpannableString = new SpannableString("Validity : ");
                    validity.setText(mSpannableString);

                    // Unlike the list row, there is no "N.A" check here, so that value is shown in
                    // gray as it is.
                    Spannable spannable = null;
                    spannable = new SpannableString(MOBILEOFFER.getValidity());
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.LTGRAY), 0, spannable.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    validity.append(spannable);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Saves the amount string under "offer_amount", using the context
                            // given to the constructor.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),"offer_amount",MOBILEOFFER.getAmount());
                            // Posted to the main looper, so the amount field is updated after this
                            // click handler returns. setError(null) clears any earlier validation
                            // error on the field.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(MOBILEOFFER.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            dialog.dismiss();
                            // The browse activity is held in a static field. It is finished only
                            // when that field is set.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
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
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            // Inflated with the parent so its layout params apply, but not attached to it, because
            // RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(itemView);
        }


        /**
         * Keeps the caller's list itself, not a copy, so the fragment's later addAll is visible to
         * this adapter.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> offers, Activity activity) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            this.activity = activity;
        }

        /**
         * Used by the fragment. It stores the fragment's offers list directly and leaves activity
         * unset.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
        }

    }
}
