/*
 * Shows one row per order from a list of order records, turning each record's status code, amount,
 * commission and contact details into labelled, coloured text. Rows are inflated in
 * onCreateViewHolder, their views are looked up once by the holder, and onBindViewHolder fills
 * them. The order type given to the constructor is shared by all rows. It chooses how amounts are
 * written, and it is passed on to the order detail screen, with the order's id, cancel flag and
 * status, when a row is tapped.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Activity.ProductViewPurchaseorder;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ProductOrderResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder> {

    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows, so no bind happens.
     */
    ArrayList<ProductOrderResponse.OrdersBean> orders=new ArrayList<>();


    Context context;
    /**
     * Compared with "ord" to pick rupee or points formatting, and forwarded as the "type" extra
     * when a row is tapped.
     */
    String orderType;

    public PurchaseHistoryAdapter(Context context, ArrayList<ProductOrderResponse.OrdersBean> orders, String orderType) {
        this.context = context;
        this.orders =orders;
        this.orderType=orderType;
    }

    @Override
    public int getItemCount() {
        return orders!=null?orders.size():0;
    }

    @Override
    public void onBindViewHolder(final PurchaseHistoryAdapter.ViewHolder holder, int position) {//this method will bind the view to your created viewholder
         final ProductOrderResponse.OrdersBean order = orders.get(position);

         // Every comma is removed from the capitalised name before it is shown.
         holder.nameView.setText(Myfunctions.capitalize(order.getName()).replace(",",""));

        // Status codes "0" to "5" each set a label and colour. Any other code leaves the status
        // text empty.
        holder.statusView.setText("");
        if (order.getOrderStatus().equals("0")) {
            holder.statusView.setText("Open");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
        } else if (order.getOrderStatus().equals("1")) {
            holder.statusView.setText("Under Process");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
        }
        else if (order.getOrderStatus().equals("2")) {
            holder.statusView.setText("In Transient");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
        }
        else if (order.getOrderStatus().equals("3")) {
            holder.statusView.setText("Completed");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));
        }
        else if (order.getOrderStatus().equals("4")) {
            holder.statusView.setText("Closed");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.colorGreen));

        }
        else if (order.getOrderStatus().equals("5")) {
            holder.statusView.setText("Cancelled");
            holder.statusView.setTextColor(context.getResources().getColor(R.color.colorRed));

        }
        holder.quantityView.setText("QTY : "+order.getTotalQty());

        // Only the exact type "ord" gets a rupee prefix, so an amount of 250 shows as "₹ 250"; any
        // other type shows "250Pts". orderType must be non-null here.
        if (orderType.equals("ord")) {
            holder.amountView.setText("₹ "+order.getTotalAmount());
        }
        else
        {
            holder.amountView.setText(order.getTotalAmount()+"Pts");

        }
        holder.mobileView.setText(order.getMobile());
        holder.dateView.setText(order.getDateTime());

        // A null commission type hides the view. Type "1" shows the amount as a red deduction and
        // "2" as a green addition; another non-null type leaves the view visible with no text set
        // in this bind.
        if(order.getCommision_type()!=null) {

            holder.commissionView.setVisibility(View.VISIBLE);
            if (order.getCommision_type().equals("1")) {

                holder.commissionView.setText(" ( - ₹" + order.getCommision_amount() + " )");
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));

            }

            if (order.getCommision_type().equals("2")) {

                holder.commissionView.setText(" ( + ₹" + order.getCommision_amount() + " )");
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));


            }


        }
        else
        {
            holder.commissionView.setVisibility(View.GONE);
        }
        // The listener captures this bind's order, so a reused holder gets a new listener for its
        // new order on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The detail screen receives the order id, cancel flag, raw status code and this
                // adapter's order type as extras.
                context.startActivity(new Intent(context, ProductViewPurchaseorder.class).putExtra("order_id",order.getOrder_id()).putExtra("cancel",order.getCancel_flag()).putExtra("order_status",order.getOrderStatus()).putExtra("type",orderType));


            }
        });

    }


    @Override
    public PurchaseHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//this method will create the Viewholder that hold the views of list item row..its like what u did in baseAdaper-r inside getView()
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_report_adapter, parent, false);
        return new ViewHolder(row);
    }

    /**
     * Holds the row's views, looked up once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {// inner class to hold row views
        TextView nameView,statusView,quantityView,amountView,mobileView,dateView,commissionView;
        LinearLayout acceptDeleteLayout;

        public ViewHolder(View v) {//id bindings goes hear
            super(v);
            nameView = (TextView) v.findViewById(R.id.name);
            statusView = (TextView) v.findViewById(R.id.status);
            quantityView = (TextView) v.findViewById(R.id.quantity);
            amountView = (TextView) v.findViewById(R.id.amount);
            mobileView = (TextView) v.findViewById(R.id.mobile_no);
            dateView = (TextView) v.findViewById(R.id.date);
            commissionView = (TextView) v.findViewById(R.id.tvCommisionBal);
            acceptDeleteLayout = (LinearLayout)v.findViewById(R.id.accept_delete);
        }
    }

}
