/*
 * Collects guest details for a chosen hotel room, checks them, and sends the booking request with
 * the search values received from the previous screen. onCreate binds the fields, builds the
 * progress dialog, reads the token and room info, and shows the amount extra as "INR " plus its
 * value. A tap on book runs validate and then the network check; only if both pass is the button
 * disabled and callstateservice started. That method converts the check-in and check-out dates,
 * sends every extra and field value, and both callbacks re-enable the button, so one booking
 * request runs at a time.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelBookingForm extends AppCompatActivity {
    /**
     * Guest detail inputs; validate checks them in this order and stops at the first that fails.
     */
    EditText firstNameField, lastNameField, addressField, cityField, stateField, countryField, postalCodeField, mobileField, emailField;
    Button bookButton;
    String token, roomInfo;
    /**
     * Matches one or more letters, digits, dots, underscores or hyphens, then "@", then one or
     * more domain labels separated by dots, and ends with a dot (one or more) and letters.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.+[a-zA-Z]+";
    TextView amountText;
    /**
     * Shown while the booking request runs; progress_alert must create it before the first book
     * tap.
     */
    Dialog progressDialog;

    /**
     * Sends the booking request; called only from the book click after validate and the network
     * check both pass.
     */
    private void callstateservice() {
        progressDialog.show();
        Date checkin, checkout;
        // If parsing fails, these stay empty and the request is still sent with empty dates.
        String checkinString="", checkoutString="";
        // Dates arrive as day/month/year with slashes and are sent as day-month-year with dashes;
        // the numbers keep their order and only the separator changes.
        SimpleDateFormat inputDateformat= new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputDateformat= new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        try {
            checkin = inputDateformat.parse(getIntent().getStringExtra("CheckIn"));
            checkout = inputDateformat.parse(getIntent().getStringExtra("CheckOut"));
            checkinString=outputDateformat.format(checkin);
            checkoutString=outputDateformat.format(checkout);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Argument order must match the api method: token, search extras, converted dates, room
        // info, amount, then the guest fields in the order of that signature.
        Myfunctions.getApi().hotelbooking(token ,getIntent().getStringExtra("HotelID"),
                getIntent().getStringExtra("Providerid"), checkinString, checkoutString,
                getIntent().getStringExtra("RateplanId"), getIntent().getStringExtra("RoomTypeID"),
                roomInfo, getIntent().getStringExtra("Searchid"), getIntent().getStringExtra("amount"),
                firstNameField.getText().toString(), lastNameField.getText().toString(), addressField.getText().toString(),
                cityField.getText().toString(), countryField.getText().toString(), mobileField.getText().toString(),
                emailField.getText().toString(), stateField.getText().toString(), postalCodeField.getText().toString())
                .enqueue(new Callback<General_Response>() {
                    @Override
                    public void onFailure(Call<General_Response> call, Throwable t) {
                        progressDialog.dismiss();
                        // Re-enabled on failure so the user can try again.
                        bookButton.setEnabled(true);
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                        progressDialog.dismiss();
                        // Re-enabled on any response, whatever the status.
                        bookButton.setEnabled(true);
                        try {
                            // Status 1 shows a success alert through
                            // Myfunctions.successalertgo_slidemenu.
                            if (response.body().getStatus() == 1) {
                                Myfunctions.successalertgo_slidemenu(HotelBookingForm.this, "Success", response.body().getMsg());

                            } else if (response.body().getStatus() == 0) {
                                // Status 0 shows the server message as a failure alert; the form
                                // keeps its values for another try.
                                Myfunctions.alert(HotelBookingForm.this, "Failed", response.body().getMsg());
                            } else if (response.body().getStatus() == -1) {
                                try {
                                    // Status -1: the saved token is cleared, and the flags start
                                    // login in a new task that replaces the back stack.
                                    Myfunctions.setSharedpreference(HotelBookingForm.this, "token", "");
                                    startActivity(new Intent(HotelBookingForm.this, LoginActivity.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                                } catch (Exception e) {
                                }
                                Toast.makeText(HotelBookingForm.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                // Any other status only shows the server message.
                                Toast.makeText(HotelBookingForm.this, response.body().getMsg(), Toast.LENGTH_LONG)
                                        .show();
                            }
                        } catch (Exception e) {
                            // Exceptions while reading the response, including a missing body, are
                            // only printed.
                            System.out.println("MainActivity" + e);
                        }
                    }
                });
    }

    /**
     * Returns false at the first failing check and marks only that field, so one error shows per
     * tap; it returns true only when every check passes.
     */
    private boolean validate() {
        if (firstNameField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(firstNameField, "First Name");
            return false;
        }  else if (lastNameField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(lastNameField, "Last Name");
            return false;
        }  else if (addressField.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(addressField, "Address");
            return false;
        }  else if (cityField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(cityField, "City Name");
            return false;
        }  else if (stateField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(stateField, "State Name");
            return false;
        }  else if (countryField.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(countryField, "Country Name");
            return false;
        }  else if (postalCodeField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(postalCodeField, "Postal Code");
            return false;
        }  else if (postalCodeField.getText().toString().length() !=6) {
            postalCodeField.setError("Invalid Postal Code");
            return false;
        }  else if (mobileField.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobileField, "Contact Number");
            return false;
        } else if (!mobileField.getText().toString().matches("[0-9]{10}"))  {

            //Display Message on invalid length
            mobileField.setError("Please enter valid mobile number");
            return false;
        } else if (!"6,7,8,9".contains(String.valueOf(mobileField.getText().toString().charAt(0))))  {

            mobileField.setError("Start with " + "6,7,8,9");
            return false;
        } else if (emailField.getText().toString().equals("")) {
            Myfunctions.isEditTextEmpty(emailField, "Email ID");
            return false;
        } else if (!emailField.getText().toString().matches(emailPattern)) {
            emailField.setError("Invalid Email ID");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_booking_form);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        firstNameField = findViewById(R.id.person_name);
        lastNameField = findViewById(R.id.last_name);
        addressField = findViewById(R.id.address);
        cityField = findViewById(R.id.city_name);
        stateField = findViewById(R.id.state_name);
        countryField = findViewById(R.id.country_name);
        postalCodeField = findViewById(R.id.postal_code);
        mobileField = findViewById(R.id.ben_mobile);
        emailField = findViewById(R.id.email);
        bookButton = findViewById(R.id.book);
        amountText = findViewById(R.id.amount);
        // Called before the click listener is set, so the dialog exists before any request can
        // start.
        progress_alert();
        roomInfo = Constants.roominfo;
        token = Myfunctions.getSharedpreference(this, "token", "");
        // The amount extra is shown as it is, after "INR "; it is sent unchanged in the booking
        // request.
        amountText.setText("INR "+getIntent().getStringExtra("amount"));
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The && stops early: the network check runs only after validation passes.
                if(validate() &&  Myfunctions.isNetworkpresent(HotelBookingForm.this) ) {
                    // Disabled before the request starts so repeated taps cannot send duplicate
                    // bookings; the callbacks enable it again.
                    bookButton.setEnabled(false);
                    callstateservice();
                }
            }
                                      }
        );
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves like the back button.
        onBackPressed();
        return true;
    }

    /**
     * Creates the progress dialog from the shared layout without showing it; callstateservice
     * shows it and the callbacks dismiss it.
     */
    public void progress_alert(){
        View messageView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);

        progressDialog.setContentView(messageView);

        // The user cannot close it; only the callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }






}
