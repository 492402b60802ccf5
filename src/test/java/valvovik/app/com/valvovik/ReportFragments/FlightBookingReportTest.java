/*
 * Exercises the cancel choices of the air ticket report (type 8). bookingRow signs in, loads one
 * booking A7 and returns its row, whose cancel button opens a dialog offering full or partial
 * cancellation. Full cancellation confirms and posts airticketfullcancell with booking_id. Partial
 * cancellation starts FlightticketCancelation, which loads the booked tickets and, after
 * confirmation, sends only the checked passengers' ticket details.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.FlightticketCancelation;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F9: the air ticket report (type 8) with full or partial cancellation. */
public class FlightBookingReportTest extends ReportTest {

    /**
     * Shared setup for all three tests. The reply uses the key busreport, as the bus and hotel
     * reports do, and the returned row is the first in the FlightBookingReport list.
     */
    View bookingRow() {
        signedIn("4");
        reply("airticketreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"9000\",\"failed_amount\":\"0\","
                + "\"busreport\":[{\"bookingid\":\"A7\",\"mobile_no\":\"9876543210\",\"transaction_id\":\"T7\",\"user_name\":\"ravi\","
                + "\"recharge_status\":\"2\",\"cancel_status\":\"1\",\"amount\":\"9000\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("8");
        call("airticketreport");
        return row(list(screen, FlightBookingReport.class), 0);
    }

    @Test
    public void fullCancellation() {
        bookingRow().findViewById(R.id.cancel).performClick();
        // idle lets the cancel-choice dialog show before its buttons are clicked.
        idle();
        clickInDialog(R.id.full_cancel);
        // The reply is set after choosing full cancel but before confirm, since the request goes
        // out only on confirmation.
        reply("airticketfullcancell", "{\"status\":1,\"msg\":\"Booking cancelled\"}");
        confirm();
        assertEquals("A7", call("airticketfullcancell").field("booking_id"));
        assertEquals("Booking cancelled", text(inDialog(R.id.response_msg), R.id.response_msg));
    }

    @Test
    public void partialCancellation() throws Exception {
        bookingRow().findViewById(R.id.cancel).performClick();
        idle();
        clickInDialog(R.id.partial_cancel);
        Intent partial = started(FlightticketCancelation.class);
        assertEquals("A7", partial.getStringExtra("book_id"));

        // One passenger with one segment. The lower-case name is expected to show capitalised, and
        // the ticket number with a "Ticket : " prefix.
        reply("airticketgetpartialtickets", "{\"status\":1,\"BookedTickets\":[{\"AirlineCode\":\"6E\",\"AirlinePNR\":\"PNR1\",\"CRSPNR\":\"C1\","
                + "\"HermesPNR\":\"H1\",\"PassengerName\":\"ravi\",\"PassengerType\":\"Adult\",\"PaxNumber\":1,\"TicketDetails\":[{\"TicketNumber\":\"TN1\","
                + "\"FlightNumber\":\"6E-201\",\"Origin\":\"MAA\",\"Destination\":\"DEL\",\"OriginDestination\":\"MAA-DEL\",\"SegmentId\":1,\"TotalAmount\":4500}]}]}");
        FlightticketCancelation cancellation = start(FlightticketCancelation.class, partial);
        assertEquals("A7", call("airticketgetpartialtickets").field("booking_id"));
        RecyclerView tickets = cancellation.findViewById(R.id.recycler_view);
        assertEquals("Ravi", text(row(tickets, 0), R.id.name));
        assertEquals("Ticket : TN1", text(row(tickets, 0), R.id.ticket_no));

        // Submit with nothing checked shows the toast. Once the row is checked, submit asks for
        // confirmation, and the cancel request goes out on confirm.
        cancellation.findViewById(R.id.submit).performClick();
        assertEquals("select any one Ticket to cancel!", ShadowToast.getTextOfLatestToast());
        row(tickets, 0).findViewById(R.id.select).performClick();
        cancellation.findViewById(R.id.submit).performClick();
        reply("airticketpartialcancel", "{\"status\":1,\"msg\":\"Ticket cancelled\"}");
        confirm();
        Backend.Call sent = call("airticketpartialcancel");
        assertEquals("A7", sent.field("booking_id"));
        // TicketDetails is a JSON string. Each selected passenger appears in it with the PNR and
        // nested TicketDetails copied from the booked ticket.
        JSONObject ticket = new JSONArray(sent.field("TicketDetails")).getJSONObject(0);
        assertEquals("PNR1", ticket.getString("AirlinePNR"));
        assertEquals("TN1", ticket.getJSONArray("TicketDetails").getJSONObject(0).getString("TicketNumber"));
        assertEquals("Ticket cancelled", text(inDialog(R.id.response_msg), R.id.response_msg));
    }

    @Test
    public void uncheckingOnePassengerKeepsTheOtherOfTheSameBooking() throws Exception {
        bookingRow().findViewById(R.id.cancel).performClick();
        idle();
        clickInDialog(R.id.partial_cancel);
        Intent partial = started(FlightticketCancelation.class);
        // Template for two passengers on the same PNR, differing only in PaxNumber and ticket
        // number; String.format fills it as 1/TN1 and 2/TN2.
        String ticket = "{\"AirlinePNR\":\"PNR1\",\"PassengerName\":\"ravi\",\"PaxNumber\":%d,\"TicketDetails\":[{\"TicketNumber\":\"TN%d\"}]}";
        reply("airticketgetpartialtickets", "{\"status\":1,\"BookedTickets\":[" + String.format(ticket, 1, 1) + "," + String.format(ticket, 2, 2) + "]}");
        FlightticketCancelation cancellation = start(FlightticketCancelation.class, partial);
        call("airticketgetpartialtickets");
        RecyclerView tickets = cancellation.findViewById(R.id.recycler_view);
        // Row 0 is checked, and row 1 is checked then unchecked. Unchecking the second must remove
        // only it, leaving PaxNumber 1 as the sole entry.
        row(tickets, 0).findViewById(R.id.select).performClick();
        row(tickets, 1).findViewById(R.id.select).performClick();
        row(tickets, 1).findViewById(R.id.select).performClick();
        cancellation.findViewById(R.id.submit).performClick();
        reply("airticketpartialcancel", "{\"status\":1,\"msg\":\"Ticket cancelled\"}");
        confirm();
        JSONArray sent = new JSONArray(call("airticketpartialcancel").field("TicketDetails"));
        assertEquals(1, sent.length());
        // PaxNumber is a number in the reply and is read back with getString as "1".
        assertEquals("1", sent.getJSONObject(0).getString("PaxNumber"));
    }
}
