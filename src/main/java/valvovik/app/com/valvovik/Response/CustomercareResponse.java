/*
 * Maps a JSON reply with msg, status and a Numbers array onto Java objects, one NumbersBean per
 * array entry. Each entry holds an operator name, an image string, a state and several
 * phone-number strings. The static objectFromData methods parse a JSON string directly with a
 * fresh default Gson, either for the whole reply or for a single entry. No state is shared between
 * instances and nothing depends on call order.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomercareResponse {

    /**
     * Creates a new Gson on each call, so no configuration carries over between calls; null input
     * returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static CustomercareResponse objectFromData(String str) {

        return new Gson().fromJson(str, CustomercareResponse.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The key is "Numbers" with a capital N, and matching is case-sensitive, so a reply using
     * "numbers" would leave this list null.
     */
    @SerializedName("Numbers")
    private List<NumbersBean> Numbers;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<NumbersBean> getNumbers() {
        return Numbers;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNumbers(List<NumbersBean> Numbers) {
        this.Numbers = Numbers;
    }

    /**
     * Each *_numbers field is one String rather than a list, so splitting it into separate numbers
     * is left to the reader.
     */
    public static class NumbersBean {

        @SerializedName("complaint_numbers")
        private String complaintNumbers;
        @SerializedName("operator_img")
        private String operatorImg;
        @SerializedName("customercare_numbers")
        private String customercareNumbers;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("offercheck_numbers")
        private String offercheckNumbers;
        @SerializedName("tollfree_numbers")
        private String tollfreeNumbers;
        @SerializedName("specialoffer_numbers")
        private String specialofferNumbers;
        @SerializedName("state")
        private String state;

        /**
         * Parses one entry on its own, for JSON holding a single object rather than the full
         * reply; msg and status are not read here.
         */
        public static NumbersBean objectFromData(String str) {

            return new Gson().fromJson(str, NumbersBean.class);
        }

        public String getComplaintNumbers() {
            return complaintNumbers;
        }

        public String getOperatorImg() {
            return operatorImg;
        }

        public String getCustomercareNumbers() {
            return customercareNumbers;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOffercheckNumbers() {
            return offercheckNumbers;
        }

        public String getTollfreeNumbers() {
            return tollfreeNumbers;
        }

        public String getSpecialofferNumbers() {
            return specialofferNumbers;
        }

        public String getState() {
            return state;
        }

        public void setComplaintNumbers(String complaintNumbers) {
            this.complaintNumbers = complaintNumbers;
        }

        public void setOperatorImg(String operatorImg) {
            this.operatorImg = operatorImg;
        }

        public void setCustomercareNumbers(String customercareNumbers) {
            this.customercareNumbers = customercareNumbers;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOffercheckNumbers(String offercheckNumbers) {
            this.offercheckNumbers = offercheckNumbers;
        }

        public void setTollfreeNumbers(String tollfreeNumbers) {
            this.tollfreeNumbers = tollfreeNumbers;
        }

        public void setSpecialofferNumbers(String specialofferNumbers) {
            this.specialofferNumbers = specialofferNumbers;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
