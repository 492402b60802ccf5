/*
 * Maps a JSON reply with msg, status and a datacardoffer array onto Java fields. Each array entry
 * becomes one datacardoffer object carrying description, amount and validity strings. Every field
 * carries @Expose, so the mapping also works with a Gson built to skip unexposed fields.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DATACARD_OFFER {

    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * The field name differs from the key "datacardoffer" and only the annotation ties them; Gson
     * fills it despite its package-private access.
     */
    @Expose
    @SerializedName("datacardoffer")
    List<datacardoffer> datacardoffers;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<datacardoffer> getDatacardoffer() {
        return datacardoffers;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDatacardoffer(List<datacardoffer> datacardoffers) {
        this.datacardoffers = datacardoffers;
    }

    /**
     * Implementing Serializable lets a single offer be written with Java serialization; all of its
     * fields are Strings, which are serializable themselves.
     */
    public static class datacardoffer implements Serializable {

        @Expose
        @SerializedName("Sno")
        private String Sno;
        @Expose
        @SerializedName("long_desc")
        private String long_desc;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("validity")
        private String validity;

        public String getLong_desc() {
            return long_desc;
        }

        public String getAmount() {
            return amount;
        }

        public String getValidity() {
            return validity;
        }

        public void setLong_desc(String long_desc) {
            this.long_desc = long_desc;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }
}
