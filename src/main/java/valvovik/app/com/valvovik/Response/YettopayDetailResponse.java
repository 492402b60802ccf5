/*
 * Maps a paged list reply: page counters, an overall total_yettopay text, msg and status, and a
 * yettopaydetails array parsed into YettopaydetailsBean rows. Each row may carry its own
 * paid_details array of PaidDetailsBean entries, so callers walk a three-level tree from the
 * response to a row and then to that row's payments. Apart from a selection flag kept on each row,
 * every value comes from JSON through @SerializedName and is only stored and returned. No method
 * computes, sums or checks anything.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YettopayDetailResponse {

    /**
     * Both page counters are primitives, so absent keys leave them at 0 rather than null, and 0
     * then means either a zero that was sent or no value at all.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Held as text and not derived from the rows here; it is exactly what the server sends, or
     * null if the key is absent.
     */
    @SerializedName("total_yettopay")
    private String total_yettopay;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("msg")
    private String msg;
    /**
     * Defaults to 0 when the status key is missing.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("yettopaydetails")
    private List<YettopaydetailsBean> yettopaydetails;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getTotal_yettopay() {
        return total_yettopay;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<YettopaydetailsBean> getYettopaydetails() {
        return yettopaydetails;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setTotal_yettopay(String total_yettopay) {
        this.total_yettopay = total_yettopay;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setYettopaydetails(List<YettopaydetailsBean> yettopaydetails) {
        this.yettopaydetails = yettopaydetails;
    }

    /**
     * One row of yettopaydetails. Its amount fields arrive as strings and are returned unchanged,
     * with no check that total, paid and remaining agree with each other.
     */
    public static class YettopaydetailsBean {

        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("id")
        private String id;
        @SerializedName("receiver_name")
        private String receiverName;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("sender_name")
        private String senderName;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("total_paidamount")
        private String totalPaidamount;
        @SerializedName("yettopay_amount")
        private String yettopayAmount;
        /**
         * A per-row list of payment entries; it is null if this row has no paid_details key, and
         * empty only if the server sends an empty array.
         */
        @SerializedName("paid_details")
        private List<PaidDetailsBean> paidDetails;
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getId() {
            return id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSenderName() {
            return senderName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalPaidamount() {
            return totalPaidamount;
        }

        public String getYettopayAmount() {
            return yettopayAmount;
        }

        public List<PaidDetailsBean> getPaidDetails() {
            return paidDetails;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalPaidamount(String totalPaidamount) {
            this.totalPaidamount = totalPaidamount;
        }

        public void setYettopayAmount(String yettopayAmount) {
            this.yettopayAmount = yettopayAmount;
        }

        public void setPaidDetails(List<PaidDetailsBean> paidDetails) {
            this.paidDetails = paidDetails;
        }

        /**
         * One instance per paid_details element, nested inside the row class. All four values stay
         * strings, so dates and amounts must be parsed by whoever uses them.
         */
        public static class PaidDetailsBean {

            @SerializedName("amount")
            private String amount;
            @SerializedName("bill_no")
            private String billNo;
            @SerializedName("date_time")
            private String dateTime;
            @SerializedName("description")
            private String description;

            public String getAmount() {
                return amount;
            }

            public String getBillNo() {
                return billNo;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getDescription() {
                return description;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
