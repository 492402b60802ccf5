/*
 * Shows hotel booking records from a remote report API as a paged, scrollable list, and lets the
 * user narrow it with a bottom-sheet filter, refresh it, export it as a CSV download and cancel
 * single bookings. The filter fields (userId, mobileNo, status, startDate, endDate) and the paging
 * fields (currentPage, pageLimit, totalPages, isLoading) are shared by every request method.
 * callserviceList is the single loader: the first view setup, swipe-to-refresh, the filter's Go
 * button and the scroll listener all reset or advance those fields and then call it. The bookings
 * list is handed by reference to the inner adapter, so clearing or appending it here changes what
 * the adapter draws. progress_alert must run before any request, because each request shows and
 * dismisses the same progressDialog.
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
 * Fragment that owns the report state and the network callbacks; its inner adapter reads the
 * fragment's token, progressDialog and adapter fields directly.
 */
public class HotelBooking extends Fragment {
    /**
     * Read once from shared preferences in onCreateView; callcancelBooking and callusername use
     * this copy, while the other request methods read the preference again each time.
     */
    String token;
    LinearLayoutManager layoutManager;
    /**
     * One-based page number for the next or last request; the scroll listener advances it,
     * failures roll it back, and a successful reply overwrites it with the server's page number.
     */
    Integer currentPage = 1;
    /**
     * Scroll threshold in item positions that grows by 10 for each page requested; the next page
     * is fetched once the last visible position plus 2 exceeds it, so with 10 the trigger is
     * position 9, since 9 + 2 = 11 > 10.
     */
    int pageLimit = 10;
    /**
     * Set while a list or export request is in flight so the scroll listener does not start
     * another page request.
     */
    boolean isLoading;
    /**
     * Single shared progress dialog, built by progress_alert; each request shows it and its
     * callbacks dismiss it.
     */
    Dialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Same list instance the adapter holds after setDataList, so clear and addAll here change the
     * adapter's rows before notifyDataSetChanged.
     */
    List<BusBookingReportResponse.BusreportBean> bookings = new ArrayList<>();
    BusBookingAdapter adapter;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    Spinner operatorSpinner, userNameSpinner;
    TextView serviceLabel, typeLabel, statusLabel, filterTitle, userNameLabel;
    @BindView(R.id.export)
    LinearLayout export;

    EditText mobileNoEdit;
    TextView mobileNoLabel;
    View rootView;
    public static int pages;
    public static String str = "";
    private EditText fromDate, toDate;
    String mobileNo = "";
    String status = "";
    Context context;
    String filterText;
    private ArrayAdapter<String> dataAdapterOperator;

    /**
     * Appended to on each successful operator reply without being cleared, unlike serviceNames,
     * which is rebuilt each time.
     */
    final ArrayList<Operators.operators> operatorList = new ArrayList<>();
    ArrayList<String> serviceNames = new ArrayList<>();
    /**
     * Set from each successful list reply; the scroll listener pages forward only while it is
     * larger than currentPage.
     */
    Integer totalPages;
    SwipeRefreshLayout swipeRefreshLayout;
    String startDate = "";
    String endDate = "";
    /**
     * Appended to on each successful user list reply; userNames is rebuilt instead, with a
     * placeholder at index 0, so its positions do not line up with this list and selection is
     * matched by name.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * Starts null and is sent as it is on the first request; a refresh or the "Select User" entry
     * sets it to an empty string.
     */
    String userId;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them from
     * saved state.
     */
    public HotelBooking() {

    }


    /**
     * Builds the view, wires the refresh, export, filter and scroll handlers, and starts the first
     * page load with empty filters.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Application context, used for toasts, system services, the adapter's inflation and
        // preference reads, so these do not hold on to the activity.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater layoutInflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        // Must precede callserviceList below, since that call shows progressDialog right away.
        progress_alert();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.chatSwipeRefreshLayout);
        // Kept in a field because the scroll listener reads the last visible position from it.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // First load: page 1, empty mobile, status and date filters, and a null userId.
        callserviceList();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread here, so the reset runs on the main
                // thread 300 ms after the pull gesture.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Empties the shared list and redraws before dropping the adapter, so the
                        // old rows disappear; a null adapter makes the next successful reply build
                        // and attach a fresh one.
                        bookings.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        adapter = null;
                        currentPage = 1;
                        pageLimit = 10;
                        // Every filter field returns to empty, so a refresh always reloads the
                        // unfiltered report from page 1.
                        filterText = "";
                        mobileNo = "";
                        startDate = "";
                        endDate = "";
                        status = "";
                        userId = "";

                        // The swipe spinner stops here, and callserviceList's own progress dialog
                        // covers the reload.
                        swipeRefreshLayout.setRefreshing(false);
                        callserviceList();
                    }
                }, 300);
            }
        });


        // Export sends the filter fields as they stand after the last Go or refresh, not the
        // values currently typed into an open sheet.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });
        // Each tap inflates a new sheet and refetches both the service list and the user list to
        // fill its spinners.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View filterView = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog bottomDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                bottomDialog.setContentView(filterView);
                // Neither back nor an outside touch closes the sheet, so only the close icon or Go
                // dismisses it.
                bottomDialog.setCancelable(false);
                bottomDialog.setCanceledOnTouchOutside(false);
                bottomDialog.show();
                // Both requests show and dismiss the same progressDialog, so whichever finishes
                // first hides it.
                callservicenameList();
                callusername();

                // These fields are reassigned to the new sheet's views so the user and service
                // callbacks fill the sheet that is currently open.
                mobileNoEdit = (EditText) filterView.findViewById(R.id.etMobileNo);
                mobileNoLabel = (TextView) filterView.findViewById(R.id.tvMobno);
                filterTitle = (TextView) filterView.findViewById(R.id.tvFilterTitle);
                userNameLabel = (TextView) filterView.findViewById(R.id.tvspinUserName);
                userNameSpinner = (Spinner) filterView.findViewById(R.id.spinner_username);

                filterTitle.setText("Hotel Booking Filter");
                serviceLabel = (TextView) filterView.findViewById(R.id.tvSPinnerService);
                typeLabel = (TextView) filterView.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView) filterView.findViewById(R.id.tvStatus);
                fromDate = (EditText) filterView.findViewById(R.id.from_date);
                toDate = (EditText) filterView.findViewById(R.id.to_date);

                final Button button = (Button) filterView.findViewById(R.id.go);
                final Spinner rechargeTypeSpinner = (Spinner) filterView.findViewById(R.id.spinner_recharge_type);
                final Spinner statusSpinner = (Spinner) filterView.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner) filterView.findViewById(R.id.spinner_operator);

                ImageView close = (ImageView) filterView.findViewById(R.id.close);

                // The spinner listeners write status and userId as soon as a choice is made, so
                // the values from before the sheet opened are saved here and restored by the close
                // icon. mobileNo and the dates are only copied on Go and need no restore.
                final String openStatus = status, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        status = openStatus;
                        userId = openUserId;
                        bottomDialog.dismiss();
                    }
                });
                // Only the status spinner, the user picker, the mobile number field and the two
                // dates stay visible; the status label itself is hidden while its spinner remains.
                rechargeTypeSpinner.setVisibility(View.GONE);
                operatorSpinner.setVisibility(View.GONE);
                serviceLabel.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);

                typeLabel.setVisibility(View.GONE);
                // When the stored user type is "4" the user picker is hidden, and userId keeps
                // whatever value it already had.
                final String usertype = Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
                if (usertype.equals("4")) {

                    userNameLabel.setVisibility(View.GONE);
                    userNameSpinner.setVisibility(View.GONE);
                }

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new Calendar each tap, so the picker always opens on the current date
                        // rather than the date already chosen.
                        final Calendar myCalendar = Calendar.getInstance();


                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // Calendar.MONTH is zero-based like the picker's monthOfYear, and
                                // MM prints it one-based and padded, so monthOfYear 0 becomes
                                // "01"; Locale.US keeps the digits ASCII whatever the device
                                // locale.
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
                // Same picker as the start date; nothing here checks that the end date falls after
                // the start date.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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


                // Spinner Drop down elements
                List<String> types = new ArrayList<String>();
                // Matched by exact text in the status listener below, so any change to these
                // labels must be repeated there.
                types.add("Select Status");
                types.add("Success");
                types.add("Waiting");
                types.add("Failed");
                types.add("Pending");
                types.add("cancelled");



                // Creating adapter for spinner
                ArrayAdapter<String> Typeadapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, types);

                // Drop down layout style - list view with radio button
                Typeadapter.setDropDownViewResource(R.layout.spinner_row_item);

                // attaching data adapter to spinner
                statusSpinner.setAdapter(Typeadapter);
                statusSpinner.setPrompt("Select Mobile Sub type");
                // Maps the label to the status code sent to the server: Pending "0", Failed "1",
                // Success "2", Waiting "3", cancelled "4", and "Select Status" to an empty string
                // for no filter. Android normally reports the first selection when the adapter is
                // attached, which sets status to empty on each opening; that is why the close icon
                // restores the saved value.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

                        String text = arg0.getItemAtPosition(position).toString();
                        if (text.equals("Success")) {
                            status = "2";


                        } else if (text.equals("Select Status")) {
                            status = "";

                        } else if (text.equals("Pending")) {
                            status = "0";


                        }
                        else if (text.equals("Failed")) {
                            status = "1";

                        }
                        else if (text.equals("Waiting")) {
                            status = "3";

                        }
                        else if (text.equals("cancelled")) {
                            status = "4";

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Only the toast; status keeps its last value.
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                });



                // Looks up the chosen name in users and takes that user's id; if two users share a
                // name, the loop keeps going and the last match wins.
                userNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View view, int position, long id) {

                        String text = arg0.getItemAtPosition(position).toString();
                        if (text.equals("Select User")) {
                            userId = "";

                        } else {

                            // A name with no match leaves userId unchanged.
                            for (int i = 0; i < users.size(); i++) {


                                if (text.equals(users.get(i).getUser_name())) {

                                    userId = users.get(i).getUser_id();

                                }


                            }


                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });



                // Copies the typed mobile number and dates as raw text, where empty means no
                // filter, then restarts paging from page 1 with an empty list before reloading and
                // closing the sheet.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mobileNo = mobileNoEdit.getText().toString();

                        startDate = fromDate.getText().toString();
                        endDate = toDate.getText().toString();
                        currentPage = 1;
                        pageLimit = 10;
                        bookings.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        callserviceList();
                        bottomDialog.dismiss();
                    }
                });


            }
        });
        // Infinite scroll: asks for the next page once the user scrolls close to the end of the
        // rows loaded so far.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Despite its name this holds the zero-based position of the last visible row, not
                // a count.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();

                // Load the next page once the list is scrolled near its end
                if (!isLoading && ((visibleItemCount + 2) > pageLimit)) {
                    // Set before the request so the many scroll events that follow do not start a
                    // second request for the same page. Either callback of callserviceList
                    // clears it again.
                    isLoading = true;
                    if (recyclerView != null) {


                        // Advances only while the server reports more pages than the current one.
                        if (totalPages > currentPage) {
                            currentPage = currentPage + 1;


                            callserviceList();

                            // Raised after the request is started, so the next trigger moves 10
                            // rows further; after requesting page 2 the threshold is 20 and fires
                            // when the last visible position reaches 19.
                            pageLimit += 10;


                        }
                    }

                }

            }


        });

        return rootView;
    }


    /**
     * Asks the server to export the report with the current filters, and on success queues the
     * returned file with the system DownloadManager.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token_id = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Also blocks scroll paging until the export reply or failure arrives.
            isLoading = true;

            Myfunctions.getApi().exporthotel(token_id, userId, mobileNo, status , startDate, endDate).enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {

                    isLoading = false;
                    progressDialog.dismiss();


                    // Any exception while handling the reply, including a missing body, is caught
                    // and reported in a toast.
                    try {
                        // Only status 1 starts a download; any other status just closes the
                        // progress dialog without a message.
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");


                            // Creates the app folder under the external storage root when it is
                            // missing, before the download is queued.
                            String myfolder = Environment.getExternalStorageDirectory().getPath() + "/Kansas" + "/";

                            File folder = new File(myfolder);
                            if (!folder.exists())
                                folder.mkdirs();
                            myfolder = folder.toString();

                            if (!folder.exists())
                                folder.mkdirs();



                            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

                            // The server returns only a path, which is appended to a fixed base
                            // address to form the full download URL.
                            Uri downloadUri = Uri.parse("https://reports.example" + response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);


                            // Keeps a system notification visible after the download finishes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // Above Android 9 the file goes to the public Downloads folder; on
                            // older versions it goes to the app folder. Either way the file name
                            // is the last segment of the URL path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,downloadUri.getLastPathSegment());
                            }
                            else
                            {
                                request.setDestinationInExternalPublicDir("/Kansas", downloadUri.getLastPathSegment());

                            }

                            // The system performs the download in the background, so it continues
                            // even if this fragment is closed.
                            downloadManager.enqueue(request);

                            Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();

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
     * Loads currentPage of the hotel booking report with the current filters and merges the rows
     * into bookings: page 1 replaces the list and later pages append.
     */
    private void callserviceList() {


        try {
            progressDialog.show();


            String token_id = Myfunctions.getSharedpreference(context, "token", "");
            isLoading = true;

            Myfunctions.getApi().hotelbookingreport(token_id, currentPage, userId, mobileNo, status , startDate, endDate, "").enqueue(new Callback<BusBookingReportResponse>() {
                @Override
                public void onFailure(Call<BusBookingReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // Undoes the scroll listener's step so the next scroll retries the same page;
                    // if page 3 fails, currentPage goes back to 2 and pageLimit from 30 to 20. A
                    // page 1 load has nothing to undo.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageLimit -= 10;
                    }
                }

                @Override
                public void onResponse(Call<BusBookingReportResponse> call, Response<BusBookingReportResponse> response) {
                    progressDialog.dismiss();
                    isLoading = false;


                    try {
                        if (response.body().getStatus() == 1) {


                            if (response.body().getBusreport() != null) {


                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);


                                // The server's page numbers replace the local ones, so the page
                                // test below uses what the server says it sent.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();

                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                if (bookings == null) {
                                    bookings = new ArrayList<>();
                                }
                                // Page 1 replaces the rows, which covers a refresh or new filter
                                // that arrives after older rows were loaded; later pages append.
                                if (currentPage == 1) {
                                    bookings.clear();
                                }
                                bookings.addAll(response.body().getBusreport());
                                // The adapter is null on the first load and after a refresh, so it
                                // is built and attached here; later replies reuse it.
                                if (adapter == null) {

                                    adapter = new BusBookingAdapter(context, bookings);

                                    mRecyclerView.setAdapter(adapter);


                                    adapter.setDataList(bookings);
                                    adapter.notifyDataSetChanged();


                                } else {
                                    adapter.setDataList(bookings);
                                    adapter.notifyDataSetChanged();


                                }
                            }


                        } else if (response.body().getStatus() == 0) {
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);

                            no_data.setText(response.body().getMsg());
                            bookings.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }

                        } else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                            } catch (Exception e) {

                            }

                        } else {

                            // Any other status shows the server's message and leaves the list as
                            // it was.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                        // A missing body makes getStatus throw into this catch; then the page step
                        // is undone the same way as in onFailure.
                        if (response.body() == null && currentPage > 1) {
                            currentPage = currentPage - 1;
                            pageLimit -= 10;
                        }
                    }
                }
            });


        } catch (Exception e) {

        }

    }
    /**
     * Fetches the operator list with fixed arguments and fills the operator spinner of the open
     * filter sheet, with "Select Service" as the first entry.
     */
    private void callservicenameList() {


        try {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token_id = Myfunctions.getSharedpreference(context, "token", "");
            Myfunctions.getApi().operatorsMobile(token_id, "6", "").enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    isLoading = false;
                    progressDialog.dismiss();


                    try {
                        if (response.body().getStatus() == 1) {


                            if (response.body().getOperators() != null) {

                                serviceNames.clear();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                serviceNames.add("Select Service");
                                operatorList.addAll(response.body().getOperators());

                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    serviceNames.add(response.body().getOperators().get(i).getName());

                                }

                                ArrayAdapter<String> operatoradapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                operatoradapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(operatoradapter);
                                operatorSpinner.setPrompt("Select service name");


                            }


                        }
                        else if (response.body().getStatus() == 0) {
                            // A status 0 reply whose message equals "Access Token Invalid",
                            // ignoring case, clears the token and opens login without the
                            // task-clearing flags used elsewhere; any other status 0 reply is
                            // dropped without a message.
                            if(response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token","");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);

                            }
                            return;
                        }
                        else if (response.body().getStatus() == -1) {

                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));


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
     * Inner, non-static adapter, so it can use the fragment's token, progressDialog, adapter field
     * and activity.
     */
    public class BusBookingAdapter extends RecyclerView.Adapter<BusBookingAdapter.ViewHolder> {
        List<BusBookingReportResponse.BusreportBean> bookings;
        private Context context;
        RecyclerView recyclerView;
        public Activity activity_po;
        public String chatid;
        public Integer chattype;
        public int counter;
        public String receiver_id;

        /**
         * Keeps a reference to the given list, not a copy, so later changes made by the fragment
         * show on the next notify.
         */
        public BusBookingAdapter(Context context, List<BusBookingReportResponse.BusreportBean> bookings) {
            this.context = context;
            this.bookings = new ArrayList<>();
            this.bookings = bookings;
        }


        @Override
        public int getItemCount() {
            return bookings.size();
        }

        /**
         * Swaps in the list reference only; the caller must call notifyDataSetChanged afterwards.
         */
        public void setDataList(List<BusBookingReportResponse.BusreportBean> bookings) {

            this.bookings = bookings;

        }


        public Handler UIHandler = new Handler(Looper.getMainLooper());
        public boolean reqSentSuccess = false;
        public CountDownTimer cTimer = null;


        /**
         * Fills one row from its record: mobile number, formatted date, status label and colour,
         * transaction id, cancel button, commission and amount, and the operator logo.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final BusBookingReportResponse.BusreportBean busBooking = bookings.get(position);

            holder.nameView.setText(busBooking.getMobile_no());
            holder.dateView.setText(Myfunctions.dateTimeMonth(busBooking.getRecharge_date()));

            // Each known status code sets its own label and colour; only SUCCESS, code "2", adds
            // the "TXN ID : " prefix to the transaction id.
            if (busBooking.getRecharge_status().equals("0")) {
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.statusView.setText("PENDING");
                holder.transactionIdView.setText(busBooking.getTransaction_id());
            }
            if (busBooking.getRecharge_status().equals("1")) {
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdView.setText(busBooking.getTransaction_id());
            }
            if (busBooking.getRecharge_status().equals("2")) {
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.transactionIdView.setText("TXN ID : " +busBooking.getTransaction_id());
            }

            if (busBooking.getRecharge_status().equals("3")) {
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.transactionIdView.setText(busBooking.getTransaction_id());
            }

            if (busBooking.getRecharge_status().equals("4")) {
                holder.statusView.setText("CANCELLED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.transactionIdView.setText(busBooking.getTransaction_id());
            }








            // A null or empty transaction id hides that line entirely.
            if(busBooking.getTransaction_id()==null || busBooking.getTransaction_id().equals(""))
            {

                holder.transactionIdView.setVisibility(View.GONE);
            }
            else
            {
                holder.transactionIdView.setVisibility(View.VISIBLE);
            }




            // The cancel button shows only when the record's cancel flag is "1".
            if(busBooking.getCancel_status().equals("1"))
            {


                holder.cancelLayout.setVisibility(View.VISIBLE);

            }
            else
            {

                holder.cancelLayout.setVisibility(View.GONE);
            }



            // Set on every bind, replacing the recycled view's earlier listener, so the button
            // always cancels the booking id of the row now shown.
            holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog( busBooking.getBookingid());
                }
            });


            // A commission type of "1" shows a red deduction and "2" a green credit; amount
            // "12.50" with type "2" shows " + ₹12.50".
            if(busBooking.getCommision_type()!=null) {
                holder.commissionView.setVisibility(View.VISIBLE);
                if (busBooking.getCommision_type().equals("1")) {
                    holder.commissionView.setText("- " + "\u20B9" + busBooking.getCommision_amount());

                    holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
                if (busBooking.getCommision_type().equals("2")) {
                    holder.commissionView.setText(" + " + "\u20B9" +busBooking.getCommision_amount());
                    holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                }

            }
            else
            {
                holder.commissionView.setVisibility(View.GONE);
            }




            // ₹ sign, a space, then the amount exactly as the record holds it.
            holder.amountView.setText("\u20B9 " + busBooking.getAmount());


            // The logo is loaded by Picasso from a fixed base address plus the record's logo path.
            Picasso.with(context).load("https://reports.example/" + busBooking.getOperator_logo()).into(holder.imageView);

        }

        /**
         * Sends the cancellation for one booking id using the fragment's token. On success it
         * redraws rows from the list already held and shows a success alert; no new page is
         * fetched here.
         */
        private void callcancelBooking(String reportid) {
            progressDialog.show();
            Myfunctions.getApi().hotelbookingcancel(token, reportid).enqueue(new Callback<General_Response>() {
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

                            adapter.notifyDataSetChanged();

                            Myfunctions.successalertgo_slidemenu(getActivity(), "Success", response.body().getMsg());


                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {

                            // Status -1 clears the token and opens login in a fresh task, then
                            // still shows the server's message.
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                            } catch (Exception e) {

                            }

                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Reached when the reply has no body or handling it throws.
                        Toast.makeText(context, "Could not confirm the cancellation", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }


        AlertDialog dialog;

        /**
         * Asks for confirmation first; Yes sends the cancellation only when a network connection
         * is present, and otherwise the dialog closes with no request and no message.
         */
        private void showDialog(final String reportid) {

            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Cancel Booking")
                    .setMessage("Are you sure to Cancel the booking?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {


                            if (Myfunctions.isNetworkpresent(getActivity())) {


                                callcancelBooking(reportid);


                            }

                        }
                    })

                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).show();

            // getButton returns the buttons only after show(), so the colours must be set after
            // the builder's show call.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
        }


        /**
         * Inflates one row with the parent passed for layout parameters but not attached, as
         * RecyclerView requires.
         */
        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            recyclerView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);

            View view = LayoutInflater.from(context).inflate(R.layout.prepaid_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        /**
         * Caches the row's views so each bind skips findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView imageView;
            TextView nameView, transactionIdView, commissionView, amountView, statusView, dateView;
            LinearLayout cancelLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.mvImage);
                nameView = (TextView) itemView.findViewById(R.id.mvName);
                transactionIdView = (TextView) itemView.findViewById(R.id.mvtransactionId);
                commissionView = (TextView) itemView.findViewById(R.id.tvCommisionBal);
                statusView = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) itemView.findViewById(R.id.tvAmount);
                dateView = (TextView) itemView.findViewById(R.id.tvDate);
                cancelLayout = (LinearLayout) itemView.findViewById(R.id.cancel);


                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {

                int itemposition = getLayoutPosition();


            }


        }


    }

    /**
     * Only the category id goes into the argument bundle, converted to a string.
     */
    public static HotelBooking newInstance(int categoryId, String title) {

        HotelBooking fragment = new HotelBooking();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(categoryId));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the shared progress dialog once; it needs an attached activity, and back or outside
     * touches cannot close it.
     */
    public void progress_alert() {
        LayoutInflater progress = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        final View progressDialogView = progress.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);

        progressDialog.setContentView(progressDialogView);

        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }



    /**
     * Fetches the users for the filter's user picker; the list is rebuilt with "Select User" first
     * so that entry maps to an empty userId.
     */
    private void callusername() {

        progressDialog.show();
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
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

                        // users grows on every filter opening, but lookup by name finds the same
                        // id either way.
                        users.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<>(getActivity(),
                                R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userNameSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {


                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {

                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));


                        } catch (Exception e) {

                        }
                        // Shown after the login screen is launched, still using this fragment's
                        // activity.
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

}
