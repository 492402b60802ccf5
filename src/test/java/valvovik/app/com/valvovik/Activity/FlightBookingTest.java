/*
 * Covers flight booking across its screens: the search form, the result list, the fare and
 * passenger confirmation, the two-leg confirmation and the fare-rules page. Each screen is opened
 * from the intent the previous one started, with its canned reply seeded first. Helpers build the
 * searchflight reply from one onward segment plus an optional return leg, and build an intent that
 * opens the result list directly without the form. Assertions check what each request sends,
 * including JSON arrays packed into single fields, and what the screen shows, such as totals taken
 * from the tax reply. One test drives the passenger adapter directly to check row reuse.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.adapter.FlightBookingMembersListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlightBookingTest extends Travel {

    /**
     * Builds one segment JSON with the given id, using the given day for both departure and
     * arrival. Its single fare has class code Y and an adult gross amount of 4500, which the list
     * shows as the price.
     */
    static String segment(String id, String day) {
        return "{\"FlightId\":\"" + id + "\",\"FlightNumber\":\"101\",\"AirlineCode\":\"AI\",\"SupplierId\":\"S1\","
                + "\"Origin\":\"MAA\",\"Destination\":\"DEL\",\"Duration\":\"2h 30m\","
                + "\"DepartureDateTime\":\"" + day + " 06:00:00\",\"ArrivalDateTime\":\"" + day + " 08:30:00\","
                + "\"AvailPaxFareDetails\":[{\"ClassCode\":\"Y\",\"Adult\":{\"BasicAmount\":4000,\"GrossAmount\":4500,\"FareType\":\"Saver\"},"
                + "\"Child\":{\"GrossAmount\":3000},\"Infant\":{\"GrossAmount\":900}}]}";
    }

    /**
     * Wraps onward segment F1 in a searchflight reply with track id FT1. returns is pasted raw
     * into the ReturnFlights array, so "" gives no return legs and a segment object gives one.
     */
    static String flights(String returns) {
        return "{\"status\":1,\"usertrackid\":\"FT1\",\"flightarray\":[{\"code\":\"AI\",\"name\":\"Air India\",\"logo\":\"ai.png\"}],"
                + "\"airlinelist\":{\"OngoingFlights\":[{\"AvailSegments\":[" + segment("F1", "20/12/2026") + "]}],"
                + "\"ReturnFlights\":[" + returns + "]}}";
    }

    /**
     * Intent for the result list that carries every search field the form would send. bookingType
     * goes in booking_type; the round-trip test passes 2 and expects R in the request.
     */
    static Intent search(String bookingType) {
        return new Intent(context(), FlightListActivity.class).putExtra("booking_type", bookingType).putExtra("type", "2")
                .putExtra("origin", "MAA").putExtra("destination", "DEL").putExtra("departdate", "2026-12-20")
                .putExtra("returndate", "2026-12-24").putExtra("adultcount", "1").putExtra("childcount", "0")
                .putExtra("infantcount", "0").putExtra("class_type", "ECONOMY").putExtra("citizenship", "1")
                .putExtra("or_name", "Chennai").putExtra("dt_name", "Delhi");
    }

    @Test
    public void booksAOneWayFlightFromTheDashboard() throws Exception {
        reply("origindestination", "{\"status\":1,\"OriginDestination\":[{\"airport_city\":\"Chennai\",\"airport_code\":\"MAA\"},"
                + "{\"airport_city\":\"Delhi\",\"airport_code\":\"DEL\"}]}");
        AirTicketBooking form = start(AirTicketBooking.class, fromDashboard(R.id.nav_airticket_booking));
        // Opening the form asks for airports with select_type 1.
        assertEquals("1", call("origindestination").field("select_type"));
        pick(form, form.originInput, "Chennai");
        // Picking the origin triggers a second origindestination request carrying the chosen code
        // MAA.
        Backend.Call destinations = call("origindestination", 2);
        assertEquals("MAA", destinations.field("selected_code"));
        pick(form, form.destinationInput, "Delhi");
        pickDate(form.departDateInput);
        // A zero adult count is refused with a dialog before any search starts, and one adult lets
        // the search go ahead.
        form.adultsCountInput.setText("0");
        form.searchButton.performClick();
        assertEquals("Adult count must be greater then or equal to 1", dialogMessage());
        form.adultsCountInput.setText("1");
        form.searchButton.performClick();

        reply("searchflight", flights(""));
        FlightListActivity list = start(FlightListActivity.class, nextStarted());
        Backend.Call searched = call("searchflight");
        assertEquals("O", searched.field("booking_type"));
        assertEquals("DEL", searched.field("destination"));
        // The depart date is sent exactly as the form shows it, so the test reads it back from the
        // field instead of fixing a format.
        assertEquals(form.departDateInput.getText().toString(), searched.field("departdate"));
        View row = list.recycler_view.getChildAt(0);
        // The list price is the adult gross amount 4500, not the basic 4000.
        assertEquals("INR 4500", ((android.widget.TextView) row.findViewById(R.id.amount)).getText().toString());
        row.findViewById(R.id.book).performClick();

        reply("airticketcalculatetax", "{\"status\":1,\"AdultCount\":\"1\",\"OngoingResult\":[{\"AdultGross\":4500,\"TotalAmount\":4700}]}");
        FlightBookingConfirmation confirm = start(FlightBookingConfirmation.class, nextStarted());
        Backend.Call tax = call("airticketcalculatetax");
        assertEquals("FT1", tax.field("UserTrackId"));
        assertEquals("O", tax.field("TravelType"));
        // Flight details travel as a JSON array string in one form field, and its first entry must
        // be the chosen segment F1.
        assertEquals("F1", new JSONArray(tax.field("OngoingFlightDetails")).getJSONObject(0).getString("FlightId"));
        // The total comes from the tax reply's TotalAmount 4700, not the adult gross 4500.
        assertEquals("Total Pay : ₹ 4700", text(confirm, R.id.total));

        View passenger = ((android.view.ViewGroup) confirm.findViewById(R.id.adults)).getChildAt(0);
        ((EditText) passenger.findViewById(R.id.first_name)).setText("Ravi");
        ((EditText) passenger.findViewById(R.id.last_name)).setText("Kumar");
        ((EditText) passenger.findViewById(R.id.age)).setText("35");
        // Submitting with no gender chosen is stopped by a toast before any booking request is
        // sent.
        confirm.submit.performClick();
        assertEquals("Select All Gender Fields!", ShadowToast.getTextOfLatestToast());
        ((Spinner) passenger.findViewById(R.id.gender)).setSelection(1);
        idle();
        type(confirm, R.id.con_person_name, "Ravi Kumar");
        type(confirm, R.id.email, "ravi@mail.com");
        type(confirm, R.id.ben_mobile, "9876543210");
        type(confirm, R.id.city_name, "Chennai");
        type(confirm, R.id.postal_code, "600001");
        reply("airticketbooking", "{\"status\":1,\"msg\":\"Flight booked\"}");
        confirm.submit.performClick();
        Backend.Call booking = call("airticketbooking");
        assertEquals("O", booking.field("BookingType"));
        // The onward total sent is the 4700 from the tax reply.
        assertEquals("4700", booking.field("OngoingTotalAmount"));
        assertEquals(form.departDateInput.getText().toString(), booking.field("TravelDate"));
        // Passenger and contact details each go as a JSON string inside a single field.
        JSONObject traveller = new JSONArray(booking.field("PassengerDetails")).getJSONObject(0);
        assertEquals("Ravi", traveller.getString("FirstName"));
        // Spinner position 1, chosen earlier, reaches the booking as gender M with title Mr.
        assertEquals("M", traveller.getString("Gender"));
        assertEquals("Mr", traveller.getString("Title"));
        assertEquals("Chennai", new JSONObject(booking.field("ContactDetails")).getString("City"));
        assertEquals("Flight booked", dialogMessage());
    }

    @Test
    public void faresThatCannotBeLoadedSaySoAndNothingCanBeBooked() {
        start(AirTicketBooking.class);
        reply("searchflight", flights(""));
        FlightListActivity list = start(FlightListActivity.class, search("1"));
        call("searchflight");
        list.recycler_view.getChildAt(0).findViewById(R.id.book).performClick();
        FlightBookingConfirmation confirm = start(FlightBookingConfirmation.class, nextStarted());
        // No airticketcalculatetax reply is seeded in this test, so the fares fail to load. A
        // toast says so, and submit stays disabled so no booking can be sent.
        call("airticketcalculatetax");
        assertEquals("Unable to load the fares", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.submit.isEnabled());
    }

    @Test
    public void aReusedPassengerRowShowsAndKeepsEachPassengersOwnEntries() {
        // Two empty passenger maps and one holder, bound in turn to each map the way a recycled
        // row would be.
        List<HashMap<String, String>> passengers = Arrays.asList(new HashMap<String, String>(), new HashMap<String, String>());
        FlightBookingMembersListAdapter adapter = new FlightBookingMembersListAdapter(context(), passengers);
        FlightBookingMembersListAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context()), 0);
        adapter.onBindViewHolder(row, 0);
        ((EditText) row.itemView.findViewById(R.id.first_name)).setText("Ravi");
        ((EditText) row.itemView.findViewById(R.id.age)).setText("35");
        // Rebinding the holder to the second passenger must clear the first passenger's text.
        // Rebinding to the first must bring it back, which shows the edits were stored in that
        // passenger's map, with the age under PassengerAge.
        adapter.onBindViewHolder(row, 1);
        assertEquals("", ((EditText) row.itemView.findViewById(R.id.first_name)).getText().toString());
        adapter.onBindViewHolder(row, 0);
        assertEquals("Ravi", ((EditText) row.itemView.findViewById(R.id.first_name)).getText().toString());
        assertEquals("35", passengers.get(0).get("PassengerAge"));
    }

    @Test
    public void roundTripTakesTheReturnLegToTheFares() throws Exception {
        start(AirTicketBooking.class);
        // The reply carries return segment R1, so there is a return leg to offer.
        reply("searchflight", flights("{\"AvailSegments\":[" + segment("R1", "24/12/2026") + "]}"));
        FlightListActivity onward = start(FlightListActivity.class, search("2"));
        assertEquals("R", call("searchflight").field("booking_type"));
        // Selecting a row on the onward list shows the select bar, which then opens a second list
        // for the return leg.
        onward.recycler_view.getChildAt(0).findViewById(R.id.select).performClick();
        assertEquals(View.VISIBLE, onward.select.getVisibility());
        onward.select.performClick();

        FlightListActivity back = start(FlightListActivity.class, nextStarted());
        // The return list shows the route reversed, from destination back to origin.
        assertEquals("Delhi > Chennai", back.from_to_loc.getText().toString());
        back.recycler_view.getChildAt(0).findViewById(R.id.select).performClick();
        back.select.performClick();

        // A round trip passes through a confirmation of both legs before the fare screen.
        FlightConfirmation both = start(FlightConfirmation.class, nextStarted());
        assertEquals("Air India", text(both, R.id.dep_flight_name));
        assertEquals("Air India", text(both, R.id.rtn_flight_name));
        both.findViewById(R.id.submit).performClick();

        reply("airticketcalculatetax", "{\"status\":1,\"AdultCount\":\"1\",\"OngoingResult\":[{\"TotalAmount\":4700}],"
                + "\"ReturnResult\":[{\"TotalAmount\":5100}]}");
        FlightBookingConfirmation confirm = start(FlightBookingConfirmation.class, nextStarted());
        Backend.Call tax = call("airticketcalculatetax");
        assertEquals("R", tax.field("TravelType"));
        // The return leg's details go in their own array field, separate from the onward ones.
        assertEquals("R1", new JSONArray(tax.field("ReturnFlightDetails")).getJSONObject(0).getString("FlightId"));
        // The pay total adds both legs: 4700 onward plus 5100 return gives 9800.
        assertEquals("Total Pay : ₹ 9800", text(confirm, R.id.total));
    }

    @Test
    public void showsAFlightsFareRulesAndSegments() throws Exception {
        start(AirTicketBooking.class);
        reply("searchflight", flights(""));
        FlightListActivity list = start(FlightListActivity.class, search("1"));
        call("searchflight");
        View row = list.recycler_view.getChildAt(0);
        row.findViewById(R.id.flight_details).performClick();
        // Flight details open in a dialog that shows the airline code and flight number joined as
        // AI - 101.
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.flight_code);
        assertEquals("AI - 101", ((android.widget.TextView) sheet).getText().toString());

        // The fare rule is HTML. The page must show its text but not the markup attributes, so No
        // refund appears and the colour value green does not.
        reply("airlinecancelationpolicy", "{\"status\":1,\"farerule\":\"<hr size=\\\"30\\\" color=\\\"green\\\">No refund\"}");
        row.findViewById(R.id.cancellation_policy).performClick();
        Backend.Call asked = call("airlinecancelationpolicy");
        // The rules request carries the track id from the search reply and the chosen fare's class
        // code Y inside fare_array.
        assertEquals("FT1", asked.field("user_trackid"));
        assertEquals("Y", new JSONArray(asked.field("fare_array")).getJSONObject(0).getString("class_code"));
        FlightCancellationPolicy rules = start(FlightCancellationPolicy.class, nextStarted());
        assertTrue(text(rules, R.id.cancel_policy).contains("No refund"));
        assertTrue(!text(rules, R.id.cancel_policy).contains("green"));
    }
}
