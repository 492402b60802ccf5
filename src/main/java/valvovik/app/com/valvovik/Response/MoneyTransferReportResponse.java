/*
 * Decodes a paged money-transfer report with the same outer shape as the recharge report: page
 * counters, success and failed totals, a csv_url string, msg and status, plus a list of transfer
 * rows held in the nested mtransferreport type. Gson fills each field from the key in its
 * SerializedName annotation. Absent keys leave Strings and the list null and ints at 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoneyTransferReportResponse {

    @SerializedName("csv_url")
    private String csv_url;

    @SerializedName("currentpageno")
    private int currentpageno;

    /**
     * Both totals are strings as sent, so parse them before arithmetic. They are separate from the
     * rows, so editing mtransferreport leaves them unchanged.
     */
    @SerializedName("failed_amount")
    private String failed_amount;

    @SerializedName("msg")
    private String msg;

    /**
     * The field and its element type are both named mtransferreport; inside the generic brackets
     * Java takes it as the nested class. Null when the key is missing.
     */
    @SerializedName("mtransferreport")
    private List<mtransferreport> mtransferreport;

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

    /**
     * Hands back the same list stored in the field, so callers share it rather than receive a
     * copy.
     */
    public List<mtransferreport> getMtransferreport() {
        return mtransferreport;
    }

    public void setMtransferreport(List<mtransferreport> mtransferreport) {
        this.mtransferreport = mtransferreport;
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
     * Static, so Gson can create rows without an outer object. None of the String values are
     * validated or parsed.
     */
    public static class mtransferreport {

        /**
         * Stored as text, so leading zeros sent in a string survive; nothing here masks the
         * number.
         */
        @SerializedName("account_number")
        private String account_number;

        @SerializedName("amount")
        private String amount;

        @SerializedName("beneficiary_name")
        private String beneficiary_name;

        /**
         * The JSON key uses the spelling commision. Keep the annotation as it is even if the Java
         * field is renamed, or Gson will stop filling the field.
         */
        @SerializedName("commision_amount")
        private String commision_amount;

        @SerializedName("commision_type")
        private String commision_type;

        /**
         * Uninterpreted string copied from the fundtransfer_bill key.
         */
        @SerializedName("fundtransfer_bill")
        private String fundtransfer_bill;

        @SerializedName("service_logo")
        private String service_logo;

        @SerializedName("transaction_id")
        private String transaction_id;

        /**
         * Date text as received, with no parsing or time zone handling.
         */
        @SerializedName("transfer_date")
        private String transfer_date;

        /**
         * Status text is stored unchanged and is not checked against any fixed set of values.
         */
        @SerializedName("transfer_status")
        private String transfer_status;

        /**
         * Comes from a separate key from beneficiary_name; the two are never compared here.
         */
        @SerializedName("user_name")
        private String user_name;

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBeneficiary_name() {
            return beneficiary_name;
        }

        public void setBeneficiary_name(String beneficiary_name) {
            this.beneficiary_name = beneficiary_name;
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

        public String getFundtransfer_bill() {
            return fundtransfer_bill;
        }

        public void setFundtransfer_bill(String fundtransfer_bill) {
            this.fundtransfer_bill = fundtransfer_bill;
        }

        public String getService_logo() {
            return service_logo;
        }

        public void setService_logo(String service_logo) {
            this.service_logo = service_logo;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getTransfer_date() {
            return transfer_date;
        }

        public void setTransfer_date(String transfer_date) {
            this.transfer_date = transfer_date;
        }

        public String getTransfer_status() {
            return transfer_status;
        }

        public void setTransfer_status(String transfer_status) {
            this.transfer_status = transfer_status;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
