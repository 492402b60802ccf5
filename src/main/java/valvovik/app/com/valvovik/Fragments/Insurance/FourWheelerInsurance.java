/*
 * Collects a motor insurance quote request through a form, sends it to the backend and opens the
 * premium plans screen with the result. When the view is created, the fragment binds its views,
 * reads the stored token, builds a shared progress dialog and starts three lookups that fill the
 * state list, the claim bonus spinner and the previous insurer spinner. Picking a state on the
 * search screen fetches that state's RTO entries. Picking an RTO entry fills the vehicle number
 * prefix and the city. Spinner, text and click listeners write each choice into string fields,
 * which validate() checks and callsearchservice() sends. The dialog must exist before any call
 * that shows it, so progress_alert() runs before the lookups.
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

public class FourWheelerInsurance extends Fragment {

    View rootView;
    private SimpleArrayListAdapter state_list_adapter, rtocode_list_adapter;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.registration_no)
    EditText registration_no;
    @BindView(R.id.vehicle_no)
    EditText vehicle_no;
    /**
     * Made visible together with vehicle_no once an RTO entry is chosen in onActivityResult.
     */
    @BindView(R.id.viewww)
    View viewww;
    @BindView(R.id.rto_code)
    EditText rto_code;
    @BindView(R.id.states)
    EditText states;
    @BindView(R.id.vehicle_model)
    AutoCompleteTextView vehicle_model;
    @BindView(R.id.reg_date)
    EditText reg_date;
    @BindView(R.id.mobile_no)
    EditText mobile_no;
    @BindView(R.id.insurer_type)
    Spinner insurer_type;
    @BindView(R.id.claim_made_last_year)
    Spinner claim_made_last_year;
    @BindView(R.id.claim_bonus)
    Spinner claim_bonus;
    @BindView(R.id.previous_policy_expiry)
    EditText previous_policy_expiry;
    @BindView(R.id.prevous_insurer)
    Spinner prevous_insurer;
    @BindView(R.id.last_yr_plcy)
    LinearLayout last_yr_plcy;
    @BindView(R.id.last_yr_claim_bonus)
    LinearLayout last_yr_claim_bonus;
    @BindView(R.id.last_yr_plcy_expiry)
    LinearLayout last_yr_plcy_expiry;
    @BindView(R.id.prevous_insurer_layout)
    LinearLayout prevous_insurer_layout;
    /**
     * Built once by progress_alert() and set not to cancel. The RTO, lookup and premium calls show
     * it and dismiss it in both their success and failure callbacks.
     */
    Dialog progressDialog;
    /**
     * Index 0 is a placeholder that validate() compares against literally. The insurer_type
     * listener maps "NEW" to code "1" and "RENEWAL/ROLLOVER" to code "2", so these strings must
     * match those checks exactly.
     */
    String[] insurerTypeOptions = {"Select Insurance Type", "NEW", "RENEWAL/ROLLOVER"};
    /**
     * The claim listener maps "Yes" to code "1" and "No" to code "2". Any other choice, including
     * the "Select" placeholder, leaves the code empty.
     */
    String[] claimMadeLastYearOptions = {"Select", "Yes", "No"};
    ArrayList<String> stateNames = new ArrayList<>();
    /**
     * Holds entries of the form "region, city". onActivityResult later splits them on the comma.
     */
    ArrayList<String> rtoCodeNames = new ArrayList<>();
    ArrayList<String> vehicleModelNames = new ArrayList<>();
    /**
     * Starts with the placeholder "Select Claim Bonus" at index 0, added in onCreateView. Server
     * values are appended after it.
     */
    ArrayList<String> claimBonusNames = new ArrayList<>();
    ArrayList<String> previousInsurerNames = new ArrayList<>();
    /**
     * Kept in the same order as vehicleModelNames, so index i of both lists describes the same
     * model. The dropdown click handler searches it to find the IDV.
     */
    ArrayList<MotorVehicleModelResponse.DataBean> vehicleModelData = new ArrayList<>();
    ArrayAdapter<String> insurerTypeAdapter, claimMadeLastYearAdapter, claimBonusAdapter, previousInsurerAdapter, vehicleModelAdapter;
    /**
     * An empty string in these selection fields means nothing has been chosen yet. validate()
     * tests the fields for emptiness, and callsearchservice() sends them as they are.
     */
    String selectedStateName = "";
    String selectedRtoCode = "";
    String selectedRtoCity = "";
    String selectedVehicleModel = "";
    String insurerTypeCode = "";
    String claimMadeLastYearCode = "";
    String claimBonusCode = "";
    String previousInsurerName = "";
    String vehicleIdv = "";
    /**
     * Read from the shared preference "token" in onCreateView. It is passed as the first argument
     * of every API call.
     */
    String authToken;

    /**
     * Fetches the RTO entries for one state and rebuilds rtoCodeNames as "region, city" strings.
     * Only after a successful response does it attach the rto_code click handler, which opens the
     * picker with request code 2. Until then, this fragment sets no listener on rto_code.
     */
    private void call_rtocode_service(final String state) {
        progressDialog.show();
        Myfunctions.getApi().motorinsurancegetrtocode(authToken, state).enqueue(new Callback<MotorInsuranceRtocodeResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceRtocodeResponse> call, Response<MotorInsuranceRtocodeResponse> response) {
                progressDialog.dismiss();
                try {
                    // For an HTTP error, Retrofit's body() is null, and the resulting
                    // NullPointerException falls into the catch below. Status 1 is success, and
                    // every other status shows the server message.
                    if (response.body().getStatus() == 1) {

                        // Clearing first means that choosing a second state replaces the list
                        // instead of adding to it.
                        rtoCodeNames.clear();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            String rto = response.body().getData().get(i).getRegion() + ", " + response.body().getData().get(i).getCity();
                            rtoCodeNames.add(rto);
                        }
                        // The listener reads the rtoCodeNames field when it is clicked, so it
                        // always passes the most recent list. It is set again on every success.
                        rto_code.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", rtoCodeNames).putExtra("title", "Select destination"), 2);
                            }
                        });

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);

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
     * Searches vehicle models using the current text of vehicle_model and the fixed argument "2".
     * It does not show the progress dialog, so typing is not blocked. Each response replaces both
     * model lists and the dropdown adapter, so the last response to arrive decides the
     * suggestions.
     */
    private void call_vehicletype_service() {

        Myfunctions.getApi().motorinsurancegetvehiclemodel(authToken, vehicle_model.getText().toString(), "2").enqueue(new Callback<MotorVehicleModelResponse>() {
            @Override
            public void onResponse(Call<MotorVehicleModelResponse> call, Response<MotorVehicleModelResponse> response) {

                try {
                    if (response.body().getStatus() == 1) {

                        vehicleModelNames.clear();
                        vehicleModelData.clear();
                        // Both lists are filled from the same response in the same order, which
                        // keeps their indexes aligned for the click handler.
                        vehicleModelData.addAll(response.body().getData());
                        for (int i = 0; i < response.body().getData().size(); i++) {

                            vehicleModelNames.add(response.body().getData().get(i).getModelMake());
                        }

                        // A new adapter is built on each response, so the dropdown shows the names
                        // from this result.
                        vehicleModelAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, vehicleModelNames);
                        vehicle_model.setAdapter(vehicleModelAdapter);

                    } else if (response.body().getStatus() == 0) {
                    } else {
                        // Status 0 is passed over without any message, which keeps failed lookups
                        // during typing silent. Only other non-1 statuses show a toast.
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

                }
            }

            @Override
            public void onFailure(Call<MotorVehicleModelResponse> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends every form value to the premium list endpoint in the fixed order of its parameters.
     * The vehicle number is vehicle_no followed by registration_no, so "AB12" and "CD3456" are
     * sent as "AB12CD3456". For a NEW policy, the renewal-only fields are empty because the
     * insurer_type listener clears them.
     */
    private void callsearchservice() {
        progressDialog.show();
        Myfunctions.getApi().motorinsurancepremiumlist(authToken, selectedStateName, insurerTypeCode, "2", selectedRtoCity,
                vehicle_no.getText().toString() + registration_no.getText().toString(), selectedVehicleModel, reg_date.getText().toString(),
                mobile_no.getText().toString(), claimMadeLastYearCode, previous_policy_expiry.getText().toString(), previousInsurerName, vehicleIdv, claimBonusCode).
                enqueue(new Callback<InsurancePremiumMotorResponse>() {
                    @Override
                    public void onResponse(Call<InsurancePremiumMotorResponse> call, Response<InsurancePremiumMotorResponse> response) {
                        progressDialog.dismiss();
                        try {
                            // Status 1 opens the plans screen. Status 0 shows a "Failure" alert
                            // through Myfunctions.alert, and any other status shows a toast.
                            if (response.body().getStatus() == 1) {

                                // The premium list and the vehicle are passed to the plans screen
                                // as the "premium_list" and "vehicle_details" extras.
                                startActivity(new Intent(getActivity(), InsuranceMotorPremiumPlans.class).putExtra("premium_list", response.body().getPremiumList())
                                        .putExtra("vehicle_details", response.body().getVehicle_details()));

                            } else if (response.body().getStatus() == 0) {
                                // This endpoint shows status 0 in an alert rather than a toast,
                                // unlike the lookup calls.
                                Myfunctions.alert(getActivity(), "Failure", response.body().getMsg());
                            } else {
                                Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            System.out.println("MainActivity" + e);

                        }
                    }

                    @Override
                    public void onFailure(Call<InsurancePremiumMotorResponse> call, Throwable t) {
                        progressDialog.dismiss();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * One endpoint serves three lists, chosen by type: "1" fills stateNames, "2" fills
     * previousInsurerNames and "3" fills claimBonusNames. The lists are appended here and not
     * cleared. onCreateView clears them just before the three calls, so the spinner placeholders
     * stay at index 0.
     */
    private void callstateservice(final String type) {

        progressDialog.show();
        Myfunctions.getApi().motorinsurancegetlist(authToken, type).enqueue(new Callback<MotorInsuranceResponse>() {
            @Override
            public void onResponse(Call<MotorInsuranceResponse> call, Response<MotorInsuranceResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        if (type.equals("1")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                stateNames.add(response.body().getData().get(i).getStateName());
                            }

                            // Opens the picker with request code 1. onActivityResult handles the
                            // returned state and starts the RTO lookup.
                            states.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(getActivity(), SearchViewActivity.class).putStringArrayListExtra("list", stateNames).putExtra("title", "Select destination"), 1);
                                }
                            });
                        } else if (type.equals("2")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                previousInsurerNames.add(response.body().getData().get(i).getInsurer());
                            }

                            // The NEW and Yes branches of the spinner listeners set this adapter
                            // again to reset the spinner to its placeholder.
                            previousInsurerAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, previousInsurerNames);
                            previousInsurerAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            prevous_insurer.setAdapter(previousInsurerAdapter);

                        } else if (type.equals("3")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {

                                claimBonusNames.add(response.body().getData().get(i).getClaim_bonous());
                            }

                            // The claim bonus spinner gets its adapter only once this type "3"
                            // response arrives.
                            claimBonusAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, claimBonusNames);
                            claimBonusAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            claim_bonus.setAdapter(claimBonusAdapter);
                        }

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);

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
     * Opens a date picker that starts on today's date and writes the chosen date into the given
     * field. monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged. Day
     * 5 with monthOfYear 2 in year Y is shown as "05/03/Y".
     */
    private void setDateTimeField(final EditText dateField) {
        Calendar newCalendar = Calendar.getInstance();

        final Calendar finalNewCalendar = newCalendar;
        DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                finalNewCalendar.set(Calendar.YEAR, year);
                finalNewCalendar.set(Calendar.MONTH, monthOfYear);
                finalNewCalendar.set(Calendar.DAY_OF_MONTH,
                        dayOfMonth);
                // Locale.US keeps the digits and separators fixed whatever the device locale is.
                SimpleDateFormat dateFormatter3 = new SimpleDateFormat(
                        "dd/MM/yyyy", Locale.US);
                dateField.setText(dateFormatter3.format(finalNewCalendar
                        .getTime()));
            }
        };


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                myDateListener, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a toast or marking
     * the field. The mobile number must be exactly 10 characters. The renewal checks run only when
     * insurerTypeCode is "2". Within them, a claim bonus is needed only when the claim answer is
     * "No" (code "2").
     */
    private boolean validate() {

        if (selectedStateName.equals("")) {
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
        }
        else if (registration_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(registration_no, "Registration Number");
            return false;
        } else if (vehicle_model.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(vehicle_model, "Vehicle Model");
            return false;
        } else if (reg_date.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(reg_date, "Registration Date");
            return false;
        } else if (mobile_no.getText().toString().isEmpty()) {
            Myfunctions.isEditTextEmpty(mobile_no, "Mobile Number");
            return false;
        } else if (mobile_no.getText().toString().length() != 10) {
            mobile_no.setError("Invalid Mobile Number");
            return false;
        } else if (insurerTypeCode.equals("2")) {

            if (claimMadeLastYearCode.equals("")) {
                Toast.makeText(getActivity(), "Select Claim Made Last Year", Toast.LENGTH_LONG).show();
                return false;
            } else if (claimMadeLastYearCode.equals("2") && claimBonusCode.equals("")) {
                Toast.makeText(getActivity(), "Select Claim Bonus", Toast.LENGTH_LONG).show();
                return false;
            } else if (previous_policy_expiry.getText().toString().isEmpty()) {
                Myfunctions.isEditTextEmpty(previous_policy_expiry, "Previous Policy Expiry");
                return false;
            } else if (previousInsurerName.equals("")) {
                Toast.makeText(getActivity(), "Select Previous Insurer", Toast.LENGTH_LONG).show();
                return false;
            }
        }


        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 comes from the state picker and 2 from the RTO picker, matching the two
        // startActivityForResult calls. Both read the chosen text from the "result" extra.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                String add_text = data.getStringExtra("result");
                // The picked text is shown even if it matches nothing. The state is stored and its
                // RTO codes fetched only when it equals an entry in stateNames.
                states.setText(add_text);

                for (int i = 0; i < stateNames.size(); i++) {
                    if (add_text.equals(stateNames.get(i))) {
                        selectedStateName = stateNames.get(i);
                        call_rtocode_service(stateNames.get(i));

                    }

                }
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String add_text = data.getStringExtra("result");
                rto_code.setText(add_text);
                for (int i = 0; i < rtoCodeNames.size(); i++) {
                    try {
                        if (add_text.equals(rtoCodeNames.get(i))) {
                            selectedRtoCode = rtoCodeNames.get(i);
                            // Splitting "Region, City" gives ["Region", " City"], so the city
                            // keeps its leading space. An entry without a comma makes name_arr[1]
                            // throw, which is caught. selectedRtoCode and vehicle_no are already
                            // set by then, but selectedRtoCity is left as it was.
                            String[] name_arr = add_text.split("[,]");
                            vehicle_no.setVisibility(View.VISIBLE);
                            viewww.setVisibility(View.VISIBLE);
                            vehicle_no.setText(name_arr[0]);
                            selectedRtoCity = name_arr[1];
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.two_wheeler_insurance, container, false);
        ButterKnife.bind(this, rootView);

        authToken = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Must run before the lookups below, since each of them calls progressDialog.show().
        progress_alert();

        stateNames.clear();
        previousInsurerNames.clear();
        claimBonusNames.clear();
        previousInsurerNames.add("Select Previous Insurer");
        claimBonusNames.add("Select Claim Bonus");

        insurerTypeAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, insurerTypeOptions);
        insurerTypeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        insurer_type.setAdapter(insurerTypeAdapter);

        claimMadeLastYearAdapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, claimMadeLastYearOptions);
        claimMadeLastYearAdapter.setDropDownViewResource(R.layout.spinner_row_item);
        claim_made_last_year.setAdapter(claimMadeLastYearAdapter);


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

        // "NEW" sets code "1" and resets the renewal-only inputs. It sets the adapters again,
        // clears the expiry date and the three codes, and hides their rows. "RENEWAL/ROLLOVER"
        // sets code "2" and shows the rows. The claim bonus row is left to the claim listener.
        // Selecting the placeholder changes nothing.
        insurer_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (parent.getSelectedItem().toString().equals("NEW")) {
                    insurerTypeCode = "1";

                    claim_made_last_year.setAdapter(claimMadeLastYearAdapter);
                    claim_bonus.setAdapter(claimBonusAdapter);
                    prevous_insurer.setAdapter(previousInsurerAdapter);

                    previous_policy_expiry.setText("");
                    claimMadeLastYearCode = "";
                    claimBonusCode = "";
                    previousInsurerName = "";
                    last_yr_plcy.setVisibility(View.GONE);
                    last_yr_plcy_expiry.setVisibility(View.GONE);
                    prevous_insurer_layout.setVisibility(View.GONE);
                } else if (parent.getSelectedItem().toString().equals("RENEWAL/ROLLOVER")) {
                    insurerTypeCode = "2";
                    last_yr_plcy.setVisibility(View.VISIBLE);
                    last_yr_plcy_expiry.setVisibility(View.VISIBLE);
                    prevous_insurer_layout.setVisibility(View.VISIBLE);

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // "Yes" sets code "1", clears the bonus choice, resets its spinner and hides the bonus
        // row. "No" sets code "2" and shows the row, since validate() requires a bonus only in
        // that case.
        claim_made_last_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (parent.getSelectedItem().toString().equals("Yes")) {
                    claimMadeLastYearCode = "1";
                    claimBonusCode = "";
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

        // The bonus code is the selected display text itself, found by matching it in
        // claimBonusNames. The placeholder text sets it back to empty.
        claim_bonus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < claimBonusNames.size(); i++) {

                    if (parent.getSelectedItem().toString().equals(claimBonusNames.get(i))) {
                        claimBonusCode = claimBonusNames.get(i);
                    }

                }
                if (parent.getSelectedItem().toString().equals("Select Claim Bonus")) {
                    claimBonusCode = "";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A threshold of 3 matches the watcher below, which also starts looking models up at three
        // characters.
        vehicle_model.setThreshold(3);
        vehicle_model.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Looks models up once the field holds more than two characters.
                if (s.length() > 2) {
                    // Every text change at that length sends a new request, so several requests
                    // can be running at once.
                    call_vehicletype_service();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Finds the model whose name equals the chosen text and stores its name and IDV for the
        // premium request. If several entries share that name, the last match wins.
        vehicle_model.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < vehicleModelData.size(); i++) {

                    Log.e("model", vehicleModelData.get(i).getModelMake());
                    if (vehicle_model.getText().toString().equals(vehicleModelData.get(i).getModelMake())) {
                        selectedVehicleModel = vehicleModelData.get(i).getModelMake();
                        vehicleIdv = vehicleModelData.get(i).getModelIdv();
                        Log.e(" selected model", vehicleModelData.get(i).getModelMake());
                    }
                }
            }
        });


        // Stores the selected insurer name when it matches an entry in previousInsurerNames. The
        // placeholder text sets it back to empty, which validate() rejects for renewals.
        prevous_insurer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                for (int i = 0; i < previousInsurerNames.size(); i++) {

                    try {
                        if (parent.getSelectedItem().toString().equals(previousInsurerNames.get(i))) {
                            previousInsurerName = previousInsurerNames.get(i);
                        }
                    } catch (Exception e) {
                    }


                }
                if (parent.getSelectedItem().toString().equals("Select Previous Insurer")) {
                    previousInsurerName = "";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent only when validation passes and isNetworkpresent returns
                // true. Otherwise nothing is sent from here.
                if (validate()) {
                    if (Myfunctions.isNetworkpresent(getActivity())) {

                        callsearchservice();
                    }
                }
            }
        });

        // The three lookups run at the same time and can finish in any order. They share one
        // dialog, so it is hidden as soon as the first of them finishes.
        callstateservice("1");
        callstateservice("3");
        callstateservice("2");


        return rootView;
    }

    /**
     * Builds the shared non-cancelable progress dialog from progress_alert_dialog in the
     * bottomSheet style. It needs getActivity(), so the fragment must be attached.
     */
    public void progress_alert() {
        final LayoutInflater dialogcontent = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogview = dialogcontent.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(dialogview);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public void successalert(String s) {
        Myfunctions.successalert(getActivity(), s);
    }
}
