/*
 * Holds a JSON reply with the keys status, msg and new_balance as Gson reads them; the class only
 * stores the values and has no logic.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recharge_Prepay_Request {

    /**
     * This is a boxed Integer, so a reply without a status key leaves it null, and unboxing it
     * into an int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("new_balance")
    @Expose
    private String new_balance;

    public String getMsg() {
        return msg;
    }

    public String getNew_balance() {
        return new_balance;
    }

    public Integer getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNew_balance(String new_balance) {
        this.new_balance = new_balance;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
