/*
 * Lists circle names as tappable rows for CirclePrepaidList and returns the chosen name as that
 * screen's result. A tap stores the name under the shared preference "circle_name" and reads it
 * back together with "operator_name". It packs "operator/circle" and values from Constants into an
 * intent and finishes CirclePrepaidList.circleActivity with RESULT_OK.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class CirclePrepaidAdapter extends RecyclerView.Adapter<CirclePrepaidAdapter.ViewHolder> {


    RecyclerView listView;
    private Context context;
    CirclePrepaidList listActivity;
    public Activity activity_po;

    static public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ViewHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.mvName);
        }
    }

    static public Integer chattype;
    static public String chatid;
    static public String receiver_id;
    /**
     * Static, so every instance shares one list; a new adapter or setDataList replaces it for all
     * of them.
     */
    static List<String> circleNames;
    public static int counter;
    public static boolean reqSentSuccess;
    public static CountDownTimer cTimer = null;

    public CirclePrepaidAdapter(Context applicationContext, List<String> circleNames,
                                CirclePrepaidList listActivity, Activity activity) {
        this.context = applicationContext;
        this.circleNames = new ArrayList<>();
        this.circleNames = circleNames;
        this.listActivity = listActivity;
        this.activity_po = activity;
    }

    @Override
    public int getItemCount() {
        return circleNames.size();
    }

    /**
     * Only swaps the list; the caller must call a notify method for rows to refresh.
     */
    public void setDataList(List<String> circleNames) {
        this.circleNames = circleNames;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String circleName = circleNames.get(position);
        holder.nameText.setText(circleName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Written before the reads below, so Cicle_name equals the tapped circleName; e.g.
                // operator "A" and circle "B" give the result "A/B".
                Myfunctions.setSharedpreference(context, "circle_name", circleName);

                String Oprator_name = Myfunctions.getSharedpreference(context, "operator_name", "");
                String Cicle_name = Myfunctions.getSharedpreference(context, "circle_name", "");

                Intent reqIntent = new Intent();
                reqIntent.putExtra("result", Oprator_name + "/" + Cicle_name);
                reqIntent.putExtra("start_with_no", Constants.Start_With_number);
                reqIntent.putExtra("total_length", Constants.Total_length);
                reqIntent.putExtra("auto_circle", Cicle_name);
                // If the screen reference is null, the tap only saves the preference and nothing
                // is returned.
                if (CirclePrepaidList.circleActivity != null) {
                    CirclePrepaidList.circleActivity.setResult(Activity.RESULT_OK, reqIntent);
                    CirclePrepaidList.circleActivity.finish();
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        listView = (RecyclerView) parent.findViewById(R.id.listcirclePrepaid);
        // Inflated with the adapter's own context rather than the parent's; attachToRoot false
        // lets the RecyclerView add the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.prepaid_circle_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }
}
