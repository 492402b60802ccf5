/*
 * Robolectric tests that open report screens from the dashboard menu against canned backend
 * replies, then check the request each screen sent and the text it renders. Each test queues a
 * reply for a path before the action that triggers it, then reads back the recorded call for that
 * path. They cover the collection report and its CSV export, the commission report, the
 * low-balance report with its member filter, and the sales and purchase invoice lists.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AccountReportsTest extends StoreJobs {

    /**
     * Signs in, checks that the menu item's intent targets the expected screen, queues the
     * screen's first reply, and starts the screen with that intent, so the reply is in place
     * before the screen's first request.
     */
    private static <T extends Activity> T fromMenu(int item, Class<T> screen, String path, String reply) {
        signedIn("3");
        Intent intent = Dashboard.openMenu(item);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        reply(path, reply);
        return start(screen, intent);
    }

    private static View firstRow(Activity screen) {
        return row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
    }

    @Test
    public void collectionReportAndItsExport() {
        CollectionReport screen = fromMenu(R.id.nav_collection_report, CollectionReport.class, "stockcollectionreport",
                "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_amount\":\"1500\",\"stockcollectionlist\":["
                        + "{\"from_user\":\"shop one\",\"to_user\":\"dse one\",\"amount\":\"1500\",\"bill_no\":\"\",\"collection_date\":\"01-12-2026\",\"description\":\"cash\"}]}");
        backend.Backend.Call sent = call("stockcollectionreport");
        assertEquals("1", sent.field("pagenumber"));
        assertEquals("", sent.field("to_user"));
        // The total 1500 is shown with a thousands separator as 1,500.
        assertEquals("Collection Amount : \u20B9 1,500", text(screen.getWindow().getDecorView(), R.id.total_collection));
        View row = firstRow(screen);
        // Names arrive in lower case and are shown capitalised; the empty bill number below shows
        // as N/A.
        assertEquals("Shop One  >  Dse One", text(row, R.id.mvName));
        assertEquals("Bill No : N/A", text(row, R.id.bill_no));

        // Storage permission is granted first, so the export goes on to start a download.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        reply("exportstockcollectionreport", "{\"status\":1,\"msg\":\"\",\"csv_url\":\"/files/collection.csv\"}");
        screen.findViewById(R.id.export).performClick();
        call("exportstockcollectionreport");
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
        // The latest download request points at the relative csv_url joined to the report server's
        // base address.
        assertEquals("https://reports.example/files/collection.csv",
                shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void commissionEarnedReport() {
        CommissionEarnReport screen = fromMenu(R.id.nav_commission_report, CommissionEarnReport.class, "commissionearnreport",
                "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_amount\":\"12.5\",\"commissionlist\":[{\"date\":\"01-12-2026\","
                        + "\"commission\":\"12.5\",\"dsc_commission\":[{\"user\":\"Dse One\",\"commission\":\"5\"},{\"user\":\"Dse Two\",\"commission\":\"7.5\"}]}]}");
        assertEquals("1", call("commissionearnreport").field("pagenumber"));
        assertEquals("Total Commission Amount : ₹ 12.5", text(screen.getWindow().getDecorView(), R.id.total_commission));
        // Each entry of dsc_commission becomes one line, with amounts kept as sent and no space
        // after the rupee sign.
        assertEquals("Dse One : ₹5\nDse Two : ₹7.5", text(firstRow(screen), R.id.user_commission));
    }

    @Test
    public void lowBalanceAlertsOfAPickedMember() {
        LowBalanceAlertReport screen = fromMenu(R.id.nav_lowbalance_report, LowBalanceAlertReport.class, "lowbalancealert",
                "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"report\":[{\"user_name\":\"Shop One\",\"amount\":\"40\"}]}");
        // The first load filters by no member.
        assertEquals("", call("lowbalancealert").field("username"));
        assertEquals("\u20b9 40", text(firstRow(screen), R.id.balance));

        reply("userlistformembersfilter", "{\"status\":1,\"member_list\":[{\"user_id\":\"88\",\"user_name\":\"Shop One\"}]}");
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("userlistformembersfilter");
        View sheet = dialogWith(R.id.search).getWindow().getDecorView();
        sheet.findViewById(R.id.spinner_username).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker returns only the member's name; the search is then expected to send that
        // member's user_id, 88, taken from the member list.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "Shop One"));
        // Drops the calls recorded so far, so the next lookup finds the filtered request rather
        // than the first load.
        backend.clearCalls();
        sheet.findViewById(R.id.search).performClick();
        assertEquals("88", call("lowbalancealert").field("username"));
    }

    @Test
    public void salesAndPurchaseInvoices() {
        // One invoice reply serves both screens; its empty title is shown as N/A.
        String invoices = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"invoice_list\":[{\"id\":\"5\",\"user_name\":\"shop one\","
                + "\"invoice_for\":\"INV-5\",\"invoice_title\":\"\",\"invoice_description\":\"December\",\"invoice_amount\":\"900\","
                + "\"invoice_path\":\"https://files.example/inv5.pdf\",\"date_time\":\"01-12-2026\"}]}";
        InvoiceReport sales = fromMenu(R.id.nav_sales_invoice, InvoiceReport.class, "salesinvoicereport", invoices);
        assertEquals("1", call("salesinvoicereport").field("pagenumber"));
        View row = firstRow(sales);
        assertEquals("INV-5", text(row, R.id.invoice));
        assertEquals("Title : N/A", text(row, R.id.title));
        assertEquals("Desc : December", text(row, R.id.desc));

        InvoiceReportPurchase purchases = fromMenu(R.id.nav_purchase_invoice, InvoiceReportPurchase.class, "purchaseinvoicereport", invoices);
        // The purchase list's first load sends an empty user_id.
        assertEquals("", call("purchaseinvoicereport").field("user_id"));
        assertEquals("₹ 900", text(firstRow(purchases), R.id.invoice_amount));
    }
}
