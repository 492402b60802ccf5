/*
 * Shows a paged list of product orders fetched through a Retrofit API, along with success and
 * failed totals, a bottom-sheet filter and a CSV export handed to the system DownloadManager.
 * onCreateView binds the views, builds the shared progress dialog and layout manager, and reads
 * the token. It then wires the export and filter buttons, loads page 1 and installs the refresh
 * and scroll listeners. The filter fields (status, userId, mobileNo and the two dates) are shared
 * state that both the list request and the export request send. The filter sheet, swipe-to-refresh
 * and infinite scroll each reset or advance currentPage before calling callserviceList, and the
 * loading flag keeps scroll events from starting a second request while one is in flight.
 */
package valvovik.app.com.valvovik.ReportFragments.productreport;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.ProductOrderResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.PurchaseHistoryAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdinaryOrders extends Fragment {
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and cleared by the
     * binding's unbind, so they must not be touched before the view is created.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.success_amount)
    TextView success_amount;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    LinearLayoutManager layoutManager;
    /**
     * loading is true from the moment a list or export request is sent until its callback runs;
     * the scroll listener checks it so it does not request another page meanwhile.
     */
    PurchaseHistoryAdapter adapter;boolean loading;
    /**
     * currentPage is the page last asked for and is then overwritten by the page number the server
     * returns; totalPages stays null until the first successful list response.
     */
    Integer currentPage = 1, totalPages;
    /**
     * pageSize is the item count the list should hold once the current page arrives, growing by 10
     * per page. For example, after page 1 it is 10; when the last visible position reaches 9 (9 +
     * 2 > 10), page 2 is requested and pageSize becomes 20.
     */
    int pageSize = 10;
    Dialog progressDialog;
    /**
     * The adapter keeps a reference to this same list, so changes made here show up after a
     * notifyDataSetChanged call.
     */
    ArrayList<ProductOrderResponse.OrdersBean> orders = new ArrayList<>();
    /**
     * An empty string in any filter field means no filter for that field; every list and export
     * request sends all five.
     */
    String token, status = "", userId = "", mobileNo = "", fromDateFilter = "", toDateFilter = "";
    Spinner operatorSpinner, userSpinner;
    EditText mobileNoInput;
    private ArrayAdapter<String> dataAdapterOperator;
    private EditText fromDate, toDate;
    /**
     * users keeps the full user records for id lookups. userNames holds only the spinner labels,
     * with a "Select User" placeholder first, so a spinner pick is matched back to a user by name
     * rather than by position.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<String>();

    /**
     * Asks the server for a CSV of the orders under the current filters and page. On status 1 it
     * enqueues a DownloadManager request for the returned path; any other status shows the server
     * message. On a network failure it only closes the progress dialog and clears loading.
     */
    private void callcsv() {

        try {
            progressDialog.show();
            loading = true;
            Call<MoneyTransferReportResponse> call = Myfunctions.getApi().exportproductorder(token,currentPage,1,mobileNo,status,userId,fromDateFilter,toDateFilter);
            call.enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                  progressDialog.dismiss();
                loading = false;
                }

                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        // If the body is null, this line throws; the catch below then shows the
                        // download error toast.
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");



                            // The folder is created on external storage before a download can
                            // target it on older Android versions.
                            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            // The server returns only a path, which is joined to a fixed host; the
                            // last segment of the resulting URI becomes the saved file name.
                            Uri uri = Uri.parse("https://reports.example" + response.body().getCsv_url());

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                // Above API 28 the file goes to the public Downloads directory; on
                                // older versions it goes to the folder created above.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,uri.getLastPathSegment());
                                }else {
                                    request.setDestinationInExternalPublicDir("/Kansas",uri.getLastPathSegment());
                                }
                            downloadManager.enqueue(request);
                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(getActivity(), "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }
    /**
     * Loads currentPage of the order list under the current filters. Page 1 replaces the list and
     * the totals, while later pages are appended. A failed or empty response undoes the page
     * advance made by the scroll listener.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            loading = true;
            Call<ProductOrderResponse> call = Myfunctions.getApi().orders_list(token,currentPage,1,mobileNo,status,userId,fromDateFilter,toDateFilter);
            call.enqueue(new Callback<ProductOrderResponse>() {

                @Override
                public void onFailure(Call<ProductOrderResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    // This rollback lets the next scroll retry the same page. For example, if the
                    // request for page 2 fails, currentPage goes back from 2 to 1 and pageSize
                    // from 20 to 10.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                }

                @Override
                public void onResponse(Call<ProductOrderResponse> call, Response<ProductOrderResponse> response) {
                    // The same rollback applies when the body is null. The body access below then
                    // throws, and the catch shows the error toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {


                            if (response.body().getOrders() != null) {
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page numbers replace the local ones, so later
                                // scroll checks compare against what was actually returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                if (orders == null) {
                                    orders = new ArrayList<>();
                                }

                                // Page 1 means a new query (first load, refresh or filter), so the
                                // old rows are dropped. The totals are only set here, so later
                                // pages leave them unchanged.
                                if (currentPage == 1) {
                                    orders.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());

                                }
                                orders.addAll(response.body().getOrders());

                                Log.e("orddd size", String.valueOf(orders.size()));

                                // The adapter holds this same orders list, so later pages only
                                // need notifyDataSetChanged. The entry animation runs once, when
                                // the adapter is created for a new view.
                                if (adapter == null) {
                                    adapter = new PurchaseHistoryAdapter(getActivity(), orders,"ord");
                                    recycler_view.setAdapter(adapter);
                                    animation();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else if (response.body().getStatus() == 0) {

                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");

                            no_data.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            no_data.setText(response.body().getMsg());

                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(getActivity(), "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }
    /**
     * Loads the user list for the filter sheet's user spinner. It rebuilds the spinner labels with
     * the placeholder first and appends the records to users for id lookups. Status -1 clears the
     * stored token and sends the user to LoginActivity.
     */
    private void callusername() {


        progressDialog.show();
        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        // The labels are cleared before refilling, so reopening the sheet does not
                        // repeat names in the spinner.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        users.addAll(response.body().getGetuserdetails());

                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(),
                                R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {

                        try {
                            // Emptying the stored token before opening the login screen means
                            // later reads of "token" return an empty value. The flags clear the
                            // existing task so the user cannot navigate back into it.
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception ignored) {
                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();


                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }


    /**
     * categoryId is stored as a String under "Category_id".
     */
    public static OrdinaryOrders newInstance(int categoryId, String title) {
        OrdinaryOrders f = new OrdinaryOrders();
        Bundle b = new Bundle();
        b.putString("Category_id", String.valueOf(categoryId));

        f.setArguments(b);
        return f;
    }

    /**
     * Installs two listeners. Pull-to-refresh drops every filter and reloads page 1. The scroll
     * listener asks for the next page when the list nears its loaded end.
     */
    private void scrollFunction() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                pageSize = 10;
                mobileNo = "";
                fromDateFilter = "";
                toDateFilter = "";
                status = "";
                userId = "";
                // The refresh spinner is hidden at once, because progressDialog shows the progress
                // of the reload instead.
                swipeRefreshLayout.setRefreshing(false);
                callserviceList();

            }
        });


        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int last_seen_position = layoutManager.findLastVisibleItemPosition();

                Log.e("last_seen_position", last_seen_position + "  " + pageSize);

                if (!loading) {
                    // The threshold fires when the last visible position comes within two of
                    // pageSize. For example, with pageSize 10, position 8 gives 10, which does not
                    // trigger; position 9 gives 11, which does.
                    if (last_seen_position + 2 > pageSize) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);
                        // loading is set before the page check. Once the last page is reached it
                        // stays true, so further scrolling sends nothing until a refresh or a
                        // filter run goes through callserviceList.
                        loading = true;
                        if (recyclerView != null && totalPages > currentPage) {

                            currentPage = currentPage + 1;
                            Log.e("pagenumber", currentPage + "  " + pageSize);
                            callserviceList();
                            // pageSize grows right after the request is enqueued. The callback
                            // runs later, so its rollback always sees the raised value and lowers
                            // it back by 10.
                            pageSize = pageSize + 10;
                        }
                    }
                }


            }
        });

    }

    /**
     * Sets the top-to-bottom layout animation on the list and schedules it, so the current rows
     * animate in on the next layout pass.
     */
    public void animation() {
        LayoutAnimationController Controller = AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(Controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ordinary_orders, container, false);
        // setRetainInstance keeps the filters across configuration changes. The kept instance gets
        // a new view here, so its list is loaded again from page 1 into a new adapter.
        setRetainInstance(true);
        adapter = null;
        currentPage = 1;
        pageSize = 10;
        ButterKnife.bind(this, view);
        // The progress dialog must exist before any request shows it, and callserviceList runs at
        // the end of this method.
        progress_alert();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The token is read once per view creation, and every request made from this view sends
        // it.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });


        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new sheet and reloads the user list, so the spinner and
                // text fields start out empty every time.
                View sheetView = inflater.inflate(R.layout.product_filter_alert, null);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(sheetView);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                callusername();
                RadioGroup radio_group = sheetView.findViewById(R.id.radio_group);
                RadioButton auto_book = sheetView.findViewById(R.id.auto_book);
                RadioButton phone_book = sheetView.findViewById(R.id.phone_book);
                mobileNoInput = sheetView.findViewById(R.id.etMobileNo);
                userSpinner = sheetView.findViewById(R.id.spinner_username);
                fromDate = sheetView.findViewById(R.id.from_date);
                toDate = sheetView.findViewById(R.id.to_date);

                Button go = (Button) sheetView.findViewById(R.id.go);

                Spinner spinner_type = (Spinner) sheetView.findViewById(R.id.spinner_recharge_type);
                Spinner spinner_status = (Spinner) sheetView.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner) sheetView.findViewById(R.id.spinner_operator);
                ImageView close = (ImageView) sheetView.findViewById(R.id.close);

                // The status and user spinners write the shared filter fields as soon as a choice
                // is made, so Close restores the values held when the sheet opened. The text and
                // date filters are copied only on Go, so they need no restoring.
                final String openStatus = status, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        status = openStatus;
                        userId = openUserId;
                        dialog.dismiss();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today's date. The chosen date is written as a
                        // four-digit year, month and day joined by hyphens, and Locale.US keeps
                        // the digits ASCII on any device locale.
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
                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The to-date picker behaves like the from-date picker above, but writes
                        // into the toDate field instead.
                        final Calendar myCalendars = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener datess = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendars.set(Calendar.YEAR, year);
                                myCalendars.set(Calendar.MONTH, monthOfYear);
                                myCalendars.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                toDate.setText(sdf.format(myCalendars.getTime()));
                            }
                        };
                        new DatePickerDialog(getActivity(), datess, myCalendars
                                .get(Calendar.YEAR), myCalendars.get(Calendar.MONTH),
                                myCalendars.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });


                // These labels must match the strings checked in the listener below. The listener
                // maps each status label to a code from "0" to "5", and the placeholder to an
                // empty filter.
                ArrayList<String> listItems = new ArrayList<String>();
                listItems.add("Select Status");
                listItems.add("Open");
                listItems.add("Under Process");
                listItems.add("In Transient");
                listItems.add("Completed");
                listItems.add("Closed");
                listItems.add("Cancelled");
                ArrayAdapter<String> dataAdapterTitle = new ArrayAdapter<String>(
                        getActivity(), R.layout.simple_spinner_item,
                        listItems);
                dataAdapterTitle.setDropDownViewResource(R.layout.spinner_row_item);
                spinner_status.setAdapter(dataAdapterTitle);
                spinner_status.setPrompt("Select Mobile Sub type");
                spinner_status.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            // The match is on label text, so renaming a label here without
                            // changing the matching check leaves status unchanged when that label
                            // is picked.
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String sel_item = parent.getItemAtPosition(position).toString();
                                if (sel_item.equals("Open")) {
                                    status = "0";
                                } else if (sel_item.equals("Select Status")) {
                                    status = "";
                                } else if (sel_item.equals("Under Process")) {
                                    status = "1";
                                }
                                else if (sel_item.equals("In Transient")) {
                                    status = "2";
                                }else if (sel_item.equals("Completed")) {
                                    status = "3";
                                }
                                else if (sel_item.equals("Closed")) {
                                    status = "4";
                                }else if (sel_item.equals("Cancelled")) {
                                    status = "5";
                                }
                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                                Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                            }
                        });


                userSpinner.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            // The placeholder clears the user filter. Any other name is looked up
                            // in users with no early exit, so with duplicate names the last
                            // match's id wins, and a name with no match leaves userId unchanged.
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String sel_item = parent.getItemAtPosition(position).toString();
                                if (sel_item.equals("Select User")) {
                                    userId = "";
                                } else {
                                    for (int i = 0; i < users.size(); i++) {
                                        if (sel_item.equals(users.get(i).getUser_name()))
                                            userId = users.get(i).getUser_id();
                                    }
                                }
                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }

                        });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only the text and date fields are copied here, because status and userId
                        // were already set by the spinners. The query then restarts from page 1
                        // with pageSize back at 10.
                        mobileNo = mobileNoInput.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                       currentPage =1;
                       pageSize = 10;
                        callserviceList();
                        dialog.dismiss();
                    }
                });

            }
        });
        // The first page loads before the scroll listener is attached. loading is already true by
        // then, so early scroll events do not request page 2.
        callserviceList();
        scrollFunction();

        return view;
    }

    /**
     * Builds the single non-cancelable dialog that every request in this fragment shows and
     * dismisses. It must run before the first request.
     */
    public void progress_alert() {
        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View progress_view = inflater2.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(progress_view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
