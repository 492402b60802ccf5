/*
 * Collects a travel insurance proposer's name, gender, relation, date of birth, nominee, nominee
 * relation, PAN and Aadhaar, then passes control to the hosting TravelInsuranceBuynow activity.
 * onCreateView binds the views, reads the plan bean from the arguments, builds the progress dialog
 * and requests relation descriptions that fill both relation spinners. The next button checks the
 * network, runs validate(), copies the entered values into public static propose_str_* fields and
 * calls the activity's next(). progress_alert() must run before callReletionservice(), because
 * that method shows the dialog it builds.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.TravelInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.TravelInsuranceListResponse;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProposerDetails extends Fragment {

    @BindView(R.id.first_name)
    EditText first_name;

    @BindView(R.id.last_name)
    EditText last_name;

    @BindView(R.id.dob)
    EditText dob;

    @BindView(R.id.nominee)
    EditText nominee;

    @BindView(R.id.pan_number)
    EditText pan_number;

    @BindView(R.id.aadhaar_no)
    EditText aadhaar_no;

    @BindView(R.id.gender)
    Spinner gender;

    @BindView(R.id.relation)
    Spinner relation;

    @BindView(R.id.nominee_relation)
    Spinner nominee_relation;

    @BindView(R.id.next)
    LinearLayout next;

    /**
     * Public static, so one set of entered values is shared by every instance and outlives the
     * view. Each field stays "" until next passes validate, then holds the text or spinner item
     * exactly as shown, untrimmed.
     */
    public static String propose_str_first_name = "";

    public static String propose_str_last_name = "";

    public static String propose_str_gender = "";

    public static String propose_str_relation = "";

    public static String propose_str_dob = "";

    public static String propose_str_nominee = "";

    public static String propose_str_nominee_relation = "";

    public static String propose_str_aadhar_no = "";

    public static String propose_str_pan_no = "";

    /**
     * The first entry is a placeholder; validate rejects it by comparing its text, so the two
     * strings must stay equal.
     */
    String[] genderOptions = {"Select Gender","Male","Female"};

    ArrayAdapter<String> genderAdapter;

    /**
     * Index 0 is always the placeholder added in onCreateView; server descriptions are appended
     * after it.
     */
    ArrayList<String> relationList = new ArrayList<>();

    ArrayAdapter<String> relationAdapter;

    ArrayList<String> nomineeRelationList = new ArrayList<>();

    ArrayAdapter<String> nomineeRelationAdapter;

    /**
     * Read from the "token" shared preference, "" if absent, and sent with the relation request.
     */
    String token = "";

    /**
     * Set by newInstance, and again from the arguments in onCreateView, so a fragment the system
     * makes again after the process ended still has it. callReletionservice() reads its supplier
     * and plan type.
     */
    static TravelInsurancePremiumResponse.PremiumListBean premiumListBean;
    /**
     * The same plan, read by InsuredDetails for its occupation and relation lists.
     */
    static TravelInsurancePremiumResponse.PremiumListBean proposer;

    /**
     * Built by progress_alert and shown only while the relation request is running.
     */
    Dialog progressDialog;

    public ProposerDetails() {
    }

    /**
     * Keeps the last picked date so the picker reopens on it; starts at the current time.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.travel_proposer_form, container, false);
        ButterKnife.bind(this, view);

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // getArguments() is null unless the fragment came from newInstance, which would make this
        // line throw.
        premiumListBean = (TravelInsurancePremiumResponse.PremiumListBean) getArguments().getSerializable("premiumListBean");
        proposer = premiumListBean;

        // The lists are fields, so a fragment instance whose view is built again still holds old
        // entries; clearing first keeps a single placeholder at index 0.
        relationList.clear();
        nomineeRelationList.clear();
        relationList.add("Select Relation");

        nomineeRelationList.add("Select Nominee Relation");

        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item,genderOptions);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);

        // Must come before callReletionservice, which shows progressDialog.
        progress_alert();

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are saved and the activity advanced only when a connection is reported
                // and every validate check passes.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        propose_str_first_name = first_name.getText().toString();
                        propose_str_last_name = last_name.getText().toString();
                        // getSelectedItem().toString() gives the displayed text, for example
                        // "Male", not a position or code.
                        propose_str_gender = gender.getSelectedItem().toString();
                        propose_str_relation = relation.getSelectedItem().toString();
                        propose_str_dob = dob.getText().toString();
                        propose_str_nominee = nominee.getText().toString();
                        propose_str_nominee_relation = nominee_relation.getSelectedItem().toString();
                        propose_str_aadhar_no = aadhaar_no.getText().toString();
                        propose_str_pan_no = pan_number.getText().toString();

                        ((TravelInsuranceBuynow) getActivity()).next();
                    }
                }
            }
        });

        callReletionservice();

        return view;
    }

    private void callReletionservice(){

        progressDialog.show();
        // Sends the token with the supplier and plan type of the bean read from the arguments.
        Call<TravelInsuranceListResponse> call = Myfunctions.getApi().travelinsurancerelation(token,premiumListBean.getSuplier(),premiumListBean.getPlanType());
        call.enqueue(new Callback<TravelInsuranceListResponse>() {
            @Override
            public void onResponse(Call<TravelInsuranceListResponse> call, Response<TravelInsuranceListResponse> response) {
                // Dismissed before parsing so the dialog closes even if reading the body throws.
                progressDialog.dismiss();
                // A null body, as Retrofit gives for an error status, throws inside this block and
                // is only printed; the relation spinners then get no adapter.
                try {
                    if (response.body().getStatus() == 1) {
                        // Each description goes into both lists, so both spinners offer the same
                        // choices after their placeholders.
                        for (int i = 0; i < response.body().getRelationList().size(); i++) {
                            relationList.add(response.body().getRelationList().get(i).getDesc());
                            nomineeRelationList.add(response.body().getRelationList().get(i).getDesc());
                        }

                        // Adapters are set only on status 1; until then the relation spinners have
                        // none and getSelectedItem() returns null, which validate checks for.
                        relationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, relationList);
                        relationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        relation.setAdapter(relationAdapter);

                        nomineeRelationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, nomineeRelationList);
                        nomineeRelationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        nominee_relation.setAdapter(nomineeRelationAdapter);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    System.out.println("MainActivity"+e);
                }
            }

            @Override
            public void onFailure(Call<TravelInsuranceListResponse> call, Throwable t) {
                // A network failure only closes the dialog; the relation spinners stay empty, so
                // validate blocks next.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });


    }

    /**
     * The bean goes into static fields, so the latest newInstance call applies to every instance,
     * and into the Bundle.
     */
    public static ProposerDetails newInstance(TravelInsurancePremiumResponse.PremiumListBean bean){
        ProposerDetails proposerDetails = new ProposerDetails();
        premiumListBean = bean;
        proposer = bean;
        Bundle args = new Bundle();
        // Stored as Serializable, so the bean type must implement Serializable for this call and
        // for the read in onCreateView.
        args.putSerializable("premiumListBean", bean);
        proposerDetails.setArguments(args);
        return proposerDetails;
    }

    /**
     * Opens a date picker set to the last chosen date and writes the picked date into the dob
     * field.
     */
    private void setDateTimeField() {
        DatePickerDialog.OnDateSetListener date =  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Month from the picker is zero-based, and Calendar.MONTH is too; picking year
                // 1990, monthOfYear 4, day 7 gives "07-05-1990".
                String myFormat = "dd-MM-yyyy";
                // Locale.US keeps ASCII digits whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dob.setText(sdf.format(myCalendar.getTime()));
            }

        };

        DatePickerDialog fromDatePickerDialog = new DatePickerDialog(getActivity(),date,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));

        // Caps selection one second before now, so future dates cannot be picked while today still
        // can.
        fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

        fromDatePickerDialog.show();
    }

    /**
     * Checks fields in screen order and stops at the first failure, flagging that field or showing
     * a toast, then returns false; true only when all pass.
     */
    private boolean validate(){
        if (first_name.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(first_name,"First Name");
            return false;
        }else if (last_name.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(last_name,"Last Name");
            return false;
        }else if (gender.getSelectedItem().toString().equals("Select Gender")){
            Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG).show();
            return false;
        }else if (relation.getSelectedItem() == null || relation.getSelectedItem().toString().equals("Select Relation")){
            Toast.makeText(getActivity(), "Select Relation", Toast.LENGTH_LONG).show();
            return false;
        }else if (dob.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(dob,"DOB");
            return false;
        }else if (nominee.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(nominee,"Nominee Name");
            return false;
        }else if (nominee_relation.getSelectedItem() == null || nominee_relation.getSelectedItem().toString().equals("Select Nominee Relation")){
            Toast.makeText(getActivity(), "Select Nominee Relation", Toast.LENGTH_LONG).show();
            return false;
        }else if ((!pan_number.getText().toString().isEmpty()) && (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan_number.getText().toString()).matches())){
            pan_number.setError("Invalid Pan Number!");
            return false;
        }else if (aadhaar_no.getText().toString().isEmpty()){
            Myfunctions.isEditTextEmpty(aadhaar_no,"Aadhar Number");
            return false;
        }else if (aadhaar_no.getText().toString().length() != 12){
            aadhaar_no.setError("Invalid Aadhar Number!");
            return false;
        }
        return true;
    }

    //Progress Dialog
    public void progress_alert() {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent because the dialog, not a view group, becomes its container.
        View progressDialogView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(getActivity(),R.style.bottomSheet);

        progressDialog.setContentView(progressDialogView);

        // Back and outside taps cannot close it, so only the request callbacks dismiss it.
        progressDialog.setCancelable(false);

        progressDialog.setCanceledOnTouchOutside(false); //prevent the dialog to dismiss on click outside of dialog area
    }
}
