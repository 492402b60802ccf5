/*
 * Shows a paged list of air-ticket bookings fetched from a remote API, with a filter bottom sheet,
 * CSV export through DownloadManager, and a cancel option on each row. onCreateView builds the
 * views and the shared progress dialog, then calls callserviceList for page 1. Later pages come
 * from the scroll listener, which advances currentPage and calls callserviceList again; each
 * successful response is appended to bookings, a list the adapter shares by reference. Filter
 * strings, paging counters and the loading flag are fields shared by the listeners and the
 * Retrofit callbacks. progress_alert must run before any request, because every request method
 * shows progressDialog. A response status of -1 clears the stored token and restarts the login
 * screen.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.Activity.FlightticketCancelation;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingReportResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit on Android delivers these callbacks on the main thread, so every field below is read
 * and written from that one thread and needs no locking.
 */
public class FlightBookingReport extends Fragment {
    /**
     * Holds the user spinner's adapter, assigned in callusername; callservicenameList declares a
     * local variable with the same name instead of using this field.
     */
    private ArrayAdapter<String> dataAdapterOperator;
    LinearLayoutManager layoutManager;
    Context context;
    View rootView;
    String searchQuery;
    /**
     * currentPage starts at 1 and is reset to 1 for every new query. totalPages is set only from a
     * successful report response, and the scroll listener compares it with currentPage.
     */
    Integer currentPage = 1, totalPages;
    /**
     * True while a report or export request is in flight; the scroll listener checks it so it does
     * not start a second page request on top of the first.
     */
    boolean loading;
    BusBookingAdapter adapter;
    /**
     * Scroll threshold for paging: the next page is requested once the last visible position plus
     * 2 exceeds this value. It grows by 10 for each page requested and drops by 10 when a page
     * request is rolled back.
     */
    int itemLimit = 10;
    SwipeRefreshLayout swipeRefresh;
    /**
     * The same list instance is handed to the adapter, so adding to or clearing it here changes
     * what the adapter shows after a notify. A swipe refresh sets it to null so the next
     * successful page builds a new list and a new adapter.
     */
    List<BusBookingReportResponse.BusreportBean> bookings = new ArrayList<>();
     /**
      * Filter values sent unchanged to both the report and the export endpoints; an empty string
      * means the filter is not applied. Mobile number and dates are copied in only when Go is
      * tapped, while status changes as soon as a spinner item is picked.
      */
     String mobileNoFilter = "", statusFilter = "", fromDateFilter = "", toDateFilter = "";
    /**
     * Read once in onCreateView and used by callusername and callcancelBooking; the other request
     * methods read the stored token again at call time.
     */
    String token;
    private EditText fromDate, toDate;
    EditText mobileNoEdit;
    TextView serviceLabel, statusLabel, mobileNoLabel, typeLabel, filterTitle,userNameLabel;
    /**
     * Created by progress_alert and shared by every request method, which show it before
     * enqueueing and dismiss it in both callbacks.
     */
    Dialog progressDialog;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Both spinners live inside the filter sheet and are reassigned to the new sheet's views each
     * time the sheet is opened.
     */
    Spinner operatorSpinner,userSpinner;

    final ArrayList<Operators.operators> operators = new ArrayList<>();
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.success_amount)
    TextView success_amount;

    @BindView(R.id.failed_amount)
    TextView failed_amount;
/**
 * Null until a refresh or a user selection sets it; the null or empty value is passed as-is to the
 * report and export calls.
 */
String selectedUserId;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    ArrayList<String> operatorNames = new ArrayList<>();
    /**
     * Holds the loaded user details so the user spinner's selected name can be mapped back to a
     * user id.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    public static int pages;
    public static String str = "";

    public FlightBookingReport() {
    }

    /**
     * Requests a CSV export using the current filters, with no page number, and downloads the file
     * the server points to. On status 1 it queues a DownloadManager request that shows a
     * notification when done, and it names the file after the last path segment of the returned
     * path. Any other status only dismisses the progress dialog, and any exception while handling
     * the response shows a toast.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno" , ""+ currentPage);
            String sharedpreference = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Setting loading here also stops the scroll listener from requesting another page
            // while the export is pending.
            loading = true;

            Myfunctions.getApi().exportairticket(sharedpreference, selectedUserId ,  mobileNoFilter , statusFilter , fromDateFilter,toDateFilter).enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();

                    try {
                        if(response.body().getStatus() == 1){
                            Log.e("finished" , "finished");

                            // Ensures the directory under external storage exists; the download
                            // destination used below Android Q writes into the directory of the
                            // same name.
                            String path = Environment.getExternalStorageDirectory().getPath() +"/Kansas/";
                            File destFile = new File(path);
                            if (!destFile.exists()) {
                                destFile.mkdirs();

                                }

                            String filePath = destFile.toString();

                            File destFile1 = new File(filePath);
                            if (!destFile1.exists()) {
                                destFile1.mkdirs();

                            }
                            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                            // The returned csv_url is appended to the fixed host, so it is
                            // expected to begin with a slash. For a path ending in air_12.csv,
                            // getLastPathSegment gives air_12.csv as the file name.
                            Uri uri = Uri.parse("https://portal.example"+response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // SDK_INT greater than P means Android 10 (API 29) or later; those
                            // versions save to the public Downloads directory, while older
                            // versions save to the directory created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());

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
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Fetches the single report page numbered currentPage, using the current filters; callers set
     * currentPage before calling. Page 1 replaces the list and the summary totals, and any later
     * page is appended, so the order of calls decides what the list holds. The page number and
     * total page count from the server replace the local values.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
                loading = true;

                String sharedpreference = Myfunctions.getSharedpreference(context, "token", "");

            Myfunctions.getApi().airticketreport(sharedpreference,currentPage , selectedUserId , mobileNoFilter , statusFilter , fromDateFilter,toDateFilter, "").enqueue(new Callback<BusBookingReportResponse>() {
                    @Override
                    public void onResponse(Call<BusBookingReportResponse> call, Response<BusBookingReportResponse> response) {
                        // A null body on a later page undoes the increment the scroll listener
                        // made, so scrolling again retries that page. The getStatus call below
                        // then throws, and the catch shows the load error toast.
                        if (response.body() == null && currentPage > 1) {
                            currentPage--;
                            itemLimit -= 10;
                        }
                        progressDialog.dismiss();
                        loading = false;

                        try {
                            if(response.body().getStatus() == 1){


                                if (response.body().getBusreport() != null) {

                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    no_data.setVisibility(View.GONE);
                                    // The server's page number replaces the local one, so the
                                    // scroll listener's next increment starts from the page
                                    // actually delivered.
                                    currentPage = response.body().getCurrentpageno();
                                   totalPages = response.body().getTotalpages();
                                    Log.e("CurrentPagenoo" , totalPages+"  "+ currentPage);

                                    // After a swipe refresh, bookings is null until this first
                                    // successful page creates a fresh list.
                                    if (bookings == null) {
                                        bookings = new ArrayList<>();
                                    }

                                    // Page 1 starts a new result set, so earlier rows are dropped.
                                    // The success and failed totals are read only from the first
                                    // page of each query.
                                    if (currentPage == 1) {
                                        bookings.clear();
                                        success_amount.setText("₹ " + response.body().getSuccess_amount());
                                        failed_amount.setText("₹ "+  response.body().getFailed_amount()+"");
                                    }
                                    bookings.addAll(response.body().getBusreport());

                                    // The adapter is null on the first load and after a refresh.
                                    // It is then created, attached and animated; animation needs
                                    // the adapter to exist, so it is called after the assignment.
                                    if (adapter == null) {
                                        adapter = new BusBookingAdapter(context, bookings);
                                        mRecyclerView.setAdapter(adapter);
                                        animation();
                                        adapter.setDataList(bookings);
                                        adapter.notifyDataSetChanged();

                                    } else {
                                        adapter.setDataList(bookings);
                                        adapter.notifyDataSetChanged();
                                    }

                                }
                            } else if(response.body().getStatus() == 0){
                                success_amount.setText("₹ 0" + "");
                                failed_amount.setText("₹ 0"+ "");
                                no_data.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                no_data.setText(response.body().getMsg());
                                bookings.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if(response.body().getStatus() == -1){
                                try {
                                    Myfunctions.setSharedpreference(context, "token", "");
                                    Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                }
                            } else {

                                Toast.makeText(context,response.body().getMsg(),Toast.LENGTH_LONG).show();



                            }
                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);
                            Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BusBookingReportResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        loading = false;
                        // On a network failure the same rollback applies. For example, a failed
                        // request for page 3 (itemLimit 30) goes back to page 2 and itemLimit 20,
                        // so the next scroll past the threshold asks for page 3 again.
                        if (currentPage > 1) {
                            currentPage--;
                            itemLimit -= 10;
                        }

                    }
                });
            } catch (Exception e) {
            }

    }
    /**
     * Loads the operator list for the filter sheet's operator spinner, passing "6" and an empty
     * string as the request arguments. Index 0 of the names is a "Select Service" placeholder.
     * Fetched operators are appended to the operators field, while operatorNames is cleared and
     * rebuilt each time.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno" , ""+ currentPage);
            String sharedpreference = Myfunctions.getSharedpreference(context, "token", "");

            Myfunctions.getApi().operatorsMobile(sharedpreference ,"6", "").enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    loading = false;
                    progressDialog.dismiss();

                    try {
                        if(response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                operatorNames.clear();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                operatorNames.add("Select Service");
                                operators.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    operatorNames.add(response.body().getOperators().get(i).getName());


                                }
                                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(
                                        getActivity(), R.layout.simple_spinner_item, operatorNames);
                                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapterOperator);


                                operatorSpinner.setPrompt("Select service name");

                            }
                        } else if(response.body().getStatus() == 0){
                            // With status 0, only the exact message "Access Token Invalid"
                            // (ignoring case) clears the token and opens login, and this path adds
                            // no task flags.
                            if(response.body().getMsg().equalsIgnoreCase("Access Token Invalid")){
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }

                        } else if(response.body().getStatus() == -1){
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                                Toast.makeText(context,response.body().getMsg(),Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Loads the user list into the user spinner using the token field. "Select User" is put at
     * index 0, so spinner position n shows the user name at index n-1 of this response. Fetched
     * details are appended to users, which the spinner listener searches by name.
     */
    private void callusername() {

        progressDialog.show();

        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {

            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();

                try {
                    if(response.body().getStatus() == 1){
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());

                        }
                        users.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(
                                getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);

                    } else if(response.body().getStatus() == 0){
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();
                    } else if(response.body().getStatus() == -1){
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                        // On status -1 the server message is still toasted after the login screen
                        // is started.
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();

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
     * Stores pagecatogery in the arguments as a string under "Category_id"; for example, 5 is
     * stored as "5".
     */
    public static FlightBookingReport newInstance(int pagecatogery, String title) {
        FlightBookingReport recharge = new FlightBookingReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(pagecatogery));
        recharge.setArguments(args);
        return recharge;
    }

    /**
     * Loads the top-to-bottom layout animation, then notifies and schedules it so the rows animate
     * when the list is first filled. It dereferences adapter, so it must run only after the
     * adapter is set.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * The order matters. The views are bound and progress_alert builds the dialog before
     * callserviceList, because that call shows the dialog immediately. All listeners are attached
     * here once for the life of the view.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The application context is used for toasts, the adapter's inflation, resource colours
        // and Picasso. Dialogs are built from getActivity instead.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        progress_alert();

        // This looks up the same recycler_view that ButterKnife already bound, so the field keeps
        // pointing at the same view.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        Handler handler = new Handler();


        // The first load asks for page 1 with every filter empty and selectedUserId still null.
        callserviceList();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh drops all filters and paging state. Nulling bookings and adapter makes
                // the next successful page build a new list and adapter instead of adding to the
                // old ones.
                bookings = null;
                adapter = null;
                currentPage = 1;
                itemLimit = 10;
                searchQuery = "";
                mobileNoFilter = "";
                fromDateFilter = "";
                toDateFilter = "";
                statusFilter = "";
                selectedUserId = "";
                swipeRefresh.setRefreshing(false);
                callserviceList();
            }
        });

        // The export uses whatever filters are active right now, including ones applied through
        // the sheet.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh sheet, so the edit text, spinner and date fields are
                // rebound to the new views and earlier sheet views are no longer referenced.
                View sheetView = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // The two lists are requested before the spinner fields are reassigned below. That
                // is fine because the Retrofit callbacks are posted to the main thread and cannot
                // run until this click handler returns.
                callservicenameList();
                callusername();
                mobileNoEdit  = sheetView.findViewById(R.id.etMobileNo);
                mobileNoLabel  = sheetView.findViewById(R.id.tvMobno);
                filterTitle = sheetView.findViewById(R.id.tvFilterTitle);
                userNameLabel  = sheetView.findViewById(R.id.tvspinUserName);
                userSpinner =  sheetView.findViewById(R.id.spinner_username);
                filterTitle.setText("Air Ticket Filter");
                serviceLabel = sheetView.findViewById(R.id.tvSPinnerService);
                typeLabel = sheetView.findViewById(R.id.tvspinnerType);
                statusLabel = sheetView.findViewById(R.id.tvStatus);

                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                Button go = sheetView.findViewById(R.id.go);
                Spinner rechargeTypeSpinner = sheetView.findViewById(R.id.spinner_recharge_type);
                Spinner statusSpinner = sheetView.findViewById(R.id.spinner_status);
                operatorSpinner = sheetView.findViewById(R.id.spinner_operator);
                ImageView close = sheetView.findViewById(R.id.close);

                // Snapshots the user and status filters at open time so Close can undo selections
                // made in the sheet. Mobile number and dates need no restore because they are
                // copied only on Go.
                final String openSelectedUserId = selectedUserId, openStatusFilter = statusFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedUserId = openSelectedUserId;
                        statusFilter = openStatusFilter;
                        mBottomSheetDialog.dismiss();
                    }
                });

                // Hides the recharge type and operator controls and their labels, leaving mobile
                // number, user, status and the two dates visible.
                rechargeTypeSpinner.setVisibility(View.GONE);
                operatorSpinner.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);


                // When the stored user type equals "4" the user picker is hidden, and
                // selectedUserId keeps whatever value it had before.
                if(Myfunctions.getSharedpreference(AppApplication.appContext,"usertype" , "").equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);
                }
                // Each picker opens on today's date. onDateSet receives a zero-based month, which
                // Calendar also uses, and the yyyy-MM-dd pattern with Locale.US prints a two-digit
                // one-based month with ASCII digits.
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar myCalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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

                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }

                });


                // Position 0 is the "Select Status" placeholder. The listener below maps by label
                // text, so reordering these entries does not change which code each label sends.
                final ArrayList<String> status_array = new ArrayList<>();
                status_array.add("Select Status");
                status_array.add("Success");
                status_array.add("Waiting");
                status_array.add("Failed");
                status_array.add("Pending");
                status_array.add("cancelled");
                ArrayAdapter<String> dataAdapterService = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, status_array);
                dataAdapterService.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(dataAdapterService);


                statusSpinner.setPrompt("Select Mobile Sub type");

                // Maps the picked label to the status code sent to the server: Pending to "0",
                // Failed to "1", Success to "2", Waiting to "3", cancelled to "4", and the
                // placeholder to an empty string. These are the same codes onBindViewHolder turns
                // back into row labels.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View view, int position, long l) {
                        String item = arg0.getItemAtPosition(position).toString();
                        if (item.equals("Success")) {
                            statusFilter = "2";
                        }
                        else if (item.equals("Select Status")) {
                            statusFilter = "";
                        }  else if (item.equals("Pending")) {
                            statusFilter = "0";
                        } else if (item.equals("Failed")) {
                            statusFilter = "1";
                        }
                        else if (item.equals("Waiting")) {
                            statusFilter = "3";
                        } else if (item.equals("cancelled")) {
                            statusFilter = "4";
                        }

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(context,"Nothing Selected",Toast.LENGTH_SHORT).show();
                    }
                });

                // The picked name is matched against every loaded user and the last match wins, so
                // duplicate names resolve to the later user's id. If no name matches, the previous
                // id stays.
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View view, int position, long l) {
                        String item = arg0.getItemAtPosition(position).toString();
                        if (item.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            for (int j = 0; j < users.size(); j++) {
                                if (item.equals(users.get(j).getUser_name())) {
                                    selectedUserId = users.get(j).getUser_id();
                                }
                            }
                        }

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

                // Applies the sheet as a new query. The text filters are copied in, paging is
                // reset to page 1 with itemLimit 10, old rows are cleared at once, and page 1 is
                // requested before the sheet closes. The status and user filters were already set
                // by their spinner listeners.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mobileNoFilter  = mobileNoEdit.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        // the list is reset to null by a refresh until a page loads
                        if (bookings != null) {
                            bookings.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        callserviceList();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });

        // Drives paging. With itemLimit 10, last visible position 8 gives 8+2=10, which does not
        // exceed 10. Position 9 gives 11, which does, so page 2 is requested if totalPages is
        // above 1, and itemLimit becomes 20.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                // load the next page once the list nears its end
                if (!loading) {
                    if (lastVisiblePosition + 2 > itemLimit) {
                        // loading is set before the page check, so it also stays true when the
                        // last page has already been loaded.
                        loading = true;

                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage++;
                            callserviceList();
                            itemLimit += 10;
                        }
                    }
                }

            }
        });
        return rootView;
    }

    /**
     * Inner, non-static adapter so rows can use the fragment's progressDialog, token, adapter
     * field and getActivity for the cancellation flow. It renders booking rows from a list it
     * shares with the fragment.
     */
    public class BusBookingAdapter extends RecyclerView.Adapter<BusBookingAdapter.ViewHolder> {
        List<BusBookingReportResponse.BusreportBean> bookingList;
        RecyclerView recyclerView;
        private Context context;
        public int counter;
        public Activity activity_po;
        public Handler UIHandler;
        {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        public boolean reqSentSuccess = false;
        public String chatid, receiver_id;
        public CountDownTimer cTimer = null;
        public Integer chattype;


        /**
         * The list is kept by reference, so rows the fragment adds to or clears from bookings
         * appear after the next notifyDataSetChanged.
         */
        public BusBookingAdapter(Context context, List<BusBookingReportResponse.BusreportBean> bookingList) {
            this.context = context;
            this.bookingList = new ArrayList<>();
            this.bookingList = bookingList;
        }

        /**
         * Sends a full-cancellation request for one booking id with the fragment's token. On
         * status 1 it rebinds the rows from the already loaded list, without fetching the list
         * again, and shows the server's success message; other statuses follow the same handling
         * as the report calls.
         */
        final void callcancelBooking(String bookingId){
            progressDialog.show();
            Call<General_Response> call = Myfunctions.getApi().airticketfullcancell(token,bookingId);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();

                    try {
                        if(response.body().getStatus() == 1){
                            adapter.notifyDataSetChanged();
                            Myfunctions.successalertgo_slidemenu(getActivity(), "Success", response.body().getMsg());
                        } else if(response.body().getStatus() == 0){
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if(response.body().getStatus() == -1){
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                            Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Could not confirm the cancellation", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });
        }

        /**
         * Offers two choices for one booking. Partial cancellation opens FlightticketCancelation
         * with the id under "book_id". Full cancellation asks for confirmation and then calls
         * callcancelBooking, but only when a network connection is present; otherwise nothing is
         * sent.
         */
        private void showDialog(final String bookingId) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View dialoglayout = inflater.inflate(R.layout.cancellation_alert, null);
            final Dialog cancelationAlert = new Dialog(getActivity());
            cancelationAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            cancelationAlert.setContentView(dialoglayout);
            cancelationAlert.setCancelable(true);
            cancelationAlert.setCanceledOnTouchOutside(true);
            cancelationAlert.show();
            TextView fullCancel = dialoglayout.findViewById(R.id.full_cancel);
            TextView partialCancel = dialoglayout.findViewById(R.id.partial_cancel);
            ImageView close = dialoglayout.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelationAlert.dismiss();
                }
            });

            partialCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelationAlert.dismiss();
                    startActivity(new Intent(getActivity(), FlightticketCancelation.class).putExtra("book_id",bookingId));
                }
            });

            fullCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelationAlert.dismiss();
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle("Cancel Booking")
                            .setMessage("Are you sure to Cancel the booking?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    if(Myfunctions.isNetworkpresent(getActivity())) {
                                        dialog.dismiss();
                                        callcancelBooking(bookingId);
                                    }
                                }})
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                    // getButton returns the buttons only after show(), so the colours are set
                    // after the builder's show call. No is coloured red and Yes green.
                    Button pbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    pbutton.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    Button nbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    nbutton.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                }
            });
        }
        @Override
        public int getItemCount() {

            return bookingList.size();

        }

        /**
         * Replaces the list reference only; the caller must notify the adapter afterwards.
         */
        public void setDataList(List<BusBookingReportResponse.BusreportBean> bookingList) {
            this.bookingList = bookingList;

        }


        /**
         * Fills one row from a booking. Status codes "0" to "4" choose the label and colour, and
         * the status text is cleared first so a code outside that range leaves it blank. Only a
         * success row prefixes its transaction id with "TXN ID : ".
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final BusBookingReportResponse.BusreportBean datasetItem = bookingList.get(position);

            holder.mobileNoText.setText(datasetItem.getMobile_no());
            holder.dateText.setText(Myfunctions.dateTimeMonth(datasetItem.getRecharge_date()));

            holder.rechargeFlagText.setText(datasetItem.getTransaction_id());
            holder.userNameText.setText(Myfunctions.capitalize(datasetItem.getUser_name()));

            holder.statusText.setText("");
            // Each status check calls equals on the recharge status, so a booking with a null
            // status throws here.
            if ((datasetItem.getRecharge_status().equals("0"))) {
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.statusText.setText("PENDING");
                holder.transactionIdText.setText(datasetItem.getTransaction_id());
            }
            if ((datasetItem.getRecharge_status().equals("1"))) {
                holder.statusText.setText("FAILED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdText.setText(datasetItem.getTransaction_id());
            }
            if ((datasetItem.getRecharge_status().equals("2"))) {
                holder.statusText.setText("SUCCESS");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.transactionIdText.setText("TXN ID : "+datasetItem.getTransaction_id());
            }
            if ((datasetItem.getRecharge_status().equals("3"))) {
                holder.statusText.setText("WAITING");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.transactionIdText.setText(datasetItem.getTransaction_id());
            }     if ((datasetItem.getRecharge_status().equals("4"))) {
                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdText.setText(datasetItem.getTransaction_id());
            }
            // Hides the transaction line when the id is null or empty, whatever the status branch
            // set above.
            if ((datasetItem.getTransaction_id()==null)||(datasetItem.getTransaction_id().equals(""))) {
                holder.transactionIdText.setVisibility(View.GONE);
            } else {
                holder.transactionIdText.setVisibility(View.VISIBLE);
            }

           // The cancel control appears only when cancel_status is "1". Its listener is set on
           // every bind, so a recycled row always cancels the booking it currently shows.
           if (datasetItem.getCancel_status().equals("1")){
               holder.cancelLayout.setVisibility(View.VISIBLE);
           }else {
               holder.cancelLayout.setVisibility(View.GONE);
           }

           holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   showDialog(datasetItem.getBookingid());
               }
           });

            // A null commission type hides the commission text. Type "1" shows a red "- ₹" amount
            // and type "2" a green " + ₹" amount.
            if(datasetItem.getCommision_type() != null) {
                holder.commissionText.setVisibility(View.VISIBLE);
                if (datasetItem.getCommision_type().equals("1")) {
                    holder.commissionText.setText("- ₹" + datasetItem.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
                if (datasetItem.getCommision_type().equals("2")) {
                    holder.commissionText.setText(" + ₹" + datasetItem.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));

                }
            } else {
                holder.commissionText.setVisibility(View.GONE);
            }

            // The operator logo path is appended to the fixed host, and Picasso loads it
            // asynchronously into the row's image.
            holder.amountText.setText("₹ " + datasetItem.getAmount());
             Picasso.with(context).load("https://portal.example/"+datasetItem.getOperator_logo())
                    .into(holder.logoImage);

        }
        /**
         * Every row uses the same prepaid_adapter layout, inflated without attaching it to the
         * parent so the RecyclerView can attach it itself.
         */
        @Override
        public BusBookingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = parent.findViewById(R.id.listRecgargeprepay);
            int layoutspec;
            layoutspec = R.layout.prepaid_adapter;

            View view = LayoutInflater.from(context).inflate(layoutspec, parent, false);

            return new BusBookingAdapter.ViewHolder(view);
        }
        /**
         * Caches the row's views once when the holder is created so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView mobileNoText,amountText, transactionIdText, userNameText, dateText, statusText, commissionText, rechargeFlagText;
            ImageView logoImage;
            LinearLayout cancelLayout;

            public ViewHolder(View view) {
                super(view);
                logoImage = itemView.findViewById(R.id.mvImage);

                mobileNoText = itemView.findViewById(R.id.mvName);
                transactionIdText = itemView.findViewById(R.id.mvtransactionId);
                commissionText = itemView.findViewById(R.id.tvCommisionBal);
                statusText = itemView.findViewById(R.id.tvSuccessStatus);
                amountText = itemView.findViewById(R.id.tvAmount);
                dateText = itemView.findViewById(R.id.tvDate);
                rechargeFlagText = itemView.findViewById(R.id.rech_flag);
                userNameText = itemView.findViewById(R.id.user_name);
                cancelLayout = itemView.findViewById(R.id.cancel);
            }
        }
    }

    /**
     * Builds the shared progress dialog with the bottomSheet style and makes it non-cancelable, so
     * it closes only when a request callback dismisses it. It must run before any request method,
     * since each one calls progressDialog.show.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(convertView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
