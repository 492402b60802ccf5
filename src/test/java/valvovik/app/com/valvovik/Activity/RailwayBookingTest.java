/*
 * Follows a train booking from the station search through the train list, seat and fare check,
 * passenger entry and preview to the booking, checking what each screen sends and shows. Each
 * screen is started by hand from the intent its predecessor started, with its backend reply queued
 * first. The other two tests start the passenger screen directly through passengerDetails(), for a
 * Chair Car fare of 1200. One checks how ticked preferences reach the preview and the other checks
 * a foreign passenger's document number.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

public class RailwayBookingTest extends Travel {

    /**
     * Stations are listed as name with code in brackets, such as Bengaluru (SBC), which is the
     * text the picks must return.
     */
    static final String STATIONS = "{\"status\":1,\"stationlist\":[{\"station_name\":\"Chennai Central\",\"station_code\":\"MAS\"},"
            + "{\"station_name\":\"Bengaluru\",\"station_code\":\"SBC\"}]}";
    /**
     * One Shatabdi train from MAS to SBC whose classes are CC and 2S, so the expanded row shows a
     * CC button and hides first_a.
     */
    static final String TRAIN = "{\"TrainName\":\"Shatabdi\",\"TrainNo\":\"12007\",\"Source\":\"MAS\",\"Destination\":\"SBC\","
            + "\"DepartureTime\":\"2026-12-20 06:00\",\"ArrivalTime\":\"2026-12-20 11:00\",\"TravelTime\":\"05:00\",\"TrainType\":\"SF\","
            + "\"AvailabileClass\":\"CC, 2S\"}";

    @Test
    public void booksATrainTicketFromTheDashboard() throws Exception {
        reply("trainstations", STATIONS);
        RailwayBooking search = start(RailwayBooking.class, fromDashboard(R.id.nav_train_booking));
        call("trainstations");
        // Submitting before any station is chosen stops at the From station message.
        search.submit.performClick();
        assertEquals("Select From Station", dialogMessage());
        // The stations are picked the wrong way round so that reverse swaps them: afterwards from
        // is MAS, and the train list gets origin MAS and destination SBC.
        pick(search, search.from_station, "Bengaluru (SBC)");
        pick(search, search.to_station, "Chennai Central (MAS)");
        search.reverse.performClick();
        assertEquals("MAS", search.from.getText().toString());
        pickDate(search.journy_date);
        search.submit.performClick();
        Intent trains = nextStarted();
        assertEquals("MAS", trains.getStringExtra("origin_id"));
        assertEquals("SBC", trains.getStringExtra("destination_id"));

        reply("traindetails", "{\"status\":1,\"trainlist\":[" + TRAIN + "]}");
        RailList list = start(RailList.class, trains);
        Backend.Call found = call("traindetails");
        // The train list sends the journey date exactly as the search screen shows it.
        assertEquals(search.journy_date.getText().toString(), found.field("travel_date"));
        // Clicking the row expands it; idle() lets that finish before the row is read again.
        list.recycler_view.getChildAt(0).performClick();
        idle();
        View row = list.recycler_view.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.train_coach).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.first_a).getVisibility());
        // Seat reply with one available date and a CC fare of 1200, which the row shows as Fare:
        // ₹1200.
        reply("trainseatavailabilitycheck", "{\"status\":1,\"seat\":{\"Availability\":[{\"JourneyDate\":\"20-12-2026\","
                + "\"Availability\":\"AVAILABLE-0040\",\"Confirm\":\"100%\"}]},"
                + "\"fare\":{\"Distance\":\"350\",\"Fares\":[{\"Code\":\"CC\",\"Name\":\"AC Chair Car\",\"Fare\":\"1200\"}]}}");
        row.findViewById(R.id.cc).performClick();
        Backend.Call seats = call("trainseatavailabilitycheck");
        assertEquals("12007", seats.field("train_no"));
        assertEquals("CC", seats.field("train_class"));
        assertEquals("Fare: ₹1200", ((TextView) row.findViewById(R.id.fare)).getText().toString());
        ((RecyclerView) row.findViewById(R.id.available_list)).getChildAt(0).findViewById(R.id.book_now).performClick();

        // On start, passenger details loads trainlist for the insurance amount, 0.49 here.
        reply("trainlist", "{\"status\":1,\"insurance_amount\":\"0.49\",\"termsconditionpdf_link\":\"\"}");
        RailwayPassengerDetails details = start(RailwayPassengerDetails.class, nextStarted());
        call("trainlist");
        assertEquals("Shatabdi (12007)", details.train_name.getText().toString());
        // With no passenger the booking stops at a message; with one adult the first press
        // relabels the button Book Now and asks for contact details, and only the second press
        // sends trainpreview.
        details.book_ticket.performClick();
        assertEquals("Select any one passenger.", dialogMessage());
        addAdult(details.add_passender, "Arun");
        assertEquals("Arun", ((TextView) details.recycler_view.getChildAt(0).findViewById(R.id.name)).getText().toString());
        details.book_ticket.performClick();
        assertEquals("Book Now", details.book_ticket.getText().toString());
        details.mobile_no.setText("9876543210");
        details.email_id.setText("arun@mail.com");
        details.insur_yes.performClick();
        reply("trainpreview", "{\"status\":1,\"service_charge\":\"20\",\"paymentgateway_charge\":\"5\",\"total_amount\":\"1225.49\"}");
        details.book_ticket.performClick();
        Backend.Call preview = call("trainpreview");
        // The preview fields are JSON strings: PassengerDetails holds a Passengers array, the
        // adult added as Arun going out with Gender 1 and NoPreference 1; OtherDetails holds the
        // contact details and TravelInsurance 1 from insur_yes; and TravelDetails carries the
        // chosen class CC.
        JSONObject passenger = new JSONObject(preview.field("PassengerDetails")).getJSONArray("Passengers").getJSONObject(0);
        assertEquals("Arun", passenger.getString("Name"));
        assertEquals("1", passenger.getString("Gender"));
        assertEquals("1", passenger.getString("NoPreference"));
        JSONObject other = new JSONObject(preview.field("OtherDetails"));
        assertEquals("9876543210", other.getString("MobileNo"));
        assertEquals("1", other.getString("TravelInsurance"));
        assertEquals("CC", new JSONObject(preview.field("TravelDetails")).getJSONObject("FareDetails").getString("Code"));
        // The reply's total, 1225.49, is shown with the rupee sign in the preview dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("₹1225.49", ((TextView) shown.findViewById(R.id.total_amount)).getText().toString());

        reply("trainbooking", "{\"status\":1,\"msg\":\"Ticket requested\"}");
        shown.findViewById(R.id.proceed).performClick();
        // Proceed sends trainbooking with the same OtherDetails string the preview sent, then
        // shows the reply's message.
        Backend.Call booking = call("trainbooking");
        assertEquals(preview.field("OtherDetails"), booking.field("OtherDetails"));
        assertEquals("Ticket requested", dialogMessage());
    }

    @Test
    public void thePreviewShowsTheTickedPreferences() throws Exception {
        reply("trainstations", STATIONS);
        RailwayPassengerDetails details = passengerDetails();
        addAdult(details.add_passender, "Arun");
        // Opening the preferences requests the station list, so its reply is queued before the
        // screen starts.
        details.preference.performClick();
        call("trainstations");
        Dialog preferences = dialogWith(R.id.confirm_alloted);
        ((CheckBox) preferences.findViewById(R.id.confirm_alloted)).setChecked(true);
        preferences.findViewById(R.id.done).performClick();
        details.book_ticket.performClick();
        details.mobile_no.setText("9876543210");
        details.email_id.setText("arun@mail.com");
        reply("trainpreview", "{\"status\":1,\"total_amount\":\"1225\"}");
        details.book_ticket.performClick();
        assertEquals("0", new JSONObject(call("trainpreview").field("OtherDetails")).optString("AutoUpgradation"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("No", ((TextView) shown.findViewById(R.id.auto_upgrade)).getText().toString());
        assertEquals("YES", ((TextView) shown.findViewById(R.id.confirm_alloted_birth)).getText().toString());
    }

    /** A passenger of another nationality goes out with the document number typed for them. */
    @Test
    public void sendsTheDocumentNumberOfAForeignPassenger() throws Exception {
        RailwayPassengerDetails details = passengerDetails();
        // A passenger added with a document number is sent with Nationality 2 and that number as
        // PassportNo.
        addAdult(details.add_passender, "John", "Z1234567");
        details.book_ticket.performClick();
        details.mobile_no.setText("9876543210");
        details.email_id.setText("john@mail.com");
        reply("trainpreview", "{\"status\":1,\"total_amount\":\"1225\"}");
        details.book_ticket.performClick();
        JSONObject passenger = new JSONObject(call("trainpreview").field("PassengerDetails")).getJSONArray("Passengers").getJSONObject(0);
        assertEquals("2", passenger.getString("Nationality"));
        assertEquals("Z1234567", passenger.getString("PassportNo"));
    }

    /** The passenger details screen as the train list opens it for a Chair Car seat. */
    private static RailwayPassengerDetails passengerDetails() {
        // Extras as the train list sends them: coach CC, fare 1200, the TRAIN bean parsed with
        // Gson, an empty availability bean and a display date; the trainlist request is taken
        // before returning.
        reply("trainlist", "{\"status\":1,\"insurance_amount\":\"0.49\"}");
        RailwayPassengerDetails details = start(RailwayPassengerDetails.class, new Intent(context(), RailwayPassengerDetails.class)
                .putExtra("coach", "CC").putExtra("fare", "1200").putExtra("fare_name", "AC Chair Car")
                .putExtra("trainlistBean", new com.google.gson.Gson().fromJson(TRAIN,
                        valvovik.app.com.valvovik.Response.RailListResponse.TrainlistBean.class))
                .putExtra("availability", new valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse.SeatBean.AvailabilityBean())
                .putExtra("date", "Sun 20 Dec 26"));
        call("trainlist");
        return details;
    }
}
