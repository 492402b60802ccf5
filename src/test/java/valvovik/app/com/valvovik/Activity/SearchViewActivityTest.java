/*
 * Drives the list picker through Robolectric: it starts the picker with a three-item list and a
 * title, narrows the list by typing, and checks that tapping the one row left ends the screen with
 * RESULT_OK and that row's text under "result".
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The list picker that many screens open for a result: typing narrows it, a tap returns the text. */
public class SearchViewActivityTest extends JobTest {

    @Test
    public void narrowsTheListAndReturnsThePick() {
        SearchViewActivity picker = start(SearchViewActivity.class, new Intent(context(), SearchViewActivity.class)
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("Kerala", "Goa", "Karnataka")))
                .putExtra("title", "Select State"));
        SearchView search = picker.findViewById(R.id.search_view);
        RecyclerView rows = picker.findViewById(R.id.recycler_view);
        // Before any query is typed, the adapter holds every item of the "list" extra.
        assertEquals(3, rows.getAdapter().getItemCount());

        // No item contains "xyz", so the no_data view is shown.
        search.setQuery("xyz", false);
        assertEquals(View.VISIBLE, picker.findViewById(R.id.no_data).getVisibility());
        search.setQuery("KA", false);
        // getChildCount counts rows that have been laid out, not adapter items, so the main looper
        // gets 100 ms to lay out the narrowed list first. The single expected row shows that the
        // match ignores case: "KA" keeps Karnataka, which holds only "Ka" and "ka".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("Karnataka", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Karnataka", shadowOf(picker).getResultIntent().getStringExtra("result"));
    }
}
