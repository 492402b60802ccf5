/*
 * Shows a paged list of DTH refresh reports from a Retrofit API in a RecyclerView, along with
 * success and failed totals, a bottom-sheet filter and a CSV export through DownloadManager.
 * init() is the single loader. It reads the applied filter fields and currentPage, then either
 * replaces the list when page 1 comes back or appends to it. The filter sheet stages the user and
 * status picks and applies them on Search, while swipe-to-refresh clears every filter. Scrolling
 * near the end of the loaded rows raises currentPage and calls init() again, with the loading flag
 * and pageLimit stopping the scroll listener from asking for another page while one is pending.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.DthRefreshReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthRefreshReports extends Fragment {


    View rootView;
    Context context;


    /**
     * Applied filters. init() and export_csv() send these fields as they stand, so they change
     * only on Search, refresh, or (for operatorId) the service spinner and the sheet's close
     * button.
     */
    String dthRefNo = "";
    String fromDateText = "", toDateText = "", operatorId = "";
    String statusCode = "";
    String userId = "";
    /**
     * Kept in the same order as userNameList minus its placeholder, so a name picked in the search
     * screen can be mapped back to its user id.
     */
    List<UserListResponse.getuserdetails> userDetailsList = new ArrayList<>();
    /**
     * User id staged by onActivityResult. It becomes the applied userId only when Search is
     * pressed.
     */
    String selectedUserId = "";
    /**
     * ArrayList rather than List because it is passed to the search activity with
     * putStringArrayListExtra. Index 0 is the "Select User" placeholder.
     */
    ArrayList<String> userNameList = new ArrayList<String>();
    /**
     * Spinner labels: "Select Service" followed by the operator names in server order, so spinner
     * position i is operatorList entry i-1.
     */
    List<String> serviceNameList = new ArrayList<>();
    /**
     * The same list object is handed to the adapter, so clearing or extending it and calling
     * notifyDataSetChanged is how the rows change.
     */
    List<DthRefreshReportResponse.DthrefreshreportBean> reportList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    Pandapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Set only from a successful response. The scroll listener compares it with currentPage to
     * decide whether another page exists.
     */
    Integer totalPages;
    /**
     * An EditText used as a button. Its click listener is set only after the user list has loaded
     * and opens SearchViewActivity.
     */
    private EditText spinner_username;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a page request started by init() is pending. The scroll listener checks it so
     * that one scroll burst does not queue several page requests.
     */
    boolean loading;
    String token;
    Integer currentPage = 1;
    /**
     * Row count that should be loaded once the current page is in: 10 per page, so page 3 means
     * 30. It grows by 10 with each scroll-triggered page, shrinks by 10 when that page fails, and
     * goes back to 10 whenever paging restarts.
     */
    int pageLimit=10;


    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    private EditText dth_ref_no;
    private EditText txn_id;
    private Spinner  spinner_service_name;
    private EditText fromDate;
    private EditText toDate;
    /**
     * Status code staged by the status spinner and copied to statusCode on Search. It is reset to
     * "" each time the sheet opens.
     */
    String selectedStatus;
    String statusLabel;
    List<Operators.operators> operatorList = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator;
    private ArrayAdapter<String> Service_dataAdapter;

    /**
     * Non-cancelable dialog built by progress_alert(). It must exist before init() or export_csv()
     * runs, because both show it straight away.
     */
    Dialog progressDialog;


    /**
     * Asks the server for a CSV of the report under the currently applied filters, then hands the
     * returned path to DownloadManager. A status of 1 starts the download, 0 shows the server's
     * message, and any exception in handling the response shows a toast instead.
     */
    private void export_csv() {
        try {
            progressDialog.show();
            Call<BalanceHistoryExport> apiresponse = Myfunctions.getApi().exportdthrefreshreport(token, userId, dthRefNo, statusCode, fromDateText, toDateText, operatorId);
            apiresponse.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            String folder_main = "Kansas";

                            // Creates the app folder under the external storage root first,
                            // because on older releases the download is saved inside it.
                            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/" + folder_main + "/");
                            if (!f.exists()) {
                                f.mkdirs();

                            }
                            DownloadManager downloadmanager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            String BaseURL = "https://reports.example";
                            // The response gives only a path, which is appended to the fixed base
                            // URL. Its last segment becomes the saved file name.
                            Uri uri = Uri.parse(BaseURL + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android P the file goes to the public Downloads directory, and
                            // otherwise to the app folder created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/" + folder_main + "", uri.getLastPathSegment());
                            }
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable e) {
                    progressDialog.dismiss();

                    // Export does not set loading, so clearing it here only affects the scroll
                    // paging.
                    loading = false;


                }
            });


        } catch (Exception e) {

        }

    }

    /**
     * Stores CategoryId as a string argument under "Category_id".
     */
    public static DthRefreshReports newInstance(int CategoryId, String ActivityTitle) {
        DthRefreshReports fragment = new DthRefreshReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(CategoryId));
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Loads the top-to-bottom layout animation, refreshes the adapter and schedules the animation,
     * so the rows currently in reportList animate in on the next layout.
     */
    public void animation() {
        LayoutAnimationController controller = null;
        controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();

    }

    /**
     * Fetches the operator list with type "2" and fills the service spinner. Both serviceNameList
     * and operatorList are cleared before refilling, so opening the sheet again does not duplicate
     * entries.
     */
    public void callDthSrevice() {
        Call<Operators> apiresponse = Myfunctions.getApi().operatorsMobile(token, "2");

        apiresponse.enqueue(new Callback<Operators>() {
            @Override
            public void onResponse(Call<Operators> call, Response<Operators> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        serviceNameList.clear();
                        operatorList.clear();
                        // The placeholder goes in first, so it is position 0 and the service
                        // listener can treat it as "no operator".
                        serviceNameList.add("Select Service");


                        for (int i = 0; i < response.body().getOperators().size(); i++) {
                            serviceNameList.add(response.body().getOperators().get(i).getName());
                        }
                        operatorList.addAll(response.body().getOperators());
                        Service_dataAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, serviceNameList);
                        Service_dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);

                        // Setting a new adapter makes the spinner report a selection again
                        // (normally position 0). That runs the service listener, which may reset
                        // operatorId to "".
                        spinner_service_name.setAdapter(Service_dataAdapter);

                    }
                } catch (Exception e) {


                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<Operators> call, Throwable t) {
                t.printStackTrace();

            }
        });


    }

    /**
     * Loads the user names for the user filter. The picker is wired only inside the success
     * branch, so tapping the field before the list arrives, or after a failed load, does nothing.
     */
    public void callusername() {

        Call<UserListResponse> apiresponse = Myfunctions.getApi().getuserlist(token);
        apiresponse.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {

                try {
                    if (response.body().getStatus() == 1) {
                        userNameList.clear();
                        userDetailsList.clear();
                        userNameList.add("Select User");


                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNameList.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userDetailsList.addAll(response.body().getGetuserdetails());

                        spinner_username.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Request code 1 is the value onActivityResult checks. The search
                                // screen receives the full name list, including the "Select User"
                                // placeholder.
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list",userNameList)
                                        .putExtra("title","Select User"), 1);
                            }
                        });


                    }
                } catch (Exception e) {


                    System.out.println("MainActivity" + e);

                }

            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();


            }
        });
    }

    /**
     * Requests currentPage under the applied filters. On status 1 the server's page number and
     * page count replace the local ones: page 1 replaces the rows and totals, and later pages
     * append. Any other status empties the list and shows the server message.
     */
    public void init() {
        progressDialog.show();
        loading=true;
        Call<DthRefreshReportResponse> apiresponse = Myfunctions.getApi().dthrefreshreport(token, currentPage,userId,dthRefNo,statusCode,fromDateText,toDateText,operatorId);
        apiresponse.enqueue(new Callback<DthRefreshReportResponse>() {
            @Override
            public void onFailure(Call<DthRefreshReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // Undoes the page step taken by the scroll listener, so the next scroll asks for
                // the same page again. Page 1 is never stepped, so there is nothing to undo.
                if (currentPage > 1) {
                    currentPage--;
                    pageLimit = pageLimit - 10;
                }

            }

            @Override
            public void onResponse(Call<DthRefreshReportResponse> call, Response<DthRefreshReportResponse> response) {
                // Same rollback for a missing body. The null body then throws at getStatus()
                // below, and the catch shows the toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    pageLimit = pageLimit - 10;
                }
                loading=false;
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page number is trusted over the local counter, and reaching
                        // page 1 is what clears the old rows.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        if (reportList == null) {
                            reportList = new ArrayList<>();
                        }
                        if (currentPage == 1) {
                            reportList.clear();


                            // Totals come only with page 1. Later pages leave the figures shown
                            // from the first page as they are.
                            success_amount.setText("₹ " + response.body().getSuccess_amount());
                            failed_amount.setText("₹ " + response.body().getFailed_amount());






                        }
                        reportList.addAll(response.body().getDthrefreshreport());

                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), reportList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();

                        } else {
                            // The adapter already holds reportList, so this passes the same
                            // reference again before the refresh.
                            adapter.setDataList(reportList);
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        success_amount.setText("₹ 0");
                        failed_amount.setText("₹ 0");
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        // The adapter is dereferenced without a null check here, which relies on
                        // onCreateView having created it before init() first runs.
                        reportList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();

                }
            }
        });


    }

    /**
     * Receives the name picked in SearchViewActivity (request code 1), shows it in the field and
     * stages the matching user id. Names are compared case-insensitively, and with duplicate names
     * the last match wins. If nothing matches, selectedUserId keeps its earlier value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            if(resultCode == Activity.RESULT_OK){
                String result = data.getStringExtra("result");

                spinner_username.setText(result);

                for (int i = 0; i < userDetailsList.size(); i++) {
                    if (result.equalsIgnoreCase(userDetailsList.get(i).getUser_name())) {
                        selectedUserId = userDetailsList.get(i).getUser_id();
                    }
                }

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The application context is used for the layout manager, toasts and spinner adapters.
        // Dialogs and date pickers use getActivity(), because they need an Activity window.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);

        // Must run before init() just below, which shows progressDialog at once.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Gives the adapter the shared reportList, so the first init() response only has to fill
        // the list and notify.
        adapter = new Pandapter(getActivity(), reportList);
        mRecyclerView.setAdapter(adapter);


        init();

        // Pulling to refresh drops every applied filter and restarts at page 1. The swipe spinner
        // is hidden immediately because the progress dialog covers the wait.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reportList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageLimit=10;
                fromDateText = "";
                toDateText = "";
                operatorId = "";
                dthRefNo = "";
                statusCode = "";
                userId = "";
                swipeRefreshLayout.setRefreshing(false);
                init();

            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap inflates a fresh sheet and points the fragment's view fields at its
                // widgets, so the user and operator callbacks started next write into this sheet.
                View view = getLayoutInflater().inflate(R.layout.dth_refresh_report_filter, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                bottomSheetDialog.setContentView(view);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
                callusername();
                callDthSrevice();

                dth_ref_no = view.findViewById(R.id.dth_no);
                txn_id = view.findViewById(R.id.txn_id);
                Spinner spinner_status = view.findViewById(R.id.spinner_status);
                 spinner_username = view.findViewById(R.id.spinner_username);
                spinner_service_name = view.findViewById(R.id.spinner_service_name);
                fromDate = view.findViewById(R.id.from_date);
                toDate = view.findViewById(R.id.to_date);
                Button search = view.findViewById(R.id.search);

                // Staged picks start empty on every open. Pressing Search without choosing again
                // therefore clears the user and status filters.
                selectedUserId = "";
                selectedStatus = "";


                ImageView close = view.findViewById(R.id.close);
                // The service spinner changes operatorId directly, so its value on opening is
                // saved here for the close button to put back.
                final String openOperatorId = operatorId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing keeps the earlier filters and reloads page 1. init() clears and
                        // refills the list when page 1 comes back, so it is not cleared here.
                        bottomSheetDialog.dismiss();
                        operatorId = openOperatorId;
                        currentPage = 1;
                        pageLimit=10;
                        init();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on the current date. The same Calendar instance is then
                        // set to the picked day and formatted.
                        Calendar calendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker's monthOfYear is zero-based, the same as
                                // Calendar.MONTH, so it is passed through unchanged.
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // The pattern pads month and day to two digits, and Locale.US
                                // keeps the digits ASCII whatever the device locale. This is the
                                // text Search sends as the date filter.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(calendar.getTime()));


                            }

                        };


                        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));


                        datePickerDialog.show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as the from-date picker, writing into the to-date field. The
                        // two dates are not checked against each other.
                        Calendar calendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDate.setText(sdf.format(calendar.getTime()));


                            }

                        };


                        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();
                    }
                });



                // The status labels have to match the strings compared in the listener below,
                // because the code is chosen by label.
                ArrayList<String> status = new ArrayList<String>();

                status.add("Select Status");
                status.add("Success");
                status.add("Waiting");
                status.add("Failed");
                status.add("Pending");



                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, status);
                adapter.setDropDownViewResource(R.layout.spinner_row_item);
                spinner_status.setAdapter(adapter);
                spinner_status.setPrompt("Select Status");
                spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // Label-to-code mapping: Success 2, Failed 1, Pending 0, Waiting 3,
                        // placeholder "". These are the same codes the row adapter turns back into
                        // labels.
                        String selectedLabel = adapterView.getItemAtPosition(i).toString();

                        if (selectedLabel.equals("Success")){
                             selectedStatus = "2";
                        }
                        else if (selectedLabel.equals("Select Status")){
                            selectedStatus = "";

                        } else if (selectedLabel.equals("Pending")){
                            selectedStatus = "0";

                        }
                        else if (selectedLabel.equals("Failed")){
                             selectedStatus = "1";

                        }
                        else if (selectedLabel.equals("Waiting")){
                            selectedStatus = "3";

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        // Clears statusLabel only. selectedStatus keeps its last value.
                        statusLabel = "";
                    }
                });

                spinner_service_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        String label = adapterView.getItemAtPosition(i).toString();

                        // The placeholder clears the operator. Otherwise the id of the last
                        // operator with the same name is taken. This writes the field init() reads
                        // directly (closing the sheet puts it back), while the user and status
                        // picks are only staged until Search.
                        if (label.equals("Select Service")) {
                            operatorId = "";
                        } else {
                            for (int x = 0; x < operatorList.size(); x++) {
                                if (label.equals(operatorList.get(x).getName())) {

                                    operatorId = operatorList.get(x).getOperator_id();

                                }
                            }
                        }



                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Copies the staged and typed values into the applied filter fields, restarts
                // paging, empties the rows and reloads. The txn_id field is not read.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dthRefNo= dth_ref_no.getText().toString();
                        userId= selectedUserId;
                        statusCode= selectedStatus;
                        operatorId= operatorId;
                        fromDateText = fromDate.getText().toString();
                        toDateText = toDate.getText().toString();



                        currentPage = 1;
                        pageLimit=10;
                        reportList.clear();
                        // Qualified with the outer class because the status ArrayAdapter declared
                        // above is also named adapter in this scope.
                        DthRefreshReports.this.adapter.notifyDataSetChanged();
                        init();
                        bottomSheetDialog.dismiss();

                    }
                });


            }
        });

        // Export uses the applied filters, so values edited in an open sheet but not yet searched
        // are left out.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                export_csv();

            }
        });




        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleBlocks = 2;
                // Despite its name, this is the zero-based position of the last visible row.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                if(!loading) {
                    // With pageLimit 10, the last visible position 8 gives 10 > 10, which is
                    // false. Position 9 gives 11 > 10, which triggers. If no page is left, loading
                    // stays true, so later scrolls do nothing until init() runs again and clears
                    // it.
                    if ((visibleItemCount + visibleBlocks) > pageLimit) {
                        loading = true;
                        // load the next page when one is left
                        if (totalPages > currentPage) {
                            currentPage++;
                            init();
                            pageLimit=pageLimit+10;
                        }
                    }
                }

            }
        });




        return rootView;
    }
    /**
     * Builds the non-cancelable progress dialog from its layout. A failure while building it is
     * swallowed and leaves progressDialog unset.
     */
    public void progress_alert() {
        try {
            LayoutInflater factory1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View mView = factory1.inflate(R.layout.progress_alert_dialog, null);


            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(mView);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {


        }


    }

    /**
     * Binds report beans to list rows. It holds the list by reference and does not copy it, so
     * changes to reportList show after a notify.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        List<DthRefreshReportResponse.DthrefreshreportBean> dataList = new ArrayList<>();
        Context context;


        public Pandapter(Context context, List<DthRefreshReportResponse.DthrefreshreportBean> MainData) {
            this.context = context;
            this.dataList = MainData;

        }

        @Override
        public int getItemCount() {

            return dataList.size();
        }

        /**
         * Replaces the held reference only. The caller still has to notify.
         */
        public void  setDataList(List<DthRefreshReportResponse.DthrefreshreportBean> newDataList) {
            this.dataList = newDataList;

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView userNameView,refNoView, dthNoView, operatorView,
                    dateView, amountView, rechargeTypeView, statusView;

            public ViewHolder(View view) {
                super(view);


                userNameView = (TextView) view.findViewById(R.id.user_name);
                operatorView = (TextView) view.findViewById(R.id.operator);
                dthNoView = (TextView) view.findViewById(R.id.dth_no);
                dateView = (TextView) view.findViewById(R.id.date);
                refNoView = (TextView) view.findViewById(R.id.refNo);
                amountView = (TextView) view.findViewById(R.id.amount);
                rechargeTypeView = (TextView) view.findViewById(R.id.recharge_type);
                statusView = (TextView) view.findViewById(R.id.status);


            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            final DthRefreshReportResponse.DthrefreshreportBean model = dataList.get(position);

            // Upper-cases the first character of the user name and keeps the rest as it is.
            holder.userNameView.setText(Character.toUpperCase(model.getUserName().charAt(0)) + model.getUserName().substring(1));
            holder.refNoView.setText("Ref : " + model.getReferenceNo());

            // An empty DTH number is shown as "NA".
            if(model.getDthNo().equals("")){
                holder.dthNoView.setText("DTH No: "+"NA");

            }
            else {

                holder.dthNoView.setText("DTH No: "+model.getDthNo());
            }
            holder.dateView.setText("Date : "+ Myfunctions.dateTimeMonth(model.getRechargeDate()));

            holder.amountView.setText("₹ " + model.getAmount());
            holder.operatorView.setText(model.getOperatorName());
            // Recharge type "1" shows WEB, "2" shows SMS, and every other value shows APP.
            if(model.getRechargeType().equals("1")){
                holder.rechargeTypeView.setText("WEB");

            }else if(model.getRechargeType().equals("2")){
                holder.rechargeTypeView.setText("SMS");

            }
            else {
                holder.rechargeTypeView.setText("APP");

            }

            // The text is cleared first because holders are reused. A status code other than 0 to
            // 3 therefore shows blank text and does not keep the previous row's label.
            holder.statusView.setText("");
            if(model.getRechargeStatus().equals("0")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");
            }
            if(model.getRechargeStatus().equals("1")){
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

            }
            if(model.getRechargeStatus().equals("2")){
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));

            }
            if(model.getRechargeStatus().equals("3")){
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));

            }


        }


        @NonNull
        @Override
        public Pandapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent with attachToRoot false, so the row gets its layout
            // params and the RecyclerView attaches it itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dth_refresh_report_listitems, parent, false);
            return new Pandapter.ViewHolder(view);

        }
    }

}
