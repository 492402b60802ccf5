/*
 * Exercises PAN card agent registration end to end with canned replies. panCard goes through the
 * dashboard's status check, whose pan_status decides the next screen. pick answers the state and
 * city searches that the form opens for a result, and fill types the fields in the order the
 * screen validates them. Tests cover resubmitting a rejected application, step-by-step validation
 * of a new one, the city being cleared when the state changes, and an approved agent being sent to
 * the coupon report.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import valvovik.app.com.valvovik.Dashboard;
import valvovik.app.com.valvovik.JobTest;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Slidemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PAN card agent registration, opened from the dashboard's Pan Card after the status check.
 */
public class PanCardActivityTest extends JobTest {

    /**
     * The pan_userdetails fragment is appended to each status reply; its phone1 prefills the form.
     */
    private static final String USER = "\"pan_userdetails\":{\"phone1\":\"9876543210\",\"phone2\":\"9123456789\"}";

    /** Taps Pan Card on the dashboard and returns the screen that the status check opens. */
    private static Intent panCard(String status) {
        // Starting Slidemenu with the quick_access extra Pan Card fires the status check, and the
        // returned intent is whatever the app started from that reply.
        signedIn("4");
        reply("apiregisterstatuscheck", status);
        start(Slidemenu.class, new Intent(context(), Slidemenu.class).putExtra("quick_access", "Pan Card"));
        call("apiregisterstatuscheck");
        return nextStarted();
    }

    /**
     * Sets a field's text directly, bypassing the keyboard.
     */
    private static void text(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * The field click starts SearchViewActivity for a result. The test answers with the chosen
     * name as the result extra instead of running that screen, and idle lets the follow-up run,
     * such as the district request after a state is picked.
     */
    private static void pick(Activity screen, int id, String name) {
        screen.findViewById(id).performClick();
        Intent request = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(SearchViewActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", name));
        idle();
    }

    /** Fills the form in the order it is checked, with the Aadhaar number given. */
    private static void fill(PanCardActivity screen, String aadhaar) {
        text(screen, R.id.full_name, "Ravi Stores");
        text(screen, R.id.contact_name, "Ravi");
        screen.findViewById(R.id.dateof_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so month 3 is the fourth month and is sent as 04 in
        // dob.
        date.updateDate(1985, 3, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        text(screen, R.id.email_id, "ravi@example.com");
        text(screen, R.id.pan_number, "ABCDE1234F");
        text(screen, R.id.aadhar_number, aadhaar);
        text(screen, R.id.pincode, "600020");
        text(screen, R.id.address, "1 Beach Road");
    }

    @Test
    public void rejectedApplicationIsResubmitted() {
        reply("panstatedistrictlist", "{\"status\":1,\"list\":[{\"state_id\":\"33\",\"state_name\":\"Tamil Nadu\",\"district_id\":\"603\",\"district_name\":\"Chennai\"}]}");
        reply("panagentresubmitrequest", "{\"status\":1,\"message\":\"Resubmitted\"}");
        // A Rejected status opens the form together with a dialog giving the reason.
        Intent intent = panCard("{\"status\":1,\"pan_status\":\"Rejected\",\"pan_rejectreason\":\"PAN copy unreadable\"," + USER + "}");
        assertEquals(PanCardActivity.class.getName(), intent.getComponent().getClassName());
        PanCardActivity screen = start(PanCardActivity.class, intent);
        Dialog reason = null;
        // Several dialogs can be on record, so the loop keeps the one titled Rejected Reason.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title_txt);
            if (title != null && "Rejected Reason".contentEquals(title.getText())) {
                reason = dialog;
            }
        }
        assertEquals("PAN copy unreadable", ((TextView) reason.findViewById(R.id.response_msg)).getText().toString());
        reason.findViewById(R.id.button_ok).performClick();
        assertEquals("9876543210", ((TextView) screen.findViewById(R.id.phone1)).getText().toString());
        // Opening the form asks for the state list with type 1.
        assertEquals("1", call("panstatedistrictlist").field("type"));

        fill(screen, "123456789012");
        // Clears the record so that the call read after the state pick is the district request,
        // not the earlier state request.
        backend.clearCalls();
        pick(screen, R.id.state, "Tamil Nadu");
        Backend.Call districts = call("panstatedistrictlist");
        // Picking a state asks for its districts with type 2 and the id that matches the picked
        // name.
        assertEquals("2", districts.field("type"));
        assertEquals("33", districts.field("state_id"));
        pick(screen, R.id.city, "Chennai");
        screen.findViewById(R.id.register).performClick();

        Backend.Call sent = call("panagentresubmitrequest");
        assertEquals("Ravi Stores", sent.field("fullname"));
        assertEquals("1985-04-02", sent.field("dob"));
        // State and district are sent as ids, not as the names that were picked.
        assertEquals("33", sent.field("state"));
        assertEquals("603", sent.field("district"));
        assertEquals("1 Beach Road", sent.field("address"));
        assertEquals("Resubmitted", ShadowToast.getTextOfLatestToast());
        // A successful resubmit toasts the reply's message and finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newRegistrationChecksTheForm() {
        reply("panstatedistrictlist", "{\"status\":1,\"list\":[{\"state_id\":\"33\",\"state_name\":\"Tamil Nadu\",\"district_id\":\"603\",\"district_name\":\"Chennai\"}]}");
        reply("panagentregisteration", "{\"status\":1,\"msg\":\"Registered\"}");
        PanCardActivity screen = start(PanCardActivity.class, panCard("{\"status\":1,\"pan_status\":\"\"," + USER + "}"));
        call("panstatedistrictlist");
        screen.findViewById(R.id.register).performClick();
        // An empty company name fails first, shown as a field error.
        assertEquals("Company Name cannot be Empty", ((TextView) screen.findViewById(R.id.full_name)).getError().toString());

        fill(screen, "12345");
        // A mobile number starting with 5 is refused; only 6, 7, 8 or 9 may lead.
        text(screen, R.id.phone1, "5876543210");
        screen.findViewById(R.id.register).performClick();
        assertEquals("Start with 6,7,8,9", ((TextView) screen.findViewById(R.id.phone1)).getError().toString());
        text(screen, R.id.phone1, "9876543210");
        screen.findViewById(R.id.register).performClick();
        // An Aadhaar number of 5 digits is refused in a dialog rather than as a field error; the
        // 12-digit value then passes.
        assertEquals("Incorrect Aadhar Number", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
        text(screen, R.id.aadhar_number, "123456789012");
        screen.findViewById(R.id.register).performClick();
        // With every field valid but no state picked, the next check asks for the state.
        assertEquals("Select State", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
        backend.clearCalls();
        pick(screen, R.id.state, "Tamil Nadu");
        call("panstatedistrictlist");
        pick(screen, R.id.city, "Chennai");
        screen.findViewById(R.id.register).performClick();

        Backend.Call sent = call("panagentregisteration");
        assertEquals("603", sent.field("district"));
        assertEquals("9876543210", sent.field("phone1"));
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingTheStateAsksForTheCityAgain() {
        reply("panstatedistrictlist", "{\"status\":1,\"list\":[{\"state_id\":\"33\",\"state_name\":\"Tamil Nadu\"},{\"state_id\":\"29\",\"state_name\":\"Karnataka\"}]}");
        // Replies keyed by path plus state_id give each state its own district list.
        reply("panstatedistrictlist.state_id=33", "{\"status\":1,\"list\":[{\"district_id\":\"603\",\"district_name\":\"Chennai\"}]}");
        reply("panstatedistrictlist.state_id=29", "{\"status\":1,\"list\":[{\"district_id\":\"560\",\"district_name\":\"Bengaluru\"}]}");
        PanCardActivity screen = start(PanCardActivity.class, panCard("{\"status\":1,\"pan_status\":\"\"," + USER + "}"));
        call("panstatedistrictlist");
        fill(screen, "123456789012");
        pick(screen, R.id.state, "Tamil Nadu");
        call("panstatedistrictlist");
        pick(screen, R.id.city, "Chennai");
        // Picking a different state after a city clears the city, so register stops at Select
        // City.
        pick(screen, R.id.state, "Karnataka");
        call("panstatedistrictlist");
        screen.findViewById(R.id.register).performClick();
        assertEquals("Select City", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
        // The registration request was never sent.
        assertFalse(Dashboard.sent(backend, "panagentregisteration"));
    }

    @Test
    public void approvedAgentGetsTheCouponReport() {
        // An Approved status leads to the coupon report, with pan_form passed through as an extra.
        Intent intent = panCard("{\"status\":1,\"pan_status\":\"Approved\",\"pan_form\":\"https://forms.example/pan.pdf\"," + USER + "}");
        assertEquals(PanCardReport.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://forms.example/pan.pdf", intent.getStringExtra("pan_form"));
    }
}
