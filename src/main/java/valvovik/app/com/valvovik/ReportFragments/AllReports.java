/*
 * Shows a paged, filterable list of transaction reports, with export to a CSV download, a
 * paid/unpaid toggle and a complaint form on each row. onCreateView wires up the list, swipe
 * refresh, filter sheet, export button and scroll listener, then loads page 1 through
 * callserviceList. That method merges each page into the reports list, which the inner
 * AllReportAdapter holds by reference. The filter strings are set by the sheet's listeners and
 * read by every report or export request at call time. Every request is enqueued through Retrofit,
 * shows the one progressDialog built in progress_alert, and is answered on the main thread, which
 * several handlers rely on.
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
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Activity.RechargeReportDetails;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Response.AllReportsResponse;
import valvovik.app.com.valvovik.Response.AllReportsResponse.allreports;
import valvovik.app.com.valvovik.Response.ComplaintReasonResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Api.ApiInterface;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllReports extends Fragment {

    public static String str = "";
    public static int pages;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    AllReportAdapter reportAdapter;
    LinearLayoutManager layoutManager;
    /**
     * currentPage is the page last requested or, after a successful response, the page number the
     * server reports. totalPages is written only by a successful status-1 page response. The
     * scroll listener compares the two to decide whether a further page may be requested.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Scroll threshold for paging: the next page is requested once the last visible position plus
     * 2 exceeds it. It starts at 10, the scroll listener raises it by 10 per page, and a failed or
     * empty later page lowers it by 10 again. Fresh loads reset it to 10.
     */
    int maxItems = 10;
    /**
     * Stops the scroll listener from starting a second page request while one is in flight.
     * callserviceList and callcsv set it, and their response and failure callbacks clear it.
     */
    boolean isLoading;
    /**
     * The same list object is handed to reportAdapter in its constructor and through setDataList,
     * so clearing or appending here changes what the list shows as soon as notifyDataSetChanged
     * runs.
     */
    List<allreports> reports = new ArrayList<>();
    View rootView;
    Dialog progressDialog;
    @BindView(R.id.filter)
    LinearLayout filter;
    /**
     * Read once in onCreateView and used only by callusername and callRaiseComplaint. The other
     * requests read the token from shared preferences again at call time, so they see a token
     * cleared by a logout branch.
     */
    String token;
    TextView titleText, usernameText;
    EditText mobileNoEdit, usernameEdit;
    Spinner reasonSpinner, operatorSpinner;
    TextView serviceText, statusText;
    private EditText fromDate, toDate;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    Context appContext;
    /**
     * Filter values sent with the report and export requests. Every reset and every "Select ..."
     * spinner entry writes an empty string. The sheet's listeners set them as the user picks, but
     * the server only sees them when callserviceList or callcsv runs afterwards. Swipe refresh
     * clears all of them. Opening or closing the sheet clears all of them except mobileNo and the
     * two dates.
     */
    String connectionType = "", rechargeType = "", mobileNo = "", statusFilter = "",
            fromDateFilter = "", toDateFilter = "", operatorId = "", reasonId = "", paidFilter = "";
    /**
     * operators collects every operator returned by callserviceList11. It is only ever appended to
     * in this class, and the operator spinner listener searches it by name to set operatorId.
     * complaintReasons is cleared and refilled on each callcancelreason response and is searched
     * by the reason spinner listener.
     */
    final ArrayList<Operators.operators> operators = new ArrayList<>();
    final ArrayList<ComplaintReasonResponse.ComplaintreasonListBean> complaintReasons = new ArrayList<>();
    /**
     * Backing lists for the operator and reason spinners, with "Select Service" and "Select
     * Reason" at index 0. The spinner adapters hold these same lists, so clearing one and calling
     * notifyDataSetChanged on its adapter empties the spinner.
     */
    ArrayList<String> operatorNames = new ArrayList<>();
    ArrayList<String> reasonNames = new ArrayList<>();
    /**
     * userNames, with "Select User" first, is sent to SearchViewActivity for picking a user.
     * userDetails maps the picked name back to a user id in onActivityResult.
     */
    ArrayList<String> userNames = new ArrayList<>();
    ArrayList<UserListResponse.getuserdetails> userDetails = new ArrayList<>();
    String userId = "";
    private ArrayAdapter<String> dataAdapterOperator;

    /**
     * Only categoryId is stored in the arguments, as a string under "Category_id".
     */
    public static AllReports newInstance(int categoryId, String title) {
        AllReports fragment = new AllReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(categoryId));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requests an export for the current filters and currentPage; paidFilter is not sent. On
     * status 1 it joins the returned csv_url to the server base and queues it with the system
     * DownloadManager, which shows a visible notification. The file is named after the URL's last
     * path segment. Other statuses do nothing visible. A null body throws inside the try and shows
     * "Unable to download report".
     */
    private void callcsv() {

        try {
            Log.e("CurrentPageno", "" + currentPage);
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Raising isLoading here also holds off scroll paging until the export response or
            // failure arrives.
            isLoading = true;
            Call<AllReportsResponse> call = Myfunctions.getApi().
                    exportfullreport(token, currentPage, userId, mobileNo, rechargeType, statusFilter,
                            fromDateFilter, toDateFilter, connectionType, operatorId);
            call.enqueue(new Callback<AllReportsResponse>() {
                @Override
                public void onResponse(Call<AllReportsResponse> call, final Response<AllReportsResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Makes sure an AppReports folder exists at the root of external
                            // storage, which is the download target on API levels up to 28.
                            String dir = Environment.getExternalStorageDirectory().getPath() + "/AppReports/";
                            File dirr = new File(dir);
                            if (!dirr.exists()) {
                                dirr.mkdirs();
                            }
                            String PATH = String.valueOf(dirr);
                            if (!dirr.exists()) {
                                dirr.mkdirs();
                            }

                            // The application context is used here, so the DownloadManager lookup
                            // and the error toast do not go through the fragment's activity.
                            DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse("https://app-server.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                            // VERSION_CODES.P is API 28, so API 29 and above save to the public
                            // Downloads folder, and older levels save to the AppReports folder.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/AppReports", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(appContext, "Unable to download report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AllReportsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }

    }

    /**
     * Loads page currentPage with every filter, including paidFilter. On status 1 it takes the
     * server's page number and page count and then redraws. Page 1 replaces the list and refreshes
     * the success and failed totals; later pages are appended. Callers must set currentPage and
     * maxItems first: 1 and 10 for a fresh load, or the next page from the scroll listener.
     */
    private void callserviceList() {

        try {
            Log.e("CurrentPageno", "" + currentPage);
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            isLoading = true;
            Call<AllReportsResponse> call = Myfunctions.getApi().
                    fullreportFilter(token, currentPage, userId, mobileNo, rechargeType, statusFilter,
                            fromDateFilter, toDateFilter, connectionType, operatorId, paidFilter);
            call.enqueue(new Callback<AllReportsResponse>() {
                @Override
                public void onResponse(Call<AllReportsResponse> call, final Response<AllReportsResponse> response) {
                    // A null body on a later page undoes the step the scroll listener made. For
                    // example, if page 3 comes back empty, currentPage returns to 2 and maxItems
                    // from 30 to 20. The getStatus call below then throws, and the catch shows
                    // "Unable to load the report".
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        maxItems = maxItems - 10;
                    }
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getReport() != null) {

                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);

                                // The page number in the response replaces the local one, so the
                                // scroll listener's page check follows what the server actually
                                // returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                if (reports == null) {
                                    reports = new ArrayList<>();
                                }

                                // Page 1 begins a new result set. Earlier rows are dropped and the
                                // totals come from this response only, while later pages leave the
                                // totals as they are.
                                if (currentPage == 1) {
                                    reports.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());
                                }

                                reports.addAll(response.body().getReport());

                                // onCreateView has already created the adapter, so the else branch
                                // is the one normally taken. Both branches point the adapter at
                                // the same reports list and redraw. Only the first branch also
                                // plays the layout animation.
                                if (reportAdapter == null) {
                                    reportAdapter = new AllReportAdapter(getActivity(), reports, AllReports.this, getActivity());
                                    mRecyclerView.setAdapter(reportAdapter);

                                    animation();
                                    reportAdapter.setDataList(reports);
                                    reportAdapter.notifyDataSetChanged();

                                } else {
                                    reportAdapter.setDataList(reports);
                                    reportAdapter.notifyDataSetChanged();
                                }
                            }

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 zeroes the totals and shows the server's message in place
                            // of the list. Other statuses change nothing on screen.
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                            mRecyclerView.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(appContext, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<AllReportsResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // Same rollback as for a null body. Only pages above 1 are stepped back, so a
                    // failed first load leaves currentPage at 1 and maxItems at 10.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        maxItems = maxItems - 10;
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }

    }

    /**
     * Fetches the operators for the current rechargeType and connectionType and rebuilds the
     * operator spinner from them, with "Select Service" first. The call is enqueued by the
     * recharge-type and connection-type listeners. Its response arrives after those listeners have
     * cleared operatorNames, so the refill is not undone. Status 0 logs out only on the message
     * "Access Token Invalid". Status -1 always clears the token and opens LoginActivity as a new
     * task.
     */
    private void callserviceList11() {

        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Call<Operators> call = Myfunctions.getApi().operatorsMobile(token, rechargeType, connectionType);
            call.enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    // Cleared on every response, whatever the status, before the names are rebuilt
                    // from this response.
                    operatorNames.clear();
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {

                                operatorNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                // Appended without clearing, so operators also keeps the entries
                                // of earlier loads. The operator spinner listener searches all of
                                // them by name.
                                operators.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    operatorNames.add(response.body().getOperators().get(i).getName());

                                }
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapter);
                                operatorSpinner.setPrompt("Select service name");

                            }
                        } else if (response.body().getStatus() == 0) {
                            // Any other status-0 message is dropped without feedback.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getActivity().getApplicationContext(), "token", "");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        } else if (response.body().getStatus() == -1) {

                            // Status -1 clears the stored token and opens login with flags that
                            // clear the task. An exception from startActivity, such as when the
                            // fragment is no longer attached, is swallowed.
                            try {
                                Myfunctions.setSharedpreference(appContext, "token", "");
                                AllReports.this.startActivity(new Intent(appContext, LoginActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Loads the user list into userNames and userDetails, and only then makes the username field
     * clickable. A click opens SearchViewActivity with the names under request code 121, and
     * onActivityResult reads the choice. The filter sheet calls this before it assigns
     * usernameEdit. That works because the callback runs on the main thread after the sheet's
     * click handler has returned.
     */
    private void callusername() {
        progressDialog.show();

        ApiInterface apiInterface = Myfunctions.getApi();
        Call<UserListResponse> resultCall = apiInterface.getuserlist(token);

        resultCall.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, final Response<UserListResponse> response) {

                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        // userNames is rebuilt from scratch, but userDetails below is only
                        // appended to, so it grows each time the sheet opens. The name match in
                        // onActivityResult scans all of its entries.
                        userNames.clear();

                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userDetails.addAll(response.body().getGetuserdetails());


                        usernameEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", userNames).
                                        putExtra("title", "Select User"), 121);

                            }
                        });


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {

                        // Unlike the other logout branches, this one also shows the server message
                        // after starting login.
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();

                try {
                    t.printStackTrace();
                } catch (Exception e) {

                }

            }
        });

    }

    /**
     * Applies the top-to-bottom layout animation and schedules it for the next layout pass.
     * Calling notifyDataSetChanged first makes the animation run over the freshly bound rows.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        reportAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 121 is the request code that callusername uses to open SearchViewActivity, and only an
        // OK result is read. The returned name is shown in the field and compared
        // case-insensitively against userDetails, and the last match wins. If no name matches,
        // userId keeps its earlier value, which opening the sheet set to empty. A null Intent
        // throws inside the try and is only logged.
        if (requestCode == 121) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    String s = data.getStringExtra("result");
                    usernameEdit.setText(s);

                    for (int i = 0; i < userDetails.size(); i++) {
                        if (s.equalsIgnoreCase(userDetails.get(i).getUser_name())) {
                            userId = userDetails.get(i).getUser_id();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is used by toasts, the DownloadManager lookup and some logout
        // intents inside callbacks.
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflatermob = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ButterKnife fills the @BindView fields from rootView. The two findViewById calls below
        // look up the recycler and refresh views again by the same ids.
        ButterKnife.bind(this, rootView);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // progressDialog must exist before callserviceList below, because that method shows it
        // straight away.
        progress_alert();
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts out holding the same, still empty reports list. The first response
        // therefore only has to fill the list and notify.
        reportAdapter = new AllReportAdapter(getActivity(), reports, AllReports.this, getActivity());
        mRecyclerView.setAdapter(reportAdapter);

        // The first load runs with every filter empty and with the field defaults currentPage 1
        // and maxItems 10.
        callserviceList();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh clears every filter, including the mobile number and dates that closing
                // the sheet keeps, then reloads page 1. The swipe spinner stops at once, and the
                // progress dialog covers the load instead.
                reports.clear();
                if (reportAdapter != null) {
                    reportAdapter.notifyDataSetChanged();
                }
                currentPage = 1;
                maxItems = 10;
                connectionType = "";
                mobileNo = "";
                toDateFilter = "";
                fromDateFilter = "";
                statusFilter = "";
                operatorId = "";
                userId = "";
                rechargeType = "";
                paidFilter = "";
                swipeRefreshLayout.setRefreshing(false);


                callserviceList();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap inflates a new sheet with the inflater given to onCreateView, so its
                // spinners and inputs start blank. Back and outside touches are disabled, so the
                // sheet can only be left through its close or submit buttons.
                View view22 = inflater.inflate(R.layout.mobile_recharge_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(view22);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                paidFilter = "";
                // Enqueued before usernameEdit is looked up below. Its response attaches the click
                // listener to usernameEdit, and by then this handler has already assigned the
                // field.
                callusername();

                mobileNoEdit = view22.findViewById(R.id.etMobileNo);

                final RadioButton paid = view22.findViewById(R.id.paid);
                final RadioButton notPaid = view22.findViewById(R.id.not_paid);
                final TextView paid_sts_title = view22.findViewById(R.id.paid_sts_title);
                final RadioGroup paid_sts_radioGroup = view22.findViewById(R.id.paid_sts_radioGroup);
                final LinearLayout llrechargeallType = view22.findViewById(R.id.llrechargeallType);
                final LinearLayout llmobilesubtype = view22.findViewById(R.id.llmobilesubtype);

                titleText = view22.findViewById(R.id.tvFilterTitle);
                usernameText = view22.findViewById(R.id.tvspinUserName);
                usernameEdit = view22.findViewById(R.id.spinner_username);

                titleText.setText("All Reports Filter");


                serviceText = view22.findViewById(R.id.tvSPinnerService);
                statusText = view22.findViewById(R.id.tvStatus);
                fromDate = view22.findViewById(R.id.from_date);
                toDate = view22.findViewById(R.id.to_date);
                ImageView close = view22.findViewById(R.id.close);
                Button submit = view22.findViewById(R.id.go);
                final Spinner ConnectionTypePrePost = view22.findViewById(R.id.spinner_recharge_type);
                final Spinner rechargeTypeSpinner = view22.findViewById(R.id.spinner_all_recharge_type);
                final Spinner status = view22.findViewById(R.id.spinner_status);

                paid_sts_title.setVisibility(View.VISIBLE);
                paid_sts_radioGroup.setVisibility(View.VISIBLE);
                llrechargeallType.setVisibility(View.VISIBLE);
                llmobilesubtype.setVisibility(View.GONE);
                operatorSpinner = view22.findViewById(R.id.spinner_operator);

                // When the stored usertype is "4", the user picker is hidden, so userId stays
                // empty for that account.
                if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")) {
                    usernameText.setVisibility(View.GONE);
                    usernameEdit.setVisibility(View.GONE);
                }

                // paidFilter changes only when a radio button is tapped. It was reset to empty
                // above, so if neither is tapped an empty paid value is sent.
                notPaid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        paidFilter = "0";
                    }
                });

                paid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        paidFilter = "1";
                    }
                });

                // Cleared so they match the new sheet, whose spinners all start on their "Select"
                // entries. mobileNo and the dates keep their values until submit reads the new
                // inputs.
                userId = "";
                rechargeType = "";
                statusFilter = "";
                connectionType = "";
                operatorId = "";


                // Each tap opens the picker on today's date, not on the date already in the field.
                // Calendar.MONTH is zero-based like monthOfYear, and the MM pattern prints it
                // one-based. Locale.US keeps the yyyy-MM-dd digits in ASCII whatever the device
                // locale.
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar datecalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                datecalendar.set(Calendar.YEAR, year);
                                datecalendar.set(Calendar.MONTH, monthOfYear);
                                datecalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(datecalendar.getTime()));
                            }

                        };

                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, datecalendar.get(Calendar.YEAR), datecalendar.get(Calendar.MONTH), datecalendar.get(Calendar.DAY_OF_MONTH));

                        dpDialog.show();

                    }
                });


                // Works the same way as the from-date picker, writing yyyy-MM-dd into toDate.
                // Neither value reaches the filters until submit reads both fields.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Calendar datecalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                datecalendar.set(Calendar.YEAR, year);
                                datecalendar.set(Calendar.MONTH, monthOfYear);
                                datecalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDate.setText(sdf.format(datecalendar.getTime()));
                            }

                        };

                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, datecalendar.get(Calendar.YEAR), datecalendar.get(Calendar.MONTH), datecalendar.get(Calendar.DAY_OF_MONTH));

                        dpDialog.show();
                    }
                });


                // Closing reloads page 1 without reading the mobile or date inputs, so those keep
                // their last submitted values. Spinner and radio choices made in the sheet are
                // dropped, as they were when it opened.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        mBottomSheetDialog.dismiss();
                        paidFilter = "";
                        userId = "";
                        rechargeType = "";
                        statusFilter = "";
                        connectionType = "";
                        operatorId = "";
                        currentPage = 1;
                        maxItems = 10;
                        callserviceList();
                    }
                });


                // The listener below maps each label text, not its position, to a code. Reordering
                // this list leaves the codes unchanged. An entry whose label is not tested below
                // leaves rechargeType at its previous value, and its operator choice is still
                // cleared.
                final ArrayList<String> spinnerArray = new ArrayList<String>();
                spinnerArray.add("Select Recharge type");

                spinnerArray.add("Mobile");
                spinnerArray.add("DTH");
                spinnerArray.add("Electricity");
                spinnerArray.add("Insurance");
                spinnerArray.add("Gas");
                spinnerArray.add("Money Transfer");
                spinnerArray.add("Bus Ticket");
                spinnerArray.add("Air Ticket");
                spinnerArray.add("Railway");
                spinnerArray.add("FOREX");
                spinnerArray.add("Pancard");
                spinnerArray.add("Medical Insurance");
                spinnerArray.add("Vehicle Insurance");
                spinnerArray.add("Travel Insurance");
                spinnerArray.add("DTH Heavy Refresh");
                spinnerArray.add("DTH New Connection");
                spinnerArray.add("Breaking Policy");
                spinnerArray.add("Traffic Fine");
                spinnerArray.add("FASTag");
                spinnerArray.add("COVID-19 Insurance");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, spinnerArray);
                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                rechargeTypeSpinner.setAdapter(dataAdapter);
                rechargeTypeSpinner.setPrompt("Select Recharge type");

                // Turns the chosen label into a rechargeType code, for example "Electricity" into
                // "3" and "Railway" into "10". "Mobile" shows the connection-type row instead of
                // loading operators, because Mobile's operators depend on that row's choice. The
                // "Select" entry clears the type.
                rechargeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                        final String item = arg0.getItemAtPosition(arg2).toString();
                        if (item.equals("Mobile")) {
                            rechargeType = "1";
                            llmobilesubtype.setVisibility(View.VISIBLE);
                        } else if (item.equals("Select Recharge type")) {
                            rechargeType = "";
                            operatorNames.clear();
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("DTH")) {
                            rechargeType = "2";
                            llmobilesubtype.setVisibility(View.GONE);
                            // DTH, Electricity, Insurance and Gas load their operator list right
                            // away. The remaining types load none, and the operator list and
                            // choice are cleared below.
                            callserviceList11();
                        } else if (item.equals("Electricity")) {
                            rechargeType = "3";
                            llmobilesubtype.setVisibility(View.GONE);
                            callserviceList11();
                        } else if (item.equals("Insurance")) {
                            rechargeType = "4";
                            llmobilesubtype.setVisibility(View.GONE);
                            callserviceList11();
                        } else if (item.equals("Gas")) {
                            rechargeType = "5";
                            llmobilesubtype.setVisibility(View.GONE);
                            callserviceList11();
                        } else if (item.equals("Money Transfer")) {
                            rechargeType = "6";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Bus Ticket")) {
                            rechargeType = "7";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Air Ticket")) {
                            rechargeType = "8";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Pancard")) {
                            rechargeType = "11";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("AEPS")) {
                            rechargeType = "12";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Medical Insurance")) {
                            rechargeType = "14";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Vehicle Insurance")) {
                            rechargeType = "15";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Travel Insurance")) {
                            rechargeType = "17";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("FOREX")) {
                            rechargeType = "16";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Railway")) {
                            rechargeType = "10";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("DTH Heavy Refresh")) {
                            rechargeType = "19";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("DTH New Connection")) {
                            rechargeType = "20";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Breaking Policy")) {
                            rechargeType = "21";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Traffic Fine")) {
                            rechargeType = "22";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("FASTag")) {
                            rechargeType = "23";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("COVID-19 Insurance")) {
                            rechargeType = "24";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("e-STORE")) {
                            rechargeType = "13";
                            llmobilesubtype.setVisibility(View.GONE);
                        } else if (item.equals("Hotel Booking")) {
                            rechargeType = "9";
                            llmobilesubtype.setVisibility(View.GONE);
                        }

                        // Runs after every choice, including the initial "Select" entry. It
                        // empties the operator spinner and operatorId. For DTH, Electricity,
                        // Insurance and Gas the operator request above was only enqueued, so its
                        // response arrives after this clear and refills the list.
                        operatorNames.clear();
                        if (operatorSpinner.getAdapter() != null) {
                            ((ArrayAdapter) operatorSpinner.getAdapter()).notifyDataSetChanged();
                        }
                        operatorId = "";

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                        Toast.makeText(appContext, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        connectionType = "";
                    }
                });

                final ArrayList<String> spinner1 = new ArrayList<String>();
                spinner1.add("Select type");
                spinner1.add("Prepaid");
                spinner1.add("Postpaid");
                spinner1.add("Landline");
                spinner1.add("Datacard");

                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, spinner1);

                // Specify the layout to use when the list of choices appears
                dataAdapter1.setDropDownViewResource(R.layout.spinner_row_item);

                // Apply the adapter to the spinner
                ConnectionTypePrePost.setAdapter(dataAdapter1);
                ConnectionTypePrePost.setPrompt("Select type");
                // Maps Prepaid, Postpaid, Landline and Datacard to "1" to "4" and then reloads
                // operators with both codes. For example, Mobile with Postpaid calls
                // operatorsMobile with "1" and "2". "Select type" returns before any request,
                // leaving the operator names emptied.
                ConnectionTypePrePost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        final String item = arg0.getItemAtPosition(arg2).toString();
                        if (item.equals("Prepaid")) {
                            connectionType = "1";
                        } else if (item.equals("Select type")) {
                            connectionType = "";
                            operatorNames.clear();
                            return;
                        } else if (item.equals("Postpaid")) {
                            connectionType = "2";
                        } else if (item.equals("Landline")) {
                            connectionType = "3";
                        } else if (item.equals("Datacard")) {
                            connectionType = "4";
                        }

                        operatorNames.clear();
                        callserviceList11();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                        Toast.makeText(appContext, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        connectionType = "";
                    }

                });


                final ArrayList<String> spinner2 = new ArrayList<String>();
                spinner2.add("Select Status");
                spinner2.add("Success");
                spinner2.add("Waiting");
                spinner2.add("Failed");
                spinner2.add("Pending");

                ArrayAdapter<String> dataAdapter11 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, spinner2);

                // Specify the layout to use when the list of choices appears
                dataAdapter11.setDropDownViewResource(R.layout.spinner_row_item);
                // Apply the adapter to the spinner
                status.setAdapter(dataAdapter11);
                status.setPrompt("Select Mobile Sub type");

                // The codes sent here are the same recharge_status values each row is coloured by.
                // For example, "Failed" sends "1" and "Waiting" sends "3". "Select Status" clears
                // the filter.
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                        final String item = arg0.getItemAtPosition(arg2).toString();
                        if (item.equals("Success")) {
                            statusFilter = "2";
                        } else if (item.equals("Select Status")) {
                            statusFilter = "";
                        } else if (item.equals("Pending")) {
                            statusFilter = "0";
                        } else if (item.equals("Failed")) {
                            statusFilter = "1";
                        } else if (item.equals("Waiting")) {
                            statusFilter = "3";
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                        Toast.makeText(appContext, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        connectionType = "";
                    }

                });


                // Searches operators for the chosen name and takes its operator_id. The loop has
                // no break, so if a name appears more than once the last entry wins. If the name
                // is not found, the previous operatorId is kept. "Select Service" clears it.
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

                        final String item = arg0.getItemAtPosition(arg2).toString();
                        if (item.equals("Select Service")) {
                            operatorId = "";

                        } else {
                            for (int i = 0; i < operators.size(); i++) {
                                try {
                                    if (item.equals(operators.get(i).getName())) {
                                        operatorId = operators.get(i).getOperator_id();
                                        Log.e("operator Id", operatorId);
                                    }

                                } catch (Exception e) {
                                    Log.e("spin_oper", operatorId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                        Toast.makeText(appContext, "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        operatorId = "";
                    }

                });


                // Only the mobile number and the two dates are read here, because the spinner,
                // radio and user listeners have already written their fields. The list is cleared
                // and set back to page 1 and maxItems 10 before loading, and then the sheet
                // closes.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mobileNo = mobileNoEdit.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();

                        currentPage = 1;
                        maxItems = 10;
                        reports.clear();
                        if (reportAdapter != null) {
                            reportAdapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        mBottomSheetDialog.dismiss();

                    }
                });
            }
        });

        // Exports with whatever filters and currentPage are set at the moment of the tap, not the
        // inputs currently showing in an open sheet.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               callcsv();


            }
        });

        // Pages in more rows as the list scrolls. With maxItems at 10, a last visible position of
        // 8 gives 10 and does nothing. Position 9, the tenth and last loaded row, gives 11 and
        // requests page 2, after which maxItems becomes 20. A request is sent only while
        // totalPages exceeds currentPage.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", String.valueOf(last_seen_position));
                Log.e("Maximum_Limit", String.valueOf(maxItems));
                Log.e("isAlreadyloading", String.valueOf(isLoading));
                // Adding 2 makes the check fire when the last loaded row, at index maxItems minus
                // 1, becomes visible.
                last_seen_position = last_seen_position + 2;

                if (!isLoading) {
                    if (last_seen_position > maxItems) {
                        // user has scrolled past threshold item for downloading more
                        isLoading = true;
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            callserviceList();
                            // maxItems is raised after the request is enqueued. The callback runs
                            // later on the main thread, so a failure rollback always lowers the
                            // already raised value.
                            maxItems = maxItems + 10;
                        }
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Builds the single progress dialog shared by every request in the fragment and the adapter.
     * It cannot be cancelled by the user and closes only from a response or failure callback. When
     * requests overlap, the first callback to finish dismisses it for all of them.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rechargeProgressDialogView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(rechargeProgressDialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Binds report rows from the list it shares with the fragment and runs the per-row requests:
     * toggling paid status, loading complaint reasons and raising a complaint. As an inner class
     * it uses the fragment's progressDialog, token, reasonId, reasonSpinner and reason lists
     * directly.
     */
    public class AllReportAdapter extends RecyclerView.Adapter<AllReportAdapter.ViewHolder> {
        Context context;
        List<allreports> reports;
        RecyclerView recyclerView;
        public String receiver_id, chatid;
        public Integer chattype;
        public Activity activity_po;
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public CountDownTimer cTimer = null;
        public boolean reqSentSuccess = false;
        public int counter;

        /**
         * The list passed in is kept by reference, so the fragment's clear and addAll on reports
         * show up here after a notify.
         */
        public AllReportAdapter(Context context, List<allreports> reports, AllReports allReports, Activity activity) {
            this.context = context;
            this.reports = new ArrayList<>();
            this.reports = reports;
            activity_po = activity;
        }

        @Override
        public AllReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            recyclerView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            LayoutInflater inflater = LayoutInflater.from(context);
            View userView = inflater.inflate(R.layout.prepaid_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(userView);
            return viewHolder;
        }

        /**
         * Sends the new paid value for one recharge. Only on status 1 does it update that row's
         * model and tint the icon, red for "0" and green otherwise. A rejected or failed request
         * leaves both as they were. position is the adapter position captured when the row was
         * bound.
         */
        final void callPaymentStatus(ImageView img, String recharge_id, String status, int position) {

            try {
                progressDialog.show();
                String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
                Call<General_Response> call = Myfunctions.getApi().changepaidstatus(token, recharge_id, status);
                call.enqueue(new Callback<General_Response>() {
                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {

                                // Updating the model as well as the icon means a later rebind and
                                // the next toggle both read the new value.
                                if (status.equals("0")) {
                                    reports.get(position).setPaid_status("0");
                                    img.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), android.graphics.PorterDuff.Mode.SRC_IN);
                                } else {

                                    reports.get(position).setPaid_status("1");
                                    img.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen), android.graphics.PorterDuff.Mode.SRC_IN);
                                }

                                Myfunctions.successalert(getActivity(), response.body().getMsg());

                            } else if (response.body().getStatus() == 0) {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();

                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(context, "token", "");
                                    AllReports.this.startActivity(new Intent(context, LoginActivity.class).
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {
                                }

                            } else {

                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {

            }
        }

        /**
         * Loads the complaint reasons into complaintReasons and reasonNames and gives
         * reasonSpinner a new adapter, with "Select Reason" first. It is called before the
         * complaint dialog assigns reasonSpinner. That works because the response is handled on
         * the main thread after that click handler has finished.
         */
        final void callcancelreason() {


            try {
                progressDialog.show();
                String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
                Call<ComplaintReasonResponse> call = Myfunctions.getApi().complaintcancelreasonslist(token);
                call.enqueue(new Callback<ComplaintReasonResponse>() {
                    @Override
                    public void onResponse(Call<ComplaintReasonResponse> call, Response<ComplaintReasonResponse> response) {
                        // Both lists are cleared on every response, so reopening the complaint
                        // dialog does not add the reasons twice.
                        reasonNames.clear();
                        complaintReasons.clear();
                        progressDialog.dismiss();

                        try {
                            if (response.body().getStatus() == 1) {

                                if (response.body().getComplaintreasonList() != null) {

                                    reasonNames.add("Select Reason");
                                    complaintReasons.addAll(response.body().getComplaintreasonList());
                                    for (int i = 0; i < complaintReasons.size(); i++) {
                                        reasonNames.add(complaintReasons.get(i).getReason());

                                    }
                                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, reasonNames);
                                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    reasonSpinner.setAdapter(dataAdapter);

                                }

                            } else if (response.body().getStatus() == 0) {

                                if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                    Myfunctions.setSharedpreference(getActivity().getApplicationContext(), "token", "");
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            } else if (response.body().getStatus() == -1) {
                                try {
                                    Myfunctions.setSharedpreference(context, "token", "");
                                    AllReports.this.startActivity(new Intent(context, LoginActivity.class).
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {
                                }

                            } else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ComplaintReasonResponse> call, Throwable t) {
                        progressDialog.dismiss();

                    }
                });
            } catch (Exception e) {
            }
        }

        /**
         * Raises a complaint with the reasonId field set by the reason spinner, not with a
         * parameter, and with the token read in onCreateView. On status 1 it closes the complaint
         * dialog and shows a confirmation popup. The popup's text depends on whether the row's
         * recharge flag equals "Money Transfer". Its button reloads the report from page 1.
         */
        final void callRaiseComplaint(String reference_no, String suggesion, String flag_value, String correct_mobile, Dialog dialog) {
            progressDialog.show();
            ApiInterface apiInterface = Myfunctions.getApi();
            Call<General_Response> resultCall = apiInterface.autocomplaintsraise(token, reference_no, suggesion, reasonId, correct_mobile);

            resultCall.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, final Response<General_Response> response) {

                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {


                            dialog.dismiss();
                            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View complaintRaisealertPopUp = layoutInflater.inflate(R.layout.complaints_response_preview_popup, null);
                            final Dialog dialogRaise = new Dialog(context, R.style.bottomSheet);
                            dialogRaise.setContentView(complaintRaisealertPopUp);
                            dialogRaise.setCancelable(false);
                            dialogRaise.show();
                            Button submit = complaintRaisealertPopUp.findViewById(R.id.submit);
                            TextView rechargeTxt = complaintRaisealertPopUp.findViewById(R.id.recharge_details);
                            TextView moneyTxt = complaintRaisealertPopUp.findViewById(R.id.money_transfer_details);
                            if (flag_value.equals("Money Transfer")) {
                                moneyTxt.setVisibility(View.VISIBLE);
                                rechargeTxt.setVisibility(View.GONE);

                            } else {
                                moneyTxt.setVisibility(View.GONE);
                                rechargeTxt.setVisibility(View.VISIBLE);

                            }

                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogRaise.dismiss();

                                    // Reloading page 1 replaces the rows, since the page-1
                                    // response clears the list, so the row's complaint flag
                                    // reflects the server's new state.
                                    currentPage = 1;
                                    maxItems = 10;

                                    callserviceList();
                                }
                            });

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }

                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else {

                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(context, "Unable to raise complaint", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();

                    try {
                        t.printStackTrace();
                    } catch (Exception e) {

                    }

                }
            });

        }

        /**
         * Both methods act on the list shared with the fragment, so they also change the
         * fragment's reports.
         */
        public void addAll(List<allreports> reports) {
            this.reports.addAll(reports);
            notifyDataSetChanged();
        }

        public void clear() {
            reports.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        /**
         * Only swaps the reference. The caller must notify afterwards, as callserviceList does.
         */
        public void setDataList(List<allreports> list) {
            reports = list;
        }

        @Override
        public void onBindViewHolder(AllReportAdapter.ViewHolder holder, final int i) {
            // The click handlers set up below capture this report and the position i, so they act
            // on the row as it was when it was bound.
            final allreports report = reports.get(i);

            holder.mobileNameText.setText(report.getMobile_no());
            holder.rechargeFlagText.setText(report.getRecharge_flag());
            holder.userNameText.setText(Myfunctions.capitalize(report.getUser_name()));

            // The paid icon is made visible only when the stored usertype is "4". The same check
            // below gates the complaint icon.
            if (Myfunctions.getSharedpreference(context, "usertype", "").equals("4")) {
                holder.paidStatusIcon.setVisibility(View.VISIBLE);
            }

            // Any paid_status other than "0" is tinted green.
            if (report.getPaid_status().equals("0")) {
                holder.paidStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorRed), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                holder.paidStatusIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorGreen), android.graphics.PorterDuff.Mode.SRC_IN);
            }


            holder.paidStatusIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View logoutAlertPopup = layoutInflater.inflate(R.layout.logout_alert, null);
                    final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                    dialog.setContentView(logoutAlertPopup);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    GifImageView gifImage = logoutAlertPopup.findViewById(R.id.gif_img);
                    TextView logoutTitle = logoutAlertPopup.findViewById(R.id.title_txt);
                    TextView logoutMessage = logoutAlertPopup.findViewById(R.id.response_msg);
                    Button logoutCancel = logoutAlertPopup.findViewById(R.id.cancel);
                    Button logoutOk = logoutAlertPopup.findViewById(R.id.button_ok);

                    gifImage.setImageResource(R.drawable.rupee);
                    gifImage.setColorFilter(ContextCompat.getColor(context, R.color.kansasThemeOrange), android.graphics.PorterDuff.Mode.SRC_IN);
                    logoutTitle.setText("Paid Status");
                    logoutMessage.setText("Are you sure to change the status?");

                    logoutCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });

                    logoutOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without a network connection the dialog stays open and nothing is
                            // sent. Otherwise a paid status of "1" sends "0" and anything else
                            // sends "1". The dialog closes at once, and the icon only changes when
                            // callPaymentStatus gets status 1.
                            if (Myfunctions.isNetworkpresent(context)) {


                                if (report.getPaid_status().equals("1")) {
                                    callPaymentStatus(holder.paidStatusIcon, report.getRecharge_id(), "0", i);
                                } else {
                                    callPaymentStatus(holder.paidStatusIcon, report.getRecharge_id(), "1", i);
                                }

                                dialog.dismiss();
                            }

                        }
                    });
                }
            });


            // The logo path is appended to the server base, and Picasso loads it asynchronously
            // into this holder's image view.
            Picasso.with(context)
                    .load("https://app-server.example/" + report.getOperator_logo())
                    .into(holder.operatorLogo);

            holder.dateText.setText(Myfunctions.dateTimeMonth(report.getDate_time()));

            // recharge_status codes: "0" pending, "1" failed, "2" success, "3" waiting, "4"
            // cancelled. Any other value leaves the status text empty.
            holder.statusText.setText("");
            if (report.getRecharge_status().equals("0")) {

                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.statusText.setText("PENDING");
                holder.complaintIcon.setVisibility(View.GONE);
                holder.transactionIdText.setText(report.getTransaction_id());
            } else if (report.getRecharge_status().equals("1")) {
                holder.statusText.setText("FAILED");

                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdText.setText(report.getTransaction_id());
                holder.complaintIcon.setVisibility(View.GONE);
            } else if (report.getRecharge_status().equals("2")) {

                holder.statusText.setText("SUCCESS");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.transactionIdText.setText("TXN ID : " + report.getTransaction_id());

                if (!report.getRaise_complaint_flag().equals("1"))
                {
                    holder.complaintIcon.setVisibility(View.GONE);
                }
                else {

                    if(Myfunctions.getSharedpreference(context, "usertype", "").equals("4")){
                        holder.complaintIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else if (report.getRecharge_status().equals("3")) {
                holder.statusText.setText("WAITING");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.transactionIdText.setText(report.getTransaction_id());
                holder.complaintIcon.setVisibility(View.GONE);
            } else if (report.getRecharge_status().equals("4")) {

                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdText.setText(report.getTransaction_id());
                holder.complaintIcon.setVisibility(View.GONE);
            }

            // Runs after the status branches have set the text, and hides the transaction id when
            // it is null or empty.
            if (report.getTransaction_id() == null || report.getTransaction_id().equals("")) {

                holder.transactionIdText.setVisibility(View.GONE);
            } else {
                holder.transactionIdText.setVisibility(View.VISIBLE);
            }

            // Type "1" shows the amount in red as a deduction and type "2" in green as an
            // addition. For example, type "2" with amount 5 shows " + ₹5". A null type hides the
            // commission text.
            if (report.getCommision_type() != null) {
                holder.commissionText.setVisibility(View.VISIBLE);
                if (report.getCommision_type().equals("1")) {

                    holder.commissionText.setText(" - ₹" + report.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

                }
                if (report.getCommision_type().equals("2")) {
                    holder.commissionText.setText(" + ₹" + report.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                }
            } else {
                holder.commissionText.setVisibility(View.GONE);
            }

            // This check comes after the status branches, so it decides the complaint icon for
            // every status. A flag of "1" with usertype "4" shows the icon even where a status
            // branch above hid it.
            if (!report.getRaise_complaint_flag().equals("1")) {
                holder.complaintIcon.setVisibility(View.GONE);
            } else {

                if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")) {
                    holder.complaintIcon.setVisibility(View.VISIBLE);
                }
            }

            holder.complaintIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new complaint dialog and requests the reasons.
                    // reasonSpinner is then pointed at this dialog's spinner, so the reasons
                    // response fills the spinner now showing.
                    final View view = View.inflate(context, R.layout.complaint_raise_alert, null);
                    final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    callcancelreason();

                    final TextView mobileTxt = view.findViewById(R.id.mobile_txt);

                    final TextView text_title = (TextView) view.findViewById(R.id.text_title);
                    final TextView text_reason = (TextView) view.findViewById(R.id.text_reason);

                    reasonSpinner = (Spinner) view.findViewById(R.id.reason);

                    final LinearLayout linearLayout = view.findViewById(R.id.reason_layout);

                    final ImageView close = (ImageView) view.findViewById(R.id.close);
                    final EditText complaint = (EditText) view.findViewById(R.id.complaint);
                    final EditText correct_mobile_num = (EditText) view.findViewById(R.id.correct_mobile_num);
                    Button submit = (Button) view.findViewById(R.id.complaint_submit);
                    text_title.setText("Reason");
                    text_title.setVisibility(View.GONE);
                    complaint.setVisibility(View.GONE);

                    text_reason.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);

                    // Sets reasonId from the chosen reason. Id "1" shows the corrected-number
                    // input, and id "9" shows the free-text box. "Select Reason" clears reasonId.
                    reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

                            final String item = arg0.getItemAtPosition(arg2).toString();
                            if (item.equals("Select Reason")) {
                                reasonId = "";

                            } else {
                                for (int i = 0; i < complaintReasons.size(); i++) {
                                    try {
                                        if (item.equals(complaintReasons.get(i).getReason())) {
                                            reasonId = complaintReasons.get(i).getId();
                                            if (reasonId.equals("1")) {
                                                mobileTxt.setVisibility(View.VISIBLE);
                                                correct_mobile_num.setVisibility(View.VISIBLE);
                                            } else {
                                                mobileTxt.setVisibility(View.GONE);
                                                correct_mobile_num.setVisibility(View.GONE);
                                            }

                                            if (reasonId.equals("9")) {
                                                text_title.setVisibility(View.VISIBLE);
                                                complaint.setVisibility(View.VISIBLE);
                                            } else {
                                                // Clearing the hidden box means text typed under an
                                                // earlier reason is not sent with this one.
                                                complaint.setText("");

                                                text_title.setVisibility(View.GONE);
                                                complaint.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                            Toast.makeText(context, "Nothing Selected",
                                    Toast.LENGTH_SHORT).show();
                            reasonId = "";
                        }

                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Submit requires a reason. The free text and corrected number are
                            // sent as they stand in their inputs, and the row's recharge flag
                            // chooses the confirmation text.
                            if (!reasonId.equals("")) {
                                callRaiseComplaint(report.getReference_no(), complaint.getText().toString(), report.getRecharge_flag(), correct_mobile_num.getText().toString(), dialog);

                            } else {
                                Toast.makeText(context, "Select Reason", Toast.LENGTH_LONG).show();
                            }


                        }
                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                        }
                    });
                }
            });


            holder.amountText.setText("₹ " + report.getAmount());

            // Tapping a row opens its details screen by reference number. context is the activity
            // passed to the constructor, so the intent starts as a normal activity launch.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    context.startActivity(new Intent(context, RechargeReportDetails.class).putExtra("reference_no", report.getReference_no()));

                }
            });
        }


        /**
         * Holds the row's views, looked up once when the holder is created, so that
         * onBindViewHolder only sets their content.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView mobileNameText;
            TextView userNameText;
            TextView transactionIdText;
            TextView commissionText;
            TextView statusText;
            TextView amountText;
            TextView dateText;
            ImageView operatorLogo;
            ImageView complaintIcon;
            ImageView paidStatusIcon;
            TextView rechargeFlagText;

            public ViewHolder(View itemView) {
                super(itemView);

                paidStatusIcon = (ImageView) itemView.findViewById(R.id.paid_status);
                operatorLogo = (ImageView) itemView.findViewById(R.id.mvImage);
                complaintIcon = (ImageView) itemView.findViewById(R.id.raise_complaint);
                mobileNameText = (TextView) itemView.findViewById(R.id.mvName);
                transactionIdText = (TextView) itemView.findViewById(R.id.mvtransactionId);
                commissionText = (TextView) itemView.findViewById(R.id.tvCommisionBal);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                dateText = (TextView) itemView.findViewById(R.id.tvDate);

                rechargeFlagText = (TextView) itemView.findViewById(R.id.rech_flag);
                userNameText = (TextView) itemView.findViewById(R.id.user_name);
            }
        }
    }
}
