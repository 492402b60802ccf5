/*
 * Shows a list of yes/no medical questions, each with a radio group, and remembers which answer
 * was picked in each row. The map of answers is keyed by adapter position and holds the checked
 * radio button id. It outlives view recycling, so a row that scrolls back into view shows its
 * earlier choice. onBindViewHolder restores the stored choice before it attaches the listener that
 * records new ones.
 */
package valvovik.app.com.valvovik.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.MedicalQustionsResponse;

public class MedicalQustionsAdapter extends RecyclerView.Adapter<MedicalQustionsAdapter.ViewHolder> {
    private ArrayList<MedicalQustionsResponse.QuestionListBean> questionListBeans;
    /**
     * Position to checked button id; a missing key reads as -1, meaning no answer.
     */
    private final SparseIntArray checkedAnswers = new SparseIntArray();
    Context context;

    public MedicalQustionsAdapter(Context context, ArrayList<MedicalQustionsResponse.QuestionListBean> questionListBeans) {
        this.context = context;
        this.questionListBeans = questionListBeans;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return questionListBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.questionView.setText(questionListBeans.get(position).getQuestionDescription());
        // Each bind replaces the previous listener, so a recycled group never reports for an
        // earlier row. The choice is stored per row and restored when the row is bound.
        holder.answerGroup.setOnCheckedChangeListener(null);
        // A row that has never been answered gets -1 and takes the clearCheck branch.
        int checkedAnswer = checkedAnswers.get(position, -1);
        if (checkedAnswer == -1) {
            // Calling clearCheck while the listener is detached also wipes a choice left over from
            // the row this holder showed before.
            holder.answerGroup.clearCheck();
        } else {
            holder.answerGroup.check(checkedAnswer);
        }
        holder.answerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The position is read when the click happens, not taken from the bind parameter,
                // because rows can move after binding. NO_POSITION, for a row being removed or
                // laid out, is not stored.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // clearCheck reports -1, so clearing a group stores -1, the same value as "no
                    // answer".
                    checkedAnswers.put(adapterPosition, checkedId);
                }
                switch (checkedId) {
                    case R.id.yes:
                        Log.e("yes", "yes");
                        break;
                    case R.id.no:
                        Log.e("no", "no");
                        break;
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's context.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.medical_qustions_adapter, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView questionView;
        RadioGroup answerGroup;

        public ViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.question_description);
            answerGroup = itemView.findViewById(R.id.radio_group);
        }
    }
}
