/*
 * Gson model of a user-list reply: a msg, a numeric status, and a getuserdetails array whose
 * entries each carry a user_id and a user_name as strings.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {

    /**
     * Null when the key is absent; the entries keep the array's order.
     */
    @SerializedName("getuserdetails")
    private List<getuserdetails> getuserdetails;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<getuserdetails> getGetuserdetails() {
        return getuserdetails;
    }

    public void setGetuserdetails(List<getuserdetails> getuserdetails) {
        this.getuserdetails = getuserdetails;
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

    /**
     * Static, so Gson can create entries by reflection without an enclosing reply object.
     */
    public static class getuserdetails {

        @SerializedName("user_id")
        private String user_id;

        @SerializedName("user_name")
        private String user_name;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
