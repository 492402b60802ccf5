/*
 * Covers order tracking in two ways: from the drawer with an order id typed in, and opened with an
 * order_id extra that is looked up at once. An empty id is rejected on the field with no request
 * sent. A found shipment fills the details panel and a timeline, and a status of 0 shows the
 * server's message as a toast.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TrackOrderTest extends StoreJobs {

    /**
     * A delivered shipment with its events listed newest first; the timeline keeps this order.
     */
    static final String TRACK = "{\"status\":1,\"order_details\":{\"tracking_number\":\"TRK1\",\"courier_name\":\"Fast Post\","
            + "\"pickup_date\":\"2026-12-01 14:30:00\",\"current_status\":\"Delivered\",\"current_status_code\":\"del\","
            + "\"from_location\":\"Kochi\",\"to_location\":\"Panaji\",\"tracking_details\":["
            + "{\"status\":\"Delivered\",\"location\":\"Panaji\",\"date_time\":\"2026-12-03 09:00:00\"},"
            + "{\"status\":\"Picked up\",\"location\":\"Kochi\",\"date_time\":\"2026-12-01 14:30:00\"}]}}";

    @Test
    public void trackAnOrderFromTheDrawer() {
        signedIn("4");
        Intent intent = drawerItem(R.id.nav_track_order, TrackOrder.class);
        TrackOrder screen = start(TrackOrder.class, intent);
        // Clearing the calls made while the screen started lets the empty-id check below see that
        // the search itself sent nothing.
        backend.clearCalls();

        EditText orderId = screen.findViewById(R.id.order_id);
        screen.findViewById(R.id.search).performClick();
        assertEquals("Order ID cannot be empty!", orderId.getError().toString());
        // Waiting before the check keeps a request that arrives late from going unseen.
        settle();
        assertTrue(backend.calls().isEmpty());

        reply("trackorder", TRACK);
        orderId.setText("TRK1");
        screen.findViewById(R.id.search).performClick();
        assertEquals("TRK1", call("trackorder").field("order_id"));
        View page = screen.getWindow().getDecorView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.track_view_layout).getVisibility());
        // The header wraps the tracking number as "Shipment Details For ( TRK1 )".
        assertEquals("Shipment Details For ( TRK1 )", text(page, R.id.ship_details));
        assertEquals("Fast Post", text(page, R.id.courier));
        // The pickup time "2026-12-01 14:30:00" is shown as day, short month, two-digit year and
        // 12-hour time: "01 Dec 26 02:30PM".
        assertEquals("01 Dec 26 02:30PM", text(page, R.id.pick_date));
        assertEquals("Panaji", text(page, R.id.destination));
        RecyclerView timeline = screen.findViewById(R.id.recycler_view);
        assertEquals(2, timeline.getAdapter().getItemCount());
        // Row 0 is the first event in the reply, and row 1 shows the second event's location.
        assertEquals("Delivered", text(row(timeline, 0), R.id.title));
        assertEquals("Kochi", text(row(timeline, 1), R.id.area));
    }

    @Test
    public void anOrderIdFromTheOrderIsLookedUpAtOnce() {
        signedIn("4");
        reply("trackorder", status(0, "No shipment yet"));
        // An order_id extra triggers the lookup on start, without a tap on search.
        start(TrackOrder.class, new Intent(context(), TrackOrder.class).putExtra("order_id", "TRK9"));
        assertEquals("TRK9", call("trackorder").field("order_id"));
        assertEquals("No shipment yet", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
