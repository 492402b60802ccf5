/*
 * Holds the JSON reply for one hotel's details. objectFromData parses it with Gson into a status,
 * a message and a DetailsBean carrying the hotel's address, contact numbers, description, images,
 * coordinates and star level. Every detail is kept as a string, so callers convert the coordinates
 * or the star level themselves. The outer object only wraps the bean and adds no logic.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class HotelDetailsResponse {

    /**
     * Defaults to 0 if the key is absent; a value Gson cannot read as an int makes parsing fail.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no details key, so check it before reading any hotel field.
     */
    @SerializedName("details")
    private DetailsBean details;

    /**
     * Builds a fresh Gson on each call. Malformed JSON throws JsonSyntaxException, and a null
     * input returns null.
     */
    public static HotelDetailsResponse objectFromData(String str) {

        return new Gson().fromJson(str, HotelDetailsResponse.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public void setDetails(DetailsBean details) {
        this.details = details;
    }

    /**
     * Static, so Gson can build it without an outer instance. Fields absent from the JSON stay
     * null.
     */
    public static class DetailsBean {
        /**
         * The keys mix lower-case, capitalised and camel-case spellings, such as Hotelphone beside
         * HotelFax, and matching is case-sensitive. Each annotation must keep the exact spelling
         * the JSON uses.
         */
        @SerializedName("address")
        private String address;
        @SerializedName("AmenityDetail")
        private String AmenityDetail;
        @SerializedName("city")
        private String city;
        @SerializedName("country")
        private String country;
        @SerializedName("Description")
        private String Description;
        /**
         * GalleryImages is one string, not a list; this class does not split it into separate
         * images.
         */
        @SerializedName("GalleryImages")
        private String GalleryImages;
        @SerializedName("HotelFax")
        private String HotelFax;
        @SerializedName("HotelID")
        private String HotelID;
        @SerializedName("HotelName")
        private String HotelName;
        @SerializedName("Hotelphone")
        private String Hotelphone;
        @SerializedName("ImageURL")
        private String ImageURL;
        /**
         * Coordinates arrive as strings and must be parsed before use. For example,
         * Double.parseDouble on "12.5" gives 12.5, while a null or non-numeric value throws.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        /**
         * The star level is also a string, so comparing it as a number requires parsing it first.
         */
        @SerializedName("Starlevel")
        private String Starlevel;
        @SerializedName("state")
        private String state;

        /**
         * Parses a details object given alone, without the status and msg wrapper.
         */
        public static DetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, DetailsBean.class);
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAmenityDetail() {
            return AmenityDetail;
        }

        public void setAmenityDetail(String AmenityDetail) {
            this.AmenityDetail = AmenityDetail;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getGalleryImages() {
            return GalleryImages;
        }

        public void setGalleryImages(String GalleryImages) {
            this.GalleryImages = GalleryImages;
        }

        public String getHotelFax() {
            return HotelFax;
        }

        public void setHotelFax(String HotelFax) {
            this.HotelFax = HotelFax;
        }

        public String getHotelID() {
            return HotelID;
        }

        public void setHotelID(String HotelID) {
            this.HotelID = HotelID;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getHotelphone() {
            return Hotelphone;
        }

        public void setHotelphone(String Hotelphone) {
            this.Hotelphone = Hotelphone;
        }

        public String getImageURL() {
            return ImageURL;
        }

        public void setImageURL(String ImageURL) {
            this.ImageURL = ImageURL;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getStarlevel() {
            return Starlevel;
        }

        public void setStarlevel(String Starlevel) {
            this.Starlevel = Starlevel;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
