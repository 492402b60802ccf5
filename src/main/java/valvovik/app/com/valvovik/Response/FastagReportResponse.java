/*
 * Carries one page of a transaction report decoded from JSON by Gson. The top level holds paging
 * numbers, a status code, a message and two amount totals, and the fastagreport array becomes a
 * list of FastagreportBean rows. No parsing method is defined here, so the caller must hand this
 * class to Gson as the target type. The @SerializedName keys alone tie JSON keys to fields.
 * Getters return fields as Gson set them, and setters replace them, with no shared state or
 * required call order.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills the private fields by reflection, not through the setters, so changing a setter
 * doesn't change parsing; JSON keys with no matching annotation are ignored.
 */
public class FastagReportResponse {

    /**
     * currentpageno and totalpages are ints, so a missing key leaves 0 and a quoted "3" still
     * parses to 3, while a fractional value such as 2.5 makes Gson throw.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Totals are kept as text: Gson turns a JSON number such as 150.50 into the String "150.50",
     * so any arithmetic needs an explicit parse, and a missing key leaves null.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("msg")
    private String msg;
    /**
     * Defaults to 0 when the key is absent, so a 0 from a missing key can't be told apart from a 0
     * the server sent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Null, not an empty list, when the key is missing or JSON null; only an empty JSON array
     * gives an empty list.
     */
    @SerializedName("fastagreport")
    private List<FastagreportBean> fastagreport;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    /**
     * Returns the list object itself, so changes made through it are seen by every holder of this
     * response.
     */
    public List<FastagreportBean> getFastagreport() {
        return fastagreport;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setFastagreport(List<FastagreportBean> fastagreport) {
        this.fastagreport = fastagreport;
    }

    /**
     * Static, so Gson can create one per array element without an outer response instance.
     */
    public static class FastagreportBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("bank")
        private String bank;
        /**
         * The Java names drop the underscores of the JSON keys; the annotation, not the field
         * name, decides the mapping, so renaming a field is harmless but editing the key string
         * breaks it.
         */
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("customer_mobile_no")
        private String customerMobileNo;
        /**
         * Kept as the raw string the server sent; no date parsing happens here.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("fastag_document")
        private String fastagDocument;
        /**
         * Even the id is a String, so a numeric id such as 42 arrives as "42".
         */
        @SerializedName("id")
        private String id;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("paid_status")
        private String paidStatus;
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("vehicle_no")
        private String vehicleNo;

        public String getAmount() {
            return amount;
        }

        public String getBank() {
            return bank;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public String getCustomerMobileNo() {
            return customerMobileNo;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getFastagDocument() {
            return fastagDocument;
        }

        public String getId() {
            return id;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPaidStatus() {
            return paidStatus;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getUserName() {
            return userName;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public void setCustomerMobileNo(String customerMobileNo) {
            this.customerMobileNo = customerMobileNo;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setFastagDocument(String fastagDocument) {
            this.fastagDocument = fastagDocument;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPaidStatus(String paidStatus) {
            this.paidStatus = paidStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }
    }
}
