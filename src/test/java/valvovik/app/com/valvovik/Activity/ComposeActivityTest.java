/*
 * Tests the compose screen reached from the inbox, both as a reply to a message and as a new
 * message from the add button. Setup signs in and queues replies for the inbox, the member list
 * and a successful send; fromInbox opens the inbox, clicks through and starts ComposeActivity with
 * the intent the inbox launched. The tests check the receiver chosen on each route, attachments
 * from a file and from another app's document, field validation, and a refused send.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComposeActivityTest extends ScreenTest {

    private static final String INBOX = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"inbox\":["
            + "{\"sender_name\":\"ravi kumar\",\"subject\":\"Stock\",\"date_time\":\"2026-03-07 10:15:00\","
            + "\"sender_image\":\"a.png\",\"message_id\":\"31\"}]}";
    private static final String MEMBERS = "{\"status\":1,\"members_list\":["
            + "{\"name\":\"Asha\",\"receiver_id\":\"7\",\"email_id\":\"asha@x.in\",\"member_code\":\"M7\"},"
            + "{\"name\":\"Ravi Kumar\",\"receiver_id\":\"9\",\"email_id\":\"ravi@x.in\",\"member_code\":\"M9\"}]}";

    @Before
    public void setUp() {
        signedIn("4");
        reply("inboxmessages", INBOX);
        reply("messagememberlist", MEMBERS);
        reply("composemessage", "{\"status\":1,\"msg\":\"Message sent\"}");
    }

    /**
     * clickId R.id.fab starts a new message; any other id is looked up in the first inbox row,
     * such as the reply icon.
     */
    private ComposeActivity fromInbox(int clickId) {
        SendMessage inbox = start(SendMessage.class);
        call("inboxmessages");
        // The list is measured and laid out by hand so that getChildAt(0) has a row view to click.
        inbox.recycler_view.measure(0, 0);
        inbox.recycler_view.layout(0, 0, 480, 800);
        if (clickId == R.id.fab) {
            inbox.findViewById(R.id.fab).performClick();
        } else {
            inbox.recycler_view.getChildAt(0).findViewById(clickId).performClick();
        }
        Intent intent = shadowOf(inbox).getNextStartedActivity();
        assertEquals(ComposeActivity.class.getName(), intent.getComponent().getClassName());
        ComposeActivity compose = start(ComposeActivity.class, intent);
        // This check confirms the member list was requested on start, before any test step runs.
        call("messagememberlist");
        return compose;
    }

    @Test
    public void replyGoesToTheSenderAndReturnsOk() {
        ComposeActivity compose = fromInbox(R.id.ivrply);
        // A reply is addressed to the sender, and the send maps "ravi kumar" to receiver 9 from
        // member "Ravi Kumar", so the match ignores case.
        assertEquals("ravi kumar", compose.spinner.getText().toString());
        compose.subject.setText("Re: Stock");
        compose.message.setText("Sent today");
        compose.send.performClick();

        Backend.Call sent = call("composemessage");
        assertEquals("token-1", sent.field("token"));
        assertEquals("9", sent.field("receiver_id"));
        assertEquals("Re: Stock", sent.field("subject"));
        assertEquals("Sent today", sent.field("message"));
        assertTrue(compose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());
    }

    @Test
    public void newMessageToAPickedMemberCarriesItsAttachments() throws Exception {
        ComposeActivity compose = fromInbox(R.id.fab);
        compose.spinner.performClick();
        Intent picker = shadowOf(compose).peekNextStartedActivityForResult().intent;
        assertEquals(SearchViewActivity.class.getName(), picker.getComponent().getClassName());
        // The picker lists member names in reply order, Asha first, and answering "Asha" makes the
        // send go to receiver 7.
        assertEquals("Asha", picker.getStringArrayListExtra("list").get(0));
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "Asha"));

        File file = File.createTempFile("bill", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes("UTF-8"));
        compose.attachment.performClick();
        Intent chooser = shadowOf(compose).peekNextStartedActivityForResult().intent;
        // The chosen file appears as one attachment row, and its bytes are sent as image0 with
        // attachment_count 1.
        shadowOf(compose).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(1, compose.recyclerview.getAdapter().getItemCount());

        compose.subject.setText("Bill");
        compose.message.setText("Attached");
        compose.send.performClick();
        Backend.Call sent = call("composemessage");
        assertEquals("7", sent.field("receiver_id"));
        assertEquals("1", sent.field("attachment_count"));
        assertEquals("PNGDATA", sent.field("image0"));
        assertTrue(compose.isFinishing());
    }

    @Test
    public void aDocumentFromAnotherAppNamedWithItsFolderIsAttached() {
        // The content resolver is given a display name containing a folder, "Bills/March.png", and
        // a stream for this URI, so the attachment is read through the resolver; it must still be
        // listed and sent.
        Uri picked = Uri.parse("content://documents/bill");
        RoboCursor names = new RoboCursor();
        names.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        names.setResults(new Object[][]{{"Bills/March.png"}});
        shadowOf(context().getContentResolver()).setCursor(picked, names);
        shadowOf(context().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("PNGDATA".getBytes()));
        ComposeActivity compose = fromInbox(R.id.ivrply);
        compose.attachment.performClick();
        Intent chooser = shadowOf(compose).peekNextStartedActivityForResult().intent;
        shadowOf(compose).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, compose.recyclerview.getAdapter().getItemCount());

        compose.subject.setText("Bill");
        compose.message.setText("Attached");
        compose.send.performClick();
        assertEquals("PNGDATA", call("composemessage").field("image0"));
    }

    @Test
    public void sendNeedsAReceiverSubjectAndMessage() {
        ComposeActivity compose = fromInbox(R.id.fab);
        // With no receiver the send is refused by toast; once Asha is picked, the empty subject is
        // flagged on its field.
        compose.send.performClick();
        assertEquals("Please select member", ShadowToast.getTextOfLatestToast());

        pick(compose, compose.spinner, "Asha");
        compose.send.performClick();
        assertEquals("Subject cannot be Empty", ((EditText) compose.subject).getError().toString());
        settle();
        for (Backend.Call c : backend.calls()) {
            assertTrue(!c.path.equals("composemessage"));
        }
    }

    @Test
    public void aRefusedMessageKeepsTheScreenOpen() {
        reply("composemessage", "{\"status\":0,\"msg\":\"Receiver blocked\"}");
        ComposeActivity compose = fromInbox(R.id.ivrply);
        compose.subject.setText("Hi");
        compose.message.setText("There");
        compose.send.performClick();
        call("composemessage");
        assertTrue(!compose.isFinishing());
        // A status 0 send keeps the screen open and leaves the send button enabled for another
        // try.
        assertTrue(compose.send.isEnabled());
    }
}
