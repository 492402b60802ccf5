/*
 * Checks the gas booking report (type 4). The tests cover a row's title and amount, tapping the
 * row to start GasReportDetailsNew with the row id, and the detail screen's fields and hidden
 * sections. A further test checks that a pull to refresh after a category search reloads without
 * the category. That refresh test reaches the SwipeRefreshLayout's listener by reflection and
 * calls onRefresh directly.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import valvovik.app.com.valvovik.Activity.GasReportDetailsNew;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F5: the gas booking report (type 4) and a booking's details. */
public class GasReportNewTest extends ReportTest {

    @Test
    public void bookingRowOpensItsDetails() {
        signedIn("4");
        // The row's id 77 becomes the booking_id of both the detail intent and the gasbookingview
        // request.
        reply("gasbookingreport", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"900\",\"failed_amount\":\"0\","
                + "\"gas_report\":[{\"id\":\"77\",\"consumer_mobile\":\"9876543210\",\"reference_no\":\"G77\",\"user_name\":\"ravi\","
                + "\"recharge_status\":\"Success\",\"amount\":\"900\",\"date_time\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("4");
        assertEquals("1", call("gasbookingreport").field("pagenumber"));
        View row = row(list(screen, GasReportNew.class), 0);
        assertEquals("9876543210", text(row, R.id.mvName));
        assertEquals("₹ 900", text(row, R.id.tvAmount));

        row.performClick();
        Intent next = nextStarted();
        assertEquals(GasReportDetailsNew.class.getName(), next.getComponent().getClassName());
        assertEquals("77", next.getStringExtra("booking_id"));

        // An empty consumer_aadharnumber and an empty product_list are expected to hide the
        // aadhaar row and the product list.
        reply("gasbookingview", "{\"status\":1,\"gas_details\":{\"id\":\"77\",\"amount\":\"900\",\"user\":\"Ravi\",\"consumer_name\":\"Kumar\","
                + "\"consumer_aadharnumber\":\"\",\"consumer_number\":\"C-12\",\"category\":\"Domestic\",\"reference_no\":\"G77\","
                + "\"booking_status\":\"Booked\",\"product_list\":[]}}");
        GasReportDetailsNew details = start(GasReportDetailsNew.class, next);
        assertEquals("77", call("gasbookingview").field("booking_id"));
        assertEquals("₹ 900", text(details.findViewById(R.id.amount), R.id.amount));
        assertEquals("C-12", text(details.findViewById(R.id.consumer_number), R.id.consumer_number));
        assertEquals("Booked", text(details.findViewById(R.id.booking_status), R.id.booking_status));
        assertEquals(View.GONE, details.findViewById(R.id.aadhar_layout).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.product_list).getVisibility());
    }

    /** A pull to refresh after a category search reloads the report without the category. */
    @Test
    public void refreshDropsTheCategory() throws Exception {
        signedIn("4");
        // A status 0 reply is enough here, since the filter is used with an empty list.
        reply("gasbookingreport", "{\"status\":0,\"msg\":\"No bookings\"}");
        ReportsActivity screen = report("4");
        call("gasbookingreport");
        view(screen, GasReportNew.class, R.id.filter).performClick();
        idle();
        // Choosing New Booking sends category "1".
        pick((Spinner) inDialog(R.id.spinner_category), "New Booking");
        clickInDialog(R.id.go);
        assertEquals("1", call("gasbookingreport").field("category"));

        // The refresh listener is read from SwipeRefreshLayout's non-public mListener field and
        // invoked as a pull gesture would. Calls are cleared first, so the assertion reads the
        // refresh request.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        backend.clearCalls();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view(screen, GasReportNew.class, R.id.chatSwipeRefreshLayout))).onRefresh();
        assertEquals("", call("gasbookingreport").field("category"));
    }
}
