/*
 * Shows a paged list of complaints fetched through Retrofit. The user can narrow the list in a
 * bottom-sheet filter or open AddComplaints to add one. onCreate reads the token and user type
 * from shared preferences, builds the progress dialog and requests page 1. The scroll listener
 * then asks for further pages as the list end nears. Applying or closing the filter, or returning
 * from a successful add, resets paging to page 1 and reloads. The filter strings, currentPage,
 * pageSize and isLoading are shared fields: callstateservice builds each request from them and its
 * callbacks update them.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ComplaintsResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.ComplaintListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsActivity extends MyBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * Auth token read once in onCreate and sent as the authorization value of both the complaints
     * and the user-list request.
     */
    String token;
    String userType;

    LinearLayoutManager layoutManager;
    ComplaintListAdapter adapter;
    /**
     * Rows handed to ComplaintListAdapter. A first-page load clears them and later pages append,
     * and the adapter is notified after each change.
     */
    List<ComplaintsResponse.CompliantsBean> complaints = new ArrayList<>();
    /**
     * Names passed to SearchViewActivity as the pick list. They are rebuilt on each successful
     * user-list reply with the placeholder "Select User" first.
     */
    ArrayList<String> userNames = new ArrayList<>();
    /**
     * Searched by name in onActivityResult to turn the picked user name into userIdFilter.
     */
    ArrayList<UserListResponse.getuserdetails> userDetails = new ArrayList<>();
    Dialog progressDialog;
    TextView statusView;
    EditText mobileNoView, transactionNoView, ticketNoView, userSelector;
    TextView filterTitleView;
    /**
     * currentPage is the page last asked for or, after a success, the page number the server
     * reports. totalPages comes from the server and decides whether scrolling may ask for another
     * page.
     */
    Integer totalPages, currentPage;
    /**
     * Rows expected once currentPage has loaded, ten per page: 10 after page 1, 20 after page 2.
     * The scroll trigger compares the last visible position against it.
     */
    int pageSize;
    /**
     * Filter values sent with each complaints request. All of them start as empty strings.
     */
    String transactionNo, mobileNoFilter, userIdFilter, fromDateFilter, toDateFilter, ticketNoFilter, statusFilter;
    TextView mobnoLabel;
    private EditText fromDate, toDate;
    private ArrayAdapter<String> dataAdapterTouser, dataAdapterOperator;

    /**
     * Starts on page 1 with ten rows expected and every filter empty, so the first request from
     * onCreate sends empty filters.
     */
    public ComplaintsActivity() {
        currentPage = 1;
        pageSize = 10;
        mobileNoFilter = userIdFilter = fromDateFilter = toDateFilter = ticketNoFilter = statusFilter = "";
    }

    /**
     * True while a complaints request is in flight, so scroll events do not start a second page
     * request.
     */
    boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaints);

        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //progress alert here
        progress_alert();


        Myfunctions.getSharedpreference(this, "userid", "");
        // Decides below whether the add button is shown.
        userType = Myfunctions.getSharedpreference(this, "usertype", "");

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // The add button appears only when the stored user type equals "4".
        if (userType.equals("4")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
        }

        // The token must be read before callstateservice runs, because the request sends it.
        token = Myfunctions.getSharedpreference(ComplaintsActivity.this, "token", "");
        callstateservice("");

        // Request code 22 makes onActivityResult reload from page 1 when AddComplaints returns
        // RESULT_OK.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ComplaintsActivity.this, AddComplaints.class);
                startActivityForResult(intent, 22);
            }
        });
        // Attaches the listener that loads further pages as the user scrolls.
        scrollFunction();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        // action_settings is hidden, so its branch in onOptionsItemSelected is not reached from
        // this menu, and the button is the way to AddComplaints.
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each tap inflates a fresh filter sheet and rebinds the shared view fields to it, so
        // those fields always point at the latest sheet.
        if (id == R.id.filter) {
            View popupView = View.inflate(this, R.layout.complaint_filter, null);


            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.bottomSheet);
            bottomSheetDialog.setContentView(popupView);
            // The sheet can't be dismissed by back or outside taps. It closes only through close
            // or go, and both reload page 1.
            bottomSheetDialog.setCancelable(false);
            bottomSheetDialog.setCanceledOnTouchOutside(false);
            bottomSheetDialog.show();
            LinearLayout layout = popupView.findViewById(R.id.txn_layout);
            userSelector = popupView.findViewById(R.id.spinner_from);
            mobileNoView = popupView.findViewById(R.id.etMobileNo);
            transactionNoView = popupView.findViewById(R.id.etTransactionNo);
            ticketNoView = popupView.findViewById(R.id.etTicketNo);
            filterTitleView = popupView.findViewById(R.id.tvFilterTitle);
            filterTitleView.setText("Complaints Filter");
            statusView = popupView.findViewById(R.id.tvStatus);
            mobnoLabel = popupView.findViewById(R.id.tvMobno);


            fromDate = popupView.findViewById(R.id.from_date);
            toDate = popupView.findViewById(R.id.to_date);
            Button go = popupView.findViewById(R.id.go);
            Spinner spinnerstatus = popupView.findViewById(R.id.spinner_status);
            ImageView close = popupView.findViewById(R.id.close);
            // Closing reloads page 1 with whatever the filter fields already hold. The text boxes
            // in the sheet are not read, but a status or user picked in this sheet still applies.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheetDialog.dismiss();
                    currentPage = 1;
                    pageSize = 10;
                    callstateservice("");

                }
            });

            mobileNoView.setHint("Mobile/DTH/EB Number");
            mobnoLabel.setText("Mobile/DTH/EB Number");
            // The transaction-number row is hidden for complaints.
            layout.setVisibility(View.GONE);
            // Each opening clears the user filter. It is set again only if a user is picked
            // through the selector.
            userIdFilter = "";

            // The picker opens on the current date, not on the date already in the box. The picked
            // values go straight into Calendar, whose zero-based month matches the picker's
            // monthOfYear. The result is written as yyyy-MM-dd with Locale.US so the digits stay
            // ASCII.
            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar myCalendar = Calendar.getInstance();

                    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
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
                    new DatePickerDialog(ComplaintsActivity.this, datePicker, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }

            });
            // Same as the from-date picker, but it writes into toDate.
            toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar myCalendar = Calendar.getInstance();

                    DatePickerDialog.OnDateSetListener datePicker = new DatePickerDialog.OnDateSetListener() {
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
                    new DatePickerDialog(ComplaintsActivity.this, datePicker, myCalendar.get(Calendar.YEAR),
                            myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }

            });

            // Loads users for the selector. The selector gets its click listener only once this
            // reply succeeds.
            calluserlist();
            List<String> status = new ArrayList<>();


            // Position 0 is a placeholder that maps to an empty status filter.
            status.add("Select Status");
            status.add("Open");
            status.add("Under Process");
            status.add("Verified");
            status.add("Completed");
            status.add("Complete & Refund");


            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, status);
            statusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            spinnerstatus.setAdapter(statusAdapter);
            spinnerstatus.setPrompt("Select Status");
            spinnerstatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                    // Map the selected status label to its status code
                    String item = adapterView.getItemAtPosition(i).toString();

                    // The codes do not follow list order. Choosing "Under Process" (position 2)
                    // sets "4", and "Completed" (position 4) sets "1". Android also reports the
                    // initial selection, so each new sheet first sets statusFilter to empty.
                    if (item.equals("Open"))
                        statusFilter = "0";
                    else if (item.equals("Select Status"))
                        statusFilter = "";
                    else if (item.equals("Completed"))
                        statusFilter = "1";
                    else if (item.equals("Under Process"))
                        statusFilter = "4";
                    else if (item.equals("Verified"))
                        statusFilter = "2";
                    else if (item.equals("Complete & Refund"))
                        statusFilter = "3";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Clears the status filter and shows a short toast.
                    Toast.makeText(ComplaintsActivity.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    statusFilter = "";
                }
            });

            // Copies the text boxes into the filter fields, restarts paging at page 1 of ten rows
            // and reloads, then closes the sheet.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transactionNo = transactionNoView.getText().toString();
                    ticketNoFilter = ticketNoView.getText().toString();
                    mobileNoFilter = mobileNoView.getText().toString();
                    fromDateFilter = fromDate.getText().toString();
                    toDateFilter = toDate.getText().toString();
                    currentPage = 1;
                    pageSize = 10;
                    callstateservice("");
                    bottomSheetDialog.dismiss();

                }
            });
        }
        if (id == R.id.action_settings) {
            Intent i = new Intent(this, AddComplaints.class);
            startActivityForResult(i, 22);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        //This method is called when the up button is pressed. Just the pop back stack.
        onBackPressed();
        return true;
    }

    /**
     * Sends one complaints request for currentPage with the current filter fields. The reply
     * updates the shared list, the page counters and isLoading.
     */
    private void callstateservice(String s) {
        // The non-cancelable dialog stays up until one of the callbacks dismisses it.
        progressDialog.show();
        isLoading = true;
        String authorization = token;

        // The page and filters are read at send time, so changes made while the call is in flight
        // do not affect it.
        Call<ComplaintsResponse> call = Myfunctions.getApi().getcomplaintshistory(authorization, currentPage, mobileNoFilter, statusFilter, fromDateFilter, toDateFilter, userIdFilter, ticketNoFilter);
        call.enqueue(new Callback<ComplaintsResponse>() {
            @Override
            public void onFailure(Call<ComplaintsResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                isLoading = false;
                // Rolls paging back one page so the next scroll asks for the same page again. If
                // page 3 fails with pageSize 30, currentPage becomes 2 and pageSize 20. Page 1 is
                // never rolled back.
                if (currentPage > 1) {
                    --currentPage;
                    pageSize = pageSize - 10;
                }

            }

            @Override
            public void onResponse(Call<ComplaintsResponse> call, Response<ComplaintsResponse> response) {
                progressDialog.dismiss();
                isLoading = false;
                try {
                    // Status 1 carries rows, 0 means no rows, and -1 logs the user out. Any other
                    // value only shows the server's message.
                    if (response.body().getStatus() == 1) {
                        no_data.setVisibility(View.GONE);
                        recycler_view.setVisibility(View.VISIBLE);
                        // Only a first-page load drops the old rows; later pages append to them.
                        if (currentPage == 1)
                            complaints.clear();
                        // The server's page number and page count replace the local ones. The
                        // scroll listener compares them to decide whether more pages remain.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        complaints.addAll(response.body().getCompliants());

                        // The adapter is built once, on the first successful reply; later replies
                        // only notify it.
                        if (adapter == null) {

                            adapter = new ComplaintListAdapter(ComplaintsActivity.this, complaints);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows the empty view but leaves the rows in complaints
                        // untouched.
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();

                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Clearing the stored token and the task stack sends the user to
                            // login, with no back navigation to this screen.
                            Myfunctions.setSharedpreference(ComplaintsActivity.this, "token", "");
                            startActivity(new Intent(ComplaintsActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ignored) {
                        }
                        Toast.makeText(ComplaintsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ComplaintsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any failure while reading the body, a missing body included, ends here. A
                    // first-page load drops the old rows and shows the empty view; later pages keep
                    // the rows already shown, and the failed page is asked for again on the next
                    // scroll.
                    isLoading = false;
                    System.out.println("MainActivity" + e);
                    if (currentPage == 1) {
                        complaints.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    } else {
                        --currentPage;
                        pageSize = pageSize - 10;
                    }
                    Toast.makeText(ComplaintsActivity.this, "Unable to load complaints", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Fetches the users offered by the filter's selector, with the progress dialog shown for the
     * call.
     */
    private void calluserlist() {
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
                        // The name list is rebuilt from scratch, with the placeholder always at
                        // index 0.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        userDetails.addAll(response.body().getGetuserdetails());
                        // Opens SearchViewActivity with request code 1. onActivityResult then maps
                        // the returned name back to a user id.
                        userSelector.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(ComplaintsActivity.this, SearchViewActivity.class).putStringArrayListExtra("list", userNames)
                                        .putExtra("title", "Select Receiver"), 1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(ComplaintsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(ComplaintsActivity.this, "token", "");
                            startActivity(new Intent(ComplaintsActivity.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ignored) {
                        }
                        Toast.makeText(ComplaintsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ComplaintsActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(ComplaintsActivity.this, "Unable to load users", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last visible item nears the loaded count
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + pageSize);
                // With pageSize 10, a last visible position of 9 gives 9 + 2 = 11 > 10, so page 2
                // is requested. At position 8, 10 is not greater than 10, so nothing happens.
                // isLoading is set first so the next scroll event skips this block.
                if (!isLoading && (last_seen_position + 2) > pageSize) {
                    Log.e("last_seen_position", ("pagenumber" + last_seen_position + "  " + pageSize));
                    isLoading = true;
                    // When no page remains, isLoading stays true, so later scrolls make no request
                    // until another callstateservice reply arrives.
                    if (totalPages > currentPage) {
                        ++currentPage;

                        callstateservice("");
                        // The expected-row count grows by ten per page. onFailure and the error
                        // branch of onResponse take the ten back.
                        pageSize = pageSize + 10;
                    }
                }

            }
        });

    }

    /**
     * Plays the top-to-bottom layout animation. It runs only when the adapter is first created, so
     * later appends are not animated.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);

        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        // The animation must be scheduled after the data change so it applies to the new layout
        // pass.
        recycler_view.scheduleLayoutAnimation();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 22 is the return from AddComplaints; only RESULT_OK triggers a reload from page 1.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                currentPage = 1;
                pageSize = 10;
                callstateservice("");

            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                userSelector.setText(result);
                // Matches names ignoring case. When names repeat, the last match's id wins, and no
                // match leaves userIdFilter as it was.
                for (int i = 0; i < userDetails.size(); i++) {
                    if (result.equalsIgnoreCase(userDetails.get(i).getUser_name()))
                        userIdFilter = userDetails.get(i).getUser_id();
                }
            }

        }
    }

    /**
     * Builds the shared, non-cancelable progress dialog. It must run before either request method
     * calls show on it.
     */
    public void progress_alert() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog,
                null);

        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);


    }
}
