/*
 * Collects proposer and insured-person details for a health insurance purchase as a form fragment.
 * onCreateView binds the views, reads the saved token and the supplier and plan from the
 * arguments, and seeds each list with a placeholder. It then starts three list requests whose
 * responses fill the occupation, marital status and relation spinners. A checkbox copies the
 * proposer's answers into the insured fields. The Next button runs validate, copies every field
 * into the public static str_ fields and asks the hosting HealthInsuranceBuynow activity to move
 * on, while one progress dialog built by progress_alert is shared by all three requests.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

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
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.HealthInsuranceCityResponse;
import valvovik.app.com.valvovik.Response.HealthNormalNomineeRelation;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HealthInsuranceBuynow, because the Next handler casts getActivity() to that
 * class, which throws ClassCastException under any other activity.
 */
public class ProposerDetails extends Fragment {


    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.gender)
    Spinner gender;
    @BindView(R.id.dob)
    EditText dob;
    @BindView(R.id.relation)
    Spinner relation;
    @BindView(R.id.nominee)
    EditText nominee;
    @BindView(R.id.nominee_relation)
    Spinner nominee_relation;
    @BindView(R.id.nominee_age)
    EditText nominee_age;
    @BindView(R.id.pan_number)
    EditText pan_number;
    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;
    @BindView(R.id.occupation)
    Spinner occupation;
    @BindView(R.id.martial_status)
    Spinner martial_status;
    @BindView(R.id.select_same_proposer)
    CheckBox select_same_proposer;
    @BindView(R.id.insured_first_name)
    EditText insured_first_name;
    @BindView(R.id.insured_last_name)
    EditText insured_last_name;
    @BindView(R.id.insured_gender)
    Spinner insured_gender;
    @BindView(R.id.insured_relation)
    Spinner insured_relation;
    @BindView(R.id.insured_occupation)
    Spinner insured_occupation;
    @BindView(R.id.insured_marital_status)
    Spinner insured_marital_status;
    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.nominee_height)
    EditText insured_nominee_height;
    @BindView(R.id.nominee_weight)
    EditText insured_nominee_weight;
    @BindView(R.id.nominee_pan_number)
    EditText insured_nominee_pan_number;
    @BindView(R.id.nominee_aadhaar_no)
    EditText insured_nominee_aadhaar_no;

    /**
     * Built by progress_alert in onCreateView, so it must exist before any list request calls
     * show().
     */
    Dialog progressDialog;

    /**
     * Kept across picker openings, so the date dialog reopens on the last date chosen; until then
     * it holds the current date.
     */
    Calendar dateCalendar = Calendar.getInstance();
    /**
     * The proposer and insured spinners share each adapter, so both show the same backing list.
     */
    ArrayAdapter<String> genderAdapter, occupationAdapter,maritalStatusAdapter,nomineeRelationAdapter,relationAdapter;
    String[] genderOptions;
    /**
     * Each list holds a placeholder at index 0, added in onCreateView, which validate treats as no
     * choice; server entries are appended after it.
     */
    ArrayList<String> occupations = new ArrayList<>();
    ArrayList<String> relations = new ArrayList<>();
    ArrayList<String> nomineeRelations = new ArrayList<>();
    ArrayList<String> maritalStatuses = new ArrayList<>();
    /**
     * Static, so every instance shares the values from the latest newInstances call. The list
     * requests send them, so newInstances must run before the view is created; onCreateView reads
     * them back from the arguments, so a fragment the system makes again after the process ended
     * still sends them.
     */
    private static String supplier = "", plan_name="";
    /**
     * Read from shared preferences under "token" in onCreateView and sent with every list request;
     * static, so all instances see the value from the latest view.
     */
    public static String token = "";

    /**
     * Filled only when Next passes validate, and public static so they outlive this fragment and
     * its view; they keep the last submitted values until the next successful submit.
     */
    public static String str_first_name = "", str_last_name = "", str_gender = "", str_dob = "", str_relation = "", str_nominee = "", str_nominee_relation = ""
            , str_nominee_age = "", str_pan_number = "", str_aadhaar_no = "", str_occupation = "", str_martial_status = "", str_insured_first_name = ""
            , str_insured_last_name = "", str_insured_gender = "", str_insured_relation = "", str_insured_occupation = "", str_insured_marital_status = "",
    str_insured_nominee_height="",str_insured_nominee_weight="",str_insured_nominee_pan_number="",str_insured_nominee_aadhaar_no="";


    /**
     * Fetches one server list for the given type with the token, supplier and plan, and appends
     * its entries after the placeholder in the matching list. Status 1 fills the spinners; any
     * other status shows the server's msg in a toast.
     */
    private void callHelthInsuranceListtype(final String type)
    {
        // The dialog is not cancelable, so it stays up until a callback dismisses it.
        progressDialog.show();
        Call<HealthInsuranceCityResponse> call=Myfunctions.getApi().healthinsurancegetlist(token,type,supplier,plan_name);
        call.enqueue(new Callback<HealthInsuranceCityResponse>() {
            @Override
            public void onResponse(Call<HealthInsuranceCityResponse> call, Response<HealthInsuranceCityResponse> response) {
                // All three requests share this dialog, so the first response to arrive hides it
                // while the others may still be pending.
                progressDialog.dismiss();
                // A null body, for example on an HTTP error response, throws inside this try. The
                // exception is printed and a message is shown, and the spinners keep just their placeholder.
                try {
                    if(response.body().getStatus()==1)
                    {
                        // "2" lists occupations, "4" lists marital statuses
                        if (type.equals("2"))
                        {
                            for (int i=0;i<response.body().getData().size();i++)
                            {
                                occupations.add(response.body().getData().get(i).getOccupation());
                            }
                            // A new adapter is built on the same list and set on both spinners,
                            // which puts both at the placeholder in position 0.
                            occupationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, occupations);
                            occupationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            occupation.setAdapter(occupationAdapter);
                            insured_occupation.setAdapter(occupationAdapter);
                        }
                        else if(type.equals("4"))
                        {
                            for (int i=0;i<response.body().getData().size();i++)
                            {
                                maritalStatuses.add(response.body().getData().get(i).getMartial());
                            }
                            maritalStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, maritalStatuses);
                            maritalStatusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            martial_status.setAdapter(maritalStatusAdapter);
                            insured_marital_status.setAdapter(maritalStatusAdapter);
                        }
                    }
                    else if(response.body().getStatus()==0)
                    {
                        // Status 0 and any other value both show the server's message, and the
                        // lists keep only their placeholder.
                        Toast.makeText(getActivity(),response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(getActivity(),response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                }catch (Exception e)
                {
                    System.out.println("MainActivity"+e);
                    // getActivity() is null once the fragment is detached, so the toast is skipped
                    // when the response arrives after the user has left.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<HealthInsuranceCityResponse> call, Throwable t) {
                // A network failure shows nothing to the user, and the spinners keep only their
                // placeholders.
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }





    /**
     * Requests type "3" and fills two lists from the one response. Normal relations go to both the
     * proposer and insured relation spinners, and nominee relations go to the nominee relation
     * spinner only.
     */
    private void callHelthRelNormalNominee( )
    {
        progressDialog.show();
        Call<HealthNormalNomineeRelation> call=Myfunctions.getApi().callHelthRelNormalNominee(token,"3",supplier,plan_name);
        call.enqueue(new Callback<HealthNormalNomineeRelation>() {
            @Override
            public void onResponse(Call<HealthNormalNomineeRelation> call, Response<HealthNormalNomineeRelation> response) {
                progressDialog.dismiss();
                try {
                    if(response.body().getStatus()==1)
                    {


                        for (int i=0;i<response.body().getData().getNormalRelation().size();i++)
                        {
                            relations.add(response.body().getData().getNormalRelation().get(i).getRelation());
                        }
                        relationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, relations);
                        relationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        relation.setAdapter(relationAdapter);
                        insured_relation.setAdapter(relationAdapter);

                        for (int i=0;i<response.body().getData().getNomineeRelation().size();i++)
                        {
                            nomineeRelations.add(response.body().getData().getNomineeRelation().get(i).getRelation());
                        }

                        // nominee_relation gets its own list and adapter, separate from the
                        // relation adapter shared by the two relation spinners.
                        nomineeRelationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, nomineeRelations);
                        nomineeRelationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        nominee_relation.setAdapter(nomineeRelationAdapter);
                    }
                    else if(response.body().getStatus()==0)
                    {
                        Toast.makeText(getActivity(),response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(getActivity(),response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                }catch (Exception e)
                {
                    System.out.println("MainActivity"+e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load details. Please try again.", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onFailure(Call<HealthNormalNomineeRelation> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();

            }
        });
    }


    /**
     * Returns the position of the spinner item equal to myString, or 0 when none matches, and 0 is
     * the placeholder in every list here. The loop does not stop at a match, so with duplicates
     * the last one wins. Example: with items "Select Gender", "Male", "Female", the string
     * "Female" gives 2 and "Other" gives 0.
     */
    private int  getIndex(Spinner spinner, String myString){

        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).equals(myString)){
                index = i;
            }
        }
        return index;
    }

    /**
     * Stores supplier and plan in static fields and in the arguments of the new fragment. A later
     * call for another plan changes what every ProposerDetails instance sends.
     */
    public static ProposerDetails newInstances(String supplier_id,String plan)
    {
        ProposerDetails proposerDetails = new ProposerDetails();
        supplier = supplier_id;
        plan_name = plan;
        Bundle args = new Bundle();
        args.putString("supplier", supplier_id);
        args.putString("plan_name", plan);
        proposerDetails.setArguments(args);

        return proposerDetails;
    }

    /**
     * Opens a date picker seeded from dateCalendar. On confirm it stores the chosen date back in
     * dateCalendar and writes it into dob as dd-MM-yyyy; for example, 5 March 1990 (monthOfYear 2,
     * since months start at 0) becomes "05-03-1990".
     */
    private void setDateTimeField() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                dateCalendar.set(Calendar.YEAR, year);
                dateCalendar.set(Calendar.MONTH, monthOfYear);
                dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                // A fixed Locale.US makes the formatted text independent of the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                dob.setText(sdf.format(dateCalendar.getTime()));

            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date, dateCalendar
                .get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH),
                dateCalendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at one second before now, so today and earlier days can be picked but no
        // future date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }


    /**
     * Checks the fields top to bottom and stops at the first failure, flagging that one field and
     * returning false; it returns true only when every check passes. Proposer fields are checked
     * first, then insured ones.
     */
    private boolean validate() {

        if (first_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(first_name, "First Name");
            return false;
        }

        else if (last_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(last_name, "Last Name");
            return false;
        }


        else if (gender.getSelectedItem().toString().equals("Select Gender")) {
            // The gender spinners get a fixed three-item adapter in onCreateView, so a selected
            // item exists here; the list spinners below are also checked for null.
            Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (occupation.getSelectedItem() == null || occupation.getSelectedItem().toString().equals("Select Occupation")) {
            // Picking the placeholder counts as no choice, so the compared text must match the
            // placeholder added in onCreateView exactly.
            Toast.makeText(getActivity(), "Select Occupation", Toast.LENGTH_LONG).show();
            return false;
        }


        else if (dob.getText().toString().isEmpty()) {
            Toast.makeText(getActivity(), "Select DOB", Toast.LENGTH_LONG).show();
            return false;
        }


        else if (relation.getSelectedItem() == null || relation.getSelectedItem().toString().equals("Select Relation")) {
            Toast.makeText(getActivity(), "Select Relation", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (nominee.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(nominee, "Nominee Name");
            return false;
        }

        else if (nominee_relation.getSelectedItem() == null || nominee_relation.getSelectedItem().toString().equals("Select Nominee Relation")) {
            Toast.makeText(getActivity(), "Select Nominee Relation", Toast.LENGTH_LONG).show();
            return false;
        }


        else if (nominee_age.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(nominee_age, "Nominee Age");
            return false;
        }

        else if (!pan_number.getText().toString().isEmpty()
                && !Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan_number.getText().toString()).matches()) {
            // The PAN field is optional, so empty passes; otherwise it must be five uppercase
            // letters, four digits and one uppercase letter. For example, "ABCDE1234F" passes and
            // "abcde1234f" fails, and setError marks the field instead of showing a toast.
            pan_number.setError("Invalid Pan Number!");
            return false;
        }

        else if (!aadhaar_no.getText().toString().isEmpty() && aadhaar_no.getText().toString().length()!=12) {
            // The Aadhaar field is also optional, and only its length is checked: 12 characters
            // pass and 11 fail.
            aadhaar_no.setError("Invalid Aadhar Number!");
            return false;
        }


        else if (martial_status.getSelectedItem() == null || martial_status.getSelectedItem().toString().equals("Select Marital Status")) {
            Toast.makeText(getActivity(), "Select Marital Status", Toast.LENGTH_LONG).show();
            return false;
        }



        //Insured Details




        else if (insured_first_name.getText().toString().isEmpty()) {
            // The insured section reuses the same labels and toast texts as the proposer section.
            Myfunctions.isEditTextEmpty(insured_first_name, "First Name");
            return false;
        }


        else if (insured_last_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(insured_last_name, "Last Name");
            return false;
        }

        else if (insured_gender.getSelectedItem().toString().equals("Select Gender")) {
            Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (insured_relation.getSelectedItem() == null || insured_relation.getSelectedItem().toString().equals("Select Relation")) {
            Toast.makeText(getActivity(), "Select Relation", Toast.LENGTH_LONG).show();
            return false;
        }

        else if (insured_occupation.getSelectedItem() == null || insured_occupation.getSelectedItem().toString().equals("Select Occupation")) {
            Toast.makeText(getActivity(), "Select Occupation", Toast.LENGTH_LONG).show();
            return false;
        }


        else if (insured_nominee_height.getText().toString().isEmpty()) {
            // Height and weight are required for the insured and are checked only for emptiness,
            // as nominee_age is.
            Myfunctions.isEditTextEmpty(insured_nominee_height, "Height");
            return false;
        }

        else if (insured_nominee_weight.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(insured_nominee_weight, "Weight");
            return false;
        }

        else if (!insured_nominee_pan_number.getText().toString().isEmpty()
                && !Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(insured_nominee_pan_number.getText().toString()).matches()) {
            // The insured's optional PAN and Aadhaar numbers follow the same rules as the
            // proposer's.
            insured_nominee_pan_number.setError("Invalid Pan Number!");
            return false;
        }

        else if (!insured_nominee_aadhaar_no.getText().toString().isEmpty()
                && insured_nominee_aadhaar_no.getText().toString().length()!=12) {
            insured_nominee_aadhaar_no.setError("Invalid Aadhar Number!");
            return false;
        }


        else if (insured_marital_status.getSelectedItem() == null || insured_marital_status.getSelectedItem().toString().equals("Select Marital Status")) {
            Toast.makeText(getActivity(), "Select Marital Status", Toast.LENGTH_LONG).show();
            return false;
        }

        else {
            return true;
        }
    }


    /**
     * Builds the form and starts the list requests. Order matters: views are bound before use, the
     * token and arguments are read before the requests send them, and progress_alert runs before
     * the requests show the dialog.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.health_proposer_form, container, false);
        ButterKnife.bind(this, view);
        token = Myfunctions.getSharedpreference(getActivity(), "token","");
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstances.
        supplier = getArguments().getString("supplier");
        plan_name = getArguments().getString("plan_name");
        // The lists are fields of the fragment and survive when only its view is destroyed and
        // rebuilt. They are cleared before the placeholders are added again so that entries are
        // not repeated.
        occupations.clear();
        relations.clear();
        nomineeRelations.clear();
        maritalStatuses.clear();
        occupations.add("Select Occupation");
        relations.add("Select Relation");
        nomineeRelations.add("Select Nominee Relation");
        maritalStatuses.add("Select Marital Status");

        genderOptions = new String[]{"Select Gender", "Male", "Female"};


        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, genderOptions);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);
        insured_gender.setAdapter(genderAdapter);
        progress_alert();
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setDateTimeField();
            }
        });

        select_same_proposer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the proposer's text fields and moves each insured spinner to the
                // proposer's choice by text via getIndex, so a choice not found there falls back
                // to the placeholder. String.valueOf turns a null selection into "null", which
                // matches no item and so gives 0.
                if (isChecked)
                {
                    // Height and weight have no proposer counterpart and are left as typed.
                    insured_first_name.setText(first_name.getText().toString());
                    insured_last_name.setText(last_name.getText().toString());
                    insured_nominee_pan_number.setText(pan_number.getText().toString());
                    insured_nominee_aadhaar_no.setText(aadhaar_no.getText().toString());
                    insured_gender.setSelection(getIndex(insured_gender, gender.getSelectedItem().toString()));
                    insured_relation.setSelection(getIndex(insured_relation, String.valueOf(relation.getSelectedItem())));
                    insured_occupation.setSelection(getIndex(insured_occupation, String.valueOf(occupation.getSelectedItem())));
                    insured_marital_status.setSelection(getIndex(insured_marital_status, String.valueOf(martial_status.getSelectedItem())));
                }
                else
                {
                    // Unchecking clears the copied text and sets each adapter again, which moves
                    // the spinners back to the placeholder.
                    insured_first_name.setText("");
                    insured_last_name.setText("");
                    insured_nominee_pan_number.setText("");
                    insured_nominee_aadhaar_no.setText("");
                    insured_gender.setAdapter(genderAdapter);
                    insured_relation.setAdapter(relationAdapter);
                    insured_occupation.setAdapter(occupationAdapter);
                    insured_marital_status.setAdapter(maritalStatusAdapter);
                }
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, a click does nothing and this code shows no message.
                if (Myfunctions.isNetworkpresent(getActivity())) {

                    if (validate())
                    {
                        // Values are read only after validate passes, so the spinners hold real
                        // choices and not placeholders. All static fields are set before the
                        // activity's next() is called.
                        str_first_name = first_name.getText().toString();
                        str_last_name = last_name.getText().toString();
                        str_gender = gender.getSelectedItem().toString();
                        str_relation = relation.getSelectedItem().toString();
                        str_dob = dob.getText().toString();
                        str_nominee = nominee.getText().toString();
                        str_nominee_relation = nominee_relation.getSelectedItem().toString();
                        str_aadhaar_no = aadhaar_no.getText().toString();
                        str_nominee_age = nominee_age.getText().toString();
                        str_pan_number = pan_number.getText().toString();
                        str_occupation = occupation.getSelectedItem().toString();
                        str_martial_status = martial_status.getSelectedItem().toString();

                        str_insured_first_name = insured_first_name.getText().toString();
                        str_insured_last_name = insured_last_name.getText().toString();
                        str_insured_gender = insured_gender.getSelectedItem().toString();
                        str_insured_relation = insured_relation.getSelectedItem().toString();
                        str_insured_occupation = insured_occupation.getSelectedItem().toString();
                        str_insured_nominee_height = insured_nominee_height.getText().toString();
                        str_insured_nominee_weight = insured_nominee_weight.getText().toString();
                        str_insured_nominee_pan_number = insured_nominee_pan_number.getText().toString();
                        str_insured_nominee_aadhaar_no = insured_nominee_aadhaar_no.getText().toString();
                        str_insured_marital_status = insured_marital_status.getSelectedItem().toString();
                        ((HealthInsuranceBuynow) getActivity()).next();
                    }

                }
            }
        });

        // The three requests run at the same time and their responses may arrive in any order;
        // each one fills only its own lists.
        callHelthInsuranceListtype("2");
        callHelthInsuranceListtype("4");
        callHelthRelNormalNominee();
        return view;
    }

    /**
     * Builds the dialog with the bottomSheet style but does not show it. Neither a back press nor
     * a touch outside closes it, only dismiss() in the request callbacks.
     */
    public void  progress_alert()
    {
        LayoutInflater layoutInflater= (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View progress_view=layoutInflater.inflate(R.layout.progress_alert_dialog,null);
        progressDialog=new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(progress_view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
