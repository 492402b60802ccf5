/*
 * Binds FASTag payment records to RecyclerView rows showing the vehicle, bank, user, date, status,
 * amount and an optional document download. onCreateViewHolder inflates a row and ViewHolder
 * caches its views; onBindViewHolder fills them from the record at that position and sets the
 * click handler. The record list is static, so every instance shares the list from the latest
 * constructor or setDataList call. A tap queues the record's document with the system
 * DownloadManager, which fetches it in the background.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.FastagReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class FastagAdapter extends RecyclerView.Adapter<FastagAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared by all instances because it is static. It must be non-null when getItemCount is
     * called.
     */
    static List<FastagReportResponse.FastagreportBean> fastagReports;
    public static int counter;
    RecyclerView recyclerView;
    public static String receiver_id, chatid;
    public static boolean reqSentSuccess;
    public static Integer chattype;
    public static CountDownTimer cTimer;
    public Activity activity_po;

    public FastagAdapter(Context context, List<FastagReportResponse.FastagreportBean> fastagReports) {
        this.context = context;
        FastagAdapter.fastagReports = new ArrayList<>();
        FastagAdapter.fastagReports = fastagReports;

    }

    @Override
    public int getItemCount() {
        return fastagReports.size();
    }

    /**
     * Replaces the shared list only. The RecyclerView shows the new rows after the caller sends
     * one of the adapter's notify calls.
     */
    public void setDataList(List<FastagReportResponse.FastagreportBean> dataList) {
        FastagAdapter.fastagReports = dataList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, dateText, flagText, statusText, amountText, transactionIdText, userNameText;
        ImageView pdfDownloadButton;
        TextView fullHistory;
        CardView shadowView;


        /**
         * Finds the row's views once per row view, so each bind only writes values.
         */
        public ViewHolder(View view) {
            super(view);
            shadowView = view.findViewById(R.id.shadow_view);
            fullHistory = view.findViewById(R.id.full_history);
            nameText = view.findViewById(R.id.mvName);
            transactionIdText = view.findViewById(R.id.mvtransactionId);
            statusText = view.findViewById(R.id.tvSuccessStatus);
            amountText = view.findViewById(R.id.tvAmount);
            dateText = view.findViewById(R.id.tvDate);
            flagText = view.findViewById(R.id.rech_flag);
            userNameText = view.findViewById(R.id.user_name);
            pdfDownloadButton = view.findViewById(R.id.pdf_download);
        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The title shows the vehicle number and the flag field shows the bank.
        final FastagReportResponse.FastagreportBean rowData = fastagReports.get(position);
        holder.nameText.setText(rowData.getVehicleNo());
        holder.dateText.setText(Myfunctions.dateTimeMonth(rowData.getDateTime()));
        holder.flagText.setText(rowData.getBank());
        holder.userNameText.setText(Myfunctions.capitalize(rowData.getUserName()));
        // Status codes are "0" pending, "1" failed, "2" success and "3" waiting. The status must
        // be non-null, since equals is called on it. Any other code leaves the status text empty.
        holder.statusText.setText("");
        if (rowData.getPaymentStatus().equals("0")) {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.statusText.setText("PENDING");
            holder.transactionIdText.setText(rowData.getTransactionNo());
        }
        if (rowData.getPaymentStatus().equals("1")) {
            holder.statusText.setText("FAILED");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionIdText.setText(rowData.getTransactionNo());
        }
        if (rowData.getPaymentStatus().equals("2")) {
            holder.statusText.setText("SUCCESS");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            // Only a success gets the prefix: transaction 1234 shows as "TXN ID : 1234", while the
            // other codes show the bare number.
            holder.transactionIdText.setText("TXN ID : " + rowData.getTransactionNo());
        }
        if (rowData.getPaymentStatus().equals("3")) {
            holder.statusText.setText("WAITING");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionIdText.setText(rowData.getTransactionNo());
        }
        // Visibility follows the transaction number alone, so a null or empty number hides the
        // field for every status.
        if (rowData.getTransactionNo() == null || rowData.getTransactionNo().equals(""))
            holder.transactionIdText.setVisibility(View.GONE);
        else
            holder.transactionIdText.setVisibility(View.VISIBLE);

        // The amount follows the rupee sign and a space, so 300 reads "₹ 300".
        holder.amountText.setText("\u20B9 " + rowData.getAmount());
        // The button shows only for a non-empty document address, so a visible button always has a
        // value to parse when tapped.
        if (rowData.getFastagDocument() == null || rowData.getFastagDocument().equals("")) {
            holder.pdfDownloadButton.setVisibility(View.GONE);
        } else
            holder.pdfDownloadButton.setVisibility(View.VISIBLE);


        // Replaced on every bind and capturing this row's record, so a recycled row view downloads
        // the document of the record now bound to it.
        holder.pdfDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");

                if (!direct.exists()) {
                    direct.mkdirs();
                }

                DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                // The saved file takes the address's last path segment, so an address ending in
                // /tags/f9.pdf saves as f9.pdf.
                Uri downloadUri = Uri.parse(rowData.getFastagDocument());
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Above Android 9 the file goes to the public Downloads folder; on Android 9 and
                // below, to a public folder named Kansas.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                }else {
                    request.setDestinationInExternalPublicDir("/Kansas", downloadUri.getLastPathSegment());
                }
                mgr.enqueue(request);

                // Confirms only that the download was queued; the DownloadManager notification
                // reports when it completes.
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeOfView) {
        recyclerView = parent.findViewById(R.id.listRecgargeprepay);
        View itemLayoutView;
        // Uses the same row layout as EChallanAdapter, so ViewHolder finds the same view ids. The
        // row is not attached here, because the RecyclerView attaches it.
        itemLayoutView = LayoutInflater.from(context).inflate(R.layout.echallan_adapter, parent, false);
        return new ViewHolder(itemLayoutView);

    }


}
