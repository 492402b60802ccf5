/*
 * Drives the bank-account screens under Robolectric, starting from the dashboard drawer. Setup
 * signs in, queues the account-list reply and opens the list screen. It then lays out the
 * RecyclerView so that row 0 has a bound view holder, which row() and choose() rely on. Each test
 * queues a backend reply before the click that sends the matching request. It then checks the
 * fields that request carried and what the screens show afterwards: viewing, adding, updating,
 * toggling status and deleting an account.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BankMyDetailsTest extends JobTest {

    /**
     * One account: list id 61, bank_id 3, status "1". Later assertions expect 61 as mybank_id and
     * 3 as bank_id in requests, and a status toggle from "1" to "2".
     */
    private static final String LIST = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"bank_list\":["
            + "{\"id\":\"61\",\"bank_id\":\"3\",\"account_holder\":\"test user\",\"account_number\":\"998877\",\"bank_name\":\"State Bank\","
            + "\"ifsc_code\":\"SBIN0001\",\"account_type\":\"Savings\",\"status\":\"1\",\"status_name\":\"Active\"}]}";
    /**
     * Bank choices for the add and update forms. Its only entry has bank_id 3, so picking its bank
     * name makes the add form send bank_id "3".
     */
    private static final String COMMON = "{\"status\":1,\"list\":[{\"bank_id\":\"3\",\"bank_name\":\"State Bank\",\"id\":\"1\",\"name\":\"Savings\"}]}";

    private BankMyDetails screen;
    private RecyclerView rows;

    @Before
    public void openFromTheDrawer() {
        signedIn("4");
        // The reply must be queued before start, because the screen asks for the list while it
        // starts.
        reply("mybanklist", LIST);
        // Checks that the drawer item for the bank menu routes to this list screen before the test
        // starts it.
        Intent intent = Dashboard.openMenu(R.id.nav_my_bank);
        assertEquals(BankMyDetails.class.getName(), intent.getComponent().getClassName());
        // Clears the recorded calls so that the check below sees the list request sent by start
        // and nothing earlier.
        backend.clearCalls();
        screen = start(BankMyDetails.class, intent);
        assertEquals("1", call("mybanklist").field("pagenumber"));
        rows = screen.findViewById(R.id.recycler_view);
        // Measuring and laying out in a 1000x2000 box makes the RecyclerView bind its rows;
        // without it findViewHolderForAdapterPosition gives no holder for row().
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
    }

    private View row() {
        // Only position 0 exists, because LIST holds a single account.
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Picks an item of the row's menu. */
    private void choose(int item) {
        // Tapping the row's menu icon builds a popup. Its click listener is then called directly
        // with the found item, as a tap on that entry would do.
        row().findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem chosen = menu.getMenu().findItem(item);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(chosen);
    }

    @Test
    public void listsTheAccountsAndShowsTheOneChosen() {
        // The holder name comes back lower case in LIST but is shown with a capital first letter.
        assertEquals("Test user", ((TextView) row().findViewById(R.id.name)).getText().toString());
        assertEquals("998877", ((TextView) row().findViewById(R.id.acc_no)).getText().toString());
        choose(R.id.view);
        Intent view = nextStarted();
        // The view entry passes the list id 61, not bank_id 3, as the "bank_id" extra.
        assertEquals("61", view.getStringExtra("bank_id"));

        reply("viewmybank", "{\"status\":1,\"bank_details\":{\"bank_name\":\"state bank\",\"account_number\":\"998877\","
                + "\"branch_name\":\"Adyar\",\"ifsc_code\":\"SBIN0001\",\"account_type\":\"Savings\",\"payment_mode\":\"IMPS\",\"status_name\":\"Active\"}}");
        BankMyDetailsView details = start(BankMyDetailsView.class, view);
        // The details screen sends the extra it was given as mybank_id.
        assertEquals("61", call("viewmybank").field("mybank_id"));
        assertEquals("Adyar", ((TextView) details.findViewById(R.id.branch_name)).getText().toString());
        assertEquals("IMPS", ((TextView) details.findViewById(R.id.mop)).getText().toString());
        assertEquals("Active", ((TextView) details.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void addsAnAccountAndReloadsTheList() {
        reply("getbankcommonlist", COMMON);
        // The options item opens the add form, marked by the "add" id extra.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Intent add = nextStarted();
        assertEquals("add", add.getStringExtra("id"));
        BankMyDetailsAdd form = start(BankMyDetailsAdd.class, add);
        // Consumes the bank-choice request the form sends when it starts.
        call("getbankcommonlist");

        form.findViewById(R.id.submit).performClick();
        // Submitting with no bank chosen is refused; dialogText returns the title and message
        // joined by " / ".
        assertEquals("Bank / Select Bank", Dashboard.dialogText());
        form.findViewById(R.id.bank_name).performClick();
        Intent picker = nextStarted();
        // The picker's result carries the bank name, which the form matches against COMMON to find
        // bank_id 3.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "State Bank"));
        ((EditText) form.findViewById(R.id.branch_name)).setText("Adyar");
        ((EditText) form.findViewById(R.id.acc_no)).setText("445566");
        ((EditText) form.findViewById(R.id.ifsc_no)).setText("SBIN0002");
        ((EditText) form.findViewById(R.id.acc_holder_name)).setText("Test User");
        ((Spinner) form.findViewById(R.id.account_type)).setSelection(1);
        ((Spinner) form.findViewById(R.id.pay_mode)).setSelection(1);
        // Lets the spinner selection callbacks run before submit reads them; both spinners at
        // position 1 are sent as "1".
        idle();

        reply("addmybank", "{\"status\":1,\"msg\":\"Bank added\"}");
        form.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("addmybank");
        assertEquals("3", sent.field("bank_id"));
        assertEquals("Adyar", sent.field("branch_name"));
        assertEquals("Test User", sent.field("account_holder_name"));
        assertEquals("445566", sent.field("account_number"));
        assertEquals("1", sent.field("account_type"));
        assertEquals("1", sent.field("mode_of_payment"));
        assertEquals("Success / Bank added", Dashboard.dialogText());
        // Dismissing the success dialog is needed before the form's result is handed back.
        Dashboard.dialogOk();

        backend.clearCalls();
        // Passing the form's result code and intent to the list screen makes it request page "1"
        // again.
        shadowOf(screen).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals("1", call("mybanklist").field("pagenumber"));
    }

    @Test
    public void updatesAnAccountWithItsSavedDetails() {
        reply("getbankcommonlist", COMMON);
        // The saved details hold no bank_id, yet the update still sends "3" below.
        reply("getmybank", "{\"status\":1,\"bank_details\":{\"account_holder_name\":\"Test User\",\"account_number\":\"998877\","
                + "\"branch_name\":\"Adyar\",\"ifsc_code\":\"SBIN0001\",\"account_type\":\"1\",\"mode_of_payment\":\"1\"}}");
        choose(R.id.update);
        Intent update = nextStarted();
        BankMyDetailsUpdate form = start(BankMyDetailsUpdate.class, update);
        assertEquals("61", call("getmybank").field("mybank_id"));
        // The form is filled from the saved details, so only the branch is changed here.
        assertEquals("998877", ((EditText) form.findViewById(R.id.acc_no)).getText().toString());
        ((EditText) form.findViewById(R.id.branch_name)).setText("T Nagar");

        reply("updatemybank", "{\"status\":1,\"msg\":\"Bank updated\"}");
        form.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("updatemybank");
        assertEquals("61", sent.field("mybank_id"));
        assertEquals("3", sent.field("bank_id"));
        assertEquals("T Nagar", sent.field("branch_name"));
        assertEquals("1", sent.field("account_type"));
        Dashboard.dialogOk();
        // After the success dialog is confirmed, the form returns RESULT_OK for the list to act
        // on.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void deactivatesAndDeletesAnAccount() {
        reply("changemybankstatus", "{\"status\":1,\"msg\":\"Status changed\"}");
        // The status toggle sends its request at once, with no confirmation dialog.
        choose(R.id.act_inact);
        Backend.Call status = call("changemybankstatus");
        assertEquals("61", status.field("mybank_id"));
        // An active account, status "1", is sent status "2", and the row text turns to INACTIVE.
        assertEquals("2", status.field("status"));
        assertEquals("INACTIVE", ((TextView) row().findViewById(R.id.status)).getText().toString());

        reply("deletemybank", "{\"status\":1,\"msg\":\"Bank deleted\"}");
        choose(R.id.delete);
        // Delete asks first; the request goes only after the positive button, and idle() lets it
        // finish.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("61", call("deletemybank").field("mybank_id"));
        // The deleted row is removed locally and the list screen stays open.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertTrue(Dashboard.dialogText().endsWith("Bank deleted"));
        assertFalse(screen.isFinishing());
    }
}
