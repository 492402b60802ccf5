/*
 * Shows a mobile recharge report: number, operator logo and name, date, user, amount, status,
 * transaction id and a signed commission. Status and commission codes pick the text and colour of
 * their views. The report list is held in a static field, so every instance of this adapter reads
 * the same list. addAll and clear change that list and refresh the view, while setDataList only
 * swaps the reference and leaves the refresh to the caller. onBindViewHolder reads everything from
 * the list at the given position.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.MobileReports;
import valvovik.app.com.valvovik.Response.MobileReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class MobileReportAdapter  extends RecyclerView.Adapter<MobileReportAdapter.ViewHolder> {
    /**
     * Static, so constructing a second adapter or calling setDataList replaces the list seen by
     * any other instance.
     */
    static List<MobileReportResponse.RechargereportBean> reportList;
    private Context context;
    public Activity activity_po;
    public static Integer chattype;
    public static int counter;
    public static String chatid;
    public static String receiver_id;
    public static boolean reqSentSuccess=false;
    public static CountDownTimer cTimer;
    RecyclerView recyclerView;

    /**
     * The given list is kept as is, not copied, so changes the caller makes to it show up here
     * after a notify.
     */
    public MobileReportAdapter(Context context, List<MobileReportResponse.RechargereportBean> reportList, MobileReports currencyData, Activity activity_po) {
        this.context = context;
        this.reportList=new ArrayList<>();
        this.reportList=reportList;
        this.activity_po=activity_po;
    }

    /**
     * Appends to the list given to the constructor or to setDataList, so that list must allow
     * changes, then redraws every row.
     */
    public void addAll(List<MobileReportResponse.RechargereportBean> list){
        reportList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Empties the shared list in place; any other holder of the same list sees it empty too.
     */
    public void clear(){
        reportList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * No notify is sent, so the caller must call notifyDataSetChanged before rows reflect the new
     * list.
     */
    public void setDataList(List<MobileReportResponse.RechargereportBean> reportList){
        this.reportList =reportList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The list must not be null, and the position must be within it.
        final MobileReportResponse.RechargereportBean report=reportList.get(position);

        holder.mobileView.setText(report.getMobile_no());
        // The logo field is a relative path joined to a fixed base URL.
        Picasso.with(context).load("https://portal.example/" +  report.getOperator_logo()).into(holder.logoView);
        // The raw recharge date is turned into display text by Myfunctions.dateTimeMonth.
        holder.dateView.setText(Myfunctions.dateTimeMonth(report.getRecharge_date()));
        holder.flagView.setText(report.getOperator_name());
        holder.userView.setText(Myfunctions.capitalize(report.getUser_name()));
        // Status "0" means pending (blue), "1" failed (red), "2" success (green, "TXN ID : "
        // prefix) and "3" waiting (purple). Other codes leave the status text empty. A null status
        // throws.
        holder.statusView.setText("");
        if(report.getRecharge_status().equals("0")){
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.statusView.setText("PENDING");
            holder.transactionView.setText(report.getTransaction_id());
        }
        if(report.getRecharge_status().equals("1")){
            holder.statusView.setText("FAILED");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionView.setText(report.getTransaction_id());
        }

        if(report.getRecharge_status().equals("2")){
            holder.statusView.setText("SUCCESS");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            holder.transactionView.setText("TXN ID : " + report.getTransaction_id());
        }
        if(report.getRecharge_status().equals("3")){
            holder.statusView.setText("WAITING");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionView.setText(report.getTransaction_id());
        }

        // Runs after the status block, so a null or empty transaction id hides the view whatever
        // the status set.
        if(report.getTransaction_id() == null || report.getTransaction_id().equals("")){
            holder.transactionView.setVisibility(View.GONE);
        } else {
            holder.transactionView.setVisibility(View.VISIBLE);
        }

        // A non-null type shows the view. "1" is a debit written " - ₹" in red and "2" a credit
        // written " + ₹" in green. Any other type shows the view but sets no text here.
        if(report.getCommision_type() != null){
            holder.commissionView.setVisibility(View.VISIBLE);
            if(report.getCommision_type().equals("1")){
                holder.commissionView.setText(" - ₹"+report.getCommision_amount());
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }

            if(report.getCommision_type().equals("2")){
                holder.commissionView.setText(" + ₹"+report.getCommision_amount());
                holder.commissionView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
        }
        else {
            holder.commissionView.setVisibility(View.GONE);
        }

        // The amount is joined as is; a null amount prints as "₹ null".
        holder.amountView.setText("₹ " + (report.getAmount()));


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView=(RecyclerView)parent.findViewById(R.id.listRecgargeprepay);

        // Inflates with the adapter's context, not the parent's.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.prepaid_adapter, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView mobileView,transactionView,commissionView,statusView,amountView,dateView,flagView,userView;
        public ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.mvImage);
            mobileView = itemView.findViewById(R.id.mvName);
            transactionView = itemView.findViewById(R.id.mvtransactionId);
            commissionView = itemView.findViewById(R.id.tvCommisionBal);
            statusView = itemView.findViewById(R.id.tvSuccessStatus);
            amountView = itemView.findViewById(R.id.tvAmount);
            dateView = itemView.findViewById(R.id.tvDate);
            flagView = itemView.findViewById(R.id.rech_flag);
            userView = itemView.findViewById(R.id.user_name);
        }
    }
}
