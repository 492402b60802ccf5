/*
 * Shows a paged, filterable report of bus bookings in a RecyclerView, and lets the user export it
 * or start a cancellation. callserviceList fetches one page at a time using the current filter
 * fields. The scroll listener asks for the next page once the last loaded row comes into view,
 * while swipe-to-refresh and the filter sheet's Go button reset paging to page 1 before fetching
 * again. The filter sheet also loads operator and user lists into spinners whose listeners write
 * the status and userId fields directly. All requests share one progress dialog built by
 * progress_alert, and rows are drawn by the inner BusBookingAdapter, which holds the same list
 * object as bookingList.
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

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Activity.BusticketCancelation;
import valvovik.app.com.valvovik.Response.BusBookingReportResponse;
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
 * Keeps its paging and filter state in plain fields that both the Retrofit callbacks and the UI
 * listeners read and write. On Android, Retrofit delivers enqueue callbacks on the main thread, so
 * these updates run one at a time alongside the click and scroll handlers.
 */
public class BusBooking extends Fragment {
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Page number sent with the next report request. It starts at 1, is raised by the scroll
     * listener, is replaced by the page number the server echoes back, and is stepped back by one
     * when a later page fails to load.
     */
    Integer currentPage=1;
    Context context;
    /**
     * Row count the list should hold once currentPage has loaded, at ten per page. The scroll
     * listener compares the last visible position against it, and it moves up or down by 10 in
     * step with currentPage.
     */
    int itemLimit=10;
    List<BusBookingReportResponse.BusreportBean> bookingList=new ArrayList<>();
    /**
     * Page count reported by the server. It stays null until the first successful report response,
     * and the scroll listener only asks for more pages while it is greater than currentPage.
     */
    Integer totalPages;
    public static int pages;
    /**
     * True while a report or export request is in flight, so the scroll listener does not send a
     * second page request during the same scroll.
     */
    boolean loading;
    View rootView ;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    EditText mobileEdit;
    TextView mobileLabel,filterTitle,userNameLabel;
    /**
     * Current filter values sent with each report request. An empty string is sent for any filter
     * that is not set, and swipe-to-refresh puts them all back to empty.
     */
    String filterText ,mobileNo="",status="",token,fromDateValue="",toDateValue="";
    private EditText fromDate,toDate;
    BusBookingAdapter adapter;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    TextView serviceLabel,typeLabel,statusLabel;
    private  ArrayAdapter<String> dataAdapterOperator;
    Spinner serviceSpinner,userSpinner;
    public static String str="";
    /**
     * Lists filled by the filter sheet's lookups: operators and serviceNames come from
     * callservicenameList, and userDetails and userNames come from callusername. userNames is the
     * spinner's display text, and userDetails maps a chosen name back to a user id.
     */
    final ArrayList<Operators.operators> operators = new ArrayList<>();
    ArrayList<String> serviceNames=new ArrayList<>();
    ArrayList<UserListResponse.getuserdetails> userDetails=new ArrayList<>();
    ArrayList<String> userNames=new ArrayList<>();
    String userId="";
    /**
     * Single non-cancelable progress dialog shared by every request in this fragment.
     * progress_alert must build it before any request runs, and the first response to arrive
     * dismisses it even if another request is still pending.
     */
    Dialog progressDialog;

    /**
     * Builds the fragment with the category stored as a string under "Category_id" in its
     * arguments.
     */
    public static BusBooking newInstance(int category, String extra) {
        BusBooking fragment = new BusBooking();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(category));
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Plays the top-down layout animation over the rows. The animation is attached and the adapter
     * notified before scheduleLayoutAnimation, so the new rows are laid out with it. It needs a
     * non-null adapter, so it is only called right after the adapter is created.
     */
    public void animation(){
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Application context, used by the callbacks for toasts, preferences and intents, and
        // passed to the adapter for inflating rows.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment , container, false);
        final LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this,rootView);
        // The token is read into this field once, for callusername; the other requests read it
        // from preferences again on each call.
        token=Myfunctions.getSharedpreference(getActivity(),"token","");
        // This must come before callserviceList below, because the first request shows
        // progressDialog.
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefresh =  rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // First load: page 1 with every filter empty.
        callserviceList();

        // Pull-to-refresh clears the list and all filters, then starts again from page 1. The
        // refresh spinner is stopped at once because progressDialog shows the load instead.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing bookingList empties the adapter too, since both hold the same list
                // object. The notify stops the RecyclerView from binding positions that no longer
                // exist.
                bookingList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                itemLimit = 10;
                filterText = "";
                mobileNo = "";
                fromDateValue = "";
                toDateValue = "";
                status = "";
                userId="";
                swipeRefresh.setRefreshing(false);
                callserviceList();

            }
        });
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });
        // Opens the filter bottom sheet. The sheet is rebuilt on every tap, and its operator and
        // user spinners are filled asynchronously by callservicenameList and callusername after it
        // is shown.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View viewDialog = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(viewDialog);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // Both lookups write into serviceSpinner and userSpinner, which are assigned a few
                // lines below. Those assignments happen first, because the responses are delivered
                // on the main thread only after this click handler returns.
                callservicenameList();
                callusername();
                mobileEdit = (EditText) viewDialog.findViewById(R.id.etMobileNo);
                mobileLabel = (TextView) viewDialog.findViewById(R.id.tvMobno);
                filterTitle = (TextView) viewDialog.findViewById(R.id.tvFilterTitle);
                userNameLabel = (TextView) viewDialog.findViewById(R.id.tvspinUserName);
                userSpinner = (Spinner) viewDialog.findViewById(R.id.spinner_username);
                filterTitle.setText("Bus Booking Filter");
                serviceLabel = (TextView) viewDialog.findViewById(R.id.tvSPinnerService);
                typeLabel = (TextView) viewDialog.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView) viewDialog.findViewById(R.id.tvStatus);
                fromDate = (EditText) viewDialog.findViewById(R.id.from_date);
                toDate = (EditText) viewDialog.findViewById(R.id.to_date);
                Button go = (Button) viewDialog.findViewById(R.id.go);
                Spinner spinnerMobileSubType = (Spinner) viewDialog.findViewById(R.id.spinner_recharge_type);
                Spinner spinnerStatus = (Spinner) viewDialog.findViewById(R.id.spinner_status);
                serviceSpinner = (Spinner) viewDialog.findViewById(R.id.spinner_operator);
                ImageView close = (ImageView) viewDialog.findViewById(R.id.close);
                // The spinner listeners write status and userId as soon as a choice is made. Their
                // values at opening time are kept here and restored if the sheet is closed without
                // pressing Go. The mobile number and dates are only read on Go, so they need no
                // restore.
                final String openStatus = status, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        status = openStatus;
                        userId = openUserId;
                        mBottomSheetDialog.dismiss();
                    }
                });
                // For bus bookings only the mobile number, date range, status and user controls
                // stay visible.
                spinnerMobileSubType.setVisibility(View.GONE);
                serviceSpinner.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);

                // When the stored usertype is "4", the user label and user spinner are hidden.
                String usertype = Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
                if (usertype.equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);
                }
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap starts the picker at the current date. The chosen date only
                        // overwrites the field text; fromDateValue is not updated until Go is
                        // pressed.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Formatted with Locale.US so the digits stay ASCII under any
                                // device locale. DatePicker months are zero-based, like Calendar,
                                // so monthOfYear 2 with dayOfMonth 5 comes out as "-03-05" after
                                // the year.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(c.getTime()));
                            }

                        };
                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        dpDialog.show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same picker as the from-date field. Its text is copied into toDateValue
                        // only when Go is pressed.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(c.getTime()));
                            }

                        };
                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        dpDialog.show();
                    }
                });
                // Display labels for the status spinner; the listener below maps each label to the
                // code sent to the server.
                final List<String> mStatus = new ArrayList<>();
                mStatus.add("Select Status");
                mStatus.add("Success");
                mStatus.add("Waiting");
                mStatus.add("Failed");
                mStatus.add("Pending");
                mStatus.add("cancelled");
                ArrayAdapter<String> mDataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, mStatus);
                mDataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                spinnerStatus.setAdapter(mDataAdapter);
                spinnerStatus.setPrompt("Select Mobile Sub type");
                spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Label-to-code mapping: Pending "0", Failed "1", Success "2", Waiting
                        // "3", cancelled "4", and "Select Status" clears the filter to "".
                        // onBindViewHolder turns the same codes back into row labels, so the two
                        // must change together. The comparisons are case-sensitive and match the
                        // labels in mStatus exactly.
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Success")) {
                            status = "2";
                        } else if (item.equals("Select Status")) {
                            status = "";
                        } else if (item.equals("Pending")) {
                            status = "0";
                        } else if (item.equals("Failed")) {
                            status = "1";
                        } else if (item.equals("Waiting")) {
                            status = "3";
                        } else if (item.equals("cancelled")) {
                            status = "4";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }

                });
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Finds the chosen user by display name. If two users share a name, the
                        // last match in userDetails wins; a name with no match leaves userId
                        // unchanged.
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Select User")) {
                            userId = "";
                        } else {
                            for (int i = 0; i < userDetails.size(); i++) {
                                if (item.equals(userDetails.get(i).getUser_name())) {
                                    userId = userDetails.get(i).getUser_id();
                                }
                            }
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Commits the sheet. It copies the text fields into the filter values, resets
                // paging to page 1 with a limit of 10, empties the list and fetches again. Status
                // and userId were already set by the spinners.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mobileNo = mobileEdit.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        bookingList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        mBottomSheetDialog.dismiss();
                    }
                });
            }
        });

        // Infinite scroll. With itemLimit 10, the test (pos + 2) > 10 first passes when position 9
        // (the tenth and last row of page 1) becomes visible. currentPage then goes to 2 and
        // itemLimit to 20, so page 3 is requested once position 19 shows.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int pos = layoutManager.findLastVisibleItemPosition();
                // loading is set here, before the page check, and cleared by the request's
                // callbacks. This keeps repeated onScrolled events from sending duplicate
                // requests.
                if (!loading && (pos+2) > itemLimit) {
                    loading = true;
                    if (recyclerView != null &&
                            totalPages > currentPage) {
                        currentPage = currentPage + 1;
                        callserviceList();
                        // itemLimit is raised after the request is queued. The response arrives
                        // later on the main thread, so this order does not affect it.
                        itemLimit = itemLimit + 10;
                    }
                }
            }
        });
        return rootView;
    }
    /**
     * Asks the server to build a CSV export for the current mobile number, status and date
     * filters. The returned file path is then handed to the system DownloadManager. The user
     * filter is not part of this request.
     */
    private void callcsv(){
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            loading = true;
            Call<MoneyTransferReportResponse> call = Myfunctions.getApi().exportbus(token, "", mobileNo, status, fromDateValue, toDateValue);
            call.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        // Only status 1 starts a download. Any other status ends here, with the
                        // dialog already dismissed.
                        if (response.body().getStatus() == 1 ) {
                            Log.e("finished", "finished");
                            // Makes sure the app's folder exists on external storage, because
                            // older releases give DownloadManager a destination under it.
                            String directory_path = android.os.Environment.getExternalStorageDirectory().
                                    getPath() + "/Kansas/";
                            File file = new File(directory_path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String targetPdf = directory_path.toString();
                            file = new File(targetPdf);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                            // The returned csv_url is appended to a fixed base to form the
                            // download URI, and its last path segment becomes the saved file name.
                            Uri uri = Uri.parse("https://downloads.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 (API 28) the file goes to the public Downloads
                            // folder; on 9 and below it goes to the app's own folder created
                            // above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        }

                        }

                        catch (Exception e) {
                        // Any failure reading the response, including a missing body, is printed
                        // and reported in a toast. The progress dialog was already dismissed above.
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

            } catch(Exception e){

            }
        }



    /**
     * Fetches one page of the bus booking report for currentPage and the current filters, then
     * merges it into bookingList. Page 1 replaces the list and sets the success and failed totals;
     * later pages are appended. Callers set currentPage and, for a fresh search, clear the list
     * beforehand.
     */
    private void callserviceList() {
        try {

            progressDialog.show();
            String token = Myfunctions.getSharedpreference(context, "token", "");
            loading = true;
            Call<BusBookingReportResponse> call = Myfunctions.getApi().busticketreport(token, currentPage, "", mobileNo, status, fromDateValue, toDateValue,"",userId);
            call.enqueue(new Callback<BusBookingReportResponse>() {
                @Override
                public void onResponse(Call<BusBookingReportResponse> call, Response<BusBookingReportResponse> response) {
                    progressDialog.dismiss();
                    loading = false;
                    try {
                        // Status handling: 1 carries data; 0 is an empty result whose message is
                        // shown in place of the list; -1 clears the stored token and restarts at
                        // LoginActivity with the back stack cleared. Any other status shows the
                        // server's message.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getBusreport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The page numbers the server reports replace the local ones, so
                                // the next scroll request continues from what the server actually
                                // returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", "" + totalPages + "  " + currentPage);

                                if (bookingList == null)
                                    bookingList = new ArrayList<>();
                                // Only page 1 starts a fresh list and sets the totals; later pages
                                // leave the totals already shown.
                                if (currentPage == 1) {
                                    bookingList.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());

                                }
                                bookingList.addAll(response.body().getBusreport());
                                // The adapter is created once, on the first successful page, with
                                // bookingList itself; later pages only notify it. setDataList
                                // hands over the same list object again, so the adapter and the
                                // fragment keep sharing it.
                                if (adapter == null) {
                                    adapter = new BusBookingAdapter(context, bookingList);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();
                                    adapter.setDataList(bookingList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setDataList(bookingList);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (response.body().getStatus() == 0) {
                            // An empty result zeroes the totals and hides the list behind the
                            // server's message.
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                            mRecyclerView.setVisibility(View.GONE);
                        }else if (response.body().getStatus() == -1) {
                            Myfunctions.setSharedpreference(context, "token", "");
                            Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                            else {
                                Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch(Exception e){
                            // A missing body, or any other failure while handling the response,
                            // shows a toast. When the body was null on a later page, the page and
                            // item limit are stepped back so the next scroll retries that page.
                            Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                            if (response.body() == null && currentPage > 1) {
                                currentPage = currentPage - 1;
                                itemLimit = itemLimit - 10;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BusBookingReportResponse> call,Throwable t) {
                        progressDialog.dismiss();
                        loading = false;
                        // A network failure rolls back the page increase made by the scroll
                        // listener. For example, a failed request for page 3 takes currentPage
                        // from 3 to 2 and itemLimit from 30 to 20, so scrolling to the end again
                        // requests page 3 again.
                        if (currentPage > 1) {
                            currentPage = currentPage - 1;
                            itemLimit = itemLimit - 10;
                        }
                    }

                });

            } catch(Exception e){
            }
        }
    /**
     * Loads the operator list for the filter sheet into serviceNames, with "Select Service" first.
     * It then sets that list on serviceSpinner, which the bus filter keeps hidden.
     */
    private void callservicenameList() {

        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String token = Myfunctions.getSharedpreference(context, "token", "");
            // "6" and "" are forwarded to operatorsMobile as they stand.
            Call<Operators> call = Myfunctions.getApi().operatorsMobile(token,"6", "");
            call.enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {
                                // serviceNames is rebuilt from scratch on each load, with the
                                // placeholder at position 0 and this response's operator names
                                // after it, in order.
                                serviceNames.clear();
                                Log.e("CurrentPagenoo", "" + totalPages + "  " + currentPage);
                                serviceNames.add("Select Service");
                                operators.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    serviceNames.add(response.body().getOperators().get(i).getName());
                                }

                                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                                serviceSpinner.setAdapter(dataAdapterOperator);
                                serviceSpinner.setPrompt("Select service name");


                            }
                        } else if (response.body().getStatus() == 0) {
                            // A status-0 reply is only acted on when its message reads "Access
                            // Token Invalid"; that clears the token and opens LoginActivity. Other
                            // status-0 messages are ignored.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }} else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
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
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });

        } catch (Exception e) {
        }
    }
    /**
     * Loads the user list for the filter sheet's user spinner, using the token read in
     * onCreateView. userNames is rebuilt with "Select User" first, and userDetails keeps the full
     * records that the selection listener searches by name.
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
                        userDetails.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        // On -1 the token is cleared and LoginActivity is started with the task
                        // cleared; the server's message is still shown afterwards.
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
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
                t.printStackTrace();
            }

        });
    }


    /**
     * Binds each BusreportBean to a prepaid_adapter row and offers cancellation for rows the
     * server marks as cancellable. It reads bookings directly, so once notified it reflects any
     * change made to the list it was given.
     */
    public class BusBookingAdapter extends RecyclerView.Adapter<BusBookingAdapter.ViewHolder> {
        List<BusBookingReportResponse.BusreportBean> bookings;
        private Context context;
        public Activity activity_po;
        RecyclerView parentList;
        public String chatid, receiver_id;
        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public CountDownTimer cTimer = null;
        public int counter;
        public Integer chattype;
        public boolean reqSentSuccess = false;
        AlertDialog cancelDialog;

        /**
         * Keeps the list passed in by reference, so it stays the same object as the fragment's
         * bookingList.
         */
        public BusBookingAdapter(Context context, List<BusBookingReportResponse.BusreportBean> bookings) {
            this.context = context;
            this.bookings =new ArrayList<>();
            this.bookings = bookings;

        }
        /**
         * Asks for confirmation before cancelling. On yes, and only when a network is present, it
         * opens BusticketCancelation with the booking id as "book_id"; with no network, yes just
         * closes the dialog.
         */
        private void showDialog(final String bookingId){
            cancelDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Cancel Booking")
                    .setMessage("Are you sure to Cancel the booking?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            if(Myfunctions.isNetworkpresent(getActivity())){
                                startActivity(new Intent(getActivity(), BusticketCancelation.class).putExtra("book_id",bookingId));
                            }    }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    })
                    .show();
            // The buttons are recoloured after show() because AlertDialog creates its buttons only
            // when it is shown.
            cancelDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().
                    getColor(android.R.color.holo_red_dark));
            cancelDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().
                    getColor(android.R.color.holo_green_dark));
        }
        @Override
        public int getItemCount() {
            return bookings.size();
        }

        /**
         * Replaces the list reference; callers must still call notifyDataSetChanged afterwards.
         */
        public void setDataList(List<BusBookingReportResponse.BusreportBean> booking){
            this.bookings=booking;
        }
        @Override
        public void onBindViewHolder(final ViewHolder holder, int i) {
            // Rows are recycled, so every field that differs between bookings has to be set on
            // each bind.
            final BusBookingReportResponse.BusreportBean objects = bookings.get(i);
            holder.mobileText.setText(objects.getMobile_no());
            holder.flagText.setText(objects.getTransaction_id());
            String name=objects.getUser_name();
            holder.userNameText.setText(Myfunctions.capitalize(name));
            String date = objects.getRecharge_date();
            holder.dateText.setText(Myfunctions.dateTimeMonth(date));
            // Each status code sets its own label and colour. Success alone prefixes the
            // transaction id with "TXN ID : ". A code outside 0 to 4 leaves the status text empty.
            holder.statusText.setText("");
            if (objects.getRecharge_status().equals("0")) {
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.statusText.setText("PENDING");
                holder.transactionText.setText(objects.getTransaction_id());
            }
            if (objects.getRecharge_status().equals("1")) {
                holder.statusText.setText("FAILED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionText.setText(objects.getTransaction_id());

            }
            if (objects.getRecharge_status().equals("2")) {
                holder.statusText.setText("SUCCESS");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.transactionText.setText("TXN ID : " + objects.getTransaction_id());
            }
            if (objects.getRecharge_status().equals("3")) {
                holder.statusText.setText("WAITING");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.transactionText.setText(objects.getTransaction_id());
            }
            if (objects.getRecharge_status().equals("4")) {
                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionText.setText(objects.getTransaction_id());
            }
            // A null or empty transaction id hides the id line, whatever the status branch above
            // set.
            if (objects.getTransaction_id()==null||objects.getTransaction_id().equals("")) {
                holder.transactionText.setVisibility(View.GONE);
            } else {
                holder.transactionText.setVisibility(View.VISIBLE);
            }
            // cancel_status "1" shows the cancel button, and any other value hides it. The
            // listener is set again on every bind, so a recycled row cancels the booking it
            // currently shows.
            if (objects.getCancel_status().equals("1")) {
                holder.cancelButton.setVisibility(View.VISIBLE);
            }
            else {
                holder.cancelButton.setVisibility(View.GONE);
            }
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(objects.getBookingid());
                }
            });


            // A null commission type hides the commission line. Type "1" shows the amount as a red
            // deduction and type "2" as a green credit.
            if (objects.getCommision_type() != null) {
                holder.commissionText.setVisibility(View.VISIBLE);
                if (objects.getCommision_type().equals("1")){
                    holder.commissionText.setText("- \u20B9" + objects.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
                if (objects.getCommision_type().equals("2")){
                    holder.commissionText.setText(" + \u20B9" + objects.getCommision_amount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                }
            }else {
                holder.commissionText.setVisibility(View.GONE);
            }

            holder.amountText.setText("\u20B9 " + objects.getAmount());
            // Every row uses the same bundled bus image, and its padding is set again on each
            // bind.
            Picasso.with(context)
                    .load(R.drawable.busimg)
                    .into(holder.icon);
            holder.icon.setPadding(5,5,5,5);
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            parentList = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            View view = LayoutInflater.from(context).
                    inflate(R.layout.prepaid_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up the row's views once, so onBindViewHolder can fill them without searching the
         * layout every time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
            ImageView icon;
            TextView mobileText,statusText,amountText,commissionText,dateText,flagText,transactionText,userNameText;
            LinearLayout cancelButton;
            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView)itemView.findViewById(R.id.mvImage);
                mobileText = (TextView)itemView.findViewById(R.id.mvName);
                transactionText = (TextView)itemView.findViewById(R.id.mvtransactionId);
                commissionText = (TextView)itemView.findViewById(R.id.tvCommisionBal);
                statusText = (TextView)itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView)itemView.findViewById(R.id.tvAmount);
                dateText = (TextView)itemView.findViewById(R.id.tvDate);
                cancelButton = (LinearLayout) itemView.findViewById(R.id.cancel);
                flagText = (TextView)itemView.findViewById(R.id.rech_flag);
                userNameText = (TextView)itemView.findViewById(R.id.user_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                getLayoutPosition();
            }
        }
    }
    /**
     * Builds progressDialog from progress_alert_dialog without showing it. The dialog cannot be
     * cancelled or closed by an outside touch, so only a response or failure callback hides it.
     * Because it calls getActivity, it must run while the fragment is attached, as it does from
     * onCreateView.
     */
    public void progress_alert(){
        LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewDialog = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(viewDialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
