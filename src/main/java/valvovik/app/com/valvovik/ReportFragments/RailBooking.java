/*
 * Shows rail ticket bookings as a paged RecyclerView list, with filters, CSV export, ticket
 * downloads and cancellation. callserviceList fetches one page at a time through the Retrofit API,
 * using filter fields shared across the fragment. onCreateView loads page 1 at once and the scroll
 * listener asks for later pages. Pull-to-refresh, the filter sheet's Go button and a successful
 * cancellation all reset paging to page 1 first. The fragment's trainReports list is the same
 * object the inner adapter holds, so responses append to it and then notify the adapter. Network
 * calls share one progress dialog built by progress_alert, and most responses with status -1 clear
 * the stored token and restart at LoginActivity.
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

import valvovik.app.com.valvovik.Activity.BusticketCancelation;
import valvovik.app.com.valvovik.Activity.RailReportPassengerDetail;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.RailReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RailBooking extends Fragment {

    TextView mobileLabel, serviceLabel, statusLabel, filterTitle, typeLabel, userNameLabel;
    Spinner userSpinner;
    EditText mobileNumberInput;
    public static String str = "";
    /**
     * One-based number of the page last requested. callserviceList overwrites it with the server's
     * page number on success. A failure on a later page steps it back by one, so the scroll
     * listener can retry that page.
     */
    Integer currentPage = 1;
    /**
     * Not a page length but the number of rows the list should hold once the current page arrives:
     * 10 for page 1 and 10 more for each later page. The scroll listener compares the last visible
     * position against it, and every place that sets currentPage back to 1 also sets this back to
     * 10.
     */
    int pageSize = 10;
    View rootView;
    public static int pages;
    String token, selectedUserId;
    /**
     * The single non-cancelable wait dialog built by progress_alert in onCreateView. Every API
     * call here shows it, so progress_alert has to run before the first call.
     */
    Dialog progressDialog;
    Context context;
    /**
     * Page count from the last successful list response; it stays null until one arrives.
     */
    Integer totalPages;
    /**
     * Set while a request is in flight so the scroll listener does not start another page; the
     * callbacks clear it on both success and failure.
     */
    boolean loading;
    /**
     * Filter values sent with every list and export request. Go copies the mobile and date fields
     * in from the sheet, the status spinner writes statusFilter as soon as an item is picked, and
     * pull-to-refresh resets them all.
     */
    String mobileFilter = "", statusFilter = "", fromDateFilter = "", toDateFilter = "";
    BusBookingAdapter adapter;
    LinearLayoutManager layoutManager;
    private ArrayAdapter<String> dataAdapterOperator;
    SwipeRefreshLayout refreshLayout;
    /**
     * Accumulated rows of every loaded page. The adapter is built on this same list object, so
     * clearing or appending here changes what the adapter shows once it is notified.
     */
    List<RailReportResponse.TrainreportBean> trainReports = new ArrayList<>();
    /**
     * Operators from the service lookup; each successful lookup appends to it.
     */
    final ArrayList<Operators.operators> operators = new ArrayList<>();
    /**
     * Spinner labels: the first entry of each is a placeholder, followed by one name per operator
     * or user in response order.
     */
    ArrayList<String> serviceNames = new ArrayList<>(), userNames = new ArrayList<>();
    /**
     * Users from the user lookup. They are searched by name when the user spinner changes, to find
     * the id sent as selectedUserId.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    /**
     * bookingType is "1" or "2" from the sheet's two radio buttons, or empty when neither is
     * checked.
     */
    String lastQuery, bookingType="";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private EditText fromDate, toDate;
    Spinner operatorSpinner;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    /**
     * Asks the server for a CSV export of the rows matching the current filters, then hands the
     * returned relative path to DownloadManager. The request carries the current page and the same
     * user, mobile, status and date filters as the list call. Only status 1 starts a download;
     * other statuses just close the dialog. Any exception while reading the body, including a null
     * body, ends in the error toast.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String sharedpreference = Myfunctions.getSharedpreference(getActivity(), "token", "");
            loading = true;
            Call<MoneyTransferReportResponse> call = Myfunctions.getApi().exporttrain(sharedpreference, currentPage, selectedUserId, mobileFilter, statusFilter, fromDateFilter, toDateFilter, "");
            call.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }

                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");

                            // Makes sure the storage folder exists before DownloadManager is
                            // pointed at it on older releases.
                            String filepath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File file = new File(filepath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            String path = file.toString();
                            if(!file.exists()){
                                file.mkdirs();
                            }



                            // The system DownloadManager runs the download, so it goes on outside
                            // this fragment and posts a notification when it completes. The saved
                            // file is named after the last segment of the URL.
                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse("https://portal.example"+response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 (API 28) the file goes to the public Downloads
                            // folder. On 9 and below it goes to the custom top-level folder
                            // created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }else {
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
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads page currentPage of the rail report with every current filter and merges it into
     * trainReports. Page 1 replaces the list and the success and failed totals; later pages are
     * appended. loading stays true until a callback runs, which keeps the scroll listener from
     * firing a second request in the meantime.
     */
    private void callserviceList() {
        progressDialog.show();
        loading = true;
        String sharedpreference = Myfunctions.getSharedpreference(context, "token", "");
        // Arguments go in this order: token, page, user id, the four filters, a fixed empty
        // argument, then bookingType.
        Call<RailReportResponse> call = Myfunctions.getApi().trainticketreport(sharedpreference, currentPage, selectedUserId, mobileFilter, statusFilter, fromDateFilter, toDateFilter, "",bookingType);
        call.enqueue(new Callback<RailReportResponse>() {
            @Override
            public void onFailure(Call<RailReportResponse> call, Throwable t) {
                progressDialog.dismiss();
                loading = false;
                // Undoes the page advance the scroll listener made, so scrolling again retries the
                // same page. Example: after moving to page 3 with pageSize 30, a failure returns
                // to page 2 and pageSize 20. Page 1 is never rolled back.
                if (currentPage > 1) {
                    currentPage--;
                    pageSize = pageSize - 10;
                }
            }

            @Override
            public void onResponse(Call<RailReportResponse> call, Response<RailReportResponse> response) {
                // Applies the same rollback for a missing body. The body is still read inside the
                // try below, so a null body ends in the generic error toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    pageSize = pageSize - 10;
                }
                progressDialog.dismiss();
                loading = false;
                try {

                    if (response.body().getStatus() == 1) {


                        // A status 1 body without a report list leaves the screen as it was.
                        if (response.body().getTrainreport() != null) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);
                            // The server's page number replaces the local counter, keeping paging
                            // in step with what was actually returned.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                            if (trainReports == null)
                                trainReports = new ArrayList<>();

                            // Totals arrive with page 1 only. They are shown once per fresh load
                            // and left alone while later pages append.
                            if (currentPage == 1) {
                                trainReports.clear();
                                success_amount.setText("₹ "+response.body().getSuccess_amount());
                                failed_amount.setText("₹ "+response.body().getFailed_amount());
                            }
                            trainReports.addAll(response.body().getTrainreport());
                            // The first response creates the adapter on trainReports and plays the
                            // entry animation; later responses only set the same list again and
                            // notify.
                            if (adapter == null) {
                                adapter = new BusBookingAdapter(context, trainReports);
                                mRecyclerView.setAdapter(adapter);
                                animation();

                                adapter.setDataList(trainReports);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setDataList(trainReports);
                                adapter.notifyDataSetChanged();
                            }
                        }


                    } else if (response.body().getStatus() == 0) {
                        // Status 0 means nothing matched: the totals show zero, the list is hidden
                        // behind the server's message, and the rows are emptied.
                        success_amount.setText("₹ 0");
                        failed_amount.setText("₹ 0");
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        mRecyclerView.setVisibility(View.GONE);
                        // The rows are emptied too, so an earlier page does not linger under the
                        // message; adapter may still be null if no page has loaded yet.
                        trainReports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (response.body().getStatus() == -1) {

                        // Status -1 clears the stored token and opens LoginActivity with the task
                        // cleared, so back cannot return to this report.
                        Myfunctions.setSharedpreference(context, "token", "");
                        startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Fetches the operator list for the fixed argument "6" and fills operatorSpinner with a
     * placeholder followed by each operator's name. The filter sheet calls this on every open.
     * serviceNames is cleared first so the labels are not duplicated, and the spinner's prompt
     * text is set once the adapter is in place.
     */
    private void callservicenameList() {
        try {

            progressDialog.show();

            Log.e("CurrentPageno", currentPage + "");
            String sharedpreference = Myfunctions.getSharedpreference(context, "token", "");


            Call<Operators> call = Myfunctions.getApi().operatorsMobile(sharedpreference, "6", "");

            call.enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;


                }

                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {

                        if (response.body().getStatus() == 1) {


                            if (response.body().getOperators() != null) {
                                serviceNames.clear();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                serviceNames.add("Select Service");
                                operators.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    serviceNames.add(response.body().getOperators().get(i).getName());
                                }


                                ArrayAdapter<String> dataAdapterService = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                dataAdapterService.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapterService);
                                operatorSpinner.setPrompt("Select service name");
                            }


                        } else if (response.body().getStatus() == 0) {

                            // Under status 0, only the "Access Token Invalid" message leads to
                            // login; any other status 0 message is dropped without a toast.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {

                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent send = new Intent(context, LoginActivity.class);
                                startActivity(send);
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {

                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (Exception e) {

        }
    }
    /**
     * Fetches the user list with the token read in onCreateView. It fills userSpinner with "Select
     * User" followed by each user name in response order. The sheet's user listener later maps a
     * picked name back to an id through users.
     */
    private void callusername() {
        progressDialog.show();
        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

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
                        users.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {

                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        // This message toast still shows after LoginActivity has been started.
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }
        });
    }


    /**
     * Builds the fragment with the category id stored as a string under "Category_id";
     * categoryName is not put into the arguments.
     */
    public static RailBooking newInstance(int categoryId,String categoryName) {
        RailBooking fragment = new RailBooking();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(categoryId));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Applies the top-to-bottom layout animation and schedules it, so the rows animate in on the
     * next layout pass. adapter must already be set, because this notifies it.
     */
    public void animation() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();

    }

    /**
     * Binds the views, builds the progress dialog, sets up a vertical list and starts loading page
     * 1 before any listener is attached. context is the application context, which is also handed
     * to the adapter. The listeners for pull-to-refresh, export, the filter sheet and endless
     * scrolling are wired up here.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);

        LayoutInflater inflaterr = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);


        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Must come before callserviceList below, because that call shows progressDialog at once.
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        callserviceList();
        refreshLayout.setOnRefreshListener(  new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sets every filter and paging value back to its start, empties the list
                // at once and asks for page 1 again. The swipe spinner is stopped straight away
                // because progressDialog covers the wait.
                trainReports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageSize = 10;
                lastQuery = "";
                mobileFilter = "";
                bookingType="";
                fromDateFilter = "";
                toDateFilter = "";
                statusFilter = "";
                selectedUserId = "";
                refreshLayout.setRefreshing( false );
                callserviceList();
            }
        } );
        // Export uses whatever filters and page number are current at the time of the tap.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh, non-cancelable sheet and fetches the operator and
                // user lists again, so the spinners reflect the server at the moment of opening.
                final View view1 = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                bottomSheetDialog.setContentView(view1);
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
                callservicenameList();
                callusername();
                final RadioGroup radioGroup = view1.findViewById(R.id.radio_group);
                final RadioButton radioButton1 = view1.findViewById(R.id.auto_book);
                final RadioButton radioButton2 = view1.findViewById(R.id.phone_book);
                mobileNumberInput = view1.findViewById(R.id.etMobileNo);
                TextView bookType = view1.findViewById(R.id.book_type);
                mobileLabel = view1.findViewById(R.id.tvMobno);
                filterTitle = view1.findViewById(R.id.tvFilterTitle);
                userNameLabel = view1.findViewById(R.id.tvspinUserName);
                userSpinner = view1.findViewById(R.id.spinner_username);
                filterTitle.setText("Railway Report Filter");

                serviceLabel = view1.findViewById(R.id.tvSPinnerService);
                typeLabel = view1.findViewById(R.id.tvspinnerType);
                statusLabel = view1.findViewById(R.id.tvStatus);
                fromDate = view1.findViewById(R.id.from_date);
                toDate = view1.findViewById(R.id.to_date);
                Button go = view1.findViewById(R.id.go);
                Spinner rechargeType = view1.findViewById(R.id.spinner_recharge_type);
                Spinner status = view1.findViewById(R.id.spinner_status);
                operatorSpinner = view1.findViewById(R.id.spinner_operator);
                ImageView close = view1.findViewById(R.id.close);

                // The user and status spinners write their fields as soon as a choice is made.
                // Their values at opening are kept here and put back if the sheet is closed with
                // the X instead of Go.
                final String openSelectedUserId = selectedUserId, openStatusFilter = statusFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedUserId = openSelectedUserId;
                        statusFilter = openStatusFilter;
                        bottomSheetDialog.dismiss();
                    }
                });
                // For rail, the recharge type and operator spinners and three labels are hidden
                // and the booking-type radio group is shown. bookingType is cleared on every open
                // and is set again only by Go.
                rechargeType.setVisibility(View.GONE);
                operatorSpinner.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                bookType.setVisibility(View.VISIBLE);
                bookingType="";
                // When the stored usertype equals "4", the user picker and its label are hidden,
                // so selectedUserId keeps whatever value it already had.
                if(Myfunctions.getSharedpreference(AppApplication.appContext,"usertype","").equals("4")){
                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);
                }
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date. Calendar and the picker both count
                        // months from zero, so month index 2 goes straight in and is written out
                        // as 03 in the yyyy-MM-dd text. Locale.US keeps the digits ASCII whatever
                        // the device language.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(android.widget.DatePicker datePicker, int i, int i1, int i2) {
                                c.set(Calendar.YEAR, i);
                                c.set(Calendar.MONTH, i1);
                                c.set(Calendar.DAY_OF_MONTH, i2);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(c.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                // Works like the from-date picker but writes into toDate; the two dates are not
                // compared with each other.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(android.widget.DatePicker datePicker, int i, int i1, int i2) {
                                c.set(Calendar.YEAR, i);
                                c.set(Calendar.MONTH, i1);
                                c.set(Calendar.DAY_OF_MONTH, i2);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(c.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // Label order sets the spinner positions, but the listener below matches on label
                // text, so the order can change as long as each label and its text check change
                // together.
                ArrayList<String> statuss = new ArrayList<>();
                statuss.add("Select Status");
                statuss.add("Success");
                statuss.add("Waiting");
                statuss.add("Failed");
                statuss.add("Pending");
                statuss.add("cancelled");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, statuss);
                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                status.setAdapter(dataAdapter);
                status.setPrompt("Select Mobile Sub type");
                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Each label maps to the status code that onBindViewHolder decodes; for
                        // example, Waiting sends "3". The placeholder clears the filter.
                        String item = adapterView.getItemAtPosition(i).toString();
                        if (item.equals("Success")) {
                            statusFilter = "2";
                        } else if (item.equals("Select Status")) {
                            statusFilter = "";
                        } else if (item.equals("Pending")) {
                            statusFilter = "0";
                        } else if (item.equals("Failed")) {
                            statusFilter = "1";
                        }else if (item.equals("Waiting")) {
                            statusFilter = "3";
                        }else if (item.equals("cancelled")) {
                            statusFilter = "4";
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                });



                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Names are compared with users one by one and the loop never stops early.
                        // If two users share a name, the later one's id is used, and a name that
                        // is not found leaves the previous id in place.
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            for (int i = 0; i < users.size(); i++) {
                                if (item.equals(users.get(i).getUser_name())) {
                                    selectedUserId = users.get(i).getUser_id();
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
                        // Go is the only place that reads the booking type, mobile number and
                        // dates from the sheet. The first radio button gives "1", the second "2",
                        // and neither gives an empty value. Paging then restarts at page 1 with
                        // pageSize 10, and the list is emptied before the reload.
                        if(radioButton1.isChecked()){
                            bookingType="1";
                        }else if(radioButton2.isChecked()){
                            bookingType="2";
                        }else {
                            bookingType="";
                        }
                        mobileFilter = mobileNumberInput.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage = 1;

                        pageSize = 10;
                        trainReports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        // The sheet closes right after the request starts; the progress dialog
                        // covers the wait.
                        bottomSheetDialog.dismiss();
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
                // load the next page once the list is scrolled near the end of the loaded items
                int total = layoutManager.findLastVisibleItemPosition();
                // Example with pageSize 10: a last visible position of 8 gives 10, which is not
                // above 10, so nothing happens. Position 9 gives 11, so page 2 is requested and
                // pageSize becomes 20; page 3 then waits for position 19.
                if (!loading) {
                    if (total + 2 > pageSize) {
                        loading = true;
                        // totalPages comes from the last response, so no page past the server's
                        // count is requested.
                        if (totalPages > currentPage) {
                            currentPage++;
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
     * Builds but does not show the shared wait dialog. Back and outside touches cannot cancel it,
     * so each call's callbacks must dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflaterrr = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = inflaterrr.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(promptView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Shows one rail booking per row and hosts the cancel, complaint, ticket download and detail
     * actions. It keeps the list reference passed in, which is the fragment's trainReports, and
     * uses the fragment's progressDialog, token and callserviceList.
     */
    public class BusBookingAdapter extends RecyclerView.Adapter<BusBookingAdapter.ViewHolder> {
        public Activity activity_po;
        public Handler UIHandler;
        public CountDownTimer cTimer = null;
        public int counter;
        public String chatid;
        public boolean reqSentSuccess = false;
        public String receiver_id;
        public Integer chattype;
        AlertDialog dialog;
        List<RailReportResponse.TrainreportBean> dataList;
        Context context;
        RecyclerView recyclerView;
        /**
         * dataList ends up as the caller's own list, not a copy, so the fragment's later clear and
         * addAll calls show up here after a notify.
         */
        public BusBookingAdapter(Context responseHandler, List<RailReportResponse.TrainreportBean> dataList) {
            UIHandler = new Handler(Looper.getMainLooper());
            this.context = responseHandler;
            this.dataList = new ArrayList<>();
            this.dataList = dataList;
        }

        /**
         * Sends a cancellation request for a booking along with the complaint text. On status 1 it
         * restarts at page 1 so the list reloads with the new status, then shows the server's
         * message in a success alert.
         */
        final void callcancelticket(String bookid, String complaint) {
            progressDialog.show();
            Call<General_Response> call = Myfunctions.getApi().canceltrainticket(token, bookid, complaint);
            call.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            currentPage = 1;
                            pageSize = 10;
                            callserviceList();
                            Myfunctions.successalert(getActivity(), response.body().getMsg());
                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {
                            }
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "Could not confirm the cancellation", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        /**
         * Asks for confirmation before opening BusticketCancelation with the booking id. Without a
         * network connection, the yes button only closes the dialog.
         */
        private void showDialog(String bookid) {

            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Cancel Booking")
                    .setMessage("Are you sure to Cancel the booking?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Myfunctions.isNetworkpresent(getActivity())) {
                                Intent intent = new Intent(getActivity(), BusticketCancelation.class).putExtra("book_id", bookid);
                                startActivity(intent);
                            }
                        }
                    })

                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
            // getButton returns the buttons only once the dialog is shown, so the colours are
            // applied after show().
            Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Swaps the list reference only; the caller must notify the adapter afterwards.
         */
        public void setDataList(List<RailReportResponse.TrainreportBean> dataList1) {
            this.dataList = dataList1;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {


            // Rows are recycled, so every bind sets each view's text and visibility again rather
            // than relying on what the holder showed before.
            final RailReportResponse.TrainreportBean chat = dataList.get(position);
            holder.nameText.setText( chat.getTrainNo()+"/"+chat.getTrainName());
            holder.rechargeFlagText.setText(chat.getMobileNo());
            holder.userNameText.setText(Myfunctions.capitalize(chat.getUserName()));
            holder.dateText.setText(Myfunctions.dateTimeMonth(chat.getRechargeDate()));
            holder.typeText.setVisibility(View.VISIBLE);
            // Any " Booking" part is removed from the booking type, so "X Booking" is shown as "X
            // | ".
            holder.typeText.setText(chat.getBooking_type().replace(" Booking","")+" | ");

            // Status codes are "0" pending, "1" failed, "2" success, "3" waiting and "4"
            // cancelled. Only a successful booking gets the "BOOK ID : " prefix. Any other code
            // leaves the status text empty.
            holder.statusText.setText("");
            if (chat.getRechargeStatus().equals("0")) {
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.statusText.setText("PENDING");
                holder.bookingIdText.setText(chat.getBookingid());
            }
            if (chat.getRechargeStatus().equals("1")) {
                holder.statusText.setText("FAILED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.bookingIdText.setText(chat.getBookingid());
            }
            if (chat.getRechargeStatus().equals("2")) {
                holder.statusText.setText("SUCCESS");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.bookingIdText.setText("BOOK ID : " + chat.getBookingid());
            }

            if (chat.getRechargeStatus().equals("3")) {
                holder.statusText.setText("WAITING");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.bookingIdText.setText(chat.getBookingid());
            }
            if (chat.getRechargeStatus().equals("4")) {
                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.bookingIdText.setText(chat.getBookingid());
            }
            // The cancel-drawable icon acts as the complaint button and is shown only when
            // cancelStatus is 1.
            if (chat.getCancelStatus() == 1) {
                holder.complaintIcon.setVisibility(View.VISIBLE);
            } else {
                holder.complaintIcon.setVisibility(View.GONE);
            }
            // Hides the booking id line when the id is missing or empty, whatever text the status
            // checks above set.
            if (chat.getBookingid() == null || chat.getBookingid().equals("")) {
                holder.bookingIdText.setVisibility(View.GONE);
            } else {
                holder.bookingIdText.setVisibility(View.VISIBLE);
            }
            // The download icon appears only for a non-empty ticket attachment, and that value is
            // used as the full download URL below.
            if (chat.getTicket_attachment().equals("")) {
                holder.pdfDownloadIcon.setVisibility(View.GONE);
            }else {
                holder.pdfDownloadIcon.setVisibility(View.VISIBLE);
            }
            holder.pdfDownloadIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String filepath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                    File directory = new File(filepath);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }



                    // Follows the same download path as the CSV export: DownloadManager fetches
                    // the file into Downloads above API 28 and into the custom folder otherwise,
                    // named after the URL's last segment.
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(chat.getTicket_attachment());
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                    }else {
                        request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                    }
                    downloadManager.enqueue(request);
                    Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
                }
            });
            // The icon image and padding are set on every bind, so a recycled holder always shows
            // the cancel drawable here.
            holder.complaintIcon.setImageDrawable(getResources().getDrawable(R.drawable.cancel));
            holder.complaintIcon.setPadding(12, 12, 12, 12);
            holder.complaintIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a dialog for the complaint text. Submitting calls callcancelticket
                    // with this row's booking id and closes the dialog; the close icon just
                    // dismisses it.
                    View view1 = View.inflate(getActivity(), R.layout.complaint_raise_alert, null);
                    final Dialog dialog = new Dialog(getActivity(), R.style.bottomSheet);
                    dialog.setContentView(view1);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    ImageView cancel = view1.findViewById(R.id.close);
                    final EditText complaint = view1.findViewById(R.id.complaint);
                    Button complaint_submit = view1.findViewById(R.id.complaint_submit);
                    complaint_submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the exact empty string is rejected, so text made only of spaces
                            // passes.
                            if (!complaint.getText().toString().equals("")) {
                                callcancelticket(chat.getBookingid(), complaint.getText().toString());
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "Complaint can't be empty", Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            });
            // The cancel area goes through the confirmation dialog instead, which opens the
            // separate cancellation screen.
            holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(chat.getBookingid());
                }
            });

            // A null commission hides the line. Type "1" shows the amount in red with a minus sign
            // and type "2" in green with a plus; any other type keeps the text and colour from the
            // view's previous use.
            if (chat.getCommisionAmount() != null) {
                holder.commissionText.setVisibility(View.VISIBLE);
                if (chat.getCommisionType().equals("1")) {
                    holder.commissionText.setText("- ₹" + chat.getCommisionAmount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }

                if (chat.getCommisionType().equals("2")) {
                    holder.commissionText.setText(" + ₹" + chat.getCommisionAmount());
                    holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                }

            } else {
                holder.commissionText.setVisibility(View.GONE);
            }

            // Tapping a row opens the passenger details with the booking id under "ticket_id".
            // This replaces the listener the ViewHolder set on itemView, since a view keeps only
            // one click listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(context, RailReportPassengerDetail.class).putExtra("ticket_id", chat.getBookingid()));


                }
            });


            holder.amountText.setText("₹ " + chat.getAmount());
            // Every row shows the same bundled rail image, loaded through Picasso.
            Picasso.with(context).load(R.drawable.rail).into(holder.logoImage);
            holder.logoImage.setPadding(5,5,5,5);
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            // Rows are inflated with the context passed to the constructor and not attached to
            // parent, because RecyclerView attaches them itself.
            View listItem = LayoutInflater.from(context).inflate(R.layout.prepaid_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView nameText, bookingIdText, dateText, amountText, statusText, commissionText, rechargeFlagText, userNameText, typeText;
            ImageView logoImage, pdfDownloadIcon, complaintIcon;
            LinearLayout cancelLayout;

            /**
             * Looks up each row view once, so binding does not search the layout again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                this.logoImage = (ImageView) itemView.findViewById(R.id.mvImage);
                this.nameText = (TextView) itemView.findViewById(R.id.mvName);
                this.bookingIdText = (TextView) itemView.findViewById(R.id.mvtransactionId);
                this.commissionText = (TextView) itemView.findViewById(R.id.tvCommisionBal);
                this.statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                this.amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                this.dateText = (TextView) itemView.findViewById(R.id.tvDate);
                this.cancelLayout = itemView.findViewById(R.id.cancel);
                this.rechargeFlagText = itemView.findViewById(R.id.rech_flag);
                this.userNameText = itemView.findViewById(R.id.user_name);
                this.typeText = itemView.findViewById(R.id.type);
                this.pdfDownloadIcon = itemView.findViewById(R.id.pdf_download);
                this.complaintIcon = itemView.findViewById(R.id.raise_complaint);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Only reads the position; row taps are handled by the listener that
                // onBindViewHolder sets on itemView.
                int position = getLayoutPosition();
            }


        }
    }
}
