/*
 * Lists quick-access options as numbered rows with a checkbox and keeps at most five of them
 * selected. Each bind recounts the selected options into selectedCount. The row's checkbox
 * listener then moves that count and writes the new choice back into the option bean, so the beans
 * in the shared list record what is chosen. A sixth check is undone and answered with an alert.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.QuickAccessBean;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class QuickAccessAdapter extends RecyclerView.Adapter<QuickAccessAdapter.ViewHolder> {

    /**
     * Running number of selected options; it is rebuilt on each bind and moved by one on each
     * checkbox change.
     */
    int selectedCount=0;
    private ArrayList<QuickAccessBean.QuickBean> options;
    private Context context;
    public QuickAccessAdapter(Context contextClass, ArrayList<QuickAccessBean.QuickBean> options) {
        this.context = contextClass;

        this.options =options;

    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //this method will bind the view to your created viewholder
        final QuickAccessBean.QuickBean option=options.get(position);

        // The extra layout is hidden on every bind; only the serial number, name and checkbox
        // show.
        holder.layoutView.setVisibility(View.GONE);
        // Serial numbers start at one, so position 0 shows "1".
        holder.serialView.setText(String.valueOf(position+1));
        holder.addonNameView.setText(option.getAccess_name());
        holder.selectCheckBox.setChecked(option.isSelect());

        // The count is taken again from the items that are already selected whenever a row is bound.
        selectedCount=0;
        for(QuickAccessBean.QuickBean item:options){
            if(item.isSelect()){
                selectedCount++;
            }
        }

        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("count", String.valueOf(selectedCount));

                if(b){
                    // Example: with five checked, the count is 5, so a sixth check enters here.
                    // The option is cleared and the count goes to 6; unchecking then fires this
                    // listener with false, which takes it back to 5 before the alert shows.
                    if(selectedCount>4){
                        option.setSelect(false);
                        // Unchecking calls this listener again, which counts one off.
                        selectedCount++;
                        holder.selectCheckBox.setChecked(false);

                        Myfunctions.alert(context,"Quick Access","Maximum five access only allowed.");
                        return;
                    }else if(selectedCount<=4){
                        selectedCount++;
                    }




                }else{
                    // Unchecking frees a slot, and the option is stored as unselected below.
                    selectedCount--;



                }
                option.setSelect(b);
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//this method will create the Viewholder that hold the views of list item row..its
        // like what u did in baseAdaper-r inside getView()
        View row = LayoutInflater.from(context).inflate(R.layout.motor_addons_premium_list_adapter, parent, false);
        return new ViewHolder(row);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {// inner class to hold row views
        TextView serialView;
        TextView addonNameView;

        CheckBox selectCheckBox;

        TextView amountView;
        ImageView dropDownView;
        LinearLayout layoutView;

        public ViewHolder(View itemView) {//id bindings goes hear
            super(itemView);
            serialView = (TextView) itemView.findViewById(R.id.serial);
            addonNameView = (TextView)itemView.findViewById(R.id.addons_name);
            amountView = (TextView)itemView.findViewById(R.id.amount);
            selectCheckBox = (CheckBox)itemView.findViewById(R.id.select);

            dropDownView = (ImageView)itemView.findViewById(R.id.drop_down);
            layoutView = (LinearLayout)itemView.findViewById(R.id.lin_layout);

        }
    }
}
