/*
 * Runs a flight search form that loads airports from the server, collects trip details and hands
 * them to FlightListActivity. On create it requests the origin list with type "1"; picking an
 * origin in SearchViewActivity (request code 1) stores its code and requests that origin's
 * destinations with type "2"; picking a destination (request code 2) stores the destination code.
 * Date pickers, spinners and count fields fill fields and shared lists in Constants, and the
 * search button passes everything on as intent extras after validate succeeds. progress_alert must
 * run before any airport request, because each request shows progressDialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.AirticketOriginResponse;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AirTicketBooking extends AppCompatActivity {

    private SimpleArrayListAdapter OriginAdapter, DestinationAdapter;

    /**
     * Spinner labels for the trip type; the selection listener compares the text with "ROUND
     * TRIP", so renaming an entry changes the bookingType sent.
     */
    String[] tripTypes = {
            "ONE WAY",
            "ROUND TRIP"
    };

    /**
     * The chosen label is sent unchanged as the class_type extra.
     */
    String[] classTypes = {
            "ECONOMY",
            "BUSINESS"
    };

    /**
     * The listener compares with "Citizen of India" to send "1" and sends "0" for any other label,
     * so the text must match exactly.
     */
    String[] citizenshipOptions = {
            "Citizen of India",
            "Not a Citizen of India"
    };

    EditText originInput, destinationInput, departDateInput, returnDateInput, adultsCountInput, childCountInput, infantsCountInput;
    Spinner bookTypeSpinner, classTypeSpinner, citizenshipSpinner;
    Button searchButton;

    /**
     * Holds the return date field; it is visible only while the trip type is ROUND TRIP.
     */
    LinearLayout returnLayout;

    ArrayAdapter<String> bookTypeAdapter, classTypeAdapter, citizenshipAdapter;

    /**
     * Both start at the creation time and keep the last picked dates; they seed the pickers, and
     * the return picker's minimum comes from departCalendar.
     */
    Calendar departCalendar = Calendar.getInstance(),
            returnCalendar = Calendar.getInstance();

    /**
     * bookingType, classType and citizenship are set by the spinner listeners in onCreate; token
     * comes from shared preferences and is sent with every airport request.
     */
    String bookingType = "", classType = "", citizenship = "", token = "";

    /**
     * Built once in progress_alert and shown for the length of each airport request.
     */
    Dialog progressDialog;

    /**
     * Inflates the progress layout into a dialog that cannot be dismissed by back or outside
     * touch, so the form is blocked until a callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(layout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Loads airports: type "1" with an empty origin fills the origin lists; any other type, with
     * an origin code, fills the destination lists. On status 1 it also installs the click listener
     * that opens the city picker, so an input cannot open the picker until its first successful
     * load.
     */
    private void calloriginervice(final String type, String origin) {
        // Both onResponse and onFailure dismiss the dialog, so it never stays up after the call
        // ends.
        progressDialog.show();

        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // which lets them touch views directly.
        retrofit2.Call<AirticketOriginResponse> call = Myfunctions.getApi().origindestination(token, type, origin);
        call.enqueue(new Callback<AirticketOriginResponse>() {
            @Override
            public void onResponse(retrofit2.Call<AirticketOriginResponse> call, Response<AirticketOriginResponse> response) {
                progressDialog.dismiss();
                // A null body or any other exception lands in the catch, which prints it and shows
                // a message; the lists and listeners then stay as they were.
                try {
                    if (response.body().getStatus() == 1) {

                        if(type.equals("1")) {
                            // City names are rebuilt from scratch so each picker shows only the
                            // latest response; the names are what onActivityResult later matches
                            // back to a bean.
                            originCities.clear();
                            for(int i=0; i<response.body().getOriginDestination().size(); i++) {
                                originCities.add(response.body().getOriginDestination().get(i).getAirportCity());
                            }
                            // The beans carry the airport codes that onActivityResult looks up by
                            // city name.
                            originList.addAll(response.body().getOriginDestination());

                            // A view keeps one click listener, so each successful load replaces
                            // the previous one; the listener hands the live originCities list to
                            // the picker.
                            originInput.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(AirTicketBooking.this, SearchViewActivity.class);
                                    intent.putStringArrayListExtra("list", originCities);
                                    intent.putExtra("title", "Select origin");
                                    // Request code 1 sends the picked city to the origin branch of
                                    // onActivityResult.
                                    startActivityForResult(intent, 1);
                                }
                            });
                        } else {
                            // destinationList was already cleared in onActivityResult before this
                            // request, so together with this clear both destination lists hold
                            // only the current origin's airports.
                            destinationCities.clear();
                            for(int i=0; i<response.body().getOriginDestination().size(); i++) {
                                destinationCities.add(response.body().getOriginDestination().get(i).getAirportCity());
                            }
                            destinationList.addAll(response.body().getOriginDestination());

                            destinationInput.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(AirTicketBooking.this, SearchViewActivity.class);
                                    intent.putStringArrayListExtra("list", destinationCities);
                                    intent.putExtra("title", "Select destination");
                                    // Request code 2 sends the picked city to the destination
                                    // branch of onActivityResult.
                                    startActivityForResult(intent, 2);
                                }
                            });
                        }

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(AirTicketBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AirTicketBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(AirTicketBooking.this, "Unable to load airports", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AirticketOriginResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Opens the departure picker, starting at the last picked departure or today.
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                departCalendar.set(Calendar.YEAR, year);
                departCalendar.set(Calendar.MONTH, monthOfYear);
                departCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Calendar months are zero based, like monthOfYear, so no offset is needed; for
                // example month index 2, day 5 formats as yyyy-03-05. Locale.US keeps the digits
                // ASCII on any device locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                departDateInput.setText(dateFormat.format(departCalendar.getTime()));
                departDateInput.setError(null);

                // Changing the departure empties the return field, so a return date picked against
                // the old departure cannot stay and the user must choose again against the new
                // minimum.
                returnDateInput.setText("");
                // Also stored in a static field so other screens can read the chosen travel date.
                Constants.user_travel_date = dateFormat.format(departCalendar.getTime());
            }
        };

        DatePickerDialog dpd = new DatePickerDialog(AirTicketBooking.this, date,
                departCalendar.get(Calendar.YEAR),
                departCalendar.get(Calendar.MONTH),
                departCalendar.get(Calendar.DAY_OF_MONTH));
        // Setting the minimum one second before now keeps today selectable while blocking past
        // days.
        dpd.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        dpd.show();
    }

    /**
     * Opens the return picker, starting at the last picked return date.
     */
    private void setDateTimeField1() {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                returnCalendar.set(Calendar.YEAR, year);
                returnCalendar.set(Calendar.MONTH, monthOfYear);
                returnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                returnDateInput.setText(dateFormat.format(returnCalendar.getTime()));
                returnDateInput.setError(null);

            }
        };

        DatePickerDialog dpd = new DatePickerDialog(AirTicketBooking.this, date,
                returnCalendar.get(Calendar.YEAR),
                returnCalendar.get(Calendar.MONTH),
                returnCalendar.get(Calendar.DAY_OF_MONTH));
        // The return date can be no earlier than the departure day; if no departure was picked,
        // departCalendar still holds the creation time, so the minimum is today.
        dpd.getDatePicker().setMinDate(departCalendar.getTimeInMillis() - 1000);

        dpd.show();
    }


    /**
     * Checks fields in a fixed order and stops at the first problem, showing an alert or a field
     * error. The return date is required only when bookingType is "2". Child and infant counts are
     * not checked here; the search handler turns an empty value into "0".
     */
    private boolean validate() {
        // The codes are set only when a picked city matches a bean, so an empty code means no
        // valid choice was made.
        if (originCode.equals("")) {
            Myfunctions.alert(AirTicketBooking.this, "Origin", "Select Origin");
            return false;
        } else if (destinationCode.equals("")) {
            Myfunctions.alert(AirTicketBooking.this, "Destination", "Select Destination");
            return false;
        } else if (departDateInput.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(departDateInput, "Depart Date");
            return false;
        } else if (bookingType.equals("2") && returnDateInput.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(returnDateInput, "Return Date");
            return false;
        } else if (adultsCountInput.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(adultsCountInput, "Adults Count");
            return false;
        } else if (Integer.parseInt(adultsCountInput.getText().toString()) < 1) {
            Myfunctions.alert(this, "Adult count", "Adult count must be greater then or equal to 1");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Beans from the airport responses, searched by city name to find the airport code.
     */
    ArrayList<AirticketOriginResponse.OriginDestinationBean> originList = new ArrayList<>();
    ArrayList<AirticketOriginResponse.OriginDestinationBean> destinationList = new ArrayList<>();

    /**
     * City names handed to SearchViewActivity as the list to choose from.
     */
    ArrayList<String> originCities = new ArrayList<>();
    ArrayList<String> destinationCities = new ArrayList<>();

    /**
     * Airport codes sent to FlightListActivity; empty means not yet chosen.
     */
    String originCode = "", destinationCode = "";

    /**
     * Results with any code other than RESULT_OK are ignored, so cancelling the picker keeps the
     * previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                originInput.setText(result);
                // Destinations depend on the origin, so any earlier destination text, code and
                // beans are dropped before the new list is requested.
                destinationCode = "";
                destinationInput.setText("");
                destinationList.clear();
                for(int i=0; i<originList.size(); i++) {
                    // The origin match ignores case; every matching entry sets originCode and
                    // starts a destination request, so with repeated city names the last match's
                    // code is kept.
                    if(result.equalsIgnoreCase(originList.get(i).getAirportCity())) {
                        originCode = originList.get(i).getAirportCode();
                        calloriginervice("2", originCode);
                    }
                }
            }
        } else if(requestCode==2) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                destinationInput.setText(result);
                for(int i=0; i<destinationList.size(); i++) {
                    // This match is case sensitive; with no match destinationCode stays empty,
                    // because it was reset when the origin was picked, and validate then blocks
                    // the search.
                    if(result.equals(destinationList.get(i).getAirportCity())) {
                        destinationCode = destinationList.get(i).getAirportCode();
                    }
                }
            }
        }
    }

    /**
     * Order matters here: the dialog is built and the views are bound before the listeners are set
     * and before the origin request at the end uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_ticket_booking);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progress_alert();

        originInput = (EditText)findViewById(R.id.origin);
        destinationInput = (EditText)findViewById(R.id.destination);
        bookTypeSpinner = (Spinner) findViewById(R.id.book_type);
        classTypeSpinner = (Spinner) findViewById(R.id.class_type);
        citizenshipSpinner = (Spinner) findViewById(R.id.citizen_ship);
        departDateInput = (EditText) findViewById(R.id.depart_date);
        returnDateInput = (EditText) findViewById(R.id.return_date);
        adultsCountInput = (EditText) findViewById(R.id.adults_count);
        childCountInput = (EditText) findViewById(R.id.child_count);
        infantsCountInput = (EditText) findViewById(R.id.infants_count);
        searchButton = (Button)findViewById(R.id.search);
        returnLayout = (LinearLayout) findViewById(R.id.visible_return);

        // Defaults to an empty string when no token is stored; the value is sent as is.
        token = Myfunctions.getSharedpreference(this, "token", "");

        bookTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, tripTypes);
        bookTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        bookTypeSpinner.setAdapter(bookTypeAdapter);

        classTypeAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, classTypes);
        classTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        classTypeSpinner.setAdapter(classTypeAdapter);

        citizenshipAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, citizenshipOptions);
        citizenshipAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        citizenshipSpinner.setAdapter(citizenshipAdapter);

        // "2" marks a round trip and shows the return field; every other label means one way, "1",
        // and hides it.
        bookTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String trip = parent.getSelectedItem().toString();
                if(trip.equals("ROUND TRIP")) {
                    bookingType = "2";
                    returnLayout.setVisibility(View.VISIBLE);
                } else {
                    returnLayout.setVisibility(View.GONE);
                    bookingType = "1";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        classTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                classType = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The label is mapped to "1" or "0" before being sent as the citizenship extra.
        citizenshipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                citizenship = parent.getSelectedItem().toString();
                if(citizenship.equals("Citizen of India")) {
                    citizenship = "1";
                } else {
                    citizenship = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        departDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        returnDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField1();
            }
        });

        // Sends the search only after validate passes. The returndate extra is sent for both trip
        // types; on one way it holds whatever the hidden field contains.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(validate()) {
                    // An empty child or infant field is sent as "0"; any other text is sent as
                    // typed.
                    String childCount="0", infantCount="0";

                    if(childCountInput.getText().toString().equals("")) {
                        childCount = "0";
                    } else {
                        childCount = childCountInput.getText().toString();
                    }

                    if(infantsCountInput.getText().toString().equals("")) {
                        infantCount = "0";
                    } else {
                        infantCount = infantsCountInput.getText().toString();
                    }

                    Intent intent = new Intent(AirTicketBooking.this, FlightListActivity.class);
                    intent.putExtra("booking_type", bookingType);
                    intent.putExtra("origin", originCode);
                    intent.putExtra("destination", destinationCode);
                    intent.putExtra("departdate", departDateInput.getText().toString());
                    intent.putExtra("returndate", returnDateInput.getText().toString());
                    intent.putExtra("adultcount", adultsCountInput.getText().toString());
                    intent.putExtra("childcount", childCount);
                    intent.putExtra("infantcount", infantCount);
                    intent.putExtra("class_type", classType);
                    intent.putExtra("citizenship", citizenship);
                    // Sent with the fixed value "2" on every search from this screen.
                    intent.putExtra("type", "2");
                    intent.putExtra("or_name", originInput.getText().toString());
                    intent.putExtra("dt_name", destinationInput.getText().toString());

                    startActivity(intent);
                }
            }
        });

        // Resets the shared passenger lists and adds one adult entry, so the adult list holds one
        // entry before the count field is edited.
        Constants.flight_passenger_details.clear();
        Constants.flight_Child_passenger_details.clear();
        Constants.flight_Infants_passenger_details.clear();
        HashMap<String, String> initialAdultMap = new HashMap<>();
        initialAdultMap.put("id", "1");
        initialAdultMap.put("amt", "0");
        initialAdultMap.put("rtnamt", "0");
        Constants.flight_passenger_details.add(initialAdultMap);

        // Each edit rebuilds the shared adult list with one placeholder map per adult, each with
        // "amt" and "rtnamt" set to "0"; typing "3" gives three maps, and clearing the field
        // empties the list.
        adultsCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Constants.flight_passenger_details.clear();
                if(!adultsCountInput.getText().toString().equals("")) {
                    for(int i = 0;i<Integer.parseInt(adultsCountInput.getText().toString());i++) {
                        HashMap<String, String> adultMap = new HashMap<>();
                        adultMap.put("id", "1");
                        adultMap.put("amt", "0");
                        adultMap.put("rtnamt", "0");
                        Constants.flight_passenger_details.add(adultMap);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the shared child list the same length as the child count, rebuilt in the same way
        // on each edit.
        childCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Constants.flight_Child_passenger_details.clear();
                if(!childCountInput.getText().toString().equals("")) {
                    for(int i = 0;i<Integer.parseInt(childCountInput.getText().toString());i++) {
                        HashMap<String, String> childMap = new HashMap<>();
                        childMap.put("id", "1");
                        childMap.put("amt", "0");
                        childMap.put("rtnamt", "0");
                        Constants.flight_Child_passenger_details.add(childMap);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the shared infant list the same length as the infant count, rebuilt in the same
        // way on each edit.
        infantsCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Constants.flight_Infants_passenger_details.clear();
                if(!infantsCountInput.getText().toString().equals("")) {
                    for(int i = 0;i<Integer.parseInt(infantsCountInput.getText().toString());i++) {
                        HashMap<String, String> infantsMap = new HashMap<>();
                        infantsMap.put("id", "1");
                        infantsMap.put("amt", "0");
                        infantsMap.put("rtnamt", "0");
                        Constants.flight_Infants_passenger_details.add(infantsMap);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // First airport request: it loads the origins, and the origin field opens the picker only
        // after this succeeds.
        calloriginervice("1", "");
    }

    /**
     * The toolbar's up arrow acts like the back button and closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
