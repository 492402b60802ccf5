/*
 * Runs the final form step of a travel insurance purchase. It gathers the passport,
 * earlier-travel, travel-purpose and GST answers and, in mode "0", packs every step's answers into
 * JSON strings and posts the proposal. onCreateView wires the views, reads the mode and plan back
 * from the arguments, and starts the request that fills the purpose spinner after a placeholder
 * entry. Answers are kept in public static fields, and convert_to_json reads the static fields of
 * this and the other step classes, so those steps must have filled theirs before Submit.
 * convert_to_json must run before callSubmit, which sends the strings it stores; on success it
 * opens the payment web view and closes the host activity.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.InsuranceTravelPremiumPlans;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.TravelInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.WebviewPayment;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.TravelInsuranceListResponse;
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtherDetails extends Fragment {

    @BindView(R.id.radio_passport)
    RadioGroup radio_passport;
    @BindView(R.id.radio_travel_visit)
    RadioGroup radio_travel_visit;
    @BindView(R.id.travel_propose)
    Spinner travel_propose;
    @BindView(R.id.gst_no)
    EditText gst_no;
    @BindView(R.id.previous)
    LinearLayout previous;
    @BindView(R.id.next)
    LinearLayout next;
    @BindView(R.id.next_txt)
    TextView next_txt;
    @BindView(R.id.arrow)
    ImageView arrow;

    /**
     * Spinner items, with the placeholder "Select Travel Purpose" at index 0 and the service's
     * names after it. The list lives as long as the fragment, not the view, so onCreateView clears
     * it before adding the placeholder again.
     */
    ArrayList<String> purposes = new ArrayList<String>();
    /**
     * Static, so every instance shares one mode and one plan, and the latest newInstance call
     * wins. Both are put in the arguments Bundle too, and onCreateView reads them back from it, so
     * a fragment the system makes again after the process ended still has them.
     */
    static String mode = "";
    static TravelInsurancePremiumResponse.PremiumListBean premiumPlan;
    ArrayAdapter<String> purposeAdapter;

    /**
     * Auth token read from shared preferences in onCreateView and sent with both requests.
     */
    String token = "";
    /**
     * convert_to_json fills these strings. callSubmit sends insuresJson, premiumJson and
     * userOtherJson, and the other four are nested inside insuresJson.
     */
    String proposerJson = "";
    String membersJson = "";
    String contactJson = "";
    String otherJson = "";
    String premiumJson = "";
    String userOtherJson = "";
    String insuresJson = "";

    /**
     * Both values go into the static fields, which are set before the fragment is returned, and
     * into the Bundle.
     */
    public static OtherDetails newInstance(String modes, TravelInsurancePremiumResponse.PremiumListBean premiumPlans) {
        OtherDetails fragment = new OtherDetails();
        Bundle args = new Bundle();
        mode = modes;
        args.putString("mode", modes);
        args.putSerializable("premiumPlan", premiumPlans);
        fragment.setArguments(args);
        premiumPlan = premiumPlans;
        return fragment;
    }

    /**
     * A loading dialog that the user cannot cancel, shown during each request. progress_alert
     * builds it, so progress_alert must run before either request starts.
     */
    Dialog progressDialog;

    /**
     * Inflates progress_alert_dialog into a dialog with the bottomSheet style. Neither back nor a
     * touch outside closes it, so only the request callbacks dismiss it.
     */
    public void progress_alert() {
        View view = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.travel_other_details_form, container, false);
        ButterKnife.bind(this, view);
        // Must come before calltravelservice below, which shows this dialog at once.
        progress_alert();
        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // Reading the arguments overwrites the statics, so this instance uses the values it was
        // created with, even if a later newInstance call changed the statics.
        mode = getArguments().getString("mode");
        premiumPlan = (TravelInsurancePremiumResponse.PremiumListBean) getArguments().getSerializable("premiumPlan");
        // Without the clear, each recreation of the view would add another placeholder plus the
        // fetched names again.
        purposes.clear();
        purposes.add("Select Travel Purpose");

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TravelInsuranceBuynow) getActivity()).back();
            }
        });

        radio_passport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the two known ids change the answer. A cleared group passes -1, which
                // leaves the previous value, and that value starts as "NO".
                switch (i) {
                    case R.id.passport_no:
                        str_passport_y_n = "NO";
                        break;
                    case R.id.passport_yes:
                        str_passport_y_n = "YES";
                        break;
                }
            }
        });

        radio_travel_visit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Same rule as the passport group: other ids keep the previous answer.
                switch (i) {
                    case R.id.travel_visit_no:
                        str_travel_y_n = "NO";
                        break;
                    case R.id.travel_visit_yes:
                        str_travel_y_n = "YES";
                        break;
                }
            }
        });

        // Mode "0" is the last step: the button submits the proposal instead of moving on
        if (mode.equals("0")) {
            next_txt.setText("Submit");
            arrow.setVisibility(View.GONE);
            next.setBackgroundColor(getResources().getColor(R.color.kansasThemeOrange));
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no network is present, this handler does nothing with the click.
                    if (Myfunctions.isNetworkpresent(getActivity())) {
                        // If the placeholder is still selected, no travel purpose is sent.
                        str_travel_propose = "";
                        if (travel_propose.getSelectedItem() != null && !travel_propose.getSelectedItem().toString().equalsIgnoreCase("Select Travel Purpose")) {
                            str_travel_propose = travel_propose.getSelectedItem().toString();
                        }
                        str_gst_no = gst_no.getText().toString();
                        // convert_to_json must run first, because callSubmit sends the strings it
                        // builds and would otherwise send the empty initial values.
                        convert_to_json();
                        callSubmit();
                    }
                }
            });
        } else {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Myfunctions.isNetworkpresent(getActivity())) {
                        str_travel_propose = "";
                        if (travel_propose.getSelectedItem() != null && !travel_propose.getSelectedItem().toString().equalsIgnoreCase("Select Travel Purpose")) {
                            str_travel_propose = travel_propose.getSelectedItem().toString();
                        }
                        // Stored in the statics so the answers are still there when
                        // convert_to_json runs at a later step. The host activity's next() moves
                        // the flow on.
                        str_gst_no = gst_no.getText().toString();
                        ((TravelInsuranceBuynow) getActivity()).next();
                    }
                }
            });
        }

        // Runs each time the view is created. The spinner has no adapter until this request
        // succeeds.
        calltravelservice();

        return view;
    }

    /**
     * Turns each group of answers into a Map and then into a JSONObject string. It calls
     * premiumPlan's getters, so premiumPlan must not be null. gst_number is read straight from the
     * field, not from str_gst_no.
     */
    private void convert_to_json() {
        Map<String, String> json_proposer_detail = new HashMap<>();
        json_proposer_detail.put("proposer_firstname", ProposerDetails.propose_str_first_name);
        json_proposer_detail.put("proposer_lastname", ProposerDetails.propose_str_last_name);
        json_proposer_detail.put("proposer_gender", ProposerDetails.propose_str_gender);
        json_proposer_detail.put("proposer_relation", ProposerDetails.propose_str_relation);
        json_proposer_detail.put("proposer_dob", ProposerDetails.propose_str_dob);
        json_proposer_detail.put("proposer_nominee", ProposerDetails.propose_str_nominee);
        json_proposer_detail.put("proposer_nomineerelation", ProposerDetails.propose_str_nominee_relation);
        json_proposer_detail.put("proposer_aadharno", ProposerDetails.propose_str_aadhar_no);
        json_proposer_detail.put("proposer_panno", ProposerDetails.propose_str_pan_no);

        Map<String, String> json_member_detail = new HashMap<>();
        // MemberType is fixed to "Self", and only this one member, taken from InsuredDetails, is
        // sent.
        json_member_detail.put("MemberType", "Self");
        json_member_detail.put("firstname", InsuredDetails.str_first_name);
        json_member_detail.put("lastname", InsuredDetails.str_last_name);
        json_member_detail.put("gender", InsuredDetails.str_gender);
        json_member_detail.put("relation", InsuredDetails.str_relation);
        json_member_detail.put("dob", InsuredDetails.str_dob);
        json_member_detail.put("occupation", InsuredDetails.str_occupation);
        json_member_detail.put("passportno", InsuredDetails.str_passport_no);
        json_member_detail.put("passportexpiry", InsuredDetails.str_passport_expiry);
        json_member_detail.put("visatype", InsuredDetails.str_visa_type);
        json_member_detail.put("aadharno", InsuredDetails.str_aadhar_no);
        json_member_detail.put("panno", InsuredDetails.str_pan_no);

        Map<String, String> json_contact_detail = new HashMap<>();
        json_contact_detail.put("contact_no", ContactDetails.str_contact);
        json_contact_detail.put("email_id", ContactDetails.str_email);
        json_contact_detail.put("permanent_address", ContactDetails.str_reg_address);
        json_contact_detail.put("permanent_pincode", ContactDetails.str_reg_pincode);
        json_contact_detail.put("permanent_state", ContactDetails.str_reg_state);
        json_contact_detail.put("permanent_city", ContactDetails.str_reg_city);
        json_contact_detail.put("permanent_area", ContactDetails.str_reg_area);
        json_contact_detail.put("registeration_address", ContactDetails.str_com_address);
        json_contact_detail.put("registeration_pincode", ContactDetails.str_com_pincode);
        json_contact_detail.put("registeration_state", ContactDetails.str_com_state);
        json_contact_detail.put("registeration_city", ContactDetails.str_com_city);
        json_contact_detail.put("registeration_area", ContactDetails.str_com_area);

        Map<String, String> json_other_detail = new HashMap<>();
        // These two values come from the radio listeners and are "NO" unless the user picked Yes.
        json_other_detail.put("have_indianpassport", str_passport_y_n);
        json_other_detail.put("visit_othercountry", str_travel_y_n);
        json_other_detail.put("travel_purpose", str_travel_propose);
        json_other_detail.put("gst_number", gst_no.getText().toString());

        Map<String, String> json_premium_detail = new HashMap<>();
        json_premium_detail.put("Suplier", premiumPlan.getSuplier());
        json_premium_detail.put("SuplierCode", premiumPlan.getSuplierCode());
        json_premium_detail.put("Premium", premiumPlan.getPremium());
        json_premium_detail.put("PlanCode", premiumPlan.getPlanCode());
        json_premium_detail.put("PlanType", premiumPlan.getPlanType());
        json_premium_detail.put("SumInsured", premiumPlan.getSumInsured());
        json_premium_detail.put("Image", premiumPlan.getImage());
        json_premium_detail.put("TransactionId", premiumPlan.getTransactionId());

        Map<String, String> json_user_other_detail = new HashMap<>();
        json_user_other_detail.put("Destination", InsuranceTravelPremiumPlans.destination);
        json_user_other_detail.put("TotalDays", InsuranceTravelPremiumPlans.total_days);
        json_user_other_detail.put("TravelStartDate", InsuranceTravelPremiumPlans.travel_start);
        json_user_other_detail.put("TravelEndDate", InsuranceTravelPremiumPlans.travel_end);

        JSONObject json_object_proposer_detail = new JSONObject(json_proposer_detail);
        proposerJson = json_object_proposer_detail.toString();
        Log.e("json_proposer_detail", "built, " + proposerJson.length() + " chars");

        JSONObject json_object_member_detail = new JSONObject(json_member_detail);
        List<JSONObject> listdata = new ArrayList<JSONObject>();
        listdata.add(json_object_member_detail);
        // List.toString wraps its elements in brackets, so one member gives "[{...}]", a JSON
        // array of one object.
        membersJson = listdata.toString();
        Log.e("json_member_detail", "built, " + membersJson.length() + " chars");

        JSONObject json_object_contact_detail = new JSONObject(json_contact_detail);
        contactJson = json_object_contact_detail.toString();
        Log.e("json_contact_detail", "built, " + contactJson.length() + " chars");

        JSONObject json_object_other_detail = new JSONObject(json_other_detail);
        otherJson = json_object_other_detail.toString();
        Log.e("json_other_detail", "built, " + otherJson.length() + " chars");

        JSONObject json_object_premium_detail = new JSONObject(json_premium_detail);
        premiumJson = json_object_premium_detail.toString();
        Log.e("json_premium_detail", premiumJson);

        JSONObject json_object_user_other_detail = new JSONObject(json_user_other_detail);
        userOtherJson = json_object_user_other_detail.toString();
        Log.e("json_user_other_detail", userOtherJson);

        // Map.toString() gives "{key=value, ...}"; the keys are then quoted to make it JSON-like
        Map<String, String> jsonInsures = new HashMap<>();
        jsonInsures.put("ProposerDetails", proposerJson);
        jsonInsures.put("MembersDetails", membersJson);
        jsonInsures.put("ContactDetails", contactJson);
        jsonInsures.put("OtherDetails", otherJson);
        // Example: if proposerJson is {"proposer_firstname":"A"}, the map text holds
        // ProposerDetails={"proposer_firstname":"A"}, and the replace below turns it into
        // "ProposerDetails":{"proposer_firstname":"A"}. HashMap does not fix the order of the four
        // keys, and the ", " separators are still valid JSON.
        insuresJson = jsonInsures.toString();
        insuresJson = insuresJson.replace("ProposerDetails=", "\"ProposerDetails\":");
        insuresJson = insuresJson.replace("MembersDetails=", "\"MembersDetails\":");
        insuresJson = insuresJson.replace("ContactDetails=", "\"ContactDetails\":");
        insuresJson = insuresJson.replace("OtherDetails=", "\"OtherDetails\":");
        Log.e("total_insures json", "built, " + insuresJson.length() + " chars");
    }

    /**
     * Fetches the travel purposes for the spinner. The "2" argument is passed exactly as written.
     */
    private void calltravelservice() {
        progressDialog.show();

        Myfunctions.getApi().travelinsurancegetlist(token, "2").enqueue(new Callback<TravelInsuranceListResponse>() {
            @Override
            public void onFailure(Call<TravelInsuranceListResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<TravelInsuranceListResponse> call, Response<TravelInsuranceListResponse> response) {
                progressDialog.dismiss();
                try {
                    // If the response is not a success, Retrofit's body() is null. The
                    // NullPointerException from this line then goes to the catch below, which
                    // shows a toast.
                    if (response.body().getStatus() == 1) {

                        // Names are added after the placeholder, so index 0 stays the placeholder.
                        // Until an adapter is set, getSelectedItem returns null, and the click
                        // handlers check for that.
                        for (int i = 0; i < response.body().getPurpose().size(); i++) {
                            purposes.add(response.body().getPurpose().get(i).getName());
                        }

                        purposeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, purposes);
                        purposeAdapter.setDropDownViewResource(R.layout.spinner_row_item);
                        travel_propose.setAdapter(purposeAdapter);

                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // The callback can arrive after the fragment has left its activity, and then
                    // getActivity() is null.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load travel purposes", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Posts the proposal built by convert_to_json. It shows the dialog, and every callback path
     * dismisses it.
     */
    private void callSubmit() {
        progressDialog.show();

        Myfunctions.getApi().travelproposal(token, insuresJson, premiumJson, userOtherJson, "").enqueue(new Callback<General_Response>() {
            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Proposal could not be sent", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<General_Response> call, Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {
                        // Opens the payment page at the returned URL. finish() closes the form
                        // activity, so back does not return to a proposal that was already sent.
                        startActivity(new Intent(getActivity(), WebviewPayment.class).putExtra("pay_url", response.body().getPostUrl()));
                        getActivity().finish();
                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows an alert dialog with the server's message. Any other
                        // status shows only a toast.
                        Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Proposal could not be sent", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * This step's answers, kept public and static so they outlive this fragment. Both yes/no
     * answers start as "NO", and that value is sent when the user never taps a radio button.
     */
    public static String str_passport_y_n = "NO";
    public static String str_travel_y_n = "NO";
    public static String str_travel_propose = "";
    public static String str_gst_no = "";
}
