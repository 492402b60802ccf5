/*
 * Tests the broadband tab of the recharge screen, which is sub type 4. Before each action, a test
 * sets the backend's JSON reply for every request path that action will hit. It then drives the
 * tab and reads back the fields the app posted for that path. broadbandWithOperator primes both
 * picker lists, opens the tab and walks the operator and circle pickers, so most tests start with
 * an operator chosen. Order matters: a reply has to be set before the click that sends its
 * request, and call(path) is checked only after that click.
 */
package valvovik.app.com.valvovik.Fragments;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DataCardOperator;
import valvovik.app.com.valvovik.SubActivityREchargeDatacard.DatacardCicleList;

import static org.junit.Assert.assertEquals;

public class DatacardTest extends ServiceTest {

    /**
     * Public and static so other tests can reuse it. The operator in the reply has empty min, max,
     * start_with and maximum_length, so picking it sets no amount or length limit on the form.
     */
    public static Datacard broadbandWithOperator() {
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"31\",\"name\":\"Hathway\","
                + "\"img_path\":\"h.png\",\"min\":\"\",\"max\":\"\",\"start_with\":\"\",\"maximum_length\":\"\"}]}");
        // The circle picker that follows the operator picker loads its list from this reply, and
        // its single entry becomes the circle part of the operator field.
        reply("datacardcircle", "{\"status\":1,\"datacard\":[\"chennai\"]}");
        // The 4 shows up twice in the sent requests: as mobile_sub_type on the operators request
        // and as sub_type on the recharge request.
        Datacard tab = rechargeTab("Prepaid", 4, Datacard.class);
        // Runs the operator picker and then the circle picker, so the tab ends up holding both the
        // operator id and the circle.
        pickOperator(tab, R.id.tvSelectOperator, DataCardOperator.class, DatacardCicleList.class);
        return tab;
    }

    @Test
    public void aBroadbandRechargeGoesToTheChosenOperator() {
        // With checkpin already set to cheked, proceed goes from the preview straight to the
        // recharge request. That is why this test sets no checkpin reply and enters no pin.
        pref("checkpin", "cheked");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"799.00\",\"commission_amount\":\"5.00\"}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Broadband recharged\"}");
        View tab = broadbandWithOperator().getView();
        // The operator field shows the picked operator name and the circle joined by a slash.
        assertEquals("Hathway/chennai", text(tab, R.id.etSelOperatordata));
        assertEquals("4", call("operators").field("mobile_sub_type"));

        type(tab, R.id.etMobNo, "1234567");
        type(tab, R.id.etEnterAmountdatacard, "799");
        click(tab, R.id.btnPrepayRecharge);
        // The preview carries the operator_id that the operator list reply gave, here 31, and not
        // the name shown on screen.
        assertEquals("31", call("rechargepreview").field("operator_id"));
        click(dialog(R.id.proceed), R.id.proceed);
        Backend.Call recharge = call("rechargerequest");
        assertEquals("1234567", recharge.field("mobileno"));
        assertEquals("31", recharge.field("operator"));
        assertEquals("4", recharge.field("sub_type"));
        assertEquals("799", recharge.field("amount"));
        // alert() reads the result dialog as title and message, so a status-1 reply shows as
        // "Success: " followed by its msg.
        assertEquals("Success: Broadband recharged", alert());
    }

    @Test
    public void anOperatorWithoutLimitsDropsThoseOfTheOnePickedBefore() {
        // An operator is picked on the prepaid tab first. The broadband operator then comes with
        // empty limits, and the 1500 typed below must reach the preview unchanged, so no limit
        // from the earlier pick may still apply.
        prepaidWithOperator();
        View tab = broadbandWithOperator().getView();
        type(tab, R.id.etMobNo, "1234567");
        type(tab, R.id.etEnterAmountdatacard, "1500");
        click(tab, R.id.btnPrepayRecharge);
        assertEquals("1500", call("rechargepreview").field("amount"));
    }

    @Test
    public void theNumberIsRequired() {
        View tab = broadbandWithOperator().getView();
        // The click is made with the number left empty, so the check must stop before any preview
        // request is sent.
        click(tab, R.id.btnPrepayRecharge);
        // An empty number is reported as an error on the number field itself, not in a toast or
        // dialog.
        assertEquals("Broadband Number cannot be Empty",
                ((android.widget.EditText) tab.findViewById(R.id.etMobNo)).getError().toString());
    }

    @Test
    public void pickersWhoseListFailsToLoadSaySo() {
        // No operators or datacardcircle reply is set here, so both list loads fail.
        Datacard tab = rechargeTab("Prepaid", 4, Datacard.class);
        click(tab.getView(), R.id.tvSelectOperator);
        // Robolectric only records the activity that the click asked to start, so started() takes
        // that intent and the test starts the picker itself.
        start(DataCardOperator.class, started());
        // Waits for the operators request to be answered before the toast is read, because the
        // failure toast appears only after that answer.
        call("operators");
        assertEquals("Unable to load operators", ShadowToast.getTextOfLatestToast());
        // Starts the circle picker directly, with the name and id extras the operator picker would
        // pass. No operator has to load for this, and the circle load fails the same way the
        // operator load did.
        start(DatacardCicleList.class, new Intent(context(), DatacardCicleList.class)
                .putExtra("name", "Hathway").putExtra("id", "31"));
        call("datacardcircle");
        assertEquals("Unable to load circles", ShadowToast.getTextOfLatestToast());
    }
}
