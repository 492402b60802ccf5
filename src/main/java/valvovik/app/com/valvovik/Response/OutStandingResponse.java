/*
 * Holds one page of an outstanding-history reply decoded by Gson. Gson matches each JSON key to
 * the field with the same @SerializedName text and leaves absent keys at null, or 0 for status.
 * The outer object carries the status, the message and the paging values, and the list holds one
 * OutstandhistoryBean per history entry. The getters and setters only read and write fields; they
 * do no parsing or checking.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutStandingResponse {

    /**
     * Gson reads this as an int and also parses a quoted numeric string such as "1", but a
     * non-numeric value makes decoding throw instead of leaving 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Paging values arrive as strings, so a caller comparing pages must parse them first: as text,
     * "2" sorts after "10" because '2' is greater than '1'.
     */
    @SerializedName("currentpageno")
    private String currentpageno;
    @SerializedName("totalpages")
    private String totalpages;
    /**
     * This is null when the reply omits the key or sends null, but an empty JSON array gives an
     * empty list, so callers must tell the two apart before iterating.
     */
    @SerializedName("outstandhistory")
    private List<OutstandhistoryBean> outstandhistory;


    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCurrentpageno() {
        return currentpageno;
    }

    public String getTotalpages() {
        return totalpages;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in later calls and
     * in other holders of this object.
     */
    public List<OutstandhistoryBean> getOutstandhistory() {
        return outstandhistory;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCurrentpageno(String currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotalpages(String totalpages) {
        this.totalpages = totalpages;
    }

    public void setOutstandhistory(List<OutstandhistoryBean> outstandhistory) {
        this.outstandhistory = outstandhistory;
    }

    /**
     * One history entry; its own "status" key is separate from the outer status and is kept as a
     * string here, not an int.
     */
    public static class OutstandhistoryBean {

        /**
         * Only the annotation text decides which key fills a field, so renaming FromUser keeps
         * "From_user" mapped. Keys match case-sensitively, so a reply sending "from_user" would
         * leave this null.
         */
        @SerializedName("From_user")
        private String FromUser;
        @SerializedName("To_user")
        private String ToUser;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("status")
        private String status;
        /**
         * Every amount field keeps the received text with no numeric parsing, so arithmetic on
         * them needs an explicit conversion, which fails on blank or malformed values.
         */
        @SerializedName("totalpaid_amount")
        private String totalpaidAmount;
        @SerializedName("totaloutstanding_amount")
        private String totaloutstandingAmount;
        @SerializedName("DateTime")
        private String DateTime;
        @SerializedName("totalpurchase_amount")
        private String totalpurchaseAmount;
        @SerializedName("Paid_Amount")
        private String PaidAmount;
        @SerializedName("Outstanding")
        private String Outstanding;
        @SerializedName("stock_id")
        private String stock_id;
        @SerializedName("Amount")
        private String Amount;


        public String getFromUser() {
            return FromUser;
        }

        public String getToUser() {
            return ToUser;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getStatus() {
            return status;
        }

        public String getTotalpaidAmount() {
            return totalpaidAmount;
        }

        public String getTotaloutstandingAmount() {
            return totaloutstandingAmount;
        }

        public String getDateTime() {
            return DateTime;
        }

        public String getTotalpurchaseAmount() {
            return totalpurchaseAmount;
        }

        public String getPaidAmount() {
            return PaidAmount;
        }

        public String getOutstanding() {
            return Outstanding;
        }

        public String getStock_id() {
            return stock_id;
        }

        public String getAmount() {
            return Amount;
        }


        public void setFromUser(String FromUser) {
            this.FromUser = FromUser;
        }

        public void setToUser(String ToUser) {
            this.ToUser = ToUser;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotalpaidAmount(String totalpaidAmount) {
            this.totalpaidAmount = totalpaidAmount;
        }

        public void setTotaloutstandingAmount(String totaloutstandingAmount) {
            this.totaloutstandingAmount = totaloutstandingAmount;
        }

        public void setDateTime(String DateTime) {
            this.DateTime = DateTime;
        }

        public void setTotalpurchaseAmount(String totalpurchaseAmount) {
            this.totalpurchaseAmount = totalpurchaseAmount;
        }

        public void setPaidAmount(String PaidAmount) {
            this.PaidAmount = PaidAmount;
        }

        public void setOutstanding(String Outstanding) {
            this.Outstanding = Outstanding;
        }

        public void setStock_id(String stock_id) {
            this.stock_id = stock_id;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }


    }
}
