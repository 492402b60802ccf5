/*
 * Tests the COVID-19 insurance form. covidScreen opens it from the dashboard tile, waits for the
 * package list, chooses the "2 Lakh" package and returns the window's root view so the view
 * helpers can reach its fields. The booking test adds one member, submits for a preview, proceeds
 * from the preview dialog and checks the booking request. The other test submits without a member.
 */
package valvovik.app.com.valvovik.Activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;

import static org.junit.Assert.assertEquals;

public class InsuranceCovidTest extends ServiceTest {

    static View covidScreen() {
        // Package id 3 reappears as package_id in the preview request.
        reply("insurancepackagelist", "{\"status\":1,\"list\":[{\"id\":\"3\",\"title\":\"2 Lakh\",\"premium\":\"499\"}]}");
        InsuranceCovid covid = start(InsuranceCovid.class, fromDashboard("COVID-19\nInsurance"));
        call("insurancepackagelist");
        View screen = covid.getWindow().getDecorView();
        choose(screen, R.id.insured_type, "2 Lakh");
        return screen;
    }

    @Test
    public void aPolicyIsBookedForTheAddedMember() throws Exception {
        pref("checkpin", "cheked");
        // The preview and booking replies are both registered up front, because one flow sends
        // both requests.
        reply("covid19insurancepreview", "{\"status\":1,\"preview\":{\"sum_insured\":\"2 Lakh\",\"premium_per_member\":\"499\","
                + "\"amount\":\"499\",\"package\":\"Corona Kavach\",\"operator_logo\":\"c.png\",\"extra_debit\":\"0\","
                + "\"service_charge\":\"10\",\"total_amount\":\"509\",\"contact_number\":\"9876543210\","
                + "\"operator_name\":\"Star\",\"member_details\":[{\"MemberType\":\"Self\",\"MemberName\":\"Ravi\","
                + "\"MemberGender\":\"Male\",\"MemberDob\":\"1990-01-01\"}]}}");
        reply("covid19insurancebooking", "{\"status\":1,\"msg\":\"Policy booked\"}");
        View screen = covidScreen();
        click(screen, R.id.add_user);
        View member = dialog(R.id.add_member);
        choose(member, R.id.member_type, "Self");
        type(member, R.id.member_name, "Ravi");
        choose(member, R.id.gender, "Male");
        type(member, R.id.date_of_birth, "1990-01-01");
        click(member, R.id.add_member);
        // After one member is added, the amount shows the 499 premium as a float.
        assertEquals("499.0", text(screen, R.id.amount));
        type(screen, R.id.mobile_no, "9876543210");
        click(screen, R.id.submit);
        Backend.Call preview = call("covid19insurancepreview");
        assertEquals("3", preview.field("package_id"));
        // Proceeding from the preview dialog is what sends covid19insurancebooking.
        click(dialog(R.id.members_lay), R.id.proceed);

        Backend.Call booking = call("covid19insurancebooking");
        assertEquals("9876543210", booking.field("mobile_number"));
        assertEquals("499.0", booking.field("amount"));
        // insurer_details arrives as a JSON array string. Member type Self and gender Male are
        // sent as the codes "1".
        JSONObject insured = new JSONArray(booking.field("insurer_details")).getJSONObject(0);
        assertEquals("1", insured.getString("member_type"));
        assertEquals("Ravi", insured.getString("member_name"));
        assertEquals("1", insured.getString("member_gender"));
        assertEquals("1990-01-01", insured.getString("member_dob"));
        assertEquals("Success: Policy booked", alert());
    }

    @Test
    public void aMemberIsRequired() {
        View screen = covidScreen();
        type(screen, R.id.mobile_no, "9876543210");
        click(screen, R.id.submit);
        // With no member added, submit stops at an alert instead of asking for a preview.
        assertEquals("Add Insure: Insurer details required", alert());
    }
}
