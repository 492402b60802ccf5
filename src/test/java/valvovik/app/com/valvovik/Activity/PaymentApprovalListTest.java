/*
 * Tests the payment approval list for a user signed in with "2": one waiting request is listed,
 * and its row buttons approve, reject or reverse it after a confirmation dialog. waitingRow loads
 * the list with a single request, id 41, and returns its row. Each test then clicks a row button,
 * answers the latest dialog, and checks the request fields and the response text.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PaymentApprovalListTest extends StoreJobs {

    /**
     * The history reply is registered before the screen starts, because the list is requested as
     * it opens. The row shows amount 1200 with the rupee sign, and payment_mode 1 as IMPS.
     */
    private View waitingRow() {
        signedIn("2");
        Intent intent = Dashboard.open("Payment Approvals");
        reply("paymentapprovehistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"paymentrequest\":["
                + "{\"payment_request_id\":\"41\",\"payee_name\":\"kumar\",\"date_time\":\"2026-12-01 10:00:00\",\"approve_status\":\"0\","
                + "\"amount\":\"1200\",\"remarks\":\"\",\"payment_mode\":\"1\",\"proof_image\":\"\",\"reverse_visible\":\"1\"}]}");
        PaymentApprovalList screen = start(PaymentApprovalList.class, intent);
        assertEquals("1", call("paymentapprovehistory").field("pagenumber"));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        assertEquals("\u20B9 1200", text(row, R.id.tvAmount));
        assertEquals("IMPS", text(row, R.id.pay_mode));
        return row;
    }

    /**
     * Each button click raises a new dialog, so the latest one is the confirmation just opened.
     */
    private static AlertDialog confirm() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void approvesARequest() {
        waitingRow().findViewById(R.id.edit).performClick();
        reply("paymentapprovereject", status(1, "Approved"));
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.Backend.Call sent = call("paymentapprovereject");
        assertEquals("41", sent.field("payment_request_id"));
        // Approval is sent as status 1 for request 41.
        assertEquals("1", sent.field("status"));
        assertEquals("Approved", dialogText(R.id.response_msg));
    }

    @Test
    public void rejectsOnlyWithAReason() {
        View row = waitingRow();
        row.findViewById(R.id.delete).performClick();
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming without a reason is refused on the device: a toast appears and no request is
        // sent.
        assertEquals("Enter Reason to Reject", ShadowToast.getTextOfLatestToast());
        assertFalse(Dashboard.sent(backend, "paymentapprovereject"));

        // The first dialog is gone, so the button is clicked again for a new one. The reason is
        // typed into the EditText found inside that dialog's view tree.
        row.findViewById(R.id.delete).performClick();
        editText(confirm().getWindow().getDecorView()).setText("wrong UTR");
        reply("paymentapprovereject", status(1, "Rejected"));
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backend.Backend.Call sent = call("paymentapprovereject");
        // Rejection goes out as status 2 together with the typed reason.
        assertEquals("2", sent.field("status"));
        assertEquals("wrong UTR", sent.field("reason"));
    }

    @Test
    public void reversesARequest() {
        View row = waitingRow();
        // The reverse button shows because the row's reverse_visible is 1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.reverse).getVisibility());
        row.findViewById(R.id.reverse).performClick();
        reply("stockreverse", status(1, "Reversed"));
        confirm().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reversal uses its own path, stockreverse, with the id under request_id.
        assertEquals("41", call("stockreverse").field("request_id"));
        assertEquals("Reversed", dialogText(R.id.response_msg));
    }

    /**
     * Depth-first search for the first EditText in a view tree. Returns the view itself if it is
     * one, and null when the tree holds none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
