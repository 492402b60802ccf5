/*
 * Holds one page of a challan report: status, message, page counters, success and failed totals,
 * and a list of per-challan rows. Gson fills the private fields by reflection through their
 * @SerializedName keys and decodes the rows in the same pass as the wrapper; the getters and
 * setters are not used for parsing. No parse helper is declared, so the caller's Gson
 * configuration decides how the JSON is read.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EchallanReportResponse {

    /**
     * 0 when the key is absent, which cannot be told apart from a sent 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Page counters are copied as sent; nothing checks currentpageno against totalpages.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Totals are kept as text; a bare JSON number such as 99.5 is stored as "99.5".
     */
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Null, not empty, when the key is absent; check it before iterating or calling size().
     */
    @SerializedName("echallanreport")
    private List<EchallanreportBean> echallanreport;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public List<EchallanreportBean> getEchallanreport() {
        return echallanreport;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setEchallanreport(List<EchallanreportBean> echallanreport) {
        this.echallanreport = echallanreport;
    }

    /**
     * One challan row. All fourteen fields are Strings, so ids, amounts and dates arrive as text
     * and the caller must parse them.
     */
    public static class EchallanreportBean {

        /**
         * Declared as String, so a numeric id such as 42 in the JSON is stored as "42". Compare it
         * as a string, or parse it first.
         */
        @SerializedName("id")
        private String id;

        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("challan_no")
        private String challanNo;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("challan_document")
        private String challanDocument;
        /**
         * paymentStatus and paidStatus come from two separate keys, each stored as sent; neither
         * is derived from the other here.
         */
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("amount")
        private String amount;
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("paid_status")
        private String paidStatus;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("mobile_no")
        private String mobileNo;

        public String getId() {
            return id;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getChallanNo() {
            return challanNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getChallanDocument() {
            return challanDocument;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getAmount() {
            return amount;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public String getPaidStatus() {
            return paidStatus;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setChallanNo(String challanNo) {
            this.challanNo = challanNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setChallanDocument(String challanDocument) {
            this.challanDocument = challanDocument;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public void setPaidStatus(String paidStatus) {
            this.paidStatus = paidStatus;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }
    }
}
