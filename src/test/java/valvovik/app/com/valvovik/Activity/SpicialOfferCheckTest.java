/*
 * Follows a special offer from the prepaid recharge tab. Typing a mobile number makes the tab ask
 * whether offers exist, and its special_offer button starts the offers screen. A picked offer's
 * amount is written back into the tab; when no offer comes back, the server message is shown
 * instead and OK closes the screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SpicialOfferCheckTest extends ServiceTest {

    @Test
    public void aSpecialOfferFillsTheAmountAndCountsDown() {
        reply("specialoffer_availablity", "{\"status\":1,\"data\":{\"offer_count\":\"3\"}}");
        reply("prepay_specialoffers", "{\"status\":1,\"response\":[{\"id\":\"5\",\"recharge_amount\":\"249\","
                + "\"recharge_long_desc\":\"2 GB a day\"}]}");
        View tab = prepaidWithOperator();
        type(tab, R.id.etMobNo, "9876543210");
        // Typing the ten-digit number sends the availability request, whose reply gives an
        // offer_count of 3.
        call("specialoffer_availablity");
        click(tab, R.id.special_offer);
        Intent offersRequest = started();

        SpicialOfferCheck offers = start(SpicialOfferCheck.class, offersRequest);
        Backend.Call request = call("prepay_specialoffers");
        assertEquals("11", request.field("operator"));
        assertEquals("9876543210", request.field("mobile"));
        // Opening the offers screen counts the stored offer count down by one, from the 3 in the
        // availability reply to "2".
        assertEquals("2", pref("prepaidoffer_count"));
        clickRow((RecyclerView) offers.findViewById(R.id.recycler_view), 0);
        assertEquals("2 GB a day", text(dialog(R.id.plan), R.id.plan));
        // Proceeding in the plan dialog finishes the offers screen and fills the tab's amount with
        // the offer's recharge_amount, 249.
        click(dialog(R.id.proceed), R.id.proceed);
        assertTrue(offers.isFinishing());
        assertEquals("249", text(tab, R.id.etEnterAmountPrepay));
    }

    @Test
    public void noOfferShowsTheMessageAndOkCloses() {
        signedIn("4");
        reply("prepay_specialoffers", "{\"status\":0,\"msg\":\"No offers\"}");
        SpicialOfferCheck offers = start(SpicialOfferCheck.class,
                new Intent(context(), SpicialOfferCheck.class).putExtra("mobile", "9876543210"));
        call("prepay_specialoffers");
        // A status-0 reply shows its msg in a message dialog.
        assertEquals("No offers", text(filledDialog(R.id.response_msg), R.id.response_msg));
        click(dialog(R.id.button_ok), R.id.button_ok);
        assertTrue(offers.isFinishing());
    }
}
