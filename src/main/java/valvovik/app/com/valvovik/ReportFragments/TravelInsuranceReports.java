/*
 * Shows a paged, filterable list of travel insurance transactions fetched from a remote API.
 * onCreateView binds the views, builds the progress dialog and an adapter that shares reportList,
 * then calls init(). init() sends the current page and filter fields to the API and merges the
 * answer into that shared list. Swipe-to-refresh, the filter sheet's search button and the scroll
 * listener each change the shared paging and filter fields and then call init() again. The
 * isLoading flag keeps the scroll listener from asking for another page while a request is
 * outstanding.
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
import valvovik.app.com.valvovik.Response.TravelInsuranceReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelInsuranceReports extends Fragment {
    Context appContext;
    View rootView;


    @BindView(R.id.filter)
    LinearLayout filter;
    @BindView(R.id.export)
    LinearLayout export;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private EditText contact_no;
    private EditText reference_no;
    private EditText txn_id;
    private EditText fromDate;
    private EditText toDate;
    String selectedStatusText, contactNoFilter;
    String paymentModeSource;
    String paymentMode, statusCode;
    String authToken;

    /**
     * Filter values sent with every request. Each starts empty and is set by the search button.
     * Swipe-to-refresh clears all of them except txnIdFilter.
     */
    String txnIdFilter = "";
    String referenceNoFilter = "";
    String fromDateFilter = "";
    String toDateFilter = "";
    String statusFilter = "";
    Pandapter adapter;
    /**
     * 1-based number of the page last asked for. A successful response overwrites it with the
     * server's page number, and a failed or empty one steps it back by one.
     */
    Integer currentPage;
    /**
     * Page count from the last successful response, which is the only place it is assigned. The
     * scroll listener compares currentPage against it.
     */
    Integer totalPages;
    List<TravelInsuranceReportResponse.TravelinsurancereportBean> reportList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * Row-count threshold for the scroll listener, kept at 10 rows per page requested. For
     * example, while page 1 is shown it is 10, and it becomes 20 once page 2 has been asked for.
     */
    int pageLimit;
    /**
     * Set by init() and by the scroll listener, and cleared in both request callbacks, so only one
     * page request is started at a time.
     */
    boolean isLoading;
    /**
     * Built by progress_alert(). It is shown at the start of each init() and dismissed in both
     * callbacks.
     */
    Dialog progressDialog;

    /**
     * Starts on page 1 with the threshold for one page of 10 rows.
     */
    public TravelInsuranceReports() {
        currentPage = 1;
        pageLimit = 10;
    }

    /**
     * Puts cat_id into the arguments as a string under "Category_id". title is not stored.
     */
    public static TravelInsuranceReports newInstance(int cat_id, String title) {
        Bundle bundle = new Bundle();
        TravelInsuranceReports fragment_account = new TravelInsuranceReports();
        bundle.putString("Category_id", String.valueOf(cat_id));
        fragment_account.setArguments(bundle);
        return fragment_account;
    }

    /**
     * The animation is attached first, and the data change is signalled before scheduling, so the
     * rows replay the up-to-down animation on the next layout pass.
     */
    public void animation() {
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);

        mRecyclerView.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation();
    }

    /**
     * Enqueues one request for currentPage with the current filter values. The callbacks update
     * the shared list, the paging fields and isLoading, so callers only set those fields and then
     * call this.
     */
    public void init() {
        progressDialog.show();
        isLoading = true;

        Myfunctions.getApi().travelinsurancereport(authToken, currentPage, txnIdFilter, referenceNoFilter,statusFilter, fromDateFilter, toDateFilter).enqueue(new Callback<TravelInsuranceReportResponse>() {
            @Override
            public void onResponse(Call<TravelInsuranceReportResponse> call, Response<TravelInsuranceReportResponse> response) {
                // A null body steps currentPage and pageLimit back one page. The getStatus() call
                // below then throws, so the catch block shows the "Unable to load" toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageLimit -= 10;
                }
                isLoading = false;
                progressDialog.dismiss();
                try {
                    // Status 1 means rows came back. Any other status hides the list and shows the
                    // server's message in no_data instead.
                    if (response.body().getStatus() == 1) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page number and page count replace the local values, so the
                        // scroll listener works from what the server reports.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        if (reportList == null) {
                            reportList = new ArrayList<>();
                        }
                        // Page 1 replaces the rows and later pages append to them. For example,
                        // page 2 with 10 rows after a first page of 10 leaves 20 rows.
                        if (currentPage == 1) {
                            reportList.clear();
                        }
                        reportList.addAll(response.body().getTravelinsurancereport());
                        // onCreateView always creates the adapter before calling init(), so
                        // normally the else branch runs. setDataList gets the same list object the
                        // adapter already holds.
                        if (adapter == null) {
                            adapter = new Pandapter(getActivity(), reportList);
                            mRecyclerView.setAdapter(adapter);
                            animation();

                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setDataList(reportList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // reportList is the adapter's own list, so clearing it and notifying
                        // empties the RecyclerView as well.
                        mRecyclerView.setVisibility(View.GONE);
                        no_data.setText(response.body().getMsg());
                        no_data.setVisibility(View.VISIBLE);
                        reportList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(appContext, "Unable to load the report", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TravelInsuranceReportResponse> call, Throwable t) {
                // On a network failure the rows stay as they were; a failed next page is asked
                // for again on the next scroll.
                t.printStackTrace();
                progressDialog.dismiss();
                isLoading = false;
                // Mirrors the null-body step in onResponse. Page 1 is never stepped below 1.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                    pageLimit -= 10;
                }
            }
        });
    }

    /**
     * The order matters here. Binding must come before any view field is used, progress_alert()
     * before init() because init() shows its dialog, and setAdapter before init() so the response
     * reuses this adapter.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        super.onCreateView(inflater, container, bundle);
        appContext = getActivity().getApplicationContext();
        rootView = inflater.inflate(R.layout.mobile_report_fragment, container, false);
        ButterKnife.bind(this, rootView);
        progress_alert();
        // Auth token read from shared preferences under "token", defaulting to "". It is passed as
        // the first argument of every report request.
        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new Pandapter(getActivity(), reportList);
        mRecyclerView.setAdapter(adapter);
        init();


        // Refresh clears the rows, goes back to page 1 with a threshold of 10, and clears the
        // date, reference and status filters before loading again. The swipe spinner is hidden at
        // once, and progressDialog shows the load instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reportList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                currentPage = 1;
                pageLimit = 10;
                fromDateFilter = "";
                toDateFilter = "";
                referenceNoFilter = "";
                statusFilter = "";
                paymentMode = "";
                swipeRefreshLayout.setRefreshing(false);
                init();
            }
        });

        // A new bottom sheet is inflated on every click. The EditText fields are pointed at this
        // sheet's views, so search reads what was typed here. Back and outside touches do not
        // close it, so only the close icon or search dismiss it.
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View bottomSheet_Dialog;
                bottomSheet_Dialog = getLayoutInflater().inflate(R.layout.foreign_exch_report_filter, null);
                final BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.bottomSheet);
                dialog.setContentView(bottomSheet_Dialog);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView title = bottomSheet_Dialog.findViewById(R.id.tvFilterTitle);
                LinearLayout mobile_layout = bottomSheet_Dialog.findViewById(R.id.mobile_layout);
                reference_no = bottomSheet_Dialog.findViewById(R.id.panref_no);
                txn_id = bottomSheet_Dialog.findViewById(R.id.txn_id);
                contact_no = bottomSheet_Dialog.findViewById(R.id.contact_no);
                final Spinner spinnerMode = bottomSheet_Dialog.findViewById(R.id.spinner_status);
                ImageView close = bottomSheet_Dialog.findViewById(R.id.close);

                fromDate = bottomSheet_Dialog.findViewById(R.id.from_date);
                toDate = bottomSheet_Dialog.findViewById(R.id.to_date);
                Button search = bottomSheet_Dialog.findViewById(R.id.search);
                // The mobile row is hidden, but search still reads contact_no from it.
                mobile_layout.setVisibility(View.GONE);
                title.setText("Travel Insurance Report Filter");


                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Opens on today's date. monthOfYear is 0-based like Calendar.MONTH, so it is
                // stored directly, and the yyyy-MM-dd pattern prints month 0 as "01". Locale.US
                // keeps the digits ASCII on any device locale.
                fromDate.setOnClickListener(new View.OnClickListener() {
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

                                fromDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(getActivity(), date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // Same picker and format as the from date, writing into toDate.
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

                                toDate.setText(sdf.format(myCalendar.getTime()));
                            }

                        };

                        new DatePickerDialog(getActivity(),  date, myCalendar
                                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
                // Position 0 is a placeholder label. The other labels are matched by text in the
                // listener below.
                List<String> list = new ArrayList<String>();
                list.add("Select Status");
                list.add("Success");
                list.add("Waiting");
                list.add("Failed");
                list.add("Pending");
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, list);

                dataAdapter.setDropDownViewResource(R.layout.spinner_row_item);

                spinnerMode.setAdapter(dataAdapter);
                spinnerMode.setPrompt("Select Status");

                spinnerMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // On selecting a spinner item
                        String selectedMode = adapterView.getItemAtPosition(position).toString();
                        // Labels map to the same codes the adapter decodes: Pending "0", Failed
                        // "1", Success "2", Waiting "3". The placeholder maps to "". statusCode is
                        // a fragment field, so a choice persists until another selection or
                        // search.
                        if (selectedMode.equals("Success")) {
                            statusCode = "2";
                        } else if (selectedMode.equals("Select Status")) {
                            statusCode = "";
                        } else if (selectedMode.equals("Pending")) {
                            statusCode = "0";
                        } else if (selectedMode.equals("Failed")) {
                            statusCode = "1";
                        } else if (selectedMode.equals("Waiting")) {
                            statusCode = "3";
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        // Only selectedStatusText is cleared here. statusCode keeps its last
                        // value.
                        Toast.makeText(getActivity(), "Nothing Selected", Toast.LENGTH_SHORT).show();
                        selectedStatusText = "";
                    }
                });

                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the sheet's inputs into the filter fields and resets to page 1
                        // with a threshold of 10. It clears the shared rows before init(), so the
                        // new result replaces them rather than being appended.
                        contactNoFilter = contact_no.getText().toString();
                        txnIdFilter = txn_id.getText().toString();
                        referenceNoFilter = reference_no.getText().toString();
                        fromDateFilter = fromDate.getText().toString();
                        toDateFilter = toDate.getText().toString();
                        currentPage = 1;
                        pageLimit = 10;
                        paymentMode = paymentModeSource;
                        statusFilter = statusCode;

                        reportList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        init();
                        dialog.dismiss();

                    }
                });
            }
        });

        // Export only shows a toast and sends no request.
        export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Adding 2 to the last visible index triggers the next page just before the final
                // row of the current page is reached. For example, with pageLimit 10, index 9
                // gives 11 > 10, so page 2 is requested and pageLimit becomes 20.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition() + 2;
                if (!isLoading && visibleItemCount > pageLimit) {
                    isLoading = true;

                    // Stops at the server's page count. When currentPage already equals
                    // totalPages, no request is sent.
                    if (totalPages > currentPage) {
                        currentPage = currentPage + 1;
                        init();
                        pageLimit += 10;
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Builds the non-cancelable progress dialog from a custom layout, so it stays until a request
     * callback dismisses it. Exceptions while building it are ignored.
     */
    public void progress_alert() {
        try {
            LayoutInflater dialogs = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View bottomSheet_Dialog = dialogs.inflate(R.layout.progress_alert_dialog, null);
            progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
            progressDialog.setContentView(bottomSheet_Dialog);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        } catch (Exception e) {
        }
    }

    /**
     * Holds a reference to the fragment's reportList rather than a copy, so the fragment's clear
     * and addAll calls change what this adapter shows.
     */
    private class Pandapter extends RecyclerView.Adapter<Pandapter.ViewHolder> {

        List<TravelInsuranceReportResponse.TravelinsurancereportBean> reports = new ArrayList<>();
        Context context;

        public Pandapter(Context context, List<TravelInsuranceReportResponse.TravelinsurancereportBean> reports) {
            this.context = context;
            this.reports = reports;
        }

        @Override
        public int getItemCount() {
            return reports.size();
        }

        /**
         * Swaps the backing list without notifying, so callers must call notifyDataSetChanged
         * afterwards.
         */
        public void setDataList(List<TravelInsuranceReportResponse.TravelinsurancereportBean> list) {
            this.reports = list;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The name field shows the reference number and the flag field shows the mobile
            // number. The user name goes through Myfunctions.capitalize, and the date through
            // Myfunctions.dateTimeMonth.
            TravelInsuranceReportResponse.TravelinsurancereportBean report = reports.get(position);

            holder.nameText.setText(report.getReferenceNo());
            holder.dateText.setText(Myfunctions.dateTimeMonth(report.getDateTime()));
            holder.flagText.setText(report.getMobileNo());
            holder.userNameText.setText(Myfunctions.capitalize(report.getUserName()));
            // Payment status codes 0–4 map to a label and colour. "4" (CANCELLED) has no matching
            // option in the filter spinner. Any other code leaves the status text empty.
            holder.statusText.setText("");
            if (report.getPaymentStatus().equals("0")) {
                holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
                holder.statusText.setText("PENDING");
            } else if (report.getPaymentStatus().equals("1")) {
                holder.statusText.setText("FAILED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            } else if (report.getPaymentStatus().equals("2")) {
                holder.statusText.setText("SUCCESS");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            } else if (report.getPaymentStatus().equals("3")) {
                holder.statusText.setText("WAITING");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            } else if (report.getPaymentStatus().equals("4")) {
                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }

            // The amount is shown after a fixed symbol and a space, as the API returned it.
            holder.amountText.setText("\u20B9 " + report.getAmount());

        }

        /**
         * Rows reuse the motor_insurance_report_adapter layout. Each inflated row gets one holder.
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.motor_insurance_report_adapter,
                            parent, false);
            ViewHolder vh = new ViewHolder(v);

            return vh;
        }

        /**
         * Looks up the row's views once, so onBindViewHolder only sets text and colour.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            CardView shadowView;
            TextView dateText, flagText, statusText, nameText, amountText, transactionIdText, userNameText;
            TextView fullHistory;

            public ViewHolder(View view) {
                super(view);

                shadowView = view.findViewById(R.id.shadow_view);
                fullHistory = view.findViewById(R.id.full_history);

                nameText = view.findViewById(R.id.mvName);
                transactionIdText = view.findViewById(R.id.mvtransactionId);
                statusText = view.findViewById(R.id.tvSuccessStatus);
                amountText = view.findViewById(R.id.tvAmount);
                dateText = view.findViewById(R.id.tvDate);
                flagText = view.findViewById(R.id.rech_flag);
                userNameText = view.findViewById(R.id.user_name);
            }
        }
    }
}
