/*
 * Checks the reports menu for a type 3 user. It is reached from a dashboard tile, fetches the
 * service list with the signed-in token, stores the money transfer flag as a preference, and lists
 * the reports whose flags are 1 plus two fixed entries. The second test checks that the menu stays
 * open with no adapter when the service list gets no reply.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.ReportTest;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReportMenuActivityTest extends ReportTest {

    /**
     * eb_report is 0, so that report is left out of the menu; the other flags are 1.
     */
    static final String SERVICES = "{\"status\":1,\"service\":{\"moneytransfer\":\"1\",\"mobile_report\":\"1\","
            + "\"eb_report\":\"0\",\"hotel_report\":\"1\",\"covid19_insurance\":\"1\"}}";

    /** Dashboard "Reports", then a report of the menu. */
    @Test
    public void dashboardReportsOpensTheMenuAndItsReports() {
        signedIn("3");
        reply("kansasservicelist", SERVICES);
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Tiles are tapped in turn until one starts ReportMenuActivity; -1 means none did.
        int reports = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            tap(grid, i);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(ReportMenuActivity.class.getName())) {
                reports = i;
                break;
            }
        }
        assertTrue("no Reports entry", reports >= 0);

        backend.clearCalls();
        // Started directly after clearing calls, so its own service-list request is the one read.
        ReportMenuActivity menu = start(ReportMenuActivity.class, new Intent(context(), ReportMenuActivity.class));
        assertEquals("token-1", call("kansasservicelist").field("token"));
        assertEquals("1", pref("moneytransfer_visible"));
        RecyclerView items = menu.findViewById(R.id.recycler_view);
        // All Reports, Recharge, Hotel, COVID-19 Insurance, Failure Report, Complaint Refund Report
        assertEquals(6, items.getAdapter().getItemCount());
        assertEquals("Recharge", text(row(items, 1), R.id.txtData));

        // The first four entries open ReportsActivity with these type codes, in menu order.
        String[] types = {"1", "2", "17", "22"};
        for (int i = 0; i < types.length; i++) {
            tap(items, i);
            Intent next = nextStarted();
            assertEquals(ReportsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("type"));
        }
        tap(items, 4);
        assertEquals(FailureReport.class.getName(), nextStarted().getComponent().getClassName());
        tap(items, 5);
        assertEquals(ComplaintRefundReport.class.getName(), nextStarted().getComponent().getClassName());
        // After the six taps nothing else was started.
        assertNull(nextStarted());
    }

    /** An HTTP error (no reply body) leaves the menu empty instead of failing. */
    @Test
    public void menuWithoutItsServiceListStaysOpen() {
        signedIn("3");
        ReportMenuActivity menu = start(ReportMenuActivity.class);
        call("kansasservicelist");
        // No reply is queued, so the request fails and no adapter is set.
        assertNull(((RecyclerView) menu.findViewById(R.id.recycler_view)).getAdapter());
    }
}
