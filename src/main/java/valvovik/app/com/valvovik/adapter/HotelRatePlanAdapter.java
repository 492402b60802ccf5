/*
 * Lists one hotel's rate plans as rows, each showing room type, charges, promotion, tax,
 * inclusions and a whole-rupee total. The constructor receives the rows together with the provider
 * id, check-in, check-out and search id, and every row passes these on unchanged. Tapping a row or
 * its checkbox launches HotelBookingConfirmation with the row's hotel, rate-plan and room-type
 * ids, those shared values, and a total recomputed at tap time.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.HotelBookingConfirmation;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HotelListResponseObject;

public class HotelRatePlanAdapter extends RecyclerView.Adapter<HotelRatePlanAdapter.ViewHolder> {
    Context context;
    List<HotelListResponseObject.HotelDetailsBean.RowBean> rowList = new ArrayList<>();
    /**
     * Per-hotel values supplied by the list adapter and forwarded as extras on every booking
     * launch.
     */
    String providerId,checkIn,checkOut,searchId;


    public HotelRatePlanAdapter(Context context, List<HotelListResponseObject.HotelDetailsBean.RowBean> rowList,String providerId,String checkIn,String checkOut,String searchId) {
        this.context = context;
        this.rowList = rowList;
        this.providerId = providerId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.searchId = searchId;
    }

    @Override
    public int getItemCount() {
        // A null row list counts as zero items.
        if (rowList != null) {
            return rowList.size();
        } else {
            return 0;
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry is skipped, leaving the recycled row as it was last bound.
        if (rowList.get(position) != null) {
            final HotelListResponseObject.HotelDetailsBean.RowBean row = rowList.get(position);
            holder.roomType.setText(row.getHotelRoomTypeDesc());
            holder.charge.setText(" ₹" + row.getRoomCharges());
            holder.promotion.setText(row.getPromotionTotal());
            holder.tax.setText(" ₹" + row.getTax());
            holder.inclusion.setText(row.getInclusion());
            // Each part defaults to 0 when it is null or empty. Any other text must parse as a
            // double, or the bind throws.
            Double tax = 0.0;
            Double roomCharges = 0.0;
            Double promotionTotal = 0.0;
            if (row.getTax() != null && !row.getTax().equals("")) {
                tax = Double.parseDouble(row.getTax());
            }
            if (row.getRoomCharges() != null && !row.getRoomCharges().equals("")) {
                roomCharges = Double.parseDouble(row.getRoomCharges());
            }
            if (row.getPromotionTotal() != null && !row.getPromotionTotal().equals("")) {
                promotionTotal = Double.parseDouble(row.getPromotionTotal());
            }
            // The promotion total is added as it is. Example: tax "180.5", charges "1500" and
            // promotion "" give 1680.5, shown as "INR 1680" because intValue drops the fraction.
            Double totalAmount =tax + roomCharges + promotionTotal;
            holder.total.setText("INR " + String.valueOf(totalAmount.intValue()));

            // The row and its checkbox launch the same screen. The sum is worked out again from
            // the row at tap time rather than taken from the bound text.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Double tax = 0.0;
                    Double roomCharges = 0.0;
                    Double promotionTotal = 0.0;
                    if (row.getTax() != null && !row.getTax().equals("")) {
                        tax = Double.parseDouble(row.getTax());
                    }
                    if (row.getRoomCharges() != null && !row.getRoomCharges().equals("")) {
                        roomCharges = Double.parseDouble(row.getRoomCharges());
                    }
                    if (row.getPromotionTotal() != null && !row.getPromotionTotal().equals("")) {
                        promotionTotal = Double.parseDouble(row.getPromotionTotal());
                    }
                    // The box is ticked for the launch and cleared right after in the same
                    // handler, so the row ends up unticked.
                    holder.selectBook.setChecked(true);
                    // The amount extra carries the full double as text, e.g. "1680.5", unlike the
                    // truncated figure shown on the row.
                    context.startActivity(new Intent(context, HotelBookingConfirmation.class)
                            .putExtra("HotelID",row.getHotelID())
                    .putExtra("Providerid",providerId)
                    .putExtra("CheckIn",checkIn)
                    .putExtra("CheckOut",checkOut)
                    .putExtra("RateplanId",row.getRateplanId())
                    .putExtra("RoomTypeID",row.getRoomTypeID())
                    .putExtra("Searchid",searchId)
                    .putExtra("amount",String.valueOf(tax+roomCharges+promotionTotal)));

                    holder.selectBook.setChecked(false);
                }
            });

            // The same launch as the row tap, so a tap on the box itself also opens the booking
            // screen.
            holder.selectBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Double tax = 0.0;
                    Double roomCharges = 0.0;
                    Double promotionTotal = 0.0;
                    if (row.getTax() != null && !row.getTax().equals("")) {
                        tax = Double.parseDouble(row.getTax());
                    }
                    if (row.getRoomCharges() != null && !row.getRoomCharges().equals("")) {
                        roomCharges = Double.parseDouble(row.getRoomCharges());
                    }
                    if (row.getPromotionTotal() != null && !row.getPromotionTotal().equals("")) {
                        promotionTotal = Double.parseDouble(row.getPromotionTotal());
                    }
                    holder.selectBook.setChecked(true);
                    context.startActivity(new Intent(context, HotelBookingConfirmation.class)
                            .putExtra("HotelID",row.getHotelID())
                            .putExtra("Providerid",providerId)
                            .putExtra("CheckIn",checkIn)
                            .putExtra("CheckOut",checkOut)
                            .putExtra("RateplanId",row.getRateplanId())
                            .putExtra("RoomTypeID",row.getRoomTypeID())
                            .putExtra("Searchid",searchId)
                            .putExtra("amount",String.valueOf(tax+roomCharges+promotionTotal)));

                    holder.selectBook.setChecked(false);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_rate_plan_detail_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Holds the rate-plan row's views, found once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView roomType,charge,promotion,tax,inclusion,total;
        CheckBox selectBook;

        public ViewHolder(View itemView) {
            super(itemView);
            roomType = (TextView) itemView.findViewById(R.id.room_type);
            charge = (TextView) itemView.findViewById(R.id.charge);
            promotion = (TextView) itemView.findViewById(R.id.promotion);
            tax = (TextView) itemView.findViewById(R.id.tax);
            inclusion = (TextView) itemView.findViewById(R.id.inclusion);
            total = (TextView) itemView.findViewById(R.id.total);
            selectBook = (CheckBox) itemView.findViewById(R.id.select_book);
        }
    }

}
