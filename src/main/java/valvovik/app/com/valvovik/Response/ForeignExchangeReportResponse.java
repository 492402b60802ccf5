/*
 * Holds one page of a paged foreign-exchange transaction report decoded from JSON by Gson. The
 * static objectFromData builds the whole tree in one call: Gson matches each @SerializedName key
 * to its field, fills the outer paging and total fields, and turns each element of the
 * foreignexchangereport array into a ForeignexchangereportBean. The getters and setters only read
 * and write those fields with no checks, so the objects stay as Gson left them unless a caller
 * changes them. Keys missing from the JSON leave int fields at 0 and object fields at null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForeignExchangeReportResponse {

    /**
     * Gson binds by the annotation key, not by the Java field name, so a field can be renamed
     * freely while the key string must match the server's spelling exactly. An int field also
     * accepts a quoted number such as "3", but a non-numeric string fails the whole parse.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * The two amount totals are kept as strings, so Gson stores a JSON number such as 1250.5 as
     * the text "1250.5", and no arithmetic or rounding happens here. Callers that sum or compare
     * them must parse them first.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Null when the key is absent or JSON null, and an empty list when the server sends [], so
     * callers iterating it need to check for null first.
     */
    @SerializedName("foreignexchangereport")
    private List<ForeignexchangereportBean> foreignexchangereport;

    /**
     * Creates a new Gson on every call and decodes the whole string into a fresh instance. Null
     * input yields null, and malformed JSON or a type mismatch throws Gson's JsonSyntaxException
     * instead of returning a partly filled object.
     */
    public static ForeignExchangeReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, ForeignExchangeReportResponse.class);
    }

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

    public List<ForeignexchangereportBean> getForeignexchangereport() {
        return foreignexchangereport;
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

    public void setForeignexchangereport(List<ForeignexchangereportBean> foreignexchangereport) {
        this.foreignexchangereport = foreignexchangereport;
    }

    /**
     * One report row, where every value, including the old and new balances and the amount, is a
     * string copied from the row's JSON object. No relation between the balances and the amount is
     * checked here.
     */
    public static class ForeignexchangereportBean {

        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("deal_type")
        private String dealType;
        @SerializedName("amount")
        private String amount;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("currency")
        private String currency;
        /**
         * The key must stay character-for-character as the server sends it, because changing it
         * here alone would leave this field null after decoding.
         */
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("exchange_type")
        private String exchange_type;
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("new_balance")
        private String newBalance;
        @SerializedName("commision_type")
        private String commisionType;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("operator_name")
        private String operatorName;

        /**
         * Decodes one row's JSON object on its own, with the same null and exception behaviour as
         * the outer factory.
         */
        public static ForeignexchangereportBean objectFromData(String str) {

            return new Gson().fromJson(str, ForeignexchangereportBean.class);
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getDealType() {
            return dealType;
        }

        public String getAmount() {
            return amount;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public String getExchange_type() {
            return exchange_type;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setExchange_type(String exchange_type) {
            this.exchange_type = exchange_type;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }
    }
}
