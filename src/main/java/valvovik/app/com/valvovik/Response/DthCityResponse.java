/*
 * Holds a parsed reply listing cities, each an id and a name, along with a status code and a
 * message; Gson maps each field from the key in its @SerializedName.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthCityResponse {

    @SerializedName("list")
    private List<ListBean> list;

    @SerializedName("msg")
    private String msg;

    /**
     * Gson leaves this 0 when the key is missing or null, and also accepts a quoted integer such
     * as "1".
     */
    @SerializedName("status")
    private int status;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

    public static class ListBean {

        /**
         * The id stays a String, so an id such as "007" keeps its leading zeros.
         */
        @SerializedName("city_id")
        private String cityId;

        @SerializedName("city_name")
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
