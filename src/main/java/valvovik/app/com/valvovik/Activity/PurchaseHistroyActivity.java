/*
 * Shows a paged list of purchase records fetched through Retrofit, with a running total amount, a
 * bottom-sheet filter for date range and user, and a CSV export handed to the system
 * DownloadManager. onCreate binds the views, builds the shared progress dialog, loads page 1
 * through callstateservice, and installs the listeners for export, pull-to-refresh, filter and
 * scrolling. The fields startDate, endDate, selectedUserId, currentPage, pageSize and loading
 * carry the current query and paging state between those listeners and the network callbacks. The
 * purchases list is the one list the adapter renders. The filter's user list comes from
 * callclusterusers or callmemberservice depending on the stored "usertype", and the user's pick
 * comes back through onActivityResult under request code 1, where it sets selectedUserId for later
 * queries.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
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
import valvovik.app.com.valvovik.Response.PurchaseHistoryListResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in fields rather than locals because anonymous listeners and Retrofit
 * callbacks created at different times all read and write it.
 */
public class PurchaseHistroyActivity extends MyBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;

    @BindView(R.id.total_purchase)
    TextView total_purchase;

    /**
     * Read once in onCreate and used by the two user-list calls; callcsv and callstateservice each
     * read the token from preferences again into a local of the same name.
     */
    String token;
    LinearLayoutManager layoutManager;
    MemberListAdapter adapter;
    Dialog progressDialog;

    private EditText fromDate, toDate;
    EditText rechargeTypeInput, operatorInput, usernameInput;
    private ArrayAdapter<String> dataAdapterOperator;

    TextView filterTitle;
    EditText mobileNoInput;
    TextView serviceLabel, mobileLabel, typeLabel;
    /**
     * True while a list page or export request is in flight; the scroll listener checks it so that
     * one scroll gesture does not fire several page requests.
     */
    boolean loading;
    /**
     * Page number sent to the server. A successful response overwrites it with the server's own
     * page number, and a failed request on a page above 1 rolls it back by one.
     */
    Integer currentPage = 1;
    /**
     * Set only from a successful response that carries purchases; the scroll listener compares it
     * with currentPage to decide whether another page exists.
     */
    Integer totalPages;

    String startDate = "", endDate = "";

    /**
     * Not sent to the server; it is a scroll threshold in items that grows by 10 each time a
     * next-page load is triggered and returns to 10 whenever the query restarts.
     */
    int pageSize = 10;
    /**
     * The same list object is handed to MemberListAdapter, so adding to or clearing it here and
     * then calling notifyDataSetChanged is how rows change.
     */
    List<PurchaseHistoryListResponse.purchase> purchases = new ArrayList<>();
    /**
     * Stays empty until a user is picked in the filter; it is sent unchanged with both the list
     * and export requests, and refresh resets it to empty.
     */
    String selectedUserId = "";
    /**
     * Holds a "Select User" placeholder first and then the names in server order; it is the list
     * passed to the search picker.
     */
    ArrayList<String> userNames = new ArrayList<>();
    ArrayList<ClusterMemberResponse.ClusteruserlistBean> clusterUsers = new ArrayList<>();
    ArrayList<UserListResponse.getuserdetails> memberUsers = new ArrayList<>();

    /**
     * Loads the users available to user type "9" and arms the username field to open the search
     * picker with them. The progress dialog is shown before the call and dismissed in both
     * callbacks.
     */
    private void callclusterusers() {
        progressDialog.show();
        Myfunctions.getApi().clusteruserlist(token).enqueue(new Callback<ClusterMemberResponse>() {
            @Override
            public void onResponse(Call<ClusterMemberResponse> call, retrofit2.Response<ClusterMemberResponse> response) {
                progressDialog.dismiss();

                try {

                    // Status 1 is success, 0 is a failure with a message, and -1 means the session
                    // is no longer valid. Any exception while handling the response, including a
                    // missing body, lands in the empty catch below after the dialog is already
                    // dismissed.
                    if (response.body().getStatus() == 1) {


                        // Both lists are cleared before refilling, because this runs every time
                        // the filter sheet opens.
                        userNames.clear();
                        clusterUsers.clear();

                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getClusteruserlist().size(); i++) {
                            userNames.add(response.body().getClusteruserlist().get(i).getUserName());

                        }

                        clusterUsers.addAll(response.body().getClusteruserlist());

                        // The click listener is attached only after the names have arrived, so
                        // tapping the field before the response does nothing.
                        usernameInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker returns the chosen name in the "result" extra under
                                // request code 1, which onActivityResult handles.
                                startActivityForResult(new Intent(PurchaseHistroyActivity.this, SearchViewActivity.class)

                                        .putStringArrayListExtra("list", userNames)
                                        .putExtra("title", "Select User"), 1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(PurchaseHistroyActivity.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {

                        // The stored token is blanked before the login screen starts, and the
                        // clear-task flags remove this screen from the back stack.
                        Myfunctions.setSharedpreference(PurchaseHistroyActivity.this, "token", "");
                        startActivity(new Intent(PurchaseHistroyActivity.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        Toast.makeText(PurchaseHistroyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }

            }

            // On a network failure only the dialog is dismissed, so the username field keeps no
            // click listener for this sheet.
            @Override
            public void onFailure(Call<ClusterMemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Asks the server to export purchases using the same startDate, endDate and selectedUserId
     * filter as the list, then queues a download of the returned file path. The export button
     * calls this only after the write-storage permission check passes.
     */
    private void callcsv() {
        try {

            progressDialog.show();

            String token = Myfunctions.getSharedpreference(PurchaseHistroyActivity.this, "token", "");

            // Setting loading here also pauses scroll paging until the export response or failure
            // clears it.
            loading = true;
            Myfunctions.getApi().exportpurchase(token, startDate, endDate, selectedUserId).enqueue(new Callback<PurchaseHistoryListResponse>() {
                @Override
                public void onResponse(Call<PurchaseHistoryListResponse> call, retrofit2.Response<PurchaseHistoryListResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {

                            String WhatToDownlaod = "/Kansas";
                            // A folder under the external storage root is created when it is
                            // missing; it is the download destination on older releases.
                            String FolderLocation = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File folder = new File(FolderLocation);

                            if (!folder.exists()) {
                                folder.mkdirs();
                            }

                            if (folder.exists()) {
                            } else
                                folder.mkdirs();


                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            // The server returns a relative csv_url, which is appended to a fixed
                            // base address to form the download URI.
                            Uri uri = Uri.parse("https://portal.example" + response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 (API 28) the file goes to the public Downloads
                            // directory; on 9 and below it goes to the folder prepared above. In
                            // both cases the file name is the URI's last segment, so a path ending
                            // "/exports/report.csv" is saved as "report.csv".
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }else {
                                request.setDestinationInExternalPublicDir( WhatToDownlaod , uri.getLastPathSegment());
                            }
                            // DownloadManager carries out the download in the background and posts
                            // a notification when it completes, so this callback returns right
                            // after queueing.
                            downloadManager.enqueue(request);

                            Toast.makeText(PurchaseHistroyActivity.this, "Downloading...", Toast.LENGTH_SHORT).show();


                        } else if (response.body().getStatus() == 0) {


                        }


                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);


                    }

                }

                @Override
                public void onFailure(Call<PurchaseHistoryListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * Loads the user list used when the stored user type is not "9", passing the fixed argument
     * "1". It fills userNames with the placeholder and then the names, and arms operatorInput to
     * open the search picker.
     */
    private void callmemberservice() {
        progressDialog.show();
        Myfunctions.getApi().getuserlistpurchase(token, "1").enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, retrofit2.Response<UserListResponse> response) {
                progressDialog.dismiss();

                try {

                    if (response.body().getStatus() == 1) {


                        // Only userNames is cleared here; memberUsers is appended to, and
                        // onActivityResult scans it by name.
                        userNames.clear();

                        userNames.add("Select User");

                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {

                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());

                        }

                        memberUsers.addAll(response.body().getGetuserdetails());

                        // The picker opened from this field reports back under the same request
                        // code 1 as the cluster picker; onActivityResult tells the two apart by
                        // user type, not by request code.
                        operatorInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(PurchaseHistroyActivity.this, SearchViewActivity.class)

                                        .putStringArrayListExtra("list", userNames)
                                        .putExtra("title", "Select User"), 1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(PurchaseHistroyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        // Session expiry: the token is blanked and login starts with a cleared
                        // task, and the server's message is still toasted afterwards.
                        try {

                            Myfunctions.setSharedpreference(PurchaseHistroyActivity.this, "token", "");
                            startActivity(new Intent(PurchaseHistroyActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(PurchaseHistroyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(PurchaseHistroyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

                }

            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests one page of purchase history for currentPage and the current filters, then merges
     * it into purchases. Page 1 replaces the list and the total, while later pages append. It is
     * called from onCreate, refresh, the filter's Go button and the scroll listener.
     */
    private void callstateservice() {
        try {

            progressDialog.show();
            loading = true;

            String token = Myfunctions.getSharedpreference(PurchaseHistroyActivity.this, "token", "");

            Myfunctions.getApi().purchasehistory(token, currentPage, startDate, endDate, selectedUserId).enqueue(new Callback<PurchaseHistoryListResponse>() {
                @Override
                public void onResponse(Call<PurchaseHistoryListResponse> call, retrofit2.Response<PurchaseHistoryListResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {


                            if (response.body().getPurchase()!=null) {

                                recycler_view.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);

                                // The server's page number and page count override local values,
                                // so the scroll listener always compares against what the server
                                // reported.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();

                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                // A first page means a new query, so old rows are dropped and the
                                // total label is rebuilt. total_amount arrives as a string and is
                                // parsed to double before formatting, so "1500.5" is passed as
                                // 1500.5.
                                if (currentPage == 1) {

                                    purchases.clear();

                                    total_purchase.setText("Total Purchase Amount : \u20B9 " + Myfunctions.convert_money_view(Double.parseDouble(response.body().getTotal_amount())));
                                }

                                purchases.addAll(response.body().getPurchase());

                                // The adapter is created only once, on the first data, and that is
                                // the only time the layout animation runs; later pages and queries
                                // just notify the adapter.
                                if (adapter == null) {

                                    adapter = new MemberListAdapter(PurchaseHistroyActivity.this, purchases);
                                    recycler_view.setAdapter(adapter);
                                    animation();
                                    adapter.notifyDataSetChanged();
                                } else {

                                    adapter.notifyDataSetChanged();
                                }


                            }


                        } else if (response.body().getStatus() == 0) {

                            // Status 0 with no purchases means the query matched nothing: the
                            // total is reset to 0 and the empty-state text replaces the list.
                            if (response.body().getPurchase() == null) {
                                total_purchase.setText("Total Purchase Amount : \u20B9 " + 0);
                                no_data.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);

                                adapter.notifyDataSetChanged();
                            }




                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(PurchaseHistroyActivity.this, "token", "");
                                startActivity(new Intent(PurchaseHistroyActivity.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(PurchaseHistroyActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // When the body is missing on a later page, the page and threshold are
                        // rolled back so the next scroll can request the same page again. For
                        // example, page 3 with threshold 30 becomes page 2 with threshold 20.
                        if (response.body() == null && currentPage > 1) {
                            currentPage = currentPage - 1;
                            pageSize = pageSize - 10;
                        }
                    }

                }

                @Override
                public void onFailure(Call<PurchaseHistoryListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    // Same rollback as the missing-body case: after a failed load of page 3 with
                    // threshold 30, the values return to 2 and 20, and loading is cleared so
                    // scrolling can retry.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                }
            });


        } catch (Exception e) {

        }
    }


    /**
     * Makes the toolbar's Up arrow act like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Sets up the screen and its listeners. The order matters: progress_alert must run before
     * callstateservice, because every request shows progressDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_history);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Shows a zero total until the first page response sets the real amount.
        total_purchase.setText("Total Purchase Amount : \u20B9 " + 0);

        token = Myfunctions.getSharedpreference(PurchaseHistroyActivity.this, "token", "");

        // The first load runs with empty dates and no selected user.
        callstateservice();

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A result of 0 means PERMISSION_GRANTED. Otherwise the request is made with code
                // 101 and this click returns without exporting, so export starts only on a tap
                // made after the permission is granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

                    return;
                }

                callcsv();
            }
        });


        // Pull-to-refresh drops every filter and restarts paging at page 1. The swipe spinner is
        // hidden at once because the progress dialog shows progress instead, and the list is
        // cleared when the page-1 response arrives rather than here.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        startDate = "";
                        endDate = "";

                        selectedUserId = "";

                        currentPage = 1;
                        pageSize = 10;

                        swipeRefreshLayout.setRefreshing(false);
                        callstateservice();
                    }
                }
        );

        // Each tap inflates a new filter sheet and reassigns the input fields to its views. The
        // mobile, type, operator and recharge-type inputs are hidden, and the username field is
        // shown only for user type "9".
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LayoutInflater layoutInflater = (LayoutInflater)

                        getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupInputDialogView = layoutInflater.inflate(R.layout.pin_popup, null);

                View sheetView = layoutInflater.inflate(R.layout.purchase_filter, null);

                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(
                        PurchaseHistroyActivity.this, R.style.bottomSheet);

                mBottomSheetDialog.setContentView(sheetView);

                mBottomSheetDialog.setCancelable(true);

                mBottomSheetDialog.setCanceledOnTouchOutside(true);

                mBottomSheetDialog.show();

                mobileNoInput = (EditText) sheetView.findViewById(R.id.etMobileNo);
                filterTitle = (TextView) sheetView.findViewById(R.id.tvFilterTitle);
                filterTitle.setText("Purchase report filter");
                serviceLabel = (TextView) sheetView.findViewById(R.id.tvSPinnerService);
                typeLabel = (TextView) sheetView.findViewById(R.id.tvspinnerType);
                mobileLabel = (TextView) sheetView.findViewById(R.id.tvMobno);
                fromDate = (EditText) sheetView.findViewById(R.id.from_date);
                toDate = (EditText) sheetView.findViewById(R.id.to_date);
                Button go = (Button) sheetView.findViewById(R.id.go);
                TextView usernameLabel = (TextView) sheetView.findViewById(R.id.tvspinUserName);
                usernameInput = (EditText) sheetView.findViewById(R.id.spinner_username);
                usernameLabel.setVisibility(View.GONE);
                usernameInput.setVisibility(View.GONE);
                rechargeTypeInput = (EditText) sheetView.findViewById(R.id.spinner_recharge_type);
                operatorInput = (EditText) sheetView.findViewById(R.id.spinner_operator);



                mobileNoInput.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                mobileLabel.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                operatorInput.setVisibility(View.GONE);

                ImageView close = (ImageView) sheetView.findViewById(R.id.close);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                    }
                });


                // One Calendar backs both date pickers, so the "to" picker opens at whatever date
                // was last chosen in the "from" picker and vice versa.
                final Calendar calendar = Calendar.getInstance();

                rechargeTypeInput.setVisibility(View.GONE);


                // User type "9" gets the cluster-user list and a visible username field; any other
                // type loads the member list instead.
                if (Myfunctions.getSharedpreference(PurchaseHistroyActivity.this, "usertype", "").equals("9")) {

                    serviceLabel.setText("User");
                    usernameLabel.setVisibility(View.VISIBLE);
                    usernameInput.setVisibility(View.VISIBLE);

                    callclusterusers();

                } else {

                    serviceLabel.setText("From");

                    callmemberservice();
                }


                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // DatePicker's month and Calendar.MONTH are both zero-based, so no
                                // shift is needed; month 0 prints as "01".
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the digits ASCII, so the yyyy-MM-dd string sent
                                // to the server does not depend on the device language.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        new DatePickerDialog(PurchaseHistroyActivity.this, date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        new DatePickerDialog(PurchaseHistroyActivity.this, date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                // Go reads both date fields as they stand, and an unpicked field sends an empty
                // string. It resets paging, empties the shown list at once, loads page 1, and
                // closes the sheet.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        startDate = fromDate.getText().toString();
                        endDate = toDate.getText().toString();

                        currentPage = 1;
                        pageSize = 10;
                        purchases.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callstateservice();

                        mBottomSheetDialog.dismiss();

                    }
                });
            }
        });

        // Infinite scroll that requests the next page once the last visible row reaches the
        // threshold, and only when the server reported more pages.
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite its name, this holds the index of the last visible row, not a count.
                int totalItemCount = layoutManager.findLastVisibleItemPosition();
                if (!loading) {
                    // load the next page once the list is scrolled near its end
                    if (totalItemCount + 2 > pageSize) {
                        loading = true;
                        pageSize = pageSize + 10;

                        if (recyclerView != null) {
                            if (totalPages > currentPage) {
                                currentPage = currentPage+1;
                                callstateservice();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the single non-cancelable progress dialog that every network call shows and
     * dismisses; it has to exist before any request runs.
     */
    public void progress_alert() {

        LayoutInflater layoutInflater = (LayoutInflater)

                getSystemService(LAYOUT_INFLATER_SERVICE);
        View sheetView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(sheetView);

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Applies the top-to-bottom layout animation and schedules it, so the rows animate in when the
     * adapter first binds.
     */
    public void animation() {
        LayoutAnimationController controller = null;

        controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);

        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Renders each purchase as a row. Its items field is the activity's purchases list itself, so
     * it has no copy to keep in sync.
     */
    public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.ViewHolder> {
        Context context;
        List<PurchaseHistoryListResponse.purchase> items = new ArrayList<>();

        public MemberListAdapter(Context context, List<PurchaseHistoryListResponse.purchase> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            if (items.get(position) != null) {
                final PurchaseHistoryListResponse.purchase model = items.get(position);

                // Upper-cases the first character of from_user and appends the user type in
                // parentheses, so "abc" with type "X" shows as "Abc (X)".
                holder.nameView.setText(Character.toUpperCase(
                        model.getFrom_user().charAt(0)) +
                        model.getFrom_user().substring(1) + " (" + model.getUser_type() + ")");

                // The dse layout is shown only for stored user type "4"; the debit branch further
                // down hides it again, and coming later it overrides this.
                if (Myfunctions.getSharedpreference(context, "usertype", "").equals("4")) {
                    holder.dseLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.dseLayout.setVisibility(View.GONE);
                }

                holder.paidAmountView.setText("Paid : \u20B9 " + model.getPaid_amount());
                holder.yetToPayView.setText("YetToPay : \u20B9 " + model.getBalance_amount());
                holder.dateView.setText(Myfunctions.dateTimeMonth(model.getDate_time()));
                holder.userTypeView.setText(model.getUser_type());


                // Payment status codes map to labels: "0" PENDING (green), "1" SUCCESS (green),
                // "2" FAILED (red), "3" WAITING (purple) and "4" REVERSAL (blue). Any other code
                // leaves the status view as it was last bound.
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
                    // For a reversal, the yet-to-pay line is replaced with the reversed amount.
                    holder.yetToPayView.setText("Reversed : \u20B9 " + model.getRetailer_reversal_amount());
                    holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                }
                // Stock type "1" is shown as CREDIT and "2" as DEBIT; any other value leaves the
                // pay-mode text as last bound.
                if (model.getStock_type().equals("1")) {
                    holder.payModeView.setText("CREDIT");
                } else if (model.getStock_type().equals("2")) {
                    holder.payModeView.setText("DEBIT");
                    holder.dseLayout.setVisibility(View.GONE);
                }
                holder.amountView.setText("\u20B9 " + model.getAmount());
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row reuses the sales_history_adapter layout, attached to the parent only by the
            // RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_history_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up each row's views once, so onBindViewHolder only sets text and visibility.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView mvImage;
            TextView nameView, statusView, amountView, dateView, userTypeView, payModeView, paidAmountView, yetToPayView;
            LinearLayout dseLayout;

            public ViewHolder(View itemView) {
                super(itemView);

                mvImage = (ImageView) itemView.findViewById(R.id.mvImage);
                nameView = (TextView) itemView.findViewById(R.id.mvName);
                userTypeView = (TextView) itemView.findViewById(R.id.mvUserType);
                statusView = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) itemView.findViewById(R.id.tvAmount);
                dateView = (TextView) itemView.findViewById(R.id.tvDate);
                yetToPayView = (TextView) itemView.findViewById(R.id.yet_to_pay);
                paidAmountView = (TextView) itemView.findViewById(R.id.paid_amount);
                payModeView = (TextView) itemView.findViewById(R.id.pay_mode);
                dseLayout = (LinearLayout) itemView.findViewById(R.id.dse_layout);


            }
        }
    }

    /**
     * Receives the name chosen in the search picker (request code 1). It shows the name in the
     * field matching the user type and sets selectedUserId from the first matching list by a
     * case-insensitive name comparison. The loop does not stop early, so the last match wins.
     * Picking the "Select User" placeholder matches no user and keeps the previous selectedUserId.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {

                String username = data.getStringExtra("result");

                if (Myfunctions.getSharedpreference(PurchaseHistroyActivity.this, "usertype", "").equals("9")) {
                    usernameInput.setText(username);
                    for (int i = 0; i < clusterUsers.size(); i++) {

                        if (username.equalsIgnoreCase(clusterUsers.get(i).getUserName())) {

                            selectedUserId = clusterUsers.get(i).getUserId();
                        }

                    }

                } else {

                    operatorInput.setText(username);
                    for (int i = 0; i < memberUsers.size(); i++) {

                        if (username.equalsIgnoreCase(memberUsers.get(i).getUser_name())) {

                            selectedUserId = memberUsers.get(i).getUser_id();
                        }

                    }

                }
            }
        }
    }
}
