package valvovik.app.com.valvovik;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import valvovik.app.com.valvovik.Fragments.RechargeDTH;
import valvovik.app.com.valvovik.Fragments.RechargePrepaid;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps shared by the tests of the recharge and bill-payment screens: the dashboard's entries,
 * the pickers that answer with a result, list rows, dialogs and the PIN step.
 */
public abstract class ServiceTest extends JobTest {

    /** Every service of the dashboard enabled for a retailer. */
    protected static final String SERVICES = "{\"status\":1,\"service\":{\"sms_recharge\":\"1\",\"mobile\":\"1\","
            + "\"dthrefresh\":\"1\",\"dthconnection\":\"1\",\"moneytransfer\":\"1\",\"aeps\":\"1\",\"pancard\":\"1\","
            + "\"insurance\":\"1\",\"eb\":\"1\",\"gas\":\"1\",\"fastag\":\"1\",\"echallan\":\"1\",\"airline\":\"1\","
            + "\"train\":\"1\",\"bus\":\"1\",\"hotel\":\"1\",\"foreign_exchange\":\"1\",\"covid19_insurance\":\"1\","
            + "\"medical_insurance\":\"1\",\"products\":\"1\",\"rewardpoint\":\"1\"}}";

    protected static final String OPERATORS = "{\"status\":1,\"operators\":[{\"operator_id\":\"11\",\"name\":\"Airtel\","
            + "\"img_path\":\"a.png\",\"min\":\"10\",\"max\":\"1000\",\"start_with\":\"6789\",\"maximum_length\":\"10\"}]}";

    /** Opens RechargeActivity from the dashboard's Prepaid item and moves to the tab of index. */
    protected static <T extends Fragment> T rechargeTab(String dashboardName, int index, Class<T> type) {
        RechargeActivity recharge = start(RechargeActivity.class, fromDashboard(dashboardName));
        if (index >= 0) {
            ((TabLayout) recharge.findViewById(R.id.tabLayout)).getTabAt(index).select();
            settle();
        }
        return fragment(recharge, type);
    }

    /**
     * Clicks the operator field of a tab, picks the first operator in the picker and, where the
     * picker goes on to a circle list, its first circle; the result goes back to the tab.
     */
    protected static void pickOperator(Fragment tab, int field, Class<? extends Activity> picker,
                                       Class<? extends Activity> circles) {
        click(tab.getView(), field);
        Intent operatorRequest = started();
        Activity operators = start(picker, operatorRequest);
        call("operators");
        clickRow((RecyclerView) operators.findViewById(R.id.listOperator), 0);
        if (circles != null) {
            Intent circleRequest = started();
            Activity circleList = start(circles, circleRequest);
            settle();
            clickRow((RecyclerView) circleList.findViewById(R.id.listcirclePrepaid), 0);
            answer(operators, circleRequest, circleList);
        }
        answer(tab.getActivity(), operatorRequest, operators);
    }

    /** Opens the PREPAY tab from the dashboard and picks the operator and circle. */
    protected static View prepaidWithOperator() {
        reply("operators", OPERATORS);
        reply("prepaycircle", "{\"status\":1,\"prepay\":[\"Tamil Nadu\"]}");
        RechargePrepaid tab = rechargeTab("Prepaid", -1, RechargePrepaid.class);
        pickOperator(tab, R.id.tvSelectOperator, SelectOperator.class, CirclePrepaidList.class);
        return tab.getView();
    }

    /** Opens the DTH tab from the dashboard and picks the operator (customer ids of 10 digits). */
    protected static View dthWithOperator() {
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"21\",\"name\":\"Tata Sky\","
                + "\"img_path\":\"t.png\",\"min\":\"\",\"max\":\"\",\"start_with\":\"1\",\"maximum_length\":\"10\"}]}");
        RechargeDTH tab = rechargeTab("DTH", -1, RechargeDTH.class);
        pickOperator(tab, R.id.tvDthOperator, DTHSelectOperator.class, null);
        return tab.getView();
    }

    /** Signs a retailer in, opens the dashboard and taps the grid item of this name. */
    protected static Intent fromDashboard(String name) {
        signedIn("4");
        reply("kansasservicelist", SERVICES);
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        layout(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (name.equals(text(item, R.id.txtData))) {
                tap(grid, item);
                return started();
            }
        }
        throw new AssertionError("no dashboard item " + name);
    }

    /** Signs a retailer in, opens the dashboard and picks this drawer item. */
    protected static Intent fromDrawer(int navId) {
        signedIn("4");
        reply("kansasservicelist", SERVICES);
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        android.support.design.widget.NavigationView nav = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(nav.getMenu().findItem(navId));
        return started();
    }

    private static void tap(RecyclerView grid, View item) {
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The next screen that the app started, which must exist. */
    protected static Intent started() {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** Hands a finished picker's result back to the screen that started it with this intent. */
    protected static void answer(Activity caller, Intent request, Activity picker) {
        assertEquals("picker not finished", true, picker.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** Hands a result to the screen that started this intent. */
    protected static void answer(Activity caller, Intent request, Intent result) {
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Opens the search picker that the screen started with this request and taps the entry with
     * this text; the result goes back to the screen.
     */
    protected static void search(Activity screen, Intent request, String choice) {
        Activity picker = start(valvovik.app.com.valvovik.Activity.SearchViewActivity.class, request);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (choice.equals(text(list.getChildAt(i), R.id.name))) {
                list.getChildAt(i).performClick();
                idle();
                answer(screen, request, picker);
                return;
            }
        }
        throw new AssertionError("no entry " + choice);
    }

    /** Picks the entry of a spinner that shows this text. */
    protected static void choose(View root, int id, String entry) {
        android.widget.Spinner spinner = root.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (entry.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in a list of " + spinner.getCount());
    }

    /** Lets the views be measured and laid out, so that list rows exist. */
    protected static void layout(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.getRootView().layout(0, 0, 1080, 1920);
        idle();
    }

    /** Clicks row i of a list. */
    protected static void clickRow(final RecyclerView list, final int i) {
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, row);
        row.itemView.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** The fragment of this class that the screen shows. */
    protected static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no fragment " + type.getSimpleName());
    }

    /** The content of the dialog shown last, once it shows this view. */
    protected static View dialog(final int id) {
        final View[] found = new View[1];
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(id) != null) {
                found[0] = dialog.getWindow().getDecorView();
                return true;
            }
            return false;
        });
        return found[0];
    }

    /** The content of the dialog shown last, once this text of it is filled (Myfunctions' alerts). */
    protected static View filledDialog(final int id) {
        final View[] found = new View[1];
        idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && text(dialog.getWindow().getDecorView(), id).length() > 0) {
                found[0] = dialog.getWindow().getDecorView();
                return true;
            }
            return false;
        });
        return found[0];
    }

    /** Title and message of the alert shown last (Myfunctions' alerts). */
    protected static String alert() {
        View alert = filledDialog(R.id.title_txt);
        return text(alert, R.id.title_txt) + ": " + text(alert, R.id.response_msg);
    }

    /** The popup window shown last. */
    protected static View popup() {
        final PopupWindow[] popup = new PopupWindow[1];
        idleUntil(() -> {
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup[0] != null && popup[0].isShowing();
        });
        return popup[0].getContentView();
    }

    /** Types the PIN into the PIN popup (a dialog or a popup window) and confirms it. */
    protected static void enterPin(View pinView) {
        type(pinView, R.id.etPinNo, "1234");
        click(pinView, R.id.btn_pop_ok);
    }
}
