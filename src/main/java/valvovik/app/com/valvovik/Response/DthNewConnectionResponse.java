/*
 * Holds one page of a DTH new-connection report: paging numbers, a message and status, two amount
 * totals kept as text, and a list of DthconnectionreportBean rows, one per connection record.
 * objectFromData at each level turns JSON text into the matching class through a fresh Gson
 * instance that fills fields from the annotated keys. The top-level parse also builds the whole
 * row list, so a caller parses once and then walks getDthconnectionreport(). Absent keys leave
 * Strings and the list null and ints 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthNewConnectionResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Both paging values read 0 when the server omits them; whether pages count from 0 or 1 is
     * decided by the server, not by this class, which only stores what it receives.
     */
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * The totals are returned unchanged as Strings; a JSON number in either key is turned by Gson
     * into its text, so 1500 arrives as "1500" and must be parsed before adding or comparing.
     */
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("status")
    private int status;
    /**
     * Null, not empty, when the key is missing, while an empty JSON array gives an empty list. The
     * getter hands back this same list, so changes a caller makes to it change this object too.
     */
    @SerializedName("dthconnectionreport")
    private List<DthconnectionreportBean> dthconnectionreport;

    /**
     * Parses the whole reply including every row in one pass; a null input gives null and
     * malformed JSON throws JsonSyntaxException.
     */
    public static DthNewConnectionResponse objectFromData(String str) {
        return new Gson().fromJson(str, DthNewConnectionResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public int getStatus() {
        return status;
    }

    public List<DthconnectionreportBean> getDthconnectionreport() {
        return dthconnectionreport;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDthconnectionreport(List<DthconnectionreportBean> dthconnectionreport) {
        this.dthconnectionreport = dthconnectionreport;
    }

    /**
     * One report row with operator, user and customer identity, the transaction amount with the
     * balances before and after, recharge fields, customer address fields, and the chosen package
     * and set-top box. Every field except the two commission fields is a String.
     */
    public static class DthconnectionreportBean {

        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("operator_logo")
        private String operatorLogo;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("customer_mobile")
        private String customerMobile;
        @SerializedName("transaction_id")
        private String transactionId;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token: a number such as 12
         * becomes a Double 12.0, a string stays a String, a JSON null stays null and a JSON object
         * becomes a map. Callers must check the type before casting.
         */
        @SerializedName("commision_amount")
        private Object commisionAmount;
        @SerializedName("commision_type")
        private Object commisionType;
        /**
         * amount, old_balance and new_balance are returned exactly as received; comparing or
         * summing them needs parsing first, e.g. Double.parseDouble("100.50") gives 100.5.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("new_balance")
        private String newBalance;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("recharge_status")
        private String rechargeStatus;
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("customer_state")
        private String customerState;
        @SerializedName("customer_city")
        private String customerCity;
        @SerializedName("customer_pincode")
        private String customerPincode;
        @SerializedName("address")
        private String address;
        @SerializedName("land_mark")
        private String landMark;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("settopbox_title")
        private String settopboxTitle;

        /**
         * Parses a single row object outside the paged wrapper, with the same null and
         * malformed-input behaviour as the outer parse.
         */
        public static DthconnectionreportBean objectFromData(String str) {
            return new Gson().fromJson(str, DthconnectionreportBean.class);
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getTransactionId() {
            return transactionId;
        }

        /**
         * The return type is Object, so a caller displaying it with String.valueOf shows a Double
         * 12.0 as "12.0", not "12".
         */
        public Object getCommisionAmount() {
            return commisionAmount;
        }

        public Object getCommisionType() {
            return commisionType;
        }

        public String getAmount() {
            return amount;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerState() {
            return customerState;
        }

        public String getCustomerCity() {
            return customerCity;
        }

        public String getCustomerPincode() {
            return customerPincode;
        }

        public String getAddress() {
            return address;
        }

        public String getLandMark() {
            return landMark;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getSettopboxTitle() {
            return settopboxTitle;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        /**
         * Accepts any Object; when the instance is later serialised with Gson, the value's runtime
         * type decides how it is written, so a Double comes out as a number and a String as quoted
         * text.
         */
        public void setCommisionAmount(Object commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(Object commisionType) {
            this.commisionType = commisionType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setCustomerState(String customerState) {
            this.customerState = customerState;
        }

        public void setCustomerCity(String customerCity) {
            this.customerCity = customerCity;
        }

        public void setCustomerPincode(String customerPincode) {
            this.customerPincode = customerPincode;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLandMark(String landMark) {
            this.landMark = landMark;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSettopboxTitle(String settopboxTitle) {
            this.settopboxTitle = settopboxTitle;
        }
    }
}
