/*
 * Decodes a paged recharge report: a list of report rows together with page counters, success and
 * failed totals, a csv_url string, a text message and a status. Gson fills every field from the
 * JSON key named in its SerializedName annotation, and the rows land in the nested
 * RechargereportBean type. Totals are text while paging and status are ints, so a missing total
 * becomes null but a missing page number becomes 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileReportResponse {

    /**
     * Kept as an unparsed string; nothing here opens or checks it.
     */
    @SerializedName("csv_url")
    private String csv_url;

    @SerializedName("currentpageno")
    private int currentpageno;

    /**
     * Text, not a number, so convert it before summing it or comparing it with success_amount.
     * Nothing ties it to the rows in rechargereport, so it is not recomputed when that list
     * changes.
     */
    @SerializedName("failed_amount")
    private String failed_amount;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is absent and empty when the array is empty; getRechargereport returns
     * this same list object.
     */
    @SerializedName("rechargereport")
    private List<RechargereportBean> rechargereport;

    @SerializedName("status")
    private int status;

    @SerializedName("success_amount")
    private String success_amount;

    @SerializedName("totalpages")
    private int totalpages;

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

    public String getFailed_amount() {
        return failed_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RechargereportBean> getRechargereport() {
        return rechargereport;
    }

    public void setRechargereport(List<RechargereportBean> rechargereport) {
        this.rechargereport = rechargereport;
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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Static nested type, so Gson can build each row on its own. Every field, the amounts
     * included, stays a String exactly as sent.
     */
    public static class RechargereportBean {

        @SerializedName("amount")
        private String amount;

        /**
         * The key spelling commision_amount must match the server's JSON key; the Java field can
         * be renamed freely as long as this annotation keeps the key.
         */
        @SerializedName("commision_amount")
        private String commision_amount;

        @SerializedName("commision_type")
        private String commision_type;

        @SerializedName("mobile_no")
        private String mobile_no;

        @SerializedName("operator_logo")
        private String operator_logo;

        @SerializedName("operator_name")
        private String operator_name;

        /**
         * Held as the raw date text, with no format or time zone applied.
         */
        @SerializedName("recharge_date")
        private String recharge_date;

        /**
         * Compared nowhere in this class; whatever status text the server sends is stored
         * unchanged.
         */
        @SerializedName("recharge_status")
        private String recharge_status;

        /**
         * Plain text with no uniqueness check, so duplicate IDs in a reply pass straight through.
         */
        @SerializedName("transaction_id")
        private String transaction_id;

        @SerializedName("user_name")
        private String user_name;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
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

        public String getRecharge_date() {
            return recharge_date;
        }

        public void setRecharge_date(String recharge_date) {
            this.recharge_date = recharge_date;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public void setRecharge_status(String recharge_status) {
            this.recharge_status = recharge_status;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
