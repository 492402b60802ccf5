/*
 * Maps one page of a paged JSON report onto Java fields. These are msg and status, success and
 * failed amount totals, the page position in currentpageno and totalpages, and a list of
 * Covid19InsuranceReport rows from the covid19insurancereport array. Gson binds each field through
 * its @SerializedName key, so neither field names nor their order in the class affect parsing.
 * Paging values are ints, while every amount and row value is a String. There is no shared state
 * or required call order, and the setters simply replace field values.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovidReportResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Kept as a String, so a value such as "1250.50" survives parsing unchanged; in DTH_REPORTS
     * the same key maps to an int instead.
     */
    @SerializedName("success_amount")
    private String success_amount;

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

    /**
     * Declared after the accessors that use it, which Java allows; Gson finds fields by
     * annotation, so moving the declaration does not change parsing.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * With currentpageno 2 and totalpages 5 a reader can tell that 5 - 2 = 3 more pages remain;
     * when either key is missing, its field reads 0.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Null when the key is absent, while an empty JSON array yields an empty list; Gson fills it
     * with ArrayList instances of the nested row class.
     */
    @SerializedName("covid19insurancereport")
    private List<Covid19InsuranceReport> covid19insurancereport;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<Covid19InsuranceReport> getCovid19insurancereport() {
        return covid19insurancereport;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setCovid19insurancereport(List<Covid19InsuranceReport> covid19insurancereport) {
        this.covid19insurancereport = covid19insurancereport;
    }

    /**
     * One report row; all fifteen fields are Strings taken as-is from the row object, so counts
     * like no_of_insurers and money values like premium need parsing before use.
     */
    public static class Covid19InsuranceReport {

        @SerializedName("id")
        private String id;
        /**
         * The Java name differs from the key "user_name" and only the annotation links them, so
         * renaming the field is harmless but editing the string breaks the binding.
         */
        @SerializedName("user_name")
        private String userName;
        @SerializedName("no_of_insurers")
        private String no_of_insurers;
        @SerializedName("mobile_no")
        private String mobile_no;
        @SerializedName("amount")
        private String amount;
        @SerializedName("premium")
        private String premium;
        @SerializedName("sum_insured")
        private String sum_insured;
        @SerializedName("reference_no")
        private String reference_no;
        @SerializedName("paid_status")
        private String paid_status;
        /**
         * Raw text from "date_time"; nothing here converts it to a date type or checks its format.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("policy_document")
        private String policy_document;
        @SerializedName("insurance_status")
        private String insurance_status;
        @SerializedName("operator_name")
        private String operator_name;
        /**
         * The two commission keys are spelled differently ("commission_type" and
         * "commision_amount"); each string must match the server key letter for letter, or Gson
         * ignores the incoming key and leaves the field null without an error.
         */
        @SerializedName("commission_type")
        private String commission_type;
        @SerializedName("commision_amount")
        private String commision_amount;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns text such as "3"; Integer.parseInt is needed to use it as a count, and it throws
         * NumberFormatException on null or non-numeric text.
         */
        public String getNo_of_insurers() {
            return no_of_insurers;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getAmount() {
            return amount;
        }

        public String getPremium() {
            return premium;
        }

        public String getSum_insured() {
            return sum_insured;
        }

        public String getReference_no() {
            return reference_no;
        }

        public String getPaid_status() {
            return paid_status;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getPolicy_document() {
            return policy_document;
        }

        public String getInsurance_status() {
            return insurance_status;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getCommission_type() {
            return commission_type;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setNo_of_insurers(String no_of_insurers) {
            this.no_of_insurers = no_of_insurers;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public void setSum_insured(String sum_insured) {
            this.sum_insured = sum_insured;
        }

        public void setReference_no(String reference_no) {
            this.reference_no = reference_no;
        }

        public void setPaid_status(String paid_status) {
            this.paid_status = paid_status;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setPolicy_document(String policy_document) {
            this.policy_document = policy_document;
        }

        public void setInsurance_status(String insurance_status) {
            this.insurance_status = insurance_status;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public void setCommission_type(String commission_type) {
            this.commission_type = commission_type;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }
    }
}
