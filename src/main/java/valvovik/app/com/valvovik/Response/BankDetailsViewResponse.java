/*
 * Carries a bank-details reply that Gson fills from JSON: a message, an int status and a nested
 * BankDetailsBean. Its bean holds seven string fields, including bank_name, payment_mode and
 * status_name. Unlike BankDetailsGetResponse, it has no account holder name and reads payment mode
 * from payment_mode rather than mode_of_payment.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class BankDetailsViewResponse {

    @SerializedName("bank_details")
    private BankDetailsBean bankDetails;

    @SerializedName("msg")
    private String msg;

    /**
     * Status is parsed as an int, so a missing key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public BankDetailsBean getBankDetails() {
        return bankDetails;
    }

    public void setBankDetails(BankDetailsBean bankDetails) {
        this.bankDetails = bankDetails;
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
     * Declared separately from the bean in BankDetailsGetResponse, so an object of one cannot be
     * passed where the other is expected, even though they share a name.
     */
    public static class BankDetailsBean {

        @SerializedName("account_number")
        private String accountNumber;

        @SerializedName("account_type")
        private String accountType;

        @SerializedName("bank_name")
        private String bankName;

        @SerializedName("branch_name")
        private String branchName;

        /**
         * IFSC code and account number are plain strings with no format check; whatever text the
         * reply holds is returned as is.
         */
        @SerializedName("ifsc_code")
        private String ifscCode;

        @SerializedName("payment_mode")
        private String paymentMode;

        /**
         * status_name is read as text and is separate from the outer numeric status.
         */
        @SerializedName("status_name")
        private String statusName;

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public String getPaymentMode() {
            return paymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
