/*
 * Tests the customer care screen, which has one tab per network kind. Each tab requests
 * customercarenumbers with its own operator_type and operator_sub_type and lists the numbers from
 * the reply. Tapping a row opens a dialog with a row per number, and each row can place a call.
 * The second test checks that an unreadable reply leaves every tab showing its no-data text
 * instead of a spinner.
 */
package valvovik.app.com.valvovik.Fragments.customercare;

import android.Manifest;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;
import valvovik.app.com.valvovik.Activity.CustomercareActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CustomerCareTest extends ServiceTest {

    @Test
    public void eachNetworkTabListsItsNumbersAndANumberIsCalled() {
        // CALL_PHONE is granted up front so the call button can start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // customercare_numbers holds two numbers separated by a comma, and the toll-free field is
        // empty.
        reply("customercarenumbers", "{\"status\":1,\"Numbers\":[{\"operator_name\":\"Airtel\",\"operator_img\":\"a.png\","
                + "\"state\":\"TN\",\"customercare_numbers\":\"121,198\",\"tollfree_numbers\":\"\","
                + "\"specialoffer_numbers\":\"\",\"offercheck_numbers\":\"\"}]}");
        CustomercareActivity care = start(CustomercareActivity.class, fromDashboard("Customer Care"));
        ((TabLayout) care.findViewById(R.id.tabLayoutPlans)).getTabAt(5).select();
        settle();
        // A set is used so that repeated requests from the same tab count once.
        Set<String> kinds = new HashSet<>();
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals("customercarenumbers")) {
                kinds.add(call.field("operator_type") + "/" + call.field("operator_sub_type"));
            }
        }
        // Five distinct type pairs are expected. One of them, "2/", has an empty sub type because
        // its request sends no operator_sub_type value.
        assertEquals(new HashSet<>(Arrays.asList("1/1", "1/2", "2/", "1/3", "1/4")), kinds);

        ((TabLayout) care.findViewById(R.id.tabLayoutPlans)).getTabAt(1).select();
        settle();
        View prepaid = fragment(care, Prepaid.class).getView();
        clickRow((RecyclerView) prepaid.findViewById(R.id.listPrepaytopup), 0);
        View numbers = dialog(R.id.customer_care_layout);
        // An empty tollfree_numbers hides the whole toll-free section.
        assertEquals(View.GONE, numbers.findViewById(R.id.toll_free_layout).getVisibility());
        ViewGroup careNumbers = numbers.findViewById(R.id.customer_care_layout);
        // The string "121,198" is split on the comma into two rows, with 198 as the second.
        assertEquals(2, careNumbers.getChildCount());
        assertEquals("198", text(careNumbers.getChildAt(1), R.id.mobile_no));
        click(careNumbers.getChildAt(1), R.id.call);
        Intent call = started();
        // The call button starts ACTION_CALL with a tel: URI for that row's number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:198", call.getDataString());
    }

    @Test
    public void aFailedRequestEndsEachTabsSpinnerWithTheNoDataText() {
        // The reply is not JSON, so parsing fails for every tab's request.
        reply("customercarenumbers", "unreadable");
        CustomercareActivity care = start(CustomercareActivity.class, fromDashboard("Customer Care"));
        ((TabLayout) care.findViewById(R.id.tabLayoutPlans)).getTabAt(5).select();
        settle();
        // Each of the five tab fragments must end with its loading view GONE and its no_data view
        // VISIBLE. The class name is the assertion message, so a failure names the tab.
        for (Class<? extends android.support.v4.app.Fragment> tab
                : Arrays.asList(Prepaid.class, PostPay.class, Dth.class, Landline.class, BroadBand.class)) {
            View view = fragment(care, tab).getView();
            assertEquals(tab.getSimpleName(), View.GONE, view.findViewById(R.id.loading).getVisibility());
            assertEquals(tab.getSimpleName(), View.VISIBLE, view.findViewById(R.id.no_data).getVisibility());
        }
    }
}
