/*
 * Shows a paged, filterable list of gas booking report rows with success and failed totals, and
 * can export the same report as a CSV download. onCreateView builds the progress dialog and list
 * and loads page one through callserviceList. It also wires up pull-to-refresh, the export button,
 * a filter bottom sheet and scroll paging. The filter choices live in shared string fields that
 * callserviceList and callcsv both send, so the list and the export use the same filters.
 * currentPage, totalPages, pageSize and isLoading together drive paging: the scroll listener moves
 * to the next page, the list callback appends rows, and failures step the page back.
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
import valvovik.app.com.valvovik.Response.GasReportResponse;
import valvovik.app.com.valvovik.Response.GasReportResponseNew;
import valvovik.app.com.valvovik.Response.GasStateResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.GasPaymentAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The network callbacks below write these fields and touch views directly, which works because
 * Retrofit delivers enqueue callbacks on the Android main thread.
 */
public class GasReportNew extends Fragment {
    TextView statusLabel, typeLabel, serviceLabel, userNameLabel;
    /**
     * Filled from the latest operator response; operatorNames holds the same operators' names with
     * a "Select Operator" entry at index 0.
     */
    final ArrayList<GasStateResponse.ListBean> operatorList = new ArrayList<>();
    ArrayList<String> operatorNames = new ArrayList<>();
    /**
     * The user spinner maps a chosen name back to an id by searching this list, and userNames is
     * the list the spinner shows, headed by "Select User".
     */
    ArrayList<UserListResponse.getuserdetails> userList = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * authToken is read once in onCreateView and used by callusername, while the other requests
     * read the token from preferences again on each call.
     */
    String authToken, userIdFilter = "";
    Spinner operatorSpinner, categorySpinner, userSpinner, paidStatusSpinner;
    LinearLayoutManager layoutManager;
    View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ArrayAdapter<String> dataAdapterOperator;
    Context appContext;
    /**
     * currentPage is the page the next list request asks for and is replaced by the page number in
     * each successful response; totalPages stays null until the first successful list response
     * sets it.
     */
    Integer currentPage = 1, totalPages;
    /**
     * pageSize is the row threshold the scroll listener compares against; it rises by 10 when a
     * further page is requested and falls by 10 when that request fails.
     */
    int pageSize = 10;
    /**
     * True while a list or export request is pending, and the scroll listener starts no new page
     * while it is set.
     */
    boolean isLoading;
    GasPaymentAdapter paymentAdapter;
    /**
     * Rows gathered across all loaded pages; this same list is handed to the adapter.
     */
    List<GasReportResponseNew.GasReportBean> reportItems = new ArrayList<>();
    /**
     * The filter values are sent with every list and export request, and an empty string is what
     * goes out when nothing has been chosen.
     */
    String selectedFilter, lastFilter, statusCode = "", paidCode = "", categoryCode = "", fromDateValue = "", toDateValue = "", operatorId = "", mobileNoFilter = "", consumerNameFilter = "";
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    private EditText fromDate;
    private EditText toDate;
    EditText mobileNoField;
    EditText consumerNameField;
    /**
     * One dialog is shared by every request. progress_alert creates it, so it must run before any
     * request calls show.
     */
    Dialog progressDialog;
    public static int pages;
    public static String str = "";

    /**
     * Asks the server for an export with the current filters and page. On status 1 it hands the
     * returned CSV path to DownloadManager; on any other status it shows the server message.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Setting isLoading blocks scroll paging while the export is pending, and both
            // callbacks clear it.
            isLoading = true;
           // Spinner codes change the moment a choice is made, so the export uses those codes even
           // when Go was not pressed; text and date filters come from the last Go.
           Myfunctions.getApi().exportgasbookingreport(authToken, currentPage, userIdFilter, statusCode, categoryCode, mobileNoFilter, fromDateValue, toDateValue, consumerNameFilter, operatorId, paidCode).enqueue(new Callback<GasReportResponse>() {
                @Override
                public void onResponse(Call<GasReportResponse> call, Response<GasReportResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");

                            // A Reports folder under the external storage root is created before
                            // the download; the result of mkdirs is not checked.
                            String destinationPath = Environment.getExternalStorageDirectory().getPath() + "/Reports/";

                            // Create the report directory
                            File direct = new File(destinationPath);
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            DownloadManager mgr = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);

                            // The server's csv_url is appended directly to a fixed base with no
                            // separator added, so its value decides the full path.
                            Uri downloadUri = Uri.parse("https://downloads.example" + response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                            // The download notification is visible while the file downloads and
                            // stays after it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // On SDK levels above P the file goes to the public Downloads folder;
                            // on older versions it goes to a public "Reports" folder. Either way
                            // it is named after the last URI segment, so a csv_url ending in
                            // "/exports/gas_101.csv" saves "gas_101.csv".
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());

                            } else {
                                request.setDestinationInExternalPublicDir("/Reports", downloadUri.getLastPathSegment());
                            }

                            // DownloadManager does the transfer in the system's background, so
                            // this callback returns once the request is queued.
                            mgr.enqueue(request);

                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // A null body or any other thrown error ends up here and shows a generic
                        // toast; onFailure below only dismisses the dialog, with no message.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(appContext, "Unable to download the report", Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<GasReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests the report page in currentPage with every filter. Status 1 with rows fills or
     * extends the list, status 0 shows the server message in the empty state, status -1 clears the
     * token and goes to login, and any other status shows a toast.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            String authToken = Myfunctions.getSharedpreference(appContext, "token", "");
            isLoading = true;
            Myfunctions.getApi().gasbookingreport(authToken, currentPage, userIdFilter, statusCode, categoryCode, mobileNoFilter, fromDateValue, toDateValue, consumerNameFilter, operatorId, paidCode).enqueue(new Callback<GasReportResponseNew>() {
                @Override
                public void onResponse(Call<GasReportResponseNew> call, Response<GasReportResponseNew> response) {
                    progressDialog.dismiss();
                    isLoading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getGasReport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The page counters are taken from the response, so paging follows
                                // the page the server says it returned rather than the one
                                // requested.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (reportItems == null) {
                                    reportItems = new ArrayList<>();
                                }
                                // Page 1 replaces the rows and sets the totals, while later pages
                                // only append. The totals therefore stay as the first page
                                // reported them.
                                if (currentPage == 1) {
                                    reportItems.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());
                                }
                                reportItems.addAll(response.body().getGasReport());
                                // An adapter is built only when none exists, on the first load or
                                // after a refresh has set it to null. Building it also plays the
                                // entrance animation, and later pages reuse it and just notify it
                                // of the change.
                                if (paymentAdapter == null) {
                                    paymentAdapter = new GasPaymentAdapter(getActivity(), reportItems);
                                    mRecyclerView.setAdapter(paymentAdapter);
                                    animation();
                                    paymentAdapter.setDataList(reportItems);
                                    paymentAdapter.notifyDataSetChanged();
                                } else {
                                    paymentAdapter.setDataList(reportItems);
                                    paymentAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (response.body().getStatus() == 0) {
                            // Status 0 zeroes both totals and swaps the list for the no_data text,
                            // which carries the server's message.
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                // Status -1 clears the saved token and opens login with flags that
                                // clear the current task, so Back does not return to this screen.
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }

                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(appContext, "Unable to load the report", Toast.LENGTH_LONG).show();
                        // A null body throws at the first getStatus call and lands here. Beyond
                        // page 1, the page and pageSize step back so the next scroll asks for the
                        // same page again: a failed page 3 with pageSize 30 leaves page 2 and 20.
                        if (response.body() == null && currentPage > 1) {
                            currentPage -= 1;
                            pageSize = pageSize - 10;
                        }
                    }
                }

                @Override
                public void onFailure(Call<GasReportResponseNew> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // A network failure gets the same rollback. Page 1 stays at 1, so a refresh or
                    // Go is what retries it.
                    if (currentPage > 1) {
                        currentPage -= 1;
                        pageSize = pageSize - 10;
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Loads the operator list with the arguments shown and rebuilds operatorNames with the "Select
     * Operator" entry first. The callback binds to whatever operatorSpinner holds when the
     * response arrives, which is the filter sheet's spinner, because the sheet sets that field
     * right after starting this call.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String authToken = Myfunctions.getSharedpreference(appContext, "token", "");
            Myfunctions.getApi().getcommonlist(authToken, "4", "", "").enqueue(new Callback<GasStateResponse>() {
                @Override
                public void onResponse(Call<GasStateResponse> call, Response<GasStateResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            if (response.body().getList() != null) {
                                operatorNames.clear();
                                operatorList.clear();
                                operatorNames.add("Select Operator");
                                operatorList.addAll(response.body().getList());
                                // The names keep the response order, so spinner position i + 1 is
                                // operator i of this response.
                                for (int i = 0; i < response.body().getList().size(); i++) {
                                    operatorNames.add(response.body().getList().get(i).getOperatorName());
                                }
                                ArrayAdapter<String> oprAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                oprAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(oprAdapter);
                            }
                        } else if (response.body().getStatus() == 0) {
                            // A status 0 whose message equals "Access Token Invalid", ignoring
                            // case, clears the token and opens login without the clear-task flags
                            // used for status -1. Other status 0 messages are ignored.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(appContext.getApplicationContext(), "token", "");
                                Intent intent = new Intent(appContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                startActivity(new Intent(appContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }

                        } else {
                            Toast.makeText(appContext, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);

                    }
                }

                @Override
                public void onFailure(Call<GasStateResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Stores id as a string under the "Category_id" argument key.
     */
    public static GasReportNew newInstance(int id, String title) {
        GasReportNew recentFragment = new GasReportNew();
        Bundle bundle = new Bundle();
        bundle.putString("Category_id", String.valueOf(id));
        recentFragment.setArguments(bundle);
        return recentFragment;
    }

    /**
     * Sets a top-to-bottom layout animation and schedules it, so the rows now in the adapter
     * animate in on the next layout. paymentAdapter must be non-null, which is why it is called
     * right after the adapter is built.
     */
    public void animation() {
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down));
        paymentAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Loads the users with the token read in onCreateView and rebuilds userNames with "Select
     * User" first. As with operators, the result is bound to the spinner that userSpinner holds
     * when the response arrives.
     */
    public void callusername() {
        progressDialog.show();
       Myfunctions.getApi().getuserlist(authToken).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        userNames.clear();

                        userNames.add("Select User");

                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());

                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // For status -1 the token is cleared and login is started, and the
                            // server message is then shown as well.
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body or any other thrown error is logged here and the dialog is
                    // dismissed, with no message to the user.
                    progressDialog.dismiss();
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

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept for preferences and toasts in callbacks that can run
        // after the call that started them.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflater1 = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Must come before callserviceList, whose first step shows progressDialog.
        progress_alert();
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The first page is fetched with every filter at its initial empty value.
        callserviceList();
        // Pull-to-refresh puts every filter and paging value back to its starting state. It drops
        // the adapter, so the next successful load builds a new one and animates again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reportItems.clear();
                if (paymentAdapter != null) {
                    paymentAdapter.notifyDataSetChanged();
                }
                paymentAdapter = null;
                currentPage = 1;
                pageSize = 10;
                selectedFilter = "";
                statusCode = "";
                lastFilter = "";
                fromDateValue = "";
                toDateValue = "";
                operatorId = "";
                mobileNoFilter = "";
                consumerNameFilter = "";
                userIdFilter = "";
                paidCode = "";
                categoryCode = "";
                // The swipe spinner is stopped at once, and progressDialog then shows progress for
                // the reload.
                swipeRefreshLayout.setRefreshing(false);
                callserviceList();
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callcsv();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press inflates a new sheet and fetches operators and users again; the
                // spinner and field references below are replaced with this sheet's views.
                View model = inflater.inflate(R.layout.th_filter_option_gas, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(model);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Both requests start before the spinners are looked up, which works because their
                // callbacks run later on the main thread, after these fields are assigned.
                callservicenameList();
                callusername();

                mobileNoField = model.findViewById(R.id.etMobileNo);
                consumerNameField = model.findViewById(R.id.consumer_name);
                userSpinner = model.findViewById(R.id.spinner_username);
                operatorSpinner = model.findViewById(R.id.spinner_operator);
                categorySpinner = model.findViewById(R.id.spinner_category);
                serviceLabel = model.findViewById(R.id.tvSPinnerService);
                userNameLabel = model.findViewById(R.id.tvspinUserName);
                typeLabel = model.findViewById(R.id.tvspinnerType);
                statusLabel = model.findViewById(R.id.tvStatus);
                fromDate = model.findViewById(R.id.from_date);
                toDate = model.findViewById(R.id.to_date);
                Button go = model.findViewById(R.id.go);

                paidStatusSpinner = model.findViewById(R.id.spinner_paid_status);

                final Spinner statusSpinner = model.findViewById(R.id.spinner_status);
                ImageView close = model.findViewById(R.id.close);

                // The spinner codes held at open are captured as final locals so the close
                // listener can put them back.
                final String openCategoryCode = categoryCode, openOperatorId = operatorId, openPaidCode = paidCode, openStatusCode = statusCode, openUserIdFilter = userIdFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        categoryCode = openCategoryCode;
                        operatorId = openOperatorId;
                        paidCode = openPaidCode;
                        statusCode = openStatusCode;
                        userIdFilter = openUserIdFilter;
                        dialog.dismiss();
                    }
                });
                String userType = Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
                // A stored user type of "4" hides the user label and spinner.
                if (userType.equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);
                }
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new Calendar is made on each click, so the picker opens on the current
                        // date rather than the earlier choice.
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                // monthOfYear from the picker is zero-based, as Calendar.MONTH
                                // expects, so a value of 2 is March and formats as "03" in the
                                // yyyy-MM-dd text.
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                                myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                // The status labels map to codes by their text: Success "2", Waiting "3", Failed
                // "1", Pending "0", and "Select Status" to empty. Renaming a label without
                // changing its match below leaves statusCode unchanged for that choice.
                final ArrayList<String> status = new ArrayList<>();

                status.add("Select Status");
                status.add("Success");
                status.add("Waiting");
                status.add("Failed");
                status.add("Pending");

                ArrayAdapter<String> dataAdapter7 = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, status);
                dataAdapter7.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(dataAdapter7);
                statusSpinner.setPrompt("Select Status");
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Success")) {
                            statusCode = "2";

                        } else if (item.equals("Select Status")) {
                            statusCode = "";

                        } else if (item.equals("Pending")) {
                            statusCode = "0";

                        } else if (item.equals("Failed")) {
                            statusCode = "1";

                        } else if (item.equals("Waiting")) {
                            statusCode = "3";

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // When nothing is selected, only selectedFilter is reset and statusCode
                        // keeps its value.
                        Toast.makeText(appContext, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        selectedFilter = "";
                    }
                });

                // The paid labels map to codes by their text: "Paid" to "1", "Not Paid" to "0",
                // and the placeholder to empty.
                final ArrayList<String> statusPaid = new ArrayList<>();
                statusPaid.add("Select Status");
                statusPaid.add("Paid");
                statusPaid.add("Not Paid");
                ArrayAdapter<String> dataAdapter9 = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, statusPaid);
                dataAdapter9.setDropDownViewResource(R.layout.spinner_row_item);
                paidStatusSpinner.setAdapter(dataAdapter9);
                paidStatusSpinner.setPrompt("Select Status");
                paidStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Not Paid")) {
                            paidCode = "0";

                        } else if (item.equals("Select Status")) {
                            paidCode = "";

                        } else if (item.equals("Paid")) {
                            paidCode = "1";

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(appContext, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        selectedFilter = "";
                    }
                });

                // The category labels map to codes by their text: "New Booking" to "1", "Refill
                // Booking" to "2", "Accessories" to "3", and the placeholder to empty.
                final ArrayList<String> category = new ArrayList<>();
                category.add("Select Category");
                category.add("New Booking");
                category.add("Refill Booking");
                category.add("Accessories");
                ArrayAdapter<String> dataAdapter10 = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, category);
                dataAdapter10.setDropDownViewResource(R.layout.spinner_row_item);
                categorySpinner.setAdapter(dataAdapter10);
                categorySpinner.setPrompt("Select Category");
                categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("New Booking")) {
                            categoryCode = "1";

                        } else if (item.equals("Select Category")) {
                            categoryCode = "";

                        } else if (item.equals("Refill Booking")) {
                            categoryCode = "2";

                        } else if (item.equals("Accessories")) {
                            categoryCode = "3";

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(appContext, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        selectedFilter = "";
                    }
                });
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String selectedOperator = parent.getItemAtPosition(position).toString();

                        // The chosen name is matched against each operator with no break, so with
                        // repeated names the last match sets operatorId, and a name with no match
                        // leaves it unchanged.
                        if (selectedOperator.equals("Select Operator")) {
                            operatorId = "";
                        } else {
                            for (int i = 0; i < operatorList.size(); i++) {

                                try {
                                    if (selectedOperator.equals(operatorList.get(i).getOperatorName())) {
                                        operatorId = (operatorList.get(i).getOperatorId());
                                        Log.e("operator Id", operatorId);
                                    }
                                } catch (Exception e) {
                                    // A failing lookup is only logged, and the loop moves on to
                                    // the next operator.
                                    Log.e("spin_oper", operatorId);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(appContext, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        operatorId = "";
                    }
                });
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String selectedUser = parent.getItemAtPosition(position).toString();
                        // The user id is found the same way: the last user whose name matches
                        // wins, and no match keeps the previous userIdFilter.
                        if (selectedUser.equals("Select User")) {
                            userIdFilter = "";
                        } else {
                            for (int i = 0; i < userList.size(); i++) {
                                if (selectedUser.equals(userList.get(i).getUser_name())) {
                                    userIdFilter = (userList.get(i).getUser_id());
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Text fields and dates take effect only when Go is pressed. Spinner codes
                        // are written the moment a choice is made; closing with the close icon
                        // puts back the codes held when the sheet opened.
                        mobileNoFilter = mobileNoField.getText().toString();
                        consumerNameFilter = consumerNameField.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        // The page, pageSize and rows are reset before the request, so the page 1
                        // response replaces both the rows and the totals.
                        currentPage = 1;
                        pageSize = 10;
                        reportItems.clear();
                        if (paymentAdapter != null) {
                            paymentAdapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        // The sheet closes at once, while the request runs behind progressDialog.
                        dialog.dismiss();
                    }
                });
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
                // Load the next page once the end of the loaded items comes into view
                int pastVisibleItems = layoutManager.findLastVisibleItemPosition();
                // A new page is started once the last visible position plus 2 exceeds pageSize.
                // With pageSize 10, position 9 gives 11 > 10, so page 2 is requested and pageSize
                // becomes 20; the next page then waits for position 19.
                if (!isLoading && pastVisibleItems + 2 > pageSize) {
                    isLoading = true;
                    if (recyclerView != null) {
                        // The next page is requested only while the server's totalPages is above
                        // currentPage.
                        if (totalPages > currentPage) {
                            currentPage += 1;
                            callserviceList();
                            pageSize = pageSize + 10;
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Builds a progress dialog that cannot be cancelled or closed by touching outside it; each
     * request shows it and dismisses it in its callbacks.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
