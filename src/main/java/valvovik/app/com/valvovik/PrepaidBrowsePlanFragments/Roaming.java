/*
 * Shows roaming prepaid offers in a vertical list and lets the user pick one as the recharge
 * amount. When the view is created, an adapter is attached that shares this fragment's offerList,
 * and callserviceList asks the server for offers of the "Roaming" category using the token,
 * operator and circle saved in shared preferences. The Retrofit callback fills offerList, shows a
 * spinner, empty text, alert or toast, or sends the user to login, depending on the response
 * status. Tapping a row opens a bottom sheet, and its proceed button stores the amount, writes it
 * into Constants.etEnterAmountPrepay on the main thread and finishes the browse-plan activity.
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

public class Roaming extends Fragment {

    /**
     * Inflated layout returned from onCreateView; the bound views below live inside it.
     */
    View rootView;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;
    RechargePrepaidTopUpAdapter offerAdapter;
    /**
     * Static, so one application context is shared by every instance; it is reset on each
     * onCreateView and used by the network callback for preferences, toasts and starting
     * LoginActivity.
     */
    static Context appContext;
    /**
     * The adapter keeps this same list object rather than a copy, so adding to or clearing it
     * changes what the adapter shows once it is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<>();

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so a value set through newInstance is shared by all instances of this fragment.
     */
    private static int mColumnCount = 1;
    LinearLayoutManager layoutManager;

    public Roaming(){
    }

    @SuppressWarnings("UnusedDeclaration")
    public static Roaming newInstance(int columnCount, String message) {
        Roaming prepaidTopUpFragment = new Roaming();
        Bundle args = new Bundle();
        Log.e("string",message);

        Roaming.mColumnCount = columnCount;
        prepaidTopUpFragment.setArguments(args);
        return prepaidTopUpFragment;
    }

    /**
     * Runs the top-to-bottom layout animation: it sets the animation, refreshes the adapter so the
     * rows rebind, and then schedules the animation to play on the next layout.
     */
    public void animation(){
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(),R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(animation);
        offerAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt gives 0 when the key is absent, so any non-null arguments Bundle replaces
        // the static column count.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // The application context is taken so the asynchronous callback does not hold the
        // activity; getActivity() must be non-null at this point.
        appContext = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // ButterKnife fills the @BindView fields from rootView, so no_data and loading are ready
        // before the request callback uses them.
        ButterKnife.bind(this, rootView);

        // Looks up the same id ButterKnife already bound, so mRecyclerView points to the same list
        // view.
        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Clearing before the adapter is built makes sure a recreated view starts from an empty
        // list rather than rows left from an earlier load.
        offerList.clear();
        offerAdapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(offerAdapter);
        // The request is asynchronous, and rows appear only when onResponse adds them to
        // offerList.
        callserviceList("Roaming");

        return rootView;
    }

    /**
     * Category is sent as the last query value; the token, operator_name and circle_name
     * preferences default to empty strings when they are not saved.
     */
    private void callserviceList(String Category) {
        try {
            offerList.clear();
            String token= Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token","");
            String operator_name =Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle_name=Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");

            // Myfunctions.getApi() supplies the service whose getmobileoffer builds the call;
            // enqueue runs it off the main thread and delivers the callback on the main thread.
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(token,operator_name,circle_name,Category);
            call.enqueue(new Callback<Get_Mobile_Offer>() {

                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is shown here, and each branch below hides it again, including
                    // the catch block.
                    loading.setVisibility(View.VISIBLE);
                    try {
                        // A null body throws here; the catch below then shows no_data.
                        if (response.body().getStatus() == 1) {

                            // With status 1 and a null offer array, no_data shows and the
                            // spinner is hidden.
                            if (response.body().getMobileoffer() != null) {
                                // Because offerList is the adapter's own list, adding here is
                                // enough to give the adapter its rows; the calls after it only
                                // trigger a redraw.
                                offerList.addAll(response.body().getMobileoffer());

                                animation();
                                offerAdapter.setDataList(offerList);
                                offerAdapter.swapItems(offerList);
                                offerAdapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                                loading.setVisibility(View.GONE);
                            }
                        }
                        else if(response.body().getStatus() == 0){
                            offerList.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The dialog is shown only while the fragment's user-visible hint is
                            // set.
                            if(getUserVisibleHint()){
                                CustomizeDialog alert = new CustomizeDialog(getActivity());
                                alert.setTitle("Alert");
                                alert.setMessage(response.body().getMsg());
                                alert.show();
                            }

                            // Only this exact message, ignoring case, clears the saved token and
                            // opens LoginActivity; NEW_TASK is needed because the application
                            // context is not an Activity.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }
                        }
                        else if (response.body().getStatus() == -1) {
                            loading.setVisibility(View.GONE);
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ex) {
                            }
                        }
                        else {
                            loading.setVisibility(View.GONE);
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
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Inner, not static, class so click handlers can reach the fragment's getActivity() for the
     * bottom sheet.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder>{

        private Context context;
        List<Get_Mobile_Offer.mobileoffer> offers;
        RecyclerView recyclerView;


        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offerList, Activity activity_po) {
            this.context = context;
            offers = new ArrayList<>();
            // The new list is immediately replaced, so the adapter ends up sharing the caller's
            // list object.
            offers  = offerList;
            this.activity_po = activity_po;
        }

        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offerList) {
            this.context = context;
            offers = new ArrayList<>();
            offers  = offerList;

        }

        @Override
        public RechargePrepaidTopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Holds the result of looking up the list id from the parent; View.findViewById
            // returns the parent itself when its own id matches.
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            View v = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);

            RechargePrepaidTopUpAdapter.ViewHolder viewHolder = new RechargePrepaidTopUpAdapter.ViewHolder(v);
            return viewHolder;

        }


        public void setDataList(List<Get_Mobile_Offer.mobileoffer> dataList) {
            new ArrayList<>(dataList);
        }

        /**
         * Points the adapter at the given list and redraws every row; passing the list it already
         * holds only triggers the redraw.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> offerList) {
            this.offers = offerList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final RechargePrepaidTopUpAdapter.ViewHolder holder, int position) {

            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);
            holder.shortDescText.setText(offer.getShort_desc());

            // A validity of "N.A" in any case hides the field; any other value is shown as
            // "Validity : " followed by the value in light gray.
            if(offer.getValidity().equalsIgnoreCase("N.A")){
                holder.validityText.setVisibility(View.GONE);

            }else {
                holder.validityText.setVisibility(View.VISIBLE);
                SpannableString text = new SpannableString("Validity : ");
                holder.validityText.setText(text);

                // Span to set text color to some RGB value

                Spannable wordToSpan = new SpannableString(offer.getValidity());
                wordToSpan.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validityText.append(wordToSpan);
            }
            // Amount is shown after the rupee sign with no space; the bottom sheet uses a space.
            holder.amountText.setText("\u20B9" + offer.getAmount());
            holder.longDescText.setText(offer.getLong_desc());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A fresh sheet and view are built on every tap, so no state carries over
                    // between taps.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details,null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog (getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(view);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    final TextView amount = view.findViewById(R.id.amount);
                    final TextView plan = view.findViewById(R.id.plan);
                    final TextView validity = view.findViewById(R.id.validity);
                    final Button proceed = view.findViewById(R.id.proceed);
                    ImageView close = view.findViewById(R.id.close);

                    amount.setText("\u20B9 "+offer.getAmount());
                    // Removes this fixed suffix from the long description, wherever it appears,
                    // before it is shown in the sheet.
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));

                    SpannableString text = new SpannableString("Validity : ");
                    validity.setText(text);

                    // Span to set text color to some RGB value
                    Spannable wordToSpan = new SpannableString(offer.getValidity());
                    wordToSpan.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, wordToSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(wordToSpan);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Stores the chosen amount under "offer_amount" before updating the
                            // field and closing the screen.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());

                            // Posting to the main-looper handler runs the text update on the UI
                            // thread after this click handler returns;
                            // Constants.etEnterAmountPrepay must be set by then or the update
                            // throws.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    // Clearing the error removes any earlier validation message
                                    // now that a plan amount is filled in.
                                    Constants.etEnterAmountPrepay.setError(null);
                                }

                            });
                            mBottomSheetDialog.dismiss();
                            // The static reference may be null when the browse screen is not open,
                            // so it is checked before finishing.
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

        /**
         * Bound to the main looper, so every runnable posted to it runs on the UI thread.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        public String chatid;
        public String receiver_id;
        public Integer chattype;
        public Activity activity_po;
        public boolean reqSentSuccess=false;
        public CountDownTimer cTimer = null;
        public int counter;


        @Override
        public int getItemCount() {
            // Counts the shared list, so the row count follows any change to offerList after a
            // notify.
            return offers.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView amountText, shortDescText, longDescText,validityText, statusText, moreText;


            /**
             * Views are looked up once per holder, so binding a recycled row does not repeat the
             * searches.
             */
            public ViewHolder(View itemView) {
                super(itemView);


                image = (ImageView) itemView.findViewById(R.id.mvImage);
                shortDescText = (TextView) itemView.findViewById(R.id.mvName);
                longDescText = (TextView) itemView.findViewById(R.id.tvDiscription);
                moreText = (TextView) itemView.findViewById(R.id.tvMore);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText= (TextView)itemView.findViewById(R.id.tvAmount);
                validityText= (TextView)itemView.findViewById(R.id.tvDate);


            }
        }
    }

}
