/*
 * Shows a paged, filterable list of AEPS report entries fetched from a remote API, and can export
 * the same filtered set as a CSV download. The active filters live in shared fields that both
 * init() and export_csv() send. The filter sheet, swipe-to-refresh and the search button change
 * those fields, reset paging and call init(). init() puts each fetched page into reportList, which
 * the inner adapter shows, and a scroll listener asks for the next page as the user nears the end,
 * with the loading flag guarding against overlapping requests. A blocking progress dialog built by
 * progress_alert() is shown for every request, so it must exist before init() or export_csv()
 * runs.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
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

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AEPSReportResponse;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AespReport extends Fragment {
    View rootView;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * These filter-sheet widgets, and userSpinner, are looked up again each time the sheet opens
     * and stay null until it is first opened.
     */
    private EditText fromDate;
    private EditText toDate;
    private EditText reference_no;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayAdapter<String> dataAdapterOperator;
    Context context;
    /**
     * statusCode and selectedUserId hold the sheet's pending choices, which reach the request only
     * when search copies them into statusFilter and userIdFilter; selectedStatus is only written
     * in onNothingSelected.
     */
    String statusCode, selectedUserId,selectedStatus,token;
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * Stays null until the first successful page arrives; the scroll listener compares it with
     * currentPage to decide whether another page exists.
     */
    Integer totalPages;
    /**
     * True while a page request is in flight, so scrolling cannot start a second load for the same
     * threshold.
     */
    boolean loading;
    Pandapter adapter;
    /**
     * Filters sent with every list and export request; an empty string means that filter is not
     * applied.
     */
    String referenceNo = "" ,fromDateValue = "",toDateValue = "",statusFilter = "", userIdFilter = "";
    Spinner userSpinner;
    /**
     * Full user records are kept so a name picked in the spinner can be mapped back to its user
     * id.
     */
    List<UserListResponse.getuserdetails> users = new ArrayList<>();
    List<String> userNames = new ArrayList<>();
    List<AEPSReportResponse.AepsreportBean> reportList = new ArrayList<>();
    /**
     * currentPage is the 1-based page sent to the API. pageSize is the row threshold for the next
     * load and grows by 10 per loaded page, so after pages 1 to 3 it is 30.
     */
    Integer currentPage = 1;
    int pageSize = 10;

    /**
     * Stores p as a string argument under the key "Category_id".
     */
    public static AespReport newInstance(int p,String From) {
        AespReport myFragment = new AespReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(p));
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Plays a top-down layout animation over the rows after a data change; needs adapter already
     * set on mRecyclerView.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Fetches the user list for the filter spinner asynchronously, so the spinner stays empty
     * until the reply arrives. On status 1 it rebuilds userNames with the "Select User"
     * placeholder first, so the placeholder is always position 0.
     */
    public void callusername(){
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();
            }
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                try {
                    if(response.body().getStatus()==1){
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i =0;i<response.body().getGetuserdetails().size();i++){
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        users.addAll(response.body().getGetuserdetails());

                        // Builds the spinner adapter from the stored application context.
                        dataAdapterOperator = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    }
                }catch (Exception e){
                    System.out.println("MainActivity" +e);
                }
            }
        });

    }
    /**
     * Requests a CSV export built from the same active filters as init(), but with no page number.
     * On status 1 it hands the returned file address to the system DownloadManager, which shows a
     * notification when the download completes.
     */
    public void export_csv(){
        try {
            progressDialog.show();
            Call<BalanceHistoryExport> call = Myfunctions.getApi().exportaepsreport(token, "", referenceNo, "", statusFilter, fromDateValue, toDateValue, userIdFilter);
            call.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    loading = false;
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            // Makes sure a Reports folder exists under external storage before the
                            // download is queued.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File root = new File(path);
                            if (!root.exists()) {
                                root.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns only a path, which is appended to a fixed base
                            // address to form the download URL.
                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // Above Android 9 the file goes to the public Downloads directory,
                            // otherwise to a public "/Reports" directory. In both cases the file
                            // name is the URL's last segment, so a path ending in "/x/report.csv"
                            // saves as "report.csv".
                            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }else{
                                request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();
                        }else if(response.body().getStatus() == 0){

                            // Status 0 shows the server's message; any other status ends silently
                            // after the dialog is dismissed.
                            Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                        }
                    } catch (Exception e) {
                        // A null body ends up here as a NullPointerException, so the user sees the
                        // download-failure toast.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception e){
            progressDialog.dismiss();
        }
    }
    /**
     * Loads page currentPage with the active filters. Callers set currentPage before calling. On
     * failure the page counter and pageSize are rolled back, so the next scroll retries the same
     * page. For example, scrolling to page 3 sets currentPage 3 and pageSize 30, and a failure
     * restores 2 and 20.
     */
    public void init() {
        progressDialog.show();
        loading = true;
        try {
            Call<AEPSReportResponse> call = Myfunctions.getApi().aepsreport(token, currentPage, "", referenceNo, "", statusFilter, fromDateValue, toDateValue, userIdFilter);
            call.enqueue(new Callback<AEPSReportResponse>() {
                @Override
                public void onFailure(Call<AEPSReportResponse> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    loading = false;
                    if (currentPage > 1) {
                        currentPage--;
                        pageSize = pageSize - 10;
                    }
                }

                @Override
                public void onResponse(Call<AEPSReportResponse> call, Response<AEPSReportResponse> response) {
                    // A missing body rolls back paging the same way as a failure; the getStatus()
                    // call below then throws, and the catch shows the error toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage--;
                        pageSize = pageSize - 10;
                    }
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            no_data.setVisibility(View.GONE);
                            // The page number reported by the server replaces the local counter,
                            // keeping paging in step with what was actually returned.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            if (reportList == null) {
                                reportList = new ArrayList<AEPSReportResponse.AepsreportBean>();
                            }
                            // Page 1 replaces the list (new search, refresh or first load); later
                            // pages are appended.
                            if (currentPage == 1) {
                                reportList.clear();
                            }
                            reportList.addAll(response.body().getAepsreport());

                            // The adapter is created in onCreateView, so this branch runs only if
                            // a response arrives before that has happened.
                            if (adapter == null) {
                                adapter = new Pandapter(getActivity(), reportList);
                                mRecyclerView.setAdapter(adapter);
                                animation();
                                adapter.notifyDataSetChanged();
                            } else {
                                // Passes the same reportList instance the adapter already holds,
                                // so in practice only the notify call refreshes the rows.
                                adapter.setDataList(reportList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any non-1 status shows the server message in place of the list;
                            // reportList itself is left unchanged.
                            no_data.setText(response.body().getMsg());
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept for toasts and the user spinner adapter, so these do not
        // hold the activity.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Must run before init(), because init() shows progressDialog straight away.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the reportList instance, so clearing or appending to it shows up
        // after any notify call.
        adapter = new Pandapter(getActivity(), reportList);
        mRecyclerView.setAdapter(adapter);
        // First load: page 1 with all filters empty.
        init();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops every filter and reloads page 1 from scratch.
                reportList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageSize = 10;fromDateValue = "";toDateValue = "";referenceNo = "";statusFilter = "";userIdFilter = "";
                // The swipe spinner is stopped at once; the progress dialog shown by init() covers
                // the wait instead.
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter sheet cannot be dismissed by back or by an outside touch; only close
                // or search dismiss it.
                final View sheetView = getLayoutInflater().inflate(R.layout.panreport_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                mBottomSheetDialog.setContentView(sheetView);
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // The user list is fetched again each time the sheet opens.
                callusername();
                reference_no = (EditText) sheetView.findViewById(R.id.panref_no);
                final Spinner spinnerStatus = (Spinner) sheetView.findViewById(R.id.spinner_status);

                userSpinner = (Spinner) sheetView.findViewById(R.id.spinner_username);
                fromDate = (EditText) sheetView.findViewById(R.id.from_date);
                toDate = (EditText) sheetView.findViewById(R.id.to_date);
                Button search = (Button) sheetView.findViewById(R.id.search);

                ImageView close = (ImageView) sheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing reloads page 1 with whatever filters are currently active; the
                        // page-1 response replaces the list.
                        mBottomSheetDialog.dismiss();
                        currentPage = 1;
                        pageSize = 10;
                        init();
                    }
                });
                // selectedUserId only affects the next search, but statusFilter is cleared right
                // away, so closing the sheet reloads without a status filter.
                selectedUserId = "";
                statusFilter = "";
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date. monthOfYear is zero-based like
                        // Calendar.MONTH and is set directly; the yyyy-MM-dd format prints month 0
                        // as 01, and Locale.US keeps the digits ASCII for the API.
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
                // Same picker for the end date; nothing here checks that it falls on or after the
                // from date.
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
                // The list order sets what the spinner shows; the codes are chosen by label text
                // below, not by position.
                List<String> StatusList = new ArrayList<>();
                StatusList.add("Select Status");
                StatusList.add("Success");
                StatusList.add("Waiting");
                StatusList.add("Failed");
                StatusList.add("Pending");

                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, StatusList);
                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                spinnerStatus.setAdapter(dataAdapterOperator);
                spinnerStatus.setPrompt("Select Status");
                spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Labels must match the StatusList entries exactly. A renamed label
                        // matches no branch and leaves statusCode at its previous value.
                        String selectedItemText = parent.getItemAtPosition(position).toString();
                        // Map the selected status label to the code the API expects
                        if (selectedItemText.equals("Success")) {
                            statusCode = "2";
                        } else if (selectedItemText.equals("Select Status")) {
                            statusCode = "";
                        } else if (selectedItemText.equals("Pending")) {
                            statusCode = "0";
                        } else if (selectedItemText.equals("Failed")) {
                            statusCode = "1";
                        } else if (selectedItemText.equals("Waiting")) {
                            statusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        // Only a toast and selectedStatus change here; statusCode keeps its last
                        // value.
                        Toast.makeText(getActivity(), "Nothing Selected",
                                Toast.LENGTH_SHORT).show();
                        selectedStatus = "";

                    }
                });
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps the picked name back to an id by comparing names; the loop does not
                        // stop at the first match, so if names repeat the last matching user's id
                        // wins.
                        String selectedItemTextAll = parent.getItemAtPosition(position).toString();
                        if (selectedItemTextAll.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            for (int i = 0; i < users.size(); i++) {
                                if (selectedItemTextAll.equals(users.get(i).getUser_name())) {
                                    selectedUserId = users.get(i).getUser_id();
                                }
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                // Copies the sheet's pending values into the active filters, resets paging to page
                // 1, and empties the list before loading, so stale rows never show under the new
                // filters.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        referenceNo = reference_no.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        userIdFilter = selectedUserId;
                        statusFilter = statusCode;
                        reportList.clear();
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
                // The value is a zero-based row index. With pageSize 10, reaching row 9 gives 9 +
                // 2 > 10, which loads page 2 and raises pageSize to 20.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                if (!loading) {
                    if ((visibleItemCount + 2 > pageSize)) {
                        loading = true;
                        if (totalPages > currentPage) {
                            currentPage++;
                            init();
                            // Raised after init() is called; the request's callbacks run later on
                            // the main thread, so any rollback in them sees this new value.
                            pageSize = pageSize + 10;
                        }
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the shared, non-cancelable progress dialog; an exception is swallowed and leaves
     * progressDialog unset.
     */
    public void progress_alert() {
        try {
            LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater1.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(v);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }catch (Exception e){

        }
    }


    /**
     * Binds report entries to rows. It holds the list reference it is given, so changes made by
     * the fragment show up after a notify call.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        List<AEPSReportResponse.AepsreportBean> beans = new ArrayList<>();
        Context context;

        public Pandapter(Context context, List<AEPSReportResponse.AepsreportBean> beans) {
            this.context = context;
            this.beans = beans;
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }
        /**
         * Replaces only the reference; the caller must call notifyDataSetChanged to redraw.
         */
        public void setDataList(List<AEPSReportResponse.AepsreportBean> item) {
            this.beans = item;
        }



        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.aeps_report_listitems, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            final AEPSReportResponse.AepsreportBean bean = beans.get(position);
            holder.userName.setText(bean.getUserName());
            holder.refNo.setText("Ref.No: " + bean.getReferenceNo());
            holder.customerNo.setText(bean.getCustomerNo());
            holder.date.setText(Myfunctions.dateTimeto_date(bean.getDateTime()));
            // Prefixes the amount with the Indian rupee sign.
            holder.amount.setText("\u20B9 " + bean.getAmount());
            holder.bankName.setText(bean.getBankName());
            holder.aadharNo.setText(bean.getAadharNo());

            // Server status strings are matched exactly. Only these four values set the label and
            // color; any other value leaves the label empty.
            holder.paymentStatus.setText("");
            // The server sends "Waiting for response" rather than the filter label "Waiting"; each
            // match sets both the upper-case label and its color, and the blank label set above
            // keeps recycled rows from showing a stale status.
            if (bean.getPaymentStatus().equals("Pending")) {
                holder.paymentStatus.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.paymentStatus.setText("PENDING");
            }
            if (bean.getPaymentStatus().equals("Failed")) {
                holder.paymentStatus.setText("FAILED");
                holder.paymentStatus.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (bean.getPaymentStatus().equals("Success")) {
                holder.paymentStatus.setText("SUCCESS");
                holder.paymentStatus.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if (bean.getPaymentStatus().equals("Waiting for response")) {
                holder.paymentStatus.setText("WAITING");
                holder.paymentStatus.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            }

        }

        /**
         * Looks up each row's views once per inflated row, so rebinding on scroll does not search
         * the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView userName;
            TextView refNo;
            TextView date;
            TextView amount;
            TextView paymentStatus;
            TextView customerNo;
            TextView bankName;
            TextView aadharNo;

            ImageView checkStatusIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                userName = (TextView) itemView.findViewById(R.id.userName);
                refNo = (TextView) itemView.findViewById(R.id.refNo);
                date = (TextView) itemView.findViewById(R.id.date);
                amount = (TextView) itemView.findViewById(R.id.Amount);
                paymentStatus = (TextView) itemView.findViewById(R.id.pan_Status);
                customerNo = (TextView) itemView.findViewById(R.id.customer_no);
                bankName = (TextView) itemView.findViewById(R.id.bank_name);
                aadharNo = (TextView) itemView.findViewById(R.id.aadhar_no);

                checkStatusIcon = (ImageView) itemView.findViewById(R.id.check_status);
            }

        }
    }
}
