/*
 * Wraps a reply carrying one payment request under "paymentrequest", plus a message and an int
 * status, for Gson to fill and callers to read through plain accessors. Every field in both
 * classes carries @Expose, so it is included whether or not the Gson in use honours that
 * annotation. Removing @Expose from one field would drop it only under a Gson built to require the
 * annotation.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestDetail {
    /**
     * Null when the key is missing or sent as JSON null, so callers must check before reading the
     * nested fields.
     */
    @Expose
    @SerializedName("paymentrequest")
    private PaymentrequestBean paymentrequest;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

    public PaymentrequestBean getPaymentrequest() {
        return paymentrequest;
    }

    public void setPaymentrequest(PaymentrequestBean paymentrequest) {
        this.paymentrequest = paymentrequest;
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

    /**
     * The nested request object; its Java names keep the JSON's snake_case, so accessors follow
     * them, as with getPayee_name.
     */
    public static class PaymentrequestBean {
        @Expose
        @SerializedName("payee_name")
        private String payee_name;
        @Expose
        @SerializedName("payment_mode")
        private String payment_mode;
        @Expose
        @SerializedName("bank_reference_id")
        private String bank_reference_id;
        /**
         * Amount is held as text. A JSON number is also accepted and kept in its string form, so
         * 250 becomes "250".
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("proof_image")
        private String proof_image;
        @Expose
        @SerializedName("balance_for")
        private String balance_for;
        @Expose
        @SerializedName("remarks")
        private String remarks;
        /**
         * The request id is a string; nothing here checks that it is present or numeric.
         */
        @Expose
        @SerializedName("payment_request_id")
        private String payment_request_id;

        public String getPayee_name() {
            return payee_name;
        }

        public void setPayee_name(String payee_name) {
            this.payee_name = payee_name;
        }

        public String getPayment_mode() {
            return payment_mode;
        }

        public void setPayment_mode(String payment_mode) {
            this.payment_mode = payment_mode;
        }

        public String getBank_reference_id() {
            return bank_reference_id;
        }

        public void setBank_reference_id(String bank_reference_id) {
            this.bank_reference_id = bank_reference_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getProof_image() {
            return proof_image;
        }

        public void setProof_image(String proof_image) {
            this.proof_image = proof_image;
        }

        public String getBalance_for() {
            return balance_for;
        }

        public void setBalance_for(String balance_for) {
            this.balance_for = balance_for;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getPayment_request_id() {
            return payment_request_id;
        }

        public void setPayment_request_id(String payment_request_id) {
            this.payment_request_id = payment_request_id;
        }
    }
}
