/*
 * Shows a paged, filterable list of motor insurance report rows fetched through
 * Myfunctions.getApi().motorinsurancereport and rendered by the inner adapter. onCreateView binds
 * the views, builds the progress dialog, reads the token, attaches an empty adapter and calls
 * init() for page 1. init() sends the current filter strings and page number, then onResponse
 * either replaces or appends rows in the shared motorInsuranceReports list and refreshes the
 * adapter. Swipe-to-refresh, the filter bottom sheet's search button and the scroll listener all
 * change the filter or page fields first and then call init() again. The export button only shows
 * a toast.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MotorInsuranceReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FourMotorInsuranceReports extends Fragment {

    View rootView;
    Context appContext;

    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.no_data)
    TextView no_data;


    /**
     * Built once by progress_alert() and shown at the start of every init() call; both response
     * callbacks dismiss it.
     */
    Dialog progressDialog;

    /**
     * These point at the views of the most recently opened filter sheet, because each click on the
     * filter button inflates a new layout and reassigns them.
     */
    private EditText reference_no;
    private EditText txn_id;
    private EditText contact_no;
    private EditText fromDate;
    private EditText toDate;
    String token;


    /**
     * Holds the page that was last requested or received; onResponse overwrites it with the
     * server's page number, and a failed load steps it back by one.
     */
    Integer currentPage;
    Integer totalPages;



    /**
     * Set just before a request and cleared in both callbacks, so the scroll listener does not
     * start a second page request while one is pending.
     */
    boolean isLoading;
    /**
     * Stores catID as a string under "Category_id" in the fragment's arguments.
     */
    public static FourMotorInsuranceReports newInstance(int catID, String catName) {
        FourMotorInsuranceReports fragment = new FourMotorInsuranceReports();

        Bundle args = new Bundle();
        args.putString("Category_id", String.valueOf(catID));
        fragment.setArguments(args);

        return fragment;
    }

    LinearLayoutManager layoutManager;


    /**
     * Each filter is sent to the API exactly as held here; an empty string is the value sent when
     * no filter of that kind is set.
     */
    String contactFilter = "";
    String txnIdFilter = "";
    String referenceNoFilter = "";
    String fromDateFilter = "";
    String toDateFilter = "";
    /**
     * Holds the code of the status last picked in the filter spinner; the search button copies it
     * into statusFilter.
     */
    String statusCode, emptyStatusText;
    String selectedStatusName;
    String statusFilter = "";
    String statusNameFilter;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Loads the top-to-bottom layout animation, notifies the adapter and schedules the animation
     * so the rows from the first response animate in.
     */
    public void animation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }
    /**
     * Binds each report row to the motor_insurance_report_adapter layout, showing reference
     * number, date, mobile number, user name, payment status and amount.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        Context context;
        /**
         * Reassigned by the constructor and by setDataList, so it ends up as the same list object
         * the fragment fills, not a copy.
         */
        List<MotorInsuranceReportResponse.MotorinsurancereportBean> items = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {


            TextView nameView, transactionIdView, statusView, amountView, dateView, flagView, userNameView, fullHistoryView;
            CardView shadowView;

            public ViewHolder(View itemView) {
                super(itemView);

                shadowView = itemView.findViewById(R.id.shadow_view);

                fullHistoryView = itemView.findViewById(R.id.full_history);

                nameView = itemView.findViewById(R.id.mvName);

                transactionIdView = itemView.findViewById(R.id.mvtransactionId);

                statusView = itemView.findViewById(R.id.tvSuccessStatus);

                amountView = itemView.findViewById(R.id.tvAmount);

                dateView = itemView.findViewById(R.id.tvDate);

                flagView = itemView.findViewById(R.id.rech_flag);

                userNameView = itemView.findViewById(R.id.user_name);
            }
        }

        public Pandapter(Context context, List<MotorInsuranceReportResponse.MotorinsurancereportBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Only swaps the list reference; the caller must call notifyDataSetChanged() afterwards,
         * as onResponse does.
         */
        public void setDataList(List<MotorInsuranceReportResponse.MotorinsurancereportBean> items) {

            this.items = items;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The date is formatted and the user name capitalised by Myfunctions before display.
            final MotorInsuranceReportResponse.MotorinsurancereportBean model = items.get(position);
            holder.nameView.setText(model.getReferenceNo());
            holder.dateView.setText(Myfunctions.dateTimeMonth(model.getDateTime()));
            holder.flagView.setText((model.getMobileNo()));
            holder.userNameView.setText(Myfunctions.capitalize(model.getUserName()));

            // Payment status is matched exactly and case-sensitively against four strings, and
            // each match sets both the label and its colour; any other value leaves the label
            // empty. getPaymentStatus() must not be null here, or equals() throws.
            holder.statusView.setText("");
            if (model.getPaymentStatus().equals("Pending")) {
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");
            }

            if (model.getPaymentStatus().equals("Failed")) {
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(
                        context.getResources().getColor(
                                android.R.color.holo_red_dark
                        ));

            }
            if (model.getPaymentStatus().equals("Success")) {
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(
                        context.getResources().getColor(
                                android.R.color.holo_green_dark
                        ));

            }
            if (model.getPaymentStatus().equals("Waiting for response")) {
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(
                        context.getResources().getColor(
                                android.R.color.holo_purple
                        ));

            }
            // The amount is shown as received, after a rupee sign and a space.
            holder.amountView.setText("\u20B9 " + model.getAmount());

        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView can add the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.motor_insurance_report_adapter, parent, false);
            ViewHolder vd = new ViewHolder(v);
            return vd;
        }
    }


    // Initialise recyler view
    Pandapter adapter;


    /**
     * The single list the adapter displays; refresh, search and onResponse all clear or fill this
     * same object, then notify the adapter.
     */
    List<MotorInsuranceReportResponse.MotorinsurancereportBean> motorInsuranceReports = new ArrayList<>();
    /**
     * Number of rows expected to be loaded so far, 10 per page; the scroll listener compares the
     * last visible position against it to decide when to fetch the next page.
     */
    int pageLimit;

    /**
     * Starts on page 1 with a limit of 10 rows, matching the values refresh and search reset to.
     */
    public FourMotorInsuranceReports() {
        new ArrayList<>();
        new ArrayList<>();
        currentPage = 1;
        pageLimit = 10;

    }


    // Initialise Progress Dialog
    public void progress_alert() {
        // The dialog cannot be closed by back press or outside touch, so only the response
        // callbacks in init() hide it; any exception while building it is ignored.
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(v);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }

    /**
     * Requests currentPage with the current filters; callers set currentPage, pageLimit and the
     * filter fields before calling it, and the callbacks run later on the main thread.
     */
    public void init() {
        progressDialog.show();

        isLoading = true;
        // Arguments go in this fixed order: token, page, contact number, the literal "2",
        // transaction id, reference number, status code, from date and to date.
        Myfunctions.getApi().motorinsurancereport(
                        token,
                        currentPage,
                        contactFilter,
                        "2",
                        txnIdFilter,
                        referenceNoFilter,
                        statusFilter,
                        fromDateFilter,
                        toDateFilter
        ).enqueue(new Callback<MotorInsuranceReportResponse>() {
            @Override
            public void onFailure(Call<MotorInsuranceReportResponse> call, Throwable t) {
                // On failure the rows already shown are left as they are; a failed next page is
                // asked for again on the next scroll.
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                if (currentPage > 1) {
                    currentPage--;
                    pageLimit -= 10;
                }
            }

            @Override
            public void onResponse(Call<MotorInsuranceReportResponse> call, Response<MotorInsuranceReportResponse> response) {
                // A missing body on a page after the first rolls back the page and limit the
                // scroll listener had advanced; the later getStatus() call then throws into the
                // catch block.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    pageLimit -= 10;
                }
                isLoading = false;
                progressDialog.dismiss();
                try {
                    // Status 1 means rows were returned; any other status shows the response
                    // message in place of the list.
                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page numbers replace the local ones, so the scroll
                        // listener's totalPages > currentPage check follows what the server
                        // reports.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (motorInsuranceReports == null)
                            motorInsuranceReports = new ArrayList<>();
                        // Page 1 replaces the list while later pages append, so a refresh or new
                        // search never keeps rows from an earlier query.
                        if (currentPage == 1)
                            motorInsuranceReports.clear();
                        motorInsuranceReports.addAll(response.body().getMotorinsurancereport());
                        // onCreateView always attaches an adapter before the first init(), so the
                        // else branch is normally taken; the first branch builds the adapter if it
                        // is missing and runs the entry animation.
                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), motorInsuranceReports);
                            mRecyclerView.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {

                            adapter.setDataList(motorInsuranceReports);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success status hides the list, shows the server message in no_data
                        // and empties the rows, including those from earlier pages.
                        mRecyclerView.setVisibility(View.GONE);
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        motorInsuranceReports.clear();
                        adapter.notifyDataSetChanged();

                    }


                } catch (Exception ex) {

                    // An exception here, such as a null body on a non-2xx response, is printed
                    // and reported in a toast, and the screen keeps its previous state.
                    ex.printStackTrace();
                    Toast.makeText(appContext, "Unable to load report", Toast.LENGTH_SHORT).show();


                }
            }


        });

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: views are bound before anything touches them, the dialog and token
        // are ready before init(), and the adapter is attached before init() so onResponse can
        // notify it.
        super.onCreateView(inflater, container, savedInstanceState);

        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        ButterKnife.bind(this, rootView);

        progress_alert();

        // Read from shared preferences with an empty string as the default, then passed unchanged
        // as the first API argument.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts out empty; the first response fills the same motorInsuranceReports list.
        adapter = new Pandapter(getActivity(), motorInsuranceReports);
        mRecyclerView.setAdapter(adapter);
        init();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Refresh empties the list and goes back to page 1, clearing the date, reference
                // number and status filters; contactFilter and txnIdFilter keep their last values.
                motorInsuranceReports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageLimit = 10;
                fromDateFilter = "";
                toDateFilter = "";
                referenceNoFilter = "";
                statusFilter = "";
                statusNameFilter = "";
                // The swipe spinner is stopped at once, because the progress dialog shown by
                // init() marks the load instead.
                swipeRefreshLayout.setRefreshing(false);
                init();

            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new filter sheet; its fields start blank and are read only
                // when search is pressed.
                View myView = getLayoutInflater().inflate(R.layout.two_wheeler_report_filter, null);
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(myView);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView header = myView.findViewById(R.id.tvFilterTitle);
                LinearLayout mobileLayout = myView.findViewById(R.id.mobile_layout);
                reference_no = myView.findViewById(R.id.panref_no);
                txn_id = myView.findViewById(R.id.txn_id);
                contact_no = myView.findViewById(R.id.contact_no);
                Spinner status = myView.findViewById(R.id.spinner_status);
                fromDate = myView.findViewById(R.id.from_date);
                toDate = myView.findViewById(R.id.to_date);
                Button search = myView.findViewById(R.id.search);
                // The mobile number row is made visible and the title set, so the same filter
                // layout serves this report.
                mobileLayout.setVisibility(View.VISIBLE);
                header.setText("4W Insurance Report Filter");
                ImageView close = myView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar myCalendar = Calendar.getInstance();
                        // DatePicker gives a zero-based month, the same as Calendar.MONTH, so the
                        // values are passed straight into the calendar before formatting.
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                // Locale.US keeps the digits ASCII in the yyyy-MM-dd text that is
                                // later sent as fromDateFilter.
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        dpDialog.show();
                    }
                });
                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Calendar myCalendar = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                myCalendar.set(Calendar.YEAR, year);
                                myCalendar.set(Calendar.MONTH, monthOfYear);
                                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                String myFormat = "yyyy-MM-dd";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                                // Uses the same yyyy-MM-dd format as the from date; the text is
                                // sent unchanged as toDateFilter.
                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };
                        DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH));
                        dpDialog.show();

                    }
                });
                // The spinner labels must match the strings compared in onItemSelected, which maps
                // each one to the code sent as the status filter.
                final List<String> stat = new ArrayList<String>();
                stat.add("Select Status");
                stat.add("Success");
                stat.add("Waiting");
                stat.add("Failed");
                stat.add("Pending");
                ArrayAdapter<String> optr = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, stat);
                optr.setDropDownViewResource(R.layout.spinner_row_item);
                status.setAdapter(optr);
                status.setPrompt("Select Status");
                status.setOnItemSelectedListener(
                        new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                       int position, long id) {
                                // Mapping: "Select Status" gives an empty code (no status filter),
                                // "Pending" gives "0", "Failed" gives "1", "Success" gives "2" and
                                // "Waiting" gives "3".
                                String statusName = arg0.getItemAtPosition(position).toString();
                                if (statusName.equals("Success")) {
                                    statusCode = "2";
                                } else if (statusName.equals("Select Status")) {
                                    statusCode = "";
                                } else if (statusName.equals("Pending")) {
                                    statusCode = "0";
                                } else if (statusName.equals("Failed")) {
                                    statusCode = "1";
                                }else if (statusName.equals("Waiting")) {
                                    statusCode = "3";
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                                Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                                // Clears emptyStatusText only; statusCode keeps whatever it last
                                // held.
                                emptyStatusText = "";
                            }
                        }
                );
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Search copies every field of this sheet into the filter strings, resets
                        // paging to page 1 with a limit of 10 and clears the list before loading,
                        // so results begin with the new query.
                        contactFilter = contact_no.getText().toString();
                        txnIdFilter = txn_id.getText().toString();
                        referenceNoFilter = reference_no.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage = 1;
                        pageLimit = 10;
                        statusNameFilter = selectedStatusName;
                        statusFilter = statusCode;
                        motorInsuranceReports.clear();
                        adapter.notifyDataSetChanged();
                        init();
                        dialog.dismiss();
                    }
                });
            }
        });
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export does not call any service; it only shows a toast.
                Toast.makeText(appContext, "No service", Toast.LENGTH_LONG).show();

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
                // When the last visible row comes within two positions of the rows expected so
                // far, the next page is fetched. Example: with pageLimit 10, position 8 gives 10 >
                // 10, which is false, and position 9 gives 11 > 10, which loads page 2 and raises
                // pageLimit to 20.
                int currentPosition = layoutManager.findLastVisibleItemPosition();
                if (!isLoading && (currentPosition + 2) > pageLimit) {

                    isLoading = true;
                    // The next page is requested only while the server reports more pages than the
                    // current one.
                    if (totalPages > currentPage) {
                        currentPage++;
                        init();
                        pageLimit += 10;
                    }
                }
            }
        });

        return rootView;
    }
}
