/*
 * Maps a JSON reply with msg, status and a d2hoffer array onto nested objects. Each D2hofferBean
 * holds one plan's name, provider, cost and validity strings. It also holds the plan's channels
 * twice: once as one text field and once as a list of ChannelsListDetailBean pack entries. Each of
 * the three classes has a static objectFromData that parses a JSON string with a new default Gson,
 * so a whole reply, one plan or one pack can be read from text directly. Instances share no state
 * and there is no required call order.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DTH_OFFER {

    /**
     * Null input returns null; a JSON object without the expected keys still parses, leaving the
     * strings and the list null and status at 0.
     */
    public static DTH_OFFER objectFromData(String str) {

        return new Gson().fromJson(str, DTH_OFFER.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The key must be "d2hoffer" exactly; a reply naming the array differently parses without
     * error but leaves this list null.
     */
    @SerializedName("d2hoffer")
    private List<D2hofferBean> d2hoffer;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<D2hofferBean> getD2hoffer() {
        return d2hoffer;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setD2hoffer(List<D2hofferBean> d2hoffer) {
        this.d2hoffer = d2hoffer;
    }

    public static class D2hofferBean {

        /**
         * Reads one plan object; Gson recurses into the list type, so the nested
         * channels_list_detail array is filled as well.
         */
        public static D2hofferBean objectFromData(String str) {

            return new Gson().fromJson(str, D2hofferBean.class);
        }

        @SerializedName("category_type")
        private String categoryType;
        @SerializedName("ident")
        private String ident;
        /**
         * A single string, while channels_list_detail below groups channels by pack; the two are
         * parsed independently and nothing here checks that they agree.
         */
        @SerializedName("channels_list_simple")
        private String channelsListSimple;
        @SerializedName("validity")
        private String validity;
        /**
         * Kept as text, so a value such as "299" must be parsed before plans are summed or
         * compared; a plain string comparison would put "1000" before "299".
         */
        @SerializedName("cost")
        private String cost;
        /**
         * Separate key from "validity" and also stored as a raw string; neither value is derived
         * from the other.
         */
        @SerializedName("validity_human")
        private String validityHuman;
        @SerializedName("plan_name")
        private String planName;
        @SerializedName("provider")
        private String provider;
        @SerializedName("channels_list_detail")
        private List<ChannelsListDetailBean> channelsListDetail;

        public String getCategoryType() {
            return categoryType;
        }

        public String getIdent() {
            return ident;
        }

        public String getChannelsListSimple() {
            return channelsListSimple;
        }

        public String getValidity() {
            return validity;
        }

        public String getCost() {
            return cost;
        }

        public String getValidityHuman() {
            return validityHuman;
        }

        public String getPlanName() {
            return planName;
        }

        public String getProvider() {
            return provider;
        }

        public List<ChannelsListDetailBean> getChannelsListDetail() {
            return channelsListDetail;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public void setChannelsListSimple(String channelsListSimple) {
            this.channelsListSimple = channelsListSimple;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setValidityHuman(String validityHuman) {
            this.validityHuman = validityHuman;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        public void setChannelsListDetail(List<ChannelsListDetailBean> channelsListDetail) {
            this.channelsListDetail = channelsListDetail;
        }

        /**
         * One pack, with its name and its channels as a single string under the key "chanels"; the
         * annotation must keep that spelling for the field to bind.
         */
        public static class ChannelsListDetailBean {

            @SerializedName("pack_name")
            private String packName;
            @SerializedName("chanels")
            private String chanels;

            public static ChannelsListDetailBean objectFromData(String str) {

                return new Gson().fromJson(str, ChannelsListDetailBean.class);
            }

            public String getPackName() {
                return packName;
            }

            public String getChanels() {
                return chanels;
            }

            public void setPackName(String packName) {
                this.packName = packName;
            }

            public void setChanels(String chanels) {
                this.chanels = chanels;
            }
        }
    }
}
