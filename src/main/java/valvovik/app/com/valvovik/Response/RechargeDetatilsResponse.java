/*
 * Holds the details of one recharge transaction: a message, an int status and a single
 * RechargedetailsBean. A caller passes the JSON text to objectFromData, Gson fills each field from
 * the key named in its @SerializedName, and the caller reads the nested bean through getters. The
 * bean gathers amounts, balances, debit and credit, complaint data, reasons and account
 * identifiers. Each is stored as the raw string except complaint_count, an int. Nothing here
 * derives or checks a value, so a missing key leaves its String null and the int at 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills the fields directly through the implicit constructor; the setters matter only when
 * code assembles a response itself.
 */
public class RechargeDetatilsResponse {


    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list. It is null when the key is missing or the JSON holds null, so
     * test it before reading any detail.
     */
    @SerializedName("rechargedetails")
    private RechargedetailsBean rechargedetails;
    @SerializedName("status")
    private int status;

    /**
     * Makes a new Gson on each call; an empty string yields null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static RechargeDetatilsResponse objectFromData(String str) {

        return new Gson().fromJson(str, RechargeDetatilsResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public RechargedetailsBean getRechargedetails() {
        return rechargedetails;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRechargedetails(RechargedetailsBean rechargedetails) {
        this.rechargedetails = rechargedetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The getters and setters below are listed by name, not in field order. Gson matches by key
     * rather than by position, so reordering fields or accessors changes nothing.
     */
    public static class RechargedetailsBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("complaint_date")
        private String complaintDate;
        @SerializedName("complaint_message")
        private String complaintMessage;
        @SerializedName("complaint_status")
        private String complaintStatus;
        @SerializedName("recharge_mode")
        private String rechargeMode;
        @SerializedName("recharge_status")
        private String rechargeStatus;
        /**
         * Both balances are strings, so parse them before comparing. Compared as text, "90" sorts
         * after "500".
         */
        @SerializedName("new_balance")
        private String newBalance;
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("operator")
        private String operator;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("reference_number")
        private String referenceNumber;
        @SerializedName("mobile_number")
        private String mobileNumber;
        @SerializedName("txn_date")
        private String txnDate;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("transaction_id")
        private String transactionId;
        /**
         * The four reason fields (admin, system operator, complaint, and reason further down) are
         * each filled from their own key; none falls back to another when empty.
         */
        @SerializedName("admin_reason")
        private String adminReason;
        @SerializedName("systemoperator_reason")
        private String systemoperatorReason;
        @SerializedName("complaint_reason")
        private String complaint_reason;
        /**
         * The only int in the bean. A missing complaint_count reads as 0, indistinguishable from a
         * sent 0, and a non-numeric value makes the whole parse throw.
         */
        @SerializedName("complaint_count")
        private int complaintCount;
        /**
         * Debit and credit are separate strings, and either may be null when the JSON omits it.
         */
        @SerializedName("debit")
        private String debit;
        @SerializedName("credit")
        private String credit;
        @SerializedName("reason")
        private String reason;
        @SerializedName("correct_number")
        private String correct_number;
        @SerializedName("account_number")
        private String account_number;
        @SerializedName("consumer_number")
        private String consumer_number;
        @SerializedName("ticket_no")
        private String ticketNo;

        /**
         * Mapped to refund_status and kept as raw text; no allowed values are checked here.
         */
        @SerializedName("refund_status")
        private String refund_status;

        /**
         * Parses the detail object alone when only its JSON is at hand. It behaves like the outer
         * objectFromData: null for empty input, an exception for malformed JSON.
         */
        public static RechargedetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, RechargedetailsBean.class);
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAdminReason() {
            return adminReason;
        }

        public String getAmount() {
            return amount;
        }

        public int getComplaintCount() {
            return complaintCount;
        }

        public String getComplaintDate() {
            return complaintDate;
        }

        public String getComplaintMessage() {
            return complaintMessage;
        }

        public String getComplaintStatus() {
            return complaintStatus;
        }

        public String getComplaint_reason() {
            return complaint_reason;
        }

        public String getConsumer_number() {
            return consumer_number;
        }

        public String getCorrect_number() {
            return correct_number;
        }

        public String getCredit() {
            return credit;
        }

        public String getDebit() {
            return debit;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getOperator() {
            return operator;
        }

        public String getReason() {
            return reason;
        }

        public String getRechargeMode() {
            return rechargeMode;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getSystemoperatorReason() {
            return systemoperatorReason;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getTxnDate() {
            return txnDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setAdminReason(String adminReason) {
            this.adminReason = adminReason;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

        public void setComplaintDate(String complaintDate) {
            this.complaintDate = complaintDate;
        }

        public void setComplaintMessage(String complaintMessage) {
            this.complaintMessage = complaintMessage;
        }

        public void setComplaintStatus(String complaintStatus) {
            this.complaintStatus = complaintStatus;
        }

        public void setComplaint_reason(String complaint_reason) {
            this.complaint_reason = complaint_reason;
        }

        public void setConsumer_number(String consumer_number) {
            this.consumer_number = consumer_number;
        }

        public void setCorrect_number(String correct_number) {
            this.correct_number = correct_number;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public void setDebit(String debit) {
            this.debit = debit;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRechargeMode(String rechargeMode) {
            this.rechargeMode = rechargeMode;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public void setSystemoperatorReason(String systemoperatorReason) {
            this.systemoperatorReason = systemoperatorReason;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        /**
         * Stores the date text unchanged; no format is enforced.
         */
        public void setTxnDate(String txnDate) {
            this.txnDate = txnDate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
