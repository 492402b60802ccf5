/*
 * Decodes a JSON reply about booked flight tickets into three nested levels. The response holds
 * status and message, each BookedTickets entry holds PNR and passenger fields, and each of those
 * has a TicketDetails list of segment rows. Every level has its own objectFromData, so a caller
 * can parse the whole reply or a single nested JSON fragment on its own. Each call builds a fresh
 * Gson and relies only on the @SerializedName keys, with no shared state and no required call
 * order.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightBookingPartialcancelResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The field keeps the capitalised JSON key as its name; a missing key leaves null rather than
     * an empty list.
     */
    @SerializedName("BookedTickets")
    private List<BookedTicketsBean> BookedTickets;

    /**
     * Returns null when str is null or empty, and throws JsonSyntaxException when the text isn't
     * valid JSON for this shape; keys not declared here are skipped.
     */
    public static FlightBookingPartialcancelResponse objectFromData(String str) {

        return new Gson().fromJson(str, FlightBookingPartialcancelResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<BookedTicketsBean> getBookedTickets() {
        return BookedTickets;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBookedTickets(List<BookedTicketsBean> BookedTickets) {
        this.BookedTickets = BookedTickets;
    }

    /**
     * Static nested, so Gson can create each list element directly without an outer instance.
     */
    public static class BookedTicketsBean {

        @SerializedName("AirlineCode")
        private String AirlineCode;
        @SerializedName("AirlinePNR")
        private String AirlinePNR;
        @SerializedName("CRSPNR")
        private String CRSPNR;
        @SerializedName("FlightType")
        private String FlightType;
        @SerializedName("HermesPNR")
        private String HermesPNR;
        @SerializedName("PassengerName")
        private String PassengerName;
        @SerializedName("PassengerType")
        private String PassengerType;
        /**
         * An int, so a missing key gives 0, while a non-integer value such as "A1" makes parsing
         * of the whole reply fail.
         */
        @SerializedName("PaxNumber")
        private int PaxNumber;
        @SerializedName("TravelType")
        private String TravelType;
        @SerializedName("TicketDetails")
        private List<TicketDetailsBean> TicketDetails;

        /**
         * Parses one ticket object on its own, such as a single element taken from the
         * BookedTickets array, with the same null and exception behaviour as the outer
         * objectFromData.
         */
        public static BookedTicketsBean objectFromData(String str) {

            return new Gson().fromJson(str, BookedTicketsBean.class);
        }

        public String getAirlineCode() {
            return AirlineCode;
        }

        public String getAirlinePNR() {
            return AirlinePNR;
        }

        public String getCRSPNR() {
            return CRSPNR;
        }

        public String getFlightType() {
            return FlightType;
        }

        public String getHermesPNR() {
            return HermesPNR;
        }

        public String getPassengerName() {
            return PassengerName;
        }

        public String getPassengerType() {
            return PassengerType;
        }

        public int getPaxNumber() {
            return PaxNumber;
        }

        public String getTravelType() {
            return TravelType;
        }

        public List<TicketDetailsBean> getTicketDetails() {
            return TicketDetails;
        }

        public void setAirlineCode(String AirlineCode) {
            this.AirlineCode = AirlineCode;
        }

        public void setAirlinePNR(String AirlinePNR) {
            this.AirlinePNR = AirlinePNR;
        }

        public void setCRSPNR(String CRSPNR) {
            this.CRSPNR = CRSPNR;
        }

        public void setFlightType(String FlightType) {
            this.FlightType = FlightType;
        }

        public void setHermesPNR(String HermesPNR) {
            this.HermesPNR = HermesPNR;
        }

        public void setPassengerName(String PassengerName) {
            this.PassengerName = PassengerName;
        }

        public void setPassengerType(String PassengerType) {
            this.PassengerType = PassengerType;
        }

        public void setPaxNumber(int PaxNumber) {
            this.PaxNumber = PaxNumber;
        }

        public void setTravelType(String TravelType) {
            this.TravelType = TravelType;
        }

        public void setTicketDetails(List<TicketDetailsBean> TicketDetails) {
            this.TicketDetails = TicketDetails;
        }

        /**
         * Nested two levels deep, so code outside this file refers to it as
         * FlightBookingPartialcancelResponse.BookedTicketsBean.TicketDetailsBean.
         */
        public static class TicketDetailsBean {

            @SerializedName("Destination")
            private String Destination;
            @SerializedName("FlightNumber")
            private String FlightNumber;
            @SerializedName("Origin")
            private String Origin;
            @SerializedName("OriginDestination")
            private String OriginDestination;
            /**
             * A missing SegmentId key leaves 0, which is indistinguishable from a real segment id
             * of 0.
             */
            @SerializedName("SegmentId")
            private int SegmentId;
            @SerializedName("TicketNumber")
            private String TicketNumber;
            /**
             * TotalAmount is an int, so an amount sent as 4500 parses, but 4500.75 makes Gson
             * throw rather than round.
             */
            @SerializedName("TotalAmount")
            private int TotalAmount;

            public static TicketDetailsBean objectFromData(String str) {

                return new Gson().fromJson(str, TicketDetailsBean.class);
            }

            public String getDestination() {
                return Destination;
            }

            public String getFlightNumber() {
                return FlightNumber;
            }

            public String getOrigin() {
                return Origin;
            }

            public String getOriginDestination() {
                return OriginDestination;
            }

            public int getSegmentId() {
                return SegmentId;
            }

            public String getTicketNumber() {
                return TicketNumber;
            }

            public int getTotalAmount() {
                return TotalAmount;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            public void setFlightNumber(String FlightNumber) {
                this.FlightNumber = FlightNumber;
            }

            public void setOrigin(String Origin) {
                this.Origin = Origin;
            }

            public void setOriginDestination(String OriginDestination) {
                this.OriginDestination = OriginDestination;
            }

            public void setSegmentId(int SegmentId) {
                this.SegmentId = SegmentId;
            }

            public void setTicketNumber(String TicketNumber) {
                this.TicketNumber = TicketNumber;
            }

            public void setTotalAmount(int TotalAmount) {
                this.TotalAmount = TotalAmount;
            }
        }
    }
}
