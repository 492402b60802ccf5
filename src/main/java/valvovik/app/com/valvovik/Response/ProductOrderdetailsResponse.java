/*
 * Holds the full detail of one order decoded from JSON with Gson. It carries a status and message,
 * a single OrderDetailsBean with customer, billing, shipping, status and cancellation data, and a
 * list of ProductDetailsBean lines for the items. objectFromData on the outer class parses the
 * whole response, while each nested class has its own objectFromData for decoding one piece alone.
 * Gson maps each field through its @SerializedName key, leaves absent keys null or 0, and never
 * calls the setters. Eight header fields are typed Object, so their runtime class depends on the
 * JSON value type.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOrderdetailsResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list. If the key is absent or null this stays null, so the result of
     * getOrderDetails() needs a null check before any of its fields are read.
     */
    @SerializedName("order_details")
    private OrderDetailsBean orderDetails;
    /**
     * Null when the key is absent; otherwise it holds one bean per element, in JSON order.
     */
    @SerializedName("product_details")
    private List<ProductDetailsBean> productDetails;

    /**
     * A null input returns null. Malformed JSON, or a non-numeric status, throws
     * JsonSyntaxException. A fresh Gson is created on each call.
     */
    public static ProductOrderdetailsResponse objectFromData(String str) {

        return new Gson().fromJson(str, ProductOrderdetailsResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public List<ProductDetailsBean> getProductDetails() {
        return productDetails;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderDetails(OrderDetailsBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public void setProductDetails(List<ProductDetailsBean> productDetails) {
        this.productDetails = productDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One item line of the order. price, qty and subTotal are separate strings, and nothing here
     * checks that subTotal equals price times qty. For price "50" and qty "3", a caller would have
     * to compute 150 itself to compare.
     */
    public static class ProductDetailsBean {

        @SerializedName("product_id")
        private String product_id;
        @SerializedName("product_image")
        private String product_image;
        @SerializedName("product_name")
        private String productName;
        @SerializedName("price")
        private String price;
        @SerializedName("qty")
        private String qty;
        @SerializedName("sub_total")
        private String subTotal;
        @SerializedName("product_status")
        private String product_status;

        /**
         * Decodes a single product line object; Gson ignores any keys that this class does not
         * declare.
         */
        public static ProductDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, ProductDetailsBean.class);
        }

        public String getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_image() {
            return product_image;
        }

        public String getProduct_status() {
            return product_status;
        }

        public String getQty() {
            return qty;
        }

        public String getSubTotal() {
            return subTotal;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_image(String product_image) {
            this.product_image = product_image;
        }

        public void setProduct_status(String product_status) {
            this.product_status = product_status;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public void setSubTotal(String subTotal) {
            this.subTotal = subTotal;
        }
    }

    public static class OrderDetailsBean {

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("email")
        private String email;
        @SerializedName("total_qty")
        private String totalQty;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("billing_name")
        private String billingName;
        /**
         * Billing and shipping each have a name, location, address, city and state. Shipping also
         * has its own mobile and email, kept apart from the order-level mobile and email above.
         */
        @SerializedName("billing_location")
        private String billing_location;
        @SerializedName("billing_address")
        private String billingAddress;
        @SerializedName("billing_city")
        private String billing_city;
        @SerializedName("billing_state")
        private String billing_state;
        @SerializedName("shipping_name")
        private String shippingName;
        @SerializedName("shipping_location")
        private String shipping_location;
        @SerializedName("shipping_address")
        private String shippingAddress;
        @SerializedName("shipping_city")
        private String shipping_city;
        @SerializedName("shipping_state")
        private String shipping_state;
        @SerializedName("shipping_mobile")
        private String shippingMobile;
        @SerializedName("shipping_email")
        private String shippingEmail;
        @SerializedName("order_status")
        private String orderStatus;
        /**
         * Typed Object, like the seven Object fields below it, so Gson picks the runtime class
         * from the JSON value. A string stays a String, a number becomes a Double (1 becomes 1.0,
         * so toString gives "1.0"), true becomes a Boolean, a nested object becomes a map, and
         * null stays null. Code reading these must check the type before casting.
         */
        @SerializedName("cancel_flag")
        private Object cancelFlag;
        @SerializedName("courier_name")
        private Object courierName;
        @SerializedName("tracking_id")
        private Object trackingId;
        @SerializedName("superdisty_reason")
        private Object superdistyReason;
        @SerializedName("superdisty_action_by")
        private Object superdistyActionBy;
        @SerializedName("disty_reason")
        private Object distyReason;
        @SerializedName("disty_action_by")
        private Object distyActionBy;
        @SerializedName("retailer_cancel_reason")
        private Object retailerCancelReason;
        /**
         * Typed String, unlike the Object reason fields above. A JSON number or boolean here is
         * turned into text, but an object or array value makes the whole parse fail.
         */
        @SerializedName("reason")
        private String reason;
        @SerializedName("redeem_order_status")
        private String redeemOrderStatus;
        /**
         * Date and time as raw text. No format is enforced here, so turning it into a date is left
         * to the caller.
         */
        @SerializedName("date_time")
        private String dateTime;

        /**
         * Decodes just the order header object, not the whole response.
         */
        public static OrderDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, OrderDetailsBean.class);
        }

        public String getBillingAddress() {
            return billingAddress;
        }

        public String getBillingName() {
            return billingName;
        }

        public String getBilling_city() {
            return billing_city;
        }

        public String getBilling_state() {
            return billing_state;
        }

        /**
         * Returns the raw Object. The same key may arrive as a String, Double, Boolean, map or
         * null depending on the JSON, so callers need instanceof checks.
         */
        public Object getCancelFlag() {
            return cancelFlag;
        }

        public Object getCourierName() {
            return courierName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public Object getDistyActionBy() {
            return distyActionBy;
        }

        public Object getDistyReason() {
            return distyReason;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getReason() {
            return reason;
        }

        public String getRedeemOrderStatus() {
            return redeemOrderStatus;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public Object getRetailerCancelReason() {
            return retailerCancelReason;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getShippingEmail() {
            return shippingEmail;
        }

        public String getShippingMobile() {
            return shippingMobile;
        }

        public String getShippingName() {
            return shippingName;
        }

        public Object getSuperdistyActionBy() {
            return superdistyActionBy;
        }

        public Object getSuperdistyReason() {
            return superdistyReason;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalQty() {
            return totalQty;
        }

        public Object getTrackingId() {
            return trackingId;
        }

        public String getBilling_location() {
            return billing_location;
        }

        public String getShipping_location() {
            return shipping_location;
        }

        public String getShipping_city() {
            return shipping_city;
        }

        public String getShipping_state() {
            return shipping_state;
        }

        /**
         * Setters change only this in-memory header and do no checking. The Object setters accept
         * any value, so a caller can store a type that later readers do not expect.
         */
        public void setBillingAddress(String billingAddress) {
            this.billingAddress = billingAddress;
        }

        public void setBilling_location(String billing_location) {
            this.billing_location = billing_location;
        }

        public void setBillingName(String billingName) {
            this.billingName = billingName;
        }

        public void setBilling_city(String billing_city) {
            this.billing_city = billing_city;
        }

        public void setBilling_state(String billing_state) {
            this.billing_state = billing_state;
        }

        public void setCancelFlag(Object cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

        public void setCourierName(Object courierName) {
            this.courierName = courierName;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setDistyActionBy(Object distyActionBy) {
            this.distyActionBy = distyActionBy;
        }

        public void setDistyReason(Object distyReason) {
            this.distyReason = distyReason;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRedeemOrderStatus(String redeemOrderStatus) {
            this.redeemOrderStatus = redeemOrderStatus;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setRetailerCancelReason(Object retailerCancelReason) {
            this.retailerCancelReason = retailerCancelReason;
        }

        public void setShippingAddress(String shippingAddress) {
            this.shippingAddress = shippingAddress;
        }

        public void setShippingEmail(String shippingEmail) {
            this.shippingEmail = shippingEmail;
        }

        public void setShippingMobile(String shippingMobile) {
            this.shippingMobile = shippingMobile;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName;
        }

        public void setShipping_city(String shipping_city) {
            this.shipping_city = shipping_city;
        }

        public void setShipping_location(String shipping_location) {
            this.shipping_location = shipping_location;
        }

        public void setShipping_state(String shipping_state) {
            this.shipping_state = shipping_state;
        }

        public void setSuperdistyActionBy(Object superdistyActionBy) {
            this.superdistyActionBy = superdistyActionBy;
        }

        public void setSuperdistyReason(Object superdistyReason) {
            this.superdistyReason = superdistyReason;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalQty(String totalQty) {
            this.totalQty = totalQty;
        }

        public void setTrackingId(Object trackingId) {
            this.trackingId = trackingId;
        }
    }
}
