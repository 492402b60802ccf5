/*
 * Shows operators' customer-care phone numbers in a two-column grid, loaded from the service API
 * with the stored login token. onCreateView binds the views, attaches an adapter over the
 * fragment's numbers list and starts callserviceList. Its asynchronous callback acts on the
 * status: 1 adds the returned numbers, 0 shows the no-data text and a message and sends an invalid
 * token to login, -1 clears the token and restarts login, and anything else shows a toast. Each
 * grid row shows up to four kinds of numbers, and tapping it opens a dialog with one call button
 * per comma-separated number.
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

public class BroadBand extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private static int mColumnCount = 1;
    GridLayoutManager gridLayoutManager;
    CustomerKansasAdapter customerAdapter;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    /**
     * Static, so it is shared by every instance. It holds the application context so the network
     * callback can read preferences and start the login screen without an activity.
     */
    static Context appContext;
    /**
     * This is the one list the grid shows. The adapter's own reference and onBindViewHolder's
     * direct read of this field must point at the same object, or the item count and the bound
     * rows disagree.
     */
    List<CustomercareResponse.NumbersBean> numbers = new ArrayList<>();
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;
    View rootView;

    public BroadBand() {
    }

    public static BroadBand newInstance(int columnCount, String p_key) {
        BroadBand fragment = new BroadBand();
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
    public View onCreateView(LayoutInflater in, @Nullable ViewGroup vg, @Nullable Bundle instance) {
        super.onCreateView(in, vg, instance);
        // Set before callserviceList runs, because the request reads the token through it.
        appContext = getActivity().getApplicationContext();
        rootView = in.inflate(R.layout.recharge_prepaid_topup, vg, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);


        // Two columns, filled row by row from top to bottom.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The fragment object can outlive its view, so when the view is rebuilt the list may still
        // hold earlier items; clearing it stops the appended results from doubling them.
        numbers.clear();
        customerAdapter = new CustomerKansasAdapter(getActivity(), numbers);
        mRecyclerView.setAdapter(customerAdapter);


        // Runs after the adapter is attached, so the callback only has to notify it.
        callserviceList();
        return rootView;
    }


    /**
     * Shows the spinner, empties the list and sends one request. The result is handled later in
     * the callback, and callers get no return value or error.
     */
    private void callserviceList() {
        try {
            loading.setVisibility(View.VISIBLE);
            numbers.clear();
            // An empty string is sent if no token was stored.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            // The two string arguments are passed to the API method as given.
            Call<CustomercareResponse> getoperator = Myfunctions.getApi().customercarenumbers(token, "1", "4");
            // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on
            // the main thread, which is why they may change views directly.
            getoperator.enqueue(new Callback<CustomercareResponse>() {
                @Override
                public void onResponse(Call<CustomercareResponse> call, Response<CustomercareResponse> response) {
                    // Hidden first, so the spinner goes away even if reading the body throws
                    // below.
                    loading.setVisibility(View.GONE);
                    try {
                        // body() is null for non-2xx responses. The resulting NullPointerException
                        // is caught by the outer catch, which shows the no-data text.
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // Appends rather than replaces, relying on the clear made before the
                            // request. setDataList hands the adapter this same list, and
                            // notifyDataSetChanged then redraws every row.
                            numbers.addAll(response.body().getNumbers());
                            customerAdapter.setDataList(numbers);
                            customerAdapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // The dialog appears only while this fragment is marked visible to the
                            // user; the no-data text and the token check below happen either way.
                            if (getUserVisibleHint()) {

                                CustomizeDialog customizedialog = new CustomizeDialog(getActivity());
                                customizedialog.setTitle("Alert");
                                customizedialog.setMessage(response.body().getMsg());
                                customizedialog.show();
                            }
                            String msg = response.body().getMsg();
                            // Compared ignoring case, so any casing of this message counts. A null
                            // message throws and lands in the catch below, which shows no-data.
                            if (msg.equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context rather than from an
                                // activity.
                                Intent i = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }

                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 always clears the token and opens login. The
                                // clear-task flags remove the current screens so back does not
                                // return to them, and any failure here is ignored.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                Intent t = new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                appContext.startActivity(t);

                            } catch (Exception e) {

                            }
                        } else {
                            // Any other status only shows the server's message; the no-data text
                            // is left as it was.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                // On a network or conversion failure the list keeps whatever it held, and no retry
                // is made.
                @Override
                public void onFailure(Call<CustomercareResponse> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {

        }


    }

    /**
     * Binds one NumbersBean per grid cell and builds the tap dialog for it. It reads the same list
     * the fragment fills.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder> {
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        private Context context;
        List<CustomercareResponse.NumbersBean> numbers;
        public Activity activity_po;


        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> numbers) {
            this.context = context;
            this.numbers = new ArrayList<>();
            this.numbers = numbers;

        }


        /**
         * Holds the row's icon and six text views, looked up once per inflated row rather than on
         * every bind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView operatorName, state, offerCheck, specialOffer, tollFree, customerCare;

            public ViewHolder(View itemView) {
                super(itemView);

                icon = (ImageView) itemView.findViewById(R.id.icon);
                operatorName = (TextView) itemView.findViewById(R.id.operator_name);
                state = (TextView) itemView.findViewById(R.id.state);
                offerCheck = (TextView) itemView.findViewById(R.id.offer_check);
                specialOffer = (TextView) itemView.findViewById(R.id.special_offer);
                tollFree = (TextView) itemView.findViewById(R.id.toll_free);
                customerCare = (TextView) itemView.findViewById(R.id.customer_care);
            }
        }

        @Override
        public int getItemCount() {
            // This counts the adapter's reference, while onBindViewHolder indexes the fragment's
            // field, so both must refer to one list for positions to stay in range.
            return this.numbers.size();
        }

        /**
         * Only swaps the reference; the caller has to call notifyDataSetChanged for the grid to
         * update.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> numbers) {
            this.numbers = numbers;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attach set to false gives the row the grid's layout parameters
            // while leaving the attaching to RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CustomercareResponse.NumbersBean numbersBean = BroadBand.this.numbers.get(position);
            // The operator image name is appended to a fixed base address, and Picasso then loads
            // it in the background into the icon.
            final String image = "https://operator-images.example/assets/" + numbersBean.getOperatorImg();
            Picasso.with(context).load(image).into(holder.icon);
            holder.operatorName.setText(numbersBean.getOperatorName());
            holder.state.setText(numbersBean.getState());
            // Each label gets the whole comma-separated string, e.g. "Toll Free : 111,222".
            holder.tollFree.setText("Toll Free : " + numbersBean.getTollfreeNumbers());
            holder.offerCheck.setText("Offer Check : " + numbersBean.getOffercheckNumbers());
            holder.specialOffer.setText("Special Offer : " + numbersBean.getSpecialofferNumbers());
            holder.customerCare.setText("Customer Care : " + numbersBean.getCustomercareNumbers());

            // Recycled rows may have been hidden before, so each row is shown or hidden here
            if (numbersBean.getTollfreeNumbers().equals("")) {
                holder.tollFree.setVisibility(View.GONE);
            } else {
                holder.tollFree.setVisibility(View.VISIBLE);
            }
            if (numbersBean.getCustomercareNumbers().equals("")) {
                holder.customerCare.setVisibility(View.GONE);
            } else {
                holder.customerCare.setVisibility(View.VISIBLE);
            }
            if (numbersBean.getOffercheckNumbers().equals("")){
                holder.offerCheck.setVisibility(View.GONE);
            } else {
                holder.offerCheck.setVisibility(View.VISIBLE);
            }
            if (numbersBean.getSpecialofferNumbers().equals("")){
                holder.specialOffer.setVisibility(View.GONE);
            } else {
                holder.specialOffer.setVisibility(View.VISIBLE);
            }
            // A fresh popup view is inflated on every tap, so the number rows added below never
            // pile up from earlier openings.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater layoutInflater
                            = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because the dialog becomes its container.
                    View popupView = layoutInflater.inflate(R.layout.customer_care_number_popup, null);
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(popupView);
                    dialog.setCancelable(true);
                    // The dialog closes on back, on a touch outside it, or through the close icon.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    final LinearLayout customer_care_layout = (LinearLayout) popupView.findViewById(R.id.customer_care_layout);
                    final LinearLayout offer_check_layout = (LinearLayout) popupView.findViewById(R.id.offer_check_layout);
                    final LinearLayout special_offer_layout = (LinearLayout) popupView.findViewById(R.id.special_offer_layout);
                    final LinearLayout toll_free_layout = (LinearLayout) popupView.findViewById(R.id.toll_free_layout);
                    final TextView cust_title = (TextView) popupView.findViewById(R.id.cust_title);
                    final TextView offer_check_title = (TextView) popupView.findViewById(R.id.offer_check_title);
                     final TextView special_offer_title = (TextView) popupView.findViewById(R.id.special_offer_title);
                    final TextView tollfree_title = (TextView) popupView.findViewById(R.id.tollfree_title);
                    final ImageView close = (ImageView) popupView.findViewById(R.id.close);


                    // An empty section is hidden whole, title and layout, yet the loops below
                    // still add rows into it.
                    if (numbersBean.getTollfreeNumbers().equals("")) {
                        tollfree_title.setVisibility(View.GONE);
                        toll_free_layout.setVisibility(View.GONE);
                    }
                    if (numbersBean.getCustomercareNumbers().equals("")) {
                        cust_title.setVisibility(View.GONE);
                        customer_care_layout.setVisibility(View.GONE);
                    }
                    if (numbersBean.getSpecialofferNumbers().equals("")){
                        special_offer_title.setVisibility(View.GONE);
                        special_offer_layout.setVisibility(View.GONE);
                    }
                    if (numbersBean.getOffercheckNumbers().equals("")){
                        offer_check_title.setVisibility(View.GONE);
                        offer_check_layout.setVisibility(View.GONE);

                    }

                    // String.split(",") turns "111,222" into two entries and an empty string into
                    // one empty entry, which is why hidden sections still get one blank row.
                    // Trailing empty pieces, as after "111,", are dropped, and spaces after commas
                    // stay part of the number.
                    String[] specialOfferNumbers = numbersBean.getSpecialofferNumbers().split(",");
                    String[] offerCheckNumbers = numbersBean.getOffercheckNumbers().split(",");
                    String[] tollFreeNumbers = numbersBean.getTollfreeNumbers().split(",");
                    String[] customerCareNumbers = numbersBean.getCustomercareNumbers().split(",");

                    for (int i = 0; i < customerCareNumbers.length; i++) {
                        // With a null root the attach flag has no effect, so the row comes back
                        // unattached and addView below places it.
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        final TextView mobile_no = (TextView) row.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) row.findViewById(R.id.call);
                        mobile_no.setText(customerCareNumbers[i]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_CALL places the call directly rather than opening the
                                // dialer. Uri.encode escapes characters such as spaces or # that
                                // would otherwise break the tel: URI.
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                // If CALL_PHONE is not granted, the tap asks for it with request
                                // code 1 instead of calling.
                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                if (i == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(callIntent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });

                        customer_care_layout.addView(row);
                    }
                    // Same row pattern as above, for the special-offer numbers, each row with its
                    // own call button.
                    for (int i = 0; i < specialOfferNumbers.length; i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        final TextView mobile_no = (TextView) row.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) row.findViewById(R.id.call);
                        mobile_no.setText(specialOfferNumbers[i]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                if (i == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(callIntent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });

                        special_offer_layout.addView(row);
                    }
                    // Same row pattern for the offer-check numbers.
                    for (int i = 0; i < offerCheckNumbers.length; i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        final TextView mobile_no = (TextView) row.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) row.findViewById(R.id.call);
                        mobile_no.setText(offerCheckNumbers[i]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                if (i == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(callIntent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });

                        offer_check_layout.addView(row);
                    }
                    // Same row pattern for the toll-free numbers.
                    for (int i = 0; i < tollFreeNumbers.length; i++) {
                        View row = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);
                        final TextView mobile_no = (TextView) row.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) row.findViewById(R.id.call);
                        mobile_no.setText(tollFreeNumbers[i]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_CALL);
                                callIntent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                int i = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                if (i == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(callIntent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });

                        toll_free_layout.addView(row);
                    }
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });


                }
            });

        }
    }
}
