/*
 * Loads the mobile offers of the "Validity" category and shows them as a vertical list of plans.
 * onCreateView binds the views, gives the inner adapter the shared offers list and then calls
 * callserviceList, whose Retrofit callback fills that list, runs the layout animation and
 * refreshes the adapter. Tapping a row opens a bottom sheet with the plan's amount, description
 * and validity. Its Proceed button saves the amount, writes it into Constants.etEnterAmountPrepay
 * and finishes BrowsePlanPrepaid.browseActivity when that is set. appContext is static and
 * assigned in onCreateView, so callserviceList depends on onCreateView having run first.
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
import android.support.v7.widget.OrientationHelper;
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

public class Validity extends Fragment {
    /**
     * Key that onCreate reads from the arguments bundle into mColumnCount.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Application context shared by every instance of this fragment, used by callserviceList and
     * its callback for preferences, toasts and starting LoginActivity.
     */
    static Context appContext;
    /**
     * Static, so a value written by newInstance or onCreate is seen by every instance.
     */
    private static int mColumnCount = 1;
    View rootView;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    RechargePrepaidTopUpAdapter adapter;
    /**
     * The adapter is built with this same list and later swapItems is given it again, so clearing
     * or filling it changes what the adapter shows once it is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offers =new ArrayList<>();

    /** * Mandatory empty constructor for the fragment manager to instantiate the * fragment (e.g. upon screen
     orientation changes). */
    public Validity() {
    }

    /**
     * Clears the list, then asks the offer service for cat_type using the saved token, operator
     * and circle, each "" when not stored. Status 1 fills the list, 0 shows the server message, -1
     * clears the token and restarts at login, and any other status is shown as a toast. A network
     * failure hides the spinner and shows no_data.
     */
    private void callserviceList(final String cat_type) {
        try {
            offers.clear();
            String token =Myfunctions.getSharedpreference(appContext.getApplicationContext(),"token","");
            String operator_code =Myfunctions.getSharedpreference(appContext.getApplicationContext(),"operator_name","");
            String circle_code =Myfunctions.getSharedpreference(appContext.getApplicationContext(),"circle_name","");
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(token,operator_code,circle_code,cat_type);
            // enqueue returns at once, and Retrofit on Android runs onResponse and onFailure on
            // the main thread, which lets both callbacks change views directly.
            call.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is hidden before the status is read, so it is gone for every
                    // response that reaches this callback.
                    loading.setVisibility(View.GONE);
                    try {
                        // A non-successful HTTP response has a null body, so getStatus throws
                        // there and the catch below prints the exception instead of updating the
                        // list.
                        if (response.body().getStatus() == 1) {
                            // With status 1 but no offer list, nothing else changes and no_data
                            // keeps its current visibility.
                            if (response.body().getMobileoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                offers.addAll(response.body().getMobileoffer());
                                // The layout animation is scheduled first, so the layout pass
                                // caused by swapping in the new offers plays it over the fresh
                                // rows.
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
                            // The alert appears only while this fragment is marked visible to the
                            // user, so a page that finishes loading off screen shows no dialog.
                            if (getUserVisibleHint()) {
                                CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();
                            }
                            // A status-0 reply whose message is "Access Token Invalid" (any letter
                            // case) is handled as a logout, after the alert above.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent nextActivityIntent = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // Started from the application context, so a new task is needed
                                nextActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(nextActivityIntent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                // CLEAR_TASK together with NEW_TASK clears the existing task
                                // before LoginActivity starts, so Back cannot return into screens
                                // that need the token.
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            // Covers every status other than 1, 0 and -1, for example 2, and shows
                            // the server message for a long duration.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    // The list is left as it was, and no_data is shown over it.
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Stores columnCount straight into the static mColumnCount and attaches an empty arguments
     * bundle, so nothing is stored under ARG_COLUMN_COUNT.
     */
    public static Validity newInstance(int columnCount,String cat_type) {
        Validity fragment = new Validity();
        Bundle args = new Bundle();
        Log.e("string",cat_type);

        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation, attaches it to the list and schedules it, so the
     * children are animated on the next layout pass.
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

        // Needs the fragment to be attached, because getActivity() supplies the context that
        // callserviceList later reads.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
        // Binds no_data, loading and mRecyclerView from rootView, which must happen before the
        // callback changes their visibility.
        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager= new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The offers field outlives the view, so it is emptied before the adapter is built;
        // otherwise a recreated view could show entries from an earlier load.
        offers.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);
        // Called each time the view is created, so a fragment whose view was destroyed and rebuilt
        // fetches its offers again.
        callserviceList("Validity");
        return rootView;
    }

    /**
     * An inner, non-static class, so its click handlers can reach the enclosing fragment's
     * getActivity() to build the bottom sheet.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {

        List<Get_Mobile_Offer.mobileoffer> items;
        RecyclerView recyclerView;
        public Activity activity_po;
        public String receiver_id;
        public String chatid;
        public Integer chattype;
        public int counter;
        /**
         * Handler on the main looper; Proceed uses it to post the update of the shared amount
         * field.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        private Context context;

        /**
         * Keeps the caller's list itself rather than a copy, because items is reassigned to the
         * argument right after the empty list is made.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> items, Activity activity_po) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items = items;
            this.activity_po = activity_po;
        }

        @Override

        public int getItemCount() {
            return items.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> dataList) {
            new ArrayList<>(dataList);
        }

        /**
         * Replaces the list reference and notifies. Passing the list the adapter already holds, as
         * callserviceList does, just triggers a full rebind.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> data) {
            this.items = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Get_Mobile_Offer.mobileoffer mobileoffer = items.get(position);
            holder.titleView.setText(mobileoffer.getShort_desc());
            // A validity of "N.A", in any letter case, hides the validity line in the row.
            if (mobileoffer.getValidity().equalsIgnoreCase("N.A")) {
                holder.validityView.setVisibility(View.GONE);
            } else {
                holder.validityView.setVisibility(View.VISIBLE);
                // The label keeps the view's own colour; only the appended value below gets the
                // light-gray span, which covers it from index 0 to its length.
                SpannableString span1 = new SpannableString("Validity : ");
                holder.validityView.setText(span1);

                Spannable value = new SpannableString(mobileoffer.getValidity());
                value.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validityView.append(value);
            }
            holder.amountView.setText("₹" + mobileoffer.getAmount());
            holder.descriptionView.setText(mobileoffer.getLong_desc());
            // The listener is set again on every bind and captures this position's offer, so a
            // recycled holder opens the details of the offer it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog1 = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog1.setContentView(view1);
                    // The sheet closes on Back or on a touch outside it, as well as through the
                    // close icon.
                    dialog1.setCancelable(true);
                    dialog1.setCanceledOnTouchOutside(true);
                    dialog1.show();
                    TextView amount=(TextView)view1.findViewById(R.id.amount);
                    TextView plan=(TextView)view1.findViewById(R.id.plan);
                    TextView validity=(TextView)view1.findViewById(R.id.validity);
                    Button proceed=(Button)view1.findViewById(R.id.proceed);
                    ImageView close=(ImageView)view1.findViewById(R.id.close);
                    amount.setText("₹"+" "+mobileoffer.getAmount());
                    String str=mobileoffer.getLong_desc();
                    // Removes a fixed trailing phrase from the long description for the sheet,
                    // while the list row shows the full text.
                    String desc=str.replace("-- Applicable recharge for plan voucher 24","");
                    plan.setText(desc);
                    // Unlike the row, the sheet shows the validity line even when the value is
                    // "N.A".
                    SpannableString span1 = new SpannableString("Validity : ");
                    validity.setText(span1);

                    Spannable value = new SpannableString(mobileoffer.getValidity());
                    value.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(value);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chosen amount is saved under "offer_amount" before the text
                            // field is updated.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", mobileoffer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(mobileoffer.getAmount());
                                    // Clears any earlier validation error on the amount field now
                                    // that a plan amount fills it.
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            dialog1.dismiss();
                            // The static activity reference may be unset, so it is checked before
                            // finish().
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
                            }
                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });
                }
            });
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            // Inflating with the parent but attachToRoot false gives the row RecyclerView layout
            // parameters and leaves attaching it to the RecyclerView.
            View v = LayoutInflater.from(context)
                    .inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Caches the row's child views, looked up once per inflated row, so binding does not
         * search the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView descriptionView;
            TextView validityView;
            TextView amountView;
            TextView successStatusView;

            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.mvImage);
                titleView = (TextView) view.findViewById(R.id.mvName);
                descriptionView = (TextView) view.findViewById(R.id.tvDiscription);
                successStatusView = (TextView) view.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) view.findViewById(R.id.tvAmount);
                validityView = (TextView) view.findViewById(R.id.tvDate);
            }
        }
        /**
         * The constructor onCreateView uses; activity_po is not set and stays null.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> items) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items = items;
        }
    }
}
