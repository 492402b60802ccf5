/*
 * Tests the Slidemenu dashboard. open stubs the service list, starts the screen and waits for its
 * request, and items then reads the grid's labels. The tests check the grid for the user types
 * passed to signedIn ("4", "3", "9"), the header and saved preferences filled from the wallet
 * reply, the WhatsApp number prompt, logging out from the drawer, and the toast shown when a reply
 * fails.
 */
package valvovik.app.com.valvovik;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import valvovik.app.com.valvovik.authentication.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A12: the dashboard for each user type; A13: log out. */
public class SlidemenuTest extends JobTest {

    /**
     * Only mobile, sms_recharge, rewardpoint and moneytransfer are "1". The retailer test expects
     * the drawer's gas item, flagged "0", to be hidden and the recharge item to be shown.
     */
    private static final String SERVICES = "{\"status\":1,\"service\":{\"mobile\":\"1\",\"sms_recharge\":\"1\",\"rewardpoint\":\"1\","
            + "\"moneytransfer\":\"1\",\"eb\":\"0\",\"bus\":\"0\",\"airline\":\"0\",\"insurance\":\"0\",\"covid19_insurance\":\"0\","
            + "\"gas\":\"0\",\"products\":\"0\",\"echallan\":\"0\",\"fastag\":\"0\",\"medical_insurance\":\"0\",\"pancard\":\"0\","
            + "\"aeps\":\"0\",\"foreign_exchange\":\"0\",\"train\":\"0\",\"dthrefresh\":\"0\",\"dthconnection\":\"0\",\"hotel\":\"0\"}}";

    /**
     * Every test but the failure one opens the dashboard here, so that each gets the same stubbed
     * service list.
     */
    private static Slidemenu open() {
        reply("kansasservicelist", SERVICES);
        Slidemenu home = start(Slidemenu.class);
        call("kansasservicelist");
        // Runs main-looper work posted up to 100 ms ahead, so the grid has its children before
        // items or tap reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return home;
    }

    /**
     * Lists only the attached children in child order, so a row that was never laid out does not
     * appear.
     */
    private static List<String> items(Slidemenu home) {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtData)).getText().toString());
        }
        return names;
    }

    /**
     * Sends a raw down and up touch at the child's centre instead of calling performClick. getLeft
     * and getTop are relative to the grid, which is the view receiving the events.
     */
    private static void tap(RecyclerView grid, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, well below the long-press timeout, so the pair reads
        // as a plain tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void retailerSeesItsServicesAndBalance() {
        signedIn("4");
        // This number is the SMS destination checked at the end of the test.
        pref("smsnum", "5656");
        reply("walletdetails", "{\"status\":1,\"recharge_balence\":\"1520.50\",\"reward_points\":\"42\",\"outstanding_amount\":300}");
        Slidemenu home = open();
        // The wallet request must carry the signed-in token.
        assertEquals("token-1", call("walletdetails").field("token"));
        assertEquals(Arrays.asList("Prepaid", "DTH", "Postpaid", "Money Transfer", "Customer Care", "SMS Recharge",
                "Message", "Reports", "Complaints"), items(home));
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        assertTrue(drawer.findItem(R.id.nav_recharge).isVisible());
        assertFalse(drawer.findItem(R.id.nav_gas).isVisible());
        // The header shows the rupee sign and a space in front of the balance from the reply.
        assertEquals("\u20b9 1520.50", ((TextView) home.findViewById(R.id.rch_amount)).getText().toString());
        assertEquals("42", ((TextView) home.findViewById(R.id.points)).getText().toString());
        assertEquals("1520.50", pref("wallet_balance"));
        assertEquals("42", pref("total_points"));

        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // Child 5 is "SMS Recharge" in the list asserted above (0 Prepaid, 1 DTH, 2 Postpaid, 3
        // Money Transfer, 4 Customer Care, 5 SMS Recharge).
        tap(grid, grid.getChildAt(5));
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5656", sms.getDataString());
    }

    @Test
    public void otherUserTypesGetTheirOwnItems() {
        signedIn("3");
        assertEquals("Stock Transfer", items(open()).get(0));
        // A second sign-in and open in the same test start a fresh dashboard, whose grid must
        // reflect the new user type.
        signedIn("9");
        assertEquals(Arrays.asList("Purchase Reports", "Sales Reports", "New Prospect", "Members", "Cluster Notes", "Message"),
                items(open()));
    }

    @Test
    public void asksForAMissingWhatsappNumber() {
        signedIn("4");
        // With this flag set, opening the dashboard shows the WhatsApp number dialog read below.
        pref("whatsapp_no_update", "1");
        reply("updatewhatsappnumber", "{\"status\":1,\"msg\":\"Number updated\"}");
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText number = dialog.findViewById(R.id.whatsapp_number);
        // Five digits are rejected with a field error and no request is expected. The ten digits
        // entered next are sent.
        number.setText("98765");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Enter a valid number", number.getError().toString());
        number.setText("9876543210");
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("9876543210", call("updatewhatsappnumber").field("whatsapp_number"));
        // After the number is accepted, the flag is emptied.
        assertEquals("", pref("whatsapp_no_update"));
    }

    @Test
    public void logsOut() {
        signedIn("4");
        reply("logout", "{\"status\":1,\"msg\":\"Logged out\"}");
        Slidemenu home = open();
        settle();
        // Drops the calls recorded while opening, so that the logout lookup only sees requests
        // made by the logout.
        backend.clearCalls();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals("token-1", call("logout").field("token"));
        assertEquals("", pref("token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedRepliesShowAMessage() {
        signedIn("4");
        pref("whatsapp_no_update", "1");
        // Unlike open(), no service-list reply is stubbed here, so this request and the WhatsApp
        // update both fail.
        start(Slidemenu.class);
        call("kansasservicelist");
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so that the last assertion can only pass on a toast raised by
        // the failed update.
        ShadowToast.reset();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.whatsapp_number)).setText("9876543210");
        dialog.findViewById(R.id.submit).performClick();
        call("updatewhatsappnumber");
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }
}
