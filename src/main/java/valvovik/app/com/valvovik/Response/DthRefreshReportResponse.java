/*
 * Holds one page of a refresh report decoded from JSON: the top-level status, message, page
 * counters, two amount totals and a list of per-transaction rows. Gson fills the private fields by
 * reflection through their @SerializedName keys, so the getters and setters play no part in
 * parsing. The static objectFromData on the outer class builds a default Gson and decodes the
 * whole reply, rows included, in one pass. The nested class has its own objectFromData for a
 * single row.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthRefreshReportResponse {

    /**
     * Stays 0 when the key is absent, so a missing status cannot be told apart from a sent 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * currentpageno and totalpages are kept as sent, and nothing here relates one to the other; a
     * reply with currentpageno 3 and totalpages 2 is stored unchanged.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Totals are text. Gson's string adapter also accepts a bare JSON number and keeps its text,
     * so 120.5 becomes "120.5". Callers must parse the value before doing arithmetic.
     */
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Null, not an empty list, when the key is missing or sent as null; check it before iterating.
     */
    @SerializedName("dthrefreshreport")
    private List<DthrefreshreportBean> dthrefreshreport;

    /**
     * A null argument yields null, and malformed JSON throws JsonSyntaxException. A fresh default
     * Gson is built on each call, so no custom adapters or field policies apply.
     */
    public static DthRefreshReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, DthRefreshReportResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public List<DthrefreshreportBean> getDthrefreshreport() {
        return dthrefreshreport;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setDthrefreshreport(List<DthrefreshreportBean> dthrefreshreport) {
        this.dthrefreshreport = dthrefreshreport;
    }

    /**
     * One row of the report list, filled from an element of the dthrefreshreport array.
     */
    public static class DthrefreshreportBean {

        @SerializedName("transaction_id")
        private String transactionId;
        @SerializedName("amount")
        private String amount;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("operator_logo")
        private String operatorLogo;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("dth_no")
        private String dthNo;
        @SerializedName("recharge_status")
        private String rechargeStatus;
        @SerializedName("recharge_type")
        private String rechargeType;
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("new_balance")
        private String newBalance;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token: a number becomes a
         * Double, a string a String, an object a map and an array a list. For example, 2.5 arrives
         * as Double 2.5 but "2.5" arrives as a String, so test the type before casting.
         */
        @SerializedName("commision_amount")
        private Object commisionAmount;
        /**
         * Same Object typing as commisionAmount; check that the value is a String before treating
         * it as one.
         */
        @SerializedName("commision_type")
        private Object commisionType;
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("reference_no")
        private String referenceNo;

        /**
         * Decodes a single row object, not the outer wrapper. Given the full reply text, it
         * returns a bean with every field null, because Gson skips keys it has no field for.
         */
        public static DthrefreshreportBean objectFromData(String str) {

            return new Gson().fromJson(str, DthrefreshreportBean.class);
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getAmount() {
            return amount;
        }

        public String getUserName() {
            return userName;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getDthNo() {
            return dthNo;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public Object getCommisionAmount() {
            return commisionAmount;
        }

        public Object getCommisionType() {
            return commisionType;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setDthNo(String dthNo) {
            this.dthNo = dthNo;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setCommisionAmount(Object commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(Object commisionType) {
            this.commisionType = commisionType;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }
    }
}
