/*
 * Binds payment report records to RecyclerView rows that show a service logo, a status, an amount,
 * an optional commission line and a bill download button. onCreateViewHolder inflates a row and
 * ViewHolder caches its views; onBindViewHolder then fills them from the record at that position.
 * The record list is a static field shared by every instance, so the latest constructor or
 * setDataList call decides what all of them show. Tapping the download button queues the bill with
 * the system DownloadManager, which fetches it in the background and shows a notification.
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

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.EbListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class EbAdapter extends RecyclerView.Adapter<EbAdapter.ViewHolder> {
    private Context context;
    /**
     * Static, so all instances of the adapter share it. It must be non-null before the
     * RecyclerView asks getItemCount for the size.
     */
    static List<EbListResponse.EbreportBean> ebReports;
    public static int counter;
    RecyclerView recyclerView;
    public static String receiver_id, chatid;
    public static boolean reqSentSuccess;
    public static Integer chattype;
    public static CountDownTimer cTimer;
    public Activity activity_po;

    public EbAdapter(Context context, List<EbListResponse.EbreportBean> ebReports) {
        this.context = context;
        EbAdapter.ebReports = new ArrayList<>();
        EbAdapter.ebReports = ebReports;

    }

    @Override
    public int getItemCount() {
        return ebReports.size();
    }

    /**
     * Swaps the shared list only. Rows change on screen after the caller sends one of the
     * adapter's notify calls.
     */
    public void setDataList(List<EbListResponse.EbreportBean> detailsResponses) {
        EbAdapter.ebReports = detailsResponses;
    }

    /**
     * Looks up each row view once, including the logo image and the commission text, so binds only
     * set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText, dateText, flagText, statusText, amountText, transactionIdText, commissionText, userNameText;
        ImageView logoImage,pdfDownloadButton;
        TextView fullHistory;
        CardView shadowView;

        public ViewHolder(View view) {
            super(view);
            shadowView = view.findViewById(R.id.shadow_view);
            fullHistory = view.findViewById(R.id.full_history);
            logoImage = view.findViewById(R.id.mvImage);
            nameText = view.findViewById(R.id.mvName);
            transactionIdText = view.findViewById(R.id.mvtransactionId);
            commissionText = view.findViewById(R.id.tvCommisionBal);
            statusText = view.findViewById(R.id.tvSuccessStatus);
            amountText = view.findViewById(R.id.tvAmount);
            dateText = view.findViewById(R.id.tvDate);
            pdfDownloadButton = view.findViewById(R.id.pdf_download);
            flagText = view.findViewById(R.id.rech_flag);
            userNameText = view.findViewById(R.id.user_name);
        }


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The title shows the record's mobile number, the flag field shows the customer mobile,
        // and the date comes from the payment date.
        final EbListResponse.EbreportBean rowData = ebReports.get(position);
        holder.nameText.setText(rowData.getMobile_number());
        holder.dateText.setText(Myfunctions.dateTimeMonth(rowData.getPayment_date()));
        holder.flagText.setText(rowData.getCustomer_mobile());
        holder.userNameText.setText(Myfunctions.capitalize(rowData.getUser_name()));
        // Status codes are "0" pending, "1" failed, "2" success and "3" waiting. The status must
        // be non-null, since equals is called on it. Any other code leaves the status text empty.
        holder.statusText.setText("");
        if (rowData.getPayment_status().equals("0")) {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            holder.statusText.setText("PENDING");
            holder.transactionIdText.setText(rowData.getTransaction_id());
        }
        if (rowData.getPayment_status().equals("1")) {
            holder.statusText.setText("FAILED");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            holder.transactionIdText.setText(rowData.getTransaction_id());
        }
        if (rowData.getPayment_status().equals("2")) {
            holder.statusText.setText("SUCCESS");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            // Only a success gets the prefix: transaction 1234 shows as "TXN ID : 1234", while the
            // other codes show the bare number.
            holder.transactionIdText.setText("TXN ID : " + rowData.getTransaction_id());
        }
        if (rowData.getPayment_status().equals("3")) {
            holder.statusText.setText("WAITING");
            holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_purple));
            holder.transactionIdText.setText(rowData.getTransaction_id());
        }
        // Decided from the transaction id alone, so a null or empty id hides the field whatever
        // the status is.
        if (rowData.getTransaction_id() == null || rowData.getTransaction_id().equals(""))
            holder.transactionIdText.setVisibility(View.GONE);
        else
            holder.transactionIdText.setVisibility(View.VISIBLE);

        // The amount follows the rupee sign and a space, so 250 reads "₹ 250".
        holder.amountText.setText("\u20B9 " + rowData.getAmount());
        // A commission line appears only when the record has a commission type. Type "1" shows in
        // red with a minus and type "2" in green with a plus, so type "2" with amount 5 reads " +
        // ₹5". A null type hides the line.
        if (rowData.getCommision_type() != null) {
            holder.commissionText.setVisibility(View.VISIBLE);
            if (rowData.getCommision_type().equals("1")) {
                holder.commissionText.setText(" - \u20B9" + rowData.getCommision_amount());
                holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_red_dark));
            }

            if (rowData.getCommision_type().equals("2")) {
                holder.commissionText.setText(" + \u20B9" + rowData.getCommision_amount());
                holder.commissionText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }
        } else {
            holder.commissionText.setVisibility(View.GONE);
        }
        // Picasso loads the logo in the background from a fixed web base joined with the record's
        // logo path, and sets it on this row's image.
        Picasso.with(context).load("https://payments-portal.example/" + rowData.getService_logo()).into(holder.logoImage);


        // The bill address must be non-null, since equals is called on it directly. An empty
        // address hides the button.
        if (rowData.getBill_pdf().equals(""))
            holder.pdfDownloadButton.setVisibility(View.GONE);
        else
            holder.pdfDownloadButton.setVisibility(View.VISIBLE);

        // Set again on every bind and capturing this row's record, so a recycled view downloads
        // the bill of the record it now shows.
        holder.pdfDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File direct = new File(Environment.getExternalStorageDirectory().getPath() + "/Kansas/");

                if (!direct.exists()) {
                    direct.mkdirs();
                }

                DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                // The saved file is named by the last path segment of the bill address, so an
                // address ending in /bills/b7.pdf saves as b7.pdf.
                Uri downloadUri = Uri.parse(rowData.getBill_pdf());
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Above Android 9 the bill is saved in the public Downloads folder; on Android 9
                // and below, in a public folder named Kansas.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadUri.getLastPathSegment());
                }else {
                    request.setDestinationInExternalPublicDir("/Kansas", downloadUri.getLastPathSegment());
                }
                mgr.enqueue(request);

                // The toast reports only that the request was queued. The DownloadManager
                // notification reports completion.
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeOfView) {
        recyclerView = parent.findViewById(R.id.listRecgargeprepay);
        View itemLayoutView;
        // Inflated against the parent for its layout parameters but left unattached, because the
        // RecyclerView attaches rows itself.
        itemLayoutView = LayoutInflater.from(context).inflate(R.layout.prepaid_adapter, parent, false);
        return new ViewHolder(itemLayoutView);

    }


}
