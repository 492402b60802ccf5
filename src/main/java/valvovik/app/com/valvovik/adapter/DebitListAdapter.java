/*
 * Displays debit slabs, each an amount range from one value to another with a debit value and its
 * type. The type text is orange when it equals "%" and blue otherwise, which sets percentage
 * debits apart from other types. The slab list is static and is replaced by the constructor and by
 * setDataList.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;

public class DebitListAdapter extends RecyclerView.Adapter<DebitListAdapter.ViewHolder> {

    public static boolean reqSentSuccess;
    private Context context;
    public static CountDownTimer cTimer;
    static List<General_Response.DebtListBean> debits;
    public static String chatid;
    public static String receiver_id;
    public static Integer chattype;
    public Activity activity_po;

    public static int counter;


    /**
     * Keeps the given slab list by reference, and getItemCount needs it non-null.
     */
    public DebitListAdapter(Context context, List<General_Response.DebtListBean> commissions) {
        this.context = context;
        this.debits = new ArrayList();
        this.debits = commissions;
    }

    @Override
    public int getItemCount() {
        return debits.size();
    }

    public void setDataList(List<General_Response.DebtListBean> debits) {
        this.debits = debits;
    }


    @Override
    public void onBindViewHolder(DebitListAdapter.ViewHolder holder, int position) {

        final General_Response.DebtListBean slab = debits.get(position);

        // The amounts and the debit value are shown as received, with no formatting or currency
        // sign.
        holder.fromAmountText.setText(slab.getFrom_amount());
        holder.toAmountText.setText(slab.getTo_amount());
        holder.debitText.setText(slab.getDebit());
        holder.typeText.setText(slab.getType());
        // getType must be non-null. Both branches set a colour, so a recycled row always gets the
        // colour that matches its current type.
        if (slab.getType().equals("%")) {
            holder.typeText.setTextColor(context.getResources().getColor(R.color.kansasThemeOrange));
        } else {
            holder.typeText.setTextColor(context.getResources().getColor(R.color.blue_text));
        }

    }

    @Override
    public DebitListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.debit_list_data, parent, false);
        return new DebitListAdapter.ViewHolder(v);
    }

    /**
     * Caches the four text views once per row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fromAmountText, toAmountText, debitText, typeText;


        public ViewHolder(View v) {
            super(v);
            fromAmountText = v.findViewById(R.id.from_amt);
            toAmountText = v.findViewById(R.id.to_amt);
            debitText = v.findViewById(R.id.debit);
            typeText = v.findViewById(R.id.credit);

        }
    }

}
