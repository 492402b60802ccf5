/*
 * Shows a scrolling list of prepaid mobile offers of the "4g" category and lets the user pick one.
 * onCreateView sets up the RecyclerView and its adapter over offerList, then starts an
 * asynchronous Retrofit request. The callback fills offerList, which the adapter holds by
 * reference, and refreshes the rows, or else reacts to the status the server reports. Tapping a
 * row opens a bottom sheet with the offer details. Its proceed button stores the chosen amount in
 * a shared preference and in a shared amount field, then finishes the plan browsing activity.
 */
package valvovik.app.com.valvovik.PrepaidBrowsePlanFragments;

import android.annotation.SuppressLint;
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

@SuppressLint("ValidFragment")
public class FourG extends Fragment{
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    View rootView;
    /**
     * Static, so it outlives any one fragment instance. It is set in onCreateView and read by the
     * request that onCreateView starts.
     */
    static Context appContext;
    /**
     * Passed to the adapter as is, so the adapter's offers and this list are the same object;
     * clear and addAll here change what the adapter shows once it is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offerList = new ArrayList<Get_Mobile_Offer.mobileoffer>();
    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public FourG() {
    }

    @SuppressLint("ValidFragment")
    public FourG(int type, String title) {
    }


    /**
     * Fetches offers of the category given by offerType, using the token, operator and circle stored
     * in shared preferences. An empty string is used for any missing preference.
     */
    private void callserviceList(final String offerType) {
        // Any exception while reading preferences or building the call is caught and dropped, so
        // no request is sent and the views stay as they are.
        try {
            // Cleared so that a repeated call does not append to rows from an earlier result.
            offerList.clear();
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "token", "");
            String operator_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "operator_name", "");
            String circle_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(),
                    "circle_name", "");
            Call<Get_Mobile_Offer> call = Myfunctions.getApi().getmobileoffer(token, operator_name, circle_name, offerType);
            // The request runs in the background, and Retrofit on Android delivers the callback on
            // the main thread, which is why the callback can touch views directly.
            call.enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    // The spinner is hidden for every response, whatever status it carries.
                    loading.setVisibility(View.GONE);
                    try {
                        // A null body throws here, and the catch below only prints it, so the
                        // spinner is hidden and nothing else changes.
                        if (response.body().getStatus() == 1) {
                            // With status 1 but no list, nothing is added and no_data keeps
                            // whatever visibility it had.
                            if (response.body().getMobileoffer() != null) {
                                no_data.setVisibility(View.GONE);
                                offerList.addAll(response.body().getMobileoffer());
                                // The layout animation is set before the adapter is refreshed, so
                                // it plays on the newly bound rows.
                                animation();
                                adapter.setDataList(offerList);
                                // Hands offerList to the adapter and notifies it, so the rows are
                                // rebound from the filled list.
                                adapter.swapItems(offerList);
                                adapter.notifyDataSetChanged();
                                loading.setVisibility(View.GONE);
                            }
                        } else if (response.body().getStatus() == 0) {
                            offerList.clear();
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // getUserVisibleHint is true unless a host such as a ViewPager has
                            // marked this page as not visible, so off-screen pages do not pop
                            // dialogs.
                            if (getUserVisibleHint()) {
                                CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();
                            }
                            // Only this exact message, compared ignoring case, clears the stored
                            // token and opens LoginActivity. NEW_TASK is required because the
                            // start comes from an application context, which has no task of its
                            // own.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {

                                Myfunctions.setSharedpreference(appContext.getApplicationContext(),
                                        "token", "");
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }
                        } else if (response.body().getStatus() == -1) {
                            // Status -1 always logs out. The token is cleared, and the flags clear
                            // the task so Back cannot return here. Any exception is ignored.
                            try {
                                Myfunctions.setSharedpreference(appContext,
                                        "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ex) {
                            }
                        } else {
                            // Any status other than 1, 0 or -1 only shows the server message as a
                            // toast.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }


                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // On a network or conversion failure the list stays empty, since it was
                    // cleared before the call, and no_data is shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {

        }
    }

    public static FourG newInstance(int columnCount, String title) {
        FourG fragment = new FourG(columnCount, title);
        Bundle args = new Bundle();
        Log.e("string", title);
        // mColumnCount is static, so this sets it for every FourG instance, not just the new one.
        mColumnCount = columnCount;
        // The Bundle carries no entries, so onCreate finds no ARG_COLUMN_COUNT in it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation and schedules it, so the rows animate on the next
     * layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static and shared by all instances; newInstance and onCreate both write it.
     */
    private static int mColumnCount = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, which replaces the value newInstance
            // stored.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);

        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept rather than the activity, so the request can still use
        // it after this fragment's activity is gone.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // ButterKnife fills the annotated views from rootView; the next line assigns the same
        // RecyclerView again.
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Cleared because the same fragment instance can build its view again, for example on
        // return from the back stack, while offerList still holds the old rows.
        offerList.clear();
        // The adapter must exist before callserviceList runs, because the response callback and
        // animation() both use it.
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offerList);
        mRecyclerView.setAdapter(adapter);
        // Always asks for the "4g" category, whatever title was given to the constructor.
        callserviceList("4g");
        return rootView;


    }

    /**
     * Assigned in onCreateView; it stays null until then.
     */
    RechargePrepaidTopUpAdapter adapter;


    /**
     * A non-static inner class, so its click handlers can call the enclosing fragment's
     * getActivity().
     */
    public class RechargePrepaidTopUpAdapter extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        /**
         * Bound to the main looper, so posted work runs on the UI thread.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        List<Get_Mobile_Offer.mobileoffer> offers;
        private Context context;
        public Activity activity_po;
        public String chatid, receiver_id;
        public Integer chattype;
        public int counter;
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;
        RecyclerView recyclerView;

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView statusView, nameView, descriptionView, amountView, validityView;
            ImageView imageView;

            public ViewHolder(final View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameView = (TextView) itemView.findViewById(R.id.mvName);
                descriptionView = (TextView) itemView.findViewById(R.id.tvDiscription);
                statusView = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) itemView.findViewById(R.id.tvAmount);
                validityView = (TextView) itemView.findViewById(R.id.tvDate);

            }
        }

        /**
         * Also keeps an activity reference; the fragment itself uses the two-argument constructor
         * below. The new ArrayList is replaced at once by the caller's list, which is then shared,
         * not copied.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers, Activity activity_po) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
            this.activity_po = activity_po;
        }

        @Override
        public int getItemCount() {
            return offers.size();
        }


        public void setDataList(List<Get_Mobile_Offer.mobileoffer> data) {
            List<Get_Mobile_Offer.mobileoffer> oldList = new ArrayList<>(data);
        }

        public void swapItems(List<Get_Mobile_Offer.mobileoffer> offers) {
            this.offers = offers;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final Get_Mobile_Offer.mobileoffer offer = offers.get(position);
            holder.nameView.setText(offer.getShort_desc());
            // "N.A", in any letter case, hides the validity line completely; a row that is reused
            // is made visible again in the else branch.
            if (offer.getValidity().equalsIgnoreCase("N.A")) {
                holder.validityView.setVisibility(View.GONE);
            } else {
                holder.validityView.setVisibility(View.VISIBLE);
                // For a validity of "28 days" the view reads "Validity : 28 days", and the span
                // colours only "28 days" light gray.
                SpannableString content = new SpannableString("Validity : ");
                holder.validityView.setText(content);
                SpannableString validityValue = new SpannableString(offer.getValidity());
                validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.validityView.append(validityValue);
            }

            // The rupee sign is prefixed with no space, so an amount of "199" shows as "₹199"; the
            // bottom sheet adds a space.
            holder.amountView.setText("\u20B9" + offer.getAmount());
            // String.replace removes every literal occurrence of this phrase from the long
            // description before it is shown.
            holder.descriptionView.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Inflated with no parent, so the layout's root parameters are ignored, and
                    // the bottom sheet supplies the container.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(view);
                    // The sheet closes on Back or on a touch outside it, as well as through the
                    // close icon.
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();
                    TextView amout = (TextView) view.findViewById(R.id.amount);
                    TextView plan = (TextView) view.findViewById(R.id.plan);
                    TextView validity = (TextView) view.findViewById(R.id.validity);
                    Button proceed = (Button) view.findViewById(R.id.proceed);
                    ImageView close = (ImageView) view.findViewById(R.id.close);

                    amout.setText("\u20B9 " + offer.getAmount());
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));
                    SpannableString content = new SpannableString("Validity : ");
                    validity.setText(content);
                    SpannableString validityValue = new SpannableString(offer.getValidity());
                    validityValue.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, validityValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(validityValue);
                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The amount is saved as a string preference under "offer_amount",
                            // which other screens can read.
                            Myfunctions.setSharedpreference(context.getApplicationContext(),
                                    "offer_amount", offer.getAmount());
                            // The amount field is a static view in Constants that belongs to
                            // another screen. The update is posted to the main thread, and the
                            // field must be non-null by the time it runs.
                            UIHandler.post(new Runnable() {
                                public void run() {
                                    // Clearing the error removes any earlier validation message
                                    // from the field, now that it holds a chosen amount.
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            mBottomSheetDialog.dismiss();
                            // Finishing the browse activity, when one is set, returns the user to
                            // the screen that holds the amount field.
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
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);
            // The parent is passed so the row gets its layout parameters, and false leaves
            // attaching the row to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.recharge_prepay_topup_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        /**
         * The constructor the fragment uses. As in the other one, offers ends up as the caller's
         * own list, offerList.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> offers) {
            this.context = context;
            this.offers = new ArrayList<>();
            this.offers = offers;
        }


    }


}
