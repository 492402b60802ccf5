/*
 * Shows a paged, filterable list of failed transactions fetched from the server, with a CSV export
 * and a popup showing each row's failure reason. onCreate binds the views, builds the progress
 * dialog and calls init. init requests one page using the shared filter strings and currentPage,
 * then replaces or extends the list that the adapter shares. The scroll listener, pull-to-refresh
 * and the filter sheet all change currentPage, pageSize and the filters before calling init again,
 * and the loading flag stops scrolling from queuing another page while one is pending. The filter
 * sheet also loads the user list and opens a picker activity, whose result sets the selected user
 * id.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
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
import valvovik.app.com.valvovik.Response.FailureReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class FailureReport extends AppCompatActivity {

    /**
     * Filter values sent with every report and export request; the screen starts with all five
     * empty and returns to empty on pull-to-refresh or when the filter sheet is closed.
     */
    String mobileNo = "", referenceNo = "", fromDateFilter = "", toDateFilter = "", userIdFilter = "";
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
    String token;
    private EditText mobile_no;
    private EditText reference_no;
    private EditText fromDate;
    private EditText toDate;
    EditText usernameField;
    /**
     * User id matched from the picker result; it is reset to empty each time the filter sheet
     * opens and is copied into userIdFilter only when Search is pressed.
     */
    String selectedUserId;
    Dialog progressDialog;
    /**
     * Users from user-list responses; onActivityResult searches it by name to find the id of the
     * picked user.
     */
    List<UserListResponse.getuserdetails> userList = new ArrayList<>();
    /**
     * Names handed to the picker activity, rebuilt on each successful fetch with a placeholder
     * entry at index 0.
     */
    ArrayList<String> usernames = new ArrayList<>();
    List<FailureReportResponse.FailurereportBean> reports = new ArrayList<>();
    ComplaintreportAdpter adapter;
    /**
     * Page number sent to the server; a successful response overwrites it with the server's page
     * number, and a failed next-page request decrements it again.
     */
    Integer currentPage = 1;
    /**
     * Set only from a successful response, so it stays null until the first page arrives.
     */
    Integer totalPages;
    LinearLayoutManager layoutManager;
    /**
     * Row count the list should hold once the pages requested so far have loaded; it grows by 10
     * per page so the next page waits for the new rows. Example: with 10 rows, last visible
     * position 8 gives 8 + 2 = 10, which is not above 10, while position 9 gives 11, which loads
     * page 2 and raises the threshold to 20.
     */
    int pageSize = 10;
    /**
     * True while a page request is outstanding; init sets it and both callbacks clear it, so the
     * scroll listener does not queue the same page twice.
     */
    boolean loading;

    /**
     * Registers the infinite-scroll listener; onCreate calls it once, after layoutManager has been
     * set.
     */
    private void scrollFunction() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", position + "  " + pageSize);
                // Triggers when the last visible row is within two rows of pageSize. loading is
                // set before the page check, so once the last page is reached it stays true until
                // some other path calls init and that call completes.
                if (!loading && position + 2 > pageSize) {
                    Log.e("last_seen_position", "pagenumber" + position + "  " + pageSize);
                    loading = true;
                    // Advances only while the server reports more pages; currentPage is
                    // incremented before init because init reads it, and pageSize is raised so the
                    // next trigger waits for the new rows.
                    if (totalPages > currentPage) {
                        currentPage++;
                        init();
                        pageSize = pageSize + 10;
                    }
                }
            }
        });
    }

    /**
     * Called only when the adapter is first created, so later pages are appended without replaying
     * the animation.
     */
    public void animation() {
        //Storing an animation that we will later assign to the RecyclerView
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        //Setting the animation from the Animation Resource File
        mRecyclerView.setLayoutAnimation(animation);
        //Notifing the adapter to update itself .
        adapter.notifyDataSetChanged();
        //Scheduling the layout animation
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Fetches users for the user field in the filter sheet; the picker click handler is attached
     * only after a status-1 response, so the field does nothing until the list has loaded.
     */
    public void callusername() {
        progressDialog.show();
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Clearing keeps repeated openings of the sheet from duplicating names in
                        // the picker list.
                        usernames.clear();
                        usernames.add("Select User");

                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            usernames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());

                        usernameField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 is the code onActivityResult checks to read the
                                // chosen name back.
                                startActivityForResult(new Intent(FailureReport.this, SearchViewActivity.class).putStringArrayListExtra("list", usernames).putExtra("title", "Select Receiver"), 1);
                            }
                        });
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

                }

            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable throwable) {
                progressDialog.dismiss();
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Asks the server for a CSV of the current filters, then passes the returned path to the
     * system DownloadManager, which downloads the file in the background and posts a notification
     * when it finishes.
     */
    public void export_csv() {
        progressDialog.show();
        try {
            Myfunctions.getApi().exportfailurereport(token, mobileNo, referenceNo, userIdFilter, fromDateFilter, toDateFilter).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {
                            // Creates the app's folder on external storage before the download is
                            // queued.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + "Northwind/";
                            File dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            // The server returns a path that is appended to a fixed base URL; the
                            // saved file takes the URL's last path segment as its name.
                            Uri uri = Uri.parse("https://northwind.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 the file goes to the public Downloads folder; on
                            // Android 9 and below it goes to the top-level folder created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/" + "Northwind", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(FailureReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(FailureReport.this, "Failed", response.body().getMsg());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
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

    /**
     * Loads currentPage with the current filters. When the server reports page 1, the response
     * replaces the list; any later page is appended, so callers reset currentPage to 1 to start
     * over.
     */
    public void init() {
        progressDialog.show();
        loading = true;
        Myfunctions.getApi().failurereport(token, currentPage, mobileNo, referenceNo, userIdFilter, fromDateFilter, toDateFilter).enqueue(new Callback<FailureReportResponse>() {
            @Override
            public void onResponse(Call<FailureReportResponse> call, Response<FailureReportResponse> response) {
                // An empty body on a later page undoes the page and threshold increase made by the
                // scroll listener, so the same page can be requested again.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    pageSize = pageSize - 10;
                }
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // The server's page number and total replace the local values, which keeps
                        // the scroll check in step with what was actually returned.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (reports == null)
                            reports = new ArrayList<>();
                        if (currentPage == 1) {
                            reports.clear();
                        }
                        reports.addAll(response.body().getFailurereport());

                        // The adapter is created once and holds the same reports list, so later
                        // pages only need a data-set notification; pull-to-refresh sets it to null
                        // so a new adapter and its animation are created.
                        if (adapter == null) {
                            adapter = new ComplaintreportAdpter(FailureReport.this, reports);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(reports);
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.setDataList(reports);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // Any status other than 1 shows the server message and empties the list,
                        // also when it answers a later page.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        reports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FailureReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // A network failure rolls back the page and threshold increase in the same way as
                // the empty-body case above.
                if (currentPage > 1) {
                    currentPage--;
                    pageSize = pageSize - 10;
                }

            }
        });
    }

    /**
     * Handles the picker result for request 1: shows the chosen name and looks up its id by
     * case-insensitive name match. If several users share a name the last match wins, and an
     * unmatched name leaves selectedUserId unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                usernameField.setText(result);
                for (int i = 0; i < userList.size(); i++) {
                    if (result.equalsIgnoreCase(userList.get(i).getUser_name())) {
                        selectedUserId = userList.get(i).getUser_id();
                    }
                }
            }
        }
    }

    /**
     * Order matters: views must be bound and the progress dialog built before init, which shows
     * the dialog and uses mRecyclerView; the first page is requested right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_report);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Failure Reports");
        token = Myfunctions.getSharedpreference(FailureReport.this, "token", "");
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        init();
        scrollFunction();
        // Pull-to-refresh clears the filters and paging state and drops the adapter, so init
        // rebuilds the list from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                pageSize = 10;
                fromDateFilter = "";
                toDateFilter = "";
                referenceNo = "";
                mobileNo = "";
                userIdFilter = "";
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });
        // Each tap inflates a new filter sheet and reloads the user list. The sheet's fields are
        // stored in the activity's mobile_no, reference_no, usernameField, fromDate and toDate, so
        // picker results go into the sheet opened most recently.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = getLayoutInflater().inflate(R.layout.complaint_refund_report_filter, null);
                BottomSheetDialog dialog = new BottomSheetDialog(FailureReport.this, R.style.bottomSheet);
                dialog.setContentView(view);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                callusername();

                mobile_no = view.findViewById(R.id.etMobileNo);
                reference_no = view.findViewById(R.id.panref_no);
                usernameField = view.findViewById(R.id.spinner_username);
                fromDate = view.findViewById(R.id.from_date);
                toDate = view.findViewById(R.id.to_date);
                Button filter = view.findViewById(R.id.search);
                LinearLayout txn_layout = view.findViewById(R.id.txn_layout);
                LinearLayout rech_layout = view.findViewById(R.id.rech_layout);

                // The shared filter layout's transaction and recharge sections are not used for
                // this report.
                txn_layout.setVisibility(View.GONE);
                rech_layout.setVisibility(View.GONE);

                TextView tvFilterTitle = view.findViewById(R.id.tvFilterTitle);
                tvFilterTitle.setText("Failure Report Filter");

                ImageView close = view.findViewById(R.id.close);

                // Closing the sheet clears all filters and reloads page 1; it does not clear
                // reports first, but the page-1 result replaces the list in init.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        currentPage = 1;
                        pageSize = 10;
                        fromDateFilter = "";
                        toDateFilter = "";
                        referenceNo = "";
                        mobileNo = "";
                        userIdFilter = "";
                        init();
                    }
                });

                // Reset on each opening so a user picked in an earlier sheet is not reused.
                selectedUserId = "";

                // The date pickers open on today's date and write the chosen date as yyyy-MM-dd.
                // monthOfYear is zero-based, as Calendar.MONTH expects, so it is set directly and
                // the formatter prints it one higher.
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
                        new DatePickerDialog(FailureReport.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();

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
                        new DatePickerDialog(FailureReport.this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });

                // Search copies the sheet's fields into the filter strings as typed, empty ones
                // included, restarts paging at page 1 and reloads.
                filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mobileNo = mobile_no.getText().toString();
                        referenceNo = reference_no.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        userIdFilter = selectedUserId;

                        reports.clear();
                        init();
                        dialog.dismiss();
                    }
                });
            }
        });
        // Export needs the write-storage permission; without it, the tap only requests the
        // permission with code 101 and does not export.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    export_csv();
                }

            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the one non-cancelable progress dialog shared by every network call; it must run
     * before init or any other method shows it.
     */
    public void progress_alert() {
        LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Renders report rows from a list it holds by reference, the same list as the activity's
     * reports, so clearing or appending there changes the rows once the adapter is notified.
     */
    private class ComplaintreportAdpter extends RecyclerView.Adapter<ComplaintreportAdpter.ViewHolder> {

        List<FailureReportResponse.FailurereportBean> items = new ArrayList<>();
        Context context;

        public ComplaintreportAdpter(Context context, List<FailureReportResponse.FailurereportBean> items) {
            this.items = items;
            this.context = context;
        }

        /**
         * Shows a dismissible dialog with the row's failure reason, and a fixed text when the
         * reason is null or empty.
         */
        public void back_press(String message) {
            LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.logout_alert, null);
            Dialog dialog;
            dialog = new Dialog(FailureReport.this, R.style.bottomSheet);
            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

            GifImageView gif_img = view.findViewById(R.id.gif_img);
            TextView title_txt = view.findViewById(R.id.title_txt);
            TextView response_msg = view.findViewById(R.id.response_msg);
            Button cancel = view.findViewById(R.id.cancel);
            Button button_ok = view.findViewById(R.id.button_ok);

            gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
            button_ok.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
            button_ok.setText("Ok");
            title_txt.setText("Failure Reason");
            if (message != null && !message.equals("")) {
                response_msg.setText(message);
            } else {
                response_msg.setText("No Reason");
            }
            cancel.setVisibility(View.GONE);
            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setDataList(List<FailureReportResponse.FailurereportBean> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FailureReportResponse.FailurereportBean data = items.get(position);
            // An empty operator is shown as N/A; the refund line below is blank when there is no
            // refund date.
            if (data.getOperator().equals("")) {
                holder.ticketNo.setText("N/A");
            } else {
                holder.ticketNo.setText(data.getOperator());
            }
            holder.userName.setText(Myfunctions.capitalize(data.getUserName()));
            holder.refNo.setText("Ref : " + data.getReferenceNo());
            holder.date.setText(Myfunctions.dateTimeto_date(data.getRechargeDate()));
            holder.amount.setText("\u20B9 " + data.getAmount());
            holder.rechargeType.setText(data.getRechargeType());
            holder.mobileNo.setText(data.getMobileNo());
            if (!data.getRefund_date().equals("")) {
                holder.operator.setText("Refund : " + Myfunctions.dateTimeto_datehr(data.getRefund_date()));
            } else {
                holder.operator.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back_press(data.getReason());
                }
            });

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);

            View view = LayoutInflater.from(context).inflate(R.layout.complaint_report_listitems, parent, false);
            return new ComplaintreportAdpter.ViewHolder(view);
        }

        /**
         * Holds the eight text views of a row so binding does not search the layout each time.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView ticketNo, userName, refNo, mobileNo, date, amount, rechargeType, operator;

            public ViewHolder(View itemView) {
                super(itemView);
                ticketNo = itemView.findViewById(R.id.ticket_no);
                userName = itemView.findViewById(R.id.user_name);
                refNo = itemView.findViewById(R.id.refNo);
                mobileNo = itemView.findViewById(R.id.mobile_no);
                date = itemView.findViewById(R.id.complaint_date);
                amount = itemView.findViewById(R.id.amount);
                rechargeType = itemView.findViewById(R.id.rech_type);
                operator = itemView.findViewById(R.id.recharge_operator);

            }
        }
    }
}
