/*
 * Lists outstanding stock amounts for one receiver, loaded page by page from yettopaydetails.
 * callDetails appends each page to detailsList, or replaces the list when it loads page 1. The
 * scroll listener asks for the next page when the last row comes into view. Rows ticked in the
 * adapter are copied into payment rows for YettopayPayAmount, and a RESULT_OK from it reloads from
 * page 1.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.YettopayAddAmountResponse;
import valvovik.app.com.valvovik.Response.YettopayDetailResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

/**
 * The yet-to-pay stock transfers to one receiver (extra "user_id"), ten a page as the list
 * scrolls. Ticked rows go to YettopayPayAmount; once it is paid, the list reloads from page 1.
 */
public class YettopayUsersHistory extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView totalYettopay, noData;
    Button payButton;
    LinearLayoutManager layoutManager;
    String token, receiverId;
    /**
     * currentPage is the page last requested and is later overwritten by the page the server
     * reports. totalPages starts at 1, so no scroll load can start before the first response sets
     * it.
     */
    int currentPage = 1, totalPages = 1;
    /**
     * Set while a request is in flight so repeated onScrolled calls cannot start duplicate
     * requests.
     */
    boolean isLoading;
    /**
     * This one list is read by the adapter, the pay button and the scroll check. Each entry
     * carries its own tick state.
     */
    ArrayList<YettopayDetailResponse.YettopaydetailsBean> detailsList = new ArrayList<>();
    DetailsAdapter adapter = new DetailsAdapter();
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yettopay_users_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("YetToPay History");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The dialog is built here because callDetails, called at the end of onCreate, shows it.
        progress_alert();

        token = Myfunctions.getSharedpreference(this, "token", "");
        receiverId = getIntent().getStringExtra("user_id");

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        totalYettopay = (TextView) findViewById(R.id.total_yettopay);
        noData = (TextView) findViewById(R.id.no_data);
        payButton = (Button) findViewById(R.id.submit);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 10 rows loaded, a last visible position of 9 gives 9 + 1 >= 10, so
                // page 2 is requested if totalPages is more than 1.
                if (!isLoading && currentPage < totalPages
                        && layoutManager.findLastVisibleItemPosition() + 1 >= detailsList.size()) {
                    // The page number is raised before the request. Failure paths roll it back so
                    // a later scroll retries the same page.
                    currentPage = currentPage + 1;
                    callDetails();
                }
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<YettopayAddAmountResponse> selected = new ArrayList<>();
                for (YettopayDetailResponse.YettopaydetailsBean item : detailsList) {
                    // The pre-filled amount is the full outstanding amount, and the bill number is
                    // left blank for the next screen to fill in.
                    if (item.isSelect()) {
                        YettopayAddAmountResponse row = new YettopayAddAmountResponse();
                        row.setStockId(item.getId());
                        row.setStock_amount(item.getTotalAmount());
                        row.setPrevious_amount(item.getYettopayAmount());
                        row.setAmount(item.getYettopayAmount());
                        row.setBillNo("");
                        selected.add(row);
                    }
                }
                // With nothing ticked, a toast is shown and no screen opens.
                if (selected.isEmpty()) {
                    Toast.makeText(YettopayUsersHistory.this, "Select the stock to pay", Toast.LENGTH_SHORT).show();
                } else {
                    // Request code 1 is the code onActivityResult checks for.
                    startActivityForResult(new Intent(YettopayUsersHistory.this, YettopayPayAmount.class)
                            .putExtra("selectedUserList", selected), 1);
                }
            }
        });

        callDetails();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Going back to page 1 makes the response clear the list and refresh the total. The
            // old rows, including their ticks, are replaced.
            currentPage = 1;
            callDetails();
        }
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callDetails() {
        // Stays true for the life of the call and is cleared on both the response and the failure
        // path.
        isLoading = true;
        progressDialog.show();
        Myfunctions.getApi().yettopaydetails(token, currentPage, receiverId, "", "").enqueue(new Callback<YettopayDetailResponse>() {
            @Override
            public void onResponse(Call<YettopayDetailResponse> call, Response<YettopayDetailResponse> response) {
                // A null body rolls the page back, after which getStatus throws inside the try and
                // ends in the error toast.
                if (response.body() == null && currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                isLoading = false;
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Only page 1 clears the list and sets the total. Later pages only append.
                        if (currentPage == 1) {
                            detailsList.clear();
                            totalYettopay.setText("Total YetToPay Amount : ₹ " + response.body().getTotal_yettopay());
                        }
                        // The server's page numbers replace the local counters, so the scroll
                        // check uses what the server reports.
                        currentPage = response.body().getCurrentpageno();
                        totalPages = response.body().getTotalpages();
                        detailsList.addAll(response.body().getYettopaydetails());
                        noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        detailsList.clear();
                        adapter.notifyDataSetChanged();
                        noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        totalYettopay.setText("Total YetToPay Amount : ₹ 0");
                    } else if (response.body().getStatus() == -1) {
                        // An expired session clears the stored token and restarts at login on a
                        // fresh task.
                        Myfunctions.setSharedpreference(YettopayUsersHistory.this, "token", "");
                        startActivity(new Intent(YettopayUsersHistory.this, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        Toast.makeText(YettopayUsersHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(YettopayUsersHistory.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("YettopayUsersHistory" + e);
                    Toast.makeText(YettopayUsersHistory.this, "Unable to load details, please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<YettopayDetailResponse> call, Throwable t) {
                isLoading = false;
                progressDialog.dismiss();
                // A failed request rolls back the page raised by the scroll listener. Page 1 is
                // never lowered.
                if (currentPage > 1) {
                    currentPage = currentPage - 1;
                }
                t.printStackTrace();
            }
        });
    }

    class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yettopay_details_adapter, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final YettopayDetailResponse.YettopaydetailsBean item = detailsList.get(position);
            // Each row shows sender and receiver, the total, paid and outstanding amounts, the
            // date and the remarks.
            holder.fromUser.setText(item.getSenderName() + " > " + item.getReceiverName());
            holder.amount.setText("₹ " + item.getTotalAmount());
            holder.paid.setText("₹ " + item.getTotalPaidamount());
            holder.outStanding.setText("₹ " + item.getYettopayAmount());
            holder.date.setText(item.getDateTime());
            holder.remarks.setText(item.getRemarks());
            // The old listener is removed before setChecked. Otherwise a recycled holder would
            // write this row's state into the item it was previously bound to.
            holder.select.setOnCheckedChangeListener(null);
            holder.select.setChecked(item.isSelect());
            // Ticking only flips the flag on the bean. The pay button reads these flags when it is
            // pressed.
            holder.select.setOnCheckedChangeListener((button, checked) -> item.setSelect(checked));
        }

        @Override
        public int getItemCount() {
            return detailsList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView fromUser, amount, paid, outStanding, date, remarks;
            CheckBox select;

            ViewHolder(View itemView) {
                super(itemView);
                select = (CheckBox) itemView.findViewById(R.id.select);
                fromUser = (TextView) itemView.findViewById(R.id.from_user);
                amount = (TextView) itemView.findViewById(R.id.amount);
                paid = (TextView) itemView.findViewById(R.id.paid);
                outStanding = (TextView) itemView.findViewById(R.id.out_standing);
                date = (TextView) itemView.findViewById(R.id.date);
                remarks = (TextView) itemView.findViewById(R.id.remarks);
            }
        }
    }
}
