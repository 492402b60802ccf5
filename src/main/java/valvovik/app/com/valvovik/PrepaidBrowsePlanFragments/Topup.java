/*
 * Loads top-up mobile offers for the operator and circle saved in shared preferences and shows
 * them in a vertical RecyclerView. onCreateView binds the views and builds the adapter over the
 * fragment's offerList, then requests the "top" offer type. The Retrofit callback either fills the
 * list, animates it and refreshes the adapter, or shows the no-data text, an alert, a toast or the
 * login screen, depending on the status code. Tapping a row opens a bottom sheet with plan
 * details, and its proceed button stores the amount, writes it into the amount field held in
 * Constants, and finishes the browse-plan activity when one is set.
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
import android.widget.LinearLayout;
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

public class Topup extends Fragment {

    View rootView;
    RechargePrepaidTopUpAdapter adapter;

    /**
     * One list instance is shared with the adapter: onCreateView passes it to the constructor and
     * the callback hands it to swapItems, so clearing or appending here changes the rows the
     * adapter reports.
     */
    List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<>();
    LinearLayoutManager layoutManager;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;


    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so the last value written by newInstance or onCreate applies to every Topup
     * instance.
     */
    private static int mColumnCount = 1;

    /**
     * Set in onCreateView before the first request. Because it is the application context, the
     * login intents started from it need FLAG_ACTIVITY_NEW_TASK.
     */
    static Context appContext;


    /**
     * Views, adapter and appContext must already be set, so this runs only after onCreateView's
     * setup. The list is cleared first so a repeated call does not keep rows from an earlier
     * response. Missing preferences fall back to empty strings.
     */
    private void callserviceList(final String offerType) {
        try {

            loading.setVisibility(View.VISIBLE);
            offerList.clear();

            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operator = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

            Log.e("operator",operator+"hdsgchjdgcthdg"+circle);

            // The request is asynchronous; Retrofit on Android delivers these callbacks on the
            // main thread, which lets them touch views directly.
            Myfunctions.getApi().getmobileoffer(token, operator, circle, offerType)
                    .enqueue(new Callback<Get_Mobile_Offer>() {
                        @Override
                        public void onResponse(Call<Get_Mobile_Offer> call,
                                               final Response<Get_Mobile_Offer> response) {
                            loading.setVisibility(View.GONE);
                            // A null body or null message throws here and lands in the catch
                            // below, which hides the spinner and shows the no-data text.
                            try {
                                // Status 1 means offers were returned, 0 carries a server message,
                                // -1 forces a logout, and any other value is shown as a toast.
                                if (response.body().getStatus() == 1) {
                                    if (response.body().getMobileoffer() != null) {

                                        // Appends to the shared list, so the adapter's rows grow
                                        // too; when the offer list is null, nothing changes.
                                        offerList.addAll(response.body().getMobileoffer());
                                        // The layout animation is attached before the refresh so
                                        // the newly added rows animate on the next layout pass.
                                        animation();
                                        adapter.setDataList(offerList);
                                        adapter.swapItems(offerList);
                                        adapter.notifyDataSetChanged();
                                        loading.setVisibility(View.GONE);

                                    }
                                } else if (response.body().getStatus() == 0) {

                                    offerList.clear();
                                    no_data.setVisibility(View.VISIBLE);
                                    loading.setVisibility(View.GONE);

                                    // The alert appears only while the fragment is marked visible
                                    // to the user, so an offscreen tab does not raise a dialog.
                                    if (getUserVisibleHint()) {
                                        CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                        dialog.setTitle("Alert");
                                        dialog.setMessage(response.body().getMsg());
                                        dialog.show();
                                    }

                                    // The message match ignores case. On a match the token is
                                    // cleared, so the next request cannot reuse it, and the login
                                    // screen is opened.
                                    if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")){
                                        Myfunctions.setSharedpreference(
                                                appContext.getApplicationContext(), "token", "");
                                        Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        appContext.startActivity(intent);
                                    }


                                } else if (response.body().getStatus() == -1) {

                                    // Clears the saved token and opens login with CLEAR_TASK and
                                    // CLEAR_TOP, so the current task's activities are removed. Any
                                    // exception here is swallowed.
                                    try {
                                        Myfunctions.setSharedpreference(appContext, "token", "");
                                        appContext.startActivity(new Intent(appContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    } catch (Exception ss) {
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
                        public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                            // Reached on a network or conversion error. No retry is made; the user
                            // sees only the no-data text.
                            loading.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * Stores columnCount in the static field, logs the string, and attaches an empty argument
     * Bundle.
     */
    @SuppressWarnings("unused")
    public static Topup newInstance(int columnCount, String string) {
        Topup fragment = new Topup();
        Bundle args = new Bundle();
        Log.e("string",string);
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Needs the fragment to be attached, for getActivity, and the adapter to be set.
     * scheduleLayoutAnimation makes the animation run on the next layout instead of immediately.
     */
    public void  animation(){

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A Bundle without the column-count key yields getInt's default of 0.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Must run before callserviceList, which reads appContext for preferences and toasts.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // offerList is a field that outlives the view, so it is cleared before the adapter is
        // built; otherwise a recreated view would briefly show rows from a previous load.
        offerList.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(adapter);


        // Only the "top" offer type is requested by this fragment.
        callserviceList("top");
        return rootView;
    }

    /**
     * Inner, not static, so row clicks can use the fragment's getActivity to build the bottom
     * sheet.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        private Context context;
        RecyclerView recyclerView;
        public Integer chattype;
        public String chatid;
        public String receiver_id;
        /**
         * Bound to the main looper, so posting through it runs UI updates on the main thread.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        public int counter;

        public Activity activity_po;
        List<Get_Mobile_Offer.mobileoffer> offers;

        /**
         * The offers field ends up holding the caller's own list, not a copy, because the new
         * ArrayList is replaced on the next line.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            this.activity_po = activity;

        }

        @Override
        public int getItemCount() {
            // Follows the shared list's current size; clearing offerList makes this 0 until
            // notifyDataSetChanged redraws.
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> offers) {
            List<Get_Mobile_Offer.mobileoffer> offerCopy = new ArrayList<>(offers);

        }

        /**
         * Points the adapter at the given list and redraws all rows.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> offers) {
            this.offers = offers;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RechargePrepaidTopUpAdapter.ViewHolder holder, int position) {
            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);


            holder.nameText.setText(offer.getShort_desc());

// A validity of "N.A", in any case, hides the date row. Other values show a "Validity : " label
// followed by the value in gray. A null validity throws here.
if (offer.getValidity().equalsIgnoreCase("N.A")){

    holder.dateText.setVisibility(View.GONE);
}else {
    holder.dateText.setVisibility(View.VISIBLE);
    SpannableString ss1 = new SpannableString("Validity : ");
    // The label is set first and the colored value is appended, so only the value carries the gray
    // span.
    holder.dateText.setText(ss1);

    Spannable validityValue = new SpannableString(offer.getValidity());
    validityValue.setSpan(new ForegroundColorSpan(Color.GRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    holder.dateText.append(validityValue);
}


            // Prefixes the amount with the rupee sign, so an amount of "199" shows as ₹199.
            holder.amountText.setText("\u20b9"+ offer.getAmount());
            // Removes one fixed phrase from the long description; text without it is left
            // unchanged.
            holder.descriptionText.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);

                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(view1);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    // The content view was set before show, so findViewById on view1 below finds
                    // the sheet's fields even though they are filled after it appears.
                    dialog.show();


                    TextView amount = (TextView) view1.findViewById(R.id.amount);
                    TextView plan = (TextView) view1.findViewById(R.id.plan);
                    TextView validity = (TextView) view1.findViewById(R.id.validity);
                    Button proceed = (Button) view1.findViewById(R.id.proceed);
                    ImageView close= (ImageView) view1.findViewById(R.id.close);


                    amount.setText("\u20b9" + " "+offer.getAmount());
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));

                    SpannableString ss1 = new SpannableString("Validity : ");
                    validity.setText(ss1);

                    Spannable validityValue = new SpannableString(offer.getValidity());
                    // Uses light gray here, while the list row uses gray.
                    validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validityValue);


                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the chosen amount under "offer_amount" before the sheet
                            // closes, so it is stored even if the activity is finished below.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),
                                    "offer_amount", offer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Constants.etEnterAmountPrepay must already be set by another
                                    // screen, or this throws. Clearing the error removes any
                                    // earlier validation message on the field.
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });

                            dialog.dismiss();

                            // The static activity reference may be null when this fragment is
                            // hosted elsewhere, so it is finished only when set.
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

        @Override
        public RechargePrepaidTopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            // Inflates against the parent for layout params, without attaching, as RecyclerView
            // requires.
            View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }


        /**
         * Looks up the row's views once per holder, so binding does not search the view tree again
         * for each position.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameText;
            TextView descriptionText;
            TextView statusText;
            TextView amountText;
            TextView dateText;
            LinearLayout constrainLayout;

            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.mvImage);

                nameText = (TextView) view.findViewById(R.id.mvName);
                descriptionText = (TextView) view.findViewById(R.id.tvDiscription);
                statusText = (TextView) view.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) view.findViewById(R.id.tvAmount);
                dateText = (TextView) view.findViewById(R.id.tvDate);
                constrainLayout = (LinearLayout) view.findViewById(R.id.constrain_layout);

            }
        }

        /**
         * This is the constructor onCreateView uses, so activity_po stays null for that adapter.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;

        }
    }


}
