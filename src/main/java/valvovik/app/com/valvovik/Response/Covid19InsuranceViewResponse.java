/*
 * Maps the server's answer for viewing one COVID-19 insurance record, read from JSON by Gson. The
 * outer class holds the result code, message and one Covid19InsuranceDetail. That detail holds the
 * policy values and a nested list of InsurerList entries, one per member. No values are parsed or
 * checked after mapping, so every amount, count and date stays a String.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Covid19InsuranceViewResponse {

    /**
     * The Java name gasDetails has no link to the JSON key. Binding comes from
     * "covid19insurance_details", so the object is null when that key is missing or null.
     */
    @SerializedName("covid19insurance_details")
    private Covid19InsuranceDetail gasDetails;
    /**
     * Defaults to 0 when "status" is absent, which is the same value a server-sent 0 gives.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    public Covid19InsuranceDetail getGasDetails() {
        return gasDetails;
    }

    public void setGasDetails(Covid19InsuranceDetail gasDetails) {
        this.gasDetails = gasDetails;
    }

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

    /**
     * A static nested class, so Gson can create it without an instance of the outer class. Each
     * String field is null when its key is missing.
     */
    public static class Covid19InsuranceDetail {

        @SerializedName("id")
        private String id;
        @SerializedName("user")
        private String user;
        /**
         * premium, sum_insured, service_charge and amount are all Strings, so a caller must parse
         * them before adding or comparing them. A JSON number under these keys is read in as its
         * text.
         */
        @SerializedName("premium")
        private String premium;
        @SerializedName("sum_insured")
        private String sum_insured;
        /**
         * Kept as a String and read on its own. Nothing ties it to the size of insurer_list, so
         * the two can disagree.
         */
        @SerializedName("no_of_insurers")
        private String no_of_insurers;
        @SerializedName("service_charge")
        private String service_charge;
        @SerializedName("operator")
        private String operator;
        @SerializedName("amount")
        private String amount;
        @SerializedName("date_time")
        private String date_time;
        @SerializedName("insurance_status")
        private String insurance_status;
        @SerializedName("mobile_no")
        private String mobile_no;
        @SerializedName("reference_no")
        private String reference_no;
        /**
         * Filled only when the server sends "failed_reason" and otherwise stays null.
         */
        @SerializedName("failed_reason")
        private String failed_reason;
        /**
         * A list of member entries under "insurer_list". It is null when the key is absent and
         * empty for an empty array.
         */
        @SerializedName("insurer_list")
        private List<InsurerList> insurer_list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getSum_insured() {
            return sum_insured;
        }

        public void setSum_insured(String sum_insured) {
            this.sum_insured = sum_insured;
        }

        public String getNo_of_insurers() {
            return no_of_insurers;
        }

        public void setNo_of_insurers(String no_of_insurers) {
            this.no_of_insurers = no_of_insurers;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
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

        public String getInsurance_status() {
            return insurance_status;
        }

        public void setInsurance_status(String insurance_status) {
            this.insurance_status = insurance_status;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getReference_no() {
            return reference_no;
        }

        public void setReference_no(String reference_no) {
            this.reference_no = reference_no;
        }

        public String getFailed_reason() {
            return failed_reason;
        }

        public void setFailed_reason(String failed_reason) {
            this.failed_reason = failed_reason;
        }

        public List<InsurerList> getInsurer_list() {
            return insurer_list;
        }

        public void setInsurer_list(List<InsurerList> insurer_list) {
            this.insurer_list = insurer_list;
        }

        /**
         * A single insured member, nested two levels deep. Gson builds one for each element of the
         * insurer_list array.
         */
        public static class InsurerList {

            @SerializedName("member_name")
            private String member_name;
            @SerializedName("member_type")
            private String member_type;
            /**
             * The date of birth is kept exactly as sent, with no date parsing or format check.
             */
            @SerializedName("member_dob")
            private String member_dob;
            @SerializedName("member_gender")
            private String member_gender;

            public String getMember_name() {
                return member_name;
            }

            public void setMember_name(String member_name) {
                this.member_name = member_name;
            }

            public String getMember_type() {
                return member_type;
            }

            public void setMember_type(String member_type) {
                this.member_type = member_type;
            }

            public String getMember_dob() {
                return member_dob;
            }

            public void setMember_dob(String member_dob) {
                this.member_dob = member_dob;
            }

            public String getMember_gender() {
                return member_gender;
            }

            public void setMember_gender(String member_gender) {
                this.member_gender = member_gender;
            }
        }
    }
}
