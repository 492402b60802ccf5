/*
 * Shows channel packs in a RecyclerView, one row per pack with a 1-based serial number and the
 * pack name followed by how many comma-separated channels it holds. Tapping a row expands it into
 * a list of its channels with alternating backgrounds, or collapses it. The shared
 * selectedPosition field links the click listener and onBindViewHolder: a tap stores a position
 * and triggers a rebind, and the bind decides which row opens.
 */
package valvovik.app.com.valvovik.DTHBPlanFragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DTH_OFFER;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {

    private Context context;
    private List<DTH_OFFER.D2hofferBean.ChannelsListDetailBean> addon_array_list;
    /**
     * Position of the expanded row, or -1 for none. Only one position is held, so after a full
     * rebind at most one row shows its channels.
     */
    int selectedPosition = -1;

    public ChannelAdapter(
            Context context, List<DTH_OFFER.D2hofferBean.ChannelsListDetailBean> newAddonsList, String country) {
        this.context = context;
        this.addon_array_list = new ArrayList<>();
        // The caller's list object itself is kept, so its size and items are read at each count
        // and bind.
        this.addon_array_list = newAddonsList;
    }

    @Override
    public int getItemCount() {
        return addon_array_list.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DTH_OFFER.D2hofferBean.ChannelsListDetailBean data = addon_array_list.get(position);

        holder.serialText.setText(String.valueOf(position + 1));
        holder.selectCheckBox.setVisibility(View.GONE);
        holder.dropDownImage.setVisibility(View.VISIBLE);

        // The count is the number of pieces after splitting on commas, so "A,B,C" gives "Name
        // (3)". String.split drops trailing empty pieces, so "A,B," counts 2, and an empty string
        // counts as 1.
        holder.addonsNameText.setText(data.getPackName()+" ("+String.valueOf(data.getChanels().split(",").length)+")");

        if (selectedPosition == position) {
            holder.dropDownImage.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow));
            holder.channelsLayout.setVisibility(View.VISIBLE);
            // Holders are recycled, so this layout may still hold channel views from an earlier
            // bind. Clearing first keeps channels from piling up on repeated binds.
            holder.channelsLayout.removeAllViews();

            // The counter starts at 1 so its parity picks the colour: channel 1 gets light gray,
            // channel 2 white, channel 3 light gray, and so on. Index i-1 reads the matching
            // piece.
            for(int i = 1; i <= data.getChanels().split(",").length; i++){
                View view = LayoutInflater.from(context).inflate(R.layout.text_view_channels, holder.channelsLayout, false);
                TextView text = (TextView) view.findViewById(R.id.channel);
                text.setText(data.getChanels().split(",")[i-1]);
                if(i % 2 == 0){
                    text.setBackgroundColor(context.getResources().getColor(R.color.white));
                }else{
                    text.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
                }
                holder.channelsLayout.addView(view);
            }
        } else {
            // Every row that is not the selected one is collapsed and emptied here, which is how
            // expanding a new row closes the one opened before.
            holder.dropDownImage.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow));
            holder.channelsLayout.removeAllViews();
            holder.channelsLayout.setVisibility(View.GONE);
        }

        // The listener captures this bind's holder and position. Whether the channel layout is
        // hidden at tap time decides between expanding and collapsing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanding stores the position and rebinds every row, which collapses the
                // previously open one. Collapsing changes only this holder and clears
                // selectedPosition.
                if(holder.channelsLayout.getVisibility() == View.GONE){
                    selectedPosition = position;
                    notifyDataSetChanged();
                }else{
                    selectedPosition = -1;
                    holder.dropDownImage.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow));
                    holder.channelsLayout.removeAllViews();
                    holder.channelsLayout.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.motor_addons_premium_list_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per holder so binds don't search the hierarchy again. Each
     * bind hides the checkbox and shows the arrow image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView serialText,addonsNameText,amountText;
        CheckBox selectCheckBox;
        ImageView dropDownImage;
        LinearLayout channelsLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            serialText = (TextView) itemView.findViewById(R.id.serial);
            addonsNameText = (TextView) itemView.findViewById(R.id.addons_name);
            amountText = (TextView) itemView.findViewById(R.id.amount);
            selectCheckBox = (CheckBox) itemView.findViewById(R.id.select);
            dropDownImage = (ImageView) itemView.findViewById(R.id.drop_down);
            channelsLayout = (LinearLayout) itemView.findViewById(R.id.lin_layout);
        }
    }
}
