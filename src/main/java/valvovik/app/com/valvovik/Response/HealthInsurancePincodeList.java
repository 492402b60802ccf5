/*
 * Holds a reply with a status code, a message and a list of entries, each pairing a pincode with a
 * city and a state; Gson fills all fields from their keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthInsurancePincodeList {

    /**
     * The JSON key is data; the list is null when that key is missing and empty for [].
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

    public static class DataBean {

        @SerializedName("city")
        private String city;

        /**
         * Kept as a String so the code is stored exactly as sent, leading zeros included, and is
         * matched with String.equals.
         */
        @SerializedName("pincode")
        private String pincode;

        @SerializedName("state")
        private String state;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
