/*
 * Shows the buses available for a trip and lets the list be narrowed by transport name and bus
 * type. allBuses holds the full result and buses holds the rows now shown; both start as the list
 * given to the constructor. The Filter from getFilter builds the narrowed list from allBuses on a
 * worker thread, and publishResults swaps it into buses and refreshes the rows. Each filter
 * therefore starts again from the full list. Tapping a bus saves its ids and the travel date to
 * shared preferences and opens AvailableSeatsInBus with the same values as extras.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AvailableBusListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BusListAdapter extends RecyclerView.Adapter<BusListAdapter.ViewHolder> implements Filterable {
    List<AvailableBusListResponse.BuslistBean> buses = new ArrayList<>();
    /**
     * The unfiltered list. Filtering never writes to it, so clearing the filter brings back every
     * bus.
     */
    List<AvailableBusListResponse.BuslistBean> allBuses = new ArrayList<>();
    Context context;
    ValueFilter valueFilter;
    /**
     * Passed on unchanged to the seat screen; the travel date is also saved to shared preferences.
     */
    String userTrackId,travelDate;
    public BusListAdapter(Context context, List<AvailableBusListResponse.BuslistBean> buses,String userTrackId,String travelDate) {
        this.context = context;
        this.buses = buses;
        // Both fields point to the same list object until the first filter result replaces buses.
        allBuses = buses;
        this.userTrackId = userTrackId;
        this.travelDate = travelDate;

    }

    @Override
    public Filter getFilter() {
        // One filter is created on first use and reused for later calls.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }
    @Override
    public int getItemCount() {
        return (buses != null) ? buses.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (buses.get(position) != null) {

            final AvailableBusListResponse.BuslistBean bus = buses.get(position);

            String s = bus.getTransportName();
            // Only the first character is uppercased. The name must be non-empty because charAt(0)
            // is read.
            String capitalizedString  = Character.toUpperCase(s.charAt(0)) + s.substring(1);
            holder.transportName.setText(capitalizedString);


            holder.departureTime.setText(bus.getDepartureTime());
            holder.busName.setText(bus.getBusName());
            holder.arrivalTime.setText(bus.getArrivalTime());
            // For example, a count of 12 shows "12 Seats".
            holder.availableSeats.setText(bus.getAvailableSeatCount()+" Seats");
            // Only the first fare entry is shown, so the fares list must hold at least one item.
            holder.fare.setText("INR "+bus.getFares().get(0).getFare());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are converted to strings and saved before the seat screen starts.
                    Myfunctions.setSharedpreference(context,"TransportId",String.valueOf(bus.getTransportId()));
                    Myfunctions.setSharedpreference(context,"ScheduleId",String.valueOf(bus.getScheduleId()));
                    Myfunctions.setSharedpreference(context,"StationId",String.valueOf(bus.getStationId()));
                    Myfunctions.setSharedpreference(context,"traveldate",String.valueOf( travelDate));


                    // ScheduleId and StationId are passed in their own type, and transportid as a
                    // string. bus_name and transport_name both carry the transport name.
                    context.startActivity(new Intent(context, AvailableSeatsInBus.class)
                            .putExtra("usertrackid",userTrackId)
                            .putExtra("ScheduleId",bus.getScheduleId())
                            .putExtra("StationId",bus.getStationId())
                            .putExtra("transportid",String.valueOf(bus.getTransportId()))
                            .putExtra("traveldate",travelDate)
                            .putExtra("bus_name",bus.getTransportName()).putExtra("transport_name",bus.getTransportName()));
                }
            });
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_list_adapter, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView transportName;
        TextView departureTime;
        TextView busName;
        TextView arrivalTime;
        TextView availableSeats;
        TextView fare;

        public ViewHolder(View itemView) {
            super(itemView);

            transportName = (TextView) itemView.findViewById(R.id.bus_name);
            departureTime = (TextView) itemView.findViewById(R.id.pickup_time);
            busName = (TextView) itemView.findViewById(R.id.couch);
            arrivalTime = (TextView) itemView.findViewById(R.id.drop_time);
            availableSeats = (TextView) itemView.findViewById(R.id.available_seats);
            fare = (TextView) itemView.findViewById(R.id.amount);

        }
    }
    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();


            // A null or empty constraint skips matching and publishes the full list.
            if(constraint != null && constraint.length() > 0){
                // constraint has the form "<transport name>--<bus type>", "0" meaning any
                String[] subStr = constraint.toString().split("--");
                // The constraint must contain "--" followed by non-empty text because subStr[1] is
                // read. Both parts are compared exactly and case-sensitively with equals.
                String trans = subStr[0];
                String bustype = subStr[1];
                ArrayList<AvailableBusListResponse.BuslistBean> filterList =
                        new ArrayList<>();
                for(int i=0;i<allBuses.size();i++){
                    // With both parts "0", every bus is added, as with a null or empty constraint.
                    if( !trans.equals("0") && !bustype.equals("0"))
                    {
                        if( (allBuses.get(i).getTransportName().equals(trans))
                                && allBuses.get(i).getBusType().equals(bustype))
                            filterList.add(allBuses.get(i));
                    }
                    else if (!trans.equals("0"))
                    {
                        if( allBuses.get(i).getTransportName().equals(trans) )
                            filterList.add(allBuses.get(i));
                    }
                    else if (!bustype.equals("0"))
                    {
                        if( allBuses.get(i).getBusType().equals(bustype) )
                            filterList.add(allBuses.get(i));
                    }
                    else
                    {
                        filterList.add(allBuses.get(i));
                    }


                }

                // A match produces a new list, so later filters still read the untouched allBuses.
                results.count = filterList.size();
                results.values = filterList;
            }else{
                // The full list object itself is published, not a copy.
                results.count = allBuses.size();
                results.values = allBuses;
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread, so replacing buses and notifying happen together, and
            // getItemCount and binding see the same list.
            buses = (ArrayList<AvailableBusListResponse.BuslistBean>) results.values;
            notifyDataSetChanged();
        }

    }
}
