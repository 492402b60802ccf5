/*
 * Holds one page of a report reply: paging numbers, a status code and message, success and failure
 * totals, and a list of rows. Each row carries an amount, a consumer mobile, a time, an id, a
 * recharge status, a reference number and a user name. Gson fills every field from the key named
 * in its @SerializedName, so a renamed key must be changed there, not in the Java name. The
 * getters and setters only pass values through.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GasReportResponseNew {

    /**
     * Paging values are plain ints, read as 0 when missing, so a reply without them looks like
     * page 0 of 0.
     */
    @SerializedName("currentpageno")
    private int currentpageno;

    /**
     * Totals arrive as text, not numbers; to add or compare them, parse them first, since as
     * strings "90" sorts after "100".
     */
    @SerializedName("failed_amount")
    private String failed_amount;

    /**
     * The JSON key is gas_report with an underscore, unlike the camel-case field; the list is null
     * when the key is absent.
     */
    @SerializedName("gas_report")
    private List<GasReportBean> gasReport;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("success_amount")
    private String success_amount;

    @SerializedName("totalpages")
    private int totalpages;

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

    public List<GasReportBean> getGasReport() {
        return gasReport;
    }

    public void setGasReport(List<GasReportBean> gasReport) {
        this.gasReport = gasReport;
    }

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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public static class GasReportBean {

        /**
         * The amount of one row, kept as text like the totals above.
         */
        @SerializedName("amount")
        private String amount;

        @SerializedName("consumer_mobile")
        private String consumerMobile;

        @SerializedName("date_time")
        private String dateTime;

        @SerializedName("id")
        private String id;

        /**
         * The status is free text as sent; no set of allowed values is enforced here.
         */
        @SerializedName("recharge_status")
        private String rechargeStatus;

        /**
         * Reference number and id are separate keys and stay separate strings; neither is derived
         * from the other.
         */
        @SerializedName("reference_no")
        private String referenceNo;

        @SerializedName("user_name")
        private String userName;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getConsumerMobile() {
            return consumerMobile;
        }

        public void setConsumerMobile(String consumerMobile) {
            this.consumerMobile = consumerMobile;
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

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
