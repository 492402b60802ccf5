/*
 * Parses one page of commission earnings: page counters, status, message and a total at the top,
 * then a list of CommissionlistBean rows, each with a commission, user and date. Inside each row
 * sits a dsc_commission list of DsclistBean entries holding only a commission and a user. The row
 * type refers to DsclistBean through its list field's generic type, which is how Gson knows what
 * to build for the nested entries.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommissionEarnResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    /**
     * Total kept as text from the reply, not computed from the rows here.
     */
    @SerializedName("total_amount")
    private String total_amount;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("status")
    private int status;
    /**
     * Null when the key is missing, empty for an empty JSON array.
     */
    @SerializedName("commissionlist")
    private List<CommissionlistBean> commissionlist;

    public List<CommissionlistBean> getCommissionlist() {
        return commissionlist;
    }

    public void setCommissionlist(List<CommissionlistBean> commissionlist) {
        this.commissionlist = commissionlist;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class CommissionlistBean {

        @SerializedName("commission")
        private String commission;
        @SerializedName("user")
        private String user;
        @SerializedName("date")
        private String date;
        /**
         * Gson reads the element type from the generic List<DsclistBean>, so each nested object
         * becomes a DsclistBean; a row without this key leaves it null.
         */
        @SerializedName("dsc_commission")
        private List<DsclistBean> dsc_commission;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public List<DsclistBean> getDsc_commission() {
            return dsc_commission;
        }

        public void setDsc_commission(List<DsclistBean> dsc_commission) {
            this.dsc_commission = dsc_commission;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }

    /**
     * Declared as a sibling of CommissionlistBean rather than inside it; it has only commission
     * and user, so any other key in a nested entry, such as a date, is ignored.
     */
    public static class DsclistBean {

        @SerializedName("commission")
        private String commission;
        @SerializedName("user")
        private String user;

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
