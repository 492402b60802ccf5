/*
 * Maps a JSON reply with a status, a message, a charge string, a list of banks and a list of types
 * onto Gson-bound fields. Each bank row carries an id, a name, a code, a main branch value and
 * several descriptive strings. Each type row pairs an id with a type label. There is no parsing
 * helper here, so whichever Gson instance reads the class relies only on these keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YapayBanklistResponse {

    @SerializedName("status")
    private int status;
    /**
     * The charge arrives as a string, so a caller parses it before any arithmetic; a missing key
     * leaves it null.
     */
    @SerializedName("api_charge")
    private String api_charge;
    @SerializedName("msg")
    private String msg;
    /**
     * Either list stays null when its key is absent, so both need a null check before use.
     */
    @SerializedName("bank_list")
    private List<BankListBean> bankList;

    @SerializedName("type_list")
    private List<TypeListBean> type_list;

    public int getStatus() {
        return status;
    }

    public String getApi_charge() {
        return api_charge;
    }

    public String getMsg() {
        return msg;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public List<TypeListBean> getType_list() {
        return type_list;
    }

    public void setType_list(List<TypeListBean> type_list) {
        this.type_list = type_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setApi_charge(String api_charge) {
        this.api_charge = api_charge;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    public static class BankListBean {
        /**
         * total_digits and start_with are kept as strings, so a caller wanting a number, such as
         * turning "11" into 11, must parse it.
         */
        @SerializedName("total_digits")
        private String totalDigits;
        @SerializedName("id")
        private String id;
        @SerializedName("start_with")
        private String startWith;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("bank_code")
        private String bankCode;

        @SerializedName("mainbranch_ifsc")
        private String mainbranch_ifsc;

        /**
         * ifsc_status is an unparsed string; no boolean conversion happens here, so callers
         * compare its text.
         */
        @SerializedName("ifsc_status")
        private String ifsc_status;

        public String getIfsc_status() {
            return ifsc_status;
        }

        public void setIfsc_status(String ifsc_status) {
            this.ifsc_status = ifsc_status;
        }

        public String getMainbranch_ifsc() {
            return mainbranch_ifsc;
        }

        public void setMainbranch_ifsc(String mainbranch_ifsc) {
            this.mainbranch_ifsc = mainbranch_ifsc;
        }

        public String getTotalDigits() {
            return totalDigits;
        }

        public String getId() {
            return id;
        }

        public String getStartWith() {
            return startWith;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public void setTotalDigits(String totalDigits) {
            this.totalDigits = totalDigits;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStartWith(String startWith) {
            this.startWith = startWith;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }
    }

    /**
     * A type row is just an id and a label, both strings, and nothing in this code links it to a
     * bank row.
     */
    public static class TypeListBean {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
