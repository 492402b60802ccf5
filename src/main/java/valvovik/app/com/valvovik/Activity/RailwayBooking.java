/*
 * Lets the user pick an origin station, destination station and travel date, then opens a train
 * list screen with those choices. On creation it reads a saved token, builds a blocking progress
 * dialog and requests the station list with that token. Successful results fill two display-label
 * lists plus a list of station objects. Picking a station opens a searchable chooser; its returned
 * label is matched against the stored stations to recover a code, which is kept in originCode or
 * destinationCode. The reverse button swaps both sides. Submit checks that both codes and a date
 * are present before passing them on as intent extras.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.RailStationResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;

public class RailwayBooking extends AppCompatActivity {
    @BindView(R.id.journy_date)
    EditText journy_date;
    @BindView(R.id.reverse)
    ImageView reverse;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.from)
    TextView from;
    @BindView(R.id.to)
    TextView to;
    @BindView(R.id.source_name)
    TextView source_name;
    @BindView(R.id.destination_name)
    TextView destination_name;

    /**
     * Shared by the station request and built by progress_alert(). It must exist before
     * calloriginervice() runs, which onCreate ensures by ordering.
     */
    Dialog progressDialog;

    @BindView(R.id.from_station)
    LinearLayout from_station;
    @BindView(R.id.to_station)
    LinearLayout to_station;

    /**
     * Auth value read from shared preferences in onCreate, defaulting to the empty string, and
     * sent with the station request.
     */
    String token = "";
    /**
     * Empty until a chooser result matches a stored station. validate() treats the empty string as
     * "no origin chosen".
     */
    String originCode="";
    String destinationCode="";

    /**
     * One Calendar reused across date picks, so the picker reopens on the last chosen date rather
     * than today.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Label lists hold "Name (CODE)" strings in the same order as station_list. Both get identical
     * entries from the same response, and onActivityResult relies on this label format to map a
     * choice back to a code.
     */
    ArrayList<String>original_user_list=new ArrayList<>();
    ArrayList<String>destination_list=new ArrayList<>();
    ArrayList<RailStationResponse.StationlistBean>station_list=new ArrayList<>();





    /**
     * Fetches stations asynchronously; the dialog is shown first and dismissed in both callbacks.
     * Each call appends to the lists, so calling it twice would duplicate entries; onCreate calls
     * it once.
     */
    private void calloriginervice(){
        progressDialog.show();
        Myfunctions.getApi().trainstations(token).enqueue(new Callback<RailStationResponse>() {
            @Override
            public void onResponse(Call<RailStationResponse> call, retrofit2.Response<RailStationResponse> response) {
                progressDialog.dismiss();
                // Any exception while reading the response, including a null body, falls into the
                // catch below and shows a generic toast.
                try{
                    if(response.body().getStatus()==1){
                        // For a station named X with code AB, both lists get the entry "X (AB)".
                        for (int i =0;i<response.body().getStationlist().size();i++){
                            original_user_list.add(response.body().getStationlist().get(i).getStationName()+" ("+response.body().getStationlist().get(i).getStationCode()+")");
                            destination_list.add(response.body().getStationlist().get(i).getStationName()+" ("+response.body().getStationlist().get(i).getStationCode()+")");
                        }
                        station_list.addAll(response.body().getStationlist());

                        // The from/to code labels become clickable only after a successful load,
                        // with titles "Select Origin"/"Select Destination". Request codes 1 and 2
                        // route results in onActivityResult.
                        from.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(RailwayBooking.this, SearchViewActivity.class).putStringArrayListExtra("list", original_user_list).putExtra("title","Select Origin"), 1);
                            }
                        });
                        to.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(RailwayBooking.this, SearchViewActivity.class).putStringArrayListExtra("list", destination_list).putExtra("title","Select Destination"), 2);

                            }
                        });
                    }
                    else if (response.body().getStatus()==0){
                        Toast.makeText(RailwayBooking.this,response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }
                    else{
                        Toast.makeText(RailwayBooking.this,response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                }
                catch (Exception e){
                    System.out.println("MainActivity"+e);
                    Toast.makeText(RailwayBooking.this,"Unable to load stations. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RailStationResponse> call, Throwable e) {

                progressDialog.dismiss();
                e.printStackTrace();
            }
        });
    }


    /**
     * Opens a date picker seeded from calendar. A chosen date is written into calendar and shown
     * in journy_date as yyyy-MM-dd.
     */
    private void setDateTimeField() {
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored directly. Month
                // index 2 with day 5 formats as "-03-05".
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "yyyy-MM-dd";
                // Locale.US keeps the digits and separators fixed regardless of device language,
                // since this text is later passed on as travel_date.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                journy_date.setText(sdf.format(calendar.getTime()));
            }

        };

        DatePickerDialog datePickerDialog=new DatePickerDialog(RailwayBooking.this, date,  calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Setting the minimum to one second in the past keeps today selectable while blocking
        // earlier days.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Checks run in order: origin, destination, date. Only the first missing item raises an alert,
     * and the method returns false on it.
     */
    private boolean validate(){
        if(originCode.equals("")){
            Myfunctions.alert(this,"From Station","Select From Station");
            return false;
        }
        else if(destinationCode.equals("")){
            Myfunctions.alert(this,"To Station","Select To Station");
            return false;
        }
        else if (journy_date.getText().toString().isEmpty()){
            Myfunctions.alert(this,"Travel Date", "Select Travel Date");
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is origin and 2 is destination. A result that is not RESULT_OK leaves
        // everything unchanged.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                source_name.setText(result);
                // The chosen label is shown even if no station matches it. In that case the code
                // and the short label keep their previous values. If several stations match, the
                // last one wins.
                for (int i=0;i<station_list.size();i++){
                    if(result.equalsIgnoreCase(station_list.get(i).getStationName()+" ("+station_list.get(i).getStationCode()+")")){
                        originCode=station_list.get(i).getStationCode();
                        from.setText(station_list.get(i).getStationCode());
                    }

                }

            }
        }
        else if(requestCode == 2){
            if(resultCode == Activity.RESULT_OK){
                String result=data.getStringExtra("result");
                destination_name.setText(result);
                for (int i=0;i<station_list.size();i++){
                    if(result.equalsIgnoreCase(station_list.get(i).getStationName()+" ("+station_list.get(i).getStationCode()+")")){
                        destinationCode=station_list.get(i).getStationCode();
                        to.setText(station_list.get(i).getStationCode());
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railway_booking);
        // Binding must follow setContentView so the annotated views exist. It has to come before
        // any listener setup that uses them.
        ButterKnife.bind(this);
        token = Myfunctions.getSharedpreference(this,"token","");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds progressDialog before the station request below calls show() on it.
        progress_alert();


        journy_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        // These outer rows are clickable at once. Before the station load finishes they open the
        // chooser with empty lists.
        from_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(RailwayBooking.this, SearchViewActivity.class).putStringArrayListExtra("list", original_user_list).putExtra("title","Select from"), 1);
            }
        });

        to_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(RailwayBooking.this, SearchViewActivity.class).putStringArrayListExtra("list", destination_list).putExtra("title","Select to"), 2);
            }
        });

        // Swap origin and destination once both have been chosen
        reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The swap runs only when neither code label still reads the literal "From" or
                // "To". This means both sides have been set, either by a chooser result or by a
                // prior swap.
                if(!from.getText().toString().equals("From") && !to.getText().toString().equals("To")){
                    // temp_destination_name holds the destination code, not a name. With origin AA
                    // and destination BB, after the swap originCode is BB and destinationCode is
                    // AA, and both short and full labels move with them.
                    String temp_destination_name = destinationCode;
                    String temp_to = to.getText().toString();
                    String temp_dest = destination_name.getText().toString();
                    to.setText(from.getText().toString());
                    destination_name.setText(source_name.getText().toString());
                    from.setText(temp_to);
                    source_name.setText(temp_dest);
                    destinationCode = originCode;
                    originCode = temp_destination_name;
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the codes, the displayed full names and the formatted date. RailList
                // receives exactly the values validate() checked.
                if(validate()){
                    startActivity(new Intent(RailwayBooking.this,RailList.class)
                            .putExtra("origin_id",originCode)
                            .putExtra("origin_name",source_name.getText().toString())
                            .putExtra("destination_id",destinationCode)
                            .putExtra("destination_name",destination_name.getText().toString())
                            .putExtra("travel_date",journy_date.getText().toString()));
                }
            }
        });

        // Runs after all listeners and the dialog are ready, so the response handler can safely
        // use them.
        calloriginervice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow behave like the back button. Returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }




    public void progress_alert(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        // The dialog cannot be cancelled by back press or an outside touch. It closes only when
        // the request callbacks dismiss it.
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }



}
