/*
 * Maps a delivery-location reply through Gson into a message, an int status and one
 * DeliveryDetailsBean that pairs a state id and name with a city id and name.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class DeliveryStateCityResponse {

    /**
     * This is one object, not a list. It is null when delivery_details is absent, so
     * getDeliveryDetails can return null.
     */
    @SerializedName("delivery_details")
    private DeliveryDetailsBean deliveryDetails;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public DeliveryDetailsBean getDeliveryDetails() {
        return deliveryDetails;
    }

    public void setDeliveryDetails(DeliveryDetailsBean deliveryDetails) {
        this.deliveryDetails = deliveryDetails;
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

    public static class DeliveryDetailsBean {

        /**
         * Ids are kept as strings, so any numeric use needs an explicit parse, which can fail on
         * text that is not digits.
         */
        @SerializedName("city_id")
        private String cityId;

        @SerializedName("city_name")
        private String cityName;

        /**
         * Each name travels with its id in the same object, so state and city stay paired as sent.
         */
        @SerializedName("state_id")
        private String stateId;

        @SerializedName("state_name")
        private String stateName;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getStateId() {
            return stateId;
        }

        public void setStateId(String stateId) {
            this.stateId = stateId;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
