/*
 * Lists attached file paths by file name, each with a cancel icon. Tapping cancel removes that
 * path from the caller's list in place and refreshes every row. The list is held by reference, so
 * the caller sees the removal too.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import valvovik.app.com.valvovik.R;

public class ComposeImageAdapter extends RecyclerView.Adapter<ComposeImageAdapter.viewHolder> {
    Context context;
    ArrayList<String> filePaths;

    public ComposeImageAdapter(Context context, ArrayList<String> filePaths) {
        this.context=context;
        this.filePaths =filePaths;
    }

    @Override
    public int getItemCount() {

        return filePaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull viewHolder holder, final int position) {
        // Only the last path segment is shown; building a File does not touch the disk, so the
        // path need not exist.
        File file =new File(filePaths.get(position));
        holder.fileNameText.setText(file.getName());
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind; notifyDataSetChanged rebinds all rows so
                // each listener gets its new position. E.g. with three paths, cancelling index 1
                // removes the second, and the old third rebinds at index 1.
                filePaths.remove(position);
                ComposeImageAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.compose_list_image_adapter, parent, false);
        viewHolder viewHolder = new viewHolder(itemView);
        return viewHolder;
    }

    class viewHolder extends RecyclerView.ViewHolder {
        TextView fileNameText;
        ImageView cancelButton;
        public viewHolder(View itemView) {
            super(itemView);
            fileNameText =itemView.findViewById(R.id.textFile);
            cancelButton =itemView.findViewById(R.id.cancel_attachment);
        }
    }
}
