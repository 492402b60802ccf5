/*
 * Shows a paged insurance transaction report in a list, with filters, pull-to-refresh and CSV
 * export. onCreateView wires the views and listeners and loads page one. callserviceList fetches a
 * page using the shared filter fields (status, consumer number, dates, operator, user) and
 * currentPage, appending rows or replacing them on page one. The filter bottom sheet loads
 * operator and user choices through callservicenameList and callusername, writes the chosen values
 * into those fields and restarts from page one, while callcsv sends the same fields to get a file
 * path and hands it to DownloadManager. isLoading, currentPage, itemLimit and totalPages are
 * shared between the scroll listener and the request callbacks, and progress_alert must build
 * progressDialog before any request runs.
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
import valvovik.app.com.valvovik.Response.InsuranceListResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.InsuranceAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class InsuranceReport extends Fragment {

    public static int pages;
    public static String str = "";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    LinearLayoutManager layoutManager;
    Context context;
    View rootView;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    String token;
    /**
     * currentPage is the page last requested or last reported by the server and starts at 1;
     * totalPages stays null until the first successful list response sets it.
     */
    Integer currentPage = 1, totalPages;
    /**
     * isLoading is true while a list or export request is pending, and it stops the scroll
     * listener from asking for another page.
     */
    boolean isLoading;
    InsuranceAdapter adapter;
    /**
     * itemLimit is the number of rows expected once the loaded pages are in, 10 per page, so two
     * loaded pages mean 20; it is rolled back by 10 when a later page fails.
     */
    int itemLimit = 10;
    List<InsuranceListResponse.InsurancereportBean> insuranceList = new ArrayList<>();
    /**
     * Filter values sent with every list and export request; an empty string is what each holds
     * when no choice is made, and a refresh resets all of them to empty.
     */
    String consumerNumber = "", statusFilter = "", fromDateValue = "", toDateValue = "", operatorId = "";
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    Dialog progressDialog;
    String searchText;
    private ArrayAdapter<String> dataAdapterOperator;
    private EditText fromDate;
    private EditText toDate;
    Spinner userNameSpinner, operatorSpinner;
    /**
     * selectedUserId starts as null rather than empty, and stays so until a user is chosen, the
     * placeholder is selected or the list is refreshed.
     */
    String selectedUserId;
    TextView filterTitle, serviceLabel, typeLabel, statusLabel, userNameLabel, mobileLabel;
    EditText mobileNumberInput;

    /**
     * operatorsList holds the operator records behind serviceNames, whose index 0 is a
     * placeholder, so the two lists are offset by one and are matched by name, not by position.
     */
    final ArrayList<Operators.operators> operatorsList = new ArrayList<Operators.operators>();
    ArrayList<String> serviceNames = new ArrayList<>();

    /**
     * userDetailsList and userNames follow the same pattern for users: full records here, spinner
     * labels with a leading placeholder there.
     */
    ArrayList<UserListResponse.getuserdetails> userDetailsList = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();

    /**
     * The system needs a public no-argument constructor to recreate the fragment; newInstance
     * builds it with arguments instead.
     */
    public InsuranceReport() {

    }

    /**
     * Asks the server for an export of the current filters and, on status 1, queues a download of
     * the returned path through the system DownloadManager, which shows a notification when the
     * file is complete.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            final String token = Myfunctions.getSharedpreference(getActivity(), "token", "");

            // Setting isLoading here also keeps the scroll listener from requesting a page while
            // the export is pending; both callbacks clear it again.
            isLoading = true;
            // Export sends the same status, consumer number, dates, operator and user as the list,
            // but no page, so it covers every page for the active filters.
            Myfunctions.getApi().exportinsurance(token, statusFilter, consumerNumber, fromDateValue, toDateValue, operatorId, selectedUserId).enqueue(new Callback<InsuranceListResponse>() {
                @Override
                public void onResponse(Call<InsuranceListResponse> call, retrofit2.Response<InsuranceListResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        // Only status 1 starts a download; any other status just closes the
                        // progress dialog, and a null body throws here and ends in the catch with
                        // the failure toast.
                        if (response.body().getStatus() == 1) {
                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + "Reports/";
                            File folder = new File(path);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            folder.toString();
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }

                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns only a path, which is appended to the fixed base
                            // to form the URI; its last path segment becomes the saved file name.
                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // SDK_INT above P means API 29 and later, where the file goes to the
                            // public Downloads directory; earlier versions save it under a Reports
                            // directory instead.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {

                                request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<InsuranceListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Fetches page currentPage for the active filters. Page 1 replaces the list and updates the
     * success and failed totals, later pages are appended, and the adapter is created once and
     * afterwards only handed the list again and notified.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            isLoading = true;
            final String token = Myfunctions.getSharedpreference(context, "token", "");
            Myfunctions.getApi().getinsurancereport(token, currentPage, statusFilter, consumerNumber, fromDateValue, toDateValue, operatorId, selectedUserId).enqueue(new Callback<InsuranceListResponse>() {
                @Override
                public void onResponse(Call<InsuranceListResponse> call, retrofit2.Response<InsuranceListResponse> response) {
                    // A missing body on a later page rolls currentPage and itemLimit back by one
                    // page so the next scroll asks for it again; getStatus then throws and the
                    // catch shows "Unable to load the report".
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }

                    progressDialog.dismiss();
                    isLoading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getInsurancereport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // currentPage and totalPages are taken from the reply, so the
                                // scroll check works with the page the server actually returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (insuranceList == null) {
                                    insuranceList = new ArrayList<>();
                                }
                                // Clearing on page 1 lets a refresh or new filter start from an
                                // empty list even if older rows are still held; the totals are
                                // only updated from page 1.
                                if (currentPage == 1) {
                                    insuranceList.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());
                                }
                                // Rows of this page go after those already held; the adapter
                                // always receives this same list object.
                                insuranceList.addAll(response.body().getInsurancereport());

                                // The first successful load creates the adapter and plays the
                                // entry animation, which needs the adapter set first.
                                if (adapter == null) {
                                    adapter = new InsuranceAdapter(context, insuranceList);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();
                                    adapter.setDataList(insuranceList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setDataList(insuranceList);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else if (response.body().getStatus() == 0) {
                            success_amount.setText("₹ " + 0);
                            failed_amount.setText("₹ " + 0);
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                //ensures force log out
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<InsuranceListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // A network failure rolls the page counters back as an empty body does, so the
                    // same page is requested on the next scroll; page 1 is never rolled back.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the operator names for the service spinner in the filter sheet, with "Select Service"
     * as the first entry; it is requested with fixed arguments.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            final String token = Myfunctions.getSharedpreference(context, "token", "");

            Myfunctions.getApi().operatorsMobile(token, "4", "").enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, retrofit2.Response<Operators> response) {
                    isLoading = false;
                    // serviceNames is rebuilt on each call, but operatorsList below is added to
                    // without clearing, so it also keeps the operators from earlier openings of
                    // the sheet.
                    serviceNames.clear();
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                serviceNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                operatorsList.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    serviceNames.add(response.body().getOperators().get(i).getName());
                                }

                                // Setting the adapter makes the spinner show the placeholder,
                                // which the selection listener turns into an empty operatorId.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapter);
                                operatorSpinner.setPrompt("Select service name");
                            }
                        } else if (response.body().getStatus() == 0) {
                            // With status 0, only the message "Access Token Invalid", ignoring
                            // case, clears the token and opens login; other status 0 replies
                            // change nothing.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                                //ensures force log out
                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the user list for the user spinner; unlike the other requests it uses the token read
     * once in onCreateView instead of reading it again.
     */
    private void callusername() {
        progressDialog.show();

        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, retrofit2.Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        // Labels are rebuilt with "Select User" at index 0, while userDetailsList
                        // keeps the full records so the spinner listener can find a user id by
                        // name.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }

                        userDetailsList.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userNameSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        // On status -1 the token is cleared and login is opened, and the server
                        // message is still shown afterwards.
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception ex) {

                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);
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
     * Returns a new fragment whose arguments hold position as a string under "Category_id".
     */
    public static InsuranceReport newInstance(int position, String typepassed) {
        InsuranceReport fragment = new InsuranceReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(position));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation and schedules it so the rows animate in; adapter
     * must already be set, which callserviceList ensures before calling this.
     */
    public void animation() {
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down));
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // context holds the application context, which the callbacks use for Toasts, system
        // services and login intents.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        // progress_alert must run before callserviceList below, since every request shows
        // progressDialog first.
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        // The same layout manager is read by the scroll listener to find the last visible row.
        mRecyclerView.setLayoutManager(layoutManager);

        callserviceList();

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh drops all rows and every filter value and reloads page 1 with
                        // itemLimit back at 10.
                        insuranceList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        currentPage = 1;
                        itemLimit = 10;
                        searchText = "";
                        consumerNumber = "";
                        fromDateValue = "";
                        toDateValue = "";
                        statusFilter = "";
                        operatorId = "";
                        selectedUserId = "";
                        // The swipe indicator is hidden at once; progress is shown by
                        // progressDialog instead.
                        swipeRefreshLayout.setRefreshing(false);
                        callserviceList();


                    }
                }
        );

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh sheet and reloads operators and users into it; the sheet
                // cannot be cancelled by back or outside taps, only left through close or Go.
                final BottomSheetDialog filterDilalog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);

                View dialogView = inflater.inflate(R.layout.th_filter_option_rb, null);
                filterDilalog.setContentView(dialogView);

                filterDilalog.setCancelable(false);
                filterDilalog.setCanceledOnTouchOutside(false);
                filterDilalog.show();
                callservicenameList();
                callusername();
                mobileNumberInput = (EditText) dialogView.findViewById(R.id.etMobileNo);
                mobileLabel = dialogView.findViewById(R.id.tvMobno);
                filterTitle = (TextView) dialogView.findViewById(R.id.tvFilterTitle);
                userNameLabel = (TextView) dialogView.findViewById(R.id.tvspinUserName);
                userNameSpinner = (Spinner) dialogView.findViewById(R.id.spinner_username);
                filterTitle.setText("Premium Insurance Filter");

                serviceLabel = (TextView) dialogView.findViewById(R.id.tvSPinnerService);
                typeLabel = (TextView) dialogView.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView) dialogView.findViewById(R.id.tvStatus);
                fromDate = (EditText) dialogView.findViewById(R.id.from_date);
                toDate = (EditText) dialogView.findViewById(R.id.to_date);
                Button go = (Button) dialogView.findViewById(R.id.go);

                final Spinner operatorTypeSpinner = (Spinner) dialogView.findViewById(R.id.spinner_recharge_type);
                final Spinner status = (Spinner) dialogView.findViewById(R.id.spinner_status);
                operatorSpinner = dialogView.findViewById(R.id.spinner_operator);
                ImageView close = (ImageView) dialogView.findViewById(R.id.close);
                // usertype "4" hides the user choice, and selectedUserId then keeps whatever value
                // it already had.
                if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    userNameSpinner.setVisibility(View.GONE);
                }
                // The spinners report their first entry to their listeners when set up, which
                // resets these three fields; the copies taken here let close restore the filters
                // in force before the sheet opened. Consumer number and dates need no copy because
                // only Go writes them.
                final String openOperatorId = operatorId, openSelectedUserId = selectedUserId, openStatusFilter = statusFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operatorId = openOperatorId;
                        selectedUserId = openSelectedUserId;
                        statusFilter = openStatusFilter;
                        filterDilalog.dismiss();
                    }
                });

                // The shared filter layout has a type spinner this report hides, and its mobile
                // field is relabelled for consumer numbers.
                operatorTypeSpinner.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                mobileNumberInput.setHint("Consumer number");
                mobileLabel.setText("Consumer number");

                fromDate.setOnClickListener(new View.OnClickListener() {

                    // When the field is clicked a DatePicker is shown
                    @Override
                    public void onClick(View v) {
                        // Each picker opens at today's date and writes the chosen day as
                        // yyyy-MM-dd with Locale.US, so digits stay ASCII on any device locale;
                        // DatePicker months count from zero, so month index 2 is written as 03.
                        final Calendar myCalendar = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                myCalendar.set(Calendar.YEAR, year);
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
                    public void onClick(View v) {
                        // The to-date picker works the same way as the from-date one, with its own
                        // calendar instance.
                        final Calendar calendar = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener dates = new DatePickerDialog.OnDateSetListener() {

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
                        new DatePickerDialog(getActivity(), dates, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // The labels appear in a different order from the codes they send, so the listener
                // maps by label: Success to 2, Failed to 1, Pending to 0, Waiting to 3, and the
                // placeholder to empty.
                ArrayList<String> statuss = new ArrayList<String>();
                statuss.add("Select Status");
                statuss.add("Success");
                statuss.add("Waiting");
                statuss.add("Failed");
                statuss.add("Pending");
                ArrayAdapter<String> statusStringArrayAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, statuss);
                statusStringArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                status.setAdapter(statusStringArrayAdapter);
                status.setPrompt("Select Status");
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        String item = adapterView.getItemAtPosition(i).toString();
                        if (item.equals("Success"))
                            statusFilter = "2";
                        else if (item.equals("Select Status"))
                            statusFilter = "";
                        else if (item.equals("Pending"))
                            statusFilter = "0";
                        else if (item.equals("Failed"))
                            statusFilter = "1";
                        else if (item.equals("Waiting"))
                            statusFilter = "3";
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();

                        searchText = "";
                    }
                });
                // The chosen name is looked up in operatorsList; the loop does not stop at a
                // match, so the last operator with that name sets operatorId, and a name not found
                // leaves operatorId unchanged.
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        String item = adapterView.getItemAtPosition(i).toString();
                        if (item.equals("Select Service")) {
                            operatorId = "";
                        } else {

                            for (int index = 0; index < operatorsList.size(); index++) {
                                try {
                                    if (item.equals(operatorsList.get(index).getName())) {

                                        operatorId = operatorsList.get(index).getOperator_id();
                                        Log.e("operator Id", operatorId);
                                    }
                                } catch (Exception e) {
                                    Log.e("spin_oper", operatorId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();

                        operatorId = "";
                    }
                });
                // Same name-to-id lookup against userDetailsList; the placeholder clears
                // selectedUserId.
                userNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                        String item = adapterView.getItemAtPosition(i).toString();
                        if (item.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            for (int index = 0; index < userDetailsList.size(); index++) {

                                if (item.equals(userDetailsList.get(index).getUser_name())) {
                                    selectedUserId = userDetailsList.get(index).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
                // Go reads the consumer number and both dates straight from this sheet's fields,
                // so dates not picked again here are sent as empty; paging restarts at page 1 with
                // itemLimit 10.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        consumerNumber = mobileNumberInput.getText().toString();


                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        // Rows are cleared and the adapter notified before the request, so old
                        // results are not shown while page 1 loads.
                        insuranceList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        filterDilalog.dismiss();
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
                // visibleItemCount holds the adapter index of the last visible row, and adding 2
                // asks for the next page just before the end; with itemLimit 10 and index 9, 11 is
                // above 10, so page 2 is requested and itemLimit becomes 20.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                int lastVisibleItem = visibleItemCount + 2;


                if (!isLoading) {
                    // load the next page once the end of the loaded items is near
                    if (lastVisibleItem > itemLimit) {
                        // isLoading is set before the page check, so when totalPages is not above
                        // currentPage it stays true and no further check runs until a list request
                        // finishes.
                        isLoading = true;
                        if (recyclerView != null) {
                            if (totalPages > currentPage) {
                                // currentPage is advanced before the request so its callbacks can
                                // roll it back if that page fails.
                                currentPage = currentPage + 1;
                                callserviceList();
                                itemLimit = itemLimit + 10;
                            }

                        }
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the one progress dialog shared by all requests; users cannot dismiss it, only request
     * callbacks do, and opening the filter starts two requests on it so the first reply closes it.
     */
    public void progress_alert() {

        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progressView = li.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(progressView);

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
