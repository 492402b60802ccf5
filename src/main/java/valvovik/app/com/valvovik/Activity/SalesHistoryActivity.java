/*
 * Shows a paged, filterable list of sales records loaded from a backend through Retrofit, with a
 * running total and a CSV export. callstateservice loads one page at a time using currentPage and
 * the shared filter fields startDate, endDate, userId and receiverId. Scrolling, swipe-refresh,
 * the filter sheet and onRestart change those fields and then call it. Each page is appended to
 * the sales list, which the inner MemberListAdapter holds by reference, so a notify redraws from
 * the same data. The filter sheet fills its pickers through callclusterusers, or callmemberservice
 * followed by callToReceiver, and onActivityResult turns the picked names back into ids;
 * progress_alert must run before any request because all five request methods show its dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ClusterMemberResponse;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Response.SalesHistoryResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paging and filter state lives in fields shared by the listeners set up in onCreate and by the
 * Retrofit callbacks, which Retrofit on Android delivers on the main thread.
 */
public class SalesHistoryActivity extends MyBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.total_purchase)
    TextView total_purchase;
    /**
     * Reassigned each time the filter sheet opens, so onActivityResult writes into the sheet that
     * is currently shown.
     */
    EditText userInput, receiverInput, mobileInput;
    private EditText fromDate, toDate;
    Dialog progressDialog;
    TextView fromLabel, typeLabel, mobileLabel;
    String token;
    /**
     * Empty strings mean no date bound; they are passed unchanged to both saleshistory and
     * exportsales.
     */
    String startDate = "", endDate = "";
    /**
     * Page to request next; each reset sets it to 1, and every successful response overwrites it
     * with the server's currentpageno.
     */
    Integer currentPage = 1;
    LinearLayoutManager layoutManager;
    MemberListAdapter adapter;
    TextView filterTitle;
    /**
     * Page count from the last successful response; the scroll listener compares it with
     * currentPage before asking for another page.
     */
    Integer totalPages;
    /**
     * True while a sales page request is in flight, so the scroll listener does not start a second
     * request for the same threshold.
     */
    boolean loading;
    /**
     * Scroll threshold in rows: stepped up by 10 for each page the scroll listener asks for, and
     * stepped back by 10 when such a request fails.
     */
    int pageLimit = 10;
    /**
     * Set only by the scroll listener; callstateservice reads and clears it so only scroll-driven
     * requests undo the page step when they fail.
     */
    boolean nextPageRequested;
    /**
     * The one list behind the adapter: a page-1 response replaces its contents and later pages are
     * appended.
     */
    List<SalesHistoryResponse.sales> sales = new ArrayList<>();
    /**
     * Empty when nothing is chosen; onActivityResult fills them with the id of the picked name.
     */
    String receiverId = "", userId = "";
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Names handed to SearchViewActivity, each list starting with a placeholder entry that matches
     * no member, so choosing it leaves the id as it was.
     */
    ArrayList<String> receiverNames = new ArrayList<>(), userNames = new ArrayList<>();
    /**
     * clusterUsers is searched when the stored usertype is "9"; fromMembers and receivers are
     * searched otherwise.
     */
    ArrayList<ClusterMemberResponse.ClusteruserlistBean> clusterUsers = new ArrayList<>();
    ArrayList<MembersTypeListResponse.memberslist> receivers = new ArrayList<>();
    ArrayList<MembersTypeListResponse.memberslist> fromMembers = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_history);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The progress dialog has to exist before callstateservice below shows it.
        progress_alert();
        getSupportActionBar().setTitle("Sales Reports");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Shown until the first page-1 response replaces it with the server's total.
        total_purchase.setText("Total Sales Amount : " + "\u20B9" + " " + 0);
        // Read once here for the filter and export requests; callstateservice reads its own copy
        // each time.
        token = Myfunctions.getSharedpreference(this, "token", "");
        callstateservice();

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 6.0 and later the storage permission is requested at run time; when
                // it is missing, this tap only shows the request and does not export.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        callcsv();
                    }
                } else {
                    // Older releases grant the permission at install time, so the export starts
                    // directly.
                    callcsv();
                }
            }
        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops every filter as well as the paging state, so it always shows the
                // unfiltered list.
                startDate = "";
                endDate = "";
                userId = "";
                receiverId = "";
                currentPage = 1;
                pageLimit = 10;

                // The swipe spinner stops straight away; the progress dialog shown by
                // callstateservice marks the load instead. The list is not cleared here, because
                // the page-1 response replaces its contents.
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });

        //filter
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View sheetView = inflater.inflate(R.layout.purchase_filter, null);
                // Back presses and outside taps do nothing, so the sheet closes only through close
                // or go, and both of them reload the list.
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(SalesHistoryActivity.this, R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();

                mobileInput = sheetView.findViewById(R.id.etMobileNo);
                filterTitle = sheetView.findViewById(R.id.tvFilterTitle);
                filterTitle.setText("Sales report filter");
                fromLabel = sheetView.findViewById(R.id.tvSPinnerService);
                typeLabel = sheetView.findViewById(R.id.tvspinnerType);
                mobileLabel = sheetView.findViewById(R.id.tvMobno);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                LinearLayout subtype = sheetView.findViewById(R.id.llsubtype);
                Button go = sheetView.findViewById(R.id.go);
                TextView privilege = sheetView.findViewById(R.id.tvspinUserName);
                EditText privilege_input = sheetView.findViewById(R.id.spinner_username);
                // The username row of the shared filter layout is hidden on this screen.
                privilege.setVisibility(View.GONE);
                privilege_input.setVisibility(View.GONE);

                receiverInput = sheetView.findViewById(R.id.spinner_recharge_type);
                userInput = sheetView.findViewById(R.id.spinner_operator);
                mobileInput.setVisibility(View.GONE);

                // The stored usertype decides what fills the user picker: "9" loads cluster users
                // and hides the subtype row, with no receiver step; any other value loads senders,
                // and picking one then loads that sender's receivers.
                if (Myfunctions.getSharedpreference(SalesHistoryActivity.this, "usertype", "").equals("9")) {

                    fromLabel.setText("User");
                    subtype.setVisibility(View.GONE);
                    callclusterusers();
                } else {

                    fromLabel.setText("From");
                    callmemberservice();
                }

                userInput.setHint("Select From User");
                mobileLabel.setVisibility(View.GONE);
                userInput.setVisibility(View.VISIBLE);
                fromLabel.setVisibility(View.VISIBLE);

                // Opening the sheet clears every filter, so close reloads the unfiltered list, and
                // go applies only what is chosen in this sheet.
                startDate = "";
                endDate = "";
                userId = "";
                receiverId = "";

                typeLabel.setText("Receiver");
                receiverInput.setHint("Select Receiver");

                ImageView close = sheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Paging is reset and the list emptied before the reload, so the new data
                        // starts again from page 1.
                        mBottomSheetDialog.dismiss();
                        currentPage = 1;
                        pageLimit = 10;

                        // Notifying right after clearing keeps the RecyclerView in step with the
                        // now-empty list while the request is pending.
                        sales.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callstateservice();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new Calendar on each tap, so the picker always opens on today rather
                        // than on the last picked date.
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";

                                // Locale.US keeps the digits and the yyyy-MM-dd layout fixed
                                // whatever the device language, so the server always gets the same
                                // text form.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(SalesHistoryActivity.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });


                //todate
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //for datepicker
                        final Calendar myCalendar1 = Calendar.getInstance();
                        // Works like the from-date picker and fills the end of the range.
                        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                myCalendar1.set(Calendar.YEAR, year);
                                myCalendar1.set(Calendar.MONTH, monthOfYear);
                                myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";

                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDate.setText(sdf.format(myCalendar1.getTime()));
                            }

                        };

                        new DatePickerDialog(SalesHistoryActivity.this, date1, myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                                myCalendar1.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });


                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The dates come straight from the fields: a field that was never picked
                        // gives an empty string, which the request treats as no bound.
                        startDate = fromDate.getText().toString();
                        endDate = toDate.getText().toString();
                        currentPage = 1;
                        pageLimit = 10;

                        sales.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callstateservice();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Holds the zero-based index of the last visible row.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();

                //END OF THE ITEMS LIST
                if (!loading && ((visibleItemCount + 2) > pageLimit)) {
                    loading = true;
                    pageLimit = pageLimit + 10;
                    // No request is made once currentPage has reached totalPages, although
                    // pageLimit has still moved up.
                    if (totalPages > currentPage) {
                        currentPage++;
                        nextPageRequested = true;
                        callstateservice();

                    }
                }

            }
        });

    }

    /**
     * Binds one sale per row. The list passed in is the activity's own sales list, so changes made
     * there appear after notifyDataSetChanged.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {

        /**
         * The empty list here is replaced by the constructor argument.
         */
        List<SalesHistoryResponse.sales> sales = new ArrayList<>();
        Context context;

        public MemberListAdapter(Context context, List<SalesHistoryResponse.sales> sales) {
            this.context = context;
            this.sales = sales;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView nameView;
            TextView userTypeView;
            TextView statusView;
            TextView amountView;
            TextView dateView;
            TextView payModeView;
            TextView paidView;
            TextView yetToPayView;
            LinearLayout dseLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.mvImage);
                nameView = itemView.findViewById(R.id.mvName);
                userTypeView = itemView.findViewById(R.id.mvUserType);
                statusView = itemView.findViewById(R.id.tvSuccessStatus);
                amountView = itemView.findViewById(R.id.tvAmount);
                dateView = itemView.findViewById(R.id.tvDate);
                payModeView = itemView.findViewById(R.id.pay_mode);
                paidView = itemView.findViewById(R.id.paid_amount);
                yetToPayView = itemView.findViewById(R.id.yet_to_pay);
                dseLayout = itemView.findViewById(R.id.dse_layout);
            }
        }

        @Override
        public int getItemCount() {
            return (sales != null) ? sales.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (sales.get(position) != null) {
                final SalesHistoryResponse.sales model = sales.get(position);
                // Upper-cases only the first character of to_user, e.g. "shop" becomes "Shop".
                holder.nameView.setText(Character.toUpperCase(model.getTo_user().charAt(0)) + model.getTo_user().substring(1));

                // The paid and yet-to-pay block is shown only for usertype "5" or "3"; the debit
                // check below can still hide it.
                if (Myfunctions.getSharedpreference(context, "usertype", "").equals("5") || Myfunctions.getSharedpreference(context, "usertype", "").equals("3")) {
                    holder.dseLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.dseLayout.setVisibility(View.GONE);
                }

                holder.dateView.setText(Myfunctions.dateTimeMonth(model.getDate_time()));
                holder.userTypeView.setText(model.getUser_type());
                // Paid and yet-to-pay texts are set on every bind, so a recycled row that showed a
                // reversal amount gets its yet-to-pay text back.
                holder.paidView.setText("Paid : \u20B9 " + model.getPaid_amount());
                holder.yetToPayView.setText("YetToPay : \u20B9 " + model.getBalance_amount());

                // payment_status codes "0" to "4" each map to a label and colour; "0" and "1" both
                // use the same green.
                if (model.getPayment_status().equals("0")) {
                    holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                    holder.statusView.setText("PENDING");
                } else if (model.getPayment_status().equals("2")) {

                    holder.statusView.setText("FAILED");
                    holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                } else if (model.getPayment_status().equals("1")) {
                    holder.statusView.setText("SUCCESS");
                    holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));


                } else if (model.getPayment_status().equals("3")) {
                    holder.statusView.setText("WAITING");
                    holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));


                } else if (model.getPayment_status().equals("4")) {
                    holder.statusView.setText("REVERSAL");
                    // For a reversal, the yet-to-pay line shows the reversed amount instead.
                    holder.yetToPayView.setText("Reversed : \u20B9 " + model.getRetailer_reversal_amount());
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));

                }

                // type "1" shows CREDIT and "2" DEBIT. This runs after the usertype check, so
                // debit rows always hide the paid block, whatever the usertype.
                if (model.getType().equals("1")) {
                    holder.payModeView.setText("CREDIT");
                } else if (model.getType().equals("2")) {
                    holder.payModeView.setText("DEBIT");
                    holder.dseLayout.setVisibility(View.GONE);
                }


                holder.amountView.setText("\u20B9 " + model.getAmount());

            }
        }


        @Override
        public MemberListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View itemView = inflater.inflate(R.layout.sales_history_adapter, parent, false);
            MemberListAdapter.ViewHolder viewHolder = new MemberListAdapter.ViewHolder(itemView);
            return viewHolder;
        }


    }


    /**
     * Called once, when the adapter is first set. It installs the layout animation, refreshes the
     * data and schedules the animation for the next layout pass.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(SalesHistoryActivity.this, R.anim.layout_up_to_down);

        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the user picker and 2 the receiver picker. Both open
        // SearchViewActivity with a list of names, and the chosen name comes back as "result".
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                userInput.setText(result);
                if (Myfunctions.getSharedpreference(SalesHistoryActivity.this, "usertype", "").equals("9")) {

                    // Names are compared ignoring case and the loop does not stop at a match, so
                    // with duplicate names the id of the last match is kept.
                    for (int i = 0; i < clusterUsers.size(); i++) {
                        if (result.equalsIgnoreCase(clusterUsers.get(i).getUserName())) {
                            userId = clusterUsers.get(i).getUserId();
                        }
                    }
                } else {

                    // Each matching sender also starts a load of that sender's receivers.
                    for (int i = 0; i < fromMembers.size(); i++) {
                        if (result.equalsIgnoreCase(fromMembers.get(i).getName())) {
                            userId = fromMembers.get(i).getUserid();
                            callToReceiver(fromMembers.get(i).getUserid(), fromMembers.get(i).getUsertype());
                        }
                    }
                }
            }
        }

        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                receiverInput.setText(result);
                // Same name-to-id lookup for the receiver, again keeping the last match.
                for (int i = 0; i < receivers.size(); i++) {
                    if (result.equalsIgnoreCase(receivers.get(i).getName())) {
                        receiverId = receivers.get(i).getUserid();
                    }
                }
            }
        }
    }


    // loads the receivers for the selected sender
    private void callToReceiver(String userId, String userType) {

        // Rebuilds receiverNames from the server's list for the chosen sender. The click handler
        // on receiverInput is installed only after a successful response, so until then the
        // receiver field does nothing.
        progressDialog.show();
        Log.e("disty_id_dse", userId + "dfjndk");

        Myfunctions.getApi().salestouser(token, userId).enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();

                try {
                    // Status 1 is success, 0 shows nothing, -1 signs the user out, and any other
                    // value shows the server message.
                    if (response.body().getStatus() == 1) {
                        receiverNames.clear();
                        receiverNames.add("Select Receiver");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            receiverNames.add(response.body().getMemberslist().get(i).getName());
                        }
                        receivers.addAll(response.body().getMemberslist());

                        receiverInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(SalesHistoryActivity.this, SearchViewActivity.class).putStringArrayListExtra("list", receiverNames).putExtra("title", "Select Receiver"), 2);

                            }
                        });
                    } else {
                        if (response.body().getStatus() == 0) {

                        } else {
                            // The saved token is emptied and LoginActivity starts as a new task
                            // with the back stack cleared; the server message is then shown.
                            if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(SalesHistoryActivity.this, "token", "");
                                    startActivity(new Intent(SalesHistoryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception e) {
                                }
                                Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body or its list is missing, e.g. on an HTTP error response
                    // where Retrofit's body() returns null.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    Toast.makeText(SalesHistoryActivity.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                // On a network failure the dialog closes and no state changes.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void callclusterusers() {

        // Loads the cluster users for usertype "9", replacing the previous names and entries, and
        // only then makes userInput open the picker.
        progressDialog.show();

        Myfunctions.getApi().clusteruserlist(token).enqueue(new Callback<ClusterMemberResponse>() {
            @Override
            public void onResponse(Call<ClusterMemberResponse> call, Response<ClusterMemberResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        clusterUsers.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getClusteruserlist().size(); i++) {
                            userNames.add(response.body().getClusteruserlist().get(i).getUserName());
                        }
                        clusterUsers.addAll(response.body().getClusteruserlist());

                        userInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(SalesHistoryActivity.this, SearchViewActivity.class).putStringArrayListExtra("list", userNames).putExtra("title", "Select User"), 1);

                            }
                        });
                    } else {
                        if (response.body().getStatus() == 0) {
                            // Here a status of 0 shows an alert dialog rather than a toast.
                            Myfunctions.alert(SalesHistoryActivity.this, "Failed", response.body().getMsg());

                        } else {
                            if (response.body().getStatus() == -1) {
                                // Status -1 clears the token and restarts at LoginActivity without
                                // showing a message.
                                Myfunctions.setSharedpreference(SalesHistoryActivity.this, "token", "");
                                startActivity(new Intent(SalesHistoryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                            } else {
                                Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(SalesHistoryActivity.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ClusterMemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    // loads a page of the sales history
    private void callstateservice() {
        try {
            // loading is raised before the request and lowered in both callbacks, so the scroll
            // listener cannot stack requests.
            loading = true;
            // Reads and clears the scroll flag, so the callbacks below know whether this request
            // stepped the page forward. Loads started by refresh, the filter sheet or onRestart
            // never undo the page.
            final boolean pageAdvanced = nextPageRequested;
            nextPageRequested = false;

            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);


            String st = Myfunctions.getSharedpreference(this, "token", "");
            // This reads the token from preferences again instead of using the token field, so a token
            // saved after onCreate is picked up.
            Myfunctions.getApi().saleshistory(st, currentPage, startDate, endDate, userId, receiverId).enqueue(new Callback<SalesHistoryResponse>() {
                @Override
                public void onResponse(Call<SalesHistoryResponse> call, Response<SalesHistoryResponse> response) {
                    loading = false;
                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {

                            if (response.body().getSales() != null) {

                                // Only a page-1 response clears the list and sets the total, so a
                                // reset that sets currentPage to 1 replaces the list rather than
                                // appending to it.
                                if (currentPage == 1) {
                                    sales.clear();
                                    // total_amount is parsed as a double and formatted by
                                    // convert_money_view; a value that is not a number throws into
                                    // the catch below.
                                    total_purchase.setText("Total Sales Amount : " + "\u20B9" + " " + Myfunctions.convert_money_view(Double.parseDouble(response.body().getTotal_amount())));
                                }
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page number and page count replace the local
                                // values, so paging follows the page that actually came back.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                sales.addAll(response.body().getSales());
                                // The adapter is built only once, over the sales list; later pages
                                // only need a notify.
                                if (adapter == null) {
                                    adapter = new MemberListAdapter(SalesHistoryActivity.this, sales);
                                    recycler_view.setAdapter(adapter);
                                    animation();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();

                                }
                            }

                        } else {
                            if (response.body().getStatus() == 0) {
                                // Status 0 with no sales counts as an empty result: the total goes
                                // back to 0 and the empty-state text replaces the list.
                                if (response.body().getSales() == null) {

                                    total_purchase.setText("Total Sales Amount : " + "\u20B9" + " " + 0);
                                    no_data.setVisibility(View.VISIBLE);
                                    recycler_view.setVisibility(View.GONE);

                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                // Same sign-out handling as the member requests: the token is
                                // cleared and LoginActivity opens as a new task.
                                if (response.body().getStatus() == -1) {
                                    try {
                                        Myfunctions.setSharedpreference(SalesHistoryActivity.this, "token", "");
                                        startActivity(new Intent(SalesHistoryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                                    } catch (Exception e) {
                                    }

                                } else {
                                    Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // A missing body on a scroll-driven request undoes the page step, as
                        // onFailure does.
                        if (response.body() == null && pageAdvanced) {
                            currentPage = currentPage - 1;
                            pageLimit = pageLimit - 10;
                        }
                    }
                }

                @Override
                public void onFailure(Call<SalesHistoryResponse> call, Throwable t) {
                    loading = false;
                    progressDialog.dismiss();
                    // Example: scrolling asked for page 3 with pageLimit 30. On failure these fall
                    // back to 2 and 20, so the next scroll past row index 19 asks for page 3
                    // again.
                    if (pageAdvanced) {
                        currentPage = currentPage - 1;
                        pageLimit = pageLimit - 10;
                    }

                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Coming back to this screen reloads from page 1 with the same filters.
     */
    @Override
    protected void onRestart() {
        // pageLimit goes back to 10 together with the page, matching the single page the reload
        // will show.
        currentPage = 1;
        pageLimit = 10;
        callstateservice();
        super.onRestart();
    }

    // loads the senders for the filter
    private void callmemberservice() {
        // Loads the senders into userNames and fromMembers, rebuilding userNames with its
        // placeholder first, and only then makes userInput open the picker.
        progressDialog.show();

        Myfunctions.getApi().salesfromuser(token).enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        userNames.add("Select From User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            userNames.add(response.body().getMemberslist().get(i).getName());
                        }
                        fromMembers.addAll(response.body().getMemberslist());

                        userInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(SalesHistoryActivity.this, SearchViewActivity.class).putStringArrayListExtra("list", userNames).putExtra("title", "Select From User"), 1);

                            }
                        });
                    } else {
                        if (response.body().getStatus() == 0) {
                            // Status 0 shows the server message as a toast.
                            Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(SalesHistoryActivity.this, "token", "");
                                    startActivity(new Intent(SalesHistoryActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception e) {
                                }
                                Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(SalesHistoryActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(SalesHistoryActivity.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }


    //csv
    private void callcsv() {
        try {
            // Asks the server for a CSV of the sales that match the current filters, with no page
            // number, and hands the returned path to DownloadManager.
            progressDialog.show();


            Myfunctions.getApi().exportsales(token, startDate, endDate, userId, receiverId).enqueue(new Callback<SalesHistoryResponse>() {
                @Override
                public void onResponse(Call<SalesHistoryResponse> call, Response<SalesHistoryResponse> response) {
                    loading = false;
                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {

                            // Makes sure a Reports folder exists under external storage for the
                            // destination used on older releases below.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // csv_url is appended to a fixed base address to form the link; its
                            // last path segment becomes the saved file name.
                            Uri uri = Uri.parse("https://downloads.example" + response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(uri);

                            // The system notification stays visible during the download and after
                            // it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 the file goes to the public Downloads folder; on
                            // Android 9 and below it goes to the Reports folder.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(SalesHistoryActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A missing body or field ends here with only a console line; a status
                        // other than 1 shows nothing.
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<SalesHistoryResponse> call, Throwable t) {
                    loading = false;
                    progressDialog.dismiss();

                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like Back.
        onBackPressed();
        return true;
    }

    /**
     * Builds the single progress dialog shared by all requests. It cannot be cancelled, so it
     * stays until a callback or catch block dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View sheetView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(sheetView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
