/*
 * Lists data card operators with a capitalized name and a logo loaded by Picasso. Tapping an
 * operator stores its logo path, amount limits, number prefix and length in static Constants
 * fields, and saves its name and id in shared preferences. It then opens the circle list through
 * the hosting activity with request code 116. The circle screen later reads the saved operator
 * name and the prefix and length values back when it builds its result, so this click must run
 * first.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardOperator;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DatacardCicleList;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class DatacardOperatorAdapter extends RecyclerView.Adapter<DatacardOperatorAdapter.ViewHolder> {

    RecyclerView operatorList;
    public static boolean reqSentSuccess;
    private Context context;
    public static CountDownTimer cTimer;
    static List<Operators.operators> operators;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;
    public Activity activity_po;
    public static int counter;
    DataCardOperator operatorActivity;

    /**
     * activity_po must be non-null, because the click starts the next screen through it.
     */
    public DatacardOperatorAdapter(Context context, List<Operators.operators> operators, DataCardOperator client, Activity activity_po) {
        this.context = context;
        this.operators = new ArrayList();
        this.operators = operators;
        this.operatorActivity = client;
        this.activity_po = activity_po;
    }

    @Override
    public int getItemCount() {
        return operators.size();
    }

    public void setDataList(List<Operators.operators> operators) {
        this.operators = operators;
    }


    @Override
    public void onBindViewHolder(DatacardOperatorAdapter.ViewHolder holder, int position) {

        final Operators.operators operator = operators.get(position);

        holder.nameText.setText(Myfunctions.capitalize(operator.getName()));
        // The logo URL is the server base joined with the operator's image path, and the same path
        // is stored in Constants on tap.
        Picasso.with(context).load("https://recharge-portal.example/" + operator.getImg_path()).into(holder.logoView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.OPERATOR_LOGO = operator.getImg_path();
                // Both limits are reset to 0 before parsing, so a previous operator's limits do
                // not carry over when this operator has none.
                Constants.Min_amount = 0;
                Constants.Max_amount = 0;
                // Min and max are applied only when they are non-empty and positive. Otherwise
                // they stay 0, no limit. Min "10" with max "" sets Min_amount to 10 and Max_amount
                // to 0. Non-numeric or null text is swallowed by the catch, and a failure on min
                // skips max.
                try {
                    if (!operator.getMin().equals("")) {
                        if (Integer.parseInt(operator.getMin()) > 0) {
                            Constants.Min_amount = Integer.parseInt(operator.getMin());
                        }
                    }

                    if (!operator.getMax().equals("")) {
                        if (Integer.parseInt(operator.getMax()) > 0) {
                            Constants.Max_amount = Integer.parseInt(operator.getMax());
                        }
                    }
                } catch (Exception e) {
                }
                // These are set outside the try, so they are updated even when parsing the limits
                // fails.
                Constants.Start_With_number = operator.getStart_with();
                Constants.Total_length = operator.getMaximum_length();

                // The saved name is what the circle screen later joins with the chosen circle in
                // its result.
                Myfunctions.setSharedpreference(context.getApplicationContext(), "dataoperator", operator.getName());
                Myfunctions.setSharedpreference(context.getApplicationContext(), "dataoperatorid", operator.getOperator_id());
                // The name and id also travel to the circle list as the extras "name" and "id".
                Intent intent = new Intent(context, DatacardCicleList.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", operator.getName());
                bundle.putString("id", operator.getOperator_id());
                intent.putExtras(bundle);
                // Starting through activity_po makes the result with request code 116 come back to
                // that activity's onActivityResult.
                activity_po.startActivityForResult(intent, 116);
            }
        });
    }

    @Override
    public DatacardOperatorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        operatorList = parent.findViewById(R.id.listOperator);
        View v = LayoutInflater.from(context).inflate(R.layout.select_operator_adapter, parent, false);

        return new DatacardOperatorAdapter.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameText;

        public ViewHolder(View v) {
            super(v);
            logoView = v.findViewById(R.id.mvImage);
            nameText = v.findViewById(R.id.mvName);
        }
    }

}
