/*
 * Drives the bus ticket report (type 7) through to cancelling one passenger's ticket. Confirming
 * the report row's cancel button starts BusticketCancelation with the booking id. That screen
 * requests the cancellation penalty, lists the passengers and submits only the checked tickets.
 * Each canned reply is set before the screen or click that sends its request, and the request is
 * then checked through the recorded call's fields.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.BusticketCancelation;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** F8: the bus ticket report (type 7) and the cancellation of a booking's tickets. */
public class BusBookingReportTest extends ReportTest {

    /**
     * Penalty reply with two passengers. The second has gender code "L", which the ticket list is
     * expected to show as FEMALE, and each carries a penalty amount that the cancellation request
     * echoes back.
     */
    static final String PENALTY = "{\"status\":1,\"cancellationpenalty\":{\"ToCancelPNRDetails\":{\"TransportName\":\"KPN\",\"Origin\":\"Chennai\","
            + "\"Destination\":\"Madurai\",\"PNRStatus\":\"Booked\",\"ToCancelPaxList\":["
            + "{\"PassengerName\":\"Ravi\",\"Gender\":\"M\",\"Age\":30,\"SeatNo\":\"4\",\"TicketNumber\":\"TK1\",\"Fare\":500,\"PenatlyAmount\":\"50\"},"
            + "{\"PassengerName\":\"Devi\",\"Gender\":\"L\",\"Age\":28,\"SeatNo\":\"5\",\"TicketNumber\":\"TK2\",\"Fare\":500,\"PenatlyAmount\":\"50\"}]}}}";

    @Test
    public void cancelTicketsOfABooking() throws Exception {
        signedIn("4");
        // One booked row, whose mobile number the list shows as the row title.
        reply("busticketreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"1000\",\"failed_amount\":\"0\","
                + "\"busreport\":[{\"bookingid\":\"B12\",\"mobile_no\":\"9876543210\",\"transaction_id\":\"T12\",\"user_name\":\"ravi\","
                + "\"recharge_status\":\"2\",\"cancel_status\":\"1\",\"amount\":\"1000\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("7");
        call("busticketreport");
        View row = row(list(screen, BusBooking.class), 0);
        assertEquals("9876543210", text(row, R.id.mvName));
        // Cancelling asks for confirmation first; only after confirm() is the cancellation screen
        // started, carrying the booking id as book_id.
        row.findViewById(R.id.cancel).performClick();
        confirm();
        Intent cancel = started(BusticketCancelation.class);
        assertEquals("B12", cancel.getStringExtra("book_id"));

        // The penalty reply must be in place before the activity starts, because starting it sends
        // getcancellationpenalty with the booking id.
        reply("getcancellationpenalty", PENALTY);
        BusticketCancelation cancellation = start(BusticketCancelation.class, cancel);
        assertEquals("B12", call("getcancellationpenalty").field("bookingid"));
        assertEquals("KPN", text(cancellation.findViewById(R.id.transport_name), R.id.transport_name));
        RecyclerView tickets = cancellation.findViewById(R.id.recycler_view);
        assertEquals("FEMALE", text(row(tickets, 1), R.id.gender));

        // Submitting with no ticket checked is refused with a toast.
        cancellation.findViewById(R.id.submit).performClick();
        assertEquals("select any one Ticket to cancel!", ShadowToast.getTextOfLatestToast());

        // Rebinding after the click checks that the selection survives a redraw of the list.
        row(tickets, 1).findViewById(R.id.select).performClick();
        tickets.getAdapter().notifyDataSetChanged();
        assertTrue(((CheckBox) row(tickets, 1).findViewById(R.id.select)).isChecked());
        reply("busticketcancellation", "{\"status\":1,\"msg\":\"Cancelled\"}");
        cancellation.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("busticketcancellation");
        assertEquals("B12", sent.field("bookingid"));
        // CancellationList arrives as a JSON string. Only the checked second passenger is in it,
        // with its ticket number as cancel and its penalty as amount.
        JSONArray list = new JSONArray(sent.field("CancellationList"));
        assertEquals(1, list.length());
        assertEquals("TK2", list.getJSONObject(0).getString("cancel"));
        assertEquals("50", list.getJSONObject(0).getString("amount"));
        // The server message appears in a result dialog, and pressing OK leads to Slidemenu.
        assertEquals("Cancelled", text(inDialog(R.id.response_msg), R.id.response_msg));
        clickInDialog(R.id.button_ok);
        started(Slidemenu.class);
    }
}
