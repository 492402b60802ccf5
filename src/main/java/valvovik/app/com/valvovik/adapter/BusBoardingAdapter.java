/*
 * Lists a bus trip's boarding points as single-choice rows, each with a place, an optional
 * address, a time and a radio button. Two fields keep the single selection. Binding compares each
 * position with selectedPosition so recycled rows show the right check, and a click unchecks the
 * button held in selected before checking its own. A click also stores the boarding id in shared
 * preferences and on the hosting BoardDropPoint, shows that activity's proceed view and calls its
 * next(). The adapter must therefore be created with a BoardDropPoint as its context, or the casts
 * fail.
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

import valvovik.app.com.valvovik.Activity.BoardDropPoint;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BusBoardingAdapter extends RecyclerView.Adapter<BusBoardingAdapter.ViewHolder> {
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.BoardingPointsBean> boardingPoints = new ArrayList<>();
    Context context;
    /**
     * The radio button now checked on screen. It is kept so the next click can uncheck it directly
     * without rebinding every row.
     */
    private RadioButton selected = null;
    /**
     * Position of the chosen boarding point. It stays NO_POSITION until the first click, so no row
     * starts checked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    public BusBoardingAdapter(Context context, List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.BoardingPointsBean> boardingPoints) {
        this.context = context;
        this.boardingPoints = boardingPoints;

    }

    @Override
    public int getItemCount() {
        return (boardingPoints != null) ? boardingPoints.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (boardingPoints.get(position) != null) {

            final BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.BoardingPointsBean boardingPoint = boardingPoints.get(position);

            holder.stopName.setText(Myfunctions.capitalize(boardingPoint.getPlace()));
                // An empty address hides the address line. Both branches set visibility because a
                // recycled row may arrive either hidden or shown.
                if (boardingPoint.getAddress().equals(""))
                {
                    holder.stopAddress.setVisibility(View.GONE);

                }
                else {
                    holder.stopAddress.setText(boardingPoint.getAddress());
                    holder.stopAddress.setVisibility(View.VISIBLE);
                }
            holder.time.setText(boardingPoint.getTime());
            // The check is set on every bind to clear a stale check left on a recycled view. For
            // example, with position 2 chosen, the view reused for row 7 is unchecked.
            holder.radioButton.setChecked(position == selectedPosition);
            if (position == selectedPosition) {
                selected = holder.radioButton;
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is saved in shared preferences under "boarding" and on the activity
                    // before the radio state changes.
                    Myfunctions.setSharedpreference(context,"boarding",boardingPoint.getBoardingId());
                    ((BoardDropPoint)context).boardingId = boardingPoint.getBoardingId();
                    if (selected!=null){
                        selected.setChecked(false);
                    }
                    holder.radioButton.setChecked(true);
                    selected = holder.radioButton;
                    selectedPosition = position;
                    // proceed is reached through BoardDropPoint's static field; next() is called
                    // on the activity only after the id has been stored.
                    BoardDropPoint.proceed.setVisibility(View.VISIBLE);

                    ((BoardDropPoint)context).next();

                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
