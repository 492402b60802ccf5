/*
 * Parses a DTH customer-lookup reply into a msg, an int status and a nested ResponseBean holding
 * the customer's name, balance, plan name and plan amount, all as Strings. objectFromData hands
 * the raw JSON text to a fresh Gson instance, which maps each annotated key onto its field and
 * leaves fields of absent keys at null or 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DthCustomerDetails {

    @SerializedName("msg")
    private String msg;
    @SerializedName("response")
    private ResponseBean response;
    @SerializedName("status")
    private int status;

    /**
     * Creates a new Gson per call; a null input yields null, and text that is not valid JSON
     * throws Gson's JsonSyntaxException rather than returning a partly filled object.
     */
    public static DthCustomerDetails objectFromData(String str) {
        return new Gson().fromJson(str, DthCustomerDetails.class);
    }

    public String getMsg() {
        return msg;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResponseBean {

        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("customer_balance")
        private String customerBalance;
        @SerializedName("customer_plan_name")
        private String customerPlanName;
        /**
         * Balance and plan amount are Strings, so callers must parse them before any arithmetic,
         * e.g. "299.00" becomes 299.0 only through Double.parseDouble.
         */
        @SerializedName("customer_plan_amount")
        private String customerPlanAmount;

        /**
         * Parses a bare customer object, without the msg and status wrapper around it.
         */
        public static ResponseBean objectFromData(String str) {
            return new Gson().fromJson(str, ResponseBean.class);
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerBalance() {
            return customerBalance;
        }

        public String getCustomerPlanName() {
            return customerPlanName;
        }

        public String getCustomerPlanAmount() {
            return customerPlanAmount;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerBalance(String customerBalance) {
            this.customerBalance = customerBalance;
        }

        public void setCustomerPlanName(String customerPlanName) {
            this.customerPlanName = customerPlanName;
        }

        public void setCustomerPlanAmount(String customerPlanAmount) {
            this.customerPlanAmount = customerPlanAmount;
        }
    }
}
