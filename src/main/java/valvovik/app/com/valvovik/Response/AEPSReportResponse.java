/*
 * Holds a paged report reply parsed by Gson: a numeric status, a message, the current page number,
 * the total page count and a list of report rows. objectFromData turns a JSON string into this
 * object, and @SerializedName maps the snake_case JSON keys onto camelCase fields such as
 * paymentStatus. A key missing from the JSON leaves its field at the Java default: 0 for the int
 * fields, null for the strings and the list. The setters let code build or change an instance
 * without parsing.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AEPSReportResponse {



    @SerializedName("status")
    private int status;
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("aepsreport")
    private List<AepsreportBean> aepsreport;
    @SerializedName("msg")
    private String msg;
    /**
     * Read together with currentpageno to decide whether another page can be requested; both stay
     * 0 if the reply omits them.
     */
    @SerializedName("totalpages")
    private int totalpages;


    /**
     * Builds a new Gson instance on every call and maps the whole JSON object onto this class;
     * malformed JSON makes Gson throw a JsonSyntaxException.
     */
    public static AEPSReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, AEPSReportResponse.class);
    }


    public int getStatus() {
        return status;
    }


    public int getCurrentpageno() {
        return currentpageno;
    }


    public List<AepsreportBean> getAepsreport() {
        return aepsreport;
    }


    public String getMsg() {
        return msg;
    }


    public int getTotalpages() {
        return totalpages;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }


    public void setAepsreport(List<AepsreportBean> aepsreport) {
        this.aepsreport = aepsreport;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One report row. Every field is a String, including amount and commisionAmount, so any
     * arithmetic or comparison on them needs the caller to parse the text first.
     */
    public static class AepsreportBean {


        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("amount")
        private String amount;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("aadhar_no")
        private String aadharNo;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("customer_no")
        private String customerNo;
        @SerializedName("bank_name")
        private String bankName;
        /**
         * The JSON key is spelled commision_type, and the field and accessor names follow that
         * spelling; changing the annotation value would stop the key from matching.
         */
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("transaction_no")
        private String transactionNo;
        /**
         * Kept as the raw text from the reply; no date parsing happens here.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("operator")
        private String operator;


        /**
         * Parses a single row object, for example one element taken from the aepsreport array,
         * without the surrounding response.
         */
        public static AepsreportBean objectFromData(String str) {

            return new Gson().fromJson(str, AepsreportBean.class);
        }


        public String getPaymentStatus() {
            return paymentStatus;
        }


        public String getAmount() {
            return amount;
        }


        public String getUserName() {
            return userName;
        }


        public String getAadharNo() {
            return aadharNo;
        }


        public String getReferenceNo() {
            return referenceNo;
        }


        public String getCustomerNo() {
            return customerNo;
        }


        public String getBankName() {
            return bankName;
        }


        public String getCommisionType() {
            return commisionType;
        }


        public String getCommisionAmount() {
            return commisionAmount;
        }


        public String getTransactionNo() {
            return transactionNo;
        }


        public String getDateTime() {
            return dateTime;
        }


        public String getOperator() {
            return operator;
        }


        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }


        public void setAmount(String amount) {
            this.amount = amount;
        }


        public void setUserName(String userName) {
            this.userName = userName;
        }


        public void setAadharNo(String aadharNo) {
            this.aadharNo = aadharNo;
        }


        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }


        public void setCustomerNo(String customerNo) {
            this.customerNo = customerNo;
        }


        public void setBankName(String bankName) {
            this.bankName = bankName;
        }


        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }


        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }


        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }


        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }


        public void setOperator(String operator) {
            this.operator = operator;
        }
    }
}
