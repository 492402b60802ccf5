/*
 * Decodes a list of offers from JSON with Gson: a status code, a message, and offer_details rows
 * each holding an id, a title, an image value and a date string. Both the response and each row
 * have a static objectFromData that builds a new Gson per call.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KansasOfferResponse {
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when offer_details is missing, so callers should check before looping.
     */
    @SerializedName("offer_details")
    private List<OfferDetailsBean> offerDetails;

    /**
     * Returns null for a null or empty string, and throws JsonSyntaxException for malformed JSON
     * or a status that cannot be read as a number.
     */
    public static KansasOfferResponse objectFromData(String str) {

        return new Gson().fromJson(str, KansasOfferResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<OfferDetailsBean> getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(List<OfferDetailsBean> offerDetails) {
        this.offerDetails = offerDetails;
    }

    /**
     * All four values are Strings as sent, so date_time is neither parsed nor validated here.
     */
    public static class OfferDetailsBean {
        @SerializedName("id")
        private String id;
        @SerializedName("offer_title")
        private String offerTitle;
        @SerializedName("offer_image")
        private String offerImage;
        @SerializedName("date_time")
        private String dateTime;

        public static OfferDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, OfferDetailsBean.class);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOfferTitle() {
            return offerTitle;
        }

        public void setOfferTitle(String offerTitle) {
            this.offerTitle = offerTitle;
        }

        public String getOfferImage() {
            return offerImage;
        }

        public void setOfferImage(String offerImage) {
            this.offerImage = offerImage;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
