/*
 * Gson model for a paged, combined report reply: status and message, success and failed totals as
 * text, a CSV link, page counters and a list of allreports rows. Unlike the other reply classes
 * there is no objectFromData, so the calling code supplies the Gson or converter. Every field
 * carries @Expose, so the fields are read and written the same way whether or not Gson is set to
 * skip fields without that annotation. Keys missing from the JSON leave the ints at 0 and the
 * strings and list null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllReportsResponse {


    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Both totals arrive as strings and are kept as received; any summing or formatting is left to
     * the caller.
     */
    @Expose
    @SerializedName("success_amount")
    private String success_amount;
    @Expose
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Stored as plain text; nothing in this class checks or opens it.
     */
    @Expose
    @SerializedName("csv_url")
    private String csv_url;
    /**
     * With totalpages, this tells a caller whether further pages exist; for example currentpageno
     * 2 and totalpages 3 leaves one page still to load.
     */
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * The JSON key is allreports while the Java field and accessors are named report, so the
     * getter to use is getReport.
     */
    @Expose
    @SerializedName("allreports")
    private List<allreports> report;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getCsv_url() {
        return csv_url;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public List<allreports> getReport() {
        return report;
    }

    public void setReport(List<allreports> report) {
        this.report = report;
    }

    /**
     * One report row; the lowercase class name matches the JSON key of the list it comes from. All
     * values are Strings, including amounts, flags and ids.
     */
    public static class allreports {

        @Expose
        @SerializedName("commision_type")
        private String commision_type;
        @Expose
        @SerializedName("paid_status")
        private String paid_status;
        /**
         * On reading, Gson fills this field from the key no, mobile_no or dth_no, whichever the
         * row contains; when several are present, the last one read wins. On writing, it always
         * emits the key no, so a row written and read back may use a different key than the one it
         * was read from.
         */
        @Expose
        @SerializedName(value = "no",alternate = {"mobile_no","dth_no"})
        private String mobile_no;
        @Expose
        @SerializedName("recharge_status")
        private String recharge_status;
        @Expose
        @SerializedName("user_name")
        private String user_name;
        @Expose
        @SerializedName("transaction_id")
        private String transaction_id;
        /**
         * Both flags are kept as raw strings; their meaning is decided by the code that reads
         * them, not here.
         */
        @Expose
        @SerializedName("recharge_flag")
        private String recharge_flag;
        @Expose
        @SerializedName("commision_amount")
        private String commision_amount;
        @Expose
        @SerializedName("raise_complaint_flag")
        private String raise_complaint_flag;
        @Expose
        @SerializedName("recharge_type")
        private String recharge_type;
        @Expose
        @SerializedName("recharge_to")
        private String recharge_to;
        @Expose
        @SerializedName("operator")
        private String operator;
        @Expose
        @SerializedName("reference_no")
        private String reference_no;
        /**
         * The JSON key is spelled opeartor_logo and is mapped onto the correctly spelled field
         * operator_logo; serialising writes the misspelled key back out.
         */
        @Expose
        @SerializedName("opeartor_logo")
        private String operator_logo;
        @Expose
        @SerializedName("recharge_id")
        private String recharge_id;
        /**
         * Amount and date_time are the raw text from the reply; no number or date parsing happens
         * here.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("date_time")
        private String date_time;

        public String getCommision_type() {
            return commision_type;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public String getPaid_status() {
            return paid_status;
        }

        public void setPaid_status(String paid_status) {
            this.paid_status = paid_status;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public void setRecharge_status(String recharge_status) {
            this.recharge_status = recharge_status;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getRecharge_flag() {
            return recharge_flag;
        }

        public void setRecharge_flag(String recharge_flag) {
            this.recharge_flag = recharge_flag;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public String getRaise_complaint_flag() {
            return raise_complaint_flag;
        }

        public void setRaise_complaint_flag(String raise_complaint_flag) {
            this.raise_complaint_flag = raise_complaint_flag;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public String getRecharge_to() {
            return recharge_to;
        }

        public void setRecharge_to(String recharge_to) {
            this.recharge_to = recharge_to;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getReference_no() {
            return reference_no;
        }

        public void setReference_no(String reference_no) {
            this.reference_no = reference_no;
        }

        public String getOperator_logo() {
            return operator_logo;
        }

        public void setOperator_logo(String operator_logo) {
            this.operator_logo = operator_logo;
        }

        public String getRecharge_id() {
            return recharge_id;
        }

        public void setRecharge_id(String recharge_id) {
            this.recharge_id = recharge_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }
    }
}
