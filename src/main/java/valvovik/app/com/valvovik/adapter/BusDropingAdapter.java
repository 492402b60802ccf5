/*
 * Lists a bus trip's dropping points as single-choice rows showing a place, an optional address
 * and a time, using the boarding row layout. selectedPosition tracks the chosen point, and each
 * bind compares against it to set the radio button. selected holds the checked button, which a
 * click unchecks before checking its own. A click saves the dropping id in shared preferences
 * under "dropping"; unlike the boarding list, it does not call into the hosting activity.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BusDropingAdapter extends RecyclerView.Adapter<BusDropingAdapter.ViewHolder> {
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.DroppingPointsBean> droppingPoints = new ArrayList<>();
    Context context;
    /**
     * The radio button now checked on screen, so a click can uncheck it without rebinding the
     * other rows.
     */
    private RadioButton selected = null;
    /**
     * Stays NO_POSITION until a row is clicked, so every row starts unchecked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    public BusDropingAdapter(Context context, List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.DroppingPointsBean> droppingPoints) {
        this.context = context;
        this.droppingPoints = droppingPoints;

    }

    @Override
    public int getItemCount() {
        return (droppingPoints != null) ? droppingPoints.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The check is set before the null test, so even a row whose entry is null has a stale
        // check from a recycled view cleared.
        holder.radioButton.setChecked(position == selectedPosition);
        if (position == selectedPosition) {
            selected = holder.radioButton;
        }
        if (droppingPoints.get(position) != null) {

            final BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.DroppingPointsBean droppingPoint = droppingPoints.get(position);

            holder.stopName.setText(Myfunctions.capitalize(droppingPoint.getPlace()));
            // An empty address string hides the address line. Both branches set visibility because
            // the view may come from a row in the other state.
            if (droppingPoint.getAddress().equals(""))
            {
                holder.stopAddress.setVisibility(View.GONE);

            }
            else {
                holder.stopAddress.setText(droppingPoint.getAddress());
                holder.stopAddress.setVisibility(View.VISIBLE);
            }
            holder.time.setText(droppingPoint.getTime());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared preference is the only record of the choice outside this adapter.
                    Myfunctions.setSharedpreference(context,"dropping",droppingPoint.getDroppingId());
                    if (selected!=null){
                        selected.setChecked(false);
                    }
                    holder.radioButton.setChecked(true);
                    selected = holder.radioButton;
                    // selectedPosition is updated so that rows bound later, after scrolling, show
                    // the check on the right point.
                    selectedPosition = position;

                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the boarding list, so the ViewHolder looks up the same view
        // ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_boarding_adapter, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;
        TextView stopName;
        TextView stopAddress;

        TextView time;


        public ViewHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.select);
            stopName = (TextView) itemView.findViewById(R.id.stop_name);
            stopAddress = (TextView) itemView.findViewById(R.id.stop_address);
            time = (TextView) itemView.findViewById(R.id.time);

        }
    }
}
