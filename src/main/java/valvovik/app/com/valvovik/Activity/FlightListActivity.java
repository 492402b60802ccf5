/*
 * Lists flight search results and walks the user through choosing an outbound flight and, for a
 * round trip, a return flight. A first launch parses the departure date, calls the search API,
 * attaches airline names and logos to each segment by airline code, shows the outbound options and
 * stores the return options and tracking id in Constants. In round-trip mode, ticking an outbound
 * row records its displayed details in the dep* fields and reveals the select button. The select
 * button relaunches this activity in return mode, which lists the stored return options. A second
 * press on the select button opens FlightConfirmation with both legs. Each row click also rewrites
 * shared per-segment tax lists and per-passenger fare entries in Constants, which later booking
 * screens read.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AirticketCancellationResponse;
import valvovik.app.com.valvovik.Response.AirticketListResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlightListActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.traval_date)
    TextView traval_date;
    @BindView(R.id.from_to_loc)
    TextView from_to_loc;
    @BindView(R.id.select)
    Button select;

    /**
     * Outbound adapter, created in the search callback once the response list has been decorated
     * with airline names.
     */
    FlightListAdapter adapter;
    /**
     * Return adapter, created in onCreate in return mode from the list a previous search stored in
     * Constants.
     */
    FlightListAdapterReturn returnAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Session token read from shared preferences with an empty-string default; it is sent with the
     * search and the cancellation-policy requests.
     */
    String token;
    /**
     * Built once by progress_alert in onCreate; every network call shows it before enqueueing and
     * dismisses it in both callbacks, so it must exist before callgetFlightservice runs.
     */
    Dialog progressDialog;
    /**
     * Filled from the texts of the ticked or booked outbound row, so they hold formatted display
     * strings rather than raw response values; the select button forwards them as extras when it
     * relaunches this activity in return mode.
     */
    String depFlightName="",depTotHrs="",depFromTime="",depToTime="",depClass="",depDate="",depLogo="";
    /**
     * Filled by the return adapter's click handlers in the same way as the dep* fields; they stay
     * empty until a return row is clicked, and the select button sends them on to
     * FlightConfirmation.
     */
    String rtnFlightName="",rtnTotHrs="",rtnFromTime="",rtnToTime="",rtnClass="",rtnDate="",rtnLogo="";
    /**
     * Outbound options for this screen; it is never cleared here, so each search response on the
     * same instance appends to what is already listed.
     */
    ArrayList<AirticketListResponse.AirlinelistBean.OngoingFlightsBean> ongoingFlights=new ArrayList<>();
    /**
     * Search mode code sent to the API: "O" when the booking_type extra is "1", and "R" for any
     * other value.
     */
    String bookingType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view setup that follows must come before any field annotated with BindView is used,
        // because ButterKnife.bind fills those fields from the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_list);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With the up arrow enabled, taps reach onSupportNavigateUp, which behaves like the back
        // key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // An empty string comes back when no token has been saved, and the requests below are
        // still sent with it.
        token=Myfunctions.getSharedpreference(FlightListActivity.this,"token","");
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is vertical, and fixed size tells RecyclerView that item changes do not resize
        // the list view itself.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        // Must run before callgetFlightservice at the end of onCreate, since that method shows
        // progressDialog immediately.
        progress_alert();

        // The select button drives the two-step round-trip flow; the checkbox handlers in both
        // adapters make it visible once a row is ticked.
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // booking_type "3" is set only by the relaunch below, so this branch runs on the
                // return-list screen and the else branch runs on the outbound screen.
                if(getIntent().getStringExtra("booking_type").equals("3")){
                    // Outbound details come from this screen's own intent, because they were
                    // passed in as extras and this instance's dep* fields are still empty; the
                    // return details come from the rtn* fields that the return adapter filled.
                    startActivity(new Intent(FlightListActivity.this,FlightConfirmation.class)
                            .putExtra("dep_flight_name",getIntent().getStringExtra("dep_flight_name"))
                            .putExtra("dep_tot_hrs",getIntent().getStringExtra("dep_tot_hrs"))
                            .putExtra("dep_from_time",getIntent().getStringExtra("dep_from_time"))
                            .putExtra("dep_to_time",getIntent().getStringExtra("dep_to_time"))
                            .putExtra("dep_class",getIntent().getStringExtra("dep_class"))
                            .putExtra("dep_date",getIntent().getStringExtra("dep_date"))
                            .putExtra("rtn_flight_name",rtnFlightName)
                            .putExtra("rtn_tot_hrs",rtnTotHrs)
                            .putExtra("rtn_from_time",rtnFromTime)
                            .putExtra("rtn_logo",rtnLogo)
                            .putExtra("dep_logo",getIntent().getStringExtra("dep_logo"))
                            .putExtra("rtn_to_time",rtnToTime)
                            .putExtra("rtn_class",rtnClass)
                            .putExtra("rtn_date",rtnDate)
                            .putExtra("or_name",getIntent().getStringExtra("or_name"))
                            .putExtra("dt_name",getIntent().getStringExtra("dt_name")));

                }else {
                    // Relaunches this same activity with type "3" so onCreate takes the
                    // return-list branch, and with booking_type "3" so the next press on select
                    // goes to confirmation. The chosen outbound row's details travel as extras. No
                    // search parameters beyond the dates and class are needed because the return
                    // screen does not search again.
                    startActivity(new Intent(FlightListActivity.this,FlightListActivity.class)
                            .putExtra("type","3")
                            .putExtra("booking_type","3")
                            .putExtra("origin","3")
                            .putExtra("departdate",getIntent().getStringExtra("departdate"))
                            .putExtra("class_type",getIntent().getStringExtra("class_type"))
                            .putExtra("dep_flight_name",depFlightName)
                            .putExtra("dep_logo",depLogo)
                            .putExtra("dep_tot_hrs",depTotHrs)
                            .putExtra("dep_from_time",depFromTime)
                            .putExtra("returndate",getIntent().getStringExtra("returndate"))
                            .putExtra("dep_to_time",depToTime)
                            .putExtra("dep_class",depClass)
                            .putExtra("dep_date",depDate)
                            .putExtra("or_name",getIntent().getStringExtra("or_name"))
                            .putExtra("dt_name",getIntent().getStringExtra("dt_name")));
                }
            }
        });

        // type "3" marks the return-list screen; it shows options that were already fetched and
        // makes no request of its own.
        if(getIntent().getStringExtra("type").equals("3")){

            // For the return leg the route is shown reversed, destination name before origin name,
            // which is the opposite of the outbound header below.
            from_to_loc.setText(getIntent().getStringExtra("dt_name")+" > "+getIntent().getStringExtra("or_name"));

            // The intent date is expected as year-month-day with dashes. It is reformatted as
            // abbreviated weekday, then day-abbreviated month-year. If parsing fails, myDate stays
            // null and the format call throws.
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                myDate = formate.parse(getIntent().getStringExtra("returndate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("EE, dd-MMM-yyyy");
            String formatedDate = sdf.format(myDate);
            traval_date.setText(formatedDate);

            // This list was filled by the outbound screen's search callback. When it is null no
            // adapter is attached and the list stays empty; an empty list attaches an adapter with
            // no rows.
            if(Constants.returnFlightsBeanArrayList!=null){

                // Constants.user_trakid was saved by the outbound screen's search callback, so the
                // cancellation-policy calls on this screen reuse the same tracking id.
                returnAdapter=new FlightListAdapterReturn(this,Constants.returnFlightsBeanArrayList,getIntent().getStringExtra("booking_type"),Constants.user_trakid);
                recycler_view.setAdapter(returnAdapter);

            }

        }else {

            // Outbound screen: the header date is built from the departdate extra with the same
            // parse and format steps as the return branch.
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = null;
            try {
                myDate = formate.parse(getIntent().getStringExtra("departdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("EE, dd-MMM-yyyy");
            String formatedDate = sdf.format(myDate);
            traval_date.setText(formatedDate);

            // Outbound route order, origin name then destination name.
            from_to_loc.setText(getIntent().getStringExtra("or_name")+" > "+getIntent().getStringExtra("dt_name"));


            // Runs last so that the list, the header and the progress dialog are all ready when
            // the response arrives.
            callgetFlightservice();
        }
    }

    /**
     * Sends the flight search built from the intent extras and fills the outbound list, and for
     * round trips the shared return list, from the response. The progress dialog is shown first
     * and dismissed in both callbacks.
     */
    private void callgetFlightservice(){
        progressDialog.show();
        // Any booking_type other than "1" is searched as a round trip.
        if(getIntent().getStringExtra("booking_type").equals("1")){

            bookingType="O";

        }else {

            bookingType="R";
        }

        // Retrofit runs the request in the background and delivers both callbacks on the main
        // thread, so the callbacks can update views directly. Missing extras are passed as null.
        Myfunctions.getApi().searchflight(token,bookingType, getIntent().getStringExtra("origin"), getIntent().getStringExtra("destination"),
                getIntent().getStringExtra("departdate"),getIntent().getStringExtra("returndate"),getIntent().getStringExtra("adultcount"),
                getIntent().getStringExtra("childcount"),getIntent().getStringExtra("infantcount"),getIntent().getStringExtra("class_type"),
                getIntent().getStringExtra("citizenship")).enqueue(new Callback<AirticketListResponse>() {
            @Override
            public void onFailure(Call<AirticketListResponse> call, Throwable t) {
                // On a network failure the dialog closes and the trace is printed; the user sees
                // no message and the list keeps whatever it had.
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<AirticketListResponse> call, Response<AirticketListResponse> response) {
                // Dismissed before the body is read, so the dialog also closes when reading the
                // body throws.
                progressDialog.dismiss();
                // Any exception while reading the body, for example a null body from a non-2xx
                // response, is printed and the no-data label is shown.
                try {
                    // Status 1 fills the lists, status 0 shows the no-data alert with the server
                    // message, and any other status shows the message as a toast.
                    if (response.body().getStatus() == 1) {

                       // Cleared before refilling, so a new search replaces rather than extends
                       // the return options the next screen will read.
                       Constants.returnFlightsBeanArrayList.clear();

                        // Logs each airline entry from the lookup table that the loops below match
                        // against.
                        for(int i=0;i<response.body().getFlightarray().size();i++){
                            Log.e("flight Name ",""+response.body().getFlightarray().get(i).getName());
                        }

                        // Guards against the field having been set to null; as initialised it is
                        // an empty list.
                        if(ongoingFlights==null){
                            ongoingFlights=new ArrayList<>();
                        }

                        // Appended rather than replaced; see the field comment on ongoingFlights.
                        ongoingFlights.addAll(response.body().getAirlinelist().getOngoingFlights());

                        // Attach airline name and logo to every segment by matching the airline code
                        for(int i=0;i<ongoingFlights.size();i++){
                            // For each segment the airline table is scanned until the first code
                            // match, whose name and logo are copied onto the segment before
                            // breaking out. For example, with 2 options of 2 segments each and 5
                            // airlines, at most 20 comparisons run. A segment whose code matches
                            // no entry keeps its previous name and logo values.
                            for(int j=0;j<ongoingFlights.get(i).getAvailSegments().size();j++){
                                for(int k=0;k<response.body().getFlightarray().size();k++){

                                    if(response.body().getFlightarray().get(k).getCode().equals(ongoingFlights.get(i).getAvailSegments().get(j).getAirlineCode())){

                                        ongoingFlights.get(i).getAvailSegments().get(j).setFlightname(response.body().getFlightarray().get(k).getName());
                                        ongoingFlights.get(i).getAvailSegments().get(j).setFlightlogo(response.body().getFlightarray().get(k).getLogo());
                                        break;
                                    }
                                }

                            }

                        }

                        // Return options are taken from the response and decorated only for a
                        // round trip; a one-way search leaves the shared return list empty after
                        // the clear above.
                        if(bookingType.equals("R")){

                            // These are the objects the return screen displays, so the name and
                            // logo decoration must happen here, before that screen starts.
                            Constants.returnFlightsBeanArrayList.addAll(response.body().getAirlinelist().getReturnFlights());

                            for(int i=0;i<Constants.returnFlightsBeanArrayList.size();i++){
                                for(int j=0;j<Constants.returnFlightsBeanArrayList.get(i).getAvailSegments().size();j++){
                                    // Same code lookup as for the outbound segments, applied to
                                    // the return segments.
                                    for(int k=0;k<response.body().getFlightarray().size();k++){

                                        if(response.body().getFlightarray().get(k).getCode().equals(Constants.returnFlightsBeanArrayList.get(i).getAvailSegments().get(j).getAirlineCode())){

                                            Constants.returnFlightsBeanArrayList.get(i).getAvailSegments().get(j).setFlightname(response.body().getFlightarray().get(k).getName());
                                            Constants.returnFlightsBeanArrayList.get(i).getAvailSegments().get(j).setFlightlogo(response.body().getFlightarray().get(k).getLogo());
                                            break;
                                        }
                                    }

                                }

                            }

                        }

                        // Built after decoration, because the rows read each segment's flight name
                        // and logo when they bind. The raw booking_type decides whether rows show
                        // a book button or a checkbox.
                        adapter=new FlightListAdapter(FlightListActivity.this,ongoingFlights,getIntent().getStringExtra("booking_type"),response.body().getUsertrackid());
                        recycler_view.setAdapter(adapter);
                        // Saved for the return screen, which has no response of its own to take a
                        // tracking id from.
                        Constants.user_trakid=response.body().getUsertrackid();


                    } else if (response.body().getStatus() == 0) {
                        // Status 0 is treated as no results and is reported through the shared
                        // alert helper, using the server's message.
                        Myfunctions.alert_list_nodata(FlightListActivity.this,response.body().getMsg());
                    } else {
                        Toast.makeText(FlightListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Shown after any exception from reading the body, including a missing body, a
                    // missing list or an airline code that is null.
                    no_data.setText("Unable to load flights. Please search again.");
                    no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled after the back action runs.
        onBackPressed();
        return true;
    }

    /**
     * Builds the shared blocking progress dialog from its own layout with the bottomSheet style;
     * it is not shown here.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the view is handed straight to the dialog.
        View view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(FlightListActivity.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        // The user cannot close the dialog by back or by touching outside, so it disappears only
        // when a request callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Binds the outbound options. Each row shows the first segment's airline and fare, the first
     * departure and last arrival, and the total time with its stop count. Row clicks record the
     * choice in the activity's dep* fields and in the shared Constants lists; they also open a
     * segment-details sheet and fetch the cancellation policy.
     */
    public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.ViewHolder> {

        /**
         * Replaced in the constructor by the activity's ongoingFlights list itself, so appends to
         * that list show up here after a notify.
         */
        ArrayList<AirticketListResponse.AirlinelistBean.OngoingFlightsBean> flights = new ArrayList<>();
        Context context;
        /**
         * spareValue is not read anywhere in the shown adapter code.
         */
        String userTrackId,spareValue,bookingTypeCode;
        /**
         * Index of the ticked row, with -1 meaning none; a single value keeps at most one checkbox
         * ticked after a rebind.
         */
        private int selectedPosition = -1;

        /**
         * bookingTypeCode "1" selects one-way behaviour: the book button is shown and a click
         * opens the booking screen directly.
         */
        public FlightListAdapter(Context context, ArrayList<AirticketListResponse.AirlinelistBean.OngoingFlightsBean> flights,String bookingTypeCode, String userTrackId) {

            this.context = context;
            this.flights = flights;
            this.userTrackId = userTrackId;
            this.spareValue = spareValue;
            this.bookingTypeCode = bookingTypeCode;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent for layout parameters but not attached, as RecyclerView
            // requires.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_list_adapter, parent, false);
            return new ViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // A null entry skips all binding, so a recycled row keeps the content it showed
            // before.
            if (flights.get(position) != null) {

                final AirticketListResponse.AirlinelistBean.OngoingFlightsBean flight = flights.get(position);

                // StringTokenizer splits on whitespace, so a value such as "day/month/year
                // hh:mm:ss" yields the date part and then the time part. Fewer than two tokens
                // makes nextToken throw.
                final StringTokenizer st1=new StringTokenizer(flight.getAvailSegments().get(0).getDepartureDateTime());
                // The arrival is taken from the last segment, so a multi-stop option shows its
                // final arrival time.
                final StringTokenizer st2=new StringTokenizer(flight.getAvailSegments().get(flight.getAvailSegments().size()-1).getArrivalDateTime());

                String dep_date,dep_time,arr_date,arr_time;

                dep_date=st1.nextToken();
                dep_time=st1.nextToken();
                arr_date=st2.nextToken();
                arr_time=st2.nextToken();

                // The date token is read as day/month/year and shown as abbreviated weekday, day
                // and abbreviated month. A parse failure leaves myDate null, and the format call
                // then throws.
                SimpleDateFormat formate = new SimpleDateFormat("dd/MM/yyyy");
                Date myDate = null;
                try {
                    myDate = formate.parse(dep_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat sdf = new SimpleDateFormat("EE, dd,MMM");

                final String formatedDate = sdf.format(myDate);

                // Parses the full date-time strings to measure the journey; when parsing, a single
                // M also accepts two-digit months.
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");

                try {
                    Date departure = sdf2.parse(flight.getAvailSegments().get(0).getDepartureDateTime());
                    Date arrival = sdf2.parse(flight.getAvailSegments().get(flight.getAvailSegments().size()-1).getArrivalDateTime());

                    long time1 = departure.getTime();
                    long time2 = arrival.getTime();

                    // Subtracting the departure from the final arrival gives the total time,
                    // including layovers. For example, 06:15 to 09:05 on the same day is
                    // 10,200,000 ms: dividing by 3,600,000 gives 2 hours, and the 3,000,000 ms
                    // remainder divided by 60,000 gives 50 minutes. Because full dates are parsed,
                    // overnight arrivals still count correctly.
                    long diff = Math.abs(time1 - time2);

                    long difhrs = diff/ (60 * 60 * 1000);
                    long difmn = (diff % (60 * 60 * 1000)) / (60 * 1000);

                    // One segment means no stops. Three segments give 2 stops, shown as "2Stops"
                    // after the time.
                    int stops=flight.getAvailSegments().size()-1;

                    if(stops==0){

                        holder.totalHrs.setText(difhrs+" Hrs "+difmn+" Mins Non Stop");

                    }else {
                        holder.totalHrs.setText(difhrs+" Hrs "+difmn+" Mins "+stops+"Stops");
                    }



                } catch (ParseException e) {
                    // If either date-time fails to parse, the duration text is left as it was on
                    // this row.
                    e.printStackTrace();
                }

                holder.date.setText(formatedDate);
                holder.departureTime.setText(dep_time);

                // Picasso loads the logo by appending the segment's logo file name to a fixed base
                // address; the load is asynchronous and its image replaces whatever the recycled
                // view showed.
                Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(0).getFlightlogo()).into(holder.flightLogo);

                holder.flightName.setText(flight.getAvailSegments().get(0).getFlightname());
                holder.arrivalTime.setText(arr_time);

                // The class line combines the class_type extra, the adult fare type and, when
                // baggage data exists, the hand-baggage text. Newlines are stripped only from the
                // final part of each form.
                if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){

                    holder.classType.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()+" | "+flight.getAvailSegments().get(0)
                            .getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));

                }else {

                    holder.classType.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                }
                // A zero fare on the first segment means the fare is carried by the second one
                if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {
                    // This branch reads a second segment, so it requires at least two segments
                    // whenever the first segment's adult gross amount is zero.
                    holder.amount.setText("INR "+flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount());
                } else {
                    holder.amount.setText("INR "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount());
                }

                // Shows the first segment's fare class code next to its adult fare type.
                holder.flightRefund.setText(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getClassCode()+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));



                // One-way rows book directly through the book button; round-trip rows are ticked
                // instead so that a return flight can be chosen next.
                if(bookingTypeCode.equals("1")){

                    holder.selectBox.setVisibility(View.GONE);
                    holder.bookButton.setVisibility(View.VISIBLE);

                }else {
                    holder.selectBox.setVisibility(View.VISIBLE);
                    holder.bookButton.setVisibility(View.GONE);

                }

                holder.selectBox.setTag(Integer.valueOf(position));

                // The details are copied from the row's displayed texts, so the dep* fields carry
                // the formatted date, the duration with its stop count and the joined class line.
                holder.bookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        depFlightName=holder.flightName.getText().toString();
                        depTotHrs=holder.totalHrs.getText().toString();
                        depFromTime=holder.departureTime.getText().toString();
                        depToTime=holder.arrivalTime.getText().toString();
                        depClass=holder.classType.getText().toString();
                        depDate=holder.date.getText().toString();
                        depLogo=flight.getAvailSegments().get(0).getFlightlogo();

                        // One-way goes straight to FlightBookingConfirmation. Otherwise the row is
                        // marked selected, and a full rebind unticks every other checkbox.
                        if(bookingTypeCode.equals("1")){

                            context.startActivity(new Intent(context,FlightBookingConfirmation.class).putExtra("type","1"));

                        }else {

                            selectedPosition = position;
                            notifyDataSetChanged();

                        }

                        // Cleared first, so the list describes only the most recently clicked
                        // option: one map per segment, in segment order.
                        Constants.TAX_FlightDetails_List.clear();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> maptax = new HashMap<String, String>();

                            maptax.put("FlightId",flight.getAvailSegments().get(i).getFlightId());
                            maptax.put("ClassCode",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            maptax.put("AirlineCode",flight.getAvailSegments().get(i).getAirlineCode());
                            maptax.put("ETicketFlag","1");
                            // The basic amount is the adult fare of each segment's first fare
                            // entry, stored as text.
                            maptax.put("BasicAmount", String.valueOf(flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getAdult().getBasicAmount()));

                            // An empty supplier id is sent as "0".
                            if (!flight.getAvailSegments().get(i).getSupplierId().equals("")) {
                                maptax.put("SupplierId",flight.getAvailSegments().get(i).getSupplierId());
                            } else {
                                maptax.put("SupplierId","0");
                            }

                            Constants.TAX_FlightDetails_List.add(maptax);
                        }

                        // Each passenger type's fare is taken from the segment chosen by the
                        // adult-amount rule used for the row price, so child and infant fares also
                        // move to segment 1 when the adult fare on segment 0 is zero. For example,
                        // an adult gross amount of 0 on segment 0 and 4500 on segment 1 writes
                        // "4500" as "amt" into every adult map.
                        if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {

                            // Only passenger maps that already exist are updated; no entries are
                            // added, and empty lists are left alone.
                            if(!Constants.flight_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        } else {


                            // The first segment carries the fare here, and the same "amt" key is
                            // overwritten, so a later click replaces the earlier choice's amounts.
                            if(!Constants.flight_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("amt", String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        }

                    }
                });

                // Applies the same recording steps as the book button. In round-trip mode it also
                // reveals the activity's select button, the step that enables the move to the
                // return screen.
                holder.selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        depFlightName=holder.flightName.getText().toString();
                        depTotHrs=holder.totalHrs.getText().toString();
                        depFromTime=holder.departureTime.getText().toString();
                        depToTime=holder.arrivalTime.getText().toString();
                        depClass=holder.classType.getText().toString();
                        depDate=holder.date.getText().toString();
                        depLogo=flight.getAvailSegments().get(0).getFlightlogo();

                        if(bookingTypeCode.equals("1")){

                            context.startActivity(new Intent(context,FlightBookingConfirmation.class).putExtra("type","1"));

                        }else {

                            // Reached only when bookingTypeCode is not "1", which is the mode in
                            // which the checkbox is shown.
                            select.setVisibility(View.VISIBLE);
                            selectedPosition = position;
                            notifyDataSetChanged();

                        }

                        // Rewrites the shared outbound tax list from this option's segments, in
                        // the same way as the book button.
                        Constants.TAX_FlightDetails_List.clear();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> maptax = new HashMap<String, String>();

                            maptax.put("FlightId",flight.getAvailSegments().get(i).getFlightId());
                            maptax.put("ClassCode",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            maptax.put("AirlineCode",flight.getAvailSegments().get(i).getAirlineCode());
                            maptax.put("ETicketFlag","1");
                            maptax.put("BasicAmount",String.valueOf(flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getAdult().getBasicAmount()));

                            if (!flight.getAvailSegments().get(i).getSupplierId().equals("")) {
                                maptax.put("SupplierId",flight.getAvailSegments().get(i).getSupplierId());
                            } else {
                                maptax.put("SupplierId","0");
                            }

                            Constants.TAX_FlightDetails_List.add(maptax);
                        }

                        // Uses the same zero-adult-fare rule and the same "amt" keys as the book
                        // button handler.
                        if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {

                            if(!Constants.flight_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        } else {


                            if(!Constants.flight_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("amt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        }
                    }
                });

                // Opens a bottom sheet with up to three segment blocks. The second and third
                // blocks are hidden first and revealed according to the segment count.
                holder.flightDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new sheet and layout are inflated on every tap, so nothing carries
                        // over between openings.
                        View bottomSheetLayout = View.inflate(context, R.layout.flight_details, null);

                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.bottomSheet);
                        bottomSheetDialog.setContentView(bottomSheetLayout);
                        bottomSheetDialog.setCancelable(true);
                        bottomSheetDialog.setCanceledOnTouchOutside(true);
                        bottomSheetDialog.show();

                        ImageView close=(ImageView) bottomSheetLayout.findViewById(R.id.close);

                        ImageView flight_logo=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo);
                        TextView flight_name=(TextView) bottomSheetLayout.findViewById(R.id.flight_name);
                        TextView flight_code=(TextView) bottomSheetLayout.findViewById(R.id.flight_code);
                        TextView origin=(TextView) bottomSheetLayout.findViewById(R.id.origin);
                        TextView destination=(TextView) bottomSheetLayout.findViewById(R.id.destination);
                        TextView total_hrs=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs);
                        TextView departure_time=(TextView) bottomSheetLayout.findViewById(R.id.departure_time);
                        TextView arrival_time=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time);
                        TextView from_date=(TextView) bottomSheetLayout.findViewById(R.id.from_date);
                        TextView to_date=(TextView) bottomSheetLayout.findViewById(R.id.to_date);
                        TextView class_type=(TextView) bottomSheetLayout.findViewById(R.id.class_type);

                        ImageView flight_logo_sec=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo_sec);
                        TextView flight_name_sec=(TextView) bottomSheetLayout.findViewById(R.id.flight_name_sec);
                        TextView flight_code_sec=(TextView) bottomSheetLayout.findViewById(R.id.flight_code_sec);
                        TextView origin_sec=(TextView) bottomSheetLayout.findViewById(R.id.origin_sec);
                        TextView destination_sec=(TextView) bottomSheetLayout.findViewById(R.id.destination_sec);
                        TextView total_hrs_sec=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs_sec);
                        TextView departure_time_sec=(TextView) bottomSheetLayout.findViewById(R.id.departure_time_sec);
                        TextView arrival_time_sec=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time_sec);
                        TextView from_date_sec=(TextView) bottomSheetLayout.findViewById(R.id.from_date_sec);
                        TextView to_date_sec=(TextView) bottomSheetLayout.findViewById(R.id.to_date_sec);
                        TextView class_type_sec=(TextView) bottomSheetLayout.findViewById(R.id.class_type_sec);

                        ImageView flight_logo_thrd=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo_thrd);
                        TextView flight_name_thrd=(TextView) bottomSheetLayout.findViewById(R.id.flight_name_thrd);
                        TextView flight_code_thrd=(TextView) bottomSheetLayout.findViewById(R.id.flight_code_thrd);
                        TextView origin_thrd=(TextView) bottomSheetLayout.findViewById(R.id.origin_thrd);
                        TextView destination_thrd=(TextView) bottomSheetLayout.findViewById(R.id.destination_thrd);
                        TextView total_hrs_thrd=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs_thrd);
                        TextView departure_time_thrd=(TextView) bottomSheetLayout.findViewById(R.id.departure_time_thrd);
                        TextView arrival_time_thrd=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time_thrd);
                        TextView from_date_thrd=(TextView) bottomSheetLayout.findViewById(R.id.from_date_thrd);
                        TextView to_date_thrd=(TextView) bottomSheetLayout.findViewById(R.id.to_date_thrd);
                        TextView class_type_thrd=(TextView) bottomSheetLayout.findViewById(R.id.class_type_thrd);

                        LinearLayout flightsecond=(LinearLayout)bottomSheetLayout.findViewById(R.id.flightsecond);
                        LinearLayout flightthird=(LinearLayout)bottomSheetLayout.findViewById(R.id.flight_third);

                        // Hiding both extra blocks first means a single-segment option shows just
                        // one block.
                        flightsecond.setVisibility(View.GONE);
                        flightthird.setVisibility(View.GONE);

                        // Unlike the row, this block uses the first segment's own arrival, so each
                        // block shows a single leg's times.
                        final StringTokenizer st1=new StringTokenizer(flight.getAvailSegments().get(0).getDepartureDateTime());
                        final StringTokenizer st2=new StringTokenizer(flight.getAvailSegments().get(0).getArrivalDateTime());

                        String dep_date,dep_time,arr_date,arr_time,sec_dep_date,sec_dep_time,sec_arr_date,sec_arr_time,thrd_dep_date,thrd_dep_time,thrd_arr_date,thrd_arr_time;

                        dep_date=st1.nextToken();
                        dep_time=st1.nextToken();
                        arr_date=st2.nextToken();
                        arr_time=st2.nextToken();

                        Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(0).getFlightlogo()).into(flight_logo);
                        flight_name.setText(flight.getAvailSegments().get(0).getFlightname());
                        flight_code.setText(flight.getAvailSegments().get(0).getAirlineCode()+" - "+flight.getAvailSegments().get(0).getFlightNumber());
                        origin.setText(flight.getAvailSegments().get(0).getOrigin());
                        destination.setText(flight.getAvailSegments().get(0).getDestination());
                        // The segment's duration text is shown as supplied, not computed from the
                        // times.
                        total_hrs.setText(flight.getAvailSegments().get(0).getDuration());
                        departure_time.setText(dep_time);
                        arrival_time.setText(arr_time);
                        from_date.setText(dep_date);
                        to_date.setText(arr_date);

                        // Same class-line rule as the row.
                        if(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){
                            class_type.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()
                                    +" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));
                        }
                        else {
                            class_type.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                        }


                        // Two or more segments reveal the second block. With four or more segments
                        // only two blocks appear, because the third block needs exactly three.
                        if(flight.getAvailSegments().size()>=2) {

                            flightsecond.setVisibility(View.VISIBLE);

                            final StringTokenizer st3 = new StringTokenizer(flight.getAvailSegments().get(1).getDepartureDateTime());
                            final StringTokenizer st4 = new StringTokenizer(flight.getAvailSegments().get(1).getArrivalDateTime());

                            sec_dep_date = st3.nextToken();
                            sec_dep_time = st3.nextToken();
                            sec_arr_date = st4.nextToken();
                            sec_arr_time = st4.nextToken();

                            Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(1).getFlightlogo()).into(flight_logo_sec);
                            flight_name_sec.setText(flight.getAvailSegments().get(1).getFlightname());
                            flight_code_sec.setText(flight.getAvailSegments().get(1).getAirlineCode()+" - "+flight.getAvailSegments().get(1).getFlightNumber());
                            origin_sec.setText(flight.getAvailSegments().get(1).getOrigin());
                            destination_sec.setText(flight.getAvailSegments().get(1).getDestination());
                            total_hrs_sec.setText(flight.getAvailSegments().get(1).getDuration());
                            departure_time_sec.setText(sec_dep_time);
                            arrival_time_sec.setText(sec_arr_time);
                            from_date_sec.setText(sec_dep_date);
                            to_date_sec.setText(sec_arr_date);

                            // The second block's class line is built from the first segment's fare
                            // details, so it matches the first block's text.
                            if(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){
                                class_type_sec.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()
                                        +" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));
                            }
                            else {
                                class_type_sec.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                            }
                        }

                        // Exactly three segments reveal the third block.
                        if(flight.getAvailSegments().size()==3) {

                            flightthird.setVisibility(View.VISIBLE);

                            final StringTokenizer st3 = new StringTokenizer(flight.getAvailSegments().get(2).getDepartureDateTime());
                            final StringTokenizer st4 = new StringTokenizer(flight.getAvailSegments().get(2).getArrivalDateTime());

                            thrd_dep_date = st3.nextToken();
                            thrd_dep_time = st3.nextToken();
                            thrd_arr_date = st4.nextToken();
                            thrd_arr_time = st4.nextToken();

                            Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(2).getFlightlogo()).into(flight_logo_thrd);
                            flight_name_thrd.setText(flight.getAvailSegments().get(2).getFlightname());
                            flight_code_thrd.setText(flight.getAvailSegments().get(2).getAirlineCode()+" - "+flight.getAvailSegments().get(2).getFlightNumber());
                            origin_thrd.setText(flight.getAvailSegments().get(2).getOrigin());
                            destination_thrd.setText(flight.getAvailSegments().get(2).getDestination());
                            total_hrs_thrd.setText(flight.getAvailSegments().get(2).getDuration());
                            departure_time_thrd.setText(thrd_dep_time);
                            arrival_time_thrd.setText(thrd_arr_time);
                            from_date_thrd.setText(thrd_dep_date);
                            to_date_thrd.setText(thrd_arr_date);

                            // The third block also takes its class line from the first segment's
                            // fare details.
                            if(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){
                                class_type_thrd.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()
                                        +" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));
                            }
                            else {
                                class_type_thrd.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                            }
                        }

                        // The close icon dismisses the sheet; back and outside touches also cancel
                        // it, because the sheet is cancelable.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }
                });



                // Requests the fare rules for this option by sending one object per segment,
                // holding the airline code, flight id, class code and supplier id, together with
                // the tracking id.
                holder.cancellationPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ArrayList<HashMap<String, String>> flightDetailslist = new ArrayList<HashMap<String, String>>();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> mapSegment = new HashMap<String, String>();
                            mapSegment.put("airline_code",flight.getAvailSegments().get(i).getAirlineCode());
                            mapSegment.put("flight_id",flight.getAvailSegments().get(i).getFlightId());
                            mapSegment.put("class_code",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            mapSegment.put("suplier_id",flight.getAvailSegments().get(i).getSupplierId());
                            flightDetailslist.add(mapSegment);
                        }

                        // org.json wraps each map as a JSON object, giving an array such as
                        // [{"airline_code":…,"flight_id":…,…}]. Key order follows HashMap
                        // iteration and is not fixed.
                        JSONArray j = new JSONArray(flightDetailslist);

                        // The same blocking dialog as the search; it stays up until a callback
                        // dismisses it.
                        progressDialog.show();
                        Myfunctions.getApi().airlinecancelationpolicy(token,userTrackId,j.toString())
                                .enqueue(new Callback<AirticketCancellationResponse>() {
                                    @Override
                                    public void onFailure(Call<AirticketCancellationResponse> call, Throwable t) {
                                        progressDialog.dismiss();
                                        t.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(Call<AirticketCancellationResponse> call, Response<AirticketCancellationResponse> response) {
                                        progressDialog.dismiss();
                                        try {
                                            if (response.body().getStatus() == 1) {
                                                // On status 1 the fare-rule text is passed to
                                                // FlightCancellationPolicy. Any other status shows
                                                // the server message, and a body that cannot be read
                                                // is only printed.
                                                context.startActivity(new Intent(context, FlightCancellationPolicy.class).putExtra("farerule",response.body().getFarerule()));

                                            } else if (response.body().getStatus() == 0) {
                                                Toast.makeText(FlightListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(FlightListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            System.out.println("MainActivity" + e);
                                        }
                                    }
                                });

                    }
                });

                // The ticked state is recomputed on every bind from selectedPosition, which clears
                // stale ticks left on recycled checkboxes.
                if (position == selectedPosition) {
                    holder.selectBox.setChecked(true);

                } else {
                    holder.selectBox.setChecked(false);
                }
            }

        }


        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            return (null != flights ? flights.size() : 0);
        }

        /**
         * Looks up the row's views once per inflated layout so binding does not search the
         * hierarchy again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView flightName, departureTime, totalHrs, arrivalTime, classType,amount,date,flightRefund,flightDetails,cancellationPolicy,bookButton;
            CheckBox selectBox;
            ImageView flightLogo;

            public ViewHolder(View itemView) {
                super(itemView);

                flightName = (TextView) itemView.findViewById(R.id.flight_name);
                departureTime = (TextView) itemView.findViewById(R.id.departure_time);
                totalHrs = (TextView) itemView.findViewById(R.id.total_hrs);
                arrivalTime = (TextView) itemView.findViewById(R.id.arrival_time);
                classType = (TextView) itemView.findViewById(R.id.class_type);
                amount = (TextView) itemView.findViewById(R.id.amount);
                date = (TextView) itemView.findViewById(R.id.date);
                flightRefund = (TextView) itemView.findViewById(R.id.flight_refund);
                flightDetails = (TextView) itemView.findViewById(R.id.flight_details);
                cancellationPolicy = (TextView) itemView.findViewById(R.id.cancellation_policy);
                selectBox = (CheckBox) itemView.findViewById(R.id.select);
                // The book control is a TextView used as a button.
                bookButton = (TextView) itemView.findViewById(R.id.book);
                flightLogo = (ImageView) itemView.findViewById(R.id.flight_logo);

            }
        }
    }

    /**
     * Binds the return options for the return screen. It mirrors the outbound adapter but records
     * the choice in the rtn* fields, the separate return tax list and the "rtnamt" passenger key,
     * so the outbound choice is kept.
     */
    public class FlightListAdapterReturn extends RecyclerView.Adapter<FlightListAdapterReturn.ViewHolder> {

        /**
         * Set by the constructor to the shared return list held in Constants.
         */
        ArrayList<AirticketListResponse.AirlinelistBean.ReturnFlightsBean> flights = new ArrayList<>();
        Context context;
        String userTrackId,spareValue,bookingTypeCode;
        /**
         * Single-selection index for the return rows, where -1 means none ticked.
         */
        private int selectedPosition = -1;

        /**
         * On the return screen bookingTypeCode comes from the booking_type extra, which the
         * relaunch sets to "3", so rows normally show a checkbox.
         */
        public FlightListAdapterReturn(Context context, ArrayList<AirticketListResponse.AirlinelistBean.ReturnFlightsBean> flights,String bookingTypeCode, String userTrackId) {

            this.context = context;
            this.flights = flights;
            this.userTrackId = userTrackId;
            this.spareValue = spareValue;
            this.bookingTypeCode = bookingTypeCode;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_list_adapter, parent, false);
            return new ViewHolder(v);

        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            if (flights.get(position) != null) {

                final AirticketListResponse.AirlinelistBean.ReturnFlightsBean flight = flights.get(position);

                // Splits the first departure and last arrival into date and time tokens on
                // whitespace, as in the outbound rows.
                final StringTokenizer st1=new StringTokenizer(flight.getAvailSegments().get(0).getDepartureDateTime());
                final StringTokenizer st2=new StringTokenizer(flight.getAvailSegments().get(flight.getAvailSegments().size()-1).getArrivalDateTime());

                String dep_date,dep_time,arr_date,arr_time;

                dep_date=st1.nextToken();
                dep_time=st1.nextToken();
                arr_date=st2.nextToken();
                arr_time=st2.nextToken();

                // The date token is read as day/month/year and shown as abbreviated weekday, day
                // and abbreviated month.
                SimpleDateFormat formate = new SimpleDateFormat("dd/MM/yyyy");
                Date myDate = null;
                try {
                    myDate = formate.parse(dep_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                SimpleDateFormat sdf = new SimpleDateFormat("EE, dd,MMM");

                String formatedDate = sdf.format(myDate);
                holder.date.setText(formatedDate);

                // Logo of the first segment's airline, loaded asynchronously from the same fixed
                // base address.
                Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(0).getFlightlogo()).into(holder.flightLogo);

                holder.flightName.setText(flight.getAvailSegments().get(0).getFlightname());
                holder.departureTime.setText(dep_time);

                // Total time from the first departure to the final arrival, computed as in the
                // outbound rows.
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");

                try {
                    Date departure = sdf2.parse(flight.getAvailSegments().get(0).getDepartureDateTime());
                    Date arrival = sdf2.parse(flight.getAvailSegments().get(flight.getAvailSegments().size()-1).getArrivalDateTime());

                    long time1 = departure.getTime();
                    long time2 = arrival.getTime();

                    long diff = Math.abs(time1 - time2);

                    long difhrs = diff/ (60 * 60 * 1000);
                    long difmn = (diff % (60 * 60 * 1000)) / (60 * 1000);

                    Log.e("timeee",difhrs + " Hrs " + difmn + " Mins");

                    // Number of segments minus one; zero gives "Non Stop".
                    int stops=flight.getAvailSegments().size()-1;

                    if(stops==0){

                        holder.totalHrs.setText(difhrs+" Hrs "+difmn+" Mins Non Stop");

                    }else {
                        holder.totalHrs.setText(difhrs+" Hrs "+difmn+" Mins "+stops+"Stops");
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }

                holder.arrivalTime.setText(arr_time);

                // Class line built from the class_type extra, the adult fare type and the hand
                // baggage when present.
                if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){

                    holder.classType.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()+" | "+flight.getAvailSegments().get(0)
                            .getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));

                }else {

                    holder.classType.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                }

                // A zero fare on the first segment means the fare is carried by the second one
                if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {
                    // Uses the second segment's adult amount when the first segment's is zero,
                    // which requires at least two segments.
                    holder.amount.setText("INR "+flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount());
                } else {
                    holder.amount.setText("INR "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount());
                }

                holder.flightRefund.setText(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getClassCode()+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));



                // Only the checkbox visibility is switched here; the book button keeps the
                // visibility set by the layout.
                if(bookingTypeCode.equals("1")){

                    holder.selectBox.setVisibility(View.GONE);

                }else {
                    holder.selectBox.setVisibility(View.VISIBLE);

                }

                holder.selectBox.setTag(Integer.valueOf(position));

                // Records the clicked return option's displayed texts in the rtn* fields, which
                // the select button forwards to FlightConfirmation.
                holder.bookButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        rtnFlightName=holder.flightName.getText().toString();
                        rtnTotHrs=holder.totalHrs.getText().toString();
                        rtnFromTime=holder.departureTime.getText().toString();
                        rtnToTime=holder.arrivalTime.getText().toString();
                        rtnClass=holder.classType.getText().toString();
                        rtnDate=holder.date.getText().toString();
                        rtnLogo=flight.getAvailSegments().get(0).getFlightlogo();

                        // "1" opens FlightBookingConfirmation; any other value ticks this row and
                        // rebinds so other rows are unticked.
                        if(bookingTypeCode.equals("1")){

                            context.startActivity(new Intent(context,FlightBookingConfirmation.class).putExtra("type","1"));

                        }else {

                            selectedPosition = position;
                            notifyDataSetChanged();

                        }


                        // A separate list from the outbound tax list, so choosing a return flight
                        // keeps the outbound segments already recorded.
                        Constants.TAX_Return_FlightDetails_List.clear();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> maptax = new HashMap<String, String>();

                            maptax.put("FlightId",flight.getAvailSegments().get(i).getFlightId());
                            maptax.put("ClassCode",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            maptax.put("AirlineCode",flight.getAvailSegments().get(i).getAirlineCode());
                            maptax.put("ETicketFlag","1");
                            // Adult basic amount of each segment's first fare entry, stored as
                            // text.
                            maptax.put("BasicAmount", String.valueOf(flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getAdult().getBasicAmount()));

                            // An empty supplier id is stored as "0".
                            if (!flight.getAvailSegments().get(i).getSupplierId().equals("")) {
                                maptax.put("SupplierId",flight.getAvailSegments().get(i).getSupplierId());
                            } else {
                                maptax.put("SupplierId","0");
                            }

                            Constants.TAX_Return_FlightDetails_List.add(maptax);
                            Log.e("check rtn",Constants.TAX_Return_FlightDetails_List.toString());
                        }

                        // The "rtnamt" key sits beside the outbound "amt" in the same passenger
                        // maps. For example, an adult map can hold amt "4500" from the outbound
                        // choice and rtnamt "5200" from this one.
                        if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {
                            if(!Constants.flight_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("rtnamt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("rtnamt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("rtnamt", String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        } else {


                            // The first segment carries the fare here; a later return click
                            // overwrites "rtnamt".
                            if(!Constants.flight_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("rtnamt", String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("rtnamt", String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        }

                    }
                });

                // Applies the same recording steps as the return book handler, and also reveals
                // the select button so the user can continue to confirmation.
                holder.selectBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rtnFlightName=holder.flightName.getText().toString();
                        rtnTotHrs=holder.totalHrs.getText().toString();
                        rtnFromTime=holder.departureTime.getText().toString();
                        rtnToTime=holder.arrivalTime.getText().toString();
                        rtnClass=holder.classType.getText().toString();
                        rtnDate=holder.date.getText().toString();
                        rtnLogo=flight.getAvailSegments().get(0).getFlightlogo();

                        if(bookingTypeCode.equals("1")){

                            context.startActivity(new Intent(context,FlightBookingConfirmation.class).putExtra("type","1"));

                        }else {

                            // Reached only when bookingTypeCode is not "1", the mode used on the
                            // return screen.
                            select.setVisibility(View.VISIBLE);
                            selectedPosition = position;
                            notifyDataSetChanged();

                        }

                        // Rewrites the return tax list with one map per segment of this option.
                        Constants.TAX_Return_FlightDetails_List.clear();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> maptax = new HashMap<String, String>();

                            maptax.put("FlightId",flight.getAvailSegments().get(i).getFlightId());
                            maptax.put("ClassCode",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            maptax.put("AirlineCode",flight.getAvailSegments().get(i).getAirlineCode());
                            maptax.put("ETicketFlag","1");
                            maptax.put("BasicAmount",String.valueOf(flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getAdult().getBasicAmount()));

                            if (!flight.getAvailSegments().get(i).getSupplierId().equals("")) {
                                maptax.put("SupplierId",flight.getAvailSegments().get(i).getSupplierId());
                            } else {
                                maptax.put("SupplierId","0");
                            }

                            Constants.TAX_Return_FlightDetails_List.add(maptax);
                        }

                        // Same zero-first-fare rule as the book handler, writing "rtnamt" for
                        // every existing passenger map of each type.
                        if (flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()==0) {
                            if(!Constants.flight_passenger_details.isEmpty()){
                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(1).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        } else {


                            if(!Constants.flight_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_passenger_details.size();i++){
                                    Constants.flight_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Child_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Child_passenger_details.size();i++){
                                    Constants.flight_Child_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getChild().getGrossAmount()));
                                }
                            }

                            if(!Constants.flight_Infants_passenger_details.isEmpty()){

                                for(int i=0;i<Constants.flight_Infants_passenger_details.size();i++){
                                    Constants.flight_Infants_passenger_details.get(i).put("rtnamt",String.valueOf(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getInfant().getGrossAmount()));
                                }
                            }

                        }
                    }
                });

                // Same segment-details sheet as the outbound rows, built fresh on each tap.
                holder.flightDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View bottomSheetLayout = View.inflate(context, R.layout.flight_details, null);

                        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.bottomSheet);
                        bottomSheetDialog.setContentView(bottomSheetLayout);
                        bottomSheetDialog.setCancelable(true);
                        bottomSheetDialog.setCanceledOnTouchOutside(true);
                        bottomSheetDialog.show();

                        ImageView close=(ImageView) bottomSheetLayout.findViewById(R.id.close);

                        ImageView flight_logo=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo);
                        TextView flight_name=(TextView) bottomSheetLayout.findViewById(R.id.flight_name);
                        TextView flight_code=(TextView) bottomSheetLayout.findViewById(R.id.flight_code);
                        TextView origin=(TextView) bottomSheetLayout.findViewById(R.id.origin);
                        TextView destination=(TextView) bottomSheetLayout.findViewById(R.id.destination);
                        TextView total_hrs=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs);
                        TextView departure_time=(TextView) bottomSheetLayout.findViewById(R.id.departure_time);
                        TextView arrival_time=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time);
                        TextView from_date=(TextView) bottomSheetLayout.findViewById(R.id.from_date);
                        TextView to_date=(TextView) bottomSheetLayout.findViewById(R.id.to_date);
                        TextView class_type=(TextView) bottomSheetLayout.findViewById(R.id.class_type);

                        ImageView flight_logo_sec=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo_sec);
                        TextView flight_name_sec=(TextView) bottomSheetLayout.findViewById(R.id.flight_name_sec);
                        TextView flight_code_sec=(TextView) bottomSheetLayout.findViewById(R.id.flight_code_sec);
                        TextView origin_sec=(TextView) bottomSheetLayout.findViewById(R.id.origin_sec);
                        TextView destination_sec=(TextView) bottomSheetLayout.findViewById(R.id.destination_sec);
                        TextView total_hrs_sec=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs_sec);
                        TextView departure_time_sec=(TextView) bottomSheetLayout.findViewById(R.id.departure_time_sec);
                        TextView arrival_time_sec=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time_sec);
                        TextView from_date_sec=(TextView) bottomSheetLayout.findViewById(R.id.from_date_sec);
                        TextView to_date_sec=(TextView) bottomSheetLayout.findViewById(R.id.to_date_sec);
                        TextView class_type_sec=(TextView) bottomSheetLayout.findViewById(R.id.class_type_sec);

                        ImageView flight_logo_thrd=(ImageView) bottomSheetLayout.findViewById(R.id.flight_logo_thrd);
                        TextView flight_name_thrd=(TextView) bottomSheetLayout.findViewById(R.id.flight_name_thrd);
                        TextView flight_code_thrd=(TextView) bottomSheetLayout.findViewById(R.id.flight_code_thrd);
                        TextView origin_thrd=(TextView) bottomSheetLayout.findViewById(R.id.origin_thrd);
                        TextView destination_thrd=(TextView) bottomSheetLayout.findViewById(R.id.destination_thrd);
                        TextView total_hrs_thrd=(TextView) bottomSheetLayout.findViewById(R.id.total_hrs_thrd);
                        TextView departure_time_thrd=(TextView) bottomSheetLayout.findViewById(R.id.departure_time_thrd);
                        TextView arrival_time_thrd=(TextView) bottomSheetLayout.findViewById(R.id.arrival_time_thrd);
                        TextView from_date_thrd=(TextView) bottomSheetLayout.findViewById(R.id.from_date_thrd);
                        TextView to_date_thrd=(TextView) bottomSheetLayout.findViewById(R.id.to_date_thrd);
                        TextView class_type_thrd=(TextView) bottomSheetLayout.findViewById(R.id.class_type_thrd);

                        LinearLayout flightsecond=(LinearLayout)bottomSheetLayout.findViewById(R.id.flightsecond);
                        LinearLayout flightthird=(LinearLayout)bottomSheetLayout.findViewById(R.id.flight_third);

                        // Extra blocks start hidden so that options with fewer segments show only
                        // their own legs.
                        flightsecond.setVisibility(View.GONE);
                        flightthird.setVisibility(View.GONE);

                        final StringTokenizer st1=new StringTokenizer(flight.getAvailSegments().get(0).getDepartureDateTime());
                        // The first block shows the first segment's own arrival rather than the
                        // final one.
                        final StringTokenizer st2=new StringTokenizer(flight.getAvailSegments().get(0).getArrivalDateTime());

                        String dep_date,dep_time,arr_date,arr_time,sec_dep_date,sec_dep_time,sec_arr_date,sec_arr_time,thrd_dep_date,thrd_dep_time,thrd_arr_date,thrd_arr_time;

                        dep_date=st1.nextToken();
                        dep_time=st1.nextToken();
                        arr_date=st2.nextToken();
                        arr_time=st2.nextToken();

                        Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(0).getFlightlogo()).into(flight_logo);
                        flight_name.setText(flight.getAvailSegments().get(0).getFlightname());
                        flight_code.setText(flight.getAvailSegments().get(0).getAirlineCode()+" - "+flight.getAvailSegments().get(0).getFlightNumber());
                        origin.setText(flight.getAvailSegments().get(0).getOrigin());
                        destination.setText(flight.getAvailSegments().get(0).getDestination());
                        total_hrs.setText(flight.getAvailSegments().get(0).getDuration());
                        departure_time.setText(dep_time);
                        arrival_time.setText(arr_time);
                        from_date.setText(dep_date);
                        to_date.setText(arr_date);

                        if(flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed()!=null){
                            class_type.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType()
                                    +" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getBaggageAllowed().getHandBaggage().replace("\n",""));
                        }
                        else {
                            class_type.setText(getIntent().getStringExtra("class_type")+" | "+flight.getAvailSegments().get(0).getAvailPaxFareDetails().get(0).getAdult().getFareType().replace("\n",""));
                        }


                        // Two or more segments reveal the second block; four or more still show
                        // only two blocks.
                        if(flight.getAvailSegments().size()>=2) {

                            flightsecond.setVisibility(View.VISIBLE);

                            final StringTokenizer st3 = new StringTokenizer(flight.getAvailSegments().get(1).getDepartureDateTime());
                            final StringTokenizer st4 = new StringTokenizer(flight.getAvailSegments().get(1).getArrivalDateTime());

                            sec_dep_date = st3.nextToken();
                            sec_dep_time = st3.nextToken();
                            sec_arr_date = st4.nextToken();
                            sec_arr_time = st4.nextToken();

                            Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(1).getFlightlogo()).into(flight_logo_sec);
                            flight_name_sec.setText(flight.getAvailSegments().get(1).getFlightname());
                            flight_code_sec.setText(flight.getAvailSegments().get(1).getAirlineCode()+" - "+flight.getAvailSegments().get(1).getFlightNumber());
                            origin_sec.setText(flight.getAvailSegments().get(1).getOrigin());
                            destination_sec.setText(flight.getAvailSegments().get(1).getDestination());
                            total_hrs_sec.setText(flight.getAvailSegments().get(1).getDuration());
                            departure_time_sec.setText(sec_dep_time);
                            arrival_time_sec.setText(sec_arr_time);
                            from_date_sec.setText(sec_dep_date);
                            to_date_sec.setText(sec_arr_date);
                        }

                        // Exactly three segments reveal the third block.
                        if(flight.getAvailSegments().size()==3) {

                            flightthird.setVisibility(View.VISIBLE);

                            final StringTokenizer st3 = new StringTokenizer(flight.getAvailSegments().get(2).getDepartureDateTime());
                            final StringTokenizer st4 = new StringTokenizer(flight.getAvailSegments().get(2).getArrivalDateTime());

                            thrd_dep_date = st3.nextToken();
                            thrd_dep_time = st3.nextToken();
                            thrd_arr_date = st4.nextToken();
                            thrd_arr_time = st4.nextToken();

                            Picasso.with(context).load("https://media.example/assets/"+flight.getAvailSegments().get(2).getFlightlogo()).into(flight_logo_thrd);
                            flight_name_thrd.setText(flight.getAvailSegments().get(2).getFlightname());
                            flight_code_thrd.setText(flight.getAvailSegments().get(2).getAirlineCode()+" - "+flight.getAvailSegments().get(2).getFlightNumber());
                            origin_thrd.setText(flight.getAvailSegments().get(2).getOrigin());
                            destination_thrd.setText(flight.getAvailSegments().get(2).getDestination());
                            total_hrs_thrd.setText(flight.getAvailSegments().get(2).getDuration());
                            departure_time_thrd.setText(thrd_dep_time);
                            arrival_time_thrd.setText(thrd_arr_time);
                            from_date_thrd.setText(thrd_dep_date);
                            to_date_thrd.setText(thrd_arr_date);
                        }

                        // Dismisses the sheet; back and outside touches also close it.
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bottomSheetDialog.dismiss();
                            }
                        });

                    }

                });

                // Requests the fare rules for the return option, using the tracking id handed in
                // from Constants.user_trakid.
                holder.cancellationPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ArrayList<HashMap<String, String>> flightDetailslist = new ArrayList<HashMap<String, String>>();

                        for(int i=0;i<flight.getAvailSegments().size();i++){

                            HashMap<String, String> mapSegment = new HashMap<String, String>();
                            mapSegment.put("airline_code",flight.getAvailSegments().get(i).getAirlineCode());
                            mapSegment.put("flight_id",flight.getAvailSegments().get(i).getFlightId());
                            mapSegment.put("class_code",flight.getAvailSegments().get(i).getAvailPaxFareDetails().get(0).getClassCode());
                            mapSegment.put("suplier_id",flight.getAvailSegments().get(i).getSupplierId());
                            flightDetailslist.add(mapSegment);
                        }

                        // Each segment map becomes one JSON object in the array string that is
                        // sent.
                        JSONArray j = new JSONArray(flightDetailslist);

                        // Blocks the screen until a callback dismisses the dialog.
                        progressDialog.show();
                        Myfunctions.getApi().airlinecancelationpolicy(token,userTrackId,j.toString())
                                .enqueue(new Callback<AirticketCancellationResponse>() {
                                    @Override
                                    public void onFailure(Call<AirticketCancellationResponse> call, Throwable t) {
                                        progressDialog.dismiss();
                                        t.printStackTrace();
                                    }

                                    @Override
                                    public void onResponse(Call<AirticketCancellationResponse> call, Response<AirticketCancellationResponse> response) {
                                        progressDialog.dismiss();
                                        try {
                                            // Status 1 opens the policy screen with the fare-rule
                                            // text; other statuses show the server message as a
                                            // toast.
                                            if (response.body().getStatus() == 1) {
                                                context.startActivity(new Intent(context,FlightCancellationPolicy.class)
                                                        .putExtra("farerule",response.body().getFarerule()));

                                            } else if (response.body().getStatus() == 0) {
                                                Toast.makeText(FlightListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(FlightListActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                                            }
                                        } catch (Exception e) {
                                            System.out.println("MainActivity" + e);
                                        }
                                    }
                                });

                    }
                });

                // Recomputes the tick from selectedPosition so that recycled checkboxes do not
                // keep another row's state.
                if (position == selectedPosition) {
                    holder.selectBox.setChecked(true);

                } else {
                    holder.selectBox.setChecked(false);
                }
            }

        }


        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null.
            return (null != flights ? flights.size() : 0);
        }

        /**
         * Caches the row's view lookups, using the same layout ids as the outbound holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView flightName, departureTime, totalHrs, arrivalTime, classType,amount,date,flightRefund,flightDetails,cancellationPolicy,bookButton;
            CheckBox selectBox;
            ImageView flightLogo;

            public ViewHolder(View itemView) {
                super(itemView);

                flightName = (TextView) itemView.findViewById(R.id.flight_name);
                departureTime = (TextView) itemView.findViewById(R.id.departure_time);
                totalHrs = (TextView) itemView.findViewById(R.id.total_hrs);
                arrivalTime = (TextView) itemView.findViewById(R.id.arrival_time);
                classType = (TextView) itemView.findViewById(R.id.class_type);
                amount = (TextView) itemView.findViewById(R.id.amount);
                date = (TextView) itemView.findViewById(R.id.date);
                flightRefund = (TextView) itemView.findViewById(R.id.flight_refund);
                flightDetails = (TextView) itemView.findViewById(R.id.flight_details);
                cancellationPolicy = (TextView) itemView.findViewById(R.id.cancellation_policy);
                selectBox = (CheckBox) itemView.findViewById(R.id.select);
                bookButton = (TextView) itemView.findViewById(R.id.book);
                flightLogo = (ImageView) itemView.findViewById(R.id.flight_logo);

            }
        }
    }
}
