/*
 * Lets the user confirm a bus ticket booking. onCreate builds one passenger map per selected seat
 * in the shared Constants.passenger_details list, shows the seats in a RecyclerView, and wires the
 * title and proof spinners and the book button. A click turns the passenger list into a JSON
 * array, runs validate(), checks the network, disables the button and calls callBooking().
 * callBooking() posts the contact fields, fare, stored trip preferences, passenger JSON and paid
 * flag to the booking API. The async callback hides the progress dialog, re-enables the button and
 * branches on the response status.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.BusBookingMembersListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusTicketBookConfirmation extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills this field, not findViewById. Its checked state becomes
     * the paid flag "1" or "0" sent with the booking.
     */
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    RecyclerView recyclerView;
    BusBookingMembersListAdapter membersAdapter;
    Dialog progressDialog;
    EditText contactNameField,addressField,mobileField, cityField,emailField,proofNumberField;
    Spinner titleSpinner, proofTypeSpinner;
    Button bookButton;
    TextView amountView;
    String token="";
    /**
     * Only the spinner listeners write these. proofTypeId holds the id "1" to "4" for the chosen
     * proof, or "" when "Select" is chosen.
     */
    String selectedTitle="",proofTypeId="";
    String[] titleOptions={"Select","Mr","Mrs","Miss"};
    String[] proofOptions={"Select","Passport","Voterid", "Driving License","Pan Card"};
    /**
     * Rebuilt from Constants.passenger_details on every book click, so it holds the passenger data
     * as it stood when the button was pressed.
     */
    JSONArray passengerJson;
    ArrayAdapter<String> titleAdapter, proofAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Shows the blocking progress dialog and queues the booking request. progressDialog must
     * already exist, which progress_alert() in onCreate ensures. Trip ids, travel date and the
     * boarding and dropping points come from shared preferences, and each missing key is sent as
     * "".
     */
    private void callBooking(){
        progressDialog.show();
        try {
            String paidFlag;
            if(paid_label.isChecked())
                paidFlag="1";
            else
                paidFlag="0";
            // Argument order must match the parameter order of the busticketbooking API method.
            // The transport name comes from the launching intent's "transport_name" extra.
            Call<General_Response> response = Myfunctions.getApi().busticketbooking(token,
                    Constants.UserTrackId, selectedTitle, contactNameField.getText().toString(),
                    addressField.getText().toString(), mobileField.getText().toString(),
                    cityField.getText().toString(), emailField.getText().toString(), proofTypeId,
                    proofNumberField.getText().toString(), String.valueOf(Constants.fare_amt),
                    Myfunctions.getSharedpreference(this, "TransportId",""),
                    Myfunctions.getSharedpreference(this, "ScheduleId",""),
                    Myfunctions.getSharedpreference(this, "StationId",""),
                    Myfunctions.getSharedpreference(this, "traveldate",""),
                    Myfunctions.getSharedpreference(this, "boarding",""),
                    Myfunctions.getSharedpreference(this, "dropping",""),
                    passengerJson.toString(),getIntent().getStringExtra("transport_name"),
                    paidFlag
                    );
            // The callbacks run after the request completes. Both paths dismiss the dialog and
            // re-enable the button that the click handler disabled.
            response.enqueue(new Callback<General_Response>() {
                @Override
                public void onFailure(Call<General_Response> call, Throwable t) {
                    progressDialog.dismiss();
                    bookButton.setEnabled(true);
                    Myfunctions.alert(BusTicketBookConfirmation.this, "Failed",
                            "Booking failed. Please try again.");
                }

                @Override
                public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                    progressDialog.dismiss();
                    bookButton.setEnabled(true);
                    try {
                        // Status 1 is success, 0 is a server-side refusal with a message, and -1
                        // is an expired session. Any other value is shown as a toast.
                        if(response.body().getStatus()==1){
                            Myfunctions.successalertgo_slidemenu(BusTicketBookConfirmation.this, "Success",
                                    response.body().getMsg());
                        } else if(response.body().getStatus()==0){
                            // After a status-0 reply the button is relabelled as a pay action with
                            // the rupee sign.
                            bookButton.setText("\u20b9 Pay");
                            Myfunctions.alert(BusTicketBookConfirmation.this, "Failed",
                                    response.body().getMsg());
                        } else if(response.body().getStatus()==-1){
                            // Session expired: clear the token and return to login
                            try {
                                Myfunctions.setSharedpreference(BusTicketBookConfirmation.this, "token","");
                                startActivity(new Intent(BusTicketBookConfirmation.this, LoginActivity.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } catch (Exception e) {}
                        } else {
                            Toast.makeText(BusTicketBookConfirmation.this, response.body().getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e){
                        // Any exception while reading the reply ends here with the generic failure
                        // alert. One example is a null body, which Retrofit returns for a non-2xx
                        // HTTP code.
                        System.out.println("MainActivity"+e);
                        Myfunctions.alert(BusTicketBookConfirmation.this, "Failed",
                                "Booking failed. Please try again.");
                    }
                }
            });
        } catch (Exception e) {}
    }

    /**
     * Returns true only when every passenger entry and then every contact field passes. Passengers
     * are checked in list order, and the first missing name, gender or age shows an alert naming
     * the seat and stops the loop. For example, with three seats and an empty age on the second,
     * the third is never examined and false is returned. An empty passenger list returns false.
     */
    private boolean validate(){
        boolean result = false;
        for (int i=0;i<Constants.passenger_details.size();i++){
            if(Constants.passenger_details.get(i).get("PassengerName").equals("")){
                Myfunctions.alert(BusTicketBookConfirmation.this,"passenger Name","Seat "+
                        Constants.passenger_details.get(i).get("SeatNo")+" Enter passenger Name");
                break;
            } else if(Constants.passenger_details.get(i).get("Gender").equals("Gender")){
                Myfunctions.alert(BusTicketBookConfirmation.this,"Gender","Seat "+
                        Constants.passenger_details.get(i).get("SeatNo")+" Select Gender");
                break;
            } else if(Constants.passenger_details.get(i).get("Age").equals("")) {
                Myfunctions.alert(BusTicketBookConfirmation.this,"Age","Seat "+
                        Constants.passenger_details.get(i).get("SeatNo")+" Enter Age");
                break;
            } else {
                // Reached only when every earlier passenger passed, since any failure breaks out
                // of the loop. The else-if chain shows at most one contact-field error per call.
                if(i==Constants.passenger_details.size()-1){
                    if(selectedTitle.equals("Select")){
                        Myfunctions.alert(BusTicketBookConfirmation.this,"Title","Select Title");
                    } else if(contactNameField.getText().toString().equals("")){
                        contactNameField.setError("Enter Name");
                    } else if(addressField.getText().toString().equals("")){
                        addressField.setError("Enter Address");
                    } else if(mobileField.getText().toString().equals("")){
                        mobileField.setError("Enter Mobile");
                    } else if(mobileField.getText().toString().length()!=10){
                        mobileField.setError("Invalid Mobile Number");
                    } else if(!"6,7,8,9".contains(String.valueOf(mobileField.getText().toString().charAt(0)))){
                        mobileField.setError("Start with 6,7,8,9");
                    } else if(cityField.getText().toString().equals("")){
                        cityField.setError("Enter City Name");
                    } else if(emailField.getText().toString().equals("")){
                        emailField.setError("Enter Email");
                    } else if(!Myfunctions.emailValidator(this, emailField.getText().toString(), emailField)){
                        emailField.setError("Invalid Email Address");
                    } else if(proofTypeId.equals("")){
                        Myfunctions.alert(this,"Proof","Select Proof Type");
                    } else if(proofNumberField.getText().toString().equals("")) {
                        proofNumberField.setError("Enter Proof Number");
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.busticket_booking_confirmation);
        // Must run before paid_label is used below, since this bind call is the only thing that
        // sets that field.
        ButterKnife.bind(this);
        recyclerView = findViewById(R.id.recycler_view);
        contactNameField = findViewById(R.id.con_person_name);
        addressField = findViewById(R.id.address);
        mobileField = findViewById(R.id.ben_mobile);
        cityField = findViewById(R.id.city_name);
        emailField = findViewById(R.id.email);
        proofNumberField = findViewById(R.id.proof_no);
        amountView = findViewById(R.id.amount);
        titleSpinner = findViewById(R.id.title);
        proofTypeSpinner = findViewById(R.id.proof_type);
        bookButton = findViewById(R.id.book);
        // Creates progressDialog, which callBooking() shows and its callbacks dismiss.
        progress_alert();
        token = Myfunctions.getSharedpreference(this,"token","");
        paid_label.setText(Myfunctions.getSharedpreference(this,
                "amountpaid_label",""));
        titleAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, titleOptions);
        titleAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        titleSpinner.setAdapter(titleAdapter);
        proofAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, proofOptions);
        proofAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        proofTypeSpinner.setAdapter(proofAdapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The passenger list is static and shared, so it is emptied before refilling. Without
        // this, entries from an earlier opening of this screen would remain and be validated and
        // sent again.
        Constants.passenger_details.clear();
        // Copies the fare text straight from the static fare view of AvailableSeatsInBus.
        amountView.setText(AvailableSeatsInBus.fare.getText().toString());

        titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Stores the chosen label, and validate() rejects the "Select" placeholder.
                selectedTitle = adapterView.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do Nothing
            }
        });

        proofTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Maps labels to ids 1–4 in proofOptions order. "Select" clears proofTypeId.
                String type = adapterView.getSelectedItem().toString();
                if(type.equals("Passport")){
                    proofTypeId = "1";
                } else if(type.equals("Voterid")){
                    proofTypeId = "2";
                } else if(type.equals("Driving License")){
                    proofTypeId = "3";
                } else if(type.equals("Pan Card")){
                    proofTypeId = "4";
                } else {
                    proofTypeId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do Nothing
            }
        });

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Builds one map per selected seat, in seat order, with empty name, gender and age to be
        // filled in per passenger. Every passenger gets the same boarding and dropping ids.
        for (int i=0;i<Constants.selectedseats.size();i++){
            HashMap<String, String> map = new HashMap<>();
            map.put("PassengerName", "");
            map.put("Gender", "");
            map.put("Age", "");
            map.put("SeatNo", Constants.selectedseats.get(i).getSeatNo());
            map.put("SeatTypeId", String.valueOf(Constants.selectedseats.get(i).getSeatTypeId()));
            map.put("Fare", Constants.selectedseats.get(i).getFare());
            map.put("BoardingId", Myfunctions.getSharedpreference(this, "boarding",""));
            map.put("DroppingId",  Myfunctions.getSharedpreference(this, "dropping",""));
            Constants.passenger_details.add(map);
        }

        // The adapter gets the same selectedseats list, so row i lines up with passenger_details
        // entry i.
        membersAdapter = new BusBookingMembersListAdapter(this, Constants.selectedseats);
        recyclerView.setAdapter(membersAdapter);

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // new JSONArray(Collection) wraps each map as a JSON object with the same keys.
                passengerJson = new JSONArray(Constants.passenger_details);
                if(validate()){
                    if(Myfunctions.isNetworkpresent(BusTicketBookConfirmation.this)){
                        // Disabled before the request to stop repeated bookings. If validation
                        // fails or there is no network, nothing is sent and the button stays
                        // enabled.
                        bookButton.setEnabled(false);
                        callBooking();
                    }
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar up arrow act like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Builds a non-cancelable dialog from progress_alert_dialog. Back presses and outside touches
     * cannot dismiss it while the request runs.
     */
    public void progress_alert(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog,null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
