/*
 * Models a reply listing prepaid recharge offers: a status code, a message, and a list of
 * ResponseBean items, each holding an id, an amount and a long description. Both the outer class
 * and the item class offer objectFromData, which parses a JSON string straight into that type.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepaidSpecialOfferResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("response")
    private List<ResponseBean> response;

    /**
     * Creates a fresh Gson on each call. Malformed JSON throws JsonSyntaxException, and null or
     * empty input returns null rather than an object.
     */
    public static PrepaidSpecialOfferResponse objectFromData(String str) {

        return new Gson().fromJson(str, PrepaidSpecialOfferResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResponse(List<ResponseBean> response) {
        this.response = response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class ResponseBean {

        /**
         * Unlike the amount, the id is an int, so a missing key or JSON null leaves it at 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("recharge_amount")
        private String rechargeAmount;
        @SerializedName("recharge_long_desc")
        private String rechargeLongDesc;

        /**
         * Parses a single offer object. Passing a whole reply here would leave the fields unset,
         * because the offer keys sit inside the response array.
         */
        public static ResponseBean objectFromData(String str) {

            return new Gson().fromJson(str, ResponseBean.class);
        }

        public int getId() {
            return id;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getRechargeLongDesc() {
            return rechargeLongDesc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }

        public void setRechargeLongDesc(String rechargeLongDesc) {
            this.rechargeLongDesc = rechargeLongDesc;
        }
    }
}
