/*
 * Shows a paged, filterable list of purchase invoices fetched from a remote API, with a PDF
 * download per row and a CSV export of the filtered report. onCreate wires the views and
 * listeners, then init requests the page in currentPage with the current filter strings. Its
 * callback appends the results to the shared invoices list and creates or refreshes the adapter.
 * Scrolling near the end of the loaded rows raises currentPage and pageSize and calls init again,
 * while pull-to-refresh and the filter sheet reset both to the first page before calling it. One
 * non-cancelable progress dialog, built by progress_alert before any request, covers every network
 * call.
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
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.InvoiceReportResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceReportPurchase extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.total_collection)
    TextView total_collection;
    /**
     * One list instance shared with the adapter: init adds each page here and the adapter reads
     * the same object, so clearing it empties the screen once notifyDataSetChanged is called.
     */
    List<InvoiceReportResponse.InvoiceListBean> invoices = new ArrayList<>();
    /**
     * currentPage is the page sent to the API and is overwritten with the page number the server
     * reports; totalPages stays null until the first successful response sets it.
     */
    Integer currentPage = 1, totalPages;
    CollectionreportAdpter adapter;
    LinearLayoutManager layoutManager;
    String token;
    Dialog progressDialog;

    /**
     * Row count the scroll listener expects to have loaded. It grows by 10 for each requested page
     * and shrinks by 10 when a later page fails, so after pages 1 to 3 it is 30.
     */
    int pageSize = 10;
    /**
     * True while a page request is pending; it keeps the scroll listener from queuing a second
     * page load before a callback clears it.
     */
    boolean loading;

    /**
     * Filter values sent with every list and export request; an empty string is passed through
     * unchanged, and refresh resets all of them to empty.
     */
    String filterFromDate = "", filterToDate = "", filterRef = "", filterInvoiceFor = "", filterTitle = "";
    private EditText invoice_for, title, fromDate, toDate;
    /**
     * Users from the user-list API, searched by name when the spinner selection changes.
     */
    List<UserListResponse.getuserdetails> userDetails = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterTouser, dataAdapterOperator;
    ArrayList<String> arrayListToUser = new ArrayList<>(), arrayListOperator = new ArrayList<>();
    Spinner userSpinner;
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * Id matched from the spinner selection, or empty for the placeholder or when nothing is
     * selected.
     */
    String selectedUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.purchase_history_invoice);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Auth token from shared preferences, passed to every API call; it falls back to an empty
        // string when none is stored.
        token = Myfunctions.getSharedpreference(InvoiceReportPurchase.this, "token", "");

        // The progress dialog must exist before init runs, because init shows it immediately.
        progress_alert();

        // Vertical list; the scroll listener reads this same layoutManager to find the last
        // visible position.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // First request loads page 1 with every filter empty.
        init();
        scrollFunction();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the shared list and clears the old adapter's rows before dropping it;
                // setting adapter to null makes init build a new adapter and replay the entry
                // animation.
                invoices.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                pageSize = 10;
                filterFromDate = "";
                filterToDate = "";
                filterRef = "";
                filterInvoiceFor = "";
                filterTitle = "";
                // The swipe spinner stops at once; the progress dialog shown by init marks the
                // reload instead.
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new bottom sheet with new views is built on each tap, so invoice_for, title,
                // fromDate, toDate and userSpinner point at the newest sheet.
                View bottomSheetView = getLayoutInflater().inflate(R.layout.invoice_report_filter, null);
                BottomSheetDialog dialog = new BottomSheetDialog(InvoiceReportPurchase.this, R.style.bottomSheet);
                dialog.setContentView(bottomSheetView);
                // Not cancelable, so the sheet closes only through the close icon or the go
                // button.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // The user list is queued before userSpinner is assigned below; this works because
                // the response callback runs on the main thread after this click handler has
                // returned.
                callusername();

                invoice_for = (EditText) bottomSheetView.findViewById(R.id.invoice_for);
                title = (EditText) bottomSheetView.findViewById(R.id.title);
                userSpinner = (Spinner) bottomSheetView.findViewById(R.id.spinner_username);
                fromDate = (EditText) bottomSheetView.findViewById(R.id.from_date);
                toDate = (EditText) bottomSheetView.findViewById(R.id.to_date);
                TextView tvFilterTitle = bottomSheetView.findViewById(R.id.tvFilterTitle);
                LinearLayout userLayout = bottomSheetView.findViewById(R.id.user_layout);
                Button go = (Button) bottomSheetView.findViewById(R.id.go);
                ImageView close = bottomSheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The user selector is hidden and the heading set for purchase invoices, so the
                // shared filter layout is reused here.
                userLayout.setVisibility(View.GONE);
                tvFilterTitle.setText("Purchase Invoice Filter");

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The picker opens on today's date, using a calendar local to this tap.
                        final Calendar myCalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // The picker's month is zero-based, as is Calendar.MONTH, so it is
                                // set without adjustment.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device
                                // locale, since this text is sent unchanged as filterFromDate.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog dp = new DatePickerDialog(InvoiceReportPurchase.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));

                        dp.show();

                    }
                });

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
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
                                // Same yyyy-MM-dd formatting as the from date, feeding
                                // filterToDate.
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog dp = new DatePickerDialog(InvoiceReportPurchase.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));

                        dp.show();
                    }
                });

                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selectedName = adapterView.getItemAtPosition(i).toString();
                        // Position 0 is the placeholder added by callusername, which maps to an
                        // empty id.
                        if (selectedName.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            // Linear search by display name. The loop does not stop at a match, so
                            // with duplicate names the last match's id is kept; with no match the
                            // previous id stays as it was.
                            for (int id = 0; id < userDetails.size(); id++) {
                                if (selectedName.equals(userDetails.get(id).getUser_name())) {
                                    selectedUserId = userDetails.get(id).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        selectedUserId = "";
                    }
                });

                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterInvoiceFor = invoice_for.getText().toString();
                        filterTitle = title.getText().toString();
                        filterFromDate = fromDate.getText().toString();
                        filterToDate = toDate.getText().toString();
                        // Paging resets to page 1 with a 10-row threshold; the server then reports
                        // page 1, so init clears the list before adding the filtered rows.
                        currentPage = 1;
                        pageSize = 10;
                        init();
                        dialog.dismiss();
                    }
                });
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When storage permission is missing it is requested with code 101 and this tap
                // does not start the export; otherwise the export runs at once.
                if (InvoiceReportPurchase.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    InvoiceReportPurchase.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    InvoiceReportPurchase.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    export_csv();
                }
            }
        });
    }

    /**
     * The toolbar's up arrow behaves like the back button; returning true marks the event as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the single shared progress dialog without showing it; callers show it before a
     * request and dismiss it in their callbacks. Back presses and outside touches cannot close it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view1 = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(InvoiceReportPurchase.this, R.style.bottomSheet);
        progressDialog.setContentView(view1);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Binds one invoice per row from the list it is given. It holds that list reference, not a
     * copy, so rows added to the activity's invoices appear after notifyDataSetChanged.
     */
    private class CollectionreportAdpter extends RecyclerView.Adapter<CollectionreportAdpter.ViewHolder> {
        Context context;
        List<InvoiceReportResponse.InvoiceListBean> invoices = new ArrayList<>();

        public CollectionreportAdpter(Context context, List<InvoiceReportResponse.InvoiceListBean> cardList) {
            this.invoices = cardList;

            this.context = context;
        }

        @Override
        public int getItemCount() {
            return invoices.size();
        }

        /**
         * Replaces the list reference; the caller must call notifyDataSetChanged afterwards for
         * the rows to update.
         */
        public void setDataList(List<InvoiceReportResponse.InvoiceListBean> cardLists) {
            this.invoices = cardLists;
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final InvoiceReportResponse.InvoiceListBean dataList = invoices.get(position);

            // Rows are recycled, so each branch sets visibility or text both ways and a reused row
            // keeps nothing from its previous invoice. A non-empty amount gets a rupee prefix,
            // e.g. 500 shows as ₹ 500.
            if (dataList.getInvoiceAmount().equals("")) {
                holder.amount.setVisibility(View.GONE);
            } else {
                holder.amount.setVisibility(View.VISIBLE);
                holder.amount.setText("₹ " + dataList.getInvoiceAmount());
            }

            // The name goes through Myfunctions.capitalize, invoiceFor fills the invoice-number
            // view and the date string is shown as received.
            holder.userName.setText(Myfunctions.capitalize(dataList.getUserName()));
            holder.invoiceNo.setText(dataList.getInvoiceFor());
            holder.date.setText(dataList.getDateTime());

            if (dataList.getInvoiceTitle().equals("")) {
                holder.title.setText("Title : N/A");
            } else {
                holder.title.setText("Title : " + dataList.getInvoiceTitle());
            }

            if (dataList.getInvoiceDescription().equals("")) {
                holder.description.setText("Desc : N/A");
            } else {
                holder.description.setText("Desc : " + dataList.getInvoiceDescription());
            }

            // The download icon is shown only for invoices that have a file path.
            if (dataList.getInvoicePath().equals("")) {
                holder.pdfDownload.setVisibility(View.GONE);
            } else {
                holder.pdfDownload.setVisibility(View.VISIBLE);
            }

            // The listener is set again on each bind so a click uses this row's invoice, not the
            // one the recycled view showed before.
            holder.pdfDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InvoiceReportPurchase.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        InvoiceReportPurchase.this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        InvoiceReportPurchase.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    } else {
                        // Creates the folder under the external storage root if it is missing,
                        // before queuing the download.
                        String destination = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                        File folder = new File(destination);

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        DownloadManager mgr = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
                        // The stored path is parsed as a full URI, and its last path segment
                        // becomes the saved file name, so a path ending in inv12.pdf is saved as
                        // inv12.pdf.
                        Uri downloadUri = Uri.parse(dataList.getInvoicePath());
                        DownloadManager.Request request = new DownloadManager.Request(
                                downloadUri);
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // Above Android 9 the file goes to the public Downloads folder; on Android
                        // 9 and below it goes to the folder created above.
                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri
                                    .getLastPathSegment());
                        } else {
                            request.setDestinationInExternalPublicDir("/Kansas", downloadUri
                                    .getLastPathSegment());
                        }
                        // DownloadManager runs the transfer in the system and posts a notification
                        // when it completes; the toast only confirms that it was queued.
                        mgr.enqueue(request);
                        Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Inflates one row without attaching it, because RecyclerView adds the view itself.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            mRecyclerView = (RecyclerView) viewGroup.findViewById(R.id.recycler_view);
            View view = LayoutInflater.from(context).inflate(R.layout.invoice_report_adapter, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up the row's views once so each bind does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView invoiceNo, amount, userName, date, title, description;
            ImageView pdfDownload;

            public ViewHolder(View itemView) {
                super(itemView);
                invoiceNo = (TextView) itemView.findViewById(R.id.invoice);
                amount = (TextView) itemView.findViewById(R.id.invoice_amount);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                date = (TextView) itemView.findViewById(R.id.date);
                pdfDownload = (ImageView) itemView.findViewById(R.id.pdf_download);
                title = (TextView) itemView.findViewById(R.id.title);
                description = (TextView) itemView.findViewById(R.id.desc);
            }
        }
    }

    /**
     * Loads users for the filter sheet's spinner. Status 1 rebuilds the name list, 0 and unknown
     * values show the server message, and -1 clears the stored token and opens login in a fresh
     * task. Errors while reading the body are caught and only printed.
     */
    private void callusername() {
        progressDialog.show();
        Call<UserListResponse> usernameCall = Myfunctions.getApi().getuserlist(token);
        usernameCall.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        // The placeholder goes first, so spinner position i holds the name at
                        // index i-1 of this response's user list.
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        // Full records are kept for the id lookup in the spinner listener.
                        userDetails.addAll(response.body().getGetuserdetails());
                        // The adapter goes on whichever spinner userSpinner points to when the
                        // response arrives, which is the one in the newest sheet.
                        dataAdapterOperator = new ArrayAdapter<String>(InvoiceReportPurchase.this, R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(InvoiceReportPurchase.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // With the token cleared, the login screen finds no saved session; the
                            // flags clear the task so back does not return here.
                            Myfunctions.setSharedpreference(InvoiceReportPurchase.this, "token", "");
                            startActivity(new Intent(InvoiceReportPurchase.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(InvoiceReportPurchase.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else
                        Toast.makeText(InvoiceReportPurchase.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                // On a network failure the dialog closes and the spinner keeps whatever adapter it
                // had.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Pages the list during scrolling by comparing the last visible position with pageSize.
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
                // Zero-based position of the last row on screen.
                int mLastFirstVisibleItem = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", "" + mLastFirstVisibleItem + " " + " " + pageSize);

                // Load the next page once the last visible item nears the end of the loaded rows
                if (!loading && mLastFirstVisibleItem + 2 > pageSize) {
                    Log.e("last_seen_position", "pagenumber" + mLastFirstVisibleItem + " " + " " + pageSize);
                    // With pageSize 10 the load starts when position 9 is visible, since 9 + 2 =
                    // 11 > 10; at position 8 it does not, since 10 is not greater. loading is set
                    // first so further scroll events are ignored.
                    loading = true;

                    // totalPages comes from the last successful response. When no page remains,
                    // loading is left set, so later scrolls skip this block until a later init
                    // call clears it.
                    if (totalPages > currentPage) {
                        currentPage = currentPage + 1;
                        init();
                        // pageSize rises right after the request is queued, so once page 2 is
                        // requested the next load needs position 19 visible; a failed load
                        // subtracts the 10 again.
                        pageSize = pageSize + 10;
                    }
                }
            }
        });
    }


    /**
     * Plays the layout_up_to_down animation on the next layout: the controller is attached, the
     * rows refreshed, then the animation scheduled. It is called only when init creates a new
     * adapter.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(InvoiceReportPurchase.this, R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Asks the server for a CSV of the purchase report with the current filters and page, then
     * downloads the returned file. Status 1 downloads and status 0 shows an alert; any other
     * status just closes the dialog.
     */
    public void export_csv() {
        progressDialog.show();
        try {
            Call<BalanceHistoryExport> call = Myfunctions.getApi().exportpurchaseinvoicereport(token, currentPage, filterRef, filterInvoiceFor, filterTitle,
                    filterFromDate, filterToDate);
            call.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();

                        if (response.body().getStatus() == 1) {
                            String destination = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File folder = new File(destination);

                            if (!folder.exists()) {
                                folder.mkdirs();
                            }
                            DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            // The response gives a path that is appended to a fixed base address
                            // to form the download URI; its last segment becomes the file name.
                            Uri downloadUri = Uri.parse("https://portal.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(
                                    downloadUri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Same destination rule as the row download: public Downloads above
                            // Android 9, otherwise the folder created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri
                                        .getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", downloadUri
                                        .getLastPathSegment());
                            }
                            mgr.enqueue(request);
                            Toast.makeText(InvoiceReportPurchase.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {
                            Myfunctions.alert(InvoiceReportPurchase.this, "Failed", response.body().getMsg());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    // A failure only closes the progress dialog, with no message shown.
                    progressDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests page currentPage with the current filters. On success the server's page number and
     * page count replace the local ones; page 1 replaces the list and later pages are added to it.
     * A status other than 1 empties the list and shows the server message in no_data.
     */
    public void init() {
        progressDialog.show();
        // Set here as well as in the scroll listener, so refresh and filter loads also block
        // scroll paging until a callback clears it.
        loading = true;
        final Call<InvoiceReportResponse> call = Myfunctions.getApi().purchaseinvoicereport(token, currentPage, filterRef, filterInvoiceFor, filterTitle,
                filterFromDate, filterToDate);
        call.enqueue(new Callback<InvoiceReportResponse>() {
            @Override
            public void onResponse(Call<InvoiceReportResponse> call, Response<InvoiceReportResponse> response) {
                // A null body for page 2 or later undoes the scroll listener's increment, e.g.
                // page 3 back to 2 and pageSize 30 back to 20. The null body then throws inside
                // the try below and is only printed.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                // Cleared before parsing, so a parse failure still allows the next scroll load.
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);

                        // The server's page number decides below whether the list is replaced or
                        // added to.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        if (invoices == null) {
                            invoices = new ArrayList<>();
                        }
                        // Page 1 replaces the list, which is how refresh and filter results drop
                        // old rows; later pages are added after the existing ones.
                        if (currentPage == 1) {
                            invoices.clear();
                        }
                        invoices.addAll(response.body().getInvoiceList());

                        // The first successful load attaches a new adapter over the shared list
                        // and plays the entry animation; later loads only refresh it.
                        if (adapter == null) {
                            adapter = new CollectionreportAdpter(InvoiceReportPurchase.this, invoices);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(invoices);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(invoices);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The server's message takes the place of the rows; no_data is hidden
                        // again on the next success.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        invoices.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<InvoiceReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // A network failure releases the loading flag and rolls back a scroll-triggered
                // page increment; page 1 is left as it is.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
            }
        });
    }
}
