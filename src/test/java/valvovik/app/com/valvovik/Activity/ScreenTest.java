package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.gson.annotations.SerializedName;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import org.robolectric.shadows.ShadowPopupMenu;

import valvovik.app.com.valvovik.ReportFragments.ReportTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of the member, message, complaint, support, note, news and map screens: opens
 * them as the program does; the rows are read with ReportTest's helpers.
 */
public abstract class ScreenTest extends ReportTest {

    /** Signs in a user of this type and opens the screen through its dashboard entry. */
    protected static <T extends Activity> T fromDashboard(String usertype, Class<T> screen) {
        signedIn(usertype);
        // every service of the dashboard switched off
        StringBuilder services = new StringBuilder();
        for (Field field : DashboardMenuResponse.ServiceBean.class.getDeclaredFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            if (name != null) {
                services.append(services.length() == 0 ? "" : ",").append('"').append(name.value()).append("\":\"0\"");
            }
        }
        reply("kansasservicelist", "{\"status\":1,\"service\":{" + services + "}}");
        Slidemenu dashboard = start(Slidemenu.class);
        call("kansasservicelist");
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            tap(grid, i);
            Intent next = nextStarted();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName())) {
                backend.clearCalls();
                return start(screen, next);
            }
        }
        fail("no dashboard entry for " + screen.getSimpleName());
        return null;
    }

    /** Signs in a user of this type and opens the screen through the dashboard drawer's item. */
    protected static <T extends Activity> T fromDrawer(String usertype, int item, Class<T> screen) {
        signedIn(usertype);
        Slidemenu dashboard = start(Slidemenu.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        dashboard.onNavigationItemSelected(drawer.getMenu().findItem(item));
        backend.clearCalls();
        return opened(dashboard, screen);
    }

    /** The screen that from started last, started with its intent. */
    protected static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The item of the screen's toolbar menu. */
    protected static MenuItem menuItem(Activity screen, int id) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Picks an entry of a row's popup menu. */
    protected static void popup(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /** The view with this id in the dialog that shows it. */
    protected static View shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.findViewById(id);
            if (view != null && dialog.isShowing()) {
                return view;
            }
        }
        throw new AssertionError("no dialog shows this view");
    }

    /** Picks result in the search screen that the field opens. */
    protected static void pick(Activity screen, View field, String result) {
        field.performClick();
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", result));
        settle();
    }
}
