/*
 * Shows one category of prepaid mobile offers, "full" as requested from onCreateView, in a
 * vertical list fetched from a remote API. onCreateView inflates and binds the layout, gives the
 * inner adapter the fragment's own offers list and starts callserviceList, which reads the token,
 * operator and circle from shared preferences and queues the request. The response callback fills
 * that shared list and animates it, or, depending on the status code, shows the empty view, an
 * alert or a toast, or sends the user to LoginActivity. Tapping a row opens a bottom sheet, and
 * its Proceed button stores the amount, writes it into Constants.etEnterAmountPrepay and finishes
 * BrowsePlanPrepaid.browseActivity. The static appContext must be set in onCreateView before
 * callserviceList runs, because the callback depends on it.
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
import android.support.annotation.NonNull;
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
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FullTalkTime extends Fragment {

    /**
     * ButterKnife fills these three views when onCreateView calls ButterKnife.bind, so they are
     * null before that point.
     */
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;

    RechargePrepaidTopUpAdapter adapter;
    /**
     * The adapter is constructed with this same list object, so clearing or filling it here
     * changes what the RecyclerView shows once it is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offers = new ArrayList<>();

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * The field is static, so newInstance writes it for every instance of this fragment at once
     * instead of through the arguments bundle.
     */
    private static int mColumnCount = 1;
    LinearLayoutManager layoutManager;
    View rootView;
    /**
     * The application context is kept statically because the asynchronous callback uses it after
     * the request returns, to read and clear preferences and to start LoginActivity.
     */
    static Context appContext;


    /**
     * Each preference falls back to "" when it is absent, so the request is still sent without a
     * stored token. The outer catch silently swallows anything thrown while the request is being
     * built or queued.
     */
    private void callserviceList(final String category) {
        try {
            // The list is emptied before each request and again before a response is added, so an
            // earlier result is not shown twice.
            offers.clear();
            loading.setVisibility(View.VISIBLE);
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operator_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

            // enqueue returns at once, and Retrofit on Android delivers onResponse and onFailure
            // on the main thread, which lets both callbacks change views directly.
            Myfunctions.getApi().getmobileoffer(token, operator_name, circle_name, category).enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is hidden before the status checks, so every response path,
                    // including the exception path, ends with it hidden.
                    loading.setVisibility(View.GONE);

                    try {
                        // A response without a body (for example an HTTP error) throws here and
                        // lands in the catch below, which prints the exception and shows the
                        // empty view.
                        if (response.body().getStatus() == 1) {
                            // When status is 1 but the list is null, nothing else changes: the
                            // list stays empty from the earlier clear and the empty view keeps its
                            // previous visibility.
                            if (response.body().getMobileoffer() != null) {
                                no_data.setVisibility(View.GONE);

                                offers.clear();
                                offers.addAll(response.body().getMobileoffer());
                                // Because the adapter holds this same list, the
                                // notifyDataSetChanged inside animation already shows the new
                                // rows, and the layout animation plays over them.
                                animation();

                                adapter.setDataList(offers);
                                adapter.swapItems(offers);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offers.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            if (getUserVisibleHint() && BrowsePlanPrepaid.browseActivity != null) {
                                CustomizeDialog customize = new CustomizeDialog(
                                        BrowsePlanPrepaid.browseActivity);
                                customize.setTitle("Alert");
                                customize.setMessage(response.body().getMsg());
                                customize.show();
                            }
                            // The message is matched as whole text, ignoring case. If it matches,
                            // the stored token is cleared so the login screen starts without it.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so a new task is required
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }

                        } else if (response.body().getStatus() == -1) {
                            // Status -1 clears the token and opens the login screen with
                            // CLEAR_TASK, so Back cannot return to this screen. Any exception
                            // thrown here is ignored.
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }

                        } else {
                            // Any other status only shows the server message as a long toast and
                            // leaves the list as it was.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Besides a missing body, this also catches a null message in the status 0
                        // path, because equalsIgnoreCase is called on it.
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                // A network failure hides the spinner and shows the empty view.
                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * The string is only logged, and the arguments bundle stays empty. The column count is passed
     * through the static field instead.
     */
    public static FullTalkTime newInstance(int columnCount, String string) {
        FullTalkTime fragment = new FullTalkTime();
        Bundle args = new Bundle();
        Log.e("string", string);
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation and schedules it, so it plays on the RecyclerView's
     * next layout pass. It needs the adapter and mRecyclerView, which exist only after
     * onCreateView.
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
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // This must come before callserviceList below, which reads preferences through appContext.
        appContext = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);

        // The view is looked up again by the same id ButterKnife already bound, so both refer to
        // the same RecyclerView.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        //setting recyclerview layout
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        //setting recyclerview adapter
        offers.clear();
        // The fragment's list is passed by reference, so results added to offers later reach this
        // adapter without a new list being handed over.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);
        // The category string "full" is passed straight through as the API's category parameter.
        callserviceList("full");
        return rootView;
    }


    /**
     * It is an inner class so that row clicks can call the fragment's getActivity() to build the
     * bottom sheet.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {

        private Context context;
        List<Get_Mobile_Offer.mobileoffer> offers;
        /**
         * The handler is bound to the main looper. Proceed uses it to post the update to the
         * amount field onto the UI thread.
         */
        public Handler UIHandler;
        public String receiver_id;
        public Integer chattype;
        public String chatid;
        public int counter;
        public Activity activity_po;
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        RecyclerView listView;


        /**
         * The new ArrayList is replaced at once by planList, so the adapter ends up sharing the
         * caller's list rather than a copy.
         */
        public RechargePrepaidTopUpAdapter(Context applicationContext, List<Get_Mobile_Offer.mobileoffer> planList) {
            this.UIHandler = new Handler(Looper.getMainLooper());
            this.context = applicationContext;
            this.offers = new ArrayList<>();
            this.offers = planList;
        }

        /**
         * Same sharing of the passed list as the other constructor, with an activity also stored.
         */
        public RechargePrepaidTopUpAdapter(Context applicationContext, List<Get_Mobile_Offer.mobileoffer> mobileOfferList, Activity activity) {
            this.UIHandler = new Handler(Looper.getMainLooper());
            this.context = applicationContext;
            this.offers = new ArrayList<>();
            this.offers = mobileOfferList;
            this.activity_po = activity;
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> list) {
            List<Get_Mobile_Offer.mobileoffer> values = new ArrayList<Get_Mobile_Offer.mobileoffer>(list);
        }

        /**
         * The adapter takes the given list reference, here the fragment's own offers, and redraws
         * every row.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> items) {
            this.offers = items;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            final Get_Mobile_Offer.mobileoffer fulltalktime = offers.get(position);
            holder.offerName.setText(fulltalktime.getShort_desc());

            // The comparison ignores case, so "N.A" or "n.a" hides the validity line for that row.
            if (fulltalktime.getValidity().equalsIgnoreCase("N.A")) {
                holder.validity.setVisibility(View.GONE);
            } else {
                holder.validity.setVisibility(View.VISIBLE);
                SpannableString validity = new SpannableString("Validity : ");
                holder.validity.setText(validity);
                Spannable validityValue = new SpannableString(fulltalktime.getValidity());
                // Only the value is tinted light gray. For example, "Validity : 28 Days" keeps the
                // label in the default color and shows "28 Days" in gray.
                validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validity.append(validityValue);
            }
            // The rupee sign is prefixed with no space, so an amount of "199" displays as "₹199".
            holder.amount.setText("\u20B9" + fulltalktime.getAmount());
            String LongDesc = fulltalktime.getLong_desc();
            // String.replace removes every occurrence of this fixed phrase, wherever it appears in
            // the description. All other text is kept as it is.
            LongDesc = LongDesc.replace("-- Applicable recharge for plan voucher 24", "");
            holder.offerDescription.setText(LongDesc);
            SpannableString validity = new SpannableString("Validity : ");
            holder.validity.setText(validity);
            Spannable validityValue = new SpannableString(fulltalktime.getValidity());
            validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.validity.append(validityValue);


            // A new bottom sheet is inflated on each tap, showing the same amount, trimmed
            // description and validity as the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View bottomsheetvalue = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    // The sheet can be closed by Back, by a touch outside it, or by the close
                    // icon.
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(bottomsheetvalue);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView amounttv = bottomsheetvalue.findViewById(R.id.amount);
                    TextView plan = bottomsheetvalue.findViewById(R.id.plan);
                    TextView validity = bottomsheetvalue.findViewById(R.id.validity);
                    Button proceed = bottomsheetvalue.findViewById(R.id.proceed);
                    ImageView close = (ImageView) bottomsheetvalue.findViewById(R.id.close);

                    amounttv.setText("\u20B9 " + fulltalktime.getAmount());

                    String LongDesc = fulltalktime.getLong_desc();
                    LongDesc = LongDesc.replace("-- Applicable recharge for plan voucher 24", "");
                    plan.setText(LongDesc);

                    SpannableString validities = new SpannableString("Validity : ");
                    validity.setText(validities);
                    Spannable validityValue = new SpannableString(fulltalktime.getValidity());
                    validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validityValue);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selected amount is stored as a string under "offer_amount"
                            // before the browse screen is closed.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", fulltalktime.getAmount()); // SAVING OFFER AMOUNT WHICH IS SELECTED FROM BOTTEM SHEET..
                            // setError(null) clears any earlier error on the amount field once the
                            // chosen amount has been written into it.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(fulltalktime.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            // The sheet is dismissed before the activity is finished. The finish
                            // call is skipped when the static browse activity reference is null.
                            dialog.dismiss();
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

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            listView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            // Rows are inflated with the context given to the constructor. Passing attachToRoot as
            // false lets the RecyclerView attach each row itself.
            LayoutInflater ModuleInflater = LayoutInflater.from(context);

            View ModuleTitles = ModuleInflater.inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            ViewHolder ModuleTitleView = new ViewHolder(ModuleTitles);
            return ModuleTitleView;
        }

        /**
         * Looks up each row's views once, so onBindViewHolder can fill them without searching the
         * row layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView offerImage;
            TextView offerDescription, offerName;
            TextView successStatus, amount, validity;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                offerImage = (ImageView) itemView.findViewById(R.id.mvImage);
                offerName = (TextView) itemView.findViewById(R.id.mvName);
                offerDescription = (TextView) itemView.findViewById(R.id.tvDiscription);
                successStatus = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) itemView.findViewById(R.id.tvAmount);
                validity = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }
    }
}
