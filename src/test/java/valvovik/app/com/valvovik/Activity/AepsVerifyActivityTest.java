/*
 * Tests the AEPS agent registration screen opened from the dashboard's AEPS entry. Setup stores
 * the user's mobile, address and pincode as preferences and queues state and city lists; the
 * screen prefills name, mobile and address and loads states on start. State and city are chosen
 * through a separate picker screen whose result is fed back, and choosing a state loads its
 * cities. The tests check the registration request and the order in which missing details are
 * reported.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AepsVerifyActivityTest extends JobTest {

    private AepsVerifyActivity screen;

    @Before
    public void openFromDashboard() {
        signedIn("4");
        pref("userMobile", "9876543210");
        pref("full_address", "12 Main Road");
        pref("user_pincode", "600001");
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"33\",\"state_name\":\"Tamil Nadu\"},{\"state_id\":\"29\",\"state_name\":\"Karnataka\"}]}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"5\",\"cite_name\":\"Chennai\"},{\"cite_id\":\"6\",\"cite_name\":\"Madurai\"}]}");
        Intent intent = Dashboard.open("AEPS");
        assertEquals(AepsVerifyActivity.class.getName(), intent.getComponent().getClassName());
        // Clearing calls after resolving the dashboard intent leaves only the screen's own
        // requests, starting with the states load checked below.
        backend.clearCalls();
        screen = start(AepsVerifyActivity.class, intent);
        call("states");
    }

    private String field(int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicking a field opens a picker whose title names the field, and the choice comes back in
     * the result extra as if the user had tapped it.
     */
    private void pick(int field, String title, String choice) {
        screen.findViewById(field).performClick();
        Intent picker = nextStarted();
        assertEquals(title, picker.getStringExtra("title"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", choice));
    }

    @Test
    public void registersTheAgentWithTheChosenStateAndCity() {
        assertEquals("Test User", field(R.id.full_name));
        assertEquals("9876543210", field(R.id.mobile_no));
        assertEquals("12 Main Road", field(R.id.address));
        pick(R.id.state, "Select State", "Tamil Nadu");
        // The state is kept by id: choosing Tamil Nadu asks for the cities of 33, and 33 is later
        // sent as state_code.
        assertEquals("33", call("statecities").field("state_id"));
        // Madurai maps to city 6 in the canned list, which is the value sent as city.
        pick(R.id.city, "Select City", "Madurai");
        ((EditText) screen.findViewById(R.id.company_name)).setText("Test Stores");

        reply("aepsagentregisteration", "{\"status\":1,\"msg\":\"Registered\"}");
        screen.findViewById(R.id.register).performClick();
        Backend.Call sent = call("aepsagentregisteration");
        assertEquals("Test User", sent.field("fullname"));
        assertEquals("Test Stores", sent.field("companyname"));
        assertEquals("9876543210", sent.field("mobileno"));
        assertEquals("33", sent.field("state_code"));
        assertEquals("6", sent.field("city"));
        // The pincode sent is the stored user_pincode, since this test types none.
        assertEquals("600001", sent.field("pincode"));
        assertEquals("12 Main Road", sent.field("address"));
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void asksForTheMissingDetailsInTurn() {
        ((EditText) screen.findViewById(R.id.full_name)).setText("");
        screen.findViewById(R.id.register).performClick();
        assertEquals("Full Name cannot be Empty", ((EditText) screen.findViewById(R.id.full_name)).getError().toString());
        ((EditText) screen.findViewById(R.id.full_name)).setText("Test User");
        ((EditText) screen.findViewById(R.id.company_name)).setText("Test Stores");
        screen.findViewById(R.id.register).performClick();
        assertEquals("State / Select State", Dashboard.dialogText());
        // Even with a state chosen the city is still required, and no registration request is sent
        // while any check fails.
        pick(R.id.state, "Select State", "Karnataka");
        call("statecities");
        screen.findViewById(R.id.register).performClick();
        assertEquals("City / Select City", Dashboard.dialogText());
        assertFalse(Dashboard.sent(backend, "aepsagentregisteration"));
    }
}
