/*
 * Holds the parsed JSON reply for a paged health insurance report. objectFromData turns a JSON
 * string into this object with Gson, which fills each field from the key named in its
 * @SerializedName. The summary figures and paging counters sit on the outer object, and the list
 * carries one HealthinsurancereportBean per report row. Nothing here checks or converts values:
 * callers read them through the getters and must parse the string amounts themselves.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthInsuranceReportResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Amount totals are kept as the strings that were sent, so callers must parse them before
     * doing arithmetic. A key missing from the JSON leaves the field null.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("success_amount")
    private String success_amount;
    /**
     * Int fields default to 0 when their key is missing, so a zero status or page number can mean
     * either a real zero or an absent value. A value Gson cannot read as an int makes fromJson
     * throw.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Stays null, not empty, when the key is absent, so code that iterates over it needs a null
     * check first.
     */
    @SerializedName("healthinsurancereport")
    private List<HealthinsurancereportBean> healthinsurancereport;

    /**
     * Builds a new Gson on every call. Malformed JSON raises JsonSyntaxException, and a null input
     * string returns null instead of an object.
     */
    public static HealthInsuranceReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, HealthInsuranceReportResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it also shows up
     * in this response.
     */
    public List<HealthinsurancereportBean> getHealthinsurancereport() {
        return healthinsurancereport;
    }

    public void setHealthinsurancereport(List<HealthinsurancereportBean> healthinsurancereport) {
        this.healthinsurancereport = healthinsurancereport;
    }

    /**
     * Static, so Gson can create rows without an enclosing response instance. Gson fills the list
     * above with one of these for each element of the JSON array.
     */
    public static class HealthinsurancereportBean {
        @SerializedName("amount")
        private String amount;
        /**
         * The only int in a row. A missing key gives 0 here, and a value Gson cannot read as an
         * int fails the whole parse.
         */
        @SerializedName("approvecancel_visiblestatus")
        private int approvecancel_visiblestatus;
        /**
         * The key is spelled "commision", so the annotation string must keep that spelling to
         * match.
         */
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("id")
        private String id;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("policy_document")
        private String policy_document;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("user_name")
        private String userName;

        /**
         * Parses a single row by itself, for JSON that holds one row object rather than the whole
         * response.
         */
        public static HealthinsurancereportBean objectFromData(String str) {

            return new Gson().fromJson(str, HealthinsurancereportBean.class);
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getApprovecancel_visiblestatus() {
            return approvecancel_visiblestatus;
        }

        public void setApprovecancel_visiblestatus(int approvecancel_visiblestatus) {
            this.approvecancel_visiblestatus = approvecancel_visiblestatus;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getPolicy_document() {
            return policy_document;
        }

        public void setPolicy_document(String policy_document) {
            this.policy_document = policy_document;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
