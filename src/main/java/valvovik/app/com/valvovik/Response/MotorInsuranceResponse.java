/*
 * Wraps a reply whose data array lists entries, each with an amount, insurer, state name, year and
 * claim bonus value, along with msg and status. Both classes offer objectFromData, which runs a
 * fresh Gson over the given string and throws JsonSyntaxException on malformed JSON. Every entry
 * value is a String, so absent keys leave it null, and the list is null when data is missing.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorInsuranceResponse {


    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public static MotorInsuranceResponse objectFromData(String str) {

        return new Gson().fromJson(str, MotorInsuranceResponse.class);
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("insurer")
        private String insurer;
        @SerializedName("state_name")
        private String stateName;
        /**
         * Year is text, so sorting it compares strings: "2019" comes before "2020" only while both
         * have four digits.
         */
        @SerializedName("year")
        private String year;
        /**
         * Unlike the other entry fields, this one keeps the key's underscore spelling in its field
         * and accessor names, so the getter is getClaim_bonous.
         */
        @SerializedName("claim_bonous")
        private String claim_bonous;

        public String getClaim_bonous() {
            return claim_bonous;
        }

        public void setClaim_bonous(String claim_bonous) {
            this.claim_bonous = claim_bonous;
        }

        /**
         * Parses one entry object on its own. Passing it the outer reply leaves every field null,
         * because data, msg and status match none of its keys.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public String getAmount() {
            return amount;
        }

        public String getInsurer() {
            return insurer;
        }

        public String getStateName() {
            return stateName;
        }

        public String getYear() {
            return year;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setInsurer(String insurer) {
            this.insurer = insurer;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
