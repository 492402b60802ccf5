/*
 * Holds a paged payment report: status, message, page counters, two amount totals, an export link
 * and a list of per-payment rows. Each field carries @Expose as well as @SerializedName. @Expose
 * matters only to a Gson built with excludeFieldsWithoutExposeAnnotation, and since every field is
 * marked, all of them are still read. No parse method is declared, so the caller's Gson does the
 * decoding and fills the nested rows in the same pass as the outer fields.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EbListResponse {

    /**
     * Stays 0 when the key is missing, which cannot be told apart from a sent 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Copied as sent, with no range check linking currentpageno to totalpages.
     */
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Totals are text; a bare JSON number is also accepted and stored as its textual form, so
     * parse it before summing.
     */
    @Expose
    @SerializedName("success_amount")
    private String success_amount;
    @Expose
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Null when the reply has no csv_url key; check it before opening or sharing the link.
     */
    @Expose
    @SerializedName("csv_url")
    private String csv_url;
    /**
     * Null rather than empty when the key is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("ebreport")
    private List<EbreportBean> ebreport;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public String getCsv_url() {
        return csv_url;
    }

    public List<EbreportBean> getEbreport() {
        return ebreport;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    public void setEbreport(List<EbreportBean> ebreport) {
        this.ebreport = ebreport;
    }

    /**
     * One payment row. Every field is a String, so numeric-looking values such as amount or
     * commision_amount are stored as text. A JSON number in any of them is converted to its
     * digits, for example 15 becomes "15".
     */
    public static class EbreportBean {
        @Expose
        @SerializedName("transaction_id")
        private String transaction_id;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("bill_pdf")
        private String bill_pdf;
        @Expose
        @SerializedName("service_logo")
        private String service_logo;
        @Expose
        @SerializedName("service_name")
        private String service_name;
        @Expose
        @SerializedName("user_name")
        private String user_name;
        @Expose
        @SerializedName("mobile_number")
        private String mobile_number;
        @Expose
        @SerializedName("customer_mobile")
        private String customer_mobile;
        /**
         * Typed as String here, while the refresh report's row types the same key as Object. Code
         * that handles both beans has to convert one form into the other.
         */
        @Expose
        @SerializedName("commision_amount")
        private String commision_amount;
        @Expose
        @SerializedName("commision_type")
        private String commision_type;
        @Expose
        @SerializedName("payment_status")
        private String payment_status;
        @Expose
        @SerializedName("payment_type")
        private String payment_type;
        @Expose
        @SerializedName("payment_date")
        private String payment_date;

        public String getTransaction_id() {
            return transaction_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getBill_pdf() {
            return bill_pdf;
        }

        public String getService_logo() {
            return service_logo;
        }

        public String getService_name() {
            return service_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMobile_number() {
            return mobile_number;
        }

        public String getCustomer_mobile() {
            return customer_mobile;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPayment_date() {
            return payment_date;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBill_pdf(String bill_pdf) {
            this.bill_pdf = bill_pdf;
        }

        public void setService_logo(String service_logo) {
            this.service_logo = service_logo;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public void setCustomer_mobile(String customer_mobile) {
            this.customer_mobile = customer_mobile;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public void setPayment_date(String payment_date) {
            this.payment_date = payment_date;
        }
    }
}
