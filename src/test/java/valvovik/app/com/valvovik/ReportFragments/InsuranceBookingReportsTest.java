/*
 * Covers the insurance booking reports (type 16) and the hotel report (type 17). open signs in and
 * loads one break-in policy row. The tests approve it, reject it with and without a reason, open
 * its details, switch among the four tabs and cancel a hotel booking. Approval and rejection both
 * post breakingpolicyapprovecancel after confirmation, told apart by type "1" or "2"; editText
 * walks a dialog's view tree to find the reason field.
 */
package valvovik.app.com.valvovik.ReportFragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.BreakingPolicyDetails;
import valvovik.app.com.valvovik.Activity.ReportsActivity;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;

/** F15: insurance booking reports (type 16) with break-in policy approval, and the hotel report (17). */
public class InsuranceBookingReportsTest extends ReportTest {

    /**
     * Shared reply header, placed after "{" and before each report's row array.
     */
    static final String LIST = "\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"success_amount\":\"0\",\"failed_amount\":\"0\",";
    /**
     * Shared row fields ending at the operator_name key, so each report appends its own quoted
     * operator and closing brackets.
     */
    static final String ROW = "\"amount\":\"2500\",\"user_name\":\"ravi\",\"mobile_no\":\"9876543210\",\"payment_status\":\"0\","
            + "\"transaction_no\":\"X1\",\"date_time\":\"2026-01-02 10:00:00\",\"operator_name\":";

    /**
     * Loads the health tab with one row whose approvecancel_visiblestatus is 1, which is expected
     * to show the approve button.
     */
    ReportsActivity open() {
        signedIn("4");
        reply("healthinsurancereport", "{" + LIST + "\"healthinsurancereport\":[{\"id\":\"41\",\"reference_no\":\"BP41\","
                + "\"approvecancel_visiblestatus\":1,\"policy_document\":\"\"," + ROW + "\"Breaking Policy\"}]}");
        ReportsActivity screen = report("16");
        call("healthinsurancereport");
        return screen;
    }

    @Test
    public void approveABreakInPolicyAndSeeItsDetails() {
        ReportsActivity screen = open();
        View row = row(list(screen, HealthInsuranceReports.class), 0);
        assertEquals("BP41", text(row, R.id.mvName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.accept_delete).getVisibility());
        // Approving asks for confirmation and needs no reason, so cancel_reason goes out empty.
        row.findViewById(R.id.accept_delete).performClick();
        reply("breakingpolicyapprovecancel", "{\"status\":1,\"msg\":\"Approved\"}");
        confirm();
        Backend.Call sent = call("breakingpolicyapprovecancel");
        assertEquals("1", sent.field("type"));
        assertEquals("41", sent.field("policy_id"));
        assertEquals("", sent.field("cancel_reason"));

        // Tapping the row opens BreakingPolicyDetails with the policy id as request_id.
        row(list(screen, HealthInsuranceReports.class), 0).performClick();
        Intent next = started(BreakingPolicyDetails.class);
        assertEquals("41", next.getStringExtra("request_id"));
        // The insurance_copy link is expected to show only its file name, 41.pdf.
        reply("breakingpolicyview", "{\"status\":1,\"Policydetails\":{\"user_name\":\"ravi\",\"owner_name\":\"Kumar\",\"registration_number\":\"TN01AB1234\","
                + "\"insurance_copy\":\"https://docs.example/p/41.pdf\",\"compressed_images_zip\":\"https://docs.example/p/41.zip\",\"bonnet\":\"N/A\"}}");
        BreakingPolicyDetails details = start(BreakingPolicyDetails.class, next);
        assertEquals("41", call("breakingpolicyview").field("request_id"));
        assertEquals("Kumar", text(details.findViewById(R.id.owner_name), R.id.owner_name));
        assertEquals("41.pdf", text(details.findViewById(R.id.insurer_copy), R.id.insurer_copy));
    }

    /** The two-wheeler, four-wheeler and travel insurance reports are the other tabs of type 16. */
    @Test
    public void vehicleAndTravelTabs() {
        // Replies for the other tabs are set before open, since opening the report sends the motor
        // tab's type "1" request at once.
        reply("motorinsurancereport", "{" + LIST + "\"motorinsurancereport\":[{\"reference_no\":\"MI1\"," + ROW + "\"Bajaj\"}]}");
        reply("travelinsurancereport", "{" + LIST + "\"travelinsurancereport\":[{\"reference_no\":\"TI1\"," + ROW + "\"Tata AIG\"}]}");
        ReportsActivity screen = open();
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("1", call("motorinsurancereport").field("type"));
        backend.clearCalls();
        // Tabs 1 and 2 share motorinsurancereport, told apart by type "1" and "2"; tab 3 uses
        // travelinsurancereport.
        tabs.getTabAt(2).select();
        assertEquals("2", call("motorinsurancereport").field("type"));
        tabs.getTabAt(3).select();
        call("travelinsurancereport");
        assertEquals(1, list(screen, TravelInsuranceReports.class).getAdapter().getItemCount());
    }

    @Test
    public void hotelReport() {
        signedIn("4");
        // Hotel rows use the busreport key, as the bus report does.
        reply("hotelbookingreport", "{" + LIST + "\"busreport\":[{\"bookingid\":\"H3\",\"mobile_no\":\"9876543210\",\"transaction_id\":\"T3\","
                + "\"user_name\":\"ravi\",\"recharge_status\":\"2\",\"cancel_status\":\"1\",\"amount\":\"3000\",\"recharge_date\":\"2026-01-02 10:00:00\"}]}");
        ReportsActivity screen = report("17");
        call("hotelbookingreport");
        View row = row(list(screen, HotelBooking.class), 0);
        assertEquals("9876543210", text(row, R.id.mvName));
        // Cancel asks for confirmation, then posts hotelbookingcancel with the booking id.
        row.findViewById(R.id.cancel).performClick();
        reply("hotelbookingcancel", "{\"status\":1,\"msg\":\"Hotel booking cancelled\"}");
        confirm();
        assertEquals("H3", call("hotelbookingcancel").field("bookingid"));
    }

    @Test
    public void rejectingNeedsAReason() {
        ReportsActivity screen = open();
        // Confirming with the reason field empty is refused with a toast.
        row(list(screen, HealthInsuranceReports.class), 0).findViewById(R.id.cancel_insur).performClick();
        confirm();
        assertEquals("Enter Reason to Cancel", ShadowToast.getTextOfLatestToast());

        row(list(screen, HealthInsuranceReports.class), 0).findViewById(R.id.cancel_insur).performClick();
        // The reason field is found by walking the latest dialog's views, and it is filled before
        // the second confirmation.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Photos unclear");
        reply("breakingpolicyapprovecancel", "{\"status\":1,\"msg\":\"Rejected\"}");
        confirm();
        Backend.Call sent = call("breakingpolicyapprovecancel");
        assertEquals("2", sent.field("type"));
        assertEquals("Photos unclear", sent.field("cancel_reason"));
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * EditText in the tree, or null if there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
