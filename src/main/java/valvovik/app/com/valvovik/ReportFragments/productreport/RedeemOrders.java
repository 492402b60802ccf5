/*
 * Shows a paged list of product orders from the API, with success and failed totals, a
 * bottom-sheet filter, a CSV export handed to the system DownloadManager, and approve or reject
 * actions on each order. The filter fields (status, user id, mobile, from and to dates) are
 * fragment fields read by both the list call and the export call, so both send the same filter
 * set. currentPage, pageSize, totalPages and isLoading together drive infinite scroll: the scroll
 * listener advances currentPage and calls callserviceList, which replaces the list on page 1 and
 * appends on later pages. The inner adapter binds each order row and, after an approve or reject
 * succeeds, resets paging to page 1 and reloads through the same list call.
 */
package valvovik.app.com.valvovik.ReportFragments.productreport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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

import valvovik.app.com.valvovik.Activity.ProductViewPurchaseorder;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Response.PaymentRequestResponse;
import valvovik.app.com.valvovik.Response.ProductOrderResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemOrders extends Fragment {
    LinearLayoutManager layoutManager;
    /**
     * Total page count from the last successful list response; null until one arrives, then
     * compared with currentPage to decide whether another page exists.
     */
    Integer totalPages;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.failed_amount)
    TextView failed_amount;
    @BindView(R.id.success_amount)
    TextView success_amount;
    /**
     * True while a list or export request is in flight; the scroll listener checks it so repeated
     * scroll events do not start a second page request.
     */
    boolean isLoading;
    PurchaseHistoryAdapter adapter;
    /**
     * Non-cancelable overlay built in progress_alert and also handed to the adapter, so status
     * changes show the same overlay.
     */
    Dialog progressDialog;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    String token;
    /**
     * 1-based page number sent to the list and export calls; replaced by the server's page number
     * on success and stepped back by one when a later page fails.
     */
    Integer currentPage = 1;
    /**
     * Never sent to the API: a running row-count threshold that grows by 10 for each requested
     * page and that the scroll listener compares with the last visible position.
     */
    int pageSize = 10;
    ArrayList<ProductOrderResponse.OrdersBean> orders = new ArrayList<>();
    EditText mobileNoInput;
    Spinner userSpinner;
    private EditText fromDate, toDate;
    Spinner operatorSpinner;
    /**
     * An empty string means no filter for that field, and each value is sent as-is to both the
     * list and export calls. statusFilter holds a code "0" to "5" from the status spinner, and
     * userIdFilter holds a user id looked up by name.
     */
    String statusFilter = "", userIdFilter = "", mobileFilter = "", fromDateText = "", toDateText = "";
    /**
     * Full user records from the user-list call, used only to map a selected name back to its id;
     * entries are added on each successful response without clearing the list first.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Spinner labels: a "Select User" placeholder at index 0 followed by one name per user,
     * rebuilt on each successful user-list response.
     */
    ArrayList<String> userNames = new ArrayList<String>();

    /**
     * Asks the server to build a CSV for the current filters and page, then joins the returned
     * relative path to the fixed host and queues it with DownloadManager. A network failure only
     * dismisses the dialog. A non-1 status shows the server message, and an exception while
     * handling the response shows a generic toast.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            isLoading = true;
            Myfunctions.getApi().exportproductorder(token, currentPage, 2, mobileFilter, statusFilter, userIdFilter, fromDateText, toDateText).enqueue(new Callback<MoneyTransferReportResponse>() {
                @Override
                public void onFailure(Call<MoneyTransferReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<MoneyTransferReportResponse> call, Response<MoneyTransferReportResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");
                            // Creates the app folder on external storage before the download; that
                            // folder is used as the destination only on API 28 and below.
                            String path = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File storageDir = new File(path);
                            if (!storageDir.exists()) {
                                storageDir.mkdirs();
                            }
                            DownloadManager mgr = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                            // The response carries a path relative to the host. getLastPathSegment
                            // then supplies the saved file name, e.g. a path ending in /orders.csv
                            // is saved as orders.csv.
                            Uri downloadUri = Uri.parse("https://shop.example" + response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(
                                    downloadUri);
                            request.setNotificationVisibility(
                                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above Android 9 (API 28) the file goes to the public Downloads
                            // directory; on API 28 and below it goes to the app folder created
                            // above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", downloadUri.getLastPathSegment());
                            }
                            // enqueue returns at once and the system performs the transfer, so the
                            // toast confirms only that the download was queued.
                            mgr.enqueue(request);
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
        } catch (Exception e) {

        }
    }

    /**
     * Loads one page of orders for the current filters. Page 1 replaces the rows and both totals,
     * and later pages append. On failure, or an empty body on a later page, the advance made by
     * the scroll listener is rolled back: currentPage drops by 1 and pageSize by 10, so the same
     * page can be requested again on the next scroll.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            isLoading = true;
            Myfunctions.getApi().orders_list(token, currentPage, 2, mobileFilter, statusFilter, userIdFilter, fromDateText, toDateText).enqueue(new Callback<ProductOrderResponse>() {
                @Override
                public void onFailure(Call<ProductOrderResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                }

                @Override
                public void onResponse(Call<ProductOrderResponse> call, Response<ProductOrderResponse> response) {
                    // When the body is missing, the getStatus call below throws; the catch then
                    // shows the load-failed toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize = pageSize - 10;
                    }
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOrders() != null) {
                                recycler_view.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page number replaces the local one, and totalPages
                                // sets the limit for further scroll loads.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                if (orders == null) {
                                    orders = new ArrayList<>();
                                }
                                // Totals are set only from page 1, so appended pages keep the
                                // totals from the first response.
                                if (currentPage == 1) {
                                    orders.clear();
                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());
                                }
                                // orders is the same list object the adapter holds, so adding to
                                // it and notifying refreshes the rows without building a new
                                // adapter.
                                orders.addAll(response.body().getOrders());
                                Log.e("redeem size", String.valueOf(orders.size()));
                                // The adapter is created on the first successful load of each
                                // view. That is the one time the entry animation plays; later
                                // loads just notify.
                                if (adapter == null) {
                                    adapter = new PurchaseHistoryAdapter(getActivity(), orders, "red", progressDialog);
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
                            progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(getActivity(), "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Fetches all users for the filter sheet's user spinner; runs each time the sheet opens, so
     * the spinner adapter is replaced with fresh names. Status -1 clears the stored token and
     * restarts at the login screen in a cleared task. Any other status only shows the server
     * message.
     */
    private void callusername() {
        progressDialog.show();
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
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
                        userNames.clear();
                        // Because index 0 is the placeholder, spinner position i corresponds to
                        // user i - 1; the selection listener matches by name instead of by
                        // position.
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {

                            userNames.add(((UserListResponse.getuserdetails) response.body().getGetuserdetails().get(i)).getUser_name());

                        }
                        users.addAll(response.body().getGetuserdetails());
                        // The adapter is built over the userNames field, so the names must be
                        // filled in before this point.
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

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
     * Factory that stores id, converted to a string, under the "Category_id" argument key.
     */
    public static RedeemOrders newInstance(int id, String title) {
        RedeemOrders fragmentFirst = new RedeemOrders();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(id));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    /**
     * Wires pull-to-refresh and infinite scroll. It must run after layoutManager and recycler_view
     * are set up, because the scroll listener reads layoutManager.
     */
    private void scrollFunction() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops every filter and restarts at page 1, so it shows the unfiltered
                // list.
                currentPage = 1;
                pageSize = 10;
                mobileFilter = "";
                fromDateText = "";
                toDateText = "";
                statusFilter = "";
                userIdFilter = "";
                // The swipe indicator stops at once; the progress dialog shown by callserviceList
                // marks the load instead.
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
                // pageSize equals the row count expected once every requested page arrives. A load
                // triggers when the last of those rows becomes visible: with 10 rows (pageSize
                // 10), position 8 gives 8 + 2 = 10, not above 10, and position 9 gives 11, which
                // triggers.
                if (!isLoading && last_seen_position + 2 > pageSize) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);
                    // Set before the page check so further scroll events that arrive before the
                    // request starts cannot request the same page twice.
                    isLoading = true;
                    if (null != recyclerView && (totalPages > currentPage)) {
                        currentPage = currentPage + 1;
                        Log.e("pagenumber", currentPage + "  " + pageSize);
                        callserviceList();
                        // pageSize is raised after the call is queued. Retrofit delivers callbacks
                        // later on the main thread, so a rollback on failure sees the raised value
                        // and undoes it.
                        pageSize = pageSize + 10;

                    }
                }
            }

        });
    }

    /**
     * Attaches the top-to-bottom layout animation and schedules it, so the rows laid out next
     * animate in; adapter must already be non-null.
     */
    public void animation() {
        recycler_view.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down));
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Order matters here: ButterKnife.bind comes before any use of the bound views, progress_alert
     * comes before callserviceList shows the dialog, and the token is read before the first
     * request sends it.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.ordinary_orders, container, false);
        // The fragment instance survives configuration changes, so the filters persist with it.
        // The views are inflated and bound again, and the list is loaded again from page 1 into a
        // new adapter.
        setRetainInstance(true);
        adapter = null;
        currentPage = 1;
        pageSize = 10;
        // Binding must come before the RecyclerView setup below, which uses the bound views.
        ButterKnife.bind(this, fragmentView);
        progress_alert();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Read once per view creation; every request in this fragment and its adapter sends this
        // value.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export sends the same filter fields and the same currentPage as the list, so
                // after scrolling it reflects the last loaded page.
                callcsv();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new sheet and new views are inflated on every tap, and the fields
                // mobileNoInput, userSpinner, fromDate, toDate and operatorSpinner are repointed
                // at this sheet's views.
                View dialogView = inflater.inflate(R.layout.product_filter_alert, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(dialogView);
                // The sheet can be left only through the close icon or Go, and each of them sets
                // the filter fields.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                // The user list is requested after the sheet is shown, so the user spinner starts
                // empty and fills when the response arrives.
                callusername();

                RadioGroup radioGroup = (RadioGroup) dialogView.findViewById(R.id.radio_group);
                final RadioButton auto_book = (RadioButton) dialogView.findViewById(R.id.auto_book);
                final RadioButton phone_book = (RadioButton) dialogView.findViewById(R.id.phone_book);
                mobileNoInput = (EditText) dialogView.findViewById(R.id.etMobileNo);
                userSpinner = (Spinner) dialogView.findViewById(R.id.spinner_username);
                fromDate = (EditText) dialogView.findViewById(R.id.from_date);
                toDate = (EditText) dialogView.findViewById(R.id.to_date);
                Button go = (Button) dialogView.findViewById(R.id.go);
                Spinner rechargetypespinner = (Spinner) dialogView.findViewById(R.id.spinner_recharge_type);
                Spinner statusSpinner = (Spinner) dialogView.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner) dialogView.findViewById(R.id.spinner_operator);
                ImageView close = dialogView.findViewById(R.id.close);
                // Snapshot of the spinner-driven filters taken when the sheet opens. The spinners
                // overwrite the live fields as soon as they report a selection, so close puts
                // these values back.
                final String openStatusFilter = statusFilter, openUserIdFilter = userIdFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the spinner filters need restoring, because the mobile and date
                        // filters are copied from the inputs only on Go.
                        statusFilter = openStatusFilter;
                        userIdFilter = openUserIdFilter;
                        dialog.dismiss();
                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The picker opens on today's date each time, not on the date already in
                        // the field.
                        final Calendar myCalendar = Calendar.getInstance();

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                // monthOfYear is 0-based, as Calendar.MONTH expects, and Locale.US
                                // keeps the digits ASCII whatever the device locale, so the field
                                // always holds yyyy-MM-dd text.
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

                        // Mirrors the from-date picker but writes to toDate.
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

                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                    }
                });

                // The listener below matches these labels by text, so renaming one here needs the
                // same change there; after the placeholder, the order follows codes 0 to 5.
                ArrayList<String> rechargetypes = new ArrayList<String>();
                rechargetypes.add("Select Status");
                rechargetypes.add("Open");
                rechargetypes.add("Under Process");
                rechargetypes.add("In Transient");
                rechargetypes.add("Completed");
                rechargetypes.add("Closed");
                rechargetypes.add("Cancelled");

                ArrayAdapter<String> dataAdapterrechargetypes = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, rechargetypes);
                dataAdapterrechargetypes.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(dataAdapterrechargetypes);

                statusSpinner.setPrompt("Select Mobile Sub type");
                // A Spinner reports its initial selection once laid out. Each time the filter
                // sheet opens, position 0 ("Select Status") fires and the status filter resets to
                // none; closing the sheet without searching restores it.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        // Maps each label to the server's status code: Open 0, Under Process 1, In
                        // Transient 2, Completed 3, Closed 4, Cancelled 5, with the placeholder
                        // clearing the filter. onBindViewHolder decodes the same codes back into
                        // labels.
                        String itemValue = parent.getItemAtPosition(i).toString();

                        if (itemValue.equals("Open")) {
                            statusFilter = "0";
                        } else if (itemValue.equals("Select Status")) {
                            statusFilter = "";
                        } else if (itemValue.equals("Under Process")) {
                            statusFilter = "1";
                        } else if (itemValue.equals("In Transient")) {
                            statusFilter = "2";
                        } else if (itemValue.equals("Completed")) {
                            statusFilter = "3";
                        } else if (itemValue.equals("Closed")) {
                            statusFilter = "4";
                        } else if (itemValue.equals("Cancelled")) {
                            statusFilter = "5";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                    }
                });
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        String itemValue = parent.getItemAtPosition(i).toString();

                        // The placeholder clears the filter. A name is matched against every user
                        // without stopping, so if two users share a name, the id of the last match
                        // wins.
                        if (itemValue.equals("Select User")) {
                            userIdFilter = "";
                        } else {
                            for (int j = 0; j < users.size(); j++) {

                                if (itemValue.equals(users.get(j).getUser_name())) {
                                    userIdFilter = users.get(j).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Go copies the text inputs into the filter fields and reloads from page
                        // 1; an empty input becomes an empty filter.
                        mobileFilter = mobileNoInput.getText().toString();
                        fromDateText = fromDate.getText().toString();
                        toDateText = toDate.getText().toString();
                        currentPage = 1;
                        pageSize = 10;
                        callserviceList();
                        dialog.dismiss();
                    }
                });

            }
        });
        // The first load uses whatever filter values the instance still holds.
        callserviceList();
        scrollFunction();
        return fragmentView;
    }

    /**
     * Builds the shared progress dialog without showing it; it must exist before any request shows
     * it, and it cannot be dismissed by back or an outside touch.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Row adapter for orders. items is the fragment's own orders list, so the fragment changes it
     * and only notifies. As an inner class, it reads the fragment's token and paging fields and
     * calls callserviceList directly.
     */
    public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder> {
        ArrayList<ProductOrderResponse.OrdersBean> items = new ArrayList<>();
        Context context;
        /**
         * Chooses the amount format: "ord" shows rupees and any other value, such as the "red"
         * this fragment passes, shows points. It is also passed on to the detail screen.
         */
        String type;
        Dialog progressDialog;

        public PurchaseHistoryAdapter(Context context, ArrayList<ProductOrderResponse.OrdersBean> items, String type, Dialog progressDialog) {
            this.context = context;
            this.items = items;
            this.type = type;
            this.progressDialog = progressDialog;
        }

        /**
         * Sends an approve (status "1") or a reject (status "2") for one order, with the reject
         * reason as the third argument, empty for approve. On success it shows the server message
         * and reloads from page 1 so the row shows its new status. Status -1 logs out as in
         * callusername.
         */
        private void calldeleteservice(String order_id, final String status, String res_bean) {
            progressDialog.show();
            Myfunctions.getApi().orderapprove_reject(token, order_id, status, res_bean).enqueue(new Callback<PaymentRequestResponse>() {
                @Override
                public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }

                @Override
                public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Myfunctions.successalert(context, response.body().getMsg());
                            // Resetting to page 1 makes callserviceList replace the rows and
                            // totals instead of appending.
                            currentPage = 1;
                            pageSize = 10;

                            callserviceList();
                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(getActivity(), "token", "");
                                startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(getActivity(), "Could not confirm the status change", Toast.LENGTH_LONG).show();
                    }

                }
            });
        }

        /**
         * Asks for a reject reason in a single-line field. It sends only when a network is present
         * and the reason is non-empty, shows a toast for an empty reason, and closes the dialog in
         * every case.
         */
        private void rejshowDialog(final String order_id) {
            LinearLayout layout = new LinearLayout(getActivity());
            final EditText title = new EditText(getActivity());

            title.setHint("Please enter the reason");
            title.setSingleLine();
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(title);
            layout.setPadding(50, 20, 50, 0);
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("Reject Reason")
                    .setView(layout)
                    .setIcon(getResources().getDrawable(R.drawable.delete))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Myfunctions.isNetworkpresent(getActivity())) {
                                if (!title.getText().toString().equals("")) {
                                    calldeleteservice(order_id, "2", title.getText().toString());
                                } else {
                                    Toast.makeText(getActivity(), "Enter Reason to Reject", Toast.LENGTH_LONG).show();
                                }

                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            // Button colors are set after show(), because getButton returns the buttons only once
            // the dialog has been created.
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));

        }


        /**
         * Confirms an approve. With a network present it sends status "1" with an empty reason;
         * without one it closes and sends nothing.
         */
        private void showDialog(final String order_id) {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle("Approve")
                    .setIcon(context.getResources().getDrawable(R.drawable.greenmark))
                    .setMessage("Are you sure to change the status?")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            if (Myfunctions.isNetworkpresent(context)) {
                                calldeleteservice(order_id, "1", "");
                            }
                            dialog.dismiss();
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewholder, int position) {
            final ProductOrderResponse.OrdersBean item = items.get(position);
            // Commas are removed from the capitalized name before display.
            viewholder.nameText.setText(Myfunctions.capitalize(item.getName()).replace(",",""));
            // Any status code other than "0" to "5" leaves the status text empty.
            viewholder.statusText.setText("");
            if (item.getOrderStatus().equals("0")) {
                viewholder.statusText.setText("Open");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            } else if (item.getOrderStatus().equals("1")) {
                viewholder.statusText.setText("Under Process");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            } else if (item.getOrderStatus().equals("2")) {
                viewholder.statusText.setText("In Transient");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            } else if (item.getOrderStatus().equals("3")) {
                viewholder.statusText.setText("Completed");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else if (item.getOrderStatus().equals("4")) {
                viewholder.statusText.setText("Closed");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else if (item.getOrderStatus().equals("5")) {
                viewholder.statusText.setText("Cancelled");
                viewholder.statusText.setTextColor(context.getResources().getColor(R.color.colorRed));
            }

            viewholder.quantityText.setText("QTY : " + item.getTotalQty());
            // This fragment builds the adapter with "red", so here amounts show as points, e.g. a
            // total of 250 reads "250Pts".
            if (type.equals("ord")) {
                viewholder.amountText.setText("₹ " + item.getTotalAmount());
            } else {
                viewholder.amountText.setText(item.getTotalAmount() + "Pts");
            }
            viewholder.mobileText.setText(item.getMobile());
            viewholder.dateText.setText(item.getDateTime());


            // The approve and reject buttons appear only when the server's approve_cancel flag for
            // the order is "1".
            if (item.getApprove_cancel().equals("1")) {
                viewholder.acceptDeleteLayout.setVisibility(View.VISIBLE);
            } else {
                viewholder.acceptDeleteLayout.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind, so a recycled row acts on the order it
            // currently shows, captured in the final item.
            viewholder.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog(item.getOrder_id());
                }
            });

            viewholder.rejectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejshowDialog(item.getOrder_id());
                }
            });
            // A null commission type hides the text. Type 1 shows a red deduction and type 2 a
            // green addition, e.g. an amount of 15 with type 1 reads " ( - ₹15 )".
            if (item.getCommision_type() != null) {
                viewholder.commissionText.setVisibility(View.VISIBLE);
                if (item.getCommision_type().equals("1")) {
                    viewholder.commissionText.setText(" ( - ₹" + item.getCommision_amount() + " )");
                    viewholder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
                }
                if (item.getCommision_type().equals("2")) {
                    viewholder.commissionText.setText(" ( + ₹" + item.getCommision_amount() + " )");
                    viewholder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                }
            } else {
                viewholder.commissionText.setVisibility(View.GONE);
            }

            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens the order detail screen with the order id, cancel flag, status code
                    // and adapter type as extras.
                    context.startActivity(new Intent(context, ProductViewPurchaseorder.class).putExtra("order_id", item.getOrder_id()).putExtra("cancel", item.getCancel_flag()).putExtra("order_status", item.getOrderStatus()).putExtra("type", type));
                }
            });

        }


        @Override
        public PurchaseHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching, so the parent's layout params apply
            // and RecyclerView adds the view itself.
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_report_adapter, viewGroup, false);
            return new ViewHolder(layoutView);
        }

        /**
         * Each row view is looked up once when the holder is created, so binding does not search
         * the layout again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, commissionText, statusText, quantityText, amountText, mobileText, dateText;
            ImageView acceptButton, rejectButton;
            LinearLayout acceptDeleteLayout;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);
                nameText = itemLayoutView.findViewById(R.id.name);
                statusText = itemLayoutView.findViewById(R.id.status);
                quantityText = itemLayoutView.findViewById(R.id.quantity);
                amountText = itemLayoutView.findViewById(R.id.amount);
                mobileText = itemLayoutView.findViewById(R.id.mobile_no);
                dateText = itemLayoutView.findViewById(R.id.date);
                acceptButton = (ImageView) itemLayoutView.findViewById(R.id.accept);
                rejectButton = (ImageView) itemLayoutView.findViewById(R.id.cancel);
                commissionText = itemLayoutView.findViewById(R.id.tvCommisionBal);
                acceptDeleteLayout = itemLayoutView.findViewById(R.id.accept_delete);
            }
        }
    }
}
