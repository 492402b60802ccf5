/*
 * Checks the DTH pack browser: opening it from the DTH tab, which operator id and pack kinds it
 * requests from getd2hoffer, the filter dialog's repeated request, and how pages without a usable
 * reply end up. Tests start DTHBrowsePlan with an operator name extra, while the id "21" that
 * requests must carry comes from the operators_id_dth preference or from the DTH tab setup.
 * Replies are keyed by path, optionally narrowed with a ".packs=" suffix so each pack kind can get
 * a different answer.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDTH;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import valvovik.app.com.valvovik.DTHBPlanFragments.AddOnPack;
import valvovik.app.com.valvovik.DTHBPlanFragments.ChannelPack;
import valvovik.app.com.valvovik.DTHBPlanFragments.PlanPack;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DTHBrowsePlanTest extends ServiceTest {

    /**
     * A single pack costing 299.60; the first test expects "300" in the amount field, so the cost
     * is rounded to a whole number when it is carried back.
     */
    static final String PACKS = "{\"status\":1,\"d2hoffer\":[{\"plan_name\":\"Family Pack\",\"cost\":\"299.60\","
            + "\"validity_human\":\"1 Month\",\"channels_list_simple\":\"A,B\"}]}";

    @Test
    public void aPackTakenFromTheBrowserFillsTheAmount() {
        reply("getd2hoffer", PACKS);
        View tab = dthWithOperator();
        type(tab, R.id.etCustomerId, "1234567890");
        click(tab, R.id.tvBrowsePlanDTH);
        Intent browse = started();
        assertEquals("Tata Sky", browse.getStringExtra("operator"));

        // Every getd2hoffer request, whatever pack it asks for, must carry operator id 21 rather
        // than the name; by now at least the plan and add-on kinds must have been requested.
        DTHBrowsePlan plans = start(DTHBrowsePlan.class, browse);
        call("getd2hoffer");
        List<String> packs = new ArrayList<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals("getd2hoffer")) {
                assertEquals("21", call.field("operator"));
                packs.add(call.field("packs"));
            }
        }
        assertTrue(packs.toString(), packs.contains("plan") && packs.contains("add-on"));
        clickRow((RecyclerView) plans.findViewById(R.id.listPrepaytopup), 0);
        click(dialog(R.id.proceed), R.id.proceed);
        assertTrue(plans.isFinishing());
        assertEquals("300", text(tab, R.id.etEnterAmount));
    }

    @Test
    public void theFilterAsksAgainWithValidityAndChannel() {
        signedIn("4");
        pref("operators_id_dth", "21");
        reply("getd2hoffer", PACKS);
        DTHBrowsePlan plans = start(DTHBrowsePlan.class,
                new Intent(context(), DTHBrowsePlan.class).putExtra("operator", "Tata Sky"));
        call("getd2hoffer");
        // Clearing the recorded calls after the first load makes the next call() return the
        // filter's request, not an initial one.
        backend.clearCalls();
        plans.onOptionsItemSelected(new RoboMenuItem(R.id.filter));
        // The filter menu item opens a dialog with a validity spinner and a channel field; spinner
        // position 3 is expected to send validity "180", and the channel text goes out under the
        // field name chanel_name.
        View filter = dialog(R.id.search);
        ((Spinner) filter.findViewById(R.id.validity)).setSelection(3);
        type(filter, R.id.channel, "Sports");
        click(filter, R.id.search);
        Backend.Call again = call("getd2hoffer");
        assertEquals("180", again.field("validity"));
        assertEquals("Sports", again.field("chanel_name"));
    }

    @Test
    public void packsThatDoNotLoadShowTheEmptyTextNotTheSpinner() {
        signedIn("4");
        pref("operators_id_dth", "21");
        // "plan" has no reply (404), "add-on" a blank one that can't be read, "a-la-carte" no list.
        reply("getd2hoffer.packs=add-on", "");
        reply("getd2hoffer.packs=a-la-carte", "{\"status\":1}");
        DTHBrowsePlan plans = start(DTHBrowsePlan.class,
                new Intent(context(), DTHBrowsePlan.class).putExtra("operator", "Tata Sky"));
        // The first call covers the first pages' requests; selecting tab 1 must lead to another
        // getd2hoffer request before all three pages are inspected.
        call("getd2hoffer");
        ((TabLayout) plans.findViewById(R.id.tabLayoutPlans)).getTabAt(1).select();
        call("getd2hoffer");
        // Each failure kind (no reply, an unreadable body, status 1 without a list) must hide the
        // loading view and show the no_data text.
        for (Class<? extends Fragment> pack : Arrays.asList(PlanPack.class, AddOnPack.class, ChannelPack.class)) {
            View page = fragment(plans, pack).getView();
            assertEquals(pack.getSimpleName(), View.GONE, page.findViewById(R.id.loading).getVisibility());
            assertEquals(pack.getSimpleName(), View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        }
    }
}
