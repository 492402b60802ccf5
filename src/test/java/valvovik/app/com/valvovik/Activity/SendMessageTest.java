/*
 * Covers the message screens, with inbox replies built as JSON pages. The tests check the fields
 * sent for the first page, for a sender search and for the page after it. They also cover the sent
 * list reached from the menu and the empty-inbox state.
 */
package valvovik.app.com.valvovik.Activity;

import android.support.v7.widget.SearchView;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SendMessageTest extends ScreenTest {

    /** A page of the inbox: rows messages, the first from ravi kumar. */
    static String inbox(int rows, int page, int pages) {
        // Builds one page of the inbox reply. For example, inbox(3, 2, 2) gives three rows on page
        // 2 of 2: ravi kumar, "member 1" and "member 2", with message ids 31 to 33.
        StringBuilder json = new StringBuilder("{\"status\":1,\"currentpageno\":" + page + ",\"totalpages\":" + pages + ",\"inbox\":[");
        for (int i = 0; i < rows; i++) {
            json.append(i == 0 ? "" : ",").append("{\"sender_name\":\"").append(i == 0 ? "ravi kumar" : "member " + i)
                    .append("\",\"subject\":\"Stock ").append(i).append("\",\"date_time\":\"2026-03-07 10:15:00\",")
                    .append("\"sender_image\":\"a.png\",\"message_id\":\"").append(31 + i).append("\"}");
        }
        return json.append("]}").toString();
    }

    static SendMessage inboxScreen() {
        reply("inboxmessages", inbox(2, 1, 1));
        // The first inbox request carries the session token, page 1 and an empty sender_name.
        SendMessage screen = fromDashboard("4", SendMessage.class);
        Backend.Call first = call("inboxmessages");
        assertEquals("token-1", first.field("token"));
        assertEquals("1", first.field("pagenumber"));
        assertEquals("", first.field("sender_name"));
        return screen;
    }

    @Test
    public void theInboxShowsAndASearchKeepsItsPages() {
        SendMessage screen = inboxScreen();
        View row = row(screen.recycler_view, 0);
        // The sender's name is shown with each word capitalised, and "2026-03-07 10:15:00" is
        // shown as "07 Mar".
        assertEquals("Ravi Kumar", text(row, R.id.name));
        assertEquals("Stock 0", text(row, R.id.message));
        assertEquals("07 Mar", text(row, R.id.date));

        reply("inboxmessages", inbox(10, 1, 2));
        // Clearing the recorded calls makes call() return the search request rather than the first
        // page's.
        backend.clearCalls();
        SearchView search = (SearchView) menuItem(screen, R.id.action_search).getActionView();
        search.setQuery("member", true);
        assertEquals("member", call("inboxmessages").field("sender_name"));
        backend.clearCalls();
        reply("inboxmessages", inbox(3, 2, 2));
        // Bringing row 9, the last of ten, into view makes the screen ask for page 2, since the
        // reply said page 1 of 2. The search name goes with that request, and the three new rows
        // are appended: 10 + 3 = 13.
        row(screen.recycler_view, 9);
        Backend.Call next = call("inboxmessages");
        assertEquals("2", next.field("pagenumber"));
        assertEquals("member", next.field("sender_name"));
        assertEquals(13, screen.recycler_view.getAdapter().getItemCount());
    }

    @Test
    public void theSentListAndAnEmptyInbox() {
        SendMessage screen = inboxScreen();
        reply("sentmessages", inbox(1, 1, 1));
        shadowOf(screen).clickMenuItem(R.id.send);
        SendMail sent = opened(screen, SendMail.class);
        Backend.Call list = call("sentmessages");
        assertEquals("1", list.field("pagenumber"));
        assertEquals("", list.field("receiver_name"));
        // The sent list hides the fab, and its first request asks for page 1 with an empty
        // receiver_name.
        assertEquals(View.GONE, sent.findViewById(R.id.fab).getVisibility());
        assertEquals("Ravi Kumar", text(row(sent.recycler_view, 0), R.id.name));

        // A reply with status 0 makes the inbox show no_data and hide the list.
        reply("inboxmessages", "{\"status\":0,\"msg\":\"No messages\"}");
        shadowOf(screen).clickMenuItem(R.id.inbox);
        call("inboxmessages");
        assertEquals(View.VISIBLE, screen.no_data.getVisibility());
        assertEquals(View.GONE, screen.recycler_view.getVisibility());
    }
}
