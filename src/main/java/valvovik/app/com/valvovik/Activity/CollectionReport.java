/*
 * Shows the stock collection report as a paged list with a total amount, swipe-to-refresh, a
 * bottom-sheet filter and CSV export. init() requests the page in currentPage using the current
 * filter fields, merges the rows into collectionList and passes that list to the inner adapter.
 * scrollFunction() moves currentPage forward and calls init() again when the user nears the end of
 * the loaded rows. The filter sheet and onActivityResult fill selectedUserId and the date fields,
 * and the search button copies them into the filter fields before reloading from page 1.
 * export_csv() sends the same filter fields to an export endpoint and queues the returned file
 * with DownloadManager; progress_alert() must run before any request because each request shows
 * progressDialog.
 */
package valvovik.app.com.valvovik.Activity;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AllmemberResponse;
import valvovik.app.com.valvovik.Response.BalanceHistoryExport;
import valvovik.app.com.valvovik.Response.CollectionReportResponse;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static valvovik.app.com.valvovik.Utils.Myfunctions.capitalize;
import static valvovik.app.com.valvovik.Utils.Myfunctions.convert_money_view;

public class CollectionReport extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills every BindView field, so these views are null before that
     * call; the layout set in onCreate must contain each of these ids.
     */
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.total_collection)
    TextView total_collection;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.export)
    LinearLayout export;
    /**
     * These two views are not bound by ButterKnife. They are looked up again each time the filter
     * sheet is inflated, so they point at the most recently opened sheet and stay null until the
     * filter is first opened.
     */
    Spinner toUserSpinner;
    EditText usernameInput;
    private ArrayAdapter<String> dataAdapterOperator;
    private ArrayAdapter<String> dataAdapterTouser;
    private EditText fromDate, toDate, reference_no, mobile_no;
    private Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * Set to true while a page request from init() is in flight and cleared in both of its
     * callbacks; the scroll listener checks it so a second page request does not start while one
     * is pending.
     */
    boolean isLoading;
    /**
     * fromDateFilter, toDateFilter and filterUserId are the values sent to the report and export
     * endpoints. An empty string is the state that refresh and close reset them to, meaning the
     * report is unfiltered. toUserId is written by the to-user spinner listener.
     */
    String token, fromDateFilter = "", toDateFilter = "", filterUserId = "", toUserId;
    CollectionreportAdpter adapter;
    /**
     * Holds the member objects behind the spinner's email entries, so a selected email can be
     * mapped back to its user id.
     */
    ArrayList<MembersTypeListResponse.memberslist> toMembers = new ArrayList<>();
    /**
     * The user picked in the filter sheet. It is copied into filterUserId only when search is
     * pressed, so closing the sheet never applies it.
     */
    String selectedUserId = "";

    /**
     * usernames begins with a "Select User" placeholder followed by the names shown in
     * SearchViewActivity; memberList holds the matching member objects, which onActivityResult
     * searches by name to find an id.
     */
    ArrayList<String> usernames = new ArrayList<>();
    ArrayList<String> emails = new ArrayList<>();
    ArrayList<AllmemberResponse.MemberListBean> memberList = new ArrayList<>();

    /**
     * Fetches members of user_type that match search_username and rebuilds the to-user spinner
     * from their emails, with "Select To User" at position 0. Status 1 fills the spinner. Status 0
     * and any other status show the server message. Status -1 blanks the stored token and opens
     * LoginActivity before showing the message.
     */
    private void callTo_userlist(String user_type, String search_username) {

        // progressDialog must already exist, which progress_alert() in onCreate ensures.
        progressDialog.show();

        Myfunctions.getApi().listallmembers(token, user_type, search_username, "").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                // The try also catches a null body, which Retrofit returns for non-2xx responses,
                // along with any error from the member list; such errors are only printed.
                try {
                    if (response.body().getStatus() == 1) {
                        // emails is rebuilt on each success, but toMembers is only appended to.
                        // When an email appears more than once, the spinner listener's lookup
                        // keeps the last matching member.
                        emails.clear();
                        emails.add("Select To User");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            emails.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        toMembers.addAll(response.body().getMemberslist());
                        dataAdapterTouser = new ArrayAdapter<String>(CollectionReport.this, R.layout.simple_spinner_item, emails);
                        dataAdapterTouser.setDropDownViewResource(R.layout.spinner_row_item);
                        toUserSpinner.setAdapter(dataAdapterTouser);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        // The token is blanked before LoginActivity starts, so any later read of
                        // "token" gets an empty string. CLEAR_TOP with NEW_TASK brings
                        // LoginActivity up and removes activities above an existing instance in
                        // its task.
                        try {
                            Myfunctions.setSharedpreference(CollectionReport.this, "token", "");
                            startActivity(new Intent(CollectionReport.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            // A network or parsing failure only dismisses the dialog; the spinner keeps whatever
            // adapter it had before.
            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                // Log error here since request failed
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });

    }

    /**
     * Loads the users offered in the filter and builds usernames with "Select User" first, then
     * appends the members to memberList. Only after that does it make usernameInput open
     * SearchViewActivity, so the field does nothing until the list has arrived. Status handling
     * matches callTo_userlist: 1 fills the list, -1 clears the token and opens login, and other
     * statuses show the server message.
     */
    private void calldse() {

        progressDialog.show();

        Myfunctions.getApi().userlistformembersfilter(token).enqueue(new Callback<AllmemberResponse>() {
            @Override
            public void onResponse(Call<AllmemberResponse> call, Response<AllmemberResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        usernames.clear();
                        usernames.add("Select User");
                        for (int i = 0; i < response.body().getMemberList().size(); i++) {
                            usernames.add(response.body().getMemberList().get(i).getUserName());
                        }
                        memberList.addAll(response.body().getMemberList());
                        // usernames is put into the intent when the field is clicked, so the
                        // picker shows the list as it is at that moment.
                        usernameInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent i = new Intent(CollectionReport.this, SearchViewActivity.class);
                                // Request code 1211 is matched in onActivityResult, which writes
                                // the picked name back into the field and resolves it to
                                // selectedUserId.
                                i.putStringArrayListExtra("list", usernames);
                                i.putExtra("title", "Select User");
                                startActivityForResult(i, 1211);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(CollectionReport.this, "token", "");
                            startActivity(new Intent(CollectionReport.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(CollectionReport.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<AllmemberResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });

    }

    /**
     * Every row loaded so far, across all pages. The adapter holds this same list object, so
     * clearing or appending here changes what it shows after notifyDataSetChanged.
     */
    List<CollectionReportResponse.StockcollectionlistBean> collectionList = new ArrayList<>();

    /**
     * currentPage is the page last requested, replaced by the server's page number on success.
     * totalPages comes from the server. pageLimit is the number of rows expected to be loaded, 10
     * per page, and serves as the scroll threshold.
     */
    Integer currentPage = 1, totalPages;
    int pageLimit = 10;

    /**
     * Requests the next page once the last visible position plus 2 exceeds pageLimit. Example:
     * with pageLimit 10, position 8 gives 10, which does not load; position 9 gives 11 > 10. If
     * totalPages is 3 and currentPage is 1, currentPage becomes 2, init() fetches page 2, and
     * pageLimit becomes 20.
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
                int last_seen_position = layoutManager.findLastVisibleItemPosition();

                Log.e("last_seen_position", last_seen_position + "  " + pageLimit);
                if (!isLoading && (last_seen_position + 2 > pageLimit)) {
                    Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageLimit);
                    // isLoading is set before the page check. When no pages remain it therefore
                    // stays true, which stops further checks until refresh, close or search calls
                    // init() again.
                    isLoading = true;
                    if (totalPages > currentPage) {
                        currentPage = currentPage + 1;
                        init();
                        // The request is asynchronous, so raising pageLimit after enqueueing is
                        // harmless; init() subtracts 10 again if that page fails.
                        pageLimit = pageLimit + 10;
                    }
                }
            }
        });
    }

    /**
     * Applies the top-down layout animation and replays it on the next layout pass. init() calls
     * this only when it creates a new adapter: on the first successful load, or after refresh has
     * set adapter to null.
     */
    public void animation() {
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_report);
        ButterKnife.bind(this);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The stored usertype selects the toolbar title; only values other than 4 make the top
        // section visible.
        if (Myfunctions.getSharedpreference(CollectionReport.this, "usertype", "").equals("4")) {
            getSupportActionBar().setTitle("Payment Report");
        } else {
            top.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle("Collection Reports");
        }
        // The token is read once here, and every API call in this activity uses this copy.
        token = Myfunctions.getSharedpreference(CollectionReport.this, "token", "");
        // Must come before init(), because init() shows progressDialog immediately.
        progress_alert();

        layoutManager = new LinearLayoutManager(CollectionReport.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        // Calling init() before attaching the scroll listener sets isLoading first, so early
        // scroll events cannot request page 2 while page 1 is loading.
        init();
        scrollFunction();

        // Refresh drops the adapter so the next successful init() builds a new one and replays the
        // animation. It also resets the paging counters and every filter field, so a refresh
        // always shows the unfiltered report from page 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                collectionList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                currentPage = 1;
                pageLimit = 10;
                fromDateFilter = "";
                toDateFilter = "";
                filterUserId = "";
                toUserId = "";
                // The spinner indicator is hidden at once; progressDialog shows the load progress
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });

        // Each click inflates a new sheet and looks up its views again. It also clears the filter
        // fields and selectedUserId, so an earlier selection carries over only if search is
        // pressed again.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View bottomSheetDialog = getLayoutInflater().inflate(R.layout.collection_report_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(CollectionReport.this, R.style.bottomSheet);
                dialog.setContentView(bottomSheetDialog);
                // The sheet cannot be cancelled, so it closes only through close or search, and
                // each of those reloads the list.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                String usertype = Myfunctions.getSharedpreference(CollectionReport.this, "usertype", "");

                final LinearLayout fromLayout = bottomSheetDialog.findViewById(R.id.from_layout);
                final LinearLayout toLayout = bottomSheetDialog.findViewById(R.id.to_layout);
                usernameInput = bottomSheetDialog.findViewById(R.id.spinner_username);
                toUserSpinner = bottomSheetDialog.findViewById(R.id.spinner_to);

                fromDate = bottomSheetDialog.findViewById(R.id.from_date);
                toDate = bottomSheetDialog.findViewById(R.id.to_date);

                TextView tex = bottomSheetDialog.findViewById(R.id.tvFilterTitle);
                TextView title = bottomSheetDialog.findViewById(R.id.user_title);
                Button search = bottomSheetDialog.findViewById(R.id.search);
                fromDateFilter = "";
                toDateFilter = "";
                filterUserId = "";
                selectedUserId = "";


                // Usertype 5 shows the from section, hides the to section and loads the user list.
                // Usertype 4 hides both sections and loads no user list, so usernameInput never
                // gets a click listener. Any other value loads the list and shows the username
                // field and its title.
                if (usertype.equals("5")) {
                    fromLayout.setVisibility(View.VISIBLE);
                    toLayout.setVisibility(View.GONE);
                    tex.setText("Collection Report Filter");
                    calldse();

                } else {
                    if (usertype.equals("4")) {
                        fromLayout.setVisibility(View.GONE);
                        toLayout.setVisibility(View.GONE);
                        tex.setText("Payment Report Filter");
                    } else {
                        calldse();
                        usernameInput.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);

                        tex.setText("Collection Report Filter");
                    }
                }

                // Close reloads page 1 with every filter cleared. collectionList is not cleared
                // here, but a successful page-1 response clears it before adding rows.
                ImageView close = bottomSheetDialog.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        currentPage = 1;
                        pageLimit = 10;
                        fromDateFilter = "";
                        toDateFilter = "";
                        filterUserId = "";
                        selectedUserId = "";
                        init();
                    }
                });
                // The picker opens at today's date. The chosen date is written as yyyy-MM-dd with
                // Locale.US so the digits and separators do not depend on the device locale.
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //To show current date in the datepicker
                        Calendar mcurrentDate = Calendar.getInstance();

                        final Calendar finalCalander = mcurrentDate;

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                finalCalander.set(Calendar.YEAR, year);
                                finalCalander.set(Calendar.MONTH, monthOfYear);
                                finalCalander.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(finalCalander.getTime()));

                            }

                        };

                        // DatePickerDialog and Calendar.MONTH both use zero-based months, so the
                        // values pass between them without adjustment.
                        new DatePickerDialog(CollectionReport.this, date, finalCalander
                                .get(Calendar.YEAR), finalCalander.get(Calendar.MONTH),
                                finalCalander.get(Calendar.DAY_OF_MONTH)).show();

                    }

                });

                // Same flow as the from-date picker, writing into toDate.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //To show current date in the datepicker
                        Calendar mcurrentDate = Calendar.getInstance();

                        final Calendar finalCalander = mcurrentDate;

                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                finalCalander.set(Calendar.YEAR, year);
                                finalCalander.set(Calendar.MONTH, monthOfYear);
                                finalCalander.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(finalCalander.getTime()));

                            }

                        };

                        new DatePickerDialog(CollectionReport.this, date, finalCalander
                                .get(Calendar.YEAR), finalCalander.get(Calendar.MONTH),
                                finalCalander.get(Calendar.DAY_OF_MONTH)).show();

                    }

                });

                // The spinner only has entries after callTo_userlist has set its adapter. The
                // placeholder resets toUserId to empty; any other entry is matched by email
                // against toMembers.
                toUserSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String vale = adapterView.getItemAtPosition(i).toString();

                        if (vale.equals("Select To User")) {
                            toUserId = "";

                        } else {
                            for (int g = 0; g < toMembers.size(); g++) {
                                if (vale.equals(toMembers.get(g).getEmail())) {
                                    toUserId = toMembers.get(g).getUserid();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                // Copies the sheet's values into the filter fields, then resets paging and clears
                // the list before init() so page 1 replaces the old rows. An empty date field
                // sends the same empty value that refresh uses for no filter.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        filterUserId = selectedUserId;
                        currentPage = 1;
                        pageLimit = 10;
                        collectionList.clear();
                        init();
                        dialog.dismiss();
                    }
                });

            }
        });

        // If the storage permission is missing, this click only requests it and does not export.
        // The export runs only on a click made after the permission has been granted.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE},
                            101);
                } else {

                    export_csv();
                }
            }
        });
    }

    /**
     * Asks the server for a CSV of the current filter (user and dates, not the page). On status 1
     * it joins a fixed host prefix to the returned CSV path and queues the file with
     * DownloadManager, with a notification on completion. Status 0 shows an alert; any other
     * status only dismisses the dialog.
     */
    public void export_csv() {
        progressDialog.show();

        try {

            Myfunctions.getApi().exportstockcollectionreport(token, filterUserId, "", fromDateFilter, toDateFilter).enqueue(new Callback<BalanceHistoryExport>() {
                @Override
                public void onResponse(Call<BalanceHistoryExport> call, Response<BalanceHistoryExport> response) {
                    try {
                        progressDialog.dismiss();
                        if (response.body().getStatus() == 1) {
                            String fileName = "Kansas";
                            // Removing spaces keeps the folder name, which is used as a directory
                            // path below, free of spaces.
                            fileName = fileName.replace(" ", "");
                            String path = Environment.getExternalStorageDirectory().getPath() + "/" + fileName + "/";
                            File storedPath = new File(path);
                            if (!storedPath.exists()) {
                                storedPath.mkdirs();
                            }

                            final String fileNAme = "https://reports.example" + response.body().getCsvUrl();
                            DownloadManager downloadmanager;
                            downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


                            Uri uri = Uri.parse(fileNAme);

                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // Above API level P the file goes to the public Downloads directory.
                            // Otherwise it goes to the folder under external storage created
                            // above. In both cases it is named after the URL's last path segment,
                            // so a path ending in "r.csv" saves as "r.csv".
                            if(android.os.Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            }
                            else{
                                request.setDestinationInExternalPublicDir("/" + fileName, uri.getLastPathSegment());
                            }

                            // DownloadManager is a system service, so the download continues after
                            // this activity closes; the returned id is not kept.
                            downloadmanager.enqueue(request);
                            Toast.makeText(CollectionReport.this, "Downloading...", Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 0) {

                            Myfunctions.alert(CollectionReport.this, "Failed", response.body().getMsg());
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
     * Makes the toolbar's up arrow act like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Requests currentPage with the filter fields. On status 1 it adopts the server's paging,
     * resets the list and the total on page 1, appends the rows and creates the adapter if needed.
     * Any other status shows the message, empties the list and sets the total to 0. Exceptions
     * show a toast and either clear the list (page 1) or roll the paging back. A network failure
     * rolls back only pages above 1.
     */
    public void init() {
        progressDialog.show();
        isLoading = true;
        Myfunctions.getApi().stockcollectionreport(token, currentPage, filterUserId, "", fromDateFilter, toDateFilter).enqueue(new Callback<CollectionReportResponse>() {
            @Override
            public void onResponse(Call<CollectionReportResponse> call, Response<CollectionReportResponse> response) {
                isLoading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        // The server's page number replaces the local one, so the page-1 check
                        // below uses the server's value.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (collectionList == null) {
                            collectionList = new ArrayList<>();
                        }
                        if (currentPage == 1) {
                            collectionList.clear();
                            // If the total amount is null or not numeric, parseDouble throws, and
                            // the catch shows the "Unable to load" toast.
                            total_collection.setText("Collection Amount : \u20B9 " + convert_money_view(Double.parseDouble(response.body().getTotal_amount())));
                        }
                        collectionList.addAll(response.body().getStockcollectionlist());
                        // The adapter is built on collectionList itself, so the setDataList calls
                        // here pass it the same list object again.
                        if (adapter == null) {
                            adapter = new CollectionreportAdpter(CollectionReport.this, collectionList);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.setDataList(collectionList);
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.setDataList(collectionList);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        total_collection.setText("Collection Amount : \u20B9 0");
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                        collectionList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CollectionReport.this, "Unable to load the report", Toast.LENGTH_LONG).show();
                    if (currentPage == 1) {
                        collectionList.clear();
                        if (mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        }
                    } else {
                        // Rollback example: a scroll raised currentPage from 2 to 3 and pageLimit
                        // from 20 to 30. A failed page-3 response returns them to 2 and 20, and
                        // isLoading is already false, so scrolling past the threshold again
                        // retries page 3.
                        currentPage = currentPage - 1;
                        pageLimit = pageLimit - 10;
                    }
                }
            }

            @Override
            public void onFailure(Call<CollectionReportResponse> call, Throwable t) {
                // Log error here since request failed
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageLimit = pageLimit - 10;
                }

            }
        });
    }

    /**
     * For request 1211 with RESULT_OK, writes the picked name into the field and finds its id by
     * name. If names repeat, the last match wins. A name with no match, such as the "Select User"
     * placeholder, leaves selectedUserId unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1211) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                usernameInput.setText(result);
                for (int i = 0; i < memberList.size(); i++) {
                    if (result.equals(memberList.get(i).getUserName())) {
                        selectedUserId = memberList.get(i).getUserId();
                    }
                }

            }
        }
    }

    /**
     * Builds, but does not show, the single non-cancellable progress dialog that each request
     * shows and dismisses.
     */
    public void progress_alert() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(CollectionReport.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Binds the collection rows. It keeps a reference to the caller's list rather than a copy;
     * setDataList swaps that reference, and the caller must call notifyDataSetChanged afterwards.
     */
    private class CollectionreportAdpter extends RecyclerView.Adapter<CollectionreportAdpter.ViewHolder> {

        Context context;
        List<CollectionReportResponse.StockcollectionlistBean> collections = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView nameText, amountText, billNoText, dateText, descText;

            public ViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.mvName);
                amountText = itemView.findViewById(R.id.tvAmount);
                billNoText = itemView.findViewById(R.id.bill_no);
                dateText = itemView.findViewById(R.id.date);
                descText = itemView.findViewById(R.id.desc);

            }
        }

        public CollectionreportAdpter(Context context, List<CollectionReportResponse.StockcollectionlistBean> collections) {
            this.collections = collections;
            this.context = context;
        }

        /**
         * Shows a "Failure Reason" dialog with msg and a single Ok button that dismisses it; the
         * cancel button is hidden. gif_img is cast to GifImageView, so the layout must use that
         * type for that id.
         */
        public void back_press(String msg) {
            View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logout_alert, null);
            final Dialog reasonDialog = new Dialog(CollectionReport.this, R.style.bottomSheet);
            reasonDialog.setContentView(dialogView);
            reasonDialog.setCancelable(true);
            reasonDialog.setCanceledOnTouchOutside(false);
            reasonDialog.show();
            ImageView imageView;

            imageView = (GifImageView) dialogView.findViewById(R.id.gif_img);
            TextView title_txt = dialogView.findViewById(R.id.title_txt);

            TextView msg_BTN = dialogView.findViewById(R.id.response_msg);

            Button Accept = (Button) dialogView.findViewById(R.id.cancel);

            Button Reject = (Button) dialogView.findViewById(R.id.button_ok);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
            Reject.setTextColor(getResources().getColor(R.color.kansasThemeOrange));
            Reject.setText("Ok");
            title_txt.setText("Failure Reason");
            msg_BTN.setText(msg);

            Accept.setVisibility(View.GONE);

            Reject.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    reasonDialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return collections.size();
        }

        public void setDataList(List<CollectionReportResponse.StockcollectionlistBean> collections) {
            this.collections = collections;
        }

        /**
         * The bill number is compared with equals, so it must be non-null; an empty one shows
         * "N/A". The description accepts both null and empty.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            final CollectionReportResponse.StockcollectionlistBean item = collections.get(position);

            if (item.getBillNo().equals("")) {
                holder.billNoText.setText("Bill No : N/A");
            } else {
                holder.billNoText.setText("Bill No : " + item.getBillNo());
            }
            // Shows the sender and receiver as "From  >  To", each passed through capitalize.
            holder.nameText.setText(capitalize(item.getFromUser()) + "  >  " + capitalize(item.getToUser()));
            // The amount is shown exactly as the server returns it, unlike the header total, which
            // goes through convert_money_view.
            holder.amountText.setText("\u20B9 " + item.getAmount());
            holder.dateText.setText(item.getCollectionDate());

            if (item.getDescription() == null || item.getDescription().equals("")) {
                holder.descText.setText("Desc : N/A");
            } else {
                holder.descText.setText("Desc : " + item.getDescription());
            }
        }

        /**
         * The row is inflated with parent for layout params but attachToRoot false, because
         * RecyclerView attaches the row itself.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mRecyclerView = parent.findViewById(R.id.recycler_view);
            View view = LayoutInflater.from(context).inflate(R.layout.collection_report_adapter, parent, false);
            return new CollectionreportAdpter.ViewHolder(view);
        }
    }
}
