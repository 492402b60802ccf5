/*
 * Checks the pincode search. The title extra becomes the query hint. Changing the query text alone
 * sends healthinsurancegetlist with list_type 1. Tapping a result finishes the screen with
 * RESULT_OK and the row's pincode, city and state as extras. A status 0 reply is shown as a toast
 * of its msg.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pincode lookup that the health insurance form opens.
 */
public class InstantSearchViewActivityTest extends JobTest {

    private static InstantSearchViewActivity open() {
        signedIn("4");
        return start(InstantSearchViewActivity.class, new Intent(context(), InstantSearchViewActivity.class).putExtra("title", "Select Pincode"));
    }

    @Test
    public void typedPincodeIsLookedUpAndPicked() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[{\"pincode\":\"600020\",\"city\":\"Chennai\",\"state\":\"Tamil Nadu\"},{\"pincode\":\"600021\",\"city\":\"Chennai\",\"state\":\"Tamil Nadu\"}]}");
        InstantSearchViewActivity search = open();
        SearchView searchView = search.findViewById(R.id.search_view);
        assertEquals("Select Pincode", searchView.getQueryHint().toString());
        searchView.setQuery("6000", false);

        Backend.Call sent = call("healthinsurancegetlist");
        assertEquals("1", sent.field("list_type"));
        assertEquals("6000", sent.field("pincode"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // Measuring and laying out the list binds its rows, so getChildAt(1) returns the second
        // result.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View second = list.getChildAt(1);
        assertEquals("600021", ((TextView) second.findViewById(R.id.name)).getText().toString());
        // Tapping the second row rather than the first shows that the returned extras come from
        // the tapped item.
        second.performClick();

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("600021", result.getStringExtra("result"));
        assertEquals("Chennai", result.getStringExtra("resultcity"));
        assertEquals("Tamil Nadu", result.getStringExtra("resultstate"));
    }

    @Test
    public void unknownPincodeShowsTheMessage() {
        reply("healthinsurancegetlist", "{\"status\":0,\"msg\":\"No pincode found\"}");
        InstantSearchViewActivity search = open();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("999", false);
        call("healthinsurancegetlist");
        assertEquals("No pincode found", ShadowToast.getTextOfLatestToast());
    }
}
