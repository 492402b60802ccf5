/*
 * Shows message attachments as rows of capitalized file names, each with a download button.
 * Binding a row attaches a click listener that hands the attachment's URL to the system
 * DownloadManager, which saves the file and posts a notification when it finishes. On Android
 * versions above P the file goes to the public Downloads folder. On older versions it goes to an
 * app folder at the external storage root, which is created first if missing.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ViewFullMessageResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class ComposeImageViewAdapter extends RecyclerView.Adapter<ComposeImageViewAdapter.viewHolder> {
    ArrayList<ViewFullMessageResponse.MessageBean.AttachmentsBean> attachments;
    Context context;

    /**
     * Keeps the caller's list by reference, and getItemCount and every bind read it directly, so
     * it must be non-null.
     */
    public ComposeImageViewAdapter(Context context, ArrayList<ViewFullMessageResponse.MessageBean.AttachmentsBean> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        holder.downloadButton.setImageDrawable(context.getResources().getDrawable(R.drawable.download));
        holder.fileText.setText(Myfunctions.capitalize(attachments.get(position).getFileName()));
        // The listener captures the bound position, so a tap downloads the attachment that was at
        // that index when the row was bound.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is made before the request is queued because the destination for
                // older versions below writes into it. The result of mkdirs is not checked.
                String fullpath = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                File folder = new File(fullpath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // The saved file is named after the URL's last path segment, e.g.
                // ".../files/report.pdf" is saved as "report.pdf".
                Uri uri = Uri.parse(attachments.get(position).getAttachment());
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Greater than P means API level 29 or higher.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                } else {
                    request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                }
                downloadManager.enqueue(request);
                Toast toast = Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.compose_list_image_adapter, parent, false);

        return new viewHolder(v);
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView fileText;
        ImageView downloadButton;


        public viewHolder(View v) {
            super(v);
            fileText = v.findViewById(R.id.textFile);
            downloadButton = v.findViewById(R.id.cancel_attachment);

        }
    }
}
