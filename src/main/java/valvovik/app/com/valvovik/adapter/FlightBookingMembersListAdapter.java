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
import java.util.HashMap;
import java.util.List;

import valvovik.app.com.valvovik.R;

/**
 * Shows one editable row per passenger, with serial number, title, first and last name, age and
 * gender. Each row shows and saves its own passenger's entries, under the same keys as the booking
 * screen's rows.
 */
public class FlightBookingMembersListAdapter extends RecyclerView.Adapter<FlightBookingMembersListAdapter.ViewHolder> {

    Context context;
    List<HashMap<String, String>> memberList = new ArrayList<>();
    ArrayAdapter<String> genderAdapter, titleAdapter;
    String[] genderOptions = {"Select Gender", "Male", "Female"};
    String[] titleOptions = {"Mr", "Mrs", "Miss"};

    public FlightBookingMembersListAdapter(Context context, List<HashMap<String, String>> memberList) {
        this.context = context;
        this.memberList = memberList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return memberList != null ? memberList.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HashMap<String, String> rowData = memberList.get(position);
        if (rowData != null) {
            // Serial numbers are 1-based, so position 0 shows "1".
            holder.serialNoText.setText(String.valueOf(position+1));
            // The typed fields show this passenger's saved text; the holder's watcher saves each
            // edit into this passenger's map only once the row is bound to it.
            holder.rowData = null;
            holder.firstNameEdit.setText(rowData.get("PassengerName"));
            holder.lastNameEdit.setText(rowData.get("PassengerLastName"));
            holder.ageEdit.setText(rowData.get("PassengerAge"));
            holder.rowData = rowData;
            // Both spinner adapters are rebuilt on every bind and set to this passenger's saved
            // choice. Gender starts on the "Select Gender" prompt; title has no prompt and starts
            // on "Mr".
            genderAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, genderOptions);
            genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            holder.genderSpinner.setAdapter(genderAdapter);
            holder.genderSpinner.setSelection("M".equals(rowData.get("PassengerGender")) ? 1 : "F".equals(rowData.get("PassengerGender")) ? 2 : 0);
            titleAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, titleOptions);
            titleAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            holder.titleSpinner.setAdapter(titleAdapter);
            holder.titleSpinner.setSelection(Math.max(0, titleAdapter.getPosition(rowData.get("PassengerTitle"))));

            holder.titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    rowData.put("PassengerTitle", titleOptions[position]);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            holder.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Gender is saved as "M" or "F"; the prompt saves nothing.
                    if (position > 0) {
                        rowData.put("PassengerGender", position == 1 ? "M" : "F");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int typeOfView) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_booking_member_adapter, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView serialNoText;
        EditText firstNameEdit, lastNameEdit, ageEdit;
        Spinner titleSpinner, genderSpinner;
        HashMap<String, String> rowData;


        public ViewHolder(View view) {
            super(view);
            serialNoText = (TextView) view.findViewById(R.id.s_no);
            firstNameEdit = (EditText) view.findViewById(R.id.first_name);
            lastNameEdit = (EditText) view.findViewById(R.id.last_name);
            titleSpinner = (Spinner) view.findViewById(R.id.title);
            genderSpinner = (Spinner) view.findViewById(R.id.gender);
            ageEdit = (EditText) view.findViewById(R.id.age);
            TextWatcher saver = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Saves the row's typed fields into the passenger the row is bound to.
                    if (rowData != null) {
                        rowData.put("PassengerName", firstNameEdit.getText().toString());
                        rowData.put("PassengerLastName", lastNameEdit.getText().toString());
                        rowData.put("PassengerAge", ageEdit.getText().toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            firstNameEdit.addTextChangedListener(saver);
            lastNameEdit.addTextChangedListener(saver);
            ageEdit.addTextChangedListener(saver);
        }
    }
}
