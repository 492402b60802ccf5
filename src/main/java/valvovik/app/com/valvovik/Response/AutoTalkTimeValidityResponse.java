/*
 * Gson model for a reply with a numeric status, a message and a single offer object holding
 * talktime, a long description, a type and a validity, all as strings. objectFromData parses the
 * full reply and OfferBean.objectFromData parses an offer on its own. If the JSON has no offer
 * key, getOffer returns null, so callers must check it before reading offer fields.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AutoTalkTimeValidityResponse {



    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * A single object, not a list; a JSON array under this key would make parsing fail.
     */
    @SerializedName("offer")
    private OfferBean offer;


    public static AutoTalkTimeValidityResponse objectFromData(String str) {

        return new Gson().fromJson(str, AutoTalkTimeValidityResponse.class);
    }


    public int getStatus() {
        return status;
    }


    public String getMsg() {
        return msg;
    }


    public OfferBean getOffer() {
        return offer;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setOffer(OfferBean offer) {
        this.offer = offer;
    }

    public static class OfferBean {


        @SerializedName("talktime")
        private String talktime;
        /**
         * Mapped from the JSON key long_desc; the other offer keys match their field names.
         */
        @SerializedName("long_desc")
        private String longDesc;
        @SerializedName("type")
        private String type;
        @SerializedName("validity")
        private String validity;


        public static OfferBean objectFromData(String str) {

            // Parses just the offer part, for example the value found under the offer key.
            return new Gson().fromJson(str, OfferBean.class);
        }


        public String getTalktime() {
            return talktime;
        }


        public String getLongDesc() {
            return longDesc;
        }


        public String getType() {
            return type;
        }


        public String getValidity() {
            return validity;
        }


        public void setTalktime(String talktime) {
            this.talktime = talktime;
        }


        public void setLongDesc(String longDesc) {
            this.longDesc = longDesc;
        }


        public void setType(String type) {
            this.type = type;
        }


        public void setValidity(String validity) {
            this.validity = validity;
        }
    }
}
