/*
 * Maps one page of a report reply onto Java fields. These are status, msg, paging, success and
 * failed totals, a csv_url string and a dthreport array of row objects. Each row holds
 * transaction, account, commission, status, amount and operator details. Every field carries
 * @Expose. The totals and paging values are ints while each row value is a String, so the two
 * levels follow different parsing rules. No state is shared and there is no required call order.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTH_REPORTS {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Because this is an int, Gson accepts 1500 or "1500" but throws JsonSyntaxException on a
     * fractional value such as 1500.50; an absent key gives 0.
     */
    @Expose
    @SerializedName("success_amount")
    private int success_amount;
    /**
     * Follows the same int rules as success_amount; with success 1500 and failed 300 the two add
     * up to 1800, a sum this class neither computes nor stores.
     */
    @Expose
    @SerializedName("failed_amount")
    private int failed_amount;
    /**
     * With currentpageno 1 and totalpages 1 there is no further page; when the keys are missing,
     * both fields read 0.
     */
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Stored as a plain string; nothing here checks that it is a well-formed URL or fetches it.
     */
    @Expose
    @SerializedName("csv_url")
    private String csv_url;
    @Expose
    @SerializedName("dthreport")
    private List<dthreport> dthreport;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    /**
     * Returns the parsed int total, where 0 can mean either a real zero or an absent key.
     */
    public int getSuccess_amount() {
        return success_amount;
    }

    public int getFailed_amount() {
        return failed_amount;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getCsv_url() {
        return csv_url;
    }

    public List<dthreport> getDthreport() {
        return dthreport;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setSuccess_amount(int success_amount) {
        this.success_amount = success_amount;
    }

    public void setFailed_amount(int failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    public void setDthreport(List<dthreport> dthreport) {
        this.dthreport = dthreport;
    }

    /**
     * One report row; unlike the totals above, amount and commision_amount here are Strings, so a
     * value like "12.50" parses without error.
     */
    public static class dthreport {
        @Expose
        @SerializedName("transaction_id")
        private String transaction_id;
        @Expose
        @SerializedName("user_name")
        private String user_name;
        @Expose
        @SerializedName("recharge_type")
        private String recharge_type;
        @Expose
        @SerializedName("dth_no")
        private String dth_no;
        /**
         * Both commission keys use the spelling "commision"; each annotation must match the server
         * key exactly, or Gson skips the incoming key and leaves the field null.
         */
        @Expose
        @SerializedName("commision_type")
        private String commision_type;
        @Expose
        @SerializedName("commision_amount")
        private String commision_amount;
        /**
         * Raw date text as sent, with no parsing or format check, so ordering rows by it follows
         * plain string order.
         */
        @Expose
        @SerializedName("recharge_date")
        private String recharge_date;
        @Expose
        @SerializedName("recharge_status")
        private String recharge_status;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("operator_name")
        private String operator_name;
        @Expose
        @SerializedName("operator_logo")
        private String operator_logo;

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public String getDth_no() {
            return dth_no;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public String getRecharge_date() {
            return recharge_date;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public String getAmount() {
            return amount;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getOperator_logo() {
            return operator_logo;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public void setDth_no(String dth_no) {
            this.dth_no = dth_no;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public void setRecharge_date(String recharge_date) {
            this.recharge_date = recharge_date;
        }

        public void setRecharge_status(String recharge_status) {
            this.recharge_status = recharge_status;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public void setOperator_logo(String operator_logo) {
            this.operator_logo = operator_logo;
        }
    }
}
