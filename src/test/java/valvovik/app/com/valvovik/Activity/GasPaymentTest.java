/*
 * Tests paying a gas bill. The operator comes from a separate operator-list screen whose pick is
 * handed back to the gas screen. The consumer number and amount then go through preview, proceed
 * and PIN into gasbillpayment. Further tests check that an unreadable payment reply is reported
 * with submit left enabled, and that an operator is required. withIndane builds the starting state
 * the paying tests share.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GasPaymentTest extends ServiceTest {

    @Test
    public void aGasBillIsPaidAfterPreviewAndPin() {
        pref("checkpin", "");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"900.00\",\"commission_amount\":\"0.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("gasbillpayment", "{\"status\":1,\"msg\":\"Gas bill paid\"}");
        View screen = withIndane().getWindow().getDecorView();

        type(screen, R.id.consumer_no, "778899");
        type(screen, R.id.amount, "900");
        click(screen, R.id.submit);
        // The preview carries the operator id 71 taken from the picked row.
        assertEquals("71", call("rechargepreview").field("operator_id"));
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(dialog(R.id.etPinNo));
        Backend.Call pay = call("gasbillpayment");
        // The consumer number is sent in the mobileno field.
        assertEquals("778899", pay.field("mobileno"));
        assertEquals("71", pay.field("operator"));
        assertEquals("900", pay.field("amount"));
        assertEquals("Success: Gas bill paid", alert());
    }

    @Test
    public void aPaymentThatCannotBeReadIsReported() {
        pref("checkpin", "");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"900.00\",\"commission_amount\":\"0.00\"}");
        reply("checkpin", "{\"status\":1}");
        // A payment reply that is not JSON must end in a toast.
        reply("gasbillpayment", "Service busy");
        View screen = withIndane().getWindow().getDecorView();
        type(screen, R.id.consumer_no, "778899");
        type(screen, R.id.amount, "900");
        click(screen, R.id.submit);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(dialog(R.id.etPinNo));
        call("gasbillpayment");
        assertEquals("Payment request could not be completed. Please check your reports before retrying.",
                ShadowToast.getTextOfLatestToast());
        // After the failed payment, submit must still be enabled.
        assertTrue(screen.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void anOperatorIsRequired() {
        GasPayment gas = start(GasPayment.class, fromDashboard("Gas"));
        View screen = gas.getWindow().getDecorView();
        type(screen, R.id.consumer_no, "778899");
        click(screen, R.id.submit);
        // With no operator picked, submit stops at the operator check with an alert.
        assertEquals("Operator: Select Operator", alert());
    }

    /** The gas screen from the dashboard, with Indane picked in the operator list. */
    private static GasPayment withIndane() {
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"71\",\"name\":\"Indane\",\"img_path\":\"i.png\","
                + "\"start_with\":\"\",\"maximum_length\":\"\"}]}");
        GasPayment gas = start(GasPayment.class, fromDashboard("Gas"));
        View screen = gas.getWindow().getDecorView();
        click(screen, R.id.tvSelectOperator);
        // The same intent starts the list screen and is then passed to answer along with it.
        // answer hands the pick back to the gas screen, which is checked by the operator name
        // shown.
        Intent request = started();
        DTHSelectOperator operators = start(DTHSelectOperator.class, request);
        // The operator list asks for operators of service 5.
        assertEquals("5", call("operators").field("service_id"));
        clickRow((RecyclerView) operators.findViewById(R.id.listOperator), 0);
        answer(gas, request, operators);
        assertEquals("Indane", text(screen, R.id.operators));
        return gas;
    }
}
