/*
 * Checks the datacard plan browser: opening it from the broadband tab, the operator and offertype
 * values it sends to datacardoffer, how a status 0 reply is reported, and how pages without a
 * usable reply end up. The browser is started either from the intent the broadband tab's browse
 * link started or from one carrying operator "Hathway" and circle "chennai". Replies can be
 * narrowed per offertype with a ".offertype=" suffix on the path.
 */
package valvovik.app.com.valvovik.SubActivityREchargeDatacard;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataSpecialOffer;
import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataThreeG;
import valvovik.app.com.valvovik.DatacardBPlanFRagments.DataTwoG;
import valvovik.app.com.valvovik.Fragments.DatacardTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataCardBrowsePlanTest extends ServiceTest {

    @Test
    public void aBroadbandPlanFillsTheAmount() {
        // One offer of 249; the browser's first row must hand "249" back unchanged to the
        // broadband tab's amount field.
        reply("datacardoffer", "{\"status\":1,\"datacardoffer\":[{\"Sno\":\"1\",\"long_desc\":\"10 GB\",\"amount\":\"249\","
                + "\"validity\":\"28 days\"}]}");
        // The broadband tab prepared by DatacardTest supplies operator Hathway and circle chennai,
        // which the browse link must copy into the intent it starts.
        View tab = DatacardTest.broadbandWithOperator().getView();
        click(tab, R.id.tvBrowsePlan);
        Intent browse = started();
        assertEquals("Hathway", browse.getStringExtra("operator"));
        assertEquals("chennai", browse.getStringExtra("circle"));
        DataCardBrowsePlan plans = start(DataCardBrowsePlan.class, browse);
        // Each datacardoffer request sends the operator name itself rather than an id; both the 2g
        // and the 3g kinds must have been requested.
        call("datacardoffer");
        Set<String> kinds = new HashSet<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals("datacardoffer")) {
                assertEquals("Hathway", call.field("operator"));
                kinds.add(call.field("offertype"));
            }
        }
        assertTrue(kinds.toString(), kinds.contains("2g") && kinds.contains("3g"));
        clickRow((RecyclerView) plans.findViewById(R.id.listPrepaytopup), 0);
        click(dialog(R.id.proceed), R.id.proceed);
        assertTrue(plans.isFinishing());
        assertEquals("249", text(tab, R.id.etEnterAmountdatacard));
    }

    @Test
    public void noPlanShowsTheMessageOnTheBrowser() {
        signedIn("4");
        // With status 0, the reply's msg must appear in the browser's message dialog instead of a
        // plan list.
        reply("datacardoffer", "{\"status\":0,\"msg\":\"No plans\"}");
        start(DataCardBrowsePlan.class, new Intent(context(), DataCardBrowsePlan.class)
                .putExtra("operator", "Hathway").putExtra("circle", "chennai"));
        call("datacardoffer");
        assertEquals("No plans", text(filledDialog(R.id.dialogMessage), R.id.dialogMessage));
    }

    @Test
    public void plansThatDoNotLoadShowTheEmptyTextNotTheSpinner() {
        signedIn("4");
        // "2g" has no reply (404), "3g" a blank one that can't be read, "Special Recharge" no list.
        reply("datacardoffer.offertype=3g", "");
        reply("datacardoffer.offertype=Special Recharge", "{\"status\":1}");
        DataCardBrowsePlan plans = start(DataCardBrowsePlan.class, new Intent(context(), DataCardBrowsePlan.class)
                .putExtra("operator", "Hathway").putExtra("circle", "chennai"));
        // The first call covers the first pages; selecting tab 1 must lead to a second
        // datacardoffer request before the three pages are inspected.
        call("datacardoffer");
        ((TabLayout) plans.findViewById(R.id.tabLayoutPlans)).getTabAt(1).select();
        call("datacardoffer");
        for (Class<? extends Fragment> kind : Arrays.asList(DataTwoG.class, DataThreeG.class, DataSpecialOffer.class)) {
            View page = fragment(plans, kind).getView();
            assertEquals(kind.getSimpleName(), View.GONE, page.findViewById(R.id.loading).getVisibility());
            assertEquals(kind.getSimpleName(), View.VISIBLE, page.findViewById(R.id.no_data).getVisibility());
        }
    }
}
