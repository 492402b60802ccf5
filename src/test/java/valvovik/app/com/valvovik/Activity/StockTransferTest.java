/*
 * Exercises stock transfer. Each case signs in and opens the transfer list from the dashboard,
 * with one canned transfer whose payment details vary. It then drives the screens the list leads
 * to: the send form with its chain of member pickers, the filter sheet, reversal, payment
 * collection and payment history. Replies are queued before the action that triggers them, and the
 * backend fake records each request so its fields can be read back.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StockTransferTest extends StoreJobs {

    /**
     * One transfer of 3000, with 1000 paid by the retailer and 2000 still due. The %s takes the
     * retailer_payment_details array ("[]" for none), so each case chooses what the history screen
     * receives.
     */
    private static final String TRANSFER = "{\"stock_transfer_id\":\"71\",\"receiver_name\":\"Shop One\",\"date_time\":\"2026-12-01 10:00:00\","
            + "\"payment_status\":\"1\",\"type\":\"1\",\"amount\":\"3000\",\"dsc_payment_visible\":\"1\",\"retailer_payment_status\":\"0\","
            + "\"retailer_paid_amount\":\"1000\",\"retailer_balance_payment_amount\":\"2000\",\"retailer_reversal_amount\":\"0\","
            + "\"retailer_payment_details\":%s}";

    /** The DSE's transfer list, opened from the dashboard once the wallet's balance is known. */
    private StockTransfer transfers(String details) {
        // Signs in as user type "5" with user id "55", the sender that the send-form and filter
        // cases expect.
        return transfers("5", "55", details);
    }

    private StockTransfer transfers(String usertype, String userid, String details) {
        signedIn(usertype);
        pref("userid", userid);
        // The wallet reply is queued before the dashboard entry is opened. Its recharge_balence of
        // 25000 reappears on the send form as the available stock "25,000".
        reply("walletdetails", "{\"status\":1,\"recharge_balence\":\"25000\",\"reward_points\":\"0\",\"outstanding_amount\":\"0\"}");
        // Dashboard.open returns the intent the dashboard entry starts, so its target is checked
        // here and the screen is started by hand.
        Intent intent = Dashboard.open("Stock Transfer");
        assertEquals(StockTransfer.class.getName(), intent.getComponent().getClassName());
        reply("stocktransferlist", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"total_stock\":\"3000\",\"total_yettopay\":\"2000\","
                + "\"stocktransferlist\":[" + String.format(TRANSFER, details) + "]}");
        StockTransfer screen = start(StockTransfer.class, intent);
        // The list screen asks for page 1 as soon as it starts.
        assertEquals("1", call("stocktransferlist").field("pagenumber"));
        return screen;
    }

    private static View firstRow(StockTransfer screen) {
        return row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
    }

    @Test
    public void sendsStockToARetailer() {
        StockTransfer list = transfers("[]");
        // The action_settings menu item starts the send form for a result; the form's RESULT_OK is
        // checked at the end.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(StockTransferRequest.class.getName(), intent.getComponent().getClassName());

        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"88\",\"usertype\":\"4\",\"name\":\"Shop One\","
                + "\"email\":\"shop@one.in\",\"available_stock\":\"700\",\"yettopay\":\"2000\"}]}");
        StockTransferRequest form = start(StockTransferRequest.class, intent);
        // The receivers are requested under the signed-in user's id, 55.
        assertEquals("55", call("listallmembers").field("refuserid"));
        View page = form.getWindow().getDecorView();
        assertTrue(text(page, R.id.available_stock).contains("25,000"));

        // Submitting before any receiver is picked is refused with a toast.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Select Receiver", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.retailer).performClick();
        // The receiver picker is the list picker, fed with the members' emails. The returned email
        // is matched back to member 88, whose yettopay of 2000 is then shown.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("shop@one.in", picker.getStringArrayListExtra("list").get(0));
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "shop@one.in"));
        assertEquals("YetToPay : \u20b9 2000", text(page, R.id.user_yetopay_balance));

        ((EditText) form.findViewById(R.id.stock)).setText("0");
        // A stock of 0 is rejected as an invalid amount.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.stock)).setText("100000.5");
        // The amount is spelled out in Indian units as it is typed: 100000.5 reads as one lakh
        // rupees, with the .5 as fifty paise.
        assertEquals("One Lakh Rupees And Fifty Paise", text(page, R.id.number_to_text));
        ((EditText) form.findViewById(R.id.stock)).setText("1500");
        assertEquals("One Thousand Five Hundred Rupees", text(page, R.id.number_to_text));
        ((EditText) form.findViewById(R.id.remarks)).setText("weekly");
        reply("stocktransfer", status(1, "Stock sent"));
        // With receiver 88 picked, 1500 entered and the type spinner untouched, the request
        // carries transfer_type "1". Success ends the form with RESULT_OK.
        form.findViewById(R.id.submit).performClick();
        backend.Backend.Call sent = call("stocktransfer");
        assertEquals("88", sent.field("receiver_id"));
        assertEquals("1", sent.field("transfer_type"));
        assertEquals("1500", sent.field("stock"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void aDistributorPickOpensTheLowerLevels() {
        // Signed in as type "2", id "22", the form's first picker lists members under 22, and the
        // DSE row stays hidden until a distributor is chosen.
        StockTransfer list = transfers("2", "22", "[]");
        shadowOf(list).clickMenuItem(R.id.action_settings);
        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"33\",\"usertype\":\"3\",\"email\":\"disty@one.in\"}]}");
        StockTransferRequest form = start(StockTransferRequest.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("22", call("listallmembers").field("refuserid"));
        assertEquals(View.GONE, form.findViewById(R.id.lldse).getVisibility());

        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"55\",\"usertype\":\"5\",\"email\":\"dse@one.in\"}]}");
        // Picking distributor 33 reloads the members under 33 and reveals the DSE picker. Picking
        // DSE 55 then loads the members under 55 and reveals the retailer picker, so each choice
        // opens the level below it.
        form.findViewById(R.id.disty).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "disty@one.in"));
        assertEquals("33", call("listallmembers").field("refuserid"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.lldse).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.dse).getVisibility());

        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"88\",\"usertype\":\"4\",\"email\":\"shop@one.in\"}]}");
        form.findViewById(R.id.dse).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "dse@one.in"));
        assertEquals("55", call("listallmembers").field("refuserid"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.llretailer).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.retailer).getVisibility());
        form.findViewById(R.id.retailer).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "shop@one.in"));

        // A distributor picked again drops the retailer picked under the one before.
        form.findViewById(R.id.disty).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "disty@one.in"));
        // The re-pick sends another members request; call() waits for it before the retailer row
        // is checked as hidden.
        call("listallmembers");
        assertEquals(View.GONE, form.findViewById(R.id.llretailer).getVisibility());
        ((Spinner) form.findViewById(R.id.type)).setSelection(1);
        // A spinner reports a new selection when it is laid out, so the layout call runs the type
        // change before the form is submitted.
        layout(form.findViewById(R.id.type));
        ((EditText) form.findViewById(R.id.stock)).setText("1500");
        ((EditText) form.findViewById(R.id.remarks)).setText("weekly");
        reply("stocktransfer", status(1, "Stock sent"));
        form.findViewById(R.id.submit).performClick();
        // With type position 1 and the retailer cleared, the receiver sent is the distributor, 33.
        assertEquals("33", call("stocktransfer").field("receiver_id"));
    }

    @Test
    public void aTransferTheServerFailsCanBeSentAgain() {
        StockTransfer list = transfers("[]");
        shadowOf(list).clickMenuItem(R.id.action_settings);
        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"88\",\"usertype\":\"4\",\"email\":\"shop@one.in\"}]}");
        StockTransferRequest form = start(StockTransferRequest.class, shadowOf(list).getNextStartedActivityForResult().intent);
        call("listallmembers");
        form.findViewById(R.id.retailer).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "shop@one.in"));
        ((EditText) form.findViewById(R.id.stock)).setText("1500");
        ((EditText) form.findViewById(R.id.remarks)).setText("weekly");
        // No reply is set, so the backend answers with an HTTP error.
        form.findViewById(R.id.submit).performClick();
        call("stocktransfer");
        // After a failed send, the submit button is enabled again and its label is back to
        // "Submit", so the transfer can be resent.
        assertTrue(form.findViewById(R.id.submit).isEnabled());
        assertEquals("Submit", text(form.getWindow().getDecorView(), R.id.submit));
    }

    @Test
    public void filtersTheTransfers() {
        StockTransfer list = transfers("[]");
        reply("listallmembers", "{\"status\":1,\"memberslist\":[]}");
        // The filter sheet requests the member list for its member spinner; an empty list is
        // queued here.
        shadowOf(list).clickMenuItem(R.id.filter);
        View sheet = dialogWith(R.id.ben_type_radioGroup).getWindow().getDecorView();
        ((Spinner) sheet.findViewById(R.id.type)).setSelection(2);
        ((Spinner) sheet.findViewById(R.id.spinner_status)).setSelection(3);
        layout(sheet);
        sheet.findViewById(R.id.paid).performClick();
        // Spinner positions are not the values sent. Type position 2 sends "2", but status
        // position 3 sends transfer_status "1", and the paid radio sets payment_paid_status "1".
        sheet.findViewById(R.id.go).performClick();
        backend.Backend.Call sent = call("stocktransferlist");
        assertEquals("2", sent.field("type"));
        assertEquals("1", sent.field("transfer_status"));
        assertEquals("1", sent.field("payment_paid_status"));
    }

    @Test
    public void aReversalKeepsTheMemberFilter() {
        StockTransfer list = transfers("[]");
        reply("listallmembers", "{\"status\":1,\"memberslist\":[{\"userid\":\"88\",\"usertype\":\"4\",\"email\":\"shop@one.in\"}]}");
        shadowOf(list).clickMenuItem(R.id.filter);
        call("listallmembers");
        View sheet = dialogWith(R.id.ben_type_radioGroup).getWindow().getDecorView();
        ((Spinner) sheet.findViewById(R.id.spinner_from)).setSelection(1);
        layout(sheet);
        sheet.findViewById(R.id.go).performClick();
        backend.Backend.Call sent = call("stocktransferlist");
        assertEquals("55", sent.field("user_id"));
        assertEquals("88", sent.field("receiver_id"));

        firstRow(list).findViewById(R.id.reverse).performClick();
        View reversal = dialogWith(R.id.complaint_submit).getWindow().getDecorView();
        ((EditText) reversal.findViewById(R.id.complaint)).setText("wrong shop");
        reply("dscreversalstock", status(1, "Reversed"));
        reversal.findViewById(R.id.complaint_submit).performClick();
        call("dscreversalstock");
        // Calls are cleared after the reversal, so the next list request found is the reload
        // triggered by OK on the result dialog. That reload must still carry the filter's user and
        // receiver.
        backend.clearCalls();
        dialogWith(R.id.button_ok).findViewById(R.id.button_ok).performClick();
        sent = call("stocktransferlist");
        assertEquals("55", sent.field("user_id"));
        assertEquals("88", sent.field("receiver_id"));
    }

    @Test
    public void reversesATransferOnlyWithAReason() {
        StockTransfer list = transfers("[]");
        View row = firstRow(list);
        // The row shows the amount with a rupee sign, the mode CREDIT and a reverse button.
        assertEquals("\u20B9 3000", text(row, R.id.tvAmount));
        assertEquals("CREDIT", text(row, R.id.pay_mode));
        assertEquals(View.VISIBLE, row.findViewById(R.id.reverse).getVisibility());

        row.findViewById(R.id.reverse).performClick();
        View sheet = dialogWith(R.id.complaint_submit).getWindow().getDecorView();
        sheet.findViewById(R.id.complaint_submit).performClick();
        // An empty reason is refused with a toast, and no reversal request is sent.
        assertEquals("Reason can't be empty", ShadowToast.getTextOfLatestToast());
        assertFalse(Dashboard.sent(backend, "dscreversalstock"));

        ((EditText) sheet.findViewById(R.id.complaint)).setText("wrong shop");
        reply("dscreversalstock", status(1, "Reversed"));
        sheet.findViewById(R.id.complaint_submit).performClick();
        backend.Backend.Call sent = call("dscreversalstock");
        // The reversal names the transfer by its stock_transfer_id, 71, and sends the typed reason
        // as remarks.
        assertEquals("71", sent.field("stock_id"));
        assertEquals("wrong shop", sent.field("remarks"));
    }

    @Test
    public void collectsAPaymentAndShowsThePaymentsMade() {
        StockTransfer list = transfers("[{\"amount\":\"1000\",\"bill_no\":\"B9\",\"date_time\":\"2026-12-02 11:00:00\",\"description\":\"cash\"}]");
        View row = firstRow(list);
        row.findViewById(R.id.pending_payment).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        StockTransferPaymentCollection collection = start(StockTransferPaymentCollection.class, intent);
        View page = collection.getWindow().getDecorView();
        // The collection screen, started for a result from pending_payment, shows the transfer's
        // retailer_balance_payment_amount of 2000.
        assertEquals("Rs. 2000", text(page, R.id.balance_amount));
        collection.findViewById(R.id.submit).performClick();
        // An empty amount is flagged as an error on the field itself, and nothing is sent.
        assertEquals("Amount cannot be empty", ((EditText) collection.findViewById(R.id.amount)).getError().toString());

        ((EditText) collection.findViewById(R.id.amount)).setText("500");
        ((EditText) collection.findViewById(R.id.bill_no)).setText("B10");
        reply("dscpaymentcollectionadd", status(1, "Collected"));
        collection.findViewById(R.id.submit).performClick();
        backend.Backend.Call sent = call("dscpaymentcollectionadd");
        assertEquals("71", sent.field("stock_id"));
        assertEquals("500", sent.field("amount"));
        assertEquals("B10", sent.field("bill_no"));
        // A successful collection ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(collection).getResultCode());

        row.findViewById(R.id.payment_history).performClick();
        StockTransferPaymentHistory history = start(StockTransferPaymentHistory.class, started(StockTransferPaymentHistory.class));
        // The history screen shows the transfer's 3000 total and one row per entry of
        // retailer_payment_details, here bill B9 for 1000.
        assertEquals("Dse to Retailer Stock of Rs. 3000", text(history.getWindow().getDecorView(), R.id.total_stock));
        View payment = row((RecyclerView) history.findViewById(R.id.recycler_view), 0);
        assertEquals("Bill No : B9", text(payment, R.id.bill_no));
        assertEquals("Rs. 1000", text(payment, R.id.tvAmount));
    }

    @Test
    public void aPaymentTheServerFailsCanBeSentAgain() {
        StockTransfer list = transfers("[]");
        firstRow(list).findViewById(R.id.pending_payment).performClick();
        StockTransferPaymentCollection collection = start(StockTransferPaymentCollection.class,
                shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) collection.findViewById(R.id.amount)).setText("500");
        // No reply is set, so the backend answers with an HTTP error.
        collection.findViewById(R.id.submit).performClick();
        call("dscpaymentcollectionadd");
        // A failed collection leaves submit enabled with its "Submit" label, so the payment can be
        // sent again.
        assertTrue(collection.findViewById(R.id.submit).isEnabled());
        assertEquals("Submit", text(collection.getWindow().getDecorView(), R.id.submit));
    }

    @Test
    public void saysWhenATransferHasNoPayments() {
        firstRow(transfers("[]")).findViewById(R.id.payment_history).performClick();
        // With an empty retailer_payment_details array, a message dialog reports that the history
        // is empty.
        assertEquals("Payment History is Empty !", dialogText(R.id.response_msg));
    }
}
