/*
 * Draws each seat of one column as an icon and turns taps into selections kept in static shared
 * state. Binding restores the selected look from Constants.selected_seats_arr and picks an icon
 * from availability. For unavailable seats it uses the matching entry in
 * AvailableSeatsInBus.BookedseatsBeans. A tap toggles selection and updates the seat number in
 * Constants.selected_seats_arr, a copied bean in Constants.selectedseats and the fare in
 * Constants.fare_amt. It then writes the total and seat list straight into static views of
 * AvailableSeatsInBus, whose bottom view shows at one chosen seat and hides at none. Those static
 * lists and views must exist before any bind or tap.
 */
package valvovik.app.com.valvovik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.SeatColumnsBeanRes;

public class BusListSeatUpperSelectorAdapter extends RecyclerView.Adapter<BusListSeatUpperSelectorAdapter.ViewHolder> {
    Context context;
    List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean.SeatsBean> seats;
    /**
     * When "U", seats whose number lacks "U" are hidden during bind.
     */
    String deckType="";
    /**
     * Holds the adapter position of the last tapped seat.
     */
    int selectedPosition;
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView seatImage;
        ImageView selectedSeatImage;
        public ViewHolder(View view){
            super(view);
            seatImage = view.findViewById(R.id.img_seat);
            selectedSeatImage = view.findViewById(R.id.img_seat_selected);
        }
    }
    public BusListSeatUpperSelectorAdapter(Context context, List<BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean.SeatsBean> seats, String deckType){
        this.context = context;
        this.seats=seats;
        this.deckType=deckType;
    }
    @Override
    public int getItemCount() {
        return seats!=null?seats.size():0;
    }

    @Override
    public BusListSeatUpperSelectorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_seat_selector_adapter, parent, false);
        BusListSeatUpperSelectorAdapter.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null seat only hides its icon (see the else branch) and gets no click listener.
        if(seats.get(position)!=null) {
            // Reset to the plain icon first because holders are recycled and may carry a booked or
            // selected icon from another seat.
            holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bussleeper));
            final BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean.SeatColumnsBean.SeatsBean seat=seats.get(position);
            // Re-enabled on every bind since booked seats disable the item below; without this a
            // recycled holder could stay disabled for an available seat.
            holder.itemView.setEnabled(true);
            // Selection is derived from seat-number membership in the shared list, so it survives
            // scrolling and rebinding.
            holder.itemView.setSelected(Constants.selected_seats_arr.contains(seat.getSeatNo()));
            if(deckType.equals("U") && !seat.getSeatNo().contains("U")){
                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bussleeper));
                holder.seatImage.setVisibility(View.GONE);
            }

            // Only numbers containing "U" are shown; any other seat is hidden in the else branch
            // whatever deckType is.
            if (seat.getSeatNo().contains("U")) {

                // Available seats keep the plain sleeper icon, or the selected one while chosen.
                // Unavailable ones are matched against the booking list by exact seat number to
                // choose the icon.
                if(seat.isAvailable()){
                    holder.seatImage.setImageDrawable(context.getResources().getDrawable(holder.itemView.isSelected() ? R.drawable.selectsleeperseat : R.drawable.bussleeper));
                }else {

                    // Scans every booked entry; if none matches, the plain icon set above stays
                    // and the item stays enabled. E.g. unavailable "5U" with a booked entry "5U"
                    // of gender "L" gets sleeperladiesbooked and is disabled.
                    for (int i=0;i<AvailableSeatsInBus.BookedseatsBeans.size();i++){
                        Log.e("seat gen",AvailableSeatsInBus.BookedseatsBeans.get(i).getGender());
                        Log.e("seat",AvailableSeatsInBus.BookedseatsBeans.get(i).getSeatNo());
                        Log.e("seat prm",seat.getSeatNo());
                        if(AvailableSeatsInBus.BookedseatsBeans.get(i).getSeatNo().equals(seat.getSeatNo())){
                            if(AvailableSeatsInBus.BookedseatsBeans.get(i).getGender().equals("L")||AvailableSeatsInBus.BookedseatsBeans.get(i).getGender().equals("L")){
                                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.sleeperladiesbooked));
                                // A disabled view does not deliver clicks, so a booked seat cannot
                                // be selected.
                                holder.itemView.setEnabled(false);
                            }else {
                                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bookedsleeper));
                                holder.itemView.setEnabled(false);
                            }
                        }
                    }
                }
                holder.seatImage.setVisibility(View.VISIBLE);

            } else {
                holder.seatImage.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {
                    // The toggle happens first; both branches below read the new state.
                    holder.itemView.setSelected(!holder.itemView.isSelected());

                    if(holder.itemView.isSelected()){
                        // The size is checked before adding, so sizes 0 to 5 allow one more seat
                        // and six is the most; a seventh tap takes the else branch.
                        if(Constants.selectedseats.size()<6) {

                            Constants.selected_seats_arr.add(seat.getSeatNo());
                            // The fare string is parsed as a float, e.g. "450.5" raises fare_amt
                            // by 450.5.
                            Float price=Float.parseFloat(seat.getFare());
                            Constants.fare_amt = Constants.fare_amt + price;
                            AvailableSeatsInBus.fare.setText("\u20B9 "+String.valueOf(Constants.fare_amt));
                            // List.toString gives "[1U, 2U]"; stripping the brackets shows "Seats
                            // : 1U, 2U".
                            AvailableSeatsInBus.selected_seats.setText("Seats : "+Constants.selected_seats_arr.toString()
                                    .replace("[", "")
                                    .replace("]", ""));

                            // Copies the seat into SeatColumnsBeanRes.SeatsBean, the type
                            // Constants.selectedseats holds.
                            SeatColumnsBeanRes.SeatsBean seatsBean=new SeatColumnsBeanRes.SeatsBean();
                            seatsBean.setSeatNo(seat.getSeatNo());
                            seatsBean.setSeatTypeId(seat.getSeatTypeId());
                            seatsBean.setBerthType(seat.getBerthType());
                            seatsBean.setSeatType(seat.getSeatType());
                            seatsBean.setFare(seat.getFare());
                            seatsBean.setServiceTax(seat.getServiceTax());
                            seatsBean.setConvenienceFee(seat.getConvenienceFee());
                            seatsBean.setAvailable(seat.isAvailable());
                            seatsBean.setSeatflag(seat.isSeatflag());
                            seatsBean.setSelectcheck(seat.getSelectcheck());
                            Constants.selectedseats.add(seatsBean);
                            holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.selectsleeperseat));
                        } else {
                            // Undoes the toggle so the seat does not look selected; no shared
                            // state was changed on this path.
                            holder.itemView.setSelected(false);
                            Myfunctions.alert(context,"Bus Seat","Maximum six seats only Allowed");
                        }
                    }else {
                        // Subtracts the same parsed fare that selection added, so the running
                        // total returns to its earlier value.
                        Float price=Float.parseFloat(seat.getFare());
                        Constants.fare_amt = Constants.fare_amt-price;
                        AvailableSeatsInBus.fare.setText("\u20B9 "+String.valueOf(Constants.fare_amt));

                        SeatColumnsBeanRes.SeatsBean seatsBean=new SeatColumnsBeanRes.SeatsBean();
                        seatsBean.setSeatNo(seat.getSeatNo());
                        seatsBean.setSeatTypeId(seat.getSeatTypeId());
                        seatsBean.setBerthType(seat.getBerthType());
                        seatsBean.setSeatType(seat.getSeatType());
                        seatsBean.setFare(seat.getFare());
                        seatsBean.setServiceTax(seat.getServiceTax());
                        seatsBean.setConvenienceFee(seat.getConvenienceFee());
                        seatsBean.setAvailable(seat.isAvailable());
                        seatsBean.setSeatflag(seat.isSeatflag());
                        seatsBean.setSelectcheck(seat.getSelectcheck());
                        // List.remove(Object) removes the first element equal to this newly built
                        // copy, as judged by SeatColumnsBeanRes.SeatsBean.equals.
                        Constants.selectedseats.remove(seatsBean);

                        Constants.selected_seats_arr.remove(seat.getSeatNo());
                        holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bussleeper));
                        AvailableSeatsInBus.selected_seats.setText("Seats : "+Constants.selected_seats_arr.toString()
                                .replace("[", "")
                                .replace("]", ""));
                    }

                    // Shown when the count reaches one and hidden at zero; other counts leave the
                    // bottom view as it is.
                    if(Constants.selectedseats.size()==1){
                        AvailableSeatsInBus.bottom.setVisibility(View.VISIBLE);
                    }

                    if(Constants.selectedseats.size()==0){
                        AvailableSeatsInBus.bottom.setVisibility(View.GONE);
                    }
                    selectedPosition = holder.getAdapterPosition();
                }
            });
        }else {
            holder.seatImage.setVisibility(View.GONE);
        }
    }
}
