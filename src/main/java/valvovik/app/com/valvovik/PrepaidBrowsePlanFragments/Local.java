/*
 * Shows prepaid recharge plans of the "Local" offer type in a list and lets the user pick one.
 * onCreateView inflates and binds the views and attaches the inner adapter to the shared
 * offerList. It then calls callserviceList, which reads the token, operator and circle from shared
 * preferences and sends an asynchronous Retrofit request. The callback fills offerList on status
 * 1, shows an alert or sends the user to login on status 0 or -1, and shows a toast otherwise.
 * Tapping a row opens a bottom sheet whose proceed button writes the amount into a static input
 * field and closes the browse activity.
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

public class Local extends Fragment {
    /**
     * Static and set in onCreateView. callserviceList and its callbacks read it, so a request only
     * works after a view of this fragment has been created.
     */
    static Context appContext;
    private static final String ARG_COLUMN_COUNT = "column-count";
    View rootView;

    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;
    LinearLayoutManager layoutManager;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    RechargePrepaidTopUpAdapter adapter;
    /**
     * The adapter keeps this same list object, not a copy. Adding to it and then notifying the
     * adapter is what makes new rows appear.
     */
    List<mobileoffer> offerList = new ArrayList<>();
    private static int mColumnCount = 1;

    /**
     * Each of the three preferences defaults to an empty string when missing, and offerType is
     * sent as the last request argument. The result arrives later on the callback, not as a return
     * value.
     */
    private void callserviceList(final String offerType) {
        try {
            // Clearing first means a repeated call replaces earlier offers instead of appending to
            // them.
            offerList.clear();
            String getToken = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String getOperator = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String getCircle = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(getToken, getOperator, getCircle, offerType);
            call.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is hidden as soon as any response arrives.
                    loading.setVisibility(View.GONE);
                    try {
                        // If the body is null, the exception is caught at the end and only
                        // printed, so the list stays empty and no_data keeps its current
                        // visibility.
                        if (response.body().getStatus() == 1) {
                            // Status 1 with a null offer list changes nothing on screen beyond
                            // hiding the spinner.
                            if (response.body().getMobileoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                offerList.addAll(response.body().getMobileoffer());
                                // The adapter already holds offerList, so this notify shows the
                                // new rows. swapItems then assigns the same list again and
                                // notifies a second time.
                                adapter.notifyDataSetChanged();
                                adapter.setDataList(offerList);
                                adapter.swapItems(offerList);
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offerList.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The alert appears only while the fragment's user-visible hint is
                            // set. Clearing the list and showing no_data happen either way.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }
                            // The message is compared case-insensitively against a fixed text. On
                            // a match the stored token is emptied before LoginActivity is started.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent it = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so it needs its own task
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(it);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception e) {
                            }

                        } else {
                            // Any other status only shows the server message as a long toast.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                    }
                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // Runs on network or conversion failure. The spinner is hidden and the
                    // empty-state text is shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * The arguments bundle is attached but left empty, and no key is put into it.
     */
    public static Local newInstance(int columnCount, String title) {
        Local fragment = new Local();
        Bundle args = new Bundle();
        Log.e("string", title);
        // The column count goes into a static field, so the last call decides it for every
        // instance. title is only logged.
        Local.mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses mRecyclerView and adapter, which are assigned in onCreateView, so it must only be
     * called after the view exists. Notifying before scheduling makes the animation play on the
     * freshly laid-out rows.
     */
    public void animation() {
        final Context context = getActivity();
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    public Local() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the column count from the arguments bundle under ARG_COLUMN_COUNT.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored before callserviceList runs, because that method and its callbacks read
        // appContext.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        // Looks up the same id ButterKnife just bound, so the field ends up pointing at the same
        // view.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // When the view is recreated, rows from the previous request are dropped before a new
        // adapter is built on the list.
        offerList.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(adapter);
        // A new request is sent every time the view is created.
        callserviceList("Local");

        return rootView;
    }

    /**
     * Renders each mobileoffer as a row and opens a details sheet on tap. It displays whatever
     * list object it currently holds.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        private Context context;
        List<mobileoffer> offers;
        RecyclerView recyclerView;
        public Activity activity_po;
        public String receiver_id;
        public String chatid;
        public Integer chattype;

        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<mobileoffer>();
            // The empty list made on the line above is replaced at once, so the adapter shares the
            // caller's list.
            this.offers = offers;
        }

        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> offers, Activity activity_po) {
            this.context = context;
            this.offers = new ArrayList<mobileoffer>();
            this.offers = offers;
            this.activity_po = activity_po;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            LayoutInflater li = LayoutInflater.from(context);
            View view = li.inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<mobileoffer> offers) {
            List<mobileoffer> newList = new ArrayList<mobileoffer>(offers);
        }


        /**
         * Replaces the backing list reference and redraws all rows.
         */
        public void swapItems(List<mobileoffer> items) {
            this.offers = items;
            notifyDataSetChanged();
        }

        /**
         * Bound to the main looper, so the runnable posted from the proceed button runs on the UI
         * thread after the current click handling returns.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        public int counter;

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            // Fills a row from the offer at this position. The click listener captures newOffer,
            // so each row's sheet shows its own offer.
            final Get_Mobile_Offer.mobileoffer newOffer = offers.get(position);

            viewHolder.name.setText(newOffer.getShort_desc());
            // A validity of "N.A" (in any case) hides the validity view. Otherwise the view shows
            // a plain label followed by the value in light gray.
            if (newOffer.getValidity().equalsIgnoreCase("N.A")) {
                viewHolder.validity.setVisibility(View.GONE);
            } else {
                viewHolder.validity.setVisibility(View.VISIBLE);
                SpannableString string_validity = new SpannableString("Validity : ");
                viewHolder.validity.setText(string_validity);
                Spannable string_value = new SpannableString(newOffer.getValidity());
                string_value.setSpan(new ForegroundColorSpan(Color.LTGRAY),
                        0,
                        string_value.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The span covers the whole value, from 0 to its length, and is exclusive at both
                // ends, so appended text would not take the gray colour.
                viewHolder.validity.append(string_value);
            }
            // The amount is prefixed with the rupee sign, with no space in the row.
            viewHolder.amount.setText("\u20B9" + newOffer.getAmount());
            // Every occurrence of the fixed trailing phrase is removed from the long description
            // before display.
            viewHolder.description.setText(newOffer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
            // tapping a plan opens its details in a bottom sheet
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new bottom sheet is inflated and built on each tap. It can be dismissed by
                    // a tap outside, the back key, the close icon or proceed.
                    final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    TextView amount = dialogView.findViewById(R.id.amount);
                    TextView plan = dialogView.findViewById(R.id.plan);
                    TextView validity = dialogView.findViewById(R.id.validity);
                    Button btn_proceed = dialogView.findViewById(R.id.proceed);
                    ImageView close = dialogView.findViewById(R.id.close);
                    // Unlike the row, the sheet puts a space after the rupee sign.
                    amount.setText("\u20B9 " + newOffer.getAmount());
                    plan.setText(newOffer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
                    // The sheet always shows the validity line, including when the value is "N.A",
                    // whereas the row hides it.
                    SpannableString validity_string = new SpannableString("Validity : ");
                    validity.setText(validity_string);
                    Spannable validity_string_value = new SpannableString(newOffer.getValidity());
                    validity_string_value.setSpan(new ForegroundColorSpan(Color.LTGRAY),
                            0,
                            validity_string_value.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validity_string_value);
                    btn_proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Proceed saves the amount under "offer_amount", posts it into the
                            // static amount input held in Constants, and clears that input's
                            // error. It then dismisses the sheet and finishes the browse activity.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", newOffer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(newOffer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            dialog.dismiss();
                            // The browse activity is reached through a static reference. It is
                            // finished only when that reference is set.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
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

        /**
         * Looks up every row view once per holder. image and status are found but never set in
         * onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name, description, status, amount, validity;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.mvImage);
                name = (TextView) itemView.findViewById(R.id.mvName);
                description = (TextView) itemView.findViewById(R.id.tvDiscription);
                status = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) itemView.findViewById(R.id.tvAmount);
                validity = itemView.findViewById(R.id.tvDate);
            }
        }
    }
}
