/*
 * Shows the medical questions for the chosen health plan and submits them with the rest of the
 * proposal. onCreateView binds the views, reads the token and the plan, builds the progress
 * dialog, wires both buttons and then requests the questions. A successful response fills
 * questionList, which the inner adapter shows as rows with a yes/no radio group. The adapter
 * writes each choice into the beans of that same list, so callSubmit passes the answers as they
 * stand to PreviousPolicyDetails.proposal. When the server accepts the proposal, the payment page
 * opens with the returned URL and the host activity finishes.
 */
package valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances;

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

import valvovik.app.com.valvovik.Fragments.Insurance.HealthInsurances.Activity.HealthInsuranceBuynow;
import valvovik.app.com.valvovik.Fragments.Insurance.TravelInsurances.Activitys.WebviewPayment;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.General_Response;
import valvovik.app.com.valvovik.Response.HealthInsurancerPremiumListResponse;
import valvovik.app.com.valvovik.Response.MedicalQustionsResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Create it through newInstances: onCreateView reads the plan from the arguments and fails on a
 * fragment that has none. The host must be a HealthInsuranceBuynow, because the previous button
 * casts to it.
 */
public class MedicalQustions extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.no_data)
    TextView no_data;

    @BindView(R.id.previous)
    LinearLayout previous;

    @BindView(R.id.submit)
    LinearLayout submit;

    /**
     * Built by progress_alert, which onCreateView runs before the questions request. Both requests
     * show it, and each of their callbacks dismisses it before doing anything else.
     */
    Dialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * Null until the first successful questions response. animation dereferences it, so animation
     * runs only after the adapter is set.
     */
    MedicalQustionsAdapter adapter;

    /**
     * Read from shared preferences in onCreateView. When nothing is stored it stays "", and that
     * is what the requests send.
     */
    String token = "";

    /**
     * The adapter holds this same list, stores the answers in its beans, and callSubmit sends it.
     * It is never cleared, so each successful load adds to what it already holds.
     */
    ArrayList<MedicalQustionsResponse.QuestionListBean> questionList = new ArrayList<>();

    /**
     * This is static, so every instance shares it. newInstances sets it and keeps it in the
     * arguments Bundle, from which onCreateView reads it back, so a fragment the system makes again
     * after the process ended still has it.
     */
    static HealthInsurancerPremiumListResponse.PremiumListBean premiumBean;


    /**
     * Requests the questions for the plan's supplier, plan name and product. Status 1 fills the
     * list and shows it, status 0 shows the server message in no_data and in a toast, and any
     * other status only shows a toast.
     */
    private void callHelthInsuranceMedicalQustions() {
        progressDialog.show();
        // premiumBean has been set from the arguments in onCreateView before this call runs.
        Call<MedicalQustionsResponse> call = Myfunctions.getApi().healthinsurancequestions(token,premiumBean.getSupplier(), premiumBean.getPlanName() ,premiumBean.getProduct());
        call.enqueue(new Callback<MedicalQustionsResponse>() {
            @Override
            public void onFailure(Call<MedicalQustionsResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load questions. Please try again.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponse(Call<MedicalQustionsResponse> call, Response<MedicalQustionsResponse> response) {
                progressDialog.dismiss();
                // A null body, or a view already unbound, throws inside this block. The catch logs
                // it and shows a message while the fragment is attached.
                try {
                    if (response.body().getStatus() == 1) {
                        questionList.addAll(response.body().getQuestionList());
                        // A new adapter comes with an empty checkedIds, so every row starts with
                        // no choice.
                        adapter = new MedicalQustionsAdapter(getActivity(), questionList);
                        recycler_view.setAdapter(adapter);
                        // animation also calls notifyDataSetChanged, so the call after it runs a
                        // second time.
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
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load questions. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Sends the proposal with the answers as they stand when submit is tapped.
     */
    private void callSubmit() {
        progressDialog.show();
        // Rows that have been bound carry the choice made, or NO when no choice was made. Rows
        // never bound keep the answer value they arrived with.
        Call<General_Response> call = PreviousPolicyDetails.proposal(token, premiumBean, questionList);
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
     * The plan is kept both in the static field and in the arguments under "premiumBean", which is
     * the key onCreateView reads. The cast on return always succeeds, because the object is made
     * as a MedicalQustions.
     */
    public static MedicalQustions newInstances(HealthInsurancerPremiumListResponse.PremiumListBean premiumBean) {
        Fragment fragment = new MedicalQustions();
        Bundle args = new Bundle();
        args.putString("Category_id", "");
        args.putSerializable("premiumBean", premiumBean);
        fragment.setArguments(args);
        MedicalQustions.premiumBean = premiumBean;
        return (MedicalQustions) fragment;
    }

    /**
     * Loads the top-to-bottom layout animation, sets it on the list and schedules it, so the rows
     * animate on the next layout pass. The adapter must be non-null before this runs.
     */
    public void animation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controller);
        adapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.medical_qustions, container, false);
        ButterKnife.bind(this, rootView);
        token=Myfunctions.getSharedpreference(getActivity(),"token","");
        // The arguments overwrite the static field, so this instance uses the plan it was created
        // with.
        premiumBean = (HealthInsurancerPremiumListResponse.PremiumListBean) getArguments().getSerializable("premiumBean");
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list's own size does not depend on how many questions it holds, so item changes need
        // no relayout of the list itself.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // The dialog must exist before the request at the end of this method shows it.
        progress_alert();

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HealthInsuranceBuynow) getActivity()).back();
            }
        });

        // No network check and no check that each question has a choice. For example, a bound row
        // left empty has savedId -1, which is not R.id.yes, so it is sent as NO.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSubmit();
            }
        });

        callHelthInsuranceMedicalQustions();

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

    /**
     * Rows are recycled, so each question's choice lives in checkedIds and in the bean, not in the
     * RadioGroup.
     */
    public class MedicalQustionsAdapter extends RecyclerView.Adapter<MedicalQustionsAdapter.ViewHolder> {

        Context context;
        private ArrayList<MedicalQustionsResponse.QuestionListBean> questionListBeans;
        /**
         * Maps a row position to the id of the radio button chosen there. A missing entry reads as
         * -1, meaning no choice has been made.
         */
        private SparseIntArray checkedIds = new SparseIntArray();

        public MedicalQustionsAdapter(Context context, ArrayList<MedicalQustionsResponse.QuestionListBean> questionListBeans) {
            this.context = context;
            this.questionListBeans = questionListBeans;
        }

        @Override
        public int getItemCount() {
            return questionListBeans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Every bind stores the choice last made for this question, or false when none was made.
            int savedId = checkedIds.get(position, -1);
            questionListBeans.get(position).setAnswer(savedId == R.id.yes);

            holder.questionText.setText(questionListBeans.get(position).getQuestionDescription());

            // The listener is removed first. Otherwise check or clearCheck below would fire the
            // listener left over from the holder's previous position and store this row's state
            // under that position.
            holder.answerGroup.setOnCheckedChangeListener(null);
            // A recycled holder may still show another row's choice, so rows with no saved choice
            // are cleared explicitly.
            if (savedId == -1) {
                holder.answerGroup.clearCheck();
            } else {
                holder.answerGroup.check(savedId);
            }

            holder.answerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Only the yes and no ids are recorded. For example, tapping no at position 2
                    // stores false in the bean and the no id under key 2.
                    switch (checkedId) {

                        case R.id.yes:
                            Log.e("yes","yes");
                            questionListBeans.get(position).setAnswer(true);
                            checkedIds.put(position, checkedId);
                            break;

                        case R.id.no:
                            Log.e("no","no");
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

            // The row is inflated against the parent for its layout params but not attached,
            // because RecyclerView attaches it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.medical_qustions_adapter, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        /**
         * Looks up the question text and the radio group once per holder, and the adapter reuses
         * them on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView questionText;
            RadioGroup answerGroup;

            public ViewHolder(View itemView) {
                super(itemView);
                questionText = (TextView) itemView.findViewById(R.id.question_description);
                answerGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);

            }
        }
    }
}
