/*
 * Drives the railway booking report, opened as type "12", against canned replies and checks the
 * rows it lists, the passenger detail screen a row opens, the cancellation sheet, the user filter,
 * and an empty or failed load. ticketRow signs in, answers trainticketreport with the single
 * booking TR5, and returns its laid-out first row, so most tests start from that row. It also
 * stores the opened screen in the screen field for later lookups. Each test sets a reply for a
 * path and later checks the request sent on that path through call.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.RailReportPassengerDetail;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F12: the railway report (type 12), a ticket's details and its cancellation request. */
public class RailBookingReportTest extends ReportTest {

    /**
     * Set by ticketRow and by the tests that open the report themselves; filterByUser needs it to
     * find the filter button after ticketRow returns.
     */
    ReportsActivity screen;

    /**
     * Signs in with usertype "4", as most tests here do.
     */
    View ticketRow() {
        return ticketRow("4");
    }

    /**
     * The sign-in and the reply come before report opens the screen, because the report asks for
     * trainticketreport while it starts. The row is read only after that request has been checked.
     */
    View ticketRow(String usertype) {
        signedIn(usertype);
        // The one booking has id TR5, cancel_status 1, recharge_status "2" and an empty
        // ticket_attachment. ticketDetails expects its row to join train_no and train_name with a
        // slash and to hide the cancel view.
        reply("trainticketreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"800\",\"failed_amount\":\"0\","
                + "\"trainreport\":[{\"bookingid\":\"TR5\",\"train_no\":\"12635\",\"train_name\":\"Vaigai\",\"mobile_no\":\"9876543210\","
                + "\"user_name\":\"ravi\",\"booking_type\":\"Auto Booking\",\"recharge_status\":\"2\",\"cancel_status\":1,\"amount\":\"800\","
                + "\"ticket_attachment\":\"\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}");
        screen = report("12");
        call("trainticketreport");
        return row(list(screen, RailBooking.class), 0);
    }

    @Test
    public void ticketDetails() {
        View row = ticketRow();
        assertEquals("12635/Vaigai", text(row, R.id.mvName));
        assertEquals(View.GONE, row.findViewById(R.id.cancel).getVisibility());
        // Tapping the row starts RailReportPassengerDetail with the booking id as the ticket_id
        // extra, and that same intent then starts the detail screen.
        row.performClick();
        Intent next = started(RailReportPassengerDetail.class);
        assertEquals("TR5", next.getStringExtra("ticket_id"));
        // The reply is set before start because the detail screen asks for trainticketview as it
        // opens, sending the passed ticket_id as ticket_no.
        reply("trainticketview", "{\"status\":1,\"ticket_details\":{\"amount\":\"800\",\"pnr_no\":\"4512345678\",\"train_no\":\"12635\","
                + "\"train_name\":\"Vaigai\",\"travel_insurance\":\"0\",\"GstNo\":\"\",\"passenger_details\":[{\"name\":\"Ravi\",\"age\":\"30\","
                + "\"gender\":\"M\",\"seat_number\":\"S1/12\"}]}}");
        RailReportPassengerDetail details = start(RailReportPassengerDetail.class, next);
        assertEquals("TR5", call("trainticketview").field("ticket_no"));
        // The view is found first and text then looks up the same id under it, which matches the
        // view itself; the amount gains a rupee sign with no space.
        assertEquals("₹800", text(details.findViewById(R.id.booking_amount), R.id.booking_amount));
        assertEquals("4512345678", text(details.findViewById(R.id.pnr_no), R.id.pnr_no));
        // travel_insurance "0" leaves the insurance section hidden.
        assertEquals(View.GONE, details.findViewById(R.id.insure_layout).getVisibility());
    }

    @Test
    public void cancellationRequestNeedsAReason() {
        // raise_complaint opens a sheet; idle lets it show before clickInDialog searches the shown
        // dialogs.
        ticketRow().findViewById(R.id.raise_complaint).performClick();
        idle();
        // Submitting with an empty complaint field only shows a toast. The canceltrainticket reply
        // is set only after this, for the second submit.
        clickInDialog(R.id.complaint_submit);
        assertEquals("Complaint can't be empty", ShadowToast.getTextOfLatestToast());
        type(R.id.complaint, "Journey postponed");
        reply("canceltrainticket", "{\"status\":1,\"msg\":\"Cancellation requested\"}");
        clickInDialog(R.id.complaint_submit);
        // The request carries the booking id as recharge_id and the typed text as description.
        Backend.Call sent = call("canceltrainticket");
        assertEquals("TR5", sent.field("recharge_id"));
        assertEquals("Journey postponed", sent.field("description"));
    }

    /** A distributor's report for one of the users picked in the filter. */
    @Test
    public void filterByUser() {
        ticketRow("3");
        // The filter sheet loads its users from getuserlist, and Kumar Stores, id 501, is the only
        // user offered.
        reply("getuserlist", "{\"status\":1,\"getuserdetails\":[{\"user_id\":\"501\",\"user_name\":\"Kumar Stores\"}]}");
        view(screen, RailBooking.class, R.id.filter).performClick();
        call("getuserlist");
        pick((android.widget.Spinner) inDialog(R.id.spinner_username), "Kumar Stores");
        // Dropping the recorded calls removes the first report request, so the request checked
        // next is the one sent by go.
        backend.clearCalls();
        clickInDialog(R.id.go);
        // The picked user is sent by its id, 501, not by its name.
        assertEquals("501", call("trainticketreport").field("user_id"));
    }

    /** A row view that showed a booking without id shows the id of the booking bound next. */
    @Test
    public void recycledRowShowsTheBookingId() {
        signedIn("4");
        // Every field except bookingid is shared. The string ends at the bookingid key so each row
        // appends its own value: empty for the first row and TR6 for the second.
        String booking = "\"train_no\":\"12635\",\"train_name\":\"Vaigai\",\"mobile_no\":\"9876543210\",\"user_name\":\"ravi\","
                + "\"booking_type\":\"Auto Booking\",\"recharge_status\":\"2\",\"cancel_status\":1,\"amount\":\"800\","
                + "\"ticket_attachment\":\"\",\"recharge_date\":\"2026-01-02 10:00:00\",\"bookingid\":";
        reply("trainticketreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"800\",\"failed_amount\":\"0\","
                + "\"trainreport\":[{" + booking + "\"\"},{" + booking + "\"TR6\"}]}");
        screen = report("12");
        call("trainticketreport");
        // rebound binds one holder to row 0 and then to row 1, so any id view hidden by the first
        // bind must be shown again by the second.
        View row = rebound(list(screen, RailBooking.class), 0, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.mvtransactionId).getVisibility());
        assertEquals("BOOK ID : TR6", text(row, R.id.mvtransactionId));
    }

    /** An empty report shows the server's message and no load error. */
    @Test
    public void emptyReportShowsItsMessage() {
        signedIn("4");
        reply("trainticketreport", "{\"status\":0,\"msg\":\"No bookings\"}");
        screen = report("12");
        call("trainticketreport");
        // The msg of a status 0 reply goes into the no_data view, and the null toast shows that no
        // load error was reported.
        assertEquals("No bookings", text(screen, RailBooking.class, R.id.no_data));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** A failed load says so; a ticket without GST, insurance flag or seat still lists its passengers. */
    @Test
    public void ticketDetailsFailedOrPartial() {
        // No reply is set before this first start, and the screen is expected to show its load
        // error toast.
        Intent next = new Intent().putExtra("ticket_id", "TR5");
        signedIn("4");
        start(RailReportPassengerDetail.class, next);
        call("trainticketview");
        assertEquals("Unable to load ticket details", ShadowToast.getTextOfLatestToast());
        // The second reply leaves out pnr_no, GstNo, travel_insurance and the train fields, and
        // its passenger has no gender or seat_number; the passenger list must still show Ravi.
        reply("trainticketview", "{\"status\":1,\"ticket_details\":{\"amount\":\"800\",\"passenger_details\":[{\"name\":\"Ravi\",\"age\":\"30\"}]}}");
        RailReportPassengerDetail details = start(RailReportPassengerDetail.class, next);
        call("trainticketview");
        RecyclerView passengers = details.findViewById(R.id.recycler_view);
        assertEquals("Ravi", text(row(passengers, 0), R.id.name));
    }
}
