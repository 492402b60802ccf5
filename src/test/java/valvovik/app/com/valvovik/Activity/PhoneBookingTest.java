/*
 * Tests booking a rail ticket by phone from the menu. filledIn opens the screen, picks stations
 * from RailwayBookingTest.STATIONS, and sets a date, a mobile number and an email. Each test then
 * chooses a coach, adds a passenger and reads back what was sent to trainphonebooking. Travel,
 * other and passenger details travel as separate JSON-encoded string fields, so each is parsed
 * again before checking.
 */
package valvovik.app.com.valvovik.Activity;

import org.json.JSONObject;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

public class PhoneBookingTest extends Travel {

    @Test
    public void requestsARailBookingByPhoneFromTheMenu() throws Exception {
        PhoneBooking booking = filledIn();
        booking.book_ticket.performClick();
        // Booking with no coach type chosen stops at a dialog asking for one.
        assertEquals("Select Coach Type", dialogMessage());
        // cc picks the AC Chair Car fare, which then appears under FareDetails.
        booking.cc.performClick();
        addAdult(booking.add_passender, "Arun");
        reply("trainphonebooking", "{\"status\":1,\"msg\":\"We will call you back\"}");
        booking.book_ticket.performClick();
        Backend.Call sent = call("trainphonebooking");
        JSONObject travel = new JSONObject(sent.field("TravelDetails"));
        assertEquals("AC Chair Car", travel.getJSONObject("FareDetails").getString("Name"));
        // The destination comes from the to-station picked in filledIn, and the from-station
        // becomes the boarding point.
        assertEquals("SBC", travel.getJSONObject("TrainDetails").getJSONObject("OtherData").getString("DestinationCode"));
        JSONObject other = new JSONObject(sent.field("OtherDetails"));
        assertEquals("MAS", other.getString("boarding_point"));
        assertEquals("9876543210", other.getString("MobileNo"));
        assertEquals("Arun", new JSONObject(sent.field("PassengerDetails")).getJSONArray("Passengers").getJSONObject(0).getString("Name"));
        // The reply's msg is shown in a dialog.
        assertEquals("We will call you back", dialogMessage());
    }

    /** A passenger of another nationality goes out with the document number typed for them. */
    @Test
    public void sendsTheDocumentNumberOfAForeignPassenger() throws Exception {
        PhoneBooking booking = filledIn();
        booking.cc.performClick();
        addAdult(booking.add_passender, "John", "Z1234567");
        reply("trainphonebooking", "{\"status\":1,\"msg\":\"We will call you back\"}");
        booking.book_ticket.performClick();
        JSONObject passenger = new JSONObject(call("trainphonebooking").field("PassengerDetails")).getJSONArray("Passengers").getJSONObject(0);
        // Giving a document number makes the passenger go out with Nationality 2 and that number
        // as PassportNo.
        assertEquals("2", passenger.getString("Nationality"));
        assertEquals("Z1234567", passenger.getString("PassportNo"));
    }

    /** The phone booking screen from the menu, with stations, date, mobile and email filled in. */
    private static PhoneBooking filledIn() {
        // The station list is requested as the screen opens, so its reply is registered first.
        reply("trainstations", RailwayBookingTest.STATIONS);
        PhoneBooking booking = start(PhoneBooking.class, fromDashboard(R.id.nav_phone_booking));
        call("trainstations");
        pick(booking, booking.from_station, "Chennai Central (MAS)");
        pick(booking, booking.to_station, "Bengaluru (SBC)");
        pickDate(booking.journy_date);
        booking.mobile_no.setText("9876543210");
        booking.email_id.setText("arun@mail.com");
        return booking;
    }
}
