/*
 * Decodes a list of states, each pairing a state_id with a state_name, along with status and msg.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the key is missing, while an empty JSON array yields an empty list instead.
     */
    @SerializedName("states")
    private List<StatesBean> states;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<StatesBean> getStates() {
        return states;
    }

    public void setStates(List<StatesBean> states) {
        this.states = states;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class StatesBean {

        /**
         * Both id and name are Strings, so an id the server sends as a number arrives as its
         * digits in text; for example, 12 becomes "12".
         */
        @SerializedName("state_id")
        private String state_id;

        @SerializedName("state_name")
        private String state_name;

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public String getState_name() {
            return state_name;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }
    }
}
