/*
 * Tests the insurance screens end to end against a backend whose replies are set per request path.
 * Covered are the quote forms on the five tabs of the insurance activity (health, two-wheeler,
 * four-wheeler, travel and premium payment), the plan lists they open, and the multi-page purchase
 * forms behind a plan. The helpers open the activity through the dashboard's quick access, answer
 * pickers started for a result, set dates, type, select spinner items and lay out list rows. Each
 * helper ends with idle() so posted work and the requests it sends run before the next step.
 * Several tests reset a form page's statics with ReflectionHelpers and recreate the activity, to
 * check that the page still gets its plan.
 */
package valvovik.app.com.valvovik;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import backend.Backend;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import valvovik.app.com.valvovik.Activity.HealthinsurancePremiumlist;
import valvovik.app.com.valvovik.Activity.InstantSearchViewActivity;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.TravelQustions;
import valvovik.app.com.valvovik.Fragments.Insurance.FourWheelerInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.MedicalQustions;
import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.PreviousPolicyDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.PremiumInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.InsuranceMotorPremiumPlans;
import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.MotorInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurance;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.InsuranceTravelPremiumPlans;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.TravelInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.WebviewPayment;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.InsuredDetails;
import valvovik.app.com.valvovik.Fragments.Insurance.TwoWheelerInsurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance forms, opened from the dashboard's Insurance Booking.
 */
public class InsuranceTest extends JobTest {

    /** Opens Insurance Booking from the dashboard and shows the tab of the given page. */
    private static InsuranceActivity openInsurance(int page) {
        // The dashboard is opened with a signed-in session set up first.
        signedIn("4");
        // The quick_access extra makes the dashboard start Insurance Booking by itself.
        // Robolectric only records that start, so nextStarted() takes the intent and start() runs
        // the activity.
        start(Slidemenu.class, new Intent(context(), Slidemenu.class).putExtra("quick_access", "Insurance Booking"));
        Intent intent = nextStarted();
        assertEquals(InsuranceActivity.class.getName(), intent.getComponent().getClassName());
        InsuranceActivity activity = start(InsuranceActivity.class, intent);
        // viewPager is read directly from the activity. The page number picks the tab: 0 health, 1
        // two-wheeler, 2 four-wheeler, 3 travel, 4 premium.
        activity.viewPager.setCurrentItem(page);
        // idle() lets the chosen page's fragment be created and send its list request before the
        // test looks at it.
        idle();
        return activity;
    }

    /**
     * Returns the first fragment of that type that the manager holds, and fails the test with an
     * AssertionError when the page does not exist.
     */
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
        // Peeking leaves the recorded request in place. The component check makes sure the
        // expected picker was the one asked for, not some other screen.
        Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        // Hands the result intent back with RESULT_OK, as the picker would on finishing. idle()
        // then lets requests that depend on the pick go out, such as the RTO list after a state.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        idle();
    }

    private static void pickDate(int year, int month, int day) {
        // The last dialog has to be a DatePickerDialog, or the cast fails. Months are zero-based,
        // so pickDate(2019, 5, 1) becomes 01/06/2019 in the quote request.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The date only reaches the form through the positive button's listener, so updateDate
        // alone is not enough.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    private static void type(Fragment fragment, int id, String text) {
        ((TextView) view(fragment, id)).setText(text);
        idle();
    }

    private static void select(Fragment fragment, int id, String item) {
        Spinner spinner = (Spinner) view(fragment, id);
        // Compares item with each adapter entry using equals, so the entries must be strings.
        // setSelection then fires the spinner's listener on idle().
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // The message includes the adapter so a failure shows what the list held, for example when
        // the list it depends on failed to load.
        throw new AssertionError(item + " not in " + spinner.getAdapter());
    }

    private static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        idle();
    }

    /** The row at position of a list that has been laid out. */
    private static View row(RecyclerView list, int position) {
        // A list that has not been laid out has bound no rows, so findViewByPosition would return
        // null. The list is measured 1000 wide exactly and up to 4000 high, then laid out so that
        // the first rows get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Same lookup as fragment() but for any FragmentActivity, such as the purchase screens. The
     * error message uses the full class name because several pages share a simple name like
     * ProposerDetails.
     */
    private static <T extends Fragment> T page(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    /**
     * The motor list reply the quote tabs load on creation, holding a single entry.
     */
    private static final String MOTOR_LISTS = "{\"status\":1,\"data\":[{\"state_name\":\"Tamil Nadu\",\"insurer\":\"Acme General\",\"claim_bonous\":\"20\",\"year\":\"2019\",\"amount\":\"2500\"}]}";
    /**
     * One plan, whose empty AddOnValue becomes the "[]" addon_details and whose PolicyData order
     * number ends up in order_details. The vehicle registration equals the RTO TN01 picked in
     * motorQuote plus the AB1234 typed there.
     */
    private static final String MOTOR_PLANS = "{\"status\":1,\"premium_list\":[{\"Name\":\"Acme General\",\"Plan\":\"Comprehensive\",\"Company\":\"ACME\",\"Premium\":\"5000\",\"IDV\":\"60000\",\"NCB\":\"20\",\"AddOnValue\":[],"
            + "\"PremiumBreakup\":[{\"Premium\":\"3000\"},{\"Premium\":\"1500\"},{\"Premium\":\"500\"}],\"Documents\":{\"AboutPlan\":\"https://docs.example/about.pdf\"},"
            + "\"PolicyData\":{\"OrderNo\":\"ORD-7\",\"QuoteNo\":\"Q-7\",\"ReferenceID\":\"R-7\"}}],"
            + "\"vehicle_details\":{\"RegistrationNo\":\"TN01AB1234\",\"State\":\"Tamil Nadu\",\"City\":\"Chennai\",\"Model\":\"Activa\",\"Manufacturer\":\"Honda\"}}";

    /** Fills the motor quote form of a two- or four-wheeler tab and searches. */
    private static void motorQuote(InsuranceActivity activity, Fragment form, String model) {
        // Both lookup replies have to be in place before the form is touched, because picking the
        // state and typing the model send these requests.
        reply("motorinsurancegetrtocode", "{\"status\":1,\"data\":[{\"region\":\"TN01\",\"city\":\"Chennai\"}]}");
        reply("motorinsurancegetvehiclemodel", "{\"status\":1,\"data\":[{\"model_make\":\"" + model + "\",\"model_idv\":\"60000\"}]}");
        // Submitting the empty form first checks that the state is required before anything else.
        click(form, R.id.submit);
        assertEquals("Select State", ShadowToast.getTextOfLatestToast());
        click(form, R.id.states);
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Tamil Nadu"));
        // Picking a state sends the RTO code lookup for that state.
        assertEquals("Tamil Nadu", call("motorinsurancegetrtocode").field("state"));
        click(form, R.id.rto_code);
        // The RTO pick "TN01, Chennai" puts TN01 in vehicle_no. The city part after the comma is
        // later sent as " Chennai" with its leading space.
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "TN01, Chennai"));
        assertEquals("TN01", ((TextView) view(form, R.id.vehicle_no)).getText().toString());
        type(form, R.id.registration_no, "AB1234");
        // Two characters are typed, then a third is appended.
        type(form, R.id.vehicle_model, model.substring(0, 2));
        ((TextView) view(form, R.id.vehicle_model)).append(model.substring(2, 3));
        // The model search carries only the first three characters as search_key, here "Hon" from
        // "Honda Activa".
        assertEquals(model.substring(0, 3), call("motorinsurancegetvehiclemodel").field("search_key"));
        // Clearing the calls means later call() checks see only the requests that follow.
        backend.clearCalls();
        type(form, R.id.vehicle_model, model);
        AutoCompleteTextView models = (AutoCompleteTextView) view(form, R.id.vehicle_model);
        // The item click listener is called directly with position 0, because no dropdown is
        // shown. The null view arguments mean the listener has to work from the position alone.
        // That listener takes the model and its idv of 60000, which later goes out as
        // vehicle_modelidv.
        models.getOnItemClickListener().onItemClick(null, null, 0, 0);
        click(form, R.id.reg_date);
        // Month 5 is June, so the registration date is sent as 01/06/2019.
        pickDate(2019, 5, 1);
        type(form, R.id.mobile_no, "9876543210");
        select(form, R.id.insurer_type, "NEW");
        click(form, R.id.submit);
    }

    @Test
    public void healthQuotes() {
        // The plan picker lists the two sums. The pick "Rs. 500000" is sent back as insuranceplan
        // 500000, without its prefix.
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[{\"amount\":\"300000\"},{\"amount\":\"500000\"}]}");
        reply("healthinsurancepremiumlist", "{\"status\":1,\"premium_list\":[{\"PlanName\":\"Family Care\",\"Supplier\":\"Acme Health\",\"Premium\":\"7200\",\"Product\":\"Floater\",\"Online\":\"Yes\"}]}");
        InsuranceActivity activity = openInsurance(0);
        HealthInsurance health = fragment(activity, HealthInsurance.class);
        // The plan list is requested as soon as the tab opens, with list_type 6.
        assertEquals("6", call("healthinsurancegetlist").field("list_type"));

        view(health, R.id.search).performClick();
        // Searching with no plan chosen gives a toast before any quote request.
        assertEquals("Plan cannot be Empty", ShadowToast.getTextOfLatestToast());

        view(health, R.id.plan).performClick();
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Rs. 500000"));
        view(health, R.id.states).performClick();
        // The pincode picker returns the pincode, city and state in separate extras, and each one
        // is sent as its own field.
        pick(activity, InstantSearchViewActivity.class, new Intent().putExtra("result", "600001").putExtra("resultcity", "Chennai").putExtra("resultstate", "Tamil Nadu"));

        view(health, R.id.self_dob).performClick();
        // Picking a date of birth before ticking a member is refused.
        assertEquals("Select Member First!", ShadowToast.getTextOfLatestToast());
        view(health, R.id.self).performClick();
        view(health, R.id.self_dob).performClick();
        // Month 1 is February, so the member data holds DOB0 as 05/02/1990.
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
        // measure(0, 0) passes unspecified sizes, and the layout at 1000 by 2000 binds the rows so
        // that getChildAt(0) is the first plan.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView name = rows.getChildAt(0).findViewById(R.id.plan_name);
        assertEquals("Family Care", name.getText().toString());
        // The amount shown on each row is the plan_amt the quote form passed, not a value from the
        // plan.
        assertEquals("Rs. 500000", ((TextView) rows.getChildAt(0).findViewById(R.id.insure_amount)).getText().toString());
    }

    @Test
    public void twoWheelerQuotePlansAndPurchase() {
        reply("motorinsurancegetlist", MOTOR_LISTS);
        reply("motorinsurancepremiumlist", MOTOR_PLANS);
        InsuranceActivity activity = openInsurance(1);
        motorQuote(activity, fragment(activity, TwoWheelerInsurance.class), "Honda Activa");

        Backend.Call quote = call("motorinsurancepremiumlist");
        // vehicle_type tells the tabs apart: 1 here on the two-wheeler tab and 2 on the
        // four-wheeler tab.
        assertEquals("1", quote.field("vehicle_type"));
        assertEquals("1", quote.field("insurance_type"));
        // The sent registration is the RTO prefix TN01 joined to the typed AB1234.
        assertEquals("TN01AB1234", quote.field("vehicle_registeration_no"));
        // The city keeps the space that followed the comma in "TN01, Chennai".
        assertEquals(" Chennai", quote.field("city"));
        assertEquals("Honda Activa", quote.field("vehicle_model"));
        assertEquals("60000", quote.field("vehicle_modelidv"));
        assertEquals("01/06/2019", quote.field("vehicle_registered_date"));

        InsuranceMotorPremiumPlans plans = start(InsuranceMotorPremiumPlans.class, nextStarted());
        View plan = row((RecyclerView) plans.findViewById(R.id.recycler_view), 0);
        // A row's title is the plan's Name followed by its Plan in brackets.
        assertEquals("Acme General (Comprehensive)", ((TextView) plan.findViewById(R.id.insurance_name)).getText().toString());
        plan.findViewById(R.id.buy_now).performClick();

        // These replies are set before the purchase screen starts, because its pages send the
        // relation and marital request as they are created.
        reply("motorinsurancerelationandmarital", "{\"status\":1,\"relations\":[{\"Desc\":\"Spouse\"}],\"marital_status\":[{\"Desc\":\"Married\"}]}");
        reply("motorinsurancepinstatecityarea", "{\"state\":\"Tamil Nadu\",\"city\":\"Chennai\",\"area_list\":[{\"area_name\":\"Adyar\"}]}");
        reply("motorinsuranceproposal", "{\"status\":1,\"msg\":\"Proposal saved\"}");
        MotorInsuranceBuynow buy = start(MotorInsuranceBuynow.class, nextStarted());
        // The relation and marital reply fills the nominee relation and marital status spinners
        // chosen below.
        call("motorinsurancerelationandmarital");
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ProposerDetails.class);
        type(proposer, R.id.first_name, "Ravi");
        type(proposer, R.id.last_name, "Kumar");
        select(proposer, R.id.gender, "Male");
        type(proposer, R.id.nominee, "Meena");
        select(proposer, R.id.nominee_relation, "Spouse");
        type(proposer, R.id.nominee_age, "30");
        select(proposer, R.id.martial_status, "Married");
        click(proposer, R.id.next);

        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "ravi@example.com");
        type(contact, R.id.address, "1 Beach Road");
        // Typing the pincode sends the area lookup, and its area_list fills the area spinner.
        type(contact, R.id.pincode, "600020");
        call("motorinsurancepinstatecityarea");
        select(contact, R.id.area, "Adyar");
        backend.clearCalls();
        // With calls cleared first, the call() check that follows proves same-address sends a
        // fresh pincode lookup for the registration address.
        click(contact, R.id.select_same_address);
        call("motorinsurancepinstatecityarea");
        click(contact, R.id.next);

        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.OtherDetails.class);
        click(other, R.id.submit);
        // The chassis number is also left empty, but the first check that fails is the engine
        // number, shown as a field error.
        assertEquals("Engin Number cannot be Empty", ((TextView) view(other, R.id.engin_no)).getError().toString());
        type(other, R.id.engin_no, "ENG123");
        type(other, R.id.chassis_number, "CH456");
        click(other, R.id.submit);

        Backend.Call proposal = call("motorinsuranceproposal");
        // The proposal fields hold JSON strings, checked by substring. The order number comes from
        // the plan's PolicyData, and the registration from the vehicle details.
        assertTrue(proposal.field("order_details").contains("\"order_no\":\"ORD-7\""));
        assertTrue(proposal.field("premium_details").contains("\"registeration_no\":\"TN01AB1234\""));
        assertTrue(proposal.field("insured_details").contains("\"proposer_firstname\":\"Ravi\""));
        assertTrue(proposal.field("insured_details").contains("\"communication_area\":\"Adyar\""));
        // Because the address was copied, the communication and registration areas both go out as
        // the area chosen once.
        assertTrue(proposal.field("insured_details").contains("\"registeration_area\":\"Adyar\""));
        // The plan's empty AddOnValue is sent as the empty array "[]".
        assertEquals("[]", proposal.field("addon_details"));
        // The proposal reply's msg is shown in the app's message dialog.
        assertEquals("Proposal saved", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }

    @Test
    public void fourWheelerQuoteShowsTheVehicleAndPlanDocuments() {
        reply("motorinsurancegetlist", MOTOR_LISTS);
        reply("motorinsurancepremiumlist", MOTOR_PLANS);
        InsuranceActivity activity = openInsurance(2);
        motorQuote(activity, fragment(activity, FourWheelerInsurance.class), "Maruti Swift");

        Backend.Call quote = call("motorinsurancepremiumlist");
        assertEquals("2", quote.field("vehicle_type"));
        assertEquals("Maruti Swift", quote.field("vehicle_model"));
        assertEquals("TN01AB1234", quote.field("vehicle_registeration_no"));

        InsuranceMotorPremiumPlans plans = start(InsuranceMotorPremiumPlans.class, nextStarted());
        // The vehicle details button opens a dialog showing the registration from the plan reply's
        // vehicle_details.
        plans.findViewById(R.id.vehicle_details).performClick();
        idle();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.reg_no);
        assertEquals("TN01AB1234", ((TextView) sheet).getText().toString());

        // premium_plan opens a dialog for the plan. Its about_plan button enqueues a
        // DownloadManager request for the plan's AboutPlan document and shows a toast.
        row((RecyclerView) plans.findViewById(R.id.recycler_view), 0).findViewById(R.id.premium_plan).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.about_plan).performClick();
        DownloadManager downloads = (DownloadManager) context().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        // The most recent request sits at getRequestCount() - 1, and its URI must be the AboutPlan
        // link.
        assertEquals("https://docs.example/about.pdf", shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
    }

    @Test
    public void travelQuotePlansAndPurchase() {
        // Destinations come as code and name pairs. The picker returns the name, and the request
        // sends the matching code.
        reply("travelinsurancegetlist", "{\"status\":1,\"destinations\":[{\"code\":\"ASIA\",\"name\":\"Asia\"}],\"purpose\":[{\"name\":\"Leisure\"}]}");
        reply("travelsuminsured", "{\"status\":1,\"suminsured_list\":[{\"SumInsured\":\"50000\",\"Currency\":\"USD\"}]}");
        reply("travelpremiumlist", "{\"status\":1,\"premium_list\":[{\"Suplier\":\"Acme Travel\",\"SuplierCode\":\"AT\",\"PlanType\":\"Gold\",\"SumInsured\":\"50000\",\"Premium\":\"900\",\"Benefits\":[]}]}");
        InsuranceActivity activity = openInsurance(3);
        Fragment travel = fragment(activity, TravelInsurance.class);
        call("travelinsurancegetlist");
        click(travel, R.id.search);
        assertEquals("Select Destination", ShadowToast.getTextOfLatestToast());
        click(travel, R.id.states);
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Asia"));
        // Picking "Asia" sends travelsuminsured with destination ASIA.
        assertEquals("ASIA", call("travelsuminsured").field("destination"));
        click(travel, R.id.sum_insured);
        // "50000 (USD)" is split into the suminsured 50000 and the currency USD.
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "50000 (USD)"));
        // Ticking self opens a date picker for that member's date of birth.
        click(travel, R.id.self);
        // Month 0 is January. Travel dates are sent with dashes, such as 10-01-1990, while the
        // health form uses slashes.
        pickDate(1990, 0, 10);
        click(travel, R.id.start_date);
        pickDate(2030, 0, 1);
        click(travel, R.id.end_date);
        pickDate(2030, 0, 5);
        click(travel, R.id.search);

        Backend.Call quote = call("travelpremiumlist");
        assertEquals("50000", quote.field("suminsured"));
        assertEquals("USD", quote.field("currency"));
        assertEquals("10-01-1990", quote.field("self_dob"));
        assertEquals("01-01-2030", quote.field("travel_start"));
        assertEquals("05-01-2030", quote.field("travel_end"));

        InsuranceTravelPremiumPlans plans = start(InsuranceTravelPremiumPlans.class, nextStarted());
        View plan = row((RecyclerView) plans.findViewById(R.id.recycler_view), 0);
        // The row title is the Suplier, a line break, and the SuplierCode in brackets.
        assertEquals("Acme Travel\n(AT)", ((TextView) plan.findViewById(R.id.insurance_name)).getText().toString());
        // Questions status 0 means the plan has no questions, so the buy intent gets qustion_type
        // "0".
        reply("travelinsurancequestions", "{\"status\":0}");
        plan.findViewById(R.id.buy_now).performClick();
        assertEquals("Gold", call("travelinsurancequestions").field("plan_type"));

        reply("travelinsurancerelation", "{\"status\":1,\"RelationList\":[{\"Desc\":\"Self\"}]}");
        reply("travelinsuranceoccupation", "{\"status\":1,\"OccupationList\":[{\"Desc\":\"Engineer\"}]}");
        reply("motorinsurancepinstatecityarea", "{\"state\":\"Tamil Nadu\",\"city\":\"Chennai\",\"area_list\":[{\"area_name\":\"Adyar\"}]}");
        reply("travelproposal", "{\"status\":1,\"PostUrl\":\"https://pay.example/p/1\"}");
        Intent buyIntent = nextStarted();
        // The travel extra is spelled qustion_type, while the health screen uses question_type.
        assertEquals("0", buyIntent.getStringExtra("qustion_type"));
        TravelInsuranceBuynow buy = start(TravelInsuranceBuynow.class, buyIntent);
        // The occupation list is requested when the purchase screen starts.
        call("travelinsuranceoccupation");
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ProposerDetails.class);
        type(proposer, R.id.first_name, "Asha");
        type(proposer, R.id.last_name, "Rao");
        select(proposer, R.id.gender, "Female");
        select(proposer, R.id.relation, "Self");
        click(proposer, R.id.dob);
        pickDate(1990, 0, 10);
        type(proposer, R.id.nominee, "Ravi");
        select(proposer, R.id.nominee_relation, "Self");
        // An 11-digit number is refused with a field error, and the 12 digits typed next are
        // accepted.
        type(proposer, R.id.aadhaar_no, "12345678901");
        click(proposer, R.id.next);
        assertEquals("Invalid Aadhar Number!", ((TextView) view(proposer, R.id.aadhaar_no)).getError().toString());
        type(proposer, R.id.aadhaar_no, "123456789012");
        click(proposer, R.id.next);

        ViewPager pager = buy.findViewById(R.id.pager);
        // A valid proposer page moves the pager to the insured page at index 1.
        assertEquals(1, pager.getCurrentItem());
        Fragment insured = page(buy, InsuredDetails.class);
        click(insured, R.id.previous);
        assertEquals(0, pager.getCurrentItem());
        // Going back and pressing next again works without typing the proposer details a second
        // time.
        click(proposer, R.id.next);
        click(insured, R.id.select_same_address);
        select(insured, R.id.occupation, "Engineer");
        type(insured, R.id.passport_number, "P1234567");
        click(insured, R.id.passport_expiry);
        pickDate(2031, 0, 1);
        type(insured, R.id.visa_type, "Tourist");
        click(insured, R.id.next);

        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "asha@example.com");
        type(contact, R.id.address, "1 Beach Road");
        type(contact, R.id.pincode, "600020");
        call("motorinsurancepinstatecityarea");
        select(contact, R.id.area, "Adyar");
        // With calls cleared first, the lookup checked next must be the fresh one that
        // same-address sends.
        backend.clearCalls();
        click(contact, R.id.select_same_address);
        call("motorinsurancepinstatecityarea");
        click(contact, R.id.next);

        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class);
        // Without questions the other details page is the last one, so its button reads Submit.
        assertEquals("Submit", ((TextView) view(other, R.id.next_txt)).getText().toString());
        // The purpose choices come from the purpose list in the travelinsurancegetlist reply.
        select(other, R.id.travel_propose, "Leisure");
        click(other, R.id.next);

        Backend.Call proposal = call("travelproposal");
        assertTrue(proposal.field("insured_details").contains("\"proposer_firstname\":\"Asha\""));
        assertTrue(proposal.field("insured_details").contains("Engineer"));
        assertTrue(proposal.field("insured_details").contains("Adyar"));
        // The proposal's PostUrl is passed as pay_url to the payment web view, and the purchase
        // screen finishes.
        Intent payment = nextStarted();
        assertEquals(WebviewPayment.class.getName(), payment.getComponent().getClassName());
        assertEquals("https://pay.example/p/1", payment.getStringExtra("pay_url"));
        assertTrue(buy.isFinishing());
    }

    @Test
    public void premiumPaymentWithPin() {
        // The label of the already-paid toggle comes from this pref.
        pref("amountpaid_label", "Amount already paid");
        // start_with 1 and maximum_length 8 become the hint "Consumer ID starts with 1 and is 8
        // digits long."
        reply("operators", "{\"status\":1,\"operators\":[{\"name\":\"Acme Life\",\"operator_id\":\"77\",\"start_with\":\"1\",\"maximum_length\":\"8\",\"img_path\":\"a.png\"}]}");
        reply("rechargepreview", "{\"status\":1,\"total_amount\":\"500\",\"commission_amount\":\"495\"}");
        reply("checkpin", "{\"status\":1}");
        reply("insurancebillpayment", "{\"status\":1,\"msg\":\"Premium paid\"}");
        InsuranceActivity activity = openInsurance(4);
        Fragment premium = fragment(activity, PremiumInsurance.class);
        // The operators request for this tab carries service_id 4.
        assertEquals("4", call("operators").field("service_id"));
        assertEquals("Amount already paid", ((TextView) view(premium, R.id.paid_label)).getText().toString());
        click(premium, R.id.submit);
        assertEquals("Select Operator", ShadowToast.getTextOfLatestToast());
        select(premium, R.id.operators, "Acme Life");
        assertEquals("Consumer ID starts with 1 and is 8 digits long.", ((TextView) view(premium, R.id.start_length_no)).getText().toString());
        type(premium, R.id.consumer_no, "22345678");
        click(premium, R.id.submit);
        // 22345678 has the right length but starts with 2, so the start rule puts an error on the
        // field.
        assertEquals("Start with 1", ((TextView) view(premium, R.id.consumer_no)).getError().toString());
        type(premium, R.id.consumer_no, "12345678");
        type(premium, R.id.amount, "0");
        click(premium, R.id.submit);
        // An amount of 0 is refused with a toast.
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
        type(premium, R.id.amount, "500");
        // Clicking the paid label turns on the already-paid toggle, and payment later goes out
        // with paid_status 1.
        click(premium, R.id.paid_label);
        click(premium, R.id.submit);

        assertEquals("77", call("rechargepreview").field("operator_id"));
        android.app.Dialog preview = ShadowDialog.getLatestDialog();
        // The preview shows total_amount as "Rs. 500".
        assertEquals("Rs. 500", ((TextView) preview.findViewById(R.id.total_rch_amt)).getText().toString());
        preview.findViewById(R.id.proceed).performClick();
        idle();
        android.app.Dialog pin = ShadowDialog.getLatestDialog();
        pin.findViewById(R.id.btn_pop_ok).performClick();
        // An empty pin is refused with a toast before checkpin is sent.
        assertEquals("Please enter your pin", ShadowToast.getTextOfLatestToast());
        ((TextView) pin.findViewById(R.id.etPinNo)).setText("1234");
        pin.findViewById(R.id.btn_pop_ok).performClick();

        assertEquals("1234", call("checkpin").field("pin"));
        Backend.Call payment = call("insurancebillpayment");
        assertEquals("12345678", payment.field("mobileno"));
        assertEquals("77", payment.field("operator"));
        assertEquals("500", payment.field("amount"));
        assertEquals("1", payment.field("paid_status"));
        // A checked pin sets checkpin to cheked. The consumer field is then cleared and submit is
        // enabled again for the next payment.
        assertEquals("cheked", pref("checkpin"));
        assertEquals("", ((TextView) view(premium, R.id.consumer_no)).getText().toString());
        assertTrue(view(premium, R.id.submit).isEnabled());
    }

    /** The health plans screen as the quote form opens it, with one plan. */
    private static HealthinsurancePremiumlist healthPlans() {
        // One plan is parsed with Gson into the response type and put in the intent the way the
        // quote form would send it, together with plan_amt.
        String plans = "{\"status\":1,\"premium_list\":[{\"PlanName\":\"Family Care\",\"Supplier\":\"ACME\",\"Product\":\"Floater\",\"Premium\":\"7200\"}]}";
        Intent list = new Intent(context(), HealthinsurancePremiumlist.class)
                .putExtra("premium_list", new Gson().fromJson(plans, HealthInsurancerPremiumListResponse.class).getPremiumList())
                .putExtra("plan_amt", "Rs. 500000");
        // The session is set up before the plans screen starts, as in openInsurance.
        signedIn("4");
        return start(HealthinsurancePremiumlist.class, list);
    }

    @Test
    public void healthPlanWithoutQuestionsSubmitsFromThePreviousPolicyPage() {
        HealthinsurancePremiumlist premiums = healthPlans();
        // Questions status 0 makes the buy intent carry question_type "0".
        reply("healthinsurancequestions", "{\"status\":0}");
        View buyNow = row((RecyclerView) premiums.findViewById(R.id.recycler_view), 0).findViewById(R.id.buy_now);
        buyNow.performClick();
        call("healthinsurancequestions");
        // buy_now is enabled again once the questions reply is handled.
        assertTrue(buyNow.isEnabled());
        Intent buyIntent = nextStarted();
        assertEquals("0", buyIntent.getStringExtra("question_type"));
        // An empty list reply gives the purchase screen's spinners nothing to load.
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = start(HealthInsuranceBuynow.class, buyIntent);
        // Without questions the purchase pager has three pages, and PreviousPolicyDetails is the
        // last.
        assertEquals(3, ((ViewPager) buy.findViewById(R.id.pager)).getAdapter().getCount());
        Fragment previous = page(buy, PreviousPolicyDetails.class);
        assertEquals("Submit", ((TextView) view(previous, R.id.next_txt)).getText().toString());
        type(previous, R.id.policy_no, "P-42");
        click(previous, R.id.next);
        Backend.Call proposal = call("healthinsuranceproposal");
        assertTrue(proposal.field("premium_details").contains("\"Suplier\":\"ACME\""));
        assertTrue(proposal.field("insured_details").contains("\"str_policy_no\":\"P-42\""));
        // With no questions, health_questions is sent as "[]".
        assertEquals("[]", proposal.field("health_questions"));
    }

    @Test
    public void healthPlanWithoutQuestionsSubmitsWhenItsFormComesBackInANewProcess() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":0}");
        // A new process starts with the statics that the page was given at their first values.
        ReflectionHelpers.setStaticField(PreviousPolicyDetails.class, "premiumtBean", null);
        ReflectionHelpers.setStaticField(PreviousPolicyDetails.class, "flowType", "");
        // recreated() rebuilds the activity. With those statics blanked, the page must still find
        // the plan and its flow to submit the proposal.
        buy = recreated(buy);
        click(page(buy, PreviousPolicyDetails.class), R.id.next);
        assertTrue(call("healthinsuranceproposal").field("premium_details").contains("\"Suplier\":\"ACME\""));
    }

    @Test
    public void healthQuestionsComeBackForThePlanInANewProcess() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":1,\"question_list\":[{\"question_description\":\"Any illness?\"}]}");
        // The questions page's plan static is blanked, and the calls are cleared so the recreated
        // page's own questions request can be checked.
        ReflectionHelpers.setStaticField(MedicalQustions.class, "premiumBean", null);
        backend.clearCalls();
        buy = recreated(buy);
        assertEquals("Family Care", call("healthinsurancequestions").field("plan"));
        click(page(buy, MedicalQustions.class), R.id.submit);
        assertTrue(call("healthinsuranceproposal").field("premium_details").contains("\"PlanName\":\"Family Care\""));
    }

    @Test
    public void healthProposerListsComeBackForThePlanInANewProcess() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":0}");
        // The proposer page's supplier and plan name statics are blanked before the screen is
        // recreated.
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ProposerDetails.class, "supplier", "");
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ProposerDetails.class, "plan_name", "");
        backend.clearCalls();
        recreated(buy);
        // The call() here ensures at least one list request was sent, so the loop below cannot
        // pass over an empty list.
        call("healthinsurancegetlist");
        for (Backend.Call sent : backend.calls()) {
            // Every request after recreation has to carry the plan's supplier, not the blanked
            // one.
            assertEquals("ACME", sent.field("supplier"));
        }
    }

    @Test
    public void healthPurchase() {
        HealthinsurancePremiumlist premiums = healthPlans();
        reply("healthinsurancequestions", "{\"status\":1,\"question_list\":[{\"question_description\":\"Any illness?\"}]}");
        View buyNow = row((RecyclerView) premiums.findViewById(R.id.recycler_view), 0).findViewById(R.id.buy_now);
        buyNow.performClick();
        Backend.Call questions = call("healthinsurancequestions");
        assertEquals("Family Care", questions.field("plan"));
        assertTrue(buyNow.isEnabled());
        Intent buyIntent = nextStarted();
        assertEquals("1", buyIntent.getStringExtra("question_type"));

        // The plain getlist reply fills the occupation, marital and insurer spinners.
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[{\"occupation\":\"Salaried\",\"marital\":\"Married\",\"insurer\":\"Old Insurer\"}]}");
        // The reply keyed with list_type=3 answers the relations request, which is told apart from
        // the other list requests by that field.
        reply("healthinsurancegetlist.list_type=3", "{\"status\":1,\"data\":{\"NormalRelation\":[{\"relation\":\"Self\"}],\"NomineeRelation\":[{\"relation\":\"Spouse\"}]}}");
        reply("motorinsurancepinstatecityarea", "{\"state\":\"Tamil Nadu\",\"city\":\"Chennai\",\"area_list\":[{\"area_name\":\"Adyar\"}]}");
        reply("healthinsuranceproposal", "{\"status\":1,\"PostUrl\":\"https://pay.example/h/1\"}");
        HealthInsuranceBuynow buy = start(HealthInsuranceBuynow.class, buyIntent);
        // settle() lets every page's list requests go out and their replies arrive.
        settle();
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ProposerDetails.class);
        type(proposer, R.id.first_name, "Ravi");
        type(proposer, R.id.last_name, "Kumar");
        select(proposer, R.id.gender, "Male");
        select(proposer, R.id.occupation, "Salaried");
        click(proposer, R.id.dob);
        pickDate(1985, 3, 2);
        select(proposer, R.id.relation, "Self");
        type(proposer, R.id.nominee, "Meena");
        select(proposer, R.id.nominee_relation, "Spouse");
        type(proposer, R.id.nominee_age, "35");
        select(proposer, R.id.martial_status, "Married");
        // Same-proposer copies the proposer's details into the insured fields, as
        // healthProposerWithoutRelationsAsksForOne confirms for the first name.
        click(proposer, R.id.select_same_proposer);
        type(proposer, R.id.nominee_height, "170");
        type(proposer, R.id.nominee_weight, "70");
        type(proposer, R.id.nominee_aadhaar_no, "12345");
        click(proposer, R.id.next);
        // A 5-digit Aadhaar number is refused with a field error.
        assertEquals("Invalid Aadhar Number!", ((TextView) view(proposer, R.id.nominee_aadhaar_no)).getError().toString());
        type(proposer, R.id.nominee_aadhaar_no, "123456789012");
        click(proposer, R.id.next);

        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "ravi@example.com");
        type(contact, R.id.address, "1 Beach Road");
        type(contact, R.id.pincode, "600020");
        assertEquals("600020", call("motorinsurancepinstatecityarea").field("pincode"));
        type(contact, R.id.reg_address, "2 Hill Road");
        // Calls are cleared so the check that follows sees the registration pincode's own lookup.
        backend.clearCalls();
        type(contact, R.id.reg_pincode, "600021");
        assertEquals("600021", call("motorinsurancepinstatecityarea").field("pincode"));
        // The registration city is filled from that lookup's reply.
        assertEquals("Chennai", ((TextView) view(contact, R.id.reg_city)).getText().toString());
        select(contact, R.id.reg_area, "Adyar");
        click(contact, R.id.next);

        Fragment previous = page(buy, PreviousPolicyDetails.class);
        select(previous, R.id.insurer_name, "Old Insurer");
        click(previous, R.id.next);

        Fragment medical = page(buy, MedicalQustions.class);
        View question = row((RecyclerView) view(medical, R.id.recycler_view), 0);
        assertEquals("Any illness?", ((TextView) question.findViewById(R.id.question_description)).getText().toString());
        ((RadioGroup) question.findViewById(R.id.radio_group)).check(R.id.yes);
        click(medical, R.id.submit);
        Backend.Call proposal = call("healthinsuranceproposal");
        assertTrue(proposal.field("premium_details").contains("\"PlanName\":\"Family Care\""));
        assertTrue(proposal.field("insured_details").contains("\"proposer_firstname\":\"Ravi\""));
        // The insured details carry the members as a MembersDetails array.
        assertTrue(proposal.field("insured_details").contains("\"MembersDetails\":[{"));
        assertTrue(proposal.field("insured_details").contains("\"str_insured_nominee_height\":\"170\""));
        assertTrue(proposal.field("insured_details").contains("\"permanent_pincode\":\"600021\""));
        assertTrue(proposal.field("other_details").contains("\"str_insurer_name\":\"Old Insurer\""));
        assertTrue(proposal.field("health_questions").contains("\"Answer\":\"YES\""));
        Intent payment = nextStarted();
        assertEquals(WebviewPayment.class.getName(), payment.getComponent().getClassName());
        assertEquals("https://pay.example/h/1", payment.getStringExtra("pay_url"));
        assertTrue(buy.isFinishing());
    }

    /** The purchase form of the plan of healthPlans(), opened on the given questions reply. */
    private static HealthInsuranceBuynow healthBuyNow(String questions) {
        HealthinsurancePremiumlist premiums = healthPlans();
        reply("healthinsurancequestions", questions);
        row((RecyclerView) premiums.findViewById(R.id.recycler_view), 0).findViewById(R.id.buy_now).performClick();
        call("healthinsurancequestions");
        HealthInsuranceBuynow buy = start(HealthInsuranceBuynow.class, nextStarted());
        settle();
        return buy;
    }

    @Test
    public void healthContactGoesOnWithStateAndCityTypedWhenThePincodeIsNotFound() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":0}");
        ViewPager pager = buy.findViewById(R.id.pager);
        // Jumps straight to the contact page, at index 1.
        pager.setCurrentItem(1);
        idle();
        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "ravi@example.com");
        type(contact, R.id.address, "1 Beach Road");
        type(contact, R.id.pincode, "600020");
        // No pincode reply is set, so the lookup fails and the toast asks for a valid pincode.
        call("motorinsurancepinstatecityarea");
        assertEquals("Invalid Pincode!", ShadowToast.getTextOfLatestToast());
        // With the lookup failed, state and city are typed by hand, and next must still move the
        // pager on to index 2.
        type(contact, R.id.state, "Tamil Nadu");
        type(contact, R.id.city, "Chennai");
        type(contact, R.id.reg_address, "1 Beach Road");
        backend.clearCalls();
        type(contact, R.id.reg_pincode, "600020");
        call("motorinsurancepinstatecityarea");
        type(contact, R.id.reg_state, "Tamil Nadu");
        type(contact, R.id.reg_city, "Chennai");
        click(contact, R.id.next);
        assertEquals(2, pager.getCurrentItem());
    }

    /** The row at position after the list, 400 pixels high, has scrolled to it. */
    private static View scrolledTo(RecyclerView list, int position) {
        // Scrolls first and then measures the list at exactly 400 high, so only a few rows fit and
        // the others are not bound.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void healthAnswerStaysWhenItsRowIsScrolledAwayAndBack() {
        StringBuilder questions = new StringBuilder("{\"status\":1,\"question_list\":[");
        // Forty questions are far more than 400 pixels can show, so scrolling to the last one
        // recycles the first row's view.
        for (int i = 0; i < 40; i++) {
            questions.append(i == 0 ? "" : ",").append("{\"question_description\":\"Question ").append(i).append("\"}");
        }
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[]}");
        HealthInsuranceBuynow buy = healthBuyNow(questions.append("]}").toString());
        Fragment medical = page(buy, MedicalQustions.class);
        RecyclerView list = (RecyclerView) view(medical, R.id.recycler_view);
        ((RadioGroup) scrolledTo(list, 0).findViewById(R.id.radio_group)).check(R.id.yes);
        scrolledTo(list, 39);
        // Back at row 0 the row is bound again, and yes must still be checked, so the answer has
        // to come from the question data rather than the old view.
        assertEquals(R.id.yes, ((RadioGroup) scrolledTo(list, 0).findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        click(medical, R.id.submit);
        assertTrue(call("healthinsuranceproposal").field("health_questions").contains("\"Answer\":\"YES\""));
    }

    @Test
    public void healthProposalGoesAndReportsItsFailureWhenTheInsurerListFails() {
        // No list reply is set, so loading the insurer names fails with a toast.
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":0}");
        assertTrue(ShadowToast.showedToast("Unable to load insurer names"));
        Fragment previous = page(buy, PreviousPolicyDetails.class);
        type(previous, R.id.policy_no, "P-42");
        // No proposal reply is set either. The proposal still goes out with the typed policy
        // number, and the failure is reported in a toast.
        click(previous, R.id.next);
        assertTrue(call("healthinsuranceproposal").field("insured_details").contains("\"str_policy_no\":\"P-42\""));
        assertEquals("Submission failed, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthProposerWithoutRelationsAsksForOne() {
        reply("healthinsurancegetlist", "{\"status\":1,\"data\":[{\"occupation\":\"Salaried\",\"marital\":\"Married\"}]}");
        // A status-0 relations reply leaves the relation spinner empty.
        reply("healthinsurancegetlist.list_type=3", "{\"status\":0,\"msg\":\"No relations\"}");
        HealthInsuranceBuynow buy = healthBuyNow("{\"status\":0}");
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.ProposerDetails.class);
        type(proposer, R.id.first_name, "Ravi");
        type(proposer, R.id.last_name, "Kumar");
        select(proposer, R.id.gender, "Male");
        select(proposer, R.id.occupation, "Salaried");
        click(proposer, R.id.dob);
        pickDate(1985, 3, 2);
        click(proposer, R.id.select_same_proposer);
        assertEquals("Ravi", ((TextView) view(proposer, R.id.insured_first_name)).getText().toString());
        click(proposer, R.id.next);
        // With no relation available, next asks for one in a toast.
        assertEquals("Select Relation", ShadowToast.getTextOfLatestToast());
    }

    /** The motor purchase form for the plan of MOTOR_PLANS, as its plans screen opens it. */
    private static MotorInsuranceBuynow motorBuyNow() {
        // Passes the plan and its vehicle details as the beanObject and vehicle_detail extras, the
        // way the plans screen opens this form.
        signedIn("4");
        InsurancePremiumMotorResponse plans = new Gson().fromJson(MOTOR_PLANS, InsurancePremiumMotorResponse.class);
        MotorInsuranceBuynow buy = start(MotorInsuranceBuynow.class, new Intent(context(), MotorInsuranceBuynow.class)
                .putExtra("beanObject", plans.getPremiumList().get(0)).putExtra("vehicle_detail", plans.getVehicle_details()));
        settle();
        return buy;
    }

    @Test
    public void motorProposerWithoutRelationsAsksForOne() {
        // Status 0 leaves the nominee relation spinner empty, and next asks for a relation in a
        // toast.
        reply("motorinsurancerelationandmarital", "{\"status\":0,\"msg\":\"No relations\"}");
        MotorInsuranceBuynow buy = motorBuyNow();
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ProposerDetails.class);
        type(proposer, R.id.first_name, "Ravi");
        type(proposer, R.id.last_name, "Kumar");
        select(proposer, R.id.gender, "Male");
        type(proposer, R.id.nominee, "Meena");
        click(proposer, R.id.next);
        assertEquals("Select Nominee Relation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void motorProposerListsComeBackForThePlanInANewProcess() {
        MotorInsuranceBuynow buy = motorBuyNow();
        // After the plan static is blanked and the screen recreated, the relation request must
        // still carry the plan's Company value.
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ProposerDetails.class, "selectedPlan", null);
        backend.clearCalls();
        recreated(buy);
        assertEquals("ACME", call("motorinsurancerelationandmarital").field("company"));
    }

    @Test
    public void motorContactGoesOnWithStateAndCityTypedWhenThePincodeIsNotFound() {
        MotorInsuranceBuynow buy = motorBuyNow();
        ViewPager pager = buy.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        idle();
        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "ravi@example.com");
        type(contact, R.id.address, "1 Beach Road");
        type(contact, R.id.pincode, "600020");
        // No pincode reply is set, so state and city are typed by hand, and same-address and next
        // must still move on to index 2.
        call("motorinsurancepinstatecityarea");
        type(contact, R.id.state, "Tamil Nadu");
        type(contact, R.id.city, "Chennai");
        click(contact, R.id.select_same_address);
        click(contact, R.id.next);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void motorProposalGoesWithoutItsListsAndReportsItsFailure() {
        MotorInsuranceBuynow buy = motorBuyNow();
        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.OtherDetails.class);
        type(other, R.id.engin_no, "ENG123");
        type(other, R.id.chassis_number, "CH456");
        click(other, R.id.submit);
        // With no list or proposal replies, the proposal still goes out with an empty previous
        // insurer and reports its failure in the message dialog.
        assertTrue(call("motorinsuranceproposal").field("insured_details").contains("\"previouc_insurer\":\"\""));
        assertEquals("Unable to submit. Please try again.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.response_msg)).getText().toString());
    }

    @Test
    public void travelQuoteSendsTheSumPickedForTheDestination() {
        reply("travelinsurancegetlist", "{\"status\":1,\"destinations\":[{\"code\":\"ASIA\",\"name\":\"Asia\"},{\"code\":\"WW\",\"name\":\"Worldwide\"}]}");
        // Both sums are 50000 and differ only in currency, so picking USD must send USD and not
        // the first entry with a matching amount.
        reply("travelsuminsured", "{\"status\":1,\"suminsured_list\":[{\"SumInsured\":\"50000\",\"Currency\":\"USD\"},{\"SumInsured\":\"50000\",\"Currency\":\"EUR\"}]}");
        reply("travelpremiumlist", "{\"status\":0,\"msg\":\"No plans\"}");
        InsuranceActivity activity = openInsurance(3);
        Fragment travel = fragment(activity, TravelInsurance.class);
        call("travelinsurancegetlist");
        click(travel, R.id.states);
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Asia"));
        call("travelsuminsured");
        click(travel, R.id.sum_insured);
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "50000 (USD)"));
        click(travel, R.id.self);
        pickDate(1990, 0, 10);
        click(travel, R.id.start_date);
        pickDate(2030, 0, 1);
        click(travel, R.id.end_date);
        pickDate(2030, 0, 5);
        click(travel, R.id.search);
        Backend.Call quote = call("travelpremiumlist");
        assertEquals("50000", quote.field("suminsured"));
        assertEquals("USD", quote.field("currency"));

        // The destination is then changed, which must clear the sum that was chosen for the old
        // one.
        backend.clearCalls();
        click(travel, R.id.states);
        pick(activity, SearchViewActivity.class, new Intent().putExtra("result", "Worldwide"));
        assertEquals("WW", call("travelsuminsured").field("destination"));
        click(travel, R.id.search);
        // After the destination change, searching asks for a sum to be chosen again.
        assertEquals("Select Sum Insured", ShadowToast.getTextOfLatestToast());
    }

    /** The travel purchase form, without questions, for a plan as its plans screen opens it. */
    private static TravelInsuranceBuynow travelBuyNow() {
        // The version without questions.
        return travelBuyNow("0");
    }

    /** The travel purchase form as the plans screen opens it, with questions when questionType is "1". */
    private static TravelInsuranceBuynow travelBuyNow(String questionType) {
        signedIn("4");
        String plans = "{\"status\":1,\"premium_list\":[{\"Suplier\":\"Acme Travel\",\"SuplierCode\":\"AT\",\"PlanType\":\"Gold\",\"SumInsured\":\"50000\",\"Premium\":\"900\",\"Benefits\":[]}]}";
        TravelInsuranceBuynow buy = start(TravelInsuranceBuynow.class, new Intent(context(), TravelInsuranceBuynow.class)
                .putExtra("beanObject", new Gson().fromJson(plans, TravelInsurancePremiumResponse.class).getPremiumList().get(0)).putExtra("qustion_type", questionType));
        settle();
        return buy;
    }

    @Test
    public void travelInsuredWithoutRelationsAsksForOne() {
        // No relation reply is set, so the insured page has no relation to offer and next asks for
        // one.
        TravelInsuranceBuynow buy = travelBuyNow();
        Fragment insured = page(buy, InsuredDetails.class);
        type(insured, R.id.first_name, "Asha");
        type(insured, R.id.last_name, "Rao");
        select(insured, R.id.gender, "Female");
        click(insured, R.id.next);
        assertEquals("Select Relation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void travelContactGoesOnWithStateAndCityTypedWhenThePincodeIsNotFound() {
        TravelInsuranceBuynow buy = travelBuyNow();
        ViewPager pager = buy.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        idle();
        Fragment contact = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ContactDetails.class);
        type(contact, R.id.contact_no, "9876543210");
        type(contact, R.id.contact_email, "asha@example.com");
        type(contact, R.id.address, "1 Beach Road");
        type(contact, R.id.pincode, "600020");
        call("motorinsurancepinstatecityarea");
        // The travel form reports the failed pincode lookup with its own text, which differs from
        // the health form's.
        assertEquals("Unable to fetch pincode details!", ShadowToast.getTextOfLatestToast());
        type(contact, R.id.state, "Tamil Nadu");
        type(contact, R.id.city, "Chennai");
        click(contact, R.id.select_same_address);
        click(contact, R.id.next);
        // On the travel form the contact page is at index 2, so a successful next moves the pager
        // to 3.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void travelProposalGoesWithoutPurposesAndReportsItsFailure() {
        TravelInsuranceBuynow buy = travelBuyNow();
        // No list reply is set, so loading the travel purposes fails with a toast.
        assertTrue(ShadowToast.showedToast("Unable to load travel purposes"));
        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class);
        click(other, R.id.next);
        // The proposal is still sent without a purpose, and without a reply it reports its failure
        // in a toast.
        call("travelproposal");
        assertEquals("Proposal could not be sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void travelListsComeBackForThePlanInANewProcess() {
        TravelInsuranceBuynow buy = travelBuyNow();
        // Blanks the proposer page's plan and proposer statics. After recreation, the relation
        // request must carry the supplier and the occupation request must carry the plan type.
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ProposerDetails.class, "premiumListBean", null);
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ProposerDetails.class, "proposer", null);
        backend.clearCalls();
        recreated(buy);
        assertEquals("Acme Travel", call("travelinsurancerelation").field("supplier"));
        assertEquals("Gold", call("travelinsuranceoccupation").field("plan_type"));
    }

    @Test
    public void travelProposalGoesFromItsFormInANewProcess() {
        TravelInsuranceBuynow buy = travelBuyNow();
        // Blanks the other details page's mode and plan. After recreation, its next button must
        // still send the proposal for that plan.
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class, "mode", "");
        ReflectionHelpers.setStaticField(valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class, "premiumPlan", null);
        buy = recreated(buy);
        click(page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class), R.id.next);
        assertTrue(call("travelproposal").field("premium_details").contains("\"Suplier\":\"Acme Travel\""));
    }

    @Test
    public void travelProposerWithoutRelationsAsksForOne() {
        TravelInsuranceBuynow buy = travelBuyNow();
        Fragment proposer = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.ProposerDetails.class);
        type(proposer, R.id.first_name, "Asha");
        type(proposer, R.id.last_name, "Rao");
        select(proposer, R.id.gender, "Female");
        click(proposer, R.id.next);
        assertEquals("Select Relation", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void travelAnswerStaysWhenItsRowIsScrolledAwayAndBack() {
        // The travel questions reply uses QuestionList entries with a QuestionCode and a
        // QuestionDesc, where health uses question_list.
        StringBuilder questions = new StringBuilder("{\"status\":1,\"QuestionList\":[");
        for (int i = 0; i < 40; i++) {
            questions.append(i == 0 ? "" : ",").append("{\"QuestionCode\":\"Q").append(i).append("\",\"QuestionDesc\":\"Question ").append(i).append("\"}");
        }
        reply("travelinsurancequestions", questions.append("]}").toString());
        // Question type "1" adds the questions page, and its list loads from the reply set above.
        TravelInsuranceBuynow buy = travelBuyNow("1");
        Fragment questionPage = page(buy, TravelQustions.class);
        RecyclerView list = (RecyclerView) view(questionPage, R.id.recycler_view);
        ((RadioGroup) scrolledTo(list, 0).findViewById(R.id.radio_group)).check(R.id.yes);
        scrolledTo(list, 39);
        assertEquals(R.id.yes, ((RadioGroup) scrolledTo(list, 0).findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        click(questionPage, R.id.submit);
        assertTrue(call("travelproposal").field("travel_questions").contains("\"Answer\":\"YES\""));
    }

    @Test
    public void travelQuestionsComeBackForThePlanInANewProcess() {
        reply("travelinsurancequestions", "{\"status\":1,\"QuestionList\":[{\"QuestionCode\":\"Q1\",\"QuestionDesc\":\"Question 1\"}]}");
        TravelInsuranceBuynow buy = travelBuyNow("1");
        // After the page's plan static is blanked and the screen recreated, the questions request
        // must still carry the plan type.
        ReflectionHelpers.setStaticField(TravelQustions.class, "premiumPlan", null);
        backend.clearCalls();
        buy = recreated(buy);
        assertEquals("Gold", call("travelinsurancequestions").field("plan_type"));
        click(page(buy, TravelQustions.class), R.id.submit);
        assertTrue(call("travelproposal").field("premium_details").contains("\"Suplier\":\"Acme Travel\""));
    }

    @Test
    public void travelProposalWithQuestionsLogsNoGstNumber() {
        reply("travelinsurancequestions", "{\"status\":1,\"QuestionList\":[{\"QuestionCode\":\"Q1\",\"QuestionDesc\":\"Question 1\"}]}");
        TravelInsuranceBuynow buy = travelBuyNow("1");
        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class);
        type(other, R.id.gst_no, "33ABCDE1234F1Z5");
        // With questions, next on the other details page leads to the questions page, and the
        // proposal goes from that page's submit.
        click(other, R.id.next);
        click(page(buy, TravelQustions.class), R.id.submit);
        assertTrue(call("travelproposal").field("insured_details").contains("33ABCDE1234F1Z5"));
        // The GST number must appear in the proposal but in no log message written during the
        // test.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("33ABCDE1234F1Z5"));
        }
    }

    @Test
    public void travelProposalLogsNoGstNumber() {
        TravelInsuranceBuynow buy = travelBuyNow();
        Fragment other = page(buy, valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.OtherDetails.class);
        type(other, R.id.gst_no, "33ABCDE1234F1Z5");
        click(other, R.id.next);
        assertTrue(call("travelproposal").field("insured_details").contains("33ABCDE1234F1Z5"));
        // Same check for the flow without questions, where the proposal goes from the other
        // details page.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("33ABCDE1234F1Z5"));
        }
    }

    @Test
    public void premiumOperatorsFillTheOperatorPicker() {
        reply("operators", "{\"status\":1,\"operators\":[{\"name\":\"Acme Life\",\"operator_id\":\"77\",\"start_with\":\"\",\"maximum_length\":\"\",\"img_path\":\"a.png\"}]}");
        InsuranceActivity activity = openInsurance(4);
        Fragment premium = fragment(activity, PremiumInsurance.class);
        call("operators");
        // One operator in the reply gives a spinner count of 2, so the spinner holds one more
        // entry than the operator list.
        assertEquals(2, ((Spinner) view(premium, R.id.operators)).getCount());
    }

    @Test
    public void healthPlanCanBeBoughtAgainAfterAnUnknownQuestionsStatus() {
        HealthinsurancePremiumlist premiums = healthPlans();
        // Status 2 is neither the 0 nor the 1 the other tests use, and buy_now must still be
        // enabled again afterwards.
        reply("healthinsurancequestions", "{\"status\":2}");
        View buyNow = row((RecyclerView) premiums.findViewById(R.id.recycler_view), 0).findViewById(R.id.buy_now);
        buyNow.performClick();
        call("healthinsurancequestions");
        assertTrue(buyNow.isEnabled());
    }
}
