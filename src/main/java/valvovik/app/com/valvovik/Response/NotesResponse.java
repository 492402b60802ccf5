/*
 * Holds a short reply with msg, an int status and two text values under online_payment and
 * payment_request. There is no parsing helper; Gson fills the fields by their SerializedName keys,
 * and absent keys leave strings null and status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotesResponse {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("online_payment")
    private String online_payment;
    @Expose
    @SerializedName("payment_request")
    private String payment_request;
    @Expose
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public String getOnline_payment() {
        return online_payment;
    }

    public String getPayment_request() {
        return payment_request;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOnline_payment(String online_payment) {
        this.online_payment = online_payment;
    }

    public void setPayment_request(String payment_request) {
        this.payment_request = payment_request;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
