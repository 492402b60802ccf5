/*
 * Renders DTH recharge reports as cards. Each card shows the number, an operator logo loaded by
 * Picasso from a server path, operator and user names, a formatted date, status, transaction id,
 * commission and amount. The report list is a static field that the constructor and setDataList
 * replace, and that getItemCount and onBindViewHolder read. Since rows are recycled, each bind
 * sets the visibility of the transaction id and commission views explicitly, so a row does not
 * keep the previous report's visibility.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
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
import valvovik.app.com.valvovik.Response.DTH_REPORTS;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DTHReportAdapter extends RecyclerView.Adapter<DTHReportAdapter.ViewHolder> {

    RecyclerView prepayList;
    public static boolean reqSentSuccess;
    private Context context;
    public static CountDownTimer cTimer;
    static List<DTH_REPORTS.dthreport> reports;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;
    public Activity activity_po;

    public static int counter;

    public DTHReportAdapter(Context context, List<DTH_REPORTS.dthreport> reports) {
        this.context = context;
        // The empty list created here is replaced at once by the caller's list, which is kept by
        // reference and must be non-null for getItemCount.
        this.reports = new ArrayList();
        this.reports = reports;
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    /**
     * Only swaps the list reference that getItemCount and onBindViewHolder read. Nothing here asks
     * the adapter to redraw.
     */
    public void setDataList(List<DTH_REPORTS.dthreport> reports) {
        this.reports = reports;
    }


    @Override
    public void onBindViewHolder(DTHReportAdapter.ViewHolder holder, int position) {

        // The report is read from the static list at the bound position, so the position must be
        // within the list's current size.
        final DTH_REPORTS.dthreport report = reports.get(position);

        holder.dthNumberText.setText(report.getDth_no());
        // The logo URL is the server base joined with the report's relative logo path. Picasso
        // loads it asynchronously into the image view.
        Picasso.with(context).load("https://recharge-portal.example/" + report.getOperator_logo()).into(holder.operatorLogo);
        holder.operatorNameText.setText(report.getOperator_name());
        holder.userNameText.setText(Myfunctions.capitalize(report.getUser_name()));
        holder.dateText.setText(Myfunctions.dateTimeMonth(report.getRecharge_date()));

        // Status codes: "0" pending (blue), "1" failed, "2" success, "3" waiting. The status must
        // be non-null. Only success prefixes the id, e.g. id "A1" shows "TXN ID : A1". Any other
        // code leaves the status text empty.
        holder.statusText.setText("");
        if (report.getRecharge_status().equals("0")) {
            // Only the pending colour comes from the app's own colour resources. The other
            // statuses use platform holo colours.
            holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.statusText.setText("PENDING");
            holder.transactionIdText.setText(report.getTransaction_id());

        }
        if (report.getRecharge_status().equals("1")) {
            holder.statusText.setText("FAILED");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionIdText.setText(report.getTransaction_id());
        }
        if (report.getRecharge_status().equals("2")) {
            holder.statusText.setText("SUCCESS");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            holder.transactionIdText.setText("TXN ID : " + report.getTransaction_id());
        }
        if (report.getRecharge_status().equals("3")) {
            holder.statusText.setText("WAITING");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionIdText.setText(report.getTransaction_id());
        }
        // This check runs after the status blocks, so it decides visibility whatever text they
        // set. For example, a success row with an empty id gets "TXN ID : " but the view is
        // hidden.
        if (report.getTransaction_id() == null || report.getTransaction_id().equals("")) {
            holder.transactionIdText.setVisibility(View.GONE);
        } else {
            holder.transactionIdText.setVisibility(View.VISIBLE);
        }
        // Commission type "1" is shown as a deduction with a minus in red, and type "2" as a
        // credit with a plus in green. For example, type "2" with amount "5" shows " + ₹5".
        if (report.getCommision_type() != null) {
            holder.commissionText.setVisibility(View.VISIBLE);
            if (report.getCommision_type().equals("1")) {
                holder.commissionText.setText(" - ₹" + report.getCommision_amount());
                holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (report.getCommision_type().equals("2")) {
                holder.commissionText.setText(" + ₹" + report.getCommision_amount());
                holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
        } else {
            // A null commission type hides the commission view entirely instead of leaving text
            // from a recycled row.
            holder.commissionText.setVisibility(View.GONE);
        }
        // The amount string is shown as received after the rupee sign, e.g. "100" becomes "₹ 100".
        holder.amountText.setText("₹ " + report.getAmount());


    }

    @Override
    public DTHReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        prepayList = parent.findViewById(R.id.listRecgargeprepay);
        View v = LayoutInflater.from(context).inflate(R.layout.prepaid_adapter, parent, false);

        return new DTHReportAdapter.ViewHolder(v);
    }

    /**
     * Looks up the row's views once per holder so binding does not repeat findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView operatorLogo;
        TextView dthNumberText, operatorNameText, userNameText, transactionIdText, commissionText, statusText, amountText, dateText;
        TextView fullHistoryText;
        CardView shadowView;


        public ViewHolder(View v) {
            super(v);
            shadowView = v.findViewById(R.id.shadow_view);
            operatorLogo = v.findViewById(R.id.mvImage);
            dthNumberText = v.findViewById(R.id.mvName);
            transactionIdText = v.findViewById(R.id.mvtransactionId);
            commissionText = v.findViewById(R.id.tvCommisionBal);
            statusText = v.findViewById(R.id.tvSuccessStatus);
            amountText = v.findViewById(R.id.tvAmount);
            dateText = v.findViewById(R.id.tvDate);
            fullHistoryText = v.findViewById(R.id.full_history);
            operatorNameText = v.findViewById(R.id.rech_flag);
            userNameText = v.findViewById(R.id.user_name);


        }
    }

}
