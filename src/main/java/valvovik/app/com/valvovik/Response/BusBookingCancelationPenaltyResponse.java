/*
 * Models the JSON reply to a bus cancellation penalty query as a chain of Gson-bound beans. The
 * top level holds status, message and identifiers and wraps one CancellationpenaltyBean, which
 * wraps one ToCancelPNRDetailsBean, which holds the trip fields and a list of ToCancelPaxListBean,
 * one per passenger. Each level has a static objectFromData that builds a fresh Gson and parses a
 * string straight into that level, so a caller can parse the whole reply or any nested fragment.
 * Keys missing from the input leave reference fields null, ints 0 and booleans false, so each
 * level must be null-checked before walking down.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BusBookingCancelationPenaltyResponse {

    @SerializedName("cancellationpenalty")
    private CancellationpenaltyBean cancellationpenalty;
    @SerializedName("msg")
    private String msg;
    /**
     * Primitive int, so a reply without a status key reads as 0 rather than null; a quoted "1"
     * still parses through Gson's int handling, while 1.5 fails the whole parse.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("transaction_id")
    private String transactionId;
    @SerializedName("bookingid")
    private String bookingid;

    /**
     * Creates a new Gson per call and maps the whole string onto this class; a null string gives
     * null, and malformed JSON throws JsonSyntaxException instead of returning a partial object.
     */
    public static BusBookingCancelationPenaltyResponse objectFromData(String str) {

        return new Gson().fromJson(str, BusBookingCancelationPenaltyResponse.class);
    }

    public CancellationpenaltyBean getCancellationpenalty() {
        return cancellationpenalty;
    }

    public void setCancellationpenalty(CancellationpenaltyBean cancellationpenalty) {
        this.cancellationpenalty = cancellationpenalty;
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

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getBookingid() {
        return bookingid;
    }

    public void setBookingid(String bookingid) {
        this.bookingid = bookingid;
    }

    public static class CancellationpenaltyBean {

        @SerializedName("ToCancelPNRDetails")
        private ToCancelPNRDetailsBean ToCancelPNRDetails;

        /**
         * Expects the cancellationpenalty object itself, not the full reply; given the full reply
         * it finds no ToCancelPNRDetails key at that level and leaves the field null.
         */
        public static CancellationpenaltyBean objectFromData(String str) {

            return new Gson().fromJson(str, CancellationpenaltyBean.class);
        }

        public ToCancelPNRDetailsBean getToCancelPNRDetails() {
            return ToCancelPNRDetails;
        }

        public void setToCancelPNRDetails(ToCancelPNRDetailsBean ToCancelPNRDetails) {
            this.ToCancelPNRDetails = ToCancelPNRDetails;
        }

        /**
         * Trip-level details of the booking being cancelled; dates and times stay the raw strings
         * from the reply, so any comparison or formatting needs parsing by the caller.
         */
        public static class ToCancelPNRDetailsBean {

            @SerializedName("TransportName")
            private String TransportName;
            @SerializedName("TravelDate")
            private String TravelDate;
            @SerializedName("PNRStatus")
            private String PNRStatus;
            @SerializedName("DepatureTime")
            private String DepatureTime;
            @SerializedName("BookedDate")
            private String BookedDate;
            @SerializedName("Destination")
            private String Destination;
            /**
             * Declared as Object, so Gson picks the Java type from the JSON token: a number such
             * as 150 becomes the Double 150.0, a quoted value stays a String, and null stays null;
             * test the type before casting.
             */
            @SerializedName("PenatlyAmount")
            private Object PenatlyAmount;
            @SerializedName("Origin")
            private String Origin;
            /**
             * Gson builds this as a list of ToCancelPaxListBean in JSON order; it is null, not
             * empty, when the key is absent.
             */
            @SerializedName("ToCancelPaxList")
            private List<ToCancelPaxListBean> ToCancelPaxList;

            public static ToCancelPNRDetailsBean objectFromData(String str) {

                return new Gson().fromJson(str, ToCancelPNRDetailsBean.class);
            }

            public String getTransportName() {
                return TransportName;
            }

            public void setTransportName(String TransportName) {
                this.TransportName = TransportName;
            }

            public String getTravelDate() {
                return TravelDate;
            }

            public void setTravelDate(String TravelDate) {
                this.TravelDate = TravelDate;
            }

            public String getPNRStatus() {
                return PNRStatus;
            }

            public void setPNRStatus(String PNRStatus) {
                this.PNRStatus = PNRStatus;
            }

            public String getDepatureTime() {
                return DepatureTime;
            }

            public void setDepatureTime(String DepatureTime) {
                this.DepatureTime = DepatureTime;
            }

            public String getBookedDate() {
                return BookedDate;
            }

            public void setBookedDate(String BookedDate) {
                this.BookedDate = BookedDate;
            }

            public String getDestination() {
                return Destination;
            }

            public void setDestination(String Destination) {
                this.Destination = Destination;
            }

            /**
             * Returns whatever type Gson chose, for example Double for a bare number, so
             * String.valueOf on it shows 150.0 where the reply said 150.
             */
            public Object getPenatlyAmount() {
                return PenatlyAmount;
            }

            public void setPenatlyAmount(Object PenatlyAmount) {
                this.PenatlyAmount = PenatlyAmount;
            }

            public String getOrigin() {
                return Origin;
            }

            public void setOrigin(String Origin) {
                this.Origin = Origin;
            }

            public List<ToCancelPaxListBean> getToCancelPaxList() {
                return ToCancelPaxList;
            }

            public void setToCancelPaxList(List<ToCancelPaxListBean> ToCancelPaxList) {
                this.ToCancelPaxList = ToCancelPaxList;
            }

            /**
             * One passenger on the booking; unlike the trip-level field, its penalty amount is
             * typed as String.
             */
            public static class ToCancelPaxListBean {

                @SerializedName("SeatNo")
                private String SeatNo;
                /**
                 * Int, so a fare like 450 parses, but a fractional fare such as 450.5 makes Gson
                 * throw and the whole reply fails to parse.
                 */
                @SerializedName("Fare")
                private int Fare;
                @SerializedName("TicketNumber")
                private String TicketNumber;
                @SerializedName("Age")
                private int Age;
                @SerializedName("Gender")
                private String Gender;
                @SerializedName("PassengerName")
                private String PassengerName;
                /**
                 * Has no SerializedName, so Gson binds it to a key spelled select_true_false; when
                 * the reply lacks that key it starts false and stays so until setSelect_true_false
                 * is called.
                 */
                private boolean select_true_false;
                /**
                 * String here, so Gson turns a numeric JSON value such as 150 into the text "150",
                 * without the trailing .0 seen in the Object-typed trip-level field.
                 */
                @SerializedName("PenatlyAmount")
                private String PenatlyAmount;

                public static ToCancelPaxListBean objectFromData(String str) {

                    return new Gson().fromJson(str, ToCancelPaxListBean.class);
                }

                public String getSeatNo() {
                    return SeatNo;
                }

                public void setSeatNo(String SeatNo) {
                    this.SeatNo = SeatNo;
                }

                public int getFare() {
                    return Fare;
                }

                public void setFare(int Fare) {
                    this.Fare = Fare;
                }

                public String getTicketNumber() {
                    return TicketNumber;
                }

                public void setTicketNumber(String TicketNumber) {
                    this.TicketNumber = TicketNumber;
                }

                public int getAge() {
                    return Age;
                }

                public void setAge(int Age) {
                    this.Age = Age;
                }

                public String getGender() {
                    return Gender;
                }

                public void setGender(String Gender) {
                    this.Gender = Gender;
                }

                public String getPassengerName() {
                    return PassengerName;
                }

                public void setPassengerName(String PassengerName) {
                    this.PassengerName = PassengerName;
                }

                public boolean isSelect_true_false() {
                    return select_true_false;
                }

                public void setSelect_true_false(boolean select_true_false) {
                    this.select_true_false = select_true_false;
                }

                public String getPenatlyAmount() {
                    return PenatlyAmount;
                }

                public void setPenatlyAmount(String PenatlyAmount) {
                    this.PenatlyAmount = PenatlyAmount;
                }
            }
        }
    }
}
