/*
 * Shows a bus's seat map as lower- and upper-deck pages, loaded from the seat-map service using
 * trip identifiers carried in the launching Intent. onCreate wires the views, builds the progress
 * dialog and starts the seat-map request. A successful reply refills the shared static lists of
 * seat columns, booked seats, boarding points and dropping points, then builds one or two tabs and
 * a matching ViewPager adapter. The tab strip and the pager follow each other in both directions.
 * The policy bar fetches the cancellation policy into a bottom sheet, the done button passes the
 * shown seat and fare text to BoardDropPoint, and leaving resets the selection state held in
 * Constants.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Fragments.busupperlower.LowerSeat;
import valvovik.app.com.valvovik.Fragments.busupperlower.UpperSeat;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.Bookedseat;
import valvovik.app.com.valvovik.Response.BusBookingAvailableSeatsResponse.SeatmapBean.SeatMapOutputBean.SeatLayoutDetailsBean.SeatLayoutBean;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvailableSeatsInBus extends AppCompatActivity {

    /**
     * Gets one tab when no upper-deck seat is found and two otherwise. Tabs are added only after a
     * successful seat-map reply, so the strip is empty while loading.
     */
    private TabLayout tabLayout;
    ViewPager viewPager;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.bottom_policy)
    LinearLayout bottom_policy;
    /**
     * Public static views assigned in onCreate, so code outside this instance can reach the bottom
     * bar and the seat and fare text. The done button reads the two TextViews' current text when
     * it starts the next screen.
     */
    public static LinearLayout bottom;
    public static TextView selected_seats,fare;

    /**
     * Built once by progress_alert and shown by both service calls, so it must exist before either
     * call runs.
     */
    Dialog progressDialog;
    public  static String fare_int ="";
    String authToken;
    private static final int COLUMNS = 5;
    boolean isLoading;
    /**
     * Shared lists holding the last successful seat-map reply. Each is cleared before it is
     * refilled, so entries from two replies never mix.
     */
    public static List<SeatMapOutputBean.BoardingPointsBean> boardingPointsBeans=new ArrayList<>();
    public static List<Bookedseat> BookedseatsBeans = new ArrayList<>();
    public static List<SeatMapOutputBean.DroppingPointsBean> droppingPointsBeans=new ArrayList<>();
    /**
     * buslistBeans and UpperlistBeans receive the same seat columns from the reply. The upper-deck
     * count below is taken from UpperlistBeans by seat number.
     */
    public static ArrayList<SeatLayoutBean.SeatColumnsBean> buslistBeans = new ArrayList<>();
    public static ArrayList<SeatLayoutBean.SeatColumnsBean> UpperlistBeans = new ArrayList<>();
    /**
     * Number of seats whose number contains "U". Zero means a single page and a hidden tab strip;
     * any other value gives two pages.
     */
    int upperSeatCount=0;

    @Override
    public void onBackPressed() {
        // Resets the fare total and the selected seats, seat array and passenger details kept in
        // Constants, so the next visit starts with no selection, then closes the activity.
        Constants.fare_amt = 0.00f;
        Constants.selectedseats.clear();
        Constants.selected_seats_arr.clear();
        Constants.passenger_details.clear();
        finish();
        super.onBackPressed();
    }

    /**
     * Builds the loading dialog from the progress_alert_dialog layout. It ignores the back key and
     * outside taps, so only a request callback can close it.
     */
    public void progress_alert()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(dialogLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Requests the seat map for the trip named by the Intent extras usertrackid, ScheduleId,
     * StationId, transportid and traveldate, sending the stored auth token. On Android, Retrofit
     * runs these callbacks on the main thread, so they can update views directly.
     */
    private void callstateservice() {
        progressDialog.show();
        Myfunctions.getApi().getseatmap(authToken, getIntent().getStringExtra("usertrackid"), getIntent().getStringExtra("ScheduleId"), getIntent().getStringExtra("StationId"), getIntent().getStringExtra("transportid"), getIntent().getStringExtra("traveldate"))
                .enqueue(new Callback<BusBookingAvailableSeatsResponse>() {
                    @Override
                    public void onFailure(Call<BusBookingAvailableSeatsResponse> call, Throwable t) {
                        // Each callback dismisses the dialog first, so it never stays up after a
                        // reply or a failure.
                        isLoading = false;
                        progressDialog.dismiss();
                        t.printStackTrace();
                        Toast.makeText(AvailableSeatsInBus.this, "Unable to load the seats", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onResponse(Call<BusBookingAvailableSeatsResponse> call, Response<BusBookingAvailableSeatsResponse> response) {
                        isLoading = false;
                        progressDialog.dismiss();
                        // An HTTP error response has a null body. The resulting exception lands in
                        // the catch below, which tells the user the seats could not be loaded.
                        try {
                            // Status 1 builds the seat map. Status 0 shows the message in an
                            // alert, -1 sends the user back to login, and any other value only
                            // shows the message as a toast.
                            if (response.body().getStatus() == 1) {
                                // Copies the reply's user track id into Constants, where other
                                // classes can read it.
                                Constants.UserTrackId=response.body().getSeatmap().getUserTrackId();
                                // The list is public static and could be set to null elsewhere, so
                                // it is recreated before being cleared and filled.
                                if (buslistBeans == null) {
                                    buslistBeans = new ArrayList<>();
                                }
                                buslistBeans.clear();
                                BookedseatsBeans.clear();
                                boardingPointsBeans.clear();
                                droppingPointsBeans.clear();
                                UpperlistBeans.clear();

                                // Booked seats and dropping points are added only when the reply
                                // contains them, so a missing list leaves them empty. Seat columns
                                // and boarding points are added without a check.
                                if(response.body().getSeatmap().getSeatMapOutput().getSeatLayoutDetails().getBookedSeats()!=null) {
                                    BookedseatsBeans.addAll(response.body().getSeatmap().getSeatMapOutput().getSeatLayoutDetails().getBookedSeats());
                                }
                                buslistBeans.addAll(response.body().getSeatmap().getSeatMapOutput().getSeatLayoutDetails().getSeatLayout().getSeatColumns());
                                UpperlistBeans.addAll(response.body().getSeatmap().getSeatMapOutput().getSeatLayoutDetails().getSeatLayout().getSeatColumns());
                                boardingPointsBeans.addAll(response.body().getSeatmap().getSeatMapOutput().getBoardingPoints());
                                if(response.body().getSeatmap().getSeatMapOutput().getDroppingPoints()!=null) {
                                    droppingPointsBeans.addAll(response.body().getSeatmap().getSeatMapOutput().getDroppingPoints());
                                }

                                // Count upper deck seats ("U" in the seat number)
                                for (int i=0; i<UpperlistBeans.size();i++) {
                                    for (int j=0; j<UpperlistBeans.get(i).getSeats().size();j++) {
                                        // Null entries are skipped. Example: seats L1, L2, U1 and
                                        // U2 give a count of 2 and two tabs. A non-null seat with
                                        // a null number throws here and ends in the catch below.
                                        if (UpperlistBeans.get(i).getSeats().get(j) != null) {
                                           if (UpperlistBeans.get(i).getSeats().get(j).getSeatNo().contains("U")) {
                                               upperSeatCount ++;
                                           }
                                        }
                                    }
                                }

                                // Even with no upper seats, one Lower Deck tab is added so the
                                // adapter gets a page count of 1. The strip is hidden because
                                // there is nothing to switch to.
                                if (upperSeatCount == 0) {
                                    tabLayout.addTab(tabLayout.newTab().setText("Lower Deck"));
                                    tabLayout.setVisibility(View.GONE);
                                } else {
                                    tabLayout.addTab(tabLayout.newTab().setText("Lower Deck"));
                                    tabLayout.addTab(tabLayout.newTab().setText("Upper Deck"));
                                }
                                tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

                                // The page count is read from the tab count just set, so tabs and
                                // pages stay one to one.
                                UpperLowerPageAdapter adapter = new UpperLowerPageAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                                viewPager.setAdapter(adapter);
                                // There are at most two pages, so a limit of one keeps both deck
                                // fragments alive while the user switches between them.
                                viewPager.setOffscreenPageLimit(1);
                                // Swipes move the tab indicator, and the tab listener set in
                                // onCreate moves the pager on taps, linking the two both ways.
                                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                            } else if (response.body().getStatus() == 0) {
                                Myfunctions.alert(AvailableSeatsInBus.this,"Status",response.body().getMsg());
                            } else if (response.body().getStatus() == -1) {
                                try {
                                    // Blanks the stored token and opens login as a new task with
                                    // the back stack cleared, so back cannot return here. Any
                                    // exception here is ignored, and the server message is still
                                    // shown.
                                    Myfunctions.setSharedpreference(AvailableSeatsInBus.this, "token", "");
                                    startActivity(new Intent(AvailableSeatsInBus.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                } catch (Exception ex) {
                                }
                                Toast.makeText(AvailableSeatsInBus.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(AvailableSeatsInBus.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any failure while handling the response is logged and reported.
                            Log.e("errrrrrrr",String.valueOf(e));
                            Toast.makeText(AvailableSeatsInBus.this, "Unable to load the seats", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Fetches the cancellation policy for the Intent's transportid and shows it in a bottom sheet
     * that closes on an outside tap or the close icon. A network failure only dismisses the dialog
     * and prints the error, and a reply that cannot be read is only printed, so the user sees
     * nothing in either case.
     */
    private void calloriginervice() {
        progressDialog.show();
        Myfunctions.getApi().getcancellationpolicy(authToken,getIntent().getStringExtra("transportid"))
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        try {
                            if (response.body().getStatus()==1) {
                                View view = View.inflate(AvailableSeatsInBus.this, R.layout.view_cancellation_policy, null);
                                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(AvailableSeatsInBus.this,R.style.bottomSheet);
                                bottomSheetDialog.setContentView(view);
                                bottomSheetDialog.setCancelable(true);
                                bottomSheetDialog.setCanceledOnTouchOutside(true);
                                bottomSheetDialog.show();
                                TextView policy = view.findViewById(R.id.policy);
                                ImageView close = view.findViewById(R.id.close);
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        bottomSheetDialog.dismiss();
                                    }
                                });
                                // The policy text is wrapped in a coloured font tag and parsed as
                                // HTML, so any markup inside the policy is rendered rather than
                                // shown as text.
                                policy.setText(Html.fromHtml("<font color='#DD3B50'>"+ response.body().getCancellationpolicy() +"</font>"));
                            }else if(response.body().getStatus()==0)
                            {
                                Toast.makeText(AvailableSeatsInBus.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(AvailableSeatsInBus.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (Exception e)
                        {
                            System.out.println("MainActivity"+e);
                        }
                    }
                });
    }

    /**
     * progress_alert must run before callstateservice, because that call shows the dialog at once.
     * The title comes from the bus_name extra, and the token comes from shared preferences, empty
     * when none is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_seats_in_bus);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress_alert();
        getSupportActionBar().setTitle(getIntent().getStringExtra("bus_name"));
        authToken = Myfunctions.getSharedpreference(AvailableSeatsInBus.this, "token", "");
        fare = (TextView)findViewById(R.id.fare);
        selected_seats = (TextView)findViewById(R.id.selected_seats);
        bottom = (LinearLayout)findViewById(R.id.bottom);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // An empty listener makes the bar clickable, so taps on it are consumed there instead of
        // reaching views beneath it.
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the seat and fare text currently on screen, together with the
                // transport_name extra, to BoardDropPoint. This activity stays on the back stack.
                startActivity(new Intent(AvailableSeatsInBus.this, BoardDropPoint.class).putExtra("selectedseat",selected_seats.getText().toString()).putExtra("fare",fare.getText().toString()).putExtra("transport_name",getIntent().getStringExtra("transport_name")));
            }
        });
        bottom_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calloriginervice();
            }
        });

        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Clears the same Constants state that onBackPressed clears again before finishing.
        // Returning true marks the up press as handled.
        Constants.fare_amt = 0.00f;
        Constants.selected_seats_arr.clear();
        Constants.selectedseats.clear();
        Constants.passenger_details.clear();
        onBackPressed();
        return true;
    }

    /**
     * Creates a new deck fragment for each page the pager asks for. The page count is fixed when
     * the adapter is built.
     */
    public class UpperLowerPageAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;

        public UpperLowerPageAdapter(FragmentManager fm, int mNumOfTabs) {
            super(fm);
            this.mNumOfTabs = mNumOfTabs;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // With no upper seats, every position gets the lower deck. Otherwise position 0 is
            // LowerSeat and position 1 is UpperSeat, matching the tab order Lower Deck then Upper
            // Deck.
            if (upperSeatCount == 0) {
                return new LowerSeat();
            }
            if (position == 0) {
                return new LowerSeat();
            } else {
                return new UpperSeat();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Refresh all fragments when data set changed
            return POSITION_NONE;
        }
    }
}
