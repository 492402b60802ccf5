/*
 * Models a JSON reply that carries a status code, a message and an array of recharge records. Gson
 * fills the outer object and builds one rechargelist item for each array element, and callers read
 * the records through getRechargelist. Every field is a String or an int, set only by reflection
 * or by the setters, and nothing checks the values.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargelistResponse {


    /**
     * This is a primitive int, so a missing status key reads as 0, not null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The explicit null is replaced only when the reply has a rechargelist key. Without that key,
     * getRechargelist returns null rather than an empty list, so check for null before iterating.
     */
    @SerializedName("rechargelist")
    @Expose
    private List<rechargelist> rechargelist = null;

    public String getMsg() {
        return msg;
    }

    public List<rechargelist> getRechargelist() {
        return rechargelist;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRechargelist(List<rechargelist> rechargelist) {
        this.rechargelist = rechargelist;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * The class is static so Gson can create each element without an enclosing response instance.
     * It has the same simple name as the outer list field.
     */
    public static class rechargelist {

        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("mobileno")
        @Expose
        private String mobileno;

        @SerializedName("amount")
        @Expose
        private String amount;

        @SerializedName("date_time")
        @Expose
        private String date_time;

        @SerializedName("txnid")
        @Expose
        private String txnid;

        @SerializedName("message_flag")
        @Expose
        private String message_flag;

        public String getAmount() {
            return amount;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getId() {
            return id;
        }

        public String getMessage_flag() {
            return message_flag;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getTxnid() {
            return txnid;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMessage_flag(String message_flag) {
            this.message_flag = message_flag;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public void setTxnid(String txnid) {
            this.txnid = txnid;
        }
    }
}
