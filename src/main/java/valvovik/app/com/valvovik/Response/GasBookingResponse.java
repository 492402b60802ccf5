/*
 * Holds only the status code and message of a reply, with no payload; Gson fills both by their
 * keys, and a missing status reads as 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class GasBookingResponse {

    @SerializedName("msg")
    private String msg;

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
}
