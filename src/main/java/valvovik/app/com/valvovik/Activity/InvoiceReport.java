/*
 * Shows sales invoices page by page from the remote API, lets the user narrow the list with a
 * filter sheet, and exports the filtered report as a CSV download. onCreate binds the views,
 * builds the shared progress dialog and calls init for page 1. The scroll listener, the refresh
 * gesture and the filter's Go button each call init again after adjusting currentPage, pageSize
 * and the filter fields. The filter strings and userId are activity state that both init and
 * export_csv read, so whatever was last applied also shapes the export. Each network call goes
 * through Retrofit's enqueue, and its callbacks dismiss the one shared progress dialog. Rows are
 * drawn by the inner adapter, which can hand an invoice's file to the system download manager.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class InvoiceReport extends AppCompatActivity {

    /**
     * Assigned from the filter sheet's view each time the sheet opens; callusername's asynchronous
     * reply fills it after that assignment.
     */
    Spinner userSpinner;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.total_collection)
    TextView total_collection;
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
    /**
     * Created on the first successful page; refresh sets it to null so the next load builds a new
     * one and replays the entry animation.
     */
    CollectionreportAdpter adapter;
    LinearLayoutManager layoutManager;
    String token;
    /**
     * One dialog shared by every request on this screen; built by progress_alert, which must run
     * before the first show.
     */
    Dialog progressDialog;
    /**
     * Page count reported by the server; it stays null until the first successful response.
     */
    Integer totalPages;
    /**
     * True while a page request is in flight, so scroll events do not start another; init clears
     * it in both callbacks.
     */
    boolean loading;
    /**
     * Filter values sent with each report and export request; they are empty strings until a
     * filter is applied, and the refresh gesture resets them to empty.
     */
    String fromDateValue = "", toDateValue = "", invoiceForValue = "", titleValue = "";
    private EditText fromDate, toDate, invoice_for, title;
    private ArrayAdapter<String> dataAdapterTouser;
    /**
     * Users from the spinner's user-list replies, searched by name to turn a spinner selection
     * into userId.
     */
    List<UserListResponse.getuserdetails> userList = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Id of the user picked in the filter spinner, or empty for Select User or no selection.
     */
    String userId = "";
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * Backing list for the adapter; page 1 replaces its contents and later pages append to it.
     */
    List<InvoiceReportResponse.InvoiceListBean> invoiceList = new ArrayList<>();
    /**
     * Page to request next; after each successful load it is overwritten with the page number the
     * server reports.
     */
    Integer currentPage=1;
    /**
     * Count of items expected to be loaded so far, stepped by 10 per page to match the scroll
     * threshold, and stepped back together with currentPage when a page load fails.
     */
    int pageSize=10;

    /**
     * Fetches the user list for the filter spinner and rebuilds the spinner's adapter with a
     * leading Select User entry, so position 0 means no user.
     */
    private void callusername() {
        progressDialog.show();
        Call<UserListResponse> logincall = Myfunctions.getApi().getuserlist(token);
        logincall.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 is success, 0 a server message, and -1 an expired session that
                    // clears the stored token and sends the user to login; any other value just
                    // shows its message.
                    if (response.body().getStatus() == 1) {

                        // Names are cleared before refilling so reopening the sheet does not
                        // repeat them in the spinner.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userList.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(InvoiceReport.this, R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(InvoiceReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The token is cleared before login is started so later screens do not
                            // reuse the old session; the flags empty the back stack so Back cannot
                            // return here.
                            Myfunctions.setSharedpreference(InvoiceReport.this, "token", "");
                            Intent intent = new Intent(InvoiceReport.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception ignored) {

                        }
                        Toast.makeText(InvoiceReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(InvoiceReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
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
     * Attaches the listener that pages in more invoices as the user nears the end of the list; it
     * reacts only to scroll movement, so it relies on init having loaded page 1 first.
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

                   // Zero-based adapter index of the lowest row that is at least partly on screen.
                   int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                   Log.e("last_seen_position", lastVisibleItemPos + "  " + pageSize);

                   if (!loading) {

                       // load the next page when the list is scrolled near its end
                       if ((lastVisibleItemPos + 2) > pageSize) {
                           Log.e("last_seen_position", "pagenumber" + lastVisibleItemPos + "  " + pageSize);
                           // Example: with page 1 loaded pageSize is 10, so when row 9 shows, 9 +
                           // 2 = 11 > 10 and page 2 is requested; pageSize then becomes 20 and the
                           // next trigger is row 19.
                           loading = true;

                           // Asks for another page only while the server reported more pages than
                           // the one last loaded.
                           if (totalPages > currentPage) {
                               currentPage = currentPage + 1;
                               init();
                               // pageSize is raised right after the request is queued; init's
                               // callbacks lower it again if that page fails, so it follows the
                               // pages actually loaded.
                               pageSize = pageSize + 10;
                           }

                       }

                   }
               }
           }

        );
    }


    /**
     * Plays the top-to-bottom layout animation over the rows; it is called only when a new adapter
     * is first attached, so later pages appear without it.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Requests a CSV of the report with the same filters as the list, then hands the returned file
     * path to the system download manager.
     */
    public void export_csv() {
        progressDialog.show();
        try {

            // The export carries currentPage and every current filter value, matching the last
            // list request.
            Call<BalanceHistoryExport> logincall = Myfunctions.getApi().exportsalesinvoicereport(token, currentPage, userId,invoiceForValue, titleValue,fromDateValue, toDateValue);
            logincall.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {

                            // Makes sure the app's folder under the external storage root exists
                            // before the download is queued.
                            String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();
                            String targetPath = ExternalStorageDirectoryPath + "/Acme/";
                            File targetLocation = new File(targetPath);
                            if (!targetLocation.exists()) {
                                targetLocation.mkdirs();
                            }


                            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // The response carries a server-relative path, so it is appended to
                            // the fixed host to form the download address.
                            Uri uri = Uri.parse("https://acme.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The system shows download progress and keeps a notification once the
                            // file is done.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // Above Android 9 (API 28) the file goes to the shared Downloads
                            // folder, and on older versions to the app's own folder at the storage
                            // root; in both cases it is named after the last segment of the
                            // address.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());

                            } else {
                                request.setDestinationInExternalPublicDir("/Acme", uri.getLastPathSegment());

                            }
                            downloadmanager.enqueue(request);
                            Toast.makeText(InvoiceReport.this,
                                    "Downloading...",
                                    Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server's message in an alert; other statuses show
                            // nothing.
                            Myfunctions.alert(InvoiceReport.this, "Failed", response.body().getMsg());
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
     * Requests currentPage of the report with the current filters and merges the result into
     * invoiceList. Callers set currentPage and pageSize first: the scroll listener passes the next
     * page, while refresh and Go reset them to page 1 and 10.
     */
    public void init() {
        progressDialog.show();
        // Set here as well as in the scroll listener, so loads started by refresh or Go also block
        // scroll-triggered loads until they answer.
        loading = true;

        Call<InvoiceReportResponse> logincall = Myfunctions.getApi().salesinvoicereport(token, currentPage, userId,invoiceForValue, titleValue,fromDateValue, toDateValue);
        logincall.enqueue(new Callback<InvoiceReportResponse>() {
            @Override
            public void onResponse(Call<InvoiceReportResponse> call, Response<InvoiceReportResponse> response) {
                // An empty body on a later page undoes the scroll listener's step forward; reading
                // its status below then throws, and the catch block reports the failure.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                // Cleared before the body is parsed so that a parse error cannot leave scrolling
                // blocked.
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);

                        // The server's page numbers replace the local ones, so the next scroll
                        // check compares against what was really served.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();


                        if (invoiceList == null) {
                            invoiceList = new ArrayList<>();
                        }
                        // Page 1 comes from the first load, a refresh or a new filter, so earlier
                        // rows are dropped; later pages append.
                        if (currentPage == 1) {
                            invoiceList.clear();
                        }

                        invoiceList.addAll(response.body().getInvoiceList());


                        // A fresh adapter is attached and animated once; after that the same
                        // adapter is pointed at the list and redrawn.
                        if (adapter == null) {
                            adapter = new CollectionreportAdpter(InvoiceReport.this, invoiceList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(invoiceList);
                            adapter.notifyDataSetChanged();


                        } else {
                            adapter.setDataList(invoiceList);
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        // Any status other than 1 clears the list and shows the server's message
                        // in place of the rows, on later pages too.
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        invoiceList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The placeholder appears only when nothing is on screen; a failed later page
                    // keeps the rows already loaded and only shows a toast.
                    if (invoiceList.isEmpty()) {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText("Unable to load invoices");
                    }
                    Toast.makeText(InvoiceReport.this, "Unable to load invoices", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<InvoiceReportResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // A failed scroll load steps back so the same page is requested again.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
            }
        });

    }

    /**
     * Order matters: views are bound and the progress dialog built before init shows it, and the
     * layout manager must exist before the scroll listener reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_report);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Token from shared preferences, empty if none is stored; it is sent unchanged with every
        // request.
        token = Myfunctions.getSharedpreference(this, "token", "");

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
                // Pull to refresh drops the rows, the adapter and every filter, so the next init
                // starts from page 1 with no filter and rebuilds the adapter with its animation.
                invoiceList.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                adapter = null;
                currentPage = 1;
                pageSize = 10;
                fromDateValue = "";
                toDateValue = "";
                userId = "";
                invoiceForValue = "";
                titleValue = "";
                // The refresh spinner is hidden at once; the progress dialog shows the wait
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                init();


            }
        });



        // Each tap inflates a new bottom sheet, so its fields start empty rather than showing the
        // filter already applied; it closes only through the close icon or Go.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.invoice_report_filter, null);
                final BottomSheetDialog sheet = new BottomSheetDialog(InvoiceReport.this, R.style.bottomSheet);
                sheet.setContentView(view);
                sheet.setCancelable(false);
                sheet.setCanceledOnTouchOutside(false);
                sheet.show();
                // The user list is fetched every time the sheet opens; its reply fills the spinner
                // assigned a few lines below.
                callusername();
                invoice_for = view.findViewById(R.id.invoice_for);
                title = view.findViewById(R.id.title);
                userSpinner =  view.findViewById(R.id.spinner_username);
                fromDate = view.findViewById(R.id.from_date);
                toDate = view.findViewById(R.id.to_date);
                TextView tvFilterTitle = view.findViewById(R.id.tvFilterTitle);
                Button go = view.findViewById(R.id.go);
                ImageView close = view.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                    }
                });
                tvFilterTitle.setText("Sales Invoice Filter");

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new Calendar on each tap makes the picker open on today's date every
                        // time.
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // The picker's month is zero-based, the same as Calendar.MONTH, so
                                // it is stored without adjustment.
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the digits ASCII whatever the device language,
                                // giving the yyyy-MM-dd text that Go later sends.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }
                        };
                        new DatePickerDialog(InvoiceReport.this, date, myCalendar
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
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }
                        };
                        new DatePickerDialog(InvoiceReport.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                // userId is written as soon as a user is picked, so it stays in effect even if the
                // sheet is closed without Go, and the next init or export uses it.
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String user_name = adapterView.getItemAtPosition(i).toString();

                        if (user_name.equals("Select User")) {
                            userId = "";
                        } else {
                            // Matching is by display name; if two users share a name, the last one
                            // in userList wins.
                            for (int j = 0; j < userList.size(); j++) {

                                if (user_name.equals(userList.get(j).getUser_name())) {
                                    userId = userList.get(j).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                        userId = "";

                    }
                });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Go copies the typed values into the shared filter fields, resets paging
                        // to page 1 and reloads; the date fields stay empty unless a date was
                        // picked.
                        invoiceForValue = invoice_for.getText().toString();
                        titleValue = title.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        init();

                        sheet.dismiss();

                    }
                });
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WRITE_EXTERNAL_STORAGE is checked at runtime; without it, this tap only asks for
                // the permission with request code 101, and export_csv runs only on a tap made
                // while it is granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);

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
     * Builds the shared progress dialog; it cannot be cancelled by the user, so only the dismiss
     * calls in the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View mView = layoutInflaterAndroid.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);

        progressDialog.setContentView(mView);
        progressDialog.setCancelable(false);

        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Renders one invoice per row from the list it is given; it holds the same list object as
     * invoiceList, so changes made in init show after notifyDataSetChanged.
     */
    private class CollectionreportAdpter extends RecyclerView.Adapter<CollectionreportAdpter.ViewHolder> {

        Context context;


        List<InvoiceReportResponse.InvoiceListBean> items = new ArrayList<>();

        public CollectionreportAdpter(Context ctx, List<InvoiceReportResponse.InvoiceListBean> items) {
            this.items = items;
            this.context = ctx;

        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the list reference only; the caller must still call notifyDataSetChanged.
         */
        public void setDataList(List<InvoiceReportResponse.InvoiceListBean> classItems) {
            this.items = classItems;

        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

            final InvoiceReportResponse.InvoiceListBean invoice = items.get(position);

            // Empty fields are detected with equals, so each getter used here must return
            // non-null; an empty amount hides the amount view.
            if (invoice.getInvoiceAmount().equals("")){
                holder.amountView.setVisibility(View.GONE);
            } else {
                holder.amountView.setVisibility(View.VISIBLE);
                holder.amountView.setText( "₹ " + invoice.getInvoiceAmount());
            }
            holder.userNameView.setText(Myfunctions.capitalize(invoice.getUserName()));
            holder.invoiceView.setText(invoice.getInvoiceFor());
            holder.dateView.setText(invoice.getDateTime());

            // An empty title or description is shown as N/A rather than left blank.
            if (invoice.getInvoiceTitle().equals("")){
                holder.titleView.setText("Title : N/A");
            } else {
                holder.titleView.setText("Title : " + invoice.getInvoiceTitle());
            }

            if (invoice.getInvoiceDescription().equals("")){
                holder.descView.setText("Desc : N/A");
            } else {
                holder.descView.setText("Desc : " + invoice.getInvoiceDescription());
            }

            // The download icon shows only when the invoice has a file path.
            if (invoice.getInvoicePath().equals("")){
                holder.pdfDownloadView.setVisibility(View.GONE);
            } else {
                holder.pdfDownloadView.setVisibility(View.VISIBLE);
            }

          // The listener is set on every bind because views are recycled; it captures this row's
          // invoice.
          holder.pdfDownloadView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getPath();
                  String targetPath = ExternalStorageDirectoryPath + "/Acme/";
                  File targetLocation = new File(targetPath);
                  if (!targetLocation.exists()) {
                      targetLocation.mkdirs();
                  }

                  DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                  // Unlike the CSV export, the invoice path is used as a full address, not
                  // appended to a host.
                  Uri uri = Uri.parse(invoice.getInvoicePath());
                  DownloadManager.Request request = new DownloadManager.Request(uri);
                  request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                  if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                      request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                  } else {
                      request.setDestinationInExternalPublicDir("/Acme", uri.getLastPathSegment());
                  }
                  downloadmanager.enqueue(request);
                  Toast.makeText(context,
                          "Downloading...",
                          Toast.LENGTH_SHORT).show();
              }
          });

        }


        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);
            // Inflated against the parent for layout parameters but not attached, since
            // RecyclerView adds the view itself.
            View v = LayoutInflater.from(context).inflate(R.layout.invoice_report_adapter, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }


        /**
         * Looks up each row view once so binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView invoiceView, userNameView, amountView, dateView, titleView, descView;
            ImageView pdfDownloadView;

            public ViewHolder(View v) {
                super(v);
                invoiceView = v.findViewById(R.id.invoice);
                amountView = v.findViewById(R.id.invoice_amount);
                userNameView = v.findViewById(R.id.user_name);
                dateView = v.findViewById(R.id.date);
                pdfDownloadView = v.findViewById(R.id.pdf_download);
                titleView = v.findViewById(R.id.title);
                descView = v.findViewById(R.id.desc);

            }
        }
    }
}
