/*
 * Lists circle names for a data card recharge and returns the chosen circle to the caller. A tap
 * saves the circle in shared preferences, then reads back the operator saved earlier under
 * "dataoperator" together with the circle. It sets an OK result holding "operator/circle" plus the
 * prefix and length values from Constants on the circle list activity, then finishes that
 * activity.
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
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DatacardCicleList;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DatacardCircleAdapter extends RecyclerView.Adapter<DatacardCircleAdapter.ViewHolder> {

    RecyclerView circleList;
    public static boolean reqSentSuccess;
    private Context context;
    public static CountDownTimer cTimer;
    static List<String> circles;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;
    public Activity activity_po;
    public static int counter;
    DatacardCicleList circleActivity;

    /**
     * The client is kept in circleActivity, but the click handler works through the static
     * DatacardCicleList.circledataActivity reference instead.
     */
    public DatacardCircleAdapter(Context context, List<String> circleName, DatacardCicleList client, Activity activity_po) {
        this.context = context;
        this.circles = new ArrayList();
        this.circles = circleName;
        this.circleActivity = client;
        this.activity_po = activity_po;
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    /**
     * Replaces the static list that getItemCount and onBindViewHolder read.
     */
    public void setDataList(List<String> circleName) {
        this.circles = circleName;
    }


    @Override
    public void onBindViewHolder(DatacardCircleAdapter.ViewHolder holder, int position) {

        final String circle = circles.get(position);

        holder.circleNameText.setText(Myfunctions.capitalize(circle));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The circle is written first so that the read below returns it. For example,
                // operator "Alpha" and circle "Delhi" give the result "Alpha/Delhi".
                Myfunctions.setSharedpreference(context, "datacircle", circle);
                String operatorName = Myfunctions.getSharedpreference(context, "dataoperator", "");
                String circleName = Myfunctions.getSharedpreference(context, "datacircle", "");
                Intent intent = new Intent();
                intent.putExtra("result", operatorName + "/" + circleName);
                // Start_With_number and Total_length are the values the operator list's click
                // stored in Constants, passed on unchanged.
                intent.putExtra("start_with_no", Constants.Start_With_number);
                intent.putExtra("total_length", Constants.Total_length);
                // If the static activity reference is null, no result is set and nothing is
                // finished.
                if (DatacardCicleList.circledataActivity != null) {
                    DatacardCicleList.circledataActivity.setResult(Activity.RESULT_OK, intent);
                    DatacardCicleList.circledataActivity.finish();
                }
            }
        });
    }

    @Override
    public DatacardCircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        circleList = parent.findViewById(R.id.listcirclePrepaid);
        View v = LayoutInflater.from(context).inflate(R.layout.prepaid_circle_adapter, parent, false);

        return new DatacardCircleAdapter.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView circleNameText;

        public ViewHolder(View v) {
            super(v);

            circleNameText = v.findViewById(R.id.mvName);
        }
    }

}
