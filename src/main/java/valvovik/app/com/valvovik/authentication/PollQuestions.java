/*
 * Loads a poll from the server, lists its questions, and posts the user's answers back as JSON.
 * onCreate binds the views, builds the progress dialog, attaches an adapter over the shared
 * questions list, and then starts the load with the stored token. A successful load fills that
 * list, sets pollId and refreshes the adapter. Choice rows record the picked option in the option
 * beans, and text rows write typed text into the question bean. The submit handler reads those
 * beans back into a JSON array for callPoleAnswer. Submitting before a load sends an empty array
 * with an empty pollId.
 */
package valvovik.app.com.valvovik.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.PollQustionResponse;
import valvovik.app.com.valvovik.Response.Register_Account_Response;
import valvovik.app.com.valvovik.Utils.Myfunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollQuestions extends AppCompatActivity {

    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.submit)
    Button submit;

    /**
     * The adapter is given this same list object, so appending to it and then calling
     * notifyDataSetChanged is how loaded questions reach the screen; assigning a new list here
     * would leave the adapter showing the old one.
     */
    List<PollQustionResponse.PoleQuestionsBean> questions = new ArrayList<>();
    /**
     * Stays empty until a successful load sets it, and is sent with every submission.
     */
    String pollId = "";

    /**
     * Created by progress_alert in onCreate, which runs before either network call; both calls
     * show it, so it must exist first.
     */
    Dialog progressDialog;

    LinearLayoutManager layoutManager;

    PollQustionAdapter adapter;

    /**
     * Posts the token, pollId and answer JSON, then shows a success alert when status is 1 and an
     * alert with the server message otherwise.
     */
    private void callPoleAnswer(String token,String answer_json) {
        progressDialog.show();
        Call<Register_Account_Response> call = Myfunctions.getApi().pole_submit(token,pollId, answer_json);
        call.enqueue(new Callback<Register_Account_Response>() {
            @Override
            public void onFailure(Call<Register_Account_Response> call, Throwable t) {

                // Only dismisses the dialog and prints the error; no alert is shown on a transport
                // failure.
                progressDialog.dismiss();
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<Register_Account_Response> call, Response<Register_Account_Response> response) {
                progressDialog.dismiss();
                try {
                    // Status 1 means success. A null body throws here and lands in the catch
                    // below, where it is printed and reported to the user.
                    if (response.body().getStatus() == 1) {



                        Myfunctions.successalertfin(PollQuestions.this, response.body().getMsg());


                    } else {
                        Myfunctions.alert(PollQuestions.this, "Failed", response.body().getMsg());
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    // Falls back to the HTTP status message, because the body may be null here.
                    Myfunctions.alert(PollQuestions.this, "Failed", response.message());
                }
            }
        });
    }


    /**
     * Fetches the poll for the given token and, on status 1, copies its title, id and questions
     * into this activity.
     */
    private void callPoleQustion(String token) {
        progressDialog.show();
        Call<PollQustionResponse> call = Myfunctions.getApi().pole_questions(token);
        call.enqueue(new Callback<PollQustionResponse>() {
            @Override
            public void onFailure(Call<PollQustionResponse> call, Throwable t) {
                progressDialog.dismiss();
                t.printStackTrace();
                Myfunctions.alert(PollQuestions.this, "Failed", "Could not load the poll questions.");
            }

            @Override
            public void onResponse(Call<PollQustionResponse> call, Response<PollQustionResponse> response) {
                // Dismissed before the body is parsed, so any thrown exception still leaves the
                // screen usable.
                progressDialog.dismiss();
                try {
                    if (response.body().getStatus() == 1) {

                        question.setText(response.body().getPoleTitle());

                        pollId = response.body().getPoleId();

                        // Appends rather than replaces, so a second successful load would list
                        // every question twice; a null question list makes addAll throw and ends
                        // in the catch below.
                        questions.addAll(response.body().getPoleQuestions());

                        adapter.notifyDataSetChanged();

                    } else {
                        // A non-1 status shows the server's message and leaves the list empty.
                        Myfunctions.alert(PollQuestions.this, "Failed", response.body().getMsg());
                    }

                } catch (Exception e) {
                    System.out.println("MainActivity" + e);
                    Myfunctions.alert(PollQuestions.this, "Failed", "Could not load the poll questions.");
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_questions);
        ButterKnife.bind(this);
        progress_alert();

        layoutManager = new LinearLayoutManager(PollQuestions.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // The outer list has one row per question and is sized by its parent, not by its rows'
        // content.
        recycler_view.setHasFixedSize(true);

        adapter = new PollQustionAdapter(PollQuestions.this, questions);
        recycler_view.setAdapter(adapter);

        // Closes the screen without sending anything.
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Builds one object per question, in list order, shaped like {"question_id": id, "answer":
        // value}. It stops at the first unanswered question and shows a toast, so no partial
        // submission is ever sent.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONArray jsonArray= new JSONArray();

                for (PollQustionResponse.PoleQuestionsBean item :questions){

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("question_id",item.getId());
                        // Defaults to the empty string so that the check below catches a question
                        // that got no answer.
                        jsonObject.put("answer","");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // For a choice question the answer is the option id of the selected option; if
                    // several beans are flagged, the last one in list order wins.
                    if(item.getQuestionType().equals("1")){
                        for(PollQustionResponse.PoleQuestionsBean.QuestionOptionsBean option: item.getQuestionOptions()){
                            if(option.isSelected()){
                                try {
                                    jsonObject.put("answer",option.getOptionId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }else{
                        try {
                            // For any other type, the answer is the text that the row's
                            // TextWatcher last stored in the bean.
                            jsonObject.put("answer",item.getAnswer());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    try {
                        // For example, a text question whose field was left empty has the answer
                        // "", which triggers the toast.
                        if(jsonObject.getString("answer").equals("")){
                            Toast.makeText(PollQuestions.this, "Answer the all questions.", Toast.LENGTH_SHORT).show();

                            // Leaves onClick itself, not only the loop, so callPoleAnswer is not
                            // reached.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    jsonArray.put(jsonObject);
                }

                // The token comes from shared preferences under "token", with "" when it is
                // absent.
                callPoleAnswer(Myfunctions.getSharedpreference(PollQuestions.this,"token",""),jsonArray.toString());
            }
        });


        // The load is started last, after the adapter and the click handlers are in place.
        callPoleQustion(Myfunctions.getSharedpreference(PollQuestions.this,"token",""));
    }

    /**
     * Builds a dialog that neither the back key nor an outside touch can dismiss, so it stays up
     * until a network callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog = new Dialog(PollQuestions.this, R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Shows one row per question, switching between a nested option list and a text field by
     * question type.
     */
    public class PollQustionAdapter extends RecyclerView.Adapter<PollQustionAdapter.ViewHolder> {


        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView questionText;
            EditText answerInput;
            RecyclerView optionsRecycler;
            LinearLayoutManager optionsLayoutManager;
            LinearLayout answerLayout;
            /**
             * Kept on the holder so that a recycled row can detach the watcher from the question
             * it showed before.
             */
            TextWatcher answerWatcher;

            public ViewHolder(View view) {
                super(view);

                questionText = (TextView) view.findViewById(R.id.question);
                answerInput = (EditText) view.findViewById(R.id.answer);
                answerLayout= (LinearLayout) view.findViewById(R.id.answer_layout);
                optionsRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);

            }
        }

        Context context;

        /**
         * This default list is replaced in the constructor by the list passed in.
         */
        List<PollQustionResponse.PoleQuestionsBean> questions = new ArrayList<>();

        public PollQustionAdapter(Context context, List<PollQustionResponse.PoleQuestionsBean> questions) {
            this.context = context;
            this.questions = questions;
        }

        @Override
        public PollQustionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.poll_qustion_detail_adapter, parent, false);
            return new PollQustionAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // A null entry leaves the row's views as the previous binding left them.
            if (questions.get(position) != null) {

                final PollQustionResponse.PoleQuestionsBean question = questions.get(position);
                // Numbering comes from the position, so position 0 shows as "1. ".
                holder.questionText.setText(String.valueOf(position+1)+". "+question.getQuestion());
                holder.optionsLayoutManager = new LinearLayoutManager(context);
                holder.optionsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.optionsRecycler.setLayoutManager(holder.optionsLayoutManager);
                holder.optionsRecycler.setHasFixedSize(true);

                // A new option adapter is made on every bind; its constructor restores the
                // selection from the beans' flags, so a pick survives scrolling.
                QustionAdapter qustionAdapter = new QustionAdapter(context, question.getQuestionOptions());
                holder.optionsRecycler.setAdapter(qustionAdapter);
                // Must come before the setText below, otherwise that setText would fire the old
                // watcher and write this question's text into the previously shown question's
                // bean.
                if (holder.answerWatcher != null) {
                    holder.answerInput.removeTextChangedListener(holder.answerWatcher);
                    holder.answerWatcher = null;
                }
                // Type "1" is a choice question; anything else takes a free-text answer
                if(question.getQuestionType().equals("1")){
                    holder.optionsRecycler.setVisibility(View.VISIBLE);
                    holder.answerLayout.setVisibility(View.GONE);
                }else {

                    holder.optionsRecycler.setVisibility(View.GONE);
                    holder.answerLayout.setVisibility(View.VISIBLE);

                    // Filled before the new watcher is attached, so restoring the text does not
                    // echo back into the bean.
                    holder.answerInput.setText(question.getAnswer());
                    holder.answerWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {


                            // Stores the field's full current text on each change, not just the
                            // changed range.
                            question.setAnswer(holder.answerInput.getText().toString());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    };
                    holder.answerInput.addTextChangedListener(holder.answerWatcher);




                }



            }


        }



        @Override
        public int getItemCount() {
            if (questions != null) {
                return questions.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * Single-choice list of one question's options, in which selectedPosition is the only index
     * shown as checked.
     */
    public class QustionAdapter extends RecyclerView.Adapter<QustionAdapter.ViewHolder> {


        Context context;


        List<PollQustionResponse.PoleQuestionsBean.QuestionOptionsBean> options = new ArrayList<>();
        /**
         * -1 means no option is chosen.
         */
        private int selectedPosition = -1;

        QustionAdapter(Context context, List<PollQustionResponse.PoleQuestionsBean.QuestionOptionsBean> options) {
            this.context = context;
            this.options = options;
            if (options != null) {
                // Restores the choice from the beans' flags; if several are flagged, the last one
                // wins, so flags at 1 and 3 give 3.
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i) != null && options.get(i).isSelected()) {
                        selectedPosition = i;
                    }
                }
            }
        }

        @Override
        public QustionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qustion_detail_adapter, parent, false);
            return new QustionAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            if (options.get(position) != null) {

                final PollQustionResponse.PoleQuestionsBean.QuestionOptionsBean optionsBean = options.get(position);
                holder.optionButton.setText(optionsBean.getOptionName());
                // Rows alternate background, with even positions gray and odd positions white.
                if (position % 2 == 0) {
                    holder.optionButton.setBackgroundColor(context.getResources().getColor(R.color.list_gray_bg));
                } else {
                    holder.optionButton.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                }

                // Binding writes each bean's flag to match selectedPosition. Only rows that have
                // been bound get their flags updated, and the submit handler reads these flags.
                if (position == selectedPosition) {
                    holder.optionButton.setChecked(true);
                    optionsBean.setSelected(true);
                }
                else
                    {
                    optionsBean.setSelected(false);
                    holder.optionButton.setChecked(false);
                }


                holder.optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("sleel", String.valueOf(selectedPosition));
                        // Uses the position captured when the row was bound, then rebinds all rows
                        // so the old check clears and the bean flags follow.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });

            }


        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            RadioButton optionButton;

            public ViewHolder(View view) {
                super(view);
                optionButton = (RadioButton) view.findViewById(R.id.qustion);


            }
        }

        @Override
        public int getItemCount() {
            if (options != null) {
                return options.size();
            } else {
                return 0;
            }
        }
    }
}
