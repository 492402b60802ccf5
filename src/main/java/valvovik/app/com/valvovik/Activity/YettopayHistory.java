/*
 * Shows a paged server report of yet-to-pay amounts, with a filter sheet for choosing a from-user
 * and a to-user, pull-to-refresh, and a CSV download. callstateservice asks for page currentPage
 * with the current fromUserId and toUserId. Its callback appends rows to reportList, which the
 * inner adapter reads by reference, and stores the page numbers the server reports. The scroll
 * listener requests the next page by comparing the last visible row with pageSize, a running row
 * count that rolls back when a request fails. The member-list calls fill the e-mail lists shown by
 * SearchViewActivity, and onActivityResult maps the chosen e-mail back to a user id. Every request
 * shows the one progressDialog, so progress_alert has to run before any of them.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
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
import java.util.Date;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Response.YettopayReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YettopayHistory extends AppCompatActivity {

    /**
     * Filled by YettopayHistory_ViewBinding when ButterKnife.bind runs in onCreate; onCreate then
     * hides lay, layout_title and view1 and shows the yet-to-pay total views.
     */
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
    @BindView(R.id.total_yettopay)
    TextView total_yettopay;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.yettopay_views)
    View yettopay_views;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    /**
     * Number of rows the list expects to hold so far. The scroll listener loads the next page once
     * the last visible position plus 2 exceeds it. It starts at 10, grows by 10 for each page
     * requested and drops by 10 when that request fails.
     */
    int pageSize = 10;
    /**
     * currentPage is the 1-based page sent to the server and is overwritten by the page number in
     * each successful response. totalPages stays null until the first successful response sets it.
     */
    Integer currentPage = 1, totalPages;
    String token;
    /**
     * Set by the scroll listener before it asks for a page and cleared in both callbacks of
     * callstateservice, so a second scroll cannot start an overlapping page request.
     */
    boolean isLoading;
    /**
     * Lists handed to SearchViewActivity. Index 0 holds a prompt and member e-mails follow, so
     * member i of fromMembers appears at index i + 1 of fromUserEmails.
     */
    ArrayList<String> fromUserEmails = new ArrayList<>(), toUserEmails = new ArrayList<>();
    ArrayList<YettopayReportResponse.YettopayreportBean> reportList = new ArrayList<>();
    /**
     * Full member records used in onActivityResult to turn a picked e-mail back into a user id and
     * type. They are appended with addAll and never cleared, so each load adds the members again.
     */
    ArrayList<MembersTypeListResponse.memberslist> fromMembers = new ArrayList<>(), toMembers = new ArrayList<>();
    /**
     * Point at the fields of the filter sheet that was opened last; each opening reassigns them.
     */
    EditText sendUserInput, receiveUserInput;
    /**
     * An empty string sends the report call with no filter for that side; pull-to-refresh resets
     * both ids to empty.
     */
    String fromUserId = "", toUserId = "";

    OutStandingAdapter adapter;
    /**
     * One dialog shared by every network call here. Each call shows it and dismisses it in its
     * callbacks.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_history);
        ButterKnife.bind(this);

        // For display only; the date is never sent with any request.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        date_val.setText(today);

        lay.setVisibility(View.GONE);
        layout_title.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        total_yettopay.setVisibility(View.VISIBLE);
        yettopay_views.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("YetToPay Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The dialog has to exist before callstateservice below calls show on it.
        progress_alert();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Read once here and sent with every request; the empty default is used when no token is
        // stored.
        token = Myfunctions.getSharedpreference(this, "token", "");

        // First load: page 1 with no filter.
        callstateservice();

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new sheet is built on each tap, so the fields of the previous sheet are
                // dropped.
                View mView = View.inflate(YettopayHistory.this, R.layout.yettopay_filter_alert, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(YettopayHistory.this, R.style.bottomSheet);
                mBottomSheetDialog.setContentView(mView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                mBottomSheetDialog.show();


                final LinearLayout llsubtype = mView.findViewById(R.id.llsubtype);
                sendUserInput = mView.findViewById(R.id.send_user);
                receiveUserInput = mView.findViewById(R.id.receive_user);

                String usertype = Myfunctions.getSharedpreference(YettopayHistory.this, "usertype", "");

                // For user type "5" the subtype row is hidden, the from-user is fixed to the
                // logged-in user, and that user's to-user list is loaded at once. Other types load
                // the to-user list only after a from-user is picked in onActivityResult.
                if (usertype.equals("5")) {
                    llsubtype.setVisibility(View.GONE);
                    fromUserId = Myfunctions.getSharedpreference(YettopayHistory.this, "userid", "");
                    callTo_userlist(fromUserId, Myfunctions.getSharedpreference(YettopayHistory.this, "usertype", ""));
                }

                // The send field gets its click handler only when this call succeeds with status
                // 1.
                calluserlist();

                Button go = mView.findViewById(R.id.go);
                ImageView close = mView.findViewById(R.id.close);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mBottomSheetDialog.dismiss();
                    }
                });

                // Resets paging and empties the list before requesting page 1 with whatever ids
                // the sheet left in fromUserId and toUserId.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentPage = 1;
                        pageSize = 10;
                        reportList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callstateservice();
                        mBottomSheetDialog.dismiss();
                    }
                });

            }
        });

        // Drops both filters and goes back to page 1. The swipe indicator stops at once and the
        // progress dialog marks the load instead. callstateservice clears the old rows because
        // currentPage is 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fromUserId = "";
                toUserId = "";
                currentPage = 1;
                pageSize = 10;
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The export runs only on a tap when write permission is already granted.
                // Otherwise the permission is requested with code 101 and this tap does not
                // export.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    export_csv();
                }
            }
        });


        // Attaches the listener that loads further pages while scrolling.
        scrollFunction();

    }

    /**
     * Makes the toolbar up arrow act like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared dialog once. It cannot be cancelled by back or an outside touch, so it
     * stays up until a callback dismisses it.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mView = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(mView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    private void scrollFunction() {

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int last_seen_position = layoutManager.findLastVisibleItemPosition();

                Log.e("last_seen_position", last_seen_position + "  " + pageSize);

                // Example: with page 1 loaded, pageSize is 10. At last visible position 8, 8 + 2 =
                // 10 is not above 10. At position 9, 11 > 10, so page 2 is requested and pageSize
                // becomes 20, and the next trigger comes at position 19.
                if (!isLoading && (last_seen_position + 2) > pageSize) {

                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);

                    isLoading = true;

                    // When no pages remain, isLoading stays true and no request starts, so later
                    // scrolls do nothing until another callstateservice callback clears it.
                    if (totalPages > currentPage) {

                        currentPage = currentPage + 1;
                        Log.e("pagenumber", currentPage + "  " + pageSize);

                        callstateservice();
                        // Raised after the call is queued; the request is asynchronous, so its
                        // callback always sees the increased value.
                        pageSize = pageSize + 10;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    /**
     * Called only when the adapter is first created, so the top-to-bottom entry animation plays
     * for the first page alone.
     */
    public void animation() {

        LayoutAnimationController resId = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(resId);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();

    }

    /**
     * Fetches page currentPage of the report for fromUserId and toUserId, then fills or extends
     * reportList according to the status in the response.
     */
    private void callstateservice() {

        progressDialog.show();

        Myfunctions.getApi().yettopayreport(token, currentPage, fromUserId, toUserId).enqueue(new Callback<YettopayReportResponse>() {
            @Override
            public void onFailure(Call<YettopayReportResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // Undoes the page step the scroll listener made, so the next scroll asks for the
                // same page again. Page 1 is not stepped back, which keeps currentPage at 1 or
                // above.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<YettopayReportResponse> call, Response<YettopayReportResponse> response) {
                // A missing body rolls the page back the same way. The status read below then
                // throws and is caught, which shows the "Unable to load report" toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }
                isLoading = false;
                progressDialog.dismiss();
                try {

                    // Status 1 means rows, 0 means no data, and -1 means the session was rejected.
                    // Any other status only shows the server message.
                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        if (reportList == null) {
                            reportList = new ArrayList<>();
                        }

                        // Page 1 replaces the rows and sets the total. Later pages append rows and
                        // leave the total as it is.
                        if (currentPage == 1) {
                            reportList.clear();
                            total_yettopay.setText("Total YetToPay Amount : ₹ " + response.body().getTotal_yettopay());
                        }
                        no_data.setVisibility(View.GONE);
                        // The server's page numbers replace the local ones, and the scroll
                        // listener's next check compares against these.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        // The adapter holds this same list object, so appending here and notifying
                        // is enough to show the new rows.
                        reportList.addAll(response.body().getYettopayreport());
                        if (adapter == null) {

                            adapter = new OutStandingAdapter(YettopayHistory.this, reportList);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == 0) {
                        // No data hides the list and shows a zero total. reportList is not cleared
                        // here.
                        no_data.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        total_yettopay.setText("Total YetToPay Amount : ₹ 0");
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Clears the stored token and opens the login screen in a new task
                            // with the back stack cleared, so back cannot return here.
                            Myfunctions.setSharedpreference(YettopayHistory.this, "token", "");
                            startActivity(new Intent(YettopayHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(YettopayHistory.this, "Unable to load report", Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Loads the members visible to the logged-in user, using the user id and type from
     * preferences, for the from-user picker.
     */
    private void calluserlist() {
        progressDialog.show();

        String userId = Myfunctions.getSharedpreference(this, "userid", "");
        String usertype = Myfunctions.getSharedpreference(this, "usertype", "");

        Myfunctions.getApi().listallmembers(token, userId, usertype, "").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();

                try {

                    if (response.body().getStatus() == 1) {

                        // Rebuilds the e-mail list with the prompt first. fromMembers is appended
                        // rather than rebuilt.
                        fromUserEmails.clear();
                        fromUserEmails.add("Select From User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            fromUserEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        fromMembers.addAll(response.body().getMemberslist());

                        // Opens the searchable picker with request code 1; onActivityResult
                        // handles the choice.
                        sendUserInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                startActivityForResult(new Intent(YettopayHistory.this,
                                        SearchViewActivity.class).putStringArrayListExtra("list", fromUserEmails)
                                        .putExtra("title", "Select From User"), 1);

                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(YettopayHistory.this, "token", "");
                            startActivity(new Intent(YettopayHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }


                } catch (Exception e) {
                    // Any error here, including a missing body, is only printed; the dialog was
                    // already dismissed above.
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    /**
     * Loads the members for the given user id and type to fill the to-user picker. It runs when
     * the sheet opens for type "5" and after each matching from-user pick.
     */
    private void callTo_userlist(String userId, String type) {
        progressDialog.show();

        Myfunctions.getApi().listallmembers(token, userId, type, "").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();

                try {
                    if (response.body().getStatus() == 1) {

                        // The e-mail list is rebuilt with the prompt first, while toMembers keeps
                        // growing across calls.
                        toUserEmails.clear();
                        toUserEmails.add("Select To User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            toUserEmails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        toMembers.addAll(response.body().getMemberslist());

                        // Opens the picker with request code 2; onActivityResult handles the
                        // choice.
                        receiveUserInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                startActivityForResult(new Intent(YettopayHistory.this,
                                        SearchViewActivity.class).putStringArrayListExtra("list", toUserEmails)
                                        .putExtra("title", "Select To User"), 2);

                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(YettopayHistory.this, "token", "");
                            startActivity(new Intent(YettopayHistory.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(YettopayHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1 is the from-user pick and code 2 the to-user pick. The picked text arrives in the
        // "result" extra and is put into the sheet field.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                String fromId = data.getStringExtra("result");
                sendUserInput.setText(fromId);
                for (int i = 0; i < fromMembers.size(); i++) {
                    // Compares the picked text with member e-mails, ignoring case. Every match
                    // reloads the to-user list, and the last match sets fromUserId. With no match,
                    // fromUserId keeps its previous value.
                    if (fromId.equalsIgnoreCase(fromMembers.get(i).getEmail())) {
                        fromUserId = fromMembers.get(i).getUserid();
                        callTo_userlist(fromUserId, fromMembers.get(i).getUsertype());
                    }
                }
            }

        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String toId = data.getStringExtra("result");
                receiveUserInput.setText(toId);
                for (int i = 0; i < toMembers.size(); i++) {
                    if (toId.equalsIgnoreCase(toMembers.get(i).getEmail())) {
                        // On several matching e-mails the last one wins. With no match, toUserId is
                        // unchanged.
                        toUserId = toMembers.get(i).getUserid();
                    }
                }
            }
        }
    }


    /**
     * Reads the activity's reportList itself rather than a copy. Any change to that list followed
     * by a notify call shows up in the rows.
     */
    private class OutStandingAdapter extends RecyclerView.Adapter<OutStandingAdapter.ViewHolder> {

        ArrayList<YettopayReportResponse.YettopayreportBean> reports = new ArrayList<>();

        public OutStandingAdapter(Context context, ArrayList<YettopayReportResponse.YettopayreportBean> yettopayreport) {
            reports = yettopayreport;
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

            final YettopayReportResponse.YettopayreportBean report = reports.get(position);

            holder.fromUserText.setText(report.getSenderName() + "  >  " + report.getReceiverName());
            holder.amountText.setText("₹ " + report.getTotalAmount());
            // An empty paid amount is shown as 00.00. A null one leaves paidText as it was.
            if (report.getTotalPaidamount() != null) {
                if (report.getTotalPaidamount().equals("")) {
                    holder.paidText.setText("Paid : ₹ 00.00");
                } else {
                    holder.paidText.setText("Paid : ₹ " + report.getTotalPaidamount());
                }
            }
            // ".00" is appended to the amount as received, so 250 shows as "₹ 250.00".
            holder.outStandingText.setText("₹ " + report.getYettopayAmount() + ".00");

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens YettopayUsersHistory for the receiver of that row.
                    startActivity(new Intent(YettopayHistory.this, YettopayUsersHistory.class).putExtra("user_id", report.getReceiverUserid()));
                }
            });

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int ViewType) {

            // Inflated against the parent for layout params but not attached, because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.yettopay_report_adapter, viewGroup, false);

            return new ViewHolder(view);
        }

        /**
         * Looks up the four row views once per inflated row, so binding does not have to search
         * for them again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView fromUserText, amountText, paidText, outStandingText;

            public ViewHolder(View itemView) {
                super(itemView);

                fromUserText = itemView.findViewById(R.id.from_user);
                amountText = itemView.findViewById(R.id.amount);
                paidText = itemView.findViewById(R.id.paid);
                outStandingText = itemView.findViewById(R.id.out_standing);

            }
        }
    }

    /**
     * Asks the server for a CSV of the report with the current filters and currentPage. The file
     * is then downloaded with DownloadManager.
     */
    public void export_csv() {

        progressDialog.show();
        try {
            Myfunctions.getApi().exportyettopayreport(
                    token, currentPage, fromUserId, toUserId).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    progressDialog.dismiss();
                }

                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {

                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {

                            // The download URL is a fixed host followed by the path returned in
                            // csvUrl. The file is named after the URL's last path segment.
                            String url = "https://downloads.example" + response.body().getCsvUrl();
                            String absolutePath = Environment.getExternalStorageDirectory().getPath();

                            String folderPath = absolutePath + "/ExampleApp/";
                            File folder = new File(folderPath);
                            // The result of mkdirs is not checked; the download below sets its own
                            // destination.
                            if (!folder.exists()) {
                                folder.mkdirs();
                            }

                            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The system shows a notification while the file downloads and after
                            // it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // Above API level P (Android 9) the file goes to the public Downloads
                            // folder; older versions use the app folder under external storage.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/ExampleApp", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            Toast.makeText(YettopayHistory.this, "Downloading...", Toast.LENGTH_SHORT).show();

                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server message in an alert. Other statuses apart
                            // from 1 show nothing once the dialog is dismissed.
                            Myfunctions.alert(YettopayHistory.this,
                                    "Failed", response.body().getMsg());
                        }
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        System.out.println("MainActivity" + e);
                    }
                }
            });

        } catch (Exception e) {

        }
    }

}
