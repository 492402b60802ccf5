/*
 * Fetches a list of operator customer care numbers from the API with the saved token and shows
 * them in a two-column grid, with a row dialog for placing calls. onCreateView inflates and binds
 * the views, builds the adapter over the shared numbersList and then calls callserviceList, which
 * clears that list, sends the request and, on a success status, appends the results and refreshes
 * the adapter. Other statuses show a dialog or toast, or clear the token and open LoginActivity.
 * Tapping a grid item opens a dialog that lists each comma-separated number with a call button.
 * Calls need the CALL_PHONE permission, and appContext must be set by onCreateView before
 * callserviceList runs.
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

public class Dth extends Fragment {

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.no_data)
    TextView no_data;

    /**
     * Static, so it is shared by every instance of this fragment; onCreateView sets it to the
     * application context, and the request callbacks use it for preferences, toasts and starting
     * LoginActivity.
     */
    static Context appContext;
    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    View rootView;
    CustomerKansasAdapter adapter;
    /**
     * The same list object is passed to the adapter and handed back through setDataList, and
     * onBindViewHolder reads it directly, so clearing or appending here changes what the grid
     * shows once the adapter is notified.
     */
    List<CustomercareResponse.NumbersBean> numbersList = new ArrayList<>();

    private static final String ARG_COLUMN_COUNT = "column-count";
    private static int mColumnCount = 1;

    GridLayoutManager layoutManager;

    /**
     * Shows the spinner, empties the list and enqueues the request; Retrofit runs it in the
     * background and delivers the callbacks on the main thread, so the views can be touched there.
     * Any exception thrown while building or enqueuing the call is caught below and ignored.
     */
    private void callserviceList() {

        try {

            loading.setVisibility(View.VISIBLE);
            // Clearing first makes the results of a repeated call replace the earlier ones instead
            // of being appended after them.
            numbersList.clear();

            // Falls back to an empty string when no token is saved, and that value is sent as is.
            String access_token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");
            Myfunctions.getApi().customercarenumbers(access_token,"2", "").enqueue(new Callback<CustomercareResponse>() {

                @Override
                public void onResponse(Call<CustomercareResponse> call, Response<CustomercareResponse> response) {
                    loading.setVisibility(View.GONE);
                    try {
                        // Status 1 fills the list. Status 0 shows the server message and may sign
                        // out. Status -1 always signs out. Any other status shows a toast. A null
                        // body throws on this call, and the catch below prints it and shows the
                        // no-data view.
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);
                            // Appends to the list that was emptied before the request; a null
                            // numbers list makes addAll throw, which the catch below turns into
                            // the no-data view.
                            numbersList.addAll(response.body().getNumbers());
                            // The same list object is passed back, so notifyDataSetChanged is what
                            // makes the grid rebind every visible item.
                            adapter.setDataList(numbersList);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);
                        } else if (response.body().getStatus() == 0) {

                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);

                            // The alert appears only while the fragment's user-visible hint is
                            // true; that hint defaults to true and a host can clear it for pages
                            // that are off screen.
                            if (getUserVisibleHint() ){
                                final CustomizeDialog dialog = new CustomizeDialog(getActivity());
                                dialog.setTitle("Alert");
                                dialog.setMessage(response.body().getMsg());
                                dialog.show();

                            }
                            // The match ignores case but must cover the whole message; any other
                            // status-0 message only shows the dialog and leaves the token in
                            // place.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")){
                                // The token is cleared before the login screen opens, so a later
                                // request does not send the rejected value.
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent i =new Intent(appContext.getApplicationContext(), LoginActivity.class);
                                // started from the application context, so a new task is required
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(i);
                            }
                        }
                        else if(response.body().getStatus() == -1){
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                // NEW_TASK together with CLEAR_TASK clears the current task, so
                                // LoginActivity becomes its only activity; any exception while
                                // starting it is ignored.
                                appContext.startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}


                        }else{
                            // A status that is not 1, 0 or -1 only shows the server message; the
                            // no-data view is left as it was.
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e)
                    {
                        System.out.println("MainActivity"+e);
                        no_data.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onFailure(Call<CustomercareResponse> call, Throwable t) {
                    // Runs on network or parsing failure; the list stays empty from the clear at
                    // the start of the request.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Stores the column count in the static field that all instances share and attaches a bundle
     * as the fragment's arguments.
     */
    @SuppressWarnings("unused")
    public static Dth newInstance(int columnCount, String myname) {
        Dth fragment = new Dth();
        Bundle args = new Bundle();
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public Dth() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, and that value overwrites the static
            // count.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept instead of the activity, so the static field does not
        // hold on to an activity after it is destroyed.
        appContext = getActivity().getApplicationContext();


        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        // Binds loading, no_data and mRecyclerView; it must run before callserviceList, which uses
        // loading at once.
        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        // Two spans in vertical orientation put two items side by side in each row and scroll
        // downward; for example, five numbers fill three rows, and the last row has one cell.
        layoutManager = new GridLayoutManager(getActivity(),2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Emptied before the adapter is built, so a view recreated for a retained fragment
        // instance does not show old entries before the new request returns.
        numbersList.clear();
        adapter = new CustomerKansasAdapter(getActivity(), numbersList);
        mRecyclerView.setAdapter(adapter);
        // The request is sent only after the adapter is attached, because the success callback
        // calls setDataList and notifyDataSetChanged on it.
        callserviceList();
        return rootView;
    }

    /**
     * Adapter for the grid; each item shows one operator's entry, and tapping it opens a dialog
     * with callable numbers.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder> {

        public Handler UIHandler;
        public Activity activity_po;
        private Context context;
        List<CustomercareResponse.NumbersBean> dataList;

        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> dataList) {
            // A handler on the main looper; any work posted to it runs on the UI thread.
            UIHandler = new Handler(Looper.getMainLooper());
            this.context = context;
            this.dataList = new ArrayList<>();
            this.dataList = dataList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            // Counts dataList, which in this fragment is the same object as numbersList, so the
            // count matches the positions that onBindViewHolder reads.
            return dataList.size();
        }

        /**
         * Replaces only the reference and does not notify the view; the caller must call
         * notifyDataSetChanged afterwards, as the fetch callback does.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> dataList) {
            this.dataList = dataList;
        }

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
        public void onBindViewHolder(ViewHolder holder, final int position) {

            // Reads the fragment's list by position; this works because it is the list that
            // getItemCount counts.
            final CustomercareResponse.NumbersBean number = numbersList.get(position);

            //populate the view
            Picasso.with(context)
                    .load("https://operators.example/media/" + number.getOperatorImg())
                    .into(holder.icon);
            holder.operatorName.setText(number.getOperatorName());
            holder.state.setText(number.getState());
            holder.tollFree.setText("Toll Free : " + number.getTollfreeNumbers());
            holder.customerCare.setText("Customer Care : " + number.getCustomercareNumbers());
            holder.offerCheck.setText("Offer Check : " + number.getOffercheckNumbers());
            holder.specialOffer.setText("Special Offer : " + number.getSpecialofferNumbers());

            //hide the rows which have no numbers
            holder.tollFree.setVisibility(number.getTollfreeNumbers().equals("") ? View.GONE : View.VISIBLE);

            // Each visibility is set in both directions rather than only hidden, because a
            // recycled holder keeps whatever visibility the item it showed before left on it. Only
            // an exact empty string hides a row.
            holder.customerCare.setVisibility(number.getCustomercareNumbers().equals("") ? View.GONE : View.VISIBLE);

            holder.offerCheck.setVisibility(number.getOffercheckNumbers().equals("") ? View.GONE : View.VISIBLE);

            holder.specialOffer.setVisibility(number.getSpecialofferNumbers().equals("") ? View.GONE : View.VISIBLE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new popup layout is inflated on each tap, so the number rows added below
                    // never pile up across dialogs.
                    final View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.customer_care_number_popup, null);
                    // The dialog can be closed with back, by touching outside it or with the close
                    // icon.
                    final Dialog alertDialog = new android.app.Dialog(getActivity());

                    alertDialog.setContentView(layout);
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();

                    final LinearLayout customerCareLayout, offerCheckLayout, specialOfferLayout, tollFreeLayout;
                    final TextView custTitle, offerCheckTitle, specialOfferTitle, tollFreeTitle;
                    final ImageView close;

                    customerCareLayout = (LinearLayout) layout.findViewById(R.id.customer_care_layout);
                    offerCheckLayout = (LinearLayout) layout.findViewById(R.id.offer_check_layout);
                    specialOfferLayout = (LinearLayout) layout.findViewById(R.id.special_offer_layout);
                    tollFreeLayout = (LinearLayout) layout.findViewById(R.id.toll_free_layout);
                    custTitle = (TextView) layout.findViewById(R.id.cust_title);
                    offerCheckTitle = (TextView) layout.findViewById(R.id.offer_check_title);
                    specialOfferTitle = (TextView) layout.findViewById(R.id.special_offer_title);
                    tollFreeTitle = (TextView) layout.findViewById(R.id.tollfree_title);
                    close = (ImageView) layout.findViewById(R.id.close);

                    //hide the layouts and their titles
                    //which have no numbers
                    if (number.getTollfreeNumbers().equals("")){
                        tollFreeTitle.setVisibility(View.GONE);
                        tollFreeLayout.setVisibility(View.GONE);
                    }

                    // Hiding an empty group also hides the single blank row the loop below adds
                    // for it, since "".split(",") yields one empty string.
                    if (number.getCustomercareNumbers().equals("")){
                        custTitle.setVisibility(View.GONE);
                        customerCareLayout.setVisibility(View.GONE);
                    }

                    if (number.getSpecialofferNumbers().equals("")) {
                        specialOfferTitle.setVisibility(View.GONE);
                        specialOfferLayout.setVisibility(View.GONE);
                    }

                    if (number.getOffercheckNumbers().equals("")){
                        offerCheckTitle.setVisibility(View.GONE);
                        offerCheckLayout.setVisibility(View.GONE);
                    }

                    // Each comma-separated entry becomes one row: "100,200" gives rows "100" and
                    // "200". Spaces are kept, so "100, 200" gives " 200", and trailing empty
                    // entries are dropped, so "100," gives one row.
                    for (int i = 0; i < number.getCustomercareNumbers().split(",").length; i++) {
                        final LayoutInflater inflater = getLayoutInflater();
                        // With a null root the attach flag has no effect; the inflated row is
                        // returned unattached and added to its section by hand below.
                        final View view = inflater.inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobileNo = (TextView) view.findViewById(R.id.mobile_no);
                        final ImageView call = (ImageView) view.findViewById(R.id.call);

                        mobileNo.setText(number.getCustomercareNumbers().split(",")[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Uri.encode escapes characters such as spaces or '#', so the
                                // whole text of the row goes into the tel URI.
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobileNo.getText().toString())));

                                // ACTION_CALL dials without asking and needs CALL_PHONE; when the
                                // permission is missing, the fragment requests it with code 1
                                // instead, and this tap places no call.
                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        customerCareLayout.addView(view);
                    }

                    // Same row building as for customer care numbers, applied to the special offer
                    // numbers.
                    for (int i = 0; i < number.getSpecialofferNumbers().split(",").length; i++) {
                        LayoutInflater inflater = getLayoutInflater();
                        final View view = inflater.inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobileNo = (TextView) view.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) view.findViewById(R.id.call);

                        mobileNo.setText(number.getSpecialofferNumbers().split(",")[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobileNo.getText().toString())));

                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        specialOfferLayout.addView(view);
                    }

                    // Same row building, applied to the offer check numbers.
                    for (int i = 0; i < number.getOffercheckNumbers().split(",").length; i++) {
                        LayoutInflater inflater = getLayoutInflater();
                        final View view = inflater.inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobileNo = (TextView) view.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) view.findViewById(R.id.call);

                        mobileNo.setText(number.getOffercheckNumbers().split(",")[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobileNo.getText().toString())));

                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        offerCheckLayout.addView(view);
                    }

                    // Same row building, applied to the toll-free numbers.
                    for (int i = 0; i < number.getTollfreeNumbers().split(",").length; i++) {
                        LayoutInflater inflater = getLayoutInflater();
                        final View view = inflater.inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobileNo = (TextView) view.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) view.findViewById(R.id.call);

                        mobileNo.setText(number.getTollfreeNumbers().split(",")[i]);
                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobileNo.getText().toString())));

                                if (ContextCompat.checkSelfPermission(getActivity(),
                                        android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                                }
                            }
                        });
                        tollFreeLayout.addView(view);
                    }

                    // The close icon dismisses the dialog that this tap created, which the
                    // listener reaches through the final local.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
            });
        }
    }


}
