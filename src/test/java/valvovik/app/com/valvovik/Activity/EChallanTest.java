/*
 * Tests paying a traffic fine from the dashboard: a full payment by vehicle number through the
 * preview dialog, then two inputs refused by toast, a missing number type and a decimal amount.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;

public class EChallanTest extends ServiceTest {

    @Test
    public void aChallanIsPaidByVehicleNumber() {
        pref("checkpin", "cheked");
        reply("echallanpreview", FastTagTest.PREVIEW);
        reply("echallanrequest", "{\"status\":1,\"msg\":\"Challan paid\"}");
        EChallan challan = start(EChallan.class, fromDashboard("Traffic Fine"));
        View screen = challan.getWindow().getDecorView();
        choose(screen, R.id.number_type, "Vehicle Number");
        // Choosing "Vehicle Number" relabels the number field and is sent as challan_type "2".
        assertEquals("Vehicle Number *", text(screen, R.id.title_challan_type));
        type(screen, R.id.challan_no, "TN01AB1234");
        type(screen, R.id.amount, "500");
        click(screen, R.id.submit);
        // The preview request carries the typed amount; its dialog shows the total "Rs. 510" from
        // the preview reply shared with FastTagTest, and proceed sends the payment.
        assertEquals("500", call("echallanpreview").field("amount"));
        assertEquals("Rs. 510", text(dialog(R.id.total_amt), R.id.total_amt));
        click(dialog(R.id.proceed), R.id.proceed);
        Backend.Call pay = call("echallanrequest");
        assertEquals("2", pay.field("challan_type"));
        assertEquals("TN01AB1234", pay.field("challan_number"));
        assertEquals("500", pay.field("amount"));
        assertEquals("Success: Challan paid", alert());
    }

    @Test
    public void theTypeMustBeChosen() {
        EChallan challan = start(EChallan.class, fromDashboard("Traffic Fine"));
        View screen = challan.getWindow().getDecorView();
        type(screen, R.id.challan_no, "TN01AB1234");
        click(screen, R.id.submit);
        // With no type chosen, the submit is refused by toast.
        assertEquals("Select Type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDecimalAmountIsRefused() {
        EChallan challan = start(EChallan.class, fromDashboard("Traffic Fine"));
        View screen = challan.getWindow().getDecorView();
        choose(screen, R.id.number_type, "Vehicle Number");
        type(screen, R.id.challan_no, "TN01AB1234");
        type(screen, R.id.amount, "12.5");
        click(screen, R.id.submit);
        // An amount with a decimal part, 12.5, is refused by toast.
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
    }
}
