/*
 * Holds a parsed reply that lists banks, each with a name and an id, together with a status code
 * and a message; Gson fills the fields by their keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FastagBankResponse {

    /**
     * Read from fastag_banklist; null when that key is missing, empty for [].
     */
    @SerializedName("fastag_banklist")
    private List<FastagBanklistBean> fastagBanklist;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<FastagBanklistBean> getFastagBanklist() {
        return fastagBanklist;
    }

    public void setFastagBanklist(List<FastagBanklistBean> fastagBanklist) {
        this.fastagBanklist = fastagBanklist;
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

    public static class FastagBanklistBean {

        @SerializedName("bank_name")
        private String bankName;

        /**
         * Mapped from the plain key id; Gson turns a JSON number here into its text, so 12 arrives
         * as "12".
         */
        @SerializedName("id")
        private String id;

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
