/*
 * Shows the medical questions for a chosen travel insurance plan and sends the whole proposal for
 * it. onCreateView binds the views, reads the saved token and the plan, and requests the
 * questions. The inner adapter shows the questions as yes/no radio groups and writes each choice
 * back into its question bean. Pressing submit, when the network is present, first runs
 * convert_to_json, which builds JSON strings from static fields of the earlier form screens and
 * from the plan; callSubmit then posts them. A success opens the payment web view and finishes the
 * activity, and one modal dialog covers each request.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import valvovik.app.com.valvovik.Response.TravelInsurancePremiumResponse;
import valvovik.app.com.valvovik.Response.TravelMeidcalQustions;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelQustions extends Fragment {


    /**
     * Views filled by TravelQustions_ViewBinding through ButterKnife.bind in onCreateView; they
     * stay null until then.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.no_data)
    TextView no_data;
    @BindView(R.id.previous)
    LinearLayout previous;
    @BindView(R.id.submit)
    LinearLayout submit;

    LinearLayoutManager layoutManager;
    /**
     * Built by progress_alert, shown at the start of each request and dismissed in its response
     * and failure callbacks; the user can't cancel it, so only those callbacks close it.
     */
    Dialog progressDialog;
    /**
     * Shared by all instances, set by newInstances and again from the arguments in onCreateView,
     * so a fragment the system makes again after the process ended still has it. The question
     * request and convert_to_json both read it.
     */
    static TravelInsurancePremiumResponse.PremiumListBean premiumPlan;

    /**
     * Read from shared preferences in onCreateView and sent as the first argument of both
     * requests.
     */
    String token = "";

    /**
     * Created only when the question request returns status 1, so it is null before that.
     */
    MedicalQustionsAdapter adapter;

    /**
     * JSON texts filled by convert_to_json. callSubmit sends proposalJson, premiumJson,
     * userOtherJson and questionJson; the proposer, member, contact and other texts reach the
     * server only inside proposalJson.
     */
    String proposerJson = "";
    String memberJson = "";
    String contactJson = "";
    String otherJson = "";
    String premiumJson = "";
    String userOtherJson = "";
    String questionJson = "";
    String proposalJson = "";

    /**
     * Filled from the question response and handed to the adapter as its list, so the answers set
     * in the adapter are the ones convert_to_json reads here.
     */
    ArrayList<TravelMeidcalQustions.QuestionListBean> questions = new ArrayList<>();

    /**
     * The plan is kept in a static field and in the arguments bundle, beside an empty Category_id.
     * Each call replaces the plan for every instance of this fragment.
     */
    public static TravelQustions newInstances(TravelInsurancePremiumResponse.PremiumListBean plans) {
        TravelQustions fragment = new TravelQustions();
        Bundle bundle = new Bundle();
        bundle.putString("Category_id", "");
        bundle.putSerializable("premiumPlan", plans);
        fragment.setArguments(bundle);

        premiumPlan = plans;
        return fragment;
    }

    public TravelQustions() {
    }

    /**
     * Must run after the adapter is set, since it calls notifyDataSetChanged on it; the layout
     * animation then plays the next time the rows are laid out.
     */
    public void animation() {
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(animation);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.medical_qustions, container, false);

        ButterKnife.bind(this, view);

        progress_alert();

        token = Myfunctions.getSharedpreference(getActivity(), "token", "");
        // getArguments is non-null for instances made by newInstances, and the cast needs the
        // bundle entry to be a PremiumListBean.
        premiumPlan = (TravelInsurancePremiumResponse.PremiumListBean) getArguments().getSerializable("premiumPlan");

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);

        progress_alert();

        // The cast means this fragment must be hosted by TravelInsuranceBuynow, or the click
        // throws ClassCastException.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TravelInsuranceBuynow) getActivity()).back();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network the click does nothing. convert_to_json must come first
                // because callSubmit sends the strings it fills.
                if (Myfunctions.isNetworkpresent(getActivity())) {
                    convert_to_json();
                    callSubmit();
                }
            }
        });

        // The request needs token and premiumPlan set above and the dialog built by
        // progress_alert.
        callHelthInsuranceMedicalQustions();

        return view;
    }

    private void callHelthInsuranceMedicalQustions() {

        progressDialog.show();

        // The supplier and plan type of the chosen plan decide which questions come back.
        Myfunctions.getApi().travelinsurancequestions(token, premiumPlan.getSuplier(), premiumPlan.getPlanType()).enqueue(new Callback<TravelMeidcalQustions>() {
            @Override
            public void onResponse(Call<TravelMeidcalQustions> call, final Response<TravelMeidcalQustions> response) {
                progressDialog.dismiss();
                try {
                    // A status of 1 fills the list. A status of 0 shows the server message in
                    // no_data and as a toast. Any other status only shows a toast. A null body
                    // throws inside the try, which is printed and reported.
                    if (response.body().getStatus() == 1) {
                        // addAll appends to the field, so the adapter gets the same list that
                        // convert_to_json later walks.
                        questions.addAll(response.body().getQuestionList());

                        adapter = new MedicalQustionsAdapter(getActivity(), questions);
                        recycler_view.setAdapter(adapter);

                        animation();

                        adapter.notifyDataSetChanged();

                    } else if (response.body().getStatus() == 0) {
                        no_data.setVisibility(View.VISIBLE);
                        no_data.setText(response.body().getMsg());

                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // getActivity is null once the fragment is detached, so no toast is shown
                    // then.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Unable to load questions. Please try again.", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<TravelMeidcalQustions> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Unable to load questions. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Binds each question to a yes/no RadioGroup. checkedIds lets a recycled row show the choice
     * made for its current position, and each bean's answer flag keeps the choice for
     * convert_to_json.
     */
    public class MedicalQustionsAdapter extends RecyclerView.Adapter<MedicalQustionsAdapter.ViewHolder> {
        Context context;
        private List<TravelMeidcalQustions.QuestionListBean> questionListBeans;
        /**
         * Maps an adapter position to R.id.yes or R.id.no; a position with no entry was never
         * answered.
         */
        private SparseIntArray checkedIds = new SparseIntArray();

        public MedicalQustionsAdapter(Context context, List<TravelMeidcalQustions.QuestionListBean> data) {
            this.context = context;
            this.questionListBeans = data;

        }

        @Override
        public int getItemCount() {
            return questionListBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Each bind restores the choice last made for this question, or none.
            int savedId = checkedIds.get(position, -1);
            // An unanswered question gets answer false and is later sent as NO. Example: tapping
            // yes at position 3 stores 3 -> R.id.yes, so rebinding 3 sets true and checks yes,
            // while position 4 reads -1 and sets false.
            questionListBeans.get(position).setAnswer(savedId == R.id.yes);

            holder.questionText.setText(questionListBeans.get(position).getQuestionDesc());

            // The old listener is removed first because check and clearCheck fire it, and on a
            // recycled holder it still points at the previous position, which would then record
            // this row's choice.
            holder.radioGroup.setOnCheckedChangeListener(null);
            if (savedId == -1) {
                holder.radioGroup.clearCheck();
            } else {
                holder.radioGroup.check(savedId);
            }

            // Ids other than yes and no match no case and leave the bean and checkedIds unchanged.
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.yes:
                            questionListBeans.get(position).setAnswer(true);
                            checkedIds.put(position, checkedId);
                            break;
                        case R.id.no:
                            questionListBeans.get(position).setAnswer(false);
                            checkedIds.put(position, checkedId);
                            break;

                    }
                }
            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.medical_qustions_adapter, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Looks up the two views once per row, so binding doesn't search the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            RadioGroup radioGroup;

            public ViewHolder(View view) {
                super(view);


                questionText = (TextView) view.findViewById(R.id.question_description);
                radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);

            }
        }
    }

    /**
     * Sends the strings built by convert_to_json. On status 1 it opens WebviewPayment with the
     * returned post URL as pay_url and finishes the host activity, so back does not lead to this
     * form.
     */
    private void callSubmit() {

        progressDialog.show();

        Myfunctions.getApi().travelproposal(token, proposalJson, premiumJson, userOtherJson, questionJson).enqueue(new Callback<General_Response>() {
            @Override
            public void onResponse(Call<General_Response> call, final Response<General_Response> response) {
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        startActivity(new Intent(getActivity(), WebviewPayment.class).putExtra("pay_url", response.body().getPostUrl()));
                        getActivity().finish();

                    } else if (response.body().getStatus() == 0) {
                        // Status 0 shows the server message in an alert; any other status only
                        // toasts it.
                        Myfunctions.alert(getActivity(), "Failed", response.body().getMsg());

                    } else {
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "Proposal could not be sent", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<General_Response> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                if (getActivity() != null)
                    Toast.makeText(getActivity(), "Proposal could not be sent", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reads static fields of ProposerDetails, InsuredDetails, ContactDetails, OtherDetails and
     * InsuranceTravelPremiumPlans at the moment submit is pressed, so those screens must already
     * have stored their input. Each group becomes a JSONObject text, and the plan comes from
     * premiumPlan.
     */
    private void convert_to_json() {

        Map<String, String> proposer_json = new HashMap<>();

        proposer_json.put("proposer_firstname", ProposerDetails.propose_str_first_name);
        proposer_json.put("proposer_lastname", ProposerDetails.propose_str_last_name);
        proposer_json.put("proposer_gender", ProposerDetails.propose_str_gender);
        proposer_json.put("proposer_relation", ProposerDetails.propose_str_relation);
        proposer_json.put("proposer_dob", ProposerDetails.propose_str_dob);
        proposer_json.put("proposer_nominee", ProposerDetails.propose_str_nominee);
        proposer_json.put("proposer_nomineerelation", ProposerDetails.propose_str_nominee_relation);
        proposer_json.put("proposer_aadharno", ProposerDetails.propose_str_aadhar_no);
        proposer_json.put("proposer_panno", ProposerDetails.propose_str_pan_no);

        Map<String, String> insured_json = new HashMap<>();

        // MemberType is fixed to Self, and the insured map is the only member sent.
        insured_json.put("MemberType", "Self");
        insured_json.put("firstname", InsuredDetails.str_first_name);
        insured_json.put("lastname", InsuredDetails.str_last_name);
        insured_json.put("gender", InsuredDetails.str_gender);
        insured_json.put("relation", InsuredDetails.str_relation);
        insured_json.put("dob", InsuredDetails.str_dob);
        insured_json.put("occupation", InsuredDetails.str_occupation);
        insured_json.put("passportno", InsuredDetails.str_passport_no);
        insured_json.put("passportexpiry", InsuredDetails.str_passport_expiry);
        insured_json.put("visatype", InsuredDetails.str_visa_type);
        insured_json.put("aadharno", InsuredDetails.str_aadhar_no);
        insured_json.put("panno", InsuredDetails.str_pan_no);

        Map<String, String> contact_json = new HashMap<>();

        contact_json.put("contact_no", ContactDetails.str_contact);
        contact_json.put("email_id", ContactDetails.str_email);
        contact_json.put("permanent_address", ContactDetails.str_reg_address);
        contact_json.put("permanent_pincode", ContactDetails.str_reg_pincode);
        contact_json.put("permanent_state", ContactDetails.str_reg_state);
        contact_json.put("permanent_city", ContactDetails.str_reg_city);
        contact_json.put("permanent_area", ContactDetails.str_reg_area);
        contact_json.put("registeration_address", ContactDetails.str_com_address);
        contact_json.put("registeration_pincode", ContactDetails.str_com_pincode);
        contact_json.put("registeration_state", ContactDetails.str_com_state);
        contact_json.put("registeration_city", ContactDetails.str_com_city);
        contact_json.put("registeration_area", ContactDetails.str_com_area);

        Map<String, String> other_json = new HashMap<>();

        other_json.put("have_indianpassport", OtherDetails.str_passport_y_n);
        other_json.put("visit_othercountry", OtherDetails.str_travel_y_n);
        other_json.put("travel_purpose", OtherDetails.str_travel_propose);
        other_json.put("gst_number", OtherDetails.str_gst_no);

        Map<String, String> premium_json = new HashMap<>();

        premium_json.put("Suplier", premiumPlan.getSuplier());
        premium_json.put("SuplierCode", premiumPlan.getSuplierCode());
        premium_json.put("Premium", premiumPlan.getPremium());
        premium_json.put("PlanCode", premiumPlan.getPlanCode());
        premium_json.put("PlanType", premiumPlan.getPlanType());
        premium_json.put("SumInsured", premiumPlan.getSumInsured());
        premium_json.put("Image", premiumPlan.getImage());
        premium_json.put("TransactionId", premiumPlan.getTransactionId());

        Map<String, String> userother_json = new HashMap<>();

        userother_json.put("Destination", InsuranceTravelPremiumPlans.destination);
        userother_json.put("TotalDays", InsuranceTravelPremiumPlans.total_days);
        userother_json.put("TravelStartDate", InsuranceTravelPremiumPlans.travel_start);
        userother_json.put("TravelEndDate", InsuranceTravelPremiumPlans.travel_end);

        List<JSONObject> questionlist = new ArrayList<JSONObject>();

        // Inside this loop the name questions means the current bean, not the field list being
        // walked. Answer is YES only when the flag is true, so unanswered questions go as NO.
        for (TravelMeidcalQustions.QuestionListBean questions : questions) {
            Map<String, String> map = new HashMap<>();
            map.put("QuestionCode", questions.getQuestionCode());
            map.put("QuestionSetCode", questions.getQuestionSetCode());
            if (questions.isAnswer()) {
                map.put("Answer", "YES");
            } else {
                map.put("Answer", "NO");
            }
            JSONObject jsonObject = new JSONObject(map);
            questionlist.add(jsonObject);
        }

        JSONObject proposer = new JSONObject(proposer_json);
        proposerJson = proposer.toString();
        Log.e("json_proposer_detail", "built, " + proposerJson.length() + " chars");

        JSONObject insured = new JSONObject(insured_json);
        List<JSONObject> insurelist = new ArrayList<JSONObject>();
        insurelist.add(insured);

        // ArrayList.toString joins each element's toString inside brackets, giving a JSON array
        // such as [{...}] that holds the one insured member.
        memberJson = insurelist.toString();
        Log.e("json_member_detail", "built, " + memberJson.length() + " chars");

        JSONObject contact = new JSONObject(contact_json);
        contactJson = contact.toString();
        Log.e("json_contact_detail", "built, " + contactJson.length() + " chars");

        JSONObject other = new JSONObject(other_json);
        otherJson = other.toString();
        Log.e("json_other_detail", "built, " + otherJson.length() + " chars");

        JSONObject premium = new JSONObject(premium_json);
        premiumJson = premium.toString();
        Log.e("json_premium_detail", premiumJson.toString());

        JSONObject userother = new JSONObject(userother_json);
        userOtherJson = userother.toString();
        Log.e("json_user_other_detail", userOtherJson.toString());

        // Each question map becomes one array element with QuestionCode, QuestionSetCode and
        // Answer.
        JSONArray medicalquestions = new JSONArray(questionlist);
        questionJson = medicalquestions.toString();
        Log.e("json_travel_qustion", questionJson);


        // HashMap.toString yields {key=value, key=value} in no fixed order, each value already
        // JSON text. Example: {OtherDetails={"gst_number":"x"}, MembersDetails=[{...}]} becomes
        // {"OtherDetails":{"gst_number":"x"}, "MembersDetails":[{...}]} after the replaces below;
        // key order doesn't matter in JSON.
        Map<String, String> finallist = new HashMap<>();

        finallist.put("ProposerDetails", proposerJson);
        finallist.put("MembersDetails", memberJson);
        finallist.put("ContactDetails", contactJson);
        finallist.put("OtherDetails", otherJson);
        proposalJson = finallist.toString();

        // Turn the map's "key=value" output into JSON "\"key\":value" pairs
        proposalJson = proposalJson.replace("ProposerDetails=", "\"ProposerDetails\":");

        proposalJson = proposalJson.replace("MembersDetails=", "\"MembersDetails\":");

        proposalJson = proposalJson.replace("ContactDetails=", "\"ContactDetails\":");

        proposalJson = proposalJson.replace("OtherDetails=", "\"OtherDetails\":");

        Log.e("total_insures json", "built, " + proposalJson.length() + " chars");

    }

    /**
     * Builds a new dialog on each call and stores it in progressDialog; it needs an attached
     * activity for the inflater and the context. Back and outside touches can't close it, so only
     * the request callbacks do.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View dialoglayout = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(getActivity(), R.style.bottomSheet);
        progressDialog.setContentView(dialoglayout);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
}
