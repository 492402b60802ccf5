/*
 * Parses one page of a stock collection report: page counters, status, message and a total amount
 * at the top, and a list of StockcollectionlistBean entries each with amount, description, from
 * and to user, bill number and date. Both levels offer objectFromData, which builds a new Gson and
 * parses a string straight into that class, so the outer one takes a full reply and the inner one
 * a single entry.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectionReportResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    /**
     * Total stays the reply's string; nothing in this class derives it from the list entries.
     */
    @SerializedName("total_amount")
    private String total_amount;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("status")
    private int status;
    /**
     * Null when the key is missing, an empty list for an empty array.
     */
    @SerializedName("stockcollectionlist")
    private List<StockcollectionlistBean> stockcollectionlist;

    /**
     * A null string gives null and malformed JSON throws JsonSyntaxException; each call allocates
     * its own Gson instance.
     */
    public static CollectionReportResponse objectFromData(String str) {

        return new Gson().fromJson(str, CollectionReportResponse.class);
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

    public List<StockcollectionlistBean> getStockcollectionlist() {
        return stockcollectionlist;
    }

    public void setStockcollectionlist(List<StockcollectionlistBean> stockcollectionlist) {
        this.stockcollectionlist = stockcollectionlist;
    }

    public static class StockcollectionlistBean {

        @SerializedName("amount")
        private String amount;
        @SerializedName("description")
        private String description;
        /**
         * Keys to_user, from_user, collection_date and bill_no land in camel-case fields; the
         * SerializedName on each keeps the key fixed if a field is renamed.
         */
        @SerializedName("to_user")
        private String toUser;
        @SerializedName("collection_date")
        private String collectionDate;
        @SerializedName("bill_no")
        private String billNo;
        @SerializedName("from_user")
        private String fromUser;

        /**
         * Expects one entry object; passing the full reply fills none of these fields, since none
         * of its top-level keys match them.
         */
        public static StockcollectionlistBean objectFromData(String str) {

            return new Gson().fromJson(str, StockcollectionlistBean.class);
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getToUser() {
            return toUser;
        }

        public void setToUser(String toUser) {
            this.toUser = toUser;
        }

        public String getCollectionDate() {
            return collectionDate;
        }

        public void setCollectionDate(String collectionDate) {
            this.collectionDate = collectionDate;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getFromUser() {
            return fromUser;
        }

        public void setFromUser(String fromUser) {
            this.fromUser = fromUser;
        }
    }
}
