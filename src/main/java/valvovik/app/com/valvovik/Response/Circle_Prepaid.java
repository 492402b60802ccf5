/*
 * Parses a reply carrying a prepay list of strings plus a status code and message.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Circle_Prepaid {

    /**
     * No access modifier, so this list is also reachable from anywhere in the package; Gson binds
     * it either way and leaves it null when prepay is missing.
     */
    @Expose
    @SerializedName("prepay")
    List<String> prepay;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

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

    public List<String> getPrepay() {
        return prepay;
    }

    public void setPrepay(List<String> prepay) {
        this.prepay = prepay;
    }

}
