/*
 * Shows complaint entries with name, day and month, reason and a coloured status label. Tapping a
 * row opens ViewComplaintActivity with the complaint's details. The date_time value is split on
 * "-" as year, month and day. The label chosen during bind, not the raw status code, is what gets
 * passed on as the "status" extra.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import valvovik.app.com.valvovik.Activity.ViewComplaintActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ComplaintsResponse;

public class ComplaintListAdapter extends RecyclerView.Adapter<ComplaintListAdapter.ViewHolder> {
    List<ComplaintsResponse.CompliantsBean> complaints = new ArrayList<>();
    Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, dateText, messageText, statusText;
        LinearLayout container;

        public ViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
            dateText = view.findViewById(R.id.date);
            messageText = view.findViewById(R.id.message);
            statusText = view.findViewById(R.id.status);
            container = view.findViewById(R.id.layout);
        }
    }

    public ComplaintListAdapter(Context context, List<ComplaintsResponse.CompliantsBean> complaints) {
        this.context = context;
        this.complaints = complaints;
    }

    @Override
    public int getItemCount() {
        return complaints != null ? complaints.size() : 0;
    }

    @Override
    public ComplaintListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaint_list_adapter, parent, false);
        ComplaintListAdapter.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry is left unbound and gets no click listener.
        if (complaints.get(position) != null) {
            final ComplaintsResponse.CompliantsBean complaint = complaints.get(position);
            // Capitalises only the first character, e.g. "ravi" shows as "Ravi"; an empty name
            // throws at charAt(0).
            holder.nameText.setText(String.valueOf(Character.toUpperCase(complaint.getName().charAt(0))) + complaint.getName().substring(1));
            String dates = complaint.getDate_time();
            // For parts year, "03" and "07 10:15", words[2] is "07 10:15" and its first two
            // characters "07" become the day; fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] words = dates.split("-");
            String date = words[2];
            String month = words[1];
            String year = words[0];
            Calendar cal = Calendar.getInstance();
            // "MMM" follows the device's default locale, so the month abbreviation matches the
            // device language.
            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            // first day of month so that setting a shorter month does not roll over
            cal.set(Calendar.DAY_OF_MONTH, 1);
            // Calendar months are zero-based, so "03" becomes 2, which formats as "Mar" in an
            // English locale.
            cal.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            String month_name = month_date.format(cal.getTime());
            holder.dateText.setText(date.substring(0, 2) + " " + month_name);
            holder.messageText.setText(complaint.getComplaint_reason());
            // Made visible on each bind; a status outside "0" to "4" keeps the text and colour
            // left by the holder's previous row.
            holder.statusText.setVisibility(View.VISIBLE);
            if (complaint.getComplaint_status().equals("0")) {
                holder.statusText.setText("open");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            } else if (complaint.getComplaint_status().equals("1")) {
                holder.statusText.setText("completed");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.blue_text));
            } else if (complaint.getComplaint_status().equals("2")) {
                holder.statusText.setText("verified");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.dark_pink));
            } else if (complaint.getComplaint_status().equals("3")) {
                holder.statusText.setText("refunded");
                holder.statusText.setTextColor(context.getResources().getColor(android.R.color.holo_green_dark));
            }else if(complaint.getComplaint_status().equals("4"))
            {
                holder.statusText.setText("Under process");
                holder.statusText.setTextColor(context.getResources().getColor(R.color.kansasThemeOrange));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The status extra carries the displayed label, e.g. "refunded", rather than
                    // the raw code.
                    context.startActivity(new Intent(context, ViewComplaintActivity.class)
                            .putExtra("id", complaint.getComplaint_id())
                            .putExtra("name", complaint.getName())
                            .putExtra("date", complaint.getDate_time())
                            .putExtra("msg", complaint.getMsg())
                            .putExtra("admin", complaint.getAdmin_reason())
                            .putExtra("operator", complaint.getSystem_operator_reason())
                            .putExtra("phone", complaint.getMobile_no())
                            .putExtra("ticket", complaint.getTicket_no())
                            .putExtra("status", holder.statusText.getText().toString()));
                }
            });
        }
    }
}
