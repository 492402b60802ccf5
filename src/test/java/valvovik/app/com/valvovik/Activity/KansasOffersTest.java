/*
 * Opens the offers screen the way a user does, through the dashboard's menu item. It then checks
 * that each offer in the reply becomes one slider page, in order. A status 0 reply instead shows
 * the server message in a dialog.
 */
package valvovik.app.com.valvovik.Activity;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;

public class KansasOffersTest extends ServiceTest {

    /**
     * The dashboard needs its service list reply in order to start. The offers screen is then
     * started from the intent that the menu click launched.
     */
    static KansasOffers fromMenu() {
        signedIn("4");
        reply("kansasservicelist", SERVICES);
        Slidemenu dashboard = start(Slidemenu.class);
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_kansas_offers));
        return start(KansasOffers.class, started());
    }

    @Test
    public void eachOfferBecomesASlide() {
        reply("getkansasoffers", "{\"status\":1,\"offer_details\":[{\"id\":\"1\",\"offer_title\":\"Cashback\","
                + "\"offer_image\":\"a.png\"},{\"id\":\"2\",\"offer_title\":\"Double points\",\"offer_image\":\"b.png\"}]}");
        KansasOffers offers = fromMenu();
        assertEquals("token-1", call("getkansasoffers").field("token"));
        SliderLayout slider = offers.findViewById(R.id.slider);
        assertEquals("Cashback", slider.getCurrentSlider().getDescription());
        // Moving on one slide without animation shows the second offer's title as the slide
        // description.
        slider.moveNextPosition(false);
        assertEquals("Double points", slider.getCurrentSlider().getDescription());
    }

    @Test
    public void noOfferShowsTheMessage() {
        reply("getkansasoffers", "{\"status\":0,\"msg\":\"No offers now\"}");
        fromMenu();
        call("getkansasoffers");
        assertEquals("No offers now", text(filledDialog(R.id.response_msg), R.id.response_msg));
    }
}
