/*
 * Gson model of a track-order reply: a top-level msg and a numeric status wrap one order_details
 * object. That object holds the shipment's courier, route, pickup date, tracking number and
 * current status, plus a tracking_details array of dated checkpoints. Gson fills the private
 * fields directly by their SerializedName keys, not through the setters. A Java field can
 * therefore be renamed freely, but changing a key string breaks the mapping for that value.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackOrderResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Stays null when the reply has no order_details key or sends null, so reading the shipment
     * through it then throws NullPointerException.
     */
    @SerializedName("order_details")
    private OrderDetailsBean orderDetails;

    /**
     * Read as an int, so a missing key leaves 0, a quoted number such as "1" is still accepted,
     * and a non-numeric value makes parsing throw.
     */
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderDetailsBean getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(OrderDetailsBean orderDetails) {
        this.orderDetails = orderDetails;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class OrderDetailsBean {

        @SerializedName("courier_name")
        private String courierName;

        @SerializedName("current_status")
        private String currentStatus;

        /**
         * Kept as a String, so Gson stores a JSON number here in its text form instead of failing.
         */
        @SerializedName("current_status_code")
        private String currentStatusCode;

        @SerializedName("from_location")
        private String fromLocation;

        @SerializedName("pickup_date")
        private String pickupDate;

        @SerializedName("to_location")
        private String toLocation;

        /**
         * Holds the checkpoints in the order of the JSON array; it is null, not an empty list,
         * when the key is missing.
         */
        @SerializedName("tracking_details")
        private List<TrackingDetailsBean> trackingDetails;

        @SerializedName("tracking_number")
        private String trackingNumber;

        public String getCourierName() {
            return courierName;
        }

        public void setCourierName(String courierName) {
            this.courierName = courierName;
        }

        public String getCurrentStatus() {
            return currentStatus;
        }

        public void setCurrentStatus(String currentStatus) {
            this.currentStatus = currentStatus;
        }

        public String getCurrentStatusCode() {
            return currentStatusCode;
        }

        public void setCurrentStatusCode(String currentStatusCode) {
            this.currentStatusCode = currentStatusCode;
        }

        public String getFromLocation() {
            return fromLocation;
        }

        public void setFromLocation(String fromLocation) {
            this.fromLocation = fromLocation;
        }

        public String getPickupDate() {
            return pickupDate;
        }

        public void setPickupDate(String pickupDate) {
            this.pickupDate = pickupDate;
        }

        public String getToLocation() {
            return toLocation;
        }

        public void setToLocation(String toLocation) {
            this.toLocation = toLocation;
        }

        public List<TrackingDetailsBean> getTrackingDetails() {
            return trackingDetails;
        }

        public void setTrackingDetails(List<TrackingDetailsBean> trackingDetails) {
            this.trackingDetails = trackingDetails;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public void setTrackingNumber(String trackingNumber) {
            this.trackingNumber = trackingNumber;
        }

        /**
         * One checkpoint of the shipment; all three values stay raw text, and nothing here parses
         * or orders date_time.
         */
        public static class TrackingDetailsBean {

            @SerializedName("date_time")
            private String dateTime;

            @SerializedName("location")
            private String location;

            @SerializedName("status")
            private String status;

            public String getDateTime() {
                return dateTime;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
