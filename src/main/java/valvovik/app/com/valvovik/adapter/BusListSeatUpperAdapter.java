/*
 * Shows one row per seat column of a bus seat map, and each row holds a nested RecyclerView of
 * that column's upper-deck seats. For every bound column it copies the column's seats and drops
 * those whose number contains "L". It gathers those containing "U" into a fresh list and hands
 * that list to a BusListSeatUpperSelectorAdapter. That adapter is laid out as a vertical grid
 * whose span count equals the number of seats, so the column's seats sit side by side in one row.
 * The deckType field is shared across binds: once any column has a "U" seat it stays "U" for every
 * later column.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;

public class BusListSeatUpperAdapter extends RecyclerView.Adapter<BusListSeatUpperAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this default empty list with the caller's list, which is kept by
     * reference.
     */
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean> seatColumns = new ArrayList<>();
    /**
     * This is a scratch list. It is replaced and refilled on every bind.
     */
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean.SeatsBean> upperSeats = new ArrayList<>();
    /**
     * Rebuilt on every bind, so these fields only hold the grid and adapter of the most recently
     * bound row.
     */
    GridLayoutManager layoutManager;
    String deckType="";
    BusListSeatUpperSelectorAdapter selectorAdapter;
    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView seatRecycler;
        public ViewHolder(View view){
            super(view);
            seatRecycler = view.findViewById(R.id.recycler_views);
        }
    }

    public BusListSeatUpperAdapter(Context context, List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean> seatColumns, String deckType){
        this.context = context;
        this.seatColumns = seatColumns;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return seatColumns!=null?seatColumns.size():0;
    }

    @Override
    public BusListSeatUpperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_seat_adapter, parent, false);
        BusListSeatUpperAdapter.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null column binds nothing, so a recycled holder keeps whatever grid it showed last.
        if(seatColumns.get(position)!=null){
            upperSeats = new ArrayList<>();
            final BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean seatbean=seatColumns.get(position);
            Log.e("nooo sizz", String.valueOf(seatbean.getSeats().size()));
            // drop lower-deck seats, then collect the upper-deck ones
            // Removing from a copy leaves the response data, which the lower deck also shows, whole.
            List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean.SeatsBean> seats = new ArrayList<>(seatbean.getSeats());
            // remove(i--) steps back so the element that shifts into slot i is checked too; for
            // ["1L","2L","3U"], i=0 removes "1L", i goes to -1 then 0, "2L" now at 0 is removed,
            // leaving ["3U"].
            for (int i=0;i<seats.size();i++){
                if(seats.get(i)!=null) {
                    if (seats.get(i).getSeatNo().contains("L")) {
                        seats.remove(i--);
                    }
                }
            }
            // After the first pass no seat contains "L"; seats with neither letter stay in seats
            // but are not added to upperSeats.
            for (int i=0;i<seats.size();i++){
                if(seats.get(i)!=null) {
                    if (seats.get(i).getSeatNo().contains("U")) {
                        Log.e("setttt nooo",seats.get(i).getSeatNo());
                        upperSeats.add(seats.get(i));
                        deckType="U";
                    }
                }
            }

            if(upperSeats.size()>0) {
                // Span count equals the number of upper seats, e.g. two "U" seats give two spans,
                // so each seat takes one cell of a single row.
                layoutManager = new GridLayoutManager(context, upperSeats.size(), GridLayoutManager.VERTICAL, false);
                selectorAdapter = new BusListSeatUpperSelectorAdapter(context, upperSeats, deckType);
                holder.seatRecycler.setLayoutManager(layoutManager);
            }else {
                // When no seat contains "U", all remaining seats of the column are shown. An empty
                // column still gets a span count of 1, since GridLayoutManager rejects 0.
                layoutManager = new GridLayoutManager(context, Math.max(1, seats.size()), GridLayoutManager.VERTICAL, false);
                holder.seatRecycler.setLayoutManager(layoutManager);
                selectorAdapter = new BusListSeatUpperSelectorAdapter(context, seats, deckType);
            }
            // The layout manager is set before the adapter on both branches, so the grid is ready
            // when the adapter attaches.
            holder.seatRecycler.setAdapter(selectorAdapter);
        }
    }
}
