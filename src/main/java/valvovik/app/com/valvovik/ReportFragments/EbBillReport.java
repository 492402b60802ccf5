/*
 * Loads a paged bill-payment report from the remote API into a RecyclerView and lets the user
 * filter it, refresh it, page through it by scrolling, and export it as a CSV download. The filter
 * fields (statusCode, consumerNumber, fromDateValue, toDateValue, operatorId, userId) are written
 * by UI listeners and read by both callserviceList and callcsv. The paging fields (currentPage,
 * totalPages, itemLimit, isLoading) are shared between the scroll listener and the response
 * callbacks. onCreateView builds the progress dialog before the first request, because every
 * network method shows it. The filter sheet fills its spinners from two async lookups, and the
 * spinner listeners map the chosen names back to ids.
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
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.EbAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the report screen; it holds the current filter and paging state for as long as the
 * instance lives, and each network callback updates the views in place.
 */
public class EbBillReport extends Fragment
{
    /**
     * Read once in onCreateView; only callusername uses this field, while the other request
     * methods read the token again from shared preferences at call time.
     */
    String token;
    View rootView;
    /**
     * Built by progress_alert; each request method shows it, and its callbacks dismiss it on both
     * success and failure.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    public static String str = "";
    /**
     * One-based page to request next; a successful response overwrites it with the server's page
     * number, and a failed page fetch rolls it back by one.
     */
    Integer currentPage = 1;
    /**
     * Page count from the last successful list response; it stays null until the first one
     * arrives.
     */
    Integer totalPages;
    /**
     * Row-count threshold for the scroll listener; it grows by 10 for each extra page requested,
     * so after page 2 is requested it is 20.
     */
    int itemLimit = 10;
    /**
     * Set while a list request is in flight so the scroll listener does not queue a second page
     * request on top of it.
     */
    boolean isLoading;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.success_amount)
    TextView success_amount;

    @BindView(R.id.failed_amount)
    TextView failed_amount;

    EbAdapter adapter;
    /**
     * The same list instance is handed to the adapter; page 1 clears it and later pages append to
     * it.
     */
    List<EbListResponse.EbreportBean> reportList = new ArrayList<>();
    /**
     * An empty string in any of these filter fields is sent to the API as is and means no filter
     * on that field.
     */
    String consumerNumber="";
    String statusCode="";
    String fromDateValue="";
    String toDateValue="";
    String operatorId="";
    SwipeRefreshLayout swipeRefreshLayout;
    private EditText fromDate;
    private EditText toDate;
    Spinner operatorSpinner,userSpinner;
    /**
     * Kept in step with operatorNames, which is offset by one because index 0 holds the "Select
     * Service" placeholder.
     */
    final ArrayList<Operators.operators> operatorList = new ArrayList<Operators.operators>();
    ArrayList<String> operatorNames = new ArrayList<String>();
    /**
     * User records from callusername, searched by name in the user spinner listener to find the id
     * to send.
     */
    ArrayList<UserListResponse.getuserdetails> userList = new ArrayList<>();
    ArrayList<String> userNames = new ArrayList<String>();
    private ArrayAdapter<String> dataAdapterOperator;
    TextView consumerLabel;
    EditText consumerNumberInput;
    TextView serviceLabel,statusLabel,userNameLabel,filterTitle,typeLabel;
    String selectedStatus,userId = "";
    Context context;
    public static int pages = 0;
    public EbBillReport()
    {

    }

    /**
     * Stores the page number as a string under "Category_id" in the fragment arguments.
     */
    public static EbBillReport newInstance(int page, String title)
    {
        EbBillReport fragmentFirst = new EbBillReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(page));
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    /**
     * Attaches the top-down layout animation and schedules it so the rows animate in; it is only
     * called when a new adapter is first attached.
     */
    public void animation() {
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down));
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is used for toasts, preferences and the DownloadManager service,
        // so these calls do not hold on to the activity.
        context = getActivity().getApplicationContext();
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);// Get the root view of the fragment
        ButterKnife.bind(this, rootView);//Using butter knife for views.
        token=Myfunctions.getSharedpreference(getActivity(),"token","");
        // Must run before callserviceList below, because that call shows progressDialog right
        // away.
        progress_alert();
        // Looks up the same view that ButterKnife already bound, then gives it the vertical layout
        // manager that the scroll listener reads positions from.
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // First load uses page 1 and the empty default filters.
        callserviceList();

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                callcsv();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh drops the adapter, returns to page 1 and clears the status,
                // consumer number, date, operator and user filters before reloading.
                reportList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Dropping the adapter makes the next successful response build a new one and
                // replay the entry animation.
                adapter=null;
                currentPage=1;
                itemLimit=10;
                selectedStatus="";
                statusCode = "";
                consumerNumber = "";
                fromDateValue = "";
                toDateValue = "";
                operatorId = "";
                userId="";
                // The swipe spinner stops at once; the progress dialog shown by callserviceList
                // covers the reload instead.
                swipeRefreshLayout.setRefreshing(false);
                callserviceList();
            }
        });

        filter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh sheet is inflated on every click, and the spinner and label fields are
                // reassigned to its views so the async operator and user callbacks fill this
                // sheet's spinners.
                View fview= inflater.inflate(R.layout.th_filter_option_rb,null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(),R.style.bottomSheet);
                dialog.setContentView(fview);
                // The sheet can only be closed with the close icon or the Go button.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Both lookups are async and share progressDialog, so whichever finishes first
                // dismisses it.
                callservicenameList();
                callusername();
                consumerNumberInput = (EditText)fview.findViewById(R.id.etMobileNo);
                consumerLabel = (TextView)fview.findViewById(R.id.tvMobno);
                filterTitle = (TextView)fview.findViewById(R.id.tvFilterTitle);
                filterTitle.setText("EB Filter");
                serviceLabel = (TextView)fview.findViewById(R.id.tvSPinnerService);
                userNameLabel=(TextView)fview.findViewById(R.id.tvspinUserName);
                userSpinner=(Spinner) fview.findViewById(R.id.spinner_username);
                typeLabel = (TextView)fview.findViewById(R.id.tvspinnerType);
                statusLabel = (TextView)fview.findViewById(R.id.tvStatus);
                fromDate = (EditText)fview.findViewById(R.id.from_date);
                toDate = (EditText)fview.findViewById(R.id.to_date);
                Button goButton = (Button)fview.findViewById(R.id.go);
                Spinner typeSpinner = (Spinner)fview.findViewById(R.id.spinner_recharge_type);
                Spinner statusSpinner = (Spinner)fview.findViewById(R.id.spinner_status);
                operatorSpinner = (Spinner) fview.findViewById(R.id.spinner_operator);
                ImageView close = (ImageView)fview.findViewById(R.id.close);
                // Snapshot of the spinner-driven filters at open time; the spinner listeners write
                // these fields as soon as an item is reported selected, including the initial
                // selection a Spinner reports after layout, so the close icon puts the earlier
                // values back. Consumer number and dates are only written on Go, so they need no
                // restore.
                final String openOperatorId = operatorId, openStatusCode = statusCode, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        operatorId = openOperatorId;
                        statusCode = openStatusCode;
                        userId = openUserId;
                        dialog.dismiss();

                    }
                });
                // This report has no type filter, so the type spinner and its label are hidden.
                typeSpinner.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                consumerNumberInput.setHint("Consumer number");
                consumerLabel.setText("Consumer number");
                // When the stored usertype is "4" the user filter is hidden and userId keeps
                // whatever value it already had.
                if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "")
                        .equals("4")) {
                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);

                }


                // The picker opens on today's date; the zero-based month from the picker goes
                // straight into Calendar, which also counts months from zero, and the text is
                // written as yyyy-MM-dd with Locale.US so the digits stay ASCII. The value is only
                // read into fromDateValue when Go is pressed.
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar;
                        myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(myCalendar.getTime()));


                            }

                        };
                        new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();

                    }
                });


                // Same picker flow as the from-date field, writing into toDate; no check is made
                // that it falls after the from date.
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Calendar myCalendar;
                        myCalendar = Calendar.getInstance();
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


                        new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();


                    }
                });


                // Index 0 is a placeholder that maps to an empty status filter in the listener
                // below.
                final ArrayList<String> statusList = new ArrayList<String>();
                statusList.add("Select Status");
                statusList.add("Success");
                statusList.add("Waiting");
                statusList.add("Failed");
                statusList.add("Pending");


                ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item,statusList);
                dataAdapter2.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(dataAdapter2);
                statusSpinner.setPrompt("Select Status");

                // Maps each label to the code the API expects: Success gives "2", Failed "1",
                // Pending "0", Waiting "3", and the placeholder gives an empty string.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
                    {
                        String country = adapterView.getItemAtPosition(position).toString();

                        if (country.equals("Success"))
                        {
                            statusCode = "2";
                        }
                        else if (country.equals("Select Status"))
                        {
                            statusCode = "";
                        }
                        else if (country.equals("Pending"))
                        {
                            statusCode = "0";
                        }
                        else if (country.equals("Failed"))
                        {
                            statusCode = "1";
                        }
                        else if (country.equals("Waiting"))
                        {
                            statusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView)
                    {
                        Toast.makeText(context,"Nothing Selected",Toast.LENGTH_SHORT).show();
                        selectedStatus="";
                    }
                });


                // The operator is found by matching the display name against operatorList; if two
                // operators share a name, the last match in the list wins.
                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l)
                    {
                        String country = adapterView.getItemAtPosition(position).toString();
                        if (country.equals("Select Service"))
                            operatorId = "";
                        else
                        {
                            for (int i = 0; i < operatorList.size(); i++)
                            {
                                try
                                {
                                    if (country.equals(operatorList.get(i).getName()))
                                    {

                                        operatorId = operatorList.get(i).getOperator_id();
                                        Log.e("operator Id", operatorId);
                                    }

                                }
                                catch (Exception e)
                                {
                                    // Logs the operatorId as it was before the failing entry.
                                    Log.e("spin_oper",operatorId);
                                }

                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView)
                    {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        operatorId = "";
                    }
                });

                // Works like the operator spinner: the placeholder gives an empty id, otherwise
                // the last user whose name matches supplies userId.
                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        String selectedUser = adapterView.getItemAtPosition(i).toString();
                        if (selectedUser.equals("Select User"))
                        {
                            userId = "";
                        }
                        else
                        {
                            for (int k = 0; k < userList.size(); k++)
                            {
                                if (selectedUser.equals(userList.get(k).getUser_name()))
                                {
                                    userId = userList.get(k).getUser_id();
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        userId = "";
                    }
                });



                // Applies the text filters, resets paging to page 1 with a limit of 10, and
                // empties the list before fetching. The adapter is kept, so the rows reload
                // without the entry animation.
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        consumerNumber = consumerNumberInput.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        itemLimit = 10;
                        reportList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        dialog.dismiss();
                    }
                });

            }
        });

        // Infinite scroll: it loads the next page when the last visible position comes within two
        // rows of itemLimit and the server reported more pages.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Zero-based position of the last visible row, not a count of rows.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                if(!isLoading)
                {
                    // With itemLimit 10 and positions 0 to 9 loaded, reaching position 9 gives 9 +
                    // 2 = 11 > 10 and triggers page 2; itemLimit then becomes 20, so page 3
                    // triggers at position 19.
                    if ( visibleItemCount + 2 > itemLimit)
                    {
                        isLoading = true;
                        if (recyclerView != null && totalPages > currentPage)
                        {
                            currentPage = currentPage + 1;
                            callserviceList();
                            // The limit is raised after enqueuing, and the response callbacks
                            // subtract 10 again if the page fails, so the threshold tracks the
                            // rows actually requested.
                            itemLimit = itemLimit + 10;
                        }
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the blocking progress dialog once per view creation; it cannot be cancelled by back
     * or an outside touch, so only the request callbacks close it.
     */
    public void progress_alert()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View progressbar = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(progressbar);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }



    /**
     * Requests currentPage with all current filters; isLoading stays true until onResponse or
     * onFailure clears it. The outer try only covers building and enqueuing the call.
     */
    private void callserviceList()
    {
        try
        {
            progressDialog.show();
            final String token = Myfunctions.getSharedpreference(context, "token", "");
            isLoading = true;
            Myfunctions.getApi().getebreport(token, currentPage, statusCode, consumerNumber, fromDateValue, toDateValue, operatorId,userId).enqueue(new Callback<EbListResponse>() {
                @Override
                public void onResponse(Call<EbListResponse> call, Response<EbListResponse> response)
                {
                    // A missing body on a later page rolls back the page and the limit so the next
                    // scroll retries the same page; the getStatus call below then throws, and the
                    // catch block shows the load-failure toast.
                    if (response.body() == null && currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }

                    progressDialog.dismiss();
                    isLoading = false;

                    try
                    {
                        if (response.body().getStatus() == 1)
                        {
                            if (response.body().getEbreport() != null)
                            {

                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // Paging follows the server: its page number and total replace the
                                // local values, so the scroll listener compares against what was
                                // actually returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();

                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (reportList == null) {
                                    reportList = new ArrayList<EbListResponse.EbreportBean>();
                                }
                                // Only page 1 resets the list and updates the success and failed
                                // totals; later pages append rows and leave the totals from page
                                // 1.
                                if (currentPage == 1) {
                                    reportList.clear();
                                    success_amount.setText("₹ "+response.body().getSuccess_amount());
                                    failed_amount.setText("₹ "+response.body().getFailed_amount());
                                }
                                reportList.addAll(response.body().getEbreport());
                                // The first successful load creates and attaches the adapter and
                                // starts the entry animation; later loads only hand it the grown
                                // list.
                                if (adapter == null)
                                {
                                    adapter = new EbAdapter(context, reportList);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();
                                    adapter.setDataList(reportList);
                                    adapter.notifyDataSetChanged();

                                }
                                else
                                {

                                    adapter.setDataList(reportList);
                                    adapter.notifyDataSetChanged();
                                }


                            }
                        }
                        else if (response.body().getStatus() == 0)
                        {

                            // Status 0 means no rows: the totals are zeroed, the list is hidden,
                            // and the server message is shown in its place.
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setText(response.body().getMsg());
                            progressDialog.dismiss();
                        }
                        else if (response.body().getStatus() == -1)
                        {
                            // Status -1 clears the stored token and opens the login screen as a
                            // new task that replaces the current back stack.
                            try
                            {
                                Myfunctions.setSharedpreference(context,"token","");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            catch (Exception e)
                            {}
                        }
                        else
                        {
                            // Any other status shows the server message and leaves the list as it
                            // is.
                            Toast.makeText(context,response.body().getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e)
                    {
                        // Also catches a null body or null fields, so a malformed reply ends in
                        // this toast instead of a crash.
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<EbListResponse> call, Throwable t)
                {
                    progressDialog.dismiss();
                    isLoading = false;
                    // A network failure on a later page rolls back page and limit by one step so
                    // scrolling can request it again; page 1 stays at 1.
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                        itemLimit = itemLimit - 10;
                    }
                }
            });
        }
        catch (Exception e)
        {}

    }

    /**
     * Fetches the operator list with fixed arguments for the filter sheet's operator spinner; it
     * also clears isLoading, which the scroll listener reads.
     */
    private void callservicenameList()
    {
        try
        {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token = Myfunctions.getSharedpreference(context, "token", "");
            Myfunctions.getApi().operatorsMobile(token, "3", "").enqueue(new Callback<Operators>()
            {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response)
                {
                    isLoading = false;
                    progressDialog.dismiss();
                    try
                    {
                        if (response.body().getStatus() == 1)
                        {
                            if (response.body().getOperators() != null)
                            {

                                // Names are rebuilt with the placeholder first, so operatorNames
                                // index i + 1 names operatorList index i.
                                operatorNames.clear();
                                operatorList.clear();
                                operatorNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                operatorList.addAll(response.body().getOperators());


                                for (int i = 0; i < response.body().getOperators().size(); i++)
                                {
                                    operatorNames.add(response.body().getOperators().get(i).getName());
                                }

                                // A new adapter is set on the spinner reference from the most
                                // recently opened sheet.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item,operatorNames);
                                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapter);
                                operatorSpinner.setPrompt("Select service name");
                            }
                        }
                        else if (response.body().getStatus() == 0)
                        {
                            // A status 0 carrying this exact message, compared without case,
                            // clears the token and opens login without clearing the task; other
                            // status 0 replies are ignored.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(),"token","");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                        else if (response.body().getStatus() == -1)
                        {
                            try
                            {
                                // Status -1 clears the token and restarts at login as a new task,
                                // the same as the list request does.
                                Myfunctions.setSharedpreference(context, "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                            catch (Exception e)
                            {}
                        }
                        else
                        {
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println("MainActivity" + e);
                    }

                }


                @Override
                public void onFailure(Call<Operators> call, Throwable t)
                {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });
        }
        catch (Exception e)
        {}

    }

    /**
     * Requests a CSV export for the current filters (no page number) and hands the returned file
     * path to DownloadManager, which shows a notification when the download completes.
     */
    private void callcsv()
    {
        try
        {
            progressDialog.show();
            Log.e("CurrentPageno", "" + currentPage);
            String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            isLoading = true;
            Myfunctions.getApi().exportelectricity(token, statusCode, consumerNumber, fromDateValue, toDateValue, operatorId, userId).enqueue(new Callback<EbListResponse>() {
                @Override
                public void onResponse(Call<EbListResponse> call, Response<EbListResponse> response) {
                    isLoading = false;
                    progressDialog.dismiss();
                    try
                    {
                        if (response.body().getStatus() == 1)
                        {
                            Log.e("finished", "finished");

                            // Creates a Reports folder in external storage if it is missing,
                            // before the download is queued.
                            String root = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File myDir = new File(root);
                            if (!myDir.exists())
                            {
                                myDir.mkdirs();
                            }
                            String fileName = myDir.toString();
                            myDir = new File(fileName);
                            if (!myDir.exists())
                            {
                                myDir.mkdirs();
                            }


                            // The server returns only a path, which is joined to a fixed host; the
                            // last segment of that path becomes the saved file name.
                            String  urlFile = "https://reports.example"+response.body().getCsv_url();
                            DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(urlFile);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                            // On SDK levels above P the file goes to the public Downloads folder;
                            // on older levels it goes to the /Reports public folder.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                            }
                            downloadmanager.enqueue(request);
                            Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        // Covers a null body and any error from the storage or download setup;
                        // statuses other than 1 show nothing.
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }


                @Override
                public void onFailure(Call<EbListResponse> call, Throwable t)
                {
                    progressDialog.dismiss();
                    isLoading = false;
                }
            });

        }
        catch (Exception e)
        {

        }

    }


    /**
     * Fetches the user list for the filter sheet's user spinner, using the token read in
     * onCreateView.
     */
    private void callusername() {

        progressDialog.show();
        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Names are rebuilt with the "Select User" placeholder first, while
                        // userList below is appended to, so lookups by name still resolve.
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {

                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }

                        userList.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // Status -1 clears the token and restarts at login, then still shows
                            // the server message.
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } catch (Exception e) {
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
                // A network failure only closes the dialog; the user spinner keeps whatever
                // adapter it had, or none.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }


}
