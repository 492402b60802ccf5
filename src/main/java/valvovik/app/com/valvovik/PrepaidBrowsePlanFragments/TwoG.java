/*
 * Fetches mobile plan offers for the stored operator and circle with the fixed plan type "2g",
 * lists them, and lets the user pick one to fill the prepaid amount field. onCreateView inflates
 * the layout, gives a vertical RecyclerView an adapter that shares the fragment's offers list,
 * then starts the request. The Retrofit callback fills that list, rebinds the adapter and runs a
 * top-down layout animation. Depending on the status, it may instead show the no-data view, a
 * dialog, a toast or the login screen. Tapping a row opens a bottom sheet with the plan's details,
 * and proceed saves the amount, writes it into the static amount field in Constants on the main
 * thread, and finishes the browse-plan activity when its static reference is set.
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

public class TwoG extends Fragment {

    /**
     * Key under which onCreate reads the column count from the fragment's arguments.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so it is shared by every instance of this class. It is set in onCreateView before
     * the request starts, and the callback relies on it for preferences, toasts and starting the
     * login activity.
     */
    static Context appContext;
    /**
     * Static, so the last value written by newInstance or onCreate applies to every instance.
     */
    private static int mColumnCount = 1;
    View rootView;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    RechargePrepaidTopUpAdapter adapter;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;

    /**
     * The adapter holds this same list by reference, so clearing or filling it here changes what
     * the adapter counts and binds.
     */
    List<mobileoffer> offers = new ArrayList<>();

    /**
     * Shows the spinner and empties the list before queuing the request, so old offers are gone
     * while it loads. Retrofit on Android delivers the callback on the main thread, which is why
     * it touches views directly.
     */
    private void callserviceList(String plantype) {
        try {
            loading.setVisibility(View.VISIBLE);
            offers.clear();
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "token", "");
            String operator_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "operator_name", "");
            String circle_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "circle_name", "");
            // Missing preferences come back as empty strings and are sent as they are; the plan
            // type is the literal "2g".
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(token, operator_name, circle_name, "2g");
            call.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    loading.setVisibility(View.GONE);
                    try {

                        // Status 1 shows offers, 0 shows the no-data view and a dialog, -1 forces
                        // a fresh login, and any other value shows the message as a toast. An
                        // exception anywhere below, including a null body, hides the spinner and
                        // shows the no-data view.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getMobileoffer() != null) {

                                // Fills the list the adapter already holds, then rebinds and
                                // animates it; a status of 1 with a null offer list leaves the
                                // list and no_data as they were.
                                offers.addAll(response.body().getMobileoffer());
                                // Arms the layout animation first, so the rows laid out after the
                                // following notify calls animate in.
                                animation();
                                adapter.setDataList(offers);
                                // Points the adapter at offers, the same list it already held, and
                                // notifies it.
                                adapter.swapItems(offers);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offers.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // Only the instance currently marked visible to the user raises the
                            // dialog; any other instance shows just the no-data view.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog=new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }

                            // A null message throws here and lands in the catch below. NEW_TASK is
                            // required because appContext is an application context, not an
                            // activity.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(),
                                        "token", "");
                                Intent loginIntent = new Intent(appContext.getApplicationContext(),
                                        LoginActivity.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(loginIntent);
                            }
                        }
                        else if (response.body().getStatus() == -1)
                        {
                            // Reset the token and return to the login screen
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                // CLEAR_TASK together with NEW_TASK removes the existing task, so
                                // back does not return here. An exception while starting it is
                                // ignored and the views stay as they were.
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            catch (Exception e)
                            {

                            }
                        }
                        else {


                            // Any other status, for example 2, shows the server message as a long
                            // toast; the spinner was already hidden at the top of onResponse.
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
                    // Covers network and conversion failures: the spinner is hidden and the
                    // no-data view shown, with no retry.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);


                }
            });


        } catch (Exception ex) {
        }
    }

    /**
     * Logs the string at error level under the tag "string", writes the column count to the static
     * field, and attaches an empty argument bundle.
     */
    public static TwoG newInstance(int columnCount, String string) {
        TwoG fragment = new TwoG();
        Bundle args = new Bundle();
        Log.e("string", string);
        mColumnCount = columnCount;

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The notify here triggers a layout pass, and scheduleLayoutAnimation makes the loaded
     * animation run on that pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_up_to_down);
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
        // Must happen before callserviceList below, because the callback reads appContext.
        // getActivity is non-null while the view is being created.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        // Reassigns the same view ButterKnife has just bound to this id.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Empties the list so the new adapter starts with no rows even when the fragment instance,
        // and its list, outlive an earlier view.
        offers.clear();
        // Uses the two-argument constructor, so the adapter's activity_po stays null.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);
        callserviceList("2g");

        return rootView;


    }




    /**
     * An inner class, so its click handlers can call the fragment's getActivity to inflate the
     * sheet and build the dialog.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        List<mobileoffer> mobileOffers;
        private Context context;


        RecyclerView recyclerView;
        public String chatid;
        public Integer chattype;
        public String receiver_id;
        public int counter;
        public CountDownTimer cTimer = null;
        public Activity activity_po;
        public Handler UIHandler;

        {
            // Instance initializer, so the main-looper handler exists before either constructor
            // body runs.
            UIHandler = new Handler(Looper.getMainLooper());
        }

        public boolean reqSentSuccess = false;
        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> product_list, Activity activity_po) {
            this.context = context;

            mobileOffers = new ArrayList<>();
            // The new ArrayList is replaced at once, leaving the adapter holding the caller's list
            // by reference.
            this.mobileOffers = product_list;
            this.activity_po = activity_po;

        }

        public RechargePrepaidTopUpAdapter(Context context, List<mobileoffer> product_list) {
            this.context = context;

            mobileOffers = new ArrayList<>();
            this.mobileOffers = product_list;

        }

        @Override
        public int getItemCount() {
            // Reflects the shared list's current size, so offers cleared or added by the fragment
            // show up after the next notify.
            return mobileOffers.size();
        }

        public void setDataList(List<mobileoffer> mobileoffers) {

            List<mobileoffer> newList = new ArrayList<>(mobileoffers);

        }
        public void swapItems(List<mobileoffer> newList) {
            // Replaces the reference without copying, so later changes to newList appear in the
            // adapter.
            mobileOffers = newList;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final mobileoffer offer_item = mobileOffers.get(position);
            holder.name.setText(offer_item.getShort_desc());
            // "N.A" in any letter case hides the row's validity line; a null validity throws here.
            if (offer_item.getValidity().equalsIgnoreCase("N.A")) {
                holder.validity.setVisibility(View.GONE);
            } else {
                holder.validity.setVisibility(View.VISIBLE);
                // The label is set plainly and the value is appended with a light grey span over
                // its whole length, so only the value is coloured.
                SpannableString ss1 = new SpannableString("Validity : ");
                holder.validity.setText(ss1);
                Spannable validityValue = new SpannableString(offer_item.getValidity());
                validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validity.append(validityValue);
            }
            holder.amount.setText("\u20B9" + offer_item.getAmount());
            holder.description.setText(offer_item.getLong_desc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inflated with a null parent because the bottom sheet dialog supplies its own
                    // container.
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();
                    TextView amount = (TextView) sheetView.findViewById(R.id.amount);
                    TextView plan = (TextView) sheetView.findViewById(R.id.plan);
                    TextView validity = (TextView) sheetView.findViewById(R.id.validity);
                    Button proceed = (Button) sheetView.findViewById(R.id.proceed);
                    ImageView close = (ImageView) sheetView.findViewById(R.id.close);
                    amount.setText("\u20B9 " + offer_item.getAmount());
                    // Removes that exact suffix from the long description; text without it is
                    // shown unchanged.
                    plan.setText(offer_item.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
                    SpannableString ss1 = new SpannableString("Validity : ");
                    validity.setText(ss1);
                    // Unlike the row, the sheet shows validity even when it is "N.A".
                    Spannable validityValue = new SpannableString(offer_item.getValidity());
                    validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validityValue);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Saves the chosen amount under the key offer_amount in shared
                            // preferences before updating the field.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),
                                    "offer_amount", offer_item.getAmount());
                            // Posted to the main looper, so the field update runs on the UI
                            // thread. setError(null) clears any error the field was showing.
                            UIHandler.post(new Runnable() {
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(offer_item.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            mBottomSheetDialog.dismiss();
                            // Closes the plan browser through its static reference only when that
                            // reference is set.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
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
        public RechargePrepaidTopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = parent.findViewById(R.id.listPrepaytopup);
            // Inflated against parent but not attached to it, so the row takes its layout params
            // from the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            RechargePrepaidTopUpAdapter.ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name, description, successStatus, amount, validity;

            /**
             * Each row's views are looked up once here, so binding reuses them instead of
             * searching the view tree each time.
             */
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
