/*
 * Shows a paged list of gas payment records fetched with Retrofit, lets the user narrow it through
 * a bottom-sheet filter, and can request a CSV export that the system DownloadManager then
 * downloads. onCreateView wires up the recycler, swipe refresh, export and filter buttons and the
 * scroll listener, then requests the first page. The filter values (statusCode, consumerNo, the
 * two dates, operatorId) live in fields that callserviceList and callcsv both read, so the list
 * and the export use whatever was chosen last. Paging runs on currentPage, totalPages,
 * itemThreshold and the loading flag: the scroll listener raises the page and threshold, and the
 * list callbacks confirm them from the server or roll them back. Every network call shows
 * progressDialog, so progress_alert has to run before the first request.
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
import valvovik.app.com.valvovik.Response.GasReportResponse;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.GasPaymentAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment whose list, filter and paging state all live in instance fields that the view listeners
 * and Retrofit callbacks change directly.
 */
public class GasReport extends Fragment {

    Context context;
    View rootView;
    Dialog progressDialog;
    /**
     * currentPage is the page last requested, or the page the server reports back after a success.
     * totalPages is only filled from a successful list response.
     */
    Integer currentPage = 1, totalPages;
    public static String str = "";
    public static int pages;
    String userId, token;
    private EditText fromDate, toDate;
    private ArrayAdapter<String> dataAdapterOperator;

    EditText mobileNoInput;
    TextView userNameLabel, mobileNoLabel, statusLabel, typeLabel, filterTitle, serviceLabel;
    Spinner userSpinner, operatorSpinner;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    LinearLayoutManager layoutManager;

    /**
     * Set to true while a list request is in flight so the scroll listener does not start another
     * page. Both list callbacks set it back to false.
     */
    boolean loading;
    @BindView(R.id.no_data)
    TextView no_data;
    GasPaymentAdapter adapter;
    List<GasReportResponse.gasreport> gasReports = new ArrayList<>();
    /**
     * The spinners write "" into these fields when their placeholder item is picked. The values go
     * unchanged into both the list call and the export call.
     */
    String consumerNo = "", statusFilter, statusCode = "", fromDateValue = "", toDateValue = "", operatorId = "";
    /**
     * The operator spinner shows only names, so a chosen name is turned back into an id by
     * searching this list.
     */
    final ArrayList<Operators.operators> operators = new ArrayList<Operators.operators>();
    ArrayList<String> operatorNames = new ArrayList<String>();
    /**
     * Holds the user objects so that a name picked in userSpinner can be mapped back to its user
     * id.
     */
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<UserListResponse.getuserdetails>();
    ArrayList<String> userNames = new ArrayList<String>();
    /**
     * Count of rows expected to be loaded. The next page is requested once the last visible
     * position plus 2 exceeds it. For example, with 10 rows loaded, position 9 becomes visible, 9
     * + 2 = 11 > 10, so page 2 is requested and the threshold moves to 20.
     */
    int itemThreshold = 10;
    SwipeRefreshLayout swipeRefresh;

    public GasReport() {

    }

    /**
     * Only the position goes into the arguments, stored as a string under "Category_id".
     */
    public static GasReport newInstance(int position, String title) {
        GasReport fragment = new GasReport();
        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(position));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the top-to-bottom layout animation, tells the adapter to rebind every row, and
     * schedules the animation for the next layout pass. adapter must be set before this is called.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }


    /**
     * Fetches the user list for the filter sheet. userNames is rebuilt with "Select User" at index
     * 0, so spinner position 0 means no user, and the user objects are appended to users for the
     * id lookup.
     */
    public void callusername() {
        progressDialog.show();
        Call<UserListResponse> call = Myfunctions.getApi().getuserlist(token);
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, final Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 fills the spinner, 0 and unknown codes show the server message, and
                    // -1 clears the stored token and opens login.
                    if (response.body().getStatus() == 1) {
                        userNames.clear();
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }
                        users.addAll(response.body().getGetuserdetails());

                        // Retrofit delivers this callback on the main thread after the filter
                        // click handler has returned, so userSpinner already points at the current
                        // sheet's spinner. The field dataAdapterOperator is reused here to hold
                        // user names.
                        dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);


                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(getActivity(), "token", "");
                            // The clear-task flags remove the current task, so pressing back from
                            // login does not return to this report.
                            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The application context is kept for toasts, preferences and the download service inside
        // callbacks.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        final LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ButterKnife.bind(this, rootView);
        // This token is read once for the user list call; the other calls read it fresh from
        // preferences each time.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        // This must come before callserviceList below, because that call shows progressDialog.
        progress_alert();
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefresh = rootView.findViewById(R.id.chatSwipeRefreshLayout);
        // Kept in a field because the scroll listener asks it for the last visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The first load sends page 1 with every filter field still at its initial value.
        callserviceList();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the list and adapter and resets paging and every filter. The next
                // successful response then builds a new list from page 1.
                gasReports = null;
                adapter = null;
                currentPage = 1;
                itemThreshold = 10;
                statusFilter = "";
                statusCode = "";
                consumerNo = "";
                fromDateValue = "";
                toDateValue = "";
                operatorId = "";
                userId = "";
                // The swipe spinner is stopped before the request starts; the progress dialog
                // shows the load instead.
                swipeRefresh.setRefreshing(false);
                callserviceList();

            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callcsv();

            }
        });


        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is inflated on every click. The input and spinner fields assigned
                // below then point at this sheet's views, replacing those of any earlier sheet.
                final View view1 = inflater.inflate(R.layout.th_filter_option_rb, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(view1);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Both spinner lists are fetched each time the sheet opens and are filled when the
                // responses arrive. Both calls share progressDialog, so the first one to finish
                // dismisses it.
                callservicenameList();
                callusername();
                mobileNoInput = (EditText) view1.findViewById(R.id.etMobileNo);
                mobileNoLabel = view1.findViewById(R.id.tvMobno);
                filterTitle = view1.findViewById(R.id.tvFilterTitle);
                userNameLabel = view1.findViewById(R.id.tvspinUserName);
                userSpinner = view1.findViewById(R.id.spinner_username);
                filterTitle.setText("Gas Filter");
                serviceLabel = view1.findViewById(R.id.tvSPinnerService);
                typeLabel = view1.findViewById(R.id.tvspinnerType);
                statusLabel = view1.findViewById(R.id.tvStatus);
                fromDate = (EditText) view1.findViewById(R.id.from_date);
                toDate = (EditText) view1.findViewById(R.id.to_date);
                Button go = view1.findViewById(R.id.go);
                final Spinner typeSpinner = view1.findViewById(R.id.spinner_recharge_type);
                final Spinner statusSpinner = view1.findViewById(R.id.spinner_status);
                operatorSpinner = view1.findViewById(R.id.spinner_operator);

                ImageView close = (ImageView) view1.findViewById(R.id.close);
                // The snapshot is taken before any spinner listener is attached. Android reports
                // an initial selection of position 0 once a spinner with an adapter is laid out,
                // which sets statusCode to "" even if the user picks nothing. These copies undo
                // that on close.
                final String openStatusCode = statusCode, openOperatorId = operatorId, openUserId = userId;
                close.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        statusCode = openStatusCode;
                        operatorId = openOperatorId;
                        userId = openUserId;
                        dialog.dismiss();
                    }
                });

                // The gas filter reuses a shared layout: the recharge type row is hidden and the
                // mobile number field is relabelled for a consumer number.
                typeSpinner.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                mobileNoInput.setHint("Consumer number");
                mobileNoLabel.setText("Consumer number");

                // For usertype "4" the user picker is hidden, so its listener never runs and
                // userId keeps its current value.
                if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")) {

                    userNameLabel.setVisibility(View.GONE);
                    userSpinner.setVisibility(View.GONE);
                }


                // Opens a picker preset to today's date and writes the chosen date into the field.
                // The field is read only when Go is pressed.
                fromDate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                // The picker's month is zero-based, the same as Calendar.MONTH, so
                                // no adjustment is needed.
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the digits ASCII whatever the device locale is,
                                // so the server always gets yyyy-MM-dd.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                fromDate.setText(sdf.format(c.getTime()));


                            }
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();
                    }
                });
                // Same as the from-date picker, but writes into toDate.
                toDate.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                toDate.setText(sdf.format(c.getTime()));


                            }
                        };
                        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));

                        datePickerDialog.show();
                    }
                });

                // Index 0 is the placeholder. The listener maps items by their text, not their
                // position, so the order here only affects display.
                ArrayList<String> s_list = new ArrayList<String>();
                s_list.add("Select Status");
                s_list.add("Success");
                s_list.add("Waiting");
                s_list.add("Failed");
                s_list.add("Pending");

                ArrayAdapter<String> dataAdapterstatus = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, s_list);
                dataAdapterstatus.setDropDownViewResource(R.layout.spinner_row_item);
                statusSpinner.setAdapter(dataAdapterstatus);
                statusSpinner.setPrompt("Select Status");

                // Status and operator take effect as soon as they are picked, but consumer number
                // and dates are only read when Go is pressed. Closing with the close icon puts back
                // the status and operator held when the sheet opened and drops typed text.
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        // On selecting a spinner item
                        String statusName = adapterView.getItemAtPosition(pos).toString();
                        // Mapping by exact label: Success gives 2, Failed 1, Pending 0, Waiting 3,
                        // and the placeholder "". If a label in s_list is renamed without changing
                        // it here, selecting it leaves statusCode unchanged.
                        if (statusName.equals("Success")) {
                            statusCode = "2";
                        } else if (statusName.equals("Select Status")) {
                            statusCode = "";
                        } else if (statusName.equals("Pending")) {
                            statusCode = "0";
                        } else if (statusName.equals("Failed")) {
                            statusCode = "1";
                        } else if (statusName.equals("Waiting")) {
                            statusCode = "3";
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        // This path clears statusFilter, not statusCode, so the status actually
                        // sent stays as it was.
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        statusFilter = "";
                    }
                });

                operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {


                        // The "Select Service" placeholder clears the filter. Any other name is
                        // looked up in operators.
                        String selectedName = adapterView.getItemAtPosition(pos).toString();
                        if (selectedName.equals("Select Service")) {
                            operatorId = "";

                        } else {

                            // The loop does not stop at the first match, so if two operators share
                            // a name, the id of the last one wins. A name that matches nothing
                            // leaves operatorId unchanged.
                            for (int i = 0; i < operators.size(); i++) {
                                try {
                                    if (selectedName.equals(operators.get(i).getName())) {
                                        operatorId = operators.get(i).getOperator_id();
                                        Log.e("operator Id", operatorId);
                                    }
                                } catch (Exception e) {
                                    Log.e("spin_oper", operatorId);
                                }
                            }


                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        Toast.makeText(context, "Nothing Selected", Toast.LENGTH_SHORT).show();
                        operatorId = "";
                    }
                });

                userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {


                        // Same lookup as for operators: the placeholder clears userId, and the
                        // last user whose name matches sets it.
                        String selectedName = adapterView.getItemAtPosition(pos).toString();
                        if (selectedName.equals("Select User")) {
                            userId = "";

                        } else {


                            for (int i = 0; i < users.size(); i++) {

                                if (selectedName.equals(users.get(i).getUser_name())) {
                                    userId = users.get(i).getUser_id();


                                }
                            }


                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
                // Go reads the text inputs, sets paging back to page 1 with a threshold of 10, and
                // empties the current list so page 1 replaces it instead of being appended.
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        consumerNo = mobileNoInput.getText().toString();
                        fromDateValue = fromDate.getText().toString();
                        toDateValue = toDate.getText().toString();
                        currentPage = 1;
                        itemThreshold = 10;
                        if (gasReports != null) {
                            gasReports.clear();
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
                // This is an adapter index and is -1 when no row is visible.
                int currentItems = layoutManager.findLastVisibleItemPosition();
                // load the next page once the list nears the end of what has been loaded
                if (!loading) {

                    // See itemThreshold for a worked example of when this fires.
                    if ((currentItems + 2) > itemThreshold) {
                        loading = true;
                        // totalPages > currentPage stops paging at the last page. With totalPages
                        // 3, once page 3 has loaded no more requests are made.
                        if (recyclerView != null && totalPages > currentPage) {
                            currentPage++;
                            callserviceList();
                            // Raising the threshold by one page means the next request needs ten
                            // more rows to come into view.
                            itemThreshold += 10;

                        }
                    }


                }
            }
        });
        return rootView;

    }

    /**
     * Builds the one non-cancelable dialog that every request shows while it waits.
     */
    public void progress_alert() {

        LayoutInflater inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view1 = inflater1.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(view1);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Requests currentPage using the current filter fields. loading blocks further scroll-driven
     * requests until a callback clears it.
     */
    private void callserviceList() {
        try {
            progressDialog.show();
            final String token = Myfunctions.getSharedpreference(context, "token", "");
            loading = true;
            Call<GasReportResponse> call = Myfunctions.getApi().gasreport(token, currentPage, statusCode, consumerNo, fromDateValue, toDateValue, operatorId);
            call.enqueue(new Callback<GasReportResponse>() {
                @Override
                public void onResponse(Call<GasReportResponse> call, Response<GasReportResponse> response) {
                    // A null body for a later page rolls back the page and threshold, so scrolling
                    // asks for the same page again.
                    if (response.body() == null && currentPage > 1) {
                        currentPage--;
                        itemThreshold -= 10;
                    }
                    progressDialog.dismiss();
                    loading = false;
                    try {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getGasreport() != null) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // The server's page number and page count replace the local values
                                // and control further paging.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                if (gasReports == null) {
                                    gasReports = new ArrayList<GasReportResponse.gasreport>();
                                }
                                // Page 1 replaces the list and later pages append to it. A new
                                // list is created first if a refresh set it to null.
                                if (currentPage == 1) {
                                    gasReports.clear();
                                }

                                gasReports.addAll(response.body().getGasreport());
                            }

                        } else if (response.body().getStatus() == 0) {

                            // Status 0 hides the list and shows the server's message in no_data.
                            mRecyclerView.setVisibility(View.GONE);
                            no_data.setVisibility(View.VISIBLE);
                            no_data.setText(response.body().getMsg());
                            gasReports.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {

                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<GasReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                    // Network failure rolls back the page the same way as a null body, so the same
                    // page can be retried.
                    if (currentPage > 1) {
                        currentPage--;
                        itemThreshold -= 10;
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Fetches the operator names for the service spinner using fixed arguments.
     */
    private void callservicenameList() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            final String token = Myfunctions.getSharedpreference(context, "token", "");


            Call<Operators> call = Myfunctions.getApi().operatorsMobile(token, "5", "");


            call.enqueue(new Callback<Operators>() {
                @Override
                public void onResponse(Call<Operators> call, Response<Operators> response) {
                    progressDialog.dismiss();
                    // This clears the same loading flag that guards list paging.
                    loading = false;
                    try {
                        if (response.body().getStatus() == 1) {

                            if (response.body().getOperators() != null) {

                                operatorNames.clear();
                                operators.clear();
                                operatorNames.add("Select Service");
                                Log.e("CurrentPagenoo", totalPages + "  " + currentPage);
                                // operators and operatorNames are rebuilt here on every load.
                                operators.addAll(response.body().getOperators());

                                for (int i = 0; i < response.body().getOperators().size(); i++) {
                                    operatorNames.add(response.body().getOperators().get(i).getName());
                                }

                                // This local adapter hides the field of the same name.
                                ArrayAdapter<String> dataAdapterOperator = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, operatorNames);
                                dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                                operatorSpinner.setAdapter(dataAdapterOperator);
                                operatorSpinner.setPrompt("Select service name");
                            }
                        } else if (response.body().getStatus() == 0) {



                            // Status 0 logs out only when the message matches this text, ignoring
                            // case. Any other status 0 message is ignored. This login intent
                            // carries no task flags.
                            if (response.body().getMsg().equalsIgnoreCase("Access Token Invalid")) {
                                Myfunctions.setSharedpreference(context.getApplicationContext(), "token", "");
                                Intent intent = new Intent(context, LoginActivity.class);
                                startActivity(intent);

                            }


                        } else if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(context, "token", "");
                                startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {

                            }
                        } else {

                            Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                    }
                }

                @Override
                public void onFailure(Call<Operators> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Asks the server for a CSV built from the same filter fields as the list, without a page
     * number, then downloads the file from the returned path.
     */
    private void callcsv() {
        try {
            progressDialog.show();
            Log.e("CurrentPageno", currentPage + "");
            final String token = Myfunctions.getSharedpreference(getActivity(), "token", "");
            loading = true;
            Call<GasReportResponse> call = Myfunctions.getApi().exportgas(token, statusCode, consumerNo, fromDateValue, toDateValue, operatorId);
            call.enqueue(new Callback<GasReportResponse>() {
                @Override
                public void onResponse(Call<GasReportResponse> call, Response<GasReportResponse> response) {
                    loading = false;
                    progressDialog.dismiss();
                    try {
                        if (response.body().getStatus() == 1) {
                            Log.e("finished", "finished");
                            // Makes sure a Reports folder exists under the external storage root.
                            // The result of mkdirs is not checked.
                            String savePath = Environment.getExternalStorageDirectory().getPath() + "/Reports/";
                            File dir = new File(savePath);
                            if (!dir.exists()) {
                                dir.mkdirs(); // make that folder
                            }
                            dir.toString();
                            if (!dir.exists()) {
                                dir.mkdirs(); // make that folder
                            }

                            // The server returns a relative CSV path, which is appended to a fixed
                            // host to form the download URL.
                            String file_path = "https://portal.example" + response.body().getCsv_url();

                            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(file_path);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);  // This will show notification on top when downloading the file.

                            // Above Android 9 the file goes to the public Downloads folder; on 9
                            // and below it goes to /Reports. In both cases the file name is the
                            // last path segment of the URL.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                            } else {
                                request.setDestinationInExternalPublicDir("/Reports", uri.getLastPathSegment());
                            }

                            downloadManager.enqueue(request); // This will start downloading

                            Toast.makeText(getActivity(), "Downloading...", Toast.LENGTH_SHORT).show();


                        }

                    } catch (Exception e) {
                        System.out.println("MainActivity" + e);
                        Toast.makeText(context, "Unable to download the report", Toast.LENGTH_LONG).show();
                    }
                }

                // A failed export only closes the dialog and shows no message.
                @Override
                public void onFailure(Call<GasReportResponse> call, Throwable t) {
                    progressDialog.dismiss();
                    loading = false;
                }
            });
        } catch (Exception ex) {
        }
    }


}
