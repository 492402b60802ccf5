/*
 * Shows a paged list of motor insurance report rows fetched through Retrofit, with a filter bottom
 * sheet, swipe-to-refresh and load-more on scroll. onCreateView binds views, builds the progress
 * dialog and the adapter, then calls init() for page 1. Every path back into init() goes through
 * the shared fields: the filter strings, currentPage, pageLimit and loading. The reports list is
 * the same object the adapter reads, so changes to it show once the adapter is notified.
 * progress_alert() must run before init(), because init() shows progressDialog straight away.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class MotorInsuranceReports extends Fragment {
    @BindView(R.id.filter)
    LinearLayout filter;

    @BindView(R.id.export)
    LinearLayout export;

    /**
     * selectedStatusCode is set by the status spinner in the filter sheet and copied into
     * paymentStatusFilter only when Search is pressed.
     */
    String selectedStatusLabel, selectedStatusCode;
    String unselectedStatus;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    LinearLayoutManager layoutManager;
    Pandapter adapter;
    View rootView;

    /**
     * These fields point at views in the current filter sheet and are looked up again each time
     * the sheet is opened.
     */
    private EditText reference_no, txn_id, contact_no, fromDate, toDate;

    /**
     * These values are sent with every request. Swipe refresh resets the dates, reference and
     * status to empty but keeps mobileNo and transactionId; Search overwrites all of them from the
     * sheet.
     */
    String token,mobileNo = "",transactionId = "",referenceNo = "",fromDateFilter="",toDateFilter="",
    paymentStatusFilter = "",appliedStatusLabel;
    /**
     * True while a request is in flight, from init() until either callback. The scroll listener
     * checks it so that it does not ask for another page meanwhile.
     */
    boolean loading;
    List<MotorInsuranceReportResponse.MotorinsurancereportBean> reports = new ArrayList<>();

    /**
     * currentPage is the page sent with the next request and is replaced by the server's page
     * number on success. totalPages comes from the last successful response.
     */
    Integer currentPage = 1, totalPages;

    /**
     * The scroll threshold. When the last visible position + 2 exceeds it, the next page is
     * loaded. With 10: position 8 gives 10, not more than 10, so nothing loads; position 9 gives
     * 11, so page 2 loads and the limit becomes 20.
     */
    int pageLimit = 10;
    Dialog progressDialog;

    Context context;

    public MotorInsuranceReports() {
    }

    /**
     * Stores index as a string argument under "Category_id"; tag is not put in the bundle.
     */
    public static MotorInsuranceReports newInstance(int index, String tag) {
        MotorInsuranceReports fragment = new MotorInsuranceReports();
        Bundle bundle = new Bundle();
        bundle.putString("Category_id", String.valueOf(index));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets an up-to-down layout animation, refreshes the data and schedules the animation so the
     * rows slide in on the next layout.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils
                .loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Requests currentPage with the current filter fields. The response either replaces the list
     * (page 1) or appends to it (later pages). Failures step the page counters back so the same
     * page can be requested again.
     */
    public void init() {

        progressDialog.show();

        loading = true;
        Myfunctions.getApi().motorinsurancereport(token, currentPage,
                mobileNo, "1", transactionId, referenceNo, paymentStatusFilter, fromDateFilter,
                toDateFilter)
                .enqueue(new Callback<MotorInsuranceReportResponse>() {
                    @Override
                    public void onResponse(Call<MotorInsuranceReportResponse> call,
                                           Response<MotorInsuranceReportResponse> response) {
                        // Cleared before the body is read, so the dialog closes and paging unlocks
                        // even when parsing throws below.
                        loading = false;
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus() == 1) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                // Taking the server's page number keeps the local counter in step
                                // with what was actually returned.
                                currentPage = response.body().getCurrentpageno();
                                totalPages = response.body().getTotalpages();
                                if (reports == null) {
                                    reports = new ArrayList<MotorInsuranceReportResponse.MotorinsurancereportBean>();
                                }
                                // Page 1 replaces the list while later pages append. Example: page
                                // 1 gives 10 rows, then page 2 adds 10 more for 20 in total.
                                if (currentPage == 1) {
                                    reports.clear();
                                }
                                reports.addAll(response.body().getMotorinsurancereport());
                                // onCreateView always creates the adapter before calling init(),
                                // so the else branch is the usual path. setDataList gets the same
                                // list it already holds.
                                if (adapter == null) {
                                    adapter = new Pandapter(getActivity(), reports);
                                    mRecyclerView.setAdapter(adapter);
                                    animation();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.setDataList(reports);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any status other than 1 hides the list, shows the server's
                                // message and empties the rows.
                                mRecyclerView.setVisibility(View.GONE);
                                no_data.setText(response.body().getMsg());
                                no_data.setVisibility(View.VISIBLE);
                                reports.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "Unable to load the report", Toast.LENGTH_LONG).show();
                            // The scroll listener raises pageLimit right after init() returns and
                            // before this callback runs. Subtracting 10 here therefore exactly
                            // reverses that step.
                            if (response.body() == null && currentPage > 1) {
                                currentPage -= 1;
                                pageLimit -= 10;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MotorInsuranceReportResponse> call, Throwable t) {
                        // Network or conversion failure: the page counters are rolled back the
                        // same way, without checking a body.
                        t.printStackTrace();
                        progressDialog.dismiss();
                        loading = false;
                        if (currentPage > 1) {
                            currentPage -= 1;
                            pageLimit -= 10;
                        }
                    }
                });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The application context is used for toasts and the layout manager.
        context = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Must come before init(), which shows progressDialog.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter wraps the same reports list object, so clear() and addAll() on reports
        // change what it shows once notified.
        adapter = new Pandapter(getActivity(), reports);
        mRecyclerView.setAdapter(adapter);

        init();

        //..........swipe refresh............
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows, resets paging to page 1 with limit 10, clears most filters, and
                // reloads. The spinner is hidden at once because the progress dialog covers the
                // load.
                reports.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;pageLimit = 10;fromDateFilter = "";
                toDateFilter=""; referenceNo="";paymentStatusFilter=""; appliedStatusLabel="";
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });
        //...........swipe refresh End.........
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is inflated on every tap. It can only be closed by the close icon or
                // Search, not by back or an outside touch.
                final View contentView = getLayoutInflater().inflate(R.layout.two_wheeler_report_filter, null);
                final android.support.design.widget.BottomSheetDialog dialog = new android.support.design.widget.BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(contentView);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                LinearLayout mobile_layout = contentView.findViewById(R.id.mobile_layout);
                reference_no = (EditText) contentView.findViewById(R.id.panref_no);
                txn_id = (EditText) contentView.findViewById(R.id.txn_id);
                contact_no = (EditText) contentView.findViewById(R.id.contact_no);
                Spinner sp = (Spinner) contentView.findViewById(R.id.spinner_status);

                fromDate = contentView.findViewById(R.id.from_date);
                toDate = contentView.findViewById(R.id.to_date);

                Button search = (Button) contentView.findViewById(R.id.search);


                // This filter layout is shared, and the mobile number row is switched on here.
                mobile_layout.setVisibility(View.VISIBLE);

                ImageView close = contentView.findViewById(R.id.close);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                fromDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker opens on today. monthOfYear is zero-based like
                        // Calendar.MONTH, so it is set directly. The result is written as
                        // yyyy-MM-dd with Locale.US, which keeps the digits ASCII on any device
                        // locale.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                fromDate.setText(df.format(c.getTime()));
                            }
                        };

                        DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        dialog1.show();
                    }
                });

                toDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same picker logic as the from-date field, writing into toDate instead.
                        final Calendar c = Calendar.getInstance();
                        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                c.set(Calendar.YEAR, year);
                                c.set(Calendar.MONTH, monthOfYear);
                                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                toDate.setText(df.format(c.getTime()));
                            }
                        };

                        DatePickerDialog dialog1 = new DatePickerDialog(getActivity(), date, c
                                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                                c.get(Calendar.DAY_OF_MONTH));
                        dialog1.show();
                    }
                });

                // The labels are turned into request codes in onItemSelected, so the strings there
                // must match these exactly.
                final List<String> statusList = new ArrayList<>();
                statusList.add("Select Status");
                statusList.add("Success");
                statusList.add("Waiting");
                statusList.add("Failed");
                statusList.add("Pending");

                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, statusList);

                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                sp.setAdapter(dataAdapter);
                //Prompt
                sp.setPrompt("Select Status");
                sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Maps a label to the code sent as paymentStatusFilter: Success 2, Failed
                        // 1, Pending 0, Waiting 3, and "Select Status" to an empty string.
                        String item = parent.getItemAtPosition(position).toString();
                        if (item.equals("Success")) {
                            selectedStatusCode = "2";
                        } else if (item.equals("Select Status")) {
                            selectedStatusCode = "";
                        } else if (item.equals("Pending")) {
                            selectedStatusCode = "0";
                        } else if (item.equals("Failed")) {
                            selectedStatusCode = "1";
                        }  else if (item.equals("Waiting")) {
                            selectedStatusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        unselectedStatus = "";
                    }
                });

                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies every sheet field into the request filters, resets paging,
                        // empties the list and loads page 1 before closing the sheet.
                        mobileNo = contact_no.getText().toString();
                        transactionId = txn_id.getText().toString();
                        referenceNo = reference_no.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage=1;pageLimit = 10;
                        appliedStatusLabel = selectedStatusLabel;
                        paymentStatusFilter = selectedStatusCode;
                        reports.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        init();
                        dialog.dismiss();
                    }
                });

            }
        });

        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Export only shows a toast.
                Toast.makeText(context, "No service", Toast.LENGTH_LONG).show();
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
                // Loads the next page when the user nears the end of the rows loaded so far, as
                // long as no request is in flight and the server reported more pages.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!loading && (lastVisibleItem + 2) > pageLimit) {
                    loading = true;
                    if (totalPages > currentPage) {
                        // The page is raised before init() so that the request asks for the next
                        // page. pageLimit moves up by one page of 10 to the next threshold.
                        currentPage += 1;
                        init();
                        pageLimit += 10;
                    }
                }
            }
        });

        return rootView;
    }

    /**
     * Binds each report row; dataList is the fragment's reports list.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {
        List<MotorInsuranceReportResponse.MotorinsurancereportBean> dataList = new ArrayList<>();
        Context context;

        public Pandapter(Context context, List<MotorInsuranceReportResponse.MotorinsurancereportBean> dataList) {
            this.context = context;
            this.dataList = dataList;
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Only swaps the reference; the caller must notify the adapter afterwards.
         */
        public void setDataList(List<MotorInsuranceReportResponse.MotorinsurancereportBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Reference number, formatted date, mobile number and capitalized user name go
            // straight from the model into the row.
            MotorInsuranceReportResponse.MotorinsurancereportBean model = dataList.get(position);
            holder.nameView.setText(model.getReferenceNo());
            holder.dateView.setText(Myfunctions.dateTimeMonth(model.getDateTime()));
            holder.mobileView.setText(model.getMobileNo());
            holder.userNameView.setText(Myfunctions.capitalize(model.getUserName()));

            // Status strings are matched exactly. "Waiting for response" is shown as WAITING. Any
            // other value leaves the status text empty on this row.
            holder.statusView.setText("");
            if (model.getPaymentStatus().equals("Pending")){
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusView.setText("PENDING");
            }
            if (model.getPaymentStatus().equals("Failed")){
                holder.statusView.setText("FAILED");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (model.getPaymentStatus().equals("Success")){
                holder.statusView.setText("SUCCESS");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if (model.getPaymentStatus().equals("Waiting for response")){
                holder.statusView.setText("WAITING");
                holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            }

            // The amount is shown after a rupee sign and a space, exactly as the model returns it.
            holder.amountView.setText("\u20b9 " + model.getAmount());
        }

        /**
         * Looks up the row's views once per inflated layout, so binding does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView shadowView;

            TextView fullHistoryView;

            TextView nameView;

            TextView transactionIdView;

            TextView statusView;

            TextView amountView;

            TextView dateView;

            TextView mobileView;
            TextView userNameView;

            public ViewHolder(View view) {
                super(view);
                shadowView = (CardView) view.findViewById(R.id.shadow_view);
                fullHistoryView = (TextView) view.findViewById(R.id.full_history);
                nameView = (TextView) view.findViewById(R.id.mvName);
                transactionIdView = (TextView) view.findViewById(R.id.mvtransactionId);
                statusView = (TextView) view.findViewById(R.id.tvSuccessStatus);
                amountView = (TextView) view.findViewById(R.id.tvAmount);
                dateView = (TextView) view.findViewById(R.id.tvDate);
                mobileView = (TextView) view.findViewById(R.id.rech_flag);
                userNameView = (TextView) view.findViewById(R.id.user_name);
            }
        }

        @Override
        @NonNull
        public Pandapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without attaching; the RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.motor_insurance_report_adapter, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Builds the progress dialog once per view creation. It cannot be cancelled, so it stays up
     * until a request callback dismisses it.
     */
    public void progress_alert() {
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(layout);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        } catch (Exception e) {
        }

    }
}
