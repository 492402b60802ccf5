/*
 * Describes one page of saved bank accounts. bankList holds the rows, currentpageno and totalpages
 * give the paging, and msg and an integer status report the outcome. This class has no
 * objectFromData helper, so it is filled only by running Gson over the reply with this class as
 * the target, or through the setters. Each BankListBean is one account, with every value held as a
 * String, including its own status and a separate status_name.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBankDetailResponse {


    /**
     * Left null when the reply has no bank_list key or sends JSON null. Gson does not substitute
     * an empty list.
     */
    @SerializedName("bank_list")
    private List<BankListBean> bankList;
    /**
     * These counters are 0 when absent, so a reply without paging keys reads as page 0 of 0.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    /**
     * This is the reply-level outcome as an int. Each row has its own status field, which is a
     * String.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public int getCurrentpageno() {
        return currentpageno;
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

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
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
     * Every field is a String, even where the value looks numeric. This keeps an account number
     * such as "00123456" with its leading zeros, whereas parsing it to a number would give 123456.
     */
    public static class BankListBean {


        @SerializedName("account_holder")
        private String accountHolder;
        @SerializedName("account_number")
        private String accountNumber;
        @SerializedName("account_type")
        private String accountType;
        /**
         * bank_id and id are two distinct keys. Gson fills each only from its own key, so neither
         * falls back to the other when missing.
         */
        @SerializedName("bank_id")
        private String bankId;
        @SerializedName("bank_logo")
        private String bankLogo;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("branch_name")
        private String branchName;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("id")
        private String id;
        /**
         * Kept as sent. This class does not check its length or format.
         */
        @SerializedName("ifsc_code")
        private String ifscCode;
        @SerializedName("payment_mode")
        private String paymentMode;
        /**
         * A row's status is text, while the enclosing reply's status is an int. A value of "1"
         * here must be compared with equals against a String, not with == against 1.
         */
        @SerializedName("status")
        private String status;
        /**
         * Kept beside status as its own key. Nothing in this class derives one from the other, and
         * each is null if its key is absent.
         */
        @SerializedName("status_name")
        private String status_name;

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        /**
         * Declared after the status_name accessors. Field order makes no difference to Gson, which
         * binds by the SerializedName key.
         */
        @SerializedName("user_id")
        private String userId;

        public String getAccountHolder() {
            return accountHolder;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getId() {
            return id;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccountHolder(String accountHolder) {
            this.accountHolder = accountHolder;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
