/*
 * Collects the previous policy's number, expiry date, GST number and insurer. flowType decides
 * whether the proposal is submitted from this screen or the flow moves on to the host's next page.
 * onCreateView reads the token and both static values, puts a placeholder at the head of the
 * insurer list and requests the insurer names, which fill the spinner. Both next handlers copy the
 * form into the public static str_ fields. proposal reads those fields together with the static
 * fields of ProposerDetails and ContactDetails, so those pages must have stored theirs first.
 * MedicalQustions also calls proposal with its answers, while this page passes an empty list.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.WebviewPayment;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.HealthInsuranceCityResponse;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Response.MedicalQustionsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousPolicyDetails extends Fragment {

    @BindView(R.id.policy_no)
    EditText policy_no;

    @BindView(R.id.insure_expiry)
    EditText insure_expiry;

    @BindView(R.id.gst_no)
    EditText gst_no;

    @BindView(R.id.insurer_name)
    Spinner insurer_name;

    @BindView(R.id.previous)
    LinearLayout previous;

    @BindView(R.id.next)
    LinearLayout next;

    @BindView(R.id.next_txt)
    TextView next_txt;

    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * Replaced on each successful insurer load. It wraps insurerNames itself, so index 0 is the
     * placeholder.
     */
    ArrayAdapter<String> insurerAdapter;
    Dialog progressDialog;

    String token = "";

    /**
     * These four statics are written only when next is tapped and read by proposal. Until then
     * they hold "" or the previous visit's values.
     */
    public static String str_policy_no = "";
    public static String str_insure_expiry = "";
    public static String str_gst_no = "";
    public static String str_insurer_name = "";
    /**
     * Static, set by newInstances and again from the arguments in onCreateView, so a fragment the
     * system makes again after the process ended still has it. It must be set before onCreateView
     * requests the insurer list.
     */
    private static HealthInsurancerPremiumListResponse.PremiumListBean premiumtBean;
    /**
     * "0" submits from this screen, and any other value calls next() on the host. Like
     * premiumtBean it is read back from the arguments in onCreateView, before equals is called on
     * it.
     */
    static String flowType = "";

    /**
     * Index 0 is always the "Select Insurer Name" placeholder. The next handlers compare the
     * selection against that text.
     */
    ArrayList<String> insurerNames = new ArrayList<>();
    /**
     * Starts at the current time and keeps the last picked date, so the picker reopens on it.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Sends "5" with the plan's supplier and plan name. A failed call only logs, leaving the
     * spinner with no adapter, so getSelectedItem is null and the next handlers send an empty
     * insurer name.
     */
    private void callHelthInsuranceListtype() {
        progressDialog.show();
        Call<HealthInsuranceCityResponse> call = Myfunctions.getApi().healthinsurancegetlist(token,"5",premiumtBean.getSupplier(), premiumtBean.getPlanName());
        call.enqueue(new Callback<HealthInsuranceCityResponse>() {
            @Override
            public void onFailure(Call<HealthInsuranceCityResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<HealthInsuranceCityResponse> call, Response<HealthInsuranceCityResponse> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Names follow the placeholder that onCreateView puts in a cleared list.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            insurerNames.add(response.body().getData().get(i).getInsurer());
                        }
                        insurerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, insurerNames);
                        insurerAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        insurer_name.setAdapter(insurerAdapter);
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load insurer names", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The proposal in the travel proposal's form, built from the static fields of the health pages,
     * the chosen plan and the answered questions (none on the path without them).
     */
    static Call<General_Response> proposal(String token, HealthInsurancerPremiumListResponse.PremiumListBean plan, List<MedicalQustionsResponse.QuestionListBean> questions) {
        // The map keys are the field names the request carries, spelled as they stand.
        Map<String, String> premium = new HashMap<>();
        premium.put("Suplier", plan.getSupplier());
        premium.put("Premium", plan.getPremium());
        premium.put("PlanCode", plan.getPlanCode());
        premium.put("Image", plan.getImage());
        premium.put("TransactionId", plan.getTransactionID());
        premium.put("PlanName", plan.getPlanName());
        premium.put("Product", plan.getProduct());
        premium.put("Online", plan.getOnline());

        Map<String, String> proposer = new HashMap<>();
        proposer.put("proposer_firstname", ProposerDetails.str_first_name);
        proposer.put("proposer_lastname", ProposerDetails.str_last_name);
        proposer.put("proposer_gender", ProposerDetails.str_gender);
        proposer.put("proposer_relation", ProposerDetails.str_relation);
        proposer.put("proposer_dob", ProposerDetails.str_dob);
        proposer.put("proposer_nominee", ProposerDetails.str_nominee);
        proposer.put("proposer_nomineerelation", ProposerDetails.str_nominee_relation);
        proposer.put("proposer_aadharno", ProposerDetails.str_aadhaar_no);
        proposer.put("proposer_panno", ProposerDetails.str_pan_number);
        proposer.put("str_nominee_age", ProposerDetails.str_nominee_age);
        proposer.put("str_occupation", ProposerDetails.str_occupation);
        proposer.put("str_martial_status", ProposerDetails.str_martial_status);

        Map<String, String> member = new HashMap<>();
        member.put("firstname", ProposerDetails.str_insured_first_name);
        member.put("lastname", ProposerDetails.str_insured_last_name);
        member.put("gender", ProposerDetails.str_insured_gender);
        member.put("relation", ProposerDetails.str_insured_relation);
        member.put("occupation", ProposerDetails.str_insured_occupation);
        member.put("aadharno", ProposerDetails.str_insured_nominee_aadhaar_no);
        member.put("panno", ProposerDetails.str_insured_nominee_pan_number);
        member.put("str_insured_nominee_height", ProposerDetails.str_insured_nominee_height);
        member.put("str_insured_nominee_weight", ProposerDetails.str_insured_nominee_weight);
        member.put("str_insured_marital_status", ProposerDetails.str_insured_marital_status);

        Map<String, String> contact = new HashMap<>();
        contact.put("contact_no", ContactDetails.str_contact);
        contact.put("email_id", ContactDetails.str_email);
        contact.put("permanent_address", ContactDetails.str_reg_address);
        contact.put("permanent_pincode", ContactDetails.str_reg_pincode);
        contact.put("permanent_state", ContactDetails.str_reg_state);
        contact.put("permanent_city", ContactDetails.str_reg_city);
        contact.put("permanent_area", ContactDetails.str_reg_area);
        contact.put("registeration_address", ContactDetails.str_com_address);
        contact.put("registeration_pincode", ContactDetails.str_com_pincode);
        contact.put("registeration_state", ContactDetails.str_com_state);
        contact.put("registeration_city", ContactDetails.str_com_city);
        contact.put("registeration_area", ContactDetails.str_com_area);

        // This page stands where the travel flow's OtherDetails does, so its fields are both the
        // insured details' OtherDetails and the other details.
        Map<String, String> other = new HashMap<>();
        other.put("gst_number", str_gst_no);
        other.put("str_policy_no", str_policy_no);
        other.put("str_insure_expiry", str_insure_expiry);
        other.put("str_insurer_name", str_insurer_name);

        Map<String, Object> insured = new HashMap<>();
        // Each part is a nested JSON object. MembersDetails is an array holding the one member
        // built above.
        insured.put("ProposerDetails", new JSONObject(proposer));
        insured.put("MembersDetails", new JSONArray(Collections.singletonList(new JSONObject(member))));
        insured.put("ContactDetails", new JSONObject(contact));
        insured.put("OtherDetails", new JSONObject(other));

        List<JSONObject> answers = new ArrayList<>();
        // Each question becomes an object with its description and "YES" or "NO". An empty list
        // gives "[]".
        for (MedicalQustionsResponse.QuestionListBean question : questions) {
            Map<String, String> answer = new HashMap<>();
            answer.put("questionDescription", question.getQuestionDescription());
            answer.put("Answer", question.isAnswer() ? "YES" : "NO");
            answers.add(new JSONObject(answer));
        }

        // Sends four JSON strings: the plan, the insured details, the other details on their own,
        // and the answers array.
        return Myfunctions.getApi().healthinsuranceproposal(token, new JSONObject(premium).toString(), new JSONObject(insured).toString(),
                new JSONObject(other).toString(), new JSONArray(answers).toString());
    }

    private void callSubmit() {
        progressDialog.show();
        // An empty list sends "[]" as the answers.
        Call<General_Response> call = proposal(token, premiumtBean, new ArrayList<MedicalQustionsResponse.QuestionListBean>());
        call.enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Submission failed, please try again", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // The host finishes once the payment page starts, so back does not return
                        // to the form.
                        startActivity(new Intent(getActivity(), WebviewPayment.class).putExtra("pay_url", response.body().getPostUrl()));
                        getActivity().finish();
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows the server message in an alert dialog instead of a toast.
                        Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A null body throws while reading the status and lands here.
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Submission failed, please try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sets both static fields and keeps both values in the arguments. Call it before the
     * fragment's view is created.
     */
    public static PreviousPolicyDetails newInstances(String flowType, HealthInsurancerPremiumListResponse.PremiumListBean premiumtBean) {
        PreviousPolicyDetails fragment = new PreviousPolicyDetails();
        PreviousPolicyDetails.premiumtBean = premiumtBean;
        PreviousPolicyDetails.flowType = flowType;
        Bundle args = new Bundle();
        args.putString("flowType", flowType);
        args.putSerializable("premiumtBean", premiumtBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a date picker on the calendar's current value. Once a date is chosen, it writes that
     * date into the calendar and shows it in the field.
     */
    private void setDateTimeField() {
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                // Locale.US keeps the digits ASCII. For example, day 5 with monthOfYear 2 shows as
                // 05-03- followed by the four-digit year, since Calendar months start at 0.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                insure_expiry.setText(sdf.format(calendar.getTime()));

            }

        };
        new DatePickerDialog(getActivity(), date, calendar
                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.previous_policy_details_form, container, false);
        ButterKnife.bind(this, rootView);
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // If the arguments have no "flowType", this is null and the equals call below throws.
        flowType = getArguments().getString("flowType");
        premiumtBean = (HealthInsurancerPremiumListResponse.PremiumListBean) getArguments().getSerializable("premiumtBean");

        // The field outlives the view, so the list is cleared before the placeholder goes in.
        // Otherwise names from an earlier load would stay in it.
        insurerNames.clear();
        insurerNames.add("Select Insurer Name");

        // The dialog must exist before the insurer request at the end of this method shows it.
        progress_alert();

        insure_expiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDateTimeField();
            }
        });

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HealthInsuranceBuynow) getActivity()).back();
            }
        });

        // "0" turns next into a submit button: the label changes, the arrow is hidden and the
        // background turns orange.
        if (flowType.equals("0")) {
            next_txt.setText("Submit");
            arrow.setVisibility(View.GONE);
            next.setBackgroundColor(getResources().getColor(R.color.kansasThemeOrange));
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when the network check fails.
                    if (Myfunctions.isNetworkpresent(getActivity())) {
                        // While the placeholder is selected, no insurer name is sent.
                        str_insurer_name = "";
                        if (insurer_name.getSelectedItem() != null && !insurer_name.getSelectedItem().toString().equalsIgnoreCase("Select Insurer Name")) {
                            str_insurer_name = insurer_name.getSelectedItem().toString();
                        }
                        // The statics are set before callSubmit because proposal reads them, not
                        // the views.
                        str_policy_no = policy_no.getText().toString();
                        str_insure_expiry = insure_expiry.getText().toString();
                        str_gst_no = gst_no.getText().toString();
                        callSubmit();
                    }
                }
            });

        } else {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The statics are set before next so that a later page can submit them through
                    // proposal.
                    if (Myfunctions.isNetworkpresent(getActivity())) {
                        str_insurer_name = "";
                        if (insurer_name.getSelectedItem() != null && !insurer_name.getSelectedItem().toString().equalsIgnoreCase("Select Insurer Name")) {
                            str_insurer_name = insurer_name.getSelectedItem().toString();
                        }
                        str_policy_no = policy_no.getText().toString();
                        str_insure_expiry = insure_expiry.getText().toString();
                        str_gst_no = gst_no.getText().toString();

                        ((HealthInsuranceBuynow) getActivity()).next();
                    }
                }
            });
        }

        callHelthInsuranceListtype();

        return rootView;
    }

    /**
     * The dialog cannot be dismissed with back or by touching outside it, so only the request
     * callbacks close it.
     */
    public void progress_alert() {
        LayoutInflater inflaterProgress = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View Viewprogress = inflaterProgress.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(Viewprogress);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
