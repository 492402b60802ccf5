/*
 * Fetches operator customer-care numbers from the server and shows them as cards in a two-column
 * grid; tapping a card opens a dialog with one callable row per number. onCreateView builds the
 * grid and an adapter around the shared numberList, then callserviceList sends the request with
 * the stored token. The Retrofit callback either fills numberList and tells the adapter to redraw,
 * or shows the empty-state text, an alert, a toast or the login screen, depending on the status
 * field. The static applicationContext and the ButterKnife-bound views must be set in onCreateView
 * before callserviceList runs, because the callbacks use both.
 */
package valvovik.app.com.valvovik.Fragments.customercare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CustomercareResponse;
import valvovik.app.com.valvovik.Shapes.CustomizeDialog;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the customer-care grid; its annotated view fields are filled only once onCreateView
 * has inflated and bound the layout.
 */
public class PostPay extends Fragment {


    View rootView;
    /**
     * Static so the Retrofit callbacks can reach it. It holds the application context, which
     * outlives any single activity, and is used for preferences, toasts and starting the login
     * screen.
     */
    static Context applicationContext;


    /**
     * The adapter's numbers field points at this same list object, and onBindViewHolder reads
     * items from it directly. It must therefore change only on the main thread and be followed by
     * a notify call.
     */
    List<CustomercareResponse.NumbersBean> numberList = new ArrayList<>();


    CustomerKansasAdapter adapter;
    GridLayoutManager layoutManager;

    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;


    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.no_data)
    TextView no_data;

    private static final String ARG_COLUMN_COUNT = "column-count";

    private static int mColumnCount = 1;



    /**
     * Shows the spinner, empties the list and enqueues the request; the outcome arrives later in
     * onResponse or onFailure, which Retrofit runs on the main thread. An exception thrown while
     * starting the request is swallowed by the outer catch, and the spinner stays visible.
     */
    private void callserviceList() {

        try {

            loading.setVisibility(View.VISIBLE);

            numberList.clear();

            // The token saved under "token" is read from shared preferences; if none is stored,
            // the default given here is passed on unchanged.
            String token = Myfunctions.getSharedpreference(applicationContext.getApplicationContext(), "token", "");


            Myfunctions.getApi().customercarenumbers(token, "1","2").enqueue(new Callback<CustomercareResponse>() {
                @Override
                public void onResponse(Call<CustomercareResponse> call, Response<CustomercareResponse> response) {

                    // The spinner is hidden first, so it disappears whichever branch or exception
                    // follows.
                    loading.setVisibility(View.GONE);

                    try {

                        // Status 1 fills the list, 0 shows the server message, -1 resets the
                        // session, and any other value shows the message as a toast. If body() is
                        // null, the exception goes to the catch below, which prints it and shows
                        // the empty-state view.
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // addAll appends to the list the adapter already holds, so setDataList
                            // only re-points the adapter at that same object, and
                            // notifyDataSetChanged redraws every card. Because the list was
                            // cleared when the request started, a reload does not stack new cards
                            // after old ones.
                            numberList.addAll(response.body().getNumbers());
                            adapter.setDataList(numberList);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);


                        } else if (response.body().getStatus() == 0) {

                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);

                            // The alert is shown only while the fragment's user-visible hint is
                            // true, so a fragment that is not the one on screen does not pop a
                            // dialog.
                            if (getUserVisibleHint()) {
                                CustomizeDialog customizeDialog = new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();

                            }
                            // The message is matched ignoring case; on a match the stored token is
                            // blanked and LoginActivity is started, whether or not the alert above
                            // was shown.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(applicationContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(applicationContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so it needs its own task
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                applicationContext.startActivity(intent);
                            }

                        } else if (response.body().getStatus() == -1) {

                            // session expired: clear the token and go back to login
                            try {

                                Myfunctions.setSharedpreference(applicationContext, "token", "");

                                // CLEAR_TASK together with NEW_TASK replaces the existing task, so
                                // pressing back from the login screen does not return here.
                                applicationContext.startActivity(new Intent(applicationContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {
                            }

                        } else {
                            // This covers any status other than 1, 0 or -1.
                            Toast.makeText(applicationContext, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }


                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onFailure(Call<CustomercareResponse> call, Throwable t) {
                    // Network and conversion failures end here: the spinner goes, the empty-state
                    // text shows, and no retry is made.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Stores columnCount in the static field, which every instance shares, and attaches an empty
     * argument bundle.
     */
    @SuppressWarnings("unused")
    public static PostPay newInstance(int columnCount, String data) {
        PostPay fragment = new PostPay();
        Bundle args = new Bundle();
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

        // Assigned before anything else because callserviceList and its callbacks read it.
        applicationContext = getActivity().getApplicationContext();


        View view = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        rootView = view;
        // ButterKnife fills the annotated recycler, spinner and empty-state fields from this view;
        // loading must be bound before callserviceList touches it.
        ButterKnife.bind(this, rootView);

        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        // A fixed two-column vertical grid, so cards fill left then right and rows grow downward.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The field outlives the view, so when only the view is recreated, entries from the
        // earlier load are dropped here before the new request.
        numberList.clear();

        adapter = new CustomerKansasAdapter(getActivity(), numberList);
        mRecyclerView.setAdapter(adapter);
        // The request is sent only after the adapter exists, since onResponse calls setDataList
        // and notifyDataSetChanged on it.
        callserviceList();

        return rootView;
    }



    /**
     * Adapter for the grid cards. Each card shows an operator logo, name, state and up to four
     * labelled number lines, and a tap opens the call dialog built in the click listener set in
     * onBindViewHolder.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder>  {



        private Context context;
        List<CustomercareResponse.NumbersBean> numbers;
        public android.os.Handler UIHandler = null;
        public Activity activity_po;


        /**
         * The fresh ArrayList is replaced at once by circles, so the adapter keeps a reference to
         * the caller's list rather than a copy; in this fragment that list is numberList.
         */
        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> circles) {
            this.context = context;
            UIHandler = new android.os.Handler(Looper.getMainLooper());
            this.numbers = new ArrayList<>();
            this.numbers = circles;

        }

        @Override
        public int getItemCount() {
            // The count comes from numbers while onBindViewHolder reads numberList; the two agree
            // because setDataList is only ever given numberList here.
            return numbers.size();
        }

        /**
         * Looks up a card's child views once per inflated card, so rebinding while scrolling
         * reuses them instead of searching again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView operatorName, state, tollFreeText, customerCareText, offerCheckText, specialOfferText;


            public ViewHolder(View itemView) {
                super(itemView);
                this.icon = (ImageView) itemView.findViewById(R.id.icon);
                this.operatorName = (TextView) itemView.findViewById(R.id.operator_name);
                this.state = (TextView) itemView.findViewById(R.id.state);
                this.tollFreeText = (TextView) itemView.findViewById(R.id.toll_free);
                this.offerCheckText = (TextView) itemView.findViewById(R.id.offer_check);
                this.specialOfferText = (TextView) itemView.findViewById(R.id.special_offer);
                this.customerCareText = (TextView) itemView.findViewById(R.id.customer_care);


            }


        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards, as
         * onResponse does.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> data) {
            this.numbers = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            CustomercareResponse.NumbersBean finalData = numberList.get(position);

            // The logo URL is the fixed media path plus the item's image name. Picasso loads it
            // asynchronously and replaces any earlier request made for the same recycled
            // ImageView.
            Picasso.with(context).load("https://operator-images.example/media/"+finalData.getOperatorImg()).into(holder.icon);

            holder.operatorName.setText(finalData.getOperatorName());
            holder.state.setText(finalData.getState());
            // A number field can hold several numbers separated by commas, shown here on one line
            // after the label, e.g. "Toll Free : 1800,1801".
            holder.tollFreeText.setText("Toll Free : "+finalData.getTollfreeNumbers());
            holder.customerCareText.setText("Customer Care : "+finalData.getCustomercareNumbers());
            holder.offerCheckText.setText("Offer Check : "+finalData.getOffercheckNumbers());
            holder.specialOfferText.setText("Special Offer : "+finalData.getSpecialofferNumbers());

            // recycled holders may have been hidden for an earlier item
            holder.tollFreeText.setVisibility(View.VISIBLE);
            holder.customerCareText.setVisibility(View.VISIBLE);
            holder.offerCheckText.setVisibility(View.VISIBLE);
            holder.specialOfferText.setVisibility(View.VISIBLE);

            // An empty string hides the line. The getters must not return null, because equals is
            // called on their result.
            if(finalData.getTollfreeNumbers().equals("")) {
                holder.tollFreeText.setVisibility(View.GONE);
            }
            if(finalData.getCustomercareNumbers().equals("")) {
                holder.customerCareText.setVisibility(View.GONE);
            }
            if(finalData.getOffercheckNumbers().equals("")) {
                holder.offerCheckText.setVisibility(View.GONE);
            }
            if(finalData.getSpecialofferNumbers().equals("")) {
                holder.specialOfferText.setVisibility(View.GONE);
            }

            // A new listener is set on every bind and captures this item's data, so a recycled
            // card opens the dialog for the item it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    LayoutInflater layoutInflater
                            = (LayoutInflater) getActivity()
                            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    // The popup is inflated anew on every tap, so number rows added below never
                    // pile up from an earlier tap.
                    View popupView = layoutInflater.inflate(R.layout.customer_care_number_popup, null);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(popupView);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();

                    LinearLayout customer_care = popupView.findViewById(R.id.customer_care_layout);
                    LinearLayout offer_check = popupView.findViewById(R.id.offer_check_layout);
                    LinearLayout special_offer = popupView.findViewById(R.id.special_offer_layout);
                    LinearLayout toll_free = popupView.findViewById(R.id.toll_free_layout);
                    TextView cust_title = popupView.findViewById(R.id.cust_title);
                    TextView off_title = popupView.findViewById(R.id.offer_check_title);
                    TextView spl_title = popupView.findViewById(R.id.special_offer_title);
                    TextView toll_free_title = popupView.findViewById(R.id.tollfree_title);
                    ImageView close = popupView.findViewById(R.id.close);

                    // Hides the title and container of each category that has no numbers. The
                    // loops below still add one row into a hidden container, because splitting an
                    // empty string yields one empty element.
                    if(finalData.getTollfreeNumbers().equals("")) {
                        toll_free_title.setVisibility(View.GONE);
                        toll_free.setVisibility(View.GONE);
                    }
                    if(finalData.getCustomercareNumbers().equals("")) {
                        cust_title.setVisibility(View.GONE);
                        customer_care.setVisibility(View.GONE);
                    }
                    if(finalData.getSpecialofferNumbers().equals("")) {
                        spl_title.setVisibility(View.GONE);
                        special_offer.setVisibility(View.GONE);
                    }
                    if(finalData.getOffercheckNumbers().equals("")) {
                        off_title.setVisibility(View.GONE);
                        offer_check.setVisibility(View.GONE);
                    }

                    String customercare_num = finalData.getCustomercareNumbers();
                    String specialoffer_num = finalData.getSpecialofferNumbers();
                    String offercheck_num = finalData.getOffercheckNumbers();
                    String tollfree_num = finalData.getTollfreeNumbers();

                    // split drops trailing empty strings, so "198,121," gives the two entries
                    // "198" and "121"; spaces next to commas stay in the text.
                    String[] customer_care_number = customercare_num.split(",");
                    String[] special_offer_numbers = specialoffer_num.split(",");
                    String[] offer_check_numbers = offercheck_num.split(",");
                    String[] toll_free_numbers = tollfree_num.split(",");
                    // Each customer-care number becomes its own row with a call icon; the three
                    // loops below do the same for their own categories and containers.
                    for(int i = 0; i < customer_care_number.length;i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView mobile_no = row.findViewById(R.id.mobile_no);
                        ImageView call = row.findViewById(R.id.call);
                        mobile_no.setText(customer_care_number[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The text shown on the row is the number dialled. Uri.encode
                                // escapes characters such as #, so a code like *123# stays part of
                                // the tel: URI instead of being read as a fragment.
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                // ACTION_CALL dials directly and needs the CALL_PHONE runtime
                                // permission, so the permission is checked on every tap. Without
                                // it the fragment requests the permission with request code 1, and
                                // this tap does not dial.
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        customer_care.addView(row);
                    }
                    // Same row building as above, filling the special-offer container.
                    for(int i = 0; i < special_offer_numbers.length;i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView mobile_no = row.findViewById(R.id.mobile_no);
                        ImageView call = row.findViewById(R.id.call);
                        mobile_no.setText(special_offer_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        special_offer.addView(row);
                    }
                    // Same row building, filling the offer-check container.
                    for(int i = 0; i < offer_check_numbers.length;i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView mobile_no = row.findViewById(R.id.mobile_no);
                        ImageView call = row.findViewById(R.id.call);
                        mobile_no.setText(offer_check_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        offer_check.addView(row);
                    }
                    // Same row building, filling the toll-free container.
                    for(int i = 0; i < toll_free_numbers.length;i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView mobile_no = row.findViewById(R.id.mobile_no);
                        ImageView call = row.findViewById(R.id.call);
                        mobile_no.setText(toll_free_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        toll_free.addView(row);
                    }

                    // Because the dialog is cancelable, the close icon, a tap outside it and the
                    // back key all dismiss it.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            });

        }
    }



}
