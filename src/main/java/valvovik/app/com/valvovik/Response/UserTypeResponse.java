/*
 * Gson model of a user-type reply: a msg, a numeric status and user_type, an array read as a list
 * of Integer values.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTypeResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    /**
     * A non-numeric element makes parsing throw, and a JSON null element becomes a null entry in
     * the list.
     */
    @SerializedName("user_type")
    private List<Integer> user_type;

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

    public List<Integer> getUser_type() {
        return user_type;
    }

    public void setUser_type(List<Integer> user_type) {
        this.user_type = user_type;
    }
}
