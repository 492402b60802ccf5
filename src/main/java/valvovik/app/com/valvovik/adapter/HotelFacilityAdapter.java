/*
 * Renders a hotel's facility list as a numbered column of text rows inflated from
 * facility_adapter. A null list is treated as empty, and null entries inside it bind as blank rows
 * without breaking the numbering of the other rows.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelListResponseObject;

public class HotelFacilityAdapter extends RecyclerView.Adapter<HotelFacilityAdapter.ViewHolder> {


    /**
     * The empty list assigned here is replaced by whatever the constructor receives, which may be
     * null.
     */
    List<HotelListResponseObject.HotelDetailsBean.FacilitiesBean> facilities =new ArrayList<>();

    public HotelFacilityAdapter(Context context, List<HotelListResponseObject.HotelDetailsBean.FacilitiesBean> facilities) {
        this.facilities=facilities;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, since the adapter keeps no context of its own.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.facility_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called on it and never
        // dereferences it.
        return facilities != null ? facilities.size() : 0;

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            if (facilities.get(position) != null) {
                // Numbering starts at 1, so position 0 shows "1. " followed by the facility name.
                // Null entries are shown as an empty row.
                holder.facilitiesText.setText(position + 1 + ". " + facilities.get(position).getFacilityName());
            } else {
                holder.facilitiesText.setText("");
            }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView facilitiesText;

        public ViewHolder(View itemView) {

            super(itemView);
            facilitiesText = itemView.findViewById(R.id.facilities);
        }


    }
}
