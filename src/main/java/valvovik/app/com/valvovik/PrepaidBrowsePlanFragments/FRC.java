/*
 * Shows a list of mobile recharge offers of type "FRC" fetched from a remote API, and lets the
 * user pick one to fill in the prepaid amount field. When the view is created, the fragment sets
 * up a vertical RecyclerView whose adapter shares the fragment's offers list, then enqueues a
 * Retrofit call using the token, operator and circle read from shared preferences. The callback
 * fills that shared list on status 1, shows a no-data label or an alert on status 0, and sends the
 * user to login when the token is rejected. Tapping a row opens a bottom sheet; proceeding stores
 * the amount, writes it into a shared amount field on the main looper and finishes the browse
 * activity.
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

import retrofit2.Callback;
import retrofit2.Response;

public class FRC extends Fragment {

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so one value is shared by every instance of this fragment; newInstance writes it
     * directly and onCreate overwrites it when arguments exist.
     */
    private static int mColumnCount = 1;
    View rootView;
    /**
     * Static application context set in onCreateView before callserviceList runs; the network
     * callback relies on it to read and write preferences and to start the login screen.
     */
    static Context appContext;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;

    LinearLayoutManager layoutManager;

    RechargePrepaidTopUpAdapter adapter;
    /**
     * The adapter is handed this same list object, so clearing or adding here changes what the
     * adapter shows without any copy.
     */
    List<Get_Mobile_Offer.mobileoffer> offers = new ArrayList<>();
    /**
     * Attaches the top-down layout animation, notifies so rows rebind, and schedules it so the
     * next layout pass plays it; called right after offers are added so the new rows animate in.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Logs s and stores columnCount in the static field; the Bundle attached to the fragment is
     * left empty.
     */
    public static FRC newInstance(int columnCount, String s) {
        FRC fragment = new FRC();
        Bundle args = new Bundle();
        Log.e("string", s);
        mColumnCount = columnCount;

        fragment.setArguments(args);
        return fragment;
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
        // The application context is kept rather than the activity, so the static field does not
        // hold on to the activity.
        appContext = getActivity().getApplicationContext();

        View view = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, view);
        rootView = view;
        // Looks up the same id that ButterKnife already bound above, so mRecyclerView refers to
        // the same view either way.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The list field outlives the view, so it is cleared here to keep a recreated view from
        // showing entries left over from an earlier fetch.
        offers.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);

        /////////////////////////////////////////////// Get_Mobile_Offer //////////////////////////////////////////
        callserviceList("FRC");

        return view;
    }

    /**
     * Reads the three preference values with an empty-string default and enqueues the request
     * asynchronously; the outer try swallows any exception raised while building the call, for
     * example if appContext is still null.
     */
    private void callserviceList(String offerType) {

        try {
            offers.clear();
        String token = valvovik.app.com.valvovik.Utils.Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
        String operator = valvovik.app.com.valvovik.Utils.Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
        String circle = valvovik.app.com.valvovik.Utils.Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");


        retrofit2.Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(token,operator,circle, offerType);
        call.enqueue(new Callback<Get_Mobile_Offer>() {
            @Override
            public void onResponse(retrofit2.Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {

                // The spinner is shown when the response arrives and each branch below hides it
                // again.
                loading.setVisibility(View.VISIBLE);
                try {

                    // A null body makes this throw; the inner catch then hides the spinner and
                    // shows the no-data label if the list is still empty.
                    if (response.body().getStatus()== 1) {

                        if(response.body().getMobileoffer()!=null) {
                            no_data.setVisibility(View.GONE);
                            // callserviceList cleared the list before the request, so after this
                            // addAll it holds only the offers from this response.
                            offers.addAll(response.body().getMobileoffer());
                            animation();
                            adapter.setDataList(offers);
                            // Points the adapter at the fragment's list, which it already shares,
                            // and notifies it so every row rebinds.
                            adapter.swapItems(offers);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                        }
                    } else if (response.body().getStatus() == 0) {

                        offers.clear();
                        no_data.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        // The alert is shown only while this fragment is marked visible to the
                        // user, so an offscreen instance does not pop up a dialog.
                        if (getUserVisibleHint()) {
                            CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                            customizeDialog.setTitle("Alert");
                            customizeDialog.setMessage(response.body().getMsg());
                            customizeDialog.show();
                        }
                        // The message text is compared without regard to case; on a match the
                        // stored token is cleared and the login screen is opened from the
                        // application context.
                        if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                            valvovik.app.com.valvovik.Utils.Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                            Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                            // started from the application context, so a new task is required
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(i);
                        }

                    } else  if (response.body().getStatus() == -1) {
                         try {
                            // Status -1 clears the token and opens login with CLEAR_TASK and
                            // NEW_TASK, which removes the existing back stack; any exception is
                            // ignored.
                            Myfunctions.setSharedpreference(appContext, "token", "");
                            appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                    } else{
                        // Any other status just hides the spinner and shows the server message in
                        // a long toast.
                        loading.setVisibility(View.GONE);
                        Toast.makeText(appContext, response.body().getMsg(),Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the body lands here; the no-data label is shown
                    // only if nothing has been loaded yet.
                    System.out.println("MainActivity" + e);
                    loading.setVisibility(View.GONE);
                    if (offers.isEmpty()) {
                        no_data.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Get_Mobile_Offer> call, Throwable t) {
                // A network or conversion failure always shows the no-data label, even if the list
                // already has items.
                loading.setVisibility(View.GONE);
                no_data.setVisibility(View.VISIBLE);

            }
        });

        }catch (Exception e){}

    }

    /**
     * Declared as an inner class so the click handler can use the enclosing fragment's
     * getActivity() for the bottom sheet.
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        private Context context;
        List<Get_Mobile_Offer.mobileoffer> offers;
        public Activity activity_po;
        public Integer chattype;
       /**
        * Also keeps the activity in activity_po; the fragment itself uses the two-argument
        * constructor.
        */
       public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity) {
            this.context = context;
            this.offers = new ArrayList<>();
            // The fresh ArrayList above is replaced at once, so the adapter keeps the caller's
            // list itself, not a copy.
            this.offers = offers;
            this.activity_po = activity;

        }
        /**
         * This function return number of items inside recycler view
         *
         * @return the number of offers
         */
        @Override
        public int getItemCount() {
            return offers.size();
        }
        public void setDataList(List<Get_Mobile_Offer.mobileoffer> offerDataList) {
            List<Get_Mobile_Offer.mobileoffer> newFoodModelList = new ArrayList<>(offerDataList);
        }

        public void swapItems(List<Get_Mobile_Offer.mobileoffer> list) {
            this.offers = list;
            notifyDataSetChanged();

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);
            holder.nameText.setText(offer.getShort_desc());
            // Only visibility chosen here lasts: the span block at the end of this method replaces
            // the text, so a validity of "28 days" is shown as "Validity : " followed by "28 days"
            // in light gray.
            if (offer.getValidity().equalsIgnoreCase("N.A")) {
                holder.validityText.setVisibility(View.GONE);
            } else {
                holder.validityText.setVisibility(View.VISIBLE);
                holder.validityText.setText("Validity " + offer.getValidity());
            }
           // The Unicode rupee sign is prefixed to the raw amount, so "199" displays as "₹199".
           holder.amountText.setText("\u20B9"+offer.getAmount());
            holder.descriptionText.setText(offer.getLong_desc());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inflated with a null parent because the bottom sheet dialog supplies the
                    // container when setContentView is called.
                    View sheetView = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);

                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet );
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    TextView tvAmount = (TextView) sheetView.findViewById(R.id.amount);
                    TextView tvPlan = (TextView) sheetView.findViewById(R.id.plan);
                    TextView tvValidity = (TextView) sheetView.findViewById(R.id.validity);
                    Button bProceed = (Button) sheetView.findViewById(R.id.proceed);
                    ImageView close = (ImageView) sheetView.findViewById(R.id.close);

                    tvAmount.setText("\u20B9"+" "+ offer.getAmount());
                    // Removes that fixed suffix from the long description before showing the plan
                    // text; a description without it is shown unchanged.
                    tvPlan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24",""));
                    Spannable sp = new SpannableString("Validity : ");
                    tvValidity.setText(sp);
                    Spannable wordtoSpan = new SpannableString(offer.getValidity());
                    wordtoSpan.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, wordtoSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvValidity.append(wordtoSpan);

                    bProceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The chosen amount is stored under "offer_amount" so other screens
                            // can read it after this activity finishes.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());
                            // The amount is written through the main-looper handler, so the shared
                            // field is updated on the main thread after this click handler
                            // returns; setError(null) clears any earlier validation error on that
                            // field.
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);

                                }

                            });
                            mBottomSheetDialog.dismiss();
                            // The browse activity is finished through its static reference only
                            // when that reference is set, which returns the user to the screen
                            // holding the amount field.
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
            Spannable span = new SpannableString("Validity : ");
            holder.validityText.setText(span);
            Spannable word = new SpannableString(offer.getValidity());
            word.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, word.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.validityText.append(word);
        }

        /**
         * Bound to the main looper so posted work touches views on the UI thread; each adapter
         * instance creates its own handler.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        public int counter;
        public String chatid,receiver_id;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            View view = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            return new ViewHolder(view);
        }

       /**
        * Constructor used by the fragment; like the other one it keeps the passed list rather than
        * copying it.
        */
       public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;

        }


        RecyclerView recyclerView;


        /**
         * This ViewHolder class will load one item layout and initialize the views element.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameText, descriptionText, amountText,validityText;

            public ViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText = (TextView) itemView.findViewById(R.id.mvName);
                descriptionText = (TextView) itemView.findViewById(R.id.tvDiscription);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                validityText = (TextView) itemView.findViewById(R.id.tvDate);
            }
        }
    }

}
