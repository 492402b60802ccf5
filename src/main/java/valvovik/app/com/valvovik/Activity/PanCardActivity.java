/*
 * Collects a PAN agent application, checks it on the device and sends it to the server, either as
 * a new registration or as a resubmission when the launching intent carries "Rejected". On create
 * it binds the views, prefills both phone fields from the serialized user details, builds one
 * shared progress dialog and starts loading the state list. Picking a state opens
 * SearchViewActivity with request code 1; the chosen name is matched against stateList to get
 * stateId, which starts the district load, and a district pick with code 2 sets districtId.
 * validate() needs both ids to be non-empty, so the form cannot pass until both lists have loaded
 * and a pick was made from each. The token read from shared preferences goes with every server
 * call.
 */
package valvovik.app.com.valvovik.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.Response.PanCheckStatus;
import valvovik.app.com.valvovik.Response.PanStateCityResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanCardActivity extends AppCompatActivity {

    @BindView(R.id.full_name)
    EditText full_name;
    @BindView(R.id.contact_name)
    EditText contact_name;
    @BindView(R.id.dateof_birth)
    EditText dateof_birth;
    @BindView(R.id.email_id)
    EditText email_id;
    @BindView(R.id.phone1)
    EditText phone1;
    @BindView(R.id.phone2)
    EditText phone2;
    @BindView(R.id.pan_number)
    EditText pan_number;
    @BindView(R.id.aadhar_number)
    EditText aadhar_number;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.approve_date)
    TextView approve_date;

    /**
     * Shared with the date picker, which opens on the last picked date, or on the date the
     * activity was created before any pick; each pick overwrites it.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * These values are copied from the form only after validate() passes, and then read by
     * pancard_register() or panagentresubmitrequest(); later edits to the fields are not seen
     * until the next tap on register.
     */
    String fullName, dateOfBirth, email;
    String primaryPhone, secondaryPhone = "", panNumber, aadharNumber;
    /**
     * stateId and districtId start empty and are set only from picker results; validate() treats
     * an empty value as "not selected".
     */
    String pincodeValue, stateId = "", districtId = "";
    String address_value, unusedText, contactName, token;
    /**
     * Built once by progress_alert(); each network call in this class shows it and dismisses it in
     * both onResponse and onFailure.
     */
    Dialog progressDialog;

    /**
     * stateNames feeds the state picker, and stateList keeps the full entries so onActivityResult
     * can map a picked name back to its id; the district pair works the same way.
     */
    ArrayList<String> stateNames = new ArrayList();
    ArrayList<String> districtNames = new ArrayList();
    ArrayList<PanStateCityResponse.ListBean> stateList = new ArrayList<>();
    ArrayList<PanStateCityResponse.ListBean> districtList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pancard_registration);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Only the two phone numbers of these details are used, to prefill phone1 and phone2.
        PanCheckStatus.PanUserdetailsBean userDetails = (PanCheckStatus.PanUserdetailsBean) getIntent().getSerializableExtra("user_details");
        // Must run before callstateservice() at the end of this method, which shows the dialog.
        progress_alert();
        // An empty string is used when no token is stored.
        token = Myfunctions.getSharedpreference(PanCardActivity.this, "token", "");
        phone1.setText(userDetails.getPhone1());
        phone2.setText(userDetails.getPhone2());
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated here but shown only in the rejected case below.
        @SuppressLint("InflateParams") final View dialogLayout = inflater.inflate(R.layout.logout_alert, null);

        // Without this extra the approve date view keeps the text from the layout.
        if (getIntent().getStringExtra("panapprove_hint") != null) {
            approve_date.setText(getIntent().getStringExtra("panapprove_hint"));
        }
        // The same "Rejected" extra later sends the register tap to resubmission instead of
        // registration.
        if (getIntent().getStringExtra("Rejected") != null && getIntent().getStringExtra("Rejected").equals("Rejected")) {
            final Dialog builder1 = new Dialog(PanCardActivity.this, R.style.bottomSheet);
            builder1.setContentView(dialogLayout);
            builder1.setCancelable(true);
            // Back can close the dialog, but a touch outside it cannot.
            builder1.setCanceledOnTouchOutside(false);
            builder1.show();
            final GifImageView gifImageView = dialogLayout.findViewById(R.id.gif_img);
            TextView title_txt = dialogLayout.findViewById(R.id.title_txt);
            TextView title_description = dialogLayout.findViewById(R.id.response_msg);
            final Button no_txt = dialogLayout.findViewById(R.id.cancel);
            final Button yes_txt = dialogLayout.findViewById(R.id.button_ok);
            gifImageView.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
            title_txt.setText("Rejected Reason");
            yes_txt.setText("Ok");
            // The cancel button is hidden, so OK is the only visible way to close besides Back;
            // both handlers just dismiss.
            no_txt.setVisibility(View.GONE);
            // The server's reason for rejection comes in through the "reject_reason" extra.
            title_description.setText(getIntent().getStringExtra("reject_reason"));
            no_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder1.dismiss();
                }
            });
            yes_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder1.dismiss();

                }
            });

        }

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If isNetworkpresent returns false, this listener does nothing further.
                if (Myfunctions.isNetworkpresent(PanCardActivity.this)) {
                    if (validate()) {

                        fullName = full_name.getText().toString();
                        contactName = contact_name.getText().toString();
                        dateOfBirth = dateof_birth.getText().toString();
                        email = email_id.getText().toString();
                        primaryPhone = phone1.getText().toString();
                        // contact_name and phone2 are not checked by validate(), so they may be
                        // sent empty.
                        secondaryPhone = phone2.getText().toString();
                        panNumber = pan_number.getText().toString();
                        aadharNumber = aadhar_number.getText().toString();
                        pincodeValue = pincode.getText().toString();
                        address_value = address.getText().toString();
                        Log.e("regiter", "form submitted");

                        // The intent is read again on every tap; a non-null "Rejected" extra sends
                        // the form as a resubmission.
                        if (getIntent().getStringExtra("Rejected") != null && getIntent().getStringExtra("Rejected").equals("Rejected")) {
                            Log.e("checkRejected ", "Rejected");
                            panagentresubmitrequest();
                        } else {
                            Log.e("checkRegister ", "Register");
                            pancard_register();
                        }

                    }
                }
            }
        });

        // The date text is filled only by the picker callback, in yyyy-MM-dd form.
        dateof_birth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField();
            }
        });

        // The state field gets its click handler only after this call succeeds. Before that, or
        // after a network failure, tapping it does nothing; after an error reply it loads again.
        callstateservice();

    }

    /**
     * Requests the state list by passing "1" with an empty id. On status 1 it fills stateNames and
     * stateList and wires the state field to open the picker; other statuses show the server
     * message. If reading the reply throws, for example on a null body, the state field gets a
     * handler that clears both lists and calls this method again.
     */
    private void callstateservice() {

        progressDialog.show();
        Call<PanStateCityResponse> call = Myfunctions.getApi().panstatedistrictlist(token, "1", "");
        call.enqueue(new Callback<PanStateCityResponse>() {
            @Override
            public void onResponse(Call<PanStateCityResponse> call, final Response<PanStateCityResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 0 and any other value both show the server's message; only status 1
                    // enables the state picker.
                    if (response.body().getStatus() == 1) {

                        for (int i = 0; i < response.body().getList().size(); i++) {
                            stateNames.add(response.body().getList().get(i).getStateName());
                        }
                        stateList.addAll(response.body().getList());

                        // Each successful load replaces any earlier handler, including the retry
                        // handler set in the catch below.
                        state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PanCardActivity.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", stateNames).putExtra("title", "Select State");
                                // Request code 1 marks the result as a state pick in
                                // onActivityResult.
                                startActivityForResult(intent, 1);

                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(PanCardActivity.this, "Unable to load states. Tap State to try again.", Toast.LENGTH_LONG).show();
                    state.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared before reloading because a successful load appends to these
                            // lists, and repeated retries would otherwise repeat entries.
                            stateNames.clear();
                            stateList.clear();
                            callstateservice();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Call<PanStateCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Requests the districts of the given state id by passing "2". On status 1 it fills
     * districtNames and districtList and wires the city field to the picker with request code 2.
     * Status -1 clears the stored token and opens LoginActivity with NEW_TASK and CLEAR_TOP; other
     * statuses show the server message.
     */
    private void callcityservice(String id) {
        progressDialog.show();
        Call<PanStateCityResponse> call = Myfunctions.getApi().panstatedistrictlists(token, "2", id);
        call.enqueue(new Callback<PanStateCityResponse>() {
            @Override
            public void onResponse(Call<PanStateCityResponse> call, final Response<PanStateCityResponse> response) {
                progressDialog.dismiss();
                // Cleared before parsing so that names from a previously chosen state are dropped;
                // districtList is cleared by onActivityResult when the state changes.
                districtNames.clear();
                try {

                    if (response.body().getStatus() == 1) {

                        for (int i = 0; i < response.body().getList().size(); i++) {
                            districtNames.add(response.body().getList().get(i).getDistrict_name());
                            districtList.addAll(response.body().getList());
                        }

                        // The city field has no click handler until the first successful district
                        // load, so a city can be picked only after a state.
                        city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PanCardActivity.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", districtNames).putExtra("title", "Select City");
                                startActivityForResult(intent, 2);

                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The token is blanked before opening the login screen; this activity
                            // is not finished here.
                            Myfunctions.setSharedpreference(PanCardActivity.this, "token", "");
                            Intent i = new Intent(PanCardActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        } catch (Exception e) {
                        }
                    } else {
                        Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Exceptions, including one from a null body, are only logged; the city field
                    // keeps whatever handler it had.
                    System.out.println("MainActivity" + e);
                }

            }

            @Override
            public void onFailure(Call<PanStateCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Opens a DatePickerDialog on the shared calendar's date and, on a pick, stores the date in
     * the calendar and writes it to the field. monthOfYear is zero-based like Calendar.MONTH, so
     * year 1990, month 2, day 5 is formatted as "1990-03-05".
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits in the formatted date ASCII whatever the device
                // language is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dateof_birth.setText(sdf.format(calendar.getTime()));
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(PanCardActivity.this, date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Checks the fields in form order and stops at the first failure, marking that field with an
     * error or showing an alert, then returns false; it returns true only when every check passes.
     */
    private boolean validate() {

        if (full_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(full_name, "Company Name");
            return false;
        } else if (dateof_birth.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(dateof_birth, "Date of Birth");
            return false;

        } else if (email_id.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(email_id, "Email id");
            return false;

        } else if (!Myfunctions.emailValidator(PanCardActivity.this, email_id.getText().toString(), email_id)) {
            email_id.setError("Invalid Email ID");
            return false;

        } else if (phone1.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(phone1, "Phone1");
            return false;

        } else if (phone1.getText().toString().length() != 10) {
            phone1.setError("Invalid Mobile Number");
            return false;

        } else if (!phone1.getText().toString().matches("[0-9]{10}")) {
            phone1.setError("Please enter valid Mobile number");
            return false;

        } else {

            // The first character is looked up as a substring of "6,7,8,9"; the regex above has
            // already ensured it is a digit, so the comma cannot match. "9876543210" passes and
            // "5876543210" fails here.
            String check_indexes = "6,7,8,9";
            if (!check_indexes.contains(String.valueOf(phone1.getText().toString().charAt(0)))) {
                phone1.setError("Start with " + check_indexes);
                return false;
            }
        }
        if (pan_number.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(pan_number, "PAN Number");
            return false;

        } else if (pan_number.getText().toString().length() != 10) {
            pan_number.setError("Invalid PAN Number");
            return false;

        } else if (aadhar_number.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(aadhar_number, "Aadhar Number");
            return false;

        } else if (aadhar_number.getText().toString().length() != 12) {
            // A wrong Aadhar length is reported in an alert dialog rather than as an error on the
            // field.
            Myfunctions.alert(this, "Aadhar Number", "Incorrect Aadhar Number");
            return false;
        }

        if (pincode.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(pincode, "Pincode");
            return false;

        } else if (pincode.getText().toString().length() != 6) {
            pincode.setError("Invalid PinCode ");
            return false;

        } else if (stateId.isEmpty()) {
            Myfunctions.alert(this, "State", "Select State");
            return false;

        } else if (districtId.isEmpty()) {
            Myfunctions.alert(this, "City", "Select City");
            return false;

        } else if (address.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(address, "Address");
            return false;

        }
        return true;
    }

    /**
     * Request code 1 is a state pick: it sets the state text, clears the city text, districtId and
     * districtList, then matches the name exactly to set stateId and load that state's districts.
     * Request code 2 is a city pick, matched case-insensitively to set districtId. Any result
     * other than RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                state.setText(result);
                // Resetting the district means a state change forces a new city pick before
                // validate() passes.
                districtId = "";
                city.setText("");
                districtList.clear();
                // If the name matches no entry, stateId keeps its earlier value and no district
                // load starts.
                for (int i = 0; i < stateList.size(); i++) {
                    // An exception in the comparison, such as one from a null result, is swallowed
                    // for that entry and the loop goes on.
                    try {
                        if (result.equals(stateList.get(i).getStateName())) {
                            stateId = stateList.get(i).getStateId();
                            callcityservice(stateId);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                city.setText(result);
                for (int i = 0; i < districtList.size(); i++) {
                    // The loop does not stop at a match, so if two entries share a name the last
                    // one sets districtId; with no match districtId stays empty from the state
                    // change.
                    if (result.equalsIgnoreCase(districtList.get(i).getDistrict_name())) {
                        districtId = districtList.get(i).getDistrict_id();
                    }
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like Back.
        onBackPressed();
        return true;
    }

    /**
     * Sends the copied form values with stateId and districtId to the registration endpoint. On
     * status 1 it shows the message and closes the screen; otherwise it shows the message and
     * leaves the form open for correction. A null body gets a generic toast, and a network failure
     * only dismisses the dialog and logs.
     */
    public void pancard_register() {
        progressDialog.show();
        Call<Operators> call = Myfunctions.getApi().panagentregisteration(token, fullName, contactName, dateOfBirth,
                email, primaryPhone, secondaryPhone, panNumber, aadharNumber, pincodeValue, stateId, districtId, address_value);

        call.enqueue(new Callback<Operators>() {
            @Override
            public void onResponse(Call<Operators> call, Response<Operators> response) {
                progressDialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(PanCardActivity.this, "Registration failed. Please try again.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (response.body().getStatus() == 1) {
                    Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(PanCardActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Operators> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The dialog cannot be closed by Back or by a touch outside, so it stays up until a network
     * callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View dialogLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PanCardActivity.this, R.style.bottomSheet);
        progressDialog.setContentView(dialogLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Resubmits a rejected application with the same fields as registration. On status 1 it closes
     * the screen.
     */
    public void panagentresubmitrequest() {
        progressDialog.show();
        // Takes the same fields in the same order as pancard_register(), sent to the resubmission
        // endpoint.
        Call<PanCheckStatus> call = Myfunctions.getApi().panagentresubmitrequest(token, fullName, contactName, dateOfBirth,
                email, primaryPhone, secondaryPhone, panNumber, aadharNumber, pincodeValue, stateId, districtId, address_value);

        call.enqueue(new Callback<PanCheckStatus>() {
            @Override
            public void onResponse(Call<PanCheckStatus> call, Response<PanCheckStatus> response) {
                progressDialog.dismiss();
                try {
                    // The reply is read with getMessage here; a null body throws into the catch
                    // below, which shows a generic failure toast.
                    if (response.body().getStatus() == 1) {
                        Toast.makeText(PanCardActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(PanCardActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PanCardActivity.this, "Resubmission failed. Please try again.", Toast.LENGTH_LONG).show();
                }
            }


            @Override
            public void onFailure(Call<PanCheckStatus> call, Throwable t) {
                t.printStackTrace();
                progressDialog.dismiss();
            }
        });
    }
}
