/*
 * Walks from the dashboard's points figure into the points screen and on to the points store, for
 * a user of type 4 with product_visible_type 1. Wallet details give 12.6 reward points, which the
 * points screen shows as 13. The redeem button opens Products with flag 2, and that screen asks
 * products_list with selling_flag 2.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.StoreJobs;

import static org.junit.Assert.assertEquals;

public class RedeemTest extends StoreJobs {

    /** The dashboard, once it has the wallet's reward points. */
    private Slidemenu dashboard() {
        signedIn("4");
        // Only reward_points matters here; 12.6 is shown as 13.
        reply("walletdetails", "{\"status\":1,\"recharge_balence\":\"100\",\"reward_points\":\"12.6\",\"outstanding_amount\":\"0\"}");
        Slidemenu dashboard = start(Slidemenu.class);
        call("walletdetails");
        return dashboard;
    }

    @Test
    public void redeemPointsInThePointsStore() {
        pref("product_visible_type", "1");
        dashboard().findViewById(R.id.cal_points).performClick();
        Intent intent = started(Redeem.class);

        reply("operator_rewardpoints", "{\"status\":1,\"currentpageno\":1,\"totalpages\":1,\"points\":["
                + "{\"operator_name\":\"Airtel\",\"type\":\"Prepaid\",\"mobile_sub_type\":\"\",\"points\":\"5\"}]}");
        Redeem screen = start(Redeem.class, intent);
        // The first load sends an empty type filter.
        assertEquals("", call("operator_rewardpoints").field("type"));
        View page = screen.getWindow().getDecorView();
        assertEquals("13", text(page, R.id.totalpoints));
        View row = row((RecyclerView) screen.findViewById(R.id.recycler_view), 0);
        assertEquals("Airtel", text(row, R.id.mvName));
        // An empty mobile_sub_type is shown as N.A after the operator type.
        assertEquals("Prepaid | N.A", text(row, R.id.tvDiscription));
        assertEquals("5", text(row, R.id.tvAmount));

        screen.findViewById(R.id.redeem_btn).performClick();
        Intent store = started(Products.class);
        assertEquals("2", store.getStringExtra("flag"));
        reply("products_list", products(1, "1", product("9", "rice", "0", "0")));
        reply("cartwishlist_count", "{\"status\":1,\"cart_count\":\"0\"}");
        Products points = start(Products.class, store);
        assertEquals("2", call("products_list").field("selling_flag"));
        View product = row((RecyclerView) points.findViewById(R.id.recycler_view), 0);
        // In the points store the row shows 200 in new_price, keeps text_price visible and hides
        // the previous price.
        assertEquals("200", text(product, R.id.new_price));
        assertEquals(View.VISIBLE, product.findViewById(R.id.text_price).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.previous_price).getVisibility());
    }
}
