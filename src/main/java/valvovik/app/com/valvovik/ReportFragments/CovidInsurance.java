/*
 * Shows a paged list of COVID-19 insurance booking reports loaded through the Retrofit API, with
 * filtering, pull-to-refresh, loading more rows on scroll, CSV export and a per-row policy
 * document download. The filter values live in fragment fields. The bottom sheet, refresh and
 * search write them, and both getReports and callcsv send them to the server, so an export always
 * matches the filters last applied to the list. Paging state is shared by getReports and the
 * scroll listener: currentPage and scrollThreshold move up together when a page is requested, and
 * back down together when that request fails. onCreateView must run init and then progress_alert
 * before the first getReports, because the request shows the dialog and fills the views. A server
 * status of -1 in any callback clears the stored token and opens the login screen on a fresh task.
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
import android.support.annotation.NonNull;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.Activity.Covid19InsuranceDetail;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CovidReportResponse;
import valvovik.app.com.valvovik.Response.ExportCovidReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment that owns the report list, the filter state and the paging state. Its inner adapter
 * reads the same list instance that the network callback fills.
 */
public class CovidInsurance extends Fragment {
    View rootView;
    LinearLayout filterButton, exportButton;
    TextView noDataView, successAmountView, failedAmountView;
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager layoutManager;
    Dialog progressDialog;
    RecyclerView recyclerView;
    ReportListAdapter reportAdapter;
    /**
     * The adapter holds this same list reference, so the clear and addAll calls in getReports
     * reach the screen once notifyDataSetChanged is called.
     */
    List<CovidReportResponse.Covid19InsuranceReport> reports = new ArrayList<>();
    /**
     * currentPage is the page to request next, and is overwritten by the server's page number on
     * success. totalPages stays null until the first successful load.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Raised while a report request is in flight, so the scroll listener does not start a second
     * page request on top of it.
     */
    boolean loading;
    /**
     * The item count that the last visible row must pass before the next page is requested. It
     * grows by 10 per page, which matches pages of ten rows: at threshold 10, reaching last
     * visible position 9 gives 9+2=11>10, so page 2 is loaded and the threshold becomes 20.
     */
    int scrollThreshold=10;

    /**
     * An empty string means no filter for that field. mobileNo has no initial value, so it is null
     * until a refresh or search assigns it. The user spinner writes selectedUserId at once, but it
     * is copied into userFilter only on search, so closing the sheet leaves the applied user
     * filter as it was.
     */
    String referenceNo = "", fromDate = "", toDate = "", bookingStatus = "" ,paidStatus = "", userFilter = "", mobileNo, selectedUserId = "";
    Context context;
    /**
     * User records from the user list call. A name chosen in the spinner is matched against these
     * to find the user id.
     */
    List<UserListResponse.getuserdetails> users = new ArrayList<>();
    /**
     * Labels for the user spinner. Index 0 is always the "Select User" placeholder, which maps to
     * no user filter.
     */
    ArrayList<String> userNames = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator;
    private ArrayAdapter<String> serviceDataAdapter;
    /**
     * Kept as a field because the asynchronous user list callback sets its adapter after the
     * bottom sheet has been built.
     */
    Spinner userSpinner;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is stored and used by the adapter, the toasts, the resource
        // lookups and the stored-token reads.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        // Order matters: init binds the views and the layout manager, progress_alert builds the
        // dialog that getReports shows, and ReportScroll reads layoutManager.
        init();
        progress_alert();
        getReports();
        ReportScroll();

        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exports with whatever filters are applied right now, not the ones being edited
                // in an open sheet.
                callcsv();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops paging and every applied filter, then reloads page 1 without
                // filters.
                currentPage = 1;scrollThreshold=10;
                reports.clear();
                if (reportAdapter != null) {
                    // Notifying before the adapter reference is dropped lets the RecyclerView,
                    // still attached to the old adapter, show the emptied list while the reload
                    // runs.
                    reportAdapter.notifyDataSetChanged();
                }
                // With no adapter, the next successful load builds a new one and plays the list
                // animation again.
                reportAdapter = null;
                referenceNo = "";
                fromDate = "";
                toDate = "";
                bookingStatus = "";
                paidStatus = "";
                userFilter = "";
                mobileNo = "";
                // The pull spinner is stopped at once, and the progress dialog shows the loading
                // state instead.
                swipeRefreshLayout.setRefreshing(false);
                getReports();
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user list is requested again each time the sheet opens. Its reply arrives
                // later and fills userSpinner.
                callusername();
                View view = getLayoutInflater().inflate(R.layout.covid_report_filter_lay, null);
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                bottomSheetDialog.setContentView(view);
                // The sheet can't be dismissed by back or by an outside tap. Only close or search
                // end it, so the status snapshot below is always either applied or restored.
                bottomSheetDialog.setCancelable(false);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();

                TextView tvFilterTitle = (TextView)view.findViewById(R.id.tvFilterTitle);
                final EditText referenceNoEdit = (EditText) view.findViewById(R.id.covref_no);
                final Spinner bookingStatus  = (Spinner)view.findViewById(R.id.spinner_booking_status);
                final Spinner paidStatus = (Spinner)view.findViewById(R.id.spinner_paid_status);
                userSpinner = (Spinner)view.findViewById(R.id.spinner_username);
                final EditText fromDateEdit = (EditText)view.findViewById(R.id.from_date);
                final EditText toDateEdit = (EditText)view.findViewById(R.id.to_date);
                final EditText mobileNoEdit = (EditText)view.findViewById(R.id.cus_mobile_num);
                Button search = (Button)view.findViewById(R.id.search);
                ImageView close = (ImageView)view.findViewById(R.id.close);
                // Snapshot of the applied status codes. The spinner listeners write straight into
                // the fields as soon as the sheet opens, so close needs these to put them back.
                final String openBookingStatus = CovidInsurance.this.bookingStatus, openPaidStatus = CovidInsurance.this.paidStatus;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the status fields need restoring. Reference, dates and mobile
                        // number are read from their edit texts on search alone.
                        CovidInsurance.this.bookingStatus = openBookingStatus;
                        CovidInsurance.this.paidStatus = openPaidStatus;
                        bottomSheetDialog.dismiss();
                    }
                });

                tvFilterTitle.setText("COVID-19 REPORT");

                fromDateEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date every time, not on a date chosen
                        // earlier.
                        final Calendar c = Calendar.getInstance();
// date picker dialog

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // yyyy-MM-dd with Locale.US keeps ASCII digits on any device
                                // locale. This text is what search later sends as the date filter.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDateEdit.setText(sdf.format(c.getTime()));

                            }
                        };

                        new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });
                toDateEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar c = Calendar.getInstance();
// date picker dialog

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDateEdit.setText(sdf.format(c.getTime()));

                            }
                        };

                        new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });



                // Status labels. Position 0 is a placeholder that maps to no status filter.
                ArrayList<String> operatorArray = new ArrayList<>();
                operatorArray.add("Select Status");
                operatorArray.add("Failed");
                operatorArray.add("Success");
                operatorArray.add("Pending");
                operatorArray.add("waiting for response");
                operatorArray.add("Cancelled");
                ArrayAdapter<String> operatorAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, operatorArray);
                operatorAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                bookingStatus.setAdapter(operatorAdapter);

                bookingStatus.setPrompt("Select Status");

                // A Spinner reports its initial position 0 once laid out. Just opening the sheet
                // therefore resets the status filter to empty; closing the sheet without searching
                // restores it.
                bookingStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The label text is matched to pick the code, so these strings must stay
                        // in step with operatorArray. The codes are 0 pending, 1 failed, 2 success,
                        // 3 waiting and 4 cancelled, as in the other insurance reports; the adapter
                        // reads the first four from getInsurance_status.
                        String s = parent.getItemAtPosition(position).toString();
                        if(s.equals("Failed")){
                            CovidInsurance.this.bookingStatus = "1";
                        }else if(s.equals("Select Status")){
                            CovidInsurance.this.bookingStatus = "";
                        }else if(s.equals("Success")){
                            CovidInsurance.this.bookingStatus = "2";
                        }else if(s.equals("Pending")){
                            CovidInsurance.this.bookingStatus = "0";
                        }else if(s.equals("waiting for response")){
                            CovidInsurance.this.bookingStatus = "3";
                        }else if(s.equals("Cancelled")){
                            CovidInsurance.this.bookingStatus = "4";
                        }



                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                });

                // Paid status labels: the placeholder maps to empty, "Not paid" to "0" and "Paid"
                // to "1".
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("Select Paid Status");
                arrayList.add("Not paid");
                arrayList.add("Paid");
                ArrayAdapter<String> serviceAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, arrayList);
                serviceAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                paidStatus.setAdapter(serviceAdapter);

                paidStatus.setPrompt("Select Paid Status");

                paidStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // As with booking status, the spinner's initial selection resets the paid
                        // filter to empty when the sheet opens, and close restores it.
                        String s = parent.getItemAtPosition(position).toString();
                        if(s.equals("Select Paid Status")){
                            CovidInsurance.this.paidStatus = "";
                        }else if(s.equals("Not paid")) {
                            CovidInsurance.this.paidStatus  = "0";
                        }else if(s.equals("Paid")){
                            CovidInsurance.this.paidStatus = "1";
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });


                // The listener is attached before the spinner has an adapter. It starts firing
                // once callusername installs the user names.
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        String s = parent.getItemAtPosition(position).toString();
                        if(s.equals("Select User")){
                            selectedUserId = "";
                        }else{

                            // The loop scans every record without stopping, so with two users of
                            // the same name the last one's id wins. If no name matches,
                            // selectedUserId keeps its earlier value.
                            for(int i=0; i<users.size(); i++){
                                if(s.equals(users.get(i).getUser_name())){
                                    selectedUserId = users.get(i).getUser_id();

                                }

                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });



                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // All text filters are read at the moment of search. Empty date fields
                        // send no date bound.
                        referenceNo = referenceNoEdit.getText().toString();
                        userFilter = selectedUserId;
                        fromDate = fromDateEdit.getText().toString();
                        toDate = toDateEdit.getText().toString();
                        // Starting again at page 1 makes the callback clear the list and refresh
                        // the totals, not append to the old results.
                        currentPage = 1;scrollThreshold=10;
                        mobileNo = mobileNoEdit.getText().toString();

                        // The request starts before the sheet is dismissed. The progress dialog
                        // covers the screen until the reply comes back.
                        getReports();
                        bottomSheetDialog.dismiss();


                    }
                });




            }
        });

        return rootView;
    }

    /**
     * Binds the fragment's views and gives the RecyclerView a vertical linear layout manager.
     * Everything else that touches views depends on this running first.
     */
    private void init(){

        successAmountView = (TextView)rootView.findViewById(R.id.success_amount);
        failedAmountView = (TextView)rootView.findViewById(R.id.failed_amount);
        filterButton = (LinearLayout)rootView.findViewById(R.id.filter);
        exportButton = (LinearLayout)rootView.findViewById(R.id.export);
        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        noDataView = (TextView)rootView.findViewById(R.id.no_data);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    /**
     * Binds report rows from the shared list. It uses the fragment's context field; the
     * constructor's context argument is not stored.
     */
    class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ViewHolder> {
        List<CovidReportResponse.Covid19InsuranceReport> reports;

        public ReportListAdapter(Context context, List<CovidReportResponse.Covid19InsuranceReport> reports){

            this.reports = reports;

        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // The captured report is also used by the click listeners below, so each listener acts
            // on the row bound at this position.
            final CovidReportResponse.Covid19InsuranceReport report = reports.get(position);

            holder.nameView.setText(report.getMobile_no());
            // The amount is shown as the server sends it, prefixed with the rupee sign.
            holder.amountView.setText("₹ "+report.getAmount());
            holder.dateView.setText(Myfunctions.MoveListTimeFormat(report.getDateTime()));
            holder.userNameView.setText(Myfunctions.capitalize(report.getUserName()));
            holder.referenceView.setText(report.getReference_no());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Opens the detail screen and passes the report id under the "booking_id"
                    // extra.
                    Intent in = new Intent(context, Covid19InsuranceDetail.class).putExtra("booking_id", report.getId());
                    startActivity(in);


                }
            });

            // A non-empty policy document URL shows the download button. Otherwise the button is
            // hidden so a recycled row can't offer the previous row's file.
            if(!report.getPolicy_document().equals("")){
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Makes sure the app's folder exists under the external storage root
                        // before the download is queued.
                        File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");
                        if (!direct.exists()) {
                            direct.mkdirs();
                        }

                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri image_uri = Uri.parse(report.getPolicy_document());
                        DownloadManager.Request request = new DownloadManager.Request(image_uri);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        // Above Android 9 the file goes to the public Downloads folder. Otherwise
                        // it goes to the app's own folder. The file name is the last path segment
                        // of the document URL.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                            request   .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, image_uri.getLastPathSegment());

                        }else {
                            request.setDestinationInExternalPublicDir("/Kansas", image_uri.getLastPathSegment());
                        }

                        // DownloadManager fetches the file in the background and shows a
                        // notification. The toast only confirms that the download was queued.
                        downloadManager.enqueue(request);

                        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

                    }
                });


            }else {
                holder.downloadButton.setVisibility(View.GONE);
            }


            // Only codes 0 to 3 set the status. Any other value clears the text left by the
            // recycled holder.
            if(reports.get(position).getInsurance_status().equals("0")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");}
            else if(reports.get(position).getInsurance_status().equals("1")){
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                holder.statusView.setText("FAILED");
            }else if(reports.get(position).getInsurance_status().equals("2")){
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.statusView.setText("SUCCESS");
            }else if(reports.get(position).getInsurance_status().equals("3")){
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
                holder.statusView.setText("WAITING");
            }else{
                holder.statusView.setText("");
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates one row. The ViewHolder looks up the ids that onBindViewHolder fills.
            View v = LayoutInflater.from(context).inflate(R.layout.echallan_adapter, parent, false);
            return new ViewHolder((v));
        }

        /**
         * Caches the row's views once, so binding does not repeat findViewById for each item.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView statusView, nameView, dateView, amountView, userNameView, referenceView;
            ImageView downloadButton;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                downloadButton = (ImageView)itemView.findViewById(R.id.pdf_download);
                nameView = (TextView)itemView.findViewById(R.id.mvName);
                dateView = (TextView)itemView.findViewById(R.id.tvDate);
                statusView = (TextView)itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView)itemView.findViewById(R.id.tvAmount);
                userNameView = (TextView)itemView.findViewById(R.id.user_name);
                referenceView = (TextView)itemView.findViewById(R.id.rech_flag);


            }
        }
    }

    /**
     * Shows the dialog, marks a load in flight, then requests one page using the stored token,
     * every applied filter and currentPage. The reply either replaces the list (page 1), appends
     * to it (later pages), shows the server's no-data message, or sends the user to login.
     */
    private void getReports(){

        progressDialog.show();
        loading = true;

        String token = Myfunctions.getSharedpreference(context, "token", "");
        Myfunctions.getApi().getCovidReport(token, userFilter, referenceNo, bookingStatus, fromDate, toDate, mobileNo, paidStatus, currentPage)
                .enqueue(new Callback<CovidReportResponse>() {
                    @Override
                    public void onResponse(Call<CovidReportResponse> call, Response<CovidReportResponse> response) {
                        loading = false;
                        progressDialog.dismiss();
                        // A missing body is treated like a failure. For a scroll page, currentPage
                        // and scrollThreshold are rolled back so the next scroll asks for the same
                        // page again; for example, page 3 at threshold 30 goes back to page 2 at
                        // threshold 20.
                        if (response.body() == null) {
                            Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                            if (currentPage > 1) {
                                currentPage--;
                                CovidInsurance.this.scrollThreshold -= 10;
                            }
                            return;
                        }

                        if(response.body().getStatus()==1){

                            noDataView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            // The server's page numbers replace the local ones, and totalPages is
                            // what the scroll listener checks before asking for more.
                            currentPage = response.body().getCurrentpageno();
                            totalPages = response.body().getTotalpages();
                            if (reports == null) {
                                reports = new ArrayList<>();}
                            // Page 1 replaces the list and the success and failed totals. Later
                            // pages only append rows and leave the totals alone.
                            if (currentPage == 1) {
                                reports.clear();
                                successAmountView.setText("₹ "+response.body().getSuccess_amount());
                                failedAmountView.setText("₹ "+response.body().getFailed_amount());
                            }

                            reports.addAll(response.body().getCovid19insurancereport());

                            // The first load, or the first one after a refresh, creates an adapter
                            // over the same list and plays the entry animation.
                            if (reportAdapter == null) {
                                reportAdapter = new ReportListAdapter(context, reports);
                                recyclerView.setAdapter(reportAdapter);
                                animation();
                                reportAdapter.notifyDataSetChanged();
                            } else {
                                reportAdapter.notifyDataSetChanged();
                            }

                        }else if(response.body().getStatus()==0){

                            // Status 0 zeroes both totals, hides the list and shows the server's
                            // message in its place.
                            successAmountView.setText("₹ 0");
                            failedAmountView.setText("₹ 0");
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            noDataView.setText(response.body().getMsg());

                        }
                        else if(response.body().getStatus()==-1){
                            // Status -1 clears the stored token and starts login, clearing the
                            // task. Any exception while doing so is ignored.
                            try{Myfunctions.setSharedpreference(context,"token","");
                                Intent i = new Intent(context, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                            }catch(Exception e){}
                        }
                        else{
                            // Any other status shows only the server's message and leaves the list
                            // as it was.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<CovidReportResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        loading = false;
                        if (currentPage > 1) {
                            currentPage--;
                            CovidInsurance.this.scrollThreshold -= 10;
                        }
                    }
                });


    }

    /**
     * Loads the next page when the last visible row nears the end of the loaded rows and the
     * server still has pages left.
     */
    public void ReportScroll() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!CovidInsurance.this.loading) {
                    // The +2 starts loading one row before the threshold. With threshold 20, last
                    // visible position 19 gives 21>20, so page 3 is requested.
                    if (lastVisibleItem + 2 > CovidInsurance.this.scrollThreshold ) {

                        // loading is raised before the page check, so nothing else can start a
                        // request from here while this block runs.
                        loading = true;

                        if (recyclerView != null && totalPages > currentPage) {

                            // currentPage is increased before the call so getReports sends the new
                            // page number. The threshold is raised after the call is queued.
                            currentPage++;

                            getReports();
                            CovidInsurance.this.scrollThreshold += 10;

                        }
                    }
                }
            }
        });
    }

    /**
     * Installs the top-to-bottom layout animation and schedules it, so the rows animate on their
     * next layout.
     */
    public void animation() {
        int resId = R.anim.layout_up_to_down;
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), resId);
        recyclerView.setLayoutAnimation(controller);

        reportAdapter.notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }

    /**
     * Fetches the users for the filter spinner and rebuilds its labels. Errors, including a
     * missing body, are caught and printed.
     */
    public void callusername(){


        String token = Myfunctions.getSharedpreference(context, "token", "");
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {

                try {
                    if (response.body().getStatus() == 1) {
                        // The label list is rebuilt from scratch with the placeholder first. users
                        // is appended to rather than cleared, so the name lookup scans every
                        // record loaded so far.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        users.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        // Setting a new adapter makes the spinner report position 0, which sets
                        // selectedUserId back to empty.
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(context, "token", "");
                            Intent i = new Intent(context, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } catch (Exception e) {

                        }
                    } else {
                        Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();

            }
        });


    }

    /**
     * Exports with the current filters, paid status included, without a page number.
     */
    private void callcsv(){
        try{

            // The same progress dialog as the list load blocks the screen until the export reply
            // arrives.
            progressDialog.show();
            Log.e("CurrentPageno", ""+currentPage);

            // The stored token is read through the Activity here instead of the application
            // context field.
            String sharedpreference= Myfunctions.getSharedpreference(getActivity(),"token","");
            loading = true;
            Myfunctions.getApi().exportCovidReport(sharedpreference , userFilter, referenceNo, bookingStatus, fromDate, toDate, mobileNo, paidStatus)
                    .enqueue(new Callback<ExportCovidReportResponse>() {
                        @Override
                        public void onResponse(Call<ExportCovidReportResponse> call, Response<ExportCovidReportResponse> response) {
                            loading = false;
                            progressDialog.dismiss();
                            try{
                                // Status 1 returns a relative CSV path, which is added to a fixed
                                // base address to form the download URL.
                                if(response.body().getStatus()==1){

                                    Log.e("finished","finished");
                                    // Same target folder as the policy download, created if it is
                                    // missing.
                                    File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");
                                    if (!direct.exists()) {
                                        direct.mkdirs();
                                    }
                                    String path = direct.toString();
                                    if (!direct.exists()) {
                                        direct.mkdirs();
                                    }

                                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri image_uri = Uri.parse("https://reports.example"+response.body().getCsvUrl());
                                    DownloadManager.Request request = new DownloadManager.Request(image_uri);
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                    // Same placement rule as the policy document: public Downloads
                                    // above Android 9, otherwise the app's own folder.
                                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                                        request   .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, image_uri.getLastPathSegment());

                                    }else {
                                        request.setDestinationInExternalPublicDir("/Kansas", image_uri.getLastPathSegment());
                                    }

                                    downloadManager.enqueue(request);

                                    Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();


                                }else if(response.body().getStatus()==0){
                                    // Status 0 shows only the server's message, and nothing is
                                    // downloaded.
                                    Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }else if(response.body().getStatus()==-1){
                                    try{Myfunctions.setSharedpreference(context,"token","");
                                        Intent i = new Intent(context, LoginActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);
                                    }catch(Exception e){}
                                }


                            }

                            catch (Exception ex){
                                // A missing body or any error while starting the download ends up
                                // here, and the user sees a generic failure toast.
                                System.out.println("MainActivity"+ex);
                                Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onFailure(Call<ExportCovidReportResponse> call, Throwable t) {
                            // A network failure only clears the dialog and the loading flag, and
                            // shows no message.
                            progressDialog.dismiss();
                            loading = false;

                        }
                    });
        }catch (Exception e){}

    }

    /**
     * Builds the blocking progress dialog once, with the bottom sheet style. getReports and
     * callcsv show and dismiss it, so it must exist before the first request.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }


}
