/*
 * Maps a paged transaction report reply onto Gson beans: page counters, status, message and
 * success and failed totals at the top, and a list of BusreportBean rows below. The same row type
 * is used whatever report the list key names, so a row only gets the fields its JSON object
 * actually has and the rest stay null. Every field carries Expose, so the class parses the same
 * whether or not the Gson in use excludes unexposed fields.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusBookingReportResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Totals are kept as the reply's text; arithmetic needs parsing first, and each is null when
     * its key is missing.
     */
    @Expose
    @SerializedName("success_amount")
    private String success_amount;
    @Expose
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Page counters are ints, so a reply without them yields 0 for both, which a caller cannot
     * tell apart from an explicit zero.
     */
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Accepts the list under busreports, busreport, hotelreport or airticketeport, spelled exactly
     * so, and serializes it back as busreports; a reply with none of these keys leaves the list
     * null rather than empty.
     */
    @Expose
    @SerializedName(value = "busreports", alternate = {"busreport", "hotelreport", "airticketeport"})
    private List<BusreportBean> busreport;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<BusreportBean> getBusreport() {
        return busreport;
    }

    public void setBusreport(List<BusreportBean> busreport) {
        this.busreport = busreport;
    }

    /**
     * One report row with every value, amounts and dates included, held as the raw string from the
     * reply; keys a given report type does not send remain null.
     */
    public static class BusreportBean {

        @Expose
        @SerializedName("mobile_no")
        private String mobile_no;
        /**
         * Status fields are plain strings, not enums, so any status value the server sends parses
         * without error and is passed through as text.
         */
        @Expose
        @SerializedName("cancel_status")
        private String cancel_status;
        @Expose
        @SerializedName("reference_no")
        private String reference_no;
        /**
         * A JSON number here is stored as its literal text, so 12.5 becomes "12.5".
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("transaction_id")
        private String transaction_id;
        @Expose
        @SerializedName("bookingid")
        private String bookingid;
        /**
         * Date kept as the reply's string with no parsing, so its format is whatever the server
         * sent.
         */
        @Expose
        @SerializedName("recharge_date")
        private String recharge_date;
        @Expose
        @SerializedName("user_name")
        private String user_name;
        @Expose
        @SerializedName("recharge_status")
        private String recharge_status;
        @Expose
        @SerializedName("recharge_type")
        private String recharge_type;
        @Expose
        @SerializedName("commision_amount")
        private String commision_amount;
        @Expose
        @SerializedName("operator_logo")
        private String operator_logo;
        @Expose
        @SerializedName("operator_name")
        private String operator_name;
        @Expose
        @SerializedName("commision_type")
        private String commision_type;

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getCancel_status() {
            return cancel_status;
        }

        public void setCancel_status(String cancel_status) {
            this.cancel_status = cancel_status;
        }

        public String getReference_no() {
            return reference_no;
        }

        public void setReference_no(String reference_no) {
            this.reference_no = reference_no;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getBookingid() {
            return bookingid;
        }

        public void setBookingid(String bookingid) {
            this.bookingid = bookingid;
        }

        public String getRecharge_date() {
            return recharge_date;
        }

        public void setRecharge_date(String recharge_date) {
            this.recharge_date = recharge_date;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public void setRecharge_status(String recharge_status) {
            this.recharge_status = recharge_status;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public String getOperator_logo() {
            return operator_logo;
        }

        public void setOperator_logo(String operator_logo) {
            this.operator_logo = operator_logo;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }
    }
}
