/*
 * Runs the last step of a flight booking. It shows one editable row per adult, child and infant
 * held in the shared Constants passenger lists, fetches the fare breakdown, then validates the
 * form and posts the booking. onCreate first resets each passenger map's title, name, last name,
 * age and gender to empty, then builds rows whose listeners write straight back into those maps,
 * and finally calls the tax request. The tax callback fills the fare labels and stores TotalAmount
 * and returnTotalAmount, which the booking request sends later. On submit, the three validators
 * read the maps, the list field is rebuilt from them, the contact fields are checked, and
 * callBookairticket posts everything together with the shared flight detail lists.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.FlightTicketTaxCalculation;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps its state in fields shared by onCreate, the two network callbacks and the submit listener.
 * The passenger data itself lives in static Constants lists, which this screen edits in place.
 */
public class FlightBookingConfirmation extends AppCompatActivity {



    /**
     * Created once by progress_alert in onCreate. Both request methods show it and every callback
     * path dismisses it, so it must exist before either request starts.
     */
    Dialog progressDialog;



    /**
     * Title spinner for the contact person, read at booking time. It uses the same titles array as
     * the passenger rows.
     */
    Spinner title;

    /**
     * Containers that receive the inflated passenger rows, one row per entry of the matching
     * Constants list.
     */
    LinearLayout add_adult;
    LinearLayout add_child;
    LinearLayout add_infants;
    /**
     * Outer sections for each passenger type. onCreate hides a section whose list is empty.
     */
    LinearLayout adult, childs, infants;
    /**
     * Contact fields are read only at submit time, so the booking sends their current text.
     */
    EditText con_person_name, email, ben_mobile, city_name, postal_code;
    /**
     * Index 0 is a prompt. Picking it writes nothing, so a row's gender stays empty until Male or
     * Female is chosen, or keeps the earlier choice if one was made.
     */
    String[] genders = {"Select Gender", "Male", "Female"};
    /**
     * Shared by the contact spinner and every passenger title spinner. The chosen string is stored
     * exactly as shown.
     */
    String[] titles = {"Mr", "Mrs", "Miss"};
    ArrayAdapter TitleArrayAdapter;
    Button submit;
    /**
     * Its label comes from the amountpaid_label preference, and its checked state becomes the
     * ispaid flag "1" or "0".
     */
    CheckBox paid_label;
    /**
     * authToken comes from the token preference. tripType is "R" for intent type "2" and "O" for
     * "1"; for any other value it stays empty, which also selects the one-way fare display.
     */
    String authToken = "", trackId, tripType = "", travelDate = "";
    /**
     * Fare labels, filled only by the tax callback.
     */
    TextView adult_fare, child_fare, infant_fare, total_fare;
    /**
     * Set from the first ongoing result's total when the tax call succeeds. Otherwise it stays
     * empty and is sent empty.
     */
    String TotalAmount = "";
    /**
     * Set only for round trips. For a one-way trip it stays empty in the booking request.
     */
    String returnTotalAmount = "";
    /**
     * Passenger payload for the booking, cleared and rebuilt on every submit tap, so repeated taps
     * never add a passenger twice. Adults come first, then children, then infants.
     */
    ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

    /**
     * Sends the booking: contact details, the passenger list and both flight detail lists
     * serialized as JSON strings, plus the three passenger counts, trip type, date and stored
     * totals. The caller disables submit first, and both callbacks re-enable it so the user can
     * act again after any outcome.
     */
    private void callBookairticket() {

        progressDialog.show();
        // Each collection becomes a JSON array. In list, every passenger map becomes one JSON
        // object with the keys PassengerType, Title, FirstName, LastName, Gender and Age.
        JSONArray ongoingListJsonArray = new JSONArray(Constants.TAX_FlightDetails_List);
        JSONArray ongoingreturnListJsonArray = new JSONArray(Constants.TAX_Return_FlightDetails_List);
        JSONArray listjArray = new JSONArray(list);
        // Contact object built from the form. Its keys are the names the server receives inside
        // the contact JSON string.
        HashMap<String, String> postparam = new HashMap<>();
        postparam.put("Title", title.getSelectedItem().toString());
        postparam.put("Name", con_person_name.getText().toString());
        postparam.put("Address", city_name.getText().toString());
        postparam.put("City", city_name.getText().toString());
        postparam.put("CountryId", "99");
        postparam.put("ContactNumber", ben_mobile.getText().toString());
        postparam.put("EmailId", email.getText().toString());
        postparam.put("PinCode", postal_code.getText().toString());
        JSONObject jsonObject = new JSONObject(postparam);

        Log.e("on", ongoingListJsonArray.toString());
        Log.e("return", ongoingreturnListJsonArray.toString());
        Log.e("list", listjArray.toString());
        Log.e("contact", jsonObject.toString());

        // The server receives "1" when the paid checkbox is ticked and "0" otherwise.
        String ispaid = "0";
        if (paid_label.isChecked()) {
            ispaid = "1";
        }
        // The counts are the sizes of the shared passenger lists, so they match the rows shown and
        // the entries placed in list.
        Call<General_Response> call = Myfunctions.getApi().airticketbooking(authToken, trackId, tripType, Constants.flight_passenger_details.size(), Constants.flight_Child_passenger_details.size(),
                Constants.flight_Infants_passenger_details.size(), travelDate, TotalAmount, returnTotalAmount,
                jsonObject.toString(), listjArray.toString(), ongoingListJsonArray.toString(), ongoingreturnListJsonArray.toString(), ispaid);
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                // Dismissed before anything else, so the blocking dialog closes even when the body
                // handling below throws.
                progressDialog.dismiss();

                submit.setEnabled(true);

                // Status 1 shows a success alert through Myfunctions, 0 shows the server message
                // as a failure, and any other status shows it as a toast. A null body lands in the
                // catch, which asks the user to check their bookings because the outcome is
                // unknown at that point.
                try {
                    if (response.body().getStatus() == 1) {
                        Myfunctions.successalertgo_slidemenu(FlightBookingConfirmation.this, "Success", response.body().getMsg());
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(FlightBookingConfirmation.this, "Failed", response.body().getMsg());
                    } else {
                        Toast.makeText(FlightBookingConfirmation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    Myfunctions.alert(FlightBookingConfirmation.this, "Failed", "Could not confirm the booking status. Please check your bookings before trying again.");
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                // A transport failure closes the dialog, logs the stack trace and re-enables
                // submit so the booking can be tried again.
                progressDialog.dismiss();
                t.printStackTrace();
                submit.setEnabled(true);

            }
        });

    }

    /**
     * Asks the server for the fare breakdown of the chosen flights for the current passenger
     * counts. It is called once at the end of onCreate, and its success path is the only place
     * that sets TotalAmount and returnTotalAmount.
     */
    private void callgetairticketcalculatetax() {

        progressDialog.show();

        JSONArray ongoingListJsonArray = new JSONArray(Constants.TAX_FlightDetails_List);
        JSONArray ongoingreturnListJsonArray = new JSONArray(Constants.TAX_Return_FlightDetails_List);

        Log.e("on", ongoingListJsonArray.toString());
        Log.e("return", ongoingreturnListJsonArray.toString());

        Call<FlightTicketTaxCalculation> call = Myfunctions.getApi().airticketcalculatetax(authToken, trackId, tripType, Constants.flight_passenger_details.size(), Constants.flight_Child_passenger_details.size(),
                Constants.flight_Infants_passenger_details.size(), ongoingListJsonArray.toString(), ongoingreturnListJsonArray.toString());
        call.enqueue(new Callback<FlightTicketTaxCalculation>() {
            @Override
            public void onResponse(Call<FlightTicketTaxCalculation> call, Response<FlightTicketTaxCalculation> response) {
                // Dismissed first, so the dialog closes on every outcome, including the catch
                // below.
                progressDialog.dismiss();

                // A null body or an empty result list throws inside this block. The catch prints
                // it, tells the user and turns submit off, so no booking goes out without fares.
                try {
                    // Status 1 fills the labels, 0 shows the server message, -1 sends the user to
                    // login, and any other status shows the message as a toast.
                    if (response.body().getStatus() == 1) {
                        // Round trips join the first ongoing and the first return result for each
                        // fare. With two adults, for example, the label reads "Adult * 2 : ₹ "
                        // followed by ongoing adult gross + return adult gross.
                        if (tripType.equals("R")) {
                            adult_fare.setText("Adult * " + response.body().getAdultCount() + " : ₹ " + (response.body().getOngoingResult().get(0).getAdultGross() + response.body().getReturnResult().get(0).getAdultGross()));
                            child_fare.setText("Child * " + response.body().getChildCount() + " : ₹ " + (response.body().getOngoingResult().get(0).getChildGross() + response.body().getReturnResult().get(0).getChildGross()));
                            infant_fare.setText("Infant * " + response.body().getInfantCount() + " : ₹ " + (response.body().getOngoingResult().get(0).getInfantGross() + response.body().getReturnResult().get(0).getInfantGross()));
                            total_fare.setText("Total Pay : ₹ " + (response.body().getOngoingResult().get(0).getTotalAmount() + response.body().getReturnResult().get(0).getTotalAmount()));
                        } else {
                            // One-way trips, and trips whose type was left empty, use only the
                            // first ongoing result.
                            adult_fare.setText("Adult * " + response.body().getAdultCount() + " : ₹ " + response.body().getOngoingResult().get(0).getAdultGross());
                            child_fare.setText("Child * " + response.body().getChildCount() + " : ₹ " + response.body().getOngoingResult().get(0).getChildGross());
                            infant_fare.setText("Infant * " + response.body().getInfantCount() + " : ₹ " + response.body().getOngoingResult().get(0).getInfantGross());
                            total_fare.setText("Total Pay : ₹ " + response.body().getOngoingResult().get(0).getTotalAmount());
                        }
                        // Stored as strings for callBookairticket. The return total is kept in its
                        // own field rather than added into this one.
                        TotalAmount = String.valueOf(response.body().getOngoingResult().get(0).getTotalAmount());
                        if (tripType.equals("R")) {

                            returnTotalAmount = String.valueOf(response.body().getReturnResult().get(0).getTotalAmount());

                        }
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(FlightBookingConfirmation.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        // Clears the whole task and starts LoginActivity as a fresh root, so the
                        // back button cannot return to this screen.
                        startActivity(new Intent(FlightBookingConfirmation.this, LoginActivity.class).
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        Toast.makeText(FlightBookingConfirmation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(FlightBookingConfirmation.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(FlightBookingConfirmation.this, "Unable to load the fares", Toast.LENGTH_LONG).show();
                    submit.setEnabled(false);
                }

            }

            @Override
            public void onFailure(Call<FlightTicketTaxCalculation> call, Throwable t) {
                // Transport failures get the same handling as a failed body. Submit stays off for
                // the life of this screen, since nothing here retries the fare request.
                progressDialog.dismiss();
                t.printStackTrace();
                Toast.makeText(FlightBookingConfirmation.this, "Unable to load the fares", Toast.LENGTH_LONG).show();
                submit.setEnabled(false);

            }
        });

    }

    /**
     * Makes the toolbar up arrow behave like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Order matters here. Views are bound and the dialog is built before any request, the
     * passenger maps are reset before their rows attach listeners, and the tax request runs last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_booking_confirmation);

        title = findViewById(R.id.title);
        con_person_name = findViewById(R.id.con_person_name);
        email = findViewById(R.id.email);
        ben_mobile = findViewById(R.id.ben_mobile);
        city_name = findViewById(R.id.city_name);
        postal_code = findViewById(R.id.postal_code);
        submit = findViewById(R.id.submit);
        paid_label = findViewById(R.id.paid_label);
        adult_fare = findViewById(R.id.adult);
        child_fare = findViewById(R.id.childs);
        infant_fare = findViewById(R.id.infant);
        total_fare = findViewById(R.id.total);
        adult = findViewById(R.id.layout_adult);
        childs = findViewById(R.id.layout_child);
        infants = findViewById(R.id.layout_infants);
        add_adult = findViewById(R.id.adults);
        add_child = findViewById(R.id.Child);
        add_infants = findViewById(R.id.infants);


        // The toolbar serves as the action bar so the up arrow appears; onSupportNavigateUp
        // handles its tap.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Must run before callgetairticketcalculatetax at the end of this method, because that
        // call shows the dialog.
        progress_alert();

        // The token is read once here and reused by both requests.
        authToken = Myfunctions.getSharedpreference(this, "token", "");
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));

        // Both values come from static fields filled elsewhere and go unchanged to both requests.
        trackId = Constants.user_trakid;
        travelDate = Constants.user_travel_date;

        // Intent type "2" means a round trip and "1" a one-way trip.
        if (getIntent().getStringExtra("type").equals("2")) {
            tripType = "R";

        } else if (getIntent().getStringExtra("type").equals("1")) {
            tripType = "O";
        }


        // Adult
        int A_total = 0;
        int A_return = 0;
        if (!Constants.flight_passenger_details.isEmpty()) {

            int AdultSize = Constants.flight_passenger_details.size();
            A_total = Integer.parseInt(Constants.flight_passenger_details.get(0).get("amt"));
            A_return = Integer.parseInt(Constants.flight_passenger_details.get(0).get("rtnamt"));

        }

        int C_total = 0;
        int C_return = 0;
        if (!Constants.flight_Child_passenger_details.isEmpty()) {
            int childSize = Constants.flight_Child_passenger_details.size();
            C_total = Integer.parseInt(Constants.flight_Child_passenger_details.get(0).get("amt"));
            C_return = Integer.parseInt(Constants.flight_Child_passenger_details.get(0).get("rtnamt"));
        }


        int I_total = 0;
        int I_return = 0;
        if (!Constants.flight_Infants_passenger_details.isEmpty()) {
            int InfantSize = Constants.flight_Infants_passenger_details.size();
            I_total = Integer.parseInt(Constants.flight_Infants_passenger_details.get(0).get("amt"));
            I_return = Integer.parseInt(Constants.flight_Infants_passenger_details.get(0).get("rtnamt"));

        }


        // Contact title spinner; its first entry is shown as the default.
        TitleArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, titles);
        TitleArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        title.setAdapter(TitleArrayAdapter);

        Log.e("arrr TAX", Constants.TAX_FlightDetails_List.toString());
        Log.e("arrr return TAX", Constants.TAX_Return_FlightDetails_List.toString());


        // Validation runs adults, then children, then infants, then the contact fields, and stops
        // at the first failure with a toast or a field error. Only when every check passes and a
        // network is reported is submit disabled and the booking sent.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before validation, so a failed attempt leaves no stale entries from an
                // earlier tap.
                list.clear();
                // validateadults returns false for an empty adult list, so a booking needs at
                // least one adult. The child and infant validators accept empty lists.
                if (validateadults()) {
                    if (validatechilds()) {
                        if (validateinfants()) {


                            // Copies each passenger's stored fields under the request's key names.
                            // What goes out is the value written by the row listeners, not text
                            // read from the views at this moment.
                            for (int i = 0; i < Constants.flight_passenger_details.size(); i++) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();

                                hashMap.put("PassengerType", "ADULT");
                                hashMap.put("Title", Constants.flight_passenger_details.get(i).get("PassengerTitle"));
                                hashMap.put("FirstName", Constants.flight_passenger_details.get(i).get("PassengerName"));
                                hashMap.put("LastName", Constants.flight_passenger_details.get(i).get("PassengerLastName"));
                                hashMap.put("Gender", Constants.flight_passenger_details.get(i).get("PassengerGender"));
                                hashMap.put("Age", Constants.flight_passenger_details.get(i).get("PassengerAge"));
                                list.add(hashMap);
                            }
                            for (int i = 0; i < Constants.flight_Child_passenger_details.size(); i++) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("PassengerType", "CHILD");
                                hashMap.put("Title", Constants.flight_Child_passenger_details.get(i).get("PassengerTitle"));
                                hashMap.put("FirstName", Constants.flight_Child_passenger_details.get(i).get("PassengerName"));
                                hashMap.put("LastName", Constants.flight_Child_passenger_details.get(i).get("PassengerLastName"));
                                hashMap.put("Gender", Constants.flight_Child_passenger_details.get(i).get("PassengerGender"));
                                hashMap.put("Age", Constants.flight_Child_passenger_details.get(i).get("PassengerAge"));
                                list.add(hashMap);
                            }
                            for (int i = 0; i < Constants.flight_Infants_passenger_details.size(); i++) {
                                HashMap<String, String> hashMap = new HashMap<String, String>();
                                hashMap.put("PassengerType", "INFANT");
                                hashMap.put("Title", Constants.flight_Infants_passenger_details.get(i).get("PassengerTitle"));
                                hashMap.put("FirstName", Constants.flight_Infants_passenger_details.get(i).get("PassengerName"));
                                hashMap.put("LastName", Constants.flight_Infants_passenger_details.get(i).get("PassengerLastName"));
                                hashMap.put("Gender", Constants.flight_Infants_passenger_details.get(i).get("PassengerGender"));
                                hashMap.put("Age", Constants.flight_Infants_passenger_details.get(i).get("PassengerAge"));
                                list.add(hashMap);
                            }


                            Log.e("success check list", list.toString());

                            // Checks run in this order: name, email present, email format via
                            // Myfunctions, mobile present and exactly 10 characters, city, then
                            // postal code present and exactly 6 characters. Only length is tested
                            // for the numbers, so "56001" fails with Invalid Postal Code while any
                            // 6-character text passes.
                            if (!con_person_name.getText().toString().equals("")) {
                                if (!email.getText().toString().equals("")) {
                                    if (Myfunctions.emailValidator(FlightBookingConfirmation.this, email.getText().toString(), email)) {
                                        if (!ben_mobile.getText().toString().equals("")) {
                                            if (ben_mobile.getText().toString().length() == 10) {
                                                if (!city_name.getText().toString().equals("")) {
                                                    if (!postal_code.getText().toString().equals("")) {
                                                        if (postal_code.getText().toString().length() == 6) {
                                                            // When no network is reported, nothing more happens
                                                            // in this branch and submit stays enabled.
                                                            if (Myfunctions.isNetworkpresent(FlightBookingConfirmation.this)) {
                                                                // Disabled before the call, so a second tap cannot
                                                                // send a duplicate booking while the first is in
                                                                // flight. The callbacks in callBookairticket turn it
                                                                // back on.
                                                                submit.setEnabled(false);
                                                                callBookairticket();

                                                            }
                                                        } else {
                                                            postal_code.setError("Invalid Postal Code!");

                                                        }
                                                    } else {
                                                        postal_code.setError("Enter Postal Code!");

                                                    }
                                                } else {
                                                    city_name.setError("Enter City Name!");

                                                }
                                            } else {
                                                ben_mobile.setError("Invalid Contact Number!");

                                            }
                                        } else {
                                            ben_mobile.setError("Enter Contact Number!");

                                        }
                                    } else {
                                        email.setError("Invalid Email!");

                                    }
                                } else {
                                    email.setError("Enter Email!");

                                }
                            } else {
                                con_person_name.setError("Enter Name!");

                            }

                        }
                    }
                }
            }
        });


        // Sections with no passengers of that type are hidden. Their containers get no rows,
        // because the loops below run zero times.
        if (Constants.flight_passenger_details.isEmpty()) {
            adult.setVisibility(View.GONE);
        }
        if (Constants.flight_Child_passenger_details.isEmpty()) {
            childs.setVisibility(View.GONE);
        }
        if (Constants.flight_Infants_passenger_details.isEmpty()) {
            infants.setVisibility(View.GONE);
        }

        // Builds one row per adult. The child and infant loops below do the same against their own
        // lists and containers.
        for (int i = 0; i < Constants.flight_passenger_details.size(); i++) {


            // Reset to empty so validation sees blank fields until the user fills them, even if
            // the maps held values from an earlier visit. This also guarantees that every key the
            // validators read is present.
            Constants.flight_passenger_details.get(i).put("PassengerTitle", "");
            Constants.flight_passenger_details.get(i).put("PassengerName", "");
            Constants.flight_passenger_details.get(i).put("PassengerLastName", "");
            Constants.flight_passenger_details.get(i).put("PassengerAge", "");
            Constants.flight_passenger_details.get(i).put("PassengerGender", "");

            View row = getLayoutInflater().inflate(R.layout.flight_booking_member_adapter, null, true);

            // Edit Items


            TextView s_no = row.findViewById(R.id.s_no);
            final EditText first_name = row.findViewById(R.id.first_name);
            final EditText last_name = row.findViewById(R.id.last_name);
            final Spinner p_title = row.findViewById(R.id.title);
            final Spinner gender = row.findViewById(R.id.gender);
            final EditText age = row.findViewById(R.id.age);




            // Numbering starts at 1 within each passenger type, so the first child is also shown
            // as 1.
            s_no.setText(String.valueOf((i + 1)));
            // Copy of the loop index, captured by the listeners so each row writes only to its own
            // passenger map.
            final int finalI = i;
            first_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Stores the whole field text after every change, so the map always mirrors
                    // what the field shows. Clearing the field stores an empty string, which
                    // validation rejects.
                    Constants.flight_passenger_details.get(finalI).put("PassengerName", first_name.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            last_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Constants.flight_passenger_details.get(finalI).put("PassengerLastName", last_name.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            age.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Age is stored as typed; validation only checks that it is not empty.
                    Constants.flight_passenger_details.get(finalI).put("PassengerAge", age.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ArrayAdapter GenderArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, genders);
            GenderArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            gender.setAdapter(GenderArrayAdapter);


            ArrayAdapter titleArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, titles);
            titleArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            p_title.setAdapter(titleArrayAdapter);





            // Only Male and Female are stored, as M and F. Choosing the prompt again leaves the
            // earlier value in the map.
            gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {

                    if (parent.getSelectedItem().toString().equals("Male")) {
                        Constants.flight_passenger_details.get(finalI).put("PassengerGender", "M");

                    } else if (parent.getSelectedItem().toString().equals("Female")) {
                        Constants.flight_passenger_details.get(finalI).put("PassengerGender", "F");

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });


            // Stores the selected title string exactly as shown, for example Mrs.
            p_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {
                    Constants.flight_passenger_details.get(finalI).put("PassengerTitle", parent.getSelectedItem().toString());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });

            // Rows are appended in list order, so row i edits Constants entry i.
            add_adult.addView(row);
        }
        // Same row setup as for adults, writing into the child list.
        for (int i = 0; i < Constants.flight_Child_passenger_details.size(); i++) {


            // Reset like the adult entries, so a child row starts blank.
            Constants.flight_Child_passenger_details.get(i).put("PassengerTitle", "");
            Constants.flight_Child_passenger_details.get(i).put("PassengerName", "");
            Constants.flight_Child_passenger_details.get(i).put("PassengerLastName", "");
            Constants.flight_Child_passenger_details.get(i).put("PassengerAge", "");
            Constants.flight_Child_passenger_details.get(i).put("PassengerGender", "");

            View row = getLayoutInflater().inflate(R.layout.flight_booking_member_adapter, null, true);

            // Edit Items


            TextView s_no = row.findViewById(R.id.s_no);
            final EditText first_name = row.findViewById(R.id.first_name);
            final EditText last_name = row.findViewById(R.id.last_name);
            final Spinner p_title = row.findViewById(R.id.title);
            final Spinner gender = row.findViewById(R.id.gender);
            final EditText age = row.findViewById(R.id.age);



            s_no.setText(String.valueOf((i + 1)));
            final int finalI = i;
            first_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Same mirroring as the adult row, but into the child entry at finalI.
                    Constants.flight_Child_passenger_details.get(finalI).put("PassengerName", first_name.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            last_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Constants.flight_Child_passenger_details.get(finalI).put("PassengerLastName", last_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            age.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Constants.flight_Child_passenger_details.get(finalI).put("PassengerAge", age.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ArrayAdapter GenderArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, genders);
            GenderArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            gender.setAdapter(GenderArrayAdapter);


            ArrayAdapter titleArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, titles);
            titleArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            p_title.setAdapter(titleArrayAdapter);
            // Gender mapping matches the adult rows: M or F, with the prompt leaving the map
            // unchanged.
            gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {

                    if (parent.getSelectedItem().toString().equals("Male")) {
                        Constants.flight_Child_passenger_details.get(finalI).put("PassengerGender", "M");

                    } else if (parent.getSelectedItem().toString().equals("Female")) {
                        Constants.flight_Child_passenger_details.get(finalI).put("PassengerGender", "F");

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });


            p_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {
                    Constants.flight_Child_passenger_details.get(finalI).put("PassengerTitle", parent.getSelectedItem().toString());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });

            // Child rows go into their own container, numbered from 1 again.
            add_child.addView(row);
        }
        // Infant rows follow the same pattern against the infant list and container.
        for (int i = 0; i < Constants.flight_Infants_passenger_details.size(); i++) {


            Constants.flight_Infants_passenger_details.get(i).put("PassengerTitle", "");
            Constants.flight_Infants_passenger_details.get(i).put("PassengerName", "");
            Constants.flight_Infants_passenger_details.get(i).put("PassengerLastName", "");
            Constants.flight_Infants_passenger_details.get(i).put("PassengerAge", "");
            Constants.flight_Infants_passenger_details.get(i).put("PassengerGender", "");

            View row = getLayoutInflater().inflate(R.layout.flight_booking_member_adapter, null, true);

            // Edit Items


            TextView s_no = row.findViewById(R.id.s_no);
            final EditText first_name = row.findViewById(R.id.first_name);
            final EditText last_name = row.findViewById(R.id.last_name);
            final Spinner p_title = row.findViewById(R.id.title);
            final Spinner gender = row.findViewById(R.id.gender);
            final EditText age = row.findViewById(R.id.age);




            s_no.setText(String.valueOf((i + 1)));
            final int finalI = i;
            first_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Writes into the infant entry for this row.
                    Constants.flight_Infants_passenger_details.get(finalI).put("PassengerName", first_name.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            last_name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Constants.flight_Infants_passenger_details.get(finalI).put("PassengerLastName", last_name.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            age.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Constants.flight_Infants_passenger_details.get(finalI).put("PassengerAge", age.getText().toString());


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            ArrayAdapter GenderArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, genders);
            GenderArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            gender.setAdapter(GenderArrayAdapter);


            ArrayAdapter titleArrayAdapter = new ArrayAdapter<String>(FlightBookingConfirmation.this, R.layout.simple_spinner_item, titles);
            titleArrayAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            p_title.setAdapter(titleArrayAdapter);
            // Same M and F mapping as the other passenger types.
            gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {

                    if (parent.getSelectedItem().toString().equals("Male")) {
                        Constants.flight_Infants_passenger_details.get(finalI).put("PassengerGender", "M");

                    } else if (parent.getSelectedItem().toString().equals("Female")) {
                        Constants.flight_Infants_passenger_details.get(finalI).put("PassengerGender", "F");

                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });


            p_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int sel_position, long id) {
                    Constants.flight_Infants_passenger_details.get(finalI).put("PassengerTitle", parent.getSelectedItem().toString());

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }


            });

            add_infants.addView(row);
        }

        // Runs after the rows are built. Until its callback succeeds TotalAmount is empty, and on
        // failure submit is disabled.
        callgetairticketcalculatetax();


    }

    /**
     * Builds the progress dialog from its layout and style. It closes neither on back nor on an
     * outside touch, so only the request callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater1.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(FlightBookingConfirmation.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Walks the adults in order and checks title, first name, last name, gender and age, each only
     * for being non-empty. The first empty field shows a toast naming that kind of field and
     * returns false. True is returned only when the last index passes, so a list of 3 succeeds at
     * i = 2, while an empty list skips the loop and returns false.
     */
    public boolean validateadults() {
        for (int i = 0; i < Constants.flight_passenger_details.size(); i++) {
            if (!Constants.flight_passenger_details.get(i).get("PassengerTitle").equals("")) {
                if (!Constants.flight_passenger_details.get(i).get("PassengerName").equals("")) {
                    if (!Constants.flight_passenger_details.get(i).get("PassengerLastName").equals("")) {
                        if (!Constants.flight_passenger_details.get(i).get("PassengerGender").equals("")) {
                            if (!Constants.flight_passenger_details.get(i).get("PassengerAge").equals("")) {
                                // Reaching the last index means every earlier passenger has also
                                // passed, since any failure has already returned.
                                if (i == Constants.flight_passenger_details.size() - 1) {
                                    return true;
                                }
                            } else {
                                Toast.makeText(FlightBookingConfirmation.this, "Enter All Age Fields!", Toast.LENGTH_SHORT).show();
                                return false;

                            }
                        } else {
                            Toast.makeText(FlightBookingConfirmation.this, "Select All Gender Fields!", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(FlightBookingConfirmation.this, "Enter All LastName Fields!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(FlightBookingConfirmation.this, "Enter All First Name Fields!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(FlightBookingConfirmation.this, "Select All Title Fields!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return false;
    }

    /**
     * Same field checks and messages as validateadults, over the child list. An empty list returns
     * true here, so children are optional.
     */
    public boolean validatechilds() {
        for (int i = 0; i < Constants.flight_Child_passenger_details.size(); i++) {
            if (!Constants.flight_Child_passenger_details.get(i).get("PassengerTitle").equals("")) {
                if (!Constants.flight_Child_passenger_details.get(i).get("PassengerName").equals("")) {
                    if (!Constants.flight_Child_passenger_details.get(i).get("PassengerLastName").equals("")) {
                        if (!Constants.flight_Child_passenger_details.get(i).get("PassengerGender").equals("")) {
                            if (!Constants.flight_Child_passenger_details.get(i).get("PassengerAge").equals("")) {
                                if (i == Constants.flight_Child_passenger_details.size() - 1) {
                                    return true;
                                }
                            } else {
                                Toast.makeText(FlightBookingConfirmation.this, "Enter All Age Fields!", Toast.LENGTH_SHORT).show();
                                return false;

                            }
                        } else {
                            Toast.makeText(FlightBookingConfirmation.this, "Select All Gender Fields!", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(FlightBookingConfirmation.this, "Enter All LastName Fields!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(FlightBookingConfirmation.this, "Enter All First Name Fields!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(FlightBookingConfirmation.this, "Select All Title Fields!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Infant version of the same check. An empty list also returns true.
     */
    public boolean validateinfants() {
        for (int i = 0; i < Constants.flight_Infants_passenger_details.size(); i++) {
            if (!Constants.flight_Infants_passenger_details.get(i).get("PassengerTitle").equals("")) {
                if (!Constants.flight_Infants_passenger_details.get(i).get("PassengerName").equals("")) {
                    if (!Constants.flight_Infants_passenger_details.get(i).get("PassengerLastName").equals("")) {
                        if (!Constants.flight_Infants_passenger_details.get(i).get("PassengerGender").equals("")) {
                            if (!Constants.flight_Infants_passenger_details.get(i).get("PassengerAge").equals("")) {
                                if (i == Constants.flight_Infants_passenger_details.size() - 1) {
                                    return true;
                                }
                            } else {
                                Toast.makeText(FlightBookingConfirmation.this, "Enter All Age Fields!", Toast.LENGTH_SHORT).show();
                                return false;

                            }
                        } else {
                            Toast.makeText(FlightBookingConfirmation.this, "Select All Gender Fields!", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(FlightBookingConfirmation.this, "Enter All LastName Fields!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(FlightBookingConfirmation.this, "Enter All First Name Fields!", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } else {
                Toast.makeText(FlightBookingConfirmation.this, "Select All Title Fields!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

}
