/*
 * Checks the bank-details screen opened from the dashboard: it requests bankdetails with the
 * session token, lays the accounts out in a grid, and hands a tapped account to the details
 * screen. A status 0 reply shows the server's message as a toast and leaves the grid without an
 * adapter.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BankDetailsTest extends JobTest {

    private BankDetails open(String reply) {
        signedIn("3");
        reply("bankdetails", reply);
        Intent intent = Dashboard.open("Bank Details");
        assertEquals(BankDetails.class.getName(), intent.getComponent().getClassName());
        BankDetails screen = start(BankDetails.class, intent);
        assertEquals("token-1", call("bankdetails").field("token"));
        return screen;
    }

    @Test
    public void showsTheCompanysAccountsAndTheOneTapped() {
        BankDetails screen = open("{\"status\":1,\"bankdetails\":[{\"bank_name\":\"state bank\",\"account_number\":\"11112222\","
                + "\"ifsc_code\":\"SBIN0001\",\"account_holder_name\":\"Valvovik Pvt Ltd\",\"account_type\":\"Current\","
                + "\"branch_name\":\"Anna Nagar\",\"mode_of_payment\":\"NEFT\",\"bank_logo\":\"sbi.png\"}]}");
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        // The grid is measured and laid out by hand so that its first view holder exists to be
        // inspected.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        // The name "state bank" is shown with each word capitalised.
        assertEquals("State Bank", ((TextView) tile.findViewById(R.id.mvName)).getText().toString());

        // The tap starts the details screen, and the test starts that intent itself to check the
        // account fields it carries.
        tile.performClick();
        Intent details = nextStarted();
        ViewBankDetails view = start(ViewBankDetails.class, details);
        assertEquals("Valvovik Pvt Ltd", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("11112222", ((TextView) view.findViewById(R.id.acc_no)).getText().toString());
        assertEquals("Anna Nagar", ((TextView) view.findViewById(R.id.branch_name)).getText().toString());
        assertEquals("SBIN0001", ((TextView) view.findViewById(R.id.ifsc_code)).getText().toString());
        assertEquals("NEFT", ((TextView) view.findViewById(R.id.mop)).getText().toString());
    }

    @Test
    public void showsTheServersMessageWhenThereAreNone() {
        BankDetails screen = open("{\"status\":0,\"msg\":\"No bank details\"}");
        assertEquals("No bank details", ShadowToast.getTextOfLatestToast());
        // A refusal sets no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter());
    }
}
