/*
 * Walks a hotel booking across its screens. The dashboard search fills rooms and dates and starts
 * the list. The list shows the HOTELS reply and opens a dialog of rate plans. Picking a plan leads
 * through the policy screen and the guest form to the booking request. Other tests start HotelList
 * directly with the extras that the search would pass. They cover single-object JSON, the
 * facilities dialog, the details screen with its map, and the gallery. The gallery reads the
 * static HotelDetails.ImageList that the details screen fills, so firstGalleryPage sets that list
 * itself.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotelBookingTest extends Travel {

    /**
     * One hotel with one rate plan. RoomCharges 2000 plus Tax 200, with PromotionTotal 0, matches
     * the 2200 totals asserted later. The lowercase "sea view" is checked as "Sea view" on screen,
     * but the map marker keeps it as is.
     */
    static final String HOTELS = "{\"status\":1,\"hotellist\":{\"HotelDetails\":[{\"HotelId\":\"H1\",\"HotelName\":\"sea view\","
            + "\"Address1\":\"Beach Road\",\"StarCategoryId\":\"3\",\"CheckIn\":\"20/12/2026\",\"CheckOut\":\"22/12/2026\","
            + "\"CheckInTime\":\"12:00\",\"CheckOutTime\":\"11:00\",\"HotelImages\":\"\",\"LowRate\":\"2000\",\"Highrate\":\"3000\","
            + "\"Searchid\":\"SR1\",\"Providerid\":\"P1\",\"FacilityId\":{\"Facilities\":{\"Facility\":\"1\",\"FacilityName\":\"Pool\"}},"
            + "\"RatePlanDetails\":{\"Row\":[{\"HotelID\":\"H1\",\"RoomTypeID\":\"RT1\",\"RateplanId\":\"RP1\",\"RoomCharges\":\"2000\","
            + "\"Tax\":\"200\",\"PromotionTotal\":\"0\",\"Inclusion\":\"Breakfast\",\"PromotionName\":\"\",\"HotelRoomTypeDesc\":\"Deluxe\"}]}}]}}";

    /** The dashboard's hotel search for Goa, two nights, room 1 with 2 adults and 1 child. */
    private HotelBooking searchForTwoAdultsAndAChild() {
        reply("gethotelcity", "{\"status\":1,\"origin\":[{\"id\":\"C1\",\"name\":\"Goa\"}]}");
        HotelBooking search = start(HotelBooking.class, fromDashboard(R.id.nav_hotel_booking));
        call("gethotelcity");
        pick(search, search.city, "Goa");
        pickDate(search.checkin_date, 1);
        pickDate(search.checkout_date, 3);
        // The first room row exists without tapping add_room. Setting one child makes that room
        // list one age field, which each test fills in later.
        View room = search.recycler_view.getChildAt(0);
        ((EditText) room.findViewById(R.id.adults_count)).setText("2");
        ((EditText) room.findViewById(R.id.child_count)).setText("1");
        // Idling lets the room row react to the typed counts before the caller looks up its
        // child-age list.
        idle();
        return search;
    }

    /** Checks that the list shows the hotel, opens its rate plans and checks the first one's total. */
    private static RecyclerView ratePlans(HotelList list) {
        View hotel = list.recycler_view.getChildAt(0);
        assertEquals("Sea view", ((TextView) hotel.findViewById(R.id.hotel_name)).getText().toString());
        hotel.findViewById(R.id.book).performClick();
        idle();
        RecyclerView plans = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals("INR 2200", ((TextView) plans.getChildAt(0).findViewById(R.id.total)).getText().toString());
        return plans;
    }

    @Test
    public void booksAHotelRoomFromTheDashboard() {
        HotelBooking search = searchForTwoAdultsAndAChild();
        View room = search.recycler_view.getChildAt(0);
        search.search.performClick();
        // A child without an age blocks the search with a toast that names the room.
        assertEquals("Room 1 Enter All Child ages", ShadowToast.getTextOfLatestToast());
        RecyclerView ages = room.findViewById(R.id.recycler_view);
        ((EditText) ages.getChildAt(0).findViewById(R.id.child_age)).setText("5");
        search.search.performClick();

        // HotelList sends hotelsearch as it starts, so the reply is registered just before it.
        reply("hotelsearch", HOTELS);
        HotelList list = start(HotelList.class, nextStarted());
        Backend.Call searched = call("hotelsearch");
        assertEquals("C1", searched.field("city"));
        assertEquals("1,2,1,~5,|", searched.field("roominfo"));
        assertEquals(search.checkout_date.getText().toString(), searched.field("checkout"));
        ratePlans(list).getChildAt(0).performClick();

        reply("hotelcancellationpolicy", "{\"status\":1,\"policy\":{\"HotelPolicy\":\"No pets\",\"CancelPolicy\":\"Free till 24h\",\"TNC\":\"T\"}}");
        HotelBookingConfirmation terms = start(HotelBookingConfirmation.class, nextStarted());
        Backend.Call policy = call("hotelcancellationpolicy");
        assertEquals("RP1", policy.field("rateplanid"));
        assertEquals("1,2,1,~5,|", policy.field("roominfo"));
        assertEquals("Free till 24h", text(terms, R.id.cancel_policy));
        terms.findViewById(R.id.accept_tnc).performClick();

        HotelBookingForm form = start(HotelBookingForm.class, nextStarted());
        // The form shows the plan's 2200 total as a float.
        assertEquals("INR 2200.0", text(form, R.id.amount));
        type(form, R.id.person_name, "Meena");
        type(form, R.id.last_name, "Das");
        type(form, R.id.address, "2 Hill St");
        type(form, R.id.city_name, "Pune");
        type(form, R.id.state_name, "MH");
        type(form, R.id.country_name, "India");
        type(form, R.id.postal_code, "4110");
        type(form, R.id.ben_mobile, "9876543210");
        type(form, R.id.email, "meena@mail.com");
        form.findViewById(R.id.book).performClick();
        // The four-digit postal code is rejected inline, and the six-digit one is accepted.
        assertEquals("Invalid Postal Code", ((EditText) form.findViewById(R.id.postal_code)).getError().toString());
        type(form, R.id.postal_code, "411001");
        reply("hotelbooking", "{\"status\":1,\"msg\":\"Hotel booked\"}");
        form.findViewById(R.id.book).performClick();
        Backend.Call booking = call("hotelbooking");
        // This matches the hotel's CheckIn "20/12/2026" from HOTELS, with dashes in place of
        // slashes.
        assertEquals("20-12-2026", booking.field("checkin"));
        assertEquals("SR1", booking.field("searchid"));
        assertEquals("2200.0", booking.field("bookingamount"));
        assertEquals("411001", booking.field("postalcode"));
        assertEquals("Hotel booked", dialogMessage());
    }

    @Test
    public void keepsARoomsDetailsWhenAnotherRoomIsAdded() {
        HotelBooking search = searchForTwoAdultsAndAChild();
        View room = search.recycler_view.getChildAt(0);
        RecyclerView ages = room.findViewById(R.id.recycler_view);
        ((EditText) ages.getChildAt(0).findViewById(R.id.child_age)).setText("5");
        search.add_room.performClick();
        // Laying the list out binds the newly added room row, so the search reads both rooms.
        search.recycler_view.measure(0, 0);
        search.recycler_view.layout(0, 0, 1000, 2000);
        search.search.performClick();
        // Room 1 keeps its 2 adults, child and age 5. The new room 2 contributes 1 adult, 0
        // children and age 0: "2,1,0,~0,|".
        assertEquals("1,2,1,~5,|2,1,0,~0,|", nextStarted().getStringExtra("ss"));
    }

    @Test
    public void listsALoneHotelAndItsLoneRatePlanThatLackKeys() {
        // Removing the brackets turns the HotelDetails and Row arrays into lone objects, and the
        // PromotionName key is dropped. ratePlans still finds the hotel and the 2200 plan.
        reply("hotelsearch", HOTELS.replace("[", "").replace("]", "").replace("\"PromotionName\":\"\",", ""));
        // These extras stand in for what the search screen passes. ss describes one room with 2
        // adults and no children.
        HotelList list = start(HotelList.class, new Intent(context(), HotelList.class).putExtra("origin_id", "C1")
                .putExtra("checkin_date", "2026-12-20").putExtra("checkout_date", "2026-12-22").putExtra("ss", "1,2,0,~0,|"));
        call("hotelsearch");
        ratePlans(list);
    }

    @Test
    public void showsAHotelsFacilitiesDetailsMapAndGallery() {
        reply("hotelsearch", HOTELS);
        HotelList list = start(HotelList.class, new Intent(context(), HotelList.class).putExtra("origin_id", "C1")
                .putExtra("checkin_date", "2026-12-20").putExtra("checkout_date", "2026-12-22").putExtra("ss", "1,2,0,~0,|"));
        call("hotelsearch");
        list.recycler_view.getChildAt(0).findViewById(R.id.facility).performClick();
        idle();
        RecyclerView facilities = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The single Facilities object is listed as item "1. Pool".
        assertEquals("1. Pool", ((TextView) facilities.getChildAt(0).findViewById(R.id.facilities)).getText().toString());
        list.recycler_view.getChildAt(0).findViewById(R.id.hotel_details).performClick();

        reply("hoteldetails", "{\"status\":1,\"details\":{\"HotelName\":\"sea view\",\"address\":\"Beach Road\",\"city\":\"Goa\","
                + "\"GalleryImages\":\"a\\\\1.jpg, b.jpg\",\"latitude\":\"15.5\",\"longitude\":\"73.8\",\"Starlevel\":\"3\"}}");
        HotelDetails details = start(HotelDetails.class, nextStarted());
        Backend.Call asked = call("hoteldetails");
        assertEquals("H1", asked.field("hotelid"));
        assertEquals("P1", asked.field("providerid"));
        assertEquals("Sea view", text(details, R.id.hotel_name));
        assertEquals("a/1.jpg", HotelDetails.ImageList.get(0));
        assertEquals(2, HotelDetails.ImageList.size());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        assertEquals("sea view", map[0].getMarkers().get(0).getTitle());
        assertEquals(15.5, map[0].getCameraTarget().latitude, 0.0001);
        details.findViewById(R.id.expand).performClick();

        ViewHotelImageActivity gallery = start(ViewHotelImageActivity.class, nextStarted());
        assertEquals("Sea view", gallery.getSupportActionBar().getTitle().toString());
        assertEquals(2, gallery.pager.getAdapter().getCount());
    }

    /** The gallery's first page, of two images that fail to load, once it shows an image or after 5 s. */
    private static ImageView firstGalleryPage() {
        // ImageList is static and may still hold another test's images, so it is cleared before
        // the two paths are set.
        HotelDetails.ImageList.clear();
        HotelDetails.ImageList.addAll(Arrays.asList("a/1.jpg", "b.jpg"));
        ViewHotelImageActivity gallery = start(ViewHotelImageActivity.class,
                new Intent(context(), ViewHotelImageActivity.class).putExtra("hotel", "Sea view"));
        ImageView first = gallery.pager.getChildAt(0).findViewById(R.id.imgDisplay);
        // Real time is polled for up to 5 s, advancing the main looper 300 ms per step. first is
        // returned even if no drawable ever appeared.
        long end = System.currentTimeMillis() + 5000;
        while (first.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return first;
    }

    @Test
    public void aGalleryPageWhoseImageFailsShowsThePlaceholder() {
        assertNotNull(firstGalleryPage().getDrawable());
    }

    /** A touch event of fingers at x (y 200), the last of them going down or up with action. */
    private static MotionEvent fingers(int action, float... x) {
        // Pointer ids run from 0 to x.length-1, each finger sits at its x, and all fingers share y
        // 200.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[x.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[x.length];
        for (int i = 0; i < x.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = x[i];
            at[i].y = 200;
        }
        long now = SystemClock.uptimeMillis();
        // The index of the last finger is packed into the action. For two fingers that is 1 <<
        // ACTION_POINTER_INDEX_SHIFT, so POINTER_DOWN names the second finger. For one finger,
        // index 0 leaves the action unchanged.
        return MotionEvent.obtain(now, now, action | ((x.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                x.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchingAGalleryImageZoomsFromItsFittedSize() {
        ImageView page = firstGalleryPage();
        float[] fitted = new float[9];
        page.getImageMatrix().getValues(fitted);
        // Fingers go down at x 100 and 200, then five moves spread them to 0 and 300. The gap
        // grows from 100 to 300, which is a pinch outward.
        page.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100));
        page.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN, 100, 200));
        for (int step = 1; step <= 5; step++) {
            page.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 100 - 20 * step, 200 + 20 * step));
        }
        float[] zoomed = new float[9];
        page.getImageMatrix().getValues(zoomed);
        assertTrue(zoomed[Matrix.MSCALE_X] > fitted[Matrix.MSCALE_X]);
    }
}
