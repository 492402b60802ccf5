/*
 * Holds a station lookup result: msg, an int status and a list of StationlistBean entries with
 * code, name and coordinates. objectFromData passes the JSON text to a new Gson, which fills
 * fields by their @SerializedName keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RailStationResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Null if the key is missing; the getter returns this same list instance.
     */
    @SerializedName("stationlist")
    private List<StationlistBean> stationlist;
    @SerializedName("status")
    private int status;

    public static RailStationResponse objectFromData(String str) {

        return new Gson().fromJson(str, RailStationResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public List<StationlistBean> getStationlist() {
        return stationlist;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStationlist(List<StationlistBean> stationlist) {
        this.stationlist = stationlist;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class StationlistBean {
        /**
         * Coordinates are kept as text. Parse them, for example with Double.parseDouble, before
         * using them as numbers; null or non-numeric text fails at that step, not during JSON
         * parsing.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("station_code")
        private String stationCode;
        @SerializedName("station_name")
        private String stationName;

        /**
         * Returns null on empty input and throws JsonSyntaxException on malformed JSON.
         */
        public static StationlistBean objectFromData(String str) {

            return new Gson().fromJson(str, StationlistBean.class);
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getStationName() {
            return stationName;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }
}
