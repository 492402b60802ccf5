/*
 * Fetches landline customer care numbers from the server and shows one card per operator in a
 * two-column grid, where tapping a card opens a dialog that lists each number with its own call
 * button. onCreateView inflates the layout, binds the views, wraps numberList in a
 * CustomerKansasAdapter and only then calls callserviceList, because the Retrofit callback fills
 * that same list and notifies the adapter. The fragment and the adapter share numberList, and row
 * binding reads it directly. Depending on the status the server returns, the callback shows the
 * rows, a no-data message, an alert, a toast, or sends the user to the login screen.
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

/**
 * Lists landline customer care numbers per operator.
 * Use the {@link Landline#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Landline extends Fragment {
    /**
     * Application context saved in onCreateView and used by the asynchronous callback. It is
     * static, so the last fragment instance to create its view sets it for every instance.
     */
    static Context appContext;
    GridLayoutManager layoutManager;
    /**
     * Built once per onCreateView around numberList, so it sees every later addition to that list
     * without copying it.
     */
    CustomerKansasAdapter adapter;

    View rootView;

    @BindView(R.id.listPrepaytopup)
    RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    ProgressBar loading;

    @BindView(R.id.no_data)
    TextView no_data;

    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Static, so the value set by newInstance or onCreate is shared by every Landline instance
     * rather than kept per fragment.
     */
    private static int mColumnCount = 1;

    /**
     * Backing list for the grid, owned by the fragment. The adapter holds a reference to this same
     * list, and onBindViewHolder reads it by position.
     */
    List<CustomercareResponse.NumbersBean> numberList = new ArrayList<>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */

    public Landline() {
    }

    /**
     * Creates the fragment with an empty argument bundle and stores the column count directly in
     * the static field; circleoperator is not read here.
     */
    @SuppressWarnings("unused")
    public static Landline newInstance(int columnCount, String circleoperator) {
        Landline fragment = new Landline();
        Bundle args = new Bundle();


        mColumnCount = columnCount;


        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the column count only when arguments were attached, which newInstance always does.
        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);

        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is used both as the inflater context and as the source of the application
        // context for appContext.
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = getActivity();
        appContext = context.getApplicationContext();

        rootView = inflater.inflate(R.layout.recharge_prepaid_topup, container, false);
        ButterKnife.bind(this, rootView);
        mRecyclerView = rootView.findViewById(R.id.listPrepaytopup);
        // The grid always shows two cards per row and scrolls vertically.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        // The same fragment instance can have its view created again, for example when it returns
        // from the back stack. The list survives that, so it is emptied here to keep an earlier
        // load from being shown twice.
        numberList.clear();
        adapter = new CustomerKansasAdapter(getActivity(), numberList);
        mRecyclerView.setAdapter(adapter);
        // Must come after the adapter is set, because the response callback calls setDataList and
        // notifyDataSetChanged on it.
        callserviceList();
        return rootView;
    }

    /**
     * Shows the spinner, empties the list and enqueues the customer care request with the stored
     * token and two fixed arguments. The work continues in the Retrofit callbacks, which run on
     * the main thread, so they can touch the views directly.
     */
    private void callserviceList() {

        try {
            loading.setVisibility(View.VISIBLE);
            numberList.clear();


            // Reads the session token saved under the key "token"; the same key is overwritten
            // when the server rejects the session.
            String token = Myfunctions.getSharedpreference(appContext.getApplicationContext(), "token", "");

            Call<CustomercareResponse> callservice = Myfunctions.getApi().customercarenumbers(token, "1", "3");
            callservice.enqueue(new Callback<CustomercareResponse>() {
                @Override
                public void onResponse(Call<CustomercareResponse> call, Response<CustomercareResponse> response) {

                    loading.setVisibility(View.GONE);

                    try {
                        // Status 1 is success. Status 0 shows the server message, and status -1
                        // ends the session; any other status is only toasted. If body() is null,
                        // as Retrofit returns for an unsuccessful HTTP code, the
                        // NullPointerException lands in the catch below, which shows the no-data
                        // label.
                        if (response.body().getStatus() == 1) {
                            no_data.setVisibility(View.GONE);

                            // Appends to the shared list; it was emptied when the request started,
                            // so the grid holds only this response.
                            numberList.addAll(response.body().getNumbers());
                            adapter.setDataList(numberList);
                            adapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);


                        } else if (response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            // Shows the alert only when this fragment is the page the user is
                            // looking at, so a hidden tab that loads in the background does not
                            // pop up a dialog.
                            if (getUserVisibleHint()) {
                                CustomizeDialog alertDialog = new CustomizeDialog(getActivity());
                                alertDialog.setTitle("Alert");
                                alertDialog.setMessage(response.body().getMsg());
                                alertDialog.show();
                            }
                            // Only this exact message, compared ignoring case, also wipes the
                            // token and opens the login screen. Any other status-0 message just
                            // leaves the no-data label and the alert.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                // FLAG_ACTIVITY_NEW_TASK is required because the activity is
                                // started from the application context rather than from an
                                // Activity.
                                Intent intent = new Intent(appContext.getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }

                        } else if (response.body().getStatus() == -1) {
                            // Session expired: clear the token and return to login
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");


                                // CLEAR_TASK together with NEW_TASK removes the current activity
                                // stack, so Back from the login screen cannot return to this list.
                                // Any exception while doing this is ignored.
                                appContext.startActivity(
                                        new Intent(appContext, LoginActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception error) {
                            }
                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<CustomercareResponse> call, Throwable t) {
                    // Runs on network errors or when the response cannot be converted. It hides
                    // the spinner and shows the no-data label, and the list is left empty.
                    loading.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            });


        } catch (Exception e) {
        }
    }

    /**
     * Grid adapter for operator cards. Each card shows the four kinds of number as labelled text,
     * and a tap opens a popup with one dialable row per number.
     */
    public class CustomerKansasAdapter extends RecyclerView.Adapter<CustomerKansasAdapter.ViewHolder> {
        private Context context;
        public Handler UIHandler;
        public Activity activity_po;

        {
            // Instance initializer that runs before the constructor body and binds the handler to
            // the main thread's looper.
            UIHandler = new Handler(Looper.getMainLooper());
        }

        List<CustomercareResponse.NumbersBean> dataList;


        public CustomerKansasAdapter(Context context, List<CustomercareResponse.NumbersBean> list) {
            this.context = context;
            dataList = new ArrayList<>();
            // Keeps the caller's list itself, replacing the empty list created on the line above,
            // so changes the fragment makes to numberList show up in getItemCount.
            this.dataList = list;

        }

        /**
         * Caches the icon and the six text views of one customer_care_adapter card, so binding
         * does not look them up again for every recycled row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView operatorName, state, tollFree, offerCheck, specialOffer, customerCare;


            public ViewHolder(View view) {
                super(view);
                icon = view.findViewById(R.id.icon);
                operatorName = view.findViewById(R.id.operator_name);
                state = view.findViewById(R.id.state);
                tollFree = view.findViewById(R.id.toll_free);
                offerCheck = view.findViewById(R.id.offer_check);
                specialOffer = view.findViewById(R.id.special_offer);
                customerCare = view.findViewById(R.id.customer_care);
            }
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Replaces the list reference only; the caller must still call notifyDataSetChanged for
         * the grid to redraw.
         */
        public void setDataList(List<CustomercareResponse.NumbersBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Reads the fragment's numberList, which is the same object as dataList after
            // construction and after every setDataList call made here.
            final CustomercareResponse.NumbersBean data = numberList.get(position);
            // The image URL is the fixed base path followed by the operator's image name, loaded
            // asynchronously into the card's icon.
            Picasso.with(context).load("https://assets.example/media/" + data.getOperatorImg()).into(holder.icon);
            holder.operatorName.setText(data.getOperatorName());
            holder.state.setText(data.getState());
            holder.tollFree.setText("Toll Free : "+data.getTollfreeNumbers());
            holder.customerCare.setText("Customer Care : "+data.getCustomercareNumbers());
            holder.offerCheck.setText("Offer Check : "+data.getOffercheckNumbers());
            holder.specialOffer.setText("Special Offer : "+data.getSpecialofferNumbers());

            // Recycled holders may have been hidden before, so reset visibility for each row
            if (data.getTollfreeNumbers().equals("")) {
                // A number field holding an empty string hides its label completely instead of
                // showing a bare "Toll Free : " prefix.
                holder.tollFree.setVisibility(View.GONE);
            } else {
                holder.tollFree.setVisibility(View.VISIBLE);
            }
            if (data.getCustomercareNumbers().equals("")) {
                holder.customerCare.setVisibility(View.GONE);
            } else {
                holder.customerCare.setVisibility(View.VISIBLE);
            } if (data.getOffercheckNumbers().equals("")) {
                holder.offerCheck.setVisibility(View.GONE);
            } else {
                holder.offerCheck.setVisibility(View.VISIBLE);
            }  if (data.getSpecialofferNumbers().equals("")) {
                holder.specialOffer.setVisibility(View.GONE);
            } else {
                holder.specialOffer.setVisibility(View.VISIBLE);
            }


            // The listener captures this row's data, so each card opens a popup for its own
            // operator.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds a fresh dialog on every tap, so rows added by an earlier tap never
                    // pile up in a later popup.
                    LayoutInflater layoutInflaterAndroid = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    View mView1 = layoutInflaterAndroid.inflate(R.layout.customer_care_number_popup, null);
                    Dialog numbersDialog = new Dialog(getActivity());
                    numbersDialog.setContentView(mView1);
                    numbersDialog.setCancelable(true);
                    numbersDialog.setCanceledOnTouchOutside(true);
                    // The dialog is shown before its rows are added; views appended to its layouts
                    // afterward still appear because they join the shown hierarchy.
                    numbersDialog.show();
                    final LinearLayout customer_care_layout = (LinearLayout) mView1.findViewById(R.id.customer_care_layout);
                    final LinearLayout offer_check_layout = (LinearLayout) mView1.findViewById(R.id.offer_check_layout);
                    final LinearLayout special_offer_layout = (LinearLayout) mView1.findViewById(R.id.special_offer_layout);
                    final LinearLayout toll_free_layout = (LinearLayout) mView1.findViewById(R.id.toll_free_layout);
                    final TextView cust_title=(TextView)mView1.findViewById(R.id.cust_title);
                    final TextView offer_check_title=(TextView)mView1.findViewById(R.id.offer_check_title);
                    final TextView special_offer_title=(TextView)mView1.findViewById(R.id.special_offer_title);
                    final TextView tollfree_title=(TextView)mView1.findViewById(R.id.tollfree_title);

                    ImageView close=(ImageView)mView1.findViewById(R.id.close);
                    // Each empty group hides both its title and its container. The split below
                    // still yields one row for that group, because "".split(",") returns a single
                    // empty string, but that row is added inside the hidden container.
                    if (data.getTollfreeNumbers().equals("")) {
                        tollfree_title.setVisibility(View.GONE);
                        toll_free_layout.setVisibility(View.GONE);
                    }
                    if (data.getCustomercareNumbers().equals("")) {
                        cust_title.setVisibility(View.GONE);
                        customer_care_layout.setVisibility(View.GONE);
                    }
                    if (data.getSpecialofferNumbers().equals("")) {
                        special_offer_title.setVisibility(View.GONE);
                        special_offer_layout.setVisibility(View.GONE);
                    } if (data.getOffercheckNumbers().equals("")) {
                        offer_check_title.setVisibility(View.GONE);
                        offer_check_layout.setVisibility(View.GONE);
                    }
                    String str = data.getCustomercareNumbers();
                    // Numbers are comma-separated. For example "1800111,1800222" becomes two rows,
                    // and any spaces after the commas stay part of each number.
                    String[] customer_care_Number = str.split(",");
                    String str1 = data.getSpecialofferNumbers();
                    String[] special_offer_Number = str1.split(",");
                    String str2 = data.getOffercheckNumbers();
                    String[] offer_check_Number = str2.split(",");
                    String str3 = data.getTollfreeNumbers();
                    String[] tollfree_Number = str3.split(",");
                    for (int j = 0; j < customer_care_Number.length; j++) {

                        // With a null root the attach flag has no effect, so the row is returned
                        // unattached and added to its group explicitly at the end of the loop.
                        View mView = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobile_no = (TextView) mView.findViewById(R.id.mobile_no);
                        final ImageView call = (ImageView) mView.findViewById(R.id.call);
                        mobile_no.setText(customer_care_Number[j]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Uri.encode keeps characters such as '#' from being read as a URI
                                // fragment; '#' becomes %23 while digits, '*' and '-' pass through
                                // unchanged.
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                // ACTION_CALL dials without a confirmation screen and needs the
                                // CALL_PHONE runtime permission. If the permission is missing, it
                                // is requested with request code 1 and no call is placed on this
                                // tap.
                                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                                }

                            }
                        });
                        customer_care_layout.addView(mView);
                    }
                    // Same row construction as the customer care loop, applied to the special
                    // offer numbers.
                    for (int j = 0; j < special_offer_Number.length; j++) {

                        View mView = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobile_no = (TextView) mView.findViewById(R.id.mobile_no);
                        final ImageView call = (ImageView) mView.findViewById(R.id.call);
                        mobile_no.setText(special_offer_Number[j]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                                }

                            }
                        });
                        special_offer_layout.addView(mView);
                    }
                    // Same row construction again, for the offer check numbers.
                    for (int j = 0; j < offer_check_Number.length; j++) {

                        View mView = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobile_no = (TextView) mView.findViewById(R.id.mobile_no);
                        final ImageView call = (ImageView) mView.findViewById(R.id.call);
                        mobile_no.setText(offer_check_Number[j]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                                }

                            }
                        });
                        offer_check_layout.addView(mView);
                    }
                    // Same row construction again, for the toll free numbers.
                    for (int j = 0; j < tollfree_Number.length; j++) {

                        View mView = getLayoutInflater().inflate(R.layout.customer_care_popup_adapter, null, true);

                        final TextView mobile_no = (TextView) mView.findViewById(R.id.mobile_no);
                        final ImageView call = (ImageView) mView.findViewById(R.id.call);
                        mobile_no.setText(tollfree_Number[j]);

                        call.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + Uri.encode(mobile_no.getText().toString())));
                                if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(),
                                        Manifest.permission.CALL_PHONE)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(intent);
                                } else {
                                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);

                                }

                            }
                        });
                        toll_free_layout.addView(mView);
                    }
                    // The dialog can also be dismissed by Back or by touching outside it, as set
                    // when it was created.
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            numbersDialog.dismiss();

                        }
                    });

                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching, so the RecyclerView adds the card
            // itself while the parent's layout params still apply.
            View view = LayoutInflater.from(context).inflate(R.layout.customer_care_adapter, parent, false);
            return new ViewHolder(view);
        }
    }
}
