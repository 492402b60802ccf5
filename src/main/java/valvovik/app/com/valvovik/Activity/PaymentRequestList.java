/*
 * Shows a paged list of the signed-in user's payment requests from the server, with
 * pull-to-refresh, infinite scroll, a filter bottom sheet and per-row edit and delete. Each fetch
 * goes through callstateservice, which sends the stored token, the current page and the five
 * filter strings, then merges the returned page into paymentRequests. The adapter holds that same
 * list, so the activity only changes the list and calls notifyDataSetChanged. currentPage,
 * Maximum_Limit and isLoading are shared by the fetch callbacks, the scroll listener and every
 * reset path, and each reset sets them back to page 1 and 10 before fetching. A server status of
 * -1 clears the token and opens LoginActivity in a fresh task.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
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
import valvovik.app.com.valvovik.Response.PaymentRequestResponse;
import valvovik.app.com.valvovik.Response.UserListResponse;
import valvovik.app.com.valvovik.Utils.AppApplication;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Filters and paging state live in fields, so the filter sheet, refresh, delete and returning
 * child screens all reload through the same fetch with whatever values are set at that moment.
 */
public class PaymentRequestList extends MyBaseActivity {
    @BindView(R.id.chatSwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    /**
     * token is read once in onCreate and sent with every call; selectedUserId is set only by the
     * user spinner in the filter sheet.
     */
    String token,selectedUserId;
    PaymentRequestAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Set while a list fetch is in flight and cleared when it ends, so the scroll listener does
     * not start another page.
     */
    boolean isLoading;
    /**
     * This same list object is handed to the adapter, so adding to or clearing it changes what the
     * RecyclerView shows after a notify.
     */
    List<PaymentRequestResponse.PaymentrequestBean> paymentRequests = new ArrayList<>();
    /**
     * Number of rows the loaded pages are expected to fill, growing by 10 per page; the scroll
     * listener compares the last visible position against it.
     */
    public int Maximum_Limit = 10;
    Dialog progressDialog;
    /**
     * totalPages stays null until the first successful response sets it from the server.
     */
    Integer currentPage = 1,totalPages;
    /**
     * An empty string means that filter is not applied; the status and mode values hold the
     * numeric codes the server uses, not the labels.
     */
    String payeeNameFilter="",fromDateFilter="",toDateFilter="",paymentModeFilter="",statusFilter="";
    private EditText fromDate,toDate;
    private ArrayAdapter<String> dataAdapterOperator;
    /**
     * userNames feeds the user spinner with a placeholder at index 0, and users keeps the matching
     * records so a picked name can be turned into an id.
     */
    ArrayList<String> userNames = new ArrayList<>();
    ArrayList<UserListResponse.getuserdetails> users = new ArrayList<>();
    Spinner operatorSpinner,userSpinner;
    EditText payeeNameInput;
    TextView payeeLabel,titleLabel,userNameLabel,serviceLabel,typeLabel,statusLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because it looks up the bound views in
        // the inflated layout.
        setContentView(R.layout.activity_payment_request_list);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The progress dialog is built here before the first fetch, because callstateservice calls
        // progressDialog.show() straight away.
        progress_alert();

        FloatingActionButton fab = (FloatingActionButton)findViewById(R.id.fab);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // The token comes from shared preferences; if none is stored the empty default is sent and
        // the server's reply decides what happens.
        token = Myfunctions.getSharedpreference(this, "token","");
        callstateservice();

        // The button is hidden, but its listener is still set; if it is shown again it opens
        // ComposeActivity with request code 22, which reloads the list on RESULT_OK.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PaymentRequestList.this, ComposeActivity.class);
                startActivityForResult(intent,22);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh clears the rows and every filter, so the next fetch returns
                // the first unfiltered page.
                paymentRequests.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Dropping the adapter makes the next successful response build a new one and
                // replay the layout animation.
                adapter = null;
                currentPage = 1;
                Maximum_Limit = 10;
                fromDateFilter="";
                toDateFilter="";
                paymentModeFilter="";
                statusFilter="";
                payeeNameFilter="";
                // The swipe spinner is stopped at once; the modal progress dialog shown by
                // callstateservice covers the wait instead.
                swipeRefreshLayout.setRefreshing(false);
                callstateservice();
            }
        });

        scrollFunction();

    }

    /**
     * Fetches one page of payment requests with the current page number and filters, then either
     * shows the rows, the empty-state text, or a message. Callers set currentPage (and
     * Maximum_Limit) before calling; the response can replace currentPage with the page number the
     * server reports.
     */
    private void callstateservice() {
        progressDialog.show();
        // Set before the call is queued so the scroll listener sees a fetch in flight right away.
        isLoading = true;
        Myfunctions.getApi().paymentrequesthistory(
                token,currentPage,payeeNameFilter,paymentModeFilter,statusFilter,fromDateFilter,toDateFilter
        ).enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                // With no body, a page beyond the first is rolled back along with its 10 row limit
                // so the same page can be asked for again; the code below then throws on the null
                // body and the catch shows the error toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    Maximum_Limit = Maximum_Limit - 10;
                }
                isLoading = false;
                progressDialog.dismiss();
                try {
                    // Status 1 means rows were returned, 0 means nothing matched, -1 means the
                    // session is no longer valid; any other value only shows the server message.
                    if (response.body().getStatus() == 1) {
                        recycler_view.setVisibility(View.VISIBLE);
                        no_data.setVisibility(View.GONE);
                        // The server's page numbers replace the local ones, so the scroll check
                        // uses what was actually served.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        // Page 1 replaces the list, for example after a filter, delete or edit;
                        // later pages are appended to the rows already shown.
                        if(currentPage == 1)paymentRequests.clear();
                        paymentRequests.addAll(response.body().getPaymentrequest());
                        // Only the first successful fetch after the adapter is cleared attaches an
                        // adapter and plays the entry animation; later pages just notify.
                        if (adapter == null) {
                            adapter = new PaymentRequestAdapter(PaymentRequestList.this, paymentRequests);
                            recycler_view.setAdapter(adapter);
                            animation();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    }else if (response.body().getStatus() == 0) {
                        // Status 0 hides the list and shows the no-data text, but leaves
                        // paymentRequests unchanged.
                        recycler_view.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                    else if (response.body().getStatus() == -1) {
                            // The stored token is blanked and the login screen starts with the
                            // task cleared, so back does not return here; the server message is
                            // still shown afterwards.
                            try{
                                Myfunctions.setSharedpreference(PaymentRequestList.this,"token","");
                                startActivity(new Intent(PaymentRequestList.this,
                                        LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception in the handling above, including a null body, ends here and
                    // only logs and shows a generic message.
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PaymentRequestList.this, "Unable to load payment requests", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                progressDialog.dismiss();
                isLoading = false;
                // A failed page beyond the first is rolled back the same way as a null body, so
                // scrolling can ask for it again.
                if (currentPage > 1) {
                    currentPage--;
                    Maximum_Limit = Maximum_Limit - 10;
                }
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 22 is used for compose, edit and new-request screens; a RESULT_OK from any
        // of them reloads from page 1 with the current filters, and the response clears the old
        // rows because the page is 1.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            currentPage = 1;
            Maximum_Limit = 10;
            callstateservice();
        }
    }

    /**
     * Binds each payment request to a row showing payee, date, status, amount, remarks, payment
     * mode and proof image, with edit and delete shown only for waiting requests.
     */
    public class PaymentRequestAdapter extends  RecyclerView.Adapter<PaymentRequestAdapter.ViewHolder> {
        List<PaymentRequestResponse.PaymentrequestBean> items = new ArrayList<>();
        private Context context;
        public Activity activity;
        RecyclerView recycler;

        public PaymentRequestAdapter(Context context, List<PaymentRequestResponse.PaymentrequestBean> items) {
            this.context = context;
            // The list is kept by reference, not copied, so changes the activity makes to
            // paymentRequests show here after notifyDataSetChanged.
            this.items = items;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }
        /**
         * Replaces the list reference without notifying; a caller would need to call
         * notifyDataSetChanged itself.
         */
        public void setDataList(List<PaymentRequestResponse.PaymentrequestBean> people) {
            this.items = people;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final PaymentRequestResponse.PaymentrequestBean item = items.get(position);
            // Upper-cases only the first letter of the payee name and keeps the rest as sent, so
            // "ravi kumar" shows as "Ravi kumar".
            holder.nameText.setText(Character.toUpperCase(item.getPayee_name().charAt(0))+item.getPayee_name().substring(1));
            holder.dateText.setText(Myfunctions.dateTimeMonth(item.getDate_time()));
            // Approve status codes: 0 waiting, 1 approved, 2 rejected, 3 cancelled, 4 reversed.
            // Only a waiting row shows the edit options; a reused row of another status hides them.
            holder.editOptions.setVisibility(View.GONE);
            if(item.getApprove_status().equals("0")) {
                holder.editOptions.setVisibility(View.VISIBLE);
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
                holder.statusText.setText("WAITING");
            }
            if(item.getApprove_status().equals("1")) {
                holder.statusText.setText("APPROVED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
            if(item.getApprove_status().equals("2")) {
                holder.statusText.setText("REJECTED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if(item.getApprove_status().equals("3")) {
                holder.statusText.setText("CANCELLED");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if(item.getApprove_status().equals("4")) {
                holder.statusText.setText("REVERSED");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            }
            // The amount is shown as sent by the server, after the escaped currency sign and a
            // space.
            holder.amountText.setText("\u20B9 "+item.getAmount());
            holder.remarksText.setText(item.getRemarks());

            // Payment mode codes 1 to 5 map to IMPS, NEFT, RTGS, ONLINE and CREDIT, the same codes
            // the filter spinner sends; any other code leaves whatever text the row had before.
            if(item.getPayment_mode().equals("1")) {
                holder.payModeText.setText("IMPS");
            }
            else if(item.getPayment_mode().equals("2")){
                holder.payModeText.setText("NEFT");
            }
            else if(item.getPayment_mode().equals("3")){
                holder.payModeText.setText("RTGS");
            }
            else if(item.getPayment_mode().equals("4")){
                holder.payModeText.setText("ONLINE");
            }
            else if(item.getPayment_mode().equals("5")){
                holder.payModeText.setText("CREDIT");
            }

            // Both an empty string and the literal text "null" count as no proof image; otherwise
            // Picasso loads the value as an image location into the row.
            if(item.getProof_image().equals("") || item.getProof_image().equals("null")) {
                holder.noImageText.setVisibility(View.VISIBLE);
                holder.profileImage.setVisibility(View.GONE);
            }
            else{
                holder.noImageText.setVisibility(View.GONE);
                holder.profileImage.setVisibility(View.VISIBLE);
                Picasso.with(context).load(item.getProof_image()).into(holder.profileImage);
            }

            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion first asks for confirmation in showDialog, which uses the request
                    // id captured for this row.
                    showDialog(item.getPayment_request_id());
                }
            });

            holder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit opens UpdatePaymentRequest with request code 22, so saving there and
                    // returning RESULT_OK reloads the list from page 1.
                    Intent intent = new Intent(PaymentRequestList.this, UpdatePaymentRequest.class).putExtra("req_id",item.getPayment_request_id());
                    startActivityForResult(intent,22);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the detail screen with the id and the raw status code;
                    // it is started without a result, so nothing here reloads on return.
                    startActivity(new Intent(PaymentRequestList.this, PaymentReqApproveDetails.class)
                            .putExtra("req_id",item.getPayment_request_id())
                            .putExtra("status",item.getApprove_status()));
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            recycler = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
            View view = LayoutInflater.from(context).inflate(R.layout.payment_request_adapter, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Looks up each row view once so binding only sets text, colours, visibility and
         * listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView nameText,statusText,amountText,dateText,remarksText,payModeText,noImageText;
            ImageView profileImage,editButton,deleteButton;
            LinearLayout editOptions;
            public ViewHolder(View itemView) {
                super(itemView);
                profileImage = (ImageView) itemView.findViewById(R.id.mvImage);
                nameText = (TextView) itemView.findViewById(R.id.mvName);
                statusText = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                dateText = (TextView) itemView.findViewById(R.id.tvDate);
                remarksText = (TextView) itemView.findViewById(R.id.remarks);
                payModeText = (TextView) itemView.findViewById(R.id.pay_mode);
                noImageText = (TextView) itemView.findViewById(R.id.no_img);
                editButton = (ImageView) itemView.findViewById(R.id.edit);
                deleteButton = (ImageView) itemView.findViewById(R.id.delete);
                editOptions = (LinearLayout)itemView.findViewById(R.id.edit_option);
            }
        }
    }

    /**
     * Asks for confirmation before deleting; Yes calls the delete service only when a network is
     * present, and No just closes the dialog.
     */
    private void showDialog(final String payment_request_id) {

        final AlertDialog a = new AlertDialog.Builder(PaymentRequestList.this)
                .setTitle("Delete")
                .setIcon(getResources().getDrawable(R.drawable.delete))
                .setMessage("Are you sure you want to delete this item?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With no network the dialog closes and nothing else happens, with no
                        // message shown.
                        if(Myfunctions.isNetworkpresent(PaymentRequestList.this)) {
                            calldeleteservice(payment_request_id);
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

        // The buttons exist only once the dialog has been shown, so their colours are set after
        // show() returned it.
        a.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        a.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(android.R.color.holo_green_dark));
    }


    /**
     * Sends the delete for one request id and, on status 1, shows the success alert and reloads
     * the list from page 1 with the filters still in place.
     */
    private void calldeleteservice(String payment_request_id) {
        progressDialog.show();
        Myfunctions.getApi().paymentrequestdelete(token,payment_request_id).enqueue(new Callback<PaymentRequestResponse>() {
            @Override
            public void onResponse(Call<PaymentRequestResponse> call, Response<PaymentRequestResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalert(PaymentRequestList.this, response.body().getMsg());
                        // After a delete the list is fetched again with the current filters from
                        // page 1.
                        currentPage = 1;
                        Maximum_Limit = 10;
                        callstateservice();
                    }else if (response.body().getStatus() == 0) {
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else if (response.body().getStatus() == -1) {
                            try{
                                Myfunctions.setSharedpreference(PaymentRequestList.this,"token","");
                                startActivity(new Intent(PaymentRequestList.this,
                                        LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}
                            Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PaymentRequestList.this, "Unable to delete the request", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<PaymentRequestResponse> call, Throwable t) {
                // A failed delete only closes the progress dialog and logs; the list is left as it
                // was.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Loads the user list for the filter sheet's user spinner, putting the "Select User"
     * placeholder before the returned names.
     */
    private void calluserlist() {
        progressDialog.show();
        Myfunctions.getApi().getuserlist(
                token
        ).enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        userNames.clear();
                        // The placeholder sits at index 0, so the spinner starts on it and the
                        // user listener maps it to an empty id.
                        userNames.add("Select User");
                        for (int i = 0; i < response.body().getGetuserdetails().size(); i++) {
                            userNames.add(response.body().getGetuserdetails().get(i).getUser_name());
                        }

                        // users is not cleared like userNames, so each opening of the filter sheet
                        // appends the records again; the name lookup still finds a match.
                        users.addAll(response.body().getGetuserdetails());
                        dataAdapterOperator = new ArrayAdapter<String>(PaymentRequestList.this, R.layout.simple_spinner_item, userNames);
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);
                        userSpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else if (response.body().getStatus() == -1) {
                            try{
                                Myfunctions.setSharedpreference(PaymentRequestList.this,"token","");
                                startActivity(new Intent(PaymentRequestList.this,
                                        LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }catch (Exception e){}
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                        Toast.makeText(PaymentRequestList.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.complaint_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The filter sheet is inflated fresh on each tap; its spinner listeners write the status
        // and mode filters as soon as a value is picked, while the text and date filters are read
        // only when the apply button is pressed.
        if (id == R.id.filter) {
            View view = View.inflate(this, R.layout.th_filter_option_rb, null);
            final BottomSheetDialog bottomSheet = new BottomSheetDialog(this,R.style.bottomSheet);
            bottomSheet.setContentView(view);
            bottomSheet.setCancelable(true);
            bottomSheet.setCanceledOnTouchOutside(true);
            // The filters in force when the sheet opened are saved so that cancelling, by the
            // close icon, back or a touch outside, undoes any spinner picks made in the sheet.
            final String appliedStatus = statusFilter, appliedPayMode = paymentModeFilter;
            bottomSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    statusFilter = appliedStatus;
                    paymentModeFilter = appliedPayMode;
                }
            });
            bottomSheet.show();
            // The user list is requested each time the sheet opens; its response fills
            // userSpinner, which is looked up just below, so it arrives after that assignment.
            calluserlist();

            payeeNameInput = (EditText) view.findViewById(R.id.etMobileNo);
            payeeLabel = (TextView) view.findViewById(R.id.tvMobno);
            titleLabel = (TextView) view.findViewById(R.id.tvFilterTitle);
            userNameLabel = (TextView) view.findViewById(R.id.tvspinUserName);
            userSpinner = (Spinner) view.findViewById(R.id.spinner_username);
            titleLabel.setText("Payment Request Filter");

            serviceLabel = (TextView) view.findViewById(R.id.tvSPinnerService);
            typeLabel = (TextView) view.findViewById(R.id.tvspinnerType);
            statusLabel = (TextView) view.findViewById(R.id.tvStatus);

            fromDate = (EditText) view.findViewById(R.id.from_date);
            toDate = (EditText) view.findViewById(R.id.to_date);
            Button clearFilter = (Button) view.findViewById(R.id.go);
            final Spinner payModeSpinner = (Spinner) view.findViewById(R.id.spinner_recharge_type);
            final Spinner statusSpinner = (Spinner) view.findViewById(R.id.spinner_status);
            operatorSpinner = (Spinner) view.findViewById(R.id.spinner_operator);
            ImageView closeButton = (ImageView) view.findViewById(R.id.close);

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomSheet.cancel();
                }
            });

            // The shared filter layout is adapted for payment requests: the operator row is hidden
            // and the labels and hint are renamed for payee and payment mode.
            operatorSpinner.setVisibility(View.GONE);
            serviceLabel.setVisibility(View.GONE);

            statusLabel.setVisibility(View.VISIBLE);
            typeLabel.setText("Payment mode");
            payeeNameInput.setHint("Payee name");
            payeeLabel.setText("Payee name");
            payeeNameInput.setInputType(InputType.TYPE_CLASS_TEXT);

           // set label's and spinner's visibility according to user login //
            String usertype = Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "");
            if(usertype.equals("4")) {
                userNameLabel.setVisibility(View.GONE);
                userSpinner.setVisibility(View.GONE);
            }
            userNameLabel.setVisibility(View.GONE);
            userSpinner.setVisibility(View.GONE);


            // Both date pickers share this calendar, so the second picker opens on whatever date
            // the first one last set.
            final Calendar calendar = Calendar.getInstance();
            fromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            // Dates are written as yyyy-MM-dd with Locale.US, for example 2 March
                            // as "-03-02" after the year, and the field text is sent unchanged as
                            // the date filter.
                            String myFormat = "yyyy-MM-dd";

                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            fromDate.setText(sdf.format(calendar.getTime()));

                        }

                    };
                    new DatePickerDialog(PaymentRequestList.this, date, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            toDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "yyyy-MM-dd";

                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            toDate.setText(sdf.format(calendar.getTime()));
                        }

                    };
                    new DatePickerDialog(PaymentRequestList.this, date, calendar
                            .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // The label order here only sets the spinner order; the listener below maps each label
            // to its server code by text, not by position.
            final ArrayList<String> payStatus = new ArrayList<String>();
            payStatus.add("Select Status");
            payStatus.add("Approved");
            payStatus.add("Rejected");
            payStatus.add("Cancel");
            payStatus.add("Waiting");
            payStatus.add("Reversed");

            ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, payStatus);
            statusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            statusSpinner.setAdapter(statusAdapter);
            statusSpinner.setPrompt("Select status");
            statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    String selectedItem = parent.getItemAtPosition(i).toString();
                    // Codes match the row display: Waiting 0, Approved 1, Rejected 2, Cancel 3,
                    // Reversed 4, and the placeholder clears the filter.
                    if(selectedItem.equals("Approved"))statusFilter = "1";
                    else if(selectedItem.equals("Select Status"))statusFilter = "";
                    else if(selectedItem.equals("Rejected"))statusFilter = "2";
                    else if(selectedItem.equals("Cancel"))statusFilter = "3";
                    else if(selectedItem.equals("Waiting"))statusFilter = "0";
                    else if(selectedItem.equals("Reversed"))statusFilter = "4";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // When nothing is selected the status filter is cleared and a short toast is
                    // shown.
                    Toast.makeText(PaymentRequestList.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    statusFilter = "";
                }
            });

            // Payment mode labels in the order shown; as with status, the mapping below goes by
            // label text.
            final ArrayList<String> rechargeType = new ArrayList<String>();
            rechargeType.add("Select payment mode");
            rechargeType.add("IMPS");
            rechargeType.add("NEFT");
            rechargeType.add("RTGS");
            rechargeType.add("ONLINE");
            rechargeType.add("CREDIT");

            ArrayAdapter<String> rechargeAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, rechargeType);
            rechargeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            payModeSpinner.setAdapter(rechargeAdapter);
            payModeSpinner.setPrompt("Select payment mode");
            payModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    String selectedItem = parent.getItemAtPosition(i).toString();
                    // Codes match the row display: IMPS 1, NEFT 2, RTGS 3, ONLINE 4, CREDIT 5, and
                    // the placeholder clears the filter.
                    if(selectedItem.equals("IMPS"))paymentModeFilter = "1";
                    else if(selectedItem.equals("Select payment mode"))paymentModeFilter = "";
                    else if(selectedItem.equals("NEFT"))paymentModeFilter = "2";
                    else if(selectedItem.equals("RTGS"))paymentModeFilter = "3";
                    else if(selectedItem.equals("ONLINE"))paymentModeFilter = "4";
                    else if(selectedItem.equals("CREDIT"))paymentModeFilter = "5";
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Toast.makeText(PaymentRequestList.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
                    paymentModeFilter = "";
                }
            });

            userSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                    String selectedItem = parent.getItemAtPosition(i).toString();
                    // The picked name is matched against every loaded user without stopping, so if
                    // names repeat the id of the last match is kept.
                    if (selectedItem.equals("Select User")) {
                        selectedUserId = "";
                    } else
                        for (int j=0;j<users.size();j++) {
                            if (selectedItem.equals(users.get(j).getUser_name())){
                                selectedUserId = users.get(j).getUser_id();
                            }

                        }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            clearFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing this button reads the payee and date fields, then fetches page 1
                    // with those and the spinner picks; the sheet is dismissed rather than
                    // cancelled, so the cancel listener does not undo the picks.
                    payeeNameFilter = payeeNameInput.getText().toString();
                    fromDateFilter = fromDate.getText().toString();
                    toDateFilter = toDate.getText().toString();
                    // Paging is reset and the rows cleared before the call so the old results are
                    // not shown while the filtered page loads.
                    currentPage = 1;
                    Maximum_Limit = 10;
                    paymentRequests.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    callstateservice();
                    bottomSheet.dismiss();
                }
            });
            return true;
        }
        // This item opens PaymentRequestActivity with request code 22, so a RESULT_OK return
        // reloads the list from page 1.
        if (id == R.id.action_settings) {
            startActivityForResult(new Intent(PaymentRequestList.this,PaymentRequestActivity.class),22);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Builds the modal progress dialog once; it cannot be cancelled by back or touch, so only the
     * service callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflator.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PaymentRequestList.this,R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The layout animation must be set before scheduling it, so the rows animate in on the next
     * layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(PaymentRequestList.this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Loads the next page when the user scrolls close to the end of the loaded rows.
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
                // The position is zero-based, so with the 10 rows of page 1 the last one is 9.
                int last_seen_position = layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", last_seen_position + "  " + Maximum_Limit);
                // isLoading is set when a request starts and cleared when the list call ends, so
                // scrolling during a fetch does not queue a second page.
                if (!isLoading) {
                    // With 10 rows loaded and the last visible position 9, 9 + 2 = 11 is greater
                    // than 10, so the next page is requested once row 9 comes into view.
                    if ((last_seen_position + 2) > Maximum_Limit) {
                        Log.e("last_seen_position", "pagenumber" + last_seen_position + "  " + Maximum_Limit);
                        // The flag is raised before the page check, so when no pages remain it
                        // stays set until the next list call ends and later scrolls skip this
                        // block.
                        isLoading = true;
                        // Fetches only while the server reports more pages than the current one;
                        // for example with totalPages 3 and currentPage 2, page 3 is requested.
                        if(totalPages > currentPage) {
                            currentPage++;
                            Log.e("pagenumber", currentPage + "  " + Maximum_Limit);

                            callstateservice();
                            // The limit is raised right after the call is queued, so from page 2
                            // the next trigger waits for position 19; a failed or empty page
                            // lowers it again by 10.
                            Maximum_Limit = Maximum_Limit + 10;
                        }
                    }
                }
            }
        });
    }

}
