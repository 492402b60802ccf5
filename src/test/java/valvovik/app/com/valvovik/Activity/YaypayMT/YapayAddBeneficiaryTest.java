/*
 * Robolectric tests for adding a money-transfer beneficiary through the manual form fragment
 * hosted by YapayAddBeneficiary. Each test signs in, stores the customer token under mt_token,
 * queues the bank and type list, and then finds the YapayManualMT fragment's view. The add button
 * works in stages. Without a bank it prompts. The first full press only validates the account. A
 * second press validates the IFSC and adds. The second test shows that editing the account number
 * after validation sends the next press back to validation.
 */
package valvovik.app.com.valvovik.Activity.YaypayMT;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Activity.YaypayMT.YapayMTAutoManual.YapayManualMT;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class YapayAddBeneficiaryTest extends JobTest {

    /**
     * Sets the text of an EditText found by id inside the given root. The cast throws
     * ClassCastException if that id is not an EditText.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void addsABeneficiaryForTheCustomer() {
        signedIn("4");
        // The stored token is what the add request later sends as customer_token.
        pref("mt_token", "CT-7");
        // The bank entry's fields feed the later requests: its code becomes bank_code in
        // validation, and its id becomes bank_id when adding. Empty start_with and total_digits
        // put no prefix or length rule on the account.
        reply("fundtransferotherlist", "{\"status\":1,\"bank_list\":[{\"id\":\"21\",\"bank_name\":\"State Bank\",\"bank_code\":\"SBI\","
                + "\"start_with\":\"\",\"total_digits\":\"\"}],\"type_list\":[{\"id\":\"1\",\"type\":\"IMPS\"}]}");
        YapayAddBeneficiary host = start(YapayAddBeneficiary.class,
                new Intent(context(), YapayAddBeneficiary.class).putExtra("max_limit", "50000"));
        call("fundtransferotherlist");
        // The form belongs to the YapayManualMT fragment. If none is attached, form stays null and
        // the first findViewById throws.
        View form = null;
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof YapayManualMT) {
                form = page.getView();
            }
        }

        // Pressing add before a bank is chosen shows a prompt dialog instead of contacting the
        // server.
        form.findViewById(R.id.add_beneficiary).performClick();
        assertEquals("Bank Name / Select Bank Name", Dashboard.dialogText());
        form.findViewById(R.id.bank_name).performClick();
        Intent picker = nextStarted();
        assertEquals(SearchViewActivity.class.getName(), picker.getComponent().getClassName());
        // The picker returns the bank's display name, which the form maps back to the listed bank
        // entry.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "State Bank"));
        type(form, R.id.acc_no, "1234567890");
        type(form, R.id.ifsc_no, "SBIN0001234");
        type(form, R.id.ben_name, "Anita Rao");
        type(form, R.id.mobNo, "9123456780");

        // The first press with every field filled only validates the account. The reply's
        // beneficiary name comes back upper-case.
        reply("beneficiaryvalidate", "{\"status\":1,\"beneficiary_name\":\"ANITA RAO\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        // bank_code comes from the list entry matched by the picked name, so State Bank gives SBI.
        assertEquals("SBI", call("beneficiaryvalidate").field("bank_code"));
        // A second press after a passed validation validates the IFSC and then adds, so both
        // replies are queued first.
        reply("beneficiaryifsccodevalidate", "{\"status\":1}");
        reply("fundtransferaddbeneficiary", "{\"status\":1,\"msg\":\"Beneficiary added\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        Backend.Call add = call("fundtransferaddbeneficiary");
        // The beneficiary name sent is the typed mixed-case one, not the upper-case name returned
        // by validation.
        assertEquals("CT-7", add.field("customer_token"));
        assertEquals("Anita Rao", add.field("beneficiary_name"));
        assertEquals("1234567890", add.field("account_no"));
        assertEquals("SBIN0001234", add.field("ifsc"));
        // bank_id is the list entry's id, 21, not its code.
        assertEquals("21", add.field("bank_id"));
        assertEquals("9123456780", add.field("mobile_no"));

        // Success shows the server message in a dialog. Confirming it opens the beneficiary list
        // with the same max_limit and finishes the host.
        assertTrue(Dashboard.dialogText().endsWith("Beneficiary added"));
        Dashboard.dialogOk();
        Intent list = nextStarted();
        assertEquals(YapayBeneficiaryList.class.getName(), list.getComponent().getClassName());
        assertEquals("50000", list.getStringExtra("max_limit"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aChangedAccountNumberIsValidatedAgainBeforeItIsAdded() {
        signedIn("4");
        pref("mt_token", "CT-7");
        reply("fundtransferotherlist", "{\"status\":1,\"bank_list\":[{\"id\":\"21\",\"bank_name\":\"State Bank\",\"bank_code\":\"SBI\","
                + "\"start_with\":\"\",\"total_digits\":\"\"}],\"type_list\":[{\"id\":\"1\",\"type\":\"IMPS\"}]}");
        YapayAddBeneficiary host = start(YapayAddBeneficiary.class,
                new Intent(context(), YapayAddBeneficiary.class).putExtra("max_limit", "50000"));
        call("fundtransferotherlist");
        View form = null;
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page instanceof YapayManualMT) {
                form = page.getView();
            }
        }
        form.findViewById(R.id.bank_name).performClick();
        shadowOf(host).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("result", "State Bank"));
        type(form, R.id.acc_no, "1234567890");
        type(form, R.id.ifsc_no, "SBIN0001234");
        type(form, R.id.ben_name, "Anita Rao");
        type(form, R.id.mobNo, "9123456780");
        reply("beneficiaryvalidate", "{\"status\":1,\"beneficiary_name\":\"ANITA RAO\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        call("beneficiaryvalidate");

        // Clearing recorded calls makes the next call lookup see only what the edited form sends.
        backend.clearCalls();
        // Changing the account after a passed validation resets that state: the next press
        // validates the new number and sends no add request.
        type(form, R.id.acc_no, "1234567899");
        form.findViewById(R.id.add_beneficiary).performClick();
        assertEquals("1234567899", call("beneficiaryvalidate").field("account_no"));
        assertFalse(Dashboard.sent(backend, "fundtransferaddbeneficiary"));
    }
}
