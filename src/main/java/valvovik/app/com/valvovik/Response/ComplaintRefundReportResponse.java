/*
 * Holds one page of the complaint refund history from the server, mapped from JSON by Gson. The
 * outer class carries the result code, message and paging counters, and it wraps a list of
 * ComplaintrefundhistoryBean rows. Either the whole page or a single row can be parsed from a
 * string with the matching objectFromData. Fields keep the raw string values the server sends.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintRefundReportResponse {

    /**
     * Paging counters, read as sent. When the keys are missing, both stay at 0, and nothing here
     * checks that currentpageno falls within totalpages.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * One entry per JSON element under "complaintrefundhistory". The list is null when the key is
     * absent and empty when the array is empty.
     */
    @SerializedName("complaintrefundhistory")
    private List<ComplaintrefundhistoryBean> complaintrefundhistory;

    /**
     * Builds a new Gson on each call and parses the full response. Malformed input throws
     * JsonSyntaxException and does not return a partly filled page.
     */
    public static ComplaintRefundReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, ComplaintRefundReportResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public List<ComplaintrefundhistoryBean> getComplaintrefundhistory() {
        return complaintrefundhistory;
    }

    public void setComplaintrefundhistory(List<ComplaintrefundhistoryBean> complaintrefundhistory) {
        this.complaintrefundhistory = complaintrefundhistory;
    }

    /**
     * A single row of the history. All fields are Strings, so amount and dates must be parsed by
     * the caller, and any key the server leaves out reads as null.
     */
    public static class ComplaintrefundhistoryBean {

        @SerializedName("user_name")
        private String userName;

        /**
         * Parses a single row object without the page wrapper, for example one element taken out
         * of the "complaintrefundhistory" array.
         */
        public static ComplaintrefundhistoryBean objectFromData(String str) {

            return new Gson().fromJson(str, ComplaintrefundhistoryBean.class);
        }

        @SerializedName("ticket_no")
        private String ticketNo;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("recharge_date")
        private String rechargeDate;
        /**
         * Bound to "recharge_transid". The complaint detail class reads its transaction reference
         * from "transaction_id" instead, so the same value arrives under different keys in these
         * two responses.
         */
        @SerializedName("recharge_transid")
        private String rechargeTransid;
        @SerializedName("recharge_refno")
        private String rechargeRefno;
        @SerializedName("recharge_operator")
        private String rechargeOperator;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("amount")
        private String amount;
        /**
         * "complaint" and "complaint_reason" are distinct keys, and each fills only its own field.
         */
        @SerializedName("complaint")
        private String complaint;
        @SerializedName("complaint_date")
        private String complaintDate;
        @SerializedName("complaint_reason")
        private String complaint_reason;
        /**
         * The Java field uses camel case while the detail class uses complaint_completed. Only the
         * annotation string, which is the same in both classes, decides the JSON key.
         */
        @SerializedName("complaint_completed")
        private String complaintCompleted;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public String getRechargeTransid() {
            return rechargeTransid;
        }

        public void setRechargeTransid(String rechargeTransid) {
            this.rechargeTransid = rechargeTransid;
        }

        public String getRechargeRefno() {
            return rechargeRefno;
        }

        public void setRechargeRefno(String rechargeRefno) {
            this.rechargeRefno = rechargeRefno;
        }

        public String getRechargeOperator() {
            return rechargeOperator;
        }

        public void setRechargeOperator(String rechargeOperator) {
            this.rechargeOperator = rechargeOperator;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getComplaint() {
            return complaint;
        }

        public void setComplaint(String complaint) {
            this.complaint = complaint;
        }

        public String getComplaintDate() {
            return complaintDate;
        }

        public void setComplaintDate(String complaintDate) {
            this.complaintDate = complaintDate;
        }

        public String getComplaintCompleted() {
            return complaintCompleted;
        }

        public void setComplaintCompleted(String complaintCompleted) {
            this.complaintCompleted = complaintCompleted;
        }

        /**
         * The getter order differs from the field order. Gson binds by field and annotation, so
         * the order of accessors does not affect parsing.
         */
        public String getComplaint_reason() {
            return complaint_reason;
        }

        public void setComplaint_reason(String complaint_reason) {
            this.complaint_reason = complaint_reason;
        }
    }
}
