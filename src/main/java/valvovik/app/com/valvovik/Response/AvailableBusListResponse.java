/*
 * Gson model for a bus search reply: a numeric status, a message, a user track id and a list of
 * buses. Each BuslistBean holds trip details plus three nested lists: fares per seat type,
 * boarding points and dropping points. Every class has its own objectFromData, so a full reply or
 * any single nested object can be parsed from a JSON string. Field names keep the capitalised JSON
 * keys, and keys missing from the JSON leave strings and lists null and ints 0. Getters return the
 * stored lists themselves, not copies.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableBusListResponse {



    @SerializedName("status")
    private int status;
    /**
     * Null, not empty, when the reply has no buslist key, so callers must check before iterating.
     */
    @SerializedName("buslist")
    private List<BuslistBean> buslist;
    @SerializedName("msg")
    private String msg;
    /**
     * Stored as received; it is returned through getUsertrackid for later calls to use.
     */
    @SerializedName("usertrackid")
    private String usertrackid;


    public static AvailableBusListResponse objectFromData(String str) {

        // Creates a new Gson per call; malformed JSON or a value of the wrong JSON type for a
        // field makes Gson throw a JsonSyntaxException.
        return new Gson().fromJson(str, AvailableBusListResponse.class);
    }


    public int getStatus() {
        return status;
    }


    public List<BuslistBean> getBuslist() {
        return buslist;
    }


    public String getMsg() {
        return msg;
    }


    public String getUsertrackid() {
        return usertrackid;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setBuslist(List<BuslistBean> buslist) {
        this.buslist = buslist;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setUsertrackid(String usertrackid) {
        this.usertrackid = usertrackid;
    }

    /**
     * One available bus trip. Most values, including ids, times and the seat count, are Strings;
     * only TransportId is an int.
     */
    public static class BuslistBean {


        /**
         * One entry per seat type, each with its own fare, service tax and convenience fee, so a
         * bus can show several prices.
         */
        @SerializedName("Fares")
        private List<FaresBean> Fares;
        /**
         * Boarding and dropping points are separate lists of similar objects; they differ only in
         * the id key, BoardingId or DroppingId.
         */
        @SerializedName("BoardingPoints")
        private List<BoardingPointsBean> BoardingPoints;
        @SerializedName("BusType")
        private String BusType;
        @SerializedName("DroppingPoints")
        private List<DroppingPointsBean> DroppingPoints;
        @SerializedName("ScheduleId")
        private String ScheduleId;
        @SerializedName("Commission")
        private String Commission;
        @SerializedName("TripId")
        private String TripId;
        @SerializedName("StationId")
        private String StationId;
        @SerializedName("TransportName")
        private String TransportName;
        @SerializedName("ArrivalTime")
        private String ArrivalTime;
        @SerializedName("BusName")
        private String BusName;
        @SerializedName("DepartureTime")
        private String DepartureTime;
        /**
         * Declared int, so Gson needs a JSON number or a numeric string here; a non-numeric value
         * makes the whole parse throw, unlike the String fields that accept any text.
         */
        @SerializedName("TransportId")
        private int TransportId;
        /**
         * Kept as text, so it must be parsed to a number before any comparison or arithmetic on
         * seat counts.
         */
        @SerializedName("AvailableSeatCount")
        private String AvailableSeatCount;


        /**
         * Parses a single bus object with its nested fare and point lists, for example one element
         * of the buslist array.
         */
        public static BuslistBean objectFromData(String str) {

            return new Gson().fromJson(str, BuslistBean.class);
        }


        public List<FaresBean> getFares() {
            return Fares;
        }


        public List<BoardingPointsBean> getBoardingPoints() {
            return BoardingPoints;
        }


        public String getBusType() {
            return BusType;
        }


        public List<DroppingPointsBean> getDroppingPoints() {
            return DroppingPoints;
        }


        public String getScheduleId() {
            return ScheduleId;
        }


        public String getCommission() {
            return Commission;
        }


        public String getTripId() {
            return TripId;
        }


        public String getStationId() {
            return StationId;
        }


        public String getTransportName() {
            return TransportName;
        }


        public String getArrivalTime() {
            return ArrivalTime;
        }


        public String getBusName() {
            return BusName;
        }


        public String getDepartureTime() {
            return DepartureTime;
        }


        public int getTransportId() {
            return TransportId;
        }


        public String getAvailableSeatCount() {
            return AvailableSeatCount;
        }


        public void setFares(List<FaresBean> Fares) {
            this.Fares = Fares;
        }


        public void setBoardingPoints(List<BoardingPointsBean> BoardingPoints) {
            this.BoardingPoints = BoardingPoints;
        }


        public void setBusType(String BusType) {
            this.BusType = BusType;
        }


        public void setDroppingPoints(List<DroppingPointsBean> DroppingPoints) {
            this.DroppingPoints = DroppingPoints;
        }


        public void setScheduleId(String ScheduleId) {
            this.ScheduleId = ScheduleId;
        }


        public void setCommission(String Commission) {
            this.Commission = Commission;
        }


        public void setTripId(String TripId) {
            this.TripId = TripId;
        }


        public void setStationId(String StationId) {
            this.StationId = StationId;
        }


        public void setTransportName(String TransportName) {
            this.TransportName = TransportName;
        }


        public void setArrivalTime(String ArrivalTime) {
            this.ArrivalTime = ArrivalTime;
        }


        public void setBusName(String BusName) {
            this.BusName = BusName;
        }


        public void setDepartureTime(String DepartureTime) {
            this.DepartureTime = DepartureTime;
        }


        public void setTransportId(int TransportId) {
            this.TransportId = TransportId;
        }


        public void setAvailableSeatCount(String AvailableSeatCount) {
            this.AvailableSeatCount = AvailableSeatCount;
        }

        /**
         * Price details for one seat type of a bus. SeatTypeId is an int and the money values are
         * Strings, so totals such as fare plus convenience fee need parsing by the caller first.
         */
        public static class FaresBean {


            @SerializedName("ConvenienceFee")
            private String ConvenienceFee;
            @SerializedName("ServiceTax")
            private String ServiceTax;
            /**
             * The only numeric field in a fare entry; like TransportId, a non-numeric JSON value
             * here makes parsing fail.
             */
            @SerializedName("SeatTypeId")
            private int SeatTypeId;
            @SerializedName("SeatType")
            private String SeatType;
            @SerializedName("Fare")
            private String Fare;


            /**
             * Parses one fare entry on its own.
             */
            public static FaresBean objectFromData(String str) {

                return new Gson().fromJson(str, FaresBean.class);
            }


            public String getConvenienceFee() {
                return ConvenienceFee;
            }


            public String getServiceTax() {
                return ServiceTax;
            }


            public int getSeatTypeId() {
                return SeatTypeId;
            }


            public String getSeatType() {
                return SeatType;
            }


            public String getFare() {
                return Fare;
            }


            public void setConvenienceFee(String ConvenienceFee) {
                this.ConvenienceFee = ConvenienceFee;
            }


            public void setServiceTax(String ServiceTax) {
                this.ServiceTax = ServiceTax;
            }


            public void setSeatTypeId(int SeatTypeId) {
                this.SeatTypeId = SeatTypeId;
            }


            public void setSeatType(String SeatType) {
                this.SeatType = SeatType;
            }


            public void setFare(String Fare) {
                this.Fare = Fare;
            }
        }

        /**
         * A place where passengers can board, with its contact number, address, landmark, id and
         * time, all kept as text from the reply.
         */
        public static class BoardingPointsBean {


            @SerializedName("ContactNumber")
            private String ContactNumber;
            @SerializedName("Address")
            private String Address;
            @SerializedName("LandMark")
            private String LandMark;
            @SerializedName("Place")
            private String Place;
            @SerializedName("BoardingId")
            private String BoardingId;
            /**
             * The time is the raw string from the reply; no time parsing or ordering of points
             * happens here.
             */
            @SerializedName("Time")
            private String Time;


            /**
             * Parses one boarding point on its own.
             */
            public static BoardingPointsBean objectFromData(String str) {

                return new Gson().fromJson(str, BoardingPointsBean.class);
            }


            public String getContactNumber() {
                return ContactNumber;
            }


            public String getAddress() {
                return Address;
            }


            public String getLandMark() {
                return LandMark;
            }


            public String getPlace() {
                return Place;
            }


            public String getBoardingId() {
                return BoardingId;
            }


            public String getTime() {
                return Time;
            }


            public void setContactNumber(String ContactNumber) {
                this.ContactNumber = ContactNumber;
            }


            public void setAddress(String Address) {
                this.Address = Address;
            }


            public void setLandMark(String LandMark) {
                this.LandMark = LandMark;
            }


            public void setPlace(String Place) {
                this.Place = Place;
            }


            public void setBoardingId(String BoardingId) {
                this.BoardingId = BoardingId;
            }


            public void setTime(String Time) {
                this.Time = Time;
            }
        }

        /**
         * A place where passengers leave the bus, shaped like BoardingPointsBean except that its
         * id comes from the DroppingId key.
         */
        public static class DroppingPointsBean {


            @SerializedName("ContactNumber")
            private String ContactNumber;
            @SerializedName("Address")
            private String Address;
            @SerializedName("LandMark")
            private String LandMark;
            @SerializedName("Place")
            private String Place;
            @SerializedName("DroppingId")
            private String DroppingId;
            /**
             * Like boarding times, kept as unparsed text.
             */
            @SerializedName("Time")
            private String Time;


            /**
             * Parses one dropping point on its own.
             */
            public static DroppingPointsBean objectFromData(String str) {

                return new Gson().fromJson(str, DroppingPointsBean.class);
            }


            public String getContactNumber() {
                return ContactNumber;
            }


            public String getAddress() {
                return Address;
            }


            public String getLandMark() {
                return LandMark;
            }


            public String getPlace() {
                return Place;
            }


            public String getDroppingId() {
                return DroppingId;
            }


            public String getTime() {
                return Time;
            }


            public void setContactNumber(String ContactNumber) {
                this.ContactNumber = ContactNumber;
            }


            public void setAddress(String Address) {
                this.Address = Address;
            }


            public void setLandMark(String LandMark) {
                this.LandMark = LandMark;
            }


            public void setPlace(String Place) {
                this.Place = Place;
            }


            public void setDroppingId(String DroppingId) {
                this.DroppingId = DroppingId;
            }


            public void setTime(String Time) {
                this.Time = Time;
            }
        }
    }
}
