/*
 * Maps a payment reply: msg, an int status, and the ref_id and request_id strings. Every field
 * carries @Expose, so it parses the same whether or not the Gson in use filters on that
 * annotation. Absent keys leave the ids null and status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnlinePaymentResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Both ids are held as strings, so they keep their exact form, including any leading zeros.
     */
    @Expose
    @SerializedName("ref_id")
    private String ref_id;
    @Expose
    @SerializedName("request_id")
    private String request_id;
    @Expose
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
