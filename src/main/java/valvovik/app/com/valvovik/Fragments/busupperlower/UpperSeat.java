/*
 * Shows the upper seats of a bus as a vertical list over the static
 * AvailableSeatsInBus.UpperlistBeans, which must be filled before the view is created. It reuses
 * the same layout as LowerSeat and differs from it in the list, the adapter class, the "U" tag it
 * passes and in not logging seats.
 */
package valvovik.app.com.valvovik.Fragments.busupperlower;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.BusListSeatUpperAdapter;

public class UpperSeat extends Fragment {
    BusListSeatUpperAdapter seatAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_boardingpoint, container, false);
        // Keeps this fragment instance across configuration changes; its view is still rebuilt, so
        // this method runs again and makes a new adapter.
        setRetainInstance(true);
        ButterKnife.bind(this, v);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        seatAdapter = new BusListSeatUpperAdapter(getActivity(), AvailableSeatsInBus.UpperlistBeans,"U");
        recycler_view.setAdapter(seatAdapter);
        return v;
    }
}
