/*
 * Exercises the cluster notes list opened from the dashboard; the setup loads two notes and a
 * two-member list before every test. The tests cover the rows, the filter panel, deleting a note,
 * the details screen, creating a note with a photo, a member list that fails to load, and an edit
 * the server refuses. Create and edit run ClusterCreateNote from the intent the list started, and
 * the list reloads page 1 when that screen returns OK.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ClusterNotesTest extends ScreenTest {

    private ClusterNotes notes;

    /**
     * Both replies are queued before the screen opens because it asks for notes as it starts; that
     * first request is for page 1 with an empty user_id.
     */
    @Before
    public void openFromTheDashboard() {
        reply("clusternotes", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"clustermembernotes\":["
                + "{\"id\":\"81\",\"user_name\":\"Asha\",\"note\":\"Needs more stock\",\"date_time\":\"2026-05-01 09:00:00\"},"
                + "{\"id\":\"82\",\"user_name\":\"Ravi\",\"note\":\"Shop closed\",\"date_time\":\"2026-05-02 10:00:00\"}]}");
        reply("clusteruserlist", "{\"status\":1,\"clusteruserlist\":[{\"user_id\":\"7\",\"user_name\":\"Asha\"},"
                + "{\"user_id\":\"9\",\"user_name\":\"Ravi\"}]}");
        notes = fromDashboard("9", ClusterNotes.class);
        Backend.Call first = call("clusternotes");
        assertEquals("1", first.field("pagenumber"));
        assertEquals("", first.field("user_id"));
    }

    @Test
    public void notesShowFilterAndDelete() {
        View row = row(notes.recycler_view, 0);
        assertEquals("Asha", text(row, R.id.name));
        assertEquals("Needs more stock", text(row, R.id.notes));

        shadowOf(notes).clickMenuItem(R.id.filter);
        call("clusteruserlist");
        shown(R.id.spinner_member).performClick();
        Intent picker = shadowOf(notes).peekNextStartedActivityForResult().intent;
        assertEquals("Select Member", picker.getStringExtra("title"));
        // The picker answers "ravi" in lower case, yet the search below sends user 9, so the
        // answer is matched to "Ravi" from clusteruserlist regardless of case.
        shadowOf(notes).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "ravi"));
        ((EditText) shown(R.id.from_date)).setText("2026-05-01");
        // Clearing the log means the assertions below read the filtered request, not the one made
        // at start.
        backend.clearCalls();
        shown(R.id.search).performClick();
        Backend.Call filtered = call("clusternotes");
        assertEquals("9", filtered.field("user_id"));
        assertEquals("2026-05-01", filtered.field("from_date"));
        assertEquals("1", filtered.field("pagenumber"));

        reply("deleteclusternote", "{\"status\":1,\"msg\":\"Note deleted\"}");
        // Row 1 is note 82; confirming the dialog's positive button sends its id and removes it,
        // leaving 1 of the 2 rows.
        row(notes.recycler_view, 1).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("82", call("deleteclusternote").field("cluster_noteid"));
        assertEquals(1, notes.recycler_view.getAdapter().getItemCount());
    }

    @Test
    public void aNotesDetails() {
        row(notes.recycler_view, 1).performClick();
        ClusterNoteDetails details = opened(notes, ClusterNoteDetails.class);
        View root = details.findViewById(R.id.notes).getRootView();
        assertEquals("Ravi", text(root, R.id.name));
        assertEquals("2026-05-02 10:00:00", text(root, R.id.date));
        assertEquals("Shop closed", text(root, R.id.notes));
    }

    @Test
    public void aNewNoteWithAnAttachment() throws Exception {
        shadowOf(notes).clickMenuItem(R.id.action_settings);
        Intent add = shadowOf(notes).peekNextStartedActivityForResult().intent;
        ClusterCreateNote screen = start(ClusterCreateNote.class, add);
        call("clusteruserlist");
        screen.notes.setText("Visited, will order next week");
        screen.submit.performClick();
        assertEquals("Please select member", ShadowToast.getTextOfLatestToast());

        // Position 2 sends user 9, and the edit test finds Asha (user 7) at position 1, so
        // position 0 is an entry ahead of the two members.
        screen.user.setSelection(2);
        File photo = File.createTempFile("shop", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        screen.attachment.performClick();
        Intent chooser = shadowOf(screen).peekNextStartedActivityForResult().intent;
        // Answering the chooser with the temp file's URI makes its bytes arrive as image0, with
        // attachment_count 1.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        reply("addclusternote", "{\"status\":1,\"msg\":\"Note added\"}");
        screen.submit.performClick();
        Backend.Call sent = call("addclusternote");
        assertEquals("Visited, will order next week", sent.field("note"));
        assertEquals("9", sent.field("user_id"));
        assertEquals("1", sent.field("attachment_count"));
        assertEquals("JPEGDATA", sent.field("image0"));
        assertTrue(screen.isFinishing());

        backend.clearCalls();
        // Handing the list the add screen's OK result must trigger a fresh load from page 1.
        shadowOf(notes).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("clusternotes").field("pagenumber"));
    }

    @Test
    public void aNoteAsksForAMemberWhenTheListFailsToLoad() {
        // This status 0 reply replaces the setup's member list, so the create screen has no
        // members and still answers a submit with the member prompt.
        reply("clusteruserlist", "{\"status\":0,\"msg\":\"No members\"}");
        shadowOf(notes).clickMenuItem(R.id.action_settings);
        ClusterCreateNote screen = start(ClusterCreateNote.class, shadowOf(notes).peekNextStartedActivityForResult().intent);
        call("clusteruserlist");
        screen.notes.setText("Visited");
        screen.submit.performClick();
        assertEquals("Please select member", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editingANote() {
        row(notes.recycler_view, 0).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(notes).peekNextStartedActivityForResult().intent;
        assertEquals("update", edit.getStringExtra("status"));
        ClusterCreateNote screen = start(ClusterCreateNote.class, edit);
        call("clusteruserlist");
        assertEquals("Needs more stock", screen.notes.getText().toString());
        // Editing note 81 fills its text and preselects its member Asha at position 1; the update
        // keeps note id 81 and user 7.
        assertEquals(1, screen.user.getSelectedItemPosition());

        screen.notes.setText("Stock sent");
        // A status 0 reply to the update must leave the screen open.
        reply("updateclusternote", "{\"status\":0,\"msg\":\"Note locked\"}");
        screen.submit.performClick();
        Backend.Call sent = call("updateclusternote");
        assertEquals("81", sent.field("cluster_noteid"));
        assertEquals("Stock sent", sent.field("note"));
        assertEquals("7", sent.field("user_id"));
        assertTrue(!screen.isFinishing());
    }
}
