/*
 * Lets the user pick a boarding point and a dropping point for a bus trip before going on to
 * booking confirmation. Both spinners are filled from the static bean lists in
 * AvailableSeatsInBus, each entry labelled "place - time". A choice is mapped back to its bean by
 * comparing that label, and the bean's id is saved to shared preferences under "boarding" or
 * "dropping". Two tabs and a ViewPager stay in step and show one fragment for each side. Proceed
 * opens the confirmation screen only once a boarding id is held.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import valvovik.app.com.valvovik.Fragments.BoardingPoint;
import valvovik.app.com.valvovik.Fragments.DropingPoint;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

public class BoardDropPoint extends AppCompatActivity {


    private TabLayout tabLayout;
    ViewPager viewPager;
    Spinner boardingSpinner, droppingSpinner;

    TextView seatsText, faresText;
    /**
     * Static, so it holds the button from whichever instance ran onCreate last, not one button per
     * activity.
     */
    public static Button proceed;
    ArrayAdapter<String> boardingAdapter, droppingAdapter;
    ArrayList<String> boardingItems = new ArrayList<>();
    ArrayList<String> droppingItems = new ArrayList<>();

    /**
     * Moves the pager one page forward, for example from Boarding (0) to Dropping (1).
     */
    public void next() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * An empty string means no boarding point is chosen, and the proceed click checks for exactly
     * that value.
     */
    public String boardingId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_drop_point);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds the title from two stored names, so "A" and "B" give "A to B", and either one
        // falls back to "" if it was never stored.
        getSupportActionBar().setTitle(Myfunctions.getSharedpreference(BoardDropPoint.this, "board_point_s", "") + " to " +
                Myfunctions.getSharedpreference(BoardDropPoint.this, "drop_point_s", ""));

        // The prompt goes in at index 0 so each spinner opens on it, and the selection listeners
        // compare against this exact text.
        boardingItems.add("Select Boarding Points");
        droppingItems.add("Select Dropping Points");

        boardingSpinner = (Spinner) findViewById(R.id.boardingpoint);
        droppingSpinner = (Spinner) findViewById(R.id.dropingpoint);

        seatsText = (TextView) findViewById(R.id.seats);
        faresText = (TextView) findViewById(R.id.fares);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        proceed = (Button) findViewById(R.id.proceed);

        tabLayout.addTab(tabLayout.newTab().setText("Boarding"));
        tabLayout.addTab(tabLayout.newTab().setText("Dropping"));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Drops the "Seats : " prefix, so "Seats : 4,5" shows as "4,5". The launching intent must
        // carry this extra, because replace is called on the returned string.
        seatsText.setText(getIntent().getStringExtra("selectedseat").replace("Seats : ", ""));
        faresText.setText(getIntent().getStringExtra("fare"));


        // The tab count is 2 here, so the adapter builds exactly two pages.
        final NotificationPageAdapter adapter = new NotificationPageAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the page next to the visible one alive, which with two pages means
        // both fragments stay in memory.
        viewPager.setOffscreenPageLimit(1);
        // The page listener moves the tab indicator when the user swipes, and the tab listener
        // below moves the page when a tab is tapped.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );

        // These labels must match the ones rebuilt in the selection listeners character for
        // character, or no id will be found.
        for (int i = 0; i < AvailableSeatsInBus.boardingPointsBeans.size(); i++) {
            boardingItems.add(AvailableSeatsInBus.boardingPointsBeans.get(i).getPlace() + " - " + AvailableSeatsInBus.boardingPointsBeans.get(i).getTime());
        }


        for (int i = 0; i < AvailableSeatsInBus.droppingPointsBeans.size(); i++) {
            droppingItems.add(AvailableSeatsInBus.droppingPointsBeans.get(i).getPlace() + " - " + AvailableSeatsInBus.droppingPointsBeans.get(i).getTime());
        }

        boardingAdapter = new ArrayAdapter<>(BoardDropPoint.this, R.layout.simple_spinner_item, boardingItems);
        boardingAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        boardingSpinner.setAdapter(boardingAdapter);


        droppingAdapter = new ArrayAdapter<>(BoardDropPoint.this, R.layout.simple_spinner_item, droppingItems);
        droppingAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        droppingSpinner.setAdapter(droppingAdapter);


        // Spinner also calls this on its first layout with the prompt selected, so boardingId
        // starts out reset to "".
        boardingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String value = adapterView.getSelectedItem().toString();
                for (int j = 0; j < AvailableSeatsInBus.boardingPointsBeans.size(); j++) {

                    // The loop does not stop at the first match, so if two beans share the same
                    // place and time, the last one's id wins.
                    if (value.equals(AvailableSeatsInBus.boardingPointsBeans.get(j).getPlace() + " - " + AvailableSeatsInBus.boardingPointsBeans.get(j).getTime())) {
                        Log.e("bordid", AvailableSeatsInBus.boardingPointsBeans.get(j).getBoardingId());
                        boardingId = AvailableSeatsInBus.boardingPointsBeans.get(j).getBoardingId();
                        Myfunctions.setSharedpreference(BoardDropPoint.this, "boarding", AvailableSeatsInBus.boardingPointsBeans.get(j).getBoardingId());
                    }
                }

                // Choosing the prompt again clears the field, and the proceed click then refuses
                // to continue.
                if (value.equals("Select Boarding Points")) {
                    boardingId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // The dropping id is kept only in shared preferences, and choosing the prompt writes ""
        // there.
        droppingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String value = adapterView.getSelectedItem().toString();
                for (int j = 0; j < AvailableSeatsInBus.droppingPointsBeans.size(); j++) {
                    if (value.equals(AvailableSeatsInBus.droppingPointsBeans.get(j).getPlace() + " - " + AvailableSeatsInBus.droppingPointsBeans.get(j).getTime())) {
                        Log.e("dropid", AvailableSeatsInBus.droppingPointsBeans.get(j).getDroppingId());
                        Myfunctions.setSharedpreference(BoardDropPoint.this, "dropping", AvailableSeatsInBus.droppingPointsBeans.get(j).getDroppingId());
                    }
                }

                if (value.equals("Select Dropping Points")) {
                    Myfunctions.setSharedpreference(BoardDropPoint.this, "dropping", "");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Only the boarding choice is checked before continuing.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (boardingId.equals("")) {
                    Toast.makeText(BoardDropPoint.this, "Select Boaring Point", Toast.LENGTH_SHORT).show();
                } else {
                    // Only transport_name goes along as an extra, while the chosen ids are stored
                    // under the "boarding" and "dropping" preference keys.
                    startActivity(new Intent(BoardDropPoint.this, BusTicketBookConfirmation.class)
                            .putExtra("transport_name", getIntent().getStringExtra("transport_name")));
                }
            }
        });

    }

    /**
     * Makes the toolbar's up arrow behave like the back button, and returning true marks the
     * navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    public class NotificationPageAdapter extends FragmentStatePagerAdapter {

        private int mNumOfTabs;

        public NotificationPageAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        /**
         * Position 0 gives BoardingPoint and every other position gives DropingPoint, and each
         * call creates a new fragment.
         */
        @Override
        public Fragment getItem(int position) {

            if (position == 0) {
                return new BoardingPoint();
            }
            return new DropingPoint();
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
