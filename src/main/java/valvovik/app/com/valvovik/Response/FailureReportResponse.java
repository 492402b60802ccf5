/*
 * Holds one page of a failure report: page counters, status, message and a list of per-failure
 * rows with amounts, dates, balances, mode and reason. Gson fills the private fields by reflection
 * through their @SerializedName keys. objectFromData on the outer class decodes the whole reply,
 * rows included, with a fresh default Gson. The nested objectFromData decodes one row object on
 * its own.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FailureReportResponse {

    /**
     * Page counters are kept as sent and default to 0 when absent; no range check ties them
     * together.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the key is missing or sent as null, so check it before iterating.
     */
    @SerializedName("failurereport")
    private List<FailurereportBean> failurereport;

    /**
     * Null input yields null, and malformed JSON throws JsonSyntaxException. Each call builds its
     * own default Gson, so no shared configuration applies.
     */
    public static FailureReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, FailureReportResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<FailurereportBean> getFailurereport() {
        return failurereport;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFailurereport(List<FailurereportBean> failurereport) {
        this.failurereport = failurereport;
    }

    public static class FailurereportBean {

        @SerializedName("user_name")
        private String userName;
        @SerializedName("operator")
        private String operator;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("amount")
        private String amount;
        /**
         * Decoding goes by the annotated key, so this field's Java naming style has no effect on
         * parsing.
         */
        @SerializedName("refund_date")
        private String refund_date;
        @SerializedName("recharge_type")
        private String rechargeType;
        /**
         * Gson fills oldBanance and newBanance only from the keys old_banance and new_banance
         * exactly as written. If the reply uses any other spelling, both fields stay null.
         */
        @SerializedName("old_banance")
        private String oldBanance;
        @SerializedName("new_banance")
        private String newBanance;
        @SerializedName("mode")
        private String mode;
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("reason")
        private String reason;

        /**
         * Expects one row object. Given the whole report text, it returns a bean with every field
         * null, because Gson skips keys it has no field for.
         */
        public static FailurereportBean objectFromData(String str) {

            return new Gson().fromJson(str, FailurereportBean.class);
        }

        public String getUserName() {
            return userName;
        }

        public String getOperator() {
            return operator;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getRefund_date() {
            return refund_date;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getOldBanance() {
            return oldBanance;
        }

        public String getNewBanance() {
            return newBanance;
        }

        public String getMode() {
            return mode;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getReason() {
            return reason;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setRefund_date(String refund_date) {
            this.refund_date = refund_date;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setOldBanance(String oldBanance) {
            this.oldBanance = oldBanance;
        }

        public void setNewBanance(String newBanance) {
            this.newBanance = newBanance;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
