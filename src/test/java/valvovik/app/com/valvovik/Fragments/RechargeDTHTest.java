/*
 * Tests the DTH tab of the recharge screen. dthWithOperator opens the tab with an operator already
 * chosen, here id 21. The customer id then enables a plan lookup whose dialog can copy the plan
 * amount into the form before the usual preview, proceed and pin. Other tests check refusal
 * without an operator, the start-with rule on the customer id, and a failed operator list. Replies
 * are set before the clicks that send them.
 */
package valvovik.app.com.valvovik.Fragments;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;

import static org.junit.Assert.assertEquals;

public class RechargeDTHTest extends ServiceTest {

    @Test
    public void theCustomersPlanIsFetchedAndRecharged() {
        // An empty checkpin means the pin popup shows after proceed, so a checkpin reply is set
        // below.
        pref("checkpin", "");
        reply("dthcustomer_details", "{\"status\":1,\"response\":{\"customer_name\":\"Ravi\",\"customer_balance\":\"12\","
                + "\"customer_plan_name\":\"Family Pack\",\"customer_plan_amount\":\"349.40\"}}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"345.00\",\"commission_amount\":\"4.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"DTH recharged\"}");
        View tab = dthWithOperator();
        assertEquals("Tata Sky", text(tab, R.id.etSelectOperatorDTH));

        type(tab, R.id.etCustomerId, "1234567890");
        // check_plan is VISIBLE once a customer id has been typed.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.check_plan).getVisibility());
        click(tab, R.id.check_plan);
        Backend.Call details = call("dthcustomer_details");
        // The lookup sends the chosen operator's id and the typed customer id.
        assertEquals("21", details.field("operator"));
        assertEquals("1234567890", details.field("customer_id"));
        assertEquals("Ravi", text(dialog(R.id.customer_name), R.id.customer_name));
        // Proceeding from the customer details dialog copies the plan amount into the amount
        // field.
        click(dialog(R.id.proceed), R.id.proceed);
        // The plan amount 349.40 from the reply lands as 349, with the fraction dropped, and 349
        // is also the amount that is sent.
        assertEquals("349", text(tab, R.id.etEnterAmount));

        click(tab, R.id.btnSignIn);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(popup());
        Backend.Call recharge = call("rechargerequest");
        // For DTH, the customer id goes out in the mobileno field.
        assertEquals("1234567890", recharge.field("mobileno"));
        assertEquals("21", recharge.field("operator"));
        assertEquals("349", recharge.field("amount"));
        // DTH sends recharge_type 2 and an empty sub_type, where the prepaid tab sends 1 and 1.
        assertEquals("2", recharge.field("recharge_type"));
        assertEquals("", recharge.field("sub_type"));
        assertEquals("Success: DTH recharged", alert());
    }

    @Test
    public void rechargeWithoutOperatorIsRefused() {
        // fromDashboard("DTH") builds the intent the dashboard would use, so the screen opens on
        // the DTH tab with no operator picked.
        RechargeActivity recharge = start(RechargeActivity.class, fromDashboard("DTH"));
        View tab = fragment(recharge, RechargeDTH.class).getView();
        click(tab, R.id.btnSignIn);
        // On this tab a missing operator is reported as a toast, while the prepaid tab reports it
        // in an alert.
        assertEquals("Please select operator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLookupRefusesAnEmptyIdForAnOperatorWithOnlyAStartRule() {
        // The operator requires ids to start with 1 but has empty maximum_length and limits, so
        // only the start rule applies.
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"22\",\"name\":\"Dish TV\","
                + "\"img_path\":\"d.png\",\"min\":\"\",\"max\":\"\",\"start_with\":\"1\",\"maximum_length\":\"\"}]}");
        RechargeDTH tab = rechargeTab("DTH", -1, RechargeDTH.class);
        pickOperator(tab, R.id.tvDthOperator, DTHSelectOperator.class, null);
        // Pressing check_plan with an empty customer id fails the start rule, and the error lands
        // on the customer id field.
        click(tab.getView(), R.id.check_plan);
        assertEquals("Start with 1",
                ((android.widget.EditText) tab.getView().findViewById(R.id.etCustomerId)).getError().toString());
    }

    @Test
    public void anOperatorListThatFailsToLoadSaysSo() {
        // No operators reply is set, so the list load in the picker started below fails.
        RechargeDTH tab = rechargeTab("DTH", -1, RechargeDTH.class);
        click(tab.getView(), R.id.tvDthOperator);
        start(DTHSelectOperator.class, started());
        call("operators");
        assertEquals("Unable to load operators", ShadowToast.getTextOfLatestToast());
    }
}
