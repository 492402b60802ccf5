/*
 * Tests the landline tab of the recharge screen, which is sub type 3 and has no circle picker.
 * landlineWith primes an operator list holding one operator with the given id and a maximum length
 * of 8, then opens the tab and picks that operator. Each test sets its backend replies before the
 * clicks that send them. The tests check which extra fields show for an operator id, what the STD
 * code and account number add to the request, and how a failed preview affects the pin step.
 */
package valvovik.app.com.valvovik.Fragments;

import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;

import static org.junit.Assert.assertEquals;

public class LandlineTest extends ServiceTest {

    /**
     * The operator id is a parameter because the form behaves differently per id: with 192 the
     * landline_layout is VISIBLE, and with 55 it is GONE.
     */
    static Landline landlineWith(String operatorId) {
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"" + operatorId + "\",\"name\":\"BSNL\","
                + "\"img_path\":\"b.png\",\"min\":\"\",\"max\":\"\",\"start_with\":\"\",\"maximum_length\":\"8\"}]}");
        Landline tab = rechargeTab("Prepaid", 3, Landline.class);
        // Passing null as the second picker skips the circle step, so only the operator is picked.
        pickOperator(tab, R.id.tvSelectOperator, DTHSelectOperator.class, null);
        return tab;
    }

    @Test
    public void aLandlineBillIsSentWithItsStdCodeAndAccount() {
        // With checkpin set to cheked, proceed sends the request without asking for a pin.
        pref("checkpin", "cheked");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"650.00\",\"commission_amount\":\"3.00\"}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Landline bill paid\"}");
        View tab = landlineWith("192").getView();
        // Operator 192 shows landline_layout, and with it the account number field typed further
        // down.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.landline_layout).getVisibility());

        type(tab, R.id.std_code, "044");
        type(tab, R.id.etMobNo, "24681357");
        type(tab, R.id.acc_no, "9988776655");
        type(tab, R.id.etEnterAmountPrepay, "650");
        click(tab, R.id.btnPrepayRecharge);
        call("rechargepreview");
        // The preview dialog repeats the typed STD code, so the user sees it before paying.
        assertEquals("044", text(dialog(R.id.sdd_no), R.id.sdd_no));
        click(dialog(R.id.proceed), R.id.proceed);
        Backend.Call bill = call("rechargerequest");
        assertEquals("24681357", bill.field("mobileno"));
        assertEquals("192", bill.field("operator"));
        assertEquals("3", bill.field("sub_type"));
        // The STD code and the account number go out as their own fields, stdcode and account_no,
        // next to mobileno.
        assertEquals("044", bill.field("stdcode"));
        assertEquals("9988776655", bill.field("account_no"));
        assertEquals("650", bill.field("amount"));
        assertEquals("Success: Landline bill paid", alert());
    }

    @Test
    public void anOperatorWithoutLimitsDropsThoseOfTheOnePickedBefore() {
        // An operator is picked on the prepaid tab first. The landline operator has empty min and
        // max, so 3500 must reach the preview as typed and no limit from the earlier pick may
        // remain.
        prepaidWithOperator();
        View tab = landlineWith("55").getView();
        // The STD code is filled in because a missing one stops the form before the preview, as
        // theStdCodeIsRequired shows.
        type(tab, R.id.std_code, "044");
        type(tab, R.id.etMobNo, "24681357");
        type(tab, R.id.etEnterAmountPrepay, "3500");
        click(tab, R.id.btnPrepayRecharge);
        assertEquals("3500", call("rechargepreview").field("amount"));
    }

    @Test
    public void theStdCodeIsRequired() {
        View tab = landlineWith("55").getView();
        // Operator 55 hides landline_layout, yet the STD code is still checked, so the STD field
        // is validated whatever that layout's visibility.
        assertEquals(View.GONE, tab.findViewById(R.id.landline_layout).getVisibility());
        type(tab, R.id.etMobNo, "24681357");
        click(tab, R.id.btnPrepayRecharge);
        assertEquals("STD Code cannot be Empty",
                ((android.widget.EditText) tab.findViewById(R.id.std_code)).getError().toString());
    }

    @Test
    public void aFailedPreviewAsksForThePinAgain() {
        // The pin counts as already checked at the start, so a pin popup showing up later can only
        // come from the failed preview.
        pref("checkpin", "cheked");
        // A status-0 preview is shown as an alert titled "Oops !!!" with the reply's msg.
        reply("rechargepreview", "{\"status\":0,\"msg\":\"Low balance\"}");
        View tab = landlineWith("55").getView();
        type(tab, R.id.std_code, "044");
        type(tab, R.id.etMobNo, "24681357");
        type(tab, R.id.etEnterAmountPrepay, "650");
        click(tab, R.id.btnPrepayRecharge);
        call("rechargepreview");
        assertEquals("Oops !!!: Low balance", alert());

        // The second preview succeeds. Proceed now opens the pin popup with an empty pin field
        // even though checkpin was cheked, so a failed preview must make the pin be asked for
        // again.
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"650.00\",\"commission_amount\":\"3.00\"}");
        click(tab, R.id.btnPrepayRecharge);
        click(dialog(R.id.proceed), R.id.proceed);
        assertEquals("", text(popup(), R.id.etPinNo));
    }
}
