/*
 * Collects two-wheeler insurance details in a form, fills its pickers from a remote API, and on
 * submit asks the server for premium quotes, then opens a plans screen with the reply. On creation
 * it binds the views, builds a progress dialog the user cannot dismiss, and fires three list
 * lookups that fill the state list, the claim-bonus spinner and the previous-insurer spinner.
 * State and RTO choices come back from SearchViewActivity through onActivityResult with request
 * codes 1 and 2, and choosing a state starts the RTO lookup for it. Listeners and picker results
 * write into shared selected String fields, which validate checks and callsearchservice sends.
 */
package valvovik.app.com.valvovik.Fragments.Insurance;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.InsuranceMotorPremiumPlans;
import valvovik.app.com.valvovik.Activity.SearchViewActivity;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.InsurancePremiumMotorResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceResponse;
import valvovik.app.com.valvovik.Response.MotorInsuranceRtocodeResponse;
import valvovik.app.com.valvovik.Response.MotorVehicleModelResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.adapter.SimpleArrayListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoWheelerInsurance extends Fragment {
    /**
     * Holds the inflated layout so onCreateView can return it after ButterKnife has bound the
     * fields below to it.
     */
    View rootView;

    @BindView(R.id.states)
    EditText states;
    @BindView(R.id.insurer_type)
    Spinner insurer_type;
    @BindView(R.id.rto_code)
    EditText rto_code;
    @BindView(R.id.vehicle_no)
    EditText vehicle_no;
    @BindView(R.id.registration_no)
    EditText registration_no;
    @BindView(R.id.vehicle_model)
    AutoCompleteTextView vehicle_model;
    @BindView(R.id.reg_date)
    EditText reg_date;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.prevous_insurer)
    Spinner prevous_insurer;
    @BindView(R.id.claim_made_last_year)
    Spinner claim_made_last_year;
    @BindView(R.id.previous_policy_expiry)
    EditText previous_policy_expiry;
    @BindView(R.id.claim_bonus)
    Spinner claim_bonus;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.viewww)
    View viewww;
    /**
     * The insurance-type listener shows or hides last_yr_plcy, last_yr_plcy_expiry and
     * prevous_insurer_layout. The claim-made listener shows or hides last_yr_claim_bonus.
     */
    @BindView(R.id.last_yr_plcy)
    LinearLayout last_yr_plcy;
    @BindView(R.id.last_yr_plcy_expiry)
    LinearLayout last_yr_plcy_expiry;
    @BindView(R.id.last_yr_claim_bonus)
    LinearLayout last_yr_claim_bonus;
    @BindView(R.id.prevous_insurer_layout)
    LinearLayout prevous_insurer_layout;

    /**
     * Read once from shared preferences in onCreateView and passed as the first argument of every
     * API call; it is an empty string when nothing is stored.
     */
    String token;
    /**
     * Built once by progress_alert and shown before every request except the model search. The
     * three startup lookups share it, so the first of them to answer dismisses it while the others
     * may still be pending.
     */
    Dialog progressDialog;

    /**
     * Index 0 is a prompt. The type listener matches the exact texts "NEW" and "RENEWAL/ROLLOVER",
     * and validate rejects the prompt text, so these strings must stay equal to those comparisons.
     */
    String[] insuranceTypes = {"Select Insurance Type", "NEW", "RENEWAL/ROLLOVER"};
    /**
     * The claim-made listener maps "Yes" to code "1" and "No" to "2"; the prompt at index 0 maps
     * to an empty code.
     */
    String[] yesNoOptions = {"Select", "Yes", "No"};
    /**
     * Filled by the tag "1" lookup; onActivityResult also uses it to accept only a state name that
     * is in the list.
     */
    ArrayList<String> stateNames = new ArrayList<>();
    /**
     * Each entry has the form "region, city"; onActivityResult splits it on the comma to get the
     * vehicle prefix and the city.
     */
    ArrayList<String> rtoCodeNames = new ArrayList<>();
    /**
     * modelMakes holds the suggestion strings for the autocomplete. vehicleModels holds the full
     * records of the same response, which are searched for the IDV of a picked model.
     */
    ArrayList<String> modelMakes = new ArrayList<>();
    ArrayList<String> claimBonusOptions = new ArrayList<>();
    ArrayList<String> insurerNames = new ArrayList<>();
    ArrayList<MotorVehicleModelResponse.DataBean> vehicleModels = new ArrayList<>();

    /**
     * An empty string means nothing has been chosen. validate relies on this, and the same strings
     * are sent as request parameters.
     */
    String selectedState = "";
    String selectedRtoCode = "";
    String selectedRtoCity = "";
    String selectedModel = "";
    /**
     * insuranceTypeCode is "1" for NEW and "2" for renewal; claimMadeLastYearCode is "1" for Yes
     * and "2" for No.
     */
    String insuranceTypeCode = "";
    String claimMadeLastYearCode = "";
    String selectedClaimBonus = "";
    String selectedPreviousInsurer = "";
    String selectedModelIdv = "";

    private SimpleArrayListAdapter state_list_adapter,rtocode_list_adapter;

    /**
     * Kept as fields so the listeners can attach an adapter again, which puts its spinner back on
     * the prompt at position 0.
     */
    ArrayAdapter<String> insurerTypeAdapter, claimMadeLastYearAdapter, vehicleModelAdapter, claimBonusAdapter, previousInsurerAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.two_wheeler_insurance, container, false);
        // Binding must come before any use of the annotated view fields below.
        ButterKnife.bind(this, rootView);

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Must run before callstateservice, which calls show on the dialog this creates.
        progress_alert();

        // The lists are fields, so they outlive the view. Clearing them before the prompts are
        // added stops a recreated view from showing the same entries twice.
        stateNames.clear();
        insurerNames.clear();
        claimBonusOptions.clear();
        // Each prompt sits at index 0. The claim-bonus and insurer listeners compare against these
        // exact texts to reset their selections to empty.
        insurerNames.add("Select Previous Insurer");
        claimBonusOptions.add("Select Claim Bonus");
        //setting options to spinners

        insurerTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, insuranceTypes);
        insurerTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        insurer_type.setAdapter(insurerTypeAdapter);
        claimMadeLastYearAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, yesNoOptions);
        claimMadeLastYearAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        claim_made_last_year.setAdapter(claimMadeLastYearAdapter);

        // Tapping either date field opens a date picker that writes the chosen date into that
        // field as dd/MM/yyyy.
        reg_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField(reg_date);
            }
        });
        previous_policy_expiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField(previous_policy_expiry);
            }
        });

        //setOnItemSelectedListeners
        insurer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing NEW clears every renewal-only answer so that stale values are not
                // submitted. It sets the adapters again to return the spinners to their prompts,
                // empties the expiry text and the stored codes, and hides the renewal layouts.
                if (parent.getSelectedItem().toString().equals("NEW")) {
                    insuranceTypeCode = "1";
                    claim_made_last_year.setAdapter(claimMadeLastYearAdapter);
                    claim_bonus.setAdapter(claimBonusAdapter);
                    prevous_insurer.setAdapter(previousInsurerAdapter);
                    previous_policy_expiry.setText("");
                    claimMadeLastYearCode = "";
                    selectedClaimBonus = "";
                    selectedPreviousInsurer = "";

                    last_yr_plcy.setVisibility(View.GONE);
                    last_yr_plcy_expiry.setVisibility(View.GONE);
                    prevous_insurer_layout.setVisibility(View.GONE);
                } else if (parent.getSelectedItem().toString().equals("RENEWAL/ROLLOVER")) {
                    // Renewal shows the renewal layouts but keeps any earlier answers; validate
                    // then requires them because the code is "2".
                    insuranceTypeCode = "2";
                    last_yr_plcy.setVisibility(View.VISIBLE);
                    last_yr_plcy_expiry.setVisibility(View.VISIBLE);
                    prevous_insurer_layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        claim_made_last_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A claim last year means no claim bonus applies, so "Yes" clears the bonus,
                // resets its spinner and hides its layout. "No" shows the layout, and the prompt
                // gives an empty code that validate rejects for a renewal.
                if (parent.getSelectedItem().toString().equals("Yes")) {
                    claimMadeLastYearCode = "1";
                    selectedClaimBonus = "";
                    claim_bonus.setAdapter(claimBonusAdapter);

                    last_yr_claim_bonus.setVisibility(View.GONE);
                } else if (parent.getSelectedItem().toString().equals("No")) {
                    claimMadeLastYearCode = "2";
                    last_yr_claim_bonus.setVisibility(View.VISIBLE);
                } else {
                    claimMadeLastYearCode = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        claim_bonus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the selected text when it matches a loaded option. The prompt is also in
                // the list, so the check below sets the value back to empty in that case.
                for (int i = 0; i < claimBonusOptions.size(); i++) {
                    if (parent.getSelectedItem().toString().equals(claimBonusOptions.get(i))) {
                        selectedClaimBonus = claimBonusOptions.get(i);
                    }
                }
                if (parent.getSelectedItem().toString().equals("Select Claim Bonus")) {
                    selectedClaimBonus = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The dropdown needs three characters, and onTextChanged queries only when the length is
        // over 2. Typing "abc" sends a request and "ab" does not, and each further keystroke sends
        // another one.
        vehicle_model.setThreshold(3);
        vehicle_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 2) {
                    call_vehicletype_service();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        vehicle_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Finds the picked text among the last model records to keep both the name and its
                // IDV. If names repeat, the last match wins; if nothing matches, the earlier
                // selection stays.
                for (int k = 0; k < vehicleModels.size(); k++) {
                    Log.e("model", vehicleModels.get(k).getModelMake());
                    if (vehicle_model.getText().toString().equals(vehicleModels.get(k).getModelMake())) {
                        selectedModel = vehicleModels.get(k).getModelMake();
                        selectedModelIdv = vehicleModels.get(k).getModelIdv();
                        Log.e(" selected model", vehicleModels.get(k).getModelMake());

                    }
                }
            }
        });

        prevous_insurer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the claim-bonus listener: copy the matching name, then set the
                // value back to empty when the prompt is selected.
                for (int i = 0; i < insurerNames.size(); i++) {
                    try {
                        if (parent.getSelectedItem().toString().equals(insurerNames.get(i))) {
                            selectedPreviousInsurer = insurerNames.get(i);
                        }
                    } catch (Exception e) {

                    }
                }
                if (parent.getSelectedItem().toString().equals("Select Previous Insurer")) {
                    selectedPreviousInsurer = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when every check passes and a network is present;
                // validate itself shows the message for the first check that fails.
                if (validate()) {
                    if (Myfunctions.isNetworkpresent(getActivity())) {
                        callsearchservice();
                    }
                }
            }
        });

        //function calls
        callstateservice("1");
        callstateservice("3");
        callstateservice("2");

        return rootView;
    }

    /**
     * Builds the dialog once with the bottomSheet style. Neither the back key nor a tap outside
     * closes it, so only the network callbacks dismiss it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null, false);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void successalert(String message) {
        Myfunctions.successalert(getActivity(), message);
    }

    /**
     * Adds the returned items to the list that matches the tag and never clears that list, so
     * every call adds its entries again.
     */
    private void callstateservice(final String tag) {
        progressDialog.show();
        Call<MotorInsuranceResponse> call = Myfunctions.getApi().motorinsurancegetlist(token, tag);
        call.enqueue(new Callback<MotorInsuranceResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceResponse> call, Response<MotorInsuranceResponse> response) {
                progressDialog.dismiss();
                try {
                    // An error reply with no body makes the getter throw here; the catch logs it
                    // and dismisses the dialog.
                    if (response.body().getStatus() == 1) {
                        if (tag.equals("1")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                stateNames.add(response.body().getData().get(i).getStateName());
                            }
                            // The state field gets its click listener only after the states have
                            // arrived, so a tap before then does nothing here. The pick comes back
                            // with request code 1.
                            states.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", stateNames)
                                            .putExtra("title", "Select destination"), 1);

                                }
                            });

                        } else if (tag.equals("2")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                insurerNames.add(response.body().getData().get(i).getInsurer());
                            }
                            // A new adapter is built over the filled list, so the spinner starts
                            // on the prompt at index 0.
                            previousInsurerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, insurerNames);
                            previousInsurerAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            prevous_insurer.setAdapter(previousInsurerAdapter);

                        } else if (tag.equals("3")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                claimBonusOptions.add(response.body().getData().get(i).getClaim_bonous());
                            }
                            claimBonusAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, claimBonusOptions);
                            claimBonusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            claim_bonus.setAdapter(claimBonusAdapter);

                        }
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 and any other non-success status both show the server message
                        // as a toast.
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + ex);
                }
            }

            @Override
            public void onFailure(Call<MotorInsuranceResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Called from onActivityResult with the chosen state name. It clears rtoCodeNames before
     * filling it, so picking another state replaces the RTO list rather than adding to it.
     */
    private void call_rtocode_service(final String city) {
        progressDialog.show();
        Call<MotorInsuranceRtocodeResponse> call = Myfunctions.getApi().motorinsurancegetrtocode(token, city);
        call.enqueue(new Callback<MotorInsuranceRtocodeResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceRtocodeResponse> call, Response<MotorInsuranceRtocodeResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        rtoCodeNames.clear();

                        for (int i = 0; i < response.body().getData().size(); i++) {
                            // Region and city are joined with ", ". A region "X1" and city "Y"
                            // give "X1, Y", which onActivityResult later splits back apart.
                            String code = response.body().getData().get(i).getRegion() + ", " + response.body().getData().get(i).getCity();
                            rtoCodeNames.add(code);
                        }

                        // The listener is attached again after each response and opens the search
                        // screen over the current list with request code 2.
                        rto_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", rtoCodeNames)
                                        .putExtra("title", "Select destination"), 2);

                            }
                        });


                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);
                }
            }

            @Override
            public void onFailure(Call<MotorInsuranceRtocodeResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the current model text and a fixed "1" without showing the progress dialog, so typing
     * is not blocked. Each success replaces both model lists and the adapter. When replies arrive
     * out of order, the last one to arrive sets the suggestions.
     */
    private void call_vehicletype_service() {

        Call<MotorVehicleModelResponse> call = Myfunctions.getApi().motorinsurancegetvehiclemodel(token, vehicle_model.getText().toString(), "1");
        call.enqueue(new Callback<MotorVehicleModelResponse>() {
            @Override
            public void onResponse(Call<MotorVehicleModelResponse> call, Response<MotorVehicleModelResponse> response) {
                try {
                    if (response.body().getStatus() == 1) {
                        modelMakes.clear();
                        vehicleModels.clear();
                        vehicleModels.addAll(response.body().getData());
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            String model = response.body().getData().get(i).getModelMake();
                            modelMakes.add(model);
                        }
                        vehicleModelAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, modelMakes);
                        vehicle_model.setAdapter(vehicleModelAdapter);
                    } else if (response.body().getStatus() != 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    }

                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);
                }
            }

            @Override
            public void onFailure(Call<MotorVehicleModelResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends all stored selections. The vehicle number is vehicle_no followed directly by
     * registration_no with no separator, so "X1" and "2345" are sent as "X12345". For NEW the
     * previous-policy fields go as empty strings.
     */
    private void callsearchservice() {
        progressDialog.show();
        Call<InsurancePremiumMotorResponse> call = Myfunctions.getApi().motorinsurancepremiumlist(token, selectedState,
                insuranceTypeCode, "1", selectedRtoCity, vehicle_no.getText().toString()+registration_no.getText().toString(), selectedModel, reg_date.getText().toString(),
                mobile_no.getText().toString(), claimMadeLastYearCode, previous_policy_expiry.getText().toString(),
                selectedPreviousInsurer, selectedModelIdv, selectedClaimBonus);
        call.enqueue(new Callback<InsurancePremiumMotorResponse>() {
            @Override
            public void onResponse(Call<InsurancePremiumMotorResponse> call, Response<InsurancePremiumMotorResponse> response) {
                progressDialog.dismiss();
                try {
                    // On success the premium list and vehicle details from the reply are passed as
                    // extras to InsuranceMotorPremiumPlans. Status 0 shows a "Failure" alert with
                    // the server message.
                    if (response.body().getStatus() == 1) {
                        startActivity(new Intent(getActivity(), InsuranceMotorPremiumPlans.class)
                                .putExtra("premium_list", response.body().getPremiumList())
                                .putExtra("vehicle_details", response.body().getVehicle_details()));
                    } else if (response.body().getStatus() == 0) {
                        Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception ex) {
                    System.out.println("MainActivity" + ex);
                }
            }

            @Override
            public void onFailure(Call<InsurancePremiumMotorResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }

    private void setDateTimeField(final EditText date) {

        // The picker opens on the current date. Calendar months are zero-based like the picker's
        // monthOfYear, so the value passes straight through, and the MM pattern turns month index
        // 0 into "01".
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date_listener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits and separators the same whatever the device language
                // is.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                date.setText(sdf.format(calendar.getTime()));

            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), date_listener, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one message appears
     * at a time. State and RTO are checked through their stored values, not the field text, and
     * the mobile number must be exactly 10 characters.
     */
    private boolean validate() {
        if (selectedState.equals("")) {
            Toast.makeText(getActivity(), "Select State", Toast.LENGTH_LONG).show();
            return false;
        } else if (insurer_type.getSelectedItem().toString().equals("Select Insurance Type")) {
            Toast.makeText(getActivity(), "Select Insurance Type", Toast.LENGTH_LONG).show();
            return false;
        } else if (selectedRtoCode.equals("")) {
            Toast.makeText(getActivity(), "Select RTO Code", Toast.LENGTH_LONG).show();
            return false;
        } else if (vehicle_no.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "Select RTO Code", Toast.LENGTH_LONG).show();
            return false;
        } else if (registration_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(
                    registration_no, "Registration Number");
            return false;
        } else if (vehicle_model.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(
                    vehicle_model, "Vehicle Model");
            return false;
        } else if (reg_date.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(
                    reg_date, "Registration Date");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
            return false;
        } else if (mobile_no.getText().toString().length() != 10) {
            mobile_no.setError("Invalid Mobile Number");
            return false;
        } else {
            // The renewal-only checks run only for type "2". The claim bonus is required only when
            // the claim-made answer is "No", which is code "2".
            if (insuranceTypeCode.equals("2")) {
                if (claimMadeLastYearCode.equals("")) {
                    Toast.makeText(getActivity(), "Select Claim Made Last Year", Toast.LENGTH_LONG).show();
                    return false;
                } else if (claimMadeLastYearCode.equals("2") && selectedClaimBonus.equals("")) {
                    Toast.makeText(getActivity(), "Select Claim Bonus", Toast.LENGTH_LONG).show();
                    return false;
                } else if (previous_policy_expiry.getText().toString().isEmpty()) {
                    Myfunctions.isEditTextEmpty(
                            previous_policy_expiry, "Previous Policy Expiry");
                    return false;
                } else if (selectedPreviousInsurer.equals("")) {
                    Toast.makeText(getActivity(), "Select Previous Insurer", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the state pick. The field shows whatever came back, but selectedState
        // is set and the RTO lookup started only when the text matches a loaded state.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                states.setText(result);
                for (int i = 0; i < stateNames.size(); i++) {
                    if (result.equals(stateNames.get(i))) {
                        selectedState = stateNames.get(i);
                        call_rtocode_service(stateNames.get(i));
                    }
                }
            }
        }
        // Request code 2 is the RTO pick. A matching entry sets selectedRtoCode, shows the
        // vehicle-number row and fills it with the region part.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                rto_code.setText(result);
                for (int i = 0; i < rtoCodeNames.size(); i++) {
                    try {
                        if (result.equals(rtoCodeNames.get(i))) {
                            selectedRtoCode = rtoCodeNames.get(i);
                            // "X1, Y" splits into "X1" and " Y", so selectedRtoCity keeps the
                            // leading space. An entry without a comma makes arrSplit[1] throw, and
                            // the catch absorbs it, leaving selectedRtoCity unchanged.
                            String[] arrSplit = result.split("[,]");
                            vehicle_no.setVisibility(View.VISIBLE);
                            viewww.setVisibility(View.VISIBLE);
                            vehicle_no.setText(arrSplit[0]);
                            selectedRtoCity = arrSplit[1];
                        }
                    }catch (Exception e){}
                }
            }
        }
    }
}
