/*
 * Collects a contact number, an email and two addresses (a communication one and a second "reg"
 * one) for the health insurance purchase flow run by HealthInsuranceBuynow. Typing a six-digit
 * pincode into either address starts a network lookup whose reply fills that address's state, city
 * and area spinner. Ticking the checkbox copies the first address into the second, which starts
 * the second lookup, and that reply then selects the copied area. Pressing Next runs validate()
 * and, if it passes, copies every field into public static strings before the activity is told to
 * advance; Previous only tells it to go back.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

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

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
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

    @BindView(R.id.select_same_address)
    CheckBox select_same_address;

    @BindView(R.id.previous)
    LinearLayout previous;

    @BindView(R.id.next)
    LinearLayout next;

    /**
     * Read from shared preferences in onCreateView and sent with every pincode lookup.
     */
    String token = "";

    /**
     * Built by progress_alert(), which onCreateView calls before any text watcher is registered,
     * so callSearchCity always finds the dialog set.
     */
    Dialog progressDialog;

    /**
     * Backing list for the area spinner: callSearchCity clears it and puts "Select area" at index
     * 0 before the returned names, so position 0 is the placeholder once a lookup has filled it.
     */
    ArrayList<String> areaList = new ArrayList<String>();
    ArrayAdapter<String> areaAdapter;

    /**
     * Same layout as areaList, but for reg_area; it is also the adapter that unticking the
     * checkbox reattaches.
     */
    ArrayList<String> regAreaList = new ArrayList<String>();
    ArrayAdapter<String> regAreaAdapter;

    /**
     * Set by newInstances rather than per instance, so they hold whatever the most recent call
     * passed, for every instance.
     */
    private static String supplier = "";
    private static String plan_name = "";

    /**
     * Written only when Next passes validation; being public and static, they keep their values
     * after this fragment is gone and are shared by all instances.
     */
    public static String str_contact = "", str_email = "", str_com_pincode = "", str_com_address = "", str_com_state = "", str_com_city = "", str_com_area = "";

    public static String str_reg_pincode = "", str_reg_address = "", str_reg_state = "", str_reg_city = "", str_reg_area = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.contact_details_form, container, false);
        ButterKnife.bind(this, view);

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");

        progress_alert();

        select_same_address.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reg_address.setText(address.getText().toString());
                    // Copying a six-digit pincode here fires the reg_pincode watcher, so a second
                    // lookup refills reg_area and its reply reselects the first spinner's area.
                    reg_pincode.setText(pincode.getText().toString());
                    reg_state.setText(state.getText().toString());
                    reg_city.setText(city.getText().toString());
                    // no area is selected until a pincode lookup has filled the spinner
                    if (area.getSelectedItem() != null) {
                        // Searches whatever reg_area holds right now; if the name is not there
                        // yet, getIndex falls back to position 0.
                        reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));
                    }
                } else {
                    reg_address.setText("");
                    reg_pincode.setText("");
                    reg_state.setText("");
                    reg_city.setText("");
                    // Reattaching the adapter moves the selection back to position 0, the
                    // placeholder once a lookup has run; before any lookup the adapter is null and
                    // the spinner stays empty.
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
                // Fires on every edit that leaves exactly six characters, such as typing the sixth
                // digit of 560001 or overwriting one digit in place, and each such edit sends a
                // new request; other lengths do nothing.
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
                // Same six-character rule as the first pincode, but the "reg_area" type makes
                // callSearchCity fill the second address.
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
                ((HealthInsuranceBuynow)getActivity()).back();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because && short-circuits, validate() is not run at all when no network is
                // present, so no field errors appear then.
                if(Myfunctions.isNetworkpresent(getActivity()) && validate()) {
                    str_contact = contact_no.getText().toString();
                    str_email = contact_email.getText().toString();

                    str_com_pincode = pincode.getText().toString();
                    str_com_address = address.getText().toString();
                    str_com_state = state.getText().toString();
                    str_com_city = city.getText().toString();
                    // Skips the placeholder. If it is still selected, str_com_area is left empty.
                    str_com_area = "";
                    if (area.getSelectedItem() != null && !area.getSelectedItem().toString().equals("Select area")) {
                        str_com_area = area.getSelectedItem().toString();
                    }

                    str_reg_pincode = reg_pincode.getText().toString();
                    str_reg_address = reg_address.getText().toString();
                    str_reg_state = reg_state.getText().toString();
                    str_reg_city = reg_city.getText().toString();
                    // Same placeholder rule as the communication area.
                    str_reg_area = "";
                    if (reg_area.getSelectedItem() != null && !reg_area.getSelectedItem().toString().equals("Select area")) {
                        str_reg_area = reg_area.getSelectedItem().toString();
                    }

                    ((HealthInsuranceBuynow)getActivity()).next();
                }
            }
        });

        return view;
    }

    /**
     * Linear scan that keeps overwriting index, so the last match wins; with no match or an empty
     * spinner it returns 0. Example: items [Select area, A, B] and "B" give 2.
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
     * Stores the arguments in static fields rather than in the fragment's arguments, so a later
     * call changes them for every instance and the returned fragment holds none of its own.
     */
    public static ContactDetails newInstances(String name, String plan) {
        ContactDetails bundle = new ContactDetails();
        supplier = name;
        plan_name = plan;
        return bundle;
    }

    /**
     * type "area" fills the communication address and any other value fills the reg one. The
     * request is enqueued asynchronously, and both callbacks dismiss the modal dialog shown here.
     */
    private void callSearchCity(final String type, String pincode) {
        progressDialog.show();
        Call<MotorInsuranceCityAreaResponse> call = Myfunctions.getApi().motorinsurancepinstatecityarea(token, pincode);
        call.enqueue(new Callback<MotorInsuranceCityAreaResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceCityAreaResponse> call, Response<MotorInsuranceCityAreaResponse> response) {
                progressDialog.dismiss();
                // Retrofit gives a null body on non-2xx replies. The resulting exception is caught
                // below and reported to the user.
                try {
                    // An empty state in the reply means the pincode was not recognised: only a
                    // toast is shown and the fields keep their old contents.
                    if (!response.body().getState().equals("")) {
                        if (type.equals("area")) {
                            // Clearing first means a new lookup replaces the previous areas rather
                            // than adding to them; a fresh adapter is then attached, which resets
                            // the selection to the placeholder.
                            areaList.clear();
                            areaList.add("Select area");

                            state.setText(response.body().getState());
                            city.setText(response.body().getCity());

                            for (int i = 0; i < response.body().getAreaList().size(); i++) {
                                areaList.add(response.body().getAreaList().get(i).getAreaName());
                            }

                            areaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, areaList);
                            areaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            area.setAdapter(areaAdapter);

                        } else {
                            regAreaList.clear();
                            regAreaList.add("Select area");

                            reg_state.setText(response.body().getState());
                            reg_city.setText(response.body().getCity());

                            for (int i = 0; i < response.body().getAreaList().size(); i++) {
                                regAreaList.add(response.body().getAreaList().get(i).getAreaName());
                            }

                            regAreaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, regAreaList);
                            regAreaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            reg_area.setAdapter(regAreaAdapter);

                            // This is where the copied area ends up selected when the checkbox is
                            // ticked, since reg_area now holds the returned names.
                            if (select_same_address.isChecked()) {
                                reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Invalid Pincode!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // The reply can arrive after the fragment has been detached, when
                    // getActivity() returns null and no toast can be shown.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Invalid Pincode!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MotorInsuranceCityAreaResponse> call, Throwable t) {
                // A transport failure is only logged: no message appears and the fields stay as
                // they were.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * Checks in a fixed order and returns false at the first failure, so each press flags at most
     * one field. The phone number must be exactly 10 characters and each pincode exactly 6; only
     * the length is checked, and the area spinners are not checked.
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
        }
        return true;
    }

    /**
     * Neither the back key nor a touch outside closes this dialog, so only the callbacks in
     * callSearchCity dismiss it.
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
