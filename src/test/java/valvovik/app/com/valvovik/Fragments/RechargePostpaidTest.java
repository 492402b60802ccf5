/*
 * Tests the postpaid tab of the recharge screen, using the shared OPERATORS list and a
 * prepaycircle list for the two pickers. The first test checks that the picked operator id is both
 * stored in the operators_id_post pref and sent in the preview and the payment. It also checks the
 * type codes that mark a postpaid bill. The second test removes the amount limits from OPERATORS
 * and checks that an amount above them still goes out.
 */
package valvovik.app.com.valvovik.Fragments;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;

import static org.junit.Assert.assertEquals;

public class RechargePostpaidTest extends ServiceTest {

    @Test
    public void aPostpaidBillIsPaidAfterPreviewAndPin() {
        // An empty checkpin makes proceed open the pin popup.
        pref("checkpin", "");
        reply("operators", OPERATORS);
        // Postpaid takes its circles from prepaycircle, the same path the prepaid circle picker
        // uses.
        reply("prepaycircle", "{\"status\":1,\"prepay\":[\"Delhi\"]}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"500.00\",\"commission_amount\":\"2.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Bill paid\"}");
        RechargePostpaid tab = rechargeTab("Postpaid", -1, RechargePostpaid.class);
        pickOperator(tab, R.id.tvSelOperPost, SelectOperator.class, CirclePrepaidList.class);
        assertEquals("Airtel/Delhi", text(tab.getView(), R.id.etSelectOperatorPost));
        // The chosen operator id, 11, is kept in the operators_id_post pref as well as on the
        // form.
        assertEquals("11", pref("operators_id_post"));

        type(tab.getView(), R.id.etMobNo, "9876543210");
        type(tab.getView(), R.id.etEnterAmount, "500");
        click(tab.getView(), R.id.btnSignIn);
        assertEquals("11", call("rechargepreview").field("operator_id"));
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(popup());
        Backend.Call bill = call("rechargerequest");
        assertEquals("9876543210", bill.field("mobileno"));
        assertEquals("11", bill.field("operator"));
        assertEquals("500", bill.field("amount"));
        // Postpaid goes out as recharge_type 1 with sub_type 2, where prepaid sends 1 and 1.
        assertEquals("1", bill.field("recharge_type"));
        assertEquals("2", bill.field("sub_type"));
        assertEquals("Success: Bill paid", alert());
    }

    @Test
    public void anOperatorWithoutLimitsDropsThoseOfTheOnePickedBefore() {
        prepaidWithOperator();
        // The replace turns OPERATORS' "min":"10","max":"1000" into empty strings. Because the
        // limits are empty, 1500, which is above the old max of 1000, must reach the preview and
        // no limit may stay from the prepaid operator picked before.
        reply("operators", OPERATORS.replace("\"min\":\"10\",\"max\":\"1000\"", "\"min\":\"\",\"max\":\"\""));
        RechargePostpaid tab = rechargeTab("Postpaid", -1, RechargePostpaid.class);
        pickOperator(tab, R.id.tvSelOperPost, SelectOperator.class, CirclePrepaidList.class);
        type(tab.getView(), R.id.etMobNo, "9876543210");
        type(tab.getView(), R.id.etEnterAmount, "1500");
        click(tab.getView(), R.id.btnSignIn);
        assertEquals("1500", call("rechargepreview").field("amount"));
    }
}
