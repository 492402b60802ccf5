/*
 * Drives the profile screen under Robolectric against a canned backend. Each test signs in,
 * registers a reply for a backend path, starts the screen, and then reads back the request the
 * screen sent with call, checking its fields, the stored preferences, the dialogs and the started
 * intents. The first test loads and saves the profile. The second checks the five-service cap in
 * the quick-access picker. The third follows a chosen service from the foreground notification
 * panel, through the splash check, to the recharge tab, and then stops the service.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.RechargeActivity;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.QuickAccessService;
import valvovik.app.com.valvovik.authentication.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A11: view and update the profile, and choose the quick-access services. */
public class MyProfileTest extends JobTest {

    /**
     * Canned profile reply whose %s slot fills the msg text, so one body serves both the
     * getmyprofile load and the updatemyprofile save.
     */
    private static final String PROFILE = "{\"status\":1,\"msg\":\"%s\",\"profile\":{\"profile_id\":\"p1\",\"name\":\"Asha\","
            + "\"email\":\"asha@mail.test\",\"mobile\":\"9000000001\",\"address\":\"1 Main Rd\",\"pincode\":\"600001\","
            + "\"state_id\":\"31\",\"city_id\":\"402\",\"gender\":\"Female\",\"pattern_status\":\"1\",\"fingerprint_status\":\"0\"}}";

    @Test
    public void showsAndUpdatesTheProfile() {
        signedIn("4");
        // The reply is registered before the screen starts, so the request the screen fires on
        // opening finds it.
        reply("getmyprofile", String.format(PROFILE, "ok"));
        MyProfile profile = start(MyProfile.class, ChangePasswordTest.fromDrawer(R.id.nav_profile));
        call("getmyprofile");
        assertEquals("Asha", ((EditText) profile.findViewById(R.id.etUsername)).getText().toString());
        // Loading the profile fills the form and also copies email, mobile and state id into
        // preferences.
        assertEquals("asha@mail.test", pref("usermail"));
        assertEquals("9000000001", pref("userMobile"));
        assertEquals("31", pref("user_state_id"));

        ((EditText) profile.findViewById(R.id.shop_name)).setText("Asha Stores");
        ((Switch) profile.findViewById(R.id.pattern_on_off)).setChecked(false);
        // Turning the pattern switch off above is what the later pattern_status "0" and
        // check_pattern_skip "true" checks rest on.
        reply("updatemyprofile", String.format(PROFILE, "Profile updated"));
        profile.findViewById(R.id.submit).performClick();
        Backend.Call sent = call("updatemyprofile");
        // Fields the user did not edit, such as profile_id and gender, go back exactly as they
        // were loaded.
        assertEquals("p1", sent.field("profile_id"));
        assertEquals("Asha Stores", sent.field("shop_name"));
        assertEquals("Female", sent.field("gender"));
        assertEquals("0", sent.field("pattern_status"));
        assertEquals("true", pref("check_pattern_skip"));
    }

    @Test
    public void quickAccessKeepsAtMostFiveServices() {
        signedIn("4");
        MyProfile profile = start(MyProfile.class);
        ((Switch) profile.findViewById(R.id.quick_panel)).setChecked(true);
        // Turning the panel switch on stores quick_access_status "1" at once, without any submit.
        assertEquals("1", pref("quick_access_status"));
        profile.findViewById(R.id.quick_panel_edit).performClick();
        // Advances the main looper by 100 ms so the picker dialog and its rows are in place before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Six taps against a cap of five: the first five are accepted and the sixth raises the
        // alert.
        for (int i = 0; i < 6; i++) {
            list.getChildAt(i).findViewById(R.id.select).performClick();
            idle();
        }
        TextView alert = ShadowDialog.getLatestDialog().findViewById(R.id.response_msg);
        assertEquals("Maximum five access only allowed.", alert.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The alert was on top; once it is dismissed, the picker is the second-to-last shown
        // dialog, so indexing size - 2 reaches its submit button.
        ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).findViewById(R.id.submit).performClick();
        // The stored list holds the one-based ids of the first five rows, comma-joined; the
        // rejected sixth tap leaves no trace.
        assertEquals("1,2,3,4,5", pref("quick_access_list"));
    }

    @Test
    public void quickAccessPanelOpensTheChosenService() {
        signedIn("4");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        MyProfile profile = start(MyProfile.class);
        Switch panelSwitch = profile.findViewById(R.id.quick_panel);
        panelSwitch.setChecked(true);
        // Turning the switch on starts the service with the foreground start action. Reading it
        // here also takes it off the started-service queue, so the next read returns the intent
        // that submit sends.
        assertEquals(Constants.STARTFOREGROUND_ACTION, app.getNextStartedService().getAction());
        profile.findViewById(R.id.quick_panel_edit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Rows 0 and 2 carry the ids 1 and 3.
        list.getChildAt(0).findViewById(R.id.select).performClick();
        list.getChildAt(2).findViewById(R.id.select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Builds the service from the intent that submit sent and runs its start command, so it
        // posts its foreground notification.
        ServiceController<QuickAccessService> service = Robolectric.buildService(QuickAccessService.class,
                app.getNextStartedService()).create().startCommand(0, 1);

        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        // Inflates the notification's remote views so their slots can be inspected and clicked.
        View panel = shown.contentView.apply(context(), null);
        // With two picks, the second slot holds id 3 and is visible, while the third slot is
        // hidden because there is no third pick.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.quick_second).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.quick_third).getVisibility());
        panel.findViewById(R.id.quick_second).performClick();
        Intent open = nextStarted();
        // The slot click starts an intent carrying that slot's service id, "3", as the
        // quick_access extra.
        assertEquals("3", open.getStringExtra("quick_access"));
        // The version check reports pattern_status 0, and the test follows the chain from splash
        // to Slidemenu to RechargeActivity using each next started intent.
        reply("checkversion", "{\"status\":1,\"kyc_status\":\"1\",\"fingerprint_status\":\"0\",\"login_pattern\":\"0148\",\"pattern_status\":\"0\"}");
        start(SplashScreen.class, open);
        call("checkversion");
        start(Slidemenu.class, nextStarted());
        RechargeActivity recharge = start(RechargeActivity.class, nextStarted());
        // Service id 3 lands on the recharge screen's second tab, index 1.
        assertEquals(1, ((TabLayout) recharge.findViewById(R.id.tabLayout)).getSelectedTabPosition());

        panelSwitch.setChecked(false);
        // Turning the switch off stops the service by its component.
        assertEquals(QuickAccessService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Once the service is destroyed, no notification remains posted.
        assertTrue(shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
