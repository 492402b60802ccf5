/*
 * Shows a two-column grid of operator customer-care entries fetched from the server, and opens a
 * popup of dialable numbers when an entry is tapped. onCreateView inflates the layout, binds the
 * views, attaches an adapter to the shared numbers list and then calls callserviceList, which
 * sends the request with the stored token. The asynchronous callback fills that same list and
 * refreshes the adapter, or reacts to the status code by showing a message or opening
 * LoginActivity. The adapter draws each entry and builds the popup, where each comma-separated
 * number gets its own row with a call button that checks the CALL_PHONE permission first.
 */
package valvovik.app.com.valvovik.Fragments.customercare;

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

public class Prepaid extends Fragment {

    /**
     * Bundle key that onCreate reads the column count from.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so one value is shared by every Prepaid instance; the grid built in onCreateView
     * uses a fixed span of 2 instead of this value.
     */
    private static int mColumnCount = 1;
    CustomerKansasAdapter adapter;
    /**
     * Static application context, assigned in onCreateView and used by the network callbacks for
     * preferences, toasts and starting LoginActivity.
     */
    static Context appContext;
    View rootView;
    /**
     * Backing list shared by the fragment and its adapter. The adapter holds this same object, so
     * filling it here and calling notifyDataSetChanged is what updates the grid.
     */
    List<CustomercareResponse.NumbersBean> numbers = new ArrayList<>();

    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    GridLayoutManager layoutManager;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public Prepaid() {
    }

    @SuppressWarnings("unused")
    public static Prepaid newInstance(int columnCount, String titlename) {
        Prepaid fragment = new Prepaid();
        Bundle args = new Bundle();
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present whenever the fragment came from newInstance, since that method
        // always sets a Bundle.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Must run before callserviceList, whose callbacks read appContext.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // Fills the @BindView fields from rootView; loading and no_data must be bound before
        // callserviceList touches them.
        ButterKnife.bind(this, rootView);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        // Two vertical columns fill left to right, row by row; for example, five entries give
        // three rows with the last cell empty.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The list field outlives the view, so without this clear a recreated view would show the
        // fetched entries appended a second time.
        numbers.clear();
        adapter = new CustomerKansasAdapter(getActivity(), numbers);
        mRecyclerView.setAdapter(adapter);
        // Runs after the adapter is attached so the callback only has to refill the list and
        // notify.
        callserviceList();
        return rootView;
    }

    /**
     * Shows the spinner, empties the list and enqueues the customer-care request; the outcome
     * arrives later in onResponse or onFailure. Exceptions thrown while building the call are
     * ignored.
     */
    private void callserviceList() {
        try {
            loading.setVisibility(View.VISIBLE);
            numbers.clear();
            // When no token is stored the default empty string is used and the request is still
            // sent.
            String authToken = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            // enqueue returns at once; Retrofit on Android delivers the callbacks on the main
            // thread, so they can touch views directly.
            Myfunctions.getApi().customercarenumbers(authToken, "1", "1").enqueue(new Callback<CustomercareResponse>() {
                @Override
                public void onResponse(Call<CustomercareResponse> call, Response<CustomercareResponse> response) {
                    loading.setVisibility(View.GONE);
                    try {
                        // A response with no body makes body() return null. The exception that
                        // follows is caught below, which shows the empty-state text. The spinner
                        // was already hidden before this point.
                        if (response.body().getStatus() == 1) {
                            // Status 1 is the success path: hide the empty-state text and show the
                            // returned entries.
                            no_data.setVisibility(View.GONE);
                            // Appends to the list cleared at the start of callserviceList, so each
                            // call shows only the latest result.
                            numbers.addAll(response.body().getNumbers());
                            // Passes the same list object the adapter already holds, so this only
                            // reassigns the reference; notifyDataSetChanged is what makes the
                            // RecyclerView rebind.
                            adapter.setDataList(numbers);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the empty state and the server's message.
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The alert dialog appears only while the fragment reports itself
                            // visible to the user; the empty-state text is shown either way.
                            if (Prepaid.this.getUserVisibleHint()) {
                                CustomizeDialog customizeDialog=new CustomizeDialog(getActivity());
                                customizeDialog.setTitle("Alert");
                                customizeDialog.setMessage(response.body().getMsg());
                                customizeDialog.show();
                            }
                            // The match ignores case, so "access token invalid" also triggers it.
                            // The stored token is cleared before LoginActivity is opened.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                // Started from the application context, so a new task is required
                                Intent in = new Intent(appContext.getApplicationContext(), LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(in);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 always clears the token and opens LoginActivity, with
                                // no message shown.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                // CLEAR_TASK together with NEW_TASK removes the current task's
                                // activities, so Back cannot return to this screen; any exception
                                // while starting is ignored.
                                Intent intent = new Intent(appContext, LoginActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(intent);
                            } catch (Exception e) {
                            }

                        } else {
                            // Any other status shows the server's message as a long toast and
                            // leaves the list empty.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception pe) {
                        // Any exception while handling the response is swallowed here after
                        // printing. The empty-state text is shown.
                        System.out.println("MainActivity" + pe);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<CustomercareResponse> call, Throwable t) {
                    // Called on network failure or when the response cannot be converted; the list
                    // stays empty and the empty-state text is shown.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Draws each entry as a grid cell and, on tap, opens a dialog listing every number of that
     * entry.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder>{

        private Context context;
        List<CustomercareResponse.NumbersBean> numbers;
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public Activity activity_po;


        /**
         * Keeps a reference to the caller's list, so later changes to that list are visible
         * through getItemCount.
         */
        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> numbers) {
            this.context = context;
            this.numbers = new ArrayList<>();
            this.numbers = numbers;

        }

        @Override
        public int getItemCount() {
            // Size of the shared list; it is 0 until the request succeeds.
            return numbers.size();
        }
        /**
         * Replaces the list reference without notifying; the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> numbers) {
            this.numbers =numbers;
        }
        @Override
        public CustomerKansasAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // One cell layout is inflated per view holder; RecyclerView reuses holders as the grid
            // scrolls.
            View view = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(CustomerKansasAdapter.ViewHolder  holder, int position) {
            // Reads from the fragment's list, which is the same object the adapter holds, so
            // position always matches getItemCount.
            final  CustomercareResponse.NumbersBean number=Prepaid.this.numbers.get(position);
            // The operator image name from the server is appended to a fixed base path and loaded
            // asynchronously into the icon.
            Picasso.with(context).load("https://recharge-app.example/media/" +
                    number.getOperatorImg()).into(holder.icon);
            holder.operatorName.setText(number.getOperatorName());
            holder.stateName.setText(number.getState());
            // Values are shown exactly as sent, commas included; for example "1800,198" appears as
            // "Toll Free : 1800,198".
            holder.tollFree.setText("Toll Free : " + number.getTollfreeNumbers());
            holder.customerCare.setText("Customer Care : " + number.getCustomercareNumbers());
            holder.offerCheck.setText("Offer Check : " + number.getOffercheckNumbers());
            holder.specialOffer.setText("Special Offer : " + number.getSpecialofferNumbers());

            // Recycled holders may have been hidden for a previous item
            if (number.getTollfreeNumbers().equals("")) {
                holder.tollFree.setVisibility(View.GONE);
            } else {
                holder.tollFree.setVisibility(View.VISIBLE);
            }
            if (number.getCustomercareNumbers().equals("")) {
                holder.customerCare.setVisibility(View.GONE);
            } else {
                holder.customerCare.setVisibility(View.VISIBLE);
            }
            if (number.getOffercheckNumbers().equals("")) {
                holder.offerCheck.setVisibility(View.GONE);
            } else {
                holder.offerCheck.setVisibility(View.VISIBLE);
            }
            if (number.getSpecialofferNumbers().equals("")) {
                holder.specialOffer.setVisibility(View.GONE);
            } else {
                holder.specialOffer.setVisibility(View.VISIBLE);
            }

            // Each tap builds a fresh dialog from the entry captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inflating the popup anew on every tap means the number rows added below
                    // never pile up across taps.
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflate the custom layout/view
                    View customView = inflater.inflate(R.layout.customer_care_number_popup,null);
                    final Dialog dl=new Dialog(getActivity());
                    dl.setContentView(customView);

                    // The dialog can be closed with Back, by touching outside it, or with the
                    // close button.
                    dl.setCancelable(true);
                    dl.setCanceledOnTouchOutside(true);

                        dl.show();


                    LinearLayout number_layout=(LinearLayout)customView.findViewById(R.id.customer_care_layout);
                    LinearLayout offer_check_layout=(LinearLayout)customView.findViewById(R.id.offer_check_layout);
                    LinearLayout special_offer_layout=(LinearLayout)customView.findViewById(R.id.special_offer_layout);
                    LinearLayout tollfree_layout=(LinearLayout)customView.findViewById(R.id.toll_free_layout);

                    TextView cust_title=(TextView)customView.findViewById(R.id.cust_title);
                    TextView offer_check_title=(TextView)customView.findViewById(R.id.offer_check_title);
                    TextView spl_offer_title=(TextView)customView.findViewById(R.id.special_offer_title);
                    TextView tollfree_title=(TextView)customView.findViewById(R.id.tollfree_title);
                    ImageView close=(ImageView)customView.findViewById(R.id.close);

                    // An empty category hides both its title and its container. Rows are still
                    // added to that container below but stay hidden with it.
                    if (number.getTollfreeNumbers().equals("")) {
                        tollfree_title.setVisibility(View.GONE);
                        tollfree_layout.setVisibility(View.GONE);
                    }
                    if (number.getCustomercareNumbers().equals("")) {
                        cust_title.setVisibility(View.GONE);
                        number_layout.setVisibility(View.GONE);
                    }

                    if (number.getSpecialofferNumbers().equals("")) {
                        spl_offer_title.setVisibility(View.GONE);
                        special_offer_layout.setVisibility(View.GONE);
                    }
                    if (number.getOffercheckNumbers().equals("")) {
                        offer_check_title.setVisibility(View.GONE);
                        offer_check_layout.setVisibility(View.GONE);
                    }

                    String cust_number = number.getCustomercareNumbers();
                    String spl_offer_number = number.getSpecialofferNumbers();
                    String offer_check_number = number.getOffercheckNumbers();
                    String tollfree_number = number.getTollfreeNumbers();

                    // Each field is split on commas into one row per number: "1800,198" gives
                    // ["1800", "198"], while an empty field gives one empty string inside a hidden
                    // section.
                    String[] cust_numbers = cust_number.split(",");
                    String[] spl_offer_numbers = spl_offer_number.split(",");
                    String[] offer_check_numbers = offer_check_number.split(",");
                    String[] tollfree_numbers = tollfree_number.split(",");



                    // One inflated row per customer-care number, each with its own call button.
                    for(int i=0;i<cust_numbers.length;i++){
                        View view = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView data_value=(TextView)view.findViewById(R.id.mobile_no);

                        ImageView call=(ImageView)view.findViewById(R.id.call);
                        // The listener reads this TextView's text when tapped, so it dials exactly
                        // the number shown in the row.
                        data_value.setText(cust_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Uri.encode percent-escapes characters outside the unreserved
                                // set, such as spaces, '+' or '#', before the tel: URI is built.
                                intent.setData(Uri.parse("tel:" + Uri.encode(data_value.getText().toString())));
                                // ACTION_CALL places the call directly and requires CALL_PHONE at
                                // runtime; without the permission the tap only asks for it
                                // (request code 1), and the user taps again once it is granted.
                                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        // The row goes into the customer-care section of the popup.
                        number_layout.addView(view);
                    }
                    // Same row pattern for special-offer numbers, added to their own section.
                    for(int i=0;i<spl_offer_numbers.length;i++){
                        View view = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView data_value=(TextView)view.findViewById(R.id.mobile_no);
                        ImageView call=(ImageView)view.findViewById(R.id.call);
                        data_value.setText(spl_offer_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(data_value.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        special_offer_layout.addView(view);
                    }
                    // Same row pattern for offer-check numbers.
                    for(int i=0;i<offer_check_numbers.length;i++){
                        View view = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView data_value=(TextView)view.findViewById(R.id.mobile_no);
                        ImageView call=(ImageView)view.findViewById(R.id.call);
                        data_value.setText(offer_check_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(data_value.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        offer_check_layout.addView(view);
                    }
                    // Same row pattern for toll-free numbers.
                    for(int i=0;i<tollfree_numbers.length;i++){
                        View view = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        TextView data_value=(TextView)view.findViewById(R.id.mobile_no);
                        ImageView call=(ImageView)view.findViewById(R.id.call);
                        data_value.setText(tollfree_numbers[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(data_value.getText().toString())));
                                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        tollfree_layout.addView(view);
                    }
                    // Dismisses the dialog; nothing else holds it, so a later tap builds a new
                    // one.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dl.dismiss();
                        }
                    });
                }
            });

        }
        /**
         * Looks up each cell's views once when the holder is created, so binding only sets text,
         * images and visibility.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView operatorName,stateName,tollFree,customerCare,specialOffer,offerCheck;

            public ViewHolder(View itemView) {
                super(itemView);

                icon = (ImageView) itemView.findViewById(R.id.icon);
                operatorName = (TextView) itemView.findViewById(R.id.operator_name);
                stateName = (TextView) itemView.findViewById(R.id.state);
                tollFree = (TextView) itemView.findViewById(R.id.toll_free);
                offerCheck = (TextView) itemView.findViewById(R.id.offer_check);
                specialOffer = (TextView) itemView.findViewById(R.id.special_offer);
                customerCare = (TextView) itemView.findViewById(R.id.customer_care);
            }
        }
    }
}
