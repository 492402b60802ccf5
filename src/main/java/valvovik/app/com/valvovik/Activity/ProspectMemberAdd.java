/*
 * Builds the form that creates or edits a prospect and sends it as a multipart request. onCreate
 * binds the views, reads the saved token and the mode extras, and starts the state list load; in
 * update mode it also fetches the existing prospect. Both responses call matchState, so whichever
 * one arrives second can turn the prospect's state name into an id and start the city load, and
 * that city response resolves the city id. The state, city and image pickers report back through
 * onActivityResult under request codes 1, 2 and 3. Submit checks the form, then sends the text
 * parts, an optional image and the last known location; status 1 closes the screen with RESULT_OK
 * and status -1 logs the user out.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.CityResponse;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.ProspectMemberDetailResponse;
import valvovik.app.com.valvovik.Response.StateResponse;
import valvovik.app.com.valvovik.Utils.FormParts;
import valvovik.app.com.valvovik.Utils.MyBaseActivity;
import valvovik.app.com.valvovik.Utils.Myfunctions;

/**
 * Adds a prospect (extra "status" = "add") or updates one ("status" = "update" with "member_id"),
 * sent with where the device is. A saved prospect finishes the screen with RESULT_OK.
 */
public class ProspectMemberAdd extends MyBaseActivity {
    /**
     * ButterKnife.bind in onCreate fills the view fields, so they are null before that call.
     */
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.phone_number)
    EditText phone_number;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.dob)
    EditText dob;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.user_type)
    Spinner user_type;
    @BindView(R.id.image_name)
    EditText image_name;
    @BindView(R.id.upload)
    Button upload;
    @BindView(R.id.submit)
    Button submit;

    // Codes as ProspectMemberDetail reads them: position n of each spinner is code n.
    static final String[] USER_TYPES = {"Select User Type", "Super Distributor", "Distributor", "DSE", "Retailer"};
    /**
     * code() sends an empty string for the prompt at index 0, so an unchosen gender goes out as ""
     * and not as "0".
     */
    static final String[] GENDERS = {"Select Gender", "Male", "Female", "Other"};

    /**
     * Read from shared preferences with "" as the default, then sent with every API call on this
     * screen.
     */
    String token;
    /**
     * Only the exact string "update" selects the update title, the update endpoint and the prefill
     * fetch; any other value, including a missing extra, acts as add.
     */
    String status;
    String prospectId;
    /**
     * An empty string means no state is resolved yet; matchState acts only while it is empty, and
     * it is sent as-is when no state was chosen.
     */
    String stateId = "";
    /**
     * An empty string means no city is resolved; callcityservice fills it from cityName only while
     * it is still empty.
     */
    String cityId = "";
    /**
     * Set from the fetched prospect in update mode and null in add mode; they let names be matched
     * to ids once the lists arrive.
     */
    String stateName;
    String cityName;
    /**
     * Stays "" until an image is picked; it is passed to FormParts.file on each submit.
     */
    String imagePath = "";
    /**
     * Built by progress_alert, which must run before any call to show.
     */
    Dialog progressDialog;
    /**
     * stateList and stateNames are filled together by callstate, in the same order, so index i in
     * one matches index i in the other.
     */
    List<StateResponse.StatesBean> stateList = new ArrayList<>();
    List<CityResponse.StatecitiesBean> cityList = new ArrayList<>();
    /**
     * The name lists are put into the picker intent at tap time, so a picker opened before the
     * list response comes back gets an empty list.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    ArrayList<String> cityNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind can find the views.
        setContentView(R.layout.activity_prospect_member_add);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Created here, before callprospect, which shows it straight away.
        progress_alert();
        token = Myfunctions.getSharedpreference(this, "token", "");
        status = getIntent().getStringExtra("status");
        prospectId = getIntent().getStringExtra("member_id");
        getSupportActionBar().setTitle("update".equals(status) ? "Update Prospect" : "New Prospect");
        // Only asks for the permission. callsubmit reads the last location later, and when that is
        // null it sends empty coordinates.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);

        user_type.setAdapter(spinnerAdapter(USER_TYPES));
        gender.setAdapter(spinnerAdapter(GENDERS));

        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 leads to the state branch of onActivityResult.
                startActivityForResult(new Intent(ProspectMemberAdd.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", stateNames).putExtra("title", "Select State"), 1);
            }
        });
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 leads to the city branch, and the picker gets the cities of the
                // state chosen last.
                startActivityForResult(new Intent(ProspectMemberAdd.this, SearchViewActivity.class)
                        .putStringArrayListExtra("list", cityNames).putExtra("title", "Select City"), 2);
            }
        });
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(ProspectMemberAdd.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at 0, so January comes as 0 and is written as 01
                        // in the zero-padded yyyy-MM-dd text.
                        dob.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // Request code 3 leads to the image branch, which copies the chosen content into a
                // file.
                startActivityForResult(Intent.createChooser(intent, "Select Image"), 3);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid()) {
                    callsubmit();
                }
            }
        });

        // Both requests run at the same time and either can answer first; matchState, called from
        // both callbacks, copes with either order.
        callstate();
        if ("update".equals(status)) {
            callprospect();
        }
    }

    /**
     * Returns false at the first failed check: name, then mobile number, then a chosen user type.
     * Email, gender, date of birth and place are optional.
     */
    private boolean isValid() {
        if (Myfunctions.isEditTextEmpty(etUsername, "Name")
                || Myfunctions.isEditTextEmpty(phone_number, "Mobile number")) {
            return false;
        }
        if (user_type.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select user type", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The value is trimmed, so a field holding only spaces is sent as "".
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /**
     * For example, "Distributor" at position 2 gives "2", while the prompt at 0 gives "".
     */
    private static String code(Spinner spinner) {
        return spinner.getSelectedItemPosition() == 0 ? "" : String.valueOf(spinner.getSelectedItemPosition());
    }

    private void callsubmit() {
        progressDialog.show();
        // Turning submit off stops a second send while one is in flight; both callbacks turn it
        // back on.
        submit.setEnabled(false);
        Location location = FormParts.lastLocation(this);
        // Without a last known location, both coordinates go out as empty strings.
        String latitude = location == null ? "" : String.valueOf(location.getLatitude());
        String longitude = location == null ? "" : String.valueOf(location.getLongitude());
        Call<General_Response> call;
        // The update call carries the prospect id as an extra part; otherwise both calls send the
        // same parts in the same order.
        if ("update".equals(status)) {
            call = Myfunctions.getApi().updateprospect(FormParts.text(token), FormParts.text(latitude),
                    FormParts.text(longitude), FormParts.text(prospectId), FormParts.text(text(etUsername)),
                    FormParts.text(text(phone_number)), FormParts.text(text(email)), FormParts.text(code(user_type)),
                    FormParts.text(code(gender)), FormParts.text(text(dob)), FormParts.text(stateId),
                    FormParts.text(cityId), FormParts.text(text(pincode)), FormParts.text(text(address)),
                    FormParts.text(text(description)), FormParts.file("image", imagePath));
        } else {
            call = Myfunctions.getApi().addnewprospect(FormParts.text(token), FormParts.text(latitude),
                    FormParts.text(longitude), FormParts.text(text(etUsername)),
                    FormParts.text(text(phone_number)), FormParts.text(text(email)), FormParts.text(code(user_type)),
                    FormParts.text(code(gender)), FormParts.text(text(dob)), FormParts.text(stateId),
                    FormParts.text(cityId), FormParts.text(text(pincode)), FormParts.text(text(address)),
                    FormParts.text(text(description)), FormParts.file("image", imagePath));
        }
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                try {
                    // An empty body, for example on an unsuccessful HTTP response, gets a generic
                    // message.
                    if (response.body() == null) {
                        Myfunctions.alert(ProspectMemberAdd.this, "Failed", "Could not save the prospect. Please try again.");
                    } else if (response.body().getStatus() == 1) {
                        Toast.makeText(ProspectMemberAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                        // The caller can check for RESULT_OK to know that a prospect was saved.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else if (response.body().getStatus() == -1) {
                        // Status -1 hands the server message to logoutToLogin.
                        Myfunctions.logoutToLogin(ProspectMemberAdd.this, response.body().getMsg());
                    } else {
                        Myfunctions.alert(ProspectMemberAdd.this, "Failed", response.body().getMsg());
                    }
                } catch (Exception e) {
                    System.out.println("ProspectMemberAdd" + e);
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                submit.setEnabled(true);
                t.printStackTrace();
            }
        });
    }

    /** Update mode: the prospect's present details fill the form. */
    private void callprospect() {
        // The dialog is not cancelable, so only this callback's dismiss closes it.
        progressDialog.show();
        Myfunctions.getApi().getprospect(token, prospectId).enqueue(new Callback<ProspectMemberDetailResponse>() {
            @Override
            public void onResponse(Call<ProspectMemberDetailResponse> call, Response<ProspectMemberDetailResponse> response) {
                progressDialog.dismiss();
                try {
                    // A null body throws here and is caught below, leaving the form empty.
                    if (response.body().getStatus() == 1) {
                        ProspectMemberDetailResponse.ProspectDataBean item = response.body().getProspectData();
                        etUsername.setText(item.getFullName());
                        phone_number.setText(item.getMobileNo());
                        email.setText(item.getEmailId());
                        dob.setText(item.getDob());
                        address.setText(item.getAddress());
                        pincode.setText(item.getPincode());
                        description.setText(item.getDescription());
                        // Passing the array length keeps a code outside the list from reaching
                        // setSelection.
                        select(user_type, item.getUserType(), USER_TYPES.length);
                        select(gender, item.getGender(), GENDERS.length);
                        // The names are kept so that ids can be resolved when the state and city
                        // lists arrive.
                        stateName = item.getState_name();
                        cityName = item.getCity_name();
                        state.setText(stateName);
                        city.setText(cityName);
                        // If the state list is already here, this resolves the id now; if not,
                        // callstate's response will do it.
                        matchState();
                    } else if (response.body().getStatus() == -1) {
                        Myfunctions.logoutToLogin(ProspectMemberAdd.this, response.body().getMsg());
                    } else {
                        Toast.makeText(ProspectMemberAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("ProspectMemberAdd" + e);
                }
            }

            @Override
            public void onFailure(Call<ProspectMemberDetailResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Parses the code as a list position; for example "3" in the gender list selects "Other". A
     * code of 0, one past the end, or text that is not a number, including null, leaves the prompt
     * selected.
     */
    private static void select(Spinner spinner, String code, int size) {
        try {
            int position = Integer.parseInt(code);
            if (position > 0 && position < size) {
                spinner.setSelection(position);
            }
        } catch (NumberFormatException e) {
            // no code: the prompt stays
        }
    }

    /** The prospect's state, named in its details, as the id sent back; then its cities. */
    private void matchState() {
        // The early return when an id is already set keeps the second caller from starting the
        // city load again. An empty state list leaves the id empty, so the later call can still
        // match.
        if (stateName == null || !stateId.equals("")) {
            return;
        }
        for (StateResponse.StatesBean bean : stateList) {
            // The match ignores case because the name comes from the prospect's details and not
            // from the picker.
            if (stateName.equalsIgnoreCase(bean.getState_name())) {
                stateId = bean.getState_id();
                callcityservice(stateId);
            }
        }
    }

    /**
     * No progress dialog here; this request runs in the background beside callprospect.
     */
    private void callstate() {
        Myfunctions.getApi().getstates(token).enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(Call<StateResponse> call, Response<StateResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        // Clearing both lists before refilling them keeps the names in step with
                        // the beans.
                        stateList.clear();
                        stateNames.clear();
                        stateList.addAll(response.body().getStates());
                        for (StateResponse.StatesBean bean : stateList) {
                            stateNames.add(bean.getState_name());
                        }
                        // Covers the case where the prospect details arrived before the states.
                        matchState();
                    } else {
                        Toast.makeText(ProspectMemberAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("ProspectMemberAdd" + e);
                }
            }

            @Override
            public void onFailure(Call<StateResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Replaces the city lists with the cities of the given id, and while doing so may resolve
     * cityId from cityName.
     */
    private void callcityservice(String id) {
        Myfunctions.getApi().getstatecities(token, id).enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(Call<CityResponse> call, Response<CityResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        cityList.clear();
                        cityNames.clear();
                        cityList.addAll(response.body().getStatecities());
                        for (CityResponse.StatecitiesBean bean : cityList) {
                            cityNames.add(bean.getCite_name());
                            // Only the first case-insensitive match is kept, and only while no
                            // city id is set, so a city picked by hand is not overwritten.
                            if (cityName != null && cityId.equals("") && cityName.equalsIgnoreCase(bean.getCite_name())) {
                                cityId = bean.getCite_id();
                            }
                        }
                    } else {
                        Toast.makeText(ProspectMemberAdd.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("ProspectMemberAdd" + e);
                }
            }

            @Override
            public void onFailure(Call<CityResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private ArrayAdapter<String> spinnerAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_row_item);
        return adapter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            String result = data.getStringExtra("result");
            // The state picker returns the chosen name, and it is matched exactly against the
            // loaded list to get its id.
            state.setText(result);
            for (StateResponse.StatesBean bean : stateList) {
                if (result.equals(bean.getState_name())) {
                    stateId = bean.getState_id();
                }
            }
            // The city from the old state no longer applies. Clearing cityName stops the coming
            // city load from matching the prospect's original city again.
            cityId = "";
            cityName = null;
            city.setText("");
            callcityservice(stateId);
        } else if (requestCode == 2) {
            String result = data.getStringExtra("result");
            city.setText(result);
            // The city name must match exactly, as in the list the picker was given.
            for (CityResponse.StatecitiesBean bean : cityList) {
                if (result.equals(bean.getCite_name())) {
                    cityId = bean.getCite_id();
                }
            }
        } else if (requestCode == 3 && data.getData() != null) {
            // A null path means the content could not be copied, and the earlier image stays in
            // place.
            String path = FormParts.copyToCache(this, data.getData());
            if (path != null) {
                imagePath = path;
                image_name.setText(new File(path).getName());
            } else {
                Toast.makeText(this, "Invalid Photo Type", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts like back and sets no result, so the caller gets RESULT_CANCELED.
        onBackPressed();
        return true;
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(vi);
        // With both cancel options off, only the dismiss calls in the request callbacks close the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
