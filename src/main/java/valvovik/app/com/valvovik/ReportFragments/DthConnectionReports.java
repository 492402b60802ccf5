/*
 * Shows a paged, filterable list of DTH connection report rows fetched through the app's Retrofit
 * API, along with success and failed totals, and can export the same filtered report as a CSV
 * download. onCreateView wires up the list, then init requests one page using the applied filter
 * fields. Scrolling near the end requests the next page, pull-to-refresh clears the filters and
 * reloads page 1, and the filter bottom sheet copies its choices into those fields before
 * reloading page 1. The shared loading flag and the currentPage and pageSize counters stop the
 * scroll listener from starting a second page request while one is in flight.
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
import android.util.Log;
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
import valvovik.app.com.valvovik.Response.DTH_REPORTS;
import valvovik.app.com.valvovik.Response.DthNewConnectionResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment state: reportBeans is the single list the adapter shows and is filled page by page; the
 * applied filter strings go with every report and export call; progressDialog, built by
 * progress_alert, covers both kinds of request.
 */
public class DthConnectionReports extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    Pandapter adapter;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Set true when a report or export request starts and false when it answers or fails; the
     * scroll listener fetches no new page while it is true.
     */
    boolean loading;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    Dialog progressDialog;
    private ArrayAdapter<String> dataAdapterOperator;
    private ArrayAdapter<String> Service_dataAdapter;
    private EditText toDate;
    private EditText fromDate;
    /**
     * Applied filters sent to the server, where an empty string means that filter is not set.
     * Swipe refresh resets all six to empty, and Search fills them from the sheet.
     */
    String referenceNo = "", fromDateValue = "", toDateValue = "", statusFilter = "", userId = "", serviceId = "";
    private EditText dth_ref_no, txn_id,spinner_username;
    private Spinner spinner_service_name;
    Context appContext;
    String token;
    View rootView;
    List<UserListResponse.getuserdetails> userList = new ArrayList<>();
    List<Operators.operators> operatorList = new ArrayList<>();
    /**
     * Choices made inside the filter sheet; they become applied filters only when Search is
     * tapped, so closing the sheet with its close button leaves the current report unchanged.
     */
    String selectedUserId = "", selectedStatusCode, statusLabel, selectedServiceId = "";
    /**
     * Index 0 holds a placeholder, so the name at position i here belongs to userList entry i - 1;
     * serviceNames and operatorList have the same offset.
     */
    ArrayList<String> usernames = new ArrayList<>();
    List<String> serviceNames = new ArrayList<>();
    List<DthNewConnectionResponse.DthconnectionreportBean> reportBeans = new ArrayList<>();
    /**
     * currentPage is the 1-based page last requested or returned; totalPages comes from the first
     * successful response and is compared with currentPage before more pages are fetched.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Item count the scroll position must pass before the next page is requested; it grows by 10
     * with each page fetch and shrinks by 10 when a page request fails, moving in step with
     * currentPage.
     */
    int pageSize = 10;

    /**
     * Asks the server for a CSV of the applied filters, the same ones init sends but without a
     * page number, and on status 1 hands the returned path to the system DownloadManager, which
     * saves the file and shows a download notification. Any error, whether from the call or from
     * handling the response, dismisses the dialog, clears loading and shows the same failure
     * toast.
     */
    private void export_csv() {
        try {
            Log.e("CurrentPageno", "" + currentPage);
            progressDialog.show();
            String Token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            loading = true;
            Call<DTH_REPORTS> mobileResponse = Myfunctions.getApi().exportdthconnectionreport(Token, userId, referenceNo, statusFilter, fromDateValue, toDateValue, serviceId);
            mobileResponse.enqueue(new Callback<DTH_REPORTS>() {
                @Override
                public void onResponse(Call<DTH_REPORTS> call, Response<DTH_REPORTS> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        // A null body throws here and lands in the catch below, which shows the
                        // failure toast.
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");
                            // Makes sure a Reports folder exists on external storage before the
                            // download is queued.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String filepath = file.toString();
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            DownloadManager downloadmanager = (DownloadManager) appContext
                                    .getSystemService(Context.DOWNLOAD_SERVICE);
                            // The full URL is a fixed base followed by the csv_url path from the
                            // response; its last path segment becomes the saved file name.
                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            // Above API 28 (Android 10 and later) the file goes to the public
                            // Downloads folder; on older versions it goes to a Reports folder at
                            // the root of external storage.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }
                         else {
                            request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                        }
                            // enqueue returns as soon as the download is queued, so the toast
                            // confirms only that it started, not that it finished.
                            downloadmanager.enqueue(request);
                            android.widget.Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        } else {
                            android.widget.Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        android.widget.Toast.makeText(getActivity(), "Unable to download the report", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<DTH_REPORTS> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    android.widget.Toast.makeText(getActivity(), "Unable to download the report", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            loading = false;
            android.widget.Toast.makeText(getActivity(), "Unable to download the report", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Stores pos as a string under Category_id in the arguments bundle; Title is not stored.
     */
    public static DthConnectionReports newInstance(int pos, String Title) {

        DthConnectionReports fragmentFirst = new DthConnectionReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(pos));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    /**
     * Attaches the top-to-bottom layout animation, refreshes the adapter and schedules the
     * animation so the rows animate in on the next layout pass; mRecyclerView and adapter must
     * both be non-null.
     */
    public void animation() {
        LayoutAnimationController controller = null;

        controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Loads the operator list and fills the open filter sheet's service spinner with a leading
     * "Select Service" entry; operatorList keeps the matching objects so a chosen name can be
     * turned back into an operator id. The callback writes to spinner_service_name, so that field
     * must already point at the current sheet's spinner, which the filter click handler assigns in
     * the same click.
     */
    public void callDthSrevice()
    {
        Call<Operators> mobileResponse = Myfunctions.getApi().operatorsMobile(token,"2");
        mobileResponse.enqueue(new Callback<Operators>() {
            @Override
            public void onResponse(Call<Operators> call, Response<Operators> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        // Both lists are cleared first because the sheet can be opened many times
                        // and each opening reloads them.
                        serviceNames.clear();
                        operatorList.clear();
                        serviceNames.add("Select Service");
                        for (int i = 0; i < response.body().getOperators().size(); i++) {
                            serviceNames.add(response.body().getOperators().get(i).getName());
                        }
                        operatorList.addAll(response.body().getOperators());
                        // Creating adapter for spinner
                        Service_dataAdapter = new ArrayAdapter<String>(appContext, R.layout.simple_spinner_item, serviceNames);
                        // Drop down layout style
                        Service_dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        // attaching data adapter to spinner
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
     * Loads the user list, rebuilds usernames (placeholder first) and userList, and only then
     * makes the username field open SearchViewActivity; until a successful response arrives, this
     * code attaches no click action to the field.
     */
    public void callusername() {
        Call<UserListResponse> mobileResponse = Myfunctions.getApi().getuserlist(token);
        mobileResponse.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                try {

                    if (response.body().getStatus() == 1) {
                        usernames.clear();
                        userList.clear();
                        usernames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            usernames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());
                        // opens a searchable list of users; the choice comes back in onActivityResult
                        spinner_username.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 ties the answer to the branch in
                                // onActivityResult; the activity receives the whole names list,
                                // placeholder included.
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", usernames)
                                        .putExtra("title", "Select User"), 1);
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
     * Requests page currentPage of the report with the applied filters. On status 1 it takes the
     * page number and page count from the server, then either replaces the list and totals (page
     * 1) or appends rows; on any other status it zeroes the totals, hides the list and shows the
     * server message. Callers set currentPage and the filters first, and progress_alert must have
     * built the dialog shown here.
     */
    public void init() {
        progressDialog.show();
        loading = true;
        Call<DthNewConnectionResponse> mobileResponse = Myfunctions.getApi().dthconnectionreport(token, currentPage, userId, referenceNo, statusFilter, fromDateValue, toDateValue,serviceId);
        mobileResponse.enqueue(new Callback<DthNewConnectionResponse>() {
            @Override
            public void onResponse(Call<DthNewConnectionResponse> call, Response<DthNewConnectionResponse> response) {
                // A missing body on a later page rolls the counters back one page, e.g. a page 3
                // request takes currentPage from 3 to 2 and pageSize from 30 to 20, so the next
                // scroll asks for page 3 again; the getStatus call below then throws and is
                // caught.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page number overrides the local counter so the two stay in
                        // step.
                        currentPage = response.body().getCurrentpageno();

                        totalPages = response.body().getTotalpages();

                        if (reportBeans == null) {
                            reportBeans = new ArrayList<DthNewConnectionResponse.DthconnectionreportBean>();
                        }
                        // Page 1 starts a new list: earlier rows are dropped and the totals
                        // replaced; later pages only append rows and leave the totals as they
                        // were.
                        if (currentPage == 1) {
                            reportBeans.clear();
                            success_amount.setText("₹ " + response.body().getSuccess_amount());
                            failed_amount.setText("₹ " + response.body().getFailed_amount());

                        }
                        reportBeans.addAll(response.body().getDthconnectionreport());
                        // onCreateView creates the adapter before the first init call, so
                        // responses normally take the else branch, where setDataList passes in the
                        // same reportBeans list the adapter already holds.
                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), reportBeans);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(reportBeans);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success status empties the rows and shows the response message in
                        // place of the list.
                        success_amount.setText("₹ " + 0);
                        failed_amount.setText("₹ " + 0);
                        mRecyclerView.setVisibility(View.GONE);
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        reportBeans.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Unable to load the report", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<DthNewConnectionResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // Rolling back one page on failure lets the next scroll past the threshold retry
                // the same page; page 1 is never rolled back.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }

            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String resultStr = data.getStringExtra("result");
                spinner_username.setText(resultStr);
                for (int i = 0; i < userList.size(); i++) {
                    if (resultStr.equalsIgnoreCase(userList.get(i).getUser_name())) {
                        selectedUserId = userList.get(i).getUser_id();
                    }
                }
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflater1 = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new Pandapter(getActivity(), reportBeans);
        mRecyclerView.setAdapter(adapter);
        init();
        // Pull-to-refresh drops every applied filter and reloads page 1; the swipe spinner stops
        // at once and the dialog shown by init marks the load instead. The sheet's selected*
        // values are not reset here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reportBeans.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageSize = 10;
                fromDateValue = "";
                toDateValue = "";
                serviceId = "";
                referenceNo = "";
                statusFilter = "";
                userId = "";
                swipeRefreshLayout.setRefreshing(false);
                init();
            }

        });

        // Each tap builds a new bottom sheet, so the view fields (dth_ref_no, txn_id,
        // spinner_username, spinner_service_name and the date fields) are rebound to that sheet
        // and the user and service lists are reloaded for it. With cancelling turned off, the
        // sheet closes only through its close button or Search.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View sheetView = getLayoutInflater().inflate(R.layout.dth_refresh_report_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // Both requests answer later on the main thread, after the field assignments below
                // have run, so their callbacks find this sheet's views.
                callusername();
                callDthSrevice();
                LinearLayout dth_no_layout = sheetView.findViewById(R.id.dth_no_layout);
                TextView tvFilterTitle = sheetView.findViewById(R.id.tvFilterTitle);
                dth_ref_no = sheetView.findViewById(R.id.dth_no);
                txn_id = sheetView.findViewById(R.id.txn_id);
                Spinner spinner_status = sheetView.findViewById(R.id.spinner_status);
                spinner_username = sheetView.findViewById(R.id.spinner_username);
                spinner_service_name = sheetView.findViewById(R.id.spinner_service_name);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                Button search = sheetView.findViewById(R.id.search);
                ImageView close = sheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                    }
                });
                dth_no_layout.setVisibility(View.GONE);
                tvFilterTitle.setText("DTH Connection Report");
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each picker opens on today's date. DatePicker's monthOfYear is 0-based
                        // like Calendar.MONTH, so it is passed straight through, and Locale.US
                        // keeps the yyyy-MM-dd text in ASCII digits whatever the device locale.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(c.getTime()));
                            }
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();

                    }
                });
                // Same picker as for the from date, writing into toDate.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(c.getTime()));
                            }
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();

                    }
                });
                // The listener below matches these labels by exact text, so renaming an entry here
                // needs the same change there.
                List<String> statuslist = new ArrayList<String>();
                statuslist.add("Select Status");
                statuslist.add("Success");
                statuslist.add("Waiting");
                statuslist.add("Failed");
                statuslist.add("Pending");
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, statuslist);
                // Drop down layout style
                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                // attaching data adapter to spinner
                spinner_status.setAdapter(dataAdapter);
                spinner_status.setPrompt("Select Status");
                // Maps the chosen label to the status code that Search copies into statusFilter;
                // "Select Status" gives an empty code, meaning no status filter.
                spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String item = parent.getItemAtPosition(position).toString();
                        // status codes: 0 pending, 1 failed, 2 success, 3 waiting
                        if (item.equals("Success")) {
                            selectedStatusCode = "2";
                        } else if (item.equals("Select Status")) {
                            selectedStatusCode = "";
                        } else if (item.equals("Pending")) {
                            selectedStatusCode = "0";
                        } else if (item.equals("Failed")) {
                            selectedStatusCode = "1";

                        } else if (item.equals("Waiting")) {
                            selectedStatusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        android.widget.Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        statusLabel = "";
                    }
                });
                // Turns the chosen service name back into its operator id by scanning
                // operatorList; if several operators share the name the last one wins, and "Select
                // Service" clears the choice.
                spinner_service_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Select Service")) {
                            selectedServiceId = "";
                        } else {
                            for (int i = 0; i < operatorList.size(); i++) {
                                if (item.equals(operatorList.get(i).getName())) {
                                    selectedServiceId = operatorList.get(i).getOperator_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Copies the sheet's inputs into the applied filters, restarts paging at page 1,
                // loads it and closes the sheet. A user id is sent only when the username field
                // has text, so an empty field drops the user filter even if selectedUserId still
                // holds an id.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        referenceNo = dth_ref_no.getText().toString();
                        userId = spinner_username.getText().toString().isEmpty() ? "" : selectedUserId;
                        statusFilter = selectedStatusCode;
                        serviceId = selectedServiceId;
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        // Emptying the list here makes the old rows disappear at once, before the
                        // new page 1 arrives.
                        reportBeans.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        init();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }

        });
        // Export uses the filters last applied by Search or reset by refresh, not choices still
        // sitting in an open sheet.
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
                // Fetches the next page once the last visible row comes within two of pageSize.
                // Example: with pageSize 10, reaching row index 9 gives pos 11 > 10, so page 2 is
                // requested and pageSize becomes 20; the next fetch then waits for row index 19
                // (pos 21 > 20).
                int pos = layoutManager.findLastVisibleItemPosition() + 2;
                if (!loading) {
                    if (pos > pageSize) {
                        // loading is set before the page-count check, so once the last page is
                        // reached it stays true until a refresh or Search runs init again.
                        loading = true;
                        if (totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            // Do pagination.. i.e. fetch new data
                            init();
                            // pageSize is raised after init has only queued its request; the
                            // answer arrives later on the main thread, so a rollback there sees
                            // the raised value.
                            pageSize = pageSize + 10;
                        }
                    }
                }

            }
        });
        return rootView;
    }

    /**
     * Adapter over the fragment's reportBeans list itself, not a copy, so the fragment changes
     * rows by editing that list and calling notifyDataSetChanged.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        Context context;
        List<DthNewConnectionResponse.DthconnectionreportBean> items = new ArrayList<>();

        public Pandapter(Context context, List<DthNewConnectionResponse.DthconnectionreportBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setDataList(List<DthNewConnectionResponse.DthconnectionreportBean> list) {
            this.items = list;
        }

        @Override
        public void onBindViewHolder(@NonNull Pandapter.ViewHolder holder, int position) {
            DthNewConnectionResponse.DthconnectionreportBean data = items.get(position);
            // Upper-cases the first letter of the user name, so the name needs at least one
            // character.
            holder.userNameView.setText(Character.toUpperCase(data.getUserName().charAt(0)) + data.getUserName().substring(1));
            holder.refNoView.setText(data.getReferenceNo());
            holder.dthNoView.setText(data.getOperatorName());
            holder.dateView.setText("Date : " + Myfunctions.dateTimeto_date(data.getRechargeDate()));
            holder.amountView.setText("₹ " + data.getAmount());
            holder.operatorView.setText(data.getPackageName());
            // Recharge type "1" shows WEB, "2" shows SMS, and every other value shows APP.
            if (data.getRechargeType().equals("1")) {
                holder.rechargeTypeView.setText("WEB");
            } else if (data.getRechargeType().equals("2")) {
                holder.rechargeTypeView.setText("SMS");
            } else {
                holder.rechargeTypeView.setText("APP");
            }
            // Status "0" to "3" each set both text and colour; other values leave the status text
            // empty.
            holder.statusView.setText("");
            if (data.getRechargeStatus().equals("0")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");
            }
            if (data.getRechargeStatus().equals("1")) {
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (data.getRechargeStatus().equals("2")) {
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if (data.getRechargeStatus().equals("3")) {
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            }
        }

        @NonNull
        @Override
        public Pandapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.dth_refresh_report_listitems, parent, false);

            return new ViewHolder(v);
        }

        /**
         * Looks up the row's views once, when the holder is created, so binding needs no
         * findViewById calls. As set in onBindViewHolder, dthNoView shows the operator name and
         * operatorView the package name.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView userNameView, operatorView, dthNoView, dateView, refNoView, amountView, statusView, rechargeTypeView;

            public ViewHolder(View view) {
                super(view);
                userNameView = view.findViewById(R.id.user_name);
                operatorView = view.findViewById(R.id.operator);
                dthNoView = view.findViewById(R.id.dth_no);
                dateView = view.findViewById(R.id.date);
                refNoView = view.findViewById(R.id.refNo);
                amountView = view.findViewById(R.id.amount);
                rechargeTypeView = view.findViewById(R.id.recharge_type);
                statusView = view.findViewById(R.id.status);
            }
        }
    }
    /**
     * Builds the non-cancelable progress dialog used by init and export_csv; it must run before
     * either, as onCreateView does. If building fails, the exception is dropped and progressDialog
     * stays unset.
     */
    public void progress_alert() {
        try {
            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater1.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }

    }
}
