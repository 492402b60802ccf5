/*
 * Fetches the STD recharge offers for the operator and circle saved in shared preferences, lists
 * them in a vertical RecyclerView, and lets the user pick one from a bottom sheet. onCreateView
 * builds the list with an adapter over the empty offerList and then calls callserviceList. Its
 * Retrofit callback fills offerList, animates the list and refreshes the adapter, or it shows
 * no_data, a dialog, a toast or the login screen, depending on the response status. The fragment
 * and the adapter hold the same offerList, so clearing or filling it changes what the list shows
 * after the next notify. Picking an offer saves its amount to preferences, writes it into the
 * shared amount field in Constants on the main thread, and finishes the browse activity if one is
 * stored.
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
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.BrowsePlanPrepaid;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STD extends Fragment {
    /**
     * Key that onCreate looks up in the fragment arguments to read a column count.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so one value is shared by every instance of this fragment; newInstance and onCreate
     * both write it.
     */
    private static int mColumnCount = 1;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Set in onCreateView, and used by callserviceList and its callback for preferences, toasts
     * and the login intent, so onCreateView must run before any request is made.
     */
    static Context appContext;

    LinearLayoutManager layoutManager;

    View rootView;
    RechargePrepaidTopUpAdapter adapter;

    /**
     * The adapter is built on this same list object, so items added here appear once the adapter
     * is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<>();

    /**
     * Reads token, operator_name and circle_name from preferences, with empty strings as defaults,
     * and enqueues the offer request for offerType. The list is cleared first so a repeated call
     * doesn't stack old and new offers. The result only arrives later, in the callback.
     */
    private void callserviceList(String offerType) {

        try {
            offerList.clear();
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operator_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

            // enqueue returns at once; on Android, Retrofit runs the callback on the main thread,
            // which is why the views can be changed directly inside it.
            Myfunctions.getApi().getmobileoffer(token, operator_name, circle_name, offerType).enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {

                    // The spinner is shown when the response arrives, and every branch below
                    // except status -1 hides it again.
                    loading.setVisibility(View.VISIBLE);
                    try {
                        // A null body throws here and ends in the catch below, which prints the
                        // exception, hides the spinner and shows no_data.
                        if (response.body().getStatus() == 1) {

                            // Status 1 with a null offer list counts as no data; with a list, the
                            // items are copied in, the entry animation is set, and then the
                            // adapter is refreshed.
                            if (response.body().getMobileoffer() != null) {


                                offerList.addAll(response.body().getMobileoffer());
                                animation();

                                // swapItems points the adapter at offerList, the same object it
                                // already holds, and notifies it; this line then notifies it once
                                // more.
                                adapter.setDataList(offerList);
                                adapter.swapItems(offerList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }

                        } else if (response.body().getStatus() == 0 ) {
                            // Status 0 is a refusal from the server: the list is emptied and
                            // no_data is shown, and the message appears in a dialog only while
                            // getUserVisibleHint is true for this fragment.
                            offerList.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);

                            if (getUserVisibleHint()) {
                                CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();
                            }
                            // Matches the server text case-insensitively; on a match the saved
                            // token is blanked and the login screen is opened.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid"))
                            {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext() , "token" , "" );
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so it needs a new task
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            // session expired: clear the token and restart at login
                            try{
                                // NEW_TASK together with CLEAR_TASK clears the existing task, so
                                // Back can't lead from login to these screens; any exception here
                                // is swallowed.
                                Myfunctions.setSharedpreference(appContext,"token","");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            }catch(Exception ex){

                            }
                        } else {
                            // Any other status shows the server message as a long toast.
                            loading.setVisibility(View.GONE);
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        System.out.println("MainActivity" + ex);
                        loading.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // Runs on network or conversion failure: the spinner is hidden and no_data is
                    // shown, and offerList stays empty.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }

            });

        } catch (Exception ex) {

        }
    }
    public STD() {
    }

    /**
     * columnCount goes into the static field. title is only logged, and the arguments bundle
     * stays empty.
     */
    public static STD newInstance(int columnCount , String title) {
        STD fragment = new STD();
        Bundle args = new Bundle();
        Log.e("string" , title);
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Loads the layout_up_to_down layout animation, attaches it to the list and schedules it, so
     * the next layout pass plays it on the rows being bound. callserviceList calls it after
     * filling offerList and before the adapter refresh.
     */
    public void animation() {
        int resId = R.anim.layout_up_to_down;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
        mRecyclerView.setLayoutAnimation(animation);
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
        // Stored before anything else because callserviceList, started at the end of this method,
        // reads preferences through it.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        LayoutInflater inflater1 = (LayoutInflater) appContext.getSystemService(appContext.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this,rootView);

        // Assigns the same view that ButterKnife bound from rootView on the line above.
        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        offerList.clear();
        // Uses the two-argument constructor with offerList itself, so activity_po stays null and
        // the adapter shares the fragment's list.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(adapter);

        // The request is sent each time the view is created, and each time it starts from a
        // cleared list.
        callserviceList("STD");

        return rootView;

    }

    /**
     * Inner class, so it can reach getActivity() of the enclosing fragment when it builds the
     * bottom sheet. It binds each offer to a row and, when a row is tapped, opens a sheet with the
     * plan details.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {

        private Context context;
        RecyclerView recyclerView;
        List<Get_Mobile_Offer.mobileoffer> offers;
        public Activity activity_po;
        public int counter;
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;

        public Integer chattype;
        public String chatid;
        public String receiver_id;

        public CountDownTimer cTimer = null;
        /**
         * The new ArrayList is replaced at once by the argument, so the adapter holds the caller's
         * list and not a copy; this constructor also keeps the activity.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            activity_po = activity;
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> dataList) {
            ArrayList<Get_Mobile_Offer.mobileoffer> list = new ArrayList<>(dataList);
        }

        /**
         * Replaces the reference without copying it, so later changes to the passed list appear on
         * the next notify.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> offers) {
            this.offers = offers;
            this.notifyDataSetChanged();

        }

        @Override
        public void onBindViewHolder(ViewHolder holder1, int position) {

            // A validity of "N.A" (any case) hides the validity line; any other value is shown as
            // "Validity : " followed by the value in light gray, for example "Validity : 28 Days"
            // with "28 Days" in gray.
            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);
            holder1.name.setText(offer.getShort_desc());

            if (offer.getValidity().equalsIgnoreCase("N.A")) {
                holder1.validity.setVisibility(View.GONE);
            } else {
                holder1.validity.setVisibility(View.VISIBLE);
                SpannableString ss1 = new SpannableString("Validity : ");
                holder1.validity.setText(ss1);

                Spannable spannable = new SpannableString(offer.getValidity());
                spannable.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder1.validity.append(spannable);


            }

            // The row puts the rupee sign right before the amount, with no space; the sheet below
            // adds a space.
            holder1.amount.setText("₹" + offer.getAmount());

            holder1.description.setText(offer.getLong_desc());

            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    // Inflated with no parent because the bottom sheet supplies the container when
                    // setContentView is called.
                    final View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet
                    );
                    mBottomSheetDialog.setContentView(bottomSheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    final TextView amount = bottomSheetView.findViewById(R.id.amount);
                    TextView plan = bottomSheetView.findViewById(R.id.plan);
                    TextView validity = bottomSheetView.findViewById(R.id.validity);
                    Button proceed = bottomSheetView.findViewById(R.id.proceed);
                    ImageView close = bottomSheetView.findViewById(R.id.close);

                    amount.setText("₹ "+offer.getAmount());

                    // Removes one fixed suffix from the long description; text without that suffix
                    // is shown unchanged.
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));

                    // Unlike the row, the sheet always shows validity, even when it is "N.A".
                    SpannableString ss1=  new SpannableString("Validity : ");
                    validity.setText(ss1);
                    Spannable spannable = new SpannableString(offer.getValidity());
                    spannable.setSpan(new ForegroundColorSpan(Color.LTGRAY),0,spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(spannable);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the chosen amount under "offer_amount" before the sheet is
                            // closed.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());

                            // Posted to the main looper. The amount field is reached through a
                            // static in Constants, so the value goes into whichever field was
                            // stored there, and setError(null) clears any earlier validation error
                            // on it.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });




                            mBottomSheetDialog.dismiss();
                            // The browse screen is reached through a static field; the null check
                            // lets this work when no such activity is stored.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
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
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewtype) {
            // Looks the list up inside the parent that the row is inflated into.
            recyclerView = viewGroup.findViewById(R.id.listPrepaytopup);
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.recharge_prepay_topup_adapter, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * The constructor the fragment uses; activity_po is left unset.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;

        }

        /**
         * Looks each row's views up once per holder, so binding a recycled row reuses them without
         * searching the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name, description, successStatus, amount,validity;


            public ViewHolder(View itemView) {

                super(itemView);
                image = itemView.findViewById(R.id.mvImage);
                name = itemView.findViewById(R.id.mvName);
                description = itemView.findViewById(R.id.tvDiscription);
                successStatus = itemView.findViewById(R.id.tvSuccessStatus);
                amount = itemView.findViewById(R.id.tvAmount);
                validity = itemView.findViewById(R.id.tvDate);
            }


        }
    }

}
