/*
 * Holds one page of a balance-history reply as Gson maps it from JSON. It carries summary figures
 * (opening, closing, sales, transferred, reversed, comission), a status code and message, paging
 * counters, and a list of recent-recharge entries. Gson fills the private fields straight from the
 * keys named in each @SerializedName, not through the setters, so the getters return exactly what
 * was parsed. Money figures stay as text for callers to parse. Keys absent from the reply leave
 * the Strings and the list null and the ints at 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalHistoryResponse {

    @SerializedName("closing")
    private String closing;
    @SerializedName("comission")
    private String comission;
    @SerializedName("opening")
    private String opening;
    @SerializedName("msg")
    private String msg;
    @SerializedName("sales_amount")
    private String sales_amount;
    /**
     * Kept as a primitive int, so a missing or JSON-null "status" leaves 0, and 0 cannot be told
     * apart from an absent key.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("transferred_amount")
    private String transferred_amount;
    @SerializedName("reversed_amount")
    private String reversed_amount;
    /**
     * Null, not an empty list, when the reply has no "recent_recharges" key, so check for null
     * before iterating.
     */
    @SerializedName("recent_recharges")
    private List<RecentRechargesBean> recentRecharges;
    /**
     * Both paging counters default to 0 when absent, so a reply without them reads as page 0 of 0.
     */
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }





        public String getReversed_amount() {
        return reversed_amount;
    }

    public void setReversed_amount(String reversed_amount) {
        this.reversed_amount = reversed_amount;
    }

    public String getClosing() {
        return closing;
    }

    public String getComission() {
        return comission;
    }

    public String getOpening() {
        return opening;
    }

    public String getMsg() {
        return msg;
    }

    public String getSales_amount() {
        return sales_amount;
    }

    public int getStatus() {
        return status;
    }

    public String getTransferred_amount() {
        return transferred_amount;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes what later calls see.
     */
    public List<RecentRechargesBean> getRecentRecharges() {
        return recentRecharges;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setComission(String comission) {
        this.comission = comission;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSales_amount(String sales_amount) {
        this.sales_amount = sales_amount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransferred_amount(String transferred_amount) {
        this.transferred_amount = transferred_amount;
    }

    public void setRecentRecharges(List<RecentRechargesBean> recentRecharges) {
        this.recentRecharges = recentRecharges;
    }



    /**
     * Static nested class, so Gson can build entries through the implicit no-arg constructor
     * without an outer instance; every field is a String, dates and balances included, left for
     * the caller to parse.
     */
    public static class RecentRechargesBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("message")
        private String message;
        @SerializedName("new_balance")
        private String newBalance;
        @SerializedName("old_balance")
        private String oldBalance;
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("type")
        private String type;

        public String getAmount() {
            return amount;
        }

        public String getMessage() {
            return message;
        }

        public String getNewBalance() {
            return newBalance;
        }

        public String getOldBalance() {
            return oldBalance;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getType() {
            return type;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNewBalance(String newBalance) {
            this.newBalance = newBalance;
        }

        public void setOldBalance(String oldBalance) {
            this.oldBalance = oldBalance;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
