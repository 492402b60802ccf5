/*
 * Maps a hotel-list JSON reply onto nested Gson beans: a top-level status, msg and hotellist,
 * where hotellist holds one Rate pair and a list of HotelDetails, and each hotel holds its
 * facilities, room rows and a raw rate-plan tree. The static objectFromData methods parse a JSON
 * string straight into the class they sit on, so any level can be parsed alone. Parsing fills
 * fields by the @SerializedName keys and ignores keys it does not know. A key that is absent or
 * JSON null leaves the field null, or 0 for the int, so callers walking down from getHotellist()
 * must null-check each level.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotelListResponse {

    /**
     * Stays 0 when the reply has no "status" key, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("status")
    private int status;
    /**
     * Null when "hotellist" is missing or null, so getHotellist().getHotelDetails() throws
     * NullPointerException without a check first.
     */
    @SerializedName("hotellist")
    private HotellistBean hotellist;
    @SerializedName("msg")
    private String msg;

    /**
     * Builds a new Gson on each call. A null string returns null, malformed JSON throws Gson's
     * JsonSyntaxException, and a JSON value of the wrong shape for a field also fails the whole
     * parse.
     */
    public static HotelListResponse objectFromData(String str) {

        return new Gson().fromJson(str, HotelListResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held bean itself, so edits through it change this response.
     */
    public HotellistBean getHotellist() {
        return hotellist;
    }

    public void setHotellist(HotellistBean hotellist) {
        this.hotellist = hotellist;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Groups the overall rate pair with the per-hotel entries that sit together under "hotellist".
     */
    public static class HotellistBean {

        /**
         * The key is matched with its capital letter. A reply sending "rate" would leave this
         * null.
         */
        @SerializedName("Rate")
        private RateBean Rate;
        /**
         * Null, not an empty list, when "HotelDetails" is absent, so loops over it need a null
         * check.
         */
        @SerializedName("HotelDetails")
        private List<HotelDetailsBean> HotelDetails;

        /**
         * Lets the "hotellist" object be parsed on its own when a caller already holds just that
         * part of the reply.
         */
        public static HotellistBean objectFromData(String str) {

            return new Gson().fromJson(str, HotellistBean.class);
        }

        public RateBean getRate() {
            return Rate;
        }

        public void setRate(RateBean Rate) {
            this.Rate = Rate;
        }

        /**
         * Hands out the live list, so adding or removing entries here changes the bean.
         */
        public List<HotelDetailsBean> getHotelDetails() {
            return HotelDetails;
        }

        public void setHotelDetails(List<HotelDetailsBean> HotelDetails) {
            this.HotelDetails = HotelDetails;
        }

        /**
         * Holds the low and high rates as text. A JSON number such as 1500 is stored as the string
         * "1500", so any sum or comparison has to parse it first.
         */
        public static class RateBean {

            @SerializedName("LowRate")
            private String LowRate;
            @SerializedName("HighRate")
            private String HighRate;

            public static RateBean objectFromData(String str) {

                return new Gson().fromJson(str, RateBean.class);
            }

            public String getLowRate() {
                return LowRate;
            }

            public void setLowRate(String LowRate) {
                this.LowRate = LowRate;
            }

            public String getHighRate() {
                return HighRate;
            }

            public void setHighRate(String HighRate) {
                this.HighRate = HighRate;
            }
        }

        /**
         * One hotel entry; every scalar is kept as a String whatever its JSON type, and
         * FacilityId, Row and RatePlanDetails carry the nested parts.
         */
        public static class HotelDetailsBean {

            @SerializedName("StarCategoryId")
            private String StarCategoryId;
            @SerializedName("StarCategoryDesc")
            private String StarCategoryDesc;
            @SerializedName("HotelName")
            private String HotelName;
            @SerializedName("CheckInTime")
            private String CheckInTime;
            @SerializedName("CheckOutTime")
            private String CheckOutTime;
            @SerializedName("HotelId")
            private String HotelId;
            /**
             * A single string, not a list, so any split into several images is left to the caller.
             */
            @SerializedName("HotelImages")
            private String HotelImages;
            @SerializedName("HotelEmail")
            private String HotelEmail;
            @SerializedName("HotelPhone")
            private String HotelPhone;
            @SerializedName("Pincode")
            private String Pincode;
            @SerializedName("Address1")
            private String Address1;
            @SerializedName("Providerid")
            private String Providerid;
            @SerializedName("Searchid")
            private String Searchid;
            /**
             * This key is "Highrate" with a small r, unlike "HighRate" in RateBean. Keys are
             * case-sensitive, so writing it the other way would leave the field null.
             */
            @SerializedName("Highrate")
            private String Highrate;
            @SerializedName("LowRate")
            private String LowRate;
            @SerializedName("CheckIn")
            private String CheckIn;
            @SerializedName("CheckOut")
            private String CheckOut;
            @SerializedName("CityDesc")
            private String CityDesc;
            /**
             * An object that wraps the "Facilities" array, so facility names are reached through
             * getFacilityId().getFacilities().
             */
            @SerializedName("FacilityId")
            private FacilityIdBean FacilityId;
            private List<RowBean> Row;
            /**
             * Kept as a raw Gson tree rather than mapped to a bean, so callers read it with
             * get(...) calls. The annotation links the key "RatePlanDetails" to this field despite
             * the extra s in the field name.
             */
            @SerializedName("RatePlanDetails")
            private JsonObject RatePlanDetailss;

            /**
             * Parses one hotel object alone, with the same null and failure rules as the top-level
             * objectFromData.
             */
            public static HotelDetailsBean objectFromData(String str) {

                return new Gson().fromJson(str, HotelDetailsBean.class);
            }

            public String getStarCategoryId() {
                return StarCategoryId;
            }

            public void setStarCategoryId(String StarCategoryId) {
                this.StarCategoryId = StarCategoryId;
            }

            public String getStarCategoryDesc() {
                return StarCategoryDesc;
            }

            public void setStarCategoryDesc(String StarCategoryDesc) {
                this.StarCategoryDesc = StarCategoryDesc;
            }

            public String getHotelName() {
                return HotelName;
            }

            public void setHotelName(String HotelName) {
                this.HotelName = HotelName;
            }

            public String getCheckInTime() {
                return CheckInTime;
            }

            public void setCheckInTime(String CheckInTime) {
                this.CheckInTime = CheckInTime;
            }

            public String getCheckOutTime() {
                return CheckOutTime;
            }

            public void setCheckOutTime(String CheckOutTime) {
                this.CheckOutTime = CheckOutTime;
            }

            public String getHotelId() {
                return HotelId;
            }

            public void setHotelId(String HotelId) {
                this.HotelId = HotelId;
            }

            public String getHotelImages() {
                return HotelImages;
            }

            public void setHotelImages(String HotelImages) {
                this.HotelImages = HotelImages;
            }

            public String getHotelEmail() {
                return HotelEmail;
            }

            public void setHotelEmail(String HotelEmail) {
                this.HotelEmail = HotelEmail;
            }

            public String getHotelPhone() {
                return HotelPhone;
            }

            public void setHotelPhone(String HotelPhone) {
                this.HotelPhone = HotelPhone;
            }

            public String getPincode() {
                return Pincode;
            }

            public void setPincode(String Pincode) {
                this.Pincode = Pincode;
            }

            public String getAddress1() {
                return Address1;
            }

            public void setAddress1(String Address1) {
                this.Address1 = Address1;
            }

            public String getProviderid() {
                return Providerid;
            }

            public void setProviderid(String Providerid) {
                this.Providerid = Providerid;
            }

            public String getSearchid() {
                return Searchid;
            }

            public void setSearchid(String Searchid) {
                this.Searchid = Searchid;
            }

            public String getHighrate() {
                return Highrate;
            }

            public void setHighrate(String Highrate) {
                this.Highrate = Highrate;
            }

            public String getLowRate() {
                return LowRate;
            }

            public void setLowRate(String LowRate) {
                this.LowRate = LowRate;
            }

            public String getCheckIn() {
                return CheckIn;
            }

            public void setCheckIn(String CheckIn) {
                this.CheckIn = CheckIn;
            }

            public String getCheckOut() {
                return CheckOut;
            }

            public void setCheckOut(String CheckOut) {
                this.CheckOut = CheckOut;
            }

            public String getCityDesc() {
                return CityDesc;
            }

            public void setCityDesc(String CityDesc) {
                this.CityDesc = CityDesc;
            }

            /**
             * Null when the hotel has no "FacilityId", so getFacilities() on the result needs a
             * guard.
             */
            public FacilityIdBean getFacilityId() {
                return FacilityId;
            }

            public void setFacilityId(FacilityIdBean FacilityId) {
                this.FacilityId = FacilityId;
            }

            public List<RowBean> getRow() {
                return Row;
            }

            public void setRow(List<RowBean> Row) {
                this.Row = Row;
            }

            /**
             * Returns the held tree itself, so changes to it show in this bean.
             */
            public JsonObject getRatePlanDetailss() {
                return RatePlanDetailss;
            }

            public void setRatePlanDetailss(JsonObject ratePlanDetailss) {
                RatePlanDetailss = ratePlanDetailss;
            }

            /**
             * Exists only to match the nesting "FacilityId": { "Facilities": [...] } in the reply.
             */
            public static class FacilityIdBean {
                @SerializedName("Facilities")
                private List<FacilitiesBean> Facilities;

                /**
                 * Parses the facility wrapper alone from a JSON string.
                 */
                public static FacilityIdBean objectFromData(String str) {

                    return new Gson().fromJson(str, FacilityIdBean.class);
                }

                public List<FacilitiesBean> getFacilities() {
                    return Facilities;
                }

                public void setFacilities(List<FacilitiesBean> Facilities) {
                    this.Facilities = Facilities;
                }

                /**
                 * One facility as a pair of strings read from the "Facility" and "FacilityName"
                 * keys.
                 */
                public static class FacilitiesBean {

                    @SerializedName("Facility")
                    private String Facility;
                    @SerializedName("FacilityName")
                    private String FacilityName;

                    /**
                     * Parses a single facility object from a JSON string.
                     */
                    public static FacilitiesBean objectFromData(String str) {

                        return new Gson().fromJson(str, FacilitiesBean.class);
                    }

                    public String getFacility() {
                        return Facility;
                    }

                    public void setFacility(String Facility) {
                        this.Facility = Facility;
                    }

                    public String getFacilityName() {
                        return FacilityName;
                    }

                    public void setFacilityName(String FacilityName) {
                        this.FacilityName = FacilityName;
                    }
                }
            }

            /**
             * One room option of a hotel, read from the "Row" array; prices, tax and promotion
             * values stay text.
             */
            public static class RowBean {

                @SerializedName("RoomTypeID")
                private String RoomTypeID;
                @SerializedName("HotelRoomTypeDesc")
                private String HotelRoomTypeDesc;
                /**
                 * RoomCharges, Tax and PromotionTotal are strings, so a total such as charges 2000
                 * plus tax 240 must be parsed to numbers by the caller to give 2240.
                 */
                @SerializedName("RoomCharges")
                private String RoomCharges;
                @SerializedName("Tax")
                private String Tax;
                @SerializedName("PromotionTotal")
                private String PromotionTotal;
                @SerializedName("RateplanId")
                private String RateplanId;
                @SerializedName("PromotionName")
                private String PromotionName;
                @SerializedName("Inclusion")
                private String Inclusion;
                /**
                 * Uses the key "HotelID" with a capital D, while the hotel bean uses "HotelId".
                 * Both casings must be kept exactly as written.
                 */
                @SerializedName("HotelID")
                private String HotelID;

                /**
                 * Parses one room row from a JSON string.
                 */
                public static RowBean objectFromData(String str) {

                    return new Gson().fromJson(str, RowBean.class);
                }

                public String getRoomTypeID() {
                    return RoomTypeID;
                }

                public void setRoomTypeID(String RoomTypeID) {
                    this.RoomTypeID = RoomTypeID;
                }

                public String getHotelRoomTypeDesc() {
                    return HotelRoomTypeDesc;
                }

                public void setHotelRoomTypeDesc(String HotelRoomTypeDesc) {
                    this.HotelRoomTypeDesc = HotelRoomTypeDesc;
                }

                public String getRoomCharges() {
                    return RoomCharges;
                }

                public void setRoomCharges(String RoomCharges) {
                    this.RoomCharges = RoomCharges;
                }

                public String getTax() {
                    return Tax;
                }

                public void setTax(String Tax) {
                    this.Tax = Tax;
                }

                public String getPromotionTotal() {
                    return PromotionTotal;
                }

                public void setPromotionTotal(String PromotionTotal) {
                    this.PromotionTotal = PromotionTotal;
                }

                public String getRateplanId() {
                    return RateplanId;
                }

                public void setRateplanId(String RateplanId) {
                    this.RateplanId = RateplanId;
                }

                public String getPromotionName() {
                    return PromotionName;
                }

                public void setPromotionName(String PromotionName) {
                    this.PromotionName = PromotionName;
                }

                public String getInclusion() {
                    return Inclusion;
                }

                public void setInclusion(String Inclusion) {
                    this.Inclusion = Inclusion;
                }

                public String getHotelID() {
                    return HotelID;
                }

                /**
                 * The parameter name differs from the field only in case, so the bare assignment
                 * writes the field without needing this.
                 */
                public void setHotelID(String hotelID) {
                    HotelID = hotelID;
                }
            }
        }
    }
}
