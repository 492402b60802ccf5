/*
 * Holds a train search result: msg, an int status and a list of TrainlistBean entries, each
 * describing one train with its stations, times and classes as text. objectFromData hands the JSON
 * to a new Gson, which fills fields by their @SerializedName keys. Callers then walk
 * getTrainlist().
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RailListResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Null when the key is missing, empty when the JSON array is empty; the getter returns this
     * same list instance.
     */
    @SerializedName("trainlist")
    private List<TrainlistBean> trainlist;

    public static RailListResponse objectFromData(String str) {

        return new Gson().fromJson(str, RailListResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<TrainlistBean> getTrainlist() {
        return trainlist;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTrainlist(List<TrainlistBean> trainlist) {
        this.trainlist = trainlist;
    }

    /**
     * Serializable, so a single train entry can be passed on through Java serialization. All its
     * fields are Strings, so the whole entry serializes without extra work.
     */
    public static class TrainlistBean implements Serializable{


        @SerializedName("ArrivalTime")
        private String ArrivalTime;
        /**
         * The annotation must match the key spelling AvailabileClass exactly; changing the
         * spelling in the annotation alone would leave this field null after parsing.
         */
        @SerializedName("AvailabileClass")
        private String AvailabileClass;
        /**
         * Maps the JSON key Class to class_type. A getter named getClass would clash with
         * Object.getClass, so the accessor is getClass_type.
         */
        @SerializedName("Class")
        private String class_type;
        @SerializedName("DepartureTime")
        private String DepartureTime;
        @SerializedName("Destination")
        private String Destination;
        @SerializedName("Source")
        private String Source;
        @SerializedName("TrainName")
        private String TrainName;
        @SerializedName("TrainNo")
        private String TrainNo;
        @SerializedName("TrainType")
        private String TrainType;
        /**
         * Travel time, like the arrival and departure times, is kept as raw text and never parsed
         * here.
         */
        @SerializedName("TravelTime")
        private String TravelTime;

        /**
         * Parses one train object alone; it returns null on empty input and throws on malformed
         * JSON.
         */
        public static TrainlistBean objectFromData(String str) {

            return new Gson().fromJson(str, TrainlistBean.class);
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public String getAvailabileClass() {
            return AvailabileClass;
        }

        public String getClass_type() {
            return class_type;
        }

        public String getDepartureTime() {
            return DepartureTime;
        }

        public String getDestination() {
            return Destination;
        }

        public String getSource() {
            return Source;
        }

        public String getTrainName() {
            return TrainName;
        }

        public String getTrainNo() {
            return TrainNo;
        }

        public String getTrainType() {
            return TrainType;
        }

        public String getTravelTime() {
            return TravelTime;
        }

        public void setArrivalTime(String ArrivalTime) {
            this.ArrivalTime = ArrivalTime;
        }

        public void setAvailabileClass(String AvailabileClass) {
            this.AvailabileClass = AvailabileClass;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public void setDepartureTime(String DepartureTime) {
            this.DepartureTime = DepartureTime;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public void setSource(String Source) {
            this.Source = Source;
        }

        public void setTrainName(String TrainName) {
            this.TrainName = TrainName;
        }

        public void setTrainNo(String TrainNo) {
            this.TrainNo = TrainNo;
        }

        public void setTrainType(String TrainType) {
            this.TrainType = TrainType;
        }

        public void setTravelTime(String TravelTime) {
            this.TravelTime = TravelTime;
        }
    }
}
