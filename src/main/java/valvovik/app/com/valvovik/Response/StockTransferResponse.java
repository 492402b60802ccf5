/*
 * Carries one page of stock transfers decoded by Gson: status and msg, currentpageno and
 * totalpages, two overall String totals, and a list of StocktransferlistBean rows. Each row
 * describes one transfer with its amount, receiver, payment fields and a nested list of
 * RetailerPaymentDetailsBean records. The data therefore runs three levels deep: response,
 * transfer row, payment detail. Every amount and status is kept as a String exactly as sent, and
 * no total is computed or checked against the rows.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockTransferResponse {

    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    /**
     * Null if the key is missing. Each element maps one JSON object in the stocktransferlist
     * array, in array order.
     */
    @SerializedName("stocktransferlist")
    private List<StocktransferlistBean> stocktransferlist;

    /**
     * total_stock and total_yettopay are Strings supplied by the server, not sums of the rows.
     * They need parsing before use in arithmetic; for example, "4500.00" must become a number
     * first.
     */
    @SerializedName("total_stock")
    private String total_stock;

    @SerializedName("total_yettopay")
    private String total_yettopay;

    @SerializedName("totalpages")
    private int totalpages;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StocktransferlistBean> getStocktransferlist() {
        return stocktransferlist;
    }

    public void setStocktransferlist(List<StocktransferlistBean> stocktransferlist) {
        this.stocktransferlist = stocktransferlist;
    }

    public String getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(String total_stock) {
        this.total_stock = total_stock;
    }

    public String getTotal_yettopay() {
        return total_yettopay;
    }

    public void setTotal_yettopay(String total_yettopay) {
        this.total_yettopay = total_yettopay;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One stock transfer. Most fields are camelCase, while dsc_payment_visible and
     * retailer_reversal_amount keep their wire names. The accessors follow the same split, so
     * getRetailerPaidAmount sits beside getRetailer_reversal_amount.
     */
    public static class StocktransferlistBean {

        @SerializedName("amount")
        private String amount;

        @SerializedName("date_time")
        private String dateTime;

        /**
         * Held as a String, not a boolean, and not interpreted here. A JSON true therefore arrives
         * as "true", and callers must compare text.
         */
        @SerializedName("dsc_payment_visible")
        private String dsc_payment_visible;

        /**
         * paymentStatus and retailerPaymentStatus are two separate Strings, and nothing in this
         * class ties one to the other.
         */
        @SerializedName("payment_status")
        private String paymentStatus;

        @SerializedName("receiver_name")
        private String receiverName;

        @SerializedName("retailer_reversal_amount")
        private String retailer_reversal_amount;

        /**
         * The retailer amounts (paid, balance, reversal) are independent Strings. For example, a
         * paid "300" and a balance "200" on an amount of "500" are not cross-checked here.
         */
        @SerializedName("retailer_balance_payment_amount")
        private String retailerBalancePaymentAmount;

        @SerializedName("retailer_paid_amount")
        private String retailerPaidAmount;

        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList for it and the
         * setter requires one. It is null when the key is absent.
         */
        @SerializedName("retailer_payment_details")
        private ArrayList<RetailerPaymentDetailsBean> retailerPaymentDetails;

        @SerializedName("retailer_payment_status")
        private String retailerPaymentStatus;

        @SerializedName("stock_transfer_id")
        private String stockTransferId;

        @SerializedName("type")
        private String type;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getDsc_payment_visible() {
            return dsc_payment_visible;
        }

        public void setDsc_payment_visible(String dsc_payment_visible) {
            this.dsc_payment_visible = dsc_payment_visible;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getRetailer_reversal_amount() {
            return retailer_reversal_amount;
        }

        public void setRetailer_reversal_amount(String retailer_reversal_amount) {
            this.retailer_reversal_amount = retailer_reversal_amount;
        }

        public String getRetailerBalancePaymentAmount() {
            return retailerBalancePaymentAmount;
        }

        public void setRetailerBalancePaymentAmount(String retailerBalancePaymentAmount) {
            this.retailerBalancePaymentAmount = retailerBalancePaymentAmount;
        }

        public String getRetailerPaidAmount() {
            return retailerPaidAmount;
        }

        public void setRetailerPaidAmount(String retailerPaidAmount) {
            this.retailerPaidAmount = retailerPaidAmount;
        }

        public ArrayList<RetailerPaymentDetailsBean> getRetailerPaymentDetails() {
            return retailerPaymentDetails;
        }

        public void setRetailerPaymentDetails(ArrayList<RetailerPaymentDetailsBean> retailerPaymentDetails) {
            this.retailerPaymentDetails = retailerPaymentDetails;
        }

        public String getRetailerPaymentStatus() {
            return retailerPaymentStatus;
        }

        public void setRetailerPaymentStatus(String retailerPaymentStatus) {
            this.retailerPaymentStatus = retailerPaymentStatus;
        }

        public String getStockTransferId() {
            return stockTransferId;
        }

        public void setStockTransferId(String stockTransferId) {
            this.stockTransferId = stockTransferId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One payment record against a transfer. Because it implements Serializable and ArrayList
         * is Serializable too, a list of these can be written with Java serialization on its own.
         * The enclosing StocktransferlistBean does not implement Serializable.
         */
        public static class RetailerPaymentDetailsBean implements Serializable {

            @SerializedName("amount")
            private String amount;

            @SerializedName("bill_no")
            private String billNo;

            @SerializedName("date_time")
            private String dateTime;

            /**
             * Read from the description key, whereas StockBillResponse.DataBean uses desc for its
             * text field.
             */
            @SerializedName("description")
            private String description;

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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
