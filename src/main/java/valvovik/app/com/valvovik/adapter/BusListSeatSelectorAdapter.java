/*
 * Draws one strip of seat icons and lets the user pick seats from it. The constructor reverses the
 * given list in place. Each bind then picks an icon from the seat number, the booked-seat list
 * held statically in AvailableSeatsInBus, the shared selection in Constants and the availability
 * flag, and disables booked or unavailable seats. A tap toggles the seat in
 * Constants.selectedseats, Constants.selected_seats_arr and Constants.fare_amt, and rewrites the
 * fare text, seat list text and bottom bar exposed by AvailableSeatsInBus. Because all of that
 * state is static, every strip built by BusListSeatAdapter shares one selection, one running fare
 * and one six-seat cap.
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

import java.util.ArrayList;
import java.util.Collections;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.SeatColumnsBeanRes;

public class BusListSeatSelectorAdapter extends RecyclerView.Adapter<BusListSeatSelectorAdapter.ViewHolder> {

    Context context;
 ArrayList<SeatColumnsBeanRes.SeatsBean> seats;
    private int lastSelectedPosition = 0;
    private String birth = "";

    BusListSeatSelectorAdapter(Context context,
                               ArrayList<SeatColumnsBeanRes.SeatsBean> seats, String berthMarker,
                               int spanCount) {
        this.context = context;
        this.seats = seats;
        // The reversal flips the display order within the strip, and the caller sees it too
        // because this is the same list object. A column read as [A, null, B] is shown as [B,
        // null, A].
        Collections.reverse(seats);
    }

    @Override
    public int getItemCount() {
        return seats != null ? seats.size() : 0;
    }

    @Override
    public BusListSeatSelectorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_seat_selector_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BusListSeatSelectorAdapter.ViewHolder holder, int position) {
        if (seats.get(position) != null) {
            final SeatColumnsBeanRes.SeatsBean seat = seats.get(position);
            if (seat != null) {
                // Visibility and enabled state are reset first because a recycled holder may come
                // from a seat that was hidden or disabled.
                holder.seatImage.setVisibility(View.VISIBLE);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setEnabled(true);
                // Selection is read from the shared Constants.selectedseats on every bind. A seat
                // picked earlier therefore shows as selected again after its view is recycled or
                // its strip is rebuilt.
                holder.itemView.setSelected(Constants.selectedseats.contains(seat));
                // Icon assignments below overwrite one another, and the last one wins: base icon,
                // then booked, then sleeper, then selected, then unavailable.
                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.busseat));

                // Matching is by seat number against every booked entry. A match gets the ladies
                // icon when its gender is "L" and the general booked icon otherwise, and is
                // disabled. A disabled view does not respond to taps, which keeps booked seats
                // from being toggled, since the listener itself checks only isAvailable.
                for(int j =0;j<AvailableSeatsInBus.BookedseatsBeans.size();j++) {
                    if (AvailableSeatsInBus.BookedseatsBeans.get(j).getSeatNo().equals(seat.getSeatNo())) {
                        if (AvailableSeatsInBus.BookedseatsBeans.get(j).getGender().equals("L")||AvailableSeatsInBus.BookedseatsBeans.get(j).getGender().equals("L")){
                            holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ladiesbookedseater));
                            holder.itemView.setEnabled(false);

                        }

                        else {
                            holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.booked));
                            holder.itemView.setEnabled(false);

                        }
                    }
                }

                // The booked check is repeated for sleepers because the sleeper icon set here has
                // just overwritten any booked icon chosen above.
                if (seat.getSeatNo().contains("L")) {
                    holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bussleeper));
                    for(int j =0;j<AvailableSeatsInBus.BookedseatsBeans.size();j++) {
                        if (AvailableSeatsInBus.BookedseatsBeans.get(j).getSeatNo().equals(seat.getSeatNo())) {
                            if (AvailableSeatsInBus.BookedseatsBeans.get(j).getGender().equals("L")||AvailableSeatsInBus.BookedseatsBeans.get(j).getGender().equals("L")){
                                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.sleeperladiesbooked));
                                holder.itemView.setEnabled(false);

                            }

                            else {
                                holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bookedsleeper));
                                holder.itemView.setEnabled(false);

                            }
                        }
                    }

                    holder.seatImage.setVisibility(View.VISIBLE);

                }
                if (holder.itemView.isSelected()) {
                    holder.seatImage.setImageDrawable(context.getResources().getDrawable(seat.getSeatNo().contains("L") ? R.drawable.selectsleeperseat : R.drawable.selectedseat));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SuppressLint("ResourceAsColor")
                    public void onClick(View v) {
                        // The new selected state is applied first, and the branches below read it
                        // back to decide between adding and removing the seat.
                        if (seat.isAvailable()) {
                            holder.itemView.setSelected(!holder.itemView.isSelected());

                           if (holder.itemView.isSelected()) {

                               // The cap counts selections made before this one, so sizes 0 to 5
                               // accept and the sixth seat is the last one allowed. A seventh tap
                               // reverts the selected state and shows an alert instead.
                               if (Constants.selectedseats.size() < 6) {
                                   // The steps run in order. If one fails, for example on a fare
                                   // that Float.parseFloat cannot read, the exception is only
                                   // logged and the earlier steps stay applied. Example: a
                                   // fare_amt of 450.0 plus a fare of "300" gives 750.0, shown as
                                   // "₹ 750.0".
                                   try {
                                       Constants.selected_seats_arr.add(seat.getSeatNo());
                                       Constants.fare_amt = Constants.fare_amt + Float.parseFloat(seat.getFare());
                                       AvailableSeatsInBus.fare.setText("₹ " + String.valueOf(Constants.fare_amt));
                                       // The list's toString with its brackets stripped gives text
                                       // such as "Seats : 12, L4".
                                       AvailableSeatsInBus.selected_seats.setText("Seats : " + Constants.selected_seats_arr.toString().replace("[", "").replace("]", ""));
                                       Constants.selectedseats.add(seat);
                                       if (seat.getSeatNo().contains("L")) {
                                           holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.selectsleeperseat));
                                       } else {
                                           holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.selectedseat));
                                       }
                                   } catch (Exception e) {
                                       Log.e("check", e.toString());
                                   }

                               } else {
                                   holder.itemView.setSelected(false);
                                   Myfunctions.alert(context, "Bus Seat", "Maximum six seats only Allowed");

                               }

                            } else {
                                // Deselecting undoes the select steps: the fare is subtracted, the
                                // seat leaves both shared lists, and the unselected icon comes
                                // back.
                                Constants.fare_amt = Constants.fare_amt-Float.parseFloat(seat.getFare());
                                AvailableSeatsInBus.fare.setText("₹ "+String.valueOf(Constants.fare_amt));
                                // Seats are equal by number, so this takes out the entry added
                                // on select, also when the row was bound again since.
                                Constants.selectedseats.remove(seat);
                                Constants.selected_seats_arr.remove(seat.getSeatNo());

                                if (seat.getSeatNo().contains("L")) {
                                    holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bussleeper));
                                } else {
                                    holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.busseat));
                                }
                                AvailableSeatsInBus.selected_seats.setText("Seats : " + Constants.selected_seats_arr.toString().replace("[", "").replace("]", ""));
                            }
                            // The bar appears when the first seat is picked and hides when the
                            // last one is dropped. For counts above one, its visibility is left as
                            // it is.
                            if (Constants.selectedseats.size()==1){
                                AvailableSeatsInBus.bottom.setVisibility(View.VISIBLE);
                            }
                            if (Constants.selectedseats.size()==0){
                                AvailableSeatsInBus.bottom.setVisibility(View.GONE);
                            }
                            lastSelectedPosition = holder.getAdapterPosition();
                        }
                    }
                });

                if (!seat.isAvailable()) {
                    // An empty berth type gets the seater booked icon, and any other berth type
                    // gets the sleeper one.
                    if (seat.getBerthType().equals("")) {
                        holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.booked));
                        holder.itemView.setEnabled(false);
                    } else {
                        holder.seatImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bookedsleeper));
                        holder.itemView.setEnabled(false);
                    }
                }

                // This check runs after all the others, so a seat with "U" in its number is hidden
                // whatever its booked, selected or available state.
                if (seat.getSeatNo().contains("U")) {
                    holder.itemView.setVisibility(View.GONE);
                }

            } else {
                holder.seatImage.setVisibility(View.GONE);
            }
        } else {
            // For an empty slot, both the icon and the whole cell are hidden.
            holder.seatImage.setVisibility(View.GONE);
            holder.itemView.setVisibility(View.GONE);

        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView seatImage,selectedSeatImage;

        public ViewHolder(View itemView) {
            super(itemView);

            seatImage = (ImageView) itemView.findViewById(R.id.img_seat);
            selectedSeatImage = (ImageView) itemView.findViewById(R.id.img_seat_selected);
        }
    }
}
