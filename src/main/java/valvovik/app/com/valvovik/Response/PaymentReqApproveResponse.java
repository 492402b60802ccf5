/*
 * Wraps a reply about one payment request decoded by Gson: an int status, a message, and one
 * PaymentRequestDetailsBean under the "PaymentRequestDetails" key. The bean holds the request's
 * amounts, dates, parties, proof image, mode and approval or rejection outcome, all as strings. No
 * method here parses, validates or combines values; each accessor only reads or writes its field.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class PaymentReqApproveResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * The key is matched case-sensitively, so a reply sending "paymentRequestDetails" leaves this
     * null. A missing object also leaves it null, so check before reading its fields.
     */
    @SerializedName("PaymentRequestDetails")
    private PaymentRequestDetailsBean PaymentRequestDetails;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public PaymentRequestDetailsBean getPaymentRequestDetails() {
        return PaymentRequestDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaymentRequestDetails(PaymentRequestDetailsBean PaymentRequestDetails) {
        this.PaymentRequestDetails = PaymentRequestDetails;
    }

    public static class PaymentRequestDetailsBean {

        /**
         * One date field serves for both approval and rejection, and it is kept as unparsed text.
         */
        @SerializedName("approved_rejected_date")
        private String approvedRejectedDate;
        @SerializedName("remarks")
        private String remarks;
        /**
         * addedAmount and requestAmount are separate strings, with no check that they agree; any
         * difference comes straight from the reply.
         */
        @SerializedName("added_amount")
        private String addedAmount;
        @SerializedName("request_amount")
        private String requestAmount;
        @SerializedName("bank_reference")
        private String bankReference;
        @SerializedName("requested_date")
        private String requestedDate;
        @SerializedName("balance_for")
        private String balanceFor;
        /**
         * Null whenever the reply omits this key, as with every field in this bean.
         */
        @SerializedName("reject_reason")
        private String rejectReason;
        @SerializedName("payment_request_status")
        private String paymentRequestStatus;
        /**
         * This field keeps the snake_case JSON name in Java, so its accessors are getApproved_by
         * and setApproved_by; only the annotation decides which key it reads.
         */
        @SerializedName("approved_by")
        private String approved_by;
        /**
         * Stored exactly as given; nothing here loads, decodes or checks the image value.
         */
        @SerializedName("proof_image")
        private String proofImage;
        @SerializedName("payment_mode")
        private String paymentMode;
        @SerializedName("requester")
        private String requester;
        @SerializedName("receiver")
        private String receiver;
        /**
         * A separate string from paymentRequestStatus, so the two can differ in one reply and each
         * must be read on its own.
         */
        @SerializedName("online_payment_status")
        private String onlinePaymentStatus;
        @SerializedName("request_by_dse")
        private String requestByDse;
        @SerializedName("payee_name")
        private String payeeName;
        /**
         * Declared last while its accessors come first in the class; this order has no effect on
         * how Gson maps the field.
         */
        @SerializedName("reference_no")
        private String referenceNo;

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getApprovedRejectedDate() {
            return approvedRejectedDate;
        }

        public void setApprovedRejectedDate(String approvedRejectedDate) {
            this.approvedRejectedDate = approvedRejectedDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getAddedAmount() {
            return addedAmount;
        }

        public void setAddedAmount(String addedAmount) {
            this.addedAmount = addedAmount;
        }

        public String getRequestAmount() {
            return requestAmount;
        }

        public void setRequestAmount(String requestAmount) {
            this.requestAmount = requestAmount;
        }

        public String getBankReference() {
            return bankReference;
        }

        public void setBankReference(String bankReference) {
            this.bankReference = bankReference;
        }

        public String getRequestedDate() {
            return requestedDate;
        }

        public void setRequestedDate(String requestedDate) {
            this.requestedDate = requestedDate;
        }

        public String getBalanceFor() {
            return balanceFor;
        }

        public void setBalanceFor(String balanceFor) {
            this.balanceFor = balanceFor;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public String getPaymentRequestStatus() {
            return paymentRequestStatus;
        }

        public void setPaymentRequestStatus(String paymentRequestStatus) {
            this.paymentRequestStatus = paymentRequestStatus;
        }

        public String getApproved_by() {
            return approved_by;
        }

        public void setApproved_by(String approved_by) {
            this.approved_by = approved_by;
        }

        public String getProofImage() {
            return proofImage;
        }

        public void setProofImage(String proofImage) {
            this.proofImage = proofImage;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getRequester() {
            return requester;
        }

        public void setRequester(String requester) {
            this.requester = requester;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getOnlinePaymentStatus() {
            return onlinePaymentStatus;
        }

        public void setOnlinePaymentStatus(String onlinePaymentStatus) {
            this.onlinePaymentStatus = onlinePaymentStatus;
        }

        public String getRequestByDse() {
            return requestByDse;
        }

        public void setRequestByDse(String requestByDse) {
            this.requestByDse = requestByDse;
        }

        public String getPayeeName() {
            return payeeName;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }
    }
}
