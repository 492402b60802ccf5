/*
 * Drives the electricity bill screen end to end against canned backend replies. reply seeds the
 * answer for a named request, and call returns the recorded request so its fields can be checked.
 * Every test starts from ebWithOperator, which leaves a state and an operator chosen. The tests
 * then cover fetching and paying a bill with a PIN, an unreadable payment reply, losing the
 * operator after a state change, and the customer mobile check. The checkpin preference decides
 * the PIN step: with "" a PIN dialog follows the preview, and with "cheked" proceed goes straight
 * to payment.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ElectricityBillPaymentTest extends ServiceTest {

    /**
     * Both replies are seeded before start. The screen asks for states once it opens, and for
     * operators once a state is picked. Picking the first state must send its id 35, and the one
     * operator in the reply is then chosen.
     */
    static ElectricityBillPayment ebWithOperator() {
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"35\",\"state_name\":\"Tamil Nadu\"},"
                + "{\"state_id\":\"12\",\"state_name\":\"Kerala\"}]}");
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"46\",\"name\":\"TNEB\",\"img_path\":\"e.png\","
                + "\"start_with\":\"\",\"maximum_length\":\"9\"}]}");
        ElectricityBillPayment eb = start(ElectricityBillPayment.class, fromDashboard("EB Bill"));
        call("states");
        click(eb.getWindow().getDecorView(), R.id.states);
        search(eb, started(), "Tamil Nadu");
        assertEquals("35", call("operators").field("state_id"));
        choose(eb.getWindow().getDecorView(), R.id.operators, "TNEB");
        return eb;
    }

    @Test
    public void theBillIsFetchedAndPaid() {
        pref("checkpin", "");
        reply("getebprovider", "{\"status\":1,\"billdetails\":{\"customer_name\":\"Ravi\",\"amount\":840,"
                + "\"bill_date\":\"01-11-2026\",\"due_date\":\"20-11-2026\"}}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"840.00\",\"commission_amount\":\"0.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("ebbillpayment", "{\"status\":1,\"msg\":\"Bill paid\"}");
        ElectricityBillPayment eb = ebWithOperator();
        View screen = eb.getWindow().getDecorView();
        // The fetch button must be showing before a bill can be asked for.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.get_amount).getVisibility());
        choose(screen, R.id.region, "01 - Chennai north");
        type(screen, R.id.consumer_no, "123456789");
        click(screen, R.id.get_amount);
        Backend.Call fetch = call("getebprovider");
        // The consumer number sent is the region code followed by the typed number. Region "01 -
        // Chennai north" with 123456789 gives 01123456789.
        assertEquals("01123456789", fetch.field("consumerno"));
        assertEquals("46", fetch.field("operator"));
        // The fetched bill fills the amount and customer name, so the 840 in the reply appears as
        // the text 840.
        assertEquals("840", text(screen, R.id.amount));
        assertEquals("Ravi", text(screen, R.id.cust_name));

        type(screen, R.id.mobNo, "9876543210");
        click(screen, R.id.submit);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(dialog(R.id.etPinNo));
        Backend.Call pay = call("ebbillpayment");
        // The payment sends the composed consumer number under mobileno, while the number typed in
        // mobNo travels as customermobileno.
        assertEquals("01123456789", pay.field("mobileno"));
        assertEquals("46", pay.field("operator"));
        assertEquals("840", pay.field("amount"));
        assertEquals("9876543210", pay.field("customermobileno"));
        assertEquals("Success: Bill paid", alert());
        // Dismissing the success alert closes the screen.
        click(dialog(R.id.button_ok), R.id.button_ok);
        assertTrue(eb.isFinishing());
    }

    @Test
    public void aPaymentThatCannotBeReadIsReported() {
        pref("checkpin", "cheked");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"100.00\",\"commission_amount\":\"0.00\"}");
        // A payment reply that is not JSON must end in the toast checked below.
        reply("ebbillpayment", "Service busy");
        ElectricityBillPayment eb = ebWithOperator();
        View screen = eb.getWindow().getDecorView();
        choose(screen, R.id.region, "01 - Chennai north");
        type(screen, R.id.consumer_no, "123456789");
        type(screen, R.id.mobNo, "9876543210");
        // No bill is fetched in this test, so the amount is typed by hand.
        type(screen, R.id.amount, "100");
        click(screen, R.id.submit);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        call("ebbillpayment");
        assertEquals("Payment request could not be completed. Please check your reports before retrying.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherStateDropsTheChosenOperator() {
        ElectricityBillPayment eb = ebWithOperator();
        View screen = eb.getWindow().getDecorView();
        // The second operator request fails with status 0. After switching states no operator
        // stays chosen, and submit is refused by the operator check.
        reply("operators", "{\"status\":0,\"msg\":\"No operators\"}");
        click(screen, R.id.states);
        search(eb, started(), "Kerala");
        // Picking the other state asks for operators again, this time with its id 12.
        assertEquals("12", call("operators").field("state_id"));
        type(screen, R.id.consumer_no, "123456789");
        type(screen, R.id.mobNo, "9876543210");
        type(screen, R.id.amount, "100");
        click(screen, R.id.submit);
        assertEquals("Operator: Please select operator", alert());
    }

    @Test
    public void theCustomerMobileMustStartWithSixToNine() {
        ElectricityBillPayment eb = ebWithOperator();
        View screen = eb.getWindow().getDecorView();
        choose(screen, R.id.region, "01 - Chennai north");
        type(screen, R.id.consumer_no, "123456789");
        // A customer mobile starting with 5 fails the leading-digit check. The error shows on the
        // field itself, not in an alert.
        type(screen, R.id.mobNo, "5876543210");
        type(screen, R.id.amount, "100");
        click(screen, R.id.submit);
        assertEquals("Start with 6,7,8,9", ((EditText) screen.findViewById(R.id.mobNo)).getError().toString());
    }
}
