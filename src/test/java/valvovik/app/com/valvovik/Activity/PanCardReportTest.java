/*
 * Covers the PAN coupon report in two places. One is type 10 of the shared reports screen. The
 * other is the PAN card report screen, where the floating button leads through a coupon count
 * dialog, a cost preview and a PIN check before the coupon request is sent. The ReportTest helpers
 * find rows and dialog views and type into dialogs.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ReportFragments.PanCardReports;
import valvovik.app.com.valvovik.ReportFragments.ReportTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** F10: the PAN coupon report (type 10) and buying coupons from the PAN card screen. */
public class PanCardReportTest extends ReportTest {

    /**
     * A one-page coupon list with a single entry, served to both tests.
     */
    static final String COUPONS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"0\",\"failed_amount\":\"0\","
            + "\"pancoupons\":[{\"id\":\"8\",\"requested_coupon\":\"2\",\"reference_no\":\"PC8\",\"coupon_amount\":\"214\","
            + "\"date_time\":\"2026-01-02 10:00:00\",\"user_name\":\"ravi\",\"recharge_status\":\"2\"}]}";

    @Test
    public void couponReport() {
        signedIn("4");
        reply("pancouponreport", COUPONS);
        ReportsActivity screen = report("10");
        // Opening the report requests the first page.
        assertEquals("1", call("pancouponreport").field("pagenumber"));
        assertEquals("Ref.No: PC8", text(row(list(screen, PanCardReports.class), 0), R.id.refNo));
    }

    @Test
    public void buyCoupons() {
        signedIn("4");
        pref("checkpin", "");
        reply("pancouponreport", COUPONS);
        PanCardReport screen = start(PanCardReport.class, new Intent(context(), PanCardReport.class)
                .putExtra("panlogin_link", "https://pan.example/login").putExtra("pan_form", "https://pan.example/form.pdf")
                .putExtra("pancoupon_hint", "One coupon a PAN").putExtra("pan_policy", "<b>Terms</b>"));
        call("pancouponreport");
        // coupon_amount is shown with the rupee sign and no decimals.
        assertEquals("₹ 214", text(row((RecyclerView) screen.findViewById(R.id.recycler_view), 0), R.id.Amount));

        screen.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("One coupon a PAN", text(inDialog(R.id.approve_hint), R.id.approve_hint));
        clickInDialog(R.id.OkButton);
        // Pressing OK with an empty count puts an error on the field and sends nothing.
        assertEquals("Field is Empty", ((EditText) inDialog(R.id.edit_coupon)).getError().toString());
        type(R.id.edit_coupon, "2");
        clickInDialog(R.id.OkButton);
        // A count alone is not enough; the terms must be accepted first.
        assertEquals("Please Accept Terms and Contitions", ShadowToast.getTextOfLatestToast());
        // Tapping the title view accepts the terms here, after which OK sends the preview with the
        // typed count.
        inDialog(R.id.title).performClick();
        reply("pancardpreview", "{\"status\":1,\"preview_details\":{\"amount\":\"214\",\"debit_amount\":\"210\",\"total_amount\":\"214\"}}");
        clickInDialog(R.id.OkButton);
        assertEquals("2", call("pancardpreview").field("coupons"));
        // The dialog shows the preview's debit_amount, 210, apart from the total of 214.
        assertEquals("₹ 210", text(inDialog(R.id.debit_amount), R.id.debit_amount));

        clickInDialog(R.id.proceed);
        clickInDialog(R.id.btn_pop_ok);
        // An empty PIN is refused with a toast before any request goes out.
        assertEquals("Please enter your pin", ShadowToast.getTextOfLatestToast());
        // No coupon request has been recorded at this point.
        assertNull(backend.calls().stream().filter(c -> c.path.equals("pancardcouponrequest")).findFirst().orElse(null));
        type(R.id.etPinNo, "1234");
        reply("checkpin", "{\"status\":1}");
        reply("pancardcouponrequest", "{\"status\":1,\"msg\":\"Coupons requested\"}");
        clickInDialog(R.id.btn_pop_ok);
        // The PIN is verified through checkpin first, and only then does the coupon request go
        // out, carrying the count of 2.
        assertEquals("1234", call("checkpin").field("pin"));
        assertEquals("2", call("pancardcouponrequest").field("totaldigitalcoupons"));
        assertEquals("Request Coupon Alert!", text(inDialog(R.id.dialogTitle), R.id.dialogTitle));
        assertEquals(View.VISIBLE, inDialog(R.id.dialogMessage).getVisibility());
    }
}
