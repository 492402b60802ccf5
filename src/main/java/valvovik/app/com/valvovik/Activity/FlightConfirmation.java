/*
 * Shows a round-trip summary built entirely from intent extras and the passenger lists in
 * Constants, then moves on to FlightBookingConfirmation when submit is tapped. The departure leg
 * runs from or_name to dt_name and the return leg reverses them. Times, classes, dates and flight
 * names come from matching dep_ and rtn_ extras. Airline logos are loaded by Picasso from a fixed
 * asset path plus the file name in each logo extra.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Constants;

public class FlightConfirmation extends AppCompatActivity {

   /**
    * Departure views carry the dep prefix and return views the rtn prefix; all of them are filled
    * once in onCreate.
    */
   TextView travellers, fromPlace, toPlace, depFlightName,depTotalHrs, depFromPlace, depToPlace, depStartTime,
   depDropTime,depClassType, depDate, rtnFlightName, rtnTotalHrs, rtnFromPlace, rtnToPlace, rtnArrivalTime, rtnDropTime,
   rtnClassType, rtnDate;

   Button submitButton;
   ImageView depLogo,returnLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_confirmation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Views are looked up by hand rather than bound, so each id must exist in
        // activity_flight_confirmation or the matching setText below fails.
        travellers=(TextView)findViewById(R.id.travellers);
        fromPlace=(TextView)findViewById(R.id.from_place);
        toPlace=(TextView)findViewById(R.id.to_place);
        depFlightName=(TextView)findViewById(R.id.dep_flight_name);
        depTotalHrs=(TextView)findViewById(R.id.dep_total_hrs);
        depFromPlace=(TextView)findViewById(R.id.dep_from_place);
        depToPlace=(TextView)findViewById(R.id.dep_to_place);
        depStartTime=(TextView)findViewById(R.id.dep_start_time);
        depDropTime=(TextView)findViewById(R.id.dep_drop_time);
        depClassType=(TextView)findViewById(R.id.dep_class_type);
        depDate=(TextView)findViewById(R.id.dep_date);

        rtnFlightName=(TextView)findViewById(R.id.rtn_flight_name);
        rtnTotalHrs=(TextView)findViewById(R.id.rtn_total_hrs);
        rtnFromPlace=(TextView)findViewById(R.id.rtn_from_place);
        rtnToPlace=(TextView)findViewById(R.id.rtn_to_place);
        rtnArrivalTime=(TextView)findViewById(R.id.rtn_arrival_time);
        rtnDropTime=(TextView)findViewById(R.id.rtn_drop_time);
        rtnClassType=(TextView)findViewById(R.id.rtn_class_type);
        rtnDate=(TextView)findViewById(R.id.rtn_date);

        submitButton=(Button)findViewById(R.id.submit);
        depLogo=(ImageView)findViewById(R.id.dep_logo);
        returnLogo=(ImageView)findViewById(R.id.return_logo);

        fromPlace.setText(getIntent().getStringExtra("or_name"));
        toPlace.setText(getIntent().getStringExtra("dt_name"));
        // The counts are the sizes of three shared passenger lists, so those lists must be filled
        // before this screen opens. For example, two adults, one child and no infants gives
        // "Travellers 2 Adults 1 Childs 0 Infants".
        travellers.setText("Travellers "+Constants.flight_passenger_details.size()+" Adults "+Constants.flight_Child_passenger_details.size()+" Childs "+Constants.flight_Infants_passenger_details.size()+" Infants");

        depFlightName.setText(getIntent().getStringExtra("dep_flight_name"));
        depTotalHrs.setText(getIntent().getStringExtra("dep_tot_hrs"));
        depFromPlace.setText(getIntent().getStringExtra("or_name"));
        depToPlace.setText(getIntent().getStringExtra("dt_name"));
        depStartTime.setText(getIntent().getStringExtra("dep_from_time"));
        depDropTime.setText(getIntent().getStringExtra("dep_to_time"));
        depClassType.setText(getIntent().getStringExtra("dep_class"));
        depDate.setText(getIntent().getStringExtra("dep_date"));

        // The return leg runs from the destination back to the origin
        rtnFlightName.setText(getIntent().getStringExtra("rtn_flight_name"));
        rtnTotalHrs.setText(getIntent().getStringExtra("rtn_tot_hrs"));
        rtnFromPlace.setText(getIntent().getStringExtra("dt_name"));
        rtnToPlace.setText(getIntent().getStringExtra("or_name"));
        rtnArrivalTime.setText(getIntent().getStringExtra("rtn_from_time"));
        rtnDropTime.setText(getIntent().getStringExtra("rtn_to_time"));
        rtnClassType.setText(getIntent().getStringExtra("rtn_class"));
        rtnDate.setText(getIntent().getStringExtra("rtn_date"));

        Log.e("get", getIntent().getStringExtra("dep_logo"));

        // The logo extras hold only a file name that is appended to the asset path; a missing
        // extra becomes the text "null" in the address.
        Picasso.with(this).load("https://app.example/assets/"+getIntent().getStringExtra("dep_logo")).into(depLogo);
        Picasso.with(this).load("https://app.example/assets/"+getIntent().getStringExtra("rtn_logo")).into(returnLogo);



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type extra "2" is passed on as is, and this screen stays on the back stack
                // because it is not finished.
                startActivity(new Intent(FlightConfirmation.this,FlightBookingConfirmation.class).putExtra("type","2"));
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
