/*
 * Decodes one reply carrying three lookup lists at once, cities, currencies and services,
 * alongside status and message. The outer objectFromData parses the full JSON in one pass. Each
 * list is null when its own key is absent, independently of the other two. Each nested bean holds
 * just an id or code and a name.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForeignExchangeCityServiceResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Field naming differs across the three lists, cityList against currency_list and
     * service_list, but only the annotation strings affect parsing.
     */
    @SerializedName("city_list")
    private List<CityListBean> cityList;
    @SerializedName("currency_list")
    private List<CurrencyListBean> currency_list;
    @SerializedName("service_list")
    private List<ServiceListBean> service_list;

    public static ForeignExchangeCityServiceResponse objectFromData(String str) {

        return new Gson().fromJson(str, ForeignExchangeCityServiceResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    public List<CurrencyListBean> getCurrency_list() {
        return currency_list;
    }

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCityList(List<CityListBean> cityList) {
        this.cityList = cityList;
    }

    public void setCurrency_list(List<CurrencyListBean> currency_list) {
        this.currency_list = currency_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * Not the same type as the CurrencyListBean in ForeignCurrencyRate; only the currency and
     * currency_name keys are read here.
     */
    public static class CurrencyListBean {

        @SerializedName("currency")
        private String currency;
        @SerializedName("currency_name")
        private String currency_name;

        public static CityListBean objectFromData(String str) {

            return new Gson().fromJson(str, CityListBean.class);
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }
    }

    public static class ServiceListBean {

        /**
         * A String even if the server sends a number, so 7 arrives as "7"; ids compare as strings.
         */
        @SerializedName("service_id")
        private String service_id;
        @SerializedName("service_name")
        private String service_name;

        public static CityListBean objectFromData(String str) {

            return new Gson().fromJson(str, CityListBean.class);
        }

        public String getService_id() {
            return service_id;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }
    }

    public static class CityListBean {

        /**
         * Unlike service_id this is an int: a missing key gives 0, and a non-numeric id makes the
         * whole reply fail to parse.
         */
        @SerializedName("city_id")
        private int cityId;
        @SerializedName("city_name")
        private String cityName;

        /**
         * Returns null for null or empty input and throws JsonSyntaxException on malformed text.
         */
        public static CityListBean objectFromData(String str) {

            return new Gson().fromJson(str, CityListBean.class);
        }

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
