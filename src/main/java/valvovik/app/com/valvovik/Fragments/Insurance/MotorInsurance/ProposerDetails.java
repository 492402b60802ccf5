/*
 * Collects the proposer's and nominee's details for a motor insurance purchase. onCreateView binds
 * the form, fills the gender spinner and sends a request for the relation and marital-status
 * options of the selected plan's company and plan. A blocking dialog shows while that request
 * runs. On success, the server descriptions are added after a placeholder entry and set on their
 * spinners. When the next button is tapped, a network is present and validate passes, the values
 * are copied into public static strings and the host activity is told to advance. progress_alert
 * must run before the request because the request shows the dialog.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.MotorInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceRelationMaritalResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProposerDetails extends Fragment {
    /**
     * Set by newInstance, and again from the arguments in onCreateView so that a fragment the
     * system makes again after the process ended still has it; shared by all instances. The
     * relation/marital request reads its company and plan.
     */
    static InsurancePremiumMotorResponse.PremiumListBean selectedPlan;
    @BindView(R.id.first_name)
    EditText first_name;
    @BindView(R.id.last_name)
    EditText last_name;
    @BindView(R.id.gender)
    Spinner gender;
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
    @BindView(R.id.martial_status)
    Spinner martial_status;
    @BindView(R.id.next)
    LinearLayout next;
    /**
     * Built by progress_alert; shown when the request starts and dismissed on both response and
     * failure.
     */
    Dialog progressDialog;
    ArrayAdapter<String> genderAdapter, relationAdapter, maritalStatusAdapter;
    /**
     * Read from shared preferences in onCreateView and sent as the first argument of the
     * relation/marital request.
     */
    String token = "";
    /**
     * These statics keep the last values accepted by the next button, so they outlive this
     * fragment instance and are overwritten on each accepted tap.
     */
    public static String str_first_name = "";
    public static String str_last_name = "";
    public static String str_gender = "";
    public static String str_nominee = "";
    public static String str_nominee_relation = "";
    public static String str_nominee_age = "";
    public static String str_pan_no = "";
    public static String str_aadhar_no = "";
    public static String str_marital_sts = "";
    /**
     * Index 0 is a placeholder, and validate rejects it by comparing against this exact text.
     */
    String[] genderOptions = new String[]{"Select Gender", "Male", "Female"};
    /**
     * Backing lists for the relation and marital spinners; onCreateView resets each to a single
     * placeholder before the request appends to it.
     */
    ArrayList<String> relations = new ArrayList<>(), maritalStatuses = new ArrayList<>();

    public ProposerDetails() {
        Calendar.getInstance();
    }

    /**
     * Needs progressDialog built and the spinners bound, and uses the company and plan of
     * selectedPlan.
     */
    private void callHelthInsuranceListtype() {
        progressDialog.show();
        Myfunctions.getApi().motorinsurancerelationandmarital(token, selectedPlan.getCompany(), selectedPlan.getPlan()).enqueue(new Callback<MotorInsuranceRelationMaritalResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceRelationMaritalResponse> call, Response<MotorInsuranceRelationMaritalResponse> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 fills both spinners; any other status only toasts the server
                    // message.
                    if (response.body().getStatus() == 1) {
                        // Items go after the placeholder, so a reply with 3 relations gives 4
                        // entries with "Select Nominee Relation" still first.
                        for (int i = 0; i < response.body().getRelations().size(); i++)
                            relations.add(response.body().getRelations().get(i).getDesc());
                        relationAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, relations);
                        relationAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        nominee_relation.setAdapter(relationAdapter);
                        for (int i = 0; i < response.body().getMaritalStatus().size(); i++)
                            maritalStatuses.add(response.body().getMaritalStatus().get(i).getDesc());
                        maritalStatusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, maritalStatuses);
                        maritalStatusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        martial_status.setAdapter(maritalStatusAdapter);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Any exception here, such as one from a missing body, is only printed, and
                    // the spinners keep no adapter.
                    System.out.println("MainActivity" + e);
                }
            }

            @Override
            public void onFailure(Call<MotorInsuranceRelationMaritalResponse> call, Throwable t) {
                // On failure the user sees no message and the relation and marital spinners stay
                // empty.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * The plan goes into a static field and into args.
     */
    public static ProposerDetails newInstance(InsurancePremiumMotorResponse.PremiumListBean bean) {
        ProposerDetails proposerDetails = new ProposerDetails();
        selectedPlan = bean;
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView.
        args.putSerializable("selectedPlan", bean);
        proposerDetails.setArguments(args);
        return proposerDetails;
    }

    /**
     * Checks the fields in order and stops at the first failure, which gets a field error or a
     * toast; it returns true only when every check passes.
     */
    private boolean validate() {
        if (first_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(first_name, "First Name");
            return false;
        } else if (last_name.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(last_name, "Last Name");
            return false;
        } else if (gender.getSelectedItem().toString().equals("Select Gender")) {
            Toast.makeText(getActivity(), "Select Gender", Toast.LENGTH_LONG).show();
            return false;
        } else if (nominee.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(nominee, "Nominee Name");
            return false;
        } else if (nominee_relation.getSelectedItem() == null || nominee_relation.getSelectedItem().toString().equals("Select Nominee Relation")) {
            Toast.makeText(getActivity(), "Select Nominee Relation", Toast.LENGTH_LONG).show();
            return false;
        } else if (nominee_age.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(nominee_age, "Nominee Age");
            return false;
        } else if (!pan_number.getText().toString().isEmpty() && !Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan_number.getText().toString()).matches()) {
            // PAN format: five letters, four digits, one letter
            pan_number.setError("Invalid Pan Number!");
            return false;
        } else if (!aadhaar_no.getText().toString().isEmpty() && aadhaar_no.getText().toString().length() != 12) {
            aadhaar_no.setError("Invalid Aadhar Number!");
            return false;
        } else if (martial_status.getSelectedItem() == null || martial_status.getSelectedItem().toString().equals("Select Marital Status")) {
            Toast.makeText(getActivity(), "Select Marital Status", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Not attached to the container here; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.motor_proposer_form, container, false);
        ButterKnife.bind(this, view);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // getArguments is non-null only when the fragment was made through newInstance or restored
        // with its arguments.
        selectedPlan = (InsurancePremiumMotorResponse.PremiumListBean) getArguments().getSerializable("selectedPlan");
        // Clearing first stops entries from doubling when onCreateView runs again on the same
        // instance.
        relations.clear();
        maritalStatuses.clear();
        relations.add("Select Nominee Relation");
        maritalStatuses.add("Select Marital Status");
        genderAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, genderOptions);
        genderAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        gender.setAdapter(genderAdapter);
        // Must come before the request at the end, which calls show on this dialog.
        progress_alert();
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network the tap does nothing and shows no message.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    if (validate()) {
                        str_first_name = first_name.getText().toString();
                        str_last_name = last_name.getText().toString();
                        str_gender = gender.getSelectedItem().toString();
                        str_nominee = nominee.getText().toString();
                        str_nominee_age = nominee_age.getText().toString();
                        str_nominee_relation = nominee_relation.getSelectedItem().toString();
                        str_aadhar_no = aadhaar_no.getText().toString();
                        str_pan_no = pan_number.getText().toString();
                        str_marital_sts = martial_status.getSelectedItem().toString();
                        ((MotorInsuranceBuynow) getActivity()).next();
                    }
                }
            }
        });
        // A fresh request is sent on every view creation.
        callHelthInsuranceListtype();
        return view;
    }

    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(layout);
        // Back and outside taps can't close it, so only the dismiss calls in the request callbacks
        // do.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
