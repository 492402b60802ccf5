/*
 * Shows a paged, filterable list of payment requests awaiting approval and lets the user approve,
 * reject or reverse each one through server calls. callstateservice fetches one page using the
 * current page number and filter fields, then appends the rows to the payments list, which the
 * adapter shares. A scroll listener asks for the next page, while the filter sheet and swipe
 * refresh both restart from page 1. Approve, reject and reverse each call the server and then
 * reload page 1. All calls show the one progress dialog built in onCreate, the loading flag keeps
 * paging requests from overlapping, and a status of -1 from any call clears the stored token and
 * opens the login screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.PaymentRequestResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Owns all list, paging and filter state; the inner adapter reads the activity's payments list and
 * calls back into its dialogs and service methods.
 */
public class PaymentApprovalList extends MyBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Stays null until the first successful page; a swipe refresh sets it back to null so the next
     * load builds a fresh adapter and replays the animation.
     */
    PaymentRequestAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * True while a list request is in flight; the scroll listener checks it so it never starts a
     * second page request on top of one already running.
     */
    boolean loading;

    @BindView(R.id.no_data)
    TextView no_data;

    Dialog progressDialog;
    /**
     * Page requested from the server; after a successful load it is overwritten with the page
     * number the server reports.
     */
    Integer pageNumber = 1;
    /**
     * Number of rows expected to be loaded so far, used as the scroll threshold; it grows by 10
     * with each page requested by scrolling, so after two pages it is 20.
     */
    int pageSize = 10;
    /**
     * Page count reported by the last successful response; paging stops once pageNumber reaches
     * it.
     */
    Integer totalPages;
    /**
     * Set only by the scroll listener so that callstateservice knows the request advanced the page
     * and can undo the advance if it fails.
     */
    boolean nextPageRequested;

    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Belongs to the filter sheet currently open; each opening of the sheet replaces it with the
     * new sheet's field.
     */
    EditText usernameField;
    String token;

    /**
     * Names shown in the user picker, with a placeholder at index 0, so index i here matches
     * users.get(i - 1).
     */
    ArrayList<String> userNames = new ArrayList<>();
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();

    /**
     * One list object shared with the adapter, which keeps this same reference, so clearing or
     * appending here followed by notifyDataSetChanged is what updates the screen.
     */
    List<PaymentRequestResponse.PaymentrequestBean> payments = new ArrayList<>();

    /**
     * Each filter field is sent as-is with every list request, and an empty string means that
     * filter is not applied.
     */
    String statusFilter = "";
    String paymentModeFilter = "";
    String userIdFilter = "";
    String payeeNameFilter = "";
    String fromDateFilter = "";
    String toDateFilter = "";
    String refNoFilter = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_request_list);
        // Binding must come before the views are used below; the annotated fields are null until
        // it runs.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Payment Approval");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Must run before callstateservice, because every service call shows progressDialog.
        progress_alert();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The token stored at login is read once here and sent with every request; an empty
        // default means no stored token.
        token = Myfunctions.getSharedpreference(this, "token", "");
        // First load, at page 1 with no filters.
        callstateservice();


        // The compose button is hidden, so its listener and request code 22 are only reached if
        // the button is made visible elsewhere.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                Intent i = new Intent(PaymentApprovalList.this, ComposeActivity.class);
                startActivityForResult(i, 22);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clearing the list and notifying before nulling the adapter empties the screen at
                // once instead of showing old rows until the reload finishes.
                payments.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                adapter = null;
                // Paging and every filter go back to their starting values, so a refresh always
                // shows the first unfiltered page.
                pageNumber = 1;
                pageSize = 10;
                fromDateFilter = "";
                toDateFilter = "";
                paymentModeFilter = "";
                 statusFilter = "";
                  userIdFilter = "";
                payeeNameFilter = "";
                 refNoFilter = "";
                // The spinner is stopped straight away; the progress dialog shown by
                // callstateservice marks the load instead.
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });
        // The listener is added once here; it stays attached when the adapter is replaced.
        scrollFunction();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 22 reloads with the current page number and filters; code 121 is the user picker
        // opened from the filter sheet.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                callstateservice();

            }
        } else if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                // usernameField is the field of the sheet that started the picker, since each
                // sheet opening replaces it.
                String result = data.getStringExtra("result");
                usernameField.setText(result);
                // The picker returns a name, not an index, and userNames has a placeholder at
                // index 0, so the id is found by a case-insensitive name match. If several users
                // match, the last one wins. With no match, userIdFilter is cleared.
                userIdFilter = "";
                for (int i = 0; i < users.size(); i++) {
                    if (result.equalsIgnoreCase(users.get(i).getUser_name())) {
                        userIdFilter=users.get(i).getUser_id();
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each tap builds a new bottom sheet from scratch, so its fields start empty except for
        // what the spinners write when they are laid out.
        if (id == R.id.filter) {


            View view = View.inflate(PaymentApprovalList.this, R.layout.payment_approval_alert, null);

            final BottomSheetDialog bottomSheet = new BottomSheetDialog(PaymentApprovalList.this, R.style.bottomSheet);
            bottomSheet.setContentView(view);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);
            // The spinner listeners write the filter fields as soon as an item is selected, so
            // these copies are taken before showing the sheet and put back if it is cancelled.
            final String appliedStatus = statusFilter, appliedPayMode = paymentModeFilter;
            // cancel() from the close icon, the back key or a touch outside runs this listener,
            // but dismiss() from Go does not, so spinner choices only stick when Go is pressed.
            bottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    statusFilter = appliedStatus;
                    paymentModeFilter = appliedPayMode;
                }
            });
            bottomSheet.show();

            // The user list is fetched again each time the sheet opens; the user field opens the
            // picker only after this call succeeds and attaches its click listener.
            callusername();


            final EditText payeeName = (EditText) view.findViewById(R.id.payee_name);
            usernameField = (EditText) view.findViewById(R.id.spinner_username);

            final EditText fromDateEtxt = (EditText) view.findViewById(R.id.from_date);

            final EditText toDateEtxt = (EditText) view.findViewById(R.id.to_date);

            final EditText refNo = (EditText) view.findViewById(R.id.ref_no);
            Button goButton = (Button) view.findViewById(R.id.go);
            Spinner paymentModespinner = (Spinner) view.findViewById(R.id.payment_mode);
            final Spinner statusSpinner = (Spinner) view.findViewById(R.id.spinner_status);

            ImageView close = (ImageView) view.findViewById(R.id.close);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.cancel();
                }
            });

            fromDateEtxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // A new Calendar for each click, so the picker always opens on the current
                    // date rather than on the date picked last time.
                    final Calendar myCalendar = Calendar.getInstance();

                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            // monthOfYear is zero-based like Calendar.MONTH, so it can be set
                            // directly without adjusting.
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "yyyy-MM-dd";
                            // Locale.US keeps the digits ASCII whatever the device language,
                            // giving text like yyyy-MM-dd that goes to the server unchanged as the
                            // date filter.
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            fromDateEtxt.setText(sdf.format(myCalendar.getTime()));
                        }

                    };
                    // The picker only fills in the text field; the date filter is read from the
                    // field when Go is pressed.
                    new DatePickerDialog(PaymentApprovalList.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            toDateEtxt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Works the same way as the from-date picker, but for the end of the range.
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

                            toDateEtxt.setText(sdf.format(myCalendar.getTime()));
                        }

                    };
                    new DatePickerDialog(PaymentApprovalList.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            // The list order matters only for display; the listener below maps each label to a
            // code by comparing text.
            final ArrayList<String> status = new ArrayList<>();
            status.add("Select Status");
            status.add("Approved");
            status.add("Rejected");
            status.add("Cancel");
            status.add("Waiting");
            status.add("Reversed");

            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
                    R.layout.simple_spinner_item, status);
            statusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            statusSpinner.setAdapter(statusAdapter);
            statusSpinner.setPrompt("Select status");
            statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // A Spinner reports its first item when it is laid out. Opening the sheet
                    // therefore sets statusFilter back to "" until another status is picked;
                    // closing the sheet without Go puts the applied filters back.
                    String selected = parent.getItemAtPosition(position).toString();
                    // Codes: Waiting 0, Approved 1, Rejected 2, Cancel 3, Reversed 4, the same
                    // values onBindViewHolder reads from approve status.
                    if (selected.equals("Approved")) {


                        statusFilter = "1";


                    } else if (selected.equals("Select Status")) {

                        statusFilter = "";

                    } else if (selected.equals("Rejected")) {

                        statusFilter = "2";

                    } else if (selected.equals("Cancel")) {

                        statusFilter = "3";

                    } else if (selected.equals("Waiting")) {


                        statusFilter = "0";

                    } else if (selected.equals("Reversed")) {


                        statusFilter = "4";

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(PaymentApprovalList.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    // Clears the status filter whenever the spinner reports no selection.
                    statusFilter = "";

                }
            });


            // Index 0 is the placeholder that clears the payment mode filter.
            final ArrayList<String> paymentModeTypeList = new ArrayList<>();
            paymentModeTypeList.add("Select payment mode");
            paymentModeTypeList.add("IMPS");
            paymentModeTypeList.add("NEFT");
            paymentModeTypeList.add("RTGS");
            paymentModeTypeList.add("Online");
            paymentModeTypeList.add("CREDIT");

            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(this, R.layout.simple_spinner_item,
                            paymentModeTypeList);
            adapter.setDropDownViewResource(R.layout.spinner_row_item);
            paymentModespinner.setAdapter(adapter);
            paymentModespinner.setPrompt("Select payment mode");
            paymentModespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String selected = parent.getItemAtPosition(position).toString();
                    // These codes go to the server as the payment mode filter, the same codes
                    // onBindViewHolder reads back.
                    if (selected.equals("IMPS")) {


                        paymentModeFilter = "1";


                    } else if (selected.equals("Select payment mode")) {

                        paymentModeFilter = "";

                    } else if (selected.equals("NEFT")) {

                        paymentModeFilter = "2";

                    } else if (selected.equals("RTGS")) {

                        paymentModeFilter = "3";

                    } else if (selected.equals("Online")) {


                        paymentModeFilter = "4";

                    } else if (selected.equals("CREDIT")) {

                        paymentModeFilter = "5";

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Toast.makeText(PaymentApprovalList.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    paymentModeFilter = "";

                }
            });
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text fields are read only here, while the spinners and the user picker
                    // have already written their filter fields.
                    payeeNameFilter = payeeName.getText().toString();
                    fromDateFilter = fromDateEtxt.getText().toString();
                    toDateFilter = toDateEtxt.getText().toString();
                    refNoFilter = refNo.getText().toString();

                    // A new filter always starts at page 1, so callstateservice clears the old
                    // rows before adding the new ones.
                    pageNumber = 1;
                    pageSize = 10;
                    callstateservice();
                    // dismiss() skips the cancel listener, so the spinner choices made in this
                    // sheet stay applied.
                    bottomSheet.dismiss();

                }
            });

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }


    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key.
        onBackPressed();
        return true;
    }


    /**
     * Inner class, so its click handlers can open the activity's dialogs and call its service
     * methods directly.
     */
    public class PaymentRequestAdapter extends RecyclerView.Adapter<PaymentRequestAdapter.ViewHolder> {

        public Activity activity_po;
        Context context;
        RecyclerView listRecyclerView;
        List<PaymentRequestResponse.PaymentrequestBean> items;

        public PaymentRequestAdapter(Context context, List<PaymentRequestResponse.PaymentrequestBean> items) {

            new Handler(Looper.getMainLooper());
            this.context = context;
            this.items = new ArrayList<>();
            // Keeps the caller's list itself, not a copy, so the activity's later changes to
            // payments show up after notifyDataSetChanged.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Reads the size of the shared list, so it follows the activity's clear and addAll
            // calls.
            return items.size();
        }

        /**
         * Swaps in another list reference; the caller must still call notifyDataSetChanged for the
         * change to appear.
         */
        public void setDataList(List<PaymentRequestResponse.PaymentrequestBean> items) {

            this.items = items;

        }

        /**
         * Looks up each row view once when the holder is created, so binding does no view
         * searches.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView name;
            TextView status;
            TextView amount;
            TextView date;
            TextView remarks;
            TextView payMode;
            TextView noImage;
            ImageView edit;
            ImageView delete;
            ImageView reverse;
            LinearLayout editOptions;

            public ViewHolder(View view) {
                super(view);

                image = (ImageView) view.findViewById(R.id.mvImage);
                name = (TextView) view.findViewById(R.id.mvName);
                status = (TextView) view.findViewById(R.id.tvSuccessStatus);
                amount = (TextView) view.findViewById(R.id.tvAmount);
                date = (TextView) view.findViewById(R.id.tvDate);
                remarks = (TextView) view.findViewById(R.id.remarks);
                payMode = (TextView) view.findViewById(R.id.pay_mode);
                noImage = (TextView) view.findViewById(R.id.no_img);
                edit = (ImageView) view.findViewById(R.id.edit);
                delete = (ImageView) view.findViewById(R.id.delete);
                reverse = (ImageView) view.findViewById(R.id.reverse);
                editOptions = (LinearLayout) view.findViewById(R.id.edit_option);

            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Every listener set below captures this payment, and they are set again on every
            // bind, so a recycled row acts on the request it is showing now.
            final PaymentRequestResponse.PaymentrequestBean payment =
                    this.items.get(position);


            // Upper-cases only the first letter and leaves the rest as sent; the payee name must
            // be non-empty or charAt(0) throws.
            holder.name.setText(Character.toUpperCase(payment.getPayee_name().charAt(0)) + payment.getPayee_name().substring(1));
            holder.date.setText(Myfunctions.dateTimeMonth(payment.getDate_time()));

            // Only WAITING (0) rows show the approve and reject options. These are separate if
            // checks, so a code outside 0 to 4 leaves the text, colour and visibility the recycled
            // row had before.
            if (payment.getApprove_status().equals("0")) {
                holder.editOptions.setVisibility(View.VISIBLE);
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.status.setText("WAITING");
            }
            if (payment.getApprove_status().equals("1")) {
                holder.status.setText("APPROVED");
                holder.editOptions.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if (payment.getApprove_status().equals("2")) {
                holder.status.setText("REJECTED");
                holder.editOptions.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (payment.getApprove_status().equals("3")) {
                holder.status.setText("CANCELLED");
                holder.editOptions.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (payment.getApprove_status().equals("4")) {
                holder.status.setText("REVERSED");
                holder.editOptions.setVisibility(View.GONE);
                holder.status.setTextColor(context.getResources().getColor(R.color.blue_text));
            }
            // The amount text from the server is shown after a rupee sign without any number
            // formatting.
            holder.amount.setText("\u20B9 " + payment.getAmount());
            holder.remarks.setText(payment.getRemarks());

            // Codes 1 to 5 map to names here. Any other code leaves whatever text
            // the row showed before.
            if (payment.getPayment_mode().equals("1")) {
                holder.payMode.setText("IMPS");
            } else if (payment.getPayment_mode().equals("2")) {

                holder.payMode.setText("NEFT");
            } else if (payment.getPayment_mode().equals("3")) {

                holder.payMode.setText("RTGS");
            } else if (payment.getPayment_mode().equals("4")) {

                holder.payMode.setText("Online");
            } else if (payment.getPayment_mode().equals("5")) {

                holder.payMode.setText("CREDIT");
            }


            // Both an empty string and the literal text "null" count as no proof image and show
            // the placeholder label.
            if (!payment.getProof_image().equals("")&& !payment.getProof_image().equals("null")) {

                holder.noImage.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                // The image loads in the background; the row shows it as soon as it arrives.
                Picasso.with(context).load(payment.getProof_image())
                       .into(holder.image);
            } else {
                {
                    holder.noImage.setVisibility(View.VISIBLE);
                    holder.image.setVisibility(View.GONE);
                }
            }

            // The server decides per row whether reversal is offered, and only the value "1" shows
            // the button.
            if (payment.getReverse_visible().equals("1")) {

                holder.reverse.setVisibility(View.VISIBLE);
            } else {
                holder.reverse.setVisibility(View.GONE);
            }




            holder.reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // The dialog is built with the adapter's context, which is this activity.
                    AlertDialog alertDialog = (new AlertDialog.Builder(context))
                            .setTitle("Reverse Payment")
                            .setIcon(getResources().getDrawable(R.drawable.reverse))
                            .setMessage("Are you sure to reverse this payment?")

                            // Set Ok Button
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


                                public void onClick(DialogInterface dialog, int which)

                                {


                                    // With no network the dialog just closes and no request is
                                    // sent.
                                    if (Myfunctions.isNetworkpresent(PaymentApprovalList.this)) {

                                        callreverseservice(payment.getPayment_request_id());

                                    }

                                    dialog.dismiss();

                                }

                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();

                                }

                            }).show();

                    // Buttons can only be recoloured after show(), because getButton returns null
                    // before the dialog is shown.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));

                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reject asks for a reason first; the request is sent with status "2".
                    rejshowDialog(payment.getPayment_request_id());


                }
            });

            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Approve sends status "1" after a confirmation dialog.
                    showDialog(payment.getPayment_request_id());


                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The details screen gets the request id and its current status code as
                    // extras.
                    startActivity(new Intent(PaymentApprovalList.this, PaymentReqApproveDetails.class)
                            .putExtra("req_id", payment.getPayment_request_id())
                            .putExtra("status", payment.getApprove_status()));
                }
            });
        }

        @Override
        public PaymentRequestAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            listRecyclerView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            // attachToRoot is false because RecyclerView adds the row view itself.
            View itemLayoutView = LayoutInflater.from(context).inflate(R.layout.activity_payment_approval, parent, false);

            return new PaymentRequestAdapter.ViewHolder(itemLayoutView);
        }

    }

    /**
     * Infinite scroll: loads the next page when the last visible row nears the end of the rows
     * loaded so far.
     */
    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The adapter position of the last row that is at least partly on screen, or -1
                // when there are no rows.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + pageSize);

                if (!loading) {
                    // With pageSize 10 the check first passes when position 9, the tenth row, is
                    // visible, since 9 + 2 = 11 > 10.
                    if (last_seen_position + 2 > pageSize) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + pageSize);
                        // Set before the page check, so it also stays true when no further page
                        // exists, until a later load clears it.
                        loading = true;
                        if (recyclerView != null && totalPages > pageNumber) {
                            pageNumber = pageNumber + 1;
                            Log.e("pagenumber", pageNumber + "  " + pageSize);
                            // Marks this request as a page advance so that callstateservice can
                            // undo it on failure.
                            nextPageRequested = true;
                            callstateservice();
                            // Runs after the request is queued but before its callback, so a
                            // failed page rolls back both this and the page number.
                            pageSize = pageSize + 10;
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirms, then sends approval (status "1") with an empty reason.
     */
    private void showDialog(final String requestId) {

        AlertDialog alertDialog = (new AlertDialog.Builder(this))
                .setTitle("Approve")
                .setIcon(getResources().getDrawable(R.drawable.greenmark))
                .setMessage("Are you sure to change the status?")

                // Set Ok Button
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which)

                    {


                        if (Myfunctions.isNetworkpresent(PaymentApprovalList.this)) {

                            // On success the list reloads from page 1 to show the new status.
                            calldeleteservice(requestId, "1", "");

                        }

                        dialog.dismiss();

                    }

                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }

                }).show();

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
    }

    private void rejshowDialog(final String requestId) {

        // The reason field is wrapped in a padded layout so it does not touch the dialog edges.
        LinearLayout linearLayout = new LinearLayout(this);
        final EditText editText = new EditText(this);
        editText.setHint("Please enter the reason");
        editText.setSingleLine();
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(editText);
        linearLayout.setPadding(50, 20, 50, 0);

        AlertDialog alertDialog = (new AlertDialog.Builder(this))
                .setTitle("Reject Reason")
                .setView(linearLayout)
                .setIcon(getResources().getDrawable(R.drawable.delete))
                // Set Ok Button
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int which)

                    {


                        if (Myfunctions.isNetworkpresent(PaymentApprovalList.this)) {

                            // Only an exactly empty reason is refused; a reason made only of
                            // spaces is sent.
                            if (!editText.getText().toString().equals("")) {
                                calldeleteservice(requestId, "2", editText.getText().toString());
                            } else {


                                Toast.makeText(PaymentApprovalList.this, "Enter Reason to Reject", Toast.LENGTH_LONG).show();

                            }
                        }

                        // Runs whether or not the request was sent, so an empty reason closes the
                        // dialog and the user has to open it again.
                        dialog.dismiss();

                    }

                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }

                }).show();

        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
    }

    /**
     * Asks the server to reverse a payment and reloads from page 1 on success.
     */
    final void callreverseservice(final String requestId) {
        progressDialog.show();


        Myfunctions.getApi().stockreverse(token, requestId).enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {


                // A network failure only closes the dialog and logs; no message is shown.
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();
                // A missing body, for example on an HTTP error, throws inside this try and shows
                // a message. The progress dialog has already been closed.
                try {


                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalert(PaymentApprovalList.this, response.body().getMsg());
                        // Going back to page 1 makes callstateservice clear the list, so the
                        // reloaded rows replace the old ones.
                        pageNumber = 1;
                        pageSize = 10;
                        callstateservice();


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();


                    } else {
                        // Status -1 means the session is no longer valid: the token is cleared and
                        // the login screen replaces the whole task, so back does not return here.
                        if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(PaymentApprovalList.this, "token", "");

                                Intent intent2 = new Intent(PaymentApprovalList.this, LoginActivity.class);
                                startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }
                        }
                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PaymentApprovalList.this, "Unable to reverse the payment", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends an approve or reject decision. The status code and reason are passed straight through:
     * "1" with an empty reason for approve, "2" with a reason for reject.
     */
    private void calldeleteservice(final String reqId, final String status, String reason) {

        progressDialog.show();


        Myfunctions.getApi().paymentapprovereject(token, reqId, status, reason).enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {


                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {

                // The response body is read inside the try below, so a missing body ends in the
                // "Unable to change the status" message.
                progressDialog.dismiss();
                try {


                    if (response.body().getStatus() == 1) {

                        Myfunctions.successalert(PaymentApprovalList.this, response.body().getMsg());
                        // Reload from page 1 so the changed row shows its new status and options.
                        pageNumber = 1;
                        pageSize = 10;
                        callstateservice();


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();


                    } else {
                        if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(PaymentApprovalList.this, "token", "");

                                Intent intent2 = new Intent(PaymentApprovalList.this, LoginActivity.class);
                                startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }
                        }
                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PaymentApprovalList.this, "Unable to change the status", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Builds the one progress dialog that every service call shows and dismisses.
     */
    public void progress_alert() {

        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = mInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PaymentApprovalList.this, R.style.bottomSheet);
        progressDialog.setContentView(view);                        //sets the progress bar view to the dialog
        // It cannot be closed by the user, so it stays up until the request's callback dismisses
        // it.
        progressDialog.setCancelable(false);                         //disables cancel option given to user
        progressDialog.setCanceledOnTouchOutside(false);             //disables dismiss on touch outside

    }

    /**
     * Loads one page of the list with the current filters and either replaces the rows (page 1) or
     * appends them (later pages).
     */
    private void callstateservice() {

        progressDialog.show();
        loading = true;
        // Reads and resets the flag in one step, so only the request the scroll listener started
        // can undo a page advance.
        final boolean pageAdvanced = nextPageRequested;
        nextPageRequested = false;


        // Every filter is sent on each request, with an empty string meaning that filter is not
        // applied.
        Myfunctions.getApi().paymentapprovehistory(token,pageNumber,refNoFilter,payeeNameFilter,paymentModeFilter,statusFilter,fromDateFilter,toDateFilter,userIdFilter).enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {

                progressDialog.dismiss();
                t.printStackTrace();

                // Undoes the scroll listener's advance, for example from page 3 with pageSize 30
                // back to page 2 with pageSize 20, so the same page is asked for again.
                if (pageAdvanced) {
                    pageNumber = pageNumber - 1;
                    pageSize = pageSize - 10;
                }
                loading = false;

            }

            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                // A response without a body gets the same rollback as a network failure; the
                // getStatus call below then throws and shows the load error.
                if (response.body() == null && pageAdvanced) {
                    pageNumber = pageNumber - 1;
                    pageSize = pageSize - 10;
                }

                progressDialog.dismiss();
                // Cleared before the body is checked, so paging can resume whatever the response
                // holds.
                loading = false;
                try {


                    if (response.body().getStatus() == 1)

                    {

                        recycler_view.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // Page 1 means a fresh list from a first load, refresh, filter or action,
                        // so the old rows go first.
                        if (pageNumber == 1) {

                            payments.clear();
                        }
                        // The server's page number and total replace the local ones, and the
                        // scroll listener compares the two.
                        pageNumber = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();


                        payments.addAll(response.body().getPaymentrequest());
                        if (adapter == null) {

                            // The adapter is built with the payments list itself, so later addAll
                            // calls show up after notifyDataSetChanged alone.
                            adapter = new PaymentRequestAdapter(PaymentApprovalList.this, payments);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {

                            adapter.notifyDataSetChanged();
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 hides the list and shows the empty message, but leaves the rows
                        // in payments unchanged.
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);

                    } else {
                        if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(PaymentApprovalList.this, "token", "");

                                Intent intent2 = new Intent(PaymentApprovalList.this, LoginActivity.class);
                                startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }
                        }
                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PaymentApprovalList.this, "Unable to load payments", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Plays a top-down entry animation for the rows; it runs only when a new adapter is set.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(PaymentApprovalList.this, R.anim.layout_up_to_down);

        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        // Scheduled after the data change so the animation runs on the next layout of the new
        // rows.
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Fetches the users for the picker in the filter sheet currently open.
     */
    private void callusername() {


        progressDialog.show();

        Myfunctions.getApi().getuserlist(token).enqueue(new Callback<UserListResponse>() {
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


                        // Both lists are rebuilt from scratch on every call, so opening the sheet
                        // again does not duplicate names.
                        users.clear();
                        userNames.clear();
                        // The placeholder at index 0 puts userNames one ahead of users.
                        userNames.add("Select From User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }

                        users.addAll(response.body().getGetuserdetails());

                        // The picker is only attached once the names have loaded; before that,
                        // tapping the field does nothing.
                        usernameField.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The picker receives the names only and returns the picked name
                                // under "result" with request code 121, which onActivityResult
                                // maps back to a user id.
                                startActivityForResult(new Intent(PaymentApprovalList.this, SearchViewActivity.class).putStringArrayListExtra("list", userNames).putExtra("title", "Select From User"), 121);
                            }
                        });


                    } else if (response.body().getStatus() == 0) {

                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();


                    } else {
                        if (response.body().getStatus() == -1) {
                            try {
                                Myfunctions.setSharedpreference(PaymentApprovalList.this, "token", "");

                                Intent intent2 = new Intent(PaymentApprovalList.this, LoginActivity.class);
                                startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

                            } catch (Exception e) {

                            }
                        }
                        Toast.makeText(PaymentApprovalList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }
        });
    }
}
