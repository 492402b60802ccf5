/*
 * Renders insurance transaction reports as rows. Each row shows a mobile number, formatted date,
 * service name, capitalised user name, coloured status label, amount, signed commission and
 * service logo. The row data lives in a static list, so every instance shares one list, and the
 * latest constructor call or setDataList decides what all of them show. onBindViewHolder reads
 * each report bean and picks the status and commission text and colours from their code strings.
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
import valvovik.app.com.valvovik.Response.InsuranceListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.ViewHolder> {

    /**
     * This field is static, so it is shared across every instance, and it holds the caller's list
     * itself.
     */
    static List<InsuranceListResponse.InsurancereportBean> insuranceList;
    RecyclerView listView;
    public Activity activity_po;
    public static CountDownTimer cTimer;
    public static int counter;
    public static boolean reqSentSuccess;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;

    private Context context;


    public InsuranceAdapter(Context context,List<InsuranceListResponse.InsurancereportBean> dataListing) {
        this.context = context;
        // The empty ArrayList is replaced at once by dataListing. The list held is the caller's
        // own and must be non-null for getItemCount.
        insuranceList = new ArrayList<InsuranceListResponse.InsurancereportBean>();
        insuranceList = dataListing;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return insuranceList.size();

    }

    /**
     * Only swaps the list. Rows redraw when one of the adapter's notify methods is called.
     */
    public void setDataList(List<InsuranceListResponse.InsurancereportBean> insuranceList) {
        InsuranceAdapter.insuranceList = insuranceList;
    }

    @Override
    public void onBindViewHolder(final InsuranceAdapter.ViewHolder holder, int position) {

        final InsuranceListResponse.InsurancereportBean data = insuranceList.get(position);

        holder.mobileNumber.setText(data.getMobile_number());

        holder.date.setText(Myfunctions.dateTimeMonth(data.getInsurance_date()));
        holder.serviceName.setText(data.getService_name());
        holder.userName.setText(Myfunctions.capitalize(data.getUser_name()));

        // Status must be non-null. "0" is pending, "1" failed, "2" success and "3" waiting, and
        // only success prefixes the id with "TXN ID : ". Any other code leaves the status text
        // empty.
        holder.status.setText("");
        if (data.getInsurance_status().equals("0")) {
            holder.status.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.status.setText("PENDING");
            holder.transactionId.setText(data.getTransaction_id());
        }

        if (data.getInsurance_status().equals("1")) {
            holder.status.setText("FAILED");
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionId.setText(data.getTransaction_id());
        }

        if (data.getInsurance_status().equals("2")) {
            holder.status.setText("SUCCESS");
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            holder.transactionId.setText("TXN ID : " + data.getTransaction_id());
        }

        if (data.getInsurance_status().equals("3")) {
            holder.status.setText("WAITING");
            holder.status.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionId.setText(data.getTransaction_id());
        }

        holder.amount.setText("₹ " + data.getAmount());

        // Visibility follows the raw id, so a success row with an empty id also hides its "TXN ID
        // : " text.
        if(data.getTransaction_id() == null || data.getTransaction_id().equals("")){

            holder.transactionId.setVisibility(View.GONE);
        } else {
            holder.transactionId.setVisibility(View.VISIBLE);
        }

        // A null commission type hides the view. "1" shows a red minus and "2" a green plus, e.g.
        // type "2" with amount "12.5" shows " + ₹12.5". Any other non-null type shows the view
        // with its text and colour unchanged.
        if (data.getCommision_type() != null) {
            holder.commissionBalance.setVisibility(View.VISIBLE);
            if (data.getCommision_type().equals("1")) {
                holder.commissionBalance.setText(" - ₹" + data.getCommision_amount());
                holder.commissionBalance.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }
            if (data.getCommision_type().equals("2")) {
                holder.commissionBalance.setText(" + ₹" + data.getCommision_amount());
                holder.commissionBalance.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
        } else {
            holder.commissionBalance.setVisibility(View.GONE);
        }

        // The service logo path is appended to a fixed base URL and loaded into the row image.
        Picasso.with(context).load("https://services.example/"+data.getService_logo()).into(holder.serviceImage);

    }

    @Override
    public InsuranceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        listView = (RecyclerView) parent.findViewById(R.id.listRecgargeprepay);
        // Inflates with the adapter's context and attachToRoot false, because RecyclerView adds
        // the row.
        View v = LayoutInflater.from(context).inflate(R.layout.prepaid_adapter, parent, false);
        InsuranceAdapter.ViewHolder viewHolder = new InsuranceAdapter.ViewHolder(v);
        return viewHolder;
    }

    /**
     * A static holder that finds the row's views once, when the row is inflated, from the
     * prepaid_adapter layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceImage;
        TextView mobileNumber, commissionBalance, transactionId, status, amount, date, serviceName, userName;
        CardView shadowView;
        TextView fullHistory;

        public ViewHolder(View itemView) {
            super(itemView);
            shadowView = (CardView) itemView.findViewById(R.id.shadow_view);
            fullHistory = (TextView) itemView.findViewById(R.id.full_history);
            serviceImage = (ImageView) itemView.findViewById(R.id.mvImage);
            mobileNumber = (TextView) itemView.findViewById(R.id.mvName);
            transactionId = (TextView) itemView.findViewById(R.id.mvtransactionId);
            commissionBalance = (TextView) itemView.findViewById(R.id.tvCommisionBal);
            status = (TextView) itemView.findViewById(R.id.tvSuccessStatus);
            amount = (TextView) itemView.findViewById(R.id.tvAmount);
            date = (TextView) itemView.findViewById(R.id.tvDate);
            serviceName = (TextView) itemView.findViewById(R.id.rech_flag);
            userName = (TextView) itemView.findViewById(R.id.user_name);

        }
    }
}
