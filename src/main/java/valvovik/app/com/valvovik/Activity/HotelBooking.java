/*
 * Collects a hotel search: a city chosen from a server-loaded list shown in SearchViewActivity,
 * check-in and check-out dates, and one to four rooms with adult counts, child counts and child
 * ages. Room data lives in roomList, one string map per room. The two inner adapters write every
 * edit back into those maps through text watchers, and the search button validates them and packs
 * them into one string for HotelList. progress_alert must create the dialog before
 * calloriginervice shows it, and the city field opens its picker only after a successful city
 * load.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.BusBookingOriginResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotelBooking extends AppCompatActivity {

    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.checkin_date)
    EditText checkin_date;
    @BindView(R.id.checkout_date)
    EditText checkout_date;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.add_room)
    Button add_room;
    @BindView(R.id.search)
    Button search;
    LinearLayoutManager layoutManager;
    private SimpleArrayListAdapter mSimpleArrayListAdapter;
    /**
     * Read from shared preferences in onCreate and sent with the city request; it stays "" when
     * nothing is stored.
     */
    String token = "";
    Dialog progressDialog;
    HotelRoomListAdapter roomAdapter;
    /**
     * Holds the unique, sorted city names offered in the picker, while origins keeps every
     * response entry with its id so that a chosen name can be mapped back to an id.
     */
    ArrayList<String> cityNames = new ArrayList<>();
    ArrayList<BusBookingOriginResponse.OriginBean> origins = new ArrayList<>();
    /**
     * An empty originId means no city has been chosen yet; validate blocks the search until
     * onActivityResult fills it in.
     */
    String originId = "";
    /**
     * Both calendars start at the current date and time, and the pickers overwrite only year,
     * month and day. The time of day from creation therefore stays part of the millisecond
     * comparisons below.
     */
    Calendar checkinCalendar = Calendar.getInstance();
    Calendar checkoutCalendar = Calendar.getInstance();
    /**
     * Each map has the string keys roomno, adults, childs and childs_ages. childs_ages holds a
     * list's toString form such as "[5, 8]", or "" when there are no ages. The same list backs
     * HotelRoomListAdapter and is read by the search packing and by list_validate.
     */
    List<HashMap<String, String>> roomList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_booking);
        ButterKnife.bind(this);
        token = Myfunctions.getSharedpreference(HotelBooking.this, "token", "");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Creates progressDialog; this has to happen before calloriginervice below calls show on
        // it.
        progress_alert();

        checkin_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        checkout_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField2();
            }
        });

        // The form starts with one room of one adult and no children; roomno is left blank here
        // and filled in when the row is bound.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("roomno","");
        hashMap.put("adults","1");
        hashMap.put("childs","0");
        hashMap.put("childs_ages","");
        roomList.add(hashMap);

        add_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A room is added only while there are at most three, so the list tops out at
                // four. The button is hidden on reaching four, and removing a room in the adapter
                // shows it again.
                if (roomList.size() <= 3) {
                    HashMap<String,String> hashMap = new HashMap<>();
                    hashMap.put("roomno","");
                    hashMap.put("adults","1");
                    hashMap.put("childs","0");
                    hashMap.put("childs_ages","");
                    roomList.add(hashMap);
                    roomAdapter.notifyDataSetChanged();
                    Log.e("res", roomList.toString());
                    if (roomList.size() == 4) {
                        add_room.setVisibility(View.GONE);
                    }
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("res", roomList.toString());
                // Dates and city are checked first, and list_validate runs only when they pass;
                // either one shows its own message and stops the search.
                if (validate() && list_validate()) {
                    String concatdata = "";
                    String roomEntry = "";
                    // Packs each room as roomno,adults,childs,~ages,| with all spaces removed. For
                    // example, room 1 with 2 adults and 0 children plus room 2 with 1 adult and
                    // ages "[5, 8]" give "1,2,0,~0,|2,1,2,~5,8,|".
                    for (int i = 0; i < roomList.size(); i++) {
                        if (roomList.get(i).get("childs").equals("0")) {
                            // A room with no children gets the fixed ~0 in place of an age list.
                            roomEntry = roomList.get(i).get("roomno") + "," + roomList.get(i).get("adults") + "," + roomList.get(i).get("childs") + "," + "~0";
                            roomEntry = roomEntry.replace(" ", "") + ",|";
                        }else {
                            // Brackets are stripped from the stored "[5, 8]" form, and the space
                            // after each comma is removed on the next line.
                            roomEntry = roomList.get(i).get("roomno") + "," + roomList.get(i).get("adults") + "," + roomList.get(i).get("childs") + "," + "~" + roomList.get(i).get("childs_ages").replace("[","").replace("]","");
                            roomEntry = roomEntry.replace(" ", "") + ",|";
                        }
                        Log.e("stss", roomEntry);
                        concatdata = concatdata + roomEntry;
                    }
                    Log.e("stss concat", concatdata);
                    // HotelList receives the packed rooms, the chosen city id and both dates
                    // exactly as typed in the yyyy-MM-dd fields.
                    startActivity(new Intent(HotelBooking.this,HotelList.class).putExtra("ss",concatdata).putExtra("origin_id",originId).putExtra("checkin_date",checkin_date.getText().toString()).putExtra("checkout_date",checkout_date.getText().toString()));
                }
            }
        });
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        roomAdapter = new HotelRoomListAdapter(HotelBooking.this, roomList);
        recycler_view.setAdapter(roomAdapter);
        calloriginervice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Fetches the hotel city list with the stored token and shows the blocking progress dialog
     * until the response or failure arrives. The response status decides between filling the
     * picker data, showing the server message, or sending the user back to login.
     */
    private void calloriginervice() {
        progressDialog.show();

        Call<BusBookingOriginResponse> call = Myfunctions.getApi().gethotelcity(token);
        call.enqueue(new Callback<BusBookingOriginResponse>() {
            @Override
            public void onResponse(Call<BusBookingOriginResponse> call, Response<BusBookingOriginResponse> response) {
                progressDialog.dismiss();
                try {

                    // Status 1 is success, 0 and any other unlisted value show the server's msg,
                    // and -1 also logs the user out.
                    if (response.body().getStatus() == 1) {
                        cityNames.clear();
                        for (int i = 0; i < response.body().getOrigin().size(); i++) {
                            cityNames.add(response.body().getOrigin().get(i).getName());
                        }
                        // origins keeps every entry, duplicates included, because names are looked
                        // up against it later. Only cityNames is deduplicated.
                        origins.addAll(response.body().getOrigin());

                        // A HashSet removes repeated names but loses their order, which is why the
                        // list is sorted again afterwards.
                        Set<String> dataSet = new HashSet<String>();
                        dataSet.addAll(cityNames);
                        cityNames.clear();
                        cityNames.addAll(dataSet);
                        Collections.sort(cityNames);

                        // The city field gets its click handler only here, so before a successful
                        // load tapping it does nothing. Request code 1 is what onActivityResult
                        // checks for the picked city.
                        city.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivityForResult(new Intent(HotelBooking.this, SearchViewActivity.class).putStringArrayListExtra("list",cityNames).putExtra("title","Select city"), 1);
                            }
                        });
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(HotelBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else if (response.body().getStatus() == -1) {
                        try {
                            // The token is cleared so later screens start without it, and the
                            // flags clear the task so that back does not return to this screen
                            // after login.
                            Myfunctions.setSharedpreference(HotelBooking.this, "token", "");
                            startActivity(new Intent(HotelBooking.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        Toast.makeText(HotelBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(HotelBooking.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(HotelBooking.this, "Unable to load cities", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<BusBookingOriginResponse> call, Throwable t) {
                // A network failure only removes the dialog; no message is shown and the city
                // field stays without a click handler.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Opens a date picker for the check-in date, starting at the last chosen check-in date, or
     * today on first use.
     */
    private void setDateTimeField() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                checkinCalendar.set(Calendar.YEAR, year);
                checkinCalendar.set(Calendar.MONTH, monthOfYear);
                checkinCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                checkin_date.setText(dateFormat.format(checkinCalendar.getTime()));
                // Any change of check-in clears the check-out, so a check-out chosen earlier
                // cannot remain on or before the new check-in date.
                checkout_date.setText("");
                checkin_date.setError(null);
            }

        };
        DatePickerDialog datepicker = new DatePickerDialog(HotelBooking.this, date, checkinCalendar
                .get(Calendar.YEAR), checkinCalendar.get(Calendar.MONTH),
                checkinCalendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is one second before now, so today stays selectable while earlier days are
        // disabled.
        datepicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datepicker.show();

    }

    /**
     * Opens a date picker for the check-out date that starts at the last chosen check-out and
     * allows nothing before the check-in day.
     */
    private void setDateTimeField2() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                checkoutCalendar.set(Calendar.YEAR, year);
                checkoutCalendar.set(Calendar.MONTH, monthOfYear);
                checkoutCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Picking the same day as check-in is ignored silently: the field stays unchanged
                // and no toast appears.
                if (!checkin_date.getText().toString().equals(dateFormat.format(checkoutCalendar.getTime()))) {
                    // For example, with check-in on 2024-03-10, picking the 12th is stored, while
                    // an earlier time in milliseconds shows the toast and leaves the field
                    // unchanged.
                    if (checkoutCalendar.getTimeInMillis() > checkinCalendar.getTimeInMillis()) {
                        checkout_date.setText(dateFormat.format(checkoutCalendar.getTime()));
                        checkout_date.setError(null);
                    } else {
                        Toast.makeText(HotelBooking.this, "Select above Check in date", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        };
        DatePickerDialog datepicker = new DatePickerDialog(HotelBooking.this, date, checkoutCalendar
                .get(Calendar.YEAR), checkoutCalendar.get(Calendar.MONTH),
                checkoutCalendar.get(Calendar.DAY_OF_MONTH));
        // The lower bound follows the check-in calendar, or the moment of activity creation if no
        // check-in was picked yet.
        datepicker.getDatePicker().setMinDate(checkinCalendar.getTimeInMillis() - 1000);
        datepicker.show();

    }

    /**
     * Checks the city, then the check-in date, then the check-out date, and stops at the first
     * missing one, so only one complaint is shown at a time.
     */
    private boolean validate() {
        if (originId.equals("")) {
            Myfunctions.alert(HotelBooking.this, "City", "Select City");
            return false;
        }
        if (checkin_date.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(checkin_date, "CheckIn Date");
            return false;
        }

        if (checkout_date.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(checkout_date, "CheckOut Date");
            return false;
        }
        return true;

    }

    /**
     * Checks every room in order and stops at the first problem. Adults must be a number from 1 to
     * 4 and children a number up to 5. When there are children, every age must be from 1 to 12.
     */
    private boolean list_validate() {
        try {
            for (int i = 0; i < roomList.size(); i++) {
                if (roomList.get(i).get("adults").equals("")) {
                    Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Adults cannot be Empty", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (Integer.parseInt(roomList.get(i).get("adults")) <= 0) {
                    Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Adults must be grater then or equal to 1", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (Integer.parseInt(roomList.get(i).get("adults")) > 4) {
                    Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Adults must be less then or equal to 4", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (roomList.get(i).get("childs").equals("")) {
                    Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Child cannot be Empty", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (Integer.parseInt(roomList.get(i).get("childs")) > 5) {
                    Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Childs must be less then or equal to 5", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (Integer.parseInt(roomList.get(i).get("childs")) > 0) {
                    if (roomList.get(i).get("childs_ages").equals("") || roomList.get(i).get("childs_ages").equals("[]")) {
                        Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Child Ages cannot be Empty", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // childs_ages is stored in list toString form such as "[5, 0]", which
                    // JSONArray can parse; an entry of "0" is the placeholder for an age that was
                    // not entered and is rejected just below.
                    JSONArray jsonArray = new JSONArray(roomList.get(i).get("childs_ages"));
                    for (int j = 0; j < jsonArray.length(); j++) {
                        if (Integer.parseInt(jsonArray.getString(j)) <= 0 || jsonArray.getString(j).equals("")|| jsonArray.getString(j).equals(" ")) {
                            Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Enter All Child ages", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (Integer.parseInt(jsonArray.getString(j)) > 12) {
                            Toast.makeText(HotelBooking.this, "Room " + roomList.get(i).get("roomno") + " Child Age must be less then or equal to 12", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }
                }

            }
        }catch (Exception e){
            // Any count or age that is not a number makes parseInt throw and ends up here with
            // this generic message.
            Toast.makeText(HotelBooking.this, "Enter valid room details", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the city picker started from the city field's click handler.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            city.setText(result);
            // The loop does not stop at the first match, so with repeated names the last matching
            // origin's id is used. If nothing matches, originId keeps its previous value.
            for (int i = 0; i < origins.size(); i++) {
                try {
                    if (result.equals(origins.get(i).getName())) {
                        originId = origins.get(i).getId();
                    }
                } catch (Exception e) {
                    Log.e("check","erroe");
                }
            }
        }
    }

    /**
     * Builds a non-cancelable dialog from the progress layout that cannot be dismissed by touching
     * outside it. It is shown while the city request is in flight and dismissed in both callbacks.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertLayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(alertLayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }

    /**
     * Shows one row per room with editable adult and child counts, plus a grid of child age boxes.
     * Edits are written into the activity's roomList as they are typed, so the search always sees
     * the current values without reading the views.
     */
    public class HotelRoomListAdapter extends RecyclerView.Adapter<HotelRoomListAdapter.ViewHolder> {
        Context context;
        List<HashMap<String, String>> rooms = new ArrayList<>();
        GridLayoutManager childAgeLayoutManager;

        public HotelRoomListAdapter(Context context, List<HashMap<String, String>> rooms) {
            this.context = context;
            this.rooms = rooms;
        }

        @Override
        public HotelRoomListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_room_count, viewGroup, false);
            return new HotelRoomListAdapter.ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            // Counts rooms, which is the same list object as roomList when built in onCreate;
            // onBindViewHolder reads roomList directly.
            return rooms.size();
        }

        public void setDataList(List<HashMap<String, String>> rooms) {
            this.rooms = rooms;
        }

        /**
         * Rebuilds a holder's age list from the stored text: "[5, 8]" gives "5" and "8". A null,
         * "" or "[]" value leaves the list empty.
         */
        private void restoreAges(List<String> target, String stored) {
            target.clear();
            String inner = stored == null ? "" : stored.replace("[", "").replace("]", "").trim();
            if (!inner.isEmpty()) {
                for (String age : inner.split(",")) {
                    target.add(age.trim());
                }
            }
        }

        @Override
        public void onBindViewHolder(HotelRoomListAdapter.ViewHolder holder, int position) {

            // Every bind shows the counts and ages stored for this room.
            if (holder.adultsWatcher != null) {
                // The old watchers are detached before setText. Otherwise setText would trigger
                // them and write this room's values into the room the holder showed before, or
                // rebuild its ages as zeros.
                holder.adultsInput.removeTextChangedListener(holder.adultsWatcher);
            }
            if (holder.childsWatcher != null) {
                holder.childsInput.removeTextChangedListener(holder.childsWatcher);
            }
            holder.adultsInput.setText(roomList.get(position).get("adults"));
            holder.childsInput.setText(roomList.get(position).get("childs"));
            restoreAges(holder.childAges, roomList.get(position).get("childs_ages"));
            // The ages label is shown only when the room has ages to display.
            holder.ageLabel.setVisibility(holder.childAges.isEmpty() ? View.GONE : View.VISIBLE);

            // The first room has no remove button, so it can only be edited, never removed from
            // its row.
            if (position == 0) {
                holder.removeButton.setVisibility(View.GONE);
            } else {
                holder.removeButton.setVisibility(View.VISIBLE);
            }

            // The watcher keeps the position from this bind; that position stays correct because a
            // removal calls notifyDataSetChanged, which rebinds every row.
            holder.adultsWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // The raw text is stored even when it is empty or not a number;
                        // list_validate judges it only when search is pressed.
                        roomList.get(position).put("adults", holder.adultsInput.getText().toString());
                    } catch (Exception e) {

                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder.adultsInput.addTextChangedListener(holder.adultsWatcher);
            holder.childsWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        roomList.get(position).put("childs", holder.childsInput.getText().toString());
                        holder.childAges.clear();
                        // Entering N children rebuilds the age list as N "0" entries, so earlier
                        // ages are lost. Empty text or 0 hides the age label and clears the ages.
                        if (holder.childsInput.getText().toString().length() > 0 && Integer.parseInt(holder.childsInput.getText().toString()) > 0) {
                            for (int x = 0; x < Integer.parseInt(holder.childsInput.getText().toString()); x++) {
                                holder.childAges.add("0");
                            }

                            holder.childAgeAdapter.notifyDataSetChanged();
                            // With two children the stored value becomes "[0, 0]", which
                            // list_validate rejects until real ages are typed in.
                            roomList.get(position).put("childs_ages", holder.childAges.toString());
                            holder.ageLabel.setVisibility(View.VISIBLE);
                        } else {
                            holder.childAgeAdapter.notifyDataSetChanged();
                            roomList.get(position).put("childs_ages", "");
                            holder.ageLabel.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder.childsInput.addTextChangedListener(holder.childsWatcher);


            // Five columns, so the most children list_validate allows fit in one row of age boxes.
            childAgeLayoutManager = new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false);
            holder.childAgeRecycler.setLayoutManager(childAgeLayoutManager);
            // The age adapter gets this holder's own childAges list, so typed ages update that
            // list in place, together with the room index used to write the ages back into
            // roomList.
            holder.childAgeAdapter = new HotelChildAgeAdapter(context, holder.childAges, position);
            holder.childAgeRecycler.setAdapter(holder.childAgeAdapter);

            holder.serialNoView.setText(String.valueOf(position + 1));
            // Room numbers come from the position, so they close up after a removal and full
            // refresh. Binding also writes back the restored ages.
            roomList.get(position).put("roomno", String.valueOf(position + 1));
            roomList.get(position).put("childs_ages", holder.childAges.isEmpty() ? "" : holder.childAges.toString());
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At least one room is kept; the first row has no visible button anyway.
                    if (roomList.size() > 1) {
                        // The removal is followed by a full refresh, so every later row rebinds
                        // with its new position and room number, and its watchers write to the
                        // right map.
                        roomList.remove(position);
                        HotelRoomListAdapter.this.notifyDataSetChanged();
                        add_room.setVisibility(View.VISIBLE);
                    }
                }
            });


        }

        /**
         * Holds the views of one room row, along with the age list and watchers that must survive
         * between binds.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            EditText adultsInput;
            EditText childsInput;
            TextView serialNoView;
            TextView ageLabel;
            ImageView removeButton;
            RecyclerView childAgeRecycler;
            HotelChildAgeAdapter childAgeAdapter;
            /**
             * Per-row age list that restoreAges refills on each bind; it is the same list object
             * the row's age adapter edits.
             */
            List<String> childAges = new ArrayList<>();
            /**
             * The watchers are kept so the next bind can remove them before setting new text.
             */
            TextWatcher adultsWatcher;
            TextWatcher childsWatcher;


            public ViewHolder(View itemView) {
                super(itemView);
                adultsInput = (EditText) itemView.findViewById(R.id.adults_count);
                childsInput = (EditText) itemView.findViewById(R.id.child_count);
                serialNoView = (TextView) itemView.findViewById(R.id.serial_no);
                ageLabel = (TextView) itemView.findViewById(R.id.text_age);
                removeButton = (ImageView) itemView.findViewById(R.id.remove);
                childAgeRecycler = (RecyclerView) itemView.findViewById(R.id.recycler_view);


            }

        }
    }

    /**
     * Shows one age box per child of a single room and writes each typed age back into that room's
     * childs_ages entry.
     */
    public class HotelChildAgeAdapter extends RecyclerView.Adapter<HotelChildAgeAdapter.ViewHolder> {
        List<String> ages = new ArrayList<>();
        /**
         * The row in roomList whose childs_ages this adapter overwrites; it is fixed when the
         * adapter is created on each bind of the room row.
         */
        int roomIndex = 0;

        public HotelChildAgeAdapter(Context context, List<String> ages, int roomIndex) {
            this.ages = ages;
            this.roomIndex = roomIndex;
        }

        @Override
        public HotelChildAgeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hotel_child_age_adapter, viewGroup, false);
            return new HotelChildAgeAdapter.ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return ages != null ? ages.size() : 0;
        }

        @Override
        public void onBindViewHolder(HotelChildAgeAdapter.ViewHolder holder, int position) {

            if (holder.ageWatcher != null) {
                holder.ageInput.removeTextChangedListener(holder.ageWatcher);
            }
            // "0" marks an age that was not entered, so it is shown as an empty box instead of a
            // zero.
            holder.ageInput.setText(ages.get(position).equals("0") ? "" : ages.get(position));
            holder.ageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Clearing a box stores "0" instead of removing the entry, so the list
                        // length keeps matching the child count.
                        if (!holder.ageInput.getText().toString().equals("")) {
                            ages.set(position, holder.ageInput.getText().toString());
                            // The whole list is written as a string, such as "[5, 0]", which is
                            // the form restoreAges and list_validate read.
                            roomList.get(roomIndex).put("childs_ages", ages.toString());
                        } else {
                            ages.set(position, "0");
                            roomList.get(roomIndex).put("childs_ages", ages.toString());
                        }
                        Log.e("age", roomList.toString());
                    } catch (Exception e) {

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            holder.ageInput.addTextChangedListener(holder.ageWatcher);

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Age box of one child, and the watcher currently attached to it, so that a rebind can
             * remove it.
             */
            EditText ageInput;
            TextWatcher ageWatcher;

            public ViewHolder(View itemView) {
                super(itemView);
                ageInput = (EditText) itemView.findViewById(R.id.child_age);

            }

        }
    }
}
