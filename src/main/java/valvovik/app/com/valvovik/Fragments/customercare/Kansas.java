/*
 * Shows a fixed set of customer-care contacts in a two-column grid and opens a dialog of callable
 * numbers when an entry is tapped. onCreateView fills the fragment's numbers list with two
 * hard-coded entries and hands that same list to the inner adapter, which renders each entry as a
 * name plus its comma-joined numbers. Tapping an entry builds a Dialog that splits the number
 * string on commas and adds one row per number. Each row has a call button that starts an
 * ACTION_CALL intent when CALL_PHONE is held and otherwise requests that permission.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CustomercareResponse;

public class Kansas extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";

    /**
     * Static, so one value is shared by every instance of this fragment; newInstance writes it
     * here directly rather than into the arguments Bundle.
     */
    private static int mColumnCount = 1;

    View rootView;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;
    GridLayoutManager layoutManager;
    /**
     * Passed by reference to the adapter, so whatever this list holds is what the grid shows.
     */
    List<CustomercareResponse.NumbersBean> numbers = new ArrayList<>();
    CustomerKansasAdapter adapter;

    public Kansas() {
    }


    /**
     * Attaches an empty Bundle, so getArguments() is non-null in onCreate even though no column
     * count is stored in it.
     */
    public static Kansas newInstance(int columnCount, String fragmentTAG) {

        Kansas fragment = new Kansas();
        Bundle args = new Bundle();
        mColumnCount = columnCount;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For fragments made by newInstance the key is absent, and getInt then returns its default
        // of 0, replacing the value newInstance stored.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listPrepaytopup);
        // Span count is fixed at 2, so the two entries added below sit side by side in a single
        // row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Cleared first because the list field outlives the view; without this, each recreation of
        // the view would append the two entries again.
        numbers.clear();
        CustomercareResponse.NumbersBean number3 = new CustomercareResponse.NumbersBean();
        number3.setOperatorName("R-Care");
        number3.setCustomercareNumbers("55501 00001, 55501 00002");
        numbers.add(number3);

        CustomercareResponse.NumbersBean number5 = new CustomercareResponse.NumbersBean();
        number5.setOperatorName("Toll Free");
        number5.setCustomercareNumbers("1800-555-0100");
        numbers.add(number5);


        // The adapter keeps this exact list, not a copy, so later changes to numbers reach it once
        // it is notified.
        adapter = new CustomerKansasAdapter(getActivity(), numbers);
        mRecyclerView.setAdapter(adapter);

        return rootView;
    }

    /**
     * Binds each NumbersBean to a card and, on tap, builds the number dialog; it uses the
     * enclosing fragment's getActivity(), getLayoutInflater() and requestPermissions, so it only
     * works while attached to that fragment.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder> {

        public Activity activity_po;
        public Handler UIHandler = new Handler(Looper.getMainLooper());

        private Context context;
        /**
         * Looks up the card's text views once per inflated card so binding does not search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder

        {
            TextView operatorNameView;
            TextView stateView;
            TextView tollFreeView;
            TextView offerCheckView;
            TextView specialOfferView;
            TextView customerCareView;


            public ViewHolder(View itemView) {
                super(itemView);

                operatorNameView = (TextView) itemView.findViewById(R.id.operator_name);
                stateView = (TextView) itemView.findViewById(R.id.state);
                tollFreeView = (TextView) itemView.findViewById(R.id.toll_free);
                offerCheckView = (TextView) itemView.findViewById(R.id.offer_check);
                specialOfferView = (TextView) itemView.findViewById(R.id.special_offer);
                customerCareView = (TextView) itemView.findViewById(R.id.customer_care);

            }
        }

        List<CustomercareResponse.NumbersBean> dataList;


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Swaps the list reference only; the RecyclerView reflects the new rows after a notify
         * call.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> dataList) {
            this.dataList = dataList;
        }

        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> l) {
            this.context = context;
            dataList = new ArrayList<CustomercareResponse.NumbersBean>();
            // Replaces the empty list just created, so the adapter and the caller share one list.
            dataList = l;

        }



        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            final CustomercareResponse.NumbersBean listdata = dataList.get(i);


            holder.operatorNameView.setText(listdata.getOperatorName());
            // Every card hides these three views, leaving only the name and the customer-care
            // line.
            holder.tollFreeView.setVisibility(View.GONE);
            holder.offerCheckView.setVisibility(View.GONE);
            holder.specialOfferView.setVisibility(View.GONE);
            // For the first entry this shows "Customer Care : 55501 00001, 55501 00002".
            holder.customerCareView.setText("Customer Care : "+listdata.getCustomercareNumbers());

            // A new listener is set on each bind, so a recycled card always opens the dialog for
            // its current row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutInflater inflater = (LayoutInflater) getActivity()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    View popupView = inflater.inflate(R.layout.customer_care_number_popup, null);
                    final Dialog popup = new Dialog(getActivity());
                    popup.setContentView(popupView);
                    popup.setCancelable(true);
                    popup.setCanceledOnTouchOutside(true);
                    // The views below belong to popupView, so changing them after show() still
                    // updates the visible dialog.
                    popup.show();

                    LinearLayout customer_care_layout = (LinearLayout) popupView.findViewById(R.id.customer_care_layout);
                    LinearLayout offer_check_layout = (LinearLayout) popupView.findViewById(R.id.offer_check_layout);
                    LinearLayout special_offer_layout = (LinearLayout) popupView.findViewById(R.id.special_offer_layout);
                    LinearLayout toll_free_layout = (LinearLayout) popupView.findViewById(R.id.toll_free_layout);

                    TextView cust_title = (TextView) popupView.findViewById(R.id.cust_title);
                    TextView offer_check_title = (TextView) popupView.findViewById(R.id.offer_check_title);
                    TextView special_offer_title = (TextView) popupView.findViewById(R.id.special_offer_title);
                    TextView tollfree_title = (TextView) popupView.findViewById(R.id.tollfree_title);
                    ImageView close = (ImageView) popupView.findViewById(R.id.close);
                    tollfree_title.setVisibility(View.GONE);
                    toll_free_layout.setVisibility(View.GONE);
                    offer_check_title.setVisibility(View.GONE);
                    offer_check_layout.setVisibility(View.GONE);
                    special_offer_title.setVisibility(View.GONE);
                    special_offer_layout.setVisibility(View.GONE);

                    // An empty string hides the section, but split still returns one empty
                    // element, so one blank row is added to the hidden layout.
                    if(listdata.getCustomercareNumbers().equals("")){
                        cust_title.setVisibility(View.GONE);
                        customer_care_layout.setVisibility(View.GONE);


                    }


                    // One row with a call button per comma-separated number
                    String[] operatorNames = listdata.getCustomercareNumbers().split(",");
                    // With "55501 00001, 55501 00002" this loops twice; the second element keeps
                    // its leading space, " 55501 00002".
                    for (int i1=0;i1<operatorNames.length;i1++){
                        View rowView = getLayoutInflater().inflate(
                                R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobile_no = (TextView) rowView.findViewById(R.id.mobile_no);
                        ImageView call = (ImageView) rowView.findViewById(R.id.call);



                        mobile_no.setText(operatorNames[i1]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Uri.encode escapes characters such as spaces, so the space
                                // inside "55501 00001" becomes %20 in the tel: URI.
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                                // A call is only placed on a tap made while CALL_PHONE is held;
                                // when it is missing, the tap just raises the permission request
                                // with code 1.
                                if (result == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                                }

                            }
                        });
                        // Rows are appended in split order, so the dialog lists numbers in the
                        // same order as the string.
                        customer_care_layout.addView(rowView);
                    }



                    // Besides this button, the dialog also closes on back press or an outside
                    // touch, as set above.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popup.dismiss();

                        }
                    });

                }
            });

        }

        /**
         * Inflates against the parent with attachToRoot false so the card's layout params come
         * from the RecyclerView while the RecyclerView itself attaches it.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            View v = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;

        }
    }
}
