/*
 * Holds one page of an insurance report decoded by Gson from a JSON reply. It carries a status
 * code and message, paging counters, two amount totals, a CSV link and the report rows as
 * InsurancereportBean objects. Gson fills the private fields by reflection using the
 * @SerializedName keys rather than the Java names, so the getters and setters take no part in
 * decoding. Any key missing from the reply leaves its field at the Java default: 0 for the ints,
 * null for the strings and for the list. Callers must therefore check the list for null before
 * iterating.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceListResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The paging counters are plain ints copied from the reply. Nothing here checks that
     * currentpageno stays within 1..totalpages, and a missing key reads as 0.
     */
    @SerializedName("totalpages")
    @Expose
    private int totalpages;
    @SerializedName("currentpageno")
    @Expose
    private int currentpageno;
    /**
     * Totals arrive as strings and are kept as text, so any arithmetic or formatting needs the
     * caller to parse them. A value that is not a number is not rejected here.
     */
    @SerializedName("success_amount")
    @Expose
    private String success_amount;
    @SerializedName("failed_amount")
    @Expose
    private String failed_amount;
    /**
     * Each JSON array element becomes one InsurancereportBean, kept in array order. An empty array
     * gives an empty list, while a missing or null key leaves the field null.
     */
    @SerializedName("insurancereport")
    @Expose
    private List<InsurancereportBean> insurancereport;
    /**
     * Stored exactly as sent; no check is made that it is a usable address.
     */
    @SerializedName("csv_url")
    @Expose
    private String csv_url;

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

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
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

    public List<InsurancereportBean> getInsurancereport() {
        return insurancereport;
    }

    public void setInsurancereport(List<InsurancereportBean> insurancereport) {
        this.insurancereport = insurancereport;
    }

    public String getCsv_url() {
        return csv_url;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    /**
     * One row of the report. It is a static nested class, so Gson can create it without an
     * enclosing instance. Every value, including amount and the commission fields, is held as a
     * String exactly as the server sent it.
     */
    public static class InsurancereportBean {
        @SerializedName("mobile_number")
        @Expose
        private String mobile_number;
        @SerializedName("service_name")
        @Expose
        private String service_name;
        @SerializedName("service_logo")
        @Expose
        private String service_logo;
        @SerializedName("transaction_id")
        @Expose
        private String transaction_id;
        @SerializedName("insurance_status")
        @Expose
        private String insurance_status;
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("insurance_date")
        @Expose
        private String insurance_date;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("payment_type")
        @Expose
        private String payment_type;
        /**
         * The key spelling commision_type and commision_amount must match the server's keys
         * exactly. A different key here would leave these fields null without any error.
         */
        @SerializedName("commision_type")
        @Expose
        private String commision_type;
        @SerializedName("commision_amount")
        @Expose
        private String commision_amount;

        public String getMobile_number() {
            return mobile_number;
        }

        public void setMobile_number(String mobile_number) {
            this.mobile_number = mobile_number;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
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

        public String getInsurance_status() {
            return insurance_status;
        }

        public void setInsurance_status(String insurance_status) {
            this.insurance_status = insurance_status;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getInsurance_date() {
            return insurance_date;
        }

        public void setInsurance_date(String insurance_date) {
            this.insurance_date = insurance_date;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }
    }
}
