/*
 * Checks the money-transfer choice screen: it shows the max_limit extra it was started with and
 * forwards the same value to both the beneficiary list and the add-beneficiary screen. Leaving the
 * screen only happens after the exit dialog is confirmed.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddSelectMoneyTransferTest extends JobTest {

    @Test
    public void showsTheLimitAndPassesItToEitherChoice() {
        signedIn("4");
        AddSelectMoneyTransfer screen = start(AddSelectMoneyTransfer.class,
                new Intent(context(), AddSelectMoneyTransfer.class).putExtra("max_limit", "25000"));
        // The limit is shown as it was passed, after a rupee sign, without reformatting the
        // number.
        assertEquals("Maximum Limit : ₹ 25000", ((TextView) screen.findViewById(R.id.maximum_limit)).getText().toString());

        screen.findViewById(R.id.select_beneficiary).performClick();
        Intent next = nextStarted();
        assertEquals(BeneficiaryList.class.getName(), next.getComponent().getClassName());
        assertEquals("25000", next.getStringExtra("max_limit"));

        screen.findViewById(R.id.add_beneficiary).performClick();
        next = nextStarted();
        assertEquals(AddBeneficiary.class.getName(), next.getComponent().getClassName());
        assertEquals("25000", next.getStringExtra("max_limit"));
    }

    @Test
    public void leavesOnlyWhenTheExitIsConfirmed() {
        signedIn("4");
        // Started without max_limit, since only the exit path is checked here.
        AddSelectMoneyTransfer screen = start(AddSelectMoneyTransfer.class);
        // Navigating up only opens the question; the screen finishes once OK is pressed.
        screen.onSupportNavigateUp();
        assertEquals("Exit / Are you sure you want to exit Money Transfer?", Dashboard.dialogText());
        assertFalse(screen.isFinishing());
        Dashboard.dialogOk();
        assertTrue(screen.isFinishing());
    }
}
