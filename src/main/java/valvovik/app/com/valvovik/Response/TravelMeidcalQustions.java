/*
 * Maps a JSON reply holding a status, a message and a list of questions, each with a code, a
 * description and a set code. Callers can then record a yes-or-no answer on each parsed question
 * object.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelMeidcalQustions {


    public static TravelMeidcalQustions objectFromData(String str) {
        return new Gson().fromJson(str, TravelMeidcalQustions.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * A missing QuestionList key leaves this null, so callers need a null check before showing
     * questions.
     */
    @SerializedName("QuestionList")

    private List<QuestionListBean> QuestionList;

    public String getMsg() {
        return msg;
    }

    public List<QuestionListBean> getQuestionList() {
        return QuestionList;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionList(List<QuestionListBean> QuestionList) {
        this.QuestionList = QuestionList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class QuestionListBean {


        /**
         * Parses a single question from JSON with a fresh Gson; malformed text throws and null
         * input returns null.
         */
        public static QuestionListBean objectFromData(String str) {
            return new Gson().fromJson(str, QuestionListBean.class);
        }

        @SerializedName("QuestionCode")
        private String QuestionCode;

        public boolean isAnswer() {
            return Answer;
        }

        public void setAnswer(boolean answer) {
            Answer = answer;
        }

        /**
         * Answer has no SerializedName, but Gson binds it by its field name anyway; a reply
         * without an "Answer" key leaves it false until setAnswer changes it.
         */
        private boolean Answer;
        @SerializedName("QuestionDesc")
        private String QuestionDesc;
        @SerializedName("QuestionSetCode")
        private String QuestionSetCode;

        public String getQuestionCode() {
            return QuestionCode;
        }

        public String getQuestionDesc() {
            return QuestionDesc;
        }

        public String getQuestionSetCode() {
            return QuestionSetCode;
        }

        public void setQuestionCode(String QuestionCode) {
            this.QuestionCode = QuestionCode;
        }

        public void setQuestionDesc(String QuestionDesc) {
            this.QuestionDesc = QuestionDesc;
        }

        public void setQuestionSetCode(String QuestionSetCode) {
            this.QuestionSetCode = QuestionSetCode;
        }
    }
}
