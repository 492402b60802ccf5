/*
 * Tests the FASTag recharge screen. A bank chosen from the fetched list, plus a vehicle number,
 * mobile and amount, go through preview, proceed and PIN into the recharge request. Submitting
 * without a bank raises an alert instead.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;

public class FastTagTest extends ServiceTest {

    /**
     * Preview reply for the recharge flow. Only the amount sent to fastagpreview is checked, not
     * these figures.
     */
    static final String PREVIEW = "{\"status\":1,\"preview_details\":{\"amount\":\"500\",\"service_charge\":\"10\","
            + "\"extra_debit_amount\":\"10\",\"total_amount\":\"510\"}}";

    @Test
    public void aFastagIsRechargedAtTheChosenBank() {
        pref("checkpin", "");
        reply("fastagbanklist", "{\"status\":1,\"fastag_banklist\":[{\"id\":\"4\",\"bank_name\":\"ICICI\"},"
                + "{\"id\":\"7\",\"bank_name\":\"HDFC\"}]}");
        reply("fastagpreview", PREVIEW);
        reply("checkpin", "{\"status\":1}");
        reply("fastagrequest", "{\"status\":1,\"msg\":\"FASTag recharged\"}");
        FastTag fastag = start(FastTag.class, fromDashboard("FASTag"));
        View screen = fastag.getWindow().getDecorView();
        call("fastagbanklist");
        click(screen, R.id.bank);
        // Choosing the second bank must send its id 7 as bank_id in the recharge request.
        search(fastag, started(), "HDFC");
        // The challan_no field holds the vehicle number, and it is sent as vehicle_number.
        type(screen, R.id.challan_no, "TN01AB1234");
        type(screen, R.id.mobile_no, "9876543210");
        type(screen, R.id.amount, "500");
        click(screen, R.id.submit);
        assertEquals("500", call("fastagpreview").field("amount"));
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(dialog(R.id.etPinNo));
        Backend.Call recharge = call("fastagrequest");
        assertEquals("7", recharge.field("bank_id"));
        assertEquals("TN01AB1234", recharge.field("vehicle_number"));
        assertEquals("9876543210", recharge.field("mobile_number"));
        assertEquals("500", recharge.field("amount"));
        assertEquals("Success: FASTag recharged", alert());
    }

    @Test
    public void aBankIsRequired() {
        // An empty bank list leaves nothing to choose, so submit stops at the bank check with an
        // alert.
        reply("fastagbanklist", "{\"status\":1,\"fastag_banklist\":[]}");
        FastTag fastag = start(FastTag.class, fromDashboard("FASTag"));
        View screen = fastag.getWindow().getDecorView();
        type(screen, R.id.challan_no, "TN01AB1234");
        type(screen, R.id.amount, "500");
        click(screen, R.id.submit);
        assertEquals("Bank: Select Bank", alert());
    }
}
