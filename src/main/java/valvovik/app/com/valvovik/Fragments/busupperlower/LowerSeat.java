/*
 * Shows the lower seats of a bus in a vertical list, using seat data held in the static list
 * AvailableSeatsInBus.buslistBeans, which must be filled before this view is created. onCreateView
 * binds the list view and sets up its layout manager. It then writes the number of every non-null
 * seat to the error log and hands the same static list to a BusListSeatAdapter tagged "L".
 */
package valvovik.app.com.valvovik.Fragments.busupperlower;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.BusListSeatAdapter;

public class LowerSeat extends Fragment{
    BusListSeatAdapter seatAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_boardingpoint, container, false);
        setRetainInstance(true);
        // Binding has to come before recycler_view is used, since the field stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this,v);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // This loop only logs. A null seat entry is skipped, but a null seat list for any bus
        // would throw here.
        for (int i=0; i<AvailableSeatsInBus.buslistBeans.size();i++) {
            for (int j=0; j<AvailableSeatsInBus.buslistBeans.get(i).getSeats().size();j++) {

                if(AvailableSeatsInBus.buslistBeans.get(i).getSeats().get(j) != null){

                    Log.e("seat no   ",AvailableSeatsInBus.buslistBeans.get(i).getSeats().get(j).getSeatNo());

                }
            }
        }

        seatAdapter = new BusListSeatAdapter(getActivity(),AvailableSeatsInBus.buslistBeans,"L");
        recycler_view.setAdapter(seatAdapter);
        return v;
    }

}
