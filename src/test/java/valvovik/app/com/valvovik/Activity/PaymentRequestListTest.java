/*
 * Tests the requester's side of payment requests: the history list, deleting a waiting request,
 * raising a new one, editing one and opening its details. list() signs in with "3", opens the
 * screen from the dashboard and loads ROWS, and each test works from those two rows. The new and
 * edit forms are started for a result. A RESULT_OK handed back to the list makes it fetch page 1
 * again.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaymentRequestListTest extends StoreJobs {

    /**
     * Two rows: 31 is waiting (approve_status 0) with payment_mode 2, and 32 is approved
     * (approve_status 1) with payment_mode 5.
     */
    private static final String ROWS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"paymentrequest\":["
            + "{\"payment_request_id\":\"31\",\"payee_name\":\"ravi\",\"date_time\":\"2026-12-01 10:00:00\",\"approve_status\":\"0\","
            + "\"amount\":\"500\",\"remarks\":\"top up\",\"payment_mode\":\"2\",\"proof_image\":\"\"},"
            + "{\"payment_request_id\":\"32\",\"payee_name\":\"mani\",\"date_time\":\"2026-12-02 10:00:00\",\"approve_status\":\"1\","
            + "\"amount\":\"900\",\"remarks\":\"\",\"payment_mode\":\"5\",\"proof_image\":\"\"}]}";

    /**
     * The dashboard entry must resolve to PaymentRequestList. The reply is set before start
     * because the first page is requested as the screen opens.
     */
    private PaymentRequestList list() {
        signedIn("3");
        Intent intent = Dashboard.open("Payment Requests");
        assertEquals(PaymentRequestList.class.getName(), intent.getComponent().getClassName());
        reply("paymentrequesthistory", ROWS);
        PaymentRequestList screen = start(PaymentRequestList.class, intent);
        assertEquals("1", call("paymentrequesthistory").field("pagenumber"));
        return screen;
    }

    @Test
    public void listsAndDeletesMyRequests() {
        PaymentRequestList screen = list();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        View waiting = row(rows, 0);
        // The payee name ravi is shown capitalised, and payment_mode 2 is shown as NEFT.
        assertEquals("Ravi", text(waiting, R.id.mvName));
        assertEquals("WAITING", text(waiting, R.id.tvSuccessStatus));
        assertEquals("\u20B9 500", text(waiting, R.id.tvAmount));
        assertEquals("NEFT", text(waiting, R.id.pay_mode));
        // Only a waiting request offers the edit options; the approved row hides them.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.edit_option).getVisibility());
        View approved = row(rows, 1);
        assertEquals("APPROVED", text(approved, R.id.tvSuccessStatus));
        assertEquals(View.GONE, approved.findViewById(R.id.edit_option).getVisibility());

        waiting.findViewById(R.id.delete).performClick();
        reply("paymentrequestdelete", status(1, "Deleted"));
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete confirmation sends the row's id under requestid.
        assertEquals("31", call("paymentrequestdelete").field("requestid"));
        assertEquals("Deleted", dialogText(R.id.response_msg));
        call("paymentrequesthistory");
        // Two history requests in all show that the list was fetched again after the delete.
        assertEquals(2, backend.calls().stream().filter(c -> c.path.equals("paymentrequesthistory")).count());
    }

    @Test
    public void raisesANewRequest() {
        PaymentRequestList list = list();
        // The toolbar item opens the new-request form for a result.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(PaymentRequestActivity.class.getName(), intent.getComponent().getClassName());

        PaymentRequestActivity form = start(PaymentRequestActivity.class, intent);
        form.findViewById(R.id.submit).performClick();
        // An empty amount is caught on the form with a field error, before any request.
        assertEquals("Amount cannot be empty", ((EditText) form.findViewById(R.id.amount)).getError().toString());

        ((EditText) form.findViewById(R.id.amount)).setText("2500");
        ((Spinner) form.findViewById(R.id.payment_mode)).setSelection(2);
        ((EditText) form.findViewById(R.id.payee_name)).setText("ravi");
        ((EditText) form.findViewById(R.id.bank_reference)).setText("UTR77");
        ((EditText) form.findViewById(R.id.remarks)).setText("cash");
        // Spinner position 2 goes out as payment_mode 3, one above the position; the edit test
        // maps mode 2 back to position 1. The bank reference is sent under bank_refrence_id,
        // spelled as the backend field is.
        reply("paymentrequest", status(1, "Request sent"));
        form.findViewById(R.id.submit).performClick();
        backend.Backend.Call sent = call("paymentrequest");
        assertEquals("2500", sent.field("amount"));
        assertEquals("3", sent.field("payment_mode"));
        assertEquals("UTR77", sent.field("bank_refrence_id"));
        assertEquals("ravi", sent.field("payee_name"));
        // On success the form finishes with RESULT_OK and toasts the reply's message.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Request sent", ShadowToast.getTextOfLatestToast());

        // Calls are cleared so that the next history request can only come from the returned
        // result.
        backend.clearCalls();
        // Handing RESULT_OK back to the list makes it request page 1 again.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("paymentrequesthistory").field("pagenumber"));
    }

    @Test
    public void editsAWaitingRequest() {
        PaymentRequestList list = list();
        row((RecyclerView) list.findViewById(R.id.recycler_view), 0).findViewById(R.id.edit).performClick();
        // Edit starts UpdatePaymentRequest for a result, with the row's id as req_id.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("31", intent.getStringExtra("req_id"));

        reply("getpaymentrequest", "{\"status\":1,\"paymentrequest\":{\"payment_request_id\":\"31\",\"payee_name\":\"ravi\","
                + "\"payment_mode\":\"2\",\"bank_reference_id\":\"UTR1\",\"amount\":\"500\",\"proof_image\":\"\","
                + "\"balance_for\":\"7\",\"remarks\":\"top up\"}}");
        // The form loads the request as it opens and fills the amount and the spinner, where mode
        // 2 sits at position 1.
        UpdatePaymentRequest form = start(UpdatePaymentRequest.class, intent);
        assertEquals("31", call("getpaymentrequest").field("payment_request_id"));
        assertEquals("500", ((EditText) form.findViewById(R.id.amount)).getText().toString());
        assertEquals(1, ((Spinner) form.findViewById(R.id.payment_mode)).getSelectedItemPosition());

        ((EditText) form.findViewById(R.id.amount)).setText("650");
        reply("paymentrequestupdate", status(1, "Updated"));
        form.findViewById(R.id.submit).performClick();
        // The update sends the id, plus the loaded balance_for, bank reference and mode unchanged;
        // only the amount was edited, to 650.
        backend.Backend.Call sent = call("paymentrequestupdate");
        assertEquals("31", sent.field("payment_request_id"));
        assertEquals("7", sent.field("balance_for"));
        assertEquals("650", sent.field("amount"));
        assertEquals("2", sent.field("payment_mode"));
        assertEquals("UTR1", sent.field("bank_refrence_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void showsARequestsDetails() {
        PaymentRequestList list = list();
        // Clicking the approved row, id 32, opens its details.
        row((RecyclerView) list.findViewById(R.id.recycler_view), 1).performClick();
        Intent intent = started(PaymentReqApproveDetails.class);
        reply("paymentrequestandapproveview", "{\"status\":1,\"PaymentRequestDetails\":{\"requester\":\"Ravi\","
                + "\"request_amount\":\"900\",\"payment_mode\":\"CREDIT\",\"approved_by\":\"Admin\",\"proof_image\":\"\"}}");
        PaymentReqApproveDetails details = start(PaymentReqApproveDetails.class, intent);
        assertEquals("32", call("paymentrequestandapproveview").field("request_id"));
        View page = details.getWindow().getDecorView();
        // The reply has no status field, yet the page shows APPROVED, matching the clicked row's
        // approve_status of 1.
        assertEquals("APPROVED", text(page, R.id.payment_status));
        assertEquals("Ravi", text(page, R.id.requester));
        assertEquals("CREDIT", text(page, R.id.txn_type));
        assertEquals("Admin", text(page, R.id.approved_by));
        assertEquals(View.VISIBLE, page.findViewById(R.id.approve_layout).getVisibility());
        // An empty proof_image hides the proof section.
        assertEquals(View.GONE, page.findViewById(R.id.proof_img_layout).getVisibility());
    }
}
