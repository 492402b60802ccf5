/*
 * Robolectric tests for the beneficiary list screen. Setup signs in, stores the customer token,
 * queues two beneficiaries, starts the screen with a max_limit, and lays out the RecyclerView so
 * its rows exist as bound view holders. The tests then tap a row to open a transfer, and press
 * delete to check both a refused and an accepted deletion.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class YapayBeneficiaryListTest extends JobTest {

    private YapayBeneficiaryList screen;
    private RecyclerView rows;

    @Before
    public void openWithTheCustomersList() {
        signedIn("4");
        pref("mt_token", "CT-7");
        // The first entry has delete_flag 1 and the second 0. The flag decides whether a row's
        // delete view is shown.
        reply("fundtransferbeneficiarylist", "{\"status\":1,\"beneficiary_list\":["
                + "{\"id\":\"11\",\"name\":\"Anita Rao\",\"account_no\":\"5678\",\"ifsc_code\":\"HDFC0002\",\"transfer_type\":\"IMPS\",\"account_type\":\"Savings\",\"delete_flag\":\"1\"},"
                + "{\"id\":\"12\",\"name\":\"Ravi Kumar\",\"account_no\":\"1234\",\"ifsc_code\":\"SBIN0001\",\"transfer_type\":\"NEFT\",\"account_type\":\"Current\",\"delete_flag\":\"0\"}]}");
        screen = start(YapayBeneficiaryList.class, new Intent(context(), YapayBeneficiaryList.class).putExtra("max_limit", "50000"));
        assertEquals("CT-7", call("fundtransferbeneficiarylist").field("customer_token"));
        rows = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out at 1000 by 2000 gives the RecyclerView room to bind both rows.
        // Without it, findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    /**
     * Returns the bound row view at an adapter position. A position with no laid-out holder throws
     * NullPointerException here.
     */
    private View row(int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheBeneficiariesAndPaysTheOneTapped() {
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Anita Rao", ((TextView) row(0).findViewById(R.id.tvDate)).getText().toString());
        // delete_flag 0 hides the delete button on the second row.
        assertEquals(View.GONE, row(1).findViewById(R.id.delete).getVisibility());
        // A row tap carries the beneficiary id as beneficiary_code, the account number and the
        // screen's max_limit into the transfer page.
        row(0).performClick();
        Intent next = nextStarted();
        assertEquals(YapayMoneyTransactionPage.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("beneficiary_code"));
        assertEquals("5678", next.getStringExtra("account_no"));
        assertEquals("50000", next.getStringExtra("max_limit"));
    }

    @Test
    public void deletesABeneficiaryOrShowsTheRefusal() {
        // A status 0 reply leaves the list unchanged and shows the server's reason.
        reply("fundtransferdeletebeneficiary", "{\"status\":0,\"msg\":\"Pending transfer\"}");
        row(0).findViewById(R.id.delete).performClick();
        // Delete first asks for confirmation, and the request goes out only after OK.
        Dashboard.dialogOk();
        call("fundtransferdeletebeneficiary");
        assertTrue(Dashboard.dialogText().endsWith("Pending transfer"));
        assertEquals(2, rows.getAdapter().getItemCount());

        backend.clearCalls();
        // On the second attempt, status 1 removes the row locally, dropping the count from 2 to 1,
        // and shows the message.
        reply("fundtransferdeletebeneficiary", "{\"status\":1,\"msg\":\"Deleted\"}");
        row(0).findViewById(R.id.delete).performClick();
        Dashboard.dialogOk();
        Backend.Call sent = call("fundtransferdeletebeneficiary");
        assertEquals("11", sent.field("beneficiary_id"));
        assertEquals("CT-7", sent.field("customer_token"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(Dashboard.dialogText().endsWith("Deleted"));
    }
}
