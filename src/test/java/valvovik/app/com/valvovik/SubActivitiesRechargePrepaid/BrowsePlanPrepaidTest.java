/*
 * Drives the prepaid plan browser through its fourteen tabs against canned backend replies,
 * checking what each tab requests and what it shows. Each test first registers replies for
 * "getmobileoffer". It then starts BrowsePlanPrepaid, either by replaying the intent the prepaid
 * tab's browse link started or from an intent carrying operator, circle and type. The offertype
 * each tab sent is read back from backend.calls(). The everyTab helper selects tabs 0 to 13 in
 * order and calls settle after each, so a page's request and reply are finished before the visible
 * page is checked.
 */
package valvovik.app.com.valvovik.SubActivitiesRechargePrepaid;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import backend.Backend;
import valvovik.app.com.valvovik.PrepaidBrowsePlanFragments.FourG;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrowsePlanPrepaidTest extends ServiceTest {

    /**
     * One offer of amount 199; the first test expects it shown as "₹ 199" in the confirm dialog
     * and copied back as plain "199" into the amount field and the offer_amount preference.
     */
    static final String PLANS = "{\"status\":1,\"mobileoffer\":[{\"amount\":\"199\",\"validity\":\"28 days\","
            + "\"short_desc\":\"Unlimited\",\"long_desc\":\"1.5 GB a day\"}]}";

    @Test
    public void aPlanTakenFromTheBrowserFillsTheAmount() {
        // Replies are registered before any screen starts: the special-offer check answers status
        // 0, and every getmobileoffer request gets PLANS.
        reply("specialoffer_availablity", "{\"status\":0}");
        reply("getmobileoffer", PLANS);
        View tab = prepaidWithOperator();
        type(tab, R.id.etMobNo, "9876543210");
        click(tab, R.id.tvBrowsePlan);
        // The intent the browse link started is captured and then used to start a fresh
        // BrowsePlanPrepaid, so its extras are exactly what the browser receives.
        Intent browse = started();
        assertEquals("Airtel", browse.getStringExtra("operator"));
        assertEquals("Tamil Nadu", browse.getStringExtra("circle"));

        BrowsePlanPrepaid plans = start(BrowsePlanPrepaid.class, browse);
        call("getmobileoffer");
        // Several getmobileoffer requests can be recorded, one per page loaded; the loop keeps the
        // last one whose offertype is "top", and the circle name is expected in its packs field.
        Backend.Call request = null;
        for (Backend.Call call : backend.calls()) {
            if ("top".equals(call.field("offertype"))) {
                request = call;
            }
        }
        assertEquals("Airtel", request.field("operator"));
        assertEquals("Tamil Nadu", request.field("packs"));
        // Clicking the first row opens a confirm dialog; proceeding must finish the browser and
        // write the amount both into the prepaid tab's field and into the offer_amount preference.
        clickRow((RecyclerView) plans.findViewById(R.id.listPrepaytopup), 0);
        assertEquals("\u20b9 199", text(dialog(R.id.amount), R.id.amount));
        click(dialog(R.id.proceed), R.id.proceed);
        assertTrue(plans.isFinishing());
        assertEquals("199", text(tab, R.id.etEnterAmountPrepay));
        assertEquals("199", pref("offer_amount"));
    }

    @Test
    public void everyTabAsksForItsOwnKindOfPlan() {
        signedIn("4");
        reply("getmobileoffer", PLANS);
        BrowsePlanPrepaid plans = start(BrowsePlanPrepaid.class, new Intent(context(), BrowsePlanPrepaid.class)
                .putExtra("operator", "Airtel").putExtra("circle", "Tamil Nadu").putExtra("type", "prepaid"));
        TabLayout tabs = plans.findViewById(R.id.tabLayoutPlans);
        // Each of the fourteen tabs is selected with settle in between so its page loads; the set
        // of offertype values must then equal the fourteen kinds, so a tab sending another tab's
        // kind leaves one kind missing and fails.
        for (int i = 0; i < 14; i++) {
            tabs.getTabAt(i).select();
            settle();
        }
        Set<String> kinds = new HashSet<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals("getmobileoffer")) {
                kinds.add(call.field("offertype"));
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("top", "full", "SMS", "2g", "3g", "4g", "Local", "STD", "ISD",
                "Roaming", "Other", "Validity", "Plan", "FRC")), kinds);
    }

    @Test
    public void aTabOpenedAgainAsksOnceForItsOwnKindOfPlan() {
        signedIn("4");
        reply("getmobileoffer", PLANS);
        BrowsePlanPrepaid plans = start(BrowsePlanPrepaid.class, new Intent(context(), BrowsePlanPrepaid.class)
                .putExtra("operator", "Airtel").putExtra("circle", "Tamil Nadu").putExtra("type", "prepaid"));
        TabLayout tabs = plans.findViewById(R.id.tabLayoutPlans);
        // Tab 5 is opened, then tab 0, then tab 5 again; filtering on offertype starting with "4"
        // ignores tab 0's request and expects exactly two "4g" requests, one per time that page is
        // opened.
        for (int i : new int[] {5, 0, 5}) {
            tabs.getTabAt(i).select();
            settle();
        }
        List<String> fourG = new ArrayList<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals("getmobileoffer") && call.field("offertype").startsWith("4")) {
                fourG.add(call.field("offertype"));
            }
        }
        assertEquals(Arrays.asList("4g", "4g"), fourG);
        RecyclerView list = fragment(plans, FourG.class).getView().findViewById(R.id.listPrepaytopup);
        // Two loads, each answered with the one-plan PLANS reply, must still leave one row, so a
        // repeated load replaces the list rather than appending to it.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void theSpinnerStopsOnEveryTabWhateverTheReply() {
        signedIn("4");
        // A reply that cannot be read (the request fails), none at all (an HTTP error without a
        // body), a success without offers, and a status the tabs do not know.
        for (final String answer : new String[] {"", null, "{\"status\":1}", "{\"status\":2,\"msg\":\"Try later\"}"}) {
            // Each answer starts from a cleared backend so the previous iteration's reply cannot
            // answer this one; for null nothing is registered, so the request gets no reply.
            clearBackend();
            if (answer != null) {
                reply("getmobileoffer", answer);
            }
            everyTab(tab -> assertEquals(tab.getClass().getSimpleName() + " after " + answer, View.GONE,
                    tab.getView().findViewById(R.id.loading).getVisibility()));
        }
    }

    @Test
    public void aRecycledRowShowsTheValidityOfItsNewPlan() {
        signedIn("4");
        reply("getmobileoffer", "{\"status\":1,\"mobileoffer\":[{\"amount\":\"10\",\"validity\":\"N.A\","
                + "\"short_desc\":\"Talktime\",\"long_desc\":\"7.47 talktime\"},{\"amount\":\"199\","
                + "\"validity\":\"28 days\",\"short_desc\":\"Unlimited\",\"long_desc\":\"1.5 GB a day\"}]}");
        everyTab(tab -> {
            RecyclerView list = tab.getView().findViewById(R.id.listPrepaytopup);
            RecyclerView.Adapter adapter = list.getAdapter();
            assertEquals(tab.getClass().getSimpleName(), 2, adapter.getItemCount());
            // The row of the plan without validity, taken again for the plan with one.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
            // The first plan's validity is "N.A" and the second's "28 days"; after both binds the
            // date view must be VISIBLE, so binding has to set its visibility in both directions.
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            assertEquals(tab.getClass().getSimpleName(), View.VISIBLE,
                    row.itemView.findViewById(R.id.tvDate).getVisibility());
        });
    }

    /** Opens an operator's plans and hands each tab's page, once it has its reply, to check. */
    private static void everyTab(Consumer<Fragment> check) {
        BrowsePlanPrepaid plans = start(BrowsePlanPrepaid.class, new Intent(context(), BrowsePlanPrepaid.class)
                .putExtra("operator", "Airtel").putExtra("circle", "Tamil Nadu").putExtra("type", "prepaid"));
        TabLayout tabs = plans.findViewById(R.id.tabLayoutPlans);
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 14; i++) {
            tabs.getTabAt(i).select();
            settle();
            // Only the page whose user-visible hint is set and whose view exists is checked, which
            // skips neighbouring pages the pager keeps alive; the seen set of page classes must
            // reach fourteen, one per tab.
            for (Fragment page : plans.getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    check.accept(page);
                    seen.add(page.getClass().getSimpleName());
                }
            }
        }
        assertEquals(14, seen.size());
    }
}
