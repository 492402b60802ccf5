/*
 * Fetches the bills for one stock entry and shows them as a list, with an empty-state text when
 * there are none. onCreate binds the views, reads the saved token, builds the progress dialog,
 * sets up a vertical list and then starts the request. The callback fills the shared billList and
 * gives it to a new inner adapter, which draws amount, date, description and bill number in each
 * row. onDestroy cancels the pending call and closes the dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.StockBillResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutstandingReceiptDetails extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;
    @BindView(R.id.no_data)
    TextView no_data;
    OutStandingAdapter adapter;
    String token;
    /**
     * The activity owns this list and hands it to the adapter by reference, so clearing and
     * refilling it changes what the adapter shows.
     */
    ArrayList<StockBillResponse.DataBean> billList = new ArrayList<>();
    Dialog progressDialog;
    Call<StockBillResponse> billCall;

    private void callstateservice() {
        progressDialog.show();
        // The stock id comes from the launching intent's "stock_id" extra and is sent with the
        // saved token; the call is kept in a field so onDestroy can cancel it.
        billCall = Myfunctions.getApi().stockbillpaid(token, getIntent().getStringExtra("stock_id"));
        billCall.enqueue(new Callback<StockBillResponse>() {
            @Override
            public void onResponse(Call<StockBillResponse> call, Response<StockBillResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 fills the list and 0 shows the empty text. -1 clears the stored
                    // token and restarts at login. Any other value only shows the server message.
                    // A null body throws here, and the catch below shows the empty text.
                    if (response.body().getStatus() == 1) {
                        // Clearing before addAll stops a second successful response from adding
                        // duplicate rows.
                        billList.clear();
                        billList.addAll(response.body().getData());
                        // Each success builds a new adapter around billList itself, not around a
                        // copy.
                        adapter = new OutStandingAdapter(OutstandingReceiptDetails.this, billList);
                        recycler_view.setAdapter(adapter);
                        animation();
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(OutstandingReceiptDetails.this, "token", "");
                            // The stored token is blanked first, then the three flags start login
                            // in a fresh task and clear this activity's back stack, so back does
                            // not return here.
                            startActivity(new Intent(OutstandingReceiptDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        // The message toast still shows when the restart above throws, because
                        // that exception is swallowed.
                        Toast.makeText(OutstandingReceiptDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(OutstandingReceiptDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception epp) {
                    System.out.println("MainActivity" + epp);
                    no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<StockBillResponse> call, Throwable t) {
                // On a failure only the dialog closes; no_data stays hidden and the list stays as
                // it was.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Loads the row animation and schedules it for the next layout pass. It calls
     * adapter.notifyDataSetChanged, so an adapter must already be set or this throws.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_receipt_details);
        ButterKnife.bind(OutstandingReceiptDetails.this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // With no saved token this is the empty string, and the request is still sent with it.
        token = Myfunctions.getSharedpreference(OutstandingReceiptDetails.this, "token", "");

        // This must run before callstateservice, which calls progressDialog.show().
        progress_alert();

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        callstateservice();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the request; Retrofit then reports it through onFailure rather than
        // onResponse.
        if (billCall != null) {
            billCall.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts the same as the back button.
        onBackPressed();
        return true;
    }


    private class OutStandingAdapter extends RecyclerView.Adapter<OutStandingAdapter.ViewHolder> {
        ArrayList<StockBillResponse.DataBean> items = new ArrayList<>();

        public OutStandingAdapter(Context context, ArrayList<StockBillResponse.DataBean> rowItems) {
            // The list is kept by reference; the context argument is not stored.
            this.items = rowItems;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            StockBillResponse.DataBean item = items.get(position);
            // The amount gets the rupee sign and a space in front, so an amount of 250 shows as "₹
            // 250".
            holder.amountText.setText("\u20b9 " + item.getAmount());
            holder.dateText.setText(item.getDateTime());
            // An empty description or bill number shows N/A. For example, bill number "" gives
            // "Bill No : N/A" and "42" gives "Bill No : 42". A null value throws at equals.
            if (item.getDesc().equals("")) {
                holder.descText.setText("N/A");
            } else {
                holder.descText.setText(item.getDesc());
            }
            if (item.getBillNo().equals("")) {
                holder.billNoText.setText("Bill No : N/A");
            } else {
                holder.billNoText.setText("Bill No : " + item.getBillNo());
            }

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.outstanding_bill_details_adapter, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView descText, amountText, dateText, billNoText;

            public ViewHolder(View itemView) {
                // Each view is looked up once per holder and reused whenever the holder is bound
                // again.
                super(itemView);


                billNoText = (TextView) itemView.findViewById(R.id.bill_no);
                amountText = (TextView) itemView.findViewById(R.id.amount);
                dateText = (TextView) itemView.findViewById(R.id.date);
                descText = (TextView) itemView.findViewById(R.id.desc);


            }
        }
    }

    public void progress_alert(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root is passed because the dialog provides its own window for the view.
        final View deleteDialogView = inflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(OutstandingReceiptDetails.this,R.style.bottomSheet);
        progressDialog.setContentView(deleteDialogView);
        // Neither back nor an outside touch closes it; the network callbacks and onDestroy dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

}
