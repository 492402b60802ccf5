/*
 * Covers the product suggestion screen reached from the navigation drawer. The first test lists
 * suggestions, searches by name through the toolbar SearchView, and adds a suggestion through a
 * form dialog with a picked image. The second test deletes a row and checks that paging still
 * works afterwards. Each step stubs the endpoint reply, acts on the views, then inspects the
 * fields of the request the screen sent.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProductSuggestionTest extends StoreJobs {

    @Test
    public void suggestionsListedSearchedAndAdded() throws Exception {
        signedIn("4");
        reply("suggestionlist", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"suggestionlist\":["
                + "{\"suggestion_id\":\"5\",\"name\":\"Basmati rice\",\"description\":\"5 kg bag\","
                + "\"link\":\"http://shop.example/rice\",\"image\":\"\"}]}");
        ProductSuggestion screen = start(ProductSuggestion.class, drawerItem(R.id.nav_suggestion, ProductSuggestion.class));
        Backend.Call list = call("suggestionlist");
        assertEquals("token-1", list.field("token"));
        assertEquals("1", list.field("pagenumber"));
        // The first load sends no name field. It appears only once a search is submitted.
        assertNull(list.field("name"));
        View row = row(screen.recycler_view, 0);
        assertEquals("Basmati rice", text(row, R.id.name));
        assertEquals("5 kg bag", text(row, R.id.description));
        assertEquals("http://shop.example/rice", text(row, R.id.link));

        backend.clearCalls();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("rice", true);
        assertEquals("rice", call("suggestionlist").field("name"));

        // The settings menu item opens the suggestion form dialog, which is found by the
        // description field it contains.
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Dialog form = dialogWith(R.id.description);
        ((EditText) form.findViewById(R.id.name)).setText("Green tea");
        ((EditText) form.findViewById(R.id.description)).setText("Loose leaf, 250 g");
        ((EditText) form.findViewById(R.id.link)).setText("http://shop.example/tea");
        // A temporary file holding known bytes is handed back as the picker's result, so the image
        // field sent later can be compared with those bytes.
        File photo = File.createTempFile("tea", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes("UTF-8"));
        form.findViewById(R.id.image_view).performClick();
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        // The image view starts a picker for a result. Replying with the file's Uri acts as the
        // user picking that file.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        reply("suggestproduct", status(1, "Suggestion added"));
        backend.clearCalls();
        form.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("suggestproduct");
        assertEquals("token-1", sent.field("token"));
        assertEquals("Green tea", sent.field("name"));
        assertEquals("Loose leaf, 250 g", sent.field("description"));
        assertEquals("http://shop.example/tea", sent.field("link"));
        // The image field equals the file's content, which shows the screen read the picked file
        // and sent it.
        assertEquals("JPEGDATA", sent.field("image"));
        // A successful reply closes the form, shows the server message and reloads the list from
        // page 1.
        assertFalse(form.isShowing());
        assertEquals("Suggestion added", dialogText(R.id.response_msg));
        assertEquals("1", call("suggestionlist").field("pagenumber"));
    }

    @Test
    public void afterADeleteTheEndOfTheListStillLoadsTheNextPage() {
        signedIn("4");
        StringBuilder page = new StringBuilder();
        // Ten rows with ids 1 to 10 fill page 1 of 2, so reaching the end of the list should ask
        // for page 2.
        for (int i = 1; i <= 10; i++) {
            page.append(i > 1 ? "," : "").append("{\"suggestion_id\":\"").append(i).append("\",\"name\":\"Item ")
                    .append(i).append("\",\"description\":\"Pack\",\"link\":\"\",\"image\":\"\"}");
        }
        reply("suggestionlist", "{\"status\":1,\"currentpageno\":1,\"totalpages\":2,\"suggestionlist\":[" + page + "]}");
        ProductSuggestion screen = start(ProductSuggestion.class, drawerItem(R.id.nav_suggestion, ProductSuggestion.class));
        call("suggestionlist");
        row(screen.recycler_view, 0).findViewById(R.id.delete).performClick();
        reply("deleteproductsuggestion", status(1, "Suggestion deleted"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("1", call("deleteproductsuggestion").field("suggestion_id"));
        // The row is removed locally, leaving 9.
        assertEquals(9, screen.recycler_view.getAdapter().getItemCount());

        backend.clearCalls();
        // After the delete, position 8 is the last row. A layout pass there must still trigger the
        // page 2 request.
        screen.recycler_view.scrollToPosition(8);
        layout(screen.recycler_view);
        assertEquals("2", call("suggestionlist").field("pagenumber"));
    }
}
