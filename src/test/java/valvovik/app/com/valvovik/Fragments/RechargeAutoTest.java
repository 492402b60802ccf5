/*
 * Tests the auto tab of the recharge screen, which is sub type 5 and finds the operator from the
 * typed number. Typing ten digits sends checkoperator, and its reply fills the operator and
 * circle. check_plan then sends autooffercheck with that circle, operator id and amount, and shows
 * the offer's validity. The recharge goes on through preview, proceed and pin. Every reply is set
 * before the typing or click that sends its request.
 */
package valvovik.app.com.valvovik.Fragments;

import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;

public class RechargeAutoTest extends ServiceTest {

    /**
     * Opens the recharge screen from the dashboard's Prepaid entry and returns the view of the tab
     * for sub type 5.
     */
    static View autoTab() {
        return rechargeTab("Prepaid", 5, RechargeAuto.class).getView();
    }

    @Test
    public void theOperatorFoundForTheNumberIsRecharged() {
        reply("checkoperator", "{\"status\":1,\"circle\":\"Kerala\",\"operator\":{\"id\":\"12\",\"name\":\"Jio\","
                + "\"operatorname\":\"JIO\",\"img_path\":\"j.png\"}}");
        // A status-0 special offer reply means the number's operator has no special offers.
        reply("specialoffer_availablity", "{\"status\":0}");
        reply("autooffercheck", "{\"status\":1,\"offer\":{\"talktime\":\"150\",\"validity\":\"28 days\","
                + "\"type\":\"FULLTT\",\"long_desc\":\"Full talktime\"}}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"149.00\",\"commission_amount\":\"1.00\"}");
        // No checkpin pref is set here, so after proceed the pin popup appears, and this reply
        // accepts the entered pin.
        reply("checkpin", "{\"status\":1}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Recharge successful\"}");
        View tab = autoTab();

        // Typing the number is what sends checkoperator, with the typed number as mobileno; there
        // is no separate lookup button.
        type(tab, R.id.etMobNo, "9123456789");
        assertEquals("9123456789", call("checkoperator").field("mobileno"));
        // Displayed as the name from the reply's operator object, a slash, and the circle.
        assertEquals("Jio/Kerala", text(tab, R.id.etSelectOperatorauto));
        type(tab, R.id.etEnterAmountauto, "150");
        // The offer request uses what checkoperator returned: circle Kerala, operator id 12, and
        // the typed amount 150.
        click(tab, R.id.check_plan);
        Backend.Call offer = call("autooffercheck");
        assertEquals("Kerala", offer.field("circle"));
        assertEquals("12", offer.field("operator"));
        assertEquals("150", offer.field("amount"));
        // The validity text is copied from the offer reply into the preview area of the tab.
        assertEquals("28 days", text(tab, R.id.preview_validity));

        click(tab, R.id.btnPrepayRecharge);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(popup());
        Backend.Call recharge = call("rechargerequest");
        assertEquals("9123456789", recharge.field("mobileno"));
        assertEquals("12", recharge.field("operator"));
        assertEquals("150", recharge.field("amount"));
        // The same operator id 12 from checkoperator goes out as operator, and sub_type is 5 for
        // this tab.
        assertEquals("5", recharge.field("sub_type"));
        assertEquals("Success: Recharge successful", alert());
    }

    @Test
    public void theCircleCannotBeChangedBeforeTenDigits() {
        View tab = autoTab();
        // Only five digits are typed, so no operator has been looked up yet.
        type(tab, R.id.etMobNo, "91234");
        click(tab, R.id.tvSelectCicle);
        // Tapping the circle picker before ten digits gives a toast, and its text is asserted as
        // the app spells it.
        assertEquals("Please enter mobile numer", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
