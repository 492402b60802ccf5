/*
 * Decodes a list of stock bills found under the data key, each with an amount, bill number,
 * date_time and description, together with status and msg.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockBillResponse {

    /**
     * Named data in both the JSON and Java; it is null if the key is absent.
     */
    @SerializedName("data")
    private List<DataBean> data;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * billNo reads bill_no, dateTime reads date_time, and desc reads the key desc.
     * StockTransferResponse's RetailerPaymentDetailsBean holds the same four kinds of value but
     * reads description instead of desc. As a result, decoding one class's JSON into the other
     * leaves that text field null.
     */
    public static class DataBean {

        @SerializedName("amount")
        private String amount;

        @SerializedName("bill_no")
        private String billNo;

        @SerializedName("date_time")
        private String dateTime;

        @SerializedName("desc")
        private String desc;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
