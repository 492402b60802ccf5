/*
 * Parses a hotel-list reply in two stages. The top level keeps "hotellist" as an untyped Gson
 * JsonObject, and single hotel entries are then parsed with HotelDetailsBean.objectFromData. That
 * method registers a deserializer that turns nested Gson trees into org.json JSONObject values for
 * RatePlanDetails and FacilityId. Facilities and Row are plain Gson lists of string beans. Absent
 * keys leave fields null, or 0 for status.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelListResponseObject {

    @SerializedName("status")
    private int status;
    /**
     * Held as a Gson tree, so no hotel beans are built at this level. The caller pulls entries out
     * and passes their text to HotelDetailsBean.objectFromData.
     */
    @SerializedName("hotellist")
    private JsonObject hotellist;
    @SerializedName("msg")
    private String msg;

    /**
     * Plain Gson is enough here because no top-level field is an org.json type. Null input returns
     * null and malformed JSON throws JsonSyntaxException.
     */
    public static HotelListResponseObject objectFromData(String str) {

        return new Gson().fromJson(str, HotelListResponseObject.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the held tree itself, not a copy, so changes through it alter this response.
     */
    public JsonObject getHotellist() {
        return hotellist;
    }

    public void setHotellist(JsonObject hotellist) {
        this.hotellist = hotellist;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One hotel entry in the shape that uses org.json objects for its nested rate-plan and
     * facility data.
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
         * "Location" is read only by this bean.
         */
        @SerializedName("Location")
        private String Location;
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
        @SerializedName("CityDesc")
        private String CityDesc;
        @SerializedName("LowRate")
        private String LowRate;
        @SerializedName("Highrate")
        private String Highrate;
        @SerializedName("CheckIn")
        private String CheckIn;
        @SerializedName("CheckOut")
        private String CheckOut;
        /**
         * Filled through JSON_OBJECT_DESERIALIZER. A JSON null here leaves the field null.
         */
        @SerializedName("RatePlanDetails")
        private JSONObject RatePlanDetailss;
        /**
         * Must be a JSON object in the reply. An array such as [] makes the org.json constructor
         * fail, and that aborts the whole hotel parse with JsonParseException.
         */
        @SerializedName("FacilityId")
        private JSONObject FacilityId;
        /**
         * Unannotated, so the key is the field name "Facilities", read from the hotel object
         * itself and not from inside FacilityId.
         */
        private List<FacilitiesBean> Facilities;
        /**
         * Also keyed by the bare field name "Row". Renaming the field changes which key is read.
         */
        private List<RowBean> Row;

        /**
         * Builds a GsonBuilder per call and binds JSONObject to the custom deserializer. Without
         * that, Gson would handle JSONObject like any other class and try to fill it reflectively.
         * Example: {"HotelName":"A","FacilityId":{"Facilities":[]}} gives HotelName "A" and a
         * JSONObject holding the key Facilities.
         */
        public static HotelDetailsBean objectFromData(String str) {

            return new GsonBuilder().registerTypeAdapter(JSONObject.class, JSON_OBJECT_DESERIALIZER)
                    .create().fromJson(str, HotelDetailsBean.class);
        }

        /**
         * As a static final field it is set during class initialisation, before objectFromData can
         * first run, so declaring it below the method is fine.
         */
        private static final JsonDeserializer<JSONObject> JSON_OBJECT_DESERIALIZER = new JsonDeserializer<JSONObject>() {
            @Override
            public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                try {
                    // Writes the Gson tree back to text and has org.json parse it again, so each
                    // nested object is parsed twice.
                    return new JSONObject(json.toString());
                } catch (JSONException e) {
                    // Rewraps the org.json failure as Gson's exception type, so callers of
                    // fromJson see one exception family.
                    throw new JsonParseException(e);
                }
            }
        };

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

        public String getCityDesc() {
            return CityDesc;
        }

        public void setCityDesc(String CityDesc) {
            this.CityDesc = CityDesc;
        }

        public String getLowRate() {
            return LowRate;
        }

        public void setLowRate(String LowRate) {
            this.LowRate = LowRate;
        }

        public String getHighrate() {
            return Highrate;
        }

        public void setHighrate(String Highrate) {
            this.Highrate = Highrate;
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

        /**
         * Returns the held JSONObject, which is mutable, so puts on it change this bean.
         */
        public JSONObject getRatePlanDetailss() {
            return RatePlanDetailss;
        }

        public void setRatePlanDetailss(JSONObject RatePlanDetailss) {
            this.RatePlanDetailss = RatePlanDetailss;
        }

        public JSONObject getFacilityId() {
            return FacilityId;
        }

        public void setFacilityId(JSONObject FacilityId) {
            this.FacilityId = FacilityId;
        }

        public List<FacilitiesBean> getFacilities() {
            return Facilities;
        }

        public void setFacilities(List<FacilitiesBean> Facilities) {
            this.Facilities = Facilities;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public List<RowBean> getRow() {
            return Row;
        }

        public void setRow(List<RowBean> row) {
            Row = row;
        }

        /**
         * A facility name pair read from this hotel's "Facilities" array.
         */
        public static class FacilitiesBean {

            @SerializedName("Facility")
            private String Facility;
            @SerializedName("FacilityName")
            private String FacilityName;

            /**
             * Parses one facility with plain Gson, which is enough because both fields are
             * strings.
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

        /**
         * One room option read from the "Row" array. Its money values are kept as text.
         */
        public static class RowBean {

            @SerializedName("RoomTypeID")
            private String RoomTypeID;
            @SerializedName("HotelRoomTypeDesc")
            private String HotelRoomTypeDesc;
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
            @SerializedName("HotelID")
            private String HotelID;

            /**
             * Plain Gson suffices here since all fields are strings.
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

            public void setHotelID(String hotelID) {
                HotelID = hotelID;
            }
        }
    }
}
