/*
 * Tests the paged member list and its filter sheet. The list requests memberdetails page by page
 * and appends the next page when its last row is reached. The filter sheet gathers user type,
 * name, state, city and user, and Go sends them as a fresh page-one request. The state and city
 * pickers are separate activities answered through receiveResult, and choosing a state fetches
 * that state's cities. An expired session clears the token and returns to login.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberListActivityTest extends ScreenTest {

    /**
     * Two members on a single page. The second lacks the stock-transfer and invoice fields, so
     * rows are built from both shapes.
     */
    static final String MEMBERS = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"memberdetails\":["
            + "{\"member_id\":\"41\",\"member_code\":\"KM41\",\"email_id\":\"ravi@x.in\",\"name\":\"Ravi Kumar\","
            + "\"balance\":\"1500.5\",\"profile_image\":\"r.png\",\"user_type\":\"4\","
            + "\"auto_stocktransfer_visible\":\"1\",\"auto_stocktransfer_permission\":\"0\","
            + "\"auto_stocktransfer_minimum_balance\":\"\",\"auto_stocktransfer_amount\":\"\","
            + "\"invoice_generate_visible\":\"1\",\"retailer_invoice_percentage\":\"2\",\"retailer_invoice_permission\":\"1\","
            + "\"retailer_invoice_minimum_percentage\":\"1\",\"retailer_invoice_maximum_percentage\":\"5\"},"
            + "{\"member_id\":\"42\",\"member_code\":\"KM42\",\"email_id\":\"asha@x.in\",\"name\":\"Asha\","
            + "\"balance\":\"20\",\"profile_image\":\"\",\"user_type\":\"5\"}]}";

    /** Opens the member list from the dashboard with its first page loaded. */
    static MemberListActivity memberList(String usertype) {
        // The reply is set before the screen opens because the first page is requested on start.
        reply("memberdetails", MEMBERS);
        MemberListActivity screen = fromDashboard(usertype, MemberListActivity.class);
        call("memberdetails");
        return screen;
    }

    @Test
    public void membersShowAndFilter() {
        reply("memberdetails", MEMBERS);
        MemberListActivity screen = fromDashboard("3", MemberListActivity.class);
        Backend.Call first = call("memberdetails");
        assertEquals("token-1", first.field("token"));
        assertEquals("1", first.field("pagenumber"));
        // With no filter applied yet, the name is sent empty.
        assertEquals("", first.field("name"));
        View row = row(screen.recycler_view, 0);
        // The name view shows the email with its first letter capitalised, while the member's name
        // goes in the message view.
        assertEquals("Ravi@x.in", text(row, R.id.name));
        assertEquals("BAL₹ " + Myfunctions.convert_money_view(1500.5), text(row, R.id.bal));
        assertEquals("Ravi Kumar", text(row, R.id.message));

        reply("usertype", "{\"status\":1,\"user_type\":[3,4,5]}");
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"12\",\"state_name\":\"Kerala\"}]}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"301\",\"cite_name\":\"Kochi\"}]}");
        reply("userlistformembersfilter", "{\"status\":1,\"member_list\":[{\"user_id\":\"8\",\"user_name\":\"dist one\"}]}");
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("userlistformembersfilter");
        // Position 3 is sent as user_type 5, the last of the three types in the usertype reply.
        screen.operatorSpinner.setSelection(3);
        // The trailing space is trimmed before the name is sent.
        screen.nameInput.setText("ravi ");
        screen.stateInput.performClick();
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals("Select State", picker.getStringExtra("title"));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "Kerala"));
        // Picking a state sends its id, matched by name in the states reply, to fetch that state's
        // cities.
        assertEquals("12", call("statecities").field("state_id"));
        pick(screen, screen.cityInput, "Kochi");
        pick(screen, screen.emailInput, "dist one");

        // Clears the recorded calls so that the next call("memberdetails") reads the filtered
        // request and not the first page.
        backend.clearCalls();
        reply("memberdetails", "{\"status\":0,\"msg\":\"No members found\"}");
        shown(R.id.go).performClick();
        Backend.Call filtered = call("memberdetails");
        assertEquals("ravi", filtered.field("name"));
        assertEquals("5", filtered.field("user_type"));
        assertEquals("12", filtered.field("state"));
        assertEquals("301", filtered.field("city"));
        // The user filter is sent as the picked user's id, not the name that is shown.
        assertEquals("8", filtered.field("user_name"));
        // A status 0 reply empties the list and shows the no-data view.
        assertEquals(View.VISIBLE, screen.no_data.getVisibility());

        // reopened, the sheet shows no user picked, and Go sends none
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("userlistformembersfilter");
        backend.clearCalls();
        shown(R.id.go).performClick();
        assertEquals("", call("memberdetails").field("user_name"));
    }

    @Test
    public void onlyADseMayAddMembers() {
        MemberListActivity screen = memberList("3");
        assertTrue(!menuItem(screen, R.id.action_settings).isVisible());
        screen = memberList("5");
        assertTrue(menuItem(screen, R.id.action_settings).isVisible());
        shadowOf(screen).clickMenuItem(R.id.action_settings);
        Intent add = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(AddMemberActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is opened with the extra id set to add.
        assertEquals("add", add.getStringExtra("id"));
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() {
        reply("memberdetails", "{\"status\":-1,\"msg\":\"Session expired\"}");
        MemberListActivity screen = fromDashboard("3", MemberListActivity.class);
        call("memberdetails");
        // The expired session wipes the stored token before the login screen is started.
        assertEquals("", pref("token"));
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("valvovik.app.com.valvovik.authentication.LoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void theFilterStartsAgainFromPageOneAndListsEachStateOnce() {
        // Ten rows with totalpages 2, so showing the tenth row requests page two.
        StringBuilder page = new StringBuilder("{\"status\":1,\"currentpageno\":1,\"totalpages\":2,\"memberdetails\":[");
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{\"member_id\":\"").append(i).append("\",\"email_id\":\"m").append(i)
                    .append("@x.in\",\"name\":\"M\",\"balance\":\"1\",\"profile_image\":\"\"}");
        }
        reply("memberdetails", page.append("]}").toString());
        MemberListActivity screen = fromDashboard("3", MemberListActivity.class);
        call("memberdetails");
        reply("memberdetails", MEMBERS.replace("\"currentpageno\":1", "\"currentpageno\":2"));
        row(screen.recycler_view, 9);
        assertEquals("2", call("memberdetails").field("pagenumber"));
        // The 10 rows from page one plus the 2 from the second reply give 12.
        assertEquals(12, screen.recycler_view.getAdapter().getItemCount());

        reply("memberdetails", MEMBERS);
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"12\",\"state_name\":\"Kerala\"}]}");
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"301\",\"cite_name\":\"Kochi\"}]}");
        backend.clearCalls();
        shadowOf(screen).clickMenuItem(R.id.filter);
        // Opening the filter restarts from page one, and the adapter then holds only that page's 2
        // rows.
        assertEquals("1", call("memberdetails").field("pagenumber"));
        assertEquals(2, screen.recycler_view.getAdapter().getItemCount());
        shown(R.id.close).performClick();
        shadowOf(screen).clickMenuItem(R.id.filter);
        call("states");
        // Picking the same state twice must not add it to the picker list again, so the list holds
        // 1 entry each time.
        for (int i = 0; i < 2; i++) {
            screen.stateInput.performClick();
            Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
            assertEquals(1, picker.getStringArrayListExtra("list").size());
            shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", "Kerala"));
            call("statecities");
        }
        // Cities are also listed once after two fetches for the same state.
        screen.cityInput.performClick();
        assertEquals(1, shadowOf(screen).peekNextStartedActivityForResult().intent.getStringArrayListExtra("list").size());
    }
}
