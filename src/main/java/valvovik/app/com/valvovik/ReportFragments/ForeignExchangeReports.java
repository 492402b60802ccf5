/*
 * Shows a paged, filterable list of foreign exchange report rows fetched through
 * Myfunctions.getApi(), with success and failed totals and a CSV export. onCreateView wires the
 * views and calls init(), which requests one page using the applied filter fields and either
 * replaces the shared reportItems list (page 1) or appends to it. Scrolling near the end of the
 * loaded rows raises pageNo and calls init() again, guarded by isLoading. A swipe refresh clears
 * every filter, while the filter bottom sheet collects new values and copies them into the applied
 * fields only when its search button is pressed. export_csv() sends the same filters and hands the
 * returned file path to DownloadManager.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.ForeignExchangeReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in fields shared by the lifecycle callbacks, the Retrofit callbacks and the view
 * listeners. Retrofit's enqueue delivers callbacks on the Android main thread, so these fields are
 * read and written from one thread.
 */
public class ForeignExchangeReports extends Fragment {

    View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    /**
     * Applied filters, sent with every report request and every export. Only the filter sheet's
     * search button and the swipe refresh change them, so closing the sheet without searching
     * keeps the previous filters.
     */
    String transactionId = "";
    String referenceNo = "";
    String startDate = "";
    String endDate = "";
    String statusFilter = "";
    String userIdFilter = "";
    /**
     * Created once in onCreateView, so it is not null when init() callbacks run after the view is
     * built.
     */
    Pandapter adapter;
    private EditText toDate, fromDate;
    List<UserListResponse.getuserdetails> userDetails = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * Handed to the adapter by reference, so clearing or appending here changes what the adapter
     * shows once it is notified.
     */
    List<ForeignExchangeReportResponse.ForeignexchangereportBean> reportItems = new ArrayList<>();
    private EditText reference_no, txn_id, spinner_username;
    /**
     * Pending choices from the open filter sheet. Both reset each time the sheet opens and become
     * userIdFilter and statusFilter only when search is pressed.
     */
    String selectedUserId, statusCode;
    Dialog progressDialog;
    Context appContext;
    /**
     * pageNo is the page most recently requested or reported by the server; totalPages stays null
     * until the first successful response sets it.
     */
    Integer pageNo = 1, totalPages;
    /**
     * Row count after which the next page is requested; it grows by 10 per page: 10 while page 1
     * is loaded, 20 once page 2 has been requested.
     */
    int pageSize = 10;
    String authToken, statusText;
    LinearLayoutManager layoutManager;
    /**
     * True while a page request is in flight; the scroll listener checks it so one scroll burst
     * cannot request the same page twice.
     */
    boolean isLoading;
    /**
     * Requests an export with the applied filters but no page number, then downloads the returned
     * file through the system DownloadManager while the progress dialog is shown.
     */
    private void export_csv() {
        try {
            progressDialog.show();
            Call<BalanceHistoryExport> call = Myfunctions.getApi().exportforeignexchangereport(authToken,
                    transactionId,referenceNo, statusFilter, startDate,endDate, userIdFilter);
            call.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    progressDialog.dismiss();
                    try {
                        // Status 1 starts the download, status 0 shows the server's message, and
                        // any other status only closes the dialog. A missing body throws here and
                        // lands in the catch below, which shows a toast.
                        if (response.body().getStatus() == 1) {
                            // Makes sure the app's folder under external storage exists, because
                            // the branch for older Android versions saves the file there.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            // The response gives a path that is appended to a fixed host; the last
                            // segment of the resulting URI becomes the saved file name in both
                            // branches below.
                            Uri uri = Uri.parse("https://app.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above API 28 the file goes to the public Downloads folder; on API 28
                            // and below it goes to the app folder created above.
                            if ( Build.VERSION.SDK_INT> Build.VERSION_CODES.P){
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,uri.getLastPathSegment());
                            }
                            else {
                                request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {

                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                        } else {
                            progressDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + ex);
                        Toast.makeText(appContext, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }
            });


        } catch (Exception ex) {

        }
    }

    /**
     * Receives the user name chosen in the picker started by callusername() with request code 1
     * and maps it back to a user id.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // user name picked in SearchViewActivity
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String result = data.getStringExtra("result");
            spinner_username.setText(result);
            // Compares names without regard to case over the whole list, so if several users share
            // a name the last match wins; with no match selectedUserId keeps its earlier value.
            for (int i = 0; i < userDetails.size(); i++) {
                if (result.equalsIgnoreCase(userDetails.get(i).getUser_name()))
                    selectedUserId = userDetails.get(i).getUser_id();

            }
        }
    }

    /**
     * Stores page as a string under the "Category_id" argument key; nothing else is placed in the
     * bundle.
     */
    public static ForeignExchangeReports newInstance(int page, String categoryName) {
        ForeignExchangeReports fragmentFirst = new ForeignExchangeReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(page));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Applies the top-to-bottom layout animation and notifies the adapter before scheduling it, so
     * the rows present in the first fill animate in.
     */
    public void animation() {
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(layoutAnimationController);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Loads the user list for the filter sheet. The user field opens the picker only after this
     * succeeds, because its click listener is attached only in the success branch.
     */
    public void callusername() {

        Call<UserListResponse> call = Myfunctions.getApi().getuserlist( authToken);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {

                        userNames.clear();
                        userDetails.clear();
                        // "Select User" takes index 0, so userNames is shifted by one against
                        // userDetails; onActivityResult therefore matches by name, not by index.
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userDetails.addAll(response.body().getGetuserdetails());

                        // Sends the names to SearchViewActivity with request code 1, which
                        // onActivityResult checks for.
                        spinner_username.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", userNames).putExtra("title", "Select Receiver"), 1);
                            }
                        });
                    }
                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);

                }
            }

        });

    }
    /**
     * Requests page pageNo with the applied filters, showing the progress dialog and setting
     * isLoading until either callback runs.
     */
    public void init() {

        progressDialog.show();
        isLoading=true;
        Call<ForeignExchangeReportResponse> call = Myfunctions.getApi().foreignexchangereport(authToken, pageNo,
                transactionId,referenceNo, statusFilter, startDate,endDate, userIdFilter);
        call.enqueue(new Callback<ForeignExchangeReportResponse>() {
            @Override
            public void onFailure(Call<ForeignExchangeReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                // The scroll listener has already raised pageNo and pageSize before this request,
                // so a failed later page rolls both back by one step and the same page is
                // requested again on the next scroll.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    pageSize -= 10;
                }
            }

            @Override
            public void onResponse(Call<ForeignExchangeReportResponse> call, Response<ForeignExchangeReportResponse> response) {
                isLoading=false;
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {

                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // Takes the page number from the server rather than trusting the requested
                        // value, so later scroll requests continue from what was actually
                        // returned.
                        pageNo = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        if (reportItems == null) {
                            reportItems = new ArrayList<>();
                        }
                        // Page 1 replaces the list and refreshes the totals; later pages only
                        // append rows, and the totals stay those of page 1.
                        if (pageNo == 1) {
                            reportItems.clear();
                            success_amount.setText("₹ "+response.body().getSuccess_amount());
                            failed_amount.setText("₹ "+response.body().getFailed_amount());
                        }
                        reportItems.addAll(response.body().getForeignexchangereport());
                        // After onCreateView the adapter already exists, so the else branch
                        // normally runs; setDataList passes the same list instance the adapter
                        // already holds.
                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), reportItems);
                            mRecyclerView.setAdapter(adapter);

                            animation();

                            adapter.notifyDataSetChanged();
                        } else {

                            adapter.setDataList(reportItems);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any status other than 1 empties the list, zeroes both totals and shows
                        // the server's message in place of the rows.
                        mRecyclerView.setVisibility(View.GONE);
                        success_amount.setText("₹ 0");
                        failed_amount.setText("₹ 0");
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        reportItems.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Unable to load the report", Toast.LENGTH_LONG).show();
                    // A null body fails on its first access and lands here; for pages after 1 this
                    // undoes the page and row-count increase made by the scroll listener, as
                    // onFailure does.
                    if (response.body() == null && pageNo > 1) {
                        pageNo = pageNo - 1;
                        pageSize -= 10;
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        ButterKnife.bind(this, rootView);

        progress_alert();
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");

        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets reportItems itself, so later clear and addAll calls on that list are
        // what it displays.
        adapter = new Pandapter(getActivity(), reportItems);
        mRecyclerView.setAdapter(adapter);

        init();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clears the date, reference, transaction, status and user filters and restarts
                // paging at page 1 with a window of 10 rows.
                reportItems.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                pageNo = 1;
                pageSize = 10;
                startDate = "";
                endDate = "";
                referenceNo = "";
                transactionId = "";
                statusFilter = "";
                userIdFilter = "";
                swipeRefreshLayout.setRefreshing(false);

                init();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Inflates a new filter sheet on each tap; the fields reference_no, txn_id,
                // fromDate, toDate and spinner_username are reassigned to this sheet's views every
                // time.
                View sheetView = getLayoutInflater().inflate(R.layout.foreign_exch_report_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();

                // Reloads the user list on every opening so the picker list and the name-to-id
                // lookup match the latest server data.
                callusername();
                reference_no =(EditText) sheetView.findViewById(R.id.panref_no);
                txn_id =(EditText) sheetView.findViewById(R.id.txn_id);

                Spinner spinner = (Spinner) sheetView.findViewById(R.id.spinner_status);

                fromDate = (EditText) sheetView.findViewById(R.id.from_date);
                toDate = (EditText) sheetView.findViewById(R.id.to_date);
                Button button = (Button) sheetView.findViewById(R.id.search);

                spinner_username = (EditText) sheetView.findViewById(R.id.spinner_username);

                ImageView img_cancel = (ImageView)sheetView.findViewById(R.id.close);
                // Closing reloads page 1 with the filters already applied; values typed in the
                // sheet are dropped.
                img_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        pageNo = 1;
                        pageSize = 10;
                        init();
                    }
                });
                // Clears the pending user and status so a new sheet starts with no choice carried
                // over from an earlier one.
                selectedUserId = "";
                statusCode = "";

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each tap starts the picker at the current date, not at the date already
                        // in the field.
                        final Calendar cldr = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                cldr.set(Calendar.YEAR, year);
                                cldr.set(Calendar.MONTH, monthOfYear);
                                cldr.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Formats as yyyy-MM-dd with Locale.US so the digits stay ASCII on
                                // any device locale; month index 2 from the picker becomes 03.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(cldr.getTime()));
                            }
                        };

                        new DatePickerDialog(getActivity(), date,

                                cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH),

                                cldr.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final Calendar cldr = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                cldr.set(Calendar.YEAR, year);
                                cldr.set(Calendar.MONTH, monthOfYear);
                                cldr.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(cldr.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date,

                                cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH),

                                cldr.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });

                // The position-0 label acts as the "no status" choice; the listener below maps
                // each label to the payment status code used in report rows.
                ArrayList<String> spinnerArray = new ArrayList<String>();
                spinnerArray.add("Select Status");
                spinnerArray.add("Success");
                spinnerArray.add("Waiting");
                spinnerArray.add("Failed");
                spinnerArray.add("Pending");
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                        getActivity(), R.layout.simple_spinner_item, spinnerArray);
                spinnerAdapter
                        .setDropDownViewResource(R.layout.spinner_row_item);
                spinner.setAdapter(spinnerAdapter);
                spinner.setPrompt("Select Status");
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Matches labels by exact text, so renaming an entry in spinnerArray
                        // without changing these checks leaves statusCode at its previous value.
                        String spinnerItemText = adapterView.getItemAtPosition(i).toString();
                        if (spinnerItemText.equals("Success")) {
                            statusCode = "2";
                        } else if (spinnerItemText.equals("Select Status")) {
                            statusCode = "";
                        } else if (spinnerItemText.equals("Pending")) {
                            statusCode = "0";
                        } else if (spinnerItemText.equals("Failed")) {
                            statusCode = "1";
                        }
                        else if (spinnerItemText.equals("Waiting")) {
                            statusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        statusText = "";
                    }
                });

                // Copies the sheet's inputs into the applied filters and restarts at page 1 with a
                // 10-row window before requesting.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        transactionId = txn_id.getText().toString();
                        referenceNo = reference_no.getText().toString();
                        startDate = fromDate.getText().toString();
                        endDate = toDate.getText().toString();
                        pageNo = 1;
                        pageSize = 10;
                        userIdFilter = selectedUserId;
                        statusFilter = statusCode;
                        // Emptied and notified before the request so old rows disappear while the
                        // filtered page loads.
                        reportItems.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        init();
                        mBottomSheetDialog.dismiss();

                    }
                });

            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                export_csv();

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
                // Adds 2 to the last visible index before comparing: with pageSize 10, index 9
                // (the tenth row) gives 11 > 10 and triggers the next page, while index 8 gives 10
                // and does not.
                int lastvisibleItemPositions = layoutManager.findLastVisibleItemPosition() + 2;
                if (!isLoading)
                    if (lastvisibleItemPositions > pageSize) {
                        // Set before the page check so further scroll events are ignored. init()
                        // sets it again, and either of its callbacks clears it.
                        isLoading = true;

                        // Requests a further page only while the server reports more pages than
                        // the current one.
                        if (totalPages> pageNo) {
                            pageNo = pageNo + 1;
                            init();

                            // Raised after init() has been called, so onFailure and the null-body
                            // path in init() undo both pageNo and this increase together.
                            pageSize += 10;
                        }
                    }

            }
        });

        return rootView;
    }
    /**
     * Builds the full-screen progress dialog once per view creation; it cannot be cancelled by
     * back or outside touch, so only the request callbacks dismiss it.
     */
    public void progress_alert() {
        try {
            LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View promptsView = li.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(promptsView);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception ex) {

        }
    }
    /**
     * Binds report rows from the list it was given; it holds that list by reference, so rows
     * change as soon as the fragment's list changes and is notified.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {

        List<ForeignExchangeReportResponse.ForeignexchangereportBean> items = new ArrayList<>();
        Context context;

        public Pandapter(Context context, List<ForeignExchangeReportResponse.ForeignexchangereportBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the list reference only; callers must call notifyDataSetChanged afterwards, as
         * init() does.
         */
        public void setDataList(List<ForeignExchangeReportResponse.ForeignexchangereportBean> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            ForeignExchangeReportResponse.ForeignexchangereportBean itemHolder = items.get(position);

            // Upper-cases only the first character of the user name and keeps the rest as sent.
            holder.userNameView.setText(Character.toUpperCase(itemHolder.getUserName().charAt(0)) + itemHolder.getUserName().substring(1));
            holder.refNoView.setText("Ref : "+itemHolder.getReferenceNo());
            // An empty transaction number shows N/A instead of a bare label.
            if(itemHolder.getTransactionNo().equals("")){
                holder.txnNoView.setText("TXN ID: N/A");
            }else{
                holder.txnNoView.setText("TXN ID: "+itemHolder.getTransactionNo());
            }
            holder.dateView.setText("Date : "+Myfunctions.dateTimeto_date(itemHolder.getDateTime()));
            holder.amountView.setText("₹ "+itemHolder.getAmount());
            // Strips " (" and " ) " from the currency text: "X (Y ) " becomes "XY".
            holder.currencyView.setText(itemHolder.getCurrency().replace(" (", "").replace(" ) ", ""));
            holder.exchangeTypeView.setText(itemHolder.getExchange_type());
            holder.contactNoView.setText(itemHolder.getMobileNo());
            holder.dealTypeView.setText(itemHolder.getDealType());

            // Commission type 1 is shown as a red deduction, type 2 as a green credit, and any
            // other type as a green zero credit without reading the amount.
            if (itemHolder.getCommisionType().equals("1")){
                holder.commissionView.setText("- ₹ "+itemHolder.getCommisionAmount());
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            else if (itemHolder.getCommisionType().equals("2")){
                holder.commissionView.setText("+ ₹ "+itemHolder.getCommisionAmount());
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            else{
                holder.commissionView.setText("+ ₹ 0");
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }

            // Payment status codes match the filter: 0 pending, 1 failed, 2 success, 3 waiting.
            // Any other code leaves the status text empty.
            holder.statusView.setText("");
            if (itemHolder.getPaymentStatus().equals("0")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");
            }
            if (itemHolder.getPaymentStatus().equals("1")) {
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

            }
            if (itemHolder.getPaymentStatus().equals("2")) {
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));

            }
            if (itemHolder.getPaymentStatus().equals("3")) {
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));

            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.foreign_exch_report_listitems, parent, false);
            return new ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dateView, amountView,dealTypeView, userNameView,  statusView, contactNoView, txnNoView,    commissionView,   refNoView, currencyView,  exchangeTypeView;

            /**
             * Exchange type is bound to the view with id deal_type and deal type to the view with
             * id deal_typ.
             */
            public ViewHolder(View view) {
                super(view);
                userNameView = (TextView) view.findViewById(R.id.user_name);
                contactNoView = (TextView) view.findViewById(R.id.contact_no);
                txnNoView = (TextView) view.findViewById(R.id.txn_no);
                 refNoView = (TextView) view.findViewById(R.id.refNo);
                exchangeTypeView =(TextView) view.findViewById(R.id.deal_type);
                dateView = (TextView) view.findViewById(R.id.date);
                amountView = (TextView) view.findViewById(R.id.amount);
                commissionView = (TextView) view.findViewById(R.id.commision);
                statusView =(TextView) view.findViewById(R.id.status);
                currencyView = (TextView) view.findViewById(R.id.currency);
                dealTypeView =(TextView) view.findViewById(R.id.deal_typ);

            }
        }
    }
}
