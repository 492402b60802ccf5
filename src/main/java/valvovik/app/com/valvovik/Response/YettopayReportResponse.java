/*
 * Maps a paged report reply with the same top-level keys as the detail reply, except that its
 * array is named yettopayreport and is parsed into YettopayreportBean rows. Each row names a
 * sender and a receiver, carries a receiver_userid and holds three amount strings, with no nested
 * list below it. All values are copied straight from JSON by @SerializedName and are only stored
 * and returned.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YettopayReportResponse {

    /**
     * Primitive counters default to 0 when their keys are absent, so a missing value and an
     * explicit 0 look the same.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("total_yettopay")
    private String total_yettopay;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Null rather than empty when yettopayreport is missing; element order follows the JSON array.
     */
    @SerializedName("yettopayreport")
    private List<YettopayreportBean> yettopayreport;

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

    public List<YettopayreportBean> getYettopayreport() {
        return yettopayreport;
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

    public void setYettopayreport(List<YettopayreportBean> yettopayreport) {
        this.yettopayreport = yettopayreport;
    }

    /**
     * Unlike the detail rows, these rows have no id, date or remarks fields, so receiver_userid is
     * the only identifier a row carries.
     */
    public static class YettopayreportBean {

        @SerializedName("receiver_name")
        private String receiverName;
        /**
         * Kept as a string even if the server sends digits: Gson stores a JSON number's text, so
         * 42 becomes "42" and must be compared as text.
         */
        @SerializedName("receiver_userid")
        private String receiverUserid;
        @SerializedName("sender_name")
        private String senderName;
        /**
         * The three amounts are text and nothing here checks that they add up; parse them before
         * doing arithmetic.
         */
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("total_paidamount")
        private String totalPaidamount;
        @SerializedName("yettopay_amount")
        private String yettopayAmount;

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverUserid() {
            return receiverUserid;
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

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public void setReceiverUserid(String receiverUserid) {
            this.receiverUserid = receiverUserid;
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
    }
}
