/*
 * Decodes a currency list reply through objectFromData. It holds status, message, a note,
 * low-balance text and its message, and a currency_list. Each row of that list pairs a currency
 * with note and travel card values. Every value except status stays a string exactly as the JSON
 * gave it.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForeignCurrencyRate {

    @SerializedName("forexdebitnote")
    private String forexdebitnote;
    /**
     * A String, not a boolean, so a JSON true arrives as "true" and any test of it is a string
     * comparison.
     */
    @SerializedName("lowbalance")
    private String lowbalance;
    @SerializedName("lowmsg")
    private String lowmsg;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("currency_list")
    private List<CurrencyListBean> currencyList;

    public static ForeignCurrencyRate objectFromData(String str) {

        return new Gson().fromJson(str, ForeignCurrencyRate.class);
    }

    public String getForexdebitnote() {
        return forexdebitnote;
    }

    public String getLowbalance() {
        return lowbalance;
    }

    public String getLowmsg() {
        return lowmsg;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<CurrencyListBean> getCurrencyList() {
        return currencyList;
    }

    public void setForexdebitnote(String forexdebitnote) {
        this.forexdebitnote = forexdebitnote;
    }

    public void setLowbalance(String lowbalance) {
        this.lowbalance = lowbalance;
    }

    public void setLowmsg(String lowmsg) {
        this.lowmsg = lowmsg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCurrencyList(List<CurrencyListBean> currencyList) {
        this.currencyList = currencyList;
    }

    /**
     * A separate type from ForeignExchangeCityServiceResponse.CurrencyListBean despite the shared
     * simple name; the two aren't interchangeable.
     */
    public static class CurrencyListBean {

        @SerializedName("currency")
        private String currency;
        /**
         * A number sent here, such as 83.25, becomes the String "83.25"; a missing key leaves
         * null.
         */
        @SerializedName("currency_note")
        private String currencyNote;
        @SerializedName("travel_card")
        private String travelCard;

        public static CurrencyListBean objectFromData(String str) {

            return new Gson().fromJson(str, CurrencyListBean.class);
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencyNote() {
            return currencyNote;
        }

        public String getTravelCard() {
            return travelCard;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCurrencyNote(String currencyNote) {
            this.currencyNote = currencyNote;
        }

        public void setTravelCard(String travelCard) {
            this.travelCard = travelCard;
        }
    }
}
