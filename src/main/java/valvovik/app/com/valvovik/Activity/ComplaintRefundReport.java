/*
 * Shows a paged list of complaint refund records fetched from a remote API, with filters picked in
 * a bottom sheet and CSV export through the system DownloadManager. onCreate loads page 1 through
 * init(), adds a scroll listener that asks for the next page as the last visible row nears
 * visibleLimit, and wires up the refresh, filter and export controls. The filter values sit in
 * string fields that both init() and export_csv() send, so the search, close and refresh handlers
 * change them and reset currentPage and visibleLimit before calling init(). init() appends each
 * returned page to complaintList, the same list the inner adapter draws from, and isLoading stops
 * the scroll listener from starting another request while one is pending.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.ComplaintRefundReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintRefundReport extends AppCompatActivity {

    /**
     * Set to true when a page request starts and back to false when it returns or fails; the
     * scroll listener only asks for more rows while it is false.
     */
    boolean isLoading;
    LinearLayoutManager layoutManager;
    ComplaintreportAdpter adapter;
    /**
     * Current filter values sent with every list and export call; an empty string means that
     * filter is not applied. token is read once in onCreate and passed as the first argument of
     * each API call.
     */
    String token, txnNo = "", mobileNo = "", referenceNo = "", filterFromDate = "", filterToDate = "", rechargeDate = "", filterUserId = "";
    /**
     * Users returned by callusername(), kept so that a name picked in the search screen can be
     * mapped back to its user id.
     */
    List<UserListResponse.getuserdetails> userList = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    List<ComplaintRefundReportResponse.ComplaintrefundhistoryBean> complaintList = new ArrayList<>();
    Dialog progressDialog;
    /**
     * Page count reported by the server; it has no value until the first successful response.
     */
    Integer totalPages;
    /**
     * Page number sent to the server, starting at 1; each successful response overwrites it with
     * the page number the server reports.
     */
    Integer currentPage = 1;
    /**
     * Row count that the last visible row must come close to before the next page is requested; it
     * grows by 10 for each requested page and shrinks by 10 when a page load fails.
     */
    int visibleLimit = 10;
    EditText usernameInput;
    /**
     * User id picked in the filter sheet; it is copied into filterUserId only when search is
     * tapped.
     */
    String selectedUserId;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ArrayAdapter<String> dataAdapterOperator;
    private EditText toDate;
    private EditText fromDate,recharge_date,mobile_no,txn_no,reference_no;

    //Scrol_down_data_fetching_function
    private void scrollFunction(){
        // Infinite scroll: as the user reaches the end of the loaded rows, the next page is
        // fetched and appended.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int last_seen_position;
                last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + visibleLimit);
                if (!isLoading) {

                    // Position is 0-based, so with visibleLimit 10 the test passes once row 9 is
                    // visible (9 + 2 = 11 > 10); the next page is then requested and the limit
                    // becomes 20.
                    if ((last_seen_position + 2) > visibleLimit) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + visibleLimit);
                        isLoading = true;
                        // A request is only made while the server has reported more pages than the
                        // current one.
                        if (totalPages>currentPage) {
                            currentPage++;
                            init();
                            // init() is asynchronous, so the limit is raised right away, before
                            // the response arrives; init() undoes this on failure.
                            visibleLimit = (visibleLimit + 10);

                        }
                    }
                }
            }
        });
    }

    //Initializing_LayoutAnimation
    public void animation() {
        // Plays the top-to-bottom entry animation; called only when a new adapter is attached, so
        // rows appended later do not re-animate.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    //Getting_userlist_for_filter
    public void callusername() {
        // Fetches the user list for the filter sheet and makes the user field open a searchable
        // picker over the names.
        progressDialog.show();
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        // A placeholder sits at index 0, so positions in userNames are one ahead
                        // of userList; onActivityResult matches by name, not by index, so this
                        // offset does not matter there.
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());
                        // The click handler is attached only after the list arrives, so the user
                        // field does nothing before then.
                        usernameInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 is the one handled in onActivityResult; the
                                // picker returns the chosen name under the "result" key.
                                startActivityForResult(new Intent(ComplaintRefundReport.this, SearchViewActivity.class).putStringArrayListExtra("list",
                                        userNames).putExtra("title", "Select Receiver"), 1);

                            }
                        });


                    }

                } catch (Exception e) {
                    // Also catches a missing response body, which would otherwise throw on
                    // getStatus().
                    System.out.println("MainActivity" + e);
                    Toast.makeText(ComplaintRefundReport.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    //Initiating_download_managerView_to_download_csvFile_to_external_storage
    public void export_csv() {
        // Asks the server for a CSV of the records matching the filters that were last applied,
        // not any unsaved input in the sheet, and hands the returned file path to DownloadManager.
        progressDialog.show();
        try {
            Myfunctions.getApi().exportcomplaintrefundhistory(token, filterUserId, mobileNo, txnNo, rechargeDate, filterFromDate, filterToDate, referenceNo).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {
                            // Makes sure a ReportsApp folder exists at the root of external
                            // storage before the download is queued.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/ReportsApp/";
                            File dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns only a path, which is appended to a fixed host;
                            // the last segment of that path becomes the local file name.
                            Uri Download_Uri = Uri.parse("https://reports.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // On versions above Android P (API 28) the file goes to the public
                            // Downloads folder; on older versions it goes to a top-level
                            // ReportsApp folder.
                            if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Download_Uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/ReportsApp", Download_Uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(ComplaintRefundReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus()==0){
                            Myfunctions.alert(ComplaintRefundReport.this,"Failed",response.body().getMsg());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
                        Toast.makeText(ComplaintRefundReport.this, "Export failed", Toast.LENGTH_SHORT).show();

                    }
                }


                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }

    //Getting_filtered_data_from_api
    public void init() {
        // Loads currentPage with the current filters. Page 1 replaces the list, later pages are
        // appended, and on failure the paging counters are rolled back so that page can be
        // requested again.
        progressDialog.show();
        isLoading = true;
        Myfunctions.getApi().complaintrefundhistory(token, currentPage, mobileNo, referenceNo, txnNo, filterUserId, rechargeDate, filterFromDate, filterToDate).enqueue(new Callback<ComplaintRefundReportResponse>() {
            @Override
            public void onResponse(Call<ComplaintRefundReportResponse> call, Response<ComplaintRefundReportResponse> response) {
                isLoading = false;
                progressDialog.dismiss();
                try {


                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // The page number the server reports replaces the local one, so the next
                        // scroll request continues from the server's position.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (complaintList == null) {
                            complaintList = new ArrayList<>();
                        }
                        // A page 1 result always starts a new list, so a refresh or a new search
                        // does not keep rows from before.
                        if (currentPage == 1) {
                            complaintList.clear();

                        }
                        complaintList.addAll(response.body().getComplaintrefundhistory());
                        // A new adapter is created after a refresh (which sets adapter to null)
                        // and on the first load; only then is the entry animation run.
                        if (adapter == null) {
                            adapter = new ComplaintreportAdpter(ComplaintRefundReport.this, complaintList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(complaintList);
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.setDataList(complaintList);
                            adapter.notifyDataSetChanged();
                        }


                    } else  {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        complaintList.clear();
                        if (adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ComplaintRefundReport.this, "Unable to load the report", Toast.LENGTH_LONG).show();
                    // On page 1 an error leaves an empty list; on a later page the counters step
                    // back so scrolling can retry that page. Example: a failed page 3 puts
                    // currentPage back to 2 and visibleLimit back from 30 to 20.
                    if (currentPage == 1) {
                        complaintList.clear();
                        if (adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        currentPage--;
                        visibleLimit = (visibleLimit - 10);
                    }
                }
            }


            @Override
            public void onFailure(Call<ComplaintRefundReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                // Same rollback as in the parsing error path, for network failures; page 1 is
                // never taken below 1.
                if (currentPage > 1) {
                    currentPage--;
                    visibleLimit = (visibleLimit - 10);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    // The picker returns a user name; the loop finds the matching user id,
                    // ignoring case, and the last match wins. With no match, selectedUserId keeps
                    // its previous value, which is "" after the sheet opens.
                    String result = data.getStringExtra("result");


                    usernameInput.setText(result);
                    for (int i = 0; i < userList.size(); i++) {
                        if (result.equalsIgnoreCase(userList.get(i).getUser_name())) {
                            selectedUserId = userList.get(i).getUser_id();

                        }
                    }

                }
                break;


        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_report);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complaint Refund Reports");
        // Saved login token, sent with every API call made here.
        token = Myfunctions.getSharedpreference(this,"token","");
        // The progress dialog must exist before init() shows it on the next lines.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        init();
        scrollFunction();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops all filters and rows, discards the adapter so the next
                // load re-creates and re-animates it, and reloads page 1.
                complaintList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                visibleLimit = 10;
                filterFromDate = "";
                rechargeDate = "";
                filterToDate = "";
                referenceNo = "";
                txnNo="";
                mobileNo = "";
                filterUserId = "";
                // The spinner is stopped right away; the progress dialog shown by init() stands in
                // for it while loading.
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates a new sheet and fetches the users again, and the input fields
                // are pointed at this sheet's views.
                View view = getLayoutInflater().inflate(R.layout.complaint_refund_report_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(ComplaintRefundReport.this, R.style.bottomSheet);
                dialog.setContentView(view);
                // Outside taps and back do not dismiss the sheet; it closes only through the close
                // or search buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                callusername();
                mobile_no = view.findViewById(R.id.etMobileNo);
                reference_no = view.findViewById(R.id.panref_no);
                txn_no = view.findViewById(R.id.txn_id);
                usernameInput = view.findViewById(R.id.spinner_username);
                recharge_date = view.findViewById(R.id.recharge_date);
                fromDate = view.findViewById(R.id.from_date);
                toDate = view.findViewById(R.id.to_date);
                Button search = view.findViewById(R.id.search);
                selectedUserId = "";
                ImageView close = view.findViewById(R.id.close);
                // Closing clears every filter and reloads page 1, so closing the sheet also
                // removes any filter applied earlier.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        currentPage = 1;
                        visibleLimit = 10;
                        filterFromDate = "";
                        rechargeDate = "";
                        filterToDate = "";
                        referenceNo = "";
                        txnNo="";
                        mobileNo = "";
                        filterUserId = "";
                        init();
                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date each time, not on the date already in
                        // the field.
                        final Calendar myCalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // The date is written as yyyy-MM-dd with Locale.US, so digits stay
                                // ASCII whatever the device locale; this is the form sent to the
                                // server.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(ComplaintRefundReport.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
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
                                // Same format as the from date, so both ends of the range are sent
                                // alike.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(ComplaintRefundReport.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the sheet's inputs into the filter fields and restarts paging at
                        // page 1. filterUserId stays empty unless a user was picked in this sheet,
                        // because opening the sheet resets selectedUserId.
                        mobileNo = mobile_no.getText().toString();
                        txnNo = txn_no.getText().toString();
                        referenceNo = reference_no.getText().toString();
                        filterFromDate = fromDate.getText().toString();
                        filterToDate = toDate.getText().toString();
                        currentPage = 1;
                        visibleLimit = 10;
                        filterUserId = selectedUserId;
                        rechargeDate = recharge_date.getText().toString();
                        complaintList.clear();
                        init();
                        dialog.dismiss();
                    }
                });
            }
        });
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and up the storage permission is checked at runtime; if it is missing,
                // it is requested with code 101 and nothing is exported. This class does not
                // resume the export after the grant, so the user must tap export again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);
                        return;


                    }

                }
                export_csv();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves the same as the back button.
        onBackPressed();
        return true;
    }

    //Progress_alert
    public void progress_alert() {
        // Builds the one blocking progress dialog shared by all API calls in this activity; it
        // cannot be cancelled, so it stays until a callback dismisses it.
        View view1 = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(ComplaintRefundReport.this, R.style.bottomSheet);
        progressDialog.setContentView(view1);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    /**
     * Draws one card per complaint record. It holds the activity's complaintList itself, not a
     * copy, so clearing or appending to that list changes what it shows once it is notified.
     */
    private class ComplaintreportAdpter extends RecyclerView.Adapter<ComplaintreportAdpter.ViewHolder> {
        Context context;
        List<ComplaintRefundReportResponse.ComplaintrefundhistoryBean> dataList = new ArrayList<>();

        public ComplaintreportAdpter(Context context, List<ComplaintRefundReportResponse.ComplaintrefundhistoryBean> dataList) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView userNameView, refNoView, complaintDateView, amountView, rechargeTypeView, ticketNoView, rechargeOperatorView, mobileNoView;

            public ViewHolder(View itemView) {
                super(itemView);
                ticketNoView = itemView.findViewById(R.id.ticket_no);
                userNameView = itemView.findViewById(R.id.user_name);
                refNoView = itemView.findViewById(R.id.refNo);
                mobileNoView = itemView.findViewById(R.id.mobile_no);
                complaintDateView = itemView.findViewById(R.id.complaint_date);
                amountView = itemView.findViewById(R.id.amount);
                rechargeTypeView = itemView.findViewById(R.id.rech_type);
                rechargeOperatorView = itemView.findViewById(R.id.recharge_operator);


            }
        }

        public void setDataList(List<ComplaintRefundReportResponse.ComplaintrefundhistoryBean> dataList) {
            this.dataList = dataList;
        }


        @Override
        public void onBindViewHolder(@NonNull ComplaintreportAdpter.ViewHolder holder, int position) {
            // Fills each view of the row from the record; the name is capitalized and the
            // complaint date is turned into a date by Myfunctions.
            ComplaintRefundReportResponse.ComplaintrefundhistoryBean dataList = this.dataList.get(position);
            holder.userNameView.setText(Myfunctions.capitalize(dataList.getUserName()));
            holder.refNoView.setText("Ref : " + dataList.getRechargeRefno());
            holder.complaintDateView.setText(Myfunctions.dateTimeto_date(dataList.getComplaintDate()));
            // The amount is shown after the Indian rupee sign and a space.
            holder.amountView.setText("\u20B9" + " " + dataList.getAmount());
            holder.rechargeOperatorView.setText(dataList.getRechargeOperator());
            holder.ticketNoView.setText(dataList.getTicketNo());
            holder.rechargeTypeView.setText(dataList.getRechargeType());
            holder.mobileNoView.setText(dataList.getMobileNo());

        }

        @NonNull
        @Override
        public ComplaintreportAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = (RecyclerView) parent.findViewById(R.id.recycler_view);
            // attachToRoot is false because RecyclerView adds the row view itself; the parent is
            // passed only so the row's layout params are set.
            View complaintReportView = LayoutInflater.from(context).inflate(R.layout.complaint_report_listitems, parent, false);
            return new ComplaintreportAdpter.ViewHolder(complaintReportView);


        }
    }
}
