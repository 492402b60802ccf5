/*
 * Loads mobile recharge offers of type "3g" and shows them in a vertical list. When the view is
 * created, the fragment builds one shared list and an adapter over it, then makes an asynchronous
 * Retrofit request using the token, "operator_name" and "circle_name" stored in shared
 * preferences. Depending on the response status, the callback fills the list and animates it in,
 * shows the no-data label, shows an alert or toast, or sends the user to login. Tapping a row
 * opens a bottom sheet with the plan details. Proceeding from it stores the amount, writes it into
 * a shared amount field on the main thread, and finishes the browse-plan activity.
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

public class ThreeG extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static and set in onCreateView to the application context; callserviceList and its callbacks
     * use it for preferences, toasts and starting login, so it must be assigned before the request
     * is made.
     */
    static Context appContext;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Static, so every instance shares one value; newInstance writes it, and onCreate overwrites
     * it whenever arguments exist.
     */
    private static int mColumnCount = 1;
    /**
     * The adapter holds this same list instance, so clearing or filling it here changes what the
     * adapter reads on its next refresh.
     */
    List<Get_Mobile_Offer.mobileoffer> offers = new ArrayList<>();
    View rootView;
    LinearLayoutManager layoutManager;
    RechargePrepaidTopUpAdapter adapter;
    /**
     * Only enqueues the request and returns at once; Retrofit on Android delivers onResponse and
     * onFailure on the main thread, which is why they can touch views directly.
     */
    private void callserviceList(String type) {
        try {
            loading.setVisibility(View.VISIBLE);
            // The list is emptied before the request so new results are not appended to old ones;
            // the adapter is not notified at this point.
            offers.clear();
            // Each missing preference falls back to an empty string, which is still sent with the
            // request.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String mobile_number = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String mobile_app_id = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            // The token, the "operator_name" value, the "circle_name" value and the plan type are
            // passed in that order; onCreateView passes "3g".
            Call<Get_Mobile_Offer> serviceList = Myfunctions.getApi().getmobileoffer(token, mobile_number, mobile_app_id , type);
            serviceList.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    loading.setVisibility(View.GONE);
                    try {
                        // Status 1 means offers, 0 means an error message, -1 means a forced
                        // logout, and any other value shows a toast. A null body throws here and
                        // is handled by the outer catch, which shows the no-data label.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getMobileoffer() != null) {
                                offers.addAll(response.body().getMobileoffer());
                                // The layout animation is scheduled before the adapter is
                                // refreshed, so the new rows animate in on the next layout pass.
                                animation();
                                adapter.setDataList(offers);
                                // swapItems reassigns the same shared list that was just filled,
                                // and then triggers a full refresh.
                                adapter.swapItems(offers);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offers.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The alert appears only while the fragment's user-visible hint is
                            // true, so a fragment created but not shown does not pop the dialog.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }
                            // A case-insensitive match on this exact message clears the stored
                            // token and opens login; a null message throws, and the outer catch
                            // then shows the no-data label.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // Starting from an application context needs a new task
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            no_data.setVisibility(View.VISIBLE);
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent loginIntent = new Intent(appContext, LoginActivity.class);
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(loginIntent);
                            } catch (Exception e) {
                            }
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                            Toast.makeText(appContext, response.body().getMsg() , Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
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
     * Stores column in the static field and only logs string; the arguments bundle stays empty.
     */
    public static ThreeG newInstance(int column, String string) {
        ThreeG fragment = new ThreeG();
        Bundle args = new Bundle();
        Log.e("string",string);
        mColumnCount = column;
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Loads the top-to-bottom layout animation, attaches it to the list, refreshes the adapter,
     * and schedules the animation to run on the next layout pass.
     */
    public void animation(){
        final int resId = R.anim.layout_up_to_down;
        final LayoutAnimationController animator = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
        mRecyclerView.setLayoutAnimation(animator);
        this.adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the empty bundle from newInstance the key is absent, so getInt returns 0 and
        // mColumnCount becomes 0.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Stored in the static field; because it is an application context, starting an activity
        // with it needs FLAG_ACTIVITY_NEW_TASK.
        appContext = this.getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ButterKnife fills the annotated fields from rootView; the findViewById below assigns the
        // same list view again.
        ButterKnife.bind(this, rootView);
        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before callserviceList runs, because the callback calls adapter
        // methods as soon as a response arrives.
        offers.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);
        callserviceList("3g");
        return rootView;
    }
    /**
     * An inner, non-static class, so its click handlers can call the enclosing fragment's
     * getActivity().
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        private Context context;
        RecyclerView recyclerView;
        public String chatid;
        public Integer chattype;
        public int counter;
        public String receiver_id;
        public Activity activity_po;
        /**
         * Bound to the main looper and used to post the write to the shared amount field.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        List<Get_Mobile_Offer.mobileoffer> offers;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent passed here is the RecyclerView itself, and findViewById first checks the
            // view it is called on, so this returns the list when its id matches.
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            View view = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Keeps the caller's list by reference, because the new ArrayList is replaced on the next
         * line; this constructor differs from the other only in storing activity_po.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity_po) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            this.activity_po = activity_po;
        }


        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView name, description, successStatus, amount, validity;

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

        @Override
        public int getItemCount() {
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> model) {
            List<Get_Mobile_Offer.mobileoffer> offers;
            offers = new ArrayList<>(model);
        }

        /**
         * Replaces the adapter's list reference and redraws every row; the list passed in becomes
         * the one the adapter reads.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> model) {
            this.offers = model;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RechargePrepaidTopUpAdapter.ViewHolder holder, int position) {

            // position is an index into the current list, so the list must not shrink between the
            // refresh and the bind.
            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);

            holder.name.setText(offer.getShort_desc());
            String validityText =offer.getValidity();
            // A case-insensitive "N.A" hides the validity row; a null validity throws here.
            if(validityText.equalsIgnoreCase("N.A")){
                holder.validity.setVisibility(View.GONE);
            }else {
                holder.validity.setVisibility(View.VISIBLE);
                // The label is set first and the value is appended with a light-gray span, so only
                // the value is tinted; for example, "Validity : 28 days" shows "28 days" in gray.
                SpannableString spannableString = new SpannableString("Validity : ");
                holder.validity.setText(spannableString);
                SpannableString spannableText = new SpannableString(offer.getValidity());
                spannableText.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validity.append(spannableText);
            }
            // Prefixes the rupee sign, so an amount of "199" shows as "₹199"; the detail sheet
            // adds a space after the sign.
            holder.amount.setText("\u20b9" + offer.getAmount());
            // Removes this fixed phrase from the long description before showing it; the detail
            // sheet applies the same replacement.
            holder.description.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));

            //--------------Open Plan Details-------
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     // Inflated with a null root because the bottom sheet dialog supplies the
                     // container through setContentView.
                     View bottomSheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                     final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet);
                     bottomSheetDialog.setContentView(bottomSheetView);
                     bottomSheetDialog.setCancelable(true);
                     bottomSheetDialog.setCanceledOnTouchOutside(true);
                     bottomSheetDialog.show();

                   TextView tAmount= bottomSheetView.findViewById(R.id.amount);
                   TextView tPlan= bottomSheetView.findViewById(R.id.plan);
                   TextView tRemark= bottomSheetView.findViewById(R.id.validity);
                   Button btn_proceed= bottomSheetView.findViewById(R.id.proceed);
                   ImageView iv_close= bottomSheetView.findViewById(R.id.close);

                   tAmount.setText("\u20b9 " + offer.getAmount());
                   tPlan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));
                   SpannableString spannableString = new SpannableString("Validity : ");
                   tRemark.setText(spannableString);
                   // Unlike the list row, the sheet always shows the validity line, including when
                   // the value is "N.A".
                   SpannableString spannableText= new SpannableString(offer.getValidity());
                   spannableText.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                   tRemark.append(spannableText);

                   btn_proceed.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // The chosen amount is saved under "offer_amount" before the shared
                           // field is updated.
                           Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());
                           // Constants.etEnterAmountPrepay is a static reference to a text field;
                           // the write is posted to the main looper, and setError(null) clears any
                           // earlier error on it.
                           UIHandler.post(new Runnable() {
                               @Override
                               public void run() {
                                   Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                   Constants.etEnterAmountPrepay.setError(null);
                               }
                           });
                           // The sheet is dismissed first; then the browse activity is finished
                           // only if its static reference is set.
                           bottomSheetDialog.dismiss();
                           if (BrowsePlanPrepaid.browseActivity != null) {
                               BrowsePlanPrepaid.browseActivity.finish();
                           }
                       }
                   });
                   iv_close.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           bottomSheetDialog.dismiss();
                       }
                   });
                }
            });
        }

    }
}
