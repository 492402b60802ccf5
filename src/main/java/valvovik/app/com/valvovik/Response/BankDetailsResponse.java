/*
 * Maps one page of a bank-account listing: status, message, paging counters and a list of account
 * records. Each record holds bank, branch, IFSC, holder, account type, payment mode and logo as
 * text. Every field carries @Expose as well as @SerializedName. @Expose matters only when the Gson
 * instance is built with excludeFieldsWithoutExposeAnnotation; in that case a field added here
 * without it would be skipped on both read and write. Gson writes the fields directly, so the
 * setters serve only callers that build or edit objects by hand.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetailsResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Primitive, so a missing or JSON-null "status" stays 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Null when the key is absent, while an empty JSON array gives an empty list, so both cases
     * need handling.
     */
    @Expose
    @SerializedName("bankdetails")
    private List<BankdetailsBean> bankdetails;

    public String getMsg() {
        return msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getStatus() {
        return status;
    }

    public List<BankdetailsBean> getBankdetails() {
        return bankdetails;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBankdetails(List<BankdetailsBean> bankdetails) {
        this.bankdetails = bankdetails;
    }

    /**
     * Static so Gson can create it without an enclosing instance; the getters come in a different
     * order from the fields, but each returns its own field unchanged.
     */
    public static class BankdetailsBean {

        @Expose
        @SerializedName("bank_name")
        private String bank_name;

        @Expose
        @SerializedName("account_number")
        private String account_number;

        @Expose
        @SerializedName("ifsc_code")
        private String ifsc_code;

        @Expose
        @SerializedName("account_holder_name")
        private String account_holder_name;

        @Expose
        @SerializedName("account_type")
        private String account_type;

        @Expose
        @SerializedName("branch_name")
        private String branch_name;

        @Expose
        @SerializedName("mode_of_payment")
        private String mode_of_payment;

        @Expose
        @SerializedName("bank_logo")
        private String bank_logo;

        public String getAccount_type() {
            return account_type;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getAccount_number() {
            return account_number;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getMode_of_payment() {
            return mode_of_payment;
        }

        public void setAccount_type(String account_type) {
            this.account_type = account_type;
        }

        public void setBank_logo(String bank_logo) {
            this.bank_logo = bank_logo;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public void setAccount_holder_name(String account_holder_name) {
            this.account_holder_name = account_holder_name;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

        public void setIfsc_code(String ifsc_code) {
            this.ifsc_code = ifsc_code;
        }

        public void setMode_of_payment(String mode_of_payment) {
            this.mode_of_payment = mode_of_payment;
        }
    }
}
