/*
 * Holds a parsed reply listing states, each with an id and a name, plus a status code and a
 * message; Gson reads every field from its annotated key.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthStateResponse {

    /**
     * Null when the list key is absent; a JSON [] gives an empty list instead.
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

        /**
         * Kept as text, so ids are compared with equals, not ==, and keep any leading zeros.
         */
        @SerializedName("state_id")
        private String stateId;

        @SerializedName("state_name")
        private String stateName;

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
