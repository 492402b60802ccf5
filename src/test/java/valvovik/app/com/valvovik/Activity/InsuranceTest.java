/*
 * Drives the premium-insurance screen, opened from its dashboard entry, against canned backend
 * replies: the operator list loads on start, submit asks for a preview, and then come a PIN check
 * and the payment itself. Each reply is registered before the action that sends its request, and
 * call(...) reads back the request that was recorded. The two later tests check that submit is
 * refused with a toast while no real insurer is selected.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;

public class InsuranceTest extends ServiceTest {

    /**
     * A single insurer with operator_id 61, which is the id the preview and payment requests are
     * expected to carry once it is chosen.
     */
    static final String INSURERS = "{\"status\":1,\"operators\":[{\"operator_id\":\"61\",\"name\":\"LIC\","
            + "\"img_path\":\"l.png\",\"start_with\":\"\",\"maximum_length\":\"\"}]}";

    @Test
    public void aPremiumIsPaidToTheChosenInsurer() {
        pref("checkpin", "");
        reply("operators", INSURERS);
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"1200.00\",\"commission_amount\":\"0.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("insurancebillpayment", "{\"status\":1,\"msg\":\"Premium paid\"}");
        Insurance insurance = start(Insurance.class, fromDashboard("Premium Insurance"));
        View screen = insurance.getWindow().getDecorView();
        // The operator list is requested on start with service_id 4.
        assertEquals("4", call("operators").field("service_id"));
        choose(screen, R.id.operators, "LIC");
        type(screen, R.id.consumer_no, "556677");
        type(screen, R.id.amount, "1200");
        click(screen, R.id.submit);
        assertEquals("61", call("rechargepreview").field("operator_id"));
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(dialog(R.id.etPinNo));
        Backend.Call pay = call("insurancebillpayment");
        // The consumer number is sent under the field name mobileno.
        assertEquals("556677", pay.field("mobileno"));
        assertEquals("61", pay.field("operator"));
        assertEquals("1200", pay.field("amount"));
        assertEquals("Success: Premium paid", alert());
        // After a successful payment, the consumer number field is emptied.
        assertEquals("", text(screen, R.id.consumer_no));
    }

    @Test
    public void anInsurerMustBeChosen() {
        reply("operators", INSURERS);
        Insurance insurance = start(Insurance.class, fromDashboard("Premium Insurance"));
        View screen = insurance.getWindow().getDecorView();
        call("operators");
        type(screen, R.id.consumer_no, "556677");
        type(screen, R.id.amount, "1200");
        click(screen, R.id.submit);
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInsurerChosenAndThenUnchosenCannotBePaid() {
        reply("operators", INSURERS);
        Insurance insurance = start(Insurance.class, fromDashboard("Premium Insurance"));
        View screen = insurance.getWindow().getDecorView();
        call("operators");
        choose(screen, R.id.operators, "LIC");
        // Picking the placeholder entry again must undo the earlier choice, so submit gets the
        // same toast as when nothing was chosen.
        choose(screen, R.id.operators, "Select Operator");
        type(screen, R.id.consumer_no, "556677");
        type(screen, R.id.amount, "1200");
        click(screen, R.id.submit);
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
    }
}
