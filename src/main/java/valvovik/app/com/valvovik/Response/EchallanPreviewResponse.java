/*
 * Carries a payment preview reply: status, message and a nested breakdown of amount, service
 * charge, extra debit and total, with operator name and logo. A caller-supplied Gson fills the
 * fields through their @SerializedName keys, since no parse method is declared here.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class EchallanPreviewResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when preview_details is missing or sent as null, so check it before reading the
     * breakdown.
     */
    @SerializedName("preview_details")
    private PreviewDetailsBean previewDetails;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PreviewDetailsBean getPreviewDetails() {
        return previewDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreviewDetails(PreviewDetailsBean previewDetails) {
        this.previewDetails = previewDetails;
    }

    public static class PreviewDetailsBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("service_charge")
        private String serviceCharge;
        @SerializedName("extra_debit_amount")
        private String extraDebitAmount;
        /**
         * All four money values are strings taken as sent. Nothing here ties totalAmount to the
         * sum of amount, serviceCharge and extraDebitAmount; it is the server's own figure.
         */
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("operator_logo")
        private String operatorLogo;

        public String getAmount() {
            return amount;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getExtraDebitAmount() {
            return extraDebitAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setExtraDebitAmount(String extraDebitAmount) {
            this.extraDebitAmount = extraDebitAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }
    }
}
