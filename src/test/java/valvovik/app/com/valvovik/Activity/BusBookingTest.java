/*
 * Tests bus booking through the travel helpers. The first test walks the whole chain. It goes from
 * origin and destination search to the bus list, the seat map, the boarding and dropping points
 * and the passenger form, and each screen's started intent feeds the next start. The other tests
 * open the seat map directly with seatsOfABus(). They cover the cancellation policy, required
 * choices, upper berths, seat state kept across scrolling, a map that fails to load, an empty
 * search and an ended session.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import org.json.JSONArray;

import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BusBookingTest extends Travel {


    /**
     * Two columns: seats 1 and 2 free, seat 3 booked and unavailable. It has one boarding point B1
     * and one dropping point D1. Its UserTrackId UT9 is what the booking later sends, not the
     * search's UT1.
     */
    static final String SEATS = "{\"status\":1,\"seatmap\":{\"UserTrackId\":\"UT9\",\"SeatMapOutput\":{"
            + "\"SeatLayoutDetails\":{\"BookedSeats\":[{\"SeatNo\":\"3\",\"Gender\":\"M\"}],\"SeatLayout\":{\"SeatColumns\":["
            + "{\"Seats\":[{\"SeatNo\":\"1\",\"Fare\":\"450\",\"SeatTypeId\":1,\"Available\":true},"
            + "{\"SeatNo\":\"2\",\"Fare\":\"500\",\"SeatTypeId\":1,\"Available\":true}]},"
            + "{\"Seats\":[{\"SeatNo\":\"3\",\"Fare\":\"450\",\"SeatTypeId\":1,\"Available\":false}]}]}},"
            + "\"BoardingPoints\":[{\"BoardingId\":\"B1\",\"Place\":\"Koyambedu\",\"Address\":\"\",\"Time\":\"21:00\"}],"
            + "\"DroppingPoints\":[{\"DroppingId\":\"D1\",\"Place\":\"Mattuthavani\",\"Address\":\"\",\"Time\":\"05:00\"}]}}}";

    @Test
    public void booksASeatFromTheDashboard() throws Exception {
        reply("getorigin", "{\"status\":1,\"origin\":[{\"id\":\"10\",\"name\":\"Chennai\"}]}");
        reply("getdestination", "{\"status\":1,\"destination\":[{\"id\":\"20\",\"name\":\"Madurai\"}]}");
        BusBooking search = start(BusBooking.class, fromDashboard(R.id.nav_busticket_booking));
        call("getorigin");
        pick(search, search.origin, "Chennai");
        // Picking an origin requests destinations for that origin's id, 10.
        assertEquals("10", call("getdestination").field("origin"));
        pick(search, search.destination, "Madurai");
        pickDate(search.journy_date);
        search.submit.performClick();
        Intent list = nextStarted();
        // The search passes the chosen destination's id, 20, on to the bus list.
        assertEquals("20", list.getStringExtra("destination_id"));

        reply("searchbus", "{\"status\":1,\"usertrackid\":\"UT1\",\"buslist\":[{\"TransportName\":\"city travels\","
                + "\"BusName\":\"Volvo\",\"BusType\":\"AC\",\"ScheduleId\":\"S1\",\"StationId\":\"ST1\",\"TransportId\":7,"
                + "\"DepartureTime\":\"21:00\",\"ArrivalTime\":\"05:00\",\"AvailableSeatCount\":\"2\",\"Fares\":[{\"Fare\":\"450\"}]}]}");
        BusList buses = start(BusList.class, list);
        Backend.Call searched = call("searchbus");
        assertEquals("10", searched.field("origin"));
        // The travel date sent is the text of the date field as picked.
        assertEquals(search.journy_date.getText().toString(), searched.field("traveldate"));
        RecyclerView rows = buses.recycler_view;
        // The operator name comes back lower case and is shown with a capital first letter.
        assertEquals("City travels", text(buses, R.id.bus_name));
        rows.getChildAt(0).performClick();

        reply("getseatmap", SEATS);
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, nextStarted());
        Backend.Call map = call("getseatmap");
        assertEquals("S1", map.field("scheduleid"));
        // ScheduleId and TransportId of the tapped bus reach the seat-map request; the numeric 7
        // is sent as "7".
        assertEquals("7", map.field("transportid"));
        // Cells are found in view order. Index 0 turns out to be seat 2, index 1 seat 1 and index
        // 2 the booked seat 3, whose parent is disabled.
        List<View> cells = all(seats.getWindow().getDecorView(), R.id.img_seat);
        assertFalse(((View) cells.get(2).getParent()).isEnabled());
        ((View) cells.get(1).getParent()).performClick();
        assertEquals("Seats : 1", text(seats, R.id.selected_seats));
        assertEquals("₹ 450.0", text(seats, R.id.fare));
        seats.done.performClick();

        BoardDropPoint points = start(BoardDropPoint.class, nextStarted());
        ((RecyclerView) all(points.getWindow().getDecorView(), R.id.recycler_view).get(0)).getChildAt(0).performClick();
        ((Spinner) points.findViewById(R.id.dropingpoint)).setSelection(1);
        idle();
        points.findViewById(R.id.proceed).performClick();

        BusTicketBookConfirmation confirm = start(BusTicketBookConfirmation.class, nextStarted());
        View row = confirm.recyclerView.getChildAt(0);
        ((EditText) row.findViewById(R.id.passenger_name)).setText("Asha");
        ((Spinner) row.findViewById(R.id.gender)).setSelection(2);
        ((EditText) row.findViewById(R.id.age)).setText("30");
        ((Spinner) confirm.findViewById(R.id.title)).setSelection(2);
        ((Spinner) confirm.findViewById(R.id.proof_type)).setSelection(1);
        idle();
        type(confirm, R.id.con_person_name, "Asha K");
        type(confirm, R.id.address, "1 Main Road");
        type(confirm, R.id.ben_mobile, "9876543210");
        type(confirm, R.id.city_name, "Chennai");
        type(confirm, R.id.email, "asha@mail.com");
        type(confirm, R.id.proof_no, "P123");
        reply("busticketbooking", "{\"status\":1,\"msg\":\"Ticket booked\"}");
        confirm.findViewById(R.id.book).performClick();
        Backend.Call booking = call("busticketbooking");
        assertEquals("UT9", booking.field("UserTrackId"));
        assertEquals("Mrs", booking.field("title"));
        assertEquals("1", booking.field("idproof"));
        assertEquals("450.0", booking.field("amount"));
        assertEquals("B1", booking.field("boarding"));
        assertEquals("D1", booking.field("dropping"));
        // Passengers travel as a JSON array string with one object per selected seat.
        JSONArray passengers = new JSONArray(booking.field("PassengerList"));
        assertEquals("Asha", passengers.getJSONObject(0).getString("PassengerName"));
        assertEquals("F", passengers.getJSONObject(0).getString("Gender"));
        assertEquals("1", passengers.getJSONObject(0).getString("SeatNo"));
        assertEquals("Ticket booked", dialogMessage());
    }

    /**
     * Extras for opening the seat map directly, without going through search and the bus list.
     */
    static Intent seatsOfABus() {
        return new Intent(context(), AvailableSeatsInBus.class).putExtra("usertrackid", "UT1").putExtra("ScheduleId", "S1")
                .putExtra("StationId", "ST1").putExtra("transportid", "7").putExtra("traveldate", "2026-12-20")
                .putExtra("bus_name", "City travels").putExtra("transport_name", "City travels");
    }

    @Test
    public void showsTheOperatorsCancellationPolicy() {
        reply("getseatmap", SEATS);
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        reply("getcancellationpolicy", "{\"status\":1,\"cancellationpolicy\":\"<b>50%</b> refund before 12 hours\"}");
        seats.bottom_policy.performClick();
        assertEquals("7", call("getcancellationpolicy").field("transportid"));
        android.widget.TextView policy = ShadowDialog.getLatestDialog().findViewById(R.id.policy);
        // The policy's HTML tags are dropped and only their text is shown.
        assertEquals("50% refund before 12 hours", policy.getText().toString());
    }

    @Test
    public void aPassengerNeedsAGenderAndABoardingPointIsRequired() {
        reply("getseatmap", SEATS);
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        ((View) all(seats.getWindow().getDecorView(), R.id.img_seat).get(0).getParent()).performClick();
        seats.done.performClick();
        BoardDropPoint points = start(BoardDropPoint.class, nextStarted());
        // Proceeding with no boarding point is refused with a toast; spinner position 1 then picks
        // B1.
        points.findViewById(R.id.proceed).performClick();
        assertEquals("Select Boaring Point", ShadowToast.getTextOfLatestToast());
        ((Spinner) points.findViewById(R.id.boardingpoint)).setSelection(1);
        idle();
        points.findViewById(R.id.proceed).performClick();

        BusTicketBookConfirmation confirm = start(BusTicketBookConfirmation.class, nextStarted());
        View row = confirm.recyclerView.getChildAt(0);
        ((EditText) row.findViewById(R.id.passenger_name)).setText("Asha");
        ((EditText) row.findViewById(R.id.age)).setText("30");
        confirm.findViewById(R.id.book).performClick();
        // Cell 0 is seat 2; a passenger without a gender blocks the booking, and no booking
        // request is sent.
        assertEquals("Seat 2 Select Gender", dialogMessage());
        assertEquals(0, calls("busticketbooking").size());
    }

    @Test
    public void anUpperBerthIsTakenAndGivenBack() {
        reply("getseatmap", "{\"status\":1,\"seatmap\":{\"UserTrackId\":\"UT9\",\"SeatMapOutput\":{\"SeatLayoutDetails\":{"
                + "\"SeatLayout\":{\"SeatColumns\":[{\"Seats\":[{\"SeatNo\":\"L1\",\"BerthType\":\"L\",\"Fare\":\"600\",\"Available\":true},"
                + "{\"SeatNo\":\"U1\",\"BerthType\":\"U\",\"Fare\":\"650\",\"Available\":true}]}]}},\"BoardingPoints\":[]}}}");
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        // A map with a lower and an upper berth gets two deck tabs.
        assertEquals(2, ((android.support.design.widget.TabLayout) seats.findViewById(R.id.tabLayout)).getTabCount());
        View upper = (View) all(seats.getWindow().getDecorView(), R.id.img_seat).get(1).getParent();
        upper.performClick();
        assertEquals("Seats : U1", text(seats, R.id.selected_seats));
        assertEquals(View.VISIBLE, seats.findViewById(R.id.bottom).getVisibility());
        // A second tap gives the berth back: the fare returns to 0.0 and the bottom bar hides.
        upper.performClick();
        assertEquals("₹ 0.0", text(seats, R.id.fare));
        assertEquals(View.GONE, seats.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void seatsTakenBeforeScrollingTheMapAreGivenBackAfter() {
        StringBuilder columns = new StringBuilder();
        // Forty columns, each with lower seat i and upper seat Ui, so each deck list is long
        // enough for scrolling to 39 to recycle row 0's views.
        for (int i = 1; i <= 40; i++) {
            columns.append(i > 1 ? "," : "").append("{\"Seats\":[{\"SeatNo\":\"").append(i).append("\",\"Fare\":\"450\",\"Available\":true},")
                    .append("{\"SeatNo\":\"U").append(i).append("\",\"BerthType\":\"U\",\"Fare\":\"650\",\"Available\":true}]}");
        }
        reply("getseatmap", "{\"status\":1,\"seatmap\":{\"SeatMapOutput\":{\"SeatLayoutDetails\":{\"SeatLayout\":{"
                + "\"SeatColumns\":[" + columns + "]}},\"BoardingPoints\":[]}}}");
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        for (View deck : all(seats.getWindow().getDecorView(), R.id.recycler_view)) {
            RecyclerView rows = (RecyclerView) deck;
            ImageView seat = (ImageView) all(rows.getChildAt(0), R.id.img_seat).get(0);
            ((View) seat.getParent()).performClick();
            // Records the drawable of the selected seat; after scrolling away and back, the
            // rebound row must show the same one, and the second tap then gives the seat back.
            int chosen = shadowOf(seat.getDrawable()).getCreatedFromResId();
            rows.scrollToPosition(39);
            idle();
            rows.scrollToPosition(0);
            idle();
            seat = (ImageView) all(rows.getChildAt(0), R.id.img_seat).get(0);
            assertEquals(chosen, shadowOf(seat.getDrawable()).getCreatedFromResId());
            ((View) seat.getParent()).performClick();
        }
        // With every seat given back, the fare is 0.0 and the bar is hidden.
        assertEquals("₹ 0.0", text(seats, R.id.fare));
        assertEquals(View.GONE, seats.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void anUpperDeckOpensWhenAColumnHoldsOnlyALowerBerth() {
        reply("getseatmap", "{\"status\":1,\"seatmap\":{\"SeatMapOutput\":{\"SeatLayoutDetails\":{\"SeatLayout\":{\"SeatColumns\":["
                + "{\"Seats\":[{\"SeatNo\":\"L1\",\"BerthType\":\"L\",\"Fare\":\"600\",\"Available\":true}]},"
                + "{\"Seats\":[{\"SeatNo\":\"U1\",\"BerthType\":\"U\",\"Fare\":\"650\",\"Available\":true}]}]}},\"BoardingPoints\":[]}}}");
        AvailableSeatsInBus seats = start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        ((View) all(seats.getWindow().getDecorView(), R.id.img_seat).get(1).getParent()).performClick();
        assertEquals("Seats : U1", text(seats, R.id.selected_seats));
    }

    @Test
    public void aSeatMapThatCannotBeLoadedSaysSo() {
        // No reply is queued, so the seat-map request fails and the screen shows a toast.
        start(AvailableSeatsInBus.class, seatsOfABus());
        call("getseatmap");
        assertEquals("Unable to load the seats", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchWithNoBusesSaysSoAndAnEndedSessionGoesToLogin() {
        Intent search = new Intent(context(), BusList.class).putExtra("origin_id", "10").putExtra("destination_id", "20")
                .putExtra("travel_date", "2026-12-20");
        reply("searchbus", "{\"status\":0,\"msg\":\"No buses found\"}");
        BusList empty = start(BusList.class, search);
        call("searchbus");
        // A status 0 search shows the server's message in the empty-list text.
        assertEquals("No buses found", empty.no_data.getText().toString());

        // Signing in gives a token for the ended session to clear.
        signedIn("4");
        reply("searchbus", "{\"status\":-1,\"msg\":\"Session expired\"}");
        start(BusList.class, search);
        call("searchbus", 2);
        assertEquals("valvovik.app.com.valvovik.authentication.LoginActivity", nextStarted().getComponent().getClassName());
        // Status -1 opens the login screen and empties the stored token.
        assertEquals("", pref("token"));
    }
}
