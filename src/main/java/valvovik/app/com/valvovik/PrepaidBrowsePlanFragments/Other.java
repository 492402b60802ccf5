/*
 * Loads the plan offers of type "Other" for the operator and circle saved in shared preferences
 * and shows them in a vertical list, where a chosen offer becomes the recharge amount.
 * onCreateView builds an adapter over offerList and calls callserviceList, whose Retrofit callback
 * fills that same list and refreshes the adapter, or handles the response status. offerList is
 * shared by the fragment and its adapter. The static appContext is set in onCreateView and read by
 * the request and its callback, so onCreateView must run before callserviceList.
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

public class Other extends Fragment
{

    /**
     * These views are filled by ButterKnife.bind in onCreateView and stay null until then, so the
     * request and its callback must not run earlier.
     */
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * The field is static, so a value written by newInstance or onCreate for one fragment is seen
     * by every instance.
     */
    private static int mColumnCount = 1;
    RechargePrepaidTopUpAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The adapter keeps a reference to this same list object, not a copy, so clearing or filling
     * it here changes the adapter's data too.
     */
    List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<>();
    View rootView;
    /**
     * This static application context is set in onCreateView and used by the callback for
     * preferences, toasts and starting the login screen.
     */
    static Context appContext;


    /**
     * Clears the current offers, shows the spinner and sends an asynchronous request with the
     * saved token, operator and circle and the given offer type. The result arrives later in
     * onResponse or onFailure. Exceptions thrown while building the request are caught and
     * ignored.
     */
    private void callserviceList(String offerType) {
        try {
            offerList.clear();
            loading.setVisibility(View.VISIBLE);
            // A missing key yields the empty default, which is sent unchanged in the request.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operator = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circle = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            Myfunctions.getApi().
                    getmobileoffer(token,
                            operator,circle, offerType
                    ).enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, final Response<Get_Mobile_Offer> response) {

                    // The spinner, shown while the request runs, is hidden once the response
                    // arrives.
                    loading.setVisibility(View.GONE);
                    try  {
                        // Status 1 carries offers, 0 carries a message, and -1 forces a new login.
                        // Any other status shows the message as a toast. A null body throws here,
                        // and the catch below prints it and shows the no-data view.
                        if (response.body().getStatus() == 1){

                            // If status 1 comes with a null offer list, nothing further changes:
                            // the spinner is already hidden and the no-data view keeps its earlier
                            // state.
                            if (response.body().getMobileoffer() != null){
                                no_data.setVisibility(View.GONE);
                                //Animation when load data
                                offerList.addAll(response.body().getMobileoffer());
                                // The layout animation is set before the data refresh, so the new
                                // rows animate in.
                                animation();
                                adapter.setDataList(offerList);
                                // swapItems points the adapter at offerList, which it already
                                // holds, and triggers a full refresh.
                                adapter.swapItems(offerList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }

                        }
                        else  if (response.body().getStatus() == 0){
                            // Status 0 empties the list and shows the no-data view in place of the
                            // rows.
                            offerList.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);

                            // The alert appears only while the fragment's user-visible hint is
                            // true, the flag a pager sets on the page currently on screen.
                            if (getUserVisibleHint()) {
                                final CustomizeDialog customizeDialog=new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());

                                customizeDialog.show();
                            }

                            // The message is compared without regard to case. On a match the saved
                            // token is cleared and the login screen is started; NEW_TASK is needed
                            // because the start uses an application context rather than an
                            // activity.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {

                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);

                            }
                        }


                        else if (response.body().getStatus() == -1) {
                            try{

                                // Status -1 clears the token and opens login with CLEAR_TASK,
                                // which removes the existing task's activities. Exceptions during
                                // this are ignored.
                                Myfunctions.setSharedpreference(appContext,"token","");
                                Intent in=new Intent(appContext,LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(in);

                            }catch (Exception e){}


                        }
                        else {
                            // For any other status, the server message is shown as a long toast.
                            Toast.makeText(appContext,response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // Any exception, including a null body, is printed and the no-data view is
                        // shown. The list is left as it was.
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // On a network or conversion failure the spinner is hidden and the no-data
                    // view is shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){ }
    }

    /**
     * Logs the given string and stores the column count in the static field. The bundle attached
     * as arguments has no entries.
     */
    @SuppressWarnings("unused")
    public static Other newInstance(int columnCount, String string) {
        Other fragment = new Other();
        Bundle args = new Bundle();
        Log.e("string",string);
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation, attaches it to the list and schedules it, so it
     * plays on the list's next layout pass.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Mandatory Constructor
     */
    public Other() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only when arguments are attached, and reads the column count from them.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // getActivity is non-null while the view is being created, so the application context is
        // taken here and stored for the callback.
        appContext = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);

        LayoutInflater vi = (LayoutInflater) appContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        // Clearing before the adapter is built means a recreated view starts empty rather than
        // showing offers from an earlier load.
        offerList.clear();
        // The activity is passed as the adapter's context, and that context is used to inflate
        // each row.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(),offerList);

        mRecyclerView.setAdapter(adapter);

        // The request is sent on every view creation, so returning to this fragment reloads the
        // offers.
        callserviceList("Other");

        return rootView;
    }

    /**
     * As an inner class, the adapter can call the fragment's getActivity when it builds the bottom
     * sheet on a row tap.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {

        public Activity activity;
        /**
         * This handler runs on the main thread's looper; the proceed button uses it to post the
         * write to the shared amount field.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        private Context context;
        RecyclerView recyclerView;
        List<Get_Mobile_Offer.mobileoffer> offers;
        public CountDownTimer cTimer = null;
        public String receiver_id, chatid;
        public int counter;
        public Integer chattype;

        @Override
        public int getItemCount() {
            // Counts the list the adapter currently references, which is the fragment's offerList.
            return offers.size();
        }

        public void setDataList(List<Get_Mobile_Offer.mobileoffer> dataList) {
            List<Get_Mobile_Offer.mobileoffer> dataList1 = new ArrayList<>(dataList);
        }

        /**
         * Replaces the list reference and asks for a full rebind instead of per-item change
         * events.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> dataList1) {
            this.offers = dataList1;
            notifyDataSetChanged();
        }

        /**
         * The list passed in is kept as it is, so later changes the caller makes to it show up in
         * the adapter.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            this.activity = activity;
        }

        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i)
        {
            // A validity of "N.A", matched without regard to case, hides the validity line.
            // Otherwise, for example "28 Days", it shows "Validity : 28 Days" with the value in
            // light grey.
            final Get_Mobile_Offer.mobileoffer offer = this.offers.get(i);
            viewHolder.name.setText(offer.getShort_desc());
            if (offer.getValidity().equalsIgnoreCase("N.A")) {
                viewHolder.validity.setVisibility(View.GONE);
            } else {
                viewHolder.validity.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString("Validity : ");
                viewHolder.validity.setText(spannableString);
                Spannable spannableStr2 = new SpannableString(offer.getValidity());
                spannableStr2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannableStr2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.validity.append(spannableStr2);
            }
            // The rupee sign is put directly before the amount, so "199" shows as "₹199".
            viewHolder.amount.setText("\u20B9" + offer.getAmount());
            // Every occurrence of the fixed voucher trailer is removed from the long description
            // before display.
            viewHolder.description.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is inflated without a parent and is dismissed by back, by a touch
                    // outside it or by the close icon.
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();
                    TextView tvamount  = (TextView) sheetView.findViewById(R.id.amount);
                    TextView tvplan  = (TextView) sheetView.findViewById(R.id.plan);
                    TextView tvvalidity  = (TextView) sheetView.findViewById(R.id.validity);
                    Button proceed  = (Button) sheetView.findViewById(R.id.proceed);
                    ImageView ivclose  = (ImageView)  sheetView.findViewById(R.id.close);
                    // Unlike the list row, the sheet puts a space after the rupee sign and shows
                    // validity even when it is "N.A".
                    tvamount.setText("\u20B9 " + offer.getAmount());
                    tvplan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));
                    SpannableString spannableString = new SpannableString("Validity : ");
                    tvvalidity.setText(spannableString);
                    Spannable spannableString2 = new SpannableString(offer.getValidity());
                    spannableString2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvvalidity.append(spannableString2);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Proceed saves the amount under "offer_amount", posts a write of it
                            // to the amount field held in Constants, closes the sheet and finishes
                            // the browse-plan activity if its static reference is set.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),"offer_amount",offer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Because the write is posted, it runs after this click
                                    // handler returns. Setting the error to null clears any error
                                    // mark left on the field.
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);

                                }
                            });
                            mBottomSheetDialog.dismiss();
                            // The browse activity reference is static and may be null, so it is
                            // checked before finish is called.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
                            }
                        }
                    });
                    ivclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            recyclerView = (RecyclerView) viewGroup.findViewById(R.id.listPrepaytopup);
            // Rows are inflated from the adapter's context into the parent, with attachment left
            // to the RecyclerView.
            View view = LayoutInflater.from(this.context).inflate(R.layout.recharge_prepay_topup_adapter, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        /**
         * Holds the row's views, looked up once when the row view is created, so each bind only
         * sets text and visibility.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView name, description, successStatus, amount, validity;
            ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.mvImage);
                name = (TextView) itemView.findViewById(R.id.mvName);
                description = (TextView) itemView.findViewById(R.id.tvDiscription);
                successStatus = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) itemView.findViewById(R.id.tvAmount);
                validity = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }
    }
}
