/*
 * Tests the foreign exchange flow. The form loads live rates and the city, service and currency
 * lists. A type 1 deal goes through a best-rate quote, a delivery choice and a booking, ending at
 * a summary whose back button opens reports and closes the earlier screens. A type 2 deal needs a
 * customer name and ends with the server's message instead. The @Before method seeds the list
 * reply every test shares, and rates seeds the rate reply with its low-balance flag.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ForeignExchangeBooknowResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForeignExchangeTest extends Travel {

    @Before
    public void lists() {
        reply("foreignexchangegetlist", "{\"status\":1,\"city_list\":[{\"city_id\":5,\"city_name\":\"Mumbai\"}],"
                + "\"service_list\":[{\"service_id\":\"S2\",\"service_name\":\"Currency Notes\"}],"
                + "\"currency_list\":[{\"currency\":\"USD\",\"currency_name\":\"US Dollar\"}]}");
    }

    /**
     * Seeds the live rate reply. A lowbalance of 1 makes the form hide submit and show lowmsg,
     * while 0 leaves the form usable.
     */
    static void rates(String lowbalance) {
        reply("livecurrencyrates", "{\"status\":1,\"forexdebitnote\":\"Debited on booking\",\"lowbalance\":\"" + lowbalance + "\","
                + "\"lowmsg\":\"Top up first\",\"currency_list\":[{\"currency\":\"USD\",\"currency_note\":\"83\",\"travel_card\":\"84\"}]}");
    }

    /**
     * Fills every field the two deal types share. Position 1 of the exchange type and service
     * spinners reaches the request as exchange_type 1 and service S2, and the currency is picked
     * by its display name.
     */
    static void fill(ForeginExchange form, int dealType) {
        form.deal_type.setSelection(dealType);
        form.exchange_type.setSelection(1);
        form.service.setSelection(1);
        idle();
        form.amount.setText("500");
        pick(form, form.currency, "US Dollar");
        form.mobile_no.setText("9876543210");
    }

    @Test
    public void makesADealFromTheDashboardToItsSummary() {
        rates("0");
        ForeginExchange form = start(ForeginExchange.class, fromDashboard(R.id.nav_foreign_exchange));
        call("livecurrencyrates");
        call("foreignexchangegetlist", 3);
        assertEquals("Debited on booking", form.debit_message.getText().toString());
        // The note rate 83 is shown with a rupee sign.
        assertEquals("₹83", text(form, R.id.currency_note));
        // Submitting an untouched form stops at the deal-type check.
        form.submit.performClick();
        assertEquals("Select Deal Type", dialogMessage());
        fill(form, 1);
        pick(form, form.city, "Mumbai");
        reply("foreignexchangebestrate", "{\"status\":1,\"deal_id\":\"DL1\",\"mobile_no\":\"9876543210\",\"deal_details\":{"
                + "\"DID\":\"D9\",\"IsEligible\":\"1\",\"prerate\":\"83.5\",\"Dealvalue\":\"41750\",\"Tax\":\"75\",\"DeliveryCharges\":\"0\","
                + "\"Fees\":\"100\",\"NetAmount\":\"41925\",\"Dist\":\"2 km\",\"lbl_liveamt\":\"500\",\"lbl_livecur\":\"USD\",\"isDeliveryVisible\":\"1\"}}");
        form.submit.performClick();
        Backend.Call asked = call("foreignexchangebestrate");
        // The city picked by name is sent as its id 5, and the service as id S2.
        assertEquals("1", asked.field("deal_type"));
        assertEquals("1", asked.field("exchange_type"));
        assertEquals("USD", asked.field("currency"));
        assertEquals("S2", asked.field("service"));
        assertEquals("5", asked.field("city"));

        ForeignExchangeCheaprate rate = start(ForeignExchangeCheaprate.class, nextStarted());
        // The pay amount is NetAmount 41925, which is the deal value 41750 plus tax 75, delivery 0
        // and fees 100.
        assertEquals("₹ 41925", text(rate, R.id.pay_amount));
        rate.buy_now.performClick();
        // Buying before choosing delivery or store pick is refused with a toast. Choosing store
        // pick then sends delivery type 1.
        assertEquals("Select Delivery or Store pick", ShadowToast.getTextOfLatestToast());
        rate.store_pick.performClick();
        reply("foreignexchangebooknow", "{\"status\":1,\"msg\":\"Deal booked\",\"summary_data\":{\"DealID\":\"U77\",\"DealValue\":\"41750\","
                + "\"Tax\":\"75\",\"Charge\":\"0\",\"Fees\":\"100\",\"NetAmount\":\"41925\"}}");
        rate.buy_now.performClick();
        Backend.Call booked = call("foreignexchangebooknow");
        // The booking echoes the quote's DID and the deal id from the best-rate reply.
        assertEquals("D9", booked.field("Booking_Did"));
        assertEquals("1", booked.field("Booking_DeliveryType"));
        assertEquals("DL1", booked.field("Booking_DealID"));

        ForeignExchangeSummary summary = start(ForeignExchangeSummary.class, nextStarted());
        assertEquals("UCode : U77", text(summary, R.id.ucode));
        assertEquals("Deal booked", text(summary, R.id.response_message));
        summary.back_to_home.performClick();
        Intent reports = nextStarted();
        // Back to home opens the reports screen with type 11 and finishes both the form and the
        // rate screen.
        assertEquals(ReportsActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals("11", reports.getStringExtra("type"));
        assertTrue(form.isFinishing() && rate.isFinishing());
    }

    @Test
    public void aSummaryRestoredWithoutTheEarlierScreensGoesBackToReports() {
        // Clearing these static references models a summary restored after its earlier screens are
        // gone. Back must still open reports with type 11 and finish the summary.
        ForeginExchange.foreginExchange = null;
        ForeignExchangeCheaprate.foreignExchangeCheaprate = null;
        ForeignExchangeBooknowResponse.SummaryDataBean deal = new ForeignExchangeBooknowResponse.SummaryDataBean();
        deal.setDealID("U78");
        ForeignExchangeSummary summary = start(ForeignExchangeSummary.class,
                new Intent(context(), ForeignExchangeSummary.class).putExtra("summary_detail", deal));
        summary.back_to_home.performClick();
        assertEquals("11", nextStarted().getStringExtra("type"));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void aDealWithACustomerEndsWithItsMessage() {
        rates("0");
        ForeginExchange form = start(ForeginExchange.class);
        call("foreignexchangegetlist", 3);
        fill(form, 2);
        form.submit.performClick();
        // Deal type 2 requires a customer name and shows the error on that field.
        assertEquals("Customer Name cannot be Empty", form.customer_name.getError().toString());
        form.customer_name.setText("Lata");
        reply("foreignexchangebestrate", "{\"status\":1,\"msg\":\"Request sent to the customer\"}");
        form.submit.performClick();
        Backend.Call asked = call("foreignexchangebestrate");
        assertEquals("2", asked.field("deal_type"));
        assertEquals("Lata", asked.field("customer_name"));
        // This reply has no deal details, so the flow ends with its message in a dialog.
        assertEquals("Request sent to the customer", dialogMessage());
    }

    @Test
    public void aLowBalanceHidesSubmit() {
        rates("1");
        ForeginExchange form = start(ForeginExchange.class);
        call("livecurrencyrates");
        // A low-balance flag of 1 hides submit and shows the low-balance message.
        assertEquals(View.GONE, form.submit.getVisibility());
        assertEquals("Top up first", dialogMessage());
    }
}
