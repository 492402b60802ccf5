package valvovik.app.com.valvovik;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import backend.Backend;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvovik.app.com.valvovik.Activity.HealthinsurancePremiumlist;
import valvovik.app.com.valvovik.Activity.InstantSearchViewActivity;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance forms, opened from the dashboard's Insurance Booking.
 */
public class InsuranceTest extends JobTest {

    /** Opens Insurance Booking from the dashboard and shows the tab of the given page. */
    private static InsuranceActivity openInsurance(int page) {
        signedIn("4");
        start(Slidemenu.class, new Intent(context(), Slidemenu.class).putExtra("quick_access", "Insurance Booking"));
        Intent intent = nextStarted();
        assertEquals(InsuranceActivity.class.getName(), intent.getComponent().getClassName());
        InsuranceActivity activity = start(InsuranceActivity.class, intent);
        activity.viewPager.setCurrentItem(page);
        idle();
        return activity;
    }

    private static <T extends Fragment> T fragment(InsuranceActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Answers the picker that the screen started last for a result. */
    private static void pick(Activity activity, Class<?> picker, Intent result) {
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void healthQuotes() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[{\"amount\":\"300000\"},{\"amount\":\"500000\"}]}");
        reply("healthinsurancepremiumlist", "{\"status\":1,\"premium_list\":[{\"PlanName\":\"Family Care\",\"Supplier\":\"Acme Health\",\"Premium\":\"7200\",\"Product\":\"Floater\",\"Online\":\"Yes\"}]}");
        InsuranceActivity activity = openInsurance(0);
        HealthInsurance health = fragment(activity, HealthInsurance.class);
        assertEquals("6", call("healthinsurancegetlist").field("list_type"));

        view(health, R.id.search).performClick();
        assertEquals("Plan cannot be Empty", ShadowToast.getTextOfLatestToast());

        view(health, R.id.plan).performClick();
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Rs. 500000"));
        view(health, R.id.states).performClick();
        pick(activity, InstantSearchViewActivity.class, new Intent().putExtra("result", "600001").putExtra("resultcity", "Chennai").putExtra("resultstate", "Tamil Nadu"));

        view(health, R.id.self_dob).performClick();
        assertEquals("Select Member First!", ShadowToast.getTextOfLatestToast());
        view(health, R.id.self).performClick();
        view(health, R.id.self_dob).performClick();
        pickDate(1990, 1, 5);
        view(health, R.id.search).performClick();

        Backend.Call sent = call("healthinsurancepremiumlist");
        assertEquals("500000", sent.field("insuranceplan"));
        assertEquals("600001", sent.field("pincode"));
        assertEquals("Chennai", sent.field("city"));
        assertEquals("Tamil Nadu", sent.field("state"));
        assertEquals("{\"DOB0\":[\"05/02/1990\"]}", sent.field("memberdata"));

        Intent list = nextStarted();
        assertEquals(HealthinsurancePremiumlist.class.getName(), list.getComponent().getClassName());
        HealthinsurancePremiumlist plans = start(HealthinsurancePremiumlist.class, list);
        RecyclerView rows = plans.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView name = rows.getChildAt(0).findViewById(R.id.plan_name);
        assertEquals("Family Care", name.getText().toString());
        assertEquals("Rs. 500000", ((TextView) rows.getChildAt(0).findViewById(R.id.insure_amount)).getText().toString());
    }
}
