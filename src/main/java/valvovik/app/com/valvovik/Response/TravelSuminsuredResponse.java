/*
 * Maps a JSON reply with a status, a message and a list of currency and amount pairs into Java
 * objects through Gson, with static factories for the whole reply or for one pair.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelSuminsuredResponse {


    /**
     * Status stays 0 when its key is absent, so it cannot tell a missing code from a real 0.
     */
    public static TravelSuminsuredResponse objectFromData(String str) {
        return new Gson().fromJson(str, TravelSuminsuredResponse.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * A missing suminsured_list key leaves this null instead of an empty list.
     */
    @SerializedName("suminsured_list")
    private List<SuminsuredListBean> suminsuredList;

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<SuminsuredListBean> getSuminsuredList() {
        return suminsuredList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuminsuredList(List<SuminsuredListBean> suminsuredList) {
        this.suminsuredList = suminsuredList;
    }

    /**
     * Both currency and amount stay strings, so an entry like Currency "USD" with SumInsured
     * "50000" needs parsing before any numeric use.
     */
    public static class SuminsuredListBean {


        public static SuminsuredListBean objectFromData(String str) {
            return new Gson().fromJson(str, SuminsuredListBean.class);
        }

        @SerializedName("Currency")
        private String Currency;
        @SerializedName("SumInsured")
        private String SumInsured;

        public String getCurrency() {
            return Currency;
        }

        public String getSumInsured() {
            return SumInsured;
        }

        public void setCurrency(String Currency) {
            this.Currency = Currency;
        }

        public void setSumInsured(String SumInsured) {
            this.SumInsured = SumInsured;
        }
    }
}
