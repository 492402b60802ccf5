/*
 * Shows a paged list of e-challan report rows with success and failed totals, lets the user filter
 * it through a bottom sheet, and can export the filtered report as a CSV download. onCreateView
 * builds the progress dialog, wires the export, refresh, filter and scroll listeners, and makes
 * the first request through callserviceList. The requests share the filter fields, currentPage and
 * isLoading: the filter sheet and the refresh reset them, callserviceList sends them and writes
 * back the server's page numbers, and the scroll listener raises currentPage to fetch the next
 * page. Each response branches on a status code, and -1 clears the stored token and opens the
 * login screen.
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
import valvovik.app.com.valvovik.Response.EchallanReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.EChallanAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its state in fields so that the network callbacks, the dialog listeners and the scroll
 * listener all read and change the same filter and paging values.
 */
public class EChallanReport extends Fragment {
    View rootView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Context context;
    /**
     * True while a list request is running; the scroll listener checks it so that the same next
     * page is not requested twice while a reply is pending.
     */
    boolean isLoading;
    LinearLayoutManager layoutManager;
    EChallanAdapter adapter;
    String token;
    /**
     * Shared progress dialog that every request method shows and dismisses; progress_alert builds
     * it.
     */
    Dialog progressDialog;
    public static int pages;

    /**
     * currentPage starts at 1 and is replaced by the page number the server returns; totalPages
     * stays null until the first successful list response sets it.
     */
    Integer  totalPages,currentPage=1;
    /**
     * Number of rows the scroll listener expects to be loaded: it grows by 10 for each page it
     * requests and drops by 10 when a later page fails, so with two pages loaded it is 20.
     */
    int pageSize= 10;
    /**
     * Backing list handed to EChallanAdapter; a page-1 reply replaces its contents and later pages
     * are appended to it.
     */
    List<EchallanReportResponse.EchallanreportBean> echallanReports=new ArrayList<>();
    /**
     * Filter values sent as they are with every list and export request; the refresh and the
     * placeholder spinner rows set them back to the empty string.
     */
    String mobileNoFilter="",statusFilter,statusCodeFilter="",fromDateFilter="",
            toDateFilter="",challanNoFilter ="";
    private EditText fromDate;
    private EditText toDate;
    public static String str = "";


    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.success_amount)
    TextView success_amount;

    @BindView(R.id.failed_amount)
    TextView failed_amount;

    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;



    /**
     * Operators from the last service-list response, cleared and refilled together with
     * serviceNames.
     */
    final ArrayList<Operators.operators> operators=new ArrayList<>();
    Spinner serviceSpinner;
    ArrayList<String> serviceNames=new ArrayList<>();
    /**
     * Users from the user-list response; it is appended to on each success and the user spinner
     * looks up an id here by the chosen name.
     */
    ArrayList<UserListResponse.getuserdetails> userDetails=new ArrayList<>();
    ArrayList<String> userNames=new ArrayList<>();
    /**
     * Inputs of the filter sheet most recently created; each tap on filter inflates a new sheet
     * and reassigns them.
     */
    EditText mobileNoInput,challanNoInput;
    Spinner userSpinner;
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * Id of the chosen user, or empty when the placeholder row is selected.
     */
    String userIdFilter="";


    public EChallanReport()
    {
    }
    /**
     * Requests a CSV export for the current filters and page, then hands the returned path to
     * DownloadManager. It shares isLoading with the list request, so a scroll-triggered page load
     * is held off while the export request is pending.
     */
    private void callcsv()
    {
        try
        {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage +"");

            // Reads the token from preferences at call time rather than using the field set in
            // onCreateView.
            String token = Myfunctions.getSharedpreference(getActivity(),
                    "token", "");
            isLoading=true;
            // Passes the same arguments in the same order as the list request in callserviceList,
            // so the export follows the filters currently applied.
            Myfunctions.getApi().exportechallanreport(token,currentPage, challanNoFilter,statusCodeFilter,mobileNoFilter,fromDateFilter,toDateFilter,userIdFilter).enqueue(new Callback<EbListResponse>() {
                @Override
                public void onFailure(Call<EbListResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading=false;
                }

                @Override
                public void onResponse(Call<EbListResponse> call, Response<EbListResponse> response) {
                    isLoading=false;
                    progressDialog.dismiss();
                    try {
                        // Only status 1 starts a download; any other status ends with just the
                        // dialog closed and no message.
                        if (response.body().getStatus() == 1) {


                            Log.e("finished", "finished");
                            // The folder under external storage is created before queuing because
                            // the branch for older platforms below saves the file into it.
                            String root = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                            File myDir = new File(root);
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }

                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            DownloadManager downloadManager = (DownloadManager)
                                    context.getSystemService(Context.DOWNLOAD_SERVICE);

                            // The server returns a path that is appended to this fixed base to
                            // form the download URL; the saved file is named after the last path
                            // segment of that URL.
                            String url="https://reports.example";

                            url+= response.body().getCsv_url();
                            Uri uri = Uri.parse(url);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The system keeps a notification while the file downloads and after
                            // it completes.
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                            // Above API 28 the file goes to the public Downloads folder; on API 28
                            // and below it goes to the fixed folder created above.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                            {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                            }
                            downloadManager.enqueue(request);

                            Toast.makeText(getActivity(),"Downloading...",Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        // Any exception while building the request, including one from a null
                        // body, ends here with a failure toast.
                        System.out.println("MainActivity"+e);
                        Toast.makeText(context, "Download failed", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception e){}
    }


    /**
     * Fetches one page for currentPage and the filter fields, then either replaces or extends
     * echallanReports and refreshes the adapter. Callers set currentPage first: the filter sheet
     * and the refresh set it to 1, and the scroll listener raises it by one before calling.
     */
    private void callserviceList()
    {
        try {

            progressDialog.show();

            String token = Myfunctions.getSharedpreference(context,
                    "token", "");
            isLoading=true;
            Myfunctions.getApi().echallanreport(token,currentPage, challanNoFilter,statusCodeFilter,mobileNoFilter,fromDateFilter,toDateFilter,userIdFilter).enqueue(new Callback<EchallanReportResponse>() {
                @Override
                public void onFailure(Call<EchallanReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading=false;
                    // Rolls back the page step taken by the scroll listener so the same page is
                    // asked for again on the next scroll; page 1 is left alone. Example: a failure
                    // after scrolling to page 3 with pageSize 30 leaves page 2 and pageSize 20.
                    if (currentPage > 1) {
                        --currentPage;
                        pageSize = pageSize - 10;
                    }
                }

                @Override
                public void onResponse(Call<EchallanReportResponse> call, Response<EchallanReportResponse> response) {
                    progressDialog.dismiss();
                    isLoading=false;
                    try
                    {

                        if (response.body().getStatus() == 1) {

                            // A status-1 reply whose list is null leaves the screen unchanged.
                            if (response.body().getEchallanreport() != null)
                            {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page numbers replace the local ones; the scroll
                                // listener compares them to decide whether another page exists.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();

                                Log.e("CurrentPagenoo",totalPages +"  "+ currentPage);


                                if(echallanReports==null)
                                {
                                    echallanReports = new ArrayList<>();
                                }


                                // Page 1 is a fresh result set, so the old rows are dropped and
                                // the totals are shown; later pages only add rows and keep the
                                // totals set by page 1.
                                if(currentPage==1)
                                {
                                    echallanReports.clear();

                                    success_amount.setText("₹ " + response.body().getSuccess_amount());
                                    failed_amount.setText("₹ " + response.body().getFailed_amount());

                                }
                                echallanReports.addAll(response.body().getEchallanreport());
                               // A null adapter means the first fill after start or a
                               // pull-to-refresh, so it is created, attached and animated;
                               // otherwise the same list is handed back and redrawn.
                               if(adapter==null) {

                                   adapter = new EChallanAdapter(context, echallanReports);
                                   mRecyclerView.setAdapter(adapter);
                                   animation();
                                   adapter.setDataList(echallanReports);
                                   adapter.notifyDataSetChanged();

                               }
                               else
                               {


                                   adapter.setDataList(echallanReports);
                                   adapter.notifyDataSetChanged();
                               }

                            }

                        } else if (response.body().getStatus() == 0) {

                            // Status 0 shows the server message in place of the list, sets both
                            // totals to zero and empties the rows.
                            no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            success_amount.setText("₹ 0");
                            failed_amount.setText("₹ 0");
                            no_data.setText(response.body().getMsg());
                            progressDialog.dismiss();
                            echallanReports.clear();
                            adapter.notifyDataSetChanged();

                        } else if (response.body().getStatus() == -1) {
                            {
                                try {
                                    // Status -1 clears the stored token and starts the login
                                    // screen with NEW_TASK and CLEAR_TASK, which clears the task's
                                    // existing activities so back does not return here.
                                    Myfunctions.setSharedpreference(context,
                                            "token", "");
                                    startActivity(new Intent(context, LoginActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception e) {
                                }
                            }


                        } else if (response.body().getStatus() == -2) {

                            // Status -2 and any other status show the server message and leave the
                            // list as it was.
                            Toast.makeText(context,response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                    catch (Exception e)
                    {
                        System.out.println("MainActivity"+e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                        // A null body throws inside the try and arrives here; for a page past the
                        // first the step is rolled back the same way as in onFailure.
                        if (response.body() == null && currentPage > 1) {
                            --currentPage;
                            pageSize = pageSize - 10;
                        }
                    }

                }
            });

        }catch (Exception e)
        {

        }
    }
    /**
     * Fills the service spinner from operator type "3". Each call rebuilds serviceNames and
     * operators.
     */
    private void callservicenameList()
    {
        // The progress dialog covers this request, and it runs alongside callusername when the
        // filter sheet opens.
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage +"");

            String token = Myfunctions.getSharedpreference(context,
                    "token", "");
            Myfunctions.getApi().operatorsMobile(token, "3", "").enqueue(new Callback<Operators>() {
                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    isLoading=false;
                }

                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    isLoading=false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getOperators() != null)
                            {
                                serviceNames.clear();
                                operators.clear();
                                // The placeholder takes position 0, so spinner position i matches
                                // operators.get(i - 1).
                                serviceNames.add("Select Service");
                                Log.e("CurrentPagenoo",totalPages +"  "+ currentPage);
                                operators.addAll(response.body().getOperators());
                                for (int i = 0; i < response.body().getOperators().size(); i++)
                                {
                                    serviceNames.add(response.body().getOperators().get(i).getName());
                                }
                                // A new adapter is built on each reply, so the spinner selection
                                // starts over at the placeholder.
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, serviceNames);
                                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                                // attaching data adapter to serviceSpinner
                                serviceSpinner.setAdapter(dataAdapter);
                                serviceSpinner.setPrompt("Select service name");
                            }



                        } else if (response.body().getStatus() == 0) {
                            // Status 0 leads to login only when the message equals this text,
                            // compared ignoring case; this path starts the login screen without
                            // clearing the task.
                            if(response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(),
                                        "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);

                                startActivity(intent);
                            }

                        } else if (response.body().getStatus() == -1) {
                            try
                            {
                            Myfunctions.setSharedpreference(context,
                                    "token", "");
                            startActivity(new Intent(context, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                            catch (Exception e){}

                        } else {

                            // Any other status shows the server message.
                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();

                        }
                    } catch (Exception e) {
                        // Exceptions, including one from a null body, are only printed, leaving
                        // the spinner as it was.
                        System.out.println("MainActivity"+e);
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Loads the user list into userSpinner for the filter sheet. It sends the token field read
     * once in onCreateView instead of reading the preference again.
     */
    private void callusername() {
        progressDialog.show();

        Myfunctions.getApi().getuserlist(

                token
        ).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<UserListResponse> call, final Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {

                    if (response.body().getStatus() == 1) {


                        // userNames is rebuilt from scratch with the placeholder first, which the
                        // user spinner listener maps to an empty userIdFilter.
                        userNames.clear();

                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {

                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());

                        }

                        // userDetails is not cleared first, so after the sheet has opened twice it
                        // holds each user twice; the lookup by name still returns the matching id.
                        userDetails.addAll(response.body().getGetuserdetails());

                        // Built with the activity because the spinner rows are inflated from
                        // layout resources shown inside the sheet.
                        dataAdapterOperator = new ArrayAdapter<>(getActivity(),
                                R.layout.simple_spinner_item, userNames);

                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);

                        userSpinner.setAdapter(dataAdapterOperator);

                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(getActivity(), response.body().getMsg(),
                                Toast.LENGTH_LONG).show();


                    } else if (response.body().getStatus() == -1) {
                        try
                        {
                            Myfunctions.setSharedpreference(getActivity(),
                                    "token", "");
                            startActivity(new Intent(getActivity(), LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        }
                        catch (Exception e){}
                        // The server message is still shown after the login screen has been
                        // started.
                        Toast.makeText(getActivity(),
                                response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {

                        Toast.makeText(getActivity(), response.body().getMsg(),
                                Toast.LENGTH_LONG).show();

                    }


                } catch (Exception e) {
                    // Exceptions close the dialog again and are printed; the spinner keeps its
                    // previous adapter.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }

            }
        });


    }



    /**
     * Stores entryIndex as a string under "Category_id" in the fragment arguments.
     */
    public static EChallanReport newInstance(int entryIndex, String title) {
        EChallanReport fragment = new EChallanReport();
        Bundle bundle = new Bundle();
        bundle.putString("Category_id", String.valueOf(entryIndex));
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Loads the top-to-bottom layout animation, redraws, and schedules it so the rows animate in
     * on the next layout pass; callserviceList runs it when it creates the adapter.
     */
    public void animation(){
        mRecyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getActivity(),
                R.anim.layout_up_to_down));
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Order matters here: the progress dialog is built before the first request because every
     * request shows it, and the layout manager is set before the scroll listener reads it.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Later callbacks use this application context for toasts, the adapter and system services
        // rather than the activity.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        LayoutInflater inflater1 = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this,rootView);
        token = Myfunctions.getSharedpreference(getActivity(),
                "token", "");
        progress_alert();

        // Looked up again by the same id after ButterKnife has bound the views.
        mRecyclerView=rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout=rootView.findViewById(R.id.chatSwipeRefreshLayout);
        layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        // First load: page 1 with every filter still empty.
        callserviceList();

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh drops the rows and the adapter, so the next reply builds a new
                // adapter and replays the animation, and it resets paging and every filter to the
                // starting values.
                echallanReports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter=null;
                currentPage= 1;
                pageSize=10;
                statusFilter="";
                statusCodeFilter="";
                fromDateFilter="";
                toDateFilter="";
                challanNoFilter="";
                mobileNoFilter="";
                userIdFilter="";

                // The swipe indicator is stopped at once; the progress dialog shows the request
                // instead.
                swipeRefreshLayout.setRefreshing(false);

                callserviceList();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a new sheet and requests both spinner lists again; its text
                // fields start empty, and it closes only through its close or go button.
                View filterView = inflater.inflate(R.layout.echallan_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(filterView);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                callservicenameList();
                callusername();
                challanNoInput=filterView.findViewById(R.id.challan_no);
                mobileNoInput=filterView.findViewById(R.id.etMobileNo);
                userSpinner=filterView.findViewById(R.id.spinner_username);
                fromDate= filterView.findViewById(R.id.from_date);
                toDate= filterView.findViewById(R.id.to_date);

                Button go= filterView.findViewById(R.id.go);
                Spinner statusSpinner= filterView.findViewById(R.id.spinner_status);

                ImageView close= filterView.findViewById(R.id.close);

                // Spinner selections write statusCodeFilter and userIdFilter immediately, so their
                // values at opening are kept here and put back when the sheet is closed without
                // Go; the text filters are read only on Go and need no restore.
                final String openStatusCodeFilter = statusCodeFilter, openUserIdFilter = userIdFilter;
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusCodeFilter = openStatusCodeFilter;
                        userIdFilter = openUserIdFilter;
                        dialog.dismiss();
                    }
                });



                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Get Current Date
                        final Calendar c = Calendar.getInstance();


                        // The picker reports monthOfYear from 0, as Calendar.MONTH expects, so
                        // month index 2 prints as "03"; a fixed Locale.US keeps the yyyy-MM-dd
                        // text independent of the device locale.
                        DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                            @Override

                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                                        Locale.US);


                                fromDate.setText(sdf.format(c.getTime()));

                            }
                        };

                        // Opens on today's date, taken from the same Calendar that the listener
                        // then updates.
                        DatePickerDialog pdg = new DatePickerDialog(getActivity(), dpd, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                        pdg.show();


                    }
                });


                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Get Current Date
                        final Calendar c = Calendar.getInstance();


                        // Works like the from-date picker but writes into toDate.
                        DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
                            @Override

                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                                        Locale.US);


                                toDate.setText(sdf.format(c.getTime()));

                            }
                        };

                        DatePickerDialog pdg = new DatePickerDialog(getActivity(), dpd, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                        pdg.show();


                    }
                });



                // The labels here must match the strings compared in the status listener below,
                // since the code is chosen by label text.
                ArrayList<String> statuList=new ArrayList<>();
                statuList.add("Select Status");
                statuList.add("Success");
                statuList.add("Waiting");
                statuList.add("Failed");
                statuList.add("Pending");



                ArrayAdapter<String>  dataAdapter = new ArrayAdapter<>(getActivity(),R.layout.simple_spinner_item, statuList);

                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);

                statusSpinner.setAdapter(dataAdapter);
                statusSpinner.setPrompt("Select Status");


                // Maps each label to the code sent as statusCodeFilter: Success 2, Failed 1,
                // Pending 0, Waiting 3, and the placeholder to empty.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Success"))
                            statusCodeFilter = "2";

                        else if (item.equals("Select Status"))
                           statusCodeFilter = "";

                        else if(item.equals("Pending"))
                            statusCodeFilter = "0";

                       else if(item.equals("Failed"))
                           statusCodeFilter = "1";
                        else if(item.equals("Waiting"))
                           statusCodeFilter = "3";

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        statusFilter="";
                    }
                });



                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen label is compared as text, so the placeholder must match the
                        // string added in callusername.
                        String item = parent.getItemAtPosition(position).toString();
                        if(item.equals("Select User"))
                        {
                            userIdFilter="";
                        }

                        else
                        {
                            // The loop does not stop at the first hit, so with repeated names the
                            // last match's id wins; when nothing matches, userIdFilter keeps its
                            // earlier value.
                            for (int i = 0; i < userDetails.size(); i++) {
                                if (item.equals(userDetails.get(i).getUser_name())) {
                                    userIdFilter = userDetails.get(i).getUser_id();
                                }
                            }
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        userIdFilter="";
                    }
                });


                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the text fields into the filters, restarts at page 1 and empties
                        // the list before the request so the new result replaces the old rows; the
                        // existing adapter is kept and redrawn.
                        challanNoFilter=challanNoInput.getText().toString();
                        mobileNoFilter=mobileNoInput.getText().toString();
                        fromDateFilter=fromDate.getText().toString();
                        toDateFilter=toDate.getText().toString();
                        currentPage=1;
                        pageSize=10;
                        echallanReports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        callserviceList();
                        dialog.dismiss();

                    }
                });
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the last row that is at least partly on screen.
                int lastCompletelyVisibleItemPosition = layoutManager. findLastVisibleItemPosition();


                if (!isLoading) {
                    // Asks for the next page once the last visible index plus 2 exceeds the rows
                    // expected so far. Example: with pageSize 10, index 8 gives 10, not greater;
                    // index 9 gives 11, so if totalPages is above currentPage, page 2 is requested
                    // and pageSize becomes 20.
                    if (lastCompletelyVisibleItemPosition + 2 > pageSize){
                        isLoading = true;
                        if (recyclerView != null && totalPages>currentPage)
                        {
                            // currentPage is raised before the call because callserviceList sends
                            // the field; pageSize is raised after it, and a failed reply lowers
                            // both again.
                            ++currentPage;
                            callserviceList();
                            pageSize = pageSize + 10;
                        }
                    }
                }
            }
        });
        return rootView;
    }


    /**
     * Builds the shared progress dialog with no cancel by back or outside touch; it has to run
     * before any request method, since each one calls show and dismiss on it.
     */
    public void progress_alert(){
        LayoutInflater inflater11 = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View overViewContent = inflater11.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(overViewContent);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
