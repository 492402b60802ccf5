/*
 * Shows a paged, date-filterable list of commission earnings loaded from the API, and can download
 * a CSV export of the same query through DownloadManager. onCreate wires the views and listeners,
 * then init requests the page in currentPage using the stored token and filterFrom/filterTo. Its
 * callback either replaces (page 1) or extends commissionList and hands it to the inner adapter.
 * Scrolling, pull-to-refresh and the filter sheet all drive init by changing currentPage,
 * itemLimit and the filter strings, and the loading flag stops scrolling from starting overlapping
 * page requests. export_csv sends the same token, page and filter values.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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
import valvovik.app.com.valvovik.Response.CommissionEarnResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activity holding the bound views, the paging counters and the row list that every callback below
 * reads and changes on the main thread.
 */
public class CommissionEarnReport extends AppCompatActivity {
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.total_commission)
    TextView total_commission;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * currentPage is the page sent with the next request and is overwritten by the page number the
     * server reports; totalPages is filled from each successful response.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Number of rows expected to be loaded so far, 10 per page; the scroll listener compares the
     * last visible position with it, raises it by 10 per requested page and init lowers it again
     * when that request fails.
     */
    int itemLimit = 10;
    CommissionreportAdpter adapter;
    LinearLayoutManager layoutManager;
    /**
     * True from the start of init until its callback runs; while set, scrolling requests no
     * further page.
     */
    boolean loading;
    Dialog progressDialog;
    String token = "";
    /**
     * Backing list shared by reference with the adapter; init clears it for page 1 and appends
     * later pages to it.
     */
    ArrayList<CommissionEarnResponse.CommissionlistBean> commissionList = new ArrayList<>();
    private EditText fromDate, toDate;
    /**
     * Dates in yyyy-MM-dd form from the filter sheet, or empty for no bound; sent with both the
     * list request and the export request.
     */
    String filterFrom = "", filterTo = "";


    /**
     * Registers the infinite-scroll listener; onCreate calls it once, right after the first init.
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


                // Worked example: with itemLimit 10 the check passes once position 9 is visible (9
                // + 2 = 11 > 10); page 2 is requested and itemLimit becomes 20, so the next
                // trigger is position 19.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + itemLimit);
                // Load the next page once the list scrolls near the end of the loaded items
                if (!loading && last_seen_position + 2 > itemLimit) {

                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + itemLimit);
                    // Set before the page check, so once the last page is loaded the flag stays
                    // true and scrolling asks for nothing more until a refresh or a filter search
                    // runs init again.
                    loading = true;
                    if (totalPages > currentPage) {
                        // Advanced before init because init sends currentPage as the page to
                        // fetch; itemLimit is raised afterwards to move the next threshold 10 rows
                        // further.
                        currentPage++;

                        init();

                        itemLimit += 10;
                    }


                }
            }
        });
    }


    /**
     * Applies the top-to-bottom layout animation and schedules it for the next layout pass; init
     * calls it only when the adapter is first attached.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Requests a CSV export for the current token, page and date filters and hands the returned
     * path to DownloadManager. The progress dialog is dismissed on every callback path. Status 1
     * starts the download, status 0 shows the server message, any other status only closes the
     * dialog, and an exception while reading the body shows "Export failed".
     */
    public void export_csv() {
        progressDialog.show();
        try {
            Call<BalanceHistoryExport> call = Myfunctions.getApi().exportcommissionreport(token, currentPage, filterFrom, filterTo);
            call.enqueue(new retrofit2.Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, retrofit2.Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {
                            // The app folder in external storage is created first because it is
                            // the download destination on Android versions up to P.
                            String pdfFilePath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File folder = new File(pdfFilePath);
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns a relative CSV path that is appended to a fixed
                            // base address; its last path segment becomes the saved file name.
                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The download notification stays visible while running and after it
                            // completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above P, that is API 29 and later, the file is saved in the public
                            // Downloads directory; older versions save it into the app folder
                            // created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(CommissionEarnReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(CommissionEarnReport.this, "Failed", response.body().getMsg());
                        }

                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
                        Toast.makeText(CommissionEarnReport.this, "Export failed", Toast.LENGTH_SHORT).show();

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
     * Requests page currentPage with the token and date filters and merges the result into
     * commissionList. It shows the progress dialog and sets loading until the callback runs.
     * Status 1 adds rows, any other status shows the server message and empties the list, and
     * failures step the paging counters back.
     */
    public void init() {
        progressDialog.show();
        loading = true;
        Call<CommissionEarnResponse> call = Myfunctions.getApi().commissionearnreport(token, currentPage, filterFrom, filterTo);
        call.enqueue(new retrofit2.Callback<CommissionEarnResponse>() {
            @Override
            public void onResponse(Call<CommissionEarnResponse> call, retrofit2.Response<CommissionEarnResponse> response) {
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // Both counters are taken from the server, so the page number actually
                        // returned replaces the one that was requested.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (commissionList == null) {
                            commissionList = new ArrayList<>();
                        }
                        // Page 1 means a fresh load, so old rows are dropped and the total header
                        // is rewritten; later pages keep the header and only append. Example:
                        // total_amount "1500.5" is parsed to 1500.5 and then formatted by
                        // convert_money_view.
                        if (currentPage == 1) {
                            commissionList.clear();
                            total_commission.setText("Total Commission Amount : ₹ " + Myfunctions.convert_money_view(Double.parseDouble(response.body().getTotal_amount())));
                        }
                        commissionList.addAll(response.body().getCommissionlist());
                        // The adapter is created and animated only on the first successful
                        // response; later responses swap in the same list and notify it.
                        if (adapter == null) {
                            adapter = new CommissionreportAdpter(CommissionEarnReport.this, commissionList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(commissionList);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(commissionList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Any status other than 1 is treated as no data: the server message is
                        // shown, the total resets to zero and the list is emptied.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        total_commission.setText("Total Commission Amount : ₹ 0");
                        commissionList.clear();

                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Reached when the body is null or the total is not a number. On page 1 the
                    // list is emptied; on later pages currentPage and itemLimit step back one
                    // page, so the next scroll asks for that page again, e.g. page 3 with
                    // itemLimit 30 becomes page 2 with itemLimit 20.
                    e.printStackTrace();
                    Toast.makeText(CommissionEarnReport.this, "Unable to load the report", Toast.LENGTH_LONG).show();
                    if (currentPage == 1) {
                        commissionList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        currentPage--;
                        itemLimit -= 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<CommissionEarnResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                if (currentPage > 1) {
                    currentPage--;
                    itemLimit -= 10;
                }
            }
        });
    }


    /**
     * Renders one row per commission entry from a list shared with the activity, so after init
     * changes that list, setDataList plus notifyDataSetChanged is what redraws the rows.
     */
    private class CommissionreportAdpter extends RecyclerView.Adapter<CommissionreportAdpter.ViewHolder> {

        List<CommissionEarnResponse.CommissionlistBean> dataList;
        Context context;

        public CommissionreportAdpter(Context context, List<CommissionEarnResponse.CommissionlistBean> dataList) {
            this.dataList = new ArrayList<CommissionEarnResponse.CommissionlistBean>();
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared list directly, so clearing commissionList empties
            // the view on the next notify.
            return dataList.size();
        }

        public void setDataList(List<CommissionEarnResponse.CommissionlistBean> dataList) {
            this.dataList = dataList;
        }


        /**
         * Caches the date, commission and per-user commission text views of one
         * commission_report_adapter row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dateView,commissionView,userCommissionView;

            public ViewHolder(View v) {
                super(v);
                dateView = (TextView) v.findViewById(R.id.date);
                commissionView = (TextView) v.findViewById(R.id.commission);
                userCommissionView = (TextView) v.findViewById(R.id.user_commission);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Each row shows the date and the rupee commission; the per-user breakdown is shown
            // only when the entry's dsc_commission list exists and is not empty.
            final CommissionEarnResponse.CommissionlistBean data = dataList.get(position);
            holder.commissionView.setText("₹ "+data.getCommission());
            holder.dateView.setText(data.getDate());
            if (data.getDsc_commission()!=null && !data.getDsc_commission().isEmpty())
            {
                holder.userCommissionView.setVisibility(View.VISIBLE);

                String userCommission="";
                // Joins the entries as "user : ₹amount" lines; the empty check keeps a newline off
                // the front. Example: entries A with 10 and B with 5 give "A : ₹10" and "B : ₹5"
                // on two lines.
                for(int i=0;i<data.getDsc_commission().size();i++)
                {
                    if(!userCommission.isEmpty())
                    {
                        userCommission=userCommission+"\n"+data.getDsc_commission().get(i).getUser()+" : ₹"+data.getDsc_commission().get(i).getCommission();
                    }
                    else
                    {
                        userCommission=data.getDsc_commission().get(i).getUser()+" : ₹"+data.getDsc_commission().get(i).getCommission();
                    }
                }
                holder.userCommissionView.setText(userCommission);

            }
            else
            {
                // Hidden explicitly because a recycled holder may still show the breakdown from an
                // earlier row.
                holder.userCommissionView.setVisibility(View.GONE);
            }
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);
            // Inflated with attachToRoot false because RecyclerView attaches row views itself.
            View view = LayoutInflater.from(context).inflate(R.layout.commission_report_adapter, parent, false);
            return new ViewHolder(view);
        }


    }

    /**
     * Order matters: ButterKnife.bind fills the view fields, progress_alert builds the dialog that
     * init shows, and the layout manager must be set before init and scrollFunction use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_earn_report);
        ButterKnife.bind(this);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The stored login token is read once here and sent with every list and export request.
        token = Myfunctions.getSharedpreference(CommissionEarnReport.this, "token", "");
        progress_alert();

        layoutManager = new LinearLayoutManager(CommissionEarnReport.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);


        init();
        scrollFunction();

        // Pull-to-refresh clears the rows at once, resets to page 1 with both date filters
        // removed, and stops its own spinner immediately because the progress dialog shows
        // loading.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        commissionList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        currentPage = 1;
                        itemLimit = 10;
                        filterFrom="";
                        filterTo="";
                        swipeRefreshLayout.setRefreshing(false);
                        init();
                    }
                }
        );

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and later, write permission is checked at runtime; if missing, it is
                // requested with code 101 and no export starts, so the user taps again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteStoragePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                101);

                    } else {
                        export_csv();
                    }
                } else {
                    export_csv();
                }
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the filter bottom sheet, which can be closed only with its close or
                // search buttons; from_layout and to_layout are hidden and the title is set for
                // this report.
                View sheetView = getLayoutInflater().inflate(R.layout.collection_report_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(CommissionEarnReport.this, R.style.bottomSheet);
                dialog.setContentView(sheetView);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Myfunctions.getSharedpreference(CommissionEarnReport.this, "usertype", "");
                LinearLayout from_layout, to_layout;
                from_layout = sheetView.findViewById(R.id.from_layout);
                to_layout = sheetView.findViewById(R.id.to_layout);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                TextView tvFilterTitle = sheetView.findViewById(R.id.tvFilterTitle);
                TextView user_title = sheetView.findViewById(R.id.user_title);
                Button search = sheetView.findViewById(R.id.search);
                tvFilterTitle.setText("Commission Earn Report Filter");
                from_layout.setVisibility(View.GONE);
                to_layout.setVisibility(View.GONE);

                ImageView close = sheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date; the picked month is zero-based,
                        // matching Calendar, so it is set without adjustment, and Locale.US keeps
                        // the yyyy-MM-dd text in ASCII digits on any device locale.
                        final Calendar calendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int day) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        new DatePickerDialog(CommissionEarnReport.this, date, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same picker logic as the start date, writing into the end date field.
                        final Calendar calendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month,
                                                  int day) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DAY_OF_MONTH, day);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        new DatePickerDialog(CommissionEarnReport.this, date, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });


                // Copies both fields into the filters, where empty text means no bound, and
                // restarts from page 1 so init replaces the rows instead of appending.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterFrom = fromDate.getText().toString();
                        filterTo = toDate.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        init();
                        dialog.dismiss();
                    }
                });

            }
        });
    }

    /**
     * The toolbar's up arrow acts as the back button and reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the non-cancelable loading dialog once; init and export_csv show and dismiss it, so
     * it must exist before either runs.
     */
    public void progress_alert() {
        final LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View textEntryView = inflater.inflate(
                R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(CommissionEarnReport.this, R.style.bottomSheet);
        progressDialog.setContentView(textEntryView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
