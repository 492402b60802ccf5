/*
 * Builds the rows of a navigation drawer menu, each showing an item's name, an optional icon
 * loaded with Picasso and a "new offer" badge. The caller passes the item list and a type string.
 * Only type "1" turns the badge on for a fixed set of item names. RecyclerView calls
 * onCreateViewHolder to inflate the row layout and find its views once, then onBindViewHolder
 * fills them for each position. The adapter keeps the list it was given rather than a copy.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.LeftNavDrawerPojo;

public class LeftDrawerAdapter extends RecyclerView.Adapter<LeftDrawerAdapter.ViewHolder> {
    List<LeftNavDrawerPojo> items = new ArrayList<>();
    Context context;
    /**
     * Compared with "1" on every bind, so it must not be null, or onBindViewHolder throws.
     */
    private String type = "";

    public LeftDrawerAdapter(Context context, List<LeftNavDrawerPojo> items, String type) {
        this.context = context;
        this.type = type;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        final TextView newOfferView;
        LinearLayout layoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txtData);
            iconView = (ImageView) itemView.findViewById(R.id.imgView);
            newOfferView = (TextView) itemView.findViewById(R.id.new_offer);
            layoutView = (LinearLayout) itemView.findViewById(R.id.layout);

        }
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so onBindViewHolder is never reached with it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null entry binds nothing, so the row keeps the text, icon and badge from whatever item
        // the holder showed before.
        if (items.get(position) != null) {
            LeftNavDrawerPojo pojo = items.get(position);

            // Names must match exactly and case-sensitively; "COVID-19\nInsurance" only matches
            // when the name carries that line break. A matching name shows the badge and every
            // other name hides it. A null item name throws here.
            if (type.equals("1")) {
                if(pojo.getItemName().equals("FOREX")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Pan Card")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("AEPS")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("e-STORE")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Insurance Booking")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Railway")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Hotel Booking")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("DTH Heavy Refresh")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("DTH New Connection")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Traffic Fine")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("FASTag")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("COVID-19\nInsurance")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else if(pojo.getItemName().equals("Gas")){
                    holder.newOfferView.setVisibility(View.VISIBLE);
                }
                else {
                    holder.newOfferView.setVisibility(View.GONE);
                }
            }

            holder.nameView.setText(pojo.getItemName());

            // Concatenating with "" turns a null image into the four-character text "null", so
            // only an empty value takes the else branch. INVISIBLE keeps the icon's space so names
            // stay aligned with rows that have icons.
            if ((""+pojo.getItemImage()).length()!= 0) {
                holder.iconView.setVisibility(View.VISIBLE);
                Picasso.with(context).load(pojo.getItemImage()).into(holder.iconView);
            } else
                holder.iconView.setVisibility(View.INVISIBLE);

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so the layout's params are used.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_adapter, parent, false);
        return new ViewHolder(v);
    }
}
