/*
 * Tests booking a gas cylinder from the dashboard menu. The screen fills a chain of lists from
 * getcommonlist, and each pick sends the chosen id to ask for the next list, before the booking is
 * previewed and sent. fromMenu opens the screen through the options menu, and the screen asks for
 * the state list first. pick seeds the reply for the next list before clicking, so the chain
 * advances one step per call. A second test checks that a category is required.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;

public class GasNewTest extends ServiceTest {

    /**
     * Opens the dashboard with the service and state lists seeded, then selects gas booking from
     * its options menu. The screen starts from the intent that fired, and its first list request
     * must be for states.
     */
    static GasNew fromMenu() {
        signedIn("4");
        reply("kansasservicelist", SERVICES);
        reply("getcommonlist", "{\"status\":1,\"list\":[{\"id\":\"33\",\"name\":\"Tamil Nadu\"}]}");
        Slidemenu dashboard = start(Slidemenu.class);
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_gas_booking));
        GasNew booking = start(GasNew.class, started());
        assertEquals("state", call("getcommonlist").field("list_type"));
        return booking;
    }

    /** Picks an entry, after which getcommonlist answers the next list with this reply. */
    static Backend.Call pick(GasNew booking, int field, String reply, String entry) {
        reply("getcommonlist", reply);
        click(booking.getWindow().getDecorView(), field);
        search(booking, started(), entry);
        // Returns the getcommonlist request fired by the pick, so callers can check which list was
        // asked for and with which parent id.
        return call("getcommonlist");
    }

    @Test
    public void aRefillIsPreviewedAndBooked() {
        pref("checkpin", "cheked");
        GasNew booking = fromMenu();
        View screen = booking.getWindow().getDecorView();
        // Refill booking shows the consumer layout and hides the aadhar layout. It is sent as
        // category 2.
        choose(screen, R.id.category, "Refill Booking");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.consumer_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.aadhar_layout).getVisibility());
        Backend.Call cities = pick(booking, R.id.states, "{\"status\":1,\"list\":[{\"id\":\"501\",\"name\":\"Chennai\"}]}", "Tamil Nadu");
        assertEquals("city", cities.field("list_type"));
        assertEquals("33", cities.field("state_id"));
        // Each pick carries the reply for the list after it: cities after the state, operators
        // after the city, and cylinders after the operator, which is asked for with operator id
        // 71.
        pick(booking, R.id.city, "{\"status\":1,\"list\":[{\"id\":\"71\",\"name\":\"Indane\"}]}", "Chennai");
        Backend.Call cylinders = pick(booking, R.id.operator, "{\"status\":1,\"list\":[{\"id\":\"9\",\"name\":\"14.2 kg\",\"price\":\"903.50\"}]}", "Indane");
        assertEquals("cylinder", cylinders.field("list_type"));
        assertEquals("71", cylinders.field("operator_id"));
        click(screen, R.id.cylinder);
        search(booking, started(), "14.2 kg");
        // The cylinder price 903.50 is shown rounded as 904, and that rounded figure is the amount
        // the booking sends.
        assertEquals("904", text(screen, R.id.amount));

        type(screen, R.id.consumer_name, "Ravi");
        type(screen, R.id.mobile_number, "9876543210");
        type(screen, R.id.consumer_address, "12 Main Road");
        type(screen, R.id.consumer_no, "CN4455");
        reply("gaspreview", "{\"status\":1,\"preview_details\":{\"operator_name\":\"Indane\",\"cylinder_name\":\"14.2 kg\","
                + "\"amount\":\"904\",\"debit_amount\":\"0\",\"total_amount\":\"904\"}}");
        reply("gasbookingrequest", "{\"status\":1,\"msg\":\"Cylinder booked\"}");
        // checkpin is cheked, so proceed goes straight to gasbookingrequest without a PIN.
        click(screen, R.id.submit);
        Backend.Call preview = call("gaspreview");
        assertEquals("2", preview.field("category"));
        assertEquals("9", preview.field("cylinder_id"));
        assertEquals("Rs. 904", text(dialog(R.id.total_rch_amt), R.id.total_rch_amt));
        click(dialog(R.id.proceed), R.id.proceed);
        Backend.Call booked = call("gasbookingrequest");
        // The booking sends the ids gathered along the chain: state 33, city 501, operator 71 and
        // cylinder 9.
        assertEquals("33", booked.field("State"));
        assertEquals("501", booked.field("City"));
        assertEquals("71", booked.field("Operator"));
        assertEquals("9", booked.field("GasCylinder"));
        assertEquals("CN4455", booked.field("ConsumerNumber"));
        assertEquals("904", booked.field("Amount"));
        assertEquals("Success: Cylinder booked", alert());
    }

    @Test
    public void aCategoryMustBeChosen() {
        GasNew booking = fromMenu();
        click(booking.getWindow().getDecorView(), R.id.submit);
        // With no category chosen, submit stops with a toast.
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast());
    }
}
