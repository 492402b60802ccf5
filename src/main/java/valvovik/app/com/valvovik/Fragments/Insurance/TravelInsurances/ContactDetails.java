/*
 * Collects contact details and two addresses, communication and registered, on one form page.
 * State, city and the area list are filled from a pincode lookup. Typing a sixth character in
 * either pincode field starts callSearchCity, whose callback fills the matching set of fields and
 * rebuilds that area spinner with a placeholder first. A checkbox copies the communication address
 * into the registered fields. On next, validate() checks the fields in a fixed order, the values
 * are copied into public static strings, and the host activity, cast to TravelInsuranceBuynow, is
 * asked to move on; previous asks it to go back.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.app.Dialog;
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

import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.TravelInsuranceBuynow;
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

    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.previous)
    LinearLayout previous;

    /**
     * Auth token read from shared preferences in onCreateView and sent with each pincode lookup.
     * It stays empty until then.
     */
    String token = "";
    /**
     * Created by progress_alert(). callSearchCity shows it, so it must exist before any pincode
     * watcher can fire.
     */
    Dialog progressDialog;

    /**
     * Item lists behind the two area spinners. After a successful lookup, index 0 holds the
     * "Select area" placeholder; before any lookup they are empty.
     */
    ArrayList<String> areaList = new ArrayList<>();
    ArrayAdapter<String> areaAdapter;
    ArrayList<String> regAreaList = new ArrayList<>();
    ArrayAdapter<String> regAreaAdapter;

    /**
     * Output of the form, written only by the next button after validate() passes. As static
     * fields they keep the last submitted values across instances, and the two area strings are
     * empty when no area was picked.
     */
    public static String str_contact="";
    public static String str_email="";
    public static String str_com_address="";
    public static String str_com_pincode="";
    public static String str_com_city="";
    public static String str_com_state="";
    public static String str_com_area="";

    public static String str_reg_address="";
    public static String str_reg_pincode="";
    public static String str_reg_city="";
    public static String str_reg_state="";
    public static String str_reg_area="";

    public ContactDetails() {
        Calendar.getInstance();
    }

    /**
     * An areaType of "area" fills the communication fields; any other value fills the registered
     * ones.
     */
    private void callSearchCity(final String areaType, final String pincode) {

        progressDialog.show();

        Call<MotorInsuranceCityAreaResponse> call = Myfunctions.getApi().motorinsurancepinstatecityarea(token, pincode);

        call.enqueue(new Callback<MotorInsuranceCityAreaResponse>() {
            @Override
            public void onFailure(Call<MotorInsuranceCityAreaResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<MotorInsuranceCityAreaResponse> call, Response<MotorInsuranceCityAreaResponse> response) {
                // The dialog is dismissed before the reply is parsed, so it closes on both usable
                // and failing replies.
                progressDialog.dismiss();
                try {

                    // An empty state in the reply means the pincode was not recognized. A null
                    // body throws and falls into the catch below, which shows a message.
                    if (!response.body().getState().equals("")) {

                        if (areaType.equals("area")) {
                            // The list is cleared and rebuilt for each reply, so a second lookup
                            // replaces the areas instead of adding to them. Setting a new adapter
                            // each time also puts the spinner back on the placeholder.
                            areaList.clear();
                            areaList.add("Select area");
                            state.setText(response.body().getState());
                            city.setText(response.body().getCity());
                            for (int i = 0; i < response.body().getAreaList().size(); i++)
                                areaList.add(response.body().getAreaList().get(i).getAreaName());

                            areaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, areaList);
                            areaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            area.setAdapter(areaAdapter);
                        } else {
                            regAreaList.clear();
                            regAreaList.add("Select area");
                            reg_state.setText(response.body().getState());
                            reg_city.setText(response.body().getCity());

                            for (int i = 0; i < response.body().getAreaList().size(); i++)
                                regAreaList.add(response.body().getAreaList().get(i).getAreaName());

                            regAreaAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, regAreaList);
                            regAreaAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            reg_area.setAdapter(regAreaAdapter);
                            // When the same-address box is ticked, the registered area is set to
                            // the item matching the communication area, or to the placeholder if
                            // nothing matches.
                            if (select_same_address.isChecked()) {
                                reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "Invalid Pincode!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // getActivity() is checked because the reply can arrive after the fragment is
                    // detached, when it returns null.
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to fetch pincode details!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    //get position of selected item
    private int getIndex(Spinner myspinner, String srchString) {
        // Returns the last position whose item equals srchString, or 0 when nothing matches, which
        // on these spinners is the placeholder. Example: with items ["Select area", "North",
        // "South"], "South" gives 2 and "East" gives 0.
        int index = 0;
        for (int i = 0; i < myspinner.getCount(); i++) {
            if (myspinner.getItemAtPosition(i).equals(srchString))
                index = i;
        }
        return index;
    }

    //validation
    private boolean validate() {

        // Checks stop at the first failure, so only one field shows an error per tap, and the
        // registered fields are checked only after all communication fields pass. Lengths must be
        // exact: 10 characters for the contact number and 6 for each pincode. The area spinners
        // are not checked.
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


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is bound before the token is read and the dialog is built, and all listeners
        // are attached after that. No listener can therefore run against unbound fields or a
        // missing dialog.
        View view = inflater.inflate(R.layout.motor_contact_details_form, container, false);
        ButterKnife.bind(this, view);


        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        progress_alert();

        select_same_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking the box copies the communication texts. Setting reg_pincode to six
                // characters fires its watcher, which starts a registered lookup; because the box
                // is ticked, the reply then reselects the matching area. Example: copying "123456"
                // triggers callSearchCity("reg_area", "123456").
                if (b) {
                    reg_address.setText(address.getText().toString());
                    reg_pincode.setText(pincode.getText().toString());
                    reg_state.setText(state.getText().toString());
                    reg_city.setText(city.getText().toString());

                    if(area.getSelectedItem()!=null)
                        reg_area.setSelection(getIndex(reg_area, area.getSelectedItem().toString()));

                } else {
                    // Clearing the fields starts no lookup because the pincode length becomes 0.
                    // Setting the same adapter again puts reg_area back on its first item.
                    reg_address.setText("");
                    reg_pincode.setText("");
                    reg_state.setText("");
                    reg_city.setText("");

                    reg_area.setAdapter(regAreaAdapter);
                }
            }
        });

        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change that leaves exactly 6 characters, so editing one character
                // of a full pincode starts a new lookup. Shorter or longer text makes no call.
                if (pincode.getText().toString().length() == 6)
                    callSearchCity("area", pincode.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        reg_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The same rule applies to the registered pincode, including text set by the
                // same-address checkbox.
                if (reg_pincode.getText().toString().length() == 6)
                    callSearchCity("reg_area", reg_pincode.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both buttons need the host activity to be a TravelInsuranceBuynow, because they cast
        // getActivity() to it.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TravelInsuranceBuynow) getActivity()).back();
            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without a network connection the tap does nothing here; validation and copying
                // run only when a connection is present.
                if (Myfunctions.isNetworkpresent(getActivity()))
                    if(validate()){
                        // Values are copied only after validate() passes, so the static strings
                        // keep the previous submission when validation fails.
                        str_contact=contact_no.getText().toString();
                        str_email=contact_email.getText().toString();
                        str_reg_address=reg_address.getText().toString();
                        str_reg_pincode=reg_pincode.getText().toString();
                        str_reg_state=reg_state.getText().toString();
                        str_reg_city=reg_city.getText().toString();
                        // If the registered area is left on the placeholder, or has no adapter
                        // yet, str_reg_area is left empty.
                        str_reg_area="";
                        if(reg_area.getSelectedItem()!=null)
                            if(!reg_area.getSelectedItem().toString().equals("Select area"))
                                str_reg_area=reg_area.getSelectedItem().toString();
                        str_com_address=address.getText().toString();
                        str_com_pincode=pincode.getText().toString();
                        str_com_state=state.getText().toString();
                        str_com_city=city.getText().toString();

                        // str_com_area is likewise left empty when the placeholder is
                        // selected.
                        str_com_area="";
                        if(area.getSelectedItem()!=null)
                        if(!area.getSelectedItem().toString().equals("Select area"))
                               str_com_area=area.getSelectedItem().toString();

                        ((TravelInsuranceBuynow)getActivity()).next();
                    }
            }
        });

        return view;
    }

    /**
     * Builds a dialog that neither the back key nor an outside touch can dismiss, so only the
     * lookup callbacks close it.
     */
    public void progress_alert() {

        LayoutInflater factory = LayoutInflater.from(getActivity());
        final View progressView = factory.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(progressView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


}
