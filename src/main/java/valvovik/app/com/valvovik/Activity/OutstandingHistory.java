/*
 * Shows a paged list of outstanding ("yet to pay") records from the backend. It adds a
 * bottom-sheet filter by date range and member type, pull-to-refresh, and a CSV export that the
 * system DownloadManager saves. onCreate binds the views, builds the progress dialog and layout
 * manager, reads the stored token and asks for page 1. callstateservice is the single fetch path;
 * the refresh handler, the filter submit and the scroll listener each set the shared fields
 * currentPage, pageSize, the filter strings and loading before calling it. Results go into
 * outstandingList, which the inner adapter holds by reference, so a notify is enough to show them.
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.OutStandingResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.View.GONE;

public class OutstandingHistory extends AppCompatActivity {

    @BindView(R.id.date_val)
    TextView date_val;
    @BindView(R.id.commision)
    TextView commision;
    @BindView(R.id.open_bal)
    TextView open_bal;
    @BindView(R.id.close_bal)
    TextView close_bal;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.layout_title)
    LinearLayout layout_title;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both are reassigned each time the filter sheet opens. The submit handler copies their text
     * into filterFromDate and filterToDate.
     */
    private EditText fromDate;
    private EditText toDate;
    Spinner operatorSpinner;
    EditText mobileNoInput;
    TextView filterTitle, userNameLabel, serviceLabel, statusLabel, typeLabel,mobileNoLabel;
    Spinner usernameSpinner;
    /**
     * currentPage is the page last asked for, and a successful response overwrites it with the
     * server's page number. totalPages is set only from a successful response.
     */
    Integer currentPage = 1, totalPages;
    /**
     * Number of rows the scroll listener expects to be loaded. It starts at 10, grows by 10 with
     * each next-page request and drops by 10 when that page fails; after page 2 is requested it is
     * 20.
     */
    int pageSize = 10;
    String token;
    OutStandingAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * True while a scroll-triggered fetch is pending. Both callbacks clear it, so scrolling during
     * a request does not start a second one.
     */
    boolean loading;
    /**
     * An empty string means no date bound. The list request and the export request both send these
     * values unchanged.
     */
    String filterFromDate = "", filterToDate = "";
    /**
     * The same instance is held by the adapter. It is cleared on a page-1 response and on filter
     * submit, and appended to on other pages.
     */
    ArrayList<OutStandingResponse.OutstandhistoryBean> outstandingList = new ArrayList<>();
    /**
     * An empty string means no member filter. The filter spinner sets it and pull-to-refresh
     * resets it.
     */
    String filterUserType = "";
    /**
     * Built by progress_alert in onCreate before the first fetch; callstateservice and export_csv
     * show it, so it must exist before either runs.
     */
    Dialog progressDialog;

    /**
     * Requests currentPage with the current filter fields and blocks the screen with the progress
     * dialog until a callback runs. Callers must set currentPage, and pageSize where needed,
     * before calling.
     */
    private void callstateservice() {

        progressDialog.show();
        Myfunctions.getApi().outstandinghistory(token, currentPage, filterUserType,filterFromDate, filterToDate).enqueue(new Callback<OutStandingResponse>() {
            @Override
            public void onResponse(Call<OutStandingResponse> call, Response<OutStandingResponse> response) {
                // An empty body on a later page undoes the scroll listener's step. For example,
                // page 3 with pageSize 30 becomes page 2 with pageSize 20, so the next scroll asks
                // for page 3 again.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }

                // Cleared before parsing, so a later scroll can request again even if the parsing
                // below throws.
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        if (outstandingList == null) {
                            outstandingList = new ArrayList<>();
                        }
                        // Page 1 replaces the list rather than appending, so a refresh or a new
                        // filter does not stack onto old rows.
                        if (currentPage == 1) {
                            outstandingList.clear();

                        }

                        no_data.setVisibility(View.GONE);
                        // The server's page numbers replace the local counters, so the scroll
                        // listener compares against what was actually returned.
                        currentPage = Integer.valueOf(response.body().getCurrentpageno());
                        totalPages = Integer.valueOf(response.body().getTotalpages());
                        outstandingList.addAll(response.body().getOutstandhistory());

                        // The first successful load creates the adapter and plays the entry
                        // animation once. Later loads only notify, because the adapter already
                        // holds this same list.
                        if (adapter == null) {
                            adapter = new OutStandingAdapter(OutstandingHistory.this, outstandingList);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows the empty label but leaves any rows already in the list.
                        no_data.setVisibility(View.VISIBLE);

                    } else if (response.body().getStatus() == -1) {
                        // Session expired: clear the token and return to login
                        try {
                            // The stored token is blanked, and the task-clearing flags make Back
                            // not return to this screen.
                            Myfunctions.setSharedpreference(OutstandingHistory.this, "token", "");
                            startActivity(new Intent(OutstandingHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception k) {

                        }

                        Toast.makeText(OutstandingHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(OutstandingHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    // Exceptions from a missing body or from parsing are only printed; the dialog
                    // was already dismissed above.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<OutStandingResponse> call, Throwable t) {

                // On a network failure the list is left unchanged; the spinner and loading flag are
                // reset, and a failed next page is asked for again on the next scroll.
                loading = false;
                progressDialog.dismiss();
                // Same rollback as for an empty body. Page 2 with pageSize 20 goes back to page 1
                // with pageSize 10, so reaching row 9 again asks for page 2.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                t.printStackTrace();


            }
        });
    }

    /**
     * Attached once at the end of onCreate, after the layout manager is set on the list.
     */
    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Zero-based index of the last row on screen.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + pageSize);
                // Load the next page once the list is scrolled near the end of the loaded items
                if (!loading)

                {
                    // With pageSize 10 this fires when position 9, the tenth row, becomes visible
                    // (9 + 2 = 11 > 10). Position 8 gives 10, which does not pass.
                    if (last_seen_position + 2 > pageSize) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);
                        // Set before the page check. Once the last page is reached the flag stays
                        // true, so scrolling triggers nothing until a refresh or filter fetch
                        // clears it in a callback.
                        loading = true;

                        if (recyclerView != null) {
                            if (totalPages > currentPage) {
                                currentPage = currentPage + 1;
                                Log.e("pagenumber", currentPage + "  " + pageSize);
                                // The call is only queued, and Retrofit delivers its callbacks
                                // later on the main thread. By then pageSize has already grown,
                                // which is why the failure paths subtract 10.
                                callstateservice();
                                pageSize = pageSize + 10;
                            }
                        }

                    }
                }


            }


        });
    }

    /**
     * Loads the top-down layout animation and schedules it for the next layout pass, so the rows
     * animate in when first bound.
     */
    public void animation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Requests a CSV for the current date bounds (the member filter is not sent) and hands the
     * returned file to DownloadManager. The export button calls it only when write-storage
     * permission is already granted.
     */
    public void export_csv() {

        progressDialog.show();

        try {
            Myfunctions.getApi().exportoutstandinghistory(token, filterFromDate, filterToDate).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(final Call<BalanceHistoryExport> call, final Response<BalanceHistoryExport> response) {

                    try {

                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {

                            // Creates the Tallybook folder on external storage, which is the
                            // download destination on Android 9 and below.
                            File Dir = new File(Environment.getExternalStorageDirectory().getPath() + "/Tallybook/");

                            if (!Dir.exists()) {
                                Dir.mkdirs();
                            }


                            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // The response supplies a path that is appended to the fixed server
                            // base. The path's last segment becomes the saved file name.
                            Uri uri = Uri.parse("https://backend.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above API 28 (Android 9) the file goes into the public Downloads
                            // folder; on older versions it goes into the Tallybook folder created
                            // above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }else {
                                request.setDestinationInExternalPublicDir("/Tallybook", uri.getLastPathSegment());
                            }
                            // The download runs in the system service with a notification on
                            // completion, so this activity need not stay open.
                            downloadmanager.enqueue(request);

                            Toast.makeText(OutstandingHistory.this, "Downloading...", Toast.LENGTH_SHORT).show();


                        } else if (response.body().getStatus() == 0) {
                            // Statuses other than 1 and 0 show nothing beyond the dismissed
                            // dialog.
                            Myfunctions.alert(OutstandingHistory.this, "Failed", response.body().getMsg());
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
     * Order matters here: views are bound before any field is touched, progress_alert runs before
     * the first fetch, and the token is read before callstateservice sends it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_history);
        ButterKnife.bind(this);

        // The header shows today's date as dd-MM-yyyy, unlike the yyyy-MM-dd text the filter
        // sends.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String date = df.format(new Date());
        date_val.setText(date);

        // These sections of the shared balance-history layout are hidden on this screen.
        lay.setVisibility(View.GONE);
        layout_title.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Yet To Pay Balance");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Refresh drops every filter and restarts at page 1 with pageSize 10. The swipe indicator
        // is stopped at once because the progress dialog covers the wait.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                filterUserType = "";
                filterFromDate = "";
                filterToDate = "";
                currentPage = 1;
                pageSize = 10;
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });

        token = Myfunctions.getSharedpreference(this, "token", "");

        callstateservice();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap inflates a fresh sheet, so the date fields start empty and the spinner
                // starts at "Select Member". A Spinner reports its initial selection, so reopening
                // the sheet resets filterUserType to an empty string.
                final View viewlist = View.inflate(OutstandingHistory.this, R.layout.th_filter_option_rb, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(OutstandingHistory.this, R.style.bottomSheet);
                dialog.setContentView(viewlist);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();


                mobileNoInput = viewlist.findViewById(R.id.etMobileNo);
                mobileNoLabel = viewlist.findViewById(R.id.tvMobno);
                filterTitle = viewlist.findViewById(R.id.tvFilterTitle);
                userNameLabel = viewlist.findViewById(R.id.tvspinUserName);
                usernameSpinner = viewlist.findViewById(R.id.spinner_username);
                filterTitle.setText("Yet To Pay History Filter");
                serviceLabel = viewlist.findViewById(R.id.tvSPinnerService);
                typeLabel = viewlist.findViewById(R.id.tvspinnerType);
                statusLabel = viewlist.findViewById(R.id.tvStatus);
                final Spinner status = (Spinner) viewlist.findViewById(R.id.spinner_status);

                fromDate = (EditText) viewlist.findViewById(R.id.from_date);
                toDate = (EditText) viewlist.findViewById(R.id.to_date);

                Spinner rechargeType = (Spinner) viewlist.findViewById(R.id.spinner_recharge_type);
                operatorSpinner = (Spinner) viewlist.findViewById(R.id.spinner_operator);

                // Inputs of the shared filter layout that this screen does not use are hidden.
                rechargeType.setVisibility(GONE);
                operatorSpinner.setVisibility(GONE);
                userNameLabel.setVisibility(GONE);
                usernameSpinner.setVisibility(GONE);
                serviceLabel.setVisibility(GONE);
                typeLabel.setVisibility(GONE);
                mobileNoInput.setVisibility(GONE);
                mobileNoLabel.setVisibility(GONE);
                LinearLayout status_layout = viewlist.findViewById(R.id.status_layout);
                status_layout.setVisibility(GONE);


                Button submit = (Button) viewlist.findViewById(R.id.go);
                ImageView close = viewlist.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens on today's date each time, not on the date chosen
                        // earlier.
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // yyyy-MM-dd with Locale.US gives ASCII digits on any device
                                // locale. The text is later sent unchanged as the date filter.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));

                            }
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(OutstandingHistory.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }

                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same as the from-date picker, but fills the upper date bound.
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
                        DatePickerDialog datePickerDialog = new DatePickerDialog(OutstandingHistory.this, date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        datePickerDialog.show();
                    }

                });



                // The labels are matched by text in the listener below, so renaming one means
                // changing its branch there too.
                List<String> list = new ArrayList<>();
                list.add("Select Member");
                list.add("Admin");
                list.add("Dse");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(OutstandingHistory.this, R.layout.simple_spinner_item, list);
                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                status.setAdapter(dataAdapter);

                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String item = parent.getItemAtPosition(position).toString();

                        // Admin maps to "0", Dse to "5", and "Select Member" clears the filter.
                        if (item.equals("Admin")) {
                            filterUserType = "0";
                        } else if (item.equals("Select Member")) {
                            filterUserType = "";
                        } else if (item.equals("Dse")) {
                            filterUserType = "5";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        // Only informs the user; filterUserType keeps its last value.
                        Toast.makeText(OutstandingHistory.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                });

                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Takes the dates from the fields (empty if none was picked) and resets
                        // paging. It then clears the list and notifies, so old rows disappear
                        // before the new page 1 arrives.
                        currentPage = 1;
                        filterFromDate = fromDate.getText().toString();
                        filterToDate = toDate.getText().toString();
                        currentPage=1;
                        pageSize=10;
                        outstandingList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        Log.e("outStanding",filterFromDate+toDate+filterUserType);
                        callstateservice();
                        dialog.dismiss();
                    }
                });
            }
        });


        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the permission, only request code 101 is raised here and no export
                // starts.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    export_csv();
                }


            }
        });
        // Attached last, once layoutManager has been set, because the listener reads it.
        scrollFunction();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared progress dialog once without showing it; the fetch and export paths show
     * and dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        // Not cancelable, so the user cannot close it while a request runs; only the callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }


    /**
     * Keeps the activity's outstandingList by reference (the constructor assigns it, not a copy).
     * Clears and appends in the activity appear after a notify.
     */
    private class OutStandingAdapter extends RecyclerView.Adapter<OutStandingAdapter.ViewHolder> {

        ArrayList<OutStandingResponse.OutstandhistoryBean> items = new ArrayList<>();

        public OutStandingAdapter(Context context, ArrayList<OutStandingResponse.OutstandhistoryBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final OutStandingResponse.OutstandhistoryBean item = items.get(position);
            // The row title is the sender and receiver joined by an arrow.
            holder.fromUserText.setText(item.getFromUser()+"  >  "+item.getToUser());
            holder.amountText.setText("₹ " + item.getAmount());
            holder.dateText.setText(item.getDateTime());
            holder.statusText.setText(item.getStatus());
            // An empty paid amount is shown as 00.00. A null paid amount shows no paid text.
            holder.paidText.setText("");
            if (item.getPaidAmount() != null) {
                if (item.getPaidAmount().equals("")) {
                    holder.paidText.setText("Paid : ₹ 00.00");
                } else {
                    holder.paidText.setText("Paid : ₹ " + item.getPaidAmount());
                }
            }


            // ".00" is appended to the raw value, so "150" shows as "₹ 150.00".
            holder.outstandingText.setText("₹ " + item.getOutstanding() + ".00");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row opens its receipt details, passing the row's stock id as
                    // "stock_id".
                    startActivity(new Intent(OutstandingHistory.this, OutstandingReceiptDetails.class).putExtra("stock_id", item.getStock_id()));
                }
            });

        }
            /**
             * Caches the six TextViews of one outstanding_adapter row so binding does no lookups.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {

                TextView amountText;
                TextView dateText;
                TextView paidText;
                TextView outstandingText;
                TextView statusText;
                TextView fromUserText;

                public ViewHolder(View view){
                    super(view);
                    fromUserText=view.findViewById(R.id.from_user);
                    amountText = view.findViewById(R.id.amount);
                    dateText = view.findViewById(R.id.date);
                    paidText = view.findViewById(R.id.paid);
                    outstandingText = view.findViewById(R.id.out_standing);
                    statusText = view.findViewById(R.id.status);
                }
            }



        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outstanding_adapter, parent, false);
            return new ViewHolder(view);
        }

        }
}
