/*
 * Shows a vertical list of boarding points, read from the static boardingPointsBeans list of
 * AvailableSeatsInBus when the view is built. It reuses the bus-list layout, binds its views with
 * ButterKnife and hides that layout's toolbar, so the list must be filled before onCreateView
 * runs.
 */
package valvovik.app.com.valvovik.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.BusBoardingAdapter;

public class BoardingPoint extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    BusBoardingAdapter busAdapter;

    LinearLayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_bus_list, container, false);
        // Retaining the instance keeps this fragment object across activity recreation, but
        // onCreateView still runs again and builds a new adapter.
        setRetainInstance(true);

        ButterKnife.bind(this, rootView);
        toolbar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // There is no empty check here, so an empty list simply shows no rows and no message.
        busAdapter = new BusBoardingAdapter(getActivity(), AvailableSeatsInBus.boardingPointsBeans);
        recycler_view.setAdapter(busAdapter);
        return rootView;
    }
}
