/*
 * Holds a paged list of orders decoded from JSON with Gson, plus the failed and success amount
 * totals sent alongside it. objectFromData is the entry point. It builds a fresh Gson on each call
 * and fills the outer object, and through the orders list, one OrdersBean per element, matching
 * each field by its @SerializedName key. Absent keys leave fields null or 0, and parsing never
 * uses the setters.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("status")
    private int status;
    /**
     * Totals kept as text as sent; a JSON number such as 250 becomes "250". Callers must parse
     * them and handle null when the key is absent.
     */
    @SerializedName("failed_amount")
    private String failed_amount;
    @SerializedName("success_amount")
    private String success_amount;
    /**
     * Stays null, not an empty list, when the key is missing or null in the JSON.
     */
    @SerializedName("orders")
    private List<OrdersBean> orders;

    /**
     * Parses a whole response string. A null argument returns null. Malformed JSON, or a
     * non-numeric value for an int field, throws JsonSyntaxException rather than returning a
     * partial object. A new Gson is built on every call, so no parser state is shared between
     * calls.
     */
    public static ProductOrderResponse objectFromData(String str) {
        return new Gson().fromJson(str, ProductOrderResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getFailed_amount() {
        return failed_amount;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the live list, so edits made through it change this response.
     */
    public List<OrdersBean> getOrders() {
        return orders;
    }

    public int getStatus() {
        return status;
    }

    public String getSuccess_amount() {
        return success_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One order row. Its own objectFromData decodes a single order object by itself, in the same
     * way the outer method decodes the full response.
     */
    public static class OrdersBean {

        @SerializedName("order_id")
        private String order_id;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("name")
        private String name;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("total_qty")
        private String totalQty;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("order_status")
        private String orderStatus;
        @SerializedName("purchase_type")
        private String purchaseType;
        @SerializedName("courier_name")
        private String courierName;
        @SerializedName("tracking_id")
        private String trackingId;
        /**
         * cancel_flag and approve_cancel are raw strings compared as text; this class gives them
         * no meaning beyond the value received.
         */
        @SerializedName("cancel_flag")
        private String cancel_flag;
        @SerializedName("approve_cancel")
        private String approve_cancel;
        /**
         * The commission amount and type arrive as text, and the amount must be parsed before use.
         */
        @SerializedName("commision_amount")
        private String commision_amount;
        @SerializedName("commision_type")
        private String commision_type;

        /**
         * Decodes just one order object. Given the whole response instead, Gson ignores the
         * unknown keys, so every field here stays null rather than raising an error.
         */
        public static OrdersBean objectFromData(String str) {

            return new Gson().fromJson(str, OrdersBean.class);
        }

        public String getApprove_cancel() {
            return approve_cancel;
        }

        public String getCancel_flag() {
            return cancel_flag;
        }

        public String getCommision_amount() {
            return commision_amount;
        }

        public String getCommision_type() {
            return commision_type;
        }

        public String getCourierName() {
            return courierName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPurchaseType() {
            return purchaseType;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalQty() {
            return totalQty;
        }

        public String getTrackingId() {
            return trackingId;
        }

        /**
         * Setters only change the in-memory bean and do no checking.
         */
        public void setApprove_cancel(String approve_cancel) {
            this.approve_cancel = approve_cancel;
        }

        public void setCancel_flag(String cancel_flag) {
            this.cancel_flag = cancel_flag;
        }

        public void setCommision_amount(String commision_amount) {
            this.commision_amount = commision_amount;
        }

        public void setCommision_type(String commision_type) {
            this.commision_type = commision_type;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPurchaseType(String purchaseType) {
            this.purchaseType = purchaseType;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalQty(String totalQty) {
            this.totalQty = totalQty;
        }

        public void setTrackingId(String trackingId) {
            this.trackingId = trackingId;
        }
    }
}
