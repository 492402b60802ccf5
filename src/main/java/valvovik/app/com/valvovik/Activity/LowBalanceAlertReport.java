/*
 * Shows a paged list of low-balance entries from the lowbalancealert API, with a bottom-sheet
 * filter that narrows it to one user. init() requests page currentPage for the stored token and
 * selectedUserId, and its callback either replaces or extends reportList before refreshing the
 * adapter that shares that list. scrollFunction advances currentPage and a pageSize threshold when
 * the last visible row nears the end; failed loads step both back. The filter sheet calls calldse
 * to load member names for a SearchViewActivity picker, and onActivityResult maps the picked name
 * back to a user id. progress_alert must run before init or calldse because both show
 * progressDialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AllmemberResponse;
import valvovik.app.com.valvovik.Response.LowbalanceResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LowBalanceAlertReport extends AppCompatActivity {

    /**
     * Guards against overlapping page loads: set true by init and by the scroll listener, cleared
     * by both init callbacks.
     */
    boolean isLoading;
    /**
     * One-based page to request next; a successful response overwrites it with the server's
     * currentpageno.
     */
    Integer currentPage = 1;
    /**
     * Stays null until the first successful report response sets it.
     */
    Integer totalPages;
    /**
     * Item-count threshold for the scroll trigger, kept 10 ahead per loaded page; onFailure and a
     * null body take 10 back.
     */
    int pageSize = 10;
    EditText usernameInput;
    String token = "", selectedUserId = "";
    LowbalancereportAdpter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter holds this same list object, so clear and addAll here change what it shows,
     * which is why each change is followed by notifyDataSetChanged.
     */
    ArrayList<LowbalanceResponse.ReportBean> reportList = new ArrayList<>();

    /**
     * Index 0 is the "Select User" placeholder, so entries are one position ahead of the matching
     * entries in members.
     */
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * calldse appends to this without clearing it, and onActivityResult keeps the id of the last
     * entry whose name matches.
     */
    ArrayList<AllmemberResponse.MemberListBean> members = new ArrayList<>();


    /**
     * Binds each report entry to a row that shows the user name and the amount.
     */
    private class LowbalancereportAdpter extends RecyclerView.Adapter<LowbalancereportAdpter.ViewHolder> {

        List<LowbalanceResponse.ReportBean> reportList = new ArrayList<>();

        Context context;

        public LowbalancereportAdpter(Context context,List<LowbalanceResponse.ReportBean> reportList) {
            this.reportList = reportList;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return reportList.size();

        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setDataList(List<LowbalanceResponse.ReportBean> reportList) {

            this.reportList = reportList;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
            final LowbalanceResponse.ReportBean item = reportList.get(i);
            viewHolder.userView.setText(item.getUserName());
            // Prefixes the amount with the rupee sign and a space.
            viewHolder.balanceView.setText("\u20b9 "+item.getAmount());
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.lowbalance_report_adapter, parent, false);
            return new ViewHolder(itemView);

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView userView,balanceView;

            public ViewHolder(View view) {
                super(view);

                userView = view.findViewById(R.id.user);
                balanceView = view.findViewById(R.id.balance);
            }
        }
    }


    /**
     * Loads the member list for the filter sheet. On status 1 it rebuilds userNames as the
     * placeholder followed by every member name, and only then makes the username field open the
     * picker. Status -1 clears the stored token and restarts at LoginActivity in a fresh task. A
     * null body, or any other exception, ends in the "Unable to load users" toast.
     */
    private void calldse() {

        progressDialog.show();

        Myfunctions.getApi().userlistformembersfilter(token).enqueue(new Callback<AllmemberResponse>() {
            @Override

            public void onFailure(Call<AllmemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<AllmemberResponse> call, Response<AllmemberResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        userNames.clear();
                        userNames.add("Select User");

                        for (int i = 0; i < response.body().getMemberList().size(); i++) {
                            userNames.add(response.body().getMemberList().get(i).getUserName());
                        }
                        members.addAll(response.body().getMemberList());

                        usernameInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1211 is the one onActivityResult checks for.
                                startActivityForResult(new Intent(LowBalanceAlertReport.this, SearchViewActivity.class).putStringArrayListExtra("list", userNames).putExtra("title", "Select User"), 1211);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(LowBalanceAlertReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {

                        try {
                            Myfunctions.setSharedpreference(LowBalanceAlertReport.this, "token", "");
                            startActivity(new Intent(LowBalanceAlertReport.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception e) {

                        }

                        Toast.makeText(LowBalanceAlertReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LowBalanceAlertReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(LowBalanceAlertReport.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * Triggers the next page while scrolling. Example: with 10 rows and pageSize 10, position 8
     * gives 8 + 2 = 10, which is not above 10, so nothing happens. Position 9 gives 11, so page 2
     * is requested and pageSize becomes 20.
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

                int last_seen_position = layoutManager.findLastVisibleItemPosition() ;

                Log.e("last_seen_position", last_seen_position + "  " + pageSize);
                // start loading the next page when the user has scrolled near the end of the loaded items
                if (!isLoading && last_seen_position + 2 > pageSize) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);
                    // set isLoading to 'true' to prevent loading another page while data is already loading
                    isLoading = true;
                    // After the last page this branch is skipped, but isLoading remains true, so
                    // further scrolling sends no request until init runs again.
                    if (totalPages > currentPage) {
                        currentPage++;
                        init();
                        // init only queues the request, so the threshold grows before the response
                        // arrives; the failure paths undo this.
                        pageSize = pageSize + 10;
                    }
                }


            }
        });
    }

    public void animation() {

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.scheduleLayoutAnimation();


    }

    /**
     * Requests the report page for currentPage and selectedUserId. A status-1 response on page 1
     * replaces the list, and later pages append to it. Any other status empties the list and shows
     * the server message instead.
     */
    public void init() {
        progressDialog.show();
        isLoading = true;

        Myfunctions.getApi().lowbalancealert(token, currentPage, selectedUserId).enqueue(new Callback<LowbalanceResponse>() {
            @Override
            public void onFailure(Call<LowbalanceResponse> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                // A failed scroll load steps back so the same page is requested again.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }

            }

            @Override
            public void onResponse(Call<LowbalanceResponse> call, Response<LowbalanceResponse> response) {
                // A null body on a later page rolls the paging back. The getStatus call below then
                // throws, and the catch shows the "Unable to load report" toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize = pageSize - 10;
                }

                isLoading = false;

                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        no_data.setVisibility(View.GONE);
                        // Paging follows the server's numbers, so a currentpageno of 1 clears the
                        // list before the new rows are added.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();

                        if (reportList == null) {
                            reportList = new ArrayList<>();
                        }
                        if (currentPage == 1) {
                            reportList.clear();
                        }
                        reportList.addAll(response.body().getReport());

                        // The first successful load creates the adapter and plays the layout
                        // animation once; later loads only notify the existing adapter.
                        if (adapter == null) {

                            adapter = new LowbalancereportAdpter(LowBalanceAlertReport.this,reportList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(reportList);
                            adapter.notifyDataSetChanged();

                        } else {

                            adapter.setDataList(reportList);
                            adapter.notifyDataSetChanged();
                        }


                    } else {

                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        reportList.clear();
                        if(adapter!=null)
                            adapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LowBalanceAlertReport.this, "Unable to load report", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // The picker returns the chosen name in the "result" extra.
        if (requestCode == 1211 && resultCode == RESULT_OK) {

            String result = data.getStringExtra("result");

            usernameInput.setText(result);
            // Maps the chosen name to its id. If nothing matches, selectedUserId keeps its value,
            // which the filter sheet reset to empty when it opened.
            for (int i = 0; i < members.size(); i++) {
                if (result.equals(members.get(i).getUserName())) {
                    selectedUserId = members.get(i).getUserId();
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_low_balance_report);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        token = Myfunctions.getSharedpreference(LowBalanceAlertReport.this, "token", "");

        // Creates progressDialog, which must exist before init shows it below.
        progress_alert();
        layoutManager = new LinearLayoutManager(LowBalanceAlertReport.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter contents change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // The first load runs with selectedUserId still empty.
        init();
        scrollFunction();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {

                // Pull-to-refresh drops the user filter and all loaded pages, then reloads from
                // page 1. The swipe spinner is hidden at once because progressDialog shows the
                // progress instead.
                reportList.clear();
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                currentPage = 1;
                pageSize = 10;
                selectedUserId = "";
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.filter: {

                final View mView = getLayoutInflater().inflate(R.layout.lowbalance_report_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.bottomSheet);
                mBottomSheetDialog.setContentView(mView);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.setCanceledOnTouchOutside(true);
                // Captures the filter in effect before the sheet clears it, so cancelling can
                // restore it.
                final String shownUserId = selectedUserId;
                mBottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the sheet keeps the user filter of the list on screen, so
                        // further pages match it.
                        selectedUserId = shownUserId;
                    }
                });
                mBottomSheetDialog.show();

                Myfunctions.getSharedpreference(LowBalanceAlertReport.this,"usertype","");
                usernameInput = mView.findViewById(R.id.spinner_username);


                // The sheet starts with no user chosen; only a pick through onActivityResult sets
                // a new id.
                selectedUserId = "";

                final Button search = mView.findViewById(R.id.search);

                // Reloads members each time the sheet opens; the username field has no click
                // action until that call succeeds.
                calldse();

                ImageView close = mView.findViewById(R.id.close);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() does not fire the cancel listener, so the close button clears
                        // the filter and reloads page 1 instead of restoring the earlier filter.
                        mBottomSheetDialog.dismiss();
                        currentPage = 1;
                        pageSize = 10;
                        selectedUserId = "";
                        init();

                    }
                });

                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarts from page 1 so the response replaces the list with rows for the
                        // chosen user.
                        currentPage = 1;
                        pageSize = 10;
                        init();
                        mBottomSheetDialog.dismiss();
                    }
                });
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    Dialog progressDialog;

    /**
     * Builds the blocking progress dialog. Because it cannot be cancelled by back or an outside
     * touch, only the request callbacks dismiss it.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(mView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
