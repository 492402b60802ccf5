/*
 * Gson model for a list of airports: a numeric status, a message, and an OriginDestination array
 * whose entries each carry an airport city and an airport code. objectFromData parses a full
 * reply, and OriginDestinationBean.objectFromData parses a single entry. A missing array leaves
 * the list null, not empty.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AirticketOriginResponse {



    @SerializedName("status")
    private int status;
    /**
     * The field keeps the capitalised JSON key name OriginDestination, and the getter returns this
     * stored list directly, so changes made through it change this object.
     */
    @SerializedName("OriginDestination")
    private List<OriginDestinationBean> OriginDestination;
    @SerializedName("msg")
    private String msg;


    public static AirticketOriginResponse objectFromData(String str) {

        return new Gson().fromJson(str, AirticketOriginResponse.class);
    }


    public int getStatus() {
        return status;
    }


    public List<OriginDestinationBean> getOriginDestination() {
        return OriginDestination;
    }


    public String getMsg() {
        return msg;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setOriginDestination(List<OriginDestinationBean> OriginDestination) {
        this.OriginDestination = OriginDestination;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class OriginDestinationBean {


        @SerializedName("airport_city")
        private String airportCity;
        @SerializedName("airport_code")
        private String airportCode;


        /**
         * Accepts one airport object on its own, such as a single element of the OriginDestination
         * array.
         */
        public static OriginDestinationBean objectFromData(String str) {

            return new Gson().fromJson(str, OriginDestinationBean.class);
        }


        public String getAirportCity() {
            return airportCity;
        }


        public String getAirportCode() {
            return airportCode;
        }


        public void setAirportCity(String airportCity) {
            this.airportCity = airportCity;
        }


        public void setAirportCode(String airportCode) {
            this.airportCode = airportCode;
        }
    }
}
