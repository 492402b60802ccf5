/*
 * Holds the server's answer to a single complaint lookup, read from JSON by Gson into an outer
 * wrapper and one nested details object. The outer class carries the result code and message, and
 * the nested ComplaintdetailsBean carries the complaint's text fields. Either class can be built
 * straight from a JSON string with its own objectFromData. Nothing is checked or converted after
 * parsing, so callers read each value exactly as it was sent and must handle missing keys
 * themselves.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ComplaintDetailResponse {

    /**
     * Filled only when the JSON has a "complaintdetails" object, and null when the key is missing
     * or sent as null, so check it before reading any nested getter.
     */
    @SerializedName("complaintdetails")
    private ComplaintdetailsBean complaintdetails;
    /**
     * A primitive int, so a missing "status" key leaves it at 0 and cannot be told apart from a
     * status of 0 that was actually sent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    public static ComplaintDetailResponse objectFromData(String str) {

        return new Gson().fromJson(str, ComplaintDetailResponse.class);
    }

    public ComplaintdetailsBean getComplaintdetails() {
        return complaintdetails;
    }

    public void setComplaintdetails(ComplaintdetailsBean complaintdetails) {
        this.complaintdetails = complaintdetails;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every value here is a String, including amount and the dates, so a caller must parse them
     * before doing arithmetic or comparing them. A key absent from the JSON leaves its field null.
     */
    public static class ComplaintdetailsBean {

        @SerializedName("admin_reason")
        private String adminReason;
        @SerializedName("systemoperator_reason")
        private String systemoperatorReason;
        @SerializedName("user_name")
        private String userName;

        /**
         * Parses a details object on its own, without the outer wrapper. For example,
         * {"ticket_no":"T1"} gives a bean whose getTicketNo() returns "T1" and whose other getters
         * return null.
         */
        public static ComplaintdetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, ComplaintdetailsBean.class);
        }

        /**
         * Gson finds fields by reflection, so these declarations work no matter where they sit
         * relative to the method above. The order of fields plays no part in parsing.
         */
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("recharge_status")
        private String rechargeStatus;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("recharge_refno")
        private String rechargeRefno;
        @SerializedName("amount")
        private String amount;
        /**
         * The JSON key comes from the annotation and not from the Java name. Renaming this field
         * or its getter leaves parsing unchanged, but editing the string "correct_number" breaks
         * the binding.
         */
        @SerializedName("correct_number")
        private String correct_number;
        @SerializedName("recharge_operator")
        private String rechargeOperator;
        @SerializedName("complaint_raisedby")
        private String complaintRaisedby;
        @SerializedName("transaction_id")
        private String transactionId;
        @SerializedName("complaint_date")
        private String complaintDate;
        @SerializedName("complaint_reason")
        private String complaint_reason;
        @SerializedName("complaint_completed")
        private String complaint_completed;
        @SerializedName("complaint_status")
        private String complaintStatus;
        /**
         * "message" is a separate key inside the details object and is not filled from the outer
         * "msg".
         */
        @SerializedName("message")
        private String message;
        @SerializedName("ticket_no")
        private String ticketNo;
        @SerializedName("mobile_number")
        private String mobileNumber;

        public String getAdminReason() {
            return adminReason;
        }

        public void setAdminReason(String adminReason) {
            this.adminReason = adminReason;
        }

        public String getSystemoperatorReason() {
            return systemoperatorReason;
        }

        public void setSystemoperatorReason(String systemoperatorReason) {
            this.systemoperatorReason = systemoperatorReason;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public String getRechargeRefno() {
            return rechargeRefno;
        }

        public void setRechargeRefno(String rechargeRefno) {
            this.rechargeRefno = rechargeRefno;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCorrect_number() {
            return correct_number;
        }

        public void setCorrect_number(String correct_number) {
            this.correct_number = correct_number;
        }

        public String getRechargeOperator() {
            return rechargeOperator;
        }

        public void setRechargeOperator(String rechargeOperator) {
            this.rechargeOperator = rechargeOperator;
        }

        public String getComplaintRaisedby() {
            return complaintRaisedby;
        }

        public void setComplaintRaisedby(String complaintRaisedby) {
            this.complaintRaisedby = complaintRaisedby;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public String getComplaintDate() {
            return complaintDate;
        }

        public void setComplaintDate(String complaintDate) {
            this.complaintDate = complaintDate;
        }

        public String getComplaint_reason() {
            return complaint_reason;
        }

        public void setComplaint_reason(String complaint_reason) {
            this.complaint_reason = complaint_reason;
        }

        public String getComplaint_completed() {
            return complaint_completed;
        }

        public void setComplaint_completed(String complaint_completed) {
            this.complaint_completed = complaint_completed;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public void setComplaintStatus(String complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        /**
         * Bound to "mobile_number". The refund report in this package reads the same kind of value
         * from "mobile_no", so the key strings are not interchangeable between these classes.
         */
        public String getMobileNumber() {
            return mobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }
    }
}
