/*
 * Collects a train booking taken over the phone and posts it to the server as three JSON strings.
 * The user picks origin and destination from a station list fetched at start, then a travel date,
 * contact details and a coach class. They add up to six adults and two children, and can fill in
 * optional preference and GST sheets. onCreate wires every control, callcoach turns the coach
 * tiles into a single-choice group, and calloriginervice loads the stations that fill the picker
 * lists and let a picked label be turned back into a station code. The dialogs write into shared
 * activity fields: chiefly the passengers list, which PassengerDetailAdapter holds by reference,
 * and the bookingDetails map. On Book, validate gates the flow, the handler serializes those
 * fields and calltrainbooking sends them, ending in a success dialog, an error alert or a return
 * to login.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.RailStationResponse;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All form state lives in plain fields on the activity; most flags and codes are strings, with "0"
 * and "1" standing in for false and true.
 */
public class PhoneBooking extends AppCompatActivity {
    /**
     * The seven coach tiles below behave as one single-choice group through the listeners set in
     * callcoach: a tap sets coachType and highlights only that tile.
     */
    @BindView(R.id.sec_a)
    TextView sec_a;
    @BindView(R.id.first_a)
    TextView first_a;
    @BindView(R.id.third_a)
    TextView third_a;
    @BindView(R.id.sleeper)
    TextView sleeper;
    @BindView(R.id.cc)
    TextView cc;
    @BindView(R.id.fc)
    TextView fc;
    @BindView(R.id.second_sleeper)
    TextView second_sleeper;

    @BindView(R.id.passenger_layout)
    LinearLayout passenger_layout;
    @BindView(R.id.insur_yes)
    RadioButton insur_yes;
    @BindView(R.id.insur_no)
    RadioButton insur_no;
    @BindView(R.id.preference)
    LinearLayout preference;
    @BindView(R.id.gst_details)
    LinearLayout gst_details;
    @BindView(R.id.email_id)
    EditText email_id;
    @BindView(R.id.from_station)
    EditText from_station;
    @BindView(R.id.to_station)
    EditText to_station;
    @BindView(R.id.journy_date)
    EditText journy_date;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    /**
     * Opens the adult passenger dialog, limited by the onCreate listener to six adults.
     */
    @BindView(R.id.add_passender)
    LinearLayout add_passender;
    /**
     * Opens the child passenger dialog, limited by the onCreate listener to two children.
     */
    @BindView(R.id.add_child)
    LinearLayout add_child;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Shown while the passenger list is empty; hidden after a successful add and shown again when
     * the last passenger is deleted.
     */
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.book_ticket)
    Button book_ticket;
    /**
     * preferenceDialog and gstDialog are kept so a second tap can reshow the same dialog with its
     * entries intact; progressDialog is built once by progress_alert and shown around each API
     * call.
     */
    Dialog progressDialog, preferenceDialog, gstDialog;
    /**
     * Read from shared preferences in onCreate and sent as the first argument of both API calls.
     */
    String token;
    PassengerDetailAdapter passengerAdapter;
    ArrayAdapter<String> berthPreferenceAdapter, genderAdapter, childAgeAdapter, foodAdapter, nationalityAdapter;
    /**
     * Set to "1" or "0" by the insurance radio buttons and stays "0" if neither is tapped; it is
     * copied into bookingDetails only on Book.
     */
    String travelInsurance = "0";
    /**
     * Stays "0" until that dialog's Done succeeds, then becomes "1" so that later taps reshow the
     * existing dialog instead of building a new one.
     */
    String preferenceSet = "0";
    String gstSet = "0";
    /**
     * Station codes and names are filled in onActivityResult; validate refuses to book while
     * either code is empty.
     */
    String fromStationCode = "";
    String toStationCode = "";
    String fromStationName = "";
    String toStationName = "";
    /**
     * Scratch values for the passenger dialog that is currently open. Add_Passenger resets them
     * each time it opens, and that dialog's spinner listeners overwrite them, so they only ever
     * describe one dialog at a time.
     */
    String passengerAge = "";
    String berthType = "";
    String foodChoice = "";
    String genderType = "";
    /**
     * "1" for Indian and "2" for Other; the default matches the first item of the nationality
     * spinner.
     */
    String nationality = "1";
    /**
     * Empty until a coach tile is tapped, then one of 1A, 2A, 3A, SL, 2S, FC or CC. It also
     * decides which berth options Add_Passenger offers.
     */
    String coachType = "";
    /**
     * Shared with the date picker, so reopening the picker starts on the last chosen date rather
     * than today.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Collects the GST keys, preference keys, contact details, insurance flag and boarding point;
     * it is serialized as-is into bookingDetailsJson on Book.
     */
    HashMap<String, String> bookingDetails = new HashMap<>();
    /**
     * Picker labels in the form "Name (CODE)", in the order the server returns stations. Both
     * lists get the same labels. fromStationNames also feeds the boarding point picker.
     */
    ArrayList<String> fromStationNames = new ArrayList<>();
    ArrayList<String> toStationNames = new ArrayList<>();
    /**
     * Each entry holds name, age, gender, gender_type, berth, berth_type, nationality,
     * passport_no, food and type. A type of "0" marks a child and "1" an adult.
     */
    ArrayList<HashMap<String, String>> passengers = new ArrayList<>();
    /**
     * Raw station records kept so a label chosen in a picker can be matched back to its code and
     * plain name.
     */
    ArrayList<RailStationResponse.StationlistBean> stations = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * These three JSON strings are built by the Book handler just before calltrainbooking reads
     * them.
     */
    String passengersJson = "";
    String bookingDetailsJson = "";
    String trainDetailsJson = "";
    /**
     * Set to the origin's code when an origin is picked, and replaced when a station is chosen
     * from the boarding point picker (request code 3).
     */
    String boardingStationCode = "";
    /**
     * The boarding point field of the preference dialog, kept as a field so onActivityResult can
     * write the chosen station name into it.
     */
    EditText boardingPointField;
    /**
     * Its label text comes from the "amountpaid_label" shared preference; its checked state
     * becomes the paid argument of the booking call.
     */
    @BindView(R.id.paid_label)
    CheckBox paid_label;

    /**
     * Builds and shows the GST bottom sheet. Entries are written to bookingDetails only when Done
     * passes validation. Closing without Done leaves gstSet at "0", so the next tap builds a
     * fresh, empty dialog.
     */
    private void Add_Gst_details() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.add_gst_details, null);
        gstDialog = new Dialog(PhoneBooking.this, R.style.bottomSheet);
        gstDialog.setContentView(dialogview);
        // The back key can cancel the sheet, but a tap outside it does not.
        gstDialog.setCancelable(true);
        gstDialog.setCanceledOnTouchOutside(false);
        gstDialog.show();
//           Ini Layout
        EditText gst_number = dialogview.findViewById(R.id.gst_number);
        LinearLayout visible_gst_details = dialogview.findViewById(R.id.visible_gst_details);
        EditText name = dialogview.findViewById(R.id.name);
        EditText flat = dialogview.findViewById(R.id.flat);
        EditText street = dialogview.findViewById(R.id.street);
        EditText area = dialogview.findViewById(R.id.area);
        EditText pin = dialogview.findViewById(R.id.pin);
        EditText state = dialogview.findViewById(R.id.state);
        EditText city = dialogview.findViewById(R.id.city);
        Button done = dialogview.findViewById(R.id.done);
        ImageView close = (ImageView) dialogview.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gstDialog.dismiss();
            }
        });
        // The address block is hidden until the GST number has at least one character, and
        // collapses again if the number is cleared.
        gst_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (gst_number.getText().toString().length() > 0) {

                    visible_gst_details.setVisibility(View.VISIBLE);
                } else {
                    visible_gst_details.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Required fields are checked in this order: GST number, name, flat, PIN, state,
                // city. Only the first empty one is flagged. Street and area are optional and are
                // stored even when empty.
                if(gst_number.getText().toString().equals("")){
                    Myfunctions.isEditTextEmpty(gst_number,"GST No");
                }
                else if (name.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(name, "Passenger Name");
                } else if (flat.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(flat, "Flat/Door/Block");
                } else if (pin.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(pin, "PIN");
                } else if (state.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(state, "State");
                } else if (city.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(city, "City");
                } else {
                    // Pressing Done again later overwrites the same eight keys, so bookingDetails
                    // always reflects the last successful Done.
                    gstDialog.dismiss();
                    gstSet = "1";
                    bookingDetails.put("GstNo",gst_number.getText().toString());
                    bookingDetails.put("GstName",name.getText().toString());
                    bookingDetails.put("GstDoorno",flat.getText().toString());
                    bookingDetails.put("GstStreet",street.getText().toString());
                    bookingDetails.put("GstArea",area.getText().toString());
                    bookingDetails.put("GstPincode",pin.getText().toString());
                    bookingDetails.put("GstState",state.getText().toString());
                    bookingDetails.put("GstCity",city.getText().toString());
                }
            }
        });
    }

    /**
     * Builds a fresh passenger dialog on every call. chil_adult is "0" for a child (from
     * add_child) or "1" for an adult (from add_passender), and is stored as the entry's type. An
     * entry is appended to passengers only when Add passes its checks.
     */
    private void Add_Passenger(String chil_adult) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.add_passenger, null);
        Dialog dialog = new Dialog(PhoneBooking.this, R.style.bottomSheet);
        dialog.setContentView(dialogview);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        LinearLayout berth_select = dialogview.findViewById(R.id.berth_select);
        LinearLayout nationality_layout = dialogview.findViewById(R.id.nationality_layout);
        LinearLayout food_choice_layout = dialogview.findViewById(R.id.food_choice_layout);
        LinearLayout travel_doc_layout = dialogview.findViewById(R.id.travel_doc_layout);
        dialogview.findViewById(R.id.tvFilterTitle);
        ImageView close = (ImageView) dialogview.findViewById(R.id.close);
        EditText bank_name = dialogview.findViewById(R.id.bank_name);
        EditText age = dialogview.findViewById(R.id.age);
        EditText passport_no = dialogview.findViewById(R.id.passport_no);
        Spinner age_spinner = dialogview.findViewById(R.id.age_spinner);
        Spinner gender = dialogview.findViewById(R.id.gender);
        Spinner nationality_spinner = dialogview.findViewById(R.id.nationality);
        Spinner food_choice = dialogview.findViewById(R.id.food_choice);
        Spinner birth_preference = dialogview.findViewById(R.id.birth_preference);
        Button add_passenger = dialogview.findViewById(R.id.add_passenger);
        ArrayList<String> birth_preferences = new ArrayList<>();
        ArrayList<String> genders = new ArrayList<>();
        ArrayList<String> nationalities = new ArrayList<>();
        ArrayList<String> food_choices = new ArrayList<>();
        ArrayList<String> child_age = new ArrayList<>();

        // Clears the shared scratch fields so values left from the previous passenger do not carry
        // into this dialog.
        passengerAge = "";
        genderType = "";
        berthType = "";
        nationality = "1";
        foodChoice = "";
        // A child gets no berth, nationality or food choice and picks an age from a short list.
        // Its entry therefore keeps nationality "1", an empty food code and an empty berth code.
        if (chil_adult.equals("0")) {
            berth_select.setVisibility(View.GONE);
            nationality_layout.setVisibility(View.GONE);
            food_choice_layout.setVisibility(View.GONE);
            age.setVisibility(View.GONE);
            age_spinner.setVisibility(View.VISIBLE);
            age_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Maps the age spinner to passengerAge. The placeholder gives "", which the
                    // age check rejects. "Below 1" gives "0", and any other item is used as text,
                    // so "3" gives "3".
                    if (age_spinner.getSelectedItem().toString().equals("Select Child Age")) {
                        passengerAge = "";
                    } else {
                        if (age_spinner.getSelectedItem().toString().equals("Below 1")) {
                            passengerAge = "0";
                        } else {
                            passengerAge = age_spinner.getSelectedItem().toString();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            // An adult types the age, and the berth selector is forced visible; the nationality
            // and food blocks keep whatever visibility the layout gives them.
            age.setVisibility(View.VISIBLE);
            age_spinner.setVisibility(View.GONE);
            berth_select.setVisibility(View.VISIBLE);
        }

        food_choices.add("Select Food");
        food_choices.add("Veg");
        food_choices.add("Non Veg");
        food_choices.add("No Food");

        nationalities.add("Indian");
        nationalities.add("Other");

        birth_preferences.add("Select Berth Preference");
        // Coach 2S or FC offers only No Preference and Window Only. Any other coach, or none
        // chosen yet, offers the five berth positions. coachType is read when the dialog opens, so
        // a later coach change does not alter passengers already added.
        if (coachType.equals("2S") || coachType.equals("FC")) {
            birth_preferences.add("No Preference");
            birth_preferences.add("Window Only");
        } else {
            birth_preferences.add("No Preference");
            birth_preferences.add("Lower");
            birth_preferences.add("Middle");
            birth_preferences.add("Upper");
            birth_preferences.add("Side Lower");
            birth_preferences.add("Side Upper");
        }

        genders.add("Select Gender");
        genders.add("Male");
        genders.add("Female");
        genders.add("Transgender");

        child_age.add("Select Child Age");
        child_age.add("Below 1");
        child_age.add("1");
        child_age.add("2");
        child_age.add("3");
        child_age.add("4");

        // Each call builds new adapters over this dialog's own lists and stores them in the
        // activity fields, replacing the adapters from the previous dialog.
        childAgeAdapter = new ArrayAdapter<String>
                (this, R.layout.simple_spinner_item, child_age);
        childAgeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        age_spinner.setAdapter(childAgeAdapter);

        berthPreferenceAdapter = new ArrayAdapter<String>
                (this, R.layout.simple_spinner_item, birth_preferences);
        berthPreferenceAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        birth_preference.setAdapter(berthPreferenceAdapter);

        genderAdapter = new ArrayAdapter<String>
                (this, R.layout.simple_spinner_item, genders);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);

        nationalityAdapter = new ArrayAdapter<String>
                (this, R.layout.simple_spinner_item, nationalities);
        nationalityAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        nationality_spinner.setAdapter(nationalityAdapter);

        foodAdapter = new ArrayAdapter<String>
                (this, R.layout.simple_spinner_item, food_choices);
        foodAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        food_choice.setAdapter(foodAdapter);

        nationality_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // "Other" sets nationality "2" and reveals the travel document block, whose number
                // then becomes required on Add; "Indian" sets "1" and hides it.
                if (nationality_spinner.getSelectedItem().toString().equals("Indian")) {
                    nationality = "1";
                    travel_doc_layout.setVisibility(View.GONE);
                } else if (nationality_spinner.getSelectedItem().toString().equals("Other")) {
                    nationality = "2";
                    travel_doc_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Gender codes: the placeholder gives "", Male "1", Female "2", and any remaining
                // item (Transgender) "3".
                if (gender.getSelectedItem().toString().equals("Select Gender")) {
                    genderType = "";
                } else if (gender.getSelectedItem().toString().equals("Male")) {
                    genderType = "1";
                } else if (gender.getSelectedItem().toString().equals("Female")) {
                    genderType = "2";
                } else {
                    genderType = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        food_choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Food codes: the placeholder gives "", Veg "1", Non Veg "2", and No Food "3".
                if (food_choice.getSelectedItem().toString().equals("Select Food")) {
                    foodChoice = "";
                } else if (food_choice.getSelectedItem().toString().equals("Veg")) {
                    foodChoice = "1";
                } else if (food_choice.getSelectedItem().toString().equals("Non Veg")) {
                    foodChoice = "2";
                } else {
                    foodChoice = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        birth_preference.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Berth codes run from "0" for No Preference to "6" for Window Only; for example
                // Side Lower gives "4". The placeholder gives "", which adults cannot submit.
                if (birth_preference.getSelectedItem().toString().equals("Select Berth Preference")) {
                    berthType = "";
                } else if (birth_preference.getSelectedItem().toString().equals("No Preference")) {
                    berthType = "0";
                } else if (birth_preference.getSelectedItem().toString().equals("Lower")) {
                    berthType = "1";
                } else if (birth_preference.getSelectedItem().toString().equals("Middle")) {
                    berthType = "2";
                } else if (birth_preference.getSelectedItem().toString().equals("Upper")) {
                    berthType = "3";
                } else if (birth_preference.getSelectedItem().toString().equals("Side Lower")) {
                    berthType = "4";
                } else if (birth_preference.getSelectedItem().toString().equals("Side Upper")) {
                    berthType = "5";
                } else if (birth_preference.getSelectedItem().toString().equals("Window Only")) {
                    berthType = "6";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        add_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An adult's age is read from the text box at click time, and any non-empty text
                // passes. A child's age was already set by the spinner listener.
                if(!chil_adult.equals("0")){
                    passengerAge = age.getText().toString();
                }
                // Checks run in order: name, age, gender, berth (adults only), and the document
                // number when the nationality is Other. The first failure is flagged and nothing
                // is added.
                if (bank_name.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(bank_name, "Name");
                } else if (passengerAge.equals("")) {
                    Myfunctions.alert(PhoneBooking.this, "Age", "Invalid Age");
                } else if (genderType.equals("")) {
                    Myfunctions.alert(PhoneBooking.this, "Gender", "Select Gender");
                } else if (berthType.equals("") && chil_adult.equals("1")) {
                    Myfunctions.alert(PhoneBooking.this, "Berth Preference", "Select Berth Preference");
                } else if ((nationality.equals("2")) && (passport_no.getText().toString().equals(""))) {
                    Myfunctions.isEditTextEmpty(passport_no, "Document Number");
                } else {
                    HashMap<String ,String>passengerDetails = new HashMap<>();
                    passengerDetails.put("name",bank_name.getText().toString());
                    passengerDetails.put("age",passengerAge);
                    // Both the display labels (gender, berth), used by the list row, and the codes
                    // (gender_type, berth_type), used in the request, are stored.
                    passengerDetails.put("gender",gender.getSelectedItem().toString());
                    passengerDetails.put("gender_type",genderType);
                    passengerDetails.put("berth",birth_preference.getSelectedItem().toString());
                    passengerDetails.put("berth_type",berthType);
                    passengerDetails.put("nationality",PhoneBooking.this.nationality);
                    // The document number is kept only for Other; Indian passengers get "" even if
                    // the hidden field holds text.
                    passengerDetails.put("passport_no",nationality.equals("2") ? passport_no.getText().toString() : "");
                    passengerDetails.put("food",foodChoice);
                    passengerDetails.put("type",chil_adult);
                    passengers.add(passengerDetails);
                    // passengerAdapter holds this same list, so notifying it is enough to show the
                    // new row.
                    passengerAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                    no_data.setVisibility(View.GONE);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the preferences sheet and stores its boarding field for onActivityResult. None of its
     * inputs is required: Done always writes every key into bookingDetails, using "0" flags and
     * empty strings for anything left unset.
     */
    private void Add_preference() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.add_preference, null);
        preferenceDialog = new Dialog(PhoneBooking.this, R.style.bottomSheet);
        preferenceDialog.setContentView(dialogview);
        preferenceDialog.setCancelable(true);
        preferenceDialog.setCanceledOnTouchOutside(false);
        preferenceDialog.show();

//           Ini Layout
        CheckBox auto_upgrade = dialogview.findViewById(R.id.auto_upgrade);
        CheckBox confirm_alloted = dialogview.findViewById(R.id.confirm_alloted);
        RadioButton none = dialogview.findViewById(R.id.none);
        RadioButton atleast_one = dialogview.findViewById(R.id.atleast_one);
        RadioButton atleast_two_lower = dialogview.findViewById(R.id.atleast_two_lower);
        RadioButton all_same_coach = dialogview.findViewById(R.id.all_same_coach);
        EditText couch_no = dialogview.findViewById(R.id.couch_no);
        EditText train_no = dialogview.findViewById(R.id.train_no);
        EditText train_name = dialogview.findViewById(R.id.train_name);
        Button done = dialogview.findViewById(R.id.done);
        // Stored so that a request code 3 result can write the chosen station name into this
        // field.
        boardingPointField = dialogview.findViewById(R.id.boarding_point);


        ImageView close = (ImageView) dialogview.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preferenceDialog.dismiss();
            }
        });
        // Prefills the boarding point with the name of the station whose code equals
        // boardingStationCode, which is the origin unless changed. With no match, the field keeps
        // the layout's text.
        for (int j = 0; j < stations.size(); j++) {
            if (boardingStationCode.equals(stations.get(j).getStationCode())) {
                boardingPointField.setText(stations.get(j).getStationName());
            }
        }
        // The boarding picker reuses the origin label list and returns under request code 3.
        boardingPointField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(PhoneBooking.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", fromStationNames)
                        .putExtra("title", "Select Boarding Point"), 3);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The berth option is the label of the first checked radio button, tested in the
                // order none, at least one, two lower, same coach; it is "" if none is checked.
                String birth_option = "";
                if (none.isChecked()) {
                    birth_option = none.getText().toString();
                } else if (atleast_one.isChecked()) {
                    birth_option = atleast_one.getText().toString();
                } else if (atleast_two_lower.isChecked()) {
                    birth_option = atleast_two_lower.getText().toString();
                } else if (all_same_coach.isChecked()) {
                    birth_option = all_same_coach.getText().toString();
                }
                String auto_upgradation = "0";
                String confirm_berth_alot = "0";
                String prefer_coach = "0";
                if (auto_upgrade.isChecked()) {
                    auto_upgradation = "1";
                }
                if (confirm_alloted.isChecked()) {
                    confirm_berth_alot = "1";
                }
                // PreferCoach becomes "1" only when a coach number was typed, and that number is
                // sent as PreferCoachId.
                if (!(couch_no.getText().toString().equals(""))) {
                    prefer_coach = "1";
                }

                preferenceDialog.dismiss();
                // With preferenceSet at "1", later taps reshow this dialog with its choices
                // intact, and each Done rewrites all of these keys.
                preferenceSet = "1";
                bookingDetails.put("AutoUpgradation",auto_upgradation);
                bookingDetails.put("ConfirmBerthAllot",confirm_berth_alot);
                bookingDetails.put("PreferCoach",prefer_coach);
                bookingDetails.put("PreferCoachId",couch_no.getText().toString());
                bookingDetails.put("PreferredTrainNumber",train_no.getText().toString());
                bookingDetails.put("PreferredTrainName",train_name.getText().toString());
                bookingDetails.put("BerthOption",birth_option);
                // This boarding_point is overwritten on Book with the current boardingStationCode,
                // so a later origin or boarding change still wins.
                bookingDetails.put("boarding_point",boardingStationCode);
            }
        });
    }

    /**
     * Sets a click listener on each of the seven coach tiles. Each listener stores that tile's
     * code, gives its own tile the new_box_bg background and white text, and resets the other six
     * to profile_box with black text.
     */
    private void callcoach() {
        first_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First AC is sent as "1A" and named "AC First Class" in the fare details on Book.
                coachType = "1A";
                first_a.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.white));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        sec_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as "2A" and named "AC 2-Tier" on Book.
                coachType = "2A";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.white));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        third_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as "3A" and named "AC 3-Tier" on Book.
                coachType = "3A";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.white));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        sleeper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as "SL" and named "Sleeper" on Book.
                coachType = "SL";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.white));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        second_sleeper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "2S" limits the berth choices in Add_Passenger to No Preference and Window Only.
                coachType = "2S";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.white));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "FC" also limits berth choices to No Preference and Window Only, and is named
                // "First Class" on Book.
                coachType = "FC";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                cc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.white));
                cc.setTextColor(getResources().getColor(R.color.colorBlack));
            }
        });
        cc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as "CC" and named "AC Chair Car" on Book.
                coachType = "CC";
                first_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sec_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                third_a.setBackground(getResources().getDrawable(R.drawable.profile_box));
                sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                second_sleeper.setBackground(getResources().getDrawable(R.drawable.profile_box));
                fc.setBackground(getResources().getDrawable(R.drawable.profile_box));
                cc.setBackground(getResources().getDrawable(R.drawable.new_box_bg));
                first_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sec_a.setTextColor(getResources().getColor(R.color.colorBlack));
                third_a.setTextColor(getResources().getColor(R.color.colorBlack));
                sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                second_sleeper.setTextColor(getResources().getColor(R.color.colorBlack));
                fc.setTextColor(getResources().getColor(R.color.colorBlack));
                cc.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    /**
     * Fetches the station list with the saved token while the progress dialog is shown. On success
     * it fills both label lists and stations, and replaces the origin and destination click
     * listeners set in onCreate.
     */
    private void calloriginervice() {
        progressDialog.show();
        Call<RailStationResponse> myCall = Myfunctions.getApi().trainstations(token);
        myCall.enqueue(new Callback<RailStationResponse>() {
            @Override
            public void onResponse(Call<RailStationResponse> myCall, Response<RailStationResponse> response) {
                progressDialog.dismiss();
                try {
                    // A status of 1 means success. Labels and station records are appended in the
                    // same order, and later lookups match by label text.
                    if (response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getStationlist().size(); i++) {
                            // A station named N with code C becomes the label "N (C)", the exact
                            // form onActivityResult rebuilds when it looks a choice up.
                            fromStationNames.add(response.body().getStationlist().get(i).getStationName() + " (" + response.body().getStationlist().get(i).getStationCode() + ")");
                            toStationNames.add(response.body().getStationlist().get(i).getStationName() + " (" + response.body().getStationlist().get(i).getStationCode() + ")");
                        }
                        stations.addAll(response.body().getStationlist());

                        // Replaces the onCreate listener, keeping request code 1 but changing the
                        // picker title to "Select Origin".
                        from_station.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(PhoneBooking.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", fromStationNames)
                                        .putExtra("title", "Select Origin"), 1);
                            }
                        });

                        // Replaces the onCreate listener, keeping request code 2 but changing the
                        // picker title to "Select Destination".
                        to_station.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(PhoneBooking.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", toStationNames)
                                        .putExtra("title", "Select Destination"), 2);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(PhoneBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PhoneBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PhoneBooking.this, "Unable to load stations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RailStationResponse> myCall, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Posts the booking with the three JSON strings and the paid flag. The Book handler must set
     * passengersJson, bookingDetailsJson and trainDetailsJson before calling this.
     */
    private void calltrainbooking() {
        progressDialog.show();
        String paid = "0";
        // "1" when the paid checkbox is ticked, otherwise "0".
        if(paid_label.isChecked()){
            paid = "1";
        }
        Call<General_Response> myCall = Myfunctions.getApi().trainphonebooking(token,passengersJson,bookingDetailsJson,trainDetailsJson,paid);
        myCall.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> myCall, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 shows the success dialog and status 0 an alert with the server's
                    // message. Status -1 clears the stored token, opens login and shows the
                    // message. Any other status shows the message as a toast.
                    if (response.body().getStatus() == 1) {
                        successalert(PhoneBooking.this, response.body().getMsg());
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        Myfunctions.alert(PhoneBooking.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(PhoneBooking.this, "token", "");
                            // These flags clear the task, so pressing back from login cannot
                            // return to this form.
                            PhoneBooking.this.startActivity(new Intent(PhoneBooking.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {
                        }
                        Toast.makeText(PhoneBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(PhoneBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    Myfunctions.alert(PhoneBooking.this, "Failed", "Booking could not be completed. Please try again.");
                }
            }

            @Override
            public void onFailure(Call<General_Response> myCall, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(PhoneBooking.this, "Failed", "Booking could not be completed. Please try again.");
            }
        });
    }

    /**
     * Builds "For more details kindly contact R-Care" with a tappable span over the final
     * "R-Care". The prefix is 32 characters, so after the append the length is 38 and the span
     * covers 38 − 6 = 32 up to 38.
     */
    private void customTextView(TextView textView) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "For more details kindly contact ");
        spanTxt.append("R-Care");
        spanTxt.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // The number comes from the "r_care" shared preference. ACTION_DIAL only opens the
                // dialer with it filled in and does not place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Myfunctions.getSharedpreference(PhoneBooking.this, "r_care", "")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PhoneBooking.this.startActivity(intent);
            }
        }, spanTxt.length() - "R-Care".length(), spanTxt.length(), 0);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    /**
     * Opens a date picker seeded from the shared calendar and writes the chosen date into
     * journy_date as text.
     */
    private void setDateTimeField() {
        DatePickerDialog.OnDateSetListener dpd = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int dayOfMonth) {
                // Writing into the shared calendar makes the next opening of the picker start on
                // this date.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the yyyy-MM-dd text in ASCII digits whatever the device locale
                // is; this text is sent as TravelDate.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                journy_date.setText(format1.format(calendar.getTime()));
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, dpd, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is set one second before now, so today stays selectable while earlier days
        // are disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Checks the form in a fixed order and returns false at the first problem after flagging it.
     * The order is origin, destination, date, mobile, email, coach, then at least one passenger.
     * It returns true only when every check passes.
     */
    private boolean validate() {
        if (fromStationCode.equals("")) {
            Myfunctions.alert(PhoneBooking.this, "From Station", "Select From Station");
            return false;
        } else if (toStationCode.equals("")) {
            Myfunctions.alert(PhoneBooking.this, "To Station", "Select To Station");
            return false;
        } else if (journy_date.getText().toString().isEmpty()) {
            Myfunctions.alert(PhoneBooking.this, "Travel Date", "Select Travel Date");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
            return false;
        } else if (!(mobile_no.getText().toString().length() == 10)) {
            mobile_no.setError("Enter 10 digit Mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
            mobile_no.setError("Start with 6,7,8,9");
            return false;
        } else if (email_id.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(email_id, "Email ID");
            return false;
        } else if (!Myfunctions.emailValidator(PhoneBooking.this, email_id.getText().toString(), email_id)) {
            email_id.setError("Enter valid Email ID");
            return false;
        } else if (coachType.equals("")) {
            Myfunctions.alert(PhoneBooking.this, "Coach Type", "Select Coach Type");
            return false;
        }
        else if (passengers.isEmpty()) {
            Myfunctions.alert(PhoneBooking.this, "Passenger", "Select any one passenger.");
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Handles picker results for the origin (1), destination (2) and boarding point (3); a result
     * is used only when the picker returned RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The chosen label is shown as is, then matched case-insensitively against each
                // station's rebuilt "Name (CODE)". The last match wins, and with no match the
                // previous code and name stay unchanged.
                String data1 = data.getStringExtra("result");
                from_station.setText(data1);
                for (int i = 0; i < stations.size(); i++) {
                    if (data1.equalsIgnoreCase(stations.get(i).getStationName() + " (" + stations.get(i).getStationCode() + ")")) {
                        fromStationCode = stations.get(i).getStationCode();
                        // Picking an origin also resets the boarding point to that origin,
                        // replacing any earlier boarding choice.
                        boardingStationCode = stations.get(i).getStationCode();
                        fromStationName = stations.get(i).getStationName();
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String data1 = data.getStringExtra("result");
                to_station.setText(data1);
                for (int i = 0; i < stations.size(); i++) {
                    if (data1.equalsIgnoreCase(stations.get(i).getStationName() + " (" + stations.get(i).getStationCode() + ")")) {
                        toStationCode = stations.get(i).getStationCode();
                        toStationName = stations.get(i).getStationName();
                    }
                }
            }
        } else if (requestCode == 3) {
            // Request 3 is launched only from the preference dialog, so boardingPointField has
            // already been assigned when this runs.
            if (resultCode == RESULT_OK) {
                String data1 = data.getStringExtra("result");
                for (int i = 0; i < stations.size(); i++) {
                    if (data1.equalsIgnoreCase(stations.get(i).getStationName() + " (" + stations.get(i).getStationCode() + ")")) {
                        boardingStationCode = stations.get(i).getStationCode();
                        boardingPointField.setText(stations.get(i).getStationName());
                    }
                }
            }
        }

    }

    /**
     * Binds the views, sets up the toolbar, the progress dialog, the passenger list and every
     * click handler, then sets up the coach tiles and starts loading stations.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_booking);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before calloriginervice, which shows progressDialog straight away.
        progress_alert();
        token = Myfunctions.getSharedpreference(PhoneBooking.this, "token", "");
        // The paid checkbox label comes from the "amountpaid_label" shared preference.
        paid_label.setText(Myfunctions.getSharedpreference(PhoneBooking.this, "amountpaid_label", ""));
        // Initialize recyclerview
        layoutManager = new LinearLayoutManager(PhoneBooking.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The adapter shares this activity's passengers list, so adds here and deletes in the
        // adapter change the same list; "1" shows the delete icons.
        passengerAdapter = new PassengerDetailAdapter(PhoneBooking.this, passengers, "1");
        recycler_view.setAdapter(passengerAdapter);

        // These listeners work before stations load but open the picker with an empty list;
        // calloriginervice replaces them once stations arrive.
        from_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PhoneBooking.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", fromStationNames)
                        .putExtra("title", "Select from"), 1);
            }
        });

        to_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(PhoneBooking.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", toStationNames)
                        .putExtra("title", "Select to"), 2);
            }
        });
        journy_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField();
            }
        });

        // The insurance choice is recorded only through these taps.
        insur_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                travelInsurance = "1";
            }
        });

        insur_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                travelInsurance = "0";
            }
        });
        add_passender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts adults as entries whose type is not "0". For example, four adults and two
                // children give a = 4, so the dialog opens; a sixth adult brings a to 6 and blocks
                // a seventh.
                int a = 0;
                for (int j = 0; j < passengers.size(); j++) {
                    if (!Objects.requireNonNull(passengers.get(j).get("type")).equals("0")) {
                        a = a + 1;
                    }
                }
                if (a >= 6) {
                    Myfunctions.alert(PhoneBooking.this, "Maximum Reached", "Maximum 6 members only allowed.");
                } else {
                    Add_Passenger("1");
                }
            }
        });
        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts children (type "0") on their own, so the two-child limit does not use up
                // adult places.
                int a = 0;
                for (int j = 0; j < passengers.size(); j++) {
                    if (Objects.requireNonNull(passengers.get(j).get("type")).equals("0")) {
                        a = a + 1;
                    }
                }
                if (a >= 2) {
                    Myfunctions.alert(PhoneBooking.this, "Maximum Reached", "Maximum 2 children's only allowed.");
                } else {
                    Add_Passenger("0");
                }
            }
        });
        preference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the dialog; after a successful Done the same dialog is
                // reshown with its earlier choices.
                if (preferenceSet.equals("0")) {
                    Add_preference();
                } else {
                    preferenceDialog.show();
                }
            }
        });
        gst_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gstSet.equals("0")){
                    Add_Gst_details();
                }else{
                    gstDialog.show();
                }
            }
        });

        book_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate already rejects an empty list, so the inner check only repeats that
                // alert.
                if(validate()){
                    if(passengers.isEmpty()){
                        Myfunctions.alert(PhoneBooking.this, "Passenger", "Select any one passenger.");
                    }else{
                        List<JSONObject> jsonObj_l = new ArrayList<JSONObject>();
                        // Adults (type other than "0") go under "Passengers" with all seven fields.
                        // Children go under "Infants" below with only Name, Age and Gender.
                        for(HashMap<String, String> passengerInfo:passengers){
                            HashMap<String ,String>passenger = new HashMap<>();
                            if(!Objects.requireNonNull(passengerInfo.get("type")).equals("0")){
                                passenger.put("Name",passengerInfo.get("name"));
                                passenger.put("Age",passengerInfo.get("age"));
                                passenger.put("Gender",passengerInfo.get("gender_type"));
                                passenger.put("Nationality",passengerInfo.get("nationality"));
                                passenger.put("PassportNo",passengerInfo.get("passport_no"));
                                // The berth code is sent under the key NoPreference; for example,
                                // a Lower berth sends "1".
                                passenger.put("NoPreference",passengerInfo.get("berth_type"));
                                passenger.put("FoodChoice",passengerInfo.get("food"));
                                jsonObj_l.add(new JSONObject(passenger));
                            }
                        }
                        List<JSONObject> jsonObj = new ArrayList<JSONObject>();
                        for(HashMap<String, String> passengerInfo:passengers){
                            HashMap<String ,String>passenger = new HashMap<>();
                            if(Objects.requireNonNull(passengerInfo.get("type")).equals("0")){  //children
                                passenger.put("Name",passengerInfo.get("name"));
                                passenger.put("Age",passengerInfo.get("age"));
                                passenger.put("Gender",passengerInfo.get("gender_type"));
                                jsonObj.add(new JSONObject(passenger));
                            }
                        }
                        // This local name shadows the passengers field inside this block and
                        // refers only to the JSON wrapper.
                        JSONObject passengers = new JSONObject();
                        try {
                            passengers.put("Passengers",jsonObj_l);
                            passengers.put("Infants",jsonObj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                     // The lists are stored as plain Java lists, whose text form comes out quoted.
                     // Removing every backslash and the quotes around [ and ] makes them inline
                     // JSON arrays; for example "Infants":"[]" becomes "Infants":[].
                     passengersJson = ((passengers.toString()).replace("\\", "")).replace("\"[", "[").replace("]\"", "]");
                        // Contact details, insurance and boarding point are added just before
                        // serializing. Writing boarding_point here means it is present even if the
                        // preference sheet was never opened, and that it reflects the latest
                        // origin or boarding pick.
                        bookingDetails.put("MobileNo",mobile_no.getText().toString());
                        bookingDetails.put("EmailId",email_id.getText().toString());
                        bookingDetails.put("TravelInsurance",travelInsurance);
                        bookingDetails.put("boarding_point",boardingStationCode);
                        JSONObject detailsJson = new JSONObject(bookingDetails);
                        bookingDetailsJson = detailsJson.toString();
                        Log.e("ddfgdfg",bookingDetailsJson);
                        HashMap<String ,String>trainDetails = new HashMap<>();
                        HashMap<String ,String>trainOtherDetails = new HashMap<>();
                        HashMap<String ,String>trainCoachDetails = new HashMap<>();

                        // No train is chosen in this flow, so apart from source and destination
                        // the train fields are sent empty.
                        trainDetails.put("TrainNo","");
                        trainDetails.put("TrainName","");
                        trainDetails.put("Source",fromStationCode);
                        trainDetails.put("ArrivalTime","");
                        trainDetails.put("Destination",toStationCode);
                        trainDetails.put("DepartureTime","");
                        trainDetails.put("TravelTime","");
                        trainDetails.put("TrainType","");

                        // OtherData carries the route codes and names resolved in
                        // onActivityResult, plus the travel date text.
                        trainOtherDetails.put("OriginCode",fromStationCode);
                        trainOtherDetails.put("Origin",fromStationName);
                        trainOtherDetails.put("DestinationCode",toStationCode);
                        trainOtherDetails.put("Destination",toStationName);
                        trainOtherDetails.put("TravelDate",journy_date.getText().toString());
                        trainOtherDetails.put("TotalResult","");

                        // Turns the coach code into its display name; for example "3A" becomes "AC
                        // 3-Tier". It stays "" for a code with no entry.
                        String couchtype = "";
                        if (coachType.equals("1A")) {
                            couchtype = "AC First Class";
                        } else if (coachType.equals("2A")) {
                            couchtype = "AC 2-Tier";
                        } else if (coachType.equals("3A")) {
                            couchtype = "AC 3-Tier";
                        } else if (coachType.equals("FC")) {
                            couchtype = "First Class";
                        } else if (coachType.equals("CC")) {
                            couchtype = "AC Chair Car";
                        } else if (coachType.equals("SL")) {
                            couchtype = "Sleeper";
                        } else if (coachType.equals("2S")) {
                            couchtype = "Second Sitting";
                        } else if (coachType.equals("EC")) {
                            couchtype = "Exec. Chair Car";
                        } else if (coachType.equals("EA")) {
                            couchtype = "Anubhuti Class";
                        }

                        trainCoachDetails.put("Name",couchtype);
                        trainCoachDetails.put("Code",coachType);
                        trainCoachDetails.put("Fare","");

                        // Builds
                        // {TrainDetails:{premium:{...},OtherData:{...}},FareDetails:{Name,Code,Fare}}.
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("premium",new JSONObject(trainDetails));
                            obj.put("OtherData",new JSONObject(trainOtherDetails));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONObject obj1 = new JSONObject();
                        try {
                            obj1.put("TrainDetails",obj);
                            obj1.put("FareDetails",new JSONObject(trainCoachDetails));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Applies the same backslash and bracket-quote cleanup as passengersJson,
                        // then sends the booking.
                        trainDetailsJson = ((obj1.toString()).replace("\\", "")).replace("\"[", "[").replace("]\"", "]");
                        calltrainbooking();
                    }
                }
            }
        });

        // Tile listeners are set before the station request starts; the request itself completes
        // later on its callback.
        callcoach();
        calloriginervice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key.
        onBackPressed();
        return true;
    }

    /**
     * Builds the progress dialog once without showing it. It cannot be cancelled, so only the API
     * callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PhoneBooking.this, R.style.bottomSheet);
        progressDialog.setContentView(dialogview);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Shows a success sheet that cannot be cancelled, with the server message and the R-Care dial
     * line. OK is the only way out and opens Slidemenu on a cleared task, so back does not return
     * to the booking form.
     */
    public void successalert(final Context context, String str_msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.progress_phone_book_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.bottomSheet);
        dialog.setContentView(dialogview);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title_txt = (TextView) dialogview.findViewById(R.id.title_txt);
        final TextView r_care = (TextView) dialogview.findViewById(R.id.r_care);
        TextView response_msg = (TextView) dialogview.findViewById(R.id.response_msg);
        Button button_ok = (Button) dialogview.findViewById(R.id.button_ok);
        GifImageView gif_img = (GifImageView) dialogview.findViewById(R.id.gif_img);
        title_txt.setTextColor(context.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(str_msg);
        // Turns the r_care TextView into the tappable dial link.
        customTextView(r_care);
        gif_img.setImageResource(R.drawable.marks);
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PhoneBooking.this.startActivity(new Intent(PhoneBooking.this, Slidemenu.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * Lists the passengers from the list it is given (the activity's own list). When deletable is
     * "1", each row gets a delete icon that asks before removing the passenger.
     */
    class PassengerDetailAdapter extends RecyclerView.Adapter<PassengerDetailAdapter.ViewHolder> {
        Context context;
        ArrayList<HashMap<String, String>> passengers;
        String deletable;

        public PassengerDetailAdapter(Context context, ArrayList<HashMap<String, String>> passengers, String deletable) {
            this.context = context;
            this.passengers = passengers;
            this.deletable = deletable;
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Shows the stored display labels. A child's berth line is replaced by "Child", since
            // children have no berth.
            final HashMap<String, String> passengersData = passengers.get(position);
            holder.name.setText(passengersData.get("name"));
            holder.berth.setText(passengersData.get("berth"));
            holder.gender.setText(passengersData.get("gender"));
            holder.age.setText("Age : " + passengersData.get("age"));
            if (Objects.requireNonNull(passengersData.get("type")).equals("0")) {
                holder.berth.setText("Child");
            } else {
                holder.berth.setText(passengersData.get("berth"));
            }

            // Picks the image from the gender label and the type: boy or girl images for children,
            // adult images otherwise, and one image for Transgender at any age.
            if ((passengersData.get("gender")).equals("Male")) {
                if (Objects.requireNonNull(passengersData.get("type")).equals("0")) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.child_boy));
                } else {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.rail_male));
                }
            } else if ((passengersData.get("gender")).equals("Female")) {
                if (Objects.requireNonNull(passengersData.get("type")).equals("0")) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.child_girl));
                } else {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.female_rail));
                }
            } else if ((passengersData.get("gender")).equals("Transgender")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.transgender));
            }

            if (deletable.equals("1")) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }

            // The confirm sheet reuses the logout_alert layout with its own title, icon and
            // message. Cancel only closes it.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) PhoneBooking.this.getSystemService(LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.logout_alert, null);
                    final Dialog dialog = new Dialog(context, R.style.bottomSheet);
                    dialog.setContentView(view);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();

                    ImageView gif_img = view.findViewById(R.id.gif_img);
                    TextView title_txt = view.findViewById(R.id.title_txt);
                    TextView response_msg = view.findViewById(R.id.response_msg);
                    Button cancel = view.findViewById(R.id.cancel);
                    Button button_ok = view.findViewById(R.id.button_ok);

                    gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
                    title_txt.setText("Delete Passenger");
                    response_msg.setText("Do you want to remove " + passengersData.get("name") + " from passenger list?");

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    button_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // Removes the entry from the shared list. notifyDataSetChanged rebinds
                            // every row, so each row's listener picks up its new position. no_data
                            // reappears once the list is empty.
                            passengers.remove(position);
                            notifyDataSetChanged();
                            if (passengers.isEmpty()) {
                                no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Inflating with the parent but attachToRoot false lets the row use the RecyclerView's
            // layout parameters without being added twice.
            View view = LayoutInflater.from(context).inflate(R.layout.passenger_list_adapter, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        /**
         * Caches the row's views once per holder so binding does not repeat the lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image, delete;
            TextView name, berth, age, gender;

            public ViewHolder(@NonNull View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.image);
                delete = (ImageView) view.findViewById(R.id.delete);
                name = (TextView) view.findViewById(R.id.name);
                berth = (TextView) view.findViewById(R.id.berth);
                age = (TextView) view.findViewById(R.id.age);
                gender = (TextView) view.findViewById(R.id.gender);
            }
        }
    }
}
