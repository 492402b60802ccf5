/*
 * Maps a reply that lists saved bank entries under the JSON key "list", alongside a status and
 * message. Each entry keeps its date, bank name, bank id, logo, name and id as Strings, so ids are
 * compared as text and never parsed here. Missing keys leave nulls, and the status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The Java name only mirrors the JSON key "list"; a missing key gives null rather than an
     * empty list.
     */
    @SerializedName("list")
    private List<ListBean> list;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so Gson can instantiate each element on its own; "id" and "bank_id" are
     * separate keys and land in separate fields.
     */
    public static class ListBean {

        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("bank_name")
        private String bankName;
        @SerializedName("bank_id")
        private String bankId;
        @SerializedName("bank_logo")
        private String bankLogo;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private String id;

        public String getDateTime() {
            return dateTime;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankId() {
            return bankId;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setBankLogo(String bankLogo) {
            this.bankLogo = bankLogo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
