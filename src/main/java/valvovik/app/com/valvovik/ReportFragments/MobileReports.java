/*
 * Shows a paged mobile recharge report in a RecyclerView, with pull-to-refresh, a bottom-sheet
 * filter and a CSV export. The filter choices live in string fields that both the list fetch
 * (callserviceList) and the export (callcsv) send, so the two requests use the same query. Each
 * page fetched is added to reportList, and the scroll listener asks for the next page through the
 * shared paging state: currentPage, totalPages, pageLimit and isLoading. The filter sheet loads
 * users through callusername and operators through callserviceList11, and a user picked in a
 * search screen comes back through onActivityResult. progress_alert must run before any network
 * call, because every one of them shows progressDialog first.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.Activity;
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

import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MobileReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.MobileReportAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Views are bound by ButterKnife in onCreateView, and every Retrofit callback writes into these
 * fields on the Android main thread, so the fields need no locking.
 */
public class MobileReports extends Fragment {
    //defining variable
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.failed_amount)
    TextView failed_amount;

    @BindView(R.id.success_amount)
    TextView success_amount;


    //Variables
    public static int pages;
    public static String str = "";
    View rootView;
    Dialog progressDialog;
    String authToken;
    Context context;

    //for pagination limit
    Integer currentPage = 1;
    /**
     * Number of rows the list should hold once every requested page is in. It grows by 10 for each
     * page asked for: after page 3 is requested it is 30. The scroll listener compares the last
     * visible position against it.
     */
    int pageLimit = 10;
    /**
     * Set only from a successful report response, so it stays null until the first page arrives.
     */
    Integer totalPages;
    /**
     * True while a report or export request is in flight. The scroll listener asks for no new page
     * while it is set.
     */
    boolean isLoading;

    //for filter
    EditText mobileNoField;

    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;

    TextView filterTitleView;
    private EditText fromDate;
    private EditText toDate;


    TextView statusLabel;
    TextView serviceLabel;
    TextView usernameLabel;

    EditText usernameField;

    //initialize adapter for recycler view
    LinearLayoutManager layoutManager;
    /**
     * Pull-to-refresh sets this to null, so the next successful response builds a fresh adapter
     * and replays the entry animation.
     */
    MobileReportAdapter reportAdapter;

    /**
     * Bound again each time the filter sheet opens, and filled by callserviceList11 once a
     * recharge type is chosen.
     */
    Spinner operatorSpinner;

    //defined list
    List<MobileReportResponse.RechargereportBean> reportList = new ArrayList<>();

    //variables
    String rechargeType = "";
    /**
     * Filter values sent with every report and export request. An empty string is the reset value
     * that every reset path writes.
     */
    String mobileNumber = "";
    String statusFilter = "";
    String fromDateValue = "";
    String toDateValue = "";
    String operatorId = "";
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Searched by name in the operator spinner listener to turn the selected label into an
     * operator id. Each operator response is appended here, so the search covers every operator
     * loaded so far.
     */
    final ArrayList<Operators.operators> operatorList = new ArrayList<>();;
    /**
     * Labels for the operator spinner. Position 0 holds the "Select Service" placeholder added by
     * callserviceList11.
     */
    ArrayList<String> operatorNames = new ArrayList<>();
    String userId = "";
    /**
     * List passed to SearchViewActivity, with "Select User" in first place, followed by the names
     * in server order.
     */
    ArrayList<String> usernameNames = new ArrayList<>();
    /**
     * Searched by name in onActivityResult to recover the id of the picked user. Each successful
     * user response is appended here.
     */
    ArrayList<UserListResponse.getuserdetails> userDetailList = new ArrayList<>();

    /**
     * Puts only Category_id into the arguments, turned into a string. category_name is accepted
     * but not stored.
     */
    public static MobileReports newInstance(int Category_id, String category_name) {
        MobileReports fragment = new MobileReports();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(Category_id));
        fragment.setArguments(args);
        return fragment;
    }

    //For animation
    public void animation(){
        // Sets the top-to-bottom layout animation, then notifies and schedules it, so the rows
        // laid out in the next pass animate in. It runs only when callserviceList has just built a
        // new adapter.
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down));
        reportAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Handles request code 121, the user picker opened from callusername. It writes the picked
     * name into the username field and takes the id of the entry whose name matches, ignoring
     * case. The loop does not stop at a match, so with duplicate names the last one wins. If
     * nothing matches, userId keeps its earlier value. Any exception is printed and the text
     * already set stays in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==121){
            if(resultCode == Activity.RESULT_OK){
                try {
                    String  strEditText = null;
                    strEditText = data.getStringExtra("result");
                    usernameField.setText(strEditText);
                    for(int i=0;i<userDetailList.size();i++){
                        if(strEditText.equalsIgnoreCase(userDetailList.get(i).getUser_name())){
                            userId=userDetailList.get(i).getUser_id();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Builds the list, creates the progress dialog and loads page 1 with empty filters. It then
     * wires up pull-to-refresh, the filter sheet, export and scroll paging.
     */
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        // The application context is kept for the toasts and system services used in the
        // callbacks, which may run after the activity reference has changed.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);

        final LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ButterKnife.bind(this, rootView);

        // The token read here is used only by callusername. The other requests read it again from
        // preferences each time they run.
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");

        //utilization of recycler view
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = rootView.findViewById(R.id.chatSwipeRefreshLayout);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares reportList, so clearing or appending to the list and then notifying
        // the adapter is enough to update the rows.
        reportAdapter = new MobileReportAdapter(getActivity(), reportList,MobileReports.this,getActivity());
        mRecyclerView.setAdapter(reportAdapter);

        //call progress alert and service list
        progress_alert();
        // progress_alert has to come before this call, because callserviceList shows
        // progressDialog straight away.
        callserviceList();

        //for pull to refresh
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Refresh empties the rows and every filter field, and drops the adapter so the
                // next response builds a new one with the animation. It then reloads page 1. Views
                // in a previously opened filter sheet are not read here.
                reportList.clear();
                if (reportAdapter != null) {
                    reportAdapter.notifyDataSetChanged();
                }
                reportAdapter = null;

                //reset value
                currentPage = 1;
                pageLimit = 10;
                rechargeType = "";
                mobileNumber = "";
                fromDateValue = "";
                toDateValue = "";
                statusFilter = "";
                operatorId = "";
                userId= "";

                // The refresh spinner is hidden at once, and the progress dialog covers the load
                // instead.
                swipeRefreshLayout.setRefreshing(false);
                callserviceList();
            }
        });

        //for filter

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet and new views are inflated on every tap, so the view fields assigned
                // below always refer to the sheet opened last.
                final View bottomSheetLayout = inflater.inflate(R.layout.mobile_recharge_filter, null);
                final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet);
                mBottomSheetDialog.setContentView(bottomSheetLayout);
                // The sheet can be left only through the close or go buttons.
                mBottomSheetDialog.setCancelable(false);
                mBottomSheetDialog.setCanceledOnTouchOutside(false);
                mBottomSheetDialog.show();
                // Fetches the users behind the username field. Its click handler is attached only
                // after this call succeeds, so tapping the field earlier does nothing.
                callusername();

                mobileNoField = bottomSheetLayout.findViewById(R.id.etMobileNo);
                filterTitleView = bottomSheetLayout.findViewById(R.id.tvFilterTitle);
                usernameLabel = bottomSheetLayout.findViewById(R.id.tvspinUserName);
                usernameField = bottomSheetLayout.findViewById(R.id.spinner_username);


                filterTitleView.setText("Mobile Recharge Filter");
                serviceLabel = bottomSheetLayout.findViewById(R.id.tvSPinnerService);
                statusLabel = bottomSheetLayout.findViewById(R.id.tvStatus);
                fromDate = bottomSheetLayout.findViewById(R.id.from_date);
                toDate = bottomSheetLayout.findViewById(R.id.to_date);



                final ImageView close = bottomSheetLayout.findViewById(R.id.close);
                Button go = bottomSheetLayout.findViewById(R.id.go);
                Spinner rechargeTypeSpinner = bottomSheetLayout.findViewById(R.id.spinner_recharge_type);
                Spinner status = bottomSheetLayout.findViewById(R.id.spinner_status);
                operatorSpinner = bottomSheetLayout.findViewById(R.id.spinner_operator);

                String user_type=Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
                // For user type "4" the username filter is hidden and userId stays empty, as it
                // was reset just below.
                if(user_type.equals("4")){
                    usernameLabel.setVisibility(View.GONE);
                    usernameField.setVisibility(View.GONE);
                }


                // The choice filters are reset on each open because the new spinners start at
                // their placeholders. mobileNumber and the dates keep their values until go copies
                // them from this sheet.
                userId="";
                operatorId = "";
                statusFilter = "";
                rechargeType = "";


                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker always opens on today's date, not on the date already in the
                        // field. The month it reports counts from zero and is set straight into
                        // the Calendar, so monthOfYear 2 prints as 03. Locale.US keeps the digits
                        // ASCII whatever the device locale is.
                        final Calendar myCalendar2 = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar2.set(Calendar.YEAR, year);
                                myCalendar2.set(Calendar.MONTH, monthOfYear);
                                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar2.getTime()));

                            }
                        };


                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date2, myCalendar2
                                .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                                myCalendar2.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();

                    }
                });

                // Works like the from-date picker but writes into toDate.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar myCalendar2 = Calendar.getInstance();
                        final DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar2.set(Calendar.YEAR, year);
                                myCalendar2.set(Calendar.MONTH, monthOfYear);
                                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(myCalendar2.getTime()));

                            }
                        };


                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date2, myCalendar2
                                .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                                myCalendar2.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();

                    }
                });

                // Closing drops the choice filters and reloads from page 1, but keeps the mobile
                // number and dates from the last go. reportList is not cleared here; the page-1
                // response clears it.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetDialog.dismiss();
                        userId = "";
                        operatorId = "";
                        statusFilter = "";
                        rechargeType = "";
                        currentPage = 1;
                        pageLimit = 10;
                        callserviceList();
                    }
                });

                // The listener below matches these labels by exact text, so renaming a label here
                // needs the same change there.
                final ArrayList<String> categories = new ArrayList<>();
                categories.add("Select type");
                categories.add("Prepaid");
                categories.add("Postpaid");
                categories.add("Landline");
                categories.add("Datacard");




                //Creating the ArrayAdapter instance having the recharge type list
                ArrayAdapter aa1 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, categories);
                aa1.setDropDownViewResource(R.layout.spinner_row_item);
                rechargeTypeSpinner.setAdapter(aa1);
                rechargeTypeSpinner.setPrompt("Select type");

                // A Spinner reports its starting selection once it is laid out, so this listener
                // first runs with the placeholder, which clears the operator list.
                rechargeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String Selecteditem = parentView.getItemAtPosition(position).toString();

                        // Labels map to codes: Prepaid 1, Postpaid 2, Landline 3, Datacard 4.
                        if (Selecteditem.equals("Prepaid")) {
                            rechargeType = "1";
                        } else if (Selecteditem.equals("Select type")) {
                            rechargeType = "";
                            operatorNames.clear();
                            if (operatorSpinner.getAdapter() != null) {
                                ((ArrayAdapter) operatorSpinner.getAdapter()).notifyDataSetChanged();
                            }
                            operatorId = "";
                            // With no type chosen the operator list is not fetched, so the
                            // operator list and choice are cleared here.
                            return;
                        }else if (Selecteditem.equals("Postpaid")) {
                            rechargeType = "2";
                        }else if (Selecteditem.equals("Landline")) {
                            rechargeType = "3";
                        }else if (Selecteditem.equals("Datacard")) {
                            rechargeType = "4";
                        }


                        // Any chosen type fetches its own operators through callserviceList11,
                        // which rebuilds the operator spinner from operatorNames.
                        operatorNames.clear();
                        callserviceList11();

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                        // Clears the type only. The operator list and operatorId are left as they
                        // were.
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        rechargeType = "";

                    }
                });


                final ArrayList<String> categories1 = new ArrayList<>();
                categories1.add("Select Status");
                categories1.add("Success");
                categories1.add("Waiting");
                categories1.add("Failed");
                categories1.add("Pending");


                //Creating the ArrayAdapter instance having the status list
                ArrayAdapter aa12 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, categories1);
                aa12.setDropDownViewResource(R.layout.spinner_row_item);
                status.setAdapter(aa12);
                status.setPrompt("Select Mobile Sub type");

                status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String Selecteditem = parentView.getItemAtPosition(position).toString();

                        // Labels map to status codes: Success 2, Failed 1, Pending 0, Waiting 3,
                        // and the placeholder maps to empty.
                        if (Selecteditem.equals("Success")) {
                            statusFilter = "2";
                        } else if (Selecteditem.equals("Select Status")) {
                            statusFilter = "";
                        } else if (Selecteditem.equals("Pending")) {
                            statusFilter = "0";
                        } else if (Selecteditem.equals("Failed")) {
                            statusFilter = "1";
                        } else if (Selecteditem.equals("Waiting")) {
                            statusFilter = "3";
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        rechargeType = "";

                    }
                });

                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String Selecteditem = parentView.getItemAtPosition(position).toString();
                        // The placeholder maps to an empty id. Otherwise the loop takes the id of
                        // the last operator whose name equals the label, since it does not stop at
                        // the first match. If no name matches, operatorId keeps its earlier value.
                        if (Selecteditem.equals("Select Service")) {
                            operatorId = "";
                        } else {
                            for (int i = 0; i < operatorList.size(); i++) {
                                try {
                                    if (Selecteditem.equals(operatorList.get(i).getName())) {
                                        operatorId = operatorList.get(i).getOperator_id();
                                        Log.e("operator Id",operatorId);
                                    }
                                } catch (Exception e) {
                                    Log.e("spin_oper", operatorId);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        operatorId= "";
                    }
                });




                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed mobile number and dates are copied into the fields only here;
                        // the spinner choices were already stored by their listeners. Empty fields
                        // are sent as empty strings.
                        mobileNumber = mobileNoField.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();

                        currentPage = 1;
                        pageLimit = 10;
                        // The rows are cleared before the request, so results from the previous
                        // filter disappear at once rather than when the response arrives.
                        reportList.clear();
                        if (reportAdapter != null) {
                            reportAdapter.notifyDataSetChanged();
                        }

                        callserviceList();
                        // The sheet is dismissed after the request is queued. The progress dialog
                        // stays up until the response or failure arrives.
                        mBottomSheetDialog.dismiss();
                    }
                });


            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The export sends the filter values last applied through go, refresh or close,
                // not whatever is on screen in a sheet that is still open.
                callcsv();
            }
        });


        //logic for pagination
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Worked case with 10 rows per page: after page 1, pageLimit is 10. At last
                // visible position 8, 8+2 > 10 is false. At position 9, 9+2 > 10 is true, so page
                // 2 is requested and pageLimit becomes 20, and page 3 waits until position 19.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                Log.e("last_seen_position", String.valueOf(lastVisibleItem));

                Log.e("Maximum_Limit", String.valueOf(pageLimit));
                Log.e("isAlreadyloading", String.valueOf(isLoading));

                //Check if same data is already loading
                if (!isLoading) {

                    // check if the end of the loaded items is reached
                    if (lastVisibleItem + 2 > pageLimit) {
                        // The flag is set before the last-page check. When no page follows,
                        // isLoading stays set until a later request finishes.
                        isLoading = true;
                        // load the next page unless the current page is the last one
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage = currentPage + 1;// increment page
                            callserviceList();
                            // pageLimit grows after the call is queued. The callback runs later on
                            // the main thread, so the failure path's rollback of 10 sees the
                            // raised value and brings it back to where it was.
                            pageLimit = pageLimit + 10;
                        }
                    }
                }

            }
        });
        return rootView;
    }





    /**
     * Asks the server for an export using the same filters as the list, without a page number. On
     * status 1 it queues a DownloadManager download of the returned csv path, appended to a fixed
     * host.
     */
    private void callcsv() {
        try {
            Log.e("CurrentPageno", currentPage + "");
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(getActivity(),"token","");
            // Setting isLoading stops the scroll listener from requesting pages while the export
            // is pending.
            isLoading = true;

            Myfunctions.getApi().exportmobile(token,rechargeType,mobileNumber,statusFilter,fromDateValue,toDateValue,operatorId,userId).enqueue(new Callback<MobileReportResponse>() {
                @Override
                public void onFailure(Call<MobileReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;

                }
                @Override
                public void onResponse(Call<MobileReportResponse> call, retrofit2.Response<MobileReportResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {

                            //Download Code

                            Log.e("finished","finished");
                            // A folder under external storage is created if it is missing. That
                            // folder is the download target on API levels up to P (28); above P
                            // the public Downloads directory is used instead.
                            String destination = Environment.getExternalStorageDirectory().getPath() + "/Acme/";

                            //Create folder if it is not created
                            File file = new File(destination);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            file.toString();
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            DownloadManager downloadmanager = (DownloadManager) context.
                                    getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri1 = Uri.parse("https://portal.example"+response.body().getCsv_url());
                            DownloadManager.Request request = new DownloadManager.Request(uri1);

                            // The system shows a notification while the file downloads and keeps
                            // it after completion.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(
                                        Environment.DIRECTORY_DOWNLOADS, uri1.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Acme", uri1.getLastPathSegment());
                            }

                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();

                            //End Download Code
                        }

                    } catch (Exception e) {
                        // Any exception in the download setup, including a null body, ends up here
                        // and shows a toast. A status other than 1 shows nothing.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }
            });

        } catch (final Exception e) {

        }
    }


    /**
     * Requests page currentPage with every filter field. On success the server's page number and
     * total pages replace the local values; page 1 replaces the rows and totals, and any later
     * page is appended. On failure or an empty body, a page past the first is rolled back:
     * currentPage and pageLimit each drop by one page, so scrolling can ask for that page again.
     */
    private void callserviceList() {

        try {
            Log.e("CurrentPageno", currentPage + "");
            progressDialog.show();
            String token = Myfunctions.getSharedpreference(getActivity(),"token","");
            isLoading = true;

            Myfunctions.getApi().getmobilerechargereportFilter(token, currentPage, rechargeType, mobileNumber, statusFilter, fromDateValue, toDateValue, operatorId,userId).enqueue(new Callback<MobileReportResponse>() {
                @Override
                public void onFailure(Call<MobileReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading = false;
                    // Page 1 is never rolled back, so after a failed first load currentPage stays
                    // at 1 and pageLimit at 10.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageLimit = pageLimit - 10;
                    }

                }
                @Override
                public void onResponse(Call<MobileReportResponse> call, retrofit2.Response<MobileReportResponse> response) {
                    // With no body, the rollback uses the local page number, because there is no
                    // server value to read.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        pageLimit = pageLimit - 10;
                    }
                    isLoading = false;
                    progressDialog.dismiss();
                    try {
                        // A response with no body throws inside this try and is reported, so the
                        // list and totals keep their previous contents.
                        if (response.body().getStatus() == 1) {
                            if (response.body().getRechargereport() != null) {
                                no_data.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);

                                // The server's page number replaces the local one. If the server
                                // returns a different page than requested, the paging state
                                // follows the server.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();

                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);

                                // The list is created when the fragment is constructed, so this
                                // branch runs only if something has set it to null.
                                if (reportList == null) {
                                    reportList = new ArrayList<>();
                                }
                                // The success and failed totals are taken only from page 1. Later
                                // pages just add rows.
                                if (currentPage == 1) {
                                    reportList.clear();


                                    success_amount.setText("₹ "+response.body().getSuccess_amount());
                                    failed_amount.setText("₹ "+response.body().getFailed_amount());
                                }
                                reportList.addAll(response.body().getRechargereport());
                                // A null adapter, left behind by pull-to-refresh, is rebuilt here
                                // and the entry animation runs. Otherwise the existing adapter
                                // receives the list and redraws.
                                if (reportAdapter == null) {
                                    reportAdapter = new MobileReportAdapter(getActivity(), reportList, MobileReports.this, getActivity());
                                    mRecyclerView.setAdapter(reportAdapter);
                                    animation();
                                    reportAdapter.setDataList(reportList);
                                    reportAdapter.notifyDataSetChanged();
                                } else {
                                    reportAdapter.setDataList(reportList);
                                    reportAdapter.notifyDataSetChanged();
                                }




                            }
                        }
                       else if (response.body().getStatus() == 0) {
                            // Status 0 zeroes both totals and shows the server message in place of
                            // the list. The rows already in reportList are kept, only hidden.
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setText(response.body().getMsg());
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (final Exception e) {

        }

    }

    /**
     * Fetches operators for the current rechargeType. It rebuilds operatorNames with the
     * placeholder first, then sets a new adapter on the operator spinner of the sheet that is
     * open. The new adapter starts at the placeholder, so operatorId is cleared again through the
     * spinner listener.
     */
    private void callserviceList11() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            Myfunctions.getApi().operatorsMobile(token, "1", rechargeType).enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();

                }

                @Override
                public void onResponse(Call<Operators> call, retrofit2.Response<Operators> response) {
                    operatorNames.clear();
                    progressDialog.dismiss();

                    try {
                        if (response.body().getStatus() == 1) {

                            if (response.body().getOperators() != null) {

                                // The placeholder is added only when the server returns an
                                // operator list. On any other outcome the names stay empty from
                                // the clear above.
                                operatorNames.add("Select Service");


                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                operatorList.addAll(response.body().getOperators());

                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    operatorNames.add(response.body().getOperators().get(i).getName());
                                }

                                //Creating the ArrayAdapter instance having the operator list
                                ArrayAdapter aa = new ArrayAdapter(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                aa.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(aa);
                                operatorSpinner.setPrompt("Select service name");

                            }


                        } else if (response.body().getStatus() == -1) {
                            // Status -1 clears the stored token and opens the login screen as a
                            // new task that clears the back stack.
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }

                        }
                        else if (response.body().getStatus() == 0) {
                            // A status 0 message is acted on only when it equals "Access Token
                            // Invalid", ignoring case. That case clears the token, opens the login
                            // screen and finishes the host activity; any other status 0 message is
                            // ignored.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(getActivity().getApplicationContext(), "token", "");
                                Intent startIntent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(startIntent);
                                getActivity().finish();
                            }
                        } else {
                            // Any other status shows the server message as a toast.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }
            });
        } catch (final Exception e) {

        }
    }


    /**
     * Loads the user list using the token read in onCreateView. On success it rebuilds
     * usernameNames and attaches the click that opens SearchViewActivity with request code 121,
     * whose result onActivityResult handles.
     */
    private void callusername(){

        progressDialog.show();
        Myfunctions.getApi().getuserlist(authToken).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<UserListResponse> call, retrofit2.Response<UserListResponse> response) {

                progressDialog.dismiss();

                try{
                    if(response.body().getStatus() == 1) {

                        // usernameNames is cleared and rebuilt on each success, while
                        // userDetailList below is only appended to. The lookup in onActivityResult
                        // therefore searches every user loaded since the fragment was created.
                        usernameNames.clear();
                        usernameNames.add("Select User");
                        for(int i=0;i<response.body().getGetuserdetails().size();i++){
                            usernameNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }

                        userDetailList.addAll(response.body().getGetuserdetails());

                        // The listener goes on the username field of the sheet opened last,
                        // because the field reference is replaced each time the sheet opens.
                        usernameField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", usernameNames).putExtra("title","Select User"),121);
                            }
                        });


                    }else if(response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }else if(response.body().getStatus() == -1) {
                        // Status -1 clears the token and opens the login screen, as in
                        // callserviceList11, and this path also shows the server message.
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                        } catch (Exception e) {

                        }
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }else{
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // An exception, such as a null body, dismisses the dialog again and prints the
                    // error. The username field then gets no click handler.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);

                }

            }

        });
    }

    /**
     * Creates the shared, non-cancelable progress dialog without showing it. Each network method
     * shows it and dismisses it in both callbacks. Overlapping calls share this one dialog, so
     * whichever call finishes first hides it.
     */
    public void progress_alert() {
        final LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View update = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(update);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
