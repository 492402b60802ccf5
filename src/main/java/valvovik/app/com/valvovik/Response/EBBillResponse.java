/*
 * Wraps a bill lookup reply: a status, a message and one nested bill-details object, each filled
 * by Gson through its @SerializedName key. objectFromData on either class decodes a complete JSON
 * string with a fresh default Gson. The outer call fills the nested bean in the same pass.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EBBillResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no billdetails key or sends null, so check it before reading any
     * bill field.
     */
    @SerializedName("billdetails")
    private BilldetailsBean billdetails;

    public static EBBillResponse objectFromData(String str) {

        return new Gson().fromJson(str, EBBillResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public BilldetailsBean getBilldetails() {
        return billdetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setBilldetails(BilldetailsBean billdetails) {
        this.billdetails = billdetails;
    }

    public static class BilldetailsBean {

        @SerializedName("bill_period")
        private String billPeriod;
        @SerializedName("customer_name")
        private String customerName;
        @SerializedName("due_date")
        private String dueDate;
        /**
         * Unlike the string amounts elsewhere here, this is an int. Gson accepts 450 or "450", but
         * a fractional value such as 450.75 throws JsonSyntaxException and fails the whole decode.
         * The field stays 0 when the key is absent.
         */
        @SerializedName("amount")
        private int amount;
        @SerializedName("bill_date")
        private String billDate;

        public static BilldetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, BilldetailsBean.class);
        }

        public String getBillPeriod() {
            return billPeriod;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDueDate() {
            return dueDate;
        }

        public int getAmount() {
            return amount;
        }

        public String getBillDate() {
            return billDate;
        }

        public void setBillPeriod(String billPeriod) {
            this.billPeriod = billPeriod;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDueDate(String dueDate) {
            this.dueDate = dueDate;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setBillDate(String billDate) {
            this.billDate = billDate;
        }
    }
}
