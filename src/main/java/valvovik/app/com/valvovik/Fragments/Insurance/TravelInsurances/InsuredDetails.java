/*
 * Collects the insured traveller's personal, passport and identity details on one step of the
 * travel-insurance purchase flow run by TravelInsuranceBuynow. When the view is created it binds
 * the widgets and fills the gender spinner from a fixed array. It also starts two network calls
 * that fill the relation and occupation spinners, using the supplier and plan type held in
 * ProposerDetails.proposer. A checkbox either copies the proposer's static values into this form
 * or clears them, and two date fields open pickers that write dd-MM-yyyy text. Next runs
 * validate() and, only when it passes, copies every field into the public static str_ fields
 * before asking the activity to advance.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.TravelInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TravelInsuranceListResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuredDetails extends Fragment {

    String token ="";
    /**
     * Public static, so the values entered here outlive this fragment instance. Only the Next
     * listener writes them, after validation succeeds, and they keep their last values if the user
     * goes back.
     */
    public static String str_first_name = "",str_last_name = "",str_gender = "",str_relation = "",str_dob = "",
            str_occupation = "",str_passport_no = "",str_passport_expiry = "",str_visa_type = "",
            str_pan_no = "",str_aadhar_no = "";
    /**
     * Kept across picker openings, so each dialog reopens on the last date chosen. It starts at
     * the current date.
     */
    Calendar dobCalendar = Calendar.getInstance();
    Calendar passportExpiryCalendar = Calendar.getInstance();

    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.dob)
    EditText dob;
    @BindView(R.id.passport_number)
    EditText passport_number;
    @BindView(R.id.passport_expiry)
    EditText passport_expiry;
    @BindView(R.id.pan_number)
    EditText pan_number;
    @BindView(R.id.visa_type)
    EditText visa_type;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.occupation)
    Spinner occupation;
    @BindView(R.id.relation)
    Spinner relation;

    /**
     * Index 0 is a placeholder that validate() treats as no choice.
     */
    String[] genderItems = {"Select Gender", "Male", "Female"};
    /**
     * Both lists start with one placeholder entry, and the network replies append the rest.
     */
    ArrayList<String> relationItems = new ArrayList<>();
    ArrayList<String> occupationItems = new ArrayList<>();

    @BindView(R.id.previous)
    LinearLayout previous;
    @BindView(R.id.next)
    LinearLayout next;

    @BindView(R.id.select_same_address)
    CheckBox select_same_address;

    ArrayAdapter<String> genderAdapter;
    ArrayAdapter<String> relationAdapter;
    ArrayAdapter<String> occupationAdapter;

    /**
     * Built by progress_alert(), which must run before either service call shows it.
     */
    Dialog progressDialog;

    //Newinstance constructor for creating fragment with arguments
    public static InsuredDetails newInstance() {
        // The arguments bundle is empty, and nothing in this class reads it.
        InsuredDetails fragmentFirst = new InsuredDetails();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.travel_insured_form, container, false);

        ButterKnife.bind(this,rootView);

        // Empty string when no token is stored. It is passed as-is to both list services.
        token = Myfunctions.getSharedpreference(getActivity(),"token","");

        // The lists are fields and survive view destruction. Clearing them before the placeholders
        // are re-added keeps a recreated view from showing duplicate entries.
        relationItems.clear();
        occupationItems.clear();
        relationItems.add("Select Relation");
        occupationItems.add("Select Occupation");

        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, genderItems);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);

        // Must run before callReletionservice and callOccupationservice, which call
        // progressDialog.show().
        progress_alert();

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        passport_expiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setpass_expiry_DateTime();
            }
        });

        select_same_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked copies the proposer's values. getIndex falls back to position 0, the
                // placeholder, when the proposer's gender or relation text is not in the spinner.
                // Occupation, passport and visa fields are not copied.
                if (b) {
                    first_name.setText(ProposerDetails.propose_str_first_name);
                    last_name.setText(ProposerDetails.propose_str_last_name);
                    gender.setSelection(getIndex(gender,ProposerDetails.propose_str_gender));
                    relation.setSelection(getIndex(relation,ProposerDetails.propose_str_relation));
                    dob.setText(ProposerDetails.propose_str_dob);
                    pan_number.setText(ProposerDetails.propose_str_pan_no);
                    aadhaar_no.setText(ProposerDetails.propose_str_aadhar_no);
                } else {
                    first_name.setText("");
                    last_name.setText("");
                    dob.setText("");
                    pan_number.setText("");
                    aadhaar_no.setText("");
                    gender.setAdapter(genderAdapter);
                    relation.setAdapter(relationAdapter);
                }
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TravelInsuranceBuynow) getActivity()).back();
            }
        });

        //Next button click listener
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network this listener does nothing further. Fields are stored only
                // after validate() returns true, so the static values never hold a half-checked
                // form.
                if (Myfunctions.isNetworkpresent(getActivity())){
                    if (validate()) {
                        str_first_name = first_name.getText().toString();
                        str_last_name = last_name.getText().toString();
                        str_gender = gender.getSelectedItem().toString();
                        str_relation = relation.getSelectedItem().toString();
                        str_dob = dob.getText().toString();
                        str_occupation = occupation.getSelectedItem().toString();
                        str_passport_no = passport_number.getText().toString();
                        str_passport_expiry = passport_expiry.getText().toString();
                        str_pan_no = pan_number.getText().toString();
                        str_visa_type = visa_type.getText().toString();
                        str_aadhar_no = aadhaar_no.getText().toString();

                        ((TravelInsuranceBuynow)getActivity()).next();
                    }
                }
            }
        });

        // Both requests run asynchronously. Until the relation and occupation replies arrive,
        // those spinners have no adapter and getSelectedItem() returns null, which validate()
        // checks for.
        callReletionservice();
        callOccupationservice();

        return rootView;
    }

    /**
     * Fetches the occupation list for the proposer's supplier and plan type. On status 1 it
     * appends each entry's description after the placeholder and installs a new adapter on the
     * occupation spinner. Any other status shows the server's message. A null body or list throws
     * inside the try and is only printed.
     */
    private void callOccupationservice() {
        progressDialog.show();
        Call<TravelInsuranceListResponse> call = Myfunctions.getApi().travelinsuranceoccupation(token,ProposerDetails.proposer.getSuplier(),ProposerDetails.proposer.getPlanType());
        call.enqueue(new Callback<TravelInsuranceListResponse>() {
            @Override
            public void onResponse(Call<TravelInsuranceListResponse> call, Response<TravelInsuranceListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1){
                        for (int i = 0; i < response.body().getOccupationList().size(); i++){
                            occupationItems.add(response.body().getOccupationList().get(i).getDesc());
                        }
                        occupationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, occupationItems);
                        occupationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        occupation.setAdapter(occupationAdapter);

                    }else if (response.body().getStatus() == 0){
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                }

            }

            @Override
            public void onFailure(Call<TravelInsuranceListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Works like callOccupationservice but fills relationItems and the relation spinner from the
     * relation list.
     */
    private void callReletionservice() {
        progressDialog.show();
        Call<TravelInsuranceListResponse> call = Myfunctions.getApi().travelinsurancerelation(token,ProposerDetails.proposer.getSuplier(),ProposerDetails.proposer.getPlanType());
        call.enqueue(new Callback<TravelInsuranceListResponse>() {
            @Override
            public void onResponse(Call<TravelInsuranceListResponse> call, Response<TravelInsuranceListResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1){
                        for (int i = 0; i < response.body().getRelationList().size(); i++){
                            relationItems.add(response.body().getRelationList().get(i).getDesc());
                        }
                        relationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, relationItems);
                        relationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        relation.setAdapter(relationAdapter);

                    }else if (response.body().getStatus() == 0){
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                }

            }

            @Override
            public void onFailure(Call<TravelInsuranceListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Returns the position of the last item equal to myString, or 0 when nothing matches or
     * myString is null. For example, with the gender items and "Female" it returns 2.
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
     * Opens a date picker for the date of birth, starting from dobCalendar, and writes the chosen
     * date into the dob field.
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dobCalendar.set(Calendar.YEAR, year);
                // monthOfYear is zero-based, like Calendar.MONTH. Picking 5 March 2000 passes 2
                // here and produces the text 05-03-2000.
                dobCalendar.set(Calendar.MONTH, monthOfYear);
                dobCalendar.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                dob.setText(sdf.format(dobCalendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(), onDateSetListener, dobCalendar
                .get(Calendar.YEAR), dobCalendar.get(Calendar.MONTH),
                dobCalendar.get(Calendar.DATE));
        // Caps selectable dates at one second before now, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();

    }

    /**
     * Same as setDateTimeField, but for passport expiry and with no date limit.
     */
    private void setpass_expiry_DateTime() {

        DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                passportExpiryCalendar.set(Calendar.YEAR, year);
                passportExpiryCalendar.set(Calendar.MONTH, monthOfYear);
                passportExpiryCalendar.set(Calendar.DATE, dayOfMonth);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

                passport_expiry.setText(sdf.format(passportExpiryCalendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog =  new DatePickerDialog(getActivity(), onDateSetListener, passportExpiryCalendar
                .get(Calendar.YEAR), passportExpiryCalendar.get(Calendar.MONTH),
                passportExpiryCalendar.get(Calendar.DATE));
        datePickerDialog.show();

    }

    /**
     * Checks the fields in on-screen order and stops at the first failure, so only one error shows
     * at a time. Empty text fields are reported through Myfunctions.isEditTextEmpty, while
     * spinners and passport expiry use a toast.
     */
    private boolean validate() {
        if (first_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(first_name,"First Name");
            return false;
        }
        if (last_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(last_name,"Last Name");
            return false;
        }
        if (gender.getSelectedItem().toString().equals("Select Gender")) {
            Toast.makeText(getActivity(),"Select Gender",Toast.LENGTH_LONG).show();
            return false;
        }
        // Null while the relation list has not loaded, or after it failed, because the spinner
        // then has no adapter.
        if (relation.getSelectedItem() == null || relation.getSelectedItem().toString().equals("Select Relation")) {
            Toast.makeText(getActivity(),"Select Relation",Toast.LENGTH_LONG).show();
            return false;
        }
        if (dob.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(dob,"DOB");
            return false;
        }
        // Same null case as relation, for the occupation list.
        if (occupation.getSelectedItem() == null || occupation.getSelectedItem().toString().equals("Select Occupation")) {
            Toast.makeText(getActivity(),"Select Occupation",Toast.LENGTH_LONG).show();
            return false;
        }
        if (passport_number.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(passport_number,"Passport Number");
            return false;
        }
        if(passport_expiry.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(),"Select Passport Expiry Date",Toast.LENGTH_LONG).show();
            return false;
        }
        // PAN is optional, so only a non-empty value is checked. It must be exactly five uppercase
        // letters, four digits and one uppercase letter: ABCDE1234F passes, while abcde1234f or
        // ABCD1234F fails.
        if (!pan_number.getText().toString().isEmpty()) {
            Pattern regex = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
            String pan = pan_number.getText().toString();
            Matcher m = regex.matcher(pan);

            if (!m.matches()) {
                pan_number.setError("Invalid Pan Number!");
                return false;
            }
        }
        if (visa_type.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(visa_type,"Visa Type");
            return false;
        }
        if (aadhaar_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(aadhaar_no,"Aadhar Number");
            return false;
        }
        // Checks length only. Any 12 characters pass, and 11 or 13 fail.
        if (aadhaar_no.getText().toString().length() != 12) {
            aadhaar_no.setError("Invalid Aadhar Number!");
            return false;
        }
        return true;
    }

    ///This Method is for dialog
    public void progress_alert() {
        // Builds the progress dialog shared by both service calls. Back presses and outside taps
        // are ignored, so only the dismiss() calls in the callbacks close it.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progress_alert_dialog, null);

        // Create the progress dialog with the bottom sheet style
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
