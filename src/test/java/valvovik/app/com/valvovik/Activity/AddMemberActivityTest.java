/*
 * Exercises the member form reached from the member list, in both its add and update modes, with
 * replies for user types, states, cities, shop types, member lists and member detail queued before
 * each test. The add flow walks the cascading pickers, where each member-type and distributor
 * choice reloads the next list, and checks the addmember fields; it then feeds RESULT_OK back to
 * the list and checks that the list reloads page 1. The update flows open the form from a row's
 * popup, check that it is prefilled from the member detail, and check what updatemember sends. The
 * last test drives the auto stock and invoice switches through their confirm dialogs and input
 * checks.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddMemberActivityTest extends ScreenTest {

    @Before
    public void setUp() {
        // These user types are the choices behind member_type; picking position 2 later leads to a
        // memberslist request for type 3 and an addmember user_type of 4, so reordering this list
        // shifts those asserted values.
        reply("usertype", "{\"status\":1,\"user_type\":[3,4,5]}");
        reply("states", "{\"status\":1,\"states\":[{\"state_id\":\"12\",\"state_name\":\"Kerala\"}]}");
        // State 12 and city 301 are the ids that both the add and the update submissions are
        // checked to carry.
        reply("statecities", "{\"status\":1,\"statecities\":[{\"cite_id\":\"301\",\"cite_name\":\"Kochi\"}]}");
        // Shop type 9, at spinner position 2, is the choice that reveals the free-text shop name
        // field.
        reply("getshoptypes", "{\"status\":1,\"shop_types\":[{\"id\":\"1\",\"shop_type\":\"Grocery\"},"
                + "{\"id\":\"9\",\"shop_type\":\"Others\"}]}");
        // One distributor, user 8, sits at position 1 of under_disty; its id is later sent as both
        // sub_distributor and marketing.
        reply("memberslist", "{\"status\":1,\"memberslist\":[{\"userid\":\"8\",\"email\":\"dist@x.in\",\"usertype\":\"3\"}]}");
        // The update tests swap single keys in this shared detail reply before opening the form.
        reply("getmemberdetail", MemberDetailsActivityTest.DETAIL);
    }

    /**
     * Resolves the form from the intent the list just launched for a result, and checks the
     * shop-types request the form makes on start before returning it.
     */
    private static AddMemberActivity opened(MemberListActivity list) {
        Intent intent = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddMemberActivity screen = start(AddMemberActivity.class, intent);
        call("getshoptypes");
        return screen;
    }

    /**
     * Reads only the most recent dialog, so it has to be called straight after the click that
     * shows the confirmation.
     */
    private static AlertDialog confirmShown() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aDseAddsARetailerAndTheListReloads() {
        MemberListActivity list = MemberListActivityTest.memberList("5");
        // For a type 5 user the menu item opens the add form; its intent is kept so that the
        // result can be returned to the list at the end.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
        AddMemberActivity screen = opened(list);
        // The password block shows when adding; the update test expects it hidden.
        assertEquals(View.VISIBLE, screen.pass_layout.getVisibility());

        screen.etUsername.setText("Mini Stores");
        screen.email.setText("mini");
        screen.email_new.setText("mini@mail.in");
        screen.phone_number.setText("9000000003");
        // Picking the member type at once loads distributors for type 3; the calls are cleared so
        // the next lookup sees only the DSE load that picking distributor 8 triggers.
        screen.member_type.setSelection(2);
        assertEquals("3", call("memberslist").field("member_type"));
        backend.clearCalls();
        screen.under_disty.setSelection(1);
        Backend.Call dses = call("memberslist");
        assertEquals("5", dses.field("member_type"));
        assertEquals("8", dses.field("member_id"));
        screen.under_dse.setSelection(1);
        screen.shop_type.setSelection(2);
        assertEquals(View.VISIBLE, screen.shop_type_name_layout.getVisibility());
        screen.shop_type_name.setText("Mobile shop");
        // State and city are chosen by name, but the submission must carry their ids, 12 and 301.
        pick(screen, screen.states, "Kerala");
        pick(screen, screen.citys, "Kochi");
        screen.new_password.setText("secret1");
        screen.retype_password.setText("secret1");
        screen.pin.setText("1234");

        reply("addmember", "{\"status\":1,\"msg\":\"Member added\"}");
        screen.submit.performClick();
        Backend.Call sent = call("addmember");
        assertEquals("Mini Stores", sent.field("name"));
        assertEquals("mini", sent.field("email_id"));
        assertEquals("mini@mail.in", sent.field("email"));
        assertEquals("4", sent.field("user_type"));
        assertEquals("8", sent.field("sub_distributor"));
        assertEquals("8", sent.field("marketing"));
        assertEquals("12", sent.field("state"));
        assertEquals("301", sent.field("city"));
        assertEquals("9", sent.field("shop_type"));
        assertEquals("Mobile shop", sent.field("shop_type_text"));
        assertEquals("secret1", sent.field("confirm_password"));
        assertEquals("1234", sent.field("pin"));
        // A status 1 reply finishes the form with RESULT_OK without any further dialog.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        backend.clearCalls();
        // Returning RESULT_OK on the add request makes the list fetch again from page 1.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, new Intent());
        assertEquals("1", call("memberdetails").field("pagenumber"));
    }

    @Test
    public void passwordsMustMatchBeforeAnAdd() {
        MemberListActivity list = MemberListActivityTest.memberList("5");
        shadowOf(list).clickMenuItem(R.id.action_settings);
        AddMemberActivity screen = opened(list);
        screen.etUsername.setText("Mini");
        screen.email.setText("mini");
        screen.phone_number.setText("9000000003");
        screen.member_type.setSelection(1);
        screen.new_password.setText("secret1");
        screen.retype_password.setText("secret2");
        screen.pin.setText("1234");
        screen.submit.performClick();
        settle();
        assertEquals("Password does not match", screen.retype_password.getError().toString());
        // Scanning every recorded call shows that no addmember request went out once the retyped
        // password differed.
        for (Backend.Call c : backend.calls()) {
            assertTrue(!c.path.equals("addmember"));
        }
    }

    @Test
    public void anUpdateSendsTheEditedDetails() {
        // Setting ref_id_level_2 to 8 in the detail is what the update is later checked to send as
        // sub_distributor and marketing.
        reply("getmemberdetail", MemberDetailsActivityTest.DETAIL.replace("\"ref_id_level_2\":\"\"", "\"ref_id_level_2\":\"8\""));
        MemberListActivity list = MemberListActivityTest.memberList("3");
        // The row's update action opens the form in edit mode for member 41, the id its detail
        // request carries.
        popup(list.recycler_view, 0, R.id.update);
        AddMemberActivity screen = opened(list);
        assertEquals("41", call("getmemberdetail").field("member_id"));
        // The prefilled state triggers a cities request, which is checked before the prefilled
        // fields are inspected.
        call("statecities");
        assertEquals("ravi kumar", screen.etUsername.getText().toString());
        // Gender position 2 is sent back unchanged as "2".
        assertEquals(2, screen.gender.getSelectedItemPosition());
        assertEquals(View.GONE, screen.pass_layout.getVisibility());
        assertEquals(View.VISIBLE, screen.auto_stock_panel.getVisibility());
        assertTrue(screen.invoice_generator.isChecked());

        screen.address.setText("Broadway");
        reply("updatemember", "{\"status\":1,\"msg\":\"Updated\"}");
        screen.submit.performClick();
        Backend.Call sent = call("updatemember");
        assertEquals("41", sent.field("member_id"));
        assertEquals("ravi@mail.in", sent.field("email"));
        assertEquals("Broadway", sent.field("address"));
        assertEquals("2", sent.field("gender"));
        assertEquals("12", sent.field("state"));
        assertEquals("301", sent.field("city"));
        assertEquals("8", sent.field("sub_distributor"));
        assertEquals("8", sent.field("marketing"));
        assertEquals("1", sent.field("shop_type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUpdateKeepsAShopTypeNamedInFreeText() {
        // A shop type name absent from the shop-type list makes the form select 9 and send the
        // name as shop_type_text.
        reply("getmemberdetail", MemberDetailsActivityTest.DETAIL.replace("Grocery", "Mobile shop"));
        MemberListActivity list = MemberListActivityTest.memberList("3");
        popup(list.recycler_view, 0, R.id.update);
        AddMemberActivity screen = opened(list);
        call("statecities");
        assertEquals(View.VISIBLE, screen.shop_type_name_layout.getVisibility());

        reply("updatemember", "{\"status\":1,\"msg\":\"Updated\"}");
        screen.submit.performClick();
        Backend.Call sent = call("updatemember");
        assertEquals("9", sent.field("shop_type"));
        assertEquals("Mobile shop", sent.field("shop_type_text"));
    }

    @Test
    public void autoStockAndInvoiceSwitchesAskAndSend() {
        MemberListActivity list = MemberListActivityTest.memberList("3");
        popup(list.recycler_view, 0, R.id.update);
        AddMemberActivity screen = opened(list);
        settle();

        reply("autostocktransferenabledisable", "{\"status\":1,\"msg\":\"Enabled\"}");
        screen.auto_stock_transfer.performClick();
        // Enabling needs confirmation and then a second dialog for minimum balance and stock
        // amount; an empty minimum is refused before any request is sent.
        confirmShown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shown(R.id.stock_amount);
        EditText minimum = (EditText) shown(R.id.minimum_balance);
        shown(R.id.submit).performClick();
        assertEquals("Minimum balance cannot be Empty", minimum.getError().toString());
        minimum.setText("500");
        ((EditText) shown(R.id.stock_amount)).setText("2000");
        shown(R.id.submit).performClick();
        Backend.Call stock = call("autostocktransferenabledisable");
        assertEquals("41", stock.field("member_id"));
        assertEquals("1", stock.field("permission"));
        assertEquals("500", stock.field("minimum_balance"));
        assertEquals("2000", stock.field("stock_amount"));
        assertTrue(screen.auto_stock_transfer.isChecked());

        // switching the invoice off asks, then sends permission 0; a refusal puts the switch back
        reply("retailerinvoiceenabledisable", "{\"status\":0,\"msg\":\"Not allowed\"}");
        screen.invoice_generator.performClick();
        confirmShown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.Call invoice = call("retailerinvoiceenabledisable");
        assertEquals("0", invoice.field("permission"));
        // Turning invoicing off sends an empty invoice_percentage.
        assertEquals("", invoice.field("invoice_percentage"));
        assertTrue(screen.invoice_generator.isChecked());

        // percentage outside the member's range is refused
        screen.invoice_generate_edit.performClick();
        EditText percentage = (EditText) shown(R.id.percentage);
        percentage.setText("9");
        shown(R.id.submit).performClick();
        assertEquals("Enter below or equal to 5", percentage.getError().toString());
        // A lone dot gets its own message, separate from the upper bound of 5 that rejected 9.
        percentage.setText(".");
        shown(R.id.submit).performClick();
        assertEquals("Enter a valid percentage", percentage.getError().toString());

    }
}
