/*
 * Shows a money-transfer report: account number, beneficiary, user, date, amount, service logo,
 * status, transaction id, a signed commission and, when there is one, a button that downloads the
 * transfer bill. Each row reads from the static report list at its position, so every instance of
 * this adapter shares one list. Tapping the bill button passes the bill URL to the system
 * DownloadManager, which saves the file under the name given by the URL's last path segment. The
 * row layout and view ids are the same ones MobileReportAdapter uses.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MoneyTransferReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class MoneyTransferAdapter  extends RecyclerView.Adapter<MoneyTransferAdapter.ViewHolder> {
    /**
     * Static, so a new instance or setDataList replaces the list read by any other instance.
     */
    static List<MoneyTransferReportResponse.mtransferreport> reportList;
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
     * The passed list is used directly; the ArrayList made first is overwritten on the next line.
     */
    public MoneyTransferAdapter(Context context, List<MoneyTransferReportResponse.mtransferreport> reportList) {
        this.context = context;
        this.reportList=new ArrayList<>();
        this.reportList=reportList;
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    /**
     * Only the reference changes; the caller must call notifyDataSetChanged to redraw.
     */
    public void setDataList(List<MoneyTransferReportResponse.mtransferreport> reportList){
        this.reportList =reportList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Captured as final so the download listener below uses this row's bill URL.
        final MoneyTransferReportResponse.mtransferreport report=reportList.get(position);

        holder.accountView.setText(report.getAccount_number());
        // The raw transfer date is turned into display text by Myfunctions.dateTimeMonth.
        holder.dateView.setText(Myfunctions.dateTimeMonth(report.getTransfer_date()));
        holder.beneficiaryView.setText(report.getBeneficiary_name());
        holder.userView.setText(Myfunctions.capitalize(report.getUser_name()));
        // Status "0" means pending (blue), "1" failed (red), "2" success (green, "TXN ID : "
        // prefix) and "3" waiting (purple). Other codes leave the status text empty. A null
        // status throws.
        holder.statusView.setText("");
        if(report.getTransfer_status().equals("0")){
            holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_text));
        holder.statusView.setText("PENDING");
            holder.transactionView.setText(report.getTransaction_id());
        }
        if(report.getTransfer_status().equals("1")){
            holder.statusView.setText("FAILED");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionView.setText(report.getTransaction_id());
        }
        if(report.getTransfer_status().equals("2")){
            holder.statusView.setText("SUCCESS");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            holder.transactionView.setText("TXN ID : " + report.getTransaction_id());
        }
        if(report.getTransfer_status().equals("3")){
            holder.statusView.setText("WAITING");
            holder.statusView.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionView.setText(report.getTransaction_id());
        }

        // Runs after the status block, so a null or empty transaction id hides the view whatever
        // the status set.
        if(report.getTransaction_id() == null || report.getTransaction_id().equals("")) {
            holder.transactionView.setVisibility(View.GONE);
        } else {
            holder.transactionView.setVisibility(View.VISIBLE);
        }

        // Type "1" shows a red "- ₹" debit and "2" a green " + ₹" credit; here the debit has no
        // leading space. Other non-null types show the view without setting its text.
        if(report.getCommision_type() != null){
            holder.commissionView.setVisibility(View.VISIBLE);
            if(report.getCommision_type().equals("1")){
                holder.commissionView.setText("- ₹"+report.getCommision_amount());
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

        holder.amountView.setText("₹ " + (report.getAmount()));
        // The logo field is a relative path joined to a fixed base URL.
        Picasso.with(context).load("https://portal.example/" +  report.getService_logo()).into(holder.logoView);
        // The download button shows only for a non-null, non-empty bill value.
        if(report.getFundtransfer_bill() != null && !report.getFundtransfer_bill().equals("")){
            holder.billDownloadView.setVisibility(View.VISIBLE);
        } else {
            holder.billDownloadView.setVisibility(View.GONE);
        }

        // The listener is set on every bind, even when the button is hidden, so it always holds
        // the current row's report.
        holder.billDownloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates an "AppReports" folder at the root of external storage if it is missing;
                // mkdirs returns false on failure and the result is not checked.
                String file_path = Environment.getExternalStorageDirectory().getPath() + "/AppReports";
                File dir = new File(file_path);
                if(!dir.exists())
                    dir.mkdirs();

                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The bill value must be a full URL that DownloadManager can fetch.
                Uri uri = Uri.parse(report.getFundtransfer_bill());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The system notification stays visible after the download finishes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Above Android 9 (API 28) the file goes to the public Downloads folder. On older
                // versions "/AppReports" is passed as the public folder type, placing it under
                // external storage.
                if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.P) {
                    // A bill URL ending in "/bill.pdf" is saved as "bill.pdf".
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                } else {
                    request.setDestinationInExternalPublicDir("/AppReports", uri.getLastPathSegment());
                }
                // The download runs in the system service; this call only queues it and returns.
                downloadManager.enqueue(request);
                // The toast only confirms that the request was queued, not that the download
                // succeeded.
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        recyclerView=(RecyclerView)parent.findViewById(R.id.listRecgargeprepay);

        View v = LayoutInflater.from(context)
                .inflate(R.layout.prepaid_adapter, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Uses the same ids as the mobile report row: mvName holds the account number and rech_flag
     * the beneficiary. pdf_download is the bill button.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView, billDownloadView;
        TextView accountView,transactionView,commissionView,statusView,amountView,dateView,beneficiaryView,userView;
        public ViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.mvImage);
            accountView = itemView.findViewById(R.id.mvName);
            transactionView = itemView.findViewById(R.id.mvtransactionId);
            commissionView = itemView.findViewById(R.id.tvCommisionBal);
            statusView = itemView.findViewById(R.id.tvSuccessStatus);
            amountView = itemView.findViewById(R.id.tvAmount);
            dateView = itemView.findViewById(R.id.tvDate);
            billDownloadView = itemView.findViewById(R.id.pdf_download);
            beneficiaryView = itemView.findViewById(R.id.rech_flag);
            userView = itemView.findViewById(R.id.user_name);
        }
    }
}
