/*
 * Holds the parsed result of a rail availability check: a message, an int status, a fare block and
 * a seat block. A caller passes the raw JSON text to objectFromData. Gson fills each field by
 * reflection, using the key named in its @SerializedName. The caller then reads the nested
 * FareBean (with its FaresBean list) and SeatBean (with its AvailabilityBean list) through
 * getters. Each nested class also has its own objectFromData, so a fragment of the same JSON can
 * be parsed alone. Keys absent from the JSON leave object fields null and the int status at 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson builds this through the implicit no-argument constructor and writes fields directly, so the
 * setters matter only to code that builds or edits a response by hand.
 */
public class RailAvailabilityCheckResponse {

    /**
     * Null when the JSON has no fare key or sets it to null, so check it before calling
     * getFare().getFares().
     */
    @SerializedName("fare")
    private FareBean fare;
    @SerializedName("msg")
    private String msg;
    @SerializedName("seat")
    private SeatBean seat;
    /**
     * A primitive int, so a missing status key reads as 0 and cannot be told apart from a sent 0.
     * A quoted number such as "1" is still read as 1, while non-numeric text makes Gson throw.
     */
    @SerializedName("status")
    private int status;

    /**
     * Creates a fresh Gson on every call and returns null for empty input. Malformed JSON throws
     * JsonSyntaxException instead of yielding a partial object.
     */
    public static RailAvailabilityCheckResponse objectFromData(String str) {

        return new Gson().fromJson(str, RailAvailabilityCheckResponse.class);
    }

    public FareBean getFare() {
        return fare;
    }

    public String getMsg() {
        return msg;
    }

    public SeatBean getSeat() {
        return seat;
    }

    public int getStatus() {
        return status;
    }

    public void setFare(FareBean fare) {
        this.fare = fare;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeat(SeatBean seat) {
        this.seat = seat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class FareBean {
        /**
         * Distance arrives as text, not a number, so parse it before any arithmetic.
         */
        @SerializedName("Distance")
        private String Distance;
        /**
         * One entry per fare line, in array order, and it may be null or empty. The getter hands
         * back the same list instance Gson built, so changes made through it show in this object.
         */
        @SerializedName("Fares")
        private List<FaresBean> Fares;
        @SerializedName("From")
        private String From;
        @SerializedName("ResponseCode")
        private String ResponseCode;
        @SerializedName("Status")
        private String Status;
        @SerializedName("To")
        private String To;
        @SerializedName("TrainName")
        private String TrainName;
        @SerializedName("TrainNumber")
        private String TrainNumber;
        @SerializedName("TrainType")
        private String TrainType;

        public static FareBean objectFromData(String str) {

            return new Gson().fromJson(str, FareBean.class);
        }

        public String getDistance() {
            return Distance;
        }

        public List<FaresBean> getFares() {
            return Fares;
        }

        public String getFrom() {
            return From;
        }

        public String getResponseCode() {
            return ResponseCode;
        }

        public String getStatus() {
            return Status;
        }

        public String getTo() {
            return To;
        }

        public String getTrainName() {
            return TrainName;
        }

        public String getTrainNumber() {
            return TrainNumber;
        }

        public String getTrainType() {
            return TrainType;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public void setResponseCode(String ResponseCode) {
            this.ResponseCode = ResponseCode;
        }

        public void setStatus(String Status) {
            this.Status = Status;
        }

        public void setTo(String To) {
            this.To = To;
        }

        public void setTrainName(String TrainName) {
            this.TrainName = TrainName;
        }

        public void setTrainNumber(String TrainNumber) {
            this.TrainNumber = TrainNumber;
        }

        public void setTrainType(String TrainType) {
            this.TrainType = TrainType;
        }

        /**
         * Fare is a String, so a value such as "1450" must be parsed before use. A non-numeric
         * value is stored as-is without any error here.
         */
        public static class FaresBean {
            @SerializedName("Code")
            private String Code;
            @SerializedName("Fare")
            private String Fare;
            @SerializedName("Name")
            private String Name;

            public static FaresBean objectFromData(String str) {

                return new Gson().fromJson(str, FaresBean.class);
            }

            public String getCode() {
                return Code;
            }

            public String getFare() {
                return Fare;
            }

            public String getName() {
                return Name;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public void setFare(String Fare) {
                this.Fare = Fare;
            }

            public void setName(String Name) {
                this.Name = Name;
            }
        }
    }

    /**
     * Mirrors the seat part of the response. From, To and ResponseCode reuse names found in
     * FareBean, but they are separate fields that Gson fills independently from this block's keys.
     */
    public static class SeatBean {
        /**
         * Holds one AvailabilityBean per element of the JSON array, in array order, or null if the
         * key is missing.
         */
        @SerializedName("Availability")
        private List<AvailabilityBean> Availability;
        @SerializedName("ClassCode")
        private String ClassCode;
        @SerializedName("From")
        private String From;
        @SerializedName("Message")
        private String Message;
        @SerializedName("Quota")
        private String Quota;
        @SerializedName("ResponseCode")
        private String ResponseCode;
        @SerializedName("To")
        private String To;
        @SerializedName("TrainNo")
        private String TrainNo;

        public static SeatBean objectFromData(String str) {

            return new Gson().fromJson(str, SeatBean.class);
        }

        public List<AvailabilityBean> getAvailability() {
            return Availability;
        }

        public String getClassCode() {
            return ClassCode;
        }

        public String getFrom() {
            return From;
        }

        public String getMessage() {
            return Message;
        }

        public String getQuota() {
            return Quota;
        }

        public String getResponseCode() {
            return ResponseCode;
        }

        public String getTo() {
            return To;
        }

        public String getTrainNo() {
            return TrainNo;
        }

        public void setAvailability(List<AvailabilityBean> Availability) {
            this.Availability = Availability;
        }

        public void setClassCode(String ClassCode) {
            this.ClassCode = ClassCode;
        }

        public void setFrom(String From) {
            this.From = From;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public void setQuota(String Quota) {
            this.Quota = Quota;
        }

        public void setResponseCode(String ResponseCode) {
            this.ResponseCode = ResponseCode;
        }

        public void setTo(String To) {
            this.To = To;
        }

        public void setTrainNo(String TrainNo) {
            this.TrainNo = TrainNo;
        }

        /**
         * Implements Serializable on its own; as a static nested class it can be serialized
         * without SeatBean or the outer response being Serializable. With no serialVersionUID
         * declared, the default one changes whenever the fields change.
         */
        public static class AvailabilityBean implements Serializable {

            @SerializedName("Availability")
            private String Availability;
            @SerializedName("Confirm")
            private String Confirm;
            /**
             * Kept as the raw date text from the JSON; nothing here parses or validates it.
             */
            @SerializedName("JourneyDate")
            private String JourneyDate;

            public static AvailabilityBean objectFromData(String str) {

                return new Gson().fromJson(str, AvailabilityBean.class);
            }

            public String getAvailability() {
                return Availability;
            }

            public String getConfirm() {
                return Confirm;
            }

            public String getJourneyDate() {
                return JourneyDate;
            }

            public void setAvailability(String Availability) {
                this.Availability = Availability;
            }

            public void setConfirm(String Confirm) {
                this.Confirm = Confirm;
            }

            public void setJourneyDate(String JourneyDate) {
                this.JourneyDate = JourneyDate;
            }
        }
    }
}
