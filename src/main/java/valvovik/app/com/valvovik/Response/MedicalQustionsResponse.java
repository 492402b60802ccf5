/*
 * Holds a reply with a status code, a message and a list of questions, each a description with a
 * yes/no answer; Gson fills every field by its key.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MedicalQustionsResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("question_list")
    private List<QuestionListBean> questionList;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class QuestionListBean {

        @SerializedName("question_description")
        private String questionDescription;

        /**
         * A primitive boolean, so a missing or null answer reads as false; Gson also takes the
         * string "true" in any case as true and any other string as false.
         */
        @SerializedName("answer")
        private boolean answer;

        public String getQuestionDescription() {
            return questionDescription;
        }

        public void setQuestionDescription(String questionDescription) {
            this.questionDescription = questionDescription;
        }

        public boolean isAnswer() {
            return answer;
        }

        /**
         * The setter lets the answer change after parsing, independent of what the reply held.
         */
        public void setAnswer(boolean answer) {
            this.answer = answer;
        }
    }
}
