/*
 * Maps one page of a recharge history reply onto Java fields. These are msg, status, the page
 * position and a dthrecharges array. Each entry in that array carries a reference number, an
 * account number, an amount, a status, a time, an operator and a recharge type. All fields carry
 * @Expose, so they are kept even by a Gson configured to require it. No state is shared and no
 * call order is needed.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DTH_RECHARGE_HISTORY {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * Unlike the paging fields in the report classes, these are Strings. A reply with "2" and "5"
     * must have both parsed before anyone can work out that three pages remain, and a missing key
     * gives null rather than 0.
     */
    @Expose
    @SerializedName("currentpageno")
    private String currentpageno;
    @Expose
    @SerializedName("totalpages")
    private String totalpages;
    /**
     * The field and the nested class share the name dthrecharges; Java keeps type names and field
     * names apart, so List<dthrecharges> still resolves to the nested class.
     */
    @Expose
    @SerializedName("dthrecharges")
    List<dthrecharges> dthrecharges;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public String getTotalpages() {
        return totalpages;
    }

    public List<dthrecharges> getDthrecharges() {
        return dthrecharges;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    public void setDthrecharges(List<dthrecharges> dthrecharges) {
        this.dthrecharges = dthrecharges;
    }

    /**
     * Serializable so single entries can be stored with Java serialization; every field is a
     * String.
     */
    public static class dthrecharges implements Serializable {

        @Expose
        @SerializedName("reference_number")
        private String reference_number;
        @Expose
        @SerializedName("dth_number")
        private String dth_number;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("recharge_status")
        private String recharge_status;
        /**
         * Raw text from "date_time" and not parsed into a date, so sorting entries by it follows
         * plain string order.
         */
        @Expose
        @SerializedName("date_time")
        private String date_time;
        @Expose
        @SerializedName("operator")
        private String operator;
        @Expose
        @SerializedName("recharge_type")
        private String recharge_type;

        public String getReference_number() {
            return reference_number;
        }

        public String getDth_number() {
            return dth_number;
        }

        public String getAmount() {
            return amount;
        }

        public String getRecharge_status() {
            return recharge_status;
        }

        public String getDate_time() {
            return date_time;
        }

        public String getOperator() {
            return operator;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setReference_number(String reference_number) {
            this.reference_number = reference_number;
        }

        public void setDth_number(String dth_number) {
            this.dth_number = dth_number;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setRecharge_status(String recharge_status) {
            this.recharge_status = recharge_status;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }
    }
}
