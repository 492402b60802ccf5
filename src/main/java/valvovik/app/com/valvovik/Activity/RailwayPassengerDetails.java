/*
 * Collects passenger, contact, preference and GST details for one chosen train and coach class. It
 * then asks a service for a fare preview and, after confirmation, submits the booking. onCreate
 * reads the train and seat-availability objects passed in the Intent, fills the journey summary
 * and wires several bottom-sheet dialogs. Those dialogs write into the shared passengers list and
 * the bookingDetails map. The book button works in two stages: the first press swaps the passenger
 * panel for the fare panel and relabels itself. The second press validates the contact fields,
 * serialises three JSON strings and calls the preview service, whose Proceed button calls the
 * booking service; an inner adapter draws the same passengers list both on screen and inside the
 * preview dialog.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.RailAvailabilityCheckResponse;
import valvovik.app.com.valvovik.Response.RailListResponse;
import valvovik.app.com.valvovik.Response.RailStationResponse;
import valvovik.app.com.valvovik.Response.TrainPreviewResponse;
import valvovik.app.com.valvovik.Slidemenu;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RailwayPassengerDetails extends AppCompatActivity {
    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so no code
     * may touch them before it.
     */
    @BindView(R.id.passenger_layout)
    LinearLayout passenger_layout;
    @BindView(R.id.add_passender)
    LinearLayout add_passender;
    @BindView(R.id.add_child)
    LinearLayout add_child;
    @BindView(R.id.preference)
    LinearLayout preference;
    @BindView(R.id.gst_details)
    LinearLayout gst_details;
    @BindView(R.id.insur_yes)
    RadioButton insur_yes;
    @BindView(R.id.insur_no)
    RadioButton insur_no;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.passenger_details_list)
    RelativeLayout passenger_details_list;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.email_id)
    EditText email_id;
    @BindView(R.id.paid_label)
    CheckBox paid_label;
    @BindView(R.id.insurance_amount_details)
    TextView insurance_amount_details;
    @BindView(R.id.insurance_terms)
    TextView insurance_terms;
    @BindView(R.id.train_fare_layouts)
    LinearLayout train_fare_layouts;
    @BindView(R.id.book_ticket)
    Button book_ticket;
    @BindView(R.id.train_name)
    TextView train_name;
    @BindView(R.id.fare_amount)
    TextView fare_amount;
    @BindView(R.id.arrival_time)
    TextView arrival_time;
    @BindView(R.id.depature_time)
    TextView depature_time;
    @BindView(R.id.travel_time)
    TextView travel_time;
    @BindView(R.id.coach_type)
    TextView coach_type;
    @BindView(R.id.from_place)
    TextView from_place;
    @BindView(R.id.to_place)
    TextView to_place;
    LinearLayoutManager layoutManager;
    PassengerDetailAdapter passengerAdapter;
    /**
     * progressDialog is built once by progress_alert in onCreate, before any service call shows
     * it. preferenceDialog and gstDialog are built only on the first tap of their row and are then
     * kept for reuse.
     */
    Dialog progressDialog, preferenceDialog, gstDialog;
    /**
     * preferenceDone and gstDone change from "0" to "1" only when their dialog's Done succeeds;
     * after that, a tap reshows the same dialog with its earlier entries. childAge, berthType,
     * foodType, genderType and nationalityType are written by the spinner listeners of whichever
     * add-passenger dialog is open. allowedMobilePrefixes is tested with contains against the
     * first digit of the mobile number.
     */
    String token, preferenceDone = "0", gstDone = "0", termsUrl = "", insuranceAmount = "", insuranceOpted = "0", childAge = "", berthType = "", foodType = "", genderType = "", allowedMobilePrefixes = "6,7,8,9", nationalityType = "1";
    ArrayAdapter<String> ageAdapter, berthAdapter, genderAdapter, foodAdapter, nationalityAdapter;
    /**
     * Boarding-point field of the preference dialog. It is assigned in Add_preference and later
     * written by the station callback and by onActivityResult, so both of those rely on the dialog
     * having been built first.
     */
    EditText boardingPointInput;
    RailListResponse.TrainlistBean trainInfo;
    RailAvailabilityCheckResponse.SeatBean.AvailabilityBean seatAvailability;
    /**
     * Each added passenger is a string map whose type key is "1" for an adult and "0" for a child.
     * The adapter holds this same list object, so additions and deletions here are exactly what
     * the rows show.
     */
    ArrayList<HashMap<String, String>> passengers = new ArrayList<>();
    /**
     * Options serialised into bookingJson. onCreate seeds every key, so the preview code can call
     * get(...).equals(...) on any key without meeting a missing entry.
     */
    HashMap<String, String> bookingDetails = new HashMap<>();
    /**
     * boardingStationCode starts as the train's source code and changes when a station is picked.
     * The three JSON strings are filled on the second book press and read by both the preview and
     * the booking calls.
     */
    String boardingStationCode = "", passengersJson = "", bookingJson = "", previewJson = "";
    /**
     * Parallel lists filled by calloriginervice: stationNames holds "Name (CODE)" labels for the
     * search screen, and stations holds the matching beans. onActivityResult finds the bean again
     * by rebuilding the same label.
     */
    ArrayList<String> stationNames = new ArrayList<>();
    ArrayList<RailStationResponse.StationlistBean> stations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railway_passenger_details);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Both extras are cast without a check, and trainInfo is dereferenced a few lines below.
        // The starting screen must therefore always pass a train under trainlistBean and the seat
        // availability under availability.
        trainInfo = (RailListResponse.TrainlistBean) getIntent().getSerializableExtra("trainlistBean");
        seatAvailability = (RailAvailabilityCheckResponse.SeatBean.AvailabilityBean) getIntent().getSerializableExtra("availability");
        paid_label.setText(Myfunctions.getSharedpreference(this, "amountpaid_label", ""));
        boardingStationCode = trainInfo.getSource();
        token = Myfunctions.getSharedpreference(this, "token", "");
        // Must run before callTrainListservice at the end of onCreate, because that call shows
        // progressDialog.
        progress_alert();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // showDelete "1" gives every row a delete icon; the preview dialog reuses this adapter
        // class with "0" so its rows cannot be removed.
        passengerAdapter = new PassengerDetailAdapter(this, passengers, "1");
        recycler_view.setAdapter(passengerAdapter);
        train_name.setText(trainInfo.getTrainName() + " (" + trainInfo.getTrainNo() + ")");
        fare_amount.setText("₹ " + getIntent().getStringExtra("fare"));
        from_place.setText(trainInfo.getSource());
        to_place.setText(trainInfo.getDestination());
        coach_type.setText(getIntent().getStringExtra("coach"));
        // The date extra uses the EE dd MMM yy pattern and train times use yyyy-MM-dd HH:mm; these
        // formatters convert between the two and extract the clock part.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat requiredDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat fullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat inputFormat = new SimpleDateFormat("EE dd MMM yy");
        try {

            // Combines the searched journey day with only the clock part of the departure time.
            // The departure date held in the train bean is thus replaced by the date the user
            // searched for.
            Date travelDate = fullFormat.parse(requiredDate.format(inputFormat.parse(getIntent().getStringExtra("date"))) + " " + timeFormat.format(fullFormat.parse(trainInfo.getDepartureTime())));
            Date departure = fullFormat.parse(trainInfo.getDepartureTime());

            // Duration is arrival minus departure, both parsed with the same full pattern. For
            // example, departure 22:30 and arrival 06:15 the next day give 465 minutes, so Hours
            // is 7, Mins % 60 is 45 and Days is 0.
            long mills = fullFormat.parse(trainInfo.getArrivalTime()).getTime() - departure.getTime();

            long Mins = mills / 1000 / 60;
            long Hours = Mins / 60;
            long Days = Hours / 24;

            Log.e("dayyy", (Mins % 60 + "  " + Hours % 12 + "  " + Days % 24));

            // Hours is printed whole, not reduced to a day, so the 465-minute example reads
            // 07:45(Hrs) and a 26 h 5 min run would read 26:05(Hrs).
            travel_time.setText(String.format("%02d", Hours) + ":" + String.format("%02d", Mins % 60) + "(Hrs)");
            // Moves the journey date-time forward by the day, hour and minute parts of the
            // duration. Only the date part of the result is shown, beside the arrival clock time
            // taken from the train bean.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(travelDate);
            calendar.add(Calendar.DATE, Integer.parseInt(String.valueOf(Days % 24)));
            calendar.add(Calendar.HOUR, Integer.parseInt(String.valueOf(Hours % 12)));
            calendar.add(Calendar.MINUTE, Integer.parseInt(String.valueOf(Mins % 60)));
            Date toDate = calendar.getTime();
            Log.e("gsdgsd", fullFormat.format(toDate));
            try {
                String depatureDate = timeFormat.format(fullFormat.parse(trainInfo.getDepartureTime()));
                String arrivalTime = timeFormat.format(fullFormat.parse(trainInfo.getArrivalTime()));
                // Formats toDate back through fullFormat, which drops seconds, then renders it in
                // the same EE dd MMM yy style as the incoming date extra so both labels look
                // alike.
                String toFormat = inputFormat.format(fullFormat.parse(fullFormat.format(toDate)));
                depature_time.setText(depatureDate + " (" + getIntent().getStringExtra("date") + ")");
                arrival_time.setText(arrivalTime + " (" + toFormat + ")");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Defaults for every key bookingJson carries. The preference and GST dialogs overwrite
        // their keys only on a successful Done, and the second book press writes mobile, email and
        // insurance.
        bookingDetails.put("AutoUpgradation", "");
        bookingDetails.put("boarding_point", boardingStationCode);
        bookingDetails.put("ConfirmBerthAllot", "");
        bookingDetails.put("PreferCoach", "");
        bookingDetails.put("PreferCoachId", "");
        bookingDetails.put("BerthOption", "");
        bookingDetails.put("TravelInsurance", "0");
        bookingDetails.put("MobileNo", "");
        bookingDetails.put("EmailId", "");
        bookingDetails.put("GstNo", "");
        bookingDetails.put("GstName", "");
        bookingDetails.put("GstDoorno", "");
        bookingDetails.put("GstStreet", "");
        bookingDetails.put("GstArea", "");
        bookingDetails.put("GstPincode", "");
        bookingDetails.put("GstState", "");
        bookingDetails.put("GstCity", "");
        add_passender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts adults as every entry whose type is not "0". With six adults already
                // listed, the next add is refused. requireNonNull throws if an entry lacks a type,
                // which Add_Passenger always sets.
                int count = 0;
                for (int i = 0; i < passengers.size(); i++) {
                    if (!Objects.requireNonNull(passengers.get(i).get("type")).equals("0"))
                        count++;
                }
                if (count >= 6) {
                    Myfunctions.alert(RailwayPassengerDetails.this, "Maximum Reached", "Maximum 6 members only allowed.");
                } else {
                    Add_Passenger("1");
                }
            }
        });
        add_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same count for children, whose type is "0"; a third child is refused. This limit
                // is separate from the six-adult limit above.
                int count = 0;
                for (int i = 0; i < passengers.size(); i++) {
                    if (Objects.requireNonNull(passengers.get(i).get("type")).equals("0"))
                        count++;
                }
                if (count >= 2)
                    Myfunctions.alert(RailwayPassengerDetails.this, "Maximum Reached", "Maximum 2 children's only allowed.");
                else
                    Add_Passenger("0");
            }
        });
        preference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap builds the dialog and starts the station fetch. Once Done has
                // succeeded, later taps only reshow the kept dialog, so the stations are not
                // fetched again.
                if (preferenceDone.equals("0"))
                    Add_preference();
                else
                    preferenceDialog.show();
            }
        });
        gst_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the preference row: build on first use, reshow after a
                // successful Done so the entered GST fields remain.
                if (gstDone.equals("0"))
                    Add_Gst_details();
                else
                    gstDialog.show();
            }
        });
        insur_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag and the terms line change here. The flag reaches bookingDetails as
                // TravelInsurance on the second book press and sets whether the preview multiplies
                // the insurance amount.
                insuranceOpted = "1";
                insurance_terms.setVisibility(View.VISIBLE);
            }
        });
        insur_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insuranceOpted = "0";

                insurance_terms.setVisibility(View.GONE);
            }
        });
        // The span covers character offsets 36 to 54 of this sentence, the stretch around the
        // Terms & conditions words. Changing the sentence text shifts what those offsets cover;
        // the last argument is the span flags.
        SpannableString span = new SpannableString("By clicking 'Book Ticket' you accept Terms & conditions of the travel insurance policy");
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // Creates a folder under the external storage root before asking
                    // DownloadManager to save into it. The existence check is repeated below,
                    // which has no further effect once the folder exists.
                    String location = Environment.getExternalStorageDirectory().getPath() + "/Kansas/";
                    File destination = new File(location);
                    if (!destination.exists())
                        destination.mkdirs();
                    String Fpath = "" + destination.toString();
                    if (!destination.exists()) {
                        destination.mkdirs();
                    }
                    DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    Uri uri = Uri.parse(termsUrl);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    // Above Android 9 (API 28) the file goes to the public Downloads folder; on
                    // older versions it goes to the folder created above. Either way the file is
                    // named after the last path segment of termsUrl.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
                    } else {
                        request.setDestinationInExternalPublicDir("/Kansas", uri.getLastPathSegment());
                    }
                    // termsUrl stays empty until callTrainListservice succeeds. Any exception
                    // while building or enqueueing the request is swallowed, so in that case no
                    // toast appears and nothing is downloaded.
                    downloadManager.enqueue(request);
                    Toast.makeText(RailwayPassengerDetails.this, "Downloading...", Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                }
            }
        }, 36, 54, 33);
        insurance_terms.setText(span);
        insurance_terms.setMovementMethod(LinkMovementMethod.getInstance());
        book_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is the stage marker. The else branch below sets "Book Now", and
                // back and Up reset it to "Book Ticket", so changing either label string breaks
                // the switch between stages.
                if (book_ticket.getText().toString().equalsIgnoreCase("Book Now")) {
                    if (passengers.isEmpty()) {
                        Myfunctions.alert(RailwayPassengerDetails.this, "Passenger", "Select any one passenger.");
                    } else if (mobile_no.getText().toString().equals("")) {
                        Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
                    } else if (mobile_no.getText().toString().length() != 10 || !allowedMobilePrefixes.contains(String.valueOf(mobile_no.getText().toString().charAt(0)))) {
                        mobile_no.setError("Start with 6,7,8,9 and 10 digits long.");
                    } else if (email_id.getText().toString().isEmpty()) {
                        Myfunctions.isEditTextEmpty(email_id, "Email ID");
                    } else if (!Myfunctions.emailValidator(RailwayPassengerDetails.this, email_id.getText().toString(), email_id)) {
                        email_id.setError("Enter valid Email ID");
                    } else {
                        // Adults go to "Passengers" with seven fields. Children go to "Infants" with
                        // only Name, Age and Gender. Both keep the order of the on-screen list.
                        List<JSONObject> passengerList = new ArrayList<>();
                        for (HashMap hashMap : passengers) {
                            HashMap map = new HashMap();

                            // Adult entries send the stored codes rather than the labels:
                            // NoPreference carries berth_type (0 to 5), Gender carries 1 to 3 and
                            // Nationality carries 1 or 2.
                            if (!((String) hashMap.get("type")).equals("0")) {
                                map.put("Name", hashMap.get("name"));
                                map.put("Age", hashMap.get("age"));
                                map.put("Gender", hashMap.get("gender_type"));
                                map.put("Nationality", hashMap.get("nationality"));
                                map.put("PassportNo", hashMap.get("passport_no"));
                                map.put("NoPreference", hashMap.get("berth_type"));
                                map.put("FoodChoice", hashMap.get("food"));
                                passengerList.add(new JSONObject(map));
                            }
                        }
                        List<JSONObject> infants = new ArrayList<>();
                        for (HashMap hashMap : passengers) {
                            HashMap map = new HashMap();

                            if (((String) hashMap.get("type")).equals("0")) {
                                map.put("Name", hashMap.get("name"));
                                map.put("Age", hashMap.get("age"));
                                map.put("Gender", hashMap.get("gender_type"));
                                infants.add(new JSONObject(map));
                            }
                        }
                        JSONObject resultJson = new JSONObject();
                        try {
                            resultJson.put("Passengers", passengerList);
                            resultJson.put("Infants", infants);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The replace calls remove every backslash and the quote marks around
                        // bracketed text, so a list written out as a quoted string appears as a
                        // raw JSON array. Any backslash typed in a name is removed too.
                        passengersJson = resultJson.toString().replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                        // These three keys are written only here, so bookingJson always reflects
                        // the fields as they stand at this press, after any dialog edits.
                        bookingDetails.put("MobileNo", mobile_no.getText().toString());
                        bookingDetails.put("EmailId", email_id.getText().toString());
                        bookingDetails.put("TravelInsurance", insuranceOpted);
                        JSONObject object = new JSONObject(bookingDetails);
                        bookingJson = object.toString();
                        Log.e("ddfgdfg", bookingJson);
                        HashMap premium = new HashMap();
                        HashMap otherData = new HashMap();
                        HashMap fareDetails = new HashMap();
                        // premium and otherData are nested under TrainDetails, and fareDetails
                        // becomes FareDetails. Every value comes from the train bean, the seat
                        // bean or Intent extras.
                        premium.put("TrainNo", trainInfo.getTrainNo());
                        premium.put("TrainName", trainInfo.getTrainName());
                        premium.put("Source", trainInfo.getSource());
                        premium.put("ArrivalTime", trainInfo.getArrivalTime());
                        premium.put("Destination", trainInfo.getDestination());
                        premium.put("DepartureTime", trainInfo.getDepartureTime());
                        premium.put("TravelTime", trainInfo.getTravelTime());
                        premium.put("TrainType", trainInfo.getTrainType());

                        otherData.put("OriginCode", trainInfo.getSource());
                        otherData.put("Origin", getIntent().getStringExtra("origin_name"));
                        otherData.put("DestinationCode", trainInfo.getDestination());
                        otherData.put("Destination", getIntent().getStringExtra("destination_name"));
                        // seatAvailability is read here and again in the preview, so it must have
                        // been passed in the Intent as well.
                        otherData.put("TravelDate", seatAvailability.getJourneyDate());
                        otherData.put("TotalResult", seatAvailability.getAvailability());

                        fareDetails.put("Name", getIntent().getStringExtra("fare_name"));
                        fareDetails.put("Code", getIntent().getStringExtra("coach"));
                        fareDetails.put("Fare", getIntent().getStringExtra("fare"));

                        JSONObject premiumJson = new JSONObject();
                        try {
                            premiumJson.put("premium", new JSONObject(premium));
                            premiumJson.put("OtherData", new JSONObject(otherData));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JSONObject previewData = new JSONObject();
                        try {
                            previewData.put("TrainDetails", premiumJson);
                            previewData.put("FareDetails", new JSONObject(fareDetails));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Same cleanup as passengersJson, applied to the nested preview structure
                        // before it is sent.
                        previewJson = previewData.toString().replace("\\", "").replace("\"[", "[").replace("]\"", "]");
                        // Only the preview is requested here; the actual booking call runs from
                        // the preview dialog's Proceed button.
                        calltrainbookingpreview();
                    }
                } else {
                    // First stage: with at least one passenger, hide the passenger panels, show
                    // the fare panel and relabel the button for the second stage.
                    if (passengers.isEmpty()) {
                        Myfunctions.alert(RailwayPassengerDetails.this, "Passenger", "Select any one passenger.");
                    } else {
                        passenger_layout.setVisibility(View.GONE);
                        passenger_details_list.setVisibility(View.GONE);
                        train_fare_layouts.setVisibility(View.VISIBLE);
                        book_ticket.setText("Book Now");
                    }
                }
            }
        });

        callTrainListservice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the station search started from the boarding-point field in
        // calloriginervice.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("result");
                for (int i = 0; i < stations.size(); i++) {
                    // Compares the returned text with each rebuilt "Name (CODE)" label, ignoring
                    // case. If nothing matches, the previous boarding code and text are kept.
                    if (result.equalsIgnoreCase(stations.get(i).getStationName() + " (" + stations.get(i).getStationCode() + ")")) {
                        boardingStationCode = stations.get(i).getStationCode();
                        boardingPointInput.setText(stations.get(i).getStationName());
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the fare panel returns to the passenger panel and restores the first-stage
        // label; from the passenger panel it leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (train_fare_layouts.getVisibility() == View.VISIBLE) {
                passenger_layout.setVisibility(View.VISIBLE);
                passenger_details_list.setVisibility(View.VISIBLE);
                train_fare_layouts.setVisibility(View.GONE);
                book_ticket.setText("Book Ticket");
            } else {
                onBackPressed();
            }
        }
        // Returns true for every key code, so every key press is reported as handled here, not
        // only back.
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow follows the same two-stage rule as the back key.
        if (train_fare_layouts.getVisibility() == View.VISIBLE) {
            passenger_layout.setVisibility(View.VISIBLE);
            passenger_details_list.setVisibility(View.VISIBLE);
            train_fare_layouts.setVisibility(View.GONE);
            book_ticket.setText("Book Ticket");
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Bottom-sheet dialog for GST billing details; its fields are written into bookingDetails only
     * when Done passes every check.
     */
    private void Add_Gst_details() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.add_gst_details, null);
        gstDialog = new Dialog(this, R.style.bottomSheet);
        gstDialog.setContentView(popUpView);
        gstDialog.setCancelable(true);
        gstDialog.setCanceledOnTouchOutside(false);
        gstDialog.show();
        EditText gst_number = (EditText) popUpView.findViewById(R.id.gst_number);
        LinearLayout visible_gst_details = (LinearLayout) popUpView.findViewById(R.id.visible_gst_details);
        EditText name = (EditText) popUpView.findViewById(R.id.name);
        EditText flat = (EditText) popUpView.findViewById(R.id.flat);
        EditText street = (EditText) popUpView.findViewById(R.id.street);
        EditText area = (EditText) popUpView.findViewById(R.id.area);
        EditText pin = (EditText) popUpView.findViewById(R.id.pin);
        EditText state = (EditText) popUpView.findViewById(R.id.state);
        EditText city = (EditText) popUpView.findViewById(R.id.city);
        Button done = (Button) popUpView.findViewById(R.id.done);
        ImageView close = (ImageView) popUpView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gstDialog.dismiss();
            }
        });
        // The address fields stay hidden until a GST number is typed and hide again if the number
        // is cleared.
        gst_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (gst_number.getText().toString().length() > 0) {
                    visible_gst_details.setVisibility(View.VISIBLE);
                } else {
                    visible_gst_details.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Checks run in order and stop at the first empty field. Street and area are never
                // checked, so they may be sent blank.
                if (gst_number.getText().toString().equals("")) {
                    Myfunctions.isEditTextEmpty(gst_number, "GST No");
                } else if (name.getText().toString().isEmpty()) {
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
                    gstDialog.dismiss();
                    // gstDone turns "1" only here, which makes later taps reshow this dialog
                    // instead of building a new one.
                    gstDone = "1";
                    bookingDetails.put("GstNo", gst_number.getText().toString());
                    bookingDetails.put("GstName", name.getText().toString());
                    bookingDetails.put("GstDoorno", flat.getText().toString());
                    bookingDetails.put("GstStreet", street.getText().toString());
                    bookingDetails.put("GstArea", area.getText().toString());
                    bookingDetails.put("GstPincode", pin.getText().toString());
                    bookingDetails.put("GstState", state.getText().toString());
                    bookingDetails.put("GstCity", city.getText().toString());
                }
            }
        });
    }

    /**
     * Opens a dialog for one passenger; type "1" adds an adult and "0" a child. The entry is
     * appended to passengers only when every check passes.
     */
    private void Add_Passenger(String type) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.add_passenger, null);
        Dialog addDialog = new Dialog(this, R.style.bottomSheet);
        addDialog.setContentView(popUpView);
        addDialog.setCancelable(true);
        addDialog.setCanceledOnTouchOutside(false);
        addDialog.show();

        LinearLayout berth_select = (LinearLayout) popUpView.findViewById(R.id.berth_select);
        LinearLayout nationality_layout = (LinearLayout) popUpView.findViewById(R.id.nationality_layout);
        LinearLayout food_choice_layout = (LinearLayout) popUpView.findViewById(R.id.food_choice_layout);
        LinearLayout travel_doc_layout = (LinearLayout) popUpView.findViewById(R.id.travel_doc_layout);
        popUpView.findViewById(R.id.tvFilterTitle);
        ImageView close = (ImageView) popUpView.findViewById(R.id.close);
        EditText bank_name = (EditText) popUpView.findViewById(R.id.bank_name);
        EditText age = (EditText) popUpView.findViewById(R.id.age);
        EditText passport_no = (EditText) popUpView.findViewById(R.id.passport_no);


        Spinner age_spinner = (Spinner) popUpView.findViewById(R.id.age_spinner);
        Spinner gender = (Spinner) popUpView.findViewById(R.id.gender);
        Spinner nationality = (Spinner) popUpView.findViewById(R.id.nationality);
        Spinner food_choice = (Spinner) popUpView.findViewById(R.id.food_choice);
        Spinner birth_preference = (Spinner) popUpView.findViewById(R.id.birth_preference);
        Button add_passenger = (Button) popUpView.findViewById(R.id.add_passenger);
        // These are activity fields shared with the spinner listeners, reset so that choices from
        // an earlier dialog do not carry into this one.
        childAge = "";
        genderType = "";
        berthType = "";
        nationalityType = "1";
        foodType = "";

        // Children need no berth, nationality or food choice. Age comes from a fixed spinner
        // instead of the free-text field.
        if (type.equals("0")) {
            berth_select.setVisibility(View.GONE);
            nationality_layout.setVisibility(View.GONE);
            food_choice_layout.setVisibility(View.GONE);
            age.setVisibility(View.GONE);
            age_spinner.setVisibility(View.VISIBLE);
            age_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the child age label to the value sent: "Below 1" becomes "0", a number
                    // label is kept as is, and the prompt row clears the age so the add check
                    // fails.
                    if (age_spinner.getSelectedItem().toString().equals("Select Child Age")) {
                        childAge = "";
                    } else if (age_spinner.getSelectedItem().toString().equals("Below 1")) {
                        childAge = "0";
                    } else {
                        childAge = age_spinner.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            // Adults type their age and must choose a berth. Nationality and food keep their
            // layout visibility.
            age.setVisibility(View.VISIBLE);
            age_spinner.setVisibility(View.GONE);
            berth_select.setVisibility(View.VISIBLE);
        }
        // The listeners below compare selected text with these exact labels, so the labels in
        // these lists and in the listeners must change together.
        List<String> food = new ArrayList<>();
        food.add("Select Food");
        food.add("Veg");
        food.add("Non Veg");
        food.add("No Food");

        List<String> nationality_choice = new ArrayList<>();
        nationality_choice.add("Indian");
        nationality_choice.add("Other");

        List<String> berth = new ArrayList<>();
        berth.add("Select Berth Preference");
        berth.add("No Preference");
        berth.add("Lower");
        berth.add("Middle");
        berth.add("Upper");
        berth.add("Side Lower");
        berth.add("Side Upper");

        List<String> genderList = new ArrayList<>();
        genderList.add("Select Gender");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Transgender");

        List<String> ages = new ArrayList<>();
        ages.add("Select Child Age");
        ages.add("Below 1");
        ages.add("1");
        ages.add("2");
        ages.add("3");
        ages.add("4");

        ageAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, ages);
        ageAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        age_spinner.setAdapter(ageAdapter);

        berthAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, berth);
        berthAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        birth_preference.setAdapter(berthAdapter);

        genderAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, genderList);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);

        nationalityAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, nationality_choice);
        nationalityAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        nationality.setAdapter(nationalityAdapter);

        foodAdapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, food);
        foodAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        food_choice.setAdapter(foodAdapter);

        nationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "Indian" sends nationality 1 and hides the travel-document field. "Other" sends
                // 2 and shows it, which makes the passport number required at add time.
                if (nationality.getSelectedItem().toString().equals("Indian")) {
                    nationalityType = "1";
                    travel_doc_layout.setVisibility(View.GONE);
                } else if (nationality.getSelectedItem().toString().equals("Other")) {
                    nationalityType = "2";
                    travel_doc_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Male becomes 1, Female 2 and any other label except the prompt becomes 3; the
                // prompt clears the value so the add check fails.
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
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        food_choice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Veg becomes 1, Non Veg 2 and No Food 3. The prompt sends an empty food value,
                // which the add check does not test.
                if (food_choice.getSelectedItem().toString().equals("Select Food")) {
                    foodType = "";
                } else if (food_choice.getSelectedItem().toString().equals("Veg")) {
                    foodType = "1";
                } else if (food_choice.getSelectedItem().toString().equals("Non Veg")) {
                    foodType = "2";
                } else {
                    foodType = "3";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        birth_preference.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps berth labels to codes 0 to 5 in list order, from No Preference as 0 to Side
                // Upper as 5. The prompt clears the value, and an unknown label leaves it
                // unchanged.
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
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        add_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For adults the age is taken from the text field at press time. For children it
                // was already set by the age spinner.
                if (!type.equals("0"))
                    childAge = age.getText().toString();
                // Checks run in order and stop at the first failure. The berth check applies only
                // to type "1", and the document-number check only when nationality is Other.
                if (bank_name.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(bank_name, "Name");
                } else if (childAge.equals("")) {
                    Myfunctions.alert(RailwayPassengerDetails.this, "Age", "Invalid Age");
                } else if (genderType.equals("")) {
                    Myfunctions.alert(RailwayPassengerDetails.this, "Gender", "Select Gender");
                } else if (berthType.equals("") && type.equals("1")) {
                    Myfunctions.alert(RailwayPassengerDetails.this, "Berth Preference", "Select Berth Preference");
                } else if (nationalityType.equals("2") && passport_no.getText().toString().equals("")) {
                    Myfunctions.isEditTextEmpty(passport_no, "Document Number");
                } else {
                    // Display labels (gender, berth) are stored alongside the codes, so the
                    // adapter can show words while the request sends codes.
                    HashMap hashMap = new HashMap();
                    hashMap.put("name", bank_name.getText().toString());
                    hashMap.put("age", childAge);
                    hashMap.put("gender", gender.getSelectedItem().toString());
                    hashMap.put("gender_type", genderType);
                    hashMap.put("berth", birth_preference.getSelectedItem().toString());
                    hashMap.put("berth_type", berthType);
                    hashMap.put("nationality", nationalityType);
                    // A passport number typed while Other was selected is dropped if the passenger
                    // is switched back to Indian.
                    hashMap.put("passport_no", nationalityType.equals("2") ? passport_no.getText().toString() : "");
                    hashMap.put("food", foodType);
                    hashMap.put("type", type);
                    passengers.add(hashMap);
                    passengerAdapter.notifyDataSetChanged();
                    addDialog.dismiss();
                    no_data.setVisibility(View.GONE);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addDialog.dismiss();
            }
        });
    }

    /**
     * Builds the preference dialog, hides the train number and name rows, and starts the station
     * fetch that fills and wires the boarding-point field.
     */
    private void Add_preference() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.add_preference, null);
        preferenceDialog = new Dialog(this, R.style.bottomSheet);
        preferenceDialog.setContentView(popUpView);
        preferenceDialog.setCancelable(true);
        preferenceDialog.setCanceledOnTouchOutside(false);
        preferenceDialog.show();
        CheckBox auto_upgrade = (CheckBox) popUpView.findViewById(R.id.auto_upgrade);
        CheckBox confirm_alloted = (CheckBox) popUpView.findViewById(R.id.confirm_alloted);
        RadioButton none = (RadioButton) popUpView.findViewById(R.id.none);
        RadioButton atleast_one = (RadioButton) popUpView.findViewById(R.id.atleast_one);
        RadioButton atleast_two_lower = (RadioButton) popUpView.findViewById(R.id.atleast_two_lower);
        RadioButton all_same_coach = (RadioButton) popUpView.findViewById(R.id.all_same_coach);
        EditText couch_no = (EditText) popUpView.findViewById(R.id.couch_no);
        LinearLayout train_no_layout = (LinearLayout) popUpView.findViewById(R.id.train_no_layout);
        LinearLayout train_name_layout = (LinearLayout) popUpView.findViewById(R.id.train_name_layout);
        boardingPointInput = (EditText) popUpView.findViewById(R.id.boarding_point);
        Button done = (Button) popUpView.findViewById(R.id.done);
        ImageView close = (ImageView) popUpView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                preferenceDialog.dismiss();
            }
        });
        train_no_layout.setVisibility(View.GONE);
        train_name_layout.setVisibility(View.GONE);
        calloriginervice();

        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // BerthOption takes the visible text of the checked radio button, or stays empty
                // if none is checked; the preview then shows N/A for it.
                String coach = "";
                if (none.isChecked()) {
                    coach = none.getText().toString();
                } else if (atleast_one.isChecked()) {
                    coach = atleast_one.getText().toString();
                } else if (atleast_two_lower.isChecked()) {
                    coach = atleast_two_lower.getText().toString();
                } else if (all_same_coach.isChecked()) {
                    coach = all_same_coach.getText().toString();
                }
                String upgrade = "0";
                String confirmAlloat = "0";
                String preferCoach = "0";
                if (auto_upgrade.isChecked()) {
                    upgrade = "1";
                } else {
                    upgrade = "0";
                }
                if (confirm_alloted.isChecked()) {
                    confirmAlloat = "1";
                } else {
                    confirmAlloat = "0";
                }
                // PreferCoach is "1" whenever a coach number is typed, and the number itself is
                // sent as PreferCoachId.
                if (!couch_no.getText().toString().equals("")) {
                    preferCoach = "1";
                } else {
                    preferCoach = "0";
                }
                preferenceDialog.dismiss();
                preferenceDone = "1";
                bookingDetails.put("AutoUpgradation", upgrade);
                bookingDetails.put("ConfirmBerthAllot", confirmAlloat);
                bookingDetails.put("PreferCoach", preferCoach);
                bookingDetails.put("PreferCoachId", couch_no.getText().toString());
                bookingDetails.put("BerthOption", coach);
                // The boarding code picked in the search screen reaches bookingDetails only here,
                // so a station chosen without pressing Done is not sent.
                bookingDetails.put("boarding_point", boardingStationCode);
            }
        });
    }

    /**
     * Draws the passenger rows, showing a delete icon only when showDelete is "1".
     */
    class PassengerDetailAdapter extends RecyclerView.Adapter<PassengerDetailAdapter.ViewHolder> {
        Context context;
        /**
         * This is the activity's own list object, passed by reference, so a removal here also
         * changes what the booking JSON will contain.
         */
        ArrayList<HashMap<String, String>> passengers;
        String showDelete;

        public PassengerDetailAdapter(Context context, ArrayList<HashMap<String, String>> passengers, String showDelete) {
            this.context = context;
            this.passengers = passengers;
            this.showDelete = showDelete;
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int i) {
            final HashMap hashMap = passengers.get(i);
            holder.name.setText((String) hashMap.get("name"));
            holder.birth.setText((String) hashMap.get("berth"));
            holder.gender.setText((String) hashMap.get("gender"));
            holder.age.setText("Age : " + (String) hashMap.get("age"));
            // Children show "Child" in the berth slot instead of the berth label.
            if (((String) hashMap.get("type")).equals("0")) {
                holder.birth.setText("Child");
            } else {
                holder.birth.setText((String) hashMap.get("berth"));
            }
            // Icon choice depends on gender and type. Transgender uses one icon for both adults
            // and children, and any other gender text leaves the icon from the layout or from a
            // recycled row.
            if (((String) hashMap.get("gender")).equals("Male")) {
                if (((String) hashMap.get("type")).equals("0")) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.child_boy));
                } else {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.rail_male));
                }
            } else if (((String) hashMap.get("gender")).equals("Female")) {
                if (((String) hashMap.get("type")).equals("0")) {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.child_girl));
                } else {
                    holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.female_rail));
                }
            } else if (((String) hashMap.get("gender")).equals("Transgender")) {
                holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.transgender));
            }
            if (showDelete.equals("1")) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            // Deletion asks for confirmation in a dialog that reuses the logout alert layout with
            // its own title and message.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = (LayoutInflater) RailwayPassengerDetails.this
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popUpView = inflater.inflate(R.layout.logout_alert, null);
                    final Dialog deleteDialog = new Dialog(context, R.style.bottomSheet);
                    deleteDialog.setContentView(popUpView);
                    deleteDialog.setCancelable(true);
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.show();

                    GifImageView gif_img = (GifImageView) popUpView.findViewById(R.id.gif_img);
                    TextView title_txt = (TextView) popUpView.findViewById(R.id.title_txt);
                    TextView response_msg = (TextView) popUpView.findViewById(R.id.response_msg);
                    Button cancel = (Button) popUpView.findViewById(R.id.cancel);
                    Button button_ok = (Button) popUpView.findViewById(R.id.button_ok);
                    gif_img.setImageDrawable(getResources().getDrawable(R.drawable.menu_version));
                    title_txt.setText("Delete Passenger");
                    response_msg.setText("Do you want to remove " + (String) hashMap.get("name") + " from passenger list?");
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    button_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                            // Removes the entry at the position captured when this row was bound,
                            // then redraws every row and shows the empty message once the list is
                            // empty.
                            passengers.remove(i);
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
            View itemView = LayoutInflater.from(context).inflate(R.layout.passenger_list_adapter, viewGroup, false);
            return new ViewHolder(itemView);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView image, delete;
            TextView name, birth, age, gender;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                delete = itemView.findViewById(R.id.delete);
                name = itemView.findViewById(R.id.name);
                birth = itemView.findViewById(R.id.berth);
                age = itemView.findViewById(R.id.age);
                gender = itemView.findViewById(R.id.gender);
            }
        }
    }

    /**
     * Loads the insurance amount per person and the terms document link used elsewhere on this
     * screen.
     */
    private void callTrainListservice() {
        progressDialog.show();
        Myfunctions.getApi().trainlist(token, "2").enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 fills the insurance fields, 0 shows the message in the empty-list
                    // label, -1 clears the stored token and restarts at login, and any other
                    // status shows a toast.
                    if (response.body().getStatus() == 1) {
                        termsUrl = response.body().getTermsconditionpdf_link();
                        insuranceAmount = response.body().getInsurance_amount();
                        insurance_amount_details.setText("Do you want to take Travel Insurance (₹" + response.body().getInsurance_amount() + "/person)?");
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(RailwayPassengerDetails.this, "token", "");
                            // The three flags clear the existing task, so the login screen starts
                            // on an empty back stack.
                            startActivity(new Intent(RailwayPassengerDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ex) {
                        }
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });
    }

    /**
     * Fetches all stations, builds the search labels, prefills the boarding point from
     * boardingStationCode and only then makes the field open the search screen.
     */
    private void calloriginervice() {
        progressDialog.show();
        Myfunctions.getApi().trainstations(token).enqueue(new Callback<RailStationResponse>() {
            @Override
            public void onResponse(Call<RailStationResponse> call, Response<RailStationResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        for (int i = 0; i < response.body().getStationlist().size(); i++) {
                            stationNames.add(response.body().getStationlist().get(i).getStationName() + " (" + response.body().getStationlist().get(i).getStationCode() + ")");
                        }
                        // Each fetch appends to stations and stationNames rather than replacing
                        // their contents.
                        stations.addAll(response.body().getStationlist());
                        for (int i = 0; i < stations.size(); i++) {
                            // Shows the station whose code equals the current boarding code; if
                            // none matches, the field keeps its layout text.
                            if (boardingStationCode.equals(stations.get(i).getStationCode())) {
                                boardingPointInput.setText(stations.get(i).getStationName());
                            }
                        }
                        boardingPointInput.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(RailwayPassengerDetails.this, SearchViewActivity.class).putStringArrayListExtra("list", stationNames).putExtra("title", "Select Boarding Point"), 1);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<RailStationResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });
    }

    /**
     * Sends the three JSON strings prepared on the second book press, plus a paid flag of "1" when
     * the checkbox is ticked and "0" otherwise.
     */
    private void calltrainbooking() {
        progressDialog.show();
        progressDialog.show();
        String paidStatus = "0";
        if (paid_label.isChecked())
            paidStatus = "1";
        Myfunctions.getApi().trainbooking(token, passengersJson, bookingJson, previewJson, paidStatus).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    // Success shows a dialog whose OK button restarts at the main menu; the other
                    // statuses follow the same handling as the other calls.
                    if (response.body().getStatus() == 1) {
                        successalert(RailwayPassengerDetails.this, response.body().getMsg());
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        Myfunctions.alert(RailwayPassengerDetails.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(RailwayPassengerDetails.this, "token", "");
                            startActivity(new Intent(RailwayPassengerDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ex) {
                        }
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });
    }

    /**
     * Asks the server for charges on the prepared booking. On status 1 it builds a summary dialog
     * whose Proceed button places the booking.
     */
    private void calltrainbookingpreview() {
        Myfunctions.getApi().trainpreview(token, passengersJson, bookingJson, previewJson).enqueue(new Callback<TrainPreviewResponse>() {
            @Override
            public void onResponse(Call<TrainPreviewResponse> call, Response<TrainPreviewResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        LayoutInflater inflater = (LayoutInflater) RailwayPassengerDetails.this
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popUpView = inflater.inflate(R.layout.railwar_confirmation_preview, null);
                        final Dialog previewDialog = new Dialog(RailwayPassengerDetails.this);
                        previewDialog.setContentView(popUpView);
                        previewDialog.setCancelable(true);
                        previewDialog.setCanceledOnTouchOutside(true);
                        previewDialog.show();
                        ImageView close = popUpView.findViewById(R.id.close);
                        TextView journey_date = popUpView.findViewById(R.id.journy_date);
                        TextView train_no = popUpView.findViewById(R.id.train_no);
                        TextView train_name = popUpView.findViewById(R.id.train_name);
                        TextView travel_duration = popUpView.findViewById(R.id.travel_duration);
                        TextView train_type = popUpView.findViewById(R.id.train_type);
                        TextView coach_class = popUpView.findViewById(R.id.coach_class);
                        TextView book_price = popUpView.findViewById(R.id.book_price);
                        TextView auto_upgrade = popUpView.findViewById(R.id.auto_upgrade);
                        TextView consider_auto_upgrade = popUpView.findViewById(R.id.consider_auto_upgrade);
                        TextView confirm_alloted_birth = popUpView.findViewById(R.id.confirm_alloted_birth);
                        TextView prefered_coach = popUpView.findViewById(R.id.prefered_coach);
                        TextView pref_coach_id = popUpView.findViewById(R.id.pref_coach_id);
                        TextView contact_no = popUpView.findViewById(R.id.contact_no);
                        TextView gst_no = popUpView.findViewById(R.id.gst_no);
                        TextView births = popUpView.findViewById(R.id.births);
                        TextView ticket_fare = popUpView.findViewById(R.id.ticket_fare);
                        TextView insurance_fare = popUpView.findViewById(R.id.insurance_fare);
                        TextView service_charge = popUpView.findViewById(R.id.service_charge);
                        TextView payment_gateway_charge = popUpView.findViewById(R.id.payment_gateway_charge);
                        TextView total_amount = popUpView.findViewById(R.id.total_amount);
                        Button modify = popUpView.findViewById(R.id.modify);
                        Button proceed = popUpView.findViewById(R.id.proceed);
                        RecyclerView recycler_view = popUpView.findViewById(R.id.recycler_view);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RailwayPassengerDetails.this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view.setHasFixedSize(true);
                        recycler_view.setLayoutManager(layoutManager);
                        // Fare is counted only for adults. For example, a fare extra of "500" with
                        // two adults and one child gives "500 * 2 = ₹1000.0"; the .0 comes from
                        // concatenating a double.
                        int seniors = 0;
                        double fare = 0.0;
                        for (int i = 0; i < passengers.size(); i++) {
                            if (!passengers.get(i).get("type").equals("0")) {
                                seniors = seniors + 1;
                                fare = fare + Double.parseDouble(getIntent().getStringExtra("fare"));
                            }
                        }
                        ticket_fare.setText(getIntent().getStringExtra("fare") + " * " + seniors + " = ₹" + fare);
                        // Service charge, gateway charge and total come from the server; only the
                        // ticket and insurance lines are computed on the device.
                        service_charge.setText("₹" + response.body().getServiceCharge());
                        payment_gateway_charge.setText("₹" + response.body().getPaymentgatewayCharge());
                        total_amount.setText("₹" + response.body().getTotalAmount());

                        journey_date.setText(seatAvailability.getJourneyDate());
                        train_no.setText(trainInfo.getTrainNo());
                        train_name.setText(trainInfo.getTrainName());
                        travel_duration.setText(travel_time.getText().toString());
                        if (trainInfo.getTrainType() != null && !trainInfo.getTrainType().equals("")) {
                            train_type.setText(trainInfo.getTrainType());
                        } else {
                            train_type.setText("N/A");
                        }
                        coach_class.setText(getIntent().getStringExtra("coach"));
                        book_price.setText("₹ " + getIntent().getStringExtra("fare"));
                        // Both auto-upgrade labels read from one key. These reads rely on the
                        // defaults put into bookingDetails in onCreate.
                        if (!bookingDetails.get("AutoUpgradation").equals("1")) {
                            auto_upgrade.setText("No");
                            consider_auto_upgrade.setText("No");
                        } else {
                            auto_upgrade.setText("YES");
                            consider_auto_upgrade.setText("YES");
                        }
                        if (!bookingDetails.get("ConfirmBerthAllot").equals("1")) {
                            confirm_alloted_birth.setText("No");
                        } else {
                            confirm_alloted_birth.setText("YES");
                        }
                        if (bookingDetails.get("PreferCoachId").equals("")) {
                            prefered_coach.setText("No");
                            pref_coach_id.setText("N/A");
                        } else {
                            prefered_coach.setText("YES");
                            pref_coach_id.setText(bookingDetails.get("PreferCoachId"));
                        }
                        contact_no.setText(mobile_no.getText().toString());
                        if (bookingDetails.get("GstNo").equals("")) {
                            gst_no.setText("N/A");
                        } else {
                            gst_no.setText(bookingDetails.get("GstNo"));
                        }
                        if (bookingDetails.get("BerthOption").equals("")) {
                            births.setText("N/A");
                        } else {
                            births.setText(bookingDetails.get("BerthOption"));
                        }
                        // Shows the same passengers list without delete icons, so the preview
                        // cannot change what is submitted.
                        recycler_view.setAdapter(new PassengerDetailAdapter(RailwayPassengerDetails.this, passengers, "0"));
                        if (insuranceOpted.equals("1")) {
                            // Insurance is charged per adult. For example, an amount of "15" with
                            // two adults gives "15 * 2 = ₹30.0". parseDouble throws if the amount
                            // never loaded, and the catch below then ends this branch.
                            double insurance = Double.parseDouble(insuranceAmount) * seniors;
                            insurance_fare.setText(insuranceAmount + " * " + seniors + " = ₹" + insurance);
                        } else {
                            insurance_fare.setText("No");
                        }
                        modify.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                previewDialog.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                previewDialog.dismiss();
                            }
                        });
                        // Proceed closes the preview before booking; Modify and close only dismiss
                        // it, leaving every entry in place for edits.
                        proceed.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                previewDialog.dismiss();
                                calltrainbooking();
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        progressDialog.dismiss();
                        Myfunctions.alert(RailwayPassengerDetails.this, "Failed", response.body().getMsg());
                    } else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(RailwayPassengerDetails.this, "token", "");
                            startActivity(new Intent(RailwayPassengerDetails.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception ex) {
                        }
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(RailwayPassengerDetails.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<TrainPreviewResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

        });
    }

    /**
     * Builds, but does not show, the shared progress dialog. It cannot be cancelled by back or by
     * touching outside, so each service callback must dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(RailwayPassengerDetails.this, R.style.bottomSheet);
        progressDialog.setContentView(popUpView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Reuses the progress layout as a success message with a green title, a tick image and a
     * visible OK button; the dialog cannot be cancelled without OK.
     */
    public void successalert(Context ctx, String message) {
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popUpView = inflater.inflate(R.layout.progress_alert_dialog, null);
        final Dialog dialog = new Dialog(ctx, R.style.bottomSheet);
        dialog.setContentView(popUpView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView title_txt = popUpView.findViewById(R.id.title_txt);
        TextView response_msg = popUpView.findViewById(R.id.response_msg);
        Button button_ok = popUpView.findViewById(R.id.button_ok);
        GifImageView gif_img = popUpView.findViewById(R.id.gif_img);
        title_txt.setTextColor(ctx.getResources().getColor(R.color.colorGreen));
        title_txt.setText("Success");
        response_msg.setText(message);
        gif_img.setImageResource(R.drawable.marks);
        button_ok.setVisibility(View.VISIBLE);
        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clears the task and starts the main menu, so back does not return to this
                // booking flow.
                startActivity(new Intent(RailwayPassengerDetails.this, Slidemenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

    }
}
