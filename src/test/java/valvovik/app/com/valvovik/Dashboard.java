package valvovik.app.com.valvovik;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens screens the way the dashboard does, and reads the app's message dialogs.
 */
public final class Dashboard {

    private Dashboard() {
    }

    /** Taps the dashboard item of this name and returns the screen it starts. */
    public static Intent open(String name) {
        Slidemenu dashboard = Robolectric.buildActivity(Slidemenu.class).setup().get();
        drain();
        dashboard.openItem(name);
        return drain();
    }

    /** Picks the drawer menu item with this id and returns the screen it starts. */
    public static Intent openMenu(int id) {
        Slidemenu dashboard = Robolectric.buildActivity(Slidemenu.class).setup().get();
        drain();
        NavigationView navigation = dashboard.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(id, 0);
        return drain();
    }

    /** Title and message of the latest message dialog (layout progress_alert_dialog or logout_alert). */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView title = dialog.findViewById(R.id.title_txt);
        TextView message = dialog.findViewById(R.id.response_msg);
        return (title == null ? "" : title.getText() + " / ") + (message == null ? "" : message.getText());
    }

    /** Clicks the OK button of the latest message dialog. */
    public static void dialogOk() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
    }

    /** Whether the app has sent a request for this path since the backend's calls were cleared. */
    public static boolean sent(Backend backend, String path) {
        for (Backend.Call call : backend.calls()) {
            if (call.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    private static Intent drain() {
        Intent last = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }
}
