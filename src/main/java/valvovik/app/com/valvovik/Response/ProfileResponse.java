/*
 * Decodes a user profile reply: msg, status and a single nested ProfileBean holding personal,
 * contact, shop, tax and identity fields. Gson fills each field from the JSON key named in its
 * SerializedName annotation and builds the nested object through its static class without an outer
 * instance. If the profile key is missing, getProfile returns null, so callers must check it
 * before reading any of its fields.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Primitive int, so a reply without status reads as 0, not null.
     */
    @SerializedName("status")
    private int status;

    /**
     * A single object rather than a list, so the reply carries at most one profile.
     */
    @SerializedName("profile")
    private ProfileBean profile;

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

    /**
     * Returns the stored object itself, so setter calls on it change this response too.
     */
    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Every field is a String, ids, pincodes and status values included, so numeric checks or
     * comparisons need parsing by the caller.
     */
    public static class ProfileBean {

        @SerializedName("profile_id")
        private String profile_id;

        @SerializedName("name")
        private String name;

        /**
         * email and email_new come from separate keys; nothing here decides which one is current.
         */
        @SerializedName("email")
        private String email;

        @SerializedName("email_new")
        private String email_new;

        /**
         * mobile, alt_mobile and whatsapp_number are independent strings; equal values are allowed
         * and are not merged.
         */
        @SerializedName("mobile")
        private String mobile;

        @SerializedName("alt_mobile")
        private String alt_mobile;

        @SerializedName("whatsapp_number")
        private String whatsapp_number;

        @SerializedName("address")
        private String address;

        /**
         * Each place has a name and an id from separate keys, city with city_id and state with
         * state_id, and the two are not checked against each other here.
         */
        @SerializedName("city")
        private String city;

        @SerializedName("city_id")
        private String city_id;

        @SerializedName("state")
        private String state;

        @SerializedName("state_id")
        private String state_id;

        /**
         * Kept as text, so leading zeros are preserved.
         */
        @SerializedName("pincode")
        private String pincode;

        /**
         * Free text from the gender key; no fixed set of values is enforced.
         */
        @SerializedName("gender")
        private String gender;

        /**
         * The shop address fields are separate from the personal address fields above and carry
         * only names, with no id counterparts.
         */
        @SerializedName("shop_name")
        private String shop_name;

        @SerializedName("shop_address")
        private String shop_address;

        @SerializedName("shop_city")
        private String shop_city;

        @SerializedName("shop_state")
        private String shop_state;

        @SerializedName("shop_pincode")
        private String shop_pincode;

        /**
         * Identity and tax numbers are stored as plain text exactly as sent; nothing here formats
         * or validates them.
         */
        @SerializedName("pan_no")
        private String pan_no;

        @SerializedName("aadhaar_no")
        private String aadhaar_no;

        @SerializedName("gst_no")
        private String gst_no;

        /**
         * Both status values stay text; any meaning given to particular values lies outside this
         * class.
         */
        @SerializedName("fingerprint_status")
        private String fingerprint_status;

        @SerializedName("pattern_status")
        private String pattern_status;

        /**
         * Kept as an unparsed string; nothing here loads it.
         */
        @SerializedName("profile_image")
        private String profile_image;

        /**
         * Copied unchanged from the r_care key.
         */
        @SerializedName("r_care")
        private String r_care;

        /**
         * The accessors only read and write fields with no validation, so setters accept null or
         * empty strings.
         */
        public String getProfile_id() {
            return profile_id;
        }

        public void setProfile_id(String profile_id) {
            this.profile_id = profile_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmail_new() {
            return email_new;
        }

        public void setEmail_new(String email_new) {
            this.email_new = email_new;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAlt_mobile() {
            return alt_mobile;
        }

        public void setAlt_mobile(String alt_mobile) {
            this.alt_mobile = alt_mobile;
        }

        public String getWhatsapp_number() {
            return whatsapp_number;
        }

        public void setWhatsapp_number(String whatsapp_number) {
            this.whatsapp_number = whatsapp_number;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_id() {
            return state_id;
        }

        public void setState_id(String state_id) {
            this.state_id = state_id;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_city() {
            return shop_city;
        }

        public void setShop_city(String shop_city) {
            this.shop_city = shop_city;
        }

        public String getShop_state() {
            return shop_state;
        }

        public void setShop_state(String shop_state) {
            this.shop_state = shop_state;
        }

        public String getShop_pincode() {
            return shop_pincode;
        }

        public void setShop_pincode(String shop_pincode) {
            this.shop_pincode = shop_pincode;
        }

        public String getPan_no() {
            return pan_no;
        }

        public void setPan_no(String pan_no) {
            this.pan_no = pan_no;
        }

        public String getAadhaar_no() {
            return aadhaar_no;
        }

        public void setAadhaar_no(String aadhaar_no) {
            this.aadhaar_no = aadhaar_no;
        }

        public String getGst_no() {
            return gst_no;
        }

        public void setGst_no(String gst_no) {
            this.gst_no = gst_no;
        }

        public String getFingerprint_status() {
            return fingerprint_status;
        }

        public void setFingerprint_status(String fingerprint_status) {
            this.fingerprint_status = fingerprint_status;
        }

        public String getPattern_status() {
            return pattern_status;
        }

        public void setPattern_status(String pattern_status) {
            this.pattern_status = pattern_status;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getR_care() {
            return r_care;
        }

        public void setR_care(String r_care) {
            this.r_care = r_care;
        }
    }
}
