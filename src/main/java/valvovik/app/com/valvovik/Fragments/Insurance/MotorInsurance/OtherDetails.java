/*
 * Gathers the final step of a motor insurance purchase: engine and chassis numbers, previous
 * policy details, the owner's date of birth and several yes/no options. It merges these with data
 * held in static fields of ProposerDetails, ContactDetails and MotorInsuranceBuynow, and submits
 * them as one proposal. On creation it binds the views, builds the progress dialog and starts
 * three list requests, codes "2", "4" and "5", whose replies fill the insurer, registration year
 * and deductible spinners. Submit sends nothing unless the engine and chassis numbers are filled
 * in. It then runs convert_to_json, which stores four JSON strings in fields, and callSubmit,
 * which sends them. One non-cancelable dialog is shown during every request.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import valvovik.app.com.valvovik.Fragments.Insurance.MotorInsurance.Activity.MotorInsuranceBuynow;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.MotorInsuranceResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherDetails extends Fragment {

    @BindView(R.id.policy_no)
    EditText policy_no;
    @BindView(R.id.insure_expiry)
    EditText insure_expiry;
    @BindView(R.id.insurer_address)
    EditText insurer_address;
    @BindView(R.id.engin_no)
    EditText engin_no;
    @BindView(R.id.chassis_number)
    EditText chassis_number;
    @BindView(R.id.lpg_cng)
    EditText lpg_cng;
    @BindView(R.id.electrical_accessories)
    EditText electrical_accessories;
    @BindView(R.id.dob_owner_driver)
    EditText dob_owner_driver;
    @BindView(R.id.insurer_name)
    Spinner insurer_name;
    @BindView(R.id.ani_theft_device)
    Spinner ani_theft_device;
    @BindView(R.id.register_year)
    Spinner register_year;
    @BindView(R.id.financed)
    Spinner financed;
    @BindView(R.id.deductable_per_claim)
    Spinner deductable_per_claim;
    @BindView(R.id.ownership_charge)
    Spinner ownership_charge;
    @BindView(R.id.member_aai)
    Spinner member_aai;
    @BindView(R.id.liability)
    Spinner liability;
    @BindView(R.id.personal_accident)
    Spinner personal_accident;

    /**
     * Filled from shared preferences in onCreateView and sent as the first argument of both the
     * list and the proposal calls.
     */
    String token="";
    /**
     * Each list starts with a placeholder prompt added in onCreateView, and server values are
     * appended after it. The placeholder therefore stays at index 0 and is the spinner's default
     * selection.
     */
    ArrayList<String> insurerList = new ArrayList<>();
    ArrayList<String> yearList = new ArrayList<>();
    ArrayList<String> amountList = new ArrayList<>();
    ArrayAdapter<String> insurerAdapter;
    ArrayAdapter<String> yearAdapter;
    ArrayAdapter<String> deductibleAdapter;
    /**
     * Starts at the current date, so the first picker opens on today. After a pick it holds that
     * date, and the next picker opens there.
     */
    Calendar expiry = Calendar.getInstance();
    Calendar ownerdob = Calendar.getInstance();
    /**
     * "No" is at index 0, so any yes/no spinner the user leaves untouched submits "No".
     */
    String[] yes_no = {"No", "Yes"};
    ArrayAdapter<String> yes_no_adapter;
    Dialog progressDialog;

    /**
     * These four strings are written by convert_to_json and read by callSubmit, which sends them
     * as the proposal payload.
     */
    String otherDetails_str = "";
    String insured_str = "";
    String premium_str = "";
    String addon_str = "";
    @BindView(R.id.previous)
    LinearLayout previous;
    @BindView(R.id.submit)
    LinearLayout submit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.motor_other_details_form, container, false);
        ButterKnife.bind(this, root);
        // If no token is stored, the empty default is sent to the API as is.
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // convert_to_json compares against these exact texts to send an empty value instead.
        // Changing a prompt here means changing the matching string there too.
        insurerList.add("Select Previous Insurer Name");
        yearList.add("Select Registration Year");
        amountList.add("Select Voluntary Deductible per Claim");

        // One adapter is shared by all six yes/no spinners. Each spinner still keeps its own
        // selected position.
        yes_no_adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, yes_no);
        yes_no_adapter.setDropDownViewResource(R.layout.spinner_row_item);

        ani_theft_device.setAdapter(yes_no_adapter);
        financed.setAdapter(yes_no_adapter);
        ownership_charge.setAdapter(yes_no_adapter);
        member_aai.setAdapter(yes_no_adapter);
        liability.setAdapter(yes_no_adapter);
        personal_accident.setAdapter(yes_no_adapter);
        // Must run before callstateservice below, because each request calls
        // progressDialog.show(). Without this, progressDialog would still be null at that point.
        progress_alert();
        insure_expiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        // Casts the host activity, so this fragment only works inside MotorInsuranceBuynow.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MotorInsuranceBuynow) getActivity()).back();
            }
        });

        dob_owner_driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeFieldOwner();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because && short-circuits, validate() and its field errors only run when the
                // network check returns true.
                if (Myfunctions.isNetworkpresent(getActivity()) && validate()) {
                    // convert_to_json must run first, because callSubmit only sends the string
                    // fields that it fills in.
                    convert_to_json();
                    callSubmit();
                }
            }
        });
        // load the previous insurers, registration years and deductible amounts
        callstateservice("2");
        // The three requests run at the same time and share one dialog. The first reply to arrive
        // dismisses it, even while the others are still pending.
        callstateservice("4");
        callstateservice("5");

        return root;
    }

    /**
     * Opens a date picker at expiry's current value. The picked date is saved back into expiry and
     * shown in insure_expiry.
     */
    private void setDateTimeField() {

        DatePickerDialog.OnDateSetListener fromDatePickerDialog = new DatePickerDialog.OnDateSetListener() {
            // monthOfYear is zero-based, the same as Calendar.MONTH, so it is stored unchanged.
            // The "MM" pattern prints it one-based, so index 0 appears as "01".
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                expiry.set(Calendar.YEAR, year);
                expiry.set(Calendar.MONTH, monthOfYear);
                expiry.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Locale.US keeps the digits and separators fixed whatever the device locale is.
                // The same dd-MM-yyyy text is then sent as previous_insurance_expiry.
                SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy",
                        Locale.US);
                insure_expiry.setText(fmt.format(expiry.getTime()));
            }
        };

        DatePickerDialog fromDatePickerDialog1 = new DatePickerDialog(
                getActivity(), fromDatePickerDialog, expiry.get(Calendar.YEAR),
                expiry.get(Calendar.MONTH), expiry.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog1.show();
    }

    /**
     * Works like setDateTimeField, but uses its own ownerdob Calendar, so the two pickers remember
     * their dates separately.
     */
    private void setDateTimeFieldOwner() {

        DatePickerDialog.OnDateSetListener fromDatePickerDialog = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                ownerdob.set(Calendar.YEAR, year);
                ownerdob.set(Calendar.MONTH, monthOfYear);
                ownerdob.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy",
                        Locale.US);
                // Sent later as owner_dateofbirth.
                dob_owner_driver.setText(fmt.format(ownerdob.getTime()));
            }
        };

        DatePickerDialog fromDatePickerDialog1 = new DatePickerDialog(
                getActivity(), fromDatePickerDialog, ownerdob.get(Calendar.YEAR),
                ownerdob.get(Calendar.MONTH), ownerdob.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog1.show();
    }

    /**
     * Checks the engine number first and then the chassis number, and reports only the first empty
     * one. isEmpty() does not trim, so text made only of spaces passes.
     */
    private boolean validate() {

        if (engin_no.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(engin_no, "Engin Number");

            return false;
        }
        else if (chassis_number.getText().toString().isEmpty()) {

            Myfunctions.isEditTextEmpty(chassis_number, "Chassis ID");

            return false;
        }
        return true;
    }

    /**
     * Builds four payloads: plan and order data from ProposerDetails.selectedPlan, the proposer,
     * contact and vehicle fields, the vehicle details from MotorInsuranceBuynow.vehicle_detail,
     * and the selected add-ons. Each is serialised into its string field.
     * ProposerDetails.selectedPlan and MotorInsuranceBuynow.vehicle_detail must already be set, or
     * the calls on them throw.
     */
    private void convert_to_json() {

        Map<String, Object> other_details = new HashMap<>();
        other_details.put("order_no", ProposerDetails.selectedPlan.getPolicyData().getOrderNo());
        other_details.put("quotation_no", ProposerDetails.selectedPlan.getPolicyData().getQuoteNo());
        other_details.put("reference_no", ProposerDetails.selectedPlan.getPolicyData().getReferenceID());
        other_details.put("company", ProposerDetails.selectedPlan.getCompany());
        other_details.put("plan", ProposerDetails.selectedPlan.getPlan());
        other_details.put("premium_amount", ProposerDetails.selectedPlan.getPremium());

        Map<String, Object> insured_details = new HashMap<>();
        // Proposer and contact values come from static fields that the earlier form steps filled
        // in. Nothing is read again from those screens here.
        insured_details.put("proposer_firstname", ProposerDetails.str_first_name);
        insured_details.put("proposer_lastname", ProposerDetails.str_last_name);
        insured_details.put("proposer_gender", ProposerDetails.str_gender);
        insured_details.put("proposer_nominee", ProposerDetails.str_nominee);
        insured_details.put("proposer_nomineeage", ProposerDetails.str_nominee_age);
        insured_details.put("proposer_nomineerelation", ProposerDetails.str_nominee_relation);
        insured_details.put("proposer_aadharno", ProposerDetails.str_aadhar_no);
        insured_details.put("proposer_panno", ProposerDetails.str_pan_no);
        insured_details.put("proposer_maritalstatus", ProposerDetails.str_marital_sts);

        insured_details.put("contact_number", ContactDetails.str_contact);
        insured_details.put("email_id", ContactDetails.str_email);
        insured_details.put("registeration_address", ContactDetails.str_reg_address);
        insured_details.put("registeration_city", ContactDetails.str_reg_city);
        insured_details.put("registeration_state", ContactDetails.str_reg_state);
        insured_details.put("registeration_area", ContactDetails.str_reg_area);
        insured_details.put("registeration_pincode", ContactDetails.str_reg_pincode);
        insured_details.put("communication_address", ContactDetails.str_com_address);
        insured_details.put("communication_city", ContactDetails.str_com_city);
        insured_details.put("communication_state", ContactDetails.str_com_state);
        insured_details.put("communication_area", ContactDetails.str_com_area);
        insured_details.put("communication_pincode", ContactDetails.str_com_pincode);

        insured_details.put("vehicle_engin_number", engin_no.getText().toString());
        insured_details.put("vehicle_chassis_number", chassis_number.getText().toString());
        insured_details.put("previous_policy_number", policy_no.getText().toString());

        // getSelectedItem() is null while the spinner has no adapter, for example when the insurer
        // list request failed or has not returned yet. In that case, or when the prompt is still
        // selected, an empty string is sent.
        if(insurer_name.getSelectedItem() == null || insurer_name.getSelectedItem().toString().equals("Select Previous Insurer Name")){
            insured_details.put("previouc_insurer", "");
        }
        else {
            insured_details.put("previouc_insurer", insurer_name.getSelectedItem().toString());
        }
        insured_details.put("previous_insurance_expiry", insure_expiry.getText().toString());
        insured_details.put("previous_insurer_address", insurer_address.getText().toString());

        // Same null-or-prompt rule as the insurer spinner. The deductible list comes from request
        // code "5".
        if(deductable_per_claim.getSelectedItem() == null || deductable_per_claim.getSelectedItem().toString().equals("Select Voluntary Deductible per Claim")){
            insured_details.put("deductible_per_claim", "");
        }
        else {
            insured_details.put("deductible_per_claim", deductable_per_claim.getSelectedItem().toString());
        }
        insured_details.put("value_of_fule", lpg_cng.getText().toString());
        insured_details.put("owner_dateofbirth", dob_owner_driver.getText().toString());

        // These yes/no spinners always get an adapter in onCreateView, so getSelectedItem() here
        // is "No" or "Yes" and is read without a null check.
        insured_details.put("ownership_changed_status", ownership_charge.getSelectedItem().toString());
        insured_details.put("financed_status", financed.getSelectedItem().toString());
        insured_details.put("ari_approved_status", ani_theft_device.getSelectedItem().toString());
        insured_details.put("memberofaai_status", member_aai.getSelectedItem().toString());

        // The year list comes from request code "4". A missing adapter or the prompt again sends
        // an empty string.
        if(register_year.getSelectedItem() == null || register_year.getSelectedItem().toString().equals("Select Registration Year")){
            insured_details.put("registeration_year", "");
        }
        else {
            insured_details.put("registeration_year", register_year.getSelectedItem().toString());
        }
        insured_details.put("unnamed_passenger_accident", personal_accident.getSelectedItem().toString());
        insured_details.put("legal_liablitystatus", liability.getSelectedItem().toString());

        Map<String, Object> premium_details = new HashMap<>();
        premium_details.put("state", MotorInsuranceBuynow.vehicle_detail.getState());
        premium_details.put("city", MotorInsuranceBuynow.vehicle_detail.getCity());
        premium_details.put("manufacturer", MotorInsuranceBuynow.vehicle_detail.getManufacturer());
        premium_details.put("model", MotorInsuranceBuynow.vehicle_detail.getModel());
        premium_details.put("variants", MotorInsuranceBuynow.vehicle_detail.getVariants());
        premium_details.put("registeration_no", MotorInsuranceBuynow.vehicle_detail.getRegistrationNo());
        premium_details.put("fuel_type", MotorInsuranceBuynow.vehicle_detail.getFuelType());
        premium_details.put("vehicle_age", MotorInsuranceBuynow.vehicle_detail.getVehicleAge());
        premium_details.put("registeration_date", MotorInsuranceBuynow.vehicle_detail.getRegistrationYear());
        premium_details.put("vehicle_cc", MotorInsuranceBuynow.vehicle_detail.getVehicleCC());
        premium_details.put("vehicle_idv", MotorInsuranceBuynow.vehicle_detail.getVehicleIDV());
        premium_details.put("vehicle_type", MotorInsuranceBuynow.vehicle_detail.getVehicleType());
        premium_details.put("no_of_claim", MotorInsuranceBuynow.vehicle_detail.getNoOfClaim());
        premium_details.put("claim_made_last", MotorInsuranceBuynow.vehicle_detail.getClaimMadeLastYr());

        ArrayList<Map<String, Object>> addOn_details = new ArrayList<>();
        // Only add-ons marked selected are included. With none selected, addon_str becomes "[]".
        for (int i = 0; i<ProposerDetails.selectedPlan.getAddOnValue().size(); i++){

            if(ProposerDetails.selectedPlan.getAddOnValue().get(i).isSelected()){

                Map<String, Object> addOn_detail = new HashMap<>();
                addOn_detail.put("name", ProposerDetails.selectedPlan.getAddOnValue().get(i).getName());
                addOn_detail.put("premium", ProposerDetails.selectedPlan.getAddOnValue().get(i).getPremium());
                addOn_detail.put("description", ProposerDetails.selectedPlan.getAddOnValue().get(i).getDesc());

                addOn_details.add(addOn_detail);
            }
        }


        JSONObject other_json = new JSONObject(other_details);
        otherDetails_str = other_json.toString();
        Log.e("response other_details", otherDetails_str);

        JSONObject insured_json = new JSONObject(insured_details);
        insured_str = insured_json.toString();
        // Only the length of the insured payload is logged, not its contents.
        Log.e("response insured_detail", "length " + insured_str.length());

        JSONObject premium_json = new JSONObject(premium_details);
        premium_str = premium_json.toString();
        Log.e("response premium_detail", premium_str.toString());

        List<JSONObject> addOn_json = new ArrayList<>();
        for (Map<String, Object> map : addOn_details) {
            addOn_json.add(new JSONObject(map));
        }
        // Each add-on map becomes a JSONObject, so addon_str is a JSON array of objects with name,
        // premium and description.
        JSONArray new_addOn = new JSONArray(addOn_json);
        addon_str = new_addOn.toString();
        Log.e("response addon_details", addon_str.toString());

    }

    /**
     * Sends the prepared payloads. Status 1 shows the success alert, 0 shows a "Failed" alert, and
     * any other status shows the message as a toast. On a network failure the dialog is
     * dismissed, the stack trace printed and a failure alert shown.
     */
    private void callSubmit(){
        // The dialog is shown before the call is queued. Both callbacks dismiss it.
        progressDialog.show();

        Call<General_Response> result = Myfunctions.getApi().motorinsuranceproposal(token, otherDetails_str, insured_str,
                                                                                    premium_str, addon_str);
        result.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {

                progressDialog.dismiss();
                t.printStackTrace();
                // The fragment may be detached by the time the callback runs. Without this check
                // the alert would get a null activity.
                if (getActivity() != null)
                    Myfunctions.alert(getActivity(), "Failed", "Unable to submit. Please check your connection and try again.");

            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {

                progressDialog.dismiss();
                // Retrofit gives a null body for non-2xx responses; the resulting
                // NullPointerException lands in the catch, which logs it and shows a failure alert.
                try {
                     if (response.body().getStatus() == 1) {

                        Myfunctions.successalertfin(getActivity(), response.body().getMsg());

                    } else if (response.body().getStatus() == 0) {

                        Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Dismissing here again covers exceptions thrown before the earlier dismiss
                    // finished. It is repeated on a dialog that is already closed.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Myfunctions.alert(getActivity(), "Failed", "Unable to submit. Please try again.");
                }
            }

        });
    }

    /**
     * Fetches one option list, with val choosing which one. "2" fills insurerList from getInsurer,
     * "4" fills yearList from getYear, and "5" fills amountList from getAmount. Each attaches a
     * new adapter over the list, with the placeholder still first.
     */
    private void callstateservice(final String val){

        progressDialog.show();
        Call<MotorInsuranceResponse> result = Myfunctions.getApi().motorinsurancegetlist(token, val);
        result.enqueue(new Callback<MotorInsuranceResponse>() {
            @Override
            public void onFailure(Call<MotorInsuranceResponse> call, Throwable t) {

                // On failure nothing is shown to the user, and the matching spinner keeps no
                // adapter. convert_to_json then sends an empty value for it.
                progressDialog.dismiss();
                t.printStackTrace();

            }

            @Override
            public void onResponse(Call<MotorInsuranceResponse> call, Response<MotorInsuranceResponse> response) {

                progressDialog.dismiss();
                try {
                    // A null body, as for a non-2xx reply, throws here and is caught below. There
                    // it is only printed, and no spinner is filled.
                    if (response.body().getStatus() == 1) {

                        if(val.equals("2")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                // Items are appended to the field list. Each reply adds to what is
                                // already there rather than replacing it.
                                insurerList.add(response.body().getData().get(i).getInsurer());
                            }
                            // The adapter is attached in the callback, after the request returns.
                            // Until then insurer_name has no adapter.
                            insurerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, insurerList);
                            insurerAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            insurer_name.setAdapter(insurerAdapter);
                        }
                        else if(val.equals("4")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                yearList.add(response.body().getData().get(i).getYear());
                            }
                            yearAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, yearList);
                            yearAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            register_year.setAdapter(yearAdapter);
                        }
                        else if(val.equals("5")) {
                            for (int i = 0; i < response.body().getData().size(); i++) {
                                amountList.add(response.body().getData().get(i).getAmount());
                            }
                            deductibleAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, amountList);
                            deductibleAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                            deductable_per_claim.setAdapter(deductibleAdapter);
                        }

                    } else if (response.body().getStatus() == 0) {

                        // Status 0 and any other status both show the server message as a toast.
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                }
            }

        });
    }

    /**
     * Builds, without showing it, the shared progress dialog from progress_alert_dialog. Back and
     * outside touches are disabled, so only a request callback can close it. It needs an attached
     * activity, which holds when it is called from onCreateView.
     */
    public void progress_alert() {
        Context context = getActivity();
        String ns = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(ns);
        View progressView = inflater.inflate(R.layout.progress_alert_dialog, null, false);
        progressDialog = new Dialog(getActivity(),R.style.bottomSheet);
        progressDialog.setContentView(progressView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
