/*
 * Holds one page of a rail booking report: paging counters, success and failure totals, a message,
 * an int status and a list of TrainreportBean rows. A caller passes the JSON text to
 * objectFromData, Gson fills each field from the key in its @SerializedName, and the caller reads
 * rows and totals through getters. currentpageno and totalpages are stored as sent, and nothing
 * here checks one against the other. Amounts stay as Strings, while the page counters, status and
 * each row's cancel_status are ints that default to 0 when their key is absent.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson uses the implicit one and writes fields directly; the
 * setters are not called during parsing.
 */
public class RailReportResponse {

    /**
     * Both page fields read 0 when missing, so such a response looks like page 0 of 0. A loop from
     * currentpageno + 1 up to totalpages then runs zero times.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Totals arrive as text, for example "250.00", and are null if the key is absent. Parse them
     * before summing or comparing.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * One row per booking on this page, in the order sent, or null if the key is missing.
     */
    @SerializedName("trainreport")
    private List<TrainreportBean> trainreport;

    /**
     * Builds a new Gson on each call; it returns null for empty input and throws
     * JsonSyntaxException for malformed JSON.
     */
    public static RailReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, RailReportResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<TrainreportBean> getTrainreport() {
        return trainreport;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setTrainreport(List<TrainreportBean> trainreport) {
        this.trainreport = trainreport;
    }

    /**
     * Only annotated keys are read, and Gson ignores JSON keys with no matching field. The
     * camelCase Java names are tied to the snake_case keys only through these annotations.
     */
    public static class TrainreportBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("booking_type")
        private String booking_type;
        @SerializedName("bookingid")
        private String bookingid;
        /**
         * An int, so a missing cancel_status reads as 0. A quoted numeric value still parses, but
         * any other text makes the whole parse throw.
         */
        @SerializedName("cancel_status")
        private int cancelStatus;
        /**
         * The key is spelled commision_amount, and the annotation must keep that exact spelling or
         * this field comes back null.
         */
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("destination")
        private String destination;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("operator_logo")
        private String operatorLogo;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("origin")
        private String origin;
        @SerializedName("pnr_no")
        private String pnrNo;
        /**
         * Booking rows here use recharge_* key names; the date and status are plain strings with
         * no format checked.
         */
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("recharge_status")
        private String rechargeStatus;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("reference_no")
        private String referenceNo;
        /**
         * Kept as the raw string from the JSON; nothing here fetches or checks it.
         */
        @SerializedName("ticket_attachment")
        private String ticket_attachment;
        @SerializedName("train_name")
        private String trainName;
        @SerializedName("train_no")
        private String trainNo;
        @SerializedName("transaction_id")
        private String transactionId;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("travel_date")
        private String travelDate;
        @SerializedName("user_name")
        private String userName;

        /**
         * Parses one report row alone when only that row's JSON is at hand; empty input gives
         * null.
         */
        public static TrainreportBean objectFromData(String str) {

            return new Gson().fromJson(str, TrainreportBean.class);
        }

        public String getAmount() {
            return amount;
        }

        public String getBooking_type() {
            return booking_type;
        }

        public String getBookingid() {
            return bookingid;
        }

        public int getCancelStatus() {
            return cancelStatus;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public String getDestination() {
            return destination;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOrigin() {
            return origin;
        }

        public String getPnrNo() {
            return pnrNo;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getTicket_attachment() {
            return ticket_attachment;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getTrainNo() {
            return trainNo;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public String getUserName() {
            return userName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBooking_type(String booking_type) {
            this.booking_type = booking_type;
        }

        public void setBookingid(String bookingid) {
            this.bookingid = bookingid;
        }

        public void setCancelStatus(int cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setPnrNo(String pnrNo) {
            this.pnrNo = pnrNo;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setTicket_attachment(String ticket_attachment) {
            this.ticket_attachment = ticket_attachment;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public void setTrainNo(String trainNo) {
            this.trainNo = trainNo;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setTravelDate(String travelDate) {
            this.travelDate = travelDate;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
