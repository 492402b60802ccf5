/*
 * Shows either a wallet balance history or a reward points history for the logged-in user, picked
 * by the "amount" intent extra ("points" for points, "amount" for balance), with totals above a
 * paged list. onCreate sets up the screen and queues the first request; callstateservice or
 * points_history then fetch one page, fill the totals, append rows to Pritems or PritemsPoints,
 * and create or refresh the matching adapter. The scroll listener and onRestart fetch further
 * pages through reload. currentPage, totalPages, pageSize and isLoading are the paging state that
 * both request methods and their failure paths adjust. A bottom-sheet filter sets dateFilter,
 * searchNumber and userId for the next page-1 load, and callcsv exports the same filters as a file
 * through the system DownloadManager.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BalHistoryResponse;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.PointsHistoryResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.adapter.SimpleListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceHistory extends MyBaseActivity {
    @BindView(R.id.date_val)
    TextView date_val;
    @BindView(R.id.open_bal_title)
    TextView open_bal_title;
    @BindView(R.id.close_bal_title)
    TextView close_bal_title;
    @BindView(R.id.commision)
    TextView commision;
    @BindView(R.id.comm_title)
    TextView comm_title;
    @BindView(R.id.open_bal)
    TextView open_bal;
    @BindView(R.id.close_bal)
    TextView close_bal;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    Dialog progressDialog;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    /**
     * One-based page the next request asks for; each successful response overwrites it with the
     * page number the server reports, and scrolling raises it by one before each further request.
     */
    Integer currentPage = 1;
    /**
     * Page count from the last successful response; it stays null until the first success, and
     * scroll paging stops once currentPage reaches it.
     */
    Integer totalPages;
    String token;
    HistroyAdapter ad;
    /**
     * True while a page request is in flight, so scroll events do not start a second one; both
     * request callbacks clear it on success and on failure.
     */
    boolean isLoading;
    /**
     * Balance rows across all loaded pages; this same list object is handed to HistroyAdapter, so
     * it is cleared and appended in place rather than replaced.
     */
    ArrayList<BalHistoryResponse.RecentRechargesBean> Pritems = new ArrayList<>();
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.export)
    LinearLayout export;
    PointsHistoryAdapter pointsAdapter;
    private EditText fromDate;
    EditText usernameField;
    private SimpleArrayListAdapter mSimpleArrayListAdapter, mSimpleArrayListAdaptershop_states, mSimpleArrayListAdaptershop_city_spin, mSimpleArrayListAdaptercity;
    private SimpleListAdapter mSimpleListAdapter, msimpleListAdaptershop_states, msimpleListAdaptershop_city_spin, msimpleListAdaptercity;
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Item count that the last visible row must pass before the next page is requested; it starts
     * at 10, grows by 10 with each page requested by scrolling and shrinks by 10 when such a page
     * fails, so it assumes ten rows per page.
     */
    int pageSize = 10;
    /**
     * Filter values sent with list requests; all three are emptied whenever the filter sheet
     * opens, so a load with nothing chosen sends empty strings.
     */
    String dateFilter = "", userId = "";
    String searchNumber = "";
    @BindView(R.id.trans_layout)
    LinearLayout trans_layout;
    @BindView(R.id.sales_layout)
    LinearLayout sales_layout;
    @BindView(R.id.commision_layout)
    LinearLayout commision_layout;
    @BindView(R.id.transf_bal)
    TextView transf_bal;
    @BindView(R.id.sales_bal)
    TextView sales_bal;
    EditText searchNum;
    /**
     * Points rows across loaded pages, shared with PointsHistoryAdapter the same way Pritems is
     * shared with HistroyAdapter.
     */
    ArrayList<PointsHistoryResponse.RecentRechargesBean> PritemsPoints = new ArrayList<>();
    /**
     * User records behind the picker; onActivityResult searches them by name to turn the picked
     * name into userId, while usernamelist holds the names shown in SearchViewActivity.
     */
    ArrayList<UserListResponse.getuserdetails> Uselist = new ArrayList<>();
    ArrayList<String> usernamelist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bal_history);
        ButterKnife.bind(this);
        // The header date starts as today in dd-MM-yyyy form; the load methods replace it with the
        // filter date when one is set.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        date_val.setText(formattedDate);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // In points mode the three totals are relabelled as points and the transfer and sales rows
        // are hidden; balance mode keeps the labels from the layout.
        if (getIntent().getExtras() != null){

            if (getIntent().getStringExtra("amount").equals("points")){
                toolbar.setTitle("Reward Points History");
                open_bal_title.setText("Opening Points  :");
                close_bal_title.setText("Closing Points  :");
                comm_title.setText("Total Points       :");
                commision.setVisibility(View.VISIBLE);
                sales_layout.setVisibility(View.GONE);
                trans_layout.setVisibility(View.GONE);
            }
        }

        // Users whose stored type is "5" get no commission row, in either mode.
        if (Myfunctions.getSharedpreference(this, "usertype","").equals("5")){
            commision_layout.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The progress dialog has to exist before the first load below, because both load methods
        // and callusername show it straight away.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Pull-to-refresh is switched off; new pages come only from the scroll listener and
        // reload.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(false);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter sheet is inflated afresh on every tap, so earlier input is not kept,
                // and it can be left only through the close icon or Go.
                View contactView = View.inflate(BalanceHistory.this, R.layout.balance_history_filter, null);
                BottomSheetDialog bottomSheet = new BottomSheetDialog(BalanceHistory.this, R.style.bottomSheet);
                bottomSheet.setContentView(contactView);
                bottomSheet.setCancelable(false);
                bottomSheet.setCanceledOnTouchOutside(false);
                bottomSheet.show();
                // The user list is fetched each time the sheet opens; the username field reacts to
                // taps only after that fetch succeeds and installs its listener.
                callusername();
                fromDate = contactView.findViewById(R.id.from_date);
                searchNum = contactView.findViewById(R.id.search_num);
                // The filters are cleared as soon as the sheet opens, so leaving through the close
                // icon reloads page 1 with no filters at all.
                dateFilter = "";
                searchNumber = "";
                userId = "";
                Button go = contactView.findViewById(R.id.go);
                usernameField = contactView.findViewById(R.id.spinner_username);
                ImageView close = contactView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheet.dismiss();
                        currentPage = 1;
                        pageSize = 10;
                        // Only the exact extra "amount" loads balances here; any other value loads
                        // points.
                        if (getIntent().getExtras()!=null) {
                            if (getIntent().getStringExtra("amount").equals("amount")) {
                                callstateservice();
                            } else {
                                points_history();
                            }
                        }
                    }
                });
                // One Calendar serves the sheet for its whole life, so reopening the date picker
                // starts at the day last chosen.
                final Calendar instance = Calendar.getInstance();
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                instance.set(Calendar.YEAR, year);
                                instance.set(Calendar.MONTH, monthOfYear);
                                instance.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                // The picker writes yyyy-MM-dd into the field; the load methods
                                // parse that form and send dd-MM-yyyy, while callcsv sends the
                                // text as written.
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(instance.getTime()));
                            }

                        };

                        new DatePickerDialog(BalanceHistory.this, date, instance.get(Calendar.YEAR),
                                instance.get(Calendar.MONTH),
                                instance.get(Calendar.DAY_OF_MONTH)).show();
                    }


                });

                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPage = 1;
                        dateFilter = fromDate.getText().toString();
                        searchNumber = searchNum.getText().toString();
                        // With no date chosen the header goes back to today; otherwise it shows
                        // the raw yyyy-MM-dd text until the load method rewrites it as dd-MM-yyyy.
                        date_val.setText(dateFilter.equals("") ? new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime()) : dateFilter);
                        pageSize = 10;
                        // Only balance rows are cleared here; points rows are cleared by
                        // points_history when its page-1 response succeeds.
                        Pritems.clear();

                        if (getIntent().getExtras()!=null) {
                            if (getIntent().getStringExtra("amount").equals("amount")) {
                                Log.e("amount", "sucess");
                                callstateservice();
                            } else {
                                Log.e("points", "sucess");
                                points_history();
                            }
                        }

                        bottomSheet.dismiss();
                    }
                });

            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the storage permission this tap only asks for it with request code 101
                // and does not call callcsv; a later tap exports once the permission is granted.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            101);
                } else {
                    callcsv();
                }
            }
        });

        // The token has to be read before the first load below, since every request sends it.
        token = Myfunctions.getSharedpreference(this, "token", "");

        // With no extras at all nothing is loaded, and the screen keeps an empty list and today's
        // date.
        if (getIntent().getExtras()!=null) {

            if (getIntent().getStringExtra("amount").equals("amount")) {
                callstateservice();
                Log.e("amount", "sucess");
            } else {
                Log.e("points", "sucess");
                points_history();
            }
        }
        // The listener is added once, after the first request is queued, and serves both modes
        // because it loads through reload.
        scrollFunction();

    }

    /**
     * Asks the server for an export of the current filters and, on status 1, hands the returned
     * file path to DownloadManager; points exports send only the date, balance exports also send
     * userId and searchNumber.
     */
    private void callcsv() {
        try{
            Log.e("CurrentPageno",""+currentPage);
            // isLoading is set here too, so scroll paging stays paused until this export call
            // returns.
            isLoading = true;
            Call<BalanceHistoryExport> call;
            // "points" selects the points export; every other value selects the balance export.
            if (getIntent().getStringExtra("amount").equals("points")){
                call = Myfunctions.getApi().exportpointshistory(token,
                        dateFilter);
            }else {
                call = Myfunctions.getApi().exportbalencehistory(token, userId,
                        dateFilter, searchNumber);
            }

            call.enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    isLoading = false;
                    // loading is the inline progress bar; this method never shows progressDialog.
                    loading.setVisibility(View.GONE);
                    try {

                        if (response.body().getStatus() == 1) {
                            // The Statements folder under external storage is created before the
                            // download is queued, for the destination used on older platform
                            // levels below.
                            String destination = Environment.getExternalStorageDirectory().getPath() + "/Statements/";
                            File dir = new File(destination);

                            if (!dir.exists()) {
                                dir.mkdirs();
                            }

                            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse("https://app-backend.example"+response.body().getCsvUrl());
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above API level P the file goes to the public Downloads folder,
                            // otherwise to Statements; in both cases it is named after the last
                            // segment of the returned path.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,uri.getLastPathSegment());
                            }
                            else {
                                request.setDestinationInExternalPublicDir("/Statements", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);
                            // The toast only confirms that the download was queued;
                            // DownloadManager reports completion through its own notification.
                            Toast.makeText(BalanceHistory.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {
                            // Status 0 shows the server's message and starts no download.
                            Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            loading.setVisibility(View.GONE);

                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }

                }

                @Override
                public void onFailure(Call<BalanceHistoryExport> call, Throwable t) {
                    loading.setVisibility(View.GONE);
                    isLoading = false;

                }
            });

        }catch (Exception e){

        }

    }

    /**
     * Fetches page currentPage of the balance history with the current filters. On status 1 it
     * fills the five totals, takes currentPage and totalPages from the server, appends the rows
     * and attaches HistroyAdapter the first time. A page-1 response clears earlier rows first, so
     * a new filter does not mix with old rows.
     */
    private void callstateservice() {
        progressDialog.show();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String inputDateStr="";
        String filter_date="";
        filter_date = dateFilter;
        try {
            // An empty dateFilter sends an empty date and leaves the header as it is; a date that
            // fails to parse is also sent as empty.
            if (!filter_date.equals("")){
                Date date = inputFormat.parse(filter_date);
                String outputDateStr = outputFormat.format(date);
                inputDateStr = outputDateStr;
                date_val.setText(outputDateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Call<BalHistoryResponse> call = Myfunctions.getApi().rechargewallethistory(token,userId,inputDateStr,currentPage,searchNumber);
        call.enqueue(new Callback<BalHistoryResponse>() {
            @Override
            public void onResponse(Call<BalHistoryResponse> call, Response<BalHistoryResponse> response) {
                isLoading = false;
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        if (Pritems == null) {
                            Pritems = new ArrayList<>();
                        }

                        // Clearing only on page 1 lets later pages append; the Go handler already
                        // cleared the list, so this matters for reloads from close and onRestart.
                        if (currentPage == 1) {
                            Pritems.clear();
                        }
                        open_bal.setText("₹ "+response.body().getOpening());
                        close_bal.setText("₹ "+response.body().getClosing());
                        commision.setText("₹ "+response.body().getComission());
                        transf_bal.setText("₹ "+response.body().getTransferred_amount());
                        sales_bal.setText("₹ "+response.body().getSales_amount());
                        no_data.setVisibility(View.GONE);
                        // The page number comes from the server, so the scroll threshold and the
                        // next request follow whatever page it reports.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        Pritems.addAll(response.body().getRecentRecharges());


                        // The adapter and its entry animation are set up once; later pages only
                        // notify the existing adapter, which already holds the same list.
                        if (ad == null) {
                            ad = new HistroyAdapter(BalanceHistory.this, Pritems);
                            recycler_view.setAdapter(ad);
                            animation();
                            ad.notifyDataSetChanged();
                        } else {
                            ad.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == 0) {
                        open_bal.setText("₹ "+response.body().getOpening());
                        close_bal.setText("₹ "+response.body().getClosing());
                        commision.setText("₹ "+response.body().getComission());
                        transf_bal.setText("₹ "+response.body().getTransferred_amount());
                        sales_bal.setText("₹ "+response.body().getSales_amount());
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    } else if (response.body().getStatus() == -1) {
                        try{
                            Myfunctions.setSharedpreference(BalanceHistory.this,"token","");
                            startActivity(new Intent(BalanceHistory.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){

                        }
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // If the body is missing on a page after the first, paging steps back one page
                    // so the next scroll asks for the same page again; for example a failed page 3
                    // brings currentPage back to 2 and pageSize from 30 to 20.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize -= 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<BalHistoryResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // A network failure steps paging back the same way, so the next scroll past the
                // threshold retries the failed page.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize -= 10;
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the users the filter can pick from and builds the name list for SearchViewActivity,
     * with "Select User" at index 0 so real names start at index 1.
     */
    private void callusername() {
        progressDialog.show();
        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        usernamelist.clear();
                        usernamelist.add("Select User");
                        for (int i=0;i<response.body().getGetuserdetails().size();i++){
                            usernamelist.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        // Uselist is appended without being cleared, so every opening of the sheet
                        // adds the users again; the lookup in onActivityResult still finds the
                        // right id because it matches by name.
                        Uselist.addAll(response.body().getGetuserdetails());

                        usernameField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request code 1 ties this pick to the check in onActivityResult.
                                startActivityForResult(new Intent(BalanceHistory.this, SearchViewActivity.class).
                                        putStringArrayListExtra("list",usernamelist).
                                        putExtra("title","Select User"),1);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try{
                            Myfunctions.setSharedpreference(BalanceHistory.this,"token","");
                            startActivity(new Intent(BalanceHistory.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){

                        }
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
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
     * Requests the next page when the last visible position comes within two of pageSize. With
     * pageSize 10, seeing position 9 gives 9 + 2 = 11 > 10, so page 2 is requested and pageSize
     * becomes 20; the next request then needs position 19 to be visible.
     */
    private void scrollFunction() {
        Log.e("CurrentPages", ""+currentPage+totalPages);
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
                if (!isLoading) {
                    if (last_seen_position + 2 > pageSize) {
                        Log.e("last_seen_position","pagenumber"+ last_seen_position + "  " + pageSize);
                        // isLoading is set before the page check, so once the last page is reached
                        // it stays true until another request's callback clears it, and further
                        // scrolling asks for nothing.
                        isLoading = true;
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage = currentPage + 1;
                            Log.e("pagenumber", currentPage + "  " + pageSize);
                            reload();
                            // pageSize grows after reload has only queued the request; the
                            // response is handled later on the main thread, so it always sees the
                            // raised value.
                            pageSize += 10;
                        }
                    }
                }
            }
        });
    }

    /**
     * Applies the top-to-bottom row animation and starts it; the balance load calls it only when
     * HistroyAdapter is first attached.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        ad.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Same as animation, for the points list; called only when PointsHistoryAdapter is first
     * attached.
     */
    public void animation_ponts() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        pointsAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                usernameField.setText(result);
                for (int i=0;i<Uselist.size();i++){
                    if (result.equalsIgnoreCase(Uselist.get(i).getUser_name())){
                        userId = Uselist.get(i).getUser_id();
                    }
                }

            }

        }
    }

    @Override
    protected void onRestart() {
        // Returning to this screen reloads the shown history from page 1 with the current filters;
        // returning to the open filter sheet (from its user picker) waits for Go or close.
        if (usernameField == null || !usernameField.isShown()) {
            currentPage = 1;
            pageSize = 10;
            reload();
        }
        super.onRestart();
    }

    private void reload() {
        // Any extra other than "points", including a missing one, reloads balances.
        if ("points".equals(getIntent().getStringExtra("amount"))) {
            points_history();
        } else {
            callstateservice();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Binds balance rows to the history_adapter layout; the row count comes from the list it was
     * built with, which is Pritems.
     */
    public class HistroyAdapter extends RecyclerView.Adapter<HistroyAdapter.ViewHolder> {
        List<BalHistoryResponse.RecentRechargesBean> items = new ArrayList<>();


        public HistroyAdapter(Context context, List<BalHistoryResponse.RecentRechargesBean> items) {
            this.items = items;
        }


        @Override
        public int getItemCount() {
            return (null != items ? items.size() : 0);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            if (items.get(position) != null) {

                // The row is read from Pritems, the same list object this adapter was built with,
                // so items and Pritems index alike.
                final BalHistoryResponse.RecentRechargesBean item = Pritems.get(position);

                // Type "1" shows a red debit with a minus sign and "2" a green credit with a plus
                // sign; any other type keeps the amount text and colour the recycled view already
                // had.
                if(item.getType().equals("1")) {
                    holder.balanceView.setText("-" + item.getAmount());
                    holder.balanceView.setTextColor(getResources().getColor(R.color.colorRed));
                }

                if(item.getType().equals("2")) {
                    holder.balanceView.setText("+" + item.getAmount());
                    holder.balanceView.setTextColor(getResources().getColor(R.color.colorGreen));
                }

                holder.messageView.setText(item.getMessage());
                // The view with id date shows the balance after the entry, and oldBal shows the
                // balance before it.
                holder.dateView.setText(item.getNewBalance());
                holder.oldBalanceView.setText(item.getOldBalance());

            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_adapter, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }


        /**
         * Looks up the row views once per inflated row; imageView, menuView and layoutView are
         * found but onBindViewHolder does not set them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView dateView, messageView, balanceView,oldBalanceView;
            ImageView imageView, menuView;
            LinearLayout layoutView;



            public ViewHolder(View view) {
                super(view);
                dateView = view.findViewById(R.id.date);
                messageView = view.findViewById(R.id.message);
                balanceView = view.findViewById(R.id.bal);
                oldBalanceView = view.findViewById(R.id.oldBal);
                imageView = view.findViewById(R.id.image);
                menuView = view.findViewById(R.id.menu);
                layoutView = view.findViewById(R.id.layout);

            }
        }
    }

    /**
     * Uses the same row layout and sign rules as HistroyAdapter, but shows the reward point fields
     * and reads rows from its own items list.
     */
    private class PointsHistoryAdapter extends RecyclerView.Adapter<PointsHistoryAdapter.Viewholder> {
        List<PointsHistoryResponse.RecentRechargesBean> items = new ArrayList<>();
        public PointsHistoryAdapter(Context context, ArrayList<PointsHistoryResponse.RecentRechargesBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull Viewholder holder, int position) {
            if (items.get(position) != null){
                PointsHistoryResponse.RecentRechargesBean item = items.get(position);
                if(item.getType().equals("1")) {
                    holder.balanceView.setText("-" + item.getRewardPoint());
                    holder.balanceView.setTextColor(getResources().getColor(R.color.colorRed));
                }

                if(item.getType().equals("2")) {
                    holder.balanceView.setText("+" + item.getRewardPoint());
                    holder.balanceView.setTextColor(getResources().getColor(R.color.colorGreen));
                }

                holder.messageView.setText(item.getMessage());
                holder.dateView.setText(item.getNewRewardPoint());
                holder.oldBalanceView.setText(item.getOldRewardPoint());
            }
        }

        @NonNull
        @Override
        public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_adapter, parent, false);
            return new Viewholder(view);
        }

        public class Viewholder extends RecyclerView.ViewHolder {
            TextView dateView, messageView, balanceView,oldBalanceView;
            ImageView imageView, menuView;
            LinearLayout layoutView;
            public Viewholder(View view) {
                super(view);
                dateView = view.findViewById(R.id.date);
                messageView = view.findViewById(R.id.message);
                balanceView = view.findViewById(R.id.bal);
                oldBalanceView = view.findViewById(R.id.oldBal);
                imageView = view.findViewById(R.id.image);
                menuView = view.findViewById(R.id.menu);
                layoutView = view.findViewById(R.id.layout);
            }
        }
    }

    /**
     * Same paging, date conversion and status handling as callstateservice, but for reward points;
     * it sends no search number and shows whole-number totals without a currency sign.
     */
    public void points_history(){
        progressDialog.show();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        String inputDateStr="";
        String filter_date = "";
        filter_date = dateFilter;
        try {
            if (!filter_date.equals("")){
                Date date = inputFormat.parse(filter_date);
                String outputDateStr = outputFormat.format(date);
                inputDateStr = outputDateStr;
                date_val.setText(outputDateStr);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Call<PointsHistoryResponse> call = Myfunctions.getApi().rewardpointshistory(token, userId, inputDateStr, currentPage);
        call.enqueue(new Callback<PointsHistoryResponse>() {
            @Override
            public void onResponse(Call<PointsHistoryResponse> call, Response<PointsHistoryResponse> response) {
                isLoading = false;
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        if (PritemsPoints == null) {
                            PritemsPoints = new ArrayList<>();
                        }

                        if (currentPage == 1) {
                            PritemsPoints.clear();
                        }
                        // Totals arrive as text and are rounded to whole points, so "12.6" shows
                        // as 13 and "12.4" as 12; the third total is the current point balance.
                        open_bal.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getOpening()))));
                        close_bal.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getClosing()))));
                        commision.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getCurrent()))));
                        no_data.setVisibility(View.GONE);
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        PritemsPoints.addAll(response.body().getRecentRecharges());


                        if (pointsAdapter == null) {
                            pointsAdapter = new PointsHistoryAdapter(BalanceHistory.this, PritemsPoints);
                            recycler_view.setAdapter(pointsAdapter);
                            animation_ponts();
                            pointsAdapter.notifyDataSetChanged();
                        } else {
                            pointsAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 hides the list and shows the no-data text, but still fills the
                        // three rounded totals; rows already in PritemsPoints are kept.
                        no_data.setVisibility(View.VISIBLE);
                        recycler_view.setVisibility(View.GONE);
                        open_bal.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getOpening()))));
                        close_bal.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getClosing()))));
                        commision.setText(String.valueOf(Math.round(Float.parseFloat(response.body().getCurrent()))));
                    } else if (response.body().getStatus() == -1) {
                        try{
                            Myfunctions.setSharedpreference(BalanceHistory.this,"token","");
                            startActivity(new Intent(BalanceHistory.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){

                        }
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BalanceHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // A missing body on a later page steps paging back one page, as in
                    // callstateservice, so the same page is retried on the next scroll.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageSize -= 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<PointsHistoryResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageSize -= 10;
                }
                t.printStackTrace();
            }
        });

    }

    /**
     * Builds the shared blocking progress dialog; it cannot be cancelled by the back button or an
     * outside touch, so only a request callback's dismiss closes it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View mView = layoutInflaterAndroid.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(BalanceHistory.this, R.style.bottomSheet);
        progressDialog.setContentView(mView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
