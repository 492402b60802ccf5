/*
 * Shows a paged, filterable list of money-transfer report rows and can export the same filtered
 * data as a CSV download. onCreateView wires the views, builds the shared progress dialog and
 * requests page one. Scrolling, pull-to-refresh and the filter sheet's Go button all feed one set
 * of filter fields and the page counters into callserviceList, whose callback appends or replaces
 * rows in the adapter. The filter sheet fills its service and user spinners through two more
 * calls. The export button sends the current filters to a separate endpoint and hands the returned
 * file path to the system DownloadManager.
 */
package valvovik.app.com.valvovik.ReportFragments;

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

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.MoneyTransferAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields mix views bound by ButterKnife with mutable filter and paging state that the list
 * request, the export request and the filter sheet all read and write. Every callback runs on the
 * main thread, so these fields are changed without locking.
 */
public class MoneyTransferReport extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.export)
    LinearLayout export;
    String subType;
    /**
     * One non-cancellable dialog shared by every request. It is built in progress_alert, which
     * must run before any call that shows it, and each response or failure callback dismisses it.
     */
    Dialog progressDialog;
    View rootView;
    LinearLayoutManager layoutManager;
    Context context;
    /**
     * Set while a list request is in flight so the scroll listener does not start a second page
     * load. Both callbacks clear it.
     */
    boolean loading = false;
    /**
     * Taken from the server on each successful page and compared with currentPage to decide
     * whether another page exists. It stays null until the first status-1 response that carries
     * rows.
     */
    Integer totalPages ;
    /**
     * 1-based page number sent with the list request. A load resets it to 1, scrolling moves it
     * forward, and it is overwritten by the server's page number on success.
     */
    Integer currentPage = 1;
    /**
     * Scroll threshold equal to the number of rows expected after the loaded pages, at 10 per
     * page. For example, after page 2 it is 20. It moves in step with currentPage and is rolled
     * back with it when a page fails.
     */
    int pageSize = 10;
    EditText mobileNoInput;
    TextView mobileNoLabel;
    TextView filterTitle;
    String token;
    TextView userNameLabel;
    Spinner userSpinner;
    MoneyTransferAdapter transferAdapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter. Page 1 replaces its contents and later pages append to
     * it.
     */
    List<MoneyTransferReportResponse.mtransferreport> transferList = new ArrayList<MoneyTransferReportResponse.mtransferreport>();

    /**
     * Filter values sent with both the list and export requests. An empty string means the filter
     * is unset. The mobile number and dates are committed only by the Go button, while statusCode
     * changes as soon as a spinner item is picked.
     */
    String mobileNumber = "",statusCode="",fromDateText="",toDateText="";
    /**
     * Operator entries from the service-name call. The service spinner that shows them is hidden
     * in this sheet.
     */
    final ArrayList<Operators.operators> operatorList = new ArrayList<Operators.operators>();
    ArrayList<String> operatorNames =  new ArrayList<String>();
    Spinner operatorSpinner;
    private ArrayAdapter<String> dataAdapterOperator;
    TextView statusLabel,serviceLabel,typeLabel;
    private EditText fromDate;
    private EditText toDate;
    /**
     * Users from the user-list call, with their names mirrored in userNames behind a "Select User"
     * placeholder. The user spinner listener looks names up here to set userId.
     */
    ArrayList<UserListResponse.getuserdetails> userList =  new ArrayList<UserListResponse.getuserdetails>();
    ArrayList<String> userNames =  new ArrayList<String>();
    /**
     * User id filter for the list request only. The export request does not send it.
     */
    String userId = "";


    public static String str = "";
    public static int pages;
    public MoneyTransferReport() {
    }

    /**
     * Requests a CSV export for the current status, mobile number and date filters, without page
     * or user. On status 1 it queues a system download of the returned file. A failed request only
     * dismisses the dialog. A status other than 1 does nothing visible.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token = Myfunctions.getSharedpreference(getActivity(),"token","");

            loading = true;
            Call<MoneyTransferReportResponse> call = Myfunctions.getApi().exportmoneytransfer(token,statusCode, mobileNumber,fromDateText,toDateText);
            call.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        // A null body throws here and lands in the catch below, which shows the
                        // "Unable to download" toast.
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");

                            // Makes sure a Reports folder exists at the external storage root. The
                            // path with a trailing slash names the same folder, so the second
                            // check normally finds it already present.
                            String DIRECTORY = Environment.getExternalStorageDirectory() .getPath()+"/Reports/" ;

                            File dir = new File(DIRECTORY);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String path = dir.toString() + "/";

                            File dir1 = new File(path);
                            if (!dir1.exists()) {
                                dir1.mkdirs();
                            }
                            // The server returns only a path, which is appended to a fixed base
                            // address. The file name saved on the device is the last segment of
                            // that path.
                            DownloadManager dMngr = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                            Uri download_Uri = Uri.parse("https://reports.example"+response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(download_Uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above API level P (that is, 29 and later) the file goes into the
                            // public Downloads folder. On older levels it goes into the Reports
                            // folder made above.
                            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, download_Uri.getLastPathSegment());
                            }else{
                                request.setDestinationInExternalPublicDir("/Reports", download_Uri.getLastPathSegment());
                            }
                            dMngr.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        System.out.println("MainActivity"+e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        }catch (Exception e){
        }
    }


    /**
     * Fetches one page of the report for currentPage and all filter fields, then updates the list
     * and totals. Every trigger (first load, refresh, Go, scroll) goes through here. Callers set
     * currentPage and clear transferList first when they want a fresh result.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            loading = true;
            String token = Myfunctions.getSharedpreference(context,"token","");
            Call<MoneyTransferReportResponse> call = Myfunctions.getApi().mtransferreport(token,currentPage, statusCode, mobileNumber,fromDateText,toDateText,userId);
            call.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    // A missing body on a later page undoes the page step the scroll listener
                    // made. For example, page 3 goes back to 2 and pageSize from 30 to 20, so
                    // scrolling can request page 3 again. The null body then falls into the catch
                    // below.
                    if (response.body() == null && currentPage > 1) {
                        currentPage--;
                        pageSize = pageSize - 10;
                    }
                    progressDialog.dismiss();
                    loading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getMtransferreport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page numbers replace the local ones, so the next
                                // scroll step starts from what the server actually returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages+"  "+currentPage+"  "+pageSize);
                                if (transferList == null)
                                {
                                    transferList = new ArrayList<>();
                                }
                                // Only the first page resets the rows and shows the success and
                                // failed totals. Later pages just append, so the totals always
                                // describe the whole filtered set.
                                if (currentPage == 1) {
                                    transferList.clear();
                                    success_amount.setText("₹ "+response.body().getSuccess_amount());
                                    failed_amount.setText("₹ "+response.body().getFailed_amount());
                                }
                                transferList.addAll(response.body().getMtransferreport());
                                // The first result after start or refresh creates the adapter and
                                // plays the entry animation. Later results reuse the adapter and
                                // only refresh its data.
                                if(transferAdapter == null){
                                    transferAdapter = new MoneyTransferAdapter(context, transferList);
                                    mRecyclerView.setAdapter(transferAdapter);
                                    animation();
                                    transferAdapter.notifyDataSetChanged();
                                } else {
                                    transferAdapter.setDataList(transferList);
                                    transferAdapter.notifyDataSetChanged();
                                }
                            }

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 means no rows for these filters. Totals read 0, the list is
                            // hidden and the server's message is shown instead.
                            success_amount.setText("0");
                            failed_amount.setText("0");
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            // Status -1 clears the saved token and opens login with the task
                            // cleared, so back cannot return to this report.
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }catch (Exception e){
                                System.out.println("MainActivity1"+e);
                            }
                        } else {
                            // Any other status only shows the server's message, leaving the list
                            // and counters as they were.
                            Toast.makeText(context,response.body().getMsg() , Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        System.out.println("MainActivity2"+e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    // A network failure on a later page rolls back currentPage and pageSize in the
                    // same way as a null body. Page 1 is left as is.
                    if (currentPage > 1) {
                        currentPage--;
                        pageSize = pageSize - 10;
                    }
                }
            });
        }catch (Exception e){
            System.out.println("MainActivity3"+e);
        }
    }

    /**
     * Loads service names with fixed arguments and fills the service spinner with a "Select
     * Service" placeholder at position 0. Status 0 with the exact message "Access Token Invalid"
     * (any letter case) and status -1 both clear the token and open login.
     */
    private void callservicenameList(){

        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token = Myfunctions.getSharedpreference(context,"token","");

            Call<Operators> call = Myfunctions.getApi().operatorsMobile(token,"6","");
            call.enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                }
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                // Names are rebuilt on each call, so reopening the filter sheet
                                // does not repeat the entries in the spinner.
                                operatorNames.clear();
                                Log.e("CurrentPagenoo", totalPages+"  "+currentPage);
                                operatorNames.add("Select Service");
                                operatorList.addAll(response.body().getOperators());
                                for (int i = 0; i<response.body().getOperators().size();i++){
                                    operatorNames.add(response.body().getOperators().get(i).getName());
                                }
                                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapterOperator);
                                operatorSpinner.setPrompt("Select service name");
                            }
                        } else if (response.body().getStatus() == 0) {
                            if(response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(),"token","");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }catch (Exception e){
                            }
                        }

                        else {
                            Toast.makeText(context,response.body().getMsg() , Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        System.out.println("MainActivity"+e);
                    }
                }
            });
        }catch (Exception e){

        }





    }
    /**
     * Loads the user list into userSpinner with "Select User" at position 0, the same text the
     * user spinner listener treats as "no user". Unlike the other calls it has no outer try, and
     * it uses the token read once in onCreateView.
     */
    private void callusername() {
        progressDialog.show();
        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // The placeholder must stay at index 0, so the list is cleared and the
                        // placeholder is added before the names from the response.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i<response.body().getGetuserdetails().size();i++){
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(),response.body().getMsg() , Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }catch (Exception e){
                        }
                        Toast.makeText(getActivity(),response.body().getMsg() , Toast.LENGTH_LONG).show();
                    }

                    else {
                        Toast.makeText(getActivity(),response.body().getMsg() , Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    progressDialog.dismiss();
                    System.out.println("MainActivity"+e);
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
     * Factory that stores categoryId as a string argument under "Category_id". The second
     * parameter is not stored.
     */
    public static MoneyTransferReport newInstance(int categoryId,String s) {
        MoneyTransferReport fragmentFirst = new MoneyTransferReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(categoryId));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Plays the top-to-bottom layout animation on the list. It is called only when a new adapter
     * has just been attached, so transferAdapter must be non-null here.
     */
    public void animation() {
        int res = R.anim.layout_up_to_down;
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), res);
        mRecyclerView.setLayoutAnimation(animation);
        transferAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Builds the view, prepares the progress dialog and starts the first page load at once. It
     * then attaches the listeners for refresh, export, the filter sheet and the scroll-based
     * paging.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context outlives the activity. It is used for toasts, preferences and
        // the DownloadManager lookup in the callbacks.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflat = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(MoneyTransferReport.this,rootView);
        token = Myfunctions.getSharedpreference(getActivity(),"token","");
        // Must come before callserviceList below, because that call shows progressDialog straight
        // away.
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager =new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        callserviceList();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every filter and the adapter, then reloads page 1. A null adapter
                // makes the next response build a fresh one and replay the animation.
                transferList.clear();
                if (transferAdapter != null) {
                    transferAdapter.notifyDataSetChanged();
                }
                transferAdapter = null;
                currentPage = 1;
                pageSize = 10;
                subType = "";
                mobileNumber = "";
                fromDateText = "";
                toDateText = "";
                statusCode =  "";
                userId =  "";
                swipeRefreshLayout.setRefreshing(false);
                callserviceList();
            }
        });
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a new sheet, so the views held in the sheet fields always
                // belong to the sheet opened most recently. Both spinner lists are fetched again
                // every time the sheet opens.
                View sheetView = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                callservicenameList();
                callusername();
                final Button buttonCommission;
                mobileNoInput = (EditText) sheetView.findViewById(R.id.etMobileNo);
                mobileNoLabel = (TextView) sheetView.findViewById(R.id.tvMobno);
                filterTitle = (TextView) sheetView.findViewById(R.id.tvFilterTitle);
                userNameLabel = (TextView) sheetView.findViewById(R.id.tvspinUserName);
                userSpinner = (Spinner)sheetView.findViewById(R.id.spinner_username);
                filterTitle.setText("Money transfer Filter");
                serviceLabel = (TextView) sheetView.findViewById(R.id.tvSPinnerService);
                typeLabel = (TextView) sheetView.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView) sheetView.findViewById(R.id.tvStatus);
                fromDate = (EditText)sheetView.findViewById(R.id.from_date);
                toDate = (EditText)sheetView.findViewById(R.id.to_date);
                buttonCommission = (Button) sheetView.findViewById(R.id.go);
                Spinner spinnerrechargeType = (Spinner)sheetView.findViewById(R.id.spinner_recharge_type);
                Spinner spinnerStatus = (Spinner)sheetView.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner)sheetView.findViewById(R.id.spinner_operator);

                ImageView close = (ImageView) sheetView.findViewById(R.id.close);
                // Picking a status or user can change statusCode and userId before Go is pressed.
                // Close puts back the values captured when the sheet opened, so a dismissed sheet
                // leaves the active filters unchanged.
                final String openStatusCode = statusCode, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusCode = openStatusCode;
                        userId = openUserId;
                        mBottomSheetDialog.dismiss();
                    }
                });
                // The shared filter layout is trimmed to the date, status, consumer number and
                // user fields for this report.
                spinnerrechargeType.setVisibility(View.GONE);
                operatorSpinner.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);


                mobileNoInput.setHint("Consumer number");
                mobileNoLabel.setText("Consumer number");
                // When the stored usertype is "4", the user picker is hidden, so userId stays at
                // its current value.
                if(Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")){

                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);

                }


                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The picker opens on today's date. The chosen date is written as
                        // yyyy-MM-dd, for example 2 March gives "...-03-02", and it is read only
                        // when Go is pressed.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String format = "yyyy-MM-dd";

                                // Locale.US keeps the digits Western Arabic whatever the device
                                // locale is, so the server gets a consistent format.
                                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

                                fromDate.setText(sdf.format(c.getTime()));

                            }

                        };


                        new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same picker and yyyy-MM-dd format as the from date, writing into the
                        // to-date field.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String format = "yyyy-MM-dd";

                                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

                                toDate.setText(sdf.format(c.getTime()));

                            }

                        };


                        new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });

                // Status filter options
                List<String> recType = new ArrayList<String>();
                recType.add("Select Status");
                recType.add("Success");
                recType.add("Waiting");
                recType.add("Failed");
                recType.add("Pending");
                ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, recType);
                arrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                spinnerStatus.setAdapter(arrayAdapter);
                spinnerStatus.setPrompt("Select Mobile Sub type");
                //Performing action onItemSelected and onNothing selected
                spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                        // Maps the chosen label to the code the server expects: Success is "2",
                        // Failed is "1", Pending is "0", Waiting is "3", and the placeholder is an
                        // empty string. Any unmatched label leaves statusCode unchanged.
                        String sp1 = String.valueOf(arg0.getItemAtPosition(position));

                       if (sp1.equals("Success")){
                            statusCode = "2";
                       } else if (sp1.equals("Select Status")){
                            statusCode = "";
                       } else if (sp1.equals("Pending")){
                            statusCode = "0";
                        } else if (sp1.equals("Failed")){
                            statusCode = "1";
                        } else if (sp1.equals("Waiting")){
                            statusCode= "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // On no selection only subType is cleared, and statusCode keeps its last
                        // value.
                        Toast.makeText(context,"Nothing Selected",Toast.LENGTH_SHORT).show();
                        subType = "";
                    }
                });

                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                        // The placeholder clears the user filter. Any other name is looked up in
                        // userList to find its id.
                        String sp1= String.valueOf(arg0.getItemAtPosition(position));
                        if (sp1.equals("Select User")){
                            userId =  "";
                        }else {
                            // The loop does not stop at the first match, so if two users share a
                            // name the id of the last one wins. A name not found leaves userId
                            // unchanged.
                            for( int i = 0; i<userList.size();i++){
                                if(sp1.equals(userList.get(i).getUser_name())){
                                    userId = userList.get(i).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });

                buttonCommission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Go commits the text fields, restarts at page 1 with a cleared list and
                        // reloads. The status and user values were already set by their spinners.
                        mobileNumber = mobileNoInput.getText().toString();
                        fromDateText = fromDate.getText().toString();
                        toDateText = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        transferList.clear();
                        if (transferAdapter != null) {
                            transferAdapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        mBottomSheetDialog.dismiss();
                    }
                });


            }
        });



        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible row position serves as the scroll depth. With pageSize 10,
                // position 8 gives 10, which is not above 10, while position 9 gives 11 and
                // triggers the next page.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();

                Log.e("shddsddsj", String.valueOf(visibleItemCount));
                // Load the next page when the list is scrolled near its end
                if (!loading && visibleItemCount+2 > pageSize) {
                    // The flag is set before the page check, which keeps the listener from
                    // starting the same page twice while callserviceList is still sending its
                    // request.
                    loading = true;
                    if(totalPages>currentPage) {
                        currentPage++;
                        callserviceList();
                        // The threshold grows by one page after the request is queued. The
                        // callbacks run later on the main thread, so a failure rollback always
                        // sees the raised value.
                        pageSize = pageSize+10;
                    }
                }
            }
        });
        return rootView;


    }
    /**
     * Creates the shared progress dialog without showing it. Every request shows this one dialog
     * and dismisses it in its callback.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View progressView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(progressView);
        // With no cancel by back press or outside touch, the dialog stays up until a request
        // callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
