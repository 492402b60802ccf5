/*
 * Robolectric tests of the add-beneficiary screen and its two form pages, ManualMT and AutoMT, run
 * against canned backend replies. Setup stores the remitter in shared preferences and serves the
 * bank list. Each test picks a bank through the search picker, fills the form and presses the add
 * button. Its first press looks up the account holder's name, and a later press checks the IFSC
 * code and adds the beneficiary. The tests check the request fields, the rules enforced before any
 * request, and where the flow goes afterward.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.Fragments.MTAutoManual.AutoMT;
import valvovik.app.com.valvovik.Fragments.MTAutoManual.ManualMT;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBeneficiaryTest extends JobTest {

    /**
     * The first bank carries an account rule, starting digit 3 and 11 digits, with ifsc_status 0.
     * The second has neither, plus ifsc_status 1 and a main-branch IFSC. api_charge 4 is the fee
     * quoted before a name lookup.
     */
    private static final String BANKS = "{\"status\":1,\"api_charge\":\"4\",\"BankList\":["
            + "{\"BankName\":\"State Bank\",\"BankCode\":\"SBI\",\"StartWith\":\"3\",\"TotalDigits\":\"11\",\"ifsc_status\":\"0\"},"
            + "{\"BankName\":\"City Bank\",\"BankCode\":\"CTB\",\"StartWith\":\"\",\"TotalDigits\":\"\",\"ifsc_status\":\"1\",\"mainbranch_ifsc\":\"CITY0000001\"}]}";

    private AddBeneficiary host;

    @Before
    public void openFromTheChoice() {
        signedIn("4");
        // The remitter id and mobile must be stored before the screen starts; the add request
        // reads them back as remitterid and remitter_mobile_no.
        context().getSharedPreferences("sharedBenefitlist", 0).edit()
                .putString("remetterId", "51").putString("mobile", "9876543210").commit();
        reply("beneficiaryvalidatebanklist", BANKS);
        host = start(AddBeneficiary.class, new Intent(context(), AddBeneficiary.class).putExtra("max_limit", "25000"));
        // Asserts that the bank list was requested when the screen started.
        call("beneficiaryvalidatebanklist");
    }

    /**
     * Finds the attached page of the given type, and fails the test if none is among the host's
     * fragments.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks a bank in the picker that the bank field opens. */
    private void pickBank(View root, String bank) {
        root.findViewById(R.id.bank_name).performClick();
        Intent picker = nextStarted();
        assertEquals(SearchViewActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("Select Bank", picker.getStringExtra("title"));
        // The picker hands back only the bank name; the later bank_code checks show the form
        // resolving the rest of the bank from the served list.
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", bank));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void addsABeneficiaryByHandAndAsksForItsOtp() {
        View form = page(ManualMT.class).getView();
        pickBank(form, "State Bank");
        // Picking the first bank shows its rule, built from StartWith and TotalDigits.
        assertEquals("Account number starts with 3 and is 11 digits long.",
                ((TextView) form.findViewById(R.id.start_length_no)).getText().toString());
        type(form, R.id.acc_no, "31234567890");
        type(form, R.id.ifsc_no, "SBIN0001234");
        type(form, R.id.ben_name, "Ravi Kumar");
        type(form, R.id.mobNo, "9123456780");
        type(form, R.id.address, "Main Road");

        // The first press only looks up the account holder; the button keeps its label, so the add
        // happens on a second press.
        reply("beneficiaryvalidate", "{\"status\":1,\"beneficiary_name\":\"RAVI KUMAR\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        Backend.Call check = call("beneficiaryvalidate");
        assertEquals("SBI", check.field("bank_code"));
        assertEquals("State Bank", check.field("bank_name"));
        assertEquals("31234567890", check.field("account_no"));
        assertEquals("9123456780", check.field("mobile_no"));
        assertEquals("Add Beneficiary", ((TextView) form.findViewById(R.id.add_beneficiary)).getText().toString());

        reply("beneficiaryifsccodevalidate", "{\"status\":1}");
        reply("moneytransferaddbeneficiary", "{\"status\":1,\"server\":3,\"beneficiaryid\":\"B-5\",\"requestid\":\"Q-5\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        assertEquals("SBIN0001234", call("beneficiaryifsccodevalidate").field("ifsc_code"));
        Backend.Call add = call("moneytransferaddbeneficiary");
        assertEquals("Ravi Kumar", add.field("beneficiary_name"));
        assertEquals("31234567890", add.field("account_no"));
        assertEquals("SBIN0001234", add.field("ifsc"));
        // The add request is expected to carry India as the address.
        assertEquals("India", add.field("address"));
        assertEquals("51", add.field("remitterid"));
        assertEquals("9876543210", add.field("remitter_mobile_no"));

        // With server 3 and the returned ids, the flow opens OTP verification carrying requestid,
        // beneficiaryid and max_limit, and closes this screen.
        Intent otp = nextStarted();
        assertEquals(OTPVerification.class.getName(), otp.getComponent().getClassName());
        assertEquals("Q-5", otp.getStringExtra("requestid"));
        assertEquals("B-5", otp.getStringExtra("beneficiaryid"));
        assertEquals("25000", otp.getStringExtra("max_limit"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void checksTheBankAndTheAccountRulesBeforeAnyRequest() {
        View form = page(ManualMT.class).getView();
        form.findViewById(R.id.add_beneficiary).performClick();
        // Without a bank, the press stops at a dialog.
        assertEquals("Bank Name / Select Bank Name", Dashboard.dialogText());
        pickBank(form, "State Bank");
        type(form, R.id.acc_no, "51234567890");
        form.findViewById(R.id.add_beneficiary).performClick();
        // Each account rule is reported on the field in turn: a wrong first digit, then a wrong
        // length.
        assertEquals("Start with 3", ((EditText) form.findViewById(R.id.acc_no)).getError().toString());
        type(form, R.id.acc_no, "3123");
        form.findViewById(R.id.add_beneficiary).performClick();
        assertEquals("Enter 11 digit account number", ((EditText) form.findViewById(R.id.acc_no)).getError().toString());
        // None of the failed presses reached the name lookup.
        assertFalse(Dashboard.sent(backend, "beneficiaryvalidate"));
    }

    @Test
    public void looksUpTheNameForAFeeThenAddsTheBeneficiary() {
        View form = page(AutoMT.class).getView();
        pickBank(form, "City Bank");
        // With ifsc_status 1, the IFSC field is hidden and filled with the bank's main-branch
        // code.
        assertEquals(View.GONE, form.findViewById(R.id.ifsc_layout).getVisibility());
        assertEquals("CITY0000001", ((EditText) form.findViewById(R.id.ifsc_no)).getText().toString());
        type(form, R.id.acc_no, "");
        form.findViewById(R.id.add_beneficiary).performClick();
        assertEquals("Enter Account Number", ((EditText) form.findViewById(R.id.acc_no)).getError().toString());

        type(form, R.id.acc_no, "777000111");
        form.findViewById(R.id.add_beneficiary).performClick();
        // On this page the lookup must be confirmed first, and the dialog quotes api_charge as the
        // fee.
        assertEquals("Apply this service? / For checking beneficiary Name will charge ₹ 4", Dashboard.dialogText());
        reply("beneficiaryvalidate", "{\"status\":1,\"beneficiary_name\":\"ANITA RAO\"}");
        Dashboard.dialogOk();
        Backend.Call check = call("beneficiaryvalidate");
        assertEquals("CTB", check.field("bank_code"));
        assertEquals("9876543210", check.field("mobile_no"));
        // The looked-up name fills the beneficiary name field.
        assertEquals("ANITA RAO", ((EditText) form.findViewById(R.id.ben_name)).getText().toString());

        reply("beneficiaryifsccodevalidate", "{\"status\":1}");
        // With server 7 and a beneficiary list, the reply's list is saved and its msg shown;
        // confirming then opens the beneficiary list with max_limit.
        reply("moneytransferaddbeneficiary", "{\"status\":1,\"server\":7,\"msg\":\"Added\","
                + "\"beneficiarylist\":[{\"id\":\"9\",\"name\":\"ANITA RAO\",\"account\":\"777000111\"}]}");
        form.findViewById(R.id.add_beneficiary).performClick();
        Backend.Call add = call("moneytransferaddbeneficiary");
        assertEquals("ANITA RAO", add.field("beneficiary_name"));
        assertEquals("CITY0000001", add.field("ifsc"));
        assertEquals("9876543210", add.field("mobile_no"));
        // The returned list is saved under BeneList in the same preferences.
        assertTrue(context().getSharedPreferences("sharedBenefitlist", 0).getString("BeneList", "").contains("777000111"));
        assertTrue(Dashboard.dialogText().endsWith("Added"));
        Dashboard.dialogOk();
        Intent list = nextStarted();
        assertEquals(BeneficiaryList.class.getName(), list.getComponent().getClassName());
        assertEquals("25000", list.getStringExtra("max_limit"));
    }

    @Test
    public void aBankWithNoDigitCountTakesALongerAccountNumber() {
        View form = page(AutoMT.class).getView();
        pickBank(form, "State Bank");
        pickBank(form, "City Bank");
        // The first bank's 11-digit limit must not stay on the field after switching to the second
        // bank, which sets no digit count, so all 14 digits are kept.
        type(form, R.id.acc_no, "12345678901234");
        assertEquals("12345678901234", ((EditText) form.findViewById(R.id.acc_no)).getText().toString());
    }

    @Test
    public void anAddThatFailsCanBeSentAgain() {
        View form = page(ManualMT.class).getView();
        pickBank(form, "State Bank");
        type(form, R.id.acc_no, "31234567890");
        type(form, R.id.ifsc_no, "SBIN0001234");
        type(form, R.id.ben_name, "Ravi Kumar");
        type(form, R.id.mobNo, "9123456780");
        reply("beneficiaryvalidate", "{\"status\":1,\"beneficiary_name\":\"RAVI KUMAR\"}");
        form.findViewById(R.id.add_beneficiary).performClick();
        call("beneficiaryvalidate");

        reply("beneficiaryifsccodevalidate", "{\"status\":1}");
        // An unreadable add reply must leave the button enabled, so the add can be pressed again.
        reply("moneytransferaddbeneficiary", "not json");
        form.findViewById(R.id.add_beneficiary).performClick();
        call("moneytransferaddbeneficiary");
        assertTrue(form.findViewById(R.id.add_beneficiary).isEnabled());
    }
}
