/*
 * Models one page of a transaction report: the rows sit under motorinsurancereport, currentpageno
 * and totalpages place the page, and msg and status report the outcome. objectFromData, on either
 * the outer or the nested class, parses a raw JSON string with a fresh Gson. Gson maps each key
 * through @SerializedName and leaves fields whose keys are absent at their Java defaults, so a
 * missing list is null and missing counters are 0. The nested bean holds one row and keeps amounts
 * and balances as the text the server sent.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorInsuranceReportResponse  {


    /**
     * Both page counters are plain ints. A reply without these keys leaves both at 0, which looks
     * the same as a report with zero pages.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * This is null, not an empty list, when the key is absent or sent as JSON null. Callers must
     * check it before iterating.
     */
    @SerializedName("motorinsurancereport")
    private List<MotorinsurancereportBean> motorinsurancereport;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;

    /**
     * Malformed JSON throws JsonSyntaxException instead of returning a partly filled object.
     */
    public static MotorInsuranceReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, MotorInsuranceReportResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public List<MotorinsurancereportBean> getMotorinsurancereport() {
        return motorinsurancereport;
    }

    public String getMsg() {
        return msg;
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

    public void setMotorinsurancereport(List<MotorinsurancereportBean> motorinsurancereport) {
        this.motorinsurancereport = motorinsurancereport;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Holds one report row. Money and balance values are Strings, so arithmetic needs parsing
     * first. For example, new BigDecimal(getAmount()) turns "150.00" into 150.00, while null text
     * throws NullPointerException and non-numeric text throws NumberFormatException at that point,
     * not during Gson parsing.
     */
    public static class MotorinsurancereportBean {


        @SerializedName("amount")
        private String amount;
        /**
         * Typed as Object, so Gson picks the Java type from the JSON value: a string becomes
         * String, a number becomes Double, an object becomes LinkedTreeMap, an array becomes
         * ArrayList, and JSON null stays null. Callers must test the runtime type before using it.
         */
        @SerializedName("commision_amount")
        private Object commisionAmount;
        /**
         * Uses the same runtime-chosen typing as commisionAmount.
         */
        @SerializedName("commision_type")
        private Object commisionType;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("new_balance")
        private String newBalance;
        /**
         * The balances before and after the row are text, like amount. This class does not relate
         * them to each other or to amount.
         */
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("user_name")
        private String userName;

        /**
         * Parses a single row object. The top-level report keys do not match any of its fields, so
         * passing it the full reply gives a bean with every field null.
         */
        public static MotorinsurancereportBean objectFromData(String str) {

            return new Gson().fromJson(str, MotorinsurancereportBean.class);
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Returns the deserialized value unchanged. See the field note for the classes it may
         * hold.
         */
        public Object getCommisionAmount() {
            return commisionAmount;
        }

        public Object getCommisionType() {
            return commisionType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getOperatorName() {
            return operatorName;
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

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCommisionAmount(Object commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(Object commisionType) {
            this.commisionType = commisionType;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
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
    }
}
