/*
 * Shows a paged, filterable list of report rows from a remote API, with success and failed totals,
 * and can export the same query as a CSV that DownloadManager downloads. onCreateView binds the
 * views and builds the shared progress dialog before any request, because every call method shows
 * that dialog. It then loads page 1 and wires the export button, pull-to-refresh, the filter
 * bottom sheet and the scroll listener. The query lives in fields shared by the list and export
 * requests, so an export always uses the filters and page currently in effect. Scrolling raises
 * currentPage and appends each new page to reportItems, with isLoading and loadThreshold deciding
 * when the next request fires.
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
import valvovik.app.com.valvovik.Response.EbListResponse;
import valvovik.app.com.valvovik.Response.FastagBankResponse;
import valvovik.app.com.valvovik.Response.FastagReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.FastagAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose fields hold the whole query and paging state; the network callbacks, spinner
 * listeners and scroll listener all read and write these fields directly on the main thread.
 */
public class FastagReport extends Fragment {
    /**
     * Application context taken in onCreateView, used for toasts, system services and the intents
     * that open LoginActivity.
     */
    Context context;
    LinearLayoutManager layoutManager;
    View rootView;
    /**
     * Read once in onCreateView and used by the bank and user list calls; the list, export and
     * service calls read the token again from shared preferences.
     */
    String authToken;

    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;


    private ArrayAdapter<String> dataAdapterBank;
    /**
     * Despite its name, this field ends up holding the user spinner's adapter (set in
     * callusername); callservicenameList declares a local of the same name instead.
     */
    private ArrayAdapter<String> dataAdapterOperator;
    Spinner userSpinner, bankSpinner;
    private EditText fromDate;
    private EditText toDate;
    /**
     * True from the moment a list or export request starts until its callback runs; the scroll
     * listener requests nothing while it is set.
     */
    boolean isLoading;
    /**
     * One-based page index sent with both the list and export requests; after each successful list
     * response it is replaced by the page number the server reports.
     */
    Integer currentPage = 1;
    /**
     * Page count from the last successful list response; the scroll listener stops asking for
     * pages once currentPage reaches it.
     */
    Integer totalPages;
    String selectedStatusText;
    /**
     * Row count that the last visible position must pass before the next page is requested; it
     * starts at 10, rises by 10 for each page requested, and falls by 10 when a page request
     * fails.
     */
    int loadThreshold = 10;
    /**
     * All rows fetched so far across pages; the adapter is handed this same list, so clearing it
     * here empties the screen once the adapter is notified.
     */
    List<FastagReportResponse.FastagreportBean> reportItems = new ArrayList<>();
    FastagAdapter adapter;
    /**
     * Filter values sent with every list and export request; the empty string is their reset
     * value, set by pull-to-refresh and by the placeholder entries in the filter sheet.
     */
    String mobileNo = "";
    String statusCode = "";
    String fromDateText = "";
    String toDateText = "";
    String challanNo = "";
    EditText mobileNoInput, challanNoInput;
    Spinner serviceSpinner;
    final ArrayList<Operators.operators> operators = new ArrayList<>();
    ArrayList<String> serviceNames = new ArrayList<>();
    /**
     * Each name list holds a placeholder at index 0 followed by names in server order, so a
     * spinner position is one more than the index of the matching object; selection is resolved by
     * matching the name instead of the position.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<>();
    String selectedUserId = "", selectedBankId = "";
    ArrayList<String> bankNames = new ArrayList<>();
    ArrayList<FastagBankResponse.FastagBanklistBean> banks = new ArrayList<>();
    /**
     * Single modal dialog built by progress_alert; every request shows it and its callbacks
     * dismiss it, so overlapping requests share one dialog.
     */
    Dialog progressDialog;
    public static int pages;
    public static String str = "";
    SwipeRefreshLayout swipeRefresh;


    /**
     * Fetches the bank list for the filter sheet and rebuilds bankNames and banks from scratch, so
     * repeated opens of the sheet do not pile up entries.
     */
    private void callFastagBankService() {
        // The filter handler calls this before it looks up bankSpinner, but Retrofit delivers the
        // callback later on the main thread, so the spinner field is set by the time onResponse
        // uses it.
        progressDialog.show();

        Myfunctions.getApi().fastagbanklist(authToken).enqueue(new Callback<FastagBankResponse>() {
            @Override
            public void onResponse(Call<FastagBankResponse> call, Response<FastagBankResponse> response) {
                progressDialog.dismiss();

                // A response with no body makes getStatus throw; the exception lands in this catch
                // and is only printed, so the spinner keeps whatever adapter it had.
                try {
                    if (response.body().getStatus() == 1) {

                        // Both lists are cleared first and the placeholder goes in before the
                        // names, keeping names at index i+1 for the bank at index i.
                        bankNames.clear();
                        banks.clear();
                        bankNames.add("Select Bank");

                        for (int i = 0; i < response.body().getFastagBanklist().size(); i++) {
                            bankNames.add(response.body().getFastagBanklist().get(i).getBankName());
                        }

                        banks.addAll(response.body().getFastagBanklist());

                        // A new adapter is attached on each load, which puts the spinner back on
                        // the placeholder at position 0.
                        dataAdapterBank = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, bankNames);
                        dataAdapterBank.setDropDownViewResource(R.layout.spinner_row_item);
                        bankSpinner.setAdapter(dataAdapterBank);


                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();


                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

                }
            }

            @Override
            public void onFailure(Call<FastagBankResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });

    }

    /**
     * Requests a CSV export of the current query and, on status 1, has DownloadManager fetch the
     * file at the path the server returns, joined onto a fixed base URL.
     */
    private void callcsv() {
        try {
            progressDialog.show();

            Log.e("CurrentPageno", currentPage + "");
            String authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
            // Setting isLoading keeps the scroll listener from starting a page request while the
            // export is running.
            isLoading = true;

           Myfunctions.getApi().exportfastagreport(authToken, currentPage, challanNo, selectedBankId, statusCode, mobileNo, fromDateText, toDateText, selectedUserId).enqueue(new Callback<EbListResponse>() {
                @Override
                public void onFailure(Call<EbListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<EbListResponse> call, Response<EbListResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();

                    try {

                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");

                            // Makes sure the app's folder exists on external storage before a
                            // download is aimed at it; the result of mkdirs does not stop the
                            // download.
                            File folder = new File(Environment.getExternalStorageDirectory().getPath() + "/Lakeview/");

                            boolean success = true;
                            if (!folder.exists()) {
                                success = folder.mkdirs();
                            }
                            if (success) {
                                String strm = folder.toString();

                            } else {
                                String strm = folder.toString();

                            }
                            File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Lakeview/");

                            if (!direct.exists()) {
                                direct.mkdirs();
                            }
                            DownloadManager mManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns only a path, so the file name saved below is its
                            // last segment; a path ending in report.csv is saved as report.csv.
                            Uri downloadUri = Uri.parse("https://lakeview.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                          // SDK_INT above P means API 29 and later, where the file goes to the
                          // public Downloads folder; older versions save it into the app's own
                          // folder at the storage root.
                          if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                              request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                          }else {
                              request.setDestinationInExternalPublicDir("/Lakeview", downloadUri.getLastPathSegment());

                          }
                            // The system takes over the download from here and shows a
                            // notification while it runs and after it completes.
                            mManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        }
                    } catch(Exception e){
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e){
        }
    }
    /**
     * Loads page currentPage of the report with the current filters; page 1 replaces the list and
     * the totals, and later pages are appended.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            String authToken = Myfunctions.getSharedpreference(context, "token", "");
            isLoading = true;
            Myfunctions.getApi().fastagreport(authToken, currentPage, challanNo, selectedBankId, statusCode, mobileNo, fromDateText, toDateText, selectedUserId).enqueue(new Callback<FastagReportResponse>() {
                @Override
                public void onFailure(Call<FastagReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // The scroll listener has already raised the page and the threshold, so a
                    // failed page request undoes both; requesting page 3 raised the threshold to
                    // 30, and failure puts them back to page 2 and 20 so the next scroll retries
                    // page 3.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        loadThreshold -= 10;
                    }
                }

                @Override
                public void onResponse(Call<FastagReportResponse> call, Response<FastagReportResponse> response) {
                    // Same rollback when the server answers without a body; getStatus below then
                    // throws and the catch shows the failure toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        loadThreshold -= 10;
                    }
                    progressDialog.dismiss();
                    isLoading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getFastagreport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);


                                // The page number the server reports becomes the local counter, so
                                // paging follows the server even if it answers with a different
                                // page than requested.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (reportItems == null) {
                                    reportItems = new ArrayList<>();
                                }
                                // Only the first page clears earlier rows and updates the totals;
                                // later pages leave the totals as page 1 set them.
                                if (currentPage == 1) {
                                    reportItems.clear();
                                    success_amount.setText("₹ "+response.body().getSuccess_amount());
                                    failed_amount.setText("₹ "+response.body().getFailed_amount());

                                }
                                reportItems.addAll(response.body().getFastagreport());
                                // The adapter is built only after the first successful load and
                                // again after pull-to-refresh sets it to null; only then does the
                                // layout animation run, so filtering and paging refresh in place
                                // without it.
                                if (adapter == null) {
                                    adapter = new FastagAdapter(context, reportItems);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();

                                    adapter.setDataList(reportItems);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setDataList(reportItems);
                                    adapter.notifyDataSetChanged();

                                }

                            }

                        }

                        else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server's message in the empty-state view, zeroes
                            // both totals and empties the list so no rows from an earlier query
                            // remain.
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setText(response.body().getMsg());
                            progressDialog.dismiss();
                            reportItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }


                        } else if (response.body().getStatus() == -1) {
                            // Status -1 clears the stored token and opens LoginActivity with
                            // CLEAR_TASK and NEW_TASK, so the back stack holding this screen is
                            // dropped.
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception o) {
                            }


                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();

                    }
                }
            });
        } catch (Exception e){

        }
    }



    /**
     * Fetches the operator list with fixed arguments and adds the names to serviceNames behind a
     * "Select Service" placeholder, then fills serviceSpinner from it.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String authToken = Myfunctions.getSharedpreference(context, "token", "");
            Myfunctions.getApi().operatorsMobile(authToken, "3", "").enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null) {


                                serviceNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);


                                operators.addAll(response.body().getOperators());


                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    serviceNames.add(response.body().getOperators().get(i).getName());

                                }

                                // This local adapter hides the field of the same name, so the
                                // field keeps the user spinner's adapter.
                                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                                serviceSpinner.setAdapter(dataAdapterOperator);
                                serviceSpinner.setPrompt("Select service name");

                            }

                        }

                        else if (response.body().getStatus() == 0) {
                            // For status 0 only the message "Access Token Invalid", compared
                            // without case, clears the token and opens LoginActivity; any other
                            // status-0 message is ignored.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent mainIntent = new Intent(context, LoginActivity.class);
                                startActivity(mainIntent);

                            }

                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (Exception o) {
                            }


                        } else {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();


                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);

                    }
                }
            });
        } catch (Exception e) {

    }
    }

    /**
     * Fetches the user list for the filter sheet with the same rebuild pattern as the bank list:
     * clear both lists, add the "Select User" placeholder, append the names, attach a new adapter.
     */
    private void callusername() {

        progressDialog.show();
        Myfunctions.getApi().getuserlist(authToken).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        users.clear();
                        userNames.clear();
                        userNames.add("Select User");

                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());

                        }

                        users.addAll(response.body().getGetuserdetails());

                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);


                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        // On status -1 the token is cleared and login opened, and the server's
                        // message is still shown as a toast afterwards.
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent.addFlags(intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_CLEAR_TOP | intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception o) {
                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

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
     * Puts only Category_id into the arguments, as a string under the key "Category_id";
     * Category_name is not stored.
     */
    public static FastagReport newInstance(int Category_id, String Category_name) {
        FastagReport categoryFragment = new FastagReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(Category_id));
        categoryFragment.setArguments(args);
        return categoryFragment;
    }

    /**
     * Attaches the top-to-bottom layout animation and schedules it for the next layout pass; it
     * needs adapter to be set, which is why it runs only right after the adapter is created.
     */
    public void animation() {
        final LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Setup order matters: ButterKnife binds the views, progress_alert builds the dialog, and the
     * layout manager is attached before the first request and before the scroll listener reads it.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = getActivity().getApplicationContext();

        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.chatSwipeRefreshLayout);


        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        // The first page is requested with every filter empty, before any listener is attached.
        callserviceList();
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callcsv();
            }
        });


        // Pull-to-refresh drops every filter and the adapter itself, so the next load starts at
        // page 1 with a new adapter and plays the layout animation again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reportItems.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                loadThreshold = 10;
                selectedStatusText = "";
                statusCode = "";
                fromDateText = "";
                toDateText = "";
                challanNo = "";
                mobileNo = "";
                selectedUserId = "";
                selectedBankId = "";
                // The swipe spinner is stopped at once; the progress dialog shows the load
                // instead.
                swipeRefresh.setRefreshing(false);

                callserviceList();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each opening inflates a new sheet with fresh inputs and spinners, so
                        // text typed into an earlier sheet is not carried over.
                        View sheetView = inflater.inflate(R.layout.fastag_filter, null);
                        // The spinner listeners below write statusCode, selectedBankId and
                        // selectedUserId as soon as an item is selected, including the placeholder
                        // a spinner starts on, so these copies let the close button restore the
                        // values in force before the sheet opened.
                        final String prevStatusCode = statusCode;
                        final String prevBankId = selectedBankId;
                        final String prevUserId = selectedUserId;
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                        mBottomSheetDialog.setContentView(sheetView);
                        // Set dismissable false
                        mBottomSheetDialog.setCancelable(false);
                        mBottomSheetDialog.setCanceledOnTouchOutside(false);
                        mBottomSheetDialog.show();
                        // Bank and user lists are fetched on every opening; both show the same
                        // progress dialog, and whichever answers first dismisses it.
                        callFastagBankService();
                        callusername();
                        challanNoInput = sheetView.findViewById(R.id.challan_no);
                        mobileNoInput = sheetView.findViewById(R.id.etMobileNo);
                        bankSpinner = (Spinner) sheetView.findViewById(R.id.spinner_bank);
                        userSpinner = (Spinner) sheetView.findViewById(R.id.spinner_username);
                        fromDate = sheetView.findViewById(R.id.from_date);
                        Button go = (Button) sheetView.findViewById(R.id.go);
                        toDate = sheetView.findViewById(R.id.to_date);
                        Spinner statusSpinner = (Spinner) sheetView.findViewById(R.id.spinner_status);
                        ImageView cancel = (ImageView) sheetView.findViewById(R.id.close);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                statusCode = prevStatusCode;
                                selectedBankId = prevBankId;
                                selectedUserId = prevUserId;
                                mBottomSheetDialog.dismiss();
                            }
                        });

                        fromDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker opens on today's date; the chosen date is written as
                                // yyyy-MM-dd with Locale.US so the digits stay ASCII on any device
                                // locale, and it reaches the query only when Go is pressed.
                                final Calendar c = Calendar.getInstance();
                                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // monthOfYear is zero-based like Calendar.MONTH, so month
                                        // index 2 with day 5 is formatted as MM "03" and dd "05".
                                        c.set(Calendar.YEAR, year);
                                        c.set(Calendar.MONTH, monthOfYear);
                                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                        fromDate.setText(sdf.format(c.getTime()));
                                    }
                                };

                                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c
                                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                        c.get(Calendar.DAY_OF_MONTH));
                                datePickerDialog.show();

                            }
                        });
                        toDate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                final Calendar c = Calendar.getInstance();
                                DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        c.set(Calendar.YEAR, year);
                                        c.set(Calendar.MONTH, monthOfYear);
                                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                        String myFormat = "yyyy-MM-dd";
                                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                        toDate.setText(sdf.format(c.getTime()));


                                    }
                                };

                                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c
                                        .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                        c.get(Calendar.DAY_OF_MONTH));
                                datePickerDialog.show();

                            }
                        });

                        // The label order here differs from the codes assigned below, so the
                        // mapping goes by label text rather than position.
                        List<String> list = new ArrayList<String>();
                        list.add("Select Status");
                        list.add("Success");
                        list.add("Waiting");
                        list.add("Failed");
                        list.add("Pending");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        statusSpinner.setAdapter(dataAdapter);
                        statusSpinner.setPrompt("Select Status");

                        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Labels map to the codes sent to the server: Success to "2",
                                // Pending to "0", Failed to "1", Waiting to "3", and the
                                // placeholder to the empty string.
                                String selectedItemText = (String) parent.getItemAtPosition(position);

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
                                // Only selectedStatusText is cleared here; statusCode keeps its
                                // last value.
                                Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                                selectedStatusText = "";
                            }
                        });
                        userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String selectedItemText = (String) parent.getItemAtPosition(position);
                                if (selectedItemText.equals("Select User")) {
                                    selectedUserId = "";

                                } else {
                                    // The loop does not stop at a match, so if two users share a
                                    // name the last one wins; if no name matches, selectedUserId
                                    // keeps its previous value.
                                    for (int i = 0; i < users.size(); i++) {
                                        if (selectedItemText.equals(users.get(i).getUser_name())) {
                                            selectedUserId = users.get(i).getUser_id();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                selectedUserId = "";
                            }
                        });
                        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String selectedItemText = (String) parent.getItemAtPosition(position);
                                if (selectedItemText.equals("Select Bank")) {
                                    selectedBankId = "";
                                } else {

                                    // Same name lookup as for users: the last bank with a matching
                                    // name wins, and no match leaves selectedBankId unchanged.
                                    for (int i = 0; i < banks.size(); i++) {
                                        if (selectedItemText.equals(banks.get(i).getBankName())) {
                                            selectedBankId = banks.get(i).getId();
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                selectedBankId = "";
                            }
                        });
                        // Only Go copies the text fields into the query. Closing the sheet keeps
                        // the previous query, spinner selections included. The page and threshold
                        // go back to their starting values so scrolling pages from the beginning
                        // again.
                        go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Text fields are read only here, so typing in the sheet changes
                                // nothing until Go is pressed.
                                challanNo = challanNoInput.getText().toString();
                                mobileNo = mobileNoInput.getText().toString();
                                fromDateText = fromDate.getText().toString();
                                toDateText = toDate.getText().toString();
                                currentPage = 1;
                                loadThreshold = 10;
                                // Old rows are cleared and the adapter notified before the
                                // request, so the previous results disappear while the new query
                                // loads; the adapter is kept, so no animation plays.
                                reportItems.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                callserviceList();
                                mBottomSheetDialog.dismiss();
                            }
                        });
                    }
                });


                // Registered once per view; it drives paging by comparing the last visible row
                // with loadThreshold.
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged (RecyclerView recyclerView, int newState){
                            super.onScrollStateChanged(recyclerView, newState);

                        }

                        @Override
                        public void onScrolled (RecyclerView recyclerView,int dx, int dy){
                            super.onScrolled(recyclerView, dx, dy);
                            int lastPosition = layoutManager.findLastVisibleItemPosition();

                            // Load the next page once the list nears the end of what has been fetched
                            if (!isLoading && lastPosition + 2 > loadThreshold) {
                                isLoading = true;
                                // When no page is left, isLoading stays true until another request
                                // finishes, so later scroll events skip this block.
                                if (recyclerView != null && totalPages > currentPage) {
                                    currentPage = currentPage + 1;
                                    callserviceList();
                                    // The call is asynchronous, so this raise happens before its
                                    // callback runs, and a failed request finds the raised value
                                    // and takes it back down.
                                    loadThreshold += 10;


                                }
                            }


                        }

                    });
        return rootView;
    }

    /**
     * Builds the shared progress dialog; it cannot be cancelled by back or by touching outside, so
     * only the request callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


}
