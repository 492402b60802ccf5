/*
 * Decodes the entries under the list key, each an id, title and premium, alongside status and msg.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SumInsuredResponse {

    /**
     * The JSON key is literally list, matching the field name. Its elements are the nested
     * ListBean class, while the field itself is a java.util.List.
     */
    @SerializedName("list")
    private List<ListBean> list;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

    public static class ListBean {

        @SerializedName("id")
        private String id;

        /**
         * A String, so a value such as "1499.00" must be parsed before any arithmetic, since this
         * class does no conversion.
         */
        @SerializedName("premium")
        private String premium;

        @SerializedName("title")
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPremium() {
            return premium;
        }

        public void setPremium(String premium) {
            this.premium = premium;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
