/*
 * Shows a paged list of DTH recharge report rows fetched through Retrofit, along with success and
 * failed totals, a filter bottom sheet and a CSV export. The filter fields (statusCode,
 * mobileFilter, fromDateText, toDateText, operatorId, userId) are shared state: the sheet's
 * controls and the user picker write them, and both the report call and the export call send them
 * as they stand, with an empty string meaning no filter. Paging runs through currentPage,
 * pageSize, totalPages and isLoading: the scroll listener advances the page, callserviceListDTH
 * replaces the list on page 1 and appends on later pages, and failures roll the page back.
 * progress_alert must build the shared progress dialog before any request runs, because every
 * request shows it. A status of -1 from the report, operator or user call clears the stored token
 * and opens LoginActivity as a fresh task.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DTH_REPORTS;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.DTHReportAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DthReport extends Fragment {


    public static int pages;
    /**
     * Application context set in onCreateView. It is used for toasts, the download service and
     * starting LoginActivity, which is why those login intents carry FLAG_ACTIVITY_NEW_TASK:
     * starting an activity from a non-activity context requires it.
     */
    Context context;
    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;

    @BindView(R.id.no_data)
    TextView no_data;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    /**
     * Guard for the scroll listener. The listener sets it to true before requesting a page, and
     * the response and failure callbacks set it back to false, so further scroll events do not
     * start a second request while one is in flight.
     */
    boolean isLoading;
    DTHReportAdapter adapter;
    /**
     * Total page count from the most recent successful report response. The scroll listener
     * compares it with currentPage to decide whether another page exists.
     */
    Integer totalPages;
    /**
     * Page number sent with the report request. The scroll listener advances it before the
     * request, the callbacks roll it back on failure or a null body, and a successful response
     * overwrites it with the server's page number.
     */
    Integer currentPage = 1;
    /**
     * Never sent to the server. It counts the rows expected to be loaded so far, at 10 per page,
     * and the scroll listener compares the last visible position against it. For example, after
     * page 1 it is 10; when row index 9 shows, 9 + 2 = 11 > 10, so page 2 is requested and it
     * becomes 20.
     */
    int pageSize = 10;
    String lastStatusText;

    View rootView;

    Dialog progressDialog;
    /**
     * The one list handed to the adapter. Refresh and Go clear it, a page-1 response clears and
     * refills it, and each later page is appended to it.
     */
    List<DTH_REPORTS.dthreport> reports = new ArrayList<>();
    Spinner operatorSpinner;
    String token;
    private ArrayAdapter<String> dataAdapterOperator;
    EditText usernameInput;
    EditText mobileNum;
    /**
     * Filter values sent with every report and export request. An empty string means no filter;
     * swipe-to-refresh resets all of them to empty.
     */
    String mobileFilter = "";
    /**
     * Status filter code, written by the status spinner: "" for none, "2" Success, "3" Waiting,
     * "1" Failed, "0" Pending.
     */
    String statusCode = "";
    String fromDateText = "";
    String toDateText = "";
    String operatorId = "";
    /**
     * Operators from every operator response, appended without clearing. The operator spinner
     * listener looks up a chosen name here; when a name occurs more than once, the last match sets
     * the id.
     */
    final ArrayList<Operators.operators> operatorList = new ArrayList<>();
    public static String str = "";
    /**
     * Spinner labels, rebuilt on each operator response, with the "Select Service" placeholder at
     * index 0.
     */
    ArrayList<String> operatorNames = new ArrayList<>();
    /**
     * Users from every user-list response, appended. onActivityResult searches it by name to find
     * the picked user's id.
     */
    ArrayList<UserListResponse.getuserdetails> userList = new ArrayList<>();
    /**
     * Names passed to SearchViewActivity, rebuilt on each user-list response, with the "Select
     * User" placeholder first.
     */
    ArrayList<String> userNames = new ArrayList<>();
    TextView filterTitle;
    TextView userNameLabel;
    TextView serviceLabel;
    TextView rechargeTypeLabel;
    TextView statusLabel;
    TextView mobileLabel;
    String userId = "";
    /**
     * Date fields of the current sheet, bound again each time the sheet opens. The pickers write
     * yyyy-MM-dd text into them, and Go reads that text into fromDateText and toDateText.
     */
    private EditText fromDate;
    private EditText toDate;


    /**
     * Stores theCategoryId as a string under the "Category_id" argument key.
     */
    public static DthReport newInstance(int theCategoryId, String categoryType) {
        DthReport aFragment = new DthReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(theCategoryId));
        aFragment.setArguments(args);
        return aFragment;
    }

    /**
     * Loads the top-down layout animation onto the list, notifies the adapter, then schedules the
     * animation so the rows just bound play it. It needs a non-null adapter, so it is only called
     * right after the adapter is created.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Handles request code 121, the user picker opened from the username field that callusername
     * sets up. The picked name fills the field, and userId is taken from the userList entry whose
     * name matches case-insensitively; if several match, the last wins, and if none match, userId
     * keeps its value, which is "" from when the sheet opened. If data is null, the exception is
     * caught and logged.
     */
    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String result = data.getStringExtra("result");
                    usernameInput.setText(result);
                    for (int i = 0; i < userList.size(); i++) {
                        if (result.equalsIgnoreCase(userList.get(i).getUser_name())) {
                            userId = userList.get(i).getUser_id();
                        }

                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }


            }
        }


    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        // Every context-based call in the callbacks goes through this application context, not the
        // hosting activity.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflaterService = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.chatSwipeRefreshLayout);

        //Recycleview
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Must run before callserviceListDTH, because every request method calls
        // progressDialog.show() on the dialog built here.
        progress_alert();
        callserviceListDTH();

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callcsv();
            }
        });

        // Swipe-to-refresh drops all filters and loaded rows and reloads page 1 unfiltered. The
        // swipe spinner stops at once because the progress dialog covers the wait.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageSize = 10;
                lastStatusText = "";
                statusCode = "";
                mobileFilter = "";
                fromDateText = "";
                toDateText = "";
                operatorId = "";
                userId = "";
                swipeRefresh.setRefreshing(false);
                callserviceListDTH();
            }
        });

        // Each click inflates a new sheet and dialog and fetches operators and users again. The
        // dialog cannot be cancelled by back or an outside touch, so only the close button and Go
        // dismiss it.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final View sheetView = inflater.inflate(R.layout.th_dth_filter_option_rb, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // Both fetches show the same progress dialog; whichever response arrives first
                // dismisses it.
                callservicenameList();
                callusername();

                mobileNum = (EditText) sheetView.findViewById(R.id.etMobileNo);
                filterTitle = (TextView) sheetView.findViewById(R.id.tvFilterTitle);
                userNameLabel = (TextView) sheetView.findViewById(R.id.tvspinUserName);
                usernameInput = (EditText) sheetView.findViewById(R.id.spinner_username);
                filterTitle.setText("DTH Filter");
                serviceLabel = (TextView) sheetView.findViewById(R.id.tvSPinnerService);
                rechargeTypeLabel = (TextView) sheetView.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView) sheetView.findViewById(R.id.tvStatus);
                mobileLabel = (TextView) sheetView.findViewById(R.id.tvMobno);
                fromDate = (EditText) sheetView.findViewById(R.id.from_date);
                toDate = (EditText) sheetView.findViewById(R.id.to_date);
                Button go = (Button) sheetView.findViewById(R.id.go);

                final Spinner rechargeTypeSpinner = (Spinner) sheetView.findViewById(R.id.spinner_recharge_type);
                Spinner statusSpinner = (Spinner) sheetView.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner) sheetView.findViewById(R.id.spinner_operator);
                ImageView close = (ImageView) sheetView.findViewById(R.id.close);

                // Closing drops the sheet's picks and reloads page 1 with the status held when the
                // sheet opened. User and operator are missing because they are reset when the
                // sheet opens. reports is not cleared here, but the page-1 response clears it.
                final String openStatusCode = statusCode;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        statusCode = openStatusCode;
                        userId = "";
                        operatorId = "";
                        currentPage = 1;
                        pageSize = 10;
                        callserviceListDTH();
                    }
                });

                // Unlike status, user and operator start blank in each new sheet. mobileFilter and
                // the date strings keep their earlier values until Go reads the sheet's fields.
                userId = "";
                operatorId = "";


                // The shared filter layout is adapted for DTH: the recharge type control is
                // hidden, and the mobile field is relabelled as the DTH number.
                rechargeTypeSpinner.setVisibility(View.GONE);
                rechargeTypeLabel.setVisibility(View.GONE);
                mobileNum.setHint("DTH number");
                mobileLabel.setText("DTH number");

                // For user type "4", the user selector is hidden, so userId stays "" for these
                // requests.
                String role_id = Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
                if (role_id.equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    usernameInput.setVisibility(View.GONE);
                }

                // The picker opens on today's date. monthOfYear arrives zero-based, which matches
                // Calendar.MONTH, so a picked third month goes in as 2 and formats as 03.
                // Locale.US keeps the digits ASCII whatever the device locale is.
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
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
                // Same as the from-date picker, but writes the to-date field.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // The order of these labels must match the code list used in setSelection below,
                // since index 1 through 4 map to "2", "3", "1" and "0".
                ArrayList<String> statusList = new ArrayList<String>();
                statusList.add("Select Status");
                statusList.add("Success");
                statusList.add("Waiting");
                statusList.add("Failed");
                statusList.add("Pending");
                ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, statusList);
                statusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(statusAdapter);
                // Preselects the current statusCode by position: "" gives 0, "2" gives 1, "3"
                // gives 2, "1" gives 3 and "0" gives 4. This lets a reopened sheet show the status
                // still in effect.
                statusSpinner.setSelection(Arrays.asList("", "2", "3", "1", "0").indexOf(statusCode));
                statusSpinner.setPrompt("Select Status");
                // Translates the chosen label back into its status code. The spinner also reports
                // its initial selection, which writes the same code back.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int pos, long id) {
                        String category = parent.getItemAtPosition(pos).toString();
                        if (category.equals("Success")) {
                            statusCode = "2";
                        } else if (category.equals("Select Status")) {
                            statusCode = "";
                        } else if (category.equals("Pending")) {
                            statusCode = "0";

                        } else if (category.equals("Failed")) {
                            statusCode = "1";
                        } else if (category.equals("Waiting")) {
                            statusCode = "3";
                        }

                    }

                    // Only lastStatusText is cleared here; statusCode keeps its value.
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(context, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        lastStatusText = "";
                    }
                });

                // The operator adapter is only attached when the operator response arrives.
                // Attaching it selects the "Select Service" placeholder, which clears operatorId.
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String category = parent.getItemAtPosition(position).toString();
                        if (category.equals("Select Service")) {
                            operatorId = "";
                        } else {
                            // Scans every operator, so a later entry with the same name overwrites
                            // the id found earlier.
                            for (int m = 0; m < operatorList.size(); m++) {
                                try {
                                    if (category.equals(operatorList.get(m).getName())) {
                                        operatorId = operatorList.get(m).getOperator_id();
                                        Log.e("operator Id", operatorId);

                                    }
                                } catch (Exception e) {
                                    Log.e("spin_oper", operatorId);
                                }
                            }

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(context, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        operatorId = "";
                    }
                });

                // Status, operator and user were already written by their listeners; Go adds the
                // mobile and date text, clears the list and reloads from page 1.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mobileFilter = mobileNum.getText().toString();
                        fromDateText = fromDate.getText().toString();
                        toDateText = toDate.getText().toString();
                        reports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        currentPage = 1;
                        pageSize = 10;
                        callserviceListDTH();
                        mBottomSheetDialog.dismiss();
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
                // The last visible row index is compared with the rows expected so far. For
                // example, with pageSize 20, index 18 gives 20 > 20, which is false, while index
                // 19 gives 21 > 20, so the next page loads.
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (!isLoading) {
                    if ((lastVisibleItemPosition + 2) > pageSize) {
                        isLoading = true;
                        // load the next page when the end of the list is near
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            callserviceListDTH();
                            pageSize = pageSize + 10;
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Requests a CSV of the current filter set with no page number. On status 1 the server returns
     * a path, which is appended to a fixed base address and handed to DownloadManager under that
     * path's last segment as the file name. Any other status shows nothing; a null body throws and
     * shows "Export failed".
     */
    private void callcsv() {
        try {

            Log.e("CurrentPageno", currentPage + "");
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            isLoading = true;
            Call<DTH_REPORTS> call = Myfunctions.getApi().exportdth(token, statusCode, mobileFilter, fromDateText, toDateText, operatorId, userId);
            call.enqueue(new Callback<DTH_REPORTS>() {
                @Override
                public void onResponse(retrofit2.Call<DTH_REPORTS> call, final Response<DTH_REPORTS> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");
                            // Creates a Reports folder under external storage if it is absent
                            // before the download is queued.
                            String file_path = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File dir = new File(file_path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            String outDirec = dir.toString();
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            DownloadManager downloadmanager = (DownloadManager) context.
                                    getSystemService(Context.DOWNLOAD_SERVICE);

                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);

                            request.setNotificationVisibility(
                                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // On API levels above P the file goes to the public Downloads folder;
                            // on P and below it goes to a Reports folder under external storage.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS,
                                        uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Reports",
                                        uri.getLastPathSegment());

                            }
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Export failed", Toast.LENGTH_LONG).show();
                    }
                }

                // A network failure only hides the progress dialog and releases the loading guard,
                // with no message.
                @Override
                public void onFailure(retrofit2.Call<DTH_REPORTS> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches currentPage with all filters. It feeds both fresh loads (page 1 from onCreateView,
     * refresh, Go or close) and scroll loads. Status 1 fills the list, 0 shows the server's empty
     * message, -1 logs out, and any other status shows the message as a toast.
     */
    private void callserviceListDTH() {
        try {
            progressDialog.show();

            Log.e("CurrentPageno", currentPage + "");
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");

            Call<DTH_REPORTS> call = Myfunctions.getApi().getdthrechargereport(token, currentPage, statusCode, mobileFilter, fromDateText, toDateText, operatorId, userId);
            call.enqueue(new Callback<DTH_REPORTS>() {
                @Override
                public void onResponse(retrofit2.Call<DTH_REPORTS> call, final Response<DTH_REPORTS> response) {
                    // A null body undoes the scroll's page advance so the same page can be
                    // requested again. The status read below then throws, and the catch shows
                    // "Could not load report".
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getDthreport() != null) {

                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page number and page count replace the local
                                // values, so later scroll checks follow the server.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (reports == null) {
                                    reports = new ArrayList<>();
                                }
                                // Page 1 starts the list again and is the only page that updates
                                // the success and failed totals.
                                if (currentPage == 1) {
                                    reports.clear();
                                    success_amount.setText("\u20B9 " + response.body().getSuccess_amount());
                                    failed_amount.setText("\u20B9 " + response.body().getFailed_amount());
                                }
                                reports.addAll(response.body().getDthreport());
                                // The first batch creates the adapter and plays the entry
                                // animation; later batches reuse it with the same list.
                                if (adapter == null) {
                                    adapter = new DTHReportAdapter(getActivity(), reports);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();
                                    adapter.setDataList(reports);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setDataList(reports);
                                    adapter.notifyDataSetChanged();
                                }


                            }
                        } else if (response.body().getStatus() == 0) {

                            // With status 0 the list is hidden and the totals are zeroed. reports
                            // itself is not cleared here; the next page-1 success clears it.
                            no_data.setVisibility(View.VISIBLE);
                            success_amount.setText("\u20B9 0");
                            failed_amount.setText("\u20B9 0");
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setText(response.body().getMsg());


                        } else if (response.body().getStatus() == -1) {
                            // Session rejected: the stored token is emptied and login opens with
                            // the task cleared, so back does not return to this screen.
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                context.startActivity(new Intent(context, LoginActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception ignored) {

                            }

                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Could not load report", Toast.LENGTH_LONG).show();
                    }
                }

                // Undoes the scroll's page advance and row threshold so scrolling can retry the
                // same page; page 1 is never rolled back below 1.
                @Override
                public void onFailure(retrofit2.Call<DTH_REPORTS> call, Throwable t) {
                    Log.e("CurrentPagenoo errr", totalPages + "  " + currentPage);
                    progressDialog.dismiss();
                    isLoading = false;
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
     * Fetches operators for the filter's operator spinner and rebuilds its labels and adapter. The
     * call's arguments are fixed. Status 0 with the message "Access Token Invalid" is treated as a
     * logout, the same as -1.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String token = Myfunctions.getSharedpreference(context, "token", "");

            Call<Operators> call = Myfunctions.getApi().operatorsMobile(token, "2", "");
            call.enqueue(new retrofit2.Callback<Operators>() {
                @Override
                public void onResponse(retrofit2.Call<Operators> call, final Response<Operators> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    // Labels are cleared before the status is checked, so a failed response leaves
                    // no labels from an earlier call.
                    operatorNames.clear();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                operatorNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                operatorList.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    operatorNames.add(response.body().getOperators().get(i).getName());
                                }
                                ArrayAdapter<String> operatorAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(operatorAdapter);
                                operatorSpinner.setPrompt("Select service name");


                            }
                        } else if (response.body().getStatus() == 0) {

                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent i = new Intent(context, LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                context.startActivity(i);
                            }


                        }
                        // Kept as a separate check rather than an else branch; it cannot match
                        // when one of the branches above did.
                        if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                            Intent i = new Intent(context, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(i);
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads the user list for the filter. It uses the token read in onCreateView rather than
     * reading preferences again. Only a status 1 response makes the username field open the
     * picker, so the field does nothing on click until then.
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
                        userNames.clear();
                        userNames.add("Select User");

                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());

                        }
                        userList.addAll(response.body().getGetuserdetails());
                        usernameInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker receives userNames with its placeholder. Its result
                                // comes back to onActivityResult under request code 121.
                                Intent in = new Intent(getActivity(), SearchViewActivity.class);
                                in.putStringArrayListExtra("list", userNames);
                                in.putExtra("title", "Select User");

                                startActivityForResult(in, 121);

                            }
                        });


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ignored) {

                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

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

    // progress alert dialog
    public void progress_alert() {
        // Builds the one non-cancelable progress dialog shared by every request in this screen; it
        // is shown and dismissed, never rebuilt.
        LayoutInflater li = (LayoutInflater) getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(),
                R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }


}
