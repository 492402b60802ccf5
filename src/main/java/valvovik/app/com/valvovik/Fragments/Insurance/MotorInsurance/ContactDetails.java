/*
 * Collects the motor insurance buyer's contact number, email, a communication address and a
 * registration address, and hands control back to the MotorInsuranceBuynow host to move between
 * steps. Typing a six-digit pincode in either address starts a lookup that fills that address's
 * state and city and rebuilds its area spinner from the response. Ticking the same-address box
 * copies the communication fields into the registration ones; through the registration pincode
 * watcher, that copy also starts the registration lookup. Next runs validate and, on success,
 * copies every field into the public static strings before asking the host to advance.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;

import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.MotorInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MotorInsuranceCityAreaResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDetails extends Fragment {
    @BindView(R.id.contact_no)
    EditText contact_no;
    @BindView(R.id.contact_email)
    EditText contact_email;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.pincode)
    EditText pincode;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.area)
    Spinner area;

    @BindView(R.id.reg_address)
    EditText reg_address;
    @BindView(R.id.reg_pincode)
    EditText reg_pincode;
    @BindView(R.id.reg_state)
    EditText reg_state;
    @BindView(R.id.reg_city)
    EditText reg_city;
    @BindView(R.id.reg_area)
    Spinner reg_area;
    @BindView(R.id.previous)
    LinearLayout previous;
    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.select_same_address)
    CheckBox select_same_address;
    /**
     * Rebuilt on each successful lookup; regAreaAdapter is also re-attached when the same-address
     * box is unticked, so it is null until a registration lookup has succeeded.
     */
    ArrayAdapter<String> areaAdapter;
    ArrayAdapter<String> regAreaAdapter;
    /**
     * Read from shared preferences in onCreateView and sent with every pincode lookup.
     */
    String token = "";
    /**
     * Backing lists for the two spinners; each lookup clears its list and puts the "Select area"
     * placeholder at index 0, ahead of the returned area names.
     */
    ArrayList<String> areaItems = new ArrayList<>();
    ArrayList<String> regAreaItems = new ArrayList<>();
    /**
     * Static, so the values captured on Next belong to the class rather than to this fragment
     * instance and stay readable after the view is gone; they are written only in the Next
     * handler.
     */
    public static String str_contact = "", str_email = "", str_com_address = "", str_com_state = "", str_com_city = "", str_com_area = "", str_com_pincode = "", str_reg_address = "", str_reg_state = "", str_reg_city = "", str_reg_area = "", str_reg_pincode = "";
    /**
     * Created once by progress_alert and shown for the length of each lookup.
     */
    Dialog progressDialog;

    public ContactDetails() {
        Calendar.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.motor_contact_details_form, container, false);
        ButterKnife.bind(this, view);
        // Empty string when no token has been saved.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Must run before any lookup, since callSearchCity shows this dialog without creating it.
        progress_alert();
        select_same_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Setting reg_pincode fires its watcher, so a six-digit pincode here starts a
                    // registration lookup; its response rebuilds reg_area and, because the box is
                    // still ticked, reselects the communication area there.
                    reg_address.setText(address.getText().toString());
                    reg_pincode.setText(pincode.getText().toString());
                    reg_state.setText(state.getText().toString());
                    reg_city.setText(city.getText().toString());
                    if (area.getSelectedItem() != null) {
                        // getIndex returns 0 when the name is absent, which lands on the
                        // placeholder if the registration list was built by a lookup.
                        reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));
                    }

                } else {
                    reg_address.setText("");
                    reg_pincode.setText("");
                    reg_state.setText("");
                    reg_city.setText("");
                    // Re-attaching the adapter puts the spinner back on its first entry (the
                    // placeholder after a lookup), dropping the copied selection.
                    reg_area.setAdapter(regAreaAdapter);
                }
            }
        });
        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs on every edit, so the lookup starts only at exactly six
                // characters; for example, typing 560001 fires once at the last digit, and
                // deleting back to five characters does nothing.
                if (pincode.getText().toString().length() == 6) {
                    callSearchCity("area", pincode.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        reg_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the communication pincode; this watcher also fires when the
                // same-address box copies a pincode in.
                if (reg_pincode.getText().toString().length() == 6) {
                    callSearchCity("reg_area", reg_pincode.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Assumes the host is MotorInsuranceBuynow; the cast throws for any other
                // activity.
                MotorInsuranceBuynow motorInsuranceBuynow = (MotorInsuranceBuynow) getActivity();
                motorInsuranceBuynow.back();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isNetworkpresent returns false, the click has no further effect here.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        str_contact = contact_no.getText().toString();
                        str_email = contact_email.getText().toString();
                        str_reg_address = reg_address.getText().toString();
                        str_reg_state = reg_state.getText().toString();
                        str_reg_city = reg_city.getText().toString();
                        // Reset first, so a placeholder or empty selection is stored as an empty
                        // string rather than leaving an earlier value in place.
                        str_reg_area = "";
                        if (reg_area.getSelectedItem() != null) {
                            if (!reg_area.getSelectedItem().toString().equals("Select area")) {
                                str_reg_area = reg_area.getSelectedItem().toString();
                            }
                        }
                        str_reg_pincode = reg_pincode.getText().toString();
                        str_com_address = address.getText().toString();
                        str_com_state = state.getText().toString();
                        str_com_city = city.getText().toString();
                        str_com_area = "";
                        if (area.getSelectedItem() != null && !area.getSelectedItem().toString().equals("Select area")) {
                            str_com_area = area.getSelectedItem().toString();
                        }
                        str_com_pincode = pincode.getText().toString();
                        // The host is asked to advance only after all twelve strings have been
                        // written.
                        MotorInsuranceBuynow motorInsuranceBuynow = (MotorInsuranceBuynow) getActivity();
                        motorInsuranceBuynow.next();
                    }
                }
            }
        });
        return view;

    }

    /**
     * type picks the target: "area" fills the state, city and area spinner of the communication
     * address, and any other value fills those of the registration address. add is the pincode,
     * sent with the token. The call runs asynchronously, and both callbacks dismiss the progress
     * dialog.
     */
    private void callSearchCity(final String type, String add) {
        progressDialog.show();
        Call<MotorInsuranceCityAreaResponse> call = Myfunctions.getApi().motorinsurancepinstatecityarea(token, add);
        call.enqueue(new Callback<MotorInsuranceCityAreaResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceCityAreaResponse> call, Response<MotorInsuranceCityAreaResponse> response) {
                progressDialog.dismiss();
                try {

                    // An empty state in the response means the pincode was not recognised. Any
                    // exception thrown while reading the response is caught, printed and reported,
                    // and the fields are left as they were.
                    if (!response.body().getState().equals("")) {
                        if (type.equals("area")) {
                            areaItems.clear();
                            // The placeholder at index 0 is what Next treats as no area chosen.
                            areaItems.add("Select area");
                            state.setText(response.body().getState());
                            city.setText(response.body().getCity());
                            for (int i = 0; i < response.body().getAreaList().size(); i++) {
                                areaItems.add(response.body().getAreaList().get(i).getAreaName());
                            }
                            areaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, areaItems);
                            areaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            area.setAdapter(areaAdapter);
                        } else {
                            regAreaItems.clear();
                            regAreaItems.add("Select area");
                            reg_state.setText(response.body().getState());
                            reg_city.setText(response.body().getCity());
                            for (int i = 0; i < response.body().getAreaList().size(); i++) {
                                regAreaItems.add(response.body().getAreaList().get(i).getAreaName());
                            }
                            regAreaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, regAreaItems);
                            regAreaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            reg_area.setAdapter(regAreaAdapter);
                            // Keeps the mirrored selection after the adapter is replaced, since
                            // the replacement would otherwise leave reg_area on the placeholder.
                            if (select_same_address.isChecked()) {
                                reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));
                            }
                        }

                    } else {
                        Toast.makeText(getActivity(), "Invalid Pincode!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Invalid Pincode!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MotorInsuranceCityAreaResponse> call, Throwable t) {
                // The fields keep their previous values and no message is shown; only the stack
                // trace is printed.
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }

    /**
     * Scans every item and keeps the last position whose item equals myString, returning 0 when
     * none match; for example, items [Select area, A, B] with "B" give 2, and with "C" give 0.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(myString)) {
                index = i;
            }
        }
        return index;
    }


    /**
     * Checks fields from top to bottom and stops at the first failure, marking only that field, so
     * each tap of Next reports one error. The contact number must be exactly 10 characters and
     * both pincodes exactly 6; only lengths are checked here. Neither area spinner is checked.
     */
    private boolean validate() {
        if (contact_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(contact_no, "Contact Number");
            return false;
        } else if (contact_no.getText().toString().length() != 10) {
            contact_no.setError("Invalid Contact Number!");
            return false;
        } else if (contact_email.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(contact_email, "Email ID");
            return false;
        } else if (!Myfunctions.emailValidator(getActivity(), contact_email.getText().toString(), contact_email)) {
            contact_email.setError("Invalid Email ID!");
            return false;
        } else if (address.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(address, "Address");
            return false;
        } else if (pincode.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(pincode, "Pincode");
            return false;
        } else if (pincode.getText().toString().length() != 6) {
            pincode.setError("Invalid Pincode!");
            return false;
        } else if (state.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(state, "State");
            return false;
        } else if (city.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(city, "City");
            return false;
        } else if (reg_address.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(reg_address, "Address");
            return false;
        } else if (reg_pincode.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(reg_pincode, "Pincode");
            return false;
        } else if (reg_pincode.getText().toString().length() != 6) {
            reg_pincode.setError("Invalid Pincode!");
            return false;
        } else if (reg_state.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(reg_state, "State");
            return false;
        } else if (reg_city.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(reg_city, "City");
            return false;
        } else {
            return true;
        }
    }

    /**
     * The dialog cannot be cancelled and ignores outside touches, so it stays up until a lookup
     * callback dismisses it. getActivity must be non-null here, which holds when this is called
     * from onCreateView.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(customView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
