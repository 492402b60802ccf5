/*
 * Holds a Gson-parsed list of city name and id pairs, with the reply's status code and message.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Null, not empty, when the statecities key is missing; each entry becomes a StatecitiesBean
     * in JSON order.
     */
    @Expose
    @SerializedName("statecities")
    private List<StatecitiesBean> statecities;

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

    public List<StatecitiesBean> getStatecities() {
        return statecities;
    }

    public void setStatecities(List<StatecitiesBean> statecities) {
        this.statecities = statecities;
    }

    public static class StatecitiesBean {

        /**
         * The keys read are cite_name and cite_id exactly as spelled here; a reply using any other
         * spelling leaves both fields null.
         */
        @Expose
        @SerializedName("cite_name")
        private String cite_name;
        @Expose
        @SerializedName("cite_id")
        private String cite_id;

        public String getCite_name() {
            return cite_name;
        }

        public void setCite_name(String cite_name) {
            this.cite_name = cite_name;
        }

        public String getCite_id() {
            return cite_id;
        }

        public void setCite_id(String cite_id) {
            this.cite_id = cite_id;
        }
    }
}
