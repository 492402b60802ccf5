/*
 * Binds e-challan payment records to RecyclerView rows. onCreateViewHolder inflates a row and
 * ViewHolder caches its views, then onBindViewHolder fills them from the record at that position,
 * colours the payment status and wires a download button. The record list is a static field, so
 * every instance of this adapter reads the list from the latest constructor or setDataList call.
 * Tapping the download button queues the record's challan document with the system
 * DownloadManager, which fetches it in the background and shows a notification.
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
import valvovik.app.com.valvovik.Response.EchallanReportResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class EChallanAdapter extends RecyclerView.Adapter<EChallanAdapter.ViewHolder> {
    private Context context;
    /**
     * Static, so it is shared by all instances of the adapter. getItemCount and onBindViewHolder
     * both read it, and it must be non-null when the RecyclerView asks for the count.
     */
    static List<EchallanReportResponse.EchallanreportBean> echallanReports;
    public static int counter;
    RecyclerView recyclerView;
    public static String receiver_id, chatid;
    public static boolean reqSentSuccess;
    public static Integer chattype;
    public static CountDownTimer cTimer;
    public Activity activity_po;

    public EChallanAdapter(Context context, List<EchallanReportResponse.EchallanreportBean> echallanReports) {
        this.context = context;
        EChallanAdapter.echallanReports = new ArrayList<>();
        EChallanAdapter.echallanReports = echallanReports;

    }

    @Override
    public int getItemCount() {
        return echallanReports.size();
    }

    /**
     * Replaces the shared list only. The RecyclerView redraws from it after the caller sends one
     * of the adapter's notify calls.
     */
    public void setDataList(List<EchallanReportResponse.EchallanreportBean> detailsResponses) {
        EChallanAdapter.echallanReports = detailsResponses;
    }

    /**
     * Looks up the row's views once, when the row is created, so each later bind only sets values
     * on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, dateText, flagText, statusText, amountText, transactionIdText, userNameText;
        ImageView pdfDownloadButton;
        TextView fullHistory;
        CardView shadowView;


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
        final EchallanReportResponse.EchallanreportBean rowData = echallanReports.get(position);
        holder.nameText.setText(rowData.getChallanNo());
        holder.dateText.setText(Myfunctions.dateTimeMonth(rowData.getDateTime()));
        holder.flagText.setText(rowData.getMobileNo());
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
            // Only a success shows a prefix: transaction number 1234 shows as "TXN ID : 1234",
            // while the other codes show the bare number.
            holder.transactionIdText.setText("TXN ID : " + rowData.getTransactionNo());
        }
        if (rowData.getPaymentStatus().equals("3")) {
            holder.statusText.setText("WAITING");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionIdText.setText(rowData.getTransactionNo());
        }
        // Visibility depends on the transaction number alone, not on the status, so a null or
        // empty number hides the field whatever the status is.
        if (rowData.getTransactionNo() == null || rowData.getTransactionNo().equals(""))
            holder.transactionIdText.setVisibility(View.GONE);
        else
            holder.transactionIdText.setVisibility(View.VISIBLE);

        // The amount follows the rupee sign and a space, so an amount of 500 reads "₹ 500".
        holder.amountText.setText("\u20B9 " + rowData.getAmount());
        // The button shows only when the record carries a non-empty document address, so a visible
        // button always has a value for the click handler to parse.
        if (rowData.getChallanDocument() == null || rowData.getChallanDocument().equals("")) {
            holder.pdfDownloadButton.setVisibility(View.GONE);
        } else {
            holder.pdfDownloadButton.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind and captures this row's record, so a recycled row
        // view downloads the document of the record it now shows.
        holder.pdfDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");

                if (!direct.exists()) {
                    direct.mkdirs();
                }

                DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                // The saved file takes the last path segment of the document address, so an
                // address ending in /docs/c42.pdf gives a file named c42.pdf.
                Uri downloadUri = Uri.parse(rowData.getChallanDocument());
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Above Android 9 the file goes to the public Downloads folder. On Android 9 and
                // below it goes to a public folder named Kansas.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                }else {
                    request.setDestinationInExternalPublicDir("/Kansas", downloadUri.getLastPathSegment());
                }
                mgr.enqueue(request);

                // The toast confirms only that the request was queued. Completion is reported by
                // the DownloadManager notification.
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeOfView) {
        recyclerView = parent.findViewById(R.id.listRecgargeprepay);
        View itemLayoutView;
        // The row is inflated against the parent to get its layout parameters, but is not
        // attached, because the RecyclerView attaches it itself.
        itemLayoutView = LayoutInflater.from(context).inflate(R.layout.echallan_adapter, parent, false);
        return new ViewHolder(itemLayoutView);

    }


}
