/*
 * Fetches the "ISD" list of mobile recharge offers for the token, operator and circle kept in
 * shared preferences, and shows them as a vertical list. onCreateView binds the views, wraps the
 * shared offers list in the adapter and starts the request. The Retrofit callback then does one of
 * four things: it refills that same list and replays the layout animation, shows the empty-state
 * text or an alert, or sends the user to the login screen, depending on the status field. Tapping
 * a row opens a bottom sheet whose proceed button hands the chosen amount back and closes the
 * browse screen. The static appContext and the bound views are set in onCreateView, so
 * callserviceList relies on that having run first.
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

public class ISD extends Fragment {

    /**
     * Static, so every instance shares it; it holds the application context taken in onCreateView
     * and is used by the callbacks for preferences, toasts and starting the login screen.
     */
    static Context appContext;
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Static, so a value written by newInstance or onCreate is seen by every instance of this
     * fragment.
     */
    private static int mColumnCount = 1;
    View rootView;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;

    /**
     * The adapter holds this exact list by reference, so clearing or adding here changes what it
     * shows once it is notified.
     */
    List<Get_Mobile_Offer.mobileoffer> offers = new ArrayList<>();
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.loading)
    ProgressBar loading;
    RechargePrepaidTopUpAdapter adapter;

    /**
     * Clears the list and shows the spinner, then enqueues an asynchronous request; the outer
     * catch silently absorbs anything thrown while building it, such as a null context or unbound
     * view before onCreateView.
     */
    private void callserviceList(String list_name) {
        try
        {
            offers.clear();
            // Missing preferences fall back to an empty string and are still sent with the
            // request.
            final String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            final String operator_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "operator_name", "");
            final String circle_name = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "circle_name", "");
            loading.setVisibility(View.VISIBLE);
            // Retrofit on Android delivers onResponse and onFailure on the main thread, so both
            // callbacks touch views directly.
            Myfunctions.getApi().getmobileoffer(token,operator_name,circle_name,list_name).enqueue(new Callback<Get_Mobile_Offer>() {
                @Override
                public void onResponse(Call<Get_Mobile_Offer> call, Response<Get_Mobile_Offer> response) {
                    loading.setVisibility(View.GONE);
                    try {
                        // Status 1 fills the list, 0 shows the server message, -1 forces a fresh
                        // login, and any other value shows the message as a toast; a null body
                        // throws here and lands in the catch below.
                        if (response.body().getStatus() == 1)
                        {
                            if (response.body().getMobileoffer() != null)
                            {
                                no_data.setVisibility(View.GONE);
                                // The offers are appended to the list the adapter already wraps,
                                // so the notify inside animation() is enough to show them; the
                                // later calls point the adapter at that same list again.
                                offers.addAll(response.body().getMobileoffer());
                                animation();
                                adapter.notifyDataSetChanged();
                                adapter.setDataList(offers);
                                adapter.swapItems(offers);
                                loading.setVisibility(View.GONE);
                            } else {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } else if (response.body().getStatus() == 0)
                        {
                            offers.clear();
                            no_data.setVisibility(View.VISIBLE);

                            loading.setVisibility(View.GONE);
                            // The alert appears only when this fragment is marked visible to the
                            // user, so a fragment that is not currently shown stays quiet.
                            if (getUserVisibleHint()) {
                                CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();
                            }
                            // The comparison ignores case, so "access token invalid" also clears
                            // the stored token and opens the login screen.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid"))
                            {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so a new task is required
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }

                        } else if (response.body().getStatus() == -1) {
                            // Clears the token and opens login with flags that empty the existing
                            // task, so back navigation cannot return here; any failure is ignored.
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including a null body, is
                        // printed and the empty-state text is shown.
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<Get_Mobile_Offer> call, Throwable t) {
                    // Covers network and conversion failures: the spinner is hidden and the
                    // empty-state text shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Stores columnCount in the static field and attaches an arguments bundle with no entries; the
     * string is only written to the log.
     */
    public static ISD newInstance(int columnCount, String string) {
        ISD fragment = new ISD();
        Bundle args = new Bundle();

        Log.e("string", string);
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The controller must be set before scheduleLayoutAnimation, which makes the rows play it on
     * the next layout pass triggered by the notify.
     */
    public void animation() {

        //set animation
        android.view.animation.LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set before anything else, because callserviceList and its callbacks read this static
        // field.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);

        // Looks up the same id ButterKnife bound, giving the view that will host the list.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Emptied before the adapter wraps it, so a recreated view starts with no rows until the
        // request answers.
        offers.clear();
        adapter = new RechargePrepaidTopUpAdapter(getActivity(), offers);
        mRecyclerView.setAdapter(adapter);
        callserviceList("ISD");
        return rootView;
    }

    /**
     * A non-static inner class, so its click handlers can call the enclosing fragment's
     * getActivity().
     */
    public class RechargePrepaidTopUpAdapter  extends RecyclerView.Adapter<RechargePrepaidTopUpAdapter.ViewHolder> {
        private Context context;
        List<Get_Mobile_Offer.mobileoffer> items;
        public String chatid;
        public Integer chattype;
        RecyclerView recyclerView;
        public Activity activity_po;
        public int counter;
        public String receiver_id;
        /**
         * Bound to the main looper; the proceed handler posts the amount update through it.
         */
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;


        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView nameView;
            TextView descriptionView;
            TextView statusView;
            TextView amountView;
            TextView validityView;

            public ViewHolder(View itemView)
            {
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
         * items must be non-null, since its size is read directly.
         */
        public int getItemCount() {
            return items.size();
        }
        public void setDataList(List<Get_Mobile_Offer.mobileoffer> dataList) {
            new ArrayList(dataList);
        }
        /**
         * Replaces the list reference and redraws every row.
         */
        public void swapItems(List<Get_Mobile_Offer.mobileoffer> list) {
            this.items = list;
            this.notifyDataSetChanged();
        }
        /**
         * items ends up as the caller's list itself rather than a copy, so later changes to it
         * show after a notify.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> items) {
            this.context = context;
            this.items=new ArrayList<>();
            this.items=items;
        }

        /**
         * Same as the two-argument constructor, and also keeps the given activity in activity_po.
         */
        public RechargePrepaidTopUpAdapter(Context context, List<Get_Mobile_Offer.mobileoffer> items, Activity activity_po) {
            this.context = context;
            this.items = new ArrayList<>();
            this.items=items;
            this.activity_po = activity_po;
        }


        @Override
        public RechargePrepaidTopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listPrepaytopup);

            // Get the LayoutInflater that inflates the layout
            LayoutInflater inflater = LayoutInflater.from(context);

            // Inflating the layout
            View view = inflater.inflate(R.layout.recharge_prepay_topup_adapter, parent, false);

            // Instantiate a ViewHolder with the inflated view and return it

            RechargePrepaidTopUpAdapter.ViewHolder holder = new RechargePrepaidTopUpAdapter.ViewHolder(view);

            return holder;

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
        {
            final Get_Mobile_Offer.mobileoffer offer = items.get(position);
            holder.nameView.setText(offer.getShort_desc());

            // The check ignores case, so "n.a" also hides the validity line; a null validity would
            // throw here.
            if(offer.getValidity().equalsIgnoreCase("N.A")){
                holder.validityView.setVisibility(View.GONE);
            } else {
                holder.validityView.setVisibility(View.VISIBLE);
            }
            // The list row puts the rupee sign directly before the amount, while the sheet below
            // adds a space.
            holder.amountView.setText("₹"+offer.getAmount());
            holder.descriptionView.setText(offer.getLong_desc());

            // Set on every bind, so a recycled row always acts on the offer it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();

                    // Inflated with no parent because it becomes the dialog's content view.
                    View sheetView = inflater.inflate(R.layout.view_plan_details, null);
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.setCancelable(true);
                    mBottomSheetDialog.setCanceledOnTouchOutside(true);
                    mBottomSheetDialog.show();

                    final TextView amount = (TextView) sheetView.findViewById(R.id.amount);
                    final TextView plan = (TextView) sheetView.findViewById(R.id.plan);
                    final TextView validity = (TextView) sheetView.findViewById(R.id.validity);
                    final Button proceed = (Button) sheetView.findViewById(R.id.proceed);
                    final ImageView close = (ImageView) sheetView.findViewById(R.id.close);

                    amount.setText("₹ " + offer.getAmount());
                    // Only that exact text is removed from the long description; everything else
                    // is shown unchanged.
                    plan.setText(offer.getLong_desc().replace("-- Applicable recharge for plan voucher 24", ""));

                    // The label is set first and the value appended with a light-gray span over
                    // its full length; EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text
                    // inserted at either edge.
                    SpannableString str = new SpannableString("Validity : ");
                    validity.setText(str);

                    SpannableString str2 = new SpannableString(offer.getValidity());
                    str2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    validity.append(str2);

                    proceed.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the amount under "offer_amount", then posts the update of the
                            // shared amount field and the clearing of its error to the main
                            // thread, which runs after this handler returns.
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "offer_amount", offer.getAmount());
                            UIHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Constants.etEnterAmountPrepay.setText(offer.getAmount());
                                    Constants.etEnterAmountPrepay.setError(null);
                                }
                            });
                            mBottomSheetDialog.dismiss();
                            // The browse activity is finished only when its static reference is
                            // set, returning the user to the screen that owns the amount field.
                            if (BrowsePlanPrepaid.browseActivity != null) {
                                BrowsePlanPrepaid.browseActivity.finish();
                            }
                        }
                    });

                    // Only closes the sheet; nothing is saved.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomSheetDialog.dismiss();
                        }
                    });
                }
            });

            // setText replaces the old text before the append, so a recycled row does not pile up
            // earlier validity values.
            SpannableString str = new SpannableString("Validity : ");
            holder.validityView.setText(str);

            SpannableString str2 = new SpannableString(offer.getValidity());
            str2.setSpan(new ForegroundColorSpan(Color.LTGRAY), 0, str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.validityView.append(str2);
        }
    }

}
