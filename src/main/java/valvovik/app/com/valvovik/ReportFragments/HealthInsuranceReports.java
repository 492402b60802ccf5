/*
 * Shows a paged list of insurance booking reports loaded from the server through
 * Myfunctions.getApi(), with filters picked in a bottom sheet, a CSV export and per-row accept,
 * reject, PDF and detail actions. init() is the one list loader. It sends the applied filter
 * fields and currentPage, then replaces or extends reportList, and the Pandapter adapter holds
 * that same list. Pull-to-refresh, the filter Search button, the scroll listener and a successful
 * accept or reject each reset or advance currentPage and pageSize before calling init(). The
 * loading flag is true while a request is in flight, which stops the scroll listener from asking
 * for another page. progress_alert() must run before init(), callcsv() or callaccept_cancel(),
 * because all three show progressDialog.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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

import valvovik.app.com.valvovik.Activity.BreakingPolicyDetails;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.HealthInsuranceReportResponse;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Filter and paging state lives in plain fields that the list load, the export and the row actions
 * all read. Fields holding applied filters change only on Search or refresh, so each load and
 * export sends the same values until the user applies new ones.
 */
public class HealthInsuranceReports extends Fragment {
    Context context;
    LinearLayoutManager layoutManager;
    View rootView;
    /**
     * Only insuranceTypeCode gets an initial value here. The other four names in this declaration
     * start as null until something assigns them.
     */
    String token, categoryFilter, categoryCode, statusCode, insuranceTypeCode="";
    /**
     * The adapter is built around this same list instance, so clearing or filling it changes what
     * the adapter shows. Each change must be followed by notifyDataSetChanged().
     */
    List<HealthInsuranceReportResponse.HealthinsurancereportBean> reportList = new ArrayList<>();
    /**
     * currentPage is 1-based, and each successful response overwrites it with the server's page
     * number. totalPages stays null until the first successful response sets it.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Set to true when init() or callcsv() sends a request, and back to false in their callbacks.
     * The scroll listener only pages while it is false.
     */
    boolean loading;
    /**
     * Item-count threshold for fetching the next page. It starts at 10, grows by 10 for each page
     * requested and shrinks by 10 when that request fails. Example: page 1 holds 10 rows; when the
     * last visible position reaches 9, 9 + 2 = 11 > 10, so page 2 is requested and pageSize
     * becomes 20.
     */
    int pageSize = 10;
    /**
     * Built once in progress_alert(). It cannot be cancelled by the user, so every request
     * callback must dismiss it.
     */
    Dialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Re-bound to fresh views each time the filter sheet opens. The Search handler reads them into
     * the filter fields below.
     */
    private EditText txn_id, contact_no, reference_no, fromDate, toDate;
    /**
     * Applied filter values passed to the report and export calls. They start empty and are
     * replaced from the sheet's inputs on Search.
     */
    String transactionId = "", contactNumber, referenceNumber = "", fromDateFilter = "", toDateFilter = "";
    /**
     * Applied status code. It is copied from statusCode only when Search is pressed, so moving the
     * spinner alone does not change a load.
     */
    String statusFilter = "";
    Pandapter adapter;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.export)
    LinearLayout export;

    String spinnerSelection;

    /**
     * Asks the server to export the report with the currently applied filters and page. When the
     * status is 1, it queues a system download of the returned CSV path. Exceptions thrown while
     * building or sending the call are ignored; failures in the response are shown as a toast.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            // This local token shadows the field and is read again from shared preferences for
            // this call.
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Blocks scroll paging while the export request is pending.
            loading = true;
            Call<MoneyTransferReportResponse> responseCall = Myfunctions.getApi()
                    .exportinsurancebookingreport(token, currentPage, transactionId, referenceNumber, statusFilter, fromDateFilter, toDateFilter,insuranceTypeCode);
            responseCall.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    // loading is cleared and the dialog dismissed before the body is read, so a
                    // null or malformed body that throws below still leaves the screen usable.
                    loading = false;
                    progressDialog.dismiss();
                    try {

                        // A null body throws here and ends in the catch toast. Any status other
                        // than 1 does nothing beyond dismissing the dialog.
                        if (response.body().getStatus() == 1) {
                            // Makes sure a ReportFiles folder exists at the external storage root.
                            // This is the same folder the pre-Android-10 branch below names as its
                            // public directory.
                            String dirPath = android.os.Environment.getExternalStorageDirectory().getPath() + "/ReportFiles/";
                            File directory = new File(dirPath);
                            if (!directory.exists())
                                directory.mkdirs();
                            directory.toString();

                            //Create directory if not exists
                            if(!directory.exists())
                                directory.mkdirs();

                            DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                            // The server returns only a path, which is appended to a fixed host
                            // prefix, so that path must begin with a slash. The last path segment
                            // becomes the saved file name; for example, a path ending in
                            // report.csv is saved as report.csv.
                            Uri downloadUri = Uri.parse("https://reports.example"+response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(
                                    downloadUri);

                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                            ;

                            // SDK levels above P (API 29 and later) save into the public Downloads
                            // folder. Older levels save into the ReportFiles folder prepared
                            // above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/ReportFiles", downloadUri.getLastPathSegment());
                            }
                            // The system DownloadManager performs the transfer on its own and
                            // keeps running if the fragment goes away. The visible notification
                            // shows progress and completion.
                            mgr.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" +e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    // Network failures only clear the busy state; the user gets no message.
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the fragment with its argument bundle. Only the category id is stored, as a string
     * under "Category_id"; categoryName is not put in the arguments.
     */
    public static HealthInsuranceReports newInstance(int categoryId, String categoryName) {
        HealthInsuranceReports b = new HealthInsuranceReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(categoryId));
        b.setArguments(args);
        return b;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context outlives the activity. It is used for the layout manager, toasts
        // and the DownloadManager lookup.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        // Views must be bound before the listeners below, and before init(), touch them.
        ButterKnife.bind(this, rootView);
        // Builds progressDialog now, because init() a few lines below shows it immediately.
        progress_alert();

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is created here with the shared empty list, so init() later takes its
        // setDataList branch rather than creating a new adapter.
        adapter = new Pandapter(getActivity(), reportList);
        mRecyclerView.setAdapter(adapter);

        // First load: page 1 with every filter empty.
        init();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //Fetch your data here
                reportList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Refresh goes back to page 1 and clears the dates, reference and status.
                // transactionId and insuranceTypeCode are left as they are, so those two filters
                // survive a refresh.
                currentPage = 1;
                pageSize = 10;
                fromDateFilter = "";
                toDateFilter = "";
                referenceNumber = "";
                statusFilter = "";
                categoryFilter = "";
                // The swipe spinner is stopped at once; progressDialog shows the reload's progress
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });
        // Each tap inflates a new sheet, so every input starts blank and both spinners start at
        // their first item rather than the applied filters.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sheetView = getLayoutInflater().inflate(R.layout.foreign_exch_report_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                // With cancel and outside touch disabled, the sheet closes only through the close
                // icon or Search.
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);


                mBottomSheetDialog.show();
                // The insurance-type row is made visible and the mobile number row hidden, so this
                // shared layout fits this report.
                final LinearLayout allRechargeTypeLayout = (LinearLayout) sheetView.findViewById(R.id.llrechargeallType);

                TextView titleTextView = (TextView) sheetView.findViewById(R.id.tvFilterTitle);
                LinearLayout mobileLayout = (LinearLayout) sheetView.findViewById(R.id.mobile_layout);

                // The sheet's inputs are stored in fields so the Search handler can read them
                // after the sheet has been built.
                reference_no = (EditText) sheetView.findViewById(R.id.panref_no);
                txn_id = (EditText) sheetView.findViewById(R.id.txn_id);
                contact_no = (EditText) sheetView.findViewById(R.id.contact_no);
                final Spinner spinner = (Spinner) sheetView.findViewById(R.id.spinner_status);
                fromDate = (EditText) sheetView.findViewById(R.id.from_date);
                toDate = (EditText) sheetView.findViewById(R.id.to_date);
                Button searchButton = (Button) sheetView.findViewById(R.id.search);

                final Spinner categorySpinner = (Spinner) sheetView.findViewById(R.id.spinner_all_recharge_type);

                //gone the mobile text layout
                allRechargeTypeLayout.setVisibility(View.VISIBLE);
                mobileLayout.setVisibility(View.GONE);
                titleTextView.setText("Insurance Booking Report Filter");

                ImageView closeFilter = (ImageView) sheetView.findViewById(R.id.close);
                // When the category spinner is laid out, it reports its first item, which sets
                // insuranceTypeCode to an empty string. The value at opening is kept here so
                // closing without Search can restore it.
                final String openInsuranceTypeCode = insuranceTypeCode;
                closeFilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        insuranceTypeCode = openInsuranceTypeCode;
                        mBottomSheetDialog.dismiss();
                    }
                });

                //Date Picker Start Date
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date, not on any date already typed into the
                        // field.
                        final Calendar c = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is
                                // set without adjustment.
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the digits ASCII whatever the device locale is.
                                // The pattern pads month and day to two digits, which is the
                                // format sent as fromDateFilter.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(c.getTime()));


                            }

                        };
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        new DatePickerDialog(getActivity(), dateSet, year, month, day).show();

                    }
                });
                //Date Picker End Date
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same picker for the end date. It works independently of the start date,
                        // and the value is sent as toDateFilter.
                        final Calendar c = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener dateSet = new DatePickerDialog.OnDateSetListener() {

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
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH);
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        new DatePickerDialog(getActivity(), dateSet, year, month, day).show();
                    }
                });
                //code for status spinner..

                List<String> spinnerArray = new ArrayList<>();
                // Position 0 is a placeholder label that maps to an empty status code.
                spinnerArray.add("Select Status");
                spinnerArray.add("Success");
                spinnerArray.add("Waiting");
                spinnerArray.add("Failed");
                spinnerArray.add("Pending");
                spinnerArray.add("Cancelled");

                //Insurance Category Spinner
                List<String> categorySpinnerArray = new ArrayList<>();
                // Position 0 is a placeholder that maps to an empty insurance type code.
                categorySpinnerArray.add("Select Type");
                categorySpinnerArray.add("Medical Insurance");
                categorySpinnerArray.add("Vehicle Insurance");
                categorySpinnerArray.add("Travel Insurance");
                categorySpinnerArray.add("Breaking Policy");

                // This local adapter shadows the fragment's adapter field for the rest of this
                // click handler.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getActivity(), R.layout.simple_spinner_item, spinnerArray);

                adapter.setDropDownViewResource(R.layout.spinner_row_item);
                spinner.setAdapter(adapter);
                spinner.setPrompt("Select Status");
                //Insurance Spinner Category Code
                ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(
                        getActivity(), R.layout.simple_spinner_item, categorySpinnerArray);

                categoryAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                categorySpinner.setAdapter(categoryAdapter);
                categorySpinner.setPrompt("Select Insurance type");
                // Status is matched by label text, so renaming an entry in spinnerArray needs the
                // matching branch changed too. The codes set here are the same codes
                // onBindViewHolder turns back into labels.
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // On selecting a spinner item
                        String item = parent.getItemAtPosition(pos).toString();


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
                        } else if (item.equals("Cancelled")) {
                            statusCode = "4";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // onNothingSelected leaves statusCode unchanged and only resets
                        // spinnerSelection.
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        spinnerSelection = "";
                    }
                });

                // Insurance types are also matched by label text, so the strings in
                // categorySpinnerArray and these branches must stay in step.
                categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        // On selecting a spinner item
                        String item = parent.getItemAtPosition(pos).toString();


                        // insuranceTypeCode is written as soon as an item is picked; closing the
                        // sheet without Search restores it. statusCode, by contrast, is only copied
                        // to statusFilter on Search.
                        if (item.equals("Medical Insurance")) {
                            insuranceTypeCode = "14";
                        } else if (item.equals("Select Type")) {
                            insuranceTypeCode = "";
                        } else if (item.equals("Vehicle Insurance")) {
                            insuranceTypeCode = "15";
                        } else if (item.equals("Travel Insurance")) {
                            insuranceTypeCode = "17";
                        } else if (item.equals("Breaking Policy")) {
                            insuranceTypeCode = "21";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        spinnerSelection = "";
                    }
                });


                // Applies the entered filters and reloads from the first page
                searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // All text filters are taken from this sheet's inputs. Because the inputs
                        // start blank, any filter not typed again is cleared.
                        contactNumber = contact_no.getText().toString();
                        transactionId = txn_id.getText().toString();
                        referenceNumber = reference_no.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        // Paging restarts at page 1 with a 10-item threshold, so the filtered
                        // result loads from its first page.
                        currentPage = 1;
                        pageSize = 10;
                        categoryFilter = categoryCode;
                        statusFilter = statusCode;
                        // The list is emptied and redrawn before the request so rows from the old
                        // filter do not stay visible while the new page loads.
                        reportList.clear();
                        // The qualified name reaches the fragment's RecyclerView adapter; inside
                        // this handler, plain adapter would mean the local spinner ArrayAdapter.
                        if (HealthInsuranceReports.this.adapter != null) {
                            HealthInsuranceReports.this.adapter.notifyDataSetChanged();
                        }
                        init();
                        // The sheet is dismissed after the load is queued; the result arrives in
                        // init()'s callback.
                        mBottomSheetDialog.dismiss();

                    }
                });

            }
        });
        // Export sends the filters already applied, not values typed into a sheet that was not
        // confirmed with Search.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View rechargeType) {
                callcsv();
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

                // Load the next page when nearing the end of the loaded items
                int pastVisiblesItems = layoutManager.findLastVisibleItemPosition();


                if (!loading) {
                    // pastVisiblesItems is a zero-based position, so adding 2 triggers the next
                    // page when the second-to-last loaded row of the current threshold becomes
                    // visible.
                    if ((pastVisiblesItems) + 2 > pageSize) {
                        // loading is set before the page check. When the last page has already
                        // been reached, it stays true until the next init() call, so further
                        // scrolling stops checking.
                        loading = true;
                        // Unboxes totalPages, which the first successful load has set by the time
                        // enough rows exist to pass the check above.
                        if (totalPages > currentPage) {
                            currentPage = currentPage + 1;

                            init();
                            // The threshold is raised after the request is queued. If the request
                            // fails, the callbacks lower it again together with currentPage.
                            pageSize += 10;

                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Builds the blocking progress dialog from its layout. Any exception is swallowed, which
     * leaves progressDialog null.
     */
    public void progress_alert() {
        try {
            LayoutInflater factory = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogview = factory.inflate(R.layout.progress_alert_dialog,
                    null);
            // create the dialog for alert
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(dialogview);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        } catch (Exception e) {
        }

    }

    /**
     * Plays the top-to-bottom layout animation over the current rows. init() calls this only when
     * it has to create a new adapter.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    // Loads a page of the insurance report from the server
    public void init() {

        // The dialog is shown and loading set before the call, so the user and the scroll listener
        // are both held off until a callback runs.
        progressDialog.show();
        loading = true;
        Myfunctions.getApi().healthinsurancereport(token, currentPage, transactionId, referenceNumber, statusFilter, fromDateFilter, toDateFilter,insuranceTypeCode).enqueue(new Callback<HealthInsuranceReportResponse>() {
            @Override
            public void onResponse(Call<HealthInsuranceReportResponse> call, Response<HealthInsuranceReportResponse> response) {
                // A missing body on a later page undoes that page's step. Example: a failed page 3
                // with pageSize 30 returns to page 2 and 20, so scrolling can request page 3
                // again.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize -= 10;
                }
                loading = false;
                progressDialog.dismiss();
                try {
                    // Any status other than 1 shows the server message and empties the list. A
                    // missing body throws and is reported; its page step was undone above.
                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);

                        // The server's page number replaces the local one, so the next scroll
                        // request continues from what the server actually returned.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (reportList == null) {

                            reportList = new ArrayList<>();
                        }

                        // Page 1 replaces the list and refreshes the success and failed totals.
                        // Later pages only append rows and leave the totals unchanged.
                        if (currentPage == 1) {

                            reportList.clear();
                            success_amount.setText("₹ " + response.body().getSuccess_amount());
                            failed_amount.setText("₹ " + response.body().getFailed_amount());
                        }

                        reportList.addAll(response.body().getHealthinsurancereport());

                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), reportList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            // The same list instance is handed back, and a full notify redraws
                            // every row, including rows appended on later pages.
                            adapter.setDataList(reportList);
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        // A non-success status zeroes both totals, hides the list and shows the
                        // server's message in its place.
                        success_amount.setText("₹ " + 0);
                        failed_amount.setText("₹ " + 0);
                        mRecyclerView.setVisibility(View.GONE);
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        reportList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<HealthInsuranceReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize -= 10;
                }
            }
        });

    }


    /**
     * RecyclerView adapter that binds each report bean to a card. It reads the fragment's shared
     * list and passes row actions back to the fragment's dialogs.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        List<HealthInsuranceReportResponse.HealthinsurancereportBean> items = new ArrayList<>();
        Context context;

        /**
         * The context comes from getActivity() at both creation sites, so it can start activities
         * and read resources.
         */
        public Pandapter(Context context, List<HealthInsuranceReportResponse.HealthinsurancereportBean> items) {
            this.context = context;
            this.items = items;
        }

        //Response Item Count
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Swaps the list reference only. The caller must call notifyDataSetChanged() afterwards.
         */
        public void setDataList(List<HealthInsuranceReportResponse.HealthinsurancereportBean> dataList) {
            this.items = dataList;
        }


        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {


            final HealthInsuranceReportResponse.HealthinsurancereportBean report = items.get(position);


            holder.mvName.setText(report.getReferenceNo());
            holder.date.setText(Myfunctions.dateTimeMonth(report.getDateTime()));
            holder.rechargeFlag.setText(report.getMobileNo());
            holder.userName.setText(Myfunctions.capitalize(report.getUserName()));
            holder.rechargeType.setText(Myfunctions.capitalize(report.getOperatorName()));


            // Approve and cancel controls appear only when the server flags the row with 1.
            if (report.getApprovecancel_visiblestatus() == 1) {
                holder.acceptDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                holder.acceptDeleteLayout.setVisibility(View.GONE);
            }

            // The PDF icon appears only when the row has a non-empty policy document URL.
            if (report.getPolicy_document() != null && !report.getPolicy_document().equals("")) {
                holder.pdfDownloadButton.setVisibility(View.VISIBLE);
            } else {
                holder.pdfDownloadButton.setVisibility(View.GONE);
            }

            // Maps the payment status code to a label and color. These are the same codes the
            // status spinner sends as a filter.
            if (report.getPaymentStatus().equals("0")) {
                holder.successStatus.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.successStatus.setText("PENDING");

            } else if (report.getPaymentStatus().equals("1")) {
                holder.successStatus.setText("FAILED");
                holder.successStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));


            } else if (report.getPaymentStatus().equals("2")) {

                holder.successStatus.setText("SUCCESS");
                holder.successStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));

            } else if (report.getPaymentStatus().equals("3")) {
                holder.successStatus.setText("WAITING");
                holder.successStatus.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            } else if (report.getPaymentStatus().equals("4")) {
                holder.successStatus.setText("CANCELLED");
                holder.successStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }


            holder.amount.setText("₹ " + report.getAmount());

            // Downloads the policy document with the same destination rules as the CSV export
            // above.
            holder.pdfDownloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String dirPath = android.os.Environment.getExternalStorageDirectory().getPath() + "/ReportFiles/";
                    File directory = new File(dirPath);
                    //Create directory if not exists
                    if(!directory.exists())
                        directory.mkdirs();

                    DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                    // Unlike the CSV path, the policy document value is used as a complete URL.
                    Uri downloadUri = Uri.parse(report.getPolicy_document());
                    DownloadManager.Request request = new DownloadManager.Request(
                            downloadUri);

                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                    ;

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                    } else {
                        request.setDestinationInExternalPublicDir("/ReportFiles", downloadUri.getLastPathSegment());
                    }

                    mgr.enqueue(request);
                    Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

                }
            });

            // A tap on the accept area opens the accept confirmation for this row's id. The cancel
            // icon inside it has its own listener, which opens the reject dialog instead.
            holder.acceptDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(report.getId());
                }
            });
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rejshowDialog(report.getId());
                }
            });

            // Only Breaking Policy rows show the details label and open the details screen, which
            // gets the row id as "request_id".
            if (report.getOperatorName().equals("Breaking Policy")) {
                holder.viewDetails.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, BreakingPolicyDetails.class).putExtra("request_id",report.getId()));
                    }
                });
            } else {
                holder.viewDetails.setVisibility(View.GONE);
            }
        }

        /**
         * Inflates the card layout against the parent for its layout params but does not attach
         * it, because the RecyclerView attaches it itself.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.motor_insurance_report_adapter, parent, false);

            return new ViewHolder(view);
        }


        /**
         * Looks up every child view once per holder, so binding does not search the view tree for
         * each row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView mvName, mvTransactionId, successStatus, amount, date, rechargeFlag, userName, rechargeType, fullHistory,viewDetails;
            CardView shadowView;
            ImageView acceptButton,cancelButton,pdfDownloadButton;
            LinearLayout acceptDeleteLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                shadowView = (CardView) itemView.findViewById(R.id.shadow_view);
                fullHistory = (TextView) itemView.findViewById(R.id.full_history);
                mvName = (TextView) itemView.findViewById(R.id.mvName);
                mvTransactionId = (TextView) itemView.findViewById(R.id.mvtransactionId);
                successStatus = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) itemView.findViewById(R.id.tvAmount);
                date = (TextView) itemView.findViewById(R.id.tvDate);
                rechargeFlag = (TextView) itemView.findViewById(R.id.rech_flag);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                rechargeType = (TextView) itemView.findViewById(R.id.recharge_type);
                viewDetails = (TextView) itemView.findViewById(R.id.view_details);
                acceptDeleteLayout = (LinearLayout) itemView.findViewById(R.id.accept_delete);
                acceptButton = (ImageView) itemView.findViewById(R.id.accept);
                cancelButton = (ImageView) itemView.findViewById(R.id.cancel_insur);
                pdfDownloadButton = (ImageView) itemView.findViewById(R.id.pdf_download);

            }
        }


    }

    /**
     * Asks for a reject reason and sends it with action type "2". An empty reason shows a toast
     * instead of sending. With no network, the dialog just closes.
     */
    private void rejshowDialog(String id) {

        LinearLayout layout=new LinearLayout(getActivity());

        final EditText input = new EditText(getActivity());
        input.setHint("Please enter the reason");
        input.setSingleLine();
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.setPadding(50,20,50,0);

        // The dialog's content is a padded vertical layout holding the single-line input, so the
        // input does not touch the dialog edges.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Reject Reason")
                .setView(layout)
                .setIcon(getResources().getDrawable(R.drawable.delete))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        if (Myfunctions.isNetworkpresent(getActivity())) {
                            if(!input.getText().toString().equals(""))
                            callaccept_cancel("2", id,input.getText().toString());
                            else
                                Toast.makeText(getActivity(),"Enter Reason to Cancel",Toast.LENGTH_LONG).show();

                        }


                        // The dialog closes whatever happened above, so an empty reason means the
                        // user must open the dialog again.
                        dialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        // getButton only returns the buttons after show(), which is why these colors are set after
        // the builder chain.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(android.R.color.holo_green_dark));
    }


    /**
     * Asks the user to confirm acceptance. If the network is present, it sends action type "1"
     * with an empty reason.
     */
    private void showDialog(String id) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setTitle("Insurance")
                .setIcon(getResources().getDrawable(R.drawable.greenmark))
                .setMessage("Are you sure to accept the insurance?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        if (Myfunctions.isNetworkpresent(getActivity())) {
                            callaccept_cancel("1", id, "");
                        }


                        dialog.dismiss();

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(getResources().getColor(android.R.color.holo_green_dark));

    }
    /**
     * Sends the approve (type "1") or cancel (type "2") decision for one row. Status 1 reloads
     * page 1 and shows a success alert. Status 0 shows the message as a toast. Status -1 clears
     * the token and opens login.
     */
    private void callaccept_cancel(String type, String id, String reason) {
        progressDialog.show();
        Myfunctions.getApi().breakingpolicyapprovecancel(token, type, id, reason).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();

                try {


                    if (response.body().getStatus() == 1) {

                        // Going back to page 1 makes init() clear the list and refresh the totals,
                        // so the changed row shows its new state. The applied filters are kept.
                        currentPage = 1;
                        pageSize = 10;
                        init();
                        Myfunctions.successalert(getActivity(),response.body().getMsg());

                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            // NEW_TASK together with CLEAR_TASK makes login the root of a fresh
                            // task, so back cannot return to this screen after the token has been
                            // cleared.
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception ignored) {

                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception ignored) {
                    // A null body or another exception while handling the response ends here.
                    Toast.makeText(context, "Could not confirm the request", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // A network failure only closes the busy dialog; the user sees no message.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
}
