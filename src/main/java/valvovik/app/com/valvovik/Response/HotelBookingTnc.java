/*
 * Holds the JSON reply with a hotel booking's policy texts. objectFromData parses it with Gson
 * into a status, a message and a PolicyBean with cancellation, hotel and terms texts, kept as the
 * plain strings that were sent.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HotelBookingTnc {


    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Null when the reply has no policy key, so callers must check it before reading the three
     * texts.
     */
    @SerializedName("policy")
    private PolicyBean policy;

    /**
     * Malformed JSON throws JsonSyntaxException, and a null input returns null.
     */
    public static HotelBookingTnc objectFromData(String str) {

        return new Gson().fromJson(str, HotelBookingTnc.class);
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

    public PolicyBean getPolicy() {
        return policy;
    }

    public void setPolicy(PolicyBean policy) {
        this.policy = policy;
    }

    /**
     * Key names are capitalised exactly as in the JSON, and TNC must keep its all-capital case to
     * match.
     */
    public static class PolicyBean {
        @SerializedName("CancelPolicy")
        private String CancelPolicy;
        @SerializedName("HotelPolicy")
        private String HotelPolicy;
        @SerializedName("TNC")
        private String TNC;

        public static PolicyBean objectFromData(String str) {

            return new Gson().fromJson(str, PolicyBean.class);
        }

        public String getCancelPolicy() {
            return CancelPolicy;
        }

        public void setCancelPolicy(String CancelPolicy) {
            this.CancelPolicy = CancelPolicy;
        }

        public String getHotelPolicy() {
            return HotelPolicy;
        }

        public void setHotelPolicy(String HotelPolicy) {
            this.HotelPolicy = HotelPolicy;
        }

        public String getTNC() {
            return TNC;
        }

        public void setTNC(String TNC) {
            this.TNC = TNC;
        }
    }
}
