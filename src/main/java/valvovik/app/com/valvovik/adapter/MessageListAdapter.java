/*
 * Lists inbox messages with the sender's name, subject, a short date and the sender's picture.
 * Tapping a row opens the message view, and the reply icon opens the compose screen with the
 * sender's name filled in. Both screens are started for a result with request code 26, so the
 * hosting activity must handle that code. The type string from the constructor is passed on to the
 * message view unchanged.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Activity.ComposeActivity;
import valvovik.app.com.valvovik.Activity.ViewMessageActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MessageInboxResponse;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    /**
     * Replaced by the list passed to the constructor.
     */
    List<MessageInboxResponse.InboxBean> messages = new ArrayList<>();
    Activity activity;
    String type;

    public MessageListAdapter(Activity activity, List<MessageInboxResponse.InboxBean> messages, String type) {
        this.activity = activity;
        this.messages = messages;
        this.type = type;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView senderView;
        TextView dateView;
        TextView messageView;
        ImageView senderImage;
        ImageView replyIcon;
        LinearLayout viewMessageLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            senderView = (TextView) itemView.findViewById(R.id.name);
            dateView = (TextView) itemView.findViewById(R.id.date);
            messageView = (TextView) itemView.findViewById(R.id.message);
            senderImage = (ImageView) itemView.findViewById(R.id.image);
            replyIcon = (ImageView) itemView.findViewById(R.id.ivrply);
            viewMessageLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Each run of ASCII letters becomes one upper-case letter followed by lower-case ones, and
     * other characters pass through by appendReplacement and appendTail; "aBC dEF" gives "Abc
     * Def". The replacement holds only letters, so no "$" or "\" can reach appendReplacement. A
     * null argument throws.
     */
    private String capitalize(String str) {
        StringBuffer s = new StringBuffer();
        Pattern p = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        while (m.find()) {
            m.appendReplacement(s, m.group(1).toUpperCase() + m.group(2).toLowerCase());
        }
        return m.appendTail(s).toString();
    }

    @Override
    public int getItemCount() {

        // A null list gives no rows.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (messages.get(position) != null) {
            MessageInboxResponse.InboxBean inbox = messages.get(position);

            // A null sender name throws inside capitalize.
            holder.senderView.setText(capitalize(inbox.getSender_name()));
            holder.messageView.setText(inbox.getSubject());
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.replyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ComposeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("toname", inbox.getSender_name());
                    intent.putExtras(bundle);
                    // The bound item is captured, so the reply goes to the sender of the message
                    // shown when the listener was set.
                    activity.startActivityForResult(intent, 26);
                }
            });

            String date = inbox.getDate_time();
            // Expects a value with at least three "-"-separated parts, year, month, then a part
            // starting with a two-digit day. Fewer parts, a non-numeric month or a day part under
            // two characters throws.
            String[] separated = date.split("-");
            String day = separated[2];
            String m = separated[1];

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            // The day is set to 1 before the month because the calendar is lenient: on the 31st,
            // moving to a 30-day month would roll over into the following month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // A month part of "03" parses to 3 and becomes Calendar.MONTH index 2, which the "MMM"
            // format prints as the default locale's short name for March.
            calendar.set(Calendar.MONTH, Integer.parseInt(m)-1);
            String month_name = month_date.format(calendar.getTime());

            // substring(0,2) drops any time that follows the day in the third part.
            holder.dateView.setText(day.substring(0,2) + " " + month_name);

            // The sender image is a relative path joined to a fixed base URL.
            Picasso.with(activity).load("https://portal.example/" + inbox.getSender_image()).into(holder.senderImage);

            holder.viewMessageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The message id and type go as extras, and the request code matches the reply
                    // action.
                    activity.startActivityForResult(new Intent(activity, ViewMessageActivity.class)
                            .putExtra("message_id", inbox.getMessage_id())
                            .putExtra("type", type), 26);
                }
            });
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_adapter, parent, false);
        return new ViewHolder(v);
    }
}
