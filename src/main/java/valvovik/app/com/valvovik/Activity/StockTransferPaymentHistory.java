/*
 * Shows the payment history of one stock transfer from data passed in the intent, with no network
 * request. onCreate writes the total stock amount into the heading, reads the "list" extra of
 * retailer payment details and hands it to the inner adapter. It then plays the row animation.
 * Each row shows the bill number, description, amount and formatted date, with "N/A" for an empty
 * bill number or description.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Context;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.StockTransferResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class StockTransferPaymentHistory extends AppCompatActivity {

    LinearLayoutManager layoutManager;
    StockTransfer adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.total_stock)
    TextView total_stock;

    @BindView(R.id.no_data)
    TextView no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer_payment_history);

        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Uses the raw "amount" extra, so a missing extra shows as "Rs. null".
        total_stock.setText("Dse to Retailer Stock of Rs. " + getIntent().getStringExtra("amount"));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);


        List<StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean> stocktransferlist = new ArrayList<>();

        // The extra is cast to an ArrayList of RetailerPaymentDetailsBean. If it is absent,
        // payments is null and the adapter shows no rows instead of failing.
        ArrayList<StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean> payments = (ArrayList<StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean>) getIntent().getSerializableExtra("list");

        // The adapter must exist before animation() runs, since animation() calls
        // notifyDataSetChanged on it.
        adapter = new StockTransfer(this, payments);
        recycler_view.setAdapter(adapter);

        animation();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Loads the top-to-bottom layout animation and schedules it, so the rows animate in on the
     * next layout pass.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    /**
     * Holds the list object passed in, not a copy. The ArrayList created at the field is replaced
     * by the constructor argument, which may be null.
     */
    public class StockTransfer extends RecyclerView.Adapter<StockTransfer.ViewHolder> {
        ArrayList<StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean> payments = new ArrayList<>();

        public StockTransfer(Context context, ArrayList<StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean> payments) {
            this.payments = payments;
        }

        @Override
        public StockTransfer.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.stock_payment_history_adapter, parent, false);
            return new StockTransfer.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The null check covers a missing "list" extra; an empty list also gives zero rows.
            if (payments != null) {
                return payments.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(StockTransfer.ViewHolder holder, int position) {

            StockTransferResponse.StocktransferlistBean.RetailerPaymentDetailsBean payment = payments.get(position);

            // An empty bill number shows as "Bill No : N/A", while "B12" shows as "Bill No : B12".
            // Any non-empty value, even spaces, is shown as it is; the description below follows
            // the same rule.
            if (payment.getBillNo().equals("")) {
                holder.billNoText.setText("Bill No : N/A");
            } else {
                holder.billNoText.setText("Bill No : " + payment.getBillNo());
            }

            if (payment.getDescription().equals("")) {
                holder.descriptionText.setText("Description : N/A");
            } else {
                holder.descriptionText.setText("Description : " + payment.getDescription());
            }

            holder.amountText.setText("Rs. " + payment.getAmount());
            // The date text is the payment's date-time value formatted by
            // Myfunctions.dateTimeMonth.
            holder.dateText.setText(Myfunctions.dateTimeMonth(payment.getDateTime()));

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView totalStockText;
            TextView dateText;
            TextView billNoText;
            TextView amountText;
            TextView payModeText;
            TextView descriptionText;

            public ViewHolder(View itemView) {
                super(itemView);

                totalStockText = (TextView) itemView.findViewById(R.id.total_stock);
                dateText = (TextView) itemView.findViewById(R.id.tvDate);
                billNoText = (TextView) itemView.findViewById(R.id.bill_no);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                payModeText = (TextView) itemView.findViewById(R.id.pay_mode);
                descriptionText = (TextView) itemView.findViewById(R.id.description);


            }
        }
    }
}
