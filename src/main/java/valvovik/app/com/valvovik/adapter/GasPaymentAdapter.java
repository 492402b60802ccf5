/*
 * Binds a list of gas payment report entries to recycler rows built from the echallan_adapter
 * layout. Each row shows the consumer mobile, a formatted date, the reference number, the
 * capitalized user name, the status and the amount. onCreateViewHolder inflates a row and the
 * ViewHolder caches its text views. onBindViewHolder fills them from the entry at that position
 * and picks the status colour and transaction label. Tapping a row opens GasReportDetailsNew with
 * the entry's id under the "booking_id" extra, and the report list lives in a static field, so all
 * instances share it.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.GasReportDetailsNew;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.GasReportResponseNew;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class GasPaymentAdapter extends RecyclerView.Adapter<GasPaymentAdapter.ViewHolder> {


    private  Context context;
    RecyclerView recyclerView;

    /**
     * Static, so every adapter instance reads whichever list was last passed to a constructor or
     * to setDataList; getItemCount and onBindViewHolder both read it.
     */
    static List<GasReportResponseNew.GasReportBean> gasReports ;

    public  Activity activity_po;

    public static String chatid,receiver_id;

    public static boolean reqSentSuccess;
    public static CountDownTimer cTimer = null;
    public static int counter = 0;

    public static Integer chattype;

    public GasPaymentAdapter(Context context, List<GasReportResponseNew.GasReportBean> gasReports) {
        this.context = context;
        this.gasReports = new ArrayList<>();
        this.gasReports = gasReports;
    }

    @Override
    public int getItemCount() {

        return gasReports.size();
    }


    /**
     * Swaps the list only; nothing here notifies the adapter, so rows already on screen change
     * only when the RecyclerView is next told to refresh.
     */
    public void setDataList(List<GasReportResponseNew.GasReportBean> gasReports) {
        this.gasReports = gasReports;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GasReportResponseNew.GasReportBean gasReportBean =gasReports.get(position);


        holder.name.setText(gasReportBean.getConsumerMobile());
        holder.date.setText(Myfunctions.dateTimeMonth(gasReportBean.getDateTime()));
        holder.rechargeFlag.setText(gasReportBean.getReferenceNo());
        holder.userName.setText(Myfunctions.capitalize(gasReportBean.getUserName()));

        // Status is matched case-sensitively. "Failed" gives red text and the bare reference
        // number, and "Success" gives green text and a label such as "TXN ID : AB12" for reference
        // AB12. Any other value, such as "Pending", gives purple text with the bare reference.
        if(gasReportBean.getRechargeStatus().equals("Failed")){
            holder.status.setText(gasReportBean.getRechargeStatus());
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionId.setText(gasReportBean.getReferenceNo());
        }
        else if(gasReportBean.getRechargeStatus().equals("Success")){
            holder.status.setText(gasReportBean.getRechargeStatus());
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            holder.transactionId.setText("TXN ID : "+gasReportBean.getReferenceNo());
        }

        else {
            holder.status.setText(gasReportBean.getRechargeStatus());
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionId.setText(gasReportBean.getReferenceNo());

        }
        // Runs after the status branches, so an entry whose reference is null or empty has its
        // transaction row hidden even though a branch above already set its text.
        if(gasReportBean.getReferenceNo()==null || gasReportBean.getReferenceNo().equals("")){
            holder.transactionId.setVisibility(View.GONE);
        } else {
            // recycled views may have been hidden before
            holder.transactionId.setVisibility(View.VISIBLE);
        }

        // Shows the rupee sign, a space and the amount as returned, for example "₹ 250" for an
        // amount of 250.
        holder.amount.setText("\u20b9 "+gasReportBean.getAmount());


        // The listener captures this position's entry, so each rebind of a recycled row replaces
        // it and a tap opens details for the entry currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, GasReportDetailsNew.class)
                        .putExtra("booking_id",gasReportBean.getId()));
            }
        });

    }


    @Override
    public GasPaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView = parent.findViewById(R.id.listRecgargeprepay);
        View v = LayoutInflater.from(context).inflate(R.layout.echallan_adapter, parent, false);
        GasPaymentAdapter.ViewHolder viewHolder = new GasPaymentAdapter.ViewHolder(v);
        return viewHolder;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,transactionId,status,amount,date,fullHistory,rechargeFlag,userName;
        CardView shadowView;

        public ViewHolder(View itemView) {
            super(itemView);

            shadowView=itemView.findViewById(R.id.shadow_view);

            fullHistory=itemView.findViewById(R.id.full_history);
            name=itemView.findViewById(R.id.mvName);
            transactionId=itemView.findViewById(R.id.mvtransactionId);
            status=itemView.findViewById(R.id.tvSuccessStatus);
            amount=itemView.findViewById(R.id.tvAmount);
            date=itemView.findViewById(R.id.tvDate);
            rechargeFlag=itemView.findViewById(R.id.rech_flag);
            userName=itemView.findViewById(R.id.user_name);
        }


    }

}
