/*
 * Maps a reply carrying status, msg and a mobileoffer array onto this object, turning each array
 * element into one mobileoffer bean. Gson fills the fields by reflection, and callers read the
 * offers through getMobileoffer, which returns null when the reply has no such key.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Get_Mobile_Offer {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * The annotations apply to the field after the blank line; with no access modifier the field
     * is package-private, which Gson ignores since it binds by reflection, and its Java name
     * mobileOffers differs from the key mobileoffer.
     */
    @Expose
    @SerializedName("mobileoffer")

    List<mobileoffer> mobileOffers;

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<mobileoffer> getMobileoffer() {
        return mobileOffers;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 0 when the reply omits status, since the field is an int.
     */
    public int getStatus() {
        return status;
    }

    public void setMobileoffer(List<mobileoffer> mobileOffers) {
        this.mobileOffers = mobileOffers;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One offer; it is Serializable and all its fields are Strings, so Java serialization needs
     * nothing more, and with no serialVersionUID declared one is computed from the class shape and
     * changes when its fields change.
     */
    public static class mobileoffer implements Serializable{
        @Expose
        @SerializedName("operator_id")
        private String operator_id;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * amount, validity and talktime are text; a JSON number such as 199 is read as "199", so
         * sorting or arithmetic needs parsing first.
         */
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("circle")
        private String circle;
        @Expose
        @SerializedName("validity")
        private String validity;
        @Expose
        @SerializedName("talktime")
        private String talktime;
        @Expose
        @SerializedName("short_desc")
        private String short_desc;
        @Expose
        @SerializedName("long_desc")
        private String long_desc;
        /**
         * Kept as the raw string from the reply; no date parsing happens here.
         */
        @Expose
        @SerializedName("updated_at")
        private String updated_at;

        public String getAmount() {
            return amount;
        }

        public String getCircle() {
            return circle;
        }

        public String getLong_desc() {
            return long_desc;
        }

        public String getOperator_id() {
            return operator_id;
        }

        public String getShort_desc() {
            return short_desc;
        }

        public String getTalktime() {
            return talktime;
        }

        public String getType() {
            return type;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getValidity() {
            return validity;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCircle(String circle) {
            this.circle = circle;
        }

        public void setLong_desc(String long_desc) {
            this.long_desc = long_desc;
        }

        public void setOperator_id(String operator_id) {
            this.operator_id = operator_id;
        }

        public void setShort_desc(String short_desc) {
            this.short_desc = short_desc;
        }

        public void setTalktime(String talktime) {
            this.talktime = talktime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }
}
