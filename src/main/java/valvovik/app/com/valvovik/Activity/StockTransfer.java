/*
 * Shows the signed-in user's stock transfers as a paged list from the stocktransferlist API, with
 * a filter bottom sheet, pull-to-refresh, and per-row actions to collect a payment, reverse a
 * transfer or view its payment history. The filter sheet's listeners write plain string fields,
 * and callstateservice sends those fields with currentPage. Its callback fills stockTransfers,
 * which is the same list object the inner PaymentRequestAdapter draws from. Paging is shared
 * state: currentPage, totalPages, loadedCount and isLoading are read and written by both the
 * scroll listener and the request callbacks. Every full reload sets currentPage to 1 and
 * loadedCount to 10 before calling callstateservice. Each network call in this file shows the one
 * shared progressDialog, so progress_alert must run in onCreate before the first request.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Response.StockTransferResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit delivers enqueue callbacks on the Android main thread, so the listeners and response
 * handlers here take turns on the same fields without locking.
 */
public class StockTransfer extends MyBaseActivity {

    /**
     * Taken from each status 1 list response and left unset until the first one arrives. The
     * scroll listener compares it with currentPage to decide whether another page exists.
     */
    Integer totalPages;
    /**
     * Set while a list request is in flight and cleared in both callbacks, so scrolling cannot
     * start a second page request on top of the first.
     */
    boolean isLoading;
    /**
     * Rebuilt on every successful to-user list response and set on the to-user spinner of the
     * sheet that is open.
     */
    private ArrayAdapter<String> dataAdapterTouser;

    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout SwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.total_yet_to_pay)
    TextView total_yet_to_pay;

    @BindView(R.id.total_stock)
    TextView total_stock;

    /**
     * Created on the first status 1 response and kept after that. Later pages and reloads only
     * change stockTransfers and notify this adapter.
     */
    PaymentRequestAdapter paymentAdapter;
    private ArrayAdapter<String> dataAdapterOperator;


    //filter
    EditText fromDateInput;
    /**
     * The date inputs and both user spinners are looked up again each time the filter sheet opens,
     * so they refer to the latest sheet's views. They are unset until the sheet has been opened
     * once.
     */
    EditText toDateInput;

    Spinner fromUserSpinner;
    Spinner toUserSpinner;

    ArrayAdapter<String> paymentTypeAdapter;
    /**
     * One dialog shared by every request in this activity, including the row reversal call, and
     * built by progress_alert. It is not cancelable, so only the callbacks dismiss it.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    String token;
    /**
     * The filter values sent with each list request. An empty string leaves that filter unset.
     * Sheet listeners write them, and pull-to-refresh resets all of them to empty.
     */
    String statusFilter = "";
    String fromUserId = "";
    String toUserId = "";
    /**
     * Read once in onCreate and used for the from-user list request and the menu. Other checks in
     * this file read the "usertype" preference again instead of using this field.
     */
    String userType;
    String paymentTypeFilter = "";
    String fromDate = "";
    String toDate = "";
    String paymentModeFilter = "";
    String userId;
    /**
     * One-based page number. Scrolling increments it before a request, a status 1 reply overwrites
     * it with the server's page number, and a failed later page steps it back by one.
     */
    Integer currentPage = 1;
    /**
     * The number of rows the scroll listener assumes are loaded. It starts at 10 and changes in
     * steps of 10 per page, so it assumes the server returns ten rows a page.
     */
    int loadedCount = 10;
    /**
     * Index 0 is the prompt and maps to an empty filter. The type listener maps "Credit" to "1"
     * and "Debit" to "2".
     */
    String[] paymentTypes = {"Select Payment Type", "Credit", "Debit"};

    /**
     * The email lists fill the spinners after a prompt at index 0. The listeners turn a chosen
     * email back into a member by searching fromMembers or toMembers for a matching email, not by
     * position.
     */
    ArrayList<String> fromUserEmails = new ArrayList<>();
    ArrayList<String> toUserEmails = new ArrayList<>();
    /**
     * calluserlist and callTo_userlist append to these member lists with addAll and nothing here
     * clears them, so an email can appear in them more than once.
     */
    ArrayList<MembersTypeListResponse.memberslist> fromMembers = new ArrayList<>();
    ArrayList<MembersTypeListResponse.memberslist> toMembers = new ArrayList<>();

    /**
     * The adapter holds this same list object, so clear and addAll on it change what the
     * RecyclerView shows once the adapter is notified.
     */
    List<StockTransferResponse.StocktransferlistBean> stockTransfers = new ArrayList<>();

    /**
     * Loads the members under the chosen from-user, given as its id and usertype, into the to-user
     * spinner. The email list is rebuilt from scratch, with "Select To User" as the first entry,
     * and gets a new adapter.
     */
    private void callTo_userlist(String id, String type) {
        progressDialog.show();
        Myfunctions.getApi().listallmembers(token, id, type, "").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                try {
                    // A missing body throws a NullPointerException here. The catch below only
                    // prints it, so the spinner keeps whatever it showed before.
                    if (response.body().getStatus() == 1) {
                        toUserEmails.clear();
                        toUserEmails.add("Select To User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            toUserEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        toMembers.addAll(response.body().getMemberslist());

                        dataAdapterTouser = new ArrayAdapter<String>(StockTransfer.this, R.layout.simple_spinner_item, toUserEmails);
                        dataAdapterTouser.setDropDownViewResource(R.layout.spinner_row_item);
                        toUserSpinner.setAdapter(dataAdapterTouser);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Clearing the stored token before opening login means a later
                            // onCreate reads an empty token. The clear-task flags drop this screen
                            // from the back stack.
                            Myfunctions.setSharedpreference(StockTransfer.this, "token", "");
                            startActivity(new Intent(StockTransfer.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception exp) {
                        }
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                // On a network failure only the dialog is closed. No message is shown and the
                // spinner is left unchanged.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests page currentPage with every filter field and merges the reply into stockTransfers.
     * Callers reset currentPage and loadedCount first for a full reload. The scroll listener
     * instead increments currentPage before calling.
     */
    private void callstateservice() {

        progressDialog.show();
        isLoading = true;

        // For usertype "5", and only on page 1, a chosen from user is moved into toUserId and
        // fromUserId becomes the logged-in user's id. The swap rewrites the filter fields
        // themselves, so later pages send the swapped pair unchanged, and a page 1 reload keeps a
        // pair that is already swapped. This type has no to-user row in the filter sheet, so the
        // from choice is the only user it picks.
        if (Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "").equals("5")) {
            if (currentPage == 1) {
                if (!fromUserId.equals("") && !fromUserId.equals(userId)) {
                    toUserId = fromUserId;
                    fromUserId = Myfunctions.getSharedpreference(StockTransfer.this, "userid", "");
                }
            }
        }

        // The arguments go in this order: token, page, payment type, status, from date, to date,
        // from user, to user and payment mode. Empty strings are sent for filters that are unset.
        Myfunctions.getApi().stocktransferlist(token, currentPage, paymentTypeFilter, statusFilter, fromDate, toDate, fromUserId, toUserId, paymentModeFilter).enqueue(new Callback<StockTransferResponse>() {
            @Override
            public void onResponse(Call<StockTransferResponse> call, Response<StockTransferResponse> response) {

                progressDialog.dismiss();
                isLoading = false;
                try {
                    // Status 1 carries rows and 0 means nothing matched. Status -1 empties the
                    // stored token and opens login with the task cleared, so back does not return
                    // here. Any other status only shows the message. A missing body throws into the
                    // catch, which steps a next-page request back.
                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page number replaces the local one. The page=1 check below
                        // and the next scroll step both follow what the server reports, not what
                        // was requested.
                        totalPages = response.body().getTotalpages();
                        currentPage = response.body().getCurrentpageno();
                        if (stockTransfers == null) {
                            stockTransfers = new ArrayList<>();
                        }
                        // Only page 1 clears the list and refreshes the totals. For example,
                        // reloading after scrolling to page 3 replaces all 30 rows with the new
                        // first 10.
                        if (currentPage == 1) {
                            stockTransfers.clear();
                            // parseDouble throws on a null or non-numeric total. That lands in the
                            // catch, which skips adding rows and, because the body exists, does
                            // not step the page back.
                            total_stock.setText("Stock : \u20B9 " + Myfunctions.convert_money_view(Double.parseDouble(response.body().getTotal_stock())));
                            total_yet_to_pay.setText("YetToPay : \u20B9 " + Myfunctions.convert_money_view(Double.parseDouble(response.body().getTotal_yettopay())));

                        }
                        // Later pages are appended after the rows already loaded, which keeps
                        // positions in line with the loadedCount steps of ten.
                        stockTransfers.addAll(response.body().getStocktransferlist());

                        // The layout animation runs only when the adapter is first created. Later
                        // responses only notify it.
                        if (paymentAdapter == null) {
                            paymentAdapter = new PaymentRequestAdapter(StockTransfer.this, stockTransfers);
                            recycler_view.setAdapter(paymentAdapter);
                            animation();
                            paymentAdapter.notifyDataSetChanged();
                        } else {
                            paymentAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == 0) {

                        // Status 0 hides the list without clearing stockTransfers, and the totals
                        // are shown as zero.
                        no_data.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        total_stock.setText("Stock : \u20B9 0");
                        total_yet_to_pay.setText("YetToPay : \u20B9 0");
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(StockTransfer.this, "token", "");
                            startActivity(new Intent(StockTransfer.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception exp) {
                        }
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Only a later page with no body is rolled back. For example, currentPage 3
                    // with loadedCount 30 becomes 2 and 20, so the next scroll asks for page 3
                    // again.
                    if (response.body() == null && currentPage > 1) {
                        --currentPage;
                        loadedCount = loadedCount - 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<StockTransferResponse> call, Throwable t) {
                progressDialog.dismiss();
                isLoading = false;
                // This mirrors the rollback above for network failures. Page 1 is left alone,
                // because reloads set it explicitly.
                if (currentPage > 1) {
                    --currentPage;
                    loadedCount = loadedCount - 10;
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the members visible to the signed-in user, using their own id and type, into the
     * from-user spinner. It runs each time the filter sheet opens.
     */
    private void calluserlist() {

        progressDialog.show();
        Myfunctions.getApi().listallmembers(token, userId, userType, "").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        fromUserEmails.clear();
                        fromUserEmails.add("Select From User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            fromUserEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        fromMembers.addAll(response.body().getMemberslist());

                        dataAdapterOperator = new ArrayAdapter<String>(StockTransfer.this, R.layout.simple_spinner_item, fromUserEmails);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        fromUserSpinner.setAdapter(dataAdapterOperator);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(StockTransfer.this, "token", "");
                            startActivity(new Intent(StockTransfer.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception exp) {
                        }
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Registered once from onCreate. The listener reads layoutManager, so onCreate sets that up
     * first.
     */
    private void scrollFunction() {

        Log.e("CurrentPages", "" + currentPage + totalPages);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A new page is requested when the last visible row is within one row of
                // loadedCount. For example, with 10 rows loaded, position 9 gives 9 + 2 = 11 > 10,
                // which loads page 2.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + loadedCount);
                if (!isLoading && (last_seen_position + 2 > loadedCount)) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + loadedCount);
                    // isLoading is set before the page check. When no page is left it stays set
                    // until another callstateservice finishes, so later scrolls do not trigger
                    // loads.
                    isLoading = true;
                    // totalPages comes from a status 1 reply. The comparison unboxes it, so it
                    // relies on a page 1 response having already stored it.
                    if (totalPages > currentPage) {
                        ++currentPage;
                        Log.e("pagenumber", currentPage + "  " + loadedCount);
                        callstateservice();
                        // The count goes up after enqueueing. The callback runs later on the same
                        // thread, so a failure's minus 10 undoes exactly this plus 10.
                        loadedCount = loadedCount + 10;
                    }
                }
            }
        });
    }

    /**
     * Sets the top-to-bottom layout animation, notifies the adapter and schedules the animation,
     * so the first rows animate in. It needs paymentAdapter to exist, which its only caller
     * guarantees.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);

        recycler_view.setLayoutAnimation(controller);
        paymentAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Request code 21 is used both by the transfer request screen from the menu and by the payment
     * collection screen from a row, so a RESULT_OK from either reloads page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 21) {
            if (resultCode == RESULT_OK) {
                // call this to refresh your list
                currentPage = 1;
                loadedCount = 10;
                // Only the from-user filter is cleared here. Status, type, dates, payment mode and
                // toUserId keep their values for this reload.
                fromUserId = "";
                callstateservice();
            }
        }
    }

    /**
     * The order matters. Views are bound and progress_alert builds the dialog before
     * callstateservice shows it. layoutManager is set before scrollFunction uses it, and the token
     * and ids are read before the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();
        FloatingActionButton fabButton = (FloatingActionButton) findViewById(R.id.fab);

        layoutManager = new LinearLayoutManager(StockTransfer.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        token = Myfunctions.getSharedpreference(StockTransfer.this, "token", "");
        userId = Myfunctions.getSharedpreference(StockTransfer.this, "userid", "");
        userType = Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "");

        callstateservice();
        // The floating button is looked up and then hidden. Adding a transfer goes through the
        // menu's action_settings item instead.
        fabButton.setVisibility(View.GONE);

        // Pull-to-refresh clears every filter and the list, then reloads page 1. The swipe spinner
        // is stopped straight away, because the progress dialog shows the wait instead.
        SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadedCount = 10;
                statusFilter = "";
                fromUserId = "";
                toUserId = "";
                paymentTypeFilter = "";
                fromDate = "";
                toDate = "";
                paymentModeFilter = "";
                // Clearing and notifying before the request means no stale rows stay visible while
                // page 1 is loading.
                stockTransfers.clear();
                if (paymentAdapter != null) {
                    paymentAdapter.notifyDataSetChanged();
                }


                SwipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });

        scrollFunction();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // For usertype "2", the item at index 1 of the inflated menu is hidden.
        if (userType.equals("2")) {
            menu.getItem(1).setVisible(false);
        }
        return true;
    }

    /**
     * The filter item builds a new bottom sheet each time it is chosen. action_settings opens
     * StockTransferRequest with request code 21, so a successful return reloads the list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.filter) {


            // The sheet is inflated fresh each time, so its widgets start at their defaults. The
            // filter fields keep the values from earlier sheets until they are changed here or
            // cleared by refresh.
            View dialogview = View.inflate(StockTransfer.this, R.layout.stocktransfer_filter, null);
            // bottom sheet dialog holding the filter options
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(StockTransfer.this, R.style.bottomSheet);
            bottomSheetDialog.setContentView(dialogview);
            bottomSheetDialog.setCancelable(true);
            bottomSheetDialog.setCanceledOnTouchOutside(true);
            bottomSheetDialog.show();

            RadioGroup ben_type_radioGroup = dialogview.findViewById(R.id.ben_type_radioGroup);
            LinearLayout to_layout = dialogview.findViewById(R.id.to_layout);
            TextView dse_text_title = dialogview.findViewById(R.id.dse_text_title);
            fromDateInput = dialogview.findViewById(R.id.from_date);
            toDateInput = dialogview.findViewById(R.id.to_date);
            fromUserSpinner = dialogview.findViewById(R.id.spinner_from);
            toUserSpinner = dialogview.findViewById(R.id.spinner_to);

            RadioButton paidButton = dialogview.findViewById(R.id.paid);
            RadioButton yetToPayButton = dialogview.findViewById(R.id.yet_to_pay);
            RadioButton reversalButton = dialogview.findViewById(R.id.reversal);

            Spinner type = dialogview.findViewById(R.id.type);
            Spinner spinnerStatus = dialogview.findViewById(R.id.spinner_status);
            Button go = dialogview.findViewById(R.id.go);
            ImageView close = dialogview.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                }
            });

            paymentTypeAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, paymentTypes);
            paymentTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            type.setAdapter(paymentTypeAdapter);


            // The payment-mode radio group and its title appear only for usertypes "5" and "3".
            // Other users cannot change paymentModeFilter from the sheet.
            if (Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "").equals("5") || Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "").equals("3")) {
                ben_type_radioGroup.setVisibility(View.VISIBLE);
                dse_text_title.setVisibility(View.VISIBLE);
            } else {
                ben_type_radioGroup.setVisibility(View.GONE);
                dse_text_title.setVisibility(View.GONE);
            }

            // Type "5" users pick only a from user, which callstateservice then swaps into the
            // to-user filter.
            if (Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "").equals("5")) {
                to_layout.setVisibility(View.GONE);
            }


            type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = parent.getSelectedItem().toString();
                    if (item.equals("Credit")) {
                        paymentTypeFilter = "1";
                    }
                    if (item.equals("Debit")) {
                        paymentTypeFilter = "2";
                    }
                    if (item.equals("Select Payment Type")) {
                        paymentTypeFilter = "";
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // The radio buttons set the payment-mode code on click: yet to pay is "0", paid is "1"
            // and reversal is "2". Nothing resets the code except pull-to-refresh.
            yetToPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentModeFilter = "0";
                }
            });

            paidButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentModeFilter = "1";
                }
            });

            reversalButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paymentModeFilter = "2";
                }
            });


            // These calendars belong to this sheet. Within one sheet a picker reopens at the date
            // last chosen, and a new sheet starts again at today.
            final Calendar fromCalendar = Calendar.getInstance();
            final Calendar toCalendar = Calendar.getInstance();

            fromDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(StockTransfer.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            fromCalendar.set(Calendar.YEAR, year);
                            // DatePicker's monthOfYear is zero-based, like Calendar.MONTH, so it
                            // is stored without adjustment.
                            fromCalendar.set(Calendar.MONTH, monthOfYear);
                            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            String myFormat = "yyyy-MM-dd";
                            // Locale.US keeps the digits and separators fixed whatever the device
                            // locale is, so the API always gets a yyyy-MM-dd string.
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            fromDateInput.setText(sdf.format(fromCalendar.getTime()));
                            fromDate = sdf.format(fromCalendar.getTime());
                        }

                    }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            toDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DatePickerDialog(StockTransfer.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            toCalendar.set(Calendar.YEAR, year);
                            toCalendar.set(Calendar.MONTH, monthOfYear);
                            toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                            String myFormat = "yyyy-MM-dd";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            toDateInput.setText(sdf.format(toCalendar.getTime()));
                            // The range is sent as chosen. Neither picker limits the other, so a
                            // to date earlier than the from date goes to the server unchanged.
                            toDate = sdf.format(toCalendar.getTime());
                        }

                    }, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // The spinner labels map to status codes in the listener below: Pending is "0",
            // Success is "1" and Failed is "2". These match the codes onBindViewHolder uses to
            // label rows.
            List<String> list = new ArrayList<>();
            list.add("Select Status");
            list.add("Pending");
            list.add("Failed");
            list.add("Success");

            ArrayAdapter<String> spinneradaptertime = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, list);
            spinneradaptertime.setDropDownViewResource(R.layout.spinner_row_item);
            spinnerStatus.setAdapter(spinneradaptertime);
            spinnerStatus.setPrompt("Select Status");
            spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    String item = parent.getItemAtPosition(position).toString();
                    if (item.equals("Success")) {
                        statusFilter = "1";
                    } else if (item.equals("Select Status")) {
                        statusFilter = "";
                    } else if (item.equals("Pending")) {
                        statusFilter = "0";
                    } else if (item.equals("Failed")) {
                        statusFilter = "2";
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                    statusFilter = "";
                }
            });

            // The from-user list is requested each time the sheet opens, which appends the same
            // members to fromMembers again on every open.
            calluserlist();

            // The chosen email is matched against fromMembers. For users other than type "5", the
            // match also loads that member's to-user list, using the member's own usertype.
            fromUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = parent.getItemAtPosition(position).toString();
                    if (item.equals("Select From User")) {
                        fromUserId = "";

                    } else {
                        // The loop has no break. When an email is present more than once after
                        // repeated opens, each match sets fromUserId again and, outside type "5",
                        // starts its own to-user request.
                        for (int i = 0; i < fromMembers.size(); i++) {
                            if (item.equals(fromMembers.get(i).getEmail())) {
                                fromUserId = fromMembers.get(i).getUserid();
                                if (!Myfunctions.getSharedpreference(StockTransfer.this, "usertype", "").equals("5")) {
                                    callTo_userlist(fromUserId, fromMembers.get(i).getUsertype());
                                }

                            }
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            toUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String item = parent.getItemAtPosition(position).toString();
                    if (item.equals("Select To User")) {
                        toUserId = "";

                    } else {
                        // Matching by email again, the last matching member sets toUserId. The
                        // prompt entry clears it back to empty.
                        for (int i = 0; i < toMembers.size(); i++) {
                            if (item.equals(toMembers.get(i).getEmail())) {
                                toUserId = toMembers.get(i).getUserid();
                            }
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Apply resets paging and reloads page 1 with every filter field as it currently
            // stands, then closes the sheet.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentPage = 1;
                    loadedCount = 10;
                    callstateservice();
                    bottomSheetDialog.dismiss();

                }
            });

            return true;
        }
        if (id == R.id.action_settings) {
            startActivityForResult(new Intent(StockTransfer.this, StockTransferRequest.class), 21);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared progress dialog with the bottomSheet style. Because it cannot be cancelled
     * by back or by an outside touch, only the request callbacks close it.
     */
    public void progress_alert() {
        final LayoutInflater inflater2 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater2.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(StockTransfer.this, R.style.bottomSheet);
        progressDialog.setContentView(alertLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * An inner, non-static adapter, so it reads and writes the activity's token, progressDialog
     * and paging fields directly, and starts activities through the activity.
     */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.ViewHolder> {

        public Activity activity_po;
        Context context;
        List<StockTransferResponse.StocktransferlistBean> transferList;

        public PaymentRequestAdapter(Context context, List<StockTransferResponse.StocktransferlistBean> allTheName) {
            Handler handler = new Handler(Looper.getMainLooper());
            this.context = context;

            transferList = new ArrayList<>();

            // The caller's list object is kept, not copied. Rows change when the activity edits
            // stockTransfers and notifies this adapter.
            this.transferList = allTheName;
        }

        /**
         * Looks up each row view once, when the holder is created, so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView nameView;
            TextView statusView;
            TextView amountView;
            TextView dateView;
            TextView payModeView;
            TextView yetToPayView;
            TextView paidAmountView;

            ImageView pendingPaymentIcon;
            ImageView paymentHistoryIcon;
            ImageView reverseIcon;

            LinearLayout editOption;
            LinearLayout dseLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.mvName);
                statusView = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) itemView.findViewById(R.id.tvAmount);
                dateView = (TextView) itemView.findViewById(R.id.tvDate);
                payModeView = (TextView) itemView.findViewById(R.id.pay_mode);
                yetToPayView = (TextView) itemView.findViewById(R.id.yet_to_pay);
                paidAmountView = (TextView) itemView.findViewById(R.id.paid_amount);
                pendingPaymentIcon = (ImageView) itemView.findViewById(R.id.pending_payment);
                paymentHistoryIcon = (ImageView) itemView.findViewById(R.id.payment_history);
                reverseIcon = (ImageView) itemView.findViewById(R.id.reverse);
                editOption = (LinearLayout) itemView.findViewById(R.id.edit_option);
                dseLayout = (LinearLayout) itemView.findViewById(R.id.dse_layout);

                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getLayoutPosition();

            }
        }

        /**
         * Sends a reversal for one transfer id with the reason the user typed. On status 1 it
         * shows the success dialog, whose OK reloads page 1. The catch swallows any error without
         * output.
         */
        final void callusername(String id, String reason) {
            progressDialog.show();
            Myfunctions.getApi().dscreversalstock(token, id, reason).enqueue(new Callback<General_Response>() {
                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            successalertgo_slidemenu(response.body().getMsg());

                        } else if (response.body().getStatus() == 0) {
                            Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(StockTransfer.this, "token", "");
                                startActivity(new Intent(StockTransfer.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception exp) {
                            }
                            Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(StockTransfer.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    t.printStackTrace();
                }
            });


        }

        @Override
        public int getItemCount() {
            return transferList.size();
        }

        /**
         * Swaps the backing list without notifying, so a caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setDataList(List<StockTransferResponse.StocktransferlistBean> data) {
            this.transferList = data;
        }

        /**
         * Reuses the progress layout as a success dialog with a green title, the server's message,
         * an image and an OK button. OK closes it and reloads page 1 with the current filters.
         */
        public void successalertgo_slidemenu(String msg) {

            final LayoutInflater inflater2 = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
            View alertLayout = inflater2.inflate(R.layout.progress_alert_dialog, null);
            // This local dialog hides the activity's progressDialog inside this method, so the OK
            // button closes only the success dialog.
            final Dialog progressDialog = new Dialog(context, R.style.bottomSheet);
            progressDialog.setContentView(alertLayout);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            TextView message_title = (TextView) alertLayout.findViewById(R.id.title_txt);
            TextView response_msg = (TextView) alertLayout.findViewById(R.id.response_msg);
            Button button_ok = (Button) alertLayout.findViewById(R.id.button_ok);
            GifImageView gif_img = (GifImageView) alertLayout.findViewById(R.id.gif_img);

            message_title.setTextColor(context.getResources().getColor(R.color.colorGreen));
            message_title.setText("Success");
            response_msg.setText(msg);
            gif_img.setImageResource(R.drawable.marks);
            button_ok.setVisibility(View.VISIBLE);

            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progressDialog.dismiss();
                    currentPage = 1;
                    loadedCount = 10;
                    callstateservice();
                }
            });
        }

        /**
         * The order matters. The payment status label is set first and a retailer reversal then
         * overwrites it. dseLayout is shown by usertype and then hidden again for debit rows.
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            final StockTransferResponse.StocktransferlistBean name = transferList.get(i);

            viewHolder.nameView.setText(Myfunctions.capitalize(name.getReceiverName()));
            viewHolder.dateView.setText(Myfunctions.dateTimeMonth(name.getDateTime()));

            // Rows are recycled, so a payment status outside "0" to "3" keeps the label and colour
            // from the row this view showed before.
            if (name.getPaymentStatus().equals("0")) {
                viewHolder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                viewHolder.statusView.setText("PENDING");
            } else if (name.getPaymentStatus().equals("2")) {
                viewHolder.statusView.setText("FAILED");
                viewHolder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            } else if (name.getPaymentStatus().equals("1")) {
                viewHolder.statusView.setText("SUCCESS");
                viewHolder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else if (name.getPaymentStatus().equals("3")) {
                viewHolder.statusView.setText("WAITING");
                viewHolder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            }

            if (Myfunctions.getSharedpreference(context, "usertype", "").equals("5") || Myfunctions.getSharedpreference(context, "usertype", "").equals("3")) {
                viewHolder.dseLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dseLayout.setVisibility(View.GONE);

            }

            viewHolder.amountView.setText("\u20B9 " + name.getAmount());

            // Type "1" is shown as credit and type "2" as debit. Debit rows always hide the
            // payment section, even for usertypes "5" and "3".
            if (name.getType().equals("1")) {
                viewHolder.payModeView.setText("CREDIT");
            } else if (name.getType().equals("2")) {
                viewHolder.payModeView.setText("DEBIT");
                viewHolder.dseLayout.setVisibility(View.GONE);
            }
            viewHolder.paidAmountView.setText("Paid : \u20B9 " + name.getRetailerPaidAmount());
            viewHolder.yetToPayView.setText("YetToPay : \u20B9 " + name.getRetailerBalancePaymentAmount() + "");

            // The collect-payment icon follows the row's dsc_payment_visible flag. It is shown
            // only for "1".
            if (name.getDsc_payment_visible().equals("1")) {
                viewHolder.pendingPaymentIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.pendingPaymentIcon.setVisibility(View.GONE);
            }

            // A retailer status of "2" marks the row as reversed. The yet-to-pay line then shows
            // the reversed amount, and the reverse icon is hidden.
            if (name.getRetailerPaymentStatus().equals("2")) {
                viewHolder.statusView.setText("REVERSAL");
                viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                viewHolder.reverseIcon.setVisibility(View.GONE);

                viewHolder.yetToPayView.setText("Reversed : \u20B9 " + name.getRetailer_reversal_amount());
            } else if (name.getRetailerPaymentStatus().equals("0")) {
                // For status "0", only type "5" users get the reverse icon. For other users, a
                // recycled view keeps whatever visibility it had before.
                if (Myfunctions.getSharedpreference(context, "usertype", "").equals("5")) {
                    viewHolder.reverseIcon.setVisibility(View.VISIBLE);

                }
            } else {

                if (Myfunctions.getSharedpreference(context, "usertype", "").equals("5")) {
                    viewHolder.reverseIcon.setVisibility(View.GONE);

                } else {
                    viewHolder.reverseIcon.setVisibility(View.GONE);

                }

            }


            // Opens payment collection with the amounts and the transfer id, under request code
            // 21, so a RESULT_OK return reloads page 1 through onActivityResult.
            viewHolder.pendingPaymentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(context, StockTransferPaymentCollection.class)
                            .putExtra("paid_amount", name.getRetailerPaidAmount())
                            .putExtra("balance_payment_amount", String.valueOf(name.getRetailerBalancePaymentAmount()))
                            .putExtra("amount", name.getAmount())
                            .putExtra("id", name.getStockTransferId()), 21);
                }
            });

            // Asks for a reversal reason in a dialog that ignores outside touches. An empty reason
            // shows a toast and keeps the dialog open. Any other text, even spaces only, is sent.
            viewHolder.reverseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View dialogview = View.inflate(context, R.layout.complaint_raise_alert, null);
                    final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                    dialog.setContentView(dialogview);

                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    ImageView close = (ImageView) dialogview.findViewById(R.id.close);
                    TextView title = (TextView) dialogview.findViewById(R.id.title);
                    TextView text_title = (TextView) dialogview.findViewById(R.id.text_title);
                    final EditText complaint_txt = (EditText) dialogview.findViewById(R.id.complaint);
                    final Button complaint_submit = (Button) dialogview.findViewById(R.id.complaint_submit);

                    title.setText("Reverse Reason");
                    text_title.setText("Reason");

                    complaint_submit.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!complaint_txt.getText().toString().equals("")) {
                                callusername(name.getStockTransferId(), complaint_txt.getText().toString());
                                dialog.dismiss();
                            } else {
                                Toast.makeText(context, "Reason can't be empty", Toast.LENGTH_LONG).show();
                            }

                        }

                    });
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            });

            // History opens only when the row has payment details, passing the amount and the
            // details list. Otherwise a no-data alert is shown.
            viewHolder.paymentHistoryIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!name.getRetailerPaymentDetails().isEmpty()) {
                        Intent intent = new Intent(context, StockTransferPaymentHistory.class);
                        Bundle bundle = new Bundle();
                        intent.putExtra("amount", name.getAmount());
                        intent.putExtra("list", name.getRetailerPaymentDetails());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Myfunctions.alert_list_nodata(context, "Payment History is Empty !");
                    }
                }
            });
        }

        /**
         * Inflates with the parent but without attaching, so the parent's layout params apply and
         * the RecyclerView adds the view itself.
         */
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.stocktransfer_listadapter, viewGroup, false);

            return new ViewHolder(itemView);
        }
    }
}
