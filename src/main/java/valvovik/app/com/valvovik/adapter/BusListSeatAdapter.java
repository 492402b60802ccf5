/*
 * Turns each seat column of a bus seat map into one horizontal strip of seats. For every bound row
 * it copies the column's entries into SeatColumnsBeanRes.SeatsBean objects, keeping empty slots as
 * nulls, and hands that list to a nested BusListSeatSelectorAdapter. That adapter's
 * GridLayoutManager gets as many spans as there are entries, so all of them fall on a single grid
 * line. The first pass keeps seats with an empty berth type or an "L" in their number; a second,
 * filtered pass over the raw column runs only when the first kept nothing. The berthMarker field
 * is shared across binds, so once set it stays set for later rows.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Utils.SeatColumnsBeanRes;

public class BusListSeatAdapter extends RecyclerView.Adapter<BusListSeatAdapter.ViewHolder> {
    Context context;
    /**
     * Source rows, one per adapter position. The constructor stores the caller's list object
     * itself, and a null list gives zero rows.
     */
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean> seatColumns = new ArrayList<>();
    /**
     * These two are reassigned on every bind and handed to the row being bound, so they only ever
     * hold whichever row was bound last.
     */
    GridLayoutManager layoutManager;
    BusListSeatSelectorAdapter seatSelectorAdapter;
    /**
     * Set to "L" when any kept seat number contains "L", and never cleared by this class, so it
     * carries over into every later bind and every later row.
     */
    String berthMarker = "";
    /**
     * Replaced with fresh lists at the start of every bind. The nested adapter keeps a reference to
     * whichever of these two lists it was given.
     */
    ArrayList<SeatColumnsBeanRes.SeatsBean> seats = new ArrayList<>();
    ArrayList<SeatColumnsBeanRes.SeatsBean> filteredSeats = new ArrayList<>();

    public BusListSeatAdapter(Context context, List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean> seatColumns, String marker) {
        this.context = context;
        this.seatColumns = seatColumns;
    }

    @Override
    public int getItemCount() {
        return seatColumns != null ? seatColumns.size() : 0;
    }

    @Override
    public BusListSeatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_seat_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BusListSeatAdapter.ViewHolder holder, int position) {
        // Fresh lists are needed because the previously bound row's nested adapter still holds and
        // displays the old list; clearing that list in place would empty that row too.
        seats = new ArrayList<>();

        filteredSeats = new ArrayList<>();
         // A null column skips all of the work below, so this row's nested list and adapter are
         // left as they are.
         if (seatColumns.get(position) != null) {
             BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean seatColumns1 = seatColumns.get(position);
             // First pass: a null entry becomes a null placeholder that keeps its slot, an entry
             // with an empty berth type or an "L" in its seat number is copied field by field, and
             // any other entry is dropped. Example: [seater with berth "", null, "U3" with berth
             // "UB"] gives [seater, null], a grid of 2 spans.
             for (int k = 0; k < seatColumns1.getSeats().size(); k++) {
                 if (seatColumns1.getSeats().get(k) != null) {

                     if (seatColumns1.getSeats().get(k).getBerthType().equals("")) {
                         SeatColumnsBeanRes.SeatsBean seatsBean = new SeatColumnsBeanRes.SeatsBean();
                         seatsBean.setSeatNo(seatColumns1.getSeats().get(k).getSeatNo());
                         seatsBean.setSeatTypeId(seatColumns1.getSeats().get(k).getSeatTypeId());
                         seatsBean.setBerthType(seatColumns1.getSeats().get(k).getBerthType());
                         seatsBean.setSeatType(seatColumns1.getSeats().get(k).getSeatType());
                         seatsBean.setFare(seatColumns1.getSeats().get(k).getFare());
                         seatsBean.setServiceTax(seatColumns1.getSeats().get(k).getServiceTax());
                         seatsBean.setConvenienceFee(seatColumns1.getSeats().get(k).getConvenienceFee());
                         seatsBean.setAvailable(seatColumns1.getSeats().get(k).isAvailable());
                         seatsBean.setSeatflag(seatColumns1.getSeats().get(k).isSeatflag());
                         seatsBean.setSelectcheck(seatColumns1.getSeats().get(k).getSelectcheck());

                         seats.add(seatsBean);

                     } else if (seatColumns1.getSeats().get(k).getSeatNo().contains("L")) {
                         SeatColumnsBeanRes.SeatsBean seatsBean = new SeatColumnsBeanRes.SeatsBean();
                         seatsBean.setSeatNo(seatColumns1.getSeats().get(k).getSeatNo());
                         seatsBean.setSeatTypeId(seatColumns1.getSeats().get(k).getSeatTypeId());
                         seatsBean.setBerthType(seatColumns1.getSeats().get(k).getBerthType());
                         seatsBean.setSeatType(seatColumns1.getSeats().get(k).getSeatType());
                         seatsBean.setFare(seatColumns1.getSeats().get(k).getFare());
                         seatsBean.setServiceTax(seatColumns1.getSeats().get(k).getServiceTax());
                         seatsBean.setConvenienceFee(seatColumns1.getSeats().get(k).getConvenienceFee());
                         seatsBean.setAvailable(seatColumns1.getSeats().get(k).isAvailable());
                         seatsBean.setSeatflag(seatColumns1.getSeats().get(k).isSeatflag());
                         seatsBean.setSelectcheck(seatColumns1.getSeats().get(k).getSelectcheck());
                         seats.add(seatsBean);
                         berthMarker = "L";

                     }

                 } else {
                     seats.add(null);
                 }
             }


             // Nulls count toward this size. The fallback therefore runs only when every entry in
             // the column was non-null and dropped, or when the column had no entries.
             if (seats.size() > 0) {
                 // The span count equals the entry count, so a vertical grid places every entry on
                 // one line.
                 layoutManager = new GridLayoutManager(context, seats.size(), LinearLayoutManager.VERTICAL, false);
                 // The selector adapter reverses the list it is given in place, so the seats field
                 // also ends up in reverse column order.
                 seatSelectorAdapter = new BusListSeatSelectorAdapter(context, seats, berthMarker, seats.size());
                 holder.recyclerView.setLayoutManager(layoutManager);
            } else {
                 // The fallback pass copies every entry of the column, whatever its berth type,
                 // and the loop below then filters the copies.
                 for (int k = 0; k < seatColumns1.getSeats().size(); k++) {
                     if (seatColumns1.getSeats().get(k) != null) {
                         SeatColumnsBeanRes.SeatsBean seatsBean = new SeatColumnsBeanRes.SeatsBean();
                         seatsBean.setSeatNo(seatColumns1.getSeats().get(k).getSeatNo());
                         seatsBean.setSeatTypeId(seatColumns1.getSeats().get(k).getSeatTypeId());
                         seatsBean.setBerthType(seatColumns1.getSeats().get(k).getBerthType());
                         seatsBean.setSeatType(seatColumns1.getSeats().get(k).getSeatType());
                         seatsBean.setFare(seatColumns1.getSeats().get(k).getFare());
                         seatsBean.setServiceTax(seatColumns1.getSeats().get(k).getServiceTax());
                         seatsBean.setConvenienceFee(seatColumns1.getSeats().get(k).getConvenienceFee());
                         seatsBean.setAvailable(seatColumns1.getSeats().get(k).isAvailable());
                         seatsBean.setSeatflag(seatColumns1.getSeats().get(k).isSeatflag());
                         seatsBean.setSelectcheck(seatColumns1.getSeats().get(k).getSelectcheck());
                         filteredSeats.add(seatsBean);
                     } else {
                         filteredSeats.add(null);
                     }

                 }
                 Log.e("before size", String.valueOf(filteredSeats.size()));
                 // Drop leading empty slots and upper-berth seats
                 for (int i = 0; i < filteredSeats.size(); i++) {
                     if (filteredSeats.get(0) == null) {
                         filteredSeats.remove(0);
                         i--;
                     } else {
                         if (filteredSeats.get(i) != null) {
                             if (filteredSeats.get(i).getSeatNo().contains("U")) {
                                 filteredSeats.remove(i);
                                 i--;
                             }
                         }
                     }


                 }
                 // If everything was filtered out, no adapter is built here. The setAdapter call
                 // below then clears the row's adapter.
                 if(!filteredSeats.isEmpty()) {
                     layoutManager = new GridLayoutManager(context, filteredSeats.size(), LinearLayoutManager.VERTICAL, false);
                     holder.recyclerView.setLayoutManager(layoutManager);
                     seatSelectorAdapter = new BusListSeatSelectorAdapter(context, filteredSeats, berthMarker, filteredSeats.size());
                 } else {
                     seatSelectorAdapter = null;
                 }
             }
             // Both branches end here, so the row always gets a newly built adapter or null,
             // replacing whatever the recycled view showed before.
             holder.recyclerView.setAdapter(seatSelectorAdapter);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_views);
        }
    }

}
