/*
 * Shows the reported positions of field members as markers on a Google map, with a bottom-sheet
 * filter for a date range and a member. Once the map is ready and the fine-location permission
 * question is settled, the camera is centred on a fixed point and calldselocationservice loads
 * markers using the shared fields fromDate, toDate and selectedDseId. The filter menu item opens a
 * sheet whose two spinners are filled by member-list calls. Choosing a distributor can reload the
 * DSE spinner, and Go or close rewrites the filter fields and reloads the map. The network calls
 * share one modal progress dialog, and on status -1 each clears the token and sends the user back
 * to login.
 */
package valvovik.app.com.valvovik.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DseLocationResponse;
import valvovik.app.com.valvovik.Response.MembersTypeListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DseLocations extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    /**
     * Built once in onCreate by progress_alert, so it must exist before any service call shows it.
     */
    Dialog progressDialog;
    /**
     * Session token read once in onCreate and sent with every request this screen makes.
     */
    String apiToken;
    Spinner dseSpinner;
    Spinner distySpinner;
    /**
     * Spinner labels: a placeholder at index 0, then one member email per entry.
     */
    ArrayList<String> distyNames=new ArrayList<String>();
    ArrayList<String> dseNames=new ArrayList<String>();
    /**
     * Member records that the spinner listeners search by email to turn a chosen label into a user
     * id.
     */
    ArrayList<MembersTypeListResponse.memberslist> distyMembers=new ArrayList<>();
    ArrayList<MembersTypeListResponse.memberslist> dseMembers=new ArrayList<>();
    private ArrayAdapter<String> dataAdapterOperator,dataAdapterTouser;
    /**
     * Query state read by calldselocationservice; selectedDistyId is never sent with the location
     * query and only drives the DSE list reload.
     */
    String fromDate="",toDate="",selectedDistyId="",selectedDseId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and map fragment can be looked up.
        setContentView(R.layout.activity_dse_locations);Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The dialog is created here, before the map callback can start a request that shows it.
        progress_alert();
        apiToken=Myfunctions.getSharedpreference(this,"token","");

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady runs later and asynchronously, and the first location load starts there
        // rather than here.
        mapFragment.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.filter_menu,menu);
        return true;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // setMyLocationEnabled needs the permission already granted, so without it the request
        // goes out with code 1 and onRequestPermissionsResult finishes the setup instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);

        } else {
            mMap.setMyLocationEnabled(true);
            // Fixed starting view at zoom 7, used until markers arrive and move the camera.
            LatLng Chennai = new LatLng(11.1271, 78.6569);
            CameraUpdate center= CameraUpdateFactory.newLatLng(Chennai);
                    // moveCamera centres at once, while animateCamera then zooms in with an
                    // animation.
                    CameraUpdate zoom=CameraUpdateFactory.zoomTo(7);
            mMap.moveCamera(center);
            mMap.animateCamera(zoom);
            calldselocationservice();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.filter) {
            // get the view of the filter sheet
            LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // Each tap inflates a fresh sheet and rebinds dseSpinner and distySpinner to its
            // views, so later list callbacks fill the spinners of the newest sheet.
            View view = layoutInflater.inflate(R.layout.dse_location_list_filter, null);

            final BottomSheetDialog dialog1 = new BottomSheetDialog(this,R.style.bottomSheet);
            // pass the view to bottom sheet dialog
            dialog1.setContentView(view);
            // The sheet can't be dismissed by back or an outside touch; it leaves only through
            // close or Go, and both reload the map.
            dialog1.setCancelable(false);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.show();

            // reset the filter values
            fromDate="";
            // The filters are cleared as soon as the sheet opens. selectedDistyId is kept because
            // the location query doesn't use it.
            toDate="";
            selectedDseId="";

            ImageView closeFilter=view.findViewById(R.id.close);
            dseSpinner = view.findViewById(R.id.spinner_username);
            distySpinner = view.findViewById(R.id.spinner_disty);
            final EditText etFromDate = view.findViewById(R.id.from_date);
            final EditText etToDate = view.findViewById(R.id.to_date);
            Button go = view.findViewById(R.id.go);

            etFromDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap opens the picker at today's date rather than at the last chosen
                    // one.
                    final Calendar myCalendar = Calendar.getInstance();
                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            myCalendar.set(Calendar.YEAR, year);
                            // monthOfYear is zero-based, like Calendar.MONTH, so it passes through
                            // unchanged; picking the third month gives 2 here and "03" in the
                            // text.
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "yyyy-MM-dd";
                            // Locale.US keeps the digits ASCII on any device locale, and Go copies
                            // this yyyy-MM-dd text into fromDate unchanged.
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            etFromDate.setText(sdf.format(myCalendar.getTime()));
                        }

                    };
                    new DatePickerDialog(DseLocations.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            etToDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same picker flow as the from-date field, writing to the to-date field.
                    final Calendar myCalendar = Calendar.getInstance();
                    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {
                            myCalendar.set(Calendar.YEAR, year);
                            myCalendar.set(Calendar.MONTH, monthOfYear);
                            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                            String myFormat = "yyyy-MM-dd";
                            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                            etToDate.setText(sdf.format(myCalendar.getTime()));
                        }

                    };
                    new DatePickerDialog(DseLocations.this, date, myCalendar
                            .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            distySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String item = parent.getItemAtPosition(pos).toString();
                    // The placeholder at index 0 means no distributor is chosen. Attaching an
                    // adapter selects that position first.
                    if (item.equals("Select Disty")) {
                        selectedDistyId = "";
                    } else {
                        // The spinner holds only emails, so the record is found by comparing
                        // emails. The loop doesn't break, so with duplicate emails the last match
                        // wins and each match triggers a reload.
                        for (int i = 0; i < distyMembers.size(); i++) {
                            if (item.equals(distyMembers.get(i).getEmail())) {
                                selectedDistyId = distyMembers.get(i).getUserid();
                                // Users whose stored usertype is "5" keep their DSE list when they
                                // pick a distributor; everyone else gets the list of members under
                                // that distributor.
                                if (!Myfunctions.getSharedpreference(DseLocations.this,"usertype","").equals("5")) {
                                    callTo_userlist(selectedDistyId,distyMembers.get(i).getUsertype());
                                }
                            }
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Fill the DSE spinner with members under the logged-in user before any disty is
            // picked, and the disty spinner with the disties to pick from.
            callTo_userlist(Myfunctions.getSharedpreference(this, "userid", ""),Myfunctions.getSharedpreference(this,"usertype",""));
            // Runs alongside the call above. Each callback fills only its own spinner when it
            // returns, in whatever order they finish.
            callmemberservice();
            //creating on item selected listener to determine which item is selected
            dseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    String item = parent.getItemAtPosition(pos).toString();
                    // The placeholder clears the DSE choice, so the query is no longer narrowed to
                    // one member.
                    if (item.equals("Select Dse")) {
                        selectedDseId = "";
                    } else {
                        for (int i = 0; i < dseMembers.size(); i++) {
                            if (item.equals(dseMembers.get(i).getEmail())) {
                                selectedDseId = dseMembers.get(i).getUserid();
                            }
                        }
                    }
                }

                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Close drops the dates and the DSE choice, then reloads the map with no filter.
            closeFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    fromDate="";
                    toDate="";
                    selectedDseId="";
                    calldselocationservice();
                }
            });

            // Dates come from the text fields and stay empty if no date was picked. selectedDseId
            // was already set by the spinner listener.
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    fromDate=etFromDate.getText().toString();
                    toDate=etToDate.getText().toString();
                    calldselocationservice();
                }
            });

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        // The location layer is enabled only on a grant, but the camera setup and marker load run
        // either way, so the map still fills after a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            mMap.setMyLocationEnabled(true);
        }

        LatLng chennai= new LatLng(11.1271, 78.6569);
        CameraUpdate center= CameraUpdateFactory.newLatLng(chennai);
        CameraUpdate zoom=CameraUpdateFactory.zoomTo(7);
        mMap.moveCamera(center);
        mMap.animateCamera(zoom);
        calldselocationservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Sends the token and the current filter fields. The reply replaces the markers on success,
     * and the outcome is reported by status code.
     */
    private void calldselocationservice() {
        progressDialog.show();
        Myfunctions.getApi().dselocationlist(apiToken,fromDate,toDate,selectedDseId).enqueue(new Callback<DseLocationResponse>() {
            @Override
            public void onFailure(Call<DseLocationResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<DseLocationResponse> call, Response<DseLocationResponse> response) {
                progressDialog.dismiss();
                try {
                    // A null body or a malformed coordinate throws into the outer catch, which
                    // logs and tells the user. Markers added before the failure stay on the map.
                    if (response.body().getStatus() == 1) {
                        // The markers of an earlier load give way to this one's.
                        mMap.clear();
                        // Each coordinate arrives as text and is parsed to a double. The camera
                        // moves to every point in turn at zoom 13, so with three members it ends
                        // centred on the third.
                        for (int i = 0; i < response.body().getMemberList().size(); i++) {
                            double lat = Double.parseDouble(response.body().getMemberList().get(i).getLatitude());
                            double lng = Double.parseDouble(response.body().getMemberList().get(i).getLongitude());
                            LatLng point = new LatLng(lat, lng);

                            mMap.addMarker(new MarkerOptions().position(point).title("User : " + response.body().getMemberList().get(i).getUserName())
                                    .snippet("Date & Time: " + response.body().getMemberList().get(i).getDateTime()));
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(point));
                            mMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                        }

                    } else if (response.body().getStatus() == 0) {
                        // Old markers are cleared so they don't stay on the map beside the message
                        // for an empty result.
                        mMap.clear();
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else if (response.body().getStatus() == -1) {
                        try {
                            // Clearing the stored token forces a new login, and the task-clearing
                            // flags stop back navigation from returning to this screen.
                            Myfunctions.setSharedpreference(DseLocations.this, "token", "");
                            Intent b = new Intent(DseLocations.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(b);
                        } catch (Exception e) {
                        }
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else {
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(DseLocations.this, "Could not load locations", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Lists the members under the given user id and type and fills the DSE spinner. It runs with
     * the logged-in user when the sheet opens and with a distributor when one is chosen.
     */
    private void callTo_userlist(String userid, String usertype) {
        progressDialog.show();
        Myfunctions.getApi().listallmembers(apiToken, userid, usertype,"").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // The labels are rebuilt on each call with the placeholder first, so the
                        // spinner shows only this reply's emails.
                        dseNames.clear();
                        dseNames.add("Select Dse");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            dseNames.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        // Records are added to dseMembers, which the DSE listener searches by
                        // email to find the user id.
                        dseMembers.addAll(response.body().getMemberslist());

                        // A new adapter replaces the spinner's previous list and resets its
                        // selection to the placeholder.
                        dataAdapterTouser = new ArrayAdapter<String>(DseLocations.this, R.layout.simple_spinner_item, dseNames);
                        // Drop down layout style
                        dataAdapterTouser.setDropDownViewResource(R.layout.spinner_row_item);

                        // attaching data adapter to spinner
                        dseSpinner.setAdapter(dataAdapterTouser);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(DseLocations.this, "token", "");
                            Intent b = new Intent(DseLocations.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(b);
                        } catch (Exception e) {
                        }
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else {
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(DseLocations.this, "Could not load DSE list", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Uses the same endpoint as callTo_userlist, but always with the logged-in user's id and type,
     * and fills the distributor spinner.
     */
    private void callmemberservice() {
        progressDialog.show();
        String curruser = Myfunctions.getSharedpreference(this, "userid", "");
        String userType = Myfunctions.getSharedpreference(this, "usertype", "");
        Myfunctions.getApi().listallmembers(apiToken, curruser, userType,"").enqueue(new Callback<MembersTypeListResponse>() {
            @Override
            public void onFailure(Call<MembersTypeListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MembersTypeListResponse> call, Response<MembersTypeListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        distyNames.clear();
                        distyNames.add("Select Disty");
                        for (int i = 0; i < response.body().getMemberslist().size(); i++) {
                            distyNames.add(response.body().getMemberslist().get(i).getEmail());
                        }
                        // Records are added to distyMembers, which the distributor listener
                        // searches by email.
                        distyMembers.addAll(response.body().getMemberslist());

                        dataAdapterOperator = new ArrayAdapter<String>(DseLocations.this, R.layout.simple_spinner_item, distyNames);
                        // Drop down layout style
                        dataAdapterOperator.setDropDownViewResource(R.layout.spinner_row_item);

                        // attaching data adapter to spinner
                        distySpinner.setAdapter(dataAdapterOperator);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else if (response.body().getStatus() == -1) {
                        try {
                            Myfunctions.setSharedpreference(DseLocations.this, "token", "");
                            Intent b = new Intent(DseLocations.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(b);
                        } catch (Exception e) {
                        }
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                    else {
                        Toast.makeText(DseLocations.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Toast.makeText(DseLocations.this, "Could not load distributor list", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Non-cancelable, so the user can't dismiss it while a request runs. The callbacks of each
     * request dismiss it on both success and failure.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(this,R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
