/*
 * Robolectric tests of the spin wheel screen, opened as the dashboard drawer would open it. The
 * prize list is loaded and play is tapped. After the main looper is advanced past the spin, the
 * test checks the prize sent to spinwheelresponse and what the user is told. The other cases are
 * the drawer entry hidden by the spin_wheel preference, a list with no winning prize, and a prize
 * the server fails to record.
 */
package valvovik.app.com.valvovik.spinwheel;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpinWheelTest extends StoreJobs {

    /**
     * Three prizes, of which only id 2 is winning; a later test turns it off by replacing its
     * is_winning_price.
     */
    static final String PRIZES = "{\"status\":1,\"spinwheel_prizelist\":["
            + "{\"id\":\"1\",\"name\":\"Try again\",\"bg_color\":\"#C62828\",\"is_winning_price\":\"0\",\"description\":\"No prize\"},"
            + "{\"id\":\"2\",\"name\":\"50 points\",\"bg_color\":\"#2E7D32\",\"is_winning_price\":\"1\",\"description\":\"You won 50 points\"},"
            + "{\"id\":\"3\",\"name\":\"Cashback\",\"bg_color\":\"#1565C0\",\"is_winning_price\":\"0\",\"description\":\"No prize\"}]}";

    @Test
    public void spinTheWheelFromTheDrawer() {
        signedIn("4");
        pref("spin_wheel", "1");
        // The Intent comes from the drawer entry, so the screen starts with whatever extras the
        // dashboard gives it.
        Intent intent = drawerItem(R.id.nav_spin_wheel, SpinWheel.class);

        reply("spinwheelprizelist", PRIZES);
        SpinWheel screen = start(SpinWheel.class, intent);
        call("spinwheelprizelist");
        reply("spinwheelresponse", status(1, "Saved"));
        screen.findViewById(R.id.play).performClick();
        // Play is disabled as soon as the spin starts, so a second tap cannot start another.
        assertFalse(screen.findViewById(R.id.play).isEnabled());
        // The only winning prize is the one the wheel stops on, once it has turned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("2", call("spinwheelresponse").field("prize_id"));
        // The result dialog shows the prize's description, and its OK finishes the screen.
        assertEquals("You won 50 points", dialogText(R.id.response_msg));
        dialogWith(R.id.button_ok).findViewById(R.id.button_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWheelIsOfferedOnlyWhenSignInEnabledIt() {
        signedIn("4");
        // With spin_wheel 0 at sign-in, the dashboard hides the drawer entry.
        pref("spin_wheel", "0");
        Slidemenu dashboard = start(Slidemenu.class);
        assertFalse(((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_spin_wheel).isVisible());
    }

    @Test
    public void noWinningPrizeGivesAMessageOnPlay() {
        signedIn("4");
        pref("spin_wheel", "1");
        // All three prizes are made non-winning, so play gives a toast instead of a spin.
        reply("spinwheelprizelist", PRIZES.replace("\"is_winning_price\":\"1\"", "\"is_winning_price\":\"0\""));
        SpinWheel screen = start(SpinWheel.class, drawerItem(R.id.nav_spin_wheel, SpinWheel.class));
        call("spinwheelprizelist");
        screen.findViewById(R.id.play).performClick();
        assertEquals("Prizes are not available yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPrizeTheServerFailsToRecordGivesAMessage() {
        signedIn("4");
        pref("spin_wheel", "1");
        reply("spinwheelprizelist", PRIZES);
        SpinWheel screen = start(SpinWheel.class, drawerItem(R.id.nav_spin_wheel, SpinWheel.class));
        call("spinwheelprizelist");
        // No spinwheelresponse reply is set, so recording the prize fails: a toast explains it,
        // and play stays disabled after the spin.
        screen.findViewById(R.id.play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        call("spinwheelresponse");
        assertEquals("The prize could not be confirmed. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.play).isEnabled());
    }
}
