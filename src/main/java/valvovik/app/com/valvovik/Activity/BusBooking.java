/*
 * Lets the user choose a bus origin, a destination that depends on it and a travel date, then
 * opens BusList with the chosen ids and the date. onCreate loads the origin names from the API.
 * Once they arrive, tapping the origin field opens SearchViewActivity with those names, and the
 * picked name comes back through onActivityResult. There it is mapped back to its id and triggers
 * the destination request for that origin. The destination field then works the same way with
 * request code 2, and validate checks that both ids and a date are set before navigating.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingOriginResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusBooking extends AppCompatActivity {
    @BindView(R.id.origin)
    EditText origin;
    @BindView(R.id.destination)
    EditText destination;
    @BindView(R.id.journy_date)
    EditText journy_date;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Auth token read from shared preferences in onCreate and sent with every API request; it is
     * empty if none is stored.
     */
    String token = "";
    Dialog progressDialog;
    /**
     * Names are kept in step with the response entries: the names go to the search screen, and the
     * entries are searched by name to recover the id of whatever was picked.
     */
    ArrayList<String> originNames = new ArrayList<>();
    ArrayList<String> destinationNames = new ArrayList<>();
    ArrayList<BusBookingOriginResponse.OriginBean> originBeans = new ArrayList<>();
    ArrayList<BusBookingOriginResponse.OriginBean> destinationBeans = new ArrayList<>();
    /**
     * An empty string means nothing has been picked yet; validate relies on this.
     */
    String originId = "";
    String destinationId = "";
    private SimpleArrayListAdapter mSimpleArrayListAdaptercity, mSimpleArrayListAdapter;
    /**
     * Shared by every opening of the date picker, so the dialog reopens on the last chosen date
     * and onDateSet writes into this same instance.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_booking);
        ButterKnife.bind(this);
        token = Myfunctions.getSharedpreference(this, "token", "");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, otherwise getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The progress dialog has to exist before calloriginervice runs, because that method shows
        // it at once.
        progress_alert();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only when validate passes; the date is sent as the text in the field,
                // in yyyy-MM-dd form from setDateTimeField.
                if (validate()) {
                    startActivity(new Intent(BusBooking.this, BusList.class)
                            .putExtra("origin_id", originId)
                            .putExtra("destination_id", destinationId)
                            .putExtra("travel_date", journy_date.getText().toString()));
                }
            }
        });
        journy_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        calloriginervice();
    }

    /**
     * Checks origin, destination and date in that order and alerts only about the first one
     * missing. For example, with an origin picked but no destination, the user sees only the
     * Destination alert and false is returned.
     */
    private boolean validate() {
        if (originId.equals("")) {
            Myfunctions.alert(BusBooking.this, "Origin", "Select Origin");
            return false;
        }
        if (destinationId.equals("")) {
            Myfunctions.alert(BusBooking.this, "Destination", "Select Destination");
            return false;
        }
        if (journy_date.getText().toString().isEmpty()) {
            Myfunctions.alert(BusBooking.this, "Travel Date", "Select Travel Date");
            return false;
        }
        return true;
    }

    /**
     * Loads the destinations reachable from origin id Id. On success the old lists are cleared so
     * a new origin replaces them instead of adding to them. The destination field gets its tap
     * listener only after a successful load, so it does nothing before an origin is picked.
     */
    private void calldestinationervice(String Id) {
        progressDialog.show();
        Call<BusBookingOriginResponse> busBookingOriginResponseCall = Myfunctions.getApi().getdestination(token, Id);
        busBookingOriginResponseCall.enqueue(new Callback<BusBookingOriginResponse>() {
            @Override
            public void onResponse(Call<BusBookingOriginResponse> call, Response<BusBookingOriginResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 means success, with the entries in getOrigin, reused here for
                    // destinations; status 0 or any other value only shows the server message.
                    if (response.body().getStatus() == 1) {
                        destinationBeans.clear();
                        destinationNames.clear();
                        // Names are added in response order, matching destinationBeans, so a name
                        // picked from the list maps back to its entry.
                        for (int i = 0; i < response.body().getOrigin().size(); i++) {
                            destinationNames.add(response.body().getOrigin().get(i).getName());
                        }
                        destinationBeans.addAll(response.body().getOrigin());
                        destination.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 2 sends the result to the destination branch of
                                // onActivityResult.
                                startActivityForResult(new Intent(BusBooking.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", destinationNames)
                                        .putExtra("title", "Select destination"), 2);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        Toast.makeText(BusBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BusBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    // Any exception, including one from a null body, empties the destination list
                    // and is reported to the user.
                    destinationBeans.clear();
                    destinationNames.clear();
                    Toast.makeText(BusBooking.this, "Unable to load destinations", Toast.LENGTH_LONG).show();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BusBookingOriginResponse> call, Throwable t) {
                // On a network failure the dialog closes, but the lists and the listener stay as
                // they were.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Runs once from onCreate. Until it succeeds, the origin field has no tap listener, so no
     * origin, and therefore no destination, can be chosen.
     */
    private void calloriginervice() {
        progressDialog.show();
        Call<BusBookingOriginResponse> busBookingOriginResponseCall = Myfunctions.getApi().getorigin(token);
        busBookingOriginResponseCall.enqueue(new Callback<BusBookingOriginResponse>() {
            @Override
            public void onResponse(Call<BusBookingOriginResponse> call, Response<BusBookingOriginResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getOrigin().size(); i++) {
                            originNames.add(response.body().getOrigin().get(i).getName());
                        }
                        originBeans.addAll(response.body().getOrigin());
                        origin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Request code 1 sends the picked name to the origin branch of
                                // onActivityResult.
                                startActivityForResult(new Intent(BusBooking.this, SearchViewActivity.class)
                                        .putStringArrayListExtra("list", originNames)
                                        .putExtra("title", "Select origin"), 1);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(BusBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(BusBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Failures while reading the body are reported with a generic message; the
                    // dialog was already dismissed above.
                    Toast.makeText(BusBooking.this, "Unable to load origins", Toast.LENGTH_LONG).show();
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<BusBookingOriginResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * The toolbar's up arrow acts like the back button and closes this screen.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String selected_catagory_name = data.getStringExtra("result");
                Myfunctions.setSharedpreference(BusBooking.this, "board_point_s", selected_catagory_name);
                origin.setText(selected_catagory_name);
                // A new origin invalidates any earlier destination, so its id and text are cleared
                // before destinations are fetched again.
                destinationId = "";
                destination.setText("");
                // The id is recovered by a case-insensitive name match against the loaded origins;
                // each matching entry sets originId and starts a destination request.
                for (int j = 0; j < originBeans.size(); j++) {
                    if (selected_catagory_name.equalsIgnoreCase(originBeans.get(j).getName())) {
                        originId = originBeans.get(j).getId();
                        calldestinationervice(originId);
                    }
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String selected_catagory_name = data.getStringExtra("result");
                destination.setText(selected_catagory_name);
                Myfunctions.setSharedpreference(BusBooking.this, "drop_point_s", selected_catagory_name);
                // Same name-to-id lookup for the destination. If no entry matches, destinationId
                // keeps its previous value, which is empty right after a new origin is picked.
                for (int j = 0; j < destinationBeans.size(); j++) {
                    if (selected_catagory_name.equalsIgnoreCase(destinationBeans.get(j).getName())) {
                        destinationId = destinationBeans.get(j).getId();
                    }
                }
            }
        }
    }

    /**
     * Opens a date picker that starts at the date held in calendar. On confirmation the chosen day
     * is stored back into calendar and written to the field as yyyy-MM-dd.
     */
    private void setDateTimeField() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored as it is; for
                // monthOfYear 0 and day 7, the field shows month 01 and day 07.
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                journy_date.setText(sdf.format(calendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so days before today are disabled while today
        // stays selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Builds the dialog but does not show it. The service methods show it before each request and
     * dismiss it in their callbacks, and while shown it ignores back presses and outside taps.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialoglayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(dialoglayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
