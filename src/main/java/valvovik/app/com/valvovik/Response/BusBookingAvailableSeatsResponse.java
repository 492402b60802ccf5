/*
 * Models the JSON reply for a bus seat map as a tree of Gson-bound classes: an outer object with
 * msg and status wraps a seatmap, whose SeatMapOutput holds the bus number, the seat layout
 * details and lists of boarding points, dropping points and fares. The layout details keep booked
 * seats, a flat list of available seats and a grid of seat columns, each column holding its own
 * seat list. Most classes offer a static objectFromData that builds a new Gson and parses a string
 * straight into that class, so any level of the tree can be read on its own. Three setters guard
 * against null or all-null input; the rest store whatever they are given.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top of the tree; status and msg sit beside seatmap, so a reply can carry a status with a null
 * seatmap, and callers should test getSeatmap() for null before going deeper.
 */
public class BusBookingAvailableSeatsResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Lower-case key "seatmap", unlike the PascalCase keys inside it; Gson matches case exactly,
     * so a mismatch leaves this null and every getter chain below it would start from null.
     */
    @SerializedName("seatmap")
    private SeatmapBean seatmap;
    /**
     * Outer status of the reply, separate from SeatmapBean.ResponseStatus; both default to 0 when
     * their key is absent.
     */
    @SerializedName("status")
    private int status;

    /**
     * Creates a new Gson per call and parses str into a whole reply; a null str yields null, and
     * malformed JSON throws Gson's JsonSyntaxException rather than returning a partial object.
     */
    public static BusBookingAvailableSeatsResponse objectFromData(String str) {

        return new Gson().fromJson(str, BusBookingAvailableSeatsResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public SeatmapBean getSeatmap() {
        return seatmap;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSeatmap(SeatmapBean seatmapBean) {
        seatmap = seatmapBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class SeatmapBean {

        /**
         * Kept as a string from the reply; nothing in this file creates or changes it except its
         * setter.
         */
        @SerializedName("UserTrackId")
        private String UserTrackId;
        /**
         * An int status inside the seat map, defaulting to 0 when absent, so 0 from the reply and
         * a missing key look the same.
         */
        @SerializedName("ResponseStatus")
        private int ResponseStatus;
        @SerializedName("SeatMapOutput")
        private SeatMapOutputBean SeatMapOutput;

        /**
         * Same pattern as the outer objectFromData, but the string must be the seatmap object
         * itself, not the full reply; given a full reply, Gson ignores the unknown keys and
         * UserTrackId, ResponseStatus and SeatMapOutput stay at their defaults.
         */
        public static SeatmapBean objectFromData(String str) {

            return new Gson().fromJson(str, SeatmapBean.class);
        }

        public String getUserTrackId() {
            return UserTrackId;
        }

        public int getResponseStatus() {
            return ResponseStatus;
        }

        public SeatMapOutputBean getSeatMapOutput() {
            return SeatMapOutput;
        }

        public void setUserTrackId(String UserTrackId) {
            this.UserTrackId = UserTrackId;
        }

        public void setResponseStatus(int ResponseStatus) {
            this.ResponseStatus = ResponseStatus;
        }

        public void setSeatMapOutput(SeatMapOutputBean SeatMapOutput) {
            this.SeatMapOutput = SeatMapOutput;
        }

        /**
         * Holds the bus number, the seat layout and the boarding, dropping and fare lists; each
         * part is null when its key is missing.
         */
        public static class SeatMapOutputBean {

            @SerializedName("BusNumber")
            private String BusNumber;
            @SerializedName("SeatLayoutDetails")
            private SeatLayoutDetailsBean SeatLayoutDetails;
            /**
             * Lists stay null when their key is absent, rather than empty, so loops over
             * getBoardingPoints, getDroppingPoints or getFares need a null check.
             */
            @SerializedName("BoardingPoints")
            private List<BoardingPointsBean> BoardingPoints;
            @SerializedName("DroppingPoints")
            private List<DroppingPointsBean> DroppingPoints;
            @SerializedName("Fares")
            private List<FaresBean> Fares;

            public static SeatMapOutputBean objectFromData(String str) {

                return new Gson().fromJson(str, SeatMapOutputBean.class);
            }

            public String getBusNumber() {
                return BusNumber;
            }

            public SeatLayoutDetailsBean getSeatLayoutDetails() {
                return SeatLayoutDetails;
            }

            public List<BoardingPointsBean> getBoardingPoints() {
                return BoardingPoints;
            }

            public List<DroppingPointsBean> getDroppingPoints() {
                return DroppingPoints;
            }

            public List<FaresBean> getFares() {
                return Fares;
            }

            public void setBusNumber(String BusNumber) {
                this.BusNumber = BusNumber;
            }

            public void setSeatLayoutDetails(SeatLayoutDetailsBean SeatLayoutDetails) {
                this.SeatLayoutDetails = SeatLayoutDetails;
            }

            // Only stores a list that is present
            public void setBoardingPoints(List<BoardingPointsBean> BoardingPoints) {
                // Gson fills fields by reflection, not through setters, so a parsed list is stored
                // regardless of this guard. A field that is still null takes the list passed here.
                if (BoardingPoints != null) {
                    this.BoardingPoints = BoardingPoints;
                }

            }

            // Only stores a list that is present
            public void setDroppingPoints(List<DroppingPointsBean> DroppingPoints) {
                // Same guard as boarding points: with a null argument, the call has no effect.
                if (DroppingPoints != null) {
                this.DroppingPoints = DroppingPoints;
                }
            }


            /**
             * Unlike the two setters above, this one has no guard: passing null clears the fares.
             */
            public void setFares(List<FaresBean> Fares) {
                this.Fares = Fares;
            }

            /**
             * Groups three views of seats: booked seats by number and gender, a flat list of
             * available seats, and the column grid in SeatLayout; nothing here cross-checks them,
             * so each holds exactly what the reply sends.
             */
            public static class SeatLayoutDetailsBean {

                /**
                 * Uses the Bookedseat class, which holds only Gender and SeatNo, not the full seat
                 * fields.
                 */
                @SerializedName("BookedSeats")
                private List<Bookedseat> BookedSeats;
                /**
                 * Plain int copied from the reply; 0 when absent, and no code here branches on it.
                 */
                @SerializedName("LayoutFlag")
                private int LayoutFlag;
                /**
                 * Refers to the SeatsBean declared just below in this class, which has no "check"
                 * field; the column grid uses a different SeatsBean.
                 */
                @SerializedName("AvailableSeats")
                private List<SeatsBean> AvailableSeats;
                /**
                 * May be null when its key is missing even if AvailableSeats is filled, since the
                 * two are read from separate keys.
                 */
                @SerializedName("SeatLayout")
                private SeatLayoutBean SeatLayout;

                public static SeatLayoutDetailsBean objectFromData(String str) {

                    return new Gson().fromJson(str, SeatLayoutDetailsBean.class);
                }

                public List<Bookedseat> getBookedSeats() {
                    return BookedSeats;
                }

                public int getLayoutFlag() {
                    return LayoutFlag;
                }

                public List<SeatsBean> getAvailableSeats() {
                    return AvailableSeats;
                }

                public SeatLayoutBean getSeatLayout() {
                    return SeatLayout;
                }

                public void setBookedSeats(List<Bookedseat> BookedSeats) {
                    this.BookedSeats = BookedSeats;
                }

                public void setLayoutFlag(int LayoutFlag) {
                    this.LayoutFlag = LayoutFlag;
                }

                public void setAvailableSeats(List<SeatsBean> AvailableSeats) {
                    this.AvailableSeats = AvailableSeats;
                }

                public void setSeatLayout(SeatLayoutBean SeatLayout) {
                    this.SeatLayout = SeatLayout;
                }

                /**
                 * Flat seat record whose Fare, ConvenienceFee and ServiceTax are Strings, while
                 * FaresBean keeps the same three amounts as floats; a JSON number read here keeps
                 * its literal text, e.g. 450 becomes "450".
                 */
                public static class SeatsBean {

                    @SerializedName("SeatNo")
                    private String SeatNo;
                    @SerializedName("Fare")
                    private String Fare;
                    /**
                     * Both booleans start as false, so a seat whose Available key is missing reads
                     * as not available.
                     */
                    @SerializedName("Available")
                    private boolean Available;
                    @SerializedName("ConvenienceFee")
                    private String ConvenienceFee;
                    /**
                     * Seats and fare entries both carry SeatType and SeatTypeId, but nothing in
                     * this file joins them.
                     */
                    @SerializedName("SeatTypeId")
                    private int SeatTypeId;
                    @SerializedName("ServiceTax")
                    private String ServiceTax;
                    @SerializedName("SeatType")
                    private String SeatType;
                    @SerializedName("BerthType")
                    private String BerthType;
                    /**
                     * A second boolean read from the "Seatflag" key; this file gives it no meaning
                     * beyond storing it, and it also defaults to false.
                     */
                    @SerializedName("Seatflag")
                    private boolean Seatflag;

                    public static SeatsBean objectFromData(String str) {

                        return new Gson().fromJson(str, SeatsBean.class);
                    }

                    public String getSeatNo() {
                        return SeatNo;
                    }

                    public String getFare() {
                        return Fare;
                    }

                    public boolean isAvailable() {
                        return Available;
                    }

                    public String getConvenienceFee() {
                        return ConvenienceFee;
                    }

                    public int getSeatTypeId() {
                        return SeatTypeId;
                    }

                    public String getServiceTax() {
                        return ServiceTax;
                    }

                    public String getSeatType() {
                        return SeatType;
                    }

                    public String getBerthType() {
                        return BerthType;
                    }

                    public boolean isSeatflag() {
                        return Seatflag;
                    }

                    public void setSeatNo(String SeatNo) {
                        this.SeatNo = SeatNo;
                    }

                    public void setFare(String Fare) {
                        this.Fare = Fare;
                    }

                    public void setAvailable(boolean Available) {
                        this.Available = Available;
                    }

                    public void setConvenienceFee(String ConvenienceFee) {
                        this.ConvenienceFee = ConvenienceFee;
                    }

                    public void setSeatTypeId(int SeatTypeId) {
                        this.SeatTypeId = SeatTypeId;
                    }

                    public void setServiceTax(String ServiceTax) {
                        this.ServiceTax = ServiceTax;
                    }

                    public void setSeatType(String SeatType) {
                        this.SeatType = SeatType;
                    }

                    public void setBerthType(String BerthType) {
                        this.BerthType = BerthType;
                    }

                    public void setSeatflag(boolean Seatflag) {
                        this.Seatflag = Seatflag;
                    }
                }

                /**
                 * The layout is a list of columns, each with its own seat list, so a seat is
                 * reached through getSeatColumns().get(c).getSeats().get(s); both lists may be
                 * null if their keys are missing.
                 */
                public static class SeatLayoutBean {

                    @SerializedName("SeatColumns")
                    private List<SeatColumnsBean> SeatColumns;

                    public static SeatLayoutBean objectFromData(String str) {

                        return new Gson().fromJson(str, SeatLayoutBean.class);
                    }

                    public List<SeatColumnsBean> getSeatColumns() {
                        return SeatColumns;
                    }

                    public void setSeatColumns(List<SeatColumnsBean> SeatColumns) {
                        this.SeatColumns = SeatColumns;
                    }

                    public static class SeatColumnsBean {

                        /**
                         * Inside SeatColumnsBean the name SeatsBean means the class nested here,
                         * which shadows the sibling SeatsBean of SeatLayoutDetailsBean, so these
                         * entries carry the extra "check" key; code that mixes the two must name
                         * them by their full nested path.
                         */
                        @SerializedName("Seats")
                        private List<SeatsBean> Seats;

                        public static SeatColumnsBean objectFromData(String str) {

                            return new Gson().fromJson(str, SeatColumnsBean.class);
                        }

                        /**
                         * Returns the stored list itself, so changes a caller makes to it change
                         * this column too.
                         */
                        public List<SeatsBean> getSeats() {
                            return Seats;
                        }

                        // Replaces the list only if the new one holds a non-null seat
                        public void setSeats(List<SeatsBean> seats) {


                            // The loop reads the argument, so a column whose list is still null or
                            // empty takes the new seats. With several non-null seats the same list
                            // is assigned once per seat, with the same end result.
                            for (int i = 0; i < seats.size(); i++) {
                                // An empty list skips the loop, and a list holding only nulls
                                // never passes this test, so both leave the old list in place; a
                                // null argument throws NullPointerException at seats.size() before
                                // any test. When assigned, the caller's list itself is kept, and
                                // any nulls in it are stored too.
                                if (seats.get(i) != null) {
                                    this.Seats = seats;
                                }

                            }


                    }

                        /**
                         * Has the same keys as the flat seat class plus "check", and, unlike it,
                         * no objectFromData helper.
                         */
                        public static class SeatsBean {


                            /**
                             * The "" initial value survives only when the key is absent: Gson
                             * builds the object with its default constructor, so initializers run,
                             * but an explicit JSON null is written over it, so getBerthType can
                             * still return null.
                             */
                            @SerializedName("BerthType")
                            private String BerthType="";
                            @SerializedName("Fare")
                            private String Fare;
                            @SerializedName("SeatNo")
                            private String SeatNo;
                            @SerializedName("SeatTypeId")
                            private int SeatTypeId;
                            @SerializedName("ServiceTax")
                            private String ServiceTax;
                            @SerializedName("SeatType")
                            private String SeatType;
                            @SerializedName("Available")
                            private boolean Available;
                            @SerializedName("Seatflag")
                            private boolean Seatflag;
                            @SerializedName("ConvenienceFee")
                            private String ConvenienceFee;
                            /**
                             * The JSON key "check" maps to a field named selectcheck, reached
                             * through getSelectcheck and setSelectcheck; it is a String, so a JSON
                             * true arrives as "true", and the setter lets code change it after
                             * parsing.
                             */
                            @SerializedName("check")
                            private String selectcheck;

                            public void setBerthType(String berthType) {
                                BerthType = berthType;
                            }



                            public void setFare(String fare) {
                                Fare = fare;
                            }

                            public void setSeatNo(String seatNo) {
                                SeatNo = seatNo;
                            }

                            public void setSeatTypeId(int seatTypeId) {
                                SeatTypeId = seatTypeId;
                            }

                            public void setServiceTax(String serviceTax) {
                                ServiceTax = serviceTax;
                            }

                            public void setSeatType(String seatType) {
                                SeatType = seatType;
                            }

                            public void setAvailable(boolean available) {
                                Available = available;
                            }

                            public void setSeatflag(boolean seatflag) {
                                Seatflag = seatflag;
                            }

                            public void setConvenienceFee(String convenienceFee) {
                                ConvenienceFee = convenienceFee;
                            }

                            public void setSelectcheck(String selectcheck) {
                                this.selectcheck = selectcheck;
                            }

                            public String getBerthType() {
                                return BerthType;
                            }



                            public String getFare() {
                                return Fare;
                            }

                            public String getSeatNo() {
                                return SeatNo;
                            }

                            public int getSeatTypeId() {
                                return SeatTypeId;
                            }

                            public String getServiceTax() {
                                return ServiceTax;
                            }

                            public String getSeatType() {
                                return SeatType;
                            }

                            public boolean isAvailable() {
                                return Available;
                            }

                            public boolean isSeatflag() {
                                return Seatflag;
                            }

                            public String getConvenienceFee() {
                                return ConvenienceFee;
                            }

                            /**
                             * Null until the reply carries "check" or setSelectcheck is called.
                             */
                            public String getSelectcheck() {
                                return selectcheck;
                            }

                        }
                    }
                }

                /**
                 * Minimal record of a booked seat: just the seat number and gender strings, with
                 * no fare or availability.
                 */
                public static class Bookedseat {

                    @SerializedName("Gender")
                    private String Gender;
                    @SerializedName("SeatNo")
                    private String SeatNo;

                    public static Bookedseat objectFromData(String str) {

                        return new Gson().fromJson(str, Bookedseat.class);
                    }

                    public String getGender() {
                        return Gender;
                    }
                    public String getSeatNo() {
                        return SeatNo;
                    }

                    public void setGender(String Gender) {
                        this.Gender = Gender;
                    }
                    public void setSeatNo(String SeatNo) {
                        this.SeatNo = SeatNo;
                    }


                }
            }

            /**
             * All six fields, including Time and ContactNumber, are stored as raw strings with no
             * parsing, and a missing key leaves its field null.
             */
            public static class BoardingPointsBean {

                @SerializedName("BoardingId")
                private String BoardingId;
                @SerializedName("Place")
                private String Place;
                @SerializedName("LandMark")
                private String LandMark;
                @SerializedName("Address")
                private String Address;
                @SerializedName("ContactNumber")
                private String ContactNumber;
                @SerializedName("Time")
                private String Time;

                public static BoardingPointsBean objectFromData(String str) {

                    return new Gson().fromJson(str, BoardingPointsBean.class);
                }

                public String getBoardingId() {
                    return BoardingId;
                }

                public String getPlace() {
                    return Place;
                }

                public String getLandMark() {
                    return LandMark;
                }

                public String getAddress() {
                    return Address;
                }

                public String getContactNumber() {
                    return ContactNumber;
                }

                public String getTime() {
                    return Time;
                }

                public void setBoardingId(String BoardingId) {
                    this.BoardingId = BoardingId;
                }

                public void setPlace(String Place) {
                    this.Place = Place;
                }

                public void setLandMark(String LandMark) {
                    this.LandMark = LandMark;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public void setContactNumber(String ContactNumber) {
                    this.ContactNumber = ContactNumber;
                }

                public void setTime(String Time) {
                    this.Time = Time;
                }
            }

            /**
             * Same keys as a boarding point except DroppingId, and no objectFromData helper, so a
             * single dropping point is parsed with Gson directly or as part of the DroppingPoints
             * list.
             */
            public static class DroppingPointsBean {

                @SerializedName("DroppingId")
                private String DroppingId;
                @SerializedName("Place")
                private String Place;
                @SerializedName("LandMark")
                private String LandMark;
                @SerializedName("Address")
                private String Address;
                @SerializedName("ContactNumber")
                private String ContactNumber;
                @SerializedName("Time")
                private String Time;

                public String getDroppingId() {
                    return DroppingId;
                }

                public String getPlace() {
                    return Place;
                }

                public String getLandMark() {
                    return LandMark;
                }

                public String getAddress() {
                    return Address;
                }

                public String getContactNumber() {
                    return ContactNumber;
                }

                public String getTime() {
                    return Time;
                }

                public void setDroppingId(String DroppingId) {
                    this.DroppingId = DroppingId;
                }

                public void setPlace(String Place) {
                    this.Place = Place;
                }

                public void setLandMark(String LandMark) {
                    this.LandMark = LandMark;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public void setContactNumber(String ContactNumber) {
                    this.ContactNumber = ContactNumber;
                }

                public void setTime(String Time) {
                    this.Time = Time;
                }
            }

            /**
             * Amounts are floats here, unlike the String amounts on seats; Gson reads a JSON
             * number such as 450.5 into Fare directly.
             */
            public static class FaresBean {

                @SerializedName("SeatType")
                private String SeatType;
                @SerializedName("Fare")
                private float Fare;
                @SerializedName("ConvenienceFee")
                private float ConvenienceFee;
                @SerializedName("SeatTypeId")
                private int SeatTypeId;
                @SerializedName("ServiceTax")
                private float ServiceTax;

                public static FaresBean objectFromData(String str) {

                    return new Gson().fromJson(str, FaresBean.class);
                }

                public String getSeatType() {
                    return SeatType;
                }

                public float getFare() {
                    return Fare;
                }

                public float getConvenienceFee() {
                    return ConvenienceFee;
                }

                public int getSeatTypeId() {
                    return SeatTypeId;
                }

                public float getServiceTax() {
                    return ServiceTax;
                }

                public void setSeatType(String SeatType) {
                    this.SeatType = SeatType;
                }

                /**
                 * Takes an int and widens it to float, so setFare(450) stores 450.0f, and a
                 * fractional fare such as 450.5 can only come from parsing, not from this setter;
                 * setConvenienceFee works the same way.
                 */
                public void setFare(int Fare) {
                    this.Fare = Fare;
                }

                public void setConvenienceFee(int ConvenienceFee) {
                    this.ConvenienceFee = ConvenienceFee;
                }

                public void setSeatTypeId(int SeatTypeId) {
                    this.SeatTypeId = SeatTypeId;
                }

                /**
                 * Takes a float, so, unlike the two setters above, it accepts a fractional tax
                 * such as 22.5f.
                 */
                public void setServiceTax(float ServiceTax) {
                    this.ServiceTax = ServiceTax;
                }
            }
        }
    }
}
