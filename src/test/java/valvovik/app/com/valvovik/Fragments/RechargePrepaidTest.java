/*
 * Tests the prepaid tab of the recharge screen, from picking an operator to a completed recharge.
 * prepaidWithOperator opens the tab with an operator whose id is 11. Typing the number checks
 * special offers, and the button then runs preview, proceed and, unless checkpin is cheked, the
 * pin popup before rechargerequest. Further tests check refusal without an operator, picker load
 * failures, and that one recharge screen keeps its tab titles after a second one is destroyed.
 */
package valvovik.app.com.valvovik.Fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;

import static org.junit.Assert.assertEquals;

public class RechargePrepaidTest extends ServiceTest {

    @Test
    public void prepaidRechargeSendsTheRequestAfterPreviewAndPin() {
        // An empty checkpin forces the pin step, so a checkpin reply is set.
        pref("checkpin", "");
        // An offer_count of 2 in the special offer reply makes the special_offer view VISIBLE.
        reply("specialoffer_availablity", "{\"status\":1,\"data\":{\"offer_count\":\"2\"}}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"99.00\",\"commission_amount\":\"1.00\"}");
        reply("checkpin", "{\"status\":1}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Recharge successful\"}");
        View tab = prepaidWithOperator();
        assertEquals("Airtel/Tamil Nadu", text(tab, R.id.etSelectOperatorPrepay));

        type(tab, R.id.etMobNo, "9876543210");
        // The offer check goes out once the number is typed and carries the chosen operator's id,
        // 11.
        assertEquals("11", call("specialoffer_availablity").field("operator"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.special_offer).getVisibility());
        type(tab, R.id.etEnterAmountPrepay, "100");
        click(tab, R.id.btnPrepayRecharge);
        assertEquals("100", call("rechargepreview").field("amount"));
        // The preview dialog shows the reply's total_amount with "Rs. " in front.
        assertEquals("Rs. 99.00", text(dialog(R.id.total_rch_amt), R.id.total_rch_amt));
        click(dialog(R.id.proceed), R.id.proceed);
        enterPin(popup());
        // enterPin types 1234 into the popup, and that value is what checkpin sends.
        assertEquals("1234", call("checkpin").field("pin"));

        Backend.Call recharge = call("rechargerequest");
        assertEquals("9876543210", recharge.field("mobileno"));
        assertEquals("11", recharge.field("operator"));
        assertEquals("100", recharge.field("amount"));
        assertEquals("1", recharge.field("recharge_type"));
        assertEquals("1", recharge.field("sub_type"));
        // A plain recharge sends paid_status 0.
        assertEquals("0", recharge.field("paid_status"));
        assertEquals("Success: Recharge successful", alert());
        // After a success the number field is cleared, and the update_wallet_balance_recharge pref
        // is set to 1.
        assertEquals("", text(tab, R.id.etMobNo));
        assertEquals("1", pref("update_wallet_balance_recharge"));
    }

    @Test
    public void aPinVerifiedInThisSessionIsNotAskedAgain() {
        // With checkpin already cheked no checkpin reply is needed, because proceed sends
        // rechargerequest directly.
        pref("checkpin", "cheked");
        reply("specialoffer_availablity", "{\"status\":0}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"99.00\",\"commission_amount\":\"1.00\"}");
        reply("rechargerequest", "{\"status\":1,\"msg\":\"Recharge successful\"}");
        View tab = prepaidWithOperator();
        type(tab, R.id.etMobNo, "9876543210");
        type(tab, R.id.etEnterAmountPrepay, "100");
        click(tab, R.id.btnPrepayRecharge);
        call("rechargepreview");
        click(dialog(R.id.proceed), R.id.proceed);
        assertEquals("100", call("rechargerequest").field("amount"));
        assertEquals("Success: Recharge successful", alert());
    }

    @Test
    public void rechargeWithoutOperatorIsRefused() {
        RechargeActivity recharge = start(RechargeActivity.class, fromDashboard("Prepaid"));
        View tab = fragment(recharge, RechargePrepaid.class).getView();
        type(tab, R.id.etMobNo, "9876543210");
        type(tab, R.id.etEnterAmountPrepay, "100");
        click(tab, R.id.btnPrepayRecharge);
        // On the prepaid tab a missing operator shows as an alert titled Operator, unlike the DTH
        // tab's toast.
        assertEquals("Operator: Please select operator", alert());
    }

    @Test
    public void theFirstRechargeScreenKeepsItsTitlesAfterASecondOneCloses() {
        // Both screens below are built from the same intent, so the only difference between them
        // is their lifecycle.
        Intent open = fromDashboard("Prepaid");
        ActivityController<RechargeActivity> first = Robolectric.buildActivity(RechargeActivity.class, open).setup();
        // The first screen is stopped, then a second one is fully created and destroyed while it
        // waits in the background.
        first.pause().stop();
        Robolectric.buildActivity(RechargeActivity.class, open).setup().pause().stop().destroy();
        // The first screen comes back, and a tab switch must still set the action bar title. This
        // fails if the second screen's destroy cleared something the first one shares.
        first.restart().resume();
        ((TabLayout) first.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        // settle() lets the work posted by the tab selection run before the title is read.
        settle();
        assertEquals("DTH", first.get().getSupportActionBar().getTitle());
        first.pause().stop().destroy();
    }

    @Test
    public void pickersWhoseListFailsToLoadSaySo() {
        // No operators or prepaycircle replies are set, so both pickers' lists fail to load.
        RechargePrepaid tab = rechargeTab("Prepaid", -1, RechargePrepaid.class);
        click(tab.getView(), R.id.tvSelectOperator);
        start(SelectOperator.class, started());
        call("operators");
        assertEquals("Unable to load operators", ShadowToast.getTextOfLatestToast());
        // The circle picker is started with the name and id extras the operator picker would pass.
        start(CirclePrepaidList.class, new Intent(context(), CirclePrepaidList.class)
                .putExtra("name", "Airtel").putExtra("id", "11"));
        call("prepaycircle");
        assertEquals("Unable to load circles", ShadowToast.getTextOfLatestToast());
    }
}
