/*
 * Carries a poll read from JSON: its id and title, paging counters, a status code with message,
 * and a list of questions, each with its own list of options. Besides the fields filled from the
 * reply, PoleQuestionsBean holds an answer string and QuestionOptionsBean a selected flag. Neither
 * has @SerializedName; they start empty and false, and the setters change them after parsing. Gson
 * still uses their field names as keys, so they are read if the reply carries answer or selected,
 * and written when the object is serialized.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollQustionResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    @SerializedName("pole_id")
    private String poleId;
    @SerializedName("pole_title")
    private String poleTitle;
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * This is null when pole_questions is absent, so check it before iterating.
     */
    @SerializedName("pole_questions")
    private List<PoleQuestionsBean> poleQuestions;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoleId() {
        return poleId;
    }

    public String getPoleTitle() {
        return poleTitle;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<PoleQuestionsBean> getPoleQuestions() {
        return poleQuestions;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoleId(String poleId) {
        this.poleId = poleId;
    }

    public void setPoleTitle(String poleTitle) {
        this.poleTitle = poleTitle;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setPoleQuestions(List<PoleQuestionsBean> poleQuestions) {
        this.poleQuestions = poleQuestions;
    }

    /**
     * One poll question. questionType arrives as raw text and is not checked against any set of
     * values here.
     */
    public static class PoleQuestionsBean {

        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("id")
        private String id;
        @SerializedName("question")
        private String question;
        @SerializedName("question_type")
        private String questionType;
        /**
         * Starts as an empty string rather than null because Gson builds this class through its
         * no-argument constructor, which runs the initializer. It stays empty unless the JSON has
         * an answer key or setAnswer is called.
         */
        private String answer="";

        /**
         * Nested option list for this question. It is null when the key is absent.
         */
        @SerializedName("question_options")
        private List<QuestionOptionsBean> questionOptions;

        public String getAnswer() {
            return answer;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public List<QuestionOptionsBean> getQuestionOptions() {
            return questionOptions;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestionOptions(List<QuestionOptionsBean> questionOptions) {
            this.questionOptions = questionOptions;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public static class QuestionOptionsBean {

            @SerializedName("option_id")
            private String optionId;
            @SerializedName("option_name")
            private String optionName;

            /**
             * Defaults to false on each parsed option. Nothing here clears the other options when
             * one is set, so several options in a list can be true at once.
             */
            private boolean selected;


            public String getOptionId() {
                return optionId;
            }

            public String getOptionName() {
                return optionName;
            }

            public void setOptionId(String optionId) {
                this.optionId = optionId;
            }

            public void setOptionName(String optionName) {
                this.optionName = optionName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
