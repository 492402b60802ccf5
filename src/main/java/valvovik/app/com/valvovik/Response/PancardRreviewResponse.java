/*
 * Decodes a preview reply with Gson into a status, a message and one PreviewDetailsBean, using
 * objectFromData on the outer class or on the nested bean alone. The bean carries the amount
 * figures and an operator's name and logo value. Besides the two decoders, its methods are plain
 * accessors.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PancardRreviewResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("preview_details")
    private PreviewDetailsBean previewDetails;
    @SerializedName("status")
    private int status;

    /**
     * A fresh Gson is built on each call. A null or empty string returns null, and malformed JSON
     * throws JsonSyntaxException.
     */
    public static PancardRreviewResponse objectFromData(String str) {

        return new Gson().fromJson(str, PancardRreviewResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public PreviewDetailsBean getPreviewDetails() {
        return previewDetails;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreviewDetails(PreviewDetailsBean previewDetails) {
        this.previewDetails = previewDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class PreviewDetailsBean {

        /**
         * amount is an int while the debit and total amounts are strings. A reply with "100.50"
         * under "amount" fails to decode, because 100.5 is not a whole number. The same text under
         * "total_amount" is simply stored.
         */
        @SerializedName("amount")
        private int amount;
        @SerializedName("debit_amount")
        private String debitAmount;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("operator_logo")
        private String operatorLogo;

        public static PreviewDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, PreviewDetailsBean.class);
        }

        public int getAmount() {
            return amount;
        }

        public String getDebitAmount() {
            return debitAmount;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setDebitAmount(String debitAmount) {
            this.debitAmount = debitAmount;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }
    }
}
