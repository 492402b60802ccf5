/*
 * Parses a nested seatmap reply through Gson: the top level holds msg, status and a SeatmapBean,
 * which in turn holds UserTrackId, ResponseStatus and a SeatMapOutputBean. That output bean
 * gathers a bus number, boarding points, fares, an untyped dropping-points value and a
 * SeatLayoutDetailsBean, whose SeatLayoutBean nests columns of seats and whose AvailableSeats list
 * carries bare seat numbers. To reach one seat, a caller walks getSeatmap, getSeatMapOutput,
 * getSeatLayoutDetails, getSeatLayout, getSeatColumns and then getSeats. Each step returns null
 * when its JSON key is absent, so every level needs a check. Several beans carry @Expose and
 * @SerializedName, while others rely on exact field-name matching.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class listtestresponse {

    @Expose
    @SerializedName("seatmap")
    private SeatmapBean seatmap;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("status")
    private int status;

    public SeatmapBean getSeatmap() {
        return seatmap;
    }

    public void setSeatmap(SeatmapBean seatmap) {
        this.seatmap = seatmap;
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

    public static class SeatmapBean {

        @Expose
        @SerializedName("SeatMapOutput")
        private SeatMapOutputBean SeatMapOutput;
        /**
         * The track id is kept as text and only passed through; nothing here creates or checks it.
         */
        @Expose
        @SerializedName("UserTrackId")
        private String UserTrackId;
        /**
         * Sits one level below the outer status and defaults to 0 when absent, like the outer
         * status.
         */
        @Expose
        @SerializedName("ResponseStatus")
        private int ResponseStatus;

        public SeatMapOutputBean getSeatMapOutput() {
            return SeatMapOutput;
        }

        public void setSeatMapOutput(SeatMapOutputBean SeatMapOutput) {
            this.SeatMapOutput = SeatMapOutput;
        }

        public String getUserTrackId() {
            return UserTrackId;
        }

        public void setUserTrackId(String UserTrackId) {
            this.UserTrackId = UserTrackId;
        }

        public int getResponseStatus() {
            return ResponseStatus;
        }

        public void setResponseStatus(int ResponseStatus) {
            this.ResponseStatus = ResponseStatus;
        }

        public static class SeatMapOutputBean {

            private SeatLayoutDetailsBean SeatLayoutDetails;
            /**
             * Typed as Object, so Gson builds whatever the JSON holds: a map for an object, a list
             * for an array, a String, a Double for any number, or null. Callers must check the
             * runtime type before casting.
             */
            private Object DroppingPoints;
            private String BusNumber;
            /**
             * The boarding and fare lists keep JSON order, and each is null if its key is absent.
             */
            private List<BoardingPointsBean> BoardingPoints;
            private List<FaresBean> Fares;

            public SeatLayoutDetailsBean getSeatLayoutDetails() {
                return SeatLayoutDetails;
            }

            public void setSeatLayoutDetails(SeatLayoutDetailsBean SeatLayoutDetails) {
                this.SeatLayoutDetails = SeatLayoutDetails;
            }

            public Object getDroppingPoints() {
                return DroppingPoints;
            }

            public void setDroppingPoints(Object DroppingPoints) {
                this.DroppingPoints = DroppingPoints;
            }

            public String getBusNumber() {
                return BusNumber;
            }

            public void setBusNumber(String BusNumber) {
                this.BusNumber = BusNumber;
            }

            public List<BoardingPointsBean> getBoardingPoints() {
                return BoardingPoints;
            }

            public void setBoardingPoints(List<BoardingPointsBean> BoardingPoints) {
                this.BoardingPoints = BoardingPoints;
            }

            public List<FaresBean> getFares() {
                return Fares;
            }

            public void setFares(List<FaresBean> Fares) {
                this.Fares = Fares;
            }

            /**
             * Groups the layout flag, the seat grid, an untyped booked-seats value and the
             * available-seat list; a missing SeatLayoutDetails key leaves the whole group null.
             */
            public static class SeatLayoutDetailsBean {

                /**
                 * An int that this code gives no meaning to; an absent key reads as 0.
                 */
                @Expose
                @SerializedName("LayoutFlag")
                private int LayoutFlag;
                @Expose
                @SerializedName("SeatLayout")
                private SeatLayoutBean SeatLayout;
                /**
                 * Object-typed like DroppingPoints, so its runtime shape depends entirely on the
                 * JSON sent and needs a type check before use.
                 */
                @Expose
                @SerializedName("BookedSeats")
                private Object BookedSeats;
                /**
                 * Each entry holds only a SeatNo string, and nothing here links it to the
                 * SeatsBean entries of the grid; any match has to be made by comparing SeatNo
                 * text.
                 */
                @Expose
                @SerializedName("AvailableSeats")
                private List<AvailableSeatsBean> AvailableSeats;

                public int getLayoutFlag() {
                    return LayoutFlag;
                }

                public void setLayoutFlag(int LayoutFlag) {
                    this.LayoutFlag = LayoutFlag;
                }

                public SeatLayoutBean getSeatLayout() {
                    return SeatLayout;
                }

                public void setSeatLayout(SeatLayoutBean SeatLayout) {
                    this.SeatLayout = SeatLayout;
                }

                public Object getBookedSeats() {
                    return BookedSeats;
                }

                public void setBookedSeats(Object BookedSeats) {
                    this.BookedSeats = BookedSeats;
                }

                public List<AvailableSeatsBean> getAvailableSeats() {
                    return AvailableSeats;
                }

                public void setAvailableSeats(List<AvailableSeatsBean> AvailableSeats) {
                    this.AvailableSeats = AvailableSeats;
                }

                /**
                 * A single wrapper around the SeatColumns list, which adds one more null check on
                 * the path to a seat.
                 */
                public static class SeatLayoutBean {
                    @Expose
                    @SerializedName("SeatColumns")
                    private List<SeatColumnsBean> SeatColumns;

                    public List<SeatColumnsBean> getSeatColumns() {
                        return SeatColumns;
                    }

                    public void setSeatColumns(List<SeatColumnsBean> SeatColumns) {
                        this.SeatColumns = SeatColumns;
                    }

                    /**
                     * One column of the grid. A seat's position comes only from its column's index
                     * in SeatColumns and its own index in Seats, because the beans hold no row or
                     * column numbers.
                     */
                    public static class SeatColumnsBean {
                        @Expose
                        @SerializedName("Seats")
                        private List<SeatsBean> Seats;

                        public List<SeatsBean> getSeats() {
                            return Seats;
                        }

                        public void setSeats(List<SeatsBean> Seats) {
                            this.Seats = Seats;
                        }

                        /**
                         * One seat cell, with berth, number and type strings, price parts and a
                         * SeatTypeId.
                         */
                        public static class SeatsBean {

                            @Expose
                            @SerializedName("BerthType")
                            private String BerthType;
                            @Expose
                            @SerializedName("SeatNo")
                            private String SeatNo;
                            @Expose
                            @SerializedName("SeatType")
                            private String SeatType;
                            /**
                             * Fare, ServiceTax and ConvenienceFee are strings in this bean but
                             * ints in FaresBean. So a value such as 450.5 parses here as the text
                             * "450.5", while the same value in FaresBean stops the parse.
                             */
                            @Expose
                            @SerializedName("Fare")
                            private String Fare;
                            /**
                             * Primitive, so a missing SeatTypeId key reads as 0.
                             */
                            @Expose
                            @SerializedName("SeatTypeId")
                            private int SeatTypeId;
                            @Expose
                            @SerializedName("ServiceTax")
                            private String ServiceTax;
                            @Expose
                            @SerializedName("ConvenienceFee")
                            private String ConvenienceFee;

                            public String getBerthType() {
                                return BerthType;
                            }

                            public void setBerthType(String BerthType) {
                                this.BerthType = BerthType;
                            }

                            public String getSeatNo() {
                                return SeatNo;
                            }

                            public void setSeatNo(String SeatNo) {
                                this.SeatNo = SeatNo;
                            }

                            public String getSeatType() {
                                return SeatType;
                            }

                            public void setSeatType(String SeatType) {
                                this.SeatType = SeatType;
                            }

                            public String getFare() {
                                return Fare;
                            }

                            public void setFare(String Fare) {
                                this.Fare = Fare;
                            }

                            public int getSeatTypeId() {
                                return SeatTypeId;
                            }

                            public void setSeatTypeId(int SeatTypeId) {
                                this.SeatTypeId = SeatTypeId;
                            }

                            public String getServiceTax() {
                                return ServiceTax;
                            }

                            public void setServiceTax(String ServiceTax) {
                                this.ServiceTax = ServiceTax;
                            }

                            public String getConvenienceFee() {
                                return ConvenienceFee;
                            }

                            public void setConvenienceFee(String ConvenienceFee) {
                                this.ConvenienceFee = ConvenienceFee;
                            }
                        }
                    }
                }

                /**
                 * A single unannotated field, bound only by the exact key SeatNo.
                 */
                public static class AvailableSeatsBean {

                    private String SeatNo;

                    public String getSeatNo() {
                        return SeatNo;
                    }

                    public void setSeatNo(String SeatNo) {
                        this.SeatNo = SeatNo;
                    }
                }
            }

            /**
             * One boarding stop. All six fields are unannotated strings matched by exact name, so
             * Time and ContactNumber come in whatever format the server sends.
             */
            public static class BoardingPointsBean {

                private String Place;
                private String LandMark;
                private String Address;
                private String Time;
                private String ContactNumber;
                /**
                 * The identifier is kept as a string; a JSON number in this key still arrives as
                 * its text, so 12 becomes "12".
                 */
                private String BoardingId;

                public String getPlace() {
                    return Place;
                }

                public void setPlace(String Place) {
                    this.Place = Place;
                }

                public String getLandMark() {
                    return LandMark;
                }

                public void setLandMark(String LandMark) {
                    this.LandMark = LandMark;
                }

                public String getAddress() {
                    return Address;
                }

                public void setAddress(String Address) {
                    this.Address = Address;
                }

                public String getTime() {
                    return Time;
                }

                public void setTime(String Time) {
                    this.Time = Time;
                }

                public String getContactNumber() {
                    return ContactNumber;
                }

                public void setContactNumber(String ContactNumber) {
                    this.ContactNumber = ContactNumber;
                }

                public String getBoardingId() {
                    return BoardingId;
                }

                public void setBoardingId(String BoardingId) {
                    this.BoardingId = BoardingId;
                }
            }

            /**
             * One price row per seat type, with every amount held as an int. Gson reads 450, or
             * the string "450", without trouble, but throws a JsonSyntaxException for 450.5 or
             * non-numeric text, which fails the whole seatmap parse.
             */
            public static class FaresBean {

                private int Fare;
                private String SeatType;
                /**
                 * Also a primitive, so a fare row without SeatTypeId reads as 0, the same as a
                 * seat lacking that key.
                 */
                private int SeatTypeId;
                private int ServiceTax;
                private int ConvenienceFee;

                public int getFare() {
                    return Fare;
                }

                public void setFare(int Fare) {
                    this.Fare = Fare;
                }

                public String getSeatType() {
                    return SeatType;
                }

                public void setSeatType(String SeatType) {
                    this.SeatType = SeatType;
                }

                public int getSeatTypeId() {
                    return SeatTypeId;
                }

                public void setSeatTypeId(int SeatTypeId) {
                    this.SeatTypeId = SeatTypeId;
                }

                public int getServiceTax() {
                    return ServiceTax;
                }

                public void setServiceTax(int ServiceTax) {
                    this.ServiceTax = ServiceTax;
                }

                public int getConvenienceFee() {
                    return ConvenienceFee;
                }

                public void setConvenienceFee(int ConvenienceFee) {
                    this.ConvenienceFee = ConvenienceFee;
                }
            }
        }
    }
}
