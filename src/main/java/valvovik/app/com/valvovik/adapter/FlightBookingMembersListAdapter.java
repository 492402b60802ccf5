package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
 * gender.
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
            // Both spinner adapters are rebuilt on every bind, so a recycled row's spinners go
            // back to their first entry. Gender starts on the "Select Gender" prompt; title has no
            // prompt and starts on "Mr".
            genderAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, genderOptions);
            genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            holder.genderSpinner.setAdapter(genderAdapter);
            titleAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, titleOptions);
            titleAdapter.setDropDownViewResource(R.layout.spinner_row_item);
            holder.titleSpinner.setAdapter(titleAdapter);


            holder.genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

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


        public ViewHolder(View view) {
            super(view);
            serialNoText = (TextView) view.findViewById(R.id.s_no);
            firstNameEdit = (EditText) view.findViewById(R.id.first_name);
            lastNameEdit = (EditText) view.findViewById(R.id.last_name);
            titleSpinner = (Spinner) view.findViewById(R.id.title);
            genderSpinner = (Spinner) view.findViewById(R.id.gender);
            ageEdit = (EditText) view.findViewById(R.id.age);
        }
    }
}
