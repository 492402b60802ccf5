/*
 * Maps a beneficiary-list reply: a status, a message and a "beneficiarylist" array. Each entry
 * carries IFSC, beneficiary type, account type, account number, code, name and an Active value.
 * Every field is marked @Expose, which takes effect only if the parsing Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Keys absent from the reply leave nulls, and the status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeneficiaryListResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Null when the key is missing and empty when the reply sends an empty array; callers need to
     * treat both as no beneficiaries.
     */
    @Expose
    @SerializedName("beneficiarylist")
    private List<BeneficiarylistBean> beneficiarylist;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<BeneficiarylistBean> getBeneficiarylist() {
        return beneficiarylist;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBeneficiarylist(List<BeneficiarylistBean> beneficiarylist) {
        this.beneficiarylist = beneficiarylist;
    }

    /**
     * Static nested class, so Gson can build each list element through the implicit no-arg
     * constructor.
     */
    public static class BeneficiarylistBean {

        @Expose
        @SerializedName("IFSC")
        private String IFSC;
        @Expose
        @SerializedName("BeneficiaryType")
        private String BeneficiaryType;
        @Expose
        @SerializedName("AccountType")
        private String AccountType;
        /**
         * The account number stays a String, so leading zeros and long digit runs survive parsing.
         */
        @Expose
        @SerializedName("AccountNumber")
        private String AccountNumber;
        @Expose
        @SerializedName("BeneficiaryCode")
        private String BeneficiaryCode;
        @Expose
        @SerializedName("BeneficiaryName")
        private String BeneficiaryName;
        /**
         * Active is held as a String, not a boolean, so callers compare its text; a JSON true or a
         * number is turned into its text form, while a JSON object here makes Gson throw
         * JsonSyntaxException.
         */
        @Expose
        @SerializedName("Active")
        private String Active;

        public String getIFSC() {
            return IFSC;
        }

        public String getBeneficiaryType() {
            return BeneficiaryType;
        }

        public String getAccountType() {
            return AccountType;
        }

        public String getAccountNumber() {
            return AccountNumber;
        }

        public String getBeneficiaryCode() {
            return BeneficiaryCode;
        }

        public String getBeneficiaryName() {
            return BeneficiaryName;
        }

        public String getActive() {
            return Active;
        }

        public void setIFSC(String IFSC) {
            this.IFSC = IFSC;
        }

        public void setBeneficiaryType(String BeneficiaryType) {
            this.BeneficiaryType = BeneficiaryType;
        }

        public void setAccountType(String AccountType) {
            this.AccountType = AccountType;
        }

        public void setAccountNumber(String AccountNumber) {
            this.AccountNumber = AccountNumber;
        }

        public void setBeneficiaryCode(String BeneficiaryCode) {
            this.BeneficiaryCode = BeneficiaryCode;
        }

        public void setBeneficiaryName(String BeneficiaryName) {
            this.BeneficiaryName = BeneficiaryName;
        }

        public void setActive(String Active) {
            this.Active = Active;
        }
    }
}
