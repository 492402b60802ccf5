/*
 * Holds a Gson-parsed list of id and name pairs for bus origin or destination lookup, together
 * with the reply's status code and message.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusBookingOriginResponse {

    /**
     * Gson reads this list from an origins, origin or destination key and writes it back as
     * origins; if a reply carries more than one of these keys the last one read wins, and with
     * none the list is null.
     */
    @Expose
    @SerializedName(value = "origins", alternate = {"origin", "destination"})
    private List<OriginBean> origin;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

    public List<OriginBean> getOrigin() {
        return origin;
    }

    public void setOrigin(List<OriginBean> origin) {
        this.origin = origin;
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

    public static class OriginBean {

        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
