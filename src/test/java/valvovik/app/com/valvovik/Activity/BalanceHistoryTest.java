/*
 * Covers the balance-history screen opened from the wallet header links of the side menu. The
 * intent each link builds decides which history loads. The wallet statement's request and its
 * rendered opening, closing and first row are checked. Reward points render as whole numbers in
 * the header and with decimals in the rows, and they are fetched again when the screen returns to
 * the foreground.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class BalanceHistoryTest extends StoreJobs {

    /** What a link of the dashboard's wallet header starts. */
    private static Intent headerLink(int link) {
        signedIn("3");
        start(Slidemenu.class).findViewById(link).performClick();
        return started(BalanceHistory.class);
    }

    @Test
    public void showsTheWalletStatement() {
        Intent intent = headerLink(R.id.History);
        // The wallet link marks its intent with an amount extra whose value is the word itself.
        assertEquals("amount", intent.getStringExtra("amount"));
        reply("rechargewallethistory", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"opening\":\"100\",\"closing\":\"130\","
                + "\"comission\":\"2\",\"transferred_amount\":\"0\",\"sales_amount\":\"0\",\"recent_recharges\":["
                + "{\"amount\":\"50\",\"message\":\"Wallet top up\",\"new_balance\":\"150\",\"old_balance\":\"100\","
                + "\"recharge_date\":\"2026-12-01 10:00:00\",\"type\":\"2\"}]}");
        BalanceHistory screen = start(BalanceHistory.class, intent);
        backend.Backend.Call sent = call("rechargewallethistory");
        // The first load asks for page 1 with an empty date, meaning no date filter.
        assertEquals("1", sent.field("pagenumber"));
        assertEquals("", sent.field("date"));
        View page = screen.getWindow().getDecorView();
        assertEquals("₹ 100", text(page, R.id.open_bal));
        assertEquals("₹ 130", text(page, R.id.close_bal));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        assertEquals("Wallet top up", text(row, R.id.message));
        // Both tests use type 2 rows, which show the amount with a leading plus.
        assertEquals("+50", text(row, R.id.bal));
    }

    @Test
    public void showsRewardPointsAndReloadsThemOnReturn() {
        Intent intent = headerLink(R.id.points_history);
        String points = "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"opening\":\"10.4\",\"closing\":\"12.6\",\"current\":\"2.2\","
                + "\"recent_recharges\":[{\"message\":\"Recharge points\",\"new_reward_point\":\"12.6\",\"old_reward_point\":\"10.4\","
                + "\"reward_point\":\"2.2\",\"type\":\"2\",\"recharge_date\":\"2026-12-01 10:00:00\"}]}";
        reply("rewardpointshistory", points);
        // Built through a controller, not start, so that the test can later move the activity
        // through its lifecycle.
        ActivityController<BalanceHistory> controller = Robolectric.buildActivity(BalanceHistory.class, intent).setup();
        call("rewardpointshistory");
        View page = controller.get().getWindow().getDecorView();
        assertEquals("10", text(page, R.id.open_bal));
        // Opening 10.4 and closing 12.6 show as 10 and 13, so the header rounds to whole points
        // while the row keeps 2.2.
        assertEquals("13", text(page, R.id.close_bal));
        assertEquals("+2.2", text(row((RecyclerView) controller.get().findViewById(R.id.recycler_view), 0), R.id.bal));

        backend.clearCalls();
        // Going from pause back to resume refetches reward points only, never the wallet
        // statement, and the same row is still shown.
        controller.pause().stop().restart().start().resume();
        call("rewardpointshistory");
        assertFalse(valvovik.app.com.valvovik.Dashboard.sent(backend, "rechargewallethistory"));
        assertEquals("+2.2", text(row((RecyclerView) controller.get().findViewById(R.id.recycler_view), 0), R.id.bal));
    }
}
