/*
 * Holds one page of payment-request records that Gson parses from JSON. The outer object carries
 * paging counters (currentpageno and totalpages), a status code and message, and a list of
 * PaymentrequestBean rows. Gson fills the private fields by reflection, using the @SerializedName
 * keys as the contract with the JSON, and the getters and setters only read and replace those
 * field values. Amounts, ids and timestamps arrive as strings and are kept unparsed.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequestResponse {

    @SerializedName("currentpageno")
    @Expose
    private int currentpageno;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * This is null, not empty, when the JSON has no paymentrequest key, so callers must check it
     * before iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("paymentrequest")
    @Expose
    private List<PaymentrequestBean> paymentrequest;
    /**
     * The int fields keep 0 when their key is missing or JSON null, so a status or page count of 0
     * cannot be told apart from an absent one.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("totalpages")
    @Expose
    private int totalpages;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list instance held by this object, so adding or removing through it changes this
     * response.
     */
    public List<PaymentrequestBean> getPaymentrequest() {
        return paymentrequest;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaymentrequest(List<PaymentrequestBean> paymentrequest) {
        this.paymentrequest = paymentrequest;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One payment request row. Every value except balance_for is a String, so amounts and ids must
     * be parsed by the caller before any arithmetic or comparison.
     */
    public static class PaymentrequestBean {

        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("approve_status")
        @Expose
        private String approve_status;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token. A string gives
         * String, a number gives Double, an object gives a map, an array gives a list, and JSON
         * null gives null. Callers must check the runtime type before casting.
         */
        @SerializedName("balance_for")
        @Expose
        private Object balance_for;
        @SerializedName("bank_reference_id")
        @Expose
        private String bank_reference_id;
        @SerializedName("date_time")
        @Expose
        private String date_time;
        @SerializedName("online_pay_status")
        @Expose
        private String online_pay_status;
        @SerializedName("payee_name")
        @Expose
        private String payee_name;
        @SerializedName("payment_mode")
        @Expose
        private String payment_mode;
        @SerializedName("payment_request_id")
        @Expose
        private String payment_request_id;
        @SerializedName("proof_image")
        @Expose
        private String proof_image;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("reverse_visible")
        @Expose
        private String reverse_visible;
        @SerializedName("stock_id")
        @Expose
        private String stock_id;

        public String getAmount() {
            return amount;
        }

        public String getApprove_status() {
            return approve_status;
        }

        public Object getBalance_for() {
            return balance_for;
        }

        public String getBank_reference_id() {
            return bank_reference_id;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getOnline_pay_status() {
            return online_pay_status;
        }

        public String getPayee_name() {
            return payee_name;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public String getPayment_request_id() {
            return payment_request_id;
        }

        public String getProof_image() {
            return proof_image;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getReverse_visible() {
            return reverse_visible;
        }

        public String getStock_id() {
            return stock_id;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApprove_status(String approve_status) {
            this.approve_status = approve_status;
        }

        /**
         * Accepts any object, and whatever is stored is what Gson writes back if this row is
         * serialized.
         */
        public void setBalance_for(Object balance_for) {
            this.balance_for = balance_for;
        }

        public void setBank_reference_id(String bank_reference_id) {
            this.bank_reference_id = bank_reference_id;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setOnline_pay_status(String online_pay_status) {
            this.online_pay_status = online_pay_status;
        }

        public void setPayee_name(String payee_name) {
            this.payee_name = payee_name;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public void setPayment_request_id(String payment_request_id) {
            this.payment_request_id = payment_request_id;
        }

        public void setProof_image(String proof_image) {
            this.proof_image = proof_image;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setReverse_visible(String reverse_visible) {
            this.reverse_visible = reverse_visible;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }
    }
}
