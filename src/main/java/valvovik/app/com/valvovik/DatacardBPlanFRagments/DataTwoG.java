/*
 * Shows the 2G data card plans for the operator and circle saved in shared preferences, as a list
 * in a fragment. When the view is created, it builds a RecyclerView over offerList and requests
 * plans of type "2g". The Retrofit callback fills that same list, which the inner adapter also
 * holds. Depending on the returned status, it then refreshes the rows or shows the empty label, an
 * alert or the login screen. Tapping a row opens a bottom sheet with the plan, and its proceed
 * button saves the amount, puts it into the shared amount field in Constants and closes the browse
 * activity.
 */
package valvovik.app.com.valvovik.DatacardBPlanFRagments;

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
import valvovik.app.com.valvovik.Response.DATACARD_OFFER;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardBrowsePlan;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataTwoG extends Fragment {

    @BindView(R.id.loading)
     ProgressBar loading;
    @BindView(R.id.no_data)
     TextView no_data;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    View rootView;
    LinearLayoutManager layoutManager;
    /**
     * Each instance keeps its own list, which the adapter holds too. It is cleared in newInstance,
     * in onCreateView and before each request, so results from earlier loads never pile up.
     */
    List<DATACARD_OFFER.datacardoffer> offerList=new ArrayList<>();

    TwoGDatacardBrowsePlanAdapter browseAdapter;

    /**
     * Application context kept in a static field and set in each onCreateView. The network
     * callback uses it for preferences, toasts and starting LoginActivity. Because it is not an
     * Activity, every startActivity through it needs FLAG_ACTIVITY_NEW_TASK.
     */
    static Context appContext;
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so the column count is shared by every instance; newInstance and onCreate both write
     * it.
     */
    private static int mColumnCount = 1;
    public DataTwoG() {
    }

    /**
     * Builds the fragment with an empty arguments bundle. columnCount goes straight into the
     * static field, and type is written to the log.
     */
    public static DataTwoG newInstance(int columnCount, String type) {
        DataTwoG fragment = new DataTwoG();
        Bundle args = new Bundle();
        Log.e("string",type);
        mColumnCount = columnCount;
        fragment.offerList.clear();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Plays the top-to-bottom layout animation over the rows. The controller must be set before
     * the data change is notified, and scheduleLayoutAnimation then runs it on the next layout
     * pass. Needs onCreateView to have run, since it uses mRecyclerView and browseAdapter.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        //  set Animation to RecyclerView
        mRecyclerView.setLayoutAnimation(controller);
        //  notify adapter
        browseAdapter.notifyDataSetChanged();
        //  run the new Animation
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are non-null for fragments made by newInstance, so this overwrites the static
        // column count from the bundle; getInt gives 0 when the key is absent.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Stored before the request below, which reads preferences through it.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        offerList.clear();
        // The adapter is given offerList itself, not a copy, so later clear and addAll calls on
        // offerList change what the adapter shows once it is notified.
        browseAdapter = new TwoGDatacardBrowsePlanAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(browseAdapter);
// Starts loading as soon as the view exists; the result arrives asynchronously and updates the
// views bound above.
callserviceList("2g");

        return rootView;
    }


    /**
     * Queues one Retrofit request for plans of planType, using the token, operator name and circle
     * name saved in shared preferences, with an empty string as the default passed for a missing
     * key. Any exception while reading these or queuing the call is caught and ignored below, so
     * onCreateView still returns its view.
     */
    private  void callserviceList(String planType)
    {
        try
        {
            loading.setVisibility(View.VISIBLE);
            offerList.clear();
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            String operatorName = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            String circleName = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            Log.d("2g_param", operatorName + " " + circleName + " " + planType);
            // enqueue runs the call off the main thread and, on Android, delivers onResponse or
            // onFailure on the main thread, which is why the callbacks can touch views directly.
            Myfunctions.getApi().datacardoffer(token,
                    operatorName,
                    circleName,

                    planType
                    )
                    .enqueue(
                            new Callback<DATACARD_OFFER>() {
                                @Override
                                public void onResponse(Call<DATACARD_OFFER> call, Response<DATACARD_OFFER> response) {
                                    try
                                    {

                                        // A null body throws here. The outer catch prints it and
                                        // shows the empty state.
                                        if (response.body().getStatus() == 1) {


                                            // A status of 1 with a null list is treated like no
                                            // data: the label is shown and the list stays as it
                                            // was cleared before the request.
                                            if(response.body().getDatacardoffer()!=null) {
                                                no_data.setVisibility(View.GONE);
                                                offerList.clear();
                                                // Refilling in place keeps the adapter's reference
                                                // valid; for example, a reply with 12 offers leaves
                                                // offerList, and so the adapter, with exactly 12
                                                // rows.
                                                offerList.addAll(response.body().getDatacardoffer());
                                                loading.setVisibility(View.GONE);
                                                // animation already notifies the adapter;
                                                // setDataList then passes the same list object, so
                                                // the extra notify only repeats the refresh.
                                                animation();
                                                browseAdapter.setDataList(offerList);
                                                browseAdapter.notifyDataSetChanged();
                                            } else {
                                                no_data.setVisibility(View.VISIBLE);
                                                loading.setVisibility(View.GONE);
                                            }

                                        } else if (response.body().getStatus() == 0) {

                                            no_data.setVisibility(View.VISIBLE);
                                            loading.setVisibility(View.GONE);
                                            browseAdapter.notifyDataSetChanged();
                                            // The alert only appears while the fragment reports
                                            // itself visible to the user, so a page created off
                                            // screen does not pop a dialog.
                                            if (getUserVisibleHint()) {
                                                CustomizeDialog c=new CustomizeDialog(getActivity());
                                                c.setTitle("Alert");
                                                c.setMessage(response.body().getMsg());
                                                c.show();
                                            }


                                            // The message is compared case-insensitively. On a
                                            // match the saved token is blanked and the login
                                            // screen is opened; unlike the -1 branch, no
                                            // task-clearing flags are set.
                                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                appContext.startActivity(intent);
                                            }
                                        } else if (response.body().getStatus() == -1) {

                                            // Status -1 always logs out. The token is blanked and
                                            // LoginActivity starts with CLEAR_TASK plus NEW_TASK,
                                            // which clears the existing task so login becomes its
                                            // root. Any exception from this is ignored.
                                            try {

                                                Myfunctions.setSharedpreference(appContext, "token", "");// blank the token



                                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                                            } catch (Exception e) {

                                            }
                                        } else {

                                            // Any other status only shows the server message as a
                                            // long toast.
                                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                        }

                                    } catch (Exception e)
                                    {
                                        // Reached for a null body or message, or for a failure
                                        // while updating the list. It prints to standard output
                                        // and falls back to the empty state.
                                        System.out.println("MainActivity" + e);
                                        loading.setVisibility(View.GONE);
                                        no_data.setVisibility(View.VISIBLE);
                                    }
                                }

                                @Override
                                public void onFailure(Call<DATACARD_OFFER> call, Throwable t) {
                                    // Network or conversion failure: no retry is made, the spinner
                                    // is hidden and the empty label is shown.
                                    loading.setVisibility(View.GONE);
                                    no_data.setVisibility(View.VISIBLE);
                                }
                            });


        }
        catch (Exception e)
        {

        }
    }
    /**
     * Binds each offer to a row and handles plan selection. It reads offers by position, so its
     * list must be the one that was last notified.
     */
    public class TwoGDatacardBrowsePlanAdapter extends RecyclerView.Adapter<TwoGDatacardBrowsePlanAdapter.ViewHolder> {
        private Context context;
        List<DATACARD_OFFER.datacardoffer> offers;
        // posts work to the main thread
        public Handler UIHandler;
        public String chatid;
        public Integer chattype;
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        public int counter;
        public String receiver_id;
        RecyclerView parentRecycler;
        public Activity activity_po ;

        public TwoGDatacardBrowsePlanAdapter(Context context, List<DATACARD_OFFER.datacardoffer> offers) {


            // Bound to the main looper, so posted runnables run on the UI thread whichever thread
            // posts them.
            this.UIHandler = new Handler(Looper.getMainLooper());

            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;

        }

        @Override
        public int getItemCount() {
            return offers.size();

        }

        /**
         * Replaces the list reference without notifying; callers must call notifyDataSetChanged
         * afterwards, as the fragment does.
         */
        public void setDataList(List<DATACARD_OFFER.datacardoffer> offers) {

            this.offers = offers;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {


            final DATACARD_OFFER.datacardoffer offer = offers.get(position);

            // The name line and the description line both show the long description.
            holder.nameText.setText(offer.getLong_desc());

            // getValidity must be non-null here. "N.A" in any letter case hides the validity line.
            // Otherwise "28 Days", for example, shows as "Validity : 28 Days" with only "28 Days"
            // in light gray, because append keeps the span of the second SpannableString.
            if(offer.getValidity().equalsIgnoreCase("N.A"))
            {
                holder.validityText.setVisibility(View.GONE);
            }
            else{
                holder.validityText.setVisibility(View.VISIBLE);
                Spannable s=new SpannableString("Validity : ");
                holder.validityText.setText(s);
                s = new SpannableString(offer.getValidity());
                s.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.validityText.append(s);
            }

            // An amount of "98" shows as "₹98"; the bottom sheet below uses "₹ 98" with a space.
            holder.amountText.setText("₹" + offer.getAmount());
            holder.descriptionText.setText(offer.getLong_desc());

            /* Create a OnClickListener class to perform operation on the click*/
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // A new sheet is inflated on each tap, with a null parent since the dialog
                    // supplies its own container; the captured final offer fixes which plan it
                    // shows.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    TextView amount = view.findViewById(R.id.amount);
                    TextView plan = view.findViewById(R.id.plan);
                    TextView validity = view.findViewById(R.id.validity);
                    Button proceed = view.findViewById(R.id.proceed);

                    ImageView close = view.findViewById(R.id.close);

                    amount.setText("₹ " + offer.getAmount());
                    // Removes that exact phrase wherever it occurs; other text stays as sent.
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));


                    // Unlike the row, the sheet shows the validity line even when it is "N.A".
                    Spannable s= new SpannableString("Validity : ");

                    validity.setText(s);
                    s = new SpannableString(offer.getValidity());
                    s.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    validity.append(s);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the amount under offer_amount, then sets it into the static
                            // amount field in Constants. The post makes that run on the main
                            // thread after this click handler returns.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountData.setText(offer.getAmount());
                                }
                            });


                            dialog.dismiss();

                            // The static reference may be null when the browse activity is not
                            // open, so it is checked before finish.
                            if (DataCardBrowsePlan.browseDataplanActivity != null) {
                                DataCardBrowsePlan.browseDataplanActivity.finish();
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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // findViewById on a view also matches the view itself, so this is the parent whenever
            // the parent carries the listPrepaytopup id.
            parentRecycler = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            // Inflated with attachToRoot false, since the RecyclerView attaches rows itself, but
            // with the parent so the row's layout params apply.
            View view = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);

            return new ViewHolder(view);

        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView planImage;
            TextView nameText, descriptionText, statusText, amountText, validityText;


            /**
             * Looks up each child view once per holder, so binding a recycled row skips the
             * search.
             */
            public ViewHolder(View itemView) {
                super(itemView);

                planImage = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText = (TextView) itemView.findViewById(R.id.mvName);
                descriptionText = (TextView) itemView.findViewById(R.id.tvDiscription);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                validityText = (TextView) itemView.findViewById(R.id.tvDate);

            }

        }
    }


}
