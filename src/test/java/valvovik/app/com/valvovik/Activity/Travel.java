package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the travel screens' tests share: the dashboard's entry, the pickers and the dialogs. */
abstract class Travel extends JobTest {

    /** The seat choice lives in statics, which a fresh start of the app has empty. */
    @Before
    public void noSeatsChosen() {
        Constants.selectedseats.clear();
        Constants.selected_seats_arr.clear();
        Constants.passenger_details.clear();
        Constants.fare_amt = 0;
    }

    /** Opens a drawer entry of the dashboard and returns the screen that it started. */
    static Intent fromDashboard(int navId) {
        signedIn("4");
        Slidemenu dashboard = start(Slidemenu.class);
        NavigationView drawer = dashboard.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(navId, 0);
        idle();
        return nextStarted();
    }

    /** Clicks a field that opens the list picker, checks what it offers and picks one item. */
    static void pick(Activity screen, View field, String item) {
        field.performClick();
        Intent picker = nextStarted();
        assertEquals(SearchViewActivity.class.getName(), picker.getComponent().getClassName());
        assertTrue(picker.getStringArrayListExtra("list").contains(item));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", item));
        idle();
    }

    /** Clicks a date field and sets tomorrow in its picker. */
    static void pickDate(View field) {
        pickDate(field, 1);
    }

    /** Clicks a date field and sets the day this many days ahead in its picker. */
    static void pickDate(View field, int days) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the latest of the app's message dialogs. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.response_msg)).getText().toString();
    }

    /** Adds an adult through the passenger dialog. */
    static void addAdult(View add, String name) {
        addAdult(add, name, null);
    }

    /** Adds an adult through the passenger dialog; with a document number, of nationality Other. */
    static void addAdult(View add, String name, String document) {
        add.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.bank_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.age)).setText("40");
        ((Spinner) dialog.findViewById(R.id.gender)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.birth_preference)).setSelection(2);
        if (document != null) {
            ((Spinner) dialog.findViewById(R.id.nationality)).setSelection(1);
            ((EditText) dialog.findViewById(R.id.passport_no)).setText(document);
        }
        idle();
        dialog.findViewById(R.id.add_passenger).performClick();
        idle();
    }

    /** The latest shown dialog that holds a view with this id. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Every view of the tree with this id, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Waits for the n-th request for path (a screen that asks the same path again). */
    static Backend.Call call(final String path, final int n) {
        idleUntil(() -> calls(path).size() >= n);
        settle();
        return calls(path).get(n - 1);
    }

    static List<Backend.Call> calls(String path) {
        List<Backend.Call> found = new ArrayList<>();
        for (Backend.Call c : backend.calls()) {
            if (c.path.equals(path)) {
                found.add(c);
            }
        }
        return found;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }
}
