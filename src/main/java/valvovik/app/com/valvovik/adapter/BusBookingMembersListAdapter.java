/*
 * Builds one input row per selected seat, where the user enters a passenger's name, gender and
 * age. The adapter does not hold the entered values itself. Each row reads and writes the map at
 * the same index in Constants.passenger_details, under the keys "PassengerName", "Gender" and
 * "Age". Binding first restores the stored values into the views and then attaches listeners that
 * copy later edits back, so input survives view recycling while scrolling.
 * Constants.passenger_details must hold a map for every position before the list is shown.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.Constants;
import valvovik.app.com.valvovik.Utils.SeatColumnsBeanRes;

public class BusBookingMembersListAdapter extends RecyclerView.Adapter<BusBookingMembersListAdapter.ViewHolder>{

    /**
     * Seat entries, one row each; only the seat number is read from them.
     */
    List<SeatColumnsBeanRes.SeatsBean> passengers = new ArrayList<>();
    Context context;
    /**
     * Index 0 is a placeholder label, so spinner indices 1 and 2 map to the stored values "M" and
     * "F".
     */
    String[] genders = new String[]{"Gender", "Male", "Female"};
    ArrayAdapter<String> genderAdapter;

    public BusBookingMembersListAdapter(Context context, List<SeatColumnsBeanRes.SeatsBean> passengers) {
        this.context = context;
        this.passengers = passengers;

    }

    @Override
    public int getItemCount() {
        return (passengers != null) ? passengers.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (passengers.get(position) != null) {


            holder.seatNo.setText(passengers.get(position).getSeatNo());
             // A new ArrayAdapter is built on every bind, and the shared field keeps only the
             // latest one.
             genderAdapter = new ArrayAdapter<String>(context,R.layout.simple_spinner_item,genders);
            genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);

            holder.genderSpinner.setAdapter(genderAdapter);
            Object storedGender = Constants.passenger_details.get(position).get("Gender");
            // A stored "M" selects index 1 and "F" selects index 2. Anything else, including null
            // or "Gender", selects the placeholder at index 0.
            holder.genderSpinner.setSelection("M".equals(storedGender) ? 1 : "F".equals(storedGender) ? 2 : 0);

            holder.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // The "Gender" placeholder at index 0, selected when the adapter is first
                    // set, is kept as "Gender", which the booking screen's check refuses.
                    if (parent.getSelectedItem().toString().equals("Male"))
                    {

                        Constants.passenger_details.get(position).put("Gender","M");
                    }
                    else {
                        // Any choice other than "Male" stores "F" for "Female" and "Gender"
                        // otherwise.
                        Constants.passenger_details.get(position).put("Gender",parent.getSelectedItem().toString().equals("Female")?"F":"Gender");
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // The holder's previous watcher still writes to its old position. It is removed before
            // setText so that restoring this row's name does not overwrite the previous row's
            // stored name.
            if (holder.nameWatcher != null) holder.passengerName.removeTextChangedListener(holder.nameWatcher);
            Object storedName = Constants.passenger_details.get(position).get("PassengerName");
            // A missing name shows as empty text rather than "null".
            holder.passengerName.setText(storedName != null ? storedName.toString() : "");
            // The watcher is kept on the holder so the next bind of this view can detach it.
            holder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change stores the whole current text, so the map always holds the
                    // field's latest value.
                    Constants.passenger_details.get(position).put("PassengerName",holder.passengerName.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.passengerName.addTextChangedListener(holder.nameWatcher);

            // The age field uses the same detach, restore, attach order as the name field, for the
            // same reason.
            if (holder.ageWatcher != null) holder.age.removeTextChangedListener(holder.ageWatcher);
            Object storedAge = Constants.passenger_details.get(position).get("Age");
            holder.age.setText(storedAge != null ? storedAge.toString() : "");
            holder.ageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Age is stored as raw text, so an empty or non-numeric entry is kept exactly
                    // as typed.
                    Constants.passenger_details.get(position).put("Age",holder.age.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.age.addTextChangedListener(holder.ageWatcher);


        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bus_bookin_member_adapter, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView seatNo;
        EditText passengerName;
        Spinner genderSpinner;
        EditText age;
        /**
         * The watchers now attached to this row's fields, remembered so that a rebind can remove
         * them.
         */
        TextWatcher nameWatcher;
        TextWatcher ageWatcher;


        public ViewHolder(View itemView) {
            super(itemView);

            seatNo = (TextView) itemView.findViewById(R.id.seat_no);
            passengerName = (EditText)itemView.findViewById(R.id.passenger_name);
            genderSpinner = (Spinner)itemView.findViewById(R.id.gender);
            age = (EditText)itemView.findViewById(R.id.age);
        }
    }
}
