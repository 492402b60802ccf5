/*
 * Robolectric test that follows a received message from the inbox into its full view, then
 * downloads its attachment and replies to it. The inbox row click only records an intent, so the
 * test starts the viewer from that intent, and the canned MESSAGE reply answers the viewer's
 * request. Compose is started for a result, and feeding back RESULT_OK makes the viewer finish
 * with the same code.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewMessageActivityTest extends ScreenTest {

    /**
     * Canned viewfullmessage reply, with HTML in the body and one attachment whose URL the
     * download check expects.
     */
    static final String MESSAGE = "{\"status\":1,\"message\":{\"subject\":\"Stock\",\"name\":\"ravi kumar\","
            + "\"date_time\":\"2026-03-07 10:15:00\",\"message\":\"<b>Please</b> send stock\",\"profile_image\":\"p.png\","
            + "\"attachments\":[{\"file_name\":\"bill.pdf\",\"attachment\":\"https://files.example/m/bill.pdf\"}]}}";

    @Test
    public void aReceivedMessageItsAttachmentAndAReply() {
        SendMessage inbox = SendMessageTest.inboxScreen();
        reply("viewfullmessage", MESSAGE);
        row(inbox.recycler_view, 0).findViewById(R.id.layout).performClick();
        // The intent marks the message as received, which selects how the viewer treats it.
        Intent open = shadowOf(inbox).peekNextStartedActivityForResult().intent;
        assertEquals("received", open.getStringExtra("type"));
        // Starting the viewer from the captured intent passes the inbox row's message id, 31, to
        // the request.
        ViewMessageActivity screen = start(ViewMessageActivity.class, open);
        assertEquals("31", call("viewfullmessage").field("message_id"));

        assertEquals("Stock", screen.subject.getText().toString());
        assertEquals("ravi kumar", screen.from.getText().toString());
        // Test User appears nowhere in the reply, so the To field is filled from outside it.
        assertEquals("Test User", screen.tomail.getText().toString());
        // The date is cut to day and short month, and it shares the field with a View Details
        // link.
        assertEquals("07 Mar  View Details", screen.date.getText().toString());
        // HTML tags are stripped from the body: the bold tag around Please disappears.
        assertEquals("Please send stock", screen.message.getText().toString());
        // Tapping the date reveals the hidden details container.
        screen.date.performClick();
        assertEquals(View.VISIBLE, screen.container.getVisibility());

        View attachment = row(screen.recycler_view, 0);
        // The attachment file name is shown with each dot- or space-separated word capitalised.
        assertEquals("Bill.Pdf", text(attachment, R.id.textFile));
        // On this row the cancel_attachment view starts the download: it enqueues exactly one
        // DownloadManager request for the attachment URL and shows a toast.
        attachment.findViewById(R.id.cancel_attachment).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("https://files.example/m/bill.pdf", shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());

        // Reply opens ComposeActivity for a result, with the sender's name as toname.
        screen.reply.performClick();
        Intent compose = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(ComposeActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("ravi kumar", compose.getStringExtra("toname"));
        // Returning RESULT_OK from compose finishes the viewer and passes RESULT_OK up to its
        // caller.
        shadowOf(screen).receiveResult(compose, Activity.RESULT_OK, new Intent());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
