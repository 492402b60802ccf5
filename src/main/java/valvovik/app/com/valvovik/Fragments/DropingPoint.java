/*
 * Shows the dropping points from the static droppingPointsBeans list of AvailableSeatsInBus in a
 * vertical list, reusing the bus-list layout with its toolbar hidden. When that list is empty it
 * sets no adapter and shows the layout's no_data text instead, so the list must be filled before
 * the view is created.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import valvovik.app.com.valvovik.Activity.AvailableSeatsInBus;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.BusDropingAdapter;

public class DropingPoint extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.no_data)
    TextView no_data;

    BusDropingAdapter busAdapter ;

    LinearLayoutManager layoutManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_bus_list, container, false);
        // The instance survives activity recreation, but onCreateView still runs again and
        // re-reads the static list.
        setRetainInstance(true);

        ButterKnife.bind(this, rootView);
        toolbar.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Checked only when the view is created; items added later neither hide the message nor
        // attach an adapter.
        if(!AvailableSeatsInBus.droppingPointsBeans.isEmpty()) {
             busAdapter = new BusDropingAdapter(getActivity(), AvailableSeatsInBus.droppingPointsBeans);
            recycler_view.setAdapter(busAdapter);
        }
       else {
            no_data.setVisibility(View.VISIBLE);
            no_data.setText("No Result Found!");
        }
        return rootView;
    }
}
