/*
 * Checks the recharge report opened as type "2": the Mobile tab's first request and row, opening
 * straight on the DTH tab through the type_dth extra, an expired session met by the DTH filter,
 * and what each tab's filter sends when its sheet is closed instead of searched. MOBILE and DTH
 * are canned first pages with one row each, shared by the tests that open those tabs. Each test
 * sets its replies before starting the screen because the shown tab asks for page 1 as it opens.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import static org.junit.Assert.assertEquals;

/** F3: the recharge report (type 2) with its Mobile and DTH tabs. */
public class RechargeReportsTest extends ReportTest {

    /**
     * One row with recharge_status "2", which the row shows as SUCCESS with amount "₹ 10";
     * success_amount also fills the tab's total in the same format.
     */
    static final String MOBILE = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"10\",\"failed_amount\":\"0\","
            + "\"rechargereport\":[{\"mobile_no\":\"9876543210\",\"amount\":\"10\",\"recharge_status\":\"2\",\"transaction_id\":\"T1\","
            + "\"operator_name\":\"Airtel\",\"user_name\":\"ravi\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}";
    /**
     * One row with recharge_status "1", shown as FAILED. It sits under the dthreport key and is
     * numbered by dth_no instead of mobile_no.
     */
    static final String DTH = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"0\",\"failed_amount\":\"5\","
            + "\"dthreport\":[{\"dth_no\":\"3001\",\"amount\":\"5\",\"recharge_status\":\"1\",\"transaction_id\":\"D1\","
            + "\"operator_name\":\"Tata Sky\",\"user_name\":\"ravi\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}";

    @Test
    public void mobileAndDthReports() {
        signedIn("4");
        reply("mobilerechargereport", MOBILE);
        reply("dthrechargereport", DTH);
        ReportsActivity screen = report("2");
        Backend.Call mobile = call("mobilerechargereport");
        assertEquals("1", mobile.field("pagenumber"));
        // Besides page 1, the first request carries the session token, token-1.
        assertEquals("token-1", mobile.field("token"));
        // The action bar title names the tab shown first.
        assertEquals("Mobile", screen.getSupportActionBar().getTitle());
        View row = row(list(screen, MobileReports.class), 0);
        assertEquals("9876543210", text(row, R.id.mvName));
        assertEquals("SUCCESS", text(row, R.id.tvSuccessStatus));
        assertEquals("₹ 10", text(row, R.id.tvAmount));
        assertEquals("₹ 10", text(screen, MobileReports.class, R.id.success_amount));
    }

    /** The DTH recharge screen opens the report on its DTH tab. */
    @Test
    public void dthRechargeOpensTheDthTab() {
        signedIn("4");
        reply("dthrechargereport", DTH);
        // With type_dth "1" the pager opens on item 1, the DTH tab, so only dthrechargereport
        // needs a reply.
        ReportsActivity screen = start(ReportsActivity.class, new Intent(context(), ReportsActivity.class)
                .putExtra("type", "2").putExtra("type_dth", "1"));
        assertEquals("1", call("dthrechargereport").field("pagenumber"));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        View row = row(list(screen, DthReport.class), 0);
        assertEquals("3001", text(row, R.id.mvName));
        assertEquals("FAILED", text(row, R.id.tvSuccessStatus));
    }

    /** An expired session met while the DTH filter loads its operators leads to the login screen. */
    @Test
    public void dthFilterWithAnExpiredSessionOpensTheLogin() {
        signedIn("4");
        reply("dthrechargereport", DTH);
        ReportsActivity screen = start(ReportsActivity.class, new Intent(context(), ReportsActivity.class)
                .putExtra("type", "2").putExtra("type_dth", "1"));
        call("dthrechargereport");
        // A status -1 reply to the filter's operator request must clear the stored token to an
        // empty string and start LoginActivity.
        reply("operators", "{\"status\":-1,\"msg\":\"Access Token Invalid\"}");
        view(screen, DthReport.class, R.id.filter).performClick();
        call("operators");
        assertEquals("", pref("token"));
        started(LoginActivity.class);
    }

    /** A status picked in the mobile filter and left by closing the sheet is not sent. */
    @Test
    public void closingTheMobileFilterSendsNoPick() {
        signedIn("4");
        reply("mobilerechargereport", MOBILE);
        ReportsActivity screen = report("2");
        call("mobilerechargereport");
        view(screen, MobileReports.class, R.id.filter).performClick();
        idle();
        // pick fires the spinner's listener as a user's choice does, so the sheet holds Failed
        // before it is closed.
        pick((Spinner) inDialog(R.id.spinner_status), "Failed");
        // Closing the sheet still reloads the report; earlier requests are dropped so the one
        // checked is that reload, which must send an empty recharge_status.
        backend.clearCalls();
        clickInDialog(R.id.close);
        assertEquals("", call("mobilerechargereport").field("recharge_status"));
    }

    /** Closing the DTH filter keeps the status searched before, not the one picked since. */
    @Test
    public void closingTheDthFilterKeepsTheSearchedStatus() {
        signedIn("4");
        reply("dthrechargereport", DTH);
        ReportsActivity screen = start(ReportsActivity.class, new Intent(context(), ReportsActivity.class)
                .putExtra("type", "2").putExtra("type_dth", "1"));
        call("dthrechargereport");
        view(screen, DthReport.class, R.id.filter).performClick();
        idle();
        pick((Spinner) inDialog(R.id.spinner_status), "Failed");
        // Searching with Failed sends recharge_status "1".
        clickInDialog(R.id.go);
        assertEquals("1", call("dthrechargereport").field("recharge_status"));
        view(screen, DthReport.class, R.id.filter).performClick();
        idle();
        // Success is picked but the sheet is then closed, so the reload must still send the
        // searched "1".
        pick((Spinner) inDialog(R.id.spinner_status), "Success");
        backend.clearCalls();
        clickInDialog(R.id.close);
        assertEquals("1", call("dthrechargereport").field("recharge_status"));
    }
}
