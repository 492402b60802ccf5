/*
 * Checks the calendar screen reached from the dashboard menu: it loads a fixed calendar page with
 * JavaScript on. With no active network, it shows a message dialog and finishes when OK is tapped.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import valvovik.app.com.valvovik.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalenderWebviewTest extends Travel {

    @Test
    public void showsTheCalendarPageFromTheMenu() {
        CalenderWebview calendar = start(CalenderWebview.class, fromDashboard(R.id.nav_calender));
        assertEquals("https://portal-host.example/admin/default/fullcalendar",
                shadowOf(calendar.webView).getLastLoadedUrl());
        assertTrue(calendar.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void withoutANetworkItSaysSoAndCloses() {
        // Setting no active network makes the screen show its message instead of loading the page.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CalenderWebview calendar = start(CalenderWebview.class);
        assertEquals("Network connection not available..", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertTrue(calendar.isFinishing());
    }
}
