/*
 * Models a bank-details reply as Gson maps it. The top level carries a message, an int status and
 * one nested BankDetailsBean, whose six string fields take their values from the snake_case JSON
 * keys named in @SerializedName. Each getter and setter only reads or writes its own field, with
 * no checks.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class BankDetailsGetResponse {

    /**
     * This is a single object rather than a list, and it stays null when the reply has no
     * bank_details key.
     */
    @SerializedName("bank_details")
    private BankDetailsBean bankDetails;

    @SerializedName("msg")
    private String msg;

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
     * Static so that Gson can build it without an outer instance. This type is distinct from the
     * same-named nested class in BankDetailsViewResponse.
     */
    public static class BankDetailsBean {

        @SerializedName("account_holder_name")
        private String accountHolderName;

        /**
         * Kept as text so that leading zeros in an account number survive, which a numeric type
         * would drop.
         */
        @SerializedName("account_number")
        private String accountNumber;

        @SerializedName("account_type")
        private String accountType;

        @SerializedName("branch_name")
        private String branchName;

        @SerializedName("ifsc_code")
        private String ifscCode;

        @SerializedName("mode_of_payment")
        private String modeOfPayment;

        public String getAccountHolderName() {
            return accountHolderName;
        }

        public void setAccountHolderName(String accountHolderName) {
            this.accountHolderName = accountHolderName;
        }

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

        public String getModeOfPayment() {
            return modeOfPayment;
        }

        public void setModeOfPayment(String modeOfPayment) {
            this.modeOfPayment = modeOfPayment;
        }
    }
}
