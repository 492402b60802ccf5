/*
 * Shows a paged list of PAN coupon report rows with success and failed totals. Users can filter by
 * user, status, date range and reference number, and can export the filtered report as a CSV
 * download. init() fetches one page using the current query fields, replacing the list for page 1
 * and appending for later pages. The scroll listener, pull-to-refresh and the filter sheet's
 * Search button each set currentPage, loadThreshold and the query fields before calling init().
 * The filter sheet keeps choices in separate staging fields until Search copies them into the
 * query fields, which export_csv() also sends.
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
import valvovik.app.com.valvovik.Response.PancouponReport;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanCardReports extends Fragment {

    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.no_data)
    TextView no_data;
    View rootView;
    Context context;
    Dialog progressDialog;
    String token;
    LinearLayoutManager layoutManager;
    Pandapter adapter;
    /**
     * Total page count reported by the server; it stays null until the first successful page
     * response sets it.
     */
    Integer totalPages;
    /**
     * Page number sent with the next request, starting at 1. The scroll listener advances it, each
     * response overwrites it with the server's own page number, and a failed later page steps it
     * back.
     */
    Integer currentPage = 1;
    /**
     * Item-count mark the scroll position must pass before the next page is requested. It starts
     * at 10 and moves up or down by 10 together with currentPage.
     */
    int loadThreshold = 10;
    /**
     * True while a page request is in flight, so the scroll listener does not start a second one.
     */
    boolean loading;
    // Filter sheet inputs and selections
    private EditText fromDate, toDate, reference_no;
    /**
     * Spinner choices staged in the filter sheet; Search copies them into statusCode and userId.
     */
    String statusFilterText, selectedStatusCode, selectedUserId;
    Spinner usernameSpinner;
    /**
     * Query values sent with every report and export request. They are empty at creation and are
     * reset to empty by pull-to-refresh.
     */
    String referenceNo = "";
    String fromDateText = "";
    String toDateText = "";
    String statusCode = "";
    String userId = "";
    /**
     * Users fetched by callusername(), kept so the name chosen in the user spinner can be mapped
     * back to a user id.
     */
    List<UserListResponse.getuserdetails> userList = new ArrayList<>();
    /**
     * Labels for the user spinner, with the "Select User" placeholder at index 0.
     */
    List<String> usernames = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Rows on screen; the adapter holds this same list object, so clearing or appending here
     * changes what it shows.
     */
    List<PancouponReport.PancouponsBean> coupons = new ArrayList<>();

    /**
     * Stores position as a string argument under "Category_id".
     */
    public static PanCardReports newInstance(int position, String title) {
        PanCardReports f = new PanCardReports();
        Bundle b = new Bundle();
        b.putString("Category_id", String.valueOf(position));
        f.setArguments(b);
        return f;
    }

    /**
     * Plays the top-down layout animation on the rows bound by the refresh that follows; it needs
     * adapter to be non-null.
     */
    public void animation() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Fetches the user list for the filter sheet and rebuilds the user spinner's adapter with the
     * placeholder followed by each user name.
     */
    public void callusername() {
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                try {
                    // A null body throws here, and the catch below only logs it, so the spinner
                    // keeps whatever adapter it had.
                    if (response.body().getStatus() == 1) {
                        usernames.clear();
                        usernames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            usernames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        // userList is appended to rather than replaced, so each opening of the
                        // sheet adds the fetched users again; the name lookup in the user spinner
                        // only needs one matching entry.
                        userList.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<>(context, R.layout.simple_spinner_item, usernames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        // usernameSpinner is assigned in the filter click handler just after this
                        // request is started; the response is handled after that handler returns,
                        // so it fills the current sheet's spinner.
                        usernameSpinner.setAdapter(dataAdapterOperator);
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }

    /**
     * Asks the export endpoint for a CSV of the report filtered by the current query fields, then
     * hands the returned file path to the system DownloadManager.
     */
    public void export_csv() {
        try {
            progressDialog.show();
            Myfunctions.getApi().exportpancouponreport(token, userId, statusCode, fromDateText, toDateText, referenceNo).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    progressDialog.dismiss();
                    // Clearing loading here means an export can also release the scroll listener's
                    // guard.
                    loading = false;
                }

                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");
                            // Creates a Reports folder at the root of external storage if it is
                            // absent.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File dir = new File(path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            File file = new File(dir.toString());
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            DownloadManager mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            // The CSV path from the response is appended to a fixed base address,
                            // and its last path segment becomes the saved file name.
                            Uri downloadUri = Uri.parse("https://reports.example" + response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 (API 28) the file is saved to the public Downloads
                            // folder; on older versions it goes to a top-level Reports folder.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {

                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());

                            } else {

                                request.setDestinationInExternalPublicDir("/Reports", downloadUri.getLastPathSegment());
                            }
                            mManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();


                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // A null body or a missing download service ends up here.
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }

                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
        }
    }

    /**
     * Loads page currentPage with the current query fields. On success it replaces the list when
     * the server reports page 1 and appends otherwise.
     */
    public void init() {
        progressDialog.show();
        loading = true;
        Myfunctions.getApi().pancouponreport(token, currentPage, userId, statusCode, fromDateText, toDateText, referenceNo).enqueue(new Callback<PancouponReport>() {
            @Override
            public void onFailure(Call<PancouponReport> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                loading = false;
                // Undoes the scroll listener's advance so the same page is requested again. For
                // example, if scrolling moved currentPage to 3 and loadThreshold to 30, a failure
                // returns them to 2 and 20.
                if (currentPage > 1) {
                    currentPage--;
                    loadThreshold = loadThreshold - 10;
                }
            }

            @Override
            public void onResponse(Call<PancouponReport> call, Response<PancouponReport> response) {
                // Same rollback for an empty body on a later page; getStatus() below then throws
                // on the null body, and the catch shows the error toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    loadThreshold = loadThreshold - 10;
                }
                loading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page number and page total replace the local values, so
                        // later scroll checks compare against what the server actually returned.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (coupons == null) {
                            coupons = new ArrayList<>();
                        }
                        // Only page 1 clears the list and refreshes the totals; later pages add
                        // their rows to the end.
                        if (currentPage == 1) {
                            coupons.clear();
                            success_amount.setText("₹ " + response.body().getSuccess_amount());
                            failed_amount.setText("₹ " + response.body().getFailed_amount());
                        }
                        coupons.addAll(response.body().getPancoupons());
                        // The adapter is null on the first load and after pull-to-refresh, so
                        // those loads build a new adapter and play the entry animation.
                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), coupons);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(coupons);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A status other than 1 is shown as an empty report with zero totals.
                        no_data.setVisibility(View.VISIBLE);
                        success_amount.setText("₹ " + "0");
                        failed_amount.setText("₹ " + "0");
                        mRecyclerView.setVisibility(View.GONE);
                        coupons.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // Builds the screen, binds views and installs the refresh, filter, export and paging
        // listeners, then starts the first load.
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is kept for toasts, resources and system services that outlive
        // this view.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflaters = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, rootView);
        // The progress dialog has to exist before init() calls show() on it.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // First load with empty query fields.
        init();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh clears every filter and paging value and reloads from page 1
                // with a fresh adapter.
                coupons.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                loadThreshold = 10;
                fromDateText = "";
                toDateText = "";
                referenceNo = "";
                statusCode = "";
                userId = "";
                swipeRefreshLayout.setRefreshing(false);
                init();

            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new filter sheet, so the staging fields are the only state
                // kept from the previous sheet.
                View sheetView = getLayoutInflater().inflate(R.layout.panreport_filter, null);
                final BottomSheetDialog bottomSheet = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                bottomSheet.setContentView(sheetView);
                bottomSheet.setCancelable(false);
                bottomSheet.setCanceledOnTouchOutside(false);
                bottomSheet.show();
                // Starts fetching user names while the sheet is being wired; the spinner fills
                // when the response arrives.
                callusername();
                reference_no = sheetView.findViewById(R.id.panref_no);
                Spinner statusSpinner = sheetView.findViewById(R.id.spinner_status);
                usernameSpinner = sheetView.findViewById(R.id.spinner_username);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);
                Button search = sheetView.findViewById(R.id.search);
                ImageView close = sheetView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();

                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar calendar = Calendar.getInstance();
                        // DatePicker's zero-based month matches Calendar.MONTH, so it is stored
                        // without adjustment.
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // The date is written as a four-digit year, two-digit month and
                                // two-digit day separated by hyphens, using US locale digits;
                                // Search sends this text as is.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        DatePickerDialog d = new DatePickerDialog(getActivity(), date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        d.show();

                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar calendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, monthOfYear);
                                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(calendar.getTime()));
                            }

                        };
                        DatePickerDialog d = new DatePickerDialog(getActivity(), date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        d.show();
                    }
                });
                // Status spinner elements
                List<String> categories = new ArrayList<String>();
                // The order here sets the spinner positions; "Select Status" at position 0 is the
                // initial selection.
                categories.add("Select Status");
                categories.add("Success");
                categories.add("Waiting");
                categories.add("Failed");
                categories.add("Pending");

                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, categories);

                // Drop down layout style
                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);

                // attaching data adapter to spinner
                statusSpinner.setAdapter(dataAdapter);
                statusSpinner.setPrompt("Select Status");
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps each label to the code sent to the server: Pending is "0", Failed
                        // "1", Success "2", Waiting "3", and the placeholder gives an empty
                        // string. The adapter decodes the same codes.
                        String status = parent.getItemAtPosition(position).toString();
                        if (status.equals("Success")) {
                            selectedStatusCode = "2";
                        } else if (status.equals("Select Status")) {
                            selectedStatusCode = "";
                        }
                        else if (status.equals("Pending")) {
                            selectedStatusCode = "0";
                        } else if (status.equals("Failed")) {
                            selectedStatusCode = "1";
                        } else if (status.equals("Waiting")) {
                            selectedStatusCode = "3";
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        statusFilterText = "";
                    }
                });
                usernameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The placeholder gives an empty id. Otherwise the loop keeps the id of
                        // the last user whose name matches, and if none matches, selectedUserId
                        // keeps its earlier value.
                        String username = parent.getItemAtPosition(position).toString();
                        if (username.equals("Select User")) {
                            selectedUserId = "";
                        } else {
                            for (int i = 0; i < userList.size(); i++) {
                                if (username.equals(userList.get(i).getUser_name())) {
                                    selectedUserId = userList.get(i).getUser_id();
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
                    public void onClick(View view) {
                        // Search is the only place the staged values and date texts become query
                        // values; it also resets paging and empties the list before reloading.
                        referenceNo = reference_no.getText().toString();
                        fromDateText = fromDate.getText().toString();
                        toDateText = toDate.getText().toString();
                        currentPage = 1;
                        loadThreshold = 10;
                        userId = selectedUserId;
                        statusCode = selectedStatusCode;
                        coupons.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        init();
                        bottomSheet.dismiss();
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
        // Loads the next page when scrolling nears the end of the rows loaded so far.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // One more than the count of items up to the last visible one. With loadThreshold
                // 10, the last visible index 9 gives 11, which is greater than 10, so page 2 is
                // requested and loadThreshold becomes 20.
                final int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 2;
                if (!loading && visibleItemCount > loadThreshold) {
                    {
                        loading = true;

                        // A further page is requested only while the server's total exceeds the
                        // current page.
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage += 1;
                            init();
                            // Moves the mark on by one step of 10, so the next page waits until
                            // the rows from this one are scrolled into view.
                            loadThreshold = loadThreshold + 10;
                        }
                    }


                }
            }
        });
        return rootView;
    }

    /**
     * Builds the full-screen wait dialog that the user cannot dismiss. It is shown during page
     * loads and exports, and any failure while building it is swallowed.
     */
    public void progress_alert() {
        try {

            LayoutInflater view = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View progressView = view.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(progressView);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }

    /**
     * Binds coupon rows to list items, showing name, reference, date, amount, requested coupon and
     * a coloured status label.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        List<PancouponReport.PancouponsBean> items = new ArrayList<>();
        Context context;

        public Pandapter(Context context, List<PancouponReport.PancouponsBean> items) {
            this.context = context;
            // The list is kept by reference, not copied, so changes to the fragment's coupons
            // appear after a notify call.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Swaps the backing list; the caller must call notifyDataSetChanged() afterwards.
         */
        public void setDataList(List<PancouponReport.PancouponsBean> data) {
            items = data;
        }

        @Override
        public void onBindViewHolder(@NonNull Pandapter.ViewHolder holder, final int position) {
            final PancouponReport.PancouponsBean allCouponsBean = items.get(position);
            holder.userName.setText(allCouponsBean.getUserName());
            holder.refNo.setText("Ref.No: " + allCouponsBean.getReferenceNo());
            holder.date.setText(Myfunctions.dateTimeto_date(allCouponsBean.getDateTime()));

            holder.amount.setText("₹ " + allCouponsBean.getCouponAmount());
            holder.requestedCoupon.setText(allCouponsBean.getRequestedCoupon());
            // The status text and colour are chosen from the recharge status code using the same
            // mapping as the status filter. Any other code leaves the status text empty.
            holder.status.setText("");
            if (allCouponsBean.getRechargeStatus().equals("0")) {
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                holder.status.setText("PENDING");
            }
            if (allCouponsBean.getRechargeStatus().equals("1")) {
                holder.status.setText("FAILED");
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (allCouponsBean.getRechargeStatus().equals("2")) {
                holder.status.setText("SUCCESS");
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if (allCouponsBean.getRechargeStatus().equals("3")) {
                holder.status.setText("WAITING");
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            }


        }

        /**
         * Inflates one list item and lets the ViewHolder look up its views once.
         */
        @NonNull
        @Override
        public Pandapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panreport_listitems, parent, false);
            return new ViewHolder(itemView);
        }

        /**
         * Caches the item's views so binding does not search the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView userName, refNo, date, amount,status,requestedCoupon;
            ImageView checkStatusIcon;

            public ViewHolder(View itemView) {
                super(itemView);
                userName = itemView.findViewById(R.id.userName);
                refNo = itemView.findViewById(R.id.refNo);
                date = itemView.findViewById(R.id.date);
                amount = itemView.findViewById(R.id.Amount);
                status = itemView.findViewById(R.id.pan_Status);
                requestedCoupon = itemView.findViewById(R.id.req_coupon);
                checkStatusIcon = itemView.findViewById(R.id.check_status);


            }
        }

    }

}
